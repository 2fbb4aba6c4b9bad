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
import com.lz.sddr.view.jingdianshudu.JingDianShuDuGrid;
import java.util.ArrayList;
import java.util.List;

public class JingDianShuDuLevelActivity extends BaseActivity {
    private RelativeLayout mRelativeRoot;
    private ImageView mImageBack;
    private ImageView mImageSetting;
    private ImageView mImageSelectSkin;
    private TextView mTextGameMode;
    private TextView mTextLevelNum;
    private TextView mTextErrorText;
    private TextView mTextErrorCnt;
    private TextView mTextMaxErrorCnt;
    private TextView mTextSpentTime;
    private ImageView mImageTimeIcon;
    private ImageView mImagePause;
    private FrameLayout mFrameGameBg;
    private FrameLayout mFrameLayoutBiJiBtns;
    private ImageView mImageBiJi;
    private ImageView mImageCheXiao;
    private TextView mTextCheXiao;
    private ImageView mImageCaChu;
    private TextView mTextCaChu;
    private TextView mTextBiji;
    private TextView mTextFillBtnOne;
    private TextView mTextFillBtnTwo;
    private TextView mTextFillBtnThree;
    private TextView mTextFillBtnFour;
    private TextView mTextFillBtnFive;
    private TextView mTextFillBtnSix;
    private TextView mTextFillBtnSeven;
    private TextView mTextFillBtnEight;
    private TextView mTextFillBtnNine;
    private TextView mTextFillBtnOneRemain;
    private TextView mTextFillBtnTwoRemain;
    private TextView mTextFillBtnThreeRemain;
    private TextView mTextFillBtnFourRemain;
    private TextView mTextFillBtnFiveRemain;
    private TextView mTextFillBtnSixRemain;
    private TextView mTextFillBtnSevenRemain;
    private TextView mTextFillBtnEightRemain;
    private TextView mTextFillBtnNineRemain;
    private View mViewClickFillNumLeft;
    private View mViewClickFillNumOne;
    private View mViewClickFillNumTwo;
    private View mViewClickFillNumThree;
    private View mViewClickFillNumFour;
    private View mViewClickFillNumFive;
    private View mViewClickFillNumSix;
    private View mViewClickFillNumSeven;
    private View mViewClickFillNumEight;
    private View mViewClickFillNumNine;
    private View mViewClickFillNumRight;
    //可撤销的棋盘数据记录
    private List<String> mListCanCheXiaoString;
    //是否开启笔记按钮
    private boolean mBooleanBiJiOpenSwitch;
    //记录当前选中的九宫格
    private JingDianShuDuGrid mSelectedGrid;
    //记录九宫格
    private List<JingDianShuDuGrid> mListGrid;
    //记录当前的游戏模式
    private String mStringMode;
    /**
     * Passed together with mode and level when saving resume data.
     */
    private boolean mBooleanIsDk;
    //记录当前要显示的关卡
    private String mStringLevel;
    //记录当前的棋盘数据
    private String mStringQiPanData;

