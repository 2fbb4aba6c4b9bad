/*
 * Each instance drives one cell of a 9×9 board that also has four extra 3×3 ChuangKou regions: it
 * inflates the cell view, places it into a row LinearLayout and keeps the cell's number, status
 * and nine BiJi views. The caller builds the cells and then calls setGridParams and setGridData on
 * each; setRuleListData must come after every cell has its gong, because it uses those values to
 * cache each cell's row, column, gong and ChuangKou peers. Taps arrive through an
 * OnDoubleClickListener callback: resumeLastSelectedGrid undoes the previous selection's highlight
 * and selectGrid paints the new one. fillNum, fillBiJi and caChuGrid change a cell and repaint the
 * cells around it. Every colour comes from mIntGridStatus combined with the skin type read from
 * SharedPreferencesUtil, and the activity's shared click flag is switched off and on again around
 * each action.
 */
package com.lz.sddr.view.chuangkoushudu;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.daimajia.androidanimations.library.YoYo;
import com.lz.sddr.R;
import com.lz.sddr.activity.ChuangKouShuDuLevelActivity;
import com.lz.sddr.bean.LevelDataBean;
import com.lz.sddr.interfac.OnDoubleClickListener;
import com.lz.sddr.utils.AudioManager;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 窗口数独关卡的方格控件
 */
public class ChuangKouShuDuGrid {

    /**
     * 默认填充（有数字填充）
     */
    public static final int GRID_STATUS_DEFAULT_FILLED = 0;
    /**
     * 被选中且填充正确的数字
     */
    public static final int GRID_STATUS_FILLED_RIGHT = 1;
    /**
     * 填充错误的数字
     */
    public static final int GRID_STATUS_FILLED_ERROR = 2;
    /**
     * 未被选中且填充正确的数字
     */
    public static final int GRID_STATUS_FILLED_OK = 3;
    /**
     * 被选中却未填充数字，只填充笔记
     */
    public static final int GRID_STATUS_FILLED_SELECTED = 4;
    /**
     * 未被选中且格子中未填充数字，只填充清空的填充内容（未填充任何数字也未填充笔记）
     */
    public static final int GRID_STATUS_FILLED_CLEAR = 5;

    /**
     * Delay step used by startPlayGridRightAnimation: when another cell fills a group, this cell
     * gets its distance from the filled cell, and its blink on mFlBlink starts blinkDeep × 80 ms
     * later. The value stays at its last setting between animations, and each cell added to an
     * animation has it set again first.
     */
    private int blinkDeep = 0;

    /**
     * Built in setGridParams and exposed through getMyClickCallBack, so other code can trigger the
     * same single-tap or double-tap logic. It is null until setGridParams has run.
     */
    private OnDoubleClickListener.MyClickCallBack myClickCallBack;
    private ChuangKouShuDuLevelActivity mChuangKouShuDuLevelActivity;
    /**视图
     * */
    private View mViewGrid;

    /**
     * Overlay whose alpha is animated 0 → 1 → 0 over 400 ms when a completed row, column or gong
     * blinks.
     */
    private FrameLayout mFlBlink;

    /**
     * Cell background painted by setBgColor; the touch listener that produces taps is also
     * attached to this view.
     */
    private RelativeLayout mRelativeGrid;
    /**数字填充的控件
     * */
    private TextView mTextGridNum;
    /**笔记显示控件列表
     * */
    private List<TextView> mListTextBiJi;
    /**
     * Background views paired by index with mListTextBiJi: entry k backs BiJi text k. The code
     * treats index k as the slot for number k + 1, for example fillBiJi uses num - 1.
     */
    private List<View> mListViewBiJiBg;

    /**自已所在行的grid列表
     * */
    private List<ChuangKouShuDuGrid> mListRowGrids;
    /**自已所在列的grid列表
     * */
    private List<ChuangKouShuDuGrid> mListColGrids;
    /**自已所在宫的grid列表
     * */
    private List<ChuangKouShuDuGrid> mListGongGrids;
    /**自已所在窗口的grid列表
     * */
    private List<ChuangKouShuDuGrid> mListChuangKouGrids;
    /**
     * Every cell inside any of the four ChuangKou regions, which is 36 cells when setRuleListData
     * gets a full board. This set is the same for every cell, unlike mListChuangKouGrids, which
     * holds only the region this cell lies in.
     */
    private List<ChuangKouShuDuGrid> mListAllChuangKouGrids;
    /**自已相似的grid列表
     * */
    private List<ChuangKouShuDuGrid> mListSimilarGrids;
    /**
     * BiJi text views in other cells that selectGrid or fillNum made bold and recoloured because
     * they match this cell's number. They are kept so that resumeLastSelectedGrid, fillNum and
     * caChuGrid can reset exactly those views.
     */
    private List<TextView> mListSimilarBijiText;
    /**
     * Background views paired index for index with mListSimilarBijiText. The two lists are always
     * added to and cleared together, and the restore loops read both by the same index k.
     */
    private List<View> mListSimilarBijiBg;

    /**
     * True when the level data marks the cell as given (show == 1); set only in setGridData.
     */
    private boolean mBooleanIsDefaultFilled;
    /**
     * Text currently shown as the cell's number, or an empty string when there is none. Other
     * cells compare it to find same-number cells, and it is parsed to pick a BiJi slot index.
     */
    private String  mStringFilledNum;
    /**格子状态：值在6个标识常量中
     * */
    private int mIntGridStatus;
    /**格子在整个棋盘中的位置
     * */
    private int mIntPositon;
    /**格子在哪个宫中
     * */
    private int mIntGong;
    /**格子对应的正确答案数字
     * */
    private int mIntAnswerNum;

    public int getmIntPositon() {
        return mIntPositon;
    }

    public int getmIntGong() {
        return mIntGong;
    }

    public int getmIntAnswerNum() {
        return mIntAnswerNum;
    }

    public int getmIntGridStatus() {
        return mIntGridStatus;
    }

    public String getmStringFilledNum() {
        return mStringFilledNum;
    }

    public TextView getmTextGridNum() {
        return mTextGridNum;
    }

