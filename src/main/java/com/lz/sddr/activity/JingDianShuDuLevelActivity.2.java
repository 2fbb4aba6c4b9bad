package com.lz.sddr.activity;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.lz.sddr.R;
import com.lz.sddr.interfac.CustClickListener;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.utils.LayoutParamsUtil;
import com.lz.sddr.utils.ScreenUtils;
import com.lz.sddr.utils.StatusBarUtil.StatusBarUtils;
import com.lz.sddr.view.jingdianshudu.JingDianShuDuGrid;
import java.util.ArrayList;
import java.util.List;

import name.quanke.app.libs.emptylayout.EmptyLayout;

/**
 * Classic sudoku level screen: a 9x9 board sized from the screen width, number and note input
 * rows, tool buttons, and three skins.
 */
public class JingDianShuDuLevelActivity extends BaseActivity {

    private EmptyLayout mEmptyLayout;
    private RelativeLayout mRelativeRoot;
    private FrameLayout mFrameFloat;
    private List<String> mListCanCheXiaoString;
    private ImageView mImageBack;
    private ImageView mImageSetting;
    private ImageView mImageSelectSkin;
    private TextView mTextLevelNum;
    private TextView mTextGameMode;
    private TextView mTextErrorText;
    private TextView mTextErrorCnt;
    private TextView mTextMaxErrorCnt;
    private LinearLayout mLinearErrorCntsContainer;
    private ImageView mImageTimeIcon;
    private TextView mTextSpentTime;
    private int mIntGridSize;
    private List<JingDianShuDuGrid> mListGrid;
    private TextView mTextFillBtnOne;
    private TextView mTextFillBtnTwo;
    private TextView mTextFillBtnThree;
    private TextView mTextFillBtnFour;
    private TextView mTextFillBtnFive;
    private TextView mTextFillBtnSix;
    private TextView mTextFillBtnSeven;
    private TextView mTextFillBtnEight;
    private TextView mTextFillBtnNine;
    private TextView mTextFillBtnOneRemain;
    private TextView mTextFillBtnTwoRemain;
    private TextView mTextFillBtnThreeRemain;
    private TextView mTextFillBtnFourRemain;
    private TextView mTextFillBtnFiveRemain;
    private TextView mTextFillBtnSixRemain;
    private TextView mTextFillBtnSevenRemain;
    private TextView mTextFillBtnEightRemain;
    private TextView mTextFillBtnNineRemain;
    private ImageView mImagePause;
    private LinearLayout mLinearQbbj;
    private LinearLayout mLinearTiShi;
    private LinearLayout mLinearCaChu;
    private LinearLayout mLinearCheXiao;
    private LinearLayout mLinearBiJi;
    private ImageView mImageQbbj;
    private TextView mTextQbbj;
    private TextView mTextQbbjCnt;
    private ImageView mImageTishi;
    private TextView mTextTiShiCnt;
    private ImageView mImageCaChu;
    private ImageView mImageCheXiao;
    private ImageView mImageBiJi;
    private View mViewClickFillNumLeft;
    private View mViewClickFillNumOne;
    private View mViewClickFillNumTwo;
    private View mViewClickFillNumThree;
    private View mViewClickFillNumFour;
    private View mViewClickFillNumFive;
    private View mViewClickFillNumSix;
    private View mViewClickFillNumSeven;
    private View mViewClickFillNumEight;
    private View mViewClickFillNumNine;
    private View mViewClickFillNumRight;
    private View mViewClickFillNumBiJiLeft;
    private View mViewClickFillNumBiJiOne;
    private View mViewClickFillNumBiJiTwo;
    private View mViewClickFillNumBiJiThree;
    private View mViewClickFillNumBiJiFour;
    private View mViewClickFillNumBiJiFive;
    private View mViewClickFillNumBiJiSix;
    private View mViewClickFillNumBiJiSeven;
    private View mViewClickFillNumBiJiEight;
    private View mViewClickFillNumBiJiNine;
    private View mViewClickFillNumBiJiRight;
    private TextView mTextBiJiBtnOne;
    private TextView mTextBiJiBtnTwo;
    private TextView mTextBiJiBtnThree;
    private TextView mTextBiJiBtnFour;
    private TextView mTextBiJiBtnFive;
    private TextView mTextBiJiBtnSix;
    private TextView mTextBiJiBtnSeven;
    private TextView mTextBiJiBtnEight;
    private TextView mTextBiJiBtnNine;
    private FrameLayout mFrameGameBg;
    private TextView mTextBiji;
    private int mIntBoldLine;
    private int mIntSmallLine;
    private int mIntScreenWidth;
    private int mIntScreenHeight;
    private int mIntGameBgSize;
    private String mStringMode;
    private String mStringGameType;
    private FrameLayout mFrameLayoutBiJiBtns;
    private boolean mBooleanBiJiOpenSwitch;

