/*
 * Runs the app's launch path as a test and leaves a record of it: console lines with the texts on
 * screen, and PNG files. start() does two launches of MainActivity in a fixed order. The first is
 * destroyed before signIn, so the second is a new instance started with the user signed in.
 * screenshot() renders a view tree into a bitmap after dropEndedAnimations() has cleared the
 * animations on hidden views.
 */
package com.lz.sddr;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.lz.sddr.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): Robolectric plays the Android host. It creates MyApplication and
 * launches MainActivity, the manifest's launcher, against the game server stand-in, drives the main
 * looper until the screen settles, prints the texts on screen and writes screenshots under target/.
 * The first launch shows the privacy dialog: the runner ticks the box and agrees as a user would,
 * and the app, having no account yet, shows its WeChat login panel. WeChat's sign-in can't be had
 * here, so the runner then signs in on the stand-in as it would, and launches the app again: that
 * launch skips the dialog, plays the splash ad through the ad stand-in and lands on the home tab.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestSupport {

    @Test
    public void start() throws Exception {
        startServer();
        // setup() runs create, start, postCreate, resume and visible, so the views are laid out
        // before settling begins.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        settle(1500);
        Dialog privacy = dialog();
        // The dialog is looked for but not required: with none shown, nothing is printed and the
        // first launch is simply torn down.
        if (privacy != null) {
            View root = privacy.getWindow().getDecorView();
            System.out.println("[privacy dialog] " + texts(root));
            screenshot(root, "start-privacy.png");
            click(root.findViewById(R.id.fl_status));
            click(root.findViewById(R.id.tv_know));
            settle(3000);
            System.out.println("[first launch] " + texts(decor(first.get())));
        }
        // Destroying the first instance before signing in leaves only the second one alive when
        // the home screen is printed and captured.
        first.pause().stop().destroy();

        signIn("start-user");
        ActivityController<MainActivity> later = Robolectric.buildActivity(MainActivity.class).setup();
        settle(4000);
        System.out.println("[home] " + texts(decor(later.get())));
        screenshot(decor(later.get()), "start-home.png");
    }
    private static void screenshot(View root, String name) throws Exception {
        dropEndedAnimations(root);
        // createBitmap rejects a zero width or height, so a root that was never laid out gives a
        // 1×1 image rather than an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        // With GraphicsMode NATIVE, drawing produces real pixels, so the PNG shows the screen.
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the file lands in a target folder
        // under the directory where the test runs.
        File file = new File("target", name);
        // The result of mkdirs is ignored, because the folder may already exist.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[screenshot] " + file.getAbsolutePath());
    }

    /**
     * Robolectric ends view animations on its clock without drawing them, so a view that faded out
     * keeps its animation, and a draw would start it again from its first frame.
     */
    private static void dropEndedAnimations(View v) {
        // Only views that are INVISIBLE or GONE are cleared; a VISIBLE view keeps its animation.
        if (v.getVisibility() != View.VISIBLE) {
            v.clearAnimation();
        }
        // Recursion visits every descendant, including the children of a hidden parent.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dropEndedAnimations(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
