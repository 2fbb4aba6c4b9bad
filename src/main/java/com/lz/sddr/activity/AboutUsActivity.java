/*
 * Shows the about page: icon, app name, installed version, a version-update row, a support row and
 * a registration notice, all sized through scaleSize. Clicks from every row go through one
 * CustClickListener into onPageViewClick, which drops repeated taps via mAntiShake. The update row
 * posts to a version endpoint. If the returned name differs from mStringVersionName,
 * showUpdataDialog builds a non-cancelable dialog that either hands the URL to another app or
 * downloads the APK itself. During the download it moves a percentage label along a progress bar,
 * and when the download completes it launches the installer. mBooleanIsCheckVerison and the dialog
 * field keep requests and dialogs from stacking.
 */
package com.lz.sddr.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.lz.sddr.R;
import com.lz.sddr.bean.ClickBean;
import com.lz.sddr.bean.VersionCheckBean;
import com.lz.sddr.interfac.CustClickListener;
import com.lz.sddr.utils.ApkFile;
import com.lz.sddr.utils.ClickUtil;
import com.lz.sddr.utils.FileDownLoad.FileDownLoadUtil;
import com.lz.sddr.utils.HTTPUtils.HttpUtil;
import com.lz.sddr.utils.LayoutParamsUtil;
import com.lz.sddr.utils.Md5Util;
import com.lz.sddr.utils.RequestFailStausUtil;
import com.lz.sddr.utils.ScreenUtils;
import com.lz.sddr.utils.StatusBarUtil.StatusBarUtils;
import com.lz.sddr.utils.ToastUtils;
import com.lz.sddr.utils.html.HtmlTextUtil;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import okhttp3.Request;

/**
 * 描述：关于我们
 */
@SuppressWarnings("all")
public class AboutUsActivity extends BaseActivity {


    /**
     * Appended after a fixed label in the footer text set at the end of initView.
     */
    private static final String BeiAnString = "浙ICP备20005722号-17A";//备案名称
    /**
     * Filled in initView from the package manager and compared with the server's version name. If
     * the lookup fails it stays null, and every reply then counts as a newer version.
     */
    private String mStringVersionName;
    /**
     * Set when a version request starts and cleared in both callbacks, so a second tap while
     * waiting sends nothing.
     */
    private boolean mBooleanIsCheckVerison;//是否正在检测版本更新
    /**
     * Kept as a field so showUpdataDialog can refuse to open a second dialog and the skip button
     * can dismiss this one.
     */
    private Dialog dialog;

