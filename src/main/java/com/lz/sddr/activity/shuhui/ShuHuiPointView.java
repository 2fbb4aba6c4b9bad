/*
 * Draws a grid corner as a FrameLayout with a rounded background in a fixed color, and records an
 * id plus a rectangle the caller sets through setRect. getFrameCenter returns the middle of that
 * recorded rectangle, not of the view's laid-out bounds, and gives (0,0) until setRect has been
 * called.
 */
package com.lz.sddr.activity.shuhui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lz.sddr.utils.ScreenUtils;

public class ShuHuiPointView extends FrameLayout {
    //x，y，width，height 相当于view的位置和大小
    private int x, y, width, height;

    private int pid;

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setRect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public Point getFrameCenter() {
        Point point = new Point();
        // Halves in floating point and then truncates; e.g. x 10 and width 25 give 10 + 12.5 =
        // 22.5, stored as 22.
        point.x = (int) (x + width / 2.0);
        point.y = (int) (y + height / 2.0);
        return point;
    }

    public ShuHuiPointView(Context context) {
        this(context, null);
    }

    public ShuHuiPointView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShuHuiPointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        GradientDrawable drawable = new GradientDrawable();
        // The corner radius uses the same fitted 9 dp as a line's thickness in ShuHuiLineView.
        drawable.setCornerRadius(ScreenUtils.getFitScreenSizeDp2Px(context, 9));
        drawable.setColor(Color.parseColor("#b8812f"));
        setBackground(drawable);
    }


}
