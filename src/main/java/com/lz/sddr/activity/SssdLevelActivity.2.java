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
import com.lz.sddr.bean.Dot;
import com.lz.sddr.bean.JingDianShuDuLevelBean;
import com.lz.sddr.bean.Line;
import com.lz.sddr.interfac.CustClickListener;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.utils.LayoutParamsUtil;
import com.lz.sddr.utils.ScreenUtils;
import com.lz.sddr.utils.StatusBarUtil.StatusBarUtils;
import com.lz.sddr.view.XuXianView;
import com.lz.sddr.view.shashoushudu.ShaShouShuDuGrid;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import name.quanke.app.libs.emptylayout.EmptyLayout;

/**
 * Activity for one level of this puzzle type. Layout steps that depend on measured sizes are
 * deferred to one-shot global layout listeners.
 */
public class SssdLevelActivity extends BaseActivity {
    private RelativeLayout mRelativeRoot;
	private ImageView mImageBack,mImageSetting,mImageSelectSkin;
	private TextView mTextLevelNum;  //关卡号
	private TextView mTextGameMode; //游戏难度
	private TextView mTextErrorText; //“错误”文字
	private TextView mTextErrorCnt; //第几次错误
	private TextView mTextMaxErrorCnt; //最多错误次数
	private LinearLayout mLinearErrorCntsContainer; //“错误” 和“第几次错误” 和 “最多错误次数”的容器
	private TextView mTextSpentTime; //用时
	private ImageView mImageTimeIcon; //图标
	private ImageView mImagePause; //暂停
	private FrameLayout mFrameGameBg; //背景
    private FrameLayout mFrameXuXianTextContainer;  //文字容器
    private List<TextView> mListAllXuXianText;  //所有虚线框文字的List
	private XuXianView mViewXuXianManager;   //虚线框绘制界面

	private LinearLayout mLinearQbbj; //全部笔记
	private ImageView mImageQbbj;
	private TextView mTextQbbj, mTextQbbjCnt;
	private LinearLayout mLinearTiShi; //提示
	private ImageView mImageTishi;
	private TextView mTextTishiText,mTextTiShiCnt;
	private LinearLayout mLinearCaChu; //擦除
	private ImageView mImageCaChu;
	private TextView mTextCaChu; //擦除
	private LinearLayout mLinearCheXiao; //撤销
	private ImageView mImageCheXiao;
	private TextView mTextCheXiao; //撤销
	private LinearLayout mLinearBiJi; //笔记
	private ImageView mImageBiJi;
	private TextView mTextBiji; //笔记

	private FrameLayout mFrameLayoutBiJiBtns; //笔记按钮们
	private FrameLayout mFrameFloat;
	private TextView mTextFillBtnOne, mTextFillBtnTwo, mTextFillBtnThree, mTextFillBtnFour, mTextFillBtnFive,mTextFillBtnSix,mTextFillBtnSeven,mTextFillBtnEight,mTextFillBtnNine;
	private TextView mTextFillBtnOneRemain, mTextFillBtnTwoRemain, mTextFillBtnThreeRemain, mTextFillBtnFourRemain, mTextFillBtnFiveRemain,mTextFillBtnSixRemain,mTextFillBtnSevenRemain,mTextFillBtnEightRemain,mTextFillBtnNineRemain;
	private View mViewClickFillNumOne, mViewClickFillNumTwo, mViewClickFillNumThree, mViewClickFillNumFour, mViewClickFillNumFive,mViewClickFillNumSix,mViewClickFillNumSeven,mViewClickFillNumEight,mViewClickFillNumNine;
	private View mViewClickFillNumBiJiOne, mViewClickFillNumBiJiTwo, mViewClickFillNumBiJiThree, mViewClickFillNumBiJiFour, mViewClickFillNumBiJiFive,mViewClickFillNumBiJiSix,mViewClickFillNumBiJiSeven,mViewClickFillNumBiJiEight,mViewClickFillNumBiJiNine;
	private TextView mTextBiJiBtnOne, mTextBiJiBtnTwo, mTextBiJiBtnThree, mTextBiJiBtnFour, mTextBiJiBtnFive,mTextBiJiBtnSix,mTextBiJiBtnSeven,mTextBiJiBtnEight,mTextBiJiBtnNine;