    public ChuangKouShuDuGrid(ChuangKouShuDuLevelActivity context) {
        mChuangKouShuDuLevelActivity = context;

        // A new cell starts in the cleared status; setGridData moves given cells to
        // GRID_STATUS_DEFAULT_FILLED.
        mIntGridStatus = GRID_STATUS_FILLED_CLEAR;

        // Inflated without a parent; setGridParams attaches it to a row layout and gives it its
        // size.
        mViewGrid = View.inflate(context, R.layout.view_chuangkoushudu_grid, null);

        mFlBlink = (FrameLayout) mViewGrid.findViewById(R.id.fl_blink);
        mRelativeGrid = (RelativeLayout) mViewGrid.findViewById(R.id.rl_grid);
        mTextGridNum = (TextView) mViewGrid.findViewById(R.id.tv_grid_num);

        // The nine BiJi views are added in a fixed order, so list index 0..8 matches the number
        // 1..9 that the rest of the class uses them for. fillBiJi and the same-number highlighting
        // both index into this list with number - 1.
        mListTextBiJi = new ArrayList<TextView>();
        TextView tv_biji_one  = (TextView) mViewGrid.findViewById(R.id.tv_biji_one);
        TextView tv_biji_two  = (TextView) mViewGrid.findViewById(R.id.tv_biji_two);
        TextView tv_biji_three  = (TextView) mViewGrid.findViewById(R.id.tv_biji_three);
        TextView tv_biji_four  = (TextView) mViewGrid.findViewById(R.id.tv_biji_four);
        TextView tv_biji_five  = (TextView) mViewGrid.findViewById(R.id.tv_biji_five);
        TextView tv_biji_six  = (TextView) mViewGrid.findViewById(R.id.tv_biji_six);
        TextView tv_biji_seven  = (TextView) mViewGrid.findViewById(R.id.tv_biji_seven);
        TextView tv_biji_eight  = (TextView) mViewGrid.findViewById(R.id.tv_biji_eight);
        TextView tv_biji_nine  = (TextView) mViewGrid.findViewById(R.id.tv_biji_nine);
        mListTextBiJi.add(tv_biji_one);
        mListTextBiJi.add(tv_biji_two);
        mListTextBiJi.add(tv_biji_three);
        mListTextBiJi.add(tv_biji_four);
        mListTextBiJi.add(tv_biji_five);
        mListTextBiJi.add(tv_biji_six);
        mListTextBiJi.add(tv_biji_seven);
        mListTextBiJi.add(tv_biji_eight);
        mListTextBiJi.add(tv_biji_nine);

        // Added in the same order as mListTextBiJi, so index k of both lists refers to one slot.
        mListViewBiJiBg = new ArrayList<View>();
        View view_biji_bg_one = (View)mViewGrid.findViewById(R.id.view_biji_bg_one);
        View view_biji_bg_two = (View)mViewGrid.findViewById(R.id.view_biji_bg_two);
        View view_biji_bg_three = (View)mViewGrid.findViewById(R.id.view_biji_bg_three);
        View view_biji_bg_four = (View)mViewGrid.findViewById(R.id.view_biji_bg_four);
        View view_biji_bg_five = (View)mViewGrid.findViewById(R.id.view_biji_bg_five);
        View view_biji_bg_six = (View)mViewGrid.findViewById(R.id.view_biji_bg_six);
        View view_biji_bg_seven = (View)mViewGrid.findViewById(R.id.view_biji_bg_seven);
        View view_biji_bg_eight = (View)mViewGrid.findViewById(R.id.view_biji_bg_eight);
        View view_biji_bg_nine = (View)mViewGrid.findViewById(R.id.view_biji_bg_nine);
        mListViewBiJiBg.add(view_biji_bg_one);
        mListViewBiJiBg.add(view_biji_bg_two);
        mListViewBiJiBg.add(view_biji_bg_three);
        mListViewBiJiBg.add(view_biji_bg_four);
        mListViewBiJiBg.add(view_biji_bg_five);
        mListViewBiJiBg.add(view_biji_bg_six);
        mListViewBiJiBg.add(view_biji_bg_seven);
        mListViewBiJiBg.add(view_biji_bg_eight);
        mListViewBiJiBg.add(view_biji_bg_nine);

        // The peer lists start empty. setRuleListData fills them, and clear() empties them again
        // before a board is rebuilt.
        mListRowGrids = new ArrayList<ChuangKouShuDuGrid>();
        mListColGrids = new ArrayList<ChuangKouShuDuGrid>();
        mListGongGrids = new ArrayList<ChuangKouShuDuGrid>();
        mListChuangKouGrids = new ArrayList<ChuangKouShuDuGrid>();
        mListAllChuangKouGrids = new ArrayList<>();
        mListSimilarGrids = new ArrayList<ChuangKouShuDuGrid>();
        mListSimilarBijiText = new ArrayList<>();
        mListSimilarBijiBg = new ArrayList<>();
    }

    public int getBlinkDeep() {
        return blinkDeep;
    }

    public void setBlinkDeep(int blinkDeep) {
        this.blinkDeep = blinkDeep;
    }

    public FrameLayout getmFlBlink() {
        return mFlBlink;
    }

    public List<ChuangKouShuDuGrid> getmListRowGrids() {
        return mListRowGrids;
    }

    public List<ChuangKouShuDuGrid> getmListColGrids() {
        return mListColGrids;
    }

    public List<ChuangKouShuDuGrid> getmListGongGrids() {
        return mListGongGrids;
    }

    public List<ChuangKouShuDuGrid> getmListChuangKouGrids() {
        return mListChuangKouGrids;
    }

    public List<ChuangKouShuDuGrid> getmListSimilarGrids() {
        return mListSimilarGrids;
    }

    public List<View> getmListViewBiJiBg() {
        return mListViewBiJiBg;
    }

    public List<TextView> getmListTextBiJi() {
        return mListTextBiJi;
    }

    public List<View> getmListSimilarBijiBg() {
        return mListSimilarBijiBg;
    }

    public List<TextView> getmListSimilarBijiText() {
        return mListSimilarBijiText;
    }

    public OnDoubleClickListener.MyClickCallBack getMyClickCallBack() {
        return myClickCallBack;
    }

