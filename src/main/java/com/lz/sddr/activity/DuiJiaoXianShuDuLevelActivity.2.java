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
import com.lz.sddr.view.duijiaoxianshudu.DuiJiaoXianShuDuGrid;
import java.util.ArrayList;
import java.util.List;

import name.quanke.app.libs.emptylayout.EmptyLayout;

/**
 * Level screen for a 9×9 board. Besides the 81 cells, it keeps two extra lists for the cells on
 * the board's two diagonals. All sizes are computed in pixels from the screen width.
 */
public class DuiJiaoXianShuDuLevelActivity extends BaseActivity{

    private EmptyLayout mEmptyLayout;
    private ImageView mImageBack;
    private ImageView mImageSetting;
    private ImageView mImageSelectSkin;

    private TextView mTextLevelNum;
    private TextView mTextGameMode;
    private TextView mTextErrorCnt;
    private TextView mTextMaxErrorCnt;
    private LinearLayout mLinearErrorCntsContainer;
    private TextView mTextErrorText;
    private TextView mTextSpentTime;
    private ImageView mImageTimeIcon;
    private ImageView mImagePause;
    private FrameLayout mFrameGameBg;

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

    private LinearLayout mLinearQbbj;
    private LinearLayout mLinearTiShi;
    private LinearLayout mLinearCaChu;
    private LinearLayout mLinearCheXiao;
    private LinearLayout mLinearBiJi;

    private FrameLayout mFrameLayoutBiJiBtns;

    private RelativeLayout mRelativeRoot;
    /**
     * All 81 cells in row-major order, so index = row*9+col with both counted from 0.
     */
    private List<DuiJiaoXianShuDuGrid> mListGrid;
    /**
     * One list per diagonal, 9 cells each, in top-to-bottom order. The centre cell (index 40) is
     * in both.
     */
    private List<DuiJiaoXianShuDuGrid> mListDuiJiaoXianGridOne,mListDuiJiaoXianGridTwo;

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
    //填数字按钮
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
    //笔记按钮
    private TextView mTextBiJiBtnOne;
    private TextView mTextBiJiBtnTwo;
    private TextView mTextBiJiBtnThree;
    private TextView mTextBiJiBtnFour;
    private TextView mTextBiJiBtnFive;
    private TextView mTextBiJiBtnSix;
    private TextView mTextBiJiBtnSeven;
    private TextView mTextBiJiBtnEight;
    private TextView mTextBiJiBtnNine;

    private View mViewDuiJiaoXian;
    private FrameLayout mFrameFloat;
    private String mStringMode;
    /**
     * Bold lines are 3dp in pixels and thin lines are a fixed 1 px. The cell size and board size
     * are derived from both, so changing either moves the whole layout.
     */
    private int mIntBoldLine;
    private int mIntSmallLine;
    private int mIntScreenWidth;
    private int mIntScreenHeight;
    private int mIntGameBgSize;
    private int mIntGridSize;
    private String mStringGameType;
    private boolean mBooleanBiJiOpenSwitch;
    private List<String> mListCanCheXiaoString;

