/*
 * Draws hint outlines over the puzzle. Given the cell list, it groups cells by piece id, takes the
 * smallest row and column box that holds each piece, and places one rounded, grey-stroked View
 * over that box. Outline views are recycled through a pool: each call first returns the current
 * ones to the pool, then takes views from it before creating new ones.
 */
package com.lz.sddr.activity.shufang;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.lz.sddr.bean.SfGridBean;
import com.lz.sddr.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//数方游戏提示界面
public class ShuFangGameTiShiView extends FrameLayout {

    public ShuFangGameTiShiView(Context context) {
        this(context, null);
    }

    public ShuFangGameTiShiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShuFangGameTiShiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private List<View> mListAllRectsPool = new ArrayList<>();//矩形视图复用池
    private List<View> mListLevelTishiViews = new ArrayList<>();//矩形视图


    /**
     * 设置提示视图参数
     *
     * @param rowCnt          行数
     * @param colCnt          列数
     * @param GridSize        格子的边长
     * @param GridMargin      格子的外边距
     * @param shufangGridList 所有的格子数据
     */
    public void setTiShiParams(int rowCnt, int colCnt, int GridSize, int GridMargin, List<SfGridBean> shufangGridList) {
        // Invalid input returns before reset, so any outlines already shown stay in place.
        if (rowCnt <= 0 || colCnt <= 0 || shufangGridList == null) {
            return;
        }
        reset();
        //根据piece id 拆分出小矩形块
        Map<Integer, List<SfGridBean>> gridBeans = new HashMap<>();
        for (SfGridBean shufangGridBean : shufangGridList) {
            int piece_id = shufangGridBean.getPiece_id();
            if (!gridBeans.containsKey(piece_id)) {
                ArrayList<SfGridBean> beans = new ArrayList<>();
                beans.add(shufangGridBean);
                gridBeans.put(piece_id, beans);
            } else {
                gridBeans.get(piece_id).add(shufangGridBean);
            }
        }
        //绘制矩形块
        for (Integer integer : gridBeans.keySet()) {
            List<SfGridBean> shufangGridBeans = gridBeans.get(integer);
            int left = 0, top = 0, right = 0, bottom = 0;
            for (int i = 0; i < shufangGridBeans.size(); i++) {
                SfGridBean shufangGridBean = shufangGridBeans.get(i);
                int gridBeanRow = shufangGridBean.getRowIndex();
                int gridBeanCol = shufangGridBean.getCowIndex();
                // The first cell seeds all four edges and later cells only widen them, giving the
                // bounding box in row and column indices.
                if (i == 0) {
                    left = gridBeanCol;
                    right = gridBeanCol;
                    top = gridBeanRow;
                    bottom = gridBeanRow;
                } else {
                    if (left > gridBeanCol) {
                        left = gridBeanCol;
                    }
                    if (right < gridBeanCol) {
                        right = gridBeanCol;
                    }
                    if (top > gridBeanRow) {
                        top = gridBeanRow;
                    }
                    if (bottom < gridBeanRow) {
                        bottom = gridBeanRow;
                    }
                }
            }
            View view = getViewFromPool();
            // Each cell step is size plus margin, and the last margin is dropped. With size 80 and
            // margin 8, a piece covering columns 1-2 of row 0 gets width 88 * 2 - 8 = 168, height
            // 88 - 8 = 80, left margin 88 and top margin 0, relative to this view.
            LayoutParams layoutParams = new LayoutParams((GridSize + GridMargin) * (right - left + 1) - GridMargin, (GridSize + GridMargin) * (bottom - top + 1) - GridMargin);
            layoutParams.topMargin = (GridSize + GridMargin) * top;
            layoutParams.leftMargin = (GridSize + GridMargin) * left;
            addView(view, layoutParams);
            mListLevelTishiViews.add(view);
        }
    }

    //移除当前矩形视图并放回复用池
    private void reset() {
        // Views are detached before going back to the pool, so a pooled view has no parent when
        // reused.
        for (View view : mListLevelTishiViews) {
            removeView(view);
            mListAllRectsPool.add(view);
        }
        mListLevelTishiViews.clear();
    }

    //获取一个 View
    private View getViewFromPool() {
        View view;
        if (mListAllRectsPool.size() > 0) {
            view = mListAllRectsPool.get(0);
            mListAllRectsPool.remove(view);
        } else {
            view = new View(getContext());
        }
        // A view that still has a parent is removed from it first, since addView rejects a view
        // that already has a parent.
        ViewParent viewParent = view.getParent();
        if (viewParent != null) {
            ((ViewGroup) viewParent).removeView(view);
        }
        // A fresh background is built for every view taken, with a 2 dp stroke and 5 dp corners
        // scaled by ScreenUtils.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setStroke(ScreenUtils.getFitScreenSizeDp2Px(getContext(), 2.0F), Color.parseColor("#5c5c5c"));
        drawable.setCornerRadius(ScreenUtils.getFitScreenSizeDp2Px(getContext(), 5.0F));
        view.setBackground(drawable);
        return view;
    }

}
