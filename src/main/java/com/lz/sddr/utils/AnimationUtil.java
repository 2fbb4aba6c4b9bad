/*
 * Shows a short-lived red "-1" label over a view. A new TextView is placed in a RelativeLayout at
 * the target's position, animated downward until fully transparent, and removed from the layout
 * when the animation ends.
 */
package com.lz.sddr.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AnimationUtil {

    /**
     * 在 target 处飘出一个 "-1"，向下移动并淡出（次数减少的效果）
     */
    public static void cutDownAnimation(Context context, final RelativeLayout root, View target) {
        if (context == null || root == null || target == null) {
            return;
        }
        int[] rootLoc = new int[2];
        int[] targetLoc = new int[2];
        root.getLocationInWindow(rootLoc);
        target.getLocationInWindow(targetLoc);
        final TextView tv = new TextView(context);
        tv.setText("-1");
        tv.setTextColor(Color.parseColor("#ff4d4f"));
        tv.setTextSize(16);
        tv.getPaint().setFakeBoldText(true);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Both positions are window coordinates, so subtracting the root's gives the offset inside
        // root. Example: a target at x 300 with width 100 and a root at x 20 gives leftMargin 330,
        // the label's left edge at the target's centre.
        lp.leftMargin = targetLoc[0] - rootLoc[0] + target.getWidth() / 2;
        lp.topMargin = targetLoc[1] - rootLoc[1];
        root.addView(tv, lp);
        tv.animate().translationY(ScreenUtils.dp2px(context, 30)).alpha(0f).setDuration(800)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        root.removeView(tv);
                    }
                }).start();
    }
}
