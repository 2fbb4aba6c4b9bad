/*
 * Frame that turns touches into begin, moved and end callbacks. Each callback gets the down point
 * and the current point, with the current point clamped to the view's bounds. It consumes touches
 * only while an IOnTouch is set.
 */
package com.lz.sddr.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TouchView extends FrameLayout {

    private IOnTouch mOnTouch;

    public void setmOnTouch(IOnTouch mOnTouch) {
        this.mOnTouch = mOnTouch;
    }

    public TouchView(Context context) {
        this(context, null);
    }

    public TouchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private Point fromPoint;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener this returns false, so touches go to the views beneath. With a
        // listener, returning true on ACTION_DOWN is what makes the later MOVE and UP events
        // arrive here.
        if (mOnTouch != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The start point is stored unclamped and reused by every later callback of
                    // the gesture. It stays null until a DOWN is seen while a listener is set.
                    fromPoint = new Point((int) event.getX(), (int) event.getY());
                    mOnTouch.onTouchBegin(fromPoint);
                    break;
                case MotionEvent.ACTION_MOVE:
                    Point point = new Point((int) event.getX(), (int) event.getY());
                    // Clamps to 0..width and 0..height. In a 200 px wide view, x = -15 becomes 0
                    // and x = 230 becomes 200.
                    if (point.x < 0)
                        point.x = 0;
                    if (point.y < 0)
                        point.y = 0;
                    if (point.x > getWidth())
                        point.x = getWidth();
                    if (point.y > getHeight())
                        point.y = getHeight();
                    mOnTouch.onTouchMoved(fromPoint, point);

                    break;
                case MotionEvent.ACTION_UP:
                // Cancel is reported as an end, so the listener cannot tell the two apart.
                case MotionEvent.ACTION_CANCEL:
                    point = new Point((int) event.getX(), (int) event.getY());
                    if (point.x < 0)
                        point.x = 0;
                    if (point.y < 0)
                        point.y = 0;
                    if (point.x > getWidth())
                        point.x = getWidth();
                    if (point.y > getHeight())
                        point.y = getHeight();
                    mOnTouch.onTouchEnd(fromPoint, point);
                    break;
            }
            return true;
        }

        return false;
    }

    public interface IOnTouch {
        public void onTouchBegin(Point p);

        public void onTouchMoved(Point from, Point to);

        public void onTouchEnd(Point from, Point to);
    }
}
