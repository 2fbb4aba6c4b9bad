// Stand-in for com.hjq:toast (Toaster), which Maven Central does not serve: white text on a rounded
// translucent black panel.
package com.hjq.toast.style;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class BlackToastStyle {

    /**
     * Text is set here; Toaster's style makes an empty message view that the library fills.
     */
    public View createView(Context context, CharSequence text) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(0xEEFFFFFF);
        view.setTextSize(14);
        view.setGravity(Gravity.CENTER);
        view.setPadding((int) (24 * density), (int) (13 * density), (int) (24 * density), (int) (13 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xB3000000);
        background.setCornerRadius(10 * density);
        view.setBackground(background);
        return view;
    }
}
