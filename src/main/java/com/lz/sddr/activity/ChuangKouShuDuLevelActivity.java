/*
 * Runs one level of a 9×9 number-placement game built from 81 ChuangKouShuDuGrid cells. onCreate
 * reads the mode, level and type extras, initView builds and sizes the board and wires every
 * button to one click listener, and initData either uses a passed-in JingDianShuDuLevelBean (type
 * "mrtz") or posts a queryLevelConfig request before setLevelData loads the puzzle. A runnable at
 * the end of setLevelData restores saved progress, saves the first snapshot and starts the clock.
 * mBooleanGameCanStartClick is the shared gate that most actions check, and lower while they run.
 * A one-second Handler tick and calculateQiPanData keep status JSON and board JSON in
 * SharedPreferences under the mode, mBooleanIsDk and level keys, while the skin type (0, 1 or 2)
 * picks every color and icon.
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
import com.lz.sddr.view.chuangkoushudu.ChuangKouShuDuGrid;
import java.io.Serializable;
import java.util.List;
import name.quanke.app.libs.emptylayout.EmptyLayout;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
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
import java.lang.reflect.Type;
import android.app.Activity;
import android.app.Dialog;
import com.lz.sddr.bean.ClickBean;
import com.lz.sddr.interfac.IOnBtnClick;
import com.lz.sddr.utils.AnimationUtil;
import com.lz.sddr.utils.AppManager;
import com.lz.sddr.utils.ClickUtil;
import com.lz.sddr.utils.ToastUtils;
import com.lz.sddr.bean.LocalTiShiBean;
import com.lz.sddr.bean.QBBJStatusBean;
import com.lz.sddr.bean.TiShiStatusBean;
import com.lz.sddr.utils.CalendarUtil;
import com.lz.sddr.utils.TiLiUtil;
import com.lz.sddr.utils.AudioManager;
import com.lz.sddr.utils.FloatShowUtil;
import android.content.Intent;

/**
 * Fields not declared here, such as mGson and mAntiShake, are used unqualified and so come from
 * BaseActivity. Everything runs on the main thread: the Handler is bound to the main looper, and
 * the ad, dialog and HTTP callbacks update views directly.
 */
public class ChuangKouShuDuLevelActivity extends BaseActivity {
    /**
     * Message code for the once-a-second clock tick. startAddGameTime and cancleAddGameTime pass
     * the literal 1 instead of this constant, so the two values must stay equal or the tick can
     * never be cancelled.
     */
    private static final int ADD_TIME = 1;
    /**
     * mStringMode, mBooleanIsDk and mStringLevel together form the key under which resume board,
     * resume status and hint counts are stored. mStringLevel is parsed as an int in passLevel, so
     * it must hold digits. mStringQiPanData is the newest board snapshot written by
     * calculateQiPanData.
     */
    private String mStringMode,
            mStringGameType,
            mStringLevel,
            mStringQiPanData;
    /**
     * mBooleanIsDk is true only for type "mrtz". mBooleanGameCanStartClick starts false and is
     * raised by the restore runnable in setLevelData. mBooleanBiJiOpenSwitch starts false, so the
     * BiJi button row is hidden until onBiJiSwitchClick flips it. mBooleanSkinIsFree comes from
     * skin_is_free == 1 and controls whether skins 1 and 2 need VIP.
     */
    private boolean mBooleanIsDk,
            mBooleanGameCanStartClick,
            mBooleanBiJiOpenSwitch,
            mBooleanSkinIsFree,
            isBiJiSwitching;
    /**
     * mIntMaxErrorCnts starts as the level's max wrong times plus mIntExtraErrorCnt; a revive or a
     * larger restored value can raise it. mIntLevelTotalErrorCnts is reset only in initData, so it
     * keeps counting across a restart from the failure dialog and is passed to the pass dialog.
     * mIntGridSize is the side of one cell in pixels.
     */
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
    /**
     * Elapsed seconds for this level. It is raised by one on each ADD_TIME tick, formatted for
     * mTextSpentTime, and saved in LevelStatusData so a resumed level continues counting from its
     * saved value.
     */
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
    /**
     * Stays null until the getTishiConfig request succeeds. While it is null, getTiShiStatusBean
     * reports status 2 and actionTishi returns without doing anything, so hints stay unavailable
     * if that request fails.
     */
    private TiShiRuleBean mTiShiRuleBean;
    /**
     * The first four switches copy game settings from SharedPreferencesUtil. They are read again
     * on every onResume and in setLevelData, so changes made while this screen was covered take
     * effect on return. mBooleanIsResumeFromScanAdQbbj is set when the qbbj ad starts showing and
     * is cleared by the next onResume.
     */
    private boolean mBooleanAutoUpdateNumSwitch,
            mBooleanLeftNumNoticeSwitch,
            mBooleanSimilarNumNoticeSwitch,
            mBooleanDoubleClickFillSwitch,
            mBooleanIsResumeFromScanAdQbbj;
    /**
     * Level config either passed in the intent for "mrtz" or parsed from the queryLevelConfig
     * response. calculateQiPanData does nothing while this is null, and the restart branch of
     * onGameEnd reloads from it.
     */
    private JingDianShuDuLevelBean mJingDianShuDuLevelBean;
    private RelativeLayout mRelativeRoot;
    private EmptyLayout mEmptyLayout;
    /**
     * Work to run after a successful VIP purchase returns through onActivityResult. It is set from
     * a Runnable handed back by a dialog, and cleared before a purchase started from the skin
     * popup or the hint and qbbj panels.
     */
    private Runnable mRunnableAfterCzVip;
    /**
     * mViewClickAfterCzVip is a button whose click is replayed with performClick after a VIP
     * purchase succeeds, so the user goes straight back into the hint or qbbj action that asked
     * for VIP. The mViewClickFillNum views are the transparent touch areas over the number and
     * BiJi buttons; their clickable flag is what enables or disables each button.
     */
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
    /**
     * Changed only through setmSelectedGrid from outside this class, and set to null by
     * clearLevel. calculateQiPanData compares each cell to it by identity to mark the selected
     * cell in the snapshot, so the selection survives undo and resume.
     */
    private ChuangKouShuDuGrid mSelectedGrid;//选中的格子
    /**
     * Undo history of board snapshots in JSON form, oldest first. The last entry is always the
     * board as it stands now, so onCheXiaoClick restores the second-to-last entry and then drops
     * the last one.
     */
    private List<String> mListCanCheXiaoString;
    /**
     * 9 × 9 = 81 matches the cell count built in initView and the size that onCheXiaoClick
     * requires of mListGrid.
     */
    public static final int mIntGridNum = 9 * 9;
    public static final int mIntGongType = 9;
    /**
     * Thick lines use dp2px(3) and thin lines a fixed 1 px. With 4 thick lines and 6 thin lines
     * across the board, these values feed the cell size calculation in initView.
     */
    private int mIntBoldLine, mIntSmallLine;
    private SelectSkinPop mSelectSkinPop;
    /**
     * Cells in row-major order, so row i and column j sit at index i * 9 + j, which is how
     * setLevelData maps the server rows onto cells.
     */
    private List<ChuangKouShuDuGrid> mListGrid;
    /**
     * These three flags stop a second undo, hint or erase from starting while the first is still
     * running. clearLevel resets all three.
     */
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

    /**
     * Public accessors that let other objects read and change the shared action gate and the
     * settings switches. fillNum and fillBiJi lower the gate and do not raise it again themselves.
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

    /**
     * Status record saved as JSON next to the board snapshot: errors so far, the current error
     * limit and elapsed seconds. Gson writes it on each clock tick, on each error and on revive,
     * and reads it back when a saved game is resumed.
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
     * initView must run before initData, because clearLevel (called first by initData) walks
     * mListGrid, clears mListCanCheXiaoString and disables click views that initView creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cgsd);

        mStringMode = getIntent().getStringExtra("mode");
        mStringLevel = getIntent().getStringExtra("level");
        mStringGameType = getIntent().getStringExtra("type");
        mIntMaxLevel = getIntent().getIntExtra("maxLevel", 0);


        // The bean is optional. When it is missing, a non-"mrtz" level is loaded from the server
        // by initData, and a "mrtz" level leaves the board cleared.
        Serializable serializable = getIntent().getSerializableExtra("jingDianShuDuLevelBean");
        if (serializable != null) {
            mJingDianShuDuLevelBean = (JingDianShuDuLevelBean) serializable;
        }


        // For "mrtz" the level string is replaced by the bean's level, so the resume keys and the
        // hint counter key follow the challenge's own level number instead of the intent extra.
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
     * Bound to the main looper, so each tick runs on the UI thread and can touch views directly.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // ADD_TIME is the only message this Handler handles; any other code falls through and
            // does nothing.
            switch (msg.what) {
                case ADD_TIME:
                    // Advance the game clock and save the level status so it can be resumed
                    mLongGameTime++;
                    String time = Time2StringUtil.second2TimeSecond(mLongGameTime);
                    if (mTextSpentTime != null && !TextUtils.isEmpty(time)) {
                        mTextSpentTime.setText(time);
                    }
                    // The next tick is scheduled before saving, so the clock keeps running once
                    // per second until cancleAddGameTime removes the pending message. The saved
                    // time is therefore never more than about one second behind.
                    startAddGameTime();

                    // A fresh status object is written on every tick with the current error counts
                    // and time. This keeps resume data current even if the activity is destroyed
                    // without any further save.
                    LevelStatusData levelStatus = new LevelStatusData();
                    levelStatus.setErrorTimes(mIntCurrentErrorCnts);
                    levelStatus.setMaxErrorTimes(mIntMaxErrorCnts);
                    levelStatus.setSpendTime(mLongGameTime);

                    String json = mGson.toJson(levelStatus);
                    // The status key uses the same mode, mBooleanIsDk and level triple as the
                    // board snapshot, so the two are restored together by the runnable in
                    // setLevelData.
                    SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, json);
                    break;
            }
        }
    };
    /**
     * Every button registered in initView shares this listener. It hands the view to
     * onPageViewClick, which also drops clicks that mAntiShake.check rejects.
     */
    private CustClickListener mClickListener = new CustClickListener() {

        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };

    /**
     * Settings are read again on each resume, so changes made on the settings screen opened from
     * iv_setting apply as soon as the player returns.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // setLeftNumNoticeStatus both shows or hides the remaining-count labels and resets
        // number-button colors and clickability, so it must run after the counts are in place.
        mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingLeftNumNoticeSwitch();
        setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);

        mBooleanSimilarNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingSimilarNumNoticeSwitch();
        // Skipped before the game is ready, and once right after the qbbj ad has shown. That case
        // is skipped because the qbbj runnable redraws the board itself.
        if (mBooleanGameCanStartClick && !mBooleanIsResumeFromScanAdQbbj) {
            if (!mBooleanSimilarNumNoticeSwitch) {
                // The default color is the light one, so an unknown skin type keeps the light BiJi
                // text color.
                int skinTye = SharedPreferencesUtil.getInstance(this).getSkinType();
                int textColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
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
                // With the similar-number notice turned off, every cell drops its remembered
                // highlights. Each similar cell is redrawn by setting its current status again,
                // the BiJi text goes back to normal color, weight and a transparent background,
                // and the lists are emptied.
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
                        // Indexes both lists with the same k, so the background list must be at
                        // least as long as the text list.
                        for (int k = 0; k < listBiJiTextViews.size(); k++) {
                            TextView biJiTextView = listBiJiTextViews.get(k);
                            View biJiBgView = listBiJiBgViews.get(k);
                            if (biJiTextView != null && biJiBgView != null) {
                                biJiTextView.setTextColor(textColor);
                                biJiTextView.getPaint().setFakeBoldText(false);
                                biJiBgView.setBackgroundColor(Color.parseColor("#00000000"));
                            }
                        }
                        listBiJiTextViews.clear();
                        listBiJiBgViews.clear();
                    }

                }
            } else {
                // With the notice turned on, the selected cell's single-click callback runs again
                // so its highlights are redrawn under the current settings.
                if (mSelectedGrid != null) {
                    mSelectedGrid.getMyClickCallBack().oneClick();
                }
            }
        }

        // Cleared on every resume, so the qbbj skip above applies to exactly one return from the
        // ad.
        mBooleanIsResumeFromScanAdQbbj = false;

        mBooleanDoubleClickFillSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingDoubleClickFillSwitch();
        mBooleanAutoUpdateNumSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingAutoUpdateNumSwitch();

        // The clock restarts only when the game is ready, no DialogUtil dialog is showing, and
        // mFrameFloat is hidden and empty. This keeps time stopped behind pause and failure
        // dialogs and behind the hint or qbbj panels.
        if (mBooleanGameCanStartClick) {
            if (DialogUtil.getInstance().getMyDialog() == null || !DialogUtil.getInstance().getMyDialog().isShowing()) {
                if (mFrameFloat != null && mFrameFloat.getVisibility() != View.VISIBLE && mFrameFloat.getChildCount() <= 0) {
                    startAddGameTime();
                }
            }
        }

    }

    /**
     * Stops the tick while the screen is not in the foreground; the last saved status keeps the
     * time reached so far.
     */
    @Override
    protected void onPause() {
        super.onPause();
        cancleAddGameTime();
    }

    /**
     * Builds the static screen: status bar, board size, the 81 cells, button references and
     * listeners, layout fixes and skin colors. It reads only the skin type and intent-derived
     * fields, so it does not depend on level data.
     */
    private void initView(){

        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        // The font color is first set for a light background, then the switch repeats that for
        // skins 0 and 1 and switches to light text for skin 2. Other values keep the first
        // setting.
        StatusBarUtils.setStatusBarFontColor(this, true);
        switch (skinType) {
            case 0:
                StatusBarUtils.setStatusBarFontColor(this, true);
                break;
            case 1:
                StatusBarUtils.setStatusBarFontColor(this, true);
                break;
            case 2:
                StatusBarUtils.setStatusBarFontColor(this, false);
                break;
            default:
                break;
        }


        mFrameFloat = findViewById(R.id.fl_float);
        mIntScreenWidth = ScreenUtils.getScreenWidth(this);
        mIntBoldLine = ScreenUtils.dp2px(this,3);
        mIntSmallLine = 1;
        mFrameGameBg =findViewById(R.id.fl_game_bg);
        // Fits nine cells, two 9 dp side paddings, four thick lines and six thin lines into the
        // screen width. Example: width 1080 with dp2px(9) = 27 and a thick line of 9 gives (1080 −
        // 54 − 36 − 6) / 9 = 984 / 9 = 109 px after integer division.
        mIntGridSize = (mIntScreenWidth-ScreenUtils.dp2px(this,9)*2 - mIntBoldLine * 4 - mIntSmallLine * 6) /9 ;
        // The board is rebuilt from the rounded cell size, so it can be a few pixels narrower than
        // the space available. With the numbers above it is 109 × 9 + 36 + 6 = 1023 px.
        mIntGameBgSize = mIntGridSize * 9 + mIntBoldLine * 4 + mIntSmallLine* 6;
        // The leftover width is split evenly into left and right margins to center the board.
        // Example: (1080 − 1023) / 2 = 28 px, and the odd pixel is dropped.
        int margin = (mIntScreenWidth - mIntGameBgSize)/2;
        mEmptyLayout = findViewById(R.id.emptyLayout);
        mEmptyLayout.setEmptyViewRes(R.layout.network_error_page);
        // The cast assumes fl_game_bg sits directly in a LinearLayout. The board is made square at
        // the size computed above.
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams)mFrameGameBg.getLayoutParams();
        linearLayoutParams.leftMargin = margin;
        linearLayoutParams.rightMargin = margin;
        linearLayoutParams.width = mIntGameBgSize;
        linearLayoutParams.height = mIntGameBgSize;
        mFrameGameBg.setLayoutParams(linearLayoutParams);

        mListCanCheXiaoString = new ArrayList<>();

        mImageBack = findViewById(R.id.iv_back);
        mImageBack.setOnClickListener(mClickListener);

        mImageSetting = findViewById(R.id.iv_setting);
        mImageSetting.setOnClickListener(mClickListener);

        mImageSelectSkin = findViewById(R.id.iv_skin);
        mImageSelectSkin.setOnClickListener(mClickListener);

        mTextLevelNum = findViewById(R.id.tv_level_num);

        mTextGameMode = findViewById(R.id.tv_mode);
        // Only the modes "pt1" to "pt4" get a label; any other mode leaves the text as the layout
        // defines it.
        if ("pt1".equals(mStringMode)) {
            mTextGameMode.setText("简单");
        }else if ("pt2".equals(mStringMode)){
            mTextGameMode.setText("普通");
        }else if ("pt3".equals(mStringMode)){
            mTextGameMode.setText("困难");
        }else if ("pt4".equals(mStringMode)){
            mTextGameMode.setText("地狱");
        }

        mTextErrorText = findViewById(R.id.tv_error_text);
        mTextErrorCnt = findViewById(R.id.tv_error_cnt);
        mTextMaxErrorCnt = findViewById(R.id.tv_error_max_cnt);
        mLinearErrorCntsContainer = findViewById(R.id.ll_error_cnts_container);
        // Hidden until setLevelData has set the error limit, so no count appears before a level is
        // loaded.
        mLinearErrorCntsContainer.setVisibility(View.INVISIBLE);

        mTextSpentTime = findViewById(R.id.tv_spent_time);
        mImageTimeIcon = findViewById(R.id.iv_time_icon);

        mRelativeRoot = findViewById(R.id.rl_root);


        LinearLayout llContainer = findViewById(R.id.ll_grid_container);
        mListGrid = new ArrayList<>();
        // Creates exactly 81 cells. Each receives the row container, the sizes and its own index
        // x, so list position and cell position agree.
        for (int x = 0; x < 81; x++) {
            ChuangKouShuDuGrid grid = new ChuangKouShuDuGrid(this);
            mListGrid.add(grid);
            grid.setGridParams(llContainer,mIntGridSize,mIntBoldLine,mIntSmallLine,x);
        }

        mImagePause = findViewById(R.id.iv_pause);
        mImagePause.setOnClickListener(mClickListener);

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

        mViewClickFillNumOne = findViewById(R.id.view_click_fill_num_one);
        mViewClickFillNumTwo = findViewById(R.id.view_click_fill_num_two);
        mViewClickFillNumThree = findViewById(R.id.view_click_fill_num_three);
        mViewClickFillNumFour = findViewById(R.id.view_click_fill_num_four);
        mViewClickFillNumFive = findViewById(R.id.view_click_fill_num_five);
        mViewClickFillNumSix = findViewById(R.id.view_click_fill_num_six);
        mViewClickFillNumSeven = findViewById(R.id.view_click_fill_num_seven);
        mViewClickFillNumEight = findViewById(R.id.view_click_fill_num_eight);
        mViewClickFillNumNine = findViewById(R.id.view_click_fill_num_nine);

        mViewClickFillNumBiJiOne = findViewById(R.id.view_click_fill_num_biji_one);
        mViewClickFillNumBiJiTwo = findViewById(R.id.view_click_fill_num_biji_two);
        mViewClickFillNumBiJiThree = findViewById(R.id.view_click_fill_num_biji_three);
        mViewClickFillNumBiJiFour = findViewById(R.id.view_click_fill_num_biji_four);
        mViewClickFillNumBiJiFive = findViewById(R.id.view_click_fill_num_biji_five);
        mViewClickFillNumBiJiSix = findViewById(R.id.view_click_fill_num_biji_six);
        mViewClickFillNumBiJiSeven = findViewById(R.id.view_click_fill_num_biji_seven);
        mViewClickFillNumBiJiEight = findViewById(R.id.view_click_fill_num_biji_eight);
        mViewClickFillNumBiJiNine = findViewById(R.id.view_click_fill_num_biji_nine);

        mTextBiJiBtnOne = findViewById(R.id.tv_fill_num_one_biji);
        mTextBiJiBtnTwo = findViewById(R.id.tv_fill_num_two_biji);
        mTextBiJiBtnThree = findViewById(R.id.tv_fill_num_three_biji);
        mTextBiJiBtnFour = findViewById(R.id.tv_fill_num_four_biji);
        mTextBiJiBtnFive = findViewById(R.id.tv_fill_num_five_biji);
        mTextBiJiBtnSix = findViewById(R.id.tv_fill_num_six_biji);
        mTextBiJiBtnSeven = findViewById(R.id.tv_fill_num_seven_biji);
        mTextBiJiBtnEight = findViewById(R.id.tv_fill_num_eight_biji);
        mTextBiJiBtnNine = findViewById(R.id.tv_fill_num_nine_biji);

        View viewFillNumLeftArea = findViewById(R.id.view_fill_num_left_area);
        LinearLayout llFillClickContent = findViewById(R.id.ll_fill_num_click_content);
        LinearLayout llBijiClickContent = findViewById(R.id.ll_biji_click_content);
        // Text sizes use dp units, so they follow screen density and not the user's font scale,
        // which keeps the digits inside their fixed-size buttons.
        mTextFillBtnOne.setTextSize(TypedValue.COMPLEX_UNIT_DIP,37);
        mTextFillBtnTwo.setTextSize(TypedValue.COMPLEX_UNIT_DIP,37);
        mTextFillBtnThree.setTextSize(TypedValue.COMPLEX_UNIT_DIP,37);
        mTextFillBtnFour.setTextSize(TypedValue.COMPLEX_UNIT_DIP,37);
        mTextFillBtnFive.setTextSize(TypedValue.COMPLEX_UNIT_DIP,37);
        mTextFillBtnSix.setTextSize(TypedValue.COMPLEX_UNIT_DIP,37);
        mTextFillBtnSeven.setTextSize(TypedValue.COMPLEX_UNIT_DIP,37);
        mTextFillBtnEight.setTextSize(TypedValue.COMPLEX_UNIT_DIP,37);
        mTextFillBtnNine.setTextSize(TypedValue.COMPLEX_UNIT_DIP,37);

