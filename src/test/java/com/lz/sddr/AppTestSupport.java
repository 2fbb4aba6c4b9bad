package com.lz.sddr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.ProcessLifecycleOwnerInitializer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.GameServer;

/**
 * What the tests and the start command share: the game server stand-in that HttpUtil's setting
 * points at, the host's part of the start (the lifecycle provider), and driving the main looper
 * while replies come in.
 */
public abstract class AppTestSupport {
    protected static GameServer server;

    /** Starts the stand-in once per test JVM and points HttpUtil's setting at it. */
    public static void startServer() {
        if (server == null) {
            server = GameServer.start();
        }
        System.setProperty("sddr.server", server.baseUrl());
        // Android creates the app's content providers at start; Robolectric leaves that to us.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
    }

    /**
     * Signs a user in as WeChat's sign-in would (it can't be had here): LoginWeChat on the
     * stand-in with an openid, and the account stored as the app stores it after a login.
     */
    public static void signIn(String openid) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/webservice/base/LoginWeChat.ashx").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("openid=" + openid + "&nickname=" + URLEncoder.encode(openid, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        String reply = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        JSONObject account = new JSONObject(reply);
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        prefs.setUserid(account.getString("userid"));
        prefs.setToken(account.getString("token"));
    }

    /** Runs the main looper (and its clock) until the condition holds or the time is up. */
    public static boolean settle(BooleanSupplier done, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done != null && done.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Runs the main looper for a while so that replies and short animations land. */
    public static void settle(long ms) {
        settle(null, ms);
    }

    public static void await(String what, BooleanSupplier done) {
        if (!settle(done, 10000)) {
            throw new AssertionError("timed out waiting for " + what);
        }
    }

    /** The texts of the shown views under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** The shown view under root whose text is exactly text, or null. */
    public static View findText(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The newest dialog that is showing, or null. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Clicks the view (or its nearest clickable parent) and lets the main looper run. */
    public static void click(View v) {
        View target = v;
        while (target != null && !target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        (target == null ? v : target).performClick();
        settle(200);
    }
}
