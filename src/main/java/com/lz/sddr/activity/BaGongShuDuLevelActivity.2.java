package com.lz.sddr.activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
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
import com.lz.sddr.view.bagongshudu.BaGongShuDuGrid;
import java.util.ArrayList;
import java.util.List;

import name.quanke.app.libs.emptylayout.EmptyLayout;

/**
 * Game screen with an 8 by 8 board of 64 BaGongShuDuGrid cells, one row of number buttons 1 to 8
 * for filling, a second row of the same buttons used in notes mode, and tool buttons. Three skins
 * are applied from the saved skin type.
 */
public class BaGongShuDuLevelActivity extends BaseActivity {

    private int mIntScreenWidth;
    private int mIntScreenHeight;
    private int mIntBoldLine;
    private int mIntSmallLine;
    private int mIntGameBgWidth;
    private int mIntGameBgHeight;
    private int mIntGridSize;

    private RelativeLayout mRelativeRoot;
    private FrameLayout mFrameFloat;
    private EmptyLayout mEmptyLayout;

    private ImageView mImageBack;
    private ImageView mImageSetting;
    private ImageView mImageSelectSkin;

    private FrameLayout mFrameGameBg;
    private TextView mTextLevelNum;
    private TextView mTextGameMode;
    private TextView mTextErrorText;
    private TextView mTextErrorCnt;
    private TextView mTextMaxErrorCnt;
    private LinearLayout mLinearErrorCntsContainer;
    private ImageView mImageTimeIcon;
    private TextView mTextSpentTime;
    private ImageView mImagePause;
    private List<BaGongShuDuGrid> mListGrid;

    private List<String> mListCanCheXiaoString;

    // 单次可操作数的点击区域
    private View mViewClickFillNumLeft;
    private View mViewClickFillNumOne;
    private View mViewClickFillNumTwo;
    private View mViewClickFillNumThree;
    private View mViewClickFillNumFour;
    private View mViewClickFillNumFive;
    private View mViewClickFillNumSix;
    private View mViewClickFillNumSeven;
    private View mViewClickFillNumEight;
    private View mViewClickFillNumRight;

    // 单次可操作的数的按钮
    private TextView mTextFillBtnOne;
    private TextView mTextFillBtnTwo;
    private TextView mTextFillBtnThree;
    private TextView mTextFillBtnFour;
    private TextView mTextFillBtnFive;
    private TextView mTextFillBtnSix;
    private TextView mTextFillBtnSeven;
    private TextView mTextFillBtnEight;

    // 分别是n剩余的个数
    private TextView mTextFillBtnOneRemain;
    private TextView mTextFillBtnTwoRemain;
    private TextView mTextFillBtnThreeRemain;
    private TextView mTextFillBtnFourRemain;
    private TextView mTextFillBtnFiveRemain;
    private TextView mTextFillBtnSixRemain;
    private TextView mTextFillBtnSevenRemain;
    private TextView mTextFillBtnEightRemain;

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
    private TextView mTextTishiText;
    private ImageView mImageCaChu;
    private TextView mTextCaChu;
    private ImageView mImageCheXiao;
    private TextView mTextCheXiao;
    private ImageView mImageBiJi;
    private TextView mTextBiji;

    // 笔记状态下可操作数的点击区域
    private View mViewClickFillNumBiJiLeft;
    private View mViewClickFillNumBiJiOne;
    private View mViewClickFillNumBiJiTwo;
    private View mViewClickFillNumBiJiThree;
    private View mViewClickFillNumBiJiFour;
    private View mViewClickFillNumBiJiFive;
    private View mViewClickFillNumBiJiSix;
    private View mViewClickFillNumBiJiSeven;
    private View mViewClickFillNumBiJiEight;
    private View mViewClickFillNumBiJiRight;

    // 笔记状态下的数字按钮
    private TextView mTextBiJiBtnOne;
    private TextView mTextBiJiBtnTwo;
    private TextView mTextBiJiBtnThree;
    private TextView mTextBiJiBtnFour;
    private TextView mTextBiJiBtnFive;
    private TextView mTextBiJiBtnSix;
    private TextView mTextBiJiBtnSeven;
    private TextView mTextBiJiBtnEight;

