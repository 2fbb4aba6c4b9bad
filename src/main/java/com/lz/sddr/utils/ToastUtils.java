/*
 * Thin wrapper over com.hjq.toast.ToastUtils. init hands the Application to the library, and both
 * working show methods set BlackToastStyle again before each display.
 */
package com.lz.sddr.utils;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.hjq.toast.style.BlackToastStyle;

public class ToastUtils {

    public static Toast toast;

    /**
     * A null Application is ignored, so the library is not initialized.
     */
    public static void init(Application app) {
        if (app == null) {
            return;
        }
        com.hjq.toast.ToastUtils.init(app);
    }

    /**
     * The context only gates the call and is not passed on. A null or empty message shows nothing.
     */
    public static void showShortToast(Context context, String msg) {
        if (context != null) {
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            com.hjq.toast.ToastUtils.setStyle(new BlackToastStyle()); // 设置 Toast 样式
            com.hjq.toast.ToastUtils.show(msg);
        }
    }

    /**
     * No check is made here, so msg goes to the library as given.
     */
    public static void showShortToast(String msg) {
        com.hjq.toast.ToastUtils.setStyle(new BlackToastStyle()); // 设置 Toast 样式
        com.hjq.toast.ToastUtils.show(msg);
    }

    public static void showLongToast(String msg) {

    }
}
