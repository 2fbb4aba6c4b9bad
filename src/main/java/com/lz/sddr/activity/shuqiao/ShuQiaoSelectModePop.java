/*
 * Shows a drop-down popup offering board sizes 5 to 10. Picking one closes the popup and reports
 * that size through PopWindowOnClickListener. Every close, including a tap outside, also reports
 * -1 and sets the host activity's window alpha to 1. The context passed in must be an Activity,
 * because the dismiss handler casts it.
 */
package com.lz.sddr.activity.shuqiao;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lz.sddr.R;
import com.lz.sddr.utils.ScreenUtils;

public class ShuQiaoSelectModePop extends PopupWindow {
    private Context mContext;
    private View anchor;
    private PopWindowOnClickListener mOnClickListener;
    private View outerView;

    private TextView mTextNum5;
    private TextView mTextNum6;
    private TextView mTextNum7;
    private TextView mTextNum8;
    private TextView mTextNum9;
    private TextView mTextNum10;

    public ShuQiaoSelectModePop(Context context, View anchor, PopWindowOnClickListener onClickListener) {
        this.mContext = context;

        this.anchor = anchor;

        this.mOnClickListener = onClickListener;

        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);

        // Runs on every dismiss, including one started by a size tap, so a listener receives -1 as
        // well as the chosen size.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                changeWindowAlpha(1f, mContext);
                if(mOnClickListener != null) mOnClickListener.onClick(-1);
            }
        });

        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated before initViews looks up its labels, and only then set as the
        // content.
        outerView = inflater.inflate(R.layout.pop_select_mode_sq, null);

        initViews();

        setContentView(outerView);
    }

    public static interface PopWindowOnClickListener {
        void onClick(int modeType);
    }

    private void initViews(){

        mTextNum5 = (TextView)outerView.findViewById(R.id.tv_num5);
        mTextNum6= (TextView) outerView.findViewById(R.id.tv_num6);
        mTextNum7 = (TextView)outerView.findViewById(R.id.tv_num7);
        mTextNum8 = (TextView)outerView.findViewById(R.id.tv_num8);
        mTextNum9 = (TextView)outerView.findViewById(R.id.tv_num9);
        mTextNum10 = (TextView)outerView.findViewById(R.id.tv_num10);

        // Each label reads n x n, with the x coloured through Html.fromHtml.
        mTextNum5.setText(Html.fromHtml("5  <font color=#047aff>x</font>  5"));
        mTextNum6.setText(Html.fromHtml("6  <font color=#047aff>x</font>  6"));
        mTextNum7.setText(Html.fromHtml("7  <font color=#047aff>x</font>  7"));
        mTextNum8.setText(Html.fromHtml("8  <font color=#047aff>x</font>  8"));
        mTextNum9.setText(Html.fromHtml("9  <font color=#047aff>x</font>  9"));
        mTextNum10.setText(Html.fromHtml("10  <font color=#047aff>x</font>  10"));

        // Each handler closes the popup first and then reports its fixed size, from 5 up to 10.
        mTextNum5.setOnClickListener(view -> {
            dismiss();
            if (mOnClickListener != null)mOnClickListener.onClick(5);
        });

        mTextNum6.setOnClickListener(view -> {
            dismiss();
            if (mOnClickListener != null)mOnClickListener.onClick(6);
        });

        mTextNum7.setOnClickListener(view -> {
            dismiss();
            if (mOnClickListener != null)mOnClickListener.onClick(7);
        });

        mTextNum8.setOnClickListener(view -> {
            dismiss();
            if (mOnClickListener != null)mOnClickListener.onClick(8);
        });
        mTextNum9.setOnClickListener(view -> {
            dismiss();
            if (mOnClickListener != null)mOnClickListener.onClick(9);
        });

        mTextNum10.setOnClickListener(view -> {
            dismiss();
            if (mOnClickListener != null)mOnClickListener.onClick(10);
        });
    }

    public void showPop(){
        int distance = 0;

        // Moves the popup left from the anchor by half the difference between the two scaled
        // sizes, 245 and 225, which is about 10 scaled units.
        distance = - ((ScreenUtils.getFitScreenSizeDp2Px(mContext, 245) - ScreenUtils.getFitScreenSizeDp2Px(mContext, 225)) / 2);

        showAsDropDown(anchor, distance, 0);
    }

    private void changeWindowAlpha(float alpha, Context context){
        // Throws ClassCastException if the context is not an Activity.
        Activity at = (Activity) context;
        WindowManager.LayoutParams params = at.getWindow().getAttributes();
        params.alpha = alpha;
        at.getWindow().setAttributes(params);
    }
}
