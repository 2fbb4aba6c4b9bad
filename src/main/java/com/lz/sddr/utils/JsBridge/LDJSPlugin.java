/*
 * Base type for bridge plugins; LDJSService sets webView and activityInterface before
 * pluginInitialize, so both are available in that hook and in every execute call.
 */
package com.lz.sddr.utils.JsBridge;

import android.webkit.WebView;

import org.json.JSONException;

/**
 * Base of a bridge plugin: LDJSService creates it once, sets webView and activityInterface, calls
 * pluginInitialize, then hands it every call for its name.
 */
public abstract class LDJSPlugin {
    public LDJSActivityInterface activityInterface;
    public WebView webView;

    public void pluginInitialize() {
    }

    public abstract boolean execute(String realMethod, LDJSParams args, LDJSCallbackContext callbackContext)
            throws JSONException;
}
