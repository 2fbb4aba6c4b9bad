/*
 * Runs one level of a 9x9 number-placement board, with rows, columns, 3x3 boxes and the two main
 * diagonals all treated as groups. onCreate reads the intent and initView builds the 81 cell views
 * and applies the skin. initData then loads the level from the intent bean or a server request,
 * setLevelData fills the cells, and a start runnable restores saved progress and starts a
 * one-second Handler clock. Taps go through onPageViewClick to the fill, note, erase, undo, hint
 * and all-notes actions, some of which cost free uses, ads or VIP. mBooleanGameCanStartClick gates
 * input, and calculateQiPanData's JSON snapshots feed both undo and saved progress.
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
import com.lz.sddr.view.duijiaoxianshudu.DuiJiaoXianShuDuGrid;
import java.io.Serializable;
import java.util.List;
import name.quanke.app.libs.emptylayout.EmptyLayout;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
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
import java.lang.reflect.Type;
import android.app.Activity;
import android.app.Dialog;
import com.lz.sddr.utils.AnimationUtil;
import com.lz.sddr.utils.AppManager;
import android.content.Intent;

public class DuiJiaoXianShuDuLevelActivity extends BaseActivity {
    /**
     * Message code for the one-second clock tick. startAddGameTime and cancleAddGameTime pass the
     * literal 1 rather than this constant, so changing the value here alone would stop the clock
     * from being scheduled or cancelled correctly.
     */
    private static final int ADD_TIME = 1;
    /**
     * Cell count: 9 rows times 9 columns. mListGrid holds the cells in row-major order, so index =
     * row * 9 + column, starting from 0 at the top-left cell.
     */
    public static final int mIntGridNum = 81;
    /**
     * Game settings reread from SharedPreferences in onResume and setLevelData. The
     * similar-number, double-click and auto-update flags are exposed to other classes through the
     * public getters below.
     */
    private boolean mBooleanAutoUpdateNumSwitch;
    /**
     * Whether the note pad mFrameLayoutBiJiBtns is shown. Only onBiJiSwitchClick changes it. While
     * it is false, fillBiJi ignores input and checkShowBiJiBtnStatus returns at once.
     */
    private boolean mBooleanBiJiOpenSwitch;
    private boolean mBooleanDoubleClickFillSwitch;
    /**
     * Input gate shared by nearly every action. clearLevel closes it and the level-start runnable
     * opens it. fillNum, fillBiJi and the all-notes action close it before handing work off. Code
     * that replays a cell click raises it only for the duration of that call.
     */
    private boolean mBooleanGameCanStartClick;
    /**
     * True only for the "mrtz" game type. It is passed with the mode and level to every resume key
     * in SharedPreferences, so these saves are kept apart from those of ordinary levels.
     */
    private boolean mBooleanIsDk;
    /**
     * Set when the all-notes reward ad is shown. The onResume that follows the ad then skips the
     * similar-number reset and the replayed click, and clears this flag so the next ordinary
     * resume behaves normally.
     */
    private boolean mBooleanIsResumeFromScanAdQbbj;
    private boolean mBooleanLeftNumNoticeSwitch;
    private boolean mBooleanSimilarNumNoticeSwitch;
    /**
     * Comes from skin_is_free == 1 on the level bean. When it is false, a non-VIP user who picks
     * skin 1 or 2 from the popup is sent to the VIP purchase flow instead of switching skin.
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
     * Mistakes made in the current attempt, compared against mIntMaxErrorCnts in onFillError. Only
     * initData zeroes mIntLevelTotalErrorCnts, so that total keeps growing across restarts from
     * the failure dialog and is handed to the pass dialog.
     */
    private int mIntCurrentErrorCnts;
    /**
     * Bonus mistakes and hints won through the pass dialog's reward ad (2 of one kind).
     * setLevelData adds the mistake bonus to the allowed mistakes, and getTiShiStatusBean adds the
     * hint bonus to every hint limit. Other dialog choices reset both to 0.
     */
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
    /**
     * Hints used on this level, restored from the resume save, and how many of those were free.
     * Both are checked against the per-level limits in getTiShiStatusBean.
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
     * Undo stack of board snapshots produced by calculateQiPanData. The top entry holds the newest
     * pushed snapshot, so undo restores the entry beneath it and then drops the top.
     */
    private List<String> mListCanCheXiaoString;
    /**
     * Cells on the diagonal from top-left to bottom-right (indices 0, 10, ..., 80) and on the
     * diagonal from top-right to bottom-left (indices 8, 16, ..., 72). Cell 40 belongs to both.
     * Both lists are filled in initView and exposed through getters.
     */
    private List<DuiJiaoXianShuDuGrid> mListDuiJiaoXianGridOne;
    private List<DuiJiaoXianShuDuGrid> mListDuiJiaoXianGridTwo;
    /**
     * All 81 cell views in row-major order. Saved GridData lists use the same order, so entry i of
     * a snapshot always maps to mListGrid.get(i).
     */
    private List<DuiJiaoXianShuDuGrid> mListGrid;
    private long mLongGameTime;
    private RelativeLayout mRelativeRoot;
    /**
     * Action to replay after a successful VIP purchase. onActivityResult clicks
     * mViewClickAfterCzVip and runs mRunnableAfterCzVip, then nulls each one so it fires only
     * once. Flows that need nothing replayed clear both.
     */
    private Runnable mRunnableAfterCzVip;
    private String mStringGameType;
    private String mStringLevel;
    private String mStringMode;
    /**
     * JSON of the latest snapshot from calculateQiPanData. addCanCheXiaoAction pushes it onto the
     * undo stack, and clearErrorCheXiaoAction keeps it as the only entry.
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
    /**
     * One listener serves every button and tap area in the layout. It forwards to onPageViewClick,
     * which drops repeated taps before switching on the view id.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };
    /**
     * Re-entry guards for the note toggle, undo, erase and hint actions. Each is set when its
     * action starts and cleared when the action ends or bails out early.
     */
    private boolean isBiJiSwitching;
    /**
     * Hint rules parsed from the getTishiConfig response. The field stays null until that request
     * returns a body. While it is null the hint button shows greyed and onTiShiClick ignores taps.
     */
    private TiShiRuleBean mTiShiRuleBean;
    private boolean isCheXiaoing = false;
    private boolean isCaChuing = false;
    private boolean isTishiing = false;
    /**
     * Game clock on the main thread. Each ADD_TIME message adds one second, redraws the time and
     * posts the next tick. It also saves mistakes, maximum mistakes and seconds played as resume
     * status, so while the clock runs the status is persisted about once per second.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == ADD_TIME) {
                mLongGameTime = mLongGameTime + 1;
                String time = Time2StringUtil.second2TimeSecond(mLongGameTime);
                if (mTextSpentTime != null) {
                    if (!TextUtils.isEmpty(time)) {
                        mTextSpentTime.setText(time);
                    }
                }
                // The next tick is queued before the save. startAddGameTime removes any pending
                // tick first, so at most one tick message is ever waiting.
                startAddGameTime();
                //每次更新时间就更新游戏状态数据
                LevelStatusData levelStatusData = new LevelStatusData();
                levelStatusData.setErrorTimes(mIntCurrentErrorCnts);
                levelStatusData.setMaxErrorTimes(mIntMaxErrorCnts);
                levelStatusData.setSpendTime(mLongGameTime);
                String levelStatusJson = mGson.toJson(levelStatusData);
                SharedPreferencesUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, levelStatusJson);
            }
        }
    };
    private SelectSkinPop mSelectSkinPop;
    /**
     * Currently selected cell. Fill, note, erase and hint all act on it, and calculateQiPanData
     * marks it as selected in snapshots so undo and resume can restore the selection.
     */
    private DuiJiaoXianShuDuGrid mSelectedGrid;

    /**
     * Public accessors used from outside the activity. The cell views receive this activity in
     * their constructor, and through these accessors they can share the selection, the cell lists,
     * the input gate and the settings flags.
     */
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
        // Intent extras: mode (pt1 to pt4 choose the difficulty label), level, type and maxLevel.
        // A serialized level bean may also be passed. For the "mrtz" type that bean is used as-is
        // instead of making a server request.
        mStringMode = getIntent().getStringExtra("mode");
        mStringLevel = getIntent().getStringExtra("level");
        mStringGameType = getIntent().getStringExtra("type");
        mIntMaxLevel = getIntent().getIntExtra("maxLevel", 0);
        Serializable jingDianShuDuLevelBeanS = getIntent().getSerializableExtra("jingDianShuDuLevelBean");
        if (jingDianShuDuLevelBeanS != null) {
            mJingDianShuDuLevelBean = (JingDianShuDuLevelBean) jingDianShuDuLevelBeanS;
        }
        // For "mrtz" the level string is replaced by the bean's level. Resume keys and setDkLevel
        // therefore use that number rather than the intent's level extra.
        if ("mrtz".equals(mStringGameType)) {
            mBooleanIsDk = true;//只是每日挑战，自定义不算
            if (mJingDianShuDuLevelBean != null) {
                mStringLevel = mJingDianShuDuLevelBean.getLevel() + "";
            }
        } else {
            mBooleanIsDk = false;
        }
        // initView must run first. initData calls clearLevel, which clears the undo list, the cell
        // list and the tap views that initView creates.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Settings may have been changed on the settings screen, so they are reread on every
        // resume and the remaining-count badges are redrawn.
        mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingLeftNumNoticeSwitch();
        setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);
        mBooleanSimilarNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingSimilarNumNoticeSwitch();
        // Runs only when the level has started and the activity is not returning from the
        // all-notes ad. With similar-number hints off, every cell's similar highlights and
        // highlighted notes are undone. With them on, the selected cell's click is replayed to
        // redraw them.
        if (mBooleanGameCanStartClick && !mBooleanIsResumeFromScanAdQbbj) {
            //关闭了就重置相似格状态，开启了就找到当前选中的格子，重新点击一下
            if (!mBooleanSimilarNumNoticeSwitch) {
                //1.相似格状态重置
                //2.相似格备选排列数字状态重置
                int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
                // Plain note colour for the current skin: 0 light, 1 eye, 2 night. Any other skin
                // value keeps the light colour set here.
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
                            // Reapplying the cell's own status repaints it without the highlight.
                            // The list is then cleared so the same cells are not reset again.
                            sGrid.setGridStatus(sGrid.getmIntGridStatus());
                        }
                        similarGrids.clear();
                    }
                    if (similarGridBijiTexts != null && similarGridBijiTexts.size() > 0) {
                        //开启了宫相似备选数字聚光灯，要做格子的备选数字的状态初始化
                        for (int i = 0; i < similarGridBijiTexts.size(); i++) {
                            TextView textView = similarGridBijiTexts.get(i);
                            View bgView = similarGridBijiBgs.get(i);
                            if (textView == null || bgView == null)
                                continue;
                            textView.setTextColor(spendTextColor);
                            textView.getPaint().setFakeBoldText(false);
                            bgView.setBackgroundColor(Color.parseColor("#00000000"));
                        }
                        similarGridBijiTexts.clear();
                        similarGridBijiBgs.clear();
                    }

                }
            } else {
                DuiJiaoXianShuDuGrid lastGrid = getmSelectedGrid();
                if (lastGrid != null) {
                    lastGrid.getMyClickCallBack().oneClick();
                }
            }

        }
        // Cleared after one resume, so a later ordinary resume performs the reset again.
        mBooleanIsResumeFromScanAdQbbj = false;
        mBooleanDoubleClickFillSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingDoubleClickFillSwitch();
        mBooleanAutoUpdateNumSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingAutoUpdateNumSwitch();
        // The clock restarts only once the level has started, no DialogUtil dialog is showing and
        // the floating frame is hidden and empty. Resuming behind the pause dialog, the failure
        // dialog or an offer popup therefore leaves time stopped.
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
        // Time stops whenever the activity leaves the foreground. onResume decides whether to
        // start it again.
        cancleAddGameTime();
    }

    /**
     * Per-level status saved as JSON under the resume-status key: mistakes, maximum mistakes and
     * seconds played. It is written by the clock tick, onFillError and the revive path, and read
     * back by the level-start runnable in setLevelData.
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

    private void initView() {
        // Skin type 0, 1 or 2 chooses the status-bar text colour and every themed colour and icon
        // set further down in this method.
        int mIntSkinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        //隐藏底部导航栏
        ScreenUtils.hideSystemUI(this);
        //沉浸式状态栏
        StatusBarUtils.setTranslucentStatusBar(this);
        //设置悬浮的view
        mFrameFloat = findViewById(R.id.fl_float);
        LinearLayout llContent = findViewById(R.id.ll_content);
        //设置topbar的高度
        llContent.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        //根据皮肤设置状态栏字体颜色
        switch (mIntSkinType){
            case 0:
                //设置状态栏字体颜色的白天黑夜模式
                StatusBarUtils.setStatusBarFontColor(this,true);
                break;
            case 1:
                //设置状态栏字体颜色的白天黑夜模式
                StatusBarUtils.setStatusBarFontColor(this,true);
                break;
            case 2:

                //设置状态栏字体颜色的白天黑夜模式
                StatusBarUtils.setStatusBarFontColor(this,false);
                break;
        }


        //初始化数据：
        //获取屏幕的宽高：
        mIntScreenWidth = ScreenUtils.getScreenWidth(this);
        mIntScreenHeight = ScreenUtils.getScreenHeight(this);
        //3dp
        mIntBoldLine = ScreenUtils.dp2px(this,3);
        mIntSmallLine = 1;

        //棋盘
        mFrameGameBg = findViewById(R.id.fl_game_bg);

        //获取格子的大小
        //(一行的宽度-两边的间距-大格子的线的宽度*4 -小格子的线的宽度*6)/9
        mIntGridSize = (mIntScreenWidth - ScreenUtils.dp2px(this,9)*2 - mIntBoldLine*4 - mIntSmallLine*6)/9;
        //获取棋盘的真实尺寸格子的大小*9+大格子的线的宽度*4+小格子的线的宽度*6
        mIntGameBgSize = mIntGridSize*9+mIntBoldLine*4+mIntSmallLine*6;
        //获取两边距离
        //(屏幕宽度-盘的真实尺寸)/2
        int mIntLeftMargin = (mIntScreenWidth - mIntGameBgSize)/2;

        //空页面：
        mEmptyLayout = findViewById(R.id.emptyLayout);
        mEmptyLayout.setEmptyViewRes(R.layout.network_error_page);
        //对角线：
        mViewDuiJiaoXian = findViewById(R.id.view_duijiaoxian);
        //设置棋盘的宽高以及两边距离:
        LinearLayout.LayoutParams mLayoutParamsBg = (LinearLayout.LayoutParams) mFrameGameBg.getLayoutParams();
        // The board frame is made a square of the computed size and centred with equal side
        // margins. Cells laid out at mIntGridSize therefore fill it exactly.
        mLayoutParamsBg.leftMargin= mIntLeftMargin;
        mLayoutParamsBg.rightMargin= mIntLeftMargin;
        mLayoutParamsBg.width = mIntGameBgSize;
        mLayoutParamsBg.height = mIntGameBgSize;
        mFrameGameBg.setLayoutParams(mLayoutParamsBg);

        // Created here because clearLevel, which initData runs, calls clear() on this list.
        mListCanCheXiaoString = new ArrayList<>();
        //返回按钮：
        mImageBack = (ImageView) findViewById(R.id.iv_back);
        mImageBack.setOnClickListener(mClickListener);
        //设置按钮：
        mImageSetting = (ImageView) findViewById(R.id.iv_setting);
        mImageSetting.setOnClickListener(mClickListener);
        //皮肤按钮：
        mImageSelectSkin = (ImageView) findViewById(R.id.iv_skin);
        mImageSelectSkin.setOnClickListener(mClickListener);
        //关卡：
        mTextLevelNum = (TextView) findViewById(R.id.tv_level_num);
        //游戏模式：简单，普通，困难，地狱：
        mTextGameMode = (TextView)findViewById(R.id.tv_mode);
        // Difficulty label chosen from the mode. Any other mode value leaves the label text from
        // the layout.
        if ("pt1".equals(mStringMode)) {
            mTextGameMode.setText("简单");
        } else if ("pt2".equals(mStringMode)) {
            mTextGameMode.setText("普通");
        } else if ("pt3".equals(mStringMode)) {
            mTextGameMode.setText("困难");
        } else if ("pt4".equals(mStringMode)) {
            mTextGameMode.setText("地狱");
        }
        //错误次数：
        mTextErrorText = (TextView) findViewById(R.id.tv_error_text);
        mTextErrorCnt = (TextView) findViewById(R.id.tv_error_cnt);
        mTextMaxErrorCnt = (TextView) findViewById(R.id.tv_error_max_cnt);
        mLinearErrorCntsContainer = (LinearLayout) findViewById(R.id.ll_error_cnts_container);

        //计时：
        mTextSpentTime = (TextView) findViewById(R.id.tv_spent_time);
        //计时的icon：
        mImageTimeIcon = (ImageView) findViewById(R.id.iv_time_icon);

        //根布局：
        mRelativeRoot = (RelativeLayout) findViewById(R.id.rl_root);

        //玩法棋盘：
        LinearLayout linearLayoutGridContainer = findViewById(R.id.ll_grid_container);
        //玩法数字容器：
        LinearLayout linearLayoutTextContainer = findViewById(R.id.ll_text_container);

        mListGrid = new ArrayList<>();
        mListDuiJiaoXianGridOne = new ArrayList<>();
        mListDuiJiaoXianGridTwo = new ArrayList<>();
        //此处初始化9*9数独盘中每个小方格的显示界面
        for (int i = 0; i < 9*9; i++) {
            //九宫格数组：
            DuiJiaoXianShuDuGrid mDuiJiaoXianShuDuGrid = new DuiJiaoXianShuDuGrid(this);
            // Every cell is added to mListGrid in index order, which is what the row-major index
            // arithmetic elsewhere relies on.
            mListGrid.add(mDuiJiaoXianShuDuGrid);
            //找到要做标记的角标
            int mIntRow = i/9 + 1;
            // mIntRow counts from 1. The diagonal from top-left to bottom-right hits (row-1)*10:
            // 0, 10, ..., 80. The one from top-right to bottom-left hits row*8: 8, 16, ..., 72.
            // For row 5 both formulas give 40, so the centre cell joins both lists.
            int leftObliqueLineIndex = (mIntRow - 1)*10;
            if(i == leftObliqueLineIndex){
                mListDuiJiaoXianGridOne.add(mDuiJiaoXianShuDuGrid);
            }
            int rightObliqueLineIndex = mIntRow*8;
            if(i == rightObliqueLineIndex){
                mListDuiJiaoXianGridTwo.add(mDuiJiaoXianShuDuGrid);
            }
            // Places the cell in the grid and text containers using the computed sizes. The index
            // i tells the cell where on the board it sits.
            mDuiJiaoXianShuDuGrid.setGridParams(linearLayoutGridContainer, linearLayoutTextContainer,
                    mIntGridSize, mIntBoldLine, mIntSmallLine,i);
        }

        //填数字模块：
        mTextFillBtnOne = (TextView) findViewById(R.id.tv_fill_num_one);
        mTextFillBtnTwo = (TextView) findViewById(R.id.tv_fill_num_two);
        mTextFillBtnThree = (TextView) findViewById(R.id.tv_fill_num_three);
        mTextFillBtnFour = (TextView) findViewById(R.id.tv_fill_num_four);
        mTextFillBtnFive = (TextView) findViewById(R.id.tv_fill_num_five);
        mTextFillBtnSix = (TextView) findViewById(R.id.tv_fill_num_six);
        mTextFillBtnSeven = (TextView) findViewById(R.id.tv_fill_num_seven);
        mTextFillBtnEight = (TextView) findViewById(R.id.tv_fill_num_eight);
        mTextFillBtnNine = (TextView) findViewById(R.id.tv_fill_num_nine);
        mTextFillBtnOneRemain = (TextView) findViewById(R.id.tv_fill_num_one_remain);
        mTextFillBtnTwoRemain = (TextView) findViewById(R.id.tv_fill_num_two_remain);
        mTextFillBtnThreeRemain = (TextView) findViewById(R.id.tv_fill_num_three_remain);
        mTextFillBtnFourRemain = (TextView) findViewById(R.id.tv_fill_num_four_remain);
        mTextFillBtnFiveRemain = (TextView) findViewById(R.id.tv_fill_num_five_remain);
        mTextFillBtnSixRemain = (TextView) findViewById(R.id.tv_fill_num_six_remain);
        mTextFillBtnSevenRemain = (TextView) findViewById(R.id.tv_fill_num_seven_remain);
        mTextFillBtnEightRemain = (TextView) findViewById(R.id.tv_fill_num_eight_remain);
        mTextFillBtnNineRemain = (TextView) findViewById(R.id.tv_fill_num_nine_remain);
        // Attaches a persistent layout listener for each digit button, which keeps that digit's
        // count badge beside it. See setRemainParams.
        setRemainParams(mTextFillBtnOne, mTextFillBtnOneRemain);
        setRemainParams(mTextFillBtnTwo, mTextFillBtnTwoRemain);
        setRemainParams(mTextFillBtnThree, mTextFillBtnThreeRemain);
        setRemainParams(mTextFillBtnFour, mTextFillBtnFourRemain);
        setRemainParams(mTextFillBtnFive, mTextFillBtnFiveRemain);
        setRemainParams(mTextFillBtnSix, mTextFillBtnSixRemain);
        setRemainParams(mTextFillBtnSeven, mTextFillBtnSevenRemain);
        setRemainParams(mTextFillBtnEight, mTextFillBtnEightRemain);
        setRemainParams(mTextFillBtnNine, mTextFillBtnNineRemain);

        //暂停
        mImagePause = (ImageView) findViewById(R.id.iv_pause);
        mImagePause.setOnClickListener(mClickListener);

        //虚假按钮的点击
        mViewClickFillNumLeft = findViewById(R.id.view_click_fill_num_left);
        // Transparent tap areas laid over the digit row. Left and Right are edge strips that enter
        // 1 and 9 like their buttons; their width is set in the layout listener below.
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

        //笔记状态填数字按钮：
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

        // The note row has its own tap areas, with edge strips that act as notes 1 and 9.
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

        //笔记状态的数字按钮：
        mTextBiJiBtnOne = (TextView) findViewById(R.id.tv_fill_num_one_biji);
        mTextBiJiBtnTwo = (TextView) findViewById(R.id.tv_fill_num_two_biji);
        mTextBiJiBtnThree = (TextView) findViewById(R.id.tv_fill_num_three_biji);
        mTextBiJiBtnFour = (TextView) findViewById(R.id.tv_fill_num_four_biji);
        mTextBiJiBtnFive = (TextView) findViewById(R.id.tv_fill_num_five_biji);
        mTextBiJiBtnSix = (TextView) findViewById(R.id.tv_fill_num_six_biji);
        mTextBiJiBtnSeven = (TextView) findViewById(R.id.tv_fill_num_seven_biji);
        mTextBiJiBtnEight = (TextView) findViewById(R.id.tv_fill_num_eight_biji);
        mTextBiJiBtnNine = (TextView) findViewById(R.id.tv_fill_num_nine_biji);
        //全部笔记，提示，擦除，撤销，笔记：
        mLinearQbbj = (LinearLayout) findViewById(R.id.ll_qbbj_click);
        View viewQbbjBottom = findViewById(R.id.view_qbbj_kb);
        // For "mrtz" the all-notes button and its spacer are hidden. The button keeps its listener
        // but cannot be tapped while GONE.
        if("mrtz".equals(mStringGameType)){
            mLinearQbbj.setVisibility(View.GONE);
            viewQbbjBottom.setVisibility(View.GONE);
        }else {
            mLinearQbbj.setVisibility(View.VISIBLE);
            viewQbbjBottom.setVisibility(View.VISIBLE);
        }
        mLinearTiShi = (LinearLayout) findViewById(R.id.ll_tishi_click);
        mLinearCaChu = (LinearLayout) findViewById(R.id.ll_cachu_click);
        mLinearCheXiao = (LinearLayout) findViewById(R.id.ll_chexiao_click);
        mLinearBiJi = (LinearLayout) findViewById(R.id.ll_biji_click);

        mLinearQbbj.setOnClickListener(mClickListener);
        mLinearTiShi.setOnClickListener(mClickListener);
        mLinearCaChu.setOnClickListener(mClickListener);
        mLinearCheXiao.setOnClickListener(mClickListener);
        mLinearBiJi.setOnClickListener(mClickListener);

        mImageQbbj = (ImageView) findViewById(R.id.iv_qbbj);
        mTextQbbj = (TextView) findViewById(R.id.tv_qbbj);
        mTextQbbjCnt = (TextView) findViewById(R.id.tv_qbbj_cnt);

        mImageTishi = (ImageView) findViewById(R.id.iv_tishi);
        mTextTiShiCnt = (TextView) findViewById(R.id.tv_tishi_cnt);
        mTextTishiText = (TextView) findViewById(R.id.tv_tishi);

        mImageCaChu = (ImageView) findViewById(R.id.iv_cachu);
        mTextCaChu = (TextView) findViewById(R.id.tv_cachu);

        mImageCheXiao = (ImageView) findViewById(R.id.iv_chexiao);
        mTextCheXiao = (TextView) findViewById(R.id.tv_chexiao);

        mImageBiJi = (ImageView) findViewById(R.id.iv_biji_click);
        mTextBiji = (TextView) findViewById(R.id.tv_biji);

        //控制左边和右边重合的地方:
        View viewFillNumLeftArea = findViewById(R.id.view_fill_num_left_area);
        // After the first layout, each edge strip is set to half the width of the left-area view.
        // The listener removes itself, so this runs only once.
        viewFillNumLeftArea.getViewTreeObserver().
                addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        viewFillNumLeftArea.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int mIntFillNumLeftWidth = viewFillNumLeftArea.getWidth();
                        LayoutParamsUtil.setLinearLayoutParams(mViewClickFillNumLeft,
                                mIntFillNumLeftWidth / 2,
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                null);
                        LayoutParamsUtil.setLinearLayoutParams(mViewClickFillNumRight,
                                mIntFillNumLeftWidth / 2,
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                null);

                        LayoutParamsUtil.setLinearLayoutParams(mViewClickFillNumBiJiLeft,
                                mIntFillNumLeftWidth / 2,
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                null);
                        LayoutParamsUtil.setLinearLayoutParams(mViewClickFillNumBiJiRight,
                                mIntFillNumLeftWidth / 2,
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                null);
                    }
                });

        mFrameLayoutBiJiBtns = (FrameLayout) findViewById(R.id.fl_biji_btns);

        //计算底部区域的scale
        LinearLayout llBottomScale = findViewById(R.id.ll_bottom_scale);
        // Two nested one-shot layout listeners. The board's top is read once the board is laid
        // out, then the note pad's top once it is laid out, and the bottom block is shrunk if it
        // would not fit under the board.
        mFrameGameBg.getViewTreeObserver().
                addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mFrameGameBg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // The space left under the board is the screen height minus the board's
                        // top and size. For example, a 2200 px screen with the board's top at 300
                        // and a 1023 px board leaves 877 px.
                        int mIntGameBgTop = mFrameGameBg.getTop();
                        //棋盘剩余区域的高度
                        int mIntGameBgRemainHeight = mIntScreenHeight - mIntGameBgTop - mIntGameBgSize;
                        mFrameLayoutBiJiBtns.getViewTreeObserver().
                                addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        mFrameLayoutBiJiBtns.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                        // Height the bottom block needs: the note pad's top within
                                        // its parent plus 50dp.
                                        int mIntBottomHeight = mFrameLayoutBiJiBtns.getTop() +
                                                ScreenUtils.dp2px(DuiJiaoXianShuDuLevelActivity.this,50);
                                        if(mIntBottomHeight>mIntGameBgRemainHeight){
                                            //底部区域超出剩余高度时按比例缩小
                                            LinearLayout.LayoutParams mLayoutParamsBottomScale = (LinearLayout.LayoutParams) llBottomScale.getLayoutParams();
                                            // The height is fixed at the unscaled need first, so
                                            // the scale shrinks the whole content rather than a
                                            // clipped part.
                                            mLayoutParamsBottomScale.height = mIntBottomHeight;
                                            llBottomScale.setLayoutParams(mLayoutParamsBottomScale);
                                            // For example, 877 px available against 1000 px needed
                                            // gives a scale of 0.877. The pivot at top centre
                                            // makes the block shrink upward toward the board and
                                            // stay horizontally centred.
                                            float scale = mIntGameBgRemainHeight * 1.0f/mIntBottomHeight;
                                            llBottomScale.setPivotX(mIntScreenWidth/2);
                                            llBottomScale.setPivotY(0);
                                            llBottomScale.setScaleX(scale);
                                            llBottomScale.setScaleY(scale);
                                        }
                                    }
                                });
                    }
                });
        // Applies the skin. mBooleanBiJiOpenSwitch still holds its default false here, because
        // only onBiJiSwitchClick sets it, so the note pad starts hidden with the off icon.
        switch (mIntSkinType){
            case 0:
                mRelativeRoot.setBackgroundColor(getResources().getColor(R.color.color_bg_game_light));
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

                mFrameGameBg.setBackgroundColor(getResources().getColor(R.color.color_game_qipan_light));
                //底部按钮切换皮肤
                mImageQbbj.setImageResource(R.mipmap.play_btn_allbj_day);
                mTextQbbj.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                mTextQbbjCnt.setTextColor(getResources().getColor(R.color.color_game_tishitext_cnt_light));
                // The count badges must have GradientDrawable backgrounds from the layout; only
                // their fill colour is changed per skin.
                GradientDrawable teshibg1 = (GradientDrawable) mTextQbbjCnt.getBackground();
                teshibg1.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_light));
                mTextQbbjCnt.setBackground(teshibg1);

                mTextTishiText.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                mTextTiShiCnt.setTextColor(getResources().getColor(R.color.color_game_tishitext_cnt_light));
                GradientDrawable teshibg2 = (GradientDrawable) mTextTiShiCnt.getBackground();
                teshibg2.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_light));
                mTextTiShiCnt.setBackground(teshibg2);

                mImageTishi.setImageResource(R.mipmap.play_btn_ts1);

                mImageCaChu.setImageResource(R.mipmap.play_btn_cancle);
                mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));

                mImageCheXiao.setImageResource(R.mipmap.play_btn_back);
                mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                if(mBooleanBiJiOpenSwitch){
                    mFrameLayoutBiJiBtns.setVisibility(View.VISIBLE);
                    mImageBiJi.setImageResource(R.mipmap.play_btn_bjon);
                }else {
                    mFrameLayoutBiJiBtns.setVisibility(View.INVISIBLE);
                    mImageBiJi.setImageResource(R.mipmap.play_btn_bjoff);
                }

                mTextBiji.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                mViewDuiJiaoXian.setBackgroundResource(R.drawable.line_duijiaoxian);
                LayoutParamsUtil.setFrameLayoutParams(mViewDuiJiaoXian,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        new int[]{0,0,0,0});
                break;
            case 1:
                mRelativeRoot.setBackgroundColor(getResources().getColor(R.color.color_bg_game_eye));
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

                mFrameGameBg.setBackgroundColor(getResources().getColor(R.color.color_game_qipan_eye));
                //底部按钮切换皮肤
                mImageQbbj.setImageResource(R.mipmap.play_btn_qb_bjon_hy);
                mTextQbbj.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
                mTextQbbjCnt.setTextColor(getResources().getColor(R.color.color_game_tishitext_cnt_eye));
                GradientDrawable teshibg11 = (GradientDrawable) mTextQbbjCnt.getBackground();
                teshibg11.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_eye));
                mTextQbbjCnt.setBackground(teshibg11);

                mTextTishiText.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
                mTextTiShiCnt.setTextColor(getResources().getColor(R.color.color_game_tishitext_cnt_eye));
                GradientDrawable teshibg22 = (GradientDrawable) mTextTiShiCnt.getBackground();
                teshibg22.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_eye));
                mTextTiShiCnt.setBackground(teshibg22);

                mImageTishi.setImageResource(R.mipmap.play_btn_ts_hy_jy);

                mImageCaChu.setImageResource(R.mipmap.play_btn_cancle_hy);
                mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));

                mImageCheXiao.setImageResource(R.mipmap.play_btn_back_hy);
                mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
                if(mBooleanBiJiOpenSwitch){
                    mFrameLayoutBiJiBtns.setVisibility(View.VISIBLE);
                    mImageBiJi.setImageResource(R.mipmap.play_btn_bjon_hy);
                }else {
                    mFrameLayoutBiJiBtns.setVisibility(View.INVISIBLE);
                    mImageBiJi.setImageResource(R.mipmap.play_btn_bjoff_hy);
                }

                mTextBiji.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
                mViewDuiJiaoXian.setBackgroundResource(R.drawable.line_duijiaoxian_eye);
                LayoutParamsUtil.setFrameLayoutParams(mViewDuiJiaoXian,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        new int[]{0,0,0,0});
                break;
            case 2:
                mRelativeRoot.setBackgroundColor(getResources().getColor(R.color.color_bg_game_night));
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

                mFrameGameBg.setBackgroundColor(getResources().getColor(R.color.color_game_qipan_night));
                //底部按钮切换皮肤
                mImageQbbj.setImageResource(R.mipmap.play_btn_bjall_night);
                mTextQbbj.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
                mTextQbbjCnt.setTextColor(getResources().getColor(R.color.color_game_tishitext_cnt_night));
                GradientDrawable teshibg111 = (GradientDrawable) mTextQbbjCnt.getBackground();
                teshibg111.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_night));
                mTextQbbjCnt.setBackground(teshibg111);

                mTextTishiText.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
                mTextTiShiCnt.setTextColor(getResources().getColor(R.color.color_game_tishitext_cnt_night));
                GradientDrawable teshibg222 = (GradientDrawable) mTextTiShiCnt.getBackground();
                teshibg222.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_night));
                mTextTiShiCnt.setBackground(teshibg222);

                mImageTishi.setImageResource(R.mipmap.play_btn_ts_night_jy);

                mImageCaChu.setImageResource(R.mipmap.play_btn_cancle_night);
                mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));

                mImageCheXiao.setImageResource(R.mipmap.play_btn_back_night);
                mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
                if(mBooleanBiJiOpenSwitch){
                    mFrameLayoutBiJiBtns.setVisibility(View.VISIBLE);
                    mImageBiJi.setImageResource(R.mipmap.play_btn_bjon_night);
                }else {
                    mFrameLayoutBiJiBtns.setVisibility(View.INVISIBLE);
                    mImageBiJi.setImageResource(R.mipmap.play_btn_bjoff_night);
                }

                mTextBiji.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
                mViewDuiJiaoXian.setBackgroundResource(R.drawable.line_duijiaoxian_night);
                // The night skin insets the diagonal drawing by one bold line on every side. The
                // light and eye skins let it fill the board frame.
                LayoutParamsUtil.setFrameLayoutParams(mViewDuiJiaoXian,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        new int[]{mIntBoldLine,mIntBoldLine,mIntBoldLine,mIntBoldLine});
                break;
        }
    }

     private void initData() {
          // Loads or reloads a level. It also serves as the retry action of the network error
          // page, and the pass dialog calls it after advancing mStringLevel. The lifetime mistake
          // total is zeroed only here.
          mIntLevelTotalErrorCnts=0;
          clearLevel();
          if ("mrtz".equals(mStringGameType)) {
               // Without a bean there is nothing to load. The board stays cleared and input stays
               // locked.
               if (mJingDianShuDuLevelBean==null) {
                    return;
               }

               // For "mrtz", a different level saved for this mode means an older level was
               // played. That level's board and status saves are emptied before the new level is
               // recorded. For example, saved "12" with bean level 13 empties the keys for 12 and
               // stores "13".
               String dkLevel=SharedPreferencesUtil.getInstance(this).getDkLevel(mStringMode);
               int level = mJingDianShuDuLevelBean.getLevel();
               if (!TextUtils.isEmpty(dkLevel)) {
                    if (!dkLevel.equals(level+"")) {
                         SharedPreferencesUtil.getInstance(this).setResumeLevelData(mStringMode,true,dkLevel,"");
                         SharedPreferencesUtil.getInstance(this).setResumeLevelStatusData(mStringMode,true,dkLevel,"");
                    }
               }
               SharedPreferencesUtil.getInstance(this).setDkLevel(mStringMode,level+"");

               // These are the same three steps the server path takes: fill the board, fetch the
               // hint rules and redraw the all-notes button.
               mBooleanSkinIsFree =1== mJingDianShuDuLevelBean.getSkin_is_free();
               setLevelData(mJingDianShuDuLevelBean);
               getTiShiData();
               setQbbjStatusUI();
               return;
          }
          // Any other type asks the server for the configuration of this mode and level.
          HashMap<String, String> map = new HashMap<>();
          map.put("action", "queryLevelConfig");
          map.put("mtype", mStringMode);
          map.put("level", mStringLevel);
          HttpUtil.getInstance().postFormRequest(this, "https://app.example//shudu/game/shudu.ashx", map, "", new HttpUtil.DataCallBack() {
               @Override
               public void requestSuccess(String result) throws Exception {
                    // The error page is hidden on any response. An empty body returns early,
                    // leaving the board cleared and input locked.
                    mEmptyLayout.hide();
                    if (TextUtils.isEmpty(result)) {
                         return;
                    }
                    mJingDianShuDuLevelBean = mGson.fromJson(result, JingDianShuDuLevelBean.class);
                    // A non-zero status is passed with the raw body to RequestFailStausUtil.
                    if (mJingDianShuDuLevelBean.getStatus() == 0) {
                         mBooleanSkinIsFree =1== mJingDianShuDuLevelBean.getSkin_is_free();
                         setLevelData(mJingDianShuDuLevelBean);
                         getTiShiData();
                         setQbbjStatusUI();
                    } else {
                         RequestFailStausUtil.handlerRequestErrorStatus(DuiJiaoXianShuDuLevelActivity.this,result);
                    }

               }

               @Override
               public void requestFailure(Request request, IOException e) {
                    // A network failure shows the error page; its retry text reruns initData from
                    // the beginning.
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

     // Once laid out, places the second view right after the right edge of the first one.
     private void setRemainParams(final TextView txtClickFillNumLeftRemain, final TextView tvClickFillNumLeft) {
          ViewTreeObserver vto = txtClickFillNumLeftRemain.getViewTreeObserver();
          // The listener stays registered, so the margin is recomputed on every layout pass; it is
          // set only when it changes, since setLayoutParams asks for another pass. The cast needs
          // the parent of tvClickFillNumLeft to be a FrameLayout.
          vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
               @Override
               public void onGlobalLayout() {
                    int closeBgLeft = txtClickFillNumLeftRemain.getLeft();
                    int closeBwWidth = txtClickFillNumLeftRemain.getWidth();
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tvClickFillNumLeft.getLayoutParams();
                    if (layoutParams.leftMargin == closeBgLeft + closeBwWidth) {
                         return;
                    }
                    layoutParams.leftMargin = closeBgLeft + closeBwWidth;
                    tvClickFillNumLeft.setLayoutParams(layoutParams);
               }
          });
     }

     private void clearLevel() {
          // Returns the screen to a blank, locked state before a level is loaded. It stops the
          // clock, forgets the hint rules and counters, empties the undo stack and snapshot,
          // clears every cell, and makes all digit and note tap areas unclickable. setLevelData
          // later enables them again.
          cancleAddGameTime();
          mTiShiRuleBean=null;
          mIntUseTipsCnt=0;
          mIntUseTipsFreeCnt=0;
          mBooleanGameCanStartClick=false;
          mLongGameTime=0;
          mIntMaxErrorCnts=0;
          mIntCurrentErrorCnts=0;
          mSelectedGrid=null;
          mListCanCheXiaoString.clear();
          mStringQiPanData="";
          for (DuiJiaoXianShuDuGrid duiJiaoXianShuDuGrid : mListGrid) {
               if (duiJiaoXianShuDuGrid==null) {
                    continue;
               }
               duiJiaoXianShuDuGrid.clear();
          }
          isTishiing=false;
          isCaChuing=false;
          isCheXiaoing=false;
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
     * One saved cell: its status, the digit shown as text, whether it is selected, and the visible
     * note digits 1 to 9. A list of 81 of these in mListGrid order is the snapshot format used by
     * resume data and the undo stack.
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
     * 设置关卡数据
     */
    private void setLevelData(JingDianShuDuLevelBean totalGameData) {
        // Sets up a level from its bean. The title shows "关卡" plus the level number, or fixed text
        // for "mrtz".
        if (!"mrtz".equals(mStringGameType)) {
            int level = totalGameData.getLevel();
            mTextLevelNum.setText("关卡" + level);
        } else {
            mTextLevelNum.setText("每日挑战");
        }
        mTextErrorCnt.setText("0");
        // Allowed mistakes are the server value plus any reward bonus; for example 3 + 2 = 5.
        mIntMaxErrorCnts = totalGameData.getMaxWrongTimes() + mIntExtraErrorCnt;
        mTextMaxErrorCnt.setText("/" + mIntMaxErrorCnts);
        LevelDataBean levelData = totalGameData.getLevelData();
        // remainList[d-1] counts the cells whose show flag is not 1 and whose num is d, which are
        // the cells left to fill. For example, three such cells with num 5 make the 5 button show
        // 3.
        final List<Integer> remainList = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            remainList.add(0);
        }
        if (levelData != null) {
            List<List<LevelDataBean.GridsBean>> grids = levelData.getGrids();
            // Only a full 9x9 grid is read. A row of any other length is skipped, leaving its
            // cells cleared. Row j and column i map to mListGrid index j*9+i.
            if (grids != null && grids.size() == 9) {
                for (int j = 0; j < grids.size(); j++) {
                    List<LevelDataBean.GridsBean> gridsBeans = grids.get(j);
                    if (gridsBeans != null && gridsBeans.size() == 9) {
                        for (int i = 0; i < gridsBeans.size(); i++) {
                            LevelDataBean.GridsBean gridsBean = gridsBeans.get(i);
                            if (gridsBean != null) {
                                DuiJiaoXianShuDuGrid duiJiaoXianShuDuGrid = mListGrid.get(j * 9 + i);
                                duiJiaoXianShuDuGrid.setGridData(gridsBean);
                                int num = gridsBean.getNum();
                                int show = gridsBean.getShow();
                                if (show != 1) {
                                    // A num outside 1 to 9 makes the list index throw. The
                                    // exception is only logged, so that cell adds to no count.
                                    try {
                                        int cnt = remainList.get(num - 1);
                                        remainList.set(num - 1, cnt + 1);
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
        //设置规则数据
        for (DuiJiaoXianShuDuGrid grid : mListGrid) {
            if (grid == null) {
                continue;
            }
            // Runs as a separate pass after every cell has its data, so each setRuleListData call
            // receives a fully populated list.
            grid.setRuleListData(mListGrid);
        }
        // Writes each digit's count to its badge; index 0 is digit 1 and index 8 is digit 9.
        for (int j = 0; j < remainList.size(); j++) {
            TextView remainView = null;
            switch (j) {
                default:
                    break;
                case 0:
                    remainView = mTextFillBtnOneRemain;
                    break;
                case 1:
                    remainView = mTextFillBtnTwoRemain;
                    break;
                case 2:
                    remainView = mTextFillBtnThreeRemain;
                    break;
                case 3:
                    remainView = mTextFillBtnFourRemain;
                    break;
                case 4:
                    remainView = mTextFillBtnFiveRemain;
                    break;
                case 5:
                    remainView = mTextFillBtnSixRemain;
                    break;
                case 6:
                    remainView = mTextFillBtnSevenRemain;
                    break;
                case 7:
                    remainView = mTextFillBtnEightRemain;
                    break;
                case 8:
                    remainView = mTextFillBtnNineRemain;
                    break;
            }
            if (remainView != null) {
                int fill = remainList.get(j);
                remainView.setText(fill + "");
            }
        }
        // Settings are reread here because this runs on every load, including a restart from the
        // failure dialog that has no onResume.
        mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingLeftNumNoticeSwitch();
        setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);
        mBooleanSimilarNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingSimilarNumNoticeSwitch();
        mBooleanDoubleClickFillSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingDoubleClickFillSwitch();
        //是否自动更新各个网格数据
        mBooleanAutoUpdateNumSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingAutoUpdateNumSwitch();
        int gridBiJiTextColor = getResources().getColor(R.color.color_game_fillbiji_resume_light);
        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        switch (skinType) {
            case 0:
                gridBiJiTextColor = getResources().getColor(R.color.color_game_fillbiji_resume_light);
                break;
            case 1:
                gridBiJiTextColor = getResources().getColor(R.color.color_game_fillbiji_resume_eye);
                break;
            case 2:
                gridBiJiTextColor = getResources().getColor(R.color.color_game_fillbiji_resume_night);
                break;
            default:
                break;
        }
        mTextBiJiBtnOne.setTextColor(gridBiJiTextColor);
        mTextBiJiBtnTwo.setTextColor(gridBiJiTextColor);
        mTextBiJiBtnThree.setTextColor(gridBiJiTextColor);
        mTextBiJiBtnFour.setTextColor(gridBiJiTextColor);
        mTextBiJiBtnFive.setTextColor(gridBiJiTextColor);
        mTextBiJiBtnSix.setTextColor(gridBiJiTextColor);
        mTextBiJiBtnSeven.setTextColor(gridBiJiTextColor);
        mTextBiJiBtnEight.setTextColor(gridBiJiTextColor);
        mTextBiJiBtnNine.setTextColor(gridBiJiTextColor);
        //恢复按钮可点击
        mViewClickFillNumBiJiLeft.setClickable(true);
        // The note tap areas that clearLevel disabled are re-enabled. The digit areas were handled
        // by setLeftNumNoticeStatus above.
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
        // Starts play. It opens the input gate, restores saved progress or selects the first empty
        // cell, takes the first snapshot and starts the clock. It can be delayed behind an
        // interstitial ad below.
        Runnable rr = new Runnable() {
            @Override
            public void run() {
                mBooleanGameCanStartClick = true;
                final String resumeLevelData = SharedPreferencesUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).getResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel);
                //保存的记录中是否有网格填写了数字
                boolean isHasGridData = false;
                // Malformed saved JSON is caught and logged, which leaves isHasGridData false so
                // the level starts fresh.
                try {
                    if (!TextUtils.isEmpty(resumeLevelData)) {
                        final List<GridData> list = mGson.fromJson(resumeLevelData, new TypeToken<List<GridData>>() {
                        }.getType());
                        // calculateQiPanData stores the answer as text for every
                        // GRID_STATUS_DEFAULT_FILLED cell. Any saved board with at least one such
                        // cell therefore passes this check.
                        for (GridData gridData : list) {
                            if (!TextUtils.isEmpty(gridData.getText())) {
                                isHasGridData = true;
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(resumeLevelData) && isHasGridData) {
                    //查询保存的游戏状态数据回去恢复
                    final String resumeLevelStatusData = SharedPreferencesUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).getResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel);
                    // Restores seconds played and mistakes. The maximum becomes the larger of the
                    // saved value and the current limit. A saved count at or above that maximum is
                    // set to one below it, so the player resumes with one mistake left. For
                    // example, saved 3 of 3 resumes at 2 of 3.
                    if (!TextUtils.isEmpty(resumeLevelStatusData)) {
                        LevelStatusData statusData = mGson.fromJson(resumeLevelStatusData, LevelStatusData.class);
                        long spendTime = statusData.getSpendTime();
                        cancleAddGameTime();
                        mLongGameTime = spendTime;
                        startAddGameTime();
                        int errorTimes = statusData.getErrorTimes();
                        int maxErrorTimes = statusData.getMaxErrorTimes();
                        if (maxErrorTimes <= mIntMaxErrorCnts) {
                            maxErrorTimes = mIntMaxErrorCnts;
                        }
                        mIntMaxErrorCnts = maxErrorTimes;
                        mTextMaxErrorCnt.setText("/" + mIntMaxErrorCnts);
                        if (errorTimes >= maxErrorTimes) {
                            mIntCurrentErrorCnts = maxErrorTimes - 1;
                            mTextErrorCnt.setText(mIntCurrentErrorCnts + "");
                        } else {
                            mIntCurrentErrorCnts = errorTimes;
                            mTextErrorCnt.setText(errorTimes + "");
                        }
                    }
                    //获得已使用的提示次数继续累加
                    mIntUseTipsCnt = SharedPreferencesUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).getResumeLevelTishiCnt(mStringMode, mBooleanIsDk, mStringLevel);
                    List<GridData> list = mGson.fromJson(resumeLevelData, new TypeToken<List<GridData>>() {
                    }.getType());
                    // remainList counts, per digit, the non-default cells whose answer is that
                    // digit. usedList counts the non-default cells showing that digit. Each badge
                    // shows the difference, floored at 0. For example, 4 is the answer in five
                    // open cells and the player has entered 4 twice, right or wrong, so the badge
                    // shows 3.
                    List<Integer> remainList = new ArrayList<>();
                    List<Integer> usedList = new ArrayList<>();
                    for (int i = 0; i < 9; i++) {
                        remainList.add(0);
                        usedList.add(0);
                    }
                    int skinType = SharedPreferencesUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).getSkinType();
                    int gridNormalTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                    int gridHangLieGongColor = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                    switch (skinType) {
                        case 0:
                            gridNormalTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                            gridHangLieGongColor = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                            break;
                        case 1:
                            gridNormalTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                            gridHangLieGongColor = getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                            break;
                        case 2:
                            gridNormalTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                            gridHangLieGongColor = getResources().getColor(R.color.color_game_grid_hangliegong_night);
                            break;
                        default:
                            break;
                    }
                    DuiJiaoXianShuDuGrid selectGrid = null;
                    for (int i = 0; i < mListGrid.size(); i++) {
                        DuiJiaoXianShuDuGrid grid = mListGrid.get(i);
                        List<TextView> listTextBiJi = grid.getmListTextBiJi();
                        List<View> listViewBiJiBg = grid.getmListViewBiJiBg();
                        // Each cell is wiped first: notes hidden, text empty and status cleared.
                        // The saved status, digit or notes are applied after that.
                        for (TextView textView : listTextBiJi) {
                            textView.setTextColor(gridNormalTextColor);
                            textView.setVisibility(View.INVISIBLE);
                        }
                        for (View viewBiJiBg : listViewBiJiBg) {
                            viewBiJiBg.setBackgroundColor(Color.parseColor("#00000000"));
                            viewBiJiBg.setVisibility(View.INVISIBLE);
                        }
                        grid.setGridText("");
                        grid.setGridStatus(DuiJiaoXianShuDuGrid.GRID_STATUS_FILLED_CLEAR);
                        GridData gridData = list.get(i);
                        boolean selected = gridData.isSelected();
                        if (selected) {
                            //这个网格是当前选中的
                            selectGrid = grid;
                        }
                        String text = gridData.getText();
                        int status = gridData.getStatus();
                        grid.setGridStatus(status);
                        if (!TextUtils.isEmpty(text)) {
                            grid.setGridText(text);
                            grid.getmTextGridNum().setVisibility(View.VISIBLE);
                            //统计已填写的数字
                            if (status != DuiJiaoXianShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
                                // Digits in GRID_STATUS_DEFAULT_FILLED cells were not entered by
                                // the player, so they are left out of the used counts.
                                int i1 = Integer.parseInt(text);
                                int cnt = usedList.get(i1 - 1);
                                usedList.set(i1 - 1, cnt + 1);
                            }
                        } else {
                            List<Integer> bijishow = gridData.getBiJiShowList();
                            if (bijishow != null && bijishow.size() > 0) {
                                grid.getmTextGridNum().setVisibility(View.INVISIBLE);
                                for (Integer biJiNum : bijishow) {
                                    int i1 = biJiNum - 1;
                                    // Note digits outside 1 to 9 are skipped rather than indexing
                                    // past the nine note views.
                                    if (i1 >= 0 && i1 < listTextBiJi.size()) {
                                        TextView textBiJi = listTextBiJi.get(i1);
                                        View viewBiJiBg = listViewBiJiBg.get(i1);
                                        textBiJi.setTextColor(gridNormalTextColor);
                                        viewBiJiBg.setBackgroundColor(Color.parseColor("#00000000"));
                                        textBiJi.setVisibility(View.VISIBLE);
                                        viewBiJiBg.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                        // Only cells that are not GRID_STATUS_DEFAULT_FILLED add their answer to
                        // the counts that remain to be placed.
                        if (status != DuiJiaoXianShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
                            int answerNum = grid.getmIntAnswerNum();
                            int cnt = remainList.get(answerNum - 1);
                            remainList.set(answerNum - 1, cnt + 1);
                        }
                    }
                    // Remaining count per digit = answers still open minus digits entered, never
                    // below 0.
                    for (int j = 0; j < remainList.size(); j++) {
                        TextView remainView = null;
                        switch (j) {
                            default:
                                break;
                            case 0:
                                remainView = mTextFillBtnOneRemain;
                                break;
                            case 1:
                                remainView = mTextFillBtnTwoRemain;
                                break;
                            case 2:
                                remainView = mTextFillBtnThreeRemain;
                                break;
                            case 3:
                                remainView = mTextFillBtnFourRemain;
                                break;
                            case 4:
                                remainView = mTextFillBtnFiveRemain;
                                break;
                            case 5:
                                remainView = mTextFillBtnSixRemain;
                                break;
                            case 6:
                                remainView = mTextFillBtnSevenRemain;
                                break;
                            case 7:
                                remainView = mTextFillBtnEightRemain;
                                break;
                            case 8:
                                remainView = mTextFillBtnNineRemain;
                                break;
                        }
                        if (remainView != null) {
                            int fill = remainList.get(j) - usedList.get(j);
                            fill = fill < 0 ? 0 : fill;
                            remainView.setText(fill + "");
                        }
                    }
                    mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).getGameSettingLeftNumNoticeSwitch();
                    //更新剩余次数
                    setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);
                    //更新笔记数字
                    checkShowBiJiBtnStatus();
                    // Replaying the click on the saved selected cell redraws its highlights and
                    // the note buttons.
                    if (selectGrid != null) {
                        //恢复之前选中的网格
                        selectGrid.getMyClickCallBack().oneClick();
                    }
                } else {
                    //没有可恢复的记录时,点击第一个状态为5的网格
                    for (DuiJiaoXianShuDuGrid grid : mListGrid) {
                        // With no progress to restore, the first cell in row-major order with
                        // GRID_STATUS_FILLED_CLEAR is selected by replaying its click.
                        if (grid.getmIntGridStatus() == DuiJiaoXianShuDuGrid.GRID_STATUS_FILLED_CLEAR) {
                            OnDoubleClickListener.MyClickCallBack myClickCallBack = grid.getMyClickCallBack();
                            if (myClickCallBack != null) {
                                myClickCallBack.oneClick();
                            }
                            break;
                        }
                    }
                }
                //计算当前棋盘数据
                calculateQiPanData();
                //添加游戏撤销动作数据
                if (!isCheXiaoing()) {
                    // The undo history restarts with this one snapshot as its base.
                    mListCanCheXiaoString.clear();
                    addCanCheXiaoAction();
                }
                //游戏开始计时
                startAddGameTime();
            }
        };
        // Non-VIP users may see an interstitial ad first when the level's showcp is "1". The
        // runnable runs on both success and failure, so play begins either way. Until it runs, the
        // gate that clearLevel closed keeps input off.
        if ("1".equals(totalGameData.getShowcp()) && !SharedPreferencesUtil.getInstance(this).getIsVip()) {
            AdPlayUtil.getInstance(this).playCpAd(this, new AdPlayUtil.AdPlayStatus() {
                @Override
                public void playShow(AdShowBean adShowBean) {

                }

                @Override
                public void playSuccess(AdSuccessBean adSuccessBean) {
                    rr.run();
                    if (adSuccessBean != null) {
                        String codeid = adSuccessBean.getCodeid();
                        String type = adSuccessBean.getType();
                        int clickCnt = adSuccessBean.getClickCnt();
                        // Ad results are reported under scene "djx" with the ad's type, code id
                        // and click count.
                        GameActionUpLoadUtil.submitAdAction(DuiJiaoXianShuDuLevelActivity.this, "djx", type, codeid, clickCnt);
                    }
                }

                @Override
                public void playFailed(AdErrorBean adErrorBean) {
                    rr.run();
                }
            });
        } else {
            rr.run();
        }
    }

    /**
     * Redraws the all-notes button from getQbbjStatusBean. The skin chooses the colours and icon.
     * Status 0 shows the free-count badge when the count is above 0, and status 1 hides it.
     */
    private void setQbbjStatusUI() {
        QBBJStatusBean bean = getQbbjStatusBean();

        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        int txColor = getResources().getColor(R.color.color_game_allbiji_light);
        int tishiBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_light);
        int tishiTxColor = getResources().getColor(R.color.color_game_tishitext_cnt_light);
        int drawableRes = R.mipmap.play_btn_allbj_day;
        switch (skinType) {
            case 0:// 白天
                txColor = getResources().getColor(R.color.color_game_allbiji_light);
                tishiBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_light);
                tishiTxColor = getResources().getColor(R.color.color_game_tishitext_cnt_light);
                break;
            case 1:// 护眼
                drawableRes = R.mipmap.play_btn_qb_bjon_hy;
                txColor = getResources().getColor(R.color.color_game_allbiji_eye);
                tishiBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_eye);
                tishiTxColor = getResources().getColor(R.color.color_game_tishitext_cnt_eye);
                break;
            case 2:// 夜间
                drawableRes = R.mipmap.play_btn_bjall_night;
                txColor = getResources().getColor(R.color.color_game_allbiji_night);
                tishiBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_night);
                tishiTxColor = getResources().getColor(R.color.color_game_tishitext_cnt_night);
                break;
        }

        mTextQbbj.setTextColor(txColor);
        switch (bean.getQbbjStatus()) {
            case 0:// 有免费次数
                mImageQbbj.setImageResource(drawableRes);
                int cnt = bean.getFreeCnt();
                if (cnt > 0) {
                    mTextQbbjCnt.setVisibility(View.VISIBLE);
                    mTextQbbjCnt.setText("" + cnt);
                } else {
                    mTextQbbjCnt.setVisibility(View.INVISIBLE);
                }

                GradientDrawable gradientDrawable = (GradientDrawable) mTextQbbjCnt.getBackground();
                gradientDrawable.setColor(tishiBgColor);
                mTextQbbjCnt.setBackground(gradientDrawable);
                mTextQbbjCnt.setTextColor(tishiTxColor);
                break;
            case 1:// 没有免费次数
                mImageQbbj.setImageResource(drawableRes);
                mTextQbbjCnt.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * For VIP users this returns status 0 with count 0, so the badge stays hidden. For others the
     * "tl_allbj" stock in TiLiUtil decides: any stock gives status 0 with its count, and none
     * gives status 1, which makes the button offer an ad or VIP.
     */
    private QBBJStatusBean getQbbjStatusBean() {
        QBBJStatusBean bean = new QBBJStatusBean();

        if (SharedPreferencesUtil.getInstance(this).getIsVip()) {
            bean.setFreeCnt(0);
            bean.setQbbjStatus(0);
            return bean;
        }

        if (TiLiUtil.hasTili(this, "tl_allbj")) {
            bean.setFreeCnt(TiLiUtil.getHasTiliCnt(this, "tl_allbj"));
            bean.setQbbjStatus(0);
        } else {
            bean.setFreeCnt(0);
            bean.setQbbjStatus(1);
        }

        return bean;
    }

    private void getTiShiData() {
        // Fetches the hint rules. "mrtz" sends mtype "mrtz" and level "0" instead of the mode and
        // level. A failed request is ignored, leaving mTiShiRuleBean null.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("action", "getTishiConfig");
        if ("mrtz".equals(mStringGameType)) {
            hashMap.put("mtype", "mrtz");
            hashMap.put("level", "0");
        } else {
            hashMap.put("mtype", mStringMode);
            hashMap.put("level", mStringLevel);
        }

        HttpUtil.getInstance().postFormRequest(this, "https://app.game-api.example//shudu/game/tishi.ashx", hashMap, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                if (TextUtils.isEmpty(result)) {
                    return;
                }

                mTiShiRuleBean = mGson.fromJson(result, TiShiRuleBean.class);

                // Only status 0 redraws the hint button; any other status goes to
                // RequestFailStausUtil.
                if (mTiShiRuleBean.getStatus() == 0) {
                    setTiShiStatusUI();
                } else {
                    RequestFailStausUtil.handlerRequestErrorStatus(DuiJiaoXianShuDuLevelActivity.this, result);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });
    }

    /**
     * 设置提示按钮的状态
     */
    private void setTiShiStatusUI() {
        // Draws the hint button from getTiShiStatusBean. Status 0 shows the normal icon with the
        // free count, but hides the badge for VIP. Status 1 shows the normal icon without a count,
        // because an ad or VIP is needed. Status 2 shows the greyed icon.
        TiShiStatusBean bean = getTiShiStatusBean();

        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        int txColor = getResources().getColor(R.color.color_game_allbiji_light);
        int tishiBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_light);
        int tishiTxColor = getResources().getColor(R.color.color_game_tishitext_cnt_light);
        int drawableRes = R.mipmap.play_btn_ts;
        int drawableResJy = R.mipmap.play_btn_ts1;
        switch (skinType) {
            case 0:// 白天
                txColor = getResources().getColor(R.color.color_game_allbiji_light);
                tishiBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_light);
                tishiTxColor = getResources().getColor(R.color.color_game_tishitext_cnt_light);
                break;
            case 1:// 护眼
                drawableRes = R.mipmap.play_btn_ts_hy;
                drawableResJy = R.mipmap.play_btn_ts_hy_jy;
                txColor = getResources().getColor(R.color.color_game_allbiji_eye);
                tishiBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_eye);
                tishiTxColor = getResources().getColor(R.color.color_game_tishitext_cnt_eye);
                break;
            case 2:// 夜间
                drawableRes = R.mipmap.play_btn_ts_night;
                drawableResJy = R.mipmap.play_btn_ts_night_jy;
                txColor = getResources().getColor(R.color.color_game_allbiji_night);
                tishiBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_night);
                tishiTxColor = getResources().getColor(R.color.color_game_tishitext_cnt_night);
                break;
        }

        mTextTishiText.setTextColor(txColor);

        if (bean == null) {
            mImageTishi.setImageResource(drawableResJy);
            mTextTiShiCnt.setVisibility(View.INVISIBLE);
            return;
        }

        switch (bean.getTiShiStatus()) {
            case 0: // 0 免费提示   // 1 无免费次数   // 2 灰色不可用
                mImageTishi.setImageResource(drawableRes);
                if (SharedPreferencesUtil.getInstance(this).getIsVip()) {
                    mTextTiShiCnt.setVisibility(View.INVISIBLE);
                    return;
                }
                mTextTiShiCnt.setVisibility(View.VISIBLE);

                GradientDrawable gradientDrawable = (GradientDrawable) mTextTiShiCnt.getBackground();
                gradientDrawable.setColor(tishiBgColor);
                mTextTiShiCnt.setBackground(gradientDrawable);
                mTextTiShiCnt.setTextColor(tishiTxColor);

                int cnt = bean.getFreeCnt();
                mTextTiShiCnt.setText("" + cnt);
                break;
            case 1:

                mImageTishi.setImageResource(drawableRes);
                mTextTiShiCnt.setVisibility(View.INVISIBLE);
                break;

            case 2:

                mImageTishi.setImageResource(drawableResJy);
                mTextTiShiCnt.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Works out whether a hint can be used and how many are free. It starts at status 2 with count
     * 0, and each limit from the rules is raised by mIntExtraTiShiCnt.
     */
    private TiShiStatusBean getTiShiStatusBean() {
        TiShiStatusBean bean = new TiShiStatusBean();
        bean.setFreeCnt(0);
        bean.setTiShiStatus(2);

        if (mTiShiRuleBean == null) {
            return bean;
        }

        // Usage totals are stored as JSON under the rules' local_storage_key. When none exist, a
        // zeroed record stamped with the current time is used instead.
        String localStorageKeyData = SharedPreferencesUtil.getInstance(this).getTiShiData(mTiShiRuleBean.getLocal_storage_key());
        LocalTiShiBean localTiShiBean;
        if (!TextUtils.isEmpty(localStorageKeyData)) {
            // 获取本地存储的提示数据
            localTiShiBean = mGson.fromJson(localStorageKeyData, LocalTiShiBean.class);
        } else {
            // 生成本地存储的提示数据
            localTiShiBean = new LocalTiShiBean();
            localTiShiBean.setTips_ad_date(0);
            localTiShiBean.setTips_free_date(0);
            localTiShiBean.setTips_ad_total(0);
            localTiShiBean.setTips_free_total(0);
            long time = System.currentTimeMillis();
            localTiShiBean.setTips_day_time(time);
        }

        int limitDayFreeCnt = mTiShiRuleBean.getFree_tips_day() + mIntExtraTiShiCnt;
        int limitTotalFreeCnt = mTiShiRuleBean.getFree_tips_total() + mIntExtraTiShiCnt;
        int everyLevelTips = mTiShiRuleBean.getMax_tips_times() + mIntExtraTiShiCnt;
        int everyLevelFreeCnt = mTiShiRuleBean.getFree_tips_level() + mIntExtraTiShiCnt;

        // Per-level cap reached: status 2 and a greyed hint. This check comes before the VIP
        // check, so the cap applies to VIP users as well.
        if (mIntUseTipsCnt >= everyLevelTips) {
            return bean;
        }

        // VIP users who are under the per-level cap get status 0 with no count shown.
        if (SharedPreferencesUtil.getInstance(this).getIsVip()) {
            bean.setTiShiStatus(0);
            return bean;
        }

        int tips_free_total = localTiShiBean.getTips_free_total();
        int tips_free_date = localTiShiBean.getTips_free_date();

        // Lifetime free allowance used up: status 1, so a hint needs an ad.
        if (tips_free_total >= limitTotalFreeCnt) {
            bean.setTiShiStatus(1);
            return bean;
        }

        // The stored day is not today, so today's free count is treated as 0. Free hints offered =
        // min(level cap - used, daily limit, level free limit - level free used).
        if (!CalendarUtil.isSameData(System.currentTimeMillis(), localTiShiBean.getTips_day_time())) {
            if (limitDayFreeCnt <= 0) {
                bean.setTiShiStatus(1);
            } else if (mIntUseTipsFreeCnt >= everyLevelFreeCnt) {
                bean.setTiShiStatus(1);
                bean.setFreeCnt(0);
            } else {
                int freeCnt = everyLevelTips - mIntUseTipsCnt;
                if (limitDayFreeCnt <= freeCnt) {
                    freeCnt = limitDayFreeCnt;
                }
                if (freeCnt > everyLevelFreeCnt - mIntUseTipsFreeCnt) {
                    freeCnt = everyLevelFreeCnt - mIntUseTipsFreeCnt;
                }
                bean.setTiShiStatus(0);
                bean.setFreeCnt(freeCnt);
            }
        } else {
            // Same day, with today's free uses subtracted from the daily limit. Example: day limit
            // 3, level cap 5, level free limit 2, no bonus, 1 hint used (free) and 1 free use
            // today. min(5-1=4, 3-1=2, 2-1=1) = 1, so status 0 with 1 free.
            if (tips_free_date >= limitDayFreeCnt) {
                bean.setTiShiStatus(1);
            } else if (mIntUseTipsFreeCnt >= everyLevelFreeCnt) {
                bean.setTiShiStatus(1);
                bean.setFreeCnt(0);
            } else {
                int freeCnt = everyLevelTips - mIntUseTipsCnt;
                int tempDayCnt = limitDayFreeCnt - tips_free_date;
                if (tempDayCnt <= freeCnt) {
                    freeCnt = tempDayCnt;
                }
                if (freeCnt > everyLevelFreeCnt - mIntUseTipsFreeCnt) {
                    freeCnt = everyLevelFreeCnt - mIntUseTipsFreeCnt;
                }
                bean.setTiShiStatus(0);
                bean.setFreeCnt(freeCnt);
            }
        }

        return bean;
    }

    private void onPageViewClick(View v) {
        // When mAntiShake.check returns true the click is dropped, so rapid repeat taps do
        // nothing.
        if (mAntiShake.check(v)) {
            return;
        }

        switch (v.getId()) {
            case R.id.iv_back:
                // 返回键
                finish();
                break;
            case R.id.iv_pause:
                // 暂停键
                AudioManager.getInstance(this).playVoice(R.raw.fill_gn, null);
                onPauseClick();
                break;
            case R.id.iv_skin:
                // 皮肤切换
                if (!mBooleanGameCanStartClick) {
                    return;
                }
                // The gate is closed while the popup is created and shown, and reopened right
                // after showPop.
                mBooleanGameCanStartClick = false;

                if (mSelectSkinPop == null) {
                    mSelectSkinPop = new SelectSkinPop(this, mImageSelectSkin, new SelectSkinPop.PopWindowOnClickListener() {
                        @Override
                        public void onClick(int position) {
                            if (!mBooleanGameCanStartClick) {
                                return;
                            }
                            mBooleanGameCanStartClick = false;

                            // 如果点击了vip皮肤 并且没有vip 并且皮肤不免费 直接弹vip弹窗
                            if (!SharedPreferencesUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).getIsVip() && !mBooleanSkinIsFree
                                    && (position == 1 || position == 2)) {
                                // Skins 1 and 2 need VIP unless the level marks skins as free.
                                // Nothing is queued for after payment, so the user has to pick the
                                // skin again.
                                mViewClickAfterCzVip = null;
                                mRunnableAfterCzVip = null;

                                ClickBean clickBean = new ClickBean();
                                clickBean.setMethod("czVip");
                                ClickUtil.click(DuiJiaoXianShuDuLevelActivity.this, clickBean);
                                mBooleanGameCanStartClick = true;
                                return;
                            }

                            // setSkinStatus leaves the gate false after replaying the selected
                            // cell's click; it is reopened here.
                            setSkinStatus(position);
                            mBooleanGameCanStartClick = true;
                        }
                    });
                }

                mSelectSkinPop.showPop(SharedPreferencesUtil.getInstance(this).getSkinType(), mBooleanSkinIsFree);
                mBooleanGameCanStartClick = true;
                break;
            case R.id.iv_setting:
                // 设置键
                if (!mBooleanGameCanStartClick) {
                    return;
                }

                // The settings screen is opened through ClickUtil. The changed values are read
                // back in onResume.
                ClickBean clickBean = new ClickBean();
                clickBean.setMethod("OpenGameSetting");
                ClickUtil.click(this, clickBean);
                break;

            case R.id.ll_cachu_click:
                AudioManager.getInstance(this).playVoice(R.raw.fill_gn, null);
                onCaChuClick();
                break;
            case R.id.ll_chexiao_click:
                AudioManager.getInstance(this).playVoice(R.raw.fill_gn, null);
                onCheXiaoClick();
                break;
            case R.id.ll_tishi_click:
                AudioManager.getInstance(this).playVoice(R.raw.fill_gn, null);
                onTiShiClick();
                break;
            case R.id.ll_qbbj_click:
                AudioManager.getInstance(this).playVoice(R.raw.fill_gn, null);
                onQuanBuBiJiClick();
                break;
            case R.id.ll_biji_click:
                AudioManager.getInstance(this).playVoice(R.raw.fill_gn, null);
                onBiJiSwitchClick();
                break;

            // The left edge strip enters 1 and the right strip enters 9, the same as the buttons
            // they sit beside.
            case R.id.view_click_fill_num_one:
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

    /**
     * 笔记快捷方式按钮切换
     */
    private void onBiJiSwitchClick() {
        // Toggles the note pad. The toggle runs synchronously, so isBiJiSwitching only stops
        // re-entry during this same call.
        if (!mBooleanGameCanStartClick) {
            return;
        }
        if (isBiJiSwitching) {
            return;
        }

        isBiJiSwitching = true;
        mBooleanBiJiOpenSwitch = !mBooleanBiJiOpenSwitch;

        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        int resOn = R.mipmap.play_btn_bjon;
        int res = R.mipmap.play_btn_bjoff;
        switch (skinType) {
            case 0:// 白天
                break;
            case 1:// 护眼
                resOn = R.mipmap.play_btn_bjon_hy;
                res = R.mipmap.play_btn_bjoff_hy;
                break;
            case 2:// 夜间
                resOn = R.mipmap.play_btn_bjon_night;
                res = R.mipmap.play_btn_bjoff_night;
                break;
        }

        // Opening the pad also refreshes which note digits are usable for the selected cell.
        if (mBooleanBiJiOpenSwitch) {
            mFrameLayoutBiJiBtns.setVisibility(View.VISIBLE);
            mImageBiJi.setImageResource(resOn);
            checkShowBiJiBtnStatus();
        } else {
            mFrameLayoutBiJiBtns.setVisibility(View.INVISIBLE);
            mImageBiJi.setImageResource(res);
        }

        isBiJiSwitching = false;
    }

    /**
     * 全部笔记按钮的点击事件
     */
    private void onQuanBuBiJiClick() {
        // Fills every open cell with all its candidate notes. The gate is closed and the clock
        // stopped first. Both are restored by the runnable, by an ad failure, or by the popup's
        // VIP and cancel choices.
        if (!mBooleanGameCanStartClick) {
            return;
        }
        mBooleanGameCanStartClick = false;
        cancleAddGameTime();
        String clickScene = mBooleanIsDk ? "allbj_mrtz" : "allbj_djx";
        // 执行全部笔记
        Runnable subRunnable = new Runnable() {
            @Override
            public void run() {
                // Each run of the fill takes one "tl_allbj" use, then redraws the button and
                // restarts the clock.
                TiLiUtil.cutTili(DuiJiaoXianShuDuLevelActivity.this, "tl_allbj");
                // 设置全部笔记按钮的状态
                setQbbjStatusUI();
                startAddGameTime();//全部笔记成功点击，把开始游戏的时间继续走

                // Group background and plain note colours for the current skin, used to undo the
                // similar-number highlights.
                int skinType = SharedPreferencesUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).getSkinType();
                int lineColumnColor = getResources().getColor(R.color.color_game_grid_hangliegong_light);// 行列宫格子背景颜色 和 相同格子数字背景颜色
                int biJiTextColorNormal = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);// 笔记字体颜色
                switch (skinType) {
                    case 0:
                        lineColumnColor = getResources().getColor(R.color.color_game_grid_hangliegong_light);// 行列宫格子背景颜色 和 相同格子数字背景颜色
                        biJiTextColorNormal = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);// 笔记字体颜色
                        break;
                    case 1:
                        lineColumnColor = getResources().getColor(R.color.color_game_grid_hangliegong_eye);// 行列宫格子背景颜色 和 相同格子数字背景颜色
                        biJiTextColorNormal = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);// 笔记字体颜色
                        break;
                    case 2:
                        lineColumnColor = getResources().getColor(R.color.color_game_grid_hangliegong_night);// 行列宫格子背景颜色 和 相同格子数字背景颜色
                        biJiTextColorNormal = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);// 笔记字体颜色
                        break;
                }

                // Cells whose neighbour lists, note views or similar lists are null are skipped
                // entirely.
                for (DuiJiaoXianShuDuGrid tempGrid : mListGrid) {
                    if (tempGrid == null) {
                        continue;
                    }
                    List<DuiJiaoXianShuDuGrid> mListColGrids = tempGrid.getmListColGrids();
                    List<DuiJiaoXianShuDuGrid> mListRowGrids = tempGrid.getmListRowGrids();
                    List<DuiJiaoXianShuDuGrid> mListGongGrids = tempGrid.getmListGongGrids();
                    List<DuiJiaoXianShuDuGrid> mListDuiJiaoXianGrids = tempGrid.getmListDuiJiaoXianGrids();
                    List<TextView> mListTextBiJi = tempGrid.getmListTextBiJi();// 笔记集合
                    List<View> mListViewBiJiBg = tempGrid.getmListViewBiJiBg();// 笔记背景集合
                    TextView mTextGridNum = tempGrid.getmTextGridNum();// 格子数字控件
                    // 相同格子集合
                    List<DuiJiaoXianShuDuGrid> mListSimilarGrids = tempGrid.getmListSimilarGrids();
                    List<TextView> mListSimilarBijiText = tempGrid.getmListSimilarBijiText();
                    List<View> mListSimilarBijiBg = tempGrid.getmListSimilarBijiBg();
                    if (mListColGrids == null || mListRowGrids == null || mListGongGrids == null || mListTextBiJi == null ||
                            mListViewBiJiBg == null || mTextGridNum == null || mListSimilarGrids == null ||
                            mListSimilarBijiText == null || mListDuiJiaoXianGrids == null || mListSimilarBijiBg == null) {
                        continue;
                    }
                    int gridStatus = tempGrid.getmIntGridStatus();

                    // Only cells in these three statuses keep their digit. Every other cell,
                    // including one holding a wrong entry, is wiped and recomputed.
                    if (gridStatus == DuiJiaoXianShuDuGrid.GRID_STATUS_DEFAULT_FILLED || gridStatus == DuiJiaoXianShuDuGrid.GRID_STATUS_FILLED_RIGHT || gridStatus == DuiJiaoXianShuDuGrid.GRID_STATUS_FILLED_OK) {
                        // 状态为 0、1、3 的格子不进行任何处理
                        continue;
                    }
                    // 笔记全部隐藏
                    for (TextView textView : mListTextBiJi) {
                        textView.setVisibility(View.INVISIBLE);
                    }
                    for (View view : mListViewBiJiBg) {
                        view.setVisibility(View.INVISIBLE);
                    }
                    // 将格子的数字置空
                    String stringFilledNum = tempGrid.getmStringFilledNum();// 单击填写的数字
                    mTextGridNum.setVisibility(View.INVISIBLE);// 数字都设为不可见
                    tempGrid.setGridText("");// 单击填写的数字置空
                    // 不是选中的格子就设为空白状态，选中的格子保持选中状态
                    if (tempGrid != mSelectedGrid) {
                        // The selected cell keeps its selected look, and every other wiped cell
                        // gets the cleared look.
                        tempGrid.setGridStatus(DuiJiaoXianShuDuGrid.GRID_STATUS_FILLED_CLEAR);// 恢复未选中的空白格子状态
                    } else {
                        tempGrid.setGridStatus(DuiJiaoXianShuDuGrid.GRID_STATUS_FILLED_SELECTED);// 选中的状态
                    }
                    // 处理这个格子的相同格子
                    if (mListSimilarGrids != null && mListSimilarGrids.size() > 0) {
                        // Undoes this cell's similar-number highlights. Cells in its column, row,
                        // box or diagonal also get the group background back, unless they are in
                        // GRID_STATUS_FILLED_ERROR.
                        for (DuiJiaoXianShuDuGrid grid : mListSimilarGrids) {//相同格子数字，那就重置被填写格子颜色
                            if (grid == null) {
                                continue;
                            }
                            int gridStatus1 = grid.getmIntGridStatus();
                            if (mListColGrids.contains(grid) || mListRowGrids.contains(grid) || mListGongGrids.contains(grid) || mListDuiJiaoXianGrids.contains(grid)) {//如果方格属于同一行、列、宫或对角线，就恢复其颜色
                                grid.setGridStatus(gridStatus1);
                                // 还要注意恢复格子颜色
                                if (gridStatus1 != DuiJiaoXianShuDuGrid.GRID_STATUS_FILLED_ERROR) {
                                    grid.setBgColor(lineColumnColor);
                                }
                            } else {
                                grid.setGridStatus(gridStatus1);
                            }
                        }
                        // 最后清空当前的格子相同数字集合
                        mListSimilarGrids.clear();
                    }
                    // 处理相同数字的笔记
                    if (mListSimilarBijiText != null && mListSimilarBijiText.size() > 0) {
                        for (int i = 0; i < mListSimilarBijiText.size(); i++) {
                            TextView mTextBiJi = mListSimilarBijiText.get(i);
                            View viewBiJiBg = mListSimilarBijiBg.get(i);
                            if (mTextBiJi != null && viewBiJiBg != null) {
                                // 笔记字体颜色
                                mTextBiJi.setTextColor(biJiTextColorNormal);
                                mTextBiJi.getPaint().setFakeBoldText(false);//恢复笔记加粗
                                viewBiJiBg.setBackgroundColor(Color.parseColor("#00000000"));//恢复笔记背景透明
                            }
                        }
                        // 清空相同数字的笔记集合
                        mListSimilarBijiText.clear();
                        mListSimilarBijiBg.clear();
                    }
                    // 如果填写的数字不为空，那就更新对应数字按钮的状态
                    if (!TextUtils.isEmpty(stringFilledNum)) {
                        // Wiping an entered digit gives one back to that digit's remaining count,
                        // through the increment path of checkShowFillNumBtnStatus.
                        int filledNum = Integer.parseInt(stringFilledNum);
                        checkShowFillNumBtnStatus(filledNum, false);
                    }
                    // 找出行、列、宫、对角线中还没出现的数字，显示在笔记中
                    List<String> tampList = new ArrayList<>();// 这个格子可以填写的数字
                    // Candidates start as 1 to 9. Digits held by DEFAULT_FILLED, FILLED_RIGHT or
                    // FILLED_OK cells in the same column, row, box or diagonal are then removed.
                    // For example, if the row holds 1 and 5, the column 7 and the box 2, the notes
                    // become 3, 4, 6, 8 and 9.
                    tampList.add("1");
                    tampList.add("2");
                    tampList.add("3");
                    tampList.add("4");
                    tampList.add("5");
                    tampList.add("6");
                    tampList.add("7");
                    tampList.add("8");
                    tampList.add("9");
                    for (DuiJiaoXianShuDuGrid grid : mListColGrids) {
                        if (grid == null) {
                            continue;
                        }
                        int gridStatus1 = grid.getmIntGridStatus();
                        // 状态为 0、1、3 的格子，它的数字不能再作为笔记
                        if (gridStatus1 == DuiJiaoXianShuDuGrid.GRID_STATUS_DEFAULT_FILLED || gridStatus1 == DuiJiaoXianShuDuGrid.GRID_STATUS_FILLED_RIGHT || gridStatus1 == DuiJiaoXianShuDuGrid.GRID_STATUS_FILLED_OK) {
                            String filledNum1 = grid.getmStringFilledNum();
                            if (tampList.contains(filledNum1)) {
                                tampList.remove(filledNum1);
                            }
                        }
                    }
                    for (DuiJiaoXianShuDuGrid grid : mListRowGrids) {
                        if (grid == null) {
                            continue;
                        }
                        int gridStatus1 = grid.getmIntGridStatus();
                        // 状态为 0、1、3 的格子，它的数字不能再作为笔记
                        if (gridStatus1 == DuiJiaoXianShuDuGrid.GRID_STATUS_DEFAULT_FILLED || gridStatus1 == DuiJiaoXianShuDuGrid.GRID_STATUS_FILLED_RIGHT || gridStatus1 == DuiJiaoXianShuDuGrid.GRID_STATUS_FILLED_OK) {
                            String filledNum1 = grid.getmStringFilledNum();
                            if (tampList.contains(filledNum1)) {
                                tampList.remove(filledNum1);
                            }
                        }
                    }
                    for (DuiJiaoXianShuDuGrid grid : mListGongGrids) {
                        if (grid == null) {
                            continue;
                        }
                        int gridStatus1 = grid.getmIntGridStatus();
                        // 状态为 0、1、3 的格子，它的数字不能再作为笔记
                        if (gridStatus1 == DuiJiaoXianShuDuGrid.GRID_STATUS_DEFAULT_FILLED || gridStatus1 == DuiJiaoXianShuDuGrid.GRID_STATUS_FILLED_RIGHT || gridStatus1 == DuiJiaoXianShuDuGrid.GRID_STATUS_FILLED_OK) {
                            String filledNum1 = grid.getmStringFilledNum();
                            if (tampList.contains(filledNum1)) {
                                tampList.remove(filledNum1);
                            }
                        }
                    }
                    for (DuiJiaoXianShuDuGrid grid : mListDuiJiaoXianGrids) {
                        if (grid == null) {
                            continue;
                        }
                        int gridStatus1 = grid.getmIntGridStatus();
                        // 状态为 0、1、3 的格子，它的数字不能再作为笔记
                        if (gridStatus1 == DuiJiaoXianShuDuGrid.GRID_STATUS_DEFAULT_FILLED || gridStatus1 == DuiJiaoXianShuDuGrid.GRID_STATUS_FILLED_RIGHT || gridStatus1 == DuiJiaoXianShuDuGrid.GRID_STATUS_FILLED_OK) {
                            String filledNum1 = grid.getmStringFilledNum();
                            if (tampList.contains(filledNum1)) {
                                tampList.remove(filledNum1);
                            }
                        }
                    }
                    // 现在tampList只存放这个格子行、列、宫、对角线中没填写的数字
                    for (String filledNum : tampList) {
                        // The remaining candidates are shown as plain notes on transparent
                        // backgrounds.
                        if (TextUtils.isEmpty(filledNum)) {
                            continue;
                        }
                        int indexFilledNum = Integer.parseInt(filledNum) - 1;// 数字换算成 index
                        if (indexFilledNum < 0 || indexFilledNum >= mListTextBiJi.size()) {
                            continue;
                        }
                        TextView textView = mListTextBiJi.get(indexFilledNum);
                        View view = mListViewBiJiBg.get(indexFilledNum);
                        textView.setVisibility(View.VISIBLE);
                        // 笔记字体颜色
                        textView.setTextColor(biJiTextColorNormal);
                        view.setBackgroundColor(Color.parseColor("#00000000"));
                    }
                }
                // Cell views can read the gate through ismBooleanGameCanStartClick. It is raised
                // only for the replayed click on the selected cell, then lowered until the
                // snapshot has been taken.
                mBooleanGameCanStartClick = true;
                // 重新触发选中格子的单击，刷新显示
                if (mSelectedGrid != null) {
                    // The replayed click redraws the highlights around the selected cell for the
                    // new notes.
                    mSelectedGrid.getMyClickCallBack().oneClick();
                }
                mBooleanGameCanStartClick = false;
                // 再检查笔记按钮的状态
                checkShowBiJiBtnStatus();
                // 计算当前的棋盘数据
                calculateQiPanData();
                // 将这个状态作为可撤销的步骤记录，如果不是撤销进行的操作就加，否则什么都不做
                if (!isCheXiaoing()) {
                    // The filled board is pushed as one entry, so a single undo reverts the whole
                    // fill.
                    addCanCheXiaoAction();
                }
                mBooleanGameCanStartClick = true;
            }
        };
        // Scene tag for ad reports: "allbj_mrtz" when mBooleanIsDk is true, otherwise "allbj_djx".
        String finalClickScene = clickScene;
        AdPlayUtil.AdPlayStatus adPlayStatus = new AdPlayUtil.AdPlayStatus() {
            @Override
            public void playSuccess(AdSuccessBean adSuccessBean) {//播放成功之后执行全部笔记
                // After a successful reward ad, the stock is reset through clearTili before the
                // fill runs.
                TiLiUtil.clearTili(DuiJiaoXianShuDuLevelActivity.this, "tl_allbj");
                subRunnable.run();
                if (adSuccessBean != null) {//上报广告行为
                    String codeid = adSuccessBean.getCodeid();
                    String type = adSuccessBean.getType();
                    int clickCnt = adSuccessBean.getClickCnt();
                    GameActionUpLoadUtil.submitAdAction(DuiJiaoXianShuDuLevelActivity.this, finalClickScene, type, codeid, clickCnt);
                }
            }

            @Override
            public void playShow(AdShowBean adShowBean) {//曝光
                // Marks the coming resume as a return from the ad; see onResume.
                mBooleanIsResumeFromScanAdQbbj = true;
            }

            @Override
            public void playFailed(AdErrorBean adErrorBean) {//广告加载失败就提示
                // On failure the clock and gate come back, so play continues without the fill.
                startAddGameTime();
                mBooleanGameCanStartClick = true;
                if (adErrorBean != null) {
                    if (adErrorBean.getErrorCode() == -1) {
                        ToastUtils.showShortToast(DuiJiaoXianShuDuLevelActivity.this, "");
                    } else {
                        ToastUtils.showShortToast(DuiJiaoXianShuDuLevelActivity.this, "广告加载失败,无法获得全部笔记道具");
                    }
                }
            }
        };

        // With status 0 (VIP or free uses left) the fill runs directly. Otherwise a floating offer
        // with three choices is shown.
        QBBJStatusBean statusBean = getQbbjStatusBean();
        if (statusBean != null && statusBean.getQbbjStatus() != 0) {
            FloatShowUtil.showNotiliQbbj_tishi(this, 0, mFrameFloat, new IOnBtnClick() {
                @Override
                public void onClick(Object... objects) {
                    // Choice 0 plays a reward ad. Choice 1 opens the VIP purchase and re-clicks
                    // this button after payment. Any other choice cancels and restarts the clock.
                    // The gate reopens for choice 1 and for cancel; for choice 0 it waits on the
                    // ad result.
                    int clickPos = (int) objects[0];
                    if (0 == clickPos) {//看广告领取
                        AdPlayUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).playJlAd(DuiJiaoXianShuDuLevelActivity.this, adPlayStatus);
                    } else {
                        mBooleanGameCanStartClick = true;
                        if (1 == clickPos) {
                            mViewClickAfterCzVip = mLinearQbbj;
                            mRunnableAfterCzVip = null;
                            ClickBean clickBean4 = new ClickBean();
                            clickBean4.setMethod("czVip");
                            ClickUtil.click(DuiJiaoXianShuDuLevelActivity.this, clickBean4);
                        } else {
                            startAddGameTime();
                        }
                    }
                }
            });
        } else {//不需要弹窗就直接执行
            subRunnable.run();//调用全部笔记的执行
        }
    }

    /**
     * 返回这个撤销的执行状态
     */
    public boolean isCheXiaoing() {
        return isCheXiaoing;
    }

    /**
     * Undo rebuilds the board from the second-to-last snapshot and drops the last one. For
     * example, a stack [S0, S1, S2] loads S1 and leaves [S0, S1]. With a single entry nothing
     * happens.
     */
    private void onCheXiaoClick() {
//		整体逻辑如下：
//		1、循环遍历上一次记录的所有格子的值，加载出当前运行程序的内存中
//		2、删除最后一次撤销的记录
        // 再次判断数据是否完整
        if (mListCanCheXiaoString == null || mListCanCheXiaoString.size() <= 0
                || mListGrid == null || mListGrid.size() != 81) {
            return;
        }

        if (!mBooleanGameCanStartClick) {
            return;
        }

        // 撤销动作还未执行完毕
        if (isCheXiaoing) {
            return;
        }
        // While this flag is true, any code in this class that checks isCheXiaoing() pushes no
        // snapshot, so the click replayed below cannot grow the stack.
        isCheXiaoing = true;

        // ----------------------开始进行处理
        // 1、循环遍历上一次记录的所有格子的值，加载出当前运行程序的内存中
        int lastStrPosition = mListCanCheXiaoString.size() - 2;
        // Fewer than two snapshots means there is no earlier state to return to.
        if (lastStrPosition < 0) {
            isCheXiaoing = false;
            return;
        }
        String qiPanDataString = mListCanCheXiaoString.get(lastStrPosition);
        Type type = new TypeToken<List<JingDianShuDuLevelActivity.GridData>>() {
        }.getType();
        List<JingDianShuDuLevelActivity.GridData> mListGridData = mGson.fromJson(qiPanDataString, type);// 所有格子数据
        // A snapshot whose length differs from the board is ignored.
        if (mListGridData.size() != mListGrid.size()) {
            isCheXiaoing = false;
            return;
        }
        // 每个数字作为答案的总数	数组长度为9
        List<Integer> tempListRemainNums = new ArrayList<>();
        // 所有已填写的数字--用于计算剩余数字	数组长度为9
        List<Integer> tempListExistNums = new ArrayList<>();
        // Counting follows the resume path in setLevelData: answers of non-default cells minus
        // digits shown in non-default cells, floored at 0.
        for (int i = 0; i < 9; i++) {
            tempListRemainNums.add(0);
            tempListExistNums.add(0);
        }
        //选择颜色
        int lineColumnColor = getResources().getColor(R.color.color_game_grid_hangliegong_light);// 行列宫格子背景颜色 和 相同格子数字背景颜色
        int biJiTextColorNormal = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);// 笔记字体颜色
        switch (SharedPreferencesUtil.getInstance(this).getSkinType()) {
            case 0://经典模式
                lineColumnColor = getResources().getColor(R.color.color_game_grid_hangliegong_light);// 行列宫格子背景颜色 和 相同格子数字背景颜色
                biJiTextColorNormal = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);// 笔记字体颜色
                break;
            case 1://护眼模式
                lineColumnColor = getResources().getColor(R.color.color_game_grid_hangliegong_eye);// 行列宫格子背景颜色 和 相同格子数字背景颜色
                biJiTextColorNormal = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);// 笔记字体颜色
                break;
            case 2://夜间模式
                lineColumnColor = getResources().getColor(R.color.color_game_grid_hangliegong_night);// 行列宫格子背景颜色 和 相同格子数字背景颜色
                biJiTextColorNormal = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);// 笔记字体颜色
                break;
        }
        // 选中的格子
        DuiJiaoXianShuDuGrid tempGrid = null;
        // 按记录恢复每个格子
        for (int i = 0; i < mListGrid.size(); i++) {
            // Each cell's notes are hidden, its text emptied and its status cleared before the
            // snapshot values are applied.
            DuiJiaoXianShuDuGrid grid = mListGrid.get(i);
            // 清空所有该格子已有的笔记...
            List<TextView> mListTextBiJi = grid.getmListTextBiJi();// 笔记集合
            for (TextView textView : mListTextBiJi) {
                textView.setTextColor(biJiTextColorNormal);// 显示字体颜色
                textView.setBackgroundColor(Color.parseColor("#00000000"));// 透明色
                textView.setVisibility(View.INVISIBLE);
            }
            grid.setGridText("");// 隐藏显示的数字
            grid.setGridStatus(DuiJiaoXianShuDuGrid.GRID_STATUS_FILLED_CLEAR);//先设置为未选中的效果
            JingDianShuDuLevelActivity.GridData mGridData = mListGridData.get(i);
            // 是否已选中
            boolean isSelectedGrid = mGridData.isSelected();
            if (isSelectedGrid) {
                tempGrid = grid;
            }
            // 格子内容
            String filledNum = mGridData.getText();
            // 格子状态
            int gridStatus = mGridData.getStatus();
            grid.setGridStatus(gridStatus);//设置记录的状态
            if (!TextUtils.isEmpty(filledNum)) {//如果有内容就显示出来
                grid.setGridText(filledNum);
                grid.getmTextGridNum().setVisibility(View.VISIBLE);
                // 统计已填写的数字
                if (gridStatus != DuiJiaoXianShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
                    // Entered digits (not default-filled) are counted as used for the remaining
                    // badges.
                    int tempValue = tempListExistNums.get(Integer.parseInt(filledNum) - 1);
                    tempValue++;
                    tempListExistNums.set(Integer.parseInt(filledNum) - 1, tempValue);
                }
            } else {//格子内容为空
                // 显示笔记
                List<Integer> listBiJiShow = mGridData.getBiJiShowList();
                if (listBiJiShow != null && listBiJiShow.size() > 0) {
                    for (Integer mInt : listBiJiShow) {//笔记数字减一得到下标
                        int tempInt = mInt.intValue() - 1;
                        // 防止越界
                        if (tempInt >= 0 && tempInt < mListTextBiJi.size()) {
                            TextView textView = mListTextBiJi.get(tempInt);
                            textView.setTextColor(biJiTextColorNormal);// 笔记字体颜色
                            textView.setBackgroundColor(Color.parseColor("#00000000"));// 透明色
                            textView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            // 统计格子答案的数字
            if (gridStatus != DuiJiaoXianShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
                // Each non-default cell adds its answer to that digit's count of open places.
                int tempValue = tempListRemainNums.get(grid.getmIntAnswerNum() - 1);
                tempValue++;
                tempListRemainNums.set(grid.getmIntAnswerNum() - 1, tempValue);
            }
        }
        // 单击按钮
        if (tempGrid != null) {
            // Replaying the click on the cell saved as selected redraws its highlights and the
            // note buttons.
            tempGrid.getMyClickCallBack().oneClick();
        }
        // 计算剩余的数字
        for (int i = 0; i < tempListRemainNums.size(); i++) {
            int tempValue = tempListRemainNums.get(i);
            int tempExistValue = tempListExistNums.get(i);
            int remainNumTemp = tempValue - tempExistValue;
            if (remainNumTemp < 0) {
                remainNumTemp = 0;
            }
            TextView tempTextFillBtn = null;
            switch (i) {
                case 0:
                    tempTextFillBtn = mTextFillBtnOneRemain;
                    break;
                case 1:
                    tempTextFillBtn = mTextFillBtnTwoRemain;
                    break;
                case 2:
                    tempTextFillBtn = mTextFillBtnThreeRemain;
                    break;
                case 3:
                    tempTextFillBtn = mTextFillBtnFourRemain;
                    break;
                case 4:
                    tempTextFillBtn = mTextFillBtnFiveRemain;
                    break;
                case 5:
                    tempTextFillBtn = mTextFillBtnSixRemain;
                    break;
                case 6:
                    tempTextFillBtn = mTextFillBtnSevenRemain;
                    break;
                case 7:
                    tempTextFillBtn = mTextFillBtnEightRemain;
                    break;
                case 8:
                    tempTextFillBtn = mTextFillBtnNineRemain;
                    break;
            }
            if (tempTextFillBtn != null) {
                tempTextFillBtn.setText("" + remainNumTemp);
            }
        }
        // 设置最新的是否显示剩余数字提示的状态
        mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingLeftNumNoticeSwitch();
        setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);

        // 重新检查笔记按钮的状态
        checkShowBiJiBtnStatus();
        // 2、删除最后一次撤销的记录
        mListCanCheXiaoString.remove(mListCanCheXiaoString.size() - 1);
        // Only the newest entry was removed, so the restored snapshot is now on top and matches
        // the board.
        isCheXiaoing = false;
    }

    /**
     * 擦除
     */
    private void onCaChuClick() {
        // Erase applies only to an editable selected cell that holds a digit or a visible note.
        // The cell's caChuGrid does the actual clearing.
        if (!mBooleanGameCanStartClick) {
            return;
        }

        if (mSelectedGrid == null) {
            return;
        }
        int gridStatus = mSelectedGrid.getmIntGridStatus();

        // Cells in these statuses cannot be erased.
        if (gridStatus == DuiJiaoXianShuDuGrid.GRID_STATUS_FILLED_OK || gridStatus == DuiJiaoXianShuDuGrid.GRID_STATUS_FILLED_RIGHT || gridStatus == DuiJiaoXianShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
            return;
        }
        // 格子有填写的数字或有显示的笔记才能擦除
        String selectedGridNum = mSelectedGrid.getmStringFilledNum();// 单击填写的数字
        // If no digit is entered, the cell still counts as erasable when any of its note views is
        // visible.
        boolean hadFilledNum = !TextUtils.isEmpty(selectedGridNum);
        if (!hadFilledNum) {
            List<TextView> mListTextBiJi = mSelectedGrid.getmListTextBiJi();
            for (TextView textView : mListTextBiJi) {
                if (textView.getVisibility() == View.VISIBLE) {
                    hadFilledNum = true;
                    break;
                }
            }
        }
        if (!hadFilledNum) {
            return;
        }

        // 擦除动作还未执行完毕
        if (isCaChuing) {
            return;
        }
        // The erase runs synchronously, so the guard only blocks re-entry within the same call.
        isCaChuing = true;
        // ----------------------开始进行处理
        mSelectedGrid.caChuGrid();
        isCaChuing = false;
    }

    public boolean isTishiing() {
        return isTishiing;
    }

    public void setTishiing(boolean tishiing) {
        isTishiing = tishiing;
    }

    //提示道具
    private void onTiShiClick() {
        // Hint: requires a live board, loaded hint rules and an editable selected cell, then acts
        // on the status from getTiShiStatusBean.
        if (!mBooleanGameCanStartClick) return;
        if (mTiShiRuleBean == null) return;
        //判断当前选中的格子状态
        if (mSelectedGrid == null) return;
        int cuurentSelectedStatus = mSelectedGrid.getmIntGridStatus();
        if (cuurentSelectedStatus == DuiJiaoXianShuDuGrid.GRID_STATUS_FILLED_OK || cuurentSelectedStatus == DuiJiaoXianShuDuGrid.GRID_STATUS_FILLED_RIGHT
                || cuurentSelectedStatus == DuiJiaoXianShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
            ToastUtils.showShortToast(this, "请选择一个空格");
            return;
        }
        if (isTishiing) return;
        isTishiing = true;
        //判断使用方式,如果是vip直接使用，如果是免费，则直接使用次数+1，如果需要看广告观看广告，或者购买vip去除广告
        int tiShiStatus = getTiShiStatusBean().getTiShiStatus();
        // Status 0 is a free use with an animation. Status 1 is used at once for VIP and otherwise
        // shows an ad or VIP offer. Status 2 means the per-level limit is reached.
        switch (tiShiStatus) {
            case 0://直接使用
                AnimationUtil.cutDownAnimation(this, mRelativeRoot, mImageTishi);
                actionTishi(0);
                break;
            case 1:
                //显示广告
                if (SharedPreferencesUtil.getInstance(this).getIsVip()) {
                    AnimationUtil.cutDownAnimation(this, mRelativeRoot, mImageTishi);
                    actionTishi(0);
                    return;
                }
                // Ad kind from the rules: "jl" plays a reward ad, "qp" a full-screen ad, and any
                // other value an interstitial.
                String adtype = mTiShiRuleBean.getAdtype();//jl/qp/cp,默认cp
                // The clock stops while the offer and ad are on screen. Success, failure and
                // cancel all restart it.
                cancleAddGameTime();
                AdPlayUtil.AdPlayStatus adPlayStatus = new AdPlayUtil.AdPlayStatus() {
                    @Override
                    public void playSuccess(AdSuccessBean codeIDBean) {
                        // A use paid for with an ad is booked as type 1, which raises the ad
                        // totals rather than the free ones.
                        startAddGameTime();
                        actionTishi(1);
                        if (codeIDBean != null) {
                            String codeid = codeIDBean.getCodeid();
                            String type = codeIDBean.getType();
                            int clickCnt = codeIDBean.getClickCnt();
                            GameActionUpLoadUtil.submitAdAction(DuiJiaoXianShuDuLevelActivity.this, "ts_djx", type, codeid, clickCnt);
                        }
                    }

                    @Override
                    public void playFailed(AdErrorBean codeIDBean) {
                        startAddGameTime();
                        isTishiing = false;
                        if (codeIDBean != null) {
                            if (codeIDBean.getErrorCode() == -1) {
                                ToastUtils.showShortToast(DuiJiaoXianShuDuLevelActivity.this, "");
                            } else {
                                ToastUtils.showShortToast(DuiJiaoXianShuDuLevelActivity.this, "广告加载失败,无法获得提示道具");
                            }
                        }
                    }

                    @Override
                    public void playShow(AdShowBean codeIDBean) {
                    }
                };
                FloatShowUtil.showNotiliQbbj_tishi(this, 1, mFrameFloat, new IOnBtnClick() {
                    @Override
                    public void onClick(Object... views) {
                        int clickType = (int) views[0];
                        if (clickType == 0) {
                            if ("jl".equals(adtype)) {
                                //激励广告
                                AdPlayUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).playJlAd(DuiJiaoXianShuDuLevelActivity.this, adPlayStatus);
                            } else if ("qp".equals(adtype)) {
                                //全屏广告
                                AdPlayUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).playQpAd(DuiJiaoXianShuDuLevelActivity.this, adPlayStatus);
                            } else if ("cp".equals(adtype)) {
                                //插屏广告
                                AdPlayUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).playCpAd(DuiJiaoXianShuDuLevelActivity.this, adPlayStatus);
                            } else {
                                //插屏广告
                                AdPlayUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).playCpAd(DuiJiaoXianShuDuLevelActivity.this, adPlayStatus);
                            }

                        } else if (1 == clickType) {//购买vip
                            isTishiing = false;
                            // After payment, onActivityResult clicks the hint button again, and
                            // that click then runs with VIP.
                            mViewClickAfterCzVip = mLinearTiShi;
                            mRunnableAfterCzVip = null;
                            ClickBean czVip = new ClickBean();
                            czVip.setMethod("czVip");
                            ClickUtil.click(DuiJiaoXianShuDuLevelActivity.this, czVip);
                        } else {//取消
                            isTishiing = false;
                            startAddGameTime();
                        }
                    }
                });
                break;
            case 2:
                //本关提示次数已用完
                ToastUtils.showShortToast(this, "本关提示次数已使用完！");
                isTishiing = false;
                break;
        }
    }

    /**
     * Applies a hint to the selected cell and books it. It raises the level counters (the free
     * counter only for type 0), enters the answer through fillNum, and updates the stored totals:
     * the free or ad total goes up by 1, and today's count goes up by 1 or resets to 1 on a new
     * day.
     */
    private void actionTishi(int type) {
        if (mTiShiRuleBean == null) return;
        //使用提示道具
        mIntUseTipsCnt++;//使用次数+1
        //保存提示使用次数
        SharedPreferencesUtil.getInstance(this).setResumeLevelTishiCnt(mStringMode, mBooleanIsDk, mStringLevel, mIntUseTipsCnt);
        // The use count is saved before filling, so a resumed level keeps this hint use.
        if (type == 0) {
            //免费使用
            mIntUseTipsFreeCnt++;
        }
        //填入格子提示
        fillNum(mSelectedGrid.getmIntAnswerNum());
        //根据使用类型区分，保存到本地
        String tiShiData = SharedPreferencesUtil.getInstance(this).getTiShiData(mTiShiRuleBean.getLocal_storage_key());
        LocalTiShiBean localTiShiBean = null;
        if (!TextUtils.isEmpty(tiShiData)) {
            localTiShiBean = mGson.fromJson(tiShiData, LocalTiShiBean.class);
        } else {
            localTiShiBean = new LocalTiShiBean();
            localTiShiBean.setTips_ad_total(0);
            localTiShiBean.setTips_ad_date(0);
            localTiShiBean.setTips_free_total(0);
            localTiShiBean.setTips_free_date(0);
            localTiShiBean.setTips_day_time(System.currentTimeMillis());
        }
        if (type == 0) {
            //免费使用
            localTiShiBean.setTips_free_total(localTiShiBean.getTips_free_total() + 1);
        } else {
            //广告型使用
            localTiShiBean.setTips_ad_total(localTiShiBean.getTips_ad_total() + 1);
        }
        long currentTimeMillis = System.currentTimeMillis();
        // The day stamp moves to now after the comparison. For example, if the stamp is from
        // yesterday with a free day count of 3, the count becomes 1 and the stamp becomes now.
        boolean sameData = CalendarUtil.isSameData(currentTimeMillis, localTiShiBean.getTips_day_time());
        localTiShiBean.setTips_day_time(currentTimeMillis);
        if (sameData) {
            if (type == 0) {
                localTiShiBean.setTips_free_date(localTiShiBean.getTips_free_date() + 1);
            } else {
                localTiShiBean.setTips_ad_date(localTiShiBean.getTips_ad_date() + 1);
            }
        } else {
            if (type == 0) {
                //免费使用
                localTiShiBean.setTips_free_date(1);
            } else {
                //广告型使用
                localTiShiBean.setTips_ad_date(1);
            }
        }
        // The updated totals are saved, the button redrawn and the guard cleared, so the next hint
        // sees the new limits.
        SharedPreferencesUtil.getInstance(this).setTiShiData(mTiShiRuleBean.getLocal_storage_key(), mGson.toJson(localTiShiBean));
        setTiShiStatusUI();
        isTishiing = false;
    }

    @Override
    public void finish() {
        super.finish();
        // Drops any pending tick, so the clock stops once the activity is finishing.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void startAddGameTime() {
        // Removes any pending tick before posting the next one a second later, so repeated calls
        // cannot make the clock run faster.
        if (mHandler == null) return;
        mHandler.removeMessages(1);
        mHandler.sendEmptyMessageDelayed(1, 1000);
    }

    private void cancleAddGameTime() {
        if (mHandler == null) return;
        mHandler.removeMessages(1);
    }

    /**
     * Pause: stops the clock and shows a dialog with the time and mistakes. Choice 0 resumes.
     * Choice 1 closes this screen and the level-select screen, if AppManager still holds it.
     */
    private void onPauseClick() {
        if (!mBooleanGameCanStartClick) return;
        //暂停游戏计时，显示暂停窗口，点击继续游戏，则继续游戏计时，点击返回，则返回难度界面
        cancleAddGameTime();
        DialogUtil.getInstance().showPauseLevelDialog(this, mStringLevel, mStringMode, mStringGameType, mTextSpentTime.getText().toString(), mIntCurrentErrorCnts, mIntMaxErrorCnts, new IOnBtnClick() {
            @Override
            public void onClick(Object... views) {
                int clickType = (int) views[0];
                if (clickType == 0) {
                    //继续游戏
                    startAddGameTime();
                } else if (clickType == 1) {
                    //返回难度界面
                    finish();
                    Activity activity = AppManager.getInstance().getActivity(SelectLevelActivity.class);
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }
        });
    }

    //当前填入数字时出现错误,如果返回true则表示当前游戏已失败
    public boolean onFillError() {
        // Called when an entry is wrong. It animates the mistake counter, counts the mistake for
        // the attempt and the level, saves the status, and at the limit ends the game and returns
        // true. For example, with a limit of 3 the third wrong entry returns true.
        AnimationUtil.cutDownAnimation(this, mRelativeRoot, mLinearErrorCntsContainer);
        //当前错误次数+
        mIntCurrentErrorCnts++;
        //本关累计错误次数+1
        mIntLevelTotalErrorCnts = mIntLevelTotalErrorCnts + 1;
        //更新错误次数
        mTextErrorCnt.setText(mIntCurrentErrorCnts + "");
        LevelStatusData levelStatusData = new LevelStatusData();
        levelStatusData.setErrorTimes(mIntCurrentErrorCnts);
        levelStatusData.setMaxErrorTimes(mIntMaxErrorCnts);
        levelStatusData.setSpendTime(mLongGameTime);
        String statusData = mGson.toJson(levelStatusData);
        SharedPreferencesUtil.getInstance(this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, statusData);
        // Reaching the limit, not exceeding it, ends the game, so the limit is the number of
        // mistakes allowed.
        if (mIntCurrentErrorCnts >= mIntMaxErrorCnts) {
            //显示失败界面dialog
            onGameEnd();
            return true;
        }
        return false;
    }

    //游戏结束
    private void onGameEnd() {
        // Failure: stops the clock and shows the failure dialog. For types other than "mrtz" the
        // loss is also posted to the server with no callback.
        cancleAddGameTime();
        DialogUtil.getInstance().showFailedLevelDialog(this, mStringLevel, mStringMode, mStringGameType, mTextSpentTime.getText().toString(), mIntMaxErrorCnts, new IOnBtnClick() {
            @Override
            public void onClick(Object... views) {
                // Choice 0 revives, 1 restarts, 2 goes back to the level list, and 3 buys VIP with
                // an action to run after payment.
                int clickType = (int) views[0];
                switch (clickType) {
                    case 0:
                        //广告续关
                        Dialog dialog = null;
                        // The dialog may pass itself as the second argument, so the revive can
                        // dismiss it.
                        if (views.length > 1) {
                            Object o = views[1];
                            if (o != null && o instanceof Dialog) {
                                dialog = (Dialog) o;
                            }
                        }
                        // The ad kind for the revive comes from the level bean and follows the
                        // same rules as for hints.
                        String adtype = "";
                        if (mJingDianShuDuLevelBean != null) {
                            adtype = mJingDianShuDuLevelBean.getAdtype();
                        }
                        Dialog finalDialog = dialog;
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                if (finalDialog != null && finalDialog.isShowing()) {
                                    finalDialog.dismiss();
                                }
                                DialogUtil.getInstance().release();
                                //继续游戏
                                mBooleanGameCanStartClick = true;
                                // A revive allows one more mistake; for example 3 of 3 becomes 3
                                // of 4, so the next wrong entry ends the game again.
                                mIntMaxErrorCnts = mIntMaxErrorCnts + 1;
                                mTextMaxErrorCnt.setText("/" + mIntMaxErrorCnts);
                                startAddGameTime();
                                //本地保存状态数据
                                //当前错误次数，最大错误次数，当前时间
                                LevelStatusData levelStatusData = new LevelStatusData();
                                levelStatusData.setErrorTimes(mIntCurrentErrorCnts);
                                levelStatusData.setMaxErrorTimes(mIntMaxErrorCnts);
                                levelStatusData.setSpendTime(mLongGameTime);
                                String statusData = mGson.toJson(levelStatusData);
                                SharedPreferencesUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, statusData);
                            }
                        };
                        // VIP users revive without an ad. Others revive only when the ad succeeds,
                        // and a failure shows a toast and leaves the dialog open.
                        if (SharedPreferencesUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).getIsVip()) {
                            //vip直接续关
                            runnable.run();
                        } else {
                            AdPlayUtil.AdPlayStatus adPlayStatus = new AdPlayUtil.AdPlayStatus() {
                                @Override
                                public void playSuccess(AdSuccessBean codeIDBean) {
                                    runnable.run();
                                    if (codeIDBean != null) {
                                        String codeid = codeIDBean.getCodeid();
                                        String type = codeIDBean.getType();
                                        int clickCnt = codeIDBean.getClickCnt();
                                        GameActionUpLoadUtil.submitAdAction(DuiJiaoXianShuDuLevelActivity.this, "revive_djx", type, codeid, clickCnt);
                                    }
                                }

                                @Override
                                public void playFailed(AdErrorBean codeIDBean) {
                                    if (codeIDBean != null) {
                                        if (codeIDBean.getErrorCode() == -1) {
                                            ToastUtils.showShortToast(DuiJiaoXianShuDuLevelActivity.this, "");
                                        } else {
                                            ToastUtils.showShortToast(DuiJiaoXianShuDuLevelActivity.this, "广告加载失败,无法继续挑战，请选择重新开始！");
                                        }
                                    }
                                }

                                @Override
                                public void playShow(AdShowBean codeIDBean) {
                                }
                            };
                            if ("jl".equals(adtype)) {
                                //激励广告
                                AdPlayUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).playJlAd(DuiJiaoXianShuDuLevelActivity.this, adPlayStatus);
                            } else if ("qp".equals(adtype)) {
                                //全屏广告
                                AdPlayUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).playQpAd(DuiJiaoXianShuDuLevelActivity.this, adPlayStatus);
                            } else if ("cp".equals(adtype)) {
                                //插屏广告
                                AdPlayUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).playCpAd(DuiJiaoXianShuDuLevelActivity.this, adPlayStatus);
                            } else {
                                //插屏广告
                                AdPlayUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).playCpAd(DuiJiaoXianShuDuLevelActivity.this, adPlayStatus);
                            }
                        }
                        break;
                    case 1:
                        //重新开始，错误次数0，清空数据
                        mIntExtraErrorCnt = 0;
                        mIntExtraTiShiCnt = 0;
                        clearLevel();
                        SharedPreferencesUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, "");
                        SharedPreferencesUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).setResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel, "");
                        //重新进入该关卡
                        setLevelData(mJingDianShuDuLevelBean);
                        getTiShiData();
                        setQbbjStatusUI();
                        break;
                    case 2:
                        //返回列表更换难度
                        SharedPreferencesUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, "");
                        // Going back to the list also discards this level's saved progress.
                        SharedPreferencesUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).setResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel, "");
                        finish();
                        Activity activity = AppManager.getInstance().getActivity(SelectLevelActivity.class);
                        if (activity != null) {
                            activity.finish();
                        }

                        break;
                    case 3:
                        //购买vip继续游戏
                        if (views.length > 1) {
                            // The dialog can pass a Runnable to run once the purchase succeeds.
                            Object viewClick = views[1];
                            if (viewClick != null) {
                                if (viewClick instanceof Runnable) {
                                    mRunnableAfterCzVip = (Runnable) viewClick;
                                }
                            }
                        }
                        mViewClickAfterCzVip = null;
                        ClickBean czVip = new ClickBean();
                        czVip.setMethod("czVip");
                        ClickUtil.click(DuiJiaoXianShuDuLevelActivity.this, czVip);
                        break;
                }

            }
        });
        //游戏结束，调用后台接口更新用户数据
        if (!"mrtz".equals(mStringGameType)) {
            // Loss report for non-"mrtz" types; a null callback means the response is ignored.
            HashMap<String, String> stringStringHashMap = new HashMap<>();
            stringStringHashMap.put("action", "updateUserLevelLose");
            stringStringHashMap.put("mtype", mStringMode);
            stringStringHashMap.put("level", mStringLevel);
            HttpUtil.getInstance().postFormRequest(this, "https://app.example//shudu/game/shudu.ashx", stringStringHashMap, "", null);
        }

    }

    public void passLevel() {
        // Called when the level is solved: stops the clock, erases this level's saved progress and
        // shows the pass dialog.
        cancleAddGameTime();
        SharedPreferencesUtil.getInstance(this).setResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel, "");
        SharedPreferencesUtil.getInstance(this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, "");
        DialogUtil.getInstance().showPassLevelDialog(this, mStringLevel, mIntMaxLevel, mStringMode, mStringGameType,
                mIntCurrentErrorCnts, mIntMaxErrorCnts, mIntLevelTotalErrorCnts, mTextSpentTime.getText().toString(),
                mStringMode, mLongGameTime, new IOnBtnClick() {
                    @Override
                    public void onClick(Object... objects) {
                        // Choice 0 goes to the next level, 1 leaves, 2 plays a reward ad for a
                        // bonus and then goes to the next level, 3 and 5 buy VIP, and 4 plays a
                        // reward ad that runs a supplied action.
                        switch ((int) objects[0]) {
                            case 0:
                                mIntExtraErrorCnt = 0;
                                mIntExtraTiShiCnt = 0;
                                // The dialog passes a level string. The next level loads only if
                                // the current level is not above it. For example, current 7 with
                                // passed 7 loads level 8, while current 9 with passed 7 does
                                // nothing.
                                String passLevel = (String) objects[1];
                                int tempLevel = Integer.parseInt(passLevel);
                                int myLevel = Integer.parseInt(mStringLevel);
                                if (myLevel > tempLevel) {
                                    return;
                                } else {
                                    int newLevel = myLevel + 1;
                                    mStringLevel = newLevel + "";
                                    initData();
                                }
                                break;
                            case 1:
                                finish();
                                Activity levelSelectActivity = AppManager.getInstance().getActivity(SelectLevelActivity.class);
                                if (levelSelectActivity != null) {
                                    levelSelectActivity.finish();
                                }
                                break;
                            case 2:
                                String adtype;
                                if (mJingDianShuDuLevelBean != null) {
                                    adtype = mJingDianShuDuLevelBean.getAdtype();
                                } else {
                                    adtype = "";
                                }
                                Runnable runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        String passLevel = (String) objects[1];
                                        int tempLevel = Integer.parseInt(passLevel);
                                        int myLevel = Integer.parseInt(mStringLevel);
                                        if (myLevel > tempLevel) {
                                            return;
                                        } else {
                                            int newLevel = myLevel + 1;
                                            mStringLevel = newLevel + "";
                                            initData();
                                        }
                                    }
                                };
                                // The dialog also passes the reward kind and itself, so the dialog
                                // can be dismissed once the ad succeeds.
                                int cstype = (int) objects[2];
                                Dialog dialog = (Dialog) objects[3];
                                AdPlayUtil.AdPlayStatus playStatus = new AdPlayUtil.AdPlayStatus() {
                                    @Override
                                    public void playSuccess(AdSuccessBean adSuccessBean) {
                                        if (dialog != null && dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                        DialogUtil.getInstance().release();
                                        // cstype 1 grants two extra mistakes, anything else two
                                        // extra hints. setLevelData and getTiShiStatusBean add
                                        // these bonuses to the server limits.
                                        if (cstype == 1) {
                                            mIntExtraErrorCnt = 2;
                                            mIntExtraTiShiCnt = 0;
                                        } else {
                                            mIntExtraErrorCnt = 0;
                                            mIntExtraTiShiCnt = 2;
                                        }
                                        runnable.run();
                                        if (adSuccessBean != null) {
                                            String codeId = adSuccessBean.getCodeid();
                                            String type = adSuccessBean.getType();
                                            int parseCodeId = adSuccessBean.getClickCnt();
                                            GameActionUpLoadUtil.submitAdAction(DuiJiaoXianShuDuLevelActivity.this, "getmore_djx", type, codeId, parseCodeId);
                                        }
                                    }

                                    @Override
                                    public void playFailed(AdErrorBean adErrorBean) {
                                        if (adErrorBean != null) {
                                            if (adErrorBean.getErrorCode() == -1) {
                                                ToastUtils.showShortToast(DuiJiaoXianShuDuLevelActivity.this, "");
                                            } else {
                                                ToastUtils.showShortToast(DuiJiaoXianShuDuLevelActivity.this, "广告加载失败,无法获取！");
                                            }
                                        }
                                    }

                                    @Override
                                    public void playShow(AdShowBean adShowBean) {

                                    }
                                };
                                if ("jl".equals(adtype)) {
                                    AdPlayUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).playJlAd(DuiJiaoXianShuDuLevelActivity.this, playStatus);
                                } else if ("qp".equals(adtype)) {
                                    AdPlayUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).playQpAd(DuiJiaoXianShuDuLevelActivity.this, playStatus);
                                } else if ("cp".equals(adtype)) {
                                    AdPlayUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).playCpAd(DuiJiaoXianShuDuLevelActivity.this, playStatus);
                                } else {
                                    AdPlayUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).playCpAd(DuiJiaoXianShuDuLevelActivity.this, playStatus);
                                }
                                break;
                            case 3:
                            case 5:
                                // The action is kept for onActivityResult, because the purchase
                                // result arrives later.
                                if (objects.length > 1 && objects[1] != null && objects[1] instanceof Runnable) {
                                    mRunnableAfterCzVip = (Runnable) objects[1]; //将vip开通需要执行的逻辑,存储在成员变量中,因为是异步回调
                                }
                                mViewClickAfterCzVip = null; //没有被点击的view
                                ClickBean clickBean = new ClickBean();
                                clickBean.setMethod("czVip");
                                ClickUtil.click(DuiJiaoXianShuDuLevelActivity.this, clickBean);
                                break;
                            case 4:
                                // The supplied action runs only when the reward ad succeeds, and
                                // the result is reported under a scene that includes the mode.
                                AdPlayUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).playJlAd(DuiJiaoXianShuDuLevelActivity.this, new AdPlayUtil.AdPlayStatus() {
                                    @Override
                                    public void playSuccess(AdSuccessBean adSuccessBean) {
                                        if (objects.length > 1) {
                                            if (objects[1] != null && objects[1] instanceof Runnable) {
                                                Runnable runnable = (Runnable) objects[1];
                                                runnable.run();
                                            }
                                        }
                                        if (adSuccessBean != null) {
                                            String codeId = adSuccessBean.getCodeid();
                                            String type = adSuccessBean.getType();
                                            int parseCodeId = adSuccessBean.getClickCnt();
                                            GameActionUpLoadUtil.submitAdAction(DuiJiaoXianShuDuLevelActivity.this, "getmoretl_" + mStringMode, type, codeId, parseCodeId);
                                        }
                                    }

                                    @Override
                                    public void playFailed(AdErrorBean adErrorBean) {
                                        if (adErrorBean != null) {
                                            if (adErrorBean.getErrorCode() == -1) {
                                                ToastUtils.showShortToast(DuiJiaoXianShuDuLevelActivity.this, "");
                                            } else {
                                                ToastUtils.showShortToast(DuiJiaoXianShuDuLevelActivity.this, "广告加载失败,无法获取！");
                                            }
                                        }
                                    }

                                    @Override
                                    public void playShow(AdShowBean adShowBean) {

                                    }
                                });
                                break;
                        }
                    }
                });
    }

    /**
     * 填写滑板数字
     *
     * @param newNum
     */
    private void fillNum(int newNum) {
        // Enters a digit in the selected cell through the cell's fillNum. Entering the digit
        // already there is ignored. The gate is closed before handing off and nothing in this
        // method reopens it; the cell can do so through setmBooleanGameCanStartClick.
        if (mSelectedGrid == null) {
            ToastUtils.showShortToast(this, "请选择一个空格");
            return;
        }
        int status = mSelectedGrid.getmIntGridStatus();
        // Cells in these statuses cannot take entries, and the gate stays open for them.
        if (status == DuiJiaoXianShuDuGrid.GRID_STATUS_FILLED_OK || status == DuiJiaoXianShuDuGrid.GRID_STATUS_FILLED_RIGHT || status == DuiJiaoXianShuDuGrid.GRID_STATUS_DEFAULT_FILLED) { //这些状态的格子不允许填写
            return;
        }
        String oldNum = mSelectedGrid.getmStringFilledNum();
        String num = newNum + "";
        if (num.equals(oldNum)) {
            return;
        }
        if (!mBooleanGameCanStartClick) { //如果这时点击过了,就不让再次点击
            return;
        } else {
            mBooleanGameCanStartClick = false;
        }
        mSelectedGrid.fillNum(newNum);
    }

    /**
     * 填写备忘录
     *
     * @param num
     */
    private void fillBiJi(int num) {
        // Passes note digit num to the selected cell's fillBiJi. It is ignored while the note pad
        // is closed and follows the same status and gate rules as fillNum.
        if (!mBooleanBiJiOpenSwitch) {
            return;
        }
        if (mSelectedGrid == null) {
            ToastUtils.showShortToast(this, "请选择一个空格");
            return;
        }
        int status = mSelectedGrid.getmIntGridStatus();
        if (status == DuiJiaoXianShuDuGrid.GRID_STATUS_FILLED_OK || status == DuiJiaoXianShuDuGrid.GRID_STATUS_FILLED_RIGHT || status == DuiJiaoXianShuDuGrid.GRID_STATUS_DEFAULT_FILLED) { //这些状态的格子不允许填写
            return;
        }
        if (!mBooleanGameCanStartClick) { //如果这时点击过了,就不让再次点击
            return;
        } else {
            mBooleanGameCanStartClick = false;
        }
        mSelectedGrid.fillBiJi(num);
    }

    /**
     * The level is solved when no cell is in the error, selected or cleared status. Null cells are
     * skipped, and a null list counts as unsolved.
     */
    public boolean checkPassLevel() {
        if (mListGrid == null) {
            return false;
        }
        for (DuiJiaoXianShuDuGrid grid : mListGrid) {
            if (grid == null) {
                continue;
            }
            int mIntGridStatus = grid.getmIntGridStatus();
            // 只要还有状态为2、4、5的格子就未通关
            if (mIntGridStatus == DuiJiaoXianShuDuGrid.GRID_STATUS_FILLED_ERROR || mIntGridStatus == DuiJiaoXianShuDuGrid.GRID_STATUS_FILLED_SELECTED || mIntGridStatus == DuiJiaoXianShuDuGrid.GRID_STATUS_FILLED_CLEAR) {
                return false;
            }
        }
        return true;
    }

    /**
     * 禁止点击数字
     */
    public void forbiddenFillNum() {
        // Greys all nine digit buttons and their counts and makes their tap areas, edge strips
        // included, unclickable. The note buttons are not touched, and resumeFillNum reverses
        // this.
        int colorForbiddenClickableNum = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
        int colorForbiddenClickableRemainNum = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
        int playModel = SharedPreferencesUtil.getInstance(this).getSkinType();
        switch (playModel) {
            case 0:
                colorForbiddenClickableNum = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                colorForbiddenClickableRemainNum = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                break;
            case 1:
                colorForbiddenClickableNum = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                colorForbiddenClickableRemainNum = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                break;
            case 2:
                colorForbiddenClickableNum = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                colorForbiddenClickableRemainNum = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                break;
        }
        mTextFillBtnOne.setTextColor(colorForbiddenClickableNum);
        mTextFillBtnTwo.setTextColor(colorForbiddenClickableNum);
        mTextFillBtnThree.setTextColor(colorForbiddenClickableNum);
        mTextFillBtnFour.setTextColor(colorForbiddenClickableNum);
        mTextFillBtnFive.setTextColor(colorForbiddenClickableNum);
        mTextFillBtnSix.setTextColor(colorForbiddenClickableNum);
        mTextFillBtnSeven.setTextColor(colorForbiddenClickableNum);
        mTextFillBtnEight.setTextColor(colorForbiddenClickableNum);
        mTextFillBtnNine.setTextColor(colorForbiddenClickableNum);
        mTextFillBtnOneRemain.setTextColor(colorForbiddenClickableRemainNum);
        mTextFillBtnTwoRemain.setTextColor(colorForbiddenClickableRemainNum);
        mTextFillBtnThreeRemain.setTextColor(colorForbiddenClickableRemainNum);
        mTextFillBtnFourRemain.setTextColor(colorForbiddenClickableRemainNum);
        mTextFillBtnFiveRemain.setTextColor(colorForbiddenClickableRemainNum);
        mTextFillBtnSixRemain.setTextColor(colorForbiddenClickableRemainNum);
        mTextFillBtnSevenRemain.setTextColor(colorForbiddenClickableRemainNum);
        mTextFillBtnEightRemain.setTextColor(colorForbiddenClickableRemainNum);
        mTextFillBtnNineRemain.setTextColor(colorForbiddenClickableRemainNum);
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
     * 恢复可点击数字,开启剩余数字提示时,没有剩余个数的数字保持禁止
     */
    public void resumeFillNum() {
        // Re-enables each digit whose count text is a positive number, or every digit when the
        // remaining-count notice is off. Empty count text counts as none left.
        int colorClickableNum = getResources().getColor(R.color.color_game_fillnum_resume_light);
        int colorClickableRemainNum = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
        int colorForbiddenClickableNum = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
        int colorForbiddenClickableRemainNum = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
        int playModel = SharedPreferencesUtil.getInstance(this).getSkinType();
        switch (playModel) {
            case 0:
                colorClickableNum = getResources().getColor(R.color.color_game_fillnum_resume_light);
                colorClickableRemainNum = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
                colorForbiddenClickableNum = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                colorForbiddenClickableRemainNum = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                break;
            case 1:
                colorClickableNum = getResources().getColor(R.color.color_game_fillnum_resume_eye);
                colorClickableRemainNum = getResources().getColor(R.color.color_game_fillnumremain_resume_eye);
                colorForbiddenClickableNum = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                colorForbiddenClickableRemainNum = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                break;
            case 2:
                colorClickableNum = getResources().getColor(R.color.color_game_fillnum_resume_night);
                colorClickableRemainNum = getResources().getColor(R.color.color_game_fillnumremain_resume_night);
                colorForbiddenClickableNum = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                colorForbiddenClickableRemainNum = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                break;
        }
        // Digit 1 also drives the left edge strip, and digit 9 the right one.
        if ((!TextUtils.isEmpty(mTextFillBtnOneRemain.getText().toString()) && Integer.parseInt(mTextFillBtnOneRemain.getText().toString()) > 0) || !mBooleanLeftNumNoticeSwitch) {
            mTextFillBtnOne.setTextColor(colorClickableNum);
            mTextFillBtnOneRemain.setTextColor(colorClickableRemainNum);
            mViewClickFillNumLeft.setClickable(true);
            mViewClickFillNumOne.setClickable(true);
        } else {
            mTextFillBtnOne.setTextColor(colorForbiddenClickableNum);
            mTextFillBtnOneRemain.setTextColor(colorForbiddenClickableRemainNum);
            mViewClickFillNumLeft.setClickable(false);
            mViewClickFillNumOne.setClickable(false);
        }
        if ((!TextUtils.isEmpty(mTextFillBtnTwoRemain.getText().toString()) && Integer.parseInt(mTextFillBtnTwoRemain.getText().toString()) > 0) || !mBooleanLeftNumNoticeSwitch) {
            mTextFillBtnTwo.setTextColor(colorClickableNum);
            mTextFillBtnTwoRemain.setTextColor(colorClickableRemainNum);
            mViewClickFillNumTwo.setClickable(true);
        } else {
            mTextFillBtnTwo.setTextColor(colorForbiddenClickableNum);
            mTextFillBtnTwoRemain.setTextColor(colorForbiddenClickableRemainNum);
            mViewClickFillNumTwo.setClickable(false);
        }
        if ((!TextUtils.isEmpty(mTextFillBtnThreeRemain.getText().toString()) && Integer.parseInt(mTextFillBtnThreeRemain.getText().toString()) > 0) || !mBooleanLeftNumNoticeSwitch) {
            mTextFillBtnThree.setTextColor(colorClickableNum);
            mTextFillBtnThreeRemain.setTextColor(colorClickableRemainNum);
            mViewClickFillNumThree.setClickable(true);
        } else {
            mTextFillBtnThree.setTextColor(colorForbiddenClickableNum);
            mTextFillBtnThreeRemain.setTextColor(colorForbiddenClickableRemainNum);
            mViewClickFillNumThree.setClickable(false);
        }
        if ((!TextUtils.isEmpty(mTextFillBtnFourRemain.getText().toString()) && Integer.parseInt(mTextFillBtnFourRemain.getText().toString()) > 0) || !mBooleanLeftNumNoticeSwitch) {
            mTextFillBtnFour.setTextColor(colorClickableNum);
            mTextFillBtnFourRemain.setTextColor(colorClickableRemainNum);
            mViewClickFillNumFour.setClickable(true);
        } else {
            mTextFillBtnFour.setTextColor(colorForbiddenClickableNum);
            mTextFillBtnFourRemain.setTextColor(colorForbiddenClickableRemainNum);
            mViewClickFillNumFour.setClickable(false);
        }
        if ((!TextUtils.isEmpty(mTextFillBtnFiveRemain.getText().toString()) && Integer.parseInt(mTextFillBtnFiveRemain.getText().toString()) > 0) || !mBooleanLeftNumNoticeSwitch) {
            mTextFillBtnFive.setTextColor(colorClickableNum);
            mTextFillBtnFiveRemain.setTextColor(colorClickableRemainNum);
            mViewClickFillNumFive.setClickable(true);
        } else {
            mTextFillBtnFive.setTextColor(colorForbiddenClickableNum);
            mTextFillBtnFiveRemain.setTextColor(colorForbiddenClickableRemainNum);
            mViewClickFillNumFive.setClickable(false);
        }
        if ((!TextUtils.isEmpty(mTextFillBtnSixRemain.getText().toString()) && Integer.parseInt(mTextFillBtnSixRemain.getText().toString()) > 0) || !mBooleanLeftNumNoticeSwitch) {
            mTextFillBtnSix.setTextColor(colorClickableNum);
            mTextFillBtnSixRemain.setTextColor(colorClickableRemainNum);
            mViewClickFillNumSix.setClickable(true);
        } else {
            mTextFillBtnSix.setTextColor(colorForbiddenClickableNum);
            mTextFillBtnSixRemain.setTextColor(colorForbiddenClickableRemainNum);
            mViewClickFillNumSix.setClickable(false);
        }
        if ((!TextUtils.isEmpty(mTextFillBtnSevenRemain.getText().toString()) && Integer.parseInt(mTextFillBtnSevenRemain.getText().toString()) > 0) || !mBooleanLeftNumNoticeSwitch) {
            mTextFillBtnSeven.setTextColor(colorClickableNum);
            mTextFillBtnSevenRemain.setTextColor(colorClickableRemainNum);
            mViewClickFillNumSeven.setClickable(true);
        } else {
            mTextFillBtnSeven.setTextColor(colorForbiddenClickableNum);
            mTextFillBtnSevenRemain.setTextColor(colorForbiddenClickableRemainNum);
            mViewClickFillNumSeven.setClickable(false);
        }
        if ((!TextUtils.isEmpty(mTextFillBtnEightRemain.getText().toString()) && Integer.parseInt(mTextFillBtnEightRemain.getText().toString()) > 0) || !mBooleanLeftNumNoticeSwitch) {
            mTextFillBtnEight.setTextColor(colorClickableNum);
            mTextFillBtnEightRemain.setTextColor(colorClickableRemainNum);
            mViewClickFillNumEight.setClickable(true);
        } else {
            mTextFillBtnEight.setTextColor(colorForbiddenClickableNum);
            mTextFillBtnEightRemain.setTextColor(colorForbiddenClickableRemainNum);
            mViewClickFillNumEight.setClickable(false);
        }
        if ((!TextUtils.isEmpty(mTextFillBtnNineRemain.getText().toString()) && Integer.parseInt(mTextFillBtnNineRemain.getText().toString()) > 0) || !mBooleanLeftNumNoticeSwitch) {
            mTextFillBtnNine.setTextColor(colorClickableNum);
            mTextFillBtnNineRemain.setTextColor(colorClickableRemainNum);
            mViewClickFillNumNine.setClickable(true);
            mViewClickFillNumRight.setClickable(true);
        } else {
            mTextFillBtnNine.setTextColor(colorForbiddenClickableNum);
            mTextFillBtnNineRemain.setTextColor(colorForbiddenClickableRemainNum);
            mViewClickFillNumNine.setClickable(false);
            mViewClickFillNumRight.setClickable(false);
        }
    }

    /** 笔记数字布局状态显示 **/
    public void checkShowBiJiBtnStatus() {
        // Updates the note pad for the selected cell. It does nothing when the pad is closed or no
        // cell is selected.
        if (!mBooleanBiJiOpenSwitch || mSelectedGrid == null) {
            return;
        }

        /** 按皮肤取笔记数字的颜色 **/
        int textStatusColor = getResources().getColor(R.color.color_game_fillbiji_forbidden_light);
        int canUseBiJiTextColor = getResources().getColor(R.color.color_game_fillbiji_resume_light);
        int skin_type = SharedPreferencesUtil.getInstance(this).getSkinType();
        switch (skin_type) {
            case 0:
                textStatusColor = getResources().getColor(R.color.color_game_fillbiji_forbidden_light);
                canUseBiJiTextColor=getResources().getColor(R.color.color_game_fillbiji_resume_light);
                break;
            case 1:
                textStatusColor = getResources().getColor(R.color.color_game_fillbiji_forbidden_eye);
                canUseBiJiTextColor=getResources().getColor(R.color.color_game_fillbiji_resume_eye);
                break;
            case 2:
                textStatusColor = getResources().getColor(R.color.color_game_fillbiji_forbidden_night);
                canUseBiJiTextColor=getResources().getColor(R.color.color_game_fillbiji_resume_night);
                break;
        }
        // Cells in these statuses take no notes, so all nine note buttons are greyed and disabled.
        switch (mSelectedGrid.getmIntGridStatus()) {
            case DuiJiaoXianShuDuGrid.GRID_STATUS_DEFAULT_FILLED:
            case DuiJiaoXianShuDuGrid.GRID_STATUS_FILLED_RIGHT:
            case DuiJiaoXianShuDuGrid.GRID_STATUS_FILLED_OK:
                // 这些状态下笔记数字全部不可用
                mTextBiJiBtnOne.setTextColor(textStatusColor);
                mTextBiJiBtnTwo.setTextColor(textStatusColor);
                mTextBiJiBtnThree.setTextColor(textStatusColor);
                mTextBiJiBtnFour.setTextColor(textStatusColor);
                mTextBiJiBtnFive.setTextColor(textStatusColor);
                mTextBiJiBtnSix.setTextColor(textStatusColor);
                mTextBiJiBtnSeven.setTextColor(textStatusColor);
                mTextBiJiBtnEight.setTextColor(textStatusColor);
                mTextBiJiBtnNine.setTextColor(textStatusColor);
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
                return;
            default:
                //有剩余个数的数字才可以使用笔记
                if (!TextUtils.isEmpty(mTextFillBtnOneRemain.getText().toString()) && Integer.parseInt(mTextFillBtnOneRemain.getText().toString()) > 0) {
                    // Each note digit is first enabled by its remaining count; for digits three to
                    // nine a disabled remaining-count notice also enables it.
                    mTextBiJiBtnOne.setTextColor(canUseBiJiTextColor);
                    mViewClickFillNumBiJiLeft.setClickable(true);
                    mViewClickFillNumBiJiOne.setClickable(true);
                } else {
                    mTextBiJiBtnOne.setTextColor(textStatusColor);
                    mViewClickFillNumBiJiLeft.setClickable(false);
                    mViewClickFillNumBiJiOne.setClickable(false);
                }
                if (!TextUtils.isEmpty(mTextFillBtnTwoRemain.getText().toString()) && Integer.parseInt(mTextFillBtnTwoRemain.getText().toString()) > 0) {
                    mTextBiJiBtnTwo.setTextColor(canUseBiJiTextColor);
                    mViewClickFillNumBiJiTwo.setClickable(true);
                } else {
                    mTextBiJiBtnTwo.setTextColor(textStatusColor);
                    mViewClickFillNumBiJiTwo.setClickable(false);
                }
                if ((!TextUtils.isEmpty(mTextFillBtnThreeRemain.getText().toString()) && Integer.parseInt(mTextFillBtnThreeRemain.getText().toString()) > 0) || !mBooleanLeftNumNoticeSwitch) {
                    mTextBiJiBtnThree.setTextColor(canUseBiJiTextColor);
                    mViewClickFillNumBiJiThree.setClickable(true);
                } else {
                    mTextBiJiBtnThree.setTextColor(textStatusColor);
                    mViewClickFillNumBiJiThree.setClickable(false);
                }

                if ((!TextUtils.isEmpty(mTextFillBtnFourRemain.getText().toString()) && Integer.parseInt(mTextFillBtnFourRemain.getText().toString()) > 0) || !mBooleanLeftNumNoticeSwitch) {
                    mTextBiJiBtnFour.setTextColor(canUseBiJiTextColor);
                    mViewClickFillNumBiJiFour.setClickable(true);
                } else {
                    mTextBiJiBtnFour.setTextColor(textStatusColor);
                    mViewClickFillNumBiJiFour.setClickable(false);
                }
                if ((!TextUtils.isEmpty(mTextFillBtnFiveRemain.getText().toString()) && Integer.parseInt(mTextFillBtnFiveRemain.getText().toString()) > 0) || !mBooleanLeftNumNoticeSwitch) {
                    mTextBiJiBtnFive.setTextColor(canUseBiJiTextColor);
                    mViewClickFillNumBiJiFive.setClickable(true);
                } else {
                    mTextBiJiBtnFive.setTextColor(textStatusColor);
                    mViewClickFillNumBiJiFive.setClickable(false);
                }
                if ((!TextUtils.isEmpty(mTextFillBtnSixRemain.getText().toString()) && Integer.parseInt(mTextFillBtnSixRemain.getText().toString()) > 0) || !mBooleanLeftNumNoticeSwitch) {
                    mTextBiJiBtnSix.setTextColor(canUseBiJiTextColor);
                    mViewClickFillNumBiJiSix.setClickable(true);
                } else {
                    mTextBiJiBtnSix.setTextColor(textStatusColor);
                    mViewClickFillNumBiJiSix.setClickable(false);
                }
                if ((!TextUtils.isEmpty(mTextFillBtnSevenRemain.getText().toString()) && Integer.parseInt(mTextFillBtnSevenRemain.getText().toString()) > 0) || !mBooleanLeftNumNoticeSwitch) {
                    mTextBiJiBtnSeven.setTextColor(canUseBiJiTextColor);
                    mViewClickFillNumBiJiSeven.setClickable(true);
                } else {
                    mTextBiJiBtnSeven.setTextColor(textStatusColor);
                    mViewClickFillNumBiJiSeven.setClickable(false);
                }
                if ((!TextUtils.isEmpty(mTextFillBtnEightRemain.getText().toString()) && Integer.parseInt(mTextFillBtnEightRemain.getText().toString()) > 0) || !mBooleanLeftNumNoticeSwitch) {
                    mTextBiJiBtnEight.setTextColor(canUseBiJiTextColor);
                    mViewClickFillNumBiJiEight.setClickable(true);
                } else {
                    mTextBiJiBtnEight.setTextColor(textStatusColor);
                    mViewClickFillNumBiJiEight.setClickable(false);
                }
                if ((!TextUtils.isEmpty(mTextFillBtnNineRemain.getText().toString()) && Integer.parseInt(mTextFillBtnNineRemain.getText().toString()) > 0) || !mBooleanLeftNumNoticeSwitch) {
                    mTextBiJiBtnNine.setTextColor(canUseBiJiTextColor);
                    mViewClickFillNumBiJiNine.setClickable(true);
                    mViewClickFillNumBiJiRight.setClickable(true);
                } else {
                    mTextBiJiBtnNine.setTextColor(textStatusColor);
                    mViewClickFillNumBiJiNine.setClickable(false);
                    mViewClickFillNumBiJiRight.setClickable(false);
                }


                //然后有笔记数字的要设置实际需要可以点击的地方
                List<TextView> temp = mSelectedGrid.getmListTextBiJi();
                // A digit already noted in the selected cell is enabled again even with none left,
                // so that note's button stays usable. The note texts are parsed as integers.
                for (int i = 0; i < temp.size(); i++) {
                    TextView view = temp.get(i);
                    String text = view.getText().toString();
                    if (view.getVisibility() != TextView.VISIBLE) {
                        continue;
                    }
                    int num = Integer.parseInt(text);
                    switch (num) {
                        case 1:
                            mTextBiJiBtnOne.setTextColor(canUseBiJiTextColor);
                            mViewClickFillNumBiJiLeft.setClickable(true);
                            mViewClickFillNumBiJiOne.setClickable(true);
                            break;
                        case 2:
                            mTextBiJiBtnTwo.setTextColor(canUseBiJiTextColor);
                            mViewClickFillNumBiJiTwo.setClickable(true);
                            break;
                        case 3:
                            mTextBiJiBtnThree.setTextColor(canUseBiJiTextColor);
                            mViewClickFillNumBiJiThree.setClickable(true);
                            break;
                        case 4:
                            mTextBiJiBtnFour.setTextColor(canUseBiJiTextColor);
                            mViewClickFillNumBiJiFour.setClickable(true);
                            break;
                        case 5:
                            mTextBiJiBtnFive.setTextColor(canUseBiJiTextColor);
                            mViewClickFillNumBiJiFive.setClickable(true);
                            break;
                        case 6:
                            mTextBiJiBtnSix.setTextColor(canUseBiJiTextColor);
                            mViewClickFillNumBiJiSix.setClickable(true);
                            break;
                        case 7:
                            mTextBiJiBtnSeven.setTextColor(canUseBiJiTextColor);
                            mViewClickFillNumBiJiSeven.setClickable(true);
                            break;
                        case 8:
                            mTextBiJiBtnEight.setTextColor(canUseBiJiTextColor);
                            mViewClickFillNumBiJiEight.setClickable(true);
                            break;
                        case 9:
                            mTextBiJiBtnNine.setTextColor(canUseBiJiTextColor);
                            mViewClickFillNumBiJiNine.setClickable(true);
                            mViewClickFillNumBiJiRight.setClickable(true);
                            break;
                    }
                }
                break;
        }
    }

    /** 填写数字布局状态显示  boolean是不是要减1**/
    public void checkShowFillNumBtnStatus(int fillNum, boolean booleanReduceOne) {
        // Moves one digit's remaining count by one. Reducing from 1 or less sets "0" and disables
        // the button; otherwise the count drops by one and the button is enabled. Increasing
        // always enables it. For example, reducing "3" gives "2" and reducing "1" gives "0".
        // Digits outside 1 to 9 are ignored.
        if (!(fillNum > 0 && fillNum <= 9)) {
            return;
        }
        TextView mTextFillBtn = null;
        TextView mTextFillBtnRemain = null;
        View mViewClickFillNumBtn = null;
        View mViewClickFillNumBtnLeft = null;
        switch (fillNum) {
            case 1:
                mTextFillBtn = mTextFillBtnOne;
                mTextFillBtnRemain = mTextFillBtnOneRemain;
                mViewClickFillNumBtnLeft = mViewClickFillNumLeft;
                mViewClickFillNumBtn = mViewClickFillNumOne;
                break;
            case 2:
                mTextFillBtn = mTextFillBtnTwo;
                mTextFillBtnRemain = mTextFillBtnTwoRemain;
                mViewClickFillNumBtn = mViewClickFillNumTwo;
                break;
            case 3:
                mTextFillBtn = mTextFillBtnThree;
                mTextFillBtnRemain = mTextFillBtnThreeRemain;
                mViewClickFillNumBtn = mViewClickFillNumThree;
                break;
            case 4:
                mTextFillBtn = mTextFillBtnFour;
                mTextFillBtnRemain = mTextFillBtnFourRemain;
                mViewClickFillNumBtn = mViewClickFillNumFour;
                break;
            case 5:
                mTextFillBtn = mTextFillBtnFive;
                mTextFillBtnRemain = mTextFillBtnFiveRemain;
                mViewClickFillNumBtn = mViewClickFillNumFive;
                break;
            case 6:
                mTextFillBtn = mTextFillBtnSix;
                mTextFillBtnRemain = mTextFillBtnSixRemain;
                mViewClickFillNumBtn = mViewClickFillNumSix;
                break;
            case 7:
                mTextFillBtn = mTextFillBtnSeven;
                mTextFillBtnRemain = mTextFillBtnSevenRemain;
                mViewClickFillNumBtn = mViewClickFillNumSeven;
                break;
            case 8:
                mTextFillBtn = mTextFillBtnEight;
                mTextFillBtnRemain = mTextFillBtnEightRemain;
                mViewClickFillNumBtn = mViewClickFillNumEight;
                break;
            case 9:
                mTextFillBtn = mTextFillBtnNine;
                mTextFillBtnRemain = mTextFillBtnNineRemain;
                mViewClickFillNumBtn = mViewClickFillNumNine;
                break;
        }
        // Only digit 1 has an edge strip mapped here; for the others the strip view stays null and
        // is skipped.
        if (mTextFillBtn == null || mTextFillBtnRemain == null) {
            return;
        }
        int canUseTextColor = getResources().getColor(R.color.color_game_fillnum_resume_light);
        int canUseTextRemainColor = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
        int noneUseTextColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
        int noneUseTextRemainColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
        int skin_type = SharedPreferencesUtil.getInstance(this).getSkinType();
        switch (skin_type) {
            case 0:
                canUseTextColor = getResources().getColor(R.color.color_game_fillnum_resume_light);
                canUseTextRemainColor = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
                noneUseTextColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                noneUseTextRemainColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                break;
            case 1:
                canUseTextColor = getResources().getColor(R.color.color_game_fillnum_resume_eye);
                canUseTextRemainColor = getResources().getColor(R.color.color_game_fillnumremain_resume_eye);
                noneUseTextColor = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                noneUseTextRemainColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                break;
            case 2:
                canUseTextColor = getResources().getColor(R.color.color_game_fillnum_resume_night);
                canUseTextRemainColor = getResources().getColor(R.color.color_game_fillnumremain_resume_night);
                noneUseTextColor = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                noneUseTextRemainColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                break;
        }
        // The count text is parsed as an integer, so the badge must hold a number when this is
        // called.
        int text = Integer.parseInt(mTextFillBtnRemain.getText().toString()); //当前填写数字的剩余个数
        if (booleanReduceOne) {
            // 表明是减少1
            if (text <= 1) {
                // With one or fewer left, reducing clamps the count to 0 instead of going
                // negative.
                mTextFillBtn.setTextColor(noneUseTextColor);
                mTextFillBtnRemain.setTextColor(noneUseTextRemainColor);
                mTextFillBtnRemain.setText("0");
                if (mViewClickFillNumBtnLeft != null) {
                    mViewClickFillNumBtnLeft.setClickable(false);
                }
                if (mViewClickFillNumBtn != null) {
                    mViewClickFillNumBtn.setClickable(false);
                }
            } else {
                mTextFillBtn.setTextColor(canUseTextColor);
                mTextFillBtnRemain.setTextColor(canUseTextRemainColor);
                mTextFillBtnRemain.setText((text - 1) + "");
                if (mViewClickFillNumBtnLeft != null) {
                    mViewClickFillNumBtnLeft.setClickable(true);
                }
                if (mViewClickFillNumBtn != null) {
                    mViewClickFillNumBtn.setClickable(true);
                }
            }
        } else {
            // 表明是增加1
            mTextFillBtn.setTextColor(canUseTextColor);
            // Increasing happens when a cell gives its digit back, for example when the all-notes
            // action wipes an entry.
            mTextFillBtnRemain.setTextColor(canUseTextRemainColor);
            mTextFillBtnRemain.setText((text + 1) + "");
            if (mViewClickFillNumBtnLeft != null) {
                mViewClickFillNumBtnLeft.setClickable(true);
            }
            if (mViewClickFillNumBtn != null) {
                mViewClickFillNumBtn.setClickable(true);
            }
        }
        // With the notice off the count is hidden and the button stays usable whatever the count
        // is.
        if (!mBooleanLeftNumNoticeSwitch) {
            /** 未开启剩余数字提示时隐藏剩余个数，按钮保持可用 **/
            mTextFillBtn.setTextColor(canUseTextColor);
            mTextFillBtnRemain.setVisibility(View.INVISIBLE);
            if (mViewClickFillNumBtnLeft != null) {
                mViewClickFillNumBtnLeft.setClickable(true);
            }
            if (mViewClickFillNumBtn != null) {
                mViewClickFillNumBtn.setClickable(true);
            }
        }
    }

    // 设置左边填充数字的按钮提示状态
    private void setLeftNumNoticeStatus(boolean booleanIsNoticeNum) {

        // Shows or hides the nine counts; 4 is View.INVISIBLE. With the notice off, every digit is
        // enabled. With it on, a digit whose count text is exactly "0" is greyed and disabled, and
        // the others are enabled.
        int showStatus = android.view.View.VISIBLE;
        if (!booleanIsNoticeNum) {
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

        // With the notice off, the counts are hidden and no digit is blocked.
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
            // Digit 1 controls both its own tap area and the left edge strip.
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

    public void clearErrorCheXiaoAction() {
        // Collapses the undo stack to one entry: the latest snapshot, or the old bottom entry if
        // there is no snapshot. For example, [S0, S1, S2] with snapshot Q becomes [Q]. An empty
        // stack stays empty.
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

    public void addCanCheXiaoAction() {
        // Pushes the latest snapshot unless it is empty or equal to the top entry, so repeated
        // calls without a change add nothing. calculateQiPanData has to run first.
        if (!TextUtils.isEmpty(mStringQiPanData)) {
            if (mListCanCheXiaoString.size() > 0 && mStringQiPanData.equals(mListCanCheXiaoString.get(mListCanCheXiaoString.size() - 1))) {
                return;
            } else {
                mListCanCheXiaoString.add(mStringQiPanData);
            }
        }
    }

    public String calculateQiPanData() {
        // Builds the 81-cell snapshot in mListGrid order and saves it both as mStringQiPanData and
        // as resume data, so every call also persists progress. An empty or null cell list returns
        // "" and changes nothing.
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
            // The selected cell is flagged, so undo and resume can select it again.
            if (mSelectedGrid == grid) {
                gridData.setSelected(true);
            }
            // Default-filled cells store their answer as text, entered cells store their digit,
            // and empty cells store their visible notes (if any).
            if (gridStatus == DuiJiaoXianShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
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
                        tempBiJiShowList.add(Integer.parseInt(textView.getText().toString()));
                    }
                }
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
        // Switches to skin 0, 1 or 2; the current skin is a no-op. The choice is saved and the
        // buttons, header, board and notes are redrawn.
        if (level == SharedPreferencesUtil.getInstance(this).getSkinType()) {
            return;
        }
        // The new skin is saved first, because the two button redraws below read the skin type
        // from SharedPreferences.
        SharedPreferencesUtil.getInstance(this).setSkinType(level);
        // 刷新提示按钮状态
        setTiShiStatusUI();
        // 刷新全部笔记按钮状态
        setQbbjStatusUI();

        // Defaults match the light skin. Each case overrides what it needs, and the shared views
        // are painted after the switch.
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
                // -1 is MATCH_PARENT. The night skin insets the diagonal by one bold line, as in
                // initView.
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
                LayoutParamsUtil.setFrameLayoutParams(mViewDuiJiaoXian, -1, -1, new int[]{mIntBoldLine, mIntBoldLine, mIntBoldLine, mIntBoldLine});

                mTextLevelNum.setTextColor(getResources().getColor(R.color.color_game_title_night));
                break;
        }

        // Header, board frame and clock views are painted from the values chosen above.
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
            // The note pad keeps its open or closed state and only swaps its icon; when open, its
            // digits are rechecked.
            mFrameLayoutBiJiBtns.setVisibility(android.view.View.VISIBLE);
            mImageBiJi.setImageResource(bigridOnIcon);
            checkShowBiJiBtnStatus();
        } else {
            mFrameLayoutBiJiBtns.setVisibility(4);
            mImageBiJi.setImageResource(bigridOffIcon);
        }

        // Reapplying each cell's own status repaints it in the new skin, and visible notes get the
        // new plain colour.
        for (DuiJiaoXianShuDuGrid grid : mListGrid) {
            grid.setGridStatus(grid.getmIntGridStatus());
            List<TextView> listBiJi = grid.getmListTextBiJi();
            if (listBiJi != null) {
                for (TextView textView : listBiJi) {
                    if (textView.getVisibility() == android.view.View.VISIBLE) {
                        textView.setTextColor(biJiTextColor);
                        textView.setBackgroundColor(Color.parseColor("#00000000"));
                    }
                }
            }
        }
        // The selected cell's click is replayed with the gate raised, then the gate is lowered
        // again; the skin popup listener reopens it after this method returns.
        if (mSelectedGrid != null) {
            mBooleanGameCanStartClick = true;
            mSelectedGrid.getMyClickCallBack().oneClick();
            mBooleanGameCanStartClick = false;
        }
    }

    /**
     * Returns from the purchase screen. When requestCode is 1, resultCode is RESULT_OK and
     * paysuccess is true, the pending view is clicked again (now with VIP) and the pending action
     * is run, each only once.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent carries no payment result, so nothing is replayed.
        if (null == data) {
            return;
        }
        if (1 == requestCode && RESULT_OK == resultCode) {
            boolean paysuccess = data.getBooleanExtra("paysuccess", false);
            if (paysuccess) {
                // The replayed click goes through onPageViewClick, so it is subject to the same
                // gate and anti-shake checks as a real tap.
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
