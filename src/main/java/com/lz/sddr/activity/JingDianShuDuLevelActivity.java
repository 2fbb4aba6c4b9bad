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
import com.lz.sddr.view.jingdianshudu.JingDianShuDuGrid;
import java.io.Serializable;
import java.util.List;

import name.quanke.app.libs.emptylayout.EmptyLayout;

public class JingDianShuDuLevelActivity extends BaseActivity {

    private static final int ADD_TIME = 0x01;

    // 棋盘格子数量
    public static final int mIntGridNum = 81;
    private String mStringMode;
    private String mStringLevel;
    private String mStringGameType;
    private String mStringQiPanData;
    private int mIntMaxLevel;//静点数独最大等级
    private JingDianShuDuLevelBean mJingDianShuDuLevelBean;
    private boolean mBooleanGameCanStartClick;
    private FrameLayout mFrameGameBg;
    private RelativeLayout mRelativeRoot;
    private boolean mBooleanIsDk;
    private int mIntUseTipsFreeCnt;
    private int mIntUseTipsCnt;
    private TextView mTextSpentTime;
    private FrameLayout mFrameFloat;
    private SelectSkinPop mSelectSkinPop;
    private boolean mBooleanSkinIsFree;
    private boolean mBooleanBiJiOpenSwitch;
    private boolean mBooleanLeftNumNoticeSwitch;
    private boolean mBooleanSimilarNumNoticeSwitch;
    private boolean mBooleanDoubleClickFillSwitch;
    private boolean mBooleanAutoUpdateNumSwitch;
    private int mIntLevelTotalErrorCnts;
    private int mIntCurrentErrorCnts;
    private int mIntMaxErrorCnts;
    private long mLongGameTime;
    private JingDianShuDuGrid mSelectedGrid;
    private TextView mTextQbbjCnt;
    private ImageView mImageTimeIcon;
    private FrameLayout mFrameLayoutBiJiBtns;
    private ImageView mImageTishi;
    private TextView mTextTishiText;
    private TextView mTextTiShiCnt;
    private LinearLayout mLinearTiShi;
    private ImageView mImageCaChu;
    private TextView mTextCaChu;
    private LinearLayout mLinearCaChu;
    private ImageView mImageCheXiao;
    private TextView mTextCheXiao;
    private LinearLayout mLinearCheXiao;
    private ImageView mImageQbbj;
    private TextView mTextQbbj;
    private LinearLayout mLinearQbbj;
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
    private TextView mTextBiJiBtnOne;
    private TextView mTextBiJiBtnTwo;
    private TextView mTextBiJiBtnThree;
    private TextView mTextBiJiBtnFour;
    private TextView mTextBiJiBtnFive;
    private TextView mTextBiJiBtnSix;
    private TextView mTextBiJiBtnSeven;
    private TextView mTextBiJiBtnEight;
    private TextView mTextBiJiBtnNine;
    private boolean isBiJiSwitching;
    private TextView mTextFillBtnOneRemain;
    private TextView mTextFillBtnTwoRemain;
    private TextView mTextFillBtnThreeRemain;
    private TextView mTextFillBtnFourRemain;
    private TextView mTextFillBtnFiveRemain;
    private TextView mTextFillBtnSixRemain;
    private TextView mTextFillBtnSevenRemain;
    private TextView mTextFillBtnEightRemain;
    private TextView mTextFillBtnNineRemain;
    private TextView mTextGameMode;
    private TextView mTextLevelNum;
    private ImageView mImageBack;
    private ImageView mImageSetting;
    private ImageView mImageSelectSkin;
    private ImageView mImageBiJi;
    private int mIntScreenWidth;
    private TextView mTextErrorText;
    private TextView mTextErrorCnt;
    private TextView mTextMaxErrorCnt;
    private LinearLayout mLinearErrorCntsContainer;
    private ImageView mImagePause;
    private View mViewClickFillNumOne;
    private View mViewClickFillNumTwo;
    private View mViewClickFillNumThree;
    private View mViewClickFillNumFour;
    private View mViewClickFillNumFive;
    private View mViewClickFillNumSix;
    private View mViewClickFillNumSeven;
    private View mViewClickFillNumEight;
    private View mViewClickFillNumNine;
    private View mViewClickFillNumLeft;
    private View mViewClickFillNumRight;
    private View mViewClickFillNumBiJiOne;
    private View mViewClickFillNumBiJiTwo;
    private View mViewClickFillNumBiJiThree;
    private View mViewClickFillNumBiJiFour;
    private View mViewClickFillNumBiJiFive;
    private View mViewClickFillNumBiJiSix;
    private View mViewClickFillNumBiJiSeven;
    private View mViewClickFillNumBiJiEight;
    private View mViewClickFillNumBiJiNine;
    private View mViewClickFillNumBiJiLeft;
    private View mViewClickFillNumBiJiRight;
    private int mIntGridSize;
    private int mIntGameBgSize;
    private int mIntScreenHeight;
    private LinearLayout mLinearBiJi;
    private EmptyLayout mEmptyLayout;
    private int mIntSmallLine;
    private int mIntBoldLine;
    private List<String> mListCanCheXiaoString;
    private List<JingDianShuDuGrid> mListGrid;
    private TiShiRuleBean mTiShiRuleBean;
    private boolean mBooleanIsResumeFromScanAdQbbj;
    private Runnable mRunnableAfterCzVip;
    private View mViewClickAfterCzVip;
    private int mIntExtraTiShiCnt;

