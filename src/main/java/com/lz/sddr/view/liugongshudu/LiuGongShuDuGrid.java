/*
 * Models and draws one cell of a 36-cell board laid out in six rows of six. Each cell inflates its
 * own view, places it in a row layout, and holds its answer, the number it shows, a status code
 * and six BiJi views. Setup runs in three steps: setGridParams, then setGridData, then
 * setRuleListData. After that, each cell knows the other cells in its row, its column and its gong
 * group. Selection uses those lists to paint highlights, and a correct fill uses them to hide
 * matching BiJi views. Taps arrive through OnDoubleClickListener: a single tap restores the cell
 * LiuGongShuDuLevelActivity last marked as selected and selects this one, and a double tap may
 * fill the cell's only BiJi number. fillNum, fillBiJi and caChuGrid change the cell and report to
 * the activity for keypad state, CheXiao actions and level completion, while setGridStatus turns
 * the status code into colors under the stored skin.
 */
package com.lz.sddr.view.liugongshudu;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.daimajia.androidanimations.library.YoYo;
import com.lz.sddr.R;
import com.lz.sddr.activity.LiuGongShuDuLevelActivity;
import com.lz.sddr.bean.LevelDataBean;
import com.lz.sddr.interfac.CustClickListener;
import com.lz.sddr.interfac.OnDoubleClickListener;
import com.lz.sddr.utils.AudioManager;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance is a plain object, not a View: it owns the inflated cell view and its relation
 * lists. The activity owns the shared state: the current selection (getmSelectedGrid), the click
 * gate (ismBooleanGameCanStartClick) and the full cell list (getmListGrid) that the same-number
 * passes walk.
 */
public class LiuGongShuDuGrid {

    /**
     * Status 0: a number given by the level data, set in setGridData; selectGrid only recolors
     * such a cell and keeps this status.
     */
    public static final int GRID_STATUS_DEFAULT_FILLED = 0 ;
    /**
     * Status 1: a correct number in the selected cell; fillNum sets it on a match, and
     * resumeLastSelectedGrid turns it into 3 when the selection moves away.
     */
    public static final int GRID_STATUS_FILLED_RIGHT = 1 ;
    /**
     * Status 2: a wrong number; the related and same-number highlighting skip cells in this status
     * so their error colors stay, and deselection leaves the status unchanged.
     */
    public static final int GRID_STATUS_FILLED_ERROR = 2 ;
    /**
     * Status 3: a correct number in a cell that is not selected; selectGrid turns it back into 1.
     * It is drawn with the normal background and the OK text color.
     */
    public static final int GRID_STATUS_FILLED_OK = 3 ;
    /**
     * Status 4: the selected cell when it has no number (empty or BiJi views only); deselection
     * turns it into 5.
     */
    public static final int GRID_STATUS_FILLED_SELECTED = 4 ;
    /**
     * Status 5: empty and unselected; the constructor and clear() start here, and setGridStatus
     * only sets the normal background for it, leaving the text color as it was.
     */
    public static final int GRID_STATUS_FILLED_CLEAR = 5 ;

    /**
     * Set once in the constructor; oneClick and doubleClick check it for null, but most other
     * methods call it directly for colors, switches, keypad refresh and CheXiao bookkeeping.
     */
    private LiuGongShuDuLevelActivity mLiuGongShuDuLevelActivity ;
    private boolean mBooleanIsDefaultFilled ;

    /**
     * Large number view. fillBiJi and caChuGrid hide it, and fillNum and clear() show it again;
     * whether a number is present is tracked by mStringFilledNum, not by this view's visibility.
     */
    private TextView mTextGridNum ;

    /**
     * Expected number from the level data; fillNum compares the entered number with it to choose
     * between the right path and the error path.
     */
    private int mIntAnswerNum ;
    /**
     * Number currently shown, kept as text; the empty string means no number. Several methods pass
     * it to Integer.parseInt, so it has to be either empty or a plain integer, as every
     * setGridText call in this class provides.
     */
    private String mStringFilledNum ;
    /**
     * Group id from the level data; setRuleListData collects every cell with the same id into
     * mListGongGrids, so this must be set on all cells before that call.
     */
    private int mIntGong ;
    /**
     * Cell index in reading order: row = position / 6 and column = position % 6; for example, 14
     * is row 2, column 2.
     */
    private int mIntPositon ;

    /**
     * Apart from the constructor, only setGridStatus writes this, and it repaints the cell each
     * time it does.
     */
    private int mIntGridStatus ;
    /**
     * Blink start delay in steps of 80 ms. It is written by the startPlayGridRightAnimation of
     * whichever cell found a completed unit containing this cell, and it keeps its last value
     * afterwards.
     */
    private int blinkDeep = 0;

    /**
     * Six BiJi views in layout order one to six; index n-1 is the view toggled by fillBiJi(n) and
     * the one looked up for number n in the same-number passes.
     */
    private List<TextView> mListTextBiJi ;
    /**
     * Touch target of the cell and the view whose background setBgColor changes.
     */
    private RelativeLayout mRelativeGrid ;

    /**
     * Root of the inflated layout; setGridParams gives it its size and margins and adds it to a
     * row layout.
     */
    private View mViewGrid;
    /**
     * Overlay whose alpha is animated from 0 to 1 and back to 0 when a completed row, column or
     * gong group blinks.
     */
    private FrameLayout mFlBlink;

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
     * Returns the list itself, not a copy; resumeLastSelectedGrid reads the previous cell's
     * relation lists through these getters.
     */
    public List<LiuGongShuDuGrid> getmListRowGrids() {
        return mListRowGrids;
    }

    public List<LiuGongShuDuGrid> getmListColGrids() {
        return mListColGrids;
    }

    public List<LiuGongShuDuGrid> getmListGongGrids() {
        return mListGongGrids;
    }

    /**
     * 与当前格子同行 同列 同宫的格子
     */
    private List<LiuGongShuDuGrid> mListRowGrids ;
    /**
     * Filled by setRuleListData and emptied by clear(). Each of the three lists contains this cell
     * too, so loops that must leave it alone compare entries with this.
     */
    private List<LiuGongShuDuGrid> mListColGrids ;
    private List<LiuGongShuDuGrid> mListGongGrids ;

    /**
     * 相同数字的格子
     */
    private List<LiuGongShuDuGrid> mListSimilarGrids ;
    /**
     * Also returns the live list; resumeLastSelectedGrid clears the previous cell's list through
     * it after restoring those cells' colors.
     */
    public List<LiuGongShuDuGrid> getmListSimilarGrids(){
        return mListSimilarGrids;
    }

    public List<TextView> getmListTextBiJi() {
        return mListTextBiJi;
    }

    /**
     * Live list of other cells' BiJi views that were highlighted because they match this cell's
     * number; resumeLastSelectedGrid resets their style and clears the list through this getter.
     */
    public List<TextView> getmListSimilarBijiText() {
        return mListSimilarBijiText;
    }

    /**
     * 相同笔记数字的格子
     */
    private List<TextView> mListSimilarBijiText;