    // 笔记状态下的数字按钮父view
    private FrameLayout mFrameLayoutBiJiBtns;

    private String mStringMode;

    private String mStringGameType;

    // 是否属于笔记模式
    private boolean mBooleanBiJiOpenSwitch = false;


    /**
     * Needs the content view to be set already, because every view here comes from findViewById.
     * Also needs mStringMode and mStringGameType set before it runs, since the mode label and the
     * all-notes button are decided from them only once, here.
     */
    private void initView() {

        // Only 0, 1 and 2 are handled by the switches below. Any other value leaves the status bar
        // font and every view with its layout defaults.
        int skinPosition = SharedPreferencesUtil.getInstance(this).getSkinType();
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        mRelativeRoot = (RelativeLayout) findViewById(R.id.rl_root);
        mFrameFloat = (FrameLayout) findViewById(R.id.fl_float);

        LinearLayout llContent = (LinearLayout) findViewById(R.id.ll_content);
        // The status bar is made translucent just above, so the content is padded down by its
        // height to keep it from being drawn under the bar.
        llContent.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);

        // Skins 0 and 1 both pass true and only skin 2, the night set below, passes false.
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
        mIntBoldLine = ScreenUtils.dp2px(this, 3);
        // One raw pixel on purpose, not converted from dp, so thin lines stay one pixel wide at
        // any density.
        mIntSmallLine = 1;

        mFrameGameBg = (FrameLayout) findViewById(R.id.fl_game_bg);
        mIntGameBgWidth = mIntScreenWidth - ScreenUtils.dp2px(this, 9) * 2;
        // Eight cells across with 5 bold and 4 thin lines between and around them. At 1080 px
        // width, if 9dp and 3dp convert to 27 and 9 px, the background is 1080 - 54 = 1026 px and
        // a cell is (1026 - 45 - 4) / 8 = 122 px after integer division.
        mIntGridSize = (mIntGameBgWidth - mIntBoldLine * 5 - mIntSmallLine * 4) / 8;

        // Width is rebuilt from the rounded cell size so the board fits its cells exactly. With
        // the numbers above it is 122 * 8 + 45 + 4 = 1025 px, one pixel less than first computed.
        mIntGameBgWidth = mIntGridSize * 8 + mIntBoldLine * 5 + mIntSmallLine * 4;
        // The vertical direction uses 3 bold and 6 thin lines, not the 5 and 4 used across, so
        // height and width differ even though both sides have eight cells. These counts have to
        // match the line widths handed to each grid in setGridParams, or the cells will not fill
        // the background exactly.
        mIntGameBgHeight = mIntGridSize * 8 + mIntBoldLine * 3 + mIntSmallLine * 6;
        // Centres the board with whatever width the rounding removed. With the numbers above it is
        // (1080 - 1025) / 2 = 27 px on each side, and any odd leftover pixel is dropped.
        int leftMargin = (mIntScreenWidth - mIntGameBgWidth) / 2;

        mEmptyLayout = (EmptyLayout) findViewById(R.id.emptyLayout);
        mEmptyLayout.setEmptyViewRes(R.layout.network_error_page);


        LinearLayout.LayoutParams gameBgLayoutParams = (LinearLayout.LayoutParams) mFrameGameBg.getLayoutParams();
        gameBgLayoutParams.leftMargin = leftMargin;
        gameBgLayoutParams.rightMargin = leftMargin;
        gameBgLayoutParams.width = mIntGameBgWidth;
        gameBgLayoutParams.height = mIntGameBgHeight;
        mFrameGameBg.setLayoutParams(gameBgLayoutParams);

        // Starts empty for every level because it is created anew each time initView runs.
        mListCanCheXiaoString = new ArrayList<>();

        mImageBack = (ImageView) findViewById(R.id.iv_back);
        mImageBack.setOnClickListener(mClickListener);

        mImageSetting = (ImageView) findViewById(R.id.iv_setting);
        mImageSetting.setOnClickListener(mClickListener);

        mImageSelectSkin = (ImageView) findViewById(R.id.iv_skin);
        mImageSelectSkin.setOnClickListener(mClickListener);

