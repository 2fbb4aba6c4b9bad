/*
 * A frame that inflates a grid-cell layout, shows a positive number in it and can reveal that
 * number with a delayed zoom-in. setNum must come before showAnimation: it sets the text and
 * leaves it fully transparent, and showAnimation later plays the zoom on that text view.
 */
package com.lz.sddr.fragment;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.androidanimations.library.zooming_entrances.ZoomInAnimator;
import com.lz.sddr.R;

public class IndexSdGridView extends FrameLayout {

    private int num;
    private TextView tv_num;

    public IndexSdGridView(@NonNull Context context) {
        this(context, null);
    }

    public IndexSdGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexSdGridView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = View.inflate(context, R.layout.view_index_sd_grid,null);
        addView(view,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Lets children draw beyond this frame's bounds.
        setClipChildren(false);

        tv_num = view.findViewById(R.id.tv_num);
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
        // Zero or negative values hide the text view entirely. Positive values set the text but
        // leave it at alpha 0 until animated.
        if (num > 0) {
            tv_num.setText("" + num);
            tv_num.setVisibility(VISIBLE);
            tv_num.setAlpha(0f);
        } else tv_num.setVisibility(GONE);
    }

    // 延迟指定毫秒后播放数字放大动画
    public void showAnimation(int delayMillis) {
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, normally the UI thread. The 600 ms zoom starts after the given delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                YoYo.with(new ZoomInAnimator()).duration(600).playOn(tv_num);
            }
        }, delayMillis);
    }
}
