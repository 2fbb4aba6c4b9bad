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
import com.lz.sddr.view.juchishudu.JuChiShuDuGrid;
import java.util.ArrayList;
import java.util.List;

import name.quanke.app.libs.emptylayout.EmptyLayout;

/**
 * 锯齿数独关卡页面
 */
public class JuChiShuDuLevelActivity extends BaseActivity {

    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            // Every click on the page goes through this single listener, so any button added to
            // this page must be handled in onPageViewClick.
            JuChiShuDuLevelActivity.this.onPageViewClick(v);
        }
    };

    private EmptyLayout mEmptyLayout;

    /* 头部 */
    private ImageView mImageBack, mImageSetting, mImageSelectSkin;
    private TextView mTextLevelNum, mTextGameMode, mTextErrorText, mTextErrorCnt, mTextMaxErrorCnt, mTextSpentTime;
    private LinearLayout mLinearErrorCntsContainer;
    private ImageView mImageTimeIcon, mImagePause;

    /**
     * 页面基本属性
     */
    private String mStringMode;//游戏模式
    private int mIntScreenWidth, mIntScreenHeight;//页面宽高
    private int mIntGameBgSize, mIntGridSize, mIntSmallLine, mIntBoldLine;//游戏区域边长、格子边长、小粗线的粗细尺寸

    /**
     * 页面根布局（随皮肤改变）
     */
    private RelativeLayout mRelativeRoot;

    private FrameLayout mFrameGameBg;
    private View mViewClickFillNumLeft, mViewClickFillNumOne, mViewClickFillNumTwo, mViewClickFillNumThree, mViewClickFillNumFour, mViewClickFillNumFive, mViewClickFillNumSix, mViewClickFillNumSeven, mViewClickFillNumEight, mViewClickFillNumNine, mViewClickFillNumRight;

    /**
     * 填数区域
     */
    private TextView mTextFillBtnOne, mTextFillBtnTwo, mTextFillBtnThree, mTextFillBtnFour, mTextFillBtnFive, mTextFillBtnSix, mTextFillBtnSeven, mTextFillBtnEight, mTextFillBtnNine;
    private TextView mTextFillBtnOneRemain, mTextFillBtnTwoRemain, mTextFillBtnThreeRemain, mTextFillBtnFourRemain, mTextFillBtnFiveRemain, mTextFillBtnSixRemain, mTextFillBtnSevenRemain, mTextFillBtnEightRemain, mTextFillBtnNineRemain;

    /**
     * 笔记
     */
    private LinearLayout mLinearQbbj, mLinearTiShi, mLinearCaChu, mLinearCheXiao, mLinearBiJi;
    private ImageView mImageQbbj, mImageTishi, mImageCaChu, mImageCheXiao, mImageBiJi;
    private TextView mTextQbbj, mTextQbbjCnt, mTextTishiText, mTextTiShiCnt, mTextCaChu, mTextCheXiao, mTextBiji;
    private FrameLayout mFrameLayoutBiJiBtns;
    private View mViewClickFillNumBiJiLeft, mViewClickFillNumBiJiOne, mViewClickFillNumBiJiTwo, mViewClickFillNumBiJiThree, mViewClickFillNumBiJiFour, mViewClickFillNumBiJiFive, mViewClickFillNumBiJiSix, mViewClickFillNumBiJiSeven, mViewClickFillNumBiJiEight, mViewClickFillNumBiJiNine, mViewClickFillNumBiJiRight;
    private TextView mTextBiJiBtnOne, mTextBiJiBtnTwo, mTextBiJiBtnThree, mTextBiJiBtnFour, mTextBiJiBtnFive, mTextBiJiBtnSix, mTextBiJiBtnSeven, mTextBiJiBtnEight, mTextBiJiBtnNine;

    /**
     * 锯齿数独格子
     */
    private List<JuChiShuDuGrid> mListGrid;
    /**
     * 笔记开关
     */
    private boolean mBooleanBiJiOpenSwitch;

    /**
     * 可撤销栈
     */
    private List<String> mListCanCheXiaoString;

    /**
     * 浮动view
     */
    private FrameLayout mFrameFloat;

    /**
     * 游戏数据
     */
    private String mStringGameType;// 游戏类型

    /**
     * This builds the board and controls for the current skin. mStringMode, mStringGameType and
     * mBooleanBiJiOpenSwitch must already be set before the call, because they are only read here.
     * The skin type is read once, so a later skin change needs this to run again.
     */
    private void initView() {
        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();//皮肤
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);

        mFrameFloat = findViewById(R.id.fl_float);

        LinearLayout mRootContent = findViewById(R.id.ll_content);
        // The top padding equals the status bar height, so the translucent status bar set above
        // does not cover the header.
        mRootContent.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);

        // The switch below has no default case. A skin type outside 0 to 2 keeps this light board
        // colour and leaves the status bar font colour unchanged.
        int skinColor = getResources().getColor(R.color.color_game_qipan_light);

        //设置状态栏
        switch (skinType) {
            case 0: //浅色模式
                StatusBarUtils.setStatusBarFontColor(this, true);
                skinColor = getResources().getColor(R.color.color_game_qipan_light);
                break;
            case 1: // 护眼模式
                StatusBarUtils.setStatusBarFontColor(this, true);
                skinColor = getResources().getColor(R.color.color_game_qipan_eye);
                break;
            case 2: // 深色模式
                StatusBarUtils.setStatusBarFontColor(this, false);
                skinColor = getResources().getColor(R.color.color_game_qipan_night);
                break;
        }

        /**
         * 初始化页面尺寸。
         */
        mIntScreenWidth = ScreenUtils.getScreenWidth(this);//屏幕宽度
        mIntScreenHeight = ScreenUtils.getScreenHeight(this);//屏幕高度

        // At density 3 this is 9 px.
        mIntBoldLine = ScreenUtils.dp2px(this, 3);//九宫格大格粗线
        // This stays at a fixed 1 px rather than dp, so inner lines are the same thickness on
        // every density. Only the bold lines scale.
        mIntSmallLine = 1;//九宫格细线
        mFrameGameBg = findViewById(R.id.fl_game_bg);
        // Integer division leaves the cell size a little short. At 1080 px wide with 9 dp = 27 px
        // and a 9 px bold line, (1080 - 54 - 18 - 8) / 9 = 1000 / 9 gives 111. Ten separators are
        // counted: two bold outer edges and eight one-pixel inner lines.
        mIntGridSize = (mIntScreenWidth - ScreenUtils.dp2px(this, 9) * 2 - mIntBoldLine * 2 - mIntSmallLine * 8) / 9;//格子边长(屏幕宽度 - 游戏宫左右留白 - 粗线宽度 - 8条细线宽度) / 格子数量
        // The board is rebuilt from the rounded cell size, so it can be narrower than the room it
        // was computed from. With the numbers above: 111 * 9 + 18 + 8 = 1025 px.
        mIntGameBgSize = mIntGridSize * 9 + mIntBoldLine * 2 + mIntSmallLine * 8;
        // The rounding loss is split equally between the two sides. With the numbers above: (1080
        // - 1025) / 2 = 27 px. An odd leftover loses one pixel here, so the board can sit one
        // pixel short of centred.
        int mIntGameBgLeft = (mIntScreenWidth - mIntGameBgSize) / 2;

        mEmptyLayout = findViewById(R.id.emptyLayout);
        mEmptyLayout.setEmptyViewRes(R.layout.network_error_page);

        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mFrameGameBg.getLayoutParams();
        // Equal left and right margins keep the board centred inside ll_content.
        linearParams.leftMargin = mIntGameBgLeft;
        linearParams.rightMargin = mIntGameBgLeft;
        // Width and height are the same value, which keeps the board square.
        linearParams.width = mIntGameBgSize;
        linearParams.height = mIntGameBgSize;
        mFrameGameBg.setLayoutParams(linearParams);


        /**
         * 顶部信息区域
         */
        mListCanCheXiaoString = new ArrayList<>();//初始化，可撤销栈
        mImageBack = findViewById(R.id.iv_back);//返回按钮
        mImageBack.setOnClickListener(mClickListener);

        mImageSetting = findViewById(R.id.iv_setting);//设置
        mImageSetting.setOnClickListener(mClickListener);
        mImageSelectSkin = findViewById(R.id.iv_skin);//换肤
        mImageSelectSkin.setOnClickListener(mClickListener);

        mTextLevelNum = findViewById(R.id.tv_level_num);//关卡数字

        mTextGameMode = findViewById(R.id.tv_mode);//游戏模式
        // The constant is compared first, so a null mode just matches nothing. Any value other
        // than pt1 to pt4 leaves whatever text the layout already has.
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

        //2、游戏主背景
        mRelativeRoot = findViewById(R.id.rl_root);

        /**
         * 锯齿数独格子
         */
        LinearLayout linearGridContainer = findViewById(R.id.ll_grid_container);
        mListGrid = new ArrayList<>();
        // This creates exactly 81 cells. The position in mListGrid always equals the index passed
        // to setGridParams, so list lookups by cell index depend on adding cells in this order.
        for (int i = 0; i < 81; i++) {
            JuChiShuDuGrid mCurJuChiShuDuGrid = new JuChiShuDuGrid(this);//初始化格子
            mListGrid.add(mCurJuChiShuDuGrid);
            mCurJuChiShuDuGrid.setGridParams(linearGridContainer, mIntGridSize, mIntBoldLine, mIntSmallLine, i);
            // This takes the board colour chosen by the skin switch above, so that switch must run
            // before this loop.
            mCurJuChiShuDuGrid.getmViewQuekou().setBackgroundColor(skinColor);
        }

        /**
         * 填数区域
         * @param mTextFillBtnOne~mTextFillBtnNine                                          填数按钮
         * @param mTextFillBtnOneRemain~mTextFillBtnNineRemain                              填数按钮的剩余数字
         */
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

        /**
         * 填数按钮：普通
         */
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

        /**
         * 填数按钮：笔记
         */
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

        /**
         *  底部工具栏
         * @param mLinearTiShi 提示
         * @param mLinearCaChu 擦除
         * @param mLinearCheXiao 撤销
         * @param mLinearBiJi 笔记
         */
        mLinearQbbj = findViewById(R.id.ll_qbbj_click);
        // This view is hidden and shown together with the button so no gap is left where the
        // button was.
        View viewQbbjKb = findViewById(R.id.view_qbbj_kb);
        // For game type mrtz, both the button and the spacer view beside it are hidden. Any other
        // value, null included, shows them.
        if ("mrtz".equals(mStringGameType)) {//每日题组
            mLinearQbbj.setVisibility(View.GONE);
            viewQbbjKb.setVisibility(View.GONE);
        } else {//其他类型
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

        //填数按钮两侧点击区域宽度适配
        View viewFillNumLeftArea = findViewById(R.id.view_fill_num_left_area);
        viewFillNumLeftArea.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed on its first call so the widths are set only once.
                // Without this, setting them would trigger another layout pass and call it again.
                viewFillNumLeftArea.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int viewWidth = viewFillNumLeftArea.getWidth();
                // Each side tap area gets half the width of the left spacer. The same width is
                // applied to both the normal number row and the note number row so the two rows
                // line up.
                LayoutParamsUtil.setLinearLayoutParams(mViewClickFillNumLeft, viewWidth / 2, -1, null);
                LayoutParamsUtil.setLinearLayoutParams(mViewClickFillNumRight, viewWidth / 2, -1, null);
                LayoutParamsUtil.setLinearLayoutParams(mViewClickFillNumBiJiLeft, viewWidth / 2, -1, null);
                LayoutParamsUtil.setLinearLayoutParams(mViewClickFillNumBiJiRight, viewWidth / 2, -1, null);
            }
        });

        mFrameLayoutBiJiBtns = findViewById(R.id.fl_biji_btns);
        LinearLayout llBottomScale = findViewById(R.id.ll_bottom_scale);
        mFrameGameBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // This also runs only once. Later layout passes, such as the one caused by scaling
                // below, do not redo the measurement.
                mFrameGameBg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int gameBgTop = mFrameGameBg.getTop();
                // This is the height left below the board. getTop is relative to the parent, so
                // this only equals the space on screen while the board's parent starts at the top
                // of the screen.
                final int mIntGameBottomRemainHeigt = mIntScreenHeight - gameBgTop - mIntGameBgSize;
                // This listener is registered only after the board has been laid out, so the
                // remaining height is known before the note buttons are measured against it.
                mFrameLayoutBiJiBtns.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mFrameLayoutBiJiBtns.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // This is the bottom of the note buttons plus 50 dp of room for the row
                        // below them. It is compared directly with the space left under the board.
                        int mIntBiJiBottom = mFrameLayoutBiJiBtns.getTop() + ScreenUtils.dp2px(JuChiShuDuLevelActivity.this, 50);
                        // The bottom area is shrunk only when it would not fit. Otherwise it keeps
                        // its natural size and no scale is set.
                        if (mIntBiJiBottom > mIntGameBottomRemainHeigt) {
                            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) llBottomScale.getLayoutParams();
                            // Scaling changes only how the view is drawn, not its layout size. The
                            // height is therefore pinned to the unscaled bottom, so the scaled
                            // content fills exactly the space left.
                            linearParams.height = mIntBiJiBottom;
                            llBottomScale.setLayoutParams(linearParams);

                            // For example, 600 px left and a bottom at 750 px give a scale of 0.8,
                            // and 750 * 0.8 = 600.
                            float scale = (mIntGameBottomRemainHeigt * 1.0f) / (mIntBiJiBottom * 1.0f);
                            // Integer division sets the pivot on a whole pixel. For 1080 px the
                            // pivot is at 540.
                            llBottomScale.setPivotX(mIntScreenWidth / 2);
                            // The pivot is at the top centre, so the shrunk area stays attached
                            // under the board and stays horizontally centred.
                            llBottomScale.setPivotY(0);
                            llBottomScale.setScaleX(scale);
                            llBottomScale.setScaleY(scale);
                        }
                    }
                });
            }
        });


        /**
         * 按皮肤配置页面颜色
         */
        switch (skinType) {
            // Each skin branch sets the same set of views. A view left out of one branch keeps the
            // colours from the layout file in that skin.
            case 0: //浅色模式
                mRelativeRoot.setBackgroundColor(getResources().getColor(R.color.color_bg_game_light));
                /* 头部 */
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
                /* 游戏区域 */
                mFrameGameBg.setBackgroundColor(getResources().getColor(R.color.color_game_qipan_light));
                /* 底部工具按钮 */
                mImageQbbj.setImageResource(R.mipmap.play_btn_allbj_day);
                mTextQbbj.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                mTextQbbjCnt.setTextColor(getResources().getColor(R.color.color_game_tishitext_cnt_light));
                // This cast requires the count badge's background in the layout to be a
                // GradientDrawable. Any other drawable type throws ClassCastException here, and
                // the same applies in every skin branch.
                GradientDrawable myGrad1 = (GradientDrawable) mTextQbbjCnt.getBackground();
                myGrad1.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_light));
                // The recoloured drawable is set back on the same view. The hint badge below
                // follows the same steps.
                mTextQbbjCnt.setBackground(myGrad1);
                mTextTishiText.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                mTextTiShiCnt.setTextColor(getResources().getColor(R.color.color_game_tishitext_cnt_light));
                GradientDrawable myGrad2 = (GradientDrawable) mTextTiShiCnt.getBackground();
                myGrad2.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_light));
                mTextTiShiCnt.setBackground(myGrad2);
                mImageTishi.setImageResource(R.mipmap.play_btn_ts1);
                mImageCaChu.setImageResource(R.mipmap.play_btn_cancle);
                mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                mImageCheXiao.setImageResource(R.mipmap.play_btn_back);
                mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                // An off switch uses INVISIBLE rather than GONE, so the note buttons still take
                // space. Their top is still measured by the layout listener above even when they
                // are hidden.
                if (mBooleanBiJiOpenSwitch) {
                    mFrameLayoutBiJiBtns.setVisibility(View.VISIBLE);
                    // The note icon is chosen from the same switch value, so the icon and the
                    // visibility of the note buttons always agree when the page is built.
                    mImageBiJi.setImageResource(R.mipmap.play_btn_bjon);
                } else {
                    mFrameLayoutBiJiBtns.setVisibility(View.INVISIBLE);
                    mImageBiJi.setImageResource(R.mipmap.play_btn_bjoff);
                }
                mTextBiji.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                break;
            case 1: // 护眼模式
                mRelativeRoot.setBackgroundColor(getResources().getColor(R.color.color_bg_game_eye));
                /* 头部 */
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
                /* 游戏区域 */
                mFrameGameBg.setBackgroundColor(getResources().getColor(R.color.color_game_qipan_eye));
                /* 底部工具按钮 */
                mImageQbbj.setImageResource(R.mipmap.play_btn_qb_bjon_hy);
                mTextQbbj.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
                mTextQbbjCnt.setTextColor(getResources().getColor(R.color.color_game_tishitext_cnt_eye));
                GradientDrawable myGrad3 = (GradientDrawable) mTextQbbjCnt.getBackground();
                myGrad3.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_eye));
                mTextQbbjCnt.setBackground(myGrad3);
                mTextTishiText.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
                mTextTiShiCnt.setTextColor(getResources().getColor(R.color.color_game_tishitext_cnt_eye));
                GradientDrawable myGrad4 = (GradientDrawable) mTextTiShiCnt.getBackground();
                myGrad4.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_eye));
                mTextTiShiCnt.setBackground(myGrad4);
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
            case 2: // 深色模式
                mRelativeRoot.setBackgroundColor(getResources().getColor(R.color.color_bg_game_night));
                /* 头部 */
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
                /* 游戏区域 */
                mFrameGameBg.setBackgroundColor(getResources().getColor(R.color.color_game_qipan_night));
                /* 底部工具按钮 */
                mImageQbbj.setImageResource(R.mipmap.play_btn_bjall_night);
                mTextQbbj.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
                mTextQbbjCnt.setTextColor(getResources().getColor(R.color.color_game_tishitext_cnt_night));
                GradientDrawable myGrad5 = (GradientDrawable) mTextQbbjCnt.getBackground();
                myGrad5.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_night));
                mTextQbbjCnt.setBackground(myGrad5);
                mTextTishiText.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
                mTextTiShiCnt.setTextColor(getResources().getColor(R.color.color_game_tishitext_cnt_night));
                GradientDrawable myGrad6 = (GradientDrawable) mTextTiShiCnt.getBackground();
                myGrad6.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_night));
                mTextTiShiCnt.setBackground(myGrad6);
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
        }

    }

}
