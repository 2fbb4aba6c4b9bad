/*
 * Writes text to the system clipboard and works out an inviter ID from two sources. getTUID takes
 * the first '-'-separated piece of the register content (with every '#' removed by
 * getSplitRegisterCopyContent), then reads the integer meta-data "INVITE_USERID" from the app's
 * manifest. The manifest value replaces the clipboard piece unless that value is 0 and a clipboard
 * piece exists. If reading the meta-data fails, the clipboard piece, or "", is returned.
 */
package com.lz.sddr.utils.CacheUtis;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * 剪切板相关工具类
 */
public class CopyBoardContentUtil {


    /**
     * Does nothing when either argument is null. Any exception from the service lookup or the
     * write is caught and printed, so callers never see a failure.
     */
    public static void setCopyContent(Context context, String text) {
        if (text == null || context == null) {
            return;
        }
        try {
            //获取剪贴板管理器：
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // 设置剪贴板文本
            cmb.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static String getRegisterCopyContent(Context context) {
        return "";
    }



    /**
     * Returns null for null or empty input. For example "#12-ab#" becomes "12-ab" and then ["12",
     * "ab"]; String.split drops trailing empty pieces.
     */
    public static String[] getSplitRegisterCopyContent(String registerCopyContent) {
        if (TextUtils.isEmpty(registerCopyContent)) {
            return null;
        }
        registerCopyContent = registerCopyContent.replaceAll("#","");
        String[] split = registerCopyContent.split("-");
        return split;
    }

    /**
     * 获取分享邀请人的TUID
     */
    public static String getTUID(Context mContext) {
        if (mContext == null) {
            return "";
        }
        String tuid = "";
        String registerCopyContent = getRegisterCopyContent(mContext);
        if (!TextUtils.isEmpty(registerCopyContent)) {
            String[] copyContentArr = getSplitRegisterCopyContent(registerCopyContent);
            // Needed because input such as "-" splits into an empty array.
            if (copyContentArr.length >= 1) {
                tuid = copyContentArr[0];
            }
        }

        try {
            // Bundle.getInt gives 0 for a missing key, and the "" prefix turns the int into a
            // String. A null metaData throws here and is caught, which keeps the clipboard value.
            String metaTuid = "" + mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(),
                            PackageManager.GET_META_DATA).metaData.getInt("INVITE_USERID");
            // 渠道配置的邀请人为0时，优先使用剪切板中的邀请人
            if ("0".equals(metaTuid) && !TextUtils.isEmpty(tuid)) {
                return tuid;
            }
            tuid = metaTuid;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tuid;
    }
}