    /**
     * When canClickStatus is true, the remaining-count labels are shown, and a digit whose count
     * reads exactly "0" is greyed and stops taking clicks. When it is false, the counts are hidden
     * and every digit is clickable in the normal colour.
     */
    private void setLeftNumNoticeStatus(boolean canClickStatus) {
        int noticeShowStatus = canClickStatus ? View.VISIBLE : View.INVISIBLE;
        mTextFillBtnOneRemain.setVisibility(noticeShowStatus);
        mTextFillBtnTwoRemain.setVisibility(noticeShowStatus);
        mTextFillBtnThreeRemain.setVisibility(noticeShowStatus);
        mTextFillBtnFourRemain.setVisibility(noticeShowStatus);
        mTextFillBtnFiveRemain.setVisibility(noticeShowStatus);
        mTextFillBtnSixRemain.setVisibility(noticeShowStatus);
        mTextFillBtnSevenRemain.setVisibility(noticeShowStatus);
        mTextFillBtnEightRemain.setVisibility(noticeShowStatus);
        mTextFillBtnNineRemain.setVisibility(noticeShowStatus);
        int textResumeColorNormal = getResources().getColor(R.color.color_game_fillnum_resume_light);
        int numResumeColorNormal = getResources().getColor(R.color.color_game_fillnumremain_resume_light);

        int textForbiddenColorNormal = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
        int numForbiddenColorNormal = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
        // A skin type other than 0, 1 or 2 keeps the light colours set above.
        switch (SharedPreferencesUtil.getInstance(this).getSkinType()) {
            case 0:
                textResumeColorNormal = getResources().getColor(R.color.color_game_fillnum_resume_light);
                numResumeColorNormal = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
                textForbiddenColorNormal = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                numForbiddenColorNormal = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                break;
            case 1:
                textResumeColorNormal = getResources().getColor(R.color.color_game_fillnum_resume_eye);
                numResumeColorNormal = getResources().getColor(R.color.color_game_fillnumremain_resume_eye);
                textForbiddenColorNormal = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                numForbiddenColorNormal = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                break;
            case 2:
                textResumeColorNormal = getResources().getColor(R.color.color_game_fillnum_resume_night);
                numResumeColorNormal = getResources().getColor(R.color.color_game_fillnumremain_resume_night);
                textForbiddenColorNormal = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                numForbiddenColorNormal = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                break;
        }
        if (canClickStatus) {
            // This is a plain string compare against the label text, so "0" must be written
            // without padding or spaces to count as used up.
            if ("0".equals(mTextFillBtnOneRemain.getText().toString())) {
                mTextFillBtnOneRemain.setTextColor(numForbiddenColorNormal);
                mTextFillBtnOne.setTextColor(textForbiddenColorNormal);
                // Digit 1 also owns the extra touch area on the left edge, so both are enabled and
                // disabled together.
                mViewClickFillNumLeft.setClickable(false);
                mViewClickFillNumOne.setClickable(false);
            } else {
                mTextFillBtnOneRemain.setTextColor(numResumeColorNormal);
                mTextFillBtnOne.setTextColor(textResumeColorNormal);
                mViewClickFillNumLeft.setClickable(true);
                mViewClickFillNumOne.setClickable(true);
            }
            if ("0".equals(mTextFillBtnTwoRemain.getText().toString())) {
                mTextFillBtnTwoRemain.setTextColor(numForbiddenColorNormal);
                mTextFillBtnTwo.setTextColor(textForbiddenColorNormal);
                mViewClickFillNumTwo.setClickable(false);
            } else {
                mTextFillBtnTwoRemain.setTextColor(numResumeColorNormal);
                mTextFillBtnTwo.setTextColor(textResumeColorNormal);
                mViewClickFillNumTwo.setClickable(true);
            }
            if ("0".equals(mTextFillBtnThreeRemain.getText().toString())) {
                mTextFillBtnThreeRemain.setTextColor(numForbiddenColorNormal);
                mTextFillBtnThree.setTextColor(textForbiddenColorNormal);
                mViewClickFillNumThree.setClickable(false);
            } else {
                mTextFillBtnThreeRemain.setTextColor(numResumeColorNormal);
                mTextFillBtnThree.setTextColor(textResumeColorNormal);
                mViewClickFillNumThree.setClickable(true);
            }
            if ("0".equals(mTextFillBtnFourRemain.getText().toString())) {
                mTextFillBtnFourRemain.setTextColor(numForbiddenColorNormal);
                mTextFillBtnFour.setTextColor(textForbiddenColorNormal);
                mViewClickFillNumFour.setClickable(false);
            } else {
                mTextFillBtnFourRemain.setTextColor(numResumeColorNormal);
                mTextFillBtnFour.setTextColor(textResumeColorNormal);
                mViewClickFillNumFour.setClickable(true);
            }
            if ("0".equals(mTextFillBtnFiveRemain.getText().toString())) {
                mTextFillBtnFiveRemain.setTextColor(numForbiddenColorNormal);
                mTextFillBtnFive.setTextColor(textForbiddenColorNormal);
                mViewClickFillNumFive.setClickable(false);
            } else {
                mTextFillBtnFiveRemain.setTextColor(numResumeColorNormal);
                mTextFillBtnFive.setTextColor(textResumeColorNormal);
                mViewClickFillNumFive.setClickable(true);
            }
            if ("0".equals(mTextFillBtnSixRemain.getText().toString())) {
                mTextFillBtnSixRemain.setTextColor(numForbiddenColorNormal);
                mTextFillBtnSix.setTextColor(textForbiddenColorNormal);
                mViewClickFillNumSix.setClickable(false);
            } else {
                mTextFillBtnSixRemain.setTextColor(numResumeColorNormal);
                mTextFillBtnSix.setTextColor(textResumeColorNormal);
                mViewClickFillNumSix.setClickable(true);
            }
            if ("0".equals(mTextFillBtnSevenRemain.getText().toString())) {
                mTextFillBtnSevenRemain.setTextColor(numForbiddenColorNormal);
                mTextFillBtnSeven.setTextColor(textForbiddenColorNormal);
                mViewClickFillNumSeven.setClickable(false);
            } else {
                mTextFillBtnSevenRemain.setTextColor(numResumeColorNormal);
                mTextFillBtnSeven.setTextColor(textResumeColorNormal);
                mViewClickFillNumSeven.setClickable(true);
            }
            if ("0".equals(mTextFillBtnEightRemain.getText().toString())) {
                mTextFillBtnEightRemain.setTextColor(numForbiddenColorNormal);
                mTextFillBtnEight.setTextColor(textForbiddenColorNormal);
                mViewClickFillNumEight.setClickable(false);
            } else {
                mTextFillBtnEightRemain.setTextColor(numResumeColorNormal);
                mTextFillBtnEight.setTextColor(textResumeColorNormal);
                mViewClickFillNumEight.setClickable(true);
            }
            if ("0".equals(mTextFillBtnNineRemain.getText().toString())) {
                mTextFillBtnNineRemain.setTextColor(numForbiddenColorNormal);
                mTextFillBtnNine.setTextColor(textForbiddenColorNormal);
                // Digit 9 likewise shares the right-edge touch area.
                mViewClickFillNumRight.setClickable(false);
                mViewClickFillNumNine.setClickable(false);
            } else {
                mTextFillBtnNineRemain.setTextColor(numResumeColorNormal);
                mTextFillBtnNine.setTextColor(textResumeColorNormal);
                mViewClickFillNumRight.setClickable(true);
                mViewClickFillNumNine.setClickable(true);
            }
        } else {
            mTextFillBtnOne.setTextColor(textResumeColorNormal);
            mTextFillBtnTwo.setTextColor(textResumeColorNormal);
            mTextFillBtnThree.setTextColor(textResumeColorNormal);
            mTextFillBtnFour.setTextColor(textResumeColorNormal);
            mTextFillBtnFive.setTextColor(textResumeColorNormal);
            mTextFillBtnSix.setTextColor(textResumeColorNormal);
            mTextFillBtnSeven.setTextColor(textResumeColorNormal);
            mTextFillBtnEight.setTextColor(textResumeColorNormal);
            mTextFillBtnNine.setTextColor(textResumeColorNormal);
            mViewClickFillNumLeft.setClickable(true);
            mViewClickFillNumOne.setClickable(true);
            mViewClickFillNumTwo.setClickable(true);
            mViewClickFillNumThree.setClickable(true);
            mViewClickFillNumFour.setClickable(true);
            mViewClickFillNumFive.setClickable(true);
            mViewClickFillNumSix.setClickable(true);
            mViewClickFillNumSeven.setClickable(true);
            mViewClickFillNumEight.setClickable(true);
            mViewClickFillNumNine.setClickable(true);
            mViewClickFillNumRight.setClickable(true);
        }
    }

