/*
 * Provides screen metrics and scaling against a 375 by 667 dp design. getFitScreenSizeDp2Px maps a
 * design dp value to pixels by screen width alone. getFitScreenSizePx2Px takes pixels already
 * multiplied by density, which is what the FitSize views pass in. fitScreen scales a whole view
 * tree once by the smaller of the width and height ratios, so calling it twice on the same tree
 * scales it twice.
 */
package com.lz.sddr.utils;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 屏幕尺寸与适配：设计稿宽 375dp，高 667dp
 */
public class ScreenUtils {
    private static final float DESIGN_WIDTH = 375f;
    private static final float DESIGN_HEIGHT = 667f;

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncation rounds positive values to the nearest pixel.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 设计稿上的 dp 值换算为当前屏幕的 px（按屏宽等比）
     */
    public static int getFitScreenSizeDp2Px(Context context, float dp) {
        // Example: on a 1080 px wide screen, 375 design dp gives 1080 px, and 10 dp gives 29 (28.8
        // plus 0.5, truncated).
        return (int) (dp * getScreenWidth(context) / DESIGN_WIDTH + 0.5f);
    }

    /**
     * 按密度算出的 px 再按屏宽与设计宽（375dp）的比例缩放
     */
    public static int getFitScreenSizePx2Px(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        // Example: at density 3 on a 1080 px screen, a 30 px value (10 dp) gives 30*1080/1125 =
        // 28.8, so 29, the same as the dp version.
        return (int) (px * getScreenWidth(context) / (DESIGN_WIDTH * density) + 0.5f);
    }

    /**
     * 沉浸式：内容延伸到状态栏下，隐藏导航栏
     */
    public static void hideSystemUI(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * 把按设计稿（dp）写的布局整体按屏幕缩放：宽高、边距、内边距，fitText 时连同字号
     */
    public static void fitScreen(Context context, View root, int screenWidth, int screenHeight, boolean fitText) {
        if (root == null) {
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        // The smaller ratio keeps the design fully on screen; e.g. 1080x2340 at density 3 gives
        // min(0.96, 1.17) = 0.96.
        float scale = Math.min(screenWidth / (DESIGN_WIDTH * density), screenHeight / (DESIGN_HEIGHT * density));
        scaleView(root, scale, fitText);
    }

    private static void scaleView(View view, float scale, boolean fitText) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            // Only fixed sizes scale; MATCH_PARENT and WRAP_CONTENT are negative and stay as they
            // are.
            if (lp.width > 0) {
                lp.width = (int) (lp.width * scale + 0.5f);
            }
            if (lp.height > 0) {
                lp.height = (int) (lp.height * scale + 0.5f);
            }
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                // Margins and padding are truncated, not rounded like width and height.
                mlp.setMargins((int) (mlp.leftMargin * scale), (int) (mlp.topMargin * scale),
                        (int) (mlp.rightMargin * scale), (int) (mlp.bottomMargin * scale));
            }
            view.setLayoutParams(lp);
        }
        view.setPadding((int) (view.getPaddingLeft() * scale), (int) (view.getPaddingTop() * scale),
                (int) (view.getPaddingRight() * scale), (int) (view.getPaddingBottom() * scale));
        if (fitText && view instanceof TextView) {
            TextView tv = (TextView) view;
            // getTextSize is in pixels, so the new size is set in pixels too.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * scale);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Recurses into every child, so the whole subtree is scaled by the same factor.
                scaleView(group.getChildAt(i), scale, fitText);
            }
        }
    }
}
