/*
 * Shows an app-update prompt built from the dialog_update_version layout, either as a full-screen
 * non-cancelable dialog or inserted into a container the caller supplies. Both entry points check
 * their inputs, fill in the release notes and show or hide the tv_version_not button according to
 * showCancelFlag. The start button depends on downloadType: "1" opens the decoded URL in an
 * external app; any other value downloads the APK through FileDownLoadUtil, with progress shown in
 * a bar and a sliding percentage label, and starts installation when the download completes.
 * Declining stores newversion through SharedPreferencesUtil and then hides the prompt. One shared
 * instance holds the current dialog, so a call made while that dialog is showing does nothing.
 */
package com.lz.sddr.utils.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.lz.sddr.R;
import com.lz.sddr.activity.BaseActivity;
import com.lz.sddr.interfac.CustClickListener;
import com.lz.sddr.utils.ApkFile;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.utils.FileDownLoad.FileDownLoadUtil;
import com.lz.sddr.utils.Md5Util;
import com.lz.sddr.utils.ScreenUtils;
import com.lz.sddr.utils.html.HtmlTextUtil;

import java.io.File;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * 检查更新工具类
 */

public class UpdateVersionDialogUtil {
    /**
     * Created lazily and cleared when the dialog is dismissed, so the next getInstance builds a
     * fresh object with no dialog.
     */
    private static UpdateVersionDialogUtil instance;
    /**
     * The dialog currently or last shown by showUpdataVersionDialog; showMainUpdateVerison never
     * touches it.
     */
    private Dialog myDialog;

    private UpdateVersionDialogUtil() {
    }

    /**
     * Creates the instance on the first call, or after a dismiss has cleared it.
     */
    public static UpdateVersionDialogUtil getInstance() {
        if (instance == null) {
            instance = new UpdateVersionDialogUtil();
        }
        return instance;
    }

