// Stand-in for com.opensource.svgaplayer (SVGAPlayer-Android), which Maven Central does not serve:
// there is no SVGA decoder; an existing asset completes with an empty entity, a missing one errors.
// Kotlin's Companion is mirrored as a static field.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private final SVGAParser mShared = new SVGAParser();

        private Companion() {
        }

        public SVGAParser shareParser() {
            return mShared;
        }
    }

    private Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public void decodeFromAssets(String name, final ParseCompletion callback, PlayCallback playCallback) {
        boolean found = false;
        if (mContext != null) {
            // Only opening the asset is tried; the library goes on to decode it, so an unreadable
            // file that opens still completes here instead of erroring.
            try (InputStream in = mContext.getAssets().open(name)) {
                found = true;
            } catch (Exception e) {
                found = false;
            }
        }
        if (callback == null) {
            return;
        }
        final boolean ok = found;
        mHandler.post(() -> {
            if (ok) {
                callback.onComplete(new SVGAVideoEntity());
            } else {
                callback.onError();
            }
        });
    }
}
