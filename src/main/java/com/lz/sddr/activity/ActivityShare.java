/*
 * Shows a generic share sheet whose only action copies the text from the "shareInfo" intent extra
 * to the clipboard. The extra is URL-decoded once in onCreate, or replaced by an empty string when
 * it is missing, and every click waits for the entry animation to end and passes the AntiShake
 * check. After a copy, a notice is shown and hidden 2500 ms later through the main-thread handler,
 * whose pending posts finish clears.
 */
package com.lz.sddr.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.sddr.R;
import com.lz.sddr.interfac.CustClickListener;
import com.lz.sddr.utils.AppManager;
import com.lz.sddr.utils.ScreenUtils;
import com.lz.sddr.utils.ShakeUtils.AntiShake;
import com.lz.sddr.utils.StatusBarUtil.StatusBarUtils;

import java.net.URLDecoder;

/********************************************************************************************************
 * 分享
 ********************************************************************************************************/
public class ActivityShare extends Activity {

    private AntiShake mAntiShake;//防抖
    /**
     * False until the slide-in on fl_share ends; onPageViewClick ignores clicks while it is false.
     */
    private boolean mBooleanCanClick;
    /**
     * Created with the field, so the copy notice can post its delayed hide without a null check.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private LinearLayout mLinearDes;

    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };

    /**
     * Decoded share text; it is never null after onCreate.
     */
    private String mStringShareInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_share);
        mAntiShake = new AntiShake();
        FrameLayout flShare = findViewById(R.id.fl_share);
        Animation animPageIn = AnimationUtils.loadAnimation(this, R.anim.activity_bottom_in);
        animPageIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mBooleanCanClick = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        flShare.startAnimation(animPageIn);

        // A missing or empty extra leaves an empty string, so copying puts an empty clip rather
        // than a null one.
        mStringShareInfo = getIntent().getStringExtra("shareInfo");
        if(TextUtils.isEmpty(mStringShareInfo)){
            mStringShareInfo = "";
        }else{
            mStringShareInfo = URLDecoder.decode(mStringShareInfo);
        }

        ImageView imageClose = findViewById(R.id.iv_close);
        LinearLayout linearLayoutPage = findViewById(R.id.ll_page);
        imageClose.setOnClickListener(mClickListener);
        linearLayoutPage.setOnClickListener(mClickListener);
        mLinearDes = findViewById(R.id.ll_success_des);
        LinearLayout linearLayoutCopy = findViewById(R.id.ll_copy);
        linearLayoutCopy.setOnClickListener(mClickListener);
        TextView textAppName = findViewById(R.id.tv_share_appname);
        // The title is a fixed prefix joined with the app_name string resource.
        textAppName.setText("分享" + getResources().getString(R.string.app_name));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Full-screen mode and the translucent status bar are reapplied on every resume rather
        // than only once in onCreate.
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
    }

    /**
     * Mirrors ActivityMrtzShare.finish: it unregisters from AppManager, plays bottom_silent on
     * exit and cancels any pending notice hide.
     */
    @Override
    public void finish() {
        try {
            AppManager.getInstance().removeActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finish();
        overridePendingTransition(R.anim.bottom_silent, 0);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private void onPageViewClick(View view) {
        if (!mBooleanCanClick) {
            return;
        }
        if (mAntiShake.check(view)) {
            return;
        }
        // iv_close and ll_page share the finish case; ll_copy is the only other handled id.
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.ll_page: {
                finish();
            }
            break;
            case R.id.ll_copy: {
                try {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    if (cm != null) {
                        ClipData clipData = ClipData.newPlainText(null, mStringShareInfo);
                        cm.setPrimaryClip(clipData);
                        if (cm.hasPrimaryClip()) {
                            ClipData primaryClip = cm.getPrimaryClip();
                            ClipData.Item item = primaryClip.getItemAt(0);
                            item.getText();
                        }
                    }
                    // Cancels a pending hide so each copy restarts the full 2500 ms notice after a
                    // 50 ms grid_in animation.
                    if (mHandler != null) {
                        mHandler.removeCallbacksAndMessages(null);
                    }
                    mLinearDes.clearAnimation();
                    mLinearDes.setVisibility(View.VISIBLE);
                    Animation animGrid = AnimationUtils.loadAnimation(this, R.anim.grid_in);
                    animGrid.setDuration(50);
                    mLinearDes.startAnimation(animGrid);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mLinearDes != null) {
                                mLinearDes.setVisibility(View.INVISIBLE);
                            }
                        }
                    }, 2500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
