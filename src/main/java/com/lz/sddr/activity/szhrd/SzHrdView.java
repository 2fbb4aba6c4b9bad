/*
 * Keeps the board as a row-major list, mTiles, and compares it with the solved order, mTarget;
 * index i sits at row i / mCols and column i % mCols. setHrdData stores the size and the solved
 * order, then calls startAgain, which resets the counters and shuffles to a solvable order that
 * differs from the solution. The first slide sends a start action and starts a one-second timer on
 * the main looper, and each slide reports the step total. Reaching mTarget stops the timer, locks
 * the board and reports an XlResultBean tagged with mType; release drops pending timer posts.
 */
package com.lz.sddr.activity.szhrd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lz.sddr.bean.ActionBean;
import com.lz.sddr.bean.XlResultBean;
import com.lz.sddr.interfac.IOnXlListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 数字华容道棋盘: tiles "1".."n²-1" and the gap "*", shuffled into a solvable order. A tap on a tile
 * in the gap's row or column slides it and the tiles between toward the gap (one step per tile
 * moved); steps and seconds are reported, and success once all are in order.
 */
public class SzHrdView extends View {
    private static final String GAP = "*";
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private IOnXlListener mOnXlListener;
    private String mType;
    private int mRows;
    private int mCols;
    private List<String> mTarget = new ArrayList<>();
    private List<String> mTiles = new ArrayList<>();
    private boolean mBooleanForbiddenView;
    private boolean mPlaying;
    /**
     * Counts single-cell shifts, so one tap can add several steps.
     */
    private int mStep;
    /**
     * Whole seconds since the first slide.
     */
    private long mSecond;

    private final Runnable mTimer = new Runnable() {
        @Override
        public void run() {
            mSecond++;
            doAction("action_add_time", mSecond);
            mHandler.postDelayed(this, 1000);
        }
    };

    public SzHrdView(Context context) {
        this(context, null);
    }

    public SzHrdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SzHrdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnXlListener(IOnXlListener listener) {
        mOnXlListener = listener;
    }

    public void setmBooleanForbiddenView(boolean forbidden) {
        mBooleanForbiddenView = forbidden;
    }

    /** tiles: the solved order, gap "*" included. */
    public void setHrdData(String mtype, int rows, int cols, List<String> tiles) {
        mType = mtype;
        mRows = rows;
        mCols = cols;
        // The list is copied, so later changes to the caller's list do not reach the board.
        mTarget = new ArrayList<>(tiles);
        startAgain();
    }

    public void startAgain() {
        mHandler.removeCallbacks(mTimer);
        mPlaying = false;
        // Restarting also unlocks a board that was locked by a win or by the owner.
        mBooleanForbiddenView = false;
        mStep = 0;
        mSecond = 0;
        mTiles = new ArrayList<>(mTarget);
        // Boards of two cells or fewer are left in solved order.
        if (mTiles.size() > 2) {
            // The loop repeats until the order differs from the solution, since a shuffle can land
            // on the solution itself.
            do {
                Collections.shuffle(mTiles);
                if (!solvable()) {
                    // Swapping two numbers flips the parity, which makes it solvable.
                    int a = GAP.equals(mTiles.get(0)) ? 2 : 0;
                    int b = GAP.equals(mTiles.get(1)) ? 2 : 1;
                    // a and b are two positions that do not hold the gap: 2 and 1 when the gap is
                    // at 0, 0 and 2 when it is at 1, and 0 and 1 otherwise.
                    Collections.swap(mTiles, a, b);
                }
            } while (mTiles.equals(mTarget));
        }
        invalidate();
    }

    /** Reachable iff the permutation parity equals the parity of the gap's distance to its goal. */
    private boolean solvable() {
        // Counts pairs that are out of target order, ranking each tile by its index in mTarget
        // with the gap included, so labels must be unique. For example, with a 2x2 target
        // [1,2,3,*] and tiles [2,1,3,*], there is one inversion and a gap distance of 0. The
        // parities differ, so the order is not solvable.
        int n = mTiles.size();
        int inversions = 0;
        for (int i = 0; i < n; i++) {
            for (int j = i + 1; j < n; j++) {
                if (mTarget.indexOf(mTiles.get(i)) > mTarget.indexOf(mTiles.get(j))) {
                    inversions++;
                }
            }
        }
        int g = mTiles.indexOf(GAP);
        int g0 = mTarget.indexOf(GAP);
        // This is the row plus column distance between the gap's current and solved cells. Each
        // slide moves the gap one cell and swaps one pair, so both parities flip together.
        int distance = Math.abs(g / mCols - g0 / mCols) + Math.abs(g % mCols - g0 % mCols);
        return inversions % 2 == distance % 2;
    }

