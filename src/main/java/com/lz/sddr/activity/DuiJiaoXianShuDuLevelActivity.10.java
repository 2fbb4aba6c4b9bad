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
import com.lz.sddr.utils.LayoutParamsUtil;
import com.lz.sddr.utils.StatusBarUtil.StatusBarUtils;
import com.lz.sddr.view.duijiaoxianshudu.DuiJiaoXianShuDuGrid;
import java.util.ArrayList;
import java.util.List;

public class DuiJiaoXianShuDuLevelActivity extends BaseActivity {
    // 布局控件
    private RelativeLayout mRelativeRoot;
    private TextView mTextLevelNum;
    private TextView mTextGameMode;
    private TextView mTextErrorText;
    private TextView mTextErrorCnt;
    private TextView mTextMaxErrorCnt;
    private TextView mTextSpentTime;
    private FrameLayout mFrameGameBg;
    private TextView mTextBiji;
    private ImageView mImageBiJi;
    private ImageView mImageCaChu;
    private ImageView mImageCheXiao;
    private TextView mTextCaChu;
    private TextView mTextCheXiao;
    private FrameLayout mFrameLayoutBiJiBtns;
    private ImageView mImageBack;
    private ImageView mImageSelectSkin;
    private ImageView mImageSetting;
    private ImageView mImageTimeIcon;
    private ImageView mImagePause;

    private TextView mTextFillBtnOne;
    private TextView mTextFillBtnTwo;
    private TextView mTextFillBtnThree;
    private TextView mTextFillBtnFour;
    private TextView mTextFillBtnFive;
    private TextView mTextFillBtnSix;
    private TextView mTextFillBtnSeven;
    private TextView mTextFillBtnEight;
    private TextView mTextFillBtnNine;
    private View mViewDuiJiaoXian;
    private TextView mTextFillBtnOneRemain;
    private TextView mTextFillBtnTwoRemain;
    private TextView mTextFillBtnThreeRemain;
    private TextView mTextFillBtnFourRemain;
    private TextView mTextFillBtnFiveRemain;
    private TextView mTextFillBtnSixRemain;
    private TextView mTextFillBtnSevenRemain;
    private TextView mTextFillBtnEightRemain;
    private TextView mTextFillBtnNineRemain;

    // 游戏数据控制
    private boolean mBooleanBiJiOpenSwitch; // 笔记开关
    /**
     * Iterated both to build the board JSON and to repaint the cells when the skin changes.
     */
    private List<DuiJiaoXianShuDuGrid> mListGrid; // 网格对象集合
    private DuiJiaoXianShuDuGrid mSelectedGrid; // 选中的格子
    /**
     * Set to true only around the replayed click of the selected cell when the skin changes.
     */
    private boolean mBooleanGameCanStartClick;
    private String mStringLevel;
    private String mStringMode;
    private boolean mBooleanIsDk;
    /**
     * The last JSON built by calculateQiPanData. It is also what gets saved for resuming the
     * level.
     */
    private String mStringQiPanData;
    /**
     * Board JSON snapshots in the order they were added. The last entry is the newest.
     */
    private List<String> mListCanCheXiaoString;
    /**
     * Used as the inset of the diagonal view in the night skin.
     */
    private int mIntBoldLine; // 粗线宽度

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
    /**
     * A pending action run once after a successful result for request code 1, then cleared.
     */
    private Runnable mRunnableAfterCzVip;
    /**
     * A pending view clicked once after a successful result for request code 1, then cleared.
     */
    private View mViewClickAfterCzVip;

