/*
 * Builds and shows the app's modal screens on Android. These are the first-launch user agreement
 * and privacy consent flow with its two follow-up prompts after a refusal, an in-layout notice
 * panel, an in-layout login panel, the level passed, level failed and pause screens, and a generic
 * two-button confirmation. Every Dialog-based screen is stored in the single myDialog field, and
 * each of those entry points first returns quietly if that dialog is still showing, so only one of
 * them is on screen at a time. Button taps are reported through IOnBtnClick as an integer code,
 * sometimes with a Runnable, the level string or the Dialog itself. Most buttons dismiss the
 * dialog and call release() before reporting. The level passed screen also calls TiLiUtil for the
 * played mode, posts the result through HttpUtil, and recolours itself from the stored skin type.
 */
package com.lz.sddr.utils.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lz.sddr.R;
import com.lz.sddr.activity.MainActivity;
import com.lz.sddr.activity.WxQrLoginActivity;
import com.lz.sddr.bean.ClickBean;
import com.lz.sddr.bean.PassLevelBean;
import com.lz.sddr.interfac.CustClickListener;
import com.lz.sddr.interfac.IOnBtnClick;
import com.lz.sddr.utils.AppManager;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.utils.ClickUtil;
import com.lz.sddr.utils.HTTPUtils.HttpUtil;
import com.lz.sddr.utils.JsonUtil;
import com.lz.sddr.utils.LayoutParamsUtil;
import com.lz.sddr.utils.RequestFailStausUtil;
import com.lz.sddr.utils.ScreenUtils;
import com.lz.sddr.utils.ShakeUtils.AntiShake;
import com.lz.sddr.utils.TiLiUtil;
import com.lz.sddr.utils.Time2StringUtil;
import com.lz.sddr.utils.ToastUtils;
import com.lz.sddr.utils.html.HtmlTextUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that owns at most one live dialog at a time. Callers reach it through getInstance().
 * After a dialog closes, release() drops both the dialog reference and the instance, so the next
 * getInstance() call starts from a fresh object with no leftover state.
 */
public class DialogUtil {
    /**
     * Created lazily by getInstance() and set back to null by release(). Click handlers created by
     * a show method keep working on the instance they were built on, even after this field moves
     * on to a newer object.
     */
    private static DialogUtil instance = null;
    /**
     * The dialog most recently built by a show method on this instance. Handlers read this field
     * at tap time rather than capturing the dialog, so once release() has nulled it, a later tap
     * on the same handler skips dismiss().
     */
    private Dialog myDialog;

    /**
     * One shared instance serves the notice button and both login buttons. When check(view)
     * returns true, those handlers return at once without reporting anything or starting a login.
     */
    private AntiShake mAntiShake = new AntiShake();

    /**
     * Returns the stored dialog, or null before any show method has run or after release(). The
     * reference can still point at a dialog that a callback dismissed through the Dialog it was
     * handed, because only release() clears it.
     */
    public Dialog getMyDialog() {
        return myDialog;
    }

    /**
     * Private, so the only way to get an instance is getInstance().
     */
    private DialogUtil() {

    }


    /**
     * Creates the instance on the first call and again after each release(), then keeps returning
     * that same object until release() runs.
     */
    public static DialogUtil getInstance() {
        if (instance == null) {
            instance = new DialogUtil();
        }
        return instance;
    }

    /**
     * Only drops references and never dismisses anything, so every caller in this class calls
     * dismiss() first. Dropping instance means the next getInstance() returns a new object whose
     * myDialog starts out null.
     */
    public void release() {
        if (myDialog != null) {
            myDialog = null;
        }
        instance = null;
    }

