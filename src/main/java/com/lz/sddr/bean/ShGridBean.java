/*
 * A record of four int fields and a list of Integer values from getLines. With no setters, a
 * missing list reads as null and missing ints read as 0.
 */
package com.lz.sddr.bean;

import java.util.List;

public class ShGridBean {
    private int gid;
    private int n;
    private int c;
    private int s;
    private List<Integer> lines;

    public int getGid() {
        return gid;
    }

    public int getN() {
        return n;
    }

    public int getC() {
        return c;
    }

    public int getS() {
        return s;
    }

    public List<Integer> getLines() {
        return lines;
    }
}
