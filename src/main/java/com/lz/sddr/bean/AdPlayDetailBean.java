/*
 * Plain holder for one ad-play entry: a type, a target play count, a cumulative play count, an
 * orientation value and a platform string. It has getters and setters only, with no checks.
 */
package com.lz.sddr.bean;

public class AdPlayDetailBean {

    private String type ;
    private int targetPlayCount ;
    private int hasPlayCount ;//累计
    /**
     * Stays 1 unless setOritation is called.
     */
    private int oritation = 1 ;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTargetPlayCount() {
        return targetPlayCount;
    }

    public void setTargetPlayCount(int targetPlayCount) {
        this.targetPlayCount = targetPlayCount;
    }

    public int getHasPlayCount() {
        return hasPlayCount;
    }

    public void setHasPlayCount(int hasPlayCount) {
        this.hasPlayCount = hasPlayCount;
    }

    public int getOritation() {
        return oritation;
    }

    public void setOritation(int oritation) {
        this.oritation = oritation;
    }

    public void setPlat(String plat) {
        this.plat = plat;
    }

    /**
     * Always returns the constant equal to Config.Adconfig.PLAT_CSJ; this getter does not read the
     * plat field.
     */
    public String getPlat() {
        return "plat_csj";
    }

    private String plat ;

}