    /**
     * 清除方格中的数字和笔记
     */
    public void clear(){
        // Resets the cell to an empty, visible number view in the cleared status and drops every
        // cached peer and highlight list. This lets setRuleListData run again without doubling
        // entries, because its row, column and gong lists append without a duplicate check.
        // Position, gong, answer, the given flag and the click callback are left unchanged.
        setGridText("");
        mTextGridNum.setVisibility(View.VISIBLE);
        setGridStatus(GRID_STATUS_FILLED_CLEAR);
        mListRowGrids.clear();
        mListChuangKouGrids.clear();
        mListAllChuangKouGrids.clear();
        mListColGrids.clear();
        mListGongGrids.clear();
        mListSimilarGrids.clear();
        mListSimilarBijiText.clear();
        mListSimilarBijiBg.clear();
        // All nine BiJi slots and their backgrounds are hidden, so nothing from a previous board
        // stays visible.
        for (TextView textView : mListTextBiJi){
            textView.setVisibility(View.INVISIBLE);
        }
        for (View view : mListViewBiJiBg){
            view.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * 设置grid的位置，外边距等（内部方法）
     */
    public void setGridParams(LinearLayout parentLlGrid,int width,int leftOutMargin,int leftInnerMargin,int position){
        // Cells must arrive in increasing position order. The row layout for position / 9 is then
        // either the next child to create or one that already exists.
        mIntPositon = position;
        // Example: position 40 gives row 4, column 4; position 9 gives row 1, column 0.
        int row = position / 9;
        int col = position % 9;
        LinearLayout.LayoutParams params;
        LinearLayout childLinear;
        // The first cell of a row finds fewer children than its row index and creates the
        // horizontal LinearLayout for that row. Every later cell of the row reuses it through
        // getChildAt(row).
        if (parentLlGrid.getChildCount() <= row){
            childLinear = new LinearLayout(mChuangKouShuDuLevelActivity);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            childLinear.setLayoutParams(linearParams);
            parentLlGrid.addView(childLinear);
        }else {
            childLinear = (LinearLayout) parentLlGrid.getChildAt(row);
        }
        params = new LinearLayout.LayoutParams(width, width);
        // Cells that start a 3-column block (columns 0, 3, 6) get the outer margin and the others
        // get the inner margin. Rows 0, 3 and 6 are handled the same way for the top margin, which
        // widens the gaps between 3×3 blocks.
        if (col % 3 == 0){
            params.leftMargin = leftOutMargin;
        }else {
            params.leftMargin = leftInnerMargin;
        }
        if (row % 3 == 0){
            params.topMargin = leftOutMargin;
        }else {
            params.topMargin = leftInnerMargin;
        }
        mViewGrid.setLayoutParams(params);
        childLinear.addView(mViewGrid);

        // The number size is a fixed fraction of the cell width in pixels, using integer division:
        // width 76 gives 76 × 30 / 38 = 60 px.
        mTextGridNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, (width * 30) / 38);
        //设置点击事件
        myClickCallBack = new OnDoubleClickListener.MyClickCallBack() {
            // Single tap: ignored while the activity's click flag is off. Otherwise the flag is
            // held off while the old selection is restored and this cell is selected, then it is
            // turned back on.
            @Override
            public void oneClick() {
                if(mChuangKouShuDuLevelActivity == null || !mChuangKouShuDuLevelActivity.ismBooleanGameCanStartClick()){
                    return;
                }
                // Cleared so that another tap arriving during the repaint is ignored by the guard
                // above.
                mChuangKouShuDuLevelActivity.setmBooleanGameCanStartClick(false);
                ChuangKouShuDuGrid selectedGrid = mChuangKouShuDuLevelActivity.getmSelectedGrid();
                if (selectedGrid != null) {
                    // The old cell's peers must be repainted before selectGrid paints the new
                    // ones, or colours from the two selections would mix. When the old selection
                    // is this same cell, it is restored first and then selected again.
                    resumeLastSelectedGrid(selectedGrid);
                }
                selectGrid();
                mChuangKouShuDuLevelActivity.setmBooleanGameCanStartClick(true);
            }

            // Double tap: acts only when the activity's double-click fill switch is on, and goes
            // through oneClick for the selection itself.
            @Override
            public void doubleClick() {
                if(mChuangKouShuDuLevelActivity == null || !mChuangKouShuDuLevelActivity.ismBooleanGameCanStartClick()){
                    return;
                }
                if (!mChuangKouShuDuLevelActivity.ismBooleanDoubleClickFillSwitch()) {
                    return;
                }
                // A cell with a given, right or ok number cannot be filled again, so a double tap
                // only selects it.
                if (mIntGridStatus == GRID_STATUS_FILLED_RIGHT || mIntGridStatus == GRID_STATUS_FILLED_OK || mIntGridStatus == GRID_STATUS_DEFAULT_FILLED){
                    oneClick();
                    return;
                }
                // Counts the visible BiJi views. onlyBiJi ends as the last visible one, which is
                // the only one when the count is 1.
                int biJiNum = 0;
                TextView onlyBiJi = null;
                if (mListTextBiJi != null){
                    for (TextView biJi : mListTextBiJi){
                        if (biJi.getVisibility() == View.VISIBLE){
                            onlyBiJi = biJi;
                            biJiNum++;
                        }
                    }
                }
                // Example: only the BiJi reading 4 is visible, so biJiNum is 1 and the cell is
                // selected and then filled with 4. With zero, two or more visible BiJi the double
                // tap only selects.
                if (biJiNum == 1 && onlyBiJi != null){
                    oneClick();
                    // oneClick turned the click flag back on, so it is cleared again here. fillNum
                    // then decides when it comes back on: right away, after the error handling, or
                    // not at all when the level is passed.
                    mChuangKouShuDuLevelActivity.setmBooleanGameCanStartClick(false);
                    String num = onlyBiJi.getText().toString();
                    fillNum(Integer.parseInt(num));
                }else {
                    oneClick();
                }
            }
        };
        // OnDoubleClickListener decides from the touch events whether oneClick or doubleClick
        // runs.
        mRelativeGrid.setOnTouchListener(new OnDoubleClickListener(myClickCallBack));

        //设置笔记的大小
        int biJiTextSize = ((width / 3) * 12) / 13;
        // BiJi text size is a third of the cell width scaled by 12/13, using integer division:
        // width 78 gives 26 × 12 / 13 = 24 px.
        for (TextView biJiText : mListTextBiJi){
            biJiText.setTextSize(TypedValue.COMPLEX_UNIT_PX,biJiTextSize);
        }
    }

    /**
     * 设置关卡数独块的数据
     */
    public void setGridData(LevelDataBean.GridsBean gridBean){
        // A given cell gets the default-filled status and shows its answer at once. Any other cell
        // keeps its current status and text, so cells that are reused need clear() first. Gong and
        // answer are stored in both cases.
        mBooleanIsDefaultFilled = gridBean.getShow() == 1 ? true : false;
        mIntGong = gridBean.getGong();
        mIntAnswerNum = gridBean.getNum();
        if (mBooleanIsDefaultFilled){
            setGridStatus(GRID_STATUS_DEFAULT_FILLED);
            setGridText(mIntAnswerNum + "");
        }
    }

    /**
     * 设置数独块的填充的数字
     */
    public void setGridText(String text){
        // Keeps the stored number and the shown text in step; an empty string means the cell holds
        // no number.
        mStringFilledNum = text;
        mTextGridNum.setText(text);
    }

    /**
     * 设置数独块的颜色
     */
    public void setGridStatus(int status){
        // Stores the status and repaints from it: the skin type picks one of three colour sets (0,
        // 1 or 2), and the status picks the background and text colours. Other methods restore a
        // cell's normal look by passing its own current status back in here.
        mIntGridStatus = status;
        //获取皮肤样式
        int skinType = SharedPreferencesUtil.getInstance(mChuangKouShuDuLevelActivity).getSkinType();
        //用于设置格子背景，文字颜色的参数是色值
        int bgNormal = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_normal_light);
        int bgSelected = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_light);
        int bgError = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_error_light);

        int textNormal = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_normal_light);
        int textOk = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_ok_light);
        int textRight = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_light);
        int textError = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_error_light);
        switch (skinType){
            case 0:{//亮色系
                bgNormal = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_normal_light);
                bgSelected = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_light);
                bgError = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_error_light);

                textNormal = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_normal_light);
                textOk = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_ok_light);
                textRight = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_light);
                textError = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_error_light);
            }break;
            case 1:{//护眼色系
                bgNormal = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_normal_eye);
                bgSelected = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_eye);
                bgError = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_error_eye);

                textNormal = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_normal_eye);
                textOk = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_ok_eye);
                textRight = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_eye);
                textError = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_error_eye);
            }break;
            case 2:{//暗色系
                bgNormal = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_normal_night);
                bgSelected = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_night);
                bgError = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_error_night);

                textNormal = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_normal_night);
                textOk = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_ok_night);
                textRight = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_night);
                textError = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_error_night);
            }break;
        }
        // Mapping from status to colours: default gets normal text on the normal background; right
        // and selected get right text on the selected background; error gets the error colours; ok
        // gets ok text on the normal background. Any other value changes nothing.
        switch (status){
            case GRID_STATUS_DEFAULT_FILLED:{//默认填充
                setTextColor(textNormal);
                setBgColor(bgNormal);
            }break;
            case GRID_STATUS_FILLED_RIGHT:{//填充的数字正确
                setTextColor(textRight);
                setBgColor(bgSelected);
            }break;
            case GRID_STATUS_FILLED_ERROR:{//填充的数字错误
                setTextColor(textError);
                setBgColor(bgError);
            }break;
            case GRID_STATUS_FILLED_OK:{//不是选中的格子,填充正确
                setTextColor(textOk);
                setBgColor(bgNormal);
            }break;
            case GRID_STATUS_FILLED_SELECTED:{//选中的格子并未填充数字
                setTextColor(textRight);
                setBgColor(bgSelected);
            }break;
            // Only the background is set here, so the number view keeps whatever text colour it
            // had before.
            case GRID_STATUS_FILLED_CLEAR:{//初始化的时候和清空某些状态，未填充数字
                setBgColor(bgNormal);
            }break;
        }
    }

    /**
     * 设置数独块的背景颜色
     */
    public void setBgColor(int colorId){
        // The argument is used as a resolved colour value, not a resource id; every caller passes
        // the result of getColor.
        mRelativeGrid.setBackgroundColor(colorId);
    }

    /**
     * 设置数独块的文本颜色
     */
    public void setTextColor(int colorId){
        mTextGridNum.setTextColor(colorId);
    }

    /**
     * 给grid设置所有方格的数据
     */
    public void setRuleListData(List<ChuangKouShuDuGrid> gridList){
        // Needs the full 81-cell board in position order. Any other input leaves every peer list
        // empty, so isChuangKouGrid returns false and the highlight loops have nothing to paint.
        // Every list built here includes this cell itself.
        if (gridList == null || gridList.size() != 81){
            return;
        }
        // Example: position 23 gives row 2, column 5. The row list then gets positions 18..26 and
        // the column list gets 5, 14, …, 77.
        int row = this.mIntPositon / 9;
        int col = this.mIntPositon % 9;
        for (int i = 0; i < 9; i++){
            mListRowGrids.add(gridList.get(row*9 + i));
            mListColGrids.add(gridList.get(i*9+col));
        }
        // One pass over the board collects the gong peers, which are the cells with the same gong
        // value, and the union of the four ChuangKou regions.
        for (int i = 0; i < gridList.size(); i++){
            ChuangKouShuDuGrid grid = gridList.get(i);
            if (this.mIntGong == grid.getmIntGong()){
                mListGongGrids.add(grid);
            }

            // The regions are rows 1–3 or 5–7 crossed with columns 1–3 or 5–7. Row 4, column 4 and
            // the outer border therefore never belong to a region; position 23 (row 2, column 5)
            // lies in the upper right one.
            int row2 = i / 9;
            int col2 = i % 9;
            //添加左上角窗口方格
            if (row2 >= 1 && row2 <= 3 && col2 >= 1 && col2 <= 3){
                if (!mListAllChuangKouGrids.contains(grid)) {
                    mListAllChuangKouGrids.add(grid);
                }
            }
            //添加右上角窗口方格
            if (row2 >= 1 && row2 <= 3 && col2 >= 5 && col2 <= 7){
                if (!mListAllChuangKouGrids.contains(grid)) {
                    mListAllChuangKouGrids.add(grid);
                }
            }
            //添加左下角窗口方格
            if (row2 >= 5 && row2 <= 7 && col2 >= 1 && col2 <= 3){
                if (!mListAllChuangKouGrids.contains(grid)) {
                    mListAllChuangKouGrids.add(grid);
                }
            }
            //添加右下角窗口方格
            if (row2 >= 5 && row2 <= 7 && col2 >= 5 && col2 <= 7){
                if (!mListAllChuangKouGrids.contains(grid)) {
                    mListAllChuangKouGrids.add(grid);
                }
            }
        }
        //添加同属左上角窗口的方格
        if (row >= 1 && row <= 3 && col >= 1 && col <= 3){
            // Only the region that contains this cell is copied, nine cells including itself. For
            // position 23 that is positions 14–16, 23–25 and 32–34. A cell outside all four
            // regions keeps an empty list.
            for (int i = 1; i <= 3; i++){
                for (int j = 1; j <= 3; j++){
                    ChuangKouShuDuGrid grid = gridList.get(i*9+j);
                    if (!mListChuangKouGrids.contains(grid)){
                        mListChuangKouGrids.add(grid);
                    }
                }
            }
        }
        //添加同属右上角窗口的方格
        if (row >= 1 && row <= 3 && col >= 5 && col <= 7){
            for (int i = 1; i <= 3; i++){
                for (int j = 5; j <= 7; j++){
                    ChuangKouShuDuGrid grid = gridList.get(i*9+j);
                    if (!mListChuangKouGrids.contains(grid)){
                        mListChuangKouGrids.add(grid);
                    }
                }
            }
        }
        //添加同属左下角窗口的方格
        if (row >= 5 && row <= 7 && col >= 1 && col <= 3){
            for (int i = 5; i <= 7; i++){
                for (int j = 1; j <= 3; j++){
                    ChuangKouShuDuGrid grid = gridList.get(i*9+j);
                    if (!mListChuangKouGrids.contains(grid)){
                        mListChuangKouGrids.add(grid);
                    }
                }
            }
        }
        //添加同属右下角窗口的方格
        if (row >= 5 && row <= 7 && col >= 5 && col <= 7){
            for (int i = 5; i <= 7; i++){
                for (int j = 5; j <= 7; j++){
                    ChuangKouShuDuGrid grid = gridList.get(i*9+j);
                    if (!mListChuangKouGrids.contains(grid)){
                        mListChuangKouGrids.add(grid);
                    }
                }
            }
        }
    }


    /**
     * 判断是否是窗口方格，如果是窗口方格，相应方格颜色不一样
     */
    public boolean isChuangKouGrid(){
        // True only when setRuleListData placed this cell inside one of the four regions.
        return mListChuangKouGrids != null && mListChuangKouGrids.size() > 0 ? true : false;
    }

    /**
     * 选中某一块数独块
     */
    private void selectGrid(){
        // The activity is told about the new selection before calculateQiPanData runs, so anything
        // it reads through getmSelectedGrid already returns this cell.
        mChuangKouShuDuLevelActivity.setmSelectedGrid(this);
        mChuangKouShuDuLevelActivity.calculateQiPanData();

        if(mListColGrids == null || mListGongGrids == null || mListRowGrids == null){
            return;
        }
        //设置行列宫关联的方块
        int skinType = SharedPreferencesUtil.getInstance(mChuangKouShuDuLevelActivity).getSkinType();
        // The light-skin colours are defaults; the switch replaces them for skin 1 or 2.
        int bgSelected = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_light);
        int textRight = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_light);
        int bgHangLieGong = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
        int bgChuangKou = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_chuangkou_light);
        int bgSimilar = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_light);
        int textSimilar = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_light);
        int textBiJi = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_light);
        int bgBiJi = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_light);
        switch (skinType){
            case 0:{//亮色系
                bgSelected = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_light);
                textRight = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_light);
                bgSimilar = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_light);
                textSimilar = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_light);
                bgHangLieGong = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
                bgChuangKou = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_chuangkou_light);
                textBiJi = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_light);
                bgBiJi = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_light);
            }break;
            case 1:{//护眼色系
                bgSelected = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_eye);
                textRight = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_eye);
                bgSimilar = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_eye);
                textSimilar = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_eye);
                bgHangLieGong = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                bgChuangKou = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_chuangkou_eye);
                textBiJi = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_eye);
                bgBiJi = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_eye);
            }break;
            case 2:{//暗色系
                bgSelected = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_night);
                textRight = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_night);
                bgSimilar = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_night);
                textSimilar = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_night);
                bgHangLieGong = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_night);
                bgChuangKou = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_chuangkou_night);
                textBiJi = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_night);
                bgBiJi = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_night);
            }break;
        }
        //添加相应的行列宫背景颜色
        for(ChuangKouShuDuGrid itemGrid : mListColGrids){
            // Column, row and gong peers get the shared highlight background, while cells in the
            // error status keep their error background. This cell is in all three lists and is
            // given its own colours at the end of the method.
            if (itemGrid.getmIntGridStatus() != GRID_STATUS_FILLED_ERROR) {
                itemGrid.setBgColor(bgHangLieGong);
            }
        }
        for(ChuangKouShuDuGrid itemGrid : mListRowGrids){
            if (itemGrid.getmIntGridStatus() != GRID_STATUS_FILLED_ERROR) {
                itemGrid.setBgColor(bgHangLieGong);
            }else {
                Log.e("ChuangKouShuDuGrid","resumeLastSelectedGrid: ....");
            }
        }
        for(ChuangKouShuDuGrid itemGrid : mListGongGrids){
            if (itemGrid.getmIntGridStatus() != GRID_STATUS_FILLED_ERROR) {
                itemGrid.setBgColor(bgHangLieGong);
            }
        }
        //添加窗口方格的背景颜色
        for (ChuangKouShuDuGrid itemGrid : mListAllChuangKouGrids){
            // Runs after the row, column and gong loops, so a peer that also lies in any region
            // ends up with the region colour. This cell is excluded so that its own state colour,
            // set below, is what it shows.
            if (itemGrid.getmIntGridStatus() != GRID_STATUS_FILLED_ERROR && itemGrid != this) {
                itemGrid.setBgColor(bgChuangKou);
            }
        }
        //获取关卡中所有格子的数据列表
        List<ChuangKouShuDuGrid> listGrid = mChuangKouShuDuLevelActivity.getmListGrid();
        // Scans the whole board. Other cells with the same non-empty number and no error get the
        // same-number colours and are remembered. This cell's number also marks the matching BiJi
        // slot in every other cell.
        if (listGrid != null){
            //每次选中一个grid的时候就重新清除相似的grid数据
            mListSimilarGrids.clear();

            // Both BiJi highlight lists start empty for this selection, so later restore loops
            // touch only what this scan marks.
            mListSimilarBijiText.clear();
            mListSimilarBijiBg.clear();
            for (ChuangKouShuDuGrid itemGrid : listGrid){
                if (itemGrid == null || itemGrid == this){
                    continue;
                }
                // A same-number match needs the activity's similar-number switch on, a number in
                // both cells, equal text and a non-error status in the other cell. It is painted
                // after the peer and region colours, so it overrides them.
                String otherNum = itemGrid.getmStringFilledNum();
                //添加相似的grid的背景颜色
                if (mChuangKouShuDuLevelActivity.ismBooleanSimilarNumNoticeSwitch() && !TextUtils.isEmpty(otherNum) && !TextUtils.isEmpty(mStringFilledNum) && otherNum.equals(mStringFilledNum) && itemGrid.getmIntGridStatus() != GRID_STATUS_FILLED_ERROR) {
                    itemGrid.setTextColor(textSimilar);
                    itemGrid.setBgColor(bgSimilar);
                    mListSimilarGrids.add(itemGrid);
                }
                List<TextView> listTextBiJi = itemGrid.getmListTextBiJi();
                List<View> listViewBiJiBg = itemGrid.getmListViewBiJiBg();
                //确定该面板的填充数字不是空的情况下
                if (!TextUtils.isEmpty(mStringFilledNum)) {
                    // Number n selects BiJi slot n - 1 in the other cell, so a cell showing 7
                    // looks at index 6. The slot is marked only when it is visible and the switch
                    // is on: its background view is made visible and recoloured, and its text is
                    // recoloured and bolded.
                    int indexBiJi = Integer.parseInt(mStringFilledNum) - 1;
                    TextView textView = listTextBiJi.get(indexBiJi);
                    View viewBijiBg = listViewBiJiBg.get(indexBiJi);
                    //如果该选中面板有显示笔记，并且系统设置开启了提示功能
                    if (textView.getVisibility() == View.VISIBLE && mChuangKouShuDuLevelActivity.ismBooleanSimilarNumNoticeSwitch()) {
                        textView.setTextColor(textBiJi);
                        viewBijiBg.setBackgroundColor(bgBiJi);
                        viewBijiBg.setVisibility(View.VISIBLE);
                        mListSimilarBijiText.add(textView);
                        textView.getPaint().setFakeBoldText(true);
                        mListSimilarBijiBg.add(viewBijiBg);
                    }
                }
            }
        }
        // Final colours for this cell: right or ok becomes right and filling is blocked; a given
        // number gets the selected colours and filling is blocked. Any other cell may be filled,
        // and it becomes selected unless it is in error, in which case it keeps the error status
        // and colours.
        if (mIntGridStatus == GRID_STATUS_FILLED_RIGHT || mIntGridStatus == GRID_STATUS_FILLED_OK){
            setGridStatus(GRID_STATUS_FILLED_RIGHT);
            mChuangKouShuDuLevelActivity.forbiddenFillNum();
            mChuangKouShuDuLevelActivity.checkShowBiJiBtnStatus();
        }else if (mIntGridStatus == GRID_STATUS_DEFAULT_FILLED){
            // The colours are set directly instead of through setGridStatus, so the status stays
            // GRID_STATUS_DEFAULT_FILLED. resumeLastSelectedGrid relies on that status to repaint
            // the cell later.
            setTextColor(textRight);
            setBgColor(bgSelected);
            mChuangKouShuDuLevelActivity.forbiddenFillNum();
            mChuangKouShuDuLevelActivity.checkShowBiJiBtnStatus();
        }else {
            // Error cells can be filled again, so resumeFillNum runs before the error check.
            mChuangKouShuDuLevelActivity.resumeFillNum();
            if (mIntGridStatus != GRID_STATUS_FILLED_ERROR) {
                //不是错误的格子那么就设置为选中状态
                setGridStatus(GRID_STATUS_FILLED_SELECTED);
                mChuangKouShuDuLevelActivity.checkShowBiJiBtnStatus();
            }
        }
    }

    /**
     * 回复上一个选中的grid的状态
     */
    private void resumeLastSelectedGrid(ChuangKouShuDuGrid selectedGrid){
        // Undoes what selectGrid painted for the previous selection. Each cell is repainted by
        // passing its current status to setGridStatus, which redraws its normal colours without
        // changing the status.
        List<ChuangKouShuDuGrid> listColGrids = selectedGrid.getmListColGrids();
        List<ChuangKouShuDuGrid> listRowGrids = selectedGrid.getmListRowGrids();
        List<ChuangKouShuDuGrid> listGongGrids = selectedGrid.getmListGongGrids();
        if(listColGrids == null || listRowGrids == null || listGongGrids == null){
            return;
        }
        //恢复之前选中的格子所影响到的列方块的状态
        for (ChuangKouShuDuGrid itemGrid : listColGrids){
            // The previous cell is skipped in each loop and handled last, because its status also
            // has to leave its selected form.
            int status = itemGrid.getmIntGridStatus();
            if (selectedGrid != itemGrid) {
                itemGrid.setGridStatus(status);
            }
        }
        //恢复之前选中的格子所影响到的行方块的状态
        for (ChuangKouShuDuGrid itemGrid : listRowGrids){
            int status = itemGrid.getmIntGridStatus();
            if (selectedGrid != itemGrid) {
                itemGrid.setGridStatus(status);
            }
        }
        //恢复之前选中的格子所影响到的宫里面方块的状态
        for (ChuangKouShuDuGrid itemGrid : listGongGrids){
            int status = itemGrid.getmIntGridStatus();
            if (selectedGrid != itemGrid) {
                itemGrid.setGridStatus(status);
            }
        }
        //恢复之前选中的格子所影响到的相似的方块状态
        List<ChuangKouShuDuGrid> listSimilarGrids = selectedGrid.getmListSimilarGrids();
        // Same-number cells lose their highlight, and the list is emptied so that a later restore
        // does not touch them again.
        if (listSimilarGrids != null && listSimilarGrids.size() > 0) {
            for (ChuangKouShuDuGrid itemGrid : listSimilarGrids) {
                if (itemGrid == null){
                    continue;
                }
                int status = itemGrid.getmIntGridStatus();
                itemGrid.setGridStatus(status);
            }
            listSimilarGrids.clear();
        }
        // Normal BiJi text colour for the current skin, light by default.
        int skinType = SharedPreferencesUtil.getInstance(mChuangKouShuDuLevelActivity).getSkinType();
        int textBiJiNormal = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
        switch (skinType){
            case 0:{
                textBiJiNormal = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
            }break;
            case 1:{
                textBiJiNormal = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
            }break;
            case 2:{
                textBiJiNormal = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
            }break;
        }
        List<TextView> listSimilarBijiText = selectedGrid.getmListSimilarBijiText();
        List<View> listSimilarBijiBg = selectedGrid.getmListSimilarBijiBg();
        // Reads the two lists by the same index, relying on them being filled in pairs. Each
        // marked slot gets the normal text colour, loses bold and has its background colour
        // replaced; its visibility is left as it is.
        if (listSimilarBijiText != null && listSimilarBijiText.size() > 0){
            for (int k = 0; k < listSimilarBijiText.size(); k++){
                TextView textView = listSimilarBijiText.get(k);
                View viewBg = listSimilarBijiBg.get(k);
                if (textView == null || viewBg == null){
                    continue;
                }
                textView.setTextColor(textBiJiNormal);
                textView.getPaint().setFakeBoldText(false);
                viewBg.setBackgroundColor(Color.parseColor("#00000000"));
            }
            listSimilarBijiText.clear();
            listSimilarBijiBg.clear();
        }
        //恢复之前选中的格子自身的状态，错误的格子保持不变
        int status = selectedGrid.getmIntGridStatus();
        // Error stays as it is. Right becomes ok, which is right but not selected; selected
        // becomes cleared; a given number is repainted with its default colours. Any other status
        // is left unchanged.
        if (status == GRID_STATUS_FILLED_ERROR){//错误的状态
        }else if (status == GRID_STATUS_FILLED_RIGHT){//正确的状态
            selectedGrid.setGridStatus(GRID_STATUS_FILLED_OK);
        }else if (status == GRID_STATUS_FILLED_SELECTED){//填充笔记的状态
            selectedGrid.setGridStatus(GRID_STATUS_FILLED_CLEAR);
        }else if (status == GRID_STATUS_DEFAULT_FILLED){//默认填充的数字的状态
            selectedGrid.setGridStatus(GRID_STATUS_DEFAULT_FILLED);
        }
    }

    /**
     * 填充数字
     */
    public void fillNum(final int num){
        //隐藏所有笔记，显示填充的数字
        mTextGridNum.setVisibility(View.VISIBLE);
        // Filling a number hides every BiJi slot and its background, so the cell shows the number
        // and no BiJi.
        for (TextView biJiText : mListTextBiJi){
            biJiText.setVisibility(View.INVISIBLE);
        }
        for (View view : mListViewBiJiBg){
            view.setVisibility(View.INVISIBLE);
        }
        // A replaced number is reported to checkShowFillNumBtnStatus with false before the new one
        // is written; an empty cell reports nothing here. The new number is reported with true
        // further down, in both the right and the error branch.
        String lastFillNum = mStringFilledNum;
        if (!TextUtils.isEmpty(lastFillNum)){
            mChuangKouShuDuLevelActivity.checkShowFillNumBtnStatus(Integer.parseInt(lastFillNum),false);
        }
        setGridText(num + "");
        // Colour set for the current skin; the light values are the defaults.
        int skinType = SharedPreferencesUtil.getInstance(mChuangKouShuDuLevelActivity).getSkinType();
        int bgHangLieGong = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
        int textBiJiNormal = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
        int textSimilar = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_light);
        int bgSimilar = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_light);
        int textBiJi = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_light);
        int bgBiJi = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_light);
        int bgChuangKou = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_chuangkou_light);
        switch (skinType){
            case 0:{
                bgHangLieGong = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
                textBiJiNormal = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                textSimilar = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_light);
                bgSimilar = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_light);
                textBiJi = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_light);
                bgBiJi = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_light);
                bgChuangKou = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_chuangkou_light);
            }break;
            case 1:{
                bgHangLieGong = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                textBiJiNormal = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                textSimilar = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_eye);
                bgSimilar = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_eye);
                textBiJi = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_eye);
                bgBiJi = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_eye);
                bgChuangKou = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_chuangkou_eye);
            }break;
            case 2:{
                bgHangLieGong = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_night);
                textBiJiNormal = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                textSimilar = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_night);
                bgSimilar = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_night);
                textBiJi = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_night);
                bgBiJi = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_night);
                bgChuangKou = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_chuangkou_night);
            }break;
        }
        //给相似的格子取消填充颜色的设置
        if (mListSimilarGrids != null && mListSimilarGrids.size() > 0) {
            // Cells that matched the old number are restored. Those that are also peers of this
            // still-selected cell get a peer background back unless they are in error, with the
            // region colour taking precedence over the row, column and gong colour. All others
            // simply return to their status colours.
            for (ChuangKouShuDuGrid itemGrid : mListSimilarGrids) {
                if (itemGrid == null){
                    continue;
                }
                int status = itemGrid.getmIntGridStatus();
                if (mListRowGrids.contains(itemGrid) || mListColGrids.contains(itemGrid) || mListGongGrids.contains(itemGrid) || mListAllChuangKouGrids.contains(itemGrid)) {
                    itemGrid.setGridStatus(status);
                    if (status != GRID_STATUS_FILLED_ERROR) {
                        if (mListAllChuangKouGrids.contains(itemGrid)){
                            itemGrid.setBgColor(bgChuangKou);
                        }else {
                            itemGrid.setBgColor(bgHangLieGong);
                        }
                    }
                }else {
                    itemGrid.setGridStatus(status);
                }
            }
            // Emptied before the rescan below refills it for the new number.
            mListSimilarGrids.clear();
        }
        // BiJi slots marked for the old number go back to their normal colour and weight, and both
        // lists are emptied together.
        if (mListSimilarBijiText != null && mListSimilarBijiText.size() > 0){
            for (int k = 0; k < mListSimilarBijiText.size(); k++){
                TextView textView = mListSimilarBijiText.get(k);
                View viewBg = mListSimilarBijiBg.get(k);
                if (textView == null || viewBg == null){
                    continue;
                }
                textView.setTextColor(textBiJiNormal);
                textView.getPaint().setFakeBoldText(false);
                viewBg.setBackgroundColor(Color.parseColor("#00000000"));
            }
            mListSimilarBijiText.clear();
            mListSimilarBijiBg.clear();
        }
        //获取关卡中所有格子的数据列表
        List<ChuangKouShuDuGrid> listGrid = mChuangKouShuDuLevelActivity.getmListGrid();
        // Repeats the scan from selectGrid with the new number, so the same-number cells and BiJi
        // slots now follow it. Example: replacing 3 with 5 unmarks every 3 and marks every 5.
        if (listGrid != null){
            for (ChuangKouShuDuGrid itemGrid : listGrid) {
                if (itemGrid == null || itemGrid == this){
                    continue;
                }
                String otherNum = itemGrid.getmStringFilledNum();
                //添加相似的grid的背景颜色
                if (mChuangKouShuDuLevelActivity.ismBooleanSimilarNumNoticeSwitch() && !TextUtils.isEmpty(otherNum) && !TextUtils.isEmpty(mStringFilledNum) && otherNum.equals(mStringFilledNum) && itemGrid.getmIntGridStatus() != GRID_STATUS_FILLED_ERROR) {
                    itemGrid.setTextColor(textSimilar);
                    itemGrid.setBgColor(bgSimilar);
                    mListSimilarGrids.add(itemGrid);
                }
                List<TextView> listTextBiJi = itemGrid.getmListTextBiJi();
                List<View> listViewBiJiBg = itemGrid.getmListViewBiJiBg();
                //确定该面板的填充数字不是空的情况下
                if (!TextUtils.isEmpty(mStringFilledNum)) {
                    int indexBiJi = Integer.parseInt(mStringFilledNum) - 1;
                    TextView textView = listTextBiJi.get(indexBiJi);
                    View viewBijiBg = listViewBiJiBg.get(indexBiJi);
                    //如果该选中面板有显示笔记，并且系统设置开启了提示功能
                    if (textView.getVisibility() == View.VISIBLE && mChuangKouShuDuLevelActivity.ismBooleanSimilarNumNoticeSwitch()) {
                        textView.setTextColor(textBiJi);
                        viewBijiBg.setBackgroundColor(bgBiJi);
                        viewBijiBg.setVisibility(View.VISIBLE);
                        mListSimilarBijiText.add(textView);
                        textView.getPaint().setFakeBoldText(true);
                        mListSimilarBijiBg.add(viewBijiBg);
                    }
                }
            }
        }
        //判断是否填充正确
        if (mIntAnswerNum == num){
            // A right number takes the right status in its selected form. The number is then
            // reported with true, further filling is blocked and the BiJi button state is
            // refreshed.
            setGridStatus(GRID_STATUS_FILLED_RIGHT);
            mChuangKouShuDuLevelActivity.checkShowFillNumBtnStatus(num,true);
            mChuangKouShuDuLevelActivity.forbiddenFillNum();
            mChuangKouShuDuLevelActivity.checkShowBiJiBtnStatus();
            //开启自动更新笔记时，移除相关方格笔记中的相同项
            if (mChuangKouShuDuLevelActivity.ismBooleanAutoUpdateNumSwitch()) {
                //遍历宫里面的方格，移除笔记中的相同项
                for (ChuangKouShuDuGrid itemGrid : mListGongGrids) {
                    // With the auto-update switch on, every visible BiJi whose text equals the
                    // filled number is hidden along with its background. This covers the gong, row
                    // and column peers and this cell's own ChuangKou region, but not the other
                    // regions. The match compares text, not slot index.
                    if (itemGrid == this){//不需要移除自身
                        continue;
                    }
                    List<TextView> listTextBiJi = itemGrid.getmListTextBiJi();
                    List<View> listViewBiJiBg = itemGrid.getmListViewBiJiBg();
                    for (int k = 0; k < listTextBiJi.size(); k++) {
                        TextView textView = listTextBiJi.get(k);
                        View viewBiJiBg = listViewBiJiBg.get(k);
                        // Example: filling 6 hides a visible BiJi reading "6" in any peer, while a
                        // BiJi reading "5" stays.
                        if (textView.getVisibility() == View.VISIBLE && (num + "").equals(textView.getText().toString())) {
                            textView.setVisibility(View.INVISIBLE);
                            viewBiJiBg.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                //遍历行里面的方格，移除笔记中的相同项
                for (ChuangKouShuDuGrid itemGrid : mListRowGrids) {
                    if (itemGrid == this){//不需要移除自身
                        continue;
                    }
                    List<TextView> listTextBiJi = itemGrid.getmListTextBiJi();
                    List<View> listViewBiJiBg = itemGrid.getmListViewBiJiBg();
                    for (int k = 0; k < listTextBiJi.size(); k++) {
                        TextView textView = listTextBiJi.get(k);
                        View viewBiJiBg = listViewBiJiBg.get(k);
                        if (textView.getVisibility() == View.VISIBLE && (num + "").equals(textView.getText().toString())) {
                            textView.setVisibility(View.INVISIBLE);
                            viewBiJiBg.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                //遍历列里面的方格，移除笔记中的相同项
                for (ChuangKouShuDuGrid itemGrid : mListColGrids) {
                    if (itemGrid == this){//不需要移除自身
                        continue;
                    }
                    List<TextView> listTextBiJi = itemGrid.getmListTextBiJi();
                    List<View> listViewBiJiBg = itemGrid.getmListViewBiJiBg();
                    for (int k = 0; k < listTextBiJi.size(); k++) {
                        TextView textView = listTextBiJi.get(k);
                        View viewBiJiBg = listViewBiJiBg.get(k);
                        if (textView.getVisibility() == View.VISIBLE && (num + "").equals(textView.getText().toString())) {
                            textView.setVisibility(View.INVISIBLE);
                            viewBiJiBg.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                //遍历窗口方格，移除笔记中的相同项
                for (ChuangKouShuDuGrid itemGrid : mListChuangKouGrids) {
                    // This list is empty for cells outside the four regions, so the loop then does
                    // nothing.
                    if (itemGrid == this){//不需要移除自身
                        continue;
                    }
                    List<TextView> listTextBiJi = itemGrid.getmListTextBiJi();
                    List<View> listViewBiJiBg = itemGrid.getmListViewBiJiBg();
                    for (int k = 0; k < listTextBiJi.size(); k++) {
                        TextView textView = listTextBiJi.get(k);
                        View viewBiJiBg = listViewBiJiBg.get(k);
                        if (textView.getVisibility() == View.VISIBLE && (num + "").equals(textView.getText().toString())) {
                            textView.setVisibility(View.INVISIBLE);
                            viewBiJiBg.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
            // The board data is recalculated after the BiJi changes above, before the pass check
            // reads it.
            mChuangKouShuDuLevelActivity.calculateQiPanData();
            mChuangKouShuDuLevelActivity.clearErrorCheXiaoAction();
            // When checkPassLevel reports the level done, passLevel runs only after the blink
            // animation ends, and the click flag is not switched back on here. Otherwise the blink
            // starts and clicks are allowed again at once.
            if (mChuangKouShuDuLevelActivity.checkPassLevel()){//检测是否过关
                startPlayGridRightAnimation(new Runnable() {
                    @Override
                    public void run() {
                        mChuangKouShuDuLevelActivity.passLevel();
                    }
                });
            }else {
                startPlayGridRightAnimation(null);
                mChuangKouShuDuLevelActivity.setmBooleanGameCanStartClick(true);
            }
        }else {
            // A wrong number stays in the cell and is shown in the error colours.
            setGridStatus(GRID_STATUS_FILLED_ERROR);
            mChuangKouShuDuLevelActivity.calculateQiPanData();
            boolean delay = false;
            // While the activity reports isCheXiaoing, neither addCanCheXiaoAction nor onFillError
            // is called, so delay stays false.
            if (!mChuangKouShuDuLevelActivity.isCheXiaoing()) {
                mChuangKouShuDuLevelActivity.addCanCheXiaoAction();
                // The result of onFillError decides whether clicks are turned back on here; true
                // leaves the click flag off.
                delay = mChuangKouShuDuLevelActivity.onFillError();
            }
            // Unlike the right branch, the number is reported and the BiJi button refreshed even
            // while isCheXiaoing is true. The error sound also plays every time.
            mChuangKouShuDuLevelActivity.checkShowFillNumBtnStatus(num,true);
            mChuangKouShuDuLevelActivity.checkShowBiJiBtnStatus();
            AudioManager.getInstance(mChuangKouShuDuLevelActivity).playVoice(R.raw.fill_error, null);
            if (!delay) {
                mChuangKouShuDuLevelActivity.setmBooleanGameCanStartClick(true);
            }
        }
    }

    /**
     * Picks one completed group to blink after a right fill, checking the row, then the column,
     * then the gong, and stops at the first one whose cells are all right, ok or given. Each cell
     * to blink gets a delay step in blinkDeep, so the blink spreads out from the filled cell. With
     * no complete group only the plain right sound plays. A non-null runnable runs once the last
     * blink has ended.
     */
    private void startPlayGridRightAnimation(final Runnable runnable){
        List<ChuangKouShuDuGrid> listGrids = new ArrayList<>();
        // Each flag turns false at the first cell that is not right, ok or given.
        boolean row = true;
        boolean col = true;
        if (listGrids.size() == 0) {
            //准备行方块集合
            for (ChuangKouShuDuGrid itemGrid : mListRowGrids) {
                if (itemGrid.getmIntGridStatus() == GRID_STATUS_FILLED_RIGHT || itemGrid.getmIntGridStatus() == GRID_STATUS_FILLED_OK || itemGrid.getmIntGridStatus() == GRID_STATUS_DEFAULT_FILLED){
                }else {
                    row = false;
                    break;
                }
            }
            // The delay step is the column distance from the filled cell: filled at column 2, the
            // cell at column 8 gets 6 and blinks 480 ms later. This cell is skipped and does not
            // blink.
            if (row) {
                int selectCol = this.mIntPositon % 9;
                for (ChuangKouShuDuGrid itemGrid : mListRowGrids) {
                    if (itemGrid == this){
                        continue;
                    }
                    int col1 = itemGrid.getmIntPositon() % 9;
                    itemGrid.setBlinkDeep(Math.abs(col1 - selectCol));
                    listGrids.add(itemGrid);
                }
            }
        }
        // The column is tried only when the row did not qualify.
        if (listGrids.size() == 0) {
            //准备列方块集合
            for (ChuangKouShuDuGrid itemGrid : mListColGrids) {
                if (itemGrid.getmIntGridStatus() == GRID_STATUS_FILLED_RIGHT || itemGrid.getmIntGridStatus() == GRID_STATUS_FILLED_OK || itemGrid.getmIntGridStatus() == GRID_STATUS_DEFAULT_FILLED){
                }else {
                    col = false;
                    break;
                }
            }
            if (col) {
                // The delay step is the row distance from the filled cell, as in the row case.
                int selectRow = this.mIntPositon / 9;
                for (ChuangKouShuDuGrid itemGrid : mListColGrids) {
                    if (itemGrid == this){
                        continue;
                    }
                    int row1 = itemGrid.getmIntPositon() / 9;
                    itemGrid.setBlinkDeep(Math.abs(row1 - selectRow));
                    listGrids.add(itemGrid);
                }
            }
        }
        // The gong is tried last, only when neither the row nor the column qualified.
        if (listGrids.size() == 0){
            //1.判断gong是否全部满了
            boolean gong = true;
            for (ChuangKouShuDuGrid itemGrid : mListGongGrids) {
                if (itemGrid.getmIntGridStatus() == GRID_STATUS_FILLED_RIGHT || itemGrid.getmIntGridStatus() == GRID_STATUS_FILLED_OK || itemGrid.getmIntGridStatus() == GRID_STATUS_DEFAULT_FILLED){
                }else {
                    gong = false;
                    break;
                }
            }
            if (gong){
                // Finds the top-left corner of the gong from the smallest row and the smallest
                // column among its cells.
                int minRow = Integer.MAX_VALUE;
                int minCol = Integer.MAX_VALUE;

                for (ChuangKouShuDuGrid itemGrid : mListGongGrids) {
                    int row1 = itemGrid.getmIntPositon() / 9;
                    int col1 = itemGrid.getmIntPositon() % 9;
                    if (row1 < minRow){
                        minRow = row1;
                    }
                    if (col1 < minCol){
                        minCol = col1;
                    }
                }

                for (ChuangKouShuDuGrid itemGrid : mListGongGrids) {
                    if (itemGrid == this) {
                        continue;
                    }
                    int row1 = itemGrid.getmIntPositon() / 9;
                    int col1 = itemGrid.getmIntPositon() % 9;
                    // Numbers the cells in reading order from the corner as row offset × 3 +
                    // column offset, giving 0..8 for a 3×3 gong. Example: corner at row 3, column
                    // 6 and cell at row 4, column 8 gives 1 × 3 + 2 = 5, so that cell blinks 400
                    // ms later.
                    itemGrid.setBlinkDeep((row1 - minRow) * 3  + (col1 - minCol));
                    listGrids.add(itemGrid);
                }
            }
        }
        if (listGrids.size() > 0){
            //播放区域填充正确音频
            AudioManager.getInstance(mChuangKouShuDuLevelActivity).playVoice(R.raw.fill_area_right, null);
            // maxDeep tracks the largest step, so the runnable can wait for the last blink to
            // finish.
            int maxDeep = 0;
            for (ChuangKouShuDuGrid itemGrid : listGrids){
                if (itemGrid.getBlinkDeep() > maxDeep){
                    maxDeep = itemGrid.getBlinkDeep();
                }
                // Step 0 blinks at once; any other step is posted on a new Handler with a delay of
                // step × 80 ms.
                if (itemGrid.getBlinkDeep() == 0){
                    YoYo.with(new BaseViewAnimator() {
                        @Override
                        protected void prepare(View target) {
                            getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "alpha", 0, 1, 0));
                        }
                    }).duration(400).playOn(itemGrid.getmFlBlink());
                }else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            YoYo.with(new BaseViewAnimator() {
                                @Override
                                protected void prepare(View target) {
                                    getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "alpha", 0, 1, 0));
                                }
                            }).duration(400).playOn(itemGrid.getmFlBlink());
                        }
                    }, itemGrid.getBlinkDeep() * 80);
                }
            }
            // The runnable is posted for 80 × maxDeep + 400 ms, the moment the last blink (its
            // delay plus the 400 ms duration) ends; maxDeep 6 gives 880 ms. Without a runnable
            // nothing further is scheduled.
            if (runnable != null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runnable.run();
                    }
                }, 80 * maxDeep + 400);
            }
        }else {
            //播放一般填充正确音频
            AudioManager.getInstance(mChuangKouShuDuLevelActivity).playVoice(R.raw.fill_right, null);
        }
    }

    /**
     * 填充标识
     */
    public void fillBiJi(int num){
        //隐藏数字
        String lastFillNum = mStringFilledNum;
        // Toggles BiJi slot num, which must be 1..9. Any number already in the cell is removed
        // first and reported with false, and the cell takes the selected status with its number
        // view hidden.
        if (!TextUtils.isEmpty(lastFillNum)){
            mChuangKouShuDuLevelActivity.checkShowFillNumBtnStatus(Integer.parseInt(lastFillNum),false);
        }
        setGridText("");
        mTextGridNum.setVisibility(View.INVISIBLE);
        // The status is set before the skin colours are read, so the cell shows as selected while
        // it holds only BiJi.
        setGridStatus(GRID_STATUS_FILLED_SELECTED);
        int skinType = SharedPreferencesUtil.getInstance(mChuangKouShuDuLevelActivity).getSkinType();
        int bgHangLieGong = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
        int textBiJiNormal = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
        switch (skinType){
            case 0:{
                bgHangLieGong = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
                textBiJiNormal = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
            }break;
            case 1:{
                bgHangLieGong = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                textBiJiNormal = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
            }break;
            case 2:{
                bgHangLieGong = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_night);
                textBiJiNormal = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
            }break;
        }
        //给相似的格子取消填充颜色的设置
        if (mListSimilarGrids != null && mListSimilarGrids.size() > 0) {
            // Same-number cells are restored here. Those in this cell's row, column or gong get
            // the row, column and gong background back unless they are in error; the others return
            // to their status colours.
            for (ChuangKouShuDuGrid itemGrid : mListSimilarGrids) {
                if (itemGrid == null){
                    continue;
                }
                int status = itemGrid.getmIntGridStatus();
                if (mListRowGrids.contains(itemGrid) || mListColGrids.contains(itemGrid) || mListGongGrids.contains(itemGrid)) {
                    itemGrid.setGridStatus(status);
                    if (status != GRID_STATUS_FILLED_ERROR) {
                        itemGrid.setBgColor(bgHangLieGong);
                    }
                }else {
                    itemGrid.setGridStatus(status);
                }
            }
            mListSimilarGrids.clear();
        }
        // Slot num - 1 is toggled: a visible slot is hidden with its background, and a hidden slot
        // is shown in the normal BiJi colour without bold. Example: calling fillBiJi(3) twice
        // shows and then hides slot index 2.
        TextView textView = mListTextBiJi.get(num - 1);
        View bijiBg = mListViewBiJiBg.get(num - 1);
        if (textView.getVisibility() == View.VISIBLE) {
            textView.setVisibility(View.INVISIBLE);
            bijiBg.setVisibility(View.INVISIBLE);
            // Both branches refresh the BiJi button, recalculate the board data, call
            // addCanCheXiaoAction unless isCheXiaoing is true, and turn clicks back on.
            mChuangKouShuDuLevelActivity.checkShowBiJiBtnStatus();
            mChuangKouShuDuLevelActivity.calculateQiPanData();
            if (!mChuangKouShuDuLevelActivity.isCheXiaoing()) {
                mChuangKouShuDuLevelActivity.addCanCheXiaoAction();
            }
            mChuangKouShuDuLevelActivity.setmBooleanGameCanStartClick(true);
        }else {
            // Bold is cleared because the slot may still carry the same-number styling that
            // selectGrid applied during an earlier selection.
            textView.getPaint().setFakeBoldText(false);
            textView.setVisibility(View.VISIBLE);
            bijiBg.setVisibility(View.VISIBLE);
            textView.setTextColor(textBiJiNormal);
            mChuangKouShuDuLevelActivity.checkShowBiJiBtnStatus();
            mChuangKouShuDuLevelActivity.calculateQiPanData();
            if (!mChuangKouShuDuLevelActivity.isCheXiaoing()) {
                mChuangKouShuDuLevelActivity.addCanCheXiaoAction();
            }
            mChuangKouShuDuLevelActivity.setmBooleanGameCanStartClick(true);
        }
    }
    /**
     * 擦除方格
     */
    public void caChuGrid(){
        // Erases both the BiJi slots and the number, leaving the cell empty in the selected
        // status.
        for (TextView textView : mListTextBiJi){
            textView.setVisibility(View.INVISIBLE);
        }
        for (View view : mListViewBiJiBg){
            view.setVisibility(View.INVISIBLE);
        }
        mTextGridNum.setVisibility(View.INVISIBLE);
        // The old number is kept so that the activity can be told about it after the repaint.
        String lastFillNum = mStringFilledNum;
        setGridText("");
        setGridStatus(GRID_STATUS_FILLED_SELECTED);

        int skinType = SharedPreferencesUtil.getInstance(mChuangKouShuDuLevelActivity).getSkinType();
        int bgHangLieGong = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
        int textBiJiNormal = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
        int bgChuangKou = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_chuangkou_light);
        switch (skinType){
            case 0:{
                bgHangLieGong = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
                textBiJiNormal = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                bgChuangKou = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_chuangkou_light);
            }break;
            case 1:{
                bgHangLieGong = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                textBiJiNormal = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                bgChuangKou = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_chuangkou_eye);
            }break;
            case 2:{
                bgHangLieGong = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_night);
                textBiJiNormal = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                bgChuangKou = mChuangKouShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_chuangkou_night);
            }break;
        }
        //给相似的格子取消填充颜色的设置
        if (mListSimilarGrids != null && mListSimilarGrids.size() > 0) {
            for (ChuangKouShuDuGrid itemGrid : mListSimilarGrids) {
                if (itemGrid == null){
                    continue;
                }
                int status = itemGrid.getmIntGridStatus();
                // Same-number cells are restored as in fillNum. Peers get their peer background
                // back, with the region colour taking precedence, unless they are in error.
                if (mListRowGrids.contains(itemGrid) || mListColGrids.contains(itemGrid) || mListGongGrids.contains(itemGrid) || mListAllChuangKouGrids.contains(itemGrid)) {
                    itemGrid.setGridStatus(status);
                    if (status != GRID_STATUS_FILLED_ERROR) {
                        if (mListAllChuangKouGrids.contains(itemGrid)){
                            itemGrid.setBgColor(bgChuangKou);
                        }else {
                            itemGrid.setBgColor(bgHangLieGong);
                        }
                    }
                }else {
                    itemGrid.setGridStatus(status);
                }
            }
            mListSimilarGrids.clear();
        }
        // BiJi slots marked for the erased number return to their normal colour and weight, and
        // both lists are emptied together.
        if (mListSimilarBijiText != null && mListSimilarBijiText.size() > 0){
            for (int k = 0; k < mListSimilarBijiText.size(); k++){
                TextView textView = mListSimilarBijiText.get(k);
                View viewBg = mListSimilarBijiBg.get(k);
                if (textView == null || viewBg == null){
                    continue;
                }
                textView.setTextColor(textBiJiNormal);
                textView.getPaint().setFakeBoldText(false);
                viewBg.setBackgroundColor(Color.parseColor("#00000000"));
            }
            mListSimilarBijiText.clear();
            mListSimilarBijiBg.clear();
        }

        mChuangKouShuDuLevelActivity.calculateQiPanData();
        // Only erasing a number reports it, refreshes the BiJi button and calls
        // addCanCheXiaoAction. Erasing a cell that held only BiJi recalculates but does none of
        // these, and the click flag is not touched in this method.
        if (!TextUtils.isEmpty(lastFillNum)) {
            mChuangKouShuDuLevelActivity.checkShowFillNumBtnStatus(Integer.parseInt(lastFillNum), false);
            mChuangKouShuDuLevelActivity.checkShowBiJiBtnStatus();
            if (!mChuangKouShuDuLevelActivity.isCheXiaoing()) {
                mChuangKouShuDuLevelActivity.addCanCheXiaoAction();
            }
        }
    }

}
