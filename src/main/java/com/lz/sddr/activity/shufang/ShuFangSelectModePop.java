/*
 * Shows a drop-down that lets the player pick a board size from 4 x 4 to 12 x 12 and reports the
 * choice through PopWindowOnClickListener. The constructor inflates the layout and wires nine
 * labels, each of which dismisses the popup and then passes its size. showPop must be called to
 * display it, centred under the anchor view. Closing the popup by any route restores the activity
 * window's alpha and sends -1, so the listener also receives -1 alongside any chosen size.
 */
package com.lz.sddr.activity.shufang;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lz.sddr.R;
import com.lz.sddr.utils.ScreenUtils;

//选择模式  4-12宫格模式
public class ShuFangSelectModePop extends PopupWindow {
    private Context mContext;
    private TextView mTextNum10;
    private TextView mTextNum11;
    private TextView mTextNum12;
    private TextView mTextNum4;
    private TextView mTextNum5;
    private TextView mTextNum6;
    private TextView mTextNum7;
    private TextView mTextNum8;
    private TextView mTextNum9;
    private View outerView;
    private PopWindowOnClickListener mOnClickListener;
    private View anchor;

    /**
     * Receives the chosen size, 4 to 12, or -1 when the popup closes.
     */
    public interface PopWindowOnClickListener{
        void onClick(int type);
    }

    public ShuFangSelectModePop(Context context,View anchorView, PopWindowOnClickListener listener){
        mContext = context;
        anchor = anchorView;
        mOnClickListener = listener;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a tap outside the popup or the back key close it,
        // which runs the dismiss listener below.
        setFocusable(true);
        setOutsideTouchable(true);
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resetting alpha to 1 returns the window to full opacity whenever the popup
                // closes.
                changeWindowAlpha(1f,mContext);
                if(mOnClickListener != null){
                    mOnClickListener.onClick(-1);
                }
            }
        });
        outerView = LayoutInflater.from(context).inflate(R.layout.pop_select_mode_sf, null);
        initViews();
        setContentView(outerView);
    }

    private void initViews() {

        mTextNum4 = outerView.findViewById(R.id.tv_num4);
        mTextNum5 = outerView.findViewById(R.id.tv_num5);
        mTextNum6 = outerView.findViewById(R.id.tv_num6);
        mTextNum7 = outerView.findViewById(R.id.tv_num7);
        mTextNum8 = outerView.findViewById(R.id.tv_num8);
        mTextNum9 = outerView.findViewById(R.id.tv_num9);
        mTextNum10 = outerView.findViewById(R.id.tv_num10);
        mTextNum11 = outerView.findViewById(R.id.tv_num11);
        mTextNum12 = outerView.findViewById(R.id.tv_num12);

        // Each label is built from HTML so that the "x" between the two numbers gets its own
        // colour.
        mTextNum4.setText(Html.fromHtml("4  <font color=#047aff>x</font>  4"));
        mTextNum5.setText(Html.fromHtml("5  <font color=#047aff>x</font>  5"));
        mTextNum6.setText(Html.fromHtml("6  <font color=#047aff>x</font>  6"));
        mTextNum7.setText(Html.fromHtml("7  <font color=#047aff>x</font>  7"));
        mTextNum8.setText(Html.fromHtml("8  <font color=#047aff>x</font>  8"));
        mTextNum9.setText(Html.fromHtml("9  <font color=#047aff>x</font>  9"));
        mTextNum10.setText(Html.fromHtml("10  <font color=#047aff>x</font>  10"));
        mTextNum11.setText(Html.fromHtml("11  <font color=#047aff>x</font>  11"));
        mTextNum12.setText(Html.fromHtml("12  <font color=#047aff>x</font>  12"));

        mTextNum4.setOnClickListener((view)->{

            // Dismissing before reporting closes the popup first; the dismiss listener therefore
            // also sends -1 to the same listener.
            this.dismiss();
            if(null != mOnClickListener){
                mOnClickListener.onClick(4);
            }
        });
        mTextNum5.setOnClickListener((view)->{

            this.dismiss();
            if(null != mOnClickListener){
                mOnClickListener.onClick(5);
            }
        });
        mTextNum6.setOnClickListener((view)->{

            this.dismiss();
            if(null != mOnClickListener){
                mOnClickListener.onClick(6);
            }
        });
        mTextNum7.setOnClickListener((view)->{

            this.dismiss();
            if(null != mOnClickListener){
                mOnClickListener.onClick(7);
            }
        });
        mTextNum8.setOnClickListener((view)->{

            this.dismiss();
            if(null != mOnClickListener){
                mOnClickListener.onClick(8);
            }
        });
        mTextNum9.setOnClickListener((view)->{

            this.dismiss();
            if(null != mOnClickListener){
                mOnClickListener.onClick(9);
            }
        });
        mTextNum10.setOnClickListener((view)->{

            this.dismiss();
            if(null != mOnClickListener){
                mOnClickListener.onClick(10);
            }
        });
        mTextNum11.setOnClickListener((view)->{

            this.dismiss();
            if(null != mOnClickListener){
                mOnClickListener.onClick(11);
            }
        });
        mTextNum12.setOnClickListener((view)->{

            this.dismiss();
            if(null != mOnClickListener){
                mOnClickListener.onClick(12);
            }
        });

    }

    public void showPop(){
        // The popup is taken as 245 and the anchor as 225 screen-fitted dp, so the x offset of
        // -(245-225)/2 moves it 10 scaled dp left, which centres it under the anchor.
        int width = ScreenUtils.getFitScreenSizeDp2Px(mContext, 245f);
        int anchorWidth = ScreenUtils.getFitScreenSizeDp2Px(mContext, 225f);
        showAsDropDown(anchor,-((width - anchorWidth)/2),0);
    }

    private void changeWindowAlpha(float alpha,Context context){
        // The context must be an Activity, otherwise this cast throws ClassCastException when the
        // popup is dismissed.
        Activity mActivity=(Activity)context;
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = alpha;
        mActivity.getWindow().setAttributes(lp);
    }

}
