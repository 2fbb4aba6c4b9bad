/*
 * A touch listener that counts ACTION_DOWN events and, after a fixed delay, reports them as a
 * single or double click.
 */
package com.lz.sddr.interfac;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * 控件双击监听
 */
public class OnDoubleClickListener implements View.OnTouchListener {
    private MyClickCallBack myClickCallBack;
    private Handler handler;
    private int clickCount = 0;
    /**
     * Delay in milliseconds; it is static, so every instance shares it.
     */
    private static int timeout = 200;

    public OnDoubleClickListener(MyClickCallBack myClickCallBack) {
        this.myClickCallBack = myClickCallBack;
        // The Handler binds to the looper of the constructing thread, so the listener must be
        // created on a thread that has one, such as the UI thread.
        handler = new Handler();
    }

    public interface MyClickCallBack {
        void oneClick();

        void doubleClick();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Each down posts its own delayed check. With two downs 120 ms apart, the first check
            // fires at 200 ms, sees count 2 and calls doubleClick, then clears the pending second
            // check and resets the count. Three quick downs give count 3, so neither callback
            // fires.
            clickCount++;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (clickCount == 1) {
                        myClickCallBack.oneClick();
                    } else if (clickCount == 2) {
                        myClickCallBack.doubleClick();
                    }
                    handler.removeCallbacksAndMessages(null);
                    clickCount = 0;
                }
            }, timeout);
        }
        // Returning false leaves the touch unconsumed, so the view's normal click handling still
        // runs.
        return false;
    }
}
