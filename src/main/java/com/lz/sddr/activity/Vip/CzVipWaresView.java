/*
 * Shows one VIP purchase option as a selectable card. The constructor inflates the card layout
 * once and caches its text views and the bordered container. setWaresBean fills the description,
 * name, current price and struck-through old price from a VipWaresBean.ItemsBean, URL-decoding
 * each value. Selection shows only through the container's background and stroke. setWaresBean
 * always ends by leaving the card unchecked, so a caller that wants a highlighted card must call
 * setChecked(true) after it.
 */
package com.lz.sddr.activity.Vip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lz.sddr.R;
import com.lz.sddr.bean.VipWaresBean;
import com.lz.sddr.utils.ScreenUtils;
import com.lz.sddr.view.FitSizeFrameLayout;

import java.net.URLDecoder;

public class CzVipWaresView extends FrameLayout {
    public CzVipWaresView(Context context) {
        this(context, null);
    }

    public CzVipWaresView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CzVipWaresView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View viewRoot = View.inflate(context, R.layout.view_czvip_wares, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the card fills the width and takes the
        // inflated layout's height.
        addView(viewRoot, new LayoutParams(-1, -2));
        // Lets children draw outside this view's bounds instead of being clipped.
        setClipChildren(false);

        tv_des = viewRoot.findViewById(R.id.tv_des);
        tv_name = viewRoot.findViewById(R.id.tv_name);
        fl_container = viewRoot.findViewById(R.id.fl_container);
        tv_prive_fuhao = viewRoot.findViewById(R.id.tv_prive_fuhao);
        tv_price = viewRoot.findViewById(R.id.tv_price);
        tv_old_price = viewRoot.findViewById(R.id.tv_old_price);
        // The strike-through flag is set once here, so every old price shown later is crossed out.
        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

    }

    private VipWaresBean.ItemsBean waresBean;
    private TextView tv_des, tv_name;
    private FitSizeFrameLayout fl_container;
    private TextView tv_prive_fuhao, tv_price, tv_old_price;

    public VipWaresBean.ItemsBean getWaresBean() {
        return waresBean;
    }

    /**
     * A null bean hides the whole card and returns before any child view is touched, so the
     * previous texts stay in place.
     */
    public void setWaresBean(VipWaresBean.ItemsBean waresBean) {
        this.waresBean = waresBean;
        if (null == waresBean) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }

        if ("0".equals(waresBean.getCanbuy())) {
            setChecked(false);
        }
        String tag = waresBean.getTag();
        if (!TextUtils.isEmpty(tag)) {
            tv_des.setVisibility(VISIBLE);
            tag = URLDecoder.decode(tag);
            // The tag is URL-decoded first and then rendered as HTML, so it may carry markup.
            tv_des.setText(Html.fromHtml(tag));
        } else {
            // INVISIBLE rather than GONE keeps the description's space, so cards with and without
            // a tag keep the same layout.
            tv_des.setVisibility(INVISIBLE);
        }

        String waresname = waresBean.getWaresname();
        if (!TextUtils.isEmpty(waresname)) {
            tv_name.setText(URLDecoder.decode(waresname));
        } else {
            tv_name.setText("");
        }

        String nprice = waresBean.getNprice();
        if (!TextUtils.isEmpty(nprice)) {
            tv_price.setText(URLDecoder.decode(nprice));
        } else {
            tv_price.setText("");
        }

        String oprice = waresBean.getOprice();
        if (!TextUtils.isEmpty(oprice)) {
            // The ¥ sign is added only when an old price exists; an empty value clears the text
            // completely.
            tv_old_price.setText("¥" + URLDecoder.decode(oprice));
        } else {
            tv_old_price.setText("");
        }

        setChecked(false);
    }


    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    /**
     * Both states keep a 3dp stroke and change only its colour, which is transparent when
     * unchecked, together with the background.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        if (checked) {
            fl_container.setBackgroundColor(Color.parseColor("#FFF2E2"));
            fl_container.setStroke(ScreenUtils.dp2px(getContext(), 3), Color.parseColor("#FFA452"));
        } else {

            fl_container.setBackgroundColor(Color.parseColor("#ffffff"));
            fl_container.setStroke(ScreenUtils.dp2px(getContext(), 3), Color.TRANSPARENT);
        }
    }
}
