// Stand-in for the maker's private ad library (com.lz.lzadutis), which no public repository serves:
// one entry of the stored ad rotation (stored as JSON, same field names as com.lz.sddr.bean.AdPlayDetailBean).
package com.lz.lzadutis.bean;

public class AdPlayDetailBean {

    private String type;
    private int targetPlayCount;
    private int hasPlayCount;
    private int oritation = 1;
    private String plat;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTargetPlayCount(int targetPlayCount) {
        this.targetPlayCount = targetPlayCount;
    }

    public void setHasPlayCount(int hasPlayCount) {
        this.hasPlayCount = hasPlayCount;
    }

    public void setOritation(int oritation) {
        this.oritation = oritation;
    }

    public void setPlat(String plat) {
        this.plat = plat;
    }
}
