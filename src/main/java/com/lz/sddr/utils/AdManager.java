/*
 * Plays a rewarded video ad through AdPlayUtil and relays its show, success and failure events to
 * the caller's listener. On success it also reports the ad to GameActionUpLoadUtil under the given
 * scene string. The singleton holds no state; every call builds a fresh wrapping listener.
 */
package com.lz.sddr.utils;

import android.app.Activity;
import android.content.Context;

import com.lz.lzadutis.bean.AdErrorBean;
import com.lz.lzadutis.bean.AdShowBean;
import com.lz.lzadutis.bean.AdSuccessBean;
import com.lz.lzadutis.utils.AdUtils.AdPlayUtil;
import com.lz.sddr.utils.HTTPUtils.GameActionUpLoadUtil;

/**
 * 激励视频：经广告库播放，成功后按场景上报
 */
public class AdManager {
    private static AdManager instance;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void playJlAd(final Context context, final String scene, final AdPlayUtil.AdPlayStatus status) {
        // A context that is not an Activity falls back to the top Activity tracked by AppManager.
        // If none is tracked, the call returns silently and no callback ever fires.
        Activity activity = context instanceof Activity ? (Activity) context : AppManager.getInstance().getTopActivity();
        if (activity == null) {
            return;
        }
        AdPlayUtil.getInstance(activity).playJlAd(activity, new AdPlayUtil.AdPlayStatus() {
            @Override
            public void playShow(AdShowBean adShowBean) {
                if (status != null) {
                    status.playShow(adShowBean);
                }
            }

            @Override
            public void playSuccess(AdSuccessBean adSuccessBean) {
                // The report is sent before the caller's callback. It is skipped when the success
                // bean is null, while the callback still runs with that null.
                if (adSuccessBean != null) {
                    GameActionUpLoadUtil.submitAdAction(context, scene, adSuccessBean.getType(), adSuccessBean.getCodeid(), adSuccessBean.getClickCnt());
                }
                if (status != null) {
                    status.playSuccess(adSuccessBean);
                }
            }

            @Override
            public void playFailed(AdErrorBean adErrorBean) {
                if (status != null) {
                    status.playFailed(adErrorBean);
                }
            }
        });
    }
}
