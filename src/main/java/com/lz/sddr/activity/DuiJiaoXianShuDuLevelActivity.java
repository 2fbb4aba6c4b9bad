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
import com.lz.sddr.view.duijiaoxianshudu.DuiJiaoXianShuDuGrid;
import java.io.Serializable;
import java.util.List;

import name.quanke.app.libs.emptylayout.EmptyLayout;

/**
 * 对角线数独游戏主页面
 */

public class DuiJiaoXianShuDuLevelActivity extends BaseActivity {

    private static final int ADD_TIME = 1;
    /**
     * A 9 by 9 board has 81 cells.
     */
    public static final int mIntGridNum = 81;
    private boolean mBooleanAutoUpdateNumSwitch;
    private boolean mBooleanBiJiOpenSwitch;
    private boolean mBooleanDoubleClickFillSwitch;
    private boolean mBooleanGameCanStartClick;
    private boolean mBooleanIsDk;
    private boolean mBooleanIsResumeFromScanAdQbbj;
    private boolean mBooleanLeftNumNoticeSwitch;
    private boolean mBooleanSimilarNumNoticeSwitch;
    private boolean mBooleanSkinIsFree;
    private EmptyLayout mEmptyLayout;
    private FrameLayout mFrameFloat;
    private FrameLayout mFrameGameBg;
    private FrameLayout mFrameLayoutBiJiBtns;
    private ImageView mImageBack;
    private ImageView mImageBiJi;
    private ImageView mImageCaChu;
    private ImageView mImageCheXiao;
    private ImageView mImagePause;
    private ImageView mImageQbbj;
    private ImageView mImageSelectSkin;
    private ImageView mImageSetting;
    private ImageView mImageTimeIcon;
    private ImageView mImageTishi;
    private int mIntBoldLine;
    private int mIntCurrentErrorCnts;
    private int mIntExtraErrorCnt;
    private int mIntExtraTiShiCnt;
    private int mIntGameBgSize;
    private int mIntGridSize;
    private int mIntLevelTotalErrorCnts;
    private int mIntMaxErrorCnts;
    private int mIntMaxLevel;
    private int mIntScreenHeight;
    private int mIntScreenWidth;
    private int mIntSmallLine;
    private int mIntUseTipsCnt;
    private int mIntUseTipsFreeCnt;
    private JingDianShuDuLevelBean mJingDianShuDuLevelBean;
    private LinearLayout mLinearBiJi;
    private LinearLayout mLinearCaChu;
    private LinearLayout mLinearCheXiao;
    private LinearLayout mLinearErrorCntsContainer;
    private LinearLayout mLinearQbbj;
    private LinearLayout mLinearTiShi;
    private List<String> mListCanCheXiaoString;
    private List<DuiJiaoXianShuDuGrid> mListDuiJiaoXianGridOne;
    private List<DuiJiaoXianShuDuGrid> mListDuiJiaoXianGridTwo;
    private List<DuiJiaoXianShuDuGrid> mListGrid;
    private long mLongGameTime;
    private RelativeLayout mRelativeRoot;
    private Runnable mRunnableAfterCzVip;
    private String mStringGameType;
    private String mStringLevel;
    private String mStringMode;
    private String mStringQiPanData;
    private TextView mTextBiJiBtnEight;
    private TextView mTextBiJiBtnFive;
    private TextView mTextBiJiBtnFour;
    private TextView mTextBiJiBtnNine;
    private TextView mTextBiJiBtnOne;
    private TextView mTextBiJiBtnSeven;
    private TextView mTextBiJiBtnSix;
    private TextView mTextBiJiBtnThree;
    private TextView mTextBiJiBtnTwo;
    private TextView mTextBiji;
    private TextView mTextCaChu;
    private TextView mTextCheXiao;
    private TextView mTextErrorCnt;
    private TextView mTextErrorText;
    private TextView mTextFillBtnEight;
    private TextView mTextFillBtnEightRemain;
    private TextView mTextFillBtnFive;
    private TextView mTextFillBtnFiveRemain;
    private TextView mTextFillBtnFour;
    private TextView mTextFillBtnFourRemain;
    private TextView mTextFillBtnNine;
    private TextView mTextFillBtnNineRemain;
    private TextView mTextFillBtnOne;
    private TextView mTextFillBtnOneRemain;
    private TextView mTextFillBtnSeven;
    private TextView mTextFillBtnSevenRemain;
    private TextView mTextFillBtnSix;
    private TextView mTextFillBtnSixRemain;
    private TextView mTextFillBtnThree;
    private TextView mTextFillBtnThreeRemain;
    private TextView mTextFillBtnTwo;
    private TextView mTextFillBtnTwoRemain;
    private TextView mTextGameMode;
    private TextView mTextLevelNum;
    private TextView mTextMaxErrorCnt;
    private TextView mTextQbbj;
    private TextView mTextQbbjCnt;
    private TextView mTextSpentTime;
    private TextView mTextTiShiCnt;
    private TextView mTextTishiText;
    private View mViewClickAfterCzVip;
    private View mViewClickFillNumBiJiEight;
    private View mViewClickFillNumBiJiFive;
    private View mViewClickFillNumBiJiFour;
    private View mViewClickFillNumBiJiLeft;
    private View mViewClickFillNumBiJiNine;
    private View mViewClickFillNumBiJiOne;
    private View mViewClickFillNumBiJiRight;
    private View mViewClickFillNumBiJiSeven;
    private View mViewClickFillNumBiJiSix;
    private View mViewClickFillNumBiJiThree;
    private View mViewClickFillNumBiJiTwo;
    private View mViewClickFillNumEight;
    private View mViewClickFillNumFive;
    private View mViewClickFillNumFour;
    private View mViewClickFillNumLeft;
    private View mViewClickFillNumNine;
    private View mViewClickFillNumOne;
    private View mViewClickFillNumRight;
    private View mViewClickFillNumSeven;
    private View mViewClickFillNumSix;
    private View mViewClickFillNumThree;
    private View mViewClickFillNumTwo;
    private View mViewDuiJiaoXian;

    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            // All page clicks go through this listener and end up in onPageViewClick.
            onPageViewClick(view);
        }
    };

    private boolean isBiJiSwitching;
    private TiShiRuleBean mTiShiRuleBean;
    private boolean isCheXiaoing = false;
    private boolean isCaChuing = false;
    private boolean isTishiing = false;

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == ADD_TIME) {
                // Runs on the main looper, so each tick can update views directly. Each tick adds
                // one second to the game time and then calls startAddGameTime again, so the timer
                // keeps going only as long as every tick re-arms it; cancleAddGameTime in onPause
                // ends the chain.
                mLongGameTime = mLongGameTime + 1;
                String time = Time2StringUtil.second2TimeSecond(mLongGameTime);
                if (mTextSpentTime != null) {
                    if (!TextUtils.isEmpty(time)) {
                        mTextSpentTime.setText(time);
                    }
                }
                startAddGameTime();
                //每次更新时间就更新游戏状态数据
                LevelStatusData levelStatusData = new LevelStatusData();
                levelStatusData.setErrorTimes(mIntCurrentErrorCnts);
                levelStatusData.setMaxErrorTimes(mIntMaxErrorCnts);
                levelStatusData.setSpendTime(mLongGameTime);
                String levelStatusJson = mGson.toJson(levelStatusData);
                // The saved status is keyed by mode, the daily-challenge flag and the level, so a
                // daily-challenge level and an ordinary level with the same number are stored
                // separately. Writing on every tick means the saved time is at most one second
                // behind when the page is left.
                SharedPreferencesUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, levelStatusJson);
            }
        }
    };
    private SelectSkinPop mSelectSkinPop;


    private DuiJiaoXianShuDuGrid mSelectedGrid;

    public DuiJiaoXianShuDuGrid getmSelectedGrid() {
        return mSelectedGrid;
    }

    public void setmSelectedGrid(DuiJiaoXianShuDuGrid selectedGrid) {
        this.mSelectedGrid = selectedGrid;
    }


    public List<DuiJiaoXianShuDuGrid> getmListDuiJiaoXianGridOne() {
        return mListDuiJiaoXianGridOne;
    }

    public List<DuiJiaoXianShuDuGrid> getmListDuiJiaoXianGridTwo() {
        return mListDuiJiaoXianGridTwo;
    }


    public List<DuiJiaoXianShuDuGrid> getmListGrid() {
        return mListGrid;
    }

    public boolean ismBooleanGameCanStartClick() {
        return mBooleanGameCanStartClick;
    }

    public void setmBooleanGameCanStartClick(boolean mBooleanGameCanStartClick) {
        this.mBooleanGameCanStartClick = mBooleanGameCanStartClick;
    }

    public boolean ismBooleanSimilarNumNoticeSwitch() {
        return mBooleanSimilarNumNoticeSwitch;
    }

    public boolean ismBooleanDoubleClickFillSwitch() {
        return mBooleanDoubleClickFillSwitch;
    }

    public boolean ismBooleanAutoUpdateNumSwitch() {
        return mBooleanAutoUpdateNumSwitch;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duijiaoxian_level);
        // Missing string extras stay null. A missing maxLevel becomes 0.
        mStringMode = getIntent().getStringExtra("mode");
        mStringLevel = getIntent().getStringExtra("level");
        mStringGameType = getIntent().getStringExtra("type");
        mIntMaxLevel = getIntent().getIntExtra("maxLevel", 0);
        Serializable jingDianShuDuLevelBeanS = getIntent().getSerializableExtra("jingDianShuDuLevelBean");
        // The bean is cast only when it is present, so without it mJingDianShuDuLevelBean stays
        // null.
        if (jingDianShuDuLevelBeanS != null) {
            mJingDianShuDuLevelBean = (JingDianShuDuLevelBean) jingDianShuDuLevelBeanS;
        }
        // Only the "mrtz" type counts as a daily challenge, and then the level number comes from
        // the bean, not from the "level" extra. If the bean is missing, the extra's value is kept.
        if ("mrtz".equals(mStringGameType)) {
            mBooleanIsDk = true;//只是每日挑战，自定义不算
            if (mJingDianShuDuLevelBean != null) {
                mStringLevel = mJingDianShuDuLevelBean.getLevel() + "";
            }
        } else {
            mBooleanIsDk = false;
        }
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The game settings are read again on every resume, so changes made on another page take
        // effect when the player comes back.
        mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingLeftNumNoticeSwitch();
        setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);
        mBooleanSimilarNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingSimilarNumNoticeSwitch();
        // This is skipped before the board is ready to be clicked, and on the single resume that
        // follows the mBooleanIsResumeFromScanAdQbbj case.
        if (mBooleanGameCanStartClick && !mBooleanIsResumeFromScanAdQbbj) {
            //关闭了就重置相似格状态，开启了就找到当前选中的格子，重新点击一下
            if (!mBooleanSimilarNumNoticeSwitch) {
                //1.相似格状态重置
                //2.相似格备选排列数字状态重置
                int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
                // Any skin type other than 0, 1 or 2 keeps the light colour.
                int spendTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                switch (skinType) {
                    case 0:
                        spendTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                        break;
                    case 1:
                        spendTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                        break;
                    case 2:
                        spendTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                        break;
                }
                for (DuiJiaoXianShuDuGrid grid : mListGrid) {
                    List<DuiJiaoXianShuDuGrid> similarGrids = grid.getmListSimilarGrids();
                    List<TextView> similarGridBijiTexts = grid.getmListSimilarBijiText();
                    List<View> similarGridBijiBgs = grid.getmListSimilarBijiBg();
                    if (similarGrids != null && similarGrids.size() > 0) {
                        //开启了宫相似聚光灯，要做格子的状态初始化
                        for (DuiJiaoXianShuDuGrid sGrid : similarGrids) {
                            if (sGrid == null) {
                                continue;
                            }
                            // Setting a cell's own status again repaints it and drops the
                            // similar-number highlight.
                            sGrid.setGridStatus(sGrid.getmIntGridStatus());
                        }
                        // Lists are cleared after the reset, so the next pass has nothing left to
                        // undo.
                        similarGrids.clear();
                    }
                    if (similarGridBijiTexts != null && similarGridBijiTexts.size() > 0) {
                        //开启了宫相似备选数字聚光灯，要做格子的备选数字的状态初始化
                        for (int i = 0; i < similarGridBijiTexts.size(); i++) {
                            TextView textView = similarGridBijiTexts.get(i);
                            // The background list is read with the same index as the text list, so
                            // both must stay the same length and in the same order.
                            View bgView = similarGridBijiBgs.get(i);
                            if (textView == null || bgView == null)
                                continue;
                            textView.setTextColor(spendTextColor);
                            textView.getPaint().setFakeBoldText(false);
                            // A fully transparent colour removes the highlight behind the note
                            // digit.
                            bgView.setBackgroundColor(Color.parseColor("#00000000"));
                        }
                        similarGridBijiTexts.clear();
                        similarGridBijiBgs.clear();
                    }

                }
            } else {
                // With highlighting on, the last selected cell is clicked once more so its
                // highlights are drawn with the current settings.
                DuiJiaoXianShuDuGrid lastGrid = getmSelectedGrid();
                if (lastGrid != null) {
                    lastGrid.getMyClickCallBack().oneClick();
                }
            }

        }
        // Cleared here so the skip above applies to one resume only.
        mBooleanIsResumeFromScanAdQbbj = false;
        mBooleanDoubleClickFillSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingDoubleClickFillSwitch();
        mBooleanAutoUpdateNumSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingAutoUpdateNumSwitch();
        // Before the board is ready there is nothing to resume. After that, the timer restarts
        // only if no dialog is showing and the floating frame is neither visible nor holding child
        // views, so time does not count while a pause screen is up.
        if (mBooleanGameCanStartClick) {//游戏可以开始了才是第一次初始化完成后暂停或者退出到后台
            if (DialogUtil.getInstance().getMyDialog() == null || !DialogUtil.getInstance().getMyDialog().isShowing()) {
                if (mFrameFloat != null && mFrameFloat.getVisibility() != View.VISIBLE && mFrameFloat.getChildCount() <= 0) {
                    startAddGameTime();
                }
            }
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops the timer so time spent in the background is not counted.
        cancleAddGameTime();
    }

    /**
     * Serialized with Gson on every timer tick, so the field names are the JSON keys of the saved
     * status. Renaming a field stops older saved data from being read back into it.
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
}
