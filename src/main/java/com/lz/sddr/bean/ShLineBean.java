/*
 * Four read-only int fields with no setters or constructor, so each reads 0 unless filled
 * reflectively.
 */
package com.lz.sddr.bean;

public class ShLineBean {
    private int lid;
    private int p1;
    private int p2;
    private int c;

    public int getLid() {
        return lid;
    }

    public int getP1() {
        return p1;
    }

    public int getP2() {
        return p2;
    }

    public int getC() {
        return c;
    }
}
