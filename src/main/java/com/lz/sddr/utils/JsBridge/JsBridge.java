/*
 * Bridges JavaScript calls to native actions: execute takes a method name plus positional
 * arguments and runs the matching branch on the UI thread. Many branches only pack the arguments
 * into a ClickBean with a method tag and pass it to ClickUtil.click. Others call helpers that use
 * ApkFile, the clipboard, the MainActivity found through AppManager, or the dialog held by
 * DialogUtil, and reply through the callback context. State is shared with MainActivity: its
 * pop-up map and its login-or-bind listener are read and changed here. Replies go out later
 * through callbackContext.success, after execute has already returned.
 */
package com.lz.sddr.utils.JsBridge;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.lz.sddr.activity.BaseActivity;
import com.lz.sddr.activity.CommonWebView;
import com.lz.sddr.activity.CommonWebViewWithoutParams;
import com.lz.sddr.activity.MainActivity;
import com.lz.sddr.bean.ClickBean;
import com.lz.sddr.bean.UserAccountBean;
import com.lz.sddr.interfac.IOnWxLoginOrBind;
import com.lz.sddr.utils.ApkFile;
import com.lz.sddr.utils.AppManager;
import com.lz.sddr.utils.ClickUtil;
import com.lz.sddr.utils.PageUtils;
import com.lz.sddr.utils.ToastUtils;
import com.lz.sddr.utils.dialog.DialogUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge extends LDJSPlugin {
    public static final String TAG = "Device";

    public static String platform;
    public static String uuid;

    private static final String AMAZON_DEVICE = "Amazon";
    private static final String AMAZON_PLATFORM = "amazon-fireos";
    private static final String ANDROID_PLATFORM = "Android";

    /**
     * Constructor.
     */
    public JsBridge() {
    }

    @Override
    public void pluginInitialize() {
        super.pluginInitialize();
    }

    /**
     * Executes the request on the UI thread.
     *
     * @param realMethod      The action to execute.
     * @param args            Arguments for the plugin.
     * @param callbackContext The callback context used when calling back into
     *                        JavaScript.
     * @return false if there is no activity, true otherwise.
     */
    @Override
    public boolean execute(final String realMethod, final LDJSParams args, final LDJSCallbackContext callbackContext)
            throws JSONException {
        // activityInterface comes from LDJSPlugin; without an Activity nothing is queued and the
        // caller gets false.
        final Activity activity = this.activityInterface.getActivity();
        if (activity == null) {
            return false;
        }
        // All work is posted to the UI thread, so execute returns true before any branch runs. The
        // return value therefore never shows whether the method name matched, and an unmatched
        // name is simply ignored.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if ("OpenWebView".equals(realMethod)) {
                    // The URL travels in the bean's config field under the "WebView" tag, while
                    // the Browser branch below uses setUrl.
                    String url = args.get(0);
                    ClickBean bean = new ClickBean();
                    bean.setMethod("WebView");
                    bean.setConfig(url);
                    ClickUtil.click(activity,bean);
                } else if ("hideBackBtn".equals(realMethod)) {
                    // The two instanceof checks are independent, so an Activity of either web view
                    // type gets its back button hidden.
                    if (activity instanceof CommonWebView) {
                        ((CommonWebView) activity).hideBackBtn();
                    }
                    if (activity instanceof CommonWebViewWithoutParams) {
                        ((CommonWebViewWithoutParams) activity).hideBackBtn();
                    }
                } else if ("colseAvtivity".equals(realMethod)) {
                    activity.finish();
                } else if ("BindWX".equals(realMethod)) {
                    startBindWx(activity, callbackContext);
                } else if ("ShowBindWXFC".equals(realMethod)) {
                    showBindWx(activity, callbackContext);
                } else if ("AlertMsg".equals(realMethod)) {
                } else if ("LoginOut".equals(realMethod)) {
                    PageUtils.turnLogin(activity);
                } else if ("Browser".equals(realMethod)) {
                    String url = args.get(0);
                    if (!TextUtils.isEmpty(url)) {
                        ClickBean bean = new ClickBean();
                        bean.setMethod("Browser");
                        bean.setUrl(url);
                        ClickUtil.click(activity,bean);
                    }
                } else if ("copyContent".equals(realMethod)) {
                    String title = args.get(0);
                    String msg = args.get(1);
                    try {
                        ClickBean bean = new ClickBean();
                        bean.setMethod("copyContent");
                        // The bean's config is a JSON string such as {"content":"t","msg":"m"}
                        // built from the first two arguments; a JSONException from put is caught
                        // and printed, and then nothing is dispatched.
                        bean.setConfig(new JSONObject().put("content", title).put("msg", msg).toString());
                        ClickUtil.click(activity,bean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("GetCopyContent".equals(realMethod)) {
                    try {
                        String copyContent = "";
                        ClipboardManager cmb = (ClipboardManager) activity
                                .getSystemService(Context.CLIPBOARD_SERVICE);
                        // Only a primary clip with plain-text or HTML type is read, and only its
                        // first item; any other type still answers with an empty string.
                        if (cmb.getPrimaryClipDescription().hasMimeType(android.content.ClipDescription.MIMETYPE_TEXT_PLAIN) ||
                                cmb.getPrimaryClipDescription().hasMimeType(android.content.ClipDescription.MIMETYPE_TEXT_HTML)) {
                            ClipData.Item item = cmb.getPrimaryClip().getItemAt(0);
                            try {
                                // If the item has no text, calling toString throws and the inner
                                // catch turns the reply into an empty string.
                                copyContent = item.getText().toString();
                            } catch (Exception e) {
                                copyContent = "";
                            }
                            callbackContext.success(copyContent);
                        } else {
                            copyContent = "";
                            callbackContext.success(copyContent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if ("toAppTab".equals(realMethod)) {

                    // Both tab names are passed through unchecked; ClickUtil decides what to do
                    // with them.
                    String tab = args.get(0);// 选项卡对应的名字
                    String subtab = args.get(1); //二级选项卡对应的名字
                    ClickBean bean = new ClickBean();
                    bean.setMethod("toAppTab");
                    bean.setTab(tab);
                    bean.setSubtab(subtab);
                    ClickUtil.click(activity,bean);

                } else if ("reload".equals(realMethod)) {
                    // Reload reuses the WebView's current URL and does nothing when the view is
                    // absent or has no URL.
                    if (webView != null && !TextUtils.isEmpty(webView.getUrl()))
                        webView.loadUrl(webView.getUrl());
                } else if ("ShowNativeLayer".equals(realMethod)) {//显示原生某弹层
                    String nativeLayerName = args.get(0);
                    showNativeLayer(activity, nativeLayerName, callbackContext);
                } else if ("ShowWebViewLayer".equals(realMethod)) {
                    String layerName = args.get(0);
                    ShowWebViewLayer(activity, layerName);
                } else if ("CloseWebViewLayer".equals(realMethod)) {
                    String layerName = args.get(0);
                    CloseWebViewLayer(layerName, callbackContext);
                } else if ("CloseAllLayer".equals(realMethod)) {
                    CloseAllLayer(callbackContext);
                } else if ("ShowIndexSmallHB".equals(realMethod)) {
                    String bottomDistance = args.get(0);
                    showMainHuoDongArea(activity, bottomDistance, callbackContext);
                } else if ("HideIndexSmallHB".equals(realMethod)) {
                    args.get(0);
                    hideIndexSmallHB(activity);
                } else if ("downloadApkFile".equals(realMethod)) {
                    String url = args.get(0);
                    String apkName = args.get(1);
                    String backgroundImgPath = args.get(2);
                    downloadApkFile(activity, url, apkName, backgroundImgPath);
                } else if ("InstallApk".equals(realMethod)) {
                    String appPath = args.get(0);
                    installApk(activity, appPath, callbackContext);
                } else if ("unInstallApp".equals(realMethod)) {
                    String packageName = args.get(0);
                    unInstallApp(activity, packageName);
                } else if ("CheckAppIsInstall".equals(realMethod)) {
                    String packageName = args.get(0);
                    checkAppIsInstall(activity, packageName, callbackContext);
                } else if ("startAnotherApp".equals(realMethod)) {
                    String packageName = args.get(0);
                    startAnotherApp(activity, packageName);
                } else if ("Share".equals(realMethod)) {
                    args.get(0);
                } else if ("ShowSharePannel".equals(realMethod)) {
                    String shareKey = args.get(0);
                    String sharePlace = args.get(1);
                    showSharePannel(activity, shareKey, sharePlace);
                }else if ("openModulePage".equals(realMethod)) {
                    String type = args.get(0);
                    ClickBean bean = new ClickBean();
                    bean.setMethod("openModulePage");
                    bean.setType(type);
                    ClickUtil.click(activity,bean);
                }else if("ShowCySharePannel".equals(realMethod)){
                    String category = args.get(0);
                    ClickBean bean = new ClickBean();
                    bean.setMethod("ShowCySharePannel");
                    bean.setId(category);
                    ClickUtil.click(activity,bean);
                }else if("OpenWxkf".equals(realMethod)){
                    // The dispatch is skipped with a toast when ApkFile reports that the package
                    // is not installed.
                    if(!ApkFile.isAPKinstall(activity,"com.tencent.mm")){
                        ToastUtils.showShortToast(activity,"您的设备未安装微信客户端");
                        return;
                    }
                    ClickBean bean = new ClickBean();
                    bean.setMethod("OpenWxfk");
                    ClickUtil.click(activity,bean);
                }else if("InsertCkBag".equals(realMethod)) {
                    String status = args.get(0);
                    ClickBean bean = new ClickBean();
                    bean.setMethod("InsertCkBag");
                    bean.setConfig(status);
                    ClickUtil.click(activity,bean);
                }else if("openDetailPage".equals(realMethod)){
                    String info = args.get(0);
                    ClickBean bean = new ClickBean();
                    bean.setMethod("openDetailPage");
                    bean.setConfig(info);
                    ClickUtil.click(activity,bean);
                }
             }
        });

        return true;
    }

    private void showSharePannel(Activity activity, String shareKey, String sharePlace) {


    }

    private void showBindWx(Activity activity, final LDJSCallbackContext callbackContext) {


    }

    private void startAnotherApp(Activity activity, String packageName) {
        if (activity != null && !TextUtils.isEmpty(packageName)) {
            ApkFile.startAnotherApp(activity, packageName);
        }
    }

    /**
     * The reply holds a string status, "1" when ApkFile.isAPKinstall is true and "0" otherwise; a
     * missing argument sends no reply at all.
     */
    private void checkAppIsInstall(Activity activity, String packageName, LDJSCallbackContext callbackContext) {
        if (activity != null && !TextUtils.isEmpty(packageName) && callbackContext != null) {
            try {
                String status = ApkFile.isAPKinstall(activity, packageName) ? "1" : "0";

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("status", status);
                callbackContext.success(jsonObject);
            } catch (Exception exception){
                exception.printStackTrace();
            }
        }
    }

    private void unInstallApp(Activity activity, String packageName) {
        if (activity != null && !TextUtils.isEmpty(packageName)) {
            ApkFile.uninstallApk(activity, packageName);
        }
    }

    /**
     * Non-BaseActivity hosts and a null callback return without any reply, because ApkFile.install
     * is given a BaseActivity.
     */
    private void installApk(Activity activity, String appPath, LDJSCallbackContext callbackContext) {
        if (callbackContext == null || activity == null || !(activity instanceof BaseActivity)) {
            return;
        }
        BaseActivity mActivity = (BaseActivity) activity;
        try {
            JSONObject jsonObject = new JSONObject();
            // Each failure path answers with success carrying status 0 and a message, so
            // JavaScript has to read status rather than rely on an error callback.
            if (TextUtils.isEmpty(appPath)) {
                jsonObject.put("status", 0);
                jsonObject.put("msg", "安装路径为空");
                callbackContext.success(jsonObject);
                return;
            }
            File file = new File(appPath);
            if(!file.exists()){
                jsonObject.put("status", 0);
                jsonObject.put("msg", "安装路径不存在");
                callbackContext.success(jsonObject);
                return;
            }
            //调用安装app的方法
            ApkFile.install(mActivity, file);

            // Status 1 is set as soon as ApkFile.install returns, so it reports that the installer
            // was launched, not that installation finished.
            jsonObject.put("status", 1);
            jsonObject.put("msg", "唤起安装成功");
            callbackContext.success(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showNativeLayer(Activity activity, String layerName, LDJSCallbackContext callbackContext) {

    }

    private void ShowWebViewLayer(Activity activity, String layerName) {

    }

    /**
     * 关闭所有弹层，回调被移除的弹层名（逗号分隔）
     */
    private void CloseAllLayer(LDJSCallbackContext callbackContext) {
        // Works only when a MainActivity is held by AppManager; otherwise no reply is sent.
        Activity mainActivity = AppManager.getInstance().getActivity(MainActivity.class);
        if (mainActivity != null) {
            MainActivity activity = (MainActivity) mainActivity;
            String removeId = "";
            if (activity.getmPopNativeMap() != null) {
                HashMap<String, View> view = activity.getmPopNativeMap();
                // Keys are joined with a trailing comma and the map is cleared. For example, keys
                // a and b give "a,b," and the trim below leaves "a,b". HashMap iteration order is
                // unspecified, so the order of names is not fixed, and an empty map replies with
                // "".
                for (String id : view.keySet()) {
                    removeId = removeId + id + ",";
                }
                view.clear();
            }
            // The floating layer and DialogUtil's dialog are closed even when the map was empty or
            // null.
            activity.hideCommonFuceng();
            Dialog myDialog = DialogUtil.getInstance().getMyDialog();
            if (myDialog != null && myDialog.isShowing()) {
                myDialog.dismiss();
            }
            if (!TextUtils.isEmpty(removeId)) {
                removeId = removeId.substring(0, removeId.length() - 1);
            }
            if (callbackContext != null) {
                callbackContext.success(removeId);
            }
        }
    }

    private void CloseWebViewLayer(String layerName, LDJSCallbackContext callbackContext) {
        if (TextUtils.isEmpty(layerName)) {
            return;
        }
        // The name is removed from MainActivity's pop map whether or not a dialog or layer is then
        // closed.
        MainActivity mainActivity = (MainActivity) AppManager.getInstance().getActivity(MainActivity.class);
        if (mainActivity != null && mainActivity.getmPopNativeMap() != null) {
            mainActivity.getmPopNativeMap().remove(layerName);
        }
        Activity topActivity = AppManager.getInstance().getTopActivity();
        // When MainActivity is on top only its floating layer is hidden and no reply is sent;
        // otherwise DialogUtil's dialog is dismissed, and a reply with the layer name goes out
        // only when that dialog was showing.
        if (topActivity != null && topActivity instanceof MainActivity) {
            ((MainActivity) topActivity).hideCommonFuceng();
        } else {
            Dialog myDialog = DialogUtil.getInstance().getMyDialog();
            if (myDialog != null && myDialog.isShowing()) {
                myDialog.dismiss();
                if (callbackContext != null) {
                    callbackContext.success(layerName);
                }
            }
        }
    }

    private void startBindWx(Activity activity, final LDJSCallbackContext callbackContext) {
        if (activity == null || callbackContext == null)
            return;
        try {
            Activity mainActivity = AppManager.getInstance().getActivity(MainActivity.class);
            if (mainActivity != null) {
                ((MainActivity) mainActivity).setiOnWxLoginOrBind(new IOnWxLoginOrBind() {
                    @Override
                    public void onBindOrLoginResult(UserAccountBean bean) {
                        Gson gson = new Gson();
                        String resultJson = gson.toJson(bean);
                        callbackContext.success(resultJson);
                    }
                });
            }
            IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", false);
            api.registerApp("YOUR_WX_APP_ID");
            // If the app is not installed, only a toast is shown and the listener set above stays
            // registered.
            if (!api.isWXAppInstalled()) {
                ToastUtils.showShortToast(activity,"您的设备未安装微信客户端");
                return;
            }
            SendAuth.Req req = new SendAuth.Req();
            // The auth request asks for user-info scope and tags itself with the state
            // "wechat_bind". Any exception in this method is swallowed, so JavaScript gets no
            // reply when something fails.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_bind";
            api.sendReq(req);
        } catch (Exception e) {
        }
    }

    private void showMainHuoDongArea(Activity activity, String bottomDistance, LDJSCallbackContext callbackContext) {

    }


    private void hideIndexSmallHB(Activity activity) {

    }

    private void downloadApkFile(Activity activity, String url, String apkName, String backgroundImgPath) {

    }
}
