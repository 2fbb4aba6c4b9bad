package com.lz.sddr.activity;

import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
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
import com.lz.sddr.view.chuangkoushudu.ChuangKouShuDuGrid;
import java.util.ArrayList;
import java.util.List;

import name.quanke.app.libs.emptylayout.EmptyLayout;

public class ChuangKouShuDuLevelActivity extends BaseActivity {

    private EmptyLayout mEmptyLayout;

    private RelativeLayout mRelativeRoot;

    private ImageView mImageBack;
    private ImageView mImageSetting;
    private ImageView mImageSelectSkin;

    private TextView mTextLevelNum;//第几关
    private TextView mTextGameMode;//模式
    private TextView mTextErrorText;
    private TextView mTextErrorCnt;
    private TextView mTextMaxErrorCnt;
    private LinearLayout mLinearErrorCntsContainer;
    private TextView mTextSpentTime;
    private ImageView mImageTimeIcon;
    private ImageView mImagePause;

    private FrameLayout mFrameGameBg;
    private FrameLayout mFrameFloat;//浮动区域
    private List<ChuangKouShuDuGrid> mListGrid;//81个格子

    private int mIntScreenWidth;//屏幕的宽度
    private int mIntGridSize;//格子的大小
    private int mIntBoldLine;//宫的粗线
    private int mIntSmallLine;//格子的细线
    private int mIntGameBgSize;//棋盘的大小

    private TextView mTextFillBtnOne ;
    private TextView mTextFillBtnTwo;
    private TextView mTextFillBtnThree ;
    private TextView mTextFillBtnFour ;
    private TextView mTextFillBtnFive ;
    private TextView mTextFillBtnSix ;
    private TextView mTextFillBtnSeven ;
    private TextView mTextFillBtnEight ;
    private TextView mTextFillBtnNine ;

    private TextView mTextFillBtnOneRemain ;
    private TextView mTextFillBtnTwoRemain;
    private TextView mTextFillBtnThreeRemain ;
    private TextView mTextFillBtnFourRemain ;
    private TextView mTextFillBtnFiveRemain ;
    private TextView mTextFillBtnSixRemain ;
    private TextView mTextFillBtnSevenRemain ;
    private TextView mTextFillBtnEightRemain ;
    private TextView mTextFillBtnNineRemain ;

    private View mViewClickFillNumOne ;
    private View mViewClickFillNumTwo;
    private View mViewClickFillNumThree ;
    private View mViewClickFillNumFour ;
    private View mViewClickFillNumFive ;
    private View mViewClickFillNumSix ;
    private View mViewClickFillNumSeven ;
    private View mViewClickFillNumEight ;
    private View mViewClickFillNumNine ;

    private View mViewClickFillNumBiJiOne ;
    private View mViewClickFillNumBiJiTwo;
    private View mViewClickFillNumBiJiThree ;
    private View mViewClickFillNumBiJiFour ;
    private View mViewClickFillNumBiJiFive ;
    private View mViewClickFillNumBiJiSix ;
    private View mViewClickFillNumBiJiSeven ;
    private View mViewClickFillNumBiJiEight ;
    private View mViewClickFillNumBiJiNine ;

    private TextView mTextBiJiBtnOne ;
    private TextView mTextBiJiBtnTwo ;
    private TextView mTextBiJiBtnThree ;
    private TextView mTextBiJiBtnFour ;
    private TextView mTextBiJiBtnFive ;
    private TextView mTextBiJiBtnSix ;
    private TextView mTextBiJiBtnSeven;
    private TextView mTextBiJiBtnEight ;
    private TextView mTextBiJiBtnNine ;

    private LinearLayout mLinearQbbj ;
    private LinearLayout mLinearTiShi;
    private LinearLayout mLinearCaChu;
    private LinearLayout mLinearCheXiao;
    private LinearLayout mLinearBiJi;

    private ImageView mImageQbbj ;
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

    private FrameLayout mFrameLayoutBiJiBtns;


    private String mStringMode;//模式

    private String mStringGameType;//游戏类型,mrtz时隐藏全部笔记
    private List<String> mListCanCheXiaoString;//撤销数据列表
    private boolean mBooleanBiJiOpenSwitch;//笔记开关

