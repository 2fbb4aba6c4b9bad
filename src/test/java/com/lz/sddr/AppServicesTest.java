/*
 * Robolectric tests for how the app behaves when requests fail or are rejected, and for
 * AppManager's record of live activities. Each test starts the local test server and calls signIn
 * with its own label. The unreachable case points sddr.server at a port that was free a moment
 * earlier, relying on HttpUtil.serverUrl reading the property on every request.
 */
package com.lz.sddr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.lz.sddr.activity.MainActivity;
import com.lz.sddr.activity.SettingAppActivity;
import com.lz.sddr.utils.AppManager;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.ServerSocket;

/** HttpUtil's failure and error-status paths as the app meets them, and the stack of live screens. */
@RunWith(RobolectricTestRunner.class)
public class AppServicesTest extends AppTestSupport {

    @Before
    public void setUp() {
        startServer();
    }

    @Test
    public void unreachableServerShowsRetryThatRecovers() throws Exception {
        signIn("services-offline");
        int closedPort;
        // Binding port 0 picks a free port; closing the socket at once leaves nothing listening
        // there, so connections fail quickly.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("sddr.server", "http://127.0.0.1:" + closedPort);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View retry = activity.findViewById(R.id.tv_network_error);
        await("the network error page", retry::isShown);
        assertNull(findText(decor(activity), "每日挑战"));

        // Switching back before the click sends the retry's requests to the working server.
        System.setProperty("sddr.server", server.baseUrl());
        click(retry);
        await("the home tab after the retry", () -> findText(decor(activity), "每日挑战") != null);
    }

    @Test
    public void staleTokenSendsTheUserToLogin() throws Exception {
        signIn("services-stale");
        // Replaces the saved token, which withUser then attaches to every request.
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).setToken("no-longer-valid");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent login = await("the login request", () -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("login", login.getStringExtra("type"));
        // Hands the started login intent back to the same MainActivity instead of launching a new
        // one.
        main.newIntent(login);
        await("the login panel", () -> findText(decor(main.get()), "微信登录") != null);
        // The token is expected to be cleared to an empty string, not merely kept as the replaced
        // value.
        assertEquals("", SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).getToken());
    }

    @Test
    public void liveScreensStackUp() throws Exception {
        signIn("services-stack");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityController<SettingAppActivity> settings = Robolectric.buildActivity(SettingAppActivity.class).setup();
        // The most recently set up activity is expected on top.
        assertSame(settings.get(), AppManager.getInstance().getTopActivity());
        assertSame(main, AppManager.getInstance().getActivity(MainActivity.class));
        // Running settings through its full teardown is what is expected to remove it from the
        // stack.
        settings.pause().stop().destroy();
        assertSame(main, AppManager.getInstance().getTopActivity());
        assertNull(AppManager.getInstance().getActivity(SettingAppActivity.class));
        // appExit is expected to finish every remaining activity.
        AppManager.getInstance().appExit();
        assertTrue(main.isFinishing());
    }
}
