/*
 * Checks that every app layout inflates and every screen starts under Robolectric, after starting
 * the server and signing a user in. Layouts are inflated through a MainActivity host, then each
 * activity that the package manager lists for com.lz.sddr is built and driven as far as it goes.
 * Each failure is collected instead of thrown, so one run reports every broken layout and activity
 * together in the final assertion message.
 */
package com.lz.sddr;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.lz.sddr.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Every layout inflates, and every activity of the manifest creates its screen. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest extends AppTestSupport {

    @Test
    public void everyLayoutAndActivityInflates() throws Exception {
        startServer();
        signIn("resources");
        List<String> failures = new ArrayList<>();
        // MainActivity is set up once, only to give the inflater an activity context with its
        // theme; its own screen is not checked here.
        Activity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The public static int fields of R.layout are the layout ids, so getInt(null) reads each
        // one without an instance.
        for (Field layout : R.layout.class.getFields()) {
            if (!layout.getName().startsWith("abc_") && !layout.getName().startsWith("notification_")) {
                try {
                    // Passing a parent with attachToRoot false lets the root's layout_ attributes
                    // resolve without adding the view, so each inflation stands alone.
                    LayoutInflater.from(host).inflate(layout.getInt(null), new FrameLayout(host), false);
                } catch (RuntimeException e) {
                    failures.add("layout " + layout.getName() + ": " + e);
                }
            }
        }
        // Without GET_ACTIVITIES the activities array of the PackageInfo is left null.
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.lz.sddr", PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo info : activities) {
            try {
                // If a manifest entry names no Activity class, Class.forName and asSubclass throw,
                // and the catch below records it.
                ActivityController<? extends Activity> c =
                        Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class)).create();
                // As on Android, a screen that finishes in onCreate (one opened without its extras)
                // goes no further.
                if (!c.get().isFinishing()) {
                    c.start().postCreate(null).resume().visible();
                }
                // A RuntimeException thrown while settling is caught here and is charged to this
                // activity.
                settle(300);
            } catch (RuntimeException | ReflectiveOperationException e) {
                failures.add("activity " + info.name + ": " + e);
            }
        }
        // The message puts each failure on its own line.
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }
}
