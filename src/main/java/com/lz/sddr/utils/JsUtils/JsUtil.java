/*
 * Builds a call expression such as method(1,true,"a") from Java values and runs it on the
 * WebView's UI thread. Numbers and booleans go in as literals; everything else, including null,
 * goes in as a JSON-quoted string.
 */
package com.lz.sddr.utils.JsUtils;

import android.webkit.WebView;

import org.json.JSONObject;

public class JsUtil {

    /**
     * 调用页面的 JS 函数 method(params...)，字符串参数加引号转义，其余按原样
     */
    public static void webLoadJs(final WebView webView, String method, Object... params) {
        if (webView == null || method == null) {
            return;
        }
        StringBuilder sb = new StringBuilder(method).append('(');
        for (int i = 0; params != null && i < params.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            Object p = params[i];
            // Example: params (3, null, x"y) give method(3,"","x\"y").
            sb.append(p instanceof Number || p instanceof Boolean ? String.valueOf(p) : JSONObject.quote(p == null ? "" : String.valueOf(p)));
        }
        final String js = sb.append(')').toString();
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(js, null);
            }
        });
    }
}
