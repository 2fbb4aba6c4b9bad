/*
 * Each instance owns one cell view of a 4x4 board held by SiGongShuDuLevelActivity. It inflates
 * the cell, places it into row LinearLayouts, stores the cell's answer and gong value, and tracks
 * a status that decides the cell's colors. After every cell has had setGridParams and setGridData
 * called, setRuleListData links each cell to the cells of its row, its column and its same-gong
 * group, and those lists drive highlighting, removal of BiJi marks and the completion blink. A
 * single tap makes resumeLastSelectedGrid repaint the previously selected cell and then highlights
 * this one, and a double tap can fill in the number of a lone BiJi mark. fillNum, fillBiJi and
 * caChuGrid change the selected cell and report to the activity, which holds the selected cell,
 * the click gate flag and the CheXiao list.
 */
package com.lz.sddr.view.sigongshudu;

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
import com.lz.sddr.activity.SiGongShuDuLevelActivity;
import com.lz.sddr.bean.LevelDataBean;
import com.lz.sddr.interfac.CustClickListener;
import com.lz.sddr.interfac.OnDoubleClickListener;
import com.lz.sddr.utils.AudioManager;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A cell is reused from level to level: clear() resets its display and empties its relation lists
 * before new level data is assigned.
 */
public class SiGongShuDuGrid {

    /**
     * Status values kept in mIntGridStatus. setGridStatus maps each one to a text and background
     * color, and resumeLastSelectedGrid maps the selected forms back to resting forms when the
     * selection moves.
     */
    public static final int GRID_STATUS_DEFAULT_FILLED=0;  //游戏初始化时，默认填充的格子
    /**
     * RIGHT marks a correctly filled cell while it is selected. On deselection
     * resumeLastSelectedGrid turns it into OK, and selecting an OK cell turns it back into RIGHT.
     */
    public static final int GRID_STATUS_FILLED_RIGHT=1;   //正确的格子
    public static final int GRID_STATUS_FILLED_ERROR=2;  //错误的格子
    public static final int GRID_STATUS_FILLED_OK=3;   //正确的格子
    /**
     * SELECTED is used for the selected cell when it is empty or holds only BiJi marks, and it
     * shares its colors with RIGHT.
     */
    public static final int GRID_STATUS_FILLED_SELECTED=4;   //用户选中的格子
    /**
     * CLEAR is the starting status. For this status setGridStatus changes only the background and
     * leaves the last text color in place.
     */
    public static final int GRID_STATUS_FILLED_CLEAR=5;   //游戏初始化时，用户未填充的格子

    /**
     * Row-major index from 0 to 15, set by setGridParams. The row is position / 4 and the column
     * is position % 4.
     */
    private int mIntPositon;
    private View mViewGrid;
    private TextView mTextGridNum;
    private RelativeLayout mRelativeGrid;
    /**
     * Overlay that startPlayGridRightAnimation fades in and out to make the cell blink.
     */
    private FrameLayout mFlBlink;
    /**
     * Four BiJi views in layout order one to four. Index i is the view that fillBiJi toggles for
     * number i + 1, and the one that selectGrid and fillNum look up when a cell shows number i +
     * 1.
     */
    private List<TextView> mListTextBiJi;

    private int mIntGong; //宫值
    private int mIntAnswerNum;  //格子的答案数字
    private int mIntGridStatus;  //格子的当前状态
    /**
     * Null before the first setGridText and empty when nothing is shown; otherwise the decimal
     * text of a number, which several methods parse back with Integer.parseInt.
     */
    private String mStringFilledNum;  //格子填充的数字
    /**
     * Set from the level data's show flag; true means the cell starts with its answer displayed.
     */
    private boolean mBooleanIsDefaultFilled;

    /**
     * Number of 80 ms steps this cell waits before blinking. Whichever cell runs
     * startPlayGridRightAnimation writes this value.
     */
    private int blinkDeep=0;

    /**
     * Each relation list includes this cell itself. setRuleListData only appends to these lists,
     * so clear() must empty them before they are rebuilt.
     */
    private List<SiGongShuDuGrid> mListRowGrids; //行的格子数据
    private List<SiGongShuDuGrid> mListColGrids;  //列的格子数据
    private List<SiGongShuDuGrid> mListGongGrids; //宫的格子数据
    /**
     * Cells this cell recolored because they show the same number. The list is kept so
     * resumeLastSelectedGrid, fillNum, fillBiJi or caChuGrid can undo the highlight.
     */
    private List<SiGongShuDuGrid> mListSimilarGrids; //相似的格子数据
    /**
     * BiJi views in other cells that were bolded and recolored for this cell's number, kept for
     * the same undo.
     */
    private List<TextView> mListSimilarBijiText; //相似的格子的笔记文本

    /**
     * Owner activity. It supplies resources, setting switches, the list of all cells, the selected
     * cell and the click gate.
     */
    private SiGongShuDuLevelActivity mSiGongShuDuLevelActivity;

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

    public int getBlinkDeep() {
        return blinkDeep;
    }

    public void setBlinkDeep(int blinkDeep) {
        this.blinkDeep = blinkDeep;
    }

    public FrameLayout getmFlBlink() {
        return mFlBlink;
    }

    /**
     * The relation lists are returned directly rather than copied, so other cells read and clear
     * them; resumeLastSelectedGrid empties the similar lists of the previous cell this way.
     */
    public List<SiGongShuDuGrid> getmListRowGrids() {
        return mListRowGrids;
    }

    public List<SiGongShuDuGrid> getmListColGrids() {
        return mListColGrids;
    }

    public List<SiGongShuDuGrid> getmListGongGrids() {
        return mListGongGrids;
    }

    public List<SiGongShuDuGrid> getmListSimilarGrids() {
        return mListSimilarGrids;
    }

    public List<TextView> getmListTextBiJi() {
        return mListTextBiJi;
    }

    public List<TextView> getmListSimilarBijiText() {
        return mListSimilarBijiText;
    }

    /**
     * Null until setGridParams has run, because the callback is created there.
     */
    public OnDoubleClickListener.MyClickCallBack getMyClickCallBack() {
        return myClickCallBack;
    }