    /**
     * Raised only around the replayed click in setSkinStatus and reset straight after.
     */
    private boolean mBooleanGameCanStartClick;

    /**
     * Collapses the undo history to a single entry: the current board if one has been computed,
     * otherwise the oldest saved snapshot. An empty history stays empty.
     */
    public void clearErrorCheXiaoAction() {
        if (mListCanCheXiaoString.size() > 0) {
            // Index 0 is the oldest snapshot, because addCanCheXiaoAction only ever appends.
            String endDate = mListCanCheXiaoString.get(0);
            mListCanCheXiaoString.clear();
            if (!TextUtils.isEmpty(mStringQiPanData)) {
                mListCanCheXiaoString.add(mStringQiPanData);
            } else {
                mListCanCheXiaoString.add(endDate);
            }
        }
    }

    /**
     * Appends the current board to the undo history. Nothing is added when no board has been
     * computed yet.
     */
    public void addCanCheXiaoAction() {
        if (!TextUtils.isEmpty(mStringQiPanData)) {
            // Skips the board if it equals the last entry, so one undo step never restores an
            // identical board.
            if (!(mListCanCheXiaoString.size() > 0 && mStringQiPanData.equals(mListCanCheXiaoString.get(mListCanCheXiaoString.size() - 1)))) {
                mListCanCheXiaoString.add(mStringQiPanData);
            }
        }
    }

