/*
 * View whose height is forced to the status bar height whenever layout params are assigned.
 */
package com.lz.sddr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lz.sddr.utils.StatusBarUtil.StatusBarUtils;

/**
 * 沉浸式状态栏占位用
 */
public class StatusBarView extends View {
    public StatusBarView(Context context) {
        this(context, null);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Overrides whatever height the params carry, including match_parent or wrap_content. The
        // change is made on the passed object itself.
        params.height = StatusBarUtils.getStatusBarHeight(getContext());
        super.setLayoutParams(params);
    }
}
