/*
 * Describes one grid cell: its piece, type, answer number, selection flag, position, status and
 * the Android View drawn for it. piece_id and piece_grid_cnt are set per cell, so nothing here
 * keeps the cells of one piece agreeing on the count. setSelected only changes the boolean and
 * never touches gridView, so any visual change has to be made on the View separately.
 */
package com.lz.sddr.bean;

import android.view.View;

public class SfGridBean {
    private int piece_id; // 块ID标识
    private int piece_grid_cnt; // 整块有多少个grid
    private int grid_type; // 0:格子 1:填屏
    private int answer_num; // 答案编号
    /**
     * isSelected is false on a new cell. The boolean field is named isSelected, but its accessors
     * are isSelected() and setSelected().
     */
    private boolean isSelected;
    private int rowIndex;  // x坐标
    /**
     * The field is named cowIndex, with the accessors getCowIndex and setCowIndex. Renaming it
     * also renames those accessors for every caller.
     */
    private int cowIndex; // y坐标

    // 格子所在的gridView
    private View gridView;

    /**
     * status is an int, 0 on a new cell. No status codes are defined in this class.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAnswer_num() {
        return answer_num;
    }

    public void setAnswer_num(int answer_num) {
        this.answer_num = answer_num;
    }

    public int getGrid_type() {
        return grid_type;
    }

    public void setGrid_type(int grid_type) {
        this.grid_type = grid_type;
    }


    public int getPiece_grid_cnt() {
        return piece_grid_cnt;
    }

    public void setPiece_grid_cnt(int piece_grid_cnt) {
        this.piece_grid_cnt = piece_grid_cnt;
    }

    public int getPiece_id() {
        return piece_id;
    }

    public void setPiece_id(int piece_id) {
        this.piece_id = piece_id;
    }


    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    public void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }

    public int getCowIndex() {
        return cowIndex;
    }

    public void setCowIndex(int cowIndex) {
        this.cowIndex = cowIndex;
    }

    public View getGridView() {
        return gridView;
    }

    public void setGridView(View gridView) {
        this.gridView = gridView;
    }


}
