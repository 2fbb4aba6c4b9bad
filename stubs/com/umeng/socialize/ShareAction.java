// Stand-in for the Umeng share SDK (com.umeng.socialize), which is not served on Maven Central: no
// sharing service is on this machine, so share() reports an error on the main thread: to the callback,
// or as a toast when none is set.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {

    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction bySystem() {
        return this;
    }

    /**
     * The text and the media are dropped, unlike the library, which sends them with the share.
     */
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
        final String msg = "No sharing service is available on this device";
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(platform, new Throwable(msg));
            } else if (mActivity != null) {
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
