/*
 * Static helpers shared by the Robolectric tests. startServer brings up a single GameServer,
 * points the app's sddr.server property at it and blocks every other host through the default
 * ProxySelector; signIn then logs a user in on that server and writes the userid and token into
 * the app's preferences. All waiting goes through settle, which advances the main looper 50 ms per
 * pass until a condition holds or a real-time limit passes, and await, click and the tests' tap
 * helpers build on it. The view lookups walk only shown views, so hidden screens and collapsed
 * panels never match.
 */
package com.lz.sddr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import stubserver.GameServer;

/**
 * What the tests and the start command share: the game server stand-in that HttpUtil's setting
 * points at, and driving the main looper while replies come in. (HostApplication does the host's
 * part of the start.)
 */
public abstract class AppTestSupport {
    /**
     * Shared by every test in the class loader; startServer creates it on first use and nothing
     * here stops it, so settings changed on it carry over to later tests.
     */
    protected static GameServer server;

    /**
     * Starts the stand-in once per test class loader and points HttpUtil's setting at it. The
     * host block is set again each time, since test classes in another Robolectric sandbox set
     * their own.
     */
    public static void startServer() {
        if (server == null) {
            server = GameServer.start();
        }
        blockOtherHosts();
        // This must happen before an activity is built, and it puts the property back after a test
        // has routed the app elsewhere.
        System.setProperty("sddr.server", server.baseUrl());
    }

    /** Hosts other than the stand-in's that something tried to reach (stopped before any lookup). */
    public static final List<String> blockedHosts = new CopyOnWriteArrayList<>();

    /**
     * No run reaches a host but the stand-in: URLConnection and OkHttp ask the default
     * ProxySelector before any name lookup, and this one refuses every other host (the WeChat QR
     * login's api.weixin.qq.com, the Alipay SDK's gateways, ...).
     */
    private static void blockOtherHosts() {
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                if (!"127.0.0.1".equals(uri.getHost())) {
                    blockedHosts.add(uri.getHost());
                    throw new IllegalArgumentException("blocked in tests: " + uri.getHost());
                }
                // NO_PROXY makes the allowed connection go direct.
                return Collections.singletonList(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    /**
     * Signs a user in as WeChat's sign-in would (it can't be had here): LoginWeChat on the
     * stand-in with an openid, and the account stored as the app stores it after a login.
     */
    public static void signIn(String openid) throws Exception {
        // setDoOutput makes HttpURLConnection send the form as a POST.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/webservice/base/LoginWeChat.ashx").openConnection();
        c.setDoOutput(true);
        // The openid is sent unencoded and is also URL-encoded as the nickname, so callers pass
        // plain ASCII ids such as start-later.
        c.getOutputStream().write(("openid=" + openid + "&nickname=" + URLEncoder.encode(openid, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        String reply = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The reply must be JSON holding userid and token strings; otherwise getString throws
        // JSONException and the test fails here.
        JSONObject account = new JSONObject(reply);
        prefs().setUserid(account.getString("userid"));
        prefs().setToken(account.getString("token"));
    }

    /** The app's own store (SharedPreferencesUtil). */
    public static SharedPreferencesUtil prefs() {
        return SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
    }

    /** One of the stand-in's level files (stubs/stubserver/name), as text. */
    public static String levelFile(String name) {
        // The name is resolved relative to GameServer's package; a name that does not exist gives
        // a null stream, and readAllBytes then fails with a NullPointerException.
        try (InputStream in = GameServer.class.getResourceAsStream(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs the main looper (and its clock) until the condition holds or the time is up. */
    public static boolean settle(BooleanSupplier done, long timeoutMs) {
        // Two clocks are involved: the deadline is real time, so replies from the server's threads
        // have real time to arrive, while each pass moves the looper's own clock 50 ms. With the
        // 10 ms sleep, settle(500) makes at most about fifty passes, which can move the looper
        // clock by up to about 2.5 s.
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The condition is checked after each pass, so it sees the looper's latest work; with
            // a null condition the loop ends only on timeout.
            if (done != null && done.getAsBoolean()) {
                return true;
            }
            // At least one pass always runs, even with a timeout of zero.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt flag is set again and the wait reports failure.
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Moves the main looper's clock on by ms at once, running what falls due. */
    public static void advance(long ms) {
        // Unlike settle, no real time passes here, so replies still in flight on other threads are
        // not waited for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper for a while so that replies and short animations land. */
    public static void settle(long ms) {
        settle(null, ms);
    }

    /**
     * Fails the test after 10 s of real time, with a message naming what was being waited for.
     */
    public static void await(String what, BooleanSupplier done) {
        if (!settle(done, 10000)) {
            throw new AssertionError("timed out waiting for " + what);
        }
    }

    /** Waits for a value that isn't null, and returns it. */
    public static <T> T await(String what, Supplier<T> value) {
        // A one-slot array holds each value the lambda reads, because a lambda cannot assign a
        // local; the value that ended the wait is the one returned.
        Object[] box = new Object[1];
        await(what, () -> (box[0] = value.get()) != null);
        @SuppressWarnings("unchecked") T found = (T) box[0];
        return found;
    }

    /** The texts of the shown views under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A hidden view is skipped along with all its children; isShown is false unless the view
        // and every ancestor are visible and attached.
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // Blank texts are dropped and the rest are trimmed.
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
        // The trimmed text must equal text exactly, so a longer label that merely contains it does
        // not match; the first match in depth-first order wins.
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

    /** The text of the view with that id under root, or null while there is none (e.g. a list not yet filled). */
    public static String text(View root, int id) {
        TextView v = root.findViewById(id);
        return v == null ? null : v.getText().toString();
    }

    /** The text of the view with that id on the activity's screen, or null while there is none. */
    public static String text(Activity activity, int id) {
        return text(decor(activity), id);
    }

    /** The intent of the screen that from asked Android to start last, which must be cls. */
    public static Intent next(Activity from, Class<? extends Activity> cls) {
        // getNextStartedActivity removes the intent it returns, so checking the same start a
        // second time finds nothing and fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(cls.getSimpleName() + " not started from " + from.getClass().getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts, as Android would, the screen that from asked for last, which must be cls. */
    public static <T extends Activity> T launch(Activity from, Class<T> cls) {
        // setup() takes the new screen through create, start and resume with the intent that from
        // asked for.
        return Robolectric.buildActivity(cls, next(from, cls)).setup().get();
    }

    /** Clicks the view with that id and returns the intent of the screen it started, which must be cls. */
    public static Intent assertStarts(Activity from, int id, Class<? extends Activity> cls) {
        click(from.findViewById(id));
        return next(from, cls);
    }

    /** Taps 开始 on a mode's intro screen and starts the game it asks for, which must be cls. */
    public static <T extends Activity> T startGame(Activity intro, Class<T> cls) {
        click(intro.findViewById(R.id.btn_start));
        return launch(intro, cls);
    }

    /** The content of the newest popup window. */
    public static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The newest dialog that is showing, or null. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Clicks the view (or its nearest clickable parent) and lets the main looper run. */
    public static void click(View v) {
        View target = v;
        // Climbs to the nearest clickable ancestor, because a label found by findText is often a
        // child of the clickable row; if no ancestor is clickable, the click goes to the topmost
        // view reached.
        while (target != null && !target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        (target == null ? v : target).performClick();
        // 200 ms lets the click's handlers and any quick follow-up run.
        settle(200);
    }
}
