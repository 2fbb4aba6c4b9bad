/*
 * Runs a WeChat QR-code sign-in and trades the result for this app's own login. A background
 * thread gets an access token and an SDK ticket with two GET calls. It signs the request
 * parameters with SHA-1 and starts `oauth.auth`, whose listener shows the QR image and reports
 * scan and finish events. On success, a second thread exchanges the auth code for the user's
 * openid and profile, and `loginWeChat` posts them to the app's login endpoint. The reply is
 * stored in preferences and handed to `MainActivity`. The `oauth` field and the loading dialog are
 * shared by all these steps, and refreshing releases and restarts the whole flow.
 */
package com.lz.sddr.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lz.sddr.R;
import com.lz.sddr.bean.UserAccountBean;
import com.lz.sddr.interfac.CustClickListener;
import com.lz.sddr.utils.AppManager;
import com.lz.sddr.utils.CacheUtis.CopyBoardContentUtil;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.utils.HTTPUtils.HttpUtil;
import com.lz.sddr.utils.ScreenUtils;
import com.lz.sddr.utils.StatusBarUtil.StatusBarUtils;
import com.lz.sddr.utils.ToastUtils;
import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory;
import com.tencent.mm.opensdk.diffdev.IDiffDevOAuth;
import com.tencent.mm.opensdk.diffdev.OAuthErrCode;
import com.tencent.mm.opensdk.diffdev.OAuthListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 微信二维码登录
 */
public class WxQrLoginActivity extends BaseActivity {
    private TextView tv_msg;
    /**
     * Hidden until the QR code expires, is cancelled, or fails; tapping it restarts authorization.
     */
    private ImageView mImageRefreshQrCode;
    /**
     * Set by `initOauth`, used by `ConnectWechat`, and cleared by `releaseOauth`; `initOauth` must
     * run before the others, or they dereference null.
     */
    private IDiffDevOAuth oauth;
    /**
     * Stays null until the first `onAuthFinish` callback, which is why every dismiss is guarded by
     * a null check.
     */
    private Dialog mDialogLoading;
    private ImageView iv_qrcode;

    /**
     * Both the back button and the refresh icon share this listener, so one dispatcher in
     * `onPageViewClick` decides by view id.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_qr_login);
        initView();
    }

    /**
     * Goes full screen with a translucent status bar and dark status text, wires the two clickable
     * views, and then starts authorization at once.
     */
    private void initView() {
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this, true);

        findViewById(R.id.iv_back).setOnClickListener(mClickListener);
        iv_qrcode = findViewById(R.id.iv_qrcode);
        tv_msg = findViewById(R.id.tv_msg);
        // The QR image and message stay hidden until `onAuthGotQrcode` delivers an image.
        iv_qrcode.setVisibility(View.GONE);
        tv_msg.setVisibility(View.GONE);

        mImageRefreshQrCode = findViewById(R.id.iv_refresh_qrcode);
        mImageRefreshQrCode.setVisibility(View.GONE);
        mImageRefreshQrCode.setOnClickListener(mClickListener);


