/*
 * Drives app start under Robolectric against the local GameServer: each test points the app at the
 * server through startServer, optionally signs in, builds MainActivity or SplashActivity, then
 * alternates looper settling with clicks and assertions on dialogs, toasts, preferences and
 * started intents. The first-launch tests rely on the privacy dialog being the newest showing
 * dialog, while the later-launch tests rely on the userid and token that signIn stores.
 * frontFailing wraps the server in a local forwarding front that fails one path, so a test can
 * swap the sddr.server property to it and must put the property back afterwards.
 */
package com.lz.sddr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.lz.sddr.activity.MainActivity;
import com.lz.sddr.activity.SplashActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.List;
import java.util.Map;

/** The app's start: privacy dialog, login panel, home tab, splash on return, back to exit. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTestSupport {

    /**
     * Runs before every test so the shared server exists and both the sddr.server property and the
     * host block are in place before any activity is built.
     */
    @Before
    public void setUp() {
        startServer();
    }

    @Test
    public void firstLaunchAgreesThenLoadsConfigAndShowsLogin() {
        // setup() takes the activity through create, start and resume; the settle that follows
        // lets the privacy dialog appear, since dialog() returns only a dialog that is showing.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(500);
        View privacy = dialog().getWindow().getDecorView();
        // Agreeing without ticking the box only shows the reminder.
        click(privacy.findViewById(R.id.tv_know));
        assertTrue(dialog().isShowing());
        // Ticking the box at fl_status has to come first; only then does tv_know close the dialog
        // and let the start go on.
        click(privacy.findViewById(R.id.fl_status));
        click(privacy.findViewById(R.id.tv_know));
        await("the login panel", () -> findText(decor(activity), "微信登录") != null);
        // Agreeing sets the shown flag, and the config then fetched from the server carries
        // kp_cd_sec, the splash cooldown that the background-return test shortens.
        assertTrue(prefs().getHasShowysxy());
        assertTrue(prefs().getAppConfig().contains("kp_cd_sec"));
    }

    @Test
    public void decliningThreeTimesStopsTheStart() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(500);
        // Each refusal brings up a new, more insistent dialog, and the third refusal ends the
        // start.
        click(dialog().getWindow().getDecorView().findViewById(R.id.tv_noagree));
        Dialog second = dialog();
        assertNotNull(findText(second.getWindow().getDecorView(), "温馨提示"));
        click(second.getWindow().getDecorView().findViewById(R.id.tv_noagree));
        Dialog third = dialog();
        assertNotNull(findText(third.getWindow().getDecorView(), "亲，要不再想想"));
        click(third.getWindow().getDecorView().findViewById(R.id.tv_noagree));
        // The long settle gives any config request time to arrive; the empty config, the missing
        // login panel and the unset flag together show that none was made.
        settle(2000);
        assertEquals("", prefs().getAppConfig());
        assertNull(findText(decor(activity), "微信登录"));
        assertFalse(prefs().getHasShowysxy());
    }

    @Test
    public void laterLaunchLandsOnHomeTabAndBackTwiceExits() throws Exception {
        // With an account already stored, the start shows no dialog and goes straight to the home
        // tab.
        signIn("start-later");
        // The addAdTj count is taken before the launch, so the later comparison counts only
        // reports made by this launch's splash ad.
        int adReports = server.tongji("addAdTj");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await("the home tab", () -> findText(decor(activity), "每日挑战") != null);
        assertNull(dialog());
        View splash = activity.findViewById(R.id.ll_splashad);
        await("the splash to fade after its ad", () -> splash.getVisibility() == View.GONE);
        // The splash ad's play is reported to tongji.ashx.
        assertTrue(server.tongji("addAdTj") > adReports);
        for (String tab : new String[]{"首页", "全部", "排行", "我的"}) {
            assertNotNull(tab, findText(activity.findViewById(R.id.navigationBar), tab));
        }
        assertNotNull(findText(decor(activity), "start-later"));
        // The SDKs start without a toast (Umeng common's asms check among them).
        assertNull(ShadowToast.getTextOfLatestToast());

        // Back is fed to onKeyDown directly: the first press only shows the toast, and a second
        // press soon after finishes the activity.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        settle(100);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void returnFromBackgroundAfterCooldownShowsSplash() throws Exception {
        signIn("start-background");
        // The cooldown runs on the wall clock, so the test asks for a short one.
        server.setSplashCooldown(10);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        await("the home tab", () -> findText(decor(main.get()), "每日挑战") != null);
        main.pause().stop();
        // One second in the background is well under the cooldown, so resuming must start no
        // activity.
        settle(1000);
        main.restart().resume();
        // Within kp_cd_sec the splash stays away.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        main.pause().stop();
        // 10.5 s of real time is past the 10 s cooldown, so this resume asks Android for
        // SplashActivity.
        settle(10500);
        main.restart().resume();
        Intent splash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        await("the splash to close after its ad", activity::isFinishing);
        // The server object is shared by every test in the class loader, so the cooldown is set to
        // 30 for whatever runs next.
        server.setSplashCooldown(30);
    }

    @Test
    public void autoLoginWhoseVipQueryFailsStillOpensTheHomeTab() throws Exception {
        signIn("start-novip");
        // Every request except the VIP query is forwarded to the real server, so once sddr.server
        // points at the front, only that one call of the auto-login fails.
        HttpServer front = frontFailing("/miniapp/com/vip/vip.ashx");
        System.setProperty("sddr.server", "http://127.0.0.1:" + front.getAddress().getPort());
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            await("the home tab", () -> findText(decor(activity), "每日挑战") != null);
            await("the VIP query's failure", () -> "网络异常，请检查当前网络".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restoring the property and stopping the front inside finally keeps later tests on
            // the real server even when an assertion above fails.
            System.setProperty("sddr.server", server.baseUrl());
            front.stop(0);
        }
    }

    /** A front for the stand-in that passes each request on, but answers 503 to those on path. */
    private static HttpServer frontFailing(String path) throws IOException {
        // Port 0 lets the system pick a free port, which callers read back through getAddress.
        HttpServer front = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        front.createContext("/", ex -> {
            // The body is read first so it can be replayed on the forwarded connection.
            byte[] body = ex.getRequestBody().readAllBytes();
            if (ex.getRequestURI().toString().contains(path)) {
                // A length of -1 sends the 503 with no body.
                ex.sendResponseHeaders(503, -1);
                ex.close();
                return;
            }
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + ex.getRequestURI()).openConnection();
            c.setRequestMethod(ex.getRequestMethod());
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                // Host, connection and length headers are left for HttpURLConnection to set for
                // the new connection; every other header is sent as one value, its values joined
                // with commas.
                if (!h.getKey().matches("(?i)host|connection|content-length|transfer-encoding")) {
                    c.setRequestProperty(h.getKey(), String.join(",", h.getValue()));
                }
            }
            if (body.length > 0) {
                c.setDoOutput(true);
                c.getOutputStream().write(body);
            }
            byte[] reply = c.getInputStream().readAllBytes();
            // The reply is read in full before the headers go out so its length can be declared;
            // an empty reply is sent as -1, meaning no body.
            ex.sendResponseHeaders(c.getResponseCode(), reply.length == 0 ? -1 : reply.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply);
            }
        });
        front.start();
        return front;
    }
}
