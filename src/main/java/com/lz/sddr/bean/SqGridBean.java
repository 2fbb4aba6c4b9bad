/*
 * One cell record: an int id, a String type and an int number, all read-only through getters.
 */
package com.lz.sddr.bean;

public class SqGridBean {
    private int gid;
    private String gtype;
    private int number;

    public int getGid() {
        return gid;
    }

    public String getGtype() {
        return gtype;
    }

    public int getNumber() {
        return number;
    }
}
