/*
 * Hosts a WebView whose page comes from the url in the config extra, passed through pageUrl so
 * that subclasses can change it. Bridge urls are handed to LDJSService and are never loaded. After
 * each page finishes, the service is notified and the LDJSBridgeServiceReady event is fired. The
 * activity gives itself to the service as both Context and Activity through LDJSActivityInterface.
 */
package com.lz.sddr.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lz.sddr.R;
import com.lz.sddr.utils.HTTPUtils.HttpUtil;
import com.lz.sddr.utils.JsBridge.LDJSActivityInterface;
import com.lz.sddr.utils.JsBridge.LDJSService;

import org.json.JSONObject;

/**
 * Web page screen. The intent extra "config" is JSON {"url": ...}; the user's values are joined
 * to the url. Pages reach the app through the ldjsbridge protocol.
 */
public class CommonWebView extends BaseActivity implements LDJSActivityInterface {
    private WebView mWebView;
    private View mBackBtn;
    private LDJSService mJsService;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_webview);
        mBackBtn = findViewById(R.id.iv_back);
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mWebView = findViewById(R.id.webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        HttpUtil.getInstance().setWebViewUserAgent(mWebView);
        // The service receives the WebView, this activity as its LDJSActivityInterface, and the
        // plugin config file name.
        mJsService = new LDJSService(mWebView, this, "PluginConfig.json");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the bridge url itself.
                if (url.startsWith("ldjsbridge")) {
                    mJsService.handleURLFromWebview(url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This runs after every finished page, including back navigation, so the ready
                // event is sent again each time.
                mJsService.onWebPageFinished();
                mJsService.readyWithEventName("LDJSBridgeServiceReady");
            }
        });
        // If the extra is missing or is not JSON, the exception is printed and url stays empty.
        // optString also yields an empty string when there is no url key.
        String url = "";
        try {
            url = new JSONObject(getIntent().getStringExtra("config")).optString("url");
        } catch (Exception e) {
            e.printStackTrace();
        }
        mWebView.loadUrl(pageUrl(url));
    }

    /**
     * HttpUtil.joinUrlConfig adds the app's parameters to the url; subclasses override this method
     * to load something else.
     */
    protected String pageUrl(String url) {
        return HttpUtil.getInstance().joinUrlConfig(this, url, "", null);
    }

    public void hideBackBtn() {
        mBackBtn.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and closes the screen only when there is no history
        // left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base class removes the activity from AppManager.
        mWebView.destroy();
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