    public void release() {
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        boolean exact = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY;
        // Without an exact height, the view is square.
        setMeasuredDimension(width, exact ? MeasureSpec.getSize(heightMeasureSpec) : width);
    }

    private float cellSize() {
        // Cells are square and sized to fit both dimensions. The grid is centred, leaving margins
        // on the longer side.
        return Math.min(getWidth() / (float) mCols, getHeight() / (float) mRows);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTiles.isEmpty() || mCols <= 0 || mRows <= 0) {
            return;
        }
        float size = cellSize();
        float left = (getWidth() - size * mCols) / 2;
        float top = (getHeight() - size * mRows) / 2;
        float pad = size * 0.04f;
        mPaint.setTextSize(size * 0.4f);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < mTiles.size(); i++) {
            String text = mTiles.get(i);
            if (GAP.equals(text)) {
                continue;
            }
            float x = left + (i % mCols) * size;
            float y = top + (i / mCols) * size;
            mRect.set(x + pad, y + pad, x + size - pad, y + size - pad);
            mPaint.setColor(Color.parseColor("#4097aa"));
            canvas.drawRoundRect(mRect, size * 0.1f, size * 0.1f, mPaint);
            mPaint.setColor(Color.WHITE);
            // Moving the baseline by half of ascent+descent centres the text vertically in the
            // tile.
            canvas.drawText(text, mRect.centerX(), mRect.centerY() - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (mBooleanForbiddenView || mTiles.isEmpty()) {
            return true;
        }
        float size = cellSize();
        // Uses the same centring offsets as onDraw, so taps map to the drawn cells. floor keeps a
        // tap in the left or top margin negative instead of truncating it to 0.
        int col = (int) Math.floor((event.getX() - (getWidth() - size * mCols) / 2) / size);
        int row = (int) Math.floor((event.getY() - (getHeight() - size * mRows) / 2) / size);
        int g = mTiles.indexOf(GAP);
        int gr = g / mCols, gc = g % mCols;
        // Rejects taps outside the grid, taps on the gap itself (same row and column), and taps
        // sharing neither its row nor its column.
        if (col < 0 || col >= mCols || row < 0 || row >= mRows || (row != gr) == (col != gc)) {
            return true;
        }
        // Every tile between the tapped one and the gap slides one cell toward the gap.
        int d = row == gr ? (col > gc ? 1 : -1) : (row > gr ? mCols : -mCols);
        // d is ±1 along a row or ±mCols along a column, and swapping forward from the gap walks it
        // to the tapped cell. For example, with 3 columns, the gap at 0 and a tap at 2, the code
        // swaps (0,1) and then (1,2); the gap ends at 2 and the step count grows by 2.
        for (int i = g; i != row * mCols + col; i += d) {
            Collections.swap(mTiles, i, i + d);
            mStep++;
        }
        if (!mPlaying) {
            mPlaying = true;
            // start carries no payload and fires once per round, on the first slide after
            // startAgain.
            doAction("start", null);
            mHandler.postDelayed(mTimer, 1000);
        }
        doAction("action_add_step", mStep);
        invalidate();
        if (mTiles.equals(mTarget)) {
            mHandler.removeCallbacks(mTimer);
            mPlaying = false;
            // Stays locked after a win until startAgain runs.
            mBooleanForbiddenView = true;
            if (mOnXlListener != null) {
                XlResultBean result = new XlResultBean();
                result.setMtype(mType);
                result.setStep(mStep);
                result.setSpendTime(mSecond);
                mOnXlListener.onXlSuccess(result);
            }
        }
        return true;
    }

    private void doAction(String action, Object object) {
        if (mOnXlListener == null) {
            return;
        }
        ActionBean bean = new ActionBean();
        bean.setAction(action);
        // The payload is null for start, the step count for action_add_step, and the seconds for
        // action_add_time.
        bean.setObject(object);
        mOnXlListener.onXlDoAction(bean);
    }
}