    // 设置左边填充数字的按钮提示状态
    private void setLeftNumNoticeStatus(boolean booleanIsNoticeNum) {

        // With notices off, every number button gets the normal colour and is clickable, and the
        // method returns before the remain counters are recoloured. With notices on, each button
        // is greyed out and made unclickable when its remain text is exactly "0".
        int showStatus = android.view.View.VISIBLE;
        if (!booleanIsNoticeNum) {
            // 4 is View.INVISIBLE, so the remain counters keep their space and the buttons do not
            // shift.
            showStatus = 4;
        }
        mTextFillBtnOneRemain.setVisibility(showStatus);
        mTextFillBtnTwoRemain.setVisibility(showStatus);
        mTextFillBtnThreeRemain.setVisibility(showStatus);
        mTextFillBtnFourRemain.setVisibility(showStatus);
        mTextFillBtnFiveRemain.setVisibility(showStatus);
        mTextFillBtnSixRemain.setVisibility(showStatus);
        mTextFillBtnSevenRemain.setVisibility(showStatus);
        mTextFillBtnEightRemain.setVisibility(showStatus);
        mTextFillBtnNineRemain.setVisibility(showStatus);
        int fillNumResumeColor = getResources().getColor(R.color.color_game_fillnum_resume_light);
        int fillNumRemainResumeColor = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
        int fillNumForbiddenColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
        int fillNumRemainForbiddenColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
        // The colours above are the light-skin defaults, kept for any skin level other than 1 or
        // 2.
        int level = SharedPreferencesUtil.getInstance(this).getSkinType();
        switch (level) {
            case 0:
                fillNumResumeColor = getResources().getColor(R.color.color_game_fillnum_resume_light);
                fillNumRemainResumeColor = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
                fillNumForbiddenColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                fillNumRemainForbiddenColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                break;
            case 1:
                fillNumResumeColor = getResources().getColor(R.color.color_game_fillnum_resume_eye);
                fillNumRemainResumeColor = getResources().getColor(R.color.color_game_fillnumremain_resume_eye);
                fillNumForbiddenColor = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                fillNumRemainForbiddenColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                break;
            case 2:
                fillNumResumeColor = getResources().getColor(R.color.color_game_fillnum_resume_night);
                fillNumRemainResumeColor = getResources().getColor(R.color.color_game_fillnumremain_resume_night);
                fillNumForbiddenColor = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                fillNumRemainForbiddenColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                break;
        }

        if (!booleanIsNoticeNum) {
            mTextFillBtnOne.setTextColor(fillNumResumeColor);
            mTextFillBtnTwo.setTextColor(fillNumResumeColor);
            mTextFillBtnThree.setTextColor(fillNumResumeColor);
            mTextFillBtnFour.setTextColor(fillNumResumeColor);
            mTextFillBtnFive.setTextColor(fillNumResumeColor);
            mTextFillBtnSix.setTextColor(fillNumResumeColor);
            mTextFillBtnSeven.setTextColor(fillNumResumeColor);
            mTextFillBtnEight.setTextColor(fillNumResumeColor);
            mTextFillBtnNine.setTextColor(fillNumResumeColor);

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

            return;
        }

        // 左边
        if ("0".equals(mTextFillBtnOneRemain.getText().toString())) {
            mTextFillBtnOneRemain.setTextColor(fillNumRemainForbiddenColor);
            mTextFillBtnOne.setTextColor(fillNumForbiddenColor);

            mViewClickFillNumLeft.setClickable(false);
            mViewClickFillNumOne.setClickable(false);
        } else {
            mTextFillBtnOneRemain.setTextColor(fillNumRemainResumeColor);
            mTextFillBtnOne.setTextColor(fillNumResumeColor);

            mViewClickFillNumLeft.setClickable(true);
            mViewClickFillNumOne.setClickable(true);
        }
        if ("0".equals(mTextFillBtnTwoRemain.getText().toString())) {
            mTextFillBtnTwoRemain.setTextColor(fillNumRemainForbiddenColor);
            mTextFillBtnTwo.setTextColor(fillNumForbiddenColor);

            mViewClickFillNumTwo.setClickable(false);
        } else {
            mTextFillBtnTwoRemain.setTextColor(fillNumRemainResumeColor);
            mTextFillBtnTwo.setTextColor(fillNumResumeColor);

            mViewClickFillNumTwo.setClickable(true);
        }
        if ("0".equals(mTextFillBtnThreeRemain.getText().toString())) {
            mTextFillBtnThreeRemain.setTextColor(fillNumRemainForbiddenColor);
            mTextFillBtnThree.setTextColor(fillNumForbiddenColor);

            mViewClickFillNumThree.setClickable(false);
        } else {
            mTextFillBtnThreeRemain.setTextColor(fillNumRemainResumeColor);
            mTextFillBtnThree.setTextColor(fillNumResumeColor);

            mViewClickFillNumThree.setClickable(true);
        }
        if ("0".equals(mTextFillBtnFourRemain.getText().toString())) {
            mTextFillBtnFourRemain.setTextColor(fillNumRemainForbiddenColor);
            mTextFillBtnFour.setTextColor(fillNumForbiddenColor);

            mViewClickFillNumFour.setClickable(false);
        } else {
            mTextFillBtnFourRemain.setTextColor(fillNumRemainResumeColor);
            mTextFillBtnFour.setTextColor(fillNumResumeColor);

            mViewClickFillNumFour.setClickable(true);
        }
        if ("0".equals(mTextFillBtnFiveRemain.getText().toString())) {
            mTextFillBtnFiveRemain.setTextColor(fillNumRemainForbiddenColor);
            mTextFillBtnFive.setTextColor(fillNumForbiddenColor);

            mViewClickFillNumFive.setClickable(false);
        } else {
            mTextFillBtnFiveRemain.setTextColor(fillNumRemainResumeColor);
            mTextFillBtnFive.setTextColor(fillNumResumeColor);

            mViewClickFillNumFive.setClickable(true);
        }
        if ("0".equals(mTextFillBtnSixRemain.getText().toString())) {
            mTextFillBtnSixRemain.setTextColor(fillNumRemainForbiddenColor);
            mTextFillBtnSix.setTextColor(fillNumForbiddenColor);

            mViewClickFillNumSix.setClickable(false);
        } else {
            mTextFillBtnSixRemain.setTextColor(fillNumRemainResumeColor);
            mTextFillBtnSix.setTextColor(fillNumResumeColor);

            mViewClickFillNumSix.setClickable(true);
        }
        if ("0".equals(mTextFillBtnSevenRemain.getText().toString())) {
            mTextFillBtnSevenRemain.setTextColor(fillNumRemainForbiddenColor);
            mTextFillBtnSeven.setTextColor(fillNumForbiddenColor);

            mViewClickFillNumSeven.setClickable(false);
        } else {
            mTextFillBtnSevenRemain.setTextColor(fillNumRemainResumeColor);
            mTextFillBtnSeven.setTextColor(fillNumResumeColor);

            mViewClickFillNumSeven.setClickable(true);
        }
        if ("0".equals(mTextFillBtnEightRemain.getText().toString())) {
            mTextFillBtnEightRemain.setTextColor(fillNumRemainForbiddenColor);
            mTextFillBtnEight.setTextColor(fillNumForbiddenColor);

            mViewClickFillNumEight.setClickable(false);
        } else {
            mTextFillBtnEightRemain.setTextColor(fillNumRemainResumeColor);
            mTextFillBtnEight.setTextColor(fillNumResumeColor);

            mViewClickFillNumEight.setClickable(true);
        }
        if ("0".equals(mTextFillBtnNineRemain.getText().toString())) {
            mTextFillBtnNineRemain.setTextColor(fillNumRemainForbiddenColor);
            mTextFillBtnNine.setTextColor(fillNumForbiddenColor);

            // 右边
            mViewClickFillNumRight.setClickable(false);
            mViewClickFillNumNine.setClickable(false);
        } else {
            mTextFillBtnNineRemain.setTextColor(fillNumRemainResumeColor);
            mTextFillBtnNine.setTextColor(fillNumResumeColor);

            // 右边
            mViewClickFillNumRight.setClickable(true);
            mViewClickFillNumNine.setClickable(true);
        }
    }

