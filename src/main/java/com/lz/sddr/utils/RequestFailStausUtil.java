/*
 * Inspects a JSON response body after a failed request: a status of -7, -8 or -9 sends the user to
 * the login screen through PageUtils.turnLogin. Otherwise the URL-decoded "msg" field can be shown
 * as a toast, which the two-argument overload never does.
 */
package com.lz.sddr.utils;

import android.content.Context;
import android.text.TextUtils;

import java.net.URLDecoder;

import org.json.JSONObject;

/**
 * 网络请求失败处理
 *
 */

public class RequestFailStausUtil {
    public static void handlerRequestErrorStatus(Context context, String result) {
        handlerRequestErrorStatus(context, result, false);
    }

    /**
     * 网络请求状态处理
     *
     * @param context
     * @param result
     */
    public static void handlerRequestErrorStatus(Context context, String result, boolean isShowErrorMsg) {
        try {
            if (TextUtils.isEmpty(result)) {
                return;
            }
            JSONObject obj = new JSONObject(result);
            // A body without "status" counts as 0 and never triggers login; empty input, invalid
            // JSON or any other exception is swallowed with no effect.
            int status = 0;
            if (obj.has("status")) {
                status = obj.getInt("status");
            }
            if (status == -7
                    || status == -8
                    || status == -9) {
                PageUtils.turnLogin(context);
            } else {
                if (isShowErrorMsg) {
                    String msg = JsonUtil.getString(obj, "msg");
                    if (!TextUtils.isEmpty(msg)) {
                        // The message is URL-decoded before display, e.g. a msg of "a+b%21" is
                        // shown as "a b!".
                        ToastUtils.showShortToast(context, URLDecoder.decode(msg));
                    }
                }
            }
        }catch (Exception e){
        }
    }

}
