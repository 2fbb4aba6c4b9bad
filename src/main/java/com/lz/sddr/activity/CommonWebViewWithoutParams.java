/*
 * Loads the config url exactly as given, without the parameters that HttpUtil joins.
 */
package com.lz.sddr.activity;

/**
 * Same web screen as CommonWebView, but loads the url from "config" as it is.
 */
public class CommonWebViewWithoutParams extends CommonWebView {
    @Override
    protected String pageUrl(String url) {
        return url;
    }
}