    /**
     * Holds the error count, the error limit and the time spent for a level.
     */
    class LevelStatusData {
        private int errorTimes;
        private int maxErrorTimes;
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

    /**
     * The per-cell shape written to the board JSON: status, text, the selected flag and the
     * visible note numbers.
     */
    class GridData {
        private int status;

        private String text;

        private boolean isSelected;

        List<Integer> biJiShowList;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public List<Integer> getBiJiShowList() {
            return biJiShowList;
        }

        public void setBiJiShowList(List<Integer> biJiShowList) {
            this.biJiShowList = biJiShowList;
        }
    }

    /**
     * Collapses the history to one entry: the current mStringQiPanData, or the oldest entry if the
     * current data is empty. For example, three snapshots become one. An empty history is left
     * empty.
     */
    public void clearErrorCheXiaoAction() {
        if (mListCanCheXiaoString.size() > 0) {
            String firstData = mListCanCheXiaoString.get(0);
            mListCanCheXiaoString.clear();
            if (!TextUtils.isEmpty(mStringQiPanData)) {
                mListCanCheXiaoString.add(mStringQiPanData);
            } else {
                mListCanCheXiaoString.add(firstData);
            }
        }
    }

    /**
     * Adds the current board snapshot unless it is empty or equals the last entry, so repeated
     * saves of an unchanged board add only one step.
     */
    public void addCanCheXiaoAction() {
        if (!TextUtils.isEmpty(mStringQiPanData)) {
            if (mListCanCheXiaoString.size() > 0 && mStringQiPanData.equals(mListCanCheXiaoString.get(mListCanCheXiaoString.size() - 1))) {
                return;
            } else {
                mListCanCheXiaoString.add(mStringQiPanData);
            }
        }
    }

