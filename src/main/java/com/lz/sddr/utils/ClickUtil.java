/*
 * Turns a ClickBean, whose method string names an action, into an in-app navigation, an external
 * intent, a clipboard copy or a WeChat customer-service request. The click method tests the method
 * string against fixed names in order and, for a match, copies the bean fields that action needs
 * into Intent extras under the keys the target screen reads. Most branches return once they have
 * acted, so later names are not tested. An unknown or empty method does nothing, and any exception
 * thrown inside is printed rather than passed to the caller.
 */
package com.lz.sddr.utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.lz.sddr.R;
import com.lz.sddr.activity.AccountActivity;
import com.lz.sddr.activity.ActivityMrtzShare;
import com.lz.sddr.activity.ActivityShare;
import com.lz.sddr.activity.BaGongShuDuLevelActivity;
import com.lz.sddr.activity.ChuangKouShuDuLevelActivity;
import com.lz.sddr.activity.CommonWebView;
import com.lz.sddr.activity.CommonWebViewWithoutParams;
import com.lz.sddr.activity.DuiJiaoXianShuDuLevelActivity;
import com.lz.sddr.activity.FanKuiActivity;
import com.lz.sddr.activity.JingDianShuDuLevelActivity;
import com.lz.sddr.activity.JuChiShuDuLevelActivity;
import com.lz.sddr.activity.LiuGongShuDuLevelActivity;
import com.lz.sddr.activity.ModeIntroActivity;
import com.lz.sddr.activity.MrtzRankActivity;
import com.lz.sddr.activity.MyPaperDetailResultActivity;
import com.lz.sddr.activity.SelectLevelActivity;
import com.lz.sddr.activity.SettingAppActivity;
import com.lz.sddr.activity.SettingGameActivity;
import com.lz.sddr.activity.SiGongShuDuLevelActivity;
import com.lz.sddr.activity.SssdLevelActivity;
import com.lz.sddr.activity.Vip.CzVipActivity;
import com.lz.sddr.activity.ZhuXiaoActivity;
import com.lz.sddr.bean.ClickBean;
import com.lz.sddr.bean.JingDianShuDuLevelBean;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.URLDecoder;

import org.json.JSONObject;

