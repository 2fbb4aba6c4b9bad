/*
 * Popup that offers two board modes and reports the choice as an int to a
 * PopWindowOnClickListener: 1 and 2 for the two buttons, -1 when the popup closes. Because each
 * button calls dismiss() before reporting its mode, the listener first receives -1 and then the
 * chosen mode. Closing also resets the host Activity's window alpha to 1.
 */
package com.lz.sddr.activity.shuhui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lz.sddr.R;
import com.lz.sddr.utils.ScreenUtils;

public class ShuHuiSelectModePop extends PopupWindow {

    private Context mContext;
    private View outerView;
    private View anchor;

    private TextView tv_jingdian,tv_fengwo;

    private PopWindowOnClickListener mOnClickListener;

    /**
     * The context must be an Activity, because the dismiss handler casts it to reach the window.
     */
    public ShuHuiSelectModePop(Context context, View anchor, PopWindowOnClickListener listener) {
        this.mContext = context;
        this.anchor = anchor;
        this.mOnClickListener = listener;
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Together with setFocusable, this lets a tap outside close the popup, which also reaches
        // the dismiss listener.
        setOutsideTouchable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                changeWindowAlpha(1f, mContext);
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(-1);
                }
            }
        });
        outerView = LayoutInflater.from(context).inflate(R.layout.pop_select_mode_sh, null);
        initViews();
        setContentView(outerView);
    }

    private void initViews() {
        tv_jingdian = outerView.findViewById(R.id.tv_jingdian);
        tv_fengwo = outerView.findViewById(R.id.tv_fengwo);

        tv_jingdian.setOnClickListener(view->{
            dismiss();
            if (mOnClickListener != null) {
                mOnClickListener.onClick(1);
            }
        });

        tv_fengwo.setOnClickListener(view->{
            dismiss();
            if (mOnClickListener != null) {
                mOnClickListener.onClick(2);
            }
        });
    }

    public void showPop() {
        // Moves the popup left by half the gap between the fitted 245 dp and 225 dp sizes; e.g. a
        // 20 px gap gives an x offset of -10.
        int o = ScreenUtils.getFitScreenSizeDp2Px(mContext, 245) - ScreenUtils.getFitScreenSizeDp2Px(mContext, 225);
        showAsDropDown(anchor, -(o / 2), 0);
    }

    private void changeWindowAlpha(float alpha, Context context) {
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public interface PopWindowOnClickListener {
        void onClick(int mode);
    }
}
