/*
 * Builds modal overlays inside a ViewGroup that the caller supplies. Each show method inflates a
 * layout into an empty parent, makes the parent visible and wires the close, backdrop and action
 * buttons. Each close path hides the parent and removes all its children. Every show method
 * returns early when the parent already has a child, so the parent being empty is the only record
 * of whether a float is open, and a second call while one is shown does nothing. The first float
 * plays a rewarded ad itself and clears the scene's key on success; the others report the chosen
 * button to an IOnBtnClick callback.
 */
package com.lz.sddr.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.lzadutis.bean.AdErrorBean;
import com.lz.lzadutis.bean.AdShowBean;
import com.lz.lzadutis.bean.AdSuccessBean;
import com.lz.lzadutis.utils.AdUtils.AdPlayUtil;
import com.lz.sddr.R;
import com.lz.sddr.bean.ClickBean;
import com.lz.sddr.interfac.CustClickListener;
import com.lz.sddr.interfac.IOnBtnClick;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.utils.HTTPUtils.GameActionUpLoadUtil;

public class FloatShowUtil {

    /**
     * Shows the float offering a rewarded ad or VIP for one scene. scene picks the key used both
     * for the displayed count and for what a successful ad clears, and uploadMtype is passed
     * unchanged to the ad upload. An empty scene, or a parent that already holds a float, makes
     * this a no-op.
     */
    public static void showNoTiLiFloat(final Activity activity, final ViewGroup parent, final String scene, final String uploadMtype) {
        if (activity == null || parent == null || parent.getChildCount() > 0 || TextUtils.isEmpty(scene))
            return;
        parent.setVisibility(View.VISIBLE);
        View view = View.inflate(activity, R.layout.view_no_tili_cg_float, null);
        parent.addView(view);
        TextView tv_tili_cnt = view.findViewById(R.id.tv_tili_cnt);
        // Fallback for a scene that matches none of the keys below; e.g. scene "xx" displays 3,
        // and a successful ad then clears no key.
        int tiliCnt = 3;
        // "pt" maps to "tl_pt" and every other known scene to "tl_yixing_" plus the scene, e.g.
        // "sg" reads "tl_yixing_sg"; the same mapping is repeated in playSuccess and the two must
        // be kept in step.
        if ("pt".equals(scene)) {
            tiliCnt = TiLiUtil.getRecoverTiliCnt("tl_pt");
        } else if ("djx".equals(scene)) {
            tiliCnt = TiLiUtil.getRecoverTiliCnt("tl_yixing_djx");
        } else if ("jc".equals(scene)) {
            tiliCnt = TiLiUtil.getRecoverTiliCnt("tl_yixing_jc");
        } else if ("sg".equals(scene)) {
            tiliCnt = TiLiUtil.getRecoverTiliCnt("tl_yixing_sg");
        } else if ("lg".equals(scene)) {
            tiliCnt = TiLiUtil.getRecoverTiliCnt("tl_yixing_lg");
        } else if ("ss".equals(scene)) {
            tiliCnt = TiLiUtil.getRecoverTiliCnt("tl_yixing_ss");
        } else if ("8g".equals(scene)) {
            tiliCnt = TiLiUtil.getRecoverTiliCnt("tl_yixing_8g");
        } else if ("ck".equals(scene)) {
            tiliCnt = TiLiUtil.getRecoverTiliCnt("tl_yixing_ck");
        } else if ("wm".equals(scene)) {
            tiliCnt = TiLiUtil.getRecoverTiliCnt("tl_yixing_wm");
        }
        // Appending "" turns the int into its decimal text; setText(int) would instead be read as
        // a string resource id.
        tv_tili_cnt.setText(tiliCnt + "");
        ImageView ivClose = view.findViewById(R.id.iv_close);
        // Dismissal is immediate, with no exit animation; the other buttons reuse it through
        // performClick so every path leaves the parent empty for the next show call.
        ivClose.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
            }
        });
        LinearLayout ll_scan_ad = view.findViewById(R.id.ll_scan_ad);
        ll_scan_ad.setOnClickListener(new CustClickListener() {
            // Per-listener flag that makes a second tap return early while an ad request is
            // pending; it is cleared in playSuccess and playFailed but not in playShow.
            private boolean mBooleanIsShowAd;

            @Override
            public void onViewClick(View v) {
                // The float is closed before the ad is requested, so the reward toast and the
                // upload arrive after the overlay is gone.
                ivClose.performClick();
                if (mBooleanIsShowAd) {
                    return;
                }
                mBooleanIsShowAd = true;
                //加载广告
                AdPlayUtil.getInstance(activity).playJlAd(activity, new AdPlayUtil.AdPlayStatus() {
                    @Override
                    public void playSuccess(AdSuccessBean adSuccessBean) {
                        mBooleanIsShowAd = false;
                        //恢复体力
                        if ("pt".equals(scene)) {
                            TiLiUtil.clearTili(activity, "tl_pt");
                        } else if ("djx".equals(scene)) {
                            TiLiUtil.clearTili(activity, "tl_yixing_djx");
                        } else if ("jc".equals(scene)) {
                            TiLiUtil.clearTili(activity, "tl_yixing_jc");
                        } else if ("sg".equals(scene)) {
                            TiLiUtil.clearTili(activity, "tl_yixing_sg");
                        } else if ("lg".equals(scene)) {
                            TiLiUtil.clearTili(activity, "tl_yixing_lg");
                        } else if ("ss".equals(scene)) {
                            TiLiUtil.clearTili(activity, "tl_yixing_ss");
                        } else if ("8g".equals(scene)) {
                            TiLiUtil.clearTili(activity, "tl_yixing_8g");
                        } else if ("ck".equals(scene)) {
                            TiLiUtil.clearTili(activity, "tl_yixing_ck");
                        } else if ("wm".equals(scene)) {
                            TiLiUtil.clearTili(activity, "tl_yixing_wm");
                        }
                        // The toast and the upload run on every success, including an unmatched
                        // scene where no key was cleared.
                        ToastUtils.showShortToast("闯关次数领取成功");
                        // The upload needs the ad's code id, type and click count, so it is
                        // skipped when the success bean is null; the caller's uploadMtype tags the
                        // action.
                        if (adSuccessBean != null) {
                            String codeid = adSuccessBean.getCodeid();
                            String type = adSuccessBean.getType();
                            int clickCnt = adSuccessBean.getClickCnt();
                            //上传
                            GameActionUpLoadUtil.submitAdAction(activity, uploadMtype, type, codeid, clickCnt);
                        }
                    }

                    @Override
                    public void playShow(AdShowBean adShowBean) {
                    }

                    @Override
                    public void playFailed(AdErrorBean adErrorBean) {
                        mBooleanIsShowAd = false;
                        // A null error bean or error code -1 fails with no message; any other code
                        // shows a load-failure toast.
                        if (adErrorBean != null && adErrorBean.getErrorCode() != -1) {
                            ToastUtils.showShortToast("广告加载失败");
                        }
                    }
                });
            }
        });
        LinearLayout ll_czvip = view.findViewById(R.id.ll_czvip);
        ll_czvip.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                // Closes first, then hands the VIP purchase to ClickUtil through a ClickBean whose
                // method is "czVip".
                ivClose.performClick();
                ClickBean clickBean = new ClickBean();
                clickBean.setMethod("czVip");
                ClickUtil.click(activity, clickBean);
            }
        });
        FrameLayout fl_root = view.findViewById(R.id.fl_root);
        // A tap on the outer container fl_root dismisses the float the same way as the close icon.
        fl_root.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                ivClose.performClick();
            }
        });
        FrameLayout fl_float = view.findViewById(R.id.fl_float);
        // Only the card fl_float animates in on show.
        fl_float.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.main_in));
    }

    /**
     * 体力为0弹窗
     */
    public static void showNotiliQbbj_tishi(final Activity activity, int clickType, final ViewGroup parent, final IOnBtnClick iOnBtnClick) {
        // Shows the zero-stamina float and reports through iOnBtnClick: -1 for close or backdrop,
        // 0 for the ad button, 1 for the VIP button. The whole body runs inside try, so a missing
        // view or a failed cast is logged rather than rethrown.
        try {
            if (activity == null || parent == null || parent.getChildCount() > 0)
                return;
            parent.setVisibility(View.VISIBLE);
            View view = View.inflate(activity, R.layout.view_notili_qbbj_tishi, null);
            parent.addView(view);
            ImageView iv_top_icon = view.findViewById(R.id.iv_top_icon);
            ImageView ivClose = view.findViewById(R.id.iv_close);
            ivClose.setOnClickListener(new CustClickListener() {
                @Override
                public void onViewClick(View v) {
                    parent.setVisibility(View.GONE);
                    parent.removeAllViews();
                    // Fires -1 whenever this listener runs, including when the ad and VIP buttons
                    // trigger it through performClick.
                    if (iOnBtnClick != null) {
                        iOnBtnClick.onClick(-1);
                    }
                }
            });
            LinearLayout ll_root = view.findViewById(R.id.ll_root);
            ll_root.setOnClickListener(new CustClickListener() {
                @Override
                public void onViewClick(View v) {
                    ivClose.performClick();
                }
            });

            LinearLayout ll_float_bg = view.findViewById(R.id.ll_float_bg);
            TextView tv_title = view.findViewById(R.id.tv_title);
            LinearLayout ll_scan_ad = view.findViewById(R.id.ll_scan_ad);
            ImageView iv_ad_icon = view.findViewById(R.id.iv_ad_icon);
            TextView tv_text_ad = view.findViewById(R.id.tv_text_ad);
            LinearLayout ll_czvip = view.findViewById(R.id.ll_czvip);
            TextView tv_czvip_text1 = view.findViewById(R.id.tv_czvip_text1);
            TextView tv_czvip_text2 = view.findViewById(R.id.tv_czvip_text2);
            TextView tv_czvip_text3 = view.findViewById(R.id.tv_czvip_text3);

            // The light-skin ids are set up front, so a skinType other than 0, 1 or 2 falls
            // through the switch and keeps the light look.
            int bg_id = R.color.color_bg_notili_float_light;//背景
            int bg_seead_id = R.color.color_bg_notili_float_seead_btn_light;//看广告按钮背景
            int bg_czvip_id = R.color.color_bg_notili_float_czvip_btn_light;//开通会员按钮背景
            int float_notili_title_text = R.color.color_float_notili_title_text_light;//标题字体颜色
            int float_notili_seead_text = R.color.color_float_notili_seead_text_light;//看广告字体颜色
            int float_notili_czvip_text = R.color.color_float_notili_czvip_text_light;//会员字体颜色

            int float_btn_close = R.mipmap.float_btn_close;
            int float_icon_bjts = R.mipmap.float_icon_bjts;
            int btn_icon_ad = R.mipmap.btn_icon_ad;
            // Any nonzero clickType gets the single-reward wording; only 0 reads the count from
            // "tl_allbj", e.g. a count of 5 shows "看视频获取5次".
            if (clickType != 0) {
                //设置不同的文字
                tv_czvip_text1.setText("升级");
                tv_czvip_text2.setText("VIP");
                tv_czvip_text3.setText("免广告");
                tv_text_ad.setText("看视频获取一次");

            } else {
                //设置不同的文字
                tv_czvip_text1.setText("升级");
                tv_czvip_text2.setText("VIP");
                tv_czvip_text3.setText("不限次数");

                //设置体力次数
                int recoverTiliCnt = TiLiUtil.getRecoverTiliCnt("tl_allbj");
                tv_text_ad.setText("看视频获取" + recoverTiliCnt + "次");
            }

            // 0 白天  1护眼 2夜间
            int skinType = SharedPreferencesUtil.getInstance(activity).getSkinType();
            // The casts require these backgrounds to be GradientDrawable shapes, so the skin
            // colour can be set while the shape is kept; a ClassCastException lands in the catch
            // below.
            GradientDrawable bg_float = (GradientDrawable) ll_float_bg.getBackground();
            GradientDrawable bg_ad = (GradientDrawable) ll_scan_ad.getBackground();
            GradientDrawable bg_czvip = (GradientDrawable) ll_czvip.getBackground();
            switch (skinType) {
                case 0://浅色
                    bg_id = R.color.color_bg_notili_float_light;//背景
                    bg_seead_id = R.color.color_bg_notili_float_seead_btn_light;//看广告按钮背景
                    bg_czvip_id = R.color.color_bg_notili_float_czvip_btn_light;//开通会员按钮背景
                    float_notili_title_text = R.color.color_float_notili_title_text_light;//标题字体颜色
                    float_notili_seead_text = R.color.color_float_notili_seead_text_light;//看广告字体颜色
                    float_notili_czvip_text = R.color.color_float_notili_czvip_text_light;//会员字体颜色

                    float_btn_close = R.mipmap.float_btn_close;
                    float_icon_bjts = R.mipmap.float_icon_bjts;
                    btn_icon_ad = R.mipmap.btn_icon_ad;
                    break;
                case 1://护眼
                    bg_id = R.color.color_bg_notili_float_eye;//背景
                    bg_seead_id = R.color.color_bg_notili_float_seead_btn_eye;//看广告按钮背景
                    bg_czvip_id = R.color.color_bg_notili_float_czvip_btn_eye;//开通会员按钮背景
                    float_notili_title_text = R.color.color_float_notili_title_text_eye;//标题字体颜色
                    float_notili_seead_text = R.color.color_float_notili_seead_text_eye;//看广告字体颜色
                    float_notili_czvip_text = R.color.color_float_notili_czvip_text_eye;//会员字体颜色

                    float_btn_close = R.mipmap.float_btn_closehuyan;
                    float_icon_bjts = R.mipmap.float_icon_bjtshuyan;
                    btn_icon_ad = R.mipmap.btn_icon_ad_hy;
                    break;
                case 2://夜间模式
                    bg_id = R.color.color_bg_notili_float_night;//背景
                    bg_seead_id = R.color.color_bg_notili_float_seead_btn_night;//看广告按钮背景
                    bg_czvip_id = R.color.color_bg_notili_float_czvip_btn_night;//开通会员按钮背景
                    float_notili_title_text = R.color.color_float_notili_title_text_night;//标题字体颜色
                    float_notili_seead_text = R.color.color_float_notili_seead_text_night;//看广告字体颜色
                    float_notili_czvip_text = R.color.color_float_notili_czvip_text_night;//会员字体颜色

                    float_btn_close = R.mipmap.float_btn_closenight;
                    float_icon_bjts = R.mipmap.float_icon_bjtsnight;
                    btn_icon_ad = R.mipmap.btn_icon_ad_night;
                    break;
            }

            // Applies the ids picked by the switch; a new skin type needs a case that sets all
            // nine ids, or the ones it leaves out keep their light values.
            bg_float.setColor(activity.getResources().getColor(bg_id));
            ll_float_bg.setBackground(bg_float);

            bg_ad.setColor(activity.getResources().getColor(bg_seead_id));
            ll_scan_ad.setBackground(bg_ad);

            bg_czvip.setColor(activity.getResources().getColor(bg_czvip_id));
            ll_czvip.setBackground(bg_czvip);

            iv_top_icon.setImageResource(float_icon_bjts);

            tv_title.setTextColor(activity.getResources().getColor(float_notili_title_text));

            iv_ad_icon.setImageResource(btn_icon_ad);
            tv_text_ad.setTextColor(activity.getResources().getColor(float_notili_seead_text));

            tv_czvip_text1.setTextColor(activity.getResources().getColor(float_notili_czvip_text));
            tv_czvip_text2.setTextColor(activity.getResources().getColor(float_notili_czvip_text));
            tv_czvip_text3.setTextColor(activity.getResources().getColor(float_notili_czvip_text));

            ivClose.setImageResource(float_btn_close);

            ll_scan_ad.setOnClickListener(new CustClickListener() {
                @Override
                public void onViewClick(View v) {
                    // Closes first, so as long as the close listener runs the callback receives -1
                    // and then 0; a caller that treats -1 as a cancel has to allow for this order.
                    ivClose.performClick();
                    if (iOnBtnClick != null) {
                        iOnBtnClick.onClick(0);
                    }
                }
            });
            ll_czvip.setOnClickListener(new CustClickListener() {
                @Override
                public void onViewClick(View v) {
                    // Same order as the ad button: -1 from the close listener, then 1.
                    ivClose.performClick();
                    if (iOnBtnClick != null) {
                        iOnBtnClick.onClick(1);
                    }
                }
            });
            FrameLayout fl_float = view.findViewById(R.id.fl_float);
            fl_float.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.main_in));
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("FloatShowUtil", "showPauseLevelDialog: " + e.getMessage());
        }
    }

    /**
     * Shows a pay confirmation with money and description text formatted by the caller; both must
     * be non-empty or nothing is shown. Close and backdrop only dismiss, with nothing reported;
     * confirm dismisses and then calls the no-argument onClick.
     */
    public static void showConfirmPayFloat(Context context, final ViewGroup parent, String money, String des, final IOnBtnClick iOnBtnClick) {
        if (context == null || parent == null || parent.getChildCount() > 0 || TextUtils.isEmpty(money) || TextUtils.isEmpty(des)) {
            return;
        }
        parent.setVisibility(View.VISIBLE);
        View view = View.inflate(context, R.layout.view_confirm_pay_float, null);
        parent.addView(view);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
            }
        });
        FrameLayout fl_root = view.findViewById(R.id.fl_root);
        fl_root.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                ivClose.performClick();
            }
        });

        TextView tv_money = view.findViewById(R.id.tv_money);
        tv_money.setText(money);

        TextView tv_des = view.findViewById(R.id.tv_des);
        tv_des.setText(des);


        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                ivClose.performClick();
                if (iOnBtnClick != null) {
                    iOnBtnClick.onClick();
                }
            }
        });
    }

    /**
     * Shows the VIP-unlock float. Close and backdrop dismiss it, while the VIP button only calls
     * onClick() and leaves the float open, so the callback or a later HideFC on the same parent
     * must remove it.
     */
    public static void showVipUnLockFloat(Context context, final ViewGroup parent, final IOnBtnClick iOnBtnClick) {
        if (context == null || parent == null || parent.getChildCount() > 0) {
            return;
        }
        parent.setVisibility(View.VISIBLE);
        View view = View.inflate(context, R.layout.view_vip_unlock_float, null);
        parent.addView(view);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
            }
        });
        FrameLayout fl_root = view.findViewById(R.id.fl_root);
        fl_root.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
            }
        });

        LinearLayout ll_czvip = view.findViewById(R.id.ll_czvip);
        ll_czvip.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                if (iOnBtnClick != null) {
                    iOnBtnClick.onClick();
                }
            }
        });
    }

    /**
     * Same structure as showVipUnLockFloat with two actions: the ad button reports 0 and the VIP
     * button reports 1, and neither closes the float; close and backdrop dismiss it without any
     * callback.
     */
    public static void showAdUnLockFloat(Context context, final ViewGroup parent, final IOnBtnClick iOnBtnClick) {
        if (context == null || parent == null || parent.getChildCount() > 0) {
            return;
        }
        parent.setVisibility(View.VISIBLE);
        View view = View.inflate(context, R.layout.view_ad_unlock_float, null);
        parent.addView(view);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
            }
        });
        FrameLayout fl_root = view.findViewById(R.id.fl_root);
        fl_root.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
            }
        });

        LinearLayout ll_scan_ad = view.findViewById(R.id.ll_scan_ad);
        ll_scan_ad.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                if (iOnBtnClick != null) {
                    iOnBtnClick.onClick(0);
                }
            }
        });
        LinearLayout ll_czvip = view.findViewById(R.id.ll_czvip);
        ll_czvip.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                if (iOnBtnClick != null) {
                    iOnBtnClick.onClick(1);
                }
            }
        });
    }

    //显示悬浮view
    public static void ShowFC(ViewGroup fcParent, View fcAdView) {
        // No-op on a parent that already has a child, so repeated calls never stack views;
        // fcAdView must not already have a parent, because ViewGroup.addView throws
        // IllegalStateException in that case.
        if (fcParent == null || fcParent.getChildCount() > 0) return;
        fcParent.setVisibility(View.VISIBLE);
        fcParent.addView(fcAdView);
    }

    //隐藏悬浮view
    public static void HideFC(ViewGroup fcParent) {
        // An empty parent is left untouched, including its visibility.
        if (fcParent == null || fcParent.getChildCount() == 0)
            return;
        fcParent.setVisibility(View.GONE);
        fcParent.removeAllViews();
    }
}