    /**
     * One shared listener sends every click to onPageViewClick, which has to tell the views apart
     * itself.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };


    /**
     * This method reads mStringMode, mStringGameType and mBooleanBiJiOpenSwitch, so they must be
     * set before it runs. It also assumes the content view is already set, since every
     * findViewById result is used without a null check.
     */
    private void initView() {
        // The skin is read once and both switches below use it. A later skin change is not
        // reflected until this runs again.
        int mIntSkinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        //隐藏底部导航栏
        ScreenUtils.hideSystemUI(this);
        //沉浸式状态栏
        StatusBarUtils.setTranslucentStatusBar(this);
        //设置悬浮的view
        mFrameFloat = findViewById(R.id.fl_float);
        // The top padding equals the status bar height because the translucent status bar lets
        // content draw underneath it.
        LinearLayout llContent = findViewById(R.id.ll_content);
        //设置topbar的高度
        llContent.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        //根据皮肤设置状态栏字体颜色
        switch (mIntSkinType){
            // Skins 0 and 1 get one status-bar font setting and skin 2 the other. Any other value
            // leaves the font colour unchanged.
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
        // Thin lines are a fixed 1 px at any density, while bold lines scale with dp. Nine cells
        // across need ten lines: four bold (the two outer edges and two box borders) and six thin.
        // Suppose the width is 1080, 9dp is 27 and bold is 9. Then the grid size is
        // (1080-54-36-6)/9 = 984/9 = 109 after integer division, and the board is 109*9+36+6 =
        // 1023. Truncation can leave up to 8 px of the row unfilled, and the side margins below
        // absorb it.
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
        // The equal margins centre the square board: (1080-1023)/2 = 28. An odd remainder loses
        // one pixel to the division, so the right gap can be 1 px wider than the left.
        mLayoutParamsBg.leftMargin= mIntLeftMargin;
        mLayoutParamsBg.rightMargin= mIntLeftMargin;
        // Width and height both come from mIntGameBgSize, so the board is always square. The
        // bottom-area scaling reads the same value, so keep them in step.
        mLayoutParamsBg.width = mIntGameBgSize;
        mLayoutParamsBg.height = mIntGameBgSize;
        mFrameGameBg.setLayoutParams(mLayoutParamsBg);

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
        // mStringMode must be set before initView. equals on the literal copes with null. A null
        // or unknown mode leaves the text from the layout.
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

        // All three lists are created fresh, so each run builds a new set of 81 cells.
        mListGrid = new ArrayList<>();
        mListDuiJiaoXianGridOne = new ArrayList<>();
        mListDuiJiaoXianGridTwo = new ArrayList<>();
        //此处初始化9*9数独盘中每个小方格的显示界面
        for (int i = 0; i < 9*9; i++) {
            //九宫格数组：
            DuiJiaoXianShuDuGrid mDuiJiaoXianShuDuGrid = new DuiJiaoXianShuDuGrid(this);
            mListGrid.add(mDuiJiaoXianShuDuGrid);
            //找到要做标记的角标
            int mIntRow = i/9 + 1;
            // A cell's row-major index is row*9+col. With mIntRow counted from 1, the
            // main-diagonal cell of each row is (mIntRow-1)*10: rows give 0, 10, 20 … 80. Exactly
            // one index matches per row, so this list ends with 9 cells ordered top to bottom.
            int leftObliqueLineIndex = (mIntRow - 1)*10;
            if(i == leftObliqueLineIndex){
                mListDuiJiaoXianGridOne.add(mDuiJiaoXianShuDuGrid);
            }
            // The other diagonal starts at the top-right corner. Row 1 gives 8 (row 0, col 8), row
            // 2 gives 16 (row 1, col 7), and row 9 gives 72 (row 8, col 0). The centre cell 40
            // matches both checks. The two ifs are independent, so that cell is placed in both
            // lists.
            int rightObliqueLineIndex = mIntRow*8;
            if(i == rightObliqueLineIndex){
                mListDuiJiaoXianGridTwo.add(mDuiJiaoXianShuDuGrid);
            }
            // Every cell gets the same size and line widths as the board math above, plus its
            // row-major index i.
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
        // Only "mrtz" hides the all-notes button and its spacer. Any other game type, null
        // included, shows both.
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
        // Widths are read in a layout callback because getWidth() is 0 before the first layout
        // pass. Both the fill keypad and the note keypad get the same side width, half of this
        // area each, so the two rows line up.
        viewFillNumLeftArea.getViewTreeObserver().
                addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener is removed first so it runs once. Setting layout params
                        // triggers another layout pass, which would otherwise call it again.
                        viewFillNumLeftArea.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int mIntFillNumLeftWidth = viewFillNumLeftArea.getWidth();
                        // The outer tap areas take half of the measured side width. The same value
                        // goes to the fill keypad and the note keypad.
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
        // The scaling needs two positions that exist only after layout: the board's top, then the
        // note keypad's top. The inner listener is registered only once the outer one has fired,
        // so the remaining height is already known when it runs.
        mFrameGameBg.getViewTreeObserver().
                addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener is removed so this runs once. The scale set below would not
                        // be undone or reapplied on later layouts.
                        mFrameGameBg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // The remaining height is what is left under the board, for example 2340 -
                        // 300 - 1023 = 1017.
                        int mIntGameBgTop = mFrameGameBg.getTop();
                        //棋盘剩余区域的高度
                        int mIntGameBgRemainHeight = mIntScreenHeight - mIntGameBgTop - mIntGameBgSize;
                        mFrameLayoutBiJiBtns.getViewTreeObserver().
                                addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        mFrameLayoutBiJiBtns.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                        // The height the bottom area needs is the note keypad's
                                        // top plus a fixed 50dp.
                                        int mIntBottomHeight = mFrameLayoutBiJiBtns.getTop() +
                                                ScreenUtils.dp2px(DuiJiaoXianShuDuLevelActivity.this,50);
                                        // The area is only ever shrunk, never enlarged. When the
                                        // content fits, the layout is left as it is.
                                        if(mIntBottomHeight>mIntGameBgRemainHeight){
                                            //底部区域超出剩余高度时按比例缩小
                                            LinearLayout.LayoutParams mLayoutParamsBottomScale = (LinearLayout.LayoutParams) llBottomScale.getLayoutParams();
                                            // The height is pinned to the unscaled total because
                                            // setScaleX/Y change only drawing, not layout size.
                                            // The children keep their full measured size and are
                                            // then drawn smaller.
                                            mLayoutParamsBottomScale.height = mIntBottomHeight;
                                            llBottomScale.setLayoutParams(mLayoutParamsBottomScale);
                                            // This is always below 1 here. With 1017 remaining and
                                            // 1200 needed, scale = 1017/1200 ≈ 0.85.
                                            float scale = mIntGameBgRemainHeight * 1.0f/mIntBottomHeight;
                                            // The pivot is at the top centre, so the shrunk area
                                            // stays right under the board and centred
                                            // horizontally. The x pivot uses integer division of
                                            // the screen width.
                                            llBottomScale.setPivotX(mIntScreenWidth/2);
                                            llBottomScale.setPivotY(0);
                                            llBottomScale.setScaleX(scale);
                                            llBottomScale.setScaleY(scale);
                                        }
                                    }
                                });
                    }
                });
        // Only skins 0, 1 and 2 are styled. Any other value leaves every view as the layout
        // defines it. These cases must match the status-bar switch near the top, which reads the
        // same mIntSkinType.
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
                // The badge background must be a GradientDrawable, or this cast throws
                // ClassCastException. setColor changes that drawable in place, and setBackground
                // assigns it back.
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
                // mBooleanBiJiOpenSwitch must be set before initView runs. INVISIBLE rather than
                // GONE keeps the keypad's space, so the top read by the scaling listener is the
                // same with notes on or off.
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
                // Only the night skin insets the diagonal view, by mIntBoldLine on every side. The
                // other skins stretch it to the board's edges.
                LayoutParamsUtil.setFrameLayoutParams(mViewDuiJiaoXian,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        new int[]{mIntBoldLine,mIntBoldLine,mIntBoldLine,mIntBoldLine});
                break;
        }
    }

}
