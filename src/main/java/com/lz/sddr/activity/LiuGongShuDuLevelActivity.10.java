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
import com.lz.sddr.view.liugongshudu.LiuGongShuDuGrid;
import java.util.ArrayList;
import java.util.List;

/**
 * 六宫数独关卡
 */
public class LiuGongShuDuLevelActivity extends BaseActivity {

    private List<LiuGongShuDuGrid> mListGrid;
    //当前选中的格子
    private LiuGongShuDuGrid mSelectedGrid;

    /**
     * Latest board JSON built by calculateQiPanData.
     */
    private String mStringQiPanData;
    private boolean mBooleanIsDk;
    private boolean mBooleanBiJiOpenSwitch;
    /**
     * A view click and a task kept to be run once after a successful payment result.
     */
    private View mViewClickAfterCzVip;
    private Runnable mRunnableAfterCzVip;
    //为 true 时才允许触发格子的点击回调
    private boolean mBooleanGameCanStartClick;

    private RelativeLayout mRelativeRoot;
    private ImageView mImageBack;
    private ImageView mImageSetting;
    private ImageView mImageSelectSkin;

    private FrameLayout mFrameLayoutBiJiBtns;
    private ImageView mImageCaChu;
    private ImageView mImageCheXiao;
    private TextView mTextCaChu;
    private TextView mTextCheXiao;
    private ImageView mImageBiJi;
    private TextView mTextBiji;

    private FrameLayout mFrameGameBg;
    private ImageView mImagePause;
    private ImageView mImageTimeIcon;
    /**
     * Undo history of board JSON snapshots, oldest first and newest last.
     */
    private List<String> mListCanCheXiaoString;
    private String mStringLevel;
    private String mStringMode;
    private TextView mTextErrorCnt;
    private TextView mTextErrorText;
    private TextView mTextFillBtnFive;
    private TextView mTextFillBtnFiveRemain;
    private TextView mTextFillBtnFour;
    private TextView mTextFillBtnFourRemain;
    private TextView mTextFillBtnOne;
    private TextView mTextFillBtnOneRemain;
    private TextView mTextFillBtnSix;
    private TextView mTextFillBtnSixRemain;
    private TextView mTextFillBtnThree;
    private TextView mTextFillBtnThreeRemain;
    private TextView mTextFillBtnTwo;
    private TextView mTextFillBtnTwoRemain;
    private TextView mTextGameMode;
    private TextView mTextLevelNum;
    private TextView mTextMaxErrorCnt;
    private TextView mTextSpentTime;
    private View mViewClickFillNumFive;
    private View mViewClickFillNumFour;
    private View mViewClickFillNumOne;
    private View mViewClickFillNumSix;
    private View mViewClickFillNumThree;
    private View mViewClickFillNumTwo;

