/*
 * Holds one int, returned by getPid, which stays 0 unless filled reflectively.
 */
package com.lz.sddr.bean;

public class ShPointBean {
    private int pid;

    public int getPid() {
        return pid;
    }
}
