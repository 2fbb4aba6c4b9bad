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
import com.lz.sddr.view.XuXianView;
import com.lz.sddr.view.shashoushudu.ShaShouShuDuGrid;
import java.util.List;

import name.quanke.app.libs.emptylayout.EmptyLayout;

public class SssdLevelActivity extends BaseActivity {

    private ImageView mImageBack;
    private ImageView mImageSetting;
    private ImageView mImageCheXiao, mImageBiJi, mImageSelectSkin;
    private ImageView mImageTishi;
    private ImageView mImageCaChu;
    private ImageView mImageQbbj;
    private ImageView mImagePause;
    private ImageView mImageTimeIcon;
    private TextView mTextLevelNum, mTextGameMode;
    private TextView mTextCheXiao;
    private TextView mTextBiji;
    private TextView mTextTishiText;
    private TextView mTextCaChu;
    private TextView mTextQbbj;
    private TextView mTextQbbjCnt;
    private TextView mTextTiShiCnt;
    private TextView mTextErrorText, mTextErrorCnt, mTextMaxErrorCnt;
    private TextView mTextSpentTime;
    private TextView mTextFillBtnOne, mTextFillBtnOneRemain, mTextFillBtnTwo, mTextFillBtnTwoRemain, mTextFillBtnThree, mTextFillBtnThreeRemain, mTextFillBtnFour, mTextFillBtnFourRemain,
            mTextFillBtnFive, mTextFillBtnFiveRemain, mTextFillBtnSix, mTextFillBtnSixRemain, mTextFillBtnSeven, mTextFillBtnSevenRemain, mTextFillBtnEight, mTextFillBtnEightRemain,
            mTextFillBtnNine, mTextFillBtnNineRemain;
    private TextView mTextBiJiBtnOne, mTextBiJiBtnTwo, mTextBiJiBtnThree, mTextBiJiBtnFour, mTextBiJiBtnFive, mTextBiJiBtnSix, mTextBiJiBtnSeven, mTextBiJiBtnEight, mTextBiJiBtnNine;

    private View mViewClickFillNumOne, mViewClickFillNumTwo, mViewClickFillNumThree, mViewClickFillNumFour,
            mViewClickFillNumFive, mViewClickFillNumSix, mViewClickFillNumSeven, mViewClickFillNumEight, mViewClickFillNumNine;
    private View mViewClickFillNumBiJiOne, mViewClickFillNumBiJiTwo, mViewClickFillNumBiJiThree, mViewClickFillNumBiJiFour,
            mViewClickFillNumBiJiFive, mViewClickFillNumBiJiSix, mViewClickFillNumBiJiSeven, mViewClickFillNumBiJiEight,
            mViewClickFillNumBiJiNine;
    private LinearLayout mLinearCheXiao, mLinearErrorCntsContainer, mLinearBiJi, mLinearTiShi, mLinearCaChu, mLinearQbbj;

    private RelativeLayout mRelativeRoot;
    private FrameLayout mFrameLayoutBiJiBtns;
    private FrameLayout mFrameGameBg, mFrameFloat;

    private EmptyLayout mEmptyLayout;

    private XuXianView mViewXuXianManager;
    private FrameLayout mFrameXuXianTextContainer;
    private SelectSkinPop mSelectSkinPop;

    //data
    private List<ShaShouShuDuGrid> mListGrid;
    private List<String> mListCanCheXiaoString;

    private int mIntMaxLevel,mIntGameBgSize, mIntScreenWidth, mIntGridSize, mIntBoldLine, mIntSmallLine, mIntCurrentErrorCnts, mIntMaxErrorCnts, mIntLevelTotalErrorCnts, mIntUseTipsCnt;
    private int mIntUseTipsFreeCnt, mIntExtraTiShiCnt, mIntExtraErrorCnt, mIntGongType;//宫类型
    private String mStringQiPanData, mStringLevel,mStringGameType, mStringMode;
    private boolean mBooleanGameCanStartClick, mBooleanIsResumeFromScanAdQbbj;

