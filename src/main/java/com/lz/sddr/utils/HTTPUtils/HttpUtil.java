/*
 * Sends form POST and GET requests through one shared OkHttp client and delivers every outcome on
 * the main thread. Each public entry point first passes the caller's params through withUser,
 * which copies them and adds the saved userid and token where the caller left them out. The
 * address goes through serverUrl, which can send it to another host. enqueue is the single exit:
 * network errors, non-2xx statuses and body read failures all end in requestFailure, while a
 * readable body goes to requestSuccess. joinUrlConfig builds page addresses with the same user
 * parameters but sends nothing.
 */
package com.lz.sddr.utils.HTTPUtils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求：表单 POST / GET，自动附带 userid、token，结果回到主线程。
 * 设置了系统属性 sddr.server 时，所有地址的 scheme://host[:port] 换成它，路径和参数不变。
 */
public class HttpUtil {
    /**
     * Created lazily by the synchronized getInstance, so all callers share one client and its
     * connection pool.
     */
    private static HttpUtil instance;
    private final OkHttpClient mClient;
    /**
     * Bound to the main looper, so callbacks posted from OkHttp's worker threads run on the UI
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public interface DataCallBack {
        /**
         * May throw; enqueue catches the exception and logs it rather than letting it escape on
         * the main thread.
         */
        void requestSuccess(String result) throws Exception;

        /**
         * Also receives HTTP error statuses, wrapped as an IOException whose message is "HTTP "
         * plus the code, e.g. "HTTP 500".
         */
        void requestFailure(Request request, IOException e);
    }

    private HttpUtil() {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized HttpUtil getInstance() {
        if (instance == null) {
            instance = new HttpUtil();
        }
        return instance;
    }

    /**
     * 表单 POST
     */
    public void postFormRequest(Context context, String url, Map<String, String> params, String tag, DataCallBack callBack) {
        FormBody.Builder builder = new FormBody.Builder();
        // A null value becomes an empty field rather than failing the builder.
        for (Map.Entry<String, String> entry : withUser(context, params).entrySet()) {
            builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        // The caller's tag string becomes the request tag.
        Request request = new Request.Builder().url(serverUrl(url)).post(builder.build()).tag(tag).build();
        enqueue(request, callBack);
    }

    /**
     * method 为 "get_method" 时发 GET（参数拼到地址上），否则表单 POST
     */
    public void request(Context context, String url, Map<String, String> params, String method, DataCallBack callBack) {
        // Any other method string, including null, falls back to a form POST and is used as that
        // request's tag.
        if (!"get_method".equals(method)) {
            postFormRequest(context, url, params, method, callBack);
            return;
        }
        // Query order follows the HashMap from withUser, so the parameter order is not guaranteed.
        Request request = new Request.Builder().url(appendQuery(serverUrl(url), withUser(context, params))).get().tag(method).build();
        enqueue(request, callBack);
    }

    /**
     * 给页面地址附加用户信息（及额外的查询串 extra）
     */
    public String joinUrlConfig(Context context, String url, String extra, Map<String, String> params) {
        String result = appendQuery(serverUrl(url), withUser(context, params));
        if (!TextUtils.isEmpty(extra)) {
            result += (result.contains("?") ? "&" : "?") + extra;
        }
        return result;
    }

    public void setWebViewUserAgent(WebView webView) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        String ua = settings.getUserAgentString();
        // The contains check stops repeated calls on one WebView from appending the mark twice; if
        // versionName fails, the mark ends in a bare slash.
        String mark = " sddr_android/" + versionName(webView.getContext());
        if (ua == null || !ua.contains(mark)) {
            settings.setUserAgentString((ua == null ? "" : ua) + mark);
        }
    }

    private void enqueue(final Request request, final DataCallBack callBack) {
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.requestFailure(request, e);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                final String body;
                try {
                    // Throwing here sends error statuses through the same catch as read failures,
                    // so callers see a single failure path.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    // Calls this callback's own onFailure, which posts requestFailure to the main
                    // thread; the finally block still closes the response before returning.
                    onFailure(call, e);
                    return;
                } finally {
                    // Runs on every path, so the response is closed whether or not the body was
                    // read.
                    response.close();
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack == null) {
                            return;
                        }
                        try {
                            callBack.requestSuccess(body);
                        } catch (Exception e) {
                            Log.e("HttpUtil", request.url() + " : " + e);
                        }
                    }
                });
            }
        });
    }

    private Map<String, String> withUser(Context context, Map<String, String> params) {
        // A fresh map, so the caller's params are never modified.
        Map<String, String> map = new HashMap<>();
        if (params != null) {
            map.putAll(params);
        }
        if (context != null) {
            SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(context);
            String userid = sp.getUserid();
            String token = sp.getToken();
            // A userid or token the caller supplied wins; saved values only fill gaps, and empty
            // saved values are skipped.
            if (!TextUtils.isEmpty(userid) && !map.containsKey("userid")) {
                map.put("userid", userid);
            }
            if (!TextUtils.isEmpty(token) && !map.containsKey("token")) {
                map.put("token", token);
            }
        }
        return map;
    }

    private static String appendQuery(String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(url);
        // The first pair starts with '&' when the url already has a query, otherwise with '?';
        // every later pair uses '&'.
        boolean hasQuery = url.contains("?");
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sb.append(hasQuery ? '&' : '?').append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
                hasQuery = true;
            }
        } catch (java.io.UnsupportedEncodingException ignored) {
        }
        return sb.toString();
    }

    /**
     * 按 sddr.server 替换 scheme://host[:port]，保留路径（含开头的 //）和查询串
     */
    static String serverUrl(String url) {
        // Read on every call, so setting or clearing the property affects the next request without
        // rebuilding anything.
        String server = System.getProperty("sddr.server");
        // Relative and non-http urls pass through unchanged.
        if (TextUtils.isEmpty(server) || url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        int start = url.indexOf("://") + 3;
        int end = start;
        while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0) {
            end++;
        }
        // One trailing slash is dropped, so joining with the url's own leading slash does not
        // double it.
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + url.substring(end);
    }

    private static String versionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
