/*
 * Builds and drives one cell of a square number board with side 4, 6 or 9. It inflates the cell
 * view and places it in a row LinearLayout, sizes the main number and nine small biji TextViews,
 * and handles single and double taps. Each cell holds live lists of the other cells in its row,
 * its column, its same-mIntGong group and its area; setRuleListData fills these once every cell
 * has a position and data. Selection, fill, biji and erase then use those lists to repaint
 * neighbours. Colors come from the skin type and are re-derived from mIntGridStatus by
 * setGridStatus. All cells share one SssdLevelActivity, which holds the selected cell, the click
 * lock and the switches, and which fills, biji toggles and erases report back to.
 */
package com.lz.sddr.view.shashoushudu;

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
import com.lz.sddr.activity.SssdLevelActivity;
import com.lz.sddr.bean.Dot;
import com.lz.sddr.bean.LevelDataBean;
import com.lz.sddr.bean.Line;
import com.lz.sddr.interfac.OnDoubleClickListener;
import com.lz.sddr.utils.AudioManager;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A cell is set up by the constructor, then setGridParams, then setGridData, then setRuleListData
 * once every cell has its data. clear() returns it to an empty state so the same object can be set
 * up again. clear() must run before setRuleListData is repeated, because that method only appends
 * to the neighbour lists.
 */
public class ShaShouShuDuGrid {

    /**
     * Values kept in mIntGridStatus. FILLED_RIGHT and FILLED_OK both hold a correct number:
     * selectGrid turns OK into RIGHT, and resumeLastSelectedGrid turns RIGHT back into OK, so
     * RIGHT marks the selected correct cell. FILLED_SELECTED is a selected cell without a correct
     * number and becomes FILLED_CLEAR when deselected. FILLED_ERROR is kept through both selection
     * and deselection.
     */
    public static final int GRID_STATUS_DEFAULT_FILLED = 0;
    public static final int GRID_STATUS_FILLED_RIGHT = 1;
    public static final int GRID_STATUS_FILLED_ERROR = 2;
    public static final int GRID_STATUS_FILLED_OK = 3;
    public static final int GRID_STATUS_FILLED_SELECTED = 4;
    public static final int GRID_STATUS_FILLED_CLEAR = 5;

    /**
     * Root of the inflated view_shashou_grid layout; setGridParams adds it to a row layout.
     */
    private View mViewGrid;
    private TextView mTextGridNum;
    /**
     * Touch target and background holder of the cell; setBgColor paints it.
     */
    private RelativeLayout mRelativeGrid;
    /**
     * Parent of the nine biji TextViews; for side 9 setGridParams scales it to 80%.
     */
    private FrameLayout mFrameBijiContainer;
    /**
     * Its alpha is animated 0 to 1 to 0 by startPlayGridRightAnimation when a row, column or group
     * is completed.
     */
    private FrameLayout mFlBlink;//闪烁背景层
    /**
     * Board side length; mIntPositon / mIntGongType gives the row and mIntPositon % mIntGongType
     * gives the column.
     */
    private int mIntGongType;//当前为9宫，4宫还是6宫
    /**
     * Row-major index on the board, starting at 0; set in setGridParams.
     */
    private int mIntPositon;
    /**
     * Set from outside through its setter; setBgColor gives it the cell background, and clear()
     * detaches it by nulling the reference.
     */
    private TextView mTextXuXianTotal;//当前格子左上角虚线计算和
    private int mIntGong;//当前格子所属宫
    private int mIntAnswerNum;//当前格子正确答案
    private boolean mBooleanIsDefaultFilled;//是否是系统默认填写的格子
    /**
     * One of the GRID_STATUS_ constants; the constructor sets FILLED_CLEAR without painting any
     * color.
     */
    private int mIntGridStatus;
    private SssdLevelActivity mJingDianShuDuLevelActivity;
    /**
     * Copied from the matching AreasBean in setRuleListData; clear() sets it to -1, and it stays
     * -1 when no area contains this cell.
     */
    private int mIntAreaNumsTotal;
    /**
     * Empty string when no number is shown. It is compared as a string for same-number
     * highlighting and parsed as an int to index biji TextViews.
     */
    private String mStringFilledNum;//当前格子填写的数字
    /**
     * The nine biji TextViews in order one to nine, so index n - 1 belongs to number n; fillBiJi,
     * selectGrid and fillNum all rely on that mapping.
     */
    private List<TextView> mListTextBiJi;
    /**
     * Filled by selectGrid and fillNum with the highlighted biji TextViews of other cells;
     * resumeLastSelectedGrid, fillNum and caChuGrid reset their look and empty the list.
     */
    private List<TextView> mListSimilarBijiText;//与当前填写数字一样的笔记格子数字
    /**
     * The row, column, group and area lists each include this cell itself; repaint loops either
     * paint it along with the rest or skip it by identity.
     */
    private List<ShaShouShuDuGrid> mListRowGrids;//当前格子所在行的格子
    private List<ShaShouShuDuGrid> mListColGrids;//当前格子所在列的格子
    private List<ShaShouShuDuGrid> mListGongGrids;//当前格子所在宫的格子
    private List<ShaShouShuDuGrid> mListAreaGrids;//当前格子所在区域的格子
    /**
     * Other cells highlighted for showing the same number; the next deselection, fill, biji toggle
     * or erase restores them and empties the list.
     */
    private List<ShaShouShuDuGrid> mListSimilarGrids;//与当前填写数字一样的格子
    /**
     * Built in setGridParams; null before that call.
     */
    private OnDoubleClickListener.MyClickCallBack myClickCallBack;

    //格子的四条边线和四个角点
    private Line leftLine, topLine, rightLine, bottomLine;
    /**
     * Assigned through the setters below; clear() hides the four lines with setShow(false) and
     * leaves the dots as they are.
     */
    private Dot leftTopDot, rightTopDot, leftBottomDot, rightBottomDot;

    public Line getLeftLine() {
        return leftLine;
    }

    public void setLeftLine(Line leftLine) {
        this.leftLine = leftLine;
    }

    public Line getTopLine() {
        return topLine;
    }

    public void setTopLine(Line topLine) {
        this.topLine = topLine;
    }

    public Line getRightLine() {
        return rightLine;
    }

    public void setRightLine(Line rightLine) {
        this.rightLine = rightLine;
    }

    public Line getBottomLine() {
        return bottomLine;
    }

    public void setBottomLine(Line bottomLine) {
        this.bottomLine = bottomLine;
    }

    public Dot getLeftTopDot() {
        return leftTopDot;
    }

    public void setLeftTopDot(Dot leftTopDot) {
        this.leftTopDot = leftTopDot;
    }

    public Dot getRightTopDot() {
        return rightTopDot;
    }

    public void setRightTopDot(Dot rightTopDot) {
        this.rightTopDot = rightTopDot;
    }

    public Dot getLeftBottomDot() {
        return leftBottomDot;
    }

    public void setLeftBottomDot(Dot leftBottomDot) {
        this.leftBottomDot = leftBottomDot;
    }

    public Dot getRightBottomDot() {
        return rightBottomDot;
    }

