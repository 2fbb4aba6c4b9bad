/*
 * Models one cell of an 8 by 8 board. It inflates the cell's view, places it into row layouts,
 * holds the level's answer digit and gong value, and keeps a status code that decides the cell's
 * colours. Once setGridParams, setGridData and setRuleListData have run for every cell, each cell
 * knows the cells that share its row, column and gong. Taps go through myClickCallBack, which
 * first repaints the previously selected cell with resumeLastSelectedGrid and then highlights this
 * cell's row, column, gong and any matching digits or notes. fillNum, fillBiJi and caChuGrid
 * change the cell's digit or notes and report back to BaGongShuDuLevelActivity, which holds the
 * selected cell, the full cell list and the click lock that these methods read and set.
 */
package com.lz.sddr.view.bagongshudu;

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
import com.lz.sddr.activity.BaGongShuDuLevelActivity;
import com.lz.sddr.bean.LevelDataBean;
import com.lz.sddr.interfac.CustClickListener;
import com.lz.sddr.interfac.OnDoubleClickListener;
import com.lz.sddr.utils.AudioManager;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class BaGongShuDuGrid {

    /**
     * Status codes stored in mIntGridStatus. As the code uses them: 0 is a digit given by the
     * level, 1 a correct digit in the selected cell, 3 a correct digit after selection has moved
     * away, 2 a wrong digit whether selected or not, 4 an empty or notes-only selected cell, and 5
     * an empty unselected cell. resumeLastSelectedGrid turns 1 into 3 and 4 into 5, and selectGrid
     * turns 3 back into 1 and 5 into 4.
     */
    public static final int GRID_STATUS_DEFAULT_FILLED = 0;
    public static final int GRID_STATUS_FILLED_RIGHT = 1;
    public static final int GRID_STATUS_FILLED_ERROR = 2;
    public static final int GRID_STATUS_FILLED_OK = 3;
    public static final int GRID_STATUS_FILLED_SELECTED = 4;
    public static final int GRID_STATUS_FILLED_CLEAR = 5;

    /**
     * Root view inflated in the constructor; setGridParams attaches it to a row layout, so it must
     * not already have a parent when that runs.
     */
    private View mViewGrid;
    private TextView mTextGridNum;
    private RelativeLayout mRelativeGrid;
    /**
     * Overlay whose alpha is animated from 0 to 1 and back to 0 when a row, column or gong is
     * completed.
     */
    private FrameLayout mFlBlink;
    private BaGongShuDuLevelActivity mBaGongShuDuLevelActivity;

    /**
     * True when the level data marks this cell as shown (show == 1), meaning the answer digit is
     * pre-filled.
     */
    private boolean mBooleanIsDefaultFilled;
    /**
     * Digit currently displayed, as text; null before the first setGridText call and "" when
     * empty, so callers test it with TextUtils.isEmpty before Integer.parseInt.
     */
    private String mStringFilledNum;
    private int mIntPositon;
    private int mIntGong;
    /**
     * Correct digit from the level data; fillNum compares the entered digit against it to choose
     * between status 1 and status 2.
     */
    private int mIntAnswerNum;
    /**
     * Starts at 5 (empty, unselected) and is changed only through setGridStatus, except in the
     * constructor, which assigns it without painting anything.
     */
    private int mIntGridStatus;

    //规则判断所需要的格子集合
    private List<BaGongShuDuGrid> mListRowGrids;
    /**
     * Each of the three rule lists also contains this cell itself, which is why the loops that
     * change peers check for this before acting.
     */
    private List<BaGongShuDuGrid> mListColGrids;
    private List<BaGongShuDuGrid> mListGongGrids;
    //和当前格子相似的格子集合
    private List<BaGongShuDuGrid> mListSimilarGrids;

    /**
     * Nine note views in the order one to nine; the code treats index d - 1 as the note for digit
     * d, and also parses a note's own text back into a digit when double-tap filling.
     */
    private List<TextView> mListTextBiJi;
    /**
     * Notes in other cells that were highlighted because they match this cell's digit; kept so the
     * highlight can be undone when selection moves or the digit changes.
     */
    private List<TextView> mListSimilarBijiText;

    /**
     * Plain click handler on the cell background. Selection and filling are driven by the
     * OnDoubleClickListener touch listener set on the same view, which calls myClickCallBack.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };

    /**
     * Delay step count for this cell's blink, set by the cell whose fill completed a line or gong;
     * the blink starts blinkDeep * 80 ms after the fill.
     */
    private int blinkDeep = 0;

    /**
     * Builds the views only; the cell has no position, answer or rule lists until setGridParams,
     * setGridData and setRuleListData are called. Status is set to 5 without calling
     * setGridStatus, so no background colour is applied yet.
     */
    public BaGongShuDuGrid(BaGongShuDuLevelActivity baGongShuDuLevelActivity) {
        mBaGongShuDuLevelActivity = baGongShuDuLevelActivity;
        mIntGridStatus = GRID_STATUS_FILLED_CLEAR;
        mViewGrid = View.inflate(baGongShuDuLevelActivity, R.layout.view_jingdianshudu_grid, null);
        mFlBlink = mViewGrid.findViewById(R.id.fl_blink);
        mRelativeGrid = mViewGrid.findViewById(R.id.rl_grid);
        mTextGridNum = mViewGrid.findViewById(R.id.tv_grid_num);
        mListTextBiJi = new ArrayList<>();
        TextView tvBiJiOne = mViewGrid.findViewById(R.id.tv_biji_one);
        TextView tvBiJiTwo = mViewGrid.findViewById(R.id.tv_biji_two);
        TextView tvBiJiThree = mViewGrid.findViewById(R.id.tv_biji_three);
        TextView tvBiJiFour = mViewGrid.findViewById(R.id.tv_biji_four);
        TextView tvBiJiFive = mViewGrid.findViewById(R.id.tv_biji_five);
        TextView tvBiJiSix = mViewGrid.findViewById(R.id.tv_biji_six);
        TextView tvBiJiSeven = mViewGrid.findViewById(R.id.tv_biji_seven);
        TextView tvBiJiEight = mViewGrid.findViewById(R.id.tv_biji_eight);
        TextView tvBiJiNine = mViewGrid.findViewById(R.id.tv_biji_nine);
        mListTextBiJi.add(tvBiJiOne);
        mListTextBiJi.add(tvBiJiTwo);
        mListTextBiJi.add(tvBiJiThree);
        mListTextBiJi.add(tvBiJiFour);
        mListTextBiJi.add(tvBiJiFive);
        mListTextBiJi.add(tvBiJiSix);
        mListTextBiJi.add(tvBiJiSeven);
        mListTextBiJi.add(tvBiJiEight);
        mListTextBiJi.add(tvBiJiNine);

        mListRowGrids = new ArrayList<>();
        mListColGrids = new ArrayList<>();
        mListGongGrids = new ArrayList<>();
        mListSimilarGrids = new ArrayList<>();
        mListSimilarBijiText = new ArrayList<>();
    }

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
     * Returns the live list, not a copy, so changes made by other cells, such as
     * resumeLastSelectedGrid clearing the similar list, act on this cell's state.
     */
    public List<BaGongShuDuGrid> getmListRowGrids() {
        return mListRowGrids;
    }

    public List<BaGongShuDuGrid> getmListColGrids() {
        return mListColGrids;
    }

    public List<BaGongShuDuGrid> getmListGongGrids() {
        return mListGongGrids;
    }

    public List<BaGongShuDuGrid> getmListSimilarGrids() {
        return mListSimilarGrids;
    }

    public List<TextView> getmListTextBiJi() {
        return mListTextBiJi;
    }

    public List<TextView> getmListSimilarBijiText() {
        return mListSimilarBijiText;
    }

    /**
     * Exposes the same callback the touch listener uses, so other code can trigger a single or
     * double tap on this cell.
     */
    public OnDoubleClickListener.MyClickCallBack getMyClickCallBack() {
        return myClickCallBack;
    }

    /**
     * Resets the cell for reuse with another level: empty text, number view visible, status 5
     * painted, rule and highlight lists emptied, all notes hidden. Position, gong, answer and the
     * default-filled flag are left as they are and are overwritten by the next setGridParams and
     * setGridData.
     */
    public void clear(){
        setGridText("");
        mTextGridNum.setVisibility(View.VISIBLE);
        setGridStatus(GRID_STATUS_FILLED_CLEAR);
        mListRowGrids.clear();
        mListColGrids.clear();
        mListGongGrids.clear();
        mListSimilarGrids.clear();
        mListSimilarBijiText.clear();
        for(TextView tv : mListTextBiJi){
            tv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Positions the cell in an 8-column layout from position 0 to 63: row = position / 8, column =
     * position % 8, so position 19 goes to row 2, column 3. Row LinearLayouts are created on
     * demand inside the given vertical layout, then this cell's view is appended to its row.
     */
    public void setGridParams(LinearLayout linearLayout, int gridWidthAndHeight, int leftAndTop, int rightAndBottom, int position) {
        mIntPositon = position;
        int rowIndex = position / 8;//行索引 0 - 7
        int colIndex = position % 8;//列索引 0 - 7
        LinearLayout linearLayoutRow;
        // A new row is appended as the next child, not at rowIndex, so cells must be added in
        // increasing position order for child index and rowIndex to match; for example, position 8
        // creates child 1 only if row 0 already exists.
        if (linearLayout.getChildCount() <= rowIndex) {
            linearLayoutRow = new LinearLayout(mBaGongShuDuLevelActivity);
            linearLayoutRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            linearLayout.addView(linearLayoutRow);
        } else {
            linearLayoutRow = (LinearLayout) linearLayout.getChildAt(rowIndex);
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(gridWidthAndHeight, gridWidthAndHeight);
        // Even columns take the leftAndTop margin and odd columns take rightAndBottom, so the gap
        // alternates across the row (columns 0, 2, 4, 6 versus 1, 3, 5, 7).
        if (colIndex % 2 == 0) {
            layoutParams.leftMargin = leftAndTop;
        } else {
            layoutParams.leftMargin = rightAndBottom;
        }

        // Rows 0 and 4 take the leftAndTop top margin and every other row takes rightAndBottom,
        // splitting the board vertically into blocks of four rows.
        if (rowIndex % 4 == 0) {
            layoutParams.topMargin = leftAndTop;
        } else {
            layoutParams.topMargin = rightAndBottom;
        }

        mViewGrid.setLayoutParams(layoutParams);
        linearLayoutRow.addView(mViewGrid);

        // Digit size is 30/38 of the cell side in pixels, using integer division: a 76 px cell
        // gives 76 * 30 / 38 = 60 px text.
        mTextGridNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, gridWidthAndHeight * 30 / 38);

        // Both a click listener and a touch listener go on the same view; the touch listener
        // separates single from double taps and reports them to myClickCallBack.
        mRelativeGrid.setOnClickListener(mClickListener);
        mRelativeGrid.setOnTouchListener(new OnDoubleClickListener(myClickCallBack));

        // Each note occupies a third of the cell, shrunk by 12/13 using integer steps: a 76 px
        // cell gives 76 / 3 = 25, then 25 * 12 / 13 = 23 px note text.
        int biJiWidthAndHeight = (gridWidthAndHeight / 3) * 12 / 13;
        for (TextView textView : mListTextBiJi) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, biJiWidthAndHeight);
        }
    }

    /**
     * Loads the level values for this cell. Only shown cells get status 0 and their answer text;
     * other cells keep whatever status and text they already have, which after the constructor or
     * clear() is status 5 with no digit.
     */
    public void setGridData(LevelDataBean.GridsBean gridsBean) {
        // Any show value other than 1 counts as not pre-filled.
        mBooleanIsDefaultFilled = gridsBean.getShow() == 1 ? true : false;
        mIntGong = gridsBean.getGong();
        mIntAnswerNum = gridsBean.getNum();
        if (mBooleanIsDefaultFilled) {
            setGridStatus(GRID_STATUS_DEFAULT_FILLED);
            setGridText(mIntAnswerNum + "");
        }
    }

    /**
     * Keeps the stored digit and the visible text in step; other methods read mStringFilledNum
     * rather than the TextView.
     */
    public void setGridText(String text) {
        mStringFilledNum = text;
        mTextGridNum.setText(text);
    }

    /**
     * Stores the status and repaints from it. The skin type is read on every call, so a skin
     * change takes effect the next time any cell is repainted.
     */
    public void setGridStatus(int gridStatus) {
        mIntGridStatus = gridStatus;
        // Skin 0, 1 and 2 choose the colour sets whose resource names end in _light, _eye and
        // _night.
        int skinType = SharedPreferencesUtil.getInstance(mBaGongShuDuLevelActivity).getSkinType();
        int grid_normal_bg_color = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_normal_light);
        int grid_select_bg_color = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_light);
        int grid_error_bg_color = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_error_light);

        int grid_normal_text_color = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_normal_light);
        int grid_fill_ok_text_color = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_ok_light);
        int grid_fill_right_text_color = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_light);
        int grid_fill_error_text_color = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_error_light);

        // The values loaded above already hold the _light colours, so a skin type outside 0 to 2
        // falls back to them, the same as skin 0.
        switch (skinType) {
            case 0:
                grid_normal_bg_color = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_normal_light);
                grid_select_bg_color = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_light);
                grid_error_bg_color = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_error_light);

                grid_normal_text_color = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_normal_light);
                grid_fill_ok_text_color = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_ok_light);
                grid_fill_right_text_color = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_light);
                grid_fill_error_text_color = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_error_light);
                break;
            case 1:
                grid_normal_bg_color = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_normal_eye);
                grid_select_bg_color = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_eye);
                grid_error_bg_color = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_error_eye);

                grid_normal_text_color = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_normal_eye);
                grid_fill_ok_text_color = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_ok_eye);
                grid_fill_right_text_color = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_eye);
                grid_fill_error_text_color = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_error_eye);
                break;
            case 2:
                grid_normal_bg_color = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_normal_night);
                grid_select_bg_color = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_night);
                grid_error_bg_color = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_error_night);

                grid_normal_text_color = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_normal_night);
                grid_fill_ok_text_color = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_ok_night);
                grid_fill_right_text_color = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_night);
                grid_fill_error_text_color = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_error_night);
                break;
        }

        // Statuses 1 and 4 share the same text and background colours. Statuses 0 and 3 both use
        // the normal background and differ only in text colour.
        switch (gridStatus) {
            case GRID_STATUS_DEFAULT_FILLED:
                setTextColor(grid_normal_text_color);
                setBgColor(grid_normal_bg_color);
                break;
            case GRID_STATUS_FILLED_RIGHT:
                setTextColor(grid_fill_right_text_color);
                setBgColor(grid_select_bg_color);
                break;
            case GRID_STATUS_FILLED_ERROR:
                setTextColor(grid_fill_error_text_color);
                setBgColor(grid_error_bg_color);
                break;
            case GRID_STATUS_FILLED_OK:
                setTextColor(grid_fill_ok_text_color);
                setBgColor(grid_normal_bg_color);
                break;
            case GRID_STATUS_FILLED_SELECTED:
                setTextColor(grid_fill_right_text_color);
                setBgColor(grid_select_bg_color);
                break;
            // Status 5 changes only the background; the text colour stays as it was, which does
            // not show because an empty cell has no digit.
            case GRID_STATUS_FILLED_CLEAR:
                setBgColor(grid_normal_bg_color);
                break;
        }
    }

    public void setBgColor(int color) {
        mRelativeGrid.setBackgroundColor(color);
    }

    public void setTextColor(int color) {
        mTextGridNum.setTextColor(color);
    }

    /**
     * Fills this cell's row, column and gong lists from the full board list, which must hold all
     * 64 cells indexed by position. Any other size leaves the lists untouched. Entries are
     * appended, so clear() must run before calling it again on the same cell.
     */
    public void setRuleListData(List<BaGongShuDuGrid> mListGrids) {
        // Must run after setGridData on every cell, because the gong match below reads the other
        // cells' gong values.
        if (mListGrids != null && mListGrids.size() == 64) {
            int position = mIntPositon;
            int rowIndex = position / 8;//行索引 0 - 7
            int colIndex = position % 8;//列索引 0 - 7
            //求得用于验证规则的行、列的格子
            for (int i = 0; i < 8; i++) {
                // For position 19 (row 2, column 3) the row list gets positions 16 to 23 and the
                // column list gets 3, 11, 19, ... 59, both including this cell.
                mListRowGrids.add(mListGrids.get(rowIndex * 8 + i));
                mListColGrids.add(mListGrids.get(colIndex + i * 8));
            }
            //求得用于验证规则的同宫的格子
            for (BaGongShuDuGrid baGongShuDuGrid : mListGrids) {
                // Gong membership comes only from matching gong values, not from the geometry, so
                // a gong may be any set of cells the level data defines.
                if (mIntGong == baGongShuDuGrid.getmIntGong()) {
                    mListGongGrids.add(baGongShuDuGrid);
                }
            }
        }
    }

    private void onPageViewClick(View view) {
        if (mBaGongShuDuLevelActivity != null && mBaGongShuDuLevelActivity.ismBooleanGameCanStartClick()) {
            view.getId();
        }
    }

    /**
     * Tap handling. The activity's game-can-start-click flag is both the gate and the lock: each
     * handler runs only when it is true, and a single tap turns it off while it repaints.
     */
    private OnDoubleClickListener.MyClickCallBack myClickCallBack = new OnDoubleClickListener.MyClickCallBack() {
        @Override
        public void oneClick() {
            if (mBaGongShuDuLevelActivity != null && mBaGongShuDuLevelActivity.ismBooleanGameCanStartClick()) {
                // Locks further taps while the old selection is repainted and this cell is
                // highlighted.
                mBaGongShuDuLevelActivity.setmBooleanGameCanStartClick(false);

                BaGongShuDuGrid selectedGrid = mBaGongShuDuLevelActivity.getmSelectedGrid();
                if (selectedGrid != null) {
                    // Undoes the previous selection's highlights first; this runs even when the
                    // previous cell is this same cell, which is then restored and selected again.
                    resumeLastSelectedGrid(selectedGrid);
                }
                selectGrid();

                // Unlocks at the end; this only happens when the handler started unlocked.
                mBaGongShuDuLevelActivity.setmBooleanGameCanStartClick(true);
            }
        }

        // Double tap: when the activity's double-tap-fill switch is off it does nothing at all,
        // not even a selection. Otherwise an empty or notes-only cell (status 2, 4 or 5) that has
        // exactly one visible note gets that note's digit filled in, and every other case behaves
        // like a single tap.
        @Override
        public void doubleClick() {
            if (mBaGongShuDuLevelActivity != null && mBaGongShuDuLevelActivity.ismBooleanGameCanStartClick()) {
                if (!mBaGongShuDuLevelActivity.ismBooleanDoubleClickFillSwitch()) {
                    return;
                }
                // Cells holding a given digit (0) or a correct digit (1 or 3) cannot be filled by
                // double tap.
                if (mIntGridStatus != GRID_STATUS_FILLED_RIGHT && mIntGridStatus != GRID_STATUS_FILLED_OK && mIntGridStatus != GRID_STATUS_DEFAULT_FILLED) {
                    //只有一个笔记时双击直接填入该数字
                    TextView tvUnique = null;
                    int biJiCount = 0;
                    if (mListTextBiJi != null) {
                        for (TextView tvBiJi : mListTextBiJi) {
                            if (tvBiJi.getVisibility() == View.VISIBLE) {
                                biJiCount++;
                                tvUnique = tvBiJi;
                            }
                        }
                    }
                    // With notes 3 and 7 visible, biJiCount is 2 and the tap only selects; with
                    // just note 7 visible, tvUnique is that note and 7 is filled.
                    if (biJiCount == 1 && tvUnique != null) {
                        oneClick();
                        // oneClick has just unlocked clicks, so they are locked again before
                        // filling; fillNum unlocks them unless a wrong entry makes onFillError
                        // return true or the level is passed.
                        mBaGongShuDuLevelActivity.setmBooleanGameCanStartClick(false);
                        String biJiNum = tvUnique.getText().toString();
                        // The digit comes from the note view's displayed text, parsed as an
                        // integer.
                        fillNum(Integer.parseInt(biJiNum));
                    } else {
                        oneClick();
                    }
                } else {
                    oneClick();
                }
            }
        }
    };

    /**
     * Makes this cell the activity's selected cell and paints the selection: row, column and gong
     * backgrounds, cells with the same digit, notes in other cells that match the digit, and
     * finally this cell. It then enables or disables digit entry in the activity according to this
     * cell's status.
     */
    private void selectGrid() {
        // The selected cell is set before calculateQiPanData runs, so that call already sees this
        // cell as selected.
        mBaGongShuDuLevelActivity.setmSelectedGrid(BaGongShuDuGrid.this);
        mBaGongShuDuLevelActivity.calculateQiPanData();

        if (mListColGrids == null || mListGongGrids == null || mListRowGrids == null) {
            return;
        }
        // Same skin mapping as setGridStatus: 0, 1 and 2 pick the _light, _eye and _night colours,
        // and any other value keeps the _light defaults loaded above.
        int skinType = SharedPreferencesUtil.getInstance(mBaGongShuDuLevelActivity).getSkinType();
        int bagongshudu_level_grid_gong_bg_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
        int grid_fill_right_text_color_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_light);
        int similarNumBgColor = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_light);
        int grid_similar_bg_color_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_light);
        int grid_similar_text_color_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_light);
        int grid_similarbiji_text_color_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_light);
        int grid_similarbiji_bg_color_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_light);
        switch (skinType) {
            case 0:
                bagongshudu_level_grid_gong_bg_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
                grid_similar_bg_color_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_light);

                similarNumBgColor = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_light);
                grid_similar_text_color_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_light);
                grid_fill_right_text_color_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_light);
                grid_similarbiji_text_color_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_light);
                grid_similarbiji_bg_color_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_light);
                break;
            case 1:
                bagongshudu_level_grid_gong_bg_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                grid_similar_bg_color_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_eye);

                similarNumBgColor = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_eye);
                grid_similar_text_color_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_eye);
                grid_fill_right_text_color_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_eye);
                grid_similarbiji_text_color_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_eye);
                grid_similarbiji_bg_color_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_eye);
                break;
            case 2:
                bagongshudu_level_grid_gong_bg_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_night);
                grid_similar_bg_color_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_night);

                similarNumBgColor = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_night);
                grid_similar_text_color_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_night);
                grid_fill_right_text_color_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_night);
                grid_similarbiji_text_color_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_night);
                grid_similarbiji_bg_color_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_night);
                break;
        }

        // Row, column and gong cells get the area background unless they are wrong (status 2), so
        // error colouring stays visible. This cell is in all three lists and is repainted again at
        // the end.
        for (BaGongShuDuGrid baGongShuDuGrid : mListColGrids) {
            if (baGongShuDuGrid.getmIntGridStatus() == GRID_STATUS_FILLED_ERROR) {
                continue;
            }
            baGongShuDuGrid.setBgColor(bagongshudu_level_grid_gong_bg_light);
        }
        for (BaGongShuDuGrid baGongShuDuGrid : mListRowGrids) {
            if (baGongShuDuGrid.getmIntGridStatus() == GRID_STATUS_FILLED_ERROR) {
                Log.e("BaGongShuDuGrid", "resumeLastSelectedGrid: ....");
                continue;
            }
            baGongShuDuGrid.setBgColor(bagongshudu_level_grid_gong_bg_light);
        }
        for (BaGongShuDuGrid baGongShuDuGrid : mListGongGrids) {
            if (baGongShuDuGrid.getmIntGridStatus() == GRID_STATUS_FILLED_ERROR) {
                continue;
            }
            baGongShuDuGrid.setBgColor(bagongshudu_level_grid_gong_bg_light);
        }

        //查找相似数字的格子
        List<BaGongShuDuGrid> allGrids = mBaGongShuDuLevelActivity.getmListGrid();
        if (allGrids != null) {
            // Rebuilt from scratch on each selection; resumeLastSelectedGrid relies on these lists
            // to know what to repaint.
            mListSimilarGrids.clear();
            mListSimilarBijiText.clear();
            for (BaGongShuDuGrid baGongShuDuGrid : allGrids) {
                if (baGongShuDuGrid == null || baGongShuDuGrid == this) {
                    continue;
                }
                String similarGridNum = baGongShuDuGrid.getmStringFilledNum();
                if (mBaGongShuDuLevelActivity.ismBooleanSimilarNumNoticeSwitch()) {
                    if (!TextUtils.isEmpty(similarGridNum) && !TextUtils.isEmpty(mStringFilledNum)) {
                        // Runs after the area painting, so a matching cell inside the row, column
                        // or gong ends up with the matching-digit colours instead. Wrong cells are
                        // never marked as matches.
                        if (similarGridNum.equals(mStringFilledNum) && baGongShuDuGrid.getmIntGridStatus() != GRID_STATUS_FILLED_ERROR) {
                            //高亮填了相同数字的格子
                            baGongShuDuGrid.setTextColor(grid_similar_text_color_light);
                            baGongShuDuGrid.setBgColor(grid_similar_bg_color_light);
                            mListSimilarGrids.add(baGongShuDuGrid);
                        }
                    }
                }
                List<TextView> biJi = baGongShuDuGrid.getmListTextBiJi();
                if (!TextUtils.isEmpty(mStringFilledNum)) {
                    // Picks, in each other cell, the note for this cell's digit: digit "5" selects
                    // index 4. Only a visible note is highlighted and recorded.
                    TextView tvBiJi = biJi.get(Integer.parseInt(mStringFilledNum) - 1);
                    if (tvBiJi.getVisibility() == View.VISIBLE && mBaGongShuDuLevelActivity.ismBooleanSimilarNumNoticeSwitch()) {
                        //高亮相同数字的笔记
                        tvBiJi.setTextColor(grid_similarbiji_text_color_light);
                        tvBiJi.setBackgroundColor(grid_similarbiji_bg_color_light);
                        tvBiJi.getPaint().setFakeBoldText(true);
                        mListSimilarBijiText.add(tvBiJi);
                    }
                }
            }
        }

        // A correct digit is shown as status 1 and digit entry is disabled, since the cell is
        // already solved.
        if (mIntGridStatus == GRID_STATUS_FILLED_RIGHT || mIntGridStatus == GRID_STATUS_FILLED_OK) {
            setGridStatus(GRID_STATUS_FILLED_RIGHT);
            mBaGongShuDuLevelActivity.forbiddenFillNum();
            mBaGongShuDuLevelActivity.checkShowBiJiBtnStatus();
        } else if (mIntGridStatus == GRID_STATUS_DEFAULT_FILLED) {
            setTextColor(grid_fill_right_text_color_light);
            setBgColor(similarNumBgColor);
            mBaGongShuDuLevelActivity.forbiddenFillNum();
            mBaGongShuDuLevelActivity.checkShowBiJiBtnStatus();
        } else {
            // Empty, notes-only and wrong cells allow entry; a wrong cell keeps its status 2
            // colours rather than switching to status 4.
            mBaGongShuDuLevelActivity.resumeFillNum();
            if (mIntGridStatus != GRID_STATUS_FILLED_ERROR) {
                setGridStatus(GRID_STATUS_FILLED_SELECTED);
                mBaGongShuDuLevelActivity.checkShowBiJiBtnStatus();
            }
        }
    }

    /**
     * Removes the highlights that selectedGrid painted while it was selected and moves its status
     * back to the unselected form. Repainting a cell with its own current status is how its normal
     * colours are restored.
     */
    private void resumeLastSelectedGrid(BaGongShuDuGrid selectedGrid) {
        List<BaGongShuDuGrid> lastColGrids = selectedGrid.getmListColGrids();
        List<BaGongShuDuGrid> lastRowGrids = selectedGrid.getmListRowGrids();
        List<BaGongShuDuGrid> lastGongGrids = selectedGrid.getmListGongGrids();
        if (lastColGrids == null || lastRowGrids == null || lastGongGrids == null) {
            return;
        }

        //恢复同列的格子背景颜色
        for (BaGongShuDuGrid baGongShuDuGrid : lastColGrids) {
            // Each peer is repainted from its own status, which replaces the area background set
            // in selectGrid; selectedGrid itself is skipped here and handled at the end.
            int gridStatus = baGongShuDuGrid.getmIntGridStatus();
            if (selectedGrid != baGongShuDuGrid) {
                baGongShuDuGrid.setGridStatus(gridStatus);
            }
        }
        //恢复同行的格子背景颜色
        for (BaGongShuDuGrid baGongShuDuGrid : lastRowGrids) {
            int gridStatus = baGongShuDuGrid.getmIntGridStatus();
            if (selectedGrid != baGongShuDuGrid) {
                baGongShuDuGrid.setGridStatus(gridStatus);
            }
        }
        //恢复同宫的格子背景颜色
        for (BaGongShuDuGrid baGongShuDuGrid : lastGongGrids) {
            int gridStatus = baGongShuDuGrid.getmIntGridStatus();
            if (selectedGrid != baGongShuDuGrid) {
                baGongShuDuGrid.setGridStatus(gridStatus);
            }
        }
        //恢复高亮相似的格子
        List<BaGongShuDuGrid> lastListSimilarGrid = selectedGrid.getmListSimilarGrids();
        // Matching-digit cells are repainted the same way. The list belongs to selectedGrid and is
        // emptied through the live getter.
        if (lastListSimilarGrid != null && lastListSimilarGrid.size() > 0) {
            for (BaGongShuDuGrid similaryGrid : lastListSimilarGrid) {
                if (similaryGrid == null) {
                    continue;
                }
                int similarGridStatus = similaryGrid.getmIntGridStatus();
                similaryGrid.setGridStatus(similarGridStatus);
            }
            lastListSimilarGrid.clear();
        }

        // Note colour for the current skin; values other than 0 to 2 keep the _light note colour.
        int skinType = SharedPreferencesUtil.getInstance(mBaGongShuDuLevelActivity).getSkinType();
        int bijiTextColor = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
        switch (skinType) {
            case 0:
                bijiTextColor = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                break;
            case 1:
                bijiTextColor = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                break;
            case 2:
                bijiTextColor = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                break;
        }
        //移除高亮的相似笔记格子
        List<TextView> lastListSimilaryBijiText = selectedGrid.getmListSimilarBijiText();
        if (lastListSimilaryBijiText != null && lastListSimilaryBijiText.size() > 0) {
            for (TextView textView : lastListSimilaryBijiText) {
                if (textView == null) {
                    continue;
                }
                textView.setTextColor(bijiTextColor);
                textView.getPaint().setFakeBoldText(false);
                // "#00000000" has zero alpha, making the note background fully transparent again.
                textView.setBackgroundColor(Color.parseColor("#00000000"));
            }
            lastListSimilaryBijiText.clear();
        }

        // Status 2 is returned early so a wrong cell keeps its error colours. Status 1 becomes 3
        // and 4 becomes 5; status 0 is repainted to drop the selection colours selectGrid applied
        // directly. Status 3 and 5 cells are not repainted here.
        int lastGridStatus = selectedGrid.getmIntGridStatus();
        if (lastGridStatus == GRID_STATUS_FILLED_ERROR) {
            return;
        } else if (lastGridStatus == GRID_STATUS_FILLED_RIGHT) {
            selectedGrid.setGridStatus(GRID_STATUS_FILLED_OK);
        } else if (lastGridStatus == GRID_STATUS_FILLED_SELECTED) {
            selectedGrid.setGridStatus(GRID_STATUS_FILLED_CLEAR);
        } else if (lastGridStatus == GRID_STATUS_DEFAULT_FILLED) {
            selectedGrid.setGridStatus(GRID_STATUS_DEFAULT_FILLED);
        }
    }

    /**
     * 填充数字格子
     *
     * @param filledNum 填充的数字
     */
    public void fillNum(int filledNum) {
        // Shows the number view and hides every note, since a filled digit replaces the notes.
        mTextGridNum.setVisibility(View.VISIBLE);
        for (TextView textView : mListTextBiJi) {
            textView.setVisibility(View.INVISIBLE);
        }
        // The old digit is reported as removed before being overwritten, so the activity's
        // per-digit button state can be updated for both the old and the new digit.
        if (!TextUtils.isEmpty(mStringFilledNum)) {
            //清除掉之前填写的数字
            mBaGongShuDuLevelActivity.checkShowFillNumBtnStatus(Integer.parseInt(mStringFilledNum), false);
        }
        setGridText(filledNum + "");

        // Same skin mapping as in selectGrid: values other than 0 to 2 keep the _light colours.
        int skinType = SharedPreferencesUtil.getInstance(mBaGongShuDuLevelActivity).getSkinType();
        int bagongshudu_level_grid_gong_bg_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
        int grid_normal_bijitext_color_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);

        int grid_similar_bg_color_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_light);
        int grid_similar_text_color_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_light);
        int grid_similarbiji_text_color_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_light);
        int grid_similarbiji_bg_color_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_light);
        switch (skinType) {
            case 0:
                bagongshudu_level_grid_gong_bg_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
                grid_normal_bijitext_color_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                grid_similar_bg_color_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_light);

                grid_similar_text_color_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_light);
                grid_similarbiji_text_color_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_light);
                grid_similarbiji_bg_color_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_light);
                break;
            case 1:
                bagongshudu_level_grid_gong_bg_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                grid_normal_bijitext_color_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                grid_similar_bg_color_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_eye);

                grid_similar_text_color_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_eye);
                grid_similarbiji_text_color_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_eye);
                grid_similarbiji_bg_color_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_eye);
                break;
            case 2:
                bagongshudu_level_grid_gong_bg_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_night);
                grid_normal_bijitext_color_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                grid_similar_bg_color_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_night);

                grid_similar_text_color_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_night);
                grid_similarbiji_text_color_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_night);
                grid_similarbiji_bg_color_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_night);
                break;
        }

        //恢复之前高亮的相似格子颜色
        if (mListSimilarGrids != null && mListSimilarGrids.size() > 0) {
            for (BaGongShuDuGrid similarGrid : mListSimilarGrids) {
                if (similarGrid == null) {
                    continue;
                }
                int similarGridStatus = similarGrid.getmIntGridStatus();
                // Both branches repaint from the cell's status. Cells in this cell's row, column
                // or gong also get the area background back unless they are wrong, because this
                // cell is still selected.
                if (!mListRowGrids.contains(similarGrid) && !mListColGrids.contains(similarGrid) && !mListGongGrids.contains(similarGrid)) {
                    similarGrid.setGridStatus(similarGridStatus);
                } else {
                    similarGrid.setGridStatus(similarGridStatus);
                    if (similarGridStatus != GRID_STATUS_FILLED_ERROR) {
                        similarGrid.setBgColor(bagongshudu_level_grid_gong_bg_light);
                    }
                }
            }
            // The matching cells and notes for the previous digit are cleared and then rebuilt
            // below for the new digit, using the same rules as selectGrid.
            mListSimilarGrids.clear();
        }
        //移除高亮的相似笔记格子
        if (mListSimilarBijiText != null && mListSimilarBijiText.size() > 0) {
            for (TextView textView : mListSimilarBijiText) {
                if (textView == null) {
                    continue;
                }
                textView.setTextColor(grid_normal_bijitext_color_light);
                textView.getPaint().setFakeBoldText(false);
                textView.setBackgroundColor(Color.parseColor("#00000000"));
            }
            mListSimilarBijiText.clear();
        }
        List<BaGongShuDuGrid> allGrids = mBaGongShuDuLevelActivity.getmListGrid();
        if (allGrids != null) {
            for (BaGongShuDuGrid baGongShuDuGrid : allGrids) {
                if (baGongShuDuGrid == null || baGongShuDuGrid == this) {
                    continue;
                }
                String similarGridNum = baGongShuDuGrid.getmStringFilledNum();
                if (mBaGongShuDuLevelActivity.ismBooleanSimilarNumNoticeSwitch()) {
                    if (!TextUtils.isEmpty(similarGridNum) && !TextUtils.isEmpty(mStringFilledNum)) {
                        if (similarGridNum.equals(mStringFilledNum) && baGongShuDuGrid.getmIntGridStatus() != GRID_STATUS_FILLED_ERROR) {
                            //高亮填了相同数字的格子
                            baGongShuDuGrid.setTextColor(grid_similar_text_color_light);
                            baGongShuDuGrid.setBgColor(grid_similar_bg_color_light);
                            mListSimilarGrids.add(baGongShuDuGrid);
                        }
                    }
                }
                List<TextView> biJi = baGongShuDuGrid.getmListTextBiJi();
                if (!TextUtils.isEmpty(mStringFilledNum)) {
                    TextView tvBiJi = biJi.get(Integer.parseInt(mStringFilledNum) - 1);
                    if (tvBiJi.getVisibility() == View.VISIBLE && mBaGongShuDuLevelActivity.ismBooleanSimilarNumNoticeSwitch()) {
                        //高亮相同数字的笔记
                        tvBiJi.setTextColor(grid_similarbiji_text_color_light);
                        tvBiJi.setBackgroundColor(grid_similarbiji_bg_color_light);
                        tvBiJi.getPaint().setFakeBoldText(true);
                        mListSimilarBijiText.add(tvBiJi);
                    }
                }
            }
        }
        // Stays false on the correct path and after a wrong fill that onFillError does not report;
        // only a true result from onFillError keeps taps locked.
        boolean booleanFillError = false;//为true时不恢复点击
        // Correct entry: status 1, the digit's button state is updated, entry is disabled and, if
        // the auto-update switch is on, the digit is removed from visible notes in peer cells.
        if (mIntAnswerNum == filledNum) {
            setGridStatus(GRID_STATUS_FILLED_RIGHT);
            mBaGongShuDuLevelActivity.checkShowFillNumBtnStatus(filledNum, true);
            mBaGongShuDuLevelActivity.forbiddenFillNum();
            mBaGongShuDuLevelActivity.checkShowBiJiBtnStatus();
            // Notes are hidden in gong, row and column peers whose note text equals the digit; for
            // 4, every visible "4" note in those 21 or so cells disappears. This cell is skipped,
            // and its own notes are already hidden.
            if (mBaGongShuDuLevelActivity.ismBooleanAutoUpdateNumSwitch()) {
                for (BaGongShuDuGrid mGongGrid : mListGongGrids) {
                    if (mGongGrid == this) {
                        continue;
                    }
                    List<TextView> biJis = mGongGrid.getmListTextBiJi();
                    for (TextView tvBiJi : biJis) {
                        if (tvBiJi.getVisibility() == View.VISIBLE) {
                            if (("" + filledNum).equals(tvBiJi.getText().toString())) {
                                tvBiJi.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
                for (BaGongShuDuGrid mRowsGrid : mListRowGrids) {
                    if (mRowsGrid == this) {
                        continue;
                    }
                    List<TextView> biJis = mRowsGrid.getmListTextBiJi();
                    for (TextView tvBiJi : biJis) {
                        if (tvBiJi.getVisibility() == View.VISIBLE) {
                            if (("" + filledNum).equals(tvBiJi.getText().toString())) {
                                tvBiJi.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
                for (BaGongShuDuGrid mColGrid : mListColGrids) {
                    if (mColGrid == this) {
                        continue;
                    }
                    List<TextView> biJis = mColGrid.getmListTextBiJi();
                    for (TextView tvBiJi : biJis) {
                        if (tvBiJi.getVisibility() == View.VISIBLE) {
                            if (("" + filledNum).equals(tvBiJi.getText().toString())) {
                                tvBiJi.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            }
            // Runs after the note changes so the activity's board data reflects them.
            mBaGongShuDuLevelActivity.calculateQiPanData();
            mBaGongShuDuLevelActivity.clearErrorCheXiaoAction();
            // checkPassLevel runs after this cell is set to status 1, so the cell counts as solved
            // in that check.
            if (mBaGongShuDuLevelActivity.checkPassLevel()) {
                startPlayGridRightAnimation(new Runnable() {
                    @Override
                    public void run() {
                        mBaGongShuDuLevelActivity.passLevel();
                    }
                });
                // On the pass path the method returns before re-enabling taps; passLevel runs only
                // after the blink animation finishes.
                return;
            } else {
                // Without a pass, the blink or sound plays and control falls through to re-enable
                // taps.
                startPlayGridRightAnimation(null);
            }
        } else {
            // Wrong entry: status 2 is set whatever the previous status was.
            setGridStatus(GRID_STATUS_FILLED_ERROR);
            mBaGongShuDuLevelActivity.calculateQiPanData();
            // While isCheXiaoing() is true, no new undo entry is recorded and onFillError is not
            // called.
            if (!mBaGongShuDuLevelActivity.isCheXiaoing()) {
                mBaGongShuDuLevelActivity.addCanCheXiaoAction();
                booleanFillError = mBaGongShuDuLevelActivity.onFillError();
            }
            // The wrong digit is still reported to the activity as filled.
            mBaGongShuDuLevelActivity.checkShowFillNumBtnStatus(filledNum, true);
            mBaGongShuDuLevelActivity.checkShowBiJiBtnStatus();
            AudioManager.getInstance(mBaGongShuDuLevelActivity).playVoice(R.raw.fill_error, null);
        }
        // Taps are unlocked here for every outcome except a pass or a wrong fill for which
        // onFillError returned true.
        if (!booleanFillError) {
            mBaGongShuDuLevelActivity.setmBooleanGameCanStartClick(true);
        }
    }

    /**
     * Chooses which completed area blinks after a correct fill: the row is checked first, then the
     * column, then the gong, and only the first one whose cells all have status 0, 1 or 3 is used.
     * Each of its other cells blinks after a delay that grows with its distance from this cell,
     * and endRunnable, if given, runs once the last blink ends.
     */
    private void startPlayGridRightAnimation(Runnable endRunnable) {
        final List<BaGongShuDuGrid> waitBlinkGridList = new ArrayList<>();
        // Set to 0 as soon as one cell in the area being checked has a status other than 0, 1 or
        // 3.
        int allRightStatusFlag = 1;
        if (waitBlinkGridList.size() == 0) {
            for (BaGongShuDuGrid rowGrid : mListRowGrids) {
                if (rowGrid.getmIntGridStatus() != GRID_STATUS_FILLED_RIGHT && rowGrid.getmIntGridStatus() != GRID_STATUS_FILLED_OK && rowGrid.getmIntGridStatus() != GRID_STATUS_DEFAULT_FILLED) {
                    allRightStatusFlag = 0;
                    break;
                }
            }
            if (allRightStatusFlag == 1) {
                // In a completed row the delay step is the column distance: with this cell in
                // column 3, the cell in column 7 gets 4 steps and blinks after 320 ms.
                int curColIndex = mIntPositon % 8;
                for (BaGongShuDuGrid rowGrid : mListRowGrids) {
                    if (rowGrid == BaGongShuDuGrid.this) {
                        continue;
                    }
                    rowGrid.setBlinkDeep(Math.abs((rowGrid.getmIntPositon() % 8) - curColIndex));
                    waitBlinkGridList.add(rowGrid);
                }
            }
        }
        // The column is tried only when the row produced no cells to blink.
        if (waitBlinkGridList.size() == 0) {
            allRightStatusFlag = 1;
            for (BaGongShuDuGrid colGrid : mListColGrids) {
                if (colGrid.getmIntGridStatus() != GRID_STATUS_FILLED_RIGHT && colGrid.getmIntGridStatus() != GRID_STATUS_FILLED_OK && colGrid.getmIntGridStatus() != GRID_STATUS_DEFAULT_FILLED) {
                    allRightStatusFlag = 0;
                    break;
                }
            }
            if (allRightStatusFlag == 1) {
                int curRowIndex = mIntPositon / 8;
                for (BaGongShuDuGrid colGrid : mListColGrids) {
                    if (colGrid == BaGongShuDuGrid.this) {
                        continue;
                    }
                    // In a completed column the step is the row distance, so cells blink outward
                    // from this cell up and down.
                    colGrid.setBlinkDeep(Math.abs((colGrid.getmIntPositon() / 8) - curRowIndex));
                    waitBlinkGridList.add(colGrid);
                }
            }
        }
        // The gong is tried only when neither the row nor the column is complete.
        if (waitBlinkGridList.size() == 0) {
            allRightStatusFlag = 1;
            for (BaGongShuDuGrid gongGrid : mListGongGrids) {
                if (gongGrid.getmIntGridStatus() != GRID_STATUS_FILLED_RIGHT && gongGrid.getmIntGridStatus() != GRID_STATUS_FILLED_OK && gongGrid.getmIntGridStatus() != GRID_STATUS_DEFAULT_FILLED) {
                    allRightStatusFlag = 0;
                    break;
                }
            }
            if (allRightStatusFlag == 1) {
                // Finds the smallest row and column among the gong's cells, the top-left corner of
                // its bounding box, so delays are measured from that corner.
                int curRowIndex = Integer.MAX_VALUE;
                int curColIndex = Integer.MAX_VALUE;
                for (BaGongShuDuGrid gongGrid : mListGongGrids) {
                    int rowIndex = gongGrid.getmIntPositon() / 8;
                    int colIndex = gongGrid.getmIntPositon() % 8;
                    if (rowIndex < curRowIndex) {
                        curRowIndex = rowIndex;
                    }
                    if (colIndex < curColIndex) {
                        curColIndex = colIndex;
                    }
                }
                for (BaGongShuDuGrid gongGrid : mListGongGrids) {
                    if (gongGrid == BaGongShuDuGrid.this) {
                        continue;
                    }
                    int curRowGridBag = gongGrid.getmIntPositon() / 8 - curRowIndex;
                    int curColGridBag = gongGrid.getmIntPositon() % 8 - curColIndex;
                    // Step = column offset + 2 * row offset from the corner. With the corner at
                    // row 2, column 4, the cell at position 29 (row 3, column 5) gets 1 + 2 * 1 =
                    // 3 steps, which is 240 ms.
                    gongGrid.setBlinkDeep(curColGridBag + 2 * curRowGridBag);
                    waitBlinkGridList.add(gongGrid);
                }
            }
        }
        // Each step adds 80 ms of delay and each blink lasts 400 ms.
        final int blinkBag = 80;
        final int blinkTime = 400;
        if (waitBlinkGridList.size() > 0) {
            AudioManager.getInstance(mBaGongShuDuLevelActivity).playVoice(R.raw.fill_area_right, null);
            int maxBlinkDeep = 0;
            for (final BaGongShuDuGrid gongGrid : waitBlinkGridList) {
                if (gongGrid.getBlinkDeep() > maxBlinkDeep) {
                    maxBlinkDeep = gongGrid.getBlinkDeep();
                }
                // A step of 0 blinks at once; all other cells post a delayed blink on a new
                // Handler created on the calling thread.
                if (gongGrid.getBlinkDeep() == 0) {
                    YoYo.with(new BaseViewAnimator() {
                        @Override
                        protected void prepare(View target) {
                            getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "alpha", 0, 1, 0));
                        }
                    }).duration(blinkTime).playOn(gongGrid.getmFlBlink());
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            YoYo.with(new BaseViewAnimator() {
                                @Override
                                protected void prepare(View target) {
                                    getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "alpha", 0, 1, 0));
                                }
                            }).duration(blinkTime).playOn(gongGrid.getmFlBlink());
                        }
                    }, gongGrid.getBlinkDeep() * blinkBag);
                }
            }
            if (endRunnable != null) {
                // End action delay = 400 + 80 * largest step. In a row the largest step is at most
                // 7, so passLevel would run after 960 ms.
                final int runnableDelayTime = blinkTime + (blinkBag * maxBlinkDeep);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        endRunnable.run();
                    }
                }, runnableDelayTime);
            }
        } else {
            // No area completed, so only the single-cell correct sound plays.
            AudioManager.getInstance(mBaGongShuDuLevelActivity).playVoice(R.raw.fill_right, null);
        }
    }

    /**
     * Toggles the note for filledNum (1 to 9) in this cell. Any digit is removed first and the
     * cell becomes status 4, so notes and a digit never show together.
     */
    public void fillBiJi(int filledNum) {
        if (!TextUtils.isEmpty(mStringFilledNum)) {
            //清除掉之前填写的数字
            mBaGongShuDuLevelActivity.checkShowFillNumBtnStatus(Integer.parseInt(mStringFilledNum), false);
        }
        // The number view is hidden so the notes underneath are visible.
        setGridText("");
        mTextGridNum.setVisibility(View.INVISIBLE);
        // Setting status 4 here also changes a wrong cell (status 2) back to status 4, so adding a
        // note clears the error state.
        setGridStatus(GRID_STATUS_FILLED_SELECTED);

        int skinType = SharedPreferencesUtil.getInstance(mBaGongShuDuLevelActivity).getSkinType();
        int bagongshudu_level_grid_gong_bg_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
        int grid_normal_bijitext_color_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
        switch (skinType) {
            case 0:
                bagongshudu_level_grid_gong_bg_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
                grid_normal_bijitext_color_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                break;
            case 1:
                bagongshudu_level_grid_gong_bg_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                grid_normal_bijitext_color_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                break;
            case 2:
                bagongshudu_level_grid_gong_bg_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_night);
                grid_normal_bijitext_color_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                break;
        }

        //恢复之前高亮的相似格子颜色
        if (mListSimilarGrids != null && mListSimilarGrids.size() > 0) {
            for (BaGongShuDuGrid similarGrid : mListSimilarGrids) {
                if (similarGrid == null) {
                    continue;
                }
                int similarGridStatus = similarGrid.getmIntGridStatus();
                if (!mListRowGrids.contains(similarGrid) && !mListColGrids.contains(similarGrid) && !mListGongGrids.contains(similarGrid)) {
                    similarGrid.setGridStatus(similarGridStatus);
                } else {
                    similarGrid.setGridStatus(similarGridStatus);
                    if (similarGridStatus != GRID_STATUS_FILLED_ERROR) {
                        similarGrid.setBgColor(bagongshudu_level_grid_gong_bg_light);
                    }
                }
            }
            mListSimilarGrids.clear();
        }
        // filledNum 1 maps to index 0; values outside 1 to 9 would fall outside the nine-entry
        // list.
        TextView tvBiJi = mListTextBiJi.get(filledNum - 1);
        // A visible note is hidden and a hidden one is shown; both paths update the buttons,
        // recalculate, record an undo entry when isCheXiaoing() is false, and unlock taps.
        if (tvBiJi.getVisibility() == View.VISIBLE) {
            tvBiJi.setVisibility(View.INVISIBLE);
            mBaGongShuDuLevelActivity.checkShowBiJiBtnStatus();
            mBaGongShuDuLevelActivity.calculateQiPanData();
            if (!mBaGongShuDuLevelActivity.isCheXiaoing()) {
                mBaGongShuDuLevelActivity.addCanCheXiaoAction();
            }
            mBaGongShuDuLevelActivity.setmBooleanGameCanStartClick(true);
        } else {
            // A newly shown note gets the plain note colour and no bold, in case it still carried
            // matching-digit highlighting.
            tvBiJi.getPaint().setFakeBoldText(false);
            tvBiJi.setVisibility(View.VISIBLE);
            tvBiJi.setTextColor(grid_normal_bijitext_color_light);
            mBaGongShuDuLevelActivity.checkShowBiJiBtnStatus();
            mBaGongShuDuLevelActivity.calculateQiPanData();
            if (!mBaGongShuDuLevelActivity.isCheXiaoing()) {
                mBaGongShuDuLevelActivity.addCanCheXiaoAction();
            }
            mBaGongShuDuLevelActivity.setmBooleanGameCanStartClick(true);
        }
    }

    /**
     * Erases the cell: every note and the digit are hidden, the status becomes 4, and the
     * matching-digit and matching-note highlights this cell created are undone.
     */
    public void caChuGrid() {
        for (TextView textView : mListTextBiJi) {
            textView.setVisibility(View.INVISIBLE);
        }
        mTextGridNum.setVisibility(View.INVISIBLE);
        // The old digit is saved before setGridText clears it, because the activity must be told
        // which digit was removed.
        String strFilledNum = mStringFilledNum;
        setGridText("");
        setGridStatus(GRID_STATUS_FILLED_SELECTED);
        int skinType = SharedPreferencesUtil.getInstance(mBaGongShuDuLevelActivity).getSkinType();
        int bagongshudu_level_grid_gong_bg_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
        int grid_normal_bijitext_color_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
        switch (skinType) {
            case 0:
                bagongshudu_level_grid_gong_bg_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
                grid_normal_bijitext_color_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                break;
            case 1:
                bagongshudu_level_grid_gong_bg_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                grid_normal_bijitext_color_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                break;
            case 2:
                bagongshudu_level_grid_gong_bg_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_night);
                grid_normal_bijitext_color_light = mBaGongShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                break;
        }

        //恢复之前高亮的相似格子颜色
        if (mListSimilarGrids != null && mListSimilarGrids.size() > 0) {
            for (BaGongShuDuGrid similarGrid : mListSimilarGrids) {
                if (similarGrid == null) {
                    continue;
                }
                int similarGridStatus = similarGrid.getmIntGridStatus();
                if (!mListRowGrids.contains(similarGrid) && !mListColGrids.contains(similarGrid) && !mListGongGrids.contains(similarGrid)) {
                    similarGrid.setGridStatus(similarGridStatus);
                } else {
                    similarGrid.setGridStatus(similarGridStatus);
                    if (similarGridStatus != GRID_STATUS_FILLED_ERROR) {
                        similarGrid.setBgColor(bagongshudu_level_grid_gong_bg_light);
                    }
                }

            }
            mListSimilarGrids.clear();
        }
        //移除高亮的相似笔记格子
        if (mListSimilarBijiText != null && mListSimilarBijiText.size() > 0) {
            for (TextView textView : mListSimilarBijiText) {
                if (textView == null) {
                    continue;
                }
                textView.setTextColor(grid_normal_bijitext_color_light);
                textView.getPaint().setFakeBoldText(false);
                textView.setBackgroundColor(Color.parseColor("#00000000"));
            }
            mListSimilarBijiText.clear();
        }

        // Board data is recalculated for every erase, even when there was no digit to remove.
        mBaGongShuDuLevelActivity.calculateQiPanData();
        // Button updates and an undo entry happen only when a digit was erased; erasing a
        // notes-only cell records no undo entry.
        if (!TextUtils.isEmpty(strFilledNum)) {
            mBaGongShuDuLevelActivity.checkShowFillNumBtnStatus(Integer.parseInt(strFilledNum), false);
            mBaGongShuDuLevelActivity.checkShowBiJiBtnStatus();
            if (!mBaGongShuDuLevelActivity.isCheXiaoing()) {
                mBaGongShuDuLevelActivity.addCanCheXiaoAction();
            }
        }
    }

}