    /**
     * Every click is forwarded to onPageViewClick.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };
    private int mIntExtraErrorCnt;

    /**
     * The handler is bound to the main looper, so ticks can update the time TextView directly.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == ADD_TIME) {
                mLongGameTime++;
                String timeString = Time2StringUtil.second2TimeSecond(mLongGameTime);
                if (mTextSpentTime != null && !TextUtils.isEmpty(timeString)) {
                    mTextSpentTime.setText(timeString);
                }
                // The next tick is scheduled before progress is saved. Each tick adds one to the
                // counter, which the formatter treats as seconds, so the timer keeps running for
                // as long as ticks keep arriving.
                startAddGameTime();
                //保存当前关卡进度，用于恢复
                LevelStatusData levelStatusData = new LevelStatusData();
                levelStatusData.setErrorTimes(mIntCurrentErrorCnts);
                levelStatusData.setMaxErrorTimes(mIntMaxErrorCnts);
                levelStatusData.setSpendTime(mLongGameTime);
                // Gson names the JSON keys after these fields, so renaming errorTimes,
                // maxErrorTimes or spendTime stops saved progress from being read back.
                String levelStatusJson = mGson.toJson(levelStatusData);
                // Progress is written on every tick, keyed by mode, daily-challenge flag and
                // level, so a restored level resumes from the last full second. For example, 95
                // ticks save spendTime 95.
                SharedPreferencesUtil.getInstance(JingDianShuDuLevelActivity.this)
                        .setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, levelStatusJson);
            }
        }
    };
    private boolean isCheXiaoing = false;
    private boolean isCaChuing = false;
    private boolean isTishiing = false;

    /**
     * Holds the per-level state saved on each tick: current errors, the error limit and the
     * elapsed seconds.
     */
    class LevelStatusData{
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

    public JingDianShuDuGrid getmSelectedGrid() {
        return mSelectedGrid;
    }

    public void setmSelectedGrid(JingDianShuDuGrid mSelectedGrid) {
        this.mSelectedGrid = mSelectedGrid;
    }

