package com.lz.sddr.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.lz.sddr.R;
import com.lz.sddr.bean.JingDianShuDuLevelBean;
import com.lz.sddr.bean.TiShiRuleBean;
import com.lz.sddr.interfac.CustClickListener;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.utils.Time2StringUtil;
import com.lz.sddr.utils.dialog.DialogUtil;
import com.lz.sddr.view.SelectSkinPop;
import com.lz.sddr.view.liugongshudu.LiuGongShuDuGrid;
import java.io.Serializable;
import java.util.List;

import name.quanke.app.libs.emptylayout.EmptyLayout;

public class LiuGongShuDuLevelActivity extends BaseActivity {

    /**
     * The board is 6 by 6, so 36 cells.
     */
    public static final int mIntGridNum = 36;//一共36 个格子
    private int mIntBoldLine; //太粗的线宽度
    private int mIntSmallLine;  //小线宽度

    private List<LiuGongShuDuGrid> mListGrid;

    private FrameLayout mFrameGameBg, mFrameFloat;
    private RelativeLayout mRelativeRoot;

    private ImageView mImageTishi, mImagePause, mImageCaChu, mImageCheXiao, mImageBiJi, mImageQbbj,
            mImageSelectSkin;
    private TextView mTextGameMode, mTextLevelNum, mTextSpentTime, mTextErrorCnt, mTextMaxErrorCnt,
            mTextTiShiCnt, mTextCheXiao, mTextCaChu, mTextBiji, mTextQbbj, mTextBiJiBtnOne, mTextBiJiBtnTwo, mTextBiJiBtnThree, mTextBiJiBtnFour,
            mTextBiJiBtnFive, mTextBiJiBtnSix, mTextQbbjCnt, mTextFillBtnOne,
            mTextFillBtnTwo, mTextFillBtnThree, mTextFillBtnFour,
            mTextFillBtnFive, mTextFillBtnSix;
    private TextView mTextFillBtnOneRemain, mTextFillBtnTwoRemain, mTextFillBtnThreeRemain, mTextFillBtnFourRemain,
            mTextFillBtnFiveRemain, mTextFillBtnSixRemain;

    private FrameLayout mFrameLayoutBiJiBtns;

    private View mViewClickAfterCzVip;

    private LinearLayout mLinearCheXiao, mLinearCaChu, mLinearTiShi, mLinearBiJi, mLinearQbbj;

    private LinearLayout mLinearErrorCntsContainer;  //上部最上面 ，错误数gameModel的 layout
    private View mViewClickFillNumOne, mViewClickFillNumTwo, mViewClickFillNumThree, mViewClickFillNumFour
            , mViewClickFillNumFive, mViewClickFillNumSix; //右下角填充数字
    //右下角填充数字  笔记快输入相关
    private View mViewClickFillNumBiJiOne, mViewClickFillNumBiJiTwo, mViewClickFillNumBiJiThree, mViewClickFillNumBiJiFour
            , mViewClickFillNumBiJiFive, mViewClickFillNumBiJiSix;

    private ImageView mImageTimeIcon, mImageBack, mImageSetting;

    private TextView mTextErrorText, mTextTishiText;

    private JingDianShuDuLevelBean mJingDianShuDuLevelBean;

    private boolean isBiJiSwitching = false;//笔记切换中

    private int mIntMaxLevel;

    private boolean mBooleanGameCanStartClick;

    public LiuGongShuDuGrid getmSelectedGrid() {
        return mSelectedGrid;
    }

    public void setmSelectedGrid(LiuGongShuDuGrid selectedGrid) {
        mSelectedGrid = selectedGrid;
    }

    private LiuGongShuDuGrid mSelectedGrid;

    public List<LiuGongShuDuGrid> getmListGrid() {
        return mListGrid;
    }

    public boolean ismBooleanGameCanStartClick() {
        return mBooleanGameCanStartClick;
    }

    public void setmBooleanGameCanStartClick(boolean booleanGameCanStartClick) {
        mBooleanGameCanStartClick = booleanGameCanStartClick;
    }

    private boolean mBooleanLeftNumNoticeSwitch, mBooleanSimilarNumNoticeSwitch, mBooleanDoubleClickFillSwitch, mBooleanAutoUpdateNumSwitch,
            mBooleanBiJiOpenSwitch;

