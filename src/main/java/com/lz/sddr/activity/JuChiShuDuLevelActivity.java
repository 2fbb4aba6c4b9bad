/*
 * Runs one level of the JuChiShuDu puzzle on an 81-cell board. onCreate reads the intent, initView
 * sizes and skins the screen and creates the JuChiShuDuGrid cells, and initData either takes the
 * level bean from the intent (game type "mrtz") or posts queryLevelConfig before calling
 * setLevelData. setLevelData loads answers into the cells and counts how many of each number are
 * still to be placed. It then starts play through startGameRunnable, which may first restore a
 * saved board and status from SharedPreferencesUtil; mBooleanGameCanStartClick gates every input
 * from then on. Each board change is serialised to JSON, persisted and pushed onto
 * mListCanCheXiaoString for onCheXiaoClick, while mHandler ticks the clock once a second and saves
 * time and errors. TiShi, Qbbj, revival and extra chances are limited by local counters and server
 * rules, and can be unlocked by ads or by a VIP purchase whose follow-up action is replayed in
 * onActivityResult.
 */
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
import com.lz.sddr.view.juchishudu.JuChiShuDuGrid;
import java.io.Serializable;
import java.util.List;
import name.quanke.app.libs.emptylayout.EmptyLayout;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewTreeObserver;
import com.lz.sddr.utils.LayoutParamsUtil;
import com.lz.sddr.utils.ScreenUtils;
import com.lz.sddr.utils.StatusBarUtil.StatusBarUtils;
import java.util.ArrayList;
import com.lz.sddr.utils.HTTPUtils.HttpUtil;
import com.lz.sddr.utils.RequestFailStausUtil;
import java.io.IOException;
import java.util.HashMap;
import okhttp3.Request;
import com.google.gson.reflect.TypeToken;
import com.lz.lzadutis.bean.AdErrorBean;
import com.lz.lzadutis.bean.AdShowBean;
import com.lz.lzadutis.bean.AdSuccessBean;
import com.lz.lzadutis.utils.AdUtils.AdPlayUtil;
import com.lz.sddr.bean.LevelDataBean;
import com.lz.sddr.interfac.OnDoubleClickListener;
import com.lz.sddr.utils.HTTPUtils.GameActionUpLoadUtil;
import java.util.Iterator;
import com.lz.sddr.bean.ClickBean;
import com.lz.sddr.bean.LocalTiShiBean;
import com.lz.sddr.bean.QBBJStatusBean;
import com.lz.sddr.bean.TiShiStatusBean;
import com.lz.sddr.utils.AudioManager;
import com.lz.sddr.utils.CalendarUtil;
import com.lz.sddr.utils.ClickUtil;
import com.lz.sddr.utils.TiLiUtil;
import com.lz.sddr.interfac.IOnBtnClick;
import com.lz.sddr.utils.FloatShowUtil;
import com.lz.sddr.utils.ToastUtils;
import android.app.Activity;
import android.app.Dialog;
import com.lz.sddr.utils.AnimationUtil;
import com.lz.sddr.utils.AppManager;
import android.content.Intent;

/**
 * mGson and mAntiShake are used throughout but not declared in this class, so they come from
 * BaseActivity or one of its supertypes. mGson writes and reads every saved snapshot, and
 * mAntiShake filters repeated clicks in onPageViewClick.
 */
public class JuChiShuDuLevelActivity extends BaseActivity {
    /**
     * Message what for a clock tick. startAddGameTime and cancleAddGameTime post and remove the
     * literal 1, which has to stay equal to this value for handleMessage to recognise the ticks.
     */
    private static final int ADD_TIME = 1;
    /**
     * Cell count of the 9 by 9 board (9 * 9 = 81). mListGrid is filled to this size in initView,
     * and onCheXiaoClick refuses to run unless the list holds exactly this many cells.
     */
    public static final int mIntGridNum = 81;
    /**
     * Re-entrancy guard for onBiJiSwitchClick; it is set for the duration of one toggle and
     * cleared at its end.
     */
    private boolean isBiJiSwitching;
    private boolean mBooleanAutoUpdateNumSwitch;
    /**
     * Whether note entry mode is on. It starts false, so the note button row is hidden at
     * creation, and fillBiJi does nothing while it stays false.
     */
    private boolean mBooleanBiJiOpenSwitch;
    private boolean mBooleanDoubleClickFillSwitch;
    /**
     * Input gate shared by every handler. It is false until startGameRunnable runs, and is closed
     * while fillNum, fillBiJi, the skin pop, Qbbj or an ad flow is in progress; it is also
     * readable and writable through ismBooleanGameCanStartClick and setmBooleanGameCanStartClick.
     */
    private boolean mBooleanGameCanStartClick;
    /**
     * True only for game type "mrtz". It is passed together with the mode and level to every save
     * and load of resume board data, resume status data and the TiShi count.
     */
    private boolean mBooleanIsDk;
    /**
     * Set when the Qbbj ad reports playShow. The next onResume skips its similar-highlight refresh
     * once, then clears the flag whatever else happens.
     */
    private boolean mBooleanIsResumeFromScanAdQbbj;
    private boolean mBooleanLeftNumNoticeSwitch;
    private boolean mBooleanSimilarNumNoticeSwitch;
    /**
     * True when the level bean's skin_is_free equals 1. When false, a non-VIP user choosing skin 1
     * or 2 is sent to czVip instead of getting the skin.
     */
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
    /**
     * Wrong fills in the current attempt. On resume it is restored from the saved status and
     * capped at mIntMaxErrorCnts - 1.
     */
    private int mIntCurrentErrorCnts;
    /**
     * Bonus added to the server's maxWrongTimes in setLevelData. The pass-level ad sets it to 2
     * for flag 1; next level and restart reset it to 0. clearLevel leaves it alone, so a bonus
     * earned in passLevel reaches the next level's setLevelData.
     */
    private int mIntExtraErrorCnt;
    /**
     * Bonus added to all four TiShi limits in getTiShiStatusBean. The pass-level ad sets it to 2
     * when the flag is not 1, and next level or restart reset it to 0.
     */
    private int mIntExtraTiShiCnt;
    /**
     * Board edge in pixels: nine cells plus two thick and eight thin lines, computed in initView
     * from the screen width.
     */
    private int mIntGameBgSize;
    private int mIntGridSize;
    /**
     * Wrong fills over this level's whole session, including attempts continued after a revival or
     * a restart. It is reset only at the start of initData and is passed to the pass dialog.
     */
    private int mIntLevelTotalErrorCnts;
    /**
     * Error limit: maxWrongTimes plus mIntExtraErrorCnt. It can be raised by a larger saved value
     * on resume and by one per revival in onGameEnd.
     */
    private int mIntMaxErrorCnts;
    /**
     * Highest level from the intent extra maxLevel, defaulting to 0; it is only passed on to
     * showPassLevelDialog.
     */
    private int mIntMaxLevel;
    private int mIntScreenHeight;
    private int mIntScreenWidth;
    private int mIntSmallLine;
    /**
     * Counts every TiShi use in this level and is persisted per mode, game type and level.
     * mIntUseTipsFreeCnt below counts only free uses, is kept in memory only, and so restarts at 0
     * whenever the level is reloaded.
     */
    private int mIntUseTipsCnt;
    private int mIntUseTipsFreeCnt;
    private JingDianShuDuLevelBean mJingDianShuDuLevelBean;
    private LinearLayout mLinearBiJi;
    private LinearLayout mLinearCaChu;
    private LinearLayout mLinearCheXiao;
    private LinearLayout mLinearErrorCntsContainer;
    private LinearLayout mLinearQbbj;
    private LinearLayout mLinearTiShi;
    /**
     * Undo stack of board JSON snapshots, oldest first. It is created in initView before initData
     * runs, because clearLevel clears it. After startGameRunnable its last element is the current
     * board, which is why onCheXiaoClick restores the second-last one.
     */
    private List<String> mListCanCheXiaoString;
    /**
     * The 81 cells in row-major order: index = row * 9 + column, so row 2, column 4 is cell 22.
     */
    private List<JuChiShuDuGrid> mListGrid;
    /**
     * Seconds played. Each handler tick increments it, it is saved with the status, and a resume
     * replaces it with the saved value.
     */
    private long mLongGameTime;
    private RelativeLayout mRelativeRoot;
    /**
     * Action replayed after a successful VIP payment in onActivityResult; it is set by the
     * onGameEnd and passLevel dialogs and cleared once it has run.
     */
    private Runnable mRunnableAfterCzVip;
    private SelectSkinPop mSelectSkinPop;
    /**
     * Currently selected cell, or null. fillNum, fillBiJi, onCaChuClick and onTiShiClick all act
     * on it, and calculateQiPanData marks it in each snapshot.
     */
    private JuChiShuDuGrid mSelectedGrid;
    private String mStringGameType;
    /**
     * Level as a string. For "mrtz" it is replaced by the bean's level, and passLevel increments
     * it before reloading; Integer.parseInt in passLevel needs it to hold a plain integer.
     */
    private String mStringLevel;
    /**
     * Mode sent to the server and passed with every resume-data save and load; "pt1" to "pt4"
     * choose the label shown in initView.
     */
    private String mStringMode;
    /**
     * Latest JSON board snapshot from calculateQiPanData. It is empty after clearLevel, and
     * clearErrorCheXiaoAction and addCanCheXiaoAction read it.
     */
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
    /**
     * Rules from getTishiConfig. It stays null until that request answers; while it is null
     * onTiShiClick does nothing and getTiShiStatusBean reports status 2.
     */
    private TiShiRuleBean mTiShiRuleBean;
    /**
     * View whose click is replayed after a successful VIP payment; set to mLinearQbbj or
     * mLinearTiShi by the ad prompts, and cleared once used.
     */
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
    /**
     * Every button wired in initView shares this listener, which forwards to onPageViewClick.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };
    // Ticks the game clock every second and saves the level progress
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only ADD_TIME is handled. Each tick re-posts the next one through startAddGameTime,
            // so the clock runs until cancleAddGameTime or finish removes the pending message.
            if (msg.what == ADD_TIME) {
                mLongGameTime++;
                String timeString = Time2StringUtil.second2TimeSecond(mLongGameTime);
                if (mTextSpentTime != null && !TextUtils.isEmpty(timeString)) {
                    mTextSpentTime.setText(timeString);
                }
                startAddGameTime();
                // The status is saved on every tick, so a restored level loses at most the part of
                // a second since the last tick.
                LevelStatusData levelStatusData = new LevelStatusData();
                levelStatusData.setErrorTimes(mIntCurrentErrorCnts);
                levelStatusData.setMaxErrorTimes(mIntMaxErrorCnts);
                levelStatusData.setSpendTime(mLongGameTime);
                String levelStatusJson = mGson.toJson(levelStatusData);
                SharedPreferencesUtil.getInstance(JuChiShuDuLevelActivity.this)
                        .setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, levelStatusJson);
            }
        }
    };

    public JuChiShuDuGrid getmSelectedGrid() {
        return mSelectedGrid;
    }

    public void setmSelectedGrid(JuChiShuDuGrid mSelectedGrid) {
        this.mSelectedGrid = mSelectedGrid;
    }

    /**
     * The live list is returned, so callers see and change the same cells this activity uses.
     */
    public List<JuChiShuDuGrid> getmListGrid() {
        return mListGrid;
    }

    /**
     * Several places here set this gate true just before calling a cell's oneClick callback and
     * set it back afterwards; callers that change it must restore it themselves.
     */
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
        setContentView(R.layout.activity_juchi_level);

