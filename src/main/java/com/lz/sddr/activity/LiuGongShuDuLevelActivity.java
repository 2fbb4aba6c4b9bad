/*
 * Runs one level of a six-by-six sudoku board. It lays out 36 LiuGongShuDuGrid cells and loads the
 * level either from the intent bean (for the "mrtz" type) or from a queryLevelConfig request. It
 * then restores any saved board from SharedPreferences and starts a one-second timer. User input
 * goes through onPageViewClick to the fill, note, erase, undo, hint, all-notes and pause handlers,
 * which are gated by mBooleanGameCanStartClick and by per-action busy flags. calculateQiPanData
 * serializes the board to a JSON list of GridData that serves both as the resume cache and as the
 * undo history in mListCanCheXiaoString, while the handler tick and onFillError persist errors and
 * elapsed time as LevelStatusData. Hints, all-notes, revives and bonuses depend on VIP state,
 * stamina and ad-playback callbacks, and methods such as onFillError, checkPassLevel and passLevel
 * are public for other classes to call.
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
import com.lz.sddr.view.liugongshudu.LiuGongShuDuGrid;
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
import android.app.Activity;
import com.lz.sddr.utils.AnimationUtil;
import com.lz.sddr.utils.AppManager;
import android.app.Dialog;
import android.content.Intent;

/**
 * Screen for one level. Its views are built once in onCreate, and later levels are loaded into the
 * same views by initData, so per-level state is reset through clearLevel rather than by recreating
 * the activity.
 */
public class LiuGongShuDuLevelActivity extends BaseActivity {
    /**
     * Cell count of the 6 by 6 board. initView builds that many grids in row-major order, and
     * onCheXiaoClick refuses to restore unless mListGrid holds exactly 36.
     */
    public static final int mIntGridNum = 36;//一共36 个格子
    /**
     * Pixel width of the thick lines between boxes, set in initView to 3dp. It enters both the
     * cell-size formula and the board-size formulas.
     */
    private int mIntBoldLine; //太粗的线宽度
    /**
     * Pixel width of the thin lines between cells, fixed in initView at one raw pixel rather than
     * a dp value.
     */
    private int mIntSmallLine;  //小线宽度
    /**
     * All 36 cells in row-major order, so the cell at row i and column j sits at index i*6+j.
     * Saved snapshots and undo entries are lists in this same order and are restored by index, so
     * the order must not change.
     */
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
    /**
     * Re-entry guard for onBiJiSwitchClick, held for the duration of one toggle.
     */
    private boolean isBiJiSwitching = false;//笔记切换中
    /**
     * Highest level from the intent's maxLevel extra; it is only forwarded to the pass dialog.
     */
    private int mIntMaxLevel;
    /**
     * Global input gate. It stays false until the start runnable in setLevelData runs. Handlers
     * such as fillNum and fillBiJi clear it before handing off to a cell, so further taps are
     * ignored until something sets it back to true.
     */
    private boolean mBooleanGameCanStartClick;

    /**
     * Exposed so other classes can read and replace the selected cell.
     */
    public LiuGongShuDuGrid getmSelectedGrid() {
        return mSelectedGrid;
    }

    public void setmSelectedGrid(LiuGongShuDuGrid selectedGrid) {
        mSelectedGrid = selectedGrid;
    }
    /**
     * Currently selected cell, or null. Fill, note, erase, hint and undo all act on it, and
     * calculateQiPanData records it as the selected entry of each snapshot.
     */
    private LiuGongShuDuGrid mSelectedGrid;

    /**
     * Gives other classes access to the whole board in grid order.
     */
    public List<LiuGongShuDuGrid> getmListGrid() {
        return mListGrid;
    }

    /**
     * Lets other classes read and set the input gate.
     */
    public boolean ismBooleanGameCanStartClick() {
        return mBooleanGameCanStartClick;
    }

    public void setmBooleanGameCanStartClick(boolean booleanGameCanStartClick) {
        mBooleanGameCanStartClick = booleanGameCanStartClick;
    }
    /**
     * Game settings read from SharedPreferences in setLevelData and again in onResume. The
     * left-count switch decides whether remaining counts are shown and whether exhausted digits
     * are disabled. mBooleanBiJiOpenSwitch is the note-mode toggle; it starts false and is flipped
     * only by onBiJiSwitchClick.
     */
    private boolean mBooleanLeftNumNoticeSwitch, mBooleanSimilarNumNoticeSwitch, mBooleanDoubleClickFillSwitch, mBooleanAutoUpdateNumSwitch,
            mBooleanBiJiOpenSwitch;
    /**
     * mBooleanIsDk is true for the "mrtz" type and is passed as part of every resume-cache key.
     * mBooleanIsResumeFromScanAdQbbj is set when the all-notes reward ad shows, so that the next
     * onResume skips its similar-number refresh.
     */
    private boolean mBooleanIsDk, mBooleanIsResumeFromScanAdQbbj;
    /**
     * True when the level bean's skin_is_free is 1; it lets non-VIP users pick any skin.
     */
    private boolean mBooleanSkinIsFree;