    private boolean mBooleanIsDk, mBooleanIsResumeFromScanAdQbbj;

    private boolean mBooleanSkinIsFree;

    public boolean ismBooleanSimilarNumNoticeSwitch() {
        return mBooleanSimilarNumNoticeSwitch;
    }

    public boolean ismBooleanDoubleClickFillSwitch() {
        return mBooleanDoubleClickFillSwitch;
    }

    public boolean ismBooleanAutoUpdateNumSwitch() {
        return mBooleanAutoUpdateNumSwitch;
    }

    /**
     * Snapshot of a level's progress, saved as JSON on every timer tick.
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

    //**************************  以下为通用部分  **********************
    private int mIntExtraErrorCnt = 0; //vip 额外的错误次数
    private int mIntExtraTiShiCnt = 0;  // vip 额外的提示次数
    private TiShiRuleBean mTiShiRuleBean;
    /**
     * Total error count allowed for the level, shown with the current error count.
     */
    private int mIntLevelTotalErrorCnts;  //游戏中那个错误数，和游戏结束规定的最大错误次数
    private int mIntMaxErrorCnts = 0;  //最大错误次数
    private int mIntCurrentErrorCnts = 0;  //游戏中错误数
    private int mIntUseTipsCnt = 0;  //游戏中使用提示数
    private int mIntUseTipsFreeCnt;
    private EmptyLayout mEmptyLayout;

    private String mStringLevel, mStringMode, mStringQiPanData, mStringGameType;
    private int mIntGameBgHeight;
    private long mLongGameTime = 0;
    private int mIntGridSize;

    private int mIntScreenWidth, mIntScreenHeight;

    private SelectSkinPop mSelectSkinPop;

    private List<String> mListCanCheXiaoString;

