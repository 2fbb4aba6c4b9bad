/*
 * Singleton wrapper around a private preferences file named sddr_account, offering typed string
 * and int reads and writes plus a full clear. Writes use apply, so memory updates at once and the
 * file is written asynchronously. canUseVip does not read this file; it reads the VIP flag kept by
 * SharedPreferencesUtil in its separate file.
 */
package com.lz.sddr.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;

/**
 * 用户自己的本地数据（玩法难度、最佳成绩、进度等），单独一个SharedPreferences文件
 */
public class AccountManager {
    private static AccountManager instance;
    private final Context mContext;
    private final SharedPreferences sp;

    private AccountManager(Context context) {
        mContext = context.getApplicationContext();
        sp = mContext.getSharedPreferences("sddr_account", Context.MODE_PRIVATE);
    }

    public static synchronized AccountManager getInstance(Context context) {
        // 应用上下文变化时（如测试中新建Application）重新绑定
        if (instance == null || instance.mContext != context.getApplicationContext()) {
            instance = new AccountManager(context);
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    /**
     * Empties only sddr_account; sddr_config, including the VIP flag, is left untouched.
     */
    public void clearData() {
        sp.edit().clear().apply();
    }

    // 是否可用会员功能
    public boolean canUseVip() {
        return SharedPreferencesUtil.getInstance(mContext).getIsVip();
    }
}
