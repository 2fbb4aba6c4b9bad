/*
 * Groups a list of SfGridBean cells with one Android View. Both are held by reference, so the
 * getters return the very objects passed in, and a live bean keeps that View reachable.
 */
package com.lz.sddr.bean;

import android.view.View;

import java.util.List;

public class SfColorRectBean {
    private List<SfGridBean> gridBeans;
    private View colorView;

    public View getColorView() {
        return colorView;
    }

    public void setColorView(View colorView) {
        this.colorView = colorView;
    }

    public List<SfGridBean> getGridBeans() {
        return gridBeans;
    }

    public void setGridBeans(List<SfGridBean> gridBeans) {
        this.gridBeans = gridBeans;
    }
}