public class ClickUtil {
    /**
     * Entry point for a configured click. A null context or bean, or a method that is null or
     * empty, returns before any work is done.
     */
    public static void click(final Context context, final ClickBean bean) {
        if (context == null || bean == null) {
            return;
        }
        // The outer catch absorbs anything a branch throws, such as a JSONException from a
        // malformed copyContent config or a failure from startActivity. A bad bean therefore only
        // prints a stack trace and never crashes the caller.
        try {
            final String method = bean.getMethod();
            if (TextUtils.isEmpty(method)) {
                return;
            }
            // The config is URL-decoded before it is passed on as the "config" extra. For example
            // "%7B%22id%22%3A5%7D" arrives as {"id":5}. URLDecoder also turns '+' into a space.
            if ("WebView".equals(method)) {
                Intent intent = new Intent(context, CommonWebView.class);
                intent.putExtra("config", URLDecoder.decode(bean.getConfig()));
                context.startActivity(intent);
                return;
            }
            // Same as the WebView branch, but it opens the web screen variant that is named as
            // taking no parameters.
            if ("WebViewWithoutParams".equals(method)) {
                Intent intent = new Intent(context, CommonWebViewWithoutParams.class);
                intent.putExtra("config", URLDecoder.decode(bean.getConfig()));
                context.startActivity(intent);
                return;
            }
            // Hands the url to whatever app handles ACTION_VIEW for it. An empty url does nothing.
            // The inner catch keeps a launch failure, such as no matching app, inside this branch.
            if ("Browser".equals(method)) {
                try {
                    String url = bean.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        context.startActivity(new Intent().setData(Uri.parse(url)).setAction(Intent.ACTION_VIEW));
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception exp) {
                        exp.printStackTrace();
                    }
                }
                return;
            }
            // Tab switching is left to PageUtils.selectPage, which gets the bean's tab and subtab
            // as they are.
            if ("toAppTab".equals(method)) {
                String subtab = bean.getSubtab();
                PageUtils.selectPage(context, bean.getTab(), subtab);
                return;
            }
            // Opens a QQ chat through an mqqwpa: deep link built around the bean's qq value. An
            // empty qq ends the call without doing anything.
            if ("OpenQQ".equals(method)) {
                try {
                    String qq = bean.getQq();
                    if (TextUtils.isEmpty(qq)) {
                        return;
                    }
                    // The qq value is put into the URI without encoding, so it must already be a
                    // valid query value.
                    String url = "mqqwpa://im/chat?chat_type=crm&uin=" + qq + "&version=1&src_type=web&web_src=oicqzone.com";
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Needs an Activity, because the clipboard service is fetched from it. The config is a
            // JSON string: with {"content":"abc","msg":"Copied"}, "abc" goes to the clipboard and
            // "Copied" is shown as a short toast.
            if ("copyContent".equals(method)) {
                if (!(context instanceof Activity)) {
                    return;
                }
                Activity activity = (Activity) context;
                String config = bean.getConfig();
                if (TextUtils.isEmpty(config)) {
                    return;
                }
                // Invalid JSON throws here, before the inner try, so the outer catch handles it.
                JSONObject configObject = new JSONObject(config);
                String content = JsonUtil.getString(configObject, "content");
                String msg = JsonUtil.getString(configObject, "msg");
                try {
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // This is the android.content ClipboardManager, so setText replaces the
                    // current clip with plain text.
                    ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(content);
                    // The toast is optional. An empty msg copies the content without any feedback.
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.showShortToast(activity, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            if ("OpenWxfk".equals(method)) {
                // Builds the WeChat Open SDK entry point with the app id. getWXAppSupportAPI
                // reports what the installed WeChat supports, and the check below compares it with
                // a fixed threshold.
                IWXAPI msgApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
                // 打开客服单聊需要足够新的微信版本
                if (msgApi.getWXAppSupportAPI() >= 671090490) {
                    // The request carries the corp id and the customer-service URL. sendReq hands
                    // it to the WeChat app, and no result is checked here.
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    // 企业 ID
                    req.corpId = "YOUR_CORP_ID";
                    // 客服URL
                    req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";
                    msgApi.sendReq(req);
                } else {
                    // When the installed WeChat is below the threshold, the user sees a toast
                    // asking them to upgrade WeChat instead.
                    ToastUtils.showShortToast(context, "微信版本过低，请先升级微信");
                }
                return;
            }
            // Only the bean's type is passed on, as the "type" extra.
            if ("OpenSelectLevel".equals(method)) {
                Intent intent = new Intent(context, SelectLevelActivity.class);
                intent.putExtra("type", bean.getType());
                context.startActivity(intent);
                return;
            }
            // This branch and the seven level branches after it put identical extras (mode, level,
            // type, maxLevel and the serialized level bean) into the intent. They differ only in
            // the target Activity, so a change to one should be made to all eight.
            if ("OpenJingDianShuDuLevel".equals(method)) {
                Intent intent = new Intent(context, JingDianShuDuLevelActivity.class);
                String mode = bean.getMode();
                String level = bean.getLevel();
                String type = bean.getType();
                int maxLevel = bean.getMaxLevel();
                JingDianShuDuLevelBean levelBean = bean.getJingDianShuDuLevelBean();
                // For type "mrtz" the screen needs a level bean with level data, so a missing bean
                // or missing data ends the click silently. Other types go ahead even when the bean
                // is null.
                if ("mrtz".equals(type)) {
                    if (levelBean == null || levelBean.getLevelData() == null) {
                        return;
                    }
                }
                intent.putExtra("mode", mode);
                intent.putExtra("level", level);
                intent.putExtra("type", type);
                // The level bean travels as a Serializable in a Bundle under
                // "jingDianShuDuLevelBean". It may be null here when the type is not "mrtz".
                Bundle b = new Bundle();
                b.putSerializable("jingDianShuDuLevelBean", levelBean);
                intent.putExtras(b);
                // maxLevel is sent as an int, so the receiver has to read it with an int getter.
                intent.putExtra("maxLevel", maxLevel);
                context.startActivity(intent);
                return;
            }
            // Same extras and "mrtz" check as the OpenJingDianShuDuLevel branch, but it opens
            // SiGongShuDuLevelActivity.
            if ("OpenSiGongShuDuLevel".equals(method)) {
                Intent intent = new Intent(context, SiGongShuDuLevelActivity.class);
                String mode = bean.getMode();
                String level = bean.getLevel();
                String type = bean.getType();
                int maxLevel = bean.getMaxLevel();
                JingDianShuDuLevelBean levelBean = bean.getJingDianShuDuLevelBean();
                if ("mrtz".equals(type)) {
                    if (levelBean == null || levelBean.getLevelData() == null) {
                        return;
                    }
                }
                intent.putExtra("mode", mode);
                intent.putExtra("level", level);
                intent.putExtra("type", type);
                Bundle b = new Bundle();
                b.putSerializable("jingDianShuDuLevelBean", levelBean);
                intent.putExtras(b);
                intent.putExtra("maxLevel", maxLevel);
                context.startActivity(intent);
                return;
            }
            // Same extras and "mrtz" check as the OpenJingDianShuDuLevel branch, but it opens
            // LiuGongShuDuLevelActivity.
            if ("OpenLiuGongShuDuLevel".equals(method)) {
                Intent intent = new Intent(context, LiuGongShuDuLevelActivity.class);
                String mode = bean.getMode();
                String level = bean.getLevel();
                String type = bean.getType();
                int maxLevel = bean.getMaxLevel();
                JingDianShuDuLevelBean levelBean = bean.getJingDianShuDuLevelBean();
                if ("mrtz".equals(type)) {
                    if (levelBean == null || levelBean.getLevelData() == null) {
                        return;
                    }
                }
                intent.putExtra("mode", mode);
                intent.putExtra("level", level);
                intent.putExtra("type", type);
                Bundle b = new Bundle();
                b.putSerializable("jingDianShuDuLevelBean", levelBean);
                intent.putExtras(b);
                intent.putExtra("maxLevel", maxLevel);
                context.startActivity(intent);
                return;
            }
            // Same extras and "mrtz" check as the OpenJingDianShuDuLevel branch, but it opens
            // BaGongShuDuLevelActivity.
            if ("Open8GongShuDuLevel".equals(method)) {
                Intent intent = new Intent(context, BaGongShuDuLevelActivity.class);
                String mode = bean.getMode();
                String level = bean.getLevel();
                String type = bean.getType();
                int maxLevel = bean.getMaxLevel();
                JingDianShuDuLevelBean levelBean = bean.getJingDianShuDuLevelBean();
                if ("mrtz".equals(type)) {
                    if (levelBean == null || levelBean.getLevelData() == null) {
                        return;
                    }
                }
                intent.putExtra("mode", mode);
                intent.putExtra("level", level);
                intent.putExtra("type", type);
                Bundle b = new Bundle();
                b.putSerializable("jingDianShuDuLevelBean", levelBean);
                intent.putExtras(b);
                intent.putExtra("maxLevel", maxLevel);
                context.startActivity(intent);
                return;
            }
            // Same extras and "mrtz" check as the OpenJingDianShuDuLevel branch, but it opens
            // DuiJiaoXianShuDuLevelActivity.
            if ("OpenDuiJiaoXianShuDuLevel".equals(method)) {
                Intent intent = new Intent(context, DuiJiaoXianShuDuLevelActivity.class);
                String mode = bean.getMode();
                String level = bean.getLevel();
                String type = bean.getType();
                int maxLevel = bean.getMaxLevel();
                JingDianShuDuLevelBean levelBean = bean.getJingDianShuDuLevelBean();
                if ("mrtz".equals(type)) {
                    if (levelBean == null || levelBean.getLevelData() == null) {
                        return;
                    }
                }
                intent.putExtra("mode", mode);
                intent.putExtra("level", level);
                intent.putExtra("type", type);
                Bundle b = new Bundle();
                b.putSerializable("jingDianShuDuLevelBean", levelBean);
                intent.putExtras(b);
                intent.putExtra("maxLevel", maxLevel);
                context.startActivity(intent);
                return;
            }
            // Same extras and "mrtz" check as the OpenJingDianShuDuLevel branch, but it opens
            // JuChiShuDuLevelActivity.
            if ("OpenJuChiShuDuLevel".equals(method)) {
                Intent intent = new Intent(context, JuChiShuDuLevelActivity.class);
                String mode = bean.getMode();
                String level = bean.getLevel();
                String type = bean.getType();
                int maxLevel = bean.getMaxLevel();
                JingDianShuDuLevelBean levelBean = bean.getJingDianShuDuLevelBean();
                if ("mrtz".equals(type)) {
                    if (levelBean == null || levelBean.getLevelData() == null) {
                        return;
                    }
                }
                intent.putExtra("mode", mode);
                intent.putExtra("level", level);
                intent.putExtra("type", type);
                Bundle b = new Bundle();
                b.putSerializable("jingDianShuDuLevelBean", levelBean);
                intent.putExtras(b);
                intent.putExtra("maxLevel", maxLevel);
                context.startActivity(intent);
                return;
            }
            // Same extras and "mrtz" check as the OpenJingDianShuDuLevel branch, but it opens
            // SssdLevelActivity.
            if ("OpenShaShouShuDuLevel".equals(method)) {
                Intent intent = new Intent(context, SssdLevelActivity.class);
                String mode = bean.getMode();
                String level = bean.getLevel();
                String type = bean.getType();
                int maxLevel = bean.getMaxLevel();
                JingDianShuDuLevelBean levelBean = bean.getJingDianShuDuLevelBean();
                if ("mrtz".equals(type)) {
                    if (levelBean == null || levelBean.getLevelData() == null) {
                        return;
                    }
                }
                intent.putExtra("mode", mode);
                intent.putExtra("level", level);
                intent.putExtra("type", type);
                Bundle b = new Bundle();
                b.putSerializable("jingDianShuDuLevelBean", levelBean);
                intent.putExtras(b);
                intent.putExtra("maxLevel", maxLevel);
                context.startActivity(intent);
                return;
            }
            // Same extras and "mrtz" check as the OpenJingDianShuDuLevel branch, but it opens
            // ChuangKouShuDuLevelActivity.
            if ("OpenChuangKouShuDuLevel".equals(method)) {
                Intent intent = new Intent(context, ChuangKouShuDuLevelActivity.class);
                String mode = bean.getMode();
                String level = bean.getLevel();
                String type = bean.getType();
                int maxLevel = bean.getMaxLevel();
                JingDianShuDuLevelBean levelBean = bean.getJingDianShuDuLevelBean();
                if ("mrtz".equals(type)) {
                    if (levelBean == null || levelBean.getLevelData() == null) {
                        return;
                    }
                }
                intent.putExtra("mode", mode);
                intent.putExtra("level", level);
                intent.putExtra("type", type);
                Bundle b = new Bundle();
                b.putSerializable("jingDianShuDuLevelBean", levelBean);
                intent.putExtras(b);
                intent.putExtra("maxLevel", maxLevel);
                context.startActivity(intent);
                return;
            }
            // This and the five branches after it all open ModeIntroActivity. The only difference
            // is the "mtype" extra: sz, sf, sh, sq, hnt or szhrd.
            if ("OpenSz".equals(method)) {
                Intent intent = new Intent(context, ModeIntroActivity.class);
                intent.putExtra("mtype", "sz");
                context.startActivity(intent);
                return;
            }
            if ("OpenSf".equals(method)) {
                Intent intent = new Intent(context, ModeIntroActivity.class);
                intent.putExtra("mtype", "sf");
                context.startActivity(intent);
                return;
            }
            if ("OpenSh".equals(method)) {
                Intent intent = new Intent(context, ModeIntroActivity.class);
                intent.putExtra("mtype", "sh");
                context.startActivity(intent);
                return;
            }
            if ("OpenSq".equals(method)) {
                Intent intent = new Intent(context, ModeIntroActivity.class);
                intent.putExtra("mtype", "sq");
                context.startActivity(intent);
                return;
            }
            if ("OpenHnt".equals(method)) {
                Intent intent = new Intent(context, ModeIntroActivity.class);
                intent.putExtra("mtype", "hnt");
                context.startActivity(intent);
                return;
            }
            if ("OpenSzhrd".equals(method)) {
                Intent intent = new Intent(context, ModeIntroActivity.class);
                intent.putExtra("mtype", "szhrd");
                context.startActivity(intent);
                return;
            }
            // Opens the game settings screen with no extras.
            if ("OpenGameSetting".equals(method)) {
                Intent intent = new Intent(context, SettingGameActivity.class);
                context.startActivity(intent);
                return;
            }
            // The bean's msg becomes the "shareInfo" extra for the share screen.
            if ("OpenAppShare".equals(method)) {
                Intent intent = new Intent(context, ActivityShare.class);
                intent.putExtra("shareInfo", bean.getMsg());
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(0,
                        R.anim.bottom_silent);
                // The transition override comes straight after startActivity, because it applies
                // to the transition that was just started. It gives no enter animation and
                // bottom_silent as the exit animation.
                return;
            }
            // Two method names lead to the same share screen. Here the transition override is
            // applied only when the context is an Activity.
            if ("ShowMRTZShare".equals(method) || "ShareApp".equals(method)) {
                Intent intent = new Intent(context, ActivityMrtzShare.class);
                context.startActivity(intent);
                if (context instanceof Activity) {
                    ((Activity) context).overridePendingTransition(0,
                            R.anim.bottom_silent);
                }
                return;
            }
            if ("OpenFanKui".equals(method)) {
                Intent intent = new Intent(context, FanKuiActivity.class);
                context.startActivity(intent);
                return;
            }
            if ("OpenAppSetting".equals(method)) {
                Intent intent = new Intent(context, SettingAppActivity.class);
                context.startActivity(intent);
                return;
            }
            if ("OpenMrtzRank".equals(method)) {
                //每日挑战专用排行榜
                Intent intent = new Intent(context, MrtzRankActivity.class);
                context.startActivity(intent);
                return;
            }
            // The bean's mode field is passed on as the "mode" extra, which identifies which
            // result to show.
            if ("OpenPaperDetail".equals(method)) {
                String modeId = bean.getMode();
                Intent intent = new Intent(context, MyPaperDetailResultActivity.class);
                intent.putExtra("mode", modeId);
                context.startActivity(intent);
                return;
            }
            // Opens account management with no extras.
            if ("AccountManage".equals(method)) {
                Intent intent = new Intent(context, AccountActivity.class);
                context.startActivity(intent);
                return;
            }
            // Opens the ZhuXiaoActivity screen with no extras.
            if ("OpenZhuXiao".equals(method)) {
                Intent intent = new Intent(context, ZhuXiaoActivity.class);
                context.startActivity(intent);
                return;
            }
            // startActivityForResult exists only on Activity, so other contexts return early. The
            // result comes back to the caller's onActivityResult with request code 1.
            if ("czVip".equals(method)) {
                //开通Vip的入口
                if (!(context instanceof Activity)) {
                    return;
                }
                Activity activity = (Activity) context;
                Intent intent = new Intent(activity, CzVipActivity.class);
                activity.startActivityForResult(intent, 1);
                return;
            }
            // Passes this app's own package name to MarketJumpUtil, which picks the store to open
            // based on the device brand. An Activity context is required.
            if ("OpenMarketDetail".equals(method)) {
                //跳转到对应的市场
                if (!(context instanceof Activity)) {
                    return;
                }
                Activity activity = (Activity) context;
                MarketJumpUtil.jumpMarketByBrand(activity, activity.getPackageName());
                return;
            }
        } catch (Exception e) {
            // Reached only for exceptions that a branch does not catch itself, and it prints the
            // stack trace.
            e.printStackTrace();
        }
    }
}
