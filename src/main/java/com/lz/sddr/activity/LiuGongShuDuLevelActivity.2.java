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
import com.lz.sddr.view.liugongshudu.LiuGongShuDuGrid;
import java.util.ArrayList;
import java.util.List;

import name.quanke.app.libs.emptylayout.EmptyLayout;

/**
 * Level screen built on a 6 by 6 grid of LiuGongShuDuGrid cells, with six digit buttons, a
 * matching row of note buttons, a bottom tool row and three skins.
 */
public class LiuGongShuDuLevelActivity extends BaseActivity {
    private ImageView mImageSelectSkin; //选择皮肤

    private String mStringMode; //游戏模式

    private TextView mTextLevelNum; //关卡
    private TextView mTextGameMode; //当前游戏模式
    private TextView mTextErrorText; //错误次数文本
    private TextView mTextErrorCnt; //错误次数
    private TextView mTextMaxErrorCnt; //最大允许错误次数
    private LinearLayout mLinearErrorCntsContainer; //最大允许错误次数的容器
    private ImageView mImageTimeIcon; //时钟图标
    private TextView mTextSpentTime; //消耗的时间

    private int mIntScreenWidth; //屏幕宽度
    private int mIntScreenHeight; //屏幕高度
    private int mIntGridSize; //小格子边长
    private int mIntGameBgHeight; //游戏背景的高度
    private int mIntBoldLine; //粗边线
    private int mIntSmallLine; //细边线
    private List<LiuGongShuDuGrid> mListGrid; //所有格子
    private EmptyLayout mEmptyLayout; //加载布局
    private boolean mBooleanBiJiOpenSwitch; //笔记状态开关
    private FrameLayout mFrameGameBg; //背景容器
    private FrameLayout mFrameLayoutBiJiBtns; //笔记按钮

    //游戏状态
    private String mStringGameType; //日常挑战，连续挑战

    private RelativeLayout mRelativeRoot; //根布局

    //弹窗
    private FrameLayout mFrameFloat;

    //填数字点击控件
    private View mViewClickFillNumOne;
    private View mViewClickFillNumTwo;
    private View mViewClickFillNumThree;
    private View mViewClickFillNumFour;
    private View mViewClickFillNumFive;
    private View mViewClickFillNumSix;

    //剩余的数字
    private TextView mTextFillBtnOne; //填充数字 1
    private TextView mTextFillBtnTwo; //填充数字 2
    private TextView mTextFillBtnThree; //填充数字 3
    private TextView mTextFillBtnFour; //填充数字 4
    private TextView mTextFillBtnFive; //填充数字 5
    private TextView mTextFillBtnSix; //填充数字 6
    private TextView mTextFillBtnOneRemain; //1剩余
    private TextView mTextFillBtnTwoRemain; //2剩余
    private TextView mTextFillBtnThreeRemain; //3剩余
    private TextView mTextFillBtnFourRemain; //4剩余
    private TextView mTextFillBtnFiveRemain; //5剩余
    private TextView mTextFillBtnSixRemain; //6剩余

    private ImageView mImagePause; //暂停

    //左下角的按钮
    private LinearLayout mLinearQbbj; //全部笔记
    private LinearLayout mLinearTiShi; //提示
    private LinearLayout mLinearCaChu; //擦除
    private LinearLayout mLinearCheXiao; //撤销
    private LinearLayout mLinearBiJi; //笔记

    private ImageView mImageQbbj; //全部笔记
    private TextView mTextQbbj; //全部笔记
    private TextView mTextQbbjCnt; //全部笔记次数
    private ImageView mImageTishi; //提示
    private TextView mTextTiShiCnt; //提示使用次数
    private TextView mTextTishiText; //提示文字
    private ImageView mImageCaChu; //擦除
    private TextView mTextCaChu; //擦除
    private ImageView mImageCheXiao; //撤销
    private TextView mTextCheXiao; //撤销
    private ImageView mImageBiJi; //笔记
    private TextView mTextBiji; //笔记

