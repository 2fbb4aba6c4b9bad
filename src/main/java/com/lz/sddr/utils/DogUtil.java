/*
 * Starts a one-shot timeout on the main thread as soon as a DogUtil is constructed. When the delay
 * (in milliseconds) passes, the flag read by checkTimeout is set and the callback runs. cancelDog
 * only prevents this if it is called before the delay passes.
 */
package com.lz.sddr.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * describe：创建个定时器达到超时回调的方法
 */
public class DogUtil {
    /**
     * Starts false and becomes true only after the runnable fires. Cancelling never resets it.
     */
    private boolean mBoolenHasTimeOut;
    private Handler mHandler;
    private Runnable runnable;

    /**
     * 初始化定时器
     */
    public DogUtil(int time, final IOnTimeout onTimeout) {
        runnable = new Runnable() {
            @Override
            public void run() {
                mBoolenHasTimeOut = true;
                if (onTimeout != null) {
                    onTimeout.onTimeOut();
                }
            }
        };
        mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(runnable, time);
    }

    /**
     * 检查是否已经超时
     */
    public boolean checkTimeout() {
        return mBoolenHasTimeOut;
    }

    /**
     * 取消定时器
     */
    public void cancelDog() {
        // Removing the runnable stops a pending timeout. After it has fired, this has no effect.
        if (mHandler != null && runnable != null ) {
            mHandler.removeCallbacks(runnable);
        }
    }
    public interface IOnTimeout{
        void onTimeOut();
    }
}
