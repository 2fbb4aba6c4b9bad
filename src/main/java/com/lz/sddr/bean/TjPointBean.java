/*
 * Element type of StartAppConfigBean.tj_points, pairing a tjid with a tjpath string and nothing
 * else.
 */
package com.lz.sddr.bean;

public class TjPointBean {

    private String tjid;
    private String tjpath;

    public String getTjid() {
        return tjid;
    }

    public void setTjid(String tjid) {
        this.tjid = tjid;
    }

    public String getTjpath() {
        return tjpath;
    }

    public void setTjpath(String tjpath) {
        this.tjpath = tjpath;
    }
}
