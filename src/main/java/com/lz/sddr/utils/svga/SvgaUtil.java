/*
 * Sets up SVGA animation support for the app and plays animations from the assets folder in an
 * SVGAImageView. initApplication must run first, because it installs the HTTP response cache, the
 * SVGA file cache and the shared parser that loadLocalSvga uses. Each view is tagged with the MD5
 * of the asset name it last finished decoding, so calling loadLocalSvga again with the same name
 * on that view does nothing.
 */
package com.lz.sddr.utils.svga;

import android.content.Context;
import android.net.http.HttpResponseCache;
import android.text.TextUtils;
import android.util.Log;

import com.lz.sddr.utils.Md5Util;
import com.opensource.svgaplayer.SVGACache;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;

public class SvgaUtil {

    public static void initApplication(Context context) {
        if (context == null) {
            return;
        }
        try {
            // 1024 * 1024 * 128 = 134,217,728 bytes (128 MiB), which still fits in an int before
            // it is widened to long.
            long maxSize = 1024 * 1024 * 128;
            File cacheInstalledDir = new File(context.getCacheDir(), "http");
            HttpResponseCache.install(cacheInstalledDir, maxSize);
            SVGACache.INSTANCE.onCreate(context, SVGACache.Type.FILE);
            SVGAParser.Companion.shareParser().init(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the four-argument version, but no playback callback is attached.
     */
    public static void loadLocalSvga(Context context, final String name, final SVGAImageView svgaImageView) {
        loadLocalSvga(context, name, svgaImageView, null);
    }

    public static void loadLocalSvga(Context context,final String name, final SVGAImageView svgaImageView, SVGACallback callback) {
        if (context == null) {
            return;
        }
        if (svgaImageView == null) {
            return;
        }
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // Only a String tag is compared; a tag of any other type lets loading go ahead and is
        // later overwritten. The tag is written only in onComplete, so two calls made before the
        // first decode finishes both decode.
        Object object = svgaImageView.getTag();
        if (object != null && object instanceof String) {
            String stringt = (String) object;
            String md5S = Md5Util.MD5(name);
            if (md5S.equals(stringt)) {//如果加载过动画了,不重复加载
                return;
            }
        }
        try {
            // Decoding is asynchronous; the view gets its drawable, starts playing and is tagged
            // only once the parser reports completion. On an error only a log line is written.
            SVGAParser.Companion.shareParser().decodeFromAssets(name, new SVGAParser.ParseCompletion() {

                @Override
                public void onError() {
                    Log.e("SvgaUtil", "onError11: ");
                }

                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    if (videoItem == null) {
                        return;
                    }
                    if (svgaImageView == null) {
                        return;
                    }
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.startAnimation();
                    // Marks this view as showing this asset, which the tag check above reads on
                    // the next call.
                    svgaImageView.setTag(Md5Util.MD5(name));//加载过动画了
                }

            }, null);
            // The callback is attached right after decoding is requested, whether or not decoding
            // later succeeds.
            if (callback != null) {
                svgaImageView.setCallback(callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