    public List<JingDianShuDuGrid> getmListGrid() {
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
        setContentView(R.layout.activity_jingdian_level);
        mStringMode = getIntent().getStringExtra("mode");
        mStringLevel = getIntent().getStringExtra("level");
        mStringGameType = getIntent().getStringExtra("type");
        // When the extra is absent this defaults to 0.
        mIntMaxLevel = getIntent().getIntExtra("maxLevel",0);
        Serializable objApp = getIntent().getSerializableExtra("jingDianShuDuLevelBean");//上下文数据对象
        if (objApp != null){
            mJingDianShuDuLevelBean = (JingDianShuDuLevelBean)objApp;
        }
        // For the "mrtz" type the level number comes from the bean and replaces the "level" extra.
        // If no bean was passed, the extra is kept.
        if ("mrtz".equals(mStringGameType)){
            mBooleanIsDk = true;
            if(mJingDianShuDuLevelBean != null){
                mStringLevel = "" + mJingDianShuDuLevelBean.getLevel();//每日挑战的关卡号取自关卡数据对象
            }
        }else{
            mBooleanIsDk = false;
        }
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean isLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingLeftNumNoticeSwitch();
        mBooleanLeftNumNoticeSwitch = isLeftNumNoticeSwitch;
        setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);
        boolean isSimilarNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingSimilarNumNoticeSwitch();
        mBooleanSimilarNumNoticeSwitch = isSimilarNumNoticeSwitch;
        // Highlights are not refreshed on the resume that returns from the ad for full notes, or
        // before the board accepts clicks.
        if(mBooleanGameCanStartClick && !mBooleanIsResumeFromScanAdQbbj){//游戏可点击，并且不是从看广告全部笔记回来
            if(!isSimilarNumNoticeSwitch){//高亮相似数字关闭状态，去除所有相似高亮
                int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
                // Skin types other than 0, 1 and 2 keep this light-skin note colour.
                int biJiTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                switch (skinType){
                    case 0:
                        biJiTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                        break;
                    case 1:
                        biJiTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                        break;
                    case 2:
                        biJiTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                        break;
                }
                for (JingDianShuDuGrid myGrid : mListGrid) {
                    List<JingDianShuDuGrid> listSimilarGrids = myGrid.getmListSimilarGrids();
                    List<TextView> listSimilarBijiText = myGrid.getmListSimilarBijiText();
                    if(listSimilarGrids != null && listSimilarGrids.size() > 0){//需要去除相似高亮的格子
                        for (JingDianShuDuGrid sameNumGrid : listSimilarGrids) {
                            if(sameNumGrid == null){
                                continue;
                            }
                            // Each grid re-applies its own current status, which redraws it
                            // without the similar-number highlight.
                            sameNumGrid.setGridStatus(sameNumGrid.getmIntGridStatus());
                        }
                        // The list is cleared so the next resume does not process these grids
                        // again.
                        listSimilarGrids.clear();
                    }
                    if(listSimilarBijiText != null && listSimilarBijiText.size() > 0){//需要去除高亮的相同笔记
                        for (TextView biJiText : listSimilarBijiText) {
                            if(biJiText == null){
                                continue;
                            }
                            biJiText.setTextColor(biJiTextColor);
                            biJiText.getPaint().setFakeBoldText(false);//去掉加粗
                            // A fully transparent background removes the highlight fill from the
                            // note.
                            biJiText.setBackgroundColor(Color.parseColor("#00000000"));
                        }
                        listSimilarBijiText.clear();
                    }
                }
            }else{
                if(mSelectedGrid != null){//先前有选中格子
                    // Replaying a click on the selected grid redraws the highlights using the
                    // switch value just read.
                    mSelectedGrid.getMyClickCallBack().oneClick();//模拟点击刷新页面
                }
            }
        }
        // The flag is cleared on every resume, so returning from the ad for full notes skips the
        // highlight refresh only once.
        mBooleanIsResumeFromScanAdQbbj = false;
        boolean isDoubleClickFillSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingDoubleClickFillSwitch();
        mBooleanDoubleClickFillSwitch = isDoubleClickFillSwitch;
        boolean isAutoUpdateNumSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingAutoUpdateNumSwitch();
        mBooleanAutoUpdateNumSwitch = isAutoUpdateNumSwitch;
        // The timer restarts only when the board accepts input, no dialog is showing, and the
        // float frame is both hidden and empty. Resuming behind a dialog or an overlay therefore
        // leaves the clock stopped.
        if(mBooleanGameCanStartClick && ((DialogUtil.getInstance().getMyDialog() == null
                || (!DialogUtil.getInstance().getMyDialog().isShowing()) )
                && (mFrameFloat != null && mFrameFloat.getVisibility() != View.VISIBLE && mFrameFloat.getChildCount()<=0)
        )){
            startAddGameTime();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the ticks while the activity is paused. onResume decides whether to start them
        // again.
        cancleAddGameTime();
    }


}
