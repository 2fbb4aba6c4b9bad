/*
 * Binds one ranking row per MrtzRankBean.ItemsBean through the CommonAdapter base, which calls
 * convert with each position's holder and item. Rank, avatar, nickname and time are each written
 * only when their string is non-empty, so an empty field leaves that view unchanged.
 */
package com.lz.sddr.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.sddr.R;
import com.lz.sddr.bean.MrtzRankBean;
import com.lz.sddr.utils.GlideUtils.GlideUtil;
import com.lz.sddr.utils.Time2StringUtil;
import com.lz.sddr.utils.UnicodeUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.net.URLDecoder;
import java.util.List;

public class MrtzRankAdapter extends CommonAdapter<MrtzRankBean.ItemsBean> {
    public MrtzRankAdapter(Context context, int layoutId, List<MrtzRankBean.ItemsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MrtzRankBean.ItemsBean itemsBean, int position) {

        String headurl = itemsBean.getHeadurl();
        String nickname = itemsBean.getNickname();
        String rank = itemsBean.getRank();
        String timesec = itemsBean.getTimesec();

        if (!TextUtils.isEmpty(rank)) {
            holder.setText(R.id.tv_rank,rank);
        }


        ImageView imageView = holder.getView(R.id.iv_head);
        // The avatar URL arrives URL-encoded, so it is decoded before being handed to GlideUtil
        // for circular loading.
        if (!TextUtils.isEmpty(headurl)){
            GlideUtil.loadCircleBitmap(mContext,imageView, URLDecoder.decode(headurl));
        }


        TextView tv_nickname = holder.getView(R.id.tv_nickname);
        if (!TextUtils.isEmpty(nickname)) {
            // The nickname is decoded in two passes: URL-decoding first, then
            // UnicodeUtil.unicodeToString on the result.
            tv_nickname.setText( UnicodeUtil.unicodeToString(URLDecoder.decode(nickname)));
        }

        TextView tv_time = holder.getView(R.id.tv_time);
        if (!TextUtils.isEmpty(timesec)) {
            // timesec is a count of seconds; a non-numeric value throws NumberFormatException,
            // which is printed and leaves tv_time unchanged.
            try {
                tv_time.setText(Time2StringUtil.second2TimeSecond(Long.parseLong(timesec)));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
