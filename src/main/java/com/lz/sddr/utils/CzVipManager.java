/*
 * Holds one shared CzVipManager that keeps the most recent payment-success callback and opens the
 * VIP screen from MainActivity. openCzVipPage stores the callback first, so getmOnPaySuccess
 * returns it even when no MainActivity was found to launch from.
 */
package com.lz.sddr.utils;

import android.app.Activity;
import android.content.Intent;

import com.lz.sddr.activity.MainActivity;
import com.lz.sddr.activity.Vip.CzVipActivity;
import com.lz.sddr.interfac.IOnPaySuccess;

/**
 * describe：开通VIP相关功能管理类
 */
public class CzVipManager {
    //单例相关
    private static CzVipManager instance;
    private CzVipManager() {}
    /**
     * Creates the instance lazily on first call and returns that same object afterwards.
     */
    public static CzVipManager getInstance() {
        if (instance == null) {
            instance = new CzVipManager();
        }
        return instance;
    }
    private IOnPaySuccess mOnPaySuccess;

    public IOnPaySuccess getmOnPaySuccess() {
        return mOnPaySuccess;
    }

    /**
     * A new call replaces any callback stored earlier. If AppManager has no MainActivity, nothing
     * is launched.
     */
    public void openCzVipPage(IOnPaySuccess onPaySuccess) {
        this.mOnPaySuccess = onPaySuccess;
        Activity activity = AppManager.getInstance().getActivity(MainActivity.class);
        if (activity != null) {
            MainActivity mainActivity = (MainActivity) activity;
            Intent intent = new Intent(mainActivity, CzVipActivity.class);
            mainActivity.startActivity(intent);
        }
    }
}
