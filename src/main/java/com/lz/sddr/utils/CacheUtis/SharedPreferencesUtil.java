/*
 * Central settings store over one private preferences file, sddr_config, held by a singleton bound
 * to the application context. Each getter reads a fixed key with a default: an empty string, false
 * or 0, but true for the game switches. Each setter writes through a private helper using apply,
 * so later reads see the value at once while the file is written in the background. Per-scene and
 * per-level keys join a prefix with the caller's strings, so reads and writes must pass the same
 * strings.
 */
package com.lz.sddr.utils.CacheUtis;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用本地缓存（单个SharedPreferences文件）
 */
public class SharedPreferencesUtil {
    /**
     * Replaced whenever getInstance sees a different application context; code still holding the
     * old instance keeps using its own SharedPreferences object.
     */
    private static SharedPreferencesUtil instance;
    private final Context mContext;
    private final SharedPreferences sp;

    private SharedPreferencesUtil(Context context) {
        mContext = context.getApplicationContext();
        sp = mContext.getSharedPreferences("sddr_config", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesUtil getInstance(Context context) {
        // 应用上下文变化时（如测试中新建Application）重新绑定
        if (instance == null || instance.mContext != context.getApplicationContext()) {
            instance = new SharedPreferencesUtil(context);
        }
        return instance;
    }

    private String getStr(String key) {
        // A missing key yields an empty string rather than null, so callers test for emptiness.
        return sp.getString(key, "");
    }

    private void putStr(String key, String value) {
        // apply updates memory immediately but writes the file later, so a process kill right
        // after can lose the value.
        sp.edit().putString(key, value).apply();
    }

    private void putBool(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    private void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    private void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    // 关卡进度按 模式 + 是否每日挑战 + 关卡 保存
    private static String levelKey(String name, String mode, boolean isDk, String level) {
        // Example: levelKey("resume_data", "a", true, "12") gives resume_data_a_dk_12. The same
        // level in normal mode uses pt instead of dk, so daily-challenge and normal progress keep
        // separate slots.
        return name + "_" + mode + "_" + (isDk ? "dk" : "pt") + "_" + level;
    }

    public void clearData() {
        // Wipes every key in sddr_config, including user id, token, VIP flag and all settings.
        // AccountManager's file is separate and is not affected.
        sp.edit().clear().apply();
    }

    // 用户
    public String getUserid() {
        return getStr("userid");
    }

    public void setUserid(String userid) {
        putStr("userid", userid);
    }

    public String getToken() {
        return getStr("token");
    }

    public void setToken(String token) {
        putStr("token", token);
    }

    public boolean getIsVip() {
        // Defaults to false, so a fresh install counts as non-VIP until setIsVip(true) is called;
        // AccountManager.canUseVip returns this value.
        return sp.getBoolean("is_vip", false);
    }

    public void setIsVip(boolean isVip) {
        putBool("is_vip", isVip);
    }

    // 应用
    public void setAppCompany(String appCompany) {
        putStr("app_company", appCompany);
    }

    public void setAppName(String appName) {
        putStr("app_name", appName);
    }

    public void setAnZhuoid(String id) {
        putStr("android_id", id);
    }

    public void setOaid(String oaid) {
        putStr("oaid", oaid);
    }

    // 已提示过的新版本号
    public String getNewVerison() {
        return getStr("new_version");
    }

    public void setNewVerison(String version) {
        putStr("new_version", version);
    }

    public int getInstallVerisonCode() {
        return sp.getInt("install_version_code", 0);
    }

    public void setClickDisagreePermission(boolean b) {
        putBool("click_disagree_permission", b);
    }

    public String getAppConfig() {
        return getStr("app_config");
    }

    public void setAppConfig(String appConfig) {
        putStr("app_config", appConfig);
    }

    public String getFirstInTime() {
        return getStr("first_in_time");
    }

    public void setFirstInTime(String time) {
        putStr("first_in_time", time);
    }

    public int getLaunchTimes() {
        return sp.getInt("launch_times", 0);
    }

    public void setLaunchTimes(int times) {
        putInt("launch_times", times);
    }

    // 隐私协议是否已显示
    public boolean getHasShowysxy() {
        return sp.getBoolean("has_show_ysxy", false);
    }

    public void setHasshowysxy(boolean b) {
        putBool("has_show_ysxy", b);
    }

    public boolean getJiHuoStatus() {
        return sp.getBoolean("jihuo_status", false);
    }

    public void setJiHuoStatus(boolean b) {
        putBool("jihuo_status", b);
    }

    public String getMainNoticeID() {
        return getStr("main_notice_id");
    }

    public void setMainNoticeID(String id) {
        putStr("main_notice_id", id);
    }

    // 游戏设置（默认开启）
    public boolean getGameSettingLeftNumNoticeSwitch() {
        // This and the four switches below default to true when unset, unlike the other boolean
        // keys here, which default to false.
        return sp.getBoolean("gs_left_num_notice", true);
    }

    public void setGameSettingLeftNumNoticeSwitch(boolean b) {
        putBool("gs_left_num_notice", b);
    }

    public boolean getGameSettingSimilarNumNoticeSwitch() {
        return sp.getBoolean("gs_similar_num_notice", true);
    }

    public void setGameSettingSimilarNumNoticeSwitch(boolean b) {
        putBool("gs_similar_num_notice", b);
    }

    public boolean getGameSettingDoubleClickFillSwitch() {
        return sp.getBoolean("gs_double_click_fill", true);
    }

    public void setGameSettingDoubleClickFillSwitch(boolean b) {
        putBool("gs_double_click_fill", b);
    }

    public boolean getGameSettingAutoUpdateNumSwitch() {
        return sp.getBoolean("gs_auto_update_num", true);
    }

    public void setGameSettingAutoUpdateNumSwitch(boolean b) {
        putBool("gs_auto_update_num", b);
    }

    public boolean getGameVoiceSwitch() {
        // AudioManager checks this before every sound, so switching it off silences only effects
        // started afterwards.
        return sp.getBoolean("gs_game_voice", true);
    }

    public void setGameVoiceSwitch(boolean b) {
        putBool("gs_game_voice", b);
    }

    // 皮肤 0白天 1护眼 2夜间
    public int getSkinType() {
        // Unset reads 0; values outside 0 to 2 are stored as given, with no range check.
        return sp.getInt("skin_type", 0);
    }

    public void setSkinType(int type) {
        putInt("skin_type", type);
    }

    // 数织：自动标空、难度、最佳成绩(秒)
    public boolean getAutoBiaoKong() {
        return sp.getBoolean("sz_auto_biaokong", false);
    }

    public void setAutoBiaoKong(boolean b) {
        putBool("sz_auto_biaokong", b);
    }

    public String getSzGirdsMode() {
        return getStr("sz_grids_mode");
    }

    public void setSzGirdsMode(String mode) {
        putStr("sz_grids_mode", mode);
    }

    public long getSzBestHistory(String mtype, String gridsMode) {
        // Example: mtype "a" and gridsMode "10" use key sz_best_a_10. An unset best time reads 0,
        // so 0 also means no record yet.
        return sp.getLong("sz_best_" + mtype + "_" + gridsMode, 0);
    }

    public void setSzBestHistory(String mtype, String gridsMode, long time) {
        putLong("sz_best_" + mtype + "_" + gridsMode, time);
    }

    // 玩法解锁（看广告）
    public boolean getUnlockStatus(String scene) {
        // Each scene gets its own key, unlock_ plus the scene string, and is locked by default.
        return sp.getBoolean("unlock_" + scene, false);
    }

    public void setUnlockStatus(String scene, boolean b) {
        putBool("unlock_" + scene, b);
    }

    // 体力
    public int getRemainingTiLiCnt(String scene) {
        // Unset counts read 0 here, whereas the new-person count below falls back to the caller's
        // defCnt, so the caller chooses what is seen before any write.
        return sp.getInt("tili_cnt_" + scene, 0);
    }

    public void setRemainingTiLiCnt(String scene, int cnt) {
        putInt("tili_cnt_" + scene, cnt);
    }

    public int getRemainingNewPersonTiLiCnt(String scene, int defCnt) {
        return sp.getInt("tili_new_cnt_" + scene, defCnt);
    }

    public void setRemainingNewPersonTiLiCnt(String scene, int cnt) {
        putInt("tili_new_cnt_" + scene, cnt);
    }

    public long getSpentTiliTime(String scene) {
        // Stored as a long, 0 when never set; the unit is whatever the caller wrote.
        return sp.getLong("tili_time_" + scene, 0);
    }

    public void setSpentTiliTime(String scene, long time) {
        putLong("tili_time_" + scene, time);
    }

    // 提示次数记录
    public String getTiShiData(String key) {
        // The value is a caller-built JSON string, stored and returned without parsing; it is
        // empty when absent.
        return getStr("tishi_" + key);
    }

    public void setTiShiData(String key, String json) {
        putStr("tishi_" + key, json);
    }

    // 每日挑战最后一次的关卡（按模式）
    public String getDkLevel(String mode) {
        // One last level per mode, independent of the isDk flag used by the resume keys.
        return getStr("dk_level_" + mode);
    }

    public void setDkLevel(String mode, String level) {
        putStr("dk_level_" + mode, level);
    }

    // 继续游戏：棋盘、状态（用时/错误等）、已用提示次数
    public String getResumeLevelData(String mode, boolean isDk, String level) {
        // The three resume values for a level share one levelKey suffix, so saving and restoring
        // must pass identical mode, isDk and level or the parts will not match.
        return getStr(levelKey("resume_data", mode, isDk, level));
    }

    public void setResumeLevelData(String mode, boolean isDk, String level, String data) {
        putStr(levelKey("resume_data", mode, isDk, level), data);
    }

    public String getResumeLevelStatusData(String mode, boolean isDk, String level) {
        return getStr(levelKey("resume_status", mode, isDk, level));
    }

    public void setResumeLevelStatusData(String mode, boolean isDk, String level, String data) {
        putStr(levelKey("resume_status", mode, isDk, level), data);
    }

    public int getResumeLevelTishiCnt(String mode, boolean isDk, String level) {
        // 0 when unset, so a level with no saved progress starts with no hints used.
        return sp.getInt(levelKey("resume_tishi", mode, isDk, level), 0);
    }

    public void setResumeLevelTishiCnt(String mode, boolean isDk, String level, int cnt) {
        putInt(levelKey("resume_tishi", mode, isDk, level), cnt);
    }
}
