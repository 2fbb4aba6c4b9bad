/*
 * Models one cell of a 9×9 sudoku board that also has diagonal constraints: its inflated views,
 * its answer and current digit, its pencil notes and a status code that picks its colours.
 * setGridParams places the cell in two parallel layouts, a background row and an overlay row
 * holding the digit and notes, and installs the tap handler; setGridData loads the answer and
 * gong, and once all 81 cells exist setRuleListData links each cell to the cells of its row,
 * column, gong and diagonal. A tap restores the colours around the activity's previously selected
 * cell, then tints this cell's units and every cell or note showing the same digit, recording
 * those highlights so they can be undone. fillNum, fillBiJi and caChuGrid change the cell's
 * content, undo the old highlights and report to the activity; a correct digit can also strip
 * matching notes from peers and blink a completed row, column or gong. Colours are reread from the
 * current skin palette on every repaint.
 */
package com.lz.sddr.view.duijiaoxianshudu;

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
import com.lz.sddr.activity.DuiJiaoXianShuDuLevelActivity;
import com.lz.sddr.bean.LevelDataBean;
import com.lz.sddr.interfac.OnDoubleClickListener;
import com.lz.sddr.utils.AudioManager;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance per board cell; instances reach each other through their relation lists and all
 * report to the same activity.
 */
public class DuiJiaoXianShuDuGrid {

    /**
     * Status lifecycle as the code uses it: DEFAULT for given clues, CLEAR for an unselected cell
     * with no digit, SELECTED for the selected cell with no digit, RIGHT for a correct digit while
     * its cell is selected, OK for a correct digit once selection moves away, ERROR for a wrong
     * digit. resumeLastSelectedGrid turns RIGHT into OK and SELECTED into CLEAR, and leaves ERROR
     * as it is.
     */
    public static final int GRID_STATUS_DEFAULT_FILLED = 0;
    public static final int GRID_STATUS_FILLED_RIGHT = 1;
    public static final int GRID_STATUS_FILLED_ERROR = 2;
    public static final int GRID_STATUS_FILLED_OK = 3;
    public static final int GRID_STATUS_FILLED_SELECTED = 4;
    public static final int GRID_STATUS_FILLED_CLEAR = 5;// 清空内容

    /**
     * Delay multiplier for this cell's blink, written by the cell whose fill completed a unit;
     * startPlayGridRightAnimation waits blinkDeep × 80 ms before blinking this cell, and 0 means
     * it blinks at once.
     */
    private int blinkDeep = 0;

    /**
     * Owning activity: holds the selected cell, the click flag, the feature switches and the list
     * of all cells, and receives the reports this cell makes after each change.
     */
    private DuiJiaoXianShuDuLevelActivity mDuiJiaoXianShuDuLevelActivity;

    // 记录格子的数字答案，即：1-9
    private int mIntAnswerNum;

    // 记录格子当前填入的数字
    private String mStringFilledNum;

    // 记录格子是不是由出题时生成的默认填入答案
    private boolean mBooleanIsDefaultFilled;
    // 记录格子为第几宫
    private int mIntGong;

    // 记录格子的位置 从0-80
    private int mIntPositon;

    // 格子位置所在行的格子List
    private List<DuiJiaoXianShuDuGrid> mListRowGrids;
    // 格子位置所在列的格子List
    private List<DuiJiaoXianShuDuGrid> mListColGrids;
    // 格子位置所在宫的格子List
    private List<DuiJiaoXianShuDuGrid> mListGongGrids;
    // 格子位置所在对角线的格子List
    private List<DuiJiaoXianShuDuGrid> mListDuiJiaoXianGrids;
    // 格子位置所在的所有相同数字格子
    private List<DuiJiaoXianShuDuGrid> mListSimilarGrids;

    public int getmIntPositon() {
        return mIntPositon;
    }

    /**
     * Gong value from the level data; setRuleListData groups cells whose values are equal, so it
     * must be loaded through setGridData before that call.
     */
    public int getmIntGong() {
        return mIntGong;
    }

    public int getmIntAnswerNum() {
        return mIntAnswerNum;
    }

    /**
     * Other cells read this to repaint a neighbour in its own status colours after removing a
     * temporary tint.
     */
    public int getmIntGridStatus() {
        return mIntGridStatus;
    }

    /**
     * An empty string means no digit; comparisons with other cells use string equality, and
     * callers parse the value as a digit 1-9.
     */
    public String getmStringFilledNum() {
        return mStringFilledNum;
    }

    public TextView getmTextGridNum() {
        return mTextGridNum;
    }

    // 用于跟踪记录当前格子的状态，是填入答案正确、错误状态，还是用户选中点击当前格子
    private int mIntGridStatus;

    //用户填入后，格子闪烁的延迟层级，层级越大闪烁越晚
    public int getBlinkDeep() {
        return blinkDeep;
    }

    public void setBlinkDeep(int blinkDeep) {
        this.blinkDeep = blinkDeep;
    }

    //闪烁背景
    private FrameLayout mFlBlink;

    /**
     * Overlay that is animated from transparent to opaque and back to flash the cell when a unit
     * is completed.
     */
    public FrameLayout getmFlBlink() {
        return mFlBlink;
    }

    /**
     * Each relation list holds this cell itself as well, which is why loops that must not touch
     * the current cell compare against this.
     */
    public List<DuiJiaoXianShuDuGrid> getmListRowGrids() {
        return mListRowGrids;
    }

    public List<DuiJiaoXianShuDuGrid> getmListColGrids() {
        return mListColGrids;
    }

    public List<DuiJiaoXianShuDuGrid> getmListGongGrids() {
        return mListGongGrids;
    }

    /**
     * Empty for cells off both diagonals; isDuiJiaoXianGrid tests exactly that.
     */
    public List<DuiJiaoXianShuDuGrid> getmListDuiJiaoXianGrids() {
        return mListDuiJiaoXianGrids;
    }

    /**
     * Cells currently tinted because they show the same digit as this one; rebuilt on every select
     * and fill, and emptied whenever the tint is removed.
     */
    public List<DuiJiaoXianShuDuGrid> getmListSimilarGrids() {
        return mListSimilarGrids;
    }

    /**
     * Note views are indexed by digit minus one, so digit 5 is index 4; other cells index into
     * these lists directly by digit.
     */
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

    // 其他格子中与当前格子数字相同的笔记文本和背景，记录下来以便在当前格子改变状态时复原
    private List<TextView> mListSimilarBijiText;
    /**
     * Parallel to mListSimilarBijiText: entry i of both lists belongs to the same note slot, and
     * the reset loops rely on both having the same size.
     */
    private List<View> mListSimilarBijiBg;

    /**
     * Large digit view; setGridParams moves it out of the inflated layout into the overlay frame,
     * so after that it is no longer a child of mViewGrid.
     */
    private TextView mTextGridNum;
    /**
     * Inflated root of the cell; it stays in the background row layer and carries the blink frame
     * and the coloured background.
     */
    private View mViewGrid;
    /**
     * The three rows of three note slots, which setGridParams also moves into the overlay frame.
     */
    private LinearLayout mLinearBijiRow1;
    private LinearLayout mLinearBijiRow2;
    private LinearLayout mLinearBijiRow3;

    //笔记数字容器
    private List<TextView> mListTextBiJi;
    //笔记数字背景容器
    private List<View> mListViewBiJiBg;

    /**
     * Receives the background colours and the touch listener; tinting a cell always means setting
     * this view's colour.
     */
    private RelativeLayout mRelativeGrid;

    public OnDoubleClickListener.MyClickCallBack getMyClickCallBack() {
        return myClickCallBack;
    }

    /**
     * Null until setGridParams runs, since the callback is built there.
     */
    private OnDoubleClickListener.MyClickCallBack myClickCallBack;