    //填笔记控件
    private View mViewClickFillNumBiJiOne;
    private View mViewClickFillNumBiJiTwo;
    private View mViewClickFillNumBiJiThree;
    private View mViewClickFillNumBiJiFour;
    private View mViewClickFillNumBiJiFive;
    private View mViewClickFillNumBiJiSix;

    private TextView mTextBiJiBtnOne; //填充数字 1
    private TextView mTextBiJiBtnTwo; //填充数字 2
    private TextView mTextBiJiBtnThree; //填充数字 3
    private TextView mTextBiJiBtnFour; //填充数字 4
    private TextView mTextBiJiBtnFive; //填充数字 5
    private TextView mTextBiJiBtnSix; //填充数字 6

    //剩余可撤销步骤
    private List<String> mListCanCheXiaoString; //可撤销的步骤

    private ImageView mImageBack; //返回
    private ImageView mImageSetting; //设置

    //页面点击事件
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };

    /**
     * View 加载
     */
    private void initView(){
        // The skin value 0, 1 or 2 drives both the status bar font and the theming switch at the
        // end. Any other value leaves both untouched.
        int mapSkinStyle = SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this).getSkinType(); //皮肤样式
        // Hide the system bars before making the status bar translucent. The top padding below
        // then depends on that translucent bar.
        ScreenUtils.hideSystemUI(this); //全局隐藏状态栏和底部导航栏
        StatusBarUtils.setTranslucentStatusBar(this); //透明状态栏

        mFrameFloat = findViewById(R.id.fl_float); //浮层Id
        LinearLayout mLinearBody = findViewById(R.id.ll_content); //身体
        // Content draws under the translucent status bar, so the body is pushed down by the bar
        // height.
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
        // The thin line stays 1 px on every density, while the bold line scales with dp.
        mIntSmallLine=1; //细线宽度
        mFrameGameBg = findViewById(R.id.fl_game_bg);
        int mIntAvailableWidth = mIntScreenWidth - ScreenUtils.dp2px(this,9)*2; //去掉左右边距后的宽度
        // Six cells per row plus 3 bold and 4 thin lines across. Example: width 1080 px at density
        // 3 gives available 1080 - 2*27 = 1026 and bold line 9, so (1026 - 27 - 4) / 6 = 165, with
        // integer division dropping the remainder.
        mIntGridSize = (mIntAvailableWidth - mIntBoldLine*3 - mIntSmallLine*4)/6; //一行六个格子
        // The height counts 4 bold and 3 thin lines, so with the numbers above it is 990 + 36 + 3
        // = 1029. The later bottom-area check uses this value, not the measured height.
        mIntGameBgHeight = mIntGridSize*6 + 4*mIntBoldLine + 3*mIntSmallLine; //高度
        // The width counts 3 bold and 4 thin lines, the reverse of the height. With the numbers
        // above it is 990 + 27 + 4 = 1021.
        int mIntGameBgWidth = mIntGridSize*6+3*mIntBoldLine+4*mIntSmallLine; //宽度
        // Equal side margins centre the board. With the numbers above, (1080 - 1021) / 2 = 29, and
        // the odd pixel left by integer division goes unused.
        int mIntGameBgPadding = (mIntScreenWidth - mIntGameBgWidth)/2; //水平方向的偏移

        mEmptyLayout = findViewById(R.id.emptyLayout);
        // This layout shows when page loading fails.
        mEmptyLayout.setEmptyViewRes(R.layout.network_error_page);//设置页面加载错误时显示的布局

        //游戏背景设置宽高
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mFrameGameBg.getLayoutParams();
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
        // mStringMode must be set before initView runs. A null or unknown mode leaves the label
        // empty, and equals on the literal avoids a null crash.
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

        // The cells are added in index order, so mListGrid.get(i) is the cell built with index i,
        // from 0 to 35.
        mListGrid = new ArrayList<>();

        //创建格子
        for(int i=0; i<36; i++){
            LiuGongShuDuGrid mLiuGongShuDuGrid = new LiuGongShuDuGrid(this); //创建一个格子
            mListGrid.add(mLiuGongShuDuGrid); //格子集合
            // Each cell gets the same size and line widths computed above and attaches itself to
            // the grid container.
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

        // Each digit label is paired with its own remaining-count view, in digit order 1 to 6.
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
        // mStringGameType must be set before initView. Only "mrtz" hides the all-notes button and
        // its spacer; any other value, null included, shows them.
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
        mViewFillNumBgView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Global layout fires on every layout pass. Removing the listener first makes the
                // width calculation run once.
                mViewFillNumBgView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int mIntWidth = mViewFillNumBgView.getWidth(); //底部左侧区域的宽度

                //6个按钮平均分左侧部分
                int mIntItemWidth = (mIntScreenWidth-2*mIntWidth+ScreenUtils.dp2px(LiuGongShuDuLevelActivity.this,20))/6; //每个item的宽度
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
        mFrameGameBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Remove the listener first so the measuring and scaling below happen only once.
                mFrameGameBg.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // This runs only after layout, so getTop() is real here. Example: screen height
                // 2160, board top 300, board height 1029 leaves 831 px below the board.
                int mIntSurplusHeight = mIntScreenHeight-mFrameGameBg.getTop()-mIntGameBgHeight;//剩余的高度


                // The button container gets its own one-shot listener because its top is only
                // known after its own layout pass. It reads the surplus captured above, so the
                // board must be laid out first.
                mFrameLayoutBiJiBtns.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mFrameLayoutBiJiBtns.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        //屏幕底部50是间隔大小
                        int mIntFrameBtnsHeight = (mFrameLayoutBiJiBtns.getTop()+ScreenUtils.dp2px(LiuGongShuDuLevelActivity.this,50));
                        // Only shrink when the buttons would not fit. Otherwise the bottom area
                        // keeps its own size and scale 1.
                        if(mIntFrameBtnsHeight>mIntSurplusHeight){
                            //代表笔记按钮容器放在下边显示不开
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llBottomScale.getLayoutParams();
                            //布局的高度就变成了底部笔记按钮需要的高度
                            layoutParams.height = mIntFrameBtnsHeight;
                            llBottomScale.setLayoutParams(layoutParams);
                            //按剩余高度与所需高度的比例缩小
                            float number = (mIntSurplusHeight*1.0f)/mIntFrameBtnsHeight;
                            // The pivot is at the top centre, so the area shrinks toward the board
                            // and stays horizontally centred.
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
                // The cast needs the count badge background to be a GradientDrawable. Any other
                // background type throws ClassCastException here.
                GradientDrawable gradientDrawable5 = (GradientDrawable)mTextQbbjCnt.getBackground();
                gradientDrawable5.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_light));
                mTextQbbjCnt.setBackground(gradientDrawable5);
                mTextTishiText.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
                mTextTiShiCnt.setTextColor(getResources().getColor(R.color.color_game_tishitext_cnt_light));
                // This cast has the same rule: the hint count badge needs a GradientDrawable
                // background.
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
                    mImageBiJi.setImageResource(R.mipmap.play_btn_bjon);
                }else {
                    //笔记关闭状态
                    mFrameLayoutBiJiBtns.setVisibility(View.INVISIBLE);
                    mImageBiJi.setImageResource(R.mipmap.play_btn_bjoff);
                }
                mTextBiji.setTextColor(getResources().getColor(R.color.color_game_allbiji_light)); //底部按钮

                break;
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
                // Same GradientDrawable rule as the day skin. The badge background is recoloured,
                // not replaced.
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
                // Same GradientDrawable rule as the day skin, using night colours.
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

}
