/*
 * Popup offering three display modes, light, eye and night, reported to the caller as 0, 1 and 2.
 * The constructor inflates the grid layout and wires each click area to dismiss the popup and then
 * call the listener. showPop picks the images for the current mode, shows or hides the VIP badge,
 * and drops the popup below the anchor. Every dismissal resets the host window's alpha to 1, so
 * the context must be an Activity.
 */
package com.lz.sddr.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.lz.sddr.R;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.utils.ScreenUtils;

public class SelectSkinPop extends PopupWindow {
    private View outerView;
    private View anchor;

    private Context mContext;
    private PopWindowOnClickListener mOnClickListener;

    public SelectSkinPop(Context context, View anchor, PopWindowOnClickListener onClickListener) {
        mContext = context;
        this.anchor = anchor;
        mOnClickListener = onClickListener;

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with outside-touchable lets a tap outside the popup dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        // Runs on every dismissal, including those from the click areas, and restores full window
        // opacity.
        setOnDismissListener(() -> changeWindowAlpha(1f, mContext));

        outerView = LayoutInflater.from(context).inflate(R.layout.pop_select_grid, null);
        initViews();
        setContentView(outerView);
    }

    private ImageView mImageType;
    private ImageView mImageVipIcon1;
    private ImageView mImageVipIcon2;
    private FrameLayout mFrameVipIcon;

    private void initViews() {
        View light = (View) outerView.findViewById(R.id.view_light_clickarea);
        View eye = (View) outerView.findViewById(R.id.view_eye_clickarea);
        View night = (View) outerView.findViewById(R.id.view_night_clickarea);

        mImageType = (ImageView) outerView.findViewById(R.id.iv_type);
        mFrameVipIcon = (FrameLayout) outerView.findViewById(R.id.fl_vip_icon);
        mImageVipIcon1 = (ImageView) outerView.findViewById(R.id.iv_vip_icon1);
        mImageVipIcon2 = (ImageView) outerView.findViewById(R.id.iv_vip_icon2);

        light.setOnClickListener(v -> {
            // Dismiss runs before the listener, so the popup is already closed when the caller
            // reacts to the choice.
            dismiss();
            if (mOnClickListener != null)
                mOnClickListener.onClick(0);
        });

        eye.setOnClickListener(v -> {
            dismiss();
            if (mOnClickListener != null)
                mOnClickListener.onClick(1);
        });

        night.setOnClickListener(v -> {
            dismiss();
            if (mOnClickListener != null)
                mOnClickListener.onClick(2);
        });
    }

    public void showPop(int selectedType, boolean isVip) {

        // The badge is hidden when either the passed flag or the stored VIP flag is true.
        // INVISIBLE keeps the badge's space in the layout, unlike GONE.
        if (isVip || SharedPreferencesUtil.getInstance(mContext).getIsVip()) {
            mFrameVipIcon.setVisibility(View.INVISIBLE);
        } else {
            mFrameVipIcon.setVisibility(View.VISIBLE);
        }

        // Any selectedType other than 0, 1 or 2 leaves the previous images in place.
        switch (selectedType) {
            case 0:
                mImageType.setImageResource(R.mipmap.float_mode_day);
                mImageVipIcon1.setImageResource(R.mipmap.public_icon_vips);
                mImageVipIcon2.setImageResource(R.mipmap.public_icon_vips);
                break;
            case 1:
                mImageType.setImageResource(R.mipmap.float_mode_eye);
                mImageVipIcon1.setImageResource(R.mipmap.public_icon_vipshuyan);
                mImageVipIcon2.setImageResource(R.mipmap.public_icon_vipshuyan);
                break;
            case 2:
                mImageType.setImageResource(R.mipmap.float_mode_night);
                mImageVipIcon1.setImageResource(R.mipmap.public_icon_vipsnight);
                mImageVipIcon2.setImageResource(R.mipmap.public_icon_vipsnight);
                break;
        }

        // The negative y offset pulls the popup 19 dp up from the anchor's bottom edge.
        showAsDropDown(anchor, 0, -ScreenUtils.dp2px(mContext, 19));
    }

    /**
     * 设置窗口的透明度
     *
     * @param bgAlpha    透明度
     * @param mContext   上下文
     */
    private void changeWindowAlpha(float bgAlpha, Context mContext) {
        // Casts the context to Activity, so any other context type throws ClassCastException.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    public interface PopWindowOnClickListener {
        void onClick(int selectedType);
    }
}
