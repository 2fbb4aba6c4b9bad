/*
 * Draws the decoration of a horizontal row of tab views: a full-width bottom border, a colored
 * selection indicator under the current tab, and vertical dividers between neighbouring tabs. The
 * owner feeds scroll state through onViewPagerPageChanged and colors through the setters. Each
 * setter only stores its value and calls invalidate, so onDraw repaints everything from stored
 * state. Colors come from a caller-supplied TabColorizer when one is set, otherwise from the
 * built-in SimpleTabColorizer. When a tab is a TextView, the indicator is narrowed to the text
 * width, and it slides and blends its color towards the next tab as the offset grows.
 */
package com.lz.sddr.utils.SlidingTabIndicatorUtil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SlidingTabStrip extends LinearLayout {

    private static final int DEFAULT_BOTTOM_BORDER_THICKNESS_DIPS = 2;
    private static final byte DEFAULT_BOTTOM_BORDER_COLOR_ALPHA = 0x26;

    private static final float DEFAULT_DIVIDER_HEIGHT = 0.5f;
    private static final int DEFAULT_DIVIDER_THICKNESS_DIPS = 1;
    private static final byte DEFAULT_DIVIDER_COLOR_ALPHA = 0x20;

    private static final int SELECTED_INDICATOR_THICKNESS_DIPS = 8;
    private static final int DEFAULT_SELECTED_INDICATOR_COLOR = 0xFF33B5E5;


    private final Paint mBottomBorderPaint;
    private final Paint mSelectedIndicatorPaint;
    private final Paint mDividerPaint;
    private final SimpleTabColorizer mDefaultTabColorizer;
    private int mDefaultBottomBorderColor;
    /**
     * Negative values mean "not set yet". The constructor replaces the thicknesses and the divider
     * height with density-based defaults, and onDraw fills in the divider width on the first draw.
     */
    private int mSelectedIndicatorThickness = -1;
    private int mBottomBorderThickness = -1;
    private float mDividerHeight = -1;
    private int mDividerWidth = -1;

    /**
     * Index of the tab the indicator starts from, paired with the fraction (0 to 1) of the way
     * towards the next tab; both are set only by onViewPagerPageChanged.
     */
    private int mSelectedPosition;
    private float mSelectionOffset;

    private SlidingTabLayout.TabColorizer mCustomTabColorizer;

    SlidingTabStrip(Context context) {
        this(context, null);
    }

    SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup is flagged to skip onDraw by default, and clearing the flag is what lets the
        // indicator, border and dividers be painted.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;


        // Resolves the theme's foreground color. The bottom border and the default dividers reuse
        // its RGB with a low alpha, so they follow the theme.
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground,
                outValue, true);

        final int themeForegroundColor = outValue.data;
        mDefaultBottomBorderColor =
                setColorAlpha(themeForegroundColor,
                        DEFAULT_BOTTOM_BORDER_COLOR_ALPHA);
        mDefaultTabColorizer = new SimpleTabColorizer();
        mDefaultTabColorizer.setIndicatorColors(DEFAULT_SELECTED_INDICATOR_COLOR);
        mDefaultTabColorizer.setDividerColors(setColorAlpha(themeForegroundColor,
                DEFAULT_DIVIDER_COLOR_ALPHA));

        if (mBottomBorderThickness < 0) {
            // Converts dp to pixels with truncation; for example, 2 dp at density 3.0 gives 6 px.
            mBottomBorderThickness = (int) (DEFAULT_BOTTOM_BORDER_THICKNESS_DIPS * density);
        }
        mBottomBorderPaint = new Paint();
        mBottomBorderPaint.setColor(mDefaultBottomBorderColor);


        if (mSelectedIndicatorThickness < 0) {
            mSelectedIndicatorThickness = (int) (SELECTED_INDICATOR_THICKNESS_DIPS * density);
        }

        mSelectedIndicatorPaint = new Paint();

        if (mDividerHeight < 0) {
            // mDividerHeight is a fraction of the strip height, not pixels, so 0.5 draws dividers
            // half as tall as the strip.
            mDividerHeight = DEFAULT_DIVIDER_HEIGHT;
        }
        mDividerPaint = new Paint();

    }

    void setSelectedIndicatorHeight(int height) {
        mSelectedIndicatorThickness = height;
        invalidate();
    }

    void setBottomBorder(int color, int height) {
        mDefaultBottomBorderColor = color;
        mBottomBorderPaint.setColor(color);
        mBottomBorderThickness = height;
        invalidate();
    }

    /**
     * dividerHeightScale is a fraction of the strip height and is clamped to 0..1 in onDraw;
     * dividerWidth is the stroke width in pixels.
     */
    void setDividerHeightScale(float dividerHeightScale, int dividerWidth) {
        mDividerHeight = dividerHeightScale;
        mDividerWidth = dividerWidth;
        invalidate();
    }

    void setCustomTabColorizer(SlidingTabLayout.TabColorizer customTabColorizer) {
        mCustomTabColorizer = customTabColorizer;
        invalidate();
    }

    /**
     * Passing explicit colors drops any custom colorizer, so the default colorizer now holding
     * these colors is used again; setCustomTabColorizer switches back.
     */
    void setSelectedIndicatorColors(int... colors) {
        mCustomTabColorizer = null;
        mDefaultTabColorizer.setIndicatorColors(colors);
        invalidate();
    }

    void setDividerColors(int... colors) {
        mCustomTabColorizer = null;
        mDefaultTabColorizer.setDividerColors(colors);
        invalidate();
    }

    /**
     * position is the left-hand page and positionOffset the fraction scrolled towards the next
     * page; the strip only stores them and redraws.
     */
    void onViewPagerPageChanged(int position, float positionOffset) {
        mSelectedPosition = position;
        mSelectionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        // Clamps the fraction to 0..1 before scaling; a fraction of 0.5 on a 48 px strip gives 24
        // px.
        final float dividerHeightPx = Math.min(Math.max(0f, mDividerHeight), 1f)
                * height;
        final SlidingTabLayout.TabColorizer tabColorizer = mCustomTabColorizer != null ?
                mCustomTabColorizer : mDefaultTabColorizer;


        // The width is resolved lazily here because setDividerHeightScale may already have set it;
        // otherwise 1 dp in pixels is stored and reused on later draws.
        if (mDividerWidth < 0) {
            float density = getResources().getDisplayMetrics().density;
            mDividerWidth = (int) (DEFAULT_DIVIDER_THICKNESS_DIPS * density);
        }
        mDividerPaint.setStrokeWidth(mDividerWidth);


        if (childCount > 0) {
            // mSelectedPosition must be a valid child index, because getChildAt returns null past
            // the end.
            View selectedTitle = getChildAt(mSelectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = tabColorizer.getIndicatorColor(mSelectedPosition);

            // For text tabs the indicator spans only the first line of text. A 200 px tab with 120
            // px of text is inset by (200 - 120) / 2 = 40 px on each side.
            if (TextView.class.isInstance(selectedTitle)) {
                final TextView tabTitleView = (TextView) selectedTitle;
                float textSize = tabTitleView.getLayout().getLineWidth(0);
                left = (int) (left + (selectedTitle.getWidth() - textSize) / 2);
                right = (int) (right - (selectedTitle.getWidth() - textSize) / 2);
            }

            // Applies only while scrolling and only when a next tab exists; on the last tab a
            // positive offset is ignored.
            if (mSelectionOffset > 0f && mSelectedPosition < (getChildCount() - 1)) {
                int nextColor = tabColorizer.getIndicatorColor(mSelectedPosition + 1);
                if (color != nextColor) {
                    // nextColor is given weight mSelectionOffset, so the color moves from the
                    // current tab's color at offset 0 to the next tab's color at 1.
                    color = blendColors(nextColor, color, mSelectionOffset);
                }
                // Draw the selection partway between the tabs
                View nextTitle = getChildAt(mSelectedPosition + 1);
                if (TextView.class.isInstance(nextTitle)) {
                    final TextView tabTitleView = (TextView) nextTitle;
                    float textSize = tabTitleView.getLayout().getLineWidth(0);

                    // Linearly interpolates each edge towards the next tab's text-trimmed edge;
                    // with offset 0.5, a left of 100 and a target of 300 give 200.
                    left = (int) (mSelectionOffset * (nextTitle.getLeft() + (nextTitle.getWidth() - textSize) / 2) +
                            (1.0f - mSelectionOffset) * left);
                    right = (int) (mSelectionOffset * (nextTitle.getRight() - (nextTitle.getWidth() - textSize) / 2) +
                            (1.0f - mSelectionOffset) * right);
                } else {
                    left = (int) (mSelectionOffset * nextTitle.getLeft() +
                            (1.0f - mSelectionOffset) * left);
                    right = (int) (mSelectionOffset * nextTitle.getRight() +
                            (1.0f - mSelectionOffset) * right);
                }
            }

            mSelectedIndicatorPaint.setColor(color);

            canvas.drawRect(left, height - mSelectedIndicatorThickness, right,
                    height, mSelectedIndicatorPaint);
        }

        // Drawn after the indicator, so where the two overlap the border paints over the
        // indicator's bottom rows.
        canvas.drawRect(0, height - mBottomBorderThickness, getWidth(), height, mBottomBorderPaint);

        // Centres each divider vertically; a 48 px strip with 24 px dividers gives a top of 12.
        int separatorTop = (height - (int) dividerHeightPx) / 2;
        // Draws one divider at the right edge of every tab except the last, colored by that tab's
        // index.
        for (int i = 0; i < childCount - 1; i++) {
            View child = getChildAt(i);
            mDividerPaint.setColor(tabColorizer.getDividerColor(i));
            canvas.drawLine(child.getRight(), separatorTop, child.getRight(),
                    separatorTop + (int) dividerHeightPx, mDividerPaint);
        }
    }

    private static int setColorAlpha(int color, byte alpha) {
        // Keeps the RGB of color and swaps in the given alpha.
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Takes a weighted average of each channel and returns an opaque color. With ratio 0.25, reds
     * of 200 and 100 give 0.25*200 + 0.75*100 = 125.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }

    /**
     * Cycles through fixed color arrays by position modulo length, so with two colors position 3
     * maps to index 1. An empty array makes the modulo throw ArithmeticException, so at least one
     * color must be set.
     */
    private static class SimpleTabColorizer implements SlidingTabLayout.TabColorizer {
        private int[] mIndicatorColors;
        private int[] mDividerColors;

        @Override
        public final int getIndicatorColor(int position) {
            return mIndicatorColors[position % mIndicatorColors.length];
        }

        @Override
        public final int getDividerColor(int position) {
            return mDividerColors[position % mDividerColors.length];
        }

        void setIndicatorColors(int... colors) {
            mIndicatorColors = colors;
        }

        void setDividerColors(int... colors) {
            mDividerColors = colors;
        }
    }
}
