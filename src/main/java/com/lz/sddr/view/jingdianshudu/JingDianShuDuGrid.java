/*
 * Each instance is one cell of a 9x9 number board shown by JingDianShuDuLevelActivity: it inflates
 * its own view, holds the cell's answer, block number (gong) and entered text, and repaints itself
 * and its peer cells by status and skin. Setup must run in this order: setGridParams, then
 * setGridData, then setRuleListData once all 81 cells exist, because the peer lists read other
 * cells' positions and gong values. A tap goes through OnDoubleClickListener to oneClick or
 * doubleClick, which first removes the highlights of the previously selected cell and then selects
 * this one. fillNum, fillBiJi and caChuGrid then change the selected cell, using the activity's
 * selected cell and its click-lock flag.
 */
package com.lz.sddr.view.jingdianshudu;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Point;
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
import com.lz.sddr.activity.JingDianShuDuLevelActivity;
import com.lz.sddr.bean.LevelDataBean;
import com.lz.sddr.interfac.CustClickListener;
import com.lz.sddr.interfac.OnDoubleClickListener;
import com.lz.sddr.utils.AudioManager;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class JingDianShuDuGrid {
    /**
     * Status also records selection. RIGHT is a correct entry on the selected cell and OK is that
     * entry after deselection; SELECTED is an empty selected cell and CLEAR is that cell after
     * deselection. resumeLastSelectedGrid maps RIGHT to OK and SELECTED to CLEAR, and selectGrid
     * maps OK back to RIGHT. DEFAULT_FILLED and ERROR keep their value across selection changes.
     */
    public static final int GRID_STATUS_DEFAULT_FILLED = 0;//默认填充数
    public static final int GRID_STATUS_FILLED_RIGHT = 1;//正确
    public static final int GRID_STATUS_FILLED_ERROR = 2;//错误
    public static final int GRID_STATUS_FILLED_OK = 3;//已完成
    public static final int GRID_STATUS_FILLED_SELECTED = 4;//选中
    public static final int GRID_STATUS_FILLED_CLEAR = 5;//清空
    private JingDianShuDuLevelActivity mJingDianShuDuLevelActivity;
    /**
     * Other cells a knight's move away (row ±2 and col ±1, or row ±1 and col ±2), filled by
     * setRuleListData; no method in this class reads it.
     */
    private List<JingDianShuDuGrid> mListMabuGrids;//马步格
    /**
     * Other cells whose entered text equals this cell's, recolored by selectGrid or fillNum while
     * this cell is selected; the next fill, erase or deselection repaints them and empties the
     * list.
     */
    private List<JingDianShuDuGrid> mListSimilarGrids;//相似格
    /**
     * Built in setGridParams and handed to OnDoubleClickListener; null before setGridParams runs.
     */
    private OnDoubleClickListener.MyClickCallBack myClickCallBack;
    /**
     * The row, column and gong lists each include this cell itself, so loops that must skip it
     * compare by reference.
     */
    private List<JingDianShuDuGrid> mListRowGrids;//行格
    private List<JingDianShuDuGrid> mListColGrids;//列格
    private List<JingDianShuDuGrid> mListGongGrids;//宫格
    /**
     * Index i holds the small TextView for digit i+1; fillBiJi, selectGrid and fillNum all index
     * by digit minus one, and doubleClick parses the digit back from the view's text.
     */
    private List<TextView> mListTextBiJi;//所有笔记
    private List<TextView> mListSimilarBijiText;//相似笔记
    private View mViewGrid;
    private FrameLayout mFlBlink;
    private RelativeLayout mRelativeGrid;
    private TextView mTextGridNum;
    /**
     * Null until the first setGridText call and "" when the cell is empty; TextUtils.isEmpty
     * covers both cases wherever the code parses it.
     */
    private String mStringFilledNum;//当前格填充的数字
    private int mIntAnswerNum;//当前格的答案数字
    private int mIntGong;//当前格在第几宫
    /**
     * Row is mIntPositon / 9 and column is mIntPositon % 9, so position 40 is row 4, column 4.
     */
    private int mIntPositon;//当前格子在第几格（0-80）
    private boolean mBooleanIsDefaultFilled;//是否是默认填充的
    private int mIntGridStatus;//当前状态
    /**
     * Set on the neighbours of a cell whose row, column or gong has just been completed; the blink
     * on that neighbour starts blinkDeep * 80 ms later.
     */
    private int blinkDeep = 0;//波纹闪烁深度
    /**
     * CustClickListener calls onPageViewClick; the touch listener added in setGridParams is what
     * drives selection and double-click fills.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };

    /**
     * A new cell starts as CLEAR with every peer list empty; it is not part of any layout until
     * setGridParams adds its view to a row.
     */
    public JingDianShuDuGrid(JingDianShuDuLevelActivity jingDianShuDuLevelActivity) {
        this.mJingDianShuDuLevelActivity = jingDianShuDuLevelActivity;
        this.mIntGridStatus = GRID_STATUS_FILLED_CLEAR;
        // Inflated with no parent, so the layout params set in setGridParams are the only ones it
        // gets.
        this.mViewGrid = View.inflate(jingDianShuDuLevelActivity, R.layout.view_jingdianshudu_grid, null);
        this.mFlBlink = mViewGrid.findViewById(R.id.fl_blink);
        this.mRelativeGrid = mViewGrid.findViewById(R.id.rl_grid);
        this.mTextGridNum = mViewGrid.findViewById(R.id.tv_grid_num);
        // The nine views are added in digit order one to nine, which the digit-minus-one indexing
        // elsewhere depends on.
        this.mListTextBiJi = new ArrayList<>();
        TextView tvBiJi1 = mViewGrid.findViewById(R.id.tv_biji_one);
        TextView tvBiJi2 = mViewGrid.findViewById(R.id.tv_biji_two);
        TextView tvBiJi3 = mViewGrid.findViewById(R.id.tv_biji_three);
        TextView tvBiJi4 = mViewGrid.findViewById(R.id.tv_biji_four);
        TextView tvBiJi5 = mViewGrid.findViewById(R.id.tv_biji_five);
        TextView tvBiJi6 = mViewGrid.findViewById(R.id.tv_biji_six);
        TextView tvBiJi7 = mViewGrid.findViewById(R.id.tv_biji_seven);
        TextView tvBiJi8 = mViewGrid.findViewById(R.id.tv_biji_eight);
        TextView tvBiJi9 = mViewGrid.findViewById(R.id.tv_biji_nine);
        mListTextBiJi.add(tvBiJi1);
        mListTextBiJi.add(tvBiJi2);
        mListTextBiJi.add(tvBiJi3);
        mListTextBiJi.add(tvBiJi4);
        mListTextBiJi.add(tvBiJi5);
        mListTextBiJi.add(tvBiJi6);
        mListTextBiJi.add(tvBiJi7);
        mListTextBiJi.add(tvBiJi8);
        mListTextBiJi.add(tvBiJi9);
        mListRowGrids = new ArrayList<>();
        mListColGrids = new ArrayList<>();
        mListGongGrids = new ArrayList<>();
        mListMabuGrids = new ArrayList<>();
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

    public List<JingDianShuDuGrid> getmListRowGrids() {
        return mListRowGrids;
    }

    public List<JingDianShuDuGrid> getmListColGrids() {
        return mListColGrids;
    }

    public List<JingDianShuDuGrid> getmListGongGrids() {
        return mListGongGrids;
    }

    public List<JingDianShuDuGrid> getmListMabuGrids() {
        return mListMabuGrids;
    }

    public List<JingDianShuDuGrid> getmListSimilarGrids() {
        return mListSimilarGrids;
    }

    public List<TextView> getmListTextBiJi() {
        return mListTextBiJi;
    }

    public List<TextView> getmListSimilarBijiText() {
        return mListSimilarBijiText;
    }

    public OnDoubleClickListener.MyClickCallBack getMyClickCallBack() {
        return myClickCallBack;
    }

    /**
     * 清空
     */
    public void clear() {
        // The text is set before the status so that mStringFilledNum is "" again; otherwise the
        // matching-number checks in other cells' selectGrid would still see the old digit.
        setGridText("");
        mTextGridNum.setVisibility(View.VISIBLE);
        setGridStatus(GRID_STATUS_FILLED_CLEAR);
        // setRuleListData only appends to these lists, so they must be emptied here or the next
        // board would add a second set of peers.
        mListRowGrids.clear();
        mListColGrids.clear();
        mListGongGrids.clear();
        mListMabuGrids.clear();
        mListSimilarGrids.clear();
        mListSimilarBijiText.clear();
        for (TextView tv : mListTextBiJi) {
            tv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置格子参数
     *
     * @param linearLayout 慕布
     * @param gridSize     格子尺寸
     * @param gongMarginG  宫格间距
     * @param gridMarginG  格子间距
     * @param positon      格子在第几格
     */
    public void setGridParams(LinearLayout linearLayout, final int gridSize, final int gongMarginG, final int gridMarginG, int positon) {
        this.mIntPositon = positon;
        // For example position 31 gives row 3 and column 4.
        int row = positon / 9;
        int col = positon % 9;
        LinearLayout ll;
        // With ascending positions, position 9 finds one child (row 0), so 1 <= 1 and it creates
        // row 1; positions 10 to 17 find two children and reuse row 1.
        if (linearLayout.getChildCount() <= row) {
            ll = new LinearLayout(mJingDianShuDuLevelActivity);
            ll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            linearLayout.addView(ll);
        } else {
            ll = (LinearLayout) linearLayout.getChildAt(row);
        }
        LinearLayout.LayoutParams lvp = new LinearLayout.LayoutParams(gridSize, gridSize);
        // A cell that starts a 3-wide block (columns 0, 3, 6) or a 3-tall block (rows 0, 3, 6)
        // gets the larger gong margin on that side. Position 27 (row 3, col 0) gets gongMarginG
        // both left and top; position 40 (row 4, col 4) gets gridMarginG on both.
        if (col % 3 == 0) {
            lvp.leftMargin = gongMarginG;
        } else {
            lvp.leftMargin = gridMarginG;
        }
        if (row % 3 == 0) {
            lvp.topMargin = gongMarginG;
        } else {
            lvp.topMargin = gridMarginG;
        }
        mViewGrid.setLayoutParams(lvp);
        ll.addView(mViewGrid);
        // The main digit takes 30/38 of the cell size with integer division, in pixels; a 76 px
        // cell gives 60 px text.
        mTextGridNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, (gridSize * 30 / 38));
        mRelativeGrid.setOnClickListener(mClickListener);
        // The callback closes over this cell, so each cell has its own callback instance.
        myClickCallBack = new OnDoubleClickListener.MyClickCallBack() {
            @Override
            public void oneClick() {
                // The activity flag works as a lock: it is cleared while the selection repaint
                // runs and set again afterwards, so a second tap arriving meanwhile is ignored.
                if (mJingDianShuDuLevelActivity != null && mJingDianShuDuLevelActivity.ismBooleanGameCanStartClick()) {
                    mJingDianShuDuLevelActivity.setmBooleanGameCanStartClick(false);
                    JingDianShuDuGrid lastGrid = mJingDianShuDuLevelActivity.getmSelectedGrid();
                    if (lastGrid != null) {
                        // The previous cell's highlights are removed before this cell paints its
                        // own. If the order were reversed, the restore would repaint shared row,
                        // column or gong cells back to normal colors and wipe the new highlight.
                        resumeLastSelectedGrid(lastGrid);
                    }
                    selectGrid();
                    mJingDianShuDuLevelActivity.setmBooleanGameCanStartClick(true);
                }
            }

            @Override
            public void doubleClick() {
                // A double tap only fills when the activity's double-click-fill switch is on.
                // Cells that are correct, completed or given are just selected, as on a single
                // tap.
                if (mJingDianShuDuLevelActivity != null && mJingDianShuDuLevelActivity.ismBooleanGameCanStartClick() && mJingDianShuDuLevelActivity.ismBooleanDoubleClickFillSwitch()) {
                    if (mIntGridStatus != GRID_STATUS_FILLED_RIGHT && mIntGridStatus != GRID_STATUS_FILLED_OK && mIntGridStatus != GRID_STATUS_DEFAULT_FILLED) {
                        int count = 0;
                        TextView onlyOneBiJiTv = null;
                        if (mListTextBiJi != null) {
                            for (TextView tv : mListTextBiJi) {
                                if (tv.getVisibility() == View.VISIBLE) {
                                    count++;
                                    onlyOneBiJiTv = tv;
                                }
                            }
                        }
                        // A fill only happens when exactly one small digit is visible. With none
                        // or several, the double tap acts as a plain selection.
                        if (count == 1 && onlyOneBiJiTv != null) {
                            // oneClick must run first so this cell becomes the activity's selected
                            // cell. It releases the lock, so the lock is taken again before
                            // fillNum, and fillNum decides whether to release it.
                            oneClick();
                            mJingDianShuDuLevelActivity.setmBooleanGameCanStartClick(false);
                            String numStr = onlyOneBiJiTv.getText().toString();
                            // The digit comes from the view's text, so the layout's small views
                            // must hold plain digits for parseInt to succeed.
                            fillNum(Integer.parseInt(numStr));
                        } else {
                            oneClick();
                        }
                    } else {
                        oneClick();
                    }
                }
            }
        };
        // Taps reach myClickCallBack only through this touch listener; OnDoubleClickListener
        // decides between oneClick and doubleClick.
        mRelativeGrid.setOnTouchListener(new OnDoubleClickListener(myClickCallBack));
        // Each small digit gets a third of the cell, scaled by 12/13 with integer division. A 39
        // px cell gives 39/3 = 13, then 13*12/13 = 12 px; a 40 px cell also gives 12 px.
        int bijiTextSize = gridSize / 3 * 12 / 13;
        for (TextView tv : mListTextBiJi) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, bijiTextSize);
        }
    }

    /**
     * 设置格子数据
     *
     * @param gridsBean 格子数据
     */
    public void setGridData(LevelDataBean.GridsBean gridsBean) {
        mBooleanIsDefaultFilled = gridsBean.getShow() == 1;
        mIntGong = (gridsBean.getGong());
        mIntAnswerNum = gridsBean.getNum();
        if (mBooleanIsDefaultFilled) {
            setGridStatus(GRID_STATUS_DEFAULT_FILLED);
            setGridText("" + mIntAnswerNum);
        }
    }

    /**
     * Keeps the field and the visible text in step; the matching-number logic and the fill-button
     * calls read the field, not the TextView.
     */
    public void setGridText(String text) {
        mStringFilledNum = text;
        mTextGridNum.setText(text);
    }

    /**
     * Stores the status and repaints this cell with the color set for the skin from
     * SharedPreferencesUtil. Skin 1 uses the _eye colors, skin 2 the _night colors, and any other
     * value the _light colors. Calling it with the current status is how other methods repaint a
     * cell back to its plain look.
     */
    public void setGridStatus(int status) {
        mIntGridStatus = status;
        int normalBgColor = -1;
        int selectedBgColor = -1;
        int errorBgColor = -1;
        int normalTextColor = -1;
        int okTextColor = -1;
        int rightTextColor = -1;
        int errorTextColor = -1;
        int skinIndex = SharedPreferencesUtil.getInstance(mJingDianShuDuLevelActivity).getSkinType();
        if (skinIndex == 1) {
            normalBgColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_normal_eye);
            selectedBgColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_eye);
            errorBgColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_error_eye);
            normalTextColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_normal_eye);
            okTextColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_ok_eye);
            rightTextColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_eye);
            errorTextColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_error_eye);
        } else if (skinIndex == 2) {
            normalBgColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_normal_night);
            selectedBgColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_night);
            errorBgColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_error_night);
            normalTextColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_normal_night);
            okTextColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_ok_night);
            rightTextColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_night);
            errorTextColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_error_night);
        } else {
            normalBgColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_normal_light);
            selectedBgColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_light);
            errorBgColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_error_light);
            normalTextColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_normal_light);
            okTextColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_ok_light);
            rightTextColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_light);
            errorTextColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_error_light);
        }
        // RIGHT and SELECTED share the same text and background colors; OK differs from
        // DEFAULT_FILLED only by text color.
        switch (status) {
            case GRID_STATUS_DEFAULT_FILLED:
                setTextColor(normalTextColor);
                setBgColor(normalBgColor);
                break;
            case GRID_STATUS_FILLED_RIGHT:
                setTextColor(rightTextColor);
                setBgColor(selectedBgColor);
                break;
            case GRID_STATUS_FILLED_ERROR:
                setTextColor(errorTextColor);
                setBgColor(errorBgColor);
                break;
            case GRID_STATUS_FILLED_OK:
                setTextColor(okTextColor);
                setBgColor(normalBgColor);
                break;
            case GRID_STATUS_FILLED_SELECTED:
                setTextColor(rightTextColor);
                setBgColor(selectedBgColor);
                break;
            // CLEAR sets only the background, so the text color stays as last set; an empty cell
            // shows no text anyway.
            case GRID_STATUS_FILLED_CLEAR:
                setBgColor(normalBgColor);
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
     * 设置规则格数据
     *
     * @param gridsGridsBeanList 数据
     */
    public void setRuleListData(List<JingDianShuDuGrid> gridsGridsBeanList) {
        if (gridsGridsBeanList == null || gridsGridsBeanList.size() != 81) {
            return;
        }
        int row = mIntPositon / 9;
        int col = mIntPositon % 9;
        // Position 40 (row 4, col 4) collects indices 36 to 44 for the row and 4, 13, ..., 76 for
        // the column, including itself in both.
        for (int i = 0; i < 9; i++) {
            mListRowGrids.add(gridsGridsBeanList.get(row * 9 + i));
            mListColGrids.add(gridsGridsBeanList.get(i * 9 + col));
        }
        // The gong list follows the gong value from the level data, not row and column arithmetic;
        // all cells with the same value are included, this cell too.
        for (JingDianShuDuGrid jingDianShuDuGrid : gridsGridsBeanList) {
            if (mIntGong == jingDianShuDuGrid.getmIntGong()) {
                mListGongGrids.add(jingDianShuDuGrid);
            }
        }
        // Knight offsets with x as row and y as column. Position 0 (row 0, col 0) keeps only (2,1)
        // and (1,2), giving indices 19 and 11. Position 40 keeps all eight.
        List<Point> listMabuPoint = new ArrayList<>();
        listMabuPoint.add(new Point(row - 2, col - 1));
        listMabuPoint.add(new Point(row - 2, col + 1));
        listMabuPoint.add(new Point(row + 2, col - 1));
        listMabuPoint.add(new Point(row + 2, col + 1));
        listMabuPoint.add(new Point(row - 1, col - 2));
        listMabuPoint.add(new Point(row + 1, col - 2));
        listMabuPoint.add(new Point(row - 1, col + 2));
        listMabuPoint.add(new Point(row + 1, col + 2));
        for (Point point : listMabuPoint) {
            // Offsets that fall off the 9x9 board are dropped before the index row*9+col is
            // computed; a negative column could otherwise map onto a valid index in the wrong row.
            if (point.x < 0 || point.y < 0 || point.x >= 9 || point.y >= 9) {
                continue;
            }
            mListMabuGrids.add(gridsGridsBeanList.get(point.x * 9 + point.y));
        }
    }

    private void onPageViewClick(View v) {
        if (mJingDianShuDuLevelActivity == null || !mJingDianShuDuLevelActivity.ismBooleanGameCanStartClick()) {
            return;
        }
        switch (v.getId()) {

        }
    }

    /**
     * 选中当前格
     */
    private void selectGrid() {
        // The activity is told about the new selection, and calculateQiPanData is called, before
        // any painting happens.
        mJingDianShuDuLevelActivity.setmSelectedGrid(this);
        mJingDianShuDuLevelActivity.calculateQiPanData();
        if (mListColGrids == null || mListGongGrids == null || mListRowGrids == null) {
            return;
        }
        // The _light colors are loaded first as a fallback, so a skin value other than 0, 1 or 2
        // keeps them.
        int hangLieGongBgColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);//行列宫背景
        int selectedBgColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_light);//当前选中格背景
        int normalTextColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_light);//选中格文字颜色
        int similarHangLieGongBgColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_light);//相似格背景
        int similarGridTextColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_light);//相似格文字颜色
        int similarBiJiTextColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_light);//相似笔记文字颜色
        int similarBiJiBgColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_light);//相似笔记显示格背景
        int skinIndex = SharedPreferencesUtil.getInstance(mJingDianShuDuLevelActivity).getSkinType();
        if (skinIndex == 0) {
            hangLieGongBgColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
            similarHangLieGongBgColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_light);
            similarGridTextColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_light);
            selectedBgColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_light);
            normalTextColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_light);
            similarBiJiTextColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_light);
            similarBiJiBgColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_light);
        } else if (skinIndex == 1) {
            hangLieGongBgColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_eye);
            similarHangLieGongBgColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_eye);
            similarGridTextColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_eye);
            selectedBgColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_eye);
            normalTextColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_eye);
            similarBiJiTextColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_eye);
            similarBiJiBgColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_eye);
        } else if (skinIndex == 2) {
            hangLieGongBgColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_night);
            similarHangLieGongBgColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_night);
            similarGridTextColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_night);
            selectedBgColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_night);
            normalTextColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_night);
            similarBiJiTextColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_night);
            similarBiJiBgColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_night);
        }
        //HangLieGong
        for (JingDianShuDuGrid grid : mListColGrids) {
            if (grid.getmIntGridStatus() == GRID_STATUS_FILLED_ERROR) {
                continue;
            }
            grid.setBgColor(hangLieGongBgColor);
        }
        for (JingDianShuDuGrid grid : mListRowGrids) {
            if (grid.getmIntGridStatus() == GRID_STATUS_FILLED_ERROR) {
                Log.e("JingDianShuDuGrid", "resumeLastSelectedGrid: ....");
            } else {
                grid.setBgColor(hangLieGongBgColor);
            }
        }
        for (JingDianShuDuGrid grid : mListGongGrids) {
            if (grid.getmIntGridStatus() == GRID_STATUS_FILLED_ERROR) {
                continue;
            }
            grid.setBgColor(hangLieGongBgColor);
        }
        //相似格
        List<JingDianShuDuGrid> mListGrids = mJingDianShuDuLevelActivity.getmListGrid();
        if (mListGrids != null) {
            // The lists are rebuilt from scratch on each selection; resumeLastSelectedGrid relies
            // on them holding exactly what this pass recolored.
            mListSimilarGrids.clear();
            mListSimilarBijiText.clear();
            for (JingDianShuDuGrid grid : mListGrids) {
                if (grid == null || grid == this) {
                    continue;
                }
                String fillNum = grid.getmStringFilledNum();
                // A cell is highlighted as similar only when the similar-number switch is on, both
                // cells hold text, the texts are equal and the other cell is not in ERROR.
                // Otherwise the empty branch leaves it alone.
                if (!mJingDianShuDuLevelActivity.ismBooleanSimilarNumNoticeSwitch() || TextUtils.isEmpty(fillNum) || TextUtils.isEmpty(mStringFilledNum) || !fillNum.equals(mStringFilledNum) || grid.getmIntGridStatus() == GRID_STATUS_FILLED_ERROR) {

                } else {
                    grid.setTextColor(similarGridTextColor);
                    grid.setBgColor(similarHangLieGongBgColor);
                    mListSimilarGrids.add(grid);
                }
                // Small digits are matched even in cells that hold a main number or are in ERROR,
                // as long as the view is visible. For a filled "5" the view at index 4 of each
                // other cell is checked.
                List<TextView> listBiJi = grid.getmListTextBiJi();
                if (!TextUtils.isEmpty(mStringFilledNum)) {
                    TextView biJiTV = listBiJi.get(Integer.parseInt(mStringFilledNum) - 1);
                    if (biJiTV.getVisibility() == View.VISIBLE && mJingDianShuDuLevelActivity.ismBooleanSimilarNumNoticeSwitch()) {
                        biJiTV.setTextColor(similarBiJiTextColor);
                        biJiTV.setBackgroundColor(similarBiJiBgColor);
                        biJiTV.getPaint().setFakeBoldText(true);
                        mListSimilarBijiText.add(biJiTV);
                    }
                }
            }
        }
        // A correct entry (RIGHT or OK) turns into RIGHT, the selected-and-correct look, and
        // filling is disabled. A given cell is painted with selected colors but keeps status
        // DEFAULT_FILLED, so deselection can restore it unchanged.
        if (mIntGridStatus == GRID_STATUS_FILLED_RIGHT || mIntGridStatus == GRID_STATUS_FILLED_OK) {
            setGridStatus(GRID_STATUS_FILLED_RIGHT);
            mJingDianShuDuLevelActivity.forbiddenFillNum();
            mJingDianShuDuLevelActivity.checkShowBiJiBtnStatus();
        } else if (mIntGridStatus == GRID_STATUS_DEFAULT_FILLED) {
            setTextColor(normalTextColor);
            setBgColor(selectedBgColor);
            mJingDianShuDuLevelActivity.forbiddenFillNum();
            mJingDianShuDuLevelActivity.checkShowBiJiBtnStatus();
        } else {
            mJingDianShuDuLevelActivity.resumeFillNum();
            if (mIntGridStatus != GRID_STATUS_FILLED_ERROR) {
                setGridStatus(GRID_STATUS_FILLED_SELECTED);
                mJingDianShuDuLevelActivity.checkShowBiJiBtnStatus();
            }
        }
    }

    /**
     * Called on the newly tapped cell with the previous selection. It repaints the previous cell's
     * row, column, gong and similar cells by reapplying each one's own status, resets its
     * highlighted small digits to the normal note color with a fully transparent background, then
     * moves its status off the selected form. The previous cell itself is skipped in the peer
     * loops and handled last.
     */
    private void resumeLastSelectedGrid(JingDianShuDuGrid lastGrid) {
        List<JingDianShuDuGrid> mListColGrids = lastGrid.getmListColGrids();
        List<JingDianShuDuGrid> mListRowGrids = lastGrid.getmListRowGrids();
        List<JingDianShuDuGrid> mListGongGrids = lastGrid.getmListGongGrids();
        if (mListColGrids != null && mListRowGrids != null && mListGongGrids != null) {
            for (JingDianShuDuGrid jingDianShuDuGrid : mListColGrids) {
                int status = jingDianShuDuGrid.getmIntGridStatus();
                if (lastGrid == jingDianShuDuGrid) {
                    continue;
                }
                // setGridStatus with the unchanged status is only a repaint; the status value is
                // the same before and after.
                jingDianShuDuGrid.setGridStatus(status);
            }
            for (JingDianShuDuGrid jingDianShuDuGrid : mListRowGrids) {
                int status = jingDianShuDuGrid.getmIntGridStatus();
                if (lastGrid == jingDianShuDuGrid) {
                    continue;
                }
                jingDianShuDuGrid.setGridStatus(status);
            }
            for (JingDianShuDuGrid jingDianShuDuGrid : mListGongGrids) {
                int status = jingDianShuDuGrid.getmIntGridStatus();
                if (lastGrid == jingDianShuDuGrid) {
                    continue;
                }
                jingDianShuDuGrid.setGridStatus(status);
            }
            // Similar cells may lie outside the row, column and gong, so they are repainted
            // separately and the list is emptied for the next selection.
            List<JingDianShuDuGrid> listSimilars = lastGrid.getmListSimilarGrids();
            if (listSimilars != null && listSimilars.size() > 0) {
                for (JingDianShuDuGrid grid : listSimilars) {
                    if (grid == null) {
                        continue;
                    }
                    grid.setGridStatus(grid.getmIntGridStatus());
                }
                listSimilars.clear();
            }
            // Skin values other than 0, 1 and 2 keep the _light color loaded here.
            int biJiNormalTextColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);//笔记显示的正常文字颜色
            int skinIndex = SharedPreferencesUtil.getInstance(mJingDianShuDuLevelActivity).getSkinType();
            if (skinIndex == 0) {
                biJiNormalTextColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
            } else if (skinIndex == 1) {
                biJiNormalTextColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
            } else if (skinIndex == 2) {
                biJiNormalTextColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
            }
            List<TextView> listSimilaBiJiText = lastGrid.getmListSimilarBijiText();
            if (listSimilaBiJiText != null && listSimilaBiJiText.size() > 0) {
                for (TextView tv : listSimilaBiJiText) {
                    if (tv == null) {
                        continue;
                    }
                    tv.setTextColor(biJiNormalTextColor);
                    tv.getPaint().setFakeBoldText(false);
                    tv.setBackgroundColor(Color.parseColor("#00000000"));
                }
                listSimilaBiJiText.clear();
            }
            // RIGHT becomes OK and SELECTED becomes CLEAR. ERROR keeps both status and colors,
            // since the peer loops skipped it; DEFAULT_FILLED is reapplied to drop the selected
            // background set in selectGrid.
            int status = lastGrid.getmIntGridStatus();
            if (status == GRID_STATUS_FILLED_ERROR) {
            } else if (status == GRID_STATUS_FILLED_RIGHT) {
                lastGrid.setGridStatus(GRID_STATUS_FILLED_OK);
            } else if (status == GRID_STATUS_FILLED_SELECTED) {
                lastGrid.setGridStatus(GRID_STATUS_FILLED_CLEAR);
            } else if (status == GRID_STATUS_DEFAULT_FILLED) {
                lastGrid.setGridStatus(GRID_STATUS_DEFAULT_FILLED);
            }
        }
    }

    /**
     * Enters num as the main number of this cell, which should be the activity's selected cell. It
     * hides all small digits, hands the old number back to the fill buttons, and removes the old
     * number's similar highlights. It then highlights cells and small digits matching the new
     * number, and grades the entry against the answer. On a correct entry it can also clear that
     * digit from peer notes and play the completion blink.
     */
    public void fillNum(int num) {
        mTextGridNum.setVisibility(View.VISIBLE);
        for (TextView tv : mListTextBiJi) {
            tv.setVisibility(View.INVISIBLE);
        }
        // The old number is reported first with false, then the new one with true in the grading
        // branch, so a replaced digit does not stay counted for the buttons.
        if (!TextUtils.isEmpty(mStringFilledNum)) {
            mJingDianShuDuLevelActivity.checkShowFillNumBtnStatus(Integer.parseInt(mStringFilledNum), false);
        }
        // The text must be set before the similar pass below, which compares other cells with
        // mStringFilledNum.
        setGridText("" + num);
        int hangliegonBgColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);//横列宫背景
        int biJiTextColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
        int similarGridBgColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_light);//相似格背景
        int similarGridTextColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_light);//相似格文字颜色
        int similarBiJiTextColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_light);//相似笔记文字颜色
        int similarBiJiBgColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_light);//相似笔记显示格背景
        int skinIndex = SharedPreferencesUtil.getInstance(mJingDianShuDuLevelActivity).getSkinType();
        if (skinIndex == 0) {
            hangliegonBgColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
            biJiTextColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
            similarGridTextColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_light);
            similarGridBgColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_light);
            similarBiJiTextColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_light);
            similarBiJiBgColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_light);
        } else if (skinIndex == 1) {
            hangliegonBgColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_eye);
            biJiTextColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
            similarGridTextColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_eye);
            similarGridBgColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_eye);
            similarBiJiTextColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_eye);
            similarBiJiBgColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_eye);
        } else if (skinIndex == 2) {
            hangliegonBgColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_night);
            biJiTextColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
            similarGridTextColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_night);
            similarGridBgColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_night);
            similarBiJiTextColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_night);
            similarBiJiBgColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_night);
        }
        // These highlights were made for the old number. Peers in the same row, column or gong get
        // the hangliegong background again, since this cell is still selected. Other cells go back
        // to their plain status colors, and ERROR cells keep the error background.
        if (mListSimilarGrids != null && mListSimilarGrids.size() > 0) {
            for (JingDianShuDuGrid grid : mListSimilarGrids) {
                if (grid == null) {
                    continue;
                }
                int status = grid.getmIntGridStatus();
                if (mListRowGrids.contains(grid) || mListColGrids.contains(grid) || mListGongGrids.contains(grid)) {
                    grid.setGridStatus(status);
                    if (status != GRID_STATUS_FILLED_ERROR) {
                        grid.setBgColor(hangliegonBgColor);
                    }
                } else {
                    grid.setGridStatus(status);
                }
            }
            mListSimilarGrids.clear();
        }
        if (mListSimilarBijiText != null && mListSimilarBijiText.size() > 0) {
            for (TextView biJiTV : mListSimilarBijiText) {
                if (biJiTV == null) {
                    continue;
                }
                biJiTV.setTextColor(biJiTextColor);
                biJiTV.getPaint().setFakeBoldText(false);
                biJiTV.setBackgroundColor(Color.parseColor("#00000000"));
            }
            mListSimilarBijiText.clear();
        }
        // Same matching rules as in selectGrid, now for the new digit. Entering 7 highlights other
        // non-error cells showing 7 and every visible small 7.
        List<JingDianShuDuGrid> mListGrids = mJingDianShuDuLevelActivity.getmListGrid();
        if (mListGrids != null) {
            for (JingDianShuDuGrid grid : mListGrids) {
                if (grid == null || grid == this) {
                    continue;
                }
                String fillNum = grid.getmStringFilledNum();
                if (!mJingDianShuDuLevelActivity.ismBooleanSimilarNumNoticeSwitch() || TextUtils.isEmpty(fillNum) || TextUtils.isEmpty(mStringFilledNum) || !fillNum.equals(mStringFilledNum) || grid.getmIntGridStatus() == GRID_STATUS_FILLED_ERROR) {

                } else {
                    grid.setTextColor(similarGridTextColor);
                    grid.setBgColor(similarGridBgColor);
                    mListSimilarGrids.add(grid);
                }
                List<TextView> listBiJi = grid.getmListTextBiJi();
                if (!TextUtils.isEmpty(mStringFilledNum)) {
                    TextView biJiTV = listBiJi.get(Integer.parseInt(mStringFilledNum) - 1);
                    if (biJiTV.getVisibility() == View.VISIBLE && mJingDianShuDuLevelActivity.ismBooleanSimilarNumNoticeSwitch()) {
                        biJiTV.setTextColor(similarBiJiTextColor);
                        biJiTV.setBackgroundColor(similarBiJiBgColor);
                        biJiTV.getPaint().setFakeBoldText(true);
                        mListSimilarBijiText.add(biJiTV);
                    }
                }
            }
        }
        ////////////////数字填充正确or错误------------------------
        boolean isStopPlaySound = false;//为true时暂不恢复棋盘点击
        // Grading compares only with this cell's stored answer; a digit that clashes with no peer
        // still counts as wrong if it differs from the answer.
        if (mIntAnswerNum == num) {
            setGridStatus(GRID_STATUS_FILLED_RIGHT);
            mJingDianShuDuLevelActivity.checkShowFillNumBtnStatus(num, true);
            mJingDianShuDuLevelActivity.forbiddenFillNum();
            mJingDianShuDuLevelActivity.checkShowBiJiBtnStatus();
            // With the auto-update switch on, the entered digit is hidden from the small digits of
            // every other cell in the same gong, row and column. A cell in two of these lists is
            // just checked twice.
            if (mJingDianShuDuLevelActivity.ismBooleanAutoUpdateNumSwitch()) {
                for (JingDianShuDuGrid grid : mListGongGrids) {
                    if (grid == this) continue;
                    List<TextView> listBiJi = grid.getmListTextBiJi();
                    for (TextView tv : listBiJi) {
                        if (tv.getVisibility() == View.VISIBLE) {
                            if (("" + num).equals(tv.getText().toString())) {
                                tv.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
                for (JingDianShuDuGrid grid : mListRowGrids) {
                    if (grid == this) continue;
                    List<TextView> listBiJi = grid.getmListTextBiJi();
                    for (TextView tv : listBiJi) {
                        if (tv.getVisibility() == View.VISIBLE) {
                            if (("" + num).equals(tv.getText().toString())) {
                                tv.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
                for (JingDianShuDuGrid grid : mListColGrids) {
                    if (grid == this) continue;
                    List<TextView> listBiJi = grid.getmListTextBiJi();
                    for (TextView tv : listBiJi) {
                        if (tv.getVisibility() == View.VISIBLE) {
                            if (("" + num).equals(tv.getText().toString())) {
                                tv.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            }
            mJingDianShuDuLevelActivity.calculateQiPanData();
            mJingDianShuDuLevelActivity.clearErrorCheXiaoAction();
            // When the board is solved, passLevel runs only after the completion blink ends. The
            // click lock is kept, so no tap gets through before passLevel.
            if (mJingDianShuDuLevelActivity.checkPassLevel()) {
                startPlayGridRightAnimation(new Runnable() {
                    @Override
                    public void run() {
                        mJingDianShuDuLevelActivity.passLevel();
                    }
                });
                isStopPlaySound = true;
            } else {
                // With no runnable, the blink or the plain success sound plays and clicks are
                // released at the end of fillNum.
                startPlayGridRightAnimation(null);
            }
        } else {
            // A wrong digit stays shown in ERROR colors, and its number is still reported to
            // checkShowFillNumBtnStatus with true.
            setGridStatus(GRID_STATUS_FILLED_ERROR);
            mJingDianShuDuLevelActivity.calculateQiPanData();
            // addCanCheXiaoAction and onFillError are skipped while isCheXiaoing() is true. In
            // that case isStopPlaySound stays false and clicks are released.
            if (!mJingDianShuDuLevelActivity.isCheXiaoing()) {
                mJingDianShuDuLevelActivity.addCanCheXiaoAction();
                isStopPlaySound = mJingDianShuDuLevelActivity.onFillError();
            }
            mJingDianShuDuLevelActivity.checkShowFillNumBtnStatus(num, true);
            mJingDianShuDuLevelActivity.checkShowBiJiBtnStatus();
            AudioManager.getInstance(mJingDianShuDuLevelActivity).playVoice(R.raw.fill_error, null);
        }
        // Every path releases the click lock here except the solved-board path and an onFillError
        // call that returns true.
        if (!isStopPlaySound) {
            mJingDianShuDuLevelActivity.setmBooleanGameCanStartClick(true);
        }
    }

    /**
     * Picks the first of this cell's row, column and gong (in that order) whose cells are all
     * RIGHT, OK or DEFAULT_FILLED, and blinks the other cells of that one group outward as a wave.
     * The wave uses the mFlBlink alpha animation and the area sound. If none is complete, only the
     * single-cell sound plays. A given runnable is posted once the last blink ends.
     */
    private void startPlayGridRightAnimation(final Runnable runnable) {
        List<JingDianShuDuGrid> listAround = new ArrayList<>();
        if (listAround.size() == 0) {
            boolean isHangOk = true;
            for (JingDianShuDuGrid grid : mListRowGrids) {
                // This cell was set to RIGHT just before the call, so it counts as complete; one
                // empty, SELECTED or ERROR cell makes the row incomplete.
                if (grid.getmIntGridStatus() == GRID_STATUS_FILLED_RIGHT || grid.getmIntGridStatus() == GRID_STATUS_FILLED_OK || grid.getmIntGridStatus() == GRID_STATUS_DEFAULT_FILLED) {

                } else {
                    isHangOk = false;
                    break;
                }
            }
            if (isHangOk) {
                // Blink depth is the column distance from the filled cell: filling column 2 gives
                // column 8 a depth of 6, so its blink starts 480 ms later.
                int tempCol = mIntPositon % 9;
                for (JingDianShuDuGrid grid : mListRowGrids) {
                    if (grid == this) {
                        continue;
                    }
                    grid.setBlinkDeep(Math.abs(grid.getmIntPositon() % 9 - tempCol));
                    listAround.add(grid);
                }
            }
        }
        if (listAround.size() == 0) {
            boolean isLieOk = true;
            for (JingDianShuDuGrid grid : mListColGrids) {
                if (grid.getmIntGridStatus() == GRID_STATUS_FILLED_RIGHT || grid.getmIntGridStatus() == GRID_STATUS_FILLED_OK || grid.getmIntGridStatus() == GRID_STATUS_DEFAULT_FILLED) {

                } else {
                    isLieOk = false;
                    break;
                }
            }
            if (isLieOk) {
                // Same wave along the column, with depth equal to the row distance from the filled
                // cell.
                int tempRow = mIntPositon / 9;
                for (JingDianShuDuGrid grid : mListColGrids) {
                    if (grid == this) {
                        continue;
                    }
                    grid.setBlinkDeep(Math.abs(grid.getmIntPositon() / 9 - tempRow));
                    listAround.add(grid);
                }
            }
        }
        if (listAround.size() == 0) {
            boolean isGongOk = true;
            for (JingDianShuDuGrid grid : mListGongGrids) {
                if (grid.getmIntGridStatus() == GRID_STATUS_FILLED_RIGHT || grid.getmIntGridStatus() == GRID_STATUS_FILLED_OK || grid.getmIntGridStatus() == GRID_STATUS_DEFAULT_FILLED) {

                } else {
                    isGongOk = false;
                    break;
                }
            }
            if (isGongOk) {
                // The block's top-left corner is the smallest row and the smallest column among
                // its cells, searched from Integer.MAX_VALUE.
                int leftTopRow = Integer.MAX_VALUE;
                int leftTopCol = Integer.MAX_VALUE;
                for (JingDianShuDuGrid grid : mListGongGrids) {
                    int tempRow = grid.getmIntPositon() / 9;
                    int tempCol = grid.getmIntPositon() % 9;
                    if (tempRow < leftTopRow) {
                        leftTopRow = tempRow;
                    }
                    if (tempCol < leftTopCol) {
                        leftTopCol = tempCol;
                    }
                }
                for (JingDianShuDuGrid grid : mListGongGrids) {
                    if (grid == this) {
                        continue;
                    }
                    // In a gong the wave starts from the block's top-left corner, not from the
                    // filled cell. For a block starting at (3,6), the cell at (5,8) gets depth 2*3
                    // + 2 = 8, so it blinks 640 ms later. The corner itself gets depth 0.
                    grid.setBlinkDeep(Math.abs(grid.getmIntPositon() / 9 - leftTopRow) * 3 + Math.abs(grid.getmIntPositon() % 9 - leftTopCol));
                    listAround.add(grid);
                }
            }
        }
        if (listAround.size() > 0) {
            AudioManager.getInstance(mJingDianShuDuLevelActivity).playVoice(R.raw.fill_area_right, null);
            int maxBlinkDeep = 0;
            for (final JingDianShuDuGrid grid : listAround) {
                if (grid.getBlinkDeep() > maxBlinkDeep) {
                    maxBlinkDeep = grid.getBlinkDeep();
                }
                // Depth 0 blinks at once. In the row or column case no other cell can have depth
                // 0, since each sits at a different distance; in the gong case the corner can.
                if (grid.getBlinkDeep() == 0) {
                    YoYo.with(new BaseViewAnimator() {
                        @Override
                        public void prepare(View target) {
                            getAnimatorAgent().playTogether(//
                                    ObjectAnimator.ofFloat(target, "alpha", 0.0f, 1.0f, 0.0f)//
                            );
                        }
                    }).duration(400).playOn(grid.getmFlBlink());
                } else {
                    // Handler() with no arguments posts to the calling thread's Looper, so the
                    // delayed blinks run on the UI thread that called fillNum.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            YoYo.with(new BaseViewAnimator() {
                                @Override
                                public void prepare(View target) {
                                    getAnimatorAgent().playTogether(//
                                            ObjectAnimator.ofFloat(target, "alpha", 0.0f, 1.0f, 0.0f)//
                                    );
                                }
                            }).duration(400).playOn(grid.getmFlBlink());
                        }
                    }, (grid.getBlinkDeep() * 80));
                }
            }
            // The runnable runs when the slowest blink ends: 400 ms duration plus 80 ms per depth
            // step. In the gong example with a maximum depth of 8, that is 400 + 640 = 1040 ms.
            if (runnable != null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runnable.run();
                    }
                }, (400 + 80 * maxBlinkDeep));
            }
        } else {
            AudioManager.getInstance(mJingDianShuDuLevelActivity).playVoice(R.raw.fill_right, null);
        }
    }

    /**
     * Toggles small digit num on this cell and drops any main number, leaving the cell SELECTED
     * with an empty main text. num must be 1 to 9, since it indexes mListTextBiJi at num - 1. The
     * click lock is released on both branches.
     */
    public void fillBiJi(int num) {
        // A main number being replaced by notes is reported to the fill buttons with false, just
        // as fillNum does for a replaced digit.
        if (!TextUtils.isEmpty(mStringFilledNum)) {
            mJingDianShuDuLevelActivity.checkShowFillNumBtnStatus(Integer.parseInt(mStringFilledNum), false);
        }
        // With the text cleared, the cell no longer matches any other cell, so the similar-cell
        // highlights below are undone.
        setGridText("");
        mTextGridNum.setVisibility(View.INVISIBLE);
        setGridStatus(GRID_STATUS_FILLED_SELECTED);
        int hangliegonBgColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);//横列宫背景
        int biJiTextColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
        int skinIndex = SharedPreferencesUtil.getInstance(mJingDianShuDuLevelActivity).getSkinType();
        if (skinIndex == 0) {
            hangliegonBgColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
            biJiTextColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
        } else if (skinIndex == 1) {
            hangliegonBgColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_eye);
            biJiTextColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
        } else if (skinIndex == 2) {
            hangliegonBgColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_night);
            biJiTextColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
        }
        // Restores the similar cells the same way fillNum does, keeping the hangliegong background
        // for peers of this still-selected cell.
        if (mListSimilarGrids != null && mListSimilarGrids.size() > 0) {
            for (JingDianShuDuGrid grid : mListSimilarGrids) {
                if (grid == null) {
                    continue;
                }
                int status = grid.getmIntGridStatus();
                if (mListRowGrids.contains(grid) || mListColGrids.contains(grid) || mListGongGrids.contains(grid)) {
                    grid.setGridStatus(status);
                    if (status != GRID_STATUS_FILLED_ERROR) {
                        grid.setBgColor(hangliegonBgColor);
                    }
                } else {
                    grid.setGridStatus(status);
                }
            }
            mListSimilarGrids.clear();
        }
        TextView tv = mListTextBiJi.get(num - 1);
        // A visible digit is hidden, a hidden one is shown; both branches then refresh the
        // buttons, call calculateQiPanData, and call addCanCheXiaoAction unless isCheXiaoing() is
        // true.
        if (tv.getVisibility() == View.VISIBLE) {
            tv.setVisibility(View.INVISIBLE);
            mJingDianShuDuLevelActivity.checkShowBiJiBtnStatus();
            mJingDianShuDuLevelActivity.calculateQiPanData();
            if (!mJingDianShuDuLevelActivity.isCheXiaoing()) {
                mJingDianShuDuLevelActivity.addCanCheXiaoAction();
            }
            mJingDianShuDuLevelActivity.setmBooleanGameCanStartClick(true);
        } else {
            // A newly shown digit is reset to non-bold normal note color, since selectGrid may
            // have left it bold and colored as a similar note.
            tv.getPaint().setFakeBoldText(false);
            tv.setVisibility(View.VISIBLE);
            tv.setTextColor(biJiTextColor);
            mJingDianShuDuLevelActivity.checkShowBiJiBtnStatus();
            mJingDianShuDuLevelActivity.calculateQiPanData();
            if (!mJingDianShuDuLevelActivity.isCheXiaoing()) {
                mJingDianShuDuLevelActivity.addCanCheXiaoAction();
            }
            mJingDianShuDuLevelActivity.setmBooleanGameCanStartClick(true);
        }
    }

    /**
     * Erases this cell: hides every small digit and the main number, sets an empty text, and
     * leaves the cell SELECTED. It removes the similar highlights this cell made, calls
     * calculateQiPanData, and updates the fill buttons for the erased digit.
     */
    public void caChuGrid() {
        for (TextView tv : mListTextBiJi) {
            tv.setVisibility(View.INVISIBLE);
        }
        mTextGridNum.setVisibility(View.INVISIBLE);
        // The old text is kept before setGridText clears it, because the button update and the
        // addCanCheXiaoAction call below depend on it.
        String lastNum = mStringFilledNum;
        setGridText("");
        setGridStatus(GRID_STATUS_FILLED_SELECTED);
        int hangliegonBgColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);//横列宫背景
        int biJiTextColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
        int skinIndex = SharedPreferencesUtil.getInstance(mJingDianShuDuLevelActivity).getSkinType();
        if (skinIndex == 0) {
            hangliegonBgColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
            biJiTextColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
        } else if (skinIndex == 1) {
            hangliegonBgColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_eye);
            biJiTextColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
        } else if (skinIndex == 2) {
            hangliegonBgColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_night);
            biJiTextColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
        }
        // Same restore as in fillNum: peers keep the hangliegong background while this cell stays
        // selected, other similar cells go back to their status colors.
        if (mListSimilarGrids != null && mListSimilarGrids.size() > 0) {
            for (JingDianShuDuGrid grid : mListSimilarGrids) {
                if (grid == null) {
                    continue;
                }
                int status = grid.getmIntGridStatus();
                if (mListRowGrids.contains(grid) || mListColGrids.contains(grid) || mListGongGrids.contains(grid)) {
                    grid.setGridStatus(status);
                    if (status != GRID_STATUS_FILLED_ERROR) {
                        grid.setBgColor(hangliegonBgColor);
                    }
                } else {
                    grid.setGridStatus(status);
                }
            }
            mListSimilarGrids.clear();
        }
        // Highlighted small digits in other cells go back to the normal note color, plain weight
        // and a fully transparent background.
        if (mListSimilarBijiText != null && mListSimilarBijiText.size() > 0) {
            for (TextView biJiTV : mListSimilarBijiText) {
                if (biJiTV == null) {
                    continue;
                }
                biJiTV.setTextColor(biJiTextColor);
                biJiTV.getPaint().setFakeBoldText(false);
                biJiTV.setBackgroundColor(Color.parseColor("#00000000"));
            }
            mListSimilarBijiText.clear();
        }
        mJingDianShuDuLevelActivity.calculateQiPanData();
        // The buttons and addCanCheXiaoAction are touched only when a main number was erased.
        // Erasing notes alone calls only calculateQiPanData.
        if (!TextUtils.isEmpty(lastNum)) {
            mJingDianShuDuLevelActivity.checkShowFillNumBtnStatus(Integer.parseInt(lastNum), false);
            mJingDianShuDuLevelActivity.checkShowBiJiBtnStatus();
            if (!mJingDianShuDuLevelActivity.isCheXiaoing()) {
                mJingDianShuDuLevelActivity.addCanCheXiaoAction();
            }
        }
    }
}