    /**
     * Inflates the cell without a parent so that setGridParams can attach it to a row later. The
     * status field starts as CLEAR without a call to setGridStatus, so no colors are applied until
     * the first setGridStatus call.
     */
    public SiGongShuDuGrid(SiGongShuDuLevelActivity activity) {
        mSiGongShuDuLevelActivity = activity;
        mIntGridStatus = GRID_STATUS_FILLED_CLEAR;
        mViewGrid = View.inflate(activity, R.layout.view_sigongshudu_grid, null);
        mFlBlink=mViewGrid.findViewById(R.id.fl_blink);
        mRelativeGrid = mViewGrid.findViewById(R.id.rl_grid);
        mTextGridNum = mViewGrid.findViewById(R.id.tv_grid_num);
        mListTextBiJi = new ArrayList<>();
        TextView tvBijiOne = mViewGrid.findViewById(R.id.tv_biji_one);
        TextView tvBijiTwo = mViewGrid.findViewById(R.id.tv_biji_two);
        TextView tvBijiThree = mViewGrid.findViewById(R.id.tv_biji_three);
        TextView tvBijiFour = mViewGrid.findViewById(R.id.tv_biji_four);
        // The order of these adds fixes the number-to-index mapping used wherever a BiJi view is
        // picked by number.
        mListTextBiJi.add(tvBijiOne);
        mListTextBiJi.add(tvBijiTwo);
        mListTextBiJi.add(tvBijiThree);
        mListTextBiJi.add(tvBijiFour);

        // The relation lists stay empty until setRuleListData fills them.
        mListRowGrids = new ArrayList<>();
        mListColGrids = new ArrayList<>();
        mListGongGrids = new ArrayList<>();
        mListSimilarGrids = new ArrayList<>();
        mListSimilarBijiText = new ArrayList<>();
    }



    /**
     * Resets the cell for a new level while its view stays in the layout. mIntGong and
     * mIntAnswerNum are left for setGridData to overwrite. Call this before setGridData, because
     * setGridData sets no status for a cell that is not preset and relies on the CLEAR status
     * applied here.
     */
    public void clear() {
        setGridText("");
        mTextGridNum.setVisibility(View.VISIBLE);
        setGridStatus(GRID_STATUS_FILLED_CLEAR);

        mListRowGrids.clear();
        mListColGrids.clear();
        mListGongGrids.clear();
        mListSimilarGrids.clear();
        mListSimilarBijiText.clear();

        for (TextView textView : mListTextBiJi) {
            textView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Plain clicks on mRelativeGrid go to onPageViewClick. Taps are handled by the
     * OnDoubleClickListener touch listener set in setGridParams.
     */
    private CustClickListener mClickListener=new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };

    private OnDoubleClickListener.MyClickCallBack myClickCallBack;

    //设置格子的尺寸和位置
    public void setGridParams(LinearLayout llGrids,int gridWidth,int leftOrTopMargin,int rightOrBottomMargin, int positon) {

        // The board index is stored first because setRuleListData and startPlayGridRightAnimation
        // derive row and column from it. Example: position 6 gives row 1 and column 2.
        this.mIntPositon = positon;

        //先确定 positon在哪个行和列
        int posRow = positon / 4;
        int posCol = positon % 4;

        //先找到这个格子在界面上该到哪一块布局
        LinearLayout llCurrentRow;
        // Rows are created on demand. When the container has no child at index posRow, a new row
        // is appended at index getChildCount(). Positions must therefore arrive in ascending order
        // so that row r is the r-th child: positions 0 to 3 create row 0, position 4 creates row
        // 1, and so on.
        if (llGrids.getChildCount() <= posRow) {  //没有当前行
            llCurrentRow = new LinearLayout(mSiGongShuDuLevelActivity);
            llCurrentRow.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT));
            llGrids.addView(llCurrentRow);
        } else {
            llCurrentRow = (LinearLayout)llGrids.getChildAt(posRow);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridWidth, gridWidth);
        // Even columns and rows take leftOrTopMargin and odd ones take rightOrBottomMargin.
        // Example: position 6 is in column 2 and row 1, so it gets left margin leftOrTopMargin and
        // top margin rightOrBottomMargin.
        if (posCol % 2 == 0) {
            params.leftMargin = leftOrTopMargin;
        } else {
            params.leftMargin = rightOrBottomMargin;
        }

        if (posRow % 2 == 0) {
            params.topMargin = leftOrTopMargin;
        } else {
            params.topMargin = rightOrBottomMargin;
        }

        mViewGrid.setLayoutParams(params);
        // The cell is appended to the end of its row, so within a row the columns must also arrive
        // in ascending order.
        llCurrentRow.addView(mViewGrid);

        // Integer arithmetic: the number text is 41/86 of the cell width in pixels, truncated. A
        // 172 px cell gives 82 px text.
        mTextGridNum.setTextSize(TypedValue.COMPLEX_UNIT_PX,gridWidth*41/86);

        //单击，双击

        mRelativeGrid.setOnClickListener(mClickListener);


        // Tap callback used by the touch listener below. Both branches first check the activity's
        // click gate, so taps during an action that closed the gate are ignored.
        myClickCallBack =new OnDoubleClickListener.MyClickCallBack() {
            @Override
            public void oneClick() {
                //游戏是否可以开始了
                if(mSiGongShuDuLevelActivity!=null&&mSiGongShuDuLevelActivity.ismBooleanGameCanStartClick()) {
                    // The gate is closed while the old selection is repainted and the new one
                    // applied, then reopened.
                    mSiGongShuDuLevelActivity.setmBooleanGameCanStartClick(false);
                    SiGongShuDuGrid selectedGrid = mSiGongShuDuLevelActivity.getmSelectedGrid();
                    // The previous cell is repainted before this one is highlighted. Their row,
                    // column and gong lists can overlap, and the new highlight must be painted
                    // last to stay on top.
                    if (selectedGrid != null) {  //上一次有选中
                        resumeLastSelectedGrid(selectedGrid);
                    }
                    //选中本次
                    selectGrid();
                    mSiGongShuDuLevelActivity.setmBooleanGameCanStartClick(true);;
                }
            }

            @Override
            public void doubleClick() {
                //游戏是否可以开始了
                if(mSiGongShuDuLevelActivity!=null&&mSiGongShuDuLevelActivity.ismBooleanGameCanStartClick()) {
                    //先判断一下双击填写是否打开了
                    if(mSiGongShuDuLevelActivity.ismBooleanDoubleClickFillSwitch()) {
                        //判断当前grid是不是填写过了
                        if (mIntGridStatus == SiGongShuDuGrid.GRID_STATUS_FILLED_RIGHT ||
                                mIntGridStatus == SiGongShuDuGrid.GRID_STATUS_FILLED_OK||
                                mIntGridStatus==SiGongShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
                            // A cell that already shows a correct or preset number cannot be
                            // filled, so a double tap acts as a single tap.
                            oneClick();
                            return;
                        }
                        TextView currTextBiJi = null;
                        // Counts the visible BiJi views and remembers the last visible one.
                        int count = 0;
                        if (mListTextBiJi != null) {
                            //统计可见的笔记数量
                            for (TextView textBiJi : mListTextBiJi) {
                                if (textBiJi.getVisibility() == View.VISIBLE) {
                                    count++;
                                    currTextBiJi = textBiJi;
                                }
                            }
                        }
                        // With exactly one visible mark, the cell is selected first so that
                        // fillNum works on the selected cell. The gate is closed again because
                        // oneClick reopened it, and the mark's text is parsed as the number to
                        // fill. fillNum reopens the gate at its end unless it returns early. With
                        // no marks, or with two or more, only a selection happens.
                        if (count == 1 && currTextBiJi != null) {
                            oneClick();
                            mSiGongShuDuLevelActivity.setmBooleanGameCanStartClick(false);
                            String s = currTextBiJi.getText().toString();
                            fillNum(Integer.parseInt(s));
                        } else {
                            //只有一个笔记才能填写
                            oneClick();
                        }
                    }

                }
            }
        };

