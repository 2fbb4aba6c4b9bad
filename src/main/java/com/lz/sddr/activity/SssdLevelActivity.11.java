package com.lz.sddr.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.lz.sddr.R;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.utils.StatusBarUtil.StatusBarUtils;
import com.lz.sddr.view.shashoushudu.ShaShouShuDuGrid;
import java.util.List;

public class SssdLevelActivity extends BaseActivity {
    //游戏盘
    private FrameLayout mFrameGameBg;
    //根布局
    private RelativeLayout mRelativeRoot;
    //设置
    private ImageView mImageSetting;
    //暂停
    private ImageView mImagePause;
    //切换皮肤图标
    private ImageView mImageSelectSkin;
    //标题
    private TextView mTextGameMode;
    //关卡数字
    private TextView mTextLevelNum;
    //错误次数
    private TextView mTextErrorCnt;
    /**
     * Both labels take the mode-text color in setSkinStatus, while mTextErrorCnt takes the smaller
     * error color.
     */
    private TextView mTextErrorText;
    private TextView mTextMaxErrorCnt;
    //耗时
    private TextView mTextSpentTime;
    //取消按钮
    private ImageView mImageCaChu;
    /**
     * These labels, with mTextCheXiao and mTextBiji, are recolored only inside the skin switch
     * cases.
     */
    private TextView mTextCaChu;
    //撤消按钮
    private ImageView mImageCheXiao;
    private TextView mTextCheXiao;
    //笔记icon控件的framelayout
    private FrameLayout mFrameLayoutBiJiBtns;
    private TextView mTextBiJiBtnOne;
    private TextView mTextBiJiBtnTwo;
    private TextView mTextBiJiBtnThree;
    private TextView mTextBiJiBtnFour;
    private TextView mTextBiJiBtnFive;
    private TextView mTextBiJiBtnSix;
    private TextView mTextBiJiBtnSeven;
    private TextView mTextBiJiBtnEight;
    private TextView mTextBiJiBtnNine;
    //填写的次数
    private TextView mTextFillBtnOneRemain;
    private TextView mTextFillBtnTwoRemain;
    private TextView mTextFillBtnThreeRemain;
    private TextView mTextFillBtnFourRemain;
    private TextView mTextFillBtnFiveRemain;
    private TextView mTextFillBtnSixRemain;
    private TextView mTextFillBtnSevenRemain;
    private TextView mTextFillBtnEightRemain;
    private TextView mTextFillBtnNineRemain;
    //笔记
    private TextView mTextBiji;
    private ImageView mImageBiJi;

    //计时图标
    private ImageView mImageTimeIcon;

    //为了处理一些vip逻辑
    private Runnable mRunnableAfterCzVip;
    private View mViewClickAfterCzVip;

