/*
 * Sudoku level layout. grids is a list of rows of cells, and areas lists the dashed killer-sudoku
 * regions with their sums and member cells. Every class implements Serializable, so a whole level
 * can go through Java serialization.
 */
package com.lz.sddr.bean;

import java.io.Serializable;
import java.util.List;

public class LevelDataBean implements Serializable {
    /**
     * Outer list entries are rows, and each inner list holds that row's cells.
     */
    private List<List<GridsBean>> grids;
    private List<AreasBean> areas;

    public List<List<GridsBean>> getGrids() {
        return grids;
    }

    public List<AreasBean> getAreas() {
        return areas;
    }

    // num 答案, show 1 为已给出, gong 宫号
    public static class GridsBean implements Serializable {
        private int num;
        private int show;
        private int gong;

        public int getNum() {
            return num;
        }

        public int getShow() {
            return show;
        }

        public int getGong() {
            return gong;
        }
    }

    // 杀手数独虚线区域: total 和, grids 区域内格子
    public static class AreasBean implements Serializable {
        private int total;
        private List<GridsBean> grids;

        public int getTotal() {
            return total;
        }

        public List<GridsBean> getGrids() {
            return grids;
        }

        /**
         * Distinct from the outer GridsBean of the same name; it holds only the ints r and c.
         */
        public static class GridsBean implements Serializable {
            private int r;
            private int c;

            public int getR() {
                return r;
            }

            public int getC() {
                return c;
            }
        }
    }
}