    /**
     * Inflates the cell layout with no parent, so the view is attached only later, by
     * setGridParams. The status is assigned directly instead of through setGridStatus, so no
     * colors are applied until the first status change.
     */
    public LiuGongShuDuGrid(LiuGongShuDuLevelActivity mLiuGongShuDuLevelActivity){

        this.mLiuGongShuDuLevelActivity = mLiuGongShuDuLevelActivity ;
        this.mIntGridStatus = GRID_STATUS_FILLED_CLEAR ;

        mViewGrid = View.inflate(mLiuGongShuDuLevelActivity, R.layout.view_liugongshudu_grid , null) ;
        mFlBlink = (FrameLayout) mViewGrid.findViewById(R.id.fl_blink);
        mRelativeGrid = (RelativeLayout) mViewGrid.findViewById(R.id.rl_grid) ;
        mTextGridNum = (TextView) mViewGrid.findViewById(R.id.tv_grid_num);

        // Adding the views in this order makes list index i belong to number i+1, which fillBiJi,
        // doubleClick and the same-number passes rely on.
        mListTextBiJi = new ArrayList<>() ;
        TextView mTvBiJiOne = (TextView) mViewGrid.findViewById(R.id.tv_biji_one) ;
        TextView mTvBiJiTwo = (TextView) mViewGrid.findViewById(R.id.tv_biji_two) ;
        TextView mTvBiJiThree = (TextView) mViewGrid.findViewById(R.id.tv_biji_three) ;
        TextView mTvBiJiFour = (TextView) mViewGrid.findViewById(R.id.tv_biji_four) ;
        TextView mTvBiJiFive = (TextView) mViewGrid.findViewById(R.id.tv_biji_five) ;
        TextView mTvBiJiSix = (TextView) mViewGrid.findViewById(R.id.tv_biji_six) ;

        mListTextBiJi.add(mTvBiJiOne) ;
        mListTextBiJi.add(mTvBiJiTwo) ;
        mListTextBiJi.add(mTvBiJiThree) ;
        mListTextBiJi.add(mTvBiJiFour) ;
        mListTextBiJi.add(mTvBiJiFive) ;
        mListTextBiJi.add(mTvBiJiSix) ;

        mListRowGrids = new ArrayList<>() ;
        mListColGrids = new ArrayList<>() ;
        mListGongGrids = new ArrayList<>() ;

        mListSimilarGrids = new ArrayList<>() ;
        mListSimilarBijiText = new ArrayList<>();
    }

