/*
 * TextView that fits its xml padding, its layout params and, when inflated from xml, its text
 * size, using the FitSizeView helpers.
 */
package com.lz.sddr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * TextView whose xml sizes and text size are fitted to the screen (see FitSizeView).
 */
public class FitSizeTextView extends TextView {
    private boolean mFitParams;

    public FitSizeTextView(Context context) {
        this(context, null);
    }

    public FitSizeTextView(Context context, AttributeSet attrs) {
        // Passing textViewStyle keeps the theme's default text appearance, which a default style
        // of 0 would drop.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FitSizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mFitParams = FitSizeView.fitPadding(this, attrs);
        if (mFitParams) {
            // The text size is fitted only when attrs were given; getTextSize returns pixels,
            // which is what fit expects.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, FitSizeView.fit(this, getTextSize()));
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        mFitParams = FitSizeView.fitParams(this, params, mFitParams);
        super.setLayoutParams(params);
    }
}
