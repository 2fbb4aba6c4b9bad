/*
 * Turns drags across a grid into coloured rectangles that snap to whole cells, and checks whether
 * those rectangles solve the level. setTouckParams sizes the view to the grid, stores the shared
 * SfGridBean list and enables touch; until it runs, onTouchEvent ignores input. A press takes a
 * pooled View and places it on the pressed cell, and moves stretch it toward the pointer. On
 * release, a tap in the same cell deletes the rectangle on that cell, while a drag is committed
 * through calGridsIntersect and actionAnimationAfterTouchUp. Touch stays disabled from release
 * until the animation decides whether play continues or the level is passed.
 */
package com.lz.sddr.activity.shufang;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lz.sddr.bean.SfColorRectBean;
import com.lz.sddr.bean.SfGridBean;
import com.lz.sddr.interfac.IOnPassLevel;
import com.lz.sddr.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Cells are laid out from the top-left corner in steps of mIntGridSize + mIntGridMargin, so cell
 * index n starts at n * step pixels. Every snap, hit test and size calculation below relies on
 * that layout.
 */
public class ShuFangGameTouchView extends FrameLayout {

    /**
     * Palette that getRectColor hands out in order, wrapping back to the first entry after the
     * last, so consecutive rectangles get different fills.
     */
    private static final int[] rect_colors = {
            Color.parseColor("#f1c996"),
            Color.parseColor("#eeb873"),
            Color.parseColor("#f1aa96"),
            Color.parseColor("#93d7e4"),
            Color.parseColor("#93c4e4"),
            Color.parseColor("#8ed191"),
            Color.parseColor("#94c87d"),
            Color.parseColor("#b8d590"),
            Color.parseColor("#7bc8d7"),
            Color.parseColor("#8aceba"),
            Color.parseColor("#edb487"),
            Color.parseColor("#92e1d1"),
            Color.parseColor("#ee9a83"),
            Color.parseColor("#90aede"),
            Color.parseColor("#ccbdd4"),
            Color.parseColor("#66c0a6"),
            Color.parseColor("#eaa46c"),
            Color.parseColor("#a2c294"),
            Color.parseColor("#b0caf5"),
            Color.parseColor("#9fa5d6"),
            Color.parseColor("#80c8e2"),
            Color.parseColor("#82aef6"),
            Color.parseColor("#b8b6d6"),
    };
    /**
     * Fill and 2dp-scaled stroke used whenever isRectRight rejects a rectangle; the stroke colour
     * is also passed with the zero-width stroke of a correct shrunk rectangle.
     */
    private static final int wrong_color_rect = Color.parseColor("#59ff4747");
    private static final int wrong_color_stroke = Color.parseColor("#ed6c6c");

    /**
     * Down point and latest handled point of the current gesture; both go back to (0, 0) whenever
     * a gesture is finished or reset.
     */
    private Point mPointActionDown = new Point();
    private Point mPointActionMove = new Point();

    /**
     * Every cell of the level in row-major order, so the cell at (row, col) is at index row *
     * mIntCntsOneLine + col. The selection flags on these beans are what the pass check reads. The
     * list is null until setTouckParams, and while it is null onTouchEvent ignores input.
     */
    private List<SfGridBean> mListLevelAllGrids;
    /**
     * 每一行有多少个格子
     */
    private int mIntCntsOneLine;

    /**
     * Side of one square cell and width of the gap between cells, in pixels.
     */
    private int mIntGridSize;
    private int mIntGridMargin;
    /**
     * Rectangle being dragged or animated. It is non-null from a press until the release is
     * handled, and it becomes a stored rectangle's view once calGridsIntersect records it.
     */
    private View mViewTouch;
    /**
     * 触摸红色框触摸范围内的最小X轴值
     */
    private int mIntTouchMinX;
    /**
     * 触摸红色框触摸范围内的最大X轴值
     */
    private int mIntTouchMaxX;
    /**
     * 触摸红色框触摸范围内的minY轴值
     */
    private int mIntTouchMinY;
    /**
     * 触摸红色框触摸范围内的最大Y轴值
     */
    private int mIntTouchMaxY;
    /**
     * 按下时候底层滑到的行索引
     */
    private int mIntPointDownRowIndex;
    /**
     * 按下时候底层滑到的列索引
     */
    private int mIntPointDownColIndex;
    /**
     * 触摸松开时候底层划到的行索引
     */
    private int mIntPointUpRowIndex;
    /**
     * 触摸松开时候底层划到的列索引
     */
    private int mIntPointUpColIndex;

    /**
     * 已经画的，选中的所有色块
     */
    private List<SfColorRectBean> mListColorRects;
    /**
     * Detached rectangle views kept for reuse by getViewFromPool. Views return here when a
     * rectangle is deleted, when a tap's temporary view is dropped, or when reset clears the grid.
     */
    private List<View> mListAllColorRectsPool;
    /**
     * Next palette position; getRectColor advances and wraps it, and reset leaves it unchanged.
     */
    private int mIntColorIndex = 0;
    /**
     * 最大文字默认40dp
     */
    private int mIntMaxMinTextSize;

    /**
     * Gate for onTouchEvent. It is false from construction until setTouckParams, cleared on each
     * release, and set again only when that release is handled and play continues; after a passed
     * level it stays false.
     */
    private boolean mBooleanCanTouchView;

