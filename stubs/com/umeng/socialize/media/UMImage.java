// Stand-in for the Umeng share SDK (com.umeng.socialize), which is not served on Maven Central: an
// image to share, by URL or bitmap.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage extends BaseMediaObject {

    /**
     * Neither the url nor the bitmap is kept, unlike the library.
     */
    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }
}