    /**
     * 更新版本
     *
     * @param activity
     * @param newversion   最新版本
     * @param releaseNotes 更新内容
     * @param updateUrl    下载地址
     */
    public void showUpdataVersionDialog(final BaseActivity activity,
                                        final String showCancelFlag,
                                        final String newversion,
                                        final String releaseNotes,
                                        final String updateUrl,
                                        final String downloadType
    ) {
        // Required inputs: a missing flag, version or URL shows nothing. releaseNotes and
        // downloadType may be empty or null.
        if (activity == null
                || TextUtils.isEmpty(showCancelFlag)
                || TextUtils.isEmpty(newversion)
                || TextUtils.isEmpty(updateUrl)) {
            return;
        }
        // Avoids stacking a second prompt while one is on screen; a dialog that has been dismissed
        // is simply replaced.
        if (myDialog != null && myDialog.isShowing()) {
            return;
        }
        myDialog = new AlertDialog.Builder(activity, R.style.AlertDialog).create();
        // The window is sized and given the custom content only after show(), so the AlertDialog's
        // own content, installed during show, does not replace it.
        myDialog.show();
        myDialog.setOwnerActivity(activity);
        Window window = myDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        View mView = View.inflate(activity, R.layout.dialog_update_version, null);
        window.setContentView(mView);
        // Back presses and outside touches do nothing. When showCancelFlag is not "1" the
        // tv_version_not button is hidden, and no other handler here dismisses the dialog.
        myDialog.setCancelable(false);
        myDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Dropping the shared instance on dismiss means the next call starts from a new
                // object whose myDialog is null.
                instance = null;
            }
        });


        LinearLayout ll_root = (LinearLayout) mView.findViewById(R.id.ll_root);
        ll_root.setBackground(null);
        //更新日志
        TextView tv_verison_check_releasenotes = (TextView) mView.findViewById(R.id.tv_verison_check_releasenotes);

        // Release notes arrive URL-encoded and are decoded before HtmlTextUtil builds the
        // clickable spans. Null or empty notes become an empty string, since URLDecoder.decode
        // cannot take null.
        tv_verison_check_releasenotes.setText(
                HtmlTextUtil.getClickableSpan(
                        activity,
                        TextUtils.isEmpty(releaseNotes) ? "" : URLDecoder.decode(releaseNotes)
                )
        );
        //注意，此处必须调用该方法
        tv_verison_check_releasenotes.setMovementMethod(LinkMovementMethod.getInstance());
        final LinearLayout ll_progress = (LinearLayout) mView.findViewById(R.id.ll_progress);
        final TextView tv_progress = (TextView) mView.findViewById(R.id.tv_progress);
        final ProgressBar pb_versin_check = (ProgressBar) mView.findViewById(R.id.pb_versin_check);
        // The progress row starts hidden and the button row visible. The start button swaps them
        // while a download runs, and the complete and error callbacks swap them back.
        ll_progress.setVisibility(View.GONE);
        final LinearLayout ll_version_btn = (LinearLayout) mView.findViewById(R.id.ll_version_btn);
        TextView tv_verison_startupdate = (TextView) mView.findViewById(R.id.tv_verison_startupdate);
        TextView tv_version_not = (TextView) mView.findViewById(R.id.tv_version_not);
        // Only the exact string "1" shows the decline button; any other non-empty value hides it.
        if ("1".equals(showCancelFlag)) {
            tv_version_not.setVisibility(View.VISIBLE);
        } else {
            tv_version_not.setVisibility(View.GONE);
        }
        ll_version_btn.setVisibility(View.VISIBLE);

        // minLeftMargin is the label's margin at 0%, and qujian is how far the label slides to
        // reach 100%: screen width minus the 193 dp term. With a 1080 px screen and 579 px for
        // that term, qujian is 501, so the label moves from minLeftMargin to minLeftMargin + 501.
        final int minLeftMargin = ScreenUtils.dp2px(activity, 24);
        final int qujian = ScreenUtils.getScreenWidth(activity) - (ScreenUtils.dp2px(activity, 193));
        tv_verison_startupdate.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                // downloadType "1" hands the decoded URL to an external app through ACTION_VIEW
                // and leaves the prompt open. A failure, such as no app handling the URI, is only
                // logged.
                if ("1".equals(downloadType)) {
                    try {
                        Uri uri = Uri.parse(URLDecoder.decode(updateUrl));
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        activity.startActivity(intent);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    int targetSdkVersion = activity.getApplicationInfo().targetSdkVersion;
                    if (ll_progress != null) {
                        ll_progress.setVisibility(View.VISIBLE);
                    }
                    if (ll_version_btn != null) {
                        ll_version_btn.setVisibility(View.GONE);
                    }
                    if (pb_versin_check != null) {
                        pb_versin_check.setProgress(0);
                    }
                    // Resets the label to the 0% end of its track before the download starts, so a
                    // retry after an error does not show stale progress.
                    if (tv_progress != null) {
                        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) tv_progress.getLayoutParams();
                        params1.leftMargin = minLeftMargin;
                        tv_progress.setLayoutParams(params1);
                        tv_progress.setText("0%");
                    }
                    String app_name = activity.getResources().getString(R.string.app_name);
                    // The name depends only on the app name, the decoded URL and the version, so
                    // repeated taps for the same release use the same file path.
                    String downLoadName = (TextUtils.isEmpty(app_name) ? "" : URLEncoder.encode(app_name)) + URLDecoder.decode(updateUrl);
                    String md5 = Md5Util.MD5(downLoadName + newversion);
                    String fileName = md5 + ".apk";
                    //存放目录
                    String savedFilePath = ApkFile.getDownLoadPath(activity,fileName);
                    // No download is started when ApkFile.getDownLoadPath returns an empty path.
                    if (TextUtils.isEmpty(savedFilePath)) {
                        return;
                    }
                    //下载文件
                    FileDownLoadUtil.startDownLoadFile(URLDecoder.decode(updateUrl), savedFilePath, "",
                            new FileDownLoadUtil.FileDownLoaderCallBack() {
                                // On completion the UI jumps to 100% and installation starts from
                                // the task's path. On error the button row returns for a retry,
                                // and a pause leaves the UI unchanged.
                                @Override
                                public void downLoadComplated(BaseDownloadTask task) {
                                    if (pb_versin_check != null) {
                                        pb_versin_check.setProgress(100);
                                    }
                                    if (ll_progress != null) {
                                        ll_progress.setVisibility(View.GONE);
                                    }
                                    if (ll_version_btn != null) {
                                        ll_version_btn.setVisibility(View.VISIBLE);
                                    }
                                    if (tv_progress != null) {
                                        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) tv_progress.getLayoutParams();
                                        // At 100% the label sits at minLeftMargin + qujian, the
                                        // far end of its track, which matches the progress formula
                                        // at progress 100.
                                        params1.leftMargin = minLeftMargin + qujian;
                                        tv_progress.setLayoutParams(params1);
                                        tv_progress.setText("100%");
                                    }
                                    //开启安装
                                    ApkFile.install(activity, new File(task.getPath()));
                                }

                                @Override
                                public void downLoadError(BaseDownloadTask task, Throwable e) {
                                    // Only the row visibility is restored; the bar and label keep
                                    // their last values until the next tap resets them to 0.
                                    if (ll_progress != null) {
                                        ll_progress.setVisibility(View.GONE);
                                    }
                                    if (ll_version_btn != null) {
                                        ll_version_btn.setVisibility(View.VISIBLE);
                                    }
                                }

                                @Override
                                public void downLoadPause(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                }

                                @Override
                                public void downLoadProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                    // Computes an integer percent, truncated; 512 of 2048 bytes
                                    // gives 25, which puts the label at minLeftMargin + qujian *
                                    // 0.25.
                                    int progress = (int) (((double) soFarBytes / ((double) totalBytes)) * 100);
                                    if (pb_versin_check != null) {
                                        pb_versin_check.setProgress(progress);
                                    }
                                    if (tv_progress != null) {
                                        int leftMargin = (int) (minLeftMargin + qujian * ((double) progress / 100));
                                        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) tv_progress.getLayoutParams();
                                        params1.leftMargin = leftMargin;
                                        tv_progress.setLayoutParams(params1);
                                        tv_progress.setText(progress + "%");
                                    }

                                }
                            });
                }

            }
        });
        // Records newversion through SharedPreferencesUtil, then dismisses; the dismiss listener
        // in turn clears the shared instance.
        tv_version_not.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                //保存最新版本信息到本地
                SharedPreferencesUtil.getInstance(activity).setNewVerison(newversion);
                //消失
                if (myDialog != null) {
                    myDialog.dismiss();
                }
            }
        });
        // The page root is found through the window, which holds mView as its content, and is
        // fitted to the full screen size.
        ScreenUtils.fitScreen(activity, (LinearLayout) window.findViewById(R.id.ll_page),
                ScreenUtils.getScreenWidth(activity),
                ScreenUtils.getScreenHeight(activity),
                true);

    }


    /**
     * 更新版本 在主界面显示
     *
     * @param activity
     * @param newversion   最新版本
     * @param releaseNotes 更新内容
     * @param updateUrl    下载地址
     */
    public void showMainUpdateVerison(final BaseActivity activity,
                                      final ViewGroup viewContainer,
                                      final String showCancelFlag,
                                      final String newversion,
                                      final String releaseNotes,
                                      final String updateUrl,
                                      final String downloadType
    ) {
        // Same required inputs as the dialog variant, plus the container the prompt is placed in.
        // This path never uses myDialog or the shared-instance check.
        if (activity == null
                || viewContainer == null
                || TextUtils.isEmpty(showCancelFlag)
                || TextUtils.isEmpty(newversion)
                || TextUtils.isEmpty(updateUrl)) {
            return;
        }

        //显示viewgroup
        viewContainer.setVisibility(View.VISIBLE);
        // Clearing first means a repeat call replaces an earlier prompt in the container. The
        // dialog variant instead ignores a repeat while its dialog is showing.
        viewContainer.removeAllViews();
        View mView = View.inflate(activity, R.layout.dialog_update_version, null);
        // The prompt fills the whole container.
        mView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        viewContainer.addView(mView);
        //更新日志
        TextView tv_verison_check_releasenotes = (TextView) mView.findViewById(R.id.tv_verison_check_releasenotes);

        tv_verison_check_releasenotes.setText(
                HtmlTextUtil.getClickableSpan(
                        activity,
                        TextUtils.isEmpty(releaseNotes) ? "" : URLDecoder.decode(releaseNotes)
                )
        );
        //注意，此处必须调用该方法
        tv_verison_check_releasenotes.setMovementMethod(LinkMovementMethod.getInstance());
        final LinearLayout ll_progress = (LinearLayout) mView.findViewById(R.id.ll_progress);
        final TextView tv_progress = (TextView) mView.findViewById(R.id.tv_progress);
        final ProgressBar pb_versin_check = (ProgressBar) mView.findViewById(R.id.pb_versin_check);
        ll_progress.setVisibility(View.GONE);
        final LinearLayout ll_version_btn = (LinearLayout) mView.findViewById(R.id.ll_version_btn);
        TextView tv_verison_startupdate = (TextView) mView.findViewById(R.id.tv_verison_startupdate);
        TextView tv_version_not = (TextView) mView.findViewById(R.id.tv_version_not);
        if ("1".equals(showCancelFlag)) {
            tv_version_not.setVisibility(View.VISIBLE);
        } else {
            tv_version_not.setVisibility(View.GONE);
        }
        ll_version_btn.setVisibility(View.VISIBLE);

        final int minLeftMargin = ScreenUtils.dp2px(activity, 24);
        final int qujian = ScreenUtils.getScreenWidth(activity) - (ScreenUtils.dp2px(activity, 193));
        tv_verison_startupdate.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                // From here the flow matches showUpdataVersionDialog: an external open for "1",
                // otherwise the in-app download with the same progress track.
                if ("1".equals(downloadType)) {
                    try {
                        Uri uri = Uri.parse(URLDecoder.decode(updateUrl));
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        activity.startActivity(intent);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    if (ll_progress != null) {
                        ll_progress.setVisibility(View.VISIBLE);
                    }
                    if (ll_version_btn != null) {
                        ll_version_btn.setVisibility(View.GONE);
                    }
                    if (pb_versin_check != null) {
                        pb_versin_check.setProgress(0);
                    }
                    if (tv_progress != null) {
                        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) tv_progress.getLayoutParams();
                        params1.leftMargin = minLeftMargin;
                        tv_progress.setLayoutParams(params1);
                        tv_progress.setText("0%");
                    }
                    String app_name = activity.getResources().getString(R.string.app_name);
                    String downLoadName = (TextUtils.isEmpty(app_name) ? "" : URLEncoder.encode(app_name)) + URLDecoder.decode(updateUrl);
                    // Both entry points compute the same name, so a release downloaded from either
                    // one goes to the same path.
                    String md5 = Md5Util.MD5(downLoadName + newversion);
                    String fileName = md5 + ".apk";

                    //存放目录
                    String savedFilePath = ApkFile.getDownLoadPath(activity, fileName);
                    if (TextUtils.isEmpty(savedFilePath)) {
                        return;
                    }
                    //下载文件
                    FileDownLoadUtil.startDownLoadFile(URLDecoder.decode(updateUrl), savedFilePath, "",
                            new FileDownLoadUtil.FileDownLoaderCallBack() {
                                @Override
                                public void downLoadComplated(BaseDownloadTask task) {
                                    if (pb_versin_check != null) {
                                        pb_versin_check.setProgress(100);
                                    }
                                    if (ll_progress != null) {
                                        ll_progress.setVisibility(View.GONE);
                                    }
                                    if (ll_version_btn != null) {
                                        ll_version_btn.setVisibility(View.VISIBLE);
                                    }
                                    if (tv_progress != null) {
                                        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) tv_progress.getLayoutParams();
                                        params1.leftMargin = minLeftMargin + qujian;
                                        tv_progress.setLayoutParams(params1);
                                        tv_progress.setText("100%");
                                    }
                                    //开启安装
                                    ApkFile.install(activity, new File(task.getPath()));
                                }

                                @Override
                                public void downLoadError(BaseDownloadTask task, Throwable e) {
                                    if (ll_progress != null) {
                                        ll_progress.setVisibility(View.GONE);
                                    }
                                    if (ll_version_btn != null) {
                                        ll_version_btn.setVisibility(View.VISIBLE);
                                    }
                                }

                                @Override
                                public void downLoadPause(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                }

                                @Override
                                public void downLoadProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                    // Same percent formula as the dialog variant; for example,
                                    // 1024 of 4096 bytes gives 25.
                                    int progress = (int) (((double) soFarBytes / ((double) totalBytes)) * 100);
                                    if (pb_versin_check != null) {
                                        pb_versin_check.setProgress(progress);
                                    }
                                    if (tv_progress != null) {
                                        int leftMargin = (int) (minLeftMargin + qujian * ((double) progress / 100));
                                        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) tv_progress.getLayoutParams();
                                        params1.leftMargin = leftMargin;
                                        tv_progress.setLayoutParams(params1);
                                        tv_progress.setText(progress + "%");
                                    }

                                }
                            });
                }
            }
        });
        // Declining records newversion, then fades the container out rather than removing it
        // immediately.
        tv_version_not.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                //保存最新版本信息到本地
                SharedPreferencesUtil.getInstance(activity).setNewVerison(newversion);

                //消失view
                Animation animationOut = AnimationUtils
                        .loadAnimation(activity, R.anim.notice_out);
                animationOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Views are removed only after the fade, so the outgoing content stays
                        // visible while it animates. The container ends up empty and GONE, ready
                        // for the next call.
                        viewContainer.removeAllViews();
                        viewContainer.setVisibility(View.GONE);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                // The animation runs on the container itself, so anything else inside it fades
                // along with the prompt.
                viewContainer.startAnimation(animationOut);

            }
        });
        // Here the page root is taken from mView, because the prompt is not inside a dialog
        // window.
        ScreenUtils.fitScreen(activity, (LinearLayout) mView.findViewById(R.id.ll_page),
                ScreenUtils.getScreenWidth(activity),
                ScreenUtils.getScreenHeight(activity),
                true);

    }

}
