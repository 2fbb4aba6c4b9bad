/*
 * Builds the app settings screen and a self-contained app update dialog. initView wires the back
 * arrow, every settings row and the logout text to one shared CustClickListener, which forwards
 * each tap to onPageViewClick, a switch on the view id. initData asks the server for the user's
 * experience/level info; a status-0 reply makes the logout entry visible. Most rows are routed
 * through ClickUtil with a ClickBean that carries a method name and, for the two agreement pages,
 * a JSON config holding a bundled asset URL. showUpdataDialog keeps its dialog in a field, which
 * finish dismisses if it is still showing.
 */
package com.lz.sddr.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.lz.sddr.R;
import com.lz.sddr.bean.ClickBean;
import com.lz.sddr.bean.UserExpLvInfoBean;
import com.lz.sddr.interfac.CustClickListener;
import com.lz.sddr.utils.ApkFile;
import com.lz.sddr.utils.ClickUtil;
import com.lz.sddr.utils.FileDownLoad.FileDownLoadUtil;
import com.lz.sddr.utils.HTTPUtils.HttpUtil;
import com.lz.sddr.utils.Md5Util;
import com.lz.sddr.utils.PageUtils;
import com.lz.sddr.utils.RequestFailStausUtil;
import com.lz.sddr.utils.ScreenUtils;
import com.lz.sddr.utils.StatusBarUtil.StatusBarUtils;
import com.lz.sddr.utils.html.HtmlTextUtil;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingAppActivity extends BaseActivity {

    private RelativeLayout mRelativePersonInfo;
    private RelativeLayout mRelativeShudutongyong;
    private TextView mTextLogout;
    /**
     * Set by initData whenever a non-empty reply parses, even one with a non-zero status; while it
     * is null the personal-info row ignores taps.
     */
    private UserExpLvInfoBean mUserExpLvInfoBean;
    /**
     * Kept as a field so showUpdataDialog can refuse to open a second dialog while one is showing,
     * and so finish can dismiss it.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_setting);
        // initView must run before initData because the success callback writes to mTextLogout,
        // which only initView assigns.
        initView();
        initData();
    }

    private void initView() {
        StatusBarUtils.setStatusBarBg(this, getResources().getDrawable(android.R.color.white));
        StatusBarUtils.setStatusBarFontColor(this, true);

        View scrollView = findViewById(R.id.scrollView);
        // The view with id scrollView must be a ScrollView, or this cast throws
        // ClassCastException.
        OverScrollDecoratorHelper.setUpOverScroll((ScrollView) scrollView);

        ImageView ivBack = findViewById(R.id.iv_back);
        // mClickListener is declared at the bottom of the class, but as a field initializer it is
        // already set during construction, before onCreate calls initView.
        ivBack.setOnClickListener(mClickListener);

        mRelativePersonInfo = (RelativeLayout) findViewById(R.id.gerenziliao);
        mRelativePersonInfo.setOnClickListener(mClickListener);

        mRelativeShudutongyong = (RelativeLayout) findViewById(R.id.shudutongyong);
        mRelativeShudutongyong.setOnClickListener(mClickListener);

        RelativeLayout mRelativeYinsizhengce = (RelativeLayout) findViewById(R.id.yinsizhengce);
        mRelativeYinsizhengce.setOnClickListener(mClickListener);

        RelativeLayout mRelativeYonghuxieyi = (RelativeLayout) findViewById(R.id.yonghuxieyi);
        mRelativeYonghuxieyi.setOnClickListener(mClickListener);

        RelativeLayout mRelativeGuanyuwomen = (RelativeLayout) findViewById(R.id.guanyuwomen);
        mRelativeGuanyuwomen.setOnClickListener(mClickListener);

        RelativeLayout mRelativeYijianfankui = (RelativeLayout) findViewById(R.id.yijianfankui);
        mRelativeYijianfankui.setOnClickListener(mClickListener);

        mTextLogout = (TextView) findViewById(R.id.tv_myinfo_setting_logout);
        mTextLogout.setOnClickListener(mClickListener);
    }

    private void initData() {
        // 获取用户信息
        HashMap<String, String> param = new HashMap<>();
        param.put("action", "getUserExpLvInfo");
        // Posts action=getUserExpLvInfo as a form request. An empty body is ignored; otherwise the
        // JSON is parsed with mGson into UserExpLvInfoBean.
        HttpUtil.getInstance().postFormRequest(this, "https://api.sudoku.example//shudu/game/shudu.ashx", param, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                if (TextUtils.isEmpty(result)) return;
                mUserExpLvInfoBean = mGson.fromJson(result, UserExpLvInfoBean.class);
                // Status 0 reveals the logout text. Any other status passes the raw body to
                // RequestFailStausUtil, and the logout text keeps the visibility the layout gave
                // it.
                if (mUserExpLvInfoBean.getStatus() == 0) {

                    mTextLogout.setVisibility(View.VISIBLE);

                } else {
                    RequestFailStausUtil.handlerRequestErrorStatus(SettingAppActivity.this, result);
                }

            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });

    }


    private void onPageViewClick(View view) {
        // When mAntiShake.check returns true, the tap is dropped before any routing.
        if (mAntiShake.check(view)) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.shudutongyong:
                // Only the method name is set; no config is attached for this row.
                ClickBean clickBean = new ClickBean();
                clickBean.setMethod("OpenGameSetting");
                ClickUtil.click(this, clickBean);
                break;
            case R.id.gerenziliao:
                // The row does nothing until initData has parsed a reply.
                if (mUserExpLvInfoBean == null) return;
                ClickBean cbGrzl = new ClickBean();
                cbGrzl.setMethod("AccountManage");
                ClickUtil.click(this, cbGrzl);
                break;
            case R.id.tv_myinfo_setting_logout:
                //注销登录，跳转至登录页面
                PageUtils.turnLogin(this);
                break;
            case R.id.yonghuxieyi:
                // Both agreement rows send the method WebViewWithoutParams with a JSON config
                // whose url field names a bundled asset HTML page. A JSONException from put is
                // only logged, and in that case ClickUtil.click is never reached.
                try {
                    ClickBean yonghuxieyiBean = new ClickBean();
                    JSONObject config = new JSONObject();
                    yonghuxieyiBean.setMethod("WebViewWithoutParams");
                    config.put("url", "file:///android_asset/yonghuxieyi.html");
                    yonghuxieyiBean.setConfig(config.toString());
                    ClickUtil.click(this, yonghuxieyiBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.yinsizhengce:
                try {
                    ClickBean yinsizhengceBean = new ClickBean();
                    JSONObject config = new JSONObject();
                    yinsizhengceBean.setMethod("WebViewWithoutParams");
                    config.put("url", "file:///android_asset/yinsizhengce.html");
                    yinsizhengceBean.setConfig(config.toString());
                    ClickUtil.click(this, yinsizhengceBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.guanyuwomen:
                // This is the only row that starts an activity directly instead of going through
                // ClickUtil or PageUtils.
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.yijianfankui:
                ClickBean cb = new ClickBean();
                cb.setMethod("OpenFanKui");
                ClickUtil.click(this, cb);
                break;
            default:
                break;
        }


    }

    @Override
    public void finish() {
        super.finish();
        // Dismissing after super.finish keeps an open update dialog from outliving the activity.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    private void showUpdataDialog(String downType, String releaseNotes, String downlUrl, String versionName) {
        // The method returns without showing anything when the version name or download URL is
        // empty, or when an update dialog is already showing, so repeated calls open at most one.
        if (TextUtils.isEmpty(versionName) || TextUtils.isEmpty(downlUrl)) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new AlertDialog.Builder(this, R.style.AlertDialog).create();
        // show() has to come first so the dialog's window exists. The window is then sized to
        // MATCH_PARENT (-1) in both directions and its content is replaced by the inflated layout.
        // Because setCancelable(false) is set, back and outside taps do not close it.
        dialog.show();
        dialog.getWindow().setLayout(-1, -1);
        final View view = View.inflate(this, R.layout.dialog_update_version, null);
        dialog.getWindow().setContentView(view);
        dialog.setCancelable(false);
        LinearLayout mLLRoot = (LinearLayout) view.findViewById(R.id.ll_root);
        mLLRoot.setBackgroundColor(Color.parseColor("#00000000"));

        TextView tvReleaseNotes = (TextView) view.findViewById(R.id.tv_verison_check_releasenotes);
        // Release notes arrive URL-encoded, and null or empty becomes an empty string before
        // decoding. LinkMovementMethod lets the clickable spans built by HtmlTextUtil respond to
        // taps.
        releaseNotes = TextUtils.isEmpty(releaseNotes) ? "" : URLDecoder.decode(releaseNotes);
        tvReleaseNotes.setText(HtmlTextUtil.getClickableSpan(this, releaseNotes));
        tvReleaseNotes.setMovementMethod(LinkMovementMethod.getInstance());

        final LinearLayout llProgress = (LinearLayout) view.findViewById(R.id.ll_progress);

        final TextView tvProgress = (TextView) view.findViewById(R.id.tv_progress);

        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.pb_versin_check);

        // Initial state: the progress row is hidden, and the update button row and the not-now
        // text are shown.
        llProgress.setVisibility(View.GONE);

        final LinearLayout llBtn = (LinearLayout) view.findViewById(R.id.ll_version_btn);

        TextView viewById = (TextView) view.findViewById(R.id.tv_verison_startupdate);

        //不再提醒
        final TextView tvNo = (TextView) view.findViewById(R.id.tv_version_not);
        tvNo.setVisibility(View.VISIBLE);
        llBtn.setVisibility(View.VISIBLE);

        // The percentage label slides from marginminLeft (24dp) to marginminLeft plus
        // progressbarWith (screen width minus 193dp). On a 1080 px wide screen at 3x density, that
        // is 72 px at 0% and 72 + (1080 - 579) = 573 px at 100%.
        final int marginminLeft = ScreenUtils.dp2px(SettingAppActivity.this, 24);
        final int progressbarWith = ScreenUtils.getScreenWidth(SettingAppActivity.this) - ScreenUtils.dp2px(SettingAppActivity.this, 193);
        //开始更新
        viewById.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View view) {
                if (mAntiShake.check(view)) return;

                // A downType of "1" opens the decoded URL with ACTION_VIEW, and any exception,
                // such as having no app to handle it, is only logged. Every other value, null
                // included, downloads the APK inside the app.
                if ("1".equals(downType)) {
                    try {
                        Uri uri = Uri.parse(URLDecoder.decode(downlUrl));
                        Intent mainIntent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(mainIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Swaps the buttons for the progress row and resets the bar and the label to
                    // 0% at the left edge before the download begins.
                    if (llProgress != null) llProgress.setVisibility(View.VISIBLE);
                    if (llBtn != null) llBtn.setVisibility(View.GONE);
                    if (tvNo != null) tvNo.setVisibility(View.GONE);

                    if (progressBar != null) progressBar.setProgress(0);
                    if (tvProgress != null) {
                        LinearLayout.LayoutParams tvProgressParams = (LinearLayout.LayoutParams) tvProgress.getLayoutParams();
                        tvProgressParams.leftMargin = marginminLeft;
                        tvProgress.setLayoutParams(tvProgressParams);
                        tvProgress.setText("0%");
                    }

                    // The file name is the MD5 of the URL-encoded app name, the decoded URL and
                    // versionName, plus ".apk". A given URL and version therefore map to one file
                    // name, while a new version name gives a new one.
                    String appName = getResources().getString(R.string.app_name);
                    appName = TextUtils.isEmpty(appName) ? "" : URLEncoder.encode(appName);
                    String urlog = appName + URLDecoder.decode(downlUrl);
                    String filemd5 = Md5Util.MD5(urlog + versionName);

                    String apkName = filemd5 + ".apk";
                    String downLoadPath = ApkFile.getDownLoadPath(SettingAppActivity.this, apkName);
                    // Without a download path, the click ends here with the progress row still
                    // shown and the buttons hidden.
                    if (TextUtils.isEmpty(downLoadPath)) return;

                    FileDownLoadUtil.startDownLoadFile(URLDecoder.decode(downlUrl), downLoadPath, "",
                            new FileDownLoadUtil.FileDownLoaderCallBack() {
                                @Override
                                public void downLoadComplated(BaseDownloadTask baseTask) {
                                    if (progressBar != null) progressBar.setProgress(100);
                                    if (llProgress != null) llProgress.setVisibility(View.GONE);
                                    if (llBtn != null) llBtn.setVisibility(View.VISIBLE);
                                    if (tvNo != null) tvNo.setVisibility(View.VISIBLE);

                                    if (tvProgress != null) {
                                        LinearLayout.LayoutParams tvProgressParams = (LinearLayout.LayoutParams) tvProgress.getLayoutParams();
                                        tvProgressParams.leftMargin = marginminLeft + progressbarWith;
                                        tvProgress.setLayoutParams(tvProgressParams);
                                        tvProgress.setText("100%");
                                    }
                                    ApkFile.install(SettingAppActivity.this, new File(baseTask.getPath()));

                                }

                                @Override
                                public void downLoadError(BaseDownloadTask baseDownloadTask, Throwable e) {
                                    if (llProgress != null) llProgress.setVisibility(View.GONE);
                                    if (llBtn != null) llBtn.setVisibility(View.VISIBLE);
                                    if (tvNo != null) tvNo.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void downLoadProgress(BaseDownloadTask baseDownloadTask, int i, int i1) {
                                    // Percent is downloaded over total, times 100, truncated
                                    // toward zero. For 3,000,000 of 12,000,000 bytes it is 25;
                                    // with progressbarWith 501 and marginminLeft 72, the margin is
                                    // (int)(72 + 125.25) = 197.
                                    int progress = (int) (((double) i / (double) i1) * 100);
                                    if (progressBar != null) progressBar.setProgress(progress);
                                    if (tvProgress != null) {
                                        LinearLayout.LayoutParams tvProgressParams = (LinearLayout.LayoutParams) tvProgress.getLayoutParams();
                                        tvProgressParams.leftMargin = (int) (marginminLeft + progressbarWith * (((double) progress / 100)));
                                        tvProgress.setLayoutParams(tvProgressParams);
                                        tvProgress.setText(progress + "%");
                                    }
                                }

                                @Override
                                public void downLoadPause(BaseDownloadTask baseDownloadTask, int i, int i1) {

                                }
                            });
                }
            }
        });

        tvNo.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View view) {
                if (mAntiShake.check(view)) return;
                // Because the dialog is not cancelable, this text is one of the few ways to close
                // it; finish is another.
                if (dialog != null) dialog.dismiss();
            }
        });

        LinearLayout llRoot = (LinearLayout) view.findViewById(R.id.ll_page);
        ScreenUtils.fitScreen(this, llRoot, ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenHeight(this), true);
    }

    /**
     * The single listener instance shared by all clickable views of the page, forwarding to
     * onPageViewClick.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };

}
