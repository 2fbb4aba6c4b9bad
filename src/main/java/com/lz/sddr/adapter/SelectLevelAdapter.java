/*
 * Draws a five-column grid of level cells and handles taps on them. Each cell is in one of three
 * states, read from the item's islock and adunlock flags: open, locked but unlockable by an ad, or
 * locked. A tap on an open cell checks the activity's tili. With none left, it shows a float
 * offering more; otherwise it builds a ClickBean and passes it to ClickUtil. A successful ad posts
 * an updateUserLevelUnlock request, then asks the activity to reload through resumePageData.
 * setGameTypeAndMode must be called before cells are bound or tapped, because binding and the
 * click callbacks read those fields.
 */
package com.lz.sddr.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.lzadutis.bean.AdErrorBean;
import com.lz.lzadutis.bean.AdShowBean;
import com.lz.lzadutis.bean.AdSuccessBean;
import com.lz.lzadutis.utils.AdUtils.AdPlayUtil;
import com.lz.sddr.R;
import com.lz.sddr.activity.SelectLevelActivity;
import com.lz.sddr.bean.ClickBean;
import com.lz.sddr.bean.SelectLevelBean;
import com.lz.sddr.interfac.CustClickListener;
import com.lz.sddr.utils.AccountManager;
import com.lz.sddr.utils.ClickUtil;
import com.lz.sddr.utils.FloatShowUtil;
import com.lz.sddr.utils.HTTPUtils.GameActionUpLoadUtil;
import com.lz.sddr.utils.HTTPUtils.HttpUtil;
import com.lz.sddr.utils.JsonUtil;
import com.lz.sddr.utils.RequestFailStausUtil;
import com.lz.sddr.utils.ScreenUtils;
import com.lz.sddr.utils.TiLiUtil;
import com.lz.sddr.utils.Time2StringUtil;
import com.lz.sddr.utils.ToastUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import org.json.JSONObject;

public class SelectLevelAdapter extends CommonAdapter<SelectLevelBean.ItemsBean> {
    /**
     * Kept as the concrete activity type because the adapter calls its resumePageData,
     * checkHasTili and getmFrameFloat methods.
     */
    private SelectLevelActivity mActivity;
    private String mStringGameType;
    private String mStringGameMode;
    private String mStringAdtype;
    /**
     * Cell width and height in pixels, computed once in the constructor.
     */
    private int itemSize;
    private int itemTopMargin;
    /**
     * Stores the game type, game mode and ad type. Callbacks read these fields when they run, not
     * when the cell was bound, so they see the latest values. The exception is the ad trigger
     * string, which is built at bind time.
     */
    public void setGameTypeAndMode( String gameType, String gameMode, String adType){
        this.mStringGameMode = gameMode;
        this.mStringGameType = gameType;
        this.mStringAdtype = adType;
    }

    public SelectLevelAdapter(SelectLevelActivity context, int layoutId, List<SelectLevelBean.ItemsBean> datas) {
        super(context, layoutId, datas);
        mActivity = context;

        // Screen width minus 28dp, split into five equal integer parts. For example, if the width
        // is 1080px and 28dp is 84px, then (1080 - 84) / 5 = 199px, with the remainder dropped.
        itemSize = (ScreenUtils.getScreenWidth(mActivity) - ScreenUtils.dp2px(mActivity, 28)) / 5;

        itemTopMargin  =ScreenUtils.dp2px(mActivity,15);
    }