    /**
     * 定义的时间Handler
     */
    private static final int ADD_TIME = 1;
    /**
     * Bound to the main looper, so handleMessage runs on the UI thread and may update
     * mTextSpentTime directly.
     */
    private android.os.Handler mHandler = new android.os.Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message myMessage) {
            super.handleMessage(myMessage);
            switch (myMessage.what) {
                case ADD_TIME:
                    mLongGameTime++;
                    String myTimeStr = Time2StringUtil.second2TimeSecond(mLongGameTime);
                    if (mTextSpentTime != null && !TextUtils.isEmpty(myTimeStr)) {
                        mTextSpentTime.setText(myTimeStr);
                    }
                    // Each tick calls startAddGameTime again, so counting goes on tick by tick
                    // until cancleAddGameTime runs in onPause.
                    startAddGameTime();

                    // The error counts and elapsed time are saved on every tick, keyed by mode,
                    // daily flag and level, so an interrupted level can resume with them.
                    LevelStatusData currentLevelStatusData = new LevelStatusData();
                    currentLevelStatusData.setErrorTimes(mIntCurrentErrorCnts);
                    currentLevelStatusData.setMaxErrorTimes(mIntMaxErrorCnts);
                    currentLevelStatusData.setSpendTime(mLongGameTime);
                    // Gson writes the field names as JSON keys, so renaming fields in
                    // LevelStatusData makes saved resume data lose those values.
                    String levelStatusData = mGson.toJson(currentLevelStatusData);
                    SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, levelStatusData);

                    break;
            }
        }
    };
    private CustClickListener mClickListener = new CustClickListener() {

        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };
    private Runnable mRunnableAfterCzVip;//充值VIP后问题回调

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liugong_level);

        mStringMode = getIntent().getStringExtra("mode");
        mStringLevel = getIntent().getStringExtra("level");
        mStringGameType = getIntent().getStringExtra("type");
        mIntMaxLevel = getIntent().getIntExtra("maxLevel", 0);
        Serializable mJingDianShuDuLevelBeanSerial = getIntent().getSerializableExtra("jingDianShuDuLevelBean");
        if (null != mJingDianShuDuLevelBeanSerial) {
            mJingDianShuDuLevelBean = (JingDianShuDuLevelBean) mJingDianShuDuLevelBeanSerial;
        }

        // For "mrtz" the level number comes from the bean and replaces the intent's "level". If
        // the bean is missing, the intent value is kept.
        if ("mrtz".equals(mStringGameType)) {

            mBooleanIsDk = true;
            if (null != mJingDianShuDuLevelBean) {
                mStringLevel = mJingDianShuDuLevelBean.getLevel() + "";
            }
        } else {
            mBooleanIsDk = false;
        }

        initView();
        initData();
    }

    private boolean isCheXiaoing = false;
    private boolean isCaChuing = false;
    private boolean isTishiing = false;

    @Override
    protected void onResume() {
        super.onResume();

        // Settings are read again on every resume because they can change while another screen or
        // dialog is open.
        mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this).getGameSettingLeftNumNoticeSwitch();
        setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);

        mBooleanSimilarNumNoticeSwitch = SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this).getGameSettingSimilarNumNoticeSwitch();

        // Markings are only refreshed once the game has started. A resume flagged by
        // mBooleanIsResumeFromScanAdQbbj is skipped once, because the flag is cleared right after
        // this block.
        if (mBooleanGameCanStartClick && !mBooleanIsResumeFromScanAdQbbj) {

            if (!mBooleanSimilarNumNoticeSwitch) {
                //关闭状态，消除相同数字标记

                int currentSkinType = SharedPreferencesUtil.getInstance(this).getSkinType();
                // Falls back to the day color for any skin type other than 0, 1 or 2.
                int normalColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                // 皮肤类型：0 日间，1 护眼，2 夜间
                switch (currentSkinType) {
                    case 0:
                        normalColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                        break;
                    case 1:
                        normalColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                        break;
                    case 2:
                        normalColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                        break;
                }

                // Turning similar-number notice off undoes earlier highlighting. Each marked grid
                // is redrawn from its own current status, and each marked note text gets the
                // skin's normal color, no bold and a transparent background.
                for (LiuGongShuDuGrid grid : mListGrid) {
                    List<LiuGongShuDuGrid> myListSimilarGridView = grid.getmListSimilarGrids();
                    List<TextView> myListSimilarGridText = grid.getmListSimilarBijiText();
                    if (null != myListSimilarGridView && myListSimilarGridView.size() > 0) {
                        for (LiuGongShuDuGrid liuGongShuDuGrid : myListSimilarGridView) {

                            // Grids in the similar list can be null and are skipped.
                            if (null == liuGongShuDuGrid) {
                                //列表中可能有 null
                                continue;
                            }
                            liuGongShuDuGrid.setGridStatus(liuGongShuDuGrid.getmIntGridStatus());
                        }
                        // Cleared after resetting so the same grids are not reset again on a later
                        // resume.
                        myListSimilarGridView.clear();

                    }

                    if (null != myListSimilarGridText && myListSimilarGridText.size() > 0) {

                        for (TextView currentTextView : myListSimilarGridText) {
                            if (null == currentTextView) {
                                continue;
                            }
                            currentTextView.setTextColor(normalColor);
                            currentTextView.getPaint().setFakeBoldText(false);
                            currentTextView.setBackgroundColor(Color.parseColor("#00000000"));
                        }
                        myListSimilarGridText.clear();

                    }

                }
            } else {
                if (null != mSelectedGrid) {//相同数字开启状态，刷新标记
                    // With the notice on, repeating the selected grid's click re-marks similar
                    // numbers using the current setting.
                    mSelectedGrid.getMyClickCallBack().oneClick();
                }
            }
        }
        // Only one resume is skipped, so the next one refreshes markings as usual.
        mBooleanIsResumeFromScanAdQbbj = false;
        mBooleanDoubleClickFillSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingDoubleClickFillSwitch();
        mBooleanAutoUpdateNumSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingAutoUpdateNumSwitch();

        // Restarts the timer only if the game has started, no dialog is showing and the float
        // layer is hidden and empty. This keeps it stopped while a popup is up.
        if (mBooleanGameCanStartClick && (DialogUtil.getInstance().getMyDialog() == null || !DialogUtil.getInstance().getMyDialog().isShowing()) && mFrameFloat != null && mFrameFloat.getVisibility() != View.VISIBLE && mFrameFloat.getChildCount() <= 0) {//设置弹窗弹出的时候，计时停止
            startAddGameTime();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the timer so time spent in the background is not counted. onResume restarts it
        // under the conditions above.
        cancleAddGameTime();
    }
}
