package com.lz.sddr.bean;

import java.util.List;

// 杀手数独的继续游戏存档
public class ResumeSssdLevelBean {
    private List<LevelDataBean.AreasBean> areas;
    /**
     * Nothing in this class ties an entry to a grid position, so the list's order comes from the
     * code that builds it.
     */
    private List<GridData> gridlist;

    public void setAreas(List<LevelDataBean.AreasBean> areas) {
        this.areas = areas;
    }

    public List<GridData> getGridlist() {
        return gridlist;
    }

    public void setGridlist(List<GridData> gridlist) {
        this.gridlist = gridlist;
    }

    // 一个格子的进度: 填的数字, 状态, 是否选中, 笔记
    public static class GridData {
        private String text;
        /**
         * A new GridData starts with status 0, selected false, and null text and notes.
         */
        private int status;
        private boolean selected;
        /**
         * Numbers of the notes shown in the cell; the list is stored as given, so callers share
         * it.
         */
        private List<Integer> biJiShowList;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public List<Integer> getBiJiShowList() {
            return biJiShowList;
        }

        public void setBiJiShowList(List<Integer> biJiShowList) {
            this.biJiShowList = biJiShowList;
        }
    }
}
