/*
 * Runs one play session of a sudoku-style puzzle whose board is split into areas that must reach
 * given sums. initView builds the cells, the corner-point lattice and the number pads; initData
 * loads the level from the intent or a form POST, and setLevelData fills the board, then resumes
 * saved progress or selects the first empty cell. Taps reach onPageViewClick, and most handlers
 * share the mBooleanGameCanStartClick gate so that one action runs at a time. After board changes,
 * calculateQiPanData saves a JSON snapshot per mode and level and feeds the undo stack. A
 * main-looper Handler ticks the time and saves the error status every second, and hints, all-notes
 * and revives may require an ad or VIP.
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
import com.lz.sddr.view.XuXianView;
import com.lz.sddr.view.shashoushudu.ShaShouShuDuGrid;
import java.util.List;
import name.quanke.app.libs.emptylayout.EmptyLayout;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import com.lz.sddr.bean.Dot;
import com.lz.sddr.bean.Line;
import com.lz.sddr.utils.LayoutParamsUtil;
import com.lz.sddr.utils.ScreenUtils;
import com.lz.sddr.utils.StatusBarUtil.StatusBarUtils;
import java.io.Serializable;
import java.util.ArrayList;
import com.lz.sddr.utils.HTTPUtils.HttpUtil;
import com.lz.sddr.utils.RequestFailStausUtil;
import java.io.IOException;
import java.util.HashMap;
import okhttp3.Request;
import android.view.Gravity;
import com.lz.lzadutis.bean.AdErrorBean;
import com.lz.lzadutis.bean.AdShowBean;
import com.lz.lzadutis.bean.AdSuccessBean;
import com.lz.lzadutis.utils.AdUtils.AdPlayUtil;
import com.lz.sddr.bean.LevelDataBean;
import com.lz.sddr.bean.ResumeSssdLevelBean;
import com.lz.sddr.interfac.OnDoubleClickListener;
import com.lz.sddr.utils.HTTPUtils.GameActionUpLoadUtil;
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
import android.util.Log;
import android.content.Intent;

/**
 * Uses two members it does not declare itself: mGson for every JSON conversion and mAntiShake for
 * dropping repeated taps. Both therefore come from BaseActivity.
 */
public class SssdLevelActivity extends BaseActivity {
    /**
     * Every view field is looked up once in initView. initView and setSkinStatus both recolour
     * these views for skin type 0, 1 or 2, so a new view that should follow the skin needs a
     * branch in both places.
     */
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
    /**
     * Each digit 1-9 has three views: a big label, a small remaining-count label beside it and a
     * transparent click target. The remaining labels double as state, because resumeFillNum,
     * checkShowFillNumBtnStatus, setLeftNumNoticeStatus and checkShowBiJiBtnStatus read their text
     * back. checkShowFillNumBtnStatus parses that text with Integer.parseInt and no empty check,
     * so these labels must only ever hold a plain integer.
     */
    private TextView mTextFillBtnOne, mTextFillBtnOneRemain, mTextFillBtnTwo, mTextFillBtnTwoRemain, mTextFillBtnThree, mTextFillBtnThreeRemain, mTextFillBtnFour, mTextFillBtnFourRemain,
            mTextFillBtnFive, mTextFillBtnFiveRemain, mTextFillBtnSix, mTextFillBtnSixRemain, mTextFillBtnSeven, mTextFillBtnSevenRemain, mTextFillBtnEight, mTextFillBtnEightRemain,
            mTextFillBtnNine, mTextFillBtnNineRemain;
    /**
     * Labels of the note pad, one per digit. Their colour shows whether the matching
     * mViewClickFillNumBiJi view is currently clickable.
     */
    private TextView mTextBiJiBtnOne, mTextBiJiBtnTwo, mTextBiJiBtnThree, mTextBiJiBtnFour, mTextBiJiBtnFive, mTextBiJiBtnSix, mTextBiJiBtnSeven, mTextBiJiBtnEight, mTextBiJiBtnNine;
    /**
     * Transparent overlays that actually receive taps for entering digits 1-9. A digit is enabled
     * or disabled with setClickable on these views, not on the labels.
     */
    private View mViewClickFillNumOne, mViewClickFillNumTwo, mViewClickFillNumThree, mViewClickFillNumFour,
            mViewClickFillNumFive, mViewClickFillNumSix, mViewClickFillNumSeven, mViewClickFillNumEight, mViewClickFillNumNine;
    /**
     * Tap targets of the note pad. clearLevel makes them unclickable and setLevelData enables them
     * again, so note taps are ignored between a reset and the next level load.
     */
    private View mViewClickFillNumBiJiOne, mViewClickFillNumBiJiTwo, mViewClickFillNumBiJiThree, mViewClickFillNumBiJiFour,
            mViewClickFillNumBiJiFive, mViewClickFillNumBiJiSix, mViewClickFillNumBiJiSeven, mViewClickFillNumBiJiEight,
            mViewClickFillNumBiJiNine;
    /**
     * Clickable containers of the tool row. mLinearQbbj and mLinearTiShi are also stored in
     * mViewClickAfterCzVip so their click can be replayed after a VIP purchase.
     */
    private LinearLayout mLinearCheXiao, mLinearErrorCntsContainer, mLinearBiJi, mLinearTiShi, mLinearCaChu, mLinearQbbj;
    private RelativeLayout mRelativeRoot;
    private FrameLayout mFrameLayoutBiJiBtns;
    /**
     * mFrameFloat hosts the in-page prompt shown before ad-gated actions. onResume does not
     * restart the clock while this frame is visible or still has children.
     */
    private FrameLayout mFrameGameBg, mFrameFloat;
    /**
     * Shows the network error page when the level request fails, with a retry tap wired to
     * initData.
     */
    private EmptyLayout mEmptyLayout;
    /**
     * Draws the dashed area outlines from the cell lattice. selectXuxian forwards the selected
     * cell to it.
     */
    private XuXianView mViewXuXianManager;
    /**
     * Holds the small area-sum labels placed over the board. clearLevel empties it on every reset.
     */
    private FrameLayout mFrameXuXianTextContainer;
    /**
     * Created on the first skin-icon tap and reused for later taps.
     */
    private SelectSkinPop mSelectSkinPop;
    //data
    private List<ShaShouShuDuGrid> mListGrid;
    /**
     * Undo stack of board JSON snapshots. The last entry is the board currently shown, so undo
     * restores the entry before it and then removes the last one.
     */
    private List<String> mListCanCheXiaoString;
    /**
     * mIntCurrentErrorCnts is the counter compared with mIntMaxErrorCnts, and clearLevel resets
     * it. mIntLevelTotalErrorCnts is reset only in initData, so after a restart from the failure
     * dialog it keeps the errors made before the restart. mIntUseTipsCnt counts every hint used on
     * this level and is saved per level.
     */
    private int mIntMaxLevel,mIntGameBgSize, mIntScreenWidth, mIntGridSize, mIntBoldLine, mIntSmallLine, mIntCurrentErrorCnts, mIntMaxErrorCnts, mIntLevelTotalErrorCnts, mIntUseTipsCnt;
    /**
     * The two extra counters are bonuses granted by an ad in the pass dialog before the next
     * level. setLevelData adds mIntExtraErrorCnt to the server's error limit, and
     * getTiShiStatusBean adds mIntExtraTiShiCnt to every hint limit. mIntUseTipsFreeCnt counts
     * only the free hints used on this level.
     */
    private int mIntUseTipsFreeCnt, mIntExtraTiShiCnt, mIntExtraErrorCnt, mIntGongType;//宫类型
    /**
     * mStringQiPanData is the latest snapshot produced by calculateQiPanData. addCanCheXiaoAction
     * pushes exactly this string, so the snapshot must be recalculated before pushing.
     */
    private String mStringQiPanData, mStringLevel,mStringGameType, mStringMode;
    /**
     * mBooleanGameCanStartClick is the shared gate for player actions. It is false while loading,
     * during an action and while dialogs or ads run. mBooleanIsResumeFromScanAdQbbj is set when
     * the all-notes ad shows, so the next onResume leaves the highlights alone, and onResume
     * clears it again.
     */
    private boolean mBooleanGameCanStartClick, mBooleanIsResumeFromScanAdQbbj;
    /**
     * Area-sum labels kept across levels. setLevelData reuses them by index and creates more only
     * for a level with more areas, and setSkinStatus recolours all of them.
     */
    private List<TextView> mListAllXuXianText;
    /**
     * Level data from the intent or the server. It is also cached so the failure dialog's restart
     * can rebuild the level without a new request.
     */
    private JingDianShuDuLevelBean mJingDianShuDuLevelBean;
    /**
     * Hint rules from the server. While this is null, getTiShiStatusBean reports hints as
     * unavailable and actionTishi does nothing.
     */
    private TiShiRuleBean mTiShiRuleBean;
    /**
     * True only for the "mrtz" type. It is part of every saved-progress key, so boards of that
     * type and normal levels with the same mode and number are stored apart.
     */
    private boolean mBooleanIsDk;
    /**
     * Single listener for all tappable views. It forwards every tap to onPageViewClick.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };
    /**
     * Re-entry guards for undo, hint and erase. clearLevel resets all three, so a level change
     * cannot leave one of them stuck at true.
     */
    private boolean isCheXiaoing = false;
    private boolean isTishiing = false;
    private boolean isCaChuing = false;
    /**
     * Blocks a second toggle while onBiJiSwitchClick is running.
     */
    private boolean isBiJiSwitching;//正在开关笔记
    /**
     * Copies of the game settings, read again in onResume so changes made on the settings screen
     * apply when play resumes. mBooleanBiJiOpenSwitch is the note-mode toggle itself and is never
     * written to storage.
     */
    private boolean mBooleanLeftNumNoticeSwitch, mBooleanSimilarNumNoticeSwitch, mBooleanDoubleClickFillSwitch, mBooleanAutoUpdateNumSwitch, mBooleanBiJiOpenSwitch;
    /**
     * True when the level data grants the extra skins for free. Without VIP and without this flag,
     * picking skin 1 or 2 opens the VIP flow instead.
     */
    private boolean mBooleanSkinIsFree;
    /**
     * Action to repeat after a successful VIP payment: either a Runnable handed over by a dialog
     * or a view whose click is replayed. onActivityResult runs whichever is set and then clears
     * it.
     */
    private Runnable mRunnableAfterCzVip;
    private View mViewClickAfterCzVip;

    /**
     * Public accessors for the selection. calculateQiPanData marks this cell as selected in each
     * snapshot, and undo and resume select it again by simulating its click.
     */
    public ShaShouShuDuGrid getmSelectedGrid() {
        return mSelectedGrid;
    }

    public void setmSelectedGrid(ShaShouShuDuGrid mSelectedGrid) {
        this.mSelectedGrid = mSelectedGrid;
    }
    private ShaShouShuDuGrid mSelectedGrid;
    /**
     * 81 for the 9-wide board. initView recomputes it from mIntGongType (16 or 36 for the smaller
     * sizes), and undo refuses to run when mListGrid's size differs from it.
     */
    private int mIntGridNum = 81;
    /**
     * Elapsed play time in whole seconds. mHandler advances it, and it is restored from the saved
     * status when a level resumes.
     */
    private long mLongGameTime;
    /**
     * Message code of the clock tick. startAddGameTime and cancleAddGameTime use the literal 1,
     * which equals this value.
     */
    private static final int ADD_TIME = 1;
    /**
     * Drives the game clock on the main thread. Each ADD_TIME message adds one second, updates the
     * label, schedules the next tick and saves the level status.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ADD_TIME:
                    mLongGameTime++;

                    // Formats the seconds for the label. An empty result leaves the previous text
                    // in place.
                    String spent=Time2StringUtil.second2TimeSecond(mLongGameTime);

                    if (mTextSpentTime!=null&&!TextUtils.isEmpty(spent)) {
                        mTextSpentTime.setText(spent);
                    }
                    // Re-arming here makes the clock a chain of one-shot delayed messages.
                    // cancleAddGameTime stops it simply by removing the pending message.
                    startAddGameTime();


                    // Saving every second keeps the stored time in step with the clock. The error
                    // count and the limit are written in the same record, which onFillError and
                    // the revive path also write.
                    LevelStatusData levelStatusData = new LevelStatusData();
                    levelStatusData.setErrorTimes(mIntCurrentErrorCnts);
                    levelStatusData.setMaxErrorTimes(mIntMaxErrorCnts);
                    levelStatusData.setSpendTime(mLongGameTime);
                    String levelStatusJson = mGson.toJson(levelStatusData);

                    // Stored under mode, the mBooleanIsDk flag and level, the same key
                    // setLevelData reads when resuming.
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
         * Gson writes these three fields by name into the saved status JSON and reads them back
         * when resuming. Renaming them makes earlier saves load these values as zero.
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

    /**
     * Returns the live cell list, not a copy, so callers share the activity's state.
     */
    public List<ShaShouShuDuGrid> getmListGrid() {
        return mListGrid;
    }

    /**
     * Public view of the action gate described at mBooleanGameCanStartClick.
     */
    public boolean ismBooleanGameCanStartClick() {
        return mBooleanGameCanStartClick;
    }

    public void setmBooleanGameCanStartClick(boolean mBooleanGameCanStartClick) {
        this.mBooleanGameCanStartClick = mBooleanGameCanStartClick;
    }