    /**
     * Resets the cell: empty text, number view visible, status 5 with the normal background,
     * relation and similar lists emptied, and every BiJi view hidden. The answer, gong id,
     * position and the view's place in its row layout are not touched here.
     */
    public void clear(){

        setGridText("");
        mTextGridNum.setVisibility(View.VISIBLE);

        setGridStatus(GRID_STATUS_FILLED_CLEAR) ;

        mListRowGrids.clear();
        mListColGrids.clear();
        mListGongGrids.clear();

        mListSimilarGrids.clear() ;
        mListSimilarBijiText.clear();

        /**
         * 清除笔记
         */
        for (TextView textView : mListTextBiJi) {

            textView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置格子参数
     * @param parentLayout
     * @param gridSize
     * @param leftMargin
     * @param otherMargin
     * @param intPosition
     */
    public void setGridParams(LinearLayout parentLayout , int gridSize , int leftMargin , int otherMargin , int intPosition){

        // Places the cell on the board and wires its touch handling. Rows are LinearLayouts
        // created on demand inside parentLayout, so cells have to be added in increasing position
        // order: a new row is appended only when childCount <= row, and it always goes at the end
        // rather than at index row.
        mIntPositon = intPosition ;

        /**
         * 横向排列成行
         */
        int indexRow = mIntPositon / 6 ;
        int indexColumn = mIntPositon % 6 ;

        LinearLayout mLinearLayoutRow ;
        /**
         * 如果对应行布局未创建 先创建
         */
        if (parentLayout.getChildCount() <= indexRow) {

            mLinearLayoutRow = new LinearLayout(mLiuGongShuDuLevelActivity);
            mLinearLayoutRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT , LinearLayout.LayoutParams.WRAP_CONTENT));
            parentLayout.addView(mLinearLayoutRow);

        }else {

            mLinearLayoutRow = (LinearLayout) parentLayout.getChildAt(indexRow);
        }

        // Columns 0 and 3 and rows 0, 2 and 4 get leftMargin; all other sides get otherMargin, so
        // blocks of three columns and two rows can be separated by a different gap. For example,
        // position 21 (row 3, column 3) gets leftMargin on its left and otherMargin on top.
        LinearLayout.LayoutParams mLayoutParamsGrid = new LinearLayout.LayoutParams(gridSize , gridSize);

        /**
         * 除以3取余是0 则是左外边框距离 否则为其他边框
         */
        if (indexColumn % 3 == 0) {

            mLayoutParamsGrid.leftMargin = leftMargin ;

        }else {

            mLayoutParamsGrid.leftMargin = otherMargin ;
        }

        /**
         * 除以2 取余是0 则是上外边框距离 否则为其他边框
         */
        if (indexRow % 2 == 0) {

            mLayoutParamsGrid.topMargin = leftMargin ;

        }else {

            mLayoutParamsGrid.topMargin = otherMargin ;
        }

        mViewGrid.setLayoutParams(mLayoutParamsGrid);

        // In Android, ViewGroup.addView throws IllegalStateException for a view that already has a
        // parent, and clear() does not detach mViewGrid, so this runs once per cell view.
        mLinearLayoutRow.addView(mViewGrid);

        // Number text size in pixels scales with the cell size: gridSize 86 gives 86*61/86 = 61
        // px.
        mTextGridNum.setTextSize(TypedValue.COMPLEX_UNIT_PX , (gridSize*61)/86 );

        mRelativeGrid.setOnClickListener(mClickListener) ;

        // The touch listener set below receives this callback and calls oneClick or doubleClick;
        // getMyClickCallBack exposes the same object.
        myClickCallBack = new OnDoubleClickListener.MyClickCallBack() {
            @Override
            public void oneClick() {

                /**
                 * 刚点击
                 * 所有的格子背景显示正常
                 * 选择该格子 所在的行列宫 背景 显示十字交叉颜色
                 */
                if (mLiuGongShuDuLevelActivity != null && mLiuGongShuDuLevelActivity.ismBooleanGameCanStartClick()) {

                    // The activity flag acts as a gate: it is closed while the previous cell is
                    // restored and this one is selected, so nested taps are ignored, and it is
                    // reopened only after selectGrid returns.
                    mLiuGongShuDuLevelActivity.setmBooleanGameCanStartClick(false);

                    /**
                     * 恢复上一次选中格子的状态
                     */
                    LiuGongShuDuGrid selectedGrid = mLiuGongShuDuLevelActivity.getmSelectedGrid() ;

                    if (selectedGrid != null) {

                        // The previous cell's relations are restored before this cell paints its
                        // own. In the other order, the restore would repaint cells shared by both
                        // sets back to their normal colors.
                        resumeLastSelectedGrid(selectedGrid);
                    }

                    selectGrid();

                    mLiuGongShuDuLevelActivity.setmBooleanGameCanStartClick(true);
                }
            }

            @Override
            public void doubleClick() {

                /**
                 *当前如果是选择状态 而且只有一个笔记 直接填入笔记
                 *
                 */
                if (mLiuGongShuDuLevelActivity != null && mLiuGongShuDuLevelActivity.ismBooleanGameCanStartClick() && mLiuGongShuDuLevelActivity.ismBooleanDoubleClickFillSwitch()) {

                    // A cell that already shows a given or correct number has nothing to fill, so
                    // a double tap there acts as a single tap.
                    if (mIntGridStatus == GRID_STATUS_FILLED_RIGHT || mIntGridStatus == GRID_STATUS_FILLED_OK || mIntGridStatus == GRID_STATUS_DEFAULT_FILLED) {

                        oneClick();

                        return ;
                    }

                    // Counts the visible BiJi views and remembers the last one; for example, if
                    // only the view for 4 is visible, intCount is 1 and that view's text is the
                    // number to fill.
                    int intCount = 0 ;

                    TextView mTextViewOnlyOne = null ;

                    if (mListTextBiJi != null) {

                        for (TextView mTextViewBiJi : mListTextBiJi) {

                            if (mTextViewBiJi.getVisibility() == View.VISIBLE) {

                                intCount ++ ;

                                mTextViewOnlyOne = mTextViewBiJi ;
                            }
                        }
                    }

                    // oneClick runs first so that this cell is the selection and its similar lists
                    // hold the highlights that fillNum must undo. oneClick reopens the gate, so it
                    // is closed again before fillNum, which reopens it at its end unless
                    // onFillError keeps it closed.
                    if (intCount == 1 && mTextViewOnlyOne != null) {

                        oneClick();

                        mLiuGongShuDuLevelActivity.setmBooleanGameCanStartClick(false);

                        // The view's text goes through Integer.parseInt, so BiJi view texts must
                        // be plain integers or this throws NumberFormatException.
                        String mStringNum = mTextViewOnlyOne.getText().toString();

                        fillNum(Integer.parseInt(mStringNum));

                    }else {

                        // With zero or several visible BiJi views, nothing is filled and the
                        // double tap only selects the cell.
                        oneClick();
                    }

                }

            }
        };
        mRelativeGrid.setOnTouchListener(new OnDoubleClickListener(myClickCallBack));
        // BiJi text size is 8/13 of half a cell: gridSize 86 gives (86/2)*8/13 = 344/13 = 26 px
        // after integer division.
        int textSize = (gridSize / 2) * 8 / 13;
        for (TextView textView : mListTextBiJi) {

            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX , textSize );
        }

    }

    /**
     * 设置格子数据
     * @param gridsBean
     */
    public void setGridData(LevelDataBean.GridsBean gridsBean ){

        // show == 1 marks a given cell, which gets status 0 and shows its answer at once. Any
        // other value leaves status and text untouched, so an empty cell keeps the status 5 set by
        // the constructor or clear().
        mBooleanIsDefaultFilled = gridsBean.getShow() == 1 ;
        mIntGong = gridsBean.getGong();
        mIntAnswerNum = gridsBean.getNum() ;

        if (mBooleanIsDefaultFilled) {

            setGridStatus(GRID_STATUS_DEFAULT_FILLED);
            setGridText(mIntAnswerNum+"");
        }
    }

    /**
     * The one place that keeps mStringFilledNum and the visible text in step; pass the empty
     * string for no number.
     */
    public void setGridText(String textNum){

        mStringFilledNum = textNum ;

        mTextGridNum.setText(textNum);
    }

    /**
     * 设置格子状态
     * 影响颜色
     * @param intGridStatus
     */
    public void setGridStatus(int intGridStatus){

        // The status is stored before painting, so calling setGridStatus(getmIntGridStatus())
        // repaints a cell's own colors over any temporary highlight, which resumeLastSelectedGrid
        // and the restore loops rely on. Skin type 0 uses the _light color resources, 1 the _eye
        // resources and 2 the _night resources.
        mIntGridStatus = intGridStatus ;

        int skinType = SharedPreferencesUtil.getInstance(mLiuGongShuDuLevelActivity).getSkinType() ;

        /**
         * 以下是具体的情况处理
         */
        int intGridNormalBgColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_normal_light);
        int intGridRightBgColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_light);
        int intGridErrorBgColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_error_light);
        int intGridTextNormalColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_normal_light);
        int intGridTextOkColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_ok_light);
        int intGridTextRightColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_light);
        int intGridTextErrorColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_error_light);

        // Any other skin value skips every case and keeps the light colors loaded above.
        switch (skinType) {
            case 0:
                intGridNormalBgColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_normal_light);
                intGridRightBgColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_light);
                intGridErrorBgColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_error_light);
                intGridTextNormalColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_normal_light);
                intGridTextOkColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_ok_light);
                intGridTextRightColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_light);
                intGridTextErrorColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_error_light);
                break;
            case 1:
                intGridNormalBgColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_normal_eye);
                intGridRightBgColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_eye);
                intGridErrorBgColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_error_eye);
                intGridTextNormalColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_normal_eye);
                intGridTextOkColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_ok_eye);
                intGridTextRightColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_eye);
                intGridTextErrorColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_error_eye);
                break;
            case 2:
                intGridNormalBgColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_normal_night);
                intGridRightBgColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_night);
                intGridErrorBgColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_error_night);
                intGridTextNormalColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_normal_night);
                intGridTextOkColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_ok_night);
                intGridTextRightColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_night);
                intGridTextErrorColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_error_night);
                break;
        }

        // Backgrounds: statuses 0, 3 and 5 are normal, 1 and 4 are selected, and 2 is error. Text:
        // 0 is normal, 1 and 4 are right, 2 is error, 3 is OK, and 5 keeps the current text color.
        switch (mIntGridStatus) {

            case GRID_STATUS_DEFAULT_FILLED:
                setTextColor(intGridTextNormalColor);
                setBgColor(intGridNormalBgColor);
                break;
            case GRID_STATUS_FILLED_RIGHT:
                setTextColor(intGridTextRightColor);
                setBgColor(intGridRightBgColor);
                break;
            case GRID_STATUS_FILLED_ERROR:
                setTextColor(intGridTextErrorColor);
                setBgColor(intGridErrorBgColor);
                break;
            case GRID_STATUS_FILLED_OK:
                setTextColor(intGridTextOkColor);
                setBgColor(intGridNormalBgColor);
                break;
            case GRID_STATUS_FILLED_SELECTED:
                setTextColor(intGridTextRightColor);
                setBgColor(intGridRightBgColor);
                break;
            // There is no break here, so this case falls into default, which only breaks; status 5
            // therefore changes the background alone.
            case GRID_STATUS_FILLED_CLEAR:
                setBgColor(intGridNormalBgColor);
            default:
                break;
        }
    }

    public void setBgColor(int intBgColor){

        mRelativeGrid.setBackgroundColor(intBgColor);
    }

    public void setTextColor(int intTextColor){

        mTextGridNum.setTextColor(intTextColor);
    }

    /**
     * 设置规则数据 行 列 宫 一般在初始化完成数据后调用
     */
    public void setRuleListData(List<LiuGongShuDuGrid> mListGrid){

        // Does nothing unless the list holds exactly 36 cells. It reads mIntPositon and every
        // cell's gong id, so it belongs after setGridParams and setGridData have run on all cells.
        // Entries are appended, so calling it twice without clear() in between duplicates them.
        if (mListGrid != null && mListGrid.size() == 9*4) {

            int indexTemp = mIntPositon ;

            int indexRow = indexTemp / 6;
            int indexColumn = indexTemp % 6;

            // Row cells are the six consecutive positions of this row; for position 14 (row 2),
            // that is 12 through 17.
            for (int index = 0; index < 6; index++) {

                // 添加行索引
                mListRowGrids.add(mListGrid.get(indexRow * 6 + index));
            }

            // Column cells step by 6 from the column index; for position 14 (column 2), that is 2,
            // 8, 14, 20, 26 and 32.
            for (int index = 0; index < 6; index++) {

                int indexGrid ;

                // 添加列索引
                indexGrid = index * 6 + indexColumn ;

                mListColGrids.add(mListGrid.get(indexGrid));
            }

            /**
             * 根据宫的数目添加宫的集合
             */
            for (LiuGongShuDuGrid liuGongShuDuGrid : mListGrid) {

                // Group membership comes only from the data's gong ids, not from position
                // arithmetic, so the group's shape is whatever the level data defines; this cell
                // matches itself and is included.
                if (mIntGong == liuGongShuDuGrid.getmIntGong()) {

                    mListGongGrids.add(liuGongShuDuGrid);
                }
            }
        }
    }

    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {

            onPageViewClick(v);
        }
    };

    /**
     * 点击处理
     * @param viewClick
     */
    private void onPageViewClick(View viewClick){

        if (mLiuGongShuDuLevelActivity != null) {

            mLiuGongShuDuLevelActivity.ismBooleanGameCanStartClick();
        }
    }

    /**
     * Created in setGridParams, so getMyClickCallBack returns null before that method has run.
     */
    private OnDoubleClickListener.MyClickCallBack myClickCallBack ;

    public OnDoubleClickListener.MyClickCallBack getMyClickCallBack() {
        return myClickCallBack;
    }

    /**
     * 选中格子处理
     */
    private void selectGrid(){

        // Registers this cell as the selection before anything is painted, then lets the activity
        // recompute through calculateQiPanData.
        mLiuGongShuDuLevelActivity.setmSelectedGrid(this);

        mLiuGongShuDuLevelActivity.calculateQiPanData();

        if (mListColGrids != null && mListGongGrids != null && mListRowGrids != null) {

            // Skin handling works as in setGridStatus: unknown values keep the light colors loaded
            // first.
            int skinType = SharedPreferencesUtil.getInstance(mLiuGongShuDuLevelActivity).getSkinType() ;

            /**
             * 以下是具体的情况处理
             */
            int intGridRightBgColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_light);
            int intGridTextRightColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_light);

            /**
             * 相关颜色参数
             */
            int intColorRelated = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
            int intColorSimilarNum = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_light);
            int intColorSimilarNum_TextColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_light);
            int intColorSimilarBiji_TextColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_light);
            int intColorSimilarBiji = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_light);

            switch (skinType) {
                case 0:
                    intColorRelated = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
                    intColorSimilarNum = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_light);
                    intColorSimilarNum_TextColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_light);
                    intGridRightBgColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_light);
                    intGridTextRightColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_light);
                    intColorSimilarBiji_TextColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_light);
                    intColorSimilarBiji = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_light);

                    break;
                case 1:
                    intColorRelated = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                    intColorSimilarNum = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_eye);
                    intColorSimilarNum_TextColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_eye);
                    intGridRightBgColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_eye);
                    intGridTextRightColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_eye);
                    intColorSimilarBiji_TextColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_eye);
                    intColorSimilarBiji = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_eye);

                    break;
                case 2:
                    intColorRelated = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_night);
                    intColorSimilarNum = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_night);
                    intColorSimilarNum_TextColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_night);
                    intGridRightBgColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_night);
                    intGridTextRightColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_night);
                    intColorSimilarBiji_TextColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_night);
                    intColorSimilarBiji = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_night);

                    break;
            }

            // 列格子背景显示相关颜色
            for (LiuGongShuDuGrid liuGongShuDuGrid : mListColGrids) {

                // Related cells get the related background; error cells are skipped so their error
                // color stays visible. This cell is in all three lists and gets painted as well,
                // which the status step at the end of the method overrides.
                int intResumeGridStatus = liuGongShuDuGrid.getmIntGridStatus();

                if (intResumeGridStatus == GRID_STATUS_FILLED_ERROR) {

                    continue;
                }

                liuGongShuDuGrid.setBgColor(intColorRelated);
            }

            // 行格子背景显示相关颜色
            for (LiuGongShuDuGrid liuGongShuDuGrid : mListRowGrids) {

                int intResumeGridStatus = liuGongShuDuGrid.getmIntGridStatus();

                if (intResumeGridStatus != GRID_STATUS_FILLED_ERROR){
                    liuGongShuDuGrid.setBgColor(intColorRelated);

                } else {
                    // Row cells in error status keep their colors; this branch only writes a log
                    // line.
                    Log.e("LiuGongShuDuGrid", "resumeLastSelectedGrid: ....");
                }

            }


            // 宫格子背景显示相关颜色
            for (LiuGongShuDuGrid liuGongShuDuGrid : mListGongGrids) {

                int intResumeGridStatus = liuGongShuDuGrid.getmIntGridStatus();

                if (intResumeGridStatus == GRID_STATUS_FILLED_ERROR) {

                    continue;
                }

                liuGongShuDuGrid.setBgColor(intColorRelated);
            }

            /**
             * 处理相同数字以及笔记的格子
             */
            List<LiuGongShuDuGrid> mListGrid = mLiuGongShuDuLevelActivity.getmListGrid() ;

            // Rebuilds the same-number highlights from scratch: both lists are emptied, then every
            // other cell in the activity's list is tested.
            if (mListGrid != null) {

                mListSimilarGrids.clear();

                mListSimilarBijiText.clear();

                for (LiuGongShuDuGrid liuGongShuDuGrid : mListGrid) {

                    if (liuGongShuDuGrid == null) {

                        continue;
                    }

                    if (liuGongShuDuGrid == LiuGongShuDuGrid.this) {

                        continue;
                    }

                    /**
                     * 相同数字格子
                     */
                    String mStringNum = liuGongShuDuGrid.getmStringFilledNum();

                    // A cell is marked when the switch is on, both cells show the same non-empty
                    // number, and the other cell is not in error. For example, selecting a cell
                    // that shows 3 marks every other non-error cell that shows 3, whether or not
                    // it is in the same row.
                    if (mLiuGongShuDuLevelActivity.ismBooleanSimilarNumNoticeSwitch() && !TextUtils.isEmpty(mStringNum) && !TextUtils.isEmpty(mStringFilledNum) && mStringNum.equals(mStringFilledNum) && liuGongShuDuGrid.getmIntGridStatus() != GRID_STATUS_FILLED_ERROR) {

                        liuGongShuDuGrid.setTextColor(intColorSimilarNum_TextColor);

                        liuGongShuDuGrid.setBgColor(intColorSimilarNum);

                        mListSimilarGrids.add(liuGongShuDuGrid);
                    }

                    /**
                     * 相同笔记数字
                     */
                    List<TextView> mListBiJi = liuGongShuDuGrid.getmListTextBiJi() ;

                    // When this cell shows n, the other cell's BiJi view at index n-1 is
                    // highlighted in bold if it is visible; for example, n = 5 checks index 4.
                    // Nothing happens here when this cell has no number.
                    if (!TextUtils.isEmpty(mStringFilledNum)) {

                        int indexBiJi = Integer.parseInt(mStringFilledNum) ;

                        TextView mTextViewBiJi = mListBiJi.get(indexBiJi - 1);

                        boolean booleanVisible = mTextViewBiJi.getVisibility() == View.VISIBLE ;

                        boolean isSimilarOpen = mLiuGongShuDuLevelActivity.ismBooleanSimilarNumNoticeSwitch() ;

                        if (booleanVisible && isSimilarOpen) {

                            mTextViewBiJi.setTextColor(intColorSimilarBiji_TextColor);

                            mTextViewBiJi.setBackgroundColor(intColorSimilarBiji);

                            mTextViewBiJi.getPaint().setFakeBoldText(true);

                            mListSimilarBijiText.add(mTextViewBiJi) ;
                        }
                    }
                }
            }

            // The cell's own styling comes last so that it overrides the related color painted
            // above. A correct number (status 1 or 3) becomes 1, and a given cell keeps status 0
            // but gets the selected colors; in both cases filling is forbidden through
            // forbiddenFillNum.
            if (mIntGridStatus == GRID_STATUS_FILLED_RIGHT || mIntGridStatus == GRID_STATUS_FILLED_OK) {

                setGridStatus(GRID_STATUS_FILLED_RIGHT);

                mLiuGongShuDuLevelActivity.forbiddenFillNum();

                mLiuGongShuDuLevelActivity.checkShowBiJiBtnStatus();

            }else if (mIntGridStatus == GRID_STATUS_DEFAULT_FILLED) {

                /**
                 * 默认填充的格子不改变状态 只设置选中颜色
                 */
                setTextColor(intGridTextRightColor);
                setBgColor(intGridRightBgColor);

                mLiuGongShuDuLevelActivity.forbiddenFillNum();

                mLiuGongShuDuLevelActivity.checkShowBiJiBtnStatus();

            }else {

                // Reached for statuses 2, 4 and 5, all of which re-enable filling. An error cell
                // keeps its status and error colors, while an empty cell becomes 4 and refreshes
                // the BiJi button.
                mLiuGongShuDuLevelActivity.resumeFillNum();

                if (mIntGridStatus != GRID_STATUS_FILLED_ERROR) {

                    setGridStatus(GRID_STATUS_FILLED_SELECTED);

                    mLiuGongShuDuLevelActivity.checkShowBiJiBtnStatus();
                }
            }
        }
    }

    /**
     * 恢复上一次被用户选中的格子的状态
     * @param liuGongShuDuGrid
     */
    private void resumeLastSelectedGrid(LiuGongShuDuGrid liuGongShuDuGrid){

        // Undoes what selectGrid painted for the previous cell: re-applying each related cell's
        // own status repaints its normal colors. The previous cell itself is skipped in these
        // loops and handled by the status switch at the end.
        List<LiuGongShuDuGrid> mListColGrids = liuGongShuDuGrid.getmListColGrids() ;
        List<LiuGongShuDuGrid> mListRowGrids = liuGongShuDuGrid.getmListRowGrids() ;
        List<LiuGongShuDuGrid> mListGongGrids = liuGongShuDuGrid.getmListGongGrids() ;

        if (mListColGrids != null && mListRowGrids != null && mListGongGrids != null) {

            // 列 恢复正常背景颜色
            for (LiuGongShuDuGrid gridSudokuGrid : mListColGrids) {

                int intResumeGridStatus = gridSudokuGrid.getmIntGridStatus();

                if (liuGongShuDuGrid != gridSudokuGrid) {

                    gridSudokuGrid.setGridStatus(intResumeGridStatus);
                }
            }

            // 行 恢复正常背景颜色
            for (LiuGongShuDuGrid gridSudokuGrid : mListRowGrids) {

                int intResumeGridStatus = gridSudokuGrid.getmIntGridStatus();

                if (liuGongShuDuGrid != gridSudokuGrid) {

                    gridSudokuGrid.setGridStatus(intResumeGridStatus);
                }
            }

            // 宫 恢复正常背景颜色
            for (LiuGongShuDuGrid gridSudokuGrid : mListGongGrids) {

                int intResumeGridStatus = gridSudokuGrid.getmIntGridStatus();

                if (liuGongShuDuGrid != gridSudokuGrid) {

                    gridSudokuGrid.setGridStatus(intResumeGridStatus);
                }
            }

            // Similar-number cells are repainted from their own status, then the previous cell's
            // list is emptied so that a later restore does not touch them again.
            List<LiuGongShuDuGrid> mListSimilarGrids = liuGongShuDuGrid.getmListSimilarGrids() ;
            if (mListSimilarGrids != null && mListSimilarGrids.size() > 0) {

                for (LiuGongShuDuGrid similarGrid : mListSimilarGrids) {

                    if (similarGrid == null) {

                        continue;
                    }
                    similarGrid.setGridStatus(similarGrid.getmIntGridStatus());
                }

                mListSimilarGrids.clear();
            }

            int skinType = SharedPreferencesUtil.getInstance(mLiuGongShuDuLevelActivity).getSkinType() ;

            int intGridTextBiJiNormalColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);

            switch (skinType) {
                case 0:
                    intGridTextBiJiNormalColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                    break;
                case 1:
                    intGridTextBiJiNormalColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                    break;
                case 2:
                    intGridTextBiJiNormalColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                    break;
            }

            // Highlighted BiJi views of other cells go back to the normal BiJi text color, regular
            // weight and a transparent background (#00000000 has alpha 0).
            List<TextView> mListSimilarBijiText = liuGongShuDuGrid.getmListSimilarBijiText();
            if (mListSimilarBijiText != null && mListSimilarBijiText.size() > 0) {

                for (TextView textView : mListSimilarBijiText) {

                    if (textView == null) {

                        continue;
                    }
                    textView.setTextColor(intGridTextBiJiNormalColor);

                    textView.getPaint().setFakeBoldText(false);

                    textView.setBackgroundColor(Color.parseColor("#00000000"));
                }

                mListSimilarBijiText.clear();

            }

            // Leaving the previous cell: 1 becomes 3, 4 becomes 5, a given cell repaints its
            // normal colors, and status 2 or 5 is left as it is.
            switch (liuGongShuDuGrid.getmIntGridStatus()) {

                case GRID_STATUS_FILLED_RIGHT:
                    liuGongShuDuGrid.setGridStatus(GRID_STATUS_FILLED_OK);
                    break;
                case GRID_STATUS_FILLED_SELECTED:
                    liuGongShuDuGrid.setGridStatus(GRID_STATUS_FILLED_CLEAR);
                    break;
                case GRID_STATUS_FILLED_CLEAR:
                    break;
                case GRID_STATUS_FILLED_ERROR:
                    break;
                case GRID_STATUS_DEFAULT_FILLED:
                    liuGongShuDuGrid.setGridStatus(GRID_STATUS_DEFAULT_FILLED);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 数字填充
     * @param intNum
     */
    public void fillNum(int intNum){

        /**
         * 重置填充
         */
        mTextGridNum.setVisibility(View.VISIBLE);

        // Entering a number hides every BiJi view of this cell, so the number replaces them.
        for (TextView mTextViewBiJi : mListTextBiJi) {

            mTextViewBiJi.setVisibility(View.INVISIBLE);
        }

        /**
         * 更新原来填充数字的键盘状态
         */
        if (!TextUtils.isEmpty(mStringFilledNum)) {

            // The keypad entry for the number being replaced is refreshed with false before the
            // new text is set. For example, replacing 2 with 5 sends (2, false) here and (5, true)
            // after the answer check.
            mLiuGongShuDuLevelActivity.checkShowFillNumBtnStatus(Integer.parseInt(mStringFilledNum) , false);
        }

        setGridText(intNum+"");

        int skinType = SharedPreferencesUtil.getInstance(mLiuGongShuDuLevelActivity).getSkinType() ;

        /**
         * 以下是具体的情况处理
         */
        int intColorRelated = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
        int intColorRelated_TextColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);

        // Unlike in selectGrid, intColorSimilarNum here holds the gridtext resource and
        // intColorSimilarNum_TextColor the grid resource, and the BiJi pair is loaded the same
        // way. The calls below pass them crosswise, so the colors on screen match those selectGrid
        // uses.
        int intColorSimilarNum = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_light);
        int intColorSimilarNum_TextColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_light);

        int intColorSimilarBiji = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_light);
        int intColorSimilarBiji_TextColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_light);

        switch (skinType) {
            case 0:
                intColorRelated = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
                intColorRelated_TextColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);

                intColorSimilarNum = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_light);
                intColorSimilarNum_TextColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_light);

                intColorSimilarBiji = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_light);
                intColorSimilarBiji_TextColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_light);

                break;
            case 1:
                intColorRelated = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                intColorRelated_TextColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);

                intColorSimilarNum = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_eye);
                intColorSimilarNum_TextColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_eye);

                intColorSimilarBiji = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_eye);
                intColorSimilarBiji_TextColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_eye);

                break;
            case 2:
                intColorRelated = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_night);
                intColorRelated_TextColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_night);

                intColorSimilarNum = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_night);
                intColorSimilarNum_TextColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_night);

                intColorSimilarBiji = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_night);
                intColorSimilarBiji_TextColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_night);

                break;
        }

        /**
         * 清除相同数字的格字
         */
        if (mListSimilarGrids != null && mListSimilarGrids.size() > 0) {

            // Undoes the old same-number highlights. A cell that also lies in this cell's row,
            // column or gong group returns to the related background after its status is
            // re-applied, because the selection highlight around this cell is still shown; error
            // cells keep their own color.
            for (LiuGongShuDuGrid sudokuGrid : mListSimilarGrids) {

                if (sudokuGrid == null) {

                    continue;
                }

                int intGridStatus = sudokuGrid.getmIntGridStatus();

                boolean booleanContains = false ;

                if (mListRowGrids.contains(sudokuGrid) || mListColGrids.contains(sudokuGrid) || mListGongGrids.contains(sudokuGrid)) {

                    booleanContains = true ;
                }

                if (booleanContains) {

                    /**
                     * 如果他在原来的相关格子集合中 先设置状态
                     * 恢复原来的颜色背景值
                     */
                    sudokuGrid.setGridStatus(intGridStatus);

                    if (intGridStatus != GRID_STATUS_FILLED_ERROR){

                        sudokuGrid.setBgColor(intColorRelated);
                    }

                }else {

                    sudokuGrid.setGridStatus(intGridStatus);
                }
            }

            mListSimilarGrids.clear();
        }

        /**
         * 清除相同的笔记值
         */
        if (mListSimilarBijiText != null && mListSimilarBijiText.size() > 0) {

            // Old BiJi highlights revert to the normal BiJi color, regular weight and a
            // transparent background.
            for (TextView textView : mListSimilarBijiText) {

                if (textView == null) {

                    continue;
                }
                textView.setTextColor(intColorRelated_TextColor);

                textView.getPaint().setFakeBoldText(false);

                textView.setBackgroundColor(Color.parseColor("#00000000"));
            }

            mListSimilarBijiText.clear();
        }

        // Same-number highlights are rebuilt for the new number using the same rules as in
        // selectGrid, so they follow the value just entered even when that value is wrong.
        List<LiuGongShuDuGrid> mListGrid = mLiuGongShuDuLevelActivity.getmListGrid() ;

        if (mListGrid != null) {

            for (LiuGongShuDuGrid liuGongShuDuGrid : mListGrid) {

                if (liuGongShuDuGrid == null || liuGongShuDuGrid == this) {

                    continue;
                }

                /**
                 * 相同数字的格子
                 */
                String mStringNum = liuGongShuDuGrid.getmStringFilledNum();

                if (mLiuGongShuDuLevelActivity.ismBooleanSimilarNumNoticeSwitch() && !TextUtils.isEmpty(mStringNum) && !TextUtils.isEmpty(mStringFilledNum) && mStringNum.equals(mStringFilledNum) && liuGongShuDuGrid.getmIntGridStatus() != GRID_STATUS_FILLED_ERROR) {

                    liuGongShuDuGrid.setTextColor(intColorSimilarNum);

                    liuGongShuDuGrid.setBgColor(intColorSimilarNum_TextColor);

                    mListSimilarGrids.add(liuGongShuDuGrid);
                }

                /**
                 * 相同笔记数字
                 */
                List<TextView> mListBiJi = liuGongShuDuGrid.getmListTextBiJi() ;

                if (!TextUtils.isEmpty(mStringFilledNum)) {

                    int indexBiJi = Integer.parseInt(mStringFilledNum) ;

                    TextView mTextViewBiJi = mListBiJi.get(indexBiJi - 1);

                    boolean booleanVisible = mTextViewBiJi.getVisibility() == View.VISIBLE ;

                    boolean isSimilarOpen = mLiuGongShuDuLevelActivity.ismBooleanSimilarNumNoticeSwitch() ;

                    if (booleanVisible && isSimilarOpen) {

                        mTextViewBiJi.setTextColor(intColorSimilarBiji);

                        mTextViewBiJi.setBackgroundColor(intColorSimilarBiji_TextColor);

                        mTextViewBiJi.getPaint().setFakeBoldText(true);

                        mListSimilarBijiText.add(mTextViewBiJi) ;
                    }
                }
            }
        }

        // Stays false unless onFillError asks to keep the click gate closed; the last step of the
        // method reads it to decide whether clicks are reopened.
        boolean booleanKeepUserFillErrorOn = false ;

        /**
         * 判断是否正确
         */
        if (mIntAnswerNum == intNum) {

            /**
             * 填充结果正确
             */
            setGridStatus(GRID_STATUS_FILLED_RIGHT);

            // Correct entry: status 1, the keypad entry for this number refreshed with true, and
            // further filling forbidden while this cell stays selected.
            mLiuGongShuDuLevelActivity.checkShowFillNumBtnStatus(intNum , true);

            mLiuGongShuDuLevelActivity.forbiddenFillNum();

            mLiuGongShuDuLevelActivity.checkShowBiJiBtnStatus();

            /**
             * 自动去除笔记
             */
            boolean booleanAutoCheck = mLiuGongShuDuLevelActivity.ismBooleanAutoUpdateNumSwitch() ;

            // With the auto switch on, every visible BiJi view whose text equals the entered
            // number is hidden in the other cells of the gong group, the row and the column; for
            // example, entering 4 hides the view for 4 in each of those cells.
            if (booleanAutoCheck) {

                for (LiuGongShuDuGrid liuGongShuDuGrid : mListGongGrids) {

                    if (liuGongShuDuGrid == this) {

                        continue;
                    }

                     List<TextView> mListBiJi = liuGongShuDuGrid.getmListTextBiJi() ;

                    for (TextView mTextViewBiJi : mListBiJi) {

                        boolean booleanVisible = mTextViewBiJi.getVisibility() == View.VISIBLE ;

                        if (booleanVisible) {

                            // The comparison is by text, so a BiJi view matches only if its text
                            // is exactly the decimal string of intNum.
                            String mStringNum = intNum + "" ;
                            String mStringBiJi = mTextViewBiJi.getText().toString();

                            if (mStringNum.equals(mStringBiJi)) {

                                mTextViewBiJi.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }

                for (LiuGongShuDuGrid liuGongShuDuGrid : mListRowGrids) {

                    if (liuGongShuDuGrid == this) {

                        continue;
                    }

                    List<TextView> mListBiJi = liuGongShuDuGrid.getmListTextBiJi() ;

                    for (TextView mTextViewBiJi : mListBiJi) {

                        boolean booleanVisible = mTextViewBiJi.getVisibility() == View.VISIBLE ;

                        if (booleanVisible) {

                            String mStringNum = intNum + "" ;
                            String mStringBiJi = mTextViewBiJi.getText().toString();

                            if (mStringNum.equals(mStringBiJi)) {

                                mTextViewBiJi.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }

                for (LiuGongShuDuGrid liuGongShuDuGrid : mListColGrids) {

                    if (liuGongShuDuGrid == this) {

                        continue;
                    }

                    List<TextView> mListBiJi = liuGongShuDuGrid.getmListTextBiJi() ;

                    for (TextView mTextViewBiJi : mListBiJi) {

                        boolean booleanVisible = mTextViewBiJi.getVisibility() == View.VISIBLE ;

                        if (booleanVisible) {

                            String mStringNum = intNum + "" ;
                            String mStringBiJi = mTextViewBiJi.getText().toString();

                            if (mStringNum.equals(mStringBiJi)) {

                                mTextViewBiJi.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            }

            /**
             * 重新计算数据
             */
            mLiuGongShuDuLevelActivity.calculateQiPanData();

            /**
             * 填充正确清除撤销相关动作
             */
            mLiuGongShuDuLevelActivity.clearErrorCheXiaoAction();

            /**
             * 判断是否通关
             */
            boolean booleanCouldPassLevel = mLiuGongShuDuLevelActivity.checkPassLevel() ;

            // When checkPassLevel reports success, passLevel runs only after the blink animation
            // has finished, and the method returns early, so the click gate is not reopened.
            if (booleanCouldPassLevel) {

                /**
                 * 播放闪烁动画 + 进入通关结算
                 */
                startPlayGridRightAnimation(new Runnable() {
                    @Override
                    public void run() {

                        mLiuGongShuDuLevelActivity.passLevel();

                    }
                });

                return;

            }else {

                /**
                 * 播放闪烁动画
                 */
                startPlayGridRightAnimation(null);
            }

        }else {

            // 填充结果错误 添加撤销动作显示撤销动作效果
            setGridStatus(GRID_STATUS_FILLED_ERROR);

            // Wrong entry: status 2, then the activity recomputes.
            mLiuGongShuDuLevelActivity.calculateQiPanData();

            // While the activity reports isCheXiaoing, no CheXiao action is recorded and
            // onFillError is not consulted, so the gate is reopened below.
            if (!mLiuGongShuDuLevelActivity.isCheXiaoing()) {

                /**
                 * 添加可撤销动作
                 */
                mLiuGongShuDuLevelActivity.addCanCheXiaoAction();

                // onFillError's result decides whether the gate stays closed after this fill.
                booleanKeepUserFillErrorOn = mLiuGongShuDuLevelActivity.onFillError();
            }

            mLiuGongShuDuLevelActivity.checkShowFillNumBtnStatus(intNum , true);

            mLiuGongShuDuLevelActivity.checkShowBiJiBtnStatus();

            /**
             * 音效提示
             */
            AudioManager.getInstance(mLiuGongShuDuLevelActivity).playVoice(R.raw.fill_error , null);

        }

        // Reopens the clicks closed by oneClick or doubleClick. This is skipped after a level
        // pass, because of the early return, and when onFillError returned true.
        if (!booleanKeepUserFillErrorOn) {

            /**
             * 更新点击标记
             */
            mLiuGongShuDuLevelActivity.setmBooleanGameCanStartClick(true);
        }

    }

    /**
     * Finds the first completed unit that contains this cell, checking the row, then the column,
     * then the gong group, and blinks its other cells outward from this one. A unit is complete
     * when every cell is in status 0, 1 or 3; this cell is already 1 when fillNum calls this. Only
     * one unit blinks, even if several are completed at once.
     */
    private void startPlayGridRightAnimation(Runnable runnable){

        /**
         * 最大的闪烁距离 所有格子闪烁完成后再执行回调
         */
        int intMaxBlinkDeep = 0 ;

        /**
         * 需要闪烁的格子列表
         */
        List<LiuGongShuDuGrid> mListBlink = new ArrayList<>() ;

        /**
         * 判断是否满足行
         */
        if (mListBlink.size() == 0) {

            boolean booleanGoldRow = true ;

            for (LiuGongShuDuGrid liuGongShuDuGrid : mListRowGrids) {

                // Once an incomplete cell is seen the flag stays false, and later iterations do
                // nothing, so the loop simply runs to its end.
                if (booleanGoldRow) {
                    if (liuGongShuDuGrid.getmIntGridStatus() == GRID_STATUS_FILLED_RIGHT || liuGongShuDuGrid.getmIntGridStatus() == GRID_STATUS_FILLED_OK || liuGongShuDuGrid.getmIntGridStatus() == GRID_STATUS_DEFAULT_FILLED) {

                        continue;
                    }

                    booleanGoldRow = false ;
                }
            }

            if (booleanGoldRow) {

                /**
                 * 当前方块的坐标
                 * 获取列 索引 然后计算出其他满足行的坐标
                 */
                int indexPosition = mIntPositon % 6;

                // Delay steps equal the column distance: with this cell in column 2, the cells in
                // columns 0 to 5 get 2, 1, (this cell), 1, 2 and 3, and the maximum is 3.
                for (LiuGongShuDuGrid liuGongShuDuGrid : mListRowGrids) {

                    if (liuGongShuDuGrid == this) {

                        continue;
                    }

                    int indexGridPostion = liuGongShuDuGrid.getmIntPositon() % 6;

                    liuGongShuDuGrid.setBlinkDeep(Math.abs(indexGridPostion - indexPosition));

                    mListBlink.add(liuGongShuDuGrid);

                    if (liuGongShuDuGrid.getBlinkDeep() > intMaxBlinkDeep) {

                        intMaxBlinkDeep = liuGongShuDuGrid.getBlinkDeep();
                    }
                }
            }
        }

        /**
         * 判断是否满足列
         */
        if (mListBlink.size() == 0) {

            boolean booleanGoldColum = true ;

            for (LiuGongShuDuGrid liuGongShuDuGrid : mListColGrids) {

                if (booleanGoldColum) {

                    if (liuGongShuDuGrid.getmIntGridStatus() == GRID_STATUS_FILLED_RIGHT || liuGongShuDuGrid.getmIntGridStatus() == GRID_STATUS_FILLED_OK || liuGongShuDuGrid.getmIntGridStatus() == GRID_STATUS_DEFAULT_FILLED) {

                        continue;
                    }

                    booleanGoldColum = false ;
                }
            }

            if (booleanGoldColum) {

                /**
                 * 当前方块的坐标
                 * 获取行 索引 然后计算出其他满足列的坐标
                 */
                int indexPosition = mIntPositon / 6 ;

                for (LiuGongShuDuGrid liuGongShuDuGrid : mListColGrids) {

                    if (liuGongShuDuGrid == this) {

                        continue;
                    }

                    // Same scheme by row distance: with this cell in row 4, rows 0 to 5 give 4, 3,
                    // 2, 1, (this cell) and 1.
                    int indexGridPostion = liuGongShuDuGrid.getmIntPositon() / 6;

                    liuGongShuDuGrid.setBlinkDeep(Math.abs(indexGridPostion - indexPosition));

                    mListBlink.add(liuGongShuDuGrid);

                    if (liuGongShuDuGrid.getBlinkDeep() > intMaxBlinkDeep) {

                        intMaxBlinkDeep = liuGongShuDuGrid.getBlinkDeep();
                    }
                }
            }
        }

        /**
         * 判断是否满足宫
         */
        if (mListBlink.size() == 0) {

            boolean booleanGoldGong = true ;

            for (LiuGongShuDuGrid liuGongShuDuGrid : mListGongGrids) {

                // Same completeness rule as for the row and column, but the loop stops at the
                // first incomplete cell.
                if (liuGongShuDuGrid.getmIntGridStatus() != GRID_STATUS_FILLED_RIGHT && liuGongShuDuGrid.getmIntGridStatus() != GRID_STATUS_FILLED_OK && liuGongShuDuGrid.getmIntGridStatus() != GRID_STATUS_DEFAULT_FILLED) {

                    booleanGoldGong = false ;

                    break;
                }
            }

            if (booleanGoldGong) {

                /**
                 * 在宫 的所有格子 中找最小的行坐标 和 最小的列坐标
                 * 以最小的行坐标 和 最小的列坐标作为起点 分别计算 其他格子的 闪烁距离
                 */
                int indexMinRow = Integer.MAX_VALUE ;
                int indexMinColumn = Integer.MAX_VALUE ;

                // The minimum row and column are taken over all group cells, this one included,
                // which gives the top-left corner of the group.
                for (LiuGongShuDuGrid liuGongShuDuGrid : mListGongGrids) {

                    int indexRow = liuGongShuDuGrid.getmIntPositon() / 6;
                    int indexColumn = liuGongShuDuGrid.getmIntPositon() % 6;

                    if (indexRow < indexMinRow) {

                        indexMinRow = indexRow ;
                    }

                    if (indexColumn < indexMinColumn) {

                        indexMinColumn = indexColumn ;
                    }
                }

                for (LiuGongShuDuGrid liuGongShuDuGrid : mListGongGrids) {

                    if (liuGongShuDuGrid == this) {

                        continue;
                    }

                    int indexGridRow = liuGongShuDuGrid.getmIntPositon() / 6;
                    int indexGridColumn = liuGongShuDuGrid.getmIntPositon() % 6;

                    int disRow = indexGridRow - indexMinRow ;
                    int disColumn = indexGridColumn - indexMinColumn ;

                    // Steps follow reading order inside a group three columns wide: with the
                    // corner at (2, 3), cell (3, 4) gets 1 + 1*3 = 4 and cell (3, 5) gets 5. The
                    // corner cell gets 0 and blinks at once unless it is this cell.
                    int intBlinkDeep = disColumn + (disRow * 3) ;

                    liuGongShuDuGrid.setBlinkDeep(intBlinkDeep);

                    mListBlink.add(liuGongShuDuGrid);

                    if (liuGongShuDuGrid.getBlinkDeep() > intMaxBlinkDeep) {

                        intMaxBlinkDeep = liuGongShuDuGrid.getBlinkDeep();
                    }
                }
            }
        }

        // A completed unit plays its own sound; otherwise the plain correct sound plays.
        if (mListBlink.size() > 0) {

            /**
             * 满足单位的音效
             */
            AudioManager.getInstance(mLiuGongShuDuLevelActivity).playVoice(R.raw.fill_area_right , null);

            /**
             * 方块闪烁
             */
            for (final LiuGongShuDuGrid liuGongShuDuGrid : mListBlink) {

                // Depth 0 starts at once; the others are delayed by depth * 80 ms, so depths 1, 2
                // and 3 start at 80, 160 and 240 ms.
                if (liuGongShuDuGrid.getBlinkDeep() == 0){

                    YoYo.with(new BaseViewAnimator()
                    {
                        @Override
                        public void prepare(View v)
                        {
                            getAnimatorAgent().playTogether(
                                    ObjectAnimator.ofFloat(v, "alpha", 0,1,0)
                            );
                        }
                    })
                            .duration(400)
                            .playOn(liuGongShuDuGrid.getmFlBlink());
                }else {
                    // new Handler() binds to the calling thread's Looper, so this code has to run
                    // on a thread that has one, such as the UI thread that delivers touch
                    // callbacks.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            YoYo.with(new BaseViewAnimator()
                            {
                                @Override
                                public void prepare(View v)
                                {
                                    getAnimatorAgent().playTogether(
                                            ObjectAnimator.ofFloat(v, "alpha", 0,1,0)
                                    );
                                }
                            })
                                    .duration(400)
                                    .playOn(liuGongShuDuGrid.getmFlBlink());
                        }
                    }, liuGongShuDuGrid.getBlinkDeep() * 80);
                }
            }

            if (runnable != null) {

                // The callback delay covers the last blink: the 400 ms duration plus the largest
                // start delay, so a maximum depth of 3 gives 400 + 240 = 640 ms. The runnable is
                // scheduled only when some unit blinks.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        runnable.run();
                    }
                }, 400 + (intMaxBlinkDeep * 80));
            }

        }else {

            /**
             * 正确音效
             */
            AudioManager.getInstance(mLiuGongShuDuLevelActivity).playVoice(R.raw.fill_right , null);
        }
    }

    /**
     * 笔记填充 + 选中样式
     * @param intNum
     */
    public void fillBiJi(int intNum){

        /**
         * 如果该格子被填充过 去除填充的数字
         */
        if (!TextUtils.isEmpty(mStringFilledNum)) {

            // Toggles BiJi number intNum in this cell. Any number shown is removed first, with its
            // keypad entry refreshed with false; the number view is hidden and the cell is styled
            // as selected (status 4).
            mLiuGongShuDuLevelActivity.checkShowFillNumBtnStatus(Integer.parseInt(mStringFilledNum) , false);
        }

        setGridText("");
        mTextGridNum.setVisibility(View.INVISIBLE);

        /**
         * 显示笔记
         */
        setGridStatus(GRID_STATUS_FILLED_SELECTED);

        int skinType = SharedPreferencesUtil.getInstance(mLiuGongShuDuLevelActivity).getSkinType() ;

        /**
         * 以下是具体的情况处理
         */
        int intColorRelated = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
        int intColorRelated_TextColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);

        switch (skinType) {
            case 0:
                intColorRelated = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
                intColorRelated_TextColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                break;
            case 1:
                intColorRelated = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                intColorRelated_TextColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                break;
            case 2:
                intColorRelated = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_night);
                intColorRelated_TextColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                break;
        }

        // 清除相同数字的格字
        if (mListSimilarGrids != null && mListSimilarGrids.size() > 0) {

            // The same-number highlights depended on the number just removed, so they are undone
            // as in fillNum.
            for (LiuGongShuDuGrid sudokuGrid : mListSimilarGrids) {

                if (sudokuGrid == null) {

                    continue;
                }
                int intGridStatus = sudokuGrid.getmIntGridStatus();

                boolean booleanContains = false ;

                if (mListRowGrids.contains(sudokuGrid) || mListColGrids.contains(sudokuGrid) || mListGongGrids.contains(sudokuGrid)) {

                    booleanContains = true ;
                }

                if (booleanContains) {

                    // 如果他在原来的相关格子集合中 先设置状态
                    sudokuGrid.setGridStatus(intGridStatus);

                    if (intGridStatus != GRID_STATUS_FILLED_ERROR){

                        sudokuGrid.setBgColor(intColorRelated);
                    }

                }else {

                    sudokuGrid.setGridStatus(intGridStatus);
                }
            }

            mListSimilarGrids.clear();
        }

        // intNum - 1 picks the view, so intNum must lie between 1 and 6; any other value throws
        // IndexOutOfBoundsException.
        TextView mTextViewBiJi = mListTextBiJi.get(intNum - 1);

        // Visible means remove and hidden means add. Both paths refresh the BiJi button,
        // recompute, record a CheXiao action unless one is being processed, and reopen the click
        // gate.
        boolean booleanVisible = mTextViewBiJi.getVisibility() == View.VISIBLE ;

        if (booleanVisible) {
            /**
             * 删除笔记
             */
            mTextViewBiJi.setVisibility(View.INVISIBLE);

            mLiuGongShuDuLevelActivity.checkShowBiJiBtnStatus();

            mLiuGongShuDuLevelActivity.calculateQiPanData();

            if (!mLiuGongShuDuLevelActivity.isCheXiaoing()) {

                mLiuGongShuDuLevelActivity.addCanCheXiaoAction();
            }

            mLiuGongShuDuLevelActivity.setmBooleanGameCanStartClick(true);

        }else {

            /**
             * 添加笔记
             */
            mTextViewBiJi.getPaint().setFakeBoldText(false);

            // A newly shown view starts unbolded in the normal BiJi color, which clears any
            // highlight left over from an earlier same-number pass.
            mTextViewBiJi.setVisibility(View.VISIBLE);

            mTextViewBiJi.setTextColor(intColorRelated_TextColor);

            mLiuGongShuDuLevelActivity.checkShowBiJiBtnStatus();

            mLiuGongShuDuLevelActivity.calculateQiPanData();

            if (!mLiuGongShuDuLevelActivity.isCheXiaoing()) {

                mLiuGongShuDuLevelActivity.addCanCheXiaoAction();
            }

            mLiuGongShuDuLevelActivity.setmBooleanGameCanStartClick(true);
        }
    }

    /**
     * 使用橡皮擦清除当前格子的数字和笔记
     */
    public void caChuGrid(){

        /**
         * 笔记如果有去除
         */
        for (TextView mTextViewBiJi : mListTextBiJi) {

            // Erases everything in the cell: all BiJi views and the number view are hidden, the
            // old number is saved in mStringNum for the keypad update below, and the cell becomes
            // status 4 with the selected colors.
            mTextViewBiJi.setVisibility(View.INVISIBLE);
        }

        mTextGridNum.setVisibility(View.INVISIBLE);

        String mStringNum = mStringFilledNum ;

        setGridText("");

        setGridStatus(GRID_STATUS_FILLED_SELECTED);

        int skinType = SharedPreferencesUtil.getInstance(mLiuGongShuDuLevelActivity).getSkinType() ;

        /**
         * 以下是具体的情况处理
         */
        int intColorRelated = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
        int intColorRelated_TextColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);

        switch (skinType) {
            case 0:
                intColorRelated = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
                intColorRelated_TextColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                break;
            case 1:
                intColorRelated = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                intColorRelated_TextColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                break;
            case 2:
                intColorRelated = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_night);
                intColorRelated_TextColor = mLiuGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                break;
        }

        // 清除相同数字的格字
        if (mListSimilarGrids != null && mListSimilarGrids.size() > 0) {

            // Same restore of same-number highlights as in fillNum and fillBiJi, using the related
            // color for cells around this one.
            for (LiuGongShuDuGrid sudokuGrid : mListSimilarGrids) {

                if (sudokuGrid == null) {

                    continue;
                }
                int intGridStatus = sudokuGrid.getmIntGridStatus();

                boolean booleanContains = false ;

                if (mListRowGrids.contains(sudokuGrid) || mListColGrids.contains(sudokuGrid) || mListGongGrids.contains(sudokuGrid)) {

                    booleanContains = true ;
                }

                if (booleanContains) {

                    // 如果他在原来的相关格子集合中 先设置状态
                    sudokuGrid.setGridStatus(intGridStatus);

                    if (intGridStatus != GRID_STATUS_FILLED_ERROR){

                        sudokuGrid.setBgColor(intColorRelated);
                    }

                }else {

                    sudokuGrid.setGridStatus(intGridStatus);
                }
            }

            mListSimilarGrids.clear();
        }

        /**
         * 清除相同的笔记值
         */
        if (mListSimilarBijiText != null && mListSimilarBijiText.size() > 0) {

            // BiJi views of other cells that were highlighted for the erased number revert to the
            // normal BiJi style.
            for (TextView textView : mListSimilarBijiText) {

                if (textView == null) {

                    continue;
                }
                textView.setTextColor(intColorRelated_TextColor);

                textView.getPaint().setFakeBoldText(false);

                textView.setBackgroundColor(Color.parseColor("#00000000"));
            }

            mListSimilarBijiText.clear();
        }

        // Recomputes even when only BiJi views were erased.
        mLiuGongShuDuLevelActivity.calculateQiPanData();

        // The keypad refresh, the BiJi button refresh and the CheXiao action happen only when a
        // number was erased; erasing BiJi views alone records nothing.
        if (!TextUtils.isEmpty(mStringNum)) {

            /**
             * 如果是填充数字 显示键盘
             */
            mLiuGongShuDuLevelActivity.checkShowFillNumBtnStatus(Integer.parseInt(mStringNum) , false);

            mLiuGongShuDuLevelActivity.checkShowBiJiBtnStatus();

            if (!mLiuGongShuDuLevelActivity.isCheXiaoing()) {

                mLiuGongShuDuLevelActivity.addCanCheXiaoAction();
            }
        }
    }
}