    /**
     * Turns every cell into a GridData, serializes the list with Gson, caches the result in
     * mStringQiPanData and saves it with setResumeLevelData under the current mode, dk flag and
     * level. With no grids it returns "" and leaves both the cache and the saved data untouched.
     */
    public String calculateQiPanData() {
        if (mListGrid == null || mListGrid.size() <= 0) {
            return "";
        }
        List<GridData> list = new ArrayList<>();
        for (DuiJiaoXianShuDuGrid grid : mListGrid) {
            GridData gridData = new GridData();
            int gridStatus = grid.getmIntGridStatus();
            String filledNum = grid.getmStringFilledNum();
            int answerNum = grid.getmIntAnswerNum();
            gridData.setStatus(grid.getmIntGridStatus());
            // Compared by reference, so at most one entry is marked selected.
            if (mSelectedGrid == grid) {
                gridData.setSelected(true);
            }
            // Status 0 cells store their answer number as text, so restoring them needs no extra
            // field. Other cells store what was filled in, or their visible notes when nothing is
            // filled.
            if (gridStatus == 0) {
                gridData.setText(answerNum + "");
                list.add(gridData);
            } else if (!TextUtils.isEmpty(filledNum)) {
                gridData.setText(filledNum);
                list.add(gridData);
            } else {
                List<TextView> listTextBiJi = grid.getmListTextBiJi();
                List<Integer> tempBiJiShowList = new ArrayList<>();
                for (TextView textView : listTextBiJi) {
                    if (textView.getVisibility() == android.view.View.VISIBLE) {
                        // Every visible note's text must parse as an integer, or parseInt throws
                        // and nothing is saved.
                        tempBiJiShowList.add(Integer.parseInt(textView.getText().toString()));
                    }
                }
                // biJiShowList stays null when no note is visible. Gson leaves null fields out by
                // default, so such cells serialize with only status and the selected flag.
                if (tempBiJiShowList.size() > 0) {
                    gridData.setBiJiShowList(tempBiJiShowList);
                }
                list.add(gridData);
            }
        }
        String qipanData = mGson.toJson(list);
        mStringQiPanData = qipanData;
        SharedPreferencesUtil.getInstance(this).setResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel, mStringQiPanData);
        return qipanData;
    }

    // 设置皮肤状态
    private void setSkinStatus(int level) {
        // Picking the skin already stored does nothing, so none of the refreshes below run in that
        // case.
        if (level == SharedPreferencesUtil.getInstance(this).getSkinType()) {
            return;
        }
        // Stored before anything is repainted, so code that reads getSkinType afterwards, such as
        // setLeftNumNoticeStatus, sees the new level.
        SharedPreferencesUtil.getInstance(this).setSkinType(level);
        // 刷新提示按钮状态
        setTiShiStatusUI();
        // 刷新全部笔记按钮状态
        setQbbjStatusUI();

        // These defaults match the light skin. A level outside 0 to 2 therefore gets light colours
        // and icons, but the status bar font, the CaChu and CheXiao images, their text colours and
        // the diagonal view keep their previous look.
        int bgColor = getResources().getColor(R.color.color_bg_game_light);
        int gameNameColor = getResources().getColor(R.color.color_game_mode_text_light);
        int ErrorCntColor = getResources().getColor(R.color.color_game_error_cnt_light);
        int regionBgColor = getResources().getColor(R.color.color_game_qipan_light);

        int bimeIcon = R.mipmap.public_btn_stop;
        int bigridOnIcon = R.mipmap.play_btn_bjon;
        int bigridOffIcon = R.mipmap.play_btn_bjoff;
        int settingIcon = R.mipmap.public_btn_setting;
        int topModeIcon = R.mipmap.top_modeicon_day;
        int backIcon = R.mipmap.public_btn_back1;
        int timeIcon = R.mipmap.public_icon_time;

        int biJiTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);


