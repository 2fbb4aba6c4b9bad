// Stand-in for com.opensource.svgaplayer (SVGAPlayer-Android), which Maven Central does not serve:
// the Kotlin object's INSTANCE; nothing is decoded, so there is nothing to cache.
package com.opensource.svgaplayer;

import android.content.Context;

public final class SVGACache {

    public static final SVGACache INSTANCE = new SVGACache();

    public enum Type {
        FILE
    }

    private SVGACache() {
    }

    public void onCreate(Context context, Type type) {
    }
}
