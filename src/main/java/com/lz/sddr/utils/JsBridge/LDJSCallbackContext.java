/*
 * Delivers a plugin's answer to the page by running LDJSBridge.callback with the id the page sent.
 * String results are JSON-quoted into a JS string literal, and JSONObject results are inlined as
 * an object literal.
 */
package com.lz.sddr.utils.JsBridge;

import android.text.TextUtils;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Sends a call's answer back to the page: window.LDJSBridge.callback(callbackId, result).
 */
public class LDJSCallbackContext {
    private final WebView webView;
    private final String callbackId;

    public LDJSCallbackContext(WebView webView, String callbackId) {
        this.webView = webView;
        this.callbackId = callbackId;
    }

    public void success(String result) {
        send(JSONObject.quote(result == null ? "" : result));
    }

    public void success(JSONObject result) {
        send(result == null ? "null" : result.toString());
    }

    private void send(String jsValue) {
        // Calls made without a callbackId have no listener on the page, so nothing is sent.
        if (webView == null || TextUtils.isEmpty(callbackId)) {
            return;
        }
        LDJSService.runJs(webView, "window.LDJSBridge && LDJSBridge.callback("
                + JSONObject.quote(callbackId) + "," + jsValue + ");");
    }
}
