// Stand-in for the maker's private ad library (com.lz.lzadutis), which no public repository serves:
// the reason an ad could not be shown (this stand-in never fails, so none is made).
package com.lz.lzadutis.bean;

public class AdErrorBean {

    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }
}