        // mode, level, type and maxLevel come from the intent; a missing maxLevel reads as 0, and
        // a missing bean leaves mJingDianShuDuLevelBean null.
        mStringMode = getIntent().getStringExtra("mode");
        mStringLevel = getIntent().getStringExtra("level");
        mStringGameType = getIntent().getStringExtra("type");//普通 和 每日挑战
        mIntMaxLevel = getIntent().getIntExtra("maxLevel", 0);
        Serializable serializableExtra = getIntent().getSerializableExtra("jingDianShuDuLevelBean");
        if (serializableExtra != null) {
            mJingDianShuDuLevelBean = (JingDianShuDuLevelBean) serializableExtra;
        }
        // For "mrtz" the level comes from the bean rather than the level extra; without a bean
        // mStringLevel keeps the extra's value.
        if("mrtz".equals(mStringGameType)){
            mBooleanIsDk = true;
            if(mJingDianShuDuLevelBean!=null){
                mStringLevel = mJingDianShuDuLevelBean.getLevel()+"";
            }
        }else {
            mBooleanIsDk = false;
        }
        // initView has to run first: initData's clearLevel empties mListCanCheXiaoString and the
        // cells and disables buttons that initView creates and finds.
        initView();

        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Settings are read again on every resume and applied right away; the remaining-count
        // badges follow the left-number switch.
        mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingLeftNumNoticeSwitch();
        setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);
        mBooleanSimilarNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingSimilarNumNoticeSwitch();
        // Skipped before play starts and on the first resume after the Qbbj ad has shown, which is
        // marked by mBooleanIsResumeFromScanAdQbbj.
        if (mBooleanGameCanStartClick && !mBooleanIsResumeFromScanAdQbbj) {
            if (!mBooleanSimilarNumNoticeSwitch) {
                // With similar-number highlighting off, every cell's similar lists are emptied:
                // each similar cell has its own status re-applied, and each highlighted note text
                // returns to the skin's normal note colour, regular weight and a transparent
                // background.
                int skinType = SharedPreferencesUtil.getInstance(JuChiShuDuLevelActivity.this).getSkinType();
                int backColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                switch (skinType) {
                    case 0:
                        backColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                        break;
                    case 2:
                        backColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                        break;
                    case 1:
                        backColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                        break;
                }
                for (JuChiShuDuGrid juChiShuDuGrid : mListGrid) {
                    List<JuChiShuDuGrid> listSimilarGrids = juChiShuDuGrid.getmListSimilarGrids();
                    List<TextView> listSimilarBijiText = juChiShuDuGrid.getmListSimilarBijiText();
                    if (listSimilarGrids != null && listSimilarGrids.size() > 0) {
                        for (JuChiShuDuGrid similarGrid : listSimilarGrids) {
                            if(similarGrid==null)continue;
                            similarGrid.setGridStatus(similarGrid.getmIntGridStatus());
                        }
                        listSimilarGrids.clear();
                    }
                    if (listSimilarBijiText != null && listSimilarBijiText.size() > 0) {
                        for (TextView textView :listSimilarBijiText) {
                            if(textView==null)continue;
                            textView.setTextColor(backColor);
                            textView.getPaint().setFakeBoldText(false);
                            textView.setBackgroundColor(Color.parseColor("#00000000"));
                        }
                        listSimilarBijiText.clear();
                    }
                }
            }else{
                // With similar-number highlighting on, a replayed click on the selected cell
                // redraws its highlights.
                if(mSelectedGrid!=null){
                    mSelectedGrid.getMyClickCallBack().oneClick();
                }
            }
        }
        mBooleanIsResumeFromScanAdQbbj = false;
        mBooleanDoubleClickFillSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingDoubleClickFillSwitch();
        mBooleanAutoUpdateNumSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingAutoUpdateNumSwitch();


        // The clock restarts only when play has started, no DialogUtil dialog is showing, and
        // mFrameFloat is not visible and has no children, so an open pause dialog or float prompt
        // keeps time stopped.
        if (mBooleanGameCanStartClick && (DialogUtil.getInstance().getMyDialog() == null || (DialogUtil.getInstance().getMyDialog() != null && !DialogUtil.getInstance().getMyDialog().isShowing()))) {
            if (mFrameFloat != null && (mFrameFloat.getVisibility() != View.VISIBLE&& mFrameFloat.getChildCount()<=0)) {
                startAddGameTime();
            }
        }
    }

    @Override
    protected void onPause() {
        // Stops the clock while the activity is not in front; onResume decides whether to restart
        // it.
        super.onPause();
        cancleAddGameTime();
    }

    /**
     * Status record written with mGson into the resume status data: error count, error limit and
     * seconds played. It is saved on each tick, on each wrong fill and after a revival, and read
     * back in startGameRunnable.
     */
    class LevelStatusData{
        private int maxErrorTimes;
        private int errorTimes;
        private long spendTime;

        public int getMaxErrorTimes() {
            return maxErrorTimes;
        }

        public void setMaxErrorTimes(int maxErrorTimes) {
            this.maxErrorTimes = maxErrorTimes;
        }

        public int getErrorTimes() {
            return errorTimes;
        }

        public void setErrorTimes(int errorTimes) {
            this.errorTimes = errorTimes;
        }

        public long getSpendTime() {
            return spendTime;
        }

        public void setSpendTime(long spendTime) {
            this.spendTime = spendTime;
        }
    }
    /**
     * Re-entrancy guards for undo, erase and TiShi; clearLevel resets all three.
     */
    private boolean isCheXiaoing = false;//正在撤销中
    private boolean isCaChuing = false;//正在擦除中
    private boolean isTishiing = false;//正在使用提示中

    /**
     * Sizes the board, wires every button to mClickListener, creates the 81 cells and applies the
     * current skin; onCreate calls it once before initData.
     */
    private void initView() {
        // Skin type: 0 light, 1 eye care, 2 night, matching the switch comments below; any other
        // value keeps the light defaults set before each switch.
        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();//皮肤
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);

        mFrameFloat = findViewById(R.id.fl_float);

        LinearLayout mRootContent = findViewById(R.id.ll_content);
        // Top padding equal to the status bar height keeps the content below the translucent
        // status bar.
        mRootContent.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);

        int skinColor = getResources().getColor(R.color.color_game_qipan_light);

        //设置状态栏
        switch (skinType) {
            case 0: //浅色模式
                StatusBarUtils.setStatusBarFontColor(this, true);
                skinColor = getResources().getColor(R.color.color_game_qipan_light);
                break;
            case 1: // 护眼模式
                StatusBarUtils.setStatusBarFontColor(this, true);
                skinColor = getResources().getColor(R.color.color_game_qipan_eye);
                break;
            case 2: // 深色模式
                StatusBarUtils.setStatusBarFontColor(this, false);
                skinColor = getResources().getColor(R.color.color_game_qipan_night);
                break;
        }

        /**
         * 初始化页面尺寸。
         */
        mIntScreenWidth = ScreenUtils.getScreenWidth(this);//屏幕宽度
        // Width and height of the screen are kept for the cell size here and for the bottom-area
        // scaling in the layout listener below.
        mIntScreenHeight = ScreenUtils.getScreenHeight(this);//屏幕高度

        // Thick lines between 3 by 3 blocks are 3 dp; thin lines between cells are 1 px.
        mIntBoldLine = ScreenUtils.dp2px(this, 3);//九宫格大格粗线
        mIntSmallLine = 1;//九宫格细线
        mFrameGameBg = findViewById(R.id.fl_game_bg);
        mIntGridSize = (mIntScreenWidth - ScreenUtils.dp2px(this, 9) * 2 - mIntBoldLine * 2 - mIntSmallLine * 8) / 9;//格子边长(屏幕宽度 - 游戏宫左右留白 - 粗线宽度 - 8条细线宽度) / 格子数量
        // Same example: 111 * 9 + 18 + 8 = 1025 px, and the left margin below is (1080 - 1025) / 2
        // = 27 px, so the remainder lost to integer division is split as side margin.
        mIntGameBgSize = mIntGridSize * 9 + mIntBoldLine * 2 + mIntSmallLine * 8;
        int mIntGameBgLeft = (mIntScreenWidth - mIntGameBgSize) / 2;

        mEmptyLayout = findViewById(R.id.emptyLayout);
        mEmptyLayout.setEmptyViewRes(R.layout.network_error_page);

        // The cast requires fl_game_bg's parent to be a LinearLayout. Width, height and both side
        // margins together centre the square board.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mFrameGameBg.getLayoutParams();
        linearParams.leftMargin = mIntGameBgLeft;
        linearParams.rightMargin = mIntGameBgLeft;
        linearParams.width = mIntGameBgSize;
        linearParams.height = mIntGameBgSize;
        mFrameGameBg.setLayoutParams(linearParams);


        /**
         * 顶部信息区域
         */
        mListCanCheXiaoString = new ArrayList<>();//初始化，可撤销栈
        mImageBack = findViewById(R.id.iv_back);//返回按钮
        mImageBack.setOnClickListener(mClickListener);

        mImageSetting = findViewById(R.id.iv_setting);//设置
        mImageSetting.setOnClickListener(mClickListener);
        mImageSelectSkin = findViewById(R.id.iv_skin);//换肤
        mImageSelectSkin.setOnClickListener(mClickListener);

        mTextLevelNum = findViewById(R.id.tv_level_num);//关卡数字

        mTextGameMode = findViewById(R.id.tv_mode);//游戏模式
        // Only the four pt modes set a label; any other mode keeps the layout's own text.
        if ("pt1".equals(mStringMode)) {
            mTextGameMode.setText("简单");
        } else if ("pt2".equals(mStringMode)) {
            mTextGameMode.setText("普通");
        } else if ("pt3".equals(mStringMode)) {
            mTextGameMode.setText("困难");
        } else if ("pt4".equals(mStringMode)) {
            mTextGameMode.setText("地狱");
        }

        mTextErrorText = findViewById(R.id.tv_error_text);
        mTextErrorCnt = findViewById(R.id.tv_error_cnt);
        mTextMaxErrorCnt = findViewById(R.id.tv_error_max_cnt);
        mLinearErrorCntsContainer = findViewById(R.id.ll_error_cnts_container);
        mImageTimeIcon = findViewById(R.id.iv_time_icon);
        mTextSpentTime = findViewById(R.id.tv_spent_time);

        //2、游戏主背景
        mRelativeRoot = findViewById(R.id.rl_root);

        /**
         * 锯齿数独格子
         */
        LinearLayout linearGridContainer = findViewById(R.id.ll_grid_container);
        // Each cell is created, added at index i and laid out by setGridParams with that same
        // index, so list order matches board position.
        mListGrid = new ArrayList<>();
        for (int i = 0; i < 81; i++) {
            JuChiShuDuGrid mCurJuChiShuDuGrid = new JuChiShuDuGrid(this);//初始化格子
            mListGrid.add(mCurJuChiShuDuGrid);
            mCurJuChiShuDuGrid.setGridParams(linearGridContainer, mIntGridSize, mIntBoldLine, mIntSmallLine, i);
            // The cell's quekou view takes the board colour of the current skin; setSkinStatus
            // repaints it on every skin change.
            mCurJuChiShuDuGrid.getmViewQuekou().setBackgroundColor(skinColor);
        }

        /**
         * 填数区域
         * @param mTextFillBtnOne~mTextFillBtnNine                                          填数按钮
         * @param mTextFillBtnOneRemain~mTextFillBtnNineRemain                              填数按钮的剩余数字
         */
        mTextFillBtnOne = findViewById(R.id.tv_fill_num_one);
        mTextFillBtnTwo = findViewById(R.id.tv_fill_num_two);
        mTextFillBtnThree = findViewById(R.id.tv_fill_num_three);
        mTextFillBtnFour = findViewById(R.id.tv_fill_num_four);
        mTextFillBtnFive = findViewById(R.id.tv_fill_num_five);
        mTextFillBtnSix = findViewById(R.id.tv_fill_num_six);
        mTextFillBtnSeven = findViewById(R.id.tv_fill_num_seven);
        mTextFillBtnEight = findViewById(R.id.tv_fill_num_eight);
        mTextFillBtnNine = findViewById(R.id.tv_fill_num_nine);

        mTextFillBtnOneRemain = findViewById(R.id.tv_fill_num_one_remain);
        mTextFillBtnTwoRemain = findViewById(R.id.tv_fill_num_two_remain);
        mTextFillBtnThreeRemain = findViewById(R.id.tv_fill_num_three_remain);
        mTextFillBtnFourRemain = findViewById(R.id.tv_fill_num_four_remain);
        mTextFillBtnFiveRemain = findViewById(R.id.tv_fill_num_five_remain);
        mTextFillBtnSixRemain = findViewById(R.id.tv_fill_num_six_remain);
        mTextFillBtnSevenRemain = findViewById(R.id.tv_fill_num_seven_remain);
        mTextFillBtnEightRemain = findViewById(R.id.tv_fill_num_eight_remain);
        mTextFillBtnNineRemain = findViewById(R.id.tv_fill_num_nine_remain);

        // Each badge follows its button's right edge through setRemainParams, whose listener stays
        // attached for every later layout pass.
        setRemainParams(mTextFillBtnOne, mTextFillBtnOneRemain);
        setRemainParams(mTextFillBtnTwo, mTextFillBtnTwoRemain);
        setRemainParams(mTextFillBtnThree, mTextFillBtnThreeRemain);
        setRemainParams(mTextFillBtnFour, mTextFillBtnFourRemain);
        setRemainParams(mTextFillBtnFive, mTextFillBtnFiveRemain);
        setRemainParams(mTextFillBtnSix, mTextFillBtnSixRemain);
        setRemainParams(mTextFillBtnSeven, mTextFillBtnSevenRemain);
        setRemainParams(mTextFillBtnEight, mTextFillBtnEightRemain);
        setRemainParams(mTextFillBtnNine, mTextFillBtnNineRemain);

        mImagePause = findViewById(R.id.iv_pause);
        mImagePause.setOnClickListener(mClickListener);

        /**
         * 填数按钮：普通
         */
        mViewClickFillNumLeft = findViewById(R.id.view_click_fill_num_left);
        mViewClickFillNumOne = findViewById(R.id.view_click_fill_num_one);
        mViewClickFillNumTwo = findViewById(R.id.view_click_fill_num_two);
        mViewClickFillNumThree = findViewById(R.id.view_click_fill_num_three);
        mViewClickFillNumFour = findViewById(R.id.view_click_fill_num_four);
        mViewClickFillNumFive = findViewById(R.id.view_click_fill_num_five);
        mViewClickFillNumSix = findViewById(R.id.view_click_fill_num_six);
        mViewClickFillNumSeven = findViewById(R.id.view_click_fill_num_seven);
        mViewClickFillNumEight = findViewById(R.id.view_click_fill_num_eight);
        mViewClickFillNumNine = findViewById(R.id.view_click_fill_num_nine);
        mViewClickFillNumRight = findViewById(R.id.view_click_fill_num_right);
        mViewClickFillNumLeft.setOnClickListener(mClickListener);
        mViewClickFillNumOne.setOnClickListener(mClickListener);
        mViewClickFillNumTwo.setOnClickListener(mClickListener);
        mViewClickFillNumThree.setOnClickListener(mClickListener);
        mViewClickFillNumFour.setOnClickListener(mClickListener);
        mViewClickFillNumFive.setOnClickListener(mClickListener);
        mViewClickFillNumSix.setOnClickListener(mClickListener);
        mViewClickFillNumSeven.setOnClickListener(mClickListener);
        mViewClickFillNumEight.setOnClickListener(mClickListener);
        mViewClickFillNumNine.setOnClickListener(mClickListener);
        mViewClickFillNumRight.setOnClickListener(mClickListener);

        /**
         * 填数按钮：笔记
         */
        mViewClickFillNumBiJiLeft = findViewById(R.id.view_click_fill_num_biji_left);
        mViewClickFillNumBiJiOne = findViewById(R.id.view_click_fill_num_biji_one);
        mViewClickFillNumBiJiTwo = findViewById(R.id.view_click_fill_num_biji_two);
        mViewClickFillNumBiJiThree = findViewById(R.id.view_click_fill_num_biji_three);
        mViewClickFillNumBiJiFour = findViewById(R.id.view_click_fill_num_biji_four);
        mViewClickFillNumBiJiFive = findViewById(R.id.view_click_fill_num_biji_five);
        mViewClickFillNumBiJiSix = findViewById(R.id.view_click_fill_num_biji_six);
        mViewClickFillNumBiJiSeven = findViewById(R.id.view_click_fill_num_biji_seven);
        mViewClickFillNumBiJiEight = findViewById(R.id.view_click_fill_num_biji_eight);
        mViewClickFillNumBiJiNine = findViewById(R.id.view_click_fill_num_biji_nine);
        mViewClickFillNumBiJiRight = findViewById(R.id.view_click_fill_num_biji_right);
        mViewClickFillNumBiJiLeft.setOnClickListener(mClickListener);
        mViewClickFillNumBiJiOne.setOnClickListener(mClickListener);
        mViewClickFillNumBiJiTwo.setOnClickListener(mClickListener);
        mViewClickFillNumBiJiThree.setOnClickListener(mClickListener);
        mViewClickFillNumBiJiFour.setOnClickListener(mClickListener);
        mViewClickFillNumBiJiFive.setOnClickListener(mClickListener);
        mViewClickFillNumBiJiSix.setOnClickListener(mClickListener);
        mViewClickFillNumBiJiSeven.setOnClickListener(mClickListener);
        mViewClickFillNumBiJiEight.setOnClickListener(mClickListener);
        mViewClickFillNumBiJiNine.setOnClickListener(mClickListener);
        mViewClickFillNumBiJiRight.setOnClickListener(mClickListener);

        mTextBiJiBtnOne = findViewById(R.id.tv_fill_num_one_biji);
        mTextBiJiBtnTwo = findViewById(R.id.tv_fill_num_two_biji);
        mTextBiJiBtnThree = findViewById(R.id.tv_fill_num_three_biji);
        mTextBiJiBtnFour = findViewById(R.id.tv_fill_num_four_biji);
        mTextBiJiBtnFive = findViewById(R.id.tv_fill_num_five_biji);
        mTextBiJiBtnSix = findViewById(R.id.tv_fill_num_six_biji);
        mTextBiJiBtnSeven = findViewById(R.id.tv_fill_num_seven_biji);
        mTextBiJiBtnEight = findViewById(R.id.tv_fill_num_eight_biji);
        mTextBiJiBtnNine = findViewById(R.id.tv_fill_num_nine_biji);

        /**
         *  底部工具栏
         * @param mLinearTiShi 提示
         * @param mLinearCaChu 擦除
         * @param mLinearCheXiao 撤销
         * @param mLinearBiJi 笔记
         */
        mLinearQbbj = findViewById(R.id.ll_qbbj_click);
        View viewQbbjKb = findViewById(R.id.view_qbbj_kb);
        // Qbbj and its spacer are hidden for "mrtz"; the click listener is still attached below.
        if ("mrtz".equals(mStringGameType)) {//每日题组
            mLinearQbbj.setVisibility(View.GONE);
            viewQbbjKb.setVisibility(View.GONE);
        } else {//其他类型
            mLinearQbbj.setVisibility(View.VISIBLE);
            viewQbbjKb.setVisibility(View.VISIBLE);
        }
        mLinearTiShi = findViewById(R.id.ll_tishi_click);
        mLinearCaChu = findViewById(R.id.ll_cachu_click);
        mLinearCheXiao = findViewById(R.id.ll_chexiao_click);
        mLinearBiJi = findViewById(R.id.ll_biji_click);

        mLinearQbbj.setOnClickListener(mClickListener);
        mLinearTiShi.setOnClickListener(mClickListener);
        mLinearCaChu.setOnClickListener(mClickListener);
        mLinearCheXiao.setOnClickListener(mClickListener);
        mLinearBiJi.setOnClickListener(mClickListener);

        mImageQbbj = findViewById(R.id.iv_qbbj);
        mTextQbbj = findViewById(R.id.tv_qbbj);
        mTextQbbjCnt = findViewById(R.id.tv_qbbj_cnt);
        mImageTishi = findViewById(R.id.iv_tishi);
        mTextTiShiCnt = findViewById(R.id.tv_tishi_cnt);
        mTextTishiText = findViewById(R.id.tv_tishi);
        mImageCaChu = findViewById(R.id.iv_cachu);
        mTextCaChu = findViewById(R.id.tv_cachu);
        mImageCheXiao = findViewById(R.id.iv_chexiao);
        mTextCheXiao = findViewById(R.id.tv_chexiao);
        mImageBiJi = findViewById(R.id.iv_biji_click);
        mTextBiji = findViewById(R.id.tv_biji);

        //填数按钮两侧点击区域宽度适配
        View viewFillNumLeftArea = findViewById(R.id.view_fill_num_left_area);
        // One-shot listener: after the first layout each of the four outer hit areas (two for
        // numbers, two for notes) is set to half the measured width of view_fill_num_left_area,
        // for example 30 px for a 60 px area.
        viewFillNumLeftArea.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewFillNumLeftArea.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int viewWidth = viewFillNumLeftArea.getWidth();
                LayoutParamsUtil.setLinearLayoutParams(mViewClickFillNumLeft, viewWidth / 2, -1, null);
                LayoutParamsUtil.setLinearLayoutParams(mViewClickFillNumRight, viewWidth / 2, -1, null);
                LayoutParamsUtil.setLinearLayoutParams(mViewClickFillNumBiJiLeft, viewWidth / 2, -1, null);
                LayoutParamsUtil.setLinearLayoutParams(mViewClickFillNumBiJiRight, viewWidth / 2, -1, null);
            }
        });

        mFrameLayoutBiJiBtns = findViewById(R.id.fl_biji_btns);
        LinearLayout llBottomScale = findViewById(R.id.ll_bottom_scale);
        // Two nested one-shot listeners: the board has to be laid out before the free space below
        // it is known, and the note row before its own position is known.
        mFrameGameBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mFrameGameBg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Free space below the board is the screen height minus the board's top minus its
                // size.
                int gameBgTop = mFrameGameBg.getTop();
                final int mIntGameBottomRemainHeigt = mIntScreenHeight - gameBgTop - mIntGameBgSize;
                mFrameLayoutBiJiBtns.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mFrameLayoutBiJiBtns.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int mIntBiJiBottom = mFrameLayoutBiJiBtns.getTop() + ScreenUtils.dp2px(JuChiShuDuLevelActivity.this, 50);
                        // When the note row's top plus 50 dp exceeds the free space,
                        // ll_bottom_scale takes that height and is scaled down to fit; otherwise
                        // nothing changes.
                        if (mIntBiJiBottom > mIntGameBottomRemainHeigt) {
                            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) llBottomScale.getLayoutParams();
                            linearParams.height = mIntBiJiBottom;
                            llBottomScale.setLayoutParams(linearParams);

                            // Scale is free space over needed height, with the pivot at the top
                            // centre so the area shrinks towards the board. Example: 600 px free
                            // and 750 px needed gives 0.8.
                            float scale = (mIntGameBottomRemainHeigt * 1.0f) / (mIntBiJiBottom * 1.0f);
                            llBottomScale.setPivotX(mIntScreenWidth / 2);
                            llBottomScale.setPivotY(0);
                            llBottomScale.setScaleX(scale);
                            llBottomScale.setScaleY(scale);
                        }
                    }
                });
            }
        });


        /**
         * 按皮肤配置页面颜色
         */
        switch (skinType) {
            // Applies the skin's colours and icons to header, board and toolbar. At creation
            // mBooleanBiJiOpenSwitch is still false, so each branch hides the note row and shows
            // the off icon.
            case 0: //浅色模式
                mRelativeRoot.setBackgroundColor(getResources().getColor(R.color.color_bg_game_light));
                /* 头部 */
                mImageBack.setImageResource(R.mipmap.public_btn_back1);
                mImageSetting.setImageResource(R.mipmap.public_btn_setting);
                mImageSelectSkin.setImageResource(R.mipmap.top_modeicon_day);
                mTextLevelNum.setTextColor(getResources().getColor(R.color.color_game_title_light));
                mTextGameMode.setTextColor(getResources().getColor(R.color.color_game_mode_text_light));
                mTextErrorText.setTextColor(getResources().getColor(R.color.color_game_mode_text_light));
                mTextErrorCnt.setTextColor(getResources().getColor(R.color.color_game_error_cnt_light));
                mTextMaxErrorCnt.setTextColor(getResources().getColor(R.color.color_game_mode_text_light));
                mTextSpentTime.setTextColor(getResources().getColor(R.color.color_game_mode_text_light));
                mImageTimeIcon.setImageResource(R.mipmap.public_icon_time);
                mImagePause.setImageResource(R.mipmap.public_btn_stop);
                /* 游戏区域 */
                mFrameGameBg.setBackgroundColor(getResources().getColor(R.color.color_game_qipan_light));
                /* 底部工具按钮 */
                mImageQbbj.setImageResource(R.mipmap.play_btn_allbj_day);
                mTextQbbj.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                mTextQbbjCnt.setTextColor(getResources().getColor(R.color.color_game_tishitext_cnt_light));
                // The count badges' backgrounds have to be GradientDrawable for these casts; only
                // their fill colour changes.
                GradientDrawable myGrad1 = (GradientDrawable) mTextQbbjCnt.getBackground();
                myGrad1.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_light));
                mTextQbbjCnt.setBackground(myGrad1);
                mTextTishiText.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                mTextTiShiCnt.setTextColor(getResources().getColor(R.color.color_game_tishitext_cnt_light));
                GradientDrawable myGrad2 = (GradientDrawable) mTextTiShiCnt.getBackground();
                myGrad2.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_light));
                mTextTiShiCnt.setBackground(myGrad2);
                mImageTishi.setImageResource(R.mipmap.play_btn_ts1);
                mImageCaChu.setImageResource(R.mipmap.play_btn_cancle);
                mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                mImageCheXiao.setImageResource(R.mipmap.play_btn_back);
                mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                if (mBooleanBiJiOpenSwitch) {
                    mFrameLayoutBiJiBtns.setVisibility(View.VISIBLE);
                    mImageBiJi.setImageResource(R.mipmap.play_btn_bjon);
                } else {
                    mFrameLayoutBiJiBtns.setVisibility(View.INVISIBLE);
                    mImageBiJi.setImageResource(R.mipmap.play_btn_bjoff);
                }
                mTextBiji.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                break;
            case 1: // 护眼模式
                mRelativeRoot.setBackgroundColor(getResources().getColor(R.color.color_bg_game_eye));
                /* 头部 */
                mImageBack.setImageResource(R.mipmap.public_btn_back1_hy);
                mImageSetting.setImageResource(R.mipmap.public_btn_setting_hy);
                mImageSelectSkin.setImageResource(R.mipmap.top_modeicon_eyepng);
                mTextLevelNum.setTextColor(getResources().getColor(R.color.color_game_title_eye));
                mTextGameMode.setTextColor(getResources().getColor(R.color.color_game_mode_text_eye));
                mTextErrorText.setTextColor(getResources().getColor(R.color.color_game_mode_text_eye));
                mTextErrorCnt.setTextColor(getResources().getColor(R.color.color_game_error_cnt_eye));
                mTextMaxErrorCnt.setTextColor(getResources().getColor(R.color.color_game_mode_text_eye));
                mTextSpentTime.setTextColor(getResources().getColor(R.color.color_game_mode_text_eye));
                mImageTimeIcon.setImageResource(R.mipmap.public_icon_time_hy);
                mImagePause.setImageResource(R.mipmap.public_btn_stop_hy);
                /* 游戏区域 */
                mFrameGameBg.setBackgroundColor(getResources().getColor(R.color.color_game_qipan_eye));
                /* 底部工具按钮 */
                mImageQbbj.setImageResource(R.mipmap.play_btn_qb_bjon_hy);
                mTextQbbj.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
                mTextQbbjCnt.setTextColor(getResources().getColor(R.color.color_game_tishitext_cnt_eye));
                GradientDrawable myGrad3 = (GradientDrawable) mTextQbbjCnt.getBackground();
                myGrad3.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_eye));
                mTextQbbjCnt.setBackground(myGrad3);
                mTextTishiText.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
                mTextTiShiCnt.setTextColor(getResources().getColor(R.color.color_game_tishitext_cnt_eye));
                GradientDrawable myGrad4 = (GradientDrawable) mTextTiShiCnt.getBackground();
                myGrad4.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_eye));
                mTextTiShiCnt.setBackground(myGrad4);
                mImageTishi.setImageResource(R.mipmap.play_btn_ts_hy_jy);
                mImageCaChu.setImageResource(R.mipmap.play_btn_cancle_hy);
                mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
                mImageCheXiao.setImageResource(R.mipmap.play_btn_back_hy);
                mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
                if (mBooleanBiJiOpenSwitch) {
                    mFrameLayoutBiJiBtns.setVisibility(View.VISIBLE);
                    mImageBiJi.setImageResource(R.mipmap.play_btn_bjon_hy);
                } else {
                    mFrameLayoutBiJiBtns.setVisibility(View.INVISIBLE);
                    mImageBiJi.setImageResource(R.mipmap.play_btn_bjoff_hy);
                }
                mTextBiji.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
                break;
            case 2: // 深色模式
                mRelativeRoot.setBackgroundColor(getResources().getColor(R.color.color_bg_game_night));
                /* 头部 */
                mImageBack.setImageResource(R.mipmap.public_btn_back1_night);
                mImageSetting.setImageResource(R.mipmap.public_btn_setting_night);
                mImageSelectSkin.setImageResource(R.mipmap.top_modeicon_night);
                mTextLevelNum.setTextColor(getResources().getColor(R.color.color_game_title_night));
                mTextGameMode.setTextColor(getResources().getColor(R.color.color_game_mode_text_night));
                mTextErrorText.setTextColor(getResources().getColor(R.color.color_game_mode_text_night));
                mTextErrorCnt.setTextColor(getResources().getColor(R.color.color_game_error_cnt_night));
                mTextMaxErrorCnt.setTextColor(getResources().getColor(R.color.color_game_mode_text_night));
                mTextSpentTime.setTextColor(getResources().getColor(R.color.color_game_mode_text_night));
                mImageTimeIcon.setImageResource(R.mipmap.public_icon_time_night);
                mImagePause.setImageResource(R.mipmap.public_btn_stop_night);
                /* 游戏区域 */
                mFrameGameBg.setBackgroundColor(getResources().getColor(R.color.color_game_qipan_night));
                /* 底部工具按钮 */
                mImageQbbj.setImageResource(R.mipmap.play_btn_bjall_night);
                mTextQbbj.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
                mTextQbbjCnt.setTextColor(getResources().getColor(R.color.color_game_tishitext_cnt_night));
                GradientDrawable myGrad5 = (GradientDrawable) mTextQbbjCnt.getBackground();
                myGrad5.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_night));
                mTextQbbjCnt.setBackground(myGrad5);
                mTextTishiText.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
                mTextTiShiCnt.setTextColor(getResources().getColor(R.color.color_game_tishitext_cnt_night));
                GradientDrawable myGrad6 = (GradientDrawable) mTextTiShiCnt.getBackground();
                myGrad6.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_night));
                mTextTiShiCnt.setBackground(myGrad6);
                mImageTishi.setImageResource(R.mipmap.play_btn_ts_night_jy);
                mImageCaChu.setImageResource(R.mipmap.play_btn_cancle_night);
                mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
                mImageCheXiao.setImageResource(R.mipmap.play_btn_back_night);
                mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
                if (mBooleanBiJiOpenSwitch) {
                    mFrameLayoutBiJiBtns.setVisibility(View.VISIBLE);
                    mImageBiJi.setImageResource(R.mipmap.play_btn_bjon_night);
                } else {
                    mFrameLayoutBiJiBtns.setVisibility(View.INVISIBLE);
                    mImageBiJi.setImageResource(R.mipmap.play_btn_bjoff_night);
                }
                mTextBiji.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
                break;
        }

    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Resets the session error total; mIntExtraErrorCnt and mIntExtraTiShiCnt are not touched,
        // so bonuses earned in passLevel reach setLevelData.
        mIntLevelTotalErrorCnts = 0;
        clearLevel();

        // For "mrtz" the bean from the intent is used as it is and no level request is made.
        if ("mrtz".equals(mStringGameType)) {
            // Without a bean the board stays cleared, every button stays disabled and the gate
            // stays closed.
            if(mJingDianShuDuLevelBean == null) return;

            String dkLevel = SharedPreferencesUtil.getInstance(JuChiShuDuLevelActivity.this).getDkLevel(mStringMode);
            int level = mJingDianShuDuLevelBean.getLevel();
            //若已记录的关卡与当前关卡不相同
            if (!TextUtils.isEmpty(dkLevel) && !dkLevel.equals("" + level)) {
                // A stored daily level different from this one has its saved board and status
                // wiped, so only the current daily level keeps resume data; an empty stored level
                // skips the wipe.
                SharedPreferencesUtil.getInstance(JuChiShuDuLevelActivity.this).setResumeLevelData(mStringMode, true, dkLevel, "");
                SharedPreferencesUtil.getInstance(JuChiShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode, true, dkLevel, "");
            }

            SharedPreferencesUtil.getInstance(JuChiShuDuLevelActivity.this).setDkLevel(mStringMode, "" + level);
            // Same sequence as the network path: skin flag, board, TiShi rules request, Qbbj
            // badge.
            mBooleanSkinIsFree = (1 == mJingDianShuDuLevelBean.getSkin_is_free());
            setLevelData(mJingDianShuDuLevelBean);
            getTiShiData();
            setQbbjStatusUI();
            return;
        }

        // Normal levels are fetched with action queryLevelConfig plus the mode and level.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("action", "queryLevelConfig");
        hashMap.put("mtype", mStringMode);
        hashMap.put("level", mStringLevel);

        HttpUtil.getInstance().postFormRequest(JuChiShuDuLevelActivity.this, "https://app.sudoku-host.example//shudu/game/shudu.ashx", hashMap, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // The error page is hidden on any success; an empty body then leaves the board
                // cleared and the gate closed.
                mEmptyLayout.hide();
                if (TextUtils.isEmpty(result)) return;
                mJingDianShuDuLevelBean = mGson.fromJson(result, JingDianShuDuLevelBean.class);
                // Status 0 means usable data; any other status is handed to RequestFailStausUtil
                // together with the raw body.
                if (mJingDianShuDuLevelBean.getStatus() == 0) {
                    mBooleanSkinIsFree = (1 == mJingDianShuDuLevelBean.getSkin_is_free());
                    setLevelData(mJingDianShuDuLevelBean);
                    getTiShiData();
                    setQbbjStatusUI();
                } else {
                    RequestFailStausUtil.handlerRequestErrorStatus(JuChiShuDuLevelActivity.this, result);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // On network failure the error page is shown, and its retry text calls initData
                // again, which clears the board and repeats the request.
                mEmptyLayout.getEmptyView().findViewById(R.id.tv_network_error).setOnClickListener(new CustClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        initData();
                    }
                });
                mEmptyLayout.showEmpty();
            }
        });
    }

    /**
     * <p>控制剩余多少个框下坐标</p>
     */
    private void setRemainParams(final TextView tvNumBtn, final TextView tvNumRemain) {
        // The listener is never removed, so the margin is recomputed on every layout pass; it is
        // set only when it changes, since setLayoutParams asks for another pass. For example, a
        // button with left 120 and width 80 gives leftMargin 200. The cast requires tvNumRemain to
        // sit in a FrameLayout.
        tvNumBtn.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int left = tvNumBtn.getLeft();
                int width = tvNumBtn.getWidth();
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tvNumRemain.getLayoutParams();
                if (layoutParams.leftMargin == left + width) {
                    return;
                }
                layoutParams.leftMargin = left + width;
                tvNumRemain.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * 清除棋盘及动作等数据
     */
    private void clearLevel() {

        // Stops the clock and resets every per-attempt counter, the selection and the snapshot;
        // the session error total and both extra bonuses survive.
        cancleAddGameTime();
        mTiShiRuleBean = null;
        mIntUseTipsCnt = 0;
        mIntUseTipsFreeCnt = 0;
        mBooleanGameCanStartClick = false;
        mLongGameTime = 0;
        mIntMaxErrorCnts = 0;
        mIntCurrentErrorCnts = 0;
        mSelectedGrid = null;
        // Undo history and the current snapshot are dropped with the board; startGameRunnable
        // seeds them again.
        mListCanCheXiaoString.clear();
        mStringQiPanData = "";

        // Each cell clears its own state; null entries are skipped.
        for(JuChiShuDuGrid grid : mListGrid){
            if(grid == null) continue;
            grid.clear();
        }

        isTishiing = false;
        isCaChuing = false;
        isCheXiaoing = false;

        // All number and note buttons stay unclickable until setLevelData and
        // setLeftNumNoticeStatus enable them again.
        mViewClickFillNumBiJiLeft.setClickable(false);
        mViewClickFillNumBiJiOne.setClickable(false);
        mViewClickFillNumBiJiTwo.setClickable(false);
        mViewClickFillNumBiJiThree.setClickable(false);
        mViewClickFillNumBiJiFour.setClickable(false);
        mViewClickFillNumBiJiFive.setClickable(false);
        mViewClickFillNumBiJiSix.setClickable(false);
        mViewClickFillNumBiJiSeven.setClickable(false);
        mViewClickFillNumBiJiEight.setClickable(false);
        mViewClickFillNumBiJiNine.setClickable(false);
        mViewClickFillNumBiJiRight.setClickable(false);
        mViewClickFillNumLeft.setClickable(false);
        mViewClickFillNumOne.setClickable(false);
        mViewClickFillNumTwo.setClickable(false);
        mViewClickFillNumThree.setClickable(false);
        mViewClickFillNumFour.setClickable(false);
        mViewClickFillNumFive.setClickable(false);
        mViewClickFillNumSix.setClickable(false);
        mViewClickFillNumSeven.setClickable(false);
        mViewClickFillNumEight.setClickable(false);
        mViewClickFillNumNine.setClickable(false);
        mViewClickFillNumRight.setClickable(false);
    }

    /**
     * Loads one level bean into the board and badges, then starts play directly or after an
     * optional ad; initData and the restart choice in onGameEnd call it after clearLevel.
     */
    private void setLevelData(JingDianShuDuLevelBean jingDianData) {
        if(!"mrtz".equals(mStringGameType)) {
            int mIntLevel=jingDianData.getLevel();
            mTextLevelNum.setText("关卡" + mIntLevel);
        }else{
            mTextLevelNum.setText("每日挑战");
        }
        mTextErrorCnt.setText("0");
        // Example: maxWrongTimes 3 with an extra of 2 shows "/5".
        mIntMaxErrorCnts=jingDianData.getMaxWrongTimes()+mIntExtraErrorCnt;
        mTextMaxErrorCnt.setText("/"+mIntMaxErrorCnts);

        LevelDataBean levelData=jingDianData.getLevelData();
        // Index n holds how many hidden cells have answer n + 1; these become the remaining badges
        // before any saved progress is applied.
        List<Integer> leftRemainTimes = new ArrayList<Integer>();

        for(int i0=0;i0<9;i0++){
            leftRemainTimes.add(0);
        }

        if(levelData!=null){
            List<List<LevelDataBean.GridsBean>> grids=levelData.getGrids();
            if(grids!=null){
                // Only nine rows are read, and any row whose size is not 9 is skipped, so its
                // cells keep no data and add nothing to the counts.
                if(grids!=null&&grids.size()==9){
                    for(int i=0;i<grids.size();i++){
                        List<LevelDataBean.GridsBean> rowList=grids.get(i);
                        if(rowList!=null){
                            if(rowList!=null&&rowList.size()==9){
                                for(int j=0;j<rowList.size();j++){
                                    LevelDataBean.GridsBean gridsBean=rowList.get(j);
                                    if(gridsBean!=null){
                                        // Row i, column j maps to cell i * 9 + j.
                                        JuChiShuDuGrid wanGGMimiGrid=mListGrid.get(i * 9 + j);
                                        wanGGMimiGrid.setGridData(gridsBean);

                                        int gridDataNumber=gridsBean.getNum();
                                        int gridDataShow=gridsBean.getShow();
                                        // Cells with show 1 are not counted. Example: if answer 4
                                        // is hidden in five cells, the four badge reads 5. A num
                                        // outside 1 to 9 throws inside the try, so that cell is
                                        // not counted.
                                        if(gridDataShow!=1){
                                            try{
                                                int dataIndex = gridDataNumber - 1;
                                                leftRemainTimes.set(dataIndex, leftRemainTimes.get(dataIndex) + 1);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // setRuleListData runs on every cell before any setQueJiaoStatus call, so the second pass
        // sees every cell's rule lists already set; both passes follow setGridData on all cells.
        for(JuChiShuDuGrid gridTemp : mListGrid){
            if(gridTemp==null){
                continue;
            }
            gridTemp.setRuleListData(mListGrid);
        }
        for(JuChiShuDuGrid gridTemp : mListGrid){
            if(gridTemp==null){
                continue;
            }
            gridTemp.setQueJiaoStatus(mListGrid);
        }

        // Badge i shows the count for number i + 1.
        for(int i=0;i<leftRemainTimes.size();i++){
            TextView showView=null;
            switch (i){
                case 0:
                    showView=mTextFillBtnOneRemain;
                    break;
                case 1:
                    showView=mTextFillBtnTwoRemain;
                    break;
                case 2:
                    showView=mTextFillBtnThreeRemain;
                    break;
                case 3:
                    showView=mTextFillBtnFourRemain;
                    break;
                case 4:
                    showView=mTextFillBtnFiveRemain;
                    break;
                case 5:
                    showView=mTextFillBtnSixRemain;
                    break;
                case 6:
                    showView=mTextFillBtnSevenRemain;
                    break;
                case 7:
                    showView=mTextFillBtnEightRemain;
                    break;
                case 8:
                    showView=mTextFillBtnNineRemain;
                    break;
            }
            if(showView!=null){
                showView.setText(leftRemainTimes.get(i)+"");
            }
        }

        // Settings are read here as well because this runs for every new level and on restart, not
        // only after onResume.
        mBooleanLeftNumNoticeSwitch= SharedPreferencesUtil.getInstance(this).getGameSettingLeftNumNoticeSwitch();
        setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);
        mBooleanSimilarNumNoticeSwitch=SharedPreferencesUtil.getInstance(this).getGameSettingSimilarNumNoticeSwitch();
        mBooleanDoubleClickFillSwitch=SharedPreferencesUtil.getInstance(this).getGameSettingDoubleClickFillSwitch();
        mBooleanAutoUpdateNumSwitch=SharedPreferencesUtil.getInstance(this).getGameSettingAutoUpdateNumSwitch();

        // Note buttons all take the skin's enabled colour and become clickable;
        // checkShowBiJiBtnStatus narrows this once a cell is selected.
        int bijiColor=getResources().getColor(R.color.color_game_fillbiji_resume_light);
        int skinType=SharedPreferencesUtil.getInstance(this).getSkinType();
        switch (skinType){
            case 0:
                bijiColor=getResources().getColor(R.color.color_game_fillbiji_resume_light);
                break;
            case 1:
                bijiColor=getResources().getColor(R.color.color_game_fillbiji_resume_eye);
                break;
            case 2:
                bijiColor=getResources().getColor(R.color.color_game_fillbiji_resume_night);
                break;
        }

        mTextBiJiBtnOne.setTextColor(bijiColor);
        mTextBiJiBtnTwo.setTextColor(bijiColor);
        mTextBiJiBtnThree.setTextColor(bijiColor);
        mTextBiJiBtnFour.setTextColor(bijiColor);
        mTextBiJiBtnFive.setTextColor(bijiColor);
        mTextBiJiBtnSix.setTextColor(bijiColor);
        mTextBiJiBtnSeven.setTextColor(bijiColor);
        mTextBiJiBtnEight.setTextColor(bijiColor);
        mTextBiJiBtnNine.setTextColor(bijiColor);

        mViewClickFillNumBiJiLeft.setClickable(true);
        mViewClickFillNumBiJiOne.setClickable(true);
        mViewClickFillNumBiJiTwo.setClickable(true);
        mViewClickFillNumBiJiThree.setClickable(true);
        mViewClickFillNumBiJiFour.setClickable(true);
        mViewClickFillNumBiJiFive.setClickable(true);
        mViewClickFillNumBiJiSix.setClickable(true);
        mViewClickFillNumBiJiSeven.setClickable(true);
        mViewClickFillNumBiJiEight.setClickable(true);
        mViewClickFillNumBiJiNine.setClickable(true);
        mViewClickFillNumBiJiRight.setClickable(true);

        // Starts play. It runs at once, or after the optional interstitial below finishes or
        // fails, so play begins either way.
        Runnable startGameRunnable=new Runnable() {
            @Override
            public void run() {
                // The gate opens first, before any of the programmatic clicks below.
                mBooleanGameCanStartClick=true;
                // Saved progress is restored only when at least one grid has text in it
                boolean isNotNullData=false;
                String resumeLevelData = SharedPreferencesUtil.getInstance(JuChiShuDuLevelActivity.this).getResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel);
                try{
                    if(!TextUtils.isEmpty(resumeLevelData)){
                        isNotNullData=true;
                        List<GridData> listGridData=mGson.fromJson(resumeLevelData,new TypeToken<List<GridData>>(){}.getType());
                        boolean isNullData=true;
                        // A saved list whose every text is empty counts as no progress, and so
                        // does JSON that fails to parse; both fall through to a fresh start.
                        for(GridData gridDataTemp : listGridData){
                            if(!TextUtils.isEmpty(gridDataTemp.getText())){
                                isNullData=false;
                                break;
                            }
                        }
                        if(isNullData){
                            isNotNullData=false;
                        }
                    }
                }catch (Exception e){
                    isNotNullData=false;
                    e.printStackTrace();
                }

                if(TextUtils.isEmpty(resumeLevelData)||!isNotNullData){
                    // Fresh start: the first cell still in GRID_STATUS_FILLED_CLEAR, in row-major
                    // order, gets a click, and the loop stops there.
                    for(JuChiShuDuGrid juChiShuDuGrid : mListGrid){
                        if(juChiShuDuGrid.getmIntGridStatus()==JuChiShuDuGrid.GRID_STATUS_FILLED_CLEAR){
                            OnDoubleClickListener.MyClickCallBack myClickCallBack = juChiShuDuGrid.getMyClickCallBack();
                            if(myClickCallBack!=null){
                                myClickCallBack.oneClick();
                            }
                            break;
                        }
                    }
                }else{
                    // Saved time replaces the counter, and the clock restarts from it.
                    String levelStatusData = SharedPreferencesUtil.getInstance(JuChiShuDuLevelActivity.this).getResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel);
                    if(!TextUtils.isEmpty(levelStatusData)){
                        LevelStatusData statusData = mGson.fromJson(levelStatusData, LevelStatusData.class);
                        long resumeSpendTime = statusData.getSpendTime();

                        cancleAddGameTime();
                        mLongGameTime=resumeSpendTime;
                        startAddGameTime();

                        int errorTimes = statusData.getErrorTimes();
                        int maxErrorTimes = statusData.getMaxErrorTimes();

                        // The limit becomes the larger of the saved and the freshly computed one,
                        // so a revival from an earlier session is kept.
                        mIntMaxErrorCnts=maxErrorTimes>mIntMaxErrorCnts?maxErrorTimes:mIntMaxErrorCnts;
                        mTextMaxErrorCnt.setText("/"+mIntMaxErrorCnts+"");

                        // A saved count at or above the limit is lowered to limit - 1 so the
                        // restored game is not already lost. Example: 5 errors with limit 5
                        // resumes at 4 of 5.
                        if(errorTimes>=mIntMaxErrorCnts){
                            mIntCurrentErrorCnts=mIntMaxErrorCnts-1;
                            mTextErrorCnt.setText(mIntCurrentErrorCnts+"");
                        }else{
                            mIntCurrentErrorCnts=errorTimes;
                            mTextErrorCnt.setText(errorTimes+"");
                        }
                    }

                    // The total TiShi uses for this level are restored; the free count
                    // mIntUseTipsFreeCnt is not, and stays 0.
                    mIntUseTipsCnt=SharedPreferencesUtil.getInstance(JuChiShuDuLevelActivity.this).getResumeLevelTishiCnt(mStringMode,mBooleanIsDk,mStringLevel);
                    List<GridData> listGridData=mGson.fromJson(resumeLevelData,new TypeToken<List<GridData>>(){}.getType());
                    // expectNums counts the answers of non-given cells and currentNums their
                    // filled texts; each badge is the difference, floored at 0.
                    List<Integer> expectNums = new ArrayList<>();
                    List<Integer> currentNums = new ArrayList<>();
                    for(int i=0;i<9;i++){
                        expectNums.add(0);
                        currentNums.add(0);
                    }

                    boolean isSelected=false;
                    JuChiShuDuGrid selectedJiugGridTemp=null;

                    int biJiTouMingColor=getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                    int skinType1=SharedPreferencesUtil.getInstance(JuChiShuDuLevelActivity.this).getSkinType();
                    switch (skinType1){
                        case 0:
                            biJiTouMingColor=getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                            break;
                        case 1:
                            biJiTouMingColor=getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                            break;
                        case 2:
                            biJiTouMingColor=getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                            break;
                    }

                    // Every note text is first hidden and reset to the skin colour so that only
                    // the saved notes come back.
                    for(int i=0;i<mListGrid.size();i++){
                        JuChiShuDuGrid jiugGrid = mListGrid.get(i);
                        List<TextView> listTextViews = jiugGrid.getmListTextBiJi();
                        for(TextView textView : listTextViews){
                            textView.setTextColor(biJiTouMingColor);
                            textView.setBackgroundColor(Color.parseColor("#00000000"));
                            textView.setVisibility(View.INVISIBLE);
                        }
                    }

                    // Each cell is cleared, then takes the saved status, text and notes at the
                    // same index; the list is read by position, so it has to hold the cells in
                    // board order.
                    for(int i=0;i<mListGrid.size();i++){
                        JuChiShuDuGrid grid=mListGrid.get(i);
                        grid.setGridText("");
                        grid.setGridStatus(JuChiShuDuGrid.GRID_STATUS_FILLED_CLEAR);

                        GridData gridData=listGridData.get(i);

                        boolean selectedTemp=gridData.isSelected();
                        if(selectedTemp){
                            isSelected=true;
                            selectedJiugGridTemp=grid;
                        }

                        String text = gridData.getText();
                        int gridStatus = gridData.getStatus();
                        grid.setGridStatus(gridStatus);
                        if(!TextUtils.isEmpty(text)){
                            grid.setGridText(text);
                            grid.getmTextGridNum().setVisibility(View.VISIBLE);
                            if(gridStatus!=JuChiShuDuGrid.GRID_STATUS_DEFAULT_FILLED){
                                // Any filled text counts here, whatever its status. Example:
                                // answer 7 in six open cells with "7" written in four of them
                                // gives the seven badge 6 - 4 = 2.
                                currentNums.set(Integer.parseInt(text)-1,currentNums.get(Integer.parseInt(text)-1)+1);
                            }
                        }else{
                            // Cells without text show their saved notes; note numbers outside 1 to
                            // 9 are skipped.
                            List<Integer> listBijiTemp = gridData.getBiJiShowList();
                            if(listBijiTemp!=null&&listBijiTemp.size()>0){
                                grid.getmTextGridNum().setVisibility(View.INVISIBLE);
                                List<TextView> listTextViews = grid.getmListTextBiJi();
                                for(Integer integer : listBijiTemp){
                                    int indexTemp=integer-1;
                                    if(indexTemp>=0&&indexTemp<listTextViews.size()){
                                        TextView textView= listTextViews.get(indexTemp);
                                        textView.setTextColor(biJiTouMingColor);
                                        textView.setBackgroundColor(Color.parseColor("#00000000"));
                                        textView.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }

                        if(gridStatus!=JuChiShuDuGrid.GRID_STATUS_DEFAULT_FILLED){
                            expectNums.set(grid.getmIntAnswerNum()-1,expectNums.get(grid.getmIntAnswerNum()-1)+1);
                        }

                    }

                    // The saved selection is re-applied through the cell's click callback after
                    // all cells are rebuilt.
                    if(isSelected&&selectedJiugGridTemp!=null){
                        selectedJiugGridTemp.getMyClickCallBack().oneClick();
                    }

                    for(int i=0;i<expectNums.size();i++){
                        TextView showView=null;
                        switch (i){
                            case 0:
                                showView=mTextFillBtnOneRemain;
                                break;
                            case 1:
                                showView=mTextFillBtnTwoRemain;
                                break;
                            case 2:
                                showView=mTextFillBtnThreeRemain;
                                break;
                            case 3:
                                showView=mTextFillBtnFourRemain;
                                break;
                            case 4:
                                showView=mTextFillBtnFiveRemain;
                                break;
                            case 5:
                                showView=mTextFillBtnSixRemain;
                                break;
                            case 6:
                                showView=mTextFillBtnSevenRemain;
                                break;
                            case 7:
                                showView=mTextFillBtnEightRemain;
                                break;
                            case 8:
                                showView=mTextFillBtnNineRemain;
                                break;
                        }
                        if(showView!=null){
                            int remainTimes=expectNums.get(i)-currentNums.get(i);
                            if(remainTimes<0){
                                remainTimes=0;
                            }
                            showView.setText(remainTimes+"");
                        }
                    }

                    mBooleanLeftNumNoticeSwitch=SharedPreferencesUtil.getInstance(JuChiShuDuLevelActivity.this).getGameSettingLeftNumNoticeSwitch();
                    setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);

                    // Note buttons follow the restored counts and the selected cell.
                    checkShowBiJiBtnStatus();
                }
                // Snapshots and persists the board as loaded; on a fresh start this stores the
                // initial board.
                calculateQiPanData();

                // Unless an undo is running, the undo stack restarts with this one snapshot, so
                // undo never goes back past the loaded board.
                if(!isCheXiaoing()) {
                    mListCanCheXiaoString.clear();
                    addCanCheXiaoAction();
                }

                // startAddGameTime drops any pending tick first, so the earlier call on the
                // restore path does not double the rate.
                startAddGameTime();
            }
        };

        // Only when showcp is "1" and the user is not VIP is an interstitial played first; success
        // and failure both start the game, and a successful show is reported with tag "jc".
        String cpshow = jingDianData.getShowcp();
        if("1".equals(cpshow)){
            boolean isVip = SharedPreferencesUtil.getInstance(JuChiShuDuLevelActivity.this).getIsVip();
            if(!isVip){
                AdPlayUtil.getInstance(JuChiShuDuLevelActivity.this).playCpAd(JuChiShuDuLevelActivity.this, new AdPlayUtil.AdPlayStatus() {

                    @Override
                    public void playSuccess(AdSuccessBean adSuccessBean) {
                        startGameRunnable.run();

                        if(adSuccessBean!=null){
                            String codeId = adSuccessBean.getCodeid();
                            String adPlatform = adSuccessBean.getType();

                            int clickCnt = adSuccessBean.getClickCnt();
                            GameActionUpLoadUtil.submitAdAction(JuChiShuDuLevelActivity.this,"jc",adPlatform,codeId,clickCnt);
                        }
                    }

                    @Override
                    public void playFailed(AdErrorBean adErrorBean) {
                        startGameRunnable.run();
                    }

                    @Override
                    public void playShow(AdShowBean adShowBean) {

                    }
                });
            }else{
                startGameRunnable.run();
            }
        }else{
            startGameRunnable.run();
        }

    }

    /**
     * Per-cell snapshot used by calculateQiPanData, the resume path and undo: status, text (the
     * answer for givens, the filled number otherwise), whether it was selected, and the visible
     * note numbers, which stay null when there are none.
     */
    class GridData{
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
     * Status values of the TiShi bean as setTiShiStatusUI draws them: 0 usable now, 1 usable after
     * an ad, 2 unavailable.
     */
    private static final String GAME_TYPE_MRTZ = "mrtz";
    private static final int STATUS_0 = 0;
    private static final int STATUS_1 = 1;
    private static final int STATUS_2 = 2;
    /**
     * Name of the TiLiUtil counter read by getQbbjStatusBean and spent by the Qbbj runnable.
     */
    private static final String TI_LI_NAME_QBBJ = "tl_allbj";

    /**
     * Draws the Qbbj button for the current skin and status: status 0 shows the free count when
     * above 0, status 1 hides the badge; other statuses change only the label colour.
     */
    private void setQbbjStatusUI() {
        QBBJStatusBean bean = getQbbjStatusBean();
        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        int textColor = getResources().getColor(R.color.color_game_allbiji_light);
        int cntBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_light);
        int cntTextColor = getResources().getColor(R.color.color_game_tishitext_cnt_light);
        int resNormal = R.mipmap.play_btn_allbj_day;
        switch (skinType) {
            case 1:
                resNormal = R.mipmap.play_btn_qb_bjon_hy;
                textColor = getResources().getColor(R.color.color_game_allbiji_eye);
                cntBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_eye);
                cntTextColor = getResources().getColor(R.color.color_game_tishitext_cnt_eye);
                break;
            case 2:
                resNormal = R.mipmap.play_btn_bjall_night;
                textColor = getResources().getColor(R.color.color_game_allbiji_night);
                cntBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_night);
                cntTextColor = getResources().getColor(R.color.color_game_tishitext_cnt_night);
                break;
            default:
                textColor = getResources().getColor(R.color.color_game_allbiji_light);
                cntBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_light);
                cntTextColor = getResources().getColor(R.color.color_game_tishitext_cnt_light);
                break;
        }
        mTextQbbj.setTextColor(textColor);

        int status = bean.getQbbjStatus();
        switch (status) {
            case 0:
                mImageQbbj.setImageResource(resNormal);
                int freeCnt = bean.getFreeCnt();
                // VIP users get status 0 with a count of 0, so their badge stays hidden.
                if (freeCnt > 0) {
                    mTextQbbjCnt.setVisibility(View.VISIBLE);
                    mTextQbbjCnt.setText(freeCnt + "");
                } else {
                    mTextQbbjCnt.setVisibility(View.INVISIBLE);
                }
                GradientDrawable drawable = (GradientDrawable) mTextQbbjCnt.getBackground();
                drawable.setColor(cntBgColor);
                mTextQbbjCnt.setBackground(drawable);
                mTextQbbjCnt.setTextColor(cntTextColor);
                break;
            case 1:
                mImageQbbj.setImageResource(resNormal);
                mTextQbbjCnt.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Never returns null. VIP gives status 0 with count 0; otherwise status 0 with the remaining
     * TiLiUtil count while any is left, else status 1, which makes onQuanBuBiJiClick offer an ad
     * or VIP.
     */
    private QBBJStatusBean getQbbjStatusBean() {
        QBBJStatusBean bean = new QBBJStatusBean();
        if (SharedPreferencesUtil.getInstance(this).getIsVip()) {
            bean.setFreeCnt(0);
            bean.setQbbjStatus(0);
            return bean;
        } else {
            if (TiLiUtil.hasTili(this, TI_LI_NAME_QBBJ)) {
                int tiliCnt = TiLiUtil.getHasTiliCnt(this, TI_LI_NAME_QBBJ);
                bean.setFreeCnt(tiliCnt);
                bean.setQbbjStatus(0);
            } else {
                bean.setFreeCnt(0);
                bean.setQbbjStatus(1);
            }
        }
        return bean;
    }

    /**
     * Fetches the TiShi rules for this level with action getTishiConfig and redraws the TiShi
     * button once they arrive.
     */
    private void getTiShiData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "getTishiConfig");
        // Daily levels ask for the "mrtz" rules with level "0"; other levels send their own mode
        // and level.
        if (GAME_TYPE_MRTZ.equals(mStringGameType)) {
            params.put("mtype", GAME_TYPE_MRTZ);
            params.put("level", "0");
        } else {
            params.put("mtype", mStringMode);
            params.put("level", mStringLevel);
        }
        HttpUtil.getInstance().postFormRequest(this, "https://app.example//shudu/game/tishi.ashx", params, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                // The parsed bean is kept whatever its status; only status 0 redraws the TiShi
                // button. A network failure changes nothing.
                mTiShiRuleBean = mGson.fromJson(result, TiShiRuleBean.class);
                if (mTiShiRuleBean.getStatus() == 0) {
                    setTiShiStatusUI();
                } else {
                    RequestFailStausUtil.handlerRequestErrorStatus(JuChiShuDuLevelActivity.this, result);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });
    }

    /**
     * Chooses the skin's normal and disabled icons, then draws status 0 as normal with the free
     * count (hidden for VIP), 1 as normal without a count, and 2 as disabled.
     */
    private void setTiShiStatusUI() {
        TiShiStatusBean bean = getTiShiStatusBean();
        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        int textColor = getResources().getColor(R.color.color_game_allbiji_light);
        int cntBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_light);
        int cntTextColor = getResources().getColor(R.color.color_game_tishitext_cnt_light);
        int resDisable = R.mipmap.play_btn_ts1;
        int resNormal = R.mipmap.play_btn_ts;
        switch (skinType) {
            case 1:
                resNormal = R.mipmap.play_btn_ts_hy;
                resDisable = R.mipmap.play_btn_ts_hy_jy;
                textColor = getResources().getColor(R.color.color_game_allbiji_eye);
                cntBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_eye);
                cntTextColor = getResources().getColor(R.color.color_game_tishitext_cnt_eye);
                break;
            case 2:
                resNormal = R.mipmap.play_btn_ts_night;
                resDisable = R.mipmap.play_btn_ts_night_jy;
                textColor = getResources().getColor(R.color.color_game_allbiji_night);
                cntBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_night);
                cntTextColor = getResources().getColor(R.color.color_game_tishitext_cnt_night);
                break;
            default:
                textColor = getResources().getColor(R.color.color_game_allbiji_light);
                cntBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_light);
                cntTextColor = getResources().getColor(R.color.color_game_tishitext_cnt_light);
                break;
        }
        mTextTishiText.setTextColor(textColor);
        if (bean == null) {
            mImageTishi.setImageResource(resDisable);
            mTextTiShiCnt.setVisibility(View.INVISIBLE);
            return;
        }
        int status = bean.getTiShiStatus();
        switch (status) {
            case 0:
                mImageTishi.setImageResource(resNormal);
                if (SharedPreferencesUtil.getInstance(this).getIsVip()) {
                    mTextTiShiCnt.setVisibility(View.INVISIBLE);
                } else {
                    mTextTiShiCnt.setVisibility(View.VISIBLE);
                    GradientDrawable drawable = (GradientDrawable) mTextTiShiCnt.getBackground();
                    drawable.setColor(cntBgColor);
                    mTextTiShiCnt.setBackground(drawable);
                    mTextTiShiCnt.setTextColor(cntTextColor);

                    int freeCnt = bean.getFreeCnt();
                    mTextTiShiCnt.setText(freeCnt + "");
                }
                break;
            case 1:
                mImageTishi.setImageResource(resNormal);
                mTextTiShiCnt.setVisibility(View.INVISIBLE);
                break;
            case 2:
                mImageTishi.setImageResource(resDisable);
                mTextTiShiCnt.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Decides whether TiShi can be used now and how many free uses to show, from the loaded rules,
     * the stored usage counters and this level's counts.
     */
    private TiShiStatusBean getTiShiStatusBean() {
        // Starts at status 2 with count 0, which is the answer while no rules are loaded.
        TiShiStatusBean bean = new TiShiStatusBean();
        bean.setFreeCnt(0);
        bean.setTiShiStatus(STATUS_2);
        if (mTiShiRuleBean == null) {
            return bean;
        }
        // Usage counters are stored as JSON under the rule's local_storage_key; with nothing
        // stored every counter starts at 0 and the day is today.
        String localData = SharedPreferencesUtil.getInstance(this).getTiShiData(mTiShiRuleBean.getLocal_storage_key());
        LocalTiShiBean localBean;
        if (!TextUtils.isEmpty(localData)) {
            localBean = mGson.fromJson(localData, LocalTiShiBean.class);
        } else {
            localBean = new LocalTiShiBean();
            localBean.setTips_ad_date(0);
            localBean.setTips_free_date(0);
            localBean.setTips_ad_total(0);
            localBean.setTips_free_total(0);
            localBean.setTips_day_time(System.currentTimeMillis());
        }

        // Each limit includes mIntExtraTiShiCnt, so an extra of 2 lifts the level cap, the daily
        // free, the total free and the per-level free limit by 2 each.
        int freeDay = mTiShiRuleBean.getFree_tips_day() + mIntExtraTiShiCnt;
        int freeTotal = mTiShiRuleBean.getFree_tips_total() + mIntExtraTiShiCnt;
        int maxTiShi = mTiShiRuleBean.getMax_tips_times() + mIntExtraTiShiCnt;
        int freeTips = mTiShiRuleBean.getFree_tips_level() + mIntExtraTiShiCnt;

        // Checks run in this order: level cap reached gives 2, VIP gives 0 with no count, total
        // free exhausted gives 1, then the daily and per-level free limits decide.
        if (mIntUseTipsCnt >= maxTiShi) {
            bean.setTiShiStatus(STATUS_2);
            return bean;
        }

        if (SharedPreferencesUtil.getInstance(this).getIsVip()) {
            bean.setTiShiStatus(STATUS_0);
            return bean;
        }

        int hasUserFreeTotal = localBean.getTips_free_total();
        int hasUserFreeDay = localBean.getTips_free_date();

        if (hasUserFreeTotal >= freeTotal) {
            bean.setTiShiStatus(STATUS_1);
            return bean;
        }
        // The free count shown is the smallest of the remaining level, day and overall limits
        if (CalendarUtil.isSameData(System.currentTimeMillis(), localBean.getTips_day_time())) {
            // Same day, worked example with cap 5, daily free 3, level free 2, 1 use (free) in
            // this level and 2 free uses today: 5 - 1 = 4, today 3 - 2 = 1, level 2 - 1 = 1, so
            // status 0 with a count of 1.
            if (hasUserFreeDay >= freeDay) {
                bean.setTiShiStatus(STATUS_1);
            } else {
                if (mIntUseTipsFreeCnt >= freeTips) {
                    bean.setTiShiStatus(STATUS_1);
                    bean.setFreeCnt(0);
                } else {
                    int freeCnt = maxTiShi - mIntUseTipsCnt;
                    int todayCanUseFreeCnt = (freeDay - hasUserFreeDay) > freeCnt ? freeCnt : (freeDay - hasUserFreeDay);
                    int oneLevelCanUseFreeCnt = (freeTips - mIntUseTipsFreeCnt) > todayCanUseFreeCnt ? todayCanUseFreeCnt : (freeTips - mIntUseTipsFreeCnt);
                    bean.setTiShiStatus(STATUS_0);
                    bean.setFreeCnt(oneLevelCanUseFreeCnt);
                }
            }
        } else {
            // On a new day today's free count is treated as 0, so only a daily limit of 0 or less
            // blocks free use here.
            if (freeDay <= 0) {
                bean.setTiShiStatus(STATUS_1);
            } else {
                if (mIntUseTipsFreeCnt >= freeTips) {
                    bean.setTiShiStatus(STATUS_1);
                    bean.setFreeCnt(0);
                } else {
                    int freeCnt = maxTiShi - mIntUseTipsCnt;
                    int todayCanUseFreeCnt = freeDay > freeCnt ? freeCnt : freeDay;
                    int oneLevelCanUseFreeCnt = (freeTips - mIntUseTipsFreeCnt) > todayCanUseFreeCnt ? todayCanUseFreeCnt : (freeTips - mIntUseTipsFreeCnt);
                    bean.setTiShiStatus(STATUS_0);
                    bean.setFreeCnt(oneLevelCanUseFreeCnt);
                }
            }
        }
        return bean;
    }

    /**
     * Dispatches every button click; nothing happens when mAntiShake.check reports a repeated
     * click.
     */
    private void onPageViewClick(View view) {
        if (!mAntiShake.check(view)) {
            switch (view.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.iv_pause:
                    AudioManager.getInstance(this).playVoice(R.raw.fill_gn, null);
                    onPauseClick();
                    break;
                case R.id.iv_setting:
                    if (!mBooleanGameCanStartClick) {
                        return;
                    }
                    ClickBean clickBean = new ClickBean();
                    clickBean.setMethod("OpenGameSetting");
                    ClickUtil.click(this, clickBean);
                    break;
                case R.id.iv_skin:
                    if (!mBooleanGameCanStartClick) {
                        return;
                    }
                    // The gate is closed while the pop is prepared, and the pop's listener checks
                    // it again so overlapping choices are ignored.
                    mBooleanGameCanStartClick = false;
                    if (mSelectSkinPop == null) {
                        mSelectSkinPop = new SelectSkinPop(this, mImageSelectSkin, new SelectSkinPop.PopWindowOnClickListener() {
                            @Override
                            public void onClick(int selectSkin) {
                                if (!mBooleanGameCanStartClick) {
                                    return;
                                }
                                mBooleanGameCanStartClick = false;
                                boolean isVip = SharedPreferencesUtil.getInstance(JuChiShuDuLevelActivity.this).getIsVip();
                                // Skins 1 and 2 need VIP unless this level's skin is free; such a
                                // choice opens czVip with nothing to replay, and the skin stays as
                                // it was.
                                if (!isVip && !mBooleanSkinIsFree && (selectSkin == 1 || selectSkin == 2)) {
                                    mViewClickAfterCzVip = null;
                                    mRunnableAfterCzVip = null;
                                    ClickBean clickBean = new ClickBean();
                                    clickBean.setMethod("czVip");
                                    ClickUtil.click(JuChiShuDuLevelActivity.this, clickBean);
                                    mBooleanGameCanStartClick = true;
                                    return;
                                }

                                setSkinStatus(selectSkin);
                                mBooleanGameCanStartClick = true;
                            }
                        });
                    }
                    mSelectSkinPop.showPop(SharedPreferencesUtil.getInstance(this).getSkinType(), mBooleanSkinIsFree);
                    // The gate reopens as soon as showPop returns.
                    mBooleanGameCanStartClick = true;
                    break;

                case R.id.ll_biji_click:
                    AudioManager.getInstance(this).playVoice(R.raw.fill_gn, null);
                    onBiJiSwitchClick();
                    break;
                case R.id.ll_chexiao_click:
                    AudioManager.getInstance(this).playVoice(R.raw.fill_gn, null);
                    onCheXiaoClick();
                    break;
                case R.id.ll_cachu_click:
                    AudioManager.getInstance(this).playVoice(R.raw.fill_gn, null);
                    onCaChuClick();
                    break;
                case R.id.ll_tishi_click:
                    AudioManager.getInstance(this).playVoice(R.raw.fill_gn, null);
                    onTiShiClick();
                    break;
                case R.id.ll_qbbj_click:
                    AudioManager.getInstance(this).playVoice(R.raw.fill_gn, null);
                    onQuanBuBiJiClick();
                    break;
                case R.id.view_click_fill_num_one:
                // The left and right edge areas act as extra hit zones for 1 and 9, for both the
                // number and the note rows.
                case R.id.view_click_fill_num_left:
                    fillNum(1);
                    break;
                case R.id.view_click_fill_num_two:
                    fillNum(2);
                    break;
                case R.id.view_click_fill_num_three:
                    fillNum(3);
                    break;
                case R.id.view_click_fill_num_four:
                    fillNum(4);
                    break;
                case R.id.view_click_fill_num_five:
                    fillNum(5);
                    break;
                case R.id.view_click_fill_num_six:
                    fillNum(6);
                    break;
                case R.id.view_click_fill_num_seven:
                    fillNum(7);
                    break;
                case R.id.view_click_fill_num_eight:
                    fillNum(8);
                    break;
                case R.id.view_click_fill_num_nine:
                case R.id.view_click_fill_num_right:
                    fillNum(9);
                    break;

                case R.id.view_click_fill_num_biji_one:
                case R.id.view_click_fill_num_biji_left:
                    fillBiJi(1);
                    break;
                case R.id.view_click_fill_num_biji_two:
                    fillBiJi(2);
                    break;
                case R.id.view_click_fill_num_biji_three:
                    fillBiJi(3);
                    break;
                case R.id.view_click_fill_num_biji_four:
                    fillBiJi(4);
                    break;
                case R.id.view_click_fill_num_biji_five:
                    fillBiJi(5);
                    break;
                case R.id.view_click_fill_num_biji_six:
                    fillBiJi(6);
                    break;
                case R.id.view_click_fill_num_biji_seven:
                    fillBiJi(7);
                    break;
                case R.id.view_click_fill_num_biji_eight:
                    fillBiJi(8);
                    break;
                case R.id.view_click_fill_num_biji_nine:
                case R.id.view_click_fill_num_biji_right:
                    fillBiJi(9);
                    break;
                default:
                    break;
            }
        }
    }

    private void onBiJiSwitchClick() {
        // Ignored before play starts; otherwise flips note mode, swaps the icon for the skin and
        // shows or hides the note row, refreshing its buttons when it opens.
        if (mBooleanGameCanStartClick) {
            if (isBiJiSwitching) {
                return;
            }
            isBiJiSwitching = true;
            mBooleanBiJiOpenSwitch = !mBooleanBiJiOpenSwitch;
            int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
            int resNormal = R.mipmap.play_btn_bjon;
            int resDisable = R.mipmap.play_btn_bjoff;
            switch (skinType) {
                case 1:
                    resNormal = R.mipmap.play_btn_bjon_hy;
                    resDisable = R.mipmap.play_btn_bjoff_hy;
                    break;
                case 2:
                    resNormal = R.mipmap.play_btn_bjon_night;
                    resDisable = R.mipmap.play_btn_bjoff_night;
                    break;
                default:
                    break;
            }
            if (mBooleanBiJiOpenSwitch) {
                mFrameLayoutBiJiBtns.setVisibility(View.VISIBLE);
                mImageBiJi.setImageResource(resNormal);
                checkShowBiJiBtnStatus();
            } else {
                mFrameLayoutBiJiBtns.setVisibility(View.INVISIBLE);
                mImageBiJi.setImageResource(resDisable);
            }
            isBiJiSwitching = false;
        }
    }

    private void onQuanBuBiJiClick() {
        // Closes the gate and stops the clock for the whole operation; the runnable, an ad failure
        // and every prompt choice reopen the gate, and all but the VIP choice restart the clock.
        if (!mBooleanGameCanStartClick) {
            return;
        }
        mBooleanGameCanStartClick = false;
        cancleAddGameTime();// 此游戏一旦有广告，就要清除计时器

        final String s;
        // The ad report tag depends on the game type.
        if (mBooleanIsDk) {
            s = "allbj_mrtz";
        } else {
            s = "allbj_jc";
        }

        // Writes notes into every open cell listing the candidates its column, row and gong allow,
        // then refreshes highlights, buttons, the snapshot and the undo stack.
        final Runnable qbbjRunnable = new Runnable() {
            @Override
            public void run() {
                // Spends one TiLiUtil charge and redraws the badge before the board changes.
                TiLiUtil.cutTili(JuChiShuDuLevelActivity.this, "tl_allbj");
                setQbbjStatusUI();
                startAddGameTime();
                int mFloatSkinType = SharedPreferencesUtil.getInstance(JuChiShuDuLevelActivity.this).getSkinType();
                int mFinalBgColor = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                int mFinalTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                switch (mFloatSkinType) {
                    case 0:
                        mFinalBgColor = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                        mFinalTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                        break;
                    case 1:
                        mFinalBgColor = getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                        mFinalTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                        break;
                    case 2:
                        mFinalBgColor = getResources().getColor(R.color.color_game_grid_hangliegong_night);
                        mFinalTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                        break;
                    default:
                        break;

                }
                // Null cells and cells missing any of their group lists, note texts, number text
                // or similar lists are left untouched.
                for (JuChiShuDuGrid grid :
                        mListGrid) {

                    if (grid == null) {
                        continue;
                    }
                    List<JuChiShuDuGrid> list = grid.getmListColGrids();
                    List<JuChiShuDuGrid> rowGrids = grid.getmListRowGrids();
                    List<JuChiShuDuGrid> gongGrids = grid.getmListGongGrids();

                    List<TextView> bjList = grid.getmListTextBiJi();
                    TextView textView = grid.getmTextGridNum();
                    if (list == null || rowGrids == null || gongGrids == null || bjList == null
                            || textView == null) {
                        continue;
                    }
                    List<JuChiShuDuGrid> sList = grid.getmListSimilarGrids();
                    List<TextView> sBiJiList = grid.getmListSimilarBijiText();
                    if (sList == null || sBiJiList == null) {
                        continue;
                    }
                    // Givens and cells in the right or ok states keep their numbers; only other
                    // cells are rebuilt.
                    switch (grid.getmIntGridStatus()) {
                        case JuChiShuDuGrid.GRID_STATUS_DEFAULT_FILLED:
                            continue;
                        case JuChiShuDuGrid.GRID_STATUS_FILLED_RIGHT:
                            continue;
                        case JuChiShuDuGrid.GRID_STATUS_FILLED_OK:
                            continue;
                        default:
                            break;
                    }
                    //先把其他笔记都移除，然后根据规则重新加
                    for (TextView tv : bjList) {
                        tv.setVisibility(View.INVISIBLE);
                    }
                    // The filled number is read before setGridText clears it, so its badge can be
                    // given back below.
                    String gridFillNum = grid.getmStringFilledNum();
                    textView.setVisibility(View.INVISIBLE);
                    grid.setGridText("");

                    // The selected cell keeps the selected status; every other rebuilt cell
                    // returns to clear.
                    if (grid != mSelectedGrid) {
                        grid.setGridStatus(JuChiShuDuGrid.GRID_STATUS_FILLED_CLEAR);
                    } else {
                        grid.setGridStatus(JuChiShuDuGrid.GRID_STATUS_FILLED_SELECTED);
                    }
                    //将被移除笔记的格子所包含选中和相似的高亮格子的数据也刷新一下，如果此格子带有选中和相似的信息。
                    if (sList != null && sList.size() > 0) {
                        // Similar cells in one of this cell's groups also get the row, column and
                        // gong background unless they show an error; other similar cells only have
                        // their status re-applied.
                        for (JuChiShuDuGrid similarGrid : sList) {
                            if (similarGrid == null) {
                                continue;
                            }
                            int similarStatus = similarGrid.getmIntGridStatus();
                            if (list.contains(similarGrid) || rowGrids.contains(similarGrid) || gongGrids.contains(similarGrid)) {
                                similarGrid.setGridStatus(similarStatus);
                                if (similarStatus != JuChiShuDuGrid.GRID_STATUS_FILLED_ERROR) {
                                    similarGrid.setBgColor(mFinalBgColor);
                                }
                            } else {
                                similarGrid.setGridStatus(similarStatus);
                            }

                        }
                        sList.clear();
                    }
                    //将被移除笔记的格子所包含选中和相似的高亮笔记文字也刷新一下，如果此格子带有选中和相似的信息。
                    if (sBiJiList != null && sBiJiList.size() > 0) {
                        for (TextView sBijiTextView : sBiJiList) {
                            if (sBijiTextView == null) {
                                continue;
                            }
                            sBijiTextView.setTextColor(mFinalTextColor);
                            sBijiTextView.getPaint().setFakeBoldText(false);// 取消加粗
                            sBijiTextView.setBackgroundColor(Color.parseColor("#00000000"));
                        }
                        sBiJiList.clear();
                    }
                    //刷新填数按钮状态
                    if (!TextUtils.isEmpty(gridFillNum)) {
                        // Passing false adds one back to that number's remaining count, since the
                        // number has just left the board.
                        checkShowFillNumBtnStatus(Integer.parseInt(gridFillNum), false);
                    }

                    // Candidates start as 1 to 9 and lose every number held by a given, right or
                    // ok cell in the column, row or gong. Example: given 3 and 5 in the row, a
                    // right 7 in the column and an ok 1 in the gong leave 2, 4, 6, 8 and 9.
                    List<String> newBiJi = new ArrayList<>();
                    newBiJi.add("1");
                    newBiJi.add("2");
                    newBiJi.add("3");
                    newBiJi.add("4");
                    newBiJi.add("5");
                    newBiJi.add("6");
                    newBiJi.add("7");
                    newBiJi.add("8");
                    newBiJi.add("9");

                    for (JuChiShuDuGrid cGrid : list) {
                        if (cGrid == null) {
                            continue;
                        }
                        // Cells in any other state, wrong fills included, remove no candidates.
                        switch (cGrid.getmIntGridStatus()) {
                            case JuChiShuDuGrid.GRID_STATUS_DEFAULT_FILLED:
                            case JuChiShuDuGrid.GRID_STATUS_FILLED_RIGHT:
                            case JuChiShuDuGrid.GRID_STATUS_FILLED_OK:
                                break;
                            default:
                                continue;

                        }
                        String cGridFilledNum = cGrid.getmStringFilledNum();
                        if (newBiJi.contains(cGridFilledNum)) {
                            newBiJi.remove(cGridFilledNum);
                        }
                    }
                    for (JuChiShuDuGrid rGrid : rowGrids) {
                        if (rGrid == null) {
                            continue;
                        }
                        switch (rGrid.getmIntGridStatus()) {
                            case JuChiShuDuGrid.GRID_STATUS_DEFAULT_FILLED:
                            case JuChiShuDuGrid.GRID_STATUS_FILLED_RIGHT:
                            case JuChiShuDuGrid.GRID_STATUS_FILLED_OK:
                                break;
                            default:
                                continue;

                        }
                        String rGridFilledNum = rGrid.getmStringFilledNum();
                        if (newBiJi.contains(rGridFilledNum)) {
                            newBiJi.remove(rGridFilledNum);
                        }
                    }
                    for (JuChiShuDuGrid gGrid : gongGrids) {
                        if (gGrid == null) {
                            continue;
                        }
                        switch (gGrid.getmIntGridStatus()) {
                            case JuChiShuDuGrid.GRID_STATUS_DEFAULT_FILLED:
                            case JuChiShuDuGrid.GRID_STATUS_FILLED_RIGHT:
                            case JuChiShuDuGrid.GRID_STATUS_FILLED_OK:
                                break;
                            default:
                                continue;

                        }
                        String gGridFilledNum = gGrid.getmStringFilledNum();
                        if (newBiJi.contains(gGridFilledNum)) {
                            newBiJi.remove(gGridFilledNum);
                        }
                    }
                    // Each remaining candidate n shows note text n - 1 in the skin's normal note
                    // colour on a transparent background.
                    for (String num : newBiJi) {
                        if (TextUtils.isEmpty(num)) {
                            continue;
                        }
                        int index = Integer.parseInt(num);
                        index = index - 1;
                        if (index < 0 || index >= bjList.size()) {
                            continue;
                        }
                        TextView bjTextView = bjList.get(index);
                        bjTextView.setVisibility(View.VISIBLE);
                        bjTextView.setTextColor(mFinalTextColor);
                        bjTextView.setBackgroundColor(Color.parseColor("#00000000"));
                    }
                }
                // The gate is opened just for the replayed click on the selected cell, then closed
                // while buttons, snapshot and undo step are updated, and opened again at the end.
                mBooleanGameCanStartClick = true;
                // 如果当前选中有格子，那么就重新点击一次
                if (mSelectedGrid != null) {
                    mSelectedGrid.getMyClickCallBack().oneClick();
                }
                mBooleanGameCanStartClick = false;
                checkShowBiJiBtnStatus();
                calculateQiPanData();
                //生成撤销数据
                if (!isCheXiaoing()){
                    // The new board becomes an undo step unless an undo is running.
                    addCanCheXiaoAction();
                }

                mBooleanGameCanStartClick = true;

            }
        };


        AdPlayUtil.AdPlayStatus adPlayStatus = new AdPlayUtil.AdPlayStatus() {
            @Override
            public void playSuccess(AdSuccessBean adSuccessBean) {
                // After a successful ad the TiLiUtil counter is cleared, the runnable applies the
                // notes, and the ad is reported with the game-type tag.
                TiLiUtil.clearTili(JuChiShuDuLevelActivity.this, "tl_allbj");
                qbbjRunnable.run();
                if (adSuccessBean != null) {
                    String codeId = adSuccessBean.getCodeid();
                    String unitId = adSuccessBean.getType();
                    int index = adSuccessBean.getClickCnt();
                    GameActionUpLoadUtil.submitAdAction(JuChiShuDuLevelActivity.this, s, unitId, codeId, index);
                }
            }

            @Override
            public void playShow(AdShowBean adShowBean) {
                // Marks the next onResume, which follows the ad, so it skips its highlight
                // refresh.
                mBooleanIsResumeFromScanAdQbbj = true;
            }

            @Override
            public void playFailed(AdErrorBean adErrorBean) {
                // A failed ad resumes the clock and input without changing the board.
                startAddGameTime();
                mBooleanGameCanStartClick = true;
                if (adErrorBean != null) {
                    if (adErrorBean.getErrorCode() == -1) {
                        ToastUtils.showShortToast(JuChiShuDuLevelActivity.this, "");
                    } else {
                        ToastUtils.showShortToast(JuChiShuDuLevelActivity.this, "广告加载失败,无法获得全部笔记道具");
                    }
                }

            }
        };

        QBBJStatusBean qbbjStatusBean = getQbbjStatusBean();
        // Status 0 (VIP or a charge left) applies at once; status 1 shows the float prompt of type
        // 0.
        if (qbbjStatusBean == null || qbbjStatusBean.getQbbjStatus() == 0) {
            qbbjRunnable.run();
        } else {
            FloatShowUtil.showNotiliQbbj_tishi(this, 0, mFrameFloat, new IOnBtnClick() {
                @Override
                public void onClick(Object... params) {
                    int position = (int) params[0];
                    // Choice 0 plays a rewarded ad through playJlAd; 1 opens czVip and remembers
                    // mLinearQbbj so a successful payment clicks it again; any other choice
                    // resumes the clock.
                    if (0 == position) {

                        AdPlayUtil.getInstance(JuChiShuDuLevelActivity.this).playJlAd(JuChiShuDuLevelActivity.this, adPlayStatus);
                    } else {
                        mBooleanGameCanStartClick = true;
                        if (1 == position) {
                            // 充值会员后再执行此按钮的动作
                            mViewClickAfterCzVip = mLinearQbbj;
                            mRunnableAfterCzVip = null; // 没自定义的动作
                            ClickBean clickBean = new ClickBean();
                            clickBean.setMethod("czVip");
                            ClickUtil.click(JuChiShuDuLevelActivity.this, clickBean);
                        } else {
                            startAddGameTime();
                        }
                    }

                }
            });
        }
    }

    public boolean isCheXiaoing() {
        return isCheXiaoing;
    }

    /**
     * Restores the board to the previous snapshot on the undo stack and recomputes the remaining
     * badges and note buttons.
     */
    private void onCheXiaoClick() {
        // Needs at least one snapshot, a full 81-cell board, an open gate and no undo already
        // running.
        if (mListCanCheXiaoString == null || mListCanCheXiaoString.size() <= 0 || mListGrid == null || mListGrid.size() != 81) {
            return;
        }
        if (!mBooleanGameCanStartClick) {
            return;
        }
        if (isCheXiaoing()) {
            return;
        }
        isCheXiaoing = true;

        // The last snapshot is the current board, so the one before it is restored. Example: stack
        // [A, B, C] restores B and leaves [A, B]; a stack holding only A does nothing.
        int posi = mListCanCheXiaoString.size() - 2;// 取上一步的存盘数据
        if (posi < 0) {
            isCheXiaoing = false;
            return;
        }

        String lastGridDatas = mListCanCheXiaoString.get(posi);// 获取有存盘的步骤

        List<JingDianShuDuLevelActivity.GridData> datas = mGson.fromJson(lastGridDatas, new TypeToken<List<JingDianShuDuLevelActivity.GridData>>(){}.getType());

        // A snapshot whose size differs from the board is refused without popping anything.
        if (datas.size() != mListGrid.size()) {
            isCheXiaoing = false;
            return;
        }
        // trueNumUsedTotal counts the answers of non-given cells and fillNumUsedTotal their filled
        // texts; their difference, floored at 0, becomes each badge.
        List<Integer> trueNumUsedTotal = new ArrayList<>();
        List<Integer> fillNumUsedTotal = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            trueNumUsedTotal.add(0);
            fillNumUsedTotal.add(0);
        }
        int mFloatSkinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        int mFinalBgColor = getResources().getColor(R.color.color_game_grid_hangliegong_light);
        int mFinalTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
        switch (mFloatSkinType) {
            case 0:
                mFinalBgColor = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                mFinalTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                break;
            case 1:
                mFinalBgColor = getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                mFinalTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                break;
            case 2:
                mFinalBgColor = getResources().getColor(R.color.color_game_grid_hangliegong_night);
                mFinalTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                break;
            default:
                break;

        }

        JuChiShuDuGrid selectGrid = null;
        // Every cell is first cleared (notes hidden and recoloured, text emptied, status clear),
        // then loaded from the snapshot at the same index.
        for (int i = 0; i < mListGrid.size(); i++) {
            // 先还原该格子状态，
            JuChiShuDuGrid juChiShuDuGrid = mListGrid.get(i);
            List<TextView> bijiTextList = juChiShuDuGrid.getmListTextBiJi();
            for (TextView textView : bijiTextList) {
                textView.setTextColor(mFinalTextColor);
                textView.setBackgroundColor(Color.parseColor("#00000000"));
                textView.setVisibility(View.INVISIBLE);
            }
            juChiShuDuGrid.setGridText("");
            juChiShuDuGrid.setGridStatus(JuChiShuDuGrid.GRID_STATUS_FILLED_CLEAR);
            // 再根据提供数据加载该格子状态
            JingDianShuDuLevelActivity.GridData data = datas.get(i);
            if (data.isSelected()) {
                selectGrid = juChiShuDuGrid;
            }
            String text = data.getText();
            int dataStatus = data.getStatus();
            juChiShuDuGrid.setGridStatus(dataStatus);
            if (!TextUtils.isEmpty(text)) {
                juChiShuDuGrid.setGridText(text);
                juChiShuDuGrid.getmTextGridNum().setVisibility(View.VISIBLE);
                if (dataStatus != JuChiShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
                    fillNumUsedTotal.set(Integer.parseInt(text) - 1, fillNumUsedTotal.get(Integer.parseInt(text) - 1) + 1);
                }
            } else {
                //  循环笔记数据
                List<Integer> newBijiList = data.getBiJiShowList();
                if (newBijiList == null || newBijiList.size() <= 0) {
                } else {
                    for (int biJiNumber : newBijiList) {
                        int posiBiJi = biJiNumber - 1;
                        if (posiBiJi < 0 || posiBiJi >= bijiTextList.size()) {
                            continue;
                        }
                        TextView newTextView = bijiTextList.get(posiBiJi);
                        newTextView.setTextColor(mFinalTextColor);
                        newTextView.setBackgroundColor(Color.parseColor("#00000000"));
                        newTextView.setVisibility(View.VISIBLE);
                    }
                }
            }
            if (dataStatus != JuChiShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
                int trueNum = juChiShuDuGrid.getmIntAnswerNum() - 1;
                trueNumUsedTotal.set(trueNum, trueNumUsedTotal.get(trueNum) + 1);
            }

        }
        // The snapshot's selected cell gets a replayed click once all cells are restored.
        if (selectGrid != null) {
            selectGrid.getMyClickCallBack().oneClick();
        }

        for (int i = 0; i < trueNumUsedTotal.size(); i++) {
            TextView selectTextView = null;
            switch (i) {
                case 0:
                    selectTextView = mTextFillBtnOneRemain;
                    break;
                case 1:
                    selectTextView = mTextFillBtnTwoRemain;
                    break;
                case 2:
                    selectTextView = mTextFillBtnThreeRemain;
                    break;
                case 3:
                    selectTextView = mTextFillBtnFourRemain;
                    break;
                case 4:
                    selectTextView = mTextFillBtnFiveRemain;
                    break;
                case 5:
                    selectTextView = mTextFillBtnSixRemain;
                    break;
                case 6:
                    selectTextView = mTextFillBtnSevenRemain;
                    break;
                case 7:
                    selectTextView = mTextFillBtnEightRemain;
                    break;
                case 8:
                    selectTextView = mTextFillBtnNineRemain;
                    break;
                default:
                    break;

            }
            if (selectTextView != null) {
                int num = trueNumUsedTotal.get(i) - fillNumUsedTotal.get(i);
                if (num < 0) {
                    num = 0;
                }
                selectTextView.setText(num + "");
            }
        }

        // 检查剩余面板数字
        mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingLeftNumNoticeSwitch();
        // 剩余数字面板的提示开关
        if (mBooleanLeftNumNoticeSwitch) {
            // With the left-number switch on, the badges are shown and buttons whose count reads
            // "0" are disabled; with it off, all number buttons are enabled.
            setLeftNumNoticeStatus(true);
        } else {
            setLeftNumNoticeStatus(false);
        }
        checkShowBiJiBtnStatus();
        // The current snapshot is popped only after the restore succeeds, so the restored step is
        // now on top.
        mListCanCheXiaoString.remove(mListCanCheXiaoString.size() - 1);
        isCheXiaoing = false;
    }

    /**
     * Erases the selected cell's number or notes through the cell's caChuGrid.
     */
    private void onCaChuClick() {

        // Erasing needs an open gate, a selected cell that is not given, right or ok, and
        // something to erase: a filled number or at least one visible note.
        if (!mBooleanGameCanStartClick) {
            return;
        }

        if (mSelectedGrid == null) {
            return;
        }
        switch (mSelectedGrid.getmIntGridStatus()) {
            case JuChiShuDuGrid.GRID_STATUS_FILLED_OK:
            case JuChiShuDuGrid.GRID_STATUS_FILLED_RIGHT:
            case JuChiShuDuGrid.GRID_STATUS_DEFAULT_FILLED:
                return;
        }
        boolean canCaChu = false;
        if (!TextUtils.isEmpty(mSelectedGrid.getmStringFilledNum())) {
            canCaChu = true;
        } else {
            List<TextView> list = mSelectedGrid.getmListTextBiJi();
            for (TextView tv : list) {
                if (tv.getVisibility() == View.VISIBLE) {
                    canCaChu = true;
                    break;
                }
            }
        }
        if (!canCaChu) {
            return;
        }
        if (isCaChuing) {
            return;
        }
        isCaChuing = true;
        // The cell erases itself; the guard is set and cleared around this single call.
        mSelectedGrid.caChuGrid();

        isCaChuing = false;
    }

    public boolean isTishiing() {
        return isTishiing;
    }

    public void setTishiing(boolean tishiing) {
        isTishiing = tishiing;
    }

    /**
     * Uses one TiShi on the selected cell, either free or after an ad or VIP purchase, according
     * to getTiShiStatusBean.
     */
    private void onTiShiClick(){
        // Needs an open gate, loaded rules and a selected cell that is not given, right or ok;
        // isTishiing blocks a second request until actionTishi or a failure path clears it.
        if(!mBooleanGameCanStartClick){return;}
        if(null==mTiShiRuleBean){return;}
        if(null==mSelectedGrid){return;}
        int status = mSelectedGrid.getmIntGridStatus();
        if(JuChiShuDuGrid.GRID_STATUS_FILLED_OK==status||JuChiShuDuGrid.GRID_STATUS_FILLED_RIGHT==status||JuChiShuDuGrid.GRID_STATUS_DEFAULT_FILLED==status){
            ToastUtils.showShortToast(this,"请选择一个空格");
            return;
        }
        if(isTishiing){return;}
        isTishiing=true;
        // The status is computed fresh from the current counters on every click.
        int tishiStatus = getTiShiStatusBean().getTiShiStatus();
        switch (tishiStatus){
            // Status 0: free use, after the countdown animation on the TiShi icon.
            case 0:
                AnimationUtil.cutDownAnimation(this,mRelativeRoot,mImageTishi);
                //无论是vip还是非vip都可以免费使用
                actionTishi(0);
                break;
            case 1:
                //vip不需要观看广告
                if(SharedPreferencesUtil.getInstance(this).getIsVip()){
                    // A VIP user with status 1 also gets a free use.
                    AnimationUtil.cutDownAnimation(this,mRelativeRoot,mImageTishi);
                    actionTishi(0);
                }else{
                    // Non-VIP status 1: the clock stops and the float prompt of type 1 offers an
                    // ad or VIP.
                    final String adtype = mTiShiRuleBean.getAdtype();
                    cancleAddGameTime();
                    AdPlayUtil.AdPlayStatus adPlayStatus = new AdPlayUtil.AdPlayStatus() {
                        @Override
                        public void playShow(AdShowBean bean) {

                        }

                        @Override
                        public void playSuccess(AdSuccessBean bean) {
                            startAddGameTime();
                            // A completed ad grants a paid use (type 1) and is reported with tag
                            // "ts_jc".
                            actionTishi(1);
                            if(null!=bean){
                                String codeid = bean.getCodeid();
                                String type = bean.getType();
                                int clickCnt = bean.getClickCnt();
                                GameActionUpLoadUtil.submitAdAction(JuChiShuDuLevelActivity.this,"ts_jc",type,codeid,clickCnt);
                            }
                        }

                        @Override
                        public void playFailed(AdErrorBean bean) {
                            startAddGameTime();
                            isTishiing=false;
                            if(null!=bean){
                                int errorCode = bean.getErrorCode();
                                if(errorCode==-1){
                                    ToastUtils.showShortToast(JuChiShuDuLevelActivity.this,"");
                                }else{
                                    ToastUtils.showShortToast(JuChiShuDuLevelActivity.this,"广告加载失败,无法获得提示道具");
                                }
                            }
                        }
                    };
                    FloatShowUtil.showNotiliQbbj_tishi(this, 1,mFrameFloat, new IOnBtnClick() {
                        @Override
                        public void onClick(Object... params) {
                            int resultCode = (int) params[0];
                            // Choice 0 plays the ad kind named by the rule's adtype, "jl", "qp" or
                            // "cp", with playCpAd for any other value; choice 1 opens czVip and
                            // remembers mLinearTiShi for replay after payment; any other choice
                            // resumes the clock.
                            if(resultCode==0){
                                if("jl".equals(adtype)){
                                    AdPlayUtil.getInstance(JuChiShuDuLevelActivity.this).playJlAd(JuChiShuDuLevelActivity.this,adPlayStatus);
                                }else if("qp".equals(adtype)){
                                    AdPlayUtil.getInstance(JuChiShuDuLevelActivity.this).playQpAd(JuChiShuDuLevelActivity.this,adPlayStatus);
                                }else if("cp".equals(adtype)){
                                    AdPlayUtil.getInstance(JuChiShuDuLevelActivity.this).playCpAd(JuChiShuDuLevelActivity.this,adPlayStatus);
                                }else{
                                    AdPlayUtil.getInstance(JuChiShuDuLevelActivity.this).playCpAd(JuChiShuDuLevelActivity.this,adPlayStatus);
                                }
                            }else
                            {
                                isTishiing=false;
                                if(1==resultCode){
                                    mViewClickAfterCzVip=mLinearTiShi;
                                    mRunnableAfterCzVip=null;
                                    //跳转到 充值vip页
                                    ClickBean czVipBean = new ClickBean();
                                    czVipBean.setMethod("czVip");
                                    ClickUtil.click(JuChiShuDuLevelActivity.this,czVipBean);
                                }else{
                                    startAddGameTime();
                                }
                            }
                        }
                    });
                }
                break;
            case 2:
                // Status 2: the level cap is reached.
                ToastUtils.showShortToast(this,"本关提示次数已使用完！");
                isTishiing=false;
                break;

        }
    }

    /**
     * Applies one TiShi use to the selected cell: type 0 is free, any other type came from an ad.
     */
    private void actionTishi(int tishiType) {
        if(mTiShiRuleBean==null){
            return;
        }
        //关卡提示次数 加一
        mIntUseTipsCnt ++;
        // The total is saved per mode, game type and level so startGameRunnable can restore it;
        // the free count is only kept in memory.
        SharedPreferencesUtil.getInstance(JuChiShuDuLevelActivity.this).setResumeLevelTishiCnt(mStringMode,mBooleanIsDk,mStringLevel,mIntUseTipsCnt);
        if(tishiType==0){
            mIntUseTipsFreeCnt++;
        }
        // The answer is written through fillNum, the same path as a button press, so its checks
        // and the cell's fill handling apply.
        int ansNum = mSelectedGrid.getmIntAnswerNum();
        fillNum(ansNum);
        /**
         * 记录本次提示使用
         */
        String local_storage_key = mTiShiRuleBean.getLocal_storage_key();
        // Usage counters are read and updated under the rule's storage key; the overall total for
        // the use type grows by one.
        String tishiData = SharedPreferencesUtil.getInstance(this).getTiShiData(local_storage_key);
        LocalTiShiBean tiShiBean=null;
        if(!TextUtils.isEmpty(tishiData)){
            tiShiBean = mGson.fromJson(tishiData, LocalTiShiBean.class);
        }else{
            tiShiBean = new LocalTiShiBean();
            tiShiBean.setTips_ad_total(0);
            tiShiBean.setTips_ad_date(0);
            tiShiBean.setTips_free_total(0);
            tiShiBean.setTips_free_date(0);
            tiShiBean.setTips_day_time(System.currentTimeMillis());
        }
        if(tishiType==0){
            tiShiBean.setTips_free_total(tiShiBean.getTips_free_total()+1);
        }else{
            tiShiBean.setTips_ad_total(tiShiBean.getTips_ad_total()+1);
        }
        // On the same calendar day the day counter for the type grows by one; on a new day it
        // restarts at 1, and the day time becomes now either way. Example: 2 free uses stored
        // yesterday give a free day count of 1 after today's use.
        long tempCurrentTimeMillis = System.currentTimeMillis();
        boolean sameData = CalendarUtil.isSameData(tempCurrentTimeMillis, tiShiBean.getTips_day_time());
        tiShiBean.setTips_day_time(tempCurrentTimeMillis);
        if(sameData){
            if(tishiType==0){
                tiShiBean.setTips_free_date(tiShiBean.getTips_free_date()+1);
            }else{
                tiShiBean.setTips_ad_date(tiShiBean.getTips_ad_date()+1);
            }
        }else{
            if(tishiType==0){
                tiShiBean.setTips_free_date(1);
            }else{
                tiShiBean.setTips_ad_date(1);
            }
        }
        SharedPreferencesUtil.getInstance(this).setTiShiData(local_storage_key, mGson.toJson(tiShiBean));
        // Redraws the TiShi button from the new counters and releases the guard.
        setTiShiStatusUI();
        isTishiing = false;
    }

    @Override
    public void finish() {
        super.finish();
        // Pending ticks are removed so the clock stops posting once the activity is closing.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void startAddGameTime(){
        if(mHandler==null){return;}
        // Removing before posting keeps at most one tick pending, so repeated calls never speed up
        // the clock.
        mHandler.removeMessages(1);
        mHandler.sendEmptyMessageDelayed(1,1000L);
    }

    private void cancleAddGameTime(){
        if(mHandler==null){return;}
        mHandler.removeMessages(1);
    }

    private void onPauseClick(){
        // Ignored before play; otherwise stops the clock and shows the pause dialog with the
        // current time and errors. Result 0 resumes the clock, 1 closes this screen and
        // SelectLevelActivity when it is open; other results leave the clock stopped.
        if(!mBooleanGameCanStartClick){return;}
        //取消游戏时间更新 并显示继续关卡对话框
        cancleAddGameTime();
        DialogUtil.getInstance().showPauseLevelDialog(this,mStringLevel,mStringMode,mStringGameType, mTextSpentTime.getText().toString(), mIntCurrentErrorCnts, mIntMaxErrorCnts, new IOnBtnClick() {
            @Override
            public void onClick(Object... params) {
                int resultCode = (int) params[0];
                if(resultCode==0){
                    startAddGameTime();
                }else if(resultCode==1){
                    finish();
                    Activity activity = AppManager.getInstance().getActivity(SelectLevelActivity.class);
                    if(null!=activity){
                        activity.finish();
                    }
                }
            }
        });
    }

    /**
     * Counts one wrong fill: animates the error area, raises both counters, shows the count and
     * saves the status. Returns true once the limit is reached, after opening the failed dialog.
     * Example: limit 3 and 2 errors becomes 3 of 3, so it returns true.
     */
    public boolean onFillError(){
        //执行错误数字 动画
        AnimationUtil.cutDownAnimation(this,mRelativeRoot,mLinearErrorCntsContainer);
        /**
         * 错误次数加一
         */
        mIntCurrentErrorCnts +=1;
        mIntLevelTotalErrorCnts +=1;
        mTextErrorCnt.setText(""+ mIntCurrentErrorCnts);
        //记录错误
        LevelStatusData statusData = new LevelStatusData();
        statusData.setErrorTimes(mIntCurrentErrorCnts);
        statusData.setMaxErrorTimes(mIntMaxErrorCnts);
        statusData.setSpendTime(mLongGameTime);
        String json = mGson.toJson(statusData);
        SharedPreferencesUtil.getInstance(this).setResumeLevelStatusData(mStringMode,mBooleanIsDk,mStringLevel,json);
        if(mIntCurrentErrorCnts>=mIntMaxErrorCnts){
            //显示关卡失败对话框
            onGameEnd();
            return true;
        }
        return false;
    }

    /**
     * Stops the clock and shows the failed dialog; non-daily levels also report the loss with no
     * callback.
     */
    private void onGameEnd() {
        cancleAddGameTime();
        DialogUtil.getInstance().showFailedLevelDialog(this, mStringLevel, mStringMode,mStringGameType, mTextSpentTime.getText().toString(), mIntMaxErrorCnts, new IOnBtnClick() {
            @Override
            public void onClick(Object... params) {
                int resultCode = (int) params[0];
                switch (resultCode){
                    case 0:
                        //点击 继续挑战 按钮
                        Dialog dialog = null;
                        // Continue: an optional second parameter is a loading dialog to dismiss
                        // once revival succeeds.
                        if(params.length>1){
                            Object paramsObj = params[1];
                            if(null!=paramsObj&&paramsObj instanceof Dialog){
                                dialog = (Dialog) paramsObj;
                            }
                        }
                        String typeName = "";
                        if(null!=mJingDianShuDuLevelBean){
                            typeName = mJingDianShuDuLevelBean.getAdtype();
                        }
                        final Dialog finalLoadingDialog = dialog;
                        // Revival raises the limit by one while the error count stays, so 3 of 3
                        // becomes 3 of 4 and one more wrong fill ends the game again. All dialogs
                        // are released, input and clock resume and the new status is saved.
                        Runnable successRunnable = new Runnable() {
                            @Override
                            public void run() {
                                if (finalLoadingDialog !=null&&finalLoadingDialog.isShowing()) {
                                    finalLoadingDialog.dismiss();
                                }
                                DialogUtil.getInstance().release();
                                mBooleanGameCanStartClick =true;
                                //增加游戏最大错误次数
                                mIntMaxErrorCnts+=1;
                                mTextMaxErrorCnt.setText("/"+ mIntMaxErrorCnts);
                                startAddGameTime();
                                LevelStatusData statusData = new LevelStatusData();
                                statusData.setErrorTimes(mIntCurrentErrorCnts);
                                statusData.setMaxErrorTimes(mIntMaxErrorCnts);
                                statusData.setSpendTime(mLongGameTime);
                                String json = mGson.toJson(statusData);
                                SharedPreferencesUtil.getInstance(JuChiShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode,mBooleanIsDk,mStringLevel,json);
                            }
                        };
                        // VIP revives at once; others watch the ad kind named by the level bean's
                        // adtype, defaulting to playCpAd, and a failed ad only shows a toast.
                        if(SharedPreferencesUtil.getInstance(JuChiShuDuLevelActivity.this).getIsVip()){
                            successRunnable.run();
                        }else{
                            AdPlayUtil.AdPlayStatus adPlayStatus = new AdPlayUtil.AdPlayStatus() {
                                @Override
                                public void playShow(AdShowBean bean) {
                                }

                                @Override
                                public void playSuccess(AdSuccessBean bean) {
                                    successRunnable.run();
                                    if(null!=bean){
                                        String codeid = bean.getCodeid();
                                        String type = bean.getType();
                                        int clickCnt = bean.getClickCnt();
                                        GameActionUpLoadUtil.submitAdAction(JuChiShuDuLevelActivity.this,"revive_jc",type,codeid,clickCnt);
                                    }
                                }

                                @Override
                                public void playFailed(AdErrorBean bean) {
                                    if(null!=bean){
                                        int errorCode = bean.getErrorCode();
                                        if(errorCode==-1){
                                            ToastUtils.showShortToast(JuChiShuDuLevelActivity.this,"");
                                        }else{
                                            ToastUtils.showShortToast(JuChiShuDuLevelActivity.this,"广告加载失败,无法继续挑战，请选择重新开始！");
                                        }
                                    }
                                }
                            };
                            if("jl".equals(typeName)){
                                AdPlayUtil.getInstance(JuChiShuDuLevelActivity.this).playJlAd(JuChiShuDuLevelActivity.this,adPlayStatus);
                            }else if("qp".equals(typeName)){
                                AdPlayUtil.getInstance(JuChiShuDuLevelActivity.this).playQpAd(JuChiShuDuLevelActivity.this,adPlayStatus);
                            }else if("cp".equals(typeName)){
                                AdPlayUtil.getInstance(JuChiShuDuLevelActivity.this).playCpAd(JuChiShuDuLevelActivity.this,adPlayStatus);
                            }else{
                                AdPlayUtil.getInstance(JuChiShuDuLevelActivity.this).playCpAd(JuChiShuDuLevelActivity.this,adPlayStatus);
                            }
                        }
                        break;
                    case 1:
                        //点击 重新开始 按钮
                        mIntExtraErrorCnt=0;
                        // Restart: both bonuses are dropped, the board and this level's saved data
                        // are cleared, and the same bean is loaded again without a network
                        // request.
                        mIntExtraTiShiCnt=0;
                        clearLevel();
                        SharedPreferencesUtil.getInstance(JuChiShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode,mBooleanIsDk,mStringLevel,"");
                        SharedPreferencesUtil.getInstance(JuChiShuDuLevelActivity.this).setResumeLevelData(mStringMode,mBooleanIsDk,mStringLevel,"");
                        setLevelData(mJingDianShuDuLevelBean);
                        getTiShiData();
                        setQbbjStatusUI();
                        break;
                    case 2:
                        //点击 结束关卡 按钮
                        SharedPreferencesUtil.getInstance(JuChiShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode,mBooleanIsDk,mStringLevel,"");
                        // End: this level's saved data is wiped and both this screen and
                        // SelectLevelActivity close.
                        SharedPreferencesUtil.getInstance(JuChiShuDuLevelActivity.this).setResumeLevelData(mStringMode,mBooleanIsDk,mStringLevel,"");
                        finish();
                        Activity activity = AppManager.getInstance().getActivity(SelectLevelActivity.class);
                        if(null!=activity){
                            activity.finish();
                        }
                        break;
                    case 3:
                        //跳转到 充值vip页
                        if(params.length>1){
                            // VIP: an optional Runnable parameter is kept for onActivityResult to
                            // run after a successful payment; no view is replayed.
                            Object paramsObj = params[1];
                            if(null!=paramsObj&&paramsObj instanceof Runnable){
                                mRunnableAfterCzVip = (Runnable) paramsObj;
                            }
                        }
                        mViewClickAfterCzVip = null;
                        ClickBean czVipBean = new ClickBean();
                        czVipBean.setMethod("czVip");
                        ClickUtil.click(JuChiShuDuLevelActivity.this,czVipBean);
                        break;
                }
            }
        });
        //提交闯关失败
        if(!"mrtz".equals(mStringGameType)){
            // Reported with action updateUserLevelLose and no callback, so its result is not read.
            HashMap<String, String> formMap = new HashMap<>();
            formMap.put("action", "updateUserLevelLose");
            formMap.put("mtype", mStringMode);
            formMap.put("level", mStringLevel);
            HttpUtil.getInstance().postFormRequest(this, "https://api.game-server.example//shudu/game/shudu.ashx", formMap, "", null);
        }
    }

    public void passLevel()
    {

        //游戏时间增加停止
        cancleAddGameTime();

        // Saved board and status are cleared before the dialog, so leaving now starts this level
        // fresh next time.
        SharedPreferencesUtil.getInstance(this).setResumeLevelData(mStringMode,mBooleanIsDk,mStringLevel,"");
        SharedPreferencesUtil.getInstance(this).setResumeLevelStatusData(mStringMode,mBooleanIsDk,mStringLevel,"");

        DialogUtil.getInstance().showPassLevelDialog(this, mStringLevel, mIntMaxLevel, mStringMode,
                mStringGameType, mIntCurrentErrorCnts, mIntMaxErrorCnts, mIntLevelTotalErrorCnts,
                mTextSpentTime.getText().toString(),mStringMode,mLongGameTime,new IOnBtnClick() {
            @Override
            public void onClick(Object... objects) {
                // The first parameter is the chosen button: 0 next level, 1 level list, 2 ad for a
                // bonus, 3 or 5 VIP, 4 rewarded ad for a reward supplied by the dialog.
                int click = (int) objects[0];

                switch(click)
                {
                    case 0://下一关
                        //每关结束附加条件参数都初始化为0
                        mIntExtraErrorCnt =0;
                        mIntExtraTiShiCnt =0;
                        // Next level: objects[1] is the maximum level as a string. The level
                        // advances only while the current level is not above it; for example level
                        // 10 with maximum "30" loads 11 through initData.
                        String maxLevel0 = (String) objects[1];

                        int temLevel0 = Integer.parseInt(mStringLevel);

                        if(temLevel0 >Integer.parseInt(maxLevel0))
                        {
                            return;
                        }
                        temLevel0+=1;
                        mStringLevel = temLevel0+"";

                        initData();

                        break;
                    case 1://关卡列表
                        //销毁当前页面
                        finish();
                        //销毁关卡选择界面
                        Activity activity = AppManager.getInstance().getActivity(SelectLevelActivity.class);
                        if(activity!=null)
                        {
                            activity.finish();
                        }
                        break;
                    case 2://看广告
                        String adTypeStr = "";
                        if(mJingDianShuDuLevelBean!=null)
                        {
                            adTypeStr = mJingDianShuDuLevelBean.getAdtype();
                        }
                        // Shared with the ad path: the same advance check, then initData for the
                        // next level.
                        Runnable runnable2check = new Runnable() {
                            @Override
                            public void run() {
                                String temStr0 = (String) objects[1];
                                if(Integer.parseInt(mStringLevel)>Integer.parseInt(temStr0))
                                {
                                    return;
                                }
                                int temLevel = Integer.parseInt(mStringLevel);
                                temLevel+=1;
                                mStringLevel = temLevel+"";

                                //更新界面UI
                                initData();
                            }
                        };
                        //关卡过关时传递的参数
                        /**
                         * flag 1:额外纠错机会 其他：额外提示机会
                         * */
                        int flag2 = (int) objects[2];

                        // objects[2] chooses the bonus and objects[3] is the dialog to dismiss;
                        // both casts expect the dialog to pass these types.
                        Dialog dialog = (Dialog) objects[3];

                        AdPlayUtil.AdPlayStatus statusListener = new AdPlayUtil.AdPlayStatus() {
                            @Override
                            public void playSuccess(AdSuccessBean bean) {
                                if (dialog != null&&dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                //关闭所有dialog
                                DialogUtil.getInstance().release();

                                // Flag 1 gives two extra errors, any other flag two extra TiShi
                                // uses; the other bonus is reset to 0, and both reach the next
                                // level because clearLevel and initData keep them.
                                if(flag2==1)
                                {
                                    //额外获得2次纠错机会
                                    mIntExtraErrorCnt = 2;
                                    mIntExtraTiShiCnt = 0;
                                }else
                                {
                                    mIntExtraErrorCnt = 0;
                                    //额外获得2次提示机会
                                    mIntExtraTiShiCnt = 2;
                                }

                                //刷新
                                runnable2check.run();

                                if(bean!=null)
                                {
                                    String codeId = bean.getCodeid();
                                    String channelType = bean.getType();
                                    int aduserCnt = bean.getClickCnt();
                                    GameActionUpLoadUtil.submitAdAction(
                                            JuChiShuDuLevelActivity.this,
                                            "getmore_jc",
                                            channelType,
                                            codeId,aduserCnt);
                                }
                            }

                            @Override
                            public void playFailed(AdErrorBean bean) {
                                if(bean!=null)
                                {
                                    if(bean.getErrorCode()==-1)
                                    {
                                        ToastUtils.showShortToast(JuChiShuDuLevelActivity.this,
                                                "");
                                    }else
                                    {
                                        ToastUtils.showShortToast(JuChiShuDuLevelActivity.this,
                                                "广告加载失败,无法获取！");
                                    }
                                }
                            }

                            @Override
                            public void playShow(AdShowBean bean) {

                            }
                        };

                        // The ad kind follows the level bean's adtype, with playCpAd for any other
                        // or empty value.
                        if("jl".equals(adTypeStr)){
                            //激励
                            AdPlayUtil.getInstance(JuChiShuDuLevelActivity.this).playJlAd(JuChiShuDuLevelActivity.this, statusListener);
                        }else if("qp".equals(adTypeStr))
                        {
                            AdPlayUtil.getInstance(JuChiShuDuLevelActivity.this).playQpAd(JuChiShuDuLevelActivity.this, statusListener);
                        }else if("cp".equals(adTypeStr))
                        {
                            //插屏
                            AdPlayUtil.getInstance(JuChiShuDuLevelActivity.this).playCpAd(JuChiShuDuLevelActivity.this, statusListener);
                        }else
                        {
                            //默认插屏
                            AdPlayUtil.getInstance(JuChiShuDuLevelActivity.this).playCpAd(JuChiShuDuLevelActivity.this, statusListener);
                        }

                        break;
                    case 3://获取VIP
                    // VIP: objects[1], when it is a Runnable, is kept for onActivityResult; no
                    // view is replayed.
                    case 5:
                        if(objects.length>1)
                        {
                            Object object2 = objects[1];
                            if(object2!=null&& object2 instanceof Runnable)
                            {
                                mRunnableAfterCzVip = (Runnable) object2;
                            }
                        }
                        mViewClickAfterCzVip = null;

                        ClickBean clickBean3 = new ClickBean();
                        clickBean3.setMethod("czVip");
                        ClickUtil.click(JuChiShuDuLevelActivity.this,clickBean3);
                        break;
                    case 4://看激励广告
                        
                        // Rewarded ad: on success runs objects[1] when it is a Runnable and
                        // reports with a tag built from the mode.
                        AdPlayUtil.getInstance(JuChiShuDuLevelActivity.this).playJlAd(
                                JuChiShuDuLevelActivity.this, 
                                new AdPlayUtil.AdPlayStatus() {
                                    @Override
                                    public void playSuccess(AdSuccessBean bean) {
                                        
                                        if(objects.length>1)
                                        {
                                            Object object4 = objects[1];
                                            if(object4!=null&&object4 instanceof Runnable)
                                            {
                                                Runnable runnable = (Runnable) object4;
                                                runnable.run();
                                            }
                                        }

                                        if(bean!=null)
                                        {
                                            String codeId = bean.getCodeid();
                                            String channelType = bean.getType();
                                            int aduserCnt = bean.getClickCnt();
                                            GameActionUpLoadUtil.submitAdAction(
                                                    JuChiShuDuLevelActivity.this,
                                                    "getmoretl_"+mStringMode,
                                                    channelType,
                                                    codeId,aduserCnt);
                                        }
                                        
                                    }

                                    @Override
                                    public void playFailed(AdErrorBean bean) {
                                        if(bean!=null)
                                        {
                                            if(bean.getErrorCode()==-1)
                                            {
                                                ToastUtils.showShortToast(JuChiShuDuLevelActivity.this,
                                                        "");
                                            }else
                                            {
                                                ToastUtils.showShortToast(JuChiShuDuLevelActivity.this,
                                                        "广告加载失败,无法获取！");
                                            }
                                        }
                                    }

                                    @Override
                                    public void playShow(AdShowBean bean) {

                                    }
                                });

                        break;
                }
            }
        });
    }

    private void fillNum(int num)
    {
        // Needs a selected cell; givens and right or ok cells are silently ignored.
        if(mSelectedGrid ==null)
        {
            ToastUtils.showShortToast(this,"请选择一个空格");
            return;
        }

        int currentStatus = mSelectedGrid.getmIntGridStatus();

        //状态为0、1、3的格子不能填写数字
        if(currentStatus==JuChiShuDuGrid.GRID_STATUS_FILLED_OK||currentStatus==JuChiShuDuGrid.GRID_STATUS_FILLED_RIGHT||currentStatus==JuChiShuDuGrid.GRID_STATUS_DEFAULT_FILLED)
        {

        }else
        {

            String currentFillNum = mSelectedGrid.getmStringFilledNum();
            // Choosing the number already in the cell does nothing.
            if((""+num).equals(currentFillNum))
            {
                return;
            }

            //没有正在播放的动画的时候，可以点击
            if(!mBooleanGameCanStartClick)
            {
                return;
            }

            //动画弹出时，不可点击
            mBooleanGameCanStartClick = false;

            // The gate is closed before the cell fills; nothing in this method reopens it.
            mSelectedGrid.fillNum(num);
        }
    }

    private void fillBiJi(int num)
    {
        // Works only while note mode is on; otherwise the same checks as fillNum apply, except
        // that the current number is not filtered out.
        if(!mBooleanBiJiOpenSwitch)
        {
            return;
        }
        if(mSelectedGrid ==null)
        {
            ToastUtils.showShortToast(this,"请选择一个空格");
            return;
        }

        int currentStatus = mSelectedGrid.getmIntGridStatus();

        //状态为0、1、3的格子不能填写笔记
        if(currentStatus==JuChiShuDuGrid.GRID_STATUS_FILLED_OK||currentStatus==JuChiShuDuGrid.GRID_STATUS_FILLED_RIGHT||currentStatus==JuChiShuDuGrid.GRID_STATUS_DEFAULT_FILLED)
        {

        }else
        {

            //没有正在播放的动画的时候，可以点击
            if(!mBooleanGameCanStartClick)
            {
                return;
            }

            //动画弹出时，不可点击
            mBooleanGameCanStartClick = false;

            mSelectedGrid.fillBiJi(num);

        }

    }

    /**
     * 判断是否关卡已经过关
     * */
    public boolean checkPassLevel()
    {

        // Passed when no cell is in error, selected or clear; a null list is never passed, and
        // null entries are skipped.
        if(mListGrid==null)
        {
            return false;
        }

        for(JuChiShuDuGrid grid:mListGrid)
        {
            if(grid==null)
            {
                continue;
            }

            int status = grid.getmIntGridStatus();

            //存在状态为2、4、5的格子则未过关
            if(status==JuChiShuDuGrid.GRID_STATUS_FILLED_ERROR||status==JuChiShuDuGrid.GRID_STATUS_FILLED_SELECTED||status==JuChiShuDuGrid.GRID_STATUS_FILLED_CLEAR)
            {
                return false;
            }
        }
        return true;
    }

    public void forbiddenFillNum()
    {

        // Greys all nine number buttons and badges in the skin's disabled colours and makes every
        // number hit area unclickable, the two edge areas included.
        int normalColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
        int leftColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);

        int color = SharedPreferencesUtil.getInstance(this)
                .getSkinType();

        switch (color)
        {
            case 0://浅色
                normalColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                leftColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                break;
            case 1://护眼
                normalColor = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                leftColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                break;
            case 2://夜色
                normalColor = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                leftColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                break;
            default:
                break;
        }

        mTextFillBtnOne.setTextColor(normalColor);
        mTextFillBtnTwo.setTextColor(normalColor);
        mTextFillBtnThree.setTextColor(normalColor);
        mTextFillBtnFour.setTextColor(normalColor);
        mTextFillBtnFive.setTextColor(normalColor);
        mTextFillBtnSix.setTextColor(normalColor);
        mTextFillBtnSeven.setTextColor(normalColor);
        mTextFillBtnEight.setTextColor(normalColor);
        mTextFillBtnNine.setTextColor(normalColor);

        mTextFillBtnOneRemain.setTextColor(leftColor);
        mTextFillBtnTwoRemain.setTextColor(leftColor);
        mTextFillBtnThreeRemain.setTextColor(leftColor);
        mTextFillBtnFourRemain.setTextColor(leftColor);
        mTextFillBtnFiveRemain.setTextColor(leftColor);
        mTextFillBtnSixRemain.setTextColor(leftColor);
        mTextFillBtnSevenRemain.setTextColor(leftColor);
        mTextFillBtnEightRemain.setTextColor(leftColor);
        mTextFillBtnNineRemain.setTextColor(leftColor);

        mViewClickFillNumLeft.setClickable(false);
        mViewClickFillNumOne.setClickable(false);
        mViewClickFillNumTwo.setClickable(false);
        mViewClickFillNumThree.setClickable(false);
        mViewClickFillNumFour.setClickable(false);
        mViewClickFillNumFive.setClickable(false);
        mViewClickFillNumSix.setClickable(false);
        mViewClickFillNumSeven.setClickable(false);
        mViewClickFillNumEight.setClickable(false);
        mViewClickFillNumNine.setClickable(false);
        mViewClickFillNumRight.setClickable(false);
    }

    public void resumeFillNum()
    {

        // Restores each number button: enabled when its badge holds a number above 0 or when the
        // left-number switch is off, otherwise disabled; each badge text has to be empty or an
        // integer for parseInt.
        int normalColor = getResources().getColor(R.color.color_game_fillnum_resume_light);
        int leftColor = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
        int forbiddenColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
        int forbiddenLeft = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);

        int color = SharedPreferencesUtil.getInstance(this)
                .getSkinType();

        switch (color)
        {
            case 0://浅色
                normalColor = getResources().getColor(R.color.color_game_fillnum_resume_light);
                leftColor = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
                forbiddenColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                forbiddenLeft = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                break;
            case 1://护眼
                normalColor = getResources().getColor(R.color.color_game_fillnum_resume_eye);
                leftColor = getResources().getColor(R.color.color_game_fillnumremain_resume_eye);
                forbiddenColor = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                forbiddenLeft = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                break;
            case 2://夜色
                normalColor = getResources().getColor(R.color.color_game_fillnum_resume_night);
                leftColor = getResources().getColor(R.color.color_game_fillnumremain_resume_night);
                forbiddenColor = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                forbiddenLeft = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                break;
            default:
                break;
        }


        if((!TextUtils.isEmpty(mTextFillBtnOneRemain.getText().toString())
                &&Integer.parseInt(mTextFillBtnOneRemain.getText().toString())>0)
                ||!mBooleanLeftNumNoticeSwitch)
        {
            mTextFillBtnOne.setTextColor(normalColor);
            mTextFillBtnOneRemain.setTextColor(leftColor);
            // Number one's edge hit area follows the one button, as the right edge area follows
            // the nine button below.
            mViewClickFillNumLeft.setClickable(true);
            mViewClickFillNumOne.setClickable(true);
        }else
        {
            mTextFillBtnOne.setTextColor(forbiddenColor);
            mTextFillBtnOneRemain.setTextColor(forbiddenLeft);
            mViewClickFillNumLeft.setClickable(false);
            mViewClickFillNumOne.setClickable(false);
        }

        if((!TextUtils.isEmpty(mTextFillBtnTwoRemain.getText().toString())
                &&Integer.parseInt(mTextFillBtnTwoRemain.getText().toString())>0)
                ||!mBooleanLeftNumNoticeSwitch)
        {
            mTextFillBtnTwo.setTextColor(normalColor);
            mTextFillBtnTwoRemain.setTextColor(leftColor);
            mViewClickFillNumTwo.setClickable(true);
        }else
        {
            mTextFillBtnTwo.setTextColor(forbiddenColor);
            mTextFillBtnTwoRemain.setTextColor(forbiddenLeft);
            mViewClickFillNumTwo.setClickable(false);
        }

        if((!TextUtils.isEmpty(mTextFillBtnThreeRemain.getText().toString())
                &&Integer.parseInt(mTextFillBtnThreeRemain.getText().toString())>0)
                ||!mBooleanLeftNumNoticeSwitch)
        {
            mTextFillBtnThree.setTextColor(normalColor);
            mTextFillBtnThreeRemain.setTextColor(leftColor);
            mViewClickFillNumThree.setClickable(true);
        }else
        {
            mTextFillBtnThree.setTextColor(forbiddenColor);
            mTextFillBtnThreeRemain.setTextColor(forbiddenLeft);
            mViewClickFillNumThree.setClickable(false);
        }

        if((!TextUtils.isEmpty(mTextFillBtnFourRemain.getText().toString())
                &&Integer.parseInt(mTextFillBtnFourRemain.getText().toString())>0)
                ||!mBooleanLeftNumNoticeSwitch)
        {
            mTextFillBtnFour.setTextColor(normalColor);
            mTextFillBtnFourRemain.setTextColor(leftColor);
            mViewClickFillNumFour.setClickable(true);
        }else
        {
            mTextFillBtnFour.setTextColor(forbiddenColor);
            mTextFillBtnFourRemain.setTextColor(forbiddenLeft);
            mViewClickFillNumFour.setClickable(false);
        }

        if((!TextUtils.isEmpty(mTextFillBtnFiveRemain.getText().toString())
                &&Integer.parseInt(mTextFillBtnFiveRemain.getText().toString())>0)
                ||!mBooleanLeftNumNoticeSwitch)
        {
            mTextFillBtnFive.setTextColor(normalColor);
            mTextFillBtnFiveRemain.setTextColor(leftColor);
            mViewClickFillNumFive.setClickable(true);
        }else
        {
            mTextFillBtnFive.setTextColor(forbiddenColor);
            mTextFillBtnFiveRemain.setTextColor(forbiddenLeft);
            mViewClickFillNumFive.setClickable(false);
        }
        if((!TextUtils.isEmpty(mTextFillBtnSixRemain.getText().toString())
                &&Integer.parseInt(mTextFillBtnSixRemain.getText().toString())>0)
                ||!mBooleanLeftNumNoticeSwitch)
        {
            mTextFillBtnSix.setTextColor(normalColor);
            mTextFillBtnSixRemain.setTextColor(leftColor);
            mViewClickFillNumSix.setClickable(true);
        }else
        {
            mTextFillBtnSix.setTextColor(forbiddenColor);
            mTextFillBtnSixRemain.setTextColor(forbiddenLeft);
            mViewClickFillNumSix.setClickable(false);
        }
        if((!TextUtils.isEmpty(mTextFillBtnSevenRemain.getText().toString())
                &&Integer.parseInt(mTextFillBtnSevenRemain.getText().toString())>0)
                ||!mBooleanLeftNumNoticeSwitch)
        {
            mTextFillBtnSeven.setTextColor(normalColor);
            mTextFillBtnSevenRemain.setTextColor(leftColor);
            mViewClickFillNumSeven.setClickable(true);
        }else
        {
            mTextFillBtnSeven.setTextColor(forbiddenColor);
            mTextFillBtnSevenRemain.setTextColor(forbiddenLeft);
            mViewClickFillNumSeven.setClickable(false);
        }

        if((!TextUtils.isEmpty(mTextFillBtnEightRemain.getText().toString())
                &&Integer.parseInt(mTextFillBtnEightRemain.getText().toString())>0)
                ||!mBooleanLeftNumNoticeSwitch)
        {
            mTextFillBtnEight.setTextColor(normalColor);
            mTextFillBtnEightRemain.setTextColor(leftColor);
            mViewClickFillNumEight.setClickable(true);
        }else
        {
            mTextFillBtnEight.setTextColor(forbiddenColor);
            mTextFillBtnEightRemain.setTextColor(forbiddenLeft);
            mViewClickFillNumEight.setClickable(false);
        }

        if((!TextUtils.isEmpty(mTextFillBtnNineRemain.getText().toString())
                &&Integer.parseInt(mTextFillBtnNineRemain.getText().toString())>0)
                ||!mBooleanLeftNumNoticeSwitch)
        {
            mTextFillBtnNine.setTextColor(normalColor);
            mTextFillBtnNineRemain.setTextColor(leftColor);
            mViewClickFillNumNine.setClickable(true);
            mViewClickFillNumRight.setClickable(true);
        }else
        {
            mTextFillBtnNine.setTextColor(forbiddenColor);
            mTextFillBtnNineRemain.setTextColor(forbiddenLeft);
            mViewClickFillNumNine.setClickable(false);
            mViewClickFillNumRight.setClickable(false);
        }
    }

    // Updates colour and clickability of the note buttons for the selected grid
    public void checkShowBiJiBtnStatus() {
        // Does nothing while note mode is off or no cell is selected.
        if (mBooleanBiJiOpenSwitch && mSelectedGrid != null) {

            int intBtnTextCanAddColor = getResources().getColor(R.color.color_game_fillbiji_forbidden_light);
            int intTxtFillBtnOneRemainCanAddColor = getResources().getColor(R.color.color_game_fillbiji_resume_light);
            int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
            // 0 = light, 1 = eye care, 2 = night
            switch (skinType) {
                case 0:
                    intBtnTextCanAddColor = getResources().getColor(R.color.color_game_fillbiji_forbidden_light);
                    intTxtFillBtnOneRemainCanAddColor = getResources().getColor(R.color.color_game_fillbiji_resume_light);
                    break;
                case 1:
                    intBtnTextCanAddColor = getResources().getColor(R.color.color_game_fillbiji_forbidden_eye);
                    intTxtFillBtnOneRemainCanAddColor = getResources().getColor(R.color.color_game_fillbiji_resume_eye);
                    break;
                case 2:
                    intBtnTextCanAddColor = getResources().getColor(R.color.color_game_fillbiji_forbidden_night);
                    intTxtFillBtnOneRemainCanAddColor = getResources().getColor(R.color.color_game_fillbiji_resume_night);
                    break;
            }

            int intClickNumStatus = mSelectedGrid.getmIntGridStatus();
            if (intClickNumStatus == JuChiShuDuGrid.GRID_STATUS_DEFAULT_FILLED || intClickNumStatus == JuChiShuDuGrid.GRID_STATUS_FILLED_RIGHT
                    || intClickNumStatus == JuChiShuDuGrid.GRID_STATUS_FILLED_OK) {
                // Notes cannot be added to this grid: disable all note buttons
                mTextBiJiBtnOne.setTextColor(intBtnTextCanAddColor);
                mTextBiJiBtnTwo.setTextColor(intBtnTextCanAddColor);
                mTextBiJiBtnThree.setTextColor(intBtnTextCanAddColor);
                mTextBiJiBtnFour.setTextColor(intBtnTextCanAddColor);
                mTextBiJiBtnFive.setTextColor(intBtnTextCanAddColor);
                mTextBiJiBtnSix.setTextColor(intBtnTextCanAddColor);
                mTextBiJiBtnSeven.setTextColor(intBtnTextCanAddColor);
                mTextBiJiBtnEight.setTextColor(intBtnTextCanAddColor);
                mTextBiJiBtnNine.setTextColor(intBtnTextCanAddColor);

                mViewClickFillNumBiJiLeft.setClickable(false);
                mViewClickFillNumBiJiOne.setClickable(false);
                mViewClickFillNumBiJiTwo.setClickable(false);
                mViewClickFillNumBiJiThree.setClickable(false);
                mViewClickFillNumBiJiFour.setClickable(false);
                mViewClickFillNumBiJiFive.setClickable(false);
                mViewClickFillNumBiJiSix.setClickable(false);
                mViewClickFillNumBiJiSeven.setClickable(false);
                mViewClickFillNumBiJiEight.setClickable(false);
                mViewClickFillNumBiJiNine.setClickable(false);
                mViewClickFillNumBiJiRight.setClickable(false);

            } else {
                // Enable a note button while its number still has remaining fills
                if (!TextUtils.isEmpty(mTextFillBtnOneRemain.getText().toString()) && Integer.parseInt(mTextFillBtnOneRemain.getText().toString()) > 0) {
                    mTextBiJiBtnOne.setTextColor(intTxtFillBtnOneRemainCanAddColor);
                    mViewClickFillNumBiJiLeft.setClickable(true);
                    mViewClickFillNumBiJiOne.setClickable(true);
                } else {
                    mTextBiJiBtnOne.setTextColor(intBtnTextCanAddColor);
                    mViewClickFillNumBiJiLeft.setClickable(false);
                    mViewClickFillNumBiJiOne.setClickable(false);
                }

                if (!TextUtils.isEmpty(mTextFillBtnTwoRemain.getText().toString()) && Integer.parseInt(mTextFillBtnTwoRemain.getText().toString()) > 0) {
                    mTextBiJiBtnTwo.setTextColor(intTxtFillBtnOneRemainCanAddColor);
                    mViewClickFillNumBiJiTwo.setClickable(true);
                } else {
                    mTextBiJiBtnTwo.setTextColor(intBtnTextCanAddColor);
                    mViewClickFillNumBiJiTwo.setClickable(false);
                }

                if ((!TextUtils.isEmpty(mTextFillBtnThreeRemain.getText().toString()) && Integer.parseInt(mTextFillBtnThreeRemain.getText().toString()) > 0)
                        || !mBooleanLeftNumNoticeSwitch) {
                    mTextBiJiBtnThree.setTextColor(intTxtFillBtnOneRemainCanAddColor);
                    mViewClickFillNumBiJiThree.setClickable(true);
                } else {
                    mTextBiJiBtnThree.setTextColor(intBtnTextCanAddColor);
                    mViewClickFillNumBiJiThree.setClickable(false);
                }

                if ((!TextUtils.isEmpty(mTextFillBtnFourRemain.getText().toString()) && Integer.parseInt(mTextFillBtnFourRemain.getText().toString()) > 0)
                        || !mBooleanLeftNumNoticeSwitch) {
                    mTextBiJiBtnFour.setTextColor(intTxtFillBtnOneRemainCanAddColor);
                    mViewClickFillNumBiJiFour.setClickable(true);
                } else {
                    mTextBiJiBtnFour.setTextColor(intBtnTextCanAddColor);
                    mViewClickFillNumBiJiFour.setClickable(false);
                }

                if ((!TextUtils.isEmpty(mTextFillBtnFiveRemain.getText().toString()) && Integer.parseInt(mTextFillBtnFiveRemain.getText().toString()) > 0)
                        || !mBooleanLeftNumNoticeSwitch) {
                    mTextBiJiBtnFive.setTextColor(intTxtFillBtnOneRemainCanAddColor);
                    mViewClickFillNumBiJiFive.setClickable(true);
                } else {
                    mTextBiJiBtnFive.setTextColor(intBtnTextCanAddColor);
                    mViewClickFillNumBiJiFive.setClickable(false);
                }

                if ((!TextUtils.isEmpty(mTextFillBtnSixRemain.getText().toString()) && Integer.parseInt(mTextFillBtnSixRemain.getText().toString()) > 0)
                        || !mBooleanLeftNumNoticeSwitch) {
                    mTextBiJiBtnSix.setTextColor(intTxtFillBtnOneRemainCanAddColor);
                    mViewClickFillNumBiJiSix.setClickable(true);
                } else {
                    mTextBiJiBtnSix.setTextColor(intBtnTextCanAddColor);
                    mViewClickFillNumBiJiSix.setClickable(false);
                }

                if ((!TextUtils.isEmpty(mTextFillBtnSevenRemain.getText().toString()) && Integer.parseInt(mTextFillBtnSevenRemain.getText().toString()) > 0)
                        || !mBooleanLeftNumNoticeSwitch) {
                    mTextBiJiBtnSeven.setTextColor(intTxtFillBtnOneRemainCanAddColor);
                    mViewClickFillNumBiJiSeven.setClickable(true);
                } else {
                    mTextBiJiBtnSeven.setTextColor(intBtnTextCanAddColor);
                    mViewClickFillNumBiJiSeven.setClickable(false);
                }

                if ((!TextUtils.isEmpty(mTextFillBtnEightRemain.getText().toString()) && Integer.parseInt(mTextFillBtnEightRemain.getText().toString()) > 0)
                        || !mBooleanLeftNumNoticeSwitch) {
                    mTextBiJiBtnEight.setTextColor(intTxtFillBtnOneRemainCanAddColor);
                    mViewClickFillNumBiJiEight.setClickable(true);
                } else {
                    mTextBiJiBtnEight.setTextColor(intBtnTextCanAddColor);
                    mViewClickFillNumBiJiEight.setClickable(false);
                }

                if ((!TextUtils.isEmpty(mTextFillBtnNineRemain.getText().toString()) && Integer.parseInt(mTextFillBtnNineRemain.getText().toString()) > 0)
                        || !mBooleanLeftNumNoticeSwitch) {
                    mTextBiJiBtnNine.setTextColor(intTxtFillBtnOneRemainCanAddColor);
                    mViewClickFillNumBiJiNine.setClickable(true);
                    mViewClickFillNumBiJiRight.setClickable(true);
                } else {
                    mTextBiJiBtnNine.setTextColor(intBtnTextCanAddColor);
                    mViewClickFillNumBiJiNine.setClickable(false);
                    mViewClickFillNumBiJiRight.setClickable(false);
                }

                // Notes already shown in the grid stay removable, so their buttons stay enabled
                for (TextView textBiJi : mSelectedGrid.getmListTextBiJi()) {
                    String strTextBiJi = textBiJi.getText().toString();
                    if (textBiJi.getVisibility() == View.VISIBLE) {
                        int intTextBiJi = Integer.parseInt(strTextBiJi);
                        switch (intTextBiJi) {
                            case 1:
                                mTextBiJiBtnOne.setTextColor(intTxtFillBtnOneRemainCanAddColor);
                                mViewClickFillNumBiJiLeft.setClickable(true);
                                mViewClickFillNumBiJiOne.setClickable(true);
                                break;
                            case 2:
                                mTextBiJiBtnTwo.setTextColor(intTxtFillBtnOneRemainCanAddColor);
                                mViewClickFillNumBiJiTwo.setClickable(true);
                                break;
                            case 3:
                                mTextBiJiBtnThree.setTextColor(intTxtFillBtnOneRemainCanAddColor);
                                mViewClickFillNumBiJiThree.setClickable(true);
                                break;
                            case 4:
                                mTextBiJiBtnFour.setTextColor(intTxtFillBtnOneRemainCanAddColor);
                                mViewClickFillNumBiJiFour.setClickable(true);
                                break;
                            case 5:
                                mTextBiJiBtnFive.setTextColor(intTxtFillBtnOneRemainCanAddColor);
                                mViewClickFillNumBiJiFive.setClickable(true);
                                break;
                            case 6:
                                mTextBiJiBtnSix.setTextColor(intTxtFillBtnOneRemainCanAddColor);
                                mViewClickFillNumBiJiSix.setClickable(true);
                                break;
                            case 7:
                                mTextBiJiBtnSeven.setTextColor(intTxtFillBtnOneRemainCanAddColor);
                                mViewClickFillNumBiJiSeven.setClickable(true);
                                break;
                            case 8:
                                mTextBiJiBtnEight.setTextColor(intTxtFillBtnOneRemainCanAddColor);
                                mViewClickFillNumBiJiEight.setClickable(true);
                                break;
                            case 9:
                                mTextBiJiBtnNine.setTextColor(intTxtFillBtnOneRemainCanAddColor);
                                mViewClickFillNumBiJiNine.setClickable(true);
                                mViewClickFillNumBiJiRight.setClickable(true);
                                break;
                        }
                    }
                }
            }
        }
    }

    // Updates the remaining count, colour and clickability of one fill-number button
    public void checkShowFillNumBtnStatus(int intActionType, boolean booleanFromFillGridBtn) {
        // Only 1 to 9 are handled; 0 or anything else changes nothing, and the left hit area is
        // set only for 1.
        TextView textFillBtnOne = null;
        TextView textFillBtnOneRemain = null;
        View viewClickFillBtnLeft = null;
        View viewClickFillBtnOne = null;
        if (intActionType > 0 && intActionType <= 9) {
            switch (intActionType) {
                case 1:
                    textFillBtnOne = mTextFillBtnOne;
                    textFillBtnOneRemain = mTextFillBtnOneRemain;
                    viewClickFillBtnLeft = mViewClickFillNumLeft;
                    viewClickFillBtnOne = mViewClickFillNumOne;
                    break;
                case 2:
                    textFillBtnOne = mTextFillBtnTwo;
                    textFillBtnOneRemain = mTextFillBtnTwoRemain;
                    viewClickFillBtnOne = mViewClickFillNumTwo;
                    break;
                case 3:
                    textFillBtnOne = mTextFillBtnThree;
                    textFillBtnOneRemain = mTextFillBtnThreeRemain;
                    viewClickFillBtnOne = mViewClickFillNumThree;
                    break;
                case 4:
                    textFillBtnOne = mTextFillBtnFour;
                    textFillBtnOneRemain = mTextFillBtnFourRemain;
                    viewClickFillBtnOne = mViewClickFillNumFour;
                    break;
                case 5:
                    textFillBtnOne = mTextFillBtnFive;
                    textFillBtnOneRemain = mTextFillBtnFiveRemain;
                    viewClickFillBtnOne = mViewClickFillNumFive;
                    break;
                case 6:
                    textFillBtnOne = mTextFillBtnSix;
                    textFillBtnOneRemain = mTextFillBtnSixRemain;
                    viewClickFillBtnOne = mViewClickFillNumSix;
                    break;
                case 7:
                    textFillBtnOne = mTextFillBtnSeven;
                    textFillBtnOneRemain = mTextFillBtnSevenRemain;
                    viewClickFillBtnOne = mViewClickFillNumSeven;
                    break;
                case 8:
                    textFillBtnOne = mTextFillBtnEight;
                    textFillBtnOneRemain = mTextFillBtnEightRemain;
                    viewClickFillBtnOne = mViewClickFillNumEight;
                    break;
                case 9:
                    textFillBtnOne = mTextFillBtnNine;
                    textFillBtnOneRemain = mTextFillBtnNineRemain;
                    viewClickFillBtnOne = mViewClickFillNumNine;
                    break;
            }
            if (textFillBtnOne != null && textFillBtnOneRemain != null) {
                int intTextFillBtnRemainNumberCanAddColor = getResources().getColor(R.color.color_game_fillnum_resume_light);
                int intTxtFillBtnRemainRemainCanAddColor = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
                int intTextFillBtnRemainNumberCantAddColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                int intTxtFillBtnRemainRemainCantAddColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
                // 0 = light, 1 = eye care, 2 = night
                switch (skinType) {
                    case 0:
                        intTextFillBtnRemainNumberCanAddColor = getResources().getColor(R.color.color_game_fillnum_resume_light);
                        intTxtFillBtnRemainRemainCanAddColor = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
                        intTextFillBtnRemainNumberCantAddColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                        intTxtFillBtnRemainRemainCantAddColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                        break;
                    case 1:
                        intTextFillBtnRemainNumberCanAddColor = getResources().getColor(R.color.color_game_fillnum_resume_eye);
                        intTxtFillBtnRemainRemainCanAddColor = getResources().getColor(R.color.color_game_fillnumremain_resume_eye);
                        intTextFillBtnRemainNumberCantAddColor = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                        intTxtFillBtnRemainRemainCantAddColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                        break;
                    case 2:
                        intTextFillBtnRemainNumberCanAddColor = getResources().getColor(R.color.color_game_fillnum_resume_night);
                        intTxtFillBtnRemainRemainCanAddColor = getResources().getColor(R.color.color_game_fillnumremain_resume_night);
                        intTextFillBtnRemainNumberCantAddColor = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                        intTxtFillBtnRemainRemainCantAddColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                        break;
                }
                // Example: a remaining "3" after a fill becomes "2" and stays enabled, "1" becomes
                // "0" and the button is disabled, and removing a number from "0" gives "1" and
                // re-enables it.
                int intRemain = Integer.parseInt(textFillBtnOneRemain.getText().toString());
                // A number was filled in: one fewer remains
                if (booleanFromFillGridBtn) {
                    if (intRemain <= 1) {
                        textFillBtnOne.setTextColor(intTextFillBtnRemainNumberCantAddColor);
                        textFillBtnOneRemain.setTextColor(intTxtFillBtnRemainRemainCantAddColor);
                        textFillBtnOneRemain.setText("0");
                        if (viewClickFillBtnLeft != null) {
                            viewClickFillBtnLeft.setClickable(false);
                        }
                        if (viewClickFillBtnOne != null) {
                            viewClickFillBtnOne.setClickable(false);
                        }
                    } else {
                        textFillBtnOne.setTextColor(intTextFillBtnRemainNumberCanAddColor);
                        textFillBtnOneRemain.setTextColor(intTxtFillBtnRemainRemainCanAddColor);
                        textFillBtnOneRemain.setText(intRemain - 1 + "");
                        if (viewClickFillBtnLeft != null) {
                            viewClickFillBtnLeft.setClickable(true);
                        }
                        if (viewClickFillBtnOne != null) {
                            viewClickFillBtnOne.setClickable(true);
                        }
                    }
                } else {
                    // A number was removed: one more remains
                    textFillBtnOne.setTextColor(intTextFillBtnRemainNumberCanAddColor);
                    textFillBtnOneRemain.setTextColor(intTxtFillBtnRemainRemainCanAddColor);
                    textFillBtnOneRemain.setText(intRemain + 1 + "");
                    if (viewClickFillBtnLeft != null) {
                        viewClickFillBtnLeft.setClickable(true);
                    }
                    if (viewClickFillBtnOne != null) {
                        viewClickFillBtnOne.setClickable(true);
                    }
                }

                // With the left-number switch off the count is still updated but hidden, and the
                // button stays usable.
                if (!mBooleanLeftNumNoticeSwitch) {
                    textFillBtnOne.setTextColor(intTextFillBtnRemainNumberCanAddColor);
                    textFillBtnOneRemain.setVisibility(View.INVISIBLE);
                    if (viewClickFillBtnLeft != null) {
                        viewClickFillBtnLeft.setClickable(true);
                    }
                    if (viewClickFillBtnOne != null) {
                        viewClickFillBtnOne.setClickable(true);
                    }
                }
            }
        }
    }

    /**
     * 控制填数按钮是否显示剩余次数，以及按钮的可用、禁用状态
     *
     * @param showNum 是否显示剩余次数
     */
    private void setLeftNumNoticeStatus(boolean showNum) {

        // Badges are shown or hidden together, then each button is coloured and enabled from its
        // badge text.
        int visibility;
        if (showNum) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.INVISIBLE;
        }

        mTextFillBtnOneRemain.setVisibility(visibility);
        mTextFillBtnTwoRemain.setVisibility(visibility);
        mTextFillBtnThreeRemain.setVisibility(visibility);
        mTextFillBtnFourRemain.setVisibility(visibility);
        mTextFillBtnFiveRemain.setVisibility(visibility);
        mTextFillBtnSixRemain.setVisibility(visibility);
        mTextFillBtnSevenRemain.setVisibility(visibility);
        mTextFillBtnEightRemain.setVisibility(visibility);
        mTextFillBtnNineRemain.setVisibility(visibility);

        //正常(可以填入的)数字颜色
        int colorNormal = this.getResources().getColor(R.color.color_game_fillnum_resume_light);
        //正常(可以填入的)剩余次数颜色
        int colorRemainNormal = this.getResources().getColor(R.color.color_game_fillnumremain_resume_light);
        //禁用(不能再填入的)数字颜色
        int colorForbidden = this.getResources().getColor(R.color.color_game_fillnum_forbidden_light);
        //禁用(不能再填入的)剩余次数颜色
        int colorRemainForbidden = this.getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);

        int currentSkinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        switch (currentSkinType) {
            case 0:
                //正常(可以填入的)数字颜色
                colorNormal = this.getResources().getColor(R.color.color_game_fillnum_resume_light);
                //正常(可以填入的)剩余次数颜色
                colorRemainNormal = this.getResources().getColor(R.color.color_game_fillnumremain_resume_light);
                //禁用(不能再填入的)数字颜色
                colorForbidden = this.getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                //禁用(不能再填入的)剩余次数颜色
                colorRemainForbidden = this.getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                break;
            case 1:
                //正常(可以填入的)数字颜色
                colorNormal = this.getResources().getColor(R.color.color_game_fillnum_resume_eye);
                //正常(可以填入的)剩余次数颜色
                colorRemainNormal = this.getResources().getColor(R.color.color_game_fillnumremain_resume_eye);
                //禁用(不能再填入的)数字颜色
                colorForbidden = this.getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                //禁用(不能再填入的)剩余次数颜色
                colorRemainForbidden = this.getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                break;
            case 2:
                //正常(可以填入的)数字颜色
                colorNormal = this.getResources().getColor(R.color.color_game_fillnum_resume_night);
                //正常(可以填入的)剩余次数颜色
                colorRemainNormal = this.getResources().getColor(R.color.color_game_fillnumremain_resume_night);
                //禁用(不能再填入的)数字颜色
                colorForbidden = this.getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                //禁用(不能再填入的)剩余次数颜色
                colorRemainForbidden = this.getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                break;
        }

        if (!showNum) {//不显示剩余次数时所有按钮恢复正常颜色并可点击
            mTextFillBtnOne.setTextColor(colorNormal);
            mTextFillBtnTwo.setTextColor(colorNormal);
            mTextFillBtnThree.setTextColor(colorNormal);
            mTextFillBtnFour.setTextColor(colorNormal);
            mTextFillBtnFive.setTextColor(colorNormal);
            mTextFillBtnSix.setTextColor(colorNormal);
            mTextFillBtnSeven.setTextColor(colorNormal);
            mTextFillBtnEight.setTextColor(colorNormal);
            mTextFillBtnNine.setTextColor(colorNormal);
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

        //剩余次数为0的按钮使用禁用颜色且不可点击，否则使用正常颜色并可点击

        if ("0".equals(mTextFillBtnOneRemain.getText().toString())) {
            // A badge reading exactly "0" disables its number; any other text enables it.
            mTextFillBtnOneRemain.setTextColor(colorRemainForbidden);
            mTextFillBtnOne.setTextColor(colorForbidden);
            mViewClickFillNumLeft.setClickable(false);
            mViewClickFillNumOne.setClickable(false);
        } else {
            mTextFillBtnOneRemain.setTextColor(colorRemainNormal);
            mTextFillBtnOne.setTextColor(colorNormal);
            mViewClickFillNumLeft.setClickable(true);
            mViewClickFillNumOne.setClickable(true);
        }
        if ("0".equals(mTextFillBtnTwoRemain.getText().toString())) {
            mTextFillBtnTwoRemain.setTextColor(colorRemainForbidden);
            mTextFillBtnTwo.setTextColor(colorForbidden);
            mViewClickFillNumTwo.setClickable(false);
        } else {
            mTextFillBtnTwoRemain.setTextColor(colorRemainNormal);
            mTextFillBtnTwo.setTextColor(colorNormal);
            mViewClickFillNumTwo.setClickable(true);
        }
        if ("0".equals(mTextFillBtnThreeRemain.getText().toString())) {
            mTextFillBtnThreeRemain.setTextColor(colorRemainForbidden);
            mTextFillBtnThree.setTextColor(colorForbidden);
            mViewClickFillNumThree.setClickable(false);
        } else {
            mTextFillBtnThreeRemain.setTextColor(colorRemainNormal);
            mTextFillBtnThree.setTextColor(colorNormal);
            mViewClickFillNumThree.setClickable(true);
        }
        if ("0".equals(mTextFillBtnFourRemain.getText().toString())) {
            mTextFillBtnFourRemain.setTextColor(colorRemainForbidden);
            mTextFillBtnFour.setTextColor(colorForbidden);
            mViewClickFillNumFour.setClickable(false);
        } else {
            mTextFillBtnFourRemain.setTextColor(colorRemainNormal);
            mTextFillBtnFour.setTextColor(colorNormal);
            mViewClickFillNumFour.setClickable(true);
        }
        if ("0".equals(mTextFillBtnFiveRemain.getText().toString())) {
            mTextFillBtnFiveRemain.setTextColor(colorRemainForbidden);
            mTextFillBtnFive.setTextColor(colorForbidden);
            mViewClickFillNumFive.setClickable(false);
        } else {
            mTextFillBtnFiveRemain.setTextColor(colorRemainNormal);
            mTextFillBtnFive.setTextColor(colorNormal);
            mViewClickFillNumFive.setClickable(true);
        }
        if ("0".equals(mTextFillBtnSixRemain.getText().toString())) {
            mTextFillBtnSixRemain.setTextColor(colorRemainForbidden);
            mTextFillBtnSix.setTextColor(colorForbidden);
            mViewClickFillNumSix.setClickable(false);
        } else {
            mTextFillBtnSixRemain.setTextColor(colorRemainNormal);
            mTextFillBtnSix.setTextColor(colorNormal);
            mViewClickFillNumSix.setClickable(true);
        }
        if ("0".equals(mTextFillBtnSevenRemain.getText().toString())) {
            mTextFillBtnSevenRemain.setTextColor(colorRemainForbidden);
            mTextFillBtnSeven.setTextColor(colorForbidden);
            mViewClickFillNumSeven.setClickable(false);
        } else {
            mTextFillBtnSevenRemain.setTextColor(colorRemainNormal);
            mTextFillBtnSeven.setTextColor(colorNormal);
            mViewClickFillNumSeven.setClickable(true);
        }
        if ("0".equals(mTextFillBtnEightRemain.getText().toString())) {
            mTextFillBtnEightRemain.setTextColor(colorRemainForbidden);
            mTextFillBtnEight.setTextColor(colorForbidden);
            mViewClickFillNumEight.setClickable(false);
        } else {
            mTextFillBtnEightRemain.setTextColor(colorRemainNormal);
            mTextFillBtnEight.setTextColor(colorNormal);
            mViewClickFillNumEight.setClickable(true);
        }
        if ("0".equals(mTextFillBtnNineRemain.getText().toString())) {
            mTextFillBtnNineRemain.setTextColor(colorRemainForbidden);
            mTextFillBtnNine.setTextColor(colorForbidden);
            mViewClickFillNumRight.setClickable(false);
            mViewClickFillNumNine.setClickable(false);
        } else {
            mTextFillBtnNineRemain.setTextColor(colorRemainNormal);
            mTextFillBtnNine.setTextColor(colorNormal);
            mViewClickFillNumRight.setClickable(true);
            mViewClickFillNumNine.setClickable(true);
        }

    }

    /**
     * 清空可撤销步骤，只保留一条：有当前棋盘数据时保留当前数据，否则保留最早的一条
     */
    public void clearErrorCheXiaoAction() {
        // An empty stack stays empty. Example: [A, B, C] with current snapshot D becomes [D]; with
        // no current snapshot it becomes [A].
        if (mListCanCheXiaoString.size() > 0) {
            String firstPanData = mListCanCheXiaoString.get(0);
            mListCanCheXiaoString.clear();
            if (!TextUtils.isEmpty(mStringQiPanData)) {
                mListCanCheXiaoString.add(mStringQiPanData);
            } else {//确保mListCanCheXiaoString仍有一个元素
                mListCanCheXiaoString.add(firstPanData);
            }
        }
    }

    /**
     * 把当前棋盘数据追加为可撤销步骤，与最后一步相同时不追加
     */
    public void addCanCheXiaoAction() {
        // Example: with [A, B] and current B nothing is added; current C gives [A, B, C].
        if (!TextUtils.isEmpty(mStringQiPanData)) {//保证有数据时才追加
            //当前数据与最后一位相等时不必追加
            if (mListCanCheXiaoString.size() > 0 &&
                    mStringQiPanData.equals(mListCanCheXiaoString.get(mListCanCheXiaoString.size() - 1))) {
                return;
            }
            mListCanCheXiaoString.add(mStringQiPanData);
        }
    }

    /**
     * 根据格子中实际文字更新数据
     **/
    public String calculateQiPanData() {

        // With no cells nothing is saved or changed and "" is returned.
        if (mListGrid != null && mListGrid.size() > 0) {

            List<GridData> listGridData = new ArrayList<>();

            for (JuChiShuDuGrid juChiShuDuGrid : mListGrid) {

                GridData gridData = new GridData();
                //格子状态：0为初始数据格子
                int gridStatus = juChiShuDuGrid.getmIntGridStatus();
                //获取格子被填入数字
                String filledNum = juChiShuDuGrid.getmStringFilledNum();
                //获取答案
                int answerNum = juChiShuDuGrid.getmIntAnswerNum();

                gridData.setStatus(juChiShuDuGrid.getmIntGridStatus());

                // Only the selected cell is marked; the others keep false.
                if (mSelectedGrid == juChiShuDuGrid) {
                    gridData.setSelected(true);
                }

                // Givens store their answer, filled cells their filled number, and all others
                // their visible note numbers, or no list when none are visible.
                if (gridStatus == JuChiShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {//初始状态
                    gridData.setText(answerNum + "");
                    listGridData.add(gridData);
                } else {//已填入数字时存储填入的数字
                    if (!TextUtils.isEmpty(filledNum)) {
                        gridData.setText(filledNum);
                        listGridData.add(gridData);
                    } else {//笔记状态
                        List<TextView> listTextBiJi = juChiShuDuGrid.getmListTextBiJi();
                        List<Integer> biJiShowIntList = new ArrayList<>();//存储笔记中可见项
                        for (TextView textView : listTextBiJi) {
                            if (textView.getVisibility() == View.VISIBLE) {
                                // Note texts have to hold plain integers for parseInt.
                                biJiShowIntList.add(Integer.parseInt(textView.getText().toString()));
                            }
                        }
                        if (biJiShowIntList.size() > 0) {
                            gridData.setBiJiShowList(biJiShowIntList);
                        }
                        listGridData.add(gridData);
                    }
                }
            }

            //存储数独格子相关属性到Json-动态存储（实时存储）
            String stringQiPanData = mGson.toJson(listGridData).toString();
            mStringQiPanData = stringQiPanData;

            // The snapshot is persisted on every call, so the latest board survives leaving the
            // screen; it is not pushed onto the undo stack here.
            SharedPreferencesUtil.getInstance(this).setResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel, mStringQiPanData);
            return stringQiPanData;
        }
        return "";
    }

    /**
     * 设置皮肤状态
     *
     * @param newType 皮肤类型0:日间(默认)；1:护眼；2:夜间
     */
    private void setSkinStatus(int newType) {

        // Choosing the current skin does nothing; otherwise the new type is saved first, because
        // setTiShiStatusUI and setQbbjStatusUI read the skin type from storage.
        int currentSkinType = SharedPreferencesUtil.getInstance(this).getSkinType();

        if (newType == currentSkinType) {
            return;
        }

        //保存选中皮肤状态
        SharedPreferencesUtil.getInstance(this).setSkinType(newType);
        //更新提示按钮状态
        setTiShiStatusUI();
        //更新全部笔记开关状态
        setQbbjStatusUI();

        //根布局背景颜色
        int bgRoutLayout = this.getResources().getColor(R.color.color_bg_game_light);
        //模式、错误次数、计时等文字颜色
        int colorGameModeTextColor = this.getResources().getColor(R.color.color_game_mode_text_light);
        //错误次数数字颜色
        int colorErrorCountSkin = this.getResources().getColor(R.color.color_game_error_cnt_light);
        //棋盘颜色
        int colorKuangSkin = this.getResources().getColor(R.color.color_game_qipan_light);
        //格子笔记颜色
        int colorGridTextBiJi = this.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);

        // Defaults are the light skin's; an unknown type keeps them.
        int pauseIconSkin = R.mipmap.public_btn_stop;
        int timeIconSkin = R.mipmap.public_icon_time;
        int biJiOnTextSkin = R.mipmap.play_btn_bjon;
        int biJiOffTextSkin = R.mipmap.play_btn_bjoff;
        int selectSkinIcon = R.mipmap.top_modeicon_day;
        int biJiIconSkin = R.mipmap.public_btn_setting;
        int backIcon = R.mipmap.public_btn_back1;

        switch (newType) {
            case 0:
                StatusBarUtils.setStatusBarFontColor(this, true);

                bgRoutLayout = this.getResources().getColor(R.color.color_bg_game_light);
                colorGameModeTextColor = this.getResources().getColor(R.color.color_game_mode_text_light);
                colorErrorCountSkin = this.getResources().getColor(R.color.color_game_error_cnt_light);
                colorKuangSkin = this.getResources().getColor(R.color.color_game_qipan_light);

                //尾部按钮
                mImageCaChu.setImageResource(R.mipmap.play_btn_cancle);
                mTextCaChu.setTextColor(this.getResources().getColor(R.color.color_game_allbiji_light));
                mImageCheXiao.setImageResource(R.mipmap.play_btn_back);
                mTextCheXiao.setTextColor(this.getResources().getColor(R.color.color_game_allbiji_light));
                mTextBiji.setTextColor(this.getResources().getColor(R.color.color_game_allbiji_light));

                colorGridTextBiJi = this.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);

                //标题
                mTextLevelNum.setTextColor(this.getResources().getColor(R.color.color_game_title_light));

                biJiOnTextSkin = R.mipmap.play_btn_bjon;
                biJiOffTextSkin = R.mipmap.play_btn_bjoff;
                selectSkinIcon = R.mipmap.top_modeicon_day;
                biJiIconSkin = R.mipmap.public_btn_setting;
                backIcon = R.mipmap.public_btn_back1;

                break;
            case 1:
                StatusBarUtils.setStatusBarFontColor(this, true);

                bgRoutLayout = this.getResources().getColor(R.color.color_bg_game_eye);
                colorGameModeTextColor = this.getResources().getColor(R.color.color_game_mode_text_eye);
                colorErrorCountSkin = this.getResources().getColor(R.color.color_game_error_cnt_eye);

                timeIconSkin = R.mipmap.public_icon_time_hy;
                pauseIconSkin = R.mipmap.public_btn_stop_hy;

                colorKuangSkin = this.getResources().getColor(R.color.color_game_qipan_eye);

                //尾部按钮
                mImageCaChu.setImageResource(R.mipmap.play_btn_cancle_hy);
                mTextCaChu.setTextColor(this.getResources().getColor(R.color.color_game_allbiji_eye));
                mImageCheXiao.setImageResource(R.mipmap.play_btn_back_hy);
                mTextCheXiao.setTextColor(this.getResources().getColor(R.color.color_game_allbiji_eye));
                mTextBiji.setTextColor(this.getResources().getColor(R.color.color_game_allbiji_eye));

                biJiOnTextSkin = R.mipmap.play_btn_bjon_hy;
                biJiOffTextSkin = R.mipmap.play_btn_bjoff_hy;

                colorGridTextBiJi = this.getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);

                //标题
                mTextLevelNum.setTextColor(this.getResources().getColor(R.color.color_game_title_eye));

                selectSkinIcon = R.mipmap.top_modeicon_eyepng;
                biJiIconSkin = R.mipmap.public_btn_setting_hy;
                backIcon = R.mipmap.public_btn_back1_hy;

                break;
            case 2:
                StatusBarUtils.setStatusBarFontColor(this, false);

                bgRoutLayout = this.getResources().getColor(R.color.color_bg_game_night);
                colorGameModeTextColor = this.getResources().getColor(R.color.color_game_mode_text_night);
                colorErrorCountSkin = this.getResources().getColor(R.color.color_game_error_cnt_night);

                timeIconSkin = R.mipmap.public_icon_time_night;
                pauseIconSkin = R.mipmap.public_btn_stop_night;

                colorKuangSkin = this.getResources().getColor(R.color.color_game_qipan_night);

                //尾部按钮
                mImageCaChu.setImageResource(R.mipmap.play_btn_cancle_night);
                mTextCaChu.setTextColor(this.getResources().getColor(R.color.color_game_allbiji_night));
                mImageCheXiao.setImageResource(R.mipmap.play_btn_back_night);
                mTextCheXiao.setTextColor(this.getResources().getColor(R.color.color_game_allbiji_night));
                mTextBiji.setTextColor(this.getResources().getColor(R.color.color_game_allbiji_night));

                biJiOnTextSkin = R.mipmap.play_btn_bjon_night;
                biJiOffTextSkin = R.mipmap.play_btn_bjoff_night;

                colorGridTextBiJi = this.getResources().getColor(R.color.color_game_gridtext_biji_normal_night);

                //标题
                mTextLevelNum.setTextColor(this.getResources().getColor(R.color.color_game_title_night));

                selectSkinIcon = R.mipmap.top_modeicon_night;
                biJiIconSkin = R.mipmap.public_btn_setting_night;
                backIcon = R.mipmap.public_btn_back1_night;

                break;
            default:
                //未知类型使用日间的图标和颜色
                break;
        }

        mRelativeRoot.setBackgroundColor(bgRoutLayout);

        //头部自定义图标设置
        mImageSelectSkin.setImageResource(selectSkinIcon);
        mImageBack.setImageResource(backIcon);
        mImageSetting.setImageResource(biJiIconSkin);
        //设置字体颜色
        mTextGameMode.setTextColor(colorGameModeTextColor);
        mTextErrorText.setTextColor(colorGameModeTextColor);
        mTextMaxErrorCnt.setTextColor(colorGameModeTextColor);
        mTextSpentTime.setTextColor(colorGameModeTextColor);
        //错误次数
        mTextErrorCnt.setTextColor(colorErrorCountSkin);

        //更新计时图标
        mImageTimeIcon.setImageResource(timeIconSkin);
        //更新暂停图标
        mImagePause.setImageResource(pauseIconSkin);

        //更新棋盘背景颜色
        mFrameGameBg.setBackgroundColor(colorKuangSkin);

        // The note row keeps its open or closed state and takes the new skin's icon.
        if (mBooleanBiJiOpenSwitch) {
            mFrameLayoutBiJiBtns.setVisibility(View.VISIBLE);
            mImageBiJi.setImageResource(biJiOnTextSkin);
            checkShowBiJiBtnStatus();
        } else {
            mFrameLayoutBiJiBtns.setVisibility(View.INVISIBLE);
            mImageBiJi.setImageResource(biJiOffTextSkin);
        }

        //所有格子都要重新渲染一遍
        for (JuChiShuDuGrid juChiShuDuGrid : mListGrid) {

            // Every cell repaints its quekou view and re-applies its own status in the new skin,
            // and visible note texts return to the normal note colour.
            juChiShuDuGrid.getmViewQuekou().setBackgroundColor(colorKuangSkin);
            juChiShuDuGrid.setGridStatus(juChiShuDuGrid.getmIntGridStatus());

            //格子中的笔记数字
            List<TextView> listTextBiJi = juChiShuDuGrid.getmListTextBiJi();
            if (listTextBiJi != null) {
                for (TextView textView : listTextBiJi) {
                    if (textView.getVisibility() == View.VISIBLE) {
                        textView.setTextColor(colorGridTextBiJi);
                        textView.setBackgroundColor(Color.parseColor("#00000000"));
                    }
                }
            }
        }

        //重新点击一次选中的格子以刷新其选中效果
        if (mSelectedGrid != null) {
            // The gate is forced open for the replayed click and then closed; the skin pop's
            // listener reopens it after this method returns.
            mBooleanGameCanStartClick = true;
            mSelectedGrid.getMyClickCallBack().oneClick();

            mBooleanGameCanStartClick = false;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result -1 (Activity.RESULT_OK) and paysuccess true replays the
        // stored view click and runnable, each once, before forgetting them.
        if (data == null) {
            return;
        }
        if (1 == requestCode && -1 == resultCode) {
            boolean booleanPaySuccess = data.getBooleanExtra("paysuccess", false);
            if (booleanPaySuccess) {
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