    /**
     * One listener instance is shared by every clickable view registered in initView.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };
    private TextView mTextTishiText;
    private TextView mTextCaChu;
    private TextView mTextCheXiao;


    /**
     * Looks up and sizes all game views, builds the 81 cells and wires clicks. It then styles
     * everything by skin type. mStringMode, mStringGameType and mBooleanBiJiOpenSwitch are read
     * here, so they must be set before this runs.
     */
    private void initView() {
        // The skin is read once here. A later skin change is not reflected until these views are
        // styled again.
        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        ScreenUtils.hideSystemUI(this);//全屏
        StatusBarUtils.setTranslucentStatusBar(this);//设置状态栏沉浸
        mRelativeRoot = findViewById(R.id.rl_root);
        mFrameFloat = findViewById(R.id.fl_float);
        LinearLayout mLinearContent = findViewById(R.id.ll_content);
        // The status bar is translucent and the system UI hidden, so content is padded down by the
        // status bar height to stay out from under it.
        mLinearContent.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        // Skin 0 and 1 use dark status bar text and 2 uses light text. Any other value leaves the
        // status bar font unchanged.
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
        // Box borders scale with density: 3dp, which is 9 px at density 3.
        mIntBoldLine = ScreenUtils.dp2px(this, 3);
        // Thin cell borders are a fixed 1 px on every density.
        mIntSmallLine = 1;
        mFrameGameBg = findViewById(R.id.fl_game_bg);
        // Cell side in px. From the width, take a 9dp side margin on each side, 4 bold lines and 6
        // thin lines (10 separators for 9 cells), then split the rest by 9. At 1080 px wide and
        // density 3: (1080 - 54 - 36 - 6) / 9 = 109, since integer division drops the 0.33.
        mIntGridSize = (mIntScreenWidth - ScreenUtils.dp2px(this, 9) * 2 - (mIntBoldLine * 4) - (mIntSmallLine * 6)) / 9;
        // Board side rebuilt from the truncated cell size, so it can be a few px narrower than the
        // space it was cut from. Example: 109 * 9 + 36 + 6 = 1023.
        mIntGameBgSize = mIntGridSize * 9 + (mIntBoldLine * 4) + (mIntSmallLine * 6);
        // Centres the board. The px lost to truncation go into these margins: (1080 - 1023) / 2 =
        // 28, and the odd pixel is dropped as well.
        int mIntMargin = (mIntScreenWidth - mIntGameBgSize) / 2;
        mEmptyLayout = findViewById(R.id.emptyLayout);
        mEmptyLayout.setEmptyViewRes(R.layout.network_error_page);
        // The cast requires fl_game_bg to sit directly in a LinearLayout; any other parent throws
        // ClassCastException here.
        LinearLayout.LayoutParams mGameBgParamsFure = (LinearLayout.LayoutParams) mFrameGameBg.getLayoutParams();
        mGameBgParamsFure.leftMargin = mIntMargin;
        mGameBgParamsFure.rightMargin = mIntMargin;
        mGameBgParamsFure.width = mIntGameBgSize;
        mGameBgParamsFure.height = mIntGameBgSize;
        mFrameGameBg.setLayoutParams(mGameBgParamsFure);
        // Starts empty on every initView call.
        mListCanCheXiaoString = new ArrayList<>();
        mImageBack = findViewById(R.id.iv_back);
        mImageBack.setOnClickListener(mClickListener);
        mImageSetting = findViewById(R.id.iv_setting);
        mImageSetting.setOnClickListener(mClickListener);
        mImageSelectSkin = findViewById(R.id.iv_skin);
        mImageSelectSkin.setOnClickListener(mClickListener);
        mTextLevelNum = findViewById(R.id.tv_level_num);
        mTextGameMode = findViewById(R.id.tv_mode);
        // The literal goes first so a null mStringMode does not throw. A value outside pt1..pt4
        // leaves the text from the layout.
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
        // One view per cell, 81 in all. The index 0..80 is passed so each cell can be placed, and
        // the list keeps the same order.
        for (int i = 0; i < 81; i++) {
            JingDianShuDuGrid mShuDuGrid = new JingDianShuDuGrid(this);
            mListGrid.add(mShuDuGrid);
            // Cell size and line widths must be computed before this loop, since every cell is set
            // up from them.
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

        mLinearQbbj = findViewById(R.id.ll_qbbj_click);
        //全部笔迹 每日挑战不显示
        View mViewQbbjKb = findViewById(R.id.view_qbbj_kb);
        // Only the exact "mrtz" type hides the all-notes button and its spacer; null or any other
        // value shows them. GONE also removes their space from the row.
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
        mViewFillNumLeftArea.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so the widths are set only once. Without this,
                // each layout pass would run it again, and the resize would start another pass.
                mViewFillNumLeftArea.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The left and right edge tap zones of both the number row and the note row are
                // each half the width of the left spacer. The width is read only after layout,
                // because before that it is 0.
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
        // The board's top and the note buttons' top are only known after layout, so both are read
        // in one-shot layout listeners. The inner listener is added only once the board has been
        // laid out, so mEnableHeight is ready when it runs.
        mFrameGameBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the whole measure-and-scale step runs only on the first
                // layout.
                mFrameGameBg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // getTop() is the board's top edge relative to its parent, despite the variable's
                // name.
                int mIntGameBottom = JingDianShuDuLevelActivity.this.mFrameGameBg.getTop();
                // Height left under the board. Example: 2000 - 200 - 1023 = 777 px.
                final int mEnableHeight = mIntScreenHeight - mIntGameBottom - mIntGameBgSize;
                mFrameLayoutBiJiBtns.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // One-shot as well. Scaling again on a later pass would apply the ratio to
                        // an already resized container.
                        mFrameLayoutBiJiBtns.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // 50dp of extra room is counted below the top of the note buttons frame,
                        // which is 150 px at density 3.
                        int offset = ScreenUtils.dp2px(JingDianShuDuLevelActivity.this, 50);
                        int mIntFrameTop = mFrameLayoutBiJiBtns.getTop() + offset;
                        // The bottom area is changed only when it would run past the space under
                        // the board. Otherwise it keeps its layout size and is never scaled.
                        if (mIntFrameTop > mEnableHeight) {
                            LinearLayout.LayoutParams mBottomParamsLayout = (LinearLayout.LayoutParams) mLinearBottomScale.getLayoutParams();
                            // Scaling is visual only and does not change layout size. The
                            // container is given its full unscaled height first so its children
                            // are still laid out at natural size before they are shrunk.
                            mBottomParamsLayout.height = mIntFrameTop;
                            mLinearBottomScale.setLayoutParams(mBottomParamsLayout);
                            // The 1.f forces float division; with ints any ratio below 1 would
                            // become 0. Example: 777 / (700 + 150) ≈ 0.914.
                            float scale = mEnableHeight * 1.f / mIntFrameTop;
                            // The pivot is top centre, so the area shrinks evenly from both sides
                            // and upward toward the board. Its top edge stays in place.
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
                // The cast requires the count badge background to be a GradientDrawable, such as a
                // shape drawable. Any other background type throws ClassCastException.
                GradientDrawable mQbbjGradientDrawable = (GradientDrawable) mTextQbbjCnt.getBackground();
                mQbbjGradientDrawable.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_light));
                mTextQbbjCnt.setBackground(mQbbjGradientDrawable);
                mTextTishiText.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                mTextTiShiCnt.setTextColor(getResources().getColor(R.color.color_game_tishitext_cnt_light));
                // Same requirement for the hint count badge background.
                GradientDrawable mTsGradientDrawable = (GradientDrawable) mTextTiShiCnt.getBackground();
                mTsGradientDrawable.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_light));
                mTextTiShiCnt.setBackground(mTsGradientDrawable);
                mImageTishi.setImageResource(R.mipmap.play_btn_ts1);
                mImageCaChu.setImageResource(R.mipmap.play_btn_cancle);
                mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                mImageCheXiao.setImageResource(R.mipmap.play_btn_back);
                mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                // This runs inside initView, before the layout listeners fire. The visibility
                // chosen here is therefore already in place when the bottom area is measured.
                if (mBooleanBiJiOpenSwitch) {//开
                    mFrameLayoutBiJiBtns.setVisibility(View.VISIBLE);
                    mImageBiJi.setImageResource(R.mipmap.play_btn_bjon);
                } else {//关
                    // INVISIBLE, not GONE, so the note buttons keep their space. The measurement
                    // above then sees the same position whether notes are on or off.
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


}
