/*
 * Loads a map from plugin name to class name out of an asset at construction, then turns each
 * ldjsbridge URL the WebView reports into a plugin call. The host picks the plugin, the path the
 * method, and the args and callbackId query values supply the arguments and the reply channel.
 * Plugins are created by reflection on first use and cached per name. Scripts reach the page
 * through runJs, which posts evaluateJavascript to the WebView's thread. onWebPageFinished must
 * run after each page load so the page has LDJSBridge before it makes calls.
 */
package com.lz.sddr.utils.JsBridge;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Bridge between a page and the app's plugins. A page calls
 * ldjsbridge://PluginName/method?args=[url-encoded JSON array]&callbackId=id; the plugin class is
 * looked up in the config asset {"plugins":[{"pluginname":..,"pluginclass":..}]}.
 */
public class LDJSService {
    // Page side of the protocol, added when the page has none.
    private static final String JS_BRIDGE = "if(!window.LDJSBridge){window.LDJSBridge={n:0,cbs:{},"
            + "call:function(p,m,a,cb){var id='';if(cb){id='cb'+(++this.n);this.cbs[id]=cb;}"
            + "location.href='ldjsbridge://'+p+'/'+m+'?args='+encodeURIComponent(JSON.stringify(a||[]))+'&callbackId='+id;},"
            + "callback:function(id,r){var f=this.cbs[id];if(f){delete this.cbs[id];f(r);}}};}";

    private final WebView webView;
    private final LDJSActivityInterface activityInterface;
    /**
     * Filled once in the constructor; a read or parse error stops the filling and keeps only the
     * entries read so far, and calls to unlisted names are ignored.
     */
    private final HashMap<String, String> pluginClasses = new HashMap<>();
    /**
     * Cache of created plugins, so each plugin keeps its state across calls.
     */
    private final HashMap<String, LDJSPlugin> plugins = new HashMap<>();

    public LDJSService(WebView webView, LDJSActivityInterface activityInterface, String configFile) {
        this.webView = webView;
        this.activityInterface = activityInterface;
        try {
            InputStream in = activityInterface.getContext().getAssets().open(configFile);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int n;
            // Stops when read returns -1 at end of stream.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            JSONArray list = new JSONObject(out.toString("UTF-8")).getJSONArray("plugins");
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                pluginClasses.put(item.getString("pluginname"), item.getString("pluginclass"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleURLFromWebview(String url) {
        try {
            Uri uri = Uri.parse(url);
            LDJSPlugin plugin = getPlugin(uri.getHost());
            // Removes every slash, so "/share" gives "share" and a nested "/a/b" gives "ab".
            String method = uri.getPath() == null ? "" : uri.getPath().replace("/", "");
            if (plugin == null || TextUtils.isEmpty(method)) {
                return;
            }
            String args = uri.getQueryParameter("args");
            // Empty or missing args give an empty argument list; invalid JSON throws, and the
            // catch below drops the call.
            LDJSParams params = new LDJSParams(TextUtils.isEmpty(args) ? null : new JSONArray(args));
            plugin.execute(method, params, new LDJSCallbackContext(webView, uri.getQueryParameter("callbackId")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private LDJSPlugin getPlugin(String name) throws Exception {
        LDJSPlugin plugin = plugins.get(name);
        String clazz = pluginClasses.get(name);
        if (plugin == null && clazz != null) {
            // The class needs a public no-argument constructor; a failure propagates to
            // handleURLFromWebview and drops that call, and because nothing is cached the next
            // call tries again.
            plugin = (LDJSPlugin) Class.forName(clazz).newInstance();
            plugin.webView = webView;
            plugin.activityInterface = activityInterface;
            plugin.pluginInitialize();
            plugins.put(name, plugin);
        }
        return plugin;
    }

    public void onWebPageFinished() {
        // The injected script is guarded by !window.LDJSBridge, so running it again on the same
        // page keeps its pending callbacks.
        runJs(webView, JS_BRIDGE);
    }

    /** Fires the DOM event name on the page's document. */
    public void readyWithEventName(String name) {
        runJs(webView, "(function(){var e=document.createEvent('Events');e.initEvent("
                + JSONObject.quote(name) + ",false,false);document.dispatchEvent(e);})();");
    }

    static void runJs(final WebView webView, final String js) {
        if (webView == null) {
            return;
        }
        // Posting runs evaluateJavascript on the view's UI thread, so callers may use this from
        // any thread.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(js, null);
            }
        });
    }
}