    /**
     * Recolors the nine note buttons and sets their clickability for the selected cell. It does
     * nothing unless note mode is on and a cell is selected, so a button keeps its last state when
     * either is missing.
     */
    public void checkShowBiJiBtnStatus() {
        if (mBooleanBiJiOpenSwitch && SssdLevelActivity.this.mSelectedGrid != null) {
            // These light-skin values are the fallback for any skin type other than 0, 1 or 2.
            int colorRefuseBiJiByColor = getResources().getColor(R.color.color_game_fillbiji_forbidden_light);
            int colorResumeBiJiByColor = getResources().getColor(R.color.color_game_fillbiji_resume_light);
            switch (SharedPreferencesUtil.getInstance(SssdLevelActivity.this).getSkinType()) {
                case 0:
                    colorRefuseBiJiByColor = getResources().getColor(R.color.color_game_fillbiji_forbidden_light);
                    colorResumeBiJiByColor = getResources().getColor(R.color.color_game_fillbiji_resume_light);
                    break;
                case 1:
                    colorRefuseBiJiByColor = getResources().getColor(R.color.color_game_fillbiji_forbidden_eye);
                    colorResumeBiJiByColor = getResources().getColor(R.color.color_game_fillbiji_resume_eye);
                    break;
                case 2:
                    colorRefuseBiJiByColor = getResources().getColor(R.color.color_game_fillbiji_forbidden_night);
                    colorResumeBiJiByColor = getResources().getColor(R.color.color_game_fillbiji_resume_night);
                    break;
            }
            //这些格子状态下所有笔记按钮都不可点击
            switch (mSelectedGrid.getmIntGridStatus()) {
                // Statuses 0, 1 and 3 lock every note button whatever the remaining counts say.
                // The early return keeps the per-digit checks below from unlocking them again.
                case 0:
                case 1:
                case 3:
                    mTextBiJiBtnOne.setTextColor(colorRefuseBiJiByColor);
                    mTextBiJiBtnTwo.setTextColor(colorRefuseBiJiByColor);
                    mTextBiJiBtnThree.setTextColor(colorRefuseBiJiByColor);
                    mTextBiJiBtnFour.setTextColor(colorRefuseBiJiByColor);
                    mTextBiJiBtnFive.setTextColor(colorRefuseBiJiByColor);
                    mTextBiJiBtnSix.setTextColor(colorRefuseBiJiByColor);
                    mTextBiJiBtnSeven.setTextColor(colorRefuseBiJiByColor);
                    mTextBiJiBtnEight.setTextColor(colorRefuseBiJiByColor);
                    mTextBiJiBtnNine.setTextColor(colorRefuseBiJiByColor);
                    mViewClickFillNumBiJiOne.setClickable(false);
                    mViewClickFillNumBiJiTwo.setClickable(false);
                    mViewClickFillNumBiJiThree.setClickable(false);
                    mViewClickFillNumBiJiFour.setClickable(false);
                    mViewClickFillNumBiJiFive.setClickable(false);
                    mViewClickFillNumBiJiSix.setClickable(false);
                    mViewClickFillNumBiJiSeven.setClickable(false);
                    mViewClickFillNumBiJiEight.setClickable(false);
                    mViewClickFillNumBiJiNine.setClickable(false);
                    return;   //这里要return出去，否则下面的设置会覆盖这里的设置
            }
            // A digit's note button is enabled only while its remaining-count label holds a number
            // above zero. An empty label counts as "none left". Any other non-numeric text makes
            // Integer.parseInt throw.
            if (TextUtils.isEmpty(mTextFillBtnOneRemain.getText().toString())) {
                mViewClickFillNumBiJiOne.setClickable(false);
                mTextBiJiBtnOne.setTextColor(colorRefuseBiJiByColor);
            } else if (Integer.parseInt(mTextFillBtnOneRemain.getText().toString()) <= 0) {
                mViewClickFillNumBiJiOne.setClickable(false);
                mTextBiJiBtnOne.setTextColor(colorRefuseBiJiByColor);
            } else {
                mViewClickFillNumBiJiOne.setClickable(true);
                mTextBiJiBtnOne.setTextColor(colorResumeBiJiByColor);
            }

            if (TextUtils.isEmpty(mTextFillBtnTwoRemain.getText().toString())) {
                mViewClickFillNumBiJiTwo.setClickable(false);
                mTextBiJiBtnTwo.setTextColor(colorRefuseBiJiByColor);
            } else if (Integer.parseInt(mTextFillBtnTwoRemain.getText().toString()) <= 0) {
                mViewClickFillNumBiJiTwo.setClickable(false);
                mTextBiJiBtnTwo.setTextColor(colorRefuseBiJiByColor);
            } else {
                mViewClickFillNumBiJiTwo.setClickable(true);
                mTextBiJiBtnTwo.setTextColor(colorResumeBiJiByColor);
            }

            if (TextUtils.isEmpty(mTextFillBtnThreeRemain.getText().toString())) {
                mViewClickFillNumBiJiThree.setClickable(false);
                mTextBiJiBtnThree.setTextColor(colorRefuseBiJiByColor);
            } else if (Integer.parseInt(mTextFillBtnThreeRemain.getText().toString()) <= 0) {
                mViewClickFillNumBiJiThree.setClickable(false);
                mTextBiJiBtnThree.setTextColor(colorRefuseBiJiByColor);
            } else {
                mViewClickFillNumBiJiThree.setClickable(true);
                mTextBiJiBtnThree.setTextColor(colorResumeBiJiByColor);
            }

            if (TextUtils.isEmpty(mTextFillBtnFourRemain.getText().toString())) {
                mViewClickFillNumBiJiFour.setClickable(false);
                mTextBiJiBtnFour.setTextColor(colorRefuseBiJiByColor);
            } else if (Integer.parseInt(mTextFillBtnFourRemain.getText().toString()) <= 0) {
                mViewClickFillNumBiJiFour.setClickable(false);
                mTextBiJiBtnFour.setTextColor(colorRefuseBiJiByColor);
            } else {
                mViewClickFillNumBiJiFour.setClickable(true);
                mTextBiJiBtnFour.setTextColor(colorResumeBiJiByColor);
            }

            if (TextUtils.isEmpty(mTextFillBtnFiveRemain.getText().toString())) {
                mViewClickFillNumBiJiFive.setClickable(false);
                mTextBiJiBtnFive.setTextColor(colorRefuseBiJiByColor);
            } else if (Integer.parseInt(mTextFillBtnFiveRemain.getText().toString()) <= 0) {
                mViewClickFillNumBiJiFive.setClickable(false);
                mTextBiJiBtnFive.setTextColor(colorRefuseBiJiByColor);
            } else {
                mViewClickFillNumBiJiFive.setClickable(true);
                mTextBiJiBtnFive.setTextColor(colorResumeBiJiByColor);
            }

            if (TextUtils.isEmpty(mTextFillBtnSixRemain.getText().toString())) {
                mViewClickFillNumBiJiSix.setClickable(false);
                mTextBiJiBtnSix.setTextColor(colorRefuseBiJiByColor);
            } else if (Integer.parseInt(mTextFillBtnSixRemain.getText().toString()) <= 0) {
                mViewClickFillNumBiJiSix.setClickable(false);
                mTextBiJiBtnSix.setTextColor(colorRefuseBiJiByColor);
            } else {
                mViewClickFillNumBiJiSix.setClickable(true);
                mTextBiJiBtnSix.setTextColor(colorResumeBiJiByColor);
            }

            if (TextUtils.isEmpty(mTextFillBtnSevenRemain.getText().toString())) {
                mViewClickFillNumBiJiSeven.setClickable(false);
                mTextBiJiBtnSeven.setTextColor(colorRefuseBiJiByColor);
            } else if (Integer.parseInt(mTextFillBtnSevenRemain.getText().toString()) <= 0) {
                mViewClickFillNumBiJiSeven.setClickable(false);
                mTextBiJiBtnSeven.setTextColor(colorRefuseBiJiByColor);
            } else {
                mViewClickFillNumBiJiSeven.setClickable(true);
                mTextBiJiBtnSeven.setTextColor(colorResumeBiJiByColor);
            }

            if (TextUtils.isEmpty(mTextFillBtnEightRemain.getText().toString())) {
                mViewClickFillNumBiJiEight.setClickable(false);
                mTextBiJiBtnEight.setTextColor(colorRefuseBiJiByColor);
            } else if (Integer.parseInt(mTextFillBtnEightRemain.getText().toString()) <= 0) {
                mViewClickFillNumBiJiEight.setClickable(false);
                mTextBiJiBtnEight.setTextColor(colorRefuseBiJiByColor);
            } else {
                mViewClickFillNumBiJiEight.setClickable(true);
                mTextBiJiBtnEight.setTextColor(colorResumeBiJiByColor);
            }

            if (TextUtils.isEmpty(mTextFillBtnNineRemain.getText().toString())) {
                mViewClickFillNumBiJiNine.setClickable(false);
                mTextBiJiBtnNine.setTextColor(colorRefuseBiJiByColor);
            } else if (Integer.parseInt(mTextFillBtnNineRemain.getText().toString()) <= 0) {
                mViewClickFillNumBiJiNine.setClickable(false);
                mTextBiJiBtnNine.setTextColor(colorRefuseBiJiByColor);
            } else {
                mViewClickFillNumBiJiNine.setClickable(true);
                mTextBiJiBtnNine.setTextColor(colorResumeBiJiByColor);
            }

            // This pass must run after the remaining-count checks. A note already shown in the
            // cell re-enables its digit even when that digit has none left, so the note can still
            // be toggled off. Example: remaining "0" for 5 disables 5 above, but a visible "5"
            // note turns it back on here.
            List<TextView> listTempTextBiJi = mSelectedGrid.getmListTextBiJi();
            String text;
            for (TextView textView : listTempTextBiJi) {
                text = textView.getText().toString();
                if (textView.getVisibility() == View.VISIBLE) {
                    // Every visible note label must hold an integer, or parseInt throws. Values
                    // outside 1 to 9 are ignored.
                    switch (Integer.parseInt(text)) {
                        case 1:
                            mTextBiJiBtnOne.setTextColor(colorResumeBiJiByColor);
                            mViewClickFillNumBiJiOne.setClickable(true);
                            break;
                        case 2:
                            mTextBiJiBtnTwo.setTextColor(colorResumeBiJiByColor);
                            mViewClickFillNumBiJiTwo.setClickable(true);
                            break;
                        case 3:
                            mTextBiJiBtnThree.setTextColor(colorResumeBiJiByColor);
                            mViewClickFillNumBiJiThree.setClickable(true);
                            break;
                        case 4:
                            mTextBiJiBtnFour.setTextColor(colorResumeBiJiByColor);
                            mViewClickFillNumBiJiFour.setClickable(true);
                            break;
                        case 5:
                            mTextBiJiBtnFive.setTextColor(colorResumeBiJiByColor);
                            mViewClickFillNumBiJiFive.setClickable(true);
                            break;
                        case 6:
                            mTextBiJiBtnSix.setTextColor(colorResumeBiJiByColor);
                            mViewClickFillNumBiJiSix.setClickable(true);
                            break;
                        case 7:
                            mTextBiJiBtnSeven.setTextColor(colorResumeBiJiByColor);
                            mViewClickFillNumBiJiSeven.setClickable(true);
                            break;
                        case 8:
                            mTextBiJiBtnEight.setTextColor(colorResumeBiJiByColor);
                            mViewClickFillNumBiJiEight.setClickable(true);
                            break;
                        case 9:
                            mTextBiJiBtnNine.setTextColor(colorResumeBiJiByColor);
                            mViewClickFillNumBiJiNine.setClickable(true);
                            break;

                    }
                }

            }
        }
    }