    /**
     * Inflates the cell layout and collects its views; nothing is attached to the screen and no
     * colour is painted until setGridParams and setGridStatus run.
     */
    public DuiJiaoXianShuDuGrid(DuiJiaoXianShuDuLevelActivity activity) {
        this.mDuiJiaoXianShuDuLevelActivity = activity;
        // Assigned directly rather than through setGridStatus, so the status is CLEAR but no
        // colours are applied yet.
        this.mIntGridStatus = GRID_STATUS_FILLED_CLEAR;
        // Inflated with no parent; setGridParams supplies the layout params and attaches it.
        mViewGrid = View.inflate(mDuiJiaoXianShuDuLevelActivity, R.layout.view_duijiaoxianshudu_grid, null);
        mFlBlink = (FrameLayout) mViewGrid.findViewById(R.id.fl_blink);
        mRelativeGrid = (RelativeLayout) mViewGrid.findViewById(R.id.rl_grid);
        mTextGridNum = (TextView) mViewGrid.findViewById(R.id.tv_grid_num);
        mLinearBijiRow1 = (LinearLayout) mViewGrid.findViewById(R.id.ll_biji_row1);
        mLinearBijiRow2 = (LinearLayout) mViewGrid.findViewById(R.id.ll_biji_row2);
        mLinearBijiRow3 = (LinearLayout) mViewGrid.findViewById(R.id.ll_biji_row3);
        // Added in order one to nine so that index d - 1 holds the note slot for digit d, the
        // mapping every lookup by digit assumes.
        mListTextBiJi = new ArrayList<>();
        TextView tv_biji_one = (TextView) mViewGrid.findViewById(R.id.tv_biji_one);
        TextView tv_biji_two = (TextView) mViewGrid.findViewById(R.id.tv_biji_two);
        TextView tv_biji_three = (TextView) mViewGrid.findViewById(R.id.tv_biji_three);
        TextView tv_biji_four = (TextView) mViewGrid.findViewById(R.id.tv_biji_four);
        TextView tv_biji_five = (TextView) mViewGrid.findViewById(R.id.tv_biji_five);
        TextView tv_biji_six = (TextView) mViewGrid.findViewById(R.id.tv_biji_six);
        TextView tv_biji_seven = (TextView) mViewGrid.findViewById(R.id.tv_biji_seven);
        TextView tv_biji_eight = (TextView) mViewGrid.findViewById(R.id.tv_biji_eight);
        TextView tv_biji_nine = (TextView) mViewGrid.findViewById(R.id.tv_biji_nine);
        mListTextBiJi.add(tv_biji_one);
        mListTextBiJi.add(tv_biji_two);
        mListTextBiJi.add(tv_biji_three);
        mListTextBiJi.add(tv_biji_four);
        mListTextBiJi.add(tv_biji_five);
        mListTextBiJi.add(tv_biji_six);
        mListTextBiJi.add(tv_biji_seven);
        mListTextBiJi.add(tv_biji_eight);
        mListTextBiJi.add(tv_biji_nine);
        // Backgrounds are added in the same order, keeping index i of both lists on the same note
        // slot.
        mListViewBiJiBg = new ArrayList<>();
        View view_biji_bg_one = (View) mViewGrid.findViewById(R.id.view_biji_bg_one);
        View view_biji_bg_two = (View) mViewGrid.findViewById(R.id.view_biji_bg_two);
        View view_biji_bg_three = (View) mViewGrid.findViewById(R.id.view_biji_bg_three);
        View view_biji_bg_four = (View) mViewGrid.findViewById(R.id.view_biji_bg_four);
        View view_biji_bg_five = (View) mViewGrid.findViewById(R.id.view_biji_bg_five);
        View view_biji_bg_six = (View) mViewGrid.findViewById(R.id.view_biji_bg_six);
        View view_biji_bg_seven = (View) mViewGrid.findViewById(R.id.view_biji_bg_seven);
        View view_biji_bg_eight = (View) mViewGrid.findViewById(R.id.view_biji_bg_eight);
        View view_biji_bg_nine = (View) mViewGrid.findViewById(R.id.view_biji_bg_nine);
        mListViewBiJiBg.add(view_biji_bg_one);
        mListViewBiJiBg.add(view_biji_bg_two);
        mListViewBiJiBg.add(view_biji_bg_three);
        mListViewBiJiBg.add(view_biji_bg_four);
        mListViewBiJiBg.add(view_biji_bg_five);
        mListViewBiJiBg.add(view_biji_bg_six);
        mListViewBiJiBg.add(view_biji_bg_seven);
        mListViewBiJiBg.add(view_biji_bg_eight);
        mListViewBiJiBg.add(view_biji_bg_nine);
        // Relation lists start empty and are filled by setRuleListData; they are created once here
        // and afterwards only cleared, never replaced.
        mListRowGrids = new ArrayList<>();
        mListColGrids = new ArrayList<>();
        mListGongGrids = new ArrayList<>();
        mListDuiJiaoXianGrids = new ArrayList<>();
        mListSimilarGrids = new ArrayList<>();
        mListSimilarBijiText = new ArrayList<>();
        mListSimilarBijiBg = new ArrayList<>();
    }

