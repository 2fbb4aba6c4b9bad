/*
 * Rearranges the children declared in XML into a grid once inflation finishes. The column count
 * and the column and row spacing come from the GridsFrameLayout styleable, and the spacing is
 * scaled through ScreenUtils. layoutChilds collects every child into the list returned by
 * getChilds, removes them, and re-adds them into horizontal rows of columnCnt equal-weight cells.
 * Spacer views separate the columns, and empty weighted views pad the last row.
 */
package com.lz.sddr.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lz.sddr.R;
import com.lz.sddr.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class GridsLayout extends FitSizeLinearLayout {
    private List<View> childs = new ArrayList<>();
    private int columnCnt;
    private float columnSpace;
    private float rowSpace;
    private int mWidth;

    public GridsLayout(Context context) {
        this(context, null);
    }

    public GridsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.GridsFrameLayout);
        // Styleable indices 0, 1 and 2 are read as column count (default 1), column space and row
        // space (default 0).
        columnCnt = array.getInt(0, 1);
        columnSpace = array.getDimension(1, 0);
        rowSpace = array.getDimension(2, 0);
        array.recycle();
        columnSpace = ScreenUtils.getFitScreenSizePx2Px(context, columnSpace);
        rowSpace = ScreenUtils.getFitScreenSizePx2Px(context, rowSpace);
    }

    public List<View> getChilds() {
        return childs;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        layoutChilds();
    }

    /**
     * Runs from onFinishInflate and appends to childs without clearing it.
     */
    public void layoutChilds() {
        int count = getChildCount();
        View view;
        for (int i = 0; i < count; i++) {
            view = getChildAt(i);
            childs.add(view);
        }
        removeAllViews();
        ArrayList<LinearLayout> rows = new ArrayList<>();

        // Rounds the row count up. For example, 7 children in 3 columns give coly 1 and rowCnt 2 +
        // 1 = 3.
        int coly = count % columnCnt;
        int rowCnt = count / columnCnt;
        if (coly > 0) {
            rowCnt++;
        }

        int rowIndex;
        for (rowIndex = 0; rowIndex < rowCnt; ++rowIndex) {
            LinearLayout rowLayout = new FitSizeLinearLayout(getContext());
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            LayoutParams layoutParams;
            layoutParams = new LayoutParams(-1, -2);
            if (rowIndex > 0) {
                // Only rows after the first get a top margin, so the gap appears between rows, not
                // above the grid.
                layoutParams.topMargin = (int) rowSpace;
            }
            this.addView(rowLayout, layoutParams);
            rows.add(rowLayout);
            for (int rolIndex = 0; rolIndex < columnCnt; ++rolIndex) {
                if (rolIndex > 0) {
                    // The spacer is columnSpace wide and 100 px high, placed only between cells.
                    rowLayout.addView(new FitSizeView(getContext()), (int) columnSpace, 100);
                }

                int childIndex = rowIndex * columnCnt + rolIndex;
                if (childIndex < count) {
                    view = childs.get(childIndex);
                    // The child's existing LinearLayout params are reused, with width 0 and weight
                    // 1 so every cell gets an equal share of the row.
                    layoutParams = (LayoutParams) view.getLayoutParams();
                    layoutParams.width = 0;
                    layoutParams.weight = 1.0F;
                    rowLayout.addView(view, layoutParams);
                } else {
                    // Filler keeps partial rows aligned: in the 7-child example, row 3 holds child
                    // 6 plus two empty cells.
                    view = new FitSizeView(getContext());
                    layoutParams = new LayoutParams(0, 100);
                    layoutParams.weight = 1;
                    rowLayout.addView(view, layoutParams);

                }
            }
        }
    }
}
