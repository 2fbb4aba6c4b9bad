/*
 * Prepares each Robolectric test's application before the app's own startup. It puts frames on a
 * fixed 16 ms clock, resets the listed static fields and the process lifecycle owner by
 * reflection, attaches the lifecycle provider, and only then runs MyApplication.onCreate. The
 * order matters: the app's startup must find cleared fields and a fresh lifecycle owner.
 */
package com.lz.sddr;

import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.ProcessLifecycleOwner;
import android.arch.lifecycle.ProcessLifecycleOwnerInitializer;
import android.content.pm.ProviderInfo;

import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The Android host's part around MyApplication under Robolectric (robolectric.properties names
 * this class): each test starts as a fresh process would, so the singletons of the app and its
 * libraries that Robolectric keeps between tests start empty, and the app's lifecycle provider is
 * created before Application.onCreate, as Android creates providers; screen frames come at a
 * device's pace.
 */
public class HostApplication extends MyApplication {
    /**
     * Each entry is written as class#staticField. A field of type AtomicBoolean is set to false
     * and any other field is set to null. A renamed class or field makes onCreate throw.
     */
    private static final String[] SINGLETONS = {
            "com.lz.sddr.utils.dialog.DialogUtil#instance",
            "com.lz.sddr.utils.dialog.UpdateVersionDialogUtil#instance",
            "com.lz.sddr.utils.CzVipManager#instance",
            "com.lz.sddr.utils.AccountManager#instance",
            "com.lz.sddr.utils.AppManager#instance",
            "com.lz.sddr.utils.AudioManager#instance",
            "com.lz.sddr.utils.AdManager#instance",
            "com.lz.sddr.utils.HTTPUtils.HttpUtil#instance",
            "com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil#instance",
            "com.lz.sddr.utils.ToastUtils#toast",
            "com.lz.lzadutis.utils.AdUtils.AdPlayUtil#sInstance",
            "com.lz.lzadutis.utils.CacheUtis.LzAdAndOcpcSharedPreferencesUtil#sInstance",
            "com.hjq.toast.ToastUtils#sToast",
            "android.arch.lifecycle.LifecycleDispatcher#sInitialized",
    };

    @Override
    public void onCreate() {
        // Frames come every 16 ms, as on a device, rather than at once whenever the looper idles.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        try {
            for (String singleton : SINGLETONS) {
                String[] parts = singleton.split("#");
                Field field = field(Class.forName(parts[0]), parts[1]);
                // An AtomicBoolean is reset in place and every other type is nulled; get(null) and
                // set(null, ...) work only on static fields.
                if (field.getType() == AtomicBoolean.class) {
                    ((AtomicBoolean) field.get(null)).set(false);
                } else {
                    field.set(null, null);
                }
            }
            ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
            // A new registry, zero counters and pause/stop already sent make the owner look as it
            // would in a new process, with no activity started or resumed.
            field(ProcessLifecycleOwner.class, "mRegistry").set(owner, new LifecycleRegistry(owner));
            field(ProcessLifecycleOwner.class, "mStartedCounter").setInt(owner, 0);
            field(ProcessLifecycleOwner.class, "mResumedCounter").setInt(owner, 0);
            field(ProcessLifecycleOwner.class, "mPauseSent").setBoolean(owner, true);
            field(ProcessLifecycleOwner.class, "mStopSent").setBoolean(owner, true);
        } catch (ReflectiveOperationException e) {
            // A missing class or field stops startup here rather than letting the test run with
            // state left from a previous test.
            throw new IllegalStateException(e);
        }
        ProviderInfo info = new ProviderInfo();
        // The authority is built from the package name, and attaching the provider here puts its
        // setup ahead of super.onCreate.
        info.authority = getPackageName() + ".lifecycle-process";
        new ProcessLifecycleOwnerInitializer().attachInfo(this, info);
        // Runs last so the app's startup sees the cleared fields and the reset lifecycle owner.
        super.onCreate();
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        // Finds only fields declared on the given type itself, not inherited ones, and makes
        // private fields accessible.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
