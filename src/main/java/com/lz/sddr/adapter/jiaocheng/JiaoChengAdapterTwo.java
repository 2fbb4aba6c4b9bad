/*
 * Binds every row whose type is not "0": a tutorial entry that is open, locked behind an ad, or
 * locked behind VIP. convert reads locktype to choose between the lock badge (ll_ad) and the
 * go-learn badge, and it installs the matching click handler. For an ad lock, a tap plays an ad
 * whose kind comes from mStringAdtype. When the ad succeeds, the row stops taking taps and an
 * unlockStudy form request is posted with the item's sid. A zero status then calls the ISuccess
 * listener. A VIP lock dispatches a czVip ClickBean, and an open row dispatches its own decoded
 * click payload.
 */
package com.lz.sddr.adapter.jiaocheng;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lz.lzadutis.bean.AdErrorBean;
import com.lz.lzadutis.bean.AdShowBean;
import com.lz.lzadutis.bean.AdSuccessBean;
import com.lz.lzadutis.utils.AdUtils.AdPlayUtil;
import com.lz.sddr.R;
import com.lz.sddr.bean.ClickBean;
import com.lz.sddr.bean.Config;
import com.lz.sddr.bean.JieTiJiQiaoListBean;
import com.lz.sddr.interfac.CustClickListener;
import com.lz.sddr.interfac.ISuccess;
import com.lz.sddr.utils.ClickUtil;
import com.lz.sddr.utils.HTTPUtils.GameActionUpLoadUtil;
import com.lz.sddr.utils.HTTPUtils.HttpUtil;
import com.lz.sddr.utils.JsonUtil;
import com.lz.sddr.utils.RequestFailStausUtil;
import com.lz.sddr.utils.ScreenUtils;
import com.lz.sddr.utils.ToastUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONObject;

public class JiaoChengAdapterTwo implements ItemViewDelegate<JieTiJiQiaoListBean.ItemsBean> {

    /**
     * Kept as an Activity because both the toasts and the ad player are given it.
     */
    private Activity mActivity;
    private Gson mGson;
    /**
     * Called only after the server answers an unlock with status 0. It may be null, which is
     * checked before the call.
     */
    private ISuccess iSuccess;
    /**
     * Read when the row is tapped, not when it is bound, so setting it later still affects rows
     * already on screen. A null or unknown value falls through to playCpAd.
     */
    private String mStringAdtype ;

    public void setmStringAdtype(String mStringAdtype) {
        this.mStringAdtype = mStringAdtype;
    }

    public JiaoChengAdapterTwo(Activity fragment , ISuccess listener) {
        this.mActivity = fragment;
        mGson = new Gson();
        iSuccess = listener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_jiaocheng_two;
    }

    @Override
    public boolean isForViewType(JieTiJiQiaoListBean.ItemsBean item, int position) {
        // Negation of the test in JiaoChengAdapterOne, so items with a null type land here.
        return !"0".equals(item.getType());
    }

    @Override
    public void convert(ViewHolder holder, JieTiJiQiaoListBean.ItemsBean itemsBean, int position) {

        LinearLayout llContent = holder.getView(R.id.ll_content);
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) llContent.getLayoutParams();
        // Same margin rule as JiaoChengAdapterOne: 9 dp above the first row, and 0 elsewhere to
        // undo state from recycled views.
        if(position == 0){
            layoutParams.topMargin = ScreenUtils.dp2px(mActivity,9);
        }else{
            layoutParams.topMargin = 0 ;
        }
        llContent.setLayoutParams(layoutParams);
        TextView myTvName = holder.getView(R.id.tv_name);
        LinearLayout llAd = holder.getView(R.id.ll_ad);
        LinearLayout llGoLearn = holder.getView(R.id.ll_go_learn);

        String name = itemsBean.getName();
        String locktype = itemsBean.getLocktype();
        String sid = itemsBean.getSid();
        String click = itemsBean.getClick();

        if(!TextUtils.isEmpty(name)){
            myTvName.setText(URLDecoder.decode(name));
        }
        TextView myTvLockDes = holder.getView(R.id.tv_lock_des);
        ImageView myIvLock = holder.getView(R.id.iv_lock_status);

