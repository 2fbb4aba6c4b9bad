/*
 * Routes navigation requests back to MainActivity: both methods start it with a "type" extra (MENU
 * or LOGIN), leaving MainActivity to read the extras and choose the screen.
 */
package com.lz.sddr.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lz.sddr.activity.MainActivity;

/**
 * 页面的选择
 *
 */

public class PageUtils {

    public static final String MENU = "menu";

    public static final String LOGIN = "login";


    /**
     * 选择第多少页
     *
     * @param tabid 页面
     * @param tagId 二级页面
     */
    public static void selectPage(Context context, String tabid, String tagId) {
        // A null context or empty tabid does nothing; tagId is passed as-is and may be null.
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(tabid)) {
            return;
        }
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("type", MENU);
        intent.putExtra("tabid", tabid);
        intent.putExtra("tagid", tagId);
        // NEW_TASK allows starting from a non-Activity context; CLEAR_TOP removes activities
        // stacked above MainActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 跳转到登陆界面
     */
    public static void turnLogin(Context context) {
        if (context == null) {
            return;
        }
        // RequestFailStausUtil calls this when a response status is -7, -8 or -9.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("type", LOGIN);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


}
