// Stand-in for the maker's private ad library (com.lz.lzadutis), which no public repository serves:
// keeps the ad configuration the app sets in SharedPreferences and reads it back.
package com.lz.lzadutis.utils.CacheUtis;

import android.content.Context;
import android.content.SharedPreferences;

public class LzAdAndOcpcSharedPreferencesUtil {

    private static LzAdAndOcpcSharedPreferencesUtil sInstance;
    private final SharedPreferences mSp;

    private LzAdAndOcpcSharedPreferencesUtil(Context context) {
        mSp = context.getApplicationContext().getSharedPreferences("lz_ad_config", Context.MODE_PRIVATE);
    }

    public static synchronized LzAdAndOcpcSharedPreferencesUtil getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LzAdAndOcpcSharedPreferencesUtil(context);
        }
        return sInstance;
    }

    private String get(String key) {
        return mSp.getString(key, "");
    }

    private void put(String key, String value) {
        mSp.edit().putString(key, value).apply();
    }

    public void setCsjXxlId(String id) {
        put("csj_xxl_id", id);
    }

    public String getAdShowConfig() {
        return get("ad_show_config");
    }

    public void setAdShowConfig(String config) {
        put("ad_show_config", config);
    }

    public String getAdShowIds() {
        return get("ad_show_ids");
    }

    public void setAdShowIds(String ids) {
        put("ad_show_ids", ids);
    }

    public String getAdShowJlConfigRelease() {
        return get("jl_config_release");
    }

    public void setAdShowJlConfigRelease(String value) {
        put("jl_config_release", value);
    }

    public String getAdShowKpConfigRelease() {
        return get("kp_config_release");
    }

    public void setAdShowKpConfigRelease(String value) {
        put("kp_config_release", value);
    }

    public String getAdShowQpConfigRelease() {
        return get("qp_config_release");
    }

    public void setAdShowQpConfigRelease(String value) {
        put("qp_config_release", value);
    }

    public String getAdShowCpConfigRelease() {
        return get("cp_config_release");
    }

    public void setAdShowCpConfigRelease(String value) {
        put("cp_config_release", value);
    }
}
