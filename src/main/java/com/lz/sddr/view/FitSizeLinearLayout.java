/*
 * LinearLayout that fits its xml padding in the constructor and its first layout params in
 * setLayoutParams, using the shared FitSizeView helpers.
 */
package com.lz.sddr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * LinearLayout whose xml sizes are fitted to the screen (see FitSizeView).
 */
public class FitSizeLinearLayout extends LinearLayout {
    private boolean mFitParams;

    public FitSizeLinearLayout(Context context) {
        this(context, null);
    }

    public FitSizeLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitSizeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mFitParams = FitSizeView.fitPadding(this, attrs);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The returned flag is false after the first fit, so layout params set later from code are
        // not scaled again.
        mFitParams = FitSizeView.fitParams(this, params, mFitParams);
        super.setLayoutParams(params);
    }
}
