/*
 * Binds one row per WeekAndAllRankBean.ItemsBean through the CommonAdapter base, showing rank,
 * avatar, nickname and a level count. Each field is written only when its string is non-empty, so
 * an empty value leaves that view as it was.
 */
package com.lz.sddr.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.sddr.R;
import com.lz.sddr.bean.WeekAndAllRankBean;
import com.lz.sddr.utils.GlideUtils.GlideUtil;
import com.lz.sddr.utils.UnicodeUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.net.URLDecoder;
import java.util.List;

public class WeekAndAllRankAdapter extends CommonAdapter<WeekAndAllRankBean.ItemsBean> {
    public WeekAndAllRankAdapter(Context context, int layoutId, List<WeekAndAllRankBean.ItemsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, WeekAndAllRankBean.ItemsBean itemsBean, int position) {
        String headurl = itemsBean.getHeadurl();
        String nickname = itemsBean.getNickname();
        String rank = itemsBean.getRank();
        String level_cnt = itemsBean.getLevel_cnt();

        if (!TextUtils.isEmpty(rank)) {
            holder.setText(R.id.tv_rank, rank);
        }
        ImageView imageView = holder.getView(R.id.iv_head);
        if (!TextUtils.isEmpty(headurl)) {
            // The avatar URL is URL-decoded before being passed to GlideUtil for circular loading.
            GlideUtil.loadCircleBitmap(mContext, imageView, URLDecoder.decode(headurl));
        }
        TextView tv_nickname = holder.getView(R.id.tv_nickname);
        if (!TextUtils.isEmpty(nickname)) {
            // The nickname is URL-decoded and then passed through UnicodeUtil.unicodeToString, the
            // same two steps used for the other ranking row.
            tv_nickname.setText(UnicodeUtil.unicodeToString(URLDecoder.decode(nickname)));
        }
        TextView tv_time = holder.getView(R.id.tv_time);
        if (!TextUtils.isEmpty(level_cnt)) {
            try {
                // The time view here shows level_cnt as plain text, with no parsing or formatting.
                tv_time.setText(level_cnt);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
