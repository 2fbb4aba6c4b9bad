/*
 * Runs one level of a 4x4 number puzzle with 16 cells. It sizes and skins the board, then loads
 * the level: from the intent extra when the type is "mrtz", otherwise from a form POST. It wires
 * the digit, candidate-mark, hint, erase, undo, pause and skin controls to the SiGongShuDuGrid
 * cells in mListGrid, and the selected cell and the mBooleanGameCanStartClick gate are shared with
 * those cells. Board state is saved as Gson JSON lists of GridData, which serve both as the undo
 * history and as the SharedPreferences resume record, while a main-looper Handler ticks the clock
 * once a second and saves a LevelStatusData record on each tick. Ads through AdPlayUtil or a VIP
 * purchase unlock the fill-all, hint, revive and bonus actions, and onActivityResult replays the
 * pending action after a successful payment.
 */
package com.lz.sddr.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lz.lzadutis.bean.AdErrorBean;
import com.lz.lzadutis.bean.AdShowBean;
import com.lz.lzadutis.bean.AdSuccessBean;
import com.lz.lzadutis.utils.AdUtils.AdPlayUtil;
import com.lz.sddr.R;
import com.lz.sddr.bean.ClickBean;
import com.lz.sddr.bean.JingDianShuDuLevelBean;
import com.lz.sddr.bean.LevelDataBean;
import com.lz.sddr.bean.LocalTiShiBean;
import com.lz.sddr.bean.QBBJStatusBean;
import com.lz.sddr.bean.TiShiRuleBean;
import com.lz.sddr.bean.TiShiStatusBean;
import com.lz.sddr.interfac.CustClickListener;
import com.lz.sddr.interfac.IOnBtnClick;
import com.lz.sddr.interfac.OnDoubleClickListener;
import com.lz.sddr.utils.AnimationUtil;
import com.lz.sddr.utils.AppManager;
import com.lz.sddr.utils.AudioManager;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.utils.CalendarUtil;
import com.lz.sddr.utils.ClickUtil;
import com.lz.sddr.utils.FloatShowUtil;
import com.lz.sddr.utils.HTTPUtils.GameActionUpLoadUtil;
import com.lz.sddr.utils.HTTPUtils.HttpUtil;
import com.lz.sddr.utils.LayoutParamsUtil;
import com.lz.sddr.utils.RequestFailStausUtil;
import com.lz.sddr.utils.ScreenUtils;
import com.lz.sddr.utils.StatusBarUtil.StatusBarUtils;
import com.lz.sddr.utils.TiLiUtil;
import com.lz.sddr.utils.Time2StringUtil;
import com.lz.sddr.utils.ToastUtils;
import com.lz.sddr.utils.dialog.DialogUtil;
import com.lz.sddr.view.SelectSkinPop;
import com.lz.sddr.view.sigongshudu.SiGongShuDuGrid;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import name.quanke.app.libs.emptylayout.EmptyLayout;

import okhttp3.Request;

public class SiGongShuDuLevelActivity extends BaseActivity {

    //四宫数独格子数
    public static final int mIntGridNum = 16;

    //格子的尺寸
    private int mIntGridSize;
    //粗线的宽度
    private int mIntBoldLine;
    //细线的宽度
    private int mIntSmallLine;
    //棋盘的尺寸
    private int mIntGameBgSize;

    /**
     * Board container. initView makes it square at mIntGameBgSize and centres it by giving it
     * equal left and right margins.
     */
    private FrameLayout mFrameGameBg;
    /**
     * Hosts the network error page. When the level request fails, initData attaches a retry
     * handler to its text and shows it; a successful response hides it again.
     */
    private EmptyLayout mEmptyLayout;

    /**
     * Screen size in pixels, read once in initView. It feeds the board sizing, the width of the
     * digit click targets and the check for whether the bottom control area has to be scaled down.
     */
    private int mIntScreenWidth;
    private int mIntScreenHeight;

    /**
     * Top-bar and status views; their images and text colours are set for the current skin in
     * initView and again in setSkinStatus when the skin changes.
     */
    private ImageView mImageSetting;
    private TextView mTextLevelNum;
    private ImageView mImageBack;
    private TextView mTextErrorText;
    private TextView mTextErrorCnt;
    private TextView mTextMaxErrorCnt;
    private LinearLayout mLinearErrorCntsContainer;
    private ImageView mImagePause;

    /**
     * The 16 cells in row-major order. Index i*4+j is row i, column j, which matches both the
     * order of the level data rows and the order of entries in every GridData snapshot.
     */
    private List<SiGongShuDuGrid> mListGrid;

    //当前选中的格子
    private SiGongShuDuGrid mSelectedGrid;

    private RelativeLayout mRelativeRoot;

    private TextView mTextGameMode;

    /**
     * Level definition. For the "mrtz" type it comes from the intent; otherwise the parsed server
     * response replaces it. A restart from the fail dialog reloads from this same bean without a
     * new request.
     */
    private JingDianShuDuLevelBean mJingDianShuDuLevelBean;

    /**
     * Digit buttons 1 to 4 and their remaining-count badges. The badge text is later read back
     * with Integer.parseInt, so it must always hold a plain number.
     */
    private TextView mTextFillBtnOne;
    private TextView mTextFillBtnTwo;
    private TextView mTextFillBtnThree;
    private TextView mTextFillBtnFour;
    private TextView mTextFillBtnOneRemain;
    private TextView mTextFillBtnTwoRemain;
    private TextView mTextFillBtnThreeRemain;
    private TextView mTextFillBtnFourRemain;

    /**
     * Clock icon and elapsed-time label; the label is rewritten on every tick of mHandler and its
     * text is passed to the pause, fail and pass dialogs.
     */
    private ImageView mImageTimeIcon;
    private TextView mTextSpentTime;

    /**
     * Labels of the candidate-mark buttons 1 to 4; only their colour changes, which shows whether
     * each mark can currently be toggled.
     */
    private TextView mTextBiJiBtnOne;
    private TextView mTextBiJiBtnTwo;
    private TextView mTextBiJiBtnThree;
    private TextView mTextBiJiBtnFour;

    /**
     * Container of the candidate-mark buttons. It is VISIBLE only while mBooleanBiJiOpenSwitch is
     * true and INVISIBLE otherwise, so it keeps its space in the layout.
     */
    private FrameLayout mFrameLayoutBiJiBtns;

    /**
     * Transparent click targets for digits 1 to 4, routed by onPageViewClick to fillNum. Their
     * clickable flag follows the badge counts and the badge setting.
     */
    private View mViewClickFillNumOne;
    private View mViewClickFillNumTwo;
    private View mViewClickFillNumThree;
    private View mViewClickFillNumFour;

    /**
     * Click targets for candidate marks 1 to 4, routed to fillBiJi. clearLevel disables them,
     * setLevelData enables them, and checkShowBiJiBtnStatus adjusts them per selected cell.
     */
    private View mViewClickFillNumBiJiOne;
    private View mViewClickFillNumBiJiTwo;
    private View mViewClickFillNumBiJiThree;
    private View mViewClickFillNumBiJiFour;

    /**
     * Undo history of board JSON snapshots, oldest first. The last entry always mirrors the
     * current board, so one undo step needs at least two entries.
     */
    private List<String> mListCanCheXiaoString;

    //是否是每日挑战
    private boolean mBooleanIsDk;

    /**
     * Tool buttons for fill-all, hint, erase, undo and mark mode; each is routed through
     * mClickListener to onPageViewClick.
     */
    private LinearLayout mLinearQbbj;
    private LinearLayout mLinearTiShi;
    private LinearLayout mLinearCaChu;
    private LinearLayout mLinearCheXiao;
    private LinearLayout mLinearBiJi;
    /**
     * Icons, labels and count badges of the tool buttons, recoloured per skin; the fill-all and
     * hint badges also show remaining free uses.
     */
    private ImageView mImageQbbj;
    private TextView mTextQbbj;
    private TextView mTextQbbjCnt;
    private ImageView mImageTishi;
    private TextView mTextTiShiCnt;
    private TextView mTextTishiText;
    private ImageView mImageCaChu;
    private TextView mTextCaChu;
    private ImageView mImageCheXiao;
    private TextView mTextCheXiao;
    private ImageView mImageBiJi;
    private TextView mTextBiji;

    //提示的一系列数据规则
    private TiShiRuleBean mTiShiRuleBean;
    /**
     * Hints used in this level of any kind, and those used for free. Both count against the
     * per-level limits in getTiShiStatusBean. Only mIntUseTipsCnt is saved for resume; the free
     * count restarts at 0 when a level is reloaded.
     */
    private int mIntUseTipsCnt;
    private int mIntUseTipsFreeCnt;

    /**
     * Candidate-mark input mode. It starts off, is flipped by onBiJiSwitchClick and is not reset
     * by clearLevel, so it carries over to the next level.
     */
    private boolean mBooleanBiJiOpenSwitch = false;

    /**
     * Overlay container used by FloatShowUtil prompts. onResume restarts the clock only when this
     * overlay is not visible and has no children.
     */
    private FrameLayout mFrameFloat;

    /**
     * Skin button and its popup; the popup is created on the first click and reused afterwards.
     */
    private ImageView mImageSelectSkin;
    private SelectSkinPop mSelectSkinPop;
    //皮肤是否免费
    private boolean mBooleanSkinIsFree;

    //用于记录游戏时间，每秒增加一次
    private static final int ADD_TIME = 1;
    /**
     * Elapsed seconds for the current level. mHandler adds one per tick, LevelStatusData stores
     * it, and the resume path in setLevelData restores it.
     */
    private long mLongGameTime;

    /**
     * Single listener shared by every page control, so all clicks pass through onPageViewClick and
     * its mAntiShake check.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };

    //最大错题数
    private int mIntMaxErrorCnts;
    //当前错题次数
    private int mIntCurrentErrorCnts;

    //关卡等级
    private String mStringLevel;
    //游戏模式
    private String mStringMode;
    /**
     * Intent "type". The value "mrtz" switches to intent-supplied level data, hides the fill-all
     * button, uses a fixed hint config and skips the loss report.
     */
    private String mStringGameType;

    /**
     * Intent "maxLevel" (0 when absent); it is only forwarded to the pass dialog.
     */
    private int mIntMaxLevel;

    //充值VIP成功后需要模拟点击的控件
    private View mViewClickAfterCzVip;
    //充值VIP成功后需要执行的动作
    private Runnable mRunnableAfterCzVip;

    //此关卡的所有游戏过程中产生的出错次数
    private int mIntLevelTotalErrorCnts;

    //是否是观看全部笔记广告后返回此页面
    private boolean mBooleanIsResumeFromScanAdQbbj;

    //当前的棋盘数据，用于撤销和恢复棋盘
    private String mStringQiPanData;

    //游戏是否能有点击事件操作的标志，如果游戏中弹窗等则不能重复点击
    private boolean mBooleanGameCanStartClick;

    //是否开启了相似数变色提示
    private boolean mBooleanSimilarNumNoticeSwitch;

    //是否开启了双击填数设置
    private boolean mBooleanDoubleClickFillSwitch;

    //是否开启了自动更新笔记
    private boolean mBooleanAutoUpdateNumSwitch;

    //看广告奖励的额外错误次数和额外提示次数
    private int mIntExtraErrorCnt;
    /**
     * Bonus error and hint allowances from the pass dialog's ad reward, set to 2 or 0. clearLevel
     * leaves them untouched, so they raise the limits of the level loaded next; restart and a
     * plain next level reset them to 0.
     */
    private int mIntExtraTiShiCnt;

    /**
     * Whether the remaining-count badges are shown. When it is off, the digit buttons stay
     * clickable whatever the counts are.
     */
    private boolean mBooleanLeftNumNoticeSwitch;

    /**
     * Public accessors for the selected cell, the cell list, the input gate and the setting flags;
     * none of them validates or copies what it returns or stores.
     */
    public SiGongShuDuGrid getmSelectedGrid() {
        return mSelectedGrid;
    }

    public void setmSelectedGrid(SiGongShuDuGrid mSelectedGrid) {
        this.mSelectedGrid = mSelectedGrid;
    }

    public List<SiGongShuDuGrid> getmListGrid() {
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
        // Reads the level parameters from the intent before building the views, because initView
        // already checks the type to hide the fill-all button.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sigong_level);

        mStringMode = getIntent().getStringExtra("mode");
        mStringLevel = getIntent().getStringExtra("level");
        mStringGameType = getIntent().getStringExtra("type");
        // "maxLevel" defaults to 0 when the extra is missing.
        mIntMaxLevel = getIntent().getIntExtra("maxLevel", 0);
        // The level bean is optional. When it is missing, initData returns early for the "mrtz"
        // type and fetches the level from the server for every other type.
        Serializable serializable = getIntent().getSerializableExtra("jingDianShuDuLevelBean");
        if(serializable != null) {
            mJingDianShuDuLevelBean = (JingDianShuDuLevelBean) serializable;
        }
        // For the "mrtz" type the level key becomes the bean's level number, so resume records are
        // stored under that number rather than the intent's "level" value.
        if("mrtz".equals(mStringGameType)) {
            mBooleanIsDk = true;
            if(mJingDianShuDuLevelBean != null) mStringLevel = mJingDianShuDuLevelBean.getLevel() + "";
        }else {
            mBooleanIsDk = false;
        }

        // initView has to run first: clearLevel, called from initData, iterates mListGrid and
        // disables click views that initView creates.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        // Settings may have changed on another page, so the switches are reread here each time the
        // page comes back.
        super.onResume();

        //每次启动前检测一下用户是否更改过设置中的相关开关
        mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingLeftNumNoticeSwitch();
        // Reapplies badge visibility and digit-button state in case the remaining-count setting
        // was changed while the page was hidden.
        setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);

        mBooleanSimilarNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingSimilarNumNoticeSwitch();
        // Highlights are touched only while a game is in progress and not on the resume that
        // follows the fill-all ad; that ad's playShow sets mBooleanIsResumeFromScanAdQbbj and it
        // is cleared right after this block.
        if(mBooleanGameCanStartClick && !mBooleanIsResumeFromScanAdQbbj) {
            if(!mBooleanSimilarNumNoticeSwitch) {
                //用户关闭了相似数变色标记开关，那么在判断到页面resume时需要将页面恢复为初始状态
                int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
                // Starts from the light-skin colour, so a skin type outside 0 to 2 still gets a
                // value.
                int mColorBiJi = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                switch (skinType) {
                    case 0:
                        mColorBiJi = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                        break;
                    case 1:
                        mColorBiJi = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                        break;
                    case 2:
                        mColorBiJi = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                        break;
                }
                // Removes same-number highlighting from every cell: each highlighted neighbour is
                // redrawn from its own status, and each highlighted mark goes back to the normal
                // colour, regular weight and a transparent background. The lists are emptied so
                // the next selection starts clean.
                for(SiGongShuDuGrid grid:mListGrid) {
                    List<SiGongShuDuGrid> mListSimilarGrids = grid.getmListSimilarGrids();
                    List<TextView> mListSimilarBijiText = grid.getmListSimilarBijiText();

                    if(mListSimilarGrids != null) {
                        for(SiGongShuDuGrid otherGrid:mListSimilarGrids) {
                            if(otherGrid == null) continue;

                            otherGrid.setGridStatus(otherGrid.getmIntGridStatus());
                        }
                        mListSimilarGrids.clear();
                    }

                    if(mListSimilarBijiText != null) {
                        for(TextView textBiji:mListSimilarBijiText) {
                            if(textBiji == null) continue;

                            textBiji.setTextColor(mColorBiJi);
                            textBiji.getPaint().setFakeBoldText(false);
                            textBiji.setBackgroundColor(Color.parseColor("#00000000"));
                        }
                        mListSimilarBijiText.clear();
                    }
                }
            }else {
                //用户打开了相似数变色标记开关，模拟点击当前选中的格子立刻刷新一次
                SiGongShuDuGrid selectedGrid = SiGongShuDuLevelActivity.this.mSelectedGrid;
                // With the switch on, replaying the single-click callback on the selected cell
                // rebuilds its highlighting straight away.
                if(selectedGrid != null) {
                    selectedGrid.getMyClickCallBack().oneClick();
                }
            }
        }

        // Cleared on every resume, so the ad flag suppresses the highlight reset for one resume
        // only.
        mBooleanIsResumeFromScanAdQbbj = false;

        // The double-click and auto-update switches only change this page's flags here; they are
        // exposed through the public getters.
        mBooleanDoubleClickFillSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingDoubleClickFillSwitch();
        mBooleanAutoUpdateNumSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingAutoUpdateNumSwitch();

        //用户从游戏中按下home键或产生其他弹窗时，退到后台暂停游戏计时，再跳转页面返回时添加计时
        if(mBooleanGameCanStartClick) {
            // The clock restarts only when no DialogUtil dialog is showing and the float overlay
            // is hidden with no children, so a pause, fail or ad prompt keeps the clock stopped.
            if(DialogUtil.getInstance().getMyDialog() == null || (!DialogUtil.getInstance().getMyDialog().isShowing())) {
                //当前有其他对话框显示时不能触发计时
                if(mFrameFloat != null && mFrameFloat.getVisibility() != View.VISIBLE && mFrameFloat.getChildCount() <= 0) {
                    //此时没有其他对话框显示
                    startAddGameTime();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stops the per-second tick while the page is hidden; onResume decides whether to restart
        // it.
        cancleAddGameTime();
    }

    private void initView() {
        // Skin type 0, 1 or 2 picks the resources used below; any other value matches none of the
        // cases and leaves the layout's own defaults.
        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();

        // Hides the system UI and makes the status bar translucent, which is why the content is
        // padded by the status bar height just after.
        ScreenUtils.hideSystemUI(this);

        StatusBarUtils.setTranslucentStatusBar(this); //透明状态栏

        //浮层容器
        mFrameFloat = findViewById(R.id.fl_float);

        LinearLayout mLinearContent = findViewById(R.id.ll_content);
        // Moves the content below the translucent status bar by exactly its height.
        mLinearContent.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0); //状态栏下方

        switch (skinType) {
            case 0:
                // Skins 0 and 1 use dark status bar text; skin 2 uses light text.
                StatusBarUtils.setStatusBarFontColor(this, true); //修改状态栏字体颜色
                break;
            case 1:
                StatusBarUtils.setStatusBarFontColor(this, true); //修改状态栏字体颜色
                break;
            case 2:
                StatusBarUtils.setStatusBarFontColor(this, false); //修改状态栏字体颜色
                break;
        }

        mIntScreenWidth = ScreenUtils.getScreenWidth(this);
        mIntScreenHeight = ScreenUtils.getScreenHeight(this);

        // Thick lines of 3dp separate the 2x2 boxes and the outer frame; thin lines are 1px and
        // separate cells inside a box.
        mIntBoldLine = ScreenUtils.dp2px(this, 3);
        mIntSmallLine = 1;

        //游戏中央16格数独区域
        mFrameGameBg = findViewById(R.id.fl_game_bg);
        int gameBgMargin = ScreenUtils.dp2px(this, 9);
        // Width left for the four cells: the screen minus 9dp margins on both sides, three thick
        // lines and two thin ones. Example: 1080px at density 3 gives 1080-54-27-2 = 997, so each
        // cell gets 997/4 = 249px, with the remainder dropped.
        int gameBgTotalWidth = mIntScreenWidth - gameBgMargin*2 - mIntBoldLine*(2+1) - mIntSmallLine*2;
        mIntGridSize = gameBgTotalWidth / 4;

        // Board size is rebuilt from the rounded cell size, so it can be up to 3px narrower than
        // the space above; continuing the example, 249*4+27+2 = 1025px, and (1080-1025)/2 = 27px
        // goes to each side.
        mIntGameBgSize = mIntGridSize*4 + mIntBoldLine*3 + mIntSmallLine*2;

        int gameBgSideMargin = (mIntScreenWidth - mIntGameBgSize) / 2;

        mEmptyLayout = findViewById(R.id.emptyLayout); //无网络视图和加载失败视图容器
        // The error page layout is shown by initData's failure callback.
        mEmptyLayout.setEmptyViewRes(R.layout.network_error_page);

        // The cast requires the board frame's parent to be a LinearLayout; giving it the same
        // width and height keeps the board square.
        LinearLayout.LayoutParams layoutParamsGameBg = (LinearLayout.LayoutParams) mFrameGameBg.getLayoutParams();
        layoutParamsGameBg.leftMargin = gameBgSideMargin;
        layoutParamsGameBg.rightMargin = gameBgSideMargin;
        layoutParamsGameBg.width = mIntGameBgSize;
        layoutParamsGameBg.height = mIntGameBgSize;
        mFrameGameBg.setLayoutParams(layoutParamsGameBg);

        // Must exist before initData, since clearLevel calls clear() on it.
        mListCanCheXiaoString = new ArrayList<>();

        mImageBack = findViewById(R.id.iv_back);
        mImageBack.setOnClickListener(mClickListener);

        mImageSetting = findViewById(R.id.iv_setting);
        mImageSetting.setOnClickListener(mClickListener);

        //章节信息
        mImageSelectSkin = findViewById(R.id.iv_skin);
        mImageSelectSkin.setOnClickListener(mClickListener);
        mTextLevelNum = findViewById(R.id.tv_level_num);
        mTextGameMode = findViewById(R.id.tv_mode);
        mTextGameMode.setText("简单");
        mTextErrorText = findViewById(R.id.tv_error_text);
        mTextErrorCnt = findViewById(R.id.tv_error_cnt);
        mTextMaxErrorCnt = findViewById(R.id.tv_error_max_cnt);

        mLinearErrorCntsContainer = findViewById(R.id.ll_error_cnts_container);

        mImageTimeIcon = findViewById(R.id.iv_time_icon);
        mTextSpentTime = findViewById(R.id.tv_spent_time);

        mRelativeRoot = findViewById(R.id.rl_root);

        LinearLayout mLinearGridContainer = findViewById(R.id.ll_grid_container);

        mListGrid = new ArrayList<>();

        //绘制16个格子
        for(int i=0;i < mIntGridNum;i++) {
            SiGongShuDuGrid grid = new SiGongShuDuGrid(this);
            mListGrid.add(grid);

            grid.setGridParams(mLinearGridContainer, mIntGridSize, mIntBoldLine, mIntSmallLine,i);
        }

        //填数按钮和点击区域
        mTextFillBtnOne = findViewById(R.id.tv_fill_num_one);
        mTextFillBtnTwo = findViewById(R.id.tv_fill_num_two);
        mTextFillBtnThree = findViewById(R.id.tv_fill_num_three);
        mTextFillBtnFour = findViewById(R.id.tv_fill_num_four);

        //填数按钮角标
        mTextFillBtnOneRemain = findViewById(R.id.tv_fill_num_one_remain);
        mTextFillBtnTwoRemain = findViewById(R.id.tv_fill_num_two_remain);
        mTextFillBtnThreeRemain = findViewById(R.id.tv_fill_num_three_remain);
        mTextFillBtnFourRemain = findViewById(R.id.tv_fill_num_four_remain);

        //代码设置填数按钮角标位置
        setRemainParams(mTextFillBtnOne, mTextFillBtnOneRemain);
        setRemainParams(mTextFillBtnTwo, mTextFillBtnTwoRemain);
        setRemainParams(mTextFillBtnThree, mTextFillBtnThreeRemain);
        setRemainParams(mTextFillBtnFour, mTextFillBtnFourRemain);

        mImagePause = findViewById(R.id.iv_pause);
        mImagePause.setOnClickListener(mClickListener);

        mViewClickFillNumOne = findViewById(R.id.view_click_fill_num_one);
        mViewClickFillNumTwo = findViewById(R.id.view_click_fill_num_two);
        mViewClickFillNumThree = findViewById(R.id.view_click_fill_num_three);
        mViewClickFillNumFour = findViewById(R.id.view_click_fill_num_four);
        mViewClickFillNumOne.setOnClickListener(mClickListener);
        mViewClickFillNumTwo.setOnClickListener(mClickListener);
        mViewClickFillNumThree.setOnClickListener(mClickListener);
        mViewClickFillNumFour.setOnClickListener(mClickListener);

        mViewClickFillNumBiJiOne = findViewById(R.id.view_click_fill_num_biji_one);
        mViewClickFillNumBiJiTwo = findViewById(R.id.view_click_fill_num_biji_two);
        mViewClickFillNumBiJiThree = findViewById(R.id.view_click_fill_num_biji_three);
        mViewClickFillNumBiJiFour = findViewById(R.id.view_click_fill_num_biji_four);
        mViewClickFillNumBiJiOne.setOnClickListener(mClickListener);
        mViewClickFillNumBiJiTwo.setOnClickListener(mClickListener);
        mViewClickFillNumBiJiThree.setOnClickListener(mClickListener);
        mViewClickFillNumBiJiFour.setOnClickListener(mClickListener);

        mTextBiJiBtnOne = findViewById(R.id.tv_fill_num_one_biji);
        mTextBiJiBtnTwo = findViewById(R.id.tv_fill_num_two_biji);
        mTextBiJiBtnThree = findViewById(R.id.tv_fill_num_three_biji);
        mTextBiJiBtnFour = findViewById(R.id.tv_fill_num_four_biji);

        //功能按钮区域
        mLinearQbbj = findViewById(R.id.ll_qbbj_click);
        // Fill-all button and its spacer are hidden for the "mrtz" type and shown for every other
        // type.
        View mViewQbbj = findViewById(R.id.view_qbbj_kb);
        //每日挑战模式隐藏全部笔记按钮
        if("mrtz".equals(mStringGameType)) {
            mLinearQbbj.setVisibility(View.GONE);
            mViewQbbj.setVisibility(View.GONE);
        }else {
            mLinearQbbj.setVisibility(View.VISIBLE);
            mViewQbbj.setVisibility(View.VISIBLE);
        }
        // Remaining tool buttons share mClickListener with the fill-all button.
        mLinearTiShi = findViewById(R.id.ll_tishi_click);
        mLinearCaChu = findViewById(R.id.ll_cachu_click);
        mLinearCheXiao = findViewById(R.id.ll_chexiao_click);
        mLinearBiJi = findViewById(R.id.ll_biji_click);

        mLinearQbbj.setOnClickListener(mClickListener);
        mLinearTiShi.setOnClickListener(mClickListener);
        mLinearCaChu.setOnClickListener(mClickListener);
        mLinearCheXiao.setOnClickListener(mClickListener);
        mLinearBiJi.setOnClickListener(mClickListener);

        //各功能按钮图标和文字
        //全部笔记
        mImageQbbj = findViewById(R.id.iv_qbbj);
        mTextQbbj = findViewById(R.id.tv_qbbj);
        mTextQbbjCnt = findViewById(R.id.tv_qbbj_cnt);
        //提示
        mImageTishi = findViewById(R.id.iv_tishi);
        mTextTiShiCnt = findViewById(R.id.tv_tishi_cnt);
        mTextTishiText = findViewById(R.id.tv_tishi);

        //擦除
        mImageCaChu = findViewById(R.id.iv_cachu);
        mTextCaChu = findViewById(R.id.tv_cachu);
        //撤销
        mImageCheXiao = findViewById(R.id.iv_chexiao);
        mTextCheXiao = findViewById(R.id.tv_chexiao);
        //笔记
        mImageBiJi = findViewById(R.id.iv_biji_click);
        mTextBiji = findViewById(R.id.tv_biji);

        //根据左侧留白区域的宽度计算填数点击区域的宽度
        View mViewFillNumLeftArea = findViewById(R.id.view_fill_num_left_area);
        // Runs once after the first layout to read the left spacer's measured width; the listener
        // removes itself at once so the sizes are set only one time.
        mViewFillNumLeftArea.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mViewFillNumLeftArea.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int mViewFillNumLeftAreaWidth = mViewFillNumLeftArea.getWidth();

                //每个填数点击区域的宽度
                int clickSize = (mIntScreenWidth - mViewFillNumLeftAreaWidth*2 + ScreenUtils.dp2px(SiGongShuDuLevelActivity.this, 20)) / 4;

                // All eight targets, digits and marks, get the same width so both rows line up.
                LayoutParamsUtil.setLinearLayoutParams(mViewClickFillNumBiJiOne, clickSize, -1, null);
                LayoutParamsUtil.setLinearLayoutParams(mViewClickFillNumBiJiTwo, clickSize, -1, null);
                LayoutParamsUtil.setLinearLayoutParams(mViewClickFillNumBiJiThree, clickSize, -1, null);
                LayoutParamsUtil.setLinearLayoutParams(mViewClickFillNumBiJiFour, clickSize, -1, null);
                LayoutParamsUtil.setLinearLayoutParams(mViewClickFillNumOne, clickSize, -1, null);
                LayoutParamsUtil.setLinearLayoutParams(mViewClickFillNumTwo, clickSize, -1, null);
                LayoutParamsUtil.setLinearLayoutParams(mViewClickFillNumThree, clickSize, -1, null);
                LayoutParamsUtil.setLinearLayoutParams(mViewClickFillNumFour, clickSize, -1, null);
            }
        });

        //笔记按钮容器
        mFrameLayoutBiJiBtns = findViewById(R.id.fl_biji_btns);

        LinearLayout mLinearBottomScale = findViewById(R.id.ll_bottom_scale);
        // After the board is laid out, compares the space left under it with what the bottom
        // controls need and shrinks them if they would not fit.
        mFrameGameBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                mFrameGameBg.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int mLocalTop = mFrameGameBg.getTop();

                //棋盘下方剩余的高度
                int bottomSpaceMaxSize = mIntScreenHeight - mLocalTop - mIntGameBgSize;

                // The mark container's position is only known after its own layout, so a nested
                // one-shot listener waits for it.
                mFrameLayoutBiJiBtns.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        mFrameLayoutBiJiBtns.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        //笔记按钮容器的顶部坐标
                        int mLocalTopBiJi = mFrameLayoutBiJiBtns.getTop();
                        // Adds 50dp below the mark container's top as the height the bottom area
                        // needs.
                        int biJiMarginY = ScreenUtils.dp2px(SiGongShuDuLevelActivity.this, 50);

                        //底部区域需要的高度
                        int scaleLimitTop = mLocalTopBiJi + biJiMarginY;
                        // Example: with 600px free under the board, a mark container top of 620px
                        // and a 150px margin, the area needs 770px; it is set to 770px tall and
                        // scaled by 600/770, about 0.78.
                        if(scaleLimitTop > bottomSpaceMaxSize) {
                            //空间不足，缩放底部区域
                            int newHeight = scaleLimitTop;

                            LinearLayout.LayoutParams layoutParamsScale = (LinearLayout.LayoutParams) mLinearBottomScale.getLayoutParams();
                            layoutParamsScale.height = newHeight;
                            mLinearBottomScale.setLayoutParams(layoutParamsScale);

                            // Always below 1 here, because this branch runs only when the needed
                            // height exceeds the free space.
                            float scaleRatio = bottomSpaceMaxSize * 1.0f / newHeight;

                            mLinearBottomScale.setPivotX(mIntScreenWidth / 2); //以水平中心缩放
                            mLinearBottomScale.setPivotY(0); //缩小后它顶部对齐，底部留白
                            mLinearBottomScale.setScaleX(scaleRatio);
                            mLinearBottomScale.setScaleY(scaleRatio);
                        }
                    }
                });
            }
        });

        // Applies the saved skin to every static control. The mark toggle icon and mark container
        // visibility follow mBooleanBiJiOpenSwitch, which is false on first creation.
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
                // The badge background is assumed to be a GradientDrawable; changing its fill
                // colour keeps the drawable's shape.
                GradientDrawable drawableQbbjCnt = (GradientDrawable) mTextQbbjCnt.getBackground();
                drawableQbbjCnt.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_light));
                mTextQbbjCnt.setBackground(drawableQbbjCnt);
                mTextTishiText.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                mTextTiShiCnt.setTextColor(getResources().getColor(R.color.color_game_tishitext_cnt_light));
                GradientDrawable drawableTishiCnt = (GradientDrawable) mTextTiShiCnt.getBackground();
                drawableTishiCnt.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_light));
                mTextTiShiCnt.setBackground(drawableTishiCnt);
                mImageTishi.setImageResource(R.mipmap.play_btn_ts1);
                mImageCaChu.setImageResource(R.mipmap.play_btn_cancle);
                mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                mImageCheXiao.setImageResource(R.mipmap.play_btn_back);
                mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                if(mBooleanBiJiOpenSwitch) {
                    mFrameLayoutBiJiBtns.setVisibility(View.VISIBLE);
                    mImageBiJi.setImageResource(R.mipmap.play_btn_bjon);
                }else {
                    mFrameLayoutBiJiBtns.setVisibility(View.INVISIBLE);
                    mImageBiJi.setImageResource(R.mipmap.play_btn_bjoff);
                }
                mTextBiji.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                break;
            // Case 1 uses the "_hy" assets and the eye colours, case 2 the night set; both follow
            // the same steps as case 0.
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
                GradientDrawable drawableQbbjCnt1 = (GradientDrawable) mTextQbbjCnt.getBackground();
                drawableQbbjCnt1.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_eye));
                mTextQbbjCnt.setBackground(drawableQbbjCnt1);
                mTextTishiText.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
                mTextTiShiCnt.setTextColor(getResources().getColor(R.color.color_game_tishitext_cnt_eye));
                GradientDrawable drawableTishiCnt1 = (GradientDrawable) mTextTiShiCnt.getBackground();
                drawableTishiCnt1.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_eye));
                mTextTiShiCnt.setBackground(drawableTishiCnt1);
                mImageTishi.setImageResource(R.mipmap.play_btn_ts_hy_jy);
                mImageCaChu.setImageResource(R.mipmap.play_btn_cancle_hy);
                mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
                mImageCheXiao.setImageResource(R.mipmap.play_btn_back_hy);
                mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
                if(mBooleanBiJiOpenSwitch) {
                    mFrameLayoutBiJiBtns.setVisibility(View.VISIBLE);
                    mImageBiJi.setImageResource(R.mipmap.play_btn_bjon_hy);
                }else {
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
                GradientDrawable drawableQbbjCntNight = (GradientDrawable) mTextQbbjCnt.getBackground();
                drawableQbbjCntNight.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_night));
                mTextQbbjCnt.setBackground(drawableQbbjCntNight);
                mTextTishiText.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
                mTextTiShiCnt.setTextColor(getResources().getColor(R.color.color_game_tishitext_cnt_night));
                GradientDrawable drawableTishiCntNight = (GradientDrawable) mTextTiShiCnt.getBackground();
                drawableTishiCntNight.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_night));
                mTextTiShiCnt.setBackground(drawableTishiCntNight);
                mImageTishi.setImageResource(R.mipmap.play_btn_ts_night_jy);
                mImageCaChu.setImageResource(R.mipmap.play_btn_cancle_night);
                mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
                mImageCheXiao.setImageResource(R.mipmap.play_btn_back_night);
                mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
                if(mBooleanBiJiOpenSwitch) {
                    mFrameLayoutBiJiBtns.setVisibility(View.VISIBLE);
                    mImageBiJi.setImageResource(R.mipmap.play_btn_bjon_night);
                }else {
                    mFrameLayoutBiJiBtns.setVisibility(View.INVISIBLE);
                    mImageBiJi.setImageResource(R.mipmap.play_btn_bjoff_night);
                }
                mTextBiji.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
                break;
        }
    }

    private void initData() {
        // Error total shown in the pass dialog. Only initData resets it, so it spans revives and
        // restarts of the same level.
        mIntLevelTotalErrorCnts = 0;

        //清空游戏可能存在的数据
        clearLevel();

        // "mrtz" path: no request is made and the bean from the intent is used; with no bean the
        // page stays empty.
        if("mrtz".equals(mStringGameType)) {
            //每日挑战模式的关卡数据由上个页面传入
            if(mJingDianShuDuLevelBean == null) return;

            // Only one "mrtz" level's progress is kept per mode: when the stored level differs
            // from the new one, that old level's board and status records are emptied before the
            // new level number is stored.
            String localDkLevel = SharedPreferencesUtil.getInstance(this).getDkLevel(mStringMode);
            int newDkLevel = mJingDianShuDuLevelBean.getLevel();

            if(!TextUtils.isEmpty(localDkLevel)) {
                //本地记录的每日挑战关卡不是当前关卡时，清理本地存储的棋盘数据和棋盘状态数据
                if(!localDkLevel.equals(newDkLevel+"")) {
                    SharedPreferencesUtil.getInstance(this).setResumeLevelData(mStringMode, true, localDkLevel, "");
                    SharedPreferencesUtil.getInstance(this).setResumeLevelStatusData(mStringMode, true, localDkLevel, "");
                }
            }

            //记录当前每日挑战关卡
            SharedPreferencesUtil.getInstance(this).setDkLevel(mStringMode, newDkLevel+"");

            // Skins are free for everyone on this level when skin_is_free is 1.
            mBooleanSkinIsFree = (1 == mJingDianShuDuLevelBean.getSkin_is_free());

            // setLevelData runs before getTiShiData, whose response arrives later and redraws the
            // hint button then.
            setLevelData(mJingDianShuDuLevelBean);

            //获取提示数据
            getTiShiData();
            //设置全部笔记状态
            setQbbjStatusUI();

            return;
        }

        // Other types ask the server for this mode and level's config.
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "queryLevelConfig");
        map.put("mtype", mStringMode);
        map.put("level", mStringLevel);
        HttpUtil.getInstance().postFormRequest(this, "https://game-api.example//shudu/game/shudu.ashx", map, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // Any response hides the error page, even one that is later rejected by its
                // status.
                mEmptyLayout.hide();

                // An empty response leaves the screen as it is, with the board still cleared.
                if(TextUtils.isEmpty(result)) return;

                // The parsed response replaces the intent bean for the rest of the page's life.
                mJingDianShuDuLevelBean = mGson.fromJson(result, JingDianShuDuLevelBean.class);
                // Status 0 means success; any other status passes the raw response to
                // RequestFailStausUtil.
                if(mJingDianShuDuLevelBean.getStatus() == 0) {
                    mBooleanSkinIsFree = (1 == mJingDianShuDuLevelBean.getSkin_is_free());

                    setLevelData(mJingDianShuDuLevelBean);

                    //获取提示数据
                    getTiShiData();

                    //设置全部笔记状态
                    setQbbjStatusUI();
                }else {
                    RequestFailStausUtil.handlerRequestErrorStatus(SiGongShuDuLevelActivity.this, result);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // The retry handler is set on each failure; retrying reruns all of initData,
                // including clearLevel.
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

    private void setRemainParams(TextView tvNumBtn, TextView tvNumRemain) {
        // Keeps a badge's left margin equal to its digit button's right edge. The listener stays
        // registered to follow later layouts, and the equality check avoids calling
        // setLayoutParams when nothing moved, since that call requests another layout pass.
        tvNumBtn.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int tvNumBtnLeft = tvNumBtn.getLeft();
                int tvNumBtnWidth = tvNumBtn.getWidth();

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tvNumRemain.getLayoutParams();
                if (layoutParams.leftMargin == tvNumBtnLeft + tvNumBtnWidth) {
                    return;
                }
                layoutParams.leftMargin = tvNumBtnLeft + tvNumBtnWidth;
                tvNumRemain.setLayoutParams(layoutParams);
            }
        });
    }

    private void clearLevel() {
        // Resets per-level state and blanks every cell so a level can be loaded again in place. It
        // leaves the bonus allowances, mark mode and the saved resume records alone.
        cancleAddGameTime();

        mTiShiRuleBean = null;
        mIntUseTipsCnt = 0;
        mIntUseTipsFreeCnt = 0;

        // Blocks board input until the start runnable in setLevelData opens the gate again.
        mBooleanGameCanStartClick = false;

        mLongGameTime = 0;
        mIntMaxErrorCnts = 0;
        mIntCurrentErrorCnts = 0;
        mSelectedGrid = null;
        // Clears the undo history and the current snapshot, so the first snapshot of the new board
        // starts a fresh history.
        mListCanCheXiaoString.clear();
        mStringQiPanData = "";

        for(SiGongShuDuGrid grid:mListGrid) {
            if(grid == null) continue;

            grid.clear();
        }

        // Clears the in-progress flags so a hint, erase or undo that was interrupted cannot block
        // the new level.
        isTishiing = false;
        isCaChuing = false;
        isCheXiaoing = false;

        // All eight targets start disabled; setLevelData enables the mark targets and
        // setLeftNumNoticeStatus sets the digit targets.
        mViewClickFillNumBiJiOne.setClickable(false);
        mViewClickFillNumBiJiTwo.setClickable(false);
        mViewClickFillNumBiJiThree.setClickable(false);
        mViewClickFillNumBiJiFour.setClickable(false);

        mViewClickFillNumOne.setClickable(false);
        mViewClickFillNumTwo.setClickable(false);
        mViewClickFillNumThree.setClickable(false);
        mViewClickFillNumFour.setClickable(false);
    }

    private void setLevelData(JingDianShuDuLevelBean jingDianShuDuLevelBean) {
        // Loads a level into the cells, sets counters and badges, then, directly or after an
        // interstitial ad, opens input and restores saved progress or selects the first empty
        // cell.
        if(!"mrtz".equals(mStringGameType)) {
            //每日挑战不显示关卡
            int intLevel = jingDianShuDuLevelBean.getLevel();
            mTextLevelNum.setText("关卡" + intLevel);
        }else {
            mTextLevelNum.setText("每日挑战");
        }

        mTextErrorCnt.setText("0");

        // The limit is the server value plus any bonus from the previous level's ad reward.
        // Example: 3 + 2 = 5, shown as "/5".
        int maxWrongTimes = jingDianShuDuLevelBean.getMaxWrongTimes() + mIntExtraErrorCnt;
        mIntMaxErrorCnts = maxWrongTimes;

        mTextMaxErrorCnt.setText("/" + maxWrongTimes);

        LevelDataBean levelData = jingDianShuDuLevelBean.getLevelData();

        // Needed count per digit, at index digit - 1.
        List<Integer> listAnswerNumRemain = new ArrayList<>();
        for(int i=0;i < 4;i++) {
            listAnswerNumRemain.add(0);
        }

        if(levelData != null) {
            List<List<LevelDataBean.GridsBean>> gridsBeans = levelData.getGrids();

            // Only a 4-row array is used, and rows that are null or not 4 long are skipped,
            // leaving those cells as clearLevel left them.
            if(gridsBeans != null && gridsBeans.size() == 4) {
                for(int i=0;i < gridsBeans.size();i++) {
                    List<LevelDataBean.GridsBean> listRows = gridsBeans.get(i);
                    if(listRows == null || listRows.size() != 4) continue;

                    for(int j=0;j < listRows.size();j++) {
                        LevelDataBean.GridsBean dataItem = listRows.get(j);
                        if(dataItem == null) continue;

                        // Row i, column j goes to cell i*4+j.
                        mListGrid.get(i*4+j).setGridData(dataItem);

                        int answerNum = dataItem.getNum();

                        int show = dataItem.getShow();
                        // Cells not shown at start (show != 1) add one to their answer digit's
                        // count. Example: three hidden cells with answer 2 make the "2" badge read
                        // 3. An answer outside 1 to 4 makes set() throw, which is caught, so that
                        // cell is not counted.
                        if(show != 1) {
                            try {
                                listAnswerNumRemain.set(answerNum - 1, listAnswerNumRemain.get(answerNum - 1) + 1);
                            }catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        //重置格子的同行同列同宫关系数据
        for(SiGongShuDuGrid grid:mListGrid) {
            if(grid == null) continue;

            grid.setRuleListData(mListGrid);
        }

        //填数按钮的角标
        for(int i=0;i < listAnswerNumRemain.size();i++) {
            TextView textRemain = null;
            switch (i) {
                case 0:
                    textRemain = mTextFillBtnOneRemain;
                    break;
                case 1:
                    textRemain = mTextFillBtnTwoRemain;
                    break;
                case 2:
                    textRemain = mTextFillBtnThreeRemain;
                    break;
                case 3:
                    textRemain = mTextFillBtnFourRemain;
                    break;
            }

            if(textRemain != null) {
                textRemain.setText(listAnswerNumRemain.get(i) + "");
            }
        }

        // Badge visibility and digit clickability follow the saved setting and the counts just
        // written.
        mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingLeftNumNoticeSwitch();
        setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);

        mBooleanSimilarNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingSimilarNumNoticeSwitch();

        mBooleanDoubleClickFillSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingDoubleClickFillSwitch();

        mBooleanAutoUpdateNumSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingAutoUpdateNumSwitch();

        // Mark button labels start in the enabled colour for the current skin.
        int colorNum = getResources().getColor(R.color.color_game_fillbiji_resume_light);
        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        switch (skinType) {
            case 0:
                colorNum = getResources().getColor(R.color.color_game_fillbiji_resume_light);
                break;
            case 1:
                colorNum = getResources().getColor(R.color.color_game_fillbiji_resume_eye);
                break;
            case 2:
                colorNum = getResources().getColor(R.color.color_game_fillbiji_resume_night);
                break;
        }
        mTextBiJiBtnOne.setTextColor(colorNum);
        mTextBiJiBtnTwo.setTextColor(colorNum);
        mTextBiJiBtnThree.setTextColor(colorNum);
        mTextBiJiBtnFour.setTextColor(colorNum);

        // Mark targets are enabled before the start runnable, which may narrow them through
        // checkShowBiJiBtnStatus.
        mViewClickFillNumBiJiOne.setClickable(true);
        mViewClickFillNumBiJiTwo.setClickable(true);
        mViewClickFillNumBiJiThree.setClickable(true);
        mViewClickFillNumBiJiFour.setClickable(true);

        // Start-of-play work, run directly or from an ad callback: it opens input, restores a
        // saved board or selects the first empty cell, seeds the undo history and starts the
        // clock.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                mBooleanGameCanStartClick = true;

                //恢复棋盘
                String fillResumeLevelData = SharedPreferencesUtil.getInstance(SiGongShuDuLevelActivity.this).getResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel);
                boolean isDataHaveBug = false;
                try {
                    //存档中所有格子都没有文字时视为无效数据
                    if(!TextUtils.isEmpty(fillResumeLevelData)) {
                        isDataHaveBug = true;
                        List<GridData> list = mGson.fromJson(fillResumeLevelData, new TypeToken<List<GridData>>() {}.getType());
                        for (GridData data : list) {
                            String text = data.getText();
                            if (!TextUtils.isEmpty(text)) {
                                isDataHaveBug = false;
                                break;
                            }
                        }
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }

                // No usable save: the first cell with status GRID_STATUS_FILLED_CLEAR is selected
                // through its click callback so the selection highlight appears.
                if(TextUtils.isEmpty(fillResumeLevelData) || isDataHaveBug) {
                    //没有可恢复的棋盘时，模拟点击第一个空白格子
                    for(SiGongShuDuGrid grid:mListGrid) {
                        if(grid.getmIntGridStatus() == SiGongShuDuGrid.GRID_STATUS_FILLED_CLEAR) {
                            OnDoubleClickListener.MyClickCallBack myClickCallBack = grid.getMyClickCallBack();
                            if(myClickCallBack != null) myClickCallBack.oneClick();

                            break;
                        }
                    }
                }else {
                    //恢复游戏过程中的各种数据状态
                    String fillResumeLevelStatusData = SharedPreferencesUtil.getInstance(SiGongShuDuLevelActivity.this).getResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel);
                    // The status record is written on every tick and on each error, so it restores
                    // time, errors and the limit as of the last second.
                    if(!TextUtils.isEmpty(fillResumeLevelStatusData)) {
                        LevelStatusData data = mGson.fromJson(fillResumeLevelStatusData, LevelStatusData.class);

                        //恢复做题时间
                        long longDataSpentTime = data.getSpendTime();
                        // Replaces the clock value with the saved seconds; startAddGameTime
                        // schedules the next tick one second later.
                        cancleAddGameTime();
                        mLongGameTime = longDataSpentTime;
                        startAddGameTime();

                        int errorTimes = data.getErrorTimes();
                        int maxErrorTimes = data.getMaxErrorTimes();

                        // The limit is the larger of the saved and the freshly computed value, so
                        // a revive bought earlier survives a reload. Example: saved 4 against a
                        // level value of 3 keeps 4.
                        maxErrorTimes = maxErrorTimes > mIntMaxErrorCnts ? maxErrorTimes : mIntMaxErrorCnts;

                        mIntMaxErrorCnts = maxErrorTimes;

                        mTextMaxErrorCnt.setText("/" + mIntMaxErrorCnts);

                        //错误次数恢复
                        if(errorTimes >= maxErrorTimes) {
                            //当前错误次数最多恢复到最大错误次数-1
                            mIntCurrentErrorCnts = maxErrorTimes - 1;
                            // Example: a save with 5 errors and limit 5 restores as 4 errors, so
                            // reopening a lost level gives one more try instead of an immediate
                            // loss.
                            mTextErrorCnt.setText("" + mIntCurrentErrorCnts);
                        }else {
                            mIntCurrentErrorCnts = errorTimes;
                            mTextErrorCnt.setText("" + errorTimes);
                        }
                    }

                    //恢复已使用几次提示的数据
                    mIntUseTipsCnt = SharedPreferencesUtil.getInstance(SiGongShuDuLevelActivity.this).getResumeLevelTishiCnt(mStringMode,mBooleanIsDk,mStringLevel);

                    // Parsed again for the rebuild; entries are matched to cells by index, so a
                    // valid save holds 16 entries.
                    List<GridData> listDatas = mGson.fromJson(fillResumeLevelData, new TypeToken<List<GridData>>() {}.getType());
                    List<Integer> listNumberLeft = new ArrayList<>(); //各数字需要填写的个数
                    List<Integer> listNumberHaveFilled = new ArrayList<>(); //已填写的数字各有几个
                    for(int i=0;i < 4;i++) {
                        listNumberLeft.add(0);
                        listNumberHaveFilled.add(0);
                    }

                    int darkSkinNumColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                    int skinType = SharedPreferencesUtil.getInstance(SiGongShuDuLevelActivity.this).getSkinType();
                    switch (skinType) {
                        case 0:
                            darkSkinNumColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                            break;
                        case 1:
                            darkSkinNumColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                            break;
                        case 2:
                            darkSkinNumColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                            break;
                    }

                    // Remembers which saved entry was selected so it can be reselected after every
                    // cell is rebuilt.
                    SiGongShuDuGrid tmpBackupSelectedGrid = null;
                    int listGridSize = mListGrid.size();
                    for(int i=0;i < listGridSize;i++) {
                        SiGongShuDuGrid grid = mListGrid.get(i);
                        List<TextView> listTextBiJi = grid.getmListTextBiJi();

                        //清理笔记
                        for(TextView textBiJi:listTextBiJi) {
                            textBiJi.setTextColor(darkSkinNumColor);
                            textBiJi.setBackgroundColor(Color.parseColor("#00000000"));
                            textBiJi.setVisibility(View.INVISIBLE);
                        }

                        // Each cell is first blanked to the clear state, then given its saved
                        // status and its digit or marks.
                        grid.setGridText("");

                        grid.setGridStatus(SiGongShuDuGrid.GRID_STATUS_FILLED_CLEAR);

                        // Entry i belongs to cell i, the order in which calculateQiPanData wrote
                        // it.
                        GridData data = listDatas.get(i);

                        if(data.isSelected()) {
                            tmpBackupSelectedGrid = grid;
                        }

                        String text = data.getText();
                        int status = data.getStatus();

                        grid.setGridStatus(status);
                        if(!TextUtils.isEmpty(text)) {
                            //填了数字
                            grid.setGridText(text);
                            grid.getmTextGridNum().setVisibility(View.VISIBLE);

                            // Preset cells are left out of the filled tally, as they are from the
                            // needed tally below.
                            if(status != SiGongShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
                                listNumberHaveFilled.set(Integer.parseInt(text) - 1, listNumberHaveFilled.get(Integer.parseInt(text) - 1) + 1);
                            }
                        }else {
                            //未填数字则查看笔记列表，显示笔记
                            List<Integer> listBiJiShow = data.getBiJiShowList();
                            if(listBiJiShow != null && listBiJiShow.size() > 0) {
                                grid.getmTextGridNum().setVisibility(View.INVISIBLE); //有笔记就隐藏数字

                                for(Integer biJiShow:listBiJiShow) {
                                    int position = biJiShow - 1; //笔记数字和文字下标关系 1=0,以此类推

                                    // Mark numbers outside the cell's mark list are skipped.
                                    if(position < 0 || position >= listTextBiJi.size()) continue;

                                    TextView view = listTextBiJi.get(position);
                                    view.setTextColor(darkSkinNumColor);
                                    view.setBackgroundColor(Color.parseColor("#00000000"));
                                    view.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        // Each non-preset cell adds one to its answer digit's needed count.
                        if(status != SiGongShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
                            int answerNum = grid.getmIntAnswerNum();
                            listNumberLeft.set(answerNum - 1, listNumberLeft.get(answerNum - 1) + 1);
                        }
                    }

                    for(int i=0;i < listNumberLeft.size();i++) {
                        TextView view = null;
                        switch (i) {
                            case 0:
                                view = mTextFillBtnOneRemain;
                                break;
                            case 1:
                                view = mTextFillBtnTwoRemain;
                                break;
                            case 2:
                                view = mTextFillBtnThreeRemain;
                                break;
                            case 3:
                                view = mTextFillBtnFourRemain;
                                break;
                        }

                        if(view != null) {
                            // Remaining = needed - filled, floored at 0. Example: digit 3 needed
                            // in 4 cells with 1 filled shows 3; a wrong entry also counts as
                            // filled for its digit, which can push the difference below 0.
                            int resumeCntLeft = listNumberLeft.get(i) - listNumberHaveFilled.get(i);
                            resumeCntLeft = resumeCntLeft >= 0 ? resumeCntLeft : 0;
                            view.setText("" + resumeCntLeft);
                        }
                    }

                    mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(SiGongShuDuLevelActivity.this).getGameSettingLeftNumNoticeSwitch();
                    setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);

                    // Recomputes mark button availability from the restored badges.
                    checkShowBiJiBtnStatus();

                    // Reselecting through the click callback redraws highlights for the restored
                    // selection.
                    if(tmpBackupSelectedGrid != null) {
                        tmpBackupSelectedGrid.getMyClickCallBack().oneClick();
                    }
                }

                // Snapshot of the ready board; unless an undo is running, the history is reset to
                // this one entry.
                calculateQiPanData();
                if(!isCheXiaoing()) {
                    mListCanCheXiaoString.clear();
                    addCanCheXiaoAction();
                }
                // The clock starts in both branches.
                startAddGameTime();
            }
        };

        // When showcp is "1", non-VIP users see an interstitial first; success and failure both go
        // on to the start runnable, so a failed ad never blocks the level.
        if("1".equals(jingDianShuDuLevelBean.getShowcp())) {
            //该关卡进入前要播放插屏广告
            if(!SharedPreferencesUtil.getInstance(this).getIsVip()) {
                //非VIP才播放广告，否则直接走关卡初始化方法
                AdPlayUtil.getInstance(this).playCpAd(this, new AdPlayUtil.AdPlayStatus() {
                    @Override
                    public void playSuccess(AdSuccessBean showCpAdSuccessBean) {
                        runnable.run();

                        if(showCpAdSuccessBean != null) {
                            String codeid = showCpAdSuccessBean.getCodeid();
                            String adType = showCpAdSuccessBean.getType();
                            int clickcnt = showCpAdSuccessBean.getClickCnt();
                            // Ad result is reported with the mode as scene.
                            GameActionUpLoadUtil.submitAdAction(SiGongShuDuLevelActivity.this, mStringMode, adType, codeid, clickcnt);
                        }
                    }

                    @Override
                    public void playFailed(AdErrorBean adErrorBean) {
                        runnable.run();
                    }

                    @Override
                    public void playShow(AdShowBean adShowBean) {}
                });
            }else runnable.run();
        }else runnable.run();
    }

    private void setQbbjStatusUI() {
        // Draws the fill-all button: status 0 shows the icon and, when free uses remain, the count
        // badge; status 1 hides the badge. Each skin uses the same icon for both states.
        QBBJStatusBean qbbjStatusBean = getQbbjStatusBean();

        int mIntximg0;

        int mColorQbbjText = getResources().getColor(R.color.color_game_allbiji_light);
        int mColorQbbjFreeCntBg = getResources().getColor(R.color.color_game_tishibg_cnt_light);
        int mColorQbbjFreeCntText = getResources().getColor(R.color.color_game_tishitext_cnt_light);

        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        switch (skinType) {
            case 0:
                mIntximg0 = R.mipmap.play_btn_allbj_day;

                mColorQbbjText = getResources().getColor(R.color.color_game_allbiji_light);
                mColorQbbjFreeCntBg = getResources().getColor(R.color.color_game_tishibg_cnt_light);
                mColorQbbjFreeCntText = getResources().getColor(R.color.color_game_tishitext_cnt_light);
                break;
            case 1:
                mIntximg0 = R.mipmap.play_btn_qb_bjon_hy;

                mColorQbbjText = getResources().getColor(R.color.color_game_allbiji_eye);
                mColorQbbjFreeCntBg = getResources().getColor(R.color.color_game_tishibg_cnt_eye);
                mColorQbbjFreeCntText = getResources().getColor(R.color.color_game_tishitext_cnt_eye);
                break;
            case 2:
                mIntximg0 = R.mipmap.play_btn_bjall_night;

                mColorQbbjText = getResources().getColor(R.color.color_game_allbiji_night);
                mColorQbbjFreeCntBg = getResources().getColor(R.color.color_game_tishibg_cnt_night);
                mColorQbbjFreeCntText = getResources().getColor(R.color.color_game_tishitext_cnt_night);
                break;
            default:
                mIntximg0 = R.mipmap.play_btn_allbj_day;

                mColorQbbjText = getResources().getColor(R.color.color_game_allbiji_light);
                mColorQbbjFreeCntBg = getResources().getColor(R.color.color_game_tishibg_cnt_light);
                mColorQbbjFreeCntText = getResources().getColor(R.color.color_game_tishitext_cnt_light);
                break;
        }

        mTextQbbj.setTextColor(mColorQbbjText);

        int qbbjStatus = qbbjStatusBean.getQbbjStatus();
        switch (qbbjStatus) {
            case 0: {
                //免费使用
                mImageQbbj.setImageResource(mIntximg0);

                int freeCnt = qbbjStatusBean.getFreeCnt();
                // VIP users get a free count of 0, so their badge is hidden.
                if(freeCnt > 0) {
                    mTextQbbjCnt.setVisibility(View.VISIBLE);
                    mTextQbbjCnt.setText("" + freeCnt);
                }else {
                    mTextQbbjCnt.setVisibility(View.INVISIBLE);
                }

                // The badge is recoloured only in the free state; status 1 just hides it.
                GradientDrawable drawableFreeCnt = (GradientDrawable) mTextQbbjCnt.getBackground();
                drawableFreeCnt.setColor(mColorQbbjFreeCntBg);
                mTextQbbjCnt.setBackground(drawableFreeCnt);
                mTextQbbjCnt.setTextColor(mColorQbbjFreeCntText);
            }
            break;
            case 1: {
                //需要看广告
                mImageQbbj.setImageResource(mIntximg0);

                mTextQbbjCnt.setVisibility(View.INVISIBLE);
            }
            break;
        }
    }

    private QBBJStatusBean getQbbjStatusBean() {
        // Status 0 means usable now and 1 means an ad or VIP is needed. VIP always gets 0 with no
        // count; others get 0 with the remaining "tl_allbj" count while TiLiUtil reports uses
        // left, otherwise 1.
        QBBJStatusBean qbbjStatusBean = new QBBJStatusBean();

        if(SharedPreferencesUtil.getInstance(this).getIsVip()) {
            //VIP用户状态为免费，freeCnt始终为0
            qbbjStatusBean.setFreeCnt(0);
            qbbjStatusBean.setQbbjStatus(0);
            return qbbjStatusBean;
        }

        //检测用户是否还有全部笔记的免费次数
        if(TiLiUtil.hasTili(this, "tl_allbj")) {
            qbbjStatusBean.setFreeCnt(TiLiUtil.getHasTiliCnt(this, "tl_allbj"));
            qbbjStatusBean.setQbbjStatus(0);
        }else {
            qbbjStatusBean.setFreeCnt(0);
            qbbjStatusBean.setQbbjStatus(1);
        }

        return qbbjStatusBean;
    }

    private void getTiShiData() {
        // Fetches the hint rules; "mrtz" uses mtype "mrtz" and level "0". A failure is silent and
        // leaves mTiShiRuleBean null, so hint taps return early.
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "getTishiConfig");
        if("mrtz".equals(mStringGameType)) {
            map.put("mtype", "mrtz");
            map.put("level", "0");
        }else {
            map.put("mtype", mStringMode);
            map.put("level", mStringLevel);
        }

        HttpUtil.getInstance().postFormRequest(this, "https://game-api.example//shudu/game/tishi.ashx", map, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                if(TextUtils.isEmpty(result)) return;

                // Assigned before the status check, so a rejected response still leaves a non-null
                // rule bean.
                mTiShiRuleBean = mGson.fromJson(result, TiShiRuleBean.class);
                if(mTiShiRuleBean.getStatus() == 0) {
                    // Redraws the hint button now that limits are known.
                    setTiShiStatusUI();
                }else {
                    RequestFailStausUtil.handlerRequestErrorStatus(SiGongShuDuLevelActivity.this, result);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {}
        });
    }

    private void setTiShiStatusUI() {
        // Draws the hint button: status 0 shows the active icon with a count badge for non-VIP
        // users, 1 the active icon without a badge, and 2 the alternate icon without a badge.
        TiShiStatusBean tiShiStatusBean = getTiShiStatusBean();

        int mIntximg0;
        int mIntimg1;

        int mColorTishiText = getResources().getColor(R.color.color_game_allbiji_light);
        int mColorTishiFreeCntBg = getResources().getColor(R.color.color_game_tishibg_cnt_light);
        int mColorTishiFreeCntText = getResources().getColor(R.color.color_game_tishitext_cnt_light);

        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        switch (skinType) {
            case 0:
                mIntximg0 = R.mipmap.play_btn_ts;
                mIntimg1 = R.mipmap.play_btn_ts1;

                mColorTishiText = getResources().getColor(R.color.color_game_allbiji_light);
                mColorTishiFreeCntBg = getResources().getColor(R.color.color_game_tishibg_cnt_light);
                mColorTishiFreeCntText = getResources().getColor(R.color.color_game_tishitext_cnt_light);
                break;
            case 1:
                mIntximg0 = R.mipmap.play_btn_ts_hy;
                mIntimg1 = R.mipmap.play_btn_ts_hy_jy;

                mColorTishiText = getResources().getColor(R.color.color_game_allbiji_eye);
                mColorTishiFreeCntBg = getResources().getColor(R.color.color_game_tishibg_cnt_eye);
                mColorTishiFreeCntText = getResources().getColor(R.color.color_game_tishitext_cnt_eye);
                break;
            case 2:
                mIntximg0 = R.mipmap.play_btn_ts_night;
                mIntimg1 = R.mipmap.play_btn_ts_night_jy;

                mColorTishiText = getResources().getColor(R.color.color_game_allbiji_night);
                mColorTishiFreeCntBg = getResources().getColor(R.color.color_game_tishibg_cnt_night);
                mColorTishiFreeCntText = getResources().getColor(R.color.color_game_tishitext_cnt_night);
                break;
            default:
                mIntximg0 = R.mipmap.play_btn_ts;
                mIntimg1 = R.mipmap.play_btn_ts1;

                mColorTishiText = getResources().getColor(R.color.color_game_allbiji_light);
                mColorTishiFreeCntBg = getResources().getColor(R.color.color_game_tishibg_cnt_light);
                mColorTishiFreeCntText = getResources().getColor(R.color.color_game_tishitext_cnt_light);
                break;
        }
        mTextTishiText.setTextColor(mColorTishiText);

        if(tiShiStatusBean == null) {
            mImageTishi.setImageResource(mIntimg1);
            mTextTiShiCnt.setVisibility(View.INVISIBLE);
            return;
        }

        // A status other than 0 to 2 leaves the icon and badge as they were.
        int tiShiStatus = tiShiStatusBean.getTiShiStatus();
        switch (tiShiStatus) {
            case 0: {
                mImageTishi.setImageResource(mIntximg0);

                if(SharedPreferencesUtil.getInstance(this).getIsVip()) {
                    //VIP状态，隐藏剩余提示次数
                    mTextTiShiCnt.setVisibility(View.INVISIBLE);
                }else {
                    //普通用户状态，免费，显示剩余提示次数
                    mTextTiShiCnt.setVisibility(View.VISIBLE);

                    GradientDrawable drawableTishiFreeCnt = (GradientDrawable) mTextTiShiCnt.getBackground();
                    drawableTishiFreeCnt.setColor(mColorTishiFreeCntBg);
                    mTextTiShiCnt.setBackground(drawableTishiFreeCnt);
                    mTextTiShiCnt.setTextColor(mColorTishiFreeCntText);

                    int remainFreeCnt = tiShiStatusBean.getFreeCnt();
                    mTextTiShiCnt.setText("" + remainFreeCnt);
                }
            }
            break;
            case 1: {
                mImageTishi.setImageResource(mIntximg0);
                mTextTiShiCnt.setVisibility(View.INVISIBLE);
            }
            break;
            case 2: {
                mImageTishi.setImageResource(mIntimg1);
                mTextTiShiCnt.setVisibility(View.INVISIBLE);
            }
            break;
        }
    }

    private TiShiStatusBean getTiShiStatusBean() {
        // Decides hint availability: 0 = free now with freeCnt left, 1 = needs an ad or VIP, 2 =
        // none left in this level or rules not loaded. Every limit adds mIntExtraTiShiCnt.
        TiShiStatusBean tiShiStatusBean = new TiShiStatusBean();
        tiShiStatusBean.setFreeCnt(0);
        // Default result is status 2 with no free uses, returned when the rules are missing.
        tiShiStatusBean.setTiShiStatus(2);

        if(mTiShiRuleBean == null) return tiShiStatusBean;

        LocalTiShiBean localTiShiBean;

        // Usage counters are stored under a key given by the server rules.
        String tiShiData = SharedPreferencesUtil.getInstance(this).getTiShiData(mTiShiRuleBean.getLocal_storage_key());
        if(!TextUtils.isEmpty(tiShiData)) {
            localTiShiBean = mGson.fromJson(tiShiData, LocalTiShiBean.class);
        }else {
            // No record yet: all counters are zero and the day stamp is now.
            localTiShiBean = new LocalTiShiBean();
            localTiShiBean.setTips_ad_date(0);
            localTiShiBean.setTips_free_date(0);
            localTiShiBean.setTips_ad_total(0);
            localTiShiBean.setTips_free_total(0);
            localTiShiBean.setTips_day_time(System.currentTimeMillis());
        }

        int max_free_tips_day = mTiShiRuleBean.getFree_tips_day() + mIntExtraTiShiCnt; //每日免费提示上限
        int max_free_tips_total = mTiShiRuleBean.getFree_tips_total() + mIntExtraTiShiCnt; //免费提示总上限
        int max_tips = mTiShiRuleBean.getMax_tips_times() + mIntExtraTiShiCnt; //本关提示次数上限

        int max_free_tips_level = mTiShiRuleBean.getFree_tips_level() + mIntExtraTiShiCnt; //本关免费提示上限

        // Total hints for this level reached: status 2, even for VIP.
        if(mIntUseTipsCnt >= max_tips) return tiShiStatusBean; //本关提示次数已用完

        // VIP skips the free-quota checks; freeCnt stays 0.
        if(SharedPreferencesUtil.getInstance(this).getIsVip()) {
            //VIP状态，直接免费使用
            tiShiStatusBean.setTiShiStatus(0);
            return tiShiStatusBean;
        }

        int free_tips_total = localTiShiBean.getTips_free_total();
        int free_tips_date = localTiShiBean.getTips_free_date();

        // Lifetime free quota used up: an ad is needed.
        if(free_tips_total >= max_free_tips_total) {
            tiShiStatusBean.setTiShiStatus(1);
            return tiShiStatusBean;
        }

        long nowTime = System.currentTimeMillis();
        long localTime = localTiShiBean.getTips_day_time();
        // Same calendar day as the last recorded use: today's free count is compared with the
        // daily limit.
        if(CalendarUtil.isSameData(nowTime, localTime)) {
            if(free_tips_date >= max_free_tips_day) {
                tiShiStatusBean.setTiShiStatus(1);
            }else {
                if(mIntUseTipsFreeCnt >= max_free_tips_level) {
                    tiShiStatusBean.setTiShiStatus(1);
                    tiShiStatusBean.setFreeCnt(0);
                }else {
                    // Free count is the smallest of three remainders. Example: max_tips 5 with 1
                    // used gives 4; daily limit 3 with 2 used today gives 1; level free limit 2
                    // with 0 used gives 2; the result is 1.
                    int freeCntTmp = max_tips - mIntUseTipsCnt; //计算最大提示限制下剩余多少提示次数
                    freeCntTmp = max_free_tips_day - free_tips_date > freeCntTmp ? freeCntTmp : max_free_tips_day - free_tips_date; //计算每日提示限制下剩余多少提示次数

                    //计算关卡内提示限制下剩余多少提示次数
                    freeCntTmp = freeCntTmp > (max_free_tips_level - mIntUseTipsFreeCnt) ? (max_free_tips_level - mIntUseTipsFreeCnt) : freeCntTmp;

                    tiShiStatusBean.setTiShiStatus(0);
                    tiShiStatusBean.setFreeCnt(freeCntTmp);
                }

            }
        }else {
            //新的一天，按每日免费提示上限计算
            if(max_free_tips_day <= 0) {
                // A daily limit of 0 or less means no free hints on any day.
                tiShiStatusBean.setTiShiStatus(1);
            }else {
                if(mIntUseTipsFreeCnt >= max_free_tips_level) {
                    tiShiStatusBean.setTiShiStatus(1);
                    tiShiStatusBean.setFreeCnt(0);
                }else {
                    // On a new day today's count counts as zero, so the daily term is the whole
                    // limit. Example: max_tips 5, none used, daily 3, level free 2: the result is
                    // min(5, 3, 2) = 2.
                    int freeCntTmp = max_tips - mIntUseTipsCnt; //计算最大提示限制下剩余多少提示次数
                    freeCntTmp = max_free_tips_day > freeCntTmp ? freeCntTmp : max_free_tips_day; //计算每日提示限制下剩余多少提示次数

                    //计算关卡内提示限制下剩余多少提示次数
                    freeCntTmp = freeCntTmp > (max_free_tips_level - mIntUseTipsFreeCnt) ? (max_free_tips_level - mIntUseTipsFreeCnt) : freeCntTmp;


                    tiShiStatusBean.setTiShiStatus(0);
                    tiShiStatusBean.setFreeCnt(freeCntTmp);
                }
            }
        }

        return tiShiStatusBean;
    }

    private void onPageViewClick(View v) {
        // mAntiShake.check can veto a click before any branch runs.
        if(mAntiShake.check(v)) return;

        switch (v.getId()) {
            case R.id.iv_back:
                // Leaving by back keeps the resume records, so the board is restored next time.
                finish();
                break;
            case R.id.iv_setting: {
                // Settings open only during play; onResume rereads the switches on return.
                if(!mBooleanGameCanStartClick) return;

                ClickBean clickBean = new ClickBean();
                clickBean.setMethod("OpenGameSetting");
                ClickUtil.click(this, clickBean);
            }
            break;
            case R.id.iv_skin: {
                if(!mBooleanGameCanStartClick) return;
                // The gate is closed while the popup is created and shown, then opened again; the
                // popup callback does the same around the skin change.
                mBooleanGameCanStartClick = false;

                if(mSelectSkinPop == null) {
                    mSelectSkinPop = new SelectSkinPop(this, mImageSelectSkin,  new SelectSkinPop.PopWindowOnClickListener() {
                        @Override
                        public void onClick(final int position) {
                            if(!mBooleanGameCanStartClick) return;
                            mBooleanGameCanStartClick = false;

                            // Non-VIP users on a level whose skins are not free cannot pick
                            // positions 1 or 2; they are sent to the VIP purchase with nothing
                            // queued for after payment.
                            if(!SharedPreferencesUtil.getInstance(SiGongShuDuLevelActivity.this).getIsVip() && !mBooleanSkinIsFree) {
                                if(1 == position || 2 == position) {
                                    //护眼、夜间皮肤需要VIP
                                    mViewClickAfterCzVip = null;
                                    mRunnableAfterCzVip = null;

                                    ClickBean clickBean = new ClickBean();
                                    clickBean.setMethod("czVip");
                                    ClickUtil.click(SiGongShuDuLevelActivity.this, clickBean);

                                    mBooleanGameCanStartClick = true;
                                    return;
                                }
                            }

                            //正常修改皮肤
                            setSkinStatus(position);

                            mBooleanGameCanStartClick = true;
                        }
                    });
                }

                // The popup gets the current skin and whether skins are free.
                mSelectSkinPop.showPop(SharedPreferencesUtil.getInstance(SiGongShuDuLevelActivity.this).getSkinType(), mBooleanSkinIsFree);

                mBooleanGameCanStartClick = true;
            }
            break;
            case R.id.ll_qbbj_click: {
                AudioManager.getInstance(SiGongShuDuLevelActivity.this).playVoice(R.raw.fill_gn, null);

                onQuanBuBiJiClick(); //点击全部笔记按钮
            }
            break;
            case R.id.ll_tishi_click: {
                AudioManager.getInstance(SiGongShuDuLevelActivity.this).playVoice(R.raw.fill_gn, null);

                onTiShiClick(); //点击提示按钮
            }
            break;
            case R.id.ll_cachu_click: {

                AudioManager.getInstance(SiGongShuDuLevelActivity.this).playVoice(R.raw.fill_gn, null);
                onCaChuClick(); //点击擦除按钮
            }
            break;
            case R.id.ll_chexiao_click: {
                AudioManager.getInstance(SiGongShuDuLevelActivity.this).playVoice(R.raw.fill_gn, null);

                onCheXiaoClick(); //点击撤销按钮
            }
            break;
            case R.id.ll_biji_click: {
                AudioManager.getInstance(SiGongShuDuLevelActivity.this).playVoice(R.raw.fill_gn, null);

                onBiJiSwitchClick(); //点击笔记开关按钮
            }
            break;
            case R.id.iv_pause: {
                AudioManager.getInstance(SiGongShuDuLevelActivity.this).playVoice(R.raw.fill_gn, null);

                onPauseClick(); //点击暂停按钮
            }
            break;
            // Digit targets 1 to 4 go to fillNum and mark targets 1 to 4 go to fillBiJi.
            case R.id.view_click_fill_num_one: {
                fillNum(1);
            }break;
            case R.id.view_click_fill_num_two: {
                fillNum(2);
            }break;
            case R.id.view_click_fill_num_three: {
                fillNum(3);
            }break;
            case R.id.view_click_fill_num_four: {
                fillNum(4);
            }break;
            case R.id.view_click_fill_num_biji_one: {
                fillBiJi(1);
            }break;
            case R.id.view_click_fill_num_biji_two: {
                fillBiJi(2);
            }break;
            case R.id.view_click_fill_num_biji_three: {
                fillBiJi(3);
            }break;
            case R.id.view_click_fill_num_biji_four: {
                fillBiJi(4);
            }break;
        }
    }

    //是否正在处理笔记开关
    private boolean isBiJiSwitching;
    private void onBiJiSwitchClick() {
        // Toggles mark input mode: it shows or hides the mark buttons, swaps the toggle icon and,
        // when opening, recomputes mark availability for the selected cell.
        if(!mBooleanGameCanStartClick) return;
        if(isBiJiSwitching) return;

        // Re-entry guard; the body is synchronous, so it is released before returning.
        isBiJiSwitching = true;

        mBooleanBiJiOpenSwitch = !mBooleanBiJiOpenSwitch;

        int intximg0;
        int intimg1;

        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        switch (skinType) {
            case 0:
                intximg0 = R.mipmap.play_btn_bjon;
                intimg1 = R.mipmap.play_btn_bjoff;
                break;
            case 1:
                intximg0 = R.mipmap.play_btn_bjon_hy;
                intimg1 = R.mipmap.play_btn_bjoff_hy;
                break;
            case 2:
                intximg0 = R.mipmap.play_btn_bjon_night;
                intimg1 = R.mipmap.play_btn_bjoff_night;
                break;
            default:
                intximg0 = R.mipmap.play_btn_bjon;
                intimg1 = R.mipmap.play_btn_bjoff;
        }

        if(mBooleanBiJiOpenSwitch) {
            mFrameLayoutBiJiBtns.setVisibility(View.VISIBLE);
            mImageBiJi.setImageResource(intximg0);

            checkShowBiJiBtnStatus();
        } else {
            mFrameLayoutBiJiBtns.setVisibility(View.INVISIBLE);
            mImageBiJi.setImageResource(intimg1);
        }

        isBiJiSwitching = false;
    }

    //点击全部笔记
    private void onQuanBuBiJiClick() {
        // Fills every open cell with all the marks its row, column and box still allow, either
        // directly (free use or VIP) or after an ad.
        if(!mBooleanGameCanStartClick) return;
        // Input is blocked and the clock stopped while a prompt or ad is up; the success, failure,
        // purchase and cancel paths open input again.
        mBooleanGameCanStartClick = false;

        cancleAddGameTime();

        // Ad scene name: "allbj_mrtz" for the "mrtz" type, otherwise "allbj_" plus the mode.
        String scene = mBooleanIsDk ? "allbj_mrtz" : "allbj_" + mStringMode;

        Runnable qbbjRunnable = new Runnable() {
            @Override
            public void run() {
                // Consumes one "tl_allbj" use on every path, including VIP and the ad path, where
                // playSuccess calls clearTili first.
                TiLiUtil.cutTili(SiGongShuDuLevelActivity.this, "tl_allbj");

                //刷新全部笔记按钮状态
                setQbbjStatusUI();

                startAddGameTime();

                int mColorGridLine = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                int mColorGridNumDefault = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);

                int skinType = SharedPreferencesUtil.getInstance(SiGongShuDuLevelActivity.this).getSkinType();
                switch (skinType) {
                    case 0:
                        mColorGridLine = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                        mColorGridNumDefault = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                        break;
                    case 1:
                        mColorGridLine = getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                        mColorGridNumDefault = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                        break;
                    case 2:
                        mColorGridLine = getResources().getColor(R.color.color_game_grid_hangliegong_night);
                        mColorGridNumDefault = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                        break;
                }

                for(SiGongShuDuGrid grid:mListGrid) {
                    if(grid == null) continue;

                    List<SiGongShuDuGrid> mListColGrids = grid.getmListColGrids();
                    List<SiGongShuDuGrid> mListRowGrids = grid.getmListRowGrids();
                    List<SiGongShuDuGrid> mListGongGrids = grid.getmListGongGrids();
                    List<TextView> mListTextBiJi = grid.getmListTextBiJi();
                    TextView mTextGridNum = grid.getmTextGridNum();

                    List<SiGongShuDuGrid> mListSimilarGrids = grid.getmListSimilarGrids();
                    List<TextView> mListSimilarBijiText = grid.getmListSimilarBijiText();

                    if(mListColGrids == null || mListRowGrids == null || mListGongGrids == null || mListTextBiJi == null || mTextGridNum == null || mListSimilarGrids == null || mListSimilarBijiText == null) continue;

                    int gridStatus = grid.getmIntGridStatus();

                    // Preset, right and OK cells keep their content.
                    if(gridStatus == SiGongShuDuGrid.GRID_STATUS_DEFAULT_FILLED || gridStatus == SiGongShuDuGrid.GRID_STATUS_FILLED_RIGHT || gridStatus == SiGongShuDuGrid.GRID_STATUS_FILLED_OK) continue;

                    //先清空笔记
                    for(TextView textBiJi:mListTextBiJi) {
                        textBiJi.setVisibility(View.INVISIBLE);
                    }

                    //再清空格子里文字
                    String filledNumber = grid.getmStringFilledNum();
                    mTextGridNum.setVisibility(View.INVISIBLE);
                    grid.setGridText("");

                    //当前选中的格子需要保持选中状态
                    if(grid != mSelectedGrid) {
                        grid.setGridStatus(SiGongShuDuGrid.GRID_STATUS_FILLED_CLEAR);
                    }else {
                        grid.setGridStatus(SiGongShuDuGrid.GRID_STATUS_FILLED_SELECTED);
                    }

                    //取消相似数字的标记
                    if(mListSimilarGrids != null && mListSimilarGrids.size() > 0) {
                        for(SiGongShuDuGrid otherGrid:mListSimilarGrids) {
                            if(otherGrid == null) continue;

                            int otherGridStatus = otherGrid.getmIntGridStatus();
                            if(mListRowGrids.contains(otherGrid) || mListColGrids.contains(otherGrid) || mListGongGrids.contains(otherGrid)) {
                                otherGrid.setGridStatus(otherGridStatus);
                                if(otherGridStatus != SiGongShuDuGrid.GRID_STATUS_FILLED_ERROR) {
                                    otherGrid.setBgColor(mColorGridLine);
                                }
                            }else {
                                otherGrid.setGridStatus(otherGridStatus);
                            }
                        }

                        mListSimilarGrids.clear();
                    }

                    if(mListSimilarBijiText != null && mListSimilarBijiText.size() > 0) {
                        for(TextView textBiJi:mListSimilarBijiText) {
                            if(textBiJi == null) continue;

                            textBiJi.setTextColor(mColorGridNumDefault);
                            textBiJi.getPaint().setFakeBoldText(false);
                            textBiJi.setBackgroundColor(Color.parseColor("#00000000"));
                        }
                        mListSimilarBijiText.clear();
                    }

                    // A typed digit that is removed returns one to that digit's remaining count.
                    if(!TextUtils.isEmpty(filledNumber)) {
                        checkShowFillNumBtnStatus(Integer.parseInt(filledNumber), false);
                    }

                    //通过同行、同列、同宫已确定的数字，计算空格可以填写的笔记
                    List<String> listCanNotContainsNumber = new ArrayList<>();
                    listCanNotContainsNumber.add("1");
                    listCanNotContainsNumber.add("2");
                    listCanNotContainsNumber.add("3");
                    listCanNotContainsNumber.add("4");

                    for (SiGongShuDuGrid siGongShuDuGrid : mListColGrids) {
                        if(siGongShuDuGrid == null) continue;

                        int curGridStatus = siGongShuDuGrid.getmIntGridStatus();
                        if(curGridStatus == SiGongShuDuGrid.GRID_STATUS_DEFAULT_FILLED || curGridStatus == SiGongShuDuGrid.GRID_STATUS_FILLED_RIGHT || curGridStatus == SiGongShuDuGrid.GRID_STATUS_FILLED_OK) {
                            String curGridNum = siGongShuDuGrid.getmStringFilledNum();
                            //list中有此数字，则移除此数字
                            if(listCanNotContainsNumber.contains(curGridNum)) {
                                listCanNotContainsNumber.remove(curGridNum);
                            }
                        }
                    }
                    for (SiGongShuDuGrid siGongShuDuGrid : mListRowGrids) {
                        if(siGongShuDuGrid == null) continue;

                        int curGridStatus = siGongShuDuGrid.getmIntGridStatus();
                        if(curGridStatus == SiGongShuDuGrid.GRID_STATUS_DEFAULT_FILLED || curGridStatus == SiGongShuDuGrid.GRID_STATUS_FILLED_RIGHT || curGridStatus == SiGongShuDuGrid.GRID_STATUS_FILLED_OK) {
                            String curGridNum = siGongShuDuGrid.getmStringFilledNum();
                            //list中有此数字，则移除此数字
                            if(listCanNotContainsNumber.contains(curGridNum)) {
                                listCanNotContainsNumber.remove(curGridNum);
                            }
                        }
                    }
                    for (SiGongShuDuGrid siGongShuDuGrid : mListGongGrids) {
                        if(siGongShuDuGrid == null) continue;

                        int curGridStatus = siGongShuDuGrid.getmIntGridStatus();
                        if(curGridStatus == SiGongShuDuGrid.GRID_STATUS_DEFAULT_FILLED || curGridStatus == SiGongShuDuGrid.GRID_STATUS_FILLED_RIGHT || curGridStatus == SiGongShuDuGrid.GRID_STATUS_FILLED_OK) {
                            String curGridNum = siGongShuDuGrid.getmStringFilledNum();
                            //list中有此数字，则移除此数字
                            if(listCanNotContainsNumber.contains(curGridNum)) {
                                listCanNotContainsNumber.remove(curGridNum);
                            }
                        }
                    }

                    for(String canShowBiJiNumber:listCanNotContainsNumber) {
                        if(TextUtils.isEmpty(canShowBiJiNumber)) continue;

                        int canShowBiJiIndex = Integer.parseInt(canShowBiJiNumber) - 1;
                        if(canShowBiJiIndex < 0 || canShowBiJiIndex >= mListTextBiJi.size()) continue;

                        TextView textView = mListTextBiJi.get(canShowBiJiIndex);
                        textView.setVisibility(View.VISIBLE);
                        textView.setTextColor(mColorGridNumDefault);
                        textView.setBackgroundColor(Color.parseColor("#00000000"));
                    }
                }

                //模拟点击当前选中的格子，刷新选中状态
                mBooleanGameCanStartClick = true;
                if(mSelectedGrid != null) {
                    OnDoubleClickListener.MyClickCallBack myClickCallBack = mSelectedGrid.getMyClickCallBack();
                    myClickCallBack.oneClick();
                }
                mBooleanGameCanStartClick = false;

                // Refreshes mark button availability for the selection.
                checkShowBiJiBtnStatus();

                // Records the filled board as a new undo step unless an undo is running.
                calculateQiPanData();
                if(!isCheXiaoing()) {
                    addCanCheXiaoAction();
                }

                mBooleanGameCanStartClick = true;
            }
        };

        AdPlayUtil.AdPlayStatus adPlayStatus = new AdPlayUtil.AdPlayStatus() {

            @Override
            public void playSuccess(AdSuccessBean showJlAdSuccessBean) {
                // Clears the "tl_allbj" count via clearTili before the runnable consumes one.
                TiLiUtil.clearTili(SiGongShuDuLevelActivity.this, "tl_allbj");

                qbbjRunnable.run();

                if(showJlAdSuccessBean != null) {
                    String codeid = showJlAdSuccessBean.getCodeid();
                    String adType = showJlAdSuccessBean.getType();
                    int clickcnt = showJlAdSuccessBean.getClickCnt();
                    GameActionUpLoadUtil.submitAdAction(SiGongShuDuLevelActivity.this, scene, adType, codeid, clickcnt);
                }
            }

            @Override
            public void playShow(AdShowBean adShowBean) {
                // Marks the next onResume as following this ad, so highlights are not reset.
                mBooleanIsResumeFromScanAdQbbj = true;
            }

            @Override
            public void playFailed(AdErrorBean adErrorBean) {
                // Ad failed: timer and input resume, and a toast follows.
                startAddGameTime();
                mBooleanGameCanStartClick = true;

                if(adErrorBean != null) {
                    if(adErrorBean.getErrorCode() == -1) {
                        ToastUtils.showShortToast(SiGongShuDuLevelActivity.this, "");
                    }else {
                        ToastUtils.showShortToast(SiGongShuDuLevelActivity.this, "广告加载失败,无法获得全部笔记道具");
                    }
                }
            }
        };

        QBBJStatusBean qbbjStatusBean = getQbbjStatusBean();
        // Status 0 (free use or VIP) runs at once; otherwise the prompt offers an ad (0), VIP
        // purchase (1) or cancel.
        if(qbbjStatusBean == null || qbbjStatusBean.getQbbjStatus() == 0) {
            //免费使用或VIP用户使用直接使用
            qbbjRunnable.run();
        }else {
            FloatShowUtil.showNotiliQbbj_tishi(this, 0, mFrameFloat, new IOnBtnClick() {

                @Override
                public void onClick(Object... params) {
                    int status = (int) params[0];

                    if(status == 0) {
                        AdPlayUtil.getInstance(SiGongShuDuLevelActivity.this).playJlAd(SiGongShuDuLevelActivity.this, adPlayStatus);
                    }else {
                        mBooleanGameCanStartClick = true;

                        if(1 == status) {
                            //点击充值会员按钮
                            mViewClickAfterCzVip = mLinearQbbj;
                            mRunnableAfterCzVip = null;
                            ClickBean clickBean = new ClickBean();
                            clickBean.setMethod("czVip");
                            ClickUtil.click(SiGongShuDuLevelActivity.this, clickBean);
                        }else {
                            //取消时恢复计时
                            startAddGameTime();
                        }
                    }
                }
            });
        }
    }

    private boolean isCheXiaoing;
    /**
     * True only while onCheXiaoClick rebuilds the board; code that records snapshots checks it so
     * a restore is not pushed back into the history.
     */
    public boolean isCheXiaoing() {
        return isCheXiaoing;
    }

    //点击撤销
    private void onCheXiaoClick() {
        // Undo needs a full 16-cell board, open input and at least two snapshots, since the last
        // one is the current board.
        if(mListCanCheXiaoString == null || mListCanCheXiaoString.size() <= 0) return;
        if(mListGrid == null || mListGrid.size() != mIntGridNum) return;
        if(!mBooleanGameCanStartClick) return;
        if(isCheXiaoing) return;

        isCheXiaoing = true;

        // Example: with three snapshots, index 1 is restored and index 2 is removed at the end.
        int lastQiPanDataIndex = mListCanCheXiaoString.size() - 2; //最后一个是当前局面，倒数第二是上一步的局面

        if(lastQiPanDataIndex < 0) {
            isCheXiaoing = false;
            return;
        }

        String lastQiPanString = mListCanCheXiaoString.get(lastQiPanDataIndex);

        List<GridData> list = mGson.fromJson(lastQiPanString, new TypeToken<List<GridData>>() {}.getType());
        // A snapshot of the wrong length is ignored and nothing changes.
        if(list.size() != mListGrid.size()) {
            isCheXiaoing = false;
            return;
        }

        List<Integer> listAnswerNumRemain = new ArrayList<>(); //各数字需要填写的个数
        List<Integer> listAnswerNumHaveFilled = new ArrayList<>(); //已填写的数字各有几个
        for(int i=0;i < 4;i++) {
            listAnswerNumRemain.add(0);
            listAnswerNumHaveFilled.add(0);
        }

        int mColorGridLine = getResources().getColor(R.color.color_game_grid_hangliegong_light);
        int mColorGridNumDefault = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);

        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        switch (skinType) {
            case 0:
                mColorGridLine = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                mColorGridNumDefault = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                break;
            case 1:
                mColorGridLine = getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                mColorGridNumDefault = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                break;
            case 2:
                mColorGridLine = getResources().getColor(R.color.color_game_grid_hangliegong_night);
                mColorGridNumDefault = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                break;
        }

        SiGongShuDuGrid tmpBackupSelectedGrid = null;
        int listGridSize = mListGrid.size();
        for(int i=0;i < listGridSize;i++) {
            SiGongShuDuGrid grid = mListGrid.get(i);
            List<TextView> listTextBiJi = grid.getmListTextBiJi();

            //清理笔记
            for(TextView textBiJi:listTextBiJi) {
                textBiJi.setTextColor(mColorGridNumDefault);
                textBiJi.setBackgroundColor(Color.parseColor("#00000000"));
                textBiJi.setVisibility(View.INVISIBLE);
            }

            // Each cell is blanked, then given the snapshot's status and its digit or marks.
            grid.setGridText("");
            grid.setGridStatus(SiGongShuDuGrid.GRID_STATUS_FILLED_CLEAR);

            GridData data = list.get(i);

            if(data.isSelected()) {
                tmpBackupSelectedGrid = grid;
            }

            String text = data.getText();
            int status = data.getStatus();

            grid.setGridStatus(status);
            if(!TextUtils.isEmpty(text)) {
                //填了数字
                grid.setGridText(text);
                grid.getmTextGridNum().setVisibility(View.VISIBLE);

                // Filled and needed tallies leave out preset cells, as in the resume path.
                if(status != SiGongShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
                    listAnswerNumHaveFilled.set(Integer.parseInt(text) - 1, listAnswerNumHaveFilled.get(Integer.parseInt(text) - 1) + 1);
                }
            }else {
                //未填数字则查看笔记列表，显示笔记
                List<Integer> listBiJiShow = data.getBiJiShowList();
                if(listBiJiShow != null && listBiJiShow.size() > 0) {

                    for(Integer biJiShow:listBiJiShow) {
                        int position = biJiShow - 1; //笔记数字和文字下标关系 1=0,以此类推

                        if(position < 0 || position >= listTextBiJi.size()) continue;

                        TextView view = listTextBiJi.get(position);
                        view.setTextColor(mColorGridNumDefault);
                        view.setBackgroundColor(Color.parseColor("#00000000"));
                        view.setVisibility(View.VISIBLE);
                    }
                }
            }

            if(status != SiGongShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
                int answerNum = grid.getmIntAnswerNum();
                listAnswerNumRemain.set(answerNum - 1, listAnswerNumRemain.get(answerNum - 1) + 1);
            }
        }

        // Reselecting redraws highlights; this happens before the badges are rewritten.
        if(tmpBackupSelectedGrid != null) {
            tmpBackupSelectedGrid.getMyClickCallBack().oneClick();
        }

        for(int i=0;i < listAnswerNumRemain.size();i++) {
            TextView view = null;
            switch (i) {
                case 0:
                    view = mTextFillBtnOneRemain;
                    break;
                case 1:
                    view = mTextFillBtnTwoRemain;
                    break;
                case 2:
                    view = mTextFillBtnThreeRemain;
                    break;
                case 3:
                    view = mTextFillBtnFourRemain;
                    break;
            }

            if(view != null) {
                // Remaining = needed - filled, floored at 0.
                int resumeCntLeft = listAnswerNumRemain.get(i) - listAnswerNumHaveFilled.get(i);
                resumeCntLeft = resumeCntLeft >= 0 ? resumeCntLeft : 0;
                view.setText("" + resumeCntLeft);
            }
        }

        mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingLeftNumNoticeSwitch();
        setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);

        checkShowBiJiBtnStatus();

        // Drops the current board, so the restored board is now the last entry.
        mListCanCheXiaoString.remove(mListCanCheXiaoString.size() - 1);

        isCheXiaoing = false;
    }

    private boolean isCaChuing;
    //点击擦除
    private void onCaChuClick() {
        // Erase applies only to an open selected cell that holds a typed digit or at least one
        // visible mark; otherwise nothing happens.
        if(!mBooleanGameCanStartClick) return;

        if(mSelectedGrid == null) return;
        int selectGridStatus = mSelectedGrid.getmIntGridStatus();
        if(selectGridStatus == SiGongShuDuGrid.GRID_STATUS_FILLED_OK || selectGridStatus == SiGongShuDuGrid.GRID_STATUS_FILLED_RIGHT || selectGridStatus == SiGongShuDuGrid.GRID_STATUS_DEFAULT_FILLED) return;

        boolean hasFilledBiJi = !TextUtils.isEmpty(mSelectedGrid.getmStringFilledNum());
        if(!hasFilledBiJi) {
            List<TextView> listGridBiJi = mSelectedGrid.getmListTextBiJi();
            for(TextView textBiJi:listGridBiJi) {
                if(textBiJi.getVisibility() == View.VISIBLE) {
                    hasFilledBiJi = true;
                    break;
                }
            }
        }

        if(!hasFilledBiJi) return;

        if(isCaChuing) return;
        // Guard set around the synchronous caChuGrid call.
        isCaChuing = true;

        mSelectedGrid.caChuGrid();

        isCaChuing = false;
    }

    private boolean isTishiing;
    /**
     * Set while a hint is being granted, including the wait for an ad; each branch of onTiShiClick
     * clears it.
     */
    public boolean isTishiing() {
        return isTishiing;
    }

    public void setTishiing(boolean tishiing) {
        isTishiing = tishiing;
    }

    //点击提示
    private void onTiShiClick() {
        // Hints need loaded rules and an open selected cell; a settled cell gets a toast.
        if(!mBooleanGameCanStartClick) return;
        if(mTiShiRuleBean == null) return;

        if(mSelectedGrid == null) return;
        int selectGridStatus = mSelectedGrid.getmIntGridStatus();
        if(selectGridStatus == SiGongShuDuGrid.GRID_STATUS_FILLED_OK || selectGridStatus == SiGongShuDuGrid.GRID_STATUS_FILLED_RIGHT || selectGridStatus == SiGongShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
            ToastUtils.showShortToast(this, "请选择一个空格");
            return;
        }

        if(isTishiing) return;

        isTishiing = true;

        // Status chooses the route: 0 free, 1 VIP or ad, 2 none left.
        TiShiStatusBean tiShiStatusBean = getTiShiStatusBean();

        int tiShiStatus = tiShiStatusBean.getTiShiStatus();
        switch (tiShiStatus) {
            case 0:
                //免费使用提示
                AnimationUtil.cutDownAnimation(SiGongShuDuLevelActivity.this, mRelativeRoot, mImageTishi); // 向下减少的效果

                // actionTishi(0) counts as a free use.
                actionTishi(0);
                break;
            case 1:
                if(SharedPreferencesUtil.getInstance(SiGongShuDuLevelActivity.this).getIsVip()) {
                    //VIP直接使用提示
                    AnimationUtil.cutDownAnimation(SiGongShuDuLevelActivity.this, mRelativeRoot, mImageTishi); // 向下减少的效果

                    // VIP use in status 1 is also counted as free.
                    actionTishi(0);
                }else {
                    //播放广告
                    String adtype = mTiShiRuleBean.getAdtype();

                    cancleAddGameTime();

                    final String scene = "ts_" + mStringMode;

                    AdPlayUtil.AdPlayStatus adPlayStatus = new AdPlayUtil.AdPlayStatus() {
                        @Override
                        public void playSuccess(AdSuccessBean showJlAdSuccessBean) {
                            startAddGameTime();

                            // A reward from an ad counts as an ad use, not a free one.
                            actionTishi(1);

                            if(showJlAdSuccessBean != null) {
                                String codeid = showJlAdSuccessBean.getCodeid();
                                String adType = showJlAdSuccessBean.getType();
                                int clickcnt = showJlAdSuccessBean.getClickCnt();
                                GameActionUpLoadUtil.submitAdAction(SiGongShuDuLevelActivity.this, scene, adType, codeid, clickcnt);
                            }
                        }

                        @Override
                        public void playShow(AdShowBean adShowBean) {}

                        @Override
                        public void playFailed(AdErrorBean adErrorBean) {
                            startAddGameTime();

                            isTishiing = false;

                            if(adErrorBean != null) {
                                if(adErrorBean.getErrorCode() == -1) {
                                    ToastUtils.showShortToast(SiGongShuDuLevelActivity.this, "");
                                }else {
                                    ToastUtils.showShortToast(SiGongShuDuLevelActivity.this, "广告加载失败,无法获得提示道具");
                                }
                            }
                        }
                    };

                    // Prompt mode 1 is the hint variant; button 0 plays the ad, 1 buys VIP, and
                    // any other value cancels.
                    FloatShowUtil.showNotiliQbbj_tishi(this, 1, mFrameFloat, new IOnBtnClick() {

                        @Override
                        public void onClick(Object... params) {
                            int status = (int) params[0];

                            if(status == 0) {
                                if("jl".equals(adtype)) {
                                    AdPlayUtil.getInstance(SiGongShuDuLevelActivity.this).playJlAd(SiGongShuDuLevelActivity.this, adPlayStatus);
                                }else if("qp".equals(adtype)) {
                                    AdPlayUtil.getInstance(SiGongShuDuLevelActivity.this).playQpAd(SiGongShuDuLevelActivity.this, adPlayStatus);
                                }else if("cp".equals(adtype)) {
                                    AdPlayUtil.getInstance(SiGongShuDuLevelActivity.this).playCpAd(SiGongShuDuLevelActivity.this, adPlayStatus);
                                }else {
                                    AdPlayUtil.getInstance(SiGongShuDuLevelActivity.this).playCpAd(SiGongShuDuLevelActivity.this, adPlayStatus);
                                }
                            }else {
                                isTishiing = false;

                                if(1 == status) {
                                    //点击充值会员按钮
                                    mViewClickAfterCzVip = mLinearTiShi;
                                    mRunnableAfterCzVip = null;
                                    ClickBean clickBean = new ClickBean();
                                    clickBean.setMethod("czVip");
                                    ClickUtil.click(SiGongShuDuLevelActivity.this, clickBean);
                                }else {
                                    //取消时恢复计时
                                    startAddGameTime();
                                }
                            }
                        }
                    });
                }
                break;
            case 2:
                ToastUtils.showShortToast(SiGongShuDuLevelActivity.this, "本关提示次数已使用完！");
                isTishiing = false;
                break;
        }
    }

    private void actionTishi(int isFreeOrAd) {
        // Grants one hint: counts it, fills the selected cell with its answer, updates the stored
        // counters and redraws the button.
        if(mTiShiRuleBean == null) return;

        mIntUseTipsCnt++;
        // The per-level count is saved so a resumed level keeps it.
        SharedPreferencesUtil.getInstance(this).setResumeLevelTishiCnt(mStringMode, mBooleanIsDk, mStringLevel, mIntUseTipsCnt);
        if(isFreeOrAd == 0) mIntUseTipsFreeCnt++;

        // Fills the answer as if its digit button were tapped, so the usual fill checks apply.
        fillNum(mSelectedGrid.getmIntAnswerNum());

        LocalTiShiBean localTiShiBean;

        String tiShiData = SharedPreferencesUtil.getInstance(this).getTiShiData(mTiShiRuleBean.getLocal_storage_key());
        if(!TextUtils.isEmpty(tiShiData)) {
            localTiShiBean = mGson.fromJson(tiShiData, LocalTiShiBean.class);
        }else {
            localTiShiBean = new LocalTiShiBean();
            localTiShiBean.setTips_ad_total(0);
            localTiShiBean.setTips_ad_date(0);
            localTiShiBean.setTips_free_total(0);
            localTiShiBean.setTips_free_date(0);
            localTiShiBean.setTips_day_time(System.currentTimeMillis());
        }

        // Lifetime totals, kept by kind.
        if(isFreeOrAd == 0) {
            //免费使用
            localTiShiBean.setTips_free_total(localTiShiBean.getTips_free_total() + 1);
        }else {
            //使用广告
            localTiShiBean.setTips_ad_total(localTiShiBean.getTips_ad_total() + 1);
        }

        // The day stamp always moves to now; a new day restarts the matching daily count at 1 and
        // leaves the other kind's count as stored.
        long nowTime = System.currentTimeMillis();
        boolean isSameDay = CalendarUtil.isSameData(nowTime, localTiShiBean.getTips_day_time());
        localTiShiBean.setTips_day_time(nowTime);
        if(isSameDay) {
            //同一天，累加当天次数
            if(isFreeOrAd == 0) {
                //免费使用
                localTiShiBean.setTips_free_date(localTiShiBean.getTips_free_date() + 1);
            }else {
                //使用广告
                localTiShiBean.setTips_ad_date(localTiShiBean.getTips_ad_date() + 1);
            }
        }else {
            //不同天，当天次数重置为1
            if(isFreeOrAd == 0) {
                //免费使用
                localTiShiBean.setTips_free_date(1);
            }else {
                //使用广告
                localTiShiBean.setTips_ad_date(1);
            }
        }

        // Saved under the server-given key, so levels sharing that key share the counters.
        SharedPreferencesUtil.getInstance(this).setTiShiData(mTiShiRuleBean.getLocal_storage_key(), mGson.toJson(localTiShiBean));

        setTiShiStatusUI();

        isTishiing = false;
    }

    /**
     * Main-thread clock: each ADD_TIME message adds a second, updates the label, schedules the
     * next tick and saves the status record.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if(msg.what == ADD_TIME) {
                mLongGameTime++;
                String timeString = Time2StringUtil.second2TimeSecond(mLongGameTime);
                if(mTextSpentTime != null && !TextUtils.isEmpty(timeString)) {
                    mTextSpentTime.setText(timeString);
                }

                // Re-arms itself; startAddGameTime removes any pending tick first, so at most one
                // is queued.
                startAddGameTime();

                LevelStatusData data = new LevelStatusData();
                data.setErrorTimes(mIntCurrentErrorCnts);
                data.setMaxErrorTimes(mIntMaxErrorCnts);
                data.setSpendTime(mLongGameTime);
                String serializableDataString = mGson.toJson(data);
                SharedPreferencesUtil.getInstance(SiGongShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, serializableDataString);
            }
        }
    };

    @Override
    public void finish() {
        // Drops pending ticks so no update or save runs after the page closes.
        super.finish();

        //移除所有计时消息
        mHandler.removeCallbacksAndMessages(null);
    }

    private void startAddGameTime(){
        // Restarts the one-second countdown; repeated calls never stack ticks.
        if(mHandler == null) return;

        mHandler.removeMessages(ADD_TIME);
        mHandler.sendEmptyMessageDelayed(ADD_TIME, 1000);
    }

    private void cancleAddGameTime(){
        // Stops the clock by removing the pending tick.
        if(mHandler == null) return;

        mHandler.removeMessages(ADD_TIME);
    }

    private void onPauseClick() {
        // Stops the clock and shows the pause dialog: 0 resumes timing, 1 closes this page and
        // SelectLevelActivity if AppManager holds it. Resume data is kept.
        if(!mBooleanGameCanStartClick) return;

        cancleAddGameTime();

        DialogUtil.getInstance().showPauseLevelDialog(this, mStringLevel, mStringMode, mStringGameType, mTextSpentTime.getText().toString(), mIntCurrentErrorCnts, mIntMaxErrorCnts, new IOnBtnClick() {
            @Override
            public void onClick(Object... params) {
                int status = (int) params[0];
                switch (status) {
                    case 0: {
                        startAddGameTime();
                    }break;
                    case 1: {
                        finish();

                        Activity levelActivity = AppManager.getInstance().getActivity(SelectLevelActivity.class);
                        if(levelActivity != null) levelActivity.finish();
                    }break;
                }
            }
        });
    }

    //填数错误，返回是否已达到最大错误次数
    public boolean onFillError() {
        // Called on a wrong entry: bumps the current and total error counts, saves status and ends
        // the game at the limit. Example: with a limit of 3, the third error returns true.
        AnimationUtil.cutDownAnimation(SiGongShuDuLevelActivity.this, mRelativeRoot, mLinearErrorCntsContainer); // 向下减少的效果

        mIntCurrentErrorCnts++;
        mIntLevelTotalErrorCnts++;
        mTextErrorCnt.setText("" + mIntCurrentErrorCnts);

        LevelStatusData data = new LevelStatusData();
        data.setErrorTimes(mIntCurrentErrorCnts);
        data.setMaxErrorTimes(mIntMaxErrorCnts);
        data.setSpendTime(mLongGameTime);
        String serializableDataString = mGson.toJson(data);
        SharedPreferencesUtil.getInstance(SiGongShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, serializableDataString);

        if(mIntCurrentErrorCnts >= mIntMaxErrorCnts) {
            onGameEnd();

            return true;
        }

        return false;
    }

    private void onGameEnd() {
        // Stops the clock, shows the fail dialog and, for non-"mrtz" types, reports the loss.
        cancleAddGameTime();

        DialogUtil.getInstance().showFailedLevelDialog(this, mStringLevel, mStringMode, mStringGameType, mTextSpentTime.getText().toString(), mIntMaxErrorCnts, new IOnBtnClick() {
            @Override
            public void onClick(Object... params) {
                int status = (int) params[0];
                String adtype = "";
                Dialog dialog;
                switch (status) {
                    case 0: {
                        //点击继续挑战按钮
                        dialog = null;
                        if(params.length > 1) {
                            Object o = params[1];
                            if(o != null && o instanceof Dialog) dialog = (Dialog) o;
                        }

                        // Revive adds 1 to the error limit and resumes; VIP gets it directly,
                        // others after an ad of the level's adtype.
                        if(mJingDianShuDuLevelBean != null) adtype = mJingDianShuDuLevelBean.getAdtype();
                        Dialog finalDialog = dialog;
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                if(finalDialog != null && finalDialog.isShowing()) finalDialog.dismiss();

                                DialogUtil.getInstance().release();

                                mBooleanGameCanStartClick = true;
                                // Example: 3 errors with a limit of 3 becomes a limit of 4,
                                // leaving one more try; the new limit is saved so a reload keeps
                                // it.
                                mIntMaxErrorCnts += 1;
                                mTextMaxErrorCnt.setText("/" + mIntMaxErrorCnts);
                                //恢复计时
                                startAddGameTime();

                                LevelStatusData data = new LevelStatusData();
                                data.setErrorTimes(mIntCurrentErrorCnts);
                                data.setMaxErrorTimes(mIntMaxErrorCnts);
                                data.setSpendTime(mLongGameTime);
                                String serializableDataString = mGson.toJson(data);
                                SharedPreferencesUtil.getInstance(SiGongShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, serializableDataString);
                            }
                        };

                        if(SharedPreferencesUtil.getInstance(SiGongShuDuLevelActivity.this).getIsVip()) {
                            //VIP用户不需要看广告
                            runnable.run();
                        }else {
                            //播放广告
                            final String scene = "revive_" + mStringMode;

                            AdPlayUtil.AdPlayStatus adPlayStatus = new AdPlayUtil.AdPlayStatus() {
                                @Override
                                public void playSuccess(AdSuccessBean showJlAdSuccessBean) {
                                    runnable.run();

                                    if(showJlAdSuccessBean != null) {
                                        String codeid = showJlAdSuccessBean.getCodeid();
                                        String adType = showJlAdSuccessBean.getType();
                                        int clickcnt = showJlAdSuccessBean.getClickCnt();
                                        GameActionUpLoadUtil.submitAdAction(SiGongShuDuLevelActivity.this, scene, adType, codeid, clickcnt);
                                    }
                                }

                                @Override
                                public void playShow(AdShowBean adShowBean) {}

                                @Override
                                public void playFailed(AdErrorBean adErrorBean) {
                                    // On failure only a toast is shown.
                                    if(adErrorBean != null) {
                                        if(adErrorBean.getErrorCode() == -1) {
                                            ToastUtils.showShortToast(SiGongShuDuLevelActivity.this, "");
                                        }else {
                                            ToastUtils.showShortToast(SiGongShuDuLevelActivity.this, "广告加载失败,无法继续挑战，请选择重新开始！");
                                        }
                                    }
                                }
                            };

                            if("jl".equals(adtype)) {
                                AdPlayUtil.getInstance(SiGongShuDuLevelActivity.this).playJlAd(SiGongShuDuLevelActivity.this, adPlayStatus);
                            }else if("qp".equals(adtype)) {
                                AdPlayUtil.getInstance(SiGongShuDuLevelActivity.this).playQpAd(SiGongShuDuLevelActivity.this, adPlayStatus);
                            }else if("cp".equals(adtype)) {
                                AdPlayUtil.getInstance(SiGongShuDuLevelActivity.this).playCpAd(SiGongShuDuLevelActivity.this, adPlayStatus);
                            }else {
                                AdPlayUtil.getInstance(SiGongShuDuLevelActivity.this).playCpAd(SiGongShuDuLevelActivity.this, adPlayStatus);
                            }
                        }
                    }break;
                    case 1: {
                        //点击重新开始按钮
                        mIntExtraErrorCnt = 0;
                        mIntExtraTiShiCnt = 0;

                        clearLevel();

                        SharedPreferencesUtil.getInstance(SiGongShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, "");
                        SharedPreferencesUtil.getInstance(SiGongShuDuLevelActivity.this).setResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel, "");
                        setLevelData(mJingDianShuDuLevelBean);
                        getTiShiData();
                        setQbbjStatusUI();
                    }break;
                    case 2: {
                        //点击返回关卡列表按钮

                        SharedPreferencesUtil.getInstance(SiGongShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, "");
                        SharedPreferencesUtil.getInstance(SiGongShuDuLevelActivity.this).setResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel, "");

                        finish();

                        Activity levelActivity = AppManager.getInstance().getActivity(SelectLevelActivity.class);
                        if(levelActivity != null) levelActivity.finish();
                    }break;
                    case 3: {
                        //点击充值会员按钮
                        if(params.length > 1) {
                            Object o = params[1];
                            if(o != null && o instanceof Runnable) mRunnableAfterCzVip = (Runnable) o;
                        }

                        mViewClickAfterCzVip = null;
                        ClickBean clickBean = new ClickBean();
                        clickBean.setMethod("czVip");
                        ClickUtil.click(SiGongShuDuLevelActivity.this, clickBean);
                    }break;
                }
            }
        });

        //提交本局游戏的失败数据
        if(!"mrtz".equals(mStringGameType)) {
            HashMap<String, String> map2 = new HashMap<>();
            map2.put("action", "updateUserLevelLose");
            map2.put("mtype", mStringMode);
            map2.put("level", mStringLevel);
            HttpUtil.getInstance().postFormRequest(this, "https://game-api.example//shudu/game/shudu.ashx", map2, "", null);
        }
    }


    public void passLevel() {
        // Level won: stops the clock, deletes the resume records and shows the pass dialog, which
        // reports choices by status code.
        cancleAddGameTime();

        SharedPreferencesUtil.getInstance(this).setResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel, "");
        SharedPreferencesUtil.getInstance(this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, "");

        DialogUtil.getInstance().showPassLevelDialog(this, mStringLevel
                , mIntMaxLevel
                , mStringMode, mStringGameType
                , mIntCurrentErrorCnts
                , mIntMaxErrorCnts
                , mIntLevelTotalErrorCnts
                , mTextSpentTime.getText().toString()
                , mStringMode, mLongGameTime, new IOnBtnClick() {

            @Override
            public void onClick(final Object... params) {
                int status = (int) params[0];
                switch (status) {
                    case 0: {
                        //点击下一关按钮

                        mIntExtraErrorCnt = 0;
                        mIntExtraTiShiCnt = 0;

                        String maxLevel = (String) params[1];
                        // params[1] is the max level as a string; the level advances unless the
                        // current one exceeds it. Example: current 12, max 30 becomes 13.
                        if(Integer.parseInt(mStringLevel) > Integer.parseInt(maxLevel)) return;

                        mStringLevel = (Integer.parseInt(mStringLevel) + 1) + "";

                        initData();
                    }break;
                    case 1: {
                        //点击返回关卡列表按钮
                        finish();

                        Activity levelActivity = AppManager.getInstance().getActivity(SelectLevelActivity.class);
                        if(levelActivity != null) levelActivity.finish();
                    }break;
                    case 2: {
                        //看广告领取奖励后进入下一关
                        String adtype = "";
                        if(mJingDianShuDuLevelBean != null) adtype = mJingDianShuDuLevelBean.getAdtype();

                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                String maxLevel = (String) params[1];
                                if(Integer.parseInt(mStringLevel) > Integer.parseInt(maxLevel)) return;

                                mStringLevel = (Integer.parseInt(mStringLevel) + 1) + "";

                                initData();
                            }
                        };

                        // params[2] chooses the reward, params[3] is the dialog to close.
                        int awardType = (int) params[2];
                        Dialog dialog = (Dialog) params[3];
                        final String scene = "getmore_" + mStringMode;

                        AdPlayUtil.AdPlayStatus adPlayStatus = new AdPlayUtil.AdPlayStatus() {
                            @Override
                            public void playSuccess(AdSuccessBean showJlAdSuccessBean) {
                                if(dialog != null && dialog.isShowing()) dialog.dismiss();

                                DialogUtil.getInstance().release();

                                //奖励额外错误次数或额外提示次数
                                if(awardType == 1) {
                                    mIntExtraErrorCnt = 2;
                                    mIntExtraTiShiCnt = 0;
                                }else {
                                    mIntExtraErrorCnt = 0;
                                    mIntExtraTiShiCnt = 2;
                                }

                                runnable.run();

                                if(showJlAdSuccessBean != null) {
                                    String codeid = showJlAdSuccessBean.getCodeid();
                                    String adType = showJlAdSuccessBean.getType();
                                    int clickcnt = showJlAdSuccessBean.getClickCnt();
                                    GameActionUpLoadUtil.submitAdAction(SiGongShuDuLevelActivity.this, scene, adType, codeid, clickcnt);
                                }
                            }

                            @Override
                            public void playFailed(AdErrorBean adErrorBean) {
                                if(adErrorBean != null) {
                                    if(adErrorBean.getErrorCode() == -1) {
                                        ToastUtils.showShortToast(SiGongShuDuLevelActivity.this, "");
                                    }else {
                                        ToastUtils.showShortToast(SiGongShuDuLevelActivity.this, "广告加载失败,无法获取！");
                                    }
                                }
                            }

                            @Override
                            public void playShow(AdShowBean adShowBean) {}
                        };

                        if("jl".equals(adtype)) {
                            AdPlayUtil.getInstance(SiGongShuDuLevelActivity.this).playJlAd(SiGongShuDuLevelActivity.this, adPlayStatus);
                        }else if("qp".equals(adtype)) {
                            AdPlayUtil.getInstance(SiGongShuDuLevelActivity.this).playQpAd(SiGongShuDuLevelActivity.this, adPlayStatus);
                        }else if("cp".equals(adtype)) {
                            AdPlayUtil.getInstance(SiGongShuDuLevelActivity.this).playCpAd(SiGongShuDuLevelActivity.this, adPlayStatus);
                        }else {
                            AdPlayUtil.getInstance(SiGongShuDuLevelActivity.this).playCpAd(SiGongShuDuLevelActivity.this, adPlayStatus);
                        }
                    }break;
                    // Ad for extra rewards runs the dialog's Runnable on success.
                    case 4: {
                        //点击看广告获取更多
                        AdPlayUtil.getInstance(SiGongShuDuLevelActivity.this).playJlAd(SiGongShuDuLevelActivity.this, new AdPlayUtil.AdPlayStatus() {
                            @Override
                            public void playSuccess(AdSuccessBean showJlAdSuccessBean) {
                                if(params.length > 1) {
                                    Object o = params[1];
                                    if(o != null && o instanceof Runnable) {
                                        Runnable runnable = (Runnable) o;
                                        runnable.run();
                                    }
                                }

                                if(showJlAdSuccessBean != null) {
                                    String codeid = showJlAdSuccessBean.getCodeid();
                                    String adType = showJlAdSuccessBean.getType();
                                    int clickcnt = showJlAdSuccessBean.getClickCnt();
                                    GameActionUpLoadUtil.submitAdAction(SiGongShuDuLevelActivity.this, "getmoretl_" + mStringMode, adType, codeid, clickcnt);
                                }
                            }

                            @Override
                            public void playFailed(AdErrorBean adErrorBean) {
                                if(adErrorBean != null) {
                                    if(adErrorBean.getErrorCode() == -1) {
                                        ToastUtils.showShortToast(SiGongShuDuLevelActivity.this, "");
                                    }else {
                                        ToastUtils.showShortToast(SiGongShuDuLevelActivity.this, "广告加载失败,无法获取！");
                                    }
                                }
                            }

                            @Override
                            public void playShow(AdShowBean adShowBean) {}
                        });
                    }break;
                    // Cases 3 and 5 both start the VIP purchase.
                    case 3:
                    case 5: {
                        //点击充值会员按钮
                        if(params.length > 1) {
                            Object o = params[1];
                            if(o != null && o instanceof Runnable) mRunnableAfterCzVip = (Runnable) o;
                        }

                        mViewClickAfterCzVip = null;
                        ClickBean clickBean = new ClickBean();
                        clickBean.setMethod("czVip");
                        ClickUtil.click(SiGongShuDuLevelActivity.this, clickBean);
                    }break;
                }
            }
        });
    }

    //填写数字
    private void fillNum(int num) {
        // Hands the digit to the selected cell; settled cells and a repeat of the digit already
        // there are ignored. The gate is closed before delegating and not reopened here.
        if(mSelectedGrid == null) {
            ToastUtils.showShortToast(this, "请选择一个空格");
            return;
        }

        int selectGridStatus = mSelectedGrid.getmIntGridStatus();
        if(selectGridStatus == SiGongShuDuGrid.GRID_STATUS_FILLED_OK || selectGridStatus == SiGongShuDuGrid.GRID_STATUS_FILLED_RIGHT || selectGridStatus == SiGongShuDuGrid.GRID_STATUS_DEFAULT_FILLED) return;

        String filledNum = mSelectedGrid.getmStringFilledNum();
        if((num + "").equals(filledNum)) return;

        if(!mBooleanGameCanStartClick) return;
        mBooleanGameCanStartClick = false;

        mSelectedGrid.fillNum(num);
    }

    //填写笔记
    private void fillBiJi(int num) {
        // Marks only in mark mode, for an open selected cell; the gate is closed before
        // delegating.
        if(!mBooleanBiJiOpenSwitch) return;

        if(mSelectedGrid == null) {
            ToastUtils.showShortToast(this, "请选择一个空格");
            return;
        }

        int selectGridStatus = mSelectedGrid.getmIntGridStatus();
        if(selectGridStatus == SiGongShuDuGrid.GRID_STATUS_FILLED_OK || selectGridStatus == SiGongShuDuGrid.GRID_STATUS_FILLED_RIGHT || selectGridStatus == SiGongShuDuGrid.GRID_STATUS_DEFAULT_FILLED) return;

        if(!mBooleanGameCanStartClick) return;
        mBooleanGameCanStartClick = false;

        mSelectedGrid.fillBiJi(num);
    }

    //检测是否已通关，还有错误、选中或空白的格子则未通关
    public boolean checkPassLevel() {
        // Won when no cell is error, selected or clear; null entries are skipped.
        if(mListGrid == null) return false;

        for(SiGongShuDuGrid grid:mListGrid) {
            if(grid == null) continue;

            int gridStatus = grid.getmIntGridStatus();
            if(gridStatus == SiGongShuDuGrid.GRID_STATUS_FILLED_ERROR || gridStatus == SiGongShuDuGrid.GRID_STATUS_FILLED_SELECTED || gridStatus == SiGongShuDuGrid.GRID_STATUS_FILLED_CLEAR) return false;
        }

        return true;
    }

    //禁用填数按钮
    public void forbiddenFillNum() {
        // Greys out all digit buttons and badges and disables their targets without changing badge
        // values.
        int mColorUnClick = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
        int mColorUnClickRemain = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        switch (skinType) {
            case 0:
                mColorUnClick = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                mColorUnClickRemain = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                break;
            case 1:
                mColorUnClick = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                mColorUnClickRemain = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                break;
            case 2:
                mColorUnClick = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                mColorUnClickRemain = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                break;
        }

        mTextFillBtnOne.setTextColor(mColorUnClick);
        mTextFillBtnTwo.setTextColor(mColorUnClick);
        mTextFillBtnThree.setTextColor(mColorUnClick);
        mTextFillBtnFour.setTextColor(mColorUnClick);

        mTextFillBtnOneRemain.setTextColor(mColorUnClickRemain);
        mTextFillBtnTwoRemain.setTextColor(mColorUnClickRemain);
        mTextFillBtnThreeRemain.setTextColor(mColorUnClickRemain);
        mTextFillBtnFourRemain.setTextColor(mColorUnClickRemain);

        mViewClickFillNumOne.setClickable(false);
        mViewClickFillNumTwo.setClickable(false);
        mViewClickFillNumThree.setClickable(false);
        mViewClickFillNumFour.setClickable(false);
    }

    //根据剩余数量恢复填数按钮
    public void resumeFillNum() {
        // Re-enables each digit whose badge parses above 0, or every digit when badges are off;
        // the badge text must be a number.
        int mColorClick = getResources().getColor(R.color.color_game_fillnum_resume_light);
        int mColorClickRemain = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
        int mColorUnClick = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
        int mColorUnClickRemain = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        switch (skinType) {
            case 0:
                mColorClick = getResources().getColor(R.color.color_game_fillnum_resume_light);
                mColorClickRemain = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
                mColorUnClick = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                mColorUnClickRemain = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                break;
            case 1:
                mColorClick = getResources().getColor(R.color.color_game_fillnum_resume_eye);
                mColorClickRemain = getResources().getColor(R.color.color_game_fillnumremain_resume_eye);
                mColorUnClick = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                mColorUnClickRemain = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                break;
            case 2:
                mColorClick = getResources().getColor(R.color.color_game_fillnum_resume_night);
                mColorClickRemain = getResources().getColor(R.color.color_game_fillnumremain_resume_night);
                mColorUnClick = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                mColorUnClickRemain = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                break;
        }

        if((!TextUtils.isEmpty(mTextFillBtnOneRemain.getText().toString()) && Integer.parseInt(mTextFillBtnOneRemain.getText().toString()) > 0) || !mBooleanLeftNumNoticeSwitch) {
            mTextFillBtnOne.setTextColor(mColorClick);
            mTextFillBtnOneRemain.setTextColor(mColorClickRemain);
            mViewClickFillNumOne.setClickable(true);
        }else {
            mTextFillBtnOne.setTextColor(mColorUnClick);
            mTextFillBtnOneRemain.setTextColor(mColorUnClickRemain);
            mViewClickFillNumOne.setClickable(false);
        }

        if((!TextUtils.isEmpty(mTextFillBtnTwoRemain.getText().toString()) && Integer.parseInt(mTextFillBtnTwoRemain.getText().toString()) > 0) || !mBooleanLeftNumNoticeSwitch) {
            mTextFillBtnTwo.setTextColor(mColorClick);
            mTextFillBtnTwoRemain.setTextColor(mColorClickRemain);
            mViewClickFillNumTwo.setClickable(true);
        }else {
            mTextFillBtnTwo.setTextColor(mColorUnClick);
            mTextFillBtnTwoRemain.setTextColor(mColorUnClickRemain);
            mViewClickFillNumTwo.setClickable(false);
        }

        if((!TextUtils.isEmpty(mTextFillBtnThreeRemain.getText().toString()) && Integer.parseInt(mTextFillBtnThreeRemain.getText().toString()) > 0) || !mBooleanLeftNumNoticeSwitch) {
            mTextFillBtnThree.setTextColor(mColorClick);
            mTextFillBtnThreeRemain.setTextColor(mColorClickRemain);
            mViewClickFillNumThree.setClickable(true);
        }else {
            mTextFillBtnThree.setTextColor(mColorUnClick);
            mTextFillBtnThreeRemain.setTextColor(mColorUnClickRemain);
            mViewClickFillNumThree.setClickable(false);
        }

        if((!TextUtils.isEmpty(mTextFillBtnFourRemain.getText().toString()) && Integer.parseInt(mTextFillBtnFourRemain.getText().toString()) > 0) || !mBooleanLeftNumNoticeSwitch) {
            mTextFillBtnFour.setTextColor(mColorClick);
            mTextFillBtnFourRemain.setTextColor(mColorClickRemain);
            mViewClickFillNumFour.setClickable(true);
        }else {
            mTextFillBtnFour.setTextColor(mColorUnClick);
            mTextFillBtnFourRemain.setTextColor(mColorUnClickRemain);
            mViewClickFillNumFour.setClickable(false);
        }
    }

    /**
     * Gson payload of the resume status record; Gson maps fields by name, so renaming them breaks
     * saved records.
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
     * 整个棋盘每个格子的信息
     */
    class GridData{
        //格子状态
        private int status;
        //格子中的数字，未填数字时为空
        private String text;
        //是否是当前选中的格子
        private boolean isSelected;
        //填了笔记时记录当前显示的笔记数字
        List<Integer> biJiShowList;

        /**
         * Snapshot fields are read and written by Gson by name, so renaming them breaks existing
         * snapshots and the undo history.
         */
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
     * 检测显示笔记列表的按钮
     */
    public void checkShowBiJiBtnStatus() {
        // Only in mark mode with a selection. Settled cells disable every mark button; open cells
        // enable a mark when its badge is above 0, and always enable marks already visible in the
        // cell.
        if(!mBooleanBiJiOpenSwitch) return;
        if(mSelectedGrid == null) return;

        int mColorUnClick = getResources().getColor(R.color.color_game_fillbiji_forbidden_light);
        int mColorClick = getResources().getColor(R.color.color_game_fillbiji_resume_light);
        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        switch (skinType) {
            case 0:
                mColorUnClick = getResources().getColor(R.color.color_game_fillbiji_forbidden_light);
                mColorClick = getResources().getColor(R.color.color_game_fillbiji_resume_light);
                break;
            case 1:
                mColorUnClick = getResources().getColor(R.color.color_game_fillbiji_forbidden_eye);
                mColorClick = getResources().getColor(R.color.color_game_fillbiji_resume_eye);
                break;
            case 2:
                mColorUnClick = getResources().getColor(R.color.color_game_fillbiji_forbidden_night);
                mColorClick = getResources().getColor(R.color.color_game_fillbiji_resume_night);
                break;
        }

        int selectedGridStatus = mSelectedGrid.getmIntGridStatus();

        if(selectedGridStatus == SiGongShuDuGrid.GRID_STATUS_FILLED_OK || selectedGridStatus == SiGongShuDuGrid.GRID_STATUS_FILLED_RIGHT || selectedGridStatus == SiGongShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
            mTextBiJiBtnOne.setTextColor(mColorUnClick);
            mTextBiJiBtnTwo.setTextColor(mColorUnClick);
            mTextBiJiBtnThree.setTextColor(mColorUnClick);
            mTextBiJiBtnFour.setTextColor(mColorUnClick);

            mViewClickFillNumBiJiOne.setClickable(false);
            mViewClickFillNumBiJiTwo.setClickable(false);
            mViewClickFillNumBiJiThree.setClickable(false);
            mViewClickFillNumBiJiFour.setClickable(false);
        }else {
            if(!TextUtils.isEmpty(mTextFillBtnOneRemain.getText().toString()) && Integer.parseInt(mTextFillBtnOneRemain.getText().toString()) > 0) {
                mTextBiJiBtnOne.setTextColor(mColorClick);

                mViewClickFillNumBiJiOne.setClickable(true);
            }else {
                mTextBiJiBtnOne.setTextColor(mColorUnClick);

                mViewClickFillNumBiJiOne.setClickable(false);
            }

            if(!TextUtils.isEmpty(mTextFillBtnTwoRemain.getText().toString()) && Integer.parseInt(mTextFillBtnTwoRemain.getText().toString()) > 0) {
                mTextBiJiBtnTwo.setTextColor(mColorClick);

                mViewClickFillNumBiJiTwo.setClickable(true);
            }else {
                mTextBiJiBtnTwo.setTextColor(mColorUnClick);

                mViewClickFillNumBiJiTwo.setClickable(false);
            }

            if((!TextUtils.isEmpty(mTextFillBtnThreeRemain.getText().toString()) && Integer.parseInt(mTextFillBtnThreeRemain.getText().toString()) > 0) || !mBooleanLeftNumNoticeSwitch) {
                mTextBiJiBtnThree.setTextColor(mColorClick);

                mViewClickFillNumBiJiThree.setClickable(true);
            }else {
                mTextBiJiBtnThree.setTextColor(mColorUnClick);

                mViewClickFillNumBiJiThree.setClickable(false);
            }

            if((!TextUtils.isEmpty(mTextFillBtnFourRemain.getText().toString()) && Integer.parseInt(mTextFillBtnFourRemain.getText().toString()) > 0) || !mBooleanLeftNumNoticeSwitch) {
                mTextBiJiBtnFour.setTextColor(mColorClick);

                mViewClickFillNumBiJiFour.setClickable(true);
            }else {
                mTextBiJiBtnFour.setTextColor(mColorUnClick);

                mViewClickFillNumBiJiFour.setClickable(false);
            }

            //格子中已显示的笔记数字，对应的笔记按钮保持可点击
            List<TextView> listGridBiJi = mSelectedGrid.getmListTextBiJi();
            for(TextView textBiJi:listGridBiJi) {
                String textBiJiNum = textBiJi.getText().toString();
                if(textBiJi.getVisibility() == View.VISIBLE) {
                    // Mark texts must be digits; parseInt runs only on visible ones.
                    int num = Integer.parseInt(textBiJiNum);
                    switch (num) {
                        case 1: {
                            mTextBiJiBtnOne.setTextColor(mColorClick);
                            mViewClickFillNumBiJiOne.setClickable(true);
                        }break;
                        case 2: {
                            mTextBiJiBtnTwo.setTextColor(mColorClick);
                            mViewClickFillNumBiJiTwo.setClickable(true);
                        }break;
                        case 3: {
                            mTextBiJiBtnThree.setTextColor(mColorClick);
                            mViewClickFillNumBiJiThree.setClickable(true);
                        }break;
                        case 4: {
                            mTextBiJiBtnFour.setTextColor(mColorClick);
                            mViewClickFillNumBiJiFour.setClickable(true);
                        }break;
                    }
                }
            }
        }
    }

    /**
     * 更新填数按钮的剩余数量角标和可点击状态
     * @param numFilled 变化的数字
     * @param isFilledNum true为填入数字，剩余数量减1；false为移除数字，剩余数量加1
     */
    public void checkShowFillNumBtnStatus(int numFilled, boolean isFilledNum) {
        // Digits outside 1 to 4 are ignored.
        if(numFilled <= 0 || numFilled > 4) return;

        TextView textFillNum = null;
        TextView textFillNumRemain = null;
        View viewClickFillNum = null;

        switch (numFilled) {
            case 1:
                textFillNum = mTextFillBtnOne;
                textFillNumRemain = mTextFillBtnOneRemain;
                viewClickFillNum = mViewClickFillNumOne;
                break;
            case 2:
                textFillNum = mTextFillBtnTwo;
                textFillNumRemain = mTextFillBtnTwoRemain;
                viewClickFillNum = mViewClickFillNumTwo;
                break;
            case 3:
                textFillNum = mTextFillBtnThree;
                textFillNumRemain = mTextFillBtnThreeRemain;
                viewClickFillNum = mViewClickFillNumThree;
                break;
            case 4:
                textFillNum = mTextFillBtnFour;
                textFillNumRemain = mTextFillBtnFourRemain;
                viewClickFillNum = mViewClickFillNumFour;
                break;
        }

        if(textFillNum == null || textFillNumRemain == null) return;

        int mColorClick = getResources().getColor(R.color.color_game_fillnum_resume_light);
        int mColorClickRemain = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
        int mColorUnClick = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
        int mColorUnClickRemain = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        switch (skinType) {
            case 0:
                mColorClick = getResources().getColor(R.color.color_game_fillnum_resume_light);
                mColorClickRemain = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
                mColorUnClick = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                mColorUnClickRemain = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                break;
            case 1:
                mColorClick = getResources().getColor(R.color.color_game_fillnum_resume_eye);
                mColorClickRemain = getResources().getColor(R.color.color_game_fillnumremain_resume_eye);
                mColorUnClick = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                mColorUnClickRemain = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                break;
            case 2:
                mColorClick = getResources().getColor(R.color.color_game_fillnum_resume_night);
                mColorClickRemain = getResources().getColor(R.color.color_game_fillnumremain_resume_night);
                mColorUnClick = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                mColorUnClickRemain = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                break;
        }

        // Example: badge 2 after a fill becomes 1 and stays enabled; badge 1 or 0 becomes 0 and is
        // disabled; a removal adds one and re-enables.
        int intTextRemain = Integer.parseInt(textFillNumRemain.getText().toString());
        if(isFilledNum) {
            if(intTextRemain <= 1) {
                //显示禁用状态
                textFillNum.setTextColor(mColorUnClick);
                textFillNumRemain.setTextColor(mColorUnClickRemain);
                textFillNumRemain.setText("0");

                if(viewClickFillNum != null) {
                    viewClickFillNum.setClickable(false);
                }
            }else {
                //显示可填写状态
                textFillNum.setTextColor(mColorClick);
                textFillNumRemain.setTextColor(mColorClickRemain);
                textFillNumRemain.setText("" + (intTextRemain - 1));

                if(viewClickFillNum != null) {
                    viewClickFillNum.setClickable(true);
                }
            }
        }else {
            //显示可填写状态
            textFillNum.setTextColor(mColorClick);
            textFillNumRemain.setTextColor(mColorClickRemain);
            textFillNumRemain.setText("" + (intTextRemain + 1));

            if(viewClickFillNum != null) {
                viewClickFillNum.setClickable(true);
            }
        }

        // With badges off the count still changes, but the badge is hidden and the button forced
        // enabled.
        if(!mBooleanLeftNumNoticeSwitch) {
            //不显示数字剩余角标则强制可点击
            textFillNum.setTextColor(mColorClick);
            textFillNumRemain.setVisibility(View.INVISIBLE);
            if(viewClickFillNum != null) {
                viewClickFillNum.setClickable(true);
            }
        }

    }

    //根据剩余数字提示开关，显示或隐藏填数按钮的剩余数量角标并刷新按钮状态
    private void setLeftNumNoticeStatus(boolean status) {
        // Only a badge reading exactly "0" disables its button.
        int leftNumNoticeVisible = status ? View.VISIBLE : View.INVISIBLE;
        mTextFillBtnOneRemain.setVisibility(leftNumNoticeVisible);
        mTextFillBtnTwoRemain.setVisibility(leftNumNoticeVisible);
        mTextFillBtnThreeRemain.setVisibility(leftNumNoticeVisible);
        mTextFillBtnFourRemain.setVisibility(leftNumNoticeVisible);

        int mColorClick = getResources().getColor(R.color.color_game_fillnum_resume_light);
        int mColorClickRemain = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
        int mColorUnClick = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
        int mColorUnClickRemain = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        switch (skinType) {
            case 0:
                mColorClick = getResources().getColor(R.color.color_game_fillnum_resume_light);
                mColorClickRemain = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
                mColorUnClick = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                mColorUnClickRemain = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                break;
            case 1:
                mColorClick = getResources().getColor(R.color.color_game_fillnum_resume_eye);
                mColorClickRemain = getResources().getColor(R.color.color_game_fillnumremain_resume_eye);
                mColorUnClick = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                mColorUnClickRemain = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                break;
            case 2:
                mColorClick = getResources().getColor(R.color.color_game_fillnum_resume_night);
                mColorClickRemain = getResources().getColor(R.color.color_game_fillnumremain_resume_night);
                mColorUnClick = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                mColorUnClickRemain = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                break;
        }
        if(!status) {
            //不显示剩余数量时填数按钮都可点击
            mTextFillBtnOne.setTextColor(mColorClick);
            mTextFillBtnTwo.setTextColor(mColorClick);
            mTextFillBtnThree.setTextColor(mColorClick);
            mTextFillBtnFour.setTextColor(mColorClick);

            mViewClickFillNumOne.setClickable(true);
            mViewClickFillNumTwo.setClickable(true);
            mViewClickFillNumThree.setClickable(true);
            mViewClickFillNumFour.setClickable(true);
        }else {
            if("0".equals(mTextFillBtnOneRemain.getText().toString())) {
                mTextFillBtnOneRemain.setTextColor(mColorUnClickRemain);
                mTextFillBtnOne.setTextColor(mColorUnClick);

                mViewClickFillNumOne.setClickable(false);
            }else {
                mTextFillBtnOneRemain.setTextColor(mColorClickRemain);
                mTextFillBtnOne.setTextColor(mColorClick);

                mViewClickFillNumOne.setClickable(true);
            }

            if("0".equals(mTextFillBtnTwoRemain.getText().toString())) {
                mTextFillBtnTwoRemain.setTextColor(mColorUnClickRemain);
                mTextFillBtnTwo.setTextColor(mColorUnClick);

                mViewClickFillNumTwo.setClickable(false);
            }else {
                mTextFillBtnTwoRemain.setTextColor(mColorClickRemain);
                mTextFillBtnTwo.setTextColor(mColorClick);

                mViewClickFillNumTwo.setClickable(true);
            }

            if("0".equals(mTextFillBtnThreeRemain.getText().toString())) {
                mTextFillBtnThreeRemain.setTextColor(mColorUnClickRemain);
                mTextFillBtnThree.setTextColor(mColorUnClick);

                mViewClickFillNumThree.setClickable(false);
            }else {
                mTextFillBtnThreeRemain.setTextColor(mColorClickRemain);
                mTextFillBtnThree.setTextColor(mColorClick);

                mViewClickFillNumThree.setClickable(true);
            }

            if("0".equals(mTextFillBtnFourRemain.getText().toString())) {
                mTextFillBtnFourRemain.setTextColor(mColorUnClickRemain);
                mTextFillBtnFour.setTextColor(mColorUnClick);

                mViewClickFillNumFour.setClickable(false);
            }else {
                mTextFillBtnFourRemain.setTextColor(mColorClickRemain);
                mTextFillBtnFour.setTextColor(mColorClick);

                mViewClickFillNumFour.setClickable(true);
            }
        }
    }

    //清空撤销记录，只保留当前棋盘
    public void clearErrorCheXiaoAction() {
        // Collapses the history to one entry: the current snapshot if one exists, else the oldest.
        // An empty list stays empty.
        if(mListCanCheXiaoString.size() > 0) {
            String firstData = mListCanCheXiaoString.get(0);
            mListCanCheXiaoString.clear();
            if(!TextUtils.isEmpty(mStringQiPanData)) {
                mListCanCheXiaoString.add(mStringQiPanData);
            }else {
                mListCanCheXiaoString.add(firstData);
            }
        }
    }

    //记录一条可撤销的棋盘数据，与最后一条相同时不重复记录
    public void addCanCheXiaoAction() {
        // Pushes mStringQiPanData unless it is empty or equal to the last entry, so an unchanged
        // board adds no step; calculateQiPanData must run first.
        if(TextUtils.isEmpty(mStringQiPanData)) return;

        if(mListCanCheXiaoString.size() > 0
                && mStringQiPanData.equals(mListCanCheXiaoString.get(mListCanCheXiaoString.size() - 1))) return;

        mListCanCheXiaoString.add(mStringQiPanData);
    }

    //计算当前的棋盘数据并保存到本地
    public String calculateQiPanData() {
        // Builds one GridData per cell in list order, stores the JSON as the current snapshot and
        // the resume record, and returns it; with no cells it returns an empty string.
        if(mListGrid == null || mListGrid.size() <= 0) return "";

        List<GridData> list = new ArrayList<>();
        for(SiGongShuDuGrid grid:mListGrid) {
            GridData data = new GridData();
            int gridStatus = grid.getmIntGridStatus();
            String filledNum = grid.getmStringFilledNum();

            int answerNum = grid.getmIntAnswerNum();

            data.setStatus(grid.getmIntGridStatus());
            // Only the selected cell is flagged.
            if(mSelectedGrid == grid) {
                data.setSelected(true);
            }

            // Preset cells store their answer, typed cells their digit, and only cells with
            // neither store their visible marks.
            if(gridStatus == SiGongShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
                //预设数直接记录答案数字
                data.setText(answerNum + "");
                list.add(data);
                continue;
            }

            if(!TextUtils.isEmpty(filledNum)) {
                //记录填写的数字
                data.setText(filledNum);
                list.add(data);
                continue;
            }

            //记录当前显示的笔记
            List<TextView> listGridBiJi = grid.getmListTextBiJi();
            List<Integer> listBiJiShow = new ArrayList<>();
            for(TextView textBiJi:listGridBiJi) {
                if(textBiJi.getVisibility() == View.VISIBLE) {
                    listBiJiShow.add(Integer.parseInt(textBiJi.getText().toString()));
                }
            }
            // No marks leaves biJiShowList null, which Gson omits by default.
            if(listBiJiShow.size() > 0) {
                data.setBiJiShowList(listBiJiShow);
            }

            list.add(data);
        }

        mStringQiPanData = mGson.toJson(list);

        SharedPreferencesUtil.getInstance(this).setResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel, mStringQiPanData);

        return mStringQiPanData;
    }

    /**
     * 点击皮肤，设置皮肤状态
     * @param skinType 0日间、1护眼、2夜间
     */
    private void setSkinStatus(int skinType) {
        // No-op for the current skin; otherwise the new skin is saved first, because the status UI
        // methods and cells read it back.
        if(skinType == SharedPreferencesUtil.getInstance(SiGongShuDuLevelActivity.this).getSkinType()) return;

        SharedPreferencesUtil.getInstance(SiGongShuDuLevelActivity.this).setSkinType(skinType);

        // Both methods read the skin from preferences, so they must follow setSkinType.
        setTiShiStatusUI();
        setQbbjStatusUI();

        int mColorSkinActivityBg = getResources().getColor(R.color.color_bg_game_light);
        int mColorNomalText = getResources().getColor(R.color.color_game_mode_text_light);
        int mColorErrorText = getResources().getColor(R.color.color_game_error_cnt_light);
        int mColorGameBg = getResources().getColor(R.color.color_game_qipan_light);
        int mColorGridNumOfBiJi = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);

        int ximg1 = R.mipmap.public_btn_stop;
        int imgtime = R.mipmap.public_icon_time;

        int ximg0 = R.mipmap.public_btn_back1;
        int ximg5 = R.mipmap.public_btn_setting;
        int ximg6 = R.mipmap.top_modeicon_day;
        int intximg0 = R.mipmap.play_btn_bjon;
        int intimg1 = R.mipmap.play_btn_bjoff;

        switch (skinType) {
            case 0:
                StatusBarUtils.setStatusBarFontColor(SiGongShuDuLevelActivity.this, true); //修改状态栏字体颜色

                mColorSkinActivityBg = getResources().getColor(R.color.color_bg_game_light);

                mColorNomalText = getResources().getColor(R.color.color_game_mode_text_light);
                mColorErrorText = getResources().getColor(R.color.color_game_error_cnt_light);
                mColorGameBg = getResources().getColor(R.color.color_game_qipan_light);
                mColorGridNumOfBiJi = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);

                ximg1 = R.mipmap.public_btn_stop;
                imgtime = R.mipmap.public_icon_time;
                ximg0 = R.mipmap.public_btn_back1;
                ximg5 = R.mipmap.public_btn_setting;
                ximg6 = R.mipmap.top_modeicon_day;

                mImageCaChu.setImageResource(R.mipmap.play_btn_cancle);
                mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                mImageCheXiao.setImageResource(R.mipmap.play_btn_back);
                mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                mTextBiji.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));

                intximg0 = R.mipmap.play_btn_bjon;
                intimg1 = R.mipmap.play_btn_bjoff;

                mColorGridNumOfBiJi = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);

                mTextLevelNum.setTextColor(getResources().getColor(R.color.color_game_title_light));
                break;
            case 1:
                StatusBarUtils.setStatusBarFontColor(SiGongShuDuLevelActivity.this, true); //修改状态栏字体颜色

                mColorSkinActivityBg = getResources().getColor(R.color.color_bg_game_eye);

                mColorNomalText = getResources().getColor(R.color.color_game_mode_text_eye);
                mColorErrorText = getResources().getColor(R.color.color_game_error_cnt_eye);
                mColorGameBg = getResources().getColor(R.color.color_game_qipan_eye);
                mColorGridNumOfBiJi = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);

                ximg1 = R.mipmap.public_btn_stop_hy;
                imgtime = R.mipmap.public_icon_time_hy;
                ximg0 = R.mipmap.public_btn_back1_hy;
                ximg5 = R.mipmap.public_btn_setting_hy;
                ximg6 = R.mipmap.top_modeicon_eyepng;

                mImageCaChu.setImageResource(R.mipmap.play_btn_cancle_hy);
                mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
                mImageCheXiao.setImageResource(R.mipmap.play_btn_back_hy);
                mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
                mTextBiji.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));

                intximg0 = R.mipmap.play_btn_bjon_hy;
                intimg1 = R.mipmap.play_btn_bjoff_hy;

                mColorGridNumOfBiJi = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);

                mTextLevelNum.setTextColor(getResources().getColor(R.color.color_game_title_eye));
                break;
            case 2:
                StatusBarUtils.setStatusBarFontColor(SiGongShuDuLevelActivity.this, false); //修改状态栏字体颜色

                mColorSkinActivityBg = getResources().getColor(R.color.color_bg_game_night);

                mColorNomalText = getResources().getColor(R.color.color_game_mode_text_night);
                mColorErrorText = getResources().getColor(R.color.color_game_error_cnt_night);
                mColorGameBg = getResources().getColor(R.color.color_game_qipan_night);
                mColorGridNumOfBiJi = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);

                ximg0 = R.mipmap.public_btn_back1_night;

                ximg1 = R.mipmap.public_btn_stop_night;
                imgtime = R.mipmap.public_icon_time_night;
                ximg5 = R.mipmap.public_btn_setting_night;
                ximg6 = R.mipmap.top_modeicon_night;

                mImageCaChu.setImageResource(R.mipmap.play_btn_cancle_night);
                mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
                mImageCheXiao.setImageResource(R.mipmap.play_btn_back_night);
                mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
                mTextBiji.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));

                intximg0 = R.mipmap.play_btn_bjon_night;
                intimg1 = R.mipmap.play_btn_bjoff_night;

                mColorGridNumOfBiJi = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);

                mTextLevelNum.setTextColor(getResources().getColor(R.color.color_game_title_night));
                break;
        }
        mRelativeRoot.setBackgroundColor(mColorSkinActivityBg);
        mImageSelectSkin.setImageResource(ximg6);
        mImageBack.setImageResource(ximg0);
        mImageSetting.setImageResource(ximg5);
        mTextGameMode.setTextColor(mColorNomalText);
        mTextErrorText.setTextColor(mColorNomalText);
        mTextMaxErrorCnt.setTextColor(mColorNomalText);
        mTextSpentTime.setTextColor(mColorNomalText);
        mTextErrorCnt.setTextColor(mColorErrorText);
        mImageTimeIcon.setImageResource(imgtime);
        mImagePause.setImageResource(ximg1);
        mFrameGameBg.setBackgroundColor(mColorGameBg);

        if(mBooleanBiJiOpenSwitch) {
            mFrameLayoutBiJiBtns.setVisibility(View.VISIBLE);
            mImageBiJi.setImageResource(intximg0);

            checkShowBiJiBtnStatus();
        }else {
            mFrameLayoutBiJiBtns.setVisibility(View.INVISIBLE);
            mImageBiJi.setImageResource(intimg1);
        }

        //按格子当前状态刷新格子背景和笔记颜色
        for(SiGongShuDuGrid grid:mListGrid) {
            grid.setGridStatus(grid.getmIntGridStatus());

            List<TextView> listGridBiJi = grid.getmListTextBiJi();
            if(listGridBiJi != null) {
                for(TextView textBiJi:listGridBiJi) {
                    if(textBiJi.getVisibility() == View.VISIBLE) {
                        textBiJi.setTextColor(mColorGridNumOfBiJi);
                        textBiJi.setBackgroundColor(Color.parseColor("#00000000"));
                    }
                }
            }
        }

        //模拟点击选中的格子，按新皮肤刷新选中状态
        if(mSelectedGrid != null) {
            mBooleanGameCanStartClick = true;
            mSelectedGrid.getMyClickCallBack().oneClick();
            mBooleanGameCanStartClick = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 with RESULT_OK and "paysuccess" true replays what was queued before the
        // purchase: a click on the saved button and/or the saved Runnable, each used once.
        super.onActivityResult(requestCode, resultCode, data);

        // Null data means no payment flag, so nothing is replayed.
        if(data == null) return;

        if(1 == requestCode) {
            if(RESULT_OK == resultCode) {
                boolean paySuccess = data.getBooleanExtra("paysuccess", false);
                if(paySuccess) {
                    //充值VIP成功后执行之前记录的动作
                    if(mViewClickAfterCzVip != null) {
                        mViewClickAfterCzVip.performClick();
                        mViewClickAfterCzVip = null;
                    }

                    if(mRunnableAfterCzVip != null) {
                        mRunnableAfterCzVip.run();
                        mRunnableAfterCzVip = null;
                    }
                }
            }
        }
    }

}