    /**
     * When true, the remaining-count labels are shown, and each number whose label reads exactly
     * "0" is greyed out and made unclickable. When false, the labels are hidden and all six
     * numbers are clickable again with the normal color.
     */
    private void setLeftNumNoticeStatus(boolean originalStatus) {
        if (originalStatus) {
            //设置显示
            mTextFillBtnOneRemain.setVisibility(View.VISIBLE);
            mTextFillBtnTwoRemain.setVisibility(View.VISIBLE);
            mTextFillBtnThreeRemain.setVisibility(View.VISIBLE);
            mTextFillBtnFourRemain.setVisibility(View.VISIBLE);
            mTextFillBtnFiveRemain.setVisibility(View.VISIBLE);
            mTextFillBtnSixRemain.setVisibility(View.VISIBLE);
            //设置数字的颜色——是否还可以填数的判断
            int originalColor = getResources().getColor(R.color.color_game_fillnum_resume_light);
            int originalSubColor = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
            int dangColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
            int eSubColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
            switch (SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this).getSkinType()) {
                case 0:
                    originalColor = getResources().getColor(R.color.color_game_fillnum_resume_light);
                    originalSubColor = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
                    dangColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                    eSubColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                    break;
                case 1:
                    originalColor = getResources().getColor(R.color.color_game_fillnum_resume_eye);
                    originalSubColor = getResources().getColor(R.color.color_game_fillnumremain_resume_eye);
                    dangColor = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                    eSubColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                    break;
                case 2:
                    originalColor = getResources().getColor(R.color.color_game_fillnum_resume_night);
                    originalSubColor = getResources().getColor(R.color.color_game_fillnumremain_resume_night);
                    dangColor = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                    eSubColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                    break;
            }
            // The check compares label text with "0". For it to work, the labels must already show
            // the current counts before this is called.
            if ("0".equals(mTextFillBtnOneRemain.getText().toString())) {
                mTextFillBtnOneRemain.setTextColor(eSubColor);
                mTextFillBtnOne.setTextColor(dangColor);
                mViewClickFillNumOne.setClickable(false);
            } else {
                mTextFillBtnOneRemain.setTextColor(originalSubColor);
                mTextFillBtnOne.setTextColor(originalColor);
                mViewClickFillNumOne.setClickable(true);
            }
            if ("0".equals(mTextFillBtnTwoRemain.getText().toString())) {
                mTextFillBtnTwoRemain.setTextColor(eSubColor);
                mTextFillBtnTwo.setTextColor(dangColor);
                mViewClickFillNumTwo.setClickable(false);
            } else {
                mTextFillBtnTwoRemain.setTextColor(originalSubColor);
                mTextFillBtnTwo.setTextColor(originalColor);
                mViewClickFillNumTwo.setClickable(true);
            }
            if ("0".equals(mTextFillBtnThreeRemain.getText().toString())) {
                mTextFillBtnThreeRemain.setTextColor(eSubColor);
                mTextFillBtnThree.setTextColor(dangColor);
                mViewClickFillNumThree.setClickable(false);
            } else {
                mTextFillBtnThreeRemain.setTextColor(originalSubColor);
                mTextFillBtnThree.setTextColor(originalColor);
                mViewClickFillNumThree.setClickable(true);
            }
            if ("0".equals(mTextFillBtnFourRemain.getText().toString())) {
                mTextFillBtnFourRemain.setTextColor(eSubColor);
                mTextFillBtnFour.setTextColor(dangColor);
                mViewClickFillNumFour.setClickable(false);
            } else {
                mTextFillBtnFourRemain.setTextColor(originalSubColor);
                mTextFillBtnFour.setTextColor(originalColor);
                mViewClickFillNumFour.setClickable(true);
            }
            if ("0".equals(mTextFillBtnFiveRemain.getText().toString())) {
                mTextFillBtnFiveRemain.setTextColor(eSubColor);
                mTextFillBtnFive.setTextColor(dangColor);
                mViewClickFillNumFive.setClickable(false);
            } else {
                mTextFillBtnFiveRemain.setTextColor(originalSubColor);
                mTextFillBtnFive.setTextColor(originalColor);
                mViewClickFillNumFive.setClickable(true);
            }
            if ("0".equals(mTextFillBtnSixRemain.getText().toString())) {
                mTextFillBtnSixRemain.setTextColor(eSubColor);
                mTextFillBtnSix.setTextColor(dangColor);
                mViewClickFillNumSix.setClickable(false);
            } else {
                mTextFillBtnSixRemain.setTextColor(originalSubColor);
                mTextFillBtnSix.setTextColor(originalColor);
                mViewClickFillNumSix.setClickable(true);
            }
        } else {
            //隐藏
            mTextFillBtnOneRemain.setVisibility(View.INVISIBLE);
            mTextFillBtnTwoRemain.setVisibility(View.INVISIBLE);
            mTextFillBtnThreeRemain.setVisibility(View.INVISIBLE);
            mTextFillBtnFourRemain.setVisibility(View.INVISIBLE);
            mTextFillBtnFiveRemain.setVisibility(View.INVISIBLE);
            mTextFillBtnSixRemain.setVisibility(View.INVISIBLE);
            //所有数字修改为可以填写的颜色值
            int originalColor = getResources().getColor(R.color.color_game_fillnum_resume_light);
            int originalSubColor = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
            int dangColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
            int eSubColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
            switch (SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this).getSkinType()) {
                case 0:
                    originalColor = getResources().getColor(R.color.color_game_fillnum_resume_light);
                    originalSubColor = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
                    dangColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                    eSubColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                    break;
                case 1:
                    originalColor = getResources().getColor(R.color.color_game_fillnum_resume_eye);
                    originalSubColor = getResources().getColor(R.color.color_game_fillnumremain_resume_eye);
                    dangColor = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                    eSubColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                    break;
                case 2:
                    originalColor = getResources().getColor(R.color.color_game_fillnum_resume_night);
                    originalSubColor = getResources().getColor(R.color.color_game_fillnumremain_resume_night);
                    dangColor = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                    eSubColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                    break;
            }
            mTextFillBtnOne.setTextColor(originalColor);
            mTextFillBtnTwo.setTextColor(originalColor);
            mTextFillBtnThree.setTextColor(originalColor);
            mTextFillBtnFour.setTextColor(originalColor);
            mTextFillBtnFive.setTextColor(originalColor);
            mTextFillBtnSix.setTextColor(originalColor);
            //设置所有数字均可点击
            mViewClickFillNumOne.setClickable(true);
            mViewClickFillNumTwo.setClickable(true);
            mViewClickFillNumThree.setClickable(true);
            mViewClickFillNumFour.setClickable(true);
            mViewClickFillNumFive.setClickable(true);
            mViewClickFillNumSix.setClickable(true);
        }
    }

    /**
     * 清除错误步骤
     */
    public void clearErrorCheXiaoAction() {
        // An empty history stays empty. Otherwise it shrinks to a single entry: the current board
        // if there is one, or else the oldest saved entry.
        if (mListCanCheXiaoString.size() > 0) {
            String firstString = mListCanCheXiaoString.get(0);
            mListCanCheXiaoString.clear();
            if (!TextUtils.isEmpty(mStringQiPanData)) {
                mListCanCheXiaoString.add(mStringQiPanData);
            } else {
                mListCanCheXiaoString.add(firstString);
            }
        }
    }

    /**
     * 保存最新记录
     */
    public void addCanCheXiaoAction() {
        // An empty board is never recorded.
        if (!TextUtils.isEmpty(mStringQiPanData)) {
            // The same board twice in a row is stored once, so one undo step never restores an
            // identical board.
            if (mListCanCheXiaoString.size() > 0
                    && mStringQiPanData.equals(mListCanCheXiaoString.get(mListCanCheXiaoString.size() - 1))) {
                return;
            }
            mListCanCheXiaoString.add(mStringQiPanData);
        }
    }

    /**
     * 计算当前棋盘的数字状态，并更新本地缓存
     */
    public String calculateQiPanData() {
        // With a null or empty grid list this returns "" and leaves mStringQiPanData and the local
        // cache untouched.
        if (mListGrid != null && mListGrid.size() > 0) {

            // Every grid adds exactly one entry, in mListGrid order, so an entry's index in the
            // JSON array is the grid's position.
            List<GridData> listData = new ArrayList<>();
            for (LiuGongShuDuGrid g : mListGrid) {
                GridData data = new GridData();
                int thisGridStatus = g.getmIntGridStatus();
                String thisFillNum = g.getmStringFilledNum();
                int thisAnswerNum = g.getmIntAnswerNum();
                //根据格子状态来判断
                if (g.getmIntGridStatus() == 0) {
                    //状态为0，记录答案
                    data.setStatus(g.getmIntGridStatus());
                    // Only the grid that is the same object as mSelectedGrid is marked selected;
                    // every other entry keeps false.
                    if (mSelectedGrid != null && mSelectedGrid == g) {
                        data.setSelected(true);
                    }
                    data.setText("" + thisAnswerNum);
                    listData.add(data);
                } else {
                    if (!TextUtils.isEmpty(thisFillNum)) {
                        //填写的数据
                        data.setStatus(g.getmIntGridStatus());
                        if (mSelectedGrid != null && mSelectedGrid == g) {
                            data.setSelected(true);
                        }
                        data.setText(thisFillNum);
                        listData.add(data);
                    } else {
                        //可能是笔记数据
                        data.setStatus(g.getmIntGridStatus());
                        if (mSelectedGrid != null && mSelectedGrid == g) {
                            data.setSelected(true);
                        }
                        // Only visible note views count. Their text must be a plain integer, or
                        // Integer.parseInt throws NumberFormatException.
                        List<TextView> listBiJi = g.getmListTextBiJi();
                        List<Integer> listNum = new ArrayList<>();
                        for (TextView t : listBiJi) {
                            if (t.getVisibility() == View.VISIBLE) {
                                String numStr = t.getText().toString();
                                int num = Integer.parseInt(numStr);
                                listNum.add(num);
                            }
                        }
                        // With no visible notes biJiShowList stays null, and Gson leaves null
                        // fields out by default.
                        if (listNum.size() > 0) {
                            data.setBiJiShowList(listNum);
                        }
                        //仍然加入list
                        listData.add(data);
                    }
                }
            }
            String resultStr = mGson.toJson(listData);
            // This also overwrites the snapshot that addCanCheXiaoAction and
            // clearErrorCheXiaoAction read.
            mStringQiPanData = resultStr;
            //更新本地缓存
            SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this).setResumeLevelData(mStringMode
                    , mBooleanIsDk, mStringLevel, mStringQiPanData);
            return resultStr;
        }
        return "";
    }

    private void setSkinStatus(int currentType) {
        // The requested skin is compared with the stored skin type, so a repeated call with the
        // same type changes nothing.
        if (currentType == SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this).getSkinType()) {
            //相同类型的皮肤
            return;
        }

        // The new type is stored before any UI is changed, so the check above matches from now on.
        SharedPreferencesUtil.getInstance(this).setSkinType(currentType);
        setTiShiStatusUI();
        setQbbjStatusUI();
        //控件状态恢复
        int backgroundColor = getResources().getColor(R.color.color_bg_game_light);
        int titleBgColor = getResources().getColor(R.color.color_game_mode_text_light);
        int errorCntTextColor = getResources().getColor(R.color.color_game_error_cnt_light);
        int selectBgColor = getResources().getColor(R.color.color_game_qipan_light);
        int gridBijiColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);

        int imageBakcRes = R.mipmap.public_btn_back1;
        int selectSkinIcon = R.mipmap.top_modeicon_day;
        int settingRes = R.mipmap.public_btn_setting;

        //计时图标和暂停按钮
        int endTimeIcon = R.mipmap.public_icon_time;
        int timeStopIcon = R.mipmap.public_btn_stop;
        //标记/笔记按钮的
        int biJiOpenSrc = R.mipmap.play_btn_bjon;
        int biJiCloseSrc = R.mipmap.play_btn_bjoff;
        switch (currentType) {
            case 0:
                StatusBarUtils.setStatusBarFontColor(LiuGongShuDuLevelActivity.this, true);
                backgroundColor = getResources().getColor(R.color.color_bg_game_light);
                titleBgColor = getResources().getColor(R.color.color_game_mode_text_light);
                errorCntTextColor = getResources().getColor(R.color.color_game_error_cnt_light);
                selectBgColor = getResources().getColor(R.color.color_game_qipan_light);
                //底部按钮和图标恢复
                mImageCaChu.setImageResource(R.mipmap.play_btn_cancle);
                mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                mImageCheXiao.setImageResource(R.mipmap.play_btn_back);
                mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                mTextBiji.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                gridBijiColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                mTextLevelNum.setTextColor(getResources().getColor(R.color.color_game_title_light));
                break;
            case 1:
                StatusBarUtils.setStatusBarFontColor(LiuGongShuDuLevelActivity.this, true);
                backgroundColor = getResources().getColor(R.color.color_bg_game_eye);
                titleBgColor = getResources().getColor(R.color.color_game_mode_text_eye);
                errorCntTextColor = getResources().getColor(R.color.color_game_error_cnt_eye);
                imageBakcRes = R.mipmap.public_btn_back1_hy;
                selectSkinIcon = R.mipmap.top_modeicon_eyepng;
                settingRes = R.mipmap.public_btn_setting_hy;
                endTimeIcon = R.mipmap.public_icon_time_hy;
                timeStopIcon = R.mipmap.public_btn_stop_hy;
                //棋盘背景
                selectBgColor = getResources().getColor(R.color.color_game_qipan_eye);
                //底部按钮和图标恢复
                mImageCaChu.setImageResource(R.mipmap.play_btn_cancle_hy);
                mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
                mImageCheXiao.setImageResource(R.mipmap.play_btn_back_hy);
                mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
                mTextBiji.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
                biJiOpenSrc = R.mipmap.play_btn_bjon_hy;
                biJiCloseSrc = R.mipmap.play_btn_bjoff_hy;
                gridBijiColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                mTextLevelNum.setTextColor(getResources().getColor(R.color.color_game_title_eye));
                break;
            case 2:
                //夜间皮肤
                StatusBarUtils.setStatusBarFontColor(LiuGongShuDuLevelActivity.this, false);
                backgroundColor = getResources().getColor(R.color.color_bg_game_night);
                titleBgColor = getResources().getColor(R.color.color_game_mode_text_night);
                errorCntTextColor = getResources().getColor(R.color.color_game_error_cnt_night);
                imageBakcRes = R.mipmap.public_btn_back1_night;
                selectSkinIcon = R.mipmap.top_modeicon_night;
                endTimeIcon = R.mipmap.public_icon_time_night;
                timeStopIcon = R.mipmap.public_btn_stop_night;
                settingRes = R.mipmap.public_btn_setting_night;
                //棋盘背景
                selectBgColor = getResources().getColor(R.color.color_game_qipan_night);
                //底部按钮和图标恢复
                mImageCaChu.setImageResource(R.mipmap.play_btn_cancle_night);
                mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
                mImageCheXiao.setImageResource(R.mipmap.play_btn_back_night);
                mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
                mTextBiji.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
                biJiOpenSrc = R.mipmap.play_btn_bjon_night;
                biJiCloseSrc = R.mipmap.play_btn_bjoff_night;
                gridBijiColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                mTextLevelNum.setTextColor(getResources().getColor(R.color.color_game_title_night));
                break;
        }
        mRelativeRoot.setBackgroundColor(backgroundColor);
        mImageSelectSkin.setImageResource(selectSkinIcon);
        mImageBack.setImageResource(imageBakcRes);
        mImageSetting.setImageResource(settingRes);
        //关卡模式
        mTextGameMode.setTextColor(titleBgColor);
        mTextErrorText.setTextColor(titleBgColor);
        mTextMaxErrorCnt.setTextColor(titleBgColor);
        mTextSpentTime.setTextColor(titleBgColor);
        //错误次数
        mTextErrorCnt.setTextColor(errorCntTextColor);
        mImageTimeIcon.setImageResource(endTimeIcon);
        mImagePause.setImageResource(timeStopIcon);
        mFrameGameBg.setBackgroundColor(selectBgColor);
        //开关打开
        if (mBooleanBiJiOpenSwitch) {
            mFrameLayoutBiJiBtns.setVisibility(View.VISIBLE);
            mImageBiJi.setImageResource(biJiOpenSrc);
            checkShowBiJiBtnStatus();
        } else {
            mFrameLayoutBiJiBtns.setVisibility(View.INVISIBLE);
            mImageBiJi.setImageResource(biJiCloseSrc);
        }
        for (LiuGongShuDuGrid g : mListGrid) {
            // Each grid re-applies its own current status so it is drawn again. The status value
            // itself does not change.
            g.setGridStatus(g.getmIntGridStatus());
            List<TextView> listBiJi = g.getmListTextBiJi();
            if (listBiJi != null) {
                for (TextView t : listBiJi) {
                    // Only visible notes get the skin's note color and a transparent background.
                    if (t.getVisibility() == View.VISIBLE) {
                        //笔记数据
                        t.setTextColor(gridBijiColor);
                        t.setBackgroundColor(Color.parseColor("#00000000"));
                    }
                }
            }
        }
        //切换完成之后恢复选中格子的显示
        if (mSelectedGrid != null) {
            // Clicks are allowed only while the callback runs. The flag is then set to false,
            // whatever it was before.
            mBooleanGameCanStartClick = true;
            mSelectedGrid.getMyClickCallBack().oneClick();
            mBooleanGameCanStartClick = false;
        }
    }

    /**
     * Holder for a level's error count, error limit and elapsed time; the time is a long, unlike
     * the two counters.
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
     * One cell of the saved board, turned into JSON by mGson in calculateQiPanData. The field
     * names become the JSON keys, so renaming a field changes the stored format. Boards that were
     * saved earlier would then no longer match on resume.
     */
    class GridData {
        private boolean isSelected;
        private int status;
        private String text;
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent returns before the request and result codes are checked.
        if (data == null) {
            return;
        }
        // The pending click and task run only when request code 1 returns RESULT_OK with
        // "paysuccess" true. In any other case they are left in place.
        if (1 == requestCode && Activity.RESULT_OK == resultCode) {
            boolean isPaySuccess = data.getBooleanExtra("paysuccess", false);
            if (isPaySuccess) {
                //支付成功
                if (mViewClickAfterCzVip != null) {
                    // The click is replayed before the task, and each is set to null after it runs
                    // so it happens only once.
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
