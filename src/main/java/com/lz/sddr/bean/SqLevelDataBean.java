/*
 * Pairs a row-by-column list of SqGridBean cells with a flat list of strings; either list is null
 * if never filled.
 */
package com.lz.sddr.bean;

import java.util.List;

public class SqLevelDataBean {
    private List<List<SqGridBean>> grids;
    private List<String> lines;

    public List<List<SqGridBean>> getGrids() {
        return grids;
    }

    public List<String> getLines() {
        return lines;
    }
}
