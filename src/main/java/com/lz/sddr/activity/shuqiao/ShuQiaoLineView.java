/*
 * Draws one gray bar joining two ShuQiaoNumGridView cells that share a row or a column, and places
 * itself through FrameLayout margins in its parent. Callers set the from and to grids, then call
 * show. show either jumps straight to full length or runs a 300 ms animator. The animator feeds
 * progress from 0 to 1 into setLayoutParamsInAnimateProgress. That method reads the grids' edges
 * and centres to grow the bar from the from grid toward the to grid, and to fix its thickness and
 * offset across that axis.
 */
package com.lz.sddr.activity.shuqiao;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.lz.sddr.utils.ScreenUtils;
import com.lz.sddr.utils.ViewUtil;

public class ShuQiaoLineView extends FrameLayout {

    public static enum LineDirection { Left_Right, Right_Left, Top_Down, Down_Top };
    public static enum LinePosition { Center, First, Second };

    public ShuQiaoNumGridView getFromNumV() {
        return fromNumV;
    }

    public void setFromNumV(ShuQiaoNumGridView fromNumV) {
        this.fromNumV = fromNumV;
    }

    public ShuQiaoNumGridView getToNumV() {
        return toNumV;
    }

    public void setToNumV(ShuQiaoNumGridView toNumV) {
        this.toNumV = toNumV;
    }

    private ShuQiaoNumGridView fromNumV;
    private ShuQiaoNumGridView toNumV;
    private View bgView;

