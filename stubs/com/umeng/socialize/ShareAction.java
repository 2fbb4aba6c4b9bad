// Stand-in for the Umeng share SDK (com.umeng.socialize), which is not served on Maven Central: no
// sharing service is on this machine, so share() reports an error to the callback on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {

    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction bySystem() {
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        final UMShareListener listener = mListener;
        final SHARE_MEDIA platform = mPlatform;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onError(platform, new Throwable("No sharing service is available on this device")));
    }
}
