// Stand-in for com.opensource.svgaplayer (SVGAPlayer-Android), which Maven Central does not serve:
// a parsed animation; the stand-in parses no frames, so it holds none.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
}