    private void initView(){

        // The skin is read once per initView call. Both switches here depend on this value, so a
        // skin change only takes effect when initView runs again.
        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        // Hiding the system UI comes before the status-bar calls, which then style the translucent
        // bar drawn over the content.
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        // This sets a default for any skin value not handled in the switch below. Only skin 2
        // switches the status-bar font to the other setting.
        StatusBarUtils.setStatusBarFontColor(this, true);
        // Cases 0 and 1 repeat the default, so only case 2 changes anything.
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
        // The thin line is one raw pixel, not dp, so it stays one pixel wide at every density.
        mIntSmallLine = 1;
        mFrameGameBg =findViewById(R.id.fl_game_bg);
        // Each cell gets an equal share of what remains after removing 9dp of padding on each side
        // and the 10 separators. Four are bold (two outer edges and the two box dividers) and six
        // are thin (two inside each band of three cells). Example on a 1080px screen at density 3,
        // where 9dp is 27px and 3dp is 9px: (1080 - 54 - 36 - 6) / 9 = 984 / 9 = 109, with the
        // fraction truncated.
        mIntGridSize = (mIntScreenWidth-ScreenUtils.dp2px(this,9)*2 - mIntBoldLine * 4 - mIntSmallLine * 6) /9 ;
        // This rebuilds the board size from the truncated cell size, so it can be up to 8px
        // smaller than the space available. Example: 109 * 9 + 36 + 6 = 1023.
        mIntGameBgSize = mIntGridSize * 9 + mIntBoldLine * 4 + mIntSmallLine* 6;
        // The margins take up the remainder, including the pixels lost to truncation. Example:
        // (1080 - 1023) / 2 = 28. An odd remainder leaves one extra pixel on the right.
        int margin = (mIntScreenWidth - mIntGameBgSize)/2;
        mEmptyLayout = findViewById(R.id.emptyLayout);
        mEmptyLayout.setEmptyViewRes(R.layout.network_error_page);
        // This cast requires fl_game_bg to sit directly in a LinearLayout. Any other parent throws
        // ClassCastException here.
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams)mFrameGameBg.getLayoutParams();
        linearLayoutParams.leftMargin = margin;
        linearLayoutParams.rightMargin = margin;
        // Width and height are set to the same value, so the board is always square and matches
        // the cell arithmetic above.
        linearLayoutParams.width = mIntGameBgSize;
        linearLayoutParams.height = mIntGameBgSize;
        mFrameGameBg.setLayoutParams(linearLayoutParams);

        // The undo list is recreated empty on each initView call, so no undo history carries over.
        mListCanCheXiaoString = new ArrayList<>();

        mImageBack = findViewById(R.id.iv_back);
        mImageBack.setOnClickListener(mClickListener);

        mImageSetting = findViewById(R.id.iv_setting);
        mImageSetting.setOnClickListener(mClickListener);

        mImageSelectSkin = findViewById(R.id.iv_skin);
        mImageSelectSkin.setOnClickListener(mClickListener);

        mTextLevelNum = findViewById(R.id.tv_level_num);

        mTextGameMode = findViewById(R.id.tv_mode);
        // mStringMode must already be set when initView runs. The "literal".equals form tolerates
        // null, and any unmatched value leaves the label's layout text unchanged.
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
        // INVISIBLE rather than GONE keeps the row's space, so the header does not shift when the
        // error counts are shown later.
        mLinearErrorCntsContainer.setVisibility(View.INVISIBLE);

        mTextSpentTime = findViewById(R.id.tv_spent_time);
        mImageTimeIcon = findViewById(R.id.iv_time_icon);

        mRelativeRoot = findViewById(R.id.rl_root);


        LinearLayout llContainer = findViewById(R.id.ll_grid_container);
        mListGrid = new ArrayList<>();
        // There are exactly 81 cells, added in index order 0..80. The position in mListGrid
        // therefore equals the index passed to setGridParams, and lookups by index rely on that.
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
        // Sizes are in dip, not sp, so these labels ignore the system font-scale setting and keep
        // fitting their fixed-size buttons.
        mTextFillBtnOne.setTextSize(TypedValue.COMPLEX_UNIT_DIP,37);
        mTextFillBtnTwo.setTextSize(TypedValue.COMPLEX_UNIT_DIP,37);
        mTextFillBtnThree.setTextSize(TypedValue.COMPLEX_UNIT_DIP,37);
        mTextFillBtnFour.setTextSize(TypedValue.COMPLEX_UNIT_DIP,37);
        mTextFillBtnFive.setTextSize(TypedValue.COMPLEX_UNIT_DIP,37);
        mTextFillBtnSix.setTextSize(TypedValue.COMPLEX_UNIT_DIP,37);
        mTextFillBtnSeven.setTextSize(TypedValue.COMPLEX_UNIT_DIP,37);
        mTextFillBtnEight.setTextSize(TypedValue.COMPLEX_UNIT_DIP,37);
        mTextFillBtnNine.setTextSize(TypedValue.COMPLEX_UNIT_DIP,37);