    /*********************************************************************************/
    private boolean mBooleanGameCanStartClick;

    //游戏计时，每秒发送一次消息
    private void startAddGameTime() {
        if (mHandler == null) {
            return;
        }
        mHandler.removeMessages(1);
        mHandler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * Stops the clock by dropping any queued tick. It does nothing while mHandler is null.
     */
    private void cancleAddGameTime() {
        if (mHandler == null) {
            return;
        }
        mHandler.removeMessages(1);
    }


    /*********************************************************************************/
    //皮肤的判断
    private void setSkinStatus(int myIntLevel) {
        //改变皮肤后的逻辑，防止重复设置
        if (myIntLevel == SharedPreferencesUtil.getInstance(SssdLevelActivity.this).getSkinType()) {
            return;
        }
        // The skin is stored before anything is redrawn, because checkShowBiJiBtnStatus reads the
        // stored skin type to pick its colors.
        SharedPreferencesUtil.getInstance(SssdLevelActivity.this).setSkinType(myIntLevel);
        //先刷新哪个按钮是否要置灰的问题
        setTiShiStatusUI();
        setQbbjStatusUI();
        // These light-skin values stay in effect for any level outside 0 to 2. In that case the
        // erase, undo, note-label and level-number views are left untouched, since they are only
        // set inside the cases.
        int colorBig = getResources().getColor(R.color.color_bg_game_light);
        int colorMiddle = getResources().getColor(R.color.color_game_mode_text_light);
        int colorSmall = getResources().getColor(R.color.color_game_error_cnt_light);
        int colorQiPan = getResources().getColor(R.color.color_game_qipan_light);
        int colorWord = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
        int colorXuxian = getResources().getColor(R.color.color_sssd_xuxian_text_light);
        int drawableCaChu = R.mipmap.play_btn_cancle;
        int drawableCheXiao = R.mipmap.play_btn_back;
        int drawableBiJiOn = R.mipmap.play_btn_bjon;
        int drawableBiJiOff = R.mipmap.play_btn_bjoff;
        int drawableSelectModeIcon = R.mipmap.top_modeicon_day;
        //状态栏icon
        int drawableBackNormal = R.mipmap.public_btn_back1;
        int drawableMenuNormal = R.mipmap.public_btn_setting;
        int drawablePauseNormal = R.mipmap.public_btn_stop;
        int drawableTimeIconNormal = R.mipmap.public_icon_time;

        switch (myIntLevel) {
            case 0:
                // Light and eye-care skins pass true for the status-bar font color and the night
                // skin passes false.
                StatusBarUtils.setStatusBarFontColor(SssdLevelActivity.this, true);
                colorBig = getResources().getColor(R.color.color_bg_game_light);
                colorMiddle = getResources().getColor(R.color.color_game_mode_text_light);
                colorSmall = getResources().getColor(R.color.color_game_error_cnt_light);
                colorQiPan = getResources().getColor(R.color.color_game_qipan_light);
                colorWord = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                colorXuxian = getResources().getColor(R.color.color_sssd_xuxian_text_light);
                drawableBiJiOn = R.mipmap.play_btn_bjon;
                drawableBiJiOff = R.mipmap.play_btn_bjoff;
                drawableCaChu = R.mipmap.play_btn_cancle;
                drawableCheXiao = R.mipmap.play_btn_back;
                drawableSelectModeIcon = R.mipmap.top_modeicon_day;
                drawableBackNormal = R.mipmap.public_btn_back1;
                drawableMenuNormal = R.mipmap.public_btn_setting;
                drawablePauseNormal = R.mipmap.public_btn_stop;
                drawableTimeIconNormal = R.mipmap.public_icon_time;
                mImageCaChu.setImageResource(drawableCaChu);
                mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                mImageCheXiao.setImageResource(drawableCheXiao);
                mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                mTextBiji.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                mTextLevelNum.setTextColor(getResources().getColor(R.color.color_game_title_light));
                break;
            case 1:
                StatusBarUtils.setStatusBarFontColor(SssdLevelActivity.this, true);
                colorBig = getResources().getColor(R.color.color_bg_game_eye);
                colorMiddle = getResources().getColor(R.color.color_game_mode_text_eye);
                colorSmall = getResources().getColor(R.color.color_game_error_cnt_eye);
                colorQiPan = getResources().getColor(R.color.color_game_qipan_eye);
                colorWord = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                colorXuxian = getResources().getColor(R.color.color_sssd_xuxian_text_eye);
                drawableBiJiOn = R.mipmap.play_btn_bjon_hy;
                drawableBiJiOff = R.mipmap.play_btn_bjoff_hy;
                drawableCaChu = R.mipmap.play_btn_cancle_hy;
                drawableCheXiao = R.mipmap.play_btn_back_hy;
                drawableSelectModeIcon = R.mipmap.top_modeicon_eyepng;
                drawableBackNormal = R.mipmap.public_btn_back1_hy;
                drawableMenuNormal = R.mipmap.public_btn_setting_hy;
                drawablePauseNormal = R.mipmap.public_btn_stop_hy;
                drawableTimeIconNormal = R.mipmap.public_icon_time_hy;
                mImageCaChu.setImageResource(drawableCaChu);
                mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
                mImageCheXiao.setImageResource(drawableCheXiao);
                mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
                mTextBiji.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
                mTextLevelNum.setTextColor(getResources().getColor(R.color.color_game_title_eye));
                break;
            case 2:
                StatusBarUtils.setStatusBarFontColor(SssdLevelActivity.this, false);
                colorBig = getResources().getColor(R.color.color_bg_game_night);
                colorMiddle = getResources().getColor(R.color.color_game_mode_text_night);
                colorSmall = getResources().getColor(R.color.color_game_error_cnt_night);
                colorQiPan = getResources().getColor(R.color.color_game_qipan_night);
                colorWord = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                colorXuxian = getResources().getColor(R.color.color_sssd_xuxian_text_night);
                drawableBiJiOn = R.mipmap.play_btn_bjon_night;
                drawableBiJiOff = R.mipmap.play_btn_bjoff_night;
                drawableCaChu = R.mipmap.play_btn_cancle_night;
                drawableCheXiao = R.mipmap.play_btn_back_night;
                drawableSelectModeIcon = R.mipmap.top_modeicon_night;
                drawableBackNormal = R.mipmap.public_btn_back1_night;
                drawableMenuNormal = R.mipmap.public_btn_setting_night;
                drawablePauseNormal = R.mipmap.public_btn_stop_night;
                drawableTimeIconNormal = R.mipmap.public_icon_time_night;
                mImageCaChu.setImageResource(drawableCaChu);
                mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
                mImageCheXiao.setImageResource(drawableCheXiao);
                mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
                mTextBiji.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
                mTextLevelNum.setTextColor(getResources().getColor(R.color.color_game_title_night));
                break;
        }
        mRelativeRoot.setBackgroundColor(colorBig);
        mImageSelectSkin.setImageResource(drawableSelectModeIcon);
        //返回按钮和设置按钮是需要更换的
        mImageBack.setImageResource(drawableBackNormal);
        mImageSetting.setImageResource(drawableMenuNormal);
        mTextGameMode.setTextColor(colorMiddle);
        mTextErrorText.setTextColor(colorMiddle);
        mTextMaxErrorCnt.setTextColor(colorMiddle);
        mTextSpentTime.setTextColor(colorMiddle);
        mTextErrorCnt.setTextColor(colorSmall);
        mImageTimeIcon.setImageResource(drawableTimeIconNormal);
        mImagePause.setImageResource(drawablePauseNormal);
        mFrameGameBg.setBackgroundColor(colorQiPan);
        //手动点击更新游戏区的一些状态
        if (mBooleanBiJiOpenSwitch) {
            //已经判断了跟开关最新状态，也要判断背景图的状态
            mFrameLayoutBiJiBtns.setVisibility(View.VISIBLE);
            mImageBiJi.setImageResource(drawableBiJiOn);
            //刷新笔记区是否可以点击
            checkShowBiJiBtnStatus();
        } else {
            mFrameLayoutBiJiBtns.setVisibility(View.INVISIBLE);
            mImageBiJi.setImageResource(drawableBiJiOff);
        }
        List<TextView> listTempTextBiJi;
        // mListGrid and mListAllXuXianText are iterated without a null check, so both must be
        // filled before the skin can change.
        for (ShaShouShuDuGrid grid : mListGrid) {
            // Re-applying each cell's own status makes the cell redraw itself in the new skin's
            // colors.
            grid.setGridStatus(grid.getmIntGridStatus());
            listTempTextBiJi = grid.getmListTextBiJi();
            if (listTempTextBiJi != null) {
                for (TextView textView : listTempTextBiJi) {
                    if (textView.getVisibility() == View.VISIBLE) {
                        textView.setTextColor(colorWord);
                        // A fully transparent background for every visible note label, so no
                        // previous highlight survives the skin change.
                        textView.setBackgroundColor(Color.parseColor("#00000000"));
                    }
                }
            }
        }
        for (TextView textView : mListAllXuXianText) {
            textView.setTextColor(colorXuxian);
        }
        //重新触发当前选中格的点击以刷新其颜色
        if (mSelectedGrid != null) {
            // The flag is raised only for this replayed click and cleared right after, so the
            // selected cell's highlight is redrawn in the new colors. Any later real click sees it
            // false again.
            mBooleanGameCanStartClick = true;
            mSelectedGrid.getMyClickCallBack().oneClick();
            mBooleanGameCanStartClick = false;
        }
    }

    /*********************************************************************************/
    //开通vip成功后继续之前的操作
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }

