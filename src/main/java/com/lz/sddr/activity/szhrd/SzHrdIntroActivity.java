/*
 * Shows a static rules page for the puzzle: a back button, a ScrollView with over-scroll bounce,
 * and an HTML-styled description that is set once in initView. Clicks go through the anti-shake
 * check, and only the back button does anything.
 */
package com.lz.sddr.activity.szhrd;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lz.sddr.R;
import com.lz.sddr.activity.BaseActivity;
import com.lz.sddr.interfac.CustClickListener;
import com.lz.sddr.utils.ScreenUtils;
import com.lz.sddr.utils.StatusBarUtil.StatusBarUtils;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * description ：数字华容道 说明页面
 */

public class SzHrdIntroActivity extends BaseActivity {

    /**
     * Holds the rules text; its content is assigned only once, during initView.
     */
    private TextView tv_intro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first, because initView looks up its views by id.
        setContentView(R.layout.activity_szhrd_intro);

        initView();
    }

    private void initView() {
        ScreenUtils.hideSystemUI(SzHrdIntroActivity.this);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this, true);
        ImageView iv_back = findViewById(R.id.iv_back);
        ScrollView scrollView = findViewById(R.id.scrollview);
        tv_intro = findViewById(R.id.tv_intro);

        iv_back.setOnClickListener(mClickListener);

        // Uses the overscroll library so that dragging past either end of the ScrollView bounces
        // back.
        OverScrollDecoratorHelper.setUpOverScroll(scrollView);

        // Html.fromHtml turns the bold and font colour tags into styled spans, and each br tag
        // becomes a line break in the rendered text.
        tv_intro.setText(Html.fromHtml("<b><font color=#047aff>数字华容道</font></b>是一款经典的益智类游戏，核心目标是通过滑动数字方块，将其按<b><font color=#ff9b39>从小到大</font></b>的顺序排列整齐。<br /><br />" +
                "<b><font color=#047aff>玩法规则介绍：</font></b><br />1、只有与空格上下左右直接相邻的数字方块，" +
                "才能向空格的方向滑动，如上原始图案，空格在<b><font color=#047aff>7</font></b>的左侧，" +
                "那么<b><font color=#047aff>7</font></b>可以向左滑动，同时空格移动到原<b><font color=#047aff>7</font></b>的位置；<br />" +
                "2、可同时移动多块相邻的方块，如上原始图案，点击<b><font color=#047aff>5</font></b>，" +
                "即可同时将<b><font color=#047aff>7</font></b>和<b><font color=#047aff>5</font></b>向左滑动。" +
                "可以选择标空，方便观察。<br /><br />当所有行列符合条件数字后挑战成功。"));

    }

    /**
     * 功能按钮
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };

    private void onPageViewClick(View v) {
        // A click for which mAntiShake.check returns true is ignored; the back button is the only
        // id that is handled.
        if (mAntiShake.check(v)) return;
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();

        }

    }

}
