/*
 * A home-screen tile that reads one styled attribute, a type code, in its constructor and uses it
 * to pick an icon and a title from a fixed table. For a recognized code it installs a click
 * listener that builds a ClickBean with a method name and hands it to ClickUtil. An unrecognized
 * or missing code only tints the box background and leaves the tile without a click listener. The
 * code is read once, so a tile's mode cannot change after construction.
 */
package com.lz.sddr.fragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.sddr.R;
import com.lz.sddr.bean.ClickBean;
import com.lz.sddr.utils.ClickUtil;
import com.lz.sddr.view.FitSizeLinearLayout;

/**
 * 主界面item
 */

public class ModeItemView extends FrameLayout {
    private FrameLayout flFloat;
    private String mtype;//跳转方式
    /**
     * Derived by prefixing the type code with "tl_", so "sg" gives "tl_sg".
     */
    private String tiliScene;//体力场景
    /**
     * Holds the same value as mtype.
     */
    private String unlockScene;//解锁场景

    /**
     * Both shorter constructors chain to the three-argument one, so inflation and attribute
     * reading happen exactly once per instance.
     */
    public ModeItemView(Context context) {
        this(context, null);
    }

    public ModeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ModeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Inflated with a null root, so the layout's own root parameters are dropped and replaced
        // by the full-width, wrap-content params passed to addView.
        View rootLayout = View.inflate(context, R.layout.view_mode_item, null);
        addView(rootLayout, params);
        // Lets children draw beyond this frame's bounds instead of being clipped.
        setClipChildren(false);


        // Reads index 0 of the ModeItemView styleable; with no attribute set or null attrs the
        // result is null, which lands in the final else branch.
        TypedArray attrsFromXML = getContext().obtainStyledAttributes(attrs, R.styleable.ModeItemView);
        mtype = attrsFromXML.getString(0);
        // The TypedArray must be recycled after reading; mtype already holds the copied string.
        attrsFromXML.recycle();
        unlockScene = mtype;
        tiliScene = "tl_" + mtype;

        ImageView imageView = findViewById(R.id.iv_icon);
        TextView tvName = findViewById(R.id.tv_name);


        // Each recognized code maps to its own icon resource and title; this chain and the one in
        // enterMode must list the same codes, or a tile could show content yet do nothing on
        // click.
        if ("sg".equals(mtype)) {
            imageView.setImageResource(R.mipmap.all_img_game1);
            tvName.setText("四宫数独");
        } else if ("lg".equals(mtype)) {
            imageView.setImageResource(R.mipmap.all_img_game2);
            tvName.setText("六宫数独");
        } else if ("8g".equals(mtype)) {
            imageView.setImageResource(R.mipmap.all_img_game3);
            tvName.setText("八宫数独");
        } else if ("pt".equals(mtype)) {
            imageView.setImageResource(R.mipmap.all_img_game4);
            tvName.setText("九宫数独");
        } else if ("djx".equals(mtype)) {
            imageView.setImageResource(R.mipmap.all_img_game5);
            tvName.setText("对角线数独");
        } else if ("jc".equals(mtype)) {
            imageView.setImageResource(R.mipmap.all_img_game6);
            tvName.setText("锯齿数独");
        } else if ("ss".equals(mtype)) {
            imageView.setImageResource(R.mipmap.all_img_game7);
            tvName.setText("杀手数独");
        } else if ("ck".equals(mtype)) {
            imageView.setImageResource(R.mipmap.all_img_game8);
            tvName.setText("窗口数独");
        } else if ("wm".equals(mtype)) {
            imageView.setImageResource(R.mipmap.all_img_game9);
            tvName.setText("无马数独");
        } else if ("sz".equals(mtype)) {
            imageView.setImageResource(R.mipmap.all_img_game10);
            tvName.setText("数织");
        } else if ("sf".equals(mtype)) {
            imageView.setImageResource(R.mipmap.all_img_game11);
            tvName.setText("数方");
        } else if ("sh".equals(mtype)) {
            imageView.setImageResource(R.mipmap.all_img_game12);
            tvName.setText("数回");
        } else if ("sq".equals(mtype)) {
            imageView.setImageResource(R.mipmap.all_img_game13);
            tvName.setText("数桥");
        } else if ("hnt".equals(mtype)) {
            imageView.setImageResource(R.mipmap.all_img_game14);
            tvName.setText("汉诺塔");
        } else if ("szhrd".equals(mtype)) {
            imageView.setImageResource(R.mipmap.all_img_game15);
            tvName.setText("数字华容道");
        } else {
            // Fallback for unknown codes: it returns before the listener is set, so such a tile is
            // not clickable.
            FitSizeLinearLayout ll_box = findViewById(R.id.ll_box);
            ll_box.setBackgroundColor(Color.parseColor("#f0f7fc"));
            return;
        }

        // Reached only for the recognized codes listed above.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                enterMode();
            }
        });
    }

    //进入
    private void enterMode() {
        // These grid-puzzle codes share one "OpenSelectLevel" method and pass mtype as the type,
        // so ClickUtil can tell them apart.
        if ("sg".equals(mtype) || "lg".equals(mtype) || "8g".equals(mtype) || "pt".equals(mtype) || "djx".equals(mtype) || "jc".equals(mtype) || "ss".equals(mtype) || "ck".equals(mtype) || "wm".equals(mtype)) {
            ClickBean clickBean = new ClickBean();
            clickBean.setMethod("OpenSelectLevel");
            clickBean.setType(mtype);
            ClickUtil.click(getContext(), clickBean);
        } else if ("sz".equals(mtype)) {
            ClickBean clickBean = new ClickBean();
            clickBean.setMethod("OpenSz");
            ClickUtil.click(getContext(), clickBean);
        } else if ("sf".equals(mtype)) {
            ClickBean clickBean = new ClickBean();
            clickBean.setMethod("OpenSf");
            ClickUtil.click(getContext(), clickBean);
        } else if ("sh".equals(mtype)) {
            ClickBean clickBean = new ClickBean();
            clickBean.setMethod("OpenSh");
            ClickUtil.click(getContext(), clickBean);
        } else if ("sq".equals(mtype)) {
            ClickBean clickBean = new ClickBean();
            clickBean.setMethod("OpenSq");
            ClickUtil.click(getContext(), clickBean);
        } else if ("hnt".equals(mtype)) {
            ClickBean clickBean = new ClickBean();
            clickBean.setMethod("OpenHnt");
            ClickUtil.click(getContext(), clickBean);
        } else if ("szhrd".equals(mtype)) {
            ClickBean clickBean = new ClickBean();
            clickBean.setMethod("OpenSzhrd");
            ClickUtil.click(getContext(), clickBean);
        }
    }
}
