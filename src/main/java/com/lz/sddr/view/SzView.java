/*
 * Draws a grid puzzle whose row and column clues are run lengths of 1s in an answer matrix, and
 * checks cell marks against them. setSzData builds the board, placing recycled cell and clue views
 * at absolute offsets in this FrameLayout, and the other methods work on its state. Dragging
 * paints a single row or column strip in the current action mode, while in ACTION_TI_SHI mode
 * tapping a clue copies that line from the answer. After each drag or clue tap the clues are
 * re-scored, a snapshot of cell statuses is pushed for cheXiao, and a solved board is reported to
 * a GameSzView parent.
 */
package com.lz.sddr.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.widget.TextViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.sddr.R;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.utils.ScreenUtils;
import com.lz.sddr.utils.TiLiUtil;
import com.lz.sddr.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * All children sit at absolute margins from the top-left corner: the left clue column and the top
 * clue band come first, and the cell area begins at x = mIntLeftMargin + mIntTargetTextWidth +
 * mIntTargetAndSzMargin and y = mIntTargetTextWidth + mIntTargetAndSzMargin. Touch, layout and
 * scoring code all repeat these offsets, so any size change must be made in every copy.
 */
public class SzView extends FrameLayout {
    /**
     * Values held in mIntAction. In ACTION_FILL_COLOR a finished drag sets cells to STATUS_SELECT,
     * in ACTION_BIAO_EMPTY it sets them to STATUS_EMPTY, and in ACTION_TI_SHI dragging is ignored
     * and tapping a clue fills that line from the answer.
     */
    public static final int ACTION_FILL_COLOR = 0;
    public static final int ACTION_BIAO_EMPTY = 1;
    public static final int ACTION_TI_SHI = 3;

    /**
     * Sizes in pixels, fixed in the constructor through scaleSize, so they follow the same screen
     * scaling as every other measurement here.
     */
    private int mIntLeftMargin;
    private int mIntRightMargin;

    /**
     * mIntTargetTextWidth is both the width of the left clue column and the height of the top clue
     * band, which keeps the clue area square at the corner; mIntTargetTextHeight is the short side
     * of each clue, four scaled units less than a cell side.
     */
    private int mIntTargetTextWidth;
    private int mIntTargetTextHeight;
    private int mIntTargetAndSzMargin;
    /**
     * mIntGirdSize is the side of one square cell. Cells are separated by mIntNormalLineWidth,
     * while the outer frame and, for an even count, the centre divider use mIntBlodLineWidth.
     */
    private int mIntGirdSize;
    private int mIntNormalLineWidth;
    private int mIntBlodLineWidth;
    private int mIntTouchViewKuangWidth;

    /**
     * Board size of the current level; mIntCols is also the stride of the row-major cell list, so
     * cell (row, col) is at index row * mIntCols + col.
     */
    private int mIntRows;
    private int mIntCols;

    /**
     * Two stacked background rectangles of the same color: the outer one fills the whole cell area
     * and the inner one is inset by the bold width, so the gaps between cells show as thin lines
     * inside a thicker frame.
     */
    private View mViewBgBlod;
    private View mViewBgNormal;
    /**
     * Touch coordinates of the finger-down and latest move events, used to decide whether a drag
     * is mainly vertical or horizontal; both are reset to (0, 0) when a stroke ends.
     */
    private Point mPointActionDown = new Point();
    private Point mPointActionMove = new Point();

    /**
     * mViewTouch is the framed overlay drawn around the dragged strip. The down and move indices
     * are clamped to the board and mark the two ends of that strip.
     */
    private View mViewTouch;
    private int mIntPointDownColIndex;
    private int mIntPointDownRowIndex;
    private int mIntPointMoveColIndex;
    private int mIntPointMoveRowIndex;
    /**
     * One of the ACTION_ constants; setSzData resets it to ACTION_FILL_COLOR for every new level.
     */
    private int mIntAction;
    /**
     * mListMoveGris holds the cells covered by the stroke so far, and mListEveryMoveGris is
     * rebuilt on each move event so the two can be compared to restore cells that left the strip.
     */
    private List<Grid> mListMoveGris;
    private List<Grid> mListEveryMoveGris;
    /**
     * Pools that only grow: views are reused by index across levels, and the CurrentLevel lists
     * hold the first rows * cols cells and cols + rows clues actually shown.
     */
    private List<Grid> mListAllCanRecyclerGrids;
    private List<Grid> mListCurrentLevelGrids;
    /**
     * Clue order in mListCurrentLevelTargetText: indices 0 to mIntCols - 1 are the column clues
     * along the top, and mIntCols + r is the clue for row r on the left.
     */
    private List<TargetText> mListAllCanRecyclerTargetText;
    private List<TargetText> mListCurrentLevelTargetText;

    private View mViewBlodLineV;
    private View mViewBlodLineH;
    private TextView mTextCurrentSelectGridsCnt;
    /**
     * Strip end at the last badge update, so the count badge is only moved and re-labelled when
     * the strip end reaches a new cell.
     */
    private int mIntLastMoveColIndex;
    private int mIntLastMoveRowIndex;
    /**
     * Full size of this view as set into its layout params; touch coordinates are clamped to these
     * bounds.
     */
    private int mIntViewWidth;
    private int mIntViewHeight;
    /**
     * True while a stroke or clue tap is being handled; clue taps, cheXiao and chongZhi do nothing
     * while it is set, and it is cleared when the stroke or tap finishes.
     */
    private boolean mBoleanIsTouch;
    /**
     * Cleared when a level is solved and set again at the end of setSzData; while false, touches,
     * clue taps, the start button, cheXiao and chongZhi are ignored.
     */
    private boolean mBooleanCanTouchView;
    /**
     * Before this is true, touches are swallowed, the start overlay covers the cells and clues are
     * drawn in the grey started style; the start button sets it, and setSzData reads it to choose
     * the clue styling.
     */
    private boolean mBooleanHasClickStartBtn;
    /**
     * Clues currently drawn with the drag highlight; repainting them through setStatus(status)
     * returns them to their normal or solved look.
     */
    private TargetText mTargetTextLastLightRow;
    private TargetText mTargetTextLastLightCol;

    /**
     * Stack of full cell-status snapshots, one pushed after each unsolved drag or clue tap, so the
     * last entry always matches the board as it stands; cheXiao pops it and restores the one
     * below.
     */
    private List<List<Integer>> mListCanCheXiaoData;
    private View mViewStartBtnArea;
    private TextView mTextStartBtn;
    private View mViewStartBg;

    /**
     * Stores the mode and restyles every clue: in ACTION_TI_SHI, clues get a tinted background,
     * with a lighter fill and border for solved clues than for open ones; in any other mode each
     * clue is repainted from its own status.
     */
    public void setActionMode(int action) {
        mIntAction = action;
        if(mListCurrentLevelTargetText != null && mListCurrentLevelTargetText.size() > 0) {
            for(TargetText targetText: mListCurrentLevelTargetText) {
                if (mIntAction == ACTION_TI_SHI) {
                    // Reuses the GradientDrawable already set on the clue, or builds one when the
                    // clue has no background yet; the cast assumes any existing background is a
                    // GradientDrawable, as every styling path here installs one.
                    GradientDrawable gradientDrawable
                            = targetText.tvTarget.getBackground() == null ? new GradientDrawable() : ((GradientDrawable) (targetText.tvTarget.getBackground()));
                    gradientDrawable.setCornerRadius(scaleSize(2));
                    if(targetText.status == TargetText.STATUS_RIGHT) {
                        gradientDrawable.setColor(Color.parseColor("#e2b2b2"));
                        gradientDrawable.setColor(Color.parseColor("#fff5f4"));
                        gradientDrawable.setStroke(scaleSize(1), Color.parseColor("#fae1e1"));
                    }else {
                        gradientDrawable.setColor(Color.parseColor("#282c35"));
                        gradientDrawable.setColor(Color.parseColor("#ffecea"));
                        gradientDrawable.setStroke(scaleSize(1), Color.parseColor("#f6c6c6"));
                    }
                    targetText.tvTarget.setBackground(gradientDrawable);
                }else {
                    targetText.setStatus(targetText.status);
                }
            }
        }
    }

    /**
     * Lets the owner mark the level as started before setSzData, which then skips the start
     * overlay and styles clues by their status.
     */
    public void setmBooleanHasClickStartBtn(boolean mBooleanHasClickStartBtn) {
        this.mBooleanHasClickStartBtn = mBooleanHasClickStartBtn;
    }

    public boolean ismBooleanHasClickStartBtn() {
        return mBooleanHasClickStartBtn;
    }

    public SzView(Context context) {
        this(context, null);
    }

