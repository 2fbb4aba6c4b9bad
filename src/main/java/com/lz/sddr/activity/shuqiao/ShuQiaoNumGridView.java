/*
 * Shows a round number cell holding a required line count, and recolours it by how many
 * ShuQiaoLineView bars are attached. The size given in its layout params drives the border, corner
 * radius and text size. addLine, removeLine and clearLine update the bar list and recompute the
 * status after each change.
 */
package com.lz.sddr.activity.shuqiao;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lz.sddr.R;
import com.lz.sddr.view.FitSizeFrameLayout;
import com.lz.sddr.view.FitSizeTextView;

import java.util.ArrayList;
import java.util.List;

public class ShuQiaoNumGridView extends FrameLayout {

    private FitSizeFrameLayout fl_bg;
    private FitSizeTextView tvNumber;
    private int gid;
    private List<ShuQiaoLineView> arrLines;
    private NumGridViewStatus gridStatus;
    private int borderWidth;

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    private int num;
    private int row;
    private int col;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
        tvNumber.setText(num + "");
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getCol() {
        return col;
    }

    public void setCol(int col) {
        this.col = col;
    }

    /**
     * Stays null until the bar list first changes, because only checkLineCnt assigns it.
     */
    public ShuQiaoNumGridView.NumGridViewStatus getGridStatus() {
        return gridStatus;
    }

    public enum NumGridViewStatus {Normal, Right, Wrong};

    public ShuQiaoNumGridView(Context context) {
        this(context, null);
    }

    public ShuQiaoNumGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShuQiaoNumGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addView(View.inflate(context, R.layout.view_num_grid_shuqiao, null), new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        fl_bg = (FitSizeFrameLayout)findViewById(R.id.fl_bg);
        tvNumber = (FitSizeTextView)findViewById(R.id.tv_number);

        arrLines = new ArrayList<>();
    }

    /**
     * Expects params.width to be a pixel size. The border and text scale with the width, and the
     * corner radius is half of it, which makes the cell round. Example: a width of 210 gives a
     * border of 20, a radius of 105 and a text size of 125 px.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        borderWidth = (int)(params.width * 0.09523809523809523);
        fl_bg.setStroke(borderWidth, Color.parseColor("#3a3a3a"));
        fl_bg.setCornerRadius(params.width / 2);
        tvNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, params.width * 0.5952381f);
    }

    public void addLine(ShuQiaoLineView line){
        arrLines.add(line);
        checkLineCnt();
    }

    public void removeLine(ShuQiaoLineView line){
        // Removes one occurrence only, so a bar added twice also counts twice.
        arrLines.remove(line);
        checkLineCnt();
    }

    public void clearLine(){
        arrLines.clear();
        checkLineCnt();
    }

    /**
     * Compares the bar count with num: more is Wrong, equal is Right, and fewer or none is Normal,
     * each with its own fill, stroke and text colour. Example with num 2: one bar gives Normal,
     * two give Right and three give Wrong. With num 0, any bar gives Wrong. The stroke uses the
     * borderWidth last computed in setLayoutParams.
     */
    private void checkLineCnt(){
        if(arrLines.size() > 0 && arrLines.size() > num){
            gridStatus = NumGridViewStatus.Wrong;
            fl_bg.setBackgroundColor(Color.parseColor("#3a3a3a"));
            fl_bg.setStroke(borderWidth, Color.parseColor("#e77759"));
            tvNumber.setTextColor(Color.WHITE);
        }else if(arrLines.size() > 0 && arrLines.size() == num){
            gridStatus = NumGridViewStatus.Right;
            fl_bg.setBackgroundColor(Color.parseColor("#3a3a3a"));
            fl_bg.setStroke(borderWidth, Color.parseColor("#b9d46f"));
            tvNumber.setTextColor(Color.WHITE);
        }else{
            gridStatus = NumGridViewStatus.Normal;
            fl_bg.setBackgroundColor(Color.WHITE);
            fl_bg.setStroke(borderWidth, Color.parseColor("#3a3a3a"));
            tvNumber.setTextColor(Color.parseColor("#3a3a3a"));
        }
    }

}