    /**
     * Returns the cell to an empty, unlinked state for reuse: no digit, CLEAR status, hidden notes
     * and no relations. Answer, gong and the clue flag are not reset, so setGridData and then
     * setRuleListData must run again before play.
     */
    public void clear(){
        setGridText("");
        mTextGridNum.setVisibility(View.VISIBLE);
        // CLEAR paints only the background, so the text colour from the previous state stays on
        // the now-empty digit view.
        setGridStatus(GRID_STATUS_FILLED_CLEAR);
        // setRuleListData only appends, so emptying these lists here is what lets it rebuild the
        // relations without duplicates.
        mListRowGrids.clear();
        mListDuiJiaoXianGrids.clear();
        mListColGrids.clear();
        mListGongGrids.clear();
        mListSimilarGrids.clear();
        mListSimilarBijiText.clear();
        mListSimilarBijiBg.clear();
        // Hiding notes here means a reused cell starts without notes from the previous board.
        for (TextView textView : mListTextBiJi) {
            textView.setVisibility(View.INVISIBLE);
        }
        for (View view : mListViewBiJiBg) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Places the cell at a row-major position 0-80 in two parallel layouts: llRows receives the
     * background view, llCols a frame holding the notes and digit, both with the same size and
     * margins. It also sets text sizes and installs the tap callback. Each call adds views, so it
     * runs once per cell for each board built.
     */
    public void setGridParams(LinearLayout llRows, LinearLayout llCols, int gridWidth, int lineWidthBigSpace, int lineWidthSmallSpace, int position){
        this.mIntPositon = position;
        // Row-major split: position 40 gives row 4, column 4, and position 17 gives row 1, column
        // 8.
        int rowIndex = mIntPositon/9;
        int colIndex = mIntPositon%9;
        LinearLayout llRow = null;
        LinearLayout llCol = null;
        // One new row is created in both layers when the row index is not present yet, so cells
        // must arrive in position order for the row index to match the child count.
        if(llRows.getChildCount() <= rowIndex){
            llRow = new LinearLayout(mDuiJiaoXianShuDuLevelActivity);
            llRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            llRows.addView(llRow);
            llCol = new LinearLayout(mDuiJiaoXianShuDuLevelActivity);
            llCol.setOrientation(LinearLayout.HORIZONTAL);
            llCol.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            llCols.addView(llCol);
        }else{
            // Later cells of the same row reuse child rowIndex in both layers, which keeps the
            // child counts of llRows and llCols equal.
            llRow = (LinearLayout) llRows.getChildAt(rowIndex);
            llCol = (LinearLayout) llCols.getChildAt(rowIndex);
        }

        // Square cell gridWidth pixels wide; the overlay frame below gets the same size so the two
        // layers match cell for cell.
        LinearLayout.LayoutParams llGridParams = new LinearLayout.LayoutParams(gridWidth, gridWidth);

        // Columns 0, 3 and 6 start a three-column band and get the wide gap, the others the narrow
        // one; column 3 uses lineWidthBigSpace while column 4 uses lineWidthSmallSpace. The top
        // margin follows the same rule by row.
        if (colIndex%3==0) {
            llGridParams.leftMargin = lineWidthBigSpace;
        }else{
            llGridParams.leftMargin =  lineWidthSmallSpace;
        }

        if (rowIndex%3==0){
            llGridParams.topMargin =  lineWidthBigSpace;
        }else{
            llGridParams.topMargin =  lineWidthSmallSpace;
        }

        // Background view goes into the row layer with the size and gaps just computed.
        mViewGrid.setLayoutParams(llGridParams);
        llRow.addView(mViewGrid);

        // The digit and note rows are detached from the inflated layout first, because a view that
        // still has a parent cannot be added to another one.
        ViewGroup parenttv = (ViewGroup) mTextGridNum.getParent();
        if (parenttv != null) {
            parenttv.removeView(mTextGridNum);
        }

        ViewGroup parentrow1 = (ViewGroup) mLinearBijiRow1.getParent();
        ViewGroup parentrow2 = (ViewGroup) mLinearBijiRow2.getParent();
        ViewGroup parentrow3 = (ViewGroup) mLinearBijiRow3.getParent();
        if (parentrow1 != null) {
            parentrow1.removeView(mLinearBijiRow1);
        }
        if (parentrow2 != null) {
            parentrow2.removeView(mLinearBijiRow2);
        }
        if (parentrow3 != null) {
            parentrow3.removeView(mLinearBijiRow3);
        }

        // Overlay cell in the llCols layer, given the same width, height and margins as the
        // background cell so its position matches it in its own layer.
        FrameLayout flGridNum = new FrameLayout(mDuiJiaoXianShuDuLevelActivity);
        LinearLayout.LayoutParams llFlNumParams = new LinearLayout.LayoutParams(gridWidth, gridWidth);

        if (colIndex%3==0) {
            llFlNumParams.leftMargin = lineWidthBigSpace;
        }else{
            llFlNumParams.leftMargin =  lineWidthSmallSpace;
        }

        if (rowIndex%3==0){
            llFlNumParams.topMargin =  lineWidthBigSpace;
        }else{
            llFlNumParams.topMargin =  lineWidthSmallSpace;
        }

        flGridNum.setLayoutParams(llFlNumParams);

        // Vertical container that splits the overlay into three equal note rows.
        LinearLayout llBg = new LinearLayout(mDuiJiaoXianShuDuLevelActivity);
        llBg.setOrientation(LinearLayout.VERTICAL);
        llBg.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        flGridNum.addView(llBg);


        llBg.addView(mLinearBijiRow1);
        // Read after addView, when the params are the ones llBg holds for this child, so the cast
        // to LinearLayout.LayoutParams matches the parent.
        LinearLayout.LayoutParams llBiji1Params =
                (LinearLayout.LayoutParams) mLinearBijiRow1.getLayoutParams();
        llBiji1Params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // Height 0 with weight 1 on each of the three rows shares the cell height equally between
        // them.
        llBiji1Params.height = 0;
        llBiji1Params.weight = 1.0f;
        mLinearBijiRow1.setLayoutParams(llBiji1Params);


        llBg.addView(mLinearBijiRow2);
        LinearLayout.LayoutParams llBiji2Params =
                (LinearLayout.LayoutParams) mLinearBijiRow2.getLayoutParams();
        llBiji2Params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        llBiji2Params.height = 0;
        llBiji2Params.weight = 1.0f;
        mLinearBijiRow2.setLayoutParams(llBiji2Params);


        llBg.addView(mLinearBijiRow3);
        LinearLayout.LayoutParams llBiji3Params =
                (LinearLayout.LayoutParams) mLinearBijiRow3.getLayoutParams();
        llBiji3Params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        llBiji3Params.height = 0;
        llBiji3Params.weight = 1.0f;
        mLinearBijiRow3.setLayoutParams(llBiji3Params);

        // The digit fills the whole frame and is added after the note rows, so it is drawn above
        // them.
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mTextGridNum.setLayoutParams(frameLayoutParams);
        flGridNum.addView(mTextGridNum);
        llCol.addView(flGridNum);


        // Digit size is 30/38 of the cell width in pixels with integer division: a 38 px cell
        // gives 30 px and a 76 px cell gives 60 px.
        mTextGridNum.setTextSize(TypedValue.COMPLEX_UNIT_PX,30*gridWidth/38);
        // Callback used by this cell's touch listener; doubleClick calls oneClick on the same
        // object.
        myClickCallBack = new OnDoubleClickListener.MyClickCallBack() {
            @Override
            public void oneClick() {//单击屏幕为选择格子，若已有选中格子，则复原前次格子并标记当前格子
                // The activity's click flag works as a lock: a false flag makes the tap do
                // nothing, and it is held false while the selection is repainted so no other input
                // starts meanwhile.
                if (mDuiJiaoXianShuDuLevelActivity != null && mDuiJiaoXianShuDuLevelActivity.ismBooleanGameCanStartClick()) {
                    mDuiJiaoXianShuDuLevelActivity.setmBooleanGameCanStartClick(false);
                    DuiJiaoXianShuDuGrid mOldGrid = mDuiJiaoXianShuDuLevelActivity.getmSelectedGrid();
                    if (mOldGrid != null) {
                        // Restore before selecting, because selectGrid replaces the activity's
                        // selected cell and rebuilds highlight lists; when the old cell is this
                        // one, a RIGHT status becomes OK here and RIGHT again in selectGrid.
                        resumeLastSelectedGrid(mOldGrid);
                    }
                    selectGrid();
                    // Reopened only here on this path; doubleClick closes it again straight after
                    // when it goes on to fill a digit.
                    mDuiJiaoXianShuDuLevelActivity.setmBooleanGameCanStartClick(true);
                }
            }

            @Override
            public void doubleClick() {//双击时若格子中只有一个笔记数字，则直接填入该数字，否则只选中格子
                // Acts only when clicks are open and the double-click fill switch is on; otherwise
                // the double tap does nothing at all, not even a selection.
                if (mDuiJiaoXianShuDuLevelActivity != null && mDuiJiaoXianShuDuLevelActivity.ismBooleanGameCanStartClick() && mDuiJiaoXianShuDuLevelActivity.ismBooleanDoubleClickFillSwitch()) {
                    // Cells holding a correct digit or a given clue are only selected, never
                    // overwritten.
                    if (mIntGridStatus != GRID_STATUS_FILLED_RIGHT && mIntGridStatus != GRID_STATUS_FILLED_OK && mIntGridStatus != GRID_STATUS_DEFAULT_FILLED) {
                        int mIntBiJiNum = 0;
                        TextView mTextBiJiNum = null;
                        if (mListTextBiJi != null) {
                            // Counts visible notes, keeping the last one seen; when the count is 1
                            // that is the only note.
                            for (TextView bijiText : mListTextBiJi) {
                                if (bijiText.getVisibility() == View.VISIBLE) {
                                    mIntBiJiNum++;
                                    mTextBiJiNum = bijiText;
                                }
                            }
                        }
                        if (mIntBiJiNum == 1 && mTextBiJiNum != null) {
                            //先选中格子，再填入唯一的笔记数字
                            oneClick();
                            // oneClick reopened the lock on exit, so it is closed again for
                            // fillNum, which reopens it at its end unless onFillError returns true
                            // or the level is passed.
                            mDuiJiaoXianShuDuLevelActivity.setmBooleanGameCanStartClick(false);
                            String mStringFillNum = mTextBiJiNum.getText().toString();
                            // The note text is parsed back into its digit, so note views must hold
                            // digit text 1-9 or parseInt throws.
                            fillNum(Integer.parseInt(mStringFillNum));
                        } else {
                            // Zero or several notes: the double tap behaves as a single tap.
                            oneClick();
                        }
                    } else {
                        oneClick();
                    }
                }
            }
        };
        // Touches on the background view are passed to the callback through OnDoubleClickListener.
        mRelativeGrid.setOnTouchListener(new OnDoubleClickListener(myClickCallBack));
        // 6*(w/3)/6 equals w/3 for whole numbers, so the note size is w/3*12/13 px; a 76 px cell
        // gives 25*12/13 = 23 px.
        int biJiTextTextSize = (6*(gridWidth/3)/6)*12/13;
        for (TextView bijiText : mListTextBiJi) {
            bijiText.setTextSize(TypedValue.COMPLEX_UNIT_PX,biJiTextTextSize);
        }
    }

    /**
     * Loads the clue flag, gong and answer from level data; clue cells also get DEFAULT status and
     * their digit shown.
     */
    public void setGridData(LevelDataBean.GridsBean gridsBean) {
        // A show value of 1 marks a given clue; any other value is a cell to solve.
        mBooleanIsDefaultFilled = gridsBean.getShow()==1 ;
        mIntGong = gridsBean.getGong();
        mIntAnswerNum = gridsBean.getNum();
        // Non-clue cells are not touched here, so their status and text are whatever clear() or
        // the constructor left.
        if (mBooleanIsDefaultFilled) {//如果为默认填入答案则更新状态
            setGridStatus(GRID_STATUS_DEFAULT_FILLED);
            setGridText("" + mIntAnswerNum);
        }
    }

    /**
     * Keeps mStringFilledNum and the visible text in step; digit changes go through here so
     * comparisons always see the displayed value.
     */
    public void setGridText(String mStringGridNum) {
        this.mStringFilledNum = mStringGridNum;
        mTextGridNum.setText(mStringGridNum);
    }

    /**
     * Records the status and paints text and background for it from the current skin palette.
     * Calling it with a cell's own current status is how other code erases temporary tints. Codes
     * without a case are stored without painting.
     */
    public void setGridStatus(int mIntGridStatus) {
        int bgGridNormalColor;
        int bgGridSelectedColor;
        int bgGridErrorColor;
        int textGridNormalColor;
        int textGridOkColor;
        int textGridRightColor;
        int textGridErrorColor;
        // Stored before painting, so a code with no colour case is still kept.
        this.mIntGridStatus = mIntGridStatus;
        // Skin 0, 1 and 2 select palettes; any other value falls back to the same colours as 0.
        switch (SharedPreferencesUtil.getInstance(mDuiJiaoXianShuDuLevelActivity).getSkinType()) {
            case 0:
                bgGridNormalColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_normal_light);
                bgGridSelectedColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_light);
                bgGridErrorColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_error_light);
                textGridNormalColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_normal_light);
                textGridOkColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_ok_light);
                textGridRightColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_light);
                textGridErrorColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_error_light);
                break;
            case 1:
                bgGridNormalColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_normal_eye);
                bgGridSelectedColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_eye);
                bgGridErrorColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_error_eye);
                textGridNormalColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_normal_eye);
                textGridOkColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_ok_eye);
                textGridRightColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_eye);
                textGridErrorColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_error_eye);
                break;
            case 2:
                bgGridNormalColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_normal_night);
                bgGridSelectedColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_night);
                bgGridErrorColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_error_night);
                textGridNormalColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_normal_night);
                textGridOkColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_ok_night);
                textGridRightColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_night);
                textGridErrorColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_error_night);
                break;
            default:
                bgGridNormalColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_normal_light);
                bgGridSelectedColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_light);
                bgGridErrorColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_error_light);
                textGridNormalColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_normal_light);
                textGridOkColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_ok_light);
                textGridRightColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_light);
                textGridErrorColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_error_light);
                break;
        }
        switch (mIntGridStatus) {
            case GRID_STATUS_DEFAULT_FILLED:
                setTextColor(textGridNormalColor);
                setBgColor(bgGridNormalColor);
                break;
            // SELECTED and RIGHT share the selected look; they differ only in what
            // resumeLastSelectedGrid turns them into.
            case GRID_STATUS_FILLED_SELECTED:
            case GRID_STATUS_FILLED_RIGHT:
                setTextColor(textGridRightColor);
                setBgColor(bgGridSelectedColor);
                break;
            case GRID_STATUS_FILLED_ERROR:
                setTextColor(textGridErrorColor);
                setBgColor(bgGridErrorColor);
                break;
            case GRID_STATUS_FILLED_OK:
                setTextColor(textGridOkColor);
                setBgColor(bgGridNormalColor);
                break;
            // Background only: the text colour of the cleared cell is left as it was.
            case GRID_STATUS_FILLED_CLEAR:
                setBgColor(bgGridNormalColor);
                break;
        }
    }

    /**
     * Paints only the background view; the status is not changed, so a later setGridStatus
     * overrides this tint.
     */
    public void setBgColor(int bgColor) {
        mRelativeGrid.setBackgroundColor(bgColor);
    }

    public void setTextColor(int textColor) {
        mTextGridNum.setTextColor(textColor);
    }

    /**
     * Links this cell to its row, column, gong and diagonal peers. Needs all 81 cells with list
     * index equal to position, and every gong already loaded. It appends without clearing, so it
     * runs once per board after clear().
     */
    public void setRuleListData(List<DuiJiaoXianShuDuGrid> mListAllGrids) {
        // Null or any other size returns silently and leaves the relation lists as they were, so
        // selecting the cell would then tint nothing around it.
        if (mListAllGrids == null || mListAllGrids.size() != 81) {
            return;
        }

        int rowIndex = mIntPositon/9;
        int colIndex = mIntPositon%9;
        // Each of the two lists gets 9 cells, this one included; for position 23 (row 2, column 5)
        // the row is cells 18-26 and the column cells 5, 14, ..., 77.
        for (int i = 0; i < 9; i++) {
            mListRowGrids.add(mListAllGrids.get(rowIndex * 9 + i));
            mListColGrids.add(mListAllGrids.get(i * 9 + colIndex));
        }
        // Gong peers are every cell with an equal gong value, so this grouping comes from the data
        // rather than from the position.
        for (DuiJiaoXianShuDuGrid grid : mListAllGrids) {
            if (this.mIntGong == grid.getmIntGong()) {
                mListGongGrids.add(grid);
            }
        }

        // Main diagonal: row r, column r is 9r + r = 10r, so positions 0, 10, ..., 80 match.
        if (mIntPositon==rowIndex * 10) {
            List<DuiJiaoXianShuDuGrid> gridList = mDuiJiaoXianShuDuLevelActivity.getmListDuiJiaoXianGridOne();
            if(gridList != null) {
                for (DuiJiaoXianShuDuGrid grid : gridList) {
                    // Skips cells already present, which matters for position 40, the one position
                    // that passes both tests and merges two lists.
                    if (!mListDuiJiaoXianGrids.contains(grid)) {
                        mListDuiJiaoXianGrids.add(grid);
                    }
                }
            }
        }

        // Anti-diagonal: row r, column 8 - r is 9r + 8 - r = 8(r + 1), so positions 8, 16, ..., 72
        // match; position 40 is both 10·4 and 8·5.
        if (mIntPositon==(rowIndex + 1) * 8) {
            List<DuiJiaoXianShuDuGrid> gridList = mDuiJiaoXianShuDuLevelActivity.getmListDuiJiaoXianGridTwo();
            if(gridList != null) {
                for (DuiJiaoXianShuDuGrid grid : gridList) {
                    if (!mListDuiJiaoXianGrids.contains(grid)) {
                        mListDuiJiaoXianGrids.add(grid);
                    }
                }
            }
        }
    }

    /**
     * True only after setRuleListData found this position on a diagonal and the activity returned
     * a non-empty list for it.
     */
    public boolean isDuiJiaoXianGrid() {
        return mListDuiJiaoXianGrids != null && mListDuiJiaoXianGrids.size() > 0;
    }

    /**
     * Makes this the activity's selected cell and repaints around it: row, column, gong and
     * diagonal get the line tint, cells and notes with the same digit get the similar colours and
     * are recorded so resumeLastSelectedGrid can undo them, and the cell itself is painted last
     * while number input is blocked or reopened. Cells in ERROR keep their error colours
     * throughout.
     */
    private void selectGrid() {
        // Set first so that the next tap's resumeLastSelectedGrid receives this cell.
        mDuiJiaoXianShuDuLevelActivity.setmSelectedGrid(this);
        mDuiJiaoXianShuDuLevelActivity.calculateQiPanData();
        int mIntSelectedBgColor;
        int mIntTextRightColor;
        int mIntLineColor;
        int mIntSimilarGridsBgColor;
        int mIntSimilarGridsTextColor;
        int mIntSimilarBijiTextColor;
        int mIntSimilarBijiBgColor;
        if (mListColGrids == null || mListGongGrids == null || mListRowGrids == null) {
            return;
        }
        // Same palette choice as setGridStatus: 0, 1, 2, and the first palette for any other
        // value.
        switch (SharedPreferencesUtil.getInstance(mDuiJiaoXianShuDuLevelActivity).getSkinType()) {
            case 0:
                mIntSelectedBgColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_light);
                mIntTextRightColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_light);
                mIntLineColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
                mIntSimilarGridsBgColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_light);
                mIntSimilarGridsTextColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_light);
                mIntSimilarBijiTextColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_light);
                mIntSimilarBijiBgColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_light);
                break;
            case 1:
                mIntSelectedBgColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_eye);
                mIntTextRightColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_eye);
                mIntLineColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                mIntSimilarGridsBgColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_eye);
                mIntSimilarGridsTextColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_eye);
                mIntSimilarBijiTextColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_eye);
                mIntSimilarBijiBgColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_eye);
                break;
            case 2:
                mIntSelectedBgColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_night);
                mIntTextRightColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_night);
                mIntLineColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_night);
                mIntSimilarGridsBgColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_night);
                mIntSimilarGridsTextColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_night);
                mIntSimilarBijiTextColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_night);
                mIntSimilarBijiBgColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_night);
                break;
            default:
                mIntSelectedBgColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_light);
                mIntTextRightColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_light);
                mIntLineColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
                mIntSimilarGridsBgColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_light);
                mIntSimilarGridsTextColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_light);
                mIntSimilarBijiTextColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_light);
                mIntSimilarBijiBgColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_light);
                break;
        }

        // These loops tint this cell too; the status switch at the end repaints it.
        for (DuiJiaoXianShuDuGrid grids : mListColGrids) {
            if (grids.getmIntGridStatus() != GRID_STATUS_FILLED_ERROR) {
                grids.setBgColor(mIntLineColor);
            }
        }
        for (DuiJiaoXianShuDuGrid grids : mListRowGrids) {
            if (grids.getmIntGridStatus() != GRID_STATUS_FILLED_ERROR) {
                grids.setBgColor(mIntLineColor);
            } else {
                // An ERROR cell in the row keeps its colours; a log entry is the only other
                // effect.
                Log.e("grid_debug", "resumeLastSelectedGrid: ....");
            }
        }
        for (DuiJiaoXianShuDuGrid grids : mListGongGrids) {
            if (grids.getmIntGridStatus() != GRID_STATUS_FILLED_ERROR) {
                grids.setBgColor(mIntLineColor);
            }
        }
        // 处理格子对角线
        if (isDuiJiaoXianGrid()) {
            // This loop skips the current cell explicitly, unlike the three above; the final
            // switch repaints it either way.
            for (DuiJiaoXianShuDuGrid grids : mListDuiJiaoXianGrids) {
                if (grids.getmIntGridStatus() != GRID_STATUS_FILLED_ERROR) {
                    if (grids != this) {
                        grids.setBgColor(mIntLineColor);
                    }
                }
            }
        }
        // 处理相同数字
        List<DuiJiaoXianShuDuGrid> gridsList = mDuiJiaoXianShuDuLevelActivity.getmListGrid();
        if (gridsList != null) {
            // Emptied before the scan so only highlights made now are recorded for the later
            // restore.
            mListSimilarGrids.clear();
            mListSimilarBijiText.clear();
            mListSimilarBijiBg.clear();
            for (DuiJiaoXianShuDuGrid grids : gridsList) {
                if (grids == null || grids == this) {
                    continue;
                }
                String mStringFilledNumber = grids.getmStringFilledNum();
                // A cell counts as similar only when the notice switch is on and both cells hold
                // the same non-empty digit string; ERROR cells are left out so their error colours
                // stay.
                if (mDuiJiaoXianShuDuLevelActivity.ismBooleanSimilarNumNoticeSwitch()
                        && !TextUtils.isEmpty(mStringFilledNumber)
                        && !TextUtils.isEmpty(mStringFilledNum)
                        && mStringFilledNumber.equals(mStringFilledNum)) {
                    if (grids.getmIntGridStatus() != GRID_STATUS_FILLED_ERROR) {
                        grids.setTextColor(mIntSimilarGridsTextColor);
                        grids.setBgColor(mIntSimilarGridsBgColor);
                        mListSimilarGrids.add(grids);
                    }
                }
                List<TextView> mListSimilarTextBiJi = grids.getmListTextBiJi();
                List<View> mListSimilarViewBiJiBg = grids.getmListViewBiJiBg();
                // Only a visible note for the same digit is highlighted; parseInt needs a digit
                // 1-9 here, and digit minus one picks the slot, so digit 7 reads slot 6 of the
                // other cell.
                if (!TextUtils.isEmpty(mStringFilledNum)) {
                    TextView tv_biji_selected = mListSimilarTextBiJi.get(Integer.parseInt(mStringFilledNum) - 1);
                    View view_biji_selected = mListSimilarViewBiJiBg.get(Integer.parseInt(mStringFilledNum) - 1);
                    if (tv_biji_selected.getVisibility() == View.VISIBLE) {
                        if (mDuiJiaoXianShuDuLevelActivity.ismBooleanSimilarNumNoticeSwitch()) {
                            tv_biji_selected.setTextColor(mIntSimilarBijiTextColor);
                            view_biji_selected.setBackgroundColor(mIntSimilarBijiBgColor);
                            view_biji_selected.setVisibility(View.VISIBLE);
                            tv_biji_selected.getPaint().setFakeBoldText(true);
                            mListSimilarBijiText.add(tv_biji_selected);
                            mListSimilarBijiBg.add(view_biji_selected);
                        }
                    }
                }
            }
        }
        // Paints this cell over the line tint. A correct digit switches to RIGHT and blocks number
        // input; a clue is painted in selected colours and blocks input; anything else reopens
        // input and, unless it is ERROR, becomes SELECTED.
        switch (mIntGridStatus) {
            case GRID_STATUS_FILLED_OK:
            case GRID_STATUS_FILLED_RIGHT:
                setGridStatus(GRID_STATUS_FILLED_RIGHT);
                mDuiJiaoXianShuDuLevelActivity.forbiddenFillNum();
                mDuiJiaoXianShuDuLevelActivity.checkShowBiJiBtnStatus();
                break;
            case GRID_STATUS_DEFAULT_FILLED:
                // Status stays DEFAULT and only the colours change, so resumeLastSelectedGrid
                // later re-applies DEFAULT to remove the selected look.
                setTextColor(mIntTextRightColor);
                setBgColor(mIntSelectedBgColor);
                mDuiJiaoXianShuDuLevelActivity.forbiddenFillNum();
                mDuiJiaoXianShuDuLevelActivity.checkShowBiJiBtnStatus();
                break;
            default:
                mDuiJiaoXianShuDuLevelActivity.resumeFillNum();
                if (mIntGridStatus != GRID_STATUS_FILLED_ERROR) {
                    setGridStatus(GRID_STATUS_FILLED_SELECTED);
                    mDuiJiaoXianShuDuLevelActivity.checkShowBiJiBtnStatus();
                }
                break;
        }
    }

    /**
     * Undoes the tints that selectGrid or fillNum applied around mOldGrid: its row, column, gong
     * and diagonal peers and its similar cells get their own status colours back, its similar
     * notes return to the plain note colour, and the old cell's status leaves its selected form.
     * Everything is read from mOldGrid's lists, so it works whichever cell calls it.
     */
    private void resumeLastSelectedGrid(DuiJiaoXianShuDuGrid mOldGrid) {
        List<DuiJiaoXianShuDuGrid> colList = mOldGrid.getmListColGrids();
        List<DuiJiaoXianShuDuGrid> rowList = mOldGrid.getmListRowGrids();
        List<DuiJiaoXianShuDuGrid> gongList = mOldGrid.getmListGongGrids();
        if (colList != null && rowList != null && gongList != null) {
            for (DuiJiaoXianShuDuGrid grids : colList) {
                int mIntStatus = grids.getmIntGridStatus();
                if (mOldGrid != grids) {
                    // Re-applying a cell's own status replaces the line tint with its normal
                    // colours; the old cell is skipped here and handled at the end.
                    grids.setGridStatus(mIntStatus);
                }
            }
            for (DuiJiaoXianShuDuGrid grids : rowList) {
                int mIntStatus = grids.getmIntGridStatus();
                if (mOldGrid != grids) {
                    grids.setGridStatus(mIntStatus);
                }
            }
            for (DuiJiaoXianShuDuGrid grids : gongList) {
                int mIntStatus = grids.getmIntGridStatus();
                if (mOldGrid != grids) {
                    grids.setGridStatus(mIntStatus);
                }
            }
            // 处理对角线
            if (mOldGrid.isDuiJiaoXianGrid()) {
                for (DuiJiaoXianShuDuGrid grid : mOldGrid.getmListDuiJiaoXianGrids()) {
                    int mIntStatus = grid.getmIntGridStatus();
                    if (mOldGrid != grid) {
                        grid.setGridStatus(mIntStatus);
                    }
                }
            }

            // Similar cells are repainted and the list emptied so a later restore does not touch
            // them again.
            List<DuiJiaoXianShuDuGrid> mListSimilarGrid = mOldGrid.getmListSimilarGrids();
            if (mListSimilarGrid != null && mListSimilarGrid.size() > 0) {
                for (DuiJiaoXianShuDuGrid grid : mListSimilarGrid) {
                    if (grid == null) {
                        continue;
                    }
                    int mIntStatus = grid.getmIntGridStatus();
                    grid.setGridStatus(mIntStatus);
                }
                mListSimilarGrid.clear();
            }

            int mBiJiTextNormal;
            // Plain note colour for the current skin, used to reset the highlighted notes.
            switch (SharedPreferencesUtil.getInstance(mDuiJiaoXianShuDuLevelActivity).getSkinType()) {
                case 0:
                    mBiJiTextNormal = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                    break;
                case 1:
                    mBiJiTextNormal = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                    break;
                case 2:
                    mBiJiTextNormal = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                    break;
                default:
                    mBiJiTextNormal = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                    break;
            }
            //复原相同笔记数字的状态
            List<TextView> mListSimilarTextBiJi = mOldGrid.getmListSimilarBijiText();
            List<View> mListSimilarBgBiJi = mOldGrid.getmListSimilarBijiBg();
            // Text and background lists are walked by the same index; each note loses its colour
            // and bold weight, and its background becomes fully transparent but stays visible.
            if (mListSimilarTextBiJi != null && mListSimilarTextBiJi.size()>0) {
                for (int i = 0; i < mListSimilarTextBiJi.size(); i++) {
                    TextView tv_biji_reset = mListSimilarTextBiJi.get(i);
                    View view_biji_reset = mListSimilarBgBiJi.get(i);
                    if (tv_biji_reset != null && view_biji_reset != null) {
                        tv_biji_reset.setTextColor(mBiJiTextNormal);
                        tv_biji_reset.getPaint().setFakeBoldText(false);
                        view_biji_reset.setBackgroundColor(Color.parseColor("#00000000"));
                    }
                }
                mListSimilarTextBiJi.clear();
                mListSimilarBgBiJi.clear();
            }
            //复原当前格子的状态
            int mIntStatus = mOldGrid.getmIntGridStatus();
            // RIGHT becomes OK and SELECTED becomes CLEAR, their unselected forms; ERROR keeps its
            // colours; DEFAULT is re-applied to drop the selected look; OK, CLEAR and other codes
            // need nothing.
            switch (mIntStatus) {
                case GRID_STATUS_FILLED_ERROR:
                    return;
                case GRID_STATUS_FILLED_RIGHT:
                    mOldGrid.setGridStatus(GRID_STATUS_FILLED_OK);
                    return;
                case GRID_STATUS_FILLED_SELECTED:
                    mOldGrid.setGridStatus(GRID_STATUS_FILLED_CLEAR);
                    return;
                case GRID_STATUS_DEFAULT_FILLED:
                    mOldGrid.setGridStatus(GRID_STATUS_DEFAULT_FILLED);
                    return;
                default:
            }
        }
    }

    // 填入数字
    public void fillNum(int mIntFillNum) {
        // Writes digit mIntFillNum (1-9) into the cell: hides the notes, moves the similar-digit
        // highlights from the old digit to the new one, then either accepts it as RIGHT or marks
        // it ERROR and reports to the activity. It ends by reopening clicks, except when
        // onFillError returns true or the level is passed.
        mTextGridNum.setVisibility(View.VISIBLE);
        for (TextView view : mListTextBiJi) {
            view.setVisibility(View.INVISIBLE);
        }
        for (View view : mListViewBiJiBg) {
            view.setVisibility(View.INVISIBLE);
        }
        // The digit being replaced is passed to checkShowFillNumBtnStatus with false before the
        // text is overwritten; the new digit is passed with true further down.
        if (!TextUtils.isEmpty(mStringFilledNum)) {
            mDuiJiaoXianShuDuLevelActivity.checkShowFillNumBtnStatus(Integer.parseInt(mStringFilledNum), false);
        }
        // The new digit becomes mStringFilledNum here, before the similar-digit scan below reads
        // it.
        setGridText("" + mIntFillNum);
        int gridColor;
        int biJiTextColor;
        int similarNumCheckBiJiTextColor;
        int similarNumCheckBiJiBgColor;
        int similarNumCheckTextColor;
        int similarNumCheckBgColor;
        // similarNumCheckBiJiTextColor and similarNumCheckBiJiBgColor load the similargrid
        // resources and are applied to whole cells; similarNumCheckTextColor and
        // similarNumCheckBgColor load the similarbiji resources and are applied to notes, the same
        // split selectGrid uses.
        switch (SharedPreferencesUtil.getInstance(mDuiJiaoXianShuDuLevelActivity).getSkinType()) {
            case 0:
                gridColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
                biJiTextColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                similarNumCheckBiJiTextColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_light);
                similarNumCheckBiJiBgColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_light);
                similarNumCheckTextColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_light);
                similarNumCheckBgColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_light);
                break;
            case 1:
                gridColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                biJiTextColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                similarNumCheckBiJiTextColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_eye);
                similarNumCheckBiJiBgColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_eye);
                similarNumCheckTextColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_eye);
                similarNumCheckBgColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_eye);
                break;
            case 2:
                gridColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_night);
                biJiTextColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                similarNumCheckBiJiTextColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_night);
                similarNumCheckBiJiBgColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_night);
                similarNumCheckTextColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_night);
                similarNumCheckBgColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_night);
                break;
            default:
                gridColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
                biJiTextColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                similarNumCheckBiJiTextColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_light);
                similarNumCheckBiJiBgColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_light);
                similarNumCheckTextColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_light);
                similarNumCheckBgColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_light);
                break;
        }

        // Removes the old digit's similar highlight: each recorded cell gets its own status
        // colours back, and one that is a peer of this still selected cell gets the line tint
        // again unless it is in ERROR.
        if (mListSimilarGrids != null && mListSimilarGrids.size() > 0) {
            for (DuiJiaoXianShuDuGrid grid : mListSimilarGrids) {
                if (grid == null) {
                    continue;
                }
                int mIntStatus = grid.getmIntGridStatus();
                // Peers here include the diagonal, as in caChuGrid; fillBiJi checks only row,
                // column and gong.
                if (!mListRowGrids.contains(grid) && !mListColGrids.contains(grid) && !mListGongGrids.contains(grid) && !mListDuiJiaoXianGrids.contains(grid)) {
                    grid.setGridStatus(mIntStatus);
                } else {
                    grid.setGridStatus(mIntStatus);
                    if (mIntStatus != GRID_STATUS_FILLED_ERROR) {
                        grid.setBgColor(gridColor);
                    }
                }
            }
            // Emptied so the scan below records only cells matching the new digit.
            mListSimilarGrids.clear();
        }

        // Old similar notes go back to the plain colour and normal weight; these lists were filled
        // by the last selectGrid or fillNum on this cell.
        if (mListSimilarBijiText != null && mListSimilarBijiText.size()>0) {
            for (int i = 0;i<mListSimilarBijiText.size();i++) {
                TextView tv_similar_biji_normal = mListSimilarBijiText.get(i);
                View view_similar_biji_normal = mListSimilarBijiBg.get(i);
                if (tv_similar_biji_normal != null && view_similar_biji_normal != null) {
                    tv_similar_biji_normal.setTextColor(biJiTextColor);
                    tv_similar_biji_normal.getPaint().setFakeBoldText(false);
                    view_similar_biji_normal.setBackgroundColor(Color.parseColor("#00000000"));
                }
            }
            mListSimilarBijiText.clear();
            mListSimilarBijiBg.clear();
        }


        // Re-scans all cells for the new digit with the same test selectGrid uses, recording fresh
        // highlights.
        List<DuiJiaoXianShuDuGrid> gridList = mDuiJiaoXianShuDuLevelActivity.getmListGrid();
        if (gridList != null) {
            for (DuiJiaoXianShuDuGrid grid : gridList) {
                if (grid == null || grid == this) {
                    continue;
                }
                String mStringNum = grid.getmStringFilledNum();
                if (mDuiJiaoXianShuDuLevelActivity.ismBooleanSimilarNumNoticeSwitch()
                        && !TextUtils.isEmpty(mStringNum)
                        && !TextUtils.isEmpty(mStringFilledNum)
                        && mStringNum.equals(mStringFilledNum)) {
                    // ERROR cells keep their error look and are not recorded.
                    if (grid.getmIntGridStatus() != GRID_STATUS_FILLED_ERROR) {
                        grid.setTextColor(similarNumCheckBiJiTextColor);
                        grid.setBgColor(similarNumCheckBiJiBgColor);
                        mListSimilarGrids.add(grid);
                    }
                }
                List<TextView> mListGridTextBiJi = grid.getmListTextBiJi();
                List<View> mListGridViewBiJiBg = grid.getmListViewBiJiBg();

                if (!TextUtils.isEmpty(mStringFilledNum)) {
                    // Same digit-minus-one slot lookup as in selectGrid.
                    TextView tv_biji_selected = mListGridTextBiJi.get(Integer.parseInt(mStringFilledNum) - 1);
                    View view_biji_selected = mListGridViewBiJiBg.get(Integer.parseInt(mStringFilledNum) - 1);
                    if (tv_biji_selected.getVisibility() == View.VISIBLE) {
                        if (mDuiJiaoXianShuDuLevelActivity.ismBooleanSimilarNumNoticeSwitch()) {//改变笔记颜色
                            tv_biji_selected.setTextColor(similarNumCheckTextColor);
                            view_biji_selected.setBackgroundColor(similarNumCheckBgColor);
                            view_biji_selected.setVisibility(View.VISIBLE);
                            mListSimilarBijiText.add(tv_biji_selected);
                            tv_biji_selected.getPaint().setFakeBoldText(true);
                            mListSimilarBijiBg.add(view_biji_selected);
                        }
                    }
                }
            }
        }

        boolean isShowTips = false;
        // Correct digit: status RIGHT, the selected form, and number input is blocked as
        // selectGrid does for correct cells.
        if (mIntAnswerNum == mIntFillNum) {
            setGridStatus(GRID_STATUS_FILLED_RIGHT);
            mDuiJiaoXianShuDuLevelActivity.checkShowFillNumBtnStatus(mIntFillNum, true);
            mDuiJiaoXianShuDuLevelActivity.forbiddenFillNum();
            mDuiJiaoXianShuDuLevelActivity.checkShowBiJiBtnStatus();
            // With the auto-update switch on, the note for this digit is hidden in every peer of
            // the gong, row, column and diagonal; a correct 4 hides each visible note whose text
            // is 4.
            if (mDuiJiaoXianShuDuLevelActivity.ismBooleanAutoUpdateNumSwitch()) {
                for (DuiJiaoXianShuDuGrid grid : mListGongGrids) {
                    if (grid == this) {
                        continue;
                    }
                    List<TextView> mListShouldCheckTextBiJi = grid.getmListTextBiJi();
                    List<View> mListShouldCheckViewBiJiBg = grid.getmListViewBiJiBg();
                    for (int i = 0; i < mListShouldCheckTextBiJi.size(); i++) {
                        TextView tv_biji_num_filled = mListShouldCheckTextBiJi.get(i);
                        View view_biji_bg_filled = mListShouldCheckViewBiJiBg.get(i);
                        if (tv_biji_num_filled.getVisibility() == View.VISIBLE) {
                            // Notes are matched by their text, not by their index.
                            if (("" + mIntFillNum).equals(tv_biji_num_filled.getText().toString())) {
                                tv_biji_num_filled.setVisibility(View.INVISIBLE);
                                view_biji_bg_filled.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
                for (DuiJiaoXianShuDuGrid grid : mListRowGrids) {
                    if (grid == this) {
                        continue;
                    }
                    List<TextView> mListShouldCheckTextBiJi = grid.getmListTextBiJi();
                    List<View> mListShouldCheckViewBiJiBg = grid.getmListViewBiJiBg();
                    for (int i = 0; i < mListShouldCheckTextBiJi.size(); i++) {
                        TextView tv_biji_num_filled = mListShouldCheckTextBiJi.get(i);
                        View view_biji_bg_filled = mListShouldCheckViewBiJiBg.get(i);
                        if (tv_biji_num_filled.getVisibility() == View.VISIBLE) {
                            if (("" + mIntFillNum).equals(tv_biji_num_filled.getText().toString())) {
                                tv_biji_num_filled.setVisibility(View.INVISIBLE);
                                view_biji_bg_filled.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
                for (DuiJiaoXianShuDuGrid grid : mListColGrids) {
                    if (grid == this) {
                        continue;
                    }
                    List<TextView> mListShouldCheckTextBiJi = grid.getmListTextBiJi();
                    List<View> mListShouldCheckViewBiJiBg = grid.getmListViewBiJiBg();
                    for (int i = 0; i < mListShouldCheckTextBiJi.size(); i++) {
                        TextView tv_biji_num_filled = mListShouldCheckTextBiJi.get(i);
                        View view_biji_bg_filled = mListShouldCheckViewBiJiBg.get(i);
                        if (tv_biji_num_filled.getVisibility() == View.VISIBLE) {
                            if (("" + mIntFillNum).equals(tv_biji_num_filled.getText().toString())) {
                                tv_biji_num_filled.setVisibility(View.INVISIBLE);
                                view_biji_bg_filled.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
                // The diagonal list is empty off the diagonals, so this loop then does nothing.
                for (DuiJiaoXianShuDuGrid grid : mListDuiJiaoXianGrids) {
                    if (grid == this) {
                        continue;
                    }
                    List<TextView> mListShouldCheckTextBiJi = grid.getmListTextBiJi();
                    List<View> mListShouldCheckViewBiJiBg = grid.getmListViewBiJiBg();
                    for (int i = 0; i < mListShouldCheckTextBiJi.size(); i++) {
                        TextView tv_biji_num_filled = mListShouldCheckTextBiJi.get(i);
                        View view_biji_bg_filled = mListShouldCheckViewBiJiBg.get(i);
                        if (tv_biji_num_filled.getVisibility() == View.VISIBLE) {
                            if (("" + mIntFillNum).equals(tv_biji_num_filled.getText().toString())) {
                                tv_biji_num_filled.setVisibility(View.INVISIBLE);
                                view_biji_bg_filled.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            }
            // Board data is recalculated after the notes change and before the pass check.
            mDuiJiaoXianShuDuLevelActivity.calculateQiPanData();
            // A correct fill calls clearErrorCheXiaoAction, while a wrong one below calls
            // addCanCheXiaoAction instead.
            mDuiJiaoXianShuDuLevelActivity.clearErrorCheXiaoAction();
            boolean isPassLevel = mDuiJiaoXianShuDuLevelActivity.checkPassLevel();

            // On a pass, passLevel runs from the animation callback once the last blink ends, and
            // the method returns before the final click-flag update.
            if (isPassLevel) {
                startPlayGridRightAnimation(new Runnable() {
                    @Override
                    public void run() {
                        mDuiJiaoXianShuDuLevelActivity.passLevel();
                    }
                });
                return;
            }
            // No callback when the level is not passed: only the blink and the sound.
            startPlayGridRightAnimation(null);

        } else {
            // Wrong digit: ERROR stays until a new fill, a note, caChuGrid or clear() changes it,
            // since selecting and restoring both leave ERROR alone.
            setGridStatus(GRID_STATUS_FILLED_ERROR);
            mDuiJiaoXianShuDuLevelActivity.calculateQiPanData();
            // While isCheXiaoing is true, no action is added and onFillError is not called, so
            // isShowTips stays false.
            if (!mDuiJiaoXianShuDuLevelActivity.isCheXiaoing()) {
                mDuiJiaoXianShuDuLevelActivity.addCanCheXiaoAction();
                isShowTips = mDuiJiaoXianShuDuLevelActivity.onFillError();
            }
            // The wrong digit is passed with true, the same as a correct one.
            mDuiJiaoXianShuDuLevelActivity.checkShowFillNumBtnStatus(mIntFillNum, true);
            mDuiJiaoXianShuDuLevelActivity.checkShowBiJiBtnStatus();

            // The error sound plays for every wrong digit, including while isCheXiaoing is true.
            AudioManager.getInstance(mDuiJiaoXianShuDuLevelActivity).playVoice(R.raw.fill_error,null);
        }
        // isShowTips is true only when onFillError returned true; then the click flag is left
        // unchanged.
        if(!isShowTips){
            mDuiJiaoXianShuDuLevelActivity.setmBooleanGameCanStartClick(true);
        }
    }

    //当前格子所在的行、列或宫（按此顺序）全部填对时，按距离依次闪烁该区域内的其他格子并播放区域完成音效，否则播放普通填对音效
    //runnable 在最后一个格子闪烁结束后执行
    private void startPlayGridRightAnimation(final Runnable runnable) {
        // Complete means every cell in the unit is RIGHT, OK or DEFAULT; this cell has just been
        // set RIGHT, so it counts. Diagonals are never checked.
        int maxBlinkDeep = 0;
        List<DuiJiaoXianShuDuGrid> mListShouldAnimationGrid = new ArrayList<>();
        boolean isRowFilled = true;
        // 处理行
        if (mListShouldAnimationGrid.size() == 0) {
            // The list is still empty at this point; the size test only mirrors the two that
            // follow.
            for (DuiJiaoXianShuDuGrid grids : mListRowGrids) {
                if (grids.getmIntGridStatus() == GRID_STATUS_FILLED_RIGHT
                        || grids.getmIntGridStatus() == GRID_STATUS_FILLED_OK
                        || grids.getmIntGridStatus() == GRID_STATUS_DEFAULT_FILLED) {

                } else {
                    isRowFilled = false;
                    break;
                }
            }
            if (isRowFilled) {
                // Row depth is column distance: filling column 2 gives column 0 depth 2 and column
                // 8 depth 6, so blinks spread outward from the filled cell.
                int mIntCurrentCol = mIntPositon % 9;
                for (DuiJiaoXianShuDuGrid grid : mListRowGrids) {
                    if (grid == this) {
                        continue;
                    }
                    int mIntCol = grid.getmIntPositon() % 9;
                    int num = Math.abs(mIntCol - mIntCurrentCol);
                    grid.setBlinkDeep(num);
                    mListShouldAnimationGrid.add(grid);
                }
            }
        }
        // 处理列
        boolean isColFilled = true;
        // The column is tried only if the row produced nothing; the first cell with any other
        // status stops the scan.
        if (mListShouldAnimationGrid.size() == 0) {
            for (DuiJiaoXianShuDuGrid grids : mListColGrids) {
                if (grids.getmIntGridStatus() == GRID_STATUS_FILLED_RIGHT
                        || grids.getmIntGridStatus() == GRID_STATUS_FILLED_OK
                        || grids.getmIntGridStatus() == GRID_STATUS_DEFAULT_FILLED) {
                } else {
                    isColFilled = false;
                    break;
                }
            }
            if (isColFilled) {
                // Column depth is row distance: filling row 7 gives row 0 depth 7 and row 8 depth
                // 1.
                int mIntCurrentRow = mIntPositon / 9;
                for (DuiJiaoXianShuDuGrid grid : mListColGrids) {
                    if (grid == this) {
                        continue;
                    }
                    int mIntRow = grid.getmIntPositon() / 9;
                    int num = Math.abs(mIntRow - mIntCurrentRow);
                    grid.setBlinkDeep(num);
                    mListShouldAnimationGrid.add(grid);
                }
            }
        }
        // 处理宫
        if (mListShouldAnimationGrid.size() == 0) {
            // Reached only when neither the row nor the column is complete.
            boolean isGongFilled = true;
            for (DuiJiaoXianShuDuGrid grids : mListGongGrids) {
                if (grids.getmIntGridStatus() == GRID_STATUS_FILLED_RIGHT
                        || grids.getmIntGridStatus() == GRID_STATUS_FILLED_OK
                        || grids.getmIntGridStatus() == GRID_STATUS_DEFAULT_FILLED) {

                } else {
                    isGongFilled = false;
                    break;
                }
            }
            if (isGongFilled) {
                // Top-left corner of the gong, from the smallest row and column among its cells.
                int mIntRowStartIndex = Integer.MAX_VALUE;
                int mIntColStartIndex = Integer.MAX_VALUE;
                for (DuiJiaoXianShuDuGrid grid : mListGongGrids) {
                    int mIntGridRow = grid.getmIntPositon() / 9;
                    int mIntGridCol = grid.getmIntPositon() % 9;
                    if (mIntGridRow < mIntRowStartIndex) {
                        mIntRowStartIndex = mIntGridRow;
                    }
                    if (mIntGridCol< mIntColStartIndex) {
                        mIntColStartIndex = mIntGridCol;
                    }
                }
                for (DuiJiaoXianShuDuGrid grid : mListGongGrids) {
                    if (grid == this) {
                        continue;
                    }
                    // Reading order inside a three-column gong, not distance: with the corner at
                    // row 3, column 6, the cell at row 4, column 8 gets (4-3)*3 + (8-6) = 5. The
                    // corner cell gets 0 unless it is this cell.
                    int num = (grid.getmIntPositon() / 9 - mIntRowStartIndex) * 3 + grid.getmIntPositon() % 9 - mIntColStartIndex;
                    grid.setBlinkDeep(num);
                    mListShouldAnimationGrid.add(grid);
                }
            }
        }

        // Any blinking unit plays the area sound instead of the plain fill sound.
        if (mListShouldAnimationGrid.size() > 0) {
            AudioManager.getInstance(mDuiJiaoXianShuDuLevelActivity).playVoice(R.raw.fill_area_right, null);
            for (final DuiJiaoXianShuDuGrid grid : mListShouldAnimationGrid) {
                if(grid.getBlinkDeep() > maxBlinkDeep){
                    maxBlinkDeep = grid.getBlinkDeep();
                }
                // Depth 0 starts at once; only the gong case can produce it, since row and column
                // depths of other cells are at least 1.
                if(grid.getBlinkDeep() == 0) {
                    // A 400 ms alpha pulse from 0 to 1 and back to 0 on the cell's blink overlay.
                    YoYo.with(new BaseViewAnimator() {
                        @Override
                        public void prepare(View target) {
                            getAnimatorAgent().playTogether(
                                    ObjectAnimator.ofFloat(target, "alpha", 0.0f, 1.0f, 0.0f)
                            );

                        }
                    })
                            .duration(400)
                            .playOn(grid.getmFlBlink());
                }else{
                    // Other cells start depth × 80 ms later on a Handler bound to the calling
                    // thread's looper.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            YoYo.with(new BaseViewAnimator() {
                                @Override
                                public void prepare(View target) {
                                    getAnimatorAgent().playTogether(
                                            ObjectAnimator.ofFloat(target, "alpha", 0.0f, 1.0f, 0.0f)
                                    );
                                }
                            })
                                    .duration(400)
                                    .playOn(grid.getmFlBlink());
                        }
                    }, grid.getBlinkDeep() * 80);
                }
            }

            // The callback waits for the last pulse to end, 400 + 80 × the largest depth; depth 6
            // gives 880 ms. It runs only on this branch, never when no unit is complete.
            if(runnable != null){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runnable.run();
                    }
                }, 400 + 80 * maxBlinkDeep);
            }

        } else {
            // No completed unit: plain fill sound, no blink and no callback.
            AudioManager.getInstance(mDuiJiaoXianShuDuLevelActivity).playVoice(R.raw.fill_right, null);
        }
    }

    /**
     * Toggles the note for digit mIntBiJiNum (1-9) in this cell. Any digit in the cell is removed
     * and reported first, the status becomes SELECTED and the similar-cell highlights are undone;
     * the toggle is then recorded with addCanCheXiaoAction unless isCheXiaoing, and clicks are
     * reopened.
     */
    public void fillBiJi(int mIntBiJiNum) {
        // An existing digit is passed with false, as in fillNum, since it is cleared on the next
        // line.
        if (!TextUtils.isEmpty(mStringFilledNum)) {
            mDuiJiaoXianShuDuLevelActivity.checkShowFillNumBtnStatus(Integer.parseInt(mStringFilledNum), false);
        }
        setGridText("");
        // The digit view is hidden so the notes beneath it show.
        mTextGridNum.setVisibility(View.INVISIBLE);
        // SELECTED is set whatever the previous status was, ERROR included.
        setGridStatus(GRID_STATUS_FILLED_SELECTED);
        int mIntGridColorNormal;
        int mIntBiJiTextColorNormal;
        switch (SharedPreferencesUtil.getInstance(mDuiJiaoXianShuDuLevelActivity).getSkinType()) {
            case 0:
                mIntGridColorNormal = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
                mIntBiJiTextColorNormal = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                break;
            case 1:
                mIntGridColorNormal = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                mIntBiJiTextColorNormal = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                break;
            case 2:
                mIntGridColorNormal = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_night);
                mIntBiJiTextColorNormal = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                break;
            default:
                mIntGridColorNormal = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
                mIntBiJiTextColorNormal = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                break;
        }

        // 复原相同数字格子的高亮状态
        if (mListSimilarGrids != null && mListSimilarGrids.size() > 0) {
            // Each recorded similar cell gets its own status colours back; one in this cell's row,
            // column or gong also gets the line tint again unless it is in ERROR.
            for (DuiJiaoXianShuDuGrid grid : mListSimilarGrids) {
                if (grid == null) {
                    continue;
                }
                int mIntStatus = grid.getmIntGridStatus();
                if (!mListRowGrids.contains(grid) && !mListColGrids.contains(grid) && !mListGongGrids.contains(grid)) {
                    grid.setGridStatus(mIntStatus);
                } else {
                    grid.setGridStatus(mIntStatus);
                    if (mIntStatus != GRID_STATUS_FILLED_ERROR) {
                        grid.setBgColor(mIntGridColorNormal);
                    }
                }
            }
            // Emptied so the next restore does not repaint these cells again.
            mListSimilarGrids.clear();
        }

        // A value outside 1-9 indexes out of range.
        TextView tv_biji = mListTextBiJi.get(mIntBiJiNum - 1);
        View view_biji_bg = mListViewBiJiBg.get(mIntBiJiNum - 1);
        // Visible note is hidden, hidden note is shown; both paths update the note buttons,
        // recalculate board data and record an action unless isCheXiaoing.
        if (tv_biji.getVisibility() == View.VISIBLE) {
            tv_biji.setVisibility(View.INVISIBLE);
            view_biji_bg.setVisibility(View.INVISIBLE);
            mDuiJiaoXianShuDuLevelActivity.checkShowBiJiBtnStatus();
            mDuiJiaoXianShuDuLevelActivity.calculateQiPanData();
            if (!mDuiJiaoXianShuDuLevelActivity.isCheXiaoing()) {
                mDuiJiaoXianShuDuLevelActivity.addCanCheXiaoAction();
            }
        } else {
            // A shown note gets the plain colour and normal weight, because an earlier
            // similar-note highlight may have left it coloured and bold.
            tv_biji.getPaint().setFakeBoldText(false);
            tv_biji.setVisibility(View.VISIBLE);
            view_biji_bg.setVisibility(View.VISIBLE);
            tv_biji.setTextColor(mIntBiJiTextColorNormal);
            mDuiJiaoXianShuDuLevelActivity.checkShowBiJiBtnStatus();
            mDuiJiaoXianShuDuLevelActivity.calculateQiPanData();
            if (!mDuiJiaoXianShuDuLevelActivity.isCheXiaoing()) {
                mDuiJiaoXianShuDuLevelActivity.addCanCheXiaoAction();
            }
        }
        // Reopened in every case, unlike fillNum, which can leave the flag unchanged.
        mDuiJiaoXianShuDuLevelActivity.setmBooleanGameCanStartClick(true);
    }

    /**
     * Empties the cell of both digit and notes, sets it SELECTED and undoes its similar-cell and
     * similar-note highlights. Beyond calculateQiPanData, the activity is told only when a digit
     * was removed: the digit is passed with false and an action is recorded unless isCheXiaoing.
     */
    public void caChuGrid() {
        for (TextView view : mListTextBiJi) {
            view.setVisibility(View.INVISIBLE);
        }
        for (View view : mListViewBiJiBg) {
            view.setVisibility(View.INVISIBLE);
        }
        mTextGridNum.setVisibility(View.INVISIBLE);
        // Saved before setGridText clears it, so the removed digit can still be reported below.
        String filledNum = mStringFilledNum;
        setGridText("");
        // SELECTED whatever the previous status; resumeLastSelectedGrid turns it into CLEAR once
        // selection moves.
        setGridStatus(GRID_STATUS_FILLED_SELECTED);
        int mIntLineColor;
        int mIntBiJiTextColor;
        switch (SharedPreferencesUtil.getInstance(mDuiJiaoXianShuDuLevelActivity).getSkinType()) {
            case 0:
                mIntLineColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
                mIntBiJiTextColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                break;
            case 1:
                mIntLineColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                mIntBiJiTextColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                break;
            case 2:
                mIntLineColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_night);
                mIntBiJiTextColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                break;
            default:
                mIntLineColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
                mIntBiJiTextColor = mDuiJiaoXianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                break;
        }

        // 复原相同数字格子的高亮状态
        if (mListSimilarGrids != null && mListSimilarGrids.size() > 0) {
            // Same restore as in fillNum: own status colours back, and the line tint again for
            // row, column, gong or diagonal peers not in ERROR.
            for (DuiJiaoXianShuDuGrid grid : mListSimilarGrids) {
                if (grid == null) {
                    continue;
                }
                int mIntStatus = grid.getmIntGridStatus();
                if (!mListRowGrids.contains(grid) && !mListColGrids.contains(grid) && !mListGongGrids.contains(grid) && !mListDuiJiaoXianGrids.contains(grid)) {
                    grid.setGridStatus(mIntStatus);
                } else {
                    grid.setGridStatus(mIntStatus);
                    if (mIntStatus != GRID_STATUS_FILLED_ERROR) {
                        grid.setBgColor(mIntLineColor);
                    }
                }
            }
            mListSimilarGrids.clear();
        }

        //复原相同笔记数字的状态
        if (mListSimilarBijiText != null && mListSimilarBijiText.size() > 0) {
            // Similar notes in other cells return to the plain colour and normal weight with a
            // transparent background.
            for (int i = 0;i<mListSimilarBijiText.size();i++) {
                TextView tv_similar_biji_reset = mListSimilarBijiText.get(i);
                View view_similar_biji_reset = mListSimilarBijiBg.get(i);
                if (tv_similar_biji_reset != null && view_similar_biji_reset != null) {
                    tv_similar_biji_reset.setTextColor(mIntBiJiTextColor);
                    tv_similar_biji_reset.getPaint().setFakeBoldText(false);
                    view_similar_biji_reset.setBackgroundColor(Color.parseColor("#00000000"));
                }
            }
            mListSimilarBijiText.clear();
            mListSimilarBijiBg.clear();
        }
        // Recalculated on every erase, whether or not a digit was present.
        mDuiJiaoXianShuDuLevelActivity.calculateQiPanData();
        // Erasing a cell that only had notes hides them but reports no digit and records no
        // action.
        if (!TextUtils.isEmpty(filledNum)) {
            mDuiJiaoXianShuDuLevelActivity.checkShowFillNumBtnStatus(Integer.parseInt(filledNum), false);
            mDuiJiaoXianShuDuLevelActivity.checkShowBiJiBtnStatus();
            if (!mDuiJiaoXianShuDuLevelActivity.isCheXiaoing()) {
                mDuiJiaoXianShuDuLevelActivity.addCanCheXiaoAction();
            }
        }
    }

}
