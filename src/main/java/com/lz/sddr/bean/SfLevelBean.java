/*
 * Wraps a status, a level number and a two-dimensional list of cells, each cell holding three
 * ints. Nothing here assigns the fields, so absent data leaves the ints at 0 and the list null.
 */
package com.lz.sddr.bean;

import java.util.List;

public class SfLevelBean {
    private int status;
    private int level;
    /**
     * Outer list first, then inner list, so one cell is reached as getLevelData().get(i).get(j).
     */
    private List<List<LevelDataBean>> levelData;

    public int getStatus() {
        return status;
    }

    public int getLevel() {
        return level;
    }

    public List<List<LevelDataBean>> getLevelData() {
        return levelData;
    }

    public static class LevelDataBean {
        private int grid_type;
        private int piece_grid_cnt;
        private int piece_id;

        public int getGrid_type() {
            return grid_type;
        }

        public int getPiece_grid_cnt() {
            return piece_grid_cnt;
        }

        public int getPiece_id() {
            return piece_id;
        }
    }
}
