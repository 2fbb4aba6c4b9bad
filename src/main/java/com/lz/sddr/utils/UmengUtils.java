/*
 * Configures the Umeng SDK. preInit registers the app key with the "umeng" channel. init completes
 * setup for phone devices and registers WeChat credentials and the app's FileProvider authority.
 */
package com.lz.sddr.utils;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

/**
 * 友盟封装工具
 */
public class UmengUtils {

    public static void init(Context context) {
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setWXFileProvider("com.lz.sddr.fileprovider");

    }

    public static void preInit(Context context) {
        UMConfigure.preInit(context, "YOUR_UMENG_APP_KEY", "umeng");
    }
}