    /**
     * Setting flags read by other code. onResume and setLevelData refresh them from
     * SharedPreferences.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData. initData starts with clearLevel, which uses the cell
        // list, the undo list, the dashed-line view and the pad click views that initView creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sssd);
        initView();
        initData();

    }

    @Override
    protected void onResume() {
        // Re-reads settings that may have changed while another screen was on top. The
        // remaining-count visibility is applied right away.
        super.onResume();
        mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingLeftNumNoticeSwitch();
        setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);

        mBooleanSimilarNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingSimilarNumNoticeSwitch();
        // Highlights are touched only once a level is playable. They are also skipped when
        // returning from the all-notes ad, because that action has already refreshed the board.
        if (mBooleanGameCanStartClick) {
            // With the similar-number notice off, every cell's highlight lists are emptied and its
            // look restored. With the notice on, the selected cell is clicked again so its
            // highlights are rebuilt under the current setting.
            if (!mBooleanIsResumeFromScanAdQbbj) {
                boolean isOpenNoticeSame = mBooleanSimilarNumNoticeSwitch;
                if (!isOpenNoticeSame) {//还原所有相同笔记颜色
                    // Fully transparent ARGB colour, used to clear note backgrounds. The text
                    // colour defaults to the light skin and is then chosen by skin type.
                    int sameBgColor = Color.parseColor("#00000000");
                    int sameTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);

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
                                // Setting a cell's own status again makes it redraw its normal
                                // look, which removes the highlight.
                                similarGrid.setGridStatus(similarGrid.getmIntGridStatus());
                            }
                            // Clearing the lists records that the highlights are gone, so later
                            // passes do not recolour those cells again.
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
                            listSimilarBiJiText.clear();
                        }
                    }

                } else {
                    if (mSelectedGrid != null) {
                        mSelectedGrid.getMyClickCallBack().oneClick();
                    }
                }
            }

        }

        // The ad-return flag suppresses only this one resume.
        mBooleanIsResumeFromScanAdQbbj = false;
        mBooleanDoubleClickFillSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingDoubleClickFillSwitch();
        mBooleanAutoUpdateNumSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingAutoUpdateNumSwitch();

        // The clock restarts only if play is enabled, no DialogUtil dialog is showing, and the
        // prompt frame is hidden and empty.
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
        // Stopping the tick here keeps time spent on other screens or in ads out of the play time.
        cancleAddGameTime();
    }

    private void initView() {
		// Skin type drives every colour and icon choice. Types 0, 1 and 2 each have their own
		// resources, and other values keep the layout defaults.
		int intSkinType = SharedPreferencesUtil.getInstance(this).getSkinType();
		// Sets up a full-screen game with a translucent status bar. Only skin 2 switches the
		// status bar to light text.
		ScreenUtils.hideSystemUI(this);
    	StatusBarUtils.setTranslucentStatusBar(this);
		StatusBarUtils.setStatusBarFontColor(this, true); //上面的透明
	    switch (intSkinType) {
		    case 0:
			    StatusBarUtils.setStatusBarFontColor(this, true);


			    break;
		    case 1:
			    StatusBarUtils.setStatusBarFontColor(this, true);


			    break;
		    case 2:
			    StatusBarUtils.setStatusBarFontColor(this, false);


			    break;
	    }
		// Level, mode, type and highest level come from the starting intent. maxLevel defaults to
		// 0 when missing.
		mStringLevel = getIntent().getStringExtra("level");
		mStringMode = getIntent().getStringExtra("mode");
		mStringGameType = getIntent().getStringExtra("type");
		mIntMaxLevel = getIntent().getIntExtra("maxLevel", 0);
		Serializable serObj = getIntent().getSerializableExtra("jingDianShuDuLevelBean");
		if (serObj != null){
			mJingDianShuDuLevelBean = (JingDianShuDuLevelBean) serObj;
		}
		// For the "mrtz" type, the level number comes from the passed level bean instead of the
		// "level" extra. mBooleanIsDk then marks saves as belonging to that type.
		if ("mrtz".equals(mStringGameType)){
			mBooleanIsDk = true;
			if (mJingDianShuDuLevelBean != null){
				mStringLevel =  mJingDianShuDuLevelBean.getLevel()+"";
			}
		} else {
			mBooleanIsDk = false;
		}
		// The board size is fixed at 9 here, so the 4 and 6 branches below never run in this
		// activity.
		mIntGongType = 9;
	    mFrameFloat = (FrameLayout) findViewById(R.id.fl_float);

		// Line widths go through scaleSize, so they follow screen density and the screen
		// adjustment rather than raw dp.
		mIntScreenWidth = ScreenUtils.getScreenWidth(this);
    	mIntBoldLine = scaleSize(2.5f);
    	mIntSmallLine = scaleSize(0.8f);
		mFrameGameBg = (FrameLayout) findViewById(R.id.fl_game_bg);
        mFrameXuXianTextContainer = (FrameLayout) findViewById(R.id.fl_xuxiankuang_text_container);
        mListAllXuXianText = new ArrayList<>();
    	// Cell size is the screen width minus a margin on each side and all separator lines,
    	// divided by the cells per row. The board size then adds the lines back.
    	if (mIntGongType == 4){
    		mIntGridNum = 16;
    		mIntGridSize = (mIntScreenWidth - scaleSize(7) * 2 - mIntBoldLine * 3 - mIntSmallLine * 2) / 4;
    		mIntGameBgSize = mIntGridSize * 4 + mIntBoldLine * 3 + mIntSmallLine * 2;
	    } else if (mIntGongType == 6){
    		mIntGridNum = 36;
    		mIntGridSize = (mIntScreenWidth - scaleSize(7) * 2 - mIntBoldLine * 3 - mIntSmallLine * 4) / 6;
    		mIntGameBgSize = mIntGridSize * 6 + mIntBoldLine * 3 + mIntSmallLine * 4;
    	} else {
    		mIntGridNum = 81;
    		// A 9-wide board has 4 bold and 6 thin lines. Suppose width 1080, margin 21, bold 8
    		// and thin 2: (1080 − 42 − 32 − 12) / 9 = 110, and the board is 110 × 9 + 32 + 12 =
    		// 1034 px.
    		mIntGridSize = (mIntScreenWidth - scaleSize(7) * 2 - mIntBoldLine * 4 - mIntSmallLine * 6) / 9;
    		mIntGameBgSize = mIntGridSize * 9 + mIntBoldLine * 4 + mIntSmallLine * 6;
	    }
    	// Half of the leftover width centres the board. With the numbers above, (1080 − 1034) / 2
    	// = 23 px per side, which differs from the margin of 21 because the cell size was rounded
    	// down.
    	int intMargin = (mIntScreenWidth - mIntGameBgSize) / 2;
		mEmptyLayout = (EmptyLayout) findViewById(R.id.emptyLayout);
		// The error page layout must contain tv_network_error, because the request-failure path
		// looks that view up for its retry tap.
		mEmptyLayout.setEmptyViewRes(R.layout.network_error_page);
	    // This cast requires fl_game_bg to sit inside a LinearLayout; otherwise start-up throws
	    // ClassCastException.
	    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mFrameGameBg.getLayoutParams();
	    layoutParams.leftMargin = intMargin;
	    layoutParams.rightMargin = intMargin;
	    layoutParams.width = mIntGameBgSize;
	    layoutParams.height = mIntGameBgSize;
	    mFrameGameBg.setLayoutParams(layoutParams);
		mViewXuXianManager = (XuXianView) findViewById(R.id.view_xuxian_manager);
		// The dashed-line view needs the same cell and line sizes so its outlines line up with the
		// cells.
		mViewXuXianManager.setSizeParams(mIntGridSize, mIntBoldLine, mIntSmallLine, mIntGongType);
		mListCanCheXiaoString = new ArrayList<>();
		mImageBack = (ImageView) findViewById(R.id.iv_back);
		mImageBack.setOnClickListener(mClickListener);
		mImageSetting = (ImageView) findViewById(R.id.iv_setting);
		mImageSetting.setOnClickListener(mClickListener);
		mImageSelectSkin = (ImageView) findViewById(R.id.iv_skin);
		mImageSelectSkin.setOnClickListener(mClickListener);
		mTextLevelNum = (TextView) findViewById(R.id.tv_level_num);
		mTextGameMode = (TextView) findViewById(R.id.tv_mode);
		// Maps the four mode codes to their display labels. Any other mode keeps the layout's
		// text.
		if ("pt1".equals(mStringMode)){
			mTextGameMode.setText("简单");
		} else if ("pt2".equals(mStringMode)){
			mTextGameMode.setText("普通");
		} else if ("pt3".equals(mStringMode)){
			mTextGameMode.setText("困难");
		} else if ("pt4".equals(mStringMode)){
			mTextGameMode.setText("地狱");
		}
		mTextErrorText = (TextView) findViewById(R.id.tv_error_text);
		mTextErrorCnt = (TextView) findViewById(R.id.tv_error_cnt);
		mTextMaxErrorCnt = (TextView) findViewById(R.id.tv_error_max_cnt);
		mLinearErrorCntsContainer = (LinearLayout) findViewById(R.id.ll_error_cnts_container);
		// Hidden until setLevelData has filled in the error count and the limit.
		mLinearErrorCntsContainer.setVisibility(View.INVISIBLE);
		mTextSpentTime = (TextView) findViewById(R.id.tv_spent_time);
		mImageTimeIcon = (ImageView) findViewById(R.id.iv_time_icon);

    	// Lattice of (n + 1)² corner points with id = row * (n + 1) + column. For n = 9 there are
    	// 100 dots, ids 0-99.
    	List<Dot> listDots = new ArrayList<>();
    	for (int i = 0; i< (mIntGongType + 1) * (mIntGongType + 1); i++){
    		Dot dot = new Dot();
    		dot.setId(i);
    		listDots.add(dot);
	    }

    	// listHeng[i] is the i-th horizontal line of the lattice, split into n segments. Segment j
    	// joins dots (i, j) and (i, j + 1).
    	List<List<Line>> listHeng = new ArrayList<>();
    	for (int i = 0; i < mIntGongType + 1; i++){
    		List<Line> listTemp = new ArrayList<>();
    		for (int j = 0; j < mIntGongType; j++){
    			 Line line = new Line();
    			 line.setOrientation("horizontal");
    			 line.setDot1(listDots.get(i * (mIntGongType + 1) + j));
			    line.setDot2(listDots.get(i * (mIntGongType  + 1) + j + 1));
    			 listTemp.add(line);
		    }
    		listHeng.add(listTemp);
	    }
    	// listShu[i] is the i-th vertical line, indexed by column. Segment j joins dot (j, i) to
    	// (j + 1, i), because adding n + 1 to an id moves down one row.
    	List<List<Line>> listShu = new ArrayList<>();
    	for (int i = 0; i < mIntGongType + 1; i++){
    		List<Line> listTemp = new ArrayList<>();
		    for (int j = 0; j < mIntGongType; j++){
			    Line line = new Line();
			    line.setOrientation("vertical");
			    line.setDot1(listDots.get(j * (mIntGongType + 1) + i));
			    line.setDot2(listDots.get(j * (mIntGongType + 1) + i + (mIntGongType + 1)));
			    listTemp.add(line);
		    }
		    listShu.add(listTemp);
	    }

		mRelativeRoot = (RelativeLayout) findViewById(R.id.rl_root);
    	LinearLayout linearGridContainer = (LinearLayout) findViewById(R.id.ll_grid_container);
    	mListGrid = new ArrayList<>();
    	// Adjacent cells receive the same Dot and Line objects for the corners and edges they
    	// share. This is what lets the dashed-line view trace an area's outline across cells.
    	for (int j = 0; j < mIntGridNum; j++){
	        ShaShouShuDuGrid shashouGrid = new ShaShouShuDuGrid(this);
	        mListGrid.add(shashouGrid);
	        shashouGrid.setGridParams(linearGridContainer, mIntGridSize, mIntBoldLine, mIntSmallLine, j, mIntGongType);

		    // x is the row and y the column. For j = 10 with n = 9: row 1, column 1; corner dots
		    // 11, 12, 21 and 22; top edge listHeng[1][1], bottom edge listHeng[2][1], left edge
		    // listShu[1][1], right edge listShu[2][1].
		    int x = j / mIntGongType;
		    int y = j % mIntGongType;
		    shashouGrid.setLeftTopDot(listDots.get(x * (mIntGongType + 1) + y));
		    shashouGrid.setRightTopDot(listDots.get(x * (mIntGongType + 1) + y + 1));
		    shashouGrid.setLeftBottomDot(listDots.get(x * (mIntGongType + 1) + mIntGongType + 1 + y));
		    shashouGrid.setRightBottomDot(listDots.get(x * (mIntGongType + 1) + mIntGongType + 1 + y + 1));
		    shashouGrid.setTopLine(listHeng.get(x).get(y));
		    shashouGrid.setBottomLine(listHeng.get(x + 1).get(y));
		    shashouGrid.setLeftLine(listShu.get(y).get(x));
		    shashouGrid.setRightLine(listShu.get(y + 1).get(x));
	    }
		mImagePause = (ImageView) findViewById(R.id.iv_pause);
		mImagePause.setOnClickListener(mClickListener);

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

		mTextBiJiBtnOne = (TextView) findViewById(R.id.tv_fill_num_one_biji);
		mTextBiJiBtnTwo = (TextView) findViewById(R.id.tv_fill_num_two_biji);
		mTextBiJiBtnThree = (TextView) findViewById(R.id.tv_fill_num_three_biji);
		mTextBiJiBtnFour = (TextView) findViewById(R.id.tv_fill_num_four_biji);
		mTextBiJiBtnFive = (TextView) findViewById(R.id.tv_fill_num_five_biji);
		mTextBiJiBtnSix = (TextView) findViewById(R.id.tv_fill_num_six_biji);
		mTextBiJiBtnSeven = (TextView) findViewById(R.id.tv_fill_num_seven_biji);
		mTextBiJiBtnEight = (TextView) findViewById(R.id.tv_fill_num_eight_biji);
		mTextBiJiBtnNine = (TextView) findViewById(R.id.tv_fill_num_nine_biji);

		// The measured width of this left spacer sets the width of the pad contents once layout is
		// done.
		final View viewFillNumLeftArea = findViewById(R.id.view_fill_num_left_area);
		findViewById(R.id.view_fill_num_right_area);
		View viewFillNumJiange1 = findViewById(R.id.view_fill_num_jiange1);
		View viewFillNumJiange2 = findViewById(R.id.view_fill_num_jiange2);
		View viewFillNumJiange3 = findViewById(R.id.view_fill_num_jiange3);
		View viewFillNumJiange4 = findViewById(R.id.view_fill_num_jiange4);
		View viewFillNumJiange5 = findViewById(R.id.view_fill_num_jiange5);
		View viewFillNumJiange6 = findViewById(R.id.view_fill_num_jiange6);
		View viewFillNumJiange7 = findViewById(R.id.view_fill_num_jiange7);
		View viewFillNumJiange8 = findViewById(R.id.view_fill_num_jiange8);
		findViewById(R.id.view_biji_jiange_left);
		findViewById(R.id.view_biji_jiange_right);
		View viewBiJiJiange1 = findViewById(R.id.view_biji_jiange_1);
		View viewBiJiJiange2 = findViewById(R.id.view_biji_jiange_2);
		View viewBiJiJiange3 = findViewById(R.id.view_biji_jiange_3);
		View viewBiJiJiange4 = findViewById(R.id.view_biji_jiange_4);
		View viewBiJiJiange5 = findViewById(R.id.view_biji_jiange_5);
		View viewBiJiJiange6 = findViewById(R.id.view_biji_jiange_6);
		View viewBiJiJiange7 = findViewById(R.id.view_biji_jiange_7);
		View viewBiJiJiange8 = findViewById(R.id.view_biji_jiange_8);
		// Their widths are set in the layout listener further down, once the left spacer's width
		// is known.
		final LinearLayout llFillNumClickContent = (LinearLayout) findViewById(R.id.ll_fill_num_click_content);
		final LinearLayout llBiJiClickContent = (LinearLayout) findViewById(R.id.ll_biji_click_content);
		// Smaller boards use fewer digits. The pads get larger text, the unused digits and spacers
		// are set to GONE, and the remaining spacers get a fixed 20 dp width instead of a weight.
		if (mIntGongType == 4){
			mTextFillBtnOne.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
			mTextFillBtnTwo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
			mTextFillBtnThree.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
			mTextFillBtnFour.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
			mTextFillBtnFive.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
			mTextFillBtnSix.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
			mTextFillBtnSeven.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
			mTextFillBtnEight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
			mTextFillBtnNine.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
			mTextFillBtnOneRemain.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			mTextFillBtnTwoRemain.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			mTextFillBtnThreeRemain.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			mTextFillBtnFourRemain.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			mTextFillBtnFiveRemain.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			mTextFillBtnSixRemain.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			mTextFillBtnSevenRemain.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			mTextFillBtnEightRemain.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			mTextFillBtnNineRemain.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

			mTextBiJiBtnOne.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
			mTextBiJiBtnTwo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
			mTextBiJiBtnThree.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
			mTextBiJiBtnFour.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
			mTextBiJiBtnFive.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
			mTextBiJiBtnSix.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
			mTextBiJiBtnSeven.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
			mTextBiJiBtnEight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
			mTextBiJiBtnNine.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);

			mTextFillBtnFive.setVisibility(View.GONE);
			mTextFillBtnSix.setVisibility(View.GONE);
			mTextFillBtnSeven.setVisibility(View.GONE);
			mTextFillBtnEight.setVisibility(View.GONE);
			mTextFillBtnNine.setVisibility(View.GONE);
			mTextFillBtnFiveRemain.setVisibility(View.GONE);
			mTextFillBtnSixRemain.setVisibility(View.GONE);
			mTextFillBtnSevenRemain.setVisibility(View.GONE);
			mTextFillBtnEightRemain.setVisibility(View.GONE);
			mTextFillBtnNineRemain.setVisibility(View.GONE);
			mTextBiJiBtnFive.setVisibility(View.GONE);
			mTextBiJiBtnSix.setVisibility(View.GONE);
			mTextBiJiBtnSeven.setVisibility(View.GONE);
			mTextBiJiBtnEight.setVisibility(View.GONE);
			mTextBiJiBtnNine.setVisibility(View.GONE);


			viewFillNumJiange4.setVisibility(View.GONE);
			viewFillNumJiange5.setVisibility(View.GONE);
			viewFillNumJiange6.setVisibility(View.GONE);
			viewFillNumJiange7.setVisibility(View.GONE);
			viewFillNumJiange8.setVisibility(View.GONE);
			viewBiJiJiange4.setVisibility(View.GONE);
			viewBiJiJiange5.setVisibility(View.GONE);
			viewBiJiJiange6.setVisibility(View.GONE);
			viewBiJiJiange7.setVisibility(View.GONE);
			viewBiJiJiange8.setVisibility(View.GONE);
			mViewClickFillNumFive.setVisibility(View.GONE);
			mViewClickFillNumSix.setVisibility(View.GONE);
			mViewClickFillNumSeven.setVisibility(View.GONE);
			mViewClickFillNumEight.setVisibility(View.GONE);
			mViewClickFillNumNine.setVisibility(View.GONE);
			mViewClickFillNumBiJiFive.setVisibility(View.GONE);
			mViewClickFillNumBiJiSix.setVisibility(View.GONE);
			mViewClickFillNumBiJiSeven.setVisibility(View.GONE);
			mViewClickFillNumBiJiEight.setVisibility(View.GONE);
			mViewClickFillNumBiJiNine.setVisibility(View.GONE);

			// With some digits GONE, the remaining-count labels drop their bottom margin.
			FrameLayout.LayoutParams layoutP = (FrameLayout.LayoutParams) mTextFillBtnOneRemain.getLayoutParams();
			layoutP.bottomMargin = 0;
			mTextFillBtnOneRemain.setLayoutParams(layoutP);

			layoutP = (FrameLayout.LayoutParams) mTextFillBtnTwoRemain.getLayoutParams();
			layoutP.bottomMargin = 0;
			mTextFillBtnTwoRemain.setLayoutParams(layoutP);

			layoutP = (FrameLayout.LayoutParams) mTextFillBtnThreeRemain.getLayoutParams();
			layoutP.bottomMargin = 0;
			mTextFillBtnThreeRemain.setLayoutParams(layoutP);

			layoutP = (FrameLayout.LayoutParams) mTextFillBtnFourRemain.getLayoutParams();
			layoutP.bottomMargin = 0;
			mTextFillBtnFourRemain.setLayoutParams(layoutP);

			// Weight 0 plus a fixed width turns the weighted spacer into a fixed 20 dp gap.
			LinearLayout.LayoutParams layoutPara = (LinearLayout.LayoutParams) viewFillNumJiange1.getLayoutParams();
			layoutPara.weight = 0;
			layoutPara.width =  ScreenUtils.dp2px(this, 20);
			viewFillNumJiange1.setLayoutParams(layoutPara);

			layoutPara = (LinearLayout.LayoutParams) viewFillNumJiange2.getLayoutParams();
			layoutPara.weight = 0;
			layoutPara.width =  ScreenUtils.dp2px(this, 20);
			viewFillNumJiange2.setLayoutParams(layoutPara);

			layoutPara = (LinearLayout.LayoutParams) viewFillNumJiange3.getLayoutParams();
			layoutPara.weight = 0;
			layoutPara.width =  ScreenUtils.dp2px(this, 20);
			viewFillNumJiange3.setLayoutParams(layoutPara);

			layoutPara = (LinearLayout.LayoutParams) viewBiJiJiange1.getLayoutParams();
			layoutPara.weight = 0;
			layoutPara.width =  ScreenUtils.dp2px(this, 20);
			viewBiJiJiange1.setLayoutParams(layoutPara);

			layoutPara = (LinearLayout.LayoutParams) viewBiJiJiange2.getLayoutParams();
			layoutPara.weight = 0;
			layoutPara.width =  ScreenUtils.dp2px(this, 20);
			viewBiJiJiange2.setLayoutParams(layoutPara);

			layoutPara = (LinearLayout.LayoutParams) viewBiJiJiange3.getLayoutParams();
			layoutPara.weight = 0;
			layoutPara.width =  ScreenUtils.dp2px(this, 20);
			viewBiJiJiange3.setLayoutParams(layoutPara);

		} else if (mIntGongType == 6){
			// Same adjustments as the 4-wide case, but for digits 1-6, hiding 7-9.
			mTextFillBtnOne.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
			mTextFillBtnTwo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
			mTextFillBtnThree.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
			mTextFillBtnFour.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
			mTextFillBtnFive.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
			mTextFillBtnSix.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
			mTextFillBtnSeven.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
			mTextFillBtnEight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
			mTextFillBtnNine.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
			mTextFillBtnOneRemain.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			mTextFillBtnTwoRemain.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			mTextFillBtnThreeRemain.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			mTextFillBtnFourRemain.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			mTextFillBtnFiveRemain.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			mTextFillBtnSixRemain.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			mTextFillBtnSevenRemain.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			mTextFillBtnEightRemain.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			mTextFillBtnNineRemain.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

			mTextBiJiBtnOne.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
			mTextBiJiBtnTwo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
			mTextBiJiBtnThree.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
			mTextBiJiBtnFour.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
			mTextBiJiBtnFive.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
			mTextBiJiBtnSix.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
			mTextBiJiBtnSix.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
			mTextBiJiBtnEight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
			mTextBiJiBtnNine.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);

			mTextFillBtnSeven.setVisibility(View.GONE);
			mTextFillBtnEight.setVisibility(View.GONE);
			mTextFillBtnNine.setVisibility(View.GONE);
			mTextFillBtnSevenRemain.setVisibility(View.GONE);
			mTextFillBtnEightRemain.setVisibility(View.GONE);
			mTextFillBtnNineRemain.setVisibility(View.GONE);
			mTextBiJiBtnSeven.setVisibility(View.GONE);
			mTextBiJiBtnEight.setVisibility(View.GONE);
			mTextBiJiBtnNine.setVisibility(View.GONE);

			viewFillNumJiange6.setVisibility(View.GONE);
			viewFillNumJiange7.setVisibility(View.GONE);
			viewFillNumJiange8.setVisibility(View.GONE);
			viewBiJiJiange6.setVisibility(View.GONE);
			viewBiJiJiange7.setVisibility(View.GONE);
			viewBiJiJiange8.setVisibility(View.GONE);
			mViewClickFillNumSeven.setVisibility(View.GONE);
			mViewClickFillNumEight.setVisibility(View.GONE);
			mViewClickFillNumNine.setVisibility(View.GONE);
			mViewClickFillNumBiJiSeven.setVisibility(View.GONE);
			mViewClickFillNumBiJiEight.setVisibility(View.GONE);
			mViewClickFillNumBiJiNine.setVisibility(View.GONE);

			FrameLayout.LayoutParams layoutP = (FrameLayout.LayoutParams) mTextFillBtnOneRemain.getLayoutParams();
			layoutP.bottomMargin = 0;
			mTextFillBtnOneRemain.setLayoutParams(layoutP);

			layoutP = (FrameLayout.LayoutParams) mTextFillBtnTwoRemain.getLayoutParams();
			layoutP.bottomMargin = 0;
			mTextFillBtnTwoRemain.setLayoutParams(layoutP);

			layoutP = (FrameLayout.LayoutParams) mTextFillBtnThreeRemain.getLayoutParams();
			layoutP.bottomMargin = 0;
			mTextFillBtnThreeRemain.setLayoutParams(layoutP);

			layoutP = (FrameLayout.LayoutParams) mTextFillBtnFourRemain.getLayoutParams();
			layoutP.bottomMargin = 0;
			mTextFillBtnFourRemain.setLayoutParams(layoutP);

			layoutP = (FrameLayout.LayoutParams) mTextFillBtnFiveRemain.getLayoutParams();
			layoutP.bottomMargin = 0;
			mTextFillBtnFiveRemain.setLayoutParams(layoutP);

			layoutP = (FrameLayout.LayoutParams) mTextFillBtnSixRemain.getLayoutParams();
			layoutP.bottomMargin = 0;
			mTextFillBtnSixRemain.setLayoutParams(layoutP);

			LinearLayout.LayoutParams layoutPara = (LinearLayout.LayoutParams) viewFillNumJiange1.getLayoutParams();
			layoutPara.weight = 0;
			layoutPara.width =  ScreenUtils.dp2px(this, 20);
			viewFillNumJiange1.setLayoutParams(layoutPara);

			layoutPara = (LinearLayout.LayoutParams) viewFillNumJiange2.getLayoutParams();
			layoutPara.weight = 0;
			layoutPara.width =  ScreenUtils.dp2px(this, 20);
			viewFillNumJiange2.setLayoutParams(layoutPara);

			layoutPara = (LinearLayout.LayoutParams) viewFillNumJiange3.getLayoutParams();
			layoutPara.weight = 0;
			layoutPara.width =  ScreenUtils.dp2px(this, 20);
			viewFillNumJiange3.setLayoutParams(layoutPara);

			layoutPara = (LinearLayout.LayoutParams) viewFillNumJiange4.getLayoutParams();
			layoutPara.weight = 0;
			layoutPara.width =  ScreenUtils.dp2px(this, 20);
			viewFillNumJiange4.setLayoutParams(layoutPara);

			layoutPara = (LinearLayout.LayoutParams) viewFillNumJiange5.getLayoutParams();
			layoutPara.weight = 0;
			layoutPara.width =  ScreenUtils.dp2px(this, 20);
			viewFillNumJiange5.setLayoutParams(layoutPara);

			layoutPara = (LinearLayout.LayoutParams) viewBiJiJiange1.getLayoutParams();
			layoutPara.weight = 0;
			layoutPara.width =  ScreenUtils.dp2px(this, 20);
			viewBiJiJiange1.setLayoutParams(layoutPara);

			layoutPara = (LinearLayout.LayoutParams) viewBiJiJiange2.getLayoutParams();
			layoutPara.weight = 0;
			layoutPara.width =  ScreenUtils.dp2px(this, 20);
			viewBiJiJiange2.setLayoutParams(layoutPara);

			layoutPara = (LinearLayout.LayoutParams) viewBiJiJiange3.getLayoutParams();
			layoutPara.weight = 0;
			layoutPara.width =  ScreenUtils.dp2px(this, 20);
			viewBiJiJiange3.setLayoutParams(layoutPara);

			layoutPara = (LinearLayout.LayoutParams) viewBiJiJiange4.getLayoutParams();
			layoutPara.weight = 0;
			layoutPara.width =  ScreenUtils.dp2px(this, 20);
			viewBiJiJiange4.setLayoutParams(layoutPara);

			layoutPara = (LinearLayout.LayoutParams) viewBiJiJiange5.getLayoutParams();
			layoutPara.weight = 0;
			layoutPara.width =  ScreenUtils.dp2px(this, 20);
			viewBiJiJiange5.setLayoutParams(layoutPara);

		} else {
			// The 9-wide board uses 37 dp pad digits and 14 dp remaining counts.
			mTextFillBtnOne.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 37);
			mTextFillBtnTwo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 37);
			mTextFillBtnThree.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 37);
			mTextFillBtnFour.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 37);
			mTextFillBtnFive.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 37);
			mTextFillBtnSix.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 37);
			mTextFillBtnSeven.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 37);
			mTextFillBtnEight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 37);
			mTextFillBtnNine.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 37);
			mTextFillBtnOneRemain.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			mTextFillBtnTwoRemain.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			mTextFillBtnThreeRemain.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			mTextFillBtnFourRemain.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			mTextFillBtnFiveRemain.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			mTextFillBtnSixRemain.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			mTextFillBtnSevenRemain.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			mTextFillBtnEightRemain.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			mTextFillBtnNineRemain.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			mTextBiJiBtnOne.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 37);
			mTextBiJiBtnTwo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 37);
			mTextBiJiBtnThree.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 37);
			mTextBiJiBtnFour.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 37);
			mTextBiJiBtnFive.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 37);
			mTextBiJiBtnSix.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 37);
			mTextBiJiBtnSix.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 37);
			mTextBiJiBtnEight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 37);
			mTextBiJiBtnNine.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 37);
		}
		// Each remaining-count label is placed after its digit has been laid out, because only
		// then is the digit's right edge known.
		setRemainParams(mTextFillBtnOne, mTextFillBtnOneRemain);
		setRemainParams(mTextFillBtnTwo, mTextFillBtnTwoRemain);
		setRemainParams(mTextFillBtnThree, mTextFillBtnThreeRemain);
		setRemainParams(mTextFillBtnFour, mTextFillBtnFourRemain);
		setRemainParams(mTextFillBtnFive, mTextFillBtnFiveRemain);
		setRemainParams(mTextFillBtnSix, mTextFillBtnSixRemain);
		setRemainParams(mTextFillBtnSeven, mTextFillBtnSevenRemain);
		setRemainParams(mTextFillBtnEight, mTextFillBtnEightRemain);
		setRemainParams(mTextFillBtnNine, mTextFillBtnNineRemain);

		// All pad taps share one listener. Disabling a digit relies on setClickable, which stops
		// these views from firing it.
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


		mLinearQbbj = (LinearLayout) findViewById(R.id.ll_qbbj_click);
		View viewQbbjKb = findViewById(R.id.view_qbbj_kb);
		// The all-notes tool and its spacer are removed for the "mrtz" type.
		if ("mrtz".equals(mStringGameType)){
			mLinearQbbj.setVisibility(View.GONE);
			viewQbbjKb.setVisibility(View.GONE);
		} else {
			mLinearQbbj.setVisibility(View.VISIBLE);
			viewQbbjKb.setVisibility(View.VISIBLE);
		}
		mLinearTiShi = (LinearLayout) findViewById(R.id.ll_tishi_click);
		mLinearCaChu = (LinearLayout) findViewById(R.id.ll_cachu_click);
		mLinearCheXiao = (LinearLayout) findViewById(R.id.ll_chexiao_click);
		mLinearBiJi = (LinearLayout) findViewById(R.id.ll_biji_click);
		// All tool buttons route to onPageViewClick like the pads.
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

		// Sizes the pad rows from the left spacer's width after the first layout. On the 9-wide
		// board the pad spans the screen minus one spacer, e.g. 1080 − 60 = 1020 px; for 4 and 6
		// it is the screen minus both spacers plus 20 dp.
		viewFillNumLeftArea.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Removing the listener immediately makes this a one-time measurement. Without
				// that, every later layout pass would resize the pads again.
				viewFillNumLeftArea.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				final int intLeftWidth = viewFillNumLeftArea.getWidth();
				if (mIntGongType == 4 || mIntGongType == 6){
					LayoutParamsUtil.setFrameLayoutParams(llBiJiClickContent, mIntScreenWidth - intLeftWidth * 2 + ScreenUtils.dp2px(SssdLevelActivity.this, 20), ViewGroup.LayoutParams.MATCH_PARENT, null);
					LayoutParamsUtil.setFrameLayoutParams(llFillNumClickContent, mIntScreenWidth - intLeftWidth * 2 + ScreenUtils.dp2px(SssdLevelActivity.this, 20), ViewGroup.LayoutParams.MATCH_PARENT, null);
				} else {
					LayoutParamsUtil.setFrameLayoutParams(llBiJiClickContent, mIntScreenWidth - intLeftWidth, ViewGroup.LayoutParams.MATCH_PARENT, null);
					LayoutParamsUtil.setFrameLayoutParams(llFillNumClickContent, mIntScreenWidth - intLeftWidth, ViewGroup.LayoutParams.MATCH_PARENT, null);
				}
			}
		});

		// The note pad starts hidden and is shown only while note mode is on.
		mFrameLayoutBiJiBtns = (FrameLayout) findViewById(R.id.fl_biji_btns);
		mFrameLayoutBiJiBtns.setVisibility(View.INVISIBLE);
		final FrameLayout flContentArea = (FrameLayout) findViewById(R.id.fl_content_area);
		final LinearLayout llFitScreen = (LinearLayout) findViewById(R.id.ll_fit_screen_area);
		final LinearLayout llBottomBtns = (LinearLayout) findViewById(R.id.ll_bottom_btns);
		// On short screens the column holding the board and buttons can be taller than the content
		// area. In that case it is scaled down uniformly from the top centre.
		llFitScreen.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				llFitScreen.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				// Compares where the bottom button row ends with the height available. For 1800 px
				// of content in a 1600 px area, the column is set to 1800 px tall and scaled by
				// 1600 / 1800 ≈ 0.89.
				int intBottomTop = llBottomBtns.getBottom();
				int intContentHeight = flContentArea.getHeight();
				// 内容超出可用高度时按比例缩小
				if (intBottomTop > intContentHeight){
					FrameLayout.LayoutParams layoutFit = (FrameLayout.LayoutParams) llFitScreen.getLayoutParams();
					layoutFit.height = intBottomTop;
					llFitScreen.setLayoutParams(layoutFit);
					// Pivot at the top centre keeps the scaled column aligned to the top and
					// horizontally centred.
					float scale = intContentHeight * 1.0f / intBottomTop;
					llFitScreen.setPivotX(llFitScreen.getWidth() * 1.0f / 2);
					llFitScreen.setPivotY(0f);
					llFitScreen.setScaleX(scale);
					llFitScreen.setScaleY(scale);
				}
			}
		});



		// Initial skin: backgrounds, icons and text colours chosen by skin type, matching the
		// resources setSkinStatus applies later.
		switch (intSkinType){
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
				// The count badge's background must be a GradientDrawable for this cast to
				// succeed. Its fill colour is replaced and the drawable set back on the badge.
				GradientDrawable gdTextQbbjCnt1 = (GradientDrawable) mTextQbbjCnt.getBackground();
				gdTextQbbjCnt1.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_light));
				mTextQbbjCnt.setBackground(gdTextQbbjCnt1);

				mTextTishiText.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
				mTextTiShiCnt.setTextColor(getResources().getColor(R.color.color_game_tishitext_cnt_light));
				GradientDrawable gdTextTishiCnt1 = (GradientDrawable) mTextTiShiCnt.getBackground();
				gdTextTishiCnt1.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_light));
				mTextTiShiCnt.setBackground(gdTextTishiCnt1);

				mImageTishi.setImageResource(R.mipmap.play_btn_ts1);
				mImageCaChu.setImageResource(R.mipmap.play_btn_cancle);
				mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
				mImageCheXiao.setImageResource(R.mipmap.play_btn_back);
				mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
				// On a fresh activity this flag still holds its default false, so the note pad
				// starts hidden with the "off" icon.
				if (mBooleanBiJiOpenSwitch){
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
				GradientDrawable gdTextQbbjCnt2 = (GradientDrawable) mTextQbbjCnt.getBackground();
				gdTextQbbjCnt2.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_eye));
				mTextQbbjCnt.setBackground(gdTextQbbjCnt2);

				mTextTishiText.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
				mTextTiShiCnt.setTextColor(getResources().getColor(R.color.color_game_tishitext_cnt_eye));
				GradientDrawable gdTextTishiCnt2 = (GradientDrawable) mTextTiShiCnt.getBackground();
				gdTextTishiCnt2.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_eye));
				mTextTiShiCnt.setBackground(gdTextTishiCnt2);

				mImageTishi.setImageResource(R.mipmap.play_btn_ts_hy_jy);
				mImageCaChu.setImageResource(R.mipmap.play_btn_cancle_hy);
				mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
				mImageCheXiao.setImageResource(R.mipmap.play_btn_back_hy);
				mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
				if (mBooleanBiJiOpenSwitch){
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
				GradientDrawable gdTextQbbjCnt3 = (GradientDrawable) mTextQbbjCnt.getBackground();
				gdTextQbbjCnt3.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_night));
				mTextQbbjCnt.setBackground(gdTextQbbjCnt3);

				mTextTishiText.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
				mTextTiShiCnt.setTextColor(getResources().getColor(R.color.color_game_tishitext_cnt_night));
				GradientDrawable gdTextTishiCnt3 = (GradientDrawable) mTextTiShiCnt.getBackground();
				gdTextTishiCnt3.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_night));
				mTextTiShiCnt.setBackground(gdTextTishiCnt3);

				mImageTishi.setImageResource(R.mipmap.play_btn_ts_night_jy);
				mImageCaChu.setImageResource(R.mipmap.play_btn_cancle_night);
				mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
				mImageCheXiao.setImageResource(R.mipmap.play_btn_back_night);
				mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
				if (mBooleanBiJiOpenSwitch){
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

    // Once laid out, places the remaining-count label at the right edge of the number button.
    private void setRemainParams(TextView tvNumBtn, TextView tvNumRemain){
        // The listener is on the digit label itself, so it fires after that label's own layout.
        tvNumBtn.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on first call so the margin is set once, not on every layout pass.
                tvNumBtn.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int left = tvNumBtn.getRight();
                FrameLayout.LayoutParams sublp = (FrameLayout.LayoutParams) tvNumRemain.getLayoutParams();
                // The label's left margin becomes the digit's right edge, so the count starts
                // where the digit ends inside their shared FrameLayout.
                sublp.leftMargin = left;
                tvNumRemain.setLayoutParams(sublp);
            }
        });
    }

    /**
     * Loads a level and starts it. Also used to retry after a network error and to move to the
     * next level.
     */
    private void initData() {
        // Only initData resets the level-wide error total; a restart from the failure dialog keeps
        // it.
        mIntLevelTotalErrorCnts = 0;
        // Reset first so a previous board, undo stack, running clock or enabled pads cannot leak
        // into the level being loaded.
        clearLevel();
        // The "mrtz" type needs no request because its level arrives in the intent. Without that
        // bean the method returns with the board cleared and clicks disabled.
        if ("mrtz".equals(mStringGameType)) {
            if (mJingDianShuDuLevelBean == null) {
                return;
            }
            // Only one saved game of this type is kept per mode. When the stored level differs
            // from the new one, the old level's board and status are erased before the new level
            // is recorded.
            String lastLevel = SharedPreferencesUtil.getInstance(this).getDkLevel(mStringMode);
            int newLevel = mJingDianShuDuLevelBean.getLevel();
            if (!TextUtils.isEmpty(lastLevel) && !lastLevel.equals(newLevel + ""))
            {
                SharedPreferencesUtil.getInstance(this).setResumeLevelData(mStringMode, true, lastLevel, "");
                SharedPreferencesUtil.getInstance(this).setResumeLevelStatusData(mStringMode, true, lastLevel, "");
            }
            SharedPreferencesUtil.getInstance(this).setDkLevel(mStringMode, newLevel+"");
            // Skins are granted when this level field equals 1. Any other value keeps the extra
            // skins locked for non-VIP users.
            mBooleanSkinIsFree = 1 == mJingDianShuDuLevelBean.getSkin_is_free();
            setLevelData(mJingDianShuDuLevelBean);
            getTiShiData();
            setQbbjStatusUI();
            return;
        }

        // Form fields for the level-configuration request: action name, mode and level number.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("action", "queryLevelConfig");
        paramsMap.put("mtype", mStringMode);
        paramsMap.put("level", mStringLevel);
        // Posts the form. On success the body is parsed into level data; on failure the error page
        // is shown.
        HttpUtil.getInstance().postFormRequest(SssdLevelActivity.this, "https://app.game-host.example//shudu/game/shudu.ashx", paramsMap, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(final String result) throws Exception {
                // The error page is hidden on any response. An empty body leaves the board cleared
                // and unplayable, with no message.
                mEmptyLayout.hide();
                if (TextUtils.isEmpty(result)) {
                    return;
                }

                // Status 0 means success. Any other status is handed to RequestFailStausUtil
                // together with the raw body.
                mJingDianShuDuLevelBean = mGson.fromJson(result, JingDianShuDuLevelBean.class);
                if (mJingDianShuDuLevelBean.getStatus() == 0) {
                    mBooleanSkinIsFree = 1 == mJingDianShuDuLevelBean.getSkin_is_free();
                    setLevelData(mJingDianShuDuLevelBean);
                    getTiShiData();
                    setQbbjStatusUI();
                }else {
                    RequestFailStausUtil.handlerRequestErrorStatus(SssdLevelActivity.this, result);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // The retry tap reruns the whole load, including clearLevel.
                mEmptyLayout.getEmptyView().findViewById(R.id.tv_network_error).setOnClickListener(new CustClickListener() {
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
     * Fills the board from level data: title, error limit, cell data, area outlines and sum
     * labels, neighbour data and remaining counts. It then resumes a saved game or selects the
     * first empty cell.
     */
    private void setLevelData(JingDianShuDuLevelBean data) {
        // Normal levels show a fixed prefix followed by the number; the "mrtz" type shows a fixed
        // title instead.
        if (!"mrtz".equals(mStringGameType)) {
            int level = data.getLevel();
            mTextLevelNum.setText("\u5173\u5361" + level);
        } else {
            mTextLevelNum.setText("\u6bcf\u65e5\u6311\u6218");
        }

        mTextErrorCnt.setText("0");//初始化错误次数0次
        // The limit is the server's value plus any bonus errors earned in the previous pass
        // dialog, e.g. 3 + 2 = 5, shown as "/5".
        mIntMaxErrorCnts = data.getMaxWrongTimes() + mIntExtraErrorCnt;//设置允许的最大错误次数

        mTextMaxErrorCnt.setText("/" + mIntMaxErrorCnts);
        mLinearErrorCntsContainer.setVisibility(View.VISIBLE);

        LevelDataBean levelData = data.getLevelData();
        // Areas may be missing. Null level data leaves the cells empty, and a null area list skips
        // both outlines and sum labels.
        List<LevelDataBean.AreasBean> areasBeanList = levelData == null ? null : levelData.getAreas();//虚线区域
        // Counts, per digit, how many open cells need it, at index digit − 1. If six open cells
        // need a 5, the "5" button shows 6 remaining.
        List<Integer> numRemainCnt = new ArrayList<>();//获取每个答案剩余数量
        for (int i = 0; i < mIntGongType; i++) {
            numRemainCnt.add(0);
        }
        if (levelData != null) {
            List<List<LevelDataBean.GridsBean>> gridLists = levelData.getGrids();
            // Cells are filled only when the data has exactly mIntGongType rows. Any row without
            // exactly mIntGongType entries is skipped.
            if (gridLists != null && gridLists.size() == mIntGongType) {
                for (int i = 0; i < gridLists.size(); i++) {//第i行
                    List<LevelDataBean.GridsBean> gridRows = gridLists.get(i);
                    if (gridRows != null && gridRows.size() == mIntGongType) {
                        for (int j = 0; j < gridRows.size(); j++) {//第i行第j列的格子
                            LevelDataBean.GridsBean itemData = gridRows.get(j);
                            if (itemData != null) {
                                // Row-major index matching mListGrid; for example, row 2, column 3
                                // on a 9-wide board is index 21.
                                int index = i * mIntGongType + j;//格子的位置 第i行的第j个格子
                                ShaShouShuDuGrid grid = mListGrid.get(index);
                                grid.setGridData(itemData);
                                int gridNum = itemData.getNum();//格子的答案数字
                                // Cells shown from the start need no input, so they do not count
                                // toward the remaining digits.
                                if (itemData.getShow() != 1) {//格子的数字不是提前填好的，则累加各个答案的数量
                                    // An answer outside 1..mIntGongType throws
                                    // IndexOutOfBoundsException here. It is caught and printed,
                                    // and that cell is left out of the counts.
                                    try {
                                        numRemainCnt.set(gridNum - 1, numRemainCnt.get(gridNum - 1) + 1);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (areasBeanList != null) {
                // Outlines are drawn from the cells' shared edges before the sum labels are placed
                // on top.
                mViewXuXianManager.drawXuXian(mListGrid,areasBeanList);//画出虚线区域

                // The skin is read once for all labels. Their background matches a normal cell, so
                // each label covers the outline underneath it.
                int skinType = SharedPreferencesUtil.getInstance(SssdLevelActivity.this).getSkinType();//获取皮肤配置
                for (int i = 0; i < areasBeanList.size(); i++) {
                    LevelDataBean.AreasBean item = areasBeanList.get(i);

                    TextView text = null;
                    // Label views are reused by position across levels. Only areas beyond the
                    // existing count create new ones.
                    if (i < mListAllXuXianText.size()) {
                        text = mListAllXuXianText.get(i);
                    } else {
                        text = new TextView(SssdLevelActivity.this);
                        mListAllXuXianText.add(text);
                    }

                    // A view can have only one parent, and addView throws IllegalStateException
                    // otherwise. A reused label is therefore detached first.
                    if (text.getParent() != null) {//控件已在容器中，先移除再重新添加
                        ViewGroup parent = (ViewGroup) text.getParent();
                        parent.removeView(text);
                    }

                    // Text size follows cell size: 10 px text in a 12 px box on the 9-wide board,
                    // larger on the smaller boards.
                    int itemHeight = scaleSize(12f);//文字控件的高度
                    if (mIntGongType == 9) {//9宫 格子最小
                        text.setTextSize(0, scaleSize(10f));
                        itemHeight = scaleSize(12f);
                    } else if (mIntGongType == 6) {//6宫
                        text.setTextSize(0, scaleSize(12f));
                        itemHeight = scaleSize(14f);
                    } else if (mIntGongType == 4) {//4宫
                        text.setTextSize(0, scaleSize(15f));
                        itemHeight = scaleSize(17f);
                    }

                    switch (skinType){
                        case 0://浅色模式
                            text.setTextColor(getResources().getColor(R.color.color_sssd_xuxian_text_light));
                            text.setBackgroundColor(getResources().getColor(R.color.color_game_grid_normal_light));
                            break;
                        case 1://护眼模式
                            text.setTextColor(getResources().getColor(R.color.color_sssd_xuxian_text_eye));
                            text.setBackgroundColor(getResources().getColor(R.color.color_game_grid_normal_eye));
                            break;
                        case 2://夜间模式
                            text.setTextColor(getResources().getColor(R.color.color_sssd_xuxian_text_night));
                            text.setBackgroundColor(getResources().getColor(R.color.color_game_grid_normal_night));
                            break;
                    }

                    text.setGravity(Gravity.CENTER);
                    text.setPadding(scaleSize(2f),0,scaleSize(2f),0);
                    // The label shows the area's total, the sum its cells must reach.
                    text.setText(item.getTotal() + "");//答案的和
                    //虚线区域的和显示在区域左上角的格子上
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, itemHeight);

                    List<LevelDataBean.AreasBean.GridsBean> grids1 = item.getGrids();//区域包含的格子
                    // The label goes on the area's top-left cell: the one with the smallest row
                    // and, among those, the smallest column.
                    if (grids1 != null && grids1.size() > 0) {//当前区域包含格子，默认第一个格子为左上角的格子
                        LevelDataBean.AreasBean.GridsBean mostLeftGrid = grids1.get(0);//最左上角的格子
                        // Example: for cells (2,5), (1,6) and (1,4), the search picks (1,6)
                        // because its row is smaller, then (1,4) because the row ties and the
                        // column is smaller.
                        for (LevelDataBean.AreasBean.GridsBean item2 : grids1) {//行数更小，或同一行中列数更小的格子替换当前的左上角格子
                            int mostLeftItemGridRow = item2.getR();//行数
                            int mostLeftItemGridCol = item2.getC();//列数
                            int mostLeftGridRow = mostLeftGrid.getR();
                            int mostLeftGridCol = mostLeftGrid.getC();
                            if (mostLeftItemGridRow < mostLeftGridRow) {//行数更小的格子
                                mostLeftGrid = item2;
                                continue;
                            }
                            if (mostLeftItemGridRow == mostLeftGridRow && mostLeftItemGridCol < mostLeftGridCol) {//同一行中列数更小的格子
                                mostLeftGrid = item2;
                            }
                        }
                        // getAreaTextLeftMargin and getAreaTextTopMargin receive the column and
                        // the row, not an area id, and return that cell's pixel offset.
                        lp.leftMargin = getAreaTextLeftMargin(mostLeftGrid.getC());//横边距
                        lp.topMargin = getAreaTextTopMargin(mostLeftGrid.getR());//竖边距
                        // That cell keeps a reference to its area's label.
                        ShaShouShuDuGrid gridZhaoTuPian = mListGrid.get(mostLeftGrid.getR() * mIntGongType + mostLeftGrid.getC());
                        gridZhaoTuPian.setmTextXuXianTotal(text);//设置虚线区域的和的控件
                    }
                    // An area with no cells still adds its label, with zero margins, so it appears
                    // at the board's top-left corner.
                    mFrameXuXianTextContainer.addView(text, lp);//显示区域的和

                }
            }
        }
        // Every cell receives the whole cell list and the area list; the area list may be null
        // when the level has no areas.
        for (ShaShouShuDuGrid item2 : mListGrid) {//设置每个格子关联的其他格子
            if (item2==null){
                continue;
            }
            item2.setRuleListData(mListGrid, areasBeanList);
        }

        // Only the first mIntGongType labels are written; for 9 that is all nine.
        for (int i = 0; i < numRemainCnt.size(); i++) {//设置每个数字剩余多少个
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
                textView.setText(numRemainCnt.get(i) + "");//设置每个数字的剩余数量
            }
        }


        // Settings are read again so the pads match the stored preferences before play starts.
        mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(SssdLevelActivity.this).getGameSettingLeftNumNoticeSwitch();
        setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);//获取关闭/打开剩余数量提示
        mBooleanSimilarNumNoticeSwitch = SharedPreferencesUtil.getInstance(SssdLevelActivity.this).getGameSettingSimilarNumNoticeSwitch();//获取相似数字提示开关
        mBooleanDoubleClickFillSwitch = SharedPreferencesUtil.getInstance(SssdLevelActivity.this).getGameSettingDoubleClickFillSwitch();//获取双击填数功能开关
        mBooleanAutoUpdateNumSwitch = SharedPreferencesUtil.getInstance(SssdLevelActivity.this).getGameSettingAutoUpdateNumSwitch();//获取自动更新笔记数字开关


        // The note pad gets its enabled colour back and becomes clickable again after clearLevel
        // disabled it.
        int color = getResources().getColor(R.color.color_game_fillbiji_resume_light);
        int skinType = SharedPreferencesUtil.getInstance(SssdLevelActivity.this).getSkinType();//获取当前模式
        switch (skinType) {
            case 0:
                color = getResources().getColor(R.color.color_game_fillbiji_resume_light);
                break;
            case 1:
                color = getResources().getColor(R.color.color_game_fillbiji_resume_eye);
                break;
            case 2:
                color = getResources().getColor(R.color.color_game_fillbiji_resume_night);
                break;
        }

        mTextBiJiBtnOne.setTextColor(color);
        mTextBiJiBtnTwo.setTextColor(color);
        mTextBiJiBtnThree.setTextColor(color);
        mTextBiJiBtnFour.setTextColor(color);
        mTextBiJiBtnFive.setTextColor(color);
        mTextBiJiBtnSix.setTextColor(color);
        mTextBiJiBtnSeven.setTextColor(color);
        mTextBiJiBtnEight.setTextColor(color);
        mTextBiJiBtnNine.setTextColor(color);
        mViewClickFillNumBiJiOne.setClickable(true);//笔记填数数字 可点击
        mViewClickFillNumBiJiTwo.setClickable(true);
        mViewClickFillNumBiJiThree.setClickable(true);
        mViewClickFillNumBiJiFour.setClickable(true);
        mViewClickFillNumBiJiFive.setClickable(true);
        mViewClickFillNumBiJiSix.setClickable(true);
        mViewClickFillNumBiJiSeven.setClickable(true);
        mViewClickFillNumBiJiEight.setClickable(true);
        mViewClickFillNumBiJiNine.setClickable(true);//让其可点击

        // Start of play. It runs immediately, or after the interstitial ad whether that ad
        // succeeds or fails.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Clicks are enabled before the simulated cell taps below, because those taps pass
                // through the same gate.
                mBooleanGameCanStartClick = true;//允许点击游戏
                String resumeLevelData = SharedPreferencesUtil.getInstance(SssdLevelActivity.this).getResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel);//获取保存的关卡进度
                //检测是否异常
                boolean checkError = false;
                // A saved board counts as usable only if at least one cell has text. A parse
                // failure or a null cell list leaves checkError true, so the level starts fresh.
                try {
                    if (!TextUtils.isEmpty(resumeLevelData)) {
                        checkError = true;//先假设异常
                        ResumeSssdLevelBean resumeLevelBean = mGson.fromJson(resumeLevelData, ResumeSssdLevelBean.class);
                        List<ResumeSssdLevelBean.GridData> gridlist = resumeLevelBean.getGridlist();
                        for (ResumeSssdLevelBean.GridData item : gridlist) {
                            String text = item.getText();
                            if (!TextUtils.isEmpty(text)) {
                                checkError = false;
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Fresh start: the first cell with status FILLED_CLEAR is selected by simulating a
                // tap on it.
                if (TextUtils.isEmpty(resumeLevelData) || checkError) {//第一次进入关卡
                    for (ShaShouShuDuGrid item : mListGrid) {
                        if (item.getmIntGridStatus() == ShaShouShuDuGrid.GRID_STATUS_FILLED_CLEAR) {//默认选择第一个状态为5的格子
                            OnDoubleClickListener.MyClickCallBack myClickCallBack = item.getMyClickCallBack();
                            if (myClickCallBack != null) {
                                myClickCallBack.oneClick();
                            }
                            break;
                        }
                    }
                } else {//重新进入关卡，利用之前的数据
                    //获取错误次数等
                    String resumeLevelStatusData = SharedPreferencesUtil.getInstance(SssdLevelActivity.this).getResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel);//游戏状态，耗费时间等
                    // Resume: the saved time replaces the clock, the limit becomes the larger of
                    // the saved and current limits, and errors are capped one below that limit.
                    if (!TextUtils.isEmpty(resumeLevelStatusData)) {
                        LevelStatusData data = mGson.fromJson(resumeLevelStatusData, LevelStatusData.class);
                        long spendTime = data.getSpendTime();
                        // The clock is cancelled before the time changes, so a pending tick cannot
                        // add to the old value.
                        cancleAddGameTime();
                        mLongGameTime = spendTime;
                        startAddGameTime();//重置 开始游戏时间
                        int errorTimes = data.getErrorTimes();//获取错误次数
                        int maxErrorTimes = data.getMaxErrorTimes();//获取最大错误次数
                        // Keeps the larger limit, so a saved revive bonus survives a reload; a
                        // saved 4 against a server limit of 3 gives 4.
                        if (maxErrorTimes <= mIntMaxErrorCnts) {//使用最大值
                            maxErrorTimes = mIntMaxErrorCnts;
                        }
                        mIntMaxErrorCnts = maxErrorTimes;
                        mTextMaxErrorCnt.setText("/" + mIntMaxErrorCnts);//设置最大错误次数

                        // Capping at limit − 1 keeps a resumed game from starting already lost; a
                        // save showing 3 of 3 resumes at 2 of 3.
                        if (errorTimes >= maxErrorTimes) {//如果旧的游戏状态 已经超过最大错误次数了,那么就设置为最大错误次数-1
                            mIntCurrentErrorCnts = maxErrorTimes - 1;
                            mTextErrorCnt.setText(mIntCurrentErrorCnts + "");//设置当前错误次数
                        } else {
                            mIntCurrentErrorCnts = errorTimes;//不然就使用原先的错误次数
                            mTextErrorCnt.setText(errorTimes + "");//设置当前错误次数
                        }
                    }
                    // Restores the hints used on this level so the per-level hint limits hold
                    // across visits.
                    mIntUseTipsCnt = SharedPreferencesUtil.getInstance(SssdLevelActivity.this).getResumeLevelTishiCnt(mStringMode, mBooleanIsDk, mStringLevel);//已用提示次数


                    // Parsed again here. This branch runs only when the earlier parse succeeded
                    // and found at least one cell with text.
                    ResumeSssdLevelBean resumeLevelBean = mGson.fromJson(resumeLevelData, ResumeSssdLevelBean.class);
                    List<ResumeSssdLevelBean.GridData> gridlist = resumeLevelBean.getGridlist();//获取格子进度
                    // numRemainCnt1 counts open cells needing each digit; existNumInGrid counts
                    // digits already written into open cells, right or wrong. The label shows the
                    // difference, floored at 0: with 6 cells needing 5 and 4 holding a 5, it shows
                    // 2.
                    List<Integer> numRemainCnt1 = new ArrayList<>();//每个答案的数量
                    List<Integer> existNumInGrid = new ArrayList<>();//每个数字已填入的数量

                    for (int i = 0; i < mIntGongType; i++) {
                        numRemainCnt1.add(0);
                        existNumInGrid.add(0);
                    }
                    int skinType1 = SharedPreferencesUtil.getInstance(SssdLevelActivity.this).getSkinType();//获取皮肤配置

                    int normalTextColor;
                    int hangLieGongBgColor = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                    switch (skinType1) {
                        case 0://浅色模式
                            normalTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                            hangLieGongBgColor = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                            break;
                        case 1://护眼模式
                            normalTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                            hangLieGongBgColor = getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                            break;
                        case 2://夜间模式
                            normalTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                            hangLieGongBgColor = getResources().getColor(R.color.color_game_grid_hangliegong_night);
                            break;
                        default:
                            normalTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                            hangLieGongBgColor = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                    }

                    ShaShouShuDuGrid defaultSelectedGrid = null;
                    // Saved cells are read by position j, in the row-major order
                    // calculateQiPanData writes, so they line up with mListGrid.
                    for (int j = 0; j < mListGrid.size(); j++) {//第j个格子
                        ShaShouShuDuGrid shaShouShuDuGrid = mListGrid.get(j);
                        List<TextView> mListTextBiJi = shaShouShuDuGrid.getmListTextBiJi();
                        for (TextView item : mListTextBiJi) {
                            item.setTextColor(normalTextColor);
                            item.setBackgroundColor(Color.parseColor("#00000000"));//透明
                            item.setVisibility(View.INVISIBLE);
                        }
                        shaShouShuDuGrid.setGridText("");
                        // Each cell is cleared to FILLED_CLEAR before its saved status is applied,
                        // so no old text or notes remain.
                        shaShouShuDuGrid.setGridStatus(ShaShouShuDuGrid.GRID_STATUS_FILLED_CLEAR);
                        // The saved selection is remembered and selected again after all cells are
                        // rebuilt.
                        ResumeSssdLevelBean.GridData item = gridlist.get(j);
                        boolean selected = item.isSelected();
                        if (selected) {
                            defaultSelectedGrid = shaShouShuDuGrid;
                        }
                        String text = item.getText();
                        int status = item.getStatus();
                        shaShouShuDuGrid.setGridStatus(status);
                        if (!TextUtils.isEmpty(text)) {
                            shaShouShuDuGrid.setGridText(text);
                            shaShouShuDuGrid.getmTextGridNum().setVisibility(View.VISIBLE);

                            // Pre-filled cells are skipped because they never count toward the
                            // remaining digits.
                            if (status != ShaShouShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
                                existNumInGrid.set(Integer.parseInt(text) - 1, existNumInGrid.get(Integer.parseInt(text) - 1) + 1);//累计该答案数量
                            }
                        } else {
                            List<Integer> biji = item.getBiJiShowList();//格子的笔记数字列表
                            // A cell without text shows its saved notes, with its main number view
                            // hidden so the notes are visible.
                            if (biji != null && biji.size() > 0) {
                                shaShouShuDuGrid.getmTextGridNum().setVisibility(View.INVISIBLE);
                                for (int i = 0; i < biji.size(); i++) {
                                    Integer item2 = biji.get(i);
                                    // Note digits are 1-based. Values outside the cell's note
                                    // views are ignored.
                                    int index = item2 - 1;//-1    角标
                                    if (index < 0 || index >= mListTextBiJi.size()) {
                                        continue;
                                    }
                                    TextView textView = mListTextBiJi.get(index);
                                    textView.setTextColor(normalTextColor);
                                    textView.setBackgroundColor(Color.parseColor("#00000000"));//透明
                                    textView.setVisibility(View.VISIBLE);//显示
                                }
                            }
                        }
                        // Counts the answer of every open cell, whatever it currently shows.
                        if (status != ShaShouShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
                            int intAnswerNum = shaShouShuDuGrid.getmIntAnswerNum();
                            numRemainCnt1.set(intAnswerNum - 1, numRemainCnt1.get(intAnswerNum - 1) + 1);
                        }
                    }

                    // Same label mapping as in the fresh start, but now answers minus digits
                    // already written.
                    for (int j = 0; j < numRemainCnt1.size(); j++) {//设置每个数字剩余数量
                        TextView textView = null;
                        switch (j) {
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
                            int numRemainC = numRemainCnt1.get(j) - existNumInGrid.get(j);
                            if (numRemainC < 0) {
                                numRemainC = 0;
                            }
                            textView.setText(numRemainC + "");
                        }
                    }
                    mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(SssdLevelActivity.this).getGameSettingLeftNumNoticeSwitch();
                    setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);//获取关闭/打开剩余数量提示

                    //更新笔记按钮的状态
                    checkShowBiJiBtnStatus();
                    // The simulated tap restores the highlights of the saved selection.
                    if (defaultSelectedGrid != null) {
                        defaultSelectedGrid.getMyClickCallBack().oneClick();//触发默认选中的格子
                    }
                }
                // Takes a snapshot of the rebuilt board, which also saves it as the current
                // progress.
                calculateQiPanData();//计算棋盘数据
                // Seeds the undo stack with the starting board. Undo needs at least two entries,
                // so nothing can be undone until a later snapshot is pushed.
                if (!isCheXiaoing()) {//如果没有执行过撤销,则生成可撤销的操作值
                    mListCanCheXiaoString.clear();//清空可撤销操作
                    addCanCheXiaoAction();//添加可撤销数据
                }
                // The clock starts for both fresh and resumed games.
                startAddGameTime();//开始游戏时间计时
            }
        };

        // The interstitial is shown only when the level's showcp field is "1" and the user is not
        // VIP.
        if ("1".equals(data.getShowcp()) && !SharedPreferencesUtil.getInstance(SssdLevelActivity.this).getIsVip()) {//显示插屏广告
            AdPlayUtil.getInstance(SssdLevelActivity.this).playCpAd(SssdLevelActivity.this, new AdPlayUtil.AdPlayStatus() {
                @Override
                public void playSuccess(AdSuccessBean data) {
                    // Play starts first; the ad is then reported with scene "ss" when the ad
                    // returned data.
                    runnable.run();

                    if (data != null) {
                        String posid = data.getCodeid();
                        String adSource = data.getType();
                        int clickCnt = data.getClickCnt();
                        GameActionUpLoadUtil.submitAdAction(SssdLevelActivity.this, "ss", adSource, posid, clickCnt);
                    }
                }

                @Override
                public void playFailed(AdErrorBean data) {
                    // A failed ad still starts play, so the level never stays locked.
                    runnable.run();

                }

                @Override
                public void playShow(AdShowBean data) {

                }
            });
        } else {
            runnable.run();
        }
    }

    /**
     * Returns the pixel x of a column's left edge inside the board. Each earlier column adds one
     * cell and one thin line, and each box border crossed adds the extra width of a bold line over
     * a thin one.
     */
    private int getAreaTextLeftMargin(int areaId)
    {
        int leftMargin = 0;
        if(mIntGongType == 9)
        {
            if(areaId < 3)
            {
                leftMargin = mIntBoldLine + (mIntGridSize + mIntSmallLine) * areaId;
            }
            else if(areaId < 6)
            {
                // Columns 3-5 on the 9-wide board lie past one box border. With bold 8, thin 2 and
                // cell 110, column 4 gives 8 + 112 × 4 + 6 = 462.
                leftMargin = mIntBoldLine + (mIntGridSize + mIntSmallLine) * areaId + (mIntBoldLine - mIntSmallLine);
            }
            else
            {
                // Columns 6-8 lie past two box borders, so the extra width is doubled.
                leftMargin = mIntBoldLine + (mIntGridSize + mIntSmallLine) * areaId + (mIntBoldLine - mIntSmallLine) * 2;
            }
        }
        // On the 6-wide board, boxes are three columns wide.
        if(mIntGongType == 6)
        {
            if(areaId < 3)
            {
                leftMargin = mIntBoldLine + (mIntGridSize + mIntSmallLine) * areaId;
            }
            else
            {
                leftMargin = mIntBoldLine + (mIntGridSize + mIntSmallLine) * areaId + (mIntBoldLine - mIntSmallLine);
            }
        }
        // On the 4-wide board, boxes are two columns wide.
        if(mIntGongType == 4)
        {
            if(areaId < 2)
            {
                leftMargin = mIntBoldLine + (mIntGridSize + mIntSmallLine) * areaId;
            }
            else
            {
                leftMargin = mIntBoldLine + (mIntGridSize + mIntSmallLine) * areaId + (mIntBoldLine - mIntSmallLine);
            }
        }
        return leftMargin;
    }

    /**
     * Same calculation for a row's top edge; only the box height differs by board size.
     */
    private int getAreaTextTopMargin(int areaId)
    {
        int topMargin = 0;
        if(mIntGongType == 9)
        {
            if(areaId < 3)
            {
                topMargin = mIntBoldLine + (mIntGridSize + mIntSmallLine) * areaId;
            }
            else if(areaId < 6)
            {
                topMargin = mIntBoldLine + (mIntGridSize + mIntSmallLine) * areaId + (mIntBoldLine - mIntSmallLine);
            }
            else
            {
                topMargin = mIntBoldLine + (mIntGridSize + mIntSmallLine) * areaId + (mIntBoldLine - mIntSmallLine) * 2;
            }
        }
        if(mIntGongType == 6)
        {
            // On the 6-wide board, boxes are two rows tall, so rows 2-3 lie past one border and
            // rows 4-5 past two. With the sizes above, row 4 is at 8 + 112 × 4 + 12 = 468.
            if(areaId < 2)
            {
                topMargin = mIntBoldLine + (mIntGridSize + mIntSmallLine) * areaId;
            }
            else if(areaId < 4)
            {
                topMargin = mIntBoldLine + (mIntGridSize + mIntSmallLine) * areaId + (mIntBoldLine - mIntSmallLine);
            }
            else
            {
                topMargin = mIntBoldLine + (mIntGridSize + mIntSmallLine) * areaId + (mIntBoldLine - mIntSmallLine) * 2;
            }
        }
        if(mIntGongType == 4)
        {
            if(areaId < 2)
            {
                topMargin = mIntBoldLine + (mIntGridSize + mIntSmallLine) * areaId;
            }
            else
            {
                topMargin = mIntBoldLine + (mIntGridSize + mIntSmallLine) * areaId + (mIntBoldLine - mIntSmallLine);
            }
        }
        return topMargin;
    }

    /**
     * Greys out and disables every digit button at once without touching the remaining counts.
     * resumeFillNum later uses those counts to enable the buttons again.
     */
    public void forbiddenFillNum()
    {
        // Colours are picked per skin; skin values other than 0-2 keep the light colours.
        int textColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
        int remainTextColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
        switch(SharedPreferencesUtil.getInstance(this).getSkinType())
        {
            case 0:
                textColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                remainTextColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                break;
            case 1:
                textColor = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                remainTextColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                break;
            case 2:
                textColor = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                remainTextColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                break;
        }
        mTextFillBtnOne.setTextColor(textColor);
        mTextFillBtnTwo.setTextColor(textColor);
        mTextFillBtnThree.setTextColor(textColor);
        mTextFillBtnFour.setTextColor(textColor);
        mTextFillBtnFive.setTextColor(textColor);
        mTextFillBtnSix.setTextColor(textColor);
        mTextFillBtnSeven.setTextColor(textColor);
        mTextFillBtnEight.setTextColor(textColor);
        mTextFillBtnNine.setTextColor(textColor);
        mTextFillBtnOneRemain.setTextColor(remainTextColor);
        mTextFillBtnTwoRemain.setTextColor(remainTextColor);
        mTextFillBtnThreeRemain.setTextColor(remainTextColor);
        mTextFillBtnFourRemain.setTextColor(remainTextColor);
        mTextFillBtnFiveRemain.setTextColor(remainTextColor);
        mTextFillBtnSixRemain.setTextColor(remainTextColor);
        mTextFillBtnSevenRemain.setTextColor(remainTextColor);
        mTextFillBtnEightRemain.setTextColor(remainTextColor);
        mTextFillBtnNineRemain.setTextColor(remainTextColor);
        // Only the click overlays are disabled; the labels just change colour.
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
     * Enables digit buttons whose remaining count is above 0 and greys out the rest. An empty
     * label counts as 0.
     */
    public void resumeFillNum()
    {
        int textColor = getResources().getColor(R.color.color_game_fillnum_resume_light);
        int remainTextColor = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
        int textColor2 = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
        int remainTextColor2 = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
        switch(SharedPreferencesUtil.getInstance(this).getSkinType())
        {
            case 0:
                textColor = getResources().getColor(R.color.color_game_fillnum_resume_light);
                remainTextColor = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
                textColor2 = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                remainTextColor2 = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                break;
            case 1:
                textColor = getResources().getColor(R.color.color_game_fillnum_resume_eye);
                remainTextColor = getResources().getColor(R.color.color_game_fillnumremain_resume_eye);
                textColor2 = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                remainTextColor2 = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                break;
            case 2:
                textColor = getResources().getColor(R.color.color_game_fillnum_resume_night);
                remainTextColor = getResources().getColor(R.color.color_game_fillnumremain_resume_night);
                textColor2 = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                remainTextColor2 = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                break;
        }
        // Each digit is enabled only when its label parses to more than 0; "2" enables it, while
        // "0" or "" disables it.
        if(!TextUtils.isEmpty(mTextFillBtnOneRemain.getText().toString()) && Integer.parseInt(mTextFillBtnOneRemain.getText().toString()) > 0)
        {
            mTextFillBtnOne.setTextColor(textColor);
            mTextFillBtnOneRemain.setTextColor(remainTextColor);
            mViewClickFillNumOne.setClickable(true);
        }
        else
        {
            mTextFillBtnOne.setTextColor(textColor2);
            mTextFillBtnOneRemain.setTextColor(remainTextColor2);
            mViewClickFillNumOne.setClickable(false);
        }

        if(!TextUtils.isEmpty(mTextFillBtnTwoRemain.getText().toString()) && Integer.parseInt(mTextFillBtnTwoRemain.getText().toString()) > 0)
        {
            mTextFillBtnTwo.setTextColor(textColor);
            mTextFillBtnTwoRemain.setTextColor(remainTextColor);
            mViewClickFillNumTwo.setClickable(true);
        }
        else
        {
            mTextFillBtnTwo.setTextColor(textColor2);
            mTextFillBtnTwoRemain.setTextColor(remainTextColor2);
            mViewClickFillNumTwo.setClickable(false);
        }

        if(!TextUtils.isEmpty(mTextFillBtnThreeRemain.getText().toString()) && Integer.parseInt(mTextFillBtnThreeRemain.getText().toString()) > 0)
        {
            mTextFillBtnThree.setTextColor(textColor);
            mTextFillBtnThreeRemain.setTextColor(remainTextColor);
            mViewClickFillNumThree.setClickable(true);
        }
        else
        {
            mTextFillBtnThree.setTextColor(textColor2);
            mTextFillBtnThreeRemain.setTextColor(remainTextColor2);
            mViewClickFillNumThree.setClickable(false);
        }

        if(!TextUtils.isEmpty(mTextFillBtnFourRemain.getText().toString()) && Integer.parseInt(mTextFillBtnFourRemain.getText().toString()) > 0)
        {
            mTextFillBtnFour.setTextColor(textColor);
            mTextFillBtnFourRemain.setTextColor(remainTextColor);
            mViewClickFillNumFour.setClickable(true);
        }
        else
        {
            mTextFillBtnFour.setTextColor(textColor2);
            mTextFillBtnFourRemain.setTextColor(remainTextColor2);
            mViewClickFillNumFour.setClickable(false);
        }

        if(!TextUtils.isEmpty(mTextFillBtnFiveRemain.getText().toString()) && Integer.parseInt(mTextFillBtnFiveRemain.getText().toString()) > 0)
        {
            mTextFillBtnFive.setTextColor(textColor);
            mTextFillBtnFiveRemain.setTextColor(remainTextColor);
            mViewClickFillNumFive.setClickable(true);
        }
        else
        {
            mTextFillBtnFive.setTextColor(textColor2);
            mTextFillBtnFiveRemain.setTextColor(remainTextColor2);
            mViewClickFillNumFive.setClickable(false);
        }

        if(!TextUtils.isEmpty(mTextFillBtnSixRemain.getText().toString()) && Integer.parseInt(mTextFillBtnSixRemain.getText().toString()) > 0)
        {
            mTextFillBtnSix.setTextColor(textColor);
            mTextFillBtnSixRemain.setTextColor(remainTextColor);
            mViewClickFillNumSix.setClickable(true);
        }
        else
        {
            mTextFillBtnSix.setTextColor(textColor2);
            mTextFillBtnSixRemain.setTextColor(remainTextColor2);
            mViewClickFillNumSix.setClickable(false);
        }

        if(!TextUtils.isEmpty(mTextFillBtnSevenRemain.getText().toString()) && Integer.parseInt(mTextFillBtnSevenRemain.getText().toString()) > 0)
        {
            mTextFillBtnSeven.setTextColor(textColor);
            mTextFillBtnSevenRemain.setTextColor(remainTextColor);
            mViewClickFillNumSeven.setClickable(true);
        }
        else
        {
            mTextFillBtnSeven.setTextColor(textColor2);
            mTextFillBtnSevenRemain.setTextColor(remainTextColor2);
            mViewClickFillNumSeven.setClickable(false);
        }

        if(!TextUtils.isEmpty(mTextFillBtnEightRemain.getText().toString()) && Integer.parseInt(mTextFillBtnEightRemain.getText().toString()) > 0)
        {
            mTextFillBtnEight.setTextColor(textColor);
            mTextFillBtnEightRemain.setTextColor(remainTextColor);
            mViewClickFillNumEight.setClickable(true);
        }
        else
        {
            mTextFillBtnEight.setTextColor(textColor2);
            mTextFillBtnEightRemain.setTextColor(remainTextColor2);
            mViewClickFillNumEight.setClickable(false);
        }

        if(!TextUtils.isEmpty(mTextFillBtnNineRemain.getText().toString()) && Integer.parseInt(mTextFillBtnNineRemain.getText().toString()) > 0)
        {
            mTextFillBtnNine.setTextColor(textColor);
            mTextFillBtnNineRemain.setTextColor(remainTextColor);
            mViewClickFillNumNine.setClickable(true);
        }
        else
        {
            mTextFillBtnNine.setTextColor(textColor2);
            mTextFillBtnNineRemain.setTextColor(remainTextColor2);
            mViewClickFillNumNine.setClickable(false);
        }
    }

    /**
     * Updates one digit button after that digit is written into a cell (isRemove true) or taken
     * out of one (false), by adjusting the remaining count shown on it.
     */
    public void checkShowFillNumBtnStatus(int fillNum, boolean isRemove)
    {
        // Digits outside 1-9 are ignored.
        if(fillNum > 0 && fillNum <= 9)
        {
            TextView btnText = null;
            TextView btnRemain = null;
            View btnClick = null;
            switch(fillNum)
            {
                case 1:
                    btnText = mTextFillBtnOne;
                    btnRemain = mTextFillBtnOneRemain;
                    btnClick = mViewClickFillNumOne;
                    break;
                case 2:
                    btnText = mTextFillBtnTwo;
                    btnRemain = mTextFillBtnTwoRemain;
                    btnClick = mViewClickFillNumTwo;
                    break;
                case 3:
                    btnText = mTextFillBtnThree;
                    btnRemain = mTextFillBtnThreeRemain;
                    btnClick = mViewClickFillNumThree;
                    break;
                case 4:
                    btnText = mTextFillBtnFour;
                    btnRemain = mTextFillBtnFourRemain;
                    btnClick = mViewClickFillNumFour;
                    break;
                case 5:
                    btnText = mTextFillBtnFive;
                    btnRemain = mTextFillBtnFiveRemain;
                    btnClick = mViewClickFillNumFive;
                    break;
                case 6:
                    btnText = mTextFillBtnSix;
                    btnRemain = mTextFillBtnSixRemain;
                    btnClick = mViewClickFillNumSix;
                    break;
                case 7:
                    btnText = mTextFillBtnSeven;
                    btnRemain = mTextFillBtnSevenRemain;
                    btnClick = mViewClickFillNumSeven;
                    break;
                case 8:
                    btnText = mTextFillBtnEight;
                    btnRemain = mTextFillBtnEightRemain;
                    btnClick = mViewClickFillNumEight;
                    break;
                case 9:
                    btnText = mTextFillBtnNine;
                    btnRemain = mTextFillBtnNineRemain;
                    btnClick = mViewClickFillNumNine;
                    break;
            }

            if((btnText != null) && (btnRemain != null))
            {
                int textColor = getResources().getColor(R.color.color_game_fillnum_resume_light);
                int remainTextColor = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
                int textColor2 = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                int remainTextColor2 = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                switch(SharedPreferencesUtil.getInstance(this).getSkinType())
                {
                    case 0:
                        textColor = getResources().getColor(R.color.color_game_fillnum_resume_light);
                        remainTextColor = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
                        textColor2 = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                        remainTextColor2 = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                        break;
                    case 1:
                        textColor = getResources().getColor(R.color.color_game_fillnum_resume_eye);
                        remainTextColor = getResources().getColor(R.color.color_game_fillnumremain_resume_eye);
                        textColor2 = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                        remainTextColor2 = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                        break;
                    case 2:
                        textColor = getResources().getColor(R.color.color_game_fillnum_resume_night);
                        remainTextColor = getResources().getColor(R.color.color_game_fillnumremain_resume_night);
                        textColor2 = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                        remainTextColor2 = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                        break;
                }
                // The current count is read from the label itself, so the label must hold a plain
                // integer here.
                int remainNum = Integer.parseInt(btnRemain.getText().toString());
                if(isRemove)
                {
                    // Writing the last needed copy (count 1 or 0) sets the label to 0 and disables
                    // the button. From a count of 3 it would show 2 and stay enabled.
                    if(remainNum <= 1)
                    {
                        btnText.setTextColor(textColor2);
                        btnRemain.setTextColor(remainTextColor2);
                        btnRemain.setText("0");
                        if(btnClick != null)
                            btnClick.setClickable(false);
                    }
                    else
                    {
                        btnText.setTextColor(textColor);
                        btnRemain.setTextColor(remainTextColor);
                        btnRemain.setText((remainNum - 1) + "");
                        if(btnClick != null)
                            btnClick.setClickable(true);
                    }
                }
                else
                {
                    // Taking a digit out always adds one and enables the button, so 0 becomes 1.
                    btnText.setTextColor(textColor);
                    btnRemain.setTextColor(remainTextColor);
                    btnRemain.setText((remainNum + 1) + "");
                    if(btnClick != null)
                        btnClick.setClickable(true);
                }
            }
        }
    }

    /**
     * Callers in this class check it before addCanCheXiaoAction, so a snapshot taken while undo
     * rebuilds the board is not pushed.
     */
    public boolean isCheXiaoing() {
        return isCheXiaoing;
    }

    /**
     * 撤销操作
     */
    private void onCheXiaoClick() {
        // Undo: rebuilds the board from the snapshot before the current one, then drops the
        // current one. With the stack [A, B, C] showing C, the board becomes B and the stack
        // becomes [A, B].
        if (mListCanCheXiaoString == null || mListCanCheXiaoString.size() <= 0) {
            return;
        }
        if (mListGrid == null) {
            return;
        }
        if (mListGrid.size() != mIntGridNum) {
            return;
        }
        // Undo is ignored while the gate is closed or another undo is already running.
        if (!mBooleanGameCanStartClick) {
            return;
        }
        if (isCheXiaoing) {
            return;
        }
        isCheXiaoing = true;
        // Fewer than two snapshots means the shown board is the only one, so there is nothing to
        // go back to.
        int lastCheXiaoIndex = mListCanCheXiaoString.size() - 2;
        if (lastCheXiaoIndex < 0) {
            isCheXiaoing = false;
            return;
        }
        String lastCheXiaoData = mListCanCheXiaoString.get(lastCheXiaoIndex);
        ResumeSssdLevelBean resumeSssdLevelBean = mGson.fromJson(lastCheXiaoData, ResumeSssdLevelBean.class);
        List<ResumeSssdLevelBean.GridData> mGridDatas = resumeSssdLevelBean.getGridlist();
        // A snapshot with a different cell count cannot be mapped by index, so the undo is
        // dropped.
        if (mGridDatas.size() != mListGrid.size()) {
            isCheXiaoing = false;
            return;
        }
        //每个数字填充数
        List<Integer> listFill = new ArrayList<>();
        //每个数字需要填的格子数
        List<Integer> listShare = new ArrayList<>();
        // listFill counts digits written in open cells, and listShare counts open cells needing
        // each digit. Their difference becomes each remaining count.
        for (int i = 0; i < mIntGongType; i++) {
            listFill.add(0);
            listShare.add(0);
        }
        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        int mIntGridRowColumnBackGroundColor = getResources().getColor(R.color.color_game_grid_hangliegong_light);
        int mIntGridTextBiJiTVColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
        switch (skinType) {
            case 0:
                mIntGridRowColumnBackGroundColor = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                mIntGridTextBiJiTVColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                break;
            case 2:
                mIntGridRowColumnBackGroundColor = getResources().getColor(R.color.color_game_grid_hangliegong_night);
                mIntGridTextBiJiTVColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                break;
            case 1:
                mIntGridRowColumnBackGroundColor = getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                mIntGridTextBiJiTVColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                break;
            default:
                break;
        }
        // Every note view is reset to the normal colour on a transparent background and hidden
        // before the snapshot decides which notes to show.
        int mIntGridTextBiJiColorTransparent = Color.parseColor("#00000000");
        ShaShouShuDuGrid mNewSelectedGrid = null;
        for (int i = 0; i < mListGrid.size(); i++) {
            ShaShouShuDuGrid mGrid = mListGrid.get(i);
            List<TextView> mGridTextBiJiTVs = mGrid.getmListTextBiJi();
            for (TextView mItemBiJi : mGridTextBiJiTVs) {
                mItemBiJi.setTextColor(mIntGridTextBiJiTVColor);
                mItemBiJi.setBackgroundColor(mIntGridTextBiJiColorTransparent);
                mItemBiJi.setVisibility(View.INVISIBLE);
            }
            mGrid.setGridText("");
            // The cell is cleared first, then given the saved status, text and notes, matching the
            // resume code in setLevelData.
            mGrid.setGridStatus(ShaShouShuDuGrid.GRID_STATUS_FILLED_CLEAR);

            ResumeSssdLevelBean.GridData mGridData = mGridDatas.get(i);
            // The snapshot's selected cell is selected again by a simulated tap after all cells
            // are rebuilt.
            if (mGridData.isSelected()) {
                mNewSelectedGrid = mGrid;
            }
            String gridText = mGridData.getText();
            int gridStatus = mGridData.getStatus();
            mGrid.setGridStatus(gridStatus);
            if (!TextUtils.isEmpty(gridText)) {
                mGrid.setGridText(gridText);
                mGrid.getmTextGridNum().setVisibility(View.VISIBLE);

                // Pre-filled cells never count toward the remaining digits.
                if (gridStatus != ShaShouShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
                    int mOrgFillCnt = listFill.get(Integer.parseInt(gridText) - 1);
                    listFill.set(Integer.parseInt(gridText) - 1, mOrgFillCnt + 1);
                }
            } else {
                List<Integer> mListBiJiGridText = mGridData.getBiJiShowList();
                if (mListBiJiGridText != null && mListBiJiGridText.size() > 0) {
                    for (Integer mItemBiJiData : mListBiJiGridText) {
                        // Notes are 1-based digits; out-of-range values are skipped.
                        int mIntShowBiJiPos = mItemBiJiData - 1;
                        if (mIntShowBiJiPos >= 0 && mIntShowBiJiPos < mGridTextBiJiTVs.size()) {
                            TextView mTextShowBiJiItem = mGridTextBiJiTVs.get(mIntShowBiJiPos);
                            mTextShowBiJiItem.setTextColor(mIntGridTextBiJiTVColor);
                            mTextShowBiJiItem.setBackgroundColor(mIntGridTextBiJiColorTransparent);
                            mTextShowBiJiItem.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            if (gridStatus != ShaShouShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
                int mOrgShareCnt = listShare.get(mGrid.getmIntAnswerNum() - 1);
                listShare.set(mGrid.getmIntAnswerNum() - 1, mOrgShareCnt + 1);
            }

        }
        // Re-selection happens before the remaining counts below are written.
        if (mNewSelectedGrid != null) {
            mNewSelectedGrid.getMyClickCallBack().oneClick();
        }
        for (int i = 0; i < listShare.size(); i++) {
            TextView mTextNumLeft = null;
            switch (i) {
                case 0: {
                    mTextNumLeft = mTextFillBtnOneRemain;
                    break;
                }
                case 1: {
                    mTextNumLeft = mTextFillBtnTwoRemain;
                    break;
                }
                case 2: {
                    mTextNumLeft = mTextFillBtnThreeRemain;
                    break;
                }
                case 3: {
                    mTextNumLeft = mTextFillBtnFourRemain;
                    break;
                }
                case 4: {
                    mTextNumLeft = mTextFillBtnFiveRemain;
                    break;
                }
                case 5: {
                    mTextNumLeft = mTextFillBtnSixRemain;
                    break;
                }
                case 6: {
                    mTextNumLeft = mTextFillBtnSevenRemain;
                    break;
                }
                case 7: {
                    mTextNumLeft = mTextFillBtnEightRemain;
                    break;
                }
                case 8: {
                    mTextNumLeft = mTextFillBtnNineRemain;
                    break;
                }
            }
            if (mTextNumLeft != null) {
                // Remaining = cells needing the digit minus copies written, floored at 0.
                int mShowLeftNum = listShare.get(i) - listFill.get(i);
                if (mShowLeftNum < 0) {
                    mShowLeftNum = 0;
                }
                mTextNumLeft.setText("" + mShowLeftNum);
            }
        }
        //检测下 数字剩余是否可以全部隐藏
        mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingLeftNumNoticeSwitch();
        // Reapplies the remaining-count setting so the digit buttons follow the restored counts.
        setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);
        //检测小铅笔按钮状态
        checkShowBiJiBtnStatus();
        //操作全部完成 去掉最后一条记录
        mListCanCheXiaoString.remove(mListCanCheXiaoString.size() - 1);
        // Cleared on the full path; the early returns that follow setting the flag also clear it.
        isCheXiaoing = false;
    }

    /**
     * 添加棋盘可操作记录 可撤销操作
     */
    public void addCanCheXiaoAction() {
        // Pushes the latest snapshot unless it is empty or equal to the top of the stack. This
        // prevents an undo step that would change nothing.
        if (!TextUtils.isEmpty(mStringQiPanData)) {
            if (mListCanCheXiaoString.size() > 0) {
                if (mStringQiPanData.equals(mListCanCheXiaoString.get(mListCanCheXiaoString.size() - 1))) {
                    return;
                }
            }
            mListCanCheXiaoString.add(mStringQiPanData);
        }
    }

    /**
     * 计算棋盘 从页面上  用于保存进度或者撤销操作
     *
     * @return 棋盘字符
     */
    public String calculateQiPanData() {
        // Serialises the board for saving and for undo. Returns "" and saves nothing when there is
        // no level data or no cells.
        String result = "";
        if (mJingDianShuDuLevelBean != null) {
            if (mListGrid != null && mListGrid.size() > 0) {
                List<ResumeSssdLevelBean.GridData> mGridDatas = new ArrayList<>();
                for (ShaShouShuDuGrid mGrid : mListGrid) {
                    ResumeSssdLevelBean.GridData mItemGridData = new ResumeSssdLevelBean.GridData();

                    // Each cell records its status plus at most one of: its answer as text
                    // (pre-filled), its filled text, or the list of its visible notes.
                    int status = mGrid.getmIntGridStatus();
                    String showText = mGrid.getmStringFilledNum();
                    int answerNum = mGrid.getmIntAnswerNum();
                    mItemGridData.setStatus(mGrid.getmIntGridStatus());

                    // The identity comparison marks the single selected cell, so undo and resume
                    // can select it again.
                    if (mSelectedGrid == mGrid) {
                        mItemGridData.setSelected(true);
                    }

                    // Pre-filled cells store their answer as text, which is why a saved board with
                    // pre-filled cells always has at least one cell with text.
                    if (status == ShaShouShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
                        mItemGridData.setText(answerNum + "");
                        mGridDatas.add(mItemGridData);
                        continue;
                    }

                    if (!TextUtils.isEmpty(showText)) {
                        mItemGridData.setText(showText);
                        mGridDatas.add(mItemGridData);
                        continue;
                    }
                    //记录显示的铅笔笔记
                    List<TextView> mGridTextBiJiTVs = mGrid.getmListTextBiJi();
                    List<Integer> mListBiJiGridText = new ArrayList<>();
                    // Visible note views are read back by their text, so each note view must
                    // contain just its digit.
                    for (TextView mItemBiJi : mGridTextBiJiTVs) {
                        int visibility = mItemBiJi.getVisibility();
                        if (visibility == View.VISIBLE) {
                            int mBiJiText = Integer.parseInt(mItemBiJi.getText().toString());
                            mListBiJiGridText.add(mBiJiText);
                        }
                    }
                    // An empty note list is left unset rather than stored as an empty list.
                    if (mListBiJiGridText.size() > 0) {
                        mItemGridData.setBiJiShowList(mListBiJiGridText);
                    }
                    mGridDatas.add(mItemGridData);
                }
                // Building the bean throws when the level has no level data. The exception is
                // printed, result stays "", and that empty string is then stored as the progress.
                try {
                    ResumeSssdLevelBean mResumeBean = new ResumeSssdLevelBean();
                    mResumeBean.setAreas(mJingDianShuDuLevelBean.getLevelData().getAreas());
                    mResumeBean.setGridlist(mGridDatas);
                    result = mGson.toJson(mResumeBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Saved on every snapshot so progress survives leaving the level.
                mStringQiPanData = result;
                SharedPreferencesUtil.getInstance(this).setResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel, mStringQiPanData);
            }
        }
        return result;
    }

    /**
     * 清空撤销记录，只保留当前棋盘（当前棋盘为空时保留最早的记录）
     */
    public void clearErrorCheXiaoAction() {
        // Shrinks the undo stack to a single entry: the current board, or the oldest entry when no
        // current board exists. With [A, B, C] and current C, the stack becomes [C].
        if (mListCanCheXiaoString.size() > 0) {
            String originResult = mListCanCheXiaoString.get(0);
            mListCanCheXiaoString.clear();
            if (!TextUtils.isEmpty(mStringQiPanData)) {
                mListCanCheXiaoString.add(mStringQiPanData);
            } else {
                mListCanCheXiaoString.add(originResult);
            }
        }
    }

    /**
     * Returns true when no cell has an error, selected-open or empty-open status. Null cells are
     * skipped, and a missing list returns false.
     */
    public boolean checkPassLevel() {
        if (mListGrid == null) {
            return false;
        }
        // A selected open cell counts as unfinished, so the check depends on status values, not on
        // whether the text is correct.
        boolean result = true;
        for (ShaShouShuDuGrid mItemGrid : mListGrid) {
            if (mItemGrid == null) {
                continue;
            }
            int mStatus = mItemGrid.getmIntGridStatus();
            // 状态 2、4、5 的格子未完成
            switch (mStatus) {
                case ShaShouShuDuGrid.GRID_STATUS_FILLED_ERROR:
                case ShaShouShuDuGrid.GRID_STATUS_FILLED_SELECTED:
                case ShaShouShuDuGrid.GRID_STATUS_FILLED_CLEAR: {
                    result = false;
                    break;
                }
            }
            if (!result) {
                break;
            }
        }
        return result;
    }

    /**
     * 选中格子对应的虚线
     */
    public void selectXuxian(final ShaShouShuDuGrid mGrid) {
        // Forwards the cell to the dashed-line view.
        if (mViewXuXianManager != null) {
            mViewXuXianManager.select(mGrid);
        }
    }

    /**
     * 重置游戏棋盘
     */
    private void clearLevel() {
        // Returns the activity to its not-started state. Used at the start of initData and by the
        // restart option of the failure dialog.
        cancleAddGameTime();
        mIntUseTipsCnt = 0;
        mIntUseTipsFreeCnt = 0;
        // Clicks stay disabled until the start-of-play runnable in setLevelData enables them.
        mBooleanGameCanStartClick = false;

        mLongGameTime = 0;
        mIntMaxErrorCnts = 0;
        mIntCurrentErrorCnts = 0;

        // Dropping the selection and the undo history lets the next board start with no references
        // to old state.
        mSelectedGrid = null;
        mListCanCheXiaoString.clear();
        mStringQiPanData = "";

        mViewXuXianManager.clear();
        for (ShaShouShuDuGrid mGrid : mListGrid) {
            if (mGrid == null) {
                continue;
            }
            mGrid.clear();
        }
        // Labels are removed from the container but kept in mListAllXuXianText so setLevelData can
        // reuse them.
        if (mFrameXuXianTextContainer != null) {
            mFrameXuXianTextContainer.removeAllViews();
        }
        //重置操作状态
        isTishiing = false;
        // Resets the re-entry guards so an action cut off by the reset cannot block the next
        // level.
        isCaChuing = false;
        isCheXiaoing = false;

        // Both pads are disabled. setLevelData re-enables the notes, and setLeftNumNoticeStatus
        // re-enables the digits.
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
     * Shows or hides the remaining counts for the digits the board uses, then updates the digit
     * buttons.
     */
    private void setLeftNumNoticeStatus(boolean selected) {
        // INVISIBLE keeps the labels' space, so the pad layout does not shift when the counts are
        // hidden.
        int status = selected ? View.VISIBLE : View.INVISIBLE;
        if(mIntGongType==4){
            mTextFillBtnOneRemain.setVisibility(status);
            mTextFillBtnTwoRemain.setVisibility(status);
            mTextFillBtnThreeRemain.setVisibility(status);
            mTextFillBtnFourRemain.setVisibility(status);
        }else if(mIntGongType==6){
            mTextFillBtnOneRemain.setVisibility(status);
            mTextFillBtnTwoRemain.setVisibility(status);
            mTextFillBtnThreeRemain.setVisibility(status);
            mTextFillBtnFourRemain.setVisibility(status);
            mTextFillBtnFiveRemain.setVisibility(status);
            mTextFillBtnSixRemain.setVisibility(status);
        }else {
            mTextFillBtnOneRemain.setVisibility(status);
            mTextFillBtnTwoRemain.setVisibility(status);
            mTextFillBtnThreeRemain.setVisibility(status);
            mTextFillBtnFourRemain.setVisibility(status);
            mTextFillBtnFiveRemain.setVisibility(status);
            mTextFillBtnSixRemain.setVisibility(status);
            mTextFillBtnSevenRemain.setVisibility(status);
            mTextFillBtnEightRemain.setVisibility(status);
            mTextFillBtnNineRemain.setVisibility(status);
        }

        // Colours default to the light skin; skins 1 and 2 replace them, and other values keep
        // light.
        int FILLNUMRESUME_COLOR = getResources().getColor(R.color.color_game_fillnum_resume_light);
        int FILLNUMREMAIN_COLOR = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
        int FILLNUM_DISABLE_COLOR = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
        int FILLNUMREMAIN_DISABLE_COLOR = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);

        SharedPreferencesUtil mSpUtil = SharedPreferencesUtil.getInstance(this);
        switch (mSpUtil.getSkinType()) {
            case 0:
                break;
            case 1:
                FILLNUMRESUME_COLOR = getResources().getColor(R.color.color_game_fillnum_resume_eye);
                FILLNUMREMAIN_COLOR = getResources().getColor(R.color.color_game_fillnumremain_resume_eye);
                FILLNUM_DISABLE_COLOR = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                FILLNUMREMAIN_DISABLE_COLOR = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                break;
            case 2:
                FILLNUMRESUME_COLOR = getResources().getColor(R.color.color_game_fillnum_resume_night);
                FILLNUMREMAIN_COLOR = getResources().getColor(R.color.color_game_fillnumremain_resume_night);
                FILLNUM_DISABLE_COLOR = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                FILLNUMREMAIN_DISABLE_COLOR = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                break;
        }

        // With counts hidden, every digit button is enabled in the normal colour, even digits with
        // nothing left. Remaining-label colours are left unchanged.
        if (!selected) {
            mTextFillBtnOne.setTextColor(FILLNUMRESUME_COLOR);
            mTextFillBtnTwo.setTextColor(FILLNUMRESUME_COLOR);
            mTextFillBtnThree.setTextColor(FILLNUMRESUME_COLOR);
            mTextFillBtnFour.setTextColor(FILLNUMRESUME_COLOR);
            mTextFillBtnFive.setTextColor(FILLNUMRESUME_COLOR);
            mTextFillBtnSix.setTextColor(FILLNUMRESUME_COLOR);
            mTextFillBtnSeven.setTextColor(FILLNUMRESUME_COLOR);
            mTextFillBtnEight.setTextColor(FILLNUMRESUME_COLOR);
            mTextFillBtnNine.setTextColor(FILLNUMRESUME_COLOR);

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

        // With counts shown, a digit is disabled exactly when its label reads "0" as text.
        if ("0".equals(mTextFillBtnOneRemain.getText().toString())) {
            mTextFillBtnOneRemain.setTextColor(FILLNUMREMAIN_DISABLE_COLOR);
            mTextFillBtnOne.setTextColor(FILLNUM_DISABLE_COLOR);

            mViewClickFillNumOne.setClickable(false);
        } else {
            mTextFillBtnOneRemain.setTextColor(FILLNUMREMAIN_COLOR);
            mTextFillBtnOne.setTextColor(FILLNUMRESUME_COLOR);

            mViewClickFillNumOne.setClickable(true);
        }

        if ("0".equals(mTextFillBtnTwoRemain.getText().toString())) {
            mTextFillBtnTwoRemain.setTextColor(FILLNUMREMAIN_DISABLE_COLOR);
            mTextFillBtnTwo.setTextColor(FILLNUM_DISABLE_COLOR);

            mViewClickFillNumTwo.setClickable(false);
        } else {
            mTextFillBtnTwoRemain.setTextColor(FILLNUMREMAIN_COLOR);
            mTextFillBtnTwo.setTextColor(FILLNUMRESUME_COLOR);

            mViewClickFillNumTwo.setClickable(true);
        }

        if ("0".equals(mTextFillBtnThreeRemain.getText().toString())) {
            mTextFillBtnThreeRemain.setTextColor(FILLNUMREMAIN_DISABLE_COLOR);
            mTextFillBtnThree.setTextColor(FILLNUM_DISABLE_COLOR);

            mViewClickFillNumThree.setClickable(false);
        } else {
            mTextFillBtnThreeRemain.setTextColor(FILLNUMREMAIN_COLOR);
            mTextFillBtnThree.setTextColor(FILLNUMRESUME_COLOR);

            mViewClickFillNumThree.setClickable(true);
        }

        if ("0".equals(mTextFillBtnFourRemain.getText().toString())) {
            mTextFillBtnFourRemain.setTextColor(FILLNUMREMAIN_DISABLE_COLOR);
            mTextFillBtnFour.setTextColor(FILLNUM_DISABLE_COLOR);

            mViewClickFillNumFour.setClickable(false);
        } else {
            mTextFillBtnFourRemain.setTextColor(FILLNUMREMAIN_COLOR);
            mTextFillBtnFour.setTextColor(FILLNUMRESUME_COLOR);

            mViewClickFillNumFour.setClickable(true);
        }

        if ("0".equals(mTextFillBtnFiveRemain.getText().toString())) {
            mTextFillBtnFiveRemain.setTextColor(FILLNUMREMAIN_DISABLE_COLOR);
            mTextFillBtnFive.setTextColor(FILLNUM_DISABLE_COLOR);

            mViewClickFillNumFive.setClickable(false);
        } else {
            mTextFillBtnFiveRemain.setTextColor(FILLNUMREMAIN_COLOR);
            mTextFillBtnFive.setTextColor(FILLNUMRESUME_COLOR);

            mViewClickFillNumFive.setClickable(true);
        }

        if ("0".equals(mTextFillBtnSixRemain.getText().toString())) {
            mTextFillBtnSixRemain.setTextColor(FILLNUMREMAIN_DISABLE_COLOR);
            mTextFillBtnSix.setTextColor(FILLNUM_DISABLE_COLOR);

            mViewClickFillNumSix.setClickable(false);
        } else {
            mTextFillBtnSixRemain.setTextColor(FILLNUMREMAIN_COLOR);
            mTextFillBtnSix.setTextColor(FILLNUMRESUME_COLOR);

            mViewClickFillNumSix.setClickable(true);
        }

        if ("0".equals(mTextFillBtnSevenRemain.getText().toString())) {
            mTextFillBtnSevenRemain.setTextColor(FILLNUMREMAIN_DISABLE_COLOR);
            mTextFillBtnSeven.setTextColor(FILLNUM_DISABLE_COLOR);

            mViewClickFillNumSeven.setClickable(false);
        } else {
            mTextFillBtnSevenRemain.setTextColor(FILLNUMREMAIN_COLOR);
            mTextFillBtnSeven.setTextColor(FILLNUMRESUME_COLOR);

            mViewClickFillNumSeven.setClickable(true);
        }

        if ("0".equals(mTextFillBtnEightRemain.getText().toString())) {
            mTextFillBtnEightRemain.setTextColor(FILLNUMREMAIN_DISABLE_COLOR);
            mTextFillBtnEight.setTextColor(FILLNUM_DISABLE_COLOR);

            mViewClickFillNumEight.setClickable(false);
        } else {
            mTextFillBtnEightRemain.setTextColor(FILLNUMREMAIN_COLOR);
            mTextFillBtnEight.setTextColor(FILLNUMRESUME_COLOR);

            mViewClickFillNumEight.setClickable(true);
        }

        if ("0".equals(mTextFillBtnNineRemain.getText().toString())) {
            mTextFillBtnNineRemain.setTextColor(FILLNUMREMAIN_DISABLE_COLOR);
            mTextFillBtnNine.setTextColor(FILLNUM_DISABLE_COLOR);

            mViewClickFillNumNine.setClickable(false);
        } else {
            mTextFillBtnNineRemain.setTextColor(FILLNUMREMAIN_COLOR);
            mTextFillBtnNine.setTextColor(FILLNUMRESUME_COLOR);

            mViewClickFillNumNine.setClickable(true);
        }
    }

    /**
     * Converts dp to px through screen density, then lets ScreenUtils fit the size to the screen;
     * 2.5 dp at density 3 is 7.5 px before fitting.
     */
    private int scaleSize(float sizeDp) {
        float sizePx = sizeDp * getResources().getDisplayMetrics().density;
        int fit = ScreenUtils.getFitScreenSizePx2Px(this, sizePx);

        return fit;
    }

    /**
     * Records a wrong entry: plays an animation, counts it, saves the status and ends the game
     * when the limit is reached. Returns true when it ended the game, so the caller can stop
     * further handling.
     */
    public boolean onFillError() {
        AnimationUtil.cutDownAnimation(this, mRelativeRoot, mLinearErrorCntsContainer);

        // Both the current counter and the level-wide total grow, but only the current one is
        // compared with the limit.
        mIntCurrentErrorCnts++;
        mIntLevelTotalErrorCnts++;

        mTextErrorCnt.setText(mIntCurrentErrorCnts + "");

        // Saved right away so the error is kept even if the level is left right after it.
        LevelStatusData levelStatusData = new LevelStatusData();
        levelStatusData.setErrorTimes(mIntCurrentErrorCnts);
        levelStatusData.setMaxErrorTimes(mIntMaxErrorCnts);
        levelStatusData.setSpendTime(mLongGameTime);
        String strLevelStatusData = mGson.toJson(levelStatusData);
        SharedPreferencesUtil.getInstance(this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, strLevelStatusData);

        // With a limit of 3, the third error ends the game because 3 ≥ 3.
        if (mIntCurrentErrorCnts >= mIntMaxErrorCnts) {
            onGameEnd();
            return true;
        }

        return false;
    }

    /**
     * Stops the clock and shows the failure dialog; for normal levels it also reports the loss.
     */
    private void onGameEnd() {
        //暂停计时
        cancleAddGameTime();

        DialogUtil.getInstance().showFailedLevelDialog(this, mStringLevel, mStringMode, mStringGameType, mTextSpentTime.getText().toString(), mIntMaxErrorCnts, new IOnBtnClick() {
            @Override
            public void onClick(Object... objs) {
                // The dialog passes the chosen option first (0 revive, 1 restart, 2 quit, 3 VIP).
                // A second argument may carry the dialog or a Runnable.
                int pos = (int) objs[0];

                switch (pos) {
                    case 0:
                        final Dialog finalDialog;
                        // The dialog is taken from the second argument only when it really is a
                        // Dialog, so the revive can close it.
                        if (objs.length > 1) {
                            Object obj = objs[1];
                            if (obj != null && obj instanceof Dialog) {
                                finalDialog = (Dialog) obj;
                            } else {
                                finalDialog = null;
                            }
                        } else {
                            finalDialog = null;
                        }

                        // The ad type comes from the level data. An unknown or missing type plays
                        // the interstitial.
                        String adType = "";
                        if (mJingDianShuDuLevelBean != null) {
                            adType = mJingDianShuDuLevelBean.getAdtype();
                        }

                        // Revive: closes the dialog, re-enables play, raises the limit by one and
                        // restarts the clock. At 3 of 3 the limit becomes 4, so one more error is
                        // allowed.
                        Runnable mRunnableXdTakeEffect = new Runnable() {
                            @Override
                            public void run() {
                                if (finalDialog != null && finalDialog.isShowing()) {
                                    finalDialog.dismiss();
                                }
                                // The dialog is dismissed and DialogUtil released before play is
                                // re-enabled.
                                DialogUtil.getInstance().release();
                                mBooleanGameCanStartClick = true;

                                mIntMaxErrorCnts = mIntMaxErrorCnts + 1;
                                mTextMaxErrorCnt.setText("/" + mIntMaxErrorCnts);

                                startAddGameTime();

                                // The raised limit is saved so a later resume keeps it.
                                LevelStatusData levelStatusData = new LevelStatusData();
                                levelStatusData.setErrorTimes(mIntCurrentErrorCnts);
                                levelStatusData.setMaxErrorTimes(mIntMaxErrorCnts);
                                levelStatusData.setSpendTime(mLongGameTime);
                                String strLevelStatusData = mGson.toJson(levelStatusData);
                                SharedPreferencesUtil.getInstance(SssdLevelActivity.this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, strLevelStatusData);
                            }
                        };

                        // VIP users revive immediately, without an ad.
                        boolean isVip = SharedPreferencesUtil.getInstance(SssdLevelActivity.this).getIsVip();
                        if (isVip) {//vip用户不需要观看广告
                            mRunnableXdTakeEffect.run();
                        } else {
                            AdPlayUtil.AdPlayStatus adPlayStatus = new AdPlayUtil.AdPlayStatus() {
                                @Override
                                public void playSuccess(AdSuccessBean adSuccessBean) {
                                    mRunnableXdTakeEffect.run();

                                    if (adSuccessBean != null) {
                                        String codeid = adSuccessBean.getCodeid();
                                        String type = adSuccessBean.getType();
                                        int clickCnt = adSuccessBean.getClickCnt();

                                        GameActionUpLoadUtil.submitAdAction(SssdLevelActivity.this, "revive_ss", type, codeid, clickCnt);
                                    }
                                }

                                @Override
                                public void playFailed(AdErrorBean adErrorBean) {
                                    if (adErrorBean != null) {
                                        // A failed ad leaves the dialog open and the game stopped,
                                        // so the player can still pick another option.
                                        if (adErrorBean.getErrorCode() == -1) {
                                            ToastUtils.showShortToast(SssdLevelActivity.this, "");
                                        } else {
                                            ToastUtils.showShortToast(SssdLevelActivity.this, "广告加载失败,无法继续挑战，请选择重新开始！");
                                        }
                                    }
                                }

                                @Override
                                public void playShow(AdShowBean adShowBean) {

                                }
                            };

                            // Picks the ad call by the level's ad type; unmatched types use the
                            // interstitial.
                            if ("jl".equals(adType)) {
                                AdPlayUtil.getInstance(SssdLevelActivity.this).playJlAd(SssdLevelActivity.this, adPlayStatus);
                            } else if ("qp".equals(adType)) {
                                AdPlayUtil.getInstance(SssdLevelActivity.this).playQpAd(SssdLevelActivity.this, adPlayStatus);
                            } else if ("cp".equals(adType)) {
                                AdPlayUtil.getInstance(SssdLevelActivity.this).playCpAd(SssdLevelActivity.this, adPlayStatus);
                            } else {//默认播放插屏广告
                                AdPlayUtil.getInstance(SssdLevelActivity.this).playCpAd(SssdLevelActivity.this, adPlayStatus);
                            }
                        }
                        break;

                    case 1:
                        // Restart clears the bonus counters, resets the board and erases saved
                        // progress, then rebuilds from the cached level data without a request.
                        mIntExtraErrorCnt = 0;
                        mIntExtraTiShiCnt = 0;

                        clearLevel();

                        SharedPreferencesUtil.getInstance(SssdLevelActivity.this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, "");
                        SharedPreferencesUtil.getInstance(SssdLevelActivity.this).setResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel, "");

                        setLevelData(mJingDianShuDuLevelBean);

                        // Hint rules are requested again and the all-notes button is refreshed for
                        // the restarted level.
                        getTiShiData();
                        setQbbjStatusUI();
                        break;

                    case 2:
                        // Quit erases saved progress, then closes this screen and, if AppManager
                        // still holds one, the level-selection screen.
                        SharedPreferencesUtil.getInstance(SssdLevelActivity.this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, "");
                        SharedPreferencesUtil.getInstance(SssdLevelActivity.this).setResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel, "");

                        finish();
                        Activity activity = AppManager.getInstance().getActivity(SelectLevelActivity.class);
                        if (activity != null) {
                            activity.finish();
                        }
                        break;

                    case 3:
                        // Stores the Runnable, when one is given, to run after a successful VIP
                        // payment. mViewClickAfterCzVip is cleared so no view click is replayed.
                        if (objs.length > 1) {
                            Object obj = objs[1];
                            if (obj != null && obj instanceof Runnable) {
                                mRunnableAfterCzVip = (Runnable) obj;
                            }
                        }

                        mViewClickAfterCzVip = null;

                        ClickBean clickBean = new ClickBean();
                        clickBean.setMethod("czVip");
                        ClickUtil.click(SssdLevelActivity.this, clickBean);
                        break;
                }
            }
        });

        // 非mrtz模式时上报闯关失败
        if (!"mrtz".equals(mStringGameType)) {
            // Normal levels report the loss to the server; the null callback ignores the response.
            HashMap<String, String> stringMap = new HashMap<>();
            stringMap.put("action", "updateUserLevelLose");
            stringMap.put("mtype", mStringMode);
            stringMap.put("level", mStringLevel);

            HttpUtil.getInstance().postFormRequest(this, "https://game-server.example//shudu/game/shudu.ashx", stringMap, "", null);
        }
    }

    /**
     * 通关
     */
    public void passLevel() {
        // Level won: the clock stops and saved progress is erased, so reopening this level starts
        // fresh.
        cancleAddGameTime();
        //清除数据
        SharedPreferencesUtil.getInstance(this).setResumeLevelData(mStringMode, mBooleanIsDk,
                mStringLevel, "");
        SharedPreferencesUtil.getInstance(this).setResumeLevelStatusData(mStringMode,
                mBooleanIsDk, mStringLevel, "");
        //通关弹窗
        DialogUtil.getInstance().showPassLevelDialog(this, mStringLevel, mIntMaxLevel, mStringMode,
                mStringGameType, mIntCurrentErrorCnts, mIntMaxErrorCnts, mIntLevelTotalErrorCnts,
                mTextSpentTime.getText().toString(), mStringMode, mLongGameTime, new IOnBtnClick() {
            @Override
            public void onClick(Object... objects) {
                // The first argument selects the follow-up: 0 next level, 1 exit, 2 ad for a bonus
                // then next level, 4 rewarded ad then a passed Runnable, 3 and 5 VIP.
                int type = (int) objects[0];
                switch (type) {
                    case 0:
                        //下一关
                        mIntExtraErrorCnt=0;
                        // Bonuses apply only to the one level after the ad, so a plain "next"
                        // clears them.
                        mIntExtraTiShiCnt=0;
                        String cntBottom = (String) objects[1];
                        // objects[1] carries a level bound as a string. The move is skipped only
                        // when the current level is already above it, so level 12 with bound "12"
                        // still advances to 13.
                        if (Integer.parseInt(mStringLevel) > Integer.parseInt(cntBottom)) {
                            return;
                        }
                        // The level string is incremented and initData loads it, including a new
                        // request for normal levels.
                        mStringLevel = "" + (Integer.parseInt(mStringLevel) + 1);
                        initData();
                        break;
                    case 1:
                        //完全退出
                        finish();
                        Activity selectLevelActivity = AppManager.getInstance()
                                .getActivity(SelectLevelActivity.class);
                        if (selectLevelActivity != null) {
                            selectLevelActivity.finish();
                        }
                        break;
                    case 2:
                        //看广告获得额外次数后进入下一关
                        String adType = "";
                        if (mJingDianShuDuLevelBean != null) {
                            adType = mJingDianShuDuLevelBean.getAdtype();
                        }
                        // Same bound check as option 0, delayed until the ad succeeds.
                        Runnable nextLevelRunnable = new Runnable() {
                            @Override
                            public void run() {
                                String maxLevel = (String) objects[1];
                                if (Integer.parseInt(mStringLevel) > Integer.parseInt(maxLevel)) {
                                    return;
                                }
                                mStringLevel = "" + (Integer.parseInt(mStringLevel) + 1);
                                initData();
                            }
                        };
                        // objects[2] chooses the bonus and objects[3] is the dialog to close. Both
                        // casts assume the dialog passes these types.
                        int awardType = (int) objects[2];
                        Dialog dialog = (Dialog) objects[3];
                        AdPlayUtil.AdPlayStatus adPlayStatus = new AdPlayUtil.AdPlayStatus() {
                            @Override
                            public void playShow(AdShowBean bean) {
                            }

                            @Override
                            public void playSuccess(AdSuccessBean bean) {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                DialogUtil.getInstance().release();
                                //1额外错误次数,其他为额外提示次数
                                if (awardType == 1) {
                                    // Award type 1 grants two extra errors; any other value grants
                                    // two extra hints. They are set before the next level loads
                                    // because setLevelData and getTiShiStatusBean read them.
                                    mIntExtraErrorCnt = 2;
                                    mIntExtraTiShiCnt = 0;
                                } else {
                                    mIntExtraErrorCnt = 0;
                                    mIntExtraTiShiCnt = 2;
                                }
                                // The level advances only after a successful ad. A failed ad shows
                                // a toast and stays on the dialog.
                                nextLevelRunnable.run();

                                if (bean != null) {
                                    String codeId = bean.getCodeid();
                                    String scene = bean.getType();
                                    int number = bean.getClickCnt();
                                    GameActionUpLoadUtil.submitAdAction(SssdLevelActivity.this,
                                            "getmore_ss", scene, codeId, number);
                                }
                            }

                            @Override
                            public void playFailed(AdErrorBean bean) {
                                if (bean != null) {
                                    if (bean.getErrorCode() == -1) {
                                        ToastUtils.showShortToast(SssdLevelActivity.this, "");
                                    } else {
                                        ToastUtils.showShortToast(SssdLevelActivity.this,
                                                "广告加载失败,无法获取！");
                                    }
                                }
                            }
                        };
                        // Same ad-type choice as the revive path, with the interstitial as the
                        // default.
                        if ("jl".equals(adType)) {
                            AdPlayUtil.getInstance(SssdLevelActivity.this).playJlAd(SssdLevelActivity.this, adPlayStatus);
                        } else if ("qp".equals(adType)) {
                            AdPlayUtil.getInstance(SssdLevelActivity.this).playQpAd(SssdLevelActivity.this, adPlayStatus);
                        } else if ("cp".equals(adType)) {
                            AdPlayUtil.getInstance(SssdLevelActivity.this).playCpAd(SssdLevelActivity.this, adPlayStatus);
                        } else {
                            AdPlayUtil.getInstance(SssdLevelActivity.this).playCpAd(SssdLevelActivity.this, adPlayStatus);
                        }
                        break;
                    case 4:
                        //播放激励视频
                        AdPlayUtil.getInstance(SssdLevelActivity.this).playJlAd(SssdLevelActivity.this,
                                new AdPlayUtil.AdPlayStatus() {
                                    @Override
                                    public void playShow(AdShowBean bean) {
                                    }

                                    @Override
                                    public void playSuccess(AdSuccessBean bean) {
                                        // The Runnable in objects[1] runs only after the rewarded
                                        // ad succeeds.
                                        if (objects.length > 1) {
                                            Object o = objects[1];
                                            if (o != null && o instanceof Runnable) {
                                                Runnable runnable = (Runnable) o;
                                                runnable.run();
                                            }
                                        }

                                        if (bean != null) {
                                            String codeId = bean.getCodeid();
                                            String scene = bean.getType();
                                            int number = bean.getClickCnt();
                                            // The ad is reported under a scene name that includes
                                            // the current mode.
                                            GameActionUpLoadUtil.submitAdAction(SssdLevelActivity.this,
                                                    "getmoretl_" + mStringMode,
                                                    scene, codeId, number);
                                        }
                                    }

                                    @Override
                                    public void playFailed(AdErrorBean bean) {
                                        if (bean != null) {
                                            if (bean.getErrorCode() == -1) {
                                                ToastUtils.showShortToast(SssdLevelActivity.this, "");
                                            } else {
                                                ToastUtils.showShortToast(SssdLevelActivity.this,
                                                        "广告加载失败,无法获取！");
                                            }
                                        }
                                    }
                                });
                        break;
                    case 5:
                    case 3:
                        //开通VIP
                        if (objects.length > 1) {
                            Object o = objects[1];
                            if (o != null && o instanceof Runnable) {
                                mRunnableAfterCzVip = (Runnable) o;
                            }
                        }

                        // No view click is replayed after VIP here, only the dialog's Runnable
                        // when one was given.
                        mViewClickAfterCzVip = null;
                        ClickBean clickBean = new ClickBean();
                        clickBean.setMethod("czVip");
                        ClickUtil.click(SssdLevelActivity.this, clickBean);
                        break;
                }
            }
        });
    }

    /**
     * 全部笔记状态
     */
    private void setQbbjStatusUI() {
        // Sets the all-notes button from getQbbjStatusBean. The icon is the same either way; a
        // count badge appears only when free uses remain.
        QBBJStatusBean qbbjStatusBean = getQbbjStatusBean();
        int tempSkinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        //1正常(0点击可弹体力)2体力为0(1禁用)
        int resId = R.mipmap.play_btn_allbj_day;
        int textColor = getResources().getColor(R.color.color_game_allbiji_light);
        int bgColor = getResources().getColor(R.color.color_game_tishibg_cnt_light);
        int textCntColor = getResources().getColor(R.color.color_game_tishitext_cnt_light);
        switch (tempSkinType) {
            case 0:
                break;
            case 1:
                resId = R.mipmap.play_btn_qb_bjon_hy;
                textColor = getResources().getColor(R.color.color_game_allbiji_eye);
                bgColor = getResources().getColor(R.color.color_game_tishibg_cnt_eye);
                textCntColor = getResources().getColor(R.color.color_game_tishitext_cnt_eye);
                break;
            case 2:
                resId = R.mipmap.play_btn_bjall_night;
                textColor = getResources().getColor(R.color.color_game_allbiji_night);
                bgColor = getResources().getColor(R.color.color_game_tishibg_cnt_night);
                textCntColor = getResources().getColor(R.color.color_game_tishitext_cnt_night);
                break;
        }
        mTextQbbj.setTextColor(textColor);

        // Status 0 shows the badge when the free count is above 0. VIP users get count 0, so they
        // see no badge.
        int status = qbbjStatusBean.getQbbjStatus();
        switch (status) {
            case 0:
                //1正常(0点击可弹体力)2体力为0(1禁用)
                mImageQbbj.setImageResource(resId);

                int freeCnt = qbbjStatusBean.getFreeCnt();
                if (freeCnt > 0) {
                    mTextQbbjCnt.setVisibility(View.VISIBLE);
                    mTextQbbjCnt.setText("" + freeCnt);
                } else {
                    mTextQbbjCnt.setVisibility(View.INVISIBLE);
                }

                GradientDrawable backgroundGradientDrawable = (GradientDrawable) mTextQbbjCnt
                        .getBackground();
                backgroundGradientDrawable.setColor(bgColor);
                mTextQbbjCnt.setBackground(backgroundGradientDrawable);
                mTextQbbjCnt.setTextColor(textCntColor);
                break;
            case 1:
                //1正常(0点击可弹体力)2体力为0(1禁用)
                mImageQbbj.setImageResource(resId);
                // Status 1 hides the badge; onQuanBuBiJiClick then goes through the ad prompt.
                mTextQbbjCnt.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * 获取全部笔记模块的ui状态
     */
    private QBBJStatusBean getQbbjStatusBean() {
        // VIP gives status 0 with count 0. Otherwise the result is status 0 with the TiLiUtil
        // count under "tl_allbj" when any uses are left, else status 1.
        QBBJStatusBean qbbjStatusBean = new QBBJStatusBean();
        if (SharedPreferencesUtil.getInstance(this).getIsVip()) {
            qbbjStatusBean.setFreeCnt(0);
            qbbjStatusBean.setQbbjStatus(0);
            return qbbjStatusBean;
        }
        if (TiLiUtil.hasTili(this, "tl_allbj")) {
            int hasTiliCnt = TiLiUtil.getHasTiliCnt(this, "tl_allbj");
            qbbjStatusBean.setFreeCnt(hasTiliCnt);
            qbbjStatusBean.setQbbjStatus(0);
        } else {
            qbbjStatusBean.setFreeCnt(0);
            qbbjStatusBean.setQbbjStatus(1);
        }
        return qbbjStatusBean;
    }

    /**
     * 获取提示数据
     */
    private void getTiShiData() {
        // Requests the hint rules. The "mrtz" type sends its own mode and level "0" instead of
        // this level.
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "getTishiConfig");
        if ("mrtz".equals(mStringGameType)) {
            map.put("mtype", "mrtz");
            map.put("level", "0");
        } else {
            map.put("mtype", mStringMode);
            map.put("level", mStringLevel);
        }
        // A failed request is ignored, leaving mTiShiRuleBean null; getTiShiStatusBean then
        // reports status 2 until a later load succeeds.
        HttpUtil.getInstance().postFormRequest(this,
                "https://api.example//shudu/game/tishi.ashx", map, "",
                new HttpUtil.DataCallBack() {
                    @Override
                    public void requestFailure(Request request, IOException e) {
                    }

                    @Override
                    public void requestSuccess(String result) throws Exception {
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        mTiShiRuleBean = mGson.fromJson(result, TiShiRuleBean.class);
                        // Status 0 stores the rules and updates the button; any other status goes
                        // to RequestFailStausUtil.
                        if (mTiShiRuleBean.getStatus() == 0) {
                            setTiShiStatusUI();
                        } else {
                            RequestFailStausUtil.handlerRequestErrorStatus(SssdLevelActivity.this, result);
                        }
                    }
                });
    }

    /**
     * 设置提示UI状态
     */
    private void setTiShiStatusUI() {
        // Draws the hint button from getTiShiStatusBean: status 0 uses the normal icon with a
        // free-count badge for non-VIP users, 1 the normal icon without a badge, 2 the disabled
        // icon.
        TiShiStatusBean tiShiStatusBean = getTiShiStatusBean();
        int tempSkinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        int textColor = getResources().getColor(R.color.color_game_allbiji_light);
        int bgColor = getResources().getColor(R.color.color_game_tishibg_cnt_light);
        int textCntColor = getResources().getColor(R.color.color_game_tishitext_cnt_light);
        //drawId1正常图标,drawId2禁用图标
        int drawId1 = R.mipmap.play_btn_ts;
        int drawId2 = R.mipmap.play_btn_ts1;
        switch (tempSkinType) {
            case 0:
                break;
            case 1:
                drawId1 = R.mipmap.play_btn_ts_hy;
                drawId2 = R.mipmap.play_btn_ts_hy_jy;
                textColor = getResources().getColor(R.color.color_game_allbiji_eye);
                bgColor = getResources().getColor(R.color.color_game_tishibg_cnt_eye);
                textCntColor = getResources().getColor(R.color.color_game_tishitext_cnt_eye);
                break;
            case 2:
                drawId1 = R.mipmap.play_btn_ts_night;
                drawId2 = R.mipmap.play_btn_ts_night_jy;
                textColor = getResources().getColor(R.color.color_game_allbiji_night);
                bgColor = getResources().getColor(R.color.color_game_tishibg_cnt_night);
                textCntColor = getResources().getColor(R.color.color_game_tishitext_cnt_night);
                break;
        }
        mTextTishiText.setTextColor(textColor);
        // getTiShiStatusBean always returns a new bean, so this branch only repeats the status-2
        // look.
        if (tiShiStatusBean == null) {
            mImageTishi.setImageResource(drawId2);
            mTextTiShiCnt.setVisibility(View.INVISIBLE);
            return;
        }
        //0可用 1免费次数用完 2不可用
        int tishiStatus = tiShiStatusBean.getTiShiStatus();
        switch (tishiStatus) {
            case 0:
                mImageTishi.setImageResource(drawId1);
                // VIP users see no badge because their hints are not counted against the free
                // limits.
                if (SharedPreferencesUtil.getInstance(this).getIsVip()) {
                    mTextTiShiCnt.setVisibility(View.INVISIBLE);
                } else {
                    mTextTiShiCnt.setVisibility(View.VISIBLE);
                    GradientDrawable backgroundGradientDrawable = (GradientDrawable) mTextTiShiCnt
                            .getBackground();
                    backgroundGradientDrawable.setColor(bgColor);
                    mTextTiShiCnt.setBackground(backgroundGradientDrawable);
                    mTextTiShiCnt.setTextColor(textCntColor);

                    int freeCnt = tiShiStatusBean.getFreeCnt();
                    mTextTiShiCnt.setText("" + freeCnt);
                }
                break;
            case 1:
                mImageTishi.setImageResource(drawId1);
                mTextTiShiCnt.setVisibility(View.INVISIBLE);
                break;
            case 2:
                mImageTishi.setImageResource(drawId2);
                mTextTiShiCnt.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * 获取提示ui模块的状态
     */
    private TiShiStatusBean getTiShiStatusBean() {
        // Decides whether a hint is free (0), needs an ad (1) or is unavailable (2), and how many
        // free hints remain.
        TiShiStatusBean tiShiStatusBean = new TiShiStatusBean();
        tiShiStatusBean.setFreeCnt(0);
        //0可用 1免费次数用完 2不可用
        tiShiStatusBean.setTiShiStatus(2);

        // Without rules, every hint is unavailable.
        if (mTiShiRuleBean == null) {
            return tiShiStatusBean;
        }
        // Usage counters are stored under a key that the rules provide. A missing record starts at
        // zero with today's time.
        String tiShiData = SharedPreferencesUtil.getInstance(this).getTiShiData(mTiShiRuleBean.getLocal_storage_key());
        LocalTiShiBean mLocalTiShiBean;
        if (!TextUtils.isEmpty(tiShiData)) {
            mLocalTiShiBean = mGson.fromJson(tiShiData, LocalTiShiBean.class);
        } else {
            mLocalTiShiBean = new LocalTiShiBean();
            mLocalTiShiBean.setTips_ad_date(0);
            mLocalTiShiBean.setTips_free_date(0);
            mLocalTiShiBean.setTips_ad_total(0);
            mLocalTiShiBean.setTips_free_total(0);
            mLocalTiShiBean.setTips_day_time(System.currentTimeMillis());
        }

        // Each limit is raised by the bonus hints from the previous pass dialog, so a daily limit
        // of 3 becomes 5.
        int free_tips_day = mTiShiRuleBean.getFree_tips_day() + mIntExtraTiShiCnt;//免费总次数/每天
        int free_tips_total = mTiShiRuleBean.getFree_tips_total() + mIntExtraTiShiCnt;//免费总次数/每档位下
        int max_tips_times = mTiShiRuleBean.getMax_tips_times() + mIntExtraTiShiCnt;//单关的最大提示次数
        int free_tips_level = mTiShiRuleBean.getFree_tips_level() + mIntExtraTiShiCnt;//每关免费的最大提示次数

        // The per-level cap applies to everyone, VIP included; at 10 used with a cap of 10, the
        // hint is unavailable.
        if (mIntUseTipsCnt >= max_tips_times) {//当前关卡提示次数达到上线
            return tiShiStatusBean;
        }

        // Below the per-level cap, VIP hints are always free.
        if (SharedPreferencesUtil.getInstance(this).getIsVip()) {
            tiShiStatusBean.setTiShiStatus(0);
            return tiShiStatusBean;
        }

        int localUseCntTotal = mLocalTiShiBean.getTips_free_total();//免费提示总数,当前难度下
        int localUseCntDay = mLocalTiShiBean.getTips_free_date();//免费提示总数,每天
        // Once the free total for this storage key is used up, every further hint needs an ad.
        if (localUseCntTotal >= free_tips_total) {//总提示次数已用完
            tiShiStatusBean.setTiShiStatus(1);
            return tiShiStatusBean;
        }
        // Daily usage counts only when the stored time falls on today; otherwise the stored daily
        // count is ignored.
        if (CalendarUtil.isSameData(System.currentTimeMillis(), mLocalTiShiBean.getTips_day_time())) {//同一天
            if (localUseCntDay >= free_tips_day) {//当前天提示次数上限
                tiShiStatusBean.setTiShiStatus(1);
                return tiShiStatusBean;
            }
            //同一天,且次数没有达到上线
            if (mIntUseTipsFreeCnt >= free_tips_level) {//当前关卡提示次数上限
                tiShiStatusBean.setTiShiStatus(1);
                tiShiStatusBean.setFreeCnt(0);
                return tiShiStatusBean;
            }

            // Free hints left = the smaller of what is left today and what is left under the level
            // cap, then limited by the free hints left on this level. With day limit 5 and 3 used
            // → 2; cap 10 with 4 used → 6; the smaller is 2; level free 3 with 2 used → 1 free
            // hint.
            int mIntCurrentDayFreeCnt = free_tips_day - localUseCntDay;
            int mIntCurrentLevelFreeCnt = max_tips_times - mIntUseTipsCnt;
            int mIntCurrentDayFreeCntNew = mIntCurrentDayFreeCnt > mIntCurrentLevelFreeCnt ?
                    mIntCurrentLevelFreeCnt : mIntCurrentDayFreeCnt;
            // 天可使用次数>关卡可使用次数,取关卡可使用次数
            // 天可使用次数<=关卡可使用次数,取天可使用次数
            int freeCntCurrent = mIntCurrentDayFreeCntNew;

            if (mIntCurrentDayFreeCntNew > free_tips_level - mIntUseTipsFreeCnt) {
                //上面取得值大于当前关卡还能使用的提示次数
                freeCntCurrent = free_tips_level - mIntUseTipsFreeCnt;
            }

            tiShiStatusBean.setTiShiStatus(0);
            tiShiStatusBean.setFreeCnt(freeCntCurrent);
            return tiShiStatusBean;
        } else if (free_tips_day <= 0) {//不同一天,且免费提示每天次数<=0
            // On a new day with no daily free hints, every hint needs an ad.
            tiShiStatusBean.setTiShiStatus(1);
            return tiShiStatusBean;
        } else {//不同一天,且免费提示每天次数>0
            if (mIntUseTipsFreeCnt >= free_tips_level) {//当前关卡提示次数上限
                tiShiStatusBean.setTiShiStatus(1);
                tiShiStatusBean.setFreeCnt(0);
                return tiShiStatusBean;
            }
            //当前天 当前关卡
            int mIntCurrentDayFreeCnt = free_tips_day;
            // On a new day the full daily limit is available, and the same two caps apply as
            // above.
            int mIntCurrentLevelFreeCnt = max_tips_times - mIntUseTipsCnt;
            int mIntCurrentDayFreeCntNew = mIntCurrentDayFreeCnt > mIntCurrentLevelFreeCnt ?
                    mIntCurrentLevelFreeCnt : mIntCurrentDayFreeCnt;

            int freeCntCurrent = mIntCurrentDayFreeCntNew;

            if (mIntCurrentDayFreeCntNew > free_tips_level - mIntUseTipsFreeCnt) {
                //上面取得值大于当前关卡还能使用的提示次数
                freeCntCurrent = free_tips_level - mIntUseTipsFreeCnt;//新的一天每关可以使用的免费提示次数
            }

            tiShiStatusBean.setTiShiStatus(0);
            tiShiStatusBean.setFreeCnt(freeCntCurrent);
            return tiShiStatusBean;
        }
    }

    /**
     * Dispatches every tap by view id. mAntiShake drops a repeated tap on the same view.
     */
    private void onPageViewClick(View view) {
        if (mAntiShake.check(view)) {
            return;
        }

        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.view_click_fill_num_one) {
            fillNum(1);
        } else if (id == R.id.view_click_fill_num_two) {
            fillNum(2);
        } else if (id == R.id.view_click_fill_num_three) {
            fillNum(3);
        } else if (id == R.id.view_click_fill_num_four) {
            fillNum(4);
        } else if (id == R.id.view_click_fill_num_five) {
            fillNum(5);
        } else if (id == R.id.view_click_fill_num_six) {
            fillNum(6);
        } else if (id == R.id.view_click_fill_num_seven) {
            fillNum(7);
        } else if (id == R.id.view_click_fill_num_eight) {
            fillNum(8);
        } else if (id == R.id.view_click_fill_num_nine) {
            fillNum(9);
        } else if (id == R.id.view_click_fill_num_biji_one) {
            fillBiJi(1);
        } else if (id == R.id.view_click_fill_num_biji_two) {
            fillBiJi(2);
        } else if (id == R.id.view_click_fill_num_biji_three) {
            fillBiJi(3);
        } else if (id == R.id.view_click_fill_num_biji_four) {
            fillBiJi(4);
        } else if (id == R.id.view_click_fill_num_biji_five) {
            fillBiJi(5);
        } else if (id == R.id.view_click_fill_num_biji_six) {
            fillBiJi(6);
        } else if (id == R.id.view_click_fill_num_biji_seven) {
            fillBiJi(7);
        } else if (id == R.id.view_click_fill_num_biji_eight) {
            fillBiJi(8);
        } else if (id == R.id.view_click_fill_num_biji_nine) {
            fillBiJi(9);
        } else if (id == R.id.iv_pause) {
            // Tool buttons play a click sound before their action; number and note taps do not.
            AudioManager.getInstance(this).playVoice(R.raw.fill_gn,null);
            onPauseClick();
        } else if (id == R.id.ll_tishi_click) {
            AudioManager.getInstance(this).playVoice(R.raw.fill_gn,null);
            onTiShiClick();
        } else if (id == R.id.ll_cachu_click) {
            AudioManager.getInstance(this).playVoice(R.raw.fill_gn,null);
            onCaChuClick();
        }else if (id == R.id.ll_chexiao_click) {
            AudioManager.getInstance(this).playVoice(R.raw.fill_gn,null);
            onCheXiaoClick();
        } else if (id == R.id.ll_biji_click) {
            AudioManager.getInstance(this).playVoice(R.raw.fill_gn,null);
            onBiJiSwitchClick();
        }else if (id == R.id.ll_qbbj_click) {
            AudioManager.getInstance(this).playVoice(R.raw.fill_gn,null);
            onQuanBuBiJiClick();
        }  else if (id == R.id.iv_setting) {
            // 打开设置
            if (!mBooleanGameCanStartClick) {
                // Settings open only while play is enabled.
                return;
            }
            ClickBean bean = new ClickBean();
            bean.setMethod("OpenGameSetting");
            ClickUtil.click(this, bean);

        } else if (id == R.id.iv_skin) {
            // 打开皮肤设置
            if (!mBooleanGameCanStartClick) {
                return;
            }
            // The gate is closed while the popup is created and shown, then reopened right after,
            // so the popup's own clicks can pass it.
            mBooleanGameCanStartClick = false;
            if (mSelectSkinPop == null) {
                // Created once; later taps reuse it, and showPop receives the current skin and the
                // free-skin flag each time.
                mSelectSkinPop = new SelectSkinPop(this, mImageSelectSkin, new SelectSkinPop.PopWindowOnClickListener() {
                    @Override
                    public void onClick(int clickedIndex) {

                        if (!mBooleanGameCanStartClick) {
                            return;
                        }
                        mBooleanGameCanStartClick = false;

                        // Without VIP and without free skins, options 1 and 2 open the VIP flow
                        // and leave the skin unchanged. Both replay fields are cleared, so nothing
                        // runs after payment.
                        if (!SharedPreferencesUtil.getInstance(SssdLevelActivity.this).getIsVip()
                                && mBooleanSkinIsFree == false) {
                            // 如果不是Vip并且皮肤不是从赠送得到的，不能使用夜间状态和护眼状态
                            if (clickedIndex == 1 || clickedIndex == 2) {
                                mViewClickAfterCzVip = null;
                                mRunnableAfterCzVip = null;
                                ClickBean bean = new ClickBean();
                                bean.setMethod("czVip");
                                ClickUtil.click(SssdLevelActivity.this, bean);
                                mBooleanGameCanStartClick = true;
                                return;
                            }
                        }
                        // Applies the skin. setSkinStatus may close the gate around its simulated
                        // tap, and the next line reopens it.
                        setSkinStatus(clickedIndex);
                        mBooleanGameCanStartClick = true;
                    }
                });
            }
            mSelectSkinPop.showPop(SharedPreferencesUtil.getInstance(this).getSkinType(), mBooleanSkinIsFree);
            mBooleanGameCanStartClick = true;
        }
    }

    /**
     * All-notes: fills every open cell with candidate notes. It runs directly when free uses or
     * VIP allow it; otherwise it runs after a rewarded ad offered through the prompt.
     */
    private void onQuanBuBiJiClick() {
        if (!mBooleanGameCanStartClick) {
            return;
        }
        // The gate is closed and the clock stopped for the whole action, including any ad.
        mBooleanGameCanStartClick = false;
        cancleAddGameTime();
        // The ad scene differs for the "mrtz" type.
        String scene = mBooleanIsDk ? "allbj_mrtz" : "allbj_ss";
        final Runnable qbbjRunnable = new Runnable() {
            @Override
            public void run() {
                // One use is taken from the "tl_allbj" counter before the badge is redrawn.
                TiLiUtil.cutTili(SssdLevelActivity.this, "tl_allbj");
                setQbbjStatusUI();
                startAddGameTime();
                int skinType = SharedPreferencesUtil.getInstance(SssdLevelActivity.this).getSkinType();
                int gridSelectedBgColor = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                int bijiNormalTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                switch (skinType) {
                    case 0:
                        gridSelectedBgColor = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                        bijiNormalTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                        break;
                    case 1:
                        gridSelectedBgColor = getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                        bijiNormalTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                        break;
                    case 2:
                        gridSelectedBgColor = getResources().getColor(R.color.color_game_grid_hangliegong_night);
                        bijiNormalTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                        break;
                }

                // First pass, per open cell: clear its notes and highlights, then show each digit
                // not already confirmed in its row, column, box or area.
                for (ShaShouShuDuGrid grid : mListGrid) {
                    if (grid == null) {
                        continue;
                    }

                    List<ShaShouShuDuGrid> colGrids = grid.getmListColGrids();
                    List<ShaShouShuDuGrid> rowGrids = grid.getmListRowGrids();
                    List<ShaShouShuDuGrid> gongGrids = grid.getmListGongGrids();
                    List<ShaShouShuDuGrid> areaGrids = grid.getmListAreaGrids();
                    int areaNumTotal = grid.getmIntAreaNumsTotal();

                    List<TextView> bijiTexts = grid.getmListTextBiJi();
                    TextView mTextNum = grid.getmTextGridNum();
                    List<ShaShouShuDuGrid> similarGrids = grid.getmListSimilarGrids();
                    List<TextView> similarBijiTexts = grid.getmListSimilarBijiText();

                    // Cells missing any neighbour list are skipped and keep their notes.
                    if (colGrids == null || rowGrids == null || gongGrids == null ||
                            bijiTexts == null || mTextNum == null || similarGrids == null ||
                            similarBijiTexts == null || areaGrids == null) {
                        continue;
                    }

                    int status = grid.getmIntGridStatus();
                    // Only cells that are neither pre-filled nor confirmed (RIGHT or OK) get
                    // notes, so a cell holding a wrong digit is emptied too.
                    if (status != ShaShouShuDuGrid.GRID_STATUS_DEFAULT_FILLED && status != ShaShouShuDuGrid.GRID_STATUS_FILLED_RIGHT && status != ShaShouShuDuGrid.GRID_STATUS_FILLED_OK) {
                        // 空格子，需要添加笔记
                        // 1. 把自己的笔记清空
                        // 2. 找到可以有添加的笔记（所有有笔记的格子）
                        // 3. 如果格子之前是正常填充状态需要切换成加笔记的状态
                        for (TextView t : bijiTexts) {
                            t.setVisibility(View.INVISIBLE);
                        }
                        String gridFilledNum = grid.getmStringFilledNum();
                        mTextNum.setVisibility(View.INVISIBLE);
                        grid.setGridText("");
                        // The selected cell keeps its selected status; every other open cell
                        // becomes plain empty.
                        if (grid != mSelectedGrid) {
                            grid.setGridStatus(ShaShouShuDuGrid.GRID_STATUS_FILLED_CLEAR);
                        } else {
                            grid.setGridStatus(ShaShouShuDuGrid.GRID_STATUS_FILLED_SELECTED);
                        }

                        if (similarGrids != null && similarGrids.size() > 0) {
                            for (ShaShouShuDuGrid similarGrid : similarGrids) {
                                if (similarGrid == null) {
                                    continue;
                                }
                                int similarGridStatus = similarGrid.getmIntGridStatus();
                                // Highlighted cells in the same row, column or box get background
                                // gridSelectedBgColor back unless they are in error; other
                                // highlighted cells just redraw.
                                if (colGrids.contains(similarGrid) || rowGrids.contains(similarGrid) || gongGrids.contains(similarGrid)) {
                                    similarGrid.setGridStatus(similarGridStatus);
                                    if (similarGridStatus != ShaShouShuDuGrid.GRID_STATUS_FILLED_ERROR) {
                                        similarGrid.setBgColor(gridSelectedBgColor);
                                    }
                                } else {
                                    similarGrid.setGridStatus(similarGridStatus);
                                }
                            }
                            similarGrids.clear();
                        }

                        if (similarBijiTexts != null && similarBijiTexts.size() > 0) {
                            for (TextView similarBijiText : similarBijiTexts) {
                                if (similarBijiText == null) {
                                    continue;
                                }
                                similarBijiText.setTextColor(bijiNormalTextColor);
                                similarBijiText.getPaint().setFakeBoldText(false);
                                similarBijiText.setBackgroundColor(Color.parseColor("#00000000"));
                            }
                            similarBijiTexts.clear();
                        }

                        // Emptying a cell that held a digit gives that digit's remaining count
                        // back.
                        if (!TextUtils.isEmpty(gridFilledNum)) {
                            checkShowFillNumBtnStatus(Integer.parseInt(gridFilledNum), false);
                        }

                        // Candidates start as 1-9.
                        List<String> numList = new ArrayList<>();
                        numList.add("1");
                        numList.add("2");
                        numList.add("3");
                        numList.add("4");
                        numList.add("5");
                        numList.add("6");
                        numList.add("7");
                        numList.add("8");
                        numList.add("9");
                        // 区域总和不超过9时，笔记只显示到该总和
                        if (areaNumTotal > 0 && areaNumTotal <= 9) {
                            // An area total of 9 or less caps the candidates at that total; a
                            // total of 4 allows only 1-4.
                            numList.clear();
                            for (int i = 1; i <= areaNumTotal; i++) {
                                numList.add(i + "");
                            }
                        }

                        // Confirmed digits in the column are removed, and the same happens for
                        // row, box and area below; a confirmed 7 in the column removes note 7.
                        for (ShaShouShuDuGrid colGrid : colGrids) {
                            if (colGrid == null) {
                                continue;
                            }
                            int colGridStatus = colGrid.getmIntGridStatus();
                            if (colGridStatus != ShaShouShuDuGrid.GRID_STATUS_DEFAULT_FILLED
                                    && colGridStatus != ShaShouShuDuGrid.GRID_STATUS_FILLED_RIGHT
                                    && colGridStatus != ShaShouShuDuGrid.GRID_STATUS_FILLED_OK) {
                                continue;
                            }
                            String colFilledNum = colGrid.getmStringFilledNum();
                            if (numList.contains(colFilledNum)) {
                                numList.remove(colFilledNum);
                            }
                        }

                        for (ShaShouShuDuGrid rowGrid : rowGrids) {
                            if (rowGrid == null) {
                                continue;
                            }
                            int rowGridStatus = rowGrid.getmIntGridStatus();
                            if (rowGridStatus != ShaShouShuDuGrid.GRID_STATUS_DEFAULT_FILLED
                                    && rowGridStatus != ShaShouShuDuGrid.GRID_STATUS_FILLED_RIGHT
                                    && rowGridStatus != ShaShouShuDuGrid.GRID_STATUS_FILLED_OK) {
                                continue;
                            }
                            String rowFilledNum = rowGrid.getmStringFilledNum();
                            if (numList.contains(rowFilledNum)) {
                                numList.remove(rowFilledNum);
                            }
                        }

                        for (ShaShouShuDuGrid gongGrid : gongGrids) {
                            if (gongGrid == null) {
                                continue;
                            }
                            int gongGridStatus = gongGrid.getmIntGridStatus();
                            if (gongGridStatus != ShaShouShuDuGrid.GRID_STATUS_DEFAULT_FILLED
                                    && gongGridStatus != ShaShouShuDuGrid.GRID_STATUS_FILLED_RIGHT
                                    && gongGridStatus != ShaShouShuDuGrid.GRID_STATUS_FILLED_OK) {
                                continue;
                            }
                            String gongFilledNum = gongGrid.getmStringFilledNum();
                            if (numList.contains(gongFilledNum)) {
                                numList.remove(gongFilledNum);
                            }
                        }

                        // A one-cell area can hold only its total, so that digit is the only note.
                        if (areaGrids.size() == 1) {
                            numList.clear();
                            numList.add(areaNumTotal + "");
                        } else {
                            for (ShaShouShuDuGrid gongGrid : areaGrids) {
                                if (gongGrid == null) {
                                    continue;
                                }
                                int gongGridStatus = gongGrid.getmIntGridStatus();
                                if (gongGridStatus != ShaShouShuDuGrid.GRID_STATUS_DEFAULT_FILLED
                                        && gongGridStatus != ShaShouShuDuGrid.GRID_STATUS_FILLED_RIGHT
                                        && gongGridStatus != ShaShouShuDuGrid.GRID_STATUS_FILLED_OK) {
                                    continue;
                                }
                                String gongFilledNum = gongGrid.getmStringFilledNum();
                                if (numList.contains(gongFilledNum)) {
                                    numList.remove(gongFilledNum);
                                }
                            }
                        }

                        // The remaining digits become visible notes; digit d shows the note view
                        // at index d − 1.
                        for (String s : numList) {
                            if (TextUtils.isEmpty(s)) {
                                continue;
                            }
                            int pos = Integer.parseInt(s) - 1;
                            if (pos < 0 || pos >= bijiTexts.size()) {
                                continue;
                            }
                            TextView biji = bijiTexts.get(pos);
                            biji.setVisibility(View.VISIBLE);
                            biji.setTextColor(bijiNormalTextColor);
                            biji.setBackgroundColor(Color.parseColor("#00000000"));
                        }
                    }
                }

                // Second pass narrows the notes by area sums. Cells are processed in row-major
                // order, so later cells already see the narrowed notes of earlier ones.
                for (ShaShouShuDuGrid areaGrid : mListGrid) {

                    if (areaGrid == null) {
                        continue;
                    }
                    List<ShaShouShuDuGrid> areaGrids = areaGrid.getmListAreaGrids();
                    int areaNumTotal = areaGrid.getmIntAreaNumsTotal();
                    // Subtracts confirmed digits; an area total of 10 with a confirmed 3 leaves 7
                    // for the open cells.
                    for (ShaShouShuDuGrid a : areaGrids) {
                        int status = a.getmIntGridStatus();
                        if (status != ShaShouShuDuGrid.GRID_STATUS_DEFAULT_FILLED
                                && status != ShaShouShuDuGrid.GRID_STATUS_FILLED_RIGHT
                                && status != ShaShouShuDuGrid.GRID_STATUS_FILLED_OK) {
                            continue;
                        }
                        TextView text = a.getmTextGridNum();
                        if (TextUtils.isEmpty(text.getText().toString())) {
                            continue;
                        }

                        areaNumTotal -= Integer.parseInt(text.getText().toString());
                    }

                    List<TextView> bijiTexts = areaGrid.getmListTextBiJi();
                    TextView mTextNum = areaGrid.getmTextGridNum();
                    int status = areaGrid.getmIntGridStatus();

                    // Only open cells are narrowed.
                    if (mTextNum == null || areaGrids == null ||
                            status == ShaShouShuDuGrid.GRID_STATUS_DEFAULT_FILLED ||
                            status == ShaShouShuDuGrid.GRID_STATUS_FILLED_RIGHT ||
                            status == ShaShouShuDuGrid.GRID_STATUS_FILLED_OK) {
                        continue;
                    }
                    // Collects the other open cells of the same area.
                    List<ShaShouShuDuGrid> gongGrids = new ArrayList<>();
                    for (ShaShouShuDuGrid a : areaGrids) {
                        int s = a.getmIntGridStatus();
                        if (s == ShaShouShuDuGrid.GRID_STATUS_DEFAULT_FILLED
                                || s == ShaShouShuDuGrid.GRID_STATUS_FILLED_RIGHT
                                || s == ShaShouShuDuGrid.GRID_STATUS_FILLED_OK) {
                            continue;
                        }
                        if (a == areaGrid) {
                            continue;
                        }
                        gongGrids.add(a);
                    }

                    // Keeps a note only if it, plus one note from each other open cell, can reach
                    // the remaining sum. With remaining 7, own notes {1,2,4} and the other cell's
                    // {3,5,6}, the sums 1+6, 2+5 and 4+3 all reach 7, so all three notes stay.
                    List<Integer> list = getSssdAreaBiJi(bijiTexts, gongGrids, areaNumTotal);
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < bijiTexts.size(); i++) {
                            TextView text = bijiTexts.get(i);
                            if (list.contains(i + 1)) {
                                text.setVisibility(View.VISIBLE);
                                text.setTextColor(bijiNormalTextColor);
                                text.setBackgroundColor(Color.parseColor("#00000000"));
                            } else {
                                text.setVisibility(View.INVISIBLE);
                            }
                        }

                    } else {
                        // 没有可选组合时，只显示与区域剩余总和相同的笔记
                        for (int i = 0; i < bijiTexts.size(); i++) {
                            // Fallback when no note qualifies or no other open cell exists: only
                            // the note equal to the remaining sum stays (with remaining 7, note
                            // 7). A remaining sum outside the note range hides every note.
                            TextView text = bijiTexts.get(i);
                            if (areaNumTotal - 1 == i) {
                                text.setVisibility(View.VISIBLE);
                                text.setTextColor(bijiNormalTextColor);
                                text.setBackgroundColor(Color.parseColor("#00000000"));
                            } else {
                                text.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
                // The gate opens only for the simulated tap that restores the selection
                // highlights. It is closed while the snapshot is taken and opened again at the
                // end.
                mBooleanGameCanStartClick = true;

                if (mSelectedGrid != null) {
                    // 让之前选中的格子处于选中状态
                    mSelectedGrid.getMyClickCallBack().oneClick();
                }
                mBooleanGameCanStartClick = false;
                checkShowBiJiBtnStatus();
                // Saves the new notes and, outside an undo, adds them as one undo step.
                calculateQiPanData();

                if (!isCheXiaoing()) {
                    addCanCheXiaoAction();
                }
                mBooleanGameCanStartClick = true;
            }
        };
        AdPlayUtil.AdPlayStatus adPlayStatus = new AdPlayUtil.AdPlayStatus() {
            @Override
            public void playSuccess(AdSuccessBean adSuccessBean) {
                // After a finished ad, the "tl_allbj" counter is cleared through TiLiUtil before
                // the same action runs.
                TiLiUtil.clearTili(SssdLevelActivity.this, "tl_allbj");
                qbbjRunnable.run();
                if (adSuccessBean != null) {
                    // 上报广告行为
                    String codeId = adSuccessBean.getCodeid();
                    String adAction = adSuccessBean.getType();
                    int adActionCount = adSuccessBean.getClickCnt();
                    GameActionUpLoadUtil.submitAdAction(SssdLevelActivity.this, scene, adAction, codeId, adActionCount);
                }
            }

            @Override
            public void playShow(AdShowBean adShowBean) {
                // Marks that the next onResume comes back from this ad, so it skips the highlight
                // reset.
                mBooleanIsResumeFromScanAdQbbj = true;
            }

            @Override
            public void playFailed(AdErrorBean adErrorBean) {
                // 广告失败，恢复计时
                startAddGameTime();
                // A failed ad restarts the clock and reopens play without running the action.
                mBooleanGameCanStartClick = true;
                if (adErrorBean != null) {
                    if (adErrorBean.getErrorCode() == -1) {
                        ToastUtils.showShortToast(SssdLevelActivity.this, "");
                    } else {
                        ToastUtils.showShortToast(SssdLevelActivity.this, "广告加载失败,无法获得全部笔记道具");
                    }
                }
            }
        };
        QBBJStatusBean bean = getQbbjStatusBean();
        // Status 0 (free use left, or VIP) runs at once; status 1 shows the prompt first.
        if (bean == null || bean.getQbbjStatus() == 0) {
            // 无需看广告，直接使用
            qbbjRunnable.run();
        } else {
            // 看广告
            FloatShowUtil.showNotiliQbbj_tishi(this, 0, mFrameFloat, new IOnBtnClick() {
                @Override
                public void onClick(Object... args) {
                    // A prompt result of 0 plays the rewarded ad. 1 opens VIP and replays the
                    // all-notes tap after payment, and anything else resumes the clock.
                    int status = (Integer) args[0];
                    if (status == 0) {
                        // 播广告
                        AdPlayUtil.getInstance(SssdLevelActivity.this).playJlAd(SssdLevelActivity.this, adPlayStatus);
                    } else {
                        mBooleanGameCanStartClick = true;
                        if (1 == status) {
                            mViewClickAfterCzVip = mLinearQbbj;
                            mRunnableAfterCzVip = null;
                            ClickBean bean = new ClickBean();
                            bean.setMethod("czVip");
                            ClickUtil.click(SssdLevelActivity.this, bean);
                        } else {
                            startAddGameTime();
                        }
                    }
                }
            });
        }


    }

    /**
     * 筛选底部笔记中能与区域内各格子笔记相加得到总和的数字
     */
    private List<Integer> getSssdAreaBiJi(List<TextView> mListTextBiJiInBottomCanNotUsed, List<ShaShouShuDuGrid> mListGrids, int totalNum) {
        // Returns the notes of this cell that can complete the area sum with the other cells'
        // notes. Returns null when the cell has no note views or there are no other open cells,
        // which sends the caller to its fallback.
        if (mListTextBiJiInBottomCanNotUsed == null || mListTextBiJiInBottomCanNotUsed.size() <= 0)
            return null;
        if (mListGrids == null || mListGrids.size() <= 0)
            return null;

        List<Integer> mListResult = new ArrayList<>();

        // Builds one list of visible note digits per other cell. Cells without notes are left out
        // and do not restrict the sum.
        ArrayList<ArrayList<Integer>> mListsForGrid = new ArrayList<>();
        for (ShaShouShuDuGrid mGrid : mListGrids) {
            List<TextView> mListTextBiJiInGrid = mGrid.getmListTextBiJi();
            ArrayList<Integer> mListInGrid = new ArrayList<>();

            for (TextView mText : mListTextBiJiInGrid) {
                if (mText != null && mText.getVisibility() == View.VISIBLE) {
                    String s = mText.getText().toString();
                    int tempBiJiNum = Integer.parseInt(s);
                    mListInGrid.add(tempBiJiNum);
                }
            }
            if (mListInGrid.size() > 0) {
                mListsForGrid.add(mListInGrid);
            }
        }


        // Each visible own note is tested separately against the same list set, which
        // canCalcToTotalNum changes in place.
        for (TextView mText : mListTextBiJiInBottomCanNotUsed) {
            if (mText != null && mText.getVisibility() == View.VISIBLE) {
                String s = mText.getText().toString();
                int tempBiJiNum = Integer.parseInt(s);
                Log.e("SssdLevelActivity", "run: .... " + mText.getText().toString() + "     " + totalNum + "       " + mGson.toJson(mListsForGrid));
                boolean b = canCalcToTotalNum(tempBiJiNum, totalNum, mListsForGrid);
                if (b) {
                    mListResult.add(tempBiJiNum);
                }
            }
        }
        Log.e("SssdLevelActivity", "------------------ " + mGson.toJson(mListResult));

        return mListResult;
    }

    /**
     * 循环递进匹配
     *
     * @param currentNum 当前需要计算,需要排除的数字
     * @param totalNum   计算结果必须是的数字
     * @param mLists     格子内的数据列表集合
     */
    private boolean canCalcToTotalNum(int currentNum, int totalNum, ArrayList<ArrayList<Integer>> mLists) {
        // Combines note lists pairwise: every sum of the first two lists becomes one new list in
        // front, and the call repeats until one list is left, then checks currentNum plus any
        // element. Lists [1,2] and [4] give sums 5 and 6, so with currentNum 1 and total 7, the
        // sum 6 matches during that step.
        if (mLists.size() >= 2) {
            int size0 = mLists.get(0).size();
            int size1 = mLists.get(1).size();
            ArrayList<Integer> mListCalcResult = new ArrayList<>();
            for (int i = 0; i < size0; i++) {
                for (int j = 0; j < size1; j++) {
                    int result = mLists.get(0).get(i) + mLists.get(1).get(j);

                    // A match is accepted as soon as it appears, even when more lists remain to
                    // combine.
                    if (currentNum + result == totalNum) {
                        return true;
                    }

                    mListCalcResult.add(result);
                }
            }
            // mLists is consumed in place, so later calls for other notes receive the merged list.
            mLists.remove(0);
            mLists.remove(0);
            mLists.add(0, mListCalcResult);
            return canCalcToTotalNum(currentNum, totalNum, mLists);
        } else {
            // An empty outer list means no other cell shows a note, so nothing limits the sum.
            if (mLists.isEmpty()) {
                // With no list at all, no other cell limits the sum, so any note passes.
                return true;
            }
            // Last list: any element that completes the sum is enough.
            for (int i = 0; i < mLists.get(0).size(); i++) {
                Log.e("SssdLevelActivity", "canCalcToTotalNum: " + currentNum + "+" + mLists.get(0).get(i) + "=" + (currentNum + mLists.get(0).get(i)) + "     " + totalNum);
                if (currentNum + mLists.get(0).get(i) == totalNum) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * 暂停游戏
     */
    private void onPauseClick() {
        // Pauses only while play is enabled. The clock stays stopped until the dialog's continue
        // option restarts it.
        if (!mBooleanGameCanStartClick) {
            return;
        }
        cancleAddGameTime();

        DialogUtil.getInstance().showPauseLevelDialog(this, mStringLevel, mStringMode, mStringGameType,
                mTextSpentTime.getText().toString(), mIntCurrentErrorCnts, mIntMaxErrorCnts,
                new IOnBtnClick() {
                    @Override
                    public void onClick(Object... values) {
                        // Option 0 restarts the clock; option 1 closes this screen and the
                        // level-selection screen.
                        int type = (int) values[0];
                        switch (type) {
                            case 0://继续游戏
                                startAddGameTime();
                                break;
                            case 1://退出游戏
                                finish();
                                Activity mActivity = AppManager.getInstance().getActivity(SelectLevelActivity.class);
                                if (mActivity != null) {
                                    mActivity.finish();
                                }
                                break;
                        }
                    }
                });
    }

    /**
     * 展开笔记模式开关
     */
    private void onBiJiSwitchClick() {
        // Toggles note mode: shows or hides the note pad and swaps the icon. Turning it on also
        // refreshes which note digits can be tapped.
        if (!mBooleanGameCanStartClick)
            return;

        if (isBiJiSwitching)
            return;
        isBiJiSwitching = true;

        mBooleanBiJiOpenSwitch = !mBooleanBiJiOpenSwitch;

        int mIntSwitchRe0 = R.mipmap.play_btn_bjon;
        int mIntSwitchRe1 = R.mipmap.play_btn_bjoff;
        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        switch (skinType) {
            case 0:
                mIntSwitchRe0 = R.mipmap.play_btn_bjon;
                mIntSwitchRe1 = R.mipmap.play_btn_bjoff;
                break;
            case 1:
                mIntSwitchRe0 = R.mipmap.play_btn_bjon_hy;
                mIntSwitchRe1 = R.mipmap.play_btn_bjoff_hy;
                break;
            case 2:
                mIntSwitchRe0 = R.mipmap.play_btn_bjon_night;
                mIntSwitchRe1 = R.mipmap.play_btn_bjoff_night;
                break;
        }

        // Only opening refreshes the note buttons; when closed, the pad is hidden, so their state
        // does not matter.
        if (mBooleanBiJiOpenSwitch) {//打开了笔记模式
            mFrameLayoutBiJiBtns.setVisibility(View.VISIBLE);
            mImageBiJi.setImageResource(mIntSwitchRe0);
            checkShowBiJiBtnStatus();
        } else {
            mFrameLayoutBiJiBtns.setVisibility(View.INVISIBLE);
            mImageBiJi.setImageResource(mIntSwitchRe1);
        }

        isBiJiSwitching = false;
    }

    /**
     * 数字填充
     */
    private void fillNum(int fillNum) {
        // Writes a digit into the selected open cell. Confirmed and pre-filled cells are ignored,
        // as is the digit the cell already holds.
        if (mSelectedGrid == null) {
            ToastUtils.showShortToast(this, "请选择一个空格");
            return;
        }
        int status = mSelectedGrid.getmIntGridStatus();
        if (status == ShaShouShuDuGrid.GRID_STATUS_FILLED_OK
                || status == ShaShouShuDuGrid.GRID_STATUS_FILLED_RIGHT
                || status == ShaShouShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
            return;
        }

        //获取当前格子内已经填充的数字
        String fillNumInGrid = mSelectedGrid.getmStringFilledNum();
        // Entering the same digit again does nothing and does not close the gate.
        if (("" + fillNum).equals(fillNumInGrid)) {//格子内已填充的数字和要填充的数字相同,则不进行操作
            return;
        }

        // The gate is closed before the digit is handed to the cell and is not reopened here. It
        // stays closed until setmBooleanGameCanStartClick(true) is called or another path opens
        // it.
        if (!mBooleanGameCanStartClick)
            return;
        mBooleanGameCanStartClick = false;

        mSelectedGrid.fillNum(fillNum);
    }

    /**
     * 笔记填充
     */
    private void fillBiJi(int fillBiJiNum) {
        // Same checks as fillNum, but only in note mode; the cell handles the note itself.
        if (!mBooleanBiJiOpenSwitch) {
            return;
        }

        if (mSelectedGrid == null) {
            ToastUtils.showShortToast(this, "请选择一个空格");
            return;
        }
        int mIntGridStatus = mSelectedGrid.getmIntGridStatus();
        if (mIntGridStatus == ShaShouShuDuGrid.GRID_STATUS_FILLED_OK
                || mIntGridStatus == ShaShouShuDuGrid.GRID_STATUS_FILLED_RIGHT
                || mIntGridStatus == ShaShouShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
            return;
        }

        if (!mBooleanGameCanStartClick)
            return;
        mBooleanGameCanStartClick = false;

        mSelectedGrid.fillBiJi(fillBiJiNum);
    }

    /**
     * 点击提示
     */
    private void onTiShiClick() {
        // Hint: writes the answer of the selected open cell, for free or after an ad depending on
        // getTiShiStatusBean.
        if (!mBooleanGameCanStartClick) {
            return;
        }

        //已经选中格子
        if (mSelectedGrid == null) {
            return;
        }

        int mIntGridStatus = mSelectedGrid.getmIntGridStatus();
        if (mIntGridStatus == ShaShouShuDuGrid.GRID_STATUS_FILLED_OK
                || mIntGridStatus == ShaShouShuDuGrid.GRID_STATUS_FILLED_RIGHT
                || mIntGridStatus == ShaShouShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
            ToastUtils.showShortToast(this, "请选择一个空格");
            return;
        }

        // Blocks a second hint while the first one, or its ad, is still running.
        if (isTishiing)
            return;
        isTishiing = true;

        switch (getTiShiStatusBean().getTiShiStatus()) {
            case 0://1.免费提示
                AnimationUtil.cutDownAnimation(this, mRelativeRoot, mImageTishi);
                actionTishi(0);
                break;
            case 1://2.广告提示

                // Status 1 still gives a VIP user the hint directly.
                if (SharedPreferencesUtil.getInstance(this).getIsVip()) {//如果是vip,直接提示
                    AnimationUtil.cutDownAnimation(this, mRelativeRoot, mImageTishi);
                    actionTishi(0);
                } else {
                    // mTiShiRuleBean is non-null here, because status 1 is only returned after
                    // that check.
                    final String mStringAdType = mTiShiRuleBean.getAdtype();
                    // The clock stops during the prompt and the ad, and whichever path ends them
                    // restarts it.
                    cancleAddGameTime();
                    //广告效果
                    AdPlayUtil.AdPlayStatus mAdPlayStatus = new AdPlayUtil.AdPlayStatus() {
                        @Override
                        public void playShow(AdShowBean mAdShowBean) {

                        }

                        @Override
                        public void playSuccess(AdSuccessBean mAdSuccessBean) {
                            startAddGameTime();
                            // Ad hints count as used hints but not as free hints.
                            actionTishi(1);//广告提示

                            if (mAdSuccessBean != null) {
                                String mStringType = mAdSuccessBean.getCodeid();
                                String type = mAdSuccessBean.getType();
                                int clickCnt = mAdSuccessBean.getClickCnt();
                                GameActionUpLoadUtil.submitAdAction(SssdLevelActivity.this, "ts_ss", type, mStringType, clickCnt);
                            }
                        }

                        @Override
                        public void playFailed(AdErrorBean mAdErrorBean) {
                            startAddGameTime();
                            isTishiing = false;

                            if (mAdErrorBean != null) {
                                if (mAdErrorBean.getErrorCode() == -1) {
                                    ToastUtils.showShortToast(SssdLevelActivity.this, "");
                                } else {
                                    ToastUtils.showShortToast(SssdLevelActivity.this, "广告加载失败,无法获得提示道具");
                                }
                            }
                        }
                    };

                    FloatShowUtil.showNotiliQbbj_tishi(this, 1, mFrameFloat, new IOnBtnClick() {
                        @Override
                        public void onClick(Object... values) {
                            int type = (int) values[0];
                            // Same ad-type choice as elsewhere, with the interstitial as the
                            // default.
                            if (type == 0) {//确定看广告
                                if ("jl".equals(mStringAdType)) {
                                    AdPlayUtil.getInstance(SssdLevelActivity.this).playJlAd(SssdLevelActivity.this, mAdPlayStatus);
                                } else if ("qp".equals(mStringAdType)) {
                                    AdPlayUtil.getInstance(SssdLevelActivity.this).playQpAd(SssdLevelActivity.this, mAdPlayStatus);
                                } else if ("cp".equals(mStringAdType)) {
                                    AdPlayUtil.getInstance(SssdLevelActivity.this).playCpAd(SssdLevelActivity.this, mAdPlayStatus);
                                } else {
                                    AdPlayUtil.getInstance(SssdLevelActivity.this).playCpAd(SssdLevelActivity.this, mAdPlayStatus);
                                }
                                return;
                            }
                            // Every non-ad answer releases the hint guard; the ad path releases it
                            // later in the ad callbacks.
                            isTishiing = false;

                            if (1 == type) {//开通会员

                                mViewClickAfterCzVip = mLinearTiShi;
                                mRunnableAfterCzVip = null;

                                ClickBean mClickBean = new ClickBean();
                                mClickBean.setMethod("czVip");
                                ClickUtil.click(SssdLevelActivity.this, mClickBean);
                            }else{
                                startAddGameTime();
                            }
                        }
                    });
                }

                break;
            // Status 2 means the level cap is reached or no rules are loaded.
            case 2://3.禁用提示
                ToastUtils.showShortToast(this, "本关提示次数已使用完！");
                isTishiing = false;
                break;
        }
    }

    /**
     * 实施提示
     *
     * @param status 0免费提示,1广告提示
     */
    private void actionTishi(int status) {
        // Applies a hint: counts it, fills the answer through fillNum, updates the stored usage
        // record and redraws the button. status 0 counts a free hint, 1 an ad hint.
        if (mTiShiRuleBean == null)
            return;

        // Saved per level so getTiShiStatusBean still enforces the level cap after leaving and
        // returning.
        mIntUseTipsCnt++;
        SharedPreferencesUtil.getInstance(SssdLevelActivity.this).setResumeLevelTishiCnt(mStringMode, mBooleanIsDk, mStringLevel, mIntUseTipsCnt);


        if (status == 0) {
            mIntUseTipsFreeCnt++;
        }

        // Goes through fillNum, so the answer is placed like a normal entry and the gate is closed
        // the same way.
        fillNum(mSelectedGrid.getmIntAnswerNum());

        //记录数据
        LocalTiShiBean mLocalTiShiBean = null;
        String mStringDate = SharedPreferencesUtil.getInstance(this).getTiShiData(mTiShiRuleBean.getLocal_storage_key());
        if (!TextUtils.isEmpty(mStringDate)) {
            mLocalTiShiBean = mGson.fromJson(mStringDate, LocalTiShiBean.class);
        } else {
            mLocalTiShiBean = new LocalTiShiBean();

            mLocalTiShiBean.setTips_ad_total(0);
            mLocalTiShiBean.setTips_ad_date(0);
            mLocalTiShiBean.setTips_free_total(0);
            mLocalTiShiBean.setTips_free_date(0);

            mLocalTiShiBean.setTips_day_time(System.currentTimeMillis());
        }
        //设置总使用次数
        if (status == 0) {
            mLocalTiShiBean.setTips_free_total(mLocalTiShiBean.getTips_free_total() + 1);
        } else {
            mLocalTiShiBean.setTips_ad_total(mLocalTiShiBean.getTips_ad_total() + 1);
        }

        //设置每日使用次数
        //判断是不是同一天
        long currentTimeMillis = System.currentTimeMillis();
        // Today is compared with the previous use before the stored time is overwritten with now.
        boolean mBooleanSameDate = CalendarUtil.isSameData(currentTimeMillis, mLocalTiShiBean.getTips_day_time());
        mLocalTiShiBean.setTips_day_time(currentTimeMillis);
        // On the same day one is added to today's count; on a new day the count of the kind just
        // used restarts at 1.
        if (mBooleanSameDate) {//是同一天
            if (status == 0) {
                mLocalTiShiBean.setTips_free_date(mLocalTiShiBean.getTips_free_date() + 1);
            } else {
                mLocalTiShiBean.setTips_ad_date(mLocalTiShiBean.getTips_ad_date() + 1);
            }
        } else {//不是同一天,当日使用为1
            if (status == 0) {
                mLocalTiShiBean.setTips_free_date(1);
            } else {
                mLocalTiShiBean.setTips_ad_date(1);
            }
        }

        // Saved under the rules' storage key, the same key getTiShiStatusBean reads.
        SharedPreferencesUtil.getInstance(this).setTiShiData(mTiShiRuleBean.getLocal_storage_key(), mGson.toJson(mLocalTiShiBean));

        setTiShiStatusUI();//设置提示判定状态UI

        isTishiing = false;//恢复状态
    }

    /**
     * 数字擦除
     */
    private void onCaChuClick() {
        // Erase works only on an open cell that shows a digit or at least one note; otherwise
        // nothing happens.
        if (!mBooleanGameCanStartClick)
            return;

        if (mSelectedGrid == null) {
            return;
        }
        int mIntGridStatus = mSelectedGrid.getmIntGridStatus();
        if (mIntGridStatus == ShaShouShuDuGrid.GRID_STATUS_FILLED_OK
                || mIntGridStatus == ShaShouShuDuGrid.GRID_STATUS_FILLED_RIGHT
                || mIntGridStatus == ShaShouShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
            return;
        }

        boolean mBooleanCaChu = false;

        //获取当前格子内已经填充的数字
        String fillNum = mSelectedGrid.getmStringFilledNum();
        if (!TextUtils.isEmpty(fillNum)) {//格子内有已填充的值
            mBooleanCaChu = true;
        } else {//格子内没有填充值,检测有没有笔记
            List<TextView> mListTextBiJi = mSelectedGrid.getmListTextBiJi();
            for (TextView mText : mListTextBiJi) {
                if (mText.getVisibility() == View.VISIBLE) {
                    mBooleanCaChu = true;
                    break;
                }
            }
        }

        if (!mBooleanCaChu) {
            return;
        }

        if (isCaChuing) {
            return;
        }
        isCaChuing = true;

        // The cell clears itself; the guard only stops overlapping calls.
        mSelectedGrid.caChuGrid();

        isCaChuing = false;
    }

    /**
     * Recolours the note pad for the selected cell in note mode. Confirmed and pre-filled cells
     * disable every note; otherwise a digit is enabled when its remaining count is above 0 or the
     * cell already shows that note.
     */
    public void checkShowBiJiBtnStatus() {
        if (mBooleanBiJiOpenSwitch && SssdLevelActivity.this.mSelectedGrid != null) {
            int colorRefuseBiJiByColor = getResources().getColor(R.color.color_game_fillbiji_forbidden_light);
            int colorResumeBiJiByColor = getResources().getColor(R.color.color_game_fillbiji_resume_light);
            switch (SharedPreferencesUtil.getInstance(SssdLevelActivity.this).getSkinType()) {
                case 0:
                    colorRefuseBiJiByColor = getResources().getColor(R.color.color_game_fillbiji_forbidden_light);
                    colorResumeBiJiByColor = getResources().getColor(R.color.color_game_fillbiji_resume_light);
                    break;
                case 1:
                    colorRefuseBiJiByColor = getResources().getColor(R.color.color_game_fillbiji_forbidden_eye);
                    colorResumeBiJiByColor = getResources().getColor(R.color.color_game_fillbiji_resume_eye);
                    break;
                case 2:
                    colorRefuseBiJiByColor = getResources().getColor(R.color.color_game_fillbiji_forbidden_night);
                    colorResumeBiJiByColor = getResources().getColor(R.color.color_game_fillbiji_resume_night);
                    break;
            }
            //这些格子状态下所有笔记按钮都不可点击
            switch (mSelectedGrid.getmIntGridStatus()) {
                // Returns early because the per-digit rules below would enable buttons again.
                case ShaShouShuDuGrid.GRID_STATUS_DEFAULT_FILLED:
                case ShaShouShuDuGrid.GRID_STATUS_FILLED_RIGHT:
                case ShaShouShuDuGrid.GRID_STATUS_FILLED_OK:
                    mTextBiJiBtnOne.setTextColor(colorRefuseBiJiByColor);
                    mTextBiJiBtnTwo.setTextColor(colorRefuseBiJiByColor);
                    mTextBiJiBtnThree.setTextColor(colorRefuseBiJiByColor);
                    mTextBiJiBtnFour.setTextColor(colorRefuseBiJiByColor);
                    mTextBiJiBtnFive.setTextColor(colorRefuseBiJiByColor);
                    mTextBiJiBtnSix.setTextColor(colorRefuseBiJiByColor);
                    mTextBiJiBtnSeven.setTextColor(colorRefuseBiJiByColor);
                    mTextBiJiBtnEight.setTextColor(colorRefuseBiJiByColor);
                    mTextBiJiBtnNine.setTextColor(colorRefuseBiJiByColor);
                    mViewClickFillNumBiJiOne.setClickable(false);
                    mViewClickFillNumBiJiTwo.setClickable(false);
                    mViewClickFillNumBiJiThree.setClickable(false);
                    mViewClickFillNumBiJiFour.setClickable(false);
                    mViewClickFillNumBiJiFive.setClickable(false);
                    mViewClickFillNumBiJiSix.setClickable(false);
                    mViewClickFillNumBiJiSeven.setClickable(false);
                    mViewClickFillNumBiJiEight.setClickable(false);
                    mViewClickFillNumBiJiNine.setClickable(false);
                    return;   //这里要return出去，否则下面的设置会覆盖这里的设置
            }
            // An empty remaining label counts as 0 and disables that note.
            if (TextUtils.isEmpty(mTextFillBtnOneRemain.getText().toString())) {
                mViewClickFillNumBiJiOne.setClickable(false);
                mTextBiJiBtnOne.setTextColor(colorRefuseBiJiByColor);
            } else if (Integer.parseInt(mTextFillBtnOneRemain.getText().toString()) <= 0) {
                mViewClickFillNumBiJiOne.setClickable(false);
                mTextBiJiBtnOne.setTextColor(colorRefuseBiJiByColor);
            } else {
                mViewClickFillNumBiJiOne.setClickable(true);
                mTextBiJiBtnOne.setTextColor(colorResumeBiJiByColor);
            }

            if (TextUtils.isEmpty(mTextFillBtnTwoRemain.getText().toString())) {
                mViewClickFillNumBiJiTwo.setClickable(false);
                mTextBiJiBtnTwo.setTextColor(colorRefuseBiJiByColor);
            } else if (Integer.parseInt(mTextFillBtnTwoRemain.getText().toString()) <= 0) {
                mViewClickFillNumBiJiTwo.setClickable(false);
                mTextBiJiBtnTwo.setTextColor(colorRefuseBiJiByColor);
            } else {
                mViewClickFillNumBiJiTwo.setClickable(true);
                mTextBiJiBtnTwo.setTextColor(colorResumeBiJiByColor);
            }

            if (TextUtils.isEmpty(mTextFillBtnThreeRemain.getText().toString())) {
                mViewClickFillNumBiJiThree.setClickable(false);
                mTextBiJiBtnThree.setTextColor(colorRefuseBiJiByColor);
            } else if (Integer.parseInt(mTextFillBtnThreeRemain.getText().toString()) <= 0) {
                mViewClickFillNumBiJiThree.setClickable(false);
                mTextBiJiBtnThree.setTextColor(colorRefuseBiJiByColor);
            } else {
                mViewClickFillNumBiJiThree.setClickable(true);
                mTextBiJiBtnThree.setTextColor(colorResumeBiJiByColor);
            }

            if (TextUtils.isEmpty(mTextFillBtnFourRemain.getText().toString())) {
                mViewClickFillNumBiJiFour.setClickable(false);
                mTextBiJiBtnFour.setTextColor(colorRefuseBiJiByColor);
            } else if (Integer.parseInt(mTextFillBtnFourRemain.getText().toString()) <= 0) {
                mViewClickFillNumBiJiFour.setClickable(false);
                mTextBiJiBtnFour.setTextColor(colorRefuseBiJiByColor);
            } else {
                mViewClickFillNumBiJiFour.setClickable(true);
                mTextBiJiBtnFour.setTextColor(colorResumeBiJiByColor);
            }

            if (TextUtils.isEmpty(mTextFillBtnFiveRemain.getText().toString())) {
                mViewClickFillNumBiJiFive.setClickable(false);
                mTextBiJiBtnFive.setTextColor(colorRefuseBiJiByColor);
            } else if (Integer.parseInt(mTextFillBtnFiveRemain.getText().toString()) <= 0) {
                mViewClickFillNumBiJiFive.setClickable(false);
                mTextBiJiBtnFive.setTextColor(colorRefuseBiJiByColor);
            } else {
                mViewClickFillNumBiJiFive.setClickable(true);
                mTextBiJiBtnFive.setTextColor(colorResumeBiJiByColor);
            }

            if (TextUtils.isEmpty(mTextFillBtnSixRemain.getText().toString())) {
                mViewClickFillNumBiJiSix.setClickable(false);
                mTextBiJiBtnSix.setTextColor(colorRefuseBiJiByColor);
            } else if (Integer.parseInt(mTextFillBtnSixRemain.getText().toString()) <= 0) {
                mViewClickFillNumBiJiSix.setClickable(false);
                mTextBiJiBtnSix.setTextColor(colorRefuseBiJiByColor);
            } else {
                mViewClickFillNumBiJiSix.setClickable(true);
                mTextBiJiBtnSix.setTextColor(colorResumeBiJiByColor);
            }

            if (TextUtils.isEmpty(mTextFillBtnSevenRemain.getText().toString())) {
                mViewClickFillNumBiJiSeven.setClickable(false);
                mTextBiJiBtnSeven.setTextColor(colorRefuseBiJiByColor);
            } else if (Integer.parseInt(mTextFillBtnSevenRemain.getText().toString()) <= 0) {
                mViewClickFillNumBiJiSeven.setClickable(false);
                mTextBiJiBtnSeven.setTextColor(colorRefuseBiJiByColor);
            } else {
                mViewClickFillNumBiJiSeven.setClickable(true);
                mTextBiJiBtnSeven.setTextColor(colorResumeBiJiByColor);
            }

            if (TextUtils.isEmpty(mTextFillBtnEightRemain.getText().toString())) {
                mViewClickFillNumBiJiEight.setClickable(false);
                mTextBiJiBtnEight.setTextColor(colorRefuseBiJiByColor);
            } else if (Integer.parseInt(mTextFillBtnEightRemain.getText().toString()) <= 0) {
                mViewClickFillNumBiJiEight.setClickable(false);
                mTextBiJiBtnEight.setTextColor(colorRefuseBiJiByColor);
            } else {
                mViewClickFillNumBiJiEight.setClickable(true);
                mTextBiJiBtnEight.setTextColor(colorResumeBiJiByColor);
            }

            if (TextUtils.isEmpty(mTextFillBtnNineRemain.getText().toString())) {
                mViewClickFillNumBiJiNine.setClickable(false);
                mTextBiJiBtnNine.setTextColor(colorRefuseBiJiByColor);
            } else if (Integer.parseInt(mTextFillBtnNineRemain.getText().toString()) <= 0) {
                mViewClickFillNumBiJiNine.setClickable(false);
                mTextBiJiBtnNine.setTextColor(colorRefuseBiJiByColor);
            } else {
                mViewClickFillNumBiJiNine.setClickable(true);
                mTextBiJiBtnNine.setTextColor(colorResumeBiJiByColor);
            }

            // Notes already in the cell stay tappable even when their digit has nothing remaining,
            // e.g. note 5 with no fives left.
            List<TextView> listTempTextBiJi = mSelectedGrid.getmListTextBiJi();
            String text;
            for (TextView textView : listTempTextBiJi) {
                text = textView.getText().toString();
                if (textView.getVisibility() == View.VISIBLE) {
                    switch (Integer.parseInt(text)) {
                        case 1:
                            mTextBiJiBtnOne.setTextColor(colorResumeBiJiByColor);
                            mViewClickFillNumBiJiOne.setClickable(true);
                            break;
                        case 2:
                            mTextBiJiBtnTwo.setTextColor(colorResumeBiJiByColor);
                            mViewClickFillNumBiJiTwo.setClickable(true);
                            break;
                        case 3:
                            mTextBiJiBtnThree.setTextColor(colorResumeBiJiByColor);
                            mViewClickFillNumBiJiThree.setClickable(true);
                            break;
                        case 4:
                            mTextBiJiBtnFour.setTextColor(colorResumeBiJiByColor);
                            mViewClickFillNumBiJiFour.setClickable(true);
                            break;
                        case 5:
                            mTextBiJiBtnFive.setTextColor(colorResumeBiJiByColor);
                            mViewClickFillNumBiJiFive.setClickable(true);
                            break;
                        case 6:
                            mTextBiJiBtnSix.setTextColor(colorResumeBiJiByColor);
                            mViewClickFillNumBiJiSix.setClickable(true);
                            break;
                        case 7:
                            mTextBiJiBtnSeven.setTextColor(colorResumeBiJiByColor);
                            mViewClickFillNumBiJiSeven.setClickable(true);
                            break;
                        case 8:
                            mTextBiJiBtnEight.setTextColor(colorResumeBiJiByColor);
                            mViewClickFillNumBiJiEight.setClickable(true);
                            break;
                        case 9:
                            mTextBiJiBtnNine.setTextColor(colorResumeBiJiByColor);
                            mViewClickFillNumBiJiNine.setClickable(true);
                            break;

                    }
                }

            }
        }
    }

    //游戏计时，每秒发送一次消息
    private void startAddGameTime() {
        // Schedules the next tick. Removing any pending tick first means repeated calls never run
        // two clocks at once.
        if (mHandler == null) {
            return;
        }
        mHandler.removeMessages(1);
        mHandler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * Stops the clock by dropping the pending tick; the elapsed seconds are kept.
     */
    private void cancleAddGameTime() {
        if (mHandler == null) {
            return;
        }
        mHandler.removeMessages(1);
    }

    //皮肤的判断
    private void setSkinStatus(int myIntLevel) {
        //改变皮肤后的逻辑，防止重复设置
        if (myIntLevel == SharedPreferencesUtil.getInstance(SssdLevelActivity.this).getSkinType()) {
            return;
        }
        // Stores the new skin, then redraws the toolbar, board background, cell statuses, visible
        // notes and sum labels. Picking the current skin again returns before any work.
        SharedPreferencesUtil.getInstance(SssdLevelActivity.this).setSkinType(myIntLevel);
        //先刷新哪个按钮是否要置灰的问题
        setTiShiStatusUI();
        // Hint and all-notes buttons are redrawn first because they choose their own skin
        // resources.
        setQbbjStatusUI();
        int colorBig = getResources().getColor(R.color.color_bg_game_light);
        int colorMiddle = getResources().getColor(R.color.color_game_mode_text_light);
        int colorSmall = getResources().getColor(R.color.color_game_error_cnt_light);
        int colorQiPan = getResources().getColor(R.color.color_game_qipan_light);
        int colorWord = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
        int colorXuxian = getResources().getColor(R.color.color_sssd_xuxian_text_light);
        int drawableCaChu = R.mipmap.play_btn_cancle;
        int drawableCheXiao = R.mipmap.play_btn_back;
        int drawableBiJiOn = R.mipmap.play_btn_bjon;
        int drawableBiJiOff = R.mipmap.play_btn_bjoff;
        int drawableSelectModeIcon = R.mipmap.top_modeicon_day;
        //状态栏icon
        int drawableBackNormal = R.mipmap.public_btn_back1;
        int drawableMenuNormal = R.mipmap.public_btn_setting;
        int drawablePauseNormal = R.mipmap.public_btn_stop;
        int drawableTimeIconNormal = R.mipmap.public_icon_time;

        // Each case sets the status-bar text colour and the tool icons and texts for its skin; the
        // shared views are coloured after the switch.
        switch (myIntLevel) {
            case 0:
                StatusBarUtils.setStatusBarFontColor(SssdLevelActivity.this, true);
                colorBig = getResources().getColor(R.color.color_bg_game_light);
                colorMiddle = getResources().getColor(R.color.color_game_mode_text_light);
                colorSmall = getResources().getColor(R.color.color_game_error_cnt_light);
                colorQiPan = getResources().getColor(R.color.color_game_qipan_light);
                colorWord = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                colorXuxian = getResources().getColor(R.color.color_sssd_xuxian_text_light);
                drawableBiJiOn = R.mipmap.play_btn_bjon;
                drawableBiJiOff = R.mipmap.play_btn_bjoff;
                drawableCaChu = R.mipmap.play_btn_cancle;
                drawableCheXiao = R.mipmap.play_btn_back;
                drawableSelectModeIcon = R.mipmap.top_modeicon_day;
                drawableBackNormal = R.mipmap.public_btn_back1;
                drawableMenuNormal = R.mipmap.public_btn_setting;
                drawablePauseNormal = R.mipmap.public_btn_stop;
                drawableTimeIconNormal = R.mipmap.public_icon_time;
                mImageCaChu.setImageResource(drawableCaChu);
                mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                mImageCheXiao.setImageResource(drawableCheXiao);
                mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                mTextBiji.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                mTextLevelNum.setTextColor(getResources().getColor(R.color.color_game_title_light));
                break;
            case 1:
                StatusBarUtils.setStatusBarFontColor(SssdLevelActivity.this, true);
                colorBig = getResources().getColor(R.color.color_bg_game_eye);
                colorMiddle = getResources().getColor(R.color.color_game_mode_text_eye);
                colorSmall = getResources().getColor(R.color.color_game_error_cnt_eye);
                colorQiPan = getResources().getColor(R.color.color_game_qipan_eye);
                colorWord = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                colorXuxian = getResources().getColor(R.color.color_sssd_xuxian_text_eye);
                drawableBiJiOn = R.mipmap.play_btn_bjon_hy;
                drawableBiJiOff = R.mipmap.play_btn_bjoff_hy;
                drawableCaChu = R.mipmap.play_btn_cancle_hy;
                drawableCheXiao = R.mipmap.play_btn_back_hy;
                drawableSelectModeIcon = R.mipmap.top_modeicon_eyepng;
                drawableBackNormal = R.mipmap.public_btn_back1_hy;
                drawableMenuNormal = R.mipmap.public_btn_setting_hy;
                drawablePauseNormal = R.mipmap.public_btn_stop_hy;
                drawableTimeIconNormal = R.mipmap.public_icon_time_hy;
                mImageCaChu.setImageResource(drawableCaChu);
                mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
                mImageCheXiao.setImageResource(drawableCheXiao);
                mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
                mTextBiji.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
                mTextLevelNum.setTextColor(getResources().getColor(R.color.color_game_title_eye));
                break;
            case 2:
                StatusBarUtils.setStatusBarFontColor(SssdLevelActivity.this, false);
                colorBig = getResources().getColor(R.color.color_bg_game_night);
                colorMiddle = getResources().getColor(R.color.color_game_mode_text_night);
                colorSmall = getResources().getColor(R.color.color_game_error_cnt_night);
                colorQiPan = getResources().getColor(R.color.color_game_qipan_night);
                colorWord = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                colorXuxian = getResources().getColor(R.color.color_sssd_xuxian_text_night);
                drawableBiJiOn = R.mipmap.play_btn_bjon_night;
                drawableBiJiOff = R.mipmap.play_btn_bjoff_night;
                drawableCaChu = R.mipmap.play_btn_cancle_night;
                drawableCheXiao = R.mipmap.play_btn_back_night;
                drawableSelectModeIcon = R.mipmap.top_modeicon_night;
                drawableBackNormal = R.mipmap.public_btn_back1_night;
                drawableMenuNormal = R.mipmap.public_btn_setting_night;
                drawablePauseNormal = R.mipmap.public_btn_stop_night;
                drawableTimeIconNormal = R.mipmap.public_icon_time_night;
                mImageCaChu.setImageResource(drawableCaChu);
                mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
                mImageCheXiao.setImageResource(drawableCheXiao);
                mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
                mTextBiji.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
                mTextLevelNum.setTextColor(getResources().getColor(R.color.color_game_title_night));
                break;
        }
        mRelativeRoot.setBackgroundColor(colorBig);
        mImageSelectSkin.setImageResource(drawableSelectModeIcon);
        //返回按钮和设置按钮是需要更换的
        mImageBack.setImageResource(drawableBackNormal);
        mImageSetting.setImageResource(drawableMenuNormal);
        mTextGameMode.setTextColor(colorMiddle);
        mTextErrorText.setTextColor(colorMiddle);
        mTextMaxErrorCnt.setTextColor(colorMiddle);
        mTextSpentTime.setTextColor(colorMiddle);
        mTextErrorCnt.setTextColor(colorSmall);
        mImageTimeIcon.setImageResource(drawableTimeIconNormal);
        mImagePause.setImageResource(drawablePauseNormal);
        mFrameGameBg.setBackgroundColor(colorQiPan);
        //手动点击更新游戏区的一些状态
        if (mBooleanBiJiOpenSwitch) {
            //已经判断了跟开关最新状态，也要判断背景图的状态
            mFrameLayoutBiJiBtns.setVisibility(View.VISIBLE);
            // With note mode on, the note buttons are re-evaluated so their colours use the new
            // skin.
            mImageBiJi.setImageResource(drawableBiJiOn);
            //刷新笔记区是否可以点击
            checkShowBiJiBtnStatus();
        } else {
            mFrameLayoutBiJiBtns.setVisibility(View.INVISIBLE);
            mImageBiJi.setImageResource(drawableBiJiOff);
        }
        List<TextView> listTempTextBiJi;
        // Re-applying each cell's status redraws it in the new skin. Only visible notes are
        // recoloured.
        for (ShaShouShuDuGrid grid : mListGrid) {
            grid.setGridStatus(grid.getmIntGridStatus());
            listTempTextBiJi = grid.getmListTextBiJi();
            if (listTempTextBiJi != null) {
                for (TextView textView : listTempTextBiJi) {
                    if (textView.getVisibility() == View.VISIBLE) {
                        textView.setTextColor(colorWord);
                        textView.setBackgroundColor(Color.parseColor("#00000000"));
                    }
                }
            }
        }
        // Sum labels get only a new text colour; their backgrounds keep the colour set in
        // setLevelData.
        for (TextView textView : mListAllXuXianText) {
            textView.setTextColor(colorXuxian);
        }
        //重新触发当前选中格的点击以刷新其颜色
        if (mSelectedGrid != null) {
            // The gate opens only for the simulated tap that recolours the selection highlights
            // and closes again afterwards; the popup callback then reopens it.
            mBooleanGameCanStartClick = true;
            mSelectedGrid.getMyClickCallBack().oneClick();
            mBooleanGameCanStartClick = false;
        }
    }

    //开通vip成功后继续之前的操作
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the result of another activity; only the VIP replay case below does anything.
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }

        switch (requestCode) {
            case 1:
                if (RESULT_OK == resultCode) {
                    // Only request code 1 with RESULT_OK and a true "paysuccess" extra replays the
                    // blocked action. Any other result drops it without a message.
                    boolean paysuccess = data.getBooleanExtra("paysuccess", false);
                    if (paysuccess) {
                        if (mViewClickAfterCzVip != null) {
                            // performClick runs the view's listener, mClickListener, so the action
                            // goes through onPageViewClick and its checks again.
                            mViewClickAfterCzVip.performClick();
                            mViewClickAfterCzVip = null;
                        }
                        // Cleared after running so it cannot run twice.
                        if (mRunnableAfterCzVip != null) {
                            mRunnableAfterCzVip.run();
                            mRunnableAfterCzVip = null;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
