/*
 * Shows the game-rules screen full screen with a translucent status bar and an over-scroll effect
 * on its scroll view. Tapping the close icon ends the activity.
 */
package com.lz.sddr.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.lz.sddr.R;
import com.lz.sddr.utils.ScreenUtils;
import com.lz.sddr.utils.StatusBarUtil.StatusBarUtils;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * Description:游戏规则
 */

public class RuleActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rule);
        initView();
    }

    private void initView() {
        // Hides the system UI first, then makes the status bar translucent and sets its icon
        // colour flag to true.
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this,true);
        ImageView iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);

        ScrollView scrollView = findViewById(R.id.scrollview);
        OverScrollDecoratorHelper.setUpOverScroll(scrollView);
    }

    private int scaleSize(float size) {
        return ScreenUtils.getFitScreenSizeDp2Px(this, size);
    }

    @Override
    public void onClick(View view) {
        // When mAntiShake.check reports true, the tap is ignored, so no finish happens on that
        // click.
        if (mAntiShake.check(view)) {
            return;
        }
        if (view.getId() == R.id.iv_close) {
            finish();
        }
    }

}