    private int mIntScreenWidth;
    private int mIntGridSize, mIntBoldLine, mIntSmallLine;
    /**
     * The default is overwritten in initView: 16, 36 or 81 cells for mIntGongType 4, 6 or 9.
     */
    private int mIntGridNum = 81;
    /**
     * Only 4 and 6 have their own branches in initView; any other value takes the 9-cell path.
     */
    private int mIntGongType; //几个宫      就4宫、6宫、9宫
    private int mIntGameBgSize; //游戏界面的大小
    private List<ShaShouShuDuGrid> mListGrid;
	private EmptyLayout mEmptyLayout; //没网的时候覆盖
	private List<String> mListCanCheXiaoString;
	private boolean mBooleanIsDk; //是否是来自每日一练
	private JingDianShuDuLevelBean mJingDianShuDuLevelBean; //每日一练时候的关卡bean
	private boolean mBooleanBiJiOpenSwitch; /*笔记开关开了或关了 */
	private String mStringMode; //难度
	private String mStringLevel; //第几关
	private int mIntMaxLevel;
	private String mStringGameType; //具体的游戏

	/**
	 * A single listener is shared by every clickable view on this screen. Each click is forwarded
	 * to onPageViewClick with the clicked View.
	 */
	private CustClickListener mClickListener = new CustClickListener() {
		@Override
		protected void onViewClick(View view) {
			onPageViewClick(view);
		}
	};

    /**
     * Builds the whole board screen. It reads the intent extras, sizes the square board from the
     * screen width, and builds the shared corner and edge lattice for the cells. It then adapts
     * the number rows to mIntGongType, wires the clicks and applies the saved skin. Every view
     * comes from findViewById, so this must run after the content view is set.
     */
    private void initView() {
		// The skin type is read once and used by both switches in this method; only 0, 1 and 2
		// have branches.
		int intSkinType = SharedPreferencesUtil.getInstance(this).getSkinType();
		ScreenUtils.hideSystemUI(this);
    	StatusBarUtils.setTranslucentStatusBar(this);
		// This call runs before the switch, so it is the status bar setting that remains for any
		// skin value outside 0–2.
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
		mStringLevel = getIntent().getStringExtra("level");
		mStringMode = getIntent().getStringExtra("mode");
		mStringGameType = getIntent().getStringExtra("type");
		// This defaults to 0 when the extra is absent.
		mIntMaxLevel = getIntent().getIntExtra("maxLevel", 0);
		// The cast happens only when the extra is present. An extra of another Serializable type
		// would throw ClassCastException here.
		Serializable serObj = getIntent().getSerializableExtra("jingDianShuDuLevelBean");
		if (serObj != null){
			mJingDianShuDuLevelBean = (JingDianShuDuLevelBean) serObj;
		}
		// For "mrtz", mBooleanIsDk is set and the level number comes from the passed bean when one
		// exists. Without the bean, mStringLevel stays the "level" extra, which may be null.
		// Calling equals on the constant keeps this null-safe when "type" is missing.
		if ("mrtz".equals(mStringGameType)){
			mBooleanIsDk = true;
			if (mJingDianShuDuLevelBean != null){
				mStringLevel =  mJingDianShuDuLevelBean.getLevel()+"";
			}
		} else {
			mBooleanIsDk = false;
		}
		// This is fixed at 9 here, so every mIntGongType == 4 or == 6 branch in this method is
		// skipped and the 81-cell path runs.
		mIntGongType = 9;
	    mFrameFloat = (FrameLayout) findViewById(R.id.fl_float);

		mIntScreenWidth = ScreenUtils.getScreenWidth(this);
    	// Bold and thin line widths come from scaleSize. Every board size below is derived from
    	// these two values and the screen width.
    	mIntBoldLine = scaleSize(2.5f);
    	mIntSmallLine = scaleSize(0.8f);
		mFrameGameBg = (FrameLayout) findViewById(R.id.fl_game_bg);
        mFrameXuXianTextContainer = (FrameLayout) findViewById(R.id.fl_xuxiankuang_text_container);
        mListAllXuXianText = new ArrayList<>();
    	// Each branch subtracts both side margins and all grid lines from the screen width, then
    	// divides what is left evenly among the cells. The outer border and the box borders are
    	// bold and the rest are thin: 3 bold and 2 thin for 4 cells, 3 bold and 4 thin for 6, and
    	// 4 bold and 6 thin for 9. Integer division drops the remainder, which ends up in the
    	// margin below.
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
    		// Worked example: a 1080 px screen where scaleSize(7) gives 14, bold is 5 and thin is
    		// 2. The cell size is (1080 - 28 - 20 - 12) / 9 = 113, truncated from 113.3. The board
    		// is 113*9 + 20 + 12 = 1049, so intMargin = (1080 - 1049) / 2 = 15 on each side.
    		mIntGridSize = (mIntScreenWidth - scaleSize(7) * 2 - mIntBoldLine * 4 - mIntSmallLine * 6) / 9;
    		mIntGameBgSize = mIntGridSize * 9 + mIntBoldLine * 4 + mIntSmallLine * 6;
	    }
    	// Centres the board. An odd leftover pixel is lost in the division by 2, so margin + board
    	// + margin can be one pixel short of the screen width.
    	int intMargin = (mIntScreenWidth - mIntGameBgSize) / 2;
		mEmptyLayout = (EmptyLayout) findViewById(R.id.emptyLayout);
		mEmptyLayout.setEmptyViewRes(R.layout.network_error_page);
	    // The cast requires fl_game_bg to sit directly in a LinearLayout; any other parent throws
	    // ClassCastException. Width and height are both mIntGameBgSize, so the board is always
	    // square.
	    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mFrameGameBg.getLayoutParams();
	    layoutParams.leftMargin = intMargin;
	    layoutParams.rightMargin = intMargin;
	    layoutParams.width = mIntGameBgSize;
	    layoutParams.height = mIntGameBgSize;
	    mFrameGameBg.setLayoutParams(layoutParams);
		mViewXuXianManager = (XuXianView) findViewById(R.id.view_xuxian_manager);
		// XuXianView gets the same cell size, line widths and board type as the cells. Its drawing
		// lines up with the grid only while both are fed from these fields.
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
		// A null or unrecognised mode leaves mTextGameMode with its layout text.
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
		// INVISIBLE rather than GONE keeps the container's space, so showing it later doesn't
		// shift the surrounding layout.
		mLinearErrorCntsContainer.setVisibility(View.INVISIBLE);
		mTextSpentTime = (TextView) findViewById(R.id.tv_spent_time);
		mImageTimeIcon = (ImageView) findViewById(R.id.iv_time_icon);