        // The remaining-count labels are deliberately much smaller than the 37dip digits they sit
        // beside.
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


        setRemainParams(mTextFillBtnOne,mTextFillBtnOneRemain);
        setRemainParams(mTextFillBtnTwo,mTextFillBtnTwoRemain);
        setRemainParams(mTextFillBtnThree,mTextFillBtnThreeRemain);
        setRemainParams(mTextFillBtnFour,mTextFillBtnFourRemain);
        setRemainParams(mTextFillBtnFive,mTextFillBtnFiveRemain);
        setRemainParams(mTextFillBtnSix,mTextFillBtnSixRemain);
        setRemainParams(mTextFillBtnSeven,mTextFillBtnSevenRemain);
        setRemainParams(mTextFillBtnEight,mTextFillBtnEightRemain);
        setRemainParams(mTextFillBtnNine,mTextFillBtnNineRemain);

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
        // mStringGameType must also be set before this point. GONE also hides the spacer next to
        // the button, so the remaining buttons close the gap instead of leaving a hole. Any other
        // type, including null, shows both.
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


        // The left area's width is only known after layout, so the two click panels are sized
        // here. The listener removes itself, so this sizing happens only once.
        viewFillNumLeftArea.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewFillNumLeftArea.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = viewFillNumLeftArea.getWidth();
                // Both panels get the same width: the screen width minus the left area. This keeps
                // the fill panel and the note panel exactly overlaid.
                LayoutParamsUtil.setFrameLayoutParams(llBijiClickContent, mIntScreenWidth - width, ViewGroup.LayoutParams.MATCH_PARENT,null);
                LayoutParamsUtil.setFrameLayoutParams(llFillClickContent, mIntScreenWidth - width, ViewGroup.LayoutParams.MATCH_PARENT,null);
            }
        });



        mFrameLayoutBiJiBtns = findViewById(R.id.fl_biji_btns);
        // The note buttons start hidden but still take up space. They overlay the same area as the
        // fill buttons and are only revealed by the skin switch below.
        mFrameLayoutBiJiBtns.setVisibility(View.INVISIBLE);

        FrameLayout flContentArea = findViewById(R.id.fl_content_area);
        LinearLayout llFitScreen = findViewById(R.id.ll_fit_screen_area);
        LinearLayout llBottomBtns = findViewById(R.id.ll_bottom_btns);


        // 内容超出可用高度时,按比例缩小以适应屏幕
        llFitScreen.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on the first call. Later layout passes, such as
                // rotation or a size change, are not refitted.
                llFitScreen.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int bottom = llBottomBtns.getBottom();
                int contentAreaHeight = flContentArea.getHeight();
                if (bottom > contentAreaHeight) {
                    // This cast requires ll_fit_screen_area to be a direct child of a FrameLayout.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llFitScreen.getLayoutParams();
                    layoutParams.height = bottom;
                    llFitScreen.setLayoutParams(layoutParams);

                    // Multiplying by 1.0f forces float division. Integer division would give 0 and
                    // collapse the view.
                    float fitScale = contentAreaHeight * 1.0f / bottom;
                    // Scale changes only drawing, not layout, so the view still occupies its full
                    // unscaled height. The top pivot keeps the scaled content flush with the top
                    // of the content area.
                    llFitScreen.setPivotX(llFitScreen.getWidth() * 1.0f / 2);
                    llFitScreen.setPivotY(0);
                    llFitScreen.setScaleX(fitScale);
                    llFitScreen.setScaleY(fitScale);
                }
            }
        });

        // Every themed view is recoloured per skin. An unknown skin value leaves all layout
        // defaults in place, and the note buttons stay hidden.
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
                // This cast requires the count label's background to be a shape drawable, such as
                // a <shape> resource. Any other background type throws ClassCastException.
                GradientDrawable gradientDrawable = (GradientDrawable)mTextQbbjCnt.getBackground();
                // setColor changes the drawable that is already attached. Passing it back to
                // setBackground reattaches the same object.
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
                // Whether the note buttons show follows mBooleanBiJiOpenSwitch as it stands at
                // this moment. Only the three known skins apply it. The same branch is repeated in
                // each case with that skin's icons.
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
     * Every clickable view in this screen shares this one listener. The click is routed by view
     * inside onPageViewClick, so a new button only needs its id handled there.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };


}
