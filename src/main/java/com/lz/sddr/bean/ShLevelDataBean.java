/*
 * Holds one level layout as nested lists, points, lines_h, lines_v and grids, plus an mtype
 * string. Each outer list holds rows and each inner list holds the items of a row, read as
 * list.get(row).get(col). The sizes of the four structures are not tied together here, so code
 * that indexes one using another's bounds must check sizes first. All four are null until set.
 */
package com.lz.sddr.bean;

import java.util.List;

public class ShLevelDataBean {
    private String mtype;

    public String getMtype() {
        return mtype;
    }

    public void setMtype(String mtype) {
        this.mtype = mtype;
    }

    /**
     * The setters store the given lists themselves and the getters return them, so editing a
     * returned list changes this bean's layout.
     */
    private List<List<ShPointBean>> points;
    private List<List<ShLineBean>> lines_h;
    private List<List<ShLineBean>> lines_v;
    private  List<List<ShGridBean>> grids;

    public List<List<ShPointBean>> getPoints() {
        return points;
    }

    public void setPoints(List<List<ShPointBean>> points) {
        this.points = points;
    }

    public List<List<ShLineBean>> getLines_h() {
        return lines_h;
    }

    public void setLines_h(List<List<ShLineBean>> lines_h) {
        this.lines_h = lines_h;
    }

    public List<List<ShLineBean>> getLines_v() {
        return lines_v;
    }

    public void setLines_v(List<List<ShLineBean>> lines_v) {
        this.lines_v = lines_v;
    }

    public List<List<ShGridBean>> getGrids() {
        return grids;
    }

    public void setGrids(List<List<ShGridBean>> grids) {
        this.grids = grids;
    }
}
