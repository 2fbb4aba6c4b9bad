/*
 * Placeholder bar whose height is the status bar height plus a scaled layout height. Creating it
 * also switches the host Activity to hidden system UI and a translucent status bar, and applies
 * the status bar font colour option set to true.
 */
package com.lz.sddr.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lz.sddr.utils.ScreenUtils;
import com.lz.sddr.utils.StatusBarUtil.StatusBarUtils;

/**
 * 沉浸式状态栏占位用
 */
public class StatusBarHolderView extends LinearLayout {
    public StatusBarHolderView(Context context) {
        this(context, null);
    }

    public StatusBarHolderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusBarHolderView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The context must be an Activity, because the cast below throws for any other context
        // type.
        super(context, attrs, defStyleAttr);
        // 隐藏系统栏
        Activity activity = (Activity) context;
        ScreenUtils.hideSystemUI(activity);
        // 透明状态栏
        StatusBarUtils.setTranslucentStatusBar(activity);
        // 状态栏字体颜色
        StatusBarUtils.setStatusBarFontColor(activity, true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width comes straight from the spec. Height uses the spec size whatever its mode, so
        // wrap_content yields the parent's limit rather than the content size.
        int size = MeasureSpec.getSize(widthMeasureSpec);
        int value = MeasureSpec.getSize(heightMeasureSpec);
        // view高度设定为状态栏高度+适配后的设定高度
        setMeasuredDimension(size, StatusBarUtils.getStatusBarHeight(getContext()) + ScreenUtils.getFitScreenSizePx2Px(getContext(), value));
    }
}
