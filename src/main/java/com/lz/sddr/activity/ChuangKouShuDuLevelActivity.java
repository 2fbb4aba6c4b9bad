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
import com.lz.sddr.view.chuangkoushudu.ChuangKouShuDuGrid;
import java.io.Serializable;
import java.util.List;

import name.quanke.app.libs.emptylayout.EmptyLayout;

public class ChuangKouShuDuLevelActivity extends BaseActivity {

    /**
     * Message code for one clock tick.
     */
    private static final int ADD_TIME = 1;

    private String mStringMode,
            mStringGameType,
            mStringLevel,
            mStringQiPanData;
    private boolean mBooleanIsDk,
            mBooleanGameCanStartClick,
            mBooleanBiJiOpenSwitch,
            mBooleanSkinIsFree,
            isBiJiSwitching;
    private int mIntScreenWidth,
            mIntMaxLevel,
            mIntMaxErrorCnts,//最大纠错次数
            mIntCurrentErrorCnts,//当前已错次数
            mIntGameBgSize,//地图的大小
            mIntLevelTotalErrorCnts,//本关已错次数
            mIntGridSize,
            mIntExtraErrorCnt,
            mIntExtraTiShiCnt,
            mIntUseTipsCnt,
            mIntUseTipsFreeCnt;

    private long mLongGameTime;

    private ImageView mImageBack,
            mImageSelectSkin,
            mImageBiJi,
            mImageQbbj,
            mImageTishi,
            mImageCaChu,
            mImageCheXiao,
            mImagePause,
            mImageSetting,
            mImageTimeIcon;
    private TextView mTextGameMode, //游戏的名字
            mTextLevelNum, //游戏的关卡数
            mTextErrorCnt, //当前已出错的次数
            mTextMaxErrorCnt,
            mTextBiji,
            mTextQbbj,
            mTextQbbjCnt,
            mTextTishiText,
            mTextTiShiCnt,
            mTextCaChu,
            mTextCheXiao,
            mTextSpentTime,
            mTextFillBtnOne,
            mTextFillBtnTwo,
            mTextFillBtnThree,
            mTextFillBtnFour,
            mTextFillBtnFive,
            mTextFillBtnSix,
            mTextFillBtnSeven,
            mTextFillBtnEight,
            mTextFillBtnNine,
            mTextFillBtnOneRemain,
            mTextFillBtnTwoRemain,
            mTextFillBtnThreeRemain,
            mTextFillBtnFourRemain,
            mTextFillBtnFiveRemain,
            mTextFillBtnSixRemain,
            mTextFillBtnSevenRemain,
            mTextFillBtnEightRemain,
            mTextFillBtnNineRemain,
            mTextBiJiBtnOne,
            mTextBiJiBtnTwo,
            mTextBiJiBtnThree,
            mTextBiJiBtnFour,
            mTextBiJiBtnFive,
            mTextBiJiBtnSix,
            mTextBiJiBtnSeven,
            mTextBiJiBtnEight,
            mTextBiJiBtnNine,
            mTextErrorText;

    private LinearLayout mLinearTiShi,
            mLinearCaChu,
            mLinearCheXiao,
            mLinearQbbj,
            mLinearBiJi,
            mLinearErrorCntsContainer;

    private FrameLayout mFrameLayoutBiJiBtns,
            mFrameFloat,
            mFrameGameBg;

    private TiShiRuleBean mTiShiRuleBean;
    private boolean mBooleanAutoUpdateNumSwitch,
            mBooleanLeftNumNoticeSwitch,
            mBooleanSimilarNumNoticeSwitch,
            mBooleanDoubleClickFillSwitch,
            mBooleanIsResumeFromScanAdQbbj;
    private JingDianShuDuLevelBean mJingDianShuDuLevelBean;
    private RelativeLayout mRelativeRoot;
    private EmptyLayout mEmptyLayout;
    private Runnable mRunnableAfterCzVip;
    private View mViewClickAfterCzVip,
            mViewClickFillNumOne,
            mViewClickFillNumTwo,
            mViewClickFillNumThree,
            mViewClickFillNumFour,
            mViewClickFillNumFive,
            mViewClickFillNumSix,
            mViewClickFillNumSeven,
            mViewClickFillNumEight,
            mViewClickFillNumNine,
            mViewClickFillNumBiJiOne,
            mViewClickFillNumBiJiTwo,
            mViewClickFillNumBiJiThree,
            mViewClickFillNumBiJiFour,
            mViewClickFillNumBiJiFive,
            mViewClickFillNumBiJiSix,
            mViewClickFillNumBiJiSeven,
            mViewClickFillNumBiJiEight,
            mViewClickFillNumBiJiNine;

    private ChuangKouShuDuGrid mSelectedGrid;//选中的格子

    private List<String> mListCanCheXiaoString;

    /**
     * The board has 81 cells, 9 rows of 9.
     */
    public static final int mIntGridNum = 9 * 9;
    public static final int mIntGongType = 9;

    private int mIntBoldLine, mIntSmallLine;
    private SelectSkinPop mSelectSkinPop;


    private List<ChuangKouShuDuGrid> mListGrid;

    private boolean isCheXiaoing = false;
    private boolean isTishiing = false;
    private boolean isCaChuing = false;

    public ChuangKouShuDuGrid getmSelectedGrid() {
        return mSelectedGrid;
    }

    public void setmSelectedGrid(ChuangKouShuDuGrid mSelectedGrid) {
        this.mSelectedGrid = mSelectedGrid;
    }


