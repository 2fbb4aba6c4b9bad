/*
 * Runs one classic 9x9 sudoku level. It builds 81 JingDianShuDuGrid cells and loads the level from
 * the intent for type "mrtz", or from a form request otherwise. It then restores a saved board or
 * selects the first open cell, and starts the clock. Taps pass through onPageViewClick to handlers
 * that act on mSelectedGrid, behind the shared input gate mBooleanGameCanStartClick; public
 * methods such as onFillError and passLevel are left for outside callers. A main-looper Handler
 * ticks the timer and saves status, calculateQiPanData saves the board as JSON, and
 * mListCanCheXiaoString stacks those snapshots for undo.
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
import com.lz.sddr.view.jingdianshudu.JingDianShuDuGrid;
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

public class JingDianShuDuLevelActivity extends BaseActivity {
    /**
     * Message code for the one-second timer tick. startAddGameTime and cancleAddGameTime pass the
     * literal 1, which equals this value, so the handler's check and those calls must change
     * together.
     */
    private static final int ADD_TIME = 0x01;
    // 棋盘格子数量
    public static final int mIntGridNum = 81;
    /**
     * Mode key from the "mode" extra. It is sent as mtype, built into ad scene names and used in
     * every resume key, so a board saved under one mode is never restored under another. initView
     * turns "pt1" to "pt4" into a label, and the all-notes pass checks the extra mabu cells only
     * when this is "wm".
     */
    private String mStringMode;
    /**
     * Level number kept as a string, from the "level" extra. It is replaced by the bean's level
     * for "mrtz" and raised by one when the player moves on from the pass dialog. passLevel parses
     * it with Integer.parseInt, so it must hold digits there.
     */
    private String mStringLevel;
    /**
     * Game type from the "type" extra. "mrtz" changes the title, hides the all-notes button, skips
     * the level request and asks for the "mrtz" hint config.
     */
    private String mStringGameType;
    /**
     * JSON of the latest board snapshot written by calculateQiPanData. clearLevel empties it, and
     * addCanCheXiaoAction and clearErrorCheXiaoAction push it onto the undo stack.
     */
    private String mStringQiPanData;
    /**
     * Read from the intent with a default of 0 and only handed on to the pass-level dialog.
     */
    private int mIntMaxLevel;//静点数独最大等级
    /**
     * Level data, either passed through the intent (the only source for "mrtz") or parsed from the
     * level request. A restart in onGameEnd runs setLevelData again with this same object, and its
     * ad type picks the ad kind for revives and rewards.
     */
    private JingDianShuDuLevelBean mJingDianShuDuLevelBean;
    /**
     * Input gate shared by almost every handler: while it is false, taps on keys, tools, settings
     * and skin are ignored. clearLevel closes it and runCallBack2 in setLevelData opens it.
     * fillNum and fillBiJi close it, and nothing in this class reopens it after them, so the
     * public setter is the way back.
     */
    private boolean mBooleanGameCanStartClick;
    private FrameLayout mFrameGameBg;
    private RelativeLayout mRelativeRoot;
    /**
     * True when the type is "mrtz". Every resume read and write passes it, so daily-challenge
     * saves stay apart from normal level saves.
     */
    private boolean mBooleanIsDk;
    /**
     * Free hints used on this level, compared with the level free limit in getTiShiStatusBean.
     * clearLevel resets it; it is not read back from saved data.
     */
    private int mIntUseTipsFreeCnt;
    /**
     * All hints used on this level, free or ad. actionTishi saves it and runCallBack2 reads it
     * back from the resume store. getTiShiStatusBean locks hints once it reaches the level
     * maximum.
     */
    private int mIntUseTipsCnt;
    private TextView mTextSpentTime;
    /**
     * Container that FloatShowUtil popups are placed into. onResume restarts the clock only when
     * it is hidden and has no children, so an open popup keeps time stopped.
     */
    private FrameLayout mFrameFloat;
    /**
     * Created on the first skin tap and reused after that.
     */
    private SelectSkinPop mSelectSkinPop;
    /**
     * True when the level bean's skin_is_free equals 1. Skins 1 and 2 can then be picked without
     * VIP.
     */
    private boolean mBooleanSkinIsFree;
    /**
     * Notes mode flag. It starts false and is never saved, so each visit starts with the notes
     * keypad hidden. fillBiJi and checkShowBiJiBtnStatus do nothing while it is false.
     */
    private boolean mBooleanBiJiOpenSwitch;
    /**
     * Show-remaining-count setting, read again in onResume, setLevelData, the restore path and
     * undo. When it is off, the counters are hidden and the number keys stay enabled whatever the
     * count.
     */
    private boolean mBooleanLeftNumNoticeSwitch;
    /**
     * This setting and the next two are loaded from preferences in onResume and setLevelData and
     * exposed through public getters. Within this class only the similar-number setting changes
     * behaviour, in onResume.
     */
    private boolean mBooleanSimilarNumNoticeSwitch;
    private boolean mBooleanDoubleClickFillSwitch;
    private boolean mBooleanAutoUpdateNumSwitch;
    /**
     * Errors across the whole visit to this level, passed to the pass dialog. onFillError raises
     * it together with the current count, and a revive leaves it as it is. Only initData resets
     * it, so a restart after losing keeps the earlier errors.
     */
    private int mIntLevelTotalErrorCnts;
    /**
     * Errors in the current attempt. It is shown on screen and saved on every tick, and
     * onFillError ends the game when it reaches mIntMaxErrorCnts.
     */
    private int mIntCurrentErrorCnts;
    /**
     * Error allowance: the bean's maxWrongTimes plus mIntExtraErrorCnt. A larger saved value
     * replaces it on restore, and each revive raises it by one.
     */
    private int mIntMaxErrorCnts;
    /**
     * Seconds played. The handler adds one per tick, and a restore sets it from the saved status
     * before the clock starts again.
     */
    private long mLongGameTime;
    /**
     * The cell that key presses act on. This class only clears it; it is assigned through the
     * public setter. fillNum, fillBiJi, hint and erase all return early while it is null.
     */
    private JingDianShuDuGrid mSelectedGrid;
    private TextView mTextQbbjCnt;
    private ImageView mImageTimeIcon;
    /**
     * Container of the notes keypad, shown only in notes mode. initView also measures it to decide
     * whether the lower controls must be scaled down.
     */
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
    /**
     * Re-entry guard for onBiJiSwitchClick, set and cleared within one call.
     */
    private boolean isBiJiSwitching;
    /**
     * Remaining-count labels for digits 1 to 9. Their text is the only store of those counts:
     * resumeFillNum, checkShowFillNumBtnStatus and checkShowBiJiBtnStatus parse it with
     * Integer.parseInt, so it must stay numeric.
     */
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
    /**
     * Transparent hit areas over the number keys. The Left area also enters 1 and the Right area
     * enters 9, so their clickable state is switched along with those digits.
     */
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
    /**
     * Same layout for the notes keypad, whose Left and Right areas add notes 1 and 9.
     */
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
    /**
     * Width of one cell in pixels, worked out from the screen width in initView.
     */
    private int mIntGridSize;
    /**
     * Full board edge: nine cells plus four bold and six thin lines.
     */
    private int mIntGameBgSize;
    private int mIntScreenHeight;
    private LinearLayout mLinearBiJi;
    private EmptyLayout mEmptyLayout;
    /**
     * Thin separator width, fixed at one pixel whatever the density; the bold one is 3 dp.
     */
    private int mIntSmallLine;
    private int mIntBoldLine;
    /**
     * Undo stack of board JSON snapshots, oldest first. Its last entry normally equals the board
     * on screen, which is why onCheXiaoClick restores the second-to-last one.
     */
    private List<String> mListCanCheXiaoString;
    /**
     * The 81 cells in row-major order, so index i*9+j is row i, column j. Restore, undo and
     * snapshot code rely on this order matching the saved lists.
     */
    private List<JingDianShuDuGrid> mListGrid;
    /**
     * Hint rules from the getTishiConfig request. It stays null until that request succeeds, and
     * while it is null hints are refused and getTiShiStatusBean reports the locked state.
     */
    private TiShiRuleBean mTiShiRuleBean;
    /**
     * Set when the all-notes ad is shown. onResume then skips its highlight refresh once and
     * clears the flag, because the all-notes runnable replays the selected cell's click itself.
     */
    private boolean mBooleanIsResumeFromScanAdQbbj;
    /**
     * After a VIP purchase, onActivityResult runs this action and clicks mViewClickAfterCzVip,
     * then clears both. Each purchase path sets the one it needs and sets the other to null.
     */
    private Runnable mRunnableAfterCzVip;
    private View mViewClickAfterCzVip;
    /**
     * Hint bonus from a pass-dialog reward (2 or 0), added to every hint limit in
     * getTiShiStatusBean. Moving to the next level or restarting resets it to 0.
     */
    private int mIntExtraTiShiCnt;
    /**
     * Forwards every click to onPageViewClick, which applies the anti-shake check.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };
    /**
     * Error bonus from a pass-dialog reward, added to maxWrongTimes in setLevelData.
     */
    private int mIntExtraErrorCnt;
    /**
     * Runs on the main looper, so a tick can update views directly. Each tick adds a second, shows
     * it, queues the next tick and saves the status, so exactly one delayed message drives the
     * clock.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == ADD_TIME) {
                mLongGameTime++;
                // An empty formatted result leaves the previous text on screen.
                String timeString = Time2StringUtil.second2TimeSecond(mLongGameTime);
                if (mTextSpentTime != null && !TextUtils.isEmpty(timeString)) {
                    mTextSpentTime.setText(timeString);
                }
                // The next tick is queued before saving. Removing the pending message is the only
                // way to stop the chain, which cancleAddGameTime and finish do.
                startAddGameTime();
                //保存当前关卡进度，用于恢复
                LevelStatusData levelStatusData = new LevelStatusData();
                levelStatusData.setErrorTimes(mIntCurrentErrorCnts);
                levelStatusData.setMaxErrorTimes(mIntMaxErrorCnts);
                levelStatusData.setSpendTime(mLongGameTime);
                String levelStatusJson = mGson.toJson(levelStatusData);
                SharedPreferencesUtil.getInstance(JingDianShuDuLevelActivity.this)
                        .setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, levelStatusJson);
            }
        }
    };
    /**
     * Re-entry guards: undo, erase and hint each set their own flag while they run. isCheXiaoing
     * is also read through its getter so snapshot pushes can be skipped during an undo.
     */
    private boolean isCheXiaoing = false;
    private boolean isCaChuing = false;
    private boolean isTishiing = false;

    /**
     * Gson record of the per-level status under the resume key: error count, allowance and
     * seconds. The field names are the JSON keys, so renaming one makes old saves read back as 0
     * for that field.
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

    /**
     * Public access to the selection, so code outside this class can change which cell the keypad
     * acts on.
     */
    public JingDianShuDuGrid getmSelectedGrid() {
        return mSelectedGrid;
    }

    public void setmSelectedGrid(JingDianShuDuGrid mSelectedGrid) {
        this.mSelectedGrid = mSelectedGrid;
    }

    /**
     * Returns the live list, so callers see and can change the same 81 cells.
     */
    public List<JingDianShuDuGrid> getmListGrid() {
        return mListGrid;
    }

    public boolean ismBooleanGameCanStartClick() {
        return mBooleanGameCanStartClick;
    }

    /**
     * The only way outside code can reopen the input gate after fillNum or fillBiJi close it.
     */
    public void setmBooleanGameCanStartClick(boolean mBooleanGameCanStartClick) {
        this.mBooleanGameCanStartClick = mBooleanGameCanStartClick;
    }

    /**
     * These getters return the cached settings, refreshed in onResume and setLevelData.
     */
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
     * Reads the level parameters from the intent. initView must run before initData, because
     * clearLevel inside initData clears the cells and views that initView creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jingdian_level);
        mStringMode = getIntent().getStringExtra("mode");
        mStringLevel = getIntent().getStringExtra("level");
        mStringGameType = getIntent().getStringExtra("type");
        mIntMaxLevel = getIntent().getIntExtra("maxLevel",0);
        // This extra is optional. For "mrtz" without it, initData returns with an empty board and
        // input closed.
        Serializable objApp = getIntent().getSerializableExtra("jingDianShuDuLevelBean");//上下文数据对象
        if (objApp != null){
            mJingDianShuDuLevelBean = (JingDianShuDuLevelBean)objApp;
        }
        // Any other type, including a missing one, is treated as a normal level.
        if ("mrtz".equals(mStringGameType)){
            mBooleanIsDk = true;
            if(mJingDianShuDuLevelBean != null){
                // For example, bean level 12 gives "12", so the resume keys use the challenge's
                // own level.
                mStringLevel = "" + mJingDianShuDuLevelBean.getLevel();//每日挑战的关卡号取自关卡数据对象
            }
        }else{
            mBooleanIsDk = false;
        }
        initView();
        initData();
    }

    /**
     * Reloads the four settings the settings screen can change, refreshes highlights and decides
     * whether to restart the clock.
     */
    @Override
    protected void onResume() {
        super.onResume();
        boolean isLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingLeftNumNoticeSwitch();
        mBooleanLeftNumNoticeSwitch = isLeftNumNoticeSwitch;
        // Applied at once so the counters show or hide when the player returns from settings.
        setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);
        boolean isSimilarNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingSimilarNumNoticeSwitch();
        mBooleanSimilarNumNoticeSwitch = isSimilarNumNoticeSwitch;
        // On return from the all-notes ad the runnable has already redrawn the board, so this
        // refresh is skipped for that one resume.
        if(mBooleanGameCanStartClick && !mBooleanIsResumeFromScanAdQbbj){//游戏可点击，并且不是从看广告全部笔记回来
            if(!isSimilarNumNoticeSwitch){//高亮相似数字关闭状态，去除所有相似高亮
                // Skin 0, 1 or 2 picks the plain note color; any other value keeps the light
                // color.
                int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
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
                // Each cell keeps lists of the cells and note labels it has highlighted. Those
                // lists are emptied so later clicks do not restore stale highlights.
                for (JingDianShuDuGrid myGrid : mListGrid) {
                    List<JingDianShuDuGrid> listSimilarGrids = myGrid.getmListSimilarGrids();
                    List<TextView> listSimilarBijiText = myGrid.getmListSimilarBijiText();
                    if(listSimilarGrids != null && listSimilarGrids.size() > 0){//需要去除相似高亮的格子
                        for (JingDianShuDuGrid sameNumGrid : listSimilarGrids) {
                            if(sameNumGrid == null){
                                continue;
                            }
                            // Applying the cell's current status again repaints it in its plain
                            // style, which drops the highlight.
                            sameNumGrid.setGridStatus(sameNumGrid.getmIntGridStatus());
                        }
                        listSimilarGrids.clear();
                    }
                    if(listSimilarBijiText != null && listSimilarBijiText.size() > 0){//需要去除高亮的相同笔记
                        for (TextView biJiText : listSimilarBijiText) {
                            if(biJiText == null){
                                continue;
                            }
                            biJiText.setTextColor(biJiTextColor);
                            biJiText.getPaint().setFakeBoldText(false);//去掉加粗
                            // Fully transparent background.
                            biJiText.setBackgroundColor(Color.parseColor("#00000000"));
                        }
                        listSimilarBijiText.clear();
                    }
                }
            }else{
                // With highlighting on, replaying the selected cell's single-click callback
                // repaints the highlights under the new settings.
                if(mSelectedGrid != null){//先前有选中格子
                    mSelectedGrid.getMyClickCallBack().oneClick();//模拟点击刷新页面
                }
            }
        }
        // The skip flag covers one resume only.
        mBooleanIsResumeFromScanAdQbbj = false;
        boolean isDoubleClickFillSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingDoubleClickFillSwitch();
        mBooleanDoubleClickFillSwitch = isDoubleClickFillSwitch;
        boolean isAutoUpdateNumSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingAutoUpdateNumSwitch();
        mBooleanAutoUpdateNumSwitch = isAutoUpdateNumSwitch;
        // The clock restarts only when input is open, no DialogUtil dialog is showing and the
        // float container is hidden and empty. The pause, fail and pass dialogs and any popups
        // therefore keep time stopped across a pause and resume.
        if(mBooleanGameCanStartClick && ((DialogUtil.getInstance().getMyDialog() == null
                || (!DialogUtil.getInstance().getMyDialog().isShowing()) )
                && (mFrameFloat != null && mFrameFloat.getVisibility() != View.VISIBLE && mFrameFloat.getChildCount()<=0)
        )){
            startAddGameTime();
        }
    }

    /**
     * Stops the clock whenever the screen leaves the foreground; onResume decides whether to start
     * it again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        cancleAddGameTime();
    }

    /**
     * Builds the views, sizes the board from the screen width, creates the 81 cells, wires the
     * clicks and applies the stored skin. It reads mStringMode and mStringGameType, so onCreate
     * sets those first.
     */
    private void initView() {
        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        // Full screen with a translucent status bar, which is why the content gets the status bar
        // height as top padding.
        ScreenUtils.hideSystemUI(this);//全屏
        StatusBarUtils.setTranslucentStatusBar(this);//设置状态栏沉浸
        mRelativeRoot = findViewById(R.id.rl_root);
        mFrameFloat = findViewById(R.id.fl_float);
        LinearLayout mLinearContent = findViewById(R.id.ll_content);
        mLinearContent.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        // Light and eye skins use dark status bar text; the night skin uses light text.
        switch (skinType) {
            case 0://白天
                StatusBarUtils.setStatusBarFontColor(this, true);
                break;
            case 1://护眼
                StatusBarUtils.setStatusBarFontColor(this, true);
                break;
            case 2://夜间
                StatusBarUtils.setStatusBarFontColor(this, false);
                break;
        }
        mIntScreenWidth = ScreenUtils.getScreenWidth(this);
        mIntScreenHeight = ScreenUtils.getScreenHeight(this);
        // Bold separators are 3 dp; thin separators are one pixel.
        mIntBoldLine = ScreenUtils.dp2px(this, 3);
        mIntSmallLine = 1;
        mFrameGameBg = findViewById(R.id.fl_game_bg);
        // The width left after 9 dp side margins, four bold lines (two edges and two box
        // separators) and six thin lines is split over nine cells. For a 1080-pixel screen where
        // dp2px(9) gives 27 and the bold line is 9: (1080 - 54 - 36 - 6) / 9 = 984 / 9 = 109.
        mIntGridSize = (mIntScreenWidth - ScreenUtils.dp2px(this, 9) * 2 - (mIntBoldLine * 4) - (mIntSmallLine * 6)) / 9;
        // Rebuilt from the rounded cell size so the lines fit exactly: 109 * 9 + 36 + 6 = 1023 in
        // the example.
        mIntGameBgSize = mIntGridSize * 9 + (mIntBoldLine * 4) + (mIntSmallLine * 6);
        // The remaining width is split evenly: (1080 - 1023) / 2 = 28 in the example, and the odd
        // pixel is lost in the division.
        int mIntMargin = (mIntScreenWidth - mIntGameBgSize) / 2;
        mEmptyLayout = findViewById(R.id.emptyLayout);
        mEmptyLayout.setEmptyViewRes(R.layout.network_error_page);
        // The cast to LinearLayout.LayoutParams requires fl_game_bg to sit inside a LinearLayout.
        LinearLayout.LayoutParams mGameBgParamsFure = (LinearLayout.LayoutParams) mFrameGameBg.getLayoutParams();
        mGameBgParamsFure.leftMargin = mIntMargin;
        mGameBgParamsFure.rightMargin = mIntMargin;
        mGameBgParamsFure.width = mIntGameBgSize;
        mGameBgParamsFure.height = mIntGameBgSize;
        mFrameGameBg.setLayoutParams(mGameBgParamsFure);
        // Created here because clearLevel, run from initData, clears it.
        mListCanCheXiaoString = new ArrayList<>();
        mImageBack = findViewById(R.id.iv_back);
        mImageBack.setOnClickListener(mClickListener);
        mImageSetting = findViewById(R.id.iv_setting);
        mImageSetting.setOnClickListener(mClickListener);
        mImageSelectSkin = findViewById(R.id.iv_skin);
        mImageSelectSkin.setOnClickListener(mClickListener);
        mTextLevelNum = findViewById(R.id.tv_level_num);
        mTextGameMode = findViewById(R.id.tv_mode);
        // An unknown mode leaves the label as laid out.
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

        LinearLayout mLinearGridContainer = findViewById(R.id.ll_grid_container);
        mListGrid = new ArrayList<>();
        // Each cell gets its index so it can place itself in the container.
        for (int i = 0; i < 81; i++) {
            JingDianShuDuGrid mShuDuGrid = new JingDianShuDuGrid(this);
            mListGrid.add(mShuDuGrid);
            mShuDuGrid.setGridParams(mLinearGridContainer, mIntGridSize, mIntBoldLine, mIntSmallLine, i);
        }
        //填空按钮
        mTextFillBtnOne = findViewById(R.id.tv_fill_num_one);
        mTextFillBtnTwo = findViewById(R.id.tv_fill_num_two);
        mTextFillBtnThree = findViewById(R.id.tv_fill_num_three);
        mTextFillBtnFour = findViewById(R.id.tv_fill_num_four);
        mTextFillBtnFive = findViewById(R.id.tv_fill_num_five);
        mTextFillBtnSix = findViewById(R.id.tv_fill_num_six);
        mTextFillBtnSeven = findViewById(R.id.tv_fill_num_seven);
        mTextFillBtnEight = findViewById(R.id.tv_fill_num_eight);
        mTextFillBtnNine = findViewById(R.id.tv_fill_num_nine);
        //填空按钮的占位
        mTextFillBtnOneRemain = findViewById(R.id.tv_fill_num_one_remain);
        mTextFillBtnTwoRemain = findViewById(R.id.tv_fill_num_two_remain);
        mTextFillBtnThreeRemain = findViewById(R.id.tv_fill_num_three_remain);
        mTextFillBtnFourRemain = findViewById(R.id.tv_fill_num_four_remain);
        mTextFillBtnFiveRemain = findViewById(R.id.tv_fill_num_five_remain);
        mTextFillBtnSixRemain = findViewById(R.id.tv_fill_num_six_remain);
        mTextFillBtnSevenRemain = findViewById(R.id.tv_fill_num_seven_remain);
        mTextFillBtnEightRemain = findViewById(R.id.tv_fill_num_eight_remain);
        mTextFillBtnNineRemain = findViewById(R.id.tv_fill_num_nine_remain);
        // Keeps each remaining-count label just right of its key.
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
        //填空区域按钮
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
        // The Left and Right hit areas share the listener; onPageViewClick maps them to 1 and 9.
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
        //笔记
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

        // The all-notes button, hidden below for "mrtz".
        mLinearQbbj = findViewById(R.id.ll_qbbj_click);
        //全部笔迹 每日挑战不显示
        View mViewQbbjKb = findViewById(R.id.view_qbbj_kb);
        // GONE also removes the gap view beside the button, so the other tools close up.
        if ("mrtz".equals(mStringGameType)) {
            mLinearQbbj.setVisibility(View.GONE);
            mViewQbbjKb.setVisibility(View.GONE);
        } else {
            mLinearQbbj.setVisibility(View.VISIBLE);
            mViewQbbjKb.setVisibility(View.VISIBLE);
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

        //填空区域的分别点击事件的宽度
        View mViewFillNumLeftArea = findViewById(R.id.view_fill_num_left_area);
        // Once the left area has a width, the Left and Right hit areas of both keypads are set to
        // half of it.
        mViewFillNumLeftArea.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the sizing runs only on the first layout pass.
                mViewFillNumLeftArea.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                LayoutParamsUtil.setLinearLayoutParams(mViewClickFillNumLeft, mViewFillNumLeftArea.getWidth() / 2, ViewGroup.LayoutParams.MATCH_PARENT, null);
                LayoutParamsUtil.setLinearLayoutParams(mViewClickFillNumRight, mViewFillNumLeftArea.getWidth() / 2, ViewGroup.LayoutParams.MATCH_PARENT, null);
                LayoutParamsUtil.setLinearLayoutParams(mViewClickFillNumBiJiLeft, mViewFillNumLeftArea.getWidth() / 2, ViewGroup.LayoutParams.MATCH_PARENT, null);
                LayoutParamsUtil.setLinearLayoutParams(mViewClickFillNumBiJiRight, mViewFillNumLeftArea.getWidth() / 2, ViewGroup.LayoutParams.MATCH_PARENT, null);
            }
        });

        //笔迹按钮
        mFrameLayoutBiJiBtns = findViewById(R.id.fl_biji_btns);
        //底部缩放
        LinearLayout mLinearBottomScale = findViewById(R.id.ll_bottom_scale);
        // After the board is laid out, checks whether the lower controls fit under it and scales
        // them down if they do not.
        mFrameGameBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mFrameGameBg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Despite its name, this holds the board's top.
                int mIntGameBottom = JingDianShuDuLevelActivity.this.mFrameGameBg.getTop();
                // Space left below the board: screen height minus the board top minus the board
                // edge.
                final int mEnableHeight = mIntScreenHeight - mIntGameBottom - mIntGameBgSize;
                // Nested so the keypad position is read only after the board's own layout.
                mFrameLayoutBiJiBtns.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mFrameLayoutBiJiBtns.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // Room kept below the notes keypad.
                        int offset = ScreenUtils.dp2px(JingDianShuDuLevelActivity.this, 50);
                        int mIntFrameTop = mFrameLayoutBiJiBtns.getTop() + offset;
                        // Example: 600 pixels free and a keypad top plus 50 dp of 750 gives a
                        // scale of 0.8. If the controls already fit, nothing changes.
                        if (mIntFrameTop > mEnableHeight) {
                            LinearLayout.LayoutParams mBottomParamsLayout = (LinearLayout.LayoutParams) mLinearBottomScale.getLayoutParams();
                            // The container keeps its full height and is shrunk only visually,
                            // with the pivot at the top centre so it stays attached under the
                            // board.
                            mBottomParamsLayout.height = mIntFrameTop;
                            mLinearBottomScale.setLayoutParams(mBottomParamsLayout);
                            float scale = mEnableHeight * 1.f / mIntFrameTop;
                            mLinearBottomScale.setPivotX(mIntScreenWidth / 2);
                            mLinearBottomScale.setPivotY(0);
                            mLinearBottomScale.setScaleX(scale);
                            mLinearBottomScale.setScaleY(scale);
                        }

                    }
                });
            }
        });

        //根据皮肤修改界面
        switch (skinType) {
            // Light skin. An unknown skin value leaves the layout's own colors.
            case 0://白天模式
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
                //qipan
                mFrameGameBg.setBackgroundColor(getResources().getColor(R.color.color_game_qipan_light));
                mImageQbbj.setImageResource(R.mipmap.play_btn_allbj_day);
                mTextQbbj.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                mTextQbbjCnt.setTextColor(getResources().getColor(R.color.color_game_tishitext_cnt_light));
                // Requires the badge background in the layout to be a GradientDrawable, otherwise
                // the cast throws.
                GradientDrawable mQbbjGradientDrawable = (GradientDrawable) mTextQbbjCnt.getBackground();
                mQbbjGradientDrawable.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_light));
                mTextQbbjCnt.setBackground(mQbbjGradientDrawable);
                mTextTishiText.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                mTextTiShiCnt.setTextColor(getResources().getColor(R.color.color_game_tishitext_cnt_light));
                GradientDrawable mTsGradientDrawable = (GradientDrawable) mTextTiShiCnt.getBackground();
                mTsGradientDrawable.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_light));
                mTextTiShiCnt.setBackground(mTsGradientDrawable);
                mImageTishi.setImageResource(R.mipmap.play_btn_ts1);
                mImageCaChu.setImageResource(R.mipmap.play_btn_cancle);
                mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                mImageCheXiao.setImageResource(R.mipmap.play_btn_back);
                mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                // The notes flag is still false when this runs from onCreate, so the off state is
                // shown; the same choice runs again in setSkinStatus.
                if (mBooleanBiJiOpenSwitch) {//开
                    mFrameLayoutBiJiBtns.setVisibility(View.VISIBLE);
                    mImageBiJi.setImageResource(R.mipmap.play_btn_bjon);
                } else {//关
                    mFrameLayoutBiJiBtns.setVisibility(View.INVISIBLE);
                    mImageBiJi.setImageResource(R.mipmap.play_btn_bjoff);
                }
                mTextBiji.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                break;
            case 1://护眼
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
                //qipan
                mFrameGameBg.setBackgroundColor(getResources().getColor(R.color.color_game_qipan_eye));
                mImageQbbj.setImageResource(R.mipmap.play_btn_qb_bjon_hy);
                mTextQbbj.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
                mTextQbbjCnt.setTextColor(getResources().getColor(R.color.color_game_tishitext_cnt_eye));
                GradientDrawable mQbbjGradientDrawable2 = (GradientDrawable) mTextQbbjCnt.getBackground();
                mQbbjGradientDrawable2.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_eye));
                mTextQbbjCnt.setBackground(mQbbjGradientDrawable2);
                mTextTishiText.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
                mTextTiShiCnt.setTextColor(getResources().getColor(R.color.color_game_tishitext_cnt_eye));
                GradientDrawable mTsGradientDrawable2 = (GradientDrawable) mTextTiShiCnt.getBackground();
                mTsGradientDrawable2.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_eye));
                mTextTiShiCnt.setBackground(mTsGradientDrawable2);
                mImageTishi.setImageResource(R.mipmap.play_btn_ts_hy_jy);
                mImageCaChu.setImageResource(R.mipmap.play_btn_cancle_hy);
                mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
                mImageCheXiao.setImageResource(R.mipmap.play_btn_back_hy);
                mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
                if (mBooleanBiJiOpenSwitch) {//开
                    mFrameLayoutBiJiBtns.setVisibility(View.VISIBLE);
                    mImageBiJi.setImageResource(R.mipmap.play_btn_bjon_hy);
                } else {//关
                    mFrameLayoutBiJiBtns.setVisibility(View.INVISIBLE);
                    mImageBiJi.setImageResource(R.mipmap.play_btn_bjoff_hy);
                }
                mTextBiji.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
                break;
            case 2://夜间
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
                //qipan
                mFrameGameBg.setBackgroundColor(getResources().getColor(R.color.color_game_qipan_night));
                mImageQbbj.setImageResource(R.mipmap.play_btn_bjall_night);
                mTextQbbj.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
                mTextQbbjCnt.setTextColor(getResources().getColor(R.color.color_game_tishitext_cnt_night));
                GradientDrawable mQbbjGradientDrawable3 = (GradientDrawable) mTextQbbjCnt.getBackground();
                mQbbjGradientDrawable3.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_night));
                mTextQbbjCnt.setBackground(mQbbjGradientDrawable3);
                mTextTishiText.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
                mTextTiShiCnt.setTextColor(getResources().getColor(R.color.color_game_tishitext_cnt_night));
                GradientDrawable mTsGradientDrawable3 = (GradientDrawable) mTextTiShiCnt.getBackground();
                mTsGradientDrawable3.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_night));
                mTextTiShiCnt.setBackground(mTsGradientDrawable3);
                mImageTishi.setImageResource(R.mipmap.play_btn_ts_night_jy);
                mImageCaChu.setImageResource(R.mipmap.play_btn_cancle_night);
                mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
                mImageCheXiao.setImageResource(R.mipmap.play_btn_back_night);
                mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
                if (mBooleanBiJiOpenSwitch) {//开
                    mFrameLayoutBiJiBtns.setVisibility(View.VISIBLE);
                    mImageBiJi.setImageResource(R.mipmap.play_btn_bjon_night);
                } else {//关
                    mFrameLayoutBiJiBtns.setVisibility(View.INVISIBLE);
                    mImageBiJi.setImageResource(R.mipmap.play_btn_bjoff_night);
                }
                mTextBiji.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
                break;
        }

    }

    /**
     * Resets the level and loads its data. For "mrtz" it uses the intent bean and keeps the cached
     * challenge level in step; otherwise it requests the level config and shows a retry page on
     * network failure. On success, setLevelData, getTiShiData and setQbbjStatusUI run in that
     * order.
     */
    private void initData() {
        // The total error count is reset only here, not in clearLevel. Loading the next level
        // resets it, but a restart after losing does not.
        mIntLevelTotalErrorCnts = 0;
        // Cleared before any data arrives, so input stays closed during the request.
        clearLevel();
        //每日挑战
        if ("mrtz".equals(mStringGameType)) {
            // Without a bean the board stays empty and input stays closed.
            if (mJingDianShuDuLevelBean == null) return;
            String dkLevel = SharedPreferencesUtil.getInstance(JingDianShuDuLevelActivity.this).getDkLevel(mStringMode);
            int level = mJingDianShuDuLevelBean.getLevel();
            //当前关卡等级与缓存的不同时，清空继续游戏缓存
            if (!TextUtils.isEmpty(dkLevel) && !dkLevel.equals(level + "")) {
                SharedPreferencesUtil.getInstance(JingDianShuDuLevelActivity.this).setResumeLevelData(mStringMode, true, dkLevel, "");
                SharedPreferencesUtil.getInstance(JingDianShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode, true, dkLevel, "");
            }
            // Stores the level being played so the next visit can detect a change of challenge.
            SharedPreferencesUtil.getInstance(JingDianShuDuLevelActivity.this).setDkLevel(mStringMode, level + "");

            // A value of 1 means skins are free for this level.
            mBooleanSkinIsFree = 1 == mJingDianShuDuLevelBean.getSkin_is_free();
            setLevelData(mJingDianShuDuLevelBean);
            getTiShiData();
            setQbbjStatusUI();
            return;
        }
        // Form fields: the action name, the mode as mtype and the current level string.
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "queryLevelConfig");
        params.put("mtype", mStringMode);
        params.put("level", mStringLevel);
        HttpUtil.getInstance().postFormRequest(this, "https://api.example//shudu/game/shudu.ashx", params, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // Hides any retry page left from an earlier failure.
                mEmptyLayout.hide();
                // An empty body leaves the board cleared and input closed.
                if (TextUtils.isEmpty(result)) return;
                // Replaces any intent bean, so restart and ad-type lookups use the server copy.
                mJingDianShuDuLevelBean = mGson.fromJson(result, JingDianShuDuLevelBean.class);
                // Status 0 means success. Any other status goes to the shared error handler and
                // the board stays empty.
                if (mJingDianShuDuLevelBean.getStatus() == 0) {// 请求成功
                    mBooleanSkinIsFree = 1 == mJingDianShuDuLevelBean.getSkin_is_free();
                    setLevelData(mJingDianShuDuLevelBean);
                    getTiShiData();
                    setQbbjStatusUI();
                } else {
                    RequestFailStausUtil.handlerRequestErrorStatus(JingDianShuDuLevelActivity.this, result);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // The retry label runs initData again, which clears the board and repeats the
                // request.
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
     * Puts a remaining-count label at the right edge of its key. The listener is never removed, so
     * it runs again on every layout.
     */
    private void setRemainParams(final TextView view, final TextView mViewRemain) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int left = view.getLeft();
                int width = view.getWidth();
                int marginLeft = left + width;
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mViewRemain.getLayoutParams();
                // setLayoutParams requests another layout, which fires this listener again;
                // returning when the margin already matches ends that loop.
                if (layoutParams.leftMargin == marginLeft) {
                    return;
                }
                // Example: a key at left 40 with width 60 puts its label at left margin 100. The
                // label's parent must be a FrameLayout for the cast above.
                layoutParams.leftMargin = marginLeft;
                mViewRemain.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * 清空游戏
     */
    private void clearLevel() {
        // Resets all state for one attempt: the clock, hint counts, errors, selection, undo stack,
        // snapshot, cells and busy flags; both keypads are disabled. Reward bonuses and the total
        // error count are left to the callers.
        cancleAddGameTime();
        mTiShiRuleBean = null;
        mIntUseTipsCnt = 0;
        mIntUseTipsFreeCnt = 0;
        mBooleanGameCanStartClick = false;
        mLongGameTime = 0;
        mIntMaxErrorCnts = 0;
        mIntCurrentErrorCnts = 0;
        mSelectedGrid = null;
        // Emptying the stack before a restore keeps undo from going back past the start of this
        // attempt.
        mListCanCheXiaoString.clear();
        mStringQiPanData = "";
        // Each cell clears itself; null entries are skipped.
        for (JingDianShuDuGrid grid : mListGrid) {
            if (grid == null) continue;
            grid.clear();
        }
        // Cleared here as well, so a handler interrupted by an ad or dialog cannot leave the board
        // blocked.
        isTishiing = false;
        isCaChuing = false;
        isCheXiaoing = false;
        //笔记数字盘
        mViewClickFillNumBiJiLeft.setClickable(false);
        // Both keypads stay disabled until setLevelData enables the notes keys and
        // setLeftNumNoticeStatus enables the digits.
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
        //数字盘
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
     * Gson record of one cell as stored in the resume JSON and the undo snapshots: status, digit
     * text, whether it is selected, and its visible notes 1 to 9. calculateQiPanData writes text
     * for given and filled cells and notes only when the text is empty. The field names are the
     * JSON keys.
     */
    class GridData {

        /**
         * status : 0
         * text : 1
         * isSelected : false
         * biJiShowList : [1,2,3,4]
         */

        private int status;
        private String text;
        private boolean isSelected;
        /**
         * Stays null in the JSON when the cell has no visible notes, so readers check for null.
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
     * Fills the board from the bean, sets the error allowance and remaining counts, links related
     * cells, reloads settings and enables the notes keypad. It then runs runCallBack2 to restore
     * or start the game, after an interstitial ad when the bean asks for one.
     */
    private void setLevelData(JingDianShuDuLevelBean bean) {
        // Normal levels show their number; "mrtz" shows a fixed challenge title.
        if (!"mrtz".equals(mStringGameType)) {
            int level = bean.getLevel();
            mTextLevelNum.setText("关卡" + level);
        } else {
            mTextLevelNum.setText("每日挑战");
        }
        mTextErrorCnt.setText("0");
        mIntMaxErrorCnts = bean.getMaxWrongTimes();
        // Example: maxWrongTimes 3 with a reward bonus of 2 gives an allowance of 5.
        mIntMaxErrorCnts = mIntMaxErrorCnts+mIntExtraErrorCnt;
        mTextMaxErrorCnt.setText("/" + mIntMaxErrorCnts);
        LevelDataBean levelData = bean.getLevelData();
        // One counter per digit; index 0 is digit 1.
        final List<Integer> numBerCnts = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            numBerCnts.add(0);
        }
        if (levelData != null) {
            List<List<LevelDataBean.GridsBean>> grids = levelData.getGrids();
            // Only a complete 9x9 level is applied; any other shape leaves every cell cleared.
            if (grids != null && grids.size() == 9) {
                for (int i = 0; i < grids.size(); i++) {
                    List<LevelDataBean.GridsBean> columnList = grids.get(i);
                    if (columnList != null && columnList.size() == 9) {
                        for (int j = 0; j < columnList.size(); j++) {
                            LevelDataBean.GridsBean gridBean = columnList.get(j);
                            if (gridBean != null) {
                                // Row i, column j maps to index i*9+j; for example, row 2, column
                                // 4 is cell 22.
                                mListGrid.get(i * 9 + j).setGridData(gridBean);
                                int intGridNum = gridBean.getNum();
                                int show = gridBean.getShow();
                                // show equal to 1 marks a given digit. Every other cell counts
                                // toward its answer digit's remaining total; for example, three
                                // hidden cells whose answer is 5 give digit 5 a count of 3.
                                if (show != 1) {
                                    try{
                                        // A num outside 1 to 9 makes the index out of range; the
                                        // catch skips it and the counts stay unchanged.
                                        numBerCnts.set(intGridNum - 1, numBerCnts.get(intGridNum - 1) + 1);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }

                                }
                            }

                        }

                    }

                }

            }
        }

        //相关数字
        for (JingDianShuDuGrid grid : mListGrid) {
            if (grid == null) {
                continue;
            }
            // Runs only after all 81 cells have data, because each cell builds its related-cell
            // lists from the full board.
            grid.setRuleListData(mListGrid);
        }

        // Writes the counts into the labels, which later code parses as the source of the counts.
        for (int i = 0; i < numBerCnts.size(); i++) {
            TextView refreshRemain = null;

            switch (i) {
                case 0:
                    refreshRemain = mTextFillBtnOneRemain;
                    break;
                case 1:
                    refreshRemain = mTextFillBtnTwoRemain;
                    break;
                case 2:
                    refreshRemain = mTextFillBtnThreeRemain;
                    break;
                case 3:
                    refreshRemain = mTextFillBtnFourRemain;
                    break;
                case 4:
                    refreshRemain = mTextFillBtnFiveRemain;
                    break;
                case 5:
                    refreshRemain = mTextFillBtnSixRemain;
                    break;
                case 6:
                    refreshRemain = mTextFillBtnSevenRemain;
                    break;
                case 7:
                    refreshRemain = mTextFillBtnEightRemain;
                    break;
                case 8:
                    refreshRemain = mTextFillBtnNineRemain;
                    break;
            }

            if (refreshRemain != null) {
                refreshRemain.setText(numBerCnts.get(i) + "");
            }
        }

        // Applied after the counts are written, so keys with 0 remaining are disabled.
        mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(JingDianShuDuLevelActivity.this).getGameSettingLeftNumNoticeSwitch();
        setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);

        mBooleanSimilarNumNoticeSwitch = SharedPreferencesUtil.getInstance(JingDianShuDuLevelActivity.this).getGameSettingSimilarNumNoticeSwitch();
        mBooleanDoubleClickFillSwitch = SharedPreferencesUtil.getInstance(JingDianShuDuLevelActivity.this).getGameSettingDoubleClickFillSwitch();

        mBooleanAutoUpdateNumSwitch = SharedPreferencesUtil.getInstance(JingDianShuDuLevelActivity.this).getGameSettingAutoUpdateNumSwitch();
        // Notes keypad color for the active skin; an unknown skin keeps the light color.
        int bijinumcolor = getResources().getColor(R.color.color_game_fillbiji_resume_light);

        int skinType = SharedPreferencesUtil.getInstance(JingDianShuDuLevelActivity.this).getSkinType();
        switch (skinType) {
            case 0:
                //浅色皮肤[默认皮肤]
                bijinumcolor = getResources().getColor(R.color.color_game_fillbiji_resume_light);
                break;
            case 1:
                // 护眼皮肤
                bijinumcolor = getResources().getColor(R.color.color_game_fillbiji_resume_eye);
                break;
            case 2:
                //夜间皮肤
                bijinumcolor = getResources().getColor(R.color.color_game_fillbiji_resume_night);
                break;
            default:
        }

        mTextBiJiBtnOne.setTextColor(bijinumcolor);
        mTextBiJiBtnTwo.setTextColor(bijinumcolor);
        mTextBiJiBtnThree.setTextColor(bijinumcolor);
        mTextBiJiBtnFour.setTextColor(bijinumcolor);
        mTextBiJiBtnFive.setTextColor(bijinumcolor);
        mTextBiJiBtnSix.setTextColor(bijinumcolor);
        mTextBiJiBtnSeven.setTextColor(bijinumcolor);
        mTextBiJiBtnEight.setTextColor(bijinumcolor);
        mTextBiJiBtnNine.setTextColor(bijinumcolor);

        // The notes keys start enabled; checkShowBiJiBtnStatus narrows them once a cell is
        // selected in notes mode.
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


        //游戏数据恢复
        final Runnable runCallBack2 = new Runnable() {
            // Opens input, then either restores the saved board and status or selects the first
            // open cell. It then saves a snapshot as the undo base and starts the clock. It is
            // kept in a Runnable so it can run after the interstitial ends or fails.
            @Override
            public void run() {

        mBooleanGameCanStartClick = true;
        // True only when some saved cell has text. Given cells are always saved with their digit,
        // so any saved board of this level counts.
        boolean hasResume = false;
        String gridsDataJson = SharedPreferencesUtil.getInstance(JingDianShuDuLevelActivity.this).getResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel);
        try {
            // Broken JSON falls into the catch, and the level starts fresh.
            if (!TextUtils.isEmpty(gridsDataJson)) {
                List<GridData> gridDataList = mGson.fromJson(gridsDataJson, new TypeToken<List<GridData>>() {
                }.getType());
                for (GridData gridData : gridDataList) {
                    if (!TextUtils.isEmpty(gridData.getText())) {
                        hasResume = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // No usable save: the first cell still in the clear state is selected by replaying its
        // single-click callback.
        if (TextUtils.isEmpty(gridsDataJson) || !hasResume) {
            //未找到恢复数据/格子内容为空  则模拟单击第一个可点击grid
            for (JingDianShuDuGrid jingDianShuDuGrid : mListGrid) {
                if (jingDianShuDuGrid.getmIntGridStatus() == JingDianShuDuGrid.GRID_STATUS_FILLED_CLEAR) {
                    OnDoubleClickListener.MyClickCallBack myClickCallBack = jingDianShuDuGrid.getMyClickCallBack();
                    if (myClickCallBack != null) {
                        myClickCallBack.oneClick();
                    }
                    break;
                }
            }
        } else {
            //恢复游戏数据
            String gridStatusDataJson = SharedPreferencesUtil.getInstance(JingDianShuDuLevelActivity.this).getResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel);
             // Without a saved status entry, the counts from setLevelData stay and the clock
             // starts from 0.
             if (!TextUtils.isEmpty(gridStatusDataJson)) {
                LevelStatusData levelStatusData = mGson.fromJson(gridStatusDataJson, LevelStatusData.class);
                long spendTime = levelStatusData.getSpendTime();
                // The clock is stopped and started again so only one tick is queued after the time
                // changes.
                cancleAddGameTime();
                mLongGameTime = spendTime;
                startAddGameTime();
                int errorTimes = levelStatusData.getErrorTimes();
                int maxErrorTimes = levelStatusData.getMaxErrorTimes();
                // The larger allowance wins, so a revive granted before the app closed survives
                // the restore.
                if(maxErrorTimes>mIntMaxErrorCnts) {
                    mIntMaxErrorCnts = maxErrorTimes;
                }
                mTextMaxErrorCnt.setText("/" + mIntMaxErrorCnts);
                // The restored error count is capped one below the allowance so the game is not
                // lost on entry. Example: allowance 3 with 3 saved errors restores 2.
                if(errorTimes>=mIntMaxErrorCnts) {
                    errorTimes = mIntMaxErrorCnts-1;
                    mIntCurrentErrorCnts = errorTimes;
                    mTextErrorCnt.setText(mIntCurrentErrorCnts+"");
                }else {
                    mIntCurrentErrorCnts = errorTimes;
                    mTextErrorCnt.setText(errorTimes + "");
                }
            }
            //Tips次数还原
            mIntUseTipsCnt = SharedPreferencesUtil.getInstance(JingDianShuDuLevelActivity.this).getResumeLevelTishiCnt(mStringMode, mBooleanIsDk, mStringLevel);


            // The list must hold at least 81 entries in mListGrid order, because each index is
            // read below.
            List<GridData> gridDataList = mGson.fromJson(gridsDataJson, new TypeToken<List<GridData>>() {
            }.getType());
            // Per digit: how many answers non-given cells still owe, and how many cells are filled
            // with that digit.
            List<Integer> countJingGeAnswer = new ArrayList<>();
            List<Integer> countJingGeFilled = new ArrayList<>();
            JingDianShuDuGrid selectedGrid = null;
            for (int i = 0; i < 9; i++) {
                countJingGeAnswer.add(0);
                countJingGeFilled.add(0);
            }
            //恢复
            //清空当前状态/text/备忘选中数字数据
            int skinType = SharedPreferencesUtil.getInstance(JingDianShuDuLevelActivity.this).getSkinType();
            int bijinumnormalcolor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
            switch (skinType) {
                case 0:
                    //浅色皮肤[默认皮肤]
                     bijinumnormalcolor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);

                    break;
                case 1:
                    // 护眼皮肤
                     bijinumnormalcolor = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);

                    break;
                case 2:
                    //夜间皮肤
                     bijinumnormalcolor = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);

                    break;
                default:
            }
            // Each cell is reset to empty with hidden notes, then takes its saved status, digit or
            // notes.
            for (int i = 0; i < mListGrid.size(); i++) {
                JingDianShuDuGrid jingDianShuDuGrid = mListGrid.get(i);
                List<TextView> listTextBiJi = jingDianShuDuGrid.getmListTextBiJi();
                for (TextView textBiJi : listTextBiJi) {
                    textBiJi.setTextColor(bijinumnormalcolor);
                    textBiJi.setBackgroundColor(Color.parseColor("#00000000"));
                    textBiJi.setVisibility(View.INVISIBLE);
                }
                jingDianShuDuGrid.setGridText("");
                // The clear status is set first to remove any leftover look before the saved
                // status is applied.
                jingDianShuDuGrid.setGridStatus(JingDianShuDuGrid.GRID_STATUS_FILLED_CLEAR);

                GridData gridData = gridDataList.get(i);
                // If several entries are marked selected, the last one wins; it is clicked after
                // the loop.
                if (gridData.isSelected()) {
                    selectedGrid = jingDianShuDuGrid;
                }
                String text = gridData.getText();
                int status = gridData.getStatus();
                jingDianShuDuGrid.setGridStatus(status);
                if (!TextUtils.isEmpty(text)) {
                    jingDianShuDuGrid.setGridText(text);
                    jingDianShuDuGrid.getmTextGridNum().setVisibility(View.VISIBLE);
                    //已填写格子fill统计
                    if (status != JingDianShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
                        // The text must be a digit from 1 to 9, or parseInt or the list index
                        // fails.
                        countJingGeFilled.set(Integer.parseInt(text) - 1, countJingGeFilled.get(Integer.parseInt(text) - 1) + 1);
                    }

                } else {
                    // Notes are restored only for cells without a digit, matching how
                    // calculateQiPanData saved them.
                    List<Integer> biJiShowList = gridData.getBiJiShowList();
                    if (biJiShowList != null && biJiShowList.size() > 0) {
                        jingDianShuDuGrid.getmTextGridNum().setVisibility(View.INVISIBLE);
                        for (Integer integer : biJiShowList) {
                            int intJingGeIndex = integer - 1;
                            // Note values outside 1 to 9 are skipped.
                            if (intJingGeIndex >= 0 && intJingGeIndex < listTextBiJi.size()) {
                                TextView textTip = listTextBiJi.get(intJingGeIndex);
                                textTip.setTextColor(bijinumnormalcolor);
                                textTip.setBackgroundColor(Color.parseColor("#00000000"));
                                textTip.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                //答案填充
                if (status != JingDianShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
                    // Every non-given cell adds its answer digit, whatever it holds, giving the
                    // total owed per digit.
                    int intAnswerNum = jingDianShuDuGrid.getmIntAnswerNum() - 1;
                    countJingGeAnswer.set(intAnswerNum, countJingGeAnswer.get(intAnswerNum) + 1);
                }
            }

            //恢复九宫格数字 剩余数量

            for (int i = 0; i < countJingGeAnswer.size(); i++) {
                TextView refreshRemain = null;
                switch (i) {
                    case 0:
                        refreshRemain = mTextFillBtnOneRemain;
                        break;
                    case 1:
                        refreshRemain = mTextFillBtnTwoRemain;
                        break;
                    case 2:
                        refreshRemain = mTextFillBtnThreeRemain;
                        break;
                    case 3:
                        refreshRemain = mTextFillBtnFourRemain;
                        break;
                    case 4:
                        refreshRemain = mTextFillBtnFiveRemain;
                        break;
                    case 5:
                        refreshRemain = mTextFillBtnSixRemain;
                        break;
                    case 6:
                        refreshRemain = mTextFillBtnSevenRemain;
                        break;
                    case 7:
                        refreshRemain = mTextFillBtnEightRemain;
                        break;
                    case 8:
                        refreshRemain = mTextFillBtnNineRemain;
                        break;
                }

                if (refreshRemain != null) {
                    // Remaining is answers owed minus cells filled; digit 7 with 4 hidden answers
                    // and 1 filled shows 3. Wrong entries can push the filled count past the owed
                    // count, so the result is floored at 0.
                    int countFill = countJingGeAnswer.get(i) - countJingGeFilled.get(i);
                    if(countFill<0) {
                        countFill=0;
                    }
                    refreshRemain.setText(countFill + "");
                }
            }
            //剩余数字通知开关
            mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(JingDianShuDuLevelActivity.this).getGameSettingLeftNumNoticeSwitch();
            // Applied again after the counts, so digits with none left are disabled.
            setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);
            checkShowBiJiBtnStatus();
            // The click is replayed last so highlights and keypads match the restored board.
            if(selectedGrid!=null) {
                OnDoubleClickListener.MyClickCallBack myClickCallBack = selectedGrid.getMyClickCallBack();
                myClickCallBack.oneClick();
            }
        }
                // Saves the current board; the resume store keeps it and the undo stack takes it
                // as its base.
                calculateQiPanData();

                // The stack is rebuilt with a single entry, the starting board, unless an undo is
                // in progress.
                if(!isCheXiaoing()) {
                    mListCanCheXiaoString.clear();
                    addCanCheXiaoAction();
                }
            //计时开始
        startAddGameTime();
            }
        };

        //插屏广告
        if("1".equals(bean.getShowcp())&&!SharedPreferencesUtil.getInstance(JingDianShuDuLevelActivity.this).getIsVip()) {
            // The interstitial plays only when the bean's showcp is "1" and the player is not VIP.
            // Success and failure both run the restore, so the level starts either way, and input
            // stays closed until the ad ends.
            AdPlayUtil.getInstance(JingDianShuDuLevelActivity.this).playCpAd(JingDianShuDuLevelActivity.this, new AdPlayUtil.AdPlayStatus() {
                @Override
                public void playShow(AdShowBean adShowBean) {
                    //视频开始播放回调

                }

                @Override
                public void playSuccess(AdSuccessBean adSuccessBean) {
                    //视频播放完成
                    runCallBack2.run();
                    // The ad result is reported with the mode as the scene.
                    if (adSuccessBean != null) {
                        String codeid = adSuccessBean.getCodeid();
                        String type = adSuccessBean.getType();
                        int clickCnt = adSuccessBean.getClickCnt();
                        GameActionUpLoadUtil.submitAdAction(JingDianShuDuLevelActivity.this, mStringMode, type, codeid, clickCnt);
                    }
                }

                @Override
                public void playFailed(AdErrorBean adErrorBean) {
                    //视频播放失败
                   runCallBack2.run();

                }
            });
        } else {
            // No ad, so the level starts at once.
            runCallBack2.run();
        }
    }

    /**
     * Paints the all-notes button for the current skin. Status 0 shows a count badge when free
     * uses remain; status 1 hides the badge.
     */
    private void setQbbjStatusUI() {
        QBBJStatusBean qbbjStatusBean = getQbbjStatusBean();

        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        int qbbjTextColor = getResources().getColor(R.color.color_game_allbiji_light);
        int qbbjBlockBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_light);
        int qbbjTextAlphaColor = getResources().getColor(R.color.color_game_tishitext_cnt_light);

        // The light skin keeps this default icon; the other skins replace it.
        int qbbjBtnImageId = R.mipmap.play_btn_allbj_day;


        switch (skinType) {
            case 0:
                qbbjTextColor = getResources().getColor(R.color.color_game_allbiji_light);
                qbbjBlockBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_light);
                qbbjTextAlphaColor = getResources().getColor(R.color.color_game_tishitext_cnt_light);
                break;
            case 1:
                qbbjBtnImageId = R.mipmap.play_btn_qb_bjon_hy;
                qbbjTextColor = getResources().getColor(R.color.color_game_allbiji_eye);
                qbbjBlockBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_eye);
                qbbjTextAlphaColor = getResources().getColor(R.color.color_game_tishitext_cnt_eye);
                break;
            case 2:
                qbbjBtnImageId = R.mipmap.play_btn_bjall_night;
                qbbjTextColor = getResources().getColor(R.color.color_game_allbiji_night);
                qbbjBlockBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_night);
                qbbjTextAlphaColor = getResources().getColor(R.color.color_game_tishitext_cnt_night);
                break;
        }

        mTextQbbj.setTextColor(qbbjTextColor);

        // Status values come from getQbbjStatusBean: 0 means the button can be used, 1 means an ad
        // or VIP is needed.
        switch (qbbjStatusBean.getQbbjStatus()) {
            case 0:
                mImageQbbj.setImageResource(qbbjBtnImageId);
                int freeCnt = qbbjStatusBean.getFreeCnt();
                // A VIP gets status 0 with a count of 0, so no badge is shown.
                if (freeCnt > 0) {
                    mTextQbbjCnt.setVisibility(View.VISIBLE);
                    mTextQbbjCnt.setText(freeCnt + "");
                } else {
                    mTextQbbjCnt.setVisibility(View.INVISIBLE);
                }
                // The badge background must be a GradientDrawable for this cast.
                GradientDrawable tiShiTextBackground = (GradientDrawable) mTextQbbjCnt.getBackground();
                tiShiTextBackground.setColor(qbbjBlockBgColor);
                mTextQbbjCnt.setBackground(tiShiTextBackground);
                mTextQbbjCnt.setTextColor(qbbjTextAlphaColor);
                break;
            case 1:
                mImageQbbj.setImageResource(qbbjBtnImageId);
                mTextQbbjCnt.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * A VIP gets status 0 with no count. Otherwise the free count comes from TiLiUtil under the
     * key "tl_allbj", with status 1 when none remain.
     */
    private QBBJStatusBean getQbbjStatusBean() {
        QBBJStatusBean qbbjStatusBean = new QBBJStatusBean();
        SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.getInstance(this);
        boolean isVip = sharedPreferencesUtil.getIsVip();
        if (isVip) {
            qbbjStatusBean.setFreeCnt(0);
            qbbjStatusBean.setQbbjStatus(0);
            return qbbjStatusBean;
        } else {
            boolean hasTiliStatus = TiLiUtil.hasTili(this, "tl_allbj");
            if (hasTiliStatus) {
                qbbjStatusBean.setFreeCnt(TiLiUtil.getHasTiliCnt(this, "tl_allbj"));
                qbbjStatusBean.setQbbjStatus(0);
            } else {
                qbbjStatusBean.setFreeCnt(0);
                qbbjStatusBean.setQbbjStatus(1);
            }
        }
        return qbbjStatusBean;
    }

    /**
     * Fetches the hint rules for this level ("mrtz" always asks for level 0) and repaints the hint
     * button on success. A failed request is ignored, so mTiShiRuleBean stays null and hints stay
     * refused.
     */
    private void getTiShiData() {
        HashMap<String, String> params = new HashMap<>();
        //action=getTishiConfig&mtype=mrtz&level=0
        params.put("action", "getTishiConfig");

        if ("mrtz".equals(mStringGameType)) {
            params.put("mtype", "mrtz");
            params.put("level", "0");
        } else {
            params.put("mtype", mStringMode);
            params.put("level", mStringLevel);
        }
        HttpUtil.getInstance()
                .postFormRequest(JingDianShuDuLevelActivity.this,
                        "https://app.example//shudu/game/tishi.ashx",
                        params,
                        "",
                        new HttpUtil.DataCallBack() {
                            @Override
                            public void requestSuccess(String result) throws Exception {
                                if (TextUtils.isEmpty(result)) {
                                    return;
                                }
                                // Parsed into the shared field that getTiShiStatusBean and
                                // actionTishi read.
                                mTiShiRuleBean = mGson.fromJson(result, TiShiRuleBean.class);
                                if (mTiShiRuleBean.getStatus() == 0) {
                                    setTiShiStatusUI();
                                } else {
                                    RequestFailStausUtil.handlerRequestErrorStatus(JingDianShuDuLevelActivity.this, result);
                                }
                            }

                            @Override
                            public void requestFailure(Request request, IOException e) {

                            }
                        });

    }

    /**
     * Paints the hint button from getTiShiStatusBean. Status 0 uses the normal icon with a
     * free-count badge for non-VIP players, 1 uses the normal icon without a badge because an ad
     * is needed, and 2 uses the locked icon.
     */
    private void setTiShiStatusUI() {
        TiShiStatusBean tiShiStatusBean = getTiShiStatusBean();
        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        int tiShiTextColor = getResources().getColor(R.color.color_game_allbiji_light);
        int tiShiBlockBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_light);
        int tiShiTextAlphaColor = getResources().getColor(R.color.color_game_tishitext_cnt_light);

        // Light-skin defaults; the eye and night skins swap in their own icon pair.
        int tiShiBtnImageId = R.mipmap.play_btn_ts;
        int tiShiLockImageId = R.mipmap.play_btn_ts1;

        switch (skinType) {
            case 0:
                tiShiTextColor = getResources().getColor(R.color.color_game_allbiji_light);
                tiShiBlockBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_light);
                tiShiTextAlphaColor = getResources().getColor(R.color.color_game_tishitext_cnt_light);
                break;
            case 1:
                tiShiBtnImageId = R.mipmap.play_btn_ts_hy;
                tiShiLockImageId = R.mipmap.play_btn_ts_hy_jy;
                tiShiTextColor = getResources().getColor(R.color.color_game_allbiji_eye);
                tiShiBlockBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_eye);
                tiShiTextAlphaColor = getResources().getColor(R.color.color_game_tishitext_cnt_eye);
                break;
            case 2:
                tiShiBtnImageId = R.mipmap.play_btn_ts_night;
                tiShiLockImageId = R.mipmap.play_btn_ts_night_jy;
                tiShiTextColor = getResources().getColor(R.color.color_game_allbiji_night);
                tiShiBlockBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_night);
                tiShiTextAlphaColor = getResources().getColor(R.color.color_game_tishitext_cnt_night);
                break;
        }

        mTextTishiText.setTextColor(tiShiTextColor);
        if (tiShiStatusBean == null) {
            mImageTishi.setImageResource(tiShiLockImageId);
            mTextTiShiCnt.setVisibility(View.INVISIBLE);
            return;
        }
        switch (tiShiStatusBean.getTiShiStatus()) {
            case 0:
                mImageTishi.setImageResource(tiShiBtnImageId);
                // VIP players have no limit to show, so the badge is hidden.
                boolean isVip = SharedPreferencesUtil.getInstance(this).getIsVip();
                if (isVip) {
                    mTextTiShiCnt.setVisibility(View.INVISIBLE);
                } else {
                    mTextTiShiCnt.setVisibility(View.VISIBLE);
                    GradientDrawable tiShiTextBackground = (GradientDrawable) mTextTiShiCnt.getBackground();
                    tiShiTextBackground.setColor(tiShiBlockBgColor);
                    mTextTiShiCnt.setBackground(tiShiTextBackground);
                    mTextTiShiCnt.setTextColor(tiShiTextAlphaColor);
                    int freeCnt = tiShiStatusBean.getFreeCnt();
                    mTextTiShiCnt.setText(freeCnt + "");
                }

                break;
            case 1:
                mImageTishi.setImageResource(tiShiBtnImageId);
                mTextTiShiCnt.setVisibility(View.INVISIBLE);
                break;
            case 2:
                mImageTishi.setImageResource(tiShiLockImageId);
                mTextTiShiCnt.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Decides whether a hint is free, needs an ad or is used up, and how many free hints remain.
     * It starts from status 2 with a count of 0 and returns that when the rules are missing or
     * this level's hint maximum is reached.
     */
    private TiShiStatusBean getTiShiStatusBean() {

        TiShiStatusBean tiShiStatusBean = new TiShiStatusBean();
        tiShiStatusBean.setFreeCnt(0);
        tiShiStatusBean.setTiShiStatus(2);

        if (mTiShiRuleBean == null) {
            return tiShiStatusBean;
        }
        // Usage counters are stored under a key chosen by the server rules.
        String tiShiData = SharedPreferencesUtil.getInstance(this).getTiShiData(mTiShiRuleBean.getLocal_storage_key());
        LocalTiShiBean localTiShiBean;
        if (!TextUtils.isEmpty(tiShiData)) {
            localTiShiBean = mGson.fromJson(tiShiData, LocalTiShiBean.class);
        } else {
            // No stored usage: every counter is 0 and the day is today.
            localTiShiBean = new LocalTiShiBean();
            localTiShiBean.setTips_ad_date(0);
            localTiShiBean.setTips_free_date(0);
            localTiShiBean.setTips_ad_total(0);
            localTiShiBean.setTips_free_total(0);
            localTiShiBean.setTips_day_time(System.currentTimeMillis());
        }

        // Each limit is raised by the same bonus; for example, a daily limit of 3 with a bonus of
        // 2 becomes 5.
        int tips_free_day = mTiShiRuleBean.getFree_tips_day() + mIntExtraTiShiCnt;
        int tips_free_total = mTiShiRuleBean.getFree_tips_total() + mIntExtraTiShiCnt;
        int max_tips_times = mTiShiRuleBean.getMax_tips_times() + mIntExtraTiShiCnt;
        int free_tips_level = mTiShiRuleBean.getFree_tips_level() + mIntExtraTiShiCnt;

        // Checked before VIP status, so VIP players also stop at the per-level maximum.
        if (mIntUseTipsCnt >= max_tips_times) {
            return tiShiStatusBean;
        }

        // VIP players always get free hints while under the level maximum; the count stays 0.
        boolean isVip = SharedPreferencesUtil.getInstance(this).getIsVip();
        if (isVip) {
            tiShiStatusBean.setTiShiStatus(0);
        } else {
            int localTiShiCnt = localTiShiBean.getTips_free_total();
            int localTiShiDataCnt = localTiShiBean.getTips_free_date();
            // The lifetime free total is reached, so only ad hints remain.
            if (localTiShiCnt >= tips_free_total) {
                tiShiStatusBean.setTiShiStatus(1);
            } else {
                // Same calendar day as the last hint, so today's free counter applies.
                if (CalendarUtil.isSameData(System.currentTimeMillis(), localTiShiBean.getTips_day_time())) {
                    if (localTiShiDataCnt >= tips_free_day) {//判断免费每日上限够么够，不够，下一步
                        tiShiStatusBean.setTiShiStatus(1);
                    } else {
                        //判断免费上限难度够么够，不够，下一步
                        if (mIntUseTipsFreeCnt >= free_tips_level) {
                            // The per-level free limit is used up.
                            tiShiStatusBean.setTiShiStatus(1);
                            tiShiStatusBean.setFreeCnt(0);
                        } else {
                            // The free count is the smallest of what is left today, what is left
                            // on this level overall and what is left free on this level. Example:
                            // daily limit 3 with 1 used, level maximum 5 with 3 used, level free 2
                            // with 1 used gives min(2, 2, 1) = 1.
                            int leftDayCanUseTiShiCnt = tips_free_day - localTiShiDataCnt;
                            int leftGameLevelCanUseTiShiCnt = max_tips_times - mIntUseTipsCnt;
                            leftDayCanUseTiShiCnt = leftDayCanUseTiShiCnt > leftGameLevelCanUseTiShiCnt ? leftGameLevelCanUseTiShiCnt : leftDayCanUseTiShiCnt;
                            int leftLevelLevCanUseTiShiCnt = free_tips_level - mIntUseTipsFreeCnt;
                            leftDayCanUseTiShiCnt = leftDayCanUseTiShiCnt > leftLevelLevCanUseTiShiCnt ? leftLevelLevCanUseTiShiCnt : leftDayCanUseTiShiCnt;
                            tiShiStatusBean.setTiShiStatus(0);
                            tiShiStatusBean.setFreeCnt(leftDayCanUseTiShiCnt);
                        }
                    }
                } else {
                    // A new day makes the stored daily counter stale, so the full daily limit is
                    // available unless it is 0 or less.
                    if (tips_free_day <= 0) {
                        tiShiStatusBean.setTiShiStatus(1);
                    } else {
                        //判断免费上限难度够么够，不够，下一步
                        if (mIntUseTipsFreeCnt >= free_tips_level) {
                            tiShiStatusBean.setTiShiStatus(1);
                            tiShiStatusBean.setFreeCnt(0);
                        } else {
                            // Same minimum as above, with the whole daily limit available.
                            int leftDayCanUseTiShiCnt = tips_free_day;
                            int leftGameLevelCanUseTiShiCnt = max_tips_times - mIntUseTipsCnt;
                            leftDayCanUseTiShiCnt = leftDayCanUseTiShiCnt > leftGameLevelCanUseTiShiCnt ? leftGameLevelCanUseTiShiCnt : leftDayCanUseTiShiCnt;
                            int leftLevelLevCanUseTiShiCnt = free_tips_level - mIntUseTipsFreeCnt;
                            leftDayCanUseTiShiCnt = leftDayCanUseTiShiCnt > leftLevelLevCanUseTiShiCnt ? leftLevelLevCanUseTiShiCnt : leftDayCanUseTiShiCnt;
                            tiShiStatusBean.setTiShiStatus(0);
                            tiShiStatusBean.setFreeCnt(leftDayCanUseTiShiCnt);
                        }
                    }
                }
            }
        }
        return tiShiStatusBean;
    }

    /**
     * Entry point for all page clicks. When mAntiShake.check returns true the click is dropped.
     * Each tool button plays a sound first, and digit areas go to fillNum or fillBiJi.
     */
    private void onPageViewClick(View v) {
        if (mAntiShake.check(v)) {
            return;
        }
        int id = v.getId();
        switch (id) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_tishi_click:
                AudioManager.getInstance(this).playVoice(R.raw.fill_gn, null);
                onTiShiClick();
                break;
            case R.id.ll_cachu_click:
                AudioManager.getInstance(this).playVoice(R.raw.fill_gn, null);
                onCaChuClick();
                break;
            case R.id.ll_chexiao_click:
                AudioManager.getInstance(this).playVoice(R.raw.fill_gn, null);
                onCheXiaoClick();
                break;
            case R.id.ll_biji_click:
                AudioManager.getInstance(this).playVoice(R.raw.fill_gn, null);
                //如果笔记模式的开关正在切换或者游戏状态不允许点击，则不切换
                onBiJiSwitchClick();
                break;
            case R.id.ll_qbbj_click:
                AudioManager.getInstance(this).playVoice(R.raw.fill_gn, null);
                onQuanBuBiJiClick();
                break;
            case R.id.iv_pause:
                AudioManager.getInstance(this).playVoice(R.raw.fill_gn, null);
                onPauseClick();
                break;
            case R.id.iv_setting:
                // Settings open only while input is allowed.
                if (mBooleanGameCanStartClick) {
                    ClickBean clickBean = new ClickBean();
                    clickBean.setMethod("OpenGameSetting");
                    ClickUtil.click(this, clickBean);
                } else {
                    return;
                }
                break;
            // The Left hit area shares digit 1.
            case R.id.view_click_fill_num_left:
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
            case R.id.view_click_fill_num_nine:
            // The Right hit area shares digit 9.
            case R.id.view_click_fill_num_right:
                fillNum(9);
                break;
            case R.id.view_click_fill_num_biji_left:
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
            case R.id.view_click_fill_num_biji_nine:
            case R.id.view_click_fill_num_biji_right:
                fillBiJi(9);
                break;
            // Input is closed while the popup is built and shown, then reopened; a second tap in
            // between is ignored.
            case R.id.iv_skin:
                if (mBooleanGameCanStartClick) {
                    mBooleanGameCanStartClick = false;
                } else {
                    return;
                }
                if (mSelectSkinPop == null) {
                    // The callback needs input open, closes it during the change, and reopens it
                    // when done on either path.
                    mSelectSkinPop = new SelectSkinPop(this, mImageSelectSkin, new SelectSkinPop.PopWindowOnClickListener() {
                        @Override
                        public void onClick(int type) {
                            if (!mBooleanGameCanStartClick) {
                                return;
                            } else {
                                mBooleanGameCanStartClick = false;
                            }
                            boolean isVip = SharedPreferencesUtil.getInstance(JingDianShuDuLevelActivity.this).getIsVip();
                            // skins 1 and 2 require VIP unless skins are free
                            if (isVip || mBooleanSkinIsFree || (type != 1 && type != 2)) {
                                setSkinStatus(type);
                                mBooleanGameCanStartClick = true;
                            } else {
                                // Buying VIP from here replays nothing afterwards; the player
                                // picks the skin again.
                                mViewClickAfterCzVip = null;
                                mRunnableAfterCzVip = null;
                                ClickBean clickBean = new ClickBean();
                                clickBean.setMethod("czVip");
                                ClickUtil.click(JingDianShuDuLevelActivity.this, clickBean);
                                mBooleanGameCanStartClick = true;
                            }
                        }
                    });
                }
                // Passes the current skin and the free flag so the popup can mark both.
                mSelectSkinPop.showPop(SharedPreferencesUtil.getInstance(this).getSkinType(), mBooleanSkinIsFree);
                mBooleanGameCanStartClick = true;
                break;
        }
    }

    /**
     * Switches notes mode, swaps the icon for the skin and shows or hides the notes keypad.
     * Turning it on also works out again which note keys can be used.
     */
    private void onBiJiSwitchClick() {
        if (!mBooleanGameCanStartClick) {//游戏状态不允许点击时不响应
            return;
        }
        // Guard against re-entry within one switch.
        if (isBiJiSwitching) {
            return;
        } else {
            isBiJiSwitching = true;
        }
        mBooleanBiJiOpenSwitch = !mBooleanBiJiOpenSwitch;
        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        int closeBiJiBtnId = R.mipmap.play_btn_bjoff;
        int openBiJiBtnId = R.mipmap.play_btn_bjon;
        switch (skinType) {
            case 0:
                break;
            case 1:
                openBiJiBtnId = R.mipmap.play_btn_bjon_hy;
                closeBiJiBtnId = R.mipmap.play_btn_bjoff_hy;
                break;
            case 2:
                openBiJiBtnId = R.mipmap.play_btn_bjon_night;
                closeBiJiBtnId = R.mipmap.play_btn_bjoff_night;
                break;
        }
        // Turning notes on refreshes the key states, because the selection may have changed while
        // the keypad was hidden.
        if (mBooleanBiJiOpenSwitch) {//点击为true，说明之前是false的，即之前按钮状态是关闭的，所以点完之后，就应该打开了
            mFrameLayoutBiJiBtns.setVisibility(View.VISIBLE);
            mImageBiJi.setImageResource(openBiJiBtnId);
            checkShowBiJiBtnStatus();
        } else {//点击为false，说明之前是true的，即之前按钮状态是打开的，所以点完之后，就应该是关闭的
            mFrameLayoutBiJiBtns.setVisibility(View.INVISIBLE);
            mImageBiJi.setImageResource(closeBiJiBtnId);
        }
        // Cleared at the end, since the whole switch runs synchronously.
        isBiJiSwitching = false;
    }

    /**
     * 全部笔记按钮点击事件
     */
    private void onQuanBuBiJiClick() {
       // Fills every open cell with all its candidate notes. Input is closed and the clock stopped
       // first. The work runs at once when a free use or VIP is available, otherwise after a popup
       // choice of ad, VIP or cancel.
       if(!mBooleanGameCanStartClick){
            return;
        }
        mBooleanGameCanStartClick = false;
        cancleAddGameTime();

        // Ad scene name; the daily challenge uses a fixed "mrtz" scene.
        String scene = "allbj_"+mStringMode;
        if(mBooleanIsDk){
            scene = "allbj_mrtz";
        }
        final String finalScene = scene;
        // The fill itself: calls cutTili for "tl_allbj", refreshes the button, restarts the clock,
        // works out notes for every open cell, reselects the cell and saves a snapshot for undo.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                //消耗体力
                TiLiUtil.cutTili(JingDianShuDuLevelActivity.this, "tl_allbj");

                // Painted after cutTili so the badge reflects the stored count.
                setQbbjStatusUI();
                startAddGameTime();
                int type = SharedPreferencesUtil.getInstance(JingDianShuDuLevelActivity.this).getSkinType();

                int colorGridUserGrid = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                int colorGridUserText = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);

                switch (type){
                    default:
                    case 0:
                        colorGridUserGrid = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                        colorGridUserText = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                        break;

                    case 1:
                        colorGridUserGrid = getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                        colorGridUserText = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                        break;

                    case 2:
                        colorGridUserGrid = getResources().getColor(R.color.color_game_grid_hangliegong_night);
                        colorGridUserText = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                        break;
                }


                // Transparent note background.
                int colorHightLightBj = Color.parseColor("#00000000");

                for(JingDianShuDuGrid grid : mListGrid){
                    if(grid==null){
                        continue;
                    }
                    List<JingDianShuDuGrid> listCol = grid.getmListColGrids();
                    List<JingDianShuDuGrid> listRow = grid.getmListRowGrids();
                    List<JingDianShuDuGrid> listGong =  grid.getmListGongGrids();
                    List<JingDianShuDuGrid> listMabu =  grid.getmListMabuGrids();
                    List<TextView> listBiji = grid.getmListTextBiJi();
                    TextView textGerdNum =  grid.getmTextGridNum();
                    List<JingDianShuDuGrid> listSimilar = grid.getmListSimilarGrids();
                    List<TextView> listSimilarBiji = grid.getmListSimilarBijiText();


                    // Cells whose lists are not built yet are skipped.
                    if(listCol!=null && listRow!=null && listGong!=null && listBiji!=null && textGerdNum!=null && listSimilar!=null && listSimilarBiji!=null) {
                        int status = grid.getmIntGridStatus();
                        // Given, right and OK cells keep their digits; only open or wrong cells
                        // are rewritten.
                        if(status==JingDianShuDuGrid.GRID_STATUS_DEFAULT_FILLED || status==JingDianShuDuGrid.GRID_STATUS_FILLED_RIGHT || status==JingDianShuDuGrid.GRID_STATUS_FILLED_OK){
                            continue; //持续显示的不用刷新
                        }

                        //先把笔记全部隐藏，然后再显示可以填的数
                        for (TextView textView : listBiji) {
                            // All notes start hidden so that only the new candidates appear.
                            textView.setVisibility(View.INVISIBLE);
                        }

                        // Read before the text is cleared so the remaining count can be given
                        // back.
                        String strInputNum = grid.getmStringFilledNum();
                        textGerdNum.setVisibility(View.INVISIBLE);
                        grid.setGridText("");
                        // The selected cell keeps the selected status; the others return to clear.
                        if (grid != mSelectedGrid) {
                            grid.setGridStatus(JingDianShuDuGrid.GRID_STATUS_FILLED_CLEAR); //未选中的置为5，选中的置为4
                        }else {
                            grid.setGridStatus(JingDianShuDuGrid.GRID_STATUS_FILLED_SELECTED);

                        }

                        //把之前点击高亮显示的都恢复
                        if (listSimilar != null && listSimilar.size() > 0) {
                            // Undoes this cell's earlier highlighting of matching cells.
                            for (JingDianShuDuGrid jdsdGrid : listSimilar) {
                                if(jdsdGrid==null){
                                    continue;
                                }
                                int status_g = jdsdGrid.getmIntGridStatus();

                                // Matching cells in the same row, column or box get the
                                // row-column-box background back, except wrong entries, which keep
                                // their error look.
                                if(listCol.contains(jdsdGrid) || listRow.contains(jdsdGrid)
                                        || listGong.contains(jdsdGrid)){
                                    jdsdGrid.setGridStatus(status_g);  //刚开始进来的游戏格子是灰色，点击后高亮显示其他灰色游戏格子；恢复后应该变回灰色
                                    if(status_g!=JingDianShuDuGrid.GRID_STATUS_FILLED_ERROR){
                                        jdsdGrid.setBgColor(colorGridUserGrid);
                                    }
                                }else{
                                    jdsdGrid.setGridStatus(status_g);
                                }
                            }
                            // Emptied so later clicks do not revisit stale highlights.
                            listSimilar.clear();
                        }

                        if (listSimilarBiji != null && listSimilarBiji.size() > 0) {
                            for (TextView textTemp : listSimilarBiji) {
                                if(textTemp==null){
                                    continue;
                                }
                                //恢复为普通笔记样式
                                int color_reset = colorGridUserText;
                                textTemp.setTextColor(color_reset);
                                textTemp.getPaint().setFakeBoldText(false); //去粗体
                                textTemp.setBackgroundColor(colorHightLightBj);
                            }
                            listSimilarBiji.clear();
                        }

                        // The erased digit no longer counts as placed, so one is added back to its
                        // remaining count.
                        if(!TextUtils.isEmpty(strInputNum)){
                            int inputNum = Integer.parseInt(strInputNum);
                            checkShowFillNumBtnStatus(inputNum, false);
                        }

                        // Candidates start as 1 to 9 and lose each digit already fixed in the row,
                        // column or box.
                        List<String> listCanFill = new ArrayList<>();
                        listCanFill.add("1");
                        listCanFill.add("2");
                        listCanFill.add("3");
                        listCanFill.add("4");
                        listCanFill.add("5");
                        listCanFill.add("6");
                        listCanFill.add("7");
                        listCanFill.add("8");
                        listCanFill.add("9");
                        for(JingDianShuDuGrid gridCol : listCol){
                            if(gridCol==null){
                                continue;
                            }
                            int statusCurrent = gridCol.getmIntGridStatus();
                            // Only given, right and OK cells remove a candidate; wrong or open
                            // cells do not. Example: a row with given 3 and 7, a column with 1 and
                            // a box with 9 leave 2, 4, 5, 6 and 8 as notes.
                            if(statusCurrent!=JingDianShuDuGrid.GRID_STATUS_DEFAULT_FILLED && statusCurrent!=JingDianShuDuGrid.GRID_STATUS_FILLED_RIGHT && statusCurrent!=JingDianShuDuGrid.GRID_STATUS_FILLED_OK){
                                continue;
                            }
                            String num = gridCol.getmStringFilledNum();
                            if(listCanFill.contains(num)){
                                listCanFill.remove(num);
                            }

                        }

                        // The same removal for the row.
                        for(JingDianShuDuGrid gridRow : listRow){
                            if (gridRow == null) {
                                continue;
                            }
                            int statusCurrent = gridRow.getmIntGridStatus();
                            if(statusCurrent!=JingDianShuDuGrid.GRID_STATUS_DEFAULT_FILLED && statusCurrent!=JingDianShuDuGrid.GRID_STATUS_FILLED_RIGHT && statusCurrent!=JingDianShuDuGrid.GRID_STATUS_FILLED_OK){
                                continue;
                            }

                            String num = gridRow.getmStringFilledNum();

                            if(listCanFill.contains(num)){
                                listCanFill.remove(num);
                            }

                        }

                        // The same removal for the box.
                        for(JingDianShuDuGrid gridGong : listGong){
                            if(gridGong==null){
                                continue;
                            }
                            int statusCurrent = gridGong.getmIntGridStatus();
                            if(statusCurrent!=JingDianShuDuGrid.GRID_STATUS_DEFAULT_FILLED && statusCurrent!=JingDianShuDuGrid.GRID_STATUS_FILLED_RIGHT && statusCurrent!=JingDianShuDuGrid.GRID_STATUS_FILLED_OK){
                                continue;
                            }

                            String num = gridGong.getmStringFilledNum();

                            if(listCanFill.contains(num)){
                                listCanFill.remove(num);
                            }

                        }

                        // Mode "wm" also removes the digits fixed in the cell's extra mabu list.
                        if("wm".equals(mStringMode) && listMabu!=null){
                            for(JingDianShuDuGrid gridMabu : listMabu){
                                if(gridMabu==null){
                                    continue;
                                }
                                int statusCurrent = gridMabu.getmIntGridStatus();
                                if(statusCurrent!=JingDianShuDuGrid.GRID_STATUS_DEFAULT_FILLED && statusCurrent!=JingDianShuDuGrid.GRID_STATUS_FILLED_RIGHT && statusCurrent!=JingDianShuDuGrid.GRID_STATUS_FILLED_OK){
                                    continue;
                                }

                                String num = gridMabu.getmStringFilledNum();

                                if(listCanFill.contains(num)){
                                    listCanFill.remove(num);
                                }

                            }
                        }


                        //显示可以填的数字笔记
                        for (String canFillNumber : listCanFill) {
                            // Each remaining candidate shows the note label at index digit minus
                            // 1.
                            if(TextUtils.isEmpty(canFillNumber)){
                                continue;
                            }
                            int intTemp = Integer.parseInt(canFillNumber);
                            int position = intTemp - 1;
                            if(position<0 || position>=listBiji.size()){
                                continue;
                            }

                            TextView gridTempText = listBiji.get(position);
                            gridTempText.setVisibility(View.VISIBLE);
                            gridTempText.setTextColor(colorGridUserText);
                            gridTempText.setBackgroundColor(colorHightLightBj);
                        }
                    }
                }

                // Input is opened only around the replayed click, the same pattern setSkinStatus
                // uses, then closed again while the snapshot is taken.
                mBooleanGameCanStartClick = true;

                //重新触发选中格子的点击
                if(mSelectedGrid!=null){
                    mSelectedGrid.getMyClickCallBack().oneClick();
                }
                mBooleanGameCanStartClick = false;

                // The note keys are worked out again for the selected cell's new notes.
                checkShowBiJiBtnStatus();
                //全部笔记之后，将当前盘上的数据遍历保存
                calculateQiPanData();
                // Not pushed during an undo, so the restore is not recorded as a new step.
                if(!isCheXiaoing()){
                    addCanCheXiaoAction();
                }
                // Input reopens only after all the work, so taps during the fill are ignored.
                mBooleanGameCanStartClick = true;
            }
        };

        // Status 0 means a free use or VIP.
        QBBJStatusBean bean = getQbbjStatusBean();

        // Ad outcome: success calls clearTili for "tl_allbj" and then runs the fill; show marks
        // that onResume should skip its refresh; failure restarts the clock and reopens input with
        // a message.
        final AdPlayUtil.AdPlayStatus adPlayStatus = new AdPlayUtil.AdPlayStatus() {
            @Override
            public void playSuccess(AdSuccessBean adSuccessBean) {
                //播放成功后的业务逻辑
                TiLiUtil.clearTili(JingDianShuDuLevelActivity.this, "tl_allbj");
                runnable.run();

                if(adSuccessBean!=null){
                    String codeid = adSuccessBean.getCodeid();
                    String adType = adSuccessBean.getType();
                    int adCallBack = adSuccessBean.getClickCnt();
                    //提交点击广告后结果到服务端
                    GameActionUpLoadUtil.submitAdAction(JingDianShuDuLevelActivity.this,finalScene,adType,codeid,adCallBack);
                }
            }

            @Override
            public void playShow(AdShowBean adShowBean) {
                //记录广告已展示，切换回来时使用
                mBooleanIsResumeFromScanAdQbbj = true;

            }

            @Override
            public void playFailed(AdErrorBean adErrorBean) {
                //播放失败后的逻辑
                startAddGameTime();
                // Reopened here because the fill, which would reopen it, never runs.
                mBooleanGameCanStartClick = true;

                if(adErrorBean!=null){
                    int errorCode = adErrorBean.getErrorCode();
                    if(errorCode==-1){
                        ToastUtils.showShortToast(JingDianShuDuLevelActivity.this,"");
                    }else {
                        ToastUtils.showShortToast(JingDianShuDuLevelActivity.this,"广告加载失败,无法获得全部笔记道具");
                    }
                }
            }
        };
        //需要时先弹窗选择看广告或开通会员，否则直接执行

        if(bean==null || bean.getQbbjStatus()==0){
            runnable.run();
        }else {
            // Popup type 0 is the all-notes prompt; the chosen button index arrives as values[0].
            FloatShowUtil.showNotiliQbbj_tishi(JingDianShuDuLevelActivity.this, 0, mFrameFloat, new IOnBtnClick() {
                @Override
                public void onClick(Object... values) {
                    int type = (int)values[0];

                    if(type==0){
                        //播放广告
                        AdPlayUtil.getInstance(JingDianShuDuLevelActivity.this).playJlAd(JingDianShuDuLevelActivity.this,adPlayStatus);
                    }else {
                        // Any choice other than the ad reopens input at once.
                        mBooleanGameCanStartClick = true;
                        if(1==type){
                            //开通会员
                            mViewClickAfterCzVip = mLinearQbbj;
                            // With mLinearQbbj stored just above, onActivityResult clicks the
                            // all-notes button after a VIP purchase, so the fill runs again as a
                            // VIP.
                            mRunnableAfterCzVip = null;
                            ClickBean beanCzVip = new ClickBean();
                            beanCzVip.setMethod("czVip");
                            ClickUtil.click(JingDianShuDuLevelActivity.this, beanCzVip);

                        }else{
                            startAddGameTime();
                        }

                    }
                }
            });

        }
    }

    /**
     * Read from outside this class so snapshot pushes can be skipped while an undo runs.
     */
    public boolean isCheXiaoing() {
        return isCheXiaoing;
    }

    /**
     * 撤销操作：把棋盘恢复到上一次保存的数据
     */
    private void onCheXiaoClick() {

        //获得可以撤销的数据
        if (mListCanCheXiaoString == null || mListCanCheXiaoString.size() <= 0) {
            return ;
        }

        //获得格子数据
        if (mListGrid == null || mListGrid.size() != 81) {
            return ;
        }
        // Undo needs open input and no undo already running.
        if (!mBooleanGameCanStartClick) {
            return ;
        }
        if (isCheXiaoing) {
            return ;
        }

        // Stays true until the end, including during the replayed click, which is why snapshot
        // pushes check isCheXiaoing.
        isCheXiaoing = true;

        // The last entry is the board on screen, so the one before it is restored. Example: a
        // stack [A, B, C] with C showing restores B and ends as [A, B]; a stack holding only [A]
        // does nothing.
        int size = mListCanCheXiaoString.size();
        int position = size - 2;
        if (position < 0) {
            isCheXiaoing = false;
            return ;
        }

        String tempString = mListCanCheXiaoString.get(position);
        Type type = new TypeToken<List<GridData>>() {}.getType();
        List<GridData> listCheXiaoGridData = mGson.fromJson(tempString, type);
        // A snapshot with a different cell count is not applied.
        if (listCheXiaoGridData.size() != mListGrid.size()) {
            isCheXiaoing = false;
            return ;
        }

        // Per digit: answers owed by non-given cells and cells filled with that digit, as in the
        // resume path.
        List<Integer> listTotal = new ArrayList<>();
        List<Integer> listFilled = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            listTotal.add(0); //初始化
            listFilled.add(0);//初始化
        }

        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        int colorGridUserGrid = getResources().getColor(R.color.color_game_grid_hangliegong_light);
        int colorGridUserText = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
        int colorHightLightBj = Color.parseColor("#00000000");

        switch (skinType) {
            default:
            case 0:
                colorGridUserGrid = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                colorGridUserText = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                break;

            case 1:
                colorGridUserGrid = getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                colorGridUserText = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                break;

            case 2:
                colorGridUserGrid = getResources().getColor(R.color.color_game_grid_hangliegong_night);
                colorGridUserText = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                break;
        }

        //选取当前的选中格子出来
        JingDianShuDuGrid tempCurrentSelGrid = null;
        // The same per-cell restore as in runCallBack2: reset to empty, then apply the saved
        // status, digit or notes.
        for (int i = 0; i < mListGrid.size(); i++) {
            JingDianShuDuGrid grid = mListGrid.get(i);
            List<TextView> listBjTextView = grid.getmListTextBiJi();
            for (TextView textView : listBjTextView) {
                textView.setTextColor(colorGridUserText);
                textView.setBackgroundColor(colorHightLightBj);

                textView.setVisibility(View.INVISIBLE);
            }
            grid.setGridText(""); //清空
            // Resets the look before the saved status is applied.
            grid.setGridStatus(JingDianShuDuGrid.GRID_STATUS_FILLED_CLEAR); //灰色

            GridData gridData = listCheXiaoGridData.get(i);
            boolean isSelected = gridData.isSelected();
            if (isSelected) {
                tempCurrentSelGrid = grid;
            }

            String text = gridData.getText();
            int status = gridData.getStatus();
            grid.setGridStatus(status);
            if (!TextUtils.isEmpty(text)) {
                grid.setGridText(text);
                grid.getmTextGridNum().setVisibility(View.VISIBLE);

                if (status != JingDianShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
                    // Saved text must be a digit from 1 to 9.
                    int position_t = Integer.parseInt(text) - 1;
                    listFilled.set(position_t, listFilled.get(position_t) + 1);
                }
            } else {
                List<Integer> listShowBiJi = gridData.getBiJiShowList();
                if (listShowBiJi != null && listShowBiJi.size() > 0) {
                    for (Integer integer : listShowBiJi) {
                        int position_t = integer - 1;
                        if (position_t >= 0 && position_t < listBjTextView.size()) {
                            TextView textView = listBjTextView.get(position_t);
                            textView.setTextColor(colorGridUserText);
                            textView.setBackgroundColor(colorHightLightBj);
                            textView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            // Every non-given cell adds its answer digit to the total owed.
            if (status != JingDianShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
                int answerNum = grid.getmIntAnswerNum();
                int position_t = answerNum - 1;
                listTotal.set(position_t, listTotal.get(position_t) + 1);
            }

        }

        //重新触发选中格子的点击
        if(tempCurrentSelGrid!=null){
            // Replayed before the counts are rewritten; the counts and key states are refreshed
            // below.
            tempCurrentSelGrid.getMyClickCallBack().oneClick();
        }

        //设置对应的left数字
        for (int i = 0; i < listTotal.size(); i++) {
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
                // Remaining is owed minus filled, floored at 0, as on resume.
                int left = listTotal.get(i) - listFilled.get(i);
                if (left < 0) {
                    left = 0;
                }
                textView.setText(left + "");
            }
        }

        mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingLeftNumNoticeSwitch();

        setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);
        // The note keys follow the restored counts.
        checkShowBiJiBtnStatus();
        //移除掉现在的数据
        mListCanCheXiaoString.remove(mListCanCheXiaoString.size() - 1);
        // The entry just removed was the board being undone, so the restored snapshot is now the
        // top of the stack.
        isCheXiaoing = false;
    }

    /**
     * Erases the selected cell's digit or notes. This only applies to an open or wrong cell that
     * has something to erase; the cell's caChuGrid does the work.
     */
    private void onCaChuClick() {
        if(!mBooleanGameCanStartClick){
            return;
        }
       if(mSelectedGrid==null){
           return;
       }

       int status = mSelectedGrid.getmIntGridStatus();
       // Given, right and OK cells are never erased.
       if(status==JingDianShuDuGrid.GRID_STATUS_FILLED_OK || status==JingDianShuDuGrid.GRID_STATUS_FILLED_RIGHT || status==JingDianShuDuGrid.GRID_STATUS_DEFAULT_FILLED){
           return; //这些状态的格子不能擦除
       }

       String number = mSelectedGrid.getmStringFilledNum();
       boolean isHasNumber = !TextUtils.isEmpty(number);

       // With no digit, any visible note counts as something to erase.
       if(!isHasNumber){
           List<TextView> listBiJi = mSelectedGrid.getmListTextBiJi();
           for(TextView textView : listBiJi){
               if(textView.getVisibility()==View.VISIBLE){
                   isHasNumber = true;
                   break;
               }
           }

       }

       if(!isHasNumber){
           return; //没有数字也没有笔记
       }

        // Re-entry guard set only around the synchronous erase.
        if (isCaChuing) {
            return ;
        }

        isCaChuing = true;
        mSelectedGrid.caChuGrid();
        isCaChuing = false;
    }

    /**
     * Public so outside code can read and clear the hint flag.
     */
    public boolean isTishiing() {
        return isTishiing;
    }

    public void setTishiing(boolean tishiing) {
        isTishiing = tishiing;
    }

    //提示
    private void onTiShiClick() {
        // Gives a hint for the selected open cell: free when allowed, through an ad otherwise, or
        // a message when hints are used up. It needs open input, loaded hint rules and a
        // selection.
        if (!mBooleanGameCanStartClick || mTiShiRuleBean == null) return;
        if (mSelectedGrid == null) return;

        int tishifillStatus = mSelectedGrid.getmIntGridStatus();
        // Hints apply only to open or wrong cells.
        if (tishifillStatus == JingDianShuDuGrid.GRID_STATUS_FILLED_OK
                || tishifillStatus == JingDianShuDuGrid.GRID_STATUS_FILLED_RIGHT
                || tishifillStatus == JingDianShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
            ToastUtils.showShortToast(this, "请选择一个空格");
            return;
        }

        // Stays set until the hint finishes or is given up; actionTishi and the failure and cancel
        // paths clear it.
        if (isTishiing) return;
        isTishiing = true;

        // Status 0 is free, 1 needs an ad and 2 is used up, from getTiShiStatusBean.
        int tiShiStatus = getTiShiStatusBean().getTiShiStatus();
        switch (tiShiStatus) {
            case 0:
                //免费提示
                AnimationUtil.cutDownAnimation(this, mRelativeRoot, mImageTishi);
                // Free hints count toward the free limits.
                actionTishi(0);
                break;
            // A VIP still gets a free hint on this path.
            case 1:
                //广告提示
                if (SharedPreferencesUtil.getInstance(this).getIsVip()) {
                    //会员，免费提示
                    AnimationUtil.cutDownAnimation(this, mRelativeRoot, mImageTishi);
                    actionTishi(0);
                    return;
                }

                // Ad type from the hint rules: "jl", "qp" and "cp" pick the kind, and any other
                // value falls back to the interstitial.
                String adtype = mTiShiRuleBean.getAdtype();

                // The clock stops while the popup and ad are up. Each outcome restarts it except
                // the VIP purchase choice.
                cancleAddGameTime();

                String scene = "ts_" + mStringMode;
                AdPlayUtil.AdPlayStatus adPlayStatus = new AdPlayUtil.AdPlayStatus() {
                    @Override
                    public void playShow(AdShowBean adShowBean) {
                    }

                    @Override
                    public void playSuccess(AdSuccessBean adSuccessBena) {
                        // An ad hint counts only toward the ad counters.
                        startAddGameTime();
                        //给道具，
                        actionTishi(1);

                        if (adSuccessBena != null) {
                            String codeid = adSuccessBena.getCodeid();
                            String type = adSuccessBena.getType();
                            int clickCnt = adSuccessBena.getClickCnt();
                            GameActionUpLoadUtil.submitAdAction(JingDianShuDuLevelActivity.this, scene, type, codeid, clickCnt);
                        }
                    }

                    @Override
                    public void playFailed(AdErrorBean adErrorBean) {
                        // Failure releases the hint flag so the player can try again.
                        startAddGameTime();
                        isTishiing = false;
                        if (adErrorBean != null) {
                            if (adErrorBean.getErrorCode() == -1) {
                                ToastUtils.showShortToast(JingDianShuDuLevelActivity.this, "");
                            } else {
                                ToastUtils.showShortToast(JingDianShuDuLevelActivity.this, "广告加载失败,无法获得提示道具");
                            }
                        }
                    }
                };

                // Popup type 1 is the hint prompt: button 0 plays the ad, 1 buys VIP, and anything
                // else cancels.
                FloatShowUtil.showNotiliQbbj_tishi(this, 1, mFrameFloat, new IOnBtnClick() {
                    @Override
                    public void onClick(Object... objects) {
                        int button = (int) objects[0];
                        if (button == 0) {
                            //播放广告
                            if ("jl".equals(adtype)) {
                                //激励视频
                                AdPlayUtil.getInstance(JingDianShuDuLevelActivity.this).playJlAd(JingDianShuDuLevelActivity.this, adPlayStatus);
                            } else if ("qp".equals(adtype)) {
                                AdPlayUtil.getInstance(JingDianShuDuLevelActivity.this).playQpAd(JingDianShuDuLevelActivity.this, adPlayStatus);
                            } else if ("cp".equals(adtype)) {
                                //插屏广告
                                AdPlayUtil.getInstance(JingDianShuDuLevelActivity.this).playCpAd(JingDianShuDuLevelActivity.this, adPlayStatus);
                            } else {
                                //默认插屏广告
                                AdPlayUtil.getInstance(JingDianShuDuLevelActivity.this).playCpAd(JingDianShuDuLevelActivity.this, adPlayStatus);
                            }

                        } else {
                            isTishiing = false;
                            if (1 == button) {
                                //充值Vip
                                mViewClickAfterCzVip = mLinearTiShi;
                                // With mLinearTiShi stored just above, onActivityResult clicks the
                                // hint button after a VIP purchase.
                                mRunnableAfterCzVip = null;
                                ClickBean clickBean = new ClickBean();
                                clickBean.setMethod("czVip");
                                ClickUtil.click(JingDianShuDuLevelActivity.this, clickBean);
                            } else {
                                //cancle
                                startAddGameTime();
                            }
                        }
                    }
                });

                break;
            case 2:
                //提示次数已经用完
                ToastUtils.showShortToast(this, "本关提示次数已使用完！");
                // Hints are used up, so the flag is released at once.
                isTishiing = false;
                break;
        }
    }

    //执行提示
    private void actionTishi(int fashion) {
        // Applies the hint: counts it, fills in the answer through fillNum, updates the stored
        // counters and repaints the button. fashion 0 is a free hint; any other value is an ad
        // hint.
        if (mTiShiRuleBean == null) return;
        mIntUseTipsCnt++;
        // Saved at once so the level count survives the app closing.
        SharedPreferencesUtil.getInstance(this).setResumeLevelTishiCnt(mStringMode, mBooleanIsDk, mStringLevel, mIntUseTipsCnt);
        //给数值
        if (fashion == 0) {
            //免费道具
            mIntUseTipsFreeCnt++;
        }
        // Goes through fillNum, so its checks apply: nothing happens for a locked cell, for the
        // digit already there, or while input is closed.
        fillNum(mSelectedGrid.getmIntAnswerNum());

        //提示道具，要保存数据
        String tiShiData = SharedPreferencesUtil.getInstance(this).getTiShiData(mTiShiRuleBean.getLocal_storage_key());
        LocalTiShiBean localTiShiBean = null;
        // The counters are read again from storage, so hints from other levels that share the
        // storage key are included.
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


        // The lifetime total for the matching kind grows by one.
        if (fashion == 0) {
            localTiShiBean.setTips_free_total(localTiShiBean.getTips_free_total() + 1);
        } else {
            localTiShiBean.setTips_ad_total(localTiShiBean.getTips_ad_total() + 1);
        }

        long currentTimeMillis = System.currentTimeMillis();
        // Compared with the previous day time before it is overwritten below.
        boolean sameData = CalendarUtil.isSameData(currentTimeMillis, localTiShiBean.getTips_day_time());
        localTiShiBean.setTips_day_time(currentTimeMillis);
        // On the same day the day counter grows by one; on a new day it starts at 1. Example:
        // three free hints yesterday and one free hint now leaves the free day counter at 1.
        if (sameData) {
            if (fashion == 0) {
                localTiShiBean.setTips_free_date(localTiShiBean.getTips_free_date() + 1);
            } else {
                localTiShiBean.setTips_ad_date(localTiShiBean.getTips_ad_date() + 1);
            }
        } else {
            if (fashion == 0) {
                localTiShiBean.setTips_free_date(1);
            } else {
                localTiShiBean.setTips_ad_date(1);
            }
        }
        //最后保存
        SharedPreferencesUtil.getInstance(this).setTiShiData(mTiShiRuleBean.getLocal_storage_key(), mGson.toJson(localTiShiBean));
        //更新UI
        setTiShiStatusUI();
        // Released after the button is repainted.
        isTishiing = false;
    }

    /**
     * Stops the clock as the screen finishes, so no tick runs afterwards.
     */
    @Override
    public void finish() {
        super.finish();
        // null removes all messages, including the queued tick.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Starts or restarts the one-second tick. Removing first keeps at most one tick pending, so
     * repeated calls do not speed up the clock.
     */
    private void startAddGameTime() {
        if (mHandler == null) return;
        mHandler.removeMessages(1);
        mHandler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * Stops the clock by dropping the pending tick; the elapsed time is kept.
     */
    private void cancleAddGameTime() {
        if (mHandler == null) return;
        mHandler.removeMessages(1);
    }

    //暂停,呼出暂停弹窗
    private void onPauseClick() {
        // Pauses the clock and shows the pause dialog with the current time and error counts.
        // Button 0 resumes; button 1 leaves this screen and the level list.
        if (!mBooleanGameCanStartClick) return;

        cancleAddGameTime();

        DialogUtil.getInstance().showPauseLevelDialog(this, mStringLevel, mStringMode, mStringGameType, mTextSpentTime.getText().toString(), mIntCurrentErrorCnts, mIntMaxErrorCnts, new IOnBtnClick() {
            @Override
            public void onClick(Object... objects) {
                int button = (int) objects[0];
                if (button == 0) {
                    //继续
                    startAddGameTime();
                } else if (button == 1) {
                    finish();
                    // Also finishes the level list screen if AppManager still holds it.
                    Activity activity = AppManager.getInstance().getActivity(SelectLevelActivity.class);
                    if (activity != null)
                        activity.finish();
                }
            }
        });
    }

    //填错事件
    public boolean onFillError() {
        // Records a wrong entry: counts it, saves the status at once and shows the fail dialog
        // when the allowance is reached, returning true in that case. Example: with an allowance
        // of 3, the third error returns true.
        AnimationUtil.cutDownAnimation(this, mRelativeRoot, mLinearErrorCntsContainer);

        mIntCurrentErrorCnts++;
        mIntLevelTotalErrorCnts++;
        mTextErrorCnt.setText(mIntCurrentErrorCnts + "");

        //保存关卡信息
        LevelStatusData levelStatusData = new LevelStatusData();
        // Saved here as well as on the tick, so the error is kept even if the app closes within
        // that second.
        levelStatusData.setErrorTimes(mIntCurrentErrorCnts);
        levelStatusData.setMaxErrorTimes(mIntMaxErrorCnts);
        levelStatusData.setSpendTime(mLongGameTime);
        String json = mGson.toJson(levelStatusData);
        SharedPreferencesUtil.getInstance(this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, json);

        if (mIntCurrentErrorCnts >= mIntMaxErrorCnts) {
            //呼出弹窗
            onGameEnd();
            return true;
        }
        return false;
    }

    private void onGameEnd() {
        // Shows the fail dialog and, for normal levels, reports the loss. Buttons: 0 revives, 1
        // restarts, 2 quits and wipes the saves, 3 buys VIP with a follow-up action.
        cancleAddGameTime();
        DialogUtil.getInstance().showFailedLevelDialog(this, mStringLevel, mStringMode, mStringGameType, mTextSpentTime.getText().toString(), mIntMaxErrorCnts, new IOnBtnClick() {
            @Override
            public void onClick(Object... objects) {
                int button = (int) objects[0];
                String adtype = "";
                switch (button) {
                    case 0:
                        Dialog dialog = null;
                        // The dialog can pass itself as objects[1] so it can be closed after the
                        // revive.
                        if (objects.length > 1) {
                            Object obj = objects[1];
                            if (obj != null && obj instanceof Dialog) {
                                dialog = (Dialog) obj;
                            }
                        }

                        // The level bean's ad type picks the kind of revive ad.
                        if (mJingDianShuDuLevelBean != null) {
                            adtype = mJingDianShuDuLevelBean.getAdtype();
                        }

                        Dialog finalDialog = dialog;
                        // Revive: closes the dialog, reopens input, raises the allowance by one,
                        // restarts the clock and saves the new status.
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                if (finalDialog != null && finalDialog.isShowing()) {
                                    finalDialog.dismiss();
                                }
                                DialogUtil.getInstance().release();

                                //复活，更新UI，开始游戏
                                mBooleanGameCanStartClick = true;
                                // The error count is kept, so the next wrong entry ends the game
                                // again. Example: 3 of 3 becomes 3 of 4.
                                mIntMaxErrorCnts++;
                                mTextMaxErrorCnt.setText("/" + mIntMaxErrorCnts);
                                startAddGameTime();
                                //保存当前关卡状态
                                LevelStatusData levelStatusData = new LevelStatusData();
                                levelStatusData.setErrorTimes(mIntCurrentErrorCnts);
                                levelStatusData.setMaxErrorTimes(mIntMaxErrorCnts);
                                levelStatusData.setSpendTime(mLongGameTime);
                                String json = mGson.toJson(levelStatusData);
                                SharedPreferencesUtil.getInstance(JingDianShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, json);
                            }
                        };

                        // VIP players revive without an ad.
                        if (SharedPreferencesUtil.getInstance(JingDianShuDuLevelActivity.this).getIsVip()) {
                            runnable.run();
                        } else {
                            // Scene name for the revive ad report.
                            String scene = "revive_" + mStringMode;
                            //看广告复活，最大错误次数加1，继续计时
                            AdPlayUtil.AdPlayStatus adStatus = new AdPlayUtil.AdPlayStatus() {
                                @Override
                                public void playShow(AdShowBean adShowBean) {
                                }

                                @Override
                                public void playSuccess(AdSuccessBean adSuccessBena) {
                                    runnable.run();
                                    if (adSuccessBena != null) {
                                        String codeid = adSuccessBena.getCodeid();
                                        String type = adSuccessBena.getType();
                                        int clickCnt = adSuccessBena.getClickCnt();
                                        GameActionUpLoadUtil.submitAdAction(JingDianShuDuLevelActivity.this, scene, type, codeid, clickCnt);
                                    }
                                }

                                @Override
                                public void playFailed(AdErrorBean adErrorBean) {
                                    if (adErrorBean != null) {
                                        if (adErrorBean.getErrorCode() == -1) {
                                            ToastUtils.showShortToast(JingDianShuDuLevelActivity.this, "");
                                        } else {
                                            ToastUtils.showShortToast(JingDianShuDuLevelActivity.this, "广告加载失败,无法继续挑战，请选择重新开始！");
                                        }
                                    }
                                }
                            };

                            // The same ad choice as for hints: "jl", "qp" or "cp", otherwise the
                            // interstitial.
                            if ("jl".equals(adtype)) {
                                //激励视频
                                AdPlayUtil.getInstance(JingDianShuDuLevelActivity.this).playJlAd(JingDianShuDuLevelActivity.this, adStatus);
                            } else if ("qp".equals(adtype)) {
                                AdPlayUtil.getInstance(JingDianShuDuLevelActivity.this).playQpAd(JingDianShuDuLevelActivity.this, adStatus);
                            } else if ("cp".equals(adtype)) {
                                //插屏广告
                                AdPlayUtil.getInstance(JingDianShuDuLevelActivity.this).playCpAd(JingDianShuDuLevelActivity.this, adStatus);
                            } else {
                                //默认插屏广告
                                AdPlayUtil.getInstance(JingDianShuDuLevelActivity.this).playCpAd(JingDianShuDuLevelActivity.this, adStatus);
                            }
                        }
                        break;
                    case 1:
                        //重新开始
                        mIntExtraErrorCnt = 0;
                        // Restart drops the reward bonuses and clears the level, then wipes both
                        // saved entries so runCallBack2 starts fresh.
                        mIntExtraTiShiCnt = 0;
                        clearLevel();

                        SharedPreferencesUtil.getInstance(JingDianShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, "");
                        SharedPreferencesUtil.getInstance(JingDianShuDuLevelActivity.this).setResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel, "");
                        // Reuses the loaded bean without a new request; the interstitial check in
                        // setLevelData applies again.
                        setLevelData(mJingDianShuDuLevelBean);

                        // The hint rules are fetched again because clearLevel dropped them.
                        getTiShiData();
                        setQbbjStatusUI();
                        break;
                    case 2:
                        //退出游戏
                        //就是要将本关数据删除
                        SharedPreferencesUtil.getInstance(JingDianShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, "");
                        // Quitting wipes the saved board and status, so this level will not
                        // resume.
                        SharedPreferencesUtil.getInstance(JingDianShuDuLevelActivity.this).setResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel, "");

                        finish();
                        // Also finishes the level list screen if it is still held.
                        Activity activity = AppManager.getInstance().getActivity(SelectLevelActivity.class);
                        if (activity != null)
                            activity.finish();
                        break;
                    case 3:
                        //充值Vip
                        if (objects.length > 1) {
                            // A Runnable in objects[1] is kept, and onActivityResult runs it after
                            // a successful purchase.
                            Object obj = objects[1];
                            if (obj != null && obj instanceof Runnable) {
                                mRunnableAfterCzVip = (Runnable) obj;
                            }
                        }
                        mViewClickAfterCzVip = null;
                        ClickBean clickBean = new ClickBean();
                        clickBean.setMethod("czVip");
                        ClickUtil.click(JingDianShuDuLevelActivity.this, clickBean);
                        break;
                }
            }
        });

        // For normal levels only, tells the server this level was lost; no callback is given, so
        // the response is not handled.
        if (!"mrtz".equals(mStringGameType)) {
            //非mrtz模式时，向服务器上报本关失败
            HashMap<String, String> params = new HashMap<>();
            params.put("action", "updateUserLevelLose");
            params.put("mtype", mStringMode);
            params.put("level", mStringLevel);
            HttpUtil.getInstance().postFormRequest(this, "https://game-server.example//shudu/game/shudu.ashx", params, "", null);
        }
    }

    /**
     * Places a digit in the selected open cell. It is ignored for locked cells, for the digit
     * already there and while input is closed; otherwise input is closed and the cell does the
     * rest.
     */
    private void fillNum(int num) {
        if (mSelectedGrid == null) {
            ToastUtils.showShortToast(this, "请选择一个空格");
            return;
        }
        int gridStatus = mSelectedGrid.getmIntGridStatus();
        if (gridStatus == JingDianShuDuGrid.GRID_STATUS_FILLED_OK || gridStatus == JingDianShuDuGrid.GRID_STATUS_FILLED_RIGHT || gridStatus == JingDianShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
            return;
        }
        String filledNum = mSelectedGrid.getmStringFilledNum();
        // For example, tapping 4 on a cell already holding "4" does nothing.
        if (("" + num).equals(filledNum)) {
            return;
        }
        if (!mBooleanGameCanStartClick) {
            return;
        }
        // Closed before handing off. Nothing in this class reopens it, so the cell or another
        // caller must use the public setter.
        mBooleanGameCanStartClick = false;
        mSelectedGrid.fillNum(num);
    }

    private void fillBiJi(int num) {
        // Notes can be added only in notes mode.
        if (!mBooleanBiJiOpenSwitch) {
            return;
        }
        if (mSelectedGrid == null) {
            ToastUtils.showShortToast(this, "请选择一个空格");
            return;
        }
        int gridStatus = mSelectedGrid.getmIntGridStatus();
        if (gridStatus == JingDianShuDuGrid.GRID_STATUS_FILLED_OK || gridStatus == JingDianShuDuGrid.GRID_STATUS_FILLED_RIGHT || gridStatus == JingDianShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
            return;
        }
        if (!mBooleanGameCanStartClick) {
            return;
        }
        mBooleanGameCanStartClick = false;
        mSelectedGrid.fillBiJi(num);
    }

    /**
     * The level is passed when no cell is wrong, selected-open or clear; any other status, such as
     * given, right or OK, counts as done.
     */
    public boolean checkPassLevel() {
        if (mListGrid == null) {
            return false;
        }
        for (JingDianShuDuGrid grid : mListGrid) {
            if (grid == null) {
                continue;
            }
            int gridStatus = grid.getmIntGridStatus();
            if (gridStatus == JingDianShuDuGrid.GRID_STATUS_FILLED_ERROR || gridStatus == JingDianShuDuGrid.GRID_STATUS_FILLED_SELECTED || gridStatus == JingDianShuDuGrid.GRID_STATUS_FILLED_CLEAR) {
                return false;
            }
        }
        return true;
    }

    /**
     * Greys out every number key and its count and disables the hit areas; resumeFillNum undoes
     * this.
     */
    public void forbiddenFillNum() {
        int colorGameFillnumForbidden = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
        int colorGameFillnumremainForbidden = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);

        // skin type: 0 light, 1 eye care, 2 night
        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        switch (skinType) {
            case 0:
                colorGameFillnumForbidden = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                colorGameFillnumremainForbidden = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                break;
            case 1:
                colorGameFillnumForbidden = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                colorGameFillnumremainForbidden = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                break;
            case 2:
                colorGameFillnumForbidden = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                colorGameFillnumremainForbidden = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                break;
        }

        mTextFillBtnOne.setTextColor(colorGameFillnumForbidden);
        mTextFillBtnTwo.setTextColor(colorGameFillnumForbidden);
        mTextFillBtnThree.setTextColor(colorGameFillnumForbidden);
        mTextFillBtnFour.setTextColor(colorGameFillnumForbidden);
        mTextFillBtnFive.setTextColor(colorGameFillnumForbidden);
        mTextFillBtnSix.setTextColor(colorGameFillnumForbidden);
        mTextFillBtnSeven.setTextColor(colorGameFillnumForbidden);
        mTextFillBtnEight.setTextColor(colorGameFillnumForbidden);
        mTextFillBtnNine.setTextColor(colorGameFillnumForbidden);

        mTextFillBtnOneRemain.setTextColor(colorGameFillnumremainForbidden);
        mTextFillBtnTwoRemain.setTextColor(colorGameFillnumremainForbidden);
        mTextFillBtnThreeRemain.setTextColor(colorGameFillnumremainForbidden);
        mTextFillBtnFourRemain.setTextColor(colorGameFillnumremainForbidden);
        mTextFillBtnFiveRemain.setTextColor(colorGameFillnumremainForbidden);
        mTextFillBtnSixRemain.setTextColor(colorGameFillnumremainForbidden);
        mTextFillBtnSevenRemain.setTextColor(colorGameFillnumremainForbidden);
        mTextFillBtnEightRemain.setTextColor(colorGameFillnumremainForbidden);
        mTextFillBtnNineRemain.setTextColor(colorGameFillnumremainForbidden);

        // The Left and Right areas follow digits 1 and 9.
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
     * Enables the number keys again from the remaining counts. A digit can be used when its count
     * is above zero or when the counts are hidden.
     */
    public void resumeFillNum() {
        int colorGameFillnumResume = getResources().getColor(R.color.color_game_fillnum_resume_light);
        int colorGameFillnumremainResume = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
        int colorGameFillnumForbidden = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
        int colorGameFillnumremainForbidden = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);

        // skin type: 0 light, 1 eye care, 2 night
        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        switch (skinType) {
            case 0:
                colorGameFillnumResume = getResources().getColor(R.color.color_game_fillnum_resume_light);
                colorGameFillnumremainResume = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
                colorGameFillnumForbidden = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                colorGameFillnumremainForbidden = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                break;
            case 1:
                colorGameFillnumResume = getResources().getColor(R.color.color_game_fillnum_resume_eye);
                colorGameFillnumremainResume = getResources().getColor(R.color.color_game_fillnumremain_resume_eye);
                colorGameFillnumForbidden = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                colorGameFillnumremainForbidden = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                break;
            case 2:
                colorGameFillnumResume = getResources().getColor(R.color.color_game_fillnum_resume_night);
                colorGameFillnumremainResume = getResources().getColor(R.color.color_game_fillnumremain_resume_night);
                colorGameFillnumForbidden = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                colorGameFillnumremainForbidden = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                break;
        }

        // Empty count text counts as zero here; non-numeric text would make parseInt throw.
        if ((!TextUtils.isEmpty(mTextFillBtnOneRemain.getText().toString()) && Integer.parseInt(mTextFillBtnOneRemain.getText().toString()) > 0) ||
                !mBooleanLeftNumNoticeSwitch) {
            mTextFillBtnOne.setTextColor(colorGameFillnumResume);
            mTextFillBtnOneRemain.setTextColor(colorGameFillnumremainResume);
            mViewClickFillNumLeft.setClickable(true);
            mViewClickFillNumOne.setClickable(true);
        } else {
            mTextFillBtnOne.setTextColor(colorGameFillnumForbidden);
            mTextFillBtnOneRemain.setTextColor(colorGameFillnumremainForbidden);
            mViewClickFillNumLeft.setClickable(false);
            mViewClickFillNumOne.setClickable(false);
        }

        if ((!TextUtils.isEmpty(mTextFillBtnTwoRemain.getText().toString()) && Integer.parseInt(mTextFillBtnTwoRemain.getText().toString()) > 0) ||
                !mBooleanLeftNumNoticeSwitch) {
            mTextFillBtnTwo.setTextColor(colorGameFillnumResume);
            mTextFillBtnTwoRemain.setTextColor(colorGameFillnumremainResume);
            mViewClickFillNumTwo.setClickable(true);
        } else {
            mTextFillBtnTwo.setTextColor(colorGameFillnumForbidden);
            mTextFillBtnTwoRemain.setTextColor(colorGameFillnumremainForbidden);
            mViewClickFillNumTwo.setClickable(false);
        }

        if ((!TextUtils.isEmpty(mTextFillBtnThreeRemain.getText().toString()) && Integer.parseInt(mTextFillBtnThreeRemain.getText().toString()) > 0) ||
                !mBooleanLeftNumNoticeSwitch) {
            mTextFillBtnThree.setTextColor(colorGameFillnumResume);
            mTextFillBtnThreeRemain.setTextColor(colorGameFillnumremainResume);
            mViewClickFillNumThree.setClickable(true);
        } else {
            mTextFillBtnThree.setTextColor(colorGameFillnumForbidden);
            mTextFillBtnThreeRemain.setTextColor(colorGameFillnumremainForbidden);
            mViewClickFillNumThree.setClickable(false);
        }

        if ((!TextUtils.isEmpty(mTextFillBtnFourRemain.getText().toString()) && Integer.parseInt(mTextFillBtnFourRemain.getText().toString()) > 0) ||
                !mBooleanLeftNumNoticeSwitch) {
            mTextFillBtnFour.setTextColor(colorGameFillnumResume);
            mTextFillBtnFourRemain.setTextColor(colorGameFillnumremainResume);
            mViewClickFillNumFour.setClickable(true);
        } else {
            mTextFillBtnFour.setTextColor(colorGameFillnumForbidden);
            mTextFillBtnFourRemain.setTextColor(colorGameFillnumremainForbidden);
            mViewClickFillNumFour.setClickable(false);
        }

        if ((!TextUtils.isEmpty(mTextFillBtnFiveRemain.getText().toString()) && Integer.parseInt(mTextFillBtnFiveRemain.getText().toString()) > 0) ||
                !mBooleanLeftNumNoticeSwitch) {
            mTextFillBtnFive.setTextColor(colorGameFillnumResume);
            mTextFillBtnFiveRemain.setTextColor(colorGameFillnumremainResume);
            mViewClickFillNumFive.setClickable(true);
        } else {
            mTextFillBtnFive.setTextColor(colorGameFillnumForbidden);
            mTextFillBtnFiveRemain.setTextColor(colorGameFillnumremainForbidden);
            mViewClickFillNumFive.setClickable(false);
        }

        if ((!TextUtils.isEmpty(mTextFillBtnSixRemain.getText().toString()) && Integer.parseInt(mTextFillBtnSixRemain.getText().toString()) > 0) ||
                !mBooleanLeftNumNoticeSwitch) {
            mTextFillBtnSix.setTextColor(colorGameFillnumResume);
            mTextFillBtnSixRemain.setTextColor(colorGameFillnumremainResume);
            mViewClickFillNumSix.setClickable(true);
        } else {
            mTextFillBtnSix.setTextColor(colorGameFillnumForbidden);
            mTextFillBtnSixRemain.setTextColor(colorGameFillnumremainForbidden);
            mViewClickFillNumSix.setClickable(false);
        }

        if ((!TextUtils.isEmpty(mTextFillBtnSevenRemain.getText().toString()) && Integer.parseInt(mTextFillBtnSevenRemain.getText().toString()) > 0) ||
                !mBooleanLeftNumNoticeSwitch) {
            mTextFillBtnSeven.setTextColor(colorGameFillnumResume);
            mTextFillBtnSevenRemain.setTextColor(colorGameFillnumremainResume);
            mViewClickFillNumSeven.setClickable(true);
        } else {
            mTextFillBtnSeven.setTextColor(colorGameFillnumForbidden);
            mTextFillBtnSevenRemain.setTextColor(colorGameFillnumremainForbidden);
            mViewClickFillNumSeven.setClickable(false);
        }

        if ((!TextUtils.isEmpty(mTextFillBtnEightRemain.getText().toString()) && Integer.parseInt(mTextFillBtnEightRemain.getText().toString()) > 0) ||
                !mBooleanLeftNumNoticeSwitch) {
            mTextFillBtnEight.setTextColor(colorGameFillnumResume);
            mTextFillBtnEightRemain.setTextColor(colorGameFillnumremainResume);
            mViewClickFillNumEight.setClickable(true);
        } else {
            mTextFillBtnEight.setTextColor(colorGameFillnumForbidden);
            mTextFillBtnEightRemain.setTextColor(colorGameFillnumremainForbidden);
            mViewClickFillNumEight.setClickable(false);
        }

        if ((!TextUtils.isEmpty(mTextFillBtnNineRemain.getText().toString()) && Integer.parseInt(mTextFillBtnNineRemain.getText().toString()) > 0) ||
                !mBooleanLeftNumNoticeSwitch) {
            mTextFillBtnNine.setTextColor(colorGameFillnumResume);
            mTextFillBtnNineRemain.setTextColor(colorGameFillnumremainResume);
            mViewClickFillNumNine.setClickable(true);
            mViewClickFillNumRight.setClickable(true);
        } else {
            mTextFillBtnNine.setTextColor(colorGameFillnumForbidden);
            mTextFillBtnNineRemain.setTextColor(colorGameFillnumremainForbidden);
            mViewClickFillNumNine.setClickable(false);
            mViewClickFillNumRight.setClickable(false);
        }
    }

    public void passLevel() {
        // Level won: stops the clock, wipes the saved board and status and shows the pass dialog.
        // Buttons: 0 goes to the next level, 1 leaves, 2 gives an ad reward and then the next
        // level, 4 plays a rewarded ad with a follow-up action, and 3 and 5 buy VIP.
        cancleAddGameTime();
        SharedPreferencesUtil.getInstance(this).setResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel, "");
        SharedPreferencesUtil.getInstance(JingDianShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, "");
        DialogUtil.getInstance().showPassLevelDialog(JingDianShuDuLevelActivity.this, mStringLevel, mIntMaxLevel,
                mStringMode, mStringGameType, mIntCurrentErrorCnts, mIntMaxErrorCnts, mIntLevelTotalErrorCnts, mTextSpentTime.getText().toString(), mStringMode, mLongGameTime, new IOnBtnClick() {
                    @Override
                    public void onClick(Object... objects) {
                        // objects[0] is the button; the other entries depend on it.
                        int clickWhat = (int) objects[0];
                        String adLocId = "";
                        switch (clickWhat) {
                            case 0:
                                mIntExtraErrorCnt = 0;
                                mIntExtraTiShiCnt = 0;
                                // objects[1] carries the maximum level as a string.
                                final String maxLevel = (String) objects[1];
                                // Stops when the current level is above the maximum. Level "7"
                                // with maximum "9" moves to "8" and reloads; level "10" with
                                // maximum "9" does nothing.
                                if (Integer.parseInt(mStringLevel) > Integer.parseInt(maxLevel)) {
                                    return;
                                }
                                mStringLevel = "" + (Integer.parseInt(mStringLevel) + 1);
                                // initData reloads everything for the new level string.
                                initData();
                                break;
                            case 1:
                                finish();
                                Activity selectLevelActivity = AppManager.getInstance().getActivity(SelectLevelActivity.class);
                                if (selectLevelActivity != null) {
                                    selectLevelActivity.finish();
                                }
                                break;
                            case 2:
                                if (mJingDianShuDuLevelBean != null) {
                                    adLocId = mJingDianShuDuLevelBean.getAdtype();
                                }
                                // The same next-level step, run only after the reward ad succeeds.
                                final Runnable runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        String maxLevel1 = (String) objects[1];
                                        if (Integer.parseInt(mStringLevel) > Integer.parseInt(maxLevel1)) {
                                            return;
                                        }
                                        mStringLevel = "" + (Integer.parseInt(mStringLevel) + 1);
                                        initData();
                                    }
                                };
                                // objects[2] is the reward type and objects[3] the dialog; both
                                // are cast directly.
                                final int awardType = (int) objects[2];
                                final Dialog dialog = (Dialog) objects[3];
                                final String sceneId = "getmore_" + mStringMode;
                                AdPlayUtil.AdPlayStatus playStatus = new AdPlayUtil.AdPlayStatus() {
                                    @Override
                                    public void playSuccess(AdSuccessBean successBean) {
                                        if (dialog != null && dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                        DialogUtil.getInstance().release();
                                        // Reward type 1 gives two extra errors; any other type
                                        // gives two extra hints. The next level's setLevelData and
                                        // getTiShiStatusBean apply them.
                                        if (awardType == 1) {
                                            mIntExtraErrorCnt = 2;
                                            mIntExtraTiShiCnt = 0;
                                        } else {
                                            mIntExtraErrorCnt = 0;
                                            mIntExtraTiShiCnt = 2;
                                        }
                                        runnable.run();
                                        if (successBean != null) {
                                            String codeid = successBean.getCodeid();
                                            String type = successBean.getType();
                                            int clickCnt = successBean.getClickCnt();
                                            GameActionUpLoadUtil.submitAdAction(JingDianShuDuLevelActivity.this, sceneId, type, codeid, clickCnt);
                                        }
                                    }

                                    @Override
                                    public void playShow(AdShowBean showBean) {
                                    }

                                    @Override
                                    public void playFailed(AdErrorBean errorBean) {
                                        if (errorBean != null) {
                                            if (errorBean.getErrorCode() == -1) {
                                                ToastUtils.showShortToast(JingDianShuDuLevelActivity.this, "");
                                            } else {
                                                ToastUtils.showShortToast(JingDianShuDuLevelActivity.this, "广告加载失败,无法获取！");
                                            }
                                        }
                                    }
                                };
                                if ("jl".equals(adLocId)) {
                                    AdPlayUtil.getInstance(JingDianShuDuLevelActivity.this).playJlAd(JingDianShuDuLevelActivity.this, playStatus);
                                } else if ("qp".equals(adLocId)) {
                                    AdPlayUtil.getInstance(JingDianShuDuLevelActivity.this).playQpAd(JingDianShuDuLevelActivity.this, playStatus);
                                } else if ("cp".equals(adLocId)) {
                                    AdPlayUtil.getInstance(JingDianShuDuLevelActivity.this).playCpAd(JingDianShuDuLevelActivity.this, playStatus);
                                } else {
                                    AdPlayUtil.getInstance(JingDianShuDuLevelActivity.this).playCpAd(JingDianShuDuLevelActivity.this, playStatus);
                                }
                                break;
                            case 4:
                                // Rewarded ad whose success runs the Runnable passed in
                                // objects[1].
                                AdPlayUtil.getInstance(JingDianShuDuLevelActivity.this).playJlAd(JingDianShuDuLevelActivity.this, new AdPlayUtil.AdPlayStatus() {
                                    @Override
                                    public void playSuccess(AdSuccessBean successBean) {
                                        if (objects.length > 1) {
                                            Object object = objects[1];
                                            if (object != null) {
                                                if (object instanceof Runnable) {
                                                    Runnable runnable1 = (Runnable) object;
                                                    runnable1.run();
                                                }
                                            }
                                        }
                                        if (successBean != null) {
                                            String codeid = successBean.getCodeid();
                                            String type = successBean.getType();
                                            int clickCnt = successBean.getClickCnt();
                                            GameActionUpLoadUtil.submitAdAction(JingDianShuDuLevelActivity.this, "getmoretl_" + mStringMode, type, codeid, clickCnt);
                                        }
                                    }

                                    @Override
                                    public void playShow(AdShowBean showBean) {
                                    }

                                    @Override
                                    public void playFailed(AdErrorBean errorBean) {
                                        if (errorBean != null) {
                                            if (errorBean.getErrorCode() == -1) {
                                                ToastUtils.showShortToast(JingDianShuDuLevelActivity.this, "");
                                            } else {
                                                ToastUtils.showShortToast(JingDianShuDuLevelActivity.this, "广告加载失败,无法获取！");
                                            }
                                        }
                                    }
                                });
                                break;
                            // Both keep the Runnable from objects[1] to run after the purchase.
                            case 3:
                            case 5:
                                if (objects.length > 1) {
                                    Object object = objects[1];
                                    if (object != null) {
                                        if (object instanceof Runnable) {
                                            mRunnableAfterCzVip = (Runnable) object;
                                        }
                                    }
                                }
                                mViewClickAfterCzVip = null;
                                ClickBean bean = new ClickBean();
                                bean.setMethod("czVip");
                                ClickUtil.click(JingDianShuDuLevelActivity.this, bean);
                                break;
                        }
                    }
                });
    }

    /**
     * 更新填充右边按钮状态
     */
    public void checkShowFillNumBtnStatus(int fillNum, boolean isDecrease) {
        // Changes one digit's remaining count after a placement (isDecrease true) or a removal
        // (false), and updates that key's color and clickability. Digits outside 1 to 9 do
        // nothing.
        TextView textFillBtn = null, textFillReamin = null; // 填充数字按钮及剩余可填写数字个数提示
        View mViewClickFillNumCommon = null, mViewClickFillNumPart = null;
        if (fillNum > 0 && fillNum <= 9)
            switch (fillNum) {
                case 1:
                    textFillBtn = mTextFillBtnOne;
                    textFillReamin = mTextFillBtnOneRemain;
                    mViewClickFillNumCommon = mViewClickFillNumLeft;
                    mViewClickFillNumPart = mViewClickFillNumOne;
                    break;
                case 2:
                    textFillBtn = mTextFillBtnTwo;
                    textFillReamin = mTextFillBtnTwoRemain;
                    mViewClickFillNumPart = mViewClickFillNumTwo;
                    break;
                case 3:
                    textFillBtn = mTextFillBtnThree;
                    textFillReamin = mTextFillBtnThreeRemain;
                    mViewClickFillNumPart = mViewClickFillNumThree;
                    break;
                case 4:
                    textFillBtn = mTextFillBtnFour;
                    textFillReamin = mTextFillBtnFourRemain;
                    mViewClickFillNumPart = mViewClickFillNumFour;
                    break;
                case 5:
                    textFillBtn = mTextFillBtnFive;
                    textFillReamin = mTextFillBtnFiveRemain;
                    mViewClickFillNumPart = mViewClickFillNumFive;
                    break;
                case 6:
                    textFillBtn = mTextFillBtnSix;
                    textFillReamin = mTextFillBtnSixRemain;
                    mViewClickFillNumPart = mViewClickFillNumSix;
                    break;
                case 7:
                    textFillBtn = mTextFillBtnSeven;
                    textFillReamin = mTextFillBtnSevenRemain;
                    mViewClickFillNumPart = mViewClickFillNumSeven;
                    break;
                case 8:
                    textFillBtn = mTextFillBtnEight;
                    textFillReamin = mTextFillBtnEightRemain;
                    mViewClickFillNumPart = mViewClickFillNumEight;
                    break;
                case 9:
                    textFillBtn = mTextFillBtnNine;
                    textFillReamin = mTextFillBtnNineRemain;
                    mViewClickFillNumPart = mViewClickFillNumNine;
                    break;
            }
        if (textFillBtn != null && textFillReamin != null) {
            int colorResume = getResources().getColor(R.color.color_game_fillnum_resume_light);
            int colorResumeRemain = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
            int colorForbidden = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
            int colorForbiddenRemain = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
            switch (SharedPreferencesUtil.getInstance(this).getSkinType()) {
                case 0:// 默认皮肤 字体颜色 白天
                    colorResume = getResources().getColor(R.color.color_game_fillnum_resume_light);
                    colorResumeRemain = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
                    colorForbidden = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                    colorForbiddenRemain = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                    break;
                case 1:// 护眼皮肤 字体颜色
                    colorResume = getResources().getColor(R.color.color_game_fillnum_resume_eye);
                    colorResumeRemain = getResources().getColor(R.color.color_game_fillnumremain_resume_eye);
                    colorForbidden = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                    colorForbiddenRemain = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                    break;
                case 2:// 黑夜模式皮肤 字体颜色
                    colorResume = getResources().getColor(R.color.color_game_fillnum_resume_night);
                    colorResumeRemain = getResources().getColor(R.color.color_game_fillnumremain_resume_night);
                    colorForbidden = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                    colorForbiddenRemain = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                    break;
            }
            // The label must hold a number, because parseInt throws on empty text.
            int remainNum = Integer.parseInt(textFillReamin.getText().toString());
            if (isDecrease) {
                // 将限制数字减1.
                if (remainNum <= 1) {
                    // A count of 1 or less becomes 0 and disables the key; for example, "1"
                    // becomes "0".
                    textFillBtn.setTextColor(colorForbidden);
                    textFillReamin.setTextColor(colorForbiddenRemain);
                    textFillReamin.setText("0");
                    if (mViewClickFillNumCommon != null)
                        mViewClickFillNumCommon.setClickable(false);
                    if (mViewClickFillNumPart != null)
                        mViewClickFillNumPart.setClickable(false);
                } else {
                    // For example, "3" becomes "2" and the key stays enabled.
                    textFillBtn.setTextColor(colorResume);
                    textFillReamin.setTextColor(colorResumeRemain);
                    textFillReamin.setText(remainNum - 1 + "");
                    if (mViewClickFillNumCommon != null)
                        mViewClickFillNumCommon.setClickable(true);
                    if (mViewClickFillNumPart != null)
                        mViewClickFillNumPart.setClickable(true);
                }
            } else {
                // 将限制数字加1.
                textFillBtn.setTextColor(colorResume);
                // Adding one back always enables the key again; for example, "0" becomes "1".
                textFillReamin.setTextColor(colorResumeRemain);
                textFillReamin.setText(remainNum + 1 + "");
                if (mViewClickFillNumCommon != null)
                    mViewClickFillNumCommon.setClickable(true);
                if (mViewClickFillNumPart != null)
                    mViewClickFillNumPart.setClickable(true);
            }
            // 剩余数字未显示
            if (!mBooleanLeftNumNoticeSwitch) {
                // With counts hidden, the label is hidden and the key stays usable whatever the
                // count.
                textFillBtn.setTextColor(colorResume);
                textFillReamin.setVisibility(View.INVISIBLE);
                if (mViewClickFillNumCommon != null)
                    mViewClickFillNumCommon.setClickable(true);
                if (mViewClickFillNumPart != null)
                    mViewClickFillNumPart.setClickable(true);
            }
        }
    }

    /**
     * 更新填写笔记按钮点击事件
     */
    public void checkShowBiJiBtnStatus() {
        // Updates the notes keypad for the selected cell. It does nothing outside notes mode or
        // without a selection.
        if (!mBooleanBiJiOpenSwitch || mSelectedGrid == null) {//不开启就算了
            return;
        }
        int colorForbidden = getResources().getColor(R.color.color_game_fillbiji_forbidden_light);// 禁用
        int colorResume = getResources().getColor(R.color.color_game_fillbiji_resume_light);// 恢复
        switch (SharedPreferencesUtil.getInstance(this).getSkinType()) {
            case 0:// 默认皮肤 字体颜色 白天
                colorForbidden = getResources().getColor(R.color.color_game_fillbiji_forbidden_light);
                colorResume = getResources().getColor(R.color.color_game_fillbiji_resume_light);
                break;
            case 1:// 护眼皮肤 字体颜色
                colorForbidden = getResources().getColor(R.color.color_game_fillbiji_forbidden_eye);
                colorResume = getResources().getColor(R.color.color_game_fillbiji_resume_eye);
                break;
            case 2:// 黑夜模式皮肤 字体颜色
                colorForbidden = getResources().getColor(R.color.color_game_fillbiji_forbidden_night);
                colorResume = getResources().getColor(R.color.color_game_fillbiji_resume_night);
                break;
        }
        int tempStatus = mSelectedGrid.getmIntGridStatus();
        // 这些格子状态下不能填写笔记
        if (tempStatus == JingDianShuDuGrid.GRID_STATUS_DEFAULT_FILLED ||
                tempStatus == JingDianShuDuGrid.GRID_STATUS_FILLED_RIGHT ||
                tempStatus == JingDianShuDuGrid.GRID_STATUS_FILLED_OK) {
            // Locked cells take no notes, so every note key is greyed out and disabled.
            mTextBiJiBtnOne.setTextColor(colorForbidden);
            mTextBiJiBtnTwo.setTextColor(colorForbidden);
            mTextBiJiBtnThree.setTextColor(colorForbidden);
            mTextBiJiBtnFour.setTextColor(colorForbidden);
            mTextBiJiBtnFive.setTextColor(colorForbidden);
            mTextBiJiBtnSix.setTextColor(colorForbidden);
            mTextBiJiBtnSeven.setTextColor(colorForbidden);
            mTextBiJiBtnEight.setTextColor(colorForbidden);
            mTextBiJiBtnNine.setTextColor(colorForbidden);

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
            // Digit 1 can be used only when its remaining count is above zero.
            if (!(!TextUtils.isEmpty(mTextFillBtnOneRemain.getText().toString()) && Integer.parseInt(mTextFillBtnOneRemain.getText().toString()) > 0)) {
                mTextBiJiBtnOne.setTextColor(colorForbidden);
                mViewClickFillNumBiJiLeft.setClickable(false);
                mViewClickFillNumBiJiOne.setClickable(false);
            } else {
                mTextBiJiBtnOne.setTextColor(colorResume);
                mViewClickFillNumBiJiLeft.setClickable(true);
                mViewClickFillNumBiJiOne.setClickable(true);
            }
            // Digit 2 follows the same rule as digit 1.
            if (!(!TextUtils.isEmpty(mTextFillBtnTwoRemain.getText().toString()) && Integer.parseInt(mTextFillBtnTwoRemain.getText().toString()) > 0)) {
                mTextBiJiBtnTwo.setTextColor(colorForbidden);
                mViewClickFillNumBiJiTwo.setClickable(false);
            } else {
                mTextBiJiBtnTwo.setTextColor(colorResume);
                mViewClickFillNumBiJiTwo.setClickable(true);
            }

            // Digits 3 to 9 are disabled only when the count is zero and counts are shown, so they
            // stay usable while counts are hidden.
            if (!((!TextUtils.isEmpty(mTextFillBtnThreeRemain.getText().toString()) &&
                    Integer.parseInt(mTextFillBtnThreeRemain.getText().toString()) > 0))
                    && mBooleanLeftNumNoticeSwitch) {
                mTextBiJiBtnThree.setTextColor(colorForbidden);
                mViewClickFillNumBiJiThree.setClickable(false);
            } else {
                mTextBiJiBtnThree.setTextColor(colorResume);
                mViewClickFillNumBiJiThree.setClickable(true);
            }
            if (!((  !TextUtils.isEmpty(mTextFillBtnFourRemain.getText().toString()) &&
                    Integer.parseInt(mTextFillBtnFourRemain.getText().toString()) > 0))
                    && mBooleanLeftNumNoticeSwitch) {
                mTextBiJiBtnFour.setTextColor(colorForbidden);
                mViewClickFillNumBiJiFour.setClickable(false);

            } else {
                mTextBiJiBtnFour.setTextColor(colorResume);
                mViewClickFillNumBiJiFour.setClickable(true);
            }
            if (!((!TextUtils.isEmpty(mTextFillBtnFiveRemain.getText().toString()) &&
                    Integer.parseInt(mTextFillBtnFiveRemain.getText().toString()) > 0))
                    && mBooleanLeftNumNoticeSwitch) {
                mTextBiJiBtnFive.setTextColor(colorForbidden);
                mViewClickFillNumBiJiFive.setClickable(false);

            } else {
                mTextBiJiBtnFive.setTextColor(colorResume);
                mViewClickFillNumBiJiFive.setClickable(true);
            }
            if (!((!TextUtils.isEmpty(mTextFillBtnSixRemain.getText().toString()) &&
                    Integer.parseInt(mTextFillBtnSixRemain.getText().toString()) > 0))
                    && mBooleanLeftNumNoticeSwitch) {
                mTextBiJiBtnSix.setTextColor(colorForbidden);
                mViewClickFillNumBiJiSix.setClickable(false);

            } else {
                mTextBiJiBtnSix.setTextColor(colorResume);
                mViewClickFillNumBiJiSix.setClickable(true);
            }
            if (!((!TextUtils.isEmpty(mTextFillBtnSevenRemain.getText().toString()) &&
                    Integer.parseInt(mTextFillBtnSevenRemain.getText().toString()) > 0))
                    && mBooleanLeftNumNoticeSwitch) {
                mTextBiJiBtnSeven.setTextColor(colorForbidden);
                mViewClickFillNumBiJiSeven.setClickable(false);

            } else {
                mTextBiJiBtnSeven.setTextColor(colorResume);
                mViewClickFillNumBiJiSeven.setClickable(true);
            }
            if (!((!TextUtils.isEmpty(mTextFillBtnEightRemain.getText().toString()) &&
                    Integer.parseInt(mTextFillBtnEightRemain.getText().toString()) > 0))
                    && mBooleanLeftNumNoticeSwitch) {
                mTextBiJiBtnEight.setTextColor(colorForbidden);
                mViewClickFillNumBiJiEight.setClickable(false);
            } else {
                mTextBiJiBtnEight.setTextColor(colorResume);
                mViewClickFillNumBiJiEight.setClickable(true);
            }
            if (!((!TextUtils.isEmpty(mTextFillBtnNineRemain.getText().toString()) &&
                    Integer.parseInt(mTextFillBtnNineRemain.getText().toString()) > 0))
                    && mBooleanLeftNumNoticeSwitch) {
                mTextBiJiBtnNine.setTextColor(colorForbidden);
                mViewClickFillNumBiJiNine.setClickable(false);
                mViewClickFillNumBiJiRight.setClickable(false);
            } else {
                mTextBiJiBtnNine.setTextColor(colorResume);
                mViewClickFillNumBiJiNine.setClickable(true);
                mViewClickFillNumBiJiRight.setClickable(true);
            }
            // Notes already visible on the cell enable their keys again, so a note can still be
            // switched off when its digit has no count left.
            List<TextView> tempNoteTextList = mSelectedGrid.getmListTextBiJi();
            String tempText = "";
            for (TextView note : tempNoteTextList) {
                tempText = note.getText().toString();
                if (note.getVisibility() == View.VISIBLE) {
                    // Note labels hold the digits 1 to 9; any other value matches no case.
                    switch (Integer.parseInt(tempText)) {
                        case 1:
                            mTextBiJiBtnOne.setTextColor(colorResume);
                            mViewClickFillNumBiJiLeft.setClickable(true);
                            mViewClickFillNumBiJiOne.setClickable(true);
                            break;
                        case 2:
                            mTextBiJiBtnTwo.setTextColor(colorResume);
                            mViewClickFillNumBiJiTwo.setClickable(true);
                            break;
                        case 3:
                            mTextBiJiBtnThree.setTextColor(colorResume);
                            mViewClickFillNumBiJiThree.setClickable(true);
                            break;
                        case 4:
                            mTextBiJiBtnFour.setTextColor(colorResume);
                            mViewClickFillNumBiJiFour.setClickable(true);
                            break;
                        case 5:
                            mTextBiJiBtnFive.setTextColor(colorResume);
                            mViewClickFillNumBiJiFive.setClickable(true);
                            break;
                        case 6:
                            mTextBiJiBtnSix.setTextColor(colorResume);
                            mViewClickFillNumBiJiSix.setClickable(true);
                            break;
                        case 7:
                            mTextBiJiBtnSeven.setTextColor(colorResume);
                            mViewClickFillNumBiJiSeven.setClickable(true);
                            break;
                        case 8:
                            mTextBiJiBtnEight.setTextColor(colorResume);
                            mViewClickFillNumBiJiEight.setClickable(true);
                            break;
                        case 9:
                            mTextBiJiBtnNine.setTextColor(colorResume);
                            mViewClickFillNumBiJiNine.setClickable(true);
                            mViewClickFillNumBiJiRight.setClickable(true);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Shows or hides the remaining-count labels and sets the number keys. With counts shown, a
     * digit whose label reads exactly "0" is disabled; with counts hidden, every key is enabled in
     * the normal color.
     */
    private void setLeftNumNoticeStatus(boolean canClickStatus) {
        int noticeShowStatus = canClickStatus ? View.VISIBLE : View.INVISIBLE;
        mTextFillBtnOneRemain.setVisibility(noticeShowStatus);
        mTextFillBtnTwoRemain.setVisibility(noticeShowStatus);
        mTextFillBtnThreeRemain.setVisibility(noticeShowStatus);
        mTextFillBtnFourRemain.setVisibility(noticeShowStatus);
        mTextFillBtnFiveRemain.setVisibility(noticeShowStatus);
        mTextFillBtnSixRemain.setVisibility(noticeShowStatus);
        mTextFillBtnSevenRemain.setVisibility(noticeShowStatus);
        mTextFillBtnEightRemain.setVisibility(noticeShowStatus);
        mTextFillBtnNineRemain.setVisibility(noticeShowStatus);
        int textResumeColorNormal = getResources().getColor(R.color.color_game_fillnum_resume_light);
        int numResumeColorNormal = getResources().getColor(R.color.color_game_fillnumremain_resume_light);

        int textForbiddenColorNormal = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
        int numForbiddenColorNormal = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
        switch (SharedPreferencesUtil.getInstance(this).getSkinType()) {
            case 0:
                textResumeColorNormal = getResources().getColor(R.color.color_game_fillnum_resume_light);
                numResumeColorNormal = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
                textForbiddenColorNormal = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                numForbiddenColorNormal = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                break;
            case 1:
                textResumeColorNormal = getResources().getColor(R.color.color_game_fillnum_resume_eye);
                numResumeColorNormal = getResources().getColor(R.color.color_game_fillnumremain_resume_eye);
                textForbiddenColorNormal = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                numForbiddenColorNormal = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                break;
            case 2:
                textResumeColorNormal = getResources().getColor(R.color.color_game_fillnum_resume_night);
                numResumeColorNormal = getResources().getColor(R.color.color_game_fillnumremain_resume_night);
                textForbiddenColorNormal = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                numForbiddenColorNormal = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                break;
        }
        if (canClickStatus) {
            // Only the exact text "0" disables a key; any other text enables it.
            if ("0".equals(mTextFillBtnOneRemain.getText().toString())) {
                mTextFillBtnOneRemain.setTextColor(numForbiddenColorNormal);
                mTextFillBtnOne.setTextColor(textForbiddenColorNormal);
                mViewClickFillNumLeft.setClickable(false);
                mViewClickFillNumOne.setClickable(false);
            } else {
                mTextFillBtnOneRemain.setTextColor(numResumeColorNormal);
                mTextFillBtnOne.setTextColor(textResumeColorNormal);
                mViewClickFillNumLeft.setClickable(true);
                mViewClickFillNumOne.setClickable(true);
            }
            if ("0".equals(mTextFillBtnTwoRemain.getText().toString())) {
                mTextFillBtnTwoRemain.setTextColor(numForbiddenColorNormal);
                mTextFillBtnTwo.setTextColor(textForbiddenColorNormal);
                mViewClickFillNumTwo.setClickable(false);
            } else {
                mTextFillBtnTwoRemain.setTextColor(numResumeColorNormal);
                mTextFillBtnTwo.setTextColor(textResumeColorNormal);
                mViewClickFillNumTwo.setClickable(true);
            }
            if ("0".equals(mTextFillBtnThreeRemain.getText().toString())) {
                mTextFillBtnThreeRemain.setTextColor(numForbiddenColorNormal);
                mTextFillBtnThree.setTextColor(textForbiddenColorNormal);
                mViewClickFillNumThree.setClickable(false);
            } else {
                mTextFillBtnThreeRemain.setTextColor(numResumeColorNormal);
                mTextFillBtnThree.setTextColor(textResumeColorNormal);
                mViewClickFillNumThree.setClickable(true);
            }
            if ("0".equals(mTextFillBtnFourRemain.getText().toString())) {
                mTextFillBtnFourRemain.setTextColor(numForbiddenColorNormal);
                mTextFillBtnFour.setTextColor(textForbiddenColorNormal);
                mViewClickFillNumFour.setClickable(false);
            } else {
                mTextFillBtnFourRemain.setTextColor(numResumeColorNormal);
                mTextFillBtnFour.setTextColor(textResumeColorNormal);
                mViewClickFillNumFour.setClickable(true);
            }
            if ("0".equals(mTextFillBtnFiveRemain.getText().toString())) {
                mTextFillBtnFiveRemain.setTextColor(numForbiddenColorNormal);
                mTextFillBtnFive.setTextColor(textForbiddenColorNormal);
                mViewClickFillNumFive.setClickable(false);
            } else {
                mTextFillBtnFiveRemain.setTextColor(numResumeColorNormal);
                mTextFillBtnFive.setTextColor(textResumeColorNormal);
                mViewClickFillNumFive.setClickable(true);
            }
            if ("0".equals(mTextFillBtnSixRemain.getText().toString())) {
                mTextFillBtnSixRemain.setTextColor(numForbiddenColorNormal);
                mTextFillBtnSix.setTextColor(textForbiddenColorNormal);
                mViewClickFillNumSix.setClickable(false);
            } else {
                mTextFillBtnSixRemain.setTextColor(numResumeColorNormal);
                mTextFillBtnSix.setTextColor(textResumeColorNormal);
                mViewClickFillNumSix.setClickable(true);
            }
            if ("0".equals(mTextFillBtnSevenRemain.getText().toString())) {
                mTextFillBtnSevenRemain.setTextColor(numForbiddenColorNormal);
                mTextFillBtnSeven.setTextColor(textForbiddenColorNormal);
                mViewClickFillNumSeven.setClickable(false);
            } else {
                mTextFillBtnSevenRemain.setTextColor(numResumeColorNormal);
                mTextFillBtnSeven.setTextColor(textResumeColorNormal);
                mViewClickFillNumSeven.setClickable(true);
            }
            if ("0".equals(mTextFillBtnEightRemain.getText().toString())) {
                mTextFillBtnEightRemain.setTextColor(numForbiddenColorNormal);
                mTextFillBtnEight.setTextColor(textForbiddenColorNormal);
                mViewClickFillNumEight.setClickable(false);
            } else {
                mTextFillBtnEightRemain.setTextColor(numResumeColorNormal);
                mTextFillBtnEight.setTextColor(textResumeColorNormal);
                mViewClickFillNumEight.setClickable(true);
            }
            if ("0".equals(mTextFillBtnNineRemain.getText().toString())) {
                mTextFillBtnNineRemain.setTextColor(numForbiddenColorNormal);
                mTextFillBtnNine.setTextColor(textForbiddenColorNormal);
                mViewClickFillNumRight.setClickable(false);
                mViewClickFillNumNine.setClickable(false);
            } else {
                mTextFillBtnNineRemain.setTextColor(numResumeColorNormal);
                mTextFillBtnNine.setTextColor(textResumeColorNormal);
                mViewClickFillNumRight.setClickable(true);
                mViewClickFillNumNine.setClickable(true);
            }
        } else {
            // Counts hidden, so every key can be used.
            mTextFillBtnOne.setTextColor(textResumeColorNormal);
            mTextFillBtnTwo.setTextColor(textResumeColorNormal);
            mTextFillBtnThree.setTextColor(textResumeColorNormal);
            mTextFillBtnFour.setTextColor(textResumeColorNormal);
            mTextFillBtnFive.setTextColor(textResumeColorNormal);
            mTextFillBtnSix.setTextColor(textResumeColorNormal);
            mTextFillBtnSeven.setTextColor(textResumeColorNormal);
            mTextFillBtnEight.setTextColor(textResumeColorNormal);
            mTextFillBtnNine.setTextColor(textResumeColorNormal);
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
        }
    }

    /**
     * Shrinks the undo stack to one entry: the latest snapshot if there is one, otherwise the
     * oldest entry. Example: [A, B, C] with snapshot D becomes [D]. An empty stack stays empty.
     */
    public void clearErrorCheXiaoAction() {
        if (mListCanCheXiaoString.size() > 0) {
            String endDate = mListCanCheXiaoString.get(0);
            mListCanCheXiaoString.clear();
            if (!TextUtils.isEmpty(mStringQiPanData)) {
                mListCanCheXiaoString.add(mStringQiPanData);
            } else {
                mListCanCheXiaoString.add(endDate);
            }
        }
    }

    /**
     * Pushes the latest snapshot unless it is empty or equal to the top, so saving the same board
     * twice adds only one entry.
     */
    public void addCanCheXiaoAction() {
        if (!TextUtils.isEmpty(mStringQiPanData)) {
            if (!(mListCanCheXiaoString.size() > 0 && mStringQiPanData.equals(mListCanCheXiaoString.get(mListCanCheXiaoString.size() - 1)))) {
                mListCanCheXiaoString.add(mStringQiPanData);
            }
        }
    }

    /**
     * 计算当前棋盘数据并保存
     */
    public String calculateQiPanData() {
        // Turns every cell into GridData JSON in mListGrid order, keeps it in mStringQiPanData and
        // writes it to the resume store. Returns the JSON, or "" when there are no cells.
        if (mListGrid != null && mListGrid.size() > 0) {
            //不为空 正常计算数据
            List<GridData> listGridData = new ArrayList<>();
            ArrayList<Integer> biJiShowList;
            for (JingDianShuDuGrid myGrid : mListGrid) {
                GridData gridData = new GridData();
                int gridStatus = myGrid.getmIntGridStatus();
                String gridFilledNum = myGrid.getmStringFilledNum();
                int answerNum = myGrid.getmIntAnswerNum();

                gridData.setStatus(myGrid.getmIntGridStatus());
                // Only the selected cell is marked, so a restore knows which cell to click.
                if (mSelectedGrid == myGrid) {
                    gridData.setSelected(true);
                }
                // Given cells save their answer digit, player cells save the typed digit, and
                // empty cells save only their visible notes.
                if (gridStatus == JingDianShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
                    gridData.setText(answerNum + "");
                    listGridData.add(gridData);
                } else {
                    if (!TextUtils.isEmpty(gridFilledNum)) {
                        gridData.setText(gridFilledNum);
                        listGridData.add(gridData);
                    } else {
                        //计算当前可能出现的笔记
                        List<TextView> mListRecordTextView = myGrid.getmListTextBiJi();
                        // Notes are read back from their labels, which hold single digits.
                        biJiShowList = new ArrayList<>();
                        for (TextView textView : mListRecordTextView) {
                            if (textView.getVisibility() == View.VISIBLE) {
                                biJiShowList.add(Integer.parseInt(textView.getText().toString()));
                            }
                        }
                        if (biJiShowList.size() > 0) {
                            gridData.setBiJiShowList(biJiShowList);
                        }
                        listGridData.add(gridData);
                    }
                }
            }

            mStringQiPanData = mGson.toJson(listGridData);
            // Each snapshot overwrites the resume entry, so the resume store always holds the
            // latest one.
            SharedPreferencesUtil.getInstance(this).setResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel, mStringQiPanData);
            return mStringQiPanData;
        } else {
            // No cells, so nothing is saved and the stored snapshot is left as it was.
            return "";
        }
    }

    private void setSkinStatus(int selectedIndex) {
        // Applies a new skin: saves it, repaints the hint and all-notes buttons, recolors the page
        // and every cell, resets the visible note colors and replays the selected cell's click.
        // Picking the current skin does nothing.
        if (selectedIndex == SharedPreferencesUtil.getInstance(this).getSkinType()) {
            return;
        }
        // Saved first, because the status-painting methods read the skin from preferences.
        SharedPreferencesUtil.getInstance(this).setSkinType(selectedIndex);
        setTiShiStatusUI();
        setQbbjStatusUI();
        int backColor = getResources().getColor(R.color.color_bg_game_light);
        int textColor = getResources().getColor(R.color.color_game_mode_text_light);
        int numColor = getResources().getColor(R.color.color_game_error_cnt_light);
        int qiPanColor = getResources().getColor(R.color.color_game_qipan_light);
        int simpleColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
        int resId = R.mipmap.public_btn_stop;
        int imResId = R.mipmap.public_icon_time;
        int topModeIcon = R.mipmap.top_modeicon_day;
        int topSettingIcon = R.mipmap.public_btn_setting;
        int topBackIcon = R.mipmap.public_btn_back1;
        int bijiOnIcon = R.mipmap.play_btn_bjon;
        int bijiOffIcon = R.mipmap.play_btn_bjoff;
        // The defaults are the light skin; an unknown value keeps them.
        switch (selectedIndex) {
            case 0:
                //日间模式
                StatusBarUtils.setStatusBarFontColor(JingDianShuDuLevelActivity.this, true);
                backColor = getResources().getColor(R.color.color_bg_game_light);
                textColor = getResources().getColor(R.color.color_game_mode_text_light);
                numColor = getResources().getColor(R.color.color_game_error_cnt_light);
                qiPanColor = getResources().getColor(R.color.color_game_qipan_light);
                mImageCaChu.setImageResource(R.mipmap.play_btn_cancle);
                mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                mImageCheXiao.setImageResource(R.mipmap.play_btn_back);
                mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                mTextBiji.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                simpleColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                mTextLevelNum.setTextColor(getResources().getColor(R.color.color_game_title_light));
                break;
            case 1:
                //护眼模式
                StatusBarUtils.setStatusBarFontColor(JingDianShuDuLevelActivity.this, true);
                backColor = getResources().getColor(R.color.color_bg_game_eye);
                textColor = getResources().getColor(R.color.color_game_mode_text_eye);
                numColor = getResources().getColor(R.color.color_game_error_cnt_eye);
                resId = R.mipmap.public_btn_stop_hy;
                imResId = R.mipmap.public_icon_time_hy;
                qiPanColor = getResources().getColor(R.color.color_game_qipan_eye);
                mImageCaChu.setImageResource(R.mipmap.play_btn_cancle_hy);
                mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
                mImageCheXiao.setImageResource(R.mipmap.play_btn_back_hy);
                mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
                mTextBiji.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
                bijiOnIcon = R.mipmap.play_btn_bjon_hy;
                bijiOffIcon = R.mipmap.play_btn_bjoff_hy;
                simpleColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                mTextLevelNum.setTextColor(getResources().getColor(R.color.color_game_title_eye));
                topModeIcon = R.mipmap.top_modeicon_eyepng;
                topSettingIcon = R.mipmap.public_btn_setting_hy;
                topBackIcon = R.mipmap.public_btn_back1_hy;
                break;
            case 2:
                //暗黑模式
                StatusBarUtils.setStatusBarFontColor(JingDianShuDuLevelActivity.this, false);
                backColor = getResources().getColor(R.color.color_bg_game_night);
                textColor = getResources().getColor(R.color.color_game_mode_text_night);
                numColor = getResources().getColor(R.color.color_game_error_cnt_night);
                qiPanColor = getResources().getColor(R.color.color_game_qipan_night);
                mImageCaChu.setImageResource(R.mipmap.play_btn_cancle_night);
                mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
                mImageCheXiao.setImageResource(R.mipmap.play_btn_back_night);
                mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
                mTextBiji.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
                imResId = R.mipmap.public_icon_time_night;
                resId = R.mipmap.public_btn_stop_night;
                bijiOnIcon = R.mipmap.play_btn_bjon_night;
                bijiOffIcon = R.mipmap.play_btn_bjoff_night;
                simpleColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                mTextLevelNum.setTextColor(getResources().getColor(R.color.color_game_title_night));
                topModeIcon = R.mipmap.top_modeicon_night;
                topSettingIcon = R.mipmap.public_btn_setting_night;
                topBackIcon = R.mipmap.public_btn_back1_night;
                break;
        }
        mRelativeRoot.setBackgroundColor(backColor);
        mImageSelectSkin.setImageResource(topModeIcon);
        mImageBack.setImageResource(topBackIcon);
        mImageSetting.setImageResource(topSettingIcon);
        mTextGameMode.setTextColor(textColor);
        mTextErrorText.setTextColor(textColor);
        mTextMaxErrorCnt.setTextColor(textColor);
        mTextSpentTime.setTextColor(textColor);
        mTextErrorCnt.setTextColor(numColor);
        mImageTimeIcon.setImageResource(imResId);
        mImagePause.setImageResource(resId);
        mFrameGameBg.setBackgroundColor(qiPanColor);
        if (mBooleanBiJiOpenSwitch) {
            mFrameLayoutBiJiBtns.setVisibility(View.VISIBLE);
            mImageBiJi.setImageResource(bijiOnIcon);
            checkShowBiJiBtnStatus();
        } else {
            mFrameLayoutBiJiBtns.setVisibility(View.INVISIBLE);
            mImageBiJi.setImageResource(bijiOffIcon);
        }
        for (JingDianShuDuGrid myGrid : mListGrid) {
            // Applying each cell's own status again repaints it for the new skin.
            myGrid.setGridStatus(myGrid.getmIntGridStatus());
            List<TextView> mListRecordTextView = myGrid.getmListTextBiJi();
            if (mListRecordTextView != null) {
                for (TextView textView : mListRecordTextView) {
                    // Only visible notes are recolored here.
                    if (textView.getVisibility() == View.VISIBLE) {
                        textView.setTextColor(simpleColor);
                        textView.setBackgroundColor(Color.parseColor("#00000000"));
                    }
                }
            }
        }
        // Input is opened only for the replayed click and closed again; the popup callback that
        // called this reopens it.
        if (mSelectedGrid != null) {
            mBooleanGameCanStartClick = true;
            mSelectedGrid.getMyClickCallBack().oneClick();
            mBooleanGameCanStartClick = false;
        }
    }

    /**
     * 页面跳转回调
     *
     * @param requestCode 请求code
     * @param resultCode  返回子界面code
     * @param data        可能的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the VIP purchase result. With request code 1, RESULT_OK and a true "paysuccess"
        // extra, it clicks the stored view and runs the stored action, each once, then clears
        // them.
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent carries no payment result, so nothing runs.
        if (data == null) {
            return;
        }
        if (1 == requestCode && RESULT_OK == resultCode) {
            //vip成功
            if (data.getBooleanExtra("paysuccess", false)) {
                if (mViewClickAfterCzVip != null) {
                    // performClick reaches the view's click listener as a tap would.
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
