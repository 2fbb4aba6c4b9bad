// Stand-in for the maker's private ad library (com.lz.lzadutis), which no public repository serves:
// passed when an ad goes on screen; the app reads nothing from it.
package com.lz.lzadutis.bean;

public class AdShowBean {
}
