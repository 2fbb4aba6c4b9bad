/*
 * Static helpers for view trees. They detach a view from its parent, list a group's direct
 * children (optionally only one exact class), give a group's center and bounds in its parent's
 * coordinates, and set a dp-sized stroked background. None of them look below direct children.
 */
package com.lz.sddr.utils;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 视图工具类
 */
public class ViewUtil {

    /**
     * The parent must be a ViewGroup for the cast to succeed. A window's root view, whose parent
     * is not a ViewGroup, would throw here.
     */
    public static void removeFromParent(ViewGroup v) {
        if (v.getParent() == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) v.getParent();
        if (parent != null) {
            parent.removeView(v);
        }
    }

    public static void removeFromParent(View v) {
        if (v.getParent() == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) v.getParent();
        if (parent != null) {
            parent.removeView(v);
        }
    }

    /**
     * Returns direct children only, in index order, as a raw List.
     */
    public static List getAllChildren(ViewGroup vp) {
        List<View> allchildren = new ArrayList<>();
        for (int i = 0; i < vp.getChildCount(); i++) {
            allchildren.add(vp.getChildAt(i));
        }
        return allchildren;
    }

    public static List<View> getAllChildren(ViewGroup vp, Class viewClass) {
        List<View> allchildren = new ArrayList<>();
        for (int i = 0; i < vp.getChildCount(); i++) {
            View childAt = vp.getChildAt(i);
            // Compares exact classes, so subclasses are excluded. For example, asking for
            // TextView.class skips a Button.
            if (childAt.getClass().equals(viewClass)) {
                allchildren.add(childAt);
            }
        }
        return allchildren;
    }

    public static Point getFrameCenter(ViewGroup viewGroup) {
        Point point = new Point();
        // Example: left 100 and width 51 give 100 + 25.5 = 125.5, truncated to 125. Before layout,
        // every value is 0, so the point is (0, 0).
        point.x = (int) (viewGroup.getLeft() + viewGroup.getWidth() / 2.0);
        point.y = (int) (viewGroup.getTop() + viewGroup.getHeight() / 2.0);
        return point;
    }

    public static Rect getFrameRect(ViewGroup viewGroup) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewGroup.getLayoutParams();
        // The bounds are in the parent's coordinates. right equals left + width, which is the same
        // as getRight().
        Rect rect = new Rect(viewGroup.getLeft(), viewGroup.getTop(), viewGroup.getLeft() + viewGroup.getWidth(), viewGroup.getTop() + viewGroup.getHeight());
        return rect;
    }

    /**
     * 设置边框
     */
    public static void setStroke(ViewGroup viewGroup, int strokeDp, int strokeColor) {
        // A fresh drawable replaces any existing background. No fill color is set, so only the
        // stroke is drawn.
        GradientDrawable drawable = new GradientDrawable();
        // The width given in dp is converted to pixels by ScreenUtils before it is applied.
        int strokePx = ScreenUtils.getFitScreenSizeDp2Px(viewGroup.getContext(), strokeDp);
        drawable.setStroke(strokePx, strokeColor);
        viewGroup.setBackground(drawable);
    }

}
