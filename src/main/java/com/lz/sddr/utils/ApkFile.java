/*
 * Static helpers for application packages: building a download path, firing the system install or
 * uninstall intent, checking installation through PackageManager, and launching another app by its
 * launch intent.
 */
package com.lz.sddr.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 安装包下载路径、安装、卸载、已安装检查、启动其他应用
 */
public class ApkFile {

    /**
     * 下载目录下 fileName 的完整路径，目录不可用时返回 ""
     */
    public static String getDownLoadPath(Context context, String fileName) {
        // Prefers the app-specific external Downloads folder. That call returns null when external
        // storage is unavailable, in which case a Downloads subfolder of internal files is used.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        // A missing folder that mkdirs cannot create yields an empty string, so callers must check
        // for it before downloading.
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        return new File(dir, fileName).getAbsolutePath();
    }

    /**
     * 调起系统安装界面（7.0 起经 FileProvider 授权）
     */
    public static void install(Context context, File file) {
        if (context == null || file == null || !file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public static boolean isAPKinstall(Context context, String packageName) {
        try {
            // Any exception, typically NameNotFoundException, is read as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void uninstallApk(Activity activity, String packageName) {
        activity.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName)));
    }

    public static void startAnotherApp(Activity activity, String packageName) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