    /**
     * Read-only access to three of the setting switches for other classes.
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
     * Snapshot of error count, allowed errors and elapsed seconds, serialized with Gson as the
     * resume status string. It is written on every timer tick, on each error and after a revive,
     * and read back in the start runnable of setLevelData.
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
     * Bonus allowed errors from the pass dialog's ad reward. setLevelData adds it to the level's
     * maxWrongTimes; a restart or a plain next level resets it to zero.
     */
    private int mIntExtraErrorCnt = 0; //vip 额外的错误次数
    /**
     * Bonus hint allowance from the same reward. getTiShiStatusBean adds it to every hint limit.
     */
    private int mIntExtraTiShiCnt = 0;  // vip 额外的提示次数
    /**
     * Hint rules from getTishiConfig. The field is null until that request answers and after
     * clearLevel; while it is null, getTiShiStatusBean reports status 2 and onTiShiClick does
     * nothing.
     */
    private TiShiRuleBean mTiShiRuleBean;
    /**
     * Errors across the whole attempt, revives included. Only initData resets it, and it is
     * reported to the pass dialog alongside the current count.
     */
    private int mIntLevelTotalErrorCnts;  //游戏中那个错误数，和游戏结束规定的最大错误次数
    /**
     * Errors allowed before onFillError ends the game: maxWrongTimes plus the bonus. Each revive
     * raises it by one, and a restore keeps the larger of the saved and the current value.
     */
    private int mIntMaxErrorCnts = 0;  //最大错误次数
    private int mIntCurrentErrorCnts = 0;  //游戏中错误数
    /**
     * Hints used in this level, free and ad together. It is persisted per level so a resumed board
     * keeps its count, and it is compared against max_tips_times.
     */
    private int mIntUseTipsCnt = 0;  //游戏中使用提示数
    /**
     * Free hints used in this level, checked against free_tips_level. It is not persisted, so it
     * restarts at zero whenever clearLevel runs.
     */
    private int mIntUseTipsFreeCnt;
    /**
     * Wraps the page; showEmpty displays the network error layout when the level request fails.
     */
    private EmptyLayout mEmptyLayout;
    /**
     * Mode, level and type come from the intent. mStringLevel is replaced by the bean's level for
     * "mrtz" and incremented when moving to the next level. mStringQiPanData holds the JSON of the
     * latest board snapshot and is empty after clearLevel.
     */
    private String mStringLevel, mStringMode, mStringQiPanData, mStringGameType;
    /**
     * Board height in pixels from initView, used later to work out how much space is left below
     * the board.
     */
    private int mIntGameBgHeight;
    /**
     * Elapsed seconds for the level. Each handler tick adds one, and a restore loads the saved
     * value.
     */
    private long mLongGameTime = 0;
    /**
     * Side of one cell in pixels, taken from the width formula in initView.
     */
    private int mIntGridSize;
    /**
     * Screen size in pixels, read once in initView and reused by the layout listeners.
     */
    private int mIntScreenWidth, mIntScreenHeight;
    /**
     * Skin picker popup, created on the first tap of the skin icon and reused afterwards.
     */
    private SelectSkinPop mSelectSkinPop;
    /**
     * Undo history of board snapshots in JSON. The last entry mirrors the current board, so undo
     * restores the entry before it and then drops the last one.
     */
    private List<String> mListCanCheXiaoString;
    /**
     * 定义的时间Handler
     */
    private static final int ADD_TIME = 1;
    /**
     * Timer handler bound to the main looper; each ADD_TIME message is one second.
     * startAddGameTime and cancleAddGameTime use the literal 1, which equals ADD_TIME.
     */
    private android.os.Handler mHandler = new android.os.Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message myMessage) {
            super.handleMessage(myMessage);
            switch (myMessage.what) {
                case ADD_TIME:
                    // Adds one second and shows it; the text is only set when the formatter
                    // returns something non-empty.
                    mLongGameTime++;
                    String myTimeStr = Time2StringUtil.second2TimeSecond(mLongGameTime);
                    if (mTextSpentTime != null && !TextUtils.isEmpty(myTimeStr)) {
                        mTextSpentTime.setText(myTimeStr);
                    }
                    // Re-posting here makes the tick chain itself: each message schedules the next
                    // one a second later until cancleAddGameTime removes it.
                    startAddGameTime();

                    // Errors, allowed errors and elapsed time are saved every second under this
                    // mode, type flag and level, so a later visit can restore them.
                    LevelStatusData currentLevelStatusData = new LevelStatusData();
                    currentLevelStatusData.setErrorTimes(mIntCurrentErrorCnts);
                    currentLevelStatusData.setMaxErrorTimes(mIntMaxErrorCnts);
                    currentLevelStatusData.setSpendTime(mLongGameTime);
                    String levelStatusData = mGson.toJson(currentLevelStatusData);
                    SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, levelStatusData);

                    break;
            }
        }
    };
    /**
     * Shared listener for every button; it forwards to onPageViewClick, which switches on the view
     * id.
     */
    private CustClickListener mClickListener = new CustClickListener() {

        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };
    /**
     * Follow-up to run after a successful VIP payment result. The failure and pass dialogs set it,
     * and it is cleared once run or when another purchase path starts.
     */
    private Runnable mRunnableAfterCzVip;//充值VIP后问题回调

    /**
     * Reads the level identity from the intent, then builds the views before loading data, because
     * clearLevel inside initData touches the grids and buttons that initView creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liugong_level);

        mStringMode = getIntent().getStringExtra("mode");
        mStringLevel = getIntent().getStringExtra("level");
        mStringGameType = getIntent().getStringExtra("type");
        mIntMaxLevel = getIntent().getIntExtra("maxLevel", 0);
        // The bean is optional. Without it only the "mrtz" path is affected, where initData then
        // returns early and loads nothing.
        Serializable mJingDianShuDuLevelBeanSerial = getIntent().getSerializableExtra("jingDianShuDuLevelBean");
        if (null != mJingDianShuDuLevelBeanSerial) {
            mJingDianShuDuLevelBean = (JingDianShuDuLevelBean) mJingDianShuDuLevelBeanSerial;
        }

        // For "mrtz" the level key comes from the bean rather than the level extra, and
        // mBooleanIsDk marks every cache key as belonging to that type.
        if ("mrtz".equals(mStringGameType)) {

            mBooleanIsDk = true;
            if (null != mJingDianShuDuLevelBean) {
                mStringLevel = mJingDianShuDuLevelBean.getLevel() + "";
            }
        } else {
            mBooleanIsDk = false;
        }

        // Order matters: initView creates mListGrid and mListCanCheXiaoString, which initData's
        // clearLevel iterates and clears.
        initView();
        initData();
    }
    /**
     * Busy flags for undo, erase and hint. Each is set while its action runs and cleared on exit,
     * and clearLevel resets all three.
     */
    private boolean isCheXiaoing = false;
    private boolean isCaChuing = false;
    private boolean isTishiing = false;

    /**
     * Re-reads the settings each time the screen returns to the foreground, refreshes the
     * same-number highlighting to match, and restarts the timer if nothing is covering the board.
     */
    @Override
    protected void onResume() {
        super.onResume();

        mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this).getGameSettingLeftNumNoticeSwitch();
        // Reapplies the remaining-count labels and digit enablement for the current switch value.
        setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);

        mBooleanSimilarNumNoticeSwitch = SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this).getGameSettingSimilarNumNoticeSwitch();

        // Skipped before play has started, and skipped once after the all-notes ad, whose playShow
        // sets the flag that is cleared just below.
        if (mBooleanGameCanStartClick && !mBooleanIsResumeFromScanAdQbbj) {

            // With same-number highlighting turned off, every cell's stored similar cells and note
            // texts are returned to plain colors and the lists are emptied.
            if (!mBooleanSimilarNumNoticeSwitch) {
                //关闭状态，消除相同数字标记

                int currentSkinType = SharedPreferencesUtil.getInstance(this).getSkinType();
                // Note color by skin: 0 is day, 1 is eye care and 2 is night; any other value
                // keeps the day color.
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

                for (LiuGongShuDuGrid grid : mListGrid) {
                    List<LiuGongShuDuGrid> myListSimilarGridView = grid.getmListSimilarGrids();
                    List<TextView> myListSimilarGridText = grid.getmListSimilarBijiText();
                    if (null != myListSimilarGridView && myListSimilarGridView.size() > 0) {
                        for (LiuGongShuDuGrid liuGongShuDuGrid : myListSimilarGridView) {

                            if (null == liuGongShuDuGrid) {
                                //列表中可能有 null
                                continue;
                            }
                            // Re-applying the cell's own status repaints it in its status colors,
                            // which drops the highlight.
                            liuGongShuDuGrid.setGridStatus(liuGongShuDuGrid.getmIntGridStatus());
                        }
                        // Emptied so that the same cells are not reset again on the next resume.
                        myListSimilarGridView.clear();

                    }

                    if (null != myListSimilarGridText && myListSimilarGridText.size() > 0) {

                        for (TextView currentTextView : myListSimilarGridText) {
                            if (null == currentTextView) {
                                continue;
                            }
                            currentTextView.setTextColor(normalColor);
                            currentTextView.getPaint().setFakeBoldText(false);
                            // A fully transparent background removes the highlight fill behind the
                            // note digit.
                            currentTextView.setBackgroundColor(Color.parseColor("#00000000"));
                        }
                        myListSimilarGridText.clear();

                    }

                }
            } else {
                if (null != mSelectedGrid) {//相同数字开启状态，刷新标记
                    // With highlighting on, replaying the selection's click callback recomputes
                    // the highlights under the current settings.
                    mSelectedGrid.getMyClickCallBack().oneClick();
                }
            }
        }
        // One-shot: only the resume that comes right after the ad is skipped.
        mBooleanIsResumeFromScanAdQbbj = false;
        mBooleanDoubleClickFillSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingDoubleClickFillSwitch();
        mBooleanAutoUpdateNumSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingAutoUpdateNumSwitch();

        // The timer restarts only when play has begun, no DialogUtil dialog is showing, and the
        // float layer is hidden and empty. A pause or failure dialog, or a prompt in mFrameFloat,
        // keeps the clock stopped.
        if (mBooleanGameCanStartClick && (DialogUtil.getInstance().getMyDialog() == null || !DialogUtil.getInstance().getMyDialog().isShowing()) && mFrameFloat != null && mFrameFloat.getVisibility() != View.VISIBLE && mFrameFloat.getChildCount() <= 0) {//设置弹窗弹出的时候，计时停止
            startAddGameTime();
        }

    }

    /**
     * Stops the tick chain whenever the screen leaves the foreground; onResume decides whether to
     * restart it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        cancleAddGameTime();
    }

    /**
     * View 加载
     */
    private void initView(){
        // Skin type 0 (day), 1 (eye care) or 2 (night) chooses the status-bar text color and every
        // themed resource below.
        int mapSkinStyle = SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this).getSkinType(); //皮肤样式
        ScreenUtils.hideSystemUI(this); //全局隐藏状态栏和底部导航栏
        StatusBarUtils.setTranslucentStatusBar(this); //透明状态栏

        mFrameFloat = findViewById(R.id.fl_float); //浮层Id
        LinearLayout mLinearBody = findViewById(R.id.ll_content); //身体
        // Top padding equal to the status-bar height keeps content below the translucent bar.
        mLinearBody.setPadding(0, StatusBarUtils.getStatusBarHeight(this),0,0);

        //根据皮肤设置状态栏字体颜色
        switch (mapSkinStyle){
            case 0: //白天挡
                StatusBarUtils.setStatusBarFontColor(this,true);
                break;
            case 1: //护眼模式
                StatusBarUtils.setStatusBarFontColor(this,true);
                break;
            case 2: //夜间
                StatusBarUtils.setStatusBarFontColor(this,false);
                break;
        }

        mIntScreenWidth = ScreenUtils.getScreenWidth(this);
        mIntScreenHeight = ScreenUtils.getScreenHeight(this);
        mIntBoldLine=ScreenUtils.dp2px(this,3); //粗线宽度
        // Thin lines are one raw pixel rather than dp, so they do not thicken on dense screens.
        mIntSmallLine=1; //细线宽度
        mFrameGameBg = findViewById(R.id.fl_game_bg);
        // Screen width minus a 9dp margin on each side.
        int mIntAvailableWidth = mIntScreenWidth - ScreenUtils.dp2px(this,9)*2; //去掉左右边距后的宽度
        // Six cells per row share what is left after 3 thick and 4 thin lines. Example: width
        // 1080, 9dp = 27px and thick = 9px give 1026 available and a cell of (1026 - 27 - 4) / 6 =
        // 165 after integer division.
        mIntGridSize = (mIntAvailableWidth - mIntBoldLine*3 - mIntSmallLine*4)/6; //一行六个格子
        // Height counts 4 thick and 3 thin lines, while the width below counts 3 thick and 4 thin.
        // With the example numbers the height is 990 + 36 + 3 = 1029 and the width 990 + 27 + 4 =
        // 1021.
        mIntGameBgHeight = mIntGridSize*6 + 4*mIntBoldLine + 3*mIntSmallLine; //高度
        int mIntGameBgWidth = mIntGridSize*6+3*mIntBoldLine+4*mIntSmallLine; //宽度
        // Equal left and right margins center the board; with the example, (1080 - 1021) / 2 = 29.
        int mIntGameBgPadding = (mIntScreenWidth - mIntGameBgWidth)/2; //水平方向的偏移

        mEmptyLayout = findViewById(R.id.emptyLayout);
        // Layout shown in place of the page when the level request fails.
        mEmptyLayout.setEmptyViewRes(R.layout.network_error_page);//设置页面加载错误时显示的布局

        //游戏背景设置宽高
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mFrameGameBg.getLayoutParams();
        // Margins, width and height are written back so the board occupies exactly the computed
        // rectangle.
        layoutParams.leftMargin = mIntGameBgPadding;
        layoutParams.rightMargin = mIntGameBgPadding;
        layoutParams.width = mIntGameBgWidth;
        layoutParams.height = mIntGameBgHeight;

        mFrameGameBg.setLayoutParams(layoutParams);

        //保存可以撤销的list
        mListCanCheXiaoString = new ArrayList<>();

        //顶部
        mImageBack = findViewById(R.id.iv_back); //返回
        mImageBack.setOnClickListener(mClickListener);
        mImageSetting = findViewById(R.id.iv_setting); //设置
        mImageSetting.setOnClickListener(mClickListener);
        mImageSelectSkin = findViewById(R.id.iv_skin); //切换皮肤
        mImageSelectSkin.setOnClickListener(mClickListener);
        mTextLevelNum = findViewById(R.id.tv_level_num); //关卡
        mTextGameMode = findViewById(R.id.tv_mode); //游戏模式
        // lg1 to lg4 map to the four difficulty labels; any other mode keeps the layout's own
        // text.
        if("lg1".equals(mStringMode)){
            mTextGameMode.setText("简单");
        }else if("lg2".equals(mStringMode)){
            mTextGameMode.setText("普通");
        }else if("lg3".equals(mStringMode)){
            mTextGameMode.setText("困难");
        }else if("lg4".equals(mStringMode)){
            mTextGameMode.setText("地狱");
        }
        mTextErrorText = findViewById(R.id.tv_error_text); //错误次数文本
        mTextErrorCnt = findViewById(R.id.tv_error_cnt); //已经犯的错误次数
        mTextMaxErrorCnt = findViewById(R.id.tv_error_max_cnt); //最大允许错误次数
        mLinearErrorCntsContainer = findViewById(R.id.ll_error_cnts_container); //最大允许错误次数的容器
        mImageTimeIcon = findViewById(R.id.iv_time_icon); //时钟图标
        mTextSpentTime = findViewById(R.id.tv_spent_time); //消耗的时间
        //根布局
        mRelativeRoot = findViewById(R.id.rl_root);

        //创建网格集合
        LinearLayout mLinearGridContainer = findViewById(R.id.ll_grid_container); //网格的容器

        // Cells are created in index order 0 to 35, which fixes the row-major order the rest of
        // the class depends on.
        mListGrid = new ArrayList<>();

        //创建格子
        for(int i=0; i<36; i++){
            LiuGongShuDuGrid mLiuGongShuDuGrid = new LiuGongShuDuGrid(this); //创建一个格子
            mListGrid.add(mLiuGongShuDuGrid); //格子集合
            // Each cell attaches itself to the container with its size, the two line widths and
            // its index.
            mLiuGongShuDuGrid.setGridParams(mLinearGridContainer,mIntGridSize,mIntBoldLine,mIntSmallLine,i); //设置格子参数
        }

        //剩余数字显示
        mTextFillBtnOne = findViewById(R.id.tv_fill_num_one);
        mTextFillBtnTwo = findViewById(R.id.tv_fill_num_two);
        mTextFillBtnThree = findViewById(R.id.tv_fill_num_three);
        mTextFillBtnFour = findViewById(R.id.tv_fill_num_four);
        mTextFillBtnFive = findViewById(R.id.tv_fill_num_five);
        mTextFillBtnSix = findViewById(R.id.tv_fill_num_six);

        mTextFillBtnOneRemain = findViewById(R.id.tv_fill_num_one_remain);
        mTextFillBtnTwoRemain = findViewById(R.id.tv_fill_num_two_remain);
        mTextFillBtnThreeRemain = findViewById(R.id.tv_fill_num_three_remain);
        mTextFillBtnFourRemain = findViewById(R.id.tv_fill_num_four_remain);
        mTextFillBtnFiveRemain = findViewById(R.id.tv_fill_num_five_remain);
        mTextFillBtnSixRemain = findViewById(R.id.tv_fill_num_six_remain);

        // Pins each remaining-count label to the right edge of its digit once layout is known.
        setRemainParams(mTextFillBtnOne,mTextFillBtnOneRemain);
        setRemainParams(mTextFillBtnTwo,mTextFillBtnTwoRemain);
        setRemainParams(mTextFillBtnThree,mTextFillBtnThreeRemain);
        setRemainParams(mTextFillBtnFour,mTextFillBtnFourRemain);
        setRemainParams(mTextFillBtnFive,mTextFillBtnFiveRemain);
        setRemainParams(mTextFillBtnSix,mTextFillBtnSixRemain);

        //底部
        mImagePause = findViewById(R.id.iv_pause); //暂停
        mImagePause.setOnClickListener(mClickListener);
        //填入数字点击
        mViewClickFillNumOne = findViewById(R.id.view_click_fill_num_one);
        mViewClickFillNumTwo = findViewById(R.id.view_click_fill_num_two);
        mViewClickFillNumThree = findViewById(R.id.view_click_fill_num_three);
        mViewClickFillNumFour = findViewById(R.id.view_click_fill_num_four);
        mViewClickFillNumFive = findViewById(R.id.view_click_fill_num_five);
        mViewClickFillNumSix = findViewById(R.id.view_click_fill_num_six);

        // The digit hit areas and note hit areas share mClickListener; onPageViewClick maps their
        // ids to 1 through 6.
        mViewClickFillNumOne.setOnClickListener(mClickListener);
        mViewClickFillNumTwo.setOnClickListener(mClickListener);
        mViewClickFillNumThree.setOnClickListener(mClickListener);
        mViewClickFillNumFour.setOnClickListener(mClickListener);
        mViewClickFillNumFive.setOnClickListener(mClickListener);
        mViewClickFillNumSix.setOnClickListener(mClickListener);

        //填入笔记数字点击
        mViewClickFillNumBiJiOne = findViewById(R.id.view_click_fill_num_biji_one);
        mViewClickFillNumBiJiTwo = findViewById(R.id.view_click_fill_num_biji_two);
        mViewClickFillNumBiJiThree = findViewById(R.id.view_click_fill_num_biji_three);
        mViewClickFillNumBiJiFour = findViewById(R.id.view_click_fill_num_biji_four);
        mViewClickFillNumBiJiFive = findViewById(R.id.view_click_fill_num_biji_five);
        mViewClickFillNumBiJiSix = findViewById(R.id.view_click_fill_num_biji_six);

        mViewClickFillNumBiJiOne.setOnClickListener(mClickListener);
        mViewClickFillNumBiJiTwo.setOnClickListener(mClickListener);
        mViewClickFillNumBiJiThree.setOnClickListener(mClickListener);
        mViewClickFillNumBiJiFour.setOnClickListener(mClickListener);
        mViewClickFillNumBiJiFive.setOnClickListener(mClickListener);
        mViewClickFillNumBiJiSix.setOnClickListener(mClickListener);

        //填笔记
        mTextBiJiBtnOne = findViewById(R.id.tv_fill_num_one_biji);
        mTextBiJiBtnTwo = findViewById(R.id.tv_fill_num_two_biji);
        mTextBiJiBtnThree = findViewById(R.id.tv_fill_num_three_biji);
        mTextBiJiBtnFour = findViewById(R.id.tv_fill_num_four_biji);
        mTextBiJiBtnFive = findViewById(R.id.tv_fill_num_five_biji);
        mTextBiJiBtnSix = findViewById(R.id.tv_fill_num_six_biji);

        //左下角按钮设置
        mLinearQbbj = findViewById(R.id.ll_qbbj_click);
        View mViewQbbjKb = findViewById(R.id.view_qbbj_kb);
        // The all-notes button and its spacer are hidden for the "mrtz" type and shown for every
        // other type.
        if("mrtz".equals(mStringGameType)){
            //日常挑战
            mLinearQbbj.setVisibility(View.GONE);
            mViewQbbjKb.setVisibility(View.GONE);
        }else {
            //连续挑战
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

        mImageQbbj = findViewById(R.id.iv_qbbj); //全部笔记
        mTextQbbj = findViewById(R.id.tv_qbbj); //全部笔记
        mTextQbbjCnt = findViewById(R.id.tv_qbbj_cnt); //全部笔记次数
        mImageTishi = findViewById(R.id.iv_tishi); //提示
        mTextTiShiCnt = findViewById(R.id.tv_tishi_cnt); //提示使用次数
        mTextTishiText = findViewById(R.id.tv_tishi); //提示文字
        mImageCaChu = findViewById(R.id.iv_cachu); //擦除
        mTextCaChu = findViewById(R.id.tv_cachu); //擦除
        mImageCheXiao = findViewById(R.id.iv_chexiao); //撤销
        mTextCheXiao = findViewById(R.id.tv_chexiao); //撤销
        mImageBiJi = findViewById(R.id.iv_biji_click); //笔记
        mTextBiji = findViewById(R.id.tv_biji); //笔记

        //计算填入笔记按钮的位置
        final View mViewFillNumBgView = findViewById(R.id.view_fill_num_left_area);
        // Runs once after the first layout, because widths are zero before it; the listener
        // removes itself first.
        mViewFillNumBgView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mViewFillNumBgView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int mIntWidth = mViewFillNumBgView.getWidth(); //底部左侧区域的宽度

                //6个按钮平均分左侧部分
                int mIntItemWidth = (mIntScreenWidth-2*mIntWidth+ScreenUtils.dp2px(LiuGongShuDuLevelActivity.this,20))/6; //每个item的宽度
                // The same width goes to the note row and the digit row so their columns line up.
                LayoutParamsUtil.setLinearLayoutParams(mViewClickFillNumBiJiOne,mIntItemWidth,-1,null);
                LayoutParamsUtil.setLinearLayoutParams(mViewClickFillNumBiJiTwo,mIntItemWidth,-1,null);
                LayoutParamsUtil.setLinearLayoutParams(mViewClickFillNumBiJiThree,mIntItemWidth,-1,null);
                LayoutParamsUtil.setLinearLayoutParams(mViewClickFillNumBiJiFour,mIntItemWidth,-1,null);
                LayoutParamsUtil.setLinearLayoutParams(mViewClickFillNumBiJiFive,mIntItemWidth,-1,null);
                LayoutParamsUtil.setLinearLayoutParams(mViewClickFillNumBiJiSix,mIntItemWidth,-1,null);

                LayoutParamsUtil.setLinearLayoutParams(mViewClickFillNumOne,mIntItemWidth,-1,null);
                LayoutParamsUtil.setLinearLayoutParams(mViewClickFillNumTwo,mIntItemWidth,-1,null);
                LayoutParamsUtil.setLinearLayoutParams(mViewClickFillNumThree,mIntItemWidth,-1,null);
                LayoutParamsUtil.setLinearLayoutParams(mViewClickFillNumFour,mIntItemWidth,-1,null);
                LayoutParamsUtil.setLinearLayoutParams(mViewClickFillNumFive,mIntItemWidth,-1,null);
                LayoutParamsUtil.setLinearLayoutParams(mViewClickFillNumSix,mIntItemWidth,-1,null);
            }
        });
        //底部填入笔记
        mFrameLayoutBiJiBtns = findViewById(R.id.fl_biji_btns); //笔记按钮容器

        //如果填笔记按钮容器加设置按钮高度超过了底部距离的位置,就让container开始缩小
        final LinearLayout llBottomScale = findViewById(R.id.ll_bottom_scale);
        // Waits for the board's first layout so its top is known, then waits for the note
        // container's layout before deciding whether the bottom area must shrink.
        mFrameGameBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mFrameGameBg.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Space left below the board: screen height minus the board's top and height.
                int mIntSurplusHeight = mIntScreenHeight-mFrameGameBg.getTop()-mIntGameBgHeight;//剩余的高度


                mFrameLayoutBiJiBtns.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mFrameLayoutBiJiBtns.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        //屏幕底部50是间隔大小
                        int mIntFrameBtnsHeight = (mFrameLayoutBiJiBtns.getTop()+ScreenUtils.dp2px(LiuGongShuDuLevelActivity.this,50));
                        // The area is resized and scaled only when the need exceeds the space;
                        // otherwise it is left untouched.
                        if(mIntFrameBtnsHeight>mIntSurplusHeight){
                            //代表笔记按钮容器放在下边显示不开
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llBottomScale.getLayoutParams();
                            //布局的高度就变成了底部笔记按钮需要的高度
                            layoutParams.height = mIntFrameBtnsHeight;
                            llBottomScale.setLayoutParams(layoutParams);
                            //按剩余高度与所需高度的比例缩小
                            float number = (mIntSurplusHeight*1.0f)/mIntFrameBtnsHeight;
                            // A pivot at the horizontal center and top edge keeps the scaled area
                            // attached to the board above it.
                            llBottomScale.setPivotX(mIntScreenWidth/2);
                            llBottomScale.setPivotY(0);
                            llBottomScale.setScaleX(number);
                            llBottomScale.setScaleY(number);
                        }
                    }
                });
            }
        });

        //根据夜间和护眼模式选择
        switch (mapSkinStyle){
            // Day skin: themed icons and colors for the header, the board and the bottom tool row.
            case 0: //白天模式
                mRelativeRoot.setBackgroundColor(getResources().getColor(R.color.color_bg_game_light)); //背景
                mImageBack.setImageResource(R.mipmap.public_btn_back1);
                mImageSetting.setImageResource(R.mipmap.public_btn_setting);
                mImageSelectSkin.setImageResource(R.mipmap.top_modeicon_day);
                mTextLevelNum.setTextColor(getResources().getColor(R.color.color_game_title_light)); //标题栏
                mTextGameMode.setTextColor(getResources().getColor(R.color.color_game_mode_text_light)); //游戏模式文本
                mTextErrorText.setTextColor(getResources().getColor(R.color.color_game_mode_text_light)); //错误允许次数文本
                mTextErrorCnt.setTextColor(getResources().getColor(R.color.color_game_error_cnt_light)); //当前错误文本次数
                mTextMaxErrorCnt.setTextColor(getResources().getColor(R.color.color_game_mode_text_light)); //允许错误次数文本
                mTextSpentTime.setTextColor(getResources().getColor(R.color.color_game_mode_text_light)); //消耗的时间文本
                mImageTimeIcon.setImageResource(R.mipmap.public_icon_time);
                mImagePause.setImageResource(R.mipmap.public_btn_stop);

                mFrameGameBg.setBackgroundColor(getResources().getColor(R.color.color_game_qipan_light)); //背景

                mImageQbbj.setImageResource(R.mipmap.play_btn_allbj_day); //全部笔记
                mTextQbbj.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                mTextQbbjCnt.setTextColor(getResources().getColor(R.color.color_game_tishitext_cnt_light));
                GradientDrawable gradientDrawable5 = (GradientDrawable)mTextQbbjCnt.getBackground();
                // Recolors the count badge's shape drawable in place, keeping its shape; the cast
                // requires the badge background to be a GradientDrawable.
                gradientDrawable5.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_light));
                mTextQbbjCnt.setBackground(gradientDrawable5);
                mTextTishiText.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                mTextTiShiCnt.setTextColor(getResources().getColor(R.color.color_game_tishitext_cnt_light));
                GradientDrawable gradientDrawable6 = (GradientDrawable)mTextTiShiCnt.getBackground();
                gradientDrawable6.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_light));
                mTextTiShiCnt.setBackground(gradientDrawable6);
                mImageTishi.setImageResource(R.mipmap.play_btn_ts1);
                mImageCaChu.setImageResource(R.mipmap.play_btn_cancle);
                mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_light)); //底部按钮
                mImageCheXiao.setImageResource(R.mipmap.play_btn_back);
                mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_light)); //底部按钮

                //笔记按钮开状态
                if(mBooleanBiJiOpenSwitch){
                    //笔记开启状态
                    mFrameLayoutBiJiBtns.setVisibility(View.VISIBLE);
                    // Note mode is false when the views are first built, so the else branch hides
                    // the note row at creation.
                    mImageBiJi.setImageResource(R.mipmap.play_btn_bjon);
                }else {
                    //笔记关闭状态
                    mFrameLayoutBiJiBtns.setVisibility(View.INVISIBLE);
                    mImageBiJi.setImageResource(R.mipmap.play_btn_bjoff);
                }
                mTextBiji.setTextColor(getResources().getColor(R.color.color_game_allbiji_light)); //底部按钮

                break;
            // Eye-care skin: the same views with the _hy resources and eye colors.
            case 1: //护眼模式
                mRelativeRoot.setBackgroundColor(getResources().getColor(R.color.color_bg_game_eye)); //背景
                mImageBack.setImageResource(R.mipmap.public_btn_back1_hy);
                mImageSetting.setImageResource(R.mipmap.public_btn_setting_hy);
                mImageSelectSkin.setImageResource(R.mipmap.top_modeicon_eyepng);
                mTextLevelNum.setTextColor(getResources().getColor(R.color.color_game_title_eye)); //标题栏
                mTextGameMode.setTextColor(getResources().getColor(R.color.color_game_mode_text_eye)); //游戏模式文本
                mTextErrorText.setTextColor(getResources().getColor(R.color.color_game_mode_text_eye)); //错误允许次数文本
                mTextErrorCnt.setTextColor(getResources().getColor(R.color.color_game_error_cnt_eye)); //当前错误文本次数
                mTextMaxErrorCnt.setTextColor(getResources().getColor(R.color.color_game_mode_text_eye)); //允许错误次数文本
                mTextSpentTime.setTextColor(getResources().getColor(R.color.color_game_mode_text_eye)); //消耗的时间文本
                mImageTimeIcon.setImageResource(R.mipmap.public_icon_time_hy);
                mImagePause.setImageResource(R.mipmap.public_btn_stop_hy);

                mFrameGameBg.setBackgroundColor(getResources().getColor(R.color.color_game_qipan_eye)); //背景

                mImageQbbj.setImageResource(R.mipmap.play_btn_qb_bjon_hy); //全部笔记
                mTextQbbj.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
                mTextQbbjCnt.setTextColor(getResources().getColor(R.color.color_game_tishitext_cnt_eye));
                GradientDrawable gradientDrawable7 = (GradientDrawable)mTextQbbjCnt.getBackground();
                gradientDrawable7.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_eye));
                mTextQbbjCnt.setBackground(gradientDrawable7);
                mTextTishiText.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
                mTextTiShiCnt.setTextColor(getResources().getColor(R.color.color_game_tishitext_cnt_eye));
                GradientDrawable gradientDrawable8 = (GradientDrawable)mTextTiShiCnt.getBackground();
                gradientDrawable8.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_eye));
                mTextTiShiCnt.setBackground(gradientDrawable8);
                mImageTishi.setImageResource(R.mipmap.play_btn_ts_hy_jy);
                mImageCaChu.setImageResource(R.mipmap.play_btn_cancle_hy);
                mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye)); //底部按钮
                mImageCheXiao.setImageResource(R.mipmap.play_btn_back_hy);
                mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye)); //底部按钮

                //笔记按钮开状态
                if(mBooleanBiJiOpenSwitch){
                    //笔记开启状态
                    mFrameLayoutBiJiBtns.setVisibility(View.VISIBLE);
                    mImageBiJi.setImageResource(R.mipmap.play_btn_bjon_hy);
                }else {
                    //笔记关闭状态
                    mFrameLayoutBiJiBtns.setVisibility(View.INVISIBLE);
                    mImageBiJi.setImageResource(R.mipmap.play_btn_bjoff_hy);
                }
                mTextBiji.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye)); //底部按钮

                break;
            // Night skin: the same views with the _night resources and night colors.
            case 2: //夜间模式
                mRelativeRoot.setBackgroundColor(getResources().getColor(R.color.color_bg_game_night)); //背景
                mImageBack.setImageResource(R.mipmap.public_btn_back1_night);
                mImageSetting.setImageResource(R.mipmap.public_btn_setting_night);
                mImageSelectSkin.setImageResource(R.mipmap.top_modeicon_night);
                mTextLevelNum.setTextColor(getResources().getColor(R.color.color_game_title_night)); //标题栏
                mTextGameMode.setTextColor(getResources().getColor(R.color.color_game_mode_text_night)); //游戏模式文本
                mTextErrorText.setTextColor(getResources().getColor(R.color.color_game_mode_text_night)); //错误允许次数文本
                mTextErrorCnt.setTextColor(getResources().getColor(R.color.color_game_error_cnt_night)); //当前错误文本次数
                mTextMaxErrorCnt.setTextColor(getResources().getColor(R.color.color_game_mode_text_night)); //允许错误次数文本
                mTextSpentTime.setTextColor(getResources().getColor(R.color.color_game_mode_text_night)); //消耗的时间文本
                mImageTimeIcon.setImageResource(R.mipmap.public_icon_time_night);
                mImagePause.setImageResource(R.mipmap.public_btn_stop_night);

                mFrameGameBg.setBackgroundColor(getResources().getColor(R.color.color_game_qipan_night)); //背景

                mImageQbbj.setImageResource(R.mipmap.play_btn_bjall_night); //全部笔记
                mTextQbbj.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
                mTextQbbjCnt.setTextColor(getResources().getColor(R.color.color_game_tishitext_cnt_night));
                GradientDrawable gradientDrawable9 = (GradientDrawable)mTextQbbjCnt.getBackground();
                gradientDrawable9.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_night));
                mTextQbbjCnt.setBackground(gradientDrawable9);
                mTextTishiText.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
                mTextTiShiCnt.setTextColor(getResources().getColor(R.color.color_game_tishitext_cnt_night));
                GradientDrawable gradientDrawable10 = (GradientDrawable)mTextTiShiCnt.getBackground();
                gradientDrawable10.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_night));
                mTextTiShiCnt.setBackground(gradientDrawable10);
                mImageTishi.setImageResource(R.mipmap.play_btn_ts_night_jy);
                mImageCaChu.setImageResource(R.mipmap.play_btn_cancle_night);
                mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_night)); //底部按钮
                mImageCheXiao.setImageResource(R.mipmap.play_btn_back_night);
                mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_night)); //底部按钮

                //笔记按钮开状态
                if(mBooleanBiJiOpenSwitch){
                    //笔记开启状态
                    mFrameLayoutBiJiBtns.setVisibility(View.VISIBLE);
                    mImageBiJi.setImageResource(R.mipmap.play_btn_bjon_night);
                }else {
                    //笔记关闭状态
                    mFrameLayoutBiJiBtns.setVisibility(View.INVISIBLE);
                    mImageBiJi.setImageResource(R.mipmap.play_btn_bjoff_night);
                }
                mTextBiji.setTextColor(getResources().getColor(R.color.color_game_allbiji_night)); //底部按钮

                break;
        }

    }

    /**
     * Loads or reloads a level. It resets state, then either takes the bean passed in for "mrtz"
     * or requests queryLevelConfig for the current mode and level. Both paths end in setLevelData,
     * getTiShiData and setQbbjStatusUI.
     */
    private void initData() {
        // The whole-attempt error total starts over for each loaded level, including the next
        // level after a pass.
        mIntLevelTotalErrorCnts = 0;
        // clearLevel stops the timer and blanks the grids before the new level's data arrives.
        clearLevel();
        if ("mrtz".equals(mStringGameType)) {
            // Without a bean there is no data for this type, so the board stays empty.
            if (mJingDianShuDuLevelBean == null) return;
            String dkGm = SharedPreferencesUtil.getInstance(this).getDkLevel(mStringMode);
            int jinMrtzLevel = mJingDianShuDuLevelBean.getLevel();

            // Only one "mrtz" level keeps a resume cache: when the stored level differs from the
            // current one, the old level's board and status entries are cleared.
            if (!TextUtils.isEmpty(dkGm) && !dkGm.equals(jinMrtzLevel + "")) {
                //不是之前打卡关卡 清掉继续游戏的记录(就不支持了)
                SharedPreferencesUtil.getInstance(this).setResumeLevelData(mStringMode, true, dkGm, "");
                SharedPreferencesUtil.getInstance(this).setResumeLevelStatusData(mStringMode, true, dkGm, "");
            }

            //保存现在的打卡关卡
            SharedPreferencesUtil.getInstance(this).setDkLevel(mStringMode, jinMrtzLevel + "");

            // Skins can be chosen freely only when skin_is_free is 1.
            mBooleanSkinIsFree = 1 == mJingDianShuDuLevelBean.getSkin_is_free();

            setLevelData(mJingDianShuDuLevelBean);

            getTiShiData();

            setQbbjStatusUI();
            // Returning here skips the network request that other types use.
            return;
        }

        HashMap<String, String> paramStringHashMap = new HashMap<>();
        paramStringHashMap.put("action", "queryLevelConfig");
        paramStringHashMap.put("mtype", mStringMode);
        paramStringHashMap.put("level", mStringLevel);
        // Form POST with action, mtype and level. On success the callback runs the same setup as
        // the "mrtz" branch.
        HttpUtil.getInstance().postFormRequest(this,
                "https://api.example//shudu/game/shudu.ashx",
                paramStringHashMap,
                "",
                new HttpUtil.DataCallBack() {
                    @Override
                    public void requestSuccess(String result) throws Exception {
                        // Hides the error page left by any earlier failed attempt before the
                        // result is examined.
                        mEmptyLayout.hide();
                        // An empty body leaves the board empty, with no level loaded.
                        if (TextUtils.isEmpty(result)) return;
                        mJingDianShuDuLevelBean = mGson.fromJson(result, JingDianShuDuLevelBean.class);
                        // Status 0 means a usable level; any other status goes to the shared error
                        // handler with the raw body.
                        if (mJingDianShuDuLevelBean.getStatus() == 0) {
                            mBooleanSkinIsFree = 1 == mJingDianShuDuLevelBean.getSkin_is_free();
                            setLevelData(mJingDianShuDuLevelBean);

                            getTiShiData();

                            setQbbjStatusUI();

                        } else {
                            RequestFailStausUtil.handlerRequestErrorStatus(LiuGongShuDuLevelActivity.this, result);
                        }
                    }

                    @Override
                    public void requestFailure(Request request, IOException e) {
                        // On failure the error page's reload text retries initData, which resets
                        // state and requests again.
                        View reload = mEmptyLayout.getEmptyView().findViewById(R.id.tv_network_error);
                        reload.setOnClickListener(new CustClickListener() {
                            @Override
                            public void onViewClick(View view) {
                                initData();
                            }
                        });
                        mEmptyLayout.showEmpty();
                    }
                });
    }

    /**
     * Keeps a remaining-count label just to the right of its digit. The listener stays registered
     * and fires on every layout pass, so the margin follows the digit if it moves.
     */
    private void setRemainParams(final TextView tvNumBtn, final TextView tvNumRemain) {
        ViewTreeObserver vto = tvNumBtn.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int l = tvNumBtn.getLeft();
                int w = tvNumBtn.getWidth();

                FrameLayout.LayoutParams llp = (FrameLayout.LayoutParams) tvNumRemain.getLayoutParams();
                // Returning when nothing changed avoids calling setLayoutParams on every pass,
                // which would request another layout and loop.
                if (llp.leftMargin == l + w) {
                    return;
                }
                // Example: a digit at left 40 with width 60 puts the label's left margin at 100.
                llp.leftMargin = l + w;
                tvNumRemain.setLayoutParams(llp);
            }
        });
    }

    /**
     * Resets per-level state before a level is loaded or restarted. It does not touch the resume
     * cache, which callers clear themselves when needed.
     */
    private void clearLevel() {
        //如果有时间在计时显示就清除
        cancleAddGameTime();
        // Dropping the hint rules makes getTiShiStatusBean report hints as unavailable until
        // getTiShiData answers again.
        mTiShiRuleBean = null;
        mIntUseTipsCnt = 0;
        mIntUseTipsFreeCnt = 0;
        // Input stays closed until the start runnable in setLevelData opens it.
        mBooleanGameCanStartClick = false;
        mLongGameTime = 0;

        mIntMaxErrorCnts = 0;
        mIntCurrentErrorCnts = 0;

        mSelectedGrid = null;

        // The undo history and the current snapshot are emptied so undo cannot reach the previous
        // level.
        mListCanCheXiaoString.clear();
        mStringQiPanData = "";

        // Each cell clears its own contents; null entries are skipped.
        for (LiuGongShuDuGrid lgsdg : mListGrid) {
            if (lgsdg == null) continue;
            lgsdg.clear();
        }
        isTishiing = false;
        isCaChuing = false;
        isCheXiaoing = false;

        // All twelve digit and note hit areas are made unclickable; setLevelData and the
        // button-status checks enable them again.
        mViewClickFillNumBiJiOne.setClickable(false);
        mViewClickFillNumBiJiTwo.setClickable(false);
        mViewClickFillNumBiJiThree.setClickable(false);
        mViewClickFillNumBiJiFour.setClickable(false);
        mViewClickFillNumBiJiFive.setClickable(false);
        mViewClickFillNumBiJiSix.setClickable(false);

        mViewClickFillNumOne.setClickable(false);
        mViewClickFillNumTwo.setClickable(false);
        mViewClickFillNumThree.setClickable(false);
        mViewClickFillNumFour.setClickable(false);
        mViewClickFillNumFive.setClickable(false);
        mViewClickFillNumSix.setClickable(false);
    }

    /**
     * Per-cell record in a board snapshot: status code, shown text, whether the cell is selected,
     * and its visible note digits. A list of 36 of these in grid order is the JSON stored for
     * resume and for undo.
     */
    class GridData{
        private int status;
        private String text;
        private boolean isSelected;
        /**
         * Visible note digits 1 to 6; left null when the cell has no notes or shows a number.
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
     * Fills the board from the level bean and computes the remaining count for each digit. It then
     * resets the note buttons and starts play, either at once or after an interstitial ad.
     */
    private void setLevelData(JingDianShuDuLevelBean data) {

        // Normal levels show their number; the "mrtz" type shows the daily-challenge title.
        if (!"mrtz".equals(mStringGameType)) {
            int level = data.getLevel();
            mTextLevelNum.setText("关卡"+level);
        } else{
            mTextLevelNum.setText("每日挑战");
        }

        mTextErrorCnt.setText("0");
        // Allowed errors are the level's maxWrongTimes plus any bonus from the previous pass
        // reward.
        mIntMaxErrorCnts = data.getMaxWrongTimes()+mIntExtraErrorCnt;//设置允许的最大错误次数
        mTextMaxErrorCnt.setText("/"+mIntMaxErrorCnts);

        LevelDataBean levelBean = data.getLevelData();

        // Remaining count per digit: index 0 counts digit 1 and so on, each starting at zero.
        List<Integer> defaultRemainList = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            defaultRemainList.add(0);
        }
        if (levelBean!=null) {
            List<List<LevelDataBean.GridsBean>> list = levelBean.getGrids();
            // Only a full 6 by 6 grid list is applied; any other shape leaves the cells cleared
            // and every count at zero.
            if (list!=null && list.size()==6) {
                for (int i = 0; i < list.size(); i++) {
                    List<LevelDataBean.GridsBean> innerList = list.get(i);
                    if (innerList!=null && innerList.size()==6) {
                        for (int j = 0; j < innerList.size(); j++) {
                            LevelDataBean.GridsBean gridBean = innerList.get(j);
                            if (gridBean!=null) {
                                // Row i and column j map to list index i*6+j.
                                LiuGongShuDuGrid curGrid = mListGrid.get(i * 6 + j);
                                curGrid.setGridData(gridBean);

                                int num = gridBean.getNum();
                                int show = gridBean.getShow();
                                // Cells whose show is not 1 are left for the player, so each adds
                                // one to the remaining count of its answer digit.
                                if (show != 1) {
                                    try {
                                        // An answer outside 1 to 6 fails the index lookup; the
                                        // exception is caught and that cell is simply not counted.
                                        int curCnt = defaultRemainList.get(num - 1);
                                        defaultRemainList.set(num - 1, (curCnt + 1));
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }

        // Rule lists for rows, columns, boxes and similar cells are built only after every cell
        // holds its data, because each cell is given the whole board.
        for (LiuGongShuDuGrid liuGongShuDuGrid : mListGrid){
            if(liuGongShuDuGrid==null){
                continue;
            }
            liuGongShuDuGrid.setRuleListData(mListGrid);
        }


        // Writes each count into its label; the switch maps indexes 0 to 5 onto the six labels.
        for (int i = 0; i < defaultRemainList.size(); i++) {
            TextView curTextView = null;
            switch (i){
                case 0:
                    curTextView = mTextFillBtnOneRemain;
                    break;
                case 1:
                    curTextView = mTextFillBtnTwoRemain;
                    break;
                case 2:
                    curTextView = mTextFillBtnThreeRemain;
                    break;
                case 3:
                    curTextView = mTextFillBtnFourRemain;
                    break;
                case 4:
                    curTextView = mTextFillBtnFiveRemain;
                    break;
                case 5:
                    curTextView = mTextFillBtnSixRemain;
                    break;
            }

            if (curTextView!=null) {
                curTextView.setText(defaultRemainList.get(i)+"");
            }

        }

        //是否显示剩余数目
        mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingLeftNumNoticeSwitch();
        // Applies the left-count switch to the new counts: labels are shown or hidden, and digits
        // with 0 left are disabled.
        setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);

        //是否开启相似数字提示
        mBooleanSimilarNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingSimilarNumNoticeSwitch();


        //一次点击输入答案开关
        mBooleanDoubleClickFillSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingDoubleClickFillSwitch();

        //填数后自动更新铅笔提示状态
        mBooleanAutoUpdateNumSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingAutoUpdateNumSwitch();

        // The note buttons get the normal color of the current skin and are made clickable for the
        // new level.
        int biJiNormalTextColor = getResources().getColor(R.color.color_game_fillbiji_resume_light);
        switch (SharedPreferencesUtil.getInstance(this).getSkinType()) {
            case 0:
                biJiNormalTextColor = getResources().getColor(R.color.color_game_fillbiji_resume_light);
                break;
            case 1:
                biJiNormalTextColor = getResources().getColor(R.color.color_game_fillbiji_resume_eye);
                break;
            case 2:
                biJiNormalTextColor = getResources().getColor(R.color.color_game_fillbiji_resume_night);
                break;
        }
        //重置铅笔填空键颜色并设为可点击
        mTextBiJiBtnOne.setTextColor(biJiNormalTextColor);
        mTextBiJiBtnTwo.setTextColor(biJiNormalTextColor);
        mTextBiJiBtnThree.setTextColor(biJiNormalTextColor);
        mTextBiJiBtnFour.setTextColor(biJiNormalTextColor);
        mTextBiJiBtnFive.setTextColor(biJiNormalTextColor);
        mTextBiJiBtnSix.setTextColor(biJiNormalTextColor);
        mViewClickFillNumBiJiOne.setClickable(true);
        mViewClickFillNumBiJiTwo.setClickable(true);
        mViewClickFillNumBiJiThree.setClickable(true);
        mViewClickFillNumBiJiFour.setClickable(true);
        mViewClickFillNumBiJiFive.setClickable(true);
        mViewClickFillNumBiJiSix.setClickable(true);

        // Start-of-play step. It opens input, restores a saved board if there is one, takes a
        // first snapshot for undo and starts the timer.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Input opens before the restore, so the selection callbacks replayed below run
                // with play already enabled.
                mBooleanGameCanStartClick = true;
                //为true时表示存档中没有已填写文字的格子
                boolean isHasData = false;
                // Saved board for this mode, type flag and level, as written by
                // calculateQiPanData.
                String gridDataString = SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this).getResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel);
                try {
                    if (!TextUtils.isEmpty(gridDataString)) {
                        // Despite its name, the flag starts true for any non-empty save and turns
                        // false once a cell with text is found. It stays true only when the save
                        // holds no text at all, and that case is treated like having no save.
                        isHasData = true;
                        List<GridData> list = mGson.fromJson(gridDataString, new TypeToken<List<GridData>>() {
                        }.getType());
                        for (GridData gridData : list) {
                            if (!TextUtils.isEmpty(gridData.getText())) {
                                isHasData = false;
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // With no usable save, the first cell in GRID_STATUS_FILLED_CLEAR is selected by
                // replaying its click callback, and the loop stops there.
                if (TextUtils.isEmpty(gridDataString) || isHasData) {
                    for (LiuGongShuDuGrid liuGongShuDuGrid : mListGrid) {
                        if (liuGongShuDuGrid.getmIntGridStatus() == LiuGongShuDuGrid.GRID_STATUS_FILLED_CLEAR) {
                            OnDoubleClickListener.MyClickCallBack myClickCallBack = liuGongShuDuGrid.getMyClickCallBack();
                            if (myClickCallBack != null) {
                                myClickCallBack.oneClick();
                            }
                            break;
                        }
                    }
                } else {
                    // With a usable save, elapsed time and error counts are restored first, then
                    // every cell from the snapshot.
                    String statusDataString = SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this).getResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel);
                    if (!TextUtils.isEmpty(statusDataString)) {
                        LevelStatusData statusData = mGson.fromJson(statusDataString, LevelStatusData.class);
                        long spendTime = statusData.getSpendTime();
                        // The timer is stopped, the saved seconds are loaded, and the tick chain
                        // restarts from that value.
                        cancleAddGameTime();
                        mLongGameTime = spendTime;
                        startAddGameTime();

                        int dataErrorTimes = statusData.getErrorTimes();
                        int dataMaxErrorTimes = statusData.getMaxErrorTimes();
                        // Keeps the larger of the saved and current allowed errors, so a revive
                        // bonus from a previous visit survives.
                        if (dataMaxErrorTimes>mIntMaxErrorCnts){
                            mIntMaxErrorCnts = dataMaxErrorTimes;
                        }
                        mTextMaxErrorCnt.setText("/"+mIntMaxErrorCnts);
                        // A save at or past the limit is restored one below it, so the resumed
                        // game does not start already lost. Example: saved 3 with a limit of 3
                        // resumes at 2.
                        if (dataErrorTimes>=mIntMaxErrorCnts){
                            mIntCurrentErrorCnts = mIntMaxErrorCnts-1;
                            mTextErrorCnt.setText(mIntCurrentErrorCnts+"");
                        } else {
                            mIntCurrentErrorCnts = dataErrorTimes;
                            mTextErrorCnt.setText(dataErrorTimes+"");
                        }

                    }

                    // Hints used in this level are loaded from their own per-level key.
                    mIntUseTipsCnt = SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this).getResumeLevelTishiCnt(mStringMode,mBooleanIsDk,mStringLevel);
                    List<GridData> list = mGson.fromJson(gridDataString, new TypeToken<List<GridData>>() {
                    }.getType());

                    // Two tallies per digit: how many player cells have that answer, and how many
                    // already show that digit. Their difference is the remaining count.
                    List<Integer> listTotalRemains = new ArrayList<>();
                    List<Integer> listCompleteRemains = new ArrayList<>();
                    for (int i = 0; i < 6; i++) {
                        listTotalRemains.add(0);
                        listCompleteRemains.add(0);
                    }
                    int mintGridBiJiTextNormalColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                    switch (SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this).getSkinType()) {
                        case 0:
                            mintGridBiJiTextNormalColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                            break;
                        case 1:
                            mintGridBiJiTextNormalColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                            break;
                        case 2:
                            mintGridBiJiTextNormalColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                            break;
                    }
                    LiuGongShuDuGrid selectedGrid = null;
                    // Snapshot entry i is applied to cell i, which relies on both lists being in
                    // grid order.
                    for (int i = 0; i < mListGrid.size(); i++) {
                        LiuGongShuDuGrid liuGongShuDuGrid = mListGrid.get(i);
                        List<TextView> listTextView = liuGongShuDuGrid.getmListTextBiJi();
                        for (TextView textView : listTextView){
                            textView.setTextColor(mintGridBiJiTextNormalColor);
                            textView.setBackgroundColor(Color.parseColor("#00000000"));
                            textView.setVisibility(View.INVISIBLE);
                        }
                        // Each cell is wiped to an empty cleared state before the saved status,
                        // text or notes are applied.
                        liuGongShuDuGrid.setGridText("");
                        liuGongShuDuGrid.setGridStatus(LiuGongShuDuGrid.GRID_STATUS_FILLED_CLEAR);
                        GridData gridData = list.get(i);
                        if (gridData.isSelected()){
                            selectedGrid = liuGongShuDuGrid;
                        }
                        String text = gridData.getText();
                        int status = gridData.getStatus();
                        // The saved status replaces the cleared one and decides the colors the
                        // cell draws with.
                        liuGongShuDuGrid.setGridStatus(status);
                        if (!TextUtils.isEmpty(text)) {
                            liuGongShuDuGrid.setGridText(text);
                            liuGongShuDuGrid.getmTextGridNum().setVisibility(View.VISIBLE);
                            // Given cells do not count toward the remaining totals; only
                            // player-filled cells do.
                            if(status != LiuGongShuDuGrid.GRID_STATUS_DEFAULT_FILLED){
                                int curCnt = listCompleteRemains.get(Integer.parseInt(text)-1);
                                listCompleteRemains.set(Integer.parseInt(text)-1,(curCnt+1));
                            }
                        }else{
                            // A cell without text may still carry notes; digits outside the range
                            // of its note views are skipped.
                            List<Integer> biJiList = gridData.getBiJiShowList();
                            if (biJiList!=null && biJiList.size()>0){
                                liuGongShuDuGrid.getmTextGridNum().setVisibility(View.INVISIBLE);
                                for (int number : biJiList){
                                    int position = number-1;
                                    if (position>=0&&position<listTextView.size()){
                                        TextView textView = listTextView.get(position);
                                        textView.setTextColor(mintGridBiJiTextNormalColor);
                                        textView.setBackgroundColor(Color.parseColor("#00000000"));
                                        textView.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }

                        // Every player cell adds one for its answer, whether or not it has been
                        // filled yet.
                        if(status != LiuGongShuDuGrid.GRID_STATUS_DEFAULT_FILLED){
                            int position = liuGongShuDuGrid.getmIntAnswerNum()-1;
                            int curCnt = listTotalRemains.get(position);
                            listTotalRemains.set(position,(curCnt+1));
                        }
                    }

                    for (int i = 0; i < listTotalRemains.size(); i++) {

                        TextView curTextView = null;
                        switch (i){
                            case 0:
                                curTextView = mTextFillBtnOneRemain;
                                break;
                            case 1:
                                curTextView = mTextFillBtnTwoRemain;
                                break;
                            case 2:
                                curTextView = mTextFillBtnThreeRemain;
                                break;
                            case 3:
                                curTextView = mTextFillBtnFourRemain;
                                break;
                            case 4:
                                curTextView = mTextFillBtnFiveRemain;
                                break;
                            case 5:
                                curTextView = mTextFillBtnSixRemain;
                                break;
                        }

                        if(curTextView!=null){
                            int totalRemain = listTotalRemains.get(i);
                            int completedRemain = listCompleteRemains.get(i);
                            // Remaining is answers minus shown digits, clamped at zero. Example:
                            // four cells answer 3 and two show 3, so 2 remain; two answers with
                            // three cells showing 5 gives 0, not -1.
                            int remain = totalRemain-completedRemain;
                            if (remain<0){
                                remain=0;
                            }
                            curTextView.setText(remain+"");
                        }

                    }


                    //获取最新父页面是否显示剩余数目并更新UI
                    mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this).getGameSettingLeftNumNoticeSwitch();
                    // Refreshes the labels and digit enablement now that the counts have changed.
                    setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);

                    //更新铅笔键显示状态
                    checkShowBiJiBtnStatus();

                    // Replays the saved selection so that cell is highlighted again and the
                    // selection state is rebuilt.
                    if (selectedGrid!=null) {
                        selectedGrid.getMyClickCallBack().oneClick();
                    }
                }
                // Writes a fresh snapshot of the restored or new board, which also refreshes the
                // resume cache.
                calculateQiPanData();
                // Unless an undo is in progress, the history is reset to just this snapshot, so
                // undo cannot step back past the start of play.
                if (!isCheXiaoing()){
                    mListCanCheXiaoString.clear();
                    addCanCheXiaoAction();
                }
                // Starts or restarts the one-second ticks; a second call still leaves only one
                // tick pending.
                startAddGameTime();
            }
        };

        // The start runnable runs at once unless showcp is "1" and the user is not VIP. In that
        // case it waits for the interstitial, and it runs on success and on failure alike, so play
        // starts either way.
        if (!"1".equals(data.getShowcp()) || SharedPreferencesUtil.getInstance(this).getIsVip()){
            runnable.run();
        } else {
            //播放插屏广告，结束后再开始游戏
            AdPlayUtil.getInstance(this).playCpAd(this, new AdPlayUtil.AdPlayStatus() {
                @Override
                public void playShow(AdShowBean adShowBean) {}

                @Override
                public void playSuccess(AdSuccessBean adSuccessBean) {
                    runnable.run();
                    // A successful ad is reported with its code id, type and click count under the
                    // current mode.
                    if(adSuccessBean!=null){
                        String codeId = adSuccessBean.getCodeid();
                        String adType = adSuccessBean.getType();
                        int clickCnt = adSuccessBean.getClickCnt();
                        GameActionUpLoadUtil.submitAdAction(LiuGongShuDuLevelActivity.this,mStringMode,adType,codeId,clickCnt);
                    }
                }

                @Override
                public void playFailed(AdErrorBean adErrorBean) {
                    runnable.run();
                }
            });
        }
    }

    /**
     * Themes the all-notes button for the skin and shows its free-use badge. Status 0 with a
     * positive count shows the badge; status 0 with no count, or status 1, hides it.
     */
    private void setQbbjStatusUI(){
        QBBJStatusBean qbbjStatusBean = getQbbjStatusBean();

        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        int allbjTextColor = getResources().getColor(R.color.color_game_allbiji_light);
        int allbjBackgroundColor = getResources().getColor(R.color.color_game_tishibg_cnt_light);
        int allbjCntColor = getResources().getColor(R.color.color_game_tishitext_cnt_light);

        //全部笔记
        int allbjIcon = R.mipmap.play_btn_allbj_day;
        if (skinType== 0) {
            allbjIcon = R.mipmap.play_btn_allbj_day;
            allbjTextColor = getResources().getColor(R.color.color_game_allbiji_light);
            allbjBackgroundColor = getResources().getColor(R.color.color_game_tishibg_cnt_light);
            allbjCntColor = getResources().getColor(R.color.color_game_tishitext_cnt_light);
        } else if (skinType== 1) {
            allbjIcon = R.mipmap.play_btn_qb_bjon_hy;
            allbjTextColor = getResources().getColor(R.color.color_game_allbiji_eye);
            allbjBackgroundColor = getResources().getColor(R.color.color_game_tishibg_cnt_eye);
            allbjCntColor = getResources().getColor(R.color.color_game_tishitext_cnt_eye);
        } else if (skinType == 2) {
            allbjIcon = R.mipmap.play_btn_bjall_night;
            allbjTextColor = getResources().getColor(R.color.color_game_allbiji_night);
            allbjBackgroundColor = getResources().getColor(R.color.color_game_tishibg_cnt_night);
            allbjCntColor = getResources().getColor(R.color.color_game_tishitext_cnt_night);
        }

        mTextQbbj.setTextColor(allbjTextColor);

        // Status 0 is usable and 1 is not, as decided by getQbbjStatusBean.
        int qbbjStatus = qbbjStatusBean.getQbbjStatus();
        if (qbbjStatus==0){
            mImageQbbj.setImageResource(allbjIcon);
            int freeCnt = qbbjStatusBean.getFreeCnt();
            if (freeCnt > 0) {
                mTextQbbjCnt.setVisibility(View.VISIBLE);
                mTextQbbjCnt.setText(freeCnt + "");
            } else {
                mTextQbbjCnt.setVisibility(View.INVISIBLE);
            }
            GradientDrawable gradientDrawable = (GradientDrawable) mTextQbbjCnt.getBackground();
            gradientDrawable.setColor(allbjBackgroundColor);
            mTextQbbjCnt.setBackground(gradientDrawable);
            mTextQbbjCnt.setTextColor(allbjCntColor);
        }else if (qbbjStatus==1){
            mImageQbbj.setImageResource(allbjIcon);
            mTextQbbjCnt.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Decides whether all-notes can be used without an ad. VIP users can, with no count shown;
     * users with "tl_allbj" stamina can, with that count; everyone else gets status 1.
     */
    private QBBJStatusBean getQbbjStatusBean(){
        QBBJStatusBean qbbjStatusBean = new QBBJStatusBean();

        //检测是否是vip,vip不作处理
        boolean isVip = SharedPreferencesUtil.getInstance(this).getIsVip();
        // VIP users skip the stamina check entirely.
        if (isVip){
            //qbbjStatus   0 可用 1 不可用
            qbbjStatusBean.setFreeCnt(0);
            qbbjStatusBean.setQbbjStatus(0);
            return qbbjStatusBean;
        }

        //有体力就可以用
        if (TiLiUtil.hasTili(this, "tl_allbj")) {
            // The free count is the stamina left for this item, which the badge displays.
            qbbjStatusBean.setFreeCnt(TiLiUtil.getHasTiliCnt(this, "tl_allbj"));
            qbbjStatusBean.setQbbjStatus(0);

        } else {
            qbbjStatusBean.setFreeCnt(0);
            qbbjStatusBean.setQbbjStatus(1);
        }
        return qbbjStatusBean;
    }

    /**
     * Requests hint rules; the "mrtz" type sends mtype "mrtz" with level "0" instead of this
     * level. On status 0 the hint button is refreshed; a failed request leaves mTiShiRuleBean as
     * clearLevel left it, null.
     */
    private void getTiShiData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "getTishiConfig");
        if ("mrtz".equals(mStringGameType)) {
            map.put("mtype", "mrtz");
            map.put("level", "0");
        } else {
            map.put("mtype", mStringMode);
            map.put("level", mStringLevel);
        }

        HttpUtil.getInstance().postFormRequest(this
                , "https://app.game-host.example//shudu/game/tishi.ashx"
                , map
                , ""
                , new HttpUtil.DataCallBack() {
                    @Override
                    public void requestSuccess(String result) throws Exception {
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        // The parsed bean is kept even when its status is not 0.
                        mTiShiRuleBean = mGson.fromJson(result, TiShiRuleBean.class);
                        int status = mTiShiRuleBean.getStatus();
                        if (status == 0) {
                            setTiShiStatusUI();
                        } else {
                            RequestFailStausUtil.handlerRequestErrorStatus(LiuGongShuDuLevelActivity.this, result);
                        }

                    }

                    @Override
                    public void requestFailure(Request request, IOException e) {

                    }
                });
    }

    /**
     * 设置提示ui状态
     */
    private void setTiShiStatusUI(){
        // Themes the hint button and shows its free count from getTiShiStatusBean. Status 0 is
        // usable, 1 needs an ad or VIP, and 2 means used up or unavailable.
        TiShiStatusBean tishiStatusBean = getTiShiStatusBean();

        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        int tishiTextColor = getResources().getColor(R.color.color_game_allbiji_light);
        int tishiBackgroundColor = getResources().getColor(R.color.color_game_tishibg_cnt_light);
        int tishiCntColor = getResources().getColor(R.color.color_game_tishitext_cnt_light);

        //处于提示中时的图标
        int tishiOn = R.mipmap.play_btn_ts;
        //处于禁用状态时的图标
        int tishiKy = R.mipmap.play_btn_ts1;


        if (skinType == 0) {
            //日间模式
            tishiTextColor = getResources().getColor(R.color.color_game_allbiji_light);
            tishiBackgroundColor = getResources().getColor(R.color.color_game_tishibg_cnt_light);
            tishiCntColor = getResources().getColor(R.color.color_game_tishitext_cnt_light);

        } else if (skinType == 1) {
            tishiOn = R.mipmap.play_btn_ts_hy;
            tishiKy = R.mipmap.play_btn_ts_hy_jy;

            tishiTextColor = getResources().getColor(R.color.color_game_allbiji_eye);
            tishiBackgroundColor = getResources().getColor(R.color.color_game_tishibg_cnt_eye);
            tishiCntColor = getResources().getColor(R.color.color_game_tishitext_cnt_eye);

        } else if (skinType == 2) {
            tishiOn = R.mipmap.play_btn_ts_night;
            tishiKy = R.mipmap.play_btn_ts_night_jy;

            tishiTextColor = getResources().getColor(R.color.color_game_allbiji_night);
            tishiBackgroundColor = getResources().getColor(R.color.color_game_tishibg_cnt_night);
            tishiCntColor = getResources().getColor(R.color.color_game_tishitext_cnt_night);

        }
        mTextTishiText.setTextColor(tishiTextColor);
        // A null bean is drawn as disabled with the count hidden.
        if (tishiStatusBean == null) {
            //提示禁用状态
            mImageTishi.setImageResource(tishiKy);
            mTextTiShiCnt.setVisibility(View.INVISIBLE);
            return;
        }
        int tishiStatus = tishiStatusBean.getTiShiStatus();
        // Usable: VIP users see no count, and others see the free hints left on a skinned badge.
        if (tishiStatus == 0) {
            //提示可用状态
            mImageTishi.setImageResource(tishiOn);
            boolean isVip = SharedPreferencesUtil.getInstance(this).getIsVip();
            if (isVip) {
                mTextTiShiCnt.setVisibility(View.INVISIBLE);
            } else {
                mTextTiShiCnt.setVisibility(View.VISIBLE);
                GradientDrawable gradientDrawable = (GradientDrawable) mTextTiShiCnt.getBackground();
                gradientDrawable.setColor(tishiBackgroundColor);
                mTextTiShiCnt.setBackground(gradientDrawable);
                mTextTiShiCnt.setTextColor(tishiCntColor);
                int freeCnt = tishiStatusBean.getFreeCnt();
                mTextTiShiCnt.setText(freeCnt + "");
            }

        } else if (tishiStatus ==1) {
            //提示处于禁止状态
            mImageTishi.setImageResource(tishiOn);
            // Status 1 keeps the usable icon but hides the count; tapping then offers an ad.
            mTextTiShiCnt.setVisibility(View.INVISIBLE);
        }else if (tishiStatus == 2){
            //处于禁用状态时的图标
            mImageTishi.setImageResource(tishiKy);
            // Status 2 uses the disabled icon with no count.
            mTextTiShiCnt.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Works out hint availability from the rules, the bonus allowance, this level's use counts,
     * and the shared free-use record stored under the rule's local_storage_key. It starts as
     * status 2 with count 0, and returns that unchanged when no rules are loaded or the level cap
     * is reached.
     */
    private TiShiStatusBean getTiShiStatusBean() {
        TiShiStatusBean tiShiStatusBean = new TiShiStatusBean();
        tiShiStatusBean.setFreeCnt(0);
        tiShiStatusBean.setTiShiStatus(2);

        if (mTiShiRuleBean == null) {

            return tiShiStatusBean;
        }
        // Shared record of free and ad hints used in total and today, plus the timestamp of the
        // last use.
        String tiShiData = SharedPreferencesUtil.getInstance(this).getTiShiData(mTiShiRuleBean.getLocal_storage_key());
        LocalTiShiBean localTiShiBean = null;
        if (!TextUtils.isEmpty(tiShiData)) {
            localTiShiBean = mGson.fromJson(tiShiData, LocalTiShiBean.class);
        } else {
            // With no record yet, all counters are zero and the day is now, so the same-day branch
            // applies.
            localTiShiBean = new LocalTiShiBean();
            localTiShiBean.setTips_ad_date(0);
            localTiShiBean.setTips_free_date(0);
            localTiShiBean.setTips_ad_total(0);
            localTiShiBean.setTips_free_total(0);
            localTiShiBean.setTips_day_time(System.currentTimeMillis());

        }

        int free_tips_day = mTiShiRuleBean.getFree_tips_day();
        int free_tips_total = mTiShiRuleBean.getFree_tips_total();

        int max_tips_times = mTiShiRuleBean.getMax_tips_times();
        int free_tips_level = mTiShiRuleBean.getFree_tips_level();


        // Every limit is raised by the same bonus. Example: free_tips_day 3 with a bonus of 2
        // gives 5 per day.
        int realFreeDay = free_tips_day + mIntExtraTiShiCnt;
        int realFreeTotal = free_tips_total + mIntExtraTiShiCnt;
        int realMaxTimes = max_tips_times + mIntExtraTiShiCnt;
        int realFreeLevel = free_tips_level + mIntExtraTiShiCnt;

        //如果已经使用完
        if (mIntUseTipsCnt >= realMaxTimes){
            // The level's overall cap also binds VIP users, because this check runs before the VIP
            // test.
            return  tiShiStatusBean;
        }

        //检测是否是vip,vip不作处理
        boolean isVip = SharedPreferencesUtil.getInstance(this).getIsVip();
        // Under the cap, VIP users may use hints, with no count shown.
        if (isVip) {
            //可以提示
            tiShiStatusBean.setTiShiStatus(0);
            return tiShiStatusBean;
        }

        //免费提示已完成
        int usedTishiCnt = localTiShiBean.getTips_free_total();
        int dayTishiCnt = localTiShiBean.getTips_free_date();

        // Lifetime free hints used up: status 1, so further hints need an ad.
        if (usedTishiCnt >= realFreeTotal) {
            //提示处于禁止状态
            tiShiStatusBean.setTiShiStatus(1);
            return tiShiStatusBean;
        }

        //一定是非vip情况
        boolean sameData = CalendarUtil.isSameData(System.currentTimeMillis(), localTiShiBean.getTips_day_time());

        // Same calendar day as the last recorded hint, so today's free count is used as recorded.
        if (sameData) {
            // Today's free hints used up: status 1.
            if (dayTishiCnt >= realFreeDay) {
                //提示处于禁止状态
                tiShiStatusBean.setTiShiStatus(1);
                return tiShiStatusBean;
            } else {
                //本关免费次数已用完
                if (mIntUseTipsFreeCnt >= realFreeLevel) {
                    //提示处于禁止状态
                    tiShiStatusBean.setTiShiStatus(1);
                    tiShiStatusBean.setFreeCnt(0);
                    return tiShiStatusBean;
                }
                int freeCnt;
                // The free count is the smallest of three: hints left under the level cap, free
                // hints left today, and free hints left in this level. Example: cap 5 with 1 used
                // leaves 4, day 3 with 2 used leaves 1, level 2 with 1 used leaves 1, so the count
                // is 1.
                int tempCnt = realMaxTimes - mIntUseTipsCnt;
                int tempCntFr = realFreeDay - dayTishiCnt;
                if (tempCntFr > tempCnt) {
                    tempCntFr = tempCnt;
                }

                tempCnt = realFreeLevel - mIntUseTipsFreeCnt;
                if (tempCntFr > tempCnt) {
                    tempCntFr = tempCnt;
                }
                freeCnt = tempCntFr;

                //可以提示
                tiShiStatusBean.setTiShiStatus(0);
                tiShiStatusBean.setFreeCnt(freeCnt);
                return tiShiStatusBean;
            }

        } else {
            //如果不是同一天
            if (realFreeDay <= 0) {
                //提示处于禁止状态
                tiShiStatusBean.setTiShiStatus(1);
                // A new day with no daily allowance gives status 1.
                return tiShiStatusBean;
            } else {
                //本关免费次数已用完
                if (mIntUseTipsFreeCnt >= realFreeLevel) {
                    //提示处于禁止状态
                    tiShiStatusBean.setTiShiStatus(1);
                    tiShiStatusBean.setFreeCnt(0);
                    return tiShiStatusBean;
                }
                int freeCnt;
                // On a new day the whole daily allowance counts as left; the same minimum with the
                // level cap and the level's free allowance is then taken.
                int tempCnt = realMaxTimes - mIntUseTipsCnt;
                int tempCntFr = realFreeDay;
                if (tempCntFr > tempCnt) {
                    tempCntFr = tempCnt;
                }

                tempCnt = realFreeLevel - mIntUseTipsFreeCnt;
                if (tempCntFr > tempCnt) {
                    tempCntFr = tempCnt;
                }

                freeCnt = tempCntFr;
                //可以提示
                tiShiStatusBean.setTiShiStatus(0);
                tiShiStatusBean.setFreeCnt(freeCnt);
                return tiShiStatusBean;
            }

        }

    }

    /**
     * Central click dispatch. The inherited anti-shake check drops repeated taps first, then the
     * view id picks the action.
     */
    private void onPageViewClick(View view) {
        if (mAntiShake.check(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.view_click_fill_num_one:
                // Digit buttons 1 to 6 fill the selected cell; the note buttons below toggle a
                // note digit instead.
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
            case R.id.iv_pause:
                // Tool buttons play the same click sound before their handler runs.
                AudioManager.getInstance(this).playVoice(R.raw.fill_gn,null);
                onPauseClick();
                break;
            case R.id.ll_biji_click:
                //笔记
                AudioManager.getInstance(this).playVoice(R.raw.fill_gn,null);
                onBiJiSwitchClick();
                break;
            case R.id.ll_chexiao_click:
                //撤销
                AudioManager.getInstance(this).playVoice(R.raw.fill_gn,null);
                onCheXiaoClick();
                break;
            case R.id.ll_cachu_click:
                //擦除
                AudioManager.getInstance(this).playVoice(R.raw.fill_gn,null);
                onCaChuClick();
                break;
            case R.id.ll_tishi_click:
                //提示
                AudioManager.getInstance(this).playVoice(R.raw.fill_gn,null);
                onTiShiClick();
                break;
            case R.id.ll_qbbj_click:
                //全部笔记
                AudioManager.getInstance(this).playVoice(R.raw.fill_gn,null);
                onQuanBuBiJiClick();
                break;

            case R.id.iv_skin:
                // Skin picker: the gate is closed while the popup is built and shown, then
                // reopened.
                if (!mBooleanGameCanStartClick) {
                    return;
                }
                mBooleanGameCanStartClick = false;
                if (mSelectSkinPop == null) {
                    // Built once, with a callback that either applies the chosen skin or starts a
                    // VIP purchase.
                    mSelectSkinPop = new SelectSkinPop(this, mImageSelectSkin, new SelectSkinPop.PopWindowOnClickListener() {
                        @Override
                        public void onClick(int type) {
                            if (!mBooleanGameCanStartClick) {
                                return;
                            }
                            mBooleanGameCanStartClick = false;

                            boolean isVip = SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this).getIsVip();

                            //vip、免费皮肤或日间皮肤可直接切换
                            if (isVip || mBooleanSkinIsFree || (type != 1 && type != 2)) {
                                // The skin switches directly when the user is VIP, when the
                                // level's skins are free, or when the type is neither 1 nor 2.
                                // Only the eye-care and night skins are restricted.
                                setSkinStatus(type);
                                mBooleanGameCanStartClick = true;
                                return;
                            }
                            // Buying from the skin picker leaves nothing to replay after payment.
                            mViewClickAfterCzVip = null;
                            mRunnableAfterCzVip = null;

                            // Otherwise VIP purchase opens through ClickUtil with the "czVip"
                            // method, and the skin stays as it was.
                            ClickBean clickBean = new ClickBean();
                            clickBean.setMethod("czVip");
                            ClickUtil.click(LiuGongShuDuLevelActivity.this, clickBean);
                            mBooleanGameCanStartClick = true;
                        }
                    });
                }
                int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
                // Shows the picker marked with the current skin and whether skins are free.
                mSelectSkinPop.showPop(skinType, mBooleanSkinIsFree);
                mBooleanGameCanStartClick = true;
                break;
            case R.id.iv_setting:
                // Settings open only while play is enabled; onResume re-reads them on return.
                if (!mBooleanGameCanStartClick) {
                    return;
                }
                ClickBean clickBean = new ClickBean();
                clickBean.setMethod("OpenGameSetting");
                ClickUtil.click(this, clickBean);

                break;


        }
    }

    /**
     * Toggles note mode. When on, the note row is shown and its buttons are re-evaluated for the
     * selected cell; when off, the row is hidden. The icon follows the current skin.
     */
    private void onBiJiSwitchClick(){
        if (!mBooleanGameCanStartClick){
            return;
        }
        if (isBiJiSwitching) {
            return;
        }
        isBiJiSwitching = true;

        mBooleanBiJiOpenSwitch = !mBooleanBiJiOpenSwitch;
        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        int bijiOpen = R.mipmap.play_btn_bjon;
        int bijiClose = R.mipmap.play_btn_bjoff;
        if (skinType == 0) {
            //日间模式
            bijiOpen = R.mipmap.play_btn_bjon;
            bijiClose = R.mipmap.play_btn_bjoff;

        } else if (skinType == 1) {
            bijiOpen = R.mipmap.play_btn_bjon_hy;
            bijiClose = R.mipmap.play_btn_bjoff_hy;
        } else if (skinType == 2) {
            bijiOpen = R.mipmap.play_btn_bjon_night;
            bijiClose = R.mipmap.play_btn_bjoff_night;
        }


        if (mBooleanBiJiOpenSwitch) {
            mFrameLayoutBiJiBtns.setVisibility(View.VISIBLE);
            mImageBiJi.setImageResource(bijiOpen);
            checkShowBiJiBtnStatus();
        } else {
            mFrameLayoutBiJiBtns.setVisibility(View.INVISIBLE);
            mImageBiJi.setImageResource(bijiClose);

        }
        isBiJiSwitching = false;
    }

    /**
     * All-notes: when getQbbjStatusBean reports it usable it runs at once, otherwise a prompt
     * offers a reward ad or VIP. The timer stops and input closes while this is decided; the
     * runnable and the ad-failure path restart both.
     */
    private void onQuanBuBiJiClick() {
        if (!mBooleanGameCanStartClick) return;
        mBooleanGameCanStartClick = false;
        cancleAddGameTime();
        // Scene name for ad reporting: "allbj_" plus the mode, or "allbj_mrtz" for that type.
        String euqBxClickStr = "allbj_" + mStringMode;
        if(mBooleanIsDk) euqBxClickStr = "allbj_mrtz";
        final String finalEuqBxClickStr = euqBxClickStr;
        // Fills every open cell with the digits its row, column and box still allow, after using
        // up one use of the item.
        Runnable qbbjRunnable = new Runnable() {
            @Override
            public void run() {
                // One "tl_allbj" use is taken before the badge is redrawn, so the count shown
                // drops.
                TiLiUtil.cutTili(LiuGongShuDuLevelActivity.this,"tl_allbj");
                setQbbjStatusUI();
                startAddGameTime();
                SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this);
                int skinType = sp.getSkinType();
                int mColorBackSimilarGrid = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                int bijiNormalColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                switch (skinType){
                    case 0:
                        mColorBackSimilarGrid = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                        bijiNormalColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                        break;
                    case 2:
                        mColorBackSimilarGrid = getResources().getColor(R.color.color_game_grid_hangliegong_night);
                        bijiNormalColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                        break;
                    case 1:
                        mColorBackSimilarGrid = getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                        bijiNormalColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                        break;
                }

                // Cells missing any relation list or view are skipped.
                for (LiuGongShuDuGrid grid : mListGrid) {
                    if(grid == null) continue;
                    List<LiuGongShuDuGrid> gridCols = grid.getmListColGrids();
                    List<LiuGongShuDuGrid> gridRows = grid.getmListRowGrids();
                    List<LiuGongShuDuGrid> gridGongs = grid.getmListGongGrids();
                    List<TextView> listTextBiJi = grid.getmListTextBiJi();

                    TextView textNum = grid.getmTextGridNum();
                    List<LiuGongShuDuGrid> listSimilarGrid = grid.getmListSimilarGrids();
                    List<TextView> listSimilarBiJi = grid.getmListSimilarBijiText();
                    if(gridCols == null || gridRows == null || gridGongs == null
                            || listTextBiJi == null || textNum == null
                            || listSimilarGrid == null || listSimilarBiJi == null) continue;

                    int gridStatus = grid.getmIntGridStatus();
                    // Given cells and the two confirmed statuses keep their content; only open
                    // cells are rewritten.
                    if(gridStatus == LiuGongShuDuGrid.GRID_STATUS_DEFAULT_FILLED
                            || gridStatus == LiuGongShuDuGrid.GRID_STATUS_FILLED_RIGHT
                            || gridStatus == LiuGongShuDuGrid.GRID_STATUS_FILLED_OK)
                        continue;

                    // Existing notes and any filled number are wiped first.
                    for(TextView tvBj : listTextBiJi){
                        tvBj.setVisibility(View.INVISIBLE);
                    }

                    // Read before setGridText clears it, so the digit can be returned to its
                    // remaining count below.
                    String gridString = grid.getmStringFilledNum();
                    textNum.setVisibility(View.INVISIBLE);
                    grid.setGridText("");
                    //非选中格设为第5种状态,选中格设为第4种状态
                    if(grid!=mSelectedGrid) {
                        // Non-selected cells become GRID_STATUS_FILLED_CLEAR and the selection
                        // becomes GRID_STATUS_FILLED_SELECTED, matching how an empty cell is
                        // drawn.
                        grid.setGridStatus(LiuGongShuDuGrid.GRID_STATUS_FILLED_CLEAR);
                    }else{
                        grid.setGridStatus(LiuGongShuDuGrid.GRID_STATUS_FILLED_SELECTED);
                    }

                    //调整相似格数据
                    if(listSimilarGrid != null && listSimilarGrid.size() > 0){
                        // Similar cells this one highlighted are repainted in their own status.
                        // Those in the same row, column or box also get the shared-line
                        // background, unless they are in error.
                        for(LiuGongShuDuGrid lGrid : listSimilarGrid){
                            if(lGrid == null) continue;
                            int lStatus = lGrid.getmIntGridStatus();
                            //相似格和该格同行、同列或同宫时才改背景色
                            if(!gridCols.contains(lGrid) && !gridRows.contains(lGrid) && !gridGongs.contains(lGrid)){
                                lGrid.setGridStatus(lStatus);
                                continue;
                            }

                            lGrid.setGridStatus(lStatus);
                            if(lStatus != LiuGongShuDuGrid.GRID_STATUS_FILLED_ERROR) {
                                lGrid.setBgColor(mColorBackSimilarGrid);
                            }
                        }

                        // The list is emptied so the highlight is not undone twice.
                        listSimilarGrid.clear();
                    }

                    //清除原来相似格子的笔记
                    if(listSimilarBiJi != null && listSimilarBiJi.size() > 0){
                        for(TextView tv : listSimilarBiJi){
                            if(tv == null) continue;
                            tv.getPaint().setFakeBoldText(false);//去掉加粗
                            tv.setTextColor(bijiNormalColor);
                            tv.setBackgroundColor(Color.parseColor("#00000000"));
                        }

                        listSimilarBiJi.clear();
                    }

                    // A removed digit goes back to its remaining count through the not-filled path
                    // of checkShowFillNumBtnStatus.
                    if(!TextUtils.isEmpty(gridString)) {
                        //需要更新顶部按钮的数量
                        checkShowFillNumBtnStatus(Integer.parseInt(gridString), false);
                    }

                    // Candidate digits start as "1" to "6" as strings, matching the text from
                    // getmStringFilledNum.
                    List<String> mListBiJiShow = new ArrayList<>();
                    mListBiJiShow.add("1");
                    mListBiJiShow.add("2");
                    mListBiJiShow.add("3");
                    mListBiJiShow.add("4");
                    mListBiJiShow.add("5");
                    mListBiJiShow.add("6");


                    for(LiuGongShuDuGrid colGrid : gridCols) {
                        if(colGrid == null) continue;
                        int colGridStatus = colGrid.getmIntGridStatus();
                        // Only given or confirmed neighbours rule out a digit; wrong or tentative
                        // fills do not.
                        if(colGridStatus!=LiuGongShuDuGrid.GRID_STATUS_DEFAULT_FILLED && colGridStatus!=LiuGongShuDuGrid.GRID_STATUS_FILLED_OK && colGridStatus!=LiuGongShuDuGrid.GRID_STATUS_FILLED_RIGHT) continue;
                        String colGridText = colGrid.getmStringFilledNum();
                        if(mListBiJiShow.contains(colGridText)){
                            //剔除已经存在的
                            mListBiJiShow.remove(colGridText);
                        }
                    }

                    for(LiuGongShuDuGrid colGrid : gridRows) {
                        if(colGrid == null) continue;
                        int colGridStatus = colGrid.getmIntGridStatus();
                        if(colGridStatus!=LiuGongShuDuGrid.GRID_STATUS_DEFAULT_FILLED && colGridStatus!=LiuGongShuDuGrid.GRID_STATUS_FILLED_OK && colGridStatus!=LiuGongShuDuGrid.GRID_STATUS_FILLED_RIGHT) continue;
                        String colGridText = colGrid.getmStringFilledNum();
                        if(mListBiJiShow.contains(colGridText)){
                            //剔除已经存在的
                            mListBiJiShow.remove(colGridText);
                        }
                    }

                    for(LiuGongShuDuGrid colGrid : gridGongs) {
                        if(colGrid == null) continue;
                        int colGridStatus = colGrid.getmIntGridStatus();
                        if(colGridStatus!=LiuGongShuDuGrid.GRID_STATUS_DEFAULT_FILLED && colGridStatus!=LiuGongShuDuGrid.GRID_STATUS_FILLED_OK && colGridStatus!=LiuGongShuDuGrid.GRID_STATUS_FILLED_RIGHT) continue;
                        String colGridText = colGrid.getmStringFilledNum();
                        if(mListBiJiShow.contains(colGridText)){
                            //剔除已经存在的
                            mListBiJiShow.remove(colGridText);
                        }
                    }

                    // Each surviving candidate shows its note view, at index digit minus one.
                    // Example: the row holds 1 and 4, the box 2 and the column 6, so notes 3 and 5
                    // appear.
                    for(String s : mListBiJiShow){
                        if(TextUtils.isEmpty(s)) continue;
                        int bijiIndex = Integer.parseInt(s)-1;
                        if(bijiIndex < 0 || bijiIndex >= listTextBiJi.size()) continue;
                        TextView tvBiJi = listTextBiJi.get(bijiIndex);
                        tvBiJi.setVisibility(View.VISIBLE);
                        tvBiJi.setTextColor(bijiNormalColor);
                        tvBiJi.setBackgroundColor(Color.parseColor("#00000000"));
                    }
                }

                // The gate is opened only around the selected cell's click callback, which
                // refreshes highlights for the new notes. It is closed for the bookkeeping that
                // follows and reopened at the end.
                mBooleanGameCanStartClick = true;
                if(mSelectedGrid != null){
                    mSelectedGrid.getMyClickCallBack().oneClick();
                }

                mBooleanGameCanStartClick = false;
                // Note buttons, the snapshot and the undo entry then reflect the rewritten board.
                checkShowBiJiBtnStatus();
                //校验所有格子填写的状态
                calculateQiPanData();


                if(!isCheXiaoing()){
                    //添加可撤销未操作
                    addCanCheXiaoAction();
                }

                mBooleanGameCanStartClick = true;
            }
        };
        // Callbacks for the reward ad offered when all-notes is not usable.
        final AdPlayUtil.AdPlayStatus adPlayStatus = new AdPlayUtil.AdPlayStatus() {
            @Override
            public void playSuccess(AdSuccessBean successBean) {
                // clearTili on "tl_allbj" runs before the runnable, which then calls cutTili on
                // the same key.
                TiLiUtil.clearTili(LiuGongShuDuLevelActivity.this,"tl_allbj");
                qbbjRunnable.run();
                if(successBean != null){
                    String codeId = successBean.getCodeid();
                    String adType = successBean.getType();
                    int adNum = successBean.getClickCnt();
                    GameActionUpLoadUtil.submitAdAction(
                            LiuGongShuDuLevelActivity.this
                            ,finalEuqBxClickStr
                            ,adType
                            ,codeId
                            ,adNum);
                }
            }

            @Override
            public void playShow(AdShowBean showBean) {
                // Marks that the ad has shown, so the next onResume skips the similar-number
                // refresh.
                mBooleanIsResumeFromScanAdQbbj = true;
            }

            @Override
            public void playFailed(AdErrorBean errorBean) {
                // On failure the timer restarts and input reopens without granting notes. Error
                // code -1 gets a toast with empty text; other codes get the failure message.
                startAddGameTime();
                mBooleanGameCanStartClick = true;
                if(errorBean!=null){
                    if(errorBean.getErrorCode() == -1){
                        ToastUtils.showShortToast(LiuGongShuDuLevelActivity.this,"");
                    }else {
                        ToastUtils.showShortToast(LiuGongShuDuLevelActivity.this,"广告加载失败,无法获得全部笔记道具");
                    }
                }
            }
        };
        //全都笔记需要增加提示的
        QBBJStatusBean qbbjStatusBean = getQbbjStatusBean();
        // A null bean or status 0 runs at once; status 1 shows the prompt inside mFrameFloat.
        if(qbbjStatusBean == null
                || qbbjStatusBean.getQbbjStatus() == 0){
            qbbjRunnable.run();
        }else{
            FloatShowUtil.showNotiliQbbj_tishi(this, 0, mFrameFloat, new IOnBtnClick() {
                @Override
                public void onClick(Object... objects) {
                    // Prompt choice 0 plays the reward ad. Choice 1 starts a VIP purchase that
                    // re-clicks the all-notes button after a successful payment. Any other choice
                    // resumes the timer.
                    int position = (int) objects[0];
                    if(position == 0){
                        AdPlayUtil.getInstance(LiuGongShuDuLevelActivity.this).playJlAd(LiuGongShuDuLevelActivity.this,adPlayStatus);
                    }else{
                        mBooleanGameCanStartClick = true;
                        if(1 == position) {
                            mViewClickAfterCzVip = mLinearQbbj;
                            mRunnableAfterCzVip = null;
                            ClickBean clickBean1 = new ClickBean();
                            clickBean1.setMethod("czVip");
                            ClickUtil.click(LiuGongShuDuLevelActivity.this, clickBean1);
                        }else{
                            startAddGameTime();
                        }
                    }
                }
            });
        }
    }

    /**
     * Exposed so other classes can tell that a restore is in progress; snapshot pushes in this
     * class check it.
     */
    public boolean isCheXiaoing() {
        return isCheXiaoing;
    }

    /**
     * Undo: rebuilds the board from the second-to-last snapshot, recomputes the remaining counts,
     * then drops the last snapshot, so the history ends with the restored board.
     */
    private void onCheXiaoClick() {
        if(mListCanCheXiaoString!=null && mListCanCheXiaoString.size()>0){
            if(mListGrid!=null && mListGrid.size() == 36) {
                if(!mBooleanGameCanStartClick)
                    return;
                if(isCheXiaoing) return;

                isCheXiaoing = true;

                //显示的是+1的,最新的格子数据是最后一个的size-2的
                int dataIndex = mListCanCheXiaoString.size()-2;
                // With a single entry there is nothing earlier to restore. Example: history [A, B,
                // C] restores B and leaves [A, B]; history [A] does nothing.
                if(dataIndex<0) {
                    isCheXiaoing = false;
                    return;
                }

                String lastData = mListCanCheXiaoString.get(dataIndex);
                Type type = new TypeToken<List<GridData>>(){}.getType();
                // Parsed with the same GridData list type that calculateQiPanData writes.
                List<GridData> lastDataList = mGson.fromJson(lastData, type);

                // A snapshot whose size differs from the board is rejected, which keeps the
                // index-based restore aligned.
                if(lastDataList.size() != mListGrid.size()){
                    isCheXiaoing = false;
                    return;
                }

                //记录下每个兄弟格子总共运算过一次次数
                List<Integer> listSelectTimes = new ArrayList<>();
                // listSelectTimes counts player cells showing each digit; listSelectTimesAll
                // counts player cells whose answer is each digit.
                List<Integer> listSelectTimesAll = new ArrayList<>();
                //每个格子数量限制为6
                for(int i = 0; i< 6; i++){
                    listSelectTimes.add(0);
                    listSelectTimesAll.add(0);
                }

                /**
                 * 1、格子范围内文本恢复为原始状态
                 * 2、格子笔记恢复成原始状态
                 * 3、格子数字恢复为原始数据
                 */
                SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(this);
                int skinType = sp.getSkinType();
                int mColorBackSimilarGrid = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                int bijiNormalColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                switch (skinType){
                    case 0:
                        mColorBackSimilarGrid = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                        bijiNormalColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                        break;
                    case 2:
                        mColorBackSimilarGrid = getResources().getColor(R.color.color_game_grid_hangliegong_night);
                        bijiNormalColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                        break;
                    case 1:
                        mColorBackSimilarGrid = getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                        bijiNormalColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                        break;
                }

                LiuGongShuDuGrid selectedGrid = null;
                // Each cell is wiped, then its snapshot entry's status, text or notes are applied,
                // as in the resume path of setLevelData.
                for(int i = 0; i< mListGrid.size(); i++){
                    LiuGongShuDuGrid grid = mListGrid.get(i);

                    List<TextView> listTextBiJi = grid.getmListTextBiJi();
                    for(TextView tv : listTextBiJi){
                        tv.setTextColor(bijiNormalColor);
                        tv.setBackgroundColor(Color.parseColor("#00000000"));
                        tv.setVisibility(View.INVISIBLE);
                    }

                    grid.setGridText("");
                    grid.setGridStatus(LiuGongShuDuGrid.GRID_STATUS_FILLED_CLEAR);

                    // The selection comes from the snapshot, not from the current mSelectedGrid.
                    GridData gridData = lastDataList.get(i);
                    if(gridData.isSelected()){
                        selectedGrid = grid;
                    }

                    String gridText = gridData.getText();
                    int gridStatus = gridData.getStatus();
                    grid.setGridStatus(gridStatus);
                    if(!TextUtils.isEmpty(gridText)){
                        grid.setGridText(gridText);
                        grid.getmTextGridNum().setVisibility(View.VISIBLE);
                        //求和该格子的兄弟格子个数是多少
                        //由于第一种状态不属于格子填入状态,不需要计算,放在被选格子详情中
                        if(gridStatus != LiuGongShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
                            // Digit shown by a player cell, counted at index digit minus one.
                            int sameNum = listSelectTimes.get(Integer.parseInt(gridText) - 1) + 1;
                            listSelectTimes.set(Integer.parseInt(gridText) - 1, sameNum);
                        }
                    }else{
                        //显示笔记
                        List<Integer> biJi = gridData.getBiJiShowList();
                        if(biJi != null && biJi.size() > 0) {
                            for(Integer bj : biJi){
                                int bjIndex = bj -1;
                                if(bjIndex < 0 || bjIndex >= listTextBiJi.size()) continue;
                                TextView bjTv = listTextBiJi.get(bjIndex);

                                bjTv.setTextColor(bijiNormalColor);
                                bjTv.setBackgroundColor(Color.parseColor("#00000000"));
                                bjTv.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    if (gridStatus != LiuGongShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
                        //第一种状态不属于格子填入状态,不需要计算,放在被选格子详情中
                        int thisShuZi = grid.getmIntAnswerNum() - 1;
                        // Every player cell adds one for its answer.
                        int sameNum = listSelectTimesAll.get(thisShuZi) + 1;
                        listSelectTimesAll.set(thisShuZi, sameNum);
                    }
                }

                // Replaying the selected cell's callback redraws the highlights for the restored
                // board.
                if(selectedGrid != null){
                    selectedGrid.getMyClickCallBack().oneClick();
                }

                //顶部格子恢复数量
                for(int i = 0;i<listSelectTimesAll.size();i++){
                    TextView textView = null;
                    switch (i){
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
                    }

                    if(textView != null){
                        int thisNum = listSelectTimesAll.get(i);
                        int sameNum = listSelectTimes.get(i);
                        // Remaining is answers minus shown digits, clamped at zero, and written to
                        // the labels in order.
                        int showNum = Math.max(thisNum - sameNum,0);
                        textView.setText(showNum+"");
                    }
                }


                // The remaining labels and digit enablement are refreshed with the current
                // setting.
                mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingLeftNumNoticeSwitch();
                //是否开启数量提示
                setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);
                checkShowBiJiBtnStatus();

                // Only now is the current state dropped, so the restored snapshot becomes the last
                // entry.
                mListCanCheXiaoString.remove(mListCanCheXiaoString.size()-1);//删除最后一个

                isCheXiaoing = false;
            }
        }
    }

    /**
     * Erase: clears the selected cell only when it is open and holds a number or at least one
     * visible note, then delegates to the cell.
     */
    private void onCaChuClick() {
        if(!mBooleanGameCanStartClick) return;
        if(mSelectedGrid == null) return;

        int gridStatus = mSelectedGrid.getmIntGridStatus();
        // Given and confirmed cells cannot be erased.
        if(gridStatus == LiuGongShuDuGrid.GRID_STATUS_FILLED_OK
                || gridStatus == LiuGongShuDuGrid.GRID_STATUS_FILLED_RIGHT
                || gridStatus == LiuGongShuDuGrid.GRID_STATUS_DEFAULT_FILLED){
            return;
        }

        // Checks the filled number first, then falls back to looking for any visible note.
        boolean hasValue = false;
        //1、判断格子有没有填写数据
        if(!TextUtils.isEmpty(mSelectedGrid.getmStringFilledNum())){
            hasValue = true;
        }

        //2、判断格子有没有显示笔记
        if(!hasValue){
            List<TextView> listBijiText = mSelectedGrid.getmListTextBiJi();
            for(TextView tvBiJi : listBijiText){
                if(tvBiJi.getVisibility() == View.VISIBLE){
                    hasValue = true;
                    break;
                }
            }
        }

        if(!hasValue) return;

        // Re-entry guard around the cell's erase call.
        if(isCaChuing) return;
        isCaChuing = true;

        mSelectedGrid.caChuGrid();

        isCaChuing = false;
    }

    /**
     * Exposed so other classes can read or release the hint guard.
     */
    public boolean isTishiing() {
        return isTishiing;
    }

    public void setTishiing(boolean tishiing) {
        isTishiing = tishiing;
    }

    /**
     * Hint, for an open selected cell. Status 0 spends a free hint; status 1 offers an ad or VIP;
     * both fill the answer through actionTishi. Status 2 only shows a used-up message.
     */
    private void onTiShiClick() {
        if (!mBooleanGameCanStartClick) {
            return;
        }
        // With no hint rules loaded, taps are ignored entirely.
        if (mTiShiRuleBean == null) {
            return;
        }
        if (mSelectedGrid == null) {
            return;
        }
        int mIntGridStatus = mSelectedGrid.getmIntGridStatus();
        // Confirmed and given cells show a toast asking for an empty cell.
        if (mIntGridStatus == LiuGongShuDuGrid.GRID_STATUS_FILLED_OK) {
            ToastUtils.showShortToast(this, "请选择一个空格");
            return;
        }
        if (mIntGridStatus == LiuGongShuDuGrid.GRID_STATUS_FILLED_RIGHT) { // 不在空格里面
            ToastUtils.showShortToast(this, "请选择一个空格");
            return;
        }
        if (mIntGridStatus == LiuGongShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
            ToastUtils.showShortToast(this, "请选择一个空格");
            return;
        }  // 必须在空格里面
        // Held until actionTishi finishes or the ad path ends, so taps during an ad are ignored.
        if (isTishiing) {
            return;
        }
        isTishiing = true;

        switch (getTiShiStatusBean().getTiShiStatus()) {
            case 0:  // 免费
                // The animation runs from the hint icon, then a free hint (type 0) is applied.
                AnimationUtil.cutDownAnimation(this, mRelativeRoot, mImageTishi);
                actionTishi(0);
                break;
            case 1:   // 看广告获得提示
                // VIP users with status 1 still get a free hint without an ad.
                if (SharedPreferencesUtil.getInstance(this).getIsVip()) {  // 会员
                    AnimationUtil.cutDownAnimation(this, mRelativeRoot, mImageTishi);
                    actionTishi(0);
                } else {

                    // The ad kind comes from the hint rules. The timer stops while the prompt and
                    // ad are up, and the scene "ts_" plus the mode is used for reporting.
                    final String adtype = mTiShiRuleBean.getAdtype();
                    cancleAddGameTime();
                    final String scene = "ts_" + mStringMode;
                    AdPlayUtil.AdPlayStatus adPlayStatus = new AdPlayUtil.AdPlayStatus() {
                        @Override
                        public void playSuccess(AdSuccessBean adSuccessBean) {
                            startAddGameTime();
                            // A watched ad grants an ad hint (type 1), which updates the ad
                            // counters rather than the free ones.
                            actionTishi(1);
                            if (adSuccessBean != null) {
                                String codeid = adSuccessBean.getCodeid();
                                String adtype = adSuccessBean.getType();
                                int clickCnt = adSuccessBean.getClickCnt();
                                GameActionUpLoadUtil.submitAdAction(LiuGongShuDuLevelActivity.this, scene, adtype, codeid, clickCnt);
                            }
                        }

                        @Override
                        public void playFailed(AdErrorBean adErrorBean) {
                            startAddGameTime();
                            // A failed ad ends the hint without filling anything; error code -1
                            // gets a toast with empty text.
                            isTishiing = false;
                            if (adErrorBean != null) {
                                if (adErrorBean.getErrorCode() == -1) {
                                    ToastUtils.showShortToast(LiuGongShuDuLevelActivity.this, "");
                                } else {
                                    ToastUtils.showShortToast(LiuGongShuDuLevelActivity.this, "广告加载失败,无法获得提示道具");
                                }
                            }
                        }

                        @Override
                        public void playShow(AdShowBean adShowBean) {

                        }
                    };

                    // Prompt choice 0 plays the ad matching adtype, with unknown values using
                    // playCpAd. Choice 1 starts a VIP purchase that re-clicks the hint button
                    // after payment. Other choices resume the timer.
                    FloatShowUtil.showNotiliQbbj_tishi(this, 1, mFrameFloat, new IOnBtnClick() {
                        @Override
                        public void onClick(Object... objects) {
                            int status = ((int) objects[0]);
                            if (status == 0) {
                                if ("jl".equals(adtype)) {
                                    AdPlayUtil.getInstance(LiuGongShuDuLevelActivity.this).playJlAd(LiuGongShuDuLevelActivity.this, adPlayStatus);
                                } else if ("qp".equals(adtype)) {
                                    AdPlayUtil.getInstance(LiuGongShuDuLevelActivity.this).playQpAd(LiuGongShuDuLevelActivity.this, adPlayStatus);
                                } else if ("cp".equals(adtype)) {
                                    AdPlayUtil.getInstance(LiuGongShuDuLevelActivity.this).playCpAd(LiuGongShuDuLevelActivity.this, adPlayStatus);
                                } else {
                                    AdPlayUtil.getInstance(LiuGongShuDuLevelActivity.this).playCpAd(LiuGongShuDuLevelActivity.this, adPlayStatus);
                                }
                            } else {
                                isTishiing = false;
                                if (1 == status)  // 充值会员
                                {
                                    mViewClickAfterCzVip = mLinearTiShi;
                                    mRunnableAfterCzVip = null;
                                    ClickBean clickBean = new ClickBean();
                                    clickBean.setMethod("czVip");
                                    ClickUtil.click(LiuGongShuDuLevelActivity.this, clickBean);
                                } else {
                                    startAddGameTime();
                                }
                            }
                        }
                    });
                }
                break;
            // For status 2 the guard is released right after the toast.
            case 2:  // 提示次数已用完
                ToastUtils.showShortToast(this, "本关提示次数已使用完！");
                isTishiing = false;
                break;
        }

    }

    /**
     * Applies one hint: counts it for the level, fills the selected cell's answer, and updates the
     * shared free or ad counters for today and in total. It then refreshes the hint button and
     * releases the guard.
     */
    private void actionTishi(int type) {
        if (mTiShiRuleBean == null) return;
        mIntUseTipsCnt++;  // 当前关卡已经使用加1
        // The level's use count is saved before filling, so a resumed board keeps it.
        SharedPreferencesUtil.getInstance(this).setResumeLevelTishiCnt(mStringMode, mBooleanIsDk, mStringLevel, mIntUseTipsCnt);
        if (type == 0)  // 免费
        {
            // Only free hints count against the level's free allowance.
            mIntUseTipsFreeCnt++;
        }

        // Goes through the normal fill path with the cell's answer, so the usual checks and
        // effects apply.
        fillNum(mSelectedGrid.getmIntAnswerNum());// 填充正确答案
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

        // 0 为免费提示, 其他都当作广告提示
        if (type == 0) {
            // Type 0 adds to the free total; any other type adds to the ad total.
            localTiShiBean.setTips_free_total(localTiShiBean.getTips_free_total() + 1);
        } else {
            localTiShiBean.setTips_ad_total(localTiShiBean.getTips_ad_total() + 1);
        }
        // 刷新数据
        long tipsDayTime = System.currentTimeMillis();
        // The day is compared with the previous use before the timestamp is replaced by now.
        boolean isSameDay = CalendarUtil.isSameData(tipsDayTime, localTiShiBean.getTips_day_time());

        localTiShiBean.setTips_day_time(tipsDayTime);

        // On the same day, today's counter goes up by one; on a new day it restarts at 1, counting
        // this use.
        if (isSameDay) {
            if (type == 0) {
                localTiShiBean.setTips_free_date(localTiShiBean.getTips_free_date() + 1);
            } else {
                localTiShiBean.setTips_ad_date(localTiShiBean.getTips_ad_date() + 1);
            }
        } else {
            if (type == 0) {
                localTiShiBean.setTips_free_date(1);  // 从1开始
            } else {
                localTiShiBean.setTips_ad_date(1);
            }
        }
        // Written back under the rule's storage key, so other levels see the same counts.
        SharedPreferencesUtil.getInstance(this).setTiShiData(mTiShiRuleBean.getLocal_storage_key(), mGson.toJson(localTiShiBean));
        setTiShiStatusUI();
        isTishiing = false;
    }

    /**
     * After finishing, pending ticks are removed so the handler stops running and writing status
     * for this screen.
     */
    @Override
    public void finish() {
        super.finish();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Posts the next tick one second out. Removing any pending tick first keeps only one in
     * flight, so repeated calls do not speed up the clock.
     */
    private void startAddGameTime() {
        if (mHandler == null) {
            return;
        }
        mHandler.removeMessages(1);
        mHandler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * Removes the pending tick, stopping the clock; elapsed seconds are kept.
     */
    private void cancleAddGameTime() {
        if (mHandler == null) {
            return;
        }
        mHandler.removeMessages(1);
    }

    /**
     * Pause: stops the timer and shows the pause dialog with time and error counts. Choice 0
     * resumes; choice 1 closes this screen and the level-select screen if it is open.
     */
    private void onPauseClick() {
        if (!mBooleanGameCanStartClick) {
            return;
        }
        cancleAddGameTime();
        DialogUtil.getInstance().showPauseLevelDialog(LiuGongShuDuLevelActivity.this, mStringLevel, mStringMode, mStringGameType, mTextSpentTime.getText().toString(), mIntCurrentErrorCnts, mIntMaxErrorCnts, new IOnBtnClick() {
            @Override
            public void onClick(Object... objects) {
                // Any other choice leaves the clock stopped.
                int status = ((int) objects[0]);
                if (status == 0)  // 继续游戏
                {
                    startAddGameTime();
                } else if (status == 1)  // 离开
                {
                    finish();
                    // Looks up a SelectLevelActivity through AppManager; it may be absent.
                    Activity activity = AppManager.getInstance().getActivity(SelectLevelActivity.class);
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }
        });
    }

    /**
     * Called for a wrong entry. It animates the error area, counts the error, saves the status at
     * once, and ends the game when the count reaches the limit, returning true in that case.
     * Example: with a limit of 3, the third error ends the game.
     */
    public boolean onFillError() { // 填充错误  返回是否游戏结束
        AnimationUtil.cutDownAnimation(this, mRelativeRoot, mLinearErrorCntsContainer);
        mIntCurrentErrorCnts++;
        // The attempt total keeps counting across revives, unlike the current count.
        mIntLevelTotalErrorCnts++;
        mTextErrorCnt.setText(mIntCurrentErrorCnts + "");

        // 保存当前关卡状态
        LevelStatusData levelStatusData = new LevelStatusData();
        levelStatusData.setErrorTimes(mIntCurrentErrorCnts);
        levelStatusData.setMaxErrorTimes(mIntMaxErrorCnts);
        levelStatusData.setSpendTime(mLongGameTime);
        String data = mGson.toJson(levelStatusData);
        SharedPreferencesUtil.getInstance(this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, data);
        // 错误次数 超过或者等于最大次数 游戏结束
        if (mIntCurrentErrorCnts >= mIntMaxErrorCnts) {
            onGameEnd();  // 游戏结束
            return true;
        }
        return false;
    }

    /**
     * Failure flow: stops the timer, shows the failed dialog, and reports the loss to the server
     * for types other than "mrtz". The dialog choice decides between revive, restart, exit and
     * VIP.
     */
    private void onGameEnd() {
        cancleAddGameTime();
        DialogUtil.getInstance().showFailedLevelDialog(this, mStringLevel, mStringMode, mStringGameType, mTextSpentTime.getText().toString(), mIntMaxErrorCnts, new IOnBtnClick() {
            @Override
            public void onClick(Object... params) {
                // The first param is the choice. An optional second param is read as the dialog
                // here, and as a Runnable in the VIP branch.
                int type = (int) params[0];
                Dialog dialog = null;
                if (params.length > 1) {
                    Object param = params[1];
                    if (param != null && param instanceof Dialog) {
                        dialog = (Dialog) param;
                    }
                }
                switch (type) {
                    case 0: //看广告继续挑战
                        Dialog finalDialog = dialog;
                        String adType = "";
                        if (mJingDianShuDuLevelBean != null) {
                            adType = mJingDianShuDuLevelBean.getAdtype();
                        }
                        // Revive: closes the dialog, releases DialogUtil, reopens input, allows
                        // one more error and restarts the timer. It then saves the new limit so a
                        // resume keeps it.
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                if (finalDialog != null && finalDialog.isShowing()) {
                                    finalDialog.dismiss();
                                }
                                DialogUtil.getInstance().release();
                                mBooleanGameCanStartClick = true;
                                // Example: 3 errors against a limit of 3 become 3 of 4, so the
                                // next wrong entry ends the game again.
                                mIntMaxErrorCnts += 1;
                                mTextMaxErrorCnt.setText("/" + mIntMaxErrorCnts);
                                startAddGameTime();

                                LevelStatusData levelStatusData = new LevelStatusData();
                                levelStatusData.setErrorTimes(mIntCurrentErrorCnts);
                                levelStatusData.setMaxErrorTimes(mIntMaxErrorCnts);
                                levelStatusData.setSpendTime(mLongGameTime);
                                String levelStatusStr = mGson.toJson(levelStatusData);
                                SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, levelStatusStr);
                            }
                        };
                        // VIP users revive at once; others watch an ad of the level's adtype,
                        // reported under "revive_" plus the mode.
                        if (SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this).getIsVip()) {
                            runnable.run();
                        } else {
                            String scene = "revive_" + mStringMode;
                            AdPlayUtil.AdPlayStatus adPlayStatus = new AdPlayUtil.AdPlayStatus() {
                                @Override
                                public void playSuccess(AdSuccessBean adSuccessBean) {
                                    runnable.run();

                                    if (adSuccessBean != null) {
                                        String codeid = adSuccessBean.getCodeid();
                                        String type = adSuccessBean.getType();
                                        int clickCnt = adSuccessBean.getClickCnt();
                                        GameActionUpLoadUtil.submitAdAction(LiuGongShuDuLevelActivity.this, scene, type, codeid, clickCnt);
                                    }
                                }

                                @Override
                                public void playFailed(AdErrorBean adErrorBean) {
                                    // A failed ad leaves the dialog open so another choice can be
                                    // made.
                                    if (adErrorBean != null) {
                                        if (adErrorBean.getErrorCode() == -1) {
                                            ToastUtils.showShortToast(LiuGongShuDuLevelActivity.this, "");
                                        } else {
                                            ToastUtils.showShortToast(LiuGongShuDuLevelActivity.this, "广告加载失败,无法继续挑战，请选择重新开始！");
                                        }
                                    }
                                }

                                @Override
                                public void playShow(AdShowBean adShowBean) {
                                }
                            };
                            if ("jl".equals(adType)) {
                                AdPlayUtil.getInstance(LiuGongShuDuLevelActivity.this).playJlAd(LiuGongShuDuLevelActivity.this, adPlayStatus);
                            } else if ("qp".equals(adType)) {
                                AdPlayUtil.getInstance(LiuGongShuDuLevelActivity.this).playQpAd(LiuGongShuDuLevelActivity.this, adPlayStatus);
                            } else if ("cp".equals(adType)) {
                                AdPlayUtil.getInstance(LiuGongShuDuLevelActivity.this).playCpAd(LiuGongShuDuLevelActivity.this, adPlayStatus);
                            } else {
                                AdPlayUtil.getInstance(LiuGongShuDuLevelActivity.this).playCpAd(LiuGongShuDuLevelActivity.this, adPlayStatus);
                            }
                        }

                        break;
                    case 1: //重新挑战
                        // Restart: bonuses are dropped, the level is reset, both resume entries
                        // are cleared, and the same bean is applied again without a network
                        // request.
                        mIntExtraErrorCnt = 0;
                        mIntExtraTiShiCnt = 0;
                        clearLevel();
                        SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, "");
                        SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this).setResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel, "");
                        setLevelData(mJingDianShuDuLevelBean);
                        getTiShiData();
                        setQbbjStatusUI();
                        break;
                    case 2: //退出难度
                        // Exit: clears the resume entries so the level starts fresh next time,
                        // then closes this screen and the level selection.
                        SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, "");
                        SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this).setResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel, "");
                        finish();

                        Activity activity = AppManager.getInstance().getActivity(SelectLevelActivity.class);
                        if (activity != null) {
                            activity.finish();
                        }
                        break;
                    case 3: //失败之后充值vip进行下一回挑战
                        // VIP from the failure dialog: a Runnable passed by the dialog runs after
                        // a successful payment.
                        if (params.length > 1) {
                            Object param = params[1];
                            if (param != null && param instanceof Runnable) {
                                mRunnableAfterCzVip = (Runnable) param;
                            }
                        }

                        // No view is re-clicked here; the dialog's Runnable is the only follow-up.
                        mViewClickAfterCzVip = null;
                        ClickBean clickBean = new ClickBean();
                        clickBean.setMethod("czVip");
                        ClickUtil.click(LiuGongShuDuLevelActivity.this, clickBean);
                        break;
                }
            }
        });

        // No loss report is sent for the "mrtz" type.
        if ("mrtz".equals(mStringGameType)) {
            return;
        }
        //玩家挑战失败
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "updateUserLevelLose");
        params.put("mtype", mStringMode);
        params.put("level", mStringLevel);
        // The report has a null callback, so its result is not handled.
        HttpUtil.getInstance().postFormRequest(this, "https://app.example//shudu/game/shudu.ashx", params, "", null);
    }

    /**
     * Success flow: stops the timer, clears the resume entries and shows the pass dialog. Its
     * choices lead to the next level, exit, a bonus ad, VIP or a reward ad.
     */
    public void passLevel() {
        cancleAddGameTime();
        //清除关卡数据
        SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this).setResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel, "");
        SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, "");
        DialogUtil.getInstance().showPassLevelDialog(this, mStringLevel, mIntMaxLevel, mStringMode, mStringGameType, mIntCurrentErrorCnts, mIntMaxErrorCnts, mIntLevelTotalErrorCnts, mTextSpentTime.getText().toString(), mStringMode, mLongGameTime, new IOnBtnClick() {
            @Override
            public void onClick(Object... params) {
                int type = (int) params[0];
                switch (type) {
                    case 0: //继续挑战下一关
                        // Plain next level: bonuses reset, then if the current level is not above
                        // the max level the dialog returned, the level is incremented and initData
                        // reloads. Example: level 5 with max "5" moves to 6; level 6 with max "5"
                        // stays.
                        mIntExtraErrorCnt = 0;
                        mIntExtraTiShiCnt = 0;
                        String maxLevelStr = (String) params[1];
                        if (Integer.parseInt(mStringLevel) > Integer.parseInt(maxLevelStr)) {
                            return;
                        }
                        int currentLevel = Integer.parseInt(mStringLevel);
                        currentLevel++;
                        mStringLevel = "" + currentLevel;
                        initData();
                        break;
                    case 1: //退出难度
                        finish();

                        Activity activity = AppManager.getInstance().getActivity(SelectLevelActivity.class);
                        if (activity != null) {
                            activity.finish();
                        }
                        break;
                    case 2: //获取更多挑战
                        String adType = "";
                        if (mJingDianShuDuLevelBean != null) {
                            adType = mJingDianShuDuLevelBean.getAdtype();
                        }
                        // The same advance as choice 0, run only after the bonus ad succeeds.
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                String maxLevelStr = (String) params[1];
                                if (Integer.parseInt(mStringLevel) > Integer.parseInt(maxLevelStr)) {
                                    return;
                                }
                                int currentLevel = Integer.parseInt(mStringLevel);
                                currentLevel++;
                                mStringLevel = "" + currentLevel;
                                initData();
                            }
                        };
                        // params[2] is the reward kind and params[3] the dialog to close.
                        int awardType = (int) params[2];
                        Dialog dialog = (Dialog) params[3];
                        String scene = "getmore_" + mStringMode;
                        AdPlayUtil.AdPlayStatus adPlayStatus = new AdPlayUtil.AdPlayStatus() {
                            @Override
                            public void playSuccess(AdSuccessBean adSuccessBean) {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                DialogUtil.getInstance().release();

                                // Reward kind 1 gives 2 extra allowed errors; any other kind gives
                                // 2 extra hints. The bonus is read by the next level's
                                // setLevelData or getTiShiStatusBean.
                                if (awardType == 1) {
                                    mIntExtraErrorCnt = 2;
                                    mIntExtraTiShiCnt = 0;
                                } else {
                                    mIntExtraErrorCnt = 0;
                                    mIntExtraTiShiCnt = 2;
                                }

                                // The advance runs only after the bonus is set, so the next level
                                // picks it up.
                                runnable.run();

                                if (adSuccessBean != null) {
                                    String codeid = adSuccessBean.getCodeid();
                                    String type = adSuccessBean.getType();
                                    int clickCnt = adSuccessBean.getClickCnt();
                                    GameActionUpLoadUtil.submitAdAction(LiuGongShuDuLevelActivity.this, scene, type, codeid, clickCnt);
                                }
                            }

                            @Override
                            public void playFailed(AdErrorBean adErrorBean) {
                                if (adErrorBean != null) {
                                    if (adErrorBean.getErrorCode() == -1) {
                                        ToastUtils.showShortToast(LiuGongShuDuLevelActivity.this, "");
                                    } else {
                                        ToastUtils.showShortToast(LiuGongShuDuLevelActivity.this, "广告加载失败,无法获取！");
                                    }
                                }
                            }

                            @Override
                            public void playShow(AdShowBean adShowBean) {
                            }
                        };
                        if ("jl".equals(adType)) {
                            AdPlayUtil.getInstance(LiuGongShuDuLevelActivity.this).playJlAd(LiuGongShuDuLevelActivity.this, adPlayStatus);
                        } else if ("qp".equals(adType)) {
                            AdPlayUtil.getInstance(LiuGongShuDuLevelActivity.this).playQpAd(LiuGongShuDuLevelActivity.this, adPlayStatus);
                        } else if ("cp".equals(adType)) {
                            AdPlayUtil.getInstance(LiuGongShuDuLevelActivity.this).playCpAd(LiuGongShuDuLevelActivity.this, adPlayStatus);
                        } else {
                            AdPlayUtil.getInstance(LiuGongShuDuLevelActivity.this).playCpAd(LiuGongShuDuLevelActivity.this, adPlayStatus);
                        }
                        break;
                    case 3: //更多挑战-开通vip
                        // VIP offers from the pass dialog store its Runnable to run after payment.
                        if (params.length > 1) {
                            Object param = params[1];
                            if (param != null && param instanceof Runnable) {
                                mRunnableAfterCzVip = (Runnable) param;
                            }
                        }

                        mViewClickAfterCzVip = null;
                        ClickBean clickBean = new ClickBean();
                        clickBean.setMethod("czVip");
                        ClickUtil.click(LiuGongShuDuLevelActivity.this, clickBean);
                        break;
                    case 4: //领取奖励
                        // Reward ad; on success the dialog's Runnable, if one was passed, runs,
                        // and the view is reported under "getmoretl_" plus the mode.
                        AdPlayUtil.getInstance(LiuGongShuDuLevelActivity.this).playJlAd(LiuGongShuDuLevelActivity.this, new AdPlayUtil.AdPlayStatus() {
                            @Override
                            public void playSuccess(AdSuccessBean adSuccessBean) {
                                if (params.length > 1) {
                                    Object param = params[1];
                                    if (param != null && param instanceof Runnable) {
                                        ((Runnable) param).run();
                                    }
                                }

                                if (adSuccessBean != null) {
                                    String codeid = adSuccessBean.getCodeid();
                                    String type = adSuccessBean.getType();
                                    int clickCnt = adSuccessBean.getClickCnt();
                                    GameActionUpLoadUtil.submitAdAction(LiuGongShuDuLevelActivity.this, "getmoretl_" + mStringMode, type, codeid, clickCnt);
                                }
                            }

                            @Override
                            public void playFailed(AdErrorBean adErrorBean) {
                                if (adErrorBean != null) {
                                    if (adErrorBean.getErrorCode() == -1) {
                                        ToastUtils.showShortToast(LiuGongShuDuLevelActivity.this, "");
                                    } else {
                                        ToastUtils.showShortToast(LiuGongShuDuLevelActivity.this, "广告加载失败,无法获取！");
                                    }
                                }
                            }

                            @Override
                            public void playShow(AdShowBean adShowBean) {
                            }
                        });
                        break;
                    case 5:
                        if (params.length > 1) {
                            Object param = params[1];
                            if (param != null && param instanceof Runnable) {
                                mRunnableAfterCzVip = (Runnable) param;
                            }
                        }

                        mViewClickAfterCzVip = null;
                        ClickBean clickBean2 = new ClickBean();
                        clickBean2.setMethod("czVip");
                        ClickUtil.click(LiuGongShuDuLevelActivity.this, clickBean2);
                        break;
                }
            }
        });
    }

    /**
     * Fills a digit into the selected cell. The call is ignored for given or confirmed cells, for
     * the digit already shown, and while input is closed; otherwise input closes and the cell
     * takes over.
     */
    private void fillNum(int num) {
        if (mSelectedGrid == null) {
            ToastUtils.showShortToast(this, "请选择一个空格");
            return;
        }
        int status = mSelectedGrid.getmIntGridStatus();
        if (status == LiuGongShuDuGrid.GRID_STATUS_FILLED_OK || status == LiuGongShuDuGrid.GRID_STATUS_FILLED_RIGHT || status == LiuGongShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
            return;
        }

        String filledNum = mSelectedGrid.getmStringFilledNum();
        // Tapping the same digit again does nothing; the comparison is against the cell's filled
        // value as text.
        if (("" + num).equals(filledNum)) {
            return;
        }

        if (!mBooleanGameCanStartClick) {
            return;
        }

        // Input closes before the cell acts, blocking further taps until it is reopened.
        mBooleanGameCanStartClick = false;
        mSelectedGrid.fillNum(num);
    }

    /**
     * 填写笔记
     *
     * @param num
     */
    private void fillBiJi(int num) {
        // Note digits only work in note mode; after that the same checks as fillNum apply.
        if (!mBooleanBiJiOpenSwitch) {
            return;
        }
        if (mSelectedGrid == null) {
            ToastUtils.showShortToast(this, "请选择一个空格");
            return;
        }

        int status = mSelectedGrid.getmIntGridStatus();
        if (status == LiuGongShuDuGrid.GRID_STATUS_FILLED_OK || status == LiuGongShuDuGrid.GRID_STATUS_FILLED_RIGHT || status == LiuGongShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
            return;
        }

        if (!mBooleanGameCanStartClick) {
            return;
        }

        mBooleanGameCanStartClick = false;
        mSelectedGrid.fillBiJi(num);
    }

    /**
     * 检查是否通关
     */
    public boolean checkPassLevel()
    {
        // The level counts as passed when no cell is in error, selected-empty or cleared status. A
        // null list counts as not passed, and null cells are ignored.
        if (mListGrid == null)
        {
            return false;
        }
        for (LiuGongShuDuGrid grid : mListGrid)
        {
            if (grid == null)
            {
                continue;
            }
            int gridStatus = grid.getmIntGridStatus();
            // 只要存在状态为2、4、5的宫格,就说明没有通关
            if (gridStatus == LiuGongShuDuGrid.GRID_STATUS_FILLED_ERROR ||
                    gridStatus == LiuGongShuDuGrid.GRID_STATUS_FILLED_SELECTED ||
                    gridStatus == LiuGongShuDuGrid.GRID_STATUS_FILLED_CLEAR)
            {
                return false;
            }
        }

        return true;
    }

    /**
     * 填数字界面的禁用状态
     */
    public void forbiddenFillNum()
    {
        // Greys all six digit buttons and labels for the current skin and makes them unclickable,
        // regardless of the counts.
        int colorFillNum = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
        int colorFillNumRemain = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
        int skinType = SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this).getSkinType();
        switch (skinType)
        {
            case 0:
                colorFillNum = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                colorFillNumRemain = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                break;
            case 1:
                colorFillNum = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                colorFillNumRemain = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                break;
            case 2:
                colorFillNum = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                colorFillNumRemain = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                break;
        }

        mTextFillBtnOne.setTextColor(colorFillNum);
        mTextFillBtnTwo.setTextColor(colorFillNum);
        mTextFillBtnThree.setTextColor(colorFillNum);
        mTextFillBtnFour.setTextColor(colorFillNum);
        mTextFillBtnFive.setTextColor(colorFillNum);
        mTextFillBtnSix.setTextColor(colorFillNum);

        mTextFillBtnOneRemain.setTextColor(colorFillNumRemain);
        mTextFillBtnTwoRemain.setTextColor(colorFillNumRemain);
        mTextFillBtnThreeRemain.setTextColor(colorFillNumRemain);
        mTextFillBtnFourRemain.setTextColor(colorFillNumRemain);
        mTextFillBtnFiveRemain.setTextColor(colorFillNumRemain);
        mTextFillBtnSixRemain.setTextColor(colorFillNumRemain);

        mViewClickFillNumOne.setClickable(false);
        mViewClickFillNumTwo.setClickable(false);
        mViewClickFillNumThree.setClickable(false);
        mViewClickFillNumFour.setClickable(false);
        mViewClickFillNumFive.setClickable(false);
        mViewClickFillNumSix.setClickable(false);
    }

    /**
     * 填数字界面的恢复正常状态
     */
    public void resumeFillNum()
    {
        // 默认使用浅色皮肤的颜色
        int colorFillNum = getResources().getColor(R.color.color_game_fillnum_resume_light);
        // Re-enables each digit whose remaining label holds a positive number, or every digit when
        // the left-count switch is off. The others get the disabled colors and stay unclickable.
        int colorFillNumRemain = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
        int colorFillNumForbidden = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
        int colorFillNumRemainForbidden = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
        int skinType = SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this).getSkinType();
        switch (skinType)
        {
            case 0:
                colorFillNum = getResources().getColor(R.color.color_game_fillnum_resume_light);
                colorFillNumRemain = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
                colorFillNumForbidden = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                colorFillNumRemainForbidden = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                break;
            case 1:
                colorFillNum = getResources().getColor(R.color.color_game_fillnum_resume_eye);
                colorFillNumRemain = getResources().getColor(R.color.color_game_fillnumremain_resume_eye);
                colorFillNumForbidden = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                colorFillNumRemainForbidden = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                break;
            case 2:
                colorFillNum = getResources().getColor(R.color.color_game_fillnum_resume_night);
                colorFillNumRemain = getResources().getColor(R.color.color_game_fillnumremain_resume_night);
                colorFillNumForbidden = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                colorFillNumRemainForbidden = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                break;
        }
        // Example: a label of "0" with the switch on disables digit 1; with the switch off, digit
        // 1 is enabled regardless.
        if ((!TextUtils.isEmpty(mTextFillBtnOneRemain.getText().toString()) &&
                Integer.parseInt(mTextFillBtnOneRemain.getText().toString()) > 0) ||
                !mBooleanLeftNumNoticeSwitch)
        {
            mTextFillBtnOne.setTextColor(colorFillNum);
            mTextFillBtnOneRemain.setTextColor(colorFillNumRemain);
            mViewClickFillNumOne.setClickable(true);
        }
        else
        {
            // 变为不可用的
            mTextFillBtnOne.setTextColor(colorFillNumForbidden);
            mTextFillBtnOneRemain.setTextColor(colorFillNumRemainForbidden);
            mViewClickFillNumOne.setClickable(false);
        }

        if ((!TextUtils.isEmpty(mTextFillBtnTwoRemain.getText().toString()) &&
                Integer.parseInt(mTextFillBtnTwoRemain.getText().toString()) > 0) ||
                !mBooleanLeftNumNoticeSwitch)
        {
            mTextFillBtnTwo.setTextColor(colorFillNum);
            mTextFillBtnTwoRemain.setTextColor(colorFillNumRemain);
            mViewClickFillNumTwo.setClickable(true);
        }
        else
        {
            mTextFillBtnTwo.setTextColor(colorFillNumForbidden);
            mTextFillBtnTwoRemain.setTextColor(colorFillNumRemainForbidden);
            mViewClickFillNumTwo.setClickable(false);
        }

        if ((!TextUtils.isEmpty(mTextFillBtnThreeRemain.getText().toString()) &&
                Integer.parseInt(mTextFillBtnThreeRemain.getText().toString()) > 0) ||
                !mBooleanLeftNumNoticeSwitch)
        {
            mTextFillBtnThree.setTextColor(colorFillNum);
            mTextFillBtnThreeRemain.setTextColor(colorFillNumRemain);
            mViewClickFillNumThree.setClickable(true);
        }
        else
        {
            mTextFillBtnThree.setTextColor(colorFillNumForbidden);
            mTextFillBtnThreeRemain.setTextColor(colorFillNumRemainForbidden);
            mViewClickFillNumThree.setClickable(false);
        }

        if ((!TextUtils.isEmpty(mTextFillBtnFourRemain.getText().toString()) &&
                Integer.parseInt(mTextFillBtnFourRemain.getText().toString()) > 0) ||
                !mBooleanLeftNumNoticeSwitch)
        {
            mTextFillBtnFour.setTextColor(colorFillNum);
            mTextFillBtnFourRemain.setTextColor(colorFillNumRemain);
            mViewClickFillNumFour.setClickable(true);
        }
        else
        {
            mTextFillBtnFour.setTextColor(colorFillNumForbidden);
            mTextFillBtnFourRemain.setTextColor(colorFillNumRemainForbidden);
            mViewClickFillNumFour.setClickable(false);
        }

        if ((!TextUtils.isEmpty(mTextFillBtnFiveRemain.getText().toString()) &&
                Integer.parseInt(mTextFillBtnFiveRemain.getText().toString()) > 0) ||
                !mBooleanLeftNumNoticeSwitch)
        {
            mTextFillBtnFive.setTextColor(colorFillNum);
            mTextFillBtnFiveRemain.setTextColor(colorFillNumRemain);
            mViewClickFillNumFive.setClickable(true);
        }
        else
        {
            mTextFillBtnFive.setTextColor(colorFillNumForbidden);
            mTextFillBtnFiveRemain.setTextColor(colorFillNumRemainForbidden);
            mViewClickFillNumFive.setClickable(false);
        }

        if ((!TextUtils.isEmpty(mTextFillBtnSixRemain.getText().toString()) &&
                Integer.parseInt(mTextFillBtnSixRemain.getText().toString()) > 0) ||
                !mBooleanLeftNumNoticeSwitch)
        {
            mTextFillBtnSix.setTextColor(colorFillNum);
            mTextFillBtnSixRemain.setTextColor(colorFillNumRemain);
            mViewClickFillNumSix.setClickable(true);
        }
        else
        {
            mTextFillBtnSix.setTextColor(colorFillNumForbidden);
            mTextFillBtnSixRemain.setTextColor(colorFillNumRemainForbidden);
            mViewClickFillNumSix.setClickable(false);
        }
    }

    /**
     * 笔记界面的数字按钮状态
     * 选中宫格的状态为0、1、3时笔记按钮全部不可用
     */
    public void checkShowBiJiBtnStatus()
    {
        // Updates the six note buttons for the selected cell; it does nothing when note mode is
        // off or no cell is selected.
        if (mBooleanBiJiOpenSwitch)
        {
            if (mSelectedGrid == null)
            {
                return;
            }
            int colorBiJiBtnForbidden = getResources().getColor(R.color.color_game_fillbiji_forbidden_light);
            int colorBiJiBtnResume = getResources().getColor(R.color.color_game_fillbiji_resume_light);
            int skinType = SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this).getSkinType();
            switch (skinType)
            {
                case 0:
                    colorBiJiBtnForbidden = getResources().getColor(R.color.color_game_fillbiji_forbidden_light);
                    colorBiJiBtnResume = getResources().getColor(R.color.color_game_fillbiji_resume_light);
                    break;
                case 1:
                    colorBiJiBtnForbidden = getResources().getColor(R.color.color_game_fillbiji_forbidden_eye);
                    colorBiJiBtnResume = getResources().getColor(R.color.color_game_fillbiji_resume_eye);
                    break;
                case 2:
                    colorBiJiBtnForbidden = getResources().getColor(R.color.color_game_fillbiji_forbidden_night);
                    colorBiJiBtnResume = getResources().getColor(R.color.color_game_fillbiji_resume_night);
                    break;
            }
            int gridStatus = mSelectedGrid.getmIntGridStatus();
            // Given or confirmed cells take no notes, so all six buttons are disabled.
            if (gridStatus == LiuGongShuDuGrid.GRID_STATUS_DEFAULT_FILLED ||
                    gridStatus == LiuGongShuDuGrid.GRID_STATUS_FILLED_RIGHT ||
                    gridStatus == LiuGongShuDuGrid.GRID_STATUS_FILLED_OK)
            {
                // 全部按钮不可用
                mTextBiJiBtnOne.setTextColor(colorBiJiBtnForbidden);
                mTextBiJiBtnTwo.setTextColor(colorBiJiBtnForbidden);
                mTextBiJiBtnThree.setTextColor(colorBiJiBtnForbidden);
                mTextBiJiBtnFour.setTextColor(colorBiJiBtnForbidden);
                mTextBiJiBtnFive.setTextColor(colorBiJiBtnForbidden);
                mTextBiJiBtnSix.setTextColor(colorBiJiBtnForbidden);

                mViewClickFillNumBiJiOne.setClickable(false);
                mViewClickFillNumBiJiTwo.setClickable(false);
                mViewClickFillNumBiJiThree.setClickable(false);
                mViewClickFillNumBiJiFour.setClickable(false);
                mViewClickFillNumBiJiFive.setClickable(false);
                mViewClickFillNumBiJiSix.setClickable(false);
            }
            else
            {
                // Open cells follow the remaining counts: a digit with nothing left is disabled,
                // unless the left-count switch is off.
                if ((!TextUtils.isEmpty(mTextFillBtnOneRemain.getText().toString()) &&
                        Integer.parseInt(mTextFillBtnOneRemain.getText().toString()) > 0) ||
                        !mBooleanLeftNumNoticeSwitch)
                {
                    mTextBiJiBtnOne.setTextColor(colorBiJiBtnResume);
                    mViewClickFillNumBiJiOne.setClickable(true);
                }
                else
                {
                    mTextBiJiBtnOne.setTextColor(colorBiJiBtnForbidden);
                    mViewClickFillNumBiJiOne.setClickable(false);
                }

                if ((!TextUtils.isEmpty(mTextFillBtnTwoRemain.getText().toString()) &&
                        Integer.parseInt(mTextFillBtnTwoRemain.getText().toString()) > 0) ||
                        !mBooleanLeftNumNoticeSwitch)
                {
                    mTextBiJiBtnTwo.setTextColor(colorBiJiBtnResume);
                    mViewClickFillNumBiJiTwo.setClickable(true);
                }
                else
                {
                    mTextBiJiBtnTwo.setTextColor(colorBiJiBtnForbidden);
                    mViewClickFillNumBiJiTwo.setClickable(false);
                }

                if ((!TextUtils.isEmpty(mTextFillBtnThreeRemain.getText().toString()) &&
                        Integer.parseInt(mTextFillBtnThreeRemain.getText().toString()) > 0) ||
                        !mBooleanLeftNumNoticeSwitch)
                {
                    mTextBiJiBtnThree.setTextColor(colorBiJiBtnResume);
                    mViewClickFillNumBiJiThree.setClickable(true);
                }
                else
                {
                    mTextBiJiBtnThree.setTextColor(colorBiJiBtnForbidden);
                    mViewClickFillNumBiJiThree.setClickable(false);
                }

                if ((!TextUtils.isEmpty(mTextFillBtnFourRemain.getText().toString()) &&
                        Integer.parseInt(mTextFillBtnFourRemain.getText().toString()) > 0) ||
                        !mBooleanLeftNumNoticeSwitch)
                {
                    mTextBiJiBtnFour.setTextColor(colorBiJiBtnResume);
                    mViewClickFillNumBiJiFour.setClickable(true);
                }
                else
                {
                    mTextBiJiBtnFour.setTextColor(colorBiJiBtnForbidden);
                    mViewClickFillNumBiJiFour.setClickable(false);
                }
                if ((!TextUtils.isEmpty(mTextFillBtnFiveRemain.getText().toString()) &&
                        Integer.parseInt(mTextFillBtnFiveRemain.getText().toString()) > 0) ||
                        !mBooleanLeftNumNoticeSwitch)
                {
                    mTextBiJiBtnFive.setTextColor(colorBiJiBtnResume);
                    mViewClickFillNumBiJiFive.setClickable(true);
                }
                else
                {
                    mTextBiJiBtnFive.setTextColor(colorBiJiBtnForbidden);
                    mViewClickFillNumBiJiFive.setClickable(false);
                }
                if ((!TextUtils.isEmpty(mTextFillBtnSixRemain.getText().toString()) &&
                        Integer.parseInt(mTextFillBtnSixRemain.getText().toString()) > 0) ||
                        !mBooleanLeftNumNoticeSwitch)
                {
                    mTextBiJiBtnSix.setTextColor(colorBiJiBtnResume);
                    mViewClickFillNumBiJiSix.setClickable(true);
                }
                else
                {
                    mTextBiJiBtnSix.setTextColor(colorBiJiBtnForbidden);
                    mViewClickFillNumBiJiSix.setClickable(false);
                }

                List<TextView> listTextBiJi = mSelectedGrid.getmListTextBiJi();
                // 选中的宫格中已显示的笔记数字,对应的笔记按钮保持可用
                for (TextView textView : listTextBiJi)
                {
                    // Digits already visible as notes in this cell are re-enabled even when their
                    // count is zero.
                    String lastBiJiNum = textView.getText().toString();
                    if (textView.getVisibility() == View.VISIBLE)
                    {
                        switch (Integer.parseInt(lastBiJiNum))
                        {
                            case 1:
                                mTextBiJiBtnOne.setTextColor(colorBiJiBtnResume);
                                mViewClickFillNumBiJiOne.setClickable(true);
                                break;
                            case 2:
                                mTextBiJiBtnTwo.setTextColor(colorBiJiBtnResume);
                                mViewClickFillNumBiJiTwo.setClickable(true);
                                break;
                            case 3:
                                mTextBiJiBtnThree.setTextColor(colorBiJiBtnResume);
                                mViewClickFillNumBiJiThree.setClickable(true);
                                break;
                            case 4:
                                mTextBiJiBtnFour.setTextColor(colorBiJiBtnResume);
                                mViewClickFillNumBiJiFour.setClickable(true);
                                break;
                            case 5:
                                mTextBiJiBtnFive.setTextColor(colorBiJiBtnResume);
                                mViewClickFillNumBiJiFive.setClickable(true);
                                break;
                            case 6:
                                mTextBiJiBtnSix.setTextColor(colorBiJiBtnResume);
                                mViewClickFillNumBiJiSix.setClickable(true);
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 检查数字是否还能继续填入,是否需要将按键灰化
     *
     * @param num    数字,1到6
     * @param fillIn true:填入,对应数字的剩余填入个数-1;false:取消填入,对应数字的剩余填入个数+1
     */
    public void checkShowFillNumBtnStatus(int num, boolean fillIn)
    {
        // Moves one digit's remaining count by one. Filling lowers it and disables the digit at 0;
        // un-filling raises it and enables the digit. Digits outside 1 to 6 are ignored.
        if (num <= 0 || num > 6)
        {
            return;
        }
        TextView textViewBtn = null;
        TextView textViewRemain = null;
        View view = null;
        switch (num)
        {
            case 1:
                textViewBtn = mTextFillBtnOne;
                textViewRemain = mTextFillBtnOneRemain;
                view = mViewClickFillNumOne;
                break;
            case 2:
                textViewBtn = mTextFillBtnTwo;
                textViewRemain = mTextFillBtnTwoRemain;
                view = mViewClickFillNumTwo;
                break;
            case 3:
                textViewBtn = mTextFillBtnThree;
                textViewRemain = mTextFillBtnThreeRemain;
                view = mViewClickFillNumThree;
                break;
            case 4:
                textViewBtn = mTextFillBtnFour;
                textViewRemain = mTextFillBtnFourRemain;
                view = mViewClickFillNumFour;
                break;
            case 5:
                textViewBtn = mTextFillBtnFive;
                textViewRemain = mTextFillBtnFiveRemain;
                view = mViewClickFillNumFive;
                break;
            case 6:
                textViewBtn = mTextFillBtnSix;
                textViewRemain = mTextFillBtnSixRemain;
                view = mViewClickFillNumSix;
                break;
        }
        if (textViewBtn == null || textViewRemain == null)
        {
            return;
        }

        int colorFillNum = getResources().getColor(R.color.color_game_fillnum_resume_light);
        int colorFillNumRemain = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
        int colorFillNumForbidden = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
        int colorFillNumRemainForbidden = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
        int skinType = SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this).getSkinType();
        switch (skinType)
        {
            case 0:
                colorFillNum = getResources().getColor(R.color.color_game_fillnum_resume_light);
                colorFillNumRemain = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
                colorFillNumForbidden = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                colorFillNumRemainForbidden = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                break;
            case 1:
                colorFillNum = getResources().getColor(R.color.color_game_fillnum_resume_eye);
                colorFillNumRemain = getResources().getColor(R.color.color_game_fillnumremain_resume_eye);
                colorFillNumForbidden = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                colorFillNumRemainForbidden = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                break;
            case 2:
                colorFillNum = getResources().getColor(R.color.color_game_fillnum_resume_night);
                colorFillNumRemain = getResources().getColor(R.color.color_game_fillnumremain_resume_night);
                colorFillNumForbidden = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                colorFillNumRemainForbidden = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                break;
        }
        // The count lives only in the label's text, which must hold an integer here.
        int remainNum = Integer.parseInt(textViewRemain.getText().toString());
        if (fillIn)
        {
            // Example: "1" filled becomes "0" and the digit is disabled; "3" becomes "2" and stays
            // enabled.
            if (remainNum <= 1)
            {
                textViewBtn.setTextColor(colorFillNumForbidden);

                textViewRemain.setTextColor(colorFillNumRemainForbidden);
                textViewRemain.setText("0");

                if (view != null)
                {
                    view.setClickable(false);
                }
            }
            else
            {
                textViewBtn.setTextColor(colorFillNum);

                textViewRemain.setTextColor(colorFillNumRemain);
                textViewRemain.setText(("" + (remainNum - 1)));

                if (view != null)
                {
                    view.setClickable(true);
                }
            }
        }
        else
        {
            textViewBtn.setTextColor(colorFillNum);

            textViewRemain.setTextColor(colorFillNumRemain);
            // Un-filling adds one with no upper bound. Example: "0" becomes "1" and the digit is
            // enabled again.
            textViewRemain.setText(("" + (remainNum + 1)));

            if (view != null)
            {
                view.setClickable(true);
            }
        }

        // With the left-count switch off, the label is hidden and the digit stays enabled whatever
        // the count.
        if (!mBooleanLeftNumNoticeSwitch)
        {
            // 关闭剩余数字提醒时,隐藏剩余个数,按钮保持可用
            textViewBtn.setTextColor(colorFillNum);

            textViewRemain.setVisibility(View.INVISIBLE);

            if (view != null)
            {
                view.setClickable(true);
            }
        }
    }

    /**
     * Shows or hides the six remaining-count labels. When shown, a label reading "0" disables its
     * digit; when hidden, every digit is enabled in the normal color.
     */
    private void setLeftNumNoticeStatus(boolean originalStatus) {
        if (originalStatus) {
            //设置显示
            mTextFillBtnOneRemain.setVisibility(View.VISIBLE);
            mTextFillBtnTwoRemain.setVisibility(View.VISIBLE);
            mTextFillBtnThreeRemain.setVisibility(View.VISIBLE);
            mTextFillBtnFourRemain.setVisibility(View.VISIBLE);
            mTextFillBtnFiveRemain.setVisibility(View.VISIBLE);
            mTextFillBtnSixRemain.setVisibility(View.VISIBLE);
            //设置数字的颜色——是否还可以填数的判断
            int originalColor = getResources().getColor(R.color.color_game_fillnum_resume_light);
            int originalSubColor = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
            int dangColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
            int eSubColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
            switch (SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this).getSkinType()) {
                case 0:
                    originalColor = getResources().getColor(R.color.color_game_fillnum_resume_light);
                    originalSubColor = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
                    dangColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                    eSubColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                    break;
                case 1:
                    originalColor = getResources().getColor(R.color.color_game_fillnum_resume_eye);
                    originalSubColor = getResources().getColor(R.color.color_game_fillnumremain_resume_eye);
                    dangColor = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                    eSubColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                    break;
                case 2:
                    originalColor = getResources().getColor(R.color.color_game_fillnum_resume_night);
                    originalSubColor = getResources().getColor(R.color.color_game_fillnumremain_resume_night);
                    dangColor = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                    eSubColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                    break;
            }
            // Only the exact text "0" disables a digit here.
            if ("0".equals(mTextFillBtnOneRemain.getText().toString())) {
                mTextFillBtnOneRemain.setTextColor(eSubColor);
                mTextFillBtnOne.setTextColor(dangColor);
                mViewClickFillNumOne.setClickable(false);
            } else {
                mTextFillBtnOneRemain.setTextColor(originalSubColor);
                mTextFillBtnOne.setTextColor(originalColor);
                mViewClickFillNumOne.setClickable(true);
            }
            if ("0".equals(mTextFillBtnTwoRemain.getText().toString())) {
                mTextFillBtnTwoRemain.setTextColor(eSubColor);
                mTextFillBtnTwo.setTextColor(dangColor);
                mViewClickFillNumTwo.setClickable(false);
            } else {
                mTextFillBtnTwoRemain.setTextColor(originalSubColor);
                mTextFillBtnTwo.setTextColor(originalColor);
                mViewClickFillNumTwo.setClickable(true);
            }
            if ("0".equals(mTextFillBtnThreeRemain.getText().toString())) {
                mTextFillBtnThreeRemain.setTextColor(eSubColor);
                mTextFillBtnThree.setTextColor(dangColor);
                mViewClickFillNumThree.setClickable(false);
            } else {
                mTextFillBtnThreeRemain.setTextColor(originalSubColor);
                mTextFillBtnThree.setTextColor(originalColor);
                mViewClickFillNumThree.setClickable(true);
            }
            if ("0".equals(mTextFillBtnFourRemain.getText().toString())) {
                mTextFillBtnFourRemain.setTextColor(eSubColor);
                mTextFillBtnFour.setTextColor(dangColor);
                mViewClickFillNumFour.setClickable(false);
            } else {
                mTextFillBtnFourRemain.setTextColor(originalSubColor);
                mTextFillBtnFour.setTextColor(originalColor);
                mViewClickFillNumFour.setClickable(true);
            }
            if ("0".equals(mTextFillBtnFiveRemain.getText().toString())) {
                mTextFillBtnFiveRemain.setTextColor(eSubColor);
                mTextFillBtnFive.setTextColor(dangColor);
                mViewClickFillNumFive.setClickable(false);
            } else {
                mTextFillBtnFiveRemain.setTextColor(originalSubColor);
                mTextFillBtnFive.setTextColor(originalColor);
                mViewClickFillNumFive.setClickable(true);
            }
            if ("0".equals(mTextFillBtnSixRemain.getText().toString())) {
                mTextFillBtnSixRemain.setTextColor(eSubColor);
                mTextFillBtnSix.setTextColor(dangColor);
                mViewClickFillNumSix.setClickable(false);
            } else {
                mTextFillBtnSixRemain.setTextColor(originalSubColor);
                mTextFillBtnSix.setTextColor(originalColor);
                mViewClickFillNumSix.setClickable(true);
            }
        } else {
            //隐藏
            mTextFillBtnOneRemain.setVisibility(View.INVISIBLE);
            mTextFillBtnTwoRemain.setVisibility(View.INVISIBLE);
            mTextFillBtnThreeRemain.setVisibility(View.INVISIBLE);
            mTextFillBtnFourRemain.setVisibility(View.INVISIBLE);
            mTextFillBtnFiveRemain.setVisibility(View.INVISIBLE);
            mTextFillBtnSixRemain.setVisibility(View.INVISIBLE);
            //所有数字修改为可以填写的颜色值
            int originalColor = getResources().getColor(R.color.color_game_fillnum_resume_light);
            int originalSubColor = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
            int dangColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
            int eSubColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
            switch (SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this).getSkinType()) {
                case 0:
                    originalColor = getResources().getColor(R.color.color_game_fillnum_resume_light);
                    originalSubColor = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
                    dangColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                    eSubColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                    break;
                case 1:
                    originalColor = getResources().getColor(R.color.color_game_fillnum_resume_eye);
                    originalSubColor = getResources().getColor(R.color.color_game_fillnumremain_resume_eye);
                    dangColor = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                    eSubColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                    break;
                case 2:
                    originalColor = getResources().getColor(R.color.color_game_fillnum_resume_night);
                    originalSubColor = getResources().getColor(R.color.color_game_fillnumremain_resume_night);
                    dangColor = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                    eSubColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                    break;
            }
            // Hidden labels keep their text, so switching back on restores the same enablement.
            mTextFillBtnOne.setTextColor(originalColor);
            mTextFillBtnTwo.setTextColor(originalColor);
            mTextFillBtnThree.setTextColor(originalColor);
            mTextFillBtnFour.setTextColor(originalColor);
            mTextFillBtnFive.setTextColor(originalColor);
            mTextFillBtnSix.setTextColor(originalColor);
            //设置所有数字均可点击
            mViewClickFillNumOne.setClickable(true);
            mViewClickFillNumTwo.setClickable(true);
            mViewClickFillNumThree.setClickable(true);
            mViewClickFillNumFour.setClickable(true);
            mViewClickFillNumFive.setClickable(true);
            mViewClickFillNumSix.setClickable(true);
        }
    }

    /**
     * 清除错误步骤
     */
    public void clearErrorCheXiaoAction() {
        // Collapses the undo history to one entry: the latest snapshot or, if there is none, the
        // oldest entry. Undo then cannot step back over the removed steps.
        if (mListCanCheXiaoString.size() > 0) {
            String firstString = mListCanCheXiaoString.get(0);
            mListCanCheXiaoString.clear();
            if (!TextUtils.isEmpty(mStringQiPanData)) {
                mListCanCheXiaoString.add(mStringQiPanData);
            } else {
                mListCanCheXiaoString.add(firstString);
            }
        }
    }

    /**
     * 保存最新记录
     */
    public void addCanCheXiaoAction() {
        // Pushes the latest snapshot unless it equals the last entry, so repeated calls without a
        // board change add nothing.
        if (!TextUtils.isEmpty(mStringQiPanData)) {
            if (mListCanCheXiaoString.size() > 0
                    && mStringQiPanData.equals(mListCanCheXiaoString.get(mListCanCheXiaoString.size() - 1))) {
                return;
            }
            mListCanCheXiaoString.add(mStringQiPanData);
        }
    }

    /**
     * 计算当前棋盘的数字状态，并更新本地缓存
     */
    public String calculateQiPanData() {
        // Serializes every cell into a GridData list in grid order, stores the JSON as
        // mStringQiPanData and in the resume cache, and returns it. A null or empty board returns
        // an empty string and writes nothing.
        if (mListGrid != null && mListGrid.size() > 0) {

            List<GridData> listData = new ArrayList<>();
            for (LiuGongShuDuGrid g : mListGrid) {
                GridData data = new GridData();
                int thisGridStatus = g.getmIntGridStatus();
                String thisFillNum = g.getmStringFilledNum();
                int thisAnswerNum = g.getmIntAnswerNum();
                //根据格子状态来判断
                if (g.getmIntGridStatus() == LiuGongShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
                    //状态为0，记录答案
                    data.setStatus(g.getmIntGridStatus());
                    // Given cells store their status, selection and answer as text.
                    if (mSelectedGrid != null && mSelectedGrid == g) {
                        data.setSelected(true);
                    }
                    data.setText("" + thisAnswerNum);
                    listData.add(data);
                } else {
                    // Filled cells store the player's digit as text.
                    if (!TextUtils.isEmpty(thisFillNum)) {
                        //填写的数据
                        data.setStatus(g.getmIntGridStatus());
                        if (mSelectedGrid != null && mSelectedGrid == g) {
                            data.setSelected(true);
                        }
                        data.setText(thisFillNum);
                        listData.add(data);
                    } else {
                        //可能是笔记数据
                        data.setStatus(g.getmIntGridStatus());
                        if (mSelectedGrid != null && mSelectedGrid == g) {
                            data.setSelected(true);
                        }
                        // Empty cells store their visible note digits, parsed from each note
                        // view's text; the list stays null when none are visible.
                        List<TextView> listBiJi = g.getmListTextBiJi();
                        List<Integer> listNum = new ArrayList<>();
                        for (TextView t : listBiJi) {
                            if (t.getVisibility() == View.VISIBLE) {
                                String numStr = t.getText().toString();
                                int num = Integer.parseInt(numStr);
                                listNum.add(num);
                            }
                        }
                        if (listNum.size() > 0) {
                            data.setBiJiShowList(listNum);
                        }
                        //仍然加入list
                        listData.add(data);
                    }
                }
            }
            String resultStr = mGson.toJson(listData);
            // The returned JSON is also what addCanCheXiaoAction pushes and what onCheXiaoClick
            // parses.
            mStringQiPanData = resultStr;
            //更新本地缓存
            SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this).setResumeLevelData(mStringMode
                    , mBooleanIsDk, mStringLevel, mStringQiPanData);
            return resultStr;
        }
        return "";
    }

    /**
     * Applies a new skin: stores the choice, redraws the hint and all-notes buttons, themes the
     * header, board and tools, repaints every cell and its visible notes, and refreshes the
     * selection. Choosing the current skin does nothing.
     */
    private void setSkinStatus(int currentType) {
        if (currentType == SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this).getSkinType()) {
            //相同类型的皮肤
            return;
        }

        // Saved first, because setTiShiStatusUI, setQbbjStatusUI and the cell repaint read the
        // skin from preferences.
        SharedPreferencesUtil.getInstance(this).setSkinType(currentType);
        setTiShiStatusUI();
        setQbbjStatusUI();
        //控件状态恢复
        int backgroundColor = getResources().getColor(R.color.color_bg_game_light);
        int titleBgColor = getResources().getColor(R.color.color_game_mode_text_light);
        int errorCntTextColor = getResources().getColor(R.color.color_game_error_cnt_light);
        int selectBgColor = getResources().getColor(R.color.color_game_qipan_light);
        int gridBijiColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);

        int imageBakcRes = R.mipmap.public_btn_back1;
        int selectSkinIcon = R.mipmap.top_modeicon_day;
        int settingRes = R.mipmap.public_btn_setting;

        //计时图标和暂停按钮
        int endTimeIcon = R.mipmap.public_icon_time;
        int timeStopIcon = R.mipmap.public_btn_stop;
        //标记/笔记按钮的
        int biJiOpenSrc = R.mipmap.play_btn_bjon;
        int biJiCloseSrc = R.mipmap.play_btn_bjoff;
        switch (currentType) {
            case 0:
                StatusBarUtils.setStatusBarFontColor(LiuGongShuDuLevelActivity.this, true);
                backgroundColor = getResources().getColor(R.color.color_bg_game_light);
                titleBgColor = getResources().getColor(R.color.color_game_mode_text_light);
                errorCntTextColor = getResources().getColor(R.color.color_game_error_cnt_light);
                selectBgColor = getResources().getColor(R.color.color_game_qipan_light);
                //底部按钮和图标恢复
                mImageCaChu.setImageResource(R.mipmap.play_btn_cancle);
                mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                mImageCheXiao.setImageResource(R.mipmap.play_btn_back);
                mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                mTextBiji.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                gridBijiColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                mTextLevelNum.setTextColor(getResources().getColor(R.color.color_game_title_light));
                break;
            case 1:
                StatusBarUtils.setStatusBarFontColor(LiuGongShuDuLevelActivity.this, true);
                backgroundColor = getResources().getColor(R.color.color_bg_game_eye);
                titleBgColor = getResources().getColor(R.color.color_game_mode_text_eye);
                errorCntTextColor = getResources().getColor(R.color.color_game_error_cnt_eye);
                imageBakcRes = R.mipmap.public_btn_back1_hy;
                selectSkinIcon = R.mipmap.top_modeicon_eyepng;
                settingRes = R.mipmap.public_btn_setting_hy;
                endTimeIcon = R.mipmap.public_icon_time_hy;
                timeStopIcon = R.mipmap.public_btn_stop_hy;
                //棋盘背景
                selectBgColor = getResources().getColor(R.color.color_game_qipan_eye);
                //底部按钮和图标恢复
                mImageCaChu.setImageResource(R.mipmap.play_btn_cancle_hy);
                mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
                mImageCheXiao.setImageResource(R.mipmap.play_btn_back_hy);
                mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
                mTextBiji.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
                biJiOpenSrc = R.mipmap.play_btn_bjon_hy;
                biJiCloseSrc = R.mipmap.play_btn_bjoff_hy;
                gridBijiColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                mTextLevelNum.setTextColor(getResources().getColor(R.color.color_game_title_eye));
                break;
            case 2:
                //夜间皮肤
                StatusBarUtils.setStatusBarFontColor(LiuGongShuDuLevelActivity.this, false);
                backgroundColor = getResources().getColor(R.color.color_bg_game_night);
                titleBgColor = getResources().getColor(R.color.color_game_mode_text_night);
                errorCntTextColor = getResources().getColor(R.color.color_game_error_cnt_night);
                imageBakcRes = R.mipmap.public_btn_back1_night;
                selectSkinIcon = R.mipmap.top_modeicon_night;
                endTimeIcon = R.mipmap.public_icon_time_night;
                timeStopIcon = R.mipmap.public_btn_stop_night;
                settingRes = R.mipmap.public_btn_setting_night;
                //棋盘背景
                selectBgColor = getResources().getColor(R.color.color_game_qipan_night);
                //底部按钮和图标恢复
                mImageCaChu.setImageResource(R.mipmap.play_btn_cancle_night);
                mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
                mImageCheXiao.setImageResource(R.mipmap.play_btn_back_night);
                mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
                mTextBiji.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
                biJiOpenSrc = R.mipmap.play_btn_bjon_night;
                biJiCloseSrc = R.mipmap.play_btn_bjoff_night;
                gridBijiColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                mTextLevelNum.setTextColor(getResources().getColor(R.color.color_game_title_night));
                break;
        }
        mRelativeRoot.setBackgroundColor(backgroundColor);
        mImageSelectSkin.setImageResource(selectSkinIcon);
        mImageBack.setImageResource(imageBakcRes);
        mImageSetting.setImageResource(settingRes);
        //关卡模式
        mTextGameMode.setTextColor(titleBgColor);
        mTextErrorText.setTextColor(titleBgColor);
        mTextMaxErrorCnt.setTextColor(titleBgColor);
        mTextSpentTime.setTextColor(titleBgColor);
        //错误次数
        mTextErrorCnt.setTextColor(errorCntTextColor);
        mImageTimeIcon.setImageResource(endTimeIcon);
        mImagePause.setImageResource(timeStopIcon);
        mFrameGameBg.setBackgroundColor(selectBgColor);
        //开关打开
        if (mBooleanBiJiOpenSwitch) {
            mFrameLayoutBiJiBtns.setVisibility(View.VISIBLE);
            mImageBiJi.setImageResource(biJiOpenSrc);
            checkShowBiJiBtnStatus();
        } else {
            mFrameLayoutBiJiBtns.setVisibility(View.INVISIBLE);
            mImageBiJi.setImageResource(biJiCloseSrc);
        }
        // Re-setting each cell's own status redraws it in the new skin, and visible notes get the
        // skin's note color.
        for (LiuGongShuDuGrid g : mListGrid) {
            g.setGridStatus(g.getmIntGridStatus());
            List<TextView> listBiJi = g.getmListTextBiJi();
            if (listBiJi != null) {
                for (TextView t : listBiJi) {
                    if (t.getVisibility() == View.VISIBLE) {
                        //笔记数据
                        t.setTextColor(gridBijiColor);
                        t.setBackgroundColor(Color.parseColor("#00000000"));
                    }
                }
            }
        }
        //切换完成之后恢复选中格子的显示
        if (mSelectedGrid != null) {
            // Input opens only for the selection callback, which redraws highlights in the new
            // colors, and then closes again; the skin picker's callback reopens it afterwards.
            mBooleanGameCanStartClick = true;
            mSelectedGrid.getMyClickCallBack().oneClick();
            mBooleanGameCanStartClick = false;
        }
    }

    /**
     * Handles the payment result. For request code 1 with RESULT_OK and a true paysuccess extra,
     * it re-clicks the stored view and runs the stored Runnable, each only once.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored, so the stored follow-ups stay in place.
        if (data == null) {
            return;
        }
        if (1 == requestCode && Activity.RESULT_OK == resultCode) {
            boolean isPaySuccess = data.getBooleanExtra("paysuccess", false);
            if (isPaySuccess) {
                //支付成功
                if (mViewClickAfterCzVip != null) {
                    // Re-clicking replays the tool the user tapped, such as hints or all-notes,
                    // now that the purchase has gone through.
                    mViewClickAfterCzVip.performClick();
                    mViewClickAfterCzVip = null;
                }
                if (mRunnableAfterCzVip != null) {
                    // A Runnable stored by a dialog runs once and is then cleared.
                    mRunnableAfterCzVip.run();
                    mRunnableAfterCzVip = null;
                }
            }
        }
    }
}