        // Touch events go to OnDoubleClickListener, which reports single and double taps to
        // myClickCallBack.
        mRelativeGrid.setOnTouchListener(new OnDoubleClickListener(myClickCallBack));

        //设置笔记字体大小
        float textBijiSize = (float) (gridWidth/2) * 5.3f / 13;

        // BiJi text size takes half the cell width after integer division and multiplies it by
        // 5.3/13. A 172 px cell gives 86 * 5.3 / 13 ≈ 35.1 px.
        for (TextView textView : mListTextBiJi) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textBijiSize);
        }
    }

    /**
     * Copies the answer and the gong value from the level data. Only preset cells get a status and
     * text here; other cells keep their status, normally CLEAR from the constructor or from
     * clear().
     */
    public void setGridData(LevelDataBean.GridsBean gridData) {
        mBooleanIsDefaultFilled = gridData.getShow() == 1;
        mIntGong = gridData.getGong();
        mIntAnswerNum = gridData.getNum();

        if (mBooleanIsDefaultFilled) {
            setGridStatus(GRID_STATUS_DEFAULT_FILLED);
            // Preset cells show their answer directly, so the similar-number logic treats them
            // like filled cells.
            setGridText(mIntAnswerNum + "");
        }
    }

    /**
     * The only place that writes mStringFilledNum, which keeps the stored text and the visible
     * text equal.
     */
    public void setGridText(String numText) {
        mStringFilledNum = numText;
        mTextGridNum.setText(mStringFilledNum);
    }

    /**
     * Records the status and repaints the cell to match it. Colors start as the light set; skin
     * type 1 or 2 replaces them with the eye or night resources, and any other value keeps the
     * light set.
     */
    public void setGridStatus(int status) {
        mIntGridStatus = status;

        int style= SharedPreferencesUtil.getInstance(mSiGongShuDuLevelActivity).getSkinType();

        //默认日间色
        int bg_normal=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_normal_light);
        int bg_selected=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_light);
        int bg_error=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_error_light);

        int text_normal=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_normal_light);
        int text_ok=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_ok_light);
        int text_right=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_light);
        int text_error=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_error_light);

        switch (style){
            case 0:
                bg_normal=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_normal_light);
                bg_selected=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_light);
                bg_error=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_error_light);

                text_normal=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_normal_light);
                text_ok=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_ok_light);
                text_right=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_light);
                text_error=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_error_light);
                break;
            case 1:
                bg_normal=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_normal_eye);
                bg_selected=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_eye);
                bg_error=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_error_eye);

                text_normal=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_normal_eye);
                text_ok=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_ok_eye);
                text_right=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_eye);
                text_error=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_error_eye);
                break;
            case 2:
                bg_normal=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_normal_night);
                bg_selected=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_night);
                bg_error=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_error_night);

                text_normal=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_normal_night);
                text_ok=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_ok_night);
                text_right=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_night);
                text_error=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_error_night);
                break;
        }

        // DEFAULT and OK share the normal background but use different text colors. RIGHT and
        // SELECTED share the selected look, so a selected empty cell and a selected correct cell
        // have the same background.
        switch (status) {
            case GRID_STATUS_DEFAULT_FILLED: //游戏初始化的格子
                setTextColor(text_normal);
                setBgColor(bg_normal);
                break;
            case GRID_STATUS_FILLED_RIGHT:  //填写正确的格子
            case GRID_STATUS_FILLED_SELECTED:  //选中的格子
                setTextColor(text_right);
                setBgColor(bg_selected);
                break;
            case GRID_STATUS_FILLED_ERROR: //错误的格子
                setTextColor(text_error);
                setBgColor(bg_error);
                break;
            case GRID_STATUS_FILLED_OK:  //填对的格子
                setTextColor(text_ok);
                setBgColor(bg_normal);
                break;
            // Only the background is reset here; the text color keeps its last value.
            case GRID_STATUS_FILLED_CLEAR:
                setBgColor(bg_normal);
                break;
        }
    }

    /**
     * Changes only the background and leaves mIntGridStatus as it is, so a later setGridStatus
     * with the stored status undoes the change.
     */
    public void setBgColor(int bg){
        mRelativeGrid.setBackgroundColor(bg);
    }

    /**
     * Changes only the text color and likewise leaves the status untouched.
     */
    public void setTextColor(int color){
        mTextGridNum.setTextColor(color);
    }

    //设置当前格子所有与它相关的格子（行，列，宫）
    public void setRuleListData(List<SiGongShuDuGrid> allGridList) {
        // Requires all 16 cells in position order, each with its position and gong already set,
        // because the lists are filled by index and by gong match. A list of any other size leaves
        // the relation lists unchanged.
        if (allGridList != null && allGridList.size() == 16) {
            int posRow = mIntPositon / 4;
            int posCol = mIntPositon % 4;

            //设置行，列数据
            for (int i = 0; i < 4; i++) {
                // Row cells are posRow*4 to posRow*4+3, and column cells are posCol, posCol+4,
                // posCol+8 and posCol+12. Example: position 6 gets row cells 4, 5, 6, 7 and column
                // cells 2, 6, 10, 14, and it is in both lists.
                mListRowGrids.add(allGridList.get(posRow * 4 + i));
                mListColGrids.add(allGridList.get(i * 4 + posCol));
            }

            //设置宫的数据
            for (SiGongShuDuGrid gridTemp : allGridList) {
                // Gong membership is decided by equal mIntGong, not by layout, so setGridData must
                // have run for every cell first. This cell is included as well.
                if (mIntGong == gridTemp.getmIntGong()) {
                    mListGongGrids.add(gridTemp);
                }
            }

        }
    }

    private void onPageViewClick(View view) {


        //格子单击

        //游戏是否可以开始了
        if(mSiGongShuDuLevelActivity!=null&&mSiGongShuDuLevelActivity.ismBooleanGameCanStartClick()){

        }
    }

    /**
     * Makes this the activity's selected cell and paints the highlight. Its row, column and gong
     * get color_hang, matching numbers and BiJi marks elsewhere get the similar colors, and the
     * cell itself gets a look that depends on its status. The activity's selected cell is updated
     * before calculateQiPanData runs.
     */
    private void selectGrid() {
        mSiGongShuDuLevelActivity.setmSelectedGrid(this);
        mSiGongShuDuLevelActivity.calculateQiPanData();

        if(mListColGrids!=null&&mListGongGrids!=null&&mListRowGrids!=null){



            // Skin type picks the light, eye or night resources; any other value keeps the light
            // ones read first.
            int skinType=SharedPreferencesUtil.getInstance(mSiGongShuDuLevelActivity).getSkinType();

            int color_selected=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_light);
            int color_right=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_light);
            int color_hang=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
            int color_similar_bg=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_light);
            int color_similar_text=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_light);
            int color_similar_biji_text=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_light);
            int color_similar_biji_bg=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_light);
            switch (skinType){
                case 0:
                    color_hang=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
                    color_similar_bg=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_light);
                    color_similar_text=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_light);

                    color_selected=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_light);
                    color_right=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_light);
                    color_similar_biji_text=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_light);
                    color_similar_biji_bg=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_light);
                    break;
                case 1:
                    color_hang=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                    color_similar_bg=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_eye);
                    color_similar_text=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_eye);

                    color_selected=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_eye);
                    color_right=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_eye);
                    color_similar_biji_text=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_eye);
                    color_similar_biji_bg=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_eye);
                    break;
                case 2:
                    color_hang=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_night);
                    color_similar_bg=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_night);
                    color_similar_text=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_night);

                    color_selected=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_night);
                    color_right=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_night);
                    color_similar_biji_text=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_night);
                    color_similar_biji_bg=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_night);
                    break;
            }

            //把当前选中格子的行列宫都标一下色彩
            for (SiGongShuDuGrid grid:mListColGrids) {
                // Cells in ERROR keep their error background. This cell is also in these lists and
                // gets color_hang here; the branch at the end of the method repaints it.
                if(grid.getmIntGridStatus()!=SiGongShuDuGrid.GRID_STATUS_FILLED_ERROR){
                    grid.setBgColor(color_hang);
                }
            }

            for (SiGongShuDuGrid grid:mListRowGrids) {
                if(grid.getmIntGridStatus()!=SiGongShuDuGrid.GRID_STATUS_FILLED_ERROR){
                    grid.setBgColor(color_hang);
                }else{
                    Log.e("SiGongShuDuGrid", "resumeLastSelectedGrid: ....");

                }
            }

            for (SiGongShuDuGrid grid:mListGongGrids) {
                if(grid.getmIntGridStatus()!=SiGongShuDuGrid.GRID_STATUS_FILLED_ERROR){
                    grid.setBgColor(color_hang);
                }
            }

            //当前游戏所有的格子，相似数字标色

            List<SiGongShuDuGrid> allGrids = mSiGongShuDuLevelActivity.getmListGrid();
            // The similar marks are rebuilt from scratch for the new selection.
            if (allGrids != null) {
                mListSimilarGrids.clear();
                mListSimilarBijiText.clear();
                for (SiGongShuDuGrid grid : allGrids) {
                    if(grid!=null) {
                        // This cell is skipped so it is never marked as similar to itself.
                        if(grid==this) continue;
                        String filledNum = grid.getmStringFilledNum();
                        // A cell counts as similar when the switch is on and both cells show the
                        // same non-empty text. Similar cells that are not in error get the similar
                        // colors even if they lie in the highlighted row, column or gong, because
                        // this pass runs after the color_hang pass.
                        if (mSiGongShuDuLevelActivity.ismBooleanSimilarNumNoticeSwitch() &&!TextUtils.isEmpty(filledNum) &&
                                !TextUtils.isEmpty(mStringFilledNum) && filledNum.equals(mStringFilledNum)) {
                            if(grid.getmIntGridStatus()!=SiGongShuDuGrid.GRID_STATUS_FILLED_ERROR) {
                                grid.setTextColor(color_similar_text);
                                grid.setBgColor(color_similar_bg);
                                mListSimilarGrids.add(grid);
                            }
                        }

                        List<TextView> listTextBiJi = grid.getmListTextBiJi();
                        // When this cell shows a number n, the BiJi view at index n - 1 of every
                        // other cell is checked; for example, if this cell shows 3, index 2 is
                        // checked. n must be between 1 and 4, since each cell has four BiJi views.
                        if (!TextUtils.isEmpty(mStringFilledNum)) {
                            TextView textBiJi = listTextBiJi.get(Integer.parseInt(mStringFilledNum) - 1);
                            // Only visible marks are highlighted and recorded, so the later reset
                            // touches only these.
                            if (textBiJi.getVisibility() == View.VISIBLE ) {
                                if(mSiGongShuDuLevelActivity.ismBooleanSimilarNumNoticeSwitch()) {
                                    textBiJi.setTextColor(color_similar_biji_text);
                                    textBiJi.setBackgroundColor(color_similar_biji_bg);
                                    textBiJi.getPaint().setFakeBoldText(true);
                                    mListSimilarBijiText.add(textBiJi);
                                }
                            }
                        }

                    }
                }
            }


            //如果当前选中的格子是正确或者填满的，背景色要调为选中，不接受更改

            if(mIntGridStatus==GRID_STATUS_FILLED_RIGHT||mIntGridStatus==GRID_STATUS_FILLED_OK){
                //因为上面统一把行列宫都标了色彩，所以要单独给这个特殊的格子标色
                setGridStatus(GRID_STATUS_FILLED_RIGHT);  //选中状态优先，设置为RIGHT状态
                // A correct cell cannot take another number, so number entry is disabled and the
                // BiJi buttons are rechecked. An OK cell becomes RIGHT at this point, and
                // resumeLastSelectedGrid turns it back into OK.
                mSiGongShuDuLevelActivity.forbiddenFillNum();  //禁选所有数字
                mSiGongShuDuLevelActivity.checkShowBiJiBtnStatus();  //检查所有笔记按钮的状态
            }else if(mIntGridStatus==GRID_STATUS_DEFAULT_FILLED){
                //因为上面统一把行列宫都标了色彩，所以要单独给这个特殊的格子标色
                setTextColor(color_right);
                // A preset cell keeps the DEFAULT status and only gets the selected colors, so
                // resumeLastSelectedGrid can restore it by applying DEFAULT again.
                setBgColor(color_selected);
                mSiGongShuDuLevelActivity.forbiddenFillNum();  //禁选所有数字
                mSiGongShuDuLevelActivity.checkShowBiJiBtnStatus();  //检查所有笔记按钮的状态
            }else{
                //如果当前格子是没填数字，没锁（OK）的格子，那所有的数字都可以用
                mSiGongShuDuLevelActivity.resumeFillNum();//恢复所有数字
                //错误状态的格子保持不变，其他设为选中状态
                if(mIntGridStatus!=GRID_STATUS_FILLED_ERROR) {
                    // ERROR cells stay ERROR so their error colors survive selection. All other
                    // cells here, whether empty or holding only BiJi marks, become SELECTED.
                    setGridStatus(GRID_STATUS_FILLED_SELECTED);
                    mSiGongShuDuLevelActivity.checkShowBiJiBtnStatus();  //检查所有笔记按钮的状态
                }
            }
        }

    }

    /**
     * Undoes the highlight that selectGrid painted for lastSelectedGrid. Each row, column and gong
     * cell is repainted by applying its own stored status again, which works because the highlight
     * changed only colors, through setBgColor and setTextColor. The last selected cell is then
     * moved from its selected status to its resting status at the end of the method.
     */
    private void resumeLastSelectedGrid(SiGongShuDuGrid lastSelectedGrid){

        List<SiGongShuDuGrid> listColGrids = lastSelectedGrid.getmListColGrids();
        List<SiGongShuDuGrid> listRowGrids = lastSelectedGrid.getmListRowGrids();
        List<SiGongShuDuGrid> listGongGrids = lastSelectedGrid.getmListGongGrids();
        if(listColGrids!=null&&listRowGrids!=null&&listGongGrids!=null){

            //复位所有格子的颜色了，先列格子

            for (SiGongShuDuGrid grid : listColGrids) {

                int status = grid.getmIntGridStatus();

                // The previous cell is skipped in these loops; its own status is settled at the
                // end of this method.
                if(lastSelectedGrid!=grid) {

                    grid.setGridStatus(status);

                }

            }

            for (SiGongShuDuGrid grid : listRowGrids) {

                int status = grid.getmIntGridStatus();

                if(lastSelectedGrid!=grid) {

                    grid.setGridStatus(status);

                }

            }

            for (SiGongShuDuGrid grid : listGongGrids) {

                int status = grid.getmIntGridStatus();

                if(lastSelectedGrid!=grid) {

                    grid.setGridStatus(status);

                }

            }

            //复位相似的格子颜色

            List<SiGongShuDuGrid> listSimilarGrids = lastSelectedGrid.getmListSimilarGrids();
            // Similar cells are repainted the same way, and the list is emptied so a later reset
            // does not touch them again.
            if(listSimilarGrids!=null&&listSimilarGrids.size()>0){
                for (SiGongShuDuGrid similarGrid:listSimilarGrids) {

                    if(similarGrid==null)continue;
                    similarGrid.setGridStatus(similarGrid.getmIntGridStatus());
                }
                listSimilarGrids.clear();
            }

            //复位相似的数字

            int skinType=SharedPreferencesUtil.getInstance(mSiGongShuDuLevelActivity).getSkinType();

            // Normal BiJi text color for the current skin, light by default.
            int color_content_normal=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);


            switch (skinType){
                case 0:
                    color_content_normal=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                    break;
                case 1:
                    color_content_normal=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                    break;
                case 2:
                    color_content_normal=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                    break;
            }

            List<TextView> listSimilarBijiText=lastSelectedGrid.getmListSimilarBijiText();
            // Recorded BiJi marks return to the normal color, regular weight and a fully
            // transparent background.
            if(listSimilarBijiText!=null&&listSimilarBijiText.size()>0){
                for(TextView similarBiJiText:listSimilarBijiText){
                    if(similarBiJiText==null)continue;
                    similarBiJiText.setTextColor(color_content_normal);
                    similarBiJiText.getPaint().setFakeBoldText(false);
                    similarBiJiText.setBackgroundColor(Color.parseColor("#00000000"));
                }
                listSimilarBijiText.clear();
            }


            //确定状态（之前有选中，再选新的，之前选中的状态可以解除了）
            int status = lastSelectedGrid.getmIntGridStatus();
            // Transitions on deselection: ERROR stays as it is, RIGHT becomes OK, SELECTED becomes
            // CLEAR, and DEFAULT is applied again to drop the selected colors. Example: a cell
            // filled correctly while selected shows RIGHT, and after another cell is tapped it
            // shows OK.
            if (status == GRID_STATUS_FILLED_ERROR) {
                //错误的格子还是设置错误状态
            } else if (status == GRID_STATUS_FILLED_RIGHT) {
                //之前选中的是正确的格子，现在重置为填满
                lastSelectedGrid.setGridStatus(GRID_STATUS_FILLED_OK);
            }  else if (status == GRID_STATUS_FILLED_SELECTED) {
                //之前选中了数字，现在恢复为空
                lastSelectedGrid.setGridStatus(GRID_STATUS_FILLED_CLEAR);
            }
            else if (status == GRID_STATUS_DEFAULT_FILLED) {
                //题目默认填充的格子，恢复默认状态
                lastSelectedGrid.setGridStatus(GRID_STATUS_DEFAULT_FILLED);
            }
        }

    }

    //选中的格子填写数字
    public void fillNum(int fillNum) {

        // Writes fillNum into this cell and checks it against the answer. The cell switches from
        // BiJi marks to its number view, the old similar highlight is undone, and the cells and
        // marks matching the new number are highlighted. The correct or error path then updates
        // the status, the activity state, the sound and the animation.
        mTextGridNum.setVisibility(View.VISIBLE);
        for (TextView textView : mListTextBiJi) {
            textView.setVisibility(View.INVISIBLE);
        }

        // A number shown before is released in the activity's number button state with false
        // before the new one is written. Both the correct path and the error path report the new
        // number with true.
        if (!TextUtils.isEmpty(mStringFilledNum)) {
            mSiGongShuDuLevelActivity.checkShowFillNumBtnStatus(Integer.parseInt(mStringFilledNum), false);
        }

        setGridText(fillNum + "");

        //恢复之前相似格子
        //先取出相似格子和笔记

        int skinType=SharedPreferencesUtil.getInstance(mSiGongShuDuLevelActivity).getSkinType();

        int color_hang=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
        int color_content_normal=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
        int color_similar_bg=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_light);
        int color_similar_text=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_light);
        int color_similar_biji_text=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_light);
        int color_similar_btn_bg=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_light);

        switch (skinType){
            case 0:
                color_hang=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
                color_content_normal=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                color_similar_bg=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_light);
                color_similar_text=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_light);
                color_similar_biji_text=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_light);
                color_similar_btn_bg=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_light);
                break;
            case 1:
                color_hang=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                color_content_normal=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                color_similar_bg=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_eye);
                color_similar_text=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_eye);
                color_similar_biji_text=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_eye);
                color_similar_btn_bg=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_eye);
                break;
            case 2:
                color_hang=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_night);
                color_content_normal=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                color_similar_bg=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_night);
                color_similar_text=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_night);
                color_similar_biji_text=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_night);
                color_similar_btn_bg=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_night);
                break;
        }
        // Old similar cells get their stored status back. Those in this cell's row, column or gong
        // also get color_hang again, so the selection highlight stays intact.
        if(mListSimilarGrids!=null&&mListSimilarGrids.size()>0){
            for (SiGongShuDuGrid similarGrid:mListSimilarGrids) {
                if(similarGrid==null)continue;
                int status = similarGrid.getmIntGridStatus();
                if(!mListRowGrids.contains(similarGrid)&&!mListColGrids.contains(similarGrid)&&!mListGongGrids.contains(similarGrid)){
                    similarGrid.setGridStatus(status);
                }else{
                    similarGrid.setGridStatus(status);
                    if(status!=SiGongShuDuGrid.GRID_STATUS_FILLED_ERROR){
                        similarGrid.setBgColor(color_hang);
                    }
                }
            }
            // The list is emptied so it can be rebuilt below for the new number.
            mListSimilarGrids.clear();
        }

        if(mListSimilarBijiText!=null&&mListSimilarBijiText.size()>0){

            for(TextView similarBiJiText:mListSimilarBijiText){
                if(similarBiJiText==null)continue;
                similarBiJiText.setTextColor(color_content_normal);
                similarBiJiText.getPaint().setFakeBoldText(false);
                similarBiJiText.setBackgroundColor(Color.parseColor("#00000000"));
            }

            mListSimilarBijiText.clear();
        }


        //重新标记与当前格子相似的格子
        List<SiGongShuDuGrid> allGrids = mSiGongShuDuLevelActivity.getmListGrid();
        // The same marking as in selectGrid, now for the new number, which setGridText has already
        // stored above.
        if (allGrids != null) {

            for (SiGongShuDuGrid grid : allGrids) {
                if (grid != null) {
                    if(grid==this)continue;
                    String filledNum = grid.getmStringFilledNum();
                    if (mSiGongShuDuLevelActivity.ismBooleanSimilarNumNoticeSwitch() && !TextUtils.isEmpty(filledNum) &&
                            !TextUtils.isEmpty(mStringFilledNum) && filledNum.equals(mStringFilledNum)) {
                        if(grid.getmIntGridStatus()!=SiGongShuDuGrid.GRID_STATUS_FILLED_ERROR) {
                            grid.setTextColor(color_similar_text);
                            grid.setBgColor(color_similar_bg);
                            mListSimilarGrids.add(grid);
                        }
                    }

                    List<TextView> listTextBiJi = grid.getmListTextBiJi();
                    //先确认格子有没有对应的笔记
                    if (!TextUtils.isEmpty(mStringFilledNum)) {
                        TextView textBiJi = listTextBiJi.get(Integer.parseInt(mStringFilledNum) - 1);
                        if (textBiJi.getVisibility() == View.VISIBLE ) {
                            //相似数字标记
                            if(mSiGongShuDuLevelActivity.ismBooleanSimilarNumNoticeSwitch()) {
                                textBiJi.setTextColor(color_similar_biji_text);
                                textBiJi.setBackgroundColor(color_similar_btn_bg);
                                textBiJi.getPaint().setFakeBoldText(true);
                                mListSimilarBijiText.add(textBiJi);
                            }
                        }
                    }

                }
            }

        }

        //判断填写的数字是否正确
        if (mIntAnswerNum == fillNum) { //填对了
            // Correct number: the RIGHT status gives the selected look. The number button is
            // reported with true, number entry is disabled and the BiJi buttons are rechecked.
            setGridStatus(GRID_STATUS_FILLED_RIGHT);
            mSiGongShuDuLevelActivity.checkShowFillNumBtnStatus(fillNum, true);
            //禁用所有数字，填对以后这个格子不能再填
            mSiGongShuDuLevelActivity.forbiddenFillNum();
            //重新验证笔记图标
            mSiGongShuDuLevelActivity.checkShowBiJiBtnStatus();

            // With the auto-update switch on, any visible BiJi mark equal to fillNum is hidden in
            // the other cells of the gong, row and column. The comparison uses the decimal string,
            // so filling 2 hides marks that read 2.
            if(mSiGongShuDuLevelActivity.ismBooleanAutoUpdateNumSwitch()){
                for (SiGongShuDuGrid grid:mListGongGrids) {
                    if(grid==this)continue;
                    List<TextView> listTextBiJi = grid.getmListTextBiJi();
                    for (TextView textBiJi:listTextBiJi) {
                        if(textBiJi.getVisibility()==View.VISIBLE&&(fillNum + "").equals(textBiJi.getText().toString())){
                            textBiJi.setVisibility(View.INVISIBLE);
                        }

                    }

                }
                for (SiGongShuDuGrid grid:mListRowGrids) {
                    if(grid==this)continue;
                    List<TextView> listTextBiJi = grid.getmListTextBiJi();
                    for (TextView textBiJi:listTextBiJi) {
                        if(textBiJi.getVisibility()==View.VISIBLE&&(fillNum + "").equals(textBiJi.getText().toString())){
                            textBiJi.setVisibility(View.INVISIBLE);
                        }

                    }

                }
                for (SiGongShuDuGrid grid:mListColGrids) {
                    if(grid==this)continue;
                    List<TextView> listTextBiJi = grid.getmListTextBiJi();
                    for (TextView textBiJi:listTextBiJi) {
                        if(textBiJi.getVisibility()==View.VISIBLE&&(fillNum + "").equals(textBiJi.getText().toString())){
                            textBiJi.setVisibility(View.INVISIBLE);
                        }

                    }

                }

            }

            //计算棋盘数据
            mSiGongShuDuLevelActivity.calculateQiPanData();

            //清空总撤销列表
            mSiGongShuDuLevelActivity.clearErrorCheXiaoAction();

            // calculateQiPanData runs before checkPassLevel. On the level's final cell the pass
            // screen starts from the animation's end runnable, and the method returns without
            // reopening the click gate.
            if (mSiGongShuDuLevelActivity.checkPassLevel()) {
                //播放完动画，展示结局界面

                startPlayGridRightAnimation(new Runnable() {
                    @Override
                    public void run() {
                        //关结束了,播放完正确的动画再结局
                        mSiGongShuDuLevelActivity.passLevel();
                    }
                });
                return;
            } else {
                //播放正确的动画和音效
                startPlayGridRightAnimation(null);
            }

        } else {
            //填错了
            setGridStatus(GRID_STATUS_FILLED_ERROR);
            // Wrong number: the cell turns ERROR before calculateQiPanData runs. While the
            // activity is replaying a CheXiao step, no new CheXiao action is added and onFillError
            // is not called, so stopUnlock stays false.
            mSiGongShuDuLevelActivity.calculateQiPanData();
            boolean stopUnlock = false;
            if(!mSiGongShuDuLevelActivity.isCheXiaoing()){

                //总撤销列表增加撤销项
                mSiGongShuDuLevelActivity.addCanCheXiaoAction();

                // If onFillError returns true, the method ends below without reopening the click
                // gate.
                stopUnlock = mSiGongShuDuLevelActivity.onFillError();
            }

            // The number and BiJi button states are refreshed in this path as in the correct one.
            mSiGongShuDuLevelActivity.checkShowFillNumBtnStatus(fillNum, true);
            mSiGongShuDuLevelActivity.checkShowBiJiBtnStatus();
            //播放错误音效
            AudioManager.getInstance(mSiGongShuDuLevelActivity).playVoice(R.raw.fill_error,null);

            if(stopUnlock){
                //不允许继续点击
                return;
            }
        }

        //游戏可以继续点击了
        mSiGongShuDuLevelActivity.setmBooleanGameCanStartClick(true);

    }

    //填对的时候展现动画
    private void startPlayGridRightAnimation(Runnable endRunnable) {
        //判断当前格子的行列宫是否都填满并且是正确的了，取得所有符合条件的格子
        List<SiGongShuDuGrid> listTemp=new ArrayList<>();

        // Picks at most one completed group around this cell and blinks its other cells in a wave.
        // The row is checked first, then the column, then the gong. A group counts as complete
        // when every cell in it is RIGHT, OK or DEFAULT, which includes this cell because fillNum
        // has just set it to RIGHT. listTemp starts empty, so the row check always runs, and each
        // later check runs only if no earlier group was collected.
        if (listTemp.size() == 0) {
            //看它的行是否都是填好了的
            boolean rowOk = true;
            for (SiGongShuDuGrid grid : mListRowGrids) {
                int status = grid.getmIntGridStatus();
                //其他的格子只要有一个没填或者填错了，为false，
                if (!(status == SiGongShuDuGrid.GRID_STATUS_FILLED_RIGHT ||
                        status == SiGongShuDuGrid.GRID_STATUS_FILLED_OK||
                        status==SiGongShuDuGrid.GRID_STATUS_DEFAULT_FILLED)) {
                    rowOk = false;
                    break;
                }
            }
            if (rowOk) {
                //行全满了，那所有的行格子都可以播放动画，根据与当前格子的列距离按时间顺序闪烁
                int currPosCol = mIntPositon % 4;
                for (SiGongShuDuGrid grid : mListRowGrids) {

                    if (grid == this) continue;

                    // The number of delay steps equals the column distance. Example: with this
                    // cell in column 0, the other row cells get 1, 2 and 3 steps, so they blink at
                    // 80, 160 and 240 ms.
                    int blinkDeep = Math.abs(grid.getmIntPositon() % 4 - currPosCol);

                    grid.setBlinkDeep(blinkDeep);

                    listTemp.add(grid);
                }
            }
        }

        //上面的行没有满，判断列
        if (listTemp.size() == 0) {
            //看它的列是否都是填好了的
            boolean colOk = true;
            for (SiGongShuDuGrid grid : mListColGrids) {
                int status = grid.getmIntGridStatus();
                //其他的格子只要有一个没填或者填错了，为false，
                if (!(status == SiGongShuDuGrid.GRID_STATUS_FILLED_RIGHT ||
                        status == SiGongShuDuGrid.GRID_STATUS_FILLED_OK||status==SiGongShuDuGrid.GRID_STATUS_DEFAULT_FILLED)) {
                    colOk = false;
                    break;
                }
            }
            if (colOk) {
                //列全满了，那所有的列格子都可以播放动画，根据与当前格子的行距离按时间顺序闪烁
                int currPosRow = mIntPositon / 4;
                for (SiGongShuDuGrid grid : mListColGrids) {

                    if (grid == this) continue;

                    // The number of delay steps equals the row distance, as in the row case.
                    int blinkDeep = Math.abs(grid.getmIntPositon() / 4 - currPosRow);

                    grid.setBlinkDeep(blinkDeep);

                    listTemp.add(grid);
                }
            }
        }
        //上面的都没满，看宫是否全是正确的了，
        if (listTemp.size() == 0) {
            //看它的宫是否都是填好了的
            boolean gongOk = true;
            for (SiGongShuDuGrid grid : mListGongGrids) {
                int status = grid.getmIntGridStatus();
                //其他的格子只要有一个没填或者填错了，为false，
                if (!(status == SiGongShuDuGrid.GRID_STATUS_FILLED_RIGHT ||
                        status == SiGongShuDuGrid.GRID_STATUS_FILLED_OK||status==SiGongShuDuGrid.GRID_STATUS_DEFAULT_FILLED)) {
                    gongOk = false;
                    break;
                }
            }
            if (gongOk) {

                //找到这个宫的最左上角的那个格子，根据宫的每一个格子和这个最左上角的格子的行和列差判断闪烁深度

                int minLeftTopRow = Integer.MAX_VALUE;  //最小的左上角的行
                int minLeftTopCol = Integer.MAX_VALUE; //最小的左上的列
                // The smallest row and the smallest column over the gong cells, found
                // independently, give the gong's top-left corner.
                for (SiGongShuDuGrid grid : mListGongGrids) {

                    int gridRow = grid.getmIntPositon() / 4;
                    int gridCol = grid.getmIntPositon() % 4;

                    if (gridRow < minLeftTopRow) {
                        minLeftTopRow = gridRow;
                    }
                    if (gridCol < minLeftTopCol) {
                        minLeftTopCol = gridCol;
                    }
                }

                //根据每一个宫格子和最小的左上角的行列计算闪烁深度
                for (SiGongShuDuGrid grid : mListGongGrids) {

                    if (grid == this) continue;

                    // Steps are the row offset times 2 plus the column offset, which numbers a 2x2
                    // block in reading order. Example: a gong at positions 2, 3, 6, 7 has its
                    // corner at row 0, column 2; position 7 gets 1*2+1 = 3 and position 6 gets 2.
                    // A cell at the corner gets 0 and blinks at once.
                    int blinkDeep = (grid.getmIntPositon() / 4 - minLeftTopRow)*2 + (grid.getmIntPositon() % 4 - minLeftTopCol) ;
                    grid.setBlinkDeep(blinkDeep);

                    listTemp.add(grid);
                }
            }
        }

        // A completed group plays fill_area_right; otherwise only fill_right plays.
        if (listTemp.size() > 0) {
            AudioManager.getInstance(mSiGongShuDuLevelActivity).playVoice(R.raw.fill_area_right,null);
            //需要播放系列闪烁效果
            int maxBlinkDeep=0;
            // maxBlinkDeep tracks the longest delay so the end runnable fires after the last
            // blink.
            for (final SiGongShuDuGrid grid : listTemp) {

                //行列宫位置的格子显示动画

                if(grid.getBlinkDeep()>maxBlinkDeep){
                    maxBlinkDeep=grid.getBlinkDeep();
                }

                // Each blink fades the mFlBlink alpha from 0 to 1 and back to 0 over 400 ms. Cells
                // with 0 steps start now; the others start after steps * 80 ms, posted through a
                // Handler on the calling thread's looper.
                if (grid.getBlinkDeep() == 0) {
                    YoYo.with(new BaseViewAnimator() {
                        @Override
                        protected void prepare(View target) {
                            getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target,"alpha",0,1,0));

                        }
                    }).duration(400).playOn(grid.getmFlBlink());

                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            YoYo.with(new BaseViewAnimator() {
                                @Override
                                protected void prepare(View target) {
                                    getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target,"alpha",0,1,0));

                                }
                            }).duration(400).playOn(grid.getmFlBlink());

                        }
                    }, grid.getBlinkDeep() * 80);
                }
            }

            // The end runnable runs 400 + maxBlinkDeep * 80 ms later, when the last blink
            // finishes; with 3 steps that is 640 ms. It is scheduled only in this branch, that is,
            // only when some group blinks.
            if (endRunnable != null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        endRunnable.run();
                    }
                }, 400 + maxBlinkDeep * 80);
            }
        } else {
            //需要单单播放一个正确的音效
            AudioManager.getInstance(mSiGongShuDuLevelActivity).playVoice(R.raw.fill_right,null);
        }

    }

    //选中格子添加或取消笔记
    public void fillBiJi(int noteNum) {

        // Toggles BiJi mark noteNum on this cell; noteNum must be between 1 and 4. Any number
        // shown is released in the number button state and cleared, the number view is hidden and
        // the status becomes SELECTED, so a cell holding marks never also shows a number.
        if (!TextUtils.isEmpty(mStringFilledNum)) {
            mSiGongShuDuLevelActivity.checkShowFillNumBtnStatus(Integer.parseInt(mStringFilledNum), false);
        }

        setGridText("");
        mTextGridNum.setVisibility(View.INVISIBLE);
        setGridStatus(GRID_STATUS_FILLED_SELECTED);
        int skinType=SharedPreferencesUtil.getInstance(mSiGongShuDuLevelActivity).getSkinType();


        int color_hang=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
        int color_content_normal=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);

        switch (skinType){
            case 0:
                color_hang=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
                color_content_normal=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                break;
            case 1:
                color_hang=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                color_content_normal=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                break;
            case 2:
                color_hang=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_night);
                color_content_normal=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                break;
        }
        // Old similar cells are reset as in fillNum, and those in this cell's row, column or gong
        // keep color_hang.
        if(mListSimilarGrids!=null&&mListSimilarGrids.size()>0){
            for (SiGongShuDuGrid similarGrid:mListSimilarGrids) {
                if(similarGrid==null)continue;
                int status = similarGrid.getmIntGridStatus();
                if(!mListRowGrids.contains(similarGrid)&&!mListColGrids.contains(similarGrid)&&!mListGongGrids.contains(similarGrid)){
                    similarGrid.setGridStatus(status);
                }else{
                    similarGrid.setGridStatus(status);
                    if(status!=SiGongShuDuGrid.GRID_STATUS_FILLED_ERROR){
                        similarGrid.setBgColor(color_hang);
                    }
                }
            }
            mListSimilarGrids.clear();
        }

        // Index noteNum - 1 selects the mark; a visible mark is removed and a hidden one is shown.
        TextView textBiJi = mListTextBiJi.get(noteNum - 1);
        //已有该笔记则取消
        if (textBiJi.getVisibility() == View.VISIBLE) {

            textBiJi.setVisibility(View.INVISIBLE);
            // Both branches finish with the same steps: refresh the BiJi buttons, call
            // calculateQiPanData, add a CheXiao action unless one is being replayed, and reopen
            // the click gate.
            mSiGongShuDuLevelActivity.checkShowBiJiBtnStatus();
            //计算棋盘数据
            mSiGongShuDuLevelActivity.calculateQiPanData();

            //判断一下当前是不是撤销动作
            if (!mSiGongShuDuLevelActivity.isCheXiaoing()){

                //总撤销列表增加撤销项
                mSiGongShuDuLevelActivity.addCanCheXiaoAction();
            }


            //游戏可以继续点击了
            mSiGongShuDuLevelActivity.setmBooleanGameCanStartClick(true);

            return;
        }


        // A newly shown mark starts at regular weight in the normal color, which drops any similar
        // highlight left over from earlier.
        textBiJi.getPaint().setFakeBoldText(false);
        textBiJi.setVisibility(View.VISIBLE);

        textBiJi.setTextColor(color_content_normal);

        mSiGongShuDuLevelActivity.checkShowBiJiBtnStatus();

        //计算棋盘数据
        mSiGongShuDuLevelActivity.calculateQiPanData();

        //判断一下当前是不是撤销动作
        if (!mSiGongShuDuLevelActivity.isCheXiaoing()){

            //总撤销列表增加撤销项
            mSiGongShuDuLevelActivity.addCanCheXiaoAction();
        }


        //游戏可以继续点击了
        mSiGongShuDuLevelActivity.setmBooleanGameCanStartClick(true);
    }

    //清除本格子的数字
    public void caChuGrid() {

        // Empties this cell: every BiJi mark and the number view are hidden, the text is cleared
        // and the status becomes SELECTED.
        for (TextView textView : mListTextBiJi) {
            textView.setVisibility(View.INVISIBLE);
        }
        mTextGridNum.setVisibility(View.INVISIBLE);

        // Saved before setGridText clears mStringFilledNum, because the removed number is needed
        // below.
        String deletedNum = mStringFilledNum;

        setGridText("");
        setGridStatus(GRID_STATUS_FILLED_SELECTED);

        int skinType=SharedPreferencesUtil.getInstance(mSiGongShuDuLevelActivity).getSkinType();


        int color_hang=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
        int color_content_normal=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);

        switch (skinType){
            case 0:
                color_hang=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
                color_content_normal=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                break;
            case 1:
                color_hang=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                color_content_normal=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                break;
            case 2:
                color_hang=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_night);
                color_content_normal=mSiGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                break;
        }
        // The similar highlight is undone as in fillNum, and cells in this cell's row, column or
        // gong keep color_hang.
        if(mListSimilarGrids!=null&&mListSimilarGrids.size()>0){
            for (SiGongShuDuGrid similarGrid:mListSimilarGrids) {
                if(similarGrid==null)continue;
                int status = similarGrid.getmIntGridStatus();
                if(!mListRowGrids.contains(similarGrid)&&!mListColGrids.contains(similarGrid)&&!mListGongGrids.contains(similarGrid)){
                    similarGrid.setGridStatus(status);
                }else{
                    similarGrid.setGridStatus(status);
                    if(status!=SiGongShuDuGrid.GRID_STATUS_FILLED_ERROR){
                        similarGrid.setBgColor(color_hang);
                    }
                }
            }
            mListSimilarGrids.clear();
        }

        // Recorded similar BiJi marks return to the normal color, regular weight and a transparent
        // background, and the list is emptied.
        if(mListSimilarBijiText!=null&&mListSimilarBijiText.size()>0){

            for(TextView similarBiJiText:mListSimilarBijiText){
                if(similarBiJiText==null)continue;
                similarBiJiText.setTextColor(color_content_normal);
                similarBiJiText.getPaint().setFakeBoldText(false);
                similarBiJiText.setBackgroundColor(Color.parseColor("#00000000"));
            }

            mListSimilarBijiText.clear();
        }



        mSiGongShuDuLevelActivity.calculateQiPanData();
        // Only when a number was removed is it released in the number button state, the BiJi
        // buttons refreshed and a CheXiao action added. Clearing a cell that held only BiJi marks
        // records no CheXiao action.
        if (!TextUtils.isEmpty(deletedNum)) {
            mSiGongShuDuLevelActivity.checkShowFillNumBtnStatus(Integer.parseInt(deletedNum), false);

            mSiGongShuDuLevelActivity.checkShowBiJiBtnStatus();

            if (!mSiGongShuDuLevelActivity.isCheXiaoing()){
                mSiGongShuDuLevelActivity.addCanCheXiaoAction();
            }
        }
    }


}