        mTextLevelNum = (TextView) findViewById(R.id.tv_level_num);
        mTextGameMode = (TextView) findViewById(R.id.tv_mode);
        // An unknown or null mode matches none of these and leaves the label text from the layout.
        if ("pt1".equals(mStringMode)) {
            mTextGameMode.setText("简单");
        } else if ("pt2".equals(mStringMode)) {
            mTextGameMode.setText("普通");
        } else if ("pt3".equals(mStringMode)) {
            mTextGameMode.setText("困难");
        } else if ("pt4".equals(mStringMode)) {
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
        // One grid per cell, 8 * 8 = 64. The index is passed so each grid can place itself and
        // pick its line widths inside the shared container.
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

        mLinearQbbj = (LinearLayout) findViewById(R.id.ll_qbbj_click);
        View qbbjKb = findViewById(R.id.view_qbbj_kb);
        // equals is called on the literal, so a null game type does not throw; it falls into the
        // else branch and both views are shown.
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
        // Widths are only known after layout, so the resize waits for the first global layout. It
        // removes itself first so it runs once, and the setLayoutParams calls it makes do not
        // trigger it again.
        viewFillNumLeftArea.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        viewFillNumLeftArea.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int viewFillNumLeftAreaWidth = viewFillNumLeftArea.getWidth();
                        // Both rows, normal and notes, get the same side width, so their number
                        // buttons line up with each other. An odd width loses one pixel to the
                        // integer halving.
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
        // The board's top is only valid after layout, so the bottom area is measured inside this
        // listener. The listener for the notes buttons is added only from here, which makes the
        // board always measured first.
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

                                        // The bottom area needs the notes row's top plus 50dp
                                        // below it. Because of that the notes row must keep its
                                        // place in the layout even while hidden.
                                        final int btnsTopBottomLength = bijiTop + ScreenUtils.dp2px(BaGongShuDuLevelActivity.this, 50);

                                        // Only shrinks. When the buttons already fit, nothing is
                                        // changed and the area keeps its layout size.
                                        if (btnsTopBottomLength > bottomRemainHeight) {
                                            LinearLayout.LayoutParams llBottomScaleLayoutParams = (LinearLayout.LayoutParams) llBottomScale.getLayoutParams();
                                            // The unscaled height is set first so the whole button
                                            // area lays out at full size before it is shrunk by
                                            // drawing scale. Scale does not change the space the
                                            // view takes up in the layout.
                                            llBottomScaleLayoutParams.height = btnsTopBottomLength;
                                            llBottomScale.setLayoutParams(llBottomScaleLayoutParams);

                                            // The cast to float comes before the division, so the
                                            // ratio is not cut to 0 by integer division. Example:
                                            // 800 px left and 1000 px needed give a scale of 0.8.
                                            final float bottomScaleTime = (float)bottomRemainHeight * 1.0f / btnsTopBottomLength;

                                            // Pivot at the top centre, so the area shrinks upward
                                            // toward the board and stays centred across the
                                            // screen.
                                            llBottomScale.setPivotX(mIntScreenWidth / 2);
                                            llBottomScale.setPivotY(0);
                                            llBottomScale.setScaleX(bottomScaleTime);
                                            llBottomScale.setScaleY(bottomScaleTime);

                                        }
                                    }
                                });
                    }
                });

        // Each case sets the same set of views; a view added to one skin has to be added to all
        // three, or it keeps the previous look when the skin changes.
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
                // The badge background has to be a GradientDrawable, or this cast throws
                // ClassCastException. The same holds for the hint count badge and for both badges
                // in the other two skins.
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
                if (mBooleanBiJiOpenSwitch) {
                    mFrameLayoutBiJiBtns.setVisibility(View.VISIBLE);
                    mImageBiJi.setImageResource(R.mipmap.play_btn_bjon);
                } else {
                    // INVISIBLE, not GONE, keeps the notes row's space in the layout, so the
                    // measurement of the bottom area above comes out the same whether notes mode
                    // is on or off.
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

    /**
     * One shared listener for every clickable view on this screen. It does nothing itself and
     * passes the view to onPageViewClick, which has to tell the views apart.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
                onPageViewClick(v);
        }
    };
}
