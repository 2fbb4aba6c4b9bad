/*
 * Shows the game settings screen, where five switches each mirror one boolean flag kept through
 * SharedPreferencesUtil. initView loads every flag into its switch, then attaches a listener that
 * writes that one flag back on each toggle. The back arrow goes through the shared
 * CustClickListener and mAntiShake before finishing the activity.
 */
package com.lz.sddr.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Switch;

import com.lz.sddr.R;
import com.lz.sddr.interfac.CustClickListener;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.utils.StatusBarUtil.StatusBarUtils;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class SettingGameActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_setting);
        initView();
    }

    private void initView() {
        StatusBarUtils.setStatusBarBg(this, getResources().getDrawable(android.R.color.white));
        StatusBarUtils.setStatusBarFontColor(this, true);

        View scrollView = findViewById(R.id.scrollView);
        OverScrollDecoratorHelper.setUpOverScroll((ScrollView) scrollView);

        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(mClickListener);

        Switch switch_left_num = findViewById(R.id.switch_left_num_notice);
        Switch switch_similar_num = findViewById(R.id.switch_simiar_num_notice);
        Switch switch_double = findViewById(R.id.switch_double_click_fill);
        Switch switch_auto = findViewById(R.id.switch_auto_update_num);
        Switch switch_game_voice = findViewById(R.id.switch_game_voice);
        // The stored values are read and applied with setChecked before any listener is attached,
        // so this initial setup does not fire the listeners and write the same values straight
        // back.
        boolean gameSettingLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingLeftNumNoticeSwitch();
        boolean gameSettingSimilarNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingSimilarNumNoticeSwitch();
        boolean gameSettingDoubleClickFillSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingDoubleClickFillSwitch();
        boolean gameSettingAutoUpdateNumSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingAutoUpdateNumSwitch();
        boolean gameVoiceSwitch = SharedPreferencesUtil.getInstance(this).getGameVoiceSwitch();
        switch_left_num.setChecked(gameSettingLeftNumNoticeSwitch);
        switch_similar_num.setChecked(gameSettingSimilarNumNoticeSwitch);
        switch_double.setChecked(gameSettingDoubleClickFillSwitch);
        switch_auto.setChecked(gameSettingAutoUpdateNumSwitch);
        switch_game_voice.setChecked(gameVoiceSwitch);

        // Each listener writes only its own flag, immediately on every change. There is no
        // separate save step, so leaving the screen keeps whatever was last toggled.
        switch_left_num.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //Switch按钮监听
                SharedPreferencesUtil.getInstance(SettingGameActivity.this).setGameSettingLeftNumNoticeSwitch(isChecked);
            }
        });
        switch_similar_num.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //Switch按钮监听
                SharedPreferencesUtil.getInstance(SettingGameActivity.this).setGameSettingSimilarNumNoticeSwitch(isChecked);
            }
        });
        switch_double.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //Switch按钮监听
                SharedPreferencesUtil.getInstance(SettingGameActivity.this).setGameSettingDoubleClickFillSwitch(isChecked);
            }
        });
        switch_auto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //Switch按钮监听
                SharedPreferencesUtil.getInstance(SettingGameActivity.this).setGameSettingAutoUpdateNumSwitch(isChecked);
            }
        });
        switch_game_voice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //Switch按钮监听
                SharedPreferencesUtil.getInstance(SettingGameActivity.this).setGameVoiceSwitch(isChecked);
            }
        });
    }

    private void onPageViewClick(View view) {
        // A true result from mAntiShake.check drops the tap. Only the back arrow is wired to this
        // listener, so any other id falls through without effect.
        if (mAntiShake.check(view)) return;
        if (view.getId() == R.id.iv_back) finish();

    }

    /**
     * As a field initializer, the listener is set during construction, before onCreate calls
     * initView, even though it is declared last.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };

}