    /**
     * Shows the full-screen first-launch agreement dialog. Agreeing needs the round checkbox to be
     * ticked. If it is unticked, tv_know opens the fl_agree_xieyi prompt, and that prompt's
     * tv_agree ticks the box and re-clicks tv_know. Agreeing stores setHasshowysxy(true) and
     * reports code 0. tv_noagree reports code 1 and stores nothing. Both dismiss the dialog and
     * call release() before reporting.
     */
    public void showYinSiXieYiDialog(Activity activity, IOnBtnClick iOnBtnClick) {

        // A null activity ends the call with nothing shown and no callback.
        if (activity == null) return;
        // A dialog from this instance is still on screen, so this request is dropped rather than
        // replacing it, and no callback fires.
        if (myDialog != null && myDialog.isShowing()) {
            return;
        }

        myDialog = new AlertDialog.Builder(activity, R.style.AlertDialog).create();
        // show() must come before the window's content is replaced. AlertDialog installs its own
        // layout the first time it is shown, so content set earlier would be overwritten by that
        // layout.
        myDialog.show();
        myDialog.setOwnerActivity(activity);
        Window window = myDialog.getWindow();

        // -1 is MATCH_PARENT for both width and height, so the dialog window fills the screen.
        window.setLayout(-1, -1);

        View dialog = View.inflate(activity, R.layout.dialog_yinsixieyi, null);
        window.setContentView(dialog);

        // With cancelable set to false, neither the back key nor a tap outside closes the dialog.
        // Only the agree and refuse buttons below can close it.
        myDialog.setCancelable(false);

        RelativeLayout rl_root = dialog.findViewById(R.id.rl_root);

        rl_root.setBackground(null);

        ScrollView scrollview = dialog.findViewById(R.id.scrollview);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scrollview.getLayoutParams();
        // Fixes the scroll area at a quarter of the screen height, for example 2400 px gives 600
        // px. The cast needs the ScrollView's parent to be a LinearLayout; any other parent throws
        // here, and this method has no catch.
        layoutParams.height = (int) (ScreenUtils.getScreenHeight(activity) * 0.25);
        scrollview.setLayoutParams(layoutParams);


        LinearLayout ll_toggle = dialog.findViewById(R.id.ll_toggle);
        // Shows the checkbox row that holds fl_status and the short link line tv_agree_des.
        ll_toggle.setVisibility(View.VISIBLE);

        FrameLayout fl_status = dialog.findViewById(R.id.fl_status);
        ImageView iv_stauts = dialog.findViewById(R.id.iv_stauts);
        View view_status_bg = dialog.findViewById(R.id.view_status_bg);

        // The checkbox starts unticked, with no check image drawn.
        iv_stauts.setImageDrawable(null);


        // Unticked look: an outlined circle with no fill, whose stroke is dp2px(1) plus one extra
        // pixel wide.
        GradientDrawable notConfirnDrawable = new GradientDrawable();
        notConfirnDrawable.setShape(GradientDrawable.OVAL);
        notConfirnDrawable.setStroke(ScreenUtils.dp2px(activity, 1) + 1, Color.parseColor("#5bbff9"));

        // Ticked look: a solid filled circle with no stroke.
        GradientDrawable hasConfirnDrawable = new GradientDrawable();
        hasConfirnDrawable.setShape(GradientDrawable.OVAL);
        hasConfirnDrawable.setColor(Color.parseColor("#35b1ff"));

        // The ticked circle is drawn 2 dp wider than the unticked one. Both sizes are converted to
        // pixels once here and reused on every toggle.
        final int notConfirmSize = ScreenUtils.dp2px(activity, 15);
        final int hasConfirmSize = ScreenUtils.dp2px(activity, 17);

        // Applies the unticked size and background before the first tap, so the drawing matches
        // the false tag set below.
        LayoutParamsUtil.setFrameLayoutParams(view_status_bg, notConfirmSize, notConfirmSize, null);
        view_status_bg.setBackground(notConfirnDrawable);

        // Each tap swaps between the two circle looks and writes the new state into fl_status's
        // tag. tv_know reads that tag to decide whether agreement was given.
        fl_status.setOnClickListener(new CustClickListener() {
            // This listener's own copy of the tick state. It starts false to match the tag seeded
            // below, and nothing outside this listener changes it.
            boolean hasXuanzhong = false;

            @Override
            public void onViewClick(View v) {

                if (hasXuanzhong) {
                    iv_stauts.setImageDrawable(null);
                    view_status_bg.setBackground(notConfirnDrawable);
                    LayoutParamsUtil.setFrameLayoutParams(view_status_bg, notConfirmSize, notConfirmSize, null);
                } else {
                    iv_stauts.setImageResource(R.mipmap.g);
                    view_status_bg.setBackground(hasConfirnDrawable);
                    LayoutParamsUtil.setFrameLayoutParams(view_status_bg, hasConfirmSize, hasConfirmSize, null);
                }
                // Flip the state, then publish it, so the tag always equals the state just drawn.
                hasXuanzhong = !hasXuanzhong;
                fl_status.setTag(hasXuanzhong);

            }
        });

        // Seeds the tag with Boolean false after the listener is attached, so an untouched box
        // reads as unticked.
        fl_status.setTag(false);

        // Opens the bundled user agreement page. ClickUtil receives a ClickBean whose method is
        // WebViewWithoutParams and whose config is a JSON string holding the asset url. A
        // JSONException from put() is only printed, and nothing opens.
        ClickableSpan xieyiclick = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                try {
                    ClickBean clickBean = new ClickBean();
                    JSONObject js = new JSONObject();
                    clickBean.setMethod("WebViewWithoutParams");
                    js.put("url", "file:///android_asset/yonghuxieyi.html");
                    clickBean.setConfig(js.toString());
                    ClickUtil.click(activity, clickBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // Opens the privacy policy asset page the same way xieyiclick opens the agreement page.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                try {
                    ClickBean clickBean = new ClickBean();
                    JSONObject js = new JSONObject();
                    clickBean.setMethod("WebViewWithoutParams");
                    js.put("url", "file:///android_asset/yinsizhengce.html");
                    clickBean.setConfig(js.toString());
                    ClickUtil.click(activity, clickBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        TextView tv_agree_des = dialog.findViewById(R.id.tv_agree_des);
        // 创建 SpannableString
        SpannableString agree_xieyi_ysxy = new SpannableString("阅读并同意用户协议与隐私政策");

        // Offsets into this 14-character line: 5..9 covers the four characters 用户协议 and 10..14
        // covers 隐私政策. The character 与 at index 9 stays plain. End offsets are exclusive.
        agree_xieyi_ysxy.setSpan(xieyiclick, 5, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agree_xieyi_ysxy.setSpan(clickableSpan, 10, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 使用 NoUnderlineSpan 移除下划线
        HtmlTextUtil.NoUnderlineSpan noUnderlineSpan = new HtmlTextUtil.NoUnderlineSpan();
        // Underline removal covers the whole line, 0..14. The INCLUSIVE_EXCLUSIVE flag only
        // matters for text inserted later at the span edges.
        agree_xieyi_ysxy.setSpan(noUnderlineSpan, 0, 14, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        agree_xieyi_ysxy.setSpan(new ForegroundColorSpan(Color.parseColor("#35b1ff")), 5, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agree_xieyi_ysxy.setSpan(new ForegroundColorSpan(Color.parseColor("#35b1ff")), 10, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_agree_des.setText(agree_xieyi_ysxy);
        // LinkMovementMethod routes taps on the ClickableSpans to their onClick. Without it, the
        // links would show as coloured text but do nothing when tapped.
        tv_agree_des.setMovementMethod(LinkMovementMethod.getInstance());

        TextView tv_title = dialog.findViewById(R.id.tv_title);
        tv_title.setText("用户和隐私协议");

        TextView tv_des = dialog.findViewById(R.id.tv_des);

        // The app name is read from resources twice so it appears in both sentences. The bracketed
        // titles 《用户协议》 and 《隐私政策》 each occur once here, which the indexOf calls below depend on.
        String allContent = "      感谢您安装使用" + activity.getResources().getString(R.string.app_name) + "！在您使用前请仔细阅读《用户协议》和《隐私政策》的条款内容，" + activity.getResources().getString(R.string.app_name) + "将严格遵守相关法律与政策。\n\n" +
                "      为了您享受本平台的优质服务，使用过程中可能需要开启手机以下权限，否则可能会导致本平台功能缺失。\n\n" +
                "      储存空间：app版本管理，使用本平台查看、下载、存储内容需要使用此权限\n\n" +
                "      网络状态：提供网络服务，与后端服务器交互，为了正常使用此互联网软件app，我们需要此权限功能\n\n" +
                "      安装应用：app在版本管理，升级安装的时候，需要申请此权限\n\n" +
                "      手机状态权限：我们会申请此权限，获取设备码信息IMEI，用于账号安全校验和广告投放效果分析\n\n" +
                "      如您已经阅读并同意用户协议和隐私政策的相关服务说明，请点击下方同意并继续按钮开始使用吧！";

        // indexOf returns the first match. Each bracketed title is 6 characters including 《 and 》,
        // hence the +6 end offsets below. If either title were missing, indexOf would return -1
        // and setSpan would throw.
        int userxieyiIndex = allContent.indexOf("《用户协议》");
        int zhengceIndex = allContent.indexOf("《隐私政策》");

        SpannableString contentSpannable = new SpannableString(allContent);
        contentSpannable.setSpan(xieyiclick, userxieyiIndex, userxieyiIndex + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentSpannable.setSpan(clickableSpan, zhengceIndex, zhengceIndex + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Here underline removal runs from 0 to the end of the privacy title, which covers both
        // links.
        contentSpannable.setSpan(new HtmlTextUtil.NoUnderlineSpan(), 0, zhengceIndex + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        contentSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#35b1ff")), userxieyiIndex, userxieyiIndex + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#35b1ff")), zhengceIndex, zhengceIndex + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_des.setText(contentSpannable);
        tv_des.setMovementMethod(LinkMovementMethod.getInstance());

        FrameLayout fl_agree_xieyi = dialog.findViewById(R.id.fl_agree_xieyi);
        // The prompt shown when the user agrees without ticking the box starts hidden.
        fl_agree_xieyi.setVisibility(View.GONE);

        // privacyClickSpan and agreementClickSpan open the same two asset pages again, this time
        // for the prompt text tv_des_float.
        ClickableSpan privacyClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                try {
                    ClickBean clickBean = new ClickBean();
                    JSONObject js = new JSONObject();
                    clickBean.setMethod("WebViewWithoutParams");
                    js.put("url", "file:///android_asset/yinsizhengce.html");
                    clickBean.setConfig(js.toString());
                    ClickUtil.click(activity, clickBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        ClickableSpan agreementClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                try {
                    ClickBean clickBean = new ClickBean();
                    JSONObject js = new JSONObject();
                    clickBean.setMethod("WebViewWithoutParams");
                    js.put("url", "file:///android_asset/yonghuxieyi.html");
                    clickBean.setConfig(js.toString());
                    ClickUtil.click(activity, clickBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // Offsets into this 20-character prompt: 7..13 is 《用户协议》 and 14..20 is 《隐私政策》. The
        // character 和 at index 13 stays plain.
        String stringContent = "我已阅读并同意《用户协议》和《隐私政策》";
        SpannableString spannableString = new SpannableString(stringContent);
        spannableString.setSpan(agreementClickSpan, 7, 7 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacyClickSpan, 14, 14 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new HtmlTextUtil.NoUnderlineSpan(), 14, 14 + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new HtmlTextUtil.NoUnderlineSpan(), 7, 7 + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#578fff")), 7, 7 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#578fff")), 14, 14 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView tv_des_float = dialog.findViewById(R.id.tv_des_float);
        tv_des_float.setText(spannableString);
        tv_des_float.setMovementMethod(LinkMovementMethod.getInstance());

        // tv_agree gets its listener only later, when tv_know finds the box unticked.
        TextView tv_agree = dialog.findViewById(R.id.tv_agree);

        TextView tv_not_agree = dialog.findViewById(R.id.tv_not_agree);
        // Closing the prompt only hides it and leaves the checkbox state as it was.
        tv_not_agree.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View v) {
                fl_agree_xieyi.setVisibility(View.GONE);
            }
        });


        TextView tv_know = dialog.findViewById(R.id.tv_know);
        // The agree button. Whether it goes ahead depends entirely on fl_status's tag.
        tv_know.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View view) {

                Object statusTag = fl_status.getTag();
                // Only an explicit Boolean false blocks agreeing. A null or non-Boolean tag would
                // fall through to the agree path.
                if (statusTag != null && statusTag instanceof Boolean && !((Boolean) statusTag)) {
                    fl_agree_xieyi.setVisibility(View.VISIBLE);

                    // Calling setOnClickListener replaces any earlier listener, so repeated taps
                    // do not stack handlers. This handler's performClick on fl_status turns false
                    // into true. The re-click of tv_know then sees true and agrees.
                    tv_agree.setOnClickListener(new CustClickListener() {
                        @Override
                        protected void onViewClick(View v) {
                            fl_agree_xieyi.setVisibility(View.GONE);

                            fl_status.performClick();
                            tv_know.performClick();

                        }
                    });

                    return;

                }

                // The agreement flag is written before the dialog is closed and before the
                // callback runs.
                SharedPreferencesUtil.getInstance(activity).setHasshowysxy(true);
                // Dismiss before release(), because release() only drops the reference and would
                // leave the dialog on screen.
                if (myDialog != null) {
                    myDialog.dismiss();
                }
                release();

                // Code 0 means the user agreed.
                if (iOnBtnClick != null) {
                    iOnBtnClick.onClick(0);
                }
            }
        });

        TextView tv_noagree = dialog.findViewById(R.id.tv_noagree);
        // Refusing reports code 1. It writes no preference and ignores the checkbox.
        tv_noagree.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View view) {

                if (myDialog != null) {
                    myDialog.dismiss();
                }
                release();

                if (iOnBtnClick != null) {
                    iOnBtnClick.onClick(1);
                }
            }
        });


    }

    /**
     * Prompt shown after a refusal, using the dialog_disagree_xieyi layout and its own title.
     * tv_know stores setHasshowysxy(true) and reports 0. tv_noagree reports 1. Both dismiss the
     * dialog and call release() first. A toast appears once the dialog is built.
     */
    public void showDisagreeYinsiXieYiDialog(Activity activity, IOnBtnClick iOnBtnClick) {

        if (activity == null) return;
        // Returns without showing anything if another dialog from this instance is still on
        // screen.
        if (myDialog != null && myDialog.isShowing()) {
            return;
        }

        myDialog = new AlertDialog.Builder(activity, R.style.AlertDialog).create();
        // Shown before the content is replaced, for the same AlertDialog layout-install reason as
        // in the agreement dialog.
        myDialog.show();
        myDialog.setOwnerActivity(activity);
        Window window = myDialog.getWindow();

        window.setLayout(-1, -1);

        View dialog = View.inflate(activity, R.layout.dialog_disagree_xieyi, null);
        window.setContentView(dialog);

        // Not cancelable, so only the two buttons can close it.
        myDialog.setCancelable(false);

        RelativeLayout rl_root = dialog.findViewById(R.id.rl_root);

        rl_root.setBackground(null);

        TextView tv_title = dialog.findViewById(R.id.tv_title);
        tv_title.setText("温馨提示");

        TextView tv_des = dialog.findViewById(R.id.tv_des);
        // The six leading spaces shift the titles: 《用户协议》 sits at 19..25 and 《隐私政策》 at 26..32,
        // with 和 at 25 left plain.
        SpannableString spannableString = new SpannableString("      根据相关法律规定，请您同意《用户协议》和《隐私政策》的条款内容后再开始使用我们的应用服务。");
        // Opens the user agreement asset page through ClickUtil. A JSONException is only printed.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                try {
                    ClickBean clickBean = new ClickBean();
                    JSONObject js = new JSONObject();
                    clickBean.setMethod("WebViewWithoutParams");
                    js.put("url", "file:///android_asset/yonghuxieyi.html");
                    clickBean.setConfig(js.toString());
                    ClickUtil.click(activity, clickBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // Opens the privacy policy asset page the same way.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                try {
                    ClickBean clickBean = new ClickBean();
                    JSONObject js = new JSONObject();
                    clickBean.setMethod("WebViewWithoutParams");
                    js.put("url", "file:///android_asset/yinsizhengce.html");
                    clickBean.setConfig(js.toString());
                    ClickUtil.click(activity, clickBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        spannableString.setSpan(clickableSpan, 19, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan1, 26, 32, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Underline removal covers 0..32, everything up to the end of the privacy title.
        spannableString.setSpan(new HtmlTextUtil.NoUnderlineSpan(), 0, 32, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#35b1ff")), 19, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#35b1ff")), 26, 32, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_des.setText(spannableString);
        // Needed so taps on the two titles reach their ClickableSpans.
        tv_des.setMovementMethod(LinkMovementMethod.getInstance());

        TextView tv_know = dialog.findViewById(R.id.tv_know);
        // Unlike the first dialog, agreeing here has no checkbox to pass.
        tv_know.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View view) {
                // The same agreement flag is stored as in showYinSiXieYiDialog.
                SharedPreferencesUtil.getInstance(activity).setHasshowysxy(true);
                if (myDialog != null) {
                    myDialog.dismiss();
                }
                release();

                if (iOnBtnClick != null) {
                    iOnBtnClick.onClick(0);
                }
            }
        });

        TextView tv_noagree = dialog.findViewById(R.id.tv_noagree);
        // Refusing again reports code 1 and writes nothing.
        tv_noagree.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View view) {

                if (myDialog != null) {
                    myDialog.dismiss();
                }
                release();

                if (iOnBtnClick != null) {
                    iOnBtnClick.onClick(1);
                }
            }
        });

        // The toast is shown after the listeners are set, while the dialog is already on screen.
        ToastUtils.showShortToast(activity, "同意后可继续使用");

    }

    /**
     * Prompt shown after a second refusal. It has the same layout, text and agree path as
     * showDisagreeYinsiXieYiDialog. The refuse button is relabelled and exits the app through
     * AppManager.appExit() instead of reporting a code.
     */
    public void showDisagreeYinsiXieYiDialogAgain(Activity activity, IOnBtnClick iOnBtnClick) {

        if (activity == null) return;
        // Returns without showing anything if another dialog from this instance is still on
        // screen.
        if (myDialog != null && myDialog.isShowing()) {
            return;
        }

        myDialog = new AlertDialog.Builder(activity, R.style.AlertDialog).create();
        // Shown before the content is replaced, as in the other dialogs.
        myDialog.show();
        myDialog.setOwnerActivity(activity);
        Window window = myDialog.getWindow();

        window.setLayout(-1, -1);

        View dialog = View.inflate(activity, R.layout.dialog_disagree_xieyi, null);
        window.setContentView(dialog);

        myDialog.setCancelable(false);

        RelativeLayout rl_root = dialog.findViewById(R.id.rl_root);

        rl_root.setBackground(null);

        TextView tv_title = dialog.findViewById(R.id.tv_title);
        // The title text is the only visible difference from the previous prompt apart from the
        // refuse button.
        tv_title.setText("亲，要不再想想");

        TextView tv_des = dialog.findViewById(R.id.tv_des);
        // Same text, and therefore the same offsets 19..25 and 26..32, as the previous prompt.
        SpannableString spannableString = new SpannableString("      根据相关法律规定，请您同意《用户协议》和《隐私政策》的条款内容后再开始使用我们的应用服务。");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                try {
                    ClickBean clickBean = new ClickBean();
                    JSONObject js = new JSONObject();
                    clickBean.setMethod("WebViewWithoutParams");
                    js.put("url", "file:///android_asset/yonghuxieyi.html");
                    clickBean.setConfig(js.toString());
                    ClickUtil.click(activity, clickBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                try {
                    ClickBean clickBean = new ClickBean();
                    JSONObject js = new JSONObject();
                    clickBean.setMethod("WebViewWithoutParams");
                    js.put("url", "file:///android_asset/yinsizhengce.html");
                    clickBean.setConfig(js.toString());
                    ClickUtil.click(activity, clickBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        spannableString.setSpan(clickableSpan, 19, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan1, 26, 32, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new HtmlTextUtil.NoUnderlineSpan(), 0, 32, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#35b1ff")), 19, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#35b1ff")), 26, 32, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_des.setText(spannableString);
        tv_des.setMovementMethod(LinkMovementMethod.getInstance());

        TextView tv_know = dialog.findViewById(R.id.tv_know);
        // Agreeing stores the flag and reports code 0, exactly as on the previous prompt.
        tv_know.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View view) {
                SharedPreferencesUtil.getInstance(activity).setHasshowysxy(true);
                if (myDialog != null) {
                    myDialog.dismiss();
                }
                release();

                if (iOnBtnClick != null) {
                    iOnBtnClick.onClick(0);
                }
            }
        });

        TextView tv_noagree = dialog.findViewById(R.id.tv_noagree);
        // Relabels the refuse button so it reads as leaving the app.
        tv_noagree.setText("退出应用");
        tv_noagree.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View view) {
                if (myDialog != null) {
                    myDialog.dismiss();
                }
                release();
                // No callback runs on this path. The dialog is dismissed and the instance released
                // before the app exits.
                AppManager.getInstance().appExit();
            }
        });

    }

    /**
     * Shows a notice inside a container view that the caller supplies, not a Dialog, so it neither
     * checks nor sets myDialog. The button first passes btnclick to the callback. After that,
     * "close" exits the app and "ok" stores noticeid and slides the panel out. Any other value
     * only reaches the callback.
     */
    public void showMainNotice(Activity activity, ViewGroup container, String noticeid, String title, String content, String btntext, String btnclick, IOnBtnClick iOnBtnClick) {
        // A null activity or container ends the call with nothing shown.
        if (activity == null || container == null) {
            return;
        }

        container.setVisibility(View.VISIBLE);
        // Removing old children first means a repeated call replaces the current notice instead of
        // stacking a second one.
        container.removeAllViews();

        View dialog = View.inflate(activity, R.layout.dialog_notice, null);
        container.addView(dialog);


        // An empty or null title leaves the layout's default text; content and btntext below
        // follow the same rule.
        if (!TextUtils.isEmpty(title)) {
            TextView notice_title = dialog.findViewById(R.id.notice_title);
            notice_title.setText(title);
        }

        if (!TextUtils.isEmpty(content)) {
            TextView notice_content = dialog.findViewById(R.id.notice_content);
            notice_content.setText(content);
        }
        TextView noticeyesbtn = dialog.findViewById(R.id.noticeyesbtn);
        if (!TextUtils.isEmpty(btntext)) {
            noticeyesbtn.setText(btntext);
        }
        noticeyesbtn.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                // A true result from mAntiShake drops this tap before the callback or the close/ok
                // handling.
                if (mAntiShake.check(v)) {
                    return;
                }
                // The callback runs before the close or ok handling, so it still sees the tap when
                // the app is about to exit.
                if (iOnBtnClick != null) {
                    iOnBtnClick.onClick(btnclick);
                }

                if ("close".equals(btnclick)) {
                    AppManager.getInstance().appExit();
                }
                if ("ok".equals(btnclick)) {

                    // The notice id is stored as soon as ok is tapped, before the out animation
                    // starts.
                    SharedPreferencesUtil.getInstance(activity).setMainNoticeID(noticeid);

                    Animation noticeout = AnimationUtils.loadAnimation(activity, R.anim.notice_out);
                    noticeout.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Once the out animation ends, the container is emptied and hidden, so
                            // a later showMainNotice call starts from an empty container.
                            container.removeAllViews();
                            container.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    // The animation runs on the container itself, not on the inflated notice view.
                    container.startAnimation(noticeout);
                }


            }
        });


    }

    /**
     * Shows the login panel inside a container and clears the stored user id and token first. Both
     * login buttons need the agreement checkbox ticked, using the same tag and re-click pattern as
     * the agreement dialog. fl_login_wx sends an authorisation request through the WeChat OpenSDK.
     * fl_login_sm opens WxQrLoginActivity. tv_xieyi and tv_zhengce open the two asset pages.
     */
    public void showMainLogin(MainActivity activity, ViewGroup container) {
        if (activity == null || container == null) {
            return;
        }

        // A visible container means the panel is already up. Returning here also avoids wiping the
        // stored session a second time.
        if (container.getVisibility() == View.VISIBLE) {
            return;
        }
        // The stored user id and token are blanked before the panel appears, so the stored session
        // is empty while this panel is up.
        SharedPreferencesUtil.getInstance(activity).setUserid("");
        SharedPreferencesUtil.getInstance(activity).setToken("");

        container.setVisibility(View.VISIBLE);
        // Removes any earlier children so the container holds only the login panel.
        container.removeAllViews();

        View loginView = View.inflate(activity, R.layout.view_login_wx, null);
        // The login view fills the container in both directions.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        loginView.setLayoutParams(layoutParams);

        container.addView(loginView);

        FrameLayout fl_status = loginView.findViewById(R.id.fl_status);
        ImageView iv_stauts = loginView.findViewById(R.id.iv_stauts);
        View view_status_bg = loginView.findViewById(R.id.view_status_bg);

        // The checkbox below repeats the agreement dialog's checkbox: same drawables, sizes and
        // tag handling.
        iv_stauts.setImageDrawable(null);


        GradientDrawable notConfirnDrawable = new GradientDrawable();
        notConfirnDrawable.setShape(GradientDrawable.OVAL);
        notConfirnDrawable.setStroke(ScreenUtils.dp2px(activity, 1) + 1, Color.parseColor("#5bbff9"));

        GradientDrawable hasConfirnDrawable = new GradientDrawable();
        hasConfirnDrawable.setShape(GradientDrawable.OVAL);
        hasConfirnDrawable.setColor(Color.parseColor("#35b1ff"));

        final int notConfirmSize = ScreenUtils.dp2px(activity, 15);
        final int hasConfirmSize = ScreenUtils.dp2px(activity, 17);

        LayoutParamsUtil.setFrameLayoutParams(view_status_bg, notConfirmSize, notConfirmSize, null);
        view_status_bg.setBackground(notConfirnDrawable);

        // Each tap toggles the tick look and writes the new Boolean into fl_status's tag. Both
        // login handlers read that tag.
        fl_status.setOnClickListener(new CustClickListener() {
            boolean hasXuanzhong = false;

            @Override
            public void onViewClick(View v) {

                if (hasXuanzhong) {
                    iv_stauts.setImageDrawable(null);
                    view_status_bg.setBackground(notConfirnDrawable);
                    LayoutParamsUtil.setFrameLayoutParams(view_status_bg, notConfirmSize, notConfirmSize, null);
                } else {
                    iv_stauts.setImageResource(R.mipmap.g);
                    view_status_bg.setBackground(hasConfirnDrawable);
                    LayoutParamsUtil.setFrameLayoutParams(view_status_bg, hasConfirmSize, hasConfirmSize, null);
                }
                hasXuanzhong = !hasXuanzhong;
                fl_status.setTag(hasXuanzhong);

            }
        });

        // Seeds the tag with Boolean false, so neither login button proceeds until the box is
        // ticked.
        fl_status.setTag(false);

        FrameLayout fl_agree_xieyi = loginView.findViewById(R.id.fl_agree_xieyi);
        // The prompt that asks for agreement starts hidden.
        fl_agree_xieyi.setVisibility(View.GONE);

        ((TextView) loginView.findViewById(R.id.tv_title)).setText("用户协议和隐私政策");


        // In this method clickableSpan opens the privacy page and agreementClickSpan opens the
        // user agreement page, the opposite naming from the agreement dialog.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                try {
                    ClickBean clickBean = new ClickBean();
                    JSONObject js = new JSONObject();
                    clickBean.setMethod("WebViewWithoutParams");
                    js.put("url", "file:///android_asset/yinsizhengce.html");
                    clickBean.setConfig(js.toString());
                    ClickUtil.click(activity, clickBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        ClickableSpan agreementClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                try {
                    ClickBean clickBean = new ClickBean();
                    JSONObject js = new JSONObject();
                    clickBean.setMethod("WebViewWithoutParams");
                    js.put("url", "file:///android_asset/yonghuxieyi.html");
                    clickBean.setConfig(js.toString());
                    ClickUtil.click(activity, clickBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // Same 20-character prompt with offsets 7..13 and 14..20 as in the agreement dialog.
        String stringContent = "我已阅读并同意《用户协议》和《隐私政策》";
        SpannableString spannableString = new SpannableString(stringContent);
        spannableString.setSpan(agreementClickSpan, 7, 7 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan, 14, 14 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new HtmlTextUtil.NoUnderlineSpan(), 14, 14 + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new HtmlTextUtil.NoUnderlineSpan(), 7, 7 + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#578fff")), 7, 7 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#578fff")), 14, 14 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView tv_des = loginView.findViewById(R.id.tv_des);
        tv_des.setText(spannableString);
        tv_des.setMovementMethod(LinkMovementMethod.getInstance());

        TextView tv_agree = loginView.findViewById(R.id.tv_agree);
        TextView tv_not_agree = loginView.findViewById(R.id.tv_not_agree);
        // Closing the prompt only hides it; no login starts.
        tv_not_agree.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View v) {
                fl_agree_xieyi.setVisibility(View.GONE);
            }
        });

        FrameLayout fl_login_wx = loginView.findViewById(R.id.fl_login_wx);
        // The login button: it checks the debounce, then the tick state, then whether the client
        // is installed, and only then sends the request.
        fl_login_wx.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View view) {
                try {
                    if (mAntiShake.check(view)) {
                        return;
                    }
                    // Unlike the agreement dialog, a missing or non-Boolean tag stops the login
                    // quietly. Only Boolean true lets it go on.
                    Object statusTag = fl_status.getTag();
                    if (statusTag == null || !(statusTag instanceof Boolean)) {
                        return;
                    }
                    if (!((Boolean) statusTag)) {
                        fl_agree_xieyi.setVisibility(View.VISIBLE);

                        // The handler ticks the box with fl_status.performClick() and then
                        // re-clicks fl_login_wx, which now passes the tag check. Setting a new
                        // listener replaces the previous one.
                        tv_agree.setOnClickListener(new CustClickListener() {
                            @Override
                            protected void onViewClick(View v) {
                                fl_agree_xieyi.setVisibility(View.GONE);

                                fl_status.performClick();
                                fl_login_wx.performClick();
                            }
                        });

                        return;
                    }

                    // Creates the API object and registers it with the same app id string on every
                    // tap that gets this far.
                    IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", false);
                    api.registerApp("YOUR_WX_APP_ID");
                    //检验是否安装微信
                    boolean isWXAppInstalled = api.isWXAppInstalled();
                    // Without the client installed, a toast is shown and no request is sent.
                    if (!isWXAppInstalled) {
                        ToastUtils.showShortToast(activity, "您的设备未安装微信客户端");

                        return;
                    }

                    // Requests the snsapi_userinfo scope and sets the state string carried with
                    // the request. sendReq does not wait for a reply, and this handler does not
                    // read one. Any exception in this handler is swallowed by the empty catch.
                    SendAuth.Req _req = new SendAuth.Req();
                    _req.scope = "snsapi_userinfo";
                    _req.state = "wechat_sdk_login";

                    api.sendReq(_req);

                } catch (Exception e) {

                }
            }
        });
        FrameLayout fl_login_sm = loginView.findViewById(R.id.fl_login_sm);
        // Second login button. It goes through the same debounce and tag checks as fl_login_wx.
        fl_login_sm.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View view) {
                try {
                    if (mAntiShake.check(view)) {
                        return;
                    }
                    Object statusTag = fl_status.getTag();
                    // A missing or non-Boolean tag stops this button quietly as well.
                    if (statusTag == null || !(statusTag instanceof Boolean)) {
                        return;
                    }
                    if (!((Boolean) statusTag)) {
                        fl_agree_xieyi.setVisibility(View.VISIBLE);

                        // After ticking the box, the re-click goes to fl_login_sm itself, so the
                        // activity starts once the tag reads true.
                        tv_agree.setOnClickListener(new CustClickListener() {
                            @Override
                            protected void onViewClick(View v) {
                                fl_agree_xieyi.setVisibility(View.GONE);

                                fl_status.performClick();
                                fl_login_sm.performClick();
                            }
                        });

                        return;
                    }

                    // Opens WxQrLoginActivity. Any exception while starting it is swallowed by the
                    // empty catch.
                    Intent intent = new Intent(activity, WxQrLoginActivity.class);
                    activity.startActivity(intent);
                } catch (Exception e) {

                }
            }
        });

        TextView tv_xieyi = loginView.findViewById(R.id.tv_xieyi);
        // Opens the user agreement asset page directly, with no checkbox involved.
        tv_xieyi.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View view) {
                try {
                    ClickBean clickBean = new ClickBean();
                    JSONObject js = new JSONObject();
                    clickBean.setMethod("WebViewWithoutParams");
                    js.put("url", "file:///android_asset/yonghuxieyi.html");
                    clickBean.setConfig(js.toString());
                    ClickUtil.click(activity, clickBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        TextView tv_zhengce = loginView.findViewById(R.id.tv_zhengce);
        // Opens the privacy policy asset page directly.
        tv_zhengce.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View view) {
                try {
                    ClickBean clickBean = new ClickBean();
                    JSONObject js = new JSONObject();
                    clickBean.setMethod("WebViewWithoutParams");
                    js.put("url", "file:///android_asset/yinsizhengce.html");
                    clickBean.setConfig(js.toString());
                    ClickUtil.click(activity, clickBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Level passed screen. It calls TiLiUtil for the played mode, posts the result, and lays out
     * buttons from type, getIsVip, hasTili and hasNext. Codes: 0 with level for next level, 1 for
     * back, 2 with level, award type and dialog for fl_lingqu, 3 and 5 with czvipsuccess, and 4
     * with runnable. Any exception while building tears the dialog down.
     */
    public void showPassLevelDialog(Activity activity, String level, int levelMax, String mode, String type, int errorCnt, int errorMaxCnt, int wrongtotalcnt, String time, String game_mode, long spendTime, IOnBtnClick iOnBtnClick) {
        if (activity == null) return;
        try {
            // Returns without showing anything if another dialog from this instance is still on
            // screen.
            if (myDialog != null && myDialog.isShowing()) {
                return;
            }

            myDialog = new AlertDialog.Builder(activity, R.style.AlertDialogGame).create();
            // Shown before the content is set, so AlertDialog's own layout does not replace it.
            myDialog.show();
            myDialog.setOwnerActivity(activity);
            Window window = myDialog.getWindow();

            // Fills the width and sets the height to ScreenUtils' screen height in pixels.
            window.setLayout(-1, ScreenUtils.getScreenHeight(activity));

            // The layout is set by resource id, so the views below are looked up through
            // window.findViewById.
            window.setContentView(R.layout.dialog_pass_level);

            myDialog.setCancelable(false);

            boolean hasNext = false;
            // There is a next level only when levelMax is positive and the parsed level is below
            // it. Level "3" with levelMax 10 gives true; "10" with 10 gives false. A non-numeric
            // level throws NumberFormatException, which the outer catch turns into dismiss and
            // release.
            if (levelMax > 0 && !TextUtils.isEmpty(level) && Integer.parseInt(level) < levelMax) {
                hasNext = true;
            }
            boolean zhuanxiang = SharedPreferencesUtil.getInstance(activity).getIsVip();

            boolean hasTili = false;
            int timeout = 0;
            // All pt variants share the tl_pt key, all lg variants share tl_yixing_lg, and all 8g
            // variants share tl_yixing_8g. cutTili runs first, so hasTili and getRecoverTiliCnt
            // read the state after this level has been charged.
            if ("pt".equals(mode) || "pt1".equals(mode) || "pt2".equals(mode) || "pt3".equals(mode) || "pt4".equals(mode)) {
                TiLiUtil.cutTili(activity, "tl_pt");
                hasTili = TiLiUtil.hasTili(activity, "tl_pt");
                timeout = TiLiUtil.getRecoverTiliCnt("tl_pt");
            } else if ("djx".equals(mode)) {
                TiLiUtil.cutTili(activity, "tl_yixing_djx");
                hasTili = TiLiUtil.hasTili(activity, "tl_yixing_djx");
                timeout = TiLiUtil.getRecoverTiliCnt("tl_yixing_djx");
            } else if ("jc".equals(mode)) {
                TiLiUtil.cutTili(activity, "tl_yixing_jc");
                hasTili = TiLiUtil.hasTili(activity, "tl_yixing_jc");
                timeout = TiLiUtil.getRecoverTiliCnt("tl_yixing_jc");
            } else if ("sg".equals(mode)) {
                TiLiUtil.cutTili(activity, "tl_yixing_sg");
                hasTili = TiLiUtil.hasTili(activity, "tl_yixing_sg");
                timeout = TiLiUtil.getRecoverTiliCnt("tl_yixing_sg");
            } else if ("lg".equals(mode) || "lg1".equals(mode) || "lg2".equals(mode) || "lg3".equals(mode) || "lg4".equals(mode)) {
                TiLiUtil.cutTili(activity, "tl_yixing_lg");
                hasTili = TiLiUtil.hasTili(activity, "tl_yixing_lg");
                timeout = TiLiUtil.getRecoverTiliCnt("tl_yixing_lg");
            } else if ("ss".equals(mode)) {
                TiLiUtil.cutTili(activity, "tl_yixing_ss");
                hasTili = TiLiUtil.hasTili(activity, "tl_yixing_ss");
                timeout = TiLiUtil.getRecoverTiliCnt("tl_yixing_ss");
            } else if ("8g".equals(mode) || "8g1".equals(mode) || "8g2".equals(mode) || "8g3".equals(mode) || "8g4".equals(mode)) {
                TiLiUtil.cutTili(activity, "tl_yixing_8g");
                hasTili = TiLiUtil.hasTili(activity, "tl_yixing_8g");
                timeout = TiLiUtil.getRecoverTiliCnt("tl_yixing_8g");
            } else if ("ck".equals(mode)) {
                TiLiUtil.cutTili(activity, "tl_yixing_ck");
                hasTili = TiLiUtil.hasTili(activity, "tl_yixing_ck");
                timeout = TiLiUtil.getRecoverTiliCnt("tl_yixing_ck");
            } else if ("wm".equals(mode)) {
                TiLiUtil.cutTili(activity, "tl_yixing_wm");
                hasTili = TiLiUtil.hasTili(activity, "tl_yixing_wm");
                timeout = TiLiUtil.getRecoverTiliCnt("tl_yixing_wm");
            } else {
                // Modes matching no branch, including null, never touch TiLiUtil. They are treated
                // as hasTili true with a count of 3.
                hasTili = true;
                timeout = 3;
            }

            TextView tv_mode = window.findViewById(R.id.tv_mode);
            TextView tv_level = window.findViewById(R.id.tv_level);
            TextView tv_error_cnt = window.findViewById(R.id.tv_error_cnt);
            TextView tv_error_max = window.findViewById(R.id.tv_error_max);
            TextView tv_time = window.findViewById(R.id.tv_time);
            TextView tv_yongshi_text = window.findViewById(R.id.tv_yongshi_text);
            TextView tv_error_text = window.findViewById(R.id.tv_error_text);
            // Only pt1 to pt4 get a mode label. Plain pt and every other mode hide tv_mode.
            if ("pt1".equals(mode)) {
                tv_mode.setVisibility(View.VISIBLE);
                tv_mode.setText("简单");
            } else if ("pt2".equals(mode)) {
                tv_mode.setVisibility(View.VISIBLE);
                tv_mode.setText("普通");
            } else if ("pt3".equals(mode)) {
                tv_mode.setVisibility(View.VISIBLE);
                tv_mode.setText("困难");
            } else if ("pt4".equals(mode)) {
                tv_mode.setVisibility(View.VISIBLE);
                tv_mode.setText("地狱");
            } else {
                tv_mode.setVisibility(View.GONE);
            }

            // Type mrtz shows a fixed title. Any other type shows 关卡 followed by the level string.
            if ("mrtz".equals(type)) {
                tv_level.setText("每日挑战");
            } else {
                tv_level.setText("关卡" + level);
            }

            if (!TextUtils.isEmpty(time)) {
                tv_time.setVisibility(View.VISIBLE);
                tv_time.setText(time);
            } else {
                tv_time.setVisibility(View.GONE);
            }
            // The counters read, for example, "2" and "/3" for errorCnt 2 and errorMaxCnt 3.
            tv_error_cnt.setText("" + errorCnt);
            tv_error_max.setText("/" + errorMaxCnt);

            TextView tv_stars = window.findViewById(R.id.tv_stars);
            LinearLayout ll_exp = window.findViewById(R.id.ll_exp);
            TextView tv_notili_text = window.findViewById(R.id.tv_notili_text);
            FrameLayout fl_see_zuijia = window.findViewById(R.id.fl_see_zuijia);
            TextView tv_see_zuijia = window.findViewById(R.id.tv_see_zuijia);
            ImageView iv_see_vip_icon = window.findViewById(R.id.iv_see_vip_icon);
            TextView tv_zuijia_time = window.findViewById(R.id.tv_zuijia_time);
            // With getIsVip true, the best time is shown directly. Otherwise the button
            // fl_see_zuijia is shown in its place.
            if (zhuanxiang) {
                fl_see_zuijia.setVisibility(View.GONE);
                tv_zuijia_time.setVisibility(View.VISIBLE);
            } else {
                fl_see_zuijia.setVisibility(View.VISIBLE);
                tv_zuijia_time.setVisibility(View.GONE);
            }


            // A one-element array lets the anonymous callbacks set a flag that tv_next_level reads
            // later; a plain local boolean could not be assigned from inside them. It becomes true
            // only after an updateUserLevel post answers with status 0.
            final boolean[] uploadSuccess = {false};
            // For mrtz the result is posted as updateMrtzSuccess. Its answer only fills in the
            // best time and never sets uploadSuccess.
            if ("mrtz".equals(type)) {
                HashMap<String, String> params = new HashMap<>();
                params.put("action", "updateMrtzSuccess");
                params.put("timesec", spendTime + "");
                params.put("wrongcnt", errorCnt + "");
                params.put("totalwrongcnt", wrongtotalcnt + "");

                // An empty string is passed as the fourth argument of postFormRequest. The
                // callback updates views captured from this dialog, even if the dialog has since
                // been dismissed.
                HttpUtil.getInstance().postFormRequest(activity, "https://app.sudoku-api.example//shudu/game/shudu.ashx", params, "", new HttpUtil.DataCallBack() {
                    @Override
                    public void requestSuccess(String response) throws Exception {
                        if (TextUtils.isEmpty(response)) {
                            return;
                        }

                        // Only status 0 is handled. Any other status, or a missing best_time,
                        // leaves the screen unchanged.
                        JSONObject js = new JSONObject(response);
                        int status = JsonUtil.getInt(js, "status");
                        if (status == 0) {
                            String best_time = JsonUtil.getString(js, "best_time");

                            if (!TextUtils.isEmpty(best_time)) {
                                // best_time is read as a whole number of seconds. Non-numeric text
                                // makes parseLong throw out of requestSuccess.
                                String bestStr = Time2StringUtil.second2TimeSecond(Long.parseLong(best_time));
                                if (!TextUtils.isEmpty(bestStr)) {
                                    tv_zuijia_time.setText(bestStr);
                                }
                            }
                        }
                    }

                    // A network failure on this post is ignored; the screen keeps its defaults.
                    @Override
                    public void requestFailure(Request request, IOException e) {

                    }
                });
            } else {
                // tv_notili_text is shown only when hasTili came back false.
                if (!hasTili) {
                    tv_notili_text.setVisibility(View.VISIBLE);
                } else {
                    tv_notili_text.setVisibility(View.GONE);
                }

                // The posted level is the string passed in, so the server is told about the level
                // just played, together with the time and error counts.
                HashMap<String, String> params = new HashMap<>();
                params.put("action", "updateUserLevel");
                params.put("mtype", game_mode);
                params.put("level", level);
                params.put("timesec", spendTime + "");
                params.put("wrongcnt", errorCnt + "");
                params.put("totalwrongcnt", wrongtotalcnt + "");

                HttpUtil.getInstance().postFormRequest(activity, "https://app.sudoku-api.example//shudu/game/shudu.ashx", params, "", new HttpUtil.DataCallBack() {
                    @Override
                    public void requestSuccess(String str) throws Exception {
                        if (TextUtils.isEmpty(str)) {
                            return;
                        }

                        // The reply is parsed with Gson into PassLevelBean. A non-zero status is
                        // handed to RequestFailStausUtil, and uploadSuccess stays false.
                        Gson gson = new Gson();
                        PassLevelBean passLevelBean = gson.fromJson(str, PassLevelBean.class);
                        if (passLevelBean.getStatus() == 0) {

                            // Marks the result as stored, so tv_next_level can close at once
                            // without posting again.
                            uploadSuccess[0] = true;

                            String exp = passLevelBean.getExp();
                            // A non-empty exp is shown as "+exp" in ll_exp. An empty one hides
                            // that row.
                            if (!TextUtils.isEmpty(exp)) {
                                ll_exp.setVisibility(View.VISIBLE);
                                tv_stars.setText("+" + exp);
                            } else {
                                ll_exp.setVisibility(View.GONE);
                            }


                            String best_time = passLevelBean.getBest_time();
                            if (!TextUtils.isEmpty(best_time)) {
                                String bestStr = Time2StringUtil.second2TimeSecond(Long.parseLong(best_time));
                                if (!TextUtils.isEmpty(bestStr)) {
                                    tv_zuijia_time.setText(bestStr);
                                }
                            }

                        } else {
                            RequestFailStausUtil.handlerRequestErrorStatus(activity, str);
                        }

                    }

                    // A failure here leaves uploadSuccess false, so tv_next_level will post again
                    // when tapped.
                    @Override
                    public void requestFailure(Request request, IOException e) {

                    }
                });
            }

            TextView tv_next_level = window.findViewById(R.id.tv_next_level);
            TextView tv_share = window.findViewById(R.id.tv_share);
            FrameLayout fl_lingqu = window.findViewById(R.id.fl_lingqu);
            TextView tv_back_index = window.findViewById(R.id.tv_back_index);
            LinearLayout ll_czvip = window.findViewById(R.id.ll_czvip);
            FrameLayout fl_see_ad_no_tili = window.findViewById(R.id.fl_see_ad_no_tili);

            // Passed to the callback with codes 3 and 5. When run, it switches the screen to the
            // getIsVip layout: best time shown, fl_lingqu and the two offer buttons hidden, and
            // tv_next_level shown (or tv_share for mrtz). Unlike the initial layout, it shows
            // tv_next_level without looking at hasNext.
            Runnable czvipsuccess = new Runnable() {
                @Override
                public void run() {
                    // Nothing changes unless every one of these views was found.
                    if (fl_see_zuijia != null && tv_zuijia_time != null && tv_notili_text != null && tv_next_level != null && tv_share != null && fl_lingqu != null && ll_czvip != null && fl_see_ad_no_tili != null) {
                        fl_see_zuijia.setVisibility(View.GONE);
                        tv_zuijia_time.setVisibility(View.VISIBLE);

                        tv_notili_text.setVisibility(View.GONE);

                        if ("mrtz".equals(type)) {
                            tv_next_level.setVisibility(View.GONE);
                            tv_share.setVisibility(View.VISIBLE);
                            fl_lingqu.setVisibility(View.GONE);
                            ll_czvip.setVisibility(View.GONE);
                            fl_see_ad_no_tili.setVisibility(View.GONE);
                        } else {
                            tv_next_level.setVisibility(View.VISIBLE);
                            tv_share.setVisibility(View.GONE);
                            fl_lingqu.setVisibility(View.GONE);
                            ll_czvip.setVisibility(View.GONE);
                            fl_see_ad_no_tili.setVisibility(View.GONE);
                        }
                    }
                }
            };

            // Reports code 3 with czvipsuccess and leaves the dialog open.
            fl_see_zuijia.setOnClickListener(new CustClickListener() {
                @Override
                public void onViewClick(View view) {
                    if (iOnBtnClick != null) {
                        iOnBtnClick.onClick(3, czvipsuccess);
                    }
                }
            });

            // Reports code 5 with the same czvipsuccess and leaves the dialog open.
            ll_czvip.setOnClickListener(new CustClickListener() {
                @Override
                public void onViewClick(View view) {
                    if (iOnBtnClick != null) {
                        iOnBtnClick.onClick(5, czvipsuccess);
                    }
                }
            });

            TextView tv_czvip_text1 = window.findViewById(R.id.tv_czvip_text1);
            TextView tv_czvip_text2 = window.findViewById(R.id.tv_czvip_text2);
            TextView tv_czvip_text3 = window.findViewById(R.id.tv_czvip_text3);

            // Passed with code 4. When run, it calls clearTili on the same key that cutTili used
            // above, and nothing for unmatched modes. It then shows tv_next_level and fl_lingqu
            // and hides tv_notili_text and both offer buttons.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // Does nothing unless all three checked views were found.
                    if (tv_notili_text != null && tv_next_level != null && fl_lingqu != null) {
                        if ("pt".equals(mode) || "pt1".equals(mode) || "pt2".equals(mode) || "pt3".equals(mode) || "pt4".equals(mode)) {
                            TiLiUtil.clearTili(activity, "tl_pt");
                        } else if ("djx".equals(mode)) {
                            TiLiUtil.clearTili(activity, "tl_yixing_djx");
                        } else if ("jc".equals(mode)) {
                            TiLiUtil.clearTili(activity, "tl_yixing_jc");
                        } else if ("sg".equals(mode)) {
                            TiLiUtil.clearTili(activity, "tl_yixing_sg");
                        } else if ("lg".equals(mode) || "lg1".equals(mode) || "lg2".equals(mode) || "lg3".equals(mode) || "lg4".equals(mode)) {
                            TiLiUtil.clearTili(activity, "tl_yixing_lg");
                        } else if ("ss".equals(mode)) {
                            TiLiUtil.clearTili(activity, "tl_yixing_ss");
                        } else if ("8g".equals(mode) || "8g1".equals(mode) || "8g2".equals(mode) || "8g3".equals(mode) || "8g4".equals(mode)) {
                            TiLiUtil.clearTili(activity, "tl_yixing_8g");
                        } else if ("ck".equals(mode)) {
                            TiLiUtil.clearTili(activity, "tl_yixing_ck");
                        } else if ("wm".equals(mode)) {
                            TiLiUtil.clearTili(activity, "tl_yixing_wm");
                        }

                        tv_notili_text.setVisibility(View.GONE);
                        tv_next_level.setVisibility(View.VISIBLE);
                        fl_lingqu.setVisibility(View.VISIBLE);

                        ll_czvip.setVisibility(View.GONE);
                        fl_see_ad_no_tili.setVisibility(View.GONE);
                    }
                }
            };
            // Reports code 4 with runnable and leaves the dialog open.
            fl_see_ad_no_tili.setOnClickListener(new CustClickListener() {
                @Override
                public void onViewClick(View view) {
                    if (iOnBtnClick != null) {
                        iOnBtnClick.onClick(4, runnable);
                    }
                }
            });

            // Back closes the dialog, releases the instance and reports code 1. Any pending post
            // callback can still update the closed dialog's views.
            tv_back_index.setOnClickListener(new CustClickListener() {
                @Override
                public void onViewClick(View view) {

                    if (myDialog != null) {
                        myDialog.dismiss();
                    }
                    release();

                    if (iOnBtnClick != null) {
                        iOnBtnClick.onClick(1);
                    }
                }
            });
            tv_back_index.setVisibility(View.VISIBLE);


            // Initial buttons: mrtz shows only share and back. Otherwise getIsVip shows next level
            // when hasNext is true, with everything else hidden.
            if ("mrtz".equals(type)) {
                tv_next_level.setVisibility(View.GONE);
                tv_share.setVisibility(View.VISIBLE);
                fl_lingqu.setVisibility(View.GONE);
                ll_czvip.setVisibility(View.GONE);
                fl_see_ad_no_tili.setVisibility(View.GONE);
            } else {
                if (zhuanxiang) {
                    if (hasNext) {
                        tv_next_level.setVisibility(View.VISIBLE);
                    } else {
                        tv_next_level.setVisibility(View.GONE);
                    }
                    tv_share.setVisibility(View.GONE);
                    fl_lingqu.setVisibility(View.GONE);
                    ll_czvip.setVisibility(View.GONE);
                    fl_see_ad_no_tili.setVisibility(View.GONE);

                } else if (hasTili) {
                    // hasTili true without getIsVip pairs tv_next_level with fl_lingqu. On the
                    // last level (hasNext false) both are hidden and only back remains.
                    tv_share.setVisibility(View.GONE);

                    ll_czvip.setVisibility(View.GONE);
                    fl_see_ad_no_tili.setVisibility(View.GONE);

                    if (hasNext) {
                        tv_next_level.setVisibility(View.VISIBLE);
                        fl_lingqu.setVisibility(View.VISIBLE);
                    } else {
                        tv_next_level.setVisibility(View.GONE);
                        fl_lingqu.setVisibility(View.GONE);
                    }

                } else {
                    // hasTili false hides next level. When more levels exist, it offers ll_czvip
                    // and fl_see_ad_no_tili, whose Runnables can reveal tv_next_level later.
                    tv_next_level.setVisibility(View.GONE);
                    tv_share.setVisibility(View.GONE);
                    fl_lingqu.setVisibility(View.GONE);

                    if (hasNext) {
                        ll_czvip.setVisibility(View.VISIBLE);
                        fl_see_ad_no_tili.setVisibility(View.VISIBLE);
                    } else {
                        ll_czvip.setVisibility(View.GONE);
                        fl_see_ad_no_tili.setVisibility(View.GONE);
                    }
                }
            }

            tv_next_level.setOnClickListener(new CustClickListener() {
                @Override
                public void onViewClick(View view) {

                    // Closes at once if the earlier post succeeded. Otherwise it posts the same
                    // data again and closes only on status 0, so the result is stored before code
                    // 0 is reported.
                    if (uploadSuccess[0]) {
                        if (myDialog != null) {
                            myDialog.dismiss();
                        }
                        release();

                        if (iOnBtnClick != null) {
                            iOnBtnClick.onClick(0, level);
                        }
                        return;
                    } else {
                        // Same parameters as the first updateUserLevel post.
                        HashMap<String, String> params = new HashMap<>();
                        params.put("action", "updateUserLevel");
                        params.put("mtype", game_mode);
                        params.put("level", level);
                        params.put("timesec", spendTime + "");
                        params.put("wrongcnt", errorCnt + "");
                        params.put("totalwrongcnt", wrongtotalcnt + "");

                        HttpUtil.getInstance().postFormRequest(activity, "https://app.sudoku-api.example//shudu/game/shudu.ashx", params, "", new HttpUtil.DataCallBack() {
                            @Override
                            public void requestSuccess(String str) throws Exception {

                                if (TextUtils.isEmpty(str)) {
                                    return;
                                }

                                Gson gson = new Gson();
                                PassLevelBean passLevelBean = gson.fromJson(str, PassLevelBean.class);
                                if (passLevelBean.getStatus() == 0) {
                                    if (myDialog != null) {
                                        myDialog.dismiss();
                                    }
                                    release();

                                    if (iOnBtnClick != null) {
                                        iOnBtnClick.onClick(0, level);
                                    }

                                } else {
                                    // On a non-zero status the dialog stays open. The reply goes
                                    // to RequestFailStausUtil with an extra true argument, unlike
                                    // the first post's call.
                                    RequestFailStausUtil.handlerRequestErrorStatus(activity, str, true);
                                }

                            }

                            @Override
                            public void requestFailure(Request request, IOException e) {
                                // A network failure keeps the dialog open with a toast, so the
                                // player can tap again and retry.
                                ToastUtils.showShortToast(activity, "请检查当前网络");
                            }
                        });
                    }


                }
            });

            tv_share.setOnClickListener(new CustClickListener() {
                @Override
                public void onViewClick(View view) {
                    // Routes the method name ShowMRTZShare through ClickUtil with no config set.
                    ClickBean clickBean = new ClickBean();
                    clickBean.setMethod("ShowMRTZShare");
                    ClickUtil.click(activity, clickBean);
                }
            });


            // One coin flip per dialog chooses the reward kind. Below 0.5 the texts offer hints
            // and finalTypeAward is 0; otherwise they offer error chances and it is 1. For
            // example, 0.31 gives 0 and 0.72 gives 1.
            double random = Math.random();

            TextView tv_des1 = window.findViewById(R.id.tv_des1);
            TextView tv_des2 = window.findViewById(R.id.tv_des2);

            TextView tv_extra_award_cnt = window.findViewById(R.id.tv_extra_award_cnt);
            int finalTypeAward;
            if (random < 0.5) {
                tv_des1.setText("领取");
                tv_des2.setText("次提示");
                finalTypeAward = 0;
            } else {
                tv_des1.setText("领取");
                tv_des2.setText("次错误机会");
                finalTypeAward = 1;
            }

            // Reports code 2 with the level, the award type and the current myDialog. This handler
            // does not dismiss, so closing is left to the callback.
            fl_lingqu.setOnClickListener(new CustClickListener() {
                @Override
                public void onViewClick(View view) {

                    if (iOnBtnClick != null) {
                        iOnBtnClick.onClick(2, level, finalTypeAward, myDialog);
                    }
                }
            });

            LinearLayout ll_root = window.findViewById(R.id.ll_root);
            ImageView iv_top_icon = window.findViewById(R.id.iv_top_icon);
            ImageView iv_ad_icon = window.findViewById(R.id.iv_ad_icon);
            ImageView iv_star = window.findViewById(R.id.iv_star);

            TextView tv_zuijia_text = window.findViewById(R.id.tv_zuijia_text);
            ImageView iv_zuijia = window.findViewById(R.id.iv_zuijia);

            TextView tv_des1_see_ad_no_tili = window.findViewById(R.id.tv_des1_see_ad_no_tili);
            TextView tv_des2_see_ad_no_tili = window.findViewById(R.id.tv_des2_see_ad_no_tili);
            TextView tv_tili_cnt = window.findViewById(R.id.tv_tili_cnt);


            // Shows the count from getRecoverTiliCnt, or 3 for unmatched modes.
            tv_tili_cnt.setText(timeout + "");

            int skinType = SharedPreferencesUtil.getInstance(activity).getSkinType();

            // Each background is cast to GradientDrawable so its colour can be changed. A
            // different drawable type throws ClassCastException, which the outer catch turns into
            // dismiss and release.
            GradientDrawable drawable = (GradientDrawable) tv_next_level.getBackground();
            GradientDrawable drawable2 = (GradientDrawable) tv_share.getBackground();
            GradientDrawable drawable3 = (GradientDrawable) tv_back_index.getBackground();
            GradientDrawable drawable4 = (GradientDrawable) fl_lingqu.getBackground();
            GradientDrawable drawable5 = (GradientDrawable) fl_see_ad_no_tili.getBackground();
            GradientDrawable drawable6 = (GradientDrawable) fl_see_zuijia.getBackground();
            GradientDrawable drawable7 = (GradientDrawable) ll_czvip.getBackground();

            // Colours and icons start from light resources, so a skinType other than 0, 1 or 2
            // still gets values. The switch then overwrites them.
            int bg_color = activity.getResources().getColor(R.color.color_bg_game_float_light);


            int mode_color = activity.getResources().getColor(R.color.color_bg_game_float_mode_text_light);


            int time_color = activity.getResources().getColor(R.color.color_game_float_success_time_light);


            int error_cnt_color = activity.getResources().getColor(R.color.color_bg_game_float_error_cnt_light);


            int continue_bg = activity.getResources().getColor(R.color.color_bg_game_float_continue_bg_light);


            int continue_text = activity.getResources().getColor(R.color.color_bg_game_float_continue_text_light);


            int backindex_bg = activity.getResources().getColor(R.color.color_bg_game_float_backindex_bg_light);

            int backindex_bg_stroke = activity.getResources().getColor(R.color.color_bg_game_float_backindex_bgstroke_light);


            int backindex_text = activity.getResources().getColor(R.color.color_bg_game_float_backindex_text_light);


            int extra_color = activity.getResources().getColor(R.color.color_game_float_success_extra_award_light);


            int exp_color = activity.getResources().getColor(R.color.color_game_float_success_exp_light);


            int zuijia_bg = activity.getResources().getColor(R.color.color_bg_zuijia_btn_light);

            int zuijia_text = activity.getResources().getColor(R.color.color_bg_zuijia_see_text_light);

            int ad_notili_color = activity.getResources().getColor(R.color.color_level_success_dialog_notili_text_light);

            int czvip_bg = activity.getResources().getColor(R.color.color_bg_level_success_czvip_btn_light);

            int czvip_text = activity.getResources().getColor(R.color.color_bg_level_success_czvip_text_light);


            // Resource ids for the icons are chosen per skin alongside the colours.
            int daochu_icon = R.mipmap.btn_icon_ad;
            int jiangxian_icon = R.mipmap.public_icon_smart;
            int zuijia_icon = R.mipmap.succed_icon_top;
            int vip_icon = R.mipmap.public_icon_vips;
            int title_icon = R.mipmap.notice_icon_lost;

            // 0 selects light, 2 night and 1 eye care, following the case labels.
            switch (skinType) {
                case 0: // light
                    bg_color = activity.getResources().getColor(R.color.color_bg_game_float_light);


                    mode_color = activity.getResources().getColor(R.color.color_bg_game_float_mode_text_light);


                    time_color = activity.getResources().getColor(R.color.color_game_float_success_time_light);


                    error_cnt_color = activity.getResources().getColor(R.color.color_bg_game_float_error_cnt_light);


                    continue_bg = activity.getResources().getColor(R.color.color_bg_game_float_continue_bg_light);


                    continue_text = activity.getResources().getColor(R.color.color_bg_game_float_continue_text_light);


                    backindex_bg = activity.getResources().getColor(R.color.color_bg_game_float_backindex_bg_light);

                    backindex_bg_stroke = activity.getResources().getColor(R.color.color_bg_game_float_backindex_bgstroke_light);


                    backindex_text = activity.getResources().getColor(R.color.color_bg_game_float_backindex_text_light);


                    extra_color = activity.getResources().getColor(R.color.color_game_float_success_extra_award_light);


                    exp_color = activity.getResources().getColor(R.color.color_game_float_success_exp_light);


                    zuijia_bg = activity.getResources().getColor(R.color.color_bg_zuijia_btn_light);

                    zuijia_text = activity.getResources().getColor(R.color.color_bg_zuijia_see_text_light);

                    ad_notili_color = activity.getResources().getColor(R.color.color_level_success_dialog_notili_text_light);

                    czvip_bg = activity.getResources().getColor(R.color.color_bg_level_success_czvip_btn_light);

                    czvip_text = activity.getResources().getColor(R.color.color_bg_level_success_czvip_text_light);


                    daochu_icon = R.mipmap.btn_icon_ad;
                    jiangxian_icon = R.mipmap.public_icon_smart;
                    zuijia_icon = R.mipmap.succed_icon_top;
                    vip_icon = R.mipmap.public_icon_vips;
                    title_icon = R.mipmap.notice_icon_succes;
                    break;
                case 2: // night
                    // Night swaps every colour for its night resource. jiangxian_icon keeps the
                    // same image as light.
                    bg_color = activity.getResources().getColor(R.color.color_bg_game_float_night);


                    mode_color = activity.getResources().getColor(R.color.color_bg_game_float_mode_text_night);


                    error_cnt_color = activity.getResources().getColor(R.color.color_bg_game_float_error_cnt_night);


                    continue_bg = activity.getResources().getColor(R.color.color_bg_game_float_continue_bg_night);


                    continue_text = activity.getResources().getColor(R.color.color_bg_game_float_continue_text_night);


                    backindex_bg = activity.getResources().getColor(R.color.color_bg_game_float_backindex_bg_night);

                    backindex_bg_stroke = activity.getResources().getColor(R.color.color_bg_game_float_backindex_bgstroke_night);


                    backindex_text = activity.getResources().getColor(R.color.color_bg_game_float_backindex_text_night);


                    time_color = activity.getResources().getColor(R.color.color_game_float_success_time_night);


                    extra_color = activity.getResources().getColor(R.color.color_game_float_success_extra_award_night);


                    exp_color = activity.getResources().getColor(R.color.color_game_float_success_exp_night);


                    zuijia_bg = activity.getResources().getColor(R.color.color_bg_zuijia_btn_night);

                    zuijia_text = activity.getResources().getColor(R.color.color_bg_zuijia_see_text_night);

                    ad_notili_color = activity.getResources().getColor(R.color.color_level_success_dialog_notili_text_night);

                    czvip_bg = activity.getResources().getColor(R.color.color_bg_level_success_czvip_btn_night);

                    czvip_text = activity.getResources().getColor(R.color.color_bg_level_success_czvip_text_night);


                    daochu_icon = R.mipmap.btn_icon_ad_night;
                    jiangxian_icon = R.mipmap.public_icon_smart;
                    zuijia_icon = R.mipmap.succed_icon_topnight;
                    vip_icon = R.mipmap.public_icon_vipsnight;
                    title_icon = R.mipmap.notice_icon_succes_night;
                    break;

                case 1: // eye care
                    // Eye care swaps every colour and icon for its eye resource.
                    bg_color = activity.getResources().getColor(R.color.color_bg_game_float_eye);

                    mode_color = activity.getResources().getColor(R.color.color_bg_game_float_mode_text_eye);


                    error_cnt_color = activity.getResources().getColor(R.color.color_bg_game_float_error_cnt_eye);


                    continue_bg = activity.getResources().getColor(R.color.color_bg_game_float_continue_bg_eye);


                    continue_text = activity.getResources().getColor(R.color.color_bg_game_float_continue_text_eye);


                    backindex_bg = activity.getResources().getColor(R.color.color_bg_game_float_backindex_bg_eye);

                    backindex_bg_stroke = activity.getResources().getColor(R.color.color_bg_game_float_backindex_bgstroke_eye);


                    backindex_text = activity.getResources().getColor(R.color.color_bg_game_float_backindex_text_eye);


                    time_color = activity.getResources().getColor(R.color.color_game_float_success_time_eye);


                    extra_color = activity.getResources().getColor(R.color.color_game_float_success_extra_award_eye);


                    exp_color = activity.getResources().getColor(R.color.color_game_float_success_exp_eye);


                    zuijia_bg = activity.getResources().getColor(R.color.color_bg_zuijia_btn_eye);

                    zuijia_text = activity.getResources().getColor(R.color.color_bg_zuijia_see_text_eye);

                    ad_notili_color = activity.getResources().getColor(R.color.color_level_success_dialog_notili_text_eye);

                    czvip_bg = activity.getResources().getColor(R.color.color_bg_level_success_czvip_btn_eye);

                    czvip_text = activity.getResources().getColor(R.color.color_bg_level_success_czvip_text_eye);


                    daochu_icon = R.mipmap.btn_icon_ad_hy;
                    jiangxian_icon = R.mipmap.public_icon_smart_hy;
                    zuijia_icon = R.mipmap.succed_icon_tophuyan;
                    vip_icon = R.mipmap.public_icon_vipshuyan;
                    title_icon = R.mipmap.notice_icon_succes_hy;
                    break;
            }

            // From here the chosen values are applied. mode_color is shared by the mode, level,
            // time label and error labels.
            ll_root.setBackgroundColor(bg_color);
            iv_top_icon.setImageResource(title_icon);

            tv_mode.setTextColor(mode_color);
            tv_level.setTextColor(mode_color);
            tv_yongshi_text.setTextColor(mode_color);
            tv_error_text.setTextColor(mode_color);
            tv_error_max.setTextColor(mode_color);

            tv_error_cnt.setTextColor(error_cnt_color);
            tv_time.setTextColor(time_color);

            // setColor changes the drawable taken from each view, and the drawable is then set
            // back as that view's background.
            drawable2.setColor(continue_bg);
            tv_share.setBackground(drawable2);
            tv_share.setTextColor(continue_text);

            drawable.setColor(continue_bg);
            tv_next_level.setBackground(drawable);
            tv_next_level.setTextColor(continue_text);

            // Only the back button gets a 1 dp stroke, in backindex_bg_stroke.
            drawable3.setStroke(ScreenUtils.dp2px(activity, 1), backindex_bg_stroke);
            drawable3.setColor(backindex_bg);
            tv_back_index.setBackground(drawable3);
            tv_back_index.setTextColor(backindex_text);


            drawable4.setColor(continue_bg);
            fl_lingqu.setBackground(drawable4);

            drawable5.setColor(continue_bg);
            fl_see_ad_no_tili.setBackground(drawable5);

            iv_ad_icon.setImageResource(daochu_icon);
            tv_des1.setTextColor(continue_text);
            tv_des2.setTextColor(continue_text);
            tv_extra_award_cnt.setTextColor(extra_color);

            tv_stars.setTextColor(exp_color);
            iv_star.setImageResource(jiangxian_icon);

            tv_zuijia_text.setTextColor(mode_color);
            iv_zuijia.setImageResource(zuijia_icon);
            tv_zuijia_time.setTextColor(time_color);


            drawable6.setColor(zuijia_bg);
            fl_see_zuijia.setBackground(drawable6);

            tv_see_zuijia.setTextColor(zuijia_text);
            iv_see_vip_icon.setImageResource(vip_icon);

            // The text on the no-count notice and the offer button uses the skin's ad and continue
            // colours, and the count uses extra_color.
            tv_notili_text.setTextColor(ad_notili_color);
            tv_des1_see_ad_no_tili.setTextColor(continue_text);
            tv_des2_see_ad_no_tili.setTextColor(continue_text);
            tv_tili_cnt.setTextColor(extra_color);

            drawable7.setColor(czvip_bg);
            ll_czvip.setBackground(drawable7);
            tv_czvip_text1.setTextColor(czvip_text);
            tv_czvip_text2.setTextColor(czvip_text);
            tv_czvip_text3.setTextColor(czvip_text);


            LinearLayout ll_page = window.findViewById(R.id.ll_page);
            LinearLayout root = window.findViewById(R.id.ll_root);
            ViewTreeObserver observer = root.getViewTreeObserver();
            // Scales ll_page to fit inside ll_root once, after the first layout pass has given
            // both views real sizes.
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so it runs only once and later layout
                    // passes do not rescale.
                    root.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    int pageWidth = ll_page.getWidth();
                    int pageHeight = ll_page.getHeight();
                    // A zero width or height skips scaling, which also avoids dividing by zero.
                    if (pageWidth > 0 && pageHeight > 0) {

                        float scaleX = root.getWidth() * 1.0f / pageWidth;
                        float scaleY = root.getHeight() * 1.0f / pageHeight;

                        float scale;

                        // Takes the smaller ratio so the whole page fits. Root 1080x1920 with page
                        // 1200x1800 gives 0.9 and about 1.067, so the scale is 0.9. A page smaller
                        // than the root is enlarged.
                        if (scaleX < scaleY) {
                            scale = scaleX;
                        } else {
                            scale = scaleY;
                        }

                        // Scaling around the centre keeps the page centred instead of shrinking
                        // toward its top-left corner.
                        ll_page.setPivotX(pageWidth / 2.0f);
                        ll_page.setPivotY(pageHeight / 2.0f);// 锚点设置为控件的中心
                        ll_page.setScaleX(scale);
                        ll_page.setScaleY(scale);
                    }
                }
            });

        } catch (Exception e) {
            // Any exception while building, such as a bad level number or a failed cast, is
            // printed and logged. The dialog is then dismissed and released, so no half-built
            // screen stays up.
            e.printStackTrace();
            Log.e("DialogUtil", "showPauseLevelDialog: " + e.getMessage());

            if (myDialog != null) {
                myDialog.dismiss();
            }
            release();
        }
    }

    /**
     * Level failed screen. fl_continue_game reports 0 with the dialog and does not close it.
     * tv_start_again closes and reports 1. tv_back_index closes and reports 2. ll_czvip reports 3
     * with a Runnable that hides the offer. Any build exception dismisses and releases.
     */
    public void showFailedLevelDialog(Activity activity, String level, String mode, String type, String time, int error_max_cnt, IOnBtnClick iOnBtnClick) {
        if (activity == null) return;
        try {

            // Returns without showing anything if another dialog from this instance is still on
            // screen.
            if (myDialog != null && myDialog.isShowing()) {
                return;
            }

            myDialog = new AlertDialog.Builder(activity, R.style.AlertDialogGame).create();
            // Shown before the content is set, as in the pass screen.
            myDialog.show();
            myDialog.setOwnerActivity(activity);
            Window window = myDialog.getWindow();

            window.setLayout(-1, ScreenUtils.getScreenHeight(activity));

            window.setContentView(R.layout.dialog_failed_level);

            myDialog.setCancelable(false);

            TextView tv_mode = window.findViewById(R.id.tv_mode);
            TextView tv_level = window.findViewById(R.id.tv_level);
            TextView tv_time = window.findViewById(R.id.tv_time);

            TextView tv_error_cnt = window.findViewById(R.id.tv_error_cnt);
            TextView tv_error_max_cnt = window.findViewById(R.id.tv_error_max_cnt);
            TextView tv_error_text = window.findViewById(R.id.tv_error_text);
            // Only pt1 to pt4 get a mode label. Every other mode hides tv_mode.
            if ("pt1".equals(mode)) {
                tv_mode.setVisibility(View.VISIBLE);
                tv_mode.setText("简单");
            } else if ("pt2".equals(mode)) {
                tv_mode.setVisibility(View.VISIBLE);
                tv_mode.setText("普通");
            } else if ("pt3".equals(mode)) {
                tv_mode.setVisibility(View.VISIBLE);
                tv_mode.setText("困难");
            } else if ("pt4".equals(mode)) {
                tv_mode.setVisibility(View.VISIBLE);
                tv_mode.setText("地狱");
            } else {
                tv_mode.setVisibility(View.GONE);
            }

            TextView tv_start_again = window.findViewById(R.id.tv_start_again);
            // Start again closes the dialog, releases the instance and reports code 1.
            tv_start_again.setOnClickListener(new CustClickListener() {
                @Override
                public void onViewClick(View view) {
                    if (myDialog != null) {
                        myDialog.dismiss();
                    }
                    release();

                    if (iOnBtnClick != null) {
                        iOnBtnClick.onClick(1);
                    }
                }
            });

            // Type mrtz hides start again and shows a fixed title. Other types show the level and
            // keep start again visible.
            if ("mrtz".equals(type)) {
                tv_level.setText("每日挑战");
                tv_start_again.setVisibility(View.GONE);
            } else {
                tv_level.setText("关卡" + level);
                tv_start_again.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(time)) {
                tv_time.setVisibility(View.VISIBLE);
                tv_time.setText(time);
            } else {
                tv_time.setVisibility(View.GONE);
            }
            // Both counters show error_max_cnt, so 3 gives "3" and "/3". This method takes no
            // separate current count.
            tv_error_cnt.setText("" + error_max_cnt);
            tv_error_max_cnt.setText("/" + error_max_cnt);

            FrameLayout fl_continue_game = window.findViewById(R.id.fl_continue_game);
            fl_continue_game.setOnClickListener(new CustClickListener() {
                @Override
                public void onViewClick(View view) {
                    if (iOnBtnClick != null) {
                        // Reports code 0 with the dialog still open, so the callback decides
                        // whether to dismiss it.
                        iOnBtnClick.onClick(0, myDialog);
                    }
                }
            });

            TextView tv_continue_level = window.findViewById(R.id.tv_continue_level);

            TextView tv_back_index = window.findViewById(R.id.tv_back_index);
            // Back closes the dialog, releases the instance and reports code 2.
            tv_back_index.setOnClickListener(new CustClickListener() {
                @Override
                public void onViewClick(View view) {

                    if (myDialog != null) {
                        myDialog.dismiss();
                    }
                    release();

                    if (iOnBtnClick != null) {
                        iOnBtnClick.onClick(2);
                    }
                }
            });

            LinearLayout ll_czvip = window.findViewById(R.id.ll_czvip);
            ImageView iv_ad_icon = window.findViewById(R.id.iv_ad_icon);

            TextView tv_czvip_text1 = window.findViewById(R.id.tv_czvip_text1);
            TextView tv_czvip_text2 = window.findViewById(R.id.tv_czvip_text2);
            TextView tv_czvip_text3 = window.findViewById(R.id.tv_czvip_text3);

            boolean zhuanxiang = SharedPreferencesUtil.getInstance(activity).getIsVip();
            // With getIsVip true, the offer button and its ad icon are hidden from the start.
            if (zhuanxiang) {
                ll_czvip.setVisibility(View.GONE);
                iv_ad_icon.setVisibility(View.GONE);
            } else {
                ll_czvip.setVisibility(View.VISIBLE);
                iv_ad_icon.setVisibility(View.VISIBLE);
            }

            // Passed with code 3. When run, it hides the offer button and its icon, provided both
            // were found.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (ll_czvip != null && iv_ad_icon != null) {
                        ll_czvip.setVisibility(View.GONE);
                        iv_ad_icon.setVisibility(View.GONE);
                    }
                }
            };

            ll_czvip.setOnClickListener(new CustClickListener() {
                @Override
                public void onViewClick(View view) {

                    // Leaves the dialog open. Only the Runnable changes the screen.
                    if (iOnBtnClick != null) {
                        iOnBtnClick.onClick(3, runnable);
                    }
                }
            });


            LinearLayout ll_root = window.findViewById(R.id.ll_root);
            ImageView iv_top_icon = window.findViewById(R.id.iv_top_icon);
            TextView tv_faile = window.findViewById(R.id.tv_faile);


            int skinType = SharedPreferencesUtil.getInstance(activity).getSkinType();

            // Backgrounds are cast to GradientDrawable for recolouring. A different type throws
            // and is handled by the catch below.
            GradientDrawable drawable = (GradientDrawable) tv_continue_level.getBackground();
            GradientDrawable drawable2 = (GradientDrawable) tv_back_index.getBackground();
            GradientDrawable drawable3 = (GradientDrawable) tv_start_again.getBackground();
            GradientDrawable drawable4 = (GradientDrawable) ll_czvip.getBackground();

            // Light values are the defaults for any skinType that matches no case.
            int bg_color = activity.getResources().getColor(R.color.color_bg_game_float_light);

            int pause_text_color = activity.getResources().getColor(R.color.color_bg_game_float_pause_text_light);

            int time_color = activity.getResources().getColor(R.color.color_bg_game_float_mode_text_light);

            int error_cnt_color = activity.getResources().getColor(R.color.color_bg_game_float_error_cnt_light);

            int continue_bg = activity.getResources().getColor(R.color.color_bg_game_float_continue_bg_light);

            int continue_text = activity.getResources().getColor(R.color.color_bg_game_float_continue_text_light);

            int backindex_bg = activity.getResources().getColor(R.color.color_bg_game_float_backindex_bg_light);

            int backindex_bg_stroke = activity.getResources().getColor(R.color.color_bg_game_float_backindex_bgstroke_light);

            int backindex_text = activity.getResources().getColor(R.color.color_bg_game_float_backindex_text_light);

            int czvip_text = activity.getResources().getColor(R.color.color_level_failed_czvip_text_light);
            int czvip_bg = activity.getResources().getColor(R.color.color_bg_level_failed_czvip_btn_light);

            int title_icon = R.mipmap.notice_icon_lost;
            int daochu_icon = R.mipmap.btn_icon_ad;
            // 0 is light, 2 night and 1 eye care, as labelled. Each case sets the colours, the
            // title icon and the ad icon.
            switch (skinType) {
                case 0: // light
                    bg_color = activity.getResources().getColor(R.color.color_bg_game_float_light);

                    pause_text_color = activity.getResources().getColor(R.color.color_bg_game_float_pause_text_light);

                    time_color = activity.getResources().getColor(R.color.color_bg_game_float_mode_text_light);

                    error_cnt_color = activity.getResources().getColor(R.color.color_bg_game_float_error_cnt_light);

                    continue_bg = activity.getResources().getColor(R.color.color_bg_game_float_continue_bg_light);

                    continue_text = activity.getResources().getColor(R.color.color_bg_game_float_continue_text_light);

                    backindex_bg = activity.getResources().getColor(R.color.color_bg_game_float_backindex_bg_light);

                    backindex_bg_stroke = activity.getResources().getColor(R.color.color_bg_game_float_backindex_bgstroke_light);

                    backindex_text = activity.getResources().getColor(R.color.color_bg_game_float_backindex_text_light);

                    czvip_text = activity.getResources().getColor(R.color.color_level_failed_czvip_text_light);
                    czvip_bg = activity.getResources().getColor(R.color.color_bg_level_failed_czvip_btn_light);

                    title_icon = R.mipmap.notice_icon_lost;
                    daochu_icon = R.mipmap.btn_icon_ad;

                    break;
                case 2: // night
                    bg_color = activity.getResources().getColor(R.color.color_bg_game_float_night);

                    pause_text_color = activity.getResources().getColor(R.color.color_bg_game_float_pause_text_night);

                    time_color = activity.getResources().getColor(R.color.color_bg_game_float_mode_text_night);

                    error_cnt_color = activity.getResources().getColor(R.color.color_bg_game_float_error_cnt_night);

                    continue_bg = activity.getResources().getColor(R.color.color_bg_game_float_continue_bg_night);

                    continue_text = activity.getResources().getColor(R.color.color_bg_game_float_continue_text_night);

                    backindex_bg = activity.getResources().getColor(R.color.color_bg_game_float_backindex_bg_night);

                    backindex_bg_stroke = activity.getResources().getColor(R.color.color_bg_game_float_backindex_bgstroke_night);

                    backindex_text = activity.getResources().getColor(R.color.color_bg_game_float_backindex_text_night);


                    czvip_text = activity.getResources().getColor(R.color.color_level_failed_czvip_text_night);
                    czvip_bg = activity.getResources().getColor(R.color.color_bg_level_failed_czvip_btn_night);

                    title_icon = R.mipmap.notice_icon_lost_night;
                    daochu_icon = R.mipmap.btn_icon_ad_night;
                    break;
                case 1: // eye care
                    bg_color = activity.getResources().getColor(R.color.color_bg_game_float_eye);

                    pause_text_color = activity.getResources().getColor(R.color.color_bg_game_float_pause_text_eye);

                    time_color = activity.getResources().getColor(R.color.color_bg_game_float_mode_text_eye);

                    error_cnt_color = activity.getResources().getColor(R.color.color_bg_game_float_error_cnt_eye);

                    continue_bg = activity.getResources().getColor(R.color.color_bg_game_float_continue_bg_eye);

                    continue_text = activity.getResources().getColor(R.color.color_bg_game_float_continue_text_eye);

                    backindex_bg = activity.getResources().getColor(R.color.color_bg_game_float_backindex_bg_eye);

                    backindex_bg_stroke = activity.getResources().getColor(R.color.color_bg_game_float_backindex_bgstroke_eye);

                    backindex_text = activity.getResources().getColor(R.color.color_bg_game_float_backindex_text_eye);

                    czvip_text = activity.getResources().getColor(R.color.color_level_failed_czvip_text_eye);
                    czvip_bg = activity.getResources().getColor(R.color.color_bg_level_failed_czvip_btn_eye);

                    title_icon = R.mipmap.notice_icon_lost_hy;
                    daochu_icon = R.mipmap.btn_icon_ad_hy;
                    break;
            }

            // mode-text colour, stored as time_color here, is shared by the mode, level, time and
            // error labels. The failed count uses error_cnt_color.
            ll_root.setBackgroundColor(bg_color);
            iv_top_icon.setImageResource(title_icon);
            tv_faile.setTextColor(pause_text_color);
            tv_mode.setTextColor(time_color);
            tv_level.setTextColor(time_color);
            tv_time.setTextColor(time_color);
            tv_error_text.setTextColor(time_color);
            tv_error_max_cnt.setTextColor(time_color);
            tv_error_cnt.setTextColor(error_cnt_color);

            drawable.setColor(continue_bg);
            tv_continue_level.setBackground(drawable);
            tv_continue_level.setTextColor(continue_text);

            // Back and start again get the same stroked secondary style.
            drawable2.setStroke(ScreenUtils.dp2px(activity, 1), backindex_bg_stroke);
            drawable2.setColor(backindex_bg);
            tv_back_index.setBackground(drawable2);
            tv_back_index.setTextColor(backindex_text);

            drawable3.setStroke(ScreenUtils.dp2px(activity, 1), backindex_bg_stroke);
            drawable3.setColor(backindex_bg);
            tv_start_again.setBackground(drawable3);
            tv_start_again.setTextColor(backindex_text);

            iv_ad_icon.setImageResource(daochu_icon);
            tv_czvip_text1.setTextColor(czvip_text);
            tv_czvip_text2.setTextColor(czvip_text);
            tv_czvip_text3.setTextColor(czvip_text);
            drawable4.setColor(czvip_bg);
            ll_czvip.setBackground(drawable4);

            // Fits ll_page through ScreenUtils.fitScreen with the screen width and height, instead
            // of the one-shot layout listener used on the pass screen.
            ScreenUtils.fitScreen(activity, (LinearLayout) window.findViewById(R.id.ll_page), ScreenUtils.getScreenWidth(activity), ScreenUtils.getScreenHeight(activity), true);
        } catch (Exception e) {
            // A build failure is printed and logged, then the dialog is dismissed and released.
            e.printStackTrace();
            Log.e("DialogUtil", "showPauseLevelDialog: " + e.getMessage());

            if (myDialog != null) {
                myDialog.dismiss();
            }
            release();
        }

    }

    /**
     * Pause screen. fl_continue_game closes the dialog and reports 0. tv_back_index closes it and
     * reports 1. Both call release() before reporting. Any build exception dismisses and releases.
     */
    public void showPauseLevelDialog(Activity activity, String level, String mode, String type, String time, int error_cnt, int error_max, IOnBtnClick iOnBtnClick) {
        if (activity == null) return;
        try {
            // Returns without showing anything if another dialog from this instance is still on
            // screen.
            if (myDialog != null && myDialog.isShowing()) {
                return;
            }

            myDialog = new AlertDialog.Builder(activity, R.style.AlertDialogGame).create();
            // Shown before the content is set, for the same reason as the other dialogs.
            myDialog.show();
            myDialog.setOwnerActivity(activity);
            Window window = myDialog.getWindow();

            window.setLayout(-1, ScreenUtils.getScreenHeight(activity));

            window.setContentView(R.layout.dialog_pause_level);

            myDialog.setCancelable(false);

            TextView tv_mode = window.findViewById(R.id.tv_mode);
            TextView tv_level = window.findViewById(R.id.tv_level);
            TextView tv_time = window.findViewById(R.id.tv_time);

            TextView tv_error_cnt = window.findViewById(R.id.tv_error_cnt);
            TextView tv_error_max_cnt = window.findViewById(R.id.tv_error_max_cnt);
            TextView tv_error_text = window.findViewById(R.id.tv_error_text);


            // Only pt1 to pt4 get a mode label.
            if ("pt1".equals(mode)) {
                tv_mode.setVisibility(View.VISIBLE);
                tv_mode.setText("简单");
            } else if ("pt2".equals(mode)) {
                tv_mode.setVisibility(View.VISIBLE);
                tv_mode.setText("普通");
            } else if ("pt3".equals(mode)) {
                tv_mode.setVisibility(View.VISIBLE);
                tv_mode.setText("困难");
            } else if ("pt4".equals(mode)) {
                tv_mode.setVisibility(View.VISIBLE);
                tv_mode.setText("地狱");
            } else {
                tv_mode.setVisibility(View.GONE);
            }

            // Type mrtz shows a fixed title. Other types show 关卡 and the level.
            if ("mrtz".equals(type)) {
                tv_level.setText("每日挑战");
            } else {
                tv_level.setText("关卡" + level);
            }

            if (!TextUtils.isEmpty(time)) {
                tv_time.setVisibility(View.VISIBLE);
                tv_time.setText(time);
            } else {
                tv_time.setVisibility(View.GONE);
            }
            // Shows the current and maximum error counts, for example "1" and "/3".
            tv_error_cnt.setText("" + error_cnt);
            tv_error_max_cnt.setText("/" + error_max);

            FrameLayout fl_continue_game = window.findViewById(R.id.fl_continue_game);
            TextView tv_continue_level = window.findViewById(R.id.tv_continue_level);
            fl_continue_game.setOnClickListener(new CustClickListener() {
                // Continue closes the dialog first, then reports code 0.
                @Override
                public void onViewClick(View view) {

                    if (myDialog != null) {
                        myDialog.dismiss();
                    }
                    release();

                    if (iOnBtnClick != null) {
                        iOnBtnClick.onClick(0);
                    }
                }
            });


            TextView tv_back_index = window.findViewById(R.id.tv_back_index);
            tv_back_index.setOnClickListener(new CustClickListener() {
                // Back closes the dialog first, then reports code 1.
                @Override
                public void onViewClick(View view) {

                    if (myDialog != null) {
                        myDialog.dismiss();
                    }
                    release();

                    if (iOnBtnClick != null) {
                        iOnBtnClick.onClick(1);
                    }
                }
            });

            LinearLayout ll_root = window.findViewById(R.id.ll_root);
            ImageView iv_top_icon = window.findViewById(R.id.iv_top_icon);
            TextView tv_pause = window.findViewById(R.id.tv_pause);


            int skinType = SharedPreferencesUtil.getInstance(activity).getSkinType();

            // Casts to GradientDrawable. A mismatch is caught below and tears the dialog down.
            GradientDrawable drawable = (GradientDrawable) tv_continue_level.getBackground();
            GradientDrawable drawable2 = (GradientDrawable) tv_back_index.getBackground();

            // Light colours and the light stop icon serve as defaults for any unmatched skinType.
            int bg_color = activity.getResources().getColor(R.color.color_bg_game_float_light);

            int pause_text_color = activity.getResources().getColor(R.color.color_bg_game_float_pause_text_light);

            int time_color = activity.getResources().getColor(R.color.color_bg_game_float_mode_text_light);

            int error_cnt_color = activity.getResources().getColor(R.color.color_bg_game_float_error_cnt_light);

            int continue_bg = activity.getResources().getColor(R.color.color_bg_game_float_continue_bg_light);

            int continue_text = activity.getResources().getColor(R.color.color_bg_game_float_continue_text_light);

            int backindex_bg = activity.getResources().getColor(R.color.color_bg_game_float_backindex_bg_light);

            int backindex_bg_stroke = activity.getResources().getColor(R.color.color_bg_game_float_backindex_bgstroke_light);

            int backindex_text = activity.getResources().getColor(R.color.color_bg_game_float_backindex_text_light);

            int title_icon = R.mipmap.notice_icon_stop;
            // 0 is light, 2 night and 1 eye care, switching the colours and the stop icon
            // together.
            switch (skinType) {
                case 0: // light
                    bg_color = activity.getResources().getColor(R.color.color_bg_game_float_light);

                    pause_text_color = activity.getResources().getColor(R.color.color_bg_game_float_pause_text_light);

                    time_color = activity.getResources().getColor(R.color.color_bg_game_float_mode_text_light);

                    error_cnt_color = activity.getResources().getColor(R.color.color_bg_game_float_error_cnt_light);

                    continue_bg = activity.getResources().getColor(R.color.color_bg_game_float_continue_bg_light);

                    continue_text = activity.getResources().getColor(R.color.color_bg_game_float_continue_text_light);

                    backindex_bg = activity.getResources().getColor(R.color.color_bg_game_float_backindex_bg_light);

                    backindex_bg_stroke = activity.getResources().getColor(R.color.color_bg_game_float_backindex_bgstroke_light);

                    backindex_text = activity.getResources().getColor(R.color.color_bg_game_float_backindex_text_light);

                    title_icon = R.mipmap.notice_icon_stop;

                    break;
                case 2: // night
                    bg_color = activity.getResources().getColor(R.color.color_bg_game_float_night);

                    pause_text_color = activity.getResources().getColor(R.color.color_bg_game_float_pause_text_night);

                    time_color = activity.getResources().getColor(R.color.color_bg_game_float_mode_text_night);

                    error_cnt_color = activity.getResources().getColor(R.color.color_bg_game_float_error_cnt_night);

                    continue_bg = activity.getResources().getColor(R.color.color_bg_game_float_continue_bg_night);

                    continue_text = activity.getResources().getColor(R.color.color_bg_game_float_continue_text_night);

                    backindex_bg = activity.getResources().getColor(R.color.color_bg_game_float_backindex_bg_night);

                    backindex_bg_stroke = activity.getResources().getColor(R.color.color_bg_game_float_backindex_bgstroke_night);

                    backindex_text = activity.getResources().getColor(R.color.color_bg_game_float_backindex_text_night);

                    title_icon = R.mipmap.notice_icon_stop_night;
                    break;
                case 1: // eye care
                    bg_color = activity.getResources().getColor(R.color.color_bg_game_float_eye);

                    pause_text_color = activity.getResources().getColor(R.color.color_bg_game_float_pause_text_eye);

                    time_color = activity.getResources().getColor(R.color.color_bg_game_float_mode_text_eye);

                    error_cnt_color = activity.getResources().getColor(R.color.color_bg_game_float_error_cnt_eye);

                    continue_bg = activity.getResources().getColor(R.color.color_bg_game_float_continue_bg_eye);

                    continue_text = activity.getResources().getColor(R.color.color_bg_game_float_continue_text_eye);

                    backindex_bg = activity.getResources().getColor(R.color.color_bg_game_float_backindex_bg_eye);

                    backindex_bg_stroke = activity.getResources().getColor(R.color.color_bg_game_float_backindex_bgstroke_eye);

                    backindex_text = activity.getResources().getColor(R.color.color_bg_game_float_backindex_text_eye);

                    title_icon = R.mipmap.notice_icon_stop_hy;
                    break;
            }

            // Applies the chosen values, sharing time_color across the mode, level, time and error
            // labels.
            ll_root.setBackgroundColor(bg_color);
            iv_top_icon.setImageResource(title_icon);
            tv_pause.setTextColor(pause_text_color);
            tv_mode.setTextColor(time_color);
            tv_level.setTextColor(time_color);
            tv_time.setTextColor(time_color);
            tv_error_text.setTextColor(time_color);
            tv_error_max_cnt.setTextColor(time_color);
            tv_error_cnt.setTextColor(error_cnt_color);

            drawable.setColor(continue_bg);
            tv_continue_level.setBackground(drawable);
            tv_continue_level.setTextColor(continue_text);

            // The back button gets a 1 dp stroke in backindex_bg_stroke.
            drawable2.setStroke(ScreenUtils.dp2px(activity, 1), backindex_bg_stroke);
            drawable2.setColor(backindex_bg);
            tv_back_index.setBackground(drawable2);
            tv_back_index.setTextColor(backindex_text);

            // Fits ll_page to the screen size through ScreenUtils.fitScreen.
            ScreenUtils.fitScreen(activity, (LinearLayout) window.findViewById(R.id.ll_page), ScreenUtils.getScreenWidth(activity), ScreenUtils.getScreenHeight(activity), true);
        } catch (Exception e) {
            // A failure is printed and logged, then the dialog is dismissed and released.
            e.printStackTrace();
            Log.e("DialogUtil", "showPauseLevelDialog: " + e.getMessage());

            if (myDialog != null) {
                myDialog.dismiss();
            }
            release();
        }

    }


    /**
     * Two-button confirmation. tv_btn1 reports 0 and tv_btn2 reports 1. A tap on rl_root itself
     * reports 2. Each path dismisses and releases first. An empty right hides tv_btn2, and empty
     * title, content or left keep the layout's default texts.
     */
    public void showZhuxiaoDialog(Activity activity, String title, String content, String left, String right, IOnBtnClick iOnBtnClick) {

        if (activity == null) return;
        try {
            // Returns without showing anything if another dialog from this instance is still on
            // screen.
            if (myDialog != null && myDialog.isShowing()) {
                return;
            }

            myDialog = new AlertDialog.Builder(activity, R.style.AlertDialog).create();
            // Shown before the content is replaced, as in the other dialogs.
            myDialog.show();
            myDialog.setOwnerActivity(activity);
            Window window = myDialog.getWindow();

            // Fills the width and sets the height to ScreenUtils' screen height.
            window.setLayout(-1, ScreenUtils.getScreenHeight(activity));

            View view = View.inflate(activity, R.layout.dialog_zhuxiao, null);
            window.setContentView(view);

            // Not cancelable, so the back key does nothing. Closing goes through rl_root or the
            // two buttons.
            myDialog.setCancelable(false);

            RelativeLayout rl_root = view.findViewById(R.id.rl_root);
            // Only taps on rl_root itself reach this listener; taps on clickable children such as
            // the buttons are handled by those children. It reports code 2 after closing.
            rl_root.setOnClickListener(new CustClickListener() {
                @Override
                public void onViewClick(View view) {
                    if (myDialog != null) {
                        myDialog.dismiss();
                    }
                    release();

                    if (iOnBtnClick != null) {
                        iOnBtnClick.onClick(2);
                    }
                }
            });


            TextView tv_title = window.findViewById(R.id.tv_title);
            // Empty or null title and content keep whatever text the layout defines.
            if (!TextUtils.isEmpty(title)) {
                tv_title.setText(title);
            }

            TextView tv_des = window.findViewById(R.id.tv_des);
            if (!TextUtils.isEmpty(content)) {
                tv_des.setText(content);
            }

            TextView tv_btn1 = view.findViewById(R.id.tv_btn1);
            // An empty left label keeps the layout text, but the button still shows and reports
            // code 0.
            if (!TextUtils.isEmpty(left)) {
                tv_btn1.setText(left);
            }
            tv_btn1.setOnClickListener(new CustClickListener() {
                @Override
                public void onViewClick(View view) {
                    if (myDialog != null) {
                        myDialog.dismiss();
                    }
                    release();

                    if (iOnBtnClick != null) {
                        iOnBtnClick.onClick(0);
                    }
                }
            });

            TextView tv_btn2 = view.findViewById(R.id.tv_btn2);
            // An empty right label hides the second button entirely, which leaves a one-button
            // dialog.
            if (!TextUtils.isEmpty(right)) {
                tv_btn2.setText(right);
            } else {
                tv_btn2.setVisibility(View.GONE);
            }
            tv_btn2.setOnClickListener(new CustClickListener() {
                @Override
                public void onViewClick(View view) {
                    if (myDialog != null) {
                        myDialog.dismiss();
                    }
                    release();

                    if (iOnBtnClick != null) {
                        iOnBtnClick.onClick(1);
                    }
                }
            });
        } catch (Exception e) {
            // A failure while building is printed and logged, then the dialog is dismissed and
            // released.
            e.printStackTrace();
            Log.e("DialogUtil", "showPauseLevelDialog: " + e.getMessage());

            if (myDialog != null) {
                myDialog.dismiss();
            }
            release();
        }

    }

}