        mTextFillBtnOneRemain.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
        mTextFillBtnTwoRemain.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
        mTextFillBtnThreeRemain.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
        mTextFillBtnFourRemain.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
        mTextFillBtnFiveRemain.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
        mTextFillBtnSixRemain.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
        mTextFillBtnSevenRemain.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
        mTextFillBtnEightRemain.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
        mTextFillBtnNineRemain.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);

        mTextBiJiBtnOne.setTextSize(TypedValue.COMPLEX_UNIT_DIP,37);
        mTextBiJiBtnTwo.setTextSize(TypedValue.COMPLEX_UNIT_DIP,37);
        mTextBiJiBtnThree.setTextSize(TypedValue.COMPLEX_UNIT_DIP,37);
        mTextBiJiBtnFour.setTextSize(TypedValue.COMPLEX_UNIT_DIP,37);
        mTextBiJiBtnFive.setTextSize(TypedValue.COMPLEX_UNIT_DIP,37);
        mTextBiJiBtnSix.setTextSize(TypedValue.COMPLEX_UNIT_DIP,37);
        mTextBiJiBtnSeven.setTextSize(TypedValue.COMPLEX_UNIT_DIP,37);
        mTextBiJiBtnEight.setTextSize(TypedValue.COMPLEX_UNIT_DIP,37);
        mTextBiJiBtnNine.setTextSize(TypedValue.COMPLEX_UNIT_DIP,37);


        // Each remaining-count label is placed at the right edge of its number once layout has
        // measured the number, so the label sits just after the digit.
        setRemainParams(mTextFillBtnOne,mTextFillBtnOneRemain);
        setRemainParams(mTextFillBtnTwo,mTextFillBtnTwoRemain);
        setRemainParams(mTextFillBtnThree,mTextFillBtnThreeRemain);
        setRemainParams(mTextFillBtnFour,mTextFillBtnFourRemain);
        setRemainParams(mTextFillBtnFive,mTextFillBtnFiveRemain);
        setRemainParams(mTextFillBtnSix,mTextFillBtnSixRemain);
        setRemainParams(mTextFillBtnSeven,mTextFillBtnSevenRemain);
        setRemainParams(mTextFillBtnEight,mTextFillBtnEightRemain);
        setRemainParams(mTextFillBtnNine,mTextFillBtnNineRemain);

        // All nine number areas and nine BiJi areas share one listener; onPageViewClick tells them
        // apart by view id.
        mViewClickFillNumOne.setOnClickListener(mClickListener);
        mViewClickFillNumTwo.setOnClickListener(mClickListener);
        mViewClickFillNumThree.setOnClickListener(mClickListener);
        mViewClickFillNumFour.setOnClickListener(mClickListener);
        mViewClickFillNumFive.setOnClickListener(mClickListener);
        mViewClickFillNumSix.setOnClickListener(mClickListener);
        mViewClickFillNumSeven.setOnClickListener(mClickListener);
        mViewClickFillNumEight.setOnClickListener(mClickListener);
        mViewClickFillNumNine.setOnClickListener(mClickListener);

        mViewClickFillNumBiJiOne.setOnClickListener(mClickListener);
        mViewClickFillNumBiJiTwo.setOnClickListener(mClickListener);
        mViewClickFillNumBiJiThree.setOnClickListener(mClickListener);
        mViewClickFillNumBiJiFour.setOnClickListener(mClickListener);
        mViewClickFillNumBiJiFive.setOnClickListener(mClickListener);
        mViewClickFillNumBiJiSix.setOnClickListener(mClickListener);
        mViewClickFillNumBiJiSeven.setOnClickListener(mClickListener);
        mViewClickFillNumBiJiEight.setOnClickListener(mClickListener);
        mViewClickFillNumBiJiNine.setOnClickListener(mClickListener);

        mLinearQbbj = findViewById(R.id.ll_qbbj_click);
        View viewQbbjKb = findViewById(R.id.view_qbbj_kb);
        // The qbbj button and its spacer are removed for "mrtz", so that mode never reaches
        // onQuanBuBiJiClick through the UI.
        if ("mrtz".equals(mStringGameType)) {
            mLinearQbbj.setVisibility(View.GONE);
            viewQbbjKb.setVisibility(View.GONE);
        } else {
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


        // Runs once after the first layout pass, because the left area's width is known only then.
        // Both button panels get the screen width minus that width and full height.
        viewFillNumLeftArea.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first, so later layout passes do not resize the panels
                // again.
                viewFillNumLeftArea.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = viewFillNumLeftArea.getWidth();
                LayoutParamsUtil.setFrameLayoutParams(llBijiClickContent, mIntScreenWidth - width, ViewGroup.LayoutParams.MATCH_PARENT,null);
                LayoutParamsUtil.setFrameLayoutParams(llFillClickContent, mIntScreenWidth - width, ViewGroup.LayoutParams.MATCH_PARENT,null);
            }
        });



        mFrameLayoutBiJiBtns = findViewById(R.id.fl_biji_btns);
        mFrameLayoutBiJiBtns.setVisibility(View.INVISIBLE);

        FrameLayout flContentArea = findViewById(R.id.fl_content_area);
        LinearLayout llFitScreen = findViewById(R.id.ll_fit_screen_area);
        LinearLayout llBottomBtns = findViewById(R.id.ll_bottom_btns);


        // 内容超出可用高度时,按比例缩小以适应屏幕
        llFitScreen.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llFitScreen.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int bottom = llBottomBtns.getBottom();
                int contentAreaHeight = flContentArea.getHeight();
                // Runs only when the bottom buttons end below the available content height.
                // Example: bottom 2000 and content height 1800 give a layout height of 2000 and a
                // scale of 0.9, pivoted at the top center so the shrunken block stays attached to
                // the top and centered.
                if (bottom > contentAreaHeight) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llFitScreen.getLayoutParams();
                    layoutParams.height = bottom;
                    llFitScreen.setLayoutParams(layoutParams);

                    float fitScale = contentAreaHeight * 1.0f / bottom;
                    llFitScreen.setPivotX(llFitScreen.getWidth() * 1.0f / 2);
                    llFitScreen.setPivotY(0);
                    llFitScreen.setScaleX(fitScale);
                    llFitScreen.setScaleY(fitScale);
                }
            }
        });

        // Applies the saved skin to every static view. At this point mBooleanBiJiOpenSwitch is
        // still false on a fresh activity, so each branch shows the BiJi-off icon and hides the
        // BiJi row.
        switch (skinType) {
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

                mImageQbbj.setImageResource(R.mipmap.play_btn_allbj_day);
                mTextQbbj.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                mTextQbbjCnt.setTextColor(getResources().getColor(R.color.color_game_tishitext_cnt_light));
                // The count labels' backgrounds must be GradientDrawable shapes; their fill color
                // is changed in place and set back on the view. The same pattern repeats for the
                // hint count and in every skin branch.
                GradientDrawable gradientDrawable = (GradientDrawable)mTextQbbjCnt.getBackground();
                gradientDrawable.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_light));
                mTextQbbjCnt.setBackground(gradientDrawable);
                mTextTishiText.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                mTextTiShiCnt.setTextColor(getResources().getColor(R.color.color_game_tishitext_cnt_light));
                gradientDrawable = (GradientDrawable)mTextTiShiCnt.getBackground();
                gradientDrawable.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_light));
                mTextTiShiCnt.setBackground(gradientDrawable);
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

                mImageQbbj.setImageResource(R.mipmap.play_btn_qb_bjon_hy);
                mTextQbbj.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
                mTextQbbjCnt.setTextColor(getResources().getColor(R.color.color_game_tishitext_cnt_eye));
                gradientDrawable = (GradientDrawable)mTextQbbjCnt.getBackground();
                gradientDrawable.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_eye));
                mTextQbbjCnt.setBackground(gradientDrawable);
                mTextTishiText.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
                mTextTiShiCnt.setTextColor(getResources().getColor(R.color.color_game_tishitext_cnt_eye));
                gradientDrawable = (GradientDrawable)mTextTiShiCnt.getBackground();
                gradientDrawable.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_eye));
                mTextTiShiCnt.setBackground(gradientDrawable);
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

                mImageQbbj.setImageResource(R.mipmap.play_btn_bjall_night);
                mTextQbbj.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
                mTextQbbjCnt.setTextColor(getResources().getColor(R.color.color_game_tishitext_cnt_night));
                gradientDrawable = (GradientDrawable)mTextQbbjCnt.getBackground();
                gradientDrawable.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_night));
                mTextQbbjCnt.setBackground(gradientDrawable);
                mTextTishiText.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
                mTextTiShiCnt.setTextColor(getResources().getColor(R.color.color_game_tishitext_cnt_night));
                gradientDrawable = (GradientDrawable)mTextTiShiCnt.getBackground();
                gradientDrawable.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_night));
                mTextTiShiCnt.setBackground(gradientDrawable);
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
            default:
                break;
        }

    }

    /**
     * After the number view's first layout, its right edge becomes the left margin of its
     * remaining label. Example: a digit ending at x = 120 puts the label at leftMargin 120. The
     * label's parent must be a FrameLayout for the cast to hold.
     */
    private void setRemainParams(final TextView tvNumBtn, final TextView tvNumRemain) {
        ViewTreeObserver paterntViewTreeObserver = tvNumBtn.getViewTreeObserver();
        paterntViewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = tvNumBtn.getViewTreeObserver();
                obs.removeOnGlobalLayoutListener(this);

                // getRight is relative to the parent, so the label must share the number view's
                // parent for the margin to line up.
                int right = tvNumBtn.getRight();
                FrameLayout.LayoutParams fmlp = (FrameLayout.LayoutParams) tvNumRemain
                        .getLayoutParams();
                fmlp.leftMargin = right;
                tvNumRemain.setLayoutParams(fmlp);
            }
        });
    }

    /**
     * Loads or reloads the current level. It resets the total error count and clears the board
     * first, so it is used for the first load, for network retry and for moving to the next level
     * after a pass.
     */
    private void initData() {
        mIntLevelTotalErrorCnts = 0;
        clearLevel();
        if ("mrtz".equals(mStringGameType)) {
            if (mJingDianShuDuLevelBean == null) return;
            String lastDkLevel = SharedPreferencesUtil.getInstance(this).getDkLevel(mStringMode);
            int currMrtzLevel = mJingDianShuDuLevelBean.getLevel();
            // When the saved "mrtz" level differs from the current one, the old level's board and
            // status are wiped. Example: saved "20" and current 21 clear both entries stored under
            // level "20", then "21" is recorded as the current daily level.
            if (!TextUtils.isEmpty(lastDkLevel) && !lastDkLevel.equals("" + currMrtzLevel)) {
                SharedPreferencesUtil.getInstance(this).setResumeLevelData(mStringMode, true, lastDkLevel, "");
                SharedPreferencesUtil.getInstance(this).setResumeLevelStatusData(mStringMode, true, lastDkLevel, "");
            }
            SharedPreferencesUtil.getInstance(this).setDkLevel(mStringMode, "" + currMrtzLevel);
            // A skin counts as free only when skin_is_free is exactly 1; any other value makes
            // skins 1 and 2 require VIP in the skin popup.
            mBooleanSkinIsFree = 1 == mJingDianShuDuLevelBean.getSkin_is_free() ? true : false;
            setLevelData(mJingDianShuDuLevelBean);
            getTiShiData();
            setQbbjStatusUI();
            return;
        }
        // Non-"mrtz" levels are fetched with action queryLevelConfig, the mode and the level. The
        // screen stays cleared and locked until the response arrives.
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "queryLevelConfig");
        params.put("mtype", mStringMode);
        params.put("level", mStringLevel);
        HttpUtil.getInstance().postFormRequest(this, "https://app.sudoku-api.example//shudu/game/shudu.ashx", params, "", new HttpUtil.DataCallBack() {

            @Override
            public void requestSuccess(String result) throws Exception {
                // The error page is hidden on any response, before the body is checked.
                mEmptyLayout.hide();

                // An empty body ends here with the board still cleared and the gate still lowered.
                if (TextUtils.isEmpty(result)) return;
                mJingDianShuDuLevelBean = mGson.fromJson(result, JingDianShuDuLevelBean.class);
                // Status 0 means the level loaded. Any other status goes to RequestFailStausUtil
                // and leaves the board cleared.
                if (mJingDianShuDuLevelBean.getStatus() == 0) {
                    mBooleanSkinIsFree = 1 == mJingDianShuDuLevelBean.getSkin_is_free() ? true : false;
                    setLevelData(mJingDianShuDuLevelBean);
                    getTiShiData();
                    setQbbjStatusUI();
                } else {
                    RequestFailStausUtil.handlerRequestErrorStatus(ChuangKouShuDuLevelActivity.this, result);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // On network failure the error page's retry text runs initData again, which clears
                // the board and sends the request once more.
                View vhNetWorkerror = mEmptyLayout.getEmptyView();
                vhNetWorkerror.findViewById(R.id.tv_network_error).setOnClickListener(new CustClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        initData();
                    }
                });
                mEmptyLayout.showEmpty();
            }
        });
    }

    //缓存的格子bean
    class GridData {
        /**
         * Status is the cell's status value. Text is set for given cells (the answer) and for
         * filled cells (the entered digit). biJiShowList holds the visible BiJi digits, from 1 to
         * 9, for other cells and stays null when none are visible.
         */
        private int status;
        private String text;
        private boolean isSelected;//记录是否是选中的格子
        List<Integer> biJiShowList;//记录笔记状态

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

    //设置不同关卡数据样式
    private void setLevelData(JingDianShuDuLevelBean levelBean) {
        //设置标题,关卡数据
        if (!"mrtz".equals(mStringGameType)) {//普通玩法
            // The level number is shown for normal play, and the fixed 每日挑战 title for "mrtz".
            int level = levelBean.getLevel();
            mTextLevelNum.setText("关卡" + level);
        } else {//每日挑战
            mTextLevelNum.setText("每日挑战");
        }
        //错误次数
        mTextErrorCnt.setText("0");
        // Any bonus from the pass-dialog ad is added to the level's limit. Example:
        // getMaxWrongTimes 3 with mIntExtraErrorCnt 2 shows "/5". A restored status can raise this
        // further in the runnable below.
        mIntMaxErrorCnts = levelBean.getMaxWrongTimes() + mIntExtraErrorCnt;
        mTextMaxErrorCnt.setText("/" + mIntMaxErrorCnts);
        // The container hidden in initView becomes visible now that the count and limit are set.
        mLinearErrorCntsContainer.setVisibility(View.VISIBLE);
        //设置题目数据
        LevelDataBean data = levelBean.getLevelData();
        List<Integer> listRemainAnswerNumCnts = new ArrayList<>();//重置数字1~9各自的剩余数量
        for (int i = 0; i < 9; i++) {
            listRemainAnswerNumCnts.add(0);
        }
        if (data != null) {
            List<List<LevelDataBean.GridsBean>> grids = data.getGrids();
            // Data is applied only when there are exactly nine rows of exactly nine entries. A
            // short row is skipped, and its cells keep their cleared state.
            if (grids != null && grids.size() == 9) {
                for (int i = 0; i < grids.size(); i++) {
                    List<LevelDataBean.GridsBean> gridsRow = grids.get(i);
                    if (gridsRow != null && gridsRow.size() == 9) {
                        for (int j = 0; j < gridsRow.size(); j++) {
                            LevelDataBean.GridsBean grid = gridsRow.get(j);
                            if (grid != null) {//设置格子数据
                                // Row i and column j map to cell i * 9 + j, matching the order in
                                // which initView created the cells.
                                ChuangKouShuDuGrid myGrid = mListGrid.get(i * 9 + j);
                                myGrid.setGridData(grid);//数据
                                //记录数字数量
                                int num = grid.getNum();
                                int show = grid.getShow();
                                // Every cell whose show value is not 1 adds one to the remaining
                                // count of its answer digit. Example: four such cells with num 7
                                // give the 7 button a remaining count of 4.
                                if (show != 1) {
                                    // A num outside 1..9 makes set or get throw; the exception is
                                    // printed and that cell is simply not counted.
                                    try {
                                        listRemainAnswerNumCnts.set(num - 1, listRemainAnswerNumCnts.get(num - 1) + 1);//记录数字剩余个数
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
        //设置每个格子的rulelist
        for (ChuangKouShuDuGrid grid : mListGrid) {
            // Rule lists are built only after every cell has its data, since each cell receives
            // the whole list.
            if(grid == null){
                continue;
            }
            grid.setRuleListData(mListGrid);//set格子rules data
        }
        //数字快捷按钮剩余填充格子数量
        for (int i = 0; i < listRemainAnswerNumCnts.size(); i++) {
            TextView textView = null;
            switch (i) {
                case 0:
                    textView = mTextFillBtnOneRemain;
                    break;
                case 1:
                    textView = mTextFillBtnTwoRemain;
                    break;
                case 2:
                    textView = mTextFillBtnThreeRemain;
                    break;
                case 3:
                    textView = mTextFillBtnFourRemain;
                    break;
                case 4:
                    textView = mTextFillBtnFiveRemain;
                    break;
                case 5:
                    textView = mTextFillBtnSixRemain;
                    break;
                case 6:
                    textView = mTextFillBtnSevenRemain;
                    break;
                case 7:
                    textView = mTextFillBtnEightRemain;
                    break;
                case 8:
                    textView = mTextFillBtnNineRemain;
                    break;
            }
            // Index 0 maps to the 1 button and index 8 to the 9 button; every index from 0 to 8
            // has a label, so none are skipped.
            if (textView != null) {
                int integer = listRemainAnswerNumCnts.get(i);
                textView.setText(integer + "");
            }
        }
        //数字快捷按钮剩余填充格子数量显示开关
        mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingLeftNumNoticeSwitch();
        setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);
        mBooleanSimilarNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingSimilarNumNoticeSwitch();
        mBooleanDoubleClickFillSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingDoubleClickFillSwitch();
        mBooleanAutoUpdateNumSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingAutoUpdateNumSwitch();
        //按钮可点击重置,颜色重置
        int biJiNormalBtnColor = getResources().getColor(R.color.color_game_fillbiji_resume_light);
        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        switch (skinType) {
            case 0:
                biJiNormalBtnColor = getResources().getColor(R.color.color_game_fillbiji_resume_light);
                break;
            case 1:
                biJiNormalBtnColor = getResources().getColor(R.color.color_game_fillbiji_resume_eye);
                break;
            case 2:
                biJiNormalBtnColor = getResources().getColor(R.color.color_game_fillbiji_resume_night);
                break;
        }
        mTextBiJiBtnOne.setTextColor(biJiNormalBtnColor);
        mTextBiJiBtnTwo.setTextColor(biJiNormalBtnColor);
        mTextBiJiBtnThree.setTextColor(biJiNormalBtnColor);
        mTextBiJiBtnFour.setTextColor(biJiNormalBtnColor);
        mTextBiJiBtnFive.setTextColor(biJiNormalBtnColor);
        mTextBiJiBtnSix.setTextColor(biJiNormalBtnColor);
        mTextBiJiBtnSeven.setTextColor(biJiNormalBtnColor);
        mTextBiJiBtnEight.setTextColor(biJiNormalBtnColor);
        mTextBiJiBtnNine.setTextColor(biJiNormalBtnColor);
        //设置整体页面btn可点击
        mViewClickFillNumBiJiOne.setClickable(true);
        mViewClickFillNumBiJiTwo.setClickable(true);
        mViewClickFillNumBiJiThree.setClickable(true);
        mViewClickFillNumBiJiFour.setClickable(true);
        mViewClickFillNumBiJiFive.setClickable(true);
        mViewClickFillNumBiJiSix.setClickable(true);
        mViewClickFillNumBiJiSeven.setClickable(true);
        mViewClickFillNumBiJiEight.setClickable(true);
        mViewClickFillNumBiJiNine.setClickable(true);
        //读取上次继续游戏的数据,恢复数据和状态,默认游戏不可点击
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The gate is raised first, so the oneClick calls made while restoring run with
                // actions allowed.
                mBooleanGameCanStartClick = true;
                String levelData = SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).getResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel);
                //检验数据有效性:没有任何格子有text,或者数据解析失败,就当作新游戏处理
                boolean needClearData = false;
                // Saved data counts as unusable when no cell has text. needClearData is set to
                // true before parsing, so a parse exception also leaves it true and the level
                // starts fresh.
                try {
                    if (!TextUtils.isEmpty(levelData)) {
                        needClearData = true;
                        List<GridData> fromJson = mGson.fromJson(levelData, new TypeToken<List<GridData>>() {
                        }.getType());
                        for (GridData data : fromJson) {
                            if (!TextUtils.isEmpty(data.getText())) {
                                needClearData = false;
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // With no usable save, the first cell in FILLED_CLEAR status gets its single-click
                // callback, so a fresh level opens with an empty cell already selected.
                if (TextUtils.isEmpty(levelData) || needClearData) {//不恢复上次的数据
                    //找到第一个状态为5的格子,触发它的点击
                    for (ChuangKouShuDuGrid grid : mListGrid) {
                        if (grid.getmIntGridStatus() == ChuangKouShuDuGrid.GRID_STATUS_FILLED_CLEAR) {
                            OnDoubleClickListener.MyClickCallBack myClickCallBack = grid.getMyClickCallBack();
                            if (myClickCallBack != null) {
                                myClickCallBack.oneClick();
                            }
                            break;
                        }
                    }
                } else {//恢复上次的游戏
                    // The time is restored first: any pending tick is cancelled, the saved seconds
                    // are copied in and the clock starts again, so the count continues from the
                    // saved value.
                    String gameLevelData = SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).getResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel);
                    if (!TextUtils.isEmpty(gameLevelData)) {
                        LevelStatusData levelStatusData = mGson.fromJson(gameLevelData, LevelStatusData.class);
                        long spendTime = levelStatusData.getSpendTime();
                        cancleAddGameTime();//关闭之前的计时
                        mLongGameTime = spendTime;
                        startAddGameTime();//重新启动计时

                        int errorTimes = levelStatusData.getErrorTimes();
                        int maxErrorTimes = levelStatusData.getMaxErrorTimes();
                        // The larger of the saved limit and the current limit wins, so a revive
                        // bought earlier survives a reload. Example: saved 5 and current 3 give
                        // "/5".
                        maxErrorTimes = maxErrorTimes > mIntMaxErrorCnts ? maxErrorTimes : mIntMaxErrorCnts;
                        mIntMaxErrorCnts = maxErrorTimes;
                        mTextMaxErrorCnt.setText("/" + mIntMaxErrorCnts);
                        // A restored game never opens already lost. Example: saved errors 3 with
                        // limit 3 are lowered to 2, so the player keeps one more attempt.
                        if (errorTimes >= maxErrorTimes) {
                            errorTimes = maxErrorTimes - 1;
                            mIntCurrentErrorCnts = errorTimes;
                            mTextErrorCnt.setText(errorTimes + "");
                        } else {
                            mIntCurrentErrorCnts = errorTimes;
                            mTextErrorCnt.setText(errorTimes + "");
                        }
                    }
                    //恢复提示使用次数,这个数据单独占用了一个key
                    mIntUseTipsCnt = SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).getResumeLevelTishiCnt(mStringMode, mBooleanIsDk, mStringLevel);
                    // The same JSON is parsed again here; it must hold one entry per cell, because
                    // the loop below reads entry i for every one of the 81 cells.
                    List<GridData> gridDatas = mGson.fromJson(levelData, new TypeToken<List<GridData>>() {
                    }.getType());
                    // listAllNumCount counts, per answer digit, cells that are not given.
                    // listAllNumAnswerCount counts, per entered digit, those that are already
                    // filled. The difference becomes each button's remaining count.
                    List<Integer> listAllNumAnswerCount = new ArrayList<>();
                    List<Integer> listAllNumCount = new ArrayList<>();
                    for (int j = 0; j < 9; j++) {
                        listAllNumAnswerCount.add(0);
                        listAllNumCount.add(0);
                    }
                    //对每个格子的状态进行处理
                    ChuangKouShuDuGrid selectedGrid = null;
                    int biJiNormalLineColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                    int hangLieGongNormalBgColor = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                    int skinTypeMine = SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).getSkinType();
                    switch (skinTypeMine) {
                        case 0:
                            biJiNormalLineColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                            hangLieGongNormalBgColor = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                            break;
                        case 1:
                            biJiNormalLineColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                            hangLieGongNormalBgColor = getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                            break;
                        case 2:
                            biJiNormalLineColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                            hangLieGongNormalBgColor = getResources().getColor(R.color.color_game_grid_hangliegong_night);
                            break;
                    }
                    // Each cell is first wiped (BiJi hidden and reset, text empty, status
                    // FILLED_CLEAR), then its saved status and text or BiJi digits are applied.
                    for (int i = 0; i < mListGrid.size(); i++) {
                        ChuangKouShuDuGrid grid = mListGrid.get(i);
                        List<TextView> listTextBiJi = grid.getmListTextBiJi();
                        List<View> listBgBiJi = grid.getmListViewBiJiBg();
                        for (TextView biJi : listTextBiJi) {
                            biJi.setTextColor(biJiNormalLineColor);
                            biJi.setVisibility(View.INVISIBLE);
                        }
                        for (View bg : listBgBiJi) {
                            bg.setBackgroundColor(Color.parseColor("#00000000"));
                            bg.setVisibility(View.INVISIBLE);
                        }
                        grid.setGridText("");
                        grid.setGridStatus(ChuangKouShuDuGrid.GRID_STATUS_FILLED_CLEAR);
                        GridData data = gridDatas.get(i);
                        if (data.isSelected()) {
                            selectedGrid = grid;
                        }
                        String text = data.getText();
                        int status = data.getStatus();
                        grid.setGridStatus(status);
                        if (!TextUtils.isEmpty(text)) {//正常的答案
                            grid.setGridText(text);
                            grid.getmTextGridNum().setVisibility(View.VISIBLE);
                            if (status != ChuangKouShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {//取消已经填写的数字的剩余数量
                                // Counts the entered digit only when the cell is not a given, so
                                // given answers never reduce the remaining counts.
                                listAllNumAnswerCount.set(Integer.parseInt(text) - 1, listAllNumAnswerCount.get(Integer.parseInt(text) - 1) + 1);//加一纯粹是为了记录自己填写的答案
                            }
                        } else {//笔记
                            List<Integer> show = data.getBiJiShowList();
                            if (show != null && show.size() > 0) {
                                grid.getmTextGridNum().setVisibility(View.INVISIBLE);
                                for (Integer index : show) {
                                    //显示对应的笔记数字
                                    int showIndex = index - 1;
                                    // Saved BiJi digits are 1-based; any value whose index falls
                                    // outside the cell's BiJi list is skipped.
                                    if (0 <= showIndex && showIndex < listTextBiJi.size()) {
                                        TextView biJi = listTextBiJi.get(showIndex);
                                        View bg = listBgBiJi.get(showIndex);
                                        biJi.setTextColor(biJiNormalLineColor);
                                        bg.setBackgroundColor(Color.parseColor("#00000000"));
                                        biJi.setVisibility(View.VISIBLE);
                                        bg.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                        // Every cell that is not given adds one to its answer digit's total.
                        // Example: digit 3 with five such cells, two of them already entered,
                        // gives 5 − 2 = 3 remaining.
                        if (status != ChuangKouShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {//记录总数
                            int index = grid.getmIntAnswerNum() - 1;
                            listAllNumCount.set(index, listAllNumCount.get(index) + 1);
                        }
                    }
                    //显示剩余格子数量
                    for (int i = 0; i < listAllNumCount.size(); i++) {
                        TextView textView = null;
                        switch (i) {
                            case 0:
                                textView = mTextFillBtnOneRemain;
                                break;
                            case 1:
                                textView = mTextFillBtnTwoRemain;
                                break;
                            case 2:
                                textView = mTextFillBtnThreeRemain;
                                break;
                            case 3:
                                textView = mTextFillBtnFourRemain;
                                break;
                            case 4:
                                textView = mTextFillBtnFiveRemain;
                                break;
                            case 5:
                                textView = mTextFillBtnSixRemain;
                                break;
                            case 6:
                                textView = mTextFillBtnSevenRemain;
                                break;
                            case 7:
                                textView = mTextFillBtnEightRemain;
                                break;
                            case 8:
                                textView = mTextFillBtnNineRemain;
                                break;
                        }
                        if (textView != null) {
                            // The count is clamped at 0, so more entries of a digit than its
                            // answer cells, such as wrong entries, never show a negative number.
                            int remainCnt = listAllNumCount.get(i) - listAllNumAnswerCount.get(i);
                            remainCnt = remainCnt >= 0 ? remainCnt : 0;
                            textView.setText(remainCnt + "");
                        }
                    }
                    //重新恢复剩余格子数量显示
                    mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).getGameSettingLeftNumNoticeSwitch();
                    // Re-applying the setting after the counts change updates button colors and
                    // clickability to match the new counts.
                    setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);
                    // Runs after the counts are set, because the BiJi buttons' enabled state
                    // depends on them; it only acts when the BiJi row is on and a cell is
                    // selected.
                    checkShowBiJiBtnStatus();
                    //最后设置被选择的格子
                    if (selectedGrid != null) {
                        selectedGrid.getMyClickCallBack().oneClick();
                    }
                }
                //计算棋盘数据
                calculateQiPanData();
                //重置撤销记录
                if (!isCheXiaoing()) {
                    // Undo history is reset to a single entry, the snapshot just saved, so the
                    // player cannot undo back past the loaded or restored board.
                    mListCanCheXiaoString.clear();
                    addCanCheXiaoAction();
                }
                //启动计时
                startAddGameTime();
            }
        };
        // A cp ad is shown first only when getShowcp is "1" and the user is not VIP. The restore
        // runnable runs after the ad succeeds or fails, so the board is unlocked either way;
        // playSuccess also reports the ad action with scene "ck".
        if ("1".equals(levelBean.getShowcp()) && !SharedPreferencesUtil.getInstance(this).getIsVip()) {//显示cpad
            AdPlayUtil.getInstance(this).playCpAd(this, new AdPlayUtil.AdPlayStatus() {
                @Override
                public void playSuccess(AdSuccessBean adSuccessBean) {
                    runnable.run();
                    if (adSuccessBean != null) {
                        String codeid = adSuccessBean.getCodeid();
                        String type = adSuccessBean.getType();
                        int clickCnt = adSuccessBean.getClickCnt();
                        GameActionUpLoadUtil.submitAdAction(ChuangKouShuDuLevelActivity.this, "ck", type, codeid, clickCnt);
                    }
                }

                @Override
                public void playShow(AdShowBean adShowBean) {
                }

                @Override
                public void playFailed(AdErrorBean adErrorBean) {
                    runnable.run();
                }
            });
        } else {
            runnable.run();
        }
    }

    /*
    *将一到九所有填数按钮置为不可用状态
     */
    public void forbiddenFillNum() {
        // Colors default to the light set and are replaced by the eye-care or night set for skin 1
        // or 2. All nine number areas become unclickable, whatever their remaining counts.
        int forbiddenNumTextColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
        int forbiddenNumRemainTextColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);

        //按皮肤类型（0日间，1护眼，2夜间）取颜色
        switch (SharedPreferencesUtil.getInstance(this).getSkinType()){
            case 0:
                forbiddenNumTextColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                forbiddenNumRemainTextColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                break;
            case 1:
                forbiddenNumTextColor = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                forbiddenNumRemainTextColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                break;
            case 2:
                forbiddenNumTextColor = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                forbiddenNumRemainTextColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                break;
        }

        //将填数按钮文字改成不可用颜色，并且不可点击
        mTextFillBtnOne.setTextColor(forbiddenNumTextColor);
        mTextFillBtnTwo.setTextColor(forbiddenNumTextColor);
        mTextFillBtnThree.setTextColor(forbiddenNumTextColor);
        mTextFillBtnFour.setTextColor(forbiddenNumTextColor);
        mTextFillBtnFive.setTextColor(forbiddenNumTextColor);
        mTextFillBtnSix.setTextColor(forbiddenNumTextColor);
        mTextFillBtnSeven.setTextColor(forbiddenNumTextColor);
        mTextFillBtnEight.setTextColor(forbiddenNumTextColor);
        mTextFillBtnNine.setTextColor(forbiddenNumTextColor);

        mTextFillBtnOneRemain.setTextColor(forbiddenNumRemainTextColor);
        mTextFillBtnTwoRemain.setTextColor(forbiddenNumRemainTextColor);
        mTextFillBtnThreeRemain.setTextColor(forbiddenNumRemainTextColor);
        mTextFillBtnFourRemain.setTextColor(forbiddenNumRemainTextColor);
        mTextFillBtnFiveRemain.setTextColor(forbiddenNumRemainTextColor);
        mTextFillBtnSixRemain.setTextColor(forbiddenNumRemainTextColor);
        mTextFillBtnSevenRemain.setTextColor(forbiddenNumRemainTextColor);
        mTextFillBtnEightRemain.setTextColor(forbiddenNumRemainTextColor);
        mTextFillBtnNineRemain.setTextColor(forbiddenNumRemainTextColor);

        mViewClickFillNumOne.setClickable(false);
        mViewClickFillNumTwo.setClickable(false);
        mViewClickFillNumThree.setClickable(false);
        mViewClickFillNumFour.setClickable(false);
        mViewClickFillNumFive.setClickable(false);
        mViewClickFillNumSix.setClickable(false);
        mViewClickFillNumSeven.setClickable(false);
        mViewClickFillNumEight.setClickable(false);
        mViewClickFillNumNine.setClickable(false);
    }

    /*
    *按剩余次数恢复各填数按钮的状态，剩余次数为空或不大于0的按钮置为不可用
     */
    public void resumeFillNum() {
        // Each remaining label is parsed as an integer; an empty label or a count of 0 or less
        // greys out the button and makes it unclickable. The labels hold integers as written by
        // setLevelData, restore, undo and checkShowFillNumBtnStatus.
        int normalNumTextColor = getResources().getColor(R.color.color_game_fillnum_resume_light);
        int normalNumRemainTextColor = getResources().getColor(R.color.color_game_fillnumremain_resume_light);

        int forbiddenNumTextColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
        int forbiddenNumRemainTextColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);

        //按皮肤类型（0日间，1护眼，2夜间）取颜色
        switch (SharedPreferencesUtil.getInstance(this).getSkinType()){
            case 0:
                normalNumTextColor = getResources().getColor(R.color.color_game_fillnum_resume_light);
                normalNumRemainTextColor = getResources().getColor(R.color.color_game_fillnumremain_resume_light);

                forbiddenNumTextColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                forbiddenNumRemainTextColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                break;
            case 1:
                normalNumTextColor = getResources().getColor(R.color.color_game_fillnum_resume_eye);
                normalNumRemainTextColor = getResources().getColor(R.color.color_game_fillnumremain_resume_eye);

                forbiddenNumTextColor = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                forbiddenNumRemainTextColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                break;
            case 2:
                normalNumTextColor = getResources().getColor(R.color.color_game_fillnum_resume_night);
                normalNumRemainTextColor = getResources().getColor(R.color.color_game_fillnumremain_resume_night);

                forbiddenNumTextColor = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                forbiddenNumRemainTextColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                break;
        }

        //检查填数数字，如果该数字达到限制，则对应填数按钮置为不可使用
        if (!TextUtils.isEmpty(mTextFillBtnOneRemain.getText().toString())
                && Integer.parseInt(mTextFillBtnOneRemain.getText().toString()) > 0) {
            // The same test and result repeat for digits 2 to 9 below, each with its own number,
            // label and touch area.
            mTextFillBtnOne.setTextColor(normalNumTextColor);
            mTextFillBtnOneRemain.setTextColor(normalNumRemainTextColor);
            mViewClickFillNumOne.setClickable(true);
        } else {
            mTextFillBtnOne.setTextColor(forbiddenNumTextColor);
            mTextFillBtnOneRemain.setTextColor(forbiddenNumRemainTextColor);
            mViewClickFillNumOne.setClickable(false);
        }

        if (!TextUtils.isEmpty(mTextFillBtnTwoRemain.getText().toString())
                && Integer.parseInt(mTextFillBtnTwoRemain.getText().toString()) > 0) {
            mTextFillBtnTwo.setTextColor(normalNumTextColor);
            mTextFillBtnTwoRemain.setTextColor(normalNumRemainTextColor);
            mViewClickFillNumTwo.setClickable(true);
        } else {
            mTextFillBtnTwo.setTextColor(forbiddenNumTextColor);
            mTextFillBtnTwoRemain.setTextColor(forbiddenNumRemainTextColor);
            mViewClickFillNumTwo.setClickable(false);
        }

        if (!TextUtils.isEmpty(mTextFillBtnThreeRemain.getText().toString())
                && Integer.parseInt(mTextFillBtnThreeRemain.getText().toString()) > 0) {
            mTextFillBtnThree.setTextColor(normalNumTextColor);
            mTextFillBtnThreeRemain.setTextColor(normalNumRemainTextColor);
            mViewClickFillNumThree.setClickable(true);
        } else {
            mTextFillBtnThree.setTextColor(forbiddenNumTextColor);
            mTextFillBtnThreeRemain.setTextColor(forbiddenNumRemainTextColor);
            mViewClickFillNumThree.setClickable(false);
        }

        if (!TextUtils.isEmpty(mTextFillBtnFourRemain.getText().toString())
                && Integer.parseInt(mTextFillBtnFourRemain.getText().toString()) > 0) {
            mTextFillBtnFour.setTextColor(normalNumTextColor);
            mTextFillBtnFourRemain.setTextColor(normalNumRemainTextColor);
            mViewClickFillNumFour.setClickable(true);
        } else {
            mTextFillBtnFour.setTextColor(forbiddenNumTextColor);
            mTextFillBtnFourRemain.setTextColor(forbiddenNumRemainTextColor);
            mViewClickFillNumFour.setClickable(false);
        }

        if (!TextUtils.isEmpty(mTextFillBtnFiveRemain.getText().toString())
                && Integer.parseInt(mTextFillBtnFiveRemain.getText().toString()) > 0) {
            mTextFillBtnFive.setTextColor(normalNumTextColor);
            mTextFillBtnFiveRemain.setTextColor(normalNumRemainTextColor);
            mViewClickFillNumFive.setClickable(true);
        } else {
            mTextFillBtnFive.setTextColor(forbiddenNumTextColor);
            mTextFillBtnFiveRemain.setTextColor(forbiddenNumRemainTextColor);
            mViewClickFillNumFive.setClickable(false);
        }

        if (!TextUtils.isEmpty(mTextFillBtnSixRemain.getText().toString())
                && Integer.parseInt(mTextFillBtnSixRemain.getText().toString()) > 0) {
            mTextFillBtnSix.setTextColor(normalNumTextColor);
            mTextFillBtnSixRemain.setTextColor(normalNumRemainTextColor);
            mViewClickFillNumSix.setClickable(true);
        } else {
            mTextFillBtnSix.setTextColor(forbiddenNumTextColor);
            mTextFillBtnSixRemain.setTextColor(forbiddenNumRemainTextColor);
            mViewClickFillNumSix.setClickable(false);
        }

        if (!TextUtils.isEmpty(mTextFillBtnSevenRemain.getText().toString())
                && Integer.parseInt(mTextFillBtnSevenRemain.getText().toString()) > 0) {
            mTextFillBtnSeven.setTextColor(normalNumTextColor);
            mTextFillBtnSevenRemain.setTextColor(normalNumRemainTextColor);
            mViewClickFillNumSeven.setClickable(true);
        } else {
            mTextFillBtnSeven.setTextColor(forbiddenNumTextColor);
            mTextFillBtnSevenRemain.setTextColor(forbiddenNumRemainTextColor);
            mViewClickFillNumSeven.setClickable(false);
        }

        if (!TextUtils.isEmpty(mTextFillBtnEightRemain.getText().toString())
                && Integer.parseInt(mTextFillBtnEightRemain.getText().toString()) > 0) {
            mTextFillBtnEight.setTextColor(normalNumTextColor);
            mTextFillBtnEightRemain.setTextColor(normalNumRemainTextColor);
            mViewClickFillNumEight.setClickable(true);
        } else {
            mTextFillBtnEight.setTextColor(forbiddenNumTextColor);
            mTextFillBtnEightRemain.setTextColor(forbiddenNumRemainTextColor);
            mViewClickFillNumEight.setClickable(false);
        }

        if (!TextUtils.isEmpty(mTextFillBtnNineRemain.getText().toString())
                && Integer.parseInt(mTextFillBtnNineRemain.getText().toString()) > 0) {
            mTextFillBtnNine.setTextColor(normalNumTextColor);
            mTextFillBtnNineRemain.setTextColor(normalNumRemainTextColor);
            mViewClickFillNumNine.setClickable(true);
        } else {
            mTextFillBtnNine.setTextColor(forbiddenNumTextColor);
            mTextFillBtnNineRemain.setTextColor(forbiddenNumRemainTextColor);
            mViewClickFillNumNine.setClickable(false);
        }
    }

    /**
     * 增加或减少某数字填数按钮剩余键入数字量
     * @param num 要修改的数字（1到9）
     * @param isRemove 如果为true则代表该数字量需要减少，为false则代表该数字量需恢复
     */
    public void checkShowFillNumBtnStatus(int num, boolean isRemove){
        // Digits outside 1..9 are ignored, so callers may pass a parsed cell value without
        // checking it first.
        if(num <= 0 || num > 9) {
            return;
        }

        TextView numText = null;
        TextView remainText = null;
        View clickView = null;

        switch (num){
            case 1:
                numText = mTextFillBtnOne;
                remainText = mTextFillBtnOneRemain;
                clickView = mViewClickFillNumOne;
                break;
            case 2:
                numText = mTextFillBtnTwo;
                remainText = mTextFillBtnTwoRemain;
                clickView = mViewClickFillNumTwo;
                break;
            case 3:
                numText = mTextFillBtnThree;
                remainText = mTextFillBtnThreeRemain;
                clickView = mViewClickFillNumThree;
                break;
            case 4:
                numText = mTextFillBtnFour;
                remainText = mTextFillBtnFourRemain;
                clickView = mViewClickFillNumFour;
                break;
            case 5:
                numText = mTextFillBtnFive;
                remainText = mTextFillBtnFiveRemain;
                clickView = mViewClickFillNumFive;
                break;
            case 6:
                numText = mTextFillBtnSix;
                remainText = mTextFillBtnSixRemain;
                clickView = mViewClickFillNumSix;
                break;
            case 7:
                numText = mTextFillBtnSeven;
                remainText = mTextFillBtnSevenRemain;
                clickView = mViewClickFillNumSeven;
                break;
            case 8:
                numText = mTextFillBtnEight;
                remainText = mTextFillBtnEightRemain;
                clickView = mViewClickFillNumEight;
                break;
            case 9:
                numText = mTextFillBtnNine;
                remainText = mTextFillBtnNineRemain;
                clickView = mViewClickFillNumNine;
                break;
        }

        // The switch covers every value 1..9, so this check only matters if the switch and the
        // range test above ever disagree.
        if(numText == null || remainText == null){
            return;
        }

        int normalNumTextColor = getResources().getColor(R.color.color_game_fillnum_resume_light);
        int normalNumRemainTextColor = getResources().getColor(R.color.color_game_fillnumremain_resume_light);

        int forbiddenNumTextColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
        int forbiddenNumRemainTextColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);

        //按皮肤类型（0日间，1护眼，2夜间）取颜色
        switch (SharedPreferencesUtil.getInstance(this).getSkinType()){
            case 0:
                normalNumTextColor = getResources().getColor(R.color.color_game_fillnum_resume_light);
                normalNumRemainTextColor = getResources().getColor(R.color.color_game_fillnumremain_resume_light);

                forbiddenNumTextColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                forbiddenNumRemainTextColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                break;
            case 1:
                normalNumTextColor = getResources().getColor(R.color.color_game_fillnum_resume_eye);
                normalNumRemainTextColor = getResources().getColor(R.color.color_game_fillnumremain_resume_eye);

                forbiddenNumTextColor = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                forbiddenNumRemainTextColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                break;
            case 2:
                normalNumTextColor = getResources().getColor(R.color.color_game_fillnum_resume_night);
                normalNumRemainTextColor = getResources().getColor(R.color.color_game_fillnumremain_resume_night);

                forbiddenNumTextColor = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                forbiddenNumRemainTextColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                break;
        }

        // The label must hold an integer; the new count is derived from the label's text, so the
        // label is the only store of each remaining count.
        int remainCount = Integer.parseInt(remainText.getText().toString());

        if (isRemove) {
            // Removing the last one shows "0" and disables the button. Example: "3" becomes "2"
            // and stays enabled, while "1" or "0" becomes "0" and is disabled, so the count never
            // goes negative.
            if(remainCount <= 1){
                numText.setTextColor(forbiddenNumTextColor);
                remainText.setTextColor(forbiddenNumRemainTextColor);
                remainText.setText("0");

                if(clickView != null) {
                    clickView.setClickable(false);
                }
            } else {
                numText.setTextColor(normalNumTextColor);
                remainText.setTextColor(normalNumRemainTextColor);
                remainText.setText((remainCount-1) + "");

                if(clickView != null) {
                    clickView.setClickable(true);
                }
            }
        } else {
            // Restoring always adds one and enables the button. Example: "0" becomes "1". There is
            // no upper bound check against the puzzle's totals.
            numText.setTextColor(normalNumTextColor);
            remainText.setTextColor(normalNumRemainTextColor);
            remainText.setText((remainCount+1) + "");

            if(clickView != null) {
                clickView.setClickable(true);
            }
        }
    }

    /**
     * Read by the restore runnable and the qbbj runnable, so they do not add snapshots to the undo
     * history while an undo is running.
     */
    public boolean isCheXiaoing() {
        return isCheXiaoing;
    }

    //撤销点击事件方法
    private void onCheXiaoClick() {
        // At least one snapshot must exist, and the board must still hold all 81 cells, since
        // entries are matched to cells by index.
        if (mListCanCheXiaoString == null || mListCanCheXiaoString.size() <= 0) {
            return;
        }
        if (mListGrid == null || mListGrid.size() != 81) {
            return;
        }

        //游戏还不能点击 return
        if (!mBooleanGameCanStartClick) {
            return;
        }
        //上次点击未完成 不让点击 return
        if (isCheXiaoing) {
            return;
        }
        // Set before any early return below; every later return resets it, so a failed undo does
        // not lock the button.
        isCheXiaoing = true;

        //最后一条记录就是当前数据 所以恢复到倒数第二条
        int maxSize = mListCanCheXiaoString.size() - 2;
        // The newest entry is the current board, so the target is the one before it. Example: [A,
        // B, C] restores B. With a single entry, maxSize is −1 and nothing happens.
        if (maxSize < 0) {
            isCheXiaoing = false;
            return;
        }
        String maxSizeCheXiao = mListCanCheXiaoString.get(maxSize);
        Type itemtype = new TypeToken<List<GridData>>() {
        }.getType();
        List<GridData> listmaxSizeCheXiaodata = mGson.fromJson(maxSizeCheXiao, itemtype);
        // A snapshot with the wrong number of cells is rejected, and the board and history stay as
        // they were.
        if (listmaxSizeCheXiaodata.size() != mListGrid.size()) {
            isCheXiaoing = false;
            return;
        }
        // myListQuestionFillCnts counts non-given cells per answer digit, and myListFilledCnts
        // counts entered non-given digits. Their difference rebuilds the remaining labels the same
        // way the resume path does.
        List<Integer> myListQuestionFillCnts = new ArrayList<>();
        List<Integer> myListFilledCnts = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            myListQuestionFillCnts.add(0);
            myListFilledCnts.add(0);
        }
        // Skin 0 and any unknown skin share the light colors through the combined case with
        // default.
        int type = SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).getSkinType();
        int c3color = getResources().getColor(R.color.color_game_grid_hangliegong_light);
        int c4color = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
        switch (type) {
            case 0:
            default:
                c3color = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                c4color = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                break;
            case 1:
                c3color = getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                c4color = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                break;
            case 2:
                c3color = getResources().getColor(R.color.color_game_grid_hangliegong_night);
                c4color = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                break;
        }
        ChuangKouShuDuGrid selectedGrid = null;
        //将mListCanCheXiaoString的上一个数据恢复到mListGrid
        for (int i = 0; i < mListGrid.size(); i++) {
            // Every cell is wiped before the snapshot is applied. Here the BiJi text views get a
            // transparent background directly, while the restore path in setLevelData also resets
            // the separate BiJi background views.
            ChuangKouShuDuGrid gridItem = mListGrid.get(i);
            List<TextView> listmTextBiJi = gridItem.getmListTextBiJi();
            for (TextView textView : listmTextBiJi) {
                textView.setTextColor(c4color);
                textView.setBackgroundColor(Color.parseColor("#00000000"));
                textView.setVisibility(View.INVISIBLE);
            }
            gridItem.setGridText("");
            gridItem.setGridStatus(ChuangKouShuDuGrid.GRID_STATUS_FILLED_CLEAR);
            //先恢复value
            GridData griddata = listmaxSizeCheXiaodata.get(i);
            // Selection is restored by remembering the flagged cell and clicking it only after all
            // cells are rebuilt, so its highlights are based on the restored board.
            if (griddata.isSelected()) {
                selectedGrid = gridItem;
            }
            String text = griddata.getText();
            int status = griddata.getStatus();
            gridItem.setGridStatus(status);
            if (!TextUtils.isEmpty(text)) {
                gridItem.setGridText(text);
                gridItem.getmTextGridNum().setVisibility(View.VISIBLE);
                if (!(status == ChuangKouShuDuGrid.GRID_STATUS_DEFAULT_FILLED)) {//不是原题数字才累计已填数量
                    myListFilledCnts.set(Integer.parseInt(text) - 1, myListFilledCnts.get(Integer.parseInt(text) - 1) + 1);
                }
            } else {
                List<Integer> list = griddata.getBiJiShowList();
                if (list != null && list.size() > 0) {
                    for (Integer intNum : list) {
                        // Saved BiJi digits are 1-based, so one is subtracted to get the text view
                        // index, and anything out of range is ignored.
                        intNum--;
                        if (intNum >= 0 && intNum < listmTextBiJi.size()) {
                            TextView textView = listmTextBiJi.get(intNum);
                            textView.setTextColor(c4color);
                            textView.setBackgroundColor(Color.parseColor("#00000000"));
                            textView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            // Totals are counted for every non-given cell, whether it is empty or filled, so total
            // minus filled equals what is still open.
            if (status != ChuangKouShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
                myListQuestionFillCnts.set(gridItem.getmIntAnswerNum() - 1, myListQuestionFillCnts.get(gridItem.getmIntAnswerNum() - 1) + 1);
            }
        }
        //恢复完成后 重新执行一次被选中格子的点击
        if (selectedGrid != null) {
            selectedGrid.getMyClickCallBack().oneClick();
        }
        for (int i = 0; i < myListQuestionFillCnts.size(); i++) {
            TextView iv = null;
            switch (i) {
                case 0:
                    iv = mTextFillBtnOneRemain;
                    break;
                case 1:
                    iv = mTextFillBtnTwoRemain;
                    break;
                case 2:
                    iv = mTextFillBtnThreeRemain;
                    break;
                case 3:
                    iv = mTextFillBtnFourRemain;
                    break;
                case 4:
                    iv = mTextFillBtnFiveRemain;
                    break;
                case 5:
                    iv = mTextFillBtnSixRemain;
                    break;
                case 6:
                    iv = mTextFillBtnSevenRemain;
                    break;
                case 7:
                    iv = mTextFillBtnEightRemain;
                    break;
                case 8:
                    iv = mTextFillBtnNineRemain;
                    break;
            }
            if (iv != null) {
                // Negative differences are shown as 0. Example: digit 4 with six open cells and
                // two filled shows "4".
                int nowNum = myListQuestionFillCnts.get(i) - myListFilledCnts.get(i);
                if (nowNum < 0) {
                    nowNum = 0;
                }
                iv.setText("" + nowNum);
            }
        }
        // Re-applying the left-number setting recolors and enables or disables the number buttons
        // from the rebuilt counts; the BiJi buttons are refreshed right after.
        mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).getGameSettingLeftNumNoticeSwitch();
        setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);
        checkShowBiJiBtnStatus();//检查一下 当前笔记模式的状态
        //撤销后移除最后一条记录
        mListCanCheXiaoString.remove(mListCanCheXiaoString.size() - 1);
        // Continuing the example, [A, B, C] becomes [A, B], so the restored board B is now the
        // last entry and the next undo goes back to A.
        isCheXiaoing = false;
    }

    /**
     * 将当前棋盘数据加入撤销记录 与最后一条相同时不重复加入
     */
    public void addCanCheXiaoAction() {
        if (!TextUtils.isEmpty(mStringQiPanData)) {
            // Duplicates are only checked against the newest entry. Example: adding C to [A, B, C]
            // changes nothing, while adding A to [A, B] gives [A, B, A]. An empty snapshot is
            // never added.
            if (mListCanCheXiaoString.size() > 0 && mStringQiPanData.equals(mListCanCheXiaoString.get(mListCanCheXiaoString.size() - 1))) {
                return;
            }
            mListCanCheXiaoString.add(mStringQiPanData);
        }
    }

    /**
     * 将当前mListGrid所有数据 转化成String数据 存入mStringQiPanData并保存到本地
     *
     * @return
     */
    public String calculateQiPanData() {
        // Needs the level bean and the cells. Otherwise it returns "" and leaves both
        // mStringQiPanData and the saved board unchanged.
        if (mJingDianShuDuLevelBean != null && mListGrid != null && mListGrid.size() > 0) {
            List<GridData> listResultData = new ArrayList<>();
            for (ChuangKouShuDuGrid gameNineGrid : mListGrid) {
                GridData myGridData = new GridData();
                int gridStatus = gameNineGrid.getmIntGridStatus();
                String fillNum = gameNineGrid.getmStringFilledNum();
                int answerNum = gameNineGrid.getmIntAnswerNum();
                myGridData.setStatus(gameNineGrid.getmIntGridStatus());
                // The selected cell is found by reference, so only the one object held in
                // mSelectedGrid is flagged.
                if (mSelectedGrid == gameNineGrid) {
                    myGridData.setSelected(true);
                }
                //状态0是题目原有数字 存答案
                if (gridStatus == ChuangKouShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
                    // Given cells store their answer as text, so any saved game with givens has
                    // text and passes the validity check in the restore runnable.
                    myGridData.setText("" + answerNum);
                    listResultData.add(myGridData);
                } else if (!TextUtils.isEmpty(fillNum)) {//已填写数字的 存填写的数字
                    myGridData.setText(fillNum);
                    listResultData.add(myGridData);
                } else {//未填写的 存笔记中显示的数字
                    List<TextView> listBiJiTextView = gameNineGrid.getmListTextBiJi();
                    List<Integer> listBiJiShow = new ArrayList<>();
                    for (TextView tv : listBiJiTextView) {
                        // Each visible BiJi text view is read back as a digit, so its text must be
                        // a number. The list is set only when at least one is visible.
                        if (tv.getVisibility() == View.VISIBLE) listBiJiShow.add(Integer.parseInt(tv.getText().toString()));
                    }
                    if (listBiJiShow.size() > 0) myGridData.setBiJiShowList(listBiJiShow);
                    listResultData.add(myGridData);
                }
            }
            // The JSON becomes the current snapshot and is saved at once, so a crash after any
            // change resumes from this board.
            mStringQiPanData = mGson.toJson(listResultData);
            SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).setResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel, mStringQiPanData);//存入本地
            return mStringQiPanData;
        }
        return "";
    }

    /**
     * 出错时 清除所有的撤销记录 只保留最新数据作为撤销的源头
     */
    public void clearErrorCheXiaoAction() {
        if (mListCanCheXiaoString.size() > 0) {
            // The oldest entry is kept in case there is no current snapshot. Example: [A, B, C]
            // with current D becomes [D]; with an empty current snapshot it becomes [A]. An empty
            // history stays empty.
            String firstOne = mListCanCheXiaoString.get(0);
            mListCanCheXiaoString.clear();
            if (!TextUtils.isEmpty(mStringQiPanData)) {
                mListCanCheXiaoString.add(mStringQiPanData);
            } else {//没有当前棋盘数据时 保留第一条记录
                mListCanCheXiaoString.add(firstOne);
            }
        }
    }

    /**
     * 检查当前是否已经通过该关卡 有一个格子状态为2、4或5就没通关
     */
    public boolean checkPassLevel() {
        if (mListGrid == null) return false;
        // Null cells are skipped. A null list returns false, while an empty list returns true
        // because no cell blocks the pass.
        for (ChuangKouShuDuGrid gameNineGrid : mListGrid) {
            if (gameNineGrid == null) continue;
            // One cell in FILLED_ERROR, FILLED_SELECTED or FILLED_CLEAR status is enough to fail
            // the check; every other status counts as done.
            int status = gameNineGrid.getmIntGridStatus();
            if (status == ChuangKouShuDuGrid.GRID_STATUS_FILLED_ERROR
                    || status == ChuangKouShuDuGrid.GRID_STATUS_FILLED_SELECTED
                    || status == ChuangKouShuDuGrid.GRID_STATUS_FILLED_CLEAR
            ) {
                return false;
            }
        }
        return true;
    }

    /**
     * 清除关卡 将各变量还原
     */
    private void clearLevel() {
        // The clock stops first so no tick saves a half-cleared state. The extra error and hint
        // bonuses, mIntLevelTotalErrorCnts and the BiJi switch are not reset here.
        cancleAddGameTime();
        this.mIntUseTipsCnt = 0;
        this.mIntUseTipsFreeCnt = 0;
        // The gate stays down until the restore runnable in setLevelData raises it, so the player
        // cannot act on a board that is still loading.
        mBooleanGameCanStartClick = false;
        this.mLongGameTime = 0;
        mIntMaxErrorCnts = 0;
        mIntCurrentErrorCnts = 0;

        this.mSelectedGrid = null;
        // Undo history and current snapshot are both emptied; the restore runnable rebuilds them
        // once the level is loaded.
        this.mListCanCheXiaoString.clear();
        this.mStringQiPanData = "";

        for (ChuangKouShuDuGrid gameNineGrid : mListGrid) {
            if (gameNineGrid == null) continue;
            gameNineGrid.clear();
        }
        isTishiing = false;
        isCaChuing = false;
        isCheXiaoing = false;

        // All eighteen number and BiJi touch areas are disabled here; setLevelData re-enables the
        // BiJi row, and setLeftNumNoticeStatus handles the number row.
        mViewClickFillNumBiJiOne.setClickable(false);
        mViewClickFillNumBiJiTwo.setClickable(false);
        mViewClickFillNumBiJiThree.setClickable(false);
        mViewClickFillNumBiJiFour.setClickable(false);
        mViewClickFillNumBiJiFive.setClickable(false);
        mViewClickFillNumBiJiSix.setClickable(false);
        mViewClickFillNumBiJiSeven.setClickable(false);
        mViewClickFillNumBiJiEight.setClickable(false);
        mViewClickFillNumBiJiNine.setClickable(false);
        mViewClickFillNumOne.setClickable(false);
        mViewClickFillNumTwo.setClickable(false);
        mViewClickFillNumThree.setClickable(false);
        mViewClickFillNumFour.setClickable(false);
        mViewClickFillNumFive.setClickable(false);
        mViewClickFillNumSix.setClickable(false);
        mViewClickFillNumSeven.setClickable(false);
        mViewClickFillNumEight.setClickable(false);
        mViewClickFillNumNine.setClickable(false);
    }

    /**
     * When show is false, the labels are hidden and all nine number buttons are enabled with the
     * normal color, whatever the counts. When true, only a label reading exactly "0" disables its
     * button.
     */
    private void setLeftNumNoticeStatus(boolean show){
        int statusValue;
        if (show) statusValue = View.VISIBLE;
        else statusValue = View.INVISIBLE;
        mTextFillBtnOneRemain.setVisibility(statusValue);
        mTextFillBtnTwoRemain.setVisibility(statusValue);
        mTextFillBtnThreeRemain.setVisibility(statusValue);
        mTextFillBtnFourRemain.setVisibility(statusValue);
        mTextFillBtnFiveRemain.setVisibility(statusValue);
        mTextFillBtnSixRemain.setVisibility(statusValue);
        mTextFillBtnSevenRemain.setVisibility(statusValue);
        mTextFillBtnEightRemain.setVisibility(statusValue);
        mTextFillBtnNineRemain.setVisibility(statusValue);
        // Colors start with the light set and are replaced for skins 1 and 2.
        int num_res_color = getResources().getColor(R.color.color_game_fillnum_resume_light);
        int num_remain_res_color = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
        int num_forbidden_color =  getResources().getColor(R.color.color_game_fillnum_forbidden_light);
        int num_remain_forbidden_color =  getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        switch (skinType){
            case 0:
                num_res_color = getResources().getColor(R.color.color_game_fillnum_resume_light);
                num_remain_res_color = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
                num_forbidden_color =  getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                num_remain_forbidden_color =  getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                break;
            case 1:
                num_res_color = getResources().getColor(R.color.color_game_fillnum_resume_eye);
                num_remain_res_color = getResources().getColor(R.color.color_game_fillnumremain_resume_eye);
                num_forbidden_color =  getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                num_remain_forbidden_color =  getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                break;
            case 2:
                num_res_color = getResources().getColor(R.color.color_game_fillnum_resume_night);
                num_remain_res_color = getResources().getColor(R.color.color_game_fillnumremain_resume_night);
                num_forbidden_color =  getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                num_remain_forbidden_color =  getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                break;
        }
        if (!show){
            mTextFillBtnOne.setTextColor(num_res_color);
            mTextFillBtnTwo.setTextColor(num_res_color);
            mTextFillBtnThree.setTextColor(num_res_color);
            mTextFillBtnFour.setTextColor(num_res_color);
            mTextFillBtnFive.setTextColor(num_res_color);
            mTextFillBtnSix.setTextColor(num_res_color);
            mTextFillBtnSeven.setTextColor(num_res_color);
            mTextFillBtnEight.setTextColor(num_res_color);
            mTextFillBtnNine.setTextColor(num_res_color);

            mViewClickFillNumOne.setClickable(true);
            mViewClickFillNumTwo.setClickable(true);
            mViewClickFillNumThree.setClickable(true);
            mViewClickFillNumFour.setClickable(true);
            mViewClickFillNumFive.setClickable(true);
            mViewClickFillNumSix.setClickable(true);
            mViewClickFillNumSeven.setClickable(true);
            mViewClickFillNumEight.setClickable(true);
            mViewClickFillNumNine.setClickable(true);
            return;
        }
        //按剩余数量设置文字颜色和可点击状态
        if ("0".equals(mTextFillBtnOneRemain.getText().toString())){
            // The same test on the literal "0" repeats for digits 2 to 9 below; any other text,
            // empty included, leaves the button enabled.
            mTextFillBtnOneRemain.setTextColor(num_remain_forbidden_color);
            mTextFillBtnOne.setTextColor(num_forbidden_color);
            mViewClickFillNumOne.setClickable(false);
        }else{
            mTextFillBtnOneRemain.setTextColor(num_remain_res_color);
            mTextFillBtnOne.setTextColor(num_res_color);
            mViewClickFillNumOne.setClickable(true);
        }

        if ("0".equals(mTextFillBtnTwoRemain.getText().toString())){
            mTextFillBtnTwoRemain.setTextColor(num_remain_forbidden_color);
            mTextFillBtnTwo.setTextColor(num_forbidden_color);
            mViewClickFillNumTwo.setClickable(false);
        }else{
            mTextFillBtnTwoRemain.setTextColor(num_remain_res_color);
            mTextFillBtnTwo.setTextColor(num_res_color);
            mViewClickFillNumTwo.setClickable(true);
        }

        if ("0".equals(mTextFillBtnThreeRemain.getText().toString())){
            mTextFillBtnThreeRemain.setTextColor(num_remain_forbidden_color);
            mTextFillBtnThree.setTextColor(num_forbidden_color);
            mViewClickFillNumThree.setClickable(false);
        }else{
            mTextFillBtnThreeRemain.setTextColor(num_remain_res_color);
            mTextFillBtnThree.setTextColor(num_res_color);
            mViewClickFillNumThree.setClickable(true);
        }


        if ("0".equals(mTextFillBtnFourRemain.getText().toString())){
            mTextFillBtnFourRemain.setTextColor(num_remain_forbidden_color);
            mTextFillBtnFour.setTextColor(num_forbidden_color);
            mViewClickFillNumFour.setClickable(false);
        }else{
            mTextFillBtnFourRemain.setTextColor(num_remain_res_color);
            mTextFillBtnFour.setTextColor(num_res_color);
            mViewClickFillNumFour.setClickable(true);
        }

        if ("0".equals(mTextFillBtnFiveRemain.getText().toString())){
            mTextFillBtnFiveRemain.setTextColor(num_remain_forbidden_color);
            mTextFillBtnFive.setTextColor(num_forbidden_color);
            mViewClickFillNumFive.setClickable(false);
        }else{
            mTextFillBtnFiveRemain.setTextColor(num_remain_res_color);
            mTextFillBtnFive.setTextColor(num_res_color);
            mViewClickFillNumFive.setClickable(true);
        }

        if ("0".equals(mTextFillBtnSixRemain.getText().toString())){
            mTextFillBtnSixRemain.setTextColor(num_remain_forbidden_color);
            mTextFillBtnSix.setTextColor(num_forbidden_color);
            mViewClickFillNumSix.setClickable(false);
        }else{
            mTextFillBtnSixRemain.setTextColor(num_remain_res_color);
            mTextFillBtnSix.setTextColor(num_res_color);
            mViewClickFillNumSix.setClickable(true);
        }

        if ("0".equals(mTextFillBtnSevenRemain.getText().toString())){
            mTextFillBtnSevenRemain.setTextColor(num_remain_forbidden_color);
            mTextFillBtnSeven.setTextColor(num_forbidden_color);
            mViewClickFillNumSeven.setClickable(false);
        }else{
            mTextFillBtnSevenRemain.setTextColor(num_remain_res_color);
            mTextFillBtnSeven.setTextColor(num_res_color);
            mViewClickFillNumSeven.setClickable(true);
        }

        if ("0".equals(mTextFillBtnEightRemain.getText().toString())){
            mTextFillBtnEightRemain.setTextColor(num_remain_forbidden_color);
            mTextFillBtnEight.setTextColor(num_forbidden_color);
            mViewClickFillNumEight.setClickable(false);
        }else{
            mTextFillBtnEightRemain.setTextColor(num_remain_res_color);
            mTextFillBtnEight.setTextColor(num_res_color);
            mViewClickFillNumEight.setClickable(true);
        }

        if ("0".equals(mTextFillBtnNineRemain.getText().toString())){
            mTextFillBtnNineRemain.setTextColor(num_remain_forbidden_color);
            mTextFillBtnNine.setTextColor(num_forbidden_color);
            mViewClickFillNumNine.setClickable(false);
        }else{
            mTextFillBtnNineRemain.setTextColor(num_remain_res_color);
            mTextFillBtnNine.setTextColor(num_res_color);
            mViewClickFillNumNine.setClickable(true);
        }
    }

    private int scaleSize(float dpValue) {
        int mPx;
        float mPx0;
        float scale = getResources().getDisplayMetrics().density;
        mPx0 = dpValue * scale;
        // Converts dp to pixels with the display density, then hands the pixel value to
        // ScreenUtils.getFitScreenSizePx2Px, whose result is returned unchanged.
        mPx = ScreenUtils.getFitScreenSizePx2Px(this, mPx0);
        return mPx;
    }

    public boolean onFillError(){
        // The countdown animation runs on the error counter first, then both the current and the
        // total error counts go up.
        AnimationUtil.cutDownAnimation(this,mRelativeRoot,mLinearErrorCntsContainer);
        mIntCurrentErrorCnts++;
        mIntLevelTotalErrorCnts++;
        mTextErrorCnt.setText(mIntCurrentErrorCnts+"");
        LevelStatusData levelStatusData = new LevelStatusData();
        levelStatusData.setErrorTimes(mIntCurrentErrorCnts);
        levelStatusData.setMaxErrorTimes(mIntMaxErrorCnts);
        levelStatusData.setSpendTime(mLongGameTime);
        String json = mGson.toJson(levelStatusData);
        // The new status is saved before the limit check, so a failed level can be resumed with
        // its error count intact.
        SharedPreferencesUtil.getInstance(this).setResumeLevelStatusData(mStringMode,mBooleanIsDk,mStringLevel,json);
        // Returns true when the level has just been lost. Example: 2 errors with limit 3 becomes
        // 3, which reaches the limit, so onGameEnd runs and true is returned; with limit 4, false
        // is returned and play continues.
        if (mIntCurrentErrorCnts >= mIntMaxErrorCnts){
            onGameEnd();
            return true;
        }
        return false;
    }

    //游戏结束
    private void onGameEnd(){
        // The clock stops before the failure dialog appears; it starts again only after a revive
        // or a restart.
        cancleAddGameTime();
        DialogUtil.getInstance().showFailedLevelDialog(this, mStringLevel, mStringMode, mStringGameType,mTextSpentTime.getText().toString(), mIntMaxErrorCnts, new IOnBtnClick() {
            @Override
            public void onClick(Object... object) {
                int objectLength = object.length;
                // The first argument selects the action: 0 revives through VIP or an ad, 1
                // restarts the level, 2 exits to the level list, and 3 opens the VIP purchase.
                int type = (int) object[0];
                Dialog dialog = null;
                String jlType = "";
                switch (type){
                    case 0:
                        if (objectLength > 1){
                            Object o = object[1];
                            if (o != null && o instanceof Dialog){
                                dialog = (Dialog) o;
                            }
                        }
                        if (mJingDianShuDuLevelBean != null){
                            jlType = mJingDianShuDuLevelBean.getAdtype();
                        }
                        //观看激励视频成功
                        final Dialog finalDialog = dialog;
                        // A revive closes the dialog, raises the gate, raises the limit by one and
                        // saves the status. Example: 3 errors with limit 3 becomes limit 4, so one
                        // more error is allowed.
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                if (finalDialog != null && finalDialog.isShowing()){
                                    finalDialog.dismiss();
                                }
                                DialogUtil.getInstance().release();
                                mBooleanGameCanStartClick = true;
                                mIntMaxErrorCnts = mIntMaxErrorCnts + 1;
                                mTextMaxErrorCnt.setText("/" + mIntMaxErrorCnts);
                                startAddGameTime();

                                LevelStatusData levelStatusData = new LevelStatusData();
                                levelStatusData.setErrorTimes(mIntCurrentErrorCnts);
                                levelStatusData.setMaxErrorTimes(mIntMaxErrorCnts);
                                levelStatusData.setSpendTime(mLongGameTime);
                                String json = mGson.toJson(levelStatusData);
                                SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode,mBooleanIsDk,mStringLevel,json);
                            }
                        };

                        // VIP users are revived at once; others must watch an ad of the level's
                        // adtype, and only a successful play runs the revive.
                        if (SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).getIsVip()){
                            runnable.run();
                        }else {
                            //观看视频
                            AdPlayUtil.AdPlayStatus adPlayStatus = new AdPlayUtil.AdPlayStatus() {
                                @Override
                                public void playSuccess(AdSuccessBean adSuccessBean) {
                                    runnable.run();
                                    //广告播放正常
                                    if (adSuccessBean != null){
                                        String codeId = adSuccessBean.getCodeid();
                                        String type = adSuccessBean.getType();
                                        int clickCnt = adSuccessBean.getClickCnt();
                                        GameActionUpLoadUtil.submitAdAction(ChuangKouShuDuLevelActivity.this,"revive_ck" ,type, codeId,clickCnt);
                                    }
                                }

                                @Override
                                public void playFailed(AdErrorBean adErrorBean) {
                                    //广告播放失败
                                    if (adErrorBean != null){
                                        // An error code of −1 shows an empty toast, and any other
                                        // code shows the ad-load failure toast.
                                        if (adErrorBean.getErrorCode() == -1){
                                            ToastUtils.showShortToast(ChuangKouShuDuLevelActivity.this, "");
                                        }else{
                                            ToastUtils.showShortToast(ChuangKouShuDuLevelActivity.this,"广告加载失败,无法继续挑战，请选择重新开始！");
                                        }
                                    }
                                }

                                @Override
                                public void playShow(AdShowBean adShowBean) {
                                    //广告展示成功
                                }
                            };

                            // The level's adtype picks a jl, qp or cp ad; any other value, null
                            // included, falls back to cp.
                            if ("jl".equals(jlType)){
                                //激励视频
                                AdPlayUtil.getInstance(ChuangKouShuDuLevelActivity.this).playJlAd(ChuangKouShuDuLevelActivity.this,adPlayStatus);
                            }else if("qp".equals(jlType)){
                                //全屏视频
                                AdPlayUtil.getInstance(ChuangKouShuDuLevelActivity.this).playQpAd(ChuangKouShuDuLevelActivity.this,adPlayStatus);
                            }else if ("cp".equals(jlType)){
                                //插屏
                                AdPlayUtil.getInstance(ChuangKouShuDuLevelActivity.this).playCpAd(ChuangKouShuDuLevelActivity.this,adPlayStatus);
                            }else{
                                AdPlayUtil.getInstance(ChuangKouShuDuLevelActivity.this).playCpAd(ChuangKouShuDuLevelActivity.this,adPlayStatus);
                            }

                        }
                        break;
                    case 1:
                        //重新开始本关卡
                        mIntExtraErrorCnt = 0;
                        // A restart drops ad bonuses, clears the board, wipes both resume entries
                        // and reloads from the cached bean without a new network request.
                        mIntExtraTiShiCnt = 0;
                        clearLevel();
                        SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode,mBooleanIsDk,mStringLevel,"");
                        SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).setResumeLevelData(mStringMode,mBooleanIsDk,mStringLevel,"");
                        setLevelData(mJingDianShuDuLevelBean);
                        getTiShiData();
                        setQbbjStatusUI();
                        break;
                    case 2:
                        //退出关卡，并关闭选择关卡界面
                        SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode,mBooleanIsDk,mStringLevel,"");
                        SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).setResumeLevelData(mStringMode,mBooleanIsDk,mStringLevel,"");
                        // The level list screen is closed as well, when AppManager still holds it.
                        finish();
                        Activity activity = AppManager.getInstance().getActivity(SelectLevelActivity.class);
                        if (activity != null){ activity.finish(); }
                        break;
                    case 3:
                        //充值会员
                        if (objectLength > 1){
                            Object o = object[1];
                            if (o != null && o instanceof Runnable){
                                mRunnableAfterCzVip = (Runnable) o;
                            }
                        }
                        // A purchase started here runs only the Runnable passed by the dialog
                        // afterwards, with no replayed click.
                        mViewClickAfterCzVip = null;
                        ClickBean clickBean = new ClickBean();
                        clickBean.setMethod("czVip");
                        ClickUtil.click(ChuangKouShuDuLevelActivity.this, clickBean);
                        break;
                }

            }
        });

        if (!"mrtz".equals(mStringGameType)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("action", "updateUserLevelLose");
            params.put("mtype", mStringMode);
            params.put("level", mStringLevel);
            // The loss is reported for non-"mrtz" levels with a null callback, so the response and
            // any failure are ignored.
            HttpUtil.getInstance().postFormRequest(this, "https://app.game-server.example//shudu/game/shudu.ashx", params, "", null);
        }
    }

    public void passLevel() {
        cancleAddGameTime();
        // Resume entries are cleared before the pass dialog shows, so a passed level is never
        // offered for resume.
        SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).setResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel, "");
        SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, "");
        DialogUtil.getInstance().showPassLevelDialog(ChuangKouShuDuLevelActivity.this, mStringLevel, mIntMaxLevel, mStringMode, mStringGameType, mIntCurrentErrorCnts,
                mIntMaxErrorCnts, mIntLevelTotalErrorCnts, mTextSpentTime.getText().toString(), mStringMode, mLongGameTime, new IOnBtnClick() {
                    @Override
                    public void onClick(Object... objects) {
                        // The first argument selects the action: 0 goes to the next level, 1
                        // closes this screen and the level list, 2 plays an ad for a bonus, 3 or 5
                        // opens VIP, and 4 plays a jl ad and then runs the dialog's Runnable.
                        int witch = (int) objects[0];
                        switch (witch) {
                            case 0:
                                mIntExtraErrorCnt = 0;
                                mIntExtraTiShiCnt = 0;
                                String levelEnd = (String) objects[1];
                                // The next level loads only while the current level does not
                                // exceed the end level passed in as a string. Example: level "12"
                                // with end "50" becomes "13", and initData loads it.
                                if (Integer.parseInt(mStringLevel) > Integer.parseInt(levelEnd)) {
                                    return;
                                }
                                mStringLevel = "" + (Integer.parseInt(mStringLevel) + 1);
                                initData();
                                break;
                            case 1:
                                finish();
                                Activity attachActivity = AppManager.getInstance().getActivity(SelectLevelActivity.class);
                                if (attachActivity != null) {
                                    attachActivity.finish();
                                }
                                break;
                            case 2:
                                String code = "";
                                if (mJingDianShuDuLevelBean != null) {
                                    code = mJingDianShuDuLevelBean.getAdtype();
                                }
                                Runnable runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        String levelEnd = (String) objects[1];
                                        if (Integer.parseInt(mStringLevel) > Integer.parseInt(levelEnd)) {
                                            return;
                                        }
                                        mStringLevel = "" + (Integer.parseInt(mStringLevel) + 1);
                                        initData();
                                    }
                                };
                                // The third argument picks the bonus and the fourth is a loading
                                // dialog closed on success.
                                int type = (int) objects[2];
                                Dialog dialogLoading = (Dialog) objects[3];
                                AdPlayUtil.AdPlayStatus playStatus = new AdPlayUtil.AdPlayStatus() {
                                    @Override
                                    public void playShow(AdShowBean adShowBean) {

                                    }

                                    @Override
                                    public void playSuccess(AdSuccessBean bean) {
                                        if (dialogLoading != null && dialogLoading.isShowing()) {
                                            dialogLoading.dismiss();
                                        }
                                        DialogUtil.getInstance().release();
                                        // Type 1 gives 2 extra allowed errors; any other type
                                        // gives 2 extra hints. setLevelData and getTiShiStatusBean
                                        // then add the bonus to their limits for the next level.
                                        if (type == 1) {
                                            mIntExtraErrorCnt = 2;
                                            mIntExtraTiShiCnt = 0;
                                        } else {
                                            mIntExtraErrorCnt = 0;
                                            mIntExtraTiShiCnt = 2;
                                        }
                                        // The bonus is set before the runnable calls initData,
                                        // because setLevelData reads mIntExtraErrorCnt as the
                                        // level loads.
                                        runnable.run();
                                        if (bean != null) {
                                            String codeid = bean.getCodeid();
                                            String adType = bean.getType();
                                            int clickCnt = bean.getClickCnt();
                                            GameActionUpLoadUtil.submitAdAction(ChuangKouShuDuLevelActivity.this, "getmore_ck", adType, codeid, clickCnt);
                                        }
                                    }

                                    @Override
                                    public void playFailed(AdErrorBean bean) {
                                        if (bean != null) {
                                            if (bean.getErrorCode() == -1) {
                                                ToastUtils.showShortToast(ChuangKouShuDuLevelActivity.this, "");
                                            } else {
                                                ToastUtils.showShortToast(ChuangKouShuDuLevelActivity.this, "广告加载失败,无法获取！");
                                            }
                                        }
                                    }
                                };
                                // Ad choice follows the level's adtype, and any value other than
                                // jl or qp plays a cp ad.
                                if ("jl".equals(code)) {
                                    AdPlayUtil.getInstance(ChuangKouShuDuLevelActivity.this).playJlAd(ChuangKouShuDuLevelActivity.this, playStatus);
                                } else if ("qp".equals(code)) {
                                    AdPlayUtil.getInstance(ChuangKouShuDuLevelActivity.this).playQpAd(ChuangKouShuDuLevelActivity.this, playStatus);
                                } else if ("cp".equals(code)) {
                                    AdPlayUtil.getInstance(ChuangKouShuDuLevelActivity.this).playCpAd(ChuangKouShuDuLevelActivity.this, playStatus);
                                } else {
                                    AdPlayUtil.getInstance(ChuangKouShuDuLevelActivity.this).playCpAd(ChuangKouShuDuLevelActivity.this, playStatus);
                                }
                                break;
                            case 3:
                            case 5:
                                //去开通vip
                                if (objects.length > 1) {
                                    Object runObj = objects[1];
                                    if (runObj != null && runObj instanceof Runnable) {
                                        mRunnableAfterCzVip = (Runnable) runObj;
                                    }
                                }
                                mViewClickAfterCzVip = null;
                                ClickBean bean = new ClickBean();
                                bean.setMethod("czVip");
                                ClickUtil.click(ChuangKouShuDuLevelActivity.this, bean);
                                break;

                            case 4:
                                // This ad is always a jl ad. Success runs the Runnable the dialog
                                // supplied, and reports with a scene name built from "getmoretl_"
                                // and the mode.
                                AdPlayUtil.getInstance(ChuangKouShuDuLevelActivity.this).playJlAd(ChuangKouShuDuLevelActivity.this, new AdPlayUtil.AdPlayStatus() {
                                    @Override
                                    public void playShow(AdShowBean adShowBean) {

                                    }

                                    @Override
                                    public void playSuccess(AdSuccessBean bean) {
                                        if (objects.length > 1) {
                                            Object runObj = objects[1];
                                            if (runObj != null && runObj instanceof Runnable) {
                                                Runnable run = (Runnable) runObj;
                                                run.run();
                                            }
                                        }
                                        if (bean != null) {
                                            String codeid = bean.getCodeid();
                                            String adType = bean.getType();
                                            int clickCnt = bean.getClickCnt();
                                            GameActionUpLoadUtil.submitAdAction(ChuangKouShuDuLevelActivity.this, "getmoretl_" + mStringMode, adType, codeid, clickCnt);
                                        }
                                    }

                                    @Override
                                    public void playFailed(AdErrorBean bean) {
                                        if (bean != null) {
                                            if (bean.getErrorCode() == -1) {
                                                ToastUtils.showShortToast(ChuangKouShuDuLevelActivity.this, "");
                                            } else {
                                                ToastUtils.showShortToast(ChuangKouShuDuLevelActivity.this, "广告加载失败,无法获取！");
                                            }
                                        }
                                    }
                                });
                                break;
                        }
                    }
                });
    }

    /**
     * The icon and colors follow the skin, and the count badge follows getQbbjStatusBean.
     */
    private void setQbbjStatusUI() {
        QBBJStatusBean qbbjStatusBean = getQbbjStatusBean();
        int intSkinType = SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).getSkinType();
        int colorAllBiJi = getResources().getColor(R.color.color_game_allbiji_light);
        int colorTextCntBg = getResources().getColor(R.color.color_game_tishibg_cnt_light);
        int colorTextCnt = getResources().getColor(R.color.color_game_tishitext_cnt_light);
        int resQbbjIcon = R.mipmap.play_btn_allbj_day;

        // 0: day, 1: eye care, 2: night
        switch (intSkinType) {
            case 0:
                resQbbjIcon = R.mipmap.play_btn_allbj_day;
                colorAllBiJi = getResources().getColor(R.color.color_game_allbiji_light);
                colorTextCntBg = getResources().getColor(R.color.color_game_tishibg_cnt_light);
                colorTextCnt = getResources().getColor(R.color.color_game_tishitext_cnt_light);
                break;
            case 2:
                resQbbjIcon = R.mipmap.play_btn_bjall_night;
                colorAllBiJi = getResources().getColor(R.color.color_game_allbiji_night);
                colorTextCntBg = getResources().getColor(R.color.color_game_tishibg_cnt_night);
                colorTextCnt = getResources().getColor(R.color.color_game_tishitext_cnt_night);
                break;
            case 1:
                resQbbjIcon = R.mipmap.play_btn_qb_bjon_hy;
                colorAllBiJi = getResources().getColor(R.color.color_game_allbiji_eye);
                colorTextCntBg = getResources().getColor(R.color.color_game_tishibg_cnt_eye);
                colorTextCnt = getResources().getColor(R.color.color_game_tishitext_cnt_eye);
                break;
        }

        mTextQbbj.setTextColor(colorAllBiJi);

        // Status 0 shows the count badge only when the free count is above 0; VIP users get a
        // count of 0, so they see no badge. Status 1 hides the badge.
        switch (qbbjStatusBean.getQbbjStatus()) {
            case 0:
                mImageQbbj.setImageResource(resQbbjIcon);
                int freeCnt = qbbjStatusBean.getFreeCnt();
                if (freeCnt > 0) {
                    mTextQbbjCnt.setVisibility(View.VISIBLE);
                    mTextQbbjCnt.setText("" + freeCnt);
                } else {
                    mTextQbbjCnt.setVisibility(View.INVISIBLE);
                }
                // The badge background is a GradientDrawable recolored in place, as in initView.
                GradientDrawable drawableBg = (GradientDrawable) mTextQbbjCnt.getBackground();
                drawableBg.setColor(colorTextCntBg);
                mTextQbbjCnt.setBackground(drawableBg);
                mTextQbbjCnt.setTextColor(colorTextCnt);
                break;
            case 1:
                mImageQbbj.setImageResource(resQbbjIcon);
                mTextQbbjCnt.setVisibility(View.INVISIBLE);
                break;
        }

    }

    /**
     * 获取全部笔记状态
     */
    private QBBJStatusBean getQbbjStatusBean() {
        QBBJStatusBean bean = new QBBJStatusBean();
        // VIP always gets status 0 with count 0. Others get status 0 with their remaining
        // "tl_allbj" count from TiLiUtil, or status 1 when none is left.
        boolean vip = SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).getIsVip();
        if (vip) {
            //vip用户
            bean.setFreeCnt(0);
            bean.setQbbjStatus(0);
            return bean;
        }
        if (TiLiUtil.hasTili(ChuangKouShuDuLevelActivity.this, "tl_allbj")) {
            //还有体力
            int hasTiliCnt = TiLiUtil.getHasTiliCnt(ChuangKouShuDuLevelActivity.this, "tl_allbj");
            bean.setFreeCnt(hasTiliCnt);
            bean.setQbbjStatus(0);
        } else {
            bean.setFreeCnt(0);
            bean.setQbbjStatus(1);
        }
        return bean;
    }

    /**
     * 获取提示规则
     */
    private void getTiShiData() {
        HashMap<String,String> mapUrl = new HashMap<>();
        mapUrl.put("action","getTishiConfig");
        // "mrtz" asks for the rules of mode "mrtz" at level "0"; other games send their own mode
        // and level.
        if ("mrtz".equals(mStringGameType)) {
            mapUrl.put("mtype","mrtz");
            mapUrl.put("level","0");
        } else {
            mapUrl.put("mtype",mStringMode);
            mapUrl.put("level",mStringLevel);
        }
        HttpUtil.getInstance().postFormRequest(ChuangKouShuDuLevelActivity.this, "https://app.sudoku.example//shudu/game/tishi.ashx", mapUrl, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                // A status of 0 stores the rules and redraws the hint button; any other status is
                // handed to RequestFailStausUtil, though the parsed bean is still kept.
                mTiShiRuleBean = mGson.fromJson(result,TiShiRuleBean.class);
                if (mTiShiRuleBean.getStatus() == 0) {
                    setTiShiStatusUI();
                } else {
                    RequestFailStausUtil.handlerRequestErrorStatus(ChuangKouShuDuLevelActivity.this,result);
                }
            }

            // Network failure is ignored, so mTiShiRuleBean keeps its earlier value, null on first
            // load.
            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });
    }

    private void setTiShiStatusUI() {
        // The skin decides the two icons: one when hints are usable and one when they are used up.
        // The status decides which icon is shown and whether the badge is visible.
        TiShiStatusBean tiShiStatusBean = getTiShiStatusBean();
        int intSkinType = SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).getSkinType();
        int colorAllBiJi = getResources().getColor(R.color.color_game_allbiji_light);
        int colorTextCntBg = getResources().getColor(R.color.color_game_tishibg_cnt_light);
        int colorTextCnt = getResources().getColor(R.color.color_game_tishitext_cnt_light);
        int resZhanTiIcon = R.mipmap.play_btn_ts1;
        int resZhanIcon = R.mipmap.play_btn_ts;

        // 0: day, 1: eye care, 2: night
        switch (intSkinType) {
            case 0:
                resZhanIcon = R.mipmap.play_btn_ts;
                resZhanTiIcon = R.mipmap.play_btn_ts1;
                colorAllBiJi = getResources().getColor(R.color.color_game_allbiji_light);
                colorTextCntBg = getResources().getColor(R.color.color_game_tishibg_cnt_light);
                colorTextCnt = getResources().getColor(R.color.color_game_tishitext_cnt_light);
                break;
            case 2:
                resZhanIcon = R.mipmap.play_btn_ts_night;
                resZhanTiIcon = R.mipmap.play_btn_ts_night_jy;
                colorAllBiJi = getResources().getColor(R.color.color_game_allbiji_night);
                colorTextCntBg = getResources().getColor(R.color.color_game_tishibg_cnt_night);
                colorTextCnt = getResources().getColor(R.color.color_game_tishitext_cnt_night);
                break;
            case 1:
                resZhanIcon = R.mipmap.play_btn_ts_hy;
                resZhanTiIcon = R.mipmap.play_btn_ts_hy_jy;
                colorAllBiJi = getResources().getColor(R.color.color_game_allbiji_eye);
                colorTextCntBg = getResources().getColor(R.color.color_game_tishibg_cnt_eye);
                colorTextCnt = getResources().getColor(R.color.color_game_tishitext_cnt_eye);
                break;
        }

        mTextTishiText.setTextColor(colorAllBiJi);

        if (tiShiStatusBean == null) {
            mImageTishi.setImageResource(resZhanTiIcon);
            mTextTiShiCnt.setVisibility(View.INVISIBLE);
            return;
        }

        // Status 0 shows the usable icon and, for non-VIP users, a badge with the free count.
        // Status 1 shows the usable icon without a badge, and status 2 shows the used-up icon.
        switch (tiShiStatusBean.getTiShiStatus()) {
            case 0:
                mImageTishi.setImageResource(resZhanIcon);
                if (SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).getIsVip()) {
                    mTextTiShiCnt.setVisibility(View.INVISIBLE);
                } else {
                    mTextTiShiCnt.setVisibility(View.VISIBLE);
                    GradientDrawable drawableBg = (GradientDrawable) mTextTiShiCnt.getBackground();
                    drawableBg.setColor(colorTextCntBg);
                    mTextTiShiCnt.setBackground(drawableBg);
                    mTextTiShiCnt.setTextColor(colorTextCnt);
                    int freeCnt = tiShiStatusBean.getFreeCnt();
                    mTextTiShiCnt.setText("" + freeCnt);
                }
                break;
            case 1:
                mImageTishi.setImageResource(resZhanIcon);
                mTextTiShiCnt.setVisibility(View.INVISIBLE);
                break;
            case 2:
                mImageTishi.setImageResource(resZhanTiIcon);
                mTextTiShiCnt.setVisibility(View.INVISIBLE);
                break;
        }
    }

    private TiShiStatusBean getTiShiStatusBean() {
        // Starts as status 2 with count 0, which is returned when the rules are missing or when
        // this level's hint limit is reached.
        TiShiStatusBean bean = new TiShiStatusBean();
        bean.setFreeCnt(0);
        bean.setTiShiStatus(2);
        if (mTiShiRuleBean == null) {
            return bean;
        }
        // Daily and total counters come from local JSON stored under the key named in the rules;
        // with no saved data, all counters start at 0 and the day is today.
        String tiShiData = SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).getTiShiData(mTiShiRuleBean.getLocal_storage_key());
        LocalTiShiBean localTiShiBean;
        if (!TextUtils.isEmpty(tiShiData)) {
            localTiShiBean = mGson.fromJson(tiShiData, LocalTiShiBean.class);
        } else {
            localTiShiBean = new LocalTiShiBean();
            localTiShiBean.setTips_ad_date(0);
            localTiShiBean.setTips_free_date(0);
            localTiShiBean.setTips_ad_total(0);
            localTiShiBean.setTips_free_total(0);
            localTiShiBean.setTips_day_time(System.currentTimeMillis());
        }
        // Every limit is raised by the extra hint bonus. Example: free_tips_day 3, free_tips_total
        // 10, max_tips_times 5 and free_tips_level 2 stay 3, 10, 5 and 2 without a bonus, and
        // become 5, 12, 7 and 4 with a bonus of 2.
        int freeTipsDayMax = mTiShiRuleBean.getFree_tips_day() + mIntExtraTiShiCnt;
        int freeTipsTotalMax = mTiShiRuleBean.getFree_tips_total() + mIntExtraTiShiCnt;
        int maxTipsTimes = mTiShiRuleBean.getMax_tips_times() + mIntExtraTiShiCnt;
        int freeTipsLevel = mTiShiRuleBean.getFree_tips_level() + mIntExtraTiShiCnt;
        // Past this level's limit, hints are unavailable even for VIP; VIP only skips the
        // free-hint limits checked below.
        if (mIntUseTipsCnt >= maxTipsTimes) {
            return bean;
        }
        if (SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).getIsVip()) {
            bean.setTiShiStatus(0);
            return bean;
        }
        int tips_free_total = localTiShiBean.getTips_free_total();
        int tips_free_date = localTiShiBean.getTips_free_date();
        // Once the lifetime free total is reached, status 1 means a hint now needs an ad or VIP.
        if (tips_free_total >= freeTipsTotalMax) {
            bean.setTiShiStatus(1);
            return bean;
        }
        long dayTime = localTiShiBean.getTips_day_time();
        long currentTimeMillis = System.currentTimeMillis();
        // On the same day, the daily limit is checked, then this level's free limit, then the free
        // count is the smallest of what is left.
        if (CalendarUtil.isSameData(currentTimeMillis, dayTime)) {
            if (tips_free_date >= freeTipsDayMax) {
                bean.setTiShiStatus(1);
            } else {
                if (mIntUseTipsFreeCnt >= freeTipsLevel) {
                    bean.setTiShiStatus(1);
                    bean.setFreeCnt(0);
                } else {
                    // Example with limits 3 per day, 5 per level and 2 free per level: 1 hint
                    // used, 1 free hint used and 1 free today give min(5 − 1, 3 − 1) = 2, then
                    // capped at 2 − 1 = 1, so status 0 with count 1.
                    int freeCnt = maxTipsTimes - mIntUseTipsCnt;
                    int tempCnt = freeTipsDayMax - tips_free_date;
                    if (tempCnt <= freeCnt) {
                        freeCnt = tempCnt;
                    }

                    int cnt = freeTipsLevel - mIntUseTipsFreeCnt;

                    if (freeCnt > cnt) {
                        freeCnt = freeTipsLevel - mIntUseTipsFreeCnt;
                    }

                    bean.setTiShiStatus(0);
                    bean.setFreeCnt(freeCnt);
                }
            }
        } else {
            // On a new day, today's free counter is treated as 0, so the full daily limit is
            // available unless it is 0 or less.
            if (freeTipsDayMax <= 0) {
                bean.setTiShiStatus(1);
            } else {

                if (mIntUseTipsFreeCnt >= freeTipsLevel) {
                    bean.setTiShiStatus(1);
                    bean.setFreeCnt(0);
                } else {
                    // The same minimum as above, with the whole daily limit in place of what is
                    // left today.
                    int freeCnt = maxTipsTimes - mIntUseTipsCnt;
                    int tempCnt = freeTipsDayMax;
                    if (tempCnt <= freeCnt) {
                        freeCnt = tempCnt;
                    }

                    int cnt = freeTipsLevel - mIntUseTipsFreeCnt;

                    if (freeCnt > cnt) {
                        freeCnt = freeTipsLevel - mIntUseTipsFreeCnt;
                    }
                    bean.setTiShiStatus(0);
                    bean.setFreeCnt(freeCnt);
                }
            }
        }
        return bean;
    }

    private void onPageViewClick(View view) {
        // Clicks for which mAntiShake.check returns true are dropped before any id is examined.
        if (mAntiShake.check(view))return;
        int i = view.getId();
        if (i == R.id.iv_back) {
            finish();
        } else if (i == R.id.view_click_fill_num_one) {
            fillNum(1);
        } else if (i == R.id.view_click_fill_num_two) {
            fillNum(2);
        } else if (i == R.id.view_click_fill_num_three) {
            fillNum(3);
        } else if (i == R.id.view_click_fill_num_four) {
            fillNum(4);
        } else if (i == R.id.view_click_fill_num_five) {
            fillNum(5);
        } else if (i == R.id.view_click_fill_num_six) {
            fillNum(6);
        } else if (i == R.id.view_click_fill_num_seven) {
            fillNum(7);
        } else if (i == R.id.view_click_fill_num_eight) {
            fillNum(8);
        } else if (i == R.id.view_click_fill_num_nine) {
            fillNum(9);
        }else if (i == R.id.view_click_fill_num_biji_one) {
            fillBiJi(1);
        } else if (i == R.id.view_click_fill_num_biji_two) {
            fillBiJi(2);
        } else if (i == R.id.view_click_fill_num_biji_three) {
            fillBiJi(3);
        } else if (i == R.id.view_click_fill_num_biji_four) {
            fillBiJi(4);
        } else if (i == R.id.view_click_fill_num_biji_five) {
            fillBiJi(5);
        } else if (i == R.id.view_click_fill_num_biji_six) {
            fillBiJi(6);
        } else if (i == R.id.view_click_fill_num_biji_seven) {
            fillBiJi(7);
        } else if (i == R.id.view_click_fill_num_biji_eight) {
            fillBiJi(8);
        } else if (i == R.id.view_click_fill_num_biji_nine) {
            fillBiJi(9);
        }else if (i == R.id.iv_pause) {
            // Pause and the five tool buttons play the fill_gn sound first, and then call their
            // handlers.
            AudioManager.getInstance(ChuangKouShuDuLevelActivity.this).playVoice(R.raw.fill_gn,null);
            onPauseClick();
        } else if (i == R.id.ll_tishi_click) {
            AudioManager.getInstance(ChuangKouShuDuLevelActivity.this).playVoice(R.raw.fill_gn,null);
            onTiShiClick();
        } else if (i == R.id.ll_cachu_click) {
            AudioManager.getInstance(ChuangKouShuDuLevelActivity.this).playVoice(R.raw.fill_gn,null);
            onCaChuClick();
        } else if (i == R.id.ll_chexiao_click) {
            AudioManager.getInstance(ChuangKouShuDuLevelActivity.this).playVoice(R.raw.fill_gn,null);
            onCheXiaoClick();
        } else if (i == R.id.ll_biji_click) {
            AudioManager.getInstance(ChuangKouShuDuLevelActivity.this).playVoice(R.raw.fill_gn,null);
            onBiJiSwitchClick();
        } else if (i == R.id.ll_qbbj_click) {
            AudioManager.getInstance(ChuangKouShuDuLevelActivity.this).playVoice(R.raw.fill_gn,null);
            onQuanBuBiJiClick();
        } else if (i == R.id.iv_setting) {
            // Settings can be opened only while the game is ready.
            if (!mBooleanGameCanStartClick) return;
            ClickBean clickBean = new ClickBean();
            clickBean.setMethod("OpenGameSetting");
            ClickUtil.click(ChuangKouShuDuLevelActivity.this, clickBean);
        } else if (i == R.id.iv_skin) {
            if (!mBooleanGameCanStartClick) return;
            // The gate is lowered while the popup is built and shown, then raised again right
            // after showPop, so the popup callback finds it open.
            mBooleanGameCanStartClick = false;
            // 换肤
            if (mSelectSkinPop == null) {
                mSelectSkinPop = new SelectSkinPop(ChuangKouShuDuLevelActivity.this, mImageSelectSkin, new SelectSkinPop.PopWindowOnClickListener() {
                    @Override
                    public void onClick(int skinType) {
                        if (!mBooleanGameCanStartClick) return;
                        mBooleanGameCanStartClick = false;
                        // A skin other than 0 opens the VIP purchase for non-VIP users when the
                        // level's skin is not free, and no click or runnable is replayed
                        // afterwards.
                        if ((!SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).getIsVip()) && (!mBooleanSkinIsFree) && (skinType == 1 || skinType == 2)) {
                            // 不是VIP，皮肤不是免费的，用户点击了非浅色模式
                            mViewClickAfterCzVip = null;
                            mRunnableAfterCzVip = null;
                            ClickBean clickBean = new ClickBean();
                            clickBean.setMethod("czVip");
                            ClickUtil.click(ChuangKouShuDuLevelActivity.this, clickBean);
                            mBooleanGameCanStartClick = true;
                            return;
                        }
                        setSkinStatus(skinType);
                        mBooleanGameCanStartClick = true;
                    }
                });
            }
            // The popup is created once and reused; each show passes the saved skin and whether
            // skins are free.
            mSelectSkinPop.showPop(SharedPreferencesUtil.getInstance(this).getSkinType(), mBooleanSkinIsFree);
            mBooleanGameCanStartClick = true;
        }
    }

    private void onQuanBuBiJiClick() {
        // The gate is lowered and the clock stopped until the runnable or a failed ad raises them
        // again, so the board cannot change while the panel or ad is up.
        if (!mBooleanGameCanStartClick) return;
        mBooleanGameCanStartClick = false;
        cancleAddGameTime();
        // 上报广告行为时使用的场景
        String scene = mBooleanIsDk ? "allbj_mrtz" : "allbj_ck";
        Runnable run = new Runnable() {
            @Override
            public void run() {
                // One "tl_allbj" use is spent and the button redrawn before the board changes.
                TiLiUtil.cutTili(ChuangKouShuDuLevelActivity.this, "tl_allbj");
                setQbbjStatusUI();
                startAddGameTime();
                // 改变所有的格子的状态
                // 获取皮肤颜色
                int currentSkinValue = SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).getSkinType();
                // Colors default to the light set and are replaced for skins 1 and 2.
                int bgColor = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                int textColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                switch(currentSkinValue) {
                    case 0:
                        bgColor = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                        textColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                        break;
                    case 1:
                        bgColor = getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                        textColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                        break;
                    case 2:
                        bgColor = getResources().getColor(R.color.color_game_grid_hangliegong_night);
                        textColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                        break;
                }
                for (ChuangKouShuDuGrid grid : mListGrid) {
                    if (grid == null) continue;
                    List<ChuangKouShuDuGrid> listColGrid = grid.getmListColGrids();
                    List<ChuangKouShuDuGrid> listRowGrid = grid.getmListRowGrids();
                    List<ChuangKouShuDuGrid> listGongGrid = grid.getmListGongGrids();
                    List<ChuangKouShuDuGrid> listCHuangKouGrid = grid.getmListChuangKouGrids();
                    List<TextView> listTextBiJi = grid.getmListTextBiJi();
                    List<View> listViewBiJiBg = grid.getmListViewBiJiBg();
                    TextView mTextGridNum = grid.getmTextGridNum();
                    List<ChuangKouShuDuGrid> listSimilarGrid = grid.getmListSimilarGrids();
                    List<TextView> listSimilarTextBiJi = grid.getmListSimilarBijiText();
                    List<View> listSimilarViewBiJiBg = grid.getmListSimilarBijiBg();

                    // A cell is skipped unless all of its related lists and views exist.
                    if (listColGrid == null || listRowGrid == null
                            || listGongGrid == null || listTextBiJi == null
                            || listViewBiJiBg == null || mTextGridNum == null
                            || listSimilarGrid == null || listSimilarTextBiJi == null
                            || listCHuangKouGrid == null || listSimilarViewBiJiBg == null) continue;

                    int gridStatus = grid.getmIntGridStatus();
                    // Given cells and cells in FILLED_RIGHT or FILLED_OK status keep their
                    // content; every other cell is rebuilt below.
                    if (gridStatus == ChuangKouShuDuGrid.GRID_STATUS_DEFAULT_FILLED || gridStatus == ChuangKouShuDuGrid.GRID_STATUS_FILLED_RIGHT || gridStatus == ChuangKouShuDuGrid.GRID_STATUS_FILLED_OK) continue;
                    // 将笔记全部隐藏掉
                    for (TextView textView : listTextBiJi) {
                        textView.setVisibility(View.INVISIBLE);
                    }
                    // The entered digit is read before the text is cleared, so the matching number
                    // button can get its count back below.
                    String filledNum = grid.getmStringFilledNum();
                    mTextGridNum.setVisibility(View.INVISIBLE);
                    grid.setGridText("");

                    // 先清除所有临近的格子的效果
                    if (grid != mSelectedGrid) {
                        // Non-selected cells drop to FILLED_CLEAR, and the selected cell keeps
                        // FILLED_SELECTED.
                        grid.setGridStatus(ChuangKouShuDuGrid.GRID_STATUS_FILLED_CLEAR);
                    }else {
                        grid.setGridStatus(ChuangKouShuDuGrid.GRID_STATUS_FILLED_SELECTED);
                    }

                    if (listSimilarGrid != null && listSimilarGrid.size() > 0) {
                        for (ChuangKouShuDuGrid gridSimilar : listSimilarGrid) {
                            if (gridSimilar == null) continue;
                            // Each similar cell is redrawn by setting its own status again. Those
                            // in the same column, row, gong or window list, unless in error, also
                            // get the shared highlight background.
                            int gridSimilarStatues = gridSimilar.getmIntGridStatus();
                            if (!(listColGrid.contains(gridSimilar) || listRowGrid.contains(gridSimilar) || listGongGrid.contains(gridSimilar) || listCHuangKouGrid.contains(gridSimilar))) {
                                // 清除非临近的格子的状态
                                gridSimilar.setGridStatus(gridSimilarStatues);
                                continue;
                            } else {
                                gridSimilar.setGridStatus(gridSimilarStatues);
                                // Cells in FILLED_ERROR keep their own color, and other related
                                // cells get the shared background.
                                if (gridSimilarStatues != ChuangKouShuDuGrid.GRID_STATUS_FILLED_ERROR) {
                                    gridSimilar.setBgColor(bgColor);
                                }
                            }
                        }
                        // 清除后删除当前所有的临近格子
                        listSimilarGrid.clear();
                    }
                    // 清除当前临近的笔记
                    if (listSimilarTextBiJi != null && listSimilarTextBiJi.size() > 0) {
                        for (TextView textView : listSimilarTextBiJi) {
                            if (textView == null) continue;
                            textView.setTextColor(textColor);
                            textView.getPaint().setFakeBoldText(false);
                            textView.setBackgroundColor(Color.parseColor("#00000000"));
                        }
                        // 清除后删除当前所有的临近笔记
                        listSimilarTextBiJi.clear();
                    }

                    // 更新按钮的状态
                    if (!TextUtils.isEmpty(filledNum)) {
                        // A wrong or unconfirmed digit being removed gives its number back one
                        // remaining count through checkShowFillNumBtnStatus.
                        checkShowFillNumBtnStatus(Integer.parseInt(filledNum), false);
                    }

                    // 计算当前这个格子的笔记：去掉列、行、宫、窗口中已有的数字
                    List<String> listToBjFillNums = new ArrayList<>();
                    // Candidates start as all nine digits as strings, so they can be compared with
                    // each cell's filled text.
                    listToBjFillNums.add("1");listToBjFillNums.add("2");
                    listToBjFillNums.add("3");listToBjFillNums.add("4");
                    listToBjFillNums.add("5");listToBjFillNums.add("6");
                    listToBjFillNums.add("7");listToBjFillNums.add("8");
                    listToBjFillNums.add("9");
                    // Digits already placed in given, FILLED_RIGHT or FILLED_OK cells of the same
                    // column, row, gong and window are removed. Example: a row holding 1 and 5 and
                    // a column holding 5 and 9 leave 2, 3, 4, 6, 7 and 8.
                    for (ChuangKouShuDuGrid gridCol : listColGrid) {
                        if (gridCol == null) continue;
                        int gridColStatus = gridCol.getmIntGridStatus();
                        if (gridColStatus == ChuangKouShuDuGrid.GRID_STATUS_DEFAULT_FILLED || gridColStatus == ChuangKouShuDuGrid.GRID_STATUS_FILLED_RIGHT || gridColStatus == ChuangKouShuDuGrid.GRID_STATUS_FILLED_OK) {
                            String gridColFillNum = gridCol.getmStringFilledNum();
                            if (listToBjFillNums.contains(gridColFillNum)) {
                                listToBjFillNums.remove(gridColFillNum);
                            }
                        }
                    }
                    for (ChuangKouShuDuGrid gridCol : listRowGrid) {
                        if (gridCol == null) continue;
                        int gridColStatus = gridCol.getmIntGridStatus();
                        if (gridColStatus == ChuangKouShuDuGrid.GRID_STATUS_DEFAULT_FILLED || gridColStatus == ChuangKouShuDuGrid.GRID_STATUS_FILLED_RIGHT || gridColStatus == ChuangKouShuDuGrid.GRID_STATUS_FILLED_OK) {
                            String gridColFillNum = gridCol.getmStringFilledNum();
                            if (listToBjFillNums.contains(gridColFillNum)) {
                                listToBjFillNums.remove(gridColFillNum);
                            }
                        }
                    }
                    for (ChuangKouShuDuGrid gridCol : listGongGrid) {
                        if (gridCol == null) continue;
                        int gridColStatus = gridCol.getmIntGridStatus();
                        if (gridColStatus == ChuangKouShuDuGrid.GRID_STATUS_DEFAULT_FILLED || gridColStatus == ChuangKouShuDuGrid.GRID_STATUS_FILLED_RIGHT || gridColStatus == ChuangKouShuDuGrid.GRID_STATUS_FILLED_OK) {
                            String gridColFillNum = gridCol.getmStringFilledNum();
                            if (listToBjFillNums.contains(gridColFillNum)) {
                                listToBjFillNums.remove(gridColFillNum);
                            }
                        }
                    }
                    for (ChuangKouShuDuGrid gridCol : listCHuangKouGrid) {
                        if (gridCol == null) continue;
                        //验证窗口
                        int gridColStatus = gridCol.getmIntGridStatus();
                        if (gridColStatus == ChuangKouShuDuGrid.GRID_STATUS_DEFAULT_FILLED || gridColStatus == ChuangKouShuDuGrid.GRID_STATUS_FILLED_RIGHT || gridColStatus == ChuangKouShuDuGrid.GRID_STATUS_FILLED_OK) {
                            String gridColFillNum = gridCol.getmStringFilledNum();
                            if (listToBjFillNums.contains(gridColFillNum)) {
                                listToBjFillNums.remove(gridColFillNum);
                            }
                        }
                    }

                    //将剩余的数字显示为笔记
                    for (String strNum : listToBjFillNums) {
                        if (TextUtils.isEmpty(strNum)) continue;
                        // Each remaining digit maps to BiJi index digit − 1; anything out of range
                        // is skipped.
                        int fillIndex = Integer.parseInt(strNum) - 1;
                        if (fillIndex < 0 || fillIndex >= listTextBiJi.size()) continue;
                        TextView textBiJi = listTextBiJi.get(fillIndex);
                        textBiJi.setVisibility(View.VISIBLE);
                        textBiJi.setTextColor(textColor);
                        textBiJi.setBackgroundColor(Color.parseColor("#00000000"));
                    }


                }

                // The gate is raised only while the selected cell's click runs, then lowered again
                // while BiJi buttons and the snapshot are updated.
                mBooleanGameCanStartClick = true;
                if (mSelectedGrid != null) {
                    // 刷新当前选中的格子里面的其他选中
                    mSelectedGrid.getMyClickCallBack().oneClick();
                }
                mBooleanGameCanStartClick = false;
                // 检查笔记按钮的状态
                checkShowBiJiBtnStatus();
                // 更新当前棋盘的状态
                calculateQiPanData();
                //添加撤销操作
                if (!isCheXiaoing()){
                    // Outside an undo, the new board becomes an undo step; it is the same snapshot
                    // just saved by calculateQiPanData.
                    addCanCheXiaoAction();
                }
                // The gate opens only after the snapshot is saved, so the next action sees the
                // finished board.
                mBooleanGameCanStartClick = true;
            }
        };

        // A successful jl ad clears the "tl_allbj" count before the runnable spends one. The ad
        // action is then reported with scene allbj_mrtz or allbj_ck.
        AdPlayUtil.AdPlayStatus status = new AdPlayUtil.AdPlayStatus() {
            @Override
            public void playSuccess(AdSuccessBean adSuccessBean) {
                // 播放成功
                TiLiUtil.clearTili(ChuangKouShuDuLevelActivity.this, "tl_allbj");
                run.run();
                if (adSuccessBean != null) {
                    String adCodeID = adSuccessBean.getCodeid();
                    String adType = adSuccessBean.getType();
                    int clickCnts = adSuccessBean.getClickCnt();
                    // 提交广告曝光及广告具体行为
                    GameActionUpLoadUtil.submitAdAction(ChuangKouShuDuLevelActivity.this, scene, adType, adCodeID, clickCnts);
                }
            }

            @Override
            public void playShow(AdShowBean adShowBean) {
                // 播放中
                mBooleanIsResumeFromScanAdQbbj = true;
            }

            // A failed ad restarts the clock and opens the gate without changing the board.
            @Override
            public void playFailed(AdErrorBean adErrorBean) {
                // 播放失败，开始游戏计时
                startAddGameTime();
                mBooleanGameCanStartClick = true;
                if (adErrorBean != null) {
                    int errorCode = adErrorBean.getErrorCode();
                    if (errorCode == -1) {
                        ToastUtils.showShortToast(ChuangKouShuDuLevelActivity.this, "");
                    } else {
                        ToastUtils.showShortToast(ChuangKouShuDuLevelActivity.this, "广告加载失败,无法获得全部笔记道具");
                    }
                }
            }
        };

        // Status 0 runs at once; status 1 shows the panel offering an ad or VIP.
        QBBJStatusBean bean = getQbbjStatusBean();


        if (bean == null || bean.getQbbjStatus() == 0) {
            run.run();
            return;
        }

        FloatShowUtil.showNotiliQbbj_tishi(ChuangKouShuDuLevelActivity.this, 0, mFrameFloat, new IOnBtnClick() {
            @Override
            public void onClick(Object... objects) {
                int clickCode = (int) objects[0];
                // Code 0 plays a jl ad, code 1 opens VIP and replays the qbbj click after
                // purchase, and any other code closes the panel and restarts the clock.
                if (clickCode == 0) {
                    // 播放广告
                    AdPlayUtil.getInstance(ChuangKouShuDuLevelActivity.this).playJlAd(ChuangKouShuDuLevelActivity.this, status);
                } else {
                    mBooleanGameCanStartClick = true;
                    if (1 == clickCode) {
                        // 充值VIP
                        mViewClickAfterCzVip = mLinearQbbj;
                        mRunnableAfterCzVip = null;
                        ClickBean clickBean = new ClickBean();
                        clickBean.setMethod("czVip");
                        ClickUtil.click(ChuangKouShuDuLevelActivity.this, clickBean);
                        return;
                    }
                    // 开始游戏计时
                    startAddGameTime();
                }
            }
        });

    }

    /**
     * 暂停游戏
     */
    private void onPauseClick() {
        if (!mBooleanGameCanStartClick) return;
        // 移除玩家游戏时间增加的任务
        cancleAddGameTime();
        // The clock was stopped just before the pause dialog appears. Code 0 resumes the clock and
        // code 1 closes this screen and the level list; other codes leave the clock stopped.
        DialogUtil.getInstance().showPauseLevelDialog(ChuangKouShuDuLevelActivity.this,
                mStringLevel, mStringMode, mStringGameType,
                mTextSpentTime.getText().toString(),
                mIntCurrentErrorCnts, mIntMaxErrorCnts, new IOnBtnClick() {
                    @Override
                    public void onClick(Object... objects) {
                        int clickCode = (int) objects[0];
                        if (clickCode == 0) {
                            // 关闭弹窗
                            // 开始游戏计时
                            startAddGameTime();
                        } else if (clickCode == 1) {
                            // 返回主页
                            finish();
                            Activity activity = AppManager.getInstance().getActivity(SelectLevelActivity.class);
                            if (activity != null) activity.finish();
                        }
                    }
                });
    }

    /**
     * 点击笔记按钮事件
     */
    private void onBiJiSwitchClick() {
        if (!mBooleanGameCanStartClick || isBiJiSwitching) return;
        // Guarded so that only one toggle runs at a time. The row is shown or hidden from the new
        // switch value.
        isBiJiSwitching = true;
        //每次变更笔记开关状态
        mBooleanBiJiOpenSwitch = !mBooleanBiJiOpenSwitch;
        /*
          每次点击笔记按钮时，判断当前皮肤资源及笔记按钮开启状态
         */
        int skinType = SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).getSkinType();
        // Skin 0 and unknown skins keep the day icons.
        int openBIjiInt = R.mipmap.play_btn_bjon;
        int closeBiJiInt = R.mipmap.play_btn_bjoff;
        switch (skinType) {
            case 0:
                break;
            case 1:
                openBIjiInt = R.mipmap.play_btn_bjon_hy;
                closeBiJiInt = R.mipmap.play_btn_bjoff_hy;
                break;
            case 2:
                openBIjiInt = R.mipmap.play_btn_bjon_night;
                closeBiJiInt = R.mipmap.play_btn_bjoff_night;
                break;
        }

        //如果笔记开关已开启，则显示各个笔记，否则反之
        if (mBooleanBiJiOpenSwitch) {
            // When the row opens, its buttons are refreshed for the selected cell; closing simply
            // hides it.
            mFrameLayoutBiJiBtns.setVisibility(View.VISIBLE);
            mImageBiJi.setImageResource(openBIjiInt);
            checkShowBiJiBtnStatus();
        } else {
            mFrameLayoutBiJiBtns.setVisibility(View.INVISIBLE);
            mImageBiJi.setImageResource(closeBiJiInt);
        }
        isBiJiSwitching = false;
    }

    /**
     * 点击填写数字
     *
     * @param integer 要填写的数字
     */
    private void fillNum(int integer) {
        // Checks run in order: there must be a selected cell, it must not be given, FILLED_RIGHT
        // or FILLED_OK, and it must not already hold this digit. Only then is the gate tested and
        // lowered.
        if (mSelectedGrid == null) {
            ToastUtils.showShortToast(ChuangKouShuDuLevelActivity.this, "请选择一个空格");
            return;
        }

        int status = mSelectedGrid.getmIntGridStatus();
        if (status == ChuangKouShuDuGrid.GRID_STATUS_FILLED_OK || status == ChuangKouShuDuGrid.GRID_STATUS_FILLED_RIGHT || status == ChuangKouShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
            return;
        }
        String strFilledNum = mSelectedGrid.getmStringFilledNum();
        if (("" + integer).equals(strFilledNum)) {
            return;
        }

        if (!mBooleanGameCanStartClick) return;
        // The gate stays lowered when this returns; nothing in this method raises it again.
        mBooleanGameCanStartClick = false;
        //控制格子填写当前数字
        mSelectedGrid.fillNum(integer);
    }

    /**
     * 在格子中填写笔记数字
     *
     * @param integer 要填写的笔记数字
     */
    private void fillBiJi(int integer) {
        // BiJi digits can be added only while the BiJi row is on, and only to a selected cell that
        // is not already done.
        if (!mBooleanBiJiOpenSwitch) return;
        if (mSelectedGrid == null) {
            ToastUtils.showShortToast(ChuangKouShuDuLevelActivity.this, "请选择一个空格");
            return;
        }

        int status = mSelectedGrid.getmIntGridStatus();
        if (status == ChuangKouShuDuGrid.GRID_STATUS_FILLED_OK || status == ChuangKouShuDuGrid.GRID_STATUS_FILLED_RIGHT || status == ChuangKouShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
            return;
        }
        // As in fillNum, the gate is lowered here and not raised again in this method.
        if (!mBooleanGameCanStartClick) return;
        mBooleanGameCanStartClick = false;
        //控制格子填写笔记
        mSelectedGrid.fillBiJi(integer);
    }

    /**
     * 点击提示按钮事件
     */
    private void onTiShiClick() {
        if (!mBooleanGameCanStartClick) return;
        // Hints need a ready game and a selected cell; a done cell shows the "请选择一个空格" toast
        // instead.
        if (mSelectedGrid == null) return;

        int gridStatus = mSelectedGrid.getmIntGridStatus();
        if (gridStatus == ChuangKouShuDuGrid.GRID_STATUS_FILLED_OK || gridStatus == ChuangKouShuDuGrid.GRID_STATUS_FILLED_RIGHT || gridStatus == ChuangKouShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
            ToastUtils.showShortToast(ChuangKouShuDuLevelActivity.this, "请选择一个空格");
            return;
        }

        // Guards against a second hint while one is in progress; actionTishi, the failed-ad
        // callback and the panel's non-ad choices reset it.
        if (isTishiing) return;
        isTishiing = true;

        String strAdType = "";

        // Status 0 uses a free hint at once. Status 1 lets VIP users use a hint directly and sends
        // others to the ad panel. Status 2 shows a toast.
        int tiShiStatus = getTiShiStatusBean().getTiShiStatus();
        switch (tiShiStatus) {
            case 0:
                //可免费使用提示
                AnimationUtil.cutDownAnimation(ChuangKouShuDuLevelActivity.this, mRelativeRoot, mImageTishi);
                actionTishi(0);
                return;
            case 1:
                //免费次数已用完，再使用要看广告或是会员

                if (SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).getIsVip()) {//是会员
                    //使用提示
                    AnimationUtil.cutDownAnimation(ChuangKouShuDuLevelActivity.this, mRelativeRoot, mImageTishi);
                    actionTishi(0);
                    return;
                }

                // The ad type comes from the hint rules; only this path reaches the ad panel.
                strAdType = mTiShiRuleBean.getAdtype();
                break;
            case 2:
                //本关提示次数已用完
                ToastUtils.showShortToast(ChuangKouShuDuLevelActivity.this, "本关提示次数已使用完！");
                isTishiing = false;
                return;
            default:
                return;
        }

        // The clock stops while the panel or ad is up; success and failure both restart it.
        cancleAddGameTime();
        final String finalStrAdType = strAdType;
        AdPlayUtil.AdPlayStatus adPlayStatus = new AdPlayUtil.AdPlayStatus() {
            @Override
            public void playSuccess(AdSuccessBean adSuccessBean) {//正常播放完成
                startAddGameTime();

                // A hint earned by an ad counts with isFree 1, so it adds to the ad counters and
                // not to the free counters.
                actionTishi(1);

                if (adSuccessBean != null) {
                    String strCodeId = adSuccessBean.getCodeid();
                    String strType = adSuccessBean.getType();
                    int intClickCnt = adSuccessBean.getClickCnt();
                    GameActionUpLoadUtil.submitAdAction(ChuangKouShuDuLevelActivity.this, "ts_ck", strType, strCodeId, intClickCnt);
                }
            }

            @Override
            public void playFailed(AdErrorBean adErrorBean) {//拉取广告失败
                startAddGameTime();

                isTishiing = false;
                if (adErrorBean != null) {
                    if (adErrorBean.getErrorCode() == -1) {
                        ToastUtils.showShortToast(ChuangKouShuDuLevelActivity.this, "");
                    } else {
                        ToastUtils.showShortToast(ChuangKouShuDuLevelActivity.this, "广告加载失败,无法获得提示道具");
                    }
                }
            }

            @Override
            public void playShow(AdShowBean adShowBean) {

            }
        };
        FloatShowUtil.showNotiliQbbj_tishi(ChuangKouShuDuLevelActivity.this, 1, mFrameFloat, new IOnBtnClick() {
            @Override
            public void onClick(Object... object) {
                // Choice 0 plays an ad of the rules' type, falling back to cp. Choice 1 opens VIP
                // and replays the hint click after purchase. Any other choice restarts the clock.
                int clickItem = (int) object[0];
                if (clickItem == 0) {
                    if ("jl".equals(finalStrAdType)) {
                        AdPlayUtil.getInstance(ChuangKouShuDuLevelActivity.this).playJlAd(ChuangKouShuDuLevelActivity.this, adPlayStatus);
                    } else if ("qp".equals(finalStrAdType)) {
                        AdPlayUtil.getInstance(ChuangKouShuDuLevelActivity.this).playQpAd(ChuangKouShuDuLevelActivity.this, adPlayStatus);
                    } else if ("cp".equals(finalStrAdType)) {
                        AdPlayUtil.getInstance(ChuangKouShuDuLevelActivity.this).playCpAd(ChuangKouShuDuLevelActivity.this, adPlayStatus);
                    } else {
                        AdPlayUtil.getInstance(ChuangKouShuDuLevelActivity.this).playCpAd(ChuangKouShuDuLevelActivity.this, adPlayStatus);
                    }
                    return;
                } else {
                    isTishiing = false;
                }
                if (1 == clickItem) {//用户点击了"成为会员"
                    mViewClickAfterCzVip = mLinearTiShi;
                    mRunnableAfterCzVip = null;

                    ClickBean clickBean = new ClickBean();
                    clickBean.setMethod("czVip");
                    ClickUtil.click(ChuangKouShuDuLevelActivity.this, clickBean);
                } else {
                    startAddGameTime();
                }
            }
        });
    }

    private void actionTishi(final int isFree) {
        // Without rules nothing is counted or filled, so isTishiing stays set.
        if (mTiShiRuleBean == null) return;

        //记录本关已使用的提示次数
        mIntUseTipsCnt++;
        // The level's hint count is saved under its own key so it survives a resume, as the
        // restore runnable reads it back.
        SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).setResumeLevelTishiCnt(mStringMode, mBooleanIsDk, mStringLevel, mIntUseTipsCnt);

        // Only free hints raise this level's free count, which getTiShiStatusBean checks against
        // free_tips_level.
        if (isFree == 0) {
            mIntUseTipsFreeCnt++;
        }

        //在所选格子中填写正确数字
        fillNum(mSelectedGrid.getmIntAnswerNum());

        //本地记录提示使用次数
        String json = SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).getTiShiData(mTiShiRuleBean.getLocal_storage_key());

        LocalTiShiBean localTiShiBean;
        // Counters are read from the local JSON under the rules' key; when none exist they start
        // at 0 with today's date.
        if (!TextUtils.isEmpty(json)) {
            localTiShiBean = mGson.fromJson(json, LocalTiShiBean.class);
        } else {
            localTiShiBean = new LocalTiShiBean();
            localTiShiBean.setTips_ad_total(0);
            localTiShiBean.setTips_ad_date(0);
            localTiShiBean.setTips_free_total(0);
            localTiShiBean.setTips_free_date(0);
            localTiShiBean.setTips_day_time(System.currentTimeMillis());
        }
        if (isFree == 0) {
            localTiShiBean.setTips_free_total(localTiShiBean.getTips_free_total() + 1);
        } else {
            localTiShiBean.setTips_ad_total(localTiShiBean.getTips_ad_total() + 1);
        }

        long currentTimeMillis = System.currentTimeMillis();
        // The day check uses the old stored time, which is then replaced by now. Example: the last
        // hint yesterday with 2 free today resets today's free counter to 1, while another hint
        // the same day raises it to 3.
        boolean isSameDay = CalendarUtil.isSameData(currentTimeMillis, localTiShiBean.getTips_day_time());
        localTiShiBean.setTips_day_time(currentTimeMillis);
        if (isSameDay) {
            if (isFree == 0) {
                localTiShiBean.setTips_free_date(localTiShiBean.getTips_free_date() + 1);
            } else {
                localTiShiBean.setTips_ad_date(localTiShiBean.getTips_ad_date() + 1);
            }
        } else {
            if (isFree == 0) {
                localTiShiBean.setTips_free_date(1);
            } else {
                localTiShiBean.setTips_ad_date(1);
            }
        }
        //本地缓存用了多少提示次数
        String strTiShiJsonTmp = mGson.toJson(localTiShiBean);
        // The updated counters are saved before the hint button is redrawn, so the new badge
        // reflects this use.
        SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).setTiShiData(mTiShiRuleBean.getLocal_storage_key(), strTiShiJsonTmp);

        // Redraws the icon and badge from the new counts, then clears the in-progress flag.
        setTiShiStatusUI();

        isTishiing = false;
    }

    /**
     * 点击擦除按钮
     */
    private void onCaChuClick() {
        if (!mBooleanGameCanStartClick) return;
        if (mSelectedGrid == null) return;
        int gridStatus = mSelectedGrid.getmIntGridStatus();
        // Erasing needs a ready game and a selected cell that is not given, FILLED_RIGHT or
        // FILLED_OK.
        if (gridStatus == ChuangKouShuDuGrid.GRID_STATUS_FILLED_OK || gridStatus == ChuangKouShuDuGrid.GRID_STATUS_FILLED_RIGHT || gridStatus == ChuangKouShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
            return;
        }

        //至少格子里有数字或下面这些笔记的显示中的任意一个，才允许进行擦除
        boolean isVisible = !TextUtils.isEmpty(mSelectedGrid.getmStringFilledNum());
        // With no digit, erase runs only when at least one BiJi digit is visible; an empty cell
        // does nothing.
        if (!isVisible) {
            List<TextView> mListTextBiJi = mSelectedGrid.getmListTextBiJi();
            for (int i = 0; i < mListTextBiJi.size(); i++) {
                TextView textView = mListTextBiJi.get(i);
                if (textView.getVisibility() == View.VISIBLE) {
                    isVisible = true;
                    break;
                }
            }
        }
        if (!isVisible) {
            return;
        }

        if (isCaChuing) return;
        // The flag is set and cleared around one synchronous call, so it covers only the time
        // caskChuGrid spends running.
        isCaChuing = true;

        //擦除格子中的显示
        mSelectedGrid.caChuGrid();

        isCaChuing = false;
    }

	//检查显示笔迹按钮的状态
	public void checkShowBiJiBtnStatus(){
		// Nothing happens while the BiJi row is off or no cell is selected.
		if(!mBooleanBiJiOpenSwitch){
			//笔按钮未打开
			return ;
		}
		if(null == mSelectedGrid){
			//未选中格子
			return;
		}
		//禁用颜色
		int forbiddenColor = getResources().getColor(R.color.color_game_fillbiji_forbidden_light);
		//可用颜色
		int resumeColor = getResources().getColor(R.color.color_game_fillbiji_resume_light);

		//判断皮肤颜色值赋值
		int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
		// Colors start with the light set and are replaced for skins 1 and 2.
		switch (skinType){
			case 0://浅色
				forbiddenColor = getResources().getColor(R.color.color_game_fillbiji_forbidden_light);
				resumeColor = getResources().getColor(R.color.color_game_fillbiji_resume_light);
				break;
			case 1://豆沙绿
				forbiddenColor = getResources().getColor(R.color.color_game_fillbiji_forbidden_eye);
				resumeColor = getResources().getColor(R.color.color_game_fillbiji_resume_eye);
				break;
			case 2://暗黑
				forbiddenColor = getResources().getColor(R.color.color_game_fillbiji_forbidden_night);
				resumeColor = getResources().getColor(R.color.color_game_fillbiji_resume_night);
				break;
		}

		// A given, FILLED_RIGHT or FILLED_OK cell disables all nine BiJi buttons.
		if(mSelectedGrid.getmIntGridStatus() == ChuangKouShuDuGrid.GRID_STATUS_DEFAULT_FILLED || mSelectedGrid.getmIntGridStatus() == ChuangKouShuDuGrid.GRID_STATUS_FILLED_RIGHT || mSelectedGrid.getmIntGridStatus() == ChuangKouShuDuGrid.GRID_STATUS_FILLED_OK){
			//不是正常状态禁用
			mTextBiJiBtnOne.setTextColor(forbiddenColor);
			mTextBiJiBtnTwo.setTextColor(forbiddenColor);
			mTextBiJiBtnThree.setTextColor(forbiddenColor);
			mTextBiJiBtnFour.setTextColor(forbiddenColor);
			mTextBiJiBtnFive.setTextColor(forbiddenColor);
			mTextBiJiBtnSix.setTextColor(forbiddenColor);
			mTextBiJiBtnSeven.setTextColor(forbiddenColor);
			mTextBiJiBtnEight.setTextColor(forbiddenColor);
			mTextBiJiBtnNine.setTextColor(forbiddenColor);

			mViewClickFillNumBiJiOne.setClickable(false);
			mViewClickFillNumBiJiTwo.setClickable(false);
			mViewClickFillNumBiJiThree.setClickable(false);
			mViewClickFillNumBiJiFour.setClickable(false);
			mViewClickFillNumBiJiFive.setClickable(false);
			mViewClickFillNumBiJiSix.setClickable(false);
			mViewClickFillNumBiJiSeven.setClickable(false);
			mViewClickFillNumBiJiEight.setClickable(false);
			mViewClickFillNumBiJiNine.setClickable(false);
		}else {
			//判断剩余数字
			//判断笔按钮 剩余数字为0 的状态
			if(!TextUtils.isEmpty(mTextFillBtnOneRemain.getText().toString()) && Integer.parseInt(mTextFillBtnOneRemain.getText().toString()) > 0){
				// Otherwise each BiJi button follows its number's remaining count: above 0 enables
				// it, while empty or 0 disables it. The same test repeats for digits 2 to 9.
				mTextBiJiBtnOne.setTextColor(resumeColor);
				mViewClickFillNumBiJiOne.setClickable(true);
			}else {
				mTextBiJiBtnOne.setTextColor(forbiddenColor);
				mViewClickFillNumBiJiOne.setClickable(false);
			}
			if(!TextUtils.isEmpty(mTextFillBtnTwoRemain.getText().toString()) && Integer.parseInt(mTextFillBtnTwoRemain.getText().toString()) > 0){
				mTextBiJiBtnTwo.setTextColor(resumeColor);
				mViewClickFillNumBiJiTwo.setClickable(true);
			}else {
				mTextBiJiBtnTwo.setTextColor(forbiddenColor);
				mViewClickFillNumBiJiTwo.setClickable(false);
			}
			if(!TextUtils.isEmpty(mTextFillBtnThreeRemain.getText().toString()) && Integer.parseInt(mTextFillBtnThreeRemain.getText().toString()) > 0){
				mTextBiJiBtnThree.setTextColor(resumeColor);
				mViewClickFillNumBiJiThree.setClickable(true);
			}else {
				mTextBiJiBtnThree.setTextColor(forbiddenColor);
				mViewClickFillNumBiJiThree.setClickable(false);
			}
			if(!TextUtils.isEmpty(mTextFillBtnFourRemain.getText().toString()) && Integer.parseInt(mTextFillBtnFourRemain.getText().toString()) > 0){
				mTextBiJiBtnFour.setTextColor(resumeColor);
				mViewClickFillNumBiJiFour.setClickable(true);
			}else {
				mTextBiJiBtnFour.setTextColor(forbiddenColor);
				mViewClickFillNumBiJiFour.setClickable(false);
			}
			if(!TextUtils.isEmpty(mTextFillBtnFiveRemain.getText().toString()) && Integer.parseInt(mTextFillBtnFiveRemain.getText().toString()) > 0){
				mTextBiJiBtnFive.setTextColor(resumeColor);
				mViewClickFillNumBiJiFive.setClickable(true);
			}else {
				mTextBiJiBtnFive.setTextColor(forbiddenColor);
				mViewClickFillNumBiJiFive.setClickable(false);
			}
			if(!TextUtils.isEmpty(mTextFillBtnSixRemain.getText().toString()) && Integer.parseInt(mTextFillBtnSixRemain.getText().toString()) > 0){
				mTextBiJiBtnSix.setTextColor(resumeColor);
				mViewClickFillNumBiJiSix.setClickable(true);
			}else {
				mTextBiJiBtnSix.setTextColor(forbiddenColor);
				mViewClickFillNumBiJiSix.setClickable(false);
			}
			if(!TextUtils.isEmpty(mTextFillBtnSevenRemain.getText().toString()) && Integer.parseInt(mTextFillBtnSevenRemain.getText().toString()) > 0){
				mTextBiJiBtnSeven.setTextColor(resumeColor);
				mViewClickFillNumBiJiSeven.setClickable(true);
			}else {
				mTextBiJiBtnSeven.setTextColor(forbiddenColor);
				mViewClickFillNumBiJiSeven.setClickable(false);
			}
			if(!TextUtils.isEmpty(mTextFillBtnEightRemain.getText().toString()) && Integer.parseInt(mTextFillBtnEightRemain.getText().toString()) > 0){
				mTextBiJiBtnEight.setTextColor(resumeColor);
				mViewClickFillNumBiJiEight.setClickable(true);
			}else {
				mTextBiJiBtnEight.setTextColor(forbiddenColor);
				mViewClickFillNumBiJiEight.setClickable(false);
			}
			if(!TextUtils.isEmpty(mTextFillBtnNineRemain.getText().toString()) && Integer.parseInt(mTextFillBtnNineRemain.getText().toString()) > 0){
				mTextBiJiBtnNine.setTextColor(resumeColor);
				mViewClickFillNumBiJiNine.setClickable(true);
			}else {
				mTextBiJiBtnNine.setTextColor(forbiddenColor);
				mViewClickFillNumBiJiNine.setClickable(false);
			}

			//判断显示状态笔迹
			for(TextView textView:mSelectedGrid.getmListTextBiJi()){
				// Any digit already visible as BiJi in the selected cell is enabled even if its
				// remaining count is 0. Its text must parse as 1..9 to reach a case.
				String textStr = textView.getText().toString();
				if(textView.getVisibility() == View.VISIBLE){
					//可见笔迹显示 正常 可点击
					switch (Integer.parseInt(textStr)){
						case 1:{
							//1
							mTextBiJiBtnOne.setTextColor(resumeColor);
							mViewClickFillNumBiJiOne.setClickable(true);
							break;
						}
						case 2:{
							//2
							mTextBiJiBtnTwo.setTextColor(resumeColor);
							mViewClickFillNumBiJiTwo.setClickable(true);
							break;
						}
						case 3:{
							//3
							mTextBiJiBtnThree.setTextColor(resumeColor);
							mViewClickFillNumBiJiThree.setClickable(true);
							break;
						}
						case 4:{
							//4
							mTextBiJiBtnFour.setTextColor(resumeColor);
							mViewClickFillNumBiJiFour.setClickable(true);
							break;
						}
						case 5:{
							//5
							mTextBiJiBtnFive.setTextColor(resumeColor);
							mViewClickFillNumBiJiFive.setClickable(true);
							break;
						}
						case 6:{
							//6
							mTextBiJiBtnSix.setTextColor(resumeColor);
							mViewClickFillNumBiJiSix.setClickable(true);
							break;
						}
						case 7:{
							//7
							mTextBiJiBtnSeven.setTextColor(resumeColor);
							mViewClickFillNumBiJiSeven.setClickable(true);
							break;
						}
						case 8:{
							//8
							mTextBiJiBtnEight.setTextColor(resumeColor);
							mViewClickFillNumBiJiEight.setClickable(true);
							break;
						}
						case 9:{
							//9
							mTextBiJiBtnNine.setTextColor(resumeColor);
							mViewClickFillNumBiJiNine.setClickable(true);
							break;
						}
					}
				}
			}
		}
	}

	private void startAddGameTime(){
		if(null == mHandler){
			return;
		}
		// Removing pending ticks first keeps only one tick queued, so repeated starts never make
		// the clock run faster.
		mHandler.removeMessages(1);
		mHandler.sendEmptyMessageDelayed(1,1000);
	}

	private void cancleAddGameTime(){
		if(null == mHandler){
			return;
		}
		// Removes the pending tick; the count already reached stays in mLongGameTime.
		mHandler.removeMessages(1);
	}

	/**
	 * 皮肤切换
	 * @param type  0 白色 1 豆沙绿 2 暗黑
	 */
	private void setSkinStatus(int type){
		int currentSkinType = SharedPreferencesUtil.getInstance(this).getSkinType();
		// Choosing the current skin does nothing.
		if(type == currentSkinType){
			//当前皮肤
			return;
		}
		// The new type is saved first, because setTiShiStatusUI, setQbbjStatusUI,
		// checkShowBiJiBtnStatus and the cells all read the skin from SharedPreferencesUtil.
		SharedPreferencesUtil.getInstance(this).setSkinType(type);
		//跟着一起变颜色的
		setTiShiStatusUI();
		setQbbjStatusUI();

		// Colors and icons start with the light set and are replaced by each case. The tool
		// buttons, BiJi label and level title are set inside the cases.
		int colorBgLevelGame = getResources().getColor(R.color.color_bg_game_light);
		int colorGameLevel = getResources().getColor(R.color.color_game_mode_text_light);
		int colorGameTimeTV = getResources().getColor(R.color.color_game_error_cnt_light);
		int colorQiPanBg = getResources().getColor(R.color.color_game_qipan_light);
		int colorGridBiJi = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
		int iconDrableTime = R.mipmap.public_icon_time;
		int iconDrableTimeBtnPause = R.mipmap.public_btn_stop;
		int iconDrableTopBack = R.mipmap.public_btn_back1;
		int iconDrableTopSet = R.mipmap.public_btn_setting;
		int iconDrableTopMode = R.mipmap.top_modeicon_day;
		int iconDrablebiJiOn = R.mipmap.play_btn_bjon;
		int iconDrablebiJiOff = R.mipmap.play_btn_bjoff;

		switch (type){
			case 0:
				//白色
				StatusBarUtils.setStatusBarFontColor(this,true);
				colorBgLevelGame = getResources().getColor(R.color.color_bg_game_light);
				colorGameLevel = getResources().getColor(R.color.color_game_mode_text_light);
				colorGameTimeTV = getResources().getColor(R.color.color_game_error_cnt_light);
				colorQiPanBg = getResources().getColor(R.color.color_game_qipan_light);
				colorGridBiJi = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
				iconDrableTopMode = R.mipmap.top_modeicon_day;
				iconDrableTopBack = R.mipmap.public_btn_back1;
				iconDrableTopSet = R.mipmap.public_btn_setting;
				iconDrableTime = R.mipmap.public_icon_time;
				iconDrableTimeBtnPause = R.mipmap.public_btn_stop;

				iconDrablebiJiOn = R.mipmap.play_btn_bjon;
				iconDrablebiJiOff = R.mipmap.play_btn_bjoff;

				mImageCaChu.setImageResource(R.mipmap.play_btn_cancle);
				mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
				mImageCheXiao.setImageResource(R.mipmap.play_btn_back);
				mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
				mTextBiji.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));

				colorGridBiJi = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
				mTextLevelNum.setTextColor(getResources().getColor(R.color.color_game_title_light));
				break;
			case 1:
				//豆沙绿
				StatusBarUtils.setStatusBarFontColor(this,true);
				colorBgLevelGame = getResources().getColor(R.color.color_bg_game_eye);
				colorGameLevel = getResources().getColor(R.color.color_game_mode_text_eye);
				colorGameTimeTV = getResources().getColor(R.color.color_game_error_cnt_eye);
				iconDrableTime = R.mipmap.public_icon_time_hy;
				iconDrableTimeBtnPause = R.mipmap.public_btn_stop_hy;
				colorQiPanBg = getResources().getColor(R.color.color_game_qipan_eye);
				iconDrableTopMode = R.mipmap.top_modeicon_eyepng;
				iconDrableTopBack = R.mipmap.public_btn_back1_hy;
				iconDrableTopSet = R.mipmap.public_btn_setting_hy;

				mImageCaChu.setImageResource(R.mipmap.play_btn_cancle_hy);
				mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
				mImageCheXiao.setImageResource(R.mipmap.play_btn_back_hy);
				mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
				mTextBiji.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
				iconDrablebiJiOn = R.mipmap.play_btn_bjon_hy;
				iconDrablebiJiOff = R.mipmap.play_btn_bjoff_hy;
				colorGridBiJi = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
				mTextLevelNum.setTextColor(getResources().getColor(R.color.color_game_title_eye));
				break;
			case 2:
				//暗黑
				StatusBarUtils.setStatusBarFontColor(this,false);
				colorBgLevelGame = getResources().getColor(R.color.color_bg_game_night);
				colorGameLevel = getResources().getColor(R.color.color_game_mode_text_night);
				colorGameTimeTV = getResources().getColor(R.color.color_game_error_cnt_night);
				iconDrableTime = R.mipmap.public_icon_time_night;
				iconDrableTimeBtnPause = R.mipmap.public_btn_stop_night;
				colorQiPanBg = getResources().getColor(R.color.color_game_qipan_night);
				iconDrableTopMode = R.mipmap.top_modeicon_night;
				iconDrableTopBack = R.mipmap.public_btn_back1_night;
				iconDrableTopSet = R.mipmap.public_btn_setting_night;
				mImageCaChu.setImageResource(R.mipmap.play_btn_cancle_night);
				mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
				mImageCheXiao.setImageResource(R.mipmap.play_btn_back_night);
				mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
				mTextBiji.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
				iconDrablebiJiOn = R.mipmap.play_btn_bjon_night;
				iconDrablebiJiOff = R.mipmap.play_btn_bjoff_night;
				colorGridBiJi = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
				mTextLevelNum.setTextColor(getResources().getColor(R.color.color_game_title_night));
				break;
		}
		//必须改变的
		mRelativeRoot.setBackgroundColor(colorBgLevelGame);
		mImageSelectSkin.setImageResource(iconDrableTopMode);
		mImageBack.setImageResource(iconDrableTopBack);
		mImageSetting.setImageResource(iconDrableTopSet);

		mTextGameMode.setTextColor(colorGameLevel);
		mTextErrorText.setTextColor(colorGameLevel);
		mTextMaxErrorCnt.setTextColor(colorGameLevel);
		mTextSpentTime.setTextColor(colorGameLevel);

		mTextErrorCnt.setTextColor(colorGameTimeTV);

		mImageTimeIcon.setImageResource(iconDrableTime);
		mImagePause.setImageResource(iconDrableTimeBtnPause);
		mFrameGameBg.setBackgroundColor(colorQiPanBg);

		if(mBooleanBiJiOpenSwitch){
			mFrameLayoutBiJiBtns.setVisibility(View.VISIBLE);
			mImageBiJi.setImageResource(iconDrablebiJiOn);

			//笔按钮的判断
			checkShowBiJiBtnStatus();
		}else {
			//笔迹按钮消失
			mFrameLayoutBiJiBtns.setVisibility(View.INVISIBLE);
			mImageBiJi.setImageResource(iconDrablebiJiOff);
		}

		// Setting each cell's current status again redraws it in the new skin; visible BiJi digits
		// get the new normal color and a transparent background.
		for(ChuangKouShuDuGrid grid:mListGrid){
			grid.setGridStatus(grid.getmIntGridStatus());
			List<TextView> biJiList = grid.getmListTextBiJi();
			if(null != biJiList){
				for(TextView textView:biJiList){
					if(textView.getVisibility() == View.VISIBLE){
						textView.setTextColor(colorGridBiJi);
						textView.setBackgroundColor(Color.parseColor("#00000000"));
					}

				}
			}
		}
		// The gate is raised only while the selected cell's click redraws its highlights, then
		// lowered. The skin popup callback raises it again after this returns.
		if(null != mSelectedGrid){
			mBooleanGameCanStartClick = true;
			mSelectedGrid.getMyClickCallBack().oneClick();
			mBooleanGameCanStartClick = false;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(null == data){
			return;
		}
		// Only request code 1 with RESULT_OK and a true "paysuccess" extra counts as a completed
		// purchase. A null intent, or any other result, does nothing.
		if(1 == requestCode && RESULT_OK == resultCode){
			if(data.getBooleanExtra("paysuccess",false)){
				//判断回调
				if(null != mViewClickAfterCzVip){
					// A saved button is clicked again and a saved Runnable run once, then both are
					// cleared so a later result cannot repeat them.
					mViewClickAfterCzVip.performClick();
					mViewClickAfterCzVip = null;
				}
				if(null != mRunnableAfterCzVip){
					mRunnableAfterCzVip.run();
					mRunnableAfterCzVip = null;
				}
			}
		}
	}
}