    public void setRightBottomDot(Dot rightBottomDot) {
        this.rightBottomDot = rightBottomDot;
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

    public void setmTextXuXianTotal(TextView mTextXuXianTotal) {
        this.mTextXuXianTotal = mTextXuXianTotal;
    }

    private int blinkDeep=0;//闪烁的先后顺序，数值越大闪烁的越晚，0代表最先闪烁

    public int getBlinkDeep() {
        return blinkDeep;
    }

    public void setBlinkDeep(int blinkDeep) {
        this.blinkDeep = blinkDeep;
    }

    public FrameLayout getmFlBlink() {
        return mFlBlink;
    }

    public int getmIntAreaNumsTotal() {
        return mIntAreaNumsTotal;
    }

    /**
     * The list getters return the fields themselves, not copies, so other cells read and even
     * empty these lists in place.
     */
    public List<ShaShouShuDuGrid> getmListRowGrids() {
        return mListRowGrids;
    }

    public List<ShaShouShuDuGrid> getmListColGrids() {
        return mListColGrids;
    }

    public List<ShaShouShuDuGrid> getmListGongGrids() {
        return mListGongGrids;
    }

    public List<ShaShouShuDuGrid> getmListAreaGrids() {
        return mListAreaGrids;
    }

    /**
     * resumeLastSelectedGrid calls clear() on this list and on the similar biji list of the
     * previously selected cell through these getters.
     */
    public List<ShaShouShuDuGrid> getmListSimilarGrids() {
        return mListSimilarGrids;
    }

    /**
     * Other cells use this to highlight or hide this cell's biji TextViews by index.
     */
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
     * Inflates the layout and collects its child views. The view is not attached anywhere until
     * setGridParams, and the colors stay as inflated until setGridStatus runs.
     */
    public ShaShouShuDuGrid(SssdLevelActivity jingDianShuDuLevelActivity) {
        this.mJingDianShuDuLevelActivity = jingDianShuDuLevelActivity;
        mIntGridStatus = GRID_STATUS_FILLED_CLEAR;
        mViewGrid = View.inflate(jingDianShuDuLevelActivity, R.layout.view_shashou_grid, null);
        mFlBlink = (FrameLayout) mViewGrid.findViewById(R.id.fl_blink);
        mRelativeGrid = (RelativeLayout) mViewGrid.findViewById(R.id.rl_grid);
        mTextGridNum = (TextView) mViewGrid.findViewById(R.id.tv_grid_num);
        mFrameBijiContainer = (FrameLayout) mViewGrid.findViewById(R.id.fl_biji_container);
        // Adding one to nine in order fixes the index-to-number mapping the rest of the class
        // relies on.
        mListTextBiJi = new ArrayList<>();
        TextView one = (TextView) mViewGrid.findViewById(R.id.tv_biji_one);
        TextView two = (TextView) mViewGrid.findViewById(R.id.tv_biji_two);
        TextView three = (TextView) mViewGrid.findViewById(R.id.tv_biji_three);
        TextView four = (TextView) mViewGrid.findViewById(R.id.tv_biji_four);
        TextView five = (TextView) mViewGrid.findViewById(R.id.tv_biji_five);
        TextView six = (TextView) mViewGrid.findViewById(R.id.tv_biji_six);
        TextView seven = (TextView) mViewGrid.findViewById(R.id.tv_biji_seven);
        TextView eight = (TextView) mViewGrid.findViewById(R.id.tv_biji_eight);
        TextView nine = (TextView) mViewGrid.findViewById(R.id.tv_biji_nine);
        mListTextBiJi.add(one);
        mListTextBiJi.add(two);
        mListTextBiJi.add(three);
        mListTextBiJi.add(four);
        mListTextBiJi.add(five);
        mListTextBiJi.add(six);
        mListTextBiJi.add(seven);
        mListTextBiJi.add(eight);
        mListTextBiJi.add(nine);
        // The neighbour lists start empty and are only filled by setRuleListData.
        mListRowGrids = new ArrayList<>();
        mListColGrids = new ArrayList<>();
        mListGongGrids = new ArrayList<>();
        mListAreaGrids = new ArrayList<>();
        mListSimilarGrids = new ArrayList<>();
        mListSimilarBijiText=new ArrayList<>();
    }

    //重置格子数据
    public void clear() {
        // The label is nulled first so the setGridStatus call below does not paint a label left
        // over from the previous setup.
        mTextXuXianTotal = null;
        setGridText("");
        // The main TextView is made visible again because fillBiJi and caChuGrid hide it.
        mTextGridNum.setVisibility(View.VISIBLE);
        setGridStatus(GRID_STATUS_FILLED_CLEAR);
        mListRowGrids.clear();
        mListAreaGrids.clear();
        // -1 marks that no area total has been matched yet.
        mIntAreaNumsTotal = -1;
        mListColGrids.clear();
        mListGongGrids.clear();
        mListSimilarGrids.clear();
        mListSimilarBijiText.clear();
        // Hiding instead of removing keeps all nine TextViews and their index mapping for reuse.
        for (TextView textView : mListTextBiJi) {
            textView.setVisibility(View.INVISIBLE);
        }
        // Lines may never have been assigned, hence each null check.
        if (leftLine!=null) {
            leftLine.setShow(false);
        }
        if (topLine!=null) {
            topLine.setShow(false);
        }
        if (rightLine!=null) {
            rightLine.setShow(false);
        }
        if (bottomLine!=null) {
            bottomLine.setShow(false);
        }
    }

    /**
     * @param linearLayoutRow 当前格子所在的父布局
     * @param gridWidth       格子宽高
     * @param withoutMargin   左边或上边没有间距
     * @param withMargin      左边或上边有间距的
     * @param intPositon      当前格子在棋盘中的位置，从左往右，从上到下，从0开始
     * @param gongType        当前为9宫，4宫还是6宫
     */
    public void setGridParams(LinearLayout linearLayoutRow, int gridWidth, int withoutMargin, int withMargin, int intPositon, int gongType) {
        // Both fields must be set here before setRuleListData, which derives row and column from
        // them.
        mIntGongType = gongType;
        mIntPositon = intPositon;
        // Example for side 9 and position 40: row 4, column 4.
        int lineIndex = intPositon / gongType;//当前格子在第几行
        int pieceIndex = intPositon % gongType;//当前格子行的第几个位置
        LinearLayout linearLayout = null;
        // At most one new row layout is appended per call, so cells must arrive in position order
        // for the row index and the child index to stay equal.
        if (linearLayoutRow.getChildCount() <= lineIndex) {
            linearLayout = new LinearLayout(mJingDianShuDuLevelActivity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout.setLayoutParams(layoutParams);
            linearLayoutRow.addView(linearLayout);
        } else {
            linearLayout = (LinearLayout) linearLayoutRow.getChildAt(lineIndex);
        }
        // Each cell is a gridWidth-pixel square. The first column and first row of each block get
        // withoutMargin; the rest get withMargin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(gridWidth, gridWidth);
        // Blocks default to 3 columns by 3 rows; side 4 uses 2 by 2 and side 6 uses 3 columns by 2
        // rows. Example, side 6 and position 14: row 2, column 2. 2 % 3 = 2 gives left withMargin,
        // and 2 % 2 = 0 gives top withoutMargin.
        int mod = 3;
        int modLine = 3;
        if (gongType == 4) {
            mod = 2;
            modLine = 2;
        } else if (gongType == 6) {
            mod = 3;
            modLine = 2;
        }
        if (pieceIndex % mod == 0) {
            layoutParams.leftMargin = withoutMargin;
        } else {
            layoutParams.leftMargin = withMargin;
        }
        if (lineIndex % modLine == 0) {
            layoutParams.topMargin = withoutMargin;
        } else {
            layoutParams.topMargin = withMargin;
        }
        // Params are set before addView so the row lays the cell out at its final size.
        mViewGrid.setLayoutParams(layoutParams);
        linearLayout.addView(mViewGrid);
        // The main number scales with the cell. For side 9 and gridWidth 38 it is 30 px; sides 4
        // and 6 use 41/86 and 61/86 of the width. Any other side keeps the layout's text size.
        if (gongType == 9) {
            mTextGridNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30 * gridWidth / 38f);
        } else if (gongType == 4) {
            mTextGridNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, 41 * gridWidth / 86f);
        } else if (gongType == 6) {
            mTextGridNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, 61 * gridWidth / 86f);
        }

