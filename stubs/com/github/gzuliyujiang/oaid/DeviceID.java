// Stand-in for com.github.gzuliyujiang:oaid (Android_CN_OAID), which Maven Central does not serve:
// this device has no vendor OAID service, so the getter is told so on the main thread.
package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class DeviceID {

    private DeviceID() {
    }

    /**
     * The context is unused here, while the library uses it to query vendor OAID services.
     */
    public static void getOAID(Context context, final IGetter getter) {
        if (getter == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() ->
                getter.onOAIDGetError(new UnsupportedOperationException("OAID is not supported on this device")));
    }
}
