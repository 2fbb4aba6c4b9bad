package com.lz.sddr.activity;

import android.app.Activity;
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
import com.lz.sddr.view.bagongshudu.BaGongShuDuGrid;
import java.util.ArrayList;
import java.util.List;

public class BaGongShuDuLevelActivity extends BaseActivity {
    private String mStringMode;
    private String mStringLevel;
    private ImageView mImageBack;
    private ImageView mImageSetting;
    private TextView mTextGameMode;
    private TextView mTextErrorText;
    private TextView mTextMaxErrorCnt;
    private TextView mTextErrorCnt;
    private ImageView mImagePause;
    private TextView mTextSpentTime;
    private BaGongShuDuGrid mSelectedGrid;
    private View mViewClickFillNumLeft;
    private View mViewClickFillNumOne;
    private View mViewClickFillNumTwo;
    private View mViewClickFillNumThree;
    private View mViewClickFillNumFour;
    private View mViewClickFillNumFive;
    private View mViewClickFillNumSix;
    private View mViewClickFillNumSeven;
    private View mViewClickFillNumEight;
    private View mViewClickFillNumRight;
    private RelativeLayout mRelativeRoot;
    private ImageView mImageSelectSkin;
    private TextView mTextLevelNum;
    private ImageView mImageTimeIcon;
    private FrameLayout mFrameLayoutBiJiBtns;
    private FrameLayout mFrameGameBg;

    private List<String> mListCanCheXiaoString;
    private ImageView mImageCaChu;
    private ImageView mImageCheXiao;
    private TextView mTextCaChu;
    private TextView mTextCheXiao;
    private TextView mTextBiji;
    private View mViewClickAfterCzVip;
    private boolean mBooleanIsDk;
    private boolean mBooleanGameCanStartClick;
    private List<BaGongShuDuGrid> mListGrid;
    private boolean mBooleanBiJiOpenSwitch;
    private String mStringQiPanData;
    private TextView mTextFillBtnOneRemain;
    private TextView mTextFillBtnTwoRemain;
    private TextView mTextFillBtnThreeRemain;
    private TextView mTextFillBtnFourRemain;
    private TextView mTextFillBtnFiveRemain;
    private TextView mTextFillBtnSixRemain;
    private TextView mTextFillBtnSevenRemain;
    private TextView mTextFillBtnEightRemain;
    private TextView mTextFillBtnOne;
    private TextView mTextFillBtnTwo;
    private TextView mTextFillBtnThree;
    private TextView mTextFillBtnFour;
    private TextView mTextFillBtnFive;
    private TextView mTextFillBtnSix;
    private TextView mTextFillBtnSeven;
    private TextView mTextFillBtnEight;
    private ImageView mImageBiJi;
    private Runnable mRunnableAfterCzVip;

    /**
     * Updates the eight number buttons. When bShowNotice is false, the remaining-count labels are
     * hidden and every fill area becomes clickable in the normal colour. When it is true, the
     * labels show and any number whose label reads "0" is greyed out and made unclickable.
     */
    private void setLeftNumNoticeStatus(boolean bShowNotice) {
        mTextFillBtnOneRemain.setVisibility(bShowNotice ? View.VISIBLE : View.INVISIBLE);
        mTextFillBtnTwoRemain.setVisibility(bShowNotice ? View.VISIBLE : View.INVISIBLE);
        mTextFillBtnThreeRemain.setVisibility(bShowNotice ? View.VISIBLE : View.INVISIBLE);
        mTextFillBtnFourRemain.setVisibility(bShowNotice ? View.VISIBLE : View.INVISIBLE);
        mTextFillBtnFiveRemain.setVisibility(bShowNotice ? View.VISIBLE : View.INVISIBLE);
        mTextFillBtnSixRemain.setVisibility(bShowNotice ? View.VISIBLE : View.INVISIBLE);
        mTextFillBtnSevenRemain.setVisibility(bShowNotice ? View.VISIBLE : View.INVISIBLE);
        mTextFillBtnEightRemain.setVisibility(bShowNotice ? View.VISIBLE : View.INVISIBLE);

        int resumeLight = getResources().getColor(R.color.color_game_fillnum_resume_light);
        int resumeRemainLight = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
        int forbiddenLight = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
        int forbiddenRemainLight = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);