        initOauth();
    }

    /**
     * The SDK session is released here so it stops polling and calling the listener once the
     * screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseOauth();
    }

    /**
     * Gets a fresh `IDiffDevOAuth` from the factory each time, so a refresh gets a new instance
     * after the old one is released.
     */
    private void initOauth() {
        oauth = DiffDevOAuthFactory.getDiffDevOAuth();
        ConnectWechat();
    }

    /**
     * Removes listeners before stopping, so a stopped session does not call back into the old
     * listener.
     */
    private void releaseOauth() {
        oauth.removeAllListeners();
        oauth.stopAuth();
    }

    private void onPageViewClick(View v) {
        // Repeated taps that the anti-shake check flags are dropped before any action runs.
        if (mAntiShake.check(v)) {
            return;
        }
        int vid = v.getId();
        if (vid == R.id.iv_back) {
            finish();
        } else if (vid == R.id.iv_refresh_qrcode) {
            // Release must come before init: the old session's listeners are removed before
            // `oauth` is replaced and a new QR code is requested.
            releaseOauth();
            initOauth();
        }
    }

    /**
     * Creates a new non-cancelable dialog on each call and overwrites `mDialogLoading`, so only
     * the most recent dialog can be dismissed later.
     */
    private void createProgressDialog() {
        mDialogLoading = new AlertDialog.Builder(this, R.style.AlertDialog)
                .create();
        mDialogLoading.show();
        Window window = mDialogLoading.getWindow();
        // Width is MATCH_PARENT and height is the full screen height, so the loading layout covers
        // the whole page.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(this));
        window.setLayout(params.width, params.height);
        window.setContentView(R.layout.view_login_loading);
        mDialogLoading.setCancelable(false);
    }

    /**
     * The network calls run on a new thread, because Android forbids network I/O on the main
     * thread; any exception along the chain ends in one error message that carries the exception
     * text.
     */
    private void ConnectWechat() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String appidParam = "YOUR_WECHAT_APP_ID";
                    String access_token_url = "https://api.weixin.qq.com/cgi-bin/token";
                    String secret = "YOUR_WECHAT_APP_SECRET";
                    // First GET: a client_credential request whose JSON reply must contain
                    // `access_token`. If the key is missing, `getString` throws and the outer
                    // catch reports it.
                    String url_1 = access_token_url + "?grant_type=client_credential&appid=" + appidParam + "&secret=" + secret;
                    Log.e("wxqrcode", "url_1: " + access_token_url);
                    String result_1 = submitGetData(url_1, null);
                    Log.e("wxqrcode", "服务器返回: " + result_1);
                    JSONObject json = new JSONObject(result_1);
                    String access_token = json.getString("access_token");
                    // 获取sdk票据
                    String url_2 = "https://api.weixin.qq.com/cgi-bin/ticket/getticket?access_token=" + access_token + "&type=2";
                    Log.e("wxqrcode", "url_2: " + url_2);
                    String result_2 = submitGetData(url_2, null);
                    Log.e("wxqrcode", "服务器返回: " + result_2);
                    // The ticket reply must contain `ticket`; it is signed together with the nonce
                    // and timestamp below.
                    JSONObject json2 = new JSONObject(result_2);
                    String ticket = json2.getString("ticket");
                    // 用于微信校验的随机码
                    StringBuilder sb = new StringBuilder();
                    Random random = new Random();
                    // Builds eight random decimal digits, and leading zeros are kept, e.g.
                    // "04718253".
                    for (int i = 0; i < 8; i++) {
                        sb.append(random.nextInt(10));
                    }
                    String nonce = sb.toString();
                    // 获取时间戳
                    String timeSt = Long.toString(System.currentTimeMillis()).substring(0, 10);
                    // The keys are in alphabetical order (appid, noncestr, sdk_ticket, timestamp),
                    // and the same nonce and timestamp strings are passed to `auth` as well, so
                    // both sides sign identical text.
                    String url_3 = String.format("appid=%s&noncestr=%s&sdk_ticket=%s&timestamp=%s",
                            appidParam, nonce, ticket, timeSt);
                    // `sha1` returns null if hashing fails, and that null would go straight into
                    // `auth`.
                    String signature = sha1(url_3);
                    Log.e("wxqrcode", "二维码验证方式"+signature);

                    // The scope `snsapi_userinfo` asks for profile access, which the later
                    // userinfo call depends on.
                    oauth.auth(appidParam, "snsapi_userinfo", nonce, timeSt, signature, new OAuthListener() {
                        @Override
                        public void onAuthGotQrcode(String s, byte[] bytes) {
                            Log.e("wxqrcode", "onAuthGotQrcode: ");
                            // 生成wx二维码
                            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, new BitmapFactory.Options());
                            iv_qrcode.setImageBitmap(bitmap);
                            iv_qrcode.setVisibility(View.VISIBLE);
                            tv_msg.setVisibility(View.VISIBLE);
                            mImageRefreshQrCode.setVisibility(View.GONE);
                            tv_msg.setText("使用微信扫一扫授权登录");
                        }

                        @Override
                        public void onQrcodeScanned() {
                            showMsg("已扫码，请在手机上点击授权登录");
                        }

                        @Override
                        public void onAuthFinish(OAuthErrCode oAuthErrCode, final String authCode) {
                            Log.e("wxqrcode", "onAuthFinish: ");
                            // The loading dialog opens for every finish code, so each branch below
                            // has to dismiss it.
                            createProgressDialog();
                            if (oAuthErrCode == OAuthErrCode.WechatAuth_Err_OK) {
                                // The code exchange and userinfo fetch are network calls, so they
                                // run on another thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            String oauth_token_url = "https://api.weixin.qq.com/sns/oauth2/access_token";
                                            // Exchanges the one-time `authCode` for a user-level
                                            // access token and `openid`, using the same app id and
                                            // secret as the first request.
                                            String string_url = oauth_token_url + "?appid=" + appidParam + "&secret=" + secret + "&code=" + authCode + "&grant_type=authorization_code";
                                            Log.e("wxqrcode", "onAuthFinish: url: " + oauth_token_url);
                                            String result = submitGetData(string_url, null);
                                            Log.e("wxqrcode", "服务器返回: " + result);
                                            JSONObject json = new JSONObject(result);
                                            String openid = json.getString("openid");
                                            // Fetches the profile with the user token from the
                                            // exchange reply; its JSON goes unchanged to
                                            // `loginWeChat`.
                                            String string_url1 = "https://api.weixin.qq.com/sns/userinfo?access_token=" + json.getString("access_token") + "&openid=" + openid;
                                            String result1 = submitGetData(string_url1, null);
                                            Log.e("wxqrcode", "服务器返回: " + result1);
                                            JSONObject json1 = new JSONObject(result1);
                                            loginWeChat(json1);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            showMsg("授权失败");
                                            if (null != mDialogLoading) {
                                                mDialogLoading.dismiss();
                                            }
                                        }
                                    }
                                }).start();
                            } else if (oAuthErrCode == OAuthErrCode.WechatAuth_Err_Timeout) {
                                // Timeout, cancel, network error and any other code each show
                                // their own message and reveal the refresh icon, so the user can
                                // restart through `onPageViewClick`.
                                showMsg("二维码已过期，请点击刷新");
                                mImageRefreshQrCode.setVisibility(View.VISIBLE);
                                if (null != mDialogLoading) {
                                    mDialogLoading.dismiss();
                                }
                            } else if (oAuthErrCode == OAuthErrCode.WechatAuth_Err_Cancel) {
                                showMsg("用户取消授权，请点击刷新");
                                mImageRefreshQrCode.setVisibility(View.VISIBLE);
                                if (null != mDialogLoading) {
                                    mDialogLoading.dismiss();
                                }
                            } else if (oAuthErrCode == OAuthErrCode.WechatAuth_Err_NetworkErr) {
                                showMsg("网络错误，请点击刷新");
                                mImageRefreshQrCode.setVisibility(View.VISIBLE);
                                if (null != mDialogLoading) {
                                    mDialogLoading.dismiss();
                                }
                            } else {
                                showMsg("授权失败，请点击刷新");
                                mImageRefreshQrCode.setVisibility(View.VISIBLE);
                                if (null != mDialogLoading) {
                                    mDialogLoading.dismiss();
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    // Reached when any step before `auth` fails, such as an HTTP error or a
                    // missing JSON key; the dialog does not exist yet at this point.
                    showMsg("获取授权二维码异常！" + e.getMessage());
                }
            }
        }).start();
    }
    /**
     * sha1加密
     */
    public static String sha1(String str) {
        // Returns the digest as 40 lowercase hex characters, or null if SHA-1 or UTF-8 is
        // unavailable.
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("SHA-1");
            digest.update(str.getBytes("UTF-8"));
            byte[] digestByte = digest.digest();
            StringBuilder hex = new StringBuilder();
            for (byte b : digestByte) {
                // For a byte, `%02x` adds 256 to negative values, so -1 is written as "ff" and 10
                // as "0a".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 网络访问GET方式
     */
    public static String submitGetData(String url, Map<String, String> params) throws Exception {
        // Only the connect timeout is set below. Any I/O error, such as a non-2xx status from
        // `getInstance` or `getInputStream`, propagates to the caller as an exception.
        URL realUrl = new URL(url);
        // 打开和URL之间的连接
        URLConnection connection = realUrl.openConnection();
        // 设置超时间为6秒
        connection.setConnectTimeout(6 * 1000);
        // 在Http请求头添加参数
        if (params != null) {
            // The map entries become request headers, not query parameters; every caller here
            // passes null.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
        InputStream files = null;
        files = connection.getInputStream();

        InputStreamReader isr = new InputStreamReader(files, "UTF-8");
        BufferedReader reader = new BufferedReader(isr);
        String line = null;
        StringBuilder res = new StringBuilder();
        // Lines are joined without separators; this is fine for single-object JSON, but line
        // breaks in a body are lost.
        while ((line = reader.readLine()) != null) {
            res.append(line);
        }
        reader.close();
        isr.close();
        files.close();
        return res.toString();
    }


    /**
     * 用微信用户信息调用登录接口
     */
    private void loginWeChat(JSONObject json) {
        // A null profile ends the flow with the same message and dialog dismissal as a failure.
        if (null == json) {
            showMsg("授权失败");
            if (null != mDialogLoading) {
                mDialogLoading.dismiss();
            }
            return;
        }
        try {
            // 获取微信接口信息
            String unionId = json.getString("unionid");
            String openId = json.getString("openid");
            String nickName = json.getString("nickname");
            String sex = json.getInt("sex") + "";
            String headImg = json.getString("headimgurl");
            String language = json.getString("language");
            String city = json.getString("city");
            String province = json.getString("province");
            String country = json.getString("country");
            JSONArray privilege = json.getJSONArray("privilege");

            Log.e("wxqrcode", "unionid: " + unionId);
            Log.e("wxqrcode", "openid: " + openId);
            Log.e("wxqrcode", "nickName: " + nickName);
            Log.e("wxqrcode", "sex: " + sex);
            Log.e("wxqrcode", "headimgurl: " + headImg);
            Log.e("wxqrcode", "language: " + language);
            Log.e("wxqrcode", "city: " + city);
            Log.e("wxqrcode", "province: " + province);
            Log.e("wxqrcode", "country: " + country);
            Log.e("wxqrcode", "privilege: " + privilege);

            HashMap<String, String> valuePairs = new HashMap<>();
            // Each non-empty value is percent-encoded with `Uri.encode`, and each empty value is
            // sent as an empty string, so every key is always present in the form.
            if (TextUtils.isEmpty(openId)) {
                valuePairs.put("openid", "");
            } else {
                valuePairs.put("openid", Uri.encode(openId));
            }
            if (TextUtils.isEmpty(nickName)) {
                valuePairs.put("nickname", "");
            } else {
                valuePairs.put("nickname", Uri.encode(nickName));
            }
            if (TextUtils.isEmpty(sex)) {
                valuePairs.put("sex", "");
            } else {
                valuePairs.put("sex", Uri.encode(sex));
            }
            if (TextUtils.isEmpty(province)) {
                valuePairs.put("province", "");
            } else {
                valuePairs.put("province", Uri.encode(province));
            }
            if (TextUtils.isEmpty(city)) {
                valuePairs.put("city", "");
            } else {
                valuePairs.put("city", Uri.encode(city));
            }
            if (TextUtils.isEmpty(country)) {
                valuePairs.put("country", "");
            } else {
                valuePairs.put("country", Uri.encode(country));
            }
            if (TextUtils.isEmpty(headImg)) {
                valuePairs.put("headimgurl", "");
            } else {
                valuePairs.put("headimgurl", Uri.encode(headImg));
            }
            // Joins the String entries into a bracketed, comma-separated text without encoding;
            // e.g. ["A","B"] becomes "[A,B]". An empty array sends "".
            if (null != privilege && privilege.length() > 0) {
                StringBuffer sb = new StringBuffer();
                sb.append("[");
                for (int i = 0; i < privilege.length(); i++) {
                    // A null or empty entry adds nothing, except that the closing bracket is still
                    // appended when it is the last entry.
                    if (null == privilege.get(i) || privilege.get(i) == "") {
                        if (i == privilege.length() - 1) {
                            sb.append("]");
                        }

                    } else if (privilege.get(i) instanceof String) {
                        sb.append(privilege.get(i));

                        if (i == privilege.length() - 1) {
                            sb.append("]");
                        } else {
                            sb.append(",");
                        }
                    }
                }
                valuePairs.put("privilege", sb.toString());
            } else {
                valuePairs.put("privilege", "");
            }
            if (TextUtils.isEmpty(unionId)) {
                valuePairs.put("unionid", "");
            } else {
                valuePairs.put("unionid", Uri.encode(unionId));
            }
            // Along with the profile fields, the form carries a `tuid` value from
            // `CopyBoardContentUtil` and a fixed `oauth_orgin` of "1".
            valuePairs.put("tuid", CopyBoardContentUtil.getTUID(this));
            valuePairs.put("oauth_orgin", "1");
            HttpUtil.getInstance().postFormRequest(WxQrLoginActivity.this,
                    "https://app.example//webservice/base/LoginWeChat.ashx", valuePairs, "wx_login", new HttpUtil.DataCallBack() {
                        @Override
                        public void requestSuccess(String result) throws Exception {
                            // An empty body or one Gson cannot map ends with an error message, but
                            // the screen stays open so the user can refresh.
                            if (TextUtils.isEmpty(result)) {
                                showMsg("授权登录异常");
                                if (null != mDialogLoading) {
                                    mDialogLoading.dismiss();
                                }
                                return;
                            }
                            Gson gson = new Gson();
                            UserAccountBean userAccountBean = gson.fromJson(result, UserAccountBean.class);
                            if (null == userAccountBean) {
                                showMsg("授权登录异常！");
                                if (null != mDialogLoading) {
                                    mDialogLoading.dismiss();
                                }
                                return;
                            }
                            int status = userAccountBean.getStatus();
                            // Any non-zero status counts as rejection: the server message is
                            // URL-decoded and shown, and the screen closes without saving
                            // anything.
                            if (status != 0) {
                                String msg = userAccountBean.getMsg();
                                if (!TextUtils.isEmpty(msg)) {
                                    showMsg((URLDecoder.decode(msg)));
                                }
                                if (null != mDialogLoading) {
                                    mDialogLoading.dismiss();
                                }
                                finish();
                                return;
                            }
                            showMsg("微信登录成功");
                            String userid = userAccountBean.getUserid();
                            String token = userAccountBean.getToken();
                            // The user id and token are each saved only when non-empty, so an
                            // empty value leaves any stored one unchanged.
                            if (!TextUtils.isEmpty(userid)) {
                                SharedPreferencesUtil.getInstance(WxQrLoginActivity.this).setUserid(userid);
                            }
                            if (!TextUtils.isEmpty(token)) {
                                SharedPreferencesUtil.getInstance(WxQrLoginActivity.this).setToken(token);
                            }
                            // `MainActivity` is looked up among the tracked activities; when it is
                            // found, its web views reload so they pick up the new login.
                            Activity activity = AppManager.getInstance().getActivity(MainActivity.class);
                            if (activity != null) {
                                ((MainActivity) activity).reloadMainWebs();
                            }
                            if (null != mDialogLoading) {
                                mDialogLoading.dismiss();
                            }
                            // The login-or-bind callback is called once with the full account bean
                            // and then cleared, so a later login does not notify the same listener
                            // again.
                            if (null != activity && ((MainActivity) activity).getiOnWxLoginOrBind() != null) {
                                ((MainActivity) activity).getiOnWxLoginOrBind().onBindOrLoginResult(userAccountBean);
                                ((MainActivity) activity).setiOnWxLoginOrBind(null);
                            }
                            WxQrLoginActivity.this.finish();
                        }

                        @Override
                        public void requestFailure(Request request, IOException e) {
                            // A transport failure closes the screen, unlike a JSON failure, which
                            // leaves it open.
                            showMsg("微信登录异常，请检测网络");
                            if (null != mDialogLoading) {
                                mDialogLoading.dismiss();
                            }
                            WxQrLoginActivity.this.finish();
                        }
                    });
        } catch (Exception e) {
            // Catches JSON errors from the profile fields and any exception thrown while starting
            // the post.
            e.printStackTrace();
            showMsg("授权失败");
            if (null != mDialogLoading) {
                mDialogLoading.dismiss();
            }
        }
    }

    /**
     * Worker threads call this too, so the label is set on the main thread.
     */
    private void showMsg(final String msg) {
        // The toast shows the same text as the label, so the message is visible even while the
        // loading dialog covers the page.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_msg.setText(msg);
                ToastUtils.showShortToast(msg);
            }
        });
    }


}
