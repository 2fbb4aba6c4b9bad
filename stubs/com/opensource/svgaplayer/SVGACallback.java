// Stand-in for com.opensource.svgaplayer (SVGAPlayer-Android), which Maven Central does not serve:
// told when an animation has finished.
package com.opensource.svgaplayer;

/**
 * The library's callback also has onPause, onRepeat and onStep; only onFinished is here.
 */
public interface SVGACallback {

    void onFinished();
}