        // The colours were already preset to the light values, so a skin type other than 0, 1 or 2
        // falls back to the light colours.
        int skin = SharedPreferencesUtil.getInstance(this).getSkinType();
        switch (skin) {
            case 0:
                resumeLight = getResources().getColor(R.color.color_game_fillnum_resume_light);
                resumeRemainLight = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
                forbiddenLight = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                forbiddenRemainLight = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                break;
            case 1:
                resumeLight = getResources().getColor(R.color.color_game_fillnum_resume_eye);
                resumeRemainLight = getResources().getColor(R.color.color_game_fillnumremain_resume_eye);
                forbiddenLight = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                forbiddenRemainLight = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                break;
            case 2:
                resumeLight = getResources().getColor(R.color.color_game_fillnum_resume_night);
                resumeRemainLight = getResources().getColor(R.color.color_game_fillnumremain_resume_night);
                forbiddenLight = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                forbiddenRemainLight = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                break;
        }

        // With counts hidden, no button is disabled, whatever its remaining count. This branch is
        // the only place the right-hand fill area is made clickable.
        if (!bShowNotice) {
            mTextFillBtnOne.setTextColor(resumeLight);
            mTextFillBtnTwo.setTextColor(resumeLight);
            mTextFillBtnThree.setTextColor(resumeLight);
            mTextFillBtnFour.setTextColor(resumeLight);
            mTextFillBtnFive.setTextColor(resumeLight);
            mTextFillBtnSix.setTextColor(resumeLight);
            mTextFillBtnSeven.setTextColor(resumeLight);
            mTextFillBtnEight.setTextColor(resumeLight);
            mViewClickFillNumLeft.setClickable(true);
            mViewClickFillNumOne.setClickable(true);
            mViewClickFillNumTwo.setClickable(true);
            mViewClickFillNumThree.setClickable(true);
            mViewClickFillNumFour.setClickable(true);
            mViewClickFillNumFive.setClickable(true);
            mViewClickFillNumSix.setClickable(true);
            mViewClickFillNumSeven.setClickable(true);
            mViewClickFillNumEight.setClickable(true);
            mViewClickFillNumRight.setClickable(true);
            return;
        }

        // This is a text comparison, so only an exact "0" disables a number. Empty or any other
        // text leaves it enabled. Number one also switches the left-hand fill area, so the two
        // always share one state.
        if ("0".equals(mTextFillBtnOneRemain.getText().toString())) {
            mTextFillBtnOneRemain.setTextColor(forbiddenRemainLight);
            mTextFillBtnOne.setTextColor(forbiddenLight);
            mViewClickFillNumLeft.setClickable(false);
            mViewClickFillNumOne.setClickable(false);
        } else {
            mTextFillBtnOneRemain.setTextColor(resumeRemainLight);
            mTextFillBtnOne.setTextColor(resumeLight);
            mViewClickFillNumLeft.setClickable(true);
            mViewClickFillNumOne.setClickable(true);
        }

        if ("0".equals(mTextFillBtnTwoRemain.getText().toString())) {
            mTextFillBtnTwoRemain.setTextColor(forbiddenRemainLight);
            mTextFillBtnTwo.setTextColor(forbiddenLight);
            mViewClickFillNumTwo.setClickable(false);
        } else {
            mTextFillBtnTwoRemain.setTextColor(resumeRemainLight);
            mTextFillBtnTwo.setTextColor(resumeLight);
            mViewClickFillNumTwo.setClickable(true);
        }

        if ("0".equals(mTextFillBtnThreeRemain.getText().toString())) {
            mTextFillBtnThreeRemain.setTextColor(forbiddenRemainLight);
            mTextFillBtnThree.setTextColor(forbiddenLight);
            mViewClickFillNumThree.setClickable(false);
        } else {
            mTextFillBtnThreeRemain.setTextColor(resumeRemainLight);
            mTextFillBtnThree.setTextColor(resumeLight);
            mViewClickFillNumThree.setClickable(true);
        }

        if ("0".equals(mTextFillBtnFourRemain.getText().toString())) {
            mTextFillBtnFourRemain.setTextColor(forbiddenRemainLight);
            mTextFillBtnFour.setTextColor(forbiddenLight);
            mViewClickFillNumFour.setClickable(false);
        } else {
            mTextFillBtnFourRemain.setTextColor(resumeRemainLight);
            mTextFillBtnFour.setTextColor(resumeLight);
            mViewClickFillNumFour.setClickable(true);
        }

        if ("0".equals(mTextFillBtnFiveRemain.getText().toString())) {
            mTextFillBtnFiveRemain.setTextColor(forbiddenRemainLight);
            mTextFillBtnFive.setTextColor(forbiddenLight);
            mViewClickFillNumFive.setClickable(false);
        } else {
            mTextFillBtnFiveRemain.setTextColor(resumeRemainLight);
            mTextFillBtnFive.setTextColor(resumeLight);
            mViewClickFillNumFive.setClickable(true);
        }

