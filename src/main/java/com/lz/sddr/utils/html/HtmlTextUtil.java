/*
 * Turns text that holds one [URL]...[/URL] block into a tappable span, and parses any other text
 * as HTML. The block's body is a JSON object whose optional "text", "color" and "url" fields give
 * the visible words, their colour and the address that opens on tap. Empty input, a null context
 * or any exception during parsing gives null instead of a result.
 */
package com.lz.sddr.utils.html;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import java.net.URLDecoder;

import org.json.JSONObject;

public class HtmlTextUtil {

    public static SpannableString getClickableSpan(Context context, String string) {
        SpannableString spannableString;
        if (TextUtils.isEmpty(string) || context == null) {
            return null;
        }
        try {
            // Only the first "[URL]" and the first "[/URL]" are used; any later blocks stay in the
            // text as they are.
            if (string.contains("[URL]") && string.contains("[/URL]")) {
                int start = string.indexOf("[URL]");
                int end = string.indexOf("[/URL]");
                // The offsets skip the markers themselves: "[URL]" is 5 characters long. For "Tap
                // [URL]{...}[/URL] now", start is 4, so the JSON starts at index 9.
                String quanSturl = string.substring(start + 5, end);
                JSONObject objectQ = new JSONObject(quanSturl);
                String tex = "";
                if (objectQ.has("text")) {
                    tex = objectQ.getString("text");
                }
                String color = "#0000ff";
                if (objectQ.has("color")) {
                    color = objectQ.getString("color");
                }
                String stringurl = "";
                if (objectQ.has("url")) {
                    stringurl = objectQ.getString("url");
                }
                // Replaces the whole block with the visible text, since "[/URL]" is 6 characters
                // long. For example, "Tap [URL]{\"text\":\"here\"}[/URL] now" becomes "Tap here
                // now".
                string = string.substring(0, start) + tex + string.substring(end + 6);
                // The spans go on the first match of the text in the whole string, so a copy of
                // the same words earlier in the prefix receives them instead. Empty text matches
                // at 0, which gives zero-length spans.
                int tStart = string.indexOf(tex);
                int tEnd = tex.length() + tStart;
                if (tStart != -1) {
                    spannableString = new SpannableString(string);
                    spannableString.setSpan(new Clickable(context, stringurl), tStart, tEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (!TextUtils.isEmpty(color)) {
                        // The colour is URL-decoded first, so "%23ff0000" becomes "#ff0000". A
                        // value that Color.parseColor rejects throws, which makes the method
                        // return null.
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(URLDecoder.decode(color))), tStart, tEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                    // ClickableSpan draws its text underlined by default; this span turns that
                    // underline off over the same range.
                    spannableString.setSpan(new NoUnderlineSpan(), tStart, tEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    // In this branch the markers are already gone, but the rest is still
                    // HTML-parsed; the branch that adds the link never parses HTML.
                    spannableString = new SpannableString(Html.fromHtml(string));
                }
                return spannableString;
            } else {
                spannableString = new SpannableString(Html.fromHtml(string));
                return spannableString;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Changes only the underline flag of the paint; colour and other text state come from the
     * other spans.
     */
    public static class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    /**
     * Holds the raw address from the JSON. On a tap it URL-decodes the address and asks the system
     * to show it with ACTION_VIEW. Any failure, such as no app able to handle the address, is
     * printed and ignored.
     */
    static class Clickable extends ClickableSpan implements View.OnClickListener {
        private String mStringurl;
        private Context context;

        public Clickable(Context c, String url) {
            mStringurl = url;
            this.context = c;
        }

        public void onClick(View v) {
            try {
                if (this.context != null) {
                    TextUtils.isEmpty(mStringurl);
                }
                Intent intent = new Intent();
                intent.setData(Uri.parse(URLDecoder.decode(mStringurl)));
                intent.setAction(Intent.ACTION_VIEW);
                this.context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