        // "1" and "2" are the values of Config.LockType.TYPE_AD and TYPE_VIP. Any other locktype,
        // including null, takes the unlocked branch.
        if("1".equals(locktype) || "2".equals(locktype) ) {
            llAd.setVisibility(View.VISIBLE);
            llGoLearn.setVisibility(View.GONE);
            llContent.setClickable(true);

            // "1" shows the watch-video label with the ad icon; "2" shows the VIP label with the
            // VIP icon.
            if("1".equals(locktype)){
                myTvLockDes.setText("看视频解锁");
                myIvLock.setImageResource(R.mipmap.btn_icon_ad);
            }else{
                myTvLockDes.setText("VIP解锁");
                myIvLock.setImageResource(R.mipmap.public_icon_vip);
            }

            llContent.setOnClickListener(new CustClickListener() {
                @Override
                public void onViewClick(View v) {

                    // locktype, sid and click are captured from this bind, so the handler acts on
                    // the item as it was when bound.
                    if ("1".equals(locktype)) {

                        AdPlayUtil.AdPlayStatus adPlayStatus = new AdPlayUtil.AdPlayStatus() {

                            @Override
                            public void playSuccess(AdSuccessBean adSuccessBean) {
                                // Blocks further taps while the unlock request is in flight, so
                                // one ad view sends one request. requestFailure turns taps back
                                // on.
                                llContent.setClickable(false);
                                HashMap<String, String> params = new HashMap<>();
                                params.put("action", "unlockStudy");
                                params.put("sid", sid);
                                HttpUtil.getInstance().postFormRequest(mActivity, "https://api.example//shudu/game/shudu.ashx", params, "", new HttpUtil.DataCallBack() {
                                    @Override
                                    public void requestSuccess(String result) throws Exception {
                                        // status is read with JsonUtil.getInt. A value of 0 means
                                        // the unlock went through; any other value passes the raw
                                        // body to RequestFailStausUtil.
                                        JSONObject object = new JSONObject(result);
                                        int statusCode = JsonUtil.getInt(object, "status");
                                        if (statusCode == 0) {
                                            if (iSuccess != null) {
                                                iSuccess.success();
                                            }
                                        }else{
                                            RequestFailStausUtil.handlerRequestErrorStatus(mActivity, result, true);
                                        }
                                    }

                                    @Override
                                    public void requestFailure(Request request, IOException e) {
                                        llContent.setClickable(true);
                                        ToastUtils.showShortToast(mActivity, "请检查当前网络");
                                    }
                                });

                                // The ad report is sent right after the request is posted, without
                                // waiting for its result. "unlock_study" equals
                                // Config.Adconfig.AdShowScene.SCENE_UNLOCK_JC.
                                if (adSuccessBean != null) {
                                    String codeid = adSuccessBean.getCodeid();
                                    String type = adSuccessBean.getType();
                                    int clickCnt = adSuccessBean.getClickCnt();
                                    GameActionUpLoadUtil.submitAdAction(mActivity, "unlock_study",
                                            type, codeid, clickCnt);
                                }
                            }


                            @Override
                            public void playShow(AdShowBean adShowBean) {
                                // Same text as
                                // Config.Adconfig.AdToastString.taost_unlock_jiaocheng_show_ad.
                                ToastUtils.showShortToast(mActivity, "观看广告，解锁教程！");
                            }

                            @Override
                            public void playFailed(AdErrorBean adErrorBean) {
                                // A null error bean does nothing. Error code -1 only shows a
                                // toast. Any other code shows a toast and, if the item has a click
                                // payload, also dispatches it.
                                if (adErrorBean != null) {
                                    if (adErrorBean.getErrorCode() == -1) {
                                        ToastUtils.showShortToast(mActivity, "");
                                    } else {
                                        ToastUtils.showShortToast(mActivity, "");
                                        if (!TextUtils.isEmpty(click)) {
                                            ClickBean clickBean = mGson.fromJson(URLDecoder.decode(click), ClickBean.class);
                                            ClickUtil.click(mActivity, clickBean);
                                        }
                                    }
                                }
                            }
                        };

                        // Picks the ad player: JLSP (rewarded video) uses playJlAd, QP uses
                        // playQpAd and CP uses playCpAd. Any other value, including null or KP,
                        // also uses playCpAd.
                        if (Config.Adconfig.JLSP.equals(mStringAdtype)) {
                            //放广告
                            AdPlayUtil.getInstance(mActivity).playJlAd(mActivity, adPlayStatus);
                        } else if (Config.Adconfig.QP.equals(mStringAdtype)) {
                            //放广告
                            AdPlayUtil.getInstance(mActivity).playQpAd(mActivity, adPlayStatus);
                        } else if (Config.Adconfig.CP.equals(mStringAdtype)) {
                            //放广告
                            AdPlayUtil.getInstance(mActivity).playCpAd(mActivity, adPlayStatus);
                        }else{
                            AdPlayUtil.getInstance(mActivity).playCpAd(mActivity, adPlayStatus);
                        }
                    }else{
                        //充值vip
                        ClickBean clickBean = new ClickBean();
                        // "czVip" is the same string as Config.Action.action_czvip.
                        clickBean.setMethod("czVip");
                        ClickUtil.click(mActivity , clickBean);
                    }

                }
            });
            // Re-enables taps on a recycled view that an earlier playSuccess left unclickable.
            llContent.setClickable(true);
        }else{
            llAd.setVisibility(View.GONE);
            llGoLearn.setVisibility(View.VISIBLE);

            // For an unlocked row, a tap dispatches the decoded click payload. If there is no
            // payload, no handler is installed.
            if(!TextUtils.isEmpty(click)){
                llContent.setClickable(true);
                llContent.setOnClickListener(new CustClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        ClickBean clickBean = mGson.fromJson(URLDecoder.decode(click), ClickBean.class);
                        ClickUtil.click(mActivity, clickBean);
                    }
                });
                llContent.setClickable(true);
            }else{
                // Removes any handler left from an earlier bind of this recycled view.
                llContent.setOnClickListener(null);
            }
        }
    }
}