        // oneClick acts only while the activity's click lock is open. It takes the lock, restores
        // the previous selection's colors, selects this cell and releases the lock.
        myClickCallBack = new OnDoubleClickListener.MyClickCallBack() {
            @Override
            public void oneClick() {
                if (mJingDianShuDuLevelActivity != null && mJingDianShuDuLevelActivity.ismBooleanGameCanStartClick()) {
                    mJingDianShuDuLevelActivity.setmBooleanGameCanStartClick(false);
                    // The previous selection may be this same cell; it is still restored first and
                    // then selected again.
                    ShaShouShuDuGrid shaShouShuDuGrid = mJingDianShuDuLevelActivity.getmSelectedGrid();
                    if (shaShouShuDuGrid != null) {
                        resumeLastSelectedGrid(shaShouShuDuGrid);
                    }
                    selectGrid();
                    mJingDianShuDuLevelActivity.setmBooleanGameCanStartClick(true);
                }
            }

            @Override
            public void doubleClick() {
                // Double tap acts only when clicks are open and the activity's double-click fill
                // switch is on.
                if (mJingDianShuDuLevelActivity != null && mJingDianShuDuLevelActivity.ismBooleanGameCanStartClick() && mJingDianShuDuLevelActivity.ismBooleanDoubleClickFillSwitch()) {
                    // Cells already holding a correct or default number are not refilled, so a
                    // double tap only selects them.
                    if (mIntGridStatus == GRID_STATUS_FILLED_RIGHT || mIntGridStatus == GRID_STATUS_FILLED_OK || mIntGridStatus == GRID_STATUS_DEFAULT_FILLED) {
                        oneClick();
                        return;
                    }
                    // Counts the visible biji TextViews and keeps the last one seen.
                    int intBijiCount = 0;
                    TextView tvBiji = null;
                    if (mListTextBiJi != null) {
                        for (TextView biji : mListTextBiJi) {
                            if (biji.getVisibility() == View.VISIBLE) {
                                tvBiji = biji;
                                intBijiCount++;
                            }
                        }
                    }
                    // With exactly one visible biji, its number is filled in directly; otherwise
                    // the double tap only selects the cell.
                    if (intBijiCount == 1 && tvBiji != null) {
                        oneClick();
                        // oneClick releases the lock at its end, so it is taken again before
                        // fillNum. fillNum releases it unless the level is passed or onFillError
                        // returns true.
                        mJingDianShuDuLevelActivity.setmBooleanGameCanStartClick(false);
                        String number = tvBiji.getText().toString();
                        // parseInt throws if that TextView's text is not a decimal integer.
                        fillNum(Integer.parseInt(number));
                    } else {
                        oneClick();
                    }
                }
            }
        };
        // Touches on the cell's RelativeLayout reach the callback through OnDoubleClickListener.
        mRelativeGrid.setOnTouchListener(new OnDoubleClickListener(myClickCallBack));