    public List<ChuangKouShuDuGrid> getmListGrid() {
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

    /**
     * This is serialized with Gson on every clock tick. Renaming a field changes the stored JSON
     * key.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cgsd);

        mStringMode = getIntent().getStringExtra("mode");
        mStringLevel = getIntent().getStringExtra("level");
        mStringGameType = getIntent().getStringExtra("type");
        // This is 0 when the caller passes no maxLevel.
        mIntMaxLevel = getIntent().getIntExtra("maxLevel", 0);


        // This is null when the extra is absent, and then mJingDianShuDuLevelBean stays null.
        Serializable serializable = getIntent().getSerializableExtra("jingDianShuDuLevelBean");
        if (serializable != null) {
            mJingDianShuDuLevelBean = (JingDianShuDuLevelBean) serializable;
        }


        // The "mrtz" type marks the daily challenge. Its level comes from the passed bean and
        // overrides the "level" extra. If there is no bean, the extra is kept.
        if ("mrtz".equals(mStringGameType)) {
            mBooleanIsDk = true;
            if (mJingDianShuDuLevelBean != null) {
                mStringLevel = mJingDianShuDuLevelBean.getLevel() + "";
            }
        } else {
            mBooleanIsDk = false;
        }

        initView();

        initData();
    }

    /**
     * The handler is bound to the main looper, so the clock text can be updated directly in
     * handleMessage.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case ADD_TIME:
                    // Advance the game clock and save the level status so it can be resumed
                    mLongGameTime++;
                    String time = Time2StringUtil.second2TimeSecond(mLongGameTime);
                    if (mTextSpentTime != null && !TextUtils.isEmpty(time)) {
                        mTextSpentTime.setText(time);
                    }
                    // Each tick schedules the next one, so the clock keeps running until onPause
                    // calls cancleAddGameTime.
                    startAddGameTime();

                    LevelStatusData levelStatus = new LevelStatusData();
                    levelStatus.setErrorTimes(mIntCurrentErrorCnts);
                    levelStatus.setMaxErrorTimes(mIntMaxErrorCnts);
                    levelStatus.setSpendTime(mLongGameTime);

                    String json = mGson.toJson(levelStatus);
                    // The key combines mode, the daily flag and level, so a daily challenge and a
                    // regular level with the same number are saved separately. The status is
                    // rewritten on every tick.
                    SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, json);
                    break;
            }
        }
    };

    /**
     * Clicks go through CustClickListener and are handled in onPageViewClick.
     */
    private CustClickListener mClickListener = new CustClickListener() {

        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();

        // Settings are re-read on every resume, so changes made on a settings screen apply when
        // the player comes back.
        mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingLeftNumNoticeSwitch();
        setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);

        mBooleanSimilarNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingSimilarNumNoticeSwitch();
        // Re-apply the similar-number highlight only once the game has started, and not on the
        // resume that follows the ad for qbbj. The flag is cleared further down after this check,
        // so only that one resume is skipped.
        if (mBooleanGameCanStartClick && !mBooleanIsResumeFromScanAdQbbj) {
            if (!mBooleanSimilarNumNoticeSwitch) {
                int skinTye = SharedPreferencesUtil.getInstance(this).getSkinType();
                int textColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                // An unknown skin type keeps the light colour set above.
                switch (skinTye) {
                    case 0:
                        textColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                        break;
                    case 1:
                        textColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                        break;
                    case 2:
                        textColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                        break;
                }
                // The similar-number notice is off, so undo its highlight. Each similar grid goes
                // back to its own status, and the lists are cleared so the next pass starts empty.
                for (ChuangKouShuDuGrid chuangKouShuDuGrid : mListGrid) {
                    List<ChuangKouShuDuGrid> listGrids = chuangKouShuDuGrid.getmListSimilarGrids();
                    List<TextView> listBiJiTextViews = chuangKouShuDuGrid.getmListSimilarBijiText();
                    List<View> listBiJiBgViews = chuangKouShuDuGrid.getmListSimilarBijiBg();
                    if (listGrids != null && listGrids.size() > 0) {
                        for (ChuangKouShuDuGrid grid : listGrids) {
                            if (grid != null) {
                                grid.setGridStatus(grid.getmIntGridStatus());
                            } else {
                                continue;
                            }
                        }
                        listGrids.clear();
                    }

                    if (listBiJiTextViews != null && listBiJiTextViews.size() > 0) {
                        for (int k = 0; k < listBiJiTextViews.size(); k++) {
                            TextView biJiTextView = listBiJiTextViews.get(k);
                            // The text and background lists are parallel, so index k in one pairs
                            // with index k in the other.
                            View biJiBgView = listBiJiBgViews.get(k);
                            if (biJiTextView != null && biJiBgView != null) {
                                biJiTextView.setTextColor(textColor);
                                biJiTextView.getPaint().setFakeBoldText(false);
                                // This clears the background to fully transparent.
                                biJiBgView.setBackgroundColor(Color.parseColor("#00000000"));
                            }
                        }
                        listBiJiTextViews.clear();
                        listBiJiBgViews.clear();
                    }

                }
            } else {
                // The notice is on, so replaying a click on the selected grid rebuilds its
                // similar-number highlight.
                if (mSelectedGrid != null) {
                    mSelectedGrid.getMyClickCallBack().oneClick();
                }
            }
        }

        // Reset after use so that later resumes run the highlight check again.
        mBooleanIsResumeFromScanAdQbbj = false;

        mBooleanDoubleClickFillSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingDoubleClickFillSwitch();
        mBooleanAutoUpdateNumSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingAutoUpdateNumSwitch();

        // Restart the clock only if no dialog is showing and the float frame is hidden and empty.
        // Otherwise a pause overlay would keep counting time.
        if (mBooleanGameCanStartClick) {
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
        // Stop the clock while the activity is not in the foreground. onResume restarts it under
        // the conditions above.
        cancleAddGameTime();
    }

}
