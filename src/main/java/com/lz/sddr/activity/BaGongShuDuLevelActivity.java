/*
 * Runs one level of an 8×8 board game. It builds 64 BaGongShuDuGrid cells and gets the level
 * either from the intent (type "mrtz") or from a queryLevelConfig request, then restores a saved
 * board or starts fresh. Taps from the number and biji keyboards reach onPageViewClick, which
 * calls fillNum, fillBiJi, erase, undo, tip or the all-biji action; cell-level work is left to the
 * selected grid. A one-second main-looper tick, onFillError and calculateQiPanData save time,
 * errors and board JSON under mode, daily flag and level. mBooleanGameCanStartClick acts as a
 * shared busy gate.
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
import com.lz.sddr.view.bagongshudu.BaGongShuDuGrid;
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
import java.util.Iterator;
import android.app.Activity;
import android.app.Dialog;
import com.lz.sddr.utils.AnimationUtil;
import com.lz.sddr.utils.AppManager;
import android.content.Intent;

public class BaGongShuDuLevelActivity extends BaseActivity {

    /**
     * Progress record that mGson turns into JSON. It is stored through setResumeLevelStatusData on
     * every timer tick, after each wrong entry and after a revive. The resume runnable in
     * setLevelData reads it back to restore elapsed time, current errors and the error limit
     * together, so the three values always come from the same save.
     */
    class LevelStatusData {

        /**
         * 当前错误次数
         */
        private int errorTimes;
        /**
         * 最大错误次数
         */
        private int maxErrorTimes;
        /**
         * 当前已用时，单位：秒
         */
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
     * Cell count of the 8×8 board. The grid-building loop in initView and the size check in
     * onCheXiaoClick use the same number written out as 64.
     */
    public static final int mIntGridNum = 8 * 8;
    /**
     * Message code for the one-second tick. startAddGameTime and cancleAddGameTime post and remove
     * messages with what 1, which is this same value, so handleMessage recognises them.
     */
    private static final int ADD_TIME = 0x01;
    /**
     * The 64 cells in row-major order. setLevelData puts row i, column j at index i*8+j, and every
     * saved or undo snapshot is matched back to the cells by this same index.
     */
    private List<BaGongShuDuGrid> mListGrid;
    /**
     * Header labels: mode name, level title, elapsed time, the current error count and the "/max"
     * part that follows it.
     */
    private TextView mTextGameMode, mTextLevelNum, mTextSpentTime, mTextErrorCnt, mTextMaxErrorCnt, mTextErrorText;
    private FrameLayout mFrameGameBg, mFrameFloat, mFrameLayoutBiJiBtns;
    private ImageView mImageBack, mImageSetting, mImagePause, mImageTimeIcon, mImageCheXiao, mImageCaChu, mImageTishi, mImageBiJi, mImageQbbj, mImageSelectSkin;
    private LinearLayout mLinearErrorCntsContainer, mLinearCheXiao, mLinearCaChu, mLinearTiShi, mLinearBiJi, mLinearQbbj;
    private TextView mTextCheXiao, mTextCaChu, mTextTishiText, mTextTiShiCnt, mTextQbbj, mTextQbbjCnt, mTextBiji;
    private TextView mTextFillBtnOne, mTextFillBtnTwo, mTextFillBtnThree, mTextFillBtnFour, mTextFillBtnFive, mTextFillBtnSix, mTextFillBtnSeven, mTextFillBtnEight;
    private TextView mTextFillBtnOneRemain, mTextFillBtnTwoRemain, mTextFillBtnThreeRemain, mTextFillBtnFourRemain, mTextFillBtnFiveRemain, mTextFillBtnSixRemain, mTextFillBtnSevenRemain, mTextFillBtnEightRemain;
    private TextView mTextBiJiBtnOne, mTextBiJiBtnTwo, mTextBiJiBtnThree, mTextBiJiBtnFour, mTextBiJiBtnFive, mTextBiJiBtnSix, mTextBiJiBtnSeven, mTextBiJiBtnEight;
    private View mViewClickFillNumOne, mViewClickFillNumTwo, mViewClickFillNumThree, mViewClickFillNumFour, mViewClickFillNumFive, mViewClickFillNumSix, mViewClickFillNumSeven, mViewClickFillNumEight, mViewClickFillNumLeft, mViewClickFillNumRight;
    private View mViewClickFillNumBiJiOne, mViewClickFillNumBiJiTwo, mViewClickFillNumBiJiThree, mViewClickFillNumBiJiFour, mViewClickFillNumBiJiFive, mViewClickFillNumBiJiSix, mViewClickFillNumBiJiSeven, mViewClickFillNumBiJiEight, mViewClickFillNumBiJiLeft, mViewClickFillNumBiJiRight;
    /**
     * Shows the network error page when the level request fails; its retry text reruns initData.
     */
    private EmptyLayout mEmptyLayout;
    /**
     * Level number as a string. It is a key for all resume data, it is sent to the server, and it
     * is incremented as text when advancing in passLevel.
     */
    private String mStringLevel;
    private String mStringGameType;
    private long mLongGameTime;//已用时，单位：秒
    private JingDianShuDuLevelBean mJingDianShuDuLevelBean;
    private boolean mBooleanIsDk;//是否是每日挑战
    /**
     * Shared busy gate. It stays false until the level runnable in setLevelData finishes. Fill,
     * biji, all-biji and skin actions clear it while they run so taps cannot overlap. onResume
     * only restarts the clock while it is true.
     */
    private boolean mBooleanGameCanStartClick;
    private boolean mBooleanIsResumeFromScanAdQbbj;//是否是从看广告返回
    /**
     * View whose performClick replays the pending action after a successful VIP purchase in
     * onActivityResult. It is set to the tip or all-biji button, or to null when a dialog supplies
     * a Runnable instead.
     */
    private View mViewClickAfterCzVip;
    /**
     * Runnable handed over by the fail or pass dialog, to run after a successful VIP purchase;
     * onActivityResult runs it once and clears it.
     */
    private Runnable mRunnableAfterCzVip;
    /**
     * Mode code from the intent, such as 8g1 to 8g4. It keys resume data and tip requests and
     * forms part of the ad scene names.
     */
    private String mStringMode;
    /**
     * Latest board snapshot JSON from calculateQiPanData. clearLevel empties it, and while it is
     * empty addCanCheXiaoAction adds nothing.
     */
    private String mStringQiPanData;
    /**
     * Highest level value from the intent, passed unchanged to the pass dialog.
     */
    private int mIntMaxLevel;
    /**
     * Cell side and the widths of thin and bold separators, in pixels. They are computed in
     * initView and handed to every grid through setGridParams.
     */
    private int mIntGridSize, mIntSmallLine, mIntBoldLine;
    /**
     * Re-entry guards for undo, erase, tip and the biji toggle. Each is set at the start of its
     * action and cleared when the action ends or bails out, so a second tap cannot start a
     * parallel run.
     */
    private boolean isCheXiaoing = false, isCaChuing = false, isTishiing = false, isBiJiSwitching;
    /**
     * True when the level bean reports skin_is_free == 1. It lets non-VIP players pick skin 1 or 2
     * in the skin popup.
     */
    private boolean mBooleanSkinIsFree;
    /**
     * Reset to zero only by clearLevel. A resume caps it at one below the limit, and a revive
     * keeps it while raising the limit.
     */
    private int mIntCurrentErrorCnts;//当前正在玩这关的错误次数
    private int mIntMaxErrorCnts;//当前玩这关最大可容错次数
    private int mIntLevelTotalErrorCnts;//当前这关总共犯错次数
    /**
     * Tips used in this level (all kinds, and free ones only), plus bonus tips and bonus errors
     * won in the pass dialog. The bonuses are added to the server limits in getTiShiStatusBean and
     * setLevelData.
     */
    private int mIntUseTipsCnt, mIntExtraTiShiCnt, mIntExtraErrorCnt, mIntUseTipsFreeCnt;
    /**
     * Screen size and final board size in pixels; the heights also drive the bottom scaling in
     * initView.
     */
    private int mIntScreenWidth, mIntScreenHeight, mIntGameBgWidth, mIntGameBgHeight;
    private RelativeLayout mRelativeRoot;
    /**
     * Undo history of board JSON snapshots, oldest first. The last entry is the current board, so
     * undo restores the entry before it and then drops the last one.
     */
    private List<String> mListCanCheXiaoString;
    /**
     * Tip rules from the getTishiConfig request. clearLevel resets it to null, and while it is
     * null tips are shown as unavailable and onTiShiClick does nothing.
     */
    private TiShiRuleBean mTiShiRuleBean;
    /**
     * Cell currently selected. The accessor pair lets grid code change it, and every keyboard,
     * erase and tip action works on this cell.
     */
    private BaGongShuDuGrid mSelectedGrid;
    private SelectSkinPop mSelectSkinPop;
    /**
     * Settings read from SharedPreferencesUtil in onResume and setLevelData. Because they are
     * reread there, changes made elsewhere apply when the player returns.
     */
    private boolean mBooleanDoubleClickFillSwitch, mBooleanAutoUpdateNumSwitch;
    /**
     * One listener shared by every clickable view in the layout; all taps go through
     * onPageViewClick.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };
    // 每秒计时一次，并保存当前关卡的进度状态
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Each tick re-posts itself through startAddGameTime, so the clock keeps running until
            // cancleAddGameTime removes the pending message. Because startAddGameTime first drops
            // any queued tick, extra calls never make the clock count faster.
            if (message.what == ADD_TIME) {
                mLongGameTime++;
                String timeString = Time2StringUtil.second2TimeSecond(mLongGameTime);
                if (mTextSpentTime != null && !TextUtils.isEmpty(timeString)) {
                    mTextSpentTime.setText(timeString);
                }
                startAddGameTime();
                // Saving on every tick means a killed process loses at most about a second of
                // time. Errors and the limit are stored with the time so the resume path restores
                // all three from one record.
                LevelStatusData data = new LevelStatusData();
                data.setErrorTimes(mIntCurrentErrorCnts);
                data.setMaxErrorTimes(mIntMaxErrorCnts);
                data.setSpendTime(mLongGameTime);
                String statusJson = mGson.toJson(data);
                SharedPreferencesUtil.getInstance(BaGongShuDuLevelActivity.this)
                        .setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, statusJson);
            }
        }
    };

    public BaGongShuDuGrid getmSelectedGrid() {
        return mSelectedGrid;
    }

    public void setmSelectedGrid(BaGongShuDuGrid mSelectedGrid) {
        this.mSelectedGrid = mSelectedGrid;
    }

    public List<BaGongShuDuGrid> getmListGrid() {
        return mListGrid;
    }

    /**
     * Lets code outside this class check or change the gate that all actions here respect.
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
     * Remaining-count display switch and similar-number highlight switch; both are reread in
     * onResume and setLevelData.
     */
    private boolean mBooleanLeftNumNoticeSwitch, mBooleanSimilarNumNoticeSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bagong_level);

        // Intent extras. "mode" is the mode code labelled in initView, "level" is a numeric
        // string, and "type" equal to "mrtz" marks the daily variant.
        mStringMode = getIntent().getStringExtra("mode");
        mStringLevel = getIntent().getStringExtra("level");
        mStringGameType = getIntent().getStringExtra("type");
        mIntMaxLevel = getIntent().getIntExtra("maxLevel", 0);
        // Only the "mrtz" path depends on this extra; other types fetch the bean in initData.
        Serializable tmp = getIntent().getSerializableExtra("jingDianShuDuLevelBean");
        if (tmp != null){
            mJingDianShuDuLevelBean = (JingDianShuDuLevelBean) tmp;
        }
        // For "mrtz" the level key is taken from the bean, so the resume keys match the getDkLevel
        // bookkeeping in initData.
        if ("mrtz".equals(mStringGameType)) {
            mBooleanIsDk = true;
            if (mJingDianShuDuLevelBean != null) {
                mStringLevel = String.valueOf(mJingDianShuDuLevelBean.getLevel());
            }
        } else {
            mBooleanIsDk = false;
        }
        // initView must run before initData. clearLevel, called first in initData, uses the grid
        // list, the history list and the click views created in initView.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Settings are reloaded on every resume because they may have changed while the activity
        // was in the background.
        mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingLeftNumNoticeSwitch();
        setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);
        mBooleanSimilarNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingSimilarNumNoticeSwitch();
        // Skipped before the board is ready, and on the resume that follows the all-biji ad, whose
        // playShow sets mBooleanIsResumeFromScanAdQbbj.
        if (mBooleanGameCanStartClick && !mBooleanIsResumeFromScanAdQbbj){
            // With similar-number highlighting off, each cell's recorded similar cells are redrawn
            // with their own status. Its highlighted biji texts get the plain skin colour, normal
            // weight and a transparent background, and both lists are emptied so nothing stays
            // marked.
            if (!mBooleanSimilarNumNoticeSwitch){
                int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
                // Plain biji colour for the current skin; an unknown skin keeps the light colour
                // set here.
                int biJiColor = this.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                switch (skinType){
                    case 0:
                        biJiColor = this.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                        break;
                    case 1:
                        biJiColor = this.getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                        break;
                    case 2:
                        biJiColor = this.getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                        break;
                }
                for (BaGongShuDuGrid grid:mListGrid){
                    List<BaGongShuDuGrid> gridList = grid.getmListSimilarGrids();
                    List<TextView> textViewList = grid.getmListSimilarBijiText();
                    if (gridList != null && gridList.size() > 0){
                        for (BaGongShuDuGrid itemGrid:gridList){
                            if (itemGrid == null){
                                continue;
                            }
                            itemGrid.setGridStatus(itemGrid.getmIntGridStatus());
                        }
                        gridList.clear();
                    }
                    if (textViewList != null && textViewList.size() > 0){
                        for (TextView itemTextView : textViewList){
                            if (itemTextView == null){
                                continue;
                            }
                            itemTextView.setTextColor(biJiColor);
                            itemTextView.getPaint().setFakeBoldText(false);
                            itemTextView.setBackgroundColor(Color.parseColor("#00000000"));
                        }
                        textViewList.clear();
                    }
                }
            }else {
                // With highlighting on, running the selected cell's single-click callback again
                // rebuilds the highlight under the current setting.
                if (mSelectedGrid != null){
                    mSelectedGrid.getMyClickCallBack().oneClick();
                }
            }
        }
        // Reset here so only the one resume right after the ad is skipped.
        mBooleanIsResumeFromScanAdQbbj = false;
        mBooleanDoubleClickFillSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingDoubleClickFillSwitch();
        mBooleanAutoUpdateNumSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingAutoUpdateNumSwitch();
        // The clock restarts only when the level is playable, no DialogUtil dialog is showing, and
        // the float overlay is hidden and empty. The pause, fail and float paths stop the clock
        // themselves and restart it from their own callbacks.
        if (mBooleanGameCanStartClick && (DialogUtil.getInstance().getMyDialog() == null || !DialogUtil.getInstance().getMyDialog().isShowing())) {
            if (mFrameFloat == null || (mFrameFloat.getVisibility() == View.VISIBLE || mFrameFloat.getChildCount() > 0)) {
                return;
            }
            startAddGameTime();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the tick so time is not counted while the activity is in the background.
        cancleAddGameTime();
    }
    // 是否属于笔记模式
    private boolean mBooleanBiJiOpenSwitch = false;

    private void initView() {

        // Skin type 0, 1 or 2 selects the _light, _eye or _night resources throughout this class.
        int skinPosition = SharedPreferencesUtil.getInstance(this).getSkinType();
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        mRelativeRoot = (RelativeLayout) findViewById(R.id.rl_root);
        mFrameFloat = (FrameLayout) findViewById(R.id.fl_float);

        LinearLayout llContent = (LinearLayout) findViewById(R.id.ll_content);
        // Top padding equal to the status bar height keeps the content below the translucent
        // status bar set above.
        llContent.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);

        // Dark status-bar text for skins 0 and 1, light text for skin 2.
        switch (skinPosition){
            case 0:
                StatusBarUtils.setStatusBarFontColor(this,true);
                break;
            case 2:
                StatusBarUtils.setStatusBarFontColor(this,false);
                break;
            case 1:
                StatusBarUtils.setStatusBarFontColor(this,true);
                break;
        }


        mIntScreenWidth = ScreenUtils.getScreenWidth(this);
        mIntScreenHeight = ScreenUtils.getScreenHeight(this);
        // Bold separators are 3 dp wide and thin ones 1 px.
        mIntBoldLine = ScreenUtils.dp2px(this, 3);
        mIntSmallLine = 1;

        mFrameGameBg = (FrameLayout) findViewById(R.id.fl_game_bg);
        // The board width starts as the screen width minus 9 dp on each side.
        mIntGameBgWidth = mIntScreenWidth - ScreenUtils.dp2px(this, 9) * 2;
        // Eight cells share what is left after five bold and four thin vertical separators, and
        // integer division drops the remainder. Example: a 1080 px screen at density 3 gives
        // 1080-54 = 1026 px, bold lines are 9 px, so (1026-45-4)/8 = 122 px per cell.
        mIntGridSize = (mIntGameBgWidth - mIntBoldLine * 5 - mIntSmallLine * 4) / 8;

        // The width is rebuilt from the rounded cell size so the board fits exactly: 122*8+45+4 =
        // 1025 in the example. The height uses three bold and six thin horizontal separators:
        // 976+27+6 = 1009.
        mIntGameBgWidth = mIntGridSize * 8 + mIntBoldLine * 5 + mIntSmallLine * 4;
        mIntGameBgHeight = mIntGridSize * 8 + mIntBoldLine * 3 + mIntSmallLine * 6;
        // The rounding leftover becomes equal side margins: (1080-1025)/2 = 27 px.
        int leftMargin = (mIntScreenWidth - mIntGameBgWidth) / 2;

        mEmptyLayout = (EmptyLayout) findViewById(R.id.emptyLayout);
        mEmptyLayout.setEmptyViewRes(R.layout.network_error_page);


        LinearLayout.LayoutParams gameBgLayoutParams = (LinearLayout.LayoutParams) mFrameGameBg.getLayoutParams();
        gameBgLayoutParams.leftMargin = leftMargin;
        gameBgLayoutParams.rightMargin = leftMargin;
        gameBgLayoutParams.width = mIntGameBgWidth;
        gameBgLayoutParams.height = mIntGameBgHeight;
        mFrameGameBg.setLayoutParams(gameBgLayoutParams);

        // Created here because clearLevel clears this list before any level is loaded.
        mListCanCheXiaoString = new ArrayList<>();

        mImageBack = (ImageView) findViewById(R.id.iv_back);
        mImageBack.setOnClickListener(mClickListener);

        mImageSetting = (ImageView) findViewById(R.id.iv_setting);
        mImageSetting.setOnClickListener(mClickListener);

        mImageSelectSkin = (ImageView) findViewById(R.id.iv_skin);
        mImageSelectSkin.setOnClickListener(mClickListener);

        mTextLevelNum = (TextView) findViewById(R.id.tv_level_num);
        mTextGameMode = (TextView) findViewById(R.id.tv_mode);
        // Maps the mode code to its difficulty label; an unknown code leaves the layout's default
        // text.
        if ("8g1".equals(mStringMode)) {
            mTextGameMode.setText("简单");
        } else if ("8g2".equals(mStringMode)) {
            mTextGameMode.setText("普通");
        } else if ("8g3".equals(mStringMode)) {
            mTextGameMode.setText("困难");
        } else if ("8g4".equals(mStringMode)) {
            mTextGameMode.setText("地狱");
        }
        mTextErrorText = (TextView) findViewById(R.id.tv_error_text);
        mTextErrorCnt = (TextView) findViewById(R.id.tv_error_cnt);
        mTextMaxErrorCnt = (TextView) findViewById(R.id.tv_error_max_cnt);
        mLinearErrorCntsContainer = (LinearLayout) findViewById(R.id.ll_error_cnts_container);
        mImageTimeIcon = (ImageView) findViewById(R.id.iv_time_icon);
        mTextSpentTime = (TextView) findViewById(R.id.tv_spent_time);

        LinearLayout 	mLinearGridContainer = (LinearLayout) findViewById(R.id.ll_grid_container);
        mListGrid = new ArrayList<BaGongShuDuGrid>();
        // Each grid is given the container, the sizes and its index through setGridParams. Because
        // the list order equals the index order, mListGrid.get(i) is always cell i.
        for (int gridIndex = 0; gridIndex < 64; gridIndex++) {
            BaGongShuDuGrid grid = new BaGongShuDuGrid(this);
            mListGrid.add(grid);
            grid.setGridParams(mLinearGridContainer, mIntGridSize, mIntBoldLine, mIntSmallLine, gridIndex);
        }
        mTextFillBtnOne = (TextView) findViewById(R.id.tv_fill_num_one);
        mTextFillBtnTwo = (TextView) findViewById(R.id.tv_fill_num_two);
        mTextFillBtnThree = (TextView) findViewById(R.id.tv_fill_num_three);
        mTextFillBtnFour = (TextView) findViewById(R.id.tv_fill_num_four);
        mTextFillBtnFive = (TextView) findViewById(R.id.tv_fill_num_five);
        mTextFillBtnSix = (TextView) findViewById(R.id.tv_fill_num_six);
        mTextFillBtnSeven = (TextView) findViewById(R.id.tv_fill_num_seven);
        mTextFillBtnEight = (TextView) findViewById(R.id.tv_fill_num_eight);
        mTextFillBtnOneRemain = (TextView) findViewById(R.id.tv_fill_num_one_remain);
        mTextFillBtnTwoRemain = (TextView) findViewById(R.id.tv_fill_num_two_remain);
        mTextFillBtnThreeRemain = (TextView) findViewById(R.id.tv_fill_num_three_remain);
        mTextFillBtnFourRemain = (TextView) findViewById(R.id.tv_fill_num_four_remain);
        mTextFillBtnFiveRemain = (TextView) findViewById(R.id.tv_fill_num_five_remain);
        mTextFillBtnSixRemain = (TextView) findViewById(R.id.tv_fill_num_six_remain);
        mTextFillBtnSevenRemain = (TextView) findViewById(R.id.tv_fill_num_seven_remain);
        mTextFillBtnEightRemain = (TextView) findViewById(R.id.tv_fill_num_eight_remain);
        // Each remaining-count label is placed at its key's right edge after layout; see
        // setRemainParams.
        setRemainParams(mTextFillBtnOne, mTextFillBtnOneRemain);
        setRemainParams(mTextFillBtnTwo, mTextFillBtnTwoRemain);
        setRemainParams(mTextFillBtnThree, mTextFillBtnThreeRemain);
        setRemainParams(mTextFillBtnFour, mTextFillBtnFourRemain);
        setRemainParams(mTextFillBtnFive, mTextFillBtnFiveRemain);
        setRemainParams(mTextFillBtnSix, mTextFillBtnSixRemain);
        setRemainParams(mTextFillBtnSeven, mTextFillBtnSevenRemain);
        setRemainParams(mTextFillBtnEight, mTextFillBtnEightRemain);

        mImagePause = (ImageView) findViewById(R.id.iv_pause);
        mImagePause.setOnClickListener(mClickListener);

        // Number keyboard: eight digit hit areas plus a left and a right edge area, all using
        // mClickListener. In onPageViewClick only the left edge maps to a digit.
        mViewClickFillNumLeft = findViewById(R.id.view_click_fill_num_left);
        mViewClickFillNumOne = findViewById(R.id.view_click_fill_num_one);
        mViewClickFillNumTwo = findViewById(R.id.view_click_fill_num_two);
        mViewClickFillNumThree = findViewById(R.id.view_click_fill_num_three);
        mViewClickFillNumFour = findViewById(R.id.view_click_fill_num_four);
        mViewClickFillNumFive = findViewById(R.id.view_click_fill_num_five);
        mViewClickFillNumSix = findViewById(R.id.view_click_fill_num_six);
        mViewClickFillNumSeven = findViewById(R.id.view_click_fill_num_seven);
        mViewClickFillNumEight = findViewById(R.id.view_click_fill_num_eight);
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
        mViewClickFillNumRight.setOnClickListener(mClickListener);

        // The biji keyboard repeats the number keyboard's layout, including the two edge areas.
        mViewClickFillNumBiJiLeft = findViewById(R.id.view_click_fill_num_biji_left);
        mViewClickFillNumBiJiOne = findViewById(R.id.view_click_fill_num_biji_one);
        mViewClickFillNumBiJiTwo = findViewById(R.id.view_click_fill_num_biji_two);
        mViewClickFillNumBiJiThree = findViewById(R.id.view_click_fill_num_biji_three);
        mViewClickFillNumBiJiFour = findViewById(R.id.view_click_fill_num_biji_four);
        mViewClickFillNumBiJiFive = findViewById(R.id.view_click_fill_num_biji_five);
        mViewClickFillNumBiJiSix = findViewById(R.id.view_click_fill_num_biji_six);
        mViewClickFillNumBiJiSeven = findViewById(R.id.view_click_fill_num_biji_seven);
        mViewClickFillNumBiJiEight = findViewById(R.id.view_click_fill_num_biji_eight);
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
        mViewClickFillNumBiJiRight.setOnClickListener(mClickListener);

        mTextBiJiBtnOne = (TextView) findViewById(R.id.tv_fill_num_one_biji);
        mTextBiJiBtnTwo = (TextView) findViewById(R.id.tv_fill_num_two_biji);
        mTextBiJiBtnThree = (TextView) findViewById(R.id.tv_fill_num_three_biji);
        mTextBiJiBtnFour = (TextView) findViewById(R.id.tv_fill_num_four_biji);
        mTextBiJiBtnFive = (TextView) findViewById(R.id.tv_fill_num_five_biji);
        mTextBiJiBtnSix = (TextView) findViewById(R.id.tv_fill_num_six_biji);
        mTextBiJiBtnSeven = (TextView) findViewById(R.id.tv_fill_num_seven_biji);
        mTextBiJiBtnEight = (TextView) findViewById(R.id.tv_fill_num_eight_biji);

        // The qbbj button and the view_qbbj_kb view are hidden for type "mrtz" and shown for all
        // other types.
        mLinearQbbj = (LinearLayout) findViewById(R.id.ll_qbbj_click);
        View qbbjKb = findViewById(R.id.view_qbbj_kb);
        if ("mrtz".equals(mStringGameType)) {  // 每日挑战，屏蔽全部笔记及其快捷键
            mLinearQbbj.setVisibility(View.GONE);
            qbbjKb.setVisibility(View.GONE);
        } else {
            mLinearQbbj.setVisibility(View.VISIBLE);
            qbbjKb.setVisibility(View.VISIBLE);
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

        // 两侧的点击区域宽度设为左侧留白区域宽度的一半
        View viewFillNumLeftArea = findViewById(R.id.view_fill_num_left_area);
        // After the first layout, the edge hit areas of both keyboards get half the measured width
        // of the left spacer. The listener removes itself, so this runs only once.
        viewFillNumLeftArea.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        viewFillNumLeftArea.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int viewFillNumLeftAreaWidth = viewFillNumLeftArea.getWidth();
                        LayoutParamsUtil.setLinearLayoutParams(mViewClickFillNumLeft,
                                viewFillNumLeftAreaWidth / 2, LinearLayout.LayoutParams.MATCH_PARENT, null);
                        LayoutParamsUtil.setLinearLayoutParams(mViewClickFillNumRight,
                                viewFillNumLeftAreaWidth / 2, LinearLayout.LayoutParams.MATCH_PARENT, null);
                        LayoutParamsUtil.setLinearLayoutParams(mViewClickFillNumBiJiLeft,
                                viewFillNumLeftAreaWidth / 2, LinearLayout.LayoutParams.MATCH_PARENT, null);
                        LayoutParamsUtil.setLinearLayoutParams(mViewClickFillNumBiJiRight,
                                viewFillNumLeftAreaWidth / 2, LinearLayout.LayoutParams.MATCH_PARENT, null);

                    }
                });

        mFrameLayoutBiJiBtns = (FrameLayout) findViewById(R.id.fl_biji_btns);


        // 如果下方按钮总高度大于剩余空间，则等比例缩小下方按钮区域
        final LinearLayout llBottomScale = (LinearLayout) findViewById(R.id.ll_bottom_scale);
        // Two nested one-shot layout passes. The first gives the board's top, the second the biji
        // button row's top; after that the bottom block is shrunk if it does not fit below the
        // board.
        mFrameGameBg.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mFrameGameBg.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);

                        // 棋盘的顶部位置
                        int bottomRemainTop = mFrameGameBg.getTop();

                        // 棋盘下方剩余的高度
                        final int bottomRemainHeight = mIntScreenHeight - bottomRemainTop - mIntGameBgHeight;

                        mFrameLayoutBiJiBtns.getViewTreeObserver().addOnGlobalLayoutListener(
                                new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        mFrameLayoutBiJiBtns.getViewTreeObserver()
                                                .removeOnGlobalLayoutListener(this);

                                        // 笔记按钮上线
                                        int bijiTop = mFrameLayoutBiJiBtns.getTop();

                                        // Needed height is the biji row's top position plus 50 dp.
                                        final int btnsTopBottomLength = bijiTop + ScreenUtils.dp2px(BaGongShuDuLevelActivity.this, 50);

                                        // When the needed height is larger, the block is set to
                                        // that height and scaled uniformly from its top centre by
                                        // remaining/needed. For example 1031/1200 ≈ 0.86, so the
                                        // whole block fits without its children being measured
                                        // again.
                                        if (btnsTopBottomLength > bottomRemainHeight) {
                                            LinearLayout.LayoutParams llBottomScaleLayoutParams = (LinearLayout.LayoutParams) llBottomScale.getLayoutParams();
                                            llBottomScaleLayoutParams.height = btnsTopBottomLength;
                                            llBottomScale.setLayoutParams(llBottomScaleLayoutParams);

                                            final float bottomScaleTime = (float)bottomRemainHeight * 1.0f / btnsTopBottomLength;

                                            llBottomScale.setPivotX(mIntScreenWidth / 2);
                                            llBottomScale.setPivotY(0);
                                            llBottomScale.setScaleX(bottomScaleTime);
                                            llBottomScale.setScaleY(bottomScaleTime);

                                        }
                                    }
                                });
                    }
                });

        // Initial skin colours and icons. setSkinStatus applies the same mapping when the player
        // switches skin later.
        switch (skinPosition) {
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
                // The count badges use the layout's GradientDrawable background, which is
                // recoloured in place and set back.
                GradientDrawable drawableAllBjCnt = (GradientDrawable) mTextQbbjCnt.getBackground();
                drawableAllBjCnt.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_light));
                mTextQbbjCnt.setBackground(drawableAllBjCnt);
                mTextTishiText.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                mTextTiShiCnt.setTextColor(getResources().getColor(R.color.color_game_tishitext_cnt_light));
                GradientDrawable drawableTipsCnt = (GradientDrawable) mTextTiShiCnt.getBackground();
                drawableTipsCnt.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_light));
                mTextTiShiCnt.setBackground(drawableTipsCnt);
                mImageTishi.setImageResource(R.mipmap.play_btn_ts1);
                mImageCaChu.setImageResource(R.mipmap.play_btn_cancle);
                mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                mImageCheXiao.setImageResource(R.mipmap.play_btn_back);
                mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                // mBooleanBiJiOpenSwitch is still false on first creation, so the biji keyboard
                // starts INVISIBLE: hidden, but still taking up its space.
                if (mBooleanBiJiOpenSwitch) {
                    mFrameLayoutBiJiBtns.setVisibility(View.VISIBLE);
                    mImageBiJi.setImageResource(R.mipmap.play_btn_bjon);
                } else {
                    mFrameLayoutBiJiBtns.setVisibility(View.INVISIBLE);
                    mImageBiJi.setImageResource(R.mipmap.play_btn_bjoff);
                }
                mTextBiji.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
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

                GradientDrawable drawableAllBjCnt1 = (GradientDrawable) mTextQbbjCnt.getBackground();
                drawableAllBjCnt1.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_night));
                mTextQbbjCnt.setBackground(drawableAllBjCnt1);

                mTextTishiText.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
                mTextTiShiCnt.setTextColor(getResources().getColor(R.color.color_game_tishitext_cnt_night));

                GradientDrawable drawableTipsCnt1 = (GradientDrawable) mTextTiShiCnt.getBackground();
                drawableTipsCnt1.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_night));
                mTextTiShiCnt.setBackground(drawableTipsCnt1);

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
                GradientDrawable drawableAllBjCnt2 = (GradientDrawable) mTextQbbjCnt.getBackground();
                drawableAllBjCnt2.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_eye));
                mTextQbbjCnt.setBackground(drawableAllBjCnt2);
                mTextTishiText.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
                mTextTiShiCnt.setTextColor(getResources().getColor(R.color.color_game_tishitext_cnt_eye));
                GradientDrawable drawableTipsCnt2 = (GradientDrawable) mTextTiShiCnt.getBackground();
                drawableTipsCnt2.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_eye));
                mTextTiShiCnt.setBackground(drawableTipsCnt2);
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
        }

    }

    private void initData() {
        // Total errors for the pass dialog are reset only when a level is loaded, so revives do
        // not reset them.
        mIntLevelTotalErrorCnts=0;
        // Stops the clock and resets counters, history, selection and every cell before loading.
        clearLevel();
        // Daily path: the level data came with the intent, so no request is made.
        if ("mrtz".equals(mStringGameType)) {
            // Without a bean the screen stays empty, since nothing calls setLevelData.
            if (mJingDianShuDuLevelBean == null) return;
            String dkLevel = SharedPreferencesUtil.getInstance(BaGongShuDuLevelActivity.this).getDkLevel(mStringMode);
            int level = mJingDianShuDuLevelBean.getLevel();
            // When a different daily level was stored for this mode, its saved board and status
            // are wiped. Only the current daily level keeps resume data.
            if (!TextUtils.isEmpty(dkLevel) && !dkLevel.equals(level + "")) {
                SharedPreferencesUtil.getInstance(BaGongShuDuLevelActivity.this).setResumeLevelData(mStringMode, true, dkLevel, "");//重置
                SharedPreferencesUtil.getInstance(BaGongShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode, true, dkLevel, "");//重置
            }
            SharedPreferencesUtil.getInstance(BaGongShuDuLevelActivity.this).setDkLevel(mStringMode, level + "");
            // Same setup order as a successful request below: level data, then tip rules, then the
            // qbbj badge.
            mBooleanSkinIsFree = 1 == mJingDianShuDuLevelBean.getSkin_is_free();
            setLevelData(mJingDianShuDuLevelBean);
            getTiShiData();
            setQbbjStatusUI();
            return;
        }
        // Other types ask the server for the level config using action, mtype and level.
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "queryLevelConfig");
        params.put("mtype", mStringMode);
        params.put("level", mStringLevel);
        HttpUtil.getInstance().postFormRequest(this, "https://api.example//shudu/game/shudu.ashx", params, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                mEmptyLayout.hide();
                // An empty response body leaves the screen unchanged.
                if (TextUtils.isEmpty(result)) return;
                mJingDianShuDuLevelBean = mGson.fromJson(result, JingDianShuDuLevelBean.class);
                // Status 0 means success; any other value goes to RequestFailStausUtil along with
                // the raw body.
                if (mJingDianShuDuLevelBean.getStatus() == 0) {
                    mBooleanSkinIsFree = 1 == mJingDianShuDuLevelBean.getSkin_is_free();
                    setLevelData(mJingDianShuDuLevelBean);
                    getTiShiData();
                    setQbbjStatusUI();
                } else {
                    RequestFailStausUtil.handlerRequestErrorStatus(BaGongShuDuLevelActivity.this, result);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // On network failure the empty layout appears, and its retry text reruns initData
                // from the beginning.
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

    // 布局完成后把剩余数量标签放到数字按钮的右侧
    private void setRemainParams(TextView tvNumBtn, TextView tvNumRemain) {
        // The listener stays attached because button positions can change in later layout passes.
        tvNumBtn.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int left = tvNumBtn.getLeft();
                int width = tvNumBtn.getWidth();
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tvNumRemain.getLayoutParams();
                // Returning when the margin already matches breaks the loop: setLayoutParams
                // triggers another layout pass, which would call this listener again.
                if (layoutParams.leftMargin == left + width) {
                    return;
                }
                // The label's left margin is set to the button's right edge.
                layoutParams.leftMargin = left + width;
                tvNumRemain.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * 清除当前关卡的所有状态
     */
    private void clearLevel() {
        // The clock is stopped first so no progress is saved halfway through the reset.
        cancleAddGameTime();
        mTiShiRuleBean = null;
        mIntUseTipsCnt = 0;
        mIntUseTipsFreeCnt = 0;
        // Play stays locked until the runnable in setLevelData opens the gate again.
        mBooleanGameCanStartClick = false;
        mLongGameTime = 0L;
        mIntMaxErrorCnts = 0;
        mIntCurrentErrorCnts = 0;
        mSelectedGrid = null;
        // Undo history and the current snapshot are emptied, so the first snapshot of the new load
        // becomes the only entry.
        mListCanCheXiaoString.clear();
        mStringQiPanData = "";
        for (BaGongShuDuGrid grid : mListGrid) {
            if (grid == null) continue;
            grid.clear();
        }
        isTishiing = false;
        isCaChuing = false;
        isCheXiaoing = false;
        // Both keyboards are made unclickable. setLevelData re-enables the biji keys, and
        // setLeftNumNoticeStatus decides the number keys.
        mViewClickFillNumBiJiLeft.setClickable(false);
        mViewClickFillNumBiJiOne.setClickable(false);
        mViewClickFillNumBiJiTwo.setClickable(false);
        mViewClickFillNumBiJiThree.setClickable(false);
        mViewClickFillNumBiJiFour.setClickable(false);
        mViewClickFillNumBiJiFive.setClickable(false);
        mViewClickFillNumBiJiSix.setClickable(false);
        mViewClickFillNumBiJiSeven.setClickable(false);
        mViewClickFillNumBiJiEight.setClickable(false);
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
        mViewClickFillNumRight.setClickable(false);
    }

    /**
     * 关卡界面的初始化
     * @param mJingDianShuDuLevelBean：关卡数据
     */
    private void setLevelData(JingDianShuDuLevelBean mJingDianShuDuLevelBean) {
        // Daily levels show a fixed title instead of the level number.
        if (!"mrtz".equals(mStringGameType)) {
            int level = mJingDianShuDuLevelBean.getLevel();
            mTextLevelNum.setText("关卡" + level);
        } else {
            mTextLevelNum.setText("每日挑战");
        }
        mTextErrorCnt.setText("0");
        int maxWrongTimes = mJingDianShuDuLevelBean.getMaxWrongTimes();
        // Error limit = server limit + bonus from the pass dialog, for example 3 + 2 = 5.
        mIntMaxErrorCnts = maxWrongTimes + mIntExtraErrorCnt;
        mTextMaxErrorCnt.setText("/" + mIntMaxErrorCnts);
        LevelDataBean mLevelDataBean = mJingDianShuDuLevelBean.getLevelData();
        // Eight counters, one per digit 1..8, each counting the cells hidden at the start (show !=
        // 1). These become the starting remaining counts on the keys.
        List<Integer> mListUsedAllCnt = new ArrayList<>();
        //取出每个位置的填充的数字键盘的总的可用的个数
        for (int i = 0; i < 8; i++) {
            mListUsedAllCnt.add(0);
        }
        if (mLevelDataBean != null) {
            //解析出来的格子的数据
            List<List<LevelDataBean.GridsBean>> mListGridsListData = mLevelDataBean.getGrids();
            // Only a full 8 by 8 list of rows is applied; any other shape leaves every cell
            // cleared.
            if (mListGridsListData != null && mListGridsListData.size() == 8) {
                for (int i = 0; i < mListGridsListData.size(); i++) {
                    List<LevelDataBean.GridsBean> mListGridsData = mListGridsListData.get(i);
                    if (mListGridsData != null && mListGridsData.size() == 8) {
                        for (int j = 0; j < mListGridsData.size(); j++) {
                            LevelDataBean.GridsBean mGridsBean = mListGridsData.get(j);
                            if (mGridsBean != null) {
                                // Row i, column j goes to list index i*8+j.
                                mListGrid.get(i * 8 + j).setGridData(mGridsBean);
                                int num = mGridsBean.getNum();
                                int isShow = mGridsBean.getShow();
                                if (isShow != 1) {
                                    // A num outside 1..8 throws an index error here; it is printed
                                    // and ignored, so one bad cell does not stop the load.
                                    try {
                                        mListUsedAllCnt.set(num - 1, mListUsedAllCnt.get(num - 1) + 1);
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

        //把所有的格子的数据都给每一个格子
        for (BaGongShuDuGrid mGrid : mListGrid) {
            if (mGrid == null) {
                continue;
            }
            mGrid.setRuleListData(mListGrid);
        }
        // Writes each digit's starting count onto its key's label; index 0 is digit 1.
        for (int i = 0; i < mListUsedAllCnt.size(); i++) {
            TextView mTextView = null;
            switch (i) {
                case 0:
                    mTextView = mTextFillBtnOneRemain;
                    break;
                case 1:
                    mTextView = mTextFillBtnTwoRemain;
                    break;
                case 2:
                    mTextView = mTextFillBtnThreeRemain;
                    break;
                case 3:
                    mTextView = mTextFillBtnFourRemain;
                    break;
                case 4:
                    mTextView = mTextFillBtnFiveRemain;
                    break;
                case 5:
                    mTextView = mTextFillBtnSixRemain;
                    break;
                case 6:
                    mTextView = mTextFillBtnSevenRemain;
                    break;
                case 7:
                    mTextView = mTextFillBtnEightRemain;
                    break;
            }
            if (mTextView != null) {
                mTextView.setText(mListUsedAllCnt.get(i) + "");
            }
        }

        // Settings are read again here because this method also runs on restart and on the next
        // level, not only after onResume.
        mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingLeftNumNoticeSwitch();
        setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);
        mBooleanSimilarNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingSimilarNumNoticeSwitch();
        mBooleanDoubleClickFillSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingDoubleClickFillSwitch();
        mBooleanAutoUpdateNumSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingAutoUpdateNumSwitch();

        //将填充键盘里的数字显示为笔迹的形式的颜色进行重置
        int mIntCurrentThemeId = SharedPreferencesUtil.getInstance(this).getSkinType();
        int mIntBiJiBtnColor = getResources().getColor(R.color.color_game_fillbiji_resume_light);
        switch (mIntCurrentThemeId){
            case 1:
                mIntBiJiBtnColor = getResources().getColor(R.color.color_game_fillbiji_resume_eye);
                break;
            case 0:
                mIntBiJiBtnColor = getResources().getColor(R.color.color_game_fillbiji_resume_light);
                break;
            case 2:
                mIntBiJiBtnColor = getResources().getColor(R.color.color_game_fillbiji_resume_night);
                break;
        }

        mTextBiJiBtnOne.setTextColor(mIntBiJiBtnColor);
        mTextBiJiBtnTwo.setTextColor(mIntBiJiBtnColor);
        mTextBiJiBtnThree.setTextColor(mIntBiJiBtnColor);
        mTextBiJiBtnFour.setTextColor(mIntBiJiBtnColor);
        mTextBiJiBtnFive.setTextColor(mIntBiJiBtnColor);
        mTextBiJiBtnSix.setTextColor(mIntBiJiBtnColor);
        mTextBiJiBtnSeven.setTextColor(mIntBiJiBtnColor);
        mTextBiJiBtnEight.setTextColor(mIntBiJiBtnColor);
        mViewClickFillNumBiJiLeft.setClickable(true);
        mViewClickFillNumBiJiOne.setClickable(true);
        mViewClickFillNumBiJiTwo.setClickable(true);
        mViewClickFillNumBiJiThree.setClickable(true);
        mViewClickFillNumBiJiFour.setClickable(true);
        mViewClickFillNumBiJiFive.setClickable(true);
        mViewClickFillNumBiJiSix.setClickable(true);
        mViewClickFillNumBiJiSeven.setClickable(true);
        mViewClickFillNumBiJiEight.setClickable(true);
        mViewClickFillNumBiJiRight.setClickable(true);
        // Second phase, run either directly or after an interstitial ad. It opens play, restores
        // or starts the board, takes the first snapshot and starts the clock.
        Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                // The gate is opened before the oneClick calls below run.
                mBooleanGameCanStartClick = true;
                // Used on a fresh start to find the first cell that is still in the cleared state.
                int mGridStatusFirst = BaGongShuDuGrid.GRID_STATUS_FILLED_CLEAR;
                String jsonData = SharedPreferencesUtil.getInstance(BaGongShuDuLevelActivity.this).getResumeLevelData(mStringMode,mBooleanIsDk,mStringLevel);
                //保存的数据无法解析或者所有格子都没有文字时，按没有保存的数据处理
                boolean isEmpty = false;
                // isEmpty becomes true as soon as saved text exists, and false again once any cell
                // has text. A JSON error leaves it true, so a broken save falls back to a fresh
                // start.
                try {
                    if (!TextUtils.isEmpty(jsonData)) {
                        isEmpty = true;
                        List<GridData> mSayGridList = mGson.fromJson(jsonData, new TypeToken<List<GridData>>() {
                        }.getType());
                        for (GridData gridData : mSayGridList) {
                            String text = gridData.getText();
                            if (!TextUtils.isEmpty(text)) {
                                isEmpty = false;
                                break;
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Resume path: only when saved data exists and at least one saved cell has text.
                if(!TextUtils.isEmpty(jsonData) && !isEmpty){
                    String mStringResumeStatusData = SharedPreferencesUtil.getInstance(BaGongShuDuLevelActivity.this).getResumeLevelStatusData(mStringMode, mBooleanIsDk,mStringLevel);
                    if(!TextUtils.isEmpty(mStringResumeStatusData)){
                        // Time, limit and errors are restored from the status record if one was
                        // saved.
                        LevelStatusData mLevelStatusData = mGson.fromJson(mStringResumeStatusData, LevelStatusData.class);
                        long spendTime = mLevelStatusData.getSpendTime();
                        //暂停游戏计时
                        cancleAddGameTime();
                        mLongGameTime = spendTime;
                        //继续游戏计时
                        startAddGameTime();
                        int errorTimes = mLevelStatusData.getErrorTimes();
                        int maxErrorTimes = mLevelStatusData.getMaxErrorTimes();
                        // The larger of the saved limit and base-plus-bonus is kept, so revives
                        // recorded in the save are not lost.
                        if(maxErrorTimes <= mIntMaxErrorCnts){
                            maxErrorTimes = mIntMaxErrorCnts;
                        }
                        mIntMaxErrorCnts = maxErrorTimes;
                        mTextMaxErrorCnt.setText("/" + mIntMaxErrorCnts);
                        // A save at or over the limit would end the game at once, so errors are
                        // set to one below the limit: 3 of 3 becomes 2 of 3.
                        if(errorTimes >= maxErrorTimes){
                            mIntCurrentErrorCnts = maxErrorTimes - 1;
                            mTextErrorCnt.setText("" + mIntCurrentErrorCnts);
                        }else{
                            mIntCurrentErrorCnts = errorTimes;
                            mTextErrorCnt.setText(errorTimes + "");
                        }
                    }

                    // Tip uses for this level are stored separately and count toward
                    // max_tips_times.
                    mIntUseTipsCnt = SharedPreferencesUtil.getInstance(BaGongShuDuLevelActivity.this).getResumeLevelTishiCnt(mStringMode,mBooleanIsDk,mStringLevel);

                    //开始执行本地数据的解析
                    List<GridData> mSayGridList = mGson.fromJson(jsonData, new TypeToken<List<GridData>>() {
                    }.getType());
                    //当前填充的格子的总数
                    List<Integer> mListFillAllCnt = new ArrayList<>();
                    //已经使用的个数
                    List<Integer> mListUsedAllCnt = new ArrayList<>();
                    for (int j = 0; j < 8; j++) {
                        mListFillAllCnt.add(0);
                        mListUsedAllCnt.add(0);
                    }
                    BaGongShuDuGrid mBaGongShuDuGridUseClick = null;

                    // Plain biji colour for the current skin, used for every restored biji digit.
                    int mIntCurrentThemeId = SharedPreferencesUtil.getInstance(BaGongShuDuLevelActivity.this).getSkinType();
                    int mIntBiJiBtnColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                    switch (mIntCurrentThemeId){
                        case 1:
                            mIntBiJiBtnColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                            break;
                        case 0:
                            mIntBiJiBtnColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                            break;
                        case 2:
                            mIntBiJiBtnColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                            break;
                    }

                    // Each cell is first cleared to no text, hidden biji and FILLED_CLEAR, then
                    // given its saved status, text or biji digits. Saved entries are taken by the
                    // same index.
                    for (int i = 0; i < mListGrid.size(); i++) {
                        BaGongShuDuGrid mBaGongShuDuGrid = mListGrid.get(i);
                        List<TextView> mListTextBiJi = mBaGongShuDuGrid.getmListTextBiJi();
                        for (TextView textView : mListTextBiJi) {
                            textView.setTextColor(mIntBiJiBtnColor);
                            textView.setBackgroundColor(Color.parseColor("#00000000"));
                            textView.setVisibility(View.INVISIBLE);
                        }
                        mBaGongShuDuGrid.setGridText("");
                        mBaGongShuDuGrid.setGridStatus(BaGongShuDuGrid.GRID_STATUS_FILLED_CLEAR);
                        GridData mGridData = mSayGridList.get(i);
                        boolean selected = mGridData.isSelected();
                        // The saved selected cell is remembered and clicked only after the whole
                        // board is rebuilt.
                        if(selected){
                            mBaGongShuDuGridUseClick = mBaGongShuDuGrid;
                        }
                        String text = mGridData.getText();
                        int status = mGridData.getStatus();
                        mBaGongShuDuGrid.setGridStatus(status);
                        if(!TextUtils.isEmpty(text)){
                            mBaGongShuDuGrid.setGridText(text);
                            mBaGongShuDuGrid.getmTextGridNum().setVisibility(View.VISIBLE);
                            // Given cells are not counted as placed.
                            if(status != BaGongShuDuGrid.GRID_STATUS_DEFAULT_FILLED){
                                // Counts placed digits per value; the saved text must parse as
                                // 1..8.
                                mListUsedAllCnt.set(Integer.parseInt(text) - 1,mListUsedAllCnt.get(Integer.parseInt(text) - 1) + 1);
                            }
                        }else{
                        List<Integer> mListShowBiJi = mGridData.getBiJiShowList();
                        if(mListShowBiJi != null && mListShowBiJi.size() > 0){
                            //设置里数字的隐藏
                            mBaGongShuDuGrid.getmTextGridNum().setVisibility(View.INVISIBLE);
                            for (Integer mIntegerShowNum : mListShowBiJi) {
                                int numTag = mIntegerShowNum - 1;
                                // Biji digits outside 1..8 are skipped.
                                if(numTag >= 0 && numTag<mListTextBiJi.size()){
                                    TextView textView = mListTextBiJi.get(numTag);
                                    textView.setTextColor(mIntBiJiBtnColor);
                                    textView.setBackgroundColor(Color.parseColor("#00000000"));
                                    textView.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        }
                        // Every non-given cell adds one to the count for its answer digit.
                        if (status != BaGongShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
                            mListFillAllCnt.set(mBaGongShuDuGrid.getmIntAnswerNum() - 1, mListFillAllCnt.get(mBaGongShuDuGrid.getmIntAnswerNum() - 1) + 1);
                        }
                    }
                    for (int j = 0; j < mListFillAllCnt.size(); j++) {
                        TextView mTextView = null;
                        switch (j) {
                            case 0:
                                mTextView = mTextFillBtnOneRemain;
                                break;
                            case 1:
                                mTextView = mTextFillBtnTwoRemain;
                                break;
                            case 2:
                                mTextView = mTextFillBtnThreeRemain;
                                break;
                            case 3:
                                mTextView = mTextFillBtnFourRemain;
                                break;
                            case 4:
                                mTextView = mTextFillBtnFiveRemain;
                                break;
                            case 5:
                                mTextView = mTextFillBtnSixRemain;
                                break;
                            case 6:
                                mTextView = mTextFillBtnSevenRemain;
                                break;
                            case 7:
                                mTextView = mTextFillBtnEightRemain;
                                break;
                        }
                        if (mTextView != null) {
                            // Remaining = open cells needing the digit minus cells holding it,
                            // never below zero: 6 - 2 = 4. Wrong entries also count as holding the
                            // digit.
                            int mIntShouCnt = mListFillAllCnt.get(j) - mListUsedAllCnt.get(j);
                            if (mIntShouCnt < 0) {
                                mIntShouCnt = 0;
                            }
                            mTextView.setText(mIntShouCnt + "");
                        }
                    }
                    mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(BaGongShuDuLevelActivity.this).getGameSettingLeftNumNoticeSwitch();
                    setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);
                    // The biji keys are refreshed for the restored board once the counts are in
                    // place.
                    checkShowBiJiBtnStatus();
                    //实现把之前点击过的格子的给恢复成点击的状态
                    if(mBaGongShuDuGridUseClick != null){
                        mBaGongShuDuGridUseClick.getMyClickCallBack().oneClick();
                    }
                }else{
                    // Fresh start: selects the first cell, in list order, that is still
                    // FILLED_CLEAR.
                    for(BaGongShuDuGrid gridBean : mListGrid){
                        int mIntGridStatus = gridBean.getmIntGridStatus();
                        if(mIntGridStatus == mGridStatusFirst){
                            OnDoubleClickListener.MyClickCallBack myClickCallBack = gridBean.getMyClickCallBack();
                            if(myClickCallBack != null){
                                myClickCallBack.oneClick();
                            }
                            break;
                        }
                    }
                }
                //计算棋盘数据
                calculateQiPanData();
                if(!isCheXiaoing()){
                    //不在撤销中时，重置可撤销操作的记录
                    mListCanCheXiaoString.clear();
                    // History restarts with this board as its only entry, unless an undo is in
                    // progress.
                    addCanCheXiaoAction();
                }

                // The resume branch already started the clock; startAddGameTime drops any pending
                // tick, so this second call does not double it.
                startAddGameTime();
            }
        };
        // The interstitial runs first when the level asks for it (showcp "1") and the player is
        // not VIP. The runnable runs whether the ad succeeds or fails.
        if("1".equals(mJingDianShuDuLevelBean.getShowcp()) && !SharedPreferencesUtil.getInstance(this).getIsVip()){
            AdPlayUtil.getInstance(this).playCpAd(this, new AdPlayUtil.AdPlayStatus() {
                @Override
                public void playSuccess(AdSuccessBean adSuccessBean) {
                    mRunnable.run();
                    if(adSuccessBean != null){
                        String codeid = adSuccessBean.getCodeid();
                        String type = adSuccessBean.getType();
                        int clickCnt = adSuccessBean.getClickCnt();
                        // A successful ad is reported with the mode as its scene.
                        GameActionUpLoadUtil.submitAdAction(BaGongShuDuLevelActivity.this,mStringMode,type,codeid,clickCnt);
                    }
                }
                @Override
                public void playFailed(AdErrorBean adErrorBean) {
                    mRunnable.run();
                }

                @Override
                public void playShow(AdShowBean adShowBean) {

                }
            });
        }else{
            mRunnable.run();
        }
    }

    /**
     * 用于保存格子的数据的
     */
    class GridData {
        /**
         * These field names are the JSON keys in saved boards and undo snapshots. Renaming one
         * makes existing saves unreadable into it.
         */
        private int status;
        private String text;
        /**
         * calculateQiPanData sets this only for mSelectedGrid, so at most one entry per board is
         * true.
         */
        private boolean isSelected;
        /**
         * Visible biji digits 1..8. It stays null when none are shown and for cells that have
         * text.
         */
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
     * Picks the icon and colours for the skin, then the badge. Status 0 shows the free count when
     * it is above zero; status 1 hides the badge.
     */
    private void setQbbjStatusUI() {
        QBBJStatusBean qbbjStatusBean = getQbbjStatusBean();
        SharedPreferencesUtil spUtil = SharedPreferencesUtil.getInstance(this);
        int skinType = spUtil.getSkinType();
        int textColor = getResources().getColor(R.color.color_game_allbiji_light);
        int cntBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_light);
        int cntTextColor = getResources().getColor(R.color.color_game_tishitext_cnt_light);
        int resId = R.mipmap.play_btn_allbj_day;
        switch (skinType) {
            case 0:
                textColor = getResources().getColor(R.color.color_game_allbiji_light);
                cntBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_light);
                cntTextColor = getResources().getColor(R.color.color_game_tishitext_cnt_light);
                break;
            case 1:
                resId = R.mipmap.play_btn_qb_bjon_hy;
                textColor = getResources().getColor(R.color.color_game_allbiji_eye);
                cntBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_eye);
                cntTextColor = getResources().getColor(R.color.color_game_tishitext_cnt_eye);
                break;
            case 2:
                resId = R.mipmap.play_btn_bjall_night;
                textColor = getResources().getColor(R.color.color_game_allbiji_night);
                cntBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_night);
                cntTextColor = getResources().getColor(R.color.color_game_tishitext_cnt_night);
                break;
        }
        mTextQbbj.setTextColor(textColor);
        int qbbjStatus = qbbjStatusBean.getQbbjStatus();  //0:免费，显示使用图标，1：试用
        switch (qbbjStatus) {
            case 0:
                mImageQbbj.setImageResource(resId);
                int freeCnt = qbbjStatusBean.getFreeCnt();

                if (freeCnt > 0) {
                    mTextQbbjCnt.setVisibility(View.VISIBLE);
                    mTextQbbjCnt.setText(""+freeCnt);
                }  else{
                    mTextQbbjCnt.setVisibility(View.INVISIBLE);
                }

                // The badge background and text are recoloured only in the free state; in the
                // other state the badge is hidden.
                GradientDrawable drawableNumBg0 = (GradientDrawable) mTextQbbjCnt.getBackground();
                drawableNumBg0.setColor(cntBgColor);
                mTextQbbjCnt.setBackground(drawableNumBg0);
                mTextQbbjCnt.setTextColor(cntTextColor);
                break;
            case 1:
                mImageQbbj.setImageResource(resId);
                mTextQbbjCnt.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * VIP counts as free with no badge. Otherwise TiLiUtil's "tl_allbj" allowance decides: any
     * left gives status 0 with that count, none gives status 1.
     */
    private QBBJStatusBean getQbbjStatusBean() {
        QBBJStatusBean bean = new QBBJStatusBean();

        if(SharedPreferencesUtil.getInstance(this).getIsVip()){
            bean.setFreeCnt(0);
            bean.setQbbjStatus(0);
            return bean;
        }

        if (TiLiUtil.hasTili(this,"tl_allbj")) {//显示免费次数 免费可用
            bean.setFreeCnt(TiLiUtil.getHasTiliCnt(this, "tl_allbj"));
            bean.setQbbjStatus(0);
        } else { //试用
            bean.setFreeCnt(0);
            bean.setQbbjStatus(1);
        }
        return bean;
    }

    /**
     * Loads tip rules. Daily levels use mtype "mrtz" with level "0"; others use the current mode
     * and level.
     */
    private void getTiShiData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "getTishiConfig");

        if ("mrtz".equals(mStringGameType)) {
            params.put("mtype", "mrtz");
            params.put("level", "0");
        } else {
            params.put("mtype", mStringMode);
            params.put("level", mStringLevel);
        }

        HttpUtil httpUtil = HttpUtil.getInstance();
        httpUtil.postFormRequest(this,
                                 "https://app.game-host.example//shudu/game/tishi.ashx",
                                 params,
                                 "",
                                 new HttpUtil.DataCallBack() {
                                     @Override
                                     public void requestSuccess(String result) throws Exception {
                                         if (TextUtils.isEmpty(result)) {
                                             return;
                                         }
                                         // On status 0 the rules are kept and the tip button
                                         // refreshed. Other statuses go to RequestFailStausUtil.
                                         mTiShiRuleBean = mGson.fromJson(result, TiShiRuleBean.class);
                                         if (mTiShiRuleBean.getStatus() == 0) {
                                             setTiShiStatusUI();
                                         } else {
                                             RequestFailStausUtil.handlerRequestErrorStatus(BaGongShuDuLevelActivity.this,result);
                                         }
                                     }

                                     @Override
                                     public void requestFailure(Request request, IOException e) {

                                     }
                                 });
    }

    /**
     * Picks icons and colours for the skin, then maps the status. 2 shows the disabled icon, 0 the
     * active icon with the free count unless VIP, and 1 the active icon with no badge.
     */
    private void setTiShiStatusUI() {
        TiShiStatusBean tiShiStatusBean = getTiShiStatusBean();
        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        int textColor = getResources().getColor(R.color.color_game_allbiji_light);
        int cntBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_light);
        int cntTextColor = getResources().getColor(R.color.color_game_tishitext_cnt_light);
        int ts_null = R.mipmap.play_btn_ts1;
        int ts = R.mipmap.play_btn_ts;
        switch (skinType) {
            case 0:
                textColor = getResources().getColor(R.color.color_game_allbiji_light);
                cntBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_light);
                cntTextColor = getResources().getColor(R.color.color_game_tishitext_cnt_light);
                break;
            case 1:
                ts = R.mipmap.play_btn_ts_hy;
                ts_null = R.mipmap.play_btn_ts_hy_jy;
                textColor = getResources().getColor(R.color.color_game_allbiji_eye);
                cntBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_eye);
                cntTextColor = getResources().getColor(R.color.color_game_tishitext_cnt_eye);
                break;
            case 2:
                ts = R.mipmap.play_btn_ts_night;
                ts_null = R.mipmap.play_btn_ts_night_jy;
                textColor = getResources().getColor(R.color.color_game_allbiji_night);
                cntBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_night);
                cntTextColor = getResources().getColor(R.color.color_game_tishitext_cnt_night);
                break;
        }
        mTextTishiText.setTextColor(textColor);

        if (tiShiStatusBean == null) {
            mImageTishi.setImageResource(ts_null);
            mTextTiShiCnt.setVisibility(View.INVISIBLE);
            return;
        }

        int tiShiStatus = tiShiStatusBean.getTiShiStatus();// 2：不可用 0：显示数字 1：不显示数字

        switch (tiShiStatus) {
            case 2:
                mImageTishi.setImageResource(ts_null);
                mTextTiShiCnt.setVisibility(View.INVISIBLE);
                break;
            case 0:
                mImageTishi.setImageResource(ts);
                if(SharedPreferencesUtil.getInstance(this).getIsVip()){
                    mTextTiShiCnt.setVisibility(View.INVISIBLE);
                }else{
                    mTextTiShiCnt.setVisibility(View.VISIBLE);
                    GradientDrawable drawableNumBg = (GradientDrawable) mTextTiShiCnt.getBackground();
                    drawableNumBg.setColor(cntBgColor);
                    mTextTiShiCnt.setBackground(drawableNumBg);
                    mTextTiShiCnt.setTextColor(cntTextColor);
                    int freeCnt = tiShiStatusBean.getFreeCnt();
                    mTextTiShiCnt.setText(""+freeCnt);
                }
                break;

            case 1:
                mImageTishi.setImageResource(ts);
                mTextTiShiCnt.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Starts from status 2 with no free tips and returns as soon as one rule decides.
     */
    private TiShiStatusBean getTiShiStatusBean() {
        TiShiStatusBean bean = new TiShiStatusBean();
        bean.setFreeCnt(0);
        bean.setTiShiStatus(2);

        if (mTiShiRuleBean == null) {
            return bean;
        }

        // Tip history across levels is stored under the key given by the rules. When it is
        // missing, all counts start at zero with today's time.
        String stringLocalTiShiData = SharedPreferencesUtil.getInstance(this).getTiShiData(mTiShiRuleBean.getLocal_storage_key());
        LocalTiShiBean localTiShiBean;
        if (!TextUtils.isEmpty(stringLocalTiShiData)) {
            localTiShiBean = mGson.fromJson(stringLocalTiShiData, LocalTiShiBean.class);
        } else {
            localTiShiBean = new LocalTiShiBean();
            localTiShiBean.setTips_ad_date(0);
            localTiShiBean.setTips_free_date(0);
            localTiShiBean.setTips_ad_total(0);
            localTiShiBean.setTips_free_total(0);
            localTiShiBean.setTips_day_time(System.currentTimeMillis());
        }

        // Every limit is raised by the bonus tips, for example free_tips_day 3 + 2 = 5.
        int freeTipsDay = mTiShiRuleBean.getFree_tips_day()+mIntExtraTiShiCnt;
        int freeTipsTotal = mTiShiRuleBean.getFree_tips_total()+mIntExtraTiShiCnt;
        int maxTipsTimes = mTiShiRuleBean.getMax_tips_times()+mIntExtraTiShiCnt;
        int freeTipsLevel = mTiShiRuleBean.getFree_tips_level()+mIntExtraTiShiCnt;

        // Level cap reached: status stays 2, even for VIP players.
        if (mIntUseTipsCnt >= maxTipsTimes) {
            return bean;
        }

        // VIP players can use tips, with no free count shown.
        if(SharedPreferencesUtil.getInstance(this).getIsVip()){//vip
            bean.setTiShiStatus(0);
            return bean;
        }

        int tips_free_total = localTiShiBean.getTips_free_total();
        int tips_free_date = localTiShiBean.getTips_free_date();

        // Lifetime free allowance used up: tips are only available with an ad (status 1).
        if (tips_free_total >= freeTipsTotal) {
            bean.setTiShiStatus(1);
            return bean;
        }

        long tips_day_time = localTiShiBean.getTips_day_time();
        long currentTimeMillis = System.currentTimeMillis();
        // isSameData compares the stored day with now. On a new day, the daily usage is treated as
        // zero.
        boolean isSameData = CalendarUtil.isSameData(currentTimeMillis, tips_day_time);
        if (isSameData) {
            if (tips_free_date >= freeTipsDay) {
                bean.setTiShiStatus(1);
                return bean;
            }

            // The per-level free allowance also ends free tips here, even when today still has
            // some.
            if (mIntUseTipsFreeCnt >= freeTipsLevel) {//本局免费提示
                bean.setTiShiStatus(1);
                bean.setFreeCnt(0);
                return bean;
            }

            // The free count is the smallest of what remains under the level cap, today's
            // allowance and the per-level free allowance. Example: cap 5 with 2 used leaves 3, day
            // 3 with 1 used leaves 2, level 2 with 1 used leaves 1, so the badge shows 1.
            int freeTipsResult = maxTipsTimes - mIntUseTipsCnt;
            int freeTipsDayResult = freeTipsDay - tips_free_date;

            freeTipsResult = freeTipsDayResult <= freeTipsResult ? freeTipsDayResult : freeTipsResult;
            int freeTipsLevelResult = freeTipsLevel - mIntUseTipsFreeCnt;
            freeTipsResult = freeTipsResult > freeTipsLevelResult ? freeTipsLevelResult : freeTipsResult;
            bean.setTiShiStatus(0);
            bean.setFreeCnt(freeTipsResult);
            return bean;
        } else {
            // New day: the full daily allowance applies, unless it is zero or less.
            if (freeTipsDay <= 0) {//本日无免费次数
                bean.setTiShiStatus(1);
                return bean;
            }

            if (mIntUseTipsFreeCnt >= freeTipsLevel) {//本局免费提示
                bean.setTiShiStatus(1);
                bean.setFreeCnt(0);
                return bean;
            }

            // Same minimum as above, with the whole daily allowance available. Example: cap 5 with
            // 4 used leaves 1, day 3, level 2 with 0 used; the count is 1.
            int freeTipsResult = maxTipsTimes - mIntUseTipsCnt;
            int freeTipsDayResult = freeTipsDay;
            freeTipsResult = freeTipsDayResult <= freeTipsResult ? freeTipsDayResult : freeTipsResult;

            int freeTipsLevelResult = freeTipsLevel - mIntUseTipsFreeCnt;
            freeTipsResult = freeTipsResult > freeTipsLevelResult ? freeTipsLevelResult : freeTipsResult;

            bean.setTiShiStatus(0);
            bean.setFreeCnt(freeTipsResult);
            return bean;
        }
    }

    private void onPageViewClick(View view) {
        // Repeated taps caught by mAntiShake are dropped before the id is checked.
        if (mAntiShake.check(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_pause:
                AudioManager.getInstance(this).playVoice(R.raw.fill_gn, null);
                onPauseClick();
                break;
            case R.id.iv_setting:
                // The settings screen opens only once the level is playable.
                if (!mBooleanGameCanStartClick) {
                    return;
                }
                ClickBean settingBean = new ClickBean();
                settingBean.setMethod("OpenGameSetting");
                ClickUtil.click(this, settingBean);
                break;
            case R.id.iv_skin:
                if (!mBooleanGameCanStartClick) {
                    return;
                }
                // The gate is closed while the popup is created and shown, then opened again.
                mBooleanGameCanStartClick = false;
                if (mSelectSkinPop == null) {
                    mSelectSkinPop = new SelectSkinPop(this, mImageSelectSkin, new SelectSkinPop.PopWindowOnClickListener() {
                        @Override
                        public void onClick(int skinType) {
                            // Inside the popup callback, the gate blocks a second choice while
                            // this one is applied.
                            if (!mBooleanGameCanStartClick) {
                                return;
                            }
                            mBooleanGameCanStartClick = false;
                            // 非vip且皮肤未免费时，护眼和夜间皮肤需开通vip
                            if (!SharedPreferencesUtil.getInstance(BaGongShuDuLevelActivity.this).getIsVip()
                                    && !mBooleanSkinIsFree && (skinType == 1 || skinType == 2)) {
                                // A VIP purchase started from here has nothing to replay, so both
                                // pending values are cleared.
                                mViewClickAfterCzVip = null;
                                mRunnableAfterCzVip = null;
                                ClickBean vipBean = new ClickBean();
                                vipBean.setMethod("czVip");
                                ClickUtil.click(BaGongShuDuLevelActivity.this, vipBean);
                                mBooleanGameCanStartClick = true;
                                return;
                            }
                            // setSkinStatus does nothing for the skin already in use.
                            setSkinStatus(skinType);
                            mBooleanGameCanStartClick = true;
                        }
                    });
                }
                mSelectSkinPop.showPop(SharedPreferencesUtil.getInstance(this).getSkinType(), mBooleanSkinIsFree);
                mBooleanGameCanStartClick = true;
                break;
            case R.id.ll_biji_click:
                AudioManager.getInstance(this).playVoice(R.raw.fill_gn, null);
                onBiJiSwitchClick();
                break;
            case R.id.ll_cachu_click:
                AudioManager.getInstance(this).playVoice(R.raw.fill_gn, null);
                onCaChuClick();
                break;
            case R.id.ll_chexiao_click:
                AudioManager.getInstance(this).playVoice(R.raw.fill_gn, null);
                onCheXiaoClick();
                break;
            case R.id.ll_qbbj_click:
                AudioManager.getInstance(this).playVoice(R.raw.fill_gn, null);
                onQuanBuBiJiClick();
                break;
            case R.id.ll_tishi_click:
                AudioManager.getInstance(this).playVoice(R.raw.fill_gn, null);
                onTiShiClick();
                break;
            // Biji keys call fillBiJi and number keys call fillNum. The left edge area counts as
            // digit 1 on both keyboards, and the right edge areas reach the default case.
            case R.id.view_click_fill_num_biji_one:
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
            case R.id.view_click_fill_num_biji_left:
                fillBiJi(1);
                break;
            case R.id.view_click_fill_num_one:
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
            case R.id.view_click_fill_num_left:
                fillNum(1);
                break;
            default:
                break;
        }
    }

    private void onBiJiSwitchClick() {
        // Toggling is refused before play opens or while a toggle is running.
        if (!mBooleanGameCanStartClick || isBiJiSwitching) {
            return;
        }
        isBiJiSwitching = true;
        // Biji mode is not reset by clearLevel, so it carries over to the next level.
        mBooleanBiJiOpenSwitch = !mBooleanBiJiOpenSwitch;
        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        int bjOff = R.mipmap.play_btn_bjoff;
        int bjOn = R.mipmap.play_btn_bjon;
        switch (skinType) {
            case 1:
                bjOn = R.mipmap.play_btn_bjon_hy;
                bjOff = R.mipmap.play_btn_bjoff_hy;
                break;
            case 2:
                bjOn = R.mipmap.play_btn_bjon_night;
                bjOff = R.mipmap.play_btn_bjoff_night;
                break;
        }
        // Turning the mode on shows the biji keyboard and refreshes its keys for the selected
        // cell; turning it off only hides it.
        if (mBooleanBiJiOpenSwitch) {
            mFrameLayoutBiJiBtns.setVisibility(View.VISIBLE);
            mImageBiJi.setImageResource(bjOn);
            checkShowBiJiBtnStatus();
        } else {
            mFrameLayoutBiJiBtns.setVisibility(View.INVISIBLE);
            mImageBiJi.setImageResource(bjOff);
        }
        isBiJiSwitching = false;
    }

    /**
     * 全部笔记
     */
    private void onQuanBuBiJiClick() {
        if (!mBooleanGameCanStartClick) {
            return;
        }
        // The gate stays closed and the clock stopped for the whole action, including any ad
        // shown.
        mBooleanGameCanStartClick = false;
        cancleAddGameTime();

        // Scene name for ad reporting: one per mode, or "allbj_mrtz" for daily levels.
        String scene = "allbj_" + mStringMode;
        if (mBooleanIsDk) {
            scene = "allbj_mrtz";
        }

        Runnable qbbjRunnable = new Runnable() {
            @Override
            public void run() {
                // Every path that reaches this runnable calls cutTili once, then refreshes the
                // badge and restarts the clock before the board is rebuilt.
                TiLiUtil.cutTili(BaGongShuDuLevelActivity.this, "tl_allbj");
                setQbbjStatusUI();
                startAddGameTime();
                int skinType = SharedPreferencesUtil.getInstance(BaGongShuDuLevelActivity.this).getSkinType();
                int bgColor = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                int textBgColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                switch (skinType) {
                    case 0://明亮
                        bgColor = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                        textBgColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                        break;
                    case 1://护眼
                        bgColor = getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                        textBgColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                        break;
                    case 2://黑夜
                        bgColor = getResources().getColor(R.color.color_game_grid_hangliegong_night);
                        textBgColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                        break;
                }

                // For every open cell: clear its text and biji, drop similar-number marks, give a
                // removed digit back to its key, then show each digit 1..8 not already fixed in
                // its column, row or gong lists.
                for (BaGongShuDuGrid grid : mListGrid) {
                    if (grid == null) {
                        continue;
                    }

                    List<BaGongShuDuGrid> colList = grid.getmListColGrids();
                    List<BaGongShuDuGrid> rowList = grid.getmListRowGrids();
                    List<BaGongShuDuGrid> gridList = grid.getmListGongGrids();
                    List<TextView> biJiList = grid.getmListTextBiJi();
                    TextView gridTextView = grid.getmTextGridNum();
                    List<BaGongShuDuGrid> similarGridList = grid.getmListSimilarGrids();
                    List<TextView> similarBiJiList = grid.getmListSimilarBijiText();
                    if (colList == null || rowList == null || gridList == null
                            || biJiList == null || gridTextView == null || similarGridList == null
                            || similarBiJiList == null) {//数据不完整就过滤掉
                        continue;
                    }

                    int status = grid.getmIntGridStatus();
                    if (status == BaGongShuDuGrid.GRID_STATUS_DEFAULT_FILLED || status == BaGongShuDuGrid.GRID_STATUS_FILLED_RIGHT) {//这些状态的格子不处理
                        continue;
                    } else if (status == BaGongShuDuGrid.GRID_STATUS_FILLED_OK) {
                        continue;
                    }

                    //隐藏所有笔记
                    for (TextView biJiText : biJiList) {
                        biJiText.setVisibility(View.INVISIBLE);
                    }

                    String filledNum = grid.getmStringFilledNum();
                    //隐藏中间数字
                    gridTextView.setVisibility(View.INVISIBLE);
                    grid.setGridText("");

                    // The selected cell keeps its selected look; every other cleared cell goes
                    // back to FILLED_CLEAR.
                    if (grid != mSelectedGrid) {//设置格子状态
                        grid.setGridStatus(BaGongShuDuGrid.GRID_STATUS_FILLED_CLEAR);
                    } else {
                        grid.setGridStatus(BaGongShuDuGrid.GRID_STATUS_FILLED_SELECTED);
                    }

                    if (similarGridList != null && similarGridList.size() > 0) {//取消相似格子的提示
                        for (BaGongShuDuGrid otherGrid : similarGridList) {
                            if (otherGrid == null) {
                                continue;
                            }
                            int otherStatus = otherGrid.getmIntGridStatus();
                            // Marked cells in the same column, row or gong list also get the line
                            // background again, unless they show an error.
                            if (colList.contains(otherGrid) || rowList.contains(otherGrid) || gridList.contains(otherGrid)) {
                                otherGrid.setGridStatus(otherStatus);
                                if (otherStatus != BaGongShuDuGrid.GRID_STATUS_FILLED_ERROR) {//状态2的格子不改背景色
                                    otherGrid.setBgColor(bgColor);
                                }
                            } else {
                                otherGrid.setGridStatus(otherStatus);
                            }
                        }
                        //清空标记列表
                        similarGridList.clear();
                    }

                    if (similarBiJiList != null && similarBiJiList.size() > 0) {
                        for (TextView biJi : similarBiJiList) {
                            if (biJi == null) {
                                continue;
                            }
                            biJi.setTextColor(textBgColor);
                            biJi.getPaint().setFakeBoldText(false);
                            biJi.setBackgroundColor(Color.parseColor("#00000000"));
                        }
                        similarBiJiList.clear();
                    }

                    // A digit removed from this cell is added back to its key's remaining count.
                    if (!TextUtils.isEmpty(filledNum)) {
                        checkShowFillNumBtnStatus(Integer.parseInt(filledNum), false);
                    }

                    //重新添加笔记
                    List<String> showBiJiNumList = new ArrayList<>();
                    // Candidates start as all eight digits, stored as strings to match
                    // getmStringFilledNum.
                    showBiJiNumList.add("1");
                    showBiJiNumList.add("2");
                    showBiJiNumList.add("3");
                    showBiJiNumList.add("4");
                    showBiJiNumList.add("5");
                    showBiJiNumList.add("6");
                    showBiJiNumList.add("7");
                    showBiJiNumList.add("8");
                    for (BaGongShuDuGrid row : colList) {
                        if (row == null) {
                            continue;
                        }
                        int rowStatus = row.getmIntGridStatus();
                        if (rowStatus == BaGongShuDuGrid.GRID_STATUS_DEFAULT_FILLED || rowStatus == BaGongShuDuGrid.GRID_STATUS_FILLED_RIGHT || rowStatus == BaGongShuDuGrid.GRID_STATUS_FILLED_OK) {//排除同列已有的数字
                            String rowText = row.getmStringFilledNum();
                            if (showBiJiNumList.contains(rowText)) {
                                showBiJiNumList.remove(rowText);
                            }
                        }
                    }

                    for (BaGongShuDuGrid col : rowList) {
                        if (col == null) {
                            continue;
                        }
                        int colStatus = col.getmIntGridStatus();
                        if (colStatus == BaGongShuDuGrid.GRID_STATUS_DEFAULT_FILLED || colStatus == BaGongShuDuGrid.GRID_STATUS_FILLED_RIGHT || colStatus == BaGongShuDuGrid.GRID_STATUS_FILLED_OK) {//排除同行已有的数字
                            String colText = col.getmStringFilledNum();
                            if (showBiJiNumList.contains(colText)) {
                                showBiJiNumList.remove(colText);
                            }
                        }
                    }

                    for (BaGongShuDuGrid grid3 : gridList) {
                        if (grid3 == null) {
                            continue;
                        }
                        int gridStatus2 = grid3.getmIntGridStatus();
                        if (gridStatus2 == BaGongShuDuGrid.GRID_STATUS_DEFAULT_FILLED || gridStatus2 == BaGongShuDuGrid.GRID_STATUS_FILLED_RIGHT || gridStatus2 == BaGongShuDuGrid.GRID_STATUS_FILLED_OK) {//排除同宫已有的数字
                            String gridText2 = grid3.getmStringFilledNum();
                            if (showBiJiNumList.contains(gridText2)) {
                                showBiJiNumList.remove(gridText2);
                            }
                        }
                    }

                    // Example: the column holds 2 and 5, the row 5 and 7, the gong list 1, so biji
                    // 3, 4, 6 and 8 are shown.
                    for (String showText : showBiJiNumList) {
                        if (TextUtils.isEmpty(showText)) {
                            continue;
                        }
                        int index = Integer.parseInt(showText) - 1;
                        if (index >= 0 && index < biJiList.size()) {
                            TextView ti = biJiList.get(index);
                            ti.setVisibility(View.VISIBLE);

                            ti.setTextColor(textBgColor);
                            ti.setBackgroundColor(Color.parseColor("#00000000"));
                        }
                    }
                }
                // The gate is opened just for the reselect, closed for the refresh and snapshot,
                // and opened for good at the end.
                mBooleanGameCanStartClick = true;
                if (mSelectedGrid != null) {
                    mSelectedGrid.getMyClickCallBack().oneClick();
                }
                mBooleanGameCanStartClick = false;
                //刷新笔记按钮状态
                checkShowBiJiBtnStatus();
                //重新计算棋盘数据
                calculateQiPanData();
                // The rebuilt board is recorded as one undo step.
                if (!isCheXiaoing()) {
                    addCanCheXiaoAction();
                }

                mBooleanGameCanStartClick = true;
            }
        };
        String finalScene = scene;
        AdPlayUtil.AdPlayStatus adPlayStatus = new AdPlayUtil.AdPlayStatus() {
            @Override
            public void playSuccess(AdSuccessBean successBean) {
                // After a successful ad, clearTili runs before the runnable's own cutTili.
                TiLiUtil.clearTili(BaGongShuDuLevelActivity.this, "tl_allbj");
                qbbjRunnable.run();
                if (successBean != null) {
                    String codeid = successBean.getCodeid();
                    String type = successBean.getType();
                    int clickCnt = successBean.getClickCnt();
                    GameActionUpLoadUtil.submitAdAction(BaGongShuDuLevelActivity.this, finalScene, type, codeid, clickCnt);
                }
            }

            @Override
            public void playShow(AdShowBean showBean) {
                // Marks the next onResume as a return from this ad, so its highlight handling is
                // skipped.
                mBooleanIsResumeFromScanAdQbbj = true;
            }

            @Override
            public void playFailed(AdErrorBean errorBean) {
                // On ad failure, play and the clock are resumed and a toast is shown.
                startAddGameTime();
                mBooleanGameCanStartClick = true;
                if (errorBean != null) {
                    if (errorBean.getErrorCode() == -1) {
                        ToastUtils.showShortToast(BaGongShuDuLevelActivity.this, "");
                    } else {
                        ToastUtils.showShortToast(BaGongShuDuLevelActivity.this, "广告加载失败,无法获得全部笔记道具");
                    }
                }
            }
        };
        QBBJStatusBean qbbjStatusBean = getQbbjStatusBean();
        // Status 0 (VIP, or allowance left) runs at once. Otherwise the float asks: 0 plays
        // playJlAd, 1 opens the VIP purchase with this button stored for replay, any other choice
        // resumes the clock.
        if (qbbjStatusBean == null || qbbjStatusBean.getQbbjStatus() == 0) {
            qbbjRunnable.run();
        } else {
            FloatShowUtil.showNotiliQbbj_tishi(BaGongShuDuLevelActivity.this, 0, mFrameFloat, new IOnBtnClick() {
                @Override
                public void onClick(Object... objs) {
                    int type = (int) objs[0];
                    if (type == 0) {//看广告获取
                        AdPlayUtil.getInstance(BaGongShuDuLevelActivity.this).playJlAd(BaGongShuDuLevelActivity.this, adPlayStatus);
                    } else {
                        mBooleanGameCanStartClick = true;
                        if (1 == type) {//充值vip
                            mViewClickAfterCzVip = mLinearQbbj;
                            mRunnableAfterCzVip = null;
                            ClickBean clickBean = new ClickBean();
                            clickBean.setMethod("czVip");
                            ClickUtil.click(BaGongShuDuLevelActivity.this, clickBean);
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
     * 撤消
     */
    private void onCheXiaoClick() {
        // Undo needs a history, a full 64-cell board, an open gate and no undo already running.
        if (mListCanCheXiaoString == null || mListCanCheXiaoString.size() <= 0) {//没有什么操作就不处理了。
            return;
        }
        if (mListGrid == null || mListGrid.size() != 64) {//还是要判断是否有数据，及是否完整
            return;
        }
        if (!mBooleanGameCanStartClick) {
            //如果游戏不能点击就不再处理
            return;
        }
        if (isCheXiaoing) {//正在撤消的时候也不处理
            return;
        }
        isCheXiaoing = true;
        // The last snapshot is the current board, so the target is the one before it; with a
        // single entry there is nothing to undo. Example: [A, B, C] restores B and leaves [A, B].
        int type = mListCanCheXiaoString.size() - 2;
        if (type < 0) {
            isCheXiaoing = false;
            return;
        }
        String qiPanString = mListCanCheXiaoString.get(type);
        Type collectionType = new TypeToken<List<GridData>>() {
        }.getType();
        // A snapshot whose cell count does not match the board is rejected.
        List<GridData> oldDataList = mGson.fromJson(qiPanString, collectionType);
        if (oldDataList.size() != mListGrid.size()) {
            isCheXiaoing = false;
            return;
        }

        // Per-digit counts rebuilt during the restore: answers needed in open cells, and digits
        // placed in them.
        List<Integer> answerNumList = new ArrayList<>();
        List<Integer> contentNumList = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            answerNumList.add(0);
            contentNumList.add(0);
        }

        int skinType = SharedPreferencesUtil.getInstance(BaGongShuDuLevelActivity.this).getSkinType();
        int bgColor = getResources().getColor(R.color.color_game_grid_hangliegong_light);
        int textBgColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
        switch (skinType) {
            case 0://明亮
                bgColor = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                textBgColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                break;
            case 1://护眼
                bgColor = getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                textBgColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                break;
            case 2://黑夜
                bgColor = getResources().getColor(R.color.color_game_grid_hangliegong_night);
                textBgColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                break;
        }

        BaGongShuDuGrid oldSelectedGrid = null;//选中的格子
        // Every cell is reset, then takes the snapshot's status, text or biji digits by index, as
        // in the resume path.
        for (int i = 0; i < mListGrid.size(); i++) {
            BaGongShuDuGrid gridNew = mListGrid.get(i);
            //隐藏所有笔记
            List<TextView> biJiList = gridNew.getmListTextBiJi();
            for (TextView biJiText : biJiList) {
                biJiText.setTextColor(textBgColor);
                biJiText.setBackgroundColor(Color.parseColor("#00000000"));
                biJiText.setVisibility(View.INVISIBLE);
            }

            //重置格子
            gridNew.setGridText("");
            gridNew.setGridStatus(BaGongShuDuGrid.GRID_STATUS_FILLED_CLEAR);

            GridData oldData = oldDataList.get(i);
            if (oldData.isSelected()) {
                oldSelectedGrid = gridNew;
            }

            String oldText = oldData.getText();
            int oldStatus = oldData.getStatus();
            gridNew.setGridStatus(oldStatus);//设置状态
            if (!TextUtils.isEmpty(oldText)) {
                gridNew.setGridText(oldText);
                gridNew.getmTextGridNum().setVisibility(View.VISIBLE);
                if (oldStatus != BaGongShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
                    int num = contentNumList.get(Integer.parseInt(oldText) - 1);
                    contentNumList.set(Integer.parseInt(oldText) - 1, (num + 1));
                }
            } else {
                List<Integer> biJiShowList = oldData.getBiJiShowList();
                if (biJiShowList != null && biJiShowList.size() > 0) {
                    //重新添加笔记
                    for (Integer integer : biJiShowList) {
                        int index = integer - 1;
                        if (index >= 0 && index < biJiList.size()) {
                            TextView ti = biJiList.get(index);
                            ti.setTextColor(textBgColor);
                            ti.setBackgroundColor(Color.parseColor("#00000000"));
                            ti.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            if (oldStatus != BaGongShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
                int num = answerNumList.get(gridNew.getmIntAnswerNum() - 1);
                answerNumList.set(gridNew.getmIntAnswerNum() - 1, (num + 1));
            }
        }
        // The selected cell is clicked again only after every cell has been restored.
        if (oldSelectedGrid != null) {
            //恢复选中的格子
            oldSelectedGrid.getMyClickCallBack().oneClick();
        }

        //更新填数按钮剩余数量
        for (int i = 0; i < answerNumList.size(); i++) {
            TextView textFillBtnRemain = null;
            switch (i) {
                case 0:
                    textFillBtnRemain = mTextFillBtnOneRemain;
                    break;
                case 1:
                    textFillBtnRemain = mTextFillBtnTwoRemain;
                    break;
                case 2:
                    textFillBtnRemain = mTextFillBtnThreeRemain;
                    break;
                case 3:
                    textFillBtnRemain = mTextFillBtnFourRemain;
                    break;
                case 4:
                    textFillBtnRemain = mTextFillBtnFiveRemain;
                    break;
                case 5:
                    textFillBtnRemain = mTextFillBtnSixRemain;
                    break;
                case 6:
                    textFillBtnRemain = mTextFillBtnSevenRemain;
                    break;
                case 7:
                    textFillBtnRemain = mTextFillBtnEightRemain;
                    break;
            }
            if (textFillBtnRemain != null) {
                // Remaining = needed - placed, floored at zero, for example 5 - 7 gives 0.
                int remain = answerNumList.get(i) - contentNumList.get(i);
                remain = remain < 0 ? 0 : remain;
                textFillBtnRemain.setText(remain + "");
            }
        }

        //重新设置是否显示剩余数量
        mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(BaGongShuDuLevelActivity.this).getGameSettingLeftNumNoticeSwitch();
        setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);

        //刷新笔记按钮状态
        checkShowBiJiBtnStatus();

        //删除最后一步
        mListCanCheXiaoString.remove(mListCanCheXiaoString.size() - 1);
        // Cleared only after the history is trimmed, so isCheXiaoing() reports true for the whole
        // restore.
        isCheXiaoing = false;
    }

    /**
     * 擦除
     */
    private void onCaChuClick() {
        // Erasing works only on a selected, editable cell that holds a number or at least one
        // visible biji.
        if (!mBooleanGameCanStartClick) {
            return;
        }
        if (mSelectedGrid == null) {
            return;
        }
        int status = mSelectedGrid.getmIntGridStatus();
        if (status == BaGongShuDuGrid.GRID_STATUS_FILLED_OK || status == BaGongShuDuGrid.GRID_STATUS_FILLED_RIGHT || status == BaGongShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {//这些状态的格子不能擦除
            return;
        }

        boolean hasBjOrApply = false;
        if (!TextUtils.isEmpty(mSelectedGrid.getmStringFilledNum())) {
            hasBjOrApply = true;
        } else {//笔迹位置有数据
            Iterator<TextView> iterator = mSelectedGrid.getmListTextBiJi().iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getVisibility() == View.VISIBLE) {
                    hasBjOrApply = true;
                    break;
                }
            }
        }
        if (!hasBjOrApply) {//已经有回答或者笔迹就可以擦除
            return;
        }
        if (isCaChuing) {//不让快速点击
            return;
        }
        // The guard is set and cleared around the synchronous caChuGrid call.
        isCaChuing = true;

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
     * 点击提示
     */
    private void onTiShiClick() {
        // A tip needs an open gate, loaded rules, and a selected cell that is empty and editable.
        if (!mBooleanGameCanStartClick) {
            return;
        }

        if (mTiShiRuleBean == null) {
            return;
        }

        if (mSelectedGrid == null) {
            return;
        }

        if (mSelectedGrid.getmIntGridStatus() == BaGongShuDuGrid.GRID_STATUS_FILLED_OK
                || mSelectedGrid.getmIntGridStatus() == BaGongShuDuGrid.GRID_STATUS_FILLED_RIGHT
                || mSelectedGrid.getmIntGridStatus() == BaGongShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
            ToastUtils.showShortToast(this, "请选择一个空格");
            return;
        }

        if (isTishiing) {
            return;
        }

        // Set before branching. actionTishi clears it when it finishes; the failure and cancel
        // paths clear it themselves.
        isTishiing = true;

        switch (getTiShiStatusBean().getTiShiStatus()) {
            case 0:
                // Status 0: the free tip is used right away, with the countdown animation on the
                // tip icon.
                AnimationUtil.cutDownAnimation(this, mRelativeRoot, mImageTishi);
                actionTishi(0);
                break;
            case 1:
                // A VIP player who gets status 1 is handled like a free tip (type 0).
                if (SharedPreferencesUtil.getInstance(this).getIsVip()) {
                    //VIP直接执行
                    AnimationUtil.cutDownAnimation(this, mRelativeRoot, mImageTishi);
                    actionTishi(0);
                    return;
                }
                final String adtype = mTiShiRuleBean.getAdtype();
                // The clock is stopped while the choice and the ad are on screen.
                cancleAddGameTime();
                final String scene = "ts_" + mStringMode;
                AdPlayUtil.AdPlayStatus playStatus = new AdPlayUtil.AdPlayStatus() {
                    @Override
                    public void playSuccess(AdSuccessBean adSuccessBean) {
                        startAddGameTime();
                        actionTishi(1);
                        if (adSuccessBean != null) {
                            GameActionUpLoadUtil.submitAdAction(BaGongShuDuLevelActivity.this, scene, adSuccessBean.getType(), adSuccessBean.getCodeid(), adSuccessBean.getClickCnt());
                        }
                    }

                    @Override
                    public void playFailed(AdErrorBean adErrorBean) {
                        startAddGameTime();
                        isTishiing = false;
                        if (adErrorBean != null) {
                            if (adErrorBean.getErrorCode() == -1) {
                                ToastUtils.showShortToast(BaGongShuDuLevelActivity.this, "");
                            } else {
                                ToastUtils.showShortToast(BaGongShuDuLevelActivity.this, "广告加载失败,无法获得提示道具");
                            }
                        }
                    }

                    @Override
                    public void playShow(AdShowBean adShowBean) {

                    }
                };

                FloatShowUtil.showNotiliQbbj_tishi(this, 1, mFrameFloat, new IOnBtnClick() {
                    @Override
                    public void onClick(Object... args) {
                        int status = (int) args[0];
                        if (status == 0) {
                            // The rule's adtype picks the player: "jl" uses playJlAd, "qp"
                            // playQpAd, and "cp" or any other value playCpAd.
                            if ("jl".equals(adtype)) {
                                AdPlayUtil.getInstance(BaGongShuDuLevelActivity.this).playJlAd(BaGongShuDuLevelActivity.this, playStatus);
                            } else if ("qp".equals(adtype)) {
                                AdPlayUtil.getInstance(BaGongShuDuLevelActivity.this).playQpAd(BaGongShuDuLevelActivity.this, playStatus);
                            } else if ("cp".equals(adtype)) {
                                AdPlayUtil.getInstance(BaGongShuDuLevelActivity.this).playCpAd(BaGongShuDuLevelActivity.this, playStatus);
                            } else {
                                AdPlayUtil.getInstance(BaGongShuDuLevelActivity.this).playCpAd(BaGongShuDuLevelActivity.this, playStatus);
                            }
                        } else {
                            isTishiing = false;
                            // Choice 1 opens the VIP purchase and stores the tip button for
                            // replay; other choices resume the clock.
                            if (1 == status) {
                                mViewClickAfterCzVip = mLinearTiShi;
                                mRunnableAfterCzVip = null;

                                ClickBean clickBean = new ClickBean();
                                clickBean.setMethod("czVip");
                                ClickUtil.click(BaGongShuDuLevelActivity.this, clickBean);
                            } else {
                                startAddGameTime();
                            }
                        }
                    }
                });
                break;
            case 2:
                // Status 2: a toast is shown and the guard is released.
                ToastUtils.showShortToast(this, "本关提示次数已使用完！");
                isTishiing = false;
                break;
            default:
                break;
        }
    }

    /**
     * 执行提示操作
     *
     * @param type 0为免费提示，1为看广告获得的提示
     */
    private void actionTishi(int type) {
        if (mTiShiRuleBean == null) {
            return;
        }
        // The level total always increases and is saved at once, so it survives a resume; the free
        // count increases only for type 0.
        mIntUseTipsCnt += 1;
        SharedPreferencesUtil.getInstance(this).setResumeLevelTishiCnt(mStringMode, mBooleanIsDk, mStringLevel, mIntUseTipsCnt);
        if (type == 0) {
            mIntUseTipsFreeCnt += 1;
        }
        // The tip puts the selected cell's answer in through the normal fillNum path.
        fillNum(mSelectedGrid.getmIntAnswerNum());

        String tiShiData = SharedPreferencesUtil.getInstance(this).getTiShiData(mTiShiRuleBean.getLocal_storage_key());

        LocalTiShiBean localTiShiBean;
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

        // The lifetime counter of the matching kind grows by one.
        if (type == 0) {
            localTiShiBean.setTips_free_total(localTiShiBean.getTips_free_total() + 1);
        } else {
            localTiShiBean.setTips_ad_total(localTiShiBean.getTips_ad_total() + 1);
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Daily counters continue on the same day and restart at 1 on a new day; the stored day
        // time becomes now either way.
        boolean isSame = CalendarUtil.isSameData(currentTimeMillis, localTiShiBean.getTips_day_time());
        localTiShiBean.setTips_day_time(currentTimeMillis);
        if (isSame) {
            if (type == 0) {
                localTiShiBean.setTips_free_date(localTiShiBean.getTips_free_date() + 1);
            } else {
                localTiShiBean.setTips_ad_date(localTiShiBean.getTips_ad_date() + 1);
            }
        } else {
            if (type == 0) {
                localTiShiBean.setTips_free_date(1);
            } else {
                localTiShiBean.setTips_ad_date(1);
            }
        }
        SharedPreferencesUtil.getInstance(this).setTiShiData(mTiShiRuleBean.getLocal_storage_key(), mGson.toJson(localTiShiBean));

        // Icon and badge are recomputed from the updated counts.
        setTiShiStatusUI();
        isTishiing = false;
    }

    @Override
    public void finish() {
        super.finish();
        // Pending ticks are dropped after finishing, so no progress is saved once the level is
        // left.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 开始进行时间统计
     */
    private void startAddGameTime() {
        if (mHandler == null) {
            return;
        }
        // Any queued tick is removed before a new one is posted a second later, so there is never
        // more than one chain.
        mHandler.removeMessages(1);
        mHandler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * 取消进行时间统计
     */
    private void cancleAddGameTime() {
        if (mHandler == null) {
            return;
        }
        mHandler.removeMessages(1);
    }

    /**
     * 点击暂停
     */
    private void onPauseClick() {
        if (!mBooleanGameCanStartClick) {
            return;
        }
        // The clock stops while the pause dialog is shown. Choice 0 resumes it; choice 1 leaves
        // this level and also closes SelectLevelActivity.
        cancleAddGameTime();

        DialogUtil.getInstance().showPauseLevelDialog(this, mStringLevel, mStringMode, mStringGameType, mTextSpentTime.getText().toString()
                , mIntCurrentErrorCnts, mIntMaxErrorCnts, new IOnBtnClick() {
                    @Override
                    public void onClick(Object... args) {
                        int status = (int) args[0];
                        if (status == 0) {
                            startAddGameTime();
                        } else if (status == 1) {
                            BaGongShuDuLevelActivity.this.finish();

                            Activity mainAct = AppManager.getInstance().getActivity(SelectLevelActivity.class);
                            if (mainAct != null) {
                                mainAct.finish();
                            }
                        }
                    }
                });
    }

    /**
     * 填错处理
     */
    public boolean onFillError() {
        // Handles a wrong entry: shakes the error counter, counts it in both the current and the
        // level total, and saves the status. Once the limit is reached it ends the game and
        // returns true. Example: limit 3 with 2 errors reaches 3, so onGameEnd runs.
        AnimationUtil.cutDownAnimation(this, mRelativeRoot, mLinearErrorCntsContainer);

        mIntCurrentErrorCnts += 1;

        mIntLevelTotalErrorCnts += 1;
        mTextErrorCnt.setText("" + mIntCurrentErrorCnts);

        LevelStatusData s = new LevelStatusData();
        s.setErrorTimes(mIntCurrentErrorCnts);
        s.setMaxErrorTimes(mIntMaxErrorCnts);
        s.setSpendTime(mLongGameTime);
        String ss = mGson.toJson(s);
        SharedPreferencesUtil.getInstance(this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, ss);

        if (mIntCurrentErrorCnts >= mIntMaxErrorCnts) {
            onGameEnd();
            return true;
        }
        return false;
    }

    /**
     * 游戏结束处理
     */
    private void onGameEnd() {
        cancleAddGameTime();

        // The fail dialog reports the player's choice in args[0].
        DialogUtil.getInstance().showFailedLevelDialog(this, mStringLevel, mStringMode, mStringGameType, mTextSpentTime.getText().toString(), mIntMaxErrorCnts, new IOnBtnClick() {
            @Override
            public void onClick(Object... args) {
                int status = (int) args[0];
                if (status == 0) {
                    //继续挑战
                    final Dialog clearDialog = (args.length > 1) ? (args[1] == null ? null : (args[1] instanceof Dialog ? (Dialog) args[1] : null)) : null;
                    final String adtype = mJingDianShuDuLevelBean == null ? "" : mJingDianShuDuLevelBean.getAdtype();

                    // Revive: dismiss the dialog, release DialogUtil, open play, raise the limit
                    // by one (3 of 3 becomes 3 of 4), restart the clock and save the new limit.
                    final Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            if (clearDialog != null && clearDialog.isShowing()) {
                                clearDialog.dismiss();
                            }
                            DialogUtil.getInstance().release();

                            mBooleanGameCanStartClick = true;

                            mIntMaxErrorCnts += 1;
                            mTextMaxErrorCnt.setText("/" + mIntMaxErrorCnts);

                            startAddGameTime();
                            LevelStatusData s = new LevelStatusData();
                            s.setErrorTimes(mIntCurrentErrorCnts);
                            s.setMaxErrorTimes(mIntMaxErrorCnts);
                            s.setSpendTime(mLongGameTime);
                            String ss = mGson.toJson(s);
                            SharedPreferencesUtil.getInstance(BaGongShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, ss);
                        }
                    };
                    // VIP players revive directly; others go through an ad chosen by the level's
                    // adtype.
                    if (SharedPreferencesUtil.getInstance(BaGongShuDuLevelActivity.this).getIsVip()) {
                        runnable.run();
                    } else {
                        final String scene = "revive_" + mStringMode;
                        AdPlayUtil.AdPlayStatus adStatus = new AdPlayUtil.AdPlayStatus() {
                            @Override
                            public void playSuccess(AdSuccessBean adSuccessBean) {
                                runnable.run();
                                if (adSuccessBean != null) {
                                    GameActionUpLoadUtil.submitAdAction(BaGongShuDuLevelActivity.this, scene, adSuccessBean.getType(), adSuccessBean.getCodeid(), adSuccessBean.getClickCnt());
                                }
                            }

                            @Override
                            public void playFailed(AdErrorBean adErrorBean) {
                                if (adErrorBean != null) {
                                    if (adErrorBean.getErrorCode() == -1) {
                                        ToastUtils.showShortToast(BaGongShuDuLevelActivity.this, "");
                                    } else {
                                        ToastUtils.showShortToast(BaGongShuDuLevelActivity.this, "广告加载失败,无法继续挑战，请选择重新开始！");
                                    }
                                }
                            }

                            @Override
                            public void playShow(AdShowBean adShowBean) {

                            }
                        };

                        if ("jl".equals(adtype)) {
                            AdPlayUtil.getInstance(BaGongShuDuLevelActivity.this).playJlAd(BaGongShuDuLevelActivity.this, adStatus);
                        } else if ("qp".equals(adtype)) {
                            AdPlayUtil.getInstance(BaGongShuDuLevelActivity.this).playQpAd(BaGongShuDuLevelActivity.this, adStatus);
                        } else if ("cp".equals(adtype)) {
                            AdPlayUtil.getInstance(BaGongShuDuLevelActivity.this).playCpAd(BaGongShuDuLevelActivity.this, adStatus);
                        } else {
                            AdPlayUtil.getInstance(BaGongShuDuLevelActivity.this).playCpAd(BaGongShuDuLevelActivity.this, adStatus);
                        }
                    }
                } else if (status == 1) {
                    //重新开始
                    mIntExtraErrorCnt = 0;
                    // Restart: bonuses are dropped, the level cleared and saved progress wiped, so
                    // setLevelData takes the fresh path with the cached bean.
                    mIntExtraTiShiCnt = 0;
                    clearLevel();

                    SharedPreferencesUtil.getInstance(BaGongShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, "");
                    SharedPreferencesUtil.getInstance(BaGongShuDuLevelActivity.this).setResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel, "");

                    setLevelData(mJingDianShuDuLevelBean);
                    getTiShiData();
                    setQbbjStatusUI();
                } else if (status == 2) {
                    //返回关卡
                    SharedPreferencesUtil.getInstance(BaGongShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, "");
                    // Back: saved progress is wiped, then this screen and SelectLevelActivity are
                    // closed.
                    SharedPreferencesUtil.getInstance(BaGongShuDuLevelActivity.this).setResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel, "");

                    BaGongShuDuLevelActivity.this.finish();

                    Activity mainAct = AppManager.getInstance().getActivity(SelectLevelActivity.class);
                    if (mainAct != null) {
                        mainAct.finish();
                    }
                } else if (status == 3) {
                    //点击充值VIP
                    if (args.length > 1 && args[1] != null && (args[1] instanceof Runnable)) {
                        // args[1] may be a Runnable to replay after the purchase.
                        mRunnableAfterCzVip = (Runnable) args[1];
                    }
                    mViewClickAfterCzVip = null;
                    ClickBean clickBean = new ClickBean();
                    clickBean.setMethod("czVip");
                    ClickUtil.click(BaGongShuDuLevelActivity.this, clickBean);
                }
            }
        });

        // Losses on non-daily levels are reported to the server without a callback.
        if (!"mrtz".equals(mStringGameType)) {
            HashMap<String, String> upload = new HashMap<>();
            upload.put("action", "updateUserLevelLose");
            upload.put("mtype", mStringMode);
            upload.put("level", mStringLevel);

            HttpUtil.getInstance().postFormRequest(this, "https://app.example//shudu/game/shudu.ashx", upload, "", null);
        }
    }

    public void passLevel() {
        // The clock stops and this level's resume data is cleared before the pass dialog appears.
        cancleAddGameTime();

        // 清除本关的断点数据和状态
        SharedPreferencesUtil.getInstance(this).setResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel, "");
        SharedPreferencesUtil.getInstance(this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, "");

        DialogUtil.getInstance()
                .showPassLevelDialog(this, mStringLevel, mIntMaxLevel, mStringMode, mStringGameType,
                        mIntCurrentErrorCnts, mIntMaxErrorCnts, mIntLevelTotalErrorCnts, mTextSpentTime.getText().toString()
                        , mStringMode, mLongGameTime, new IOnBtnClick() {
                            @Override
                            public void onClick(Object... objects) {
                                // objects[0] is the choice; where needed, objects[1] is the max
                                // level as a string.
                                int index = (int) objects[0];
                                switch (index) {
                                    case 0: // 下一关
                                        mIntExtraErrorCnt = 0;
                                        mIntExtraTiShiCnt = 0;

                                        String maxLevel = (String) objects[1];
                                        // Advances only while the current level is not above the
                                        // reported max; otherwise nothing happens. Example: level
                                        // 12 with max 20 becomes 13, then initData loads it.
                                        if (Integer.parseInt(mStringLevel) > Integer.parseInt(maxLevel)) {
                                            return;
                                        }

                                        mStringLevel = Integer.parseInt(mStringLevel) + 1 + "";

                                        initData();
                                        break;
                                    case 1: // 选择关卡
                                        finish();
                                        Activity activity1 = AppManager.getInstance().getActivity(SelectLevelActivity.class);
                                        if (activity1 != null) {
                                            activity1.finish(); // 同时关闭选择关卡页
                                        }
                                        break;
                                    case 5: // 开通VIP
                                    case 3: // VIP
                                        // Choices 3 and 5 both open the VIP purchase and may carry
                                        // a Runnable to replay.
                                        if (objects.length > 1) {
                                            Object o = objects[1];
                                            if (o != null && o instanceof Runnable) {
                                                mRunnableAfterCzVip = (Runnable) o;
                                            }
                                        }
                                        mViewClickAfterCzVip = null;
                                        ClickBean clickBean = new ClickBean();
                                        // 开通vip
                                        clickBean.setMethod("czVip");
                                        ClickUtil.click(BaGongShuDuLevelActivity.this, clickBean);
                                        break;
                                    case 2: // 广告
                                        String stringAdType = "";
                                        if (mJingDianShuDuLevelBean != null) {
                                            stringAdType = mJingDianShuDuLevelBean.getAdtype();
                                        }

                                        final Runnable runnable = new Runnable() {
                                            @Override
                                            public void run() {
                                                String maxLevel = (String) objects[1];
                                                if (Integer.parseInt(mStringLevel) > Integer.parseInt(maxLevel)) {
                                                    return;
                                                }

                                                mStringLevel = Integer.parseInt(mStringLevel) + 1 + "";

                                                initData();
                                            }
                                        };
                                        // objects[2] picks the reward, and objects[3] is the
                                        // dialog to dismiss on success.
                                        final int awardType = (int) objects[2];
                                        final Dialog dialog = (Dialog) objects[3];
                                        final String scene = "getmore_" + mStringMode;

                                        AdPlayUtil.AdPlayStatus listener = new AdPlayUtil.AdPlayStatus() {
                                            @Override
                                            public void playSuccess(AdSuccessBean successBean) {
                                                if (dialog != null && dialog.isShowing()) {
                                                    dialog.dismiss();
                                                }
                                                DialogUtil.getInstance().release();

                                                // Reward 1 gives two extra errors for the next
                                                // level; any other value gives two extra tips.
                                                if (awardType == 1) {
                                                    mIntExtraErrorCnt = 2;
                                                    mIntExtraTiShiCnt = 0;
                                                } else {
                                                    mIntExtraErrorCnt = 0;
                                                    mIntExtraTiShiCnt = 2;
                                                }

                                                // Then the same next-level step as choice 0 runs.
                                                runnable.run();

                                                if (successBean != null) {
                                                    String codeId = successBean.getCodeid();
                                                    String adType = successBean.getType();
                                                    int clickCount = successBean.getClickCnt();
                                                    GameActionUpLoadUtil.submitAdAction(BaGongShuDuLevelActivity.this, scene, adType, codeId, clickCount);
                                                }
                                            }

                                            @Override
                                            public void playFailed(AdErrorBean failBean) {
                                                if (failBean != null) {
                                                    if (failBean.getErrorCode() == -1) {
                                                        ToastUtils.showShortToast(BaGongShuDuLevelActivity.this, "");
                                                    } else {
                                                        ToastUtils.showShortToast(BaGongShuDuLevelActivity.this, "广告加载失败,无法获取！");
                                                    }
                                                }
                                            }

                                            @Override
                                            public void playShow(AdShowBean showBean) {

                                            }
                                        };
                                        if ("jl".equals(stringAdType)) {
                                            AdPlayUtil.getInstance(BaGongShuDuLevelActivity.this).playJlAd(BaGongShuDuLevelActivity.this, listener);
                                        } else if ("qp".equals(stringAdType)) {
                                            AdPlayUtil.getInstance(BaGongShuDuLevelActivity.this).playQpAd(BaGongShuDuLevelActivity.this, listener);
                                        } else if ("cp".equals(stringAdType)) {
                                            AdPlayUtil.getInstance(BaGongShuDuLevelActivity.this).playCpAd(BaGongShuDuLevelActivity.this, listener);
                                        } else {
                                            AdPlayUtil.getInstance(BaGongShuDuLevelActivity.this).playCpAd(BaGongShuDuLevelActivity.this, listener);
                                        }
                                        break;
                                    case 4: // 激励视频广告
                                        // Choice 4 plays playJlAd and, on success, runs a Runnable
                                        // passed in objects[1].
                                        AdPlayUtil.getInstance(BaGongShuDuLevelActivity.this).playJlAd(BaGongShuDuLevelActivity.this,
                                                new AdPlayUtil.AdPlayStatus() {
                                                    @Override
                                                    public void playSuccess(AdSuccessBean successBean) {
                                                        if (objects.length > 1) {
                                                            Object o = objects[1];
                                                            if (o != null && o instanceof Runnable) {
                                                                ((Runnable) o).run();
                                                            }
                                                        }

                                                        if (successBean != null) {
                                                            String codeId = successBean.getCodeid();
                                                            String adType = successBean.getType();
                                                            int clickCount = successBean.getClickCnt();
                                                            GameActionUpLoadUtil.submitAdAction(BaGongShuDuLevelActivity.this, "getmoretl_" + mStringMode, adType, codeId, clickCount);
                                                        }
                                                    }

                                                    @Override
                                                    public void playFailed(AdErrorBean failBean) {
                                                        if (failBean != null) {
                                                            if (failBean.getErrorCode() == -1) {
                                                                ToastUtils.showShortToast(BaGongShuDuLevelActivity.this, "");
                                                            } else {
                                                                ToastUtils.showShortToast(BaGongShuDuLevelActivity.this, "广告加载失败,无法获取！");
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void playShow(AdShowBean showBean) {

                                                    }
                                                });
                                        break;
                                }
                            }
                        });
    }

    private void fillNum(int num) {
        // With no cell selected, only a toast is shown.
        if (mSelectedGrid == null) {
            ToastUtils.showShortToast(this, "请选择一个空格");
            return;
        }
        int status = mSelectedGrid.getmIntGridStatus();
        if (status != BaGongShuDuGrid.GRID_STATUS_FILLED_OK
                && status != BaGongShuDuGrid.GRID_STATUS_FILLED_RIGHT
                && status != BaGongShuDuGrid.GRID_STATUS_DEFAULT_FILLED) { // 状态为 0、1、3 的格子不能填写
            String stringFilledNum = mSelectedGrid.getmStringFilledNum();
            // Placing the digit a cell already holds is ignored.
            if (("" + num).equals(stringFilledNum)) { // 填入相同数字不允许
                return;
            }

            if (!mBooleanGameCanStartClick) {
                return;
            }
            // The gate closes before handing the digit to the selected cell's fillNum.
            mBooleanGameCanStartClick = false; // 开始进行填写操作后,立刻禁止再点击

            mSelectedGrid.fillNum(num);
        }
    }

    private void fillBiJi(int num) {
        // Without biji mode the call does nothing; otherwise it follows fillNum, but with no
        // same-digit check.
        if (!mBooleanBiJiOpenSwitch) { // 笔记模式未打开,不能填写
            return;
        }
        if (mSelectedGrid == null) {
            ToastUtils.showShortToast(this, "请选择一个空格");
            return;
        }
        int status = mSelectedGrid.getmIntGridStatus();
        if (status != BaGongShuDuGrid.GRID_STATUS_FILLED_OK
                && status != BaGongShuDuGrid.GRID_STATUS_FILLED_RIGHT
                && status != BaGongShuDuGrid.GRID_STATUS_DEFAULT_FILLED) { // 状态为 0、1、3 的格子不能填写
            if (!mBooleanGameCanStartClick) {
                return;
            }
            mBooleanGameCanStartClick = false; // 开始进行填写操作后,立刻禁止再点击

            mSelectedGrid.fillBiJi(num);
        }
    }

    /**
     * 判断是否过关
     */
    public boolean checkPassLevel() {
        // The level counts as passed when no cell is FILLED_ERROR, FILLED_SELECTED or
        // FILLED_CLEAR; null cells are skipped.
        if (mListGrid == null) {
            return false;
        }
        for (BaGongShuDuGrid grid : mListGrid) {
            if (grid == null) {
                continue;
            }
            int status = grid.getmIntGridStatus();
            if (status == BaGongShuDuGrid.GRID_STATUS_FILLED_ERROR
                    || status == BaGongShuDuGrid.GRID_STATUS_FILLED_SELECTED
                    || status == BaGongShuDuGrid.GRID_STATUS_FILLED_CLEAR) {
                return false;
            }
        }
        return true;
    }

    /**
     * 禁用(点击)填写按钮
     */
    public void forbiddenFillNum() {
        // Greys out all eight number keys and their counts and disables every number hit area,
        // edges included. The default branch maps unknown skins to the light colours.
        int blueLigntColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
        int blueLightColor2 = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        switch (skinType) {
            default:
            case 0: // 日间
                blueLigntColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                blueLightColor2 = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                break;
            case 1: // 护眼
                blueLigntColor = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                blueLightColor2 = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                break;
            case 2: // 夜间
                blueLigntColor = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                blueLightColor2 = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                break;
        }
        mTextFillBtnOne.setTextColor(blueLigntColor);
        mTextFillBtnTwo.setTextColor(blueLigntColor);
        mTextFillBtnThree.setTextColor(blueLigntColor);
        mTextFillBtnFour.setTextColor(blueLigntColor);
        mTextFillBtnFive.setTextColor(blueLigntColor);
        mTextFillBtnSix.setTextColor(blueLigntColor);
        mTextFillBtnSeven.setTextColor(blueLigntColor);
        mTextFillBtnEight.setTextColor(blueLigntColor);
        mTextFillBtnOneRemain.setTextColor(blueLightColor2);
        mTextFillBtnTwoRemain.setTextColor(blueLightColor2);
        mTextFillBtnThreeRemain.setTextColor(blueLightColor2);
        mTextFillBtnFourRemain.setTextColor(blueLightColor2);
        mTextFillBtnFiveRemain.setTextColor(blueLightColor2);
        mTextFillBtnSixRemain.setTextColor(blueLightColor2);
        mTextFillBtnSevenRemain.setTextColor(blueLightColor2);
        mTextFillBtnEightRemain.setTextColor(blueLightColor2);

        mViewClickFillNumLeft.setClickable(false);
        mViewClickFillNumOne.setClickable(false);
        mViewClickFillNumTwo.setClickable(false);
        mViewClickFillNumThree.setClickable(false);
        mViewClickFillNumFour.setClickable(false);
        mViewClickFillNumFive.setClickable(false);
        mViewClickFillNumSix.setClickable(false);
        mViewClickFillNumSeven.setClickable(false);
        mViewClickFillNumEight.setClickable(false);
        mViewClickFillNumRight.setClickable(false);
    }

    /**
     * 启用(点击)填写按钮,并根据剩余数字情况处理相关逻辑
     * 1.未完,恢复
     * 2.填满,禁用
     */
    public void resumeFillNum() {
        // Re-enables number keys one at a time. A key whose count is empty or zero stays disabled
        // when the remaining-count notice is on, and is enabled anyway when it is off.
        int blueDarkColor = getResources().getColor(R.color.color_game_fillnum_resume_light);
        int blueDarkColor2 = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
        int blueLigntColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
        int blueLightColor2 = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        switch (skinType) {
            default:
            case 0: // 日间
                blueDarkColor = getResources().getColor(R.color.color_game_fillnum_resume_light);
                blueDarkColor2 = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
                blueLigntColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                blueLightColor2 = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                break;
            case 1: // 护眼
                blueDarkColor = getResources().getColor(R.color.color_game_fillnum_resume_eye);
                blueDarkColor2 = getResources().getColor(R.color.color_game_fillnumremain_resume_eye);
                blueLigntColor = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                blueLightColor2 = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                break;
            case 2: // 夜间
                blueDarkColor = getResources().getColor(R.color.color_game_fillnum_resume_night);
                blueDarkColor2 = getResources().getColor(R.color.color_game_fillnumremain_resume_night);
                blueLigntColor = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                blueLightColor2 = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                break;
        }
        if (TextUtils.isEmpty(mTextFillBtnOneRemain.getText().toString()) || Integer.parseInt(mTextFillBtnOneRemain.getText().toString()) <= 0) {
            if (mBooleanLeftNumNoticeSwitch) { // 开关打开
                mTextFillBtnOne.setTextColor(blueLigntColor);
                mTextFillBtnOneRemain.setTextColor(blueLightColor2);
                mViewClickFillNumLeft.setClickable(false);
                mViewClickFillNumOne.setClickable(false);
            } else {
                mTextFillBtnOne.setTextColor(blueDarkColor);
                mTextFillBtnOneRemain.setTextColor(blueDarkColor2);
                mViewClickFillNumLeft.setClickable(true);
                mViewClickFillNumOne.setClickable(true);
            }
        } else {
            mTextFillBtnOne.setTextColor(blueDarkColor);
            mTextFillBtnOneRemain.setTextColor(blueDarkColor2);
            mViewClickFillNumLeft.setClickable(true);
            mViewClickFillNumOne.setClickable(true);
        }
        if (TextUtils.isEmpty(mTextFillBtnTwoRemain.getText().toString()) || Integer.parseInt(mTextFillBtnTwoRemain.getText().toString()) <= 0) {
            if (mBooleanLeftNumNoticeSwitch) { // 开关打开
                mTextFillBtnTwo.setTextColor(blueLigntColor);
                mTextFillBtnTwoRemain.setTextColor(blueLightColor2);
                mViewClickFillNumTwo.setClickable(false);
            } else {
                mTextFillBtnTwo.setTextColor(blueDarkColor);
                mTextFillBtnTwoRemain.setTextColor(blueDarkColor2);
                mViewClickFillNumTwo.setClickable(true);
            }
        } else {
            mTextFillBtnTwo.setTextColor(blueDarkColor);
            mTextFillBtnTwoRemain.setTextColor(blueDarkColor2);
            mViewClickFillNumTwo.setClickable(true);
        }
        if (TextUtils.isEmpty(mTextFillBtnThreeRemain.getText().toString()) || Integer.parseInt(mTextFillBtnThreeRemain.getText().toString()) <= 0) {
            if (mBooleanLeftNumNoticeSwitch) { // 开关打开
                mTextFillBtnThree.setTextColor(blueLigntColor);
                mTextFillBtnThreeRemain.setTextColor(blueLightColor2);
                mViewClickFillNumThree.setClickable(false);
            } else {
                mTextFillBtnThree.setTextColor(blueDarkColor);
                mTextFillBtnThreeRemain.setTextColor(blueDarkColor2);
                mViewClickFillNumThree.setClickable(true);
            }
        } else {
            mTextFillBtnThree.setTextColor(blueDarkColor);
            mTextFillBtnThreeRemain.setTextColor(blueDarkColor2);
            mViewClickFillNumThree.setClickable(true);
        }
        if (TextUtils.isEmpty(mTextFillBtnFourRemain.getText().toString()) || Integer.parseInt(mTextFillBtnFourRemain.getText().toString()) <= 0) {
            if (mBooleanLeftNumNoticeSwitch) { // 开关打开
                mTextFillBtnFour.setTextColor(blueLigntColor);
                mTextFillBtnFourRemain.setTextColor(blueLightColor2);
                mViewClickFillNumFour.setClickable(false);
            } else {
                mTextFillBtnFour.setTextColor(blueDarkColor);
                mTextFillBtnFourRemain.setTextColor(blueDarkColor2);
                mViewClickFillNumFour.setClickable(true);
            }
        } else {
            mTextFillBtnFour.setTextColor(blueDarkColor);
            mTextFillBtnFourRemain.setTextColor(blueDarkColor2);
            mViewClickFillNumFour.setClickable(true);
        }
        if (TextUtils.isEmpty(mTextFillBtnFiveRemain.getText().toString()) || Integer.parseInt(mTextFillBtnFiveRemain.getText().toString()) <= 0) {
            if (mBooleanLeftNumNoticeSwitch) { // 开关打开
                mTextFillBtnFive.setTextColor(blueLigntColor);
                mTextFillBtnFiveRemain.setTextColor(blueLightColor2);
                mViewClickFillNumFive.setClickable(false);
            } else {
                mTextFillBtnFive.setTextColor(blueDarkColor);
                mTextFillBtnFiveRemain.setTextColor(blueDarkColor2);
                mViewClickFillNumFive.setClickable(true);
            }
        } else {
            mTextFillBtnFive.setTextColor(blueDarkColor);
            mTextFillBtnFiveRemain.setTextColor(blueDarkColor2);
            mViewClickFillNumFive.setClickable(true);
        }
        if (TextUtils.isEmpty(mTextFillBtnSixRemain.getText().toString()) || Integer.parseInt(mTextFillBtnSixRemain.getText().toString()) <= 0) {
            if (mBooleanLeftNumNoticeSwitch) { // 开关打开
                mTextFillBtnSix.setTextColor(blueLigntColor);
                mTextFillBtnSixRemain.setTextColor(blueLightColor2);
                mViewClickFillNumSix.setClickable(false);
            } else {
                mTextFillBtnSix.setTextColor(blueDarkColor);
                mTextFillBtnSixRemain.setTextColor(blueDarkColor2);
                mViewClickFillNumSix.setClickable(true);
            }
        } else {
            mTextFillBtnSix.setTextColor(blueDarkColor);
            mTextFillBtnSixRemain.setTextColor(blueDarkColor2);
            mViewClickFillNumSix.setClickable(true);
        }
        if (TextUtils.isEmpty(mTextFillBtnSevenRemain.getText().toString()) || Integer.parseInt(mTextFillBtnSevenRemain.getText().toString()) <= 0) {
            if (mBooleanLeftNumNoticeSwitch) { // 开关打开
                mTextFillBtnSeven.setTextColor(blueLigntColor);
                mTextFillBtnSevenRemain.setTextColor(blueLightColor2);
                mViewClickFillNumSeven.setClickable(false);
            } else {
                mTextFillBtnSeven.setTextColor(blueDarkColor);
                mTextFillBtnSevenRemain.setTextColor(blueDarkColor2);
                mViewClickFillNumSeven.setClickable(true);
            }
        } else {
            mTextFillBtnSeven.setTextColor(blueDarkColor);
            mTextFillBtnSevenRemain.setTextColor(blueDarkColor2);
            mViewClickFillNumSeven.setClickable(true);
        }
        if (TextUtils.isEmpty(mTextFillBtnEightRemain.getText().toString()) || Integer.parseInt(mTextFillBtnEightRemain.getText().toString()) <= 0) {
            if (mBooleanLeftNumNoticeSwitch) { // 开关打开
                mTextFillBtnEight.setTextColor(blueLigntColor);
                mTextFillBtnEightRemain.setTextColor(blueLightColor2);
                mViewClickFillNumEight.setClickable(false);
            } else {
                mTextFillBtnEight.setTextColor(blueDarkColor);
                mTextFillBtnEightRemain.setTextColor(blueDarkColor2);
                mViewClickFillNumEight.setClickable(true);
            }
        } else {
            mTextFillBtnEight.setTextColor(blueDarkColor);
            mTextFillBtnEightRemain.setTextColor(blueDarkColor2);
            mViewClickFillNumEight.setClickable(true);
        }
    }

    public void checkShowBiJiBtnStatus() {
        // Runs only in biji mode with a cell selected.
        if (!mBooleanBiJiOpenSwitch) return;
        if (mSelectedGrid == null) return;

        int mFillBijiForbiddenStrokeColor, mFillBijiResumeStrokeColor;
        mFillBijiForbiddenStrokeColor = getResources().getColor(R.color.color_game_fillbiji_forbidden_light);
        mFillBijiResumeStrokeColor = getResources().getColor(R.color.color_game_fillbiji_resume_light);

        int buddist_skin_mode = SharedPreferencesUtil.getInstance(BaGongShuDuLevelActivity.this).getSkinType();

        switch (buddist_skin_mode) {
            case 0:
                mFillBijiForbiddenStrokeColor = getResources().getColor(R.color.color_game_fillbiji_forbidden_light);
                mFillBijiResumeStrokeColor = getResources().getColor(R.color.color_game_fillbiji_resume_light);
                break;
            case 1:
                mFillBijiForbiddenStrokeColor = getResources().getColor(R.color.color_game_fillbiji_forbidden_eye);
                mFillBijiResumeStrokeColor = getResources().getColor(R.color.color_game_fillbiji_resume_eye);
                break;
            case 2:
                mFillBijiForbiddenStrokeColor = getResources().getColor(R.color.color_game_fillbiji_forbidden_night);
                mFillBijiResumeStrokeColor = getResources().getColor(R.color.color_game_fillbiji_resume_night);
                break;
        }

        // Fixed or solved cells disable the whole biji keyboard, edges included.
        int buddist_grid_status = mSelectedGrid.getmIntGridStatus();
        if (buddist_grid_status == BaGongShuDuGrid.GRID_STATUS_DEFAULT_FILLED
                || buddist_grid_status == BaGongShuDuGrid.GRID_STATUS_FILLED_RIGHT
                || buddist_grid_status == BaGongShuDuGrid.GRID_STATUS_FILLED_OK) {
            mTextBiJiBtnOne.setTextColor(mFillBijiForbiddenStrokeColor);
            mTextBiJiBtnTwo.setTextColor(mFillBijiForbiddenStrokeColor);
            mTextBiJiBtnThree.setTextColor(mFillBijiForbiddenStrokeColor);
            mTextBiJiBtnFour.setTextColor(mFillBijiForbiddenStrokeColor);
            mTextBiJiBtnFive.setTextColor(mFillBijiForbiddenStrokeColor);
            mTextBiJiBtnSix.setTextColor(mFillBijiForbiddenStrokeColor);
            mTextBiJiBtnSeven.setTextColor(mFillBijiForbiddenStrokeColor);
            mTextBiJiBtnEight.setTextColor(mFillBijiForbiddenStrokeColor);
            mViewClickFillNumBiJiLeft.setClickable(false);
            mViewClickFillNumBiJiOne.setClickable(false);
            mViewClickFillNumBiJiTwo.setClickable(false);
            mViewClickFillNumBiJiThree.setClickable(false);
            mViewClickFillNumBiJiFour.setClickable(false);
            mViewClickFillNumBiJiFive.setClickable(false);
            mViewClickFillNumBiJiSix.setClickable(false);
            mViewClickFillNumBiJiSeven.setClickable(false);
            mViewClickFillNumBiJiEight.setClickable(false);
            mViewClickFillNumBiJiRight.setClickable(false);
            return;
        }

        // Digit keys follow the number keys' remaining counts, and an empty label counts as zero.
        if (TextUtils.isEmpty(mTextFillBtnOneRemain.getText().toString())
                || Integer.parseInt(mTextFillBtnOneRemain.getText().toString()) <= 0) {
            mTextBiJiBtnOne.setTextColor(mFillBijiForbiddenStrokeColor);
            mViewClickFillNumBiJiLeft.setClickable(false);
            mViewClickFillNumBiJiOne.setClickable(false);
        } else {
            mTextBiJiBtnOne.setTextColor(mFillBijiResumeStrokeColor);
            mViewClickFillNumBiJiLeft.setClickable(true);
            mViewClickFillNumBiJiOne.setClickable(true);
        }

        if (TextUtils.isEmpty(mTextFillBtnTwoRemain.getText().toString())
                || Integer.parseInt(mTextFillBtnTwoRemain.getText().toString()) <= 0) {
            mTextBiJiBtnTwo.setTextColor(mFillBijiForbiddenStrokeColor);
            mViewClickFillNumBiJiTwo.setClickable(false);
        } else {
            mTextBiJiBtnTwo.setTextColor(mFillBijiResumeStrokeColor);
            mViewClickFillNumBiJiTwo.setClickable(true);
        }

        if ((TextUtils.isEmpty(mTextFillBtnThreeRemain.getText().toString())
                || Integer.parseInt(mTextFillBtnThreeRemain.getText().toString()) <= 0)
                && mBooleanLeftNumNoticeSwitch) {
            mTextBiJiBtnThree.setTextColor(mFillBijiForbiddenStrokeColor);
            mViewClickFillNumBiJiThree.setClickable(false);
        } else {
            mTextBiJiBtnThree.setTextColor(mFillBijiResumeStrokeColor);
            mViewClickFillNumBiJiThree.setClickable(true);
        }
        if ((TextUtils.isEmpty(mTextFillBtnFourRemain.getText().toString())
                || Integer.parseInt(mTextFillBtnFourRemain.getText().toString()) <= 0)
                && mBooleanLeftNumNoticeSwitch) {
            mTextBiJiBtnFour.setTextColor(mFillBijiForbiddenStrokeColor);
            mViewClickFillNumBiJiFour.setClickable(false);
        } else {
            mTextBiJiBtnFour.setTextColor(mFillBijiResumeStrokeColor);
            mViewClickFillNumBiJiFour.setClickable(true);
        }
        if ((TextUtils.isEmpty(mTextFillBtnFiveRemain.getText().toString())
                || Integer.parseInt(mTextFillBtnFiveRemain.getText().toString()) <= 0)
                && mBooleanLeftNumNoticeSwitch) {
            mTextBiJiBtnFive.setTextColor(mFillBijiForbiddenStrokeColor);
            mViewClickFillNumBiJiFive.setClickable(false);
        } else {
            mTextBiJiBtnFive.setTextColor(mFillBijiResumeStrokeColor);
            mViewClickFillNumBiJiFive.setClickable(true);
        }
        if ((TextUtils.isEmpty(mTextFillBtnSixRemain.getText().toString())
                || Integer.parseInt(mTextFillBtnSixRemain.getText().toString()) <= 0)
                && mBooleanLeftNumNoticeSwitch) {
            mTextBiJiBtnSix.setTextColor(mFillBijiForbiddenStrokeColor);
            mViewClickFillNumBiJiSix.setClickable(false);
        } else {
            mTextBiJiBtnSix.setTextColor(mFillBijiResumeStrokeColor);
            mViewClickFillNumBiJiSix.setClickable(true);
        }
        if ((TextUtils.isEmpty(mTextFillBtnSevenRemain.getText().toString())
                || Integer.parseInt(mTextFillBtnSevenRemain.getText().toString()) <= 0)
                && mBooleanLeftNumNoticeSwitch) {
            mTextBiJiBtnSeven.setTextColor(mFillBijiForbiddenStrokeColor);
            mViewClickFillNumBiJiSeven.setClickable(false);
        } else {
            mTextBiJiBtnSeven.setTextColor(mFillBijiResumeStrokeColor);
            mViewClickFillNumBiJiSeven.setClickable(true);
        }

        if ((TextUtils.isEmpty(mTextFillBtnEightRemain.getText().toString())
                || Integer.parseInt(mTextFillBtnEightRemain.getText().toString()) <= 0)
                && mBooleanLeftNumNoticeSwitch) {
            mTextBiJiBtnEight.setTextColor(mFillBijiForbiddenStrokeColor);
            mViewClickFillNumBiJiEight.setClickable(false);
        } else {
            mTextBiJiBtnEight.setTextColor(mFillBijiResumeStrokeColor);
            mViewClickFillNumBiJiEight.setClickable(true);
        }

        List<TextView> buddist_grid_biji_textview = mSelectedGrid.getmListTextBiJi();

        // Digits already marked in the selected cell stay enabled even at zero remaining. Visible
        // biji text must be numeric.
        for (TextView textView : buddist_grid_biji_textview) {
            String mString = textView.getText().toString();
            int mInt;
            if (textView.getVisibility() == View.VISIBLE) {
                mInt = Integer.parseInt(mString);
            } else {
                continue;
            }
            switch (mInt) {
                case 1:
                    mTextBiJiBtnOne.setTextColor(mFillBijiResumeStrokeColor);
                    mViewClickFillNumBiJiLeft.setClickable(true);
                    mViewClickFillNumBiJiOne.setClickable(true);
                    break;
                case 2:
                    mTextBiJiBtnTwo.setTextColor(mFillBijiResumeStrokeColor);
                    mViewClickFillNumBiJiTwo.setClickable(true);
                    break;
                case 3:
                    mTextBiJiBtnThree.setTextColor(mFillBijiResumeStrokeColor);
                    mViewClickFillNumBiJiThree.setClickable(true);
                    break;
                case 4:
                    mTextBiJiBtnFour.setTextColor(mFillBijiResumeStrokeColor);
                    mViewClickFillNumBiJiFour.setClickable(true);
                    break;
                case 5:
                    mTextBiJiBtnFive.setTextColor(mFillBijiResumeStrokeColor);
                    mViewClickFillNumBiJiFive.setClickable(true);
                    break;
                case 6:
                    mTextBiJiBtnSix.setTextColor(mFillBijiResumeStrokeColor);
                    mViewClickFillNumBiJiSix.setClickable(true);
                    break;
                case 7:
                    mTextBiJiBtnSeven.setTextColor(mFillBijiResumeStrokeColor);
                    mViewClickFillNumBiJiSeven.setClickable(true);
                    break;
                case 8:
                    mTextBiJiBtnEight.setTextColor(mFillBijiResumeStrokeColor);
                    mViewClickFillNumBiJiEight.setClickable(true);
                    break;
            }
        }
    }

    public void checkShowFillNumBtnStatus(int buddist_select_num, boolean toFill) {
        // Updates one digit's remaining count: toFill takes one away, otherwise one is given back.
        // Digits outside 1..8 are ignored.
        if (buddist_select_num <= 0 || buddist_select_num > 8) return;

        TextView mTextBtnSizeAll = null;
        TextView mTextBtnRemainSizeAll = null;
        View mViewClickFillBtnLeftNumAll = null;
        View mViewClickFillNoLeftNumAll = null;

        // Only digit 1 has the extra left edge area.
        switch (buddist_select_num) {
            case 1:
                mTextBtnSizeAll = mTextFillBtnOne;
                mTextBtnRemainSizeAll = mTextFillBtnOneRemain;
                mViewClickFillBtnLeftNumAll = mViewClickFillNumLeft;
                mViewClickFillNoLeftNumAll = mViewClickFillNumOne;
                break;
            case 2:
                mTextBtnSizeAll = mTextFillBtnTwo;
                mTextBtnRemainSizeAll = mTextFillBtnTwoRemain;
                mViewClickFillNoLeftNumAll = mViewClickFillNumTwo;
                break;
            case 3:
                mTextBtnSizeAll = mTextFillBtnThree;
                mTextBtnRemainSizeAll = mTextFillBtnThreeRemain;
                mViewClickFillNoLeftNumAll = mViewClickFillNumThree;
                break;
            case 4:
                mTextBtnSizeAll = mTextFillBtnFour;
                mTextBtnRemainSizeAll = mTextFillBtnFourRemain;
                mViewClickFillNoLeftNumAll = mViewClickFillNumFour;
                break;
            case 5:
                mTextBtnSizeAll = mTextFillBtnFive;
                mTextBtnRemainSizeAll = mTextFillBtnFiveRemain;
                mViewClickFillNoLeftNumAll = mViewClickFillNumFive;
                break;
            case 6:
                mTextBtnSizeAll = mTextFillBtnSix;
                mTextBtnRemainSizeAll = mTextFillBtnSixRemain;
                mViewClickFillNoLeftNumAll = mViewClickFillNumSix;
                break;
            case 7:
                mTextBtnSizeAll = mTextFillBtnSeven;
                mTextBtnRemainSizeAll = mTextFillBtnSevenRemain;
                mViewClickFillNoLeftNumAll = mViewClickFillNumSeven;
                break;
            case 8:
                mTextBtnSizeAll = mTextFillBtnEight;
                mTextBtnRemainSizeAll = mTextFillBtnEightRemain;
                mViewClickFillNoLeftNumAll = mViewClickFillNumEight;
                break;
        }
        if (mTextBtnSizeAll == null || mTextBtnRemainSizeAll == null) return;

        int mFillNumResumeStrokeColor, mFillNumResumeTextColor, mFillNumForbiddenStrokeColor, mFillNumForbiddenTextColor;
        mFillNumResumeStrokeColor = getResources().getColor(R.color.color_game_fillnum_resume_light);
        mFillNumResumeTextColor = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
        mFillNumForbiddenStrokeColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
        mFillNumForbiddenTextColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);

        int buddist_skin_mode = SharedPreferencesUtil.getInstance(BaGongShuDuLevelActivity.this).getSkinType();

        switch (buddist_skin_mode) {
            case 0:
                mFillNumResumeStrokeColor = getResources().getColor(R.color.color_game_fillnum_resume_light);
                mFillNumResumeTextColor = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
                mFillNumForbiddenStrokeColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                mFillNumForbiddenTextColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                break;
            case 1:
                mFillNumResumeStrokeColor = getResources().getColor(R.color.color_game_fillnum_resume_eye);
                mFillNumResumeTextColor = getResources().getColor(R.color.color_game_fillnumremain_resume_eye);
                mFillNumForbiddenStrokeColor = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                mFillNumForbiddenTextColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                break;
            case 2:
                mFillNumResumeStrokeColor = getResources().getColor(R.color.color_game_fillnum_resume_night);
                mFillNumResumeTextColor = getResources().getColor(R.color.color_game_fillnumremain_resume_night);
                mFillNumForbiddenStrokeColor = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                mFillNumForbiddenTextColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                break;
        }

        // The label text must parse as a number.
        int buddist_select_num_remain_count = Integer.parseInt(mTextBtnRemainSizeAll.getText().toString());

        // Taking from 1 or less sets the count to 0 and disables the key; from 3 it becomes 2.
        // Giving back always enables the key: 0 becomes 1.
        if (toFill) {
            if (buddist_select_num_remain_count <= 1) {
                mTextBtnSizeAll.setTextColor(mFillNumForbiddenStrokeColor);
                mTextBtnRemainSizeAll.setTextColor(mFillNumForbiddenTextColor);
                mTextBtnRemainSizeAll.setText("0");
                if (mViewClickFillBtnLeftNumAll != null) {
                    mViewClickFillBtnLeftNumAll.setClickable(false);
                }
                if (mViewClickFillNoLeftNumAll != null) {
                    mViewClickFillNoLeftNumAll.setClickable(false);
                }

            } else {
                buddist_select_num_remain_count -= 1;
                mTextBtnSizeAll.setTextColor(mFillNumResumeStrokeColor);
                mTextBtnRemainSizeAll.setTextColor(mFillNumResumeTextColor);
                mTextBtnRemainSizeAll.setText(buddist_select_num_remain_count + "");
                if (mViewClickFillBtnLeftNumAll != null) {
                    mViewClickFillBtnLeftNumAll.setClickable(true);
                }
                if (mViewClickFillNoLeftNumAll != null) {
                    mViewClickFillNoLeftNumAll.setClickable(true);
                }
            }
        } else {
            buddist_select_num_remain_count += 1;
            mTextBtnSizeAll.setTextColor(mFillNumResumeStrokeColor);
            mTextBtnRemainSizeAll.setTextColor(mFillNumResumeTextColor);
            mTextBtnRemainSizeAll.setText(buddist_select_num_remain_count + "");
            if (mViewClickFillBtnLeftNumAll != null) {
                mViewClickFillBtnLeftNumAll.setClickable(true);
            }
            if (mViewClickFillNoLeftNumAll != null) {
                mViewClickFillNoLeftNumAll.setClickable(true);
            }
        }

        // With the notice off, the count is hidden and the key stays usable whatever the count.
        if (!mBooleanLeftNumNoticeSwitch) {
            mTextBtnSizeAll.setTextColor(mFillNumResumeStrokeColor);
            mTextBtnRemainSizeAll.setVisibility(View.INVISIBLE);
            if (mViewClickFillBtnLeftNumAll != null) {
                mViewClickFillBtnLeftNumAll.setClickable(true);
            }
            if (mViewClickFillNoLeftNumAll != null) {
                mViewClickFillNoLeftNumAll.setClickable(true);
            }
        }
    }

    private void setLeftNumNoticeStatus(boolean bShowNotice) {
        // Shows or hides all remaining labels. When hidden, every number key is enabled; when
        // shown, a key whose label reads exactly "0" is disabled.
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

    public void clearErrorCheXiaoAction() {
        // Collapses the undo history to one entry: the current snapshot if there is one, otherwise
        // the oldest entry. An empty history stays empty.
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

    public void addCanCheXiaoAction() {
        // Appends the current snapshot unless it is empty or equal to the last entry, so re-saving
        // an unchanged board adds no undo step.
        if (TextUtils.isEmpty(mStringQiPanData)) {
            return;
        }

        if (mListCanCheXiaoString.size() > 0) {
            if (mStringQiPanData.equals(mListCanCheXiaoString.get(mListCanCheXiaoString.size() - 1))) {
                return;
            }
        }

        mListCanCheXiaoString.add(mStringQiPanData);
    }

    // Serializes the board to JSON and stores it so the level can be resumed.
    public String calculateQiPanData() {
        if (mListGrid == null || mListGrid.size() <= 0) {
            return "";
        }

        List<GridData> listGridDatas = new ArrayList<>();
        // One GridData per cell, in list order. Given cells store their answer as text; open cells
        // store their placed digit or, when empty, the visible biji digits.
        for (BaGongShuDuGrid baGongShuDuGrid : mListGrid) {
            GridData gridData = new GridData();
            int gridStatus = baGongShuDuGrid.getmIntGridStatus();
            String filledNum = baGongShuDuGrid.getmStringFilledNum();
            int answerNum = baGongShuDuGrid.getmIntAnswerNum();
            gridData.setStatus(baGongShuDuGrid.getmIntGridStatus());
            if (mSelectedGrid == baGongShuDuGrid) {
                gridData.setSelected(true);
            }

            if (gridStatus != BaGongShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
                if (!TextUtils.isEmpty(filledNum)) {
                    gridData.setText(filledNum);
                    listGridDatas.add(gridData);
                } else {
                    List<TextView> listTextViews = baGongShuDuGrid.getmListTextBiJi();
                    List<Integer> biJiShowList = new ArrayList<>();
                    for (TextView biJiTextView : listTextViews) {
                        if (biJiTextView.getVisibility() == View.VISIBLE) {
                            biJiShowList.add(Integer.parseInt(biJiTextView.getText().toString()));
                        }

                    }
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

        // Kept for the undo history and written as resume data in the same step.
        mStringQiPanData = mGson.toJson(listGridDatas);
        SharedPreferencesUtil.getInstance(this).setResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel, mStringQiPanData);
        return mStringQiPanData;
    }

    private void setSkinStatus(int skinType) {
        int nType = SharedPreferencesUtil.getInstance(this).getSkinType();
        // Picking the skin already in use does nothing.
        if (skinType == nType) {
            return;
        }

        // The new skin is stored before the tip and qbbj refresh, because both read the skin from
        // preferences.
        SharedPreferencesUtil.getInstance(this).setSkinType(skinType);
        setTiShiStatusUI();
        setQbbjStatusUI();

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

        if (mBooleanBiJiOpenSwitch) {
            mFrameLayoutBiJiBtns.setVisibility(View.VISIBLE);
            mImageBiJi.setImageResource(biJiIazyOnResId);
            checkShowBiJiBtnStatus();
        } else {
            mFrameLayoutBiJiBtns.setVisibility(View.INVISIBLE);
            mImageBiJi.setImageResource(biJiIazyOffResId);
        }

        // Each cell gets its own status again so it can redraw for the new skin. Visible biji go
        // back to the plain colour with no background, which removes similar-number colouring.
        for (BaGongShuDuGrid grid : mListGrid) {
            grid.setGridStatus(grid.getmIntGridStatus());
            List<TextView> allBiJiTextViewList = grid.getmListTextBiJi();
            if (allBiJiTextViewList != null) {
                for (TextView textView : allBiJiTextViewList) {
                    if (textView.getVisibility() == View.VISIBLE) {
                        textView.setTextColor(biJiGridBgColor);
                        textView.setBackgroundColor(Color.parseColor("#00000000"));
                    }
                }
            }
        }

        // Re-apply the selection highlight under the new skin.
        if (mSelectedGrid != null) {
            mBooleanGameCanStartClick = true;
            mSelectedGrid.getMyClickCallBack().oneClick();
            mBooleanGameCanStartClick = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK and a true "paysuccess" extra replays the pending
        // action.
        if (data == null) {
            return;
        }
        if (1 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                boolean payresult = data.getBooleanExtra("paysuccess", false);
                if (payresult) {
                    // Resume the action that was waiting for the VIP purchase.
                    if (mViewClickAfterCzVip != null) {
                        // performClick runs the view's click listener, here mClickListener, so the
                        // tip or all-biji action starts over as if tapped. Both pending values are
                        // cleared after use.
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
}