        // Side 9 lays the biji out as 3 by 3. With gridWidth 39: bijiWidth 10, text 8 px,
        // lefMargin (39 - 30) / 2 = 4. Index 0 (row 0, column 0) gets bottomMargin 10 and
        // rightMargin 4 + 10 * 2 = 24. Index 8 gets topMargin 10 and rightMargin 4, and the middle
        // row gets no vertical margin.
        if (gongType == 9) {
            int bijiWidth = 10 * gridWidth / 39;
            int bijiSize = 8 * gridWidth / 39;
            int lefMargin = (gridWidth - bijiWidth * 3) / 2;
            for (int i = 0; i < mListTextBiJi.size(); i++) {
                TextView textView = mListTextBiJi.get(i);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, bijiSize);
                // The existing FrameLayout params from the layout are edited in place, so their
                // other attributes are kept.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) textView.getLayoutParams();
                params.width = bijiWidth;
                params.height = bijiWidth;
                int row = i / 3;
                int col = i % 3;
                if (row == 0) {
                    params.bottomMargin = bijiWidth;
                } else if (row == 2) {
                    params.topMargin = bijiWidth;
                }
                params.rightMargin = lefMargin + bijiWidth * (3 - 1 - col);
                textView.setLayoutParams(params);
            }
        } else if (gongType == 4) {
            int bijiWidth = 15 * gridWidth / 39;
            int bijiSize = 10 * gridWidth / 39;
            int lefMargin = (gridWidth - bijiWidth * 2) / 2;
            for (int i = 0; i < mListTextBiJi.size(); i++) {
                if (i > 3) {
                    break;
                }
                TextView textView = mListTextBiJi.get(i);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, bijiSize);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) textView.getLayoutParams();
                params.width = bijiWidth;
                params.height = bijiWidth;
                int row = i / 2;
                int col = i % 2;
                if (row == 0) {
                    params.bottomMargin = bijiWidth / 2;
                } else if (row == 1) {
                    params.topMargin = bijiWidth / 2;
                }
                params.rightMargin = lefMargin + bijiWidth * (2 - 1 - col);
                textView.setLayoutParams(params);
            }
        } else if (gongType == 6) {
            int bijiWidth = 12 * gridWidth / 39;
            int bijiSize = 9 * gridWidth / 39;
            int lefMargin = (gridWidth - bijiWidth * 3) / 2;
            for (int i = 0; i < mListTextBiJi.size(); i++) {
                if (i > 5) {
                    break;
                }
                TextView textView = mListTextBiJi.get(i);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, bijiSize);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) textView.getLayoutParams();
                params.width = bijiWidth;
                params.height = bijiWidth;
                int row = i / 3;
                int col = i % 3;
                if (row == 0) {
                    params.bottomMargin = bijiWidth / 2;
                } else if (row == 1) {
                    params.topMargin = bijiWidth / 2;
                }
                params.rightMargin = lefMargin + bijiWidth * (3 - 1 - col);
                textView.setLayoutParams(params);
            }
        }

        // For side 9 the whole biji container is scaled to 0.8 around the point (gridWidth / 2,
        // gridWidth); gridWidth / 2 is integer division.
        if (gongType == 9) {
            mFrameBijiContainer.setPivotX(gridWidth / 2);
            mFrameBijiContainer.setPivotY(gridWidth);
            mFrameBijiContainer.setScaleX(0.8f);
            mFrameBijiContainer.setScaleY(0.8f);
        }
    }

    public void setGridData(LevelDataBean.GridsBean gridData) {
        // show == 1 marks a number given by the level: the cell gets DEFAULT_FILLED and shows the
        // answer. Other cells keep their status and only store mIntGong and the answer, which
        // fillNum compares against. Run this on every cell before setRuleListData, because
        // grouping there reads the other cells' mIntGong.
        mBooleanIsDefaultFilled = gridData.getShow() == 1;
        mIntGong = gridData.getGong();
        mIntAnswerNum = gridData.getNum();
        if (mBooleanIsDefaultFilled) {
            setGridStatus(GRID_STATUS_DEFAULT_FILLED);
            setGridText(mIntAnswerNum + "");
        }
    }

    public void setGridText(String stNum) {
        // The string and the TextView text change together; every other method reads the string,
        // not the view.
        mStringFilledNum = stNum;
        mTextGridNum.setText(stNum);
    }

    public void setGridStatus(int intStatus) {
        // Stores the status first, then looks up colors for the skin type: 0 uses the light set, 1
        // the eye set and 2 the night set. Any other value keeps the light defaults loaded before
        // the switch.
        mIntGridStatus = intStatus;
        int intTheme = SharedPreferencesUtil.getInstance(mJingDianShuDuLevelActivity).getSkinType();
        int intGridBgGormalColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_normal_light);
        int intGridBgSelected = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_light);
        int intGridBgError = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_error_light);
        int intTextColorNormal = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_normal_light);
        int intTextColorOK = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_ok_light);
        int intTextColorRight = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_light);//正确答案选中的颜色
        int intTextColorError = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_error_light);
        switch (intTheme) {
            case 0:
                intGridBgGormalColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_normal_light);
                intGridBgSelected = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_light);
                intGridBgError = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_error_light);
                intTextColorNormal = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_normal_light);
                intTextColorOK = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_ok_light);
                intTextColorRight = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_light);//正确答案选中的颜色
                intTextColorError = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_error_light);
                break;
            case 1:
                intGridBgGormalColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_normal_eye);
                intGridBgSelected = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_eye);
                intGridBgError = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_error_eye);
                intTextColorNormal = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_normal_eye);
                intTextColorOK = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_ok_eye);
                intTextColorRight = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_eye);//正确答案选中的颜色
                intTextColorError = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_error_eye);
                break;
            case 2:
                intGridBgGormalColor = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_normal_night);
                intGridBgSelected = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_night);
                intGridBgError = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_error_night);
                intTextColorNormal = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_normal_night);
                intTextColorOK = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_ok_night);
                intTextColorRight = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_night);//正确答案选中的颜色
                intTextColorError = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_error_night);
                break;
        }
        // FILLED_CLEAR resets only the background and leaves the previous text color. SELECTED and
        // RIGHT share the selected background and the right text color. Re-applying a status
        // repaints fully, so callers use setGridStatus(getmIntGridStatus()) to restore a cell's
        // base look after temporary highlighting.
        switch (mIntGridStatus) {
            case GRID_STATUS_DEFAULT_FILLED://默认填写的格子不可编辑
                setTextColor(intTextColorNormal);
                setBgColor(intGridBgGormalColor);
                break;
            case GRID_STATUS_FILLED_CLEAR:
                setBgColor(intGridBgGormalColor);
                break;
            case GRID_STATUS_FILLED_ERROR:
                setTextColor(intTextColorError);
                setBgColor(intGridBgError);
                break;
            case GRID_STATUS_FILLED_OK:
                setTextColor(intTextColorOK);
                setBgColor(intGridBgGormalColor);
                break;
            case GRID_STATUS_FILLED_SELECTED:
            case GRID_STATUS_FILLED_RIGHT:
                setTextColor(intTextColorRight);
                setBgColor(intGridBgSelected);
                break;
        }
    }

    public void setBgColor(int colorId) {
        mRelativeGrid.setBackgroundColor(colorId);
        // The attached label, when present, gets the same color so it matches the cell background.
        if (mTextXuXianTotal != null) {
            mTextXuXianTotal.setBackgroundColor(colorId);
        }
    }

    public void setTextColor(int colorId) {
        mTextGridNum.setTextColor(colorId);
    }

    public void setRuleListData(List<ShaShouShuDuGrid> shaShouShuDuGridList, List<LevelDataBean.AreasBean> areasBeanList) {
        // Does nothing unless the list holds exactly side * side cells in position order, because
        // indices below are computed as row * side + column.
        if (shaShouShuDuGridList != null && shaShouShuDuGridList.size() == mIntGongType * mIntGongType) {
            int intLine = mIntPositon / mIntGongType;//当前格子在第几行
            int intPiece = mIntPositon % mIntGongType;//当前格子在第几列
            // Example, side 9 and position 40: the row list is cells 36 to 44 and the column list
            // is 4, 13, 22 through 76; both include this cell.
            for (int i = 0; i < mIntGongType; i++) {
                mListRowGrids.add(shaShouShuDuGridList.get(intLine * mIntGongType + i));
                mListColGrids.add(shaShouShuDuGridList.get(i * mIntGongType + intPiece));
            }
            // Group membership is by equal mIntGong and includes this cell.
            for (ShaShouShuDuGrid data : shaShouShuDuGridList) {
                if (mIntGong == data.getmIntGong()) {
                    mListGongGrids.add(data);
                }
            }
            if (areasBeanList != null) {
                LevelDataBean.AreasBean areasBeanCurrent = null;
                // Finds the first area whose grids contain an (r, c) equal to this cell's row and
                // column; areas with a null grid list are skipped. The inner break leaves only the
                // grid loop, and the check after it stops the area loop.
                for (LevelDataBean.AreasBean areasBean : areasBeanList) {
                    List<LevelDataBean.AreasBean.GridsBean> gridsBeanList = areasBean.getGrids();
                    if (gridsBeanList == null) {
                        continue;
                    }
                    for (LevelDataBean.AreasBean.GridsBean grid : gridsBeanList) {
                        int c = grid.getC();
                        int r = grid.getR();
                        if (intLine == r) {
                            if (intPiece == c) {
                                areasBeanCurrent = areasBean;
                                break;
                            }
                        }
                    }
                    if (areasBeanCurrent != null) {
                        break;
                    }
                }
                // Copies the area total and collects the area's cells by r * side + c, skipping
                // entries already added. With no matching area the list stays empty and the total
                // unchanged.
                if (areasBeanCurrent != null) {
                    List<LevelDataBean.AreasBean.GridsBean> gridsBeanList = areasBeanCurrent.getGrids();
                    mIntAreaNumsTotal = areasBeanCurrent.getTotal();
                    for (LevelDataBean.AreasBean.GridsBean grid : gridsBeanList) {
                        int c = grid.getC();
                        int r = grid.getR();
                        ShaShouShuDuGrid shaShouShuDuGrid = shaShouShuDuGridList.get(r * mIntGongType + c);
                        if (!mListAreaGrids.contains(shaShouShuDuGrid)) {
                            mListAreaGrids.add(shaShouShuDuGrid);
                        }
                    }
                }
            }
        }
    }

    /**
     * 选中格子的视觉效果
     */
    private void selectGrid() {
        // Registers this cell as selected and calls selectXuxian and calculateQiPanData on the
        // activity before any painting.
        mJingDianShuDuLevelActivity.setmSelectedGrid(this);
        mJingDianShuDuLevelActivity.selectXuxian(this);
        mJingDianShuDuLevelActivity.calculateQiPanData();
        if (mListColGrids != null && mListGongGrids != null && mListRowGrids != null) {
            // Highlight colors are chosen per skin type as in setGridStatus, with the light set as
            // fallback.
            int intTheme = SharedPreferencesUtil.getInstance(mJingDianShuDuLevelActivity).getSkinType();
            int intGridBgSelected = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_light);
            int intTextColorRight = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_light);//正确答案选中的颜色
            int intGridBgHangLieGong =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
            int intGridBgLeiSiGrip =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_light);
            int intTextColorLeiSiGrip =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_light);
            int intTextColorLeiSiBiJi =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_light);
            int intGridBgLeiSiBiji =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_light);
            switch (intTheme) {
                case 0:
                    intGridBgHangLieGong =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
                    intGridBgLeiSiGrip =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_light);
                    intTextColorLeiSiGrip =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_light);
                    intGridBgSelected = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_light);
                    intTextColorRight = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_light);//正确答案选中的颜色
                    intTextColorLeiSiBiJi =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_light);
                    intGridBgLeiSiBiji =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_light);
                    break;
                case 1:
                    intGridBgHangLieGong =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                    intGridBgLeiSiGrip =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_eye);
                    intTextColorLeiSiGrip =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_eye);
                    intGridBgSelected = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_eye);
                    intTextColorRight = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_eye);//正确答案选中的颜色
                    intTextColorLeiSiBiJi =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_eye);
                    intGridBgLeiSiBiji =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_eye);
                    break;
                case 2:
                    intGridBgHangLieGong =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_night);
                    intGridBgLeiSiGrip =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_night);
                    intTextColorLeiSiGrip =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_night);
                    intGridBgSelected = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_night);
                    intTextColorRight = mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_night);//正确答案选中的颜色
                    intTextColorLeiSiBiJi =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_night);
                    intGridBgLeiSiBiji =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_night);
                    break;
            }
            // Column, row and group cells get the row/column background, except cells in error,
            // which keep their error background. This cell is in all three lists and is painted
            // too, then repainted by its own status at the end.
            for (ShaShouShuDuGrid grid : mListColGrids) {
                int intStatus = grid.getmIntGridStatus();
                if (intStatus != GRID_STATUS_FILLED_ERROR) {
                    grid.setBgColor(intGridBgHangLieGong);
                }
            }
            for (ShaShouShuDuGrid grid : mListRowGrids) {
                int intStatus = grid.getmIntGridStatus();
                if (intStatus != GRID_STATUS_FILLED_ERROR) {
                    grid.setBgColor(intGridBgHangLieGong);
                }else{
                    Log.e("ShaShouShuDuGrid", "resumeLastSelectedGrid: ....");
                }
            }
            for (ShaShouShuDuGrid grid : mListGongGrids) {
                int intStatus = grid.getmIntGridStatus();
                if (intStatus != GRID_STATUS_FILLED_ERROR) {
                    grid.setBgColor(intGridBgHangLieGong);
                }
            }
            List<ShaShouShuDuGrid> shaShouShuDuGridList = mJingDianShuDuLevelActivity.getmListGrid();
            if (shaShouShuDuGridList != null) {
                // Emptied before the scan so that selecting again does not add duplicates.
                mListSimilarGrids.clear();
                mListSimilarBijiText.clear();
                for (ShaShouShuDuGrid grid : shaShouShuDuGridList) {
                    if (grid == null) {
                        continue;
                    }
                    // With the similar-number switch on and both numbers non-empty, other cells
                    // showing the same number get the similar colors and are recorded; error cells
                    // are left alone. This runs after the row/column pass, so the similar color
                    // wins for cells in both.
                    if (grid != this) {
                        String stringNum = grid.getmStringFilledNum();
                        if (mJingDianShuDuLevelActivity.ismBooleanSimilarNumNoticeSwitch() && !TextUtils.isEmpty(stringNum) && !TextUtils.isEmpty(mStringFilledNum) && stringNum.equals(mStringFilledNum)) {
                            if (grid.getmIntGridStatus() != GRID_STATUS_FILLED_ERROR) {
                                grid.setTextColor(intTextColorLeiSiGrip);
                                grid.setBgColor(intGridBgLeiSiGrip);
                                mListSimilarGrids.add(grid);
                            }
                        }
                        // For each other cell, the biji TextView at index number - 1 is
                        // highlighted and bolded if it is visible and the switch is on. Example:
                        // this cell shows 5, so index 4 of every other cell's biji list is
                        // checked.
                        List<TextView> tvBijiList = grid.getmListTextBiJi();
                        if (!TextUtils.isEmpty(mStringFilledNum)) {
                            TextView textView = tvBijiList.get(Integer.parseInt(mStringFilledNum) - 1);
                            if (textView.getVisibility() == View.VISIBLE&&mJingDianShuDuLevelActivity.ismBooleanSimilarNumNoticeSwitch()) {
                                textView.setTextColor(intTextColorLeiSiBiJi);
                                textView.setBackgroundColor(intGridBgLeiSiBiji);
                                textView.getPaint().setFakeBoldText(true);
                                mListSimilarBijiText.add(textView);
                            }
                        }
                    }
                }
            }
            // A correct number becomes RIGHT and filling is disabled. A default cell gets the
            // selected colors while its status stays DEFAULT_FILLED. Any other cell re-enables
            // filling and becomes SELECTED unless it is in error, so an error cell keeps its error
            // colors.
            if (mIntGridStatus == GRID_STATUS_FILLED_RIGHT || mIntGridStatus == GRID_STATUS_FILLED_OK) {
                setGridStatus(GRID_STATUS_FILLED_RIGHT);
                mJingDianShuDuLevelActivity.forbiddenFillNum();
                mJingDianShuDuLevelActivity.checkShowBiJiBtnStatus();
            } else if (mIntGridStatus == GRID_STATUS_DEFAULT_FILLED) {
                setTextColor(intTextColorRight);
                setBgColor(intGridBgSelected);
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
    }


    //重置上次选中格子的视觉效果
    private void resumeLastSelectedGrid(ShaShouShuDuGrid lastSelectedGrid) {
        // Works only on the lists of the previously selected cell; oneClick calls it before
        // selectGrid makes this cell the selected one.
        List<ShaShouShuDuGrid> shaShouShuDuGridColList = lastSelectedGrid.getmListColGrids();
        List<ShaShouShuDuGrid> shaShouShuDuGridRowList = lastSelectedGrid.getmListRowGrids();
        List<ShaShouShuDuGrid> shaShouShuDuGridGongList = lastSelectedGrid.getmListGongGrids();
        if (shaShouShuDuGridColList != null && shaShouShuDuGridRowList != null && shaShouShuDuGridGongList != null) {
            // Re-applying each neighbour's stored status repaints its base colors without changing
            // the status. The previous cell itself is skipped here and handled at the end.
            for (ShaShouShuDuGrid grid : shaShouShuDuGridColList) {
                int intStatus = grid.getmIntGridStatus();
                if (lastSelectedGrid != grid) {
                    grid.setGridStatus(intStatus);
                }
            }
            for (ShaShouShuDuGrid grid : shaShouShuDuGridRowList) {
                int intStatus = grid.getmIntGridStatus();
                if (lastSelectedGrid != grid) {
                    grid.setGridStatus(intStatus);
                }
            }
            for (ShaShouShuDuGrid grid : shaShouShuDuGridGongList) {
                int intStatus = grid.getmIntGridStatus();
                if (lastSelectedGrid != grid) {
                    grid.setGridStatus(intStatus);
                }
            }

            // Similar cells are repainted the same way, and the previous cell's list is emptied in
            // place.
            List<ShaShouShuDuGrid> shaShouShuDuGridList = lastSelectedGrid.getmListSimilarGrids();
            if (shaShouShuDuGridList != null && shaShouShuDuGridList.size() > 0) {
                for (ShaShouShuDuGrid shaShouShuDuGrid : shaShouShuDuGridList) {
                    if (shaShouShuDuGrid == null) {
                        continue;
                    }
                    shaShouShuDuGrid.setGridStatus(shaShouShuDuGrid.getmIntGridStatus());
                }
                shaShouShuDuGridList.clear();
            }

            // Highlighted biji go back to the normal biji color for the skin, lose bold and get a
            // zero-alpha background.
            int intTheme = SharedPreferencesUtil.getInstance(mJingDianShuDuLevelActivity).getSkinType();
            int intTextColorLeiSiBiJi =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
            switch (intTheme) {
                case 0:
                    intTextColorLeiSiBiJi =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                    break;
                case 1:
                    intTextColorLeiSiBiJi =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                    break;
                case 2:
                    intTextColorLeiSiBiJi =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                    break;
            }
            List<TextView> tvBijiList=lastSelectedGrid.getmListSimilarBijiText();
            if (tvBijiList!=null&&tvBijiList.size()>0) {
                for (TextView tvBiji : tvBijiList) {
                    if (tvBiji==null) {
                        continue;
                    }
                    tvBiji.setTextColor(intTextColorLeiSiBiJi);
                    tvBiji.getPaint().setFakeBoldText(false);
                    tvBiji.setBackgroundColor(Color.parseColor("#00000000"));
                }
                tvBijiList.clear();
            }

            // An error cell keeps its error colors. Otherwise RIGHT becomes OK and SELECTED
            // becomes CLEAR. A default cell is repainted with its own status, which removes the
            // selected colors selectGrid gave it.
            if (lastSelectedGrid.getmIntGridStatus() == ShaShouShuDuGrid.GRID_STATUS_FILLED_ERROR) {
                return;
            }
            if (lastSelectedGrid.getmIntGridStatus() == GRID_STATUS_FILLED_RIGHT) {
                lastSelectedGrid.setGridStatus(GRID_STATUS_FILLED_OK);
            } else if (lastSelectedGrid.getmIntGridStatus() == GRID_STATUS_FILLED_SELECTED) {
                lastSelectedGrid.setGridStatus(GRID_STATUS_FILLED_CLEAR);
            } else if (lastSelectedGrid.getmIntGridStatus() == GRID_STATUS_DEFAULT_FILLED) {
                lastSelectedGrid.setGridStatus(GRID_STATUS_DEFAULT_FILLED);
            }
        }
    }

    public void fillNum(int intFillNum) {
        // Showing a number hides every biji in this cell.
        mTextGridNum.setVisibility(View.VISIBLE);
        for (TextView textView : mListTextBiJi) {
            textView.setVisibility(View.INVISIBLE);
        }
        // Any number already shown is reported to the activity with false before it is replaced.
        if (!TextUtils.isEmpty(mStringFilledNum)) {
            mJingDianShuDuLevelActivity.checkShowFillNumBtnStatus(Integer.parseInt(mStringFilledNum), false);
        }
        // The text is set before the similar scan below, which compares other cells against the
        // new number.
        setGridText(intFillNum + "");
        int intTheme = SharedPreferencesUtil.getInstance(mJingDianShuDuLevelActivity).getSkinType();
        int intGridBgHangLieGong =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
        int intTextColorLeiSiBiJi =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
        int intTextColorLeiSiGrip =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_light);
        int intGridBgLeiSiGrip =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_light);
        int intTextColorLeiSiBiJiBiJi =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_light);
        int intGridBgLeiSiBiJi =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_light);
        switch (intTheme) {
            case 0:
                intGridBgHangLieGong =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
                intTextColorLeiSiBiJi =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                intTextColorLeiSiGrip =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_light);
                intGridBgLeiSiGrip =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_light);
                intTextColorLeiSiBiJiBiJi =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_light);
                intGridBgLeiSiBiJi =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_light);
                break;
            case 1:
                intGridBgHangLieGong =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                intTextColorLeiSiBiJi =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                intTextColorLeiSiGrip =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_eye);
                intGridBgLeiSiGrip =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_eye);
                intTextColorLeiSiBiJiBiJi =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_eye);
                intGridBgLeiSiBiJi =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_eye);
                break;
            case 2:
                intGridBgHangLieGong =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_night);
                intTextColorLeiSiBiJi =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                intTextColorLeiSiGrip =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_night);
                intGridBgLeiSiGrip =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_night);
                intTextColorLeiSiBiJiBiJi =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_night);
                intGridBgLeiSiBiJi =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_night);
                break;
        }
        // Clears the old similar highlights. Cells also in this cell's row, column or group are
        // repainted by status and then given the row/column background again, unless in error,
        // since this cell stays selected. Other cells just return to their status colors.
        if (mListSimilarGrids != null && mListSimilarGrids.size() > 0) {
            for (ShaShouShuDuGrid shaShouShuDuGrid : mListSimilarGrids) {
                if (shaShouShuDuGrid == null) {
                    continue;
                }
                int intStatus = shaShouShuDuGrid.getmIntGridStatus();
                if (mListRowGrids.contains(shaShouShuDuGrid) || mListColGrids.contains(shaShouShuDuGrid) || mListGongGrids.contains(shaShouShuDuGrid)) {
                    shaShouShuDuGrid.setGridStatus(intStatus);
                    if (intStatus != ShaShouShuDuGrid.GRID_STATUS_FILLED_ERROR) {
                        shaShouShuDuGrid.setBgColor(intGridBgHangLieGong);
                    }
                } else {
                    shaShouShuDuGrid.setGridStatus(intStatus);
                }
            }
            mListSimilarGrids.clear();
        }
        // Old biji highlights get the normal biji color, no bold and a zero-alpha background.
        if (mListSimilarBijiText!=null&&mListSimilarBijiText.size()>0) {
            for (TextView tvBiji:mListSimilarBijiText) {
                if (tvBiji==null) {
                    continue;
                }
                tvBiji.setTextColor(intTextColorLeiSiBiJi);
                tvBiji.getPaint().setFakeBoldText(false);
                tvBiji.setBackgroundColor(Color.parseColor("#00000000"));
            }
            mListSimilarBijiText.clear();
        }

        // Rebuilds both similar lists for the new number with the same rules as selectGrid.
        List<ShaShouShuDuGrid> shaShouShuDuGridList = mJingDianShuDuLevelActivity.getmListGrid();
        if (shaShouShuDuGridList != null) {
            for (ShaShouShuDuGrid grid : shaShouShuDuGridList) {
                if (grid == null) {
                    continue;
                }
                if (grid != this) {
                    String stringNum = grid.getmStringFilledNum();
                    if (mJingDianShuDuLevelActivity.ismBooleanSimilarNumNoticeSwitch() && !TextUtils.isEmpty(stringNum) && !TextUtils.isEmpty(mStringFilledNum) && stringNum.equals(mStringFilledNum)) {
                        if (grid.getmIntGridStatus() != GRID_STATUS_FILLED_ERROR) {
                            grid.setTextColor(intTextColorLeiSiGrip);
                            grid.setBgColor(intGridBgLeiSiGrip);
                            mListSimilarGrids.add(grid);
                        }
                    }
                    List<TextView> tvBijiList = grid.getmListTextBiJi();
                    if (!TextUtils.isEmpty(mStringFilledNum)) {
                        TextView textView = tvBijiList.get(Integer.parseInt(mStringFilledNum) - 1);
                        if (textView.getVisibility() == View.VISIBLE&&mJingDianShuDuLevelActivity.ismBooleanSimilarNumNoticeSwitch()) {
                            textView.setTextColor(intTextColorLeiSiBiJiBiJi);
                            textView.setBackgroundColor(intGridBgLeiSiBiJi);
                            textView.getPaint().setFakeBoldText(true);
                            mListSimilarBijiText.add(textView);
                        }
                    }
                }
            }
        }

        // Compared with the answer stored by setGridData.
        if (mIntAnswerNum == intFillNum) {//选中的答案正确
            setGridStatus(GRID_STATUS_FILLED_RIGHT);
            mJingDianShuDuLevelActivity.checkShowFillNumBtnStatus(intFillNum, true);
            mJingDianShuDuLevelActivity.forbiddenFillNum();
            mJingDianShuDuLevelActivity.checkShowBiJiBtnStatus();
            // With the auto-update switch on, visible biji whose text equals the filled number are
            // hidden in every other cell of the group, row and column. Example: filling 7 hides
            // any visible 7 there. Matching is by text, not by index.
            if (mJingDianShuDuLevelActivity.ismBooleanAutoUpdateNumSwitch()) {
                /**
                 * 自动同步：
                 答案正确，行列宫内同类笔记数字自动擦除！
                 */
                for (ShaShouShuDuGrid grid : mListGongGrids) {
                    if (grid != this) {
                        List<TextView> tvBijiList = grid.getmListTextBiJi();
                        for (TextView tvBiji : tvBijiList) {
                            if (tvBiji.getVisibility() == View.VISIBLE && (intFillNum + "").equals(tvBiji.getText().toString())) {
                                tvBiji.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
                for (ShaShouShuDuGrid grid : mListRowGrids) {
                    if (grid != this) {
                        List<TextView> tvBijiList = grid.getmListTextBiJi();
                        for (TextView tvBiji : tvBijiList) {
                            if (tvBiji.getVisibility() == View.VISIBLE && (intFillNum + "").equals(tvBiji.getText().toString())) {
                                tvBiji.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
                for (ShaShouShuDuGrid grid : mListColGrids) {
                    if (grid != this) {
                        List<TextView> tvBijiList = grid.getmListTextBiJi();
                        for (TextView tvBiji : tvBijiList) {
                            if (tvBiji.getVisibility() == View.VISIBLE && (intFillNum + "").equals(tvBiji.getText().toString())) {
                                tvBiji.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            }
            // Board data is recomputed after the biji are hidden. If checkPassLevel returns true,
            // passLevel runs after the blink animation and the method returns without releasing
            // the click lock.
            mJingDianShuDuLevelActivity.calculateQiPanData();
            mJingDianShuDuLevelActivity.clearErrorCheXiaoAction();
            boolean isPassLevel=mJingDianShuDuLevelActivity.checkPassLevel();
            if (isPassLevel) {
                startPlayGridRightAnimation(new Runnable() {
                    @Override
                    public void run() {
                        mJingDianShuDuLevelActivity.passLevel();
                    }
                });
                return;
            }
            // A correct fill that does not pass the level plays the animation without a callback,
            // then falls through to release the lock.
            startPlayGridRightAnimation(null);
        } else {
            // Error status is set first, then calculateQiPanData. Outside isCheXiaoing, the fill
            // is recorded with addCanCheXiaoAction and onFillError decides whether the click lock
            // stays on. During isCheXiaoing neither is called and the lock is released.
            setGridStatus(GRID_STATUS_FILLED_ERROR);
            mJingDianShuDuLevelActivity.calculateQiPanData();
            boolean keepClickLocked = false;
            if (!mJingDianShuDuLevelActivity.isCheXiaoing()) {
                mJingDianShuDuLevelActivity.addCanCheXiaoAction();
                keepClickLocked = mJingDianShuDuLevelActivity.onFillError();
            }
            mJingDianShuDuLevelActivity.checkShowFillNumBtnStatus(intFillNum, true);
            mJingDianShuDuLevelActivity.checkShowBiJiBtnStatus();
            AudioManager.getInstance(mJingDianShuDuLevelActivity).playVoice(R.raw.fill_error, null);
            if (keepClickLocked) {
                return;
            }
        }
        // Releases the click lock taken by oneClick or by the double-tap path.
        mJingDianShuDuLevelActivity.setmBooleanGameCanStartClick(true);
    }

    /**
     * 填对后，若当前格子所在的行、列或宫已全部填对，则按离当前格子的远近依次播放闪烁动画，否则只播放填对音效
     */
    private void startPlayGridRightAnimation(Runnable runnable) {
        // The list starts empty, so the row check always runs. The column check runs only when the
        // row is incomplete, and the group check only when neither is complete, so at most one
        // unit blinks.
        List<ShaShouShuDuGrid> shaShouShuDuGridList=new ArrayList<>();
        if (shaShouShuDuGridList.size()==0) {
            boolean isAllFilled=true;
            // A cell counts as filled when its status is RIGHT, OK or DEFAULT_FILLED; this cell is
            // already RIGHT at this point.
            for (ShaShouShuDuGrid data: mListRowGrids) {
                if (data.getmIntGridStatus()!=ShaShouShuDuGrid.GRID_STATUS_FILLED_RIGHT
                        &&data.getmIntGridStatus()!=ShaShouShuDuGrid.GRID_STATUS_FILLED_OK
                        &&data.getmIntGridStatus()!=ShaShouShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
                    isAllFilled=false;
                    break;
                }
            }
            if (isAllFilled) {
                // Blink depth is the column distance from this cell. Example: this cell at
                // position 40 (column 4); row cells at columns 0 and 8 get depth 4 and blink 320
                // ms later. This cell is skipped and does not blink.
                int selectedPiece=mIntPositon%9;//所在列
                for (ShaShouShuDuGrid data: mListRowGrids) {
                    if (data==this) {
                        continue;
                    }
                    int pieceIndex=data.getmIntPositon()%9;
                    data.setBlinkDeep(Math.abs(pieceIndex-selectedPiece));
                    shaShouShuDuGridList.add(data);
                }
            }
        }
        if (shaShouShuDuGridList.size()==0) {
            boolean isAllFilled=true;
            for (ShaShouShuDuGrid data: mListColGrids) {
                if (data.getmIntGridStatus()!=ShaShouShuDuGrid.GRID_STATUS_FILLED_RIGHT
                        &&data.getmIntGridStatus()!=ShaShouShuDuGrid.GRID_STATUS_FILLED_OK
                        &&data.getmIntGridStatus()!=ShaShouShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
                    isAllFilled=false;
                    break;
                }
            }
            if (isAllFilled) {
                // Same as the row case, with depth taken as the row distance. Example: at position
                // 40, the column cell at row 1 gets depth 3.
                int selectedLine=mIntPositon/9;
                for (ShaShouShuDuGrid data: mListColGrids) {
                    if (data==this) {
                        continue;
                    }
                    int lineIndex=data.getmIntPositon()/9;
                    data.setBlinkDeep(Math.abs(lineIndex-selectedLine));
                    shaShouShuDuGridList.add(data);
                }
            }
        }
        if (shaShouShuDuGridList.size()==0) {
            boolean isAllFilled=true;
            for (ShaShouShuDuGrid data: mListGongGrids) {
                if (data.getmIntGridStatus()!=ShaShouShuDuGrid.GRID_STATUS_FILLED_RIGHT
                        &&data.getmIntGridStatus()!=ShaShouShuDuGrid.GRID_STATUS_FILLED_OK
                        &&data.getmIntGridStatus()!=ShaShouShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
                    isAllFilled=false;
                    break;
                }
            }
            if (isAllFilled) {
                // Finds the smallest row and column among the group's cells, then numbers each
                // cell 3 * row offset + column offset from that corner. Example: a group spanning
                // rows 3 to 5 and columns 3 to 5; the cell at position 50 (row 5, column 5) gets 3
                // * 2 + 2 = 8, while the corner cell gets 0.
                int selectMinLine=Integer.MAX_VALUE;
                int selectMinHang=Integer.MAX_VALUE;
                for (ShaShouShuDuGrid data: mListGongGrids) {
                    int lineIndex=data.getmIntPositon()/9;
                    int hangIndex=data.getmIntPositon()%9;
                    if (lineIndex<selectMinLine) {
                        selectMinLine=lineIndex;
                    }
                    if (hangIndex<selectMinHang) {
                        selectMinHang=hangIndex;
                    }
                }
                for (ShaShouShuDuGrid data: mListGongGrids) {
                    if (data==this) {
                        continue;
                    }
                    int lineIndexStart=data.getmIntPositon()/9;
                    int hangIndexStart=data.getmIntPositon()%9;
                    data.setBlinkDeep(3*(lineIndexStart-selectMinLine)+(hangIndexStart-selectMinHang));
                    shaShouShuDuGridList.add(data);
                }
            }
        }
        // When a unit is complete, the area-right sound plays and each listed cell's mFlBlink gets
        // one 400 ms blink. Depth 0 blinks at once; others blink after 80 * depth ms. blinkDeep
        // tracks the largest depth.
        if (shaShouShuDuGridList.size()>0) {
            AudioManager.getInstance(mJingDianShuDuLevelActivity).playVoice(R.raw.fill_area_right, null);
            int blinkDeep=0;
            for (ShaShouShuDuGrid data: shaShouShuDuGridList) {
                if (data.getBlinkDeep()>blinkDeep) {
                    blinkDeep=data.getBlinkDeep();
                }
                if (data.getBlinkDeep()==0) {
                    // The animator prepares alpha 0, 1, 0, so the overlay ends hidden again.
                    YoYo.with(new BaseViewAnimator() {
                        @Override
                        public void prepare(View view) {
                            getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(view, "alpha", 0, 1, 0));
                        }
                    }).duration(400).playOn(data.getmFlBlink());
                }else{
                    // new Handler() binds to the calling thread's Looper, so the delayed blinks
                    // run on that thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            YoYo.with(new BaseViewAnimator() {
                                @Override
                                public void prepare(View view) {
                                    getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(view, "alpha", 0, 1, 0));
                                }
                            }).duration(400).playOn(data.getmFlBlink());
                        }
                    },80*data.getBlinkDeep());
                }
            }
            // The callback is posted 400 + 80 * largest depth ms later, when the last blink ends.
            // With largest depth 8 that is 1040 ms.
            int finalBlinkDeep = blinkDeep;
            if (runnable!=null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runnable.run();
                    }
                },400+80*finalBlinkDeep);
            }
        }else{
            // With no unit completed, only the fill_right sound plays.
            AudioManager.getInstance(mJingDianShuDuLevelActivity).playVoice(R.raw.fill_right, null);
        }
    }

    public void fillBiJi(int intBiJiNum) {
        // Toggling a biji replaces any shown number: the old number is reported with false, the
        // text is cleared, the main TextView is hidden and the status becomes SELECTED.
        if (!TextUtils.isEmpty(mStringFilledNum)) {
            mJingDianShuDuLevelActivity.checkShowFillNumBtnStatus(Integer.parseInt(mStringFilledNum), false);
        }
        setGridText("");
        mTextGridNum.setVisibility(View.INVISIBLE);
        setGridStatus(GRID_STATUS_FILLED_SELECTED);
        int intTheme = SharedPreferencesUtil.getInstance(mJingDianShuDuLevelActivity).getSkinType();
        int intGridBgHangLieGong =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
        int intTextColorLeiSiBiJi =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
        switch (intTheme) {
            case 0:
                intGridBgHangLieGong =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
                intTextColorLeiSiBiJi =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                break;
            case 1:
                intGridBgHangLieGong =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                intTextColorLeiSiBiJi =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                break;
            case 2:
                intGridBgHangLieGong =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_night);
                intTextColorLeiSiBiJi =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                break;
        }
        // Same restore of similar cells as in fillNum, keeping the row/column background for cells
        // near this one.
        if (mListSimilarGrids != null && mListSimilarGrids.size() > 0) {
            for (ShaShouShuDuGrid shaShouShuDuGrid : mListSimilarGrids) {
                if (shaShouShuDuGrid == null) {
                    continue;
                }
                int intStatus = shaShouShuDuGrid.getmIntGridStatus();
                if (mListRowGrids.contains(shaShouShuDuGrid) || mListColGrids.contains(shaShouShuDuGrid) || mListGongGrids.contains(shaShouShuDuGrid)) {
                    shaShouShuDuGrid.setGridStatus(intStatus);
                    if (intStatus != ShaShouShuDuGrid.GRID_STATUS_FILLED_ERROR) {
                        shaShouShuDuGrid.setBgColor(intGridBgHangLieGong);
                    }
                } else {
                    shaShouShuDuGrid.setGridStatus(intStatus);
                }
            }
            mListSimilarGrids.clear();
        }
        // intBiJiNum must be 1 to 9; index intBiJiNum - 1 picks the TextView, so 3 toggles the
        // third one.
        TextView textView = mListTextBiJi.get(intBiJiNum - 1);
        // A visible biji is hidden; otherwise it is shown unbolded in the normal biji color. Both
        // branches then update the biji button, recompute board data, record the action unless
        // isCheXiaoing, and release the click lock.
        if (textView.getVisibility() == View.VISIBLE) {
            textView.setVisibility(View.INVISIBLE);
            mJingDianShuDuLevelActivity.checkShowBiJiBtnStatus();
            mJingDianShuDuLevelActivity.calculateQiPanData();
            if (!mJingDianShuDuLevelActivity.isCheXiaoing()) {
                mJingDianShuDuLevelActivity.addCanCheXiaoAction();
            }
            mJingDianShuDuLevelActivity.setmBooleanGameCanStartClick(true);
        } else {
            textView.getPaint().setFakeBoldText(false);
            textView.setVisibility(View.VISIBLE);
            textView.setTextColor(intTextColorLeiSiBiJi);
            mJingDianShuDuLevelActivity.checkShowBiJiBtnStatus();
            mJingDianShuDuLevelActivity.calculateQiPanData();
            if (!mJingDianShuDuLevelActivity.isCheXiaoing()) {
                mJingDianShuDuLevelActivity.addCanCheXiaoAction();
            }
            mJingDianShuDuLevelActivity.setmBooleanGameCanStartClick(true);
        }
    }


    public void caChuGrid() {
        // Erases everything: all biji and the main number are hidden, the text is cleared and the
        // status becomes SELECTED.
        for (TextView textView : mListTextBiJi) {
            textView.setVisibility(View.INVISIBLE);
        }
        mTextGridNum.setVisibility(View.INVISIBLE);
        // Saved before setGridText clears it, for the report at the end.
        String lastNum = mStringFilledNum;
        setGridText("");
        setGridStatus(GRID_STATUS_FILLED_SELECTED);
        int intTheme = SharedPreferencesUtil.getInstance(mJingDianShuDuLevelActivity).getSkinType();
        int intGridBgHangLieGong =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
        int intTextColorLeiSiBiJi =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
        switch (intTheme) {
            case 0:
                intGridBgHangLieGong =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
                intTextColorLeiSiBiJi =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                break;
            case 1:
                intGridBgHangLieGong =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                intTextColorLeiSiBiJi =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                break;
            case 2:
                intGridBgHangLieGong =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_night);
                intTextColorLeiSiBiJi =  mJingDianShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                break;
        }
        // Same restore of similar cells and similar biji as in fillNum.
        if (mListSimilarGrids != null && mListSimilarGrids.size() > 0) {
            for (ShaShouShuDuGrid shaShouShuDuGrid : mListSimilarGrids) {
                if (shaShouShuDuGrid == null) {
                    continue;
                }
                int intStatus = shaShouShuDuGrid.getmIntGridStatus();
                if (mListRowGrids.contains(shaShouShuDuGrid) || mListColGrids.contains(shaShouShuDuGrid) || mListGongGrids.contains(shaShouShuDuGrid)) {
                    shaShouShuDuGrid.setGridStatus(intStatus);
                    if (intStatus != ShaShouShuDuGrid.GRID_STATUS_FILLED_ERROR) {
                        shaShouShuDuGrid.setBgColor(intGridBgHangLieGong);
                    }
                } else {
                    shaShouShuDuGrid.setGridStatus(intStatus);
                }
            }
            mListSimilarGrids.clear();
        }
        if (mListSimilarBijiText!=null&&mListSimilarBijiText.size()>0) {
            for (TextView tvBiji:mListSimilarBijiText) {
                if (tvBiji==null) {
                    continue;
                }
                tvBiji.setTextColor(intTextColorLeiSiBiJi);
                tvBiji.getPaint().setFakeBoldText(false);
                tvBiji.setBackgroundColor(Color.parseColor("#00000000"));
            }
            mListSimilarBijiText.clear();
        }
        // Board data is always recomputed. The fill-number report, biji button update and
        // addCanCheXiaoAction run only when a number was shown, so a cell with only biji records
        // nothing.
        mJingDianShuDuLevelActivity.calculateQiPanData();
        if (!TextUtils.isEmpty(lastNum)) {
            mJingDianShuDuLevelActivity.checkShowFillNumBtnStatus(Integer.parseInt(lastNum), false);
            mJingDianShuDuLevelActivity.checkShowBiJiBtnStatus();
            if (!mJingDianShuDuLevelActivity.isCheXiaoing()) {
                mJingDianShuDuLevelActivity.addCanCheXiaoAction();
            }
        }
    }
}