    private List<TextView> mListAllXuXianText;
    private JingDianShuDuLevelBean mJingDianShuDuLevelBean;
    private TiShiRuleBean mTiShiRuleBean;
    private boolean mBooleanIsDk;



    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };
    private boolean isCheXiaoing = false;
    private boolean isTishiing = false;
    private boolean isCaChuing = false;
    private boolean isBiJiSwitching;//正在开关笔记
    private boolean mBooleanLeftNumNoticeSwitch, mBooleanSimilarNumNoticeSwitch, mBooleanDoubleClickFillSwitch, mBooleanAutoUpdateNumSwitch, mBooleanBiJiOpenSwitch;
    private boolean mBooleanSkinIsFree;
    private Runnable mRunnableAfterCzVip;
    private View mViewClickAfterCzVip;


    public ShaShouShuDuGrid getmSelectedGrid() {
        return mSelectedGrid;
    }

    public void setmSelectedGrid(ShaShouShuDuGrid mSelectedGrid) {
        this.mSelectedGrid = mSelectedGrid;
    }

    private ShaShouShuDuGrid mSelectedGrid;

    /**
     * 9 × 9 board, 81 cells.
     */
    private int mIntGridNum = 81;

    private long mLongGameTime;
    private static final int ADD_TIME = 1;

    /**
     * The handler runs on the main looper, so the view updates below happen on the UI thread. Each
     * ADD_TIME message is one tick and adds one to the counter, which is formatted as seconds.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ADD_TIME:
                    mLongGameTime++;

                    String spent=Time2StringUtil.second2TimeSecond(mLongGameTime);

                    if (mTextSpentTime!=null&&!TextUtils.isEmpty(spent)) {
                        mTextSpentTime.setText(spent);
                    }
                    // Schedules the next tick. The chain keeps running until cancleAddGameTime
                    // stops it, as onPause does.
                    startAddGameTime();


                    // The unfinished-level snapshot is rewritten on every tick. An interrupted
                    // level therefore resumes with its error counts and at most one tick of time
                    // lost. It is stored under mode, the Dk flag and level.
                    LevelStatusData levelStatusData = new LevelStatusData();
                    levelStatusData.setErrorTimes(mIntCurrentErrorCnts);
                    levelStatusData.setMaxErrorTimes(mIntMaxErrorCnts);
                    levelStatusData.setSpendTime(mLongGameTime);
                    String levelStatusJson = mGson.toJson(levelStatusData);

                    SharedPreferencesUtil.getInstance(SssdLevelActivity.this).setResumeLevelStatusData(
                            mStringMode, mBooleanIsDk, mStringLevel, levelStatusJson
                    );

                    break;
            }
        }
    };


    //未完成的关卡状态
    class LevelStatusData {
        /**
         * Gson writes these field names as the JSON keys. Renaming a field stops saved progress
         * from being read back into it.
         */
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


    public List<ShaShouShuDuGrid> getmListGrid() {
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
        setContentView(R.layout.activity_sssd);
        initView();
        initData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingLeftNumNoticeSwitch();
        setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);

        mBooleanSimilarNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingSimilarNumNoticeSwitch();
        // Highlight handling runs only once the board accepts clicks.
        if (mBooleanGameCanStartClick) {
            // This is skipped once when coming back from the ad for the full-note action. The flag
            // is cleared further down whatever the outcome, so only the very next resume is
            // affected.
            if (!mBooleanIsResumeFromScanAdQbbj) {
                boolean isOpenNoticeSame = mBooleanSimilarNumNoticeSwitch;
                // The setting may have been switched off while away, so every highlight still on
                // the board is undone here.
                if (!isOpenNoticeSame) {//还原所有相同笔记颜色
                    int sameBgColor = Color.parseColor("#00000000");
                    int sameTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);

                    // An unknown skin type keeps the light colour set just above.
                    int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
                    switch (skinType) {
                        case 0://浅色
                            sameTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                            break;
                        case 1://护眼
                            sameTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                            break;
                        case 2://深色
                            sameTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                            break;
                    }

                    for (ShaShouShuDuGrid grid : mListGrid) {
                        List<ShaShouShuDuGrid> listSimilarGrids = grid.getmListSimilarGrids();
                        List<TextView> listSimilarBiJiText = grid.getmListSimilarBijiText();
                        if (listSimilarGrids != null && listSimilarGrids.size() > 0) {
                            for (ShaShouShuDuGrid similarGrid : listSimilarGrids) {
                                if (similarGrid == null) {
                                    continue;
                                }
                                // Reapplying the grid's own status repaints it without the
                                // similar-number highlight.
                                similarGrid.setGridStatus(similarGrid.getmIntGridStatus());
                            }
                            // Emptied so the same grids are not reverted again and the next
                            // selection starts from an empty list.
                            listSimilarGrids.clear();
                        }

                        if (listSimilarBiJiText != null && listSimilarBiJiText.size() > 0) {
                            for (TextView textView : listSimilarBiJiText) {
                                if (textView == null) {
                                    continue;
                                }
                                textView.setTextColor(sameTextColor);
                                textView.getPaint().setFakeBoldText(false);
                                textView.setBackgroundColor(sameBgColor);
                            }
                            // Emptied for the same reason as the similar-grid list.
                            listSimilarBiJiText.clear();
                        }
                    }

                } else {
                    // With the setting on, replaying the click on the selected grid redraws its
                    // highlights under the freshly read settings.
                    if (mSelectedGrid != null) {
                        mSelectedGrid.getMyClickCallBack().oneClick();
                    }
                }
            }

        }

        // One-shot flag, consumed by this resume.
        mBooleanIsResumeFromScanAdQbbj = false;
        mBooleanDoubleClickFillSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingDoubleClickFillSwitch();
        mBooleanAutoUpdateNumSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingAutoUpdateNumSwitch();

        // The clock restarts only if no dialog is showing and the float overlay is hidden and
        // empty. While either is present the game stays paused, even after a resume.
        if (mBooleanGameCanStartClick && (DialogUtil.getInstance().getMyDialog() == null ||
                !DialogUtil.getInstance().getMyDialog().isShowing())) {
            if (mFrameFloat != null && mFrameFloat.getVisibility() != View.VISIBLE && mFrameFloat.getChildCount() <= 0) {
                startAddGameTime();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the ticks while in the background, so both the shown time and the saved snapshot
        // freeze until the clock is restarted.
        cancleAddGameTime();
    }


}