    /**
     * Field initialisers run after the FrameLayout constructor, so getContext() is already usable
     * here. paddingSize pads the cross axis around the visible strip, lineWeight is the strip's
     * thickness and the First/Second shift, and extraWidth is how far the bar overlaps each grid
     * at either end.
     */
    private int paddingSize = ScreenUtils.getFitScreenSizePx2Px(getContext(), 20);
    private int lineWeight = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 4);
    private int extraWidth = ScreenUtils.getFitScreenSizePx2Px(getContext(), 4);

    /**
     * Needs both grids set. The same row picks a horizontal direction by column order, and the
     * same column picks a vertical one by row order. Grids sharing neither, or sitting in the same
     * cell, fall back to Left_Right.
     */
    public LineDirection getDirection() {

        LineDirection dir = LineDirection.Left_Right;

        if(fromNumV.getRow() == toNumV.getRow() && fromNumV.getCol() < toNumV.getCol()){
            // Left_Right
            dir = LineDirection.Left_Right;
        }else if(fromNumV.getRow() == toNumV.getRow() && fromNumV.getCol() > toNumV.getCol()){
            // Right_Left
            dir = LineDirection.Right_Left;
        }else if(fromNumV.getCol() == toNumV.getCol() && fromNumV.getRow() < toNumV.getRow()){
            // Top_Down
            dir = LineDirection.Top_Down;
        }else if(fromNumV.getCol() == toNumV.getCol() && fromNumV.getRow() > toNumV.getRow()){
            // Down_Top
            dir = LineDirection.Down_Top;
        }

        return dir;
    }


    public ShuQiaoLineView(Context context) {
        this(context, null);
    }

    public ShuQiaoLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShuQiaoLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // FrameLayout lays this MATCH_PARENT child out inside the padding, so the padding set
        // later leaves only a lineWeight-thick gray strip visible.
        bgView = new View(getContext());
        addView(bgView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bgView.setBackgroundColor(Color.parseColor("#3a3a3a"));

    }



    public boolean isHLine(){
        return fromNumV != null && toNumV != null && fromNumV.getRow() == toNumV.getRow();
    }

    public boolean isVLine(){
        return fromNumV != null && toNumV != null && fromNumV.getCol() == toNumV.getCol();
    }

    public static interface IOnLineAnimateComplete{
        void complete(ShuQiaoLineView view);
    }

    /**
     * Returns without calling the callback when either grid is missing. Without animation the
     * callback runs before show returns; with animation it runs from onAnimationEnd.
     */
    public void show(final LinePosition position, boolean isAnimate, IOnLineAnimateComplete complete){
        if(fromNumV == null || toNumV == null) return;

        final IOnLineAnimateComplete fComplete = complete;
        if(isAnimate){
            final ValueAnimator va = ValueAnimator.ofFloat(0, 1f);
            final long duration = 300;
            va.setDuration(duration);
            va.setInterpolator(new LinearInterpolator());
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float f = (float)(animation.getAnimatedValue());
                    setLayoutParamsInAnimateProgress(position, f);
                }
            });
            va.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if(fComplete != null){
                        fComplete.complete(ShuQiaoLineView.this);
                    }
                }
            });

            va.start();
        }else{
            setLayoutParamsInAnimateProgress(position ,1f);
            if(fComplete != null){
                fComplete.complete(this);
            }
        }
    }

    /**
     * Edits the existing params in place, so this view must already hold FrameLayout.LayoutParams
     * from its parent. Progress outside 0..1 is clamped.
     */
    private void setLayoutParamsInAnimateProgress(LinePosition position, float f){

        int fromX = 0;
        int fromY = 0;

        int toX = 0;
        int toY = 0;

        if(f < 0) f = 0;
        if(f > 1) f = 1f;

        LayoutParams params = (LayoutParams)getLayoutParams();

        LineDirection dir = getDirection();

        if(dir == LineDirection.Left_Right){
            // Left_Right
            fromX = fromNumV.getRight();

            toX = toNumV.getLeft();

            // Full length is the gap between the facing edges plus extraWidth at each end, and the
            // fixed leftMargin makes the bar grow rightward. Example: fromX 100, toX 200,
            // extraWidth 4 gives a full width of 108; at f 0.5 the width is 54 at leftMargin 96.
            int oW = (int)((toX - fromX + extraWidth * 2) * f);

            params.leftMargin = fromX - extraWidth;
            params.width = oW;

        }else if(dir == LineDirection.Right_Left){
            // Right_Left
            fromX = fromNumV.getLeft();

            toX = toNumV.getRight();

            int oW = (int)((fromX - toX + extraWidth * 2) * f);

            // Pins the right edge at fromX + extraWidth so the bar grows leftward. Example: fromX
            // 200, toX 100, extraWidth 4 gives a full length of 108; at f 0.5 oW is 54 and
            // leftMargin is 100 + 108 - 54 - 4 = 150, so the right edge is 204.
            params.leftMargin = toX + (fromX - toX + extraWidth * 2) - oW - extraWidth;
            params.width = oW;

        }else if(dir == LineDirection.Top_Down){
            // Top_Down
            fromY = fromNumV.getBottom();

            toY = toNumV.getTop();

            // Same as Left_Right on the vertical axis: the top stays at fromY - extraWidth while
            // the height grows downward.
            int oH = (int)((toY - fromY + extraWidth * 2) * f);

            params.topMargin = fromY - extraWidth;
            params.height = oH;

        }else{
            // Down_Top
            fromY = fromNumV.getTop();

            toY = toNumV.getBottom();

            int oH = (int)((fromY - toY + extraWidth * 2) * f);

            // Mirrors Right_Left: the bottom stays at fromY + extraWidth so the bar grows upward.
            params.topMargin = toY + (fromY - toY + extraWidth * 2) - oH - extraWidth;
            params.height = oH;

        }

        // Runs after the length step and sets the other axis: the view becomes lineWeight plus
        // paddingSize on both sides tall, centred on the from grid's centre.
        if(isHLine()){

            setPadding(0, paddingSize, 0, paddingSize);

            params.topMargin = ViewUtil.getFrameCenter(fromNumV).y - lineWeight / 2 - paddingSize;
            params.height = lineWeight + paddingSize * 2;

            // Shifting by one lineWeight each way lets two bars between the same pair sit apart
            // with a lineWeight gap; Center stays on the centre line.
            if(position == LinePosition.First){
                params.topMargin -= lineWeight;
            }else if(position == LinePosition.Second){
                params.topMargin += lineWeight;
            }
        }

        // Vertical counterpart: the width and leftMargin come from the from grid's centre, and
        // First/Second shift the bar left or right.
        if(isVLine()){

            setPadding(paddingSize, 0, paddingSize, 0);

            params.leftMargin = ViewUtil.getFrameCenter(fromNumV).x - lineWeight / 2 - paddingSize;
            params.width = lineWeight + paddingSize * 2;

            if(position == LinePosition.First){
                params.leftMargin -= lineWeight;
            }else if(position == LinePosition.Second){
                params.leftMargin += lineWeight;
            }
        }

        setLayoutParams(params);
    }




}
