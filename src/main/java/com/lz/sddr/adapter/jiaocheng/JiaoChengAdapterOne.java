/*
 * Binds list rows whose type is "0" in a multi-type RecyclerView adapter; each row shows an icon
 * and a name and can run an action when tapped. The adapter calls isForViewType to choose this
 * delegate and inflates the layout from getItemViewLayoutId. It then calls convert on every bind,
 * including rebinds of recycled views. The image URL, the name and the click payload arrive
 * URL-encoded and are decoded before use. The click payload is JSON for a ClickBean, which
 * ClickUtil dispatches.
 */
package com.lz.sddr.adapter.jiaocheng;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lz.sddr.R;
import com.lz.sddr.bean.ClickBean;
import com.lz.sddr.bean.JieTiJiQiaoListBean;
import com.lz.sddr.interfac.CustClickListener;
import com.lz.sddr.utils.ClickUtil;
import com.lz.sddr.utils.GlideUtils.GlideUtil;
import com.lz.sddr.utils.ScreenUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.net.URLDecoder;

public class JiaoChengAdapterOne  implements ItemViewDelegate<JieTiJiQiaoListBean.ItemsBean> {

    /**
     * Used for the dp conversion, the image load and the click dispatch.
     */
    private Context mContext;
    private Gson mGson;

    public JiaoChengAdapterOne(Context context) {
        this.mContext = context;
        mGson = new Gson();
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_jiaocheng_one;
    }

    @Override
    public boolean isForViewType(JieTiJiQiaoListBean.ItemsBean item, int position) {
        // This is the exact opposite of JiaoChengAdapterTwo.isForViewType, so each item matches
        // exactly one of the two delegates. An item with a null type goes to the other delegate.
        return "0".equals(item.getType());
    }

    @Override
    public void convert(ViewHolder holder, JieTiJiQiaoListBean.ItemsBean itemsBean, int position) {

        LinearLayout llContent = holder.getView(R.id.ll_content);
        LinearLayout.LayoutParams  layoutParams= (LinearLayout.LayoutParams) llContent.getLayoutParams();
        // Only the first row gets a 9 dp top margin. Every other row is set back to 0, because a
        // recycled view may still carry the first row's margin.
        if(position == 0){
            layoutParams.topMargin = ScreenUtils.dp2px(mContext,9);
        }else{
            layoutParams.topMargin = 0 ;
        }
        llContent.setLayoutParams(layoutParams);
        ImageView ivIcon = holder.getView(R.id.iv_icon);
        TextView tvName = holder.getView(R.id.tv_name);
        String simg = itemsBean.getSimg();
        String click = itemsBean.getClick();
        String name = itemsBean.getName();
        if(!TextUtils.isEmpty(simg)){
            GlideUtil.loadBitmap(mContext, ivIcon ,URLDecoder.decode(simg));
        }else{
            // Cleared so that a recycled view does not keep the previous item's icon.
            ivIcon.setImageDrawable(null);
        }
        if(!TextUtils.isEmpty(name)){
            tvName.setText(URLDecoder.decode(name));
        }
        if(!TextUtils.isEmpty(click)){
            llContent.setOnClickListener(new CustClickListener() {
                @Override
                public void onViewClick(View v) {
                    // The payload is decoded and parsed only on tap, so a malformed payload shows
                    // up at click time, not while binding.
                    ClickBean clickBean = mGson.fromJson(URLDecoder.decode(click), ClickBean.class);
                    ClickUtil.click(mContext, clickBean);
                }
            });
        }else{
            // Removes a listener left over from an earlier bind of this recycled view.
            llContent.setOnClickListener(null);
        }

    }
}