    public SzView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Fixed margins and line widths in scaled pixels; everything that depends on the row and
     * column counts is computed later in setSzData.
     */
    public SzView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mIntLeftMargin = scaleSize(4);
        mIntRightMargin = scaleSize(4);
        mIntTargetAndSzMargin = scaleSize(3);
        mIntNormalLineWidth = scaleSize(1);
        mIntBlodLineWidth = scaleSize(2);
        mIntTouchViewKuangWidth = scaleSize(2);
    }

    /**
     * Builds a level from an answer matrix of rows lists, each of cols values, where 1 marks a
     * filled cell and any other value a blank. It must be called after the view has layout params,
     * as it rewrites them; tiliScene is passed to TiLiUtil when the start button is shown and
     * pressed.
     */
    public void setSzData(int rows, int cols, List<List<Integer>> answerList, final String tiliScene){
        // Invalid sizes or a matrix whose row count differs from rows leave the current board
        // untouched.
        if(rows <= 0 || cols <= 0 || answerList == null || answerList.size() != rows) {
            return;
        }

        mIntRows = rows;
        mIntCols = cols;

        // An even count gets a bold centre divider, so it has three bold lines and cols - 2 thin
        // ones across; an odd count has only the two bold outer lines and cols - 1 thin ones.
        int leftBlodSpace = 0;
        int szAreaWidth = scaleSize(305);
        if(cols % 2 == 0) {
            leftBlodSpace = mIntBlodLineWidth * 3;
        }else {
            leftBlodSpace = mIntBlodLineWidth * 2;
        }
        // Integer division, so the cell area can end a few pixels short of 305. Taking scaleSize
        // as the identity for illustration, bold 2, thin 1 and cols 10 give (305 - 6 - 8) / 10 =
        // 291 / 10 = 29.
        mIntGirdSize = (szAreaWidth - leftBlodSpace - (cols - (cols % 2 == 0 ? 2 : 1)) * mIntNormalLineWidth) / cols;

        // Rebuilds the width from the rounded cell size so lines and cells fill it exactly; in the
        // example 29 * 10 + 6 + 8 = 304.
        int szAreaRealWidth = 0;
        if(cols % 2 == 0) {
            szAreaRealWidth = mIntGirdSize * cols + mIntBlodLineWidth * 3 + (cols - 2) * mIntNormalLineWidth;
        }else {
            szAreaRealWidth = mIntGirdSize * cols + mIntBlodLineWidth * 2 + (cols - 1) * mIntNormalLineWidth;
        }

        // Same rule for the height from the row count; rows also use mIntGirdSize, so cells stay
        // square even when rows differ from cols.
        int szAreaRealHeight = 0;
        if(rows % 2 == 0) {
            szAreaRealHeight = mIntGirdSize * rows + mIntBlodLineWidth * 3 + (rows - 2) * mIntNormalLineWidth;
        }else {
            szAreaRealHeight = mIntGirdSize * rows + mIntBlodLineWidth * 2 + (rows - 1) * mIntNormalLineWidth;
        }

        // The clue column takes whatever width is left of 375 after margins and the cell area;
        // with the numbers above, 375 - 4 - 4 - 3 - 304 = 60.
        mIntTargetTextWidth = scaleSize(375) - mIntLeftMargin - mIntRightMargin - mIntTargetAndSzMargin - szAreaRealWidth;
        mIntTargetTextHeight = mIntGirdSize - scaleSize(4);

        // In the example the view is 4 + 60 + 4 + 3 + 304 = 375 wide and 60 + 3 + 304 = 367 tall,
        // the top clue band being as tall as the left clue column is wide.
        mIntViewWidth = mIntLeftMargin + mIntTargetTextWidth + mIntRightMargin + mIntTargetAndSzMargin + szAreaRealWidth;
        mIntViewHeight = mIntTargetTextWidth + mIntTargetAndSzMargin + szAreaRealHeight;

        // Detaches every child, so the pooled views below can be re-added in their new positions
        // for this level.
        removeAllViews();
        // getLayoutParams is used without a null check, so the view must already carry layout
        // params from its parent.
        ViewGroup.LayoutParams ll = getLayoutParams();
        ll.width = mIntViewWidth;
        ll.height = mIntViewHeight;
        //居中显示
        if (ll instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) ll).gravity = Gravity.CENTER_HORIZONTAL;
        } else if (ll instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) ll).gravity = Gravity.CENTER_HORIZONTAL;
        }
        // Reapplying the params makes the parent lay this view out at the computed size.
        setLayoutParams(ll);

        //宽的线
        if(mViewBgBlod == null) {
            mViewBgBlod = new View(getContext());
        }

        ViewParent viewBgBlodParent = mViewBgBlod.getParent();
        if(viewBgBlodParent != null) {
            ((ViewGroup)(viewBgBlodParent)).removeView(mViewBgBlod);
        }

        // Anchored bottom-right with the right margin, so its top-left corner lands exactly where
        // the cell area starts.
        mViewBgBlod.setBackgroundColor(Color.parseColor("#8cb4e7"));
        LayoutParams blodLl = new LayoutParams(szAreaRealWidth, szAreaRealHeight);
        blodLl.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        blodLl.rightMargin = mIntRightMargin;
        addView(mViewBgBlod, blodLl);

        //窄的线
        if(mViewBgNormal == null) {
            mViewBgNormal = new View(getContext());
        }

        ViewParent viewBgNormalParent = mViewBgNormal.getParent();
        if(viewBgNormalParent != null) {
            ((ViewGroup)(viewBgNormalParent)).removeView(mViewBgNormal);
        }

        mViewBgNormal.setBackgroundColor(Color.parseColor("#8cb4e7"));
        // Inset by one bold width on every side, leaving only the outer frame of the outer
        // background visible around it.
        LayoutParams normalLl = new LayoutParams(szAreaRealWidth - mIntBlodLineWidth * 2, szAreaRealHeight - mIntBlodLineWidth * 2);
        normalLl.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        normalLl.rightMargin = mIntRightMargin + mIntBlodLineWidth;
        normalLl.bottomMargin = mIntBlodLineWidth;
        addView(mViewBgNormal, normalLl);

        // A new level starts with no snapshots, so cheXiao has nothing to restore until the first
        // stroke.
        if(mListCanCheXiaoData == null) {
            mListCanCheXiaoData = new ArrayList<>();
        }
        mListCanCheXiaoData.clear();

        //格子
        if(mListAllCanRecyclerGrids == null) {
            mListAllCanRecyclerGrids = new ArrayList<>();
        }

        if(mListCurrentLevelGrids == null) {
            mListCurrentLevelGrids = new ArrayList<>();
        }

        mListCurrentLevelGrids.clear();

        // One pass per cell in row-major order, taking a pooled Grid for each index or inflating a
        // new cell view when the pool is short.
        for(int i = 0; i < rows * cols; i++) {
            Grid grid;
            if(i < mListAllCanRecyclerGrids.size()) {
                grid = mListAllCanRecyclerGrids.get(i);
            }else {
                grid = new Grid();
                grid.gridView = View.inflate(getContext(), R.layout.view_gird, null);
                mListAllCanRecyclerGrids.add(grid);
            }

            // A pooled view may still belong to a parent, and adding a view that has a parent
            // throws, so it is detached first.
            ViewParent gridParent = grid.gridView.getParent();
            if(gridParent != null && gridParent instanceof ViewGroup) {
                ((ViewGroup)(gridParent)).removeView(grid.gridView);
            }

            mListCurrentLevelGrids.add(grid);
            // Also repaints the cell blank, wiping marks left from the previous level that used
            // the same pooled view.
            grid.setStatus(Grid.STATUS_CLEAR);

            LayoutParams gridLl = new LayoutParams(mIntGirdSize, mIntGirdSize);
            // Despite the names, rowIndex here is the column position (i % cols) and colIndex the
            // row (i / cols); the margins below use them that way.
            int rowIndex = i % cols;
            int colIndex = i / cols;

            // With an even count, cells right of the centre are shifted by bold minus thin width
            // to make room for the wider divider; with bold 2 and thin 1, column 5 of 10 moves one
            // pixel further right.
            if(cols % 2 == 0) {
                if(rowIndex < cols / 2) {
                    gridLl.leftMargin = mIntLeftMargin + mIntTargetTextWidth + mIntTargetAndSzMargin + mIntBlodLineWidth + rowIndex * (mIntGirdSize + mIntNormalLineWidth);
                }else if (rowIndex >= cols / 2) {
                    gridLl.leftMargin = mIntLeftMargin + mIntTargetTextWidth + mIntTargetAndSzMargin + mIntBlodLineWidth + rowIndex * (mIntGirdSize + mIntNormalLineWidth) + (mIntBlodLineWidth - mIntNormalLineWidth);
                }

            }else {
                gridLl.leftMargin = mIntLeftMargin + mIntTargetTextWidth + mIntTargetAndSzMargin + mIntBlodLineWidth + rowIndex * (mIntGirdSize + mIntNormalLineWidth);
            }

            // Same shift downward for rows below the centre when the row count is even.
            if(rows % 2 == 0) {
                if(colIndex < rows / 2) {
                    gridLl.topMargin = mIntTargetTextWidth + mIntTargetAndSzMargin + mIntBlodLineWidth + colIndex * (mIntGirdSize + mIntNormalLineWidth);
                }else if(colIndex >= rows / 2) {
                    gridLl.topMargin = mIntTargetTextWidth + mIntTargetAndSzMargin + mIntBlodLineWidth + colIndex * (mIntGirdSize + mIntNormalLineWidth) + (mIntBlodLineWidth - mIntNormalLineWidth);
                }

            }else {
                gridLl.topMargin = mIntTargetTextWidth + mIntTargetAndSzMargin + mIntBlodLineWidth + colIndex * (mIntGirdSize + mIntNormalLineWidth);
            }

            addView(grid.gridView, gridLl);
        }

        //固定竖分隔线
        if(cols % 2 == 0) {
            // Centre divider, drawn only for an even count; its left edge sits right after the
            // last cell of the left half: cell start + cells * (cols / 2) + thin lines * (cols / 2
            // - 1).
            if(mViewBlodLineV == null) {
                mViewBlodLineV = new View(getContext());
            }

            ViewParent blodLineVParent = mViewBlodLineV.getParent();
            if(blodLineVParent != null) {
                ((ViewGroup)(blodLineVParent)).removeView(mViewBlodLineV);
            }

            mViewBlodLineV.setBackgroundColor(Color.parseColor("#8cb4e7"));
            LayoutParams blodVLl = new LayoutParams(mIntBlodLineWidth, szAreaRealHeight);
            blodVLl.topMargin = mIntTargetTextWidth + mIntTargetAndSzMargin;
            blodVLl.leftMargin = mIntLeftMargin + mIntTargetTextWidth + mIntTargetAndSzMargin + mIntBlodLineWidth
                    + (mIntGirdSize) * (cols / 2)
                    + (mIntNormalLineWidth) * (cols / 2 - 1);
            addView(mViewBlodLineV, blodVLl);
        }

        //固定横分隔线
        if(rows % 2 == 0) {
            // Horizontal counterpart for an even row count, placed below the last cell of the top
            // half and spanning the full cell-area width.
            if(mViewBlodLineH == null) {
                mViewBlodLineH = new View(getContext());
            }

            ViewParent blodLineH = mViewBlodLineH.getParent();
            if(blodLineH != null) {
                ((ViewGroup)(blodLineH)).removeView(mViewBlodLineH);
            }

            mViewBlodLineH.setBackgroundColor(Color.parseColor("#8cb4e7"));
            LayoutParams blodHLl = new LayoutParams(szAreaRealWidth, mIntBlodLineWidth);
            blodHLl.topMargin = mIntTargetTextWidth + mIntTargetAndSzMargin + mIntBlodLineWidth
                    + (mIntGirdSize) * (rows / 2)
                    + (mIntNormalLineWidth) * (rows / 2 - 1);
            blodHLl.leftMargin = mIntLeftMargin + mIntTargetTextWidth + mIntTargetAndSzMargin;
            addView(mViewBlodLineH, blodHLl);
        }

        //开始按钮提示区域
        if(!mBooleanHasClickStartBtn) {
            // The start overlay is only built and attached while the level has not been started;
            // it is inflated once and reused across levels.
            if(mViewStartBtnArea == null) {
                mViewStartBtnArea = View.inflate(getContext(), R.layout.view_start_area, null);
            }
            ViewParent startBtnViewParent = mViewStartBtnArea.getParent();
            if(startBtnViewParent != null) {
                ((ViewGroup)(startBtnViewParent)).removeView(mViewStartBtnArea);
            }

            // Same size and anchoring as the outer background, so the overlay covers the whole
            // cell area.
            LayoutParams startViewLl = new LayoutParams(szAreaRealWidth, szAreaRealHeight);
            startViewLl.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            startViewLl.rightMargin = mIntRightMargin;
            addView(mViewStartBtnArea, startViewLl);
            mTextStartBtn = (TextView) mViewStartBtnArea.findViewById(R.id.tv_start_btn);
            mViewStartBg = mViewStartBtnArea.findViewById(R.id.view_start_bg);
            // The listener is replaced on each setSzData, so it always uses the tiliScene of the
            // current level.
            mTextStartBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignored while the board is disabled, which setSzData only lifts at its very
                    // end.
                    if (!mBooleanCanTouchView) {
                        return;
                    }

                    mViewStartBtnArea.setVisibility(GONE);

                    // Repaints every clue from its status, replacing the grey pre-start look with
                    // normal or solved styling.
                    for (TargetText targetTextTemp:mListCurrentLevelTargetText) {
                        targetTextTemp.setStatus(targetTextTemp.status);
                    }

                    // Only acts when the direct parent is a GameSzView; in any other container the
                    // mode and bottom controls are left as they are.
                    if(getParent() != null && getParent() instanceof GameSzView) {
                        GameSzView gameSzView = ((GameSzView)(getParent()));
                        gameSzView.setActionMode(ACTION_FILL_COLOR);
                        gameSzView.showBottomStart();
                    }

                    // Called before the started flag is set, on each press that gets past the
                    // touch check.
                    TiLiUtil.cutTili(getContext(), tiliScene);

                    mBooleanHasClickStartBtn = true;
                }
            });
        }

        // Clues use the same pooling as cells: reused by index, created with an empty targetList
        // and a fresh TextView when the pool is short.
        if(mListAllCanRecyclerTargetText == null) {
            mListAllCanRecyclerTargetText = new ArrayList<>();
        }
        if(mListCurrentLevelTargetText == null) {
            mListCurrentLevelTargetText = new ArrayList<>();
        }
        mListCurrentLevelTargetText.clear();

        //上侧和左侧题目数字
        for(int i = 0; i < cols + rows; i++) {
            TargetText targetText;
            if(i < mListAllCanRecyclerTargetText.size()) {
                targetText = mListAllCanRecyclerTargetText.get(i);
            }else {
                targetText = new TargetText();
                targetText.targetList = new ArrayList<>();
                targetText.tvTarget = new TextView(getContext());
                mListAllCanRecyclerTargetText.add(targetText);
            }

            // A pooled clue view may still belong to a parent, and adding a view that already has
            // one throws, so it is removed first.
            ViewParent targetTextParent = targetText.tvTarget.getParent();
            if(targetTextParent != null && targetTextParent instanceof ViewGroup) {
                ViewGroup targetTextViewGroup = (ViewGroup)(targetTextParent);
                targetTextViewGroup.removeView(targetText.tvTarget);
            }

            // The clue's run lengths are rebuilt from the new answer below, so old values must go
            // first.
            targetText.targetList.clear();
            mListCurrentLevelTargetText.add(targetText);

            LayoutParams gridLl;
            // Top clues are tall and narrow (cell-sized width, clue-column height), centred over
            // their column, with the numbers stacked toward the grid.
            if (i < cols) {//上面
                gridLl = new LayoutParams(mIntTargetTextHeight, mIntTargetTextWidth);
                gridLl.topMargin = 0;
                gridLl.leftMargin = mIntLeftMargin + mIntTargetTextWidth + mIntTargetAndSzMargin + mIntBlodLineWidth + i * (mIntGirdSize + mIntNormalLineWidth) + (mIntGirdSize - mIntTargetTextHeight) / 2;
                targetText.tvTarget.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

                // Scans column i top to bottom, counting consecutive 1s; each run that ends is
                // stored and written on its own text line. A column reading 1, 1, 0, 1 gives
                // targetList [2, 1] and the text "2\n1" on two lines.
                int startLinkCnt = 0;
                int linkCnt = 0;
                String targetNumberString = "";
                for(int j = 0; j < answerList.size(); j++) {
                    List<Integer> array = answerList.get(j);
                    // A null or wrong-length row is skipped without ending the current run, so a
                    // run continues across it.
                    if(array == null) {
                        continue;
                    }
                    if(array.size() != cols) {
                        continue;
                    }
                    if(array.get(i) == 1) {
                        linkCnt++;
                    }else {
                        if(linkCnt > 0) {
                            targetText.targetList.add(linkCnt);

                            targetNumberString += (linkCnt + "\n");
                            startLinkCnt++;
                        }

                        linkCnt = 0;
                    }
                }

                // A run that reaches the bottom row has no following blank to close it, so it is
                // stored here.
                if(linkCnt > 0) {
                    startLinkCnt++;
                    targetText.targetList.add(linkCnt);
                    targetNumberString += (linkCnt + "\n");
                }

                // Drops the trailing newline; a column with no 1s keeps empty text and gets zero
                // lines.
                targetNumberString = TextUtils.isEmpty(targetNumberString) ? "" : targetNumberString.substring(0, targetNumberString.length() - 1);
                targetText.tvTarget.setText(targetNumberString);
                targetText.tvTarget.setLines(startLinkCnt);

                // Captured for the listener, which reads it long after the loop has moved on.
                final int colIndex = i;

                // Active only in ACTION_TI_SHI on an idle, enabled board. It copies this column
                // from the answer, marking 1s selected and all others empty, marks this clue
                // solved, re-scores every row, optionally auto-marks solved lines, and finally
                // records a snapshot or reports the win.
                targetText.tvTarget.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /*
                            1.按答案把该列置为选择或标空
                            2.遍历所有行, 求解是否相等, 如果相等则设置为已完成
                            3.如果开启了自动标空, 则标空已完成的行列
                         */
                        if(mIntAction == ACTION_TI_SHI && !mBoleanIsTouch && mBooleanCanTouchView) {
                            // Blocks other clue taps, cheXiao and chongZhi until this handler
                            // finishes.
                            mBoleanIsTouch = true;

                            //设置选择状态
                            for(int j = 0; j < rows; j++) {
                                // Grid index row * cols + colIndex walks down one column of the
                                // row-major list.
                                Grid grid = mListCurrentLevelGrids.get(j * cols + colIndex);
                                if(answerList.get(j).get(colIndex) == 1) {
                                    grid.setStatus(Grid.STATUS_SELECT);
                                }else {
                                    grid.setStatus(Grid.STATUS_EMPTY);
                                }
                            }

                            //设置文字状态
                            targetText.setStatus(TargetText.STATUS_RIGHT);

                            //遍历所有行, 求解行是否相等
                            for(int j = 0; j < rows; j++) {
                                // For each row, rebuilds the run lengths of selected cells left to
                                // right; only STATUS_SELECT counts as filled, so empty marks and
                                // blanks both end a run.
                                List<Integer> currentColNumbberList = new ArrayList<>();
                                int currentRowLink = 0;
                                for(int k = mIntCols * j; k < mIntCols * j + mIntCols; k++) {
                                    Grid gridTemp = mListCurrentLevelGrids.get(k);
                                    if(gridTemp.status == Grid.STATUS_SELECT) {
                                        currentRowLink++;
                                    }else {
                                        if(currentRowLink > 0) {
                                            currentColNumbberList.add(currentRowLink);
                                        }
                                        currentRowLink = 0;
                                    }
                                }

                                if(currentRowLink > 0) {
                                    currentColNumbberList.add(currentRowLink);
                                }

                                // The row's clue lives after all the column clues, at index
                                // mIntCols + j.
                                TargetText targetTextRight = mListCurrentLevelTargetText.get(mIntCols + j);
                                boolean isRightRow = true;
                                // Flags any position where both lists have a value and the values
                                // differ; the size check below catches lists of different length.
                                // Clue [2, 1] matches cells [2, 1]; cells [2] fail on size, and
                                // cells [1, 2] fail at position 0.
                                for(int k = 0; k < targetTextRight.targetList.size(); k++) {
                                    int rightNumberTemp = targetTextRight.targetList.get(k);
                                    if(k < currentColNumbberList.size() && currentColNumbberList.get(k) != rightNumberTemp) {
                                        isRightRow = false;
                                    }
                                }

                                if(currentColNumbberList.size() != targetTextRight.targetList.size()) {
                                    isRightRow = false;
                                }

                                if(isRightRow) {
                                    targetTextRight.setStatus(TargetText.STATUS_RIGHT);
                                }else {
                                    targetTextRight.setStatus(TargetText.STATUS_NORMAL);
                                }
                            }

                            //是否自动标空
                            if(SharedPreferencesUtil.getInstance(getContext()).getAutoBiaoKong()) {
                                //遍历所有行, 如果完成, 则标空
                                for(int j = 0; j < rows; j++) {
                                    // Runs only when the getAutoBiaoKong preference is on: every
                                    // line whose clue is solved has its non-selected cells turned
                                    // to STATUS_EMPTY, rows first and then columns.
                                    TargetText targetTextRight = mListCurrentLevelTargetText.get(mIntCols + j);
                                    // Repaints the clue in its current status before the auto-mark
                                    // pass.
                                    targetTextRight.setStatus(targetTextRight.status);
                                    if(targetTextRight.status == TargetText.STATUS_RIGHT) {
                                        for(int k = mIntCols * j; k < mIntCols * j + mIntCols; k++) {
                                            Grid currentGrid = mListCurrentLevelGrids.get(k);
                                            if(currentGrid.status != Grid.STATUS_SELECT) {
                                                currentGrid.setStatus(Grid.STATUS_EMPTY);
                                            }
                                        }
                                    }
                                }

                                //遍历所有列, 如果完成, 则标空
                                for(int j = 0; j < cols; j++) {
                                    TargetText targetTextBottom = mListCurrentLevelTargetText.get(j);
                                    targetTextBottom.setStatus(targetTextBottom.status);
                                    if(targetTextBottom.status == TargetText.STATUS_RIGHT) {
                                        for(int k = 0; k < mIntRows; k++) {
                                            Grid currentGrid = mListCurrentLevelGrids.get(mIntCols * k + j);
                                            if(currentGrid.status != Grid.STATUS_SELECT) {
                                                currentGrid.setStatus(Grid.STATUS_EMPTY);
                                            }
                                        }
                                    }
                                }
                            }

                            //判断是否所有题目都已满足
                            boolean isAllRight = true;
                            // The level counts as solved only when all cols + rows clues are in
                            // STATUS_RIGHT, including clues with no runs, which start solved.
                            for(TargetText targetTextRight:mListCurrentLevelTargetText) {
                                if(targetTextRight.status != TargetText.STATUS_RIGHT) {
                                    isAllRight = false;
                                    break;
                                }
                            }

                            // onPassLevel is called before the snapshots are cleared and the mode
                            // is reset.
                            if(isAllRight) {
                                if(getParent() != null && getParent() instanceof GameSzView) {
                                    ((GameSzView)(getParent())).onPassLevel();
                                }

                                if(mListCanCheXiaoData != null) {
                                    mListCanCheXiaoData.clear();
                                }

                                mBoleanIsTouch = false;

                                if(getParent() != null && getParent() instanceof GameSzView) {
                                    GameSzView gameSzView = ((GameSzView)(getParent()));
                                    gameSzView.setActionMode(ACTION_FILL_COLOR);
                                }

                                // Disables the board, so nothing more can change until setSzData
                                // loads the next level.
                                mBooleanCanTouchView = false;
                            }else {
                                if(mListCanCheXiaoData == null) {
                                    mListCanCheXiaoData = new ArrayList<>();
                                }

                                // Copies the status of every cell into a new list, which becomes
                                // the top of the stack that cheXiao unwinds.
                                List<Integer> cheXiaoDataList = new ArrayList<>();
                                for (Grid grid:mListCurrentLevelGrids) {
                                    cheXiaoDataList.add(grid.status);
                                }

                                mListCanCheXiaoData.add(cheXiaoDataList);

                                // The mode returns to fill after each clue tap, so one clue-tap
                                // mode switch reveals only one line.
                                mBoleanIsTouch = false;

                                if(getParent() != null && getParent() instanceof GameSzView) {
                                    GameSzView gameSzView = ((GameSzView)(getParent()));
                                    gameSzView.setActionMode(ACTION_FILL_COLOR);
                                }
                            }
                        }
                    }
                });
            }else {//左侧题目
                // Left clues are wide and short, right-aligned against the grid and vertically
                // centred on their row.
                gridLl = new LayoutParams(mIntTargetTextWidth, mIntTargetTextHeight);
                gridLl.topMargin = mIntTargetTextWidth + mIntTargetAndSzMargin + mIntBlodLineWidth + (i - cols) * (mIntGirdSize + mIntNormalLineWidth) + (mIntGirdSize - mIntTargetTextHeight)/2;
                gridLl.leftMargin = mIntLeftMargin;
                targetText.tvTarget.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

                // A null or wrong-length answer row makes the loop continue, so this clue gets no
                // text, styling or place in the layout.
                List<Integer> rightList = answerList.get(i - cols);
                if(rightList == null) {
                    continue;
                }

                if(rightList.size() != cols) {
                    continue;
                }

                int linkCnt = 0;
                String numberString = "";
                // Scans the row left to right the same way as the column clues; a row reading 0,
                // 1, 1, 1, 0, 1 gives targetList [3, 1] and the text "3 1 ", keeping the trailing
                // space.
                for(int j = 0; j < rightList.size(); j++) {
                    if(rightList.get(j) == 1) {
                        linkCnt++;
                    }else {
                        if(linkCnt > 0) {
                            targetText.targetList.add(linkCnt);

                            numberString += (linkCnt + " ");
                        }

                        linkCnt = 0;
                    }
                }

                if(linkCnt > 0) {
                    targetText.targetList.add(linkCnt);

                    numberString += (linkCnt + " ");
                }

                targetText.tvTarget.setText(numberString);

                // Row number captured for the listener; the clue itself sits at list index cols +
                // rowIndex.
                final int rowIndex = i - cols;
                // Row counterpart of the column clue handler: fills the row from the answer, marks
                // this clue solved, re-scores every column, optionally auto-marks solved lines,
                // then records a snapshot or reports the win.
                targetText.tvTarget.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //1.按答案把该行置为选择或标空
                        //2.遍历所有列, 求解是否相等, 如果相等则设置为已完成
                        //3.如果开启了自动标空, 则标空已完成的行列
                        if(mIntAction == ACTION_TI_SHI && !mBoleanIsTouch && mBooleanCanTouchView) {
                            mBoleanIsTouch = true;

                            //设置选择状态
                            for(int j = 0; j < cols; j++) {
                                // Index rowIndex * cols + j walks across one row of the row-major
                                // list.
                                Grid grid = mListCurrentLevelGrids.get(rowIndex * cols + j);
                                if(answerList.get(rowIndex).get(j) == 1) {
                                    grid.setStatus(Grid.STATUS_SELECT);
                                }else {
                                    grid.setStatus(Grid.STATUS_EMPTY);
                                }
                            }

                            //设置文字状态
                            targetText.setStatus(TargetText.STATUS_RIGHT);

                            //遍历所有列, 求解列是否相等
                            for(int j = 0; j < cols; j++) {
                                // For each column, rebuilds the run lengths of selected cells top
                                // to bottom and compares them with that column's clue by the same
                                // two checks used for rows.
                                List<Integer> currentColNumbberList = new ArrayList<>();
                                int currentRowLink = 0;

                                for(int k = 0; k < mIntRows; k++) {
                                    Grid gridTemp = mListCurrentLevelGrids.get(mIntCols * k + j);
                                    if(gridTemp.status == Grid.STATUS_SELECT) {
                                        currentRowLink++;
                                    }else {
                                        if(currentRowLink > 0) {
                                            currentColNumbberList.add(currentRowLink);
                                        }
                                        currentRowLink = 0;
                                    }
                                }

                                if(currentRowLink > 0) {
                                    currentColNumbberList.add(currentRowLink);
                                }

                                // Column clues occupy the first mIntCols entries, so the index is
                                // the column number itself.
                                TargetText targetTextRight = mListCurrentLevelTargetText.get(j);
                                boolean isRightRow = true;
                                for(int k = 0; k < targetTextRight.targetList.size(); k++) {
                                    int rightNumberTemp = targetTextRight.targetList.get(k);
                                    if(k < currentColNumbberList.size() && currentColNumbberList.get(k) != rightNumberTemp) {
                                        isRightRow = false;
                                    }
                                }

                                if(currentColNumbberList.size() != targetTextRight.targetList.size()) {
                                    isRightRow = false;
                                }

                                if(isRightRow) {
                                    targetTextRight.setStatus(TargetText.STATUS_RIGHT);
                                }else {
                                    targetTextRight.setStatus(TargetText.STATUS_NORMAL);
                                }
                            }

                            //是否自动标空
                            if(SharedPreferencesUtil.getInstance(getContext()).getAutoBiaoKong()) {
                                //遍历所有行, 如果完成, 则标空
                                for(int j = 0; j < rows; j++) {
                                    // Same auto-mark pass as in the column handler, applied to all
                                    // rows and then all columns.
                                    TargetText targetTextRight = mListCurrentLevelTargetText.get(mIntCols + j);
                                    targetTextRight.setStatus(targetTextRight.status);
                                    if(targetTextRight.status == TargetText.STATUS_RIGHT) {
                                        for(int k = mIntCols * j; k < mIntCols * j + mIntCols; k++) {
                                            Grid currentGrid = mListCurrentLevelGrids.get(k);
                                            if(currentGrid.status != Grid.STATUS_SELECT) {
                                                currentGrid.setStatus(Grid.STATUS_EMPTY);
                                            }
                                        }
                                    }
                                }

                                //遍历所有列, 如果完成, 则标空
                                for(int j = 0; j < cols; j++) {
                                    TargetText targetTextBottom = mListCurrentLevelTargetText.get(j);
                                    targetTextBottom.setStatus(targetTextBottom.status);
                                    if(targetTextBottom.status == TargetText.STATUS_RIGHT) {
                                        for(int k = 0; k < mIntRows; k++) {
                                            Grid currentGrid = mListCurrentLevelGrids.get(mIntCols * k + j);
                                            if(currentGrid.status != Grid.STATUS_SELECT) {
                                                currentGrid.setStatus(Grid.STATUS_EMPTY);
                                            }
                                        }
                                    }
                                }
                            }

                            //判断是否所有题目都已满足
                            boolean isAllRight = true;
                            // Solved only when all clues are in STATUS_RIGHT.
                            for(TargetText targetTextRight:mListCurrentLevelTargetText) {
                                if(targetTextRight.status != TargetText.STATUS_RIGHT) {
                                    isAllRight = false;
                                    break;
                                }
                            }

                            if(isAllRight) {
                                if(getParent() != null && getParent() instanceof GameSzView) {
                                    ((GameSzView)(getParent())).onPassLevel();
                                }

                                if(mListCanCheXiaoData != null) {
                                    mListCanCheXiaoData.clear();
                                }

                                mBoleanIsTouch = false;

                                if(getParent() != null && getParent() instanceof GameSzView) {
                                    GameSzView gameSzView = ((GameSzView)(getParent()));
                                    gameSzView.setActionMode(ACTION_FILL_COLOR);
                                }
                                mBooleanCanTouchView = false;
                            }else {
                                if(mListCanCheXiaoData == null) {
                                    mListCanCheXiaoData = new ArrayList<>();
                                }

                                // Snapshot of every cell status, pushed so cheXiao can step back
                                // past this reveal.
                                List<Integer> cheXiaoDataList = new ArrayList<>();
                                for (Grid grid:mListCurrentLevelGrids) {
                                    cheXiaoDataList.add(grid.status);
                                }

                                mListCanCheXiaoData.add(cheXiaoDataList);

                                mBoleanIsTouch = false;

                                if(getParent() != null && getParent() instanceof GameSzView) {
                                    GameSzView gameSzView = ((GameSzView)(getParent()));
                                    gameSzView.setActionMode(ACTION_FILL_COLOR);
                                }
                            }
                            }
                        }
                });
            }

            // Text size is set in raw pixels because it is already scaled; auto-sizing below may
            // shrink it down to 8 px when a clue holds many numbers.
            targetText.tvTarget.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(15));
            //去掉字体内边距, 避免多行显示时间距过大
            targetText.tvTarget.setIncludeFontPadding(false);
            // Uniform auto-size keeps long clues such as "1 1 1 1 1" inside the fixed clue box.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(targetText.tvTarget, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM );
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(targetText.tvTarget, 8, scaleSize(15), 1, TypedValue.COMPLEX_UNIT_PX);
            // Before the start button is pressed, status is set directly without setStatus, so
            // every clue shows grey text on the normal background whatever its status; the button
            // handler repaints them later.
            if(!mBooleanHasClickStartBtn) {
                // A line with no runs has nothing to match, so its clue starts solved; otherwise
                // it starts open.
                targetText.status = targetText.targetList.isEmpty() ? TargetText.STATUS_RIGHT : TargetText.STATUS_NORMAL;
                GradientDrawable gradientDrawable
                        = targetText.tvTarget.getBackground() == null ? new GradientDrawable() : ((GradientDrawable) (targetText.tvTarget.getBackground()));
                targetText.tvTarget.setTextColor(Color.parseColor("#bac0c9"));
                gradientDrawable.setColor(Color.parseColor("#eaf4ff"));
                gradientDrawable.setCornerRadius(scaleSize(2));
                gradientDrawable.setStroke(scaleSize(1), Color.parseColor("#b8cde8"));
                targetText.tvTarget.setBackground(gradientDrawable);
            }else {
                targetText.setStatus(targetText.targetList.isEmpty() ? TargetText.STATUS_RIGHT : TargetText.STATUS_NORMAL);
            }

            // The clue is added with the layout params built for its side of the board.
            addView(targetText.tvTarget, gridLl);
        }

        //把action方式置为填充色
        mIntAction = ACTION_FILL_COLOR;

        //根据是否已开始显示或隐藏开始按钮
        if(!mBooleanHasClickStartBtn) {
            // The overlay shows either the start button, when TiLiUtil.hasTili reports it
            // available for this scene, or the mViewStartBg view in its place.
            mViewStartBtnArea.setVisibility(VISIBLE);
            if(TiLiUtil.hasTili(getContext(), tiliScene)) {
                mViewStartBg.setVisibility(GONE);
                mTextStartBtn.setVisibility(VISIBLE);
            }else {
                mViewStartBg.setVisibility(VISIBLE);
                mTextStartBtn.setVisibility(GONE);
            }
        }else {
            mViewStartBtnArea.setVisibility(GONE);
        }

        // Enabled only after the whole board, clues and overlay are in place.
        mBooleanCanTouchView = true;
    }

    /**
     * Brings back the overlay with the button visible and mViewStartBg hidden; it does nothing
     * before the first setSzData has built the overlay.
     */
    public void showStartBtn() {
        if(mViewStartBtnArea != null && mViewStartBg != null && mTextStartBtn != null) {
            mViewStartBtnArea.setVisibility(VISIBLE);
            mViewStartBg.setVisibility(GONE);
            mTextStartBtn.setVisibility(VISIBLE);
        }
    }

    /**
     * Every size in this class goes through here, so all measurements use the same screen scaling.
     */
    private int scaleSize(float dpValue) {
        return ScreenUtils.getFitScreenSizeDp2Px(getContext(), dpValue);
    }

    /**
     * Lets the owner freeze or release the board; the same flag is cleared when a level is solved.
     */
    public void setTouchEnable(boolean touchEnable) {
        mBooleanCanTouchView = touchEnable;
    }

    public boolean canTouchEnable() {
        return mBooleanCanTouchView;
    }

    public boolean ismBoleanIsTouch() {
        return mBoleanIsTouch;
    }

    /**
     * Swallows every event, returning true. Nothing happens before the start button, with no
     * cells, while disabled, or in ACTION_TI_SHI mode. Otherwise a down event picks the start
     * cell, moves stretch a one-line strip from it, and up or cancel applies the stroke, re-scores
     * the touched rows and columns and records a snapshot or a win.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(!mBooleanHasClickStartBtn) {
            return true;
        }

        if(mListCurrentLevelGrids == null || mListCurrentLevelGrids.size() <= 0) {
            return true;
        }

        if(!canTouchEnable()) {
            return true;
        }

        if(mIntAction == ACTION_TI_SHI) {
            return true;
        }

        // Coordinates are clamped to the view so that moves past its edges map to the first or
        // last cell rather than to indices outside the board.
        int curTouchX = (int) event.getX();
        int curTouchY = (int) event.getY();

        if(curTouchX < 0) {
            curTouchX = 0;
        }

        if(curTouchX > mIntViewWidth) {
            curTouchX = mIntViewWidth;
        }

        if(curTouchY < 0) {
            curTouchY = 0;
        }

        if(curTouchY > mIntViewHeight) {
            curTouchY = mIntViewHeight;
        }

        // Set on every event that passes the guards; only the up and cancel path clears it again.
        mBoleanIsTouch = true;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN :
                //如果超过边界, 则返回true
                if(curTouchY >= mIntViewHeight
                        || curTouchY <= mIntTargetTextWidth + mIntTargetAndSzMargin
                        || curTouchX >= mIntViewWidth - mIntRightMargin
                        || curTouchX <= mIntLeftMargin + mIntTargetTextWidth + mIntTargetAndSzMargin) {
                    // Down events on the clue areas, on the top or left edge of the cell area or
                    // in the right margin start no stroke.
                    return true;
                }

                if(mViewTouch == null) {
                    mViewTouch = new View(getContext());
                }

                ViewParent viewTouchParent = mViewTouch.getParent();
                if(viewTouchParent != null && viewTouchParent instanceof ViewGroup) {
                    ((ViewGroup)(viewTouchParent)).removeView(mViewTouch);
                }

                // The overlay is only a stroked frame, drawn mvIntTouchViewKuangWidth thick in the
                // highlight color.
                GradientDrawable gradientDrawableTouch
                        = mViewTouch.getBackground() == null ? new GradientDrawable() : ((GradientDrawable) (mViewTouch.getBackground()));
                gradientDrawableTouch.setStroke(mIntTouchViewKuangWidth, Color.parseColor("#f08570"));
                mViewTouch.setBackground(gradientDrawableTouch);

                // Sized one frame width larger on each side than a cell and offset by that width
                // up and left, so the frame surrounds the cell instead of covering it.
                LayoutParams toucLayoutParams = new LayoutParams(mIntGirdSize + mIntTouchViewKuangWidth * 2, mIntGirdSize + mIntTouchViewKuangWidth * 2);

                // With an even column count, the threshold is the right edge of the centre
                // divider; left of it, columns are counted from the first cell, and right of it
                // from the first cell after the divider.
                if(mIntCols % 2 == 0) {
                    if(curTouchX <= mIntLeftMargin + mIntTargetTextWidth + mIntTargetAndSzMargin + mIntBlodLineWidth * 2 + mIntCols / 2 * (mIntGirdSize) + (mIntCols / 2 - 1) * mIntNormalLineWidth) {
                        // Taking scaleSize as identity with 10 columns, cells start at 69 and each
                        // step is 30 pixels, so x = 100 gives (100 - 69) / 30 = 1.
                        mIntPointDownColIndex = (curTouchX - (mIntLeftMargin + mIntTargetTextWidth + mIntTargetAndSzMargin + mIntBlodLineWidth))/(mIntGirdSize + mIntNormalLineWidth);
                        if(mIntPointDownColIndex >= mIntCols - 1) {
                            mIntPointDownColIndex = mIntCols - 1;
                        }
                        if(mIntPointDownColIndex < 0) {
                            mIntPointDownColIndex = 0;
                        }
                        toucLayoutParams.leftMargin = mIntLeftMargin + mIntTargetTextWidth + mIntTargetAndSzMargin + mIntBlodLineWidth + mIntPointDownColIndex * (mIntGirdSize + mIntNormalLineWidth) - mIntTouchViewKuangWidth;
                    }else {
                        // Threshold 67 + 4 + 145 + 4 = 220 in that example, which is where column
                        // 5 starts, so x = 230 gives 5 + (230 - 220) / 30 = 5.
                        mIntPointDownColIndex = mIntCols / 2 + (curTouchX - (mIntLeftMargin + mIntTargetTextWidth + mIntTargetAndSzMargin + mIntBlodLineWidth * 2 + mIntCols / 2 * (mIntGirdSize) + (mIntCols/2 - 1) * mIntNormalLineWidth))/(mIntGirdSize + mIntNormalLineWidth);

                        if(mIntPointDownColIndex >= mIntCols - 1) {
                            mIntPointDownColIndex = mIntCols - 1;
                        }
                        if(mIntPointDownColIndex < 0) {
                            mIntPointDownColIndex = 0;
                        }

                        // Right-half cells carry the extra bold-minus-thin offset, as in
                        // setSzData.
                        toucLayoutParams.leftMargin = mIntLeftMargin + mIntTargetTextWidth + mIntTargetAndSzMargin + mIntBlodLineWidth + mIntPointDownColIndex * (mIntGirdSize + mIntNormalLineWidth) - mIntTouchViewKuangWidth + (mIntBlodLineWidth - mIntNormalLineWidth);
                    }
                }else {
                    mIntPointDownColIndex = (curTouchX - (mIntLeftMargin + mIntTargetTextWidth + mIntTargetAndSzMargin + mIntBlodLineWidth))/(mIntGirdSize + mIntNormalLineWidth);
                    if(mIntPointDownColIndex >= mIntCols - 1) {
                        mIntPointDownColIndex = mIntCols - 1;
                    }
                    if(mIntPointDownColIndex < 0) {
                        mIntPointDownColIndex = 0;
                    }
                    toucLayoutParams.leftMargin = mIntLeftMargin + mIntTargetTextWidth + mIntTargetAndSzMargin + mIntBlodLineWidth + mIntPointDownColIndex * (mIntGirdSize + mIntNormalLineWidth) - mIntTouchViewKuangWidth;
                }

                // Row index from y uses the same two-part rule, with the centre divider only for
                // an even row count.
                if(mIntRows % 2 == 0) {
                    if(curTouchY <= mIntTargetTextWidth + mIntTargetAndSzMargin + mIntBlodLineWidth * 2 + mIntRows / 2 * (mIntGirdSize) + (mIntRows / 2 - 1) * mIntNormalLineWidth) {
                        mIntPointDownRowIndex = (curTouchY - (mIntTargetTextWidth + mIntTargetAndSzMargin + mIntBlodLineWidth))/(mIntGirdSize + mIntNormalLineWidth);
                        if(mIntPointDownRowIndex >= mIntRows - 1) {
                            mIntPointDownRowIndex = mIntRows - 1;
                        }
                        if(mIntPointDownRowIndex < 0) {
                            mIntPointDownRowIndex = 0;
                        }

                        toucLayoutParams.topMargin = mIntTargetTextWidth + mIntTargetAndSzMargin + mIntBlodLineWidth + mIntPointDownRowIndex * (mIntGirdSize + mIntNormalLineWidth) - mIntTouchViewKuangWidth;
                    }else {
                        mIntPointDownRowIndex = mIntRows / 2 + (curTouchY - (mIntTargetTextWidth + mIntTargetAndSzMargin + mIntBlodLineWidth * 2 + mIntRows / 2 * (mIntGirdSize) + (mIntRows/2 - 1) * mIntNormalLineWidth))/(mIntGirdSize + mIntNormalLineWidth);

                        if(mIntPointDownRowIndex >= mIntRows - 1) {
                            mIntPointDownRowIndex = mIntRows - 1;
                        }
                        if(mIntPointDownRowIndex < 0) {
                            mIntPointDownRowIndex = 0;
                        }
                        toucLayoutParams.topMargin = mIntTargetTextWidth + mIntTargetAndSzMargin + mIntBlodLineWidth + mIntPointDownRowIndex * (mIntGirdSize + mIntNormalLineWidth) - mIntTouchViewKuangWidth + (mIntBlodLineWidth - mIntNormalLineWidth);
                    }
                }else {
                    mIntPointDownRowIndex = (curTouchY - (mIntTargetTextWidth + mIntTargetAndSzMargin + mIntBlodLineWidth))/(mIntGirdSize + mIntNormalLineWidth);
                    if(mIntPointDownRowIndex >= mIntRows - 1) {
                        mIntPointDownRowIndex = mIntRows - 1;
                    }
                    if(mIntPointDownRowIndex < 0) {
                        mIntPointDownRowIndex = 0;
                    }
                    toucLayoutParams.topMargin = mIntTargetTextWidth + mIntTargetAndSzMargin + mIntBlodLineWidth + mIntPointDownRowIndex * (mIntGirdSize + mIntNormalLineWidth) - mIntTouchViewKuangWidth;
                }

                // The overlay is added after every cell, so it is drawn on top of them.
                addView(mViewTouch, toucLayoutParams);

                // Kept for the axis decision on each move.
                mPointActionDown.set(curTouchX, curTouchY);

                // A stroke always starts with just the cell under the finger.
                if(mListMoveGris == null) {
                    mListMoveGris = new ArrayList<>();
                }
                mListMoveGris.clear();
                // Guards against an index past the current level's cells.
                int gridIndex = mIntPointDownRowIndex * mIntCols + mIntPointDownColIndex;
                if(gridIndex < mListCurrentLevelGrids.size()) {

                    Grid grid = mListCurrentLevelGrids.get(gridIndex);

                    mListMoveGris.add(grid);

                    View viewStatus = grid.gridView.findViewById(R.id.view_status_bg);
                    ImageView biaoJiIv = (ImageView) grid.gridView.findViewById(R.id.iv_biaoji_empty);
                    // Only the picture is changed, not the Grid status, so a stroke can still be
                    // undone on move or settled on up.
                    if(mIntAction == ACTION_FILL_COLOR) {
                        viewStatus.setBackgroundColor(Color.parseColor("#047aff"));
                        biaoJiIv.setVisibility(View.GONE);
                    }else if(mIntAction == ACTION_BIAO_EMPTY) {
                        viewStatus.setBackgroundColor(Color.parseColor("#fefefe"));
                        biaoJiIv.setVisibility(View.VISIBLE);
                    }
                }

                // The count badge is built once and reused for every stroke.
                if(mTextCurrentSelectGridsCnt == null) {
                    mTextCurrentSelectGridsCnt = new TextView(getContext());
                    GradientDrawable gradientDrawable
                            = new GradientDrawable();
                    gradientDrawable.setColor(Color.parseColor("#fe8578"));
                    gradientDrawable.setCornerRadius(scaleSize(2));
                    mTextCurrentSelectGridsCnt.setBackground(gradientDrawable);
                    mTextCurrentSelectGridsCnt.setGravity(Gravity.CENTER);
                    mTextCurrentSelectGridsCnt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(12 + 10));
                    mTextCurrentSelectGridsCnt.setTextColor(Color.parseColor("#ffffff"));
                    mTextCurrentSelectGridsCnt.getPaint().setFakeBoldText(true);
                }

                ViewParent secltCntViewParent = mTextCurrentSelectGridsCnt.getParent();
                if(secltCntViewParent != null && secltCntViewParent instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup)(secltCntViewParent);
                    viewGroup.removeView(mTextCurrentSelectGridsCnt);
                }

                // A square badge, placed up and to the left of the overlay so the finger does not
                // hide it.
                int secltCntWidth = scaleSize(12 + 12 + 13);
                int secltCntHeight = scaleSize(12 + 12 + 13);
                LayoutParams selectCntLl = new LayoutParams(secltCntWidth, secltCntHeight);
                selectCntLl.leftMargin = toucLayoutParams.leftMargin - scaleSize(14 + 13 + 12) - mIntNormalLineWidth;
                selectCntLl.topMargin = toucLayoutParams.topMargin - scaleSize(14 + 13 + 12) - mIntNormalLineWidth;
                mTextCurrentSelectGridsCnt.setLayoutParams(selectCntLl);
                // A fresh stroke covers a single cell.
                mTextCurrentSelectGridsCnt.setText("1");
                addView(mTextCurrentSelectGridsCnt, selectCntLl);

                break;

            // Both end the stroke the same way, so a cancelled gesture still applies what was
            // dragged.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //选择完成后判断各行列是否满足题目要求
                if(mViewTouch == null || mListMoveGris == null) {
                    mBoleanIsTouch = false;
                    return true;
                }

                // Removing both overlays before touching cells keeps the frame and badge from
                // outliving the stroke.
                removeView(mViewTouch);
                removeView(mTextCurrentSelectGridsCnt);

                //如果有格子不是目标状态, 则全部置为目标状态, 否则全部清空
                boolean isAllGridHasSameAction = false;

                // The flag becomes true as soon as one stroked cell is not already in the mode's
                // target state. In fill mode, cells [SELECT, CLEAR, SELECT] give true and all
                // become selected, while [SELECT, SELECT] give false and both are cleared.
                for(Grid gridTemp: mListMoveGris) {
                    if(mIntAction == ACTION_FILL_COLOR) {
                        if (gridTemp.status != Grid.STATUS_SELECT) {
                            isAllGridHasSameAction = true;
                            break;
                        }
                    }else if(mIntAction == ACTION_BIAO_EMPTY) {
                        if (gridTemp.status != Grid.STATUS_EMPTY) {
                            isAllGridHasSameAction = true;
                            break;
                        }
                    }
                }

                // Applies the stroke result and repaints each cell for real, replacing the preview
                // colors.
                for(Grid gridTemp: mListMoveGris) {
                    if(mIntAction == ACTION_FILL_COLOR) {
                        if (isAllGridHasSameAction) {
                            gridTemp.setStatus(Grid.STATUS_SELECT);
                        } else {
                            gridTemp.setStatus(Grid.STATUS_CLEAR);
                        }
                    }else if(mIntAction == ACTION_BIAO_EMPTY) {
                        if (isAllGridHasSameAction) {
                            gridTemp.setStatus(Grid.STATUS_EMPTY);
                        } else {
                            gridTemp.setStatus(Grid.STATUS_CLEAR);
                        }
                    }
                }

                //上次的变亮的行列清空
                if(mTargetTextLastLightCol != null) {
                    // Both highlighted clues are repainted from their stored status and forgotten.
                    mTargetTextLastLightCol.setStatus(mTargetTextLastLightCol.status);
                    mTargetTextLastLightCol = null;
                }
                if(mTargetTextLastLightRow != null) {
                    mTargetTextLastLightRow.setStatus(mTargetTextLastLightRow.status);
                    mTargetTextLastLightRow = null;
                }

                // Only rows between the two stroke ends are re-scored. After a tap without any
                // move, the move indices still hold the 0 from the last reset, so the range runs
                // from row 0 to the down row.
                for(int i = Math.min(mIntPointDownRowIndex, mIntPointMoveRowIndex); i <= Math.max(mIntPointDownRowIndex, mIntPointMoveRowIndex); i++) {
                    List<Integer> currentRowNumbberList = new ArrayList<>();
                    int currentRowLink = 0;
                    for(int j = mIntCols * i; j < mIntCols * i + mIntCols; j++) {
                        Grid grid = mListCurrentLevelGrids.get(j);
                        if(grid.status == Grid.STATUS_SELECT) {
                            currentRowLink++;
                        }else {
                            if(currentRowLink > 0) {
                                currentRowNumbberList.add(currentRowLink);
                            }
                            currentRowLink = 0;
                        }
                    }

                    if(currentRowLink > 0) {
                        currentRowNumbberList.add(currentRowLink);
                    }

                    // Row r's clue is at mIntCols + r; the two checks match it with the runs just
                    // counted.
                    TargetText targetTextRight = mListCurrentLevelTargetText.get(mIntCols + i);
                    boolean isRightRow = true;
                    for(int j = 0; j < targetTextRight.targetList.size(); j++) {
                        int rightNumberTemp = targetTextRight.targetList.get(j);
                        if(j < currentRowNumbberList.size() && currentRowNumbberList.get(j) != rightNumberTemp) {
                            isRightRow = false;
                        }
                    }

                    if(currentRowNumbberList.size() != targetTextRight.targetList.size()) {
                        isRightRow = false;
                    }

                    if(isRightRow) {
                        targetTextRight.setStatus(TargetText.STATUS_RIGHT);
                    }else {
                        targetTextRight.setStatus(TargetText.STATUS_NORMAL);
                    }
                }

                // Columns between the two stroke ends are re-scored the same way, reading down
                // each column with stride mIntCols.
                for(int i = Math.min(mIntPointDownColIndex, mIntPointMoveColIndex); i <= Math.max(mIntPointDownColIndex, mIntPointMoveColIndex); i++) {
                    List<Integer> currentColNumbberList = new ArrayList<>();
                    int currentRowLink = 0;
                    for(int j = 0; j < mIntRows; j++) {
                        Grid gridTemp = mListCurrentLevelGrids.get(mIntCols * j + i);
                        if(gridTemp.status == Grid.STATUS_SELECT) {
                            currentRowLink++;
                        }else {
                            if(currentRowLink > 0) {
                                currentColNumbberList.add(currentRowLink);
                            }
                            currentRowLink = 0;
                        }
                    }

                    if(currentRowLink > 0) {
                        currentColNumbberList.add(currentRowLink);
                    }

                    TargetText targetTextRight = mListCurrentLevelTargetText.get(i);
                    boolean isRightRow = true;
                    for(int j = 0; j < targetTextRight.targetList.size(); j++) {
                        int rightNumberTemp = targetTextRight.targetList.get(j);
                        if(j < currentColNumbberList.size() && currentColNumbberList.get(j) != rightNumberTemp) {
                            isRightRow = false;
                        }
                    }

                    if(currentColNumbberList.size() != targetTextRight.targetList.size()) {
                        isRightRow = false;
                    }

                    if(isRightRow) {
                        targetTextRight.setStatus(TargetText.STATUS_RIGHT);
                    }else {
                        targetTextRight.setStatus(TargetText.STATUS_NORMAL);
                    }
                }

                //是否自动标空
                if(SharedPreferencesUtil.getInstance(getContext()).getAutoBiaoKong()) {
                    //遍历选中的行, 如果完成, 则标空
                    for(int j = Math.min(mIntPointDownRowIndex, mIntPointMoveRowIndex); j <= Math.max(mIntPointDownRowIndex, mIntPointMoveRowIndex); j++) {
                        // With the getAutoBiaoKong preference on, every re-scored row now solved
                        // has its non-selected cells turned to STATUS_EMPTY, then the same is done
                        // for re-scored columns.
                        TargetText targetTextRightRow = mListCurrentLevelTargetText.get(mIntCols + j);
                        if(targetTextRightRow.status == TargetText.STATUS_RIGHT) {
                            for (int k = mIntCols * j; k < mIntCols * j + mIntCols; k++) {
                                Grid currentGrid = mListCurrentLevelGrids.get(k);
                                if (currentGrid.status != Grid.STATUS_SELECT) {
                                    currentGrid.setStatus(Grid.STATUS_EMPTY);
                                }
                            }
                        }
                    }

                    //遍历选中的列, 如果完成, 则标空
                    for(int j = Math.min(mIntPointDownColIndex, mIntPointMoveColIndex); j <= Math.max(mIntPointDownColIndex, mIntPointMoveColIndex); j++) {
                        TargetText targetTextBottomCol = mListCurrentLevelTargetText.get(j);
                        if(targetTextBottomCol.status == TargetText.STATUS_RIGHT) {
                            for(int k = 0; k < mIntRows; k++) {
                                Grid currentGrid = mListCurrentLevelGrids.get(mIntCols * k + j);
                                if(currentGrid.status != Grid.STATUS_SELECT) {
                                    currentGrid.setStatus(Grid.STATUS_EMPTY);
                                }
                            }
                        }
                    }

                    // In empty-mark mode the stroke result is written again so that cells the
                    // stroke cleared stay cleared rather than being re-marked by the pass above.
                    if(mIntAction == ACTION_BIAO_EMPTY) {
                        for (Grid gridTemp : mListMoveGris) {
                            if (isAllGridHasSameAction) {
                                gridTemp.setStatus(Grid.STATUS_EMPTY);
                            } else {
                                gridTemp.setStatus(Grid.STATUS_CLEAR);
                            }
                        }
                    }
                }

                //判断是否所有题目都已满足
                boolean isAllRight = true;
                // Solved only when all cols + rows clues are in STATUS_RIGHT, including those
                // outside the stroke.
                for(TargetText targetTextRight:mListCurrentLevelTargetText) {
                    if(targetTextRight.status != TargetText.STATUS_RIGHT) {
                        isAllRight = false;
                        break;
                    }
                }

                // On a win the parent is notified, the snapshots are dropped and the board is
                // disabled until the next setSzData.
                if(isAllRight) {
                    if(getParent() != null && getParent() instanceof GameSzView) {
                        ((GameSzView)(getParent())).onPassLevel();
                    }
                    if(mListCanCheXiaoData != null) {
                        mListCanCheXiaoData.clear();
                    }
                    mBooleanCanTouchView = false;
                }else {
                    //在这儿保存即可撤销的数据
                    if(mListCanCheXiaoData == null) {
                        mListCanCheXiaoData = new ArrayList<>();
                    }

                    // Snapshot of all cell statuses, becoming the new top of the stack for
                    // cheXiao.
                    List<Integer> cheXiaoDataList = new ArrayList<>();
                    for (Grid grid:mListCurrentLevelGrids) {
                        cheXiaoDataList.add(grid.status);
                    }

                    mListCanCheXiaoData.add(cheXiaoDataList);
                }

                // Stroke state is reset so the next down event starts clean; this reset is also
                // why a later tap reads move indices of 0.
                mPointActionDown.set(0, 0);
                mPointActionMove.set(0, 0);
                mIntPointDownColIndex = 0;
                mIntPointDownRowIndex = 0;
                mIntPointMoveColIndex = 0;
                mIntPointMoveRowIndex = 0;
                mIntLastMoveColIndex = 0;
                mIntLastMoveRowIndex = 0;

                if(mListMoveGris != null) {
                    mListMoveGris.clear();
                }

                if(mListEveryMoveGris != null) {
                    mListEveryMoveGris.clear();
                }
                // Last step, after every change is applied, so cheXiao and chongZhi cannot run in
                // the middle of it.
                mBoleanIsTouch = false;
                break;

            // Stretches the overlay from the down cell to the cell under the finger, previews the
            // covered cells, restores cells that dropped out, and highlights the clues of the
            // current row and column.
            case MotionEvent.ACTION_MOVE:
                // Moves with no overlay attached, such as after a down event outside the cells,
                // are ignored.
                if(mViewTouch == null || mViewTouch.getParent() == null) {
                    return true;
                }

                //如果竖直移动距离大于水平移动距离, 则列不变
                if(Math.abs(curTouchY - mPointActionDown.y) > Math.abs(curTouchX - mPointActionDown.x)) {
                    // Whichever axis has moved further from the down point wins: a drag 10 pixels
                    // down and 80 right keeps the down row and picks a new column, so the stroke
                    // is always one row or one column.
                    mIntPointMoveColIndex = mIntPointDownColIndex;

                    if(mIntRows % 2 == 0) {
                        if(curTouchY <= mIntTargetTextWidth + mIntTargetAndSzMargin + mIntBlodLineWidth * 2 + mIntRows / 2 * (mIntGirdSize) + (mIntRows / 2 - 1) * mIntNormalLineWidth) {
                            mIntPointMoveRowIndex = (curTouchY - (mIntTargetTextWidth + mIntTargetAndSzMargin + mIntBlodLineWidth))/(mIntGirdSize + mIntNormalLineWidth);
                        }else {
                            mIntPointMoveRowIndex = mIntRows / 2 + (curTouchY - (mIntTargetTextWidth + mIntTargetAndSzMargin + mIntBlodLineWidth * 2 + mIntRows / 2 * (mIntGirdSize) + (mIntRows/2 - 1) * mIntNormalLineWidth))/(mIntGirdSize + mIntNormalLineWidth);
                        }
                    }else {
                        mIntPointMoveRowIndex = (curTouchY - (mIntTargetTextWidth + mIntTargetAndSzMargin + mIntBlodLineWidth))/(mIntGirdSize + mIntNormalLineWidth);
                    }
                }else {//否则行不变
                    mIntPointMoveRowIndex = mIntPointDownRowIndex;

                    if(mIntCols % 2 == 0) {
                        if(curTouchX <= mIntLeftMargin + mIntTargetTextWidth + mIntTargetAndSzMargin + mIntBlodLineWidth * 2 + mIntCols / 2 * (mIntGirdSize) + (mIntCols / 2 - 1) * mIntNormalLineWidth) {
                            mIntPointMoveColIndex = (curTouchX - (mIntLeftMargin + mIntTargetTextWidth + mIntTargetAndSzMargin + mIntBlodLineWidth))/(mIntGirdSize + mIntNormalLineWidth);
                        }else {
                            mIntPointMoveColIndex = mIntCols / 2 + (curTouchX - (mIntLeftMargin + mIntTargetTextWidth + mIntTargetAndSzMargin + mIntBlodLineWidth * 2 + mIntCols / 2 * (mIntGirdSize) + (mIntCols/2 - 1) * mIntNormalLineWidth))/(mIntGirdSize + mIntNormalLineWidth);
                        }
                    }else {
                        mIntPointMoveColIndex = (curTouchX - (mIntLeftMargin + mIntTargetTextWidth + mIntTargetAndSzMargin + mIntBlodLineWidth))/(mIntGirdSize + mIntNormalLineWidth);
                    }
                }

                // Clamped to the board, since the raw division can pass either edge.
                if(mIntPointMoveRowIndex >= mIntRows - 1) {
                    mIntPointMoveRowIndex = mIntRows - 1;
                }
                if(mIntPointMoveRowIndex < 0) {
                    mIntPointMoveRowIndex = 0;
                }
                if(mIntPointMoveColIndex >= mIntCols - 1) {
                    mIntPointMoveColIndex = mIntCols - 1;
                }
                if(mIntPointMoveColIndex < 0) {
                    mIntPointMoveColIndex = 0;
                }

                // The overlay's params are edited in place and set back below.
                LayoutParams layoutParams = (LayoutParams)mViewTouch.getLayoutParams();

                // One of the two counts is always 1 because one index was just copied from the
                // down point.
                int widthSelectCnt = Math.abs(mIntPointMoveColIndex - mIntPointDownColIndex) + 1;
                int heightSelectCnt = Math.abs(mIntPointMoveRowIndex - mIntPointDownRowIndex) + 1;
                // When both ends lie on one side of the even centre divider the width is plain; a
                // strip that crosses it is one bold-minus-thin step wider. With 29-pixel cells,
                // 1-pixel lines and a 2-pixel frame, columns 1 to 3 give 29 * 3 + 2 + 4 = 93 wide
                // at left margin 69 + 30 - 2 = 97.
                if(mIntCols % 2 == 0) {
                    if (mIntPointMoveColIndex < mIntCols / 2 && mIntPointDownColIndex < mIntCols / 2) {
                        layoutParams.width = mIntGirdSize * widthSelectCnt + (widthSelectCnt - 1) * mIntNormalLineWidth + mIntTouchViewKuangWidth * 2;
                        layoutParams.leftMargin = mIntLeftMargin + mIntTargetTextWidth + mIntTargetAndSzMargin + mIntBlodLineWidth + (mIntGirdSize + mIntNormalLineWidth) * Math.min(mIntPointMoveColIndex, mIntPointDownColIndex) - mIntTouchViewKuangWidth;
                    } else if (mIntPointMoveColIndex >= mIntCols / 2 && mIntPointDownColIndex >= mIntCols / 2) {
                        layoutParams.width = mIntGirdSize * widthSelectCnt + (widthSelectCnt - 1) * mIntNormalLineWidth + mIntTouchViewKuangWidth * 2;
                        layoutParams.leftMargin = mIntLeftMargin + mIntTargetTextWidth + mIntTargetAndSzMargin + mIntBlodLineWidth + (mIntGirdSize + mIntNormalLineWidth) * Math.min(mIntPointMoveColIndex, mIntPointDownColIndex) - mIntTouchViewKuangWidth + (mIntBlodLineWidth - mIntNormalLineWidth);
                    } else {
                        // Crossing the divider: columns 4 to 6 of 10 give 93 + 1 = 94, the extra
                        // pixel covering the wider centre line.
                        layoutParams.width = mIntGirdSize * widthSelectCnt + (widthSelectCnt - 1) * mIntNormalLineWidth + mIntTouchViewKuangWidth * 2 + (mIntBlodLineWidth - mIntNormalLineWidth);
                        layoutParams.leftMargin = mIntLeftMargin + mIntTargetTextWidth + mIntTargetAndSzMargin + mIntBlodLineWidth + (mIntGirdSize + mIntNormalLineWidth) * Math.min(mIntPointMoveColIndex, mIntPointDownColIndex) - mIntTouchViewKuangWidth;
                    }
                }else {
                    layoutParams.width = mIntGirdSize * widthSelectCnt + (widthSelectCnt - 1) * mIntNormalLineWidth + mIntTouchViewKuangWidth * 2;
                    layoutParams.leftMargin = mIntLeftMargin + mIntTargetTextWidth + mIntTargetAndSzMargin + mIntBlodLineWidth + (mIntGirdSize + mIntNormalLineWidth) * Math.min(mIntPointMoveColIndex, mIntPointDownColIndex) - mIntTouchViewKuangWidth;
                }

                // Same three cases for the height across an even row count's centre divider.
                if(mIntRows % 2 == 0) {
                    if (mIntPointMoveRowIndex < mIntRows / 2 && mIntPointDownRowIndex < mIntRows / 2) {
                        layoutParams.height = mIntGirdSize * heightSelectCnt + (heightSelectCnt - 1) * mIntNormalLineWidth + mIntTouchViewKuangWidth * 2;
                        layoutParams.topMargin = mIntTargetTextWidth + mIntTargetAndSzMargin + mIntBlodLineWidth + (mIntGirdSize + mIntNormalLineWidth) * Math.min(mIntPointMoveRowIndex, mIntPointDownRowIndex) - mIntTouchViewKuangWidth;
                    }else if (mIntPointMoveRowIndex >= mIntRows / 2 && mIntPointDownRowIndex >= mIntRows / 2) {
                        layoutParams.height = mIntGirdSize * heightSelectCnt + (heightSelectCnt - 1) * mIntNormalLineWidth + mIntTouchViewKuangWidth * 2;
                        layoutParams.topMargin = mIntTargetTextWidth + mIntTargetAndSzMargin + mIntBlodLineWidth + (mIntGirdSize + mIntNormalLineWidth) * Math.min(mIntPointMoveRowIndex, mIntPointDownRowIndex) - mIntTouchViewKuangWidth + (mIntBlodLineWidth - mIntNormalLineWidth);
                    } else {
                        layoutParams.height = mIntGirdSize * heightSelectCnt + (heightSelectCnt - 1) * mIntNormalLineWidth + mIntTouchViewKuangWidth * 2 + (mIntBlodLineWidth - mIntNormalLineWidth);
                        layoutParams.topMargin = mIntTargetTextWidth + mIntTargetAndSzMargin + mIntBlodLineWidth + (mIntGirdSize + mIntNormalLineWidth) * Math.min(mIntPointMoveRowIndex, mIntPointDownRowIndex) - mIntTouchViewKuangWidth;
                    }
                }else {
                    layoutParams.height = mIntGirdSize * heightSelectCnt + (heightSelectCnt - 1) * mIntNormalLineWidth + mIntTouchViewKuangWidth * 2;
                    layoutParams.topMargin = mIntTargetTextWidth + mIntTargetAndSzMargin + mIntBlodLineWidth + (mIntGirdSize + mIntNormalLineWidth) * Math.min(mIntPointMoveRowIndex, mIntPointDownRowIndex) - mIntTouchViewKuangWidth;
                }

                mViewTouch.setLayoutParams(layoutParams);

                //选中位置变化时更新选中数量提示
                if(mTextCurrentSelectGridsCnt != null
                        && (mIntLastMoveColIndex != mIntPointMoveColIndex || mIntLastMoveRowIndex != mIntPointMoveRowIndex)) {
                    // Rebuilt only when the strip end moves to a new cell, which keeps per-move
                    // layout work low.
                    LayoutParams mTextCurrentSelectGridsCntLl = (LayoutParams)mTextCurrentSelectGridsCnt.getLayoutParams();

                    // On a vertical drag the badge stays at the left edge and sits at the top end
                    // when dragging up, or beside the last cell when dragging down.
                    if(Math.abs(curTouchY - mPointActionDown.y) > Math.abs(curTouchX - mPointActionDown.x)) {
                        mTextCurrentSelectGridsCntLl.leftMargin = layoutParams.leftMargin - scaleSize(14 + 13 + 12) - mIntNormalLineWidth;
                        if(mIntPointDownRowIndex > mIntPointMoveRowIndex) {
                            mTextCurrentSelectGridsCntLl.topMargin = layoutParams.topMargin - scaleSize(14 + 13 + 12) - mIntNormalLineWidth;
                        }else {
                            mTextCurrentSelectGridsCntLl.topMargin = layoutParams.topMargin + layoutParams.height - mIntGirdSize - scaleSize(14 + 13 + 12) - mIntNormalLineWidth;
                        }
                    }else {
                        // On a horizontal drag it stays at the top edge, at the left end when
                        // dragging left or staying put, or beside the last cell when dragging
                        // right.
                        mTextCurrentSelectGridsCntLl.topMargin = layoutParams.topMargin - scaleSize(14 + 13 + 12) - mIntNormalLineWidth;
                        if(mIntPointDownColIndex >= mIntPointMoveColIndex) {
                            mTextCurrentSelectGridsCntLl.leftMargin = layoutParams.leftMargin - scaleSize(14 + 13 + 12) - mIntNormalLineWidth;
                        }else {
                            mTextCurrentSelectGridsCntLl.leftMargin = layoutParams.leftMargin + layoutParams.width - mIntGirdSize - scaleSize(14 + 13 + 12) - mIntNormalLineWidth;
                        }
                    }

                    // Cells covered, the product of both spans; with a one-line strip this equals
                    // its length, e.g. 3 for columns 1 to 3.
                    int widthSelectCntTemp = Math.abs(mIntPointDownColIndex - mIntPointMoveColIndex) + 1;
                    int heightSelectCntTemp = Math.abs(mIntPointDownRowIndex - mIntPointMoveRowIndex) + 1;

                    mTextCurrentSelectGridsCnt.setText((widthSelectCntTemp * heightSelectCntTemp) + "");
                    mTextCurrentSelectGridsCnt.setLayoutParams(mTextCurrentSelectGridsCntLl);

                    mIntLastMoveColIndex = mIntPointMoveColIndex;
                    mIntLastMoveRowIndex = mIntPointMoveRowIndex;
                }

                //遍历填充所有的格子
                if(mListEveryMoveGris == null) {
                    mListEveryMoveGris = new ArrayList<>();
                }

                // Rebuilt from scratch on each move, so the strip can shrink as well as grow.
                mListEveryMoveGris.clear();
                for(int i = Math.min(mIntPointDownRowIndex, mIntPointMoveRowIndex); i <= Math.max(mIntPointDownRowIndex, mIntPointMoveRowIndex); i++) {
                    for(int j = Math.min(mIntPointDownColIndex, mIntPointMoveColIndex); j <= Math.max(mIntPointDownColIndex, mIntPointMoveColIndex); j++) {
                        int gridIndexTemp = mIntCols * i + j;
                        if(gridIndexTemp < mListCurrentLevelGrids.size()) {
                            Grid gridTemp = mListCurrentLevelGrids.get(gridIndexTemp);
                            mListEveryMoveGris.add(gridTemp);

                            // Preview only: the cell is painted in the mode's color, and its Grid
                            // status is left unchanged.
                            View viewStatusTmp = gridTemp.gridView.findViewById(R.id.view_status_bg);
                            ImageView biaojiTmp = (ImageView) gridTemp.gridView.findViewById(R.id.iv_biaoji_empty);
                            if(mIntAction == ACTION_FILL_COLOR) {
                                viewStatusTmp.setBackgroundColor(Color.parseColor("#047aff"));
                                biaojiTmp.setVisibility(View.GONE);
                            }else if(mIntAction == ACTION_BIAO_EMPTY) {
                                viewStatusTmp.setBackgroundColor(Color.parseColor("#fefefe"));
                                biaojiTmp.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                if(mListMoveGris != null) {
                    //把已经不在选择范围内的格子恢复成原来的状态
                    for(Grid grid:mListMoveGris) {
                        // A cell that was in the previous strip but not in this one is repainted
                        // from its own unchanged status, undoing its preview.
                        if(!mListEveryMoveGris.contains(grid)) {
                            grid.setStatus(grid.status);
                        }
                    }

                    // The strip as it now stands becomes the stroke that the up event applies.
                    mListMoveGris.clear();
                    mListMoveGris.addAll(mListEveryMoveGris);

                }

                //拖动过程中变亮行和列
                if(mTargetTextLastLightCol != null) {
                    // The previous highlights are repainted from their status before new ones are
                    // drawn, so at most one row clue and one column clue are lit.
                    mTargetTextLastLightCol.setStatus(mTargetTextLastLightCol.status);
                }
                if(mTargetTextLastLightRow != null) {
                    mTargetTextLastLightRow.setStatus(mTargetTextLastLightRow.status);
                }

                // The lit clues follow the strip's moving end, not the down cell.
                int colLightIndex = mIntPointMoveColIndex;
                int rowLightIndex = mIntCols + mIntPointMoveRowIndex;

                if(colLightIndex < mListCurrentLevelTargetText.size()) {
                    TargetText targetTextLightCol = mListCurrentLevelTargetText.get(colLightIndex);
                    // The cast relies on setSzData having given every clue a GradientDrawable
                    // background.
                    GradientDrawable gradientDrawable = (GradientDrawable) targetTextLightCol.tvTarget.getBackground();
                    gradientDrawable.setColor(Color.parseColor("#cbe4ff"));
                    gradientDrawable.setCornerRadius(scaleSize(2));
                    gradientDrawable.setStroke(scaleSize(2), Color.parseColor("#85bbff"));
                    targetTextLightCol.tvTarget.setBackground(gradientDrawable);
                    mTargetTextLastLightCol = targetTextLightCol;
                }

                if(rowLightIndex < mListCurrentLevelTargetText.size()) {
                    TargetText targetTextLightRow = mListCurrentLevelTargetText.get(rowLightIndex);
                    GradientDrawable gradientDrawable = (GradientDrawable) targetTextLightRow.tvTarget.getBackground();
                    gradientDrawable.setColor(Color.parseColor("#cbe4ff"));
                    gradientDrawable.setCornerRadius(scaleSize(2));
                    gradientDrawable.setStroke(scaleSize(2), Color.parseColor("#85bbff"));
                    targetTextLightRow.tvTarget.setBackground(gradientDrawable);
                    mTargetTextLastLightRow = targetTextLightRow;
                }

                mPointActionMove.set(curTouchX, curTouchY);

                break;
            default:
                return true;
        }

        // Every path returns true, so this view keeps receiving the rest of each gesture.
        return true;
    }

    /**
     * Steps the board back one change by restoring the snapshot below the top of the stack and
     * re-scoring all clues. With snapshots [s1, s2, s3] it restores s2 and leaves [s1, s2]; a call
     * with only [s1] clears every cell and empties the stack instead.
     */
    public void cheXiao() {
        // Ignored while the board is disabled, mid-stroke or before the start button, so a
        // stroke's snapshot is never popped while it is still being built.
        if(!mBooleanCanTouchView || mBoleanIsTouch || !mBooleanHasClickStartBtn) {
            return;
        }

        if(mListCurrentLevelTargetText == null || mListCurrentLevelGrids == null
                || mListCurrentLevelGrids.size() <= 0 || mListCanCheXiaoData == null || mListCanCheXiaoData.size() <= 0) {
            ToastUtils.showShortToast("没有可撤销的数据!");
            return;
        }

        // Only one snapshot means the first change is being undone, and the state before it is the
        // blank board, so cells are cleared rather than restored.
        if(mListCanCheXiaoData.size() == 1) {
            for(int i = 0; i < mListCurrentLevelGrids.size(); i++) {
                Grid grid = mListCurrentLevelGrids.get(i);
                grid.setStatus(Grid.STATUS_CLEAR);
            }

            //把所有的题目文字重置成普通状态
            for(TargetText targetTextTemp:mListCurrentLevelTargetText) {
                // Every clue is set to STATUS_NORMAL here, including clues that have no runs.
                targetTextTemp.setStatus(TargetText.STATUS_NORMAL);
                targetTextTemp.tvTarget.setText(targetTextTemp.tvTarget.getText().toString());
            }
            mListCanCheXiaoData.clear();
            return;
        }

        // The top entry equals the current board, so the entry below it is the state to return to.
        int index = mListCanCheXiaoData.size() - 2;

        List<Integer> canCheXiaoList = mListCanCheXiaoData.get(index);
        // A snapshot whose size differs from the current cell count is rejected and the stack is
        // left as it is.
        if(canCheXiaoList == null || canCheXiaoList.size() != mListCurrentLevelGrids.size()) {
            ToastUtils.showShortToast("撤销数据出错了!");
            return;
        }

        // setStatus both records and repaints each cell.
        for(int i = 0; i < mListCurrentLevelGrids.size(); i++) {
            Grid grid = mListCurrentLevelGrids.get(i);
            grid.setStatus(canCheXiaoList.get(i));
        }

        //重新设置所有行题目的状态
        for(int i = 0; i < mIntRows; i++) {
            // Every row is re-scored, because the restored snapshot may differ from the current
            // board anywhere.
            List<Integer> currentColNumbberList = new ArrayList<>();
            int currentRowLink = 0;
            for(int j = mIntCols * i; j < mIntCols * i + mIntCols; j++) {
                Grid gridTemp = mListCurrentLevelGrids.get(j);
                if(gridTemp.status == Grid.STATUS_SELECT) {
                    currentRowLink++;
                }else {
                    if(currentRowLink > 0) {
                        currentColNumbberList.add(currentRowLink);
                    }
                    currentRowLink = 0;
                }
            }

            if(currentRowLink > 0) {
                currentColNumbberList.add(currentRowLink);
            }

            TargetText targetTextRight = mListCurrentLevelTargetText.get(mIntCols + i);
            boolean isRightRow = true;
            for(int j = 0; j < targetTextRight.targetList.size(); j++) {
                int rightNumberTemp = targetTextRight.targetList.get(j);
                if(j < currentColNumbberList.size() && currentColNumbberList.get(j) != rightNumberTemp) {
                    isRightRow = false;
                }
            }

            if(currentColNumbberList.size() != targetTextRight.targetList.size()) {
                isRightRow = false;
            }

            if(isRightRow) {
                targetTextRight.setStatus(TargetText.STATUS_RIGHT);
            }else {
                targetTextRight.setStatus(TargetText.STATUS_NORMAL);
            }
        }

        //重新设置所有列题目的状态
        for(int i = 0; i < mIntCols; i++) {
            // Every column is re-scored the same way, with stride mIntCols down the cell list.
            List<Integer> currentColNumbberList = new ArrayList<>();
            int currentRowLink = 0;
            for(int j = 0; j < mIntRows; j++) {
                Grid gridTemp = mListCurrentLevelGrids.get(mIntCols * j + i);
                if(gridTemp.status == Grid.STATUS_SELECT) {
                    currentRowLink++;
                }else {
                    if(currentRowLink > 0) {
                        currentColNumbberList.add(currentRowLink);
                    }
                    currentRowLink = 0;
                }
            }

            if(currentRowLink > 0) {
                currentColNumbberList.add(currentRowLink);
            }

            TargetText targetTextRight = mListCurrentLevelTargetText.get(i);
            boolean isRightRow = true;
            for(int j = 0; j < targetTextRight.targetList.size(); j++) {
                int rightNumberTemp = targetTextRight.targetList.get(j);
                if(j < currentColNumbberList.size() && currentColNumbberList.get(j) != rightNumberTemp) {
                    isRightRow = false;
                }
            }

            if(currentColNumbberList.size() != targetTextRight.targetList.size()) {
                isRightRow = false;
            }

            if(isRightRow) {
                targetTextRight.setStatus(TargetText.STATUS_RIGHT);
            }else {
                targetTextRight.setStatus(TargetText.STATUS_NORMAL);
            }
        }

        // Pops the old top only after the restore succeeds, so the restored snapshot becomes the
        // new top.
        mListCanCheXiaoData.remove(mListCanCheXiaoData.size() - 1);
    }

    /**
     * Clears every cell and sets every clue back to STATUS_NORMAL, then drops all snapshots. It
     * does nothing while disabled, mid-stroke, before the start button, or when an existing
     * snapshot list is empty, so a board with no recorded change is left alone.
     */
    public void chongZhi() {
        if(!mBooleanCanTouchView || mBoleanIsTouch || !mBooleanHasClickStartBtn || mListCurrentLevelTargetText == null || mListCurrentLevelGrids == null || mListCurrentLevelGrids.size() <= 0 || (mListCanCheXiaoData != null && mListCanCheXiaoData.size() <= 0)) {
            return;
        }

        //把所有的格子信息重置
        for(Grid grid:mListCurrentLevelGrids) {
            grid.setStatus(Grid.STATUS_CLEAR);
        }

        //把所有的题目文字重置成普通状态
        for(TargetText targetTextTemp:mListCurrentLevelTargetText) {
            targetTextTemp.setStatus(TargetText.STATUS_NORMAL);
            targetTextTemp.tvTarget.setText(targetTextTemp.tvTarget.getText().toString());
        }

        if(mListCanCheXiaoData != null) {
            mListCanCheXiaoData.clear();
        }
    }

    /**
     * Paints every clue blank on the normal background and every cell plain, without changing any
     * Grid or clue status, so only the picture is wiped until setSzData or a setStatus call
     * repaints it.
     */
    public void clear() {
        if(mListCurrentLevelTargetText != null && mListCurrentLevelGrids != null) {
            for(TargetText targetTextTemp:mListCurrentLevelTargetText) {
                GradientDrawable gradientDrawable
                        = targetTextTemp.tvTarget.getBackground() == null ? new GradientDrawable() : ((GradientDrawable) (targetTextTemp.tvTarget.getBackground()));
                targetTextTemp.tvTarget.setTextColor(Color.parseColor("#282c35"));
                targetTextTemp.tvTarget.setText("");
                gradientDrawable.setColor(Color.parseColor("#eaf4ff"));
                gradientDrawable.setCornerRadius(scaleSize(2));
                gradientDrawable.setStroke(scaleSize(1), Color.parseColor("#b8cde8"));
                targetTextTemp.tvTarget.setBackground(gradientDrawable);
            }

            // Paints the cleared look directly on the views instead of calling setStatus, so each
            // Grid keeps its recorded status.
            for(Grid grid:mListCurrentLevelGrids) {
                View viewStatus = grid.gridView.findViewById(R.id.view_status_bg);
                ImageView biaoJiIv = (ImageView) grid.gridView.findViewById(R.id.iv_biaoji_empty);
                viewStatus.setBackgroundColor(Color.parseColor("#fefefe"));
                biaoJiIv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A cell's view and its status. The status is what scoring and snapshots read; the preview
     * during a drag only changes the view.
     */
    class Grid {

        public static final int STATUS_CLEAR = 0;
        public static final int STATUS_SELECT = 1;
        public static final int STATUS_EMPTY = 2;
        private View gridView;
        private int status = STATUS_CLEAR;

        /**
         * Records the status and repaints the cell: blue fill for STATUS_SELECT, plain with the
         * mark image shown for STATUS_EMPTY, plain with no mark for STATUS_CLEAR. Without a view,
         * or for any other value, nothing changes.
         */
        public void setStatus(int status) {
            if(gridView == null) {
                return;
            }

            if(status != STATUS_CLEAR && status != STATUS_SELECT && status != STATUS_EMPTY) {
                return;
            }

            this.status = status;

            View viewStatus = gridView.findViewById(R.id.view_status_bg);
            ImageView biaoJiIv = (ImageView) gridView.findViewById(R.id.iv_biaoji_empty);
            if(status == STATUS_CLEAR) {
                viewStatus.setBackgroundColor(Color.parseColor("#fefefe"));
                biaoJiIv.setVisibility(View.GONE);
            }else if(status == STATUS_SELECT) {
                viewStatus.setBackgroundColor(Color.parseColor("#047aff"));
                biaoJiIv.setVisibility(View.GONE);
            }else if(status == STATUS_EMPTY) {
                viewStatus.setBackgroundColor(Color.parseColor("#fefefe"));
                biaoJiIv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A clue's TextView, its run lengths in reading order and whether the cells currently match
     * them. Being an inner class, it uses the outer view's scaleSize for its borders.
     */
    class TargetText {

        public static final int STATUS_NORMAL = 0;
        public static final int STATUS_RIGHT = 1;
        private TextView tvTarget;
        private List<Integer> targetList;
        private int status = STATUS_NORMAL;

        /**
         * Records the status and restyles the text: dark text with a thin border for
         * STATUS_NORMAL, grey text with a zero-width transparent border for STATUS_RIGHT; other
         * values change the field without repainting.
         */
        public void setStatus(int status) {
            if(tvTarget == null) {
                return;
            }

            this.status = status;
            // Reuses the existing GradientDrawable background when there is one, so the highlight
            // from a drag is overwritten in place rather than replaced.
            GradientDrawable gradientDrawable = tvTarget.getBackground() == null ? new GradientDrawable() : ((GradientDrawable)(tvTarget.getBackground()));
            if(status == STATUS_NORMAL) {
                tvTarget.setTextColor(Color.parseColor("#282c35"));
                gradientDrawable.setColor(Color.parseColor("#eaf4ff"));
                gradientDrawable.setCornerRadius(scaleSize(2));
                gradientDrawable.setStroke(scaleSize(1), Color.parseColor("#b8cde8"));
                tvTarget.setBackground(gradientDrawable);
            }else if(status == STATUS_RIGHT) {
                tvTarget.setTextColor(Color.parseColor("#bac0c9"));
                gradientDrawable.setColor(Color.parseColor("#eaf4ff"));
                gradientDrawable.setCornerRadius(scaleSize(2));
                gradientDrawable.setStroke(scaleSize(0), Color.parseColor("#00000000"));
                tvTarget.setBackground(gradientDrawable);
            }
        }
    }
}