    /**
     * Notified with 0L once every cell is covered and every rectangle passes isRectRight after the
     * pass animation.
     */
    private IOnPassLevel iOnPassLevel;
    /**
     * Label drawn over the dragged rectangle showing how many cells it covers; created once and
     * hidden between gestures.
     */
    private TextView mTextCurrentSelectGridsCnt;
    /**
     * Hint overlay created on the first setTouckParams call and hidden again on every later call
     * until showTishiView.
     */
    private ShuFangGameTiShiView mShuFangGameTiShiView;

    public void setiOnPassLevel(IOnPassLevel iOnPassLevel) {
        this.iOnPassLevel = iOnPassLevel;
    }

    public ShuFangGameTiShiView getmShuFangGameTiShiView() {
        return mShuFangGameTiShiView;
    }

    public ShuFangGameTouchView(Context context) {
        this(context, null);
    }

    public ShuFangGameTouchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Starts with no grid and touch disabled, so nothing responds until setTouckParams.
     */
    public ShuFangGameTouchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mListLevelAllGrids = null;
        mIntCntsOneLine = 0;
        mViewTouch = null;
        mIntTouchMinX = mIntTouchMinY = mIntTouchMaxX = mIntTouchMaxY = 0;
        mIntPointUpColIndex = mIntPointUpRowIndex = mIntPointDownColIndex = mIntPointDownRowIndex = 0;
        mListColorRects = new ArrayList<>();
        mListAllColorRectsPool = new ArrayList<>();
    }


    /**
     * 设置触摸的相关参数
     *
     * @param rowCount             行数
     * @param mIntCntsOneLine      每一行的格子数
     * @param mIntGridSize         一个格子的尺寸
     * @param mIntGridMargin       格子间的间隔
     * @param leftMargin           最左边的距离
     * @param listLevelAllGridBean 所有格子的集合
     */
    public void setTouckParams(int rowCount, int mIntCntsOneLine, int mIntGridSize, int mIntGridMargin,
                                  int leftMargin, List<SfGridBean> listLevelAllGridBean) {
        // A grid without rows or columns leaves all previous state as it was.
        if (rowCount <= 0 || mIntCntsOneLine <= 0) {
            return;
        }
        // The cast needs this view to sit inside a FrameLayout parent; its margin and size are
        // rewritten so the view covers exactly the grid.
        FrameLayout.LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        layoutParams.leftMargin = leftMargin;
        // n cells use n - 1 gaps: 3 columns of 100px with 10px gaps give 3 * 100 + 2 * 10 = 320px.
        // Touch points are later clamped to these bounds.
        mIntContainerWidth = mIntCntsOneLine * mIntGridSize + (mIntCntsOneLine - 1) * mIntGridMargin;
        mIntContainerHeight = rowCount * mIntGridSize + (rowCount - 1) * mIntGridMargin;
        layoutParams.width = mIntContainerWidth;
        layoutParams.height = mIntContainerHeight;
        setLayoutParams(layoutParams);
        this.mIntGridSize = mIntGridSize;
        this.mIntGridMargin = mIntGridMargin;
        mListLevelAllGrids = listLevelAllGridBean;
        this.mIntCntsOneLine = mIntCntsOneLine;
        // Clears the rectangles of a previous level before the hint and label are set up again.
        reset();
        if (mShuFangGameTiShiView == null) {
            // Cap on the count label's text size, computed only on the first call.
            mIntMaxMinTextSize = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 40);
            mShuFangGameTiShiView = new ShuFangGameTiShiView(getContext());
            FrameLayout.LayoutParams tiShiLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, mIntContainerHeight);
            addView(mShuFangGameTiShiView, tiShiLayoutParams);
            // The hint sits at z 100 and the count label at z 200, so the label stays visible
            // above the hint and both stay above the rectangles.
            mShuFangGameTiShiView.setZ(100);
        }
        mShuFangGameTiShiView.setVisibility(View.GONE);
        // The hint overlay gets the same grid geometry and cells.
        mShuFangGameTiShiView.setTiShiParams(rowCount, mIntCntsOneLine, mIntGridSize, mIntGridMargin, listLevelAllGridBean);
        if (mTextCurrentSelectGridsCnt == null) {
            mTextCurrentSelectGridsCnt = new TextView(getContext());
            mTextCurrentSelectGridsCnt.setTextColor(Color.parseColor("#ffffff"));
            mTextCurrentSelectGridsCnt.setGravity(Gravity.CENTER);
            addView(mTextCurrentSelectGridsCnt);
            mTextCurrentSelectGridsCnt.setZ(200);
        }
        // Touch is enabled only after layout, cells and overlays are all in place.
        setTouchEnable(true);
    }

    /**
     * 容器的宽度和高度，触摸坐标会被限制在此范围内
     */
    private int mIntContainerWidth;
    private int mIntContainerHeight;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true even while input is ignored keeps this view as the target for the rest of
        // the gesture.
        if (mListLevelAllGrids == null) {
            return true;
        }
        if (!canTouchEnable()) {
            return true;
        }
        // Points are clamped into the grid, so dragging outside the view ends the rectangle at the
        // grid edge: x = -30 becomes 0, and x = 400 on a 320px grid becomes 320.
        int pointX = (int) event.getX();
        int pointY = (int) event.getY();
        if (pointX < 0) {
            pointX = 0;
        }
        if (pointX > mIntContainerWidth) {
            pointX = mIntContainerWidth;
        }

        if (pointY < 0) {
            pointY = 0;
        }
        if (pointY > mIntContainerHeight) {
            pointY = mIntContainerHeight;
        }

        // Press and move break out to the shared sizing code after the switch; release returns
        // early.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                //行列最大索引值
                if (pointY == mIntContainerHeight || pointY == 0) {
                    // A press exactly on the top or bottom edge, including one clamped there from
                    // outside, starts no rectangle. mViewTouch stays null, so the later moves and
                    // release are skipped.
                    return true;
                }
                // Each press takes a view from the pool and gives it the next palette colour.
                mViewTouch = getViewFromPool();
                FrameLayout.LayoutParams layoutParams = new LayoutParams(mIntGridSize, mIntGridSize);
                // The first cell covers x from 0 to mIntGridSize, and later cells are counted in
                // steps of size + gap after it. With size 100 and gap 10, x = 150 gives (150 -
                // 100) / 110 + 1 = 1, and x = 105 (inside the gap) also gives column 1. The view
                // snaps to that column's left edge.
                if (pointX <= mIntGridSize) {
                    mIntPointDownColIndex = 0;
                    layoutParams.leftMargin = 0;
                } else {
                    int mIntColIndex = (pointX - mIntGridSize) / (mIntGridSize + mIntGridMargin) + 1;
                    mIntPointDownColIndex = mIntColIndex;
                    layoutParams.leftMargin = mIntColIndex * (mIntGridSize + mIntGridMargin);
                }
                // The row is derived the same way as the column.
                if (pointY <= mIntGridSize) {
                    mIntPointDownRowIndex = 0;
                    layoutParams.topMargin = 0;
                } else {
                    int mIntRowIndex = (pointY - mIntGridSize) / (mIntGridSize + mIntGridMargin) + 1;
                    mIntPointDownRowIndex = mIntRowIndex;
                    layoutParams.topMargin = mIntRowIndex * (mIntGridSize + mIntGridMargin);
                }
                // Added with a one-cell size at the snapped position; the sizing code after the
                // switch then fits it to the press point.
                addView(mViewTouch, layoutParams);
                mPointActionDown.set(pointX, pointY);
                if (mTextCurrentSelectGridsCnt != null) {
                    LayoutParams textCntLayoutP = new LayoutParams(mIntGridSize, mIntGridSize);
                    textCntLayoutP.leftMargin = layoutParams.leftMargin;
                    textCntLayoutP.topMargin = layoutParams.topMargin;
                    mTextCurrentSelectGridsCnt.setLayoutParams(textCntLayoutP);
                    mTextCurrentSelectGridsCnt.setText("1");
                    // The count label starts at "1", with text half a cell high.
                    mTextCurrentSelectGridsCnt.setTextSize(TypedValue.COMPLEX_UNIT_PX, mIntGridSize / 2);
                    mTextCurrentSelectGridsCnt.setVisibility(View.VISIBLE);
                }
                // Box of the pressed cell. Later points are measured against it to stretch the
                // rectangle and to count the cells it covers.
                mIntTouchMinX = mIntPointDownColIndex * (mIntGridSize + mIntGridMargin);
                mIntTouchMaxX = mIntTouchMinX + mIntGridSize;

                mIntTouchMinY = mIntPointDownRowIndex * (mIntGridSize + mIntGridMargin);
                mIntTouchMaxY = mIntTouchMinY + mIntGridSize;
            }
            break;
            // Moves need no special handling here; the sizing after the switch handles them.
            case MotionEvent.ACTION_MOVE: {
            }
            break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // A release without a started rectangle, such as one after a press on the top or
                // bottom edge, only returns true.
                if (mViewTouch == null) {
                    break;
                }
                if (mTextCurrentSelectGridsCnt != null) {
                    mTextCurrentSelectGridsCnt.setVisibility(View.GONE);
                }
                // Further touches are ignored until this release has been fully handled.
                setTouchEnable(false);
                // The end cell comes from the rectangle size set by the last press or move; the
                // release point only chooses the direction.
                calTouchUpRowAndColIndex(pointX, pointY);
                // A release in the pressed cell is a tap. The first stored rectangle containing
                // that cell is deleted, its view pooled and its cells deselected, and the
                // temporary view is discarded either way.
                if (mIntPointUpRowIndex == mIntPointDownRowIndex && mIntPointUpColIndex == mIntPointDownColIndex) {
                    for (SfColorRectBean sfColorRectBean : mListColorRects) {
                        List<SfGridBean> mListSelectGrids = sfColorRectBean.getGridBeans();
                        View colorView = sfColorRectBean.getColorView();
                        if (mListSelectGrids == null || colorView == null) {
                            break;
                        }
                        boolean findGridBean = false;
                        for (SfGridBean sfGridBean : mListSelectGrids) {
                            int mIntRowIndex = sfGridBean.getRowIndex();
                            int mIntColIndex = sfGridBean.getCowIndex();
                            if (mIntPointUpRowIndex == mIntRowIndex && mIntColIndex == mIntPointUpColIndex) {
                                findGridBean = true;
                                break;
                            }
                        }
                        // Returning right after the removal from mListColorRects stops the
                        // for-each loop from continuing over the changed list.
                        if (findGridBean) {
                            mListAllColorRectsPool.add(colorView);
                            removeView(colorView);
                            mListColorRects.remove(sfColorRectBean);
                            for (SfGridBean sfGridBean : mListSelectGrids) {
                                sfGridBean.setSelected(false);
                            }
                            mPointActionDown.set(0, 0);
                            mPointActionMove.set(0, 0);
                            mIntPointDownColIndex = 0;
                            mIntPointDownRowIndex = 0;
                            mIntPointUpRowIndex = 0;
                            mIntPointUpColIndex = 0;
                            mListAllColorRectsPool.add(mViewTouch);
                            removeView(mViewTouch);
                            setTouchEnable(true);
                            mViewTouch = null;
                            return true;
                        }
                    }
                    // A tap on a cell that no rectangle covers only drops the temporary view and
                    // re-enables touch.
                    mPointActionDown.set(0, 0);
                    mPointActionMove.set(0, 0);
                    mIntPointDownColIndex = 0;
                    mIntPointDownRowIndex = 0;
                    mIntPointUpRowIndex = 0;
                    mIntPointUpColIndex = 0;
                    mListAllColorRectsPool.add(mViewTouch);
                    removeView(mViewTouch);
                    setTouchEnable(true);
                    mViewTouch = null;
                    return true;
                }
                // A real drag first resolves overlaps and records the rectangle, then animates it
                // onto whole cells; the end of the animation decides what happens next.
                calGridsIntersect();
                actionAnimationAfterTouchUp();
                return true;
            }
            default:
                return true;
        }
        // Sizing for press and move: mViewTouch is stretched from the pressed cell toward the
        // current point, and stays one cell in size while the point is inside that cell.
        if (mViewTouch != null) {
            LayoutParams layoutParams = (LayoutParams) mViewTouch.getLayoutParams();
            //若在赤色框区域之内
            if (pointX >= mIntTouchMinX && pointX <= mIntTouchMaxX && pointY >= mIntTouchMinY && pointY <= mIntTouchMaxY) {
                // Inside the pressed cell the view is exactly that cell.
                layoutParams.height = mIntGridSize;
                layoutParams.width = mIntGridSize;
                layoutParams.leftMargin = mIntPointDownColIndex * (mIntGridSize + mIntGridMargin);
                layoutParams.topMargin = mIntPointDownRowIndex * (mIntGridSize + mIntGridMargin);
            } else {
                if (pointX < mIntTouchMinX) {
                    //在移动点的X轴值在红色框触摸范围内X轴最小值左边
                    layoutParams.width = mIntGridSize + (mIntTouchMinX - pointX);
                    // Dragging left keeps the right edge at mIntTouchMaxX and puts the left edge
                    // on the pointer. With the box at 220..320 and x = 150, width = 100 + 70 = 170
                    // and leftMargin = 320 - 170 = 150.
                    layoutParams.leftMargin = mIntTouchMaxX - (mIntGridSize + (mIntTouchMinX - pointX));
                } else if (pointX > mIntTouchMaxX) {
                    // Dragging right keeps the left edge at mIntTouchMinX and puts the right edge
                    // on the pointer: a box at 220..320 and x = 400 give width 180.
                    layoutParams.width = pointX - mIntTouchMinX;
                    layoutParams.leftMargin = mIntTouchMinX;
                } else {
                    // Horizontally inside the box, the width stays one cell even while the point
                    // is above or below the box.
                    layoutParams.width = mIntGridSize;
                    layoutParams.leftMargin = mIntTouchMinX;
                }


                // Vertical stretching follows the same rules as horizontal stretching.
                if (pointY < mIntTouchMinY) {
                    layoutParams.height = mIntGridSize + (mIntTouchMinY - pointY);
                    layoutParams.topMargin = mIntTouchMaxY - (mIntGridSize + (mIntTouchMinY - pointY));
                } else if (pointY > mIntTouchMaxY) {
                    layoutParams.height = pointY - mIntTouchMinY;
                    layoutParams.topMargin = mIntTouchMinY;
                } else {
                    layoutParams.height = mIntGridSize;
                    layoutParams.topMargin = mIntTouchMinY;
                }
            }
            mViewTouch.setLayoutParams(layoutParams);
            if (mTextCurrentSelectGridsCnt != null) {
                // The label reuses the release calculation on the current point to show rows times
                // columns covered; 2 rows by 3 columns shows 6.
                calTouchUpRowAndColIndex(pointX, pointY);
                String text = "1";
                if (mIntPointUpRowIndex != mIntPointDownRowIndex || mIntPointUpColIndex != mIntPointDownColIndex) {
                    int selectedRows = Math.abs(mIntPointUpRowIndex - mIntPointDownRowIndex) + 1;
                    int selectedCols = Math.abs(mIntPointUpColIndex - mIntPointDownColIndex) + 1;
                    int selectGridCnt = selectedCols * selectedRows;
                    text = "" + selectGridCnt;
                }
                // The text is half the shorter side of the rectangle, capped at
                // mIntMaxMinTextSize, so thin rectangles get small digits.
                int min = Math.min(layoutParams.width, layoutParams.height);
                min = min / 2;
                int textSize = Math.min(min, mIntMaxMinTextSize);
                mTextCurrentSelectGridsCnt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        textSize);
                mTextCurrentSelectGridsCnt.setText(text + "");
                // The label takes the rectangle's exact bounds so its centred text sits in the
                // middle of the rectangle.
                LayoutParams textCntLayoutP = (LayoutParams) mTextCurrentSelectGridsCnt.getLayoutParams();
                textCntLayoutP.leftMargin = layoutParams.leftMargin;
                textCntLayoutP.topMargin = layoutParams.topMargin;
                textCntLayoutP.height = layoutParams.height;
                textCntLayoutP.width = layoutParams.width;
                mTextCurrentSelectGridsCnt.setLayoutParams(textCntLayoutP);
            }
            // Remembers the last point handled for this gesture.
            mPointActionMove.set(pointX, pointY);
        }
        return true;
    }

    /**
     * 当画完一个框之后，该框有可能跟其他的框产生交集
     */
    private void calGridsIntersect() {
        // Every cell between the pressed cell and the end cell is marked selected. The order of
        // the two corners does not matter because min and max are taken for both rows and columns.
        List<SfGridBean> mListRightSelectedGrids = new ArrayList<>();
        int mIntMinRowIndex = mIntPointDownRowIndex < mIntPointUpRowIndex ? mIntPointDownRowIndex : mIntPointUpRowIndex;
        int mIntMaxRowIndex = mIntPointDownRowIndex < mIntPointUpRowIndex ? mIntPointUpRowIndex : mIntPointDownRowIndex;

        int mIntMinColIndex = mIntPointDownColIndex < mIntPointUpColIndex ? mIntPointDownColIndex : mIntPointUpColIndex;
        int mIntMaxColIndex = mIntPointDownColIndex < mIntPointUpColIndex ? mIntPointUpColIndex : mIntPointDownColIndex;

        for (int row = mIntMinRowIndex; row <= mIntMaxRowIndex; row++) {
            for (int col = mIntMinColIndex; col <= mIntMaxColIndex; col++) {
                // Row-major index: row 2, column 1 of a 4-wide grid is 2 * 4 + 1 = 9.
                int index = row * mIntCntsOneLine + col;
                SfGridBean sfGridBean = mListLevelAllGrids.get(index);
                sfGridBean.setSelected(true);
                mListRightSelectedGrids.add(sfGridBean);
            }
        }

        // Stored rectangles are walked from last to first, so removing an entry does not shift the
        // ones still to be visited.
        for (int i = mListColorRects.size() - 1; i >= 0; i--) {
            //遍历所有色块，是否跟当前色块发生交集
            SfColorRectBean sfColorRectBean = mListColorRects.get(i);
            if (sfColorRectBean == null) {
                continue;
            }
            List<SfGridBean> mListGridsHasPrick = sfColorRectBean.getGridBeans();
            View colorView = sfColorRectBean.getColorView();
            if (mListGridsHasPrick == null || mListGridsHasPrick.size() <= 0 || colorView == null) {
                continue;
            }
            if (hasViewIntersect(mViewTouch, colorView)) {
                //当前色块跟其他色块有重叠部分
                List<SfGridBean> mListWrongGridBeans = new ArrayList<>();
                // Cells of the old rectangle that the new one does not cover are what the old
                // rectangle keeps; shared cells now belong to the new rectangle and stay selected.
                for (SfGridBean sfGridBean : mListGridsHasPrick) {
                    if (!mListRightSelectedGrids.contains(sfGridBean)) {
                        mListWrongGridBeans.add(sfGridBean);
                    }
                }
                // Bounding box of the kept cells. With no kept cells the loop never runs and every
                // bound stays 0.
                int maxRow = 0;
                int minRow = 0;
                int maxCol = 0;
                int minCol = 0;
                for (int j = 0; j < mListWrongGridBeans.size(); j++) {
                    SfGridBean sfGridBean = mListWrongGridBeans.get(j);
                    int cowIndex = sfGridBean.getCowIndex();
                    int rowIndex = sfGridBean.getRowIndex();
                    if (j == 0) {
                        maxRow = minRow = rowIndex;
                        maxCol = minCol = cowIndex;
                    } else {
                        if (minRow > rowIndex) {
                            minRow = rowIndex;
                        }
                        if (maxRow < rowIndex) {
                            maxRow = rowIndex;
                        }

                        if (minCol > cowIndex) {
                            minCol = cowIndex;
                        }
                        if (maxCol < cowIndex) {
                            maxCol = cowIndex;
                        }
                    }
                }
                int rowGridCnt = maxRow - minRow + 1;
                int colGridCnt = maxCol - minCol + 1;
                int totalGridCnt = rowGridCnt * colGridCnt;
                // The old rectangle survives only if its kept cells fill their bounding box and
                // number more than one. Kept cells in an L shape (3 cells in a 2 by 2 box) give 4
                // != 3, and a fully covered rectangle gives an empty list with box size 1. In
                // either case its view is pooled and removed, and its kept cells are deselected.
                if (totalGridCnt <= 1 || totalGridCnt != mListWrongGridBeans.size()) {
                    mListAllColorRectsPool.add(colorView);
                    removeView(colorView);
                    mListColorRects.remove(sfColorRectBean);
                    for (SfGridBean sfGridBean : mListWrongGridBeans) {
                        sfGridBean.setSelected(false);
                    }
                    continue;
                }
                // Otherwise the old rectangle shrinks to its kept cells. k cells span k * step -
                // gap pixels, so 2 cells of 100 with a 10 gap are 210px wide.
                sfColorRectBean.setGridBeans(mListWrongGridBeans);
                LayoutParams colorLayoutP = (LayoutParams) colorView.getLayoutParams();
                colorLayoutP.width = colGridCnt * (mIntGridSize + mIntGridMargin) - mIntGridMargin;
                colorLayoutP.height = rowGridCnt * (mIntGridSize + mIntGridMargin) - mIntGridMargin;
                colorLayoutP.topMargin = minRow * (mIntGridSize + mIntGridMargin);
                colorLayoutP.leftMargin = minCol * (mIntGridSize + mIntGridMargin);
                colorView.setLayoutParams(colorLayoutP);
                // The cast relies on every rectangle view having a GradientDrawable background,
                // which getViewFromPool provides.
                GradientDrawable gradientDrawable = (GradientDrawable) colorView.getBackground();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setCornerRadius(ScreenUtils.getFitScreenSizeDp2Px(getContext(), 5));
                // The shrunk rectangle is restyled: the error colours when isRectRight rejects it,
                // otherwise a fresh palette colour at alpha 204 with no stroke.
                if (!isRectRight(sfColorRectBean)) {
                    gradientDrawable.setAlpha(255);
                    gradientDrawable.setColor(wrong_color_rect);
                    gradientDrawable.setStroke(ScreenUtils.getFitScreenSizeDp2Px(getContext(), 2), wrong_color_stroke);
                } else {
                    gradientDrawable.setAlpha(204);
                    gradientDrawable.setColor(getRectColor());
                    gradientDrawable.setStroke(0, wrong_color_stroke);
                }
                colorView.setBackground(gradientDrawable);
            }
        }


        // The new rectangle is appended last, which is where actionAnimationAfterTouchUp looks for
        // it.
        SfColorRectBean sfColorRectBean = new SfColorRectBean();
        sfColorRectBean.setColorView(mViewTouch);
        sfColorRectBean.setGridBeans(mListRightSelectedGrids);
        mListColorRects.add(sfColorRectBean);
    }

    /**
     * 矩形的是否正确
     *
     * @return true正确，false不正确
     */
    private boolean isRectRight(SfColorRectBean sfColorRectBean) {
        // Null beans, views or cell lists count as incorrect.
        if (sfColorRectBean == null) {
            return false;
        }
        View colorView = sfColorRectBean.getColorView();
        List<SfGridBean> mListGridBeans = sfColorRectBean.getGridBeans();
        if (colorView == null || mListGridBeans == null) {
            return false;
        }
        // Counts the cells of type 1 and type 2; the piece count is read from the type 1 cell.
        int mIntSingleGridBeans = 0;
        int mIntMultiGridBeans = 0;
        int mIntResultLineGridCnt = 0;
        for (SfGridBean sfGridBean : mListGridBeans) {
            int mIntGridType = sfGridBean.getGrid_type();
            if (mIntGridType == 1) {
                mIntSingleGridBeans++;
                mIntResultLineGridCnt = sfGridBean.getPiece_grid_cnt();
            }
            if (mIntGridType == 2) {
                mIntMultiGridBeans++;
            }
        }
        // Zero such cells, or two or more (such as a type 1 cell plus a type 2 cell), make the
        // rectangle incorrect.
        if (mIntSingleGridBeans + mIntMultiGridBeans != 1) {
            return false;
        }
        // A single type 2 cell passes whatever the rectangle's size. A single type 1 cell with
        // piece count 4 passes only when the rectangle holds 4 cells.
        if (mIntSingleGridBeans == 1 && mIntResultLineGridCnt != mListGridBeans.size()) {
            //当前只有一个单独的竖线或单独的横线，而且当前画的单独的竖线或横线的格子跟正确的竖线或横线格子数不一致
            return false;
        }
        return true;
    }

    /**
     * 当手指划过后的动画
     */
    private void actionAnimationAfterTouchUp() {
        LayoutParams viewLayoutP = (LayoutParams) mViewTouch.getLayoutParams();
        // Target bounds snap the release to whole cells. Spanning columns 1 to 3 with 100px cells
        // and 10px gaps gives width 100 + 2 * 110 = 320 and left margin 1 * 110 = 110; the corner
        // nearer the origin sets the margins.
        final int finalWidth = mIntGridSize + Math.abs((mIntPointUpColIndex - mIntPointDownColIndex)) * (mIntGridSize + mIntGridMargin);
        final int finalHeight = mIntGridSize + Math.abs(mIntPointUpRowIndex - mIntPointDownRowIndex) * (mIntGridSize + mIntGridMargin);
        final int finalLeftMargin = mIntPointUpColIndex >= mIntPointDownColIndex ?
                mIntPointDownColIndex * (mIntGridSize + mIntGridMargin) : mIntPointUpColIndex * (mIntGridSize + mIntGridMargin);
        final int finalTopMargin = mIntPointUpRowIndex >= mIntPointDownRowIndex ?
                mIntPointDownRowIndex * (mIntGridSize + mIntGridMargin) : mIntPointUpRowIndex * (mIntGridSize + mIntGridMargin);
        // The start bounds are the dragged size, which the animation blends toward the targets.
        final int startLeftMargin = viewLayoutP.leftMargin;
        final int startWidth = viewLayoutP.width;
        final int startTopMargin = viewLayoutP.topMargin;
        final int startHeight = viewLayoutP.height;
        // Animates from 0 to 100 over 100 ms, linearly; each frame moves every bound by value /
        // 100 of its distance.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 100);
        valueAnimator.setDuration(100);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addListener(new AnimatorListenerAdapter() {

            // Counts finished pulse animations across all rectangles; every pulse listener
            // increments this one field.
            private int animationEndCnt = 0;

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The final bounds are set exactly, since the int casts in the update frames may
                // fall short of them.
                if (mViewTouch != null) {
                    LayoutParams layoutParams = (LayoutParams) mViewTouch.getLayoutParams();
                    layoutParams.width = finalWidth;
                    layoutParams.height = finalHeight;
                    layoutParams.leftMargin = finalLeftMargin;
                    layoutParams.topMargin = finalTopMargin;
                    mViewTouch.setLayoutParams(layoutParams);
                }
                // Gesture state is cleared and mViewTouch released before the checks, so any
                // return below leaves the view ready for a new press.
                mPointActionDown.set(0, 0);
                mPointActionMove.set(0, 0);
                mIntPointDownColIndex = 0;
                mIntPointDownRowIndex = 0;
                mIntPointUpRowIndex = 0;
                mIntPointUpColIndex = 0;
                mViewTouch = null;
                // Only the newest rectangle is checked first. If it is incorrect, it gets the
                // error style and play continues without the full-grid check.
                if (mListColorRects != null && mListColorRects.size() > 0) {
                    SfColorRectBean sfColorRectBean = mListColorRects.get(mListColorRects.size() - 1);
                    if (sfColorRectBean != null) {
                        if (!isRectRight(sfColorRectBean)) {
                            //若移动结束后，画的框是错误的框，则不检查游戏，游戏继续
                            GradientDrawable gradientDrawable = (GradientDrawable) sfColorRectBean.getColorView().getBackground();
                            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                            gradientDrawable.setColor(wrong_color_rect);
                            gradientDrawable.setStroke(ScreenUtils.getFitScreenSizeDp2Px(getContext(), 2), wrong_color_stroke);
                            gradientDrawable.setAlpha(255);
                            gradientDrawable.setCornerRadius(ScreenUtils.getFitScreenSizeDp2Px(getContext(), 5));
                            sfColorRectBean.getColorView().setBackground(gradientDrawable);
                            setTouchEnable(true);
                            return;
                        }
                    }
                }
                // The level is unfinished while any cell is unselected.
                boolean allGridsSelected = true;
                for (SfGridBean sfGridBean : mListLevelAllGrids) {
                    if (!sfGridBean.isSelected()) {
                        allGridsSelected = false;
                        break;
                    }
                }
                if (!allGridsSelected) {
                    setTouchEnable(true);
                    return;
                }
                // Every rectangle must pass isRectRight; any failure re-enables touch and waits
                // for more drags.
                for (SfColorRectBean sfColorRectBean : mListColorRects) {
                    if (!isRectRight(sfColorRectBean)) {
                        setTouchEnable(true);
                        return;
                    }
                }
                //游戏过关
                int duration = 200;
                // Pass animation: each rectangle pulses its alpha and scale for 200 ms, or 160 ms
                // when there are more than 20 rectangles.
                if (mListColorRects.size() > 20) {
                    duration = 160;
                }
                for (int i = 0; i < mListColorRects.size(); i++) {
                    View colorView = mListColorRects.get(i).getColorView();
                    ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(colorView,
                            PropertyValuesHolder.ofFloat("alpha", 1f, 0.7f, 1f),
                            PropertyValuesHolder.ofFloat("scaleX", 1f, 1.1f, 1f),
                            PropertyValuesHolder.ofFloat("scaleY", 1f, 1.1f, 1f));
                    objectAnimator.setDuration(duration);
                    // Starts are staggered by half the duration; with 200 ms, the fourth rectangle
                    // (i = 3) starts at 300 ms.
                    objectAnimator.setStartDelay(duration / 2 * i);
                    objectAnimator.setInterpolator(new LinearInterpolator());
                    objectAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Only the last pulse to finish, when the count reaches the number of
                            // rectangles, runs the final check.
                            animationEndCnt++;
                            if (animationEndCnt != mListColorRects.size()) {
                                return;
                            }
                            // Rectangles are checked once more. Any incorrect one is painted with
                            // the error style and touch is re-enabled; otherwise iOnPassLevel is
                            // told the level is passed and touch stays off.
                            int wrongColorCount = 0;
                            for (SfColorRectBean sfColorRectBean : mListColorRects) {
                                if (!isRectRight(sfColorRectBean)) {
                                    wrongColorCount++;
                                    View mConlorView = sfColorRectBean.getColorView();
                                    GradientDrawable gradientDrawable = (GradientDrawable) mConlorView.getBackground();
                                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                                    gradientDrawable.setColor(wrong_color_rect);
                                    gradientDrawable.setStroke(ScreenUtils.getFitScreenSizeDp2Px(getContext(), 2), wrong_color_stroke);
                                    gradientDrawable.setAlpha(255);
                                    gradientDrawable.setCornerRadius(ScreenUtils.getFitScreenSizeDp2Px(getContext(), 5));
                                    mConlorView.setBackground(gradientDrawable);
                                }
                            }

                            if (wrongColorCount == 0) {
                                if (iOnPassLevel != null) {
                                    iOnPassLevel.onPassLevel(0L);
                                }
                            } else {
                                setTouchEnable(true);
                            }
                        }
                    });
                    objectAnimator.start();
                }
            }
        });
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Linear interpolation: at value 50, a width going from 170 to 320 is 170 + 0.5 *
                // 150 = 245.
                float animatorValue = (float) animation.getAnimatedValue();
                float mIntWidthA = animatorValue / 100f;
                float mIntWidth = mIntWidthA * (finalWidth - startWidth);

                float mIntLeftMarginA = animatorValue / 100f;
                float mIntLeftMargin = mIntLeftMarginA * (finalLeftMargin - startLeftMargin);

                float mIntHeightA = animatorValue / 100f;
                float mIntHeight = mIntHeightA * (finalHeight - startHeight);

                float mIntTopMarginA = animatorValue / 100f;
                float mIntTopMargin = mIntTopMarginA * (finalTopMargin - startTopMargin);

                // Frames are skipped once the end callback has cleared mViewTouch.
                if (mViewTouch != null) {
                    LayoutParams layoutParams = (LayoutParams) mViewTouch.getLayoutParams();
                    layoutParams.width = (int) (startWidth + mIntWidth);
                    layoutParams.height = (int) (startHeight + mIntHeight);
                    layoutParams.leftMargin = (int) (startLeftMargin + mIntLeftMargin);
                    layoutParams.topMargin = (int) (startTopMargin + mIntTopMargin);
                    mViewTouch.setLayoutParams(layoutParams);
                }
            }
        });
        valueAnimator.start();
    }


    /**
     * 计算触摸松开后，所处的行列索引
     *
     * @param x 触摸点的X坐标
     * @param y 触摸点的Y坐标
     */
    private void calTouchUpRowAndColIndex(float x, float y) {
        // Reads the rectangle size already applied by the sizing code and turns it into an end
        // cell.
        LayoutParams layoutParams = (LayoutParams) mViewTouch.getLayoutParams();
        //当前红框的宽高
        int mIntRectWidth = layoutParams.width;
        int mIntRectHeight = layoutParams.height;
        // Beyond the pressed cell's box, the number of whole steps in the width gives the column
        // offset. With step 110, width 170 gives 1 and width 230 gives 2, so the pointer must
        // reach the edge of the next cell before that cell counts.
        if (x < mIntTouchMinX) {
            mIntPointUpColIndex = mIntPointDownColIndex - mIntRectWidth / (mIntGridSize + mIntGridMargin);
        } else if (x > mIntTouchMaxX) {
            mIntPointUpColIndex = mIntPointDownColIndex + mIntRectWidth / (mIntGridSize + mIntGridMargin);
        } else {
            mIntPointUpColIndex = mIntPointDownColIndex;
        }

        if (y < mIntTouchMinY) {
            // Rows follow the same rule as columns.
            mIntPointUpRowIndex = mIntPointDownRowIndex - mIntRectHeight / (mIntGridSize + mIntGridMargin);
        } else if (y > mIntTouchMaxY) {
            mIntPointUpRowIndex = mIntPointDownRowIndex + mIntRectHeight / (mIntGridSize + mIntGridMargin);
        } else {
            mIntPointUpRowIndex = mIntPointDownRowIndex;
        }
    }

    private View getViewFromPool() {
        View view;
        // Reuses the oldest pooled view, or creates a new one when the pool is empty.
        if (mListAllColorRectsPool.size() > 0) {
            view = mListAllColorRectsPool.get(0);
            mListAllColorRectsPool.remove(view);
        } else {
            view = new View(getContext());
        }
        ViewParent viewParent = view.getParent();
        // Detaching first keeps addView from failing for a view that still has a parent.
        if (viewParent != null) {
            //若有父布局，则从父布局移除
            ViewGroup viewGroupParent = (ViewGroup) viewParent;
            viewGroupParent.removeView(view);
        }
        // Each use gets a new background with the next palette colour, so an earlier error style
        // never carries over; alpha 204 of 255 is 80% opacity.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(getRectColor());
        gradientDrawable.setAlpha(204);
        gradientDrawable.setCornerRadius(ScreenUtils.getFitScreenSizeDp2Px(getContext(), 5));
        view.setBackground(gradientDrawable);
        return view;
    }

    private int getRectColor() {
        // Returns the colour at mIntColorIndex and advances it; an index out of range, including
        // one past the end, restarts at 0.
        if (mIntColorIndex < 0 || mIntColorIndex >= rect_colors.length) {
            mIntColorIndex = 0;
        }
        int currentColor = rect_colors[mIntColorIndex];
        mIntColorIndex++;
        return currentColor;
    }

    private void setTouchEnable(boolean canTouch) {
        mBooleanCanTouchView = canTouch;
    }

    public boolean canTouchEnable() {
        return mBooleanCanTouchView;
    }

    /**
     * 判断两个View是否有重合
     *
     * @param view1 按布局参数计算区域的View
     * @param view2 按实际位置计算区域的View
     * @return true有，有重合，false无
     */
    private boolean hasViewIntersect(View view1, View view2) {
        // view1 is measured from its layout params because the dragged view's new size may not be
        // laid out yet; view2 uses its laid-out edges.
        LayoutParams viewOneLayoutP = (LayoutParams) view1.getLayoutParams();
        Rect rec1 = new Rect(viewOneLayoutP.leftMargin, viewOneLayoutP.topMargin,
                viewOneLayoutP.leftMargin + viewOneLayoutP.width, viewOneLayoutP.topMargin
                + viewOneLayoutP.height);
        Rect rec2 = new Rect(view2.getLeft(), view2.getTop(), view2.getRight(), view2.getBottom());
        // Rect.intersect reports overlap only for a positive area, so rectangles that share just
        // an edge do not count. It also shrinks rec1, which is then discarded.
        return rec1.intersect(rec2);
    }

    public void reset() {
        // Clears gesture state and removes every stored rectangle, deselecting its cells and
        // pooling its view; the palette position and touch flag are left as they are.
        mPointActionDown.set(0, 0);
        mPointActionMove.set(0, 0);
        mIntPointDownColIndex = 0;
        mIntPointDownRowIndex = 0;
        mIntPointUpRowIndex = 0;
        mIntPointUpColIndex = 0;
        mViewTouch = null;
        for (SfColorRectBean sfColorRectBean : mListColorRects) {
            View view = sfColorRectBean.getColorView();
            removeView(view);
            List<SfGridBean> mListSelectedGrids = sfColorRectBean.getGridBeans();
            for (SfGridBean sfGridBean : mListSelectedGrids) {
                sfGridBean.setSelected(false);
            }
            mListAllColorRectsPool.add(view);
        }
        mListColorRects.clear();
    }

    public void showTishiView() {
        // Does nothing before the first setTouckParams call creates the overlay.
        if (mShuFangGameTiShiView == null) {
            return;
        }
        mShuFangGameTiShiView.setVisibility(View.VISIBLE);
    }

    public boolean isShowTishiView() {
        // False before the overlay exists.
        if (mShuFangGameTiShiView == null) {
            return false;
        }
        return mShuFangGameTiShiView.getVisibility() == View.VISIBLE;
    }
}