        if ("0".equals(mTextFillBtnSixRemain.getText().toString())) {
            mTextFillBtnSixRemain.setTextColor(forbiddenRemainLight);
            mTextFillBtnSix.setTextColor(forbiddenLight);
            mViewClickFillNumSix.setClickable(false);
        } else {
            mTextFillBtnSixRemain.setTextColor(resumeRemainLight);
            mTextFillBtnSix.setTextColor(resumeLight);
            mViewClickFillNumSix.setClickable(true);
        }

        if ("0".equals(mTextFillBtnSevenRemain.getText().toString())) {
            mTextFillBtnSevenRemain.setTextColor(forbiddenRemainLight);
            mTextFillBtnSeven.setTextColor(forbiddenLight);
            mViewClickFillNumSeven.setClickable(false);
        } else {
            mTextFillBtnSevenRemain.setTextColor(resumeRemainLight);
            mTextFillBtnSeven.setTextColor(resumeLight);
            mViewClickFillNumSeven.setClickable(true);
        }

        if ("0".equals(mTextFillBtnEightRemain.getText().toString())) {
            mTextFillBtnEightRemain.setTextColor(forbiddenRemainLight);
            mTextFillBtnEight.setTextColor(forbiddenLight);
            mViewClickFillNumEight.setClickable(false);
        } else {
            mTextFillBtnEightRemain.setTextColor(resumeRemainLight);
            mTextFillBtnEight.setTextColor(resumeLight);
            mViewClickFillNumEight.setClickable(true);
        }
    }

    /**
     * Collapses the undo history to a single entry: the current board when there is one, otherwise
     * the oldest saved snapshot. An empty history is left empty. Example: history [A, B, C] with
     * current board D becomes [D]; with no current board it becomes [A].
     */
    public void clearErrorCheXiaoAction() {
        if (mListCanCheXiaoString.size() > 0) {
            String savedQiPanData = mListCanCheXiaoString.get(0);
            mListCanCheXiaoString.clear();
            if (!TextUtils.isEmpty(mStringQiPanData)) {
                mListCanCheXiaoString.add(mStringQiPanData);
            } else {
                mListCanCheXiaoString.add(savedQiPanData);
            }
        }
    }

    /**
     * Records the current board as an undo step. Nothing is recorded when no board has been
     * serialized yet.
     */
    public void addCanCheXiaoAction() {
        if (TextUtils.isEmpty(mStringQiPanData)) {
            return;
        }

        if (mListCanCheXiaoString.size() > 0) {
            // Skips a snapshot equal to the last one, so repeated calls without a board change
            // never add duplicate undo steps.
            if (mStringQiPanData.equals(mListCanCheXiaoString.get(mListCanCheXiaoString.size() - 1))) {
                return;
            }
        }

        mListCanCheXiaoString.add(mStringQiPanData);
    }

    // Serializes the board to JSON and stores it so the level can be resumed.
    public String calculateQiPanData() {
        // With no grids this returns "" and leaves both mStringQiPanData and the stored resume
        // data as they were.
        if (mListGrid == null || mListGrid.size() <= 0) {
            return "";
        }

        List<GridData> listGridDatas = new ArrayList<>();
        for (BaGongShuDuGrid baGongShuDuGrid : mListGrid) {
            GridData gridData = new GridData();
            int gridStatus = baGongShuDuGrid.getmIntGridStatus();
            String filledNum = baGongShuDuGrid.getmStringFilledNum();
            int answerNum = baGongShuDuGrid.getmIntAnswerNum();
            gridData.setStatus(baGongShuDuGrid.getmIntGridStatus());
            // Reference comparison: exactly one entry, the selected grid's own, is marked
            // selected. If no grid is selected, none is.
            if (mSelectedGrid == baGongShuDuGrid) {
                gridData.setSelected(true);
            }

            // A status of 0 saves the grid's answer number. Any other status saves the filled
            // number, or the visible notes when nothing is filled. Example: answer 5 with status 0
            // is saved as text "5".
            if (gridStatus != 0) {
                if (!TextUtils.isEmpty(filledNum)) {
                    gridData.setText(filledNum);
                    listGridDatas.add(gridData);
                } else {
                    List<TextView> listTextViews = baGongShuDuGrid.getmListTextBiJi();
                    List<Integer> biJiShowList = new ArrayList<>();
                    for (TextView biJiTextView : listTextViews) {
                        if (biJiTextView.getVisibility() == View.VISIBLE) {
                            // Each visible note must hold an integer. Any other text makes
                            // parseInt throw NumberFormatException and aborts the whole save.
                            biJiShowList.add(Integer.parseInt(biJiTextView.getText().toString()));
                        }

                    }
                    // A grid with no visible notes keeps a null note list rather than an empty
                    // one.
                    if (biJiShowList.size() > 0) {
                        gridData.setBiJiShowList(biJiShowList);
                    }
                    listGridDatas.add(gridData);
                }
            } else {
                gridData.setText(answerNum + "");
                listGridDatas.add(gridData);
            }
        }

        // This overwrites mStringQiPanData, which the undo methods read, and then persists it
        // under the current mode, mBooleanIsDk and level.
        mStringQiPanData = mGson.toJson(listGridDatas);
        SharedPreferencesUtil.getInstance(this).setResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel, mStringQiPanData);
        return mStringQiPanData;
    }

    /**
     * One serialized grid entry. The field names become the JSON keys of saved boards, so renaming
     * a field changes the saved format.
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
     * Holds error counts and spent time. spendTime is a long, unlike the two int counters.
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
     * Switches the whole game screen to skin 0, 1 or 2 and stores the choice.
     */
    private void setSkinStatus(int skinType) {
        int nType = SharedPreferencesUtil.getInstance(this).getSkinType();
        // Re-selecting the current skin does nothing at all, not even a repaint.
        if (skinType == nType) {
            return;
        }

        // The new skin is stored before any refresh, so every read of getSkinType during the
        // repaint below already sees the new value.
        SharedPreferencesUtil.getInstance(this).setSkinType(skinType);
        setTiShiStatusUI();
        setQbbjStatusUI();

        // These light-skin defaults also apply to any skin type outside 0 to 2. In that case the
        // status bar font and the erase, undo and note-label colours are left unchanged.
        int rootBgColor = getResources().getColor(R.color.color_bg_game_light);
        int modeColor = getResources().getColor(R.color.color_game_mode_text_light);
        int errorColor = getResources().getColor(R.color.color_game_error_cnt_light);
        int timeIconResId = R.mipmap.public_icon_time;
        int pauseIconResId = R.mipmap.public_btn_stop;
        int gameBgColor = getResources().getColor(R.color.color_game_qipan_light);
        int biJiIazyOnResId = R.mipmap.play_btn_bjon;
        int biJiIazyOffResId = R.mipmap.play_btn_bjoff;
        int biJiGridBgColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
        int settingIconResId = R.mipmap.public_btn_setting;
        int backIconResId = R.mipmap.public_btn_back1;
        int modeIconResId = R.mipmap.top_modeicon_day;
        switch (skinType) {
            case 0:
                // Light and eye-care skins pass true to setStatusBarFontColor; the night skin
                // passes false.
                StatusBarUtils.setStatusBarFontColor(this, true);
                rootBgColor = getResources().getColor(R.color.color_bg_game_light);
                modeColor = getResources().getColor(R.color.color_game_mode_text_light);
                errorColor = getResources().getColor(R.color.color_game_error_cnt_light);
                gameBgColor = getResources().getColor(R.color.color_game_qipan_light);
                mImageCaChu.setImageResource(R.mipmap.play_btn_cancle);
                mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                mImageCheXiao.setImageResource(R.mipmap.play_btn_back);
                mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                mTextBiji.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                biJiGridBgColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                mTextLevelNum.setTextColor(getResources().getColor(R.color.color_game_title_light));
                break;
            case 1:
                StatusBarUtils.setStatusBarFontColor(this, true);
                rootBgColor = getResources().getColor(R.color.color_bg_game_eye);
                modeColor = getResources().getColor(R.color.color_game_mode_text_eye);
                errorColor = getResources().getColor(R.color.color_game_error_cnt_eye);
                timeIconResId = R.mipmap.public_icon_time_hy;
                pauseIconResId = R.mipmap.public_btn_stop_hy;
                gameBgColor = getResources().getColor(R.color.color_game_qipan_eye);
                mImageCaChu.setImageResource(R.mipmap.play_btn_cancle_hy);
                mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
                mImageCheXiao.setImageResource(R.mipmap.play_btn_back_hy);
                mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
                mTextBiji.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
                biJiIazyOnResId = R.mipmap.play_btn_bjon_hy;
                biJiIazyOffResId = R.mipmap.play_btn_bjoff_hy;
                biJiGridBgColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                mTextLevelNum.setTextColor(getResources().getColor(R.color.color_game_title_eye));
                modeIconResId = R.mipmap.top_modeicon_eyepng;
                settingIconResId = R.mipmap.public_btn_setting_hy;
                backIconResId = R.mipmap.public_btn_back1_hy;
                break;
            case 2:
                StatusBarUtils.setStatusBarFontColor(this, false);
                rootBgColor = getResources().getColor(R.color.color_bg_game_night);
                modeColor = getResources().getColor(R.color.color_game_mode_text_night);
                errorColor = getResources().getColor(R.color.color_game_error_cnt_night);
                timeIconResId = R.mipmap.public_icon_time_night;
                pauseIconResId = R.mipmap.public_btn_stop_night;
                gameBgColor = getResources().getColor(R.color.color_game_qipan_night);
                mImageCaChu.setImageResource(R.mipmap.play_btn_cancle_night);
                mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
                mImageCheXiao.setImageResource(R.mipmap.play_btn_back_night);
                mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
                mTextBiji.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
                biJiIazyOnResId = R.mipmap.play_btn_bjon_night;
                biJiIazyOffResId = R.mipmap.play_btn_bjoff_night;
                biJiGridBgColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                mTextLevelNum.setTextColor(getResources().getColor(R.color.color_game_title_night));
                modeIconResId = R.mipmap.top_modeicon_night;
                settingIconResId = R.mipmap.public_btn_setting_night;
                backIconResId = R.mipmap.public_btn_back1_night;
                break;
        }

        mRelativeRoot.setBackgroundColor(rootBgColor);
        mImageSelectSkin.setImageResource(modeIconResId);
        mImageBack.setImageResource(backIconResId);
        mImageSetting.setImageResource(settingIconResId);
        mTextGameMode.setTextColor(modeColor);
        mTextErrorText.setTextColor(modeColor);
        mTextMaxErrorCnt.setTextColor(modeColor);
        mTextSpentTime.setTextColor(modeColor);
        mTextErrorCnt.setTextColor(errorColor);
        mImageTimeIcon.setImageResource(timeIconResId);
        mImagePause.setImageResource(pauseIconResId);
        mFrameGameBg.setBackgroundColor(gameBgColor);

        // The note buttons' visibility and the note icon follow the note switch. Only in note mode
        // is checkShowBiJiBtnStatus re-run.
        if (mBooleanBiJiOpenSwitch) {
            mFrameLayoutBiJiBtns.setVisibility(View.VISIBLE);
            mImageBiJi.setImageResource(biJiIazyOnResId);
            checkShowBiJiBtnStatus();
        } else {
            mFrameLayoutBiJiBtns.setVisibility(View.INVISIBLE);
            mImageBiJi.setImageResource(biJiIazyOffResId);
        }

        // mListGrid must be non-null here, unlike in calculateQiPanData, which tolerates null.
        for (BaGongShuDuGrid grid : mListGrid) {
            // Each grid is passed its own unchanged status, so this call only re-applies that
            // state. It does not change the board.
            grid.setGridStatus(grid.getmIntGridStatus());
            List<TextView> allBiJiTextViewList = grid.getmListTextBiJi();
            if (allBiJiTextViewList != null) {
                for (TextView textView : allBiJiTextViewList) {
                    // Only visible notes are recoloured. Hidden ones keep their old colours until
                    // they are next shown.
                    if (textView.getVisibility() == View.VISIBLE) {
                        textView.setTextColor(biJiGridBgColor);
                        // "#00000000" has alpha 0, so the note background is fully transparent.
                        textView.setBackgroundColor(Color.parseColor("#00000000"));
                    }
                }
            }
        }

        // Re-apply the selection highlight under the new skin.
        if (mSelectedGrid != null) {
            // The flag is raised only for the duration of the click callback and then forced to
            // false, whatever value it held before.
            mBooleanGameCanStartClick = true;
            mSelectedGrid.getMyClickCallBack().oneClick();
            mBooleanGameCanStartClick = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent is ignored even when it reports RESULT_OK, so pending actions
        // stay queued.
        if (data == null) {
            return;
        }
        if (1 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                boolean payresult = data.getBooleanExtra("paysuccess", false);
                // Only request code 1 with RESULT_OK and a true "paysuccess" extra runs the
                // pending actions. Any other result keeps them for a later attempt.
                if (payresult) {
                    // Resume the action that was waiting for the VIP purchase.
                    if (mViewClickAfterCzVip != null) {
                        // The pending view click runs before the pending runnable. Each runs at
                        // most once, because each is cleared right after it runs.
                        mViewClickAfterCzVip.performClick();
                        mViewClickAfterCzVip = null;
                    }
                    if (mRunnableAfterCzVip != null) {
                        mRunnableAfterCzVip.run();
                        // Clearing happens after run(), so a runnable that queues itself again
                        // during run() is dropped.
                        mRunnableAfterCzVip = null;
                    }
                }
            }
        }
    }
}
