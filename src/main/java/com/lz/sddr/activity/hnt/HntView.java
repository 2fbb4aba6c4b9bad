/*
 * Draws and plays the tower board from an HntLevelBean, which holds the pegs, the step count and
 * the elapsed seconds, and can be rebuilt from saved JSON. loadLevel resets the view and reports
 * the bean once as action_add_step and once as action_add_time. Each completed move raises the
 * step count, and the first move starts a one-second timer on the main looper. Filling the last
 * peg stops the timer and reports an XlResultBean. The owner calls release to drop any pending
 * timer posts.
 */
package com.lz.sddr.activity.hnt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.lz.sddr.bean.ActionBean;
import com.lz.sddr.bean.HntLevelBean;
import com.lz.sddr.bean.XlResultBean;
import com.lz.sddr.interfac.IOnXlListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 汉诺塔棋盘: three pegs, each a list of disk sizes from bottom to top. Tap a peg to pick its top
 * disk and another to drop it (only onto an empty peg or a larger disk). Solved when every disk
 * stands on the last peg.
 */
public class HntView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private IOnXlListener mOnXlListener;
    private HntLevelBean mBean;
    /**
     * Disk count of the current level; the level is solved when peg 2 holds this many disks.
     */
    private int mDisks;
    /**
     * Index 0 to 2 of the peg whose top disk is picked, or -1 when no disk is picked.
     */
    private int mSelect = -1;
    /**
     * True once the timer runs; the first move sets it.
     */
    private boolean mPlaying;
    /**
     * Set when the level is solved. Touches are then ignored until loadLevel runs again.
     */
    private boolean mFinished;

    private final Runnable mTimer = new Runnable() {
        @Override
        public void run() {
            // Time lives in the bean, so a restored level keeps counting from its saved seconds.
            mBean.setLevelTime(mBean.getLevelTime() + 1);
            doAction("action_add_time");
            mHandler.postDelayed(this, 1000);
        }
    };

    public HntView(Context context) {
        this(context, null);
    }

    public HntView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HntView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnXlListener(IOnXlListener listener) {
        mOnXlListener = listener;
    }

    /** Restores historyJson (an HntLevelBean of the same disk count) or starts a new level. */
    public void loadLevel(int disks, String historyJson) {
        // Cancels any timer from the previous level before its state is replaced.
        mHandler.removeCallbacks(mTimer);
        mPlaying = false;
        mFinished = false;
        mSelect = -1;
        mDisks = disks;
        HntLevelBean bean = null;
        if (!TextUtils.isEmpty(historyJson)) {
            try {
                bean = new Gson().fromJson(historyJson, HntLevelBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Falls back to a fresh level when the saved JSON is unreadable, is for another disk
        // count, or lacks a peg list.
        if (bean == null || bean.getMode() != disks || bean.getListTa1Data() == null
                || bean.getListTa2Data() == null || bean.getListTa3Data() == null) {
            bean = new HntLevelBean();
            bean.setMode(disks);
            List<Integer> first = new ArrayList<>();
            // Peg 0 gets sizes from disks down to 1, bottom to top; for example, 3 disks gives [3,
            // 2, 1].
            for (int d = disks; d > 0; d--) {
                first.add(d);
            }
            bean.setListTa1Data(first);
            bean.setListTa2Data(new ArrayList<Integer>());
            bean.setListTa3Data(new ArrayList<Integer>());
        }
        mBean = bean;
        // Reports the starting or restored steps and time to the listener.
        doAction("action_add_step");
        doAction("action_add_time");
        invalidate();
    }

    public void release() {
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Any index other than 0 or 1 maps to the third peg.
     */
    private List<Integer> peg(int i) {
        return i == 0 ? mBean.getListTa1Data() : i == 1 ? mBean.getListTa2Data() : mBean.getListTa3Data();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        boolean exact = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY;
        // Without an exact height, the view is half as tall as it is wide.
        setMeasuredDimension(width, exact ? MeasureSpec.getSize(heightMeasureSpec) : width / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBean == null || mDisks <= 0) {
            return;
        }
        float third = getWidth() / 3f;
        // A disk slot is at most 0.9 of the height split into disks+1 rows, and at most a fifth of
        // a peg column. bottom then centres those rows while keeping half a slot below for the
        // base bar.
        float diskH = Math.min(getHeight() * 0.9f / (mDisks + 1), third * 0.2f);
        // The pegs stand in the middle of the view.
        float bottom = Math.min(getHeight() - diskH * 0.5f, (getHeight() + diskH * (mDisks + 1)) / 2f);
        float minW = third * 0.3f;
        // Widths grow linearly with size, from 0.3 of a column for size 1 to 0.9 for size mDisks.
        // With a single disk, stepW is 0, which avoids a division by zero.
        float stepW = mDisks > 1 ? (third * 0.9f - minW) / (mDisks - 1) : 0;
        mPaint.setColor(Color.parseColor("#8a8a8a"));
        canvas.drawRect(0, bottom, getWidth(), bottom + diskH * 0.5f, mPaint);
        for (int p = 0; p < 3; p++) {
            float cx = third * p + third / 2;
            mPaint.setColor(Color.parseColor("#8a8a8a"));
            canvas.drawRect(cx - diskH * 0.12f, bottom - diskH * (mDisks + 1), cx + diskH * 0.12f, bottom, mPaint);
            List<Integer> disks = peg(p);
            for (int i = 0; i < disks.size(); i++) {
                float w = minW + stepW * (disks.get(i) - 1);
                float y = bottom - diskH * (i + 1);
                mRect.set(cx - w / 2, y + 1, cx + w / 2, y + diskH - 1);
                // Only the top disk of the picked peg is highlighted.
                boolean picked = p == mSelect && i == disks.size() - 1;
                mPaint.setColor(Color.parseColor(picked ? "#25a991" : "#e77759"));
                canvas.drawRoundRect(mRect, diskH / 3, diskH / 3, mPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN acts. Other events are still consumed, so the gesture stays with this
        // view.
        if (event.getAction() != MotionEvent.ACTION_DOWN || mBean == null || mFinished) {
            return true;
        }
        // The x position picks the peg column, clamped to 0 to 2 for touches at the edges.
        int p = Math.max(0, Math.min(2, (int) (event.getX() / (getWidth() / 3f))));
        List<Integer> to = peg(p);
        // With nothing picked, tapping a non-empty peg picks it. Tapping the picked peg again, or
        // tapping an empty peg with nothing picked, clears the selection.
        if (mSelect < 0 || mSelect == p) {
            mSelect = mSelect < 0 && !to.isEmpty() ? p : -1;
        } else {
            List<Integer> from = peg(mSelect);
            int disk = from.get(from.size() - 1);
            // A move is legal onto an empty peg or onto a larger top disk; for example, disk 2 may
            // go onto 3 but not onto 1.
            if (to.isEmpty() || to.get(to.size() - 1) > disk) {
                from.remove(from.size() - 1);
                to.add(disk);
                mSelect = -1;
                move();
            } else {
                // The tapped peg's top disk is smaller, so the selection switches to that peg
                // instead of being cleared.
                mSelect = p;
            }
        }
        invalidate();
        return true;
    }

    private void move() {
        // Steps count completed moves only, not taps.
        mBean.setStepCnt(mBean.getStepCnt() + 1);
        if (!mPlaying) {
            mPlaying = true;
            mHandler.postDelayed(mTimer, 1000);
        }
        doAction("action_add_step");
        // A full peg 2 ends the game. Disks reach it only by legal moves, so a full peg is always
        // in order.
        if (peg(2).size() == mDisks) {
            mHandler.removeCallbacks(mTimer);
            mPlaying = false;
            mFinished = true;
            if (mOnXlListener != null) {
                XlResultBean result = new XlResultBean();
                result.setMtype("hnt");
                result.setStep(mBean.getStepCnt());
                result.setSpendTime(mBean.getLevelTime());
                mOnXlListener.onXlSuccess(result);
            }
        }
    }

    private void doAction(String action) {
        if (mOnXlListener == null) {
            return;
        }
        ActionBean bean = new ActionBean();
        bean.setAction(action);
        // The same bean instance goes out every time, so the listener sees later changes to it as
        // well.
        bean.setObject(mBean);
        mOnXlListener.onXlDoAction(bean);
    }
}
