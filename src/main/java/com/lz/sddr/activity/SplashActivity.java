/*
 * Shows a full-screen splash ad and closes itself once the ad ends or fails. onCreate hides the
 * system UI, sizes the ad area, and hands the container to AdPlayUtil.playKpAd. Both the success
 * and failure callbacks call hideSpalshAd, which plays a take-off animation on the splash layout;
 * when that animation ends or is cancelled, it clears the ad container and finishes. A successful
 * ad with a non-null bean is also reported as a kp2 action with its type, code id and click count.
 */
package com.lz.sddr.activity;

import android.animation.Animator;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.lz.lzadutis.bean.AdErrorBean;
import com.lz.lzadutis.bean.AdShowBean;
import com.lz.lzadutis.bean.AdSuccessBean;
import com.lz.lzadutis.utils.AdUtils.AdPlayUtil;
import com.lz.sddr.R;
import com.lz.sddr.utils.HTTPUtils.GameActionUpLoadUtil;
import com.lz.sddr.utils.ScreenUtils;
import com.lz.sddr.utils.StatusBarUtil.StatusBarUtils;

public class SplashActivity extends BaseActivity {

    private FrameLayout mFrameLayoutSplashAdContainer;
    private int mIntScreenWidth;
    private int mIntKpAdHeight;
    private LinearLayout mLinearSplash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this, true);

        mIntScreenWidth = ScreenUtils.getScreenWidth(this);//获取屏幕宽
        // 高度不减去底导高度
        mIntKpAdHeight = ScreenUtils.getScreenHeight(this) + StatusBarUtils.getStatusBarHeight(this);
        mFrameLayoutSplashAdContainer = (FrameLayout) findViewById(R.id.splash_container);
        mLinearSplash = (LinearLayout) findViewById(R.id.ll_splashad);

        AdPlayUtil.getInstance(this).playKpAd(this, mFrameLayoutSplashAdContainer, mIntScreenWidth, mIntKpAdHeight, new AdPlayUtil.AdPlayStatus() {
            @Override
            public void playShow(AdShowBean mAdShowBean) {

            }

            @Override
            public void playSuccess(AdSuccessBean successBean) {
                // The splash starts closing before the report is sent, so the upload does not
                // delay leaving the screen.
                hideSpalshAd();

                if (successBean != null) {
                    String codeid = successBean.getCodeid();
                    String type = successBean.getType();
                    int clickCnt = successBean.getClickCnt();
                    GameActionUpLoadUtil.submitAdAction(SplashActivity.this, "kp2", type, codeid, clickCnt);
                }
            }

            @Override
            public void playFailed(AdErrorBean failBean) {
                hideSpalshAd();
            }
        });
    }

    private void hideSpalshAd() {
        // The animation runs for 500 ms on mLinearSplash. Both the end and cancel paths clear the
        // container and finish, so a cancelled animation still closes the splash.
        YoYo.with(Techniques.TakingOff).duration(500).withListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mFrameLayoutSplashAdContainer != null) mFrameLayoutSplashAdContainer.removeAllViews();
                finish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (mFrameLayoutSplashAdContainer != null) mFrameLayoutSplashAdContainer.removeAllViews();
                finish();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).playOn(mLinearSplash);
    }

    @Override
    public void finish() {
        // Passing 0 for both enter and exit animations before super.finish removes the transition,
        // so the next screen appears without animation.
        overridePendingTransition(0, 0);
        super.finish();
    }

}
