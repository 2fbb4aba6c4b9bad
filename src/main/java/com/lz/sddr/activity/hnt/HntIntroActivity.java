/*
 * Shows the help screen opened from HntActivity's about button. It hides the system UI, sets a
 * translucent status bar with dark icons, adds an overscroll bounce to the scroll view and closes
 * when the back button is pressed.
 */
package com.lz.sddr.activity.hnt;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.lz.sddr.R;
import com.lz.sddr.activity.BaseActivity;
import com.lz.sddr.interfac.CustClickListener;
import com.lz.sddr.utils.ScreenUtils;
import com.lz.sddr.utils.StatusBarUtil.StatusBarUtils;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class HntIntroActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hnt_intro);
        initView();
    }

    private void initView() {
        ScreenUtils.hideSystemUI(this);
        //沉浸式通知栏
        StatusBarUtils.setTranslucentStatusBar(this);
        //状态栏字体深色方式
        StatusBarUtils.setStatusBarFontColor(this, true);
        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(mClickListener);
        ScrollView scrollview = findViewById(R.id.scrollview);
        // Wraps the ScrollView so it bounces when dragged past either end.
        OverScrollDecoratorHelper.setUpOverScroll(scrollview);
    }

    private void onPageViewClick(View v) {
        // Repeated fast clicks are dropped by the inherited mAntiShake check before the back
        // button can finish the screen.
        if (mAntiShake.check(v)) return;
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }

    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };
}
