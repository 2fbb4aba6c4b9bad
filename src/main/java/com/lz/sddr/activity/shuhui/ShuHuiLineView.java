/*
 * Draws one selectable edge of a grid as a FrameLayout that holds a thin colored bar (lineBg) and
 * a wider, invisible touch strip (clickV) laid over it. Tapping either child runs the bar's click
 * handler. That handler flips the status between Selected and UnSelect, recolors the bar through
 * setStatus, and then reports the new status to the registered IOnStatusChanged listener. The
 * owner links the line to its two ShuHuiPointView ends and an id. It must call setMtype before
 * setDirection, which sizes both children for a horizontal or vertical edge.
 */
package com.lz.sddr.activity.shuhui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.lz.sddr.interfac.CustClickListener;
import com.lz.sddr.utils.ScreenUtils;

public class ShuHuiLineView extends FrameLayout {
    public View getLineBg() {
        return lineBg;
    }

    public View getClickV() {
        return clickV;
    }

    public enum LineDirection{
        horizontal,vertical;
    }
    private LineDirection direction;
    public enum  LineStatus{
        UnSelect,Selected,Tips;
    }
    private LineStatus status;
    private View lineBg,clickV;
    private ShuHuiPointView pointV1;
    private ShuHuiPointView pointV2;
    private boolean isCkAnswer;
    private int lid;
    private String mtype;
    public void setMtype(String type){
        this.mtype = type;
    }
    public interface IOnStatusChanged{
        void onChanged(LineStatus status);
    }
    /**
     * Receives only statuses changed by a tap; calling setStatus directly does not notify it.
     */
    private IOnStatusChanged mOnStatusChanged;
    public void setmOnStatusChanged(IOnStatusChanged listener){
        this.mOnStatusChanged = listener;
    }
    public ShuHuiLineView(Context context) {
       this(context,null);
    }
     /**
      * Bar thickness in pixels, fitted from 9 dp; it is initialized after super() returns and
      * before the constructor body runs, so getContext() is already available.
      */
     int pointWidth = ScreenUtils.getFitScreenSizeDp2Px(getContext(),9);
    public ShuHuiLineView(Context context, AttributeSet attrs) {
       this(context,attrs,0);
    }


    public ShuHuiLineView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        lineBg = new View(context);
        addView(lineBg);
        clickV = new View(context);
        addView(clickV);
        setStatus(LineStatus.UnSelect);
        lineBg.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View view) {
                // A line in Tips state counts as not selected here, so a tap moves it to Selected.
                if(status == LineStatus.Selected){
                    setStatus(LineStatus.UnSelect);
                }else{
                    setStatus(LineStatus.Selected);
                }
                if(mOnStatusChanged != null){
                    mOnStatusChanged.onChanged(status);
                }

            }
        });
        clickV.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View view) {
                // The touch strip has no behavior of its own; it reuses the bar's toggle, so both
                // targets act the same.
                lineBg.performClick();
            }
        });

    }

    public int getLid() {
        return lid;
    }

    public void setLid(int lid) {
        this.lid = lid;
    }

    public ShuHuiPointView getPointV1() {
        return pointV1;
    }

    public void setPointV1(ShuHuiPointView pointV1) {
        this.pointV1 = pointV1;
    }

    public ShuHuiPointView getPointV2() {
        return pointV2;
    }

    public void setPointV2(ShuHuiPointView pointV2) {
        this.pointV2 = pointV2;
    }

    public boolean isCkAnswer() {
        return isCkAnswer;
    }

    public void setCkAnswer(boolean ckAnswer) {
        isCkAnswer = ckAnswer;
    }

    public LineStatus getStatus() {
        return status;
    }
    public void setDirection(LineDirection direction){
        this.direction = direction;
        // The cast holds because addView gave lineBg FrameLayout.LayoutParams; until this method
        // runs, both children fill the frame.
        LayoutParams lp = (LayoutParams) lineBg.getLayoutParams();
        if(direction == LineDirection.horizontal){
            lp.width = LayoutParams.MATCH_PARENT;
            lp.height = pointWidth;
        }else{
            lp.width = pointWidth;
            lp.height = LayoutParams.MATCH_PARENT;
        }
        lp.gravity = Gravity.CENTER;
        lineBg.setLayoutParams(lp);
        // Inset applied to each end of the touch strip; e.g. pointWidth 27 px gives 40 px (27 ×
        // 1.5 = 40.5, truncated), or 27 px in fengwo mode.
        int margin = (int) (pointWidth*1.5);
        // Throws if setMtype has not been called, since mtype starts null.
        if (mtype.equals("fengwo")){
            margin =  pointWidth;
        }
        lp = (LayoutParams) clickV.getLayoutParams();
        if(direction == LineDirection.horizontal){
            lp.width = LayoutParams.MATCH_PARENT;
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            // The touch strip is three times as thick as the visible bar, e.g. 81 px for a 27 px
            // bar.
            lp.height = pointWidth*3;
        }else{
            lp.height = LayoutParams.MATCH_PARENT;
            lp.topMargin = margin;
            lp.bottomMargin = margin;
            lp.width = pointWidth*3;
        }

        lp.gravity = Gravity.CENTER;
        clickV.setLayoutParams(lp);

    }
    public void setStatus(LineStatus status) {
        this.status = status;
        if(status == LineStatus.Selected){
            lineBg.setBackgroundColor(Color.parseColor("#1f1f1f"));
            // Selected and tip lines get a higher z than unselected ones, so they draw on top
            // where lines meet.
            setZ(1);
        }else if( status == LineStatus.Tips){
            lineBg.setBackgroundColor(Color.parseColor("#efb060"));
            setZ(1);
        }else{
            lineBg.setBackgroundColor(Color.parseColor("#eadfcd"));
            setZ(0);
        }
    }
}
