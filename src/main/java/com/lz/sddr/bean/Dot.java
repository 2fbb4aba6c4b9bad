/*
 * Holds a single integer id; a new Dot starts with id 0.
 */
package com.lz.sddr.bean;

public class Dot {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