        switch (level) {
            case 0:
                StatusBarUtils.setStatusBarFontColor(this, true);

                bgColor = getResources().getColor(R.color.color_bg_game_light);
                gameNameColor = getResources().getColor(R.color.color_game_mode_text_light);
                ErrorCntColor = getResources().getColor(R.color.color_game_error_cnt_light);
                regionBgColor = getResources().getColor(R.color.color_game_qipan_light);
                bimeIcon = R.mipmap.public_btn_stop;
                bigridOnIcon = R.mipmap.play_btn_bjon;
                bigridOffIcon = R.mipmap.play_btn_bjoff;
                settingIcon = R.mipmap.public_btn_setting;
                topModeIcon = R.mipmap.top_modeicon_day;
                backIcon = R.mipmap.public_btn_back1;
                timeIcon = R.mipmap.public_icon_time;

                mImageCaChu.setImageResource(R.mipmap.play_btn_cancle);
                mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));

                mImageCheXiao.setImageResource(R.mipmap.play_btn_back);
                mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));

                mTextBiji.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                biJiTextColor =  getResources().getColor(R.color.color_game_gridtext_biji_normal_light);

                mViewDuiJiaoXian.setBackgroundResource(R.drawable.line_duijiaoxian);
                LayoutParamsUtil.setFrameLayoutParams(mViewDuiJiaoXian, -1, -1, new int[]{0, 0, 0, 0});

                mTextLevelNum.setTextColor(getResources().getColor(R.color.color_game_title_light));
                break;
            case 1:
                StatusBarUtils.setStatusBarFontColor(this, true);

                bgColor = getResources().getColor(R.color.color_bg_game_eye);
                gameNameColor = getResources().getColor(R.color.color_game_mode_text_eye);
                ErrorCntColor = getResources().getColor(R.color.color_game_error_cnt_eye);
                bimeIcon = R.mipmap.public_btn_stop_hy;
                regionBgColor = getResources().getColor(R.color.color_game_qipan_eye);
                mImageCaChu.setImageResource(R.mipmap.play_btn_cancle_hy);
                mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));

                mImageCheXiao.setImageResource(R.mipmap.play_btn_back_hy);
                mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));

                mTextBiji.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
                bigridOnIcon = R.mipmap.play_btn_bjon_hy;
                bigridOffIcon = R.mipmap.play_btn_bjoff_hy;

                biJiTextColor =  getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);

                mViewDuiJiaoXian.setBackgroundResource(R.drawable.line_duijiaoxian_eye);
                LayoutParamsUtil.setFrameLayoutParams(mViewDuiJiaoXian, -1, -1, new int[]{0, 0, 0, 0});

                mTextLevelNum.setTextColor(getResources().getColor(R.color.color_game_title_eye));

                settingIcon = R.mipmap.public_btn_setting_hy;
                topModeIcon = R.mipmap.top_modeicon_eyepng;
                backIcon = R.mipmap.public_btn_back1_hy;
                timeIcon = R.mipmap.public_icon_time_hy;
                break;
            case 2:
                // Night is the only skin that passes false for the status bar font colour. Light
                // and eye both pass true.
                StatusBarUtils.setStatusBarFontColor(this, false);
                bgColor = getResources().getColor(R.color.color_bg_game_night);
                gameNameColor = getResources().getColor(R.color.color_game_mode_text_night);
                ErrorCntColor = getResources().getColor(R.color.color_game_error_cnt_night);
                regionBgColor = getResources().getColor(R.color.color_game_qipan_night);
                bimeIcon = R.mipmap.public_btn_stop_night;
                bigridOnIcon = R.mipmap.play_btn_bjon_night;
                bigridOffIcon = R.mipmap.play_btn_bjoff_night;
                topModeIcon = R.mipmap.top_modeicon_night;
                settingIcon = R.mipmap.public_btn_setting_night;
                backIcon = R.mipmap.public_btn_back1_night;
                timeIcon = R.mipmap.public_icon_time_night;

                mImageCaChu.setImageResource(R.mipmap.play_btn_cancle_night);
                mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));

                mImageCheXiao.setImageResource(R.mipmap.play_btn_back_night);
                mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));

                mTextBiji.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
                biJiTextColor =  getResources().getColor(R.color.color_game_gridtext_biji_normal_night);

                mViewDuiJiaoXian.setBackgroundResource(R.drawable.line_duijiaoxian_night);
                // Only the night skin insets the diagonal view by mIntBoldLine on all four sides.
                // The other skins use zero margins.
                LayoutParamsUtil.setFrameLayoutParams(mViewDuiJiaoXian, -1, -1, new int[]{mIntBoldLine, mIntBoldLine, mIntBoldLine, mIntBoldLine});

                mTextLevelNum.setTextColor(getResources().getColor(R.color.color_game_title_night));
                break;
        }

        mRelativeRoot.setBackgroundColor(bgColor);

        mImageSelectSkin.setImageResource(topModeIcon);
        mImageBack.setImageResource(backIcon);
        mImageSetting.setImageResource(settingIcon);
        mTextGameMode.setTextColor(gameNameColor);
        mTextErrorText.setTextColor(gameNameColor);
        mTextMaxErrorCnt.setTextColor(gameNameColor);
        mTextSpentTime.setTextColor(gameNameColor);
        mTextErrorCnt.setTextColor(ErrorCntColor);
        mImageTimeIcon.setImageResource(timeIcon);
        mImagePause.setImageResource(bimeIcon);
        mFrameGameBg.setBackgroundColor(regionBgColor);

        // 笔记开关
        if (mBooleanBiJiOpenSwitch) {
            mFrameLayoutBiJiBtns.setVisibility(android.view.View.VISIBLE);
            mImageBiJi.setImageResource(bigridOnIcon);
            checkShowBiJiBtnStatus();
        } else {
            // 4 is View.INVISIBLE, so the note buttons are hidden but keep their space in the
            // layout.
            mFrameLayoutBiJiBtns.setVisibility(4);
            mImageBiJi.setImageResource(bigridOffIcon);
        }

        for (DuiJiaoXianShuDuGrid grid : mListGrid) {
            // Re-applying each cell's own status repaints it in the new skin without changing its
            // state.
            grid.setGridStatus(grid.getmIntGridStatus());
            List<TextView> listBiJi = grid.getmListTextBiJi();
            if (listBiJi != null) {
                for (TextView textView : listBiJi) {
                    // Only visible notes get the new colour and a transparent background. Hidden
                    // ones are left as they were.
                    if (textView.getVisibility() == android.view.View.VISIBLE) {
                        textView.setTextColor(biJiTextColor);
                        textView.setBackgroundColor(Color.parseColor("#00000000"));
                    }
                }
            }
        }
        // Replays the selected cell's click callback. mBooleanGameCanStartClick is true only for
        // the duration of that call and false again right after.
        if (mSelectedGrid != null) {
            mBooleanGameCanStartClick = true;
            mSelectedGrid.getMyClickCallBack().oneClick();
            mBooleanGameCanStartClick = false;
        }
    }

    /**
     * Handles only request code 1 with RESULT_OK and a true "paysuccess" extra. A null Intent
     * returns before the codes are checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null == data) {
            return;
        }
        if (1 == requestCode && RESULT_OK == resultCode) {
            boolean paysuccess = data.getBooleanExtra("paysuccess", false);
            if (paysuccess) {
                // The pending view is clicked before the pending runnable runs. Each is cleared
                // after use, so it fires at most once per stored action.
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

}
