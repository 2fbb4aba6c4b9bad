/*
 * Shows one result row per MyPaperDetailResultBean.ItemsBean: a mode label, an icon, several
 * counts and two times. The category string given to the constructor is fixed for the whole
 * adapter. It picks the icon and decides whether the mode label appears at all, while each row's
 * own mtype only picks that label's text. Most values are copied as text. The exceptions are
 * win_rate, which becomes a whole percent, and the two time fields, which are parsed as seconds
 * and formatted by Time2StringUtil.
 */
package com.lz.sddr.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.sddr.R;
import com.lz.sddr.bean.MyPaperDetailResultBean;
import com.lz.sddr.utils.ScreenUtils;
import com.lz.sddr.utils.Time2StringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MyPaperResultAdapter extends CommonAdapter<MyPaperDetailResultBean.ItemsBean> {

    /**
     * Category for every row, set once in the constructor. "pt" enables the mode label, and "pt",
     * "jc", "djx", "ss" and "ck" each select an icon. Any other value leaves the icon as the
     * layout set it.
     */
    private String mStringMtype;


    public MyPaperResultAdapter(Context context, int layoutId, List<MyPaperDetailResultBean.ItemsBean> datas,String mtype) {
        super(context, layoutId, datas);
        mStringMtype = mtype;
    }

    @Override
    protected void convert(ViewHolder holder, MyPaperDetailResultBean.ItemsBean itemsBean, int position) {

        String mtype = itemsBean.getMtype();
        String level_cnt = itemsBean.getLevel_cnt();
        String win_rate = itemsBean.getWin_rate();
        String total_exp = itemsBean.getTotal_exp();
        String maxls = itemsBean.getMaxls();
        String level_cnt_lsw = itemsBean.getLevel_cnt_lsw();
        String timesec_min = itemsBean.getTimesec_min();
        String timesec_avg = itemsBean.getTimesec_avg();

        TextView tv_mode = holder.getView(R.id.tv_mode);
        TextView tv_level = holder.getView(R.id.tv_level);
        TextView tv_win_rate = holder.getView(R.id.tv_win_rate);
        TextView tv_naoli = holder.getView(R.id.tv_naoli);
        TextView tv_max_win = holder.getView(R.id.tv_max_win);
        TextView tv_lsw_level = holder.getView(R.id.tv_lsw_level);
        TextView tv_time_min = holder.getView(R.id.tv_time_min);
        TextView tv_time_avg = holder.getView(R.id.tv_time_avg);

        ImageView iv_icon = holder.getView(R.id.iv_icon);
        FrameLayout fl_content = holder.getView(R.id.fl_content);

        // The cast assumes fl_content's parent is a LinearLayout; any other parent would make this
        // throw ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fl_content.getLayoutParams();
        // Only the last row gets a 7dp bottom margin. The else branch resets it to 0 because a
        // recycled holder may still carry the margin from an earlier last row.
        if (position == mDatas.size()-1){
            layoutParams.bottomMargin = ScreenUtils.dp2px(mContext,7);
        }else {
            layoutParams.bottomMargin = 0;
        }
        fl_content.setLayoutParams(layoutParams);

        if ("pt".equals(mStringMtype)) {
            tv_mode.setVisibility(View.VISIBLE);
            // The row's mtype maps "pt1" to "pt4" onto four fixed labels. Any other value keeps
            // whatever text the label already had.
            if ("pt1".equals(mtype)) {
                tv_mode.setText("简单");
            } else if ("pt2".equals(mtype)) {
                tv_mode.setText("普通");
            } else if ("pt3".equals(mtype)) {
                tv_mode.setText("困难");
            } else if ("pt4".equals(mtype)) {
                tv_mode.setText("地狱");
            }
        } else {
            tv_mode.setVisibility(View.GONE);
        }

        if ("pt".equals(mStringMtype)) {
            iv_icon.setImageResource(R.mipmap.jd_hg_l);
        } else if ("jc".equals(mStringMtype)) {
            iv_icon.setImageResource(R.mipmap.jc_hg_l);
        } else if ("djx".equals(mStringMtype)) {
            iv_icon.setImageResource(R.mipmap.djx_hg_l);
        } else if ("ss".equals(mStringMtype)) {
            iv_icon.setImageResource(R.mipmap.ss_hg_l);
        } else if ("ck".equals(mStringMtype)) {
            iv_icon.setImageResource(R.mipmap.ck_hg_l);
        }

        if (!TextUtils.isEmpty(level_cnt)) {
            tv_level.setText(level_cnt);
        }

        if (!TextUtils.isEmpty(win_rate)) {
            try {
                // win_rate is a fraction that is scaled and truncated, not rounded. For example
                // "0.756" gives 75.6 and then 75. A non-numeric value is caught and leaves the
                // view as it was.
                tv_win_rate.setText(((int) (100 * Float.parseFloat(win_rate))) + "");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        if (!TextUtils.isEmpty(total_exp)) {
            tv_naoli.setText(total_exp);
        }

        if (!TextUtils.isEmpty(maxls)) {
            tv_max_win.setText(maxls);
        }
        if (!TextUtils.isEmpty(level_cnt_lsw)) {
            tv_lsw_level.setText(level_cnt_lsw);
        }
        if (!TextUtils.isEmpty(timesec_min)) {
            // Both time fields are seconds. Parse failures are caught separately, so a bad minimum
            // does not stop the average from being shown.
            try {
                tv_time_min.setText(Time2StringUtil.second2TimeSecond(Long.parseLong(timesec_min)));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        if (!TextUtils.isEmpty(timesec_avg)) {
            try {
                tv_time_avg.setText(Time2StringUtil.second2TimeSecond(Long.parseLong(timesec_avg)));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }
}
