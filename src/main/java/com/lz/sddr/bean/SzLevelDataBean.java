/*
 * A status code plus a nested list of Integer rows; getLevelData returns null when no data was
 * filled.
 */
package com.lz.sddr.bean;

import java.util.List;

public class SzLevelDataBean {
    private int status;
    private List<List<Integer>> levelData;

    public int getStatus() {
        return status;
    }

    public List<List<Integer>> getLevelData() {
        return levelData;
    }
}