    //点击监听
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initView();
    }

    private void initView() {
        StatusBarUtils.setStatusBarBg(this,getResources().getDrawable(android.R.color.white));
        StatusBarUtils.setStatusBarFontColor(this,true);
        //返回
        ImageView mImageViewBack = (ImageView) findViewById(R.id.iv_back);
        // Padding widens the tappable area around the back arrow without changing the size of the
        // drawn icon.
        mImageViewBack.setPadding(
                scaleSize(15),scaleSize(20),
                scaleSize(15),scaleSize(20));
        mImageViewBack.setOnClickListener(mClickListener);
        //APP图标
        ImageView mImageViewIcon = (ImageView) findViewById(R.id.iv_icon);
        // Sizes are given in design units and converted by scaleSize. The -1 used for width and
        // height in later calls equals the framework's MATCH_PARENT constant.
        LayoutParamsUtil.setLinearLayoutParams(mImageViewIcon,
                scaleSize(90),scaleSize(90),
                new int[]{0,scaleSize(25),0,0});
        mImageViewIcon.setImageResource(R.mipmap.about_us_icon);
        //APP名称
        TextView mTextViewAppName = (TextView) findViewById(R.id.tv_app_name);
        LayoutParamsUtil.setLinearLayoutParams(mTextViewAppName,
                -1,-1,
                new int[]{0,scaleSize(19),0,0});
        mTextViewAppName.setText(getResources().getString(R.string.app_name));
        //APP版本号
        TextView mTextViewAppVersion = (TextView) findViewById(R.id.tv_app_version);
        LayoutParamsUtil.setLinearLayoutParams(mTextViewAppVersion,
                -1,-1,
                new int[]{0,scaleSize(3),0,0});
        try {
            // Only versionName is read. On failure the label stays empty and mStringVersionName
            // stays null.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(this.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            mStringVersionName = packageInfo.versionName;
            mTextViewAppVersion.setText("V"+mStringVersionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //深灰色分割线1
        View mViewLine1 = findViewById(R.id.view_line1);
        LayoutParamsUtil.setLinearLayoutParams(mViewLine1,
                -1, ScreenUtils.getFitScreenSizePx2Px(this,1.5f),
                new int[]{scaleSize(24),scaleSize(42),scaleSize(24),0});
        //检查新版本
        FrameLayout mFrameLayoutCheckversion = (FrameLayout) findViewById(R.id.fl_check_version);
        LayoutParamsUtil.setLinearLayoutParams(mFrameLayoutCheckversion,
                -1,scaleSize(55),
                new int[]{scaleSize(24),0,scaleSize(24),0});
        mFrameLayoutCheckversion.setOnClickListener(mClickListener);
        //检查新版本右侧小箭头
        ImageView mImageViewJt1 = (ImageView) findViewById(R.id.iv_jt1);
        LayoutParamsUtil.setFrameLayoutParams(mImageViewJt1,
                scaleSize(10),scaleSize(16),
                new int[]{0,0,scaleSize(7),0});
        //深灰色分割线2
        View mViewLine2 = findViewById(R.id.view_line2);
        LayoutParamsUtil.setLinearLayoutParams(mViewLine2,
                -1, ScreenUtils.getFitScreenSizePx2Px(this,1.5f),
                new int[]{scaleSize(24),0,scaleSize(24),0});
        //客服
        FrameLayout mFrameLayoutKefu = (FrameLayout) findViewById(R.id.fl_kefu);
        LayoutParamsUtil.setLinearLayoutParams(mFrameLayoutKefu,
                -1,scaleSize(55),
                new int[]{scaleSize(24),0,scaleSize(24),0});
        mFrameLayoutKefu.setOnClickListener(mClickListener);
        //客服右侧小箭头
        ImageView mImageViewJt2 = (ImageView) findViewById(R.id.iv_jt2);
        LayoutParamsUtil.setFrameLayoutParams(mImageViewJt2,
                scaleSize(10),scaleSize(16),
                new int[]{0,0,scaleSize(7),0});
        //深灰色分割线3
        View mViewLine3 = findViewById(R.id.view_line3);
        LayoutParamsUtil.setLinearLayoutParams(mViewLine3,
                -1, ScreenUtils.getFitScreenSizePx2Px(this,1.5f),
                new int[]{scaleSize(24),0,scaleSize(24),0});
        //备案号
        TextView mTextViewBeian = (TextView) findViewById(R.id.tv_beian);
        LayoutParamsUtil.setLinearLayoutParams(mTextViewBeian,
                -1,-1,
                new int[]{0,0,0,scaleSize(42)});
        mTextViewBeian.setText("示例科技工作室（版权所有）\nAPP备案号："+BeiAnString);
        mTextViewBeian.setOnClickListener(mClickListener);
    }

    /**
     * View点击监听
     * @param view
     */
    private void onPageViewClick(View view) {
        // A repeated tap caught by mAntiShake is ignored before any action runs.
        if (mAntiShake.check(view)) {
            return;
        }
        switch(view.getId()){
            case R.id.iv_back://返回
                AboutUsActivity.this.finish();
                break;
            case R.id.fl_check_version://检查版本
                checkNewVersion();
                break;
            case R.id.fl_kefu://客服
                // The support action needs the client with this package name installed. Without it
                // the user sees a toast and no ClickBean is sent.
                if(!ApkFile.isAPKinstall(AboutUsActivity.this,"com.tencent.mm")){
                    ToastUtils.showShortToast(this,"您的设备未安装微信客户端");
                    return;
                }
                // The action is described as a ClickBean with a method name and handed to
                // ClickUtil to carry out.
                ClickBean clickBean = new ClickBean();
                clickBean.setMethod("OpenWxfk");
                ClickUtil.click(AboutUsActivity.this,clickBean);
                break;
            case R.id.tv_beian://备案号
                ClickBean clickBean1 = new ClickBean();
                clickBean1.setMethod("Browser");
                // The footer opens this registration lookup page through the same ClickUtil path,
                // using method Browser.
                clickBean1.setUrl("https://beian.miit.gov.cn/");
                ClickUtil.click(AboutUsActivity.this,clickBean1);
                break;
        }
    }

    /**
     * 检测新版本
     */
    private void checkNewVersion() {
        if(mBooleanIsCheckVerison){//正在检测中，则不重复申请
            return;
        }
        // Raised before the request goes out, so taps during the network call return early at the
        // check above.
        mBooleanIsCheckVerison = true;
        String url = "https://app.game.example//webservice/base/VersionCheck.ashx";
        // Posted with no form parameters; the reply is parsed as a VersionCheckBean.
        HttpUtil.getInstance().postFormRequest(AboutUsActivity.this, url, null,
                "", new HttpUtil.DataCallBack() {
                    @Override
                    public void requestSuccess(String result) throws Exception {
                        // Cleared first, so an early return or a parse failure further down still
                        // leaves the row usable.
                        mBooleanIsCheckVerison = false;
                        if (!TextUtils.isEmpty(result)) {
                            VersionCheckBean versionCheckBean = mGson.fromJson(result, VersionCheckBean.class);
                            if (versionCheckBean != null) {
                                int status = versionCheckBean.getStatus();
                                // Status 0 means the server handled the request. Any other status
                                // passes the whole reply to RequestFailStausUtil.
                                if (status == 0) {//处理正常
                                    String versionname = versionCheckBean.getVersionname();
                                    String releaseNotes = versionCheckBean.getNote();
                                    String updateUrl = versionCheckBean.getUrl();
                                    String dloadtype = versionCheckBean.getDloadtype();
                                    // Only an exact string match counts as current. An empty or
                                    // different name opens the dialog, for example server 1.0.3
                                    // against installed 1.0.2. An empty name is then rejected
                                    // again inside showUpdataDialog.
                                    if (!TextUtils.isEmpty(versionname) && versionname.equals(mStringVersionName)) {//当前已是最新版本
                                        ToastUtils.showShortToast(AboutUsActivity.this, "当前已是最新版本");
                                    } else {
                                        showUpdataDialog(dloadtype,releaseNotes, updateUrl, versionname);
                                    }
                                } else {
                                    RequestFailStausUtil.handlerRequestErrorStatus(AboutUsActivity.this, result);
                                }
                            }
                        }
                    }

                    @Override
                    public void requestFailure(Request request, IOException e) {
                        // A network failure also clears the flag, so the user can retry.
                        mBooleanIsCheckVerison = false;
                        ToastUtils.showShortToast(AboutUsActivity.this, "请检查当前网络!");
                    }
                });
    }

    private void showUpdataDialog(String downloadType, String releaseNotes, String updateUrl, String newversion) {
        //参数校验
        if (TextUtils.isEmpty(newversion) || TextUtils.isEmpty(updateUrl) ) {
            return;
        }
        //如果此Dialog正在显示则不再显示
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        // The dialog is shown before its window is sized to full screen (-1 by -1) and given its
        // content view.
        dialog = new AlertDialog.Builder(this,R.style.AlertDialog).create();
        dialog.show();
        dialog.getWindow().setLayout(-1, -1);
        View view1 = View.inflate(AboutUsActivity.this, R.layout.dialog_update_version, null);
        dialog.getWindow().setContentView(view1);
        // Back presses and outside taps do not close it; only the skip button dismisses it.
        dialog.setCancelable(false);
        LinearLayout mLinearLayoutRoot = (LinearLayout) view1.findViewById(R.id.ll_root);
        // The root is given a fully transparent colour (#00000000 has zero alpha).
        mLinearLayoutRoot.setBackgroundColor(Color.parseColor("#00000000"));
        //立即更新
        TextView mTextViewStartUpdate = (TextView) view1.findViewById(R.id.tv_verison_startupdate);
        //暂不更新
        TextView mTextViewNot = (TextView) view1.findViewById(R.id.tv_version_not);
        //释放说明
        TextView mTextViewReleaseNotes = (TextView) view1.findViewById(R.id.tv_verison_check_releasenotes);
        // Release notes arrive URL-encoded. They are decoded and turned into clickable spans,
        // which react to taps only with the LinkMovementMethod set next.
        mTextViewReleaseNotes.setText(HtmlTextUtil.getClickableSpan(AboutUsActivity.this, TextUtils.isEmpty(releaseNotes) ? "" : URLDecoder.decode(releaseNotes)));
        mTextViewReleaseNotes.setMovementMethod(LinkMovementMethod.getInstance());
        //更新进度布局
        LinearLayout mLinearLayoutProgress = (LinearLayout) view1.findViewById(R.id.ll_progress);
        //进度
        TextView mTextViewProgress = (TextView) view1.findViewById(R.id.tv_progress);
        //更新进度条
        ProgressBar mProgressBarVersionCheck = (ProgressBar) view1.findViewById(R.id.pb_versin_check);
        //更新进度布局不可见
        mLinearLayoutProgress.setVisibility(View.GONE);
        //立即更新按钮
        LinearLayout mLinearLayoutBtn = (LinearLayout) view1.findViewById(R.id.ll_version_btn);
        //暂不更新按钮可见，立即更新按钮可见
        mTextViewNot.setVisibility(View.VISIBLE);
        // The dialog starts in choice mode, with progress hidden and both buttons shown. Starting
        // a download swaps these, and the completion and error callbacks swap them back.
        mLinearLayoutBtn.setVisibility(View.VISIBLE);
        //进度初始位置
        int originX = ScreenUtils.dp2px(this,24);
        //计算最大宽度，总布局内边距为总宽-dp(33+160)
        int width = ScreenUtils.getScreenWidth(this);
        // The percentage label travels from originX (24 dp) to originX + maxWidth. For example, on
        // a 1080 px screen at density 3 the padding is 193 dp = 579 px, so maxWidth is 501 px.
        int padding = ScreenUtils.dp2px(this,33+160);
        int maxWidth = width - padding;
        // A local copy the anonymous listeners below can capture.
        TextView finalMTextViewNot = mTextViewNot;
        mTextViewStartUpdate.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View view) {
                if (mAntiShake.check(view)) {
                    return;
                }
                // Type "1" hands the decoded URL to whichever app handles ACTION_VIEW and leaves
                // the dialog unchanged. Every other value, null included, downloads inside the
                // app.
                if("1".equals(downloadType)){//http下载
                    try {
                        //进行跳转
                        Intent intent = new Intent();
                        Uri content_url = Uri.parse(URLDecoder.decode(updateUrl));
                        intent= new Intent(Intent.ACTION_VIEW, content_url);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                //进度条可见
                if(mLinearLayoutProgress != null){
                    mLinearLayoutProgress.setVisibility(View.VISIBLE);
                }
                //按钮布局不可见
                if(mLinearLayoutBtn != null){
                    mLinearLayoutBtn.setVisibility(View.GONE);
                }
                //暂不更新按钮不可见
                if(finalMTextViewNot != null){
                    finalMTextViewNot.setVisibility(View.GONE);
                }
                //进度初始值
                if(mProgressBarVersionCheck != null){
                    mProgressBarVersionCheck.setProgress(0);
                }
                if(mTextViewProgress != null){
                    //进度
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTextViewProgress.getLayoutParams();
                    // The label is reset to its start position before any progress event arrives.
                    layoutParams.leftMargin = originX;
                    mTextViewProgress.setLayoutParams(layoutParams);
                    //进度
                    mTextViewProgress.setText("0%");
                }
                String appExplain = getResources().getString(R.string.app_name);
                // The file name is the MD5 of the encoded app name, the decoded URL and the
                // version. The same URL and version always give the same .apk name, while a new
                // version gives a new file.
                String updateUrlAfterDecode = (TextUtils.isEmpty(appExplain) ? "" : URLEncoder.encode(appExplain))
                        + URLDecoder.decode(updateUrl);
                String newFileName = Md5Util.MD5(updateUrlAfterDecode+newversion)+".apk";
                String downloadPath = ApkFile.getDownLoadPath(AboutUsActivity.this,newFileName);
                // An empty path from ApkFile returns here without starting any download.
                if(TextUtils.isEmpty(downloadPath)){
                    return;
                }
                //下载
                FileDownLoadUtil.startDownLoadFile(URLDecoder.decode(updateUrl),
                        downloadPath,
                        "",
                        new FileDownLoadUtil.FileDownLoaderCallBack() {

                            @Override
                            public void downLoadComplated(BaseDownloadTask task) {
                                //进度条
                                if(mProgressBarVersionCheck != null){
                                    // On completion the buttons are restored and the label is
                                    // pinned at the far end before the saved file goes to the
                                    // installer. The dialog itself stays open.
                                    mProgressBarVersionCheck.setProgress(100);
                                }
                                //进度条布局隐藏
                                if(mLinearLayoutProgress != null){
                                    mLinearLayoutProgress.setVisibility(View.GONE);
                                }
                                //按钮布局可见
                                if(mLinearLayoutBtn != null){
                                    mLinearLayoutBtn.setVisibility(View.VISIBLE);
                                }
                                //暂不更新按钮可见
                                if(finalMTextViewNot != null){
                                    finalMTextViewNot.setVisibility(View.VISIBLE);
                                }
                                if(mTextViewProgress != null){
                                    //进度
                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTextViewProgress.getLayoutParams();
                                    layoutParams.leftMargin = originX+maxWidth;
                                    mTextViewProgress.setLayoutParams(layoutParams);
                                    //进度
                                    mTextViewProgress.setText("100%");
                                }
                                ApkFile.install(AboutUsActivity.this , new File(task.getPath()));
                            }

                            @Override
                            public void downLoadError(BaseDownloadTask task, Throwable e) {
                                //进度条布局隐藏
                                if(mLinearLayoutProgress != null){
                                    // On error the dialog returns to choice mode so the user can
                                    // retry or skip. No message is shown.
                                    mLinearLayoutProgress.setVisibility(View.GONE);
                                }
                                //按钮布局可见
                                if(mLinearLayoutBtn != null){
                                    mLinearLayoutBtn.setVisibility(View.VISIBLE);
                                }
                                //暂不更新按钮可见
                                if(finalMTextViewNot != null){
                                    finalMTextViewNot.setVisibility(View.VISIBLE);
                                }
                            }

                            // Pause is ignored, so the views keep their last progress.
                            @Override
                            public void downLoadPause(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                            }

                            @Override
                            public void downLoadProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                // The fraction of bytes received is truncated to a whole percent.
                                // For example, 2,500,000 of 10,000,000 bytes gives 25.
                                double progress = (double) soFarBytes / totalBytes;
                                int progressInt = (int) (progress * 100);
                                if(mProgressBarVersionCheck != null){
                                    mProgressBarVersionCheck.setProgress(progressInt);
                                }
                                LinearLayout.LayoutParams layoutParams = null;
                                if(mTextViewProgress != null){
                                    //进度
                                    layoutParams = (LinearLayout.LayoutParams) mTextViewProgress.getLayoutParams();
                                    // For example, with originX 72 px and maxWidth 501 px, 25%
                                    // puts the left margin at (int)(72 + 125.25) = 197 px.
                                    layoutParams.leftMargin = (int)(originX+maxWidth*(progressInt/100d));
                                    mTextViewProgress.setLayoutParams(layoutParams);
                                    //进度
                                    mTextViewProgress.setText(progressInt+"%");
                                }

                            }
                        });
            }
        });
        //暂不更新
        finalMTextViewNot.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View view) {
                if (mAntiShake.check(view)) {
                    return;
                }
                // Dismiss only hides the dialog. The field keeps the reference, and the
                // isShowing() check then lets a later call open a new one.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        //适配
        LinearLayout mLayoutRoot = (LinearLayout) view1.findViewById(R.id.ll_page);
        int rawWidth = ScreenUtils.getScreenWidth(this);//获取屏幕实际宽度
        int rawHeight = ScreenUtils.getScreenHeight(this);//获取屏幕实际高度
        // After the content is set, the page is fitted to the real screen width and height.
        ScreenUtils.fitScreen(this, mLayoutRoot, rawWidth, rawHeight, true);
    }

    /**
     * 尺寸缩放
     * @param size
     * @return
     */
    private int scaleSize(float size){
        // All sizes on this page pass through here, so they follow the screen-fit helper together.
        return ScreenUtils.getFitScreenSizeDp2Px(this,size);
    }
}
