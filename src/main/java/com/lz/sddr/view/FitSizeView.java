/*
 * Holds the static helpers every FitSize view uses, and is itself a plain fitted View.
 * Construction calls fitPadding, whose true result marks the layout params as pending. The first
 * later setLayoutParams call runs fitParams, which scales the params and clears the flag. fit
 * converts values through ScreenUtils.getFitScreenSizePx2Px.
 */
package com.lz.sddr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lz.sddr.utils.ScreenUtils;

/**
 * View whose sizes from layout xml (width, height, margins, padding) are design px, fitted once to
 * the screen by ScreenUtils.getFitScreenSizePx2Px. Sizes set from code are left as they are.
 */
public class FitSizeView extends View {
    private boolean mFitParams;

    public FitSizeView(Context context) {
        this(context, null);
    }

    public FitSizeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitSizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mFitParams = fitPadding(this, attrs);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        mFitParams = fitParams(this, params, mFitParams);
        super.setLayoutParams(params);
    }

    /** Fits the xml padding; returns whether the layout params are still to be fitted. */
    static boolean fitPadding(View v, AttributeSet attrs) {
        if (attrs == null) {
            // Views created in code have no attrs, so their padding is left alone, and the false
            // result means their layout params are never fitted.
            return false;
        }
        v.setPadding(fit(v, v.getPaddingLeft()), fit(v, v.getPaddingTop()),
                fit(v, v.getPaddingRight()), fit(v, v.getPaddingBottom()));
        return true;
    }

    /** Fits the first (xml) layout params; returns false once done. */
    static boolean fitParams(View v, ViewGroup.LayoutParams p, boolean pending) {
        // Returns the flag unchanged when nothing is pending or no params came, so a later
        // non-null call can still do the fit.
        if (!pending || p == null) {
            return pending;
        }
        // Zero sizes and the negative MATCH_PARENT and WRAP_CONTENT are skipped.
        if (p.width > 0) {
            p.width = fit(v, p.width);
        }
        if (p.height > 0) {
            p.height = fit(v, p.height);
        }
        if (p instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) p;
            // Relative start and end margins are fitted on their own, since setMargins covers only
            // the left and right fields.
            if (m.isMarginRelative()) {
                m.setMarginStart(fit(v, m.getMarginStart()));
                m.setMarginEnd(fit(v, m.getMarginEnd()));
            }
            m.setMargins(fit(v, m.leftMargin), fit(v, m.topMargin), fit(v, m.rightMargin), fit(v, m.bottomMargin));
        }
        return false;
    }

    static int fit(View v, float px) {
        // Zero stays zero without a screen lookup.
        return px == 0 ? 0 : ScreenUtils.getFitScreenSizePx2Px(v.getContext(), px);
    }
}