    	// The lattice has (n+1)*(n+1) corner points, 100 for n = 9, with id = row*(n+1)+column.
    	// Every dot index computed below relies on this numbering.
    	List<Dot> listDots = new ArrayList<>();
    	for (int i = 0; i< (mIntGongType + 1) * (mIntGongType + 1); i++){
    		Dot dot = new Dot();
    		dot.setId(i);
    		listDots.add(dot);
	    }

    	// listHeng holds n+1 rows of n horizontal segments. listHeng.get(r).get(c) joins dot
    	// r*(n+1)+c to the dot on its right. For n = 9 that is 10 rows of 9, or 90 segments. They
    	// are built from the shared dot list, so a Line and the cells touching it point at the
    	// same Dot objects.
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
    	// listShu is indexed column first, the reverse of listHeng. listShu.get(c).get(r) runs
    	// from dot r*(n+1)+c down to dot (r+1)*(n+1)+c. On a square board, swapping the two
    	// indexes in the cell loop below would attach the wrong edges without raising any error.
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
    	// Cells are numbered row by row: x is the row and y the column. For j = 10 on the 9-wide
    	// board, x = 1 and y = 1. The corners are dots 11, 12, 21 and 22. The top and bottom edges
    	// are listHeng.get(1).get(1) and listHeng.get(2).get(1). The left and right edges are
    	// listShu.get(1).get(1) and listShu.get(2).get(1). Neighbouring cells are handed the very
    	// same Dot and Line objects for the corners and edges they share.
    	for (int j = 0; j < mIntGridNum; j++){
	        ShaShouShuDuGrid shashouGrid = new ShaShouShuDuGrid(this);
	        mListGrid.add(shashouGrid);
	        // Each cell gets its index j, sizes and board type before its corners and edges are
	        // attached.
	        shashouGrid.setGridParams(linearGridContainer, mIntGridSize, mIntBoldLine, mIntSmallLine, j, mIntGongType);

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
		final LinearLayout llFillNumClickContent = (LinearLayout) findViewById(R.id.ll_fill_num_click_content);
		final LinearLayout llBiJiClickContent = (LinearLayout) findViewById(R.id.ll_biji_click_content);
		// With fewer than nine numbers, the buttons, remaining-count labels and click views for
		// the unused digits are set GONE. Only viewFillNumJiange1–3 and viewBiJiJiange1–3 stay
		// visible for four numbers, and 1–5 for six.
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

			// Each cast assumes the remaining-count label sits directly in a FrameLayout. Only
			// labels of digits that stay visible get their bottom margin cleared.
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

			// Weight 0 with a fixed 20dp width stops these views from sharing the LinearLayout's
			// spare space, so their width no longer depends on the screen width.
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
		// This is called for all nine pairs, including digits set GONE above.
		setRemainParams(mTextFillBtnOne, mTextFillBtnOneRemain);
		setRemainParams(mTextFillBtnTwo, mTextFillBtnTwoRemain);
		setRemainParams(mTextFillBtnThree, mTextFillBtnThreeRemain);
		setRemainParams(mTextFillBtnFour, mTextFillBtnFourRemain);
		setRemainParams(mTextFillBtnFive, mTextFillBtnFiveRemain);
		setRemainParams(mTextFillBtnSix, mTextFillBtnSixRemain);
		setRemainParams(mTextFillBtnSeven, mTextFillBtnSevenRemain);
		setRemainParams(mTextFillBtnEight, mTextFillBtnEightRemain);
		setRemainParams(mTextFillBtnNine, mTextFillBtnNineRemain);

		// Listeners go on all nine click views of both rows. Views set GONE above are not laid out
		// and receive no taps, so only visible digits reach onPageViewClick.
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
		// This is the same test that sets mBooleanIsDk. The qbbj button and view_qbbj_kb are
		// hidden or shown together.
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

		// The width of viewFillNumLeftArea is known only after layout, so the two content widths
		// are set from the first global layout pass. The listener removes itself on that first
		// call, so later layouts don't resize again. For 4 or 6 numbers the width is the screen
		// minus twice the left area plus 20dp. With a 1080 px screen, a 100 px left area and 20dp
		// = 60 px, that gives 1080 - 200 + 60 = 940. For 9 numbers the left area is subtracted
		// once: 1080 - 100 = 980.
		viewFillNumLeftArea.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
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

		mFrameLayoutBiJiBtns = (FrameLayout) findViewById(R.id.fl_biji_btns);
		// This starts INVISIBLE so that it keeps its space; the skin switch below sets the final
		// visibility from mBooleanBiJiOpenSwitch.
		mFrameLayoutBiJiBtns.setVisibility(View.INVISIBLE);
		final FrameLayout flContentArea = (FrameLayout) findViewById(R.id.fl_content_area);
		final LinearLayout llFitScreen = (LinearLayout) findViewById(R.id.ll_fit_screen_area);
		final LinearLayout llBottomBtns = (LinearLayout) findViewById(R.id.ll_bottom_btns);
		// This runs once, after the first layout. If the bottom edge of llBottomBtns lies below
		// the height of flContentArea, the content doesn't fit. In that case llFitScreen is given
		// its full natural height and then shrunk uniformly. A bottom of 2000 px in an 1800 px
		// area gives scale 1800 / 2000 = 0.9. The scale is never above 1, so the content is only
		// ever shrunk. A scale only changes drawing, so llFitScreen still occupies its full
		// laid-out height.
		llFitScreen.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				llFitScreen.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				int intBottomTop = llBottomBtns.getBottom();
				int intContentHeight = flContentArea.getHeight();
				// 内容超出可用高度时按比例缩小
				if (intBottomTop > intContentHeight){
					FrameLayout.LayoutParams layoutFit = (FrameLayout.LayoutParams) llFitScreen.getLayoutParams();
					// Pinning the height to intBottomTop gives the view its whole content height
					// before the scale is applied.
					layoutFit.height = intBottomTop;
					llFitScreen.setLayoutParams(layoutFit);
					float scale = intContentHeight * 1.0f / intBottomTop;
					// A pivot at the top centre keeps the shrunken content horizontally centred
					// and attached to the top edge.
					llFitScreen.setPivotX(llFitScreen.getWidth() * 1.0f / 2);
					llFitScreen.setPivotY(0f);
					llFitScreen.setScaleX(scale);
					llFitScreen.setScaleY(scale);
				}
			}
		});



		// Skin values other than 0, 1 and 2 match no case, which leaves the colours and images
		// from the layout file unchanged.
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
				// The cast requires the background of tv_qbbj_cnt to be a GradientDrawable; any
				// other drawable throws ClassCastException. The colour is changed on the existing
				// background, which is then set back on the view.
				GradientDrawable gdTextQbbjCnt1 = (GradientDrawable) mTextQbbjCnt.getBackground();
				gdTextQbbjCnt1.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_light));
				mTextQbbjCnt.setBackground(gdTextQbbjCnt1);

				mTextTishiText.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
				mTextTiShiCnt.setTextColor(getResources().getColor(R.color.color_game_tishitext_cnt_light));
				// The same GradientDrawable requirement applies to the background of tv_tishi_cnt.
				GradientDrawable gdTextTishiCnt1 = (GradientDrawable) mTextTiShiCnt.getBackground();
				gdTextTishiCnt1.setColor(getResources().getColor(R.color.color_game_tishibg_cnt_light));
				mTextTiShiCnt.setBackground(gdTextTishiCnt1);

				mImageTishi.setImageResource(R.mipmap.play_btn_ts1);
				mImageCaChu.setImageResource(R.mipmap.play_btn_cancle);
				mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
				mImageCheXiao.setImageResource(R.mipmap.play_btn_back);
				mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
				// mBooleanBiJiOpenSwitch is not assigned earlier in this method. The visibility of
				// mFrameLayoutBiJiBtns and the mImageBiJi icon therefore follow whatever value the
				// field already holds, which is false on a fresh instance.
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

}
