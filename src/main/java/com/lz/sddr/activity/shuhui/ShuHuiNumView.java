/*
 * Text view that shows an integer and keeps the list of ShuHuiLineView edges associated with that
 * number; setNumber stores the value and writes its decimal text, so the shown text matches
 * getNumber only while the number is changed through setNumber.
 */
package com.lz.sddr.activity.shuhui;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.List;

public class ShuHuiNumView extends AppCompatTextView{
    private int number;
    private List<ShuHuiLineView> arrLineV;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
        setText(""+number);
    }

    public List<ShuHuiLineView> getArrLineV() {
        return arrLineV;
    }

    public void setArrLineV(List<ShuHuiLineView> arrLineV) {
        this.arrLineV = arrLineV;
    }

    public ShuHuiNumView(Context context) {
        super(context);
    }

    public ShuHuiNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShuHuiNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
