/*
 * FrameLayout that fits its xml padding at construction and its first layout params when they
 * arrive, using FitSizeView's helpers; mFitParams carries the pending state between those two
 * steps. Stroke, corner and color calls share one GradientDrawable that is created lazily.
 */
package com.lz.sddr.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * FrameLayout whose xml sizes are fitted to the screen (see FitSizeView). Its background can carry
 * a stroke and round corners; setBackgroundColor keeps both.
 */
public class FitSizeFrameLayout extends FrameLayout {
    /**
     * True after inflation until the first layout params have been fitted; stays false for views
     * built in code.
     */
    private boolean mFitParams;
    private GradientDrawable mBg;

    public FitSizeFrameLayout(Context context) {
        this(context, null);
    }

    public FitSizeFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitSizeFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mFitParams = FitSizeView.fitPadding(this, attrs);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        mFitParams = FitSizeView.fitParams(this, params, mFitParams);
        super.setLayoutParams(params);
    }

    private GradientDrawable bg() {
        if (mBg == null) {
            mBg = new GradientDrawable();
            // Copies an existing plain color background, so adding a stroke or corners later does
            // not lose that color.
            if (getBackground() instanceof ColorDrawable) {
                mBg.setColor(((ColorDrawable) getBackground()).getColor());
            }
            setBackground(mBg);
        }
        return mBg;
    }

    public void setStroke(int width, int color) {
        bg().setStroke(width, color);
    }

    public void setCornerRadius(int radius) {
        bg().setCornerRadius(radius);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Sets the color on the shared GradientDrawable instead of replacing the background, which
        // would drop the stroke and corners.
        bg().setColor(color);
    }
}