    @Override
    protected void convert(ViewHolder holder, SelectLevelBean.ItemsBean itemsBean, int position) {

        FrameLayout fl_container = holder.getView(R.id.fl_container);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fl_container.getLayoutParams();
        layoutParams.width = itemSize;
        layoutParams.height = itemSize;
        // Positions 0 to 4 form the first row of five and get the 15dp top margin; later positions
        // get 0. Both branches set the value because holders are recycled.
        if (position>4){
            layoutParams.topMargin =0;
        }else {
            layoutParams.topMargin =itemTopMargin;
        }
        fl_container.setLayoutParams(layoutParams);
        FrameLayout fl_bg = holder.getView(R.id.fl_bg);
        ImageView iv_kk = holder.getView(R.id.iv_kk);


        String lv = itemsBean.getLv();
        String adunlock = itemsBean.getAdunlock();
        String timesec = itemsBean.getTimesec();
        String islock = itemsBean.getIslock();

        TextView tv_level = holder.getView(R.id.tv_level);
        TextView tv_time = holder.getView(R.id.tv_time);
        ImageView iv_icon = holder.getView(R.id.iv_icon);

        // Builds the request to open level lv. For "pt", "lg" and "8g" the mode field is the game
        // mode; for the other types it is the game type itself. "wm" reuses the "pt" method name.
        // An unlisted type leaves the method unset. maxLevel is the current item count.
        Runnable clickRunnable = new Runnable() {
            @Override
            public void run() {
                ClickBean clickBean = new ClickBean();
                if ("pt".equals(mStringGameType)) {
                    clickBean.setMethod("OpenJingDianShuDuLevel");
                    clickBean.setMode(mStringGameMode);
                }else if ("djx".equals(mStringGameType)) {
                    clickBean.setMethod("OpenDuiJiaoXianShuDuLevel");
                    clickBean.setMode(mStringGameType);
                }else if ("jc".equals(mStringGameType)) {
                    clickBean.setMethod("OpenJuChiShuDuLevel");
                    clickBean.setMode(mStringGameType);
                }else if ("sg".equals(mStringGameType)) {
                    clickBean.setMethod("OpenSiGongShuDuLevel");
                    clickBean.setMode(mStringGameType);
                }else if ("lg".equals(mStringGameType)) {
                    clickBean.setMethod("OpenLiuGongShuDuLevel");
                    clickBean.setMode(mStringGameMode);
                }else if ("ss".equals(mStringGameType)) {
                    clickBean.setMethod("OpenShaShouShuDuLevel");
                    clickBean.setMode(mStringGameType);
                }else if ("ck".equals(mStringGameType)) {
                    clickBean.setMethod("OpenChuangKouShuDuLevel");
                    clickBean.setMode(mStringGameType);
                }else if ("8g".equals(mStringGameType)) {
                    clickBean.setMethod("Open8GongShuDuLevel");
                    clickBean.setMode(mStringGameMode);
                }else if ("wm".equals(mStringGameType)) {
                    clickBean.setMethod("OpenJingDianShuDuLevel");
                    clickBean.setMode(mStringGameType);
                }
                clickBean.setLevel(lv);
                clickBean.setMaxLevel(getItemCount());
                ClickUtil.click(mContext,clickBean);
                // For "pt" only, the chosen mode is saved under "last_play_mode_pt".
                if("pt".equals(mStringGameType)) {
                    AccountManager.getInstance(mActivity).putString("last_play_mode_"+mStringGameType,mStringGameMode);
                }
            }
        };

        // 未解锁
        if ("1".equals(islock)) {
            tv_level.setVisibility(View.GONE);  // 隐藏数字关卡
            tv_time.setVisibility(View.GONE);  // 隐藏耗时
            iv_icon.setVisibility(View.VISIBLE); // 显示图标
            if ("1".equals(adunlock)) { // 可以广告解锁
                iv_kk.setVisibility(View.GONE);
                fl_bg.setBackgroundResource(R.drawable.bg_select_level_ad);
                iv_icon.setImageResource(R.mipmap.gk_ad);

                // The trigger name prefers the game mode when it is non-empty. For example, type
                // "pt" with mode "pt2" gives "unlock_level_pt2", and an empty mode gives
                // "unlock_level_pt". The value is copied into a final local so the anonymous
                // callback can capture it.
                String adTrigger = "unlock_level_"+mStringGameType;
                if (!TextUtils.isEmpty(mStringGameMode)){
                    adTrigger = "unlock_level_"+mStringGameMode;
                }

                String finalAdTrigger = adTrigger;
                AdPlayUtil.AdPlayStatus adPlayStatus = new AdPlayUtil.AdPlayStatus() {
                    @Override
                    public void playSuccess(AdSuccessBean adSuccessBean) {
                        // Tili is cleared under a key for each type, but only for "pt", "djx",
                        // "jc", "sg" and "lg"; other types clear nothing.
                        if ("pt".equals(mStringGameType)) {
                            TiLiUtil.clearTili(mActivity, "tl_pt");
                        }else if ("djx".equals(mStringGameType)) {
                            TiLiUtil.clearTili(mActivity,"tl_yixing_djx");
                        }else if ("jc".equals(mStringGameType)) {
                            TiLiUtil.clearTili(mActivity,"tl_yixing_jc");
                        }else if ("sg".equals(mStringGameType)) {
                            TiLiUtil.clearTili(mActivity,"tl_yixing_sg");
                        }else if ("lg".equals(mStringGameType)) {
                            TiLiUtil.clearTili(mActivity,"tl_yixing_lg");
                        }

                        HashMap<String, String> params = new HashMap<>();
                        params.put("action", "updateUserLevelUnlock");
                        // As in clickRunnable, "pt" and "lg" send the game mode as mtype, while
                        // the other types send the game type.
                        if ("pt".equals(mStringGameType) || "lg".equals(mStringGameType)) {
                            params.put("mtype",mStringGameMode);
                        }else {
                            params.put("mtype", mStringGameType);
                        }
                        params.put("level", lv+"");
                        HttpUtil.getInstance().postFormRequest(mActivity, "https://api.host.example//shudu/game/shudu.ashx", params, "", new HttpUtil.DataCallBack() {
                            @Override
                            public void requestSuccess(String json) throws Exception {
                                JSONObject jsonObject = new JSONObject(json);
                                int status = JsonUtil.getInt(jsonObject,"status");
                                // Status 0 means the unlock was accepted, and resumePageData
                                // reloads the grid so this cell shows as open. Any other status
                                // goes to RequestFailStausUtil with the raw JSON.
                                if (status==0) {
                                    ToastUtils.showShortToast(mActivity,"解锁成功");
                                    mActivity.resumePageData();
                                }else {
                                    RequestFailStausUtil.handlerRequestErrorStatus(mActivity,json);
                                }
                            }

                            @Override
                            public void requestFailure(Request request, IOException e) {
                                ToastUtils.showShortToast(mActivity, "请检查当前网络");
                            }
                        });
                        // The ad action is reported here in playSuccess, outside the request
                        // callback, so it does not depend on the unlock response. A null bean
                        // skips the report.
                        if (adSuccessBean!=null){
                            String codeid = adSuccessBean.getCodeid();
                            String mtype = adSuccessBean.getType();
                            int clickCnt = adSuccessBean.getClickCnt();
                            GameActionUpLoadUtil.submitAdAction(mActivity, finalAdTrigger,mtype,codeid,clickCnt);
                        }
                    }

                    @Override
                    public void playShow(AdShowBean adShowBean) {
                        ToastUtils.showShortToast(mActivity, "观看广告，解锁关卡！");
                    }

                    @Override
                    public void playFailed(AdErrorBean adErrorBean) {
                        // Error code -1 gets a different toast from every other failure, and a
                        // null error bean shows nothing.
                        if (adErrorBean!=null){
                            if (adErrorBean.getErrorCode()==-1){
                                ToastUtils.showShortToast(mActivity, "");
                            }else {
                                ToastUtils.showShortToast(mActivity, "广告加载失败，无法提前解锁，请先完成上一关！");
                            }
                        }

                    }
                };

                fl_container.setOnClickListener(new CustClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        // "jl" and "qp" select their own ad calls. "cp" and any other value,
                        // including null, fall through to playCpAd.
                        if ("jl".equals(mStringAdtype)) {
                            AdPlayUtil.getInstance(mActivity).playJlAd(mActivity, adPlayStatus);
                        } else if ("qp".equals(mStringAdtype)){
                            AdPlayUtil.getInstance(mActivity).playQpAd(mActivity, adPlayStatus);
                        } else if ("cp".equals(mStringAdtype)){
                            AdPlayUtil.getInstance(mActivity).playCpAd(mActivity, adPlayStatus);

                        }else {
                            AdPlayUtil.getInstance(mActivity).playCpAd(mActivity, adPlayStatus);
                        }
                    }
                });

            } else {  // 不能广告解锁的 就给锁
                iv_kk.setVisibility(View.VISIBLE);
                fl_bg.setBackgroundColor(Color.TRANSPARENT);
                iv_icon.setImageResource(R.mipmap.gk_bg_lock);
                // Clearing the listener keeps a recycled holder from keeping an earlier cell's ad
                // or open-level click.
                fl_container.setOnClickListener(null);
            }
        } else {
            tv_level.setVisibility(View.VISIBLE);
            iv_icon.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(lv)) {
                tv_level.setText(lv);
                // Text size shrinks as the level number gets longer: 1 character gives 24dp, 2
                // gives 21, 3 gives 20, and 4 or more give 19. For example, "120" is drawn at
                // 20dp.
                if (lv.length()<=1){
                    tv_level.setTextSize(TypedValue.COMPLEX_UNIT_DIP,24);
                }else if (lv.length()<=2){
                    tv_level.setTextSize(TypedValue.COMPLEX_UNIT_DIP,21);
                }else if (lv.length()<=3){
                    tv_level.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
                }else {
                    tv_level.setTextSize(TypedValue.COMPLEX_UNIT_DIP,19);
                }
            }

            // A non-empty timesec marks the level as already played. The cell then shows the
            // formatted seconds on a filled background with white text. Without it, the frame
            // image shows and the number is blue.
            if (!TextUtils.isEmpty(timesec)) {
                iv_kk.setVisibility(View.GONE);
                tv_level.setTextColor(Color.parseColor("#ffffff"));
                fl_bg.setBackgroundResource(R.drawable.bg_select_level_hastime);
                tv_time.setVisibility(View.VISIBLE);
                tv_time.setText(Time2StringUtil.second2TimeSecond(Long.parseLong(timesec)));
            } else {
                iv_kk.setVisibility(View.VISIBLE);
                fl_bg.setBackgroundColor(Color.TRANSPARENT);
                tv_time.setVisibility(View.GONE);
                tv_level.setTextColor(Color.parseColor("#4a9fff"));
            }
            fl_container.setOnClickListener(new CustClickListener() {
                @Override
                public void onViewClick(View v) {
                    // Without tili the tap shows the no-tili float, using a "getmoretl_" trigger
                    // chosen the same way as the unlock trigger, and returns without opening the
                    // level.
                    if (!mActivity.checkHasTili()) {
                        // 这里要进行无体力检查了
                        String tiliAdTrigger = "getmoretl_"+mStringGameType;

                        if (!TextUtils.isEmpty(mStringGameMode)){
                            tiliAdTrigger = "getmoretl_"+mStringGameMode;
                        }

                        FloatShowUtil.showNoTiLiFloat(mActivity, mActivity.getmFrameFloat(),mStringGameType,tiliAdTrigger);
                        return;
                    }
                    clickRunnable.run();
                }
            });
        }

    }
}