    /**
     * 计算当前棋盘数据并保存
     */
    public String calculateQiPanData() {
        // With no cells, this returns "" and leaves both mStringQiPanData and the saved resume
        // data untouched.
        if (mListGrid != null && mListGrid.size() > 0) {
            //不为空 正常计算数据
            List<GridData> listGridData = new ArrayList<>();
            ArrayList<Integer> biJiShowList;
            for (JingDianShuDuGrid myGrid : mListGrid) {
                GridData gridData = new GridData();
                int gridStatus = myGrid.getmIntGridStatus();
                String gridFilledNum = myGrid.getmStringFilledNum();
                int answerNum = myGrid.getmIntAnswerNum();

                gridData.setStatus(myGrid.getmIntGridStatus());
                // Reference comparison; exactly one entry is marked selected, or none if no cell
                // is selected.
                if (mSelectedGrid == myGrid) {
                    gridData.setSelected(true);
                }
                // Status 0 cells store their answer as text, so the solution digit is written for
                // them rather than a filled number.
                if (gridStatus == 0) {
                    gridData.setText(answerNum + "");
                    listGridData.add(gridData);
                } else {
                    // A filled number takes priority; notes are recorded only for empty
                    // non-zero-status cells.
                    if (!TextUtils.isEmpty(gridFilledNum)) {
                        gridData.setText(gridFilledNum);
                        listGridData.add(gridData);
                    } else {
                        //计算当前可能出现的笔记
                        List<TextView> mListRecordTextView = myGrid.getmListTextBiJi();
                        biJiShowList = new ArrayList<>();
                        for (TextView textView : mListRecordTextView) {
                            if (textView.getVisibility() == View.VISIBLE) {
                                // Every visible note label must hold an integer, otherwise
                                // parseInt throws and nothing is saved.
                                biJiShowList.add(Integer.parseInt(textView.getText().toString()));
                            }
                        }
                        // With no visible notes the list stays null, and Gson leaves the field out
                        // of the JSON by default.
                        if (biJiShowList.size() > 0) {
                            gridData.setBiJiShowList(biJiShowList);
                        }
                        listGridData.add(gridData);
                    }
                }
            }

            // The board snapshot is cached here and also read by the undo methods above.
            mStringQiPanData = mGson.toJson(listGridData);
            // Stored under mode, mBooleanIsDk and level together, so the same level in another
            // mode keeps its own resume data.
            SharedPreferencesUtil.getInstance(this).setResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel, mStringQiPanData);
            return mStringQiPanData;
        } else {
            return "";
        }
    }

    /**
     * Switches the game screen to skin 0 (light), 1 (eye care) or 2 (dark) and repaints it.
     * Choosing the current skin returns at once without repainting.
     */
    private void setSkinStatus(int selectedIndex) {
        if (selectedIndex == SharedPreferencesUtil.getInstance(this).getSkinType()) {
            return;
        }
        // Saved before any repainting, so code below that reads the skin type back from
        // preferences sees the new value. An index outside 0 to 2 is still stored, but it gets the
        // light colours below and leaves the status bar and button images unchanged.
        SharedPreferencesUtil.getInstance(this).setSkinType(selectedIndex);
        setTiShiStatusUI();
        setQbbjStatusUI();
        // Light-skin defaults; only case 1 and case 2 replace the icon ids, and case 0 repeats the
        // colours.
        int backColor = getResources().getColor(R.color.color_bg_game_light);
        int textColor = getResources().getColor(R.color.color_game_mode_text_light);
        int numColor = getResources().getColor(R.color.color_game_error_cnt_light);
        int qiPanColor = getResources().getColor(R.color.color_game_qipan_light);
        int simpleColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
        int resId = R.mipmap.public_btn_stop;
        int imResId = R.mipmap.public_icon_time;
        int topModeIcon = R.mipmap.top_modeicon_day;
        int topSettingIcon = R.mipmap.public_btn_setting;
        int topBackIcon = R.mipmap.public_btn_back1;
        int bijiOnIcon = R.mipmap.play_btn_bjon;
        int bijiOffIcon = R.mipmap.play_btn_bjoff;
        switch (selectedIndex) {
            case 0:
                //日间模式
                StatusBarUtils.setStatusBarFontColor(JingDianShuDuLevelActivity.this, true);
                backColor = getResources().getColor(R.color.color_bg_game_light);
                textColor = getResources().getColor(R.color.color_game_mode_text_light);
                numColor = getResources().getColor(R.color.color_game_error_cnt_light);
                qiPanColor = getResources().getColor(R.color.color_game_qipan_light);
                mImageCaChu.setImageResource(R.mipmap.play_btn_cancle);
                mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                mImageCheXiao.setImageResource(R.mipmap.play_btn_back);
                mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                mTextBiji.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                simpleColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                mTextLevelNum.setTextColor(getResources().getColor(R.color.color_game_title_light));
                break;
            case 1:
                //护眼模式
                StatusBarUtils.setStatusBarFontColor(JingDianShuDuLevelActivity.this, true);
                backColor = getResources().getColor(R.color.color_bg_game_eye);
                textColor = getResources().getColor(R.color.color_game_mode_text_eye);
                numColor = getResources().getColor(R.color.color_game_error_cnt_eye);
                resId = R.mipmap.public_btn_stop_hy;
                imResId = R.mipmap.public_icon_time_hy;
                qiPanColor = getResources().getColor(R.color.color_game_qipan_eye);
                mImageCaChu.setImageResource(R.mipmap.play_btn_cancle_hy);
                mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
                mImageCheXiao.setImageResource(R.mipmap.play_btn_back_hy);
                mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
                mTextBiji.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
                bijiOnIcon = R.mipmap.play_btn_bjon_hy;
                bijiOffIcon = R.mipmap.play_btn_bjoff_hy;
                simpleColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                mTextLevelNum.setTextColor(getResources().getColor(R.color.color_game_title_eye));
                topModeIcon = R.mipmap.top_modeicon_eyepng;
                topSettingIcon = R.mipmap.public_btn_setting_hy;
                topBackIcon = R.mipmap.public_btn_back1_hy;
                break;
            case 2:
                //暗黑模式
                StatusBarUtils.setStatusBarFontColor(JingDianShuDuLevelActivity.this, false);
                backColor = getResources().getColor(R.color.color_bg_game_night);
                textColor = getResources().getColor(R.color.color_game_mode_text_night);
                numColor = getResources().getColor(R.color.color_game_error_cnt_night);
                qiPanColor = getResources().getColor(R.color.color_game_qipan_night);
                mImageCaChu.setImageResource(R.mipmap.play_btn_cancle_night);
                mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
                mImageCheXiao.setImageResource(R.mipmap.play_btn_back_night);
                mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
                mTextBiji.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
                imResId = R.mipmap.public_icon_time_night;
                resId = R.mipmap.public_btn_stop_night;
                bijiOnIcon = R.mipmap.play_btn_bjon_night;
                bijiOffIcon = R.mipmap.play_btn_bjoff_night;
                simpleColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                mTextLevelNum.setTextColor(getResources().getColor(R.color.color_game_title_night));
                topModeIcon = R.mipmap.top_modeicon_night;
                topSettingIcon = R.mipmap.public_btn_setting_night;
                topBackIcon = R.mipmap.public_btn_back1_night;
                break;
        }
        mRelativeRoot.setBackgroundColor(backColor);
        mImageSelectSkin.setImageResource(topModeIcon);
        mImageBack.setImageResource(topBackIcon);
        mImageSetting.setImageResource(topSettingIcon);
        mTextGameMode.setTextColor(textColor);
        mTextErrorText.setTextColor(textColor);
        mTextMaxErrorCnt.setTextColor(textColor);
        mTextSpentTime.setTextColor(textColor);
        mTextErrorCnt.setTextColor(numColor);
        mImageTimeIcon.setImageResource(imResId);
        mImagePause.setImageResource(resId);
        mFrameGameBg.setBackgroundColor(qiPanColor);
        if (mBooleanBiJiOpenSwitch) {
            mFrameLayoutBiJiBtns.setVisibility(View.VISIBLE);
            mImageBiJi.setImageResource(bijiOnIcon);
            checkShowBiJiBtnStatus();
        } else {
            mFrameLayoutBiJiBtns.setVisibility(View.INVISIBLE);
            mImageBiJi.setImageResource(bijiOffIcon);
        }
        // Unlike calculateQiPanData, this loop assumes mListGrid is not null.
        for (JingDianShuDuGrid myGrid : mListGrid) {
            // Re-applying each cell's own status repaints it in the new skin without changing game
            // state.
            myGrid.setGridStatus(myGrid.getmIntGridStatus());
            List<TextView> mListRecordTextView = myGrid.getmListTextBiJi();
            if (mListRecordTextView != null) {
                for (TextView textView : mListRecordTextView) {
                    if (textView.getVisibility() == View.VISIBLE) {
                        // Only visible notes are recoloured; hidden ones take no colour until
                        // shown again.
                        textView.setTextColor(simpleColor);
                        // The value is fully transparent, which clears any highlight a note had.
                        textView.setBackgroundColor(Color.parseColor("#00000000"));
                    }
                }
            }
        }
        // Replays the selected cell's click so the selection is drawn again after the repaint
        // above. mBooleanGameCanStartClick is true only while that click runs.
        if (mSelectedGrid != null) {
            mBooleanGameCanStartClick = true;
            mSelectedGrid.getMyClickCallBack().oneClick();
            mBooleanGameCanStartClick = false;
        }
    }

    /**
     * 充值vip成功后要点击的控件
     */
    private View mViewClickAfterCzVip;
    /**
     * 充值vip成功后要执行的代码块
     */
    private Runnable mRunnableAfterCzVip;

    /**
     * 页面跳转回调
     *
     * @param requestCode 请求code
     * @param resultCode  返回子界面code
     * @param data        可能的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result Intent nothing runs, even for RESULT_OK.
        if (data == null) {
            return;
        }
        // Request code 1 is the VIP purchase; both the result code and the paysuccess extra must
        // confirm success.
        if (1 == requestCode && RESULT_OK == resultCode) {
            //vip成功
            if (data.getBooleanExtra("paysuccess", false)) {
                // The pending view is clicked before the pending Runnable runs, and each is
                // cleared so it runs at most once per purchase.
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
    }

    /**
     * Error count, error limit and elapsed time of a level.
     */
    class LevelStatusData {
        private int errorTimes;

        public int getErrorTimes() {
            return errorTimes;
        }

        public void setErrorTimes(int errorTimes) {
            this.errorTimes = errorTimes;
        }

        private int maxErrorTimes;

        public int getMaxErrorTimes() {
            return maxErrorTimes;
        }

        public void setMaxErrorTimes(int maxErrorTimes) {
            this.maxErrorTimes = maxErrorTimes;
        }

        private long spendTime;

        public long getSpendTime() {
            return spendTime;
        }

        public void setSpendTime(long spendTime) {
            this.spendTime = spendTime;
        }
    }

    /**
     * One cell of a saved board, turned into JSON by Gson. The field names become the JSON keys,
     * so renaming a field makes earlier saved boards read back without that value.
     */
    class GridData {
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Holds the answer for status 0 cells and the filled digit for others; it is null for
         * empty cells.
         */
        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        private boolean isSelected;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        /**
         * Note digits that were visible when saved; null when there were none.
         */
        List<Integer> biJiShowList;

        public List<Integer> getBiJiShowList() {
            return biJiShowList;
        }

        public void setBiJiShowList(List<Integer> biJiShowList) {
            this.biJiShowList = biJiShowList;
        }
    }
}
