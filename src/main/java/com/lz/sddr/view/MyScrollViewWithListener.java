/*
 * A ScrollView that forwards its vertical scroll offset to one registered listener each time the
 * scroll position changes. Setting a listener replaces the previous one, and null stops the
 * callbacks.
 */
package com.lz.sddr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 带监听的scrollview
 */
public class MyScrollViewWithListener extends ScrollView {

    private int scrollY;
    private OnScrollListener onScrollListener;


    public MyScrollViewWithListener(Context context) {
        super(context);
    }
    public MyScrollViewWithListener(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public MyScrollViewWithListener( Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }




    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected int computeVerticalScrollRange() {
        int range = super.computeVerticalScrollRange();
        return range;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Reports getScrollY, the pixel offset from the top. A purely horizontal change still
        // triggers a call, with an unchanged value.
        scrollY = getScrollY();
        if (onScrollListener != null) {
            onScrollListener.onScroll(scrollY);
        }
    }
}