        switch (requestCode) {
            case 1:
                if (RESULT_OK == resultCode) {
                    boolean paysuccess = data.getBooleanExtra("paysuccess", false);
                    if (paysuccess) {
                        // The stored click is replayed before the stored runnable. Each is cleared
                        // after it runs, so a pending action runs at most once per successful
                        // payment.
                        if (mViewClickAfterCzVip != null) {
                            mViewClickAfterCzVip.performClick();
                            mViewClickAfterCzVip = null;
                        }
                        if (mRunnableAfterCzVip != null) {
                            mRunnableAfterCzVip.run();
                            mRunnableAfterCzVip = null;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

        /*********************************************************************************/
    //统计该关卡所有的数据（错误次数和时间）

    class LevelStatusData {
        private int errorTimes;
        private int maxErrorTimes;
        /**
         * A long, so the time total cannot overflow an int.
         */
        private long spendTime;

        public int getErrorTimes() {
            return errorTimes;
        }

        public void setErrorTimes(int errorTimes) {
            this.errorTimes = errorTimes;
        }

        public int getMaxErrorTimes() {
            return maxErrorTimes;
        }

        public void setMaxErrorTimes(int maxErrorTimes) {
            this.maxErrorTimes = maxErrorTimes;
        }

        public long getSpendTime() {
            return spendTime;
        }

        public void setSpendTime(long spendTime) {
            this.spendTime = spendTime;
        }
    }

    private List<ShaShouShuDuGrid> mListGrid;

    /**
     * May be null when no cell is selected. Both checkShowBiJiBtnStatus and the click replay in
     * setSkinStatus skip their work then.
     */
    private ShaShouShuDuGrid mSelectedGrid;

    //填空数字对应的逻辑的控件显示
    private View mViewClickFillNumBiJiOne;
    private View mViewClickFillNumBiJiTwo;
    private View mViewClickFillNumBiJiThree;
    private View mViewClickFillNumBiJiFour;
    private View mViewClickFillNumBiJiFive;
    private View mViewClickFillNumBiJiSix;
    private View mViewClickFillNumBiJiSeven;
    private View mViewClickFillNumBiJiEight;
    private View mViewClickFillNumBiJiNine;
    private List<TextView> mListAllXuXianText;
    //带笔记的开关逻辑
    private boolean mBooleanBiJiOpenSwitch;

    private ImageView mImageBack;

}
