/*
 * Tracks a per-scene stamina count kept in SharedPreferencesUtil, with limits taken from the
 * TiliBean configuration that the live MainActivity provides. Each method first asks
 * getParentScene and recurses into a non-empty parent, so child scenes share the parent's stored
 * counters. hasTili refills the regular count to tl_num when a reset period has passed. cutTili
 * spends a separate new-user allowance (seeded from tl_num_zs) before the regular count and
 * records the spend time that hasTili measures from. clearTili overwrites the count with
 * tl_num_recover. getHasTiliCnt sums both pools. Each method returns early or with a default when
 * MainActivity is not alive.
 */
package com.lz.sddr.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.lz.lzadutis.utils.CalendarUtil;
import com.lz.sddr.activity.MainActivity;
import com.lz.sddr.bean.TiliBean;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;

/*
 * 处理体力相关逻辑
 */
public class TiLiUtil {

    /**
     * 是否有体力
     */
    public static boolean hasTili(Context context, String scene) {
        // Paid VIP users always have stamina, and no counters are read or written.
        boolean isPayVip = SharedPreferencesUtil.getInstance(context).getIsVip();
        if (isPayVip) {
            return true;
        }
        Activity activity = AppManager.getInstance().getActivity(MainActivity.class);
        // Without a live MainActivity there is no scene configuration, so the result is false
        // rather than the defaults below.
        if (activity == null) {
            return false;
        }
        MainActivity mainActivity = (MainActivity) activity;

          //判断父场景
        TiliBean scenePoji = mainActivity.getParentScene(scene);
        // Uses the parent's counters and configuration instead of this scene's, climbing as long
        // as each scene reports a non-empty parent.
        if (scenePoji != null && !TextUtils.isEmpty(scenePoji.getScene())) {
            return hasTili(context, scenePoji.getScene());
        }
        //获取当前场景
        TiliBean pojiScene = mainActivity.getCurrentScene(scene);
        // The defaults are 3 uses per period and a reset after 1 day. They are replaced only when
        // tl_num, tl_num_zs and tl_reset_day are all non-empty, even though tl_num_zs is not used
        // here. parseInt throws on non-numeric text.
        int num = 3;
        int reset_day = 1;
        if (pojiScene != null && !TextUtils.isEmpty(pojiScene.getTl_num()) && !TextUtils.isEmpty(pojiScene.getTl_num_zs()) && !TextUtils.isEmpty(pojiScene.getTl_reset_day())) {
            num = Integer.parseInt(pojiScene.getTl_num());
            reset_day = Integer.parseInt(pojiScene.getTl_reset_day());
        }
        //获取上次体力消耗时间
        long time = SharedPreferencesUtil.getInstance(context).getSpentTiliTime(scene);
        long now_time = System.currentTimeMillis();
        boolean isNewDay = false;//是否新的一天
        // A stored time of 0 means stamina was never spent. For example, with reset_day 1 and a
        // spend recorded on the previous day, the day difference is 1, which is at least 1, so
        // this is a new period.
        if (time == 0 || CalendarUtil.getDayDiffer(time, now_time) >= reset_day) {
            isNewDay = true;
        }
        //新的一天，体力重置
        if (isNewDay) {
            //重置体力次数
            SharedPreferencesUtil.getInstance(context).setRemainingTiLiCnt(scene, num);
            return true;
        }
        // Only the regular count is checked. The new-user allowance is not considered here.
        return SharedPreferencesUtil.getInstance(context).getRemainingTiLiCnt(scene) > 0;
    }

    /**
     * 消耗一次体力
     */
    public static void cutTili(Context context, String scene) {
        boolean isPayVip = SharedPreferencesUtil.getInstance(context).getIsVip();
        if (isPayVip) {
            return;
        }
        Activity activity = AppManager.getInstance().getActivity(MainActivity.class);
        if (activity == null) {
            return;
        }
        MainActivity mainActivity = (MainActivity) activity;

        //判断父场景
        TiliBean scenePoji = mainActivity.getParentScene(scene);
        if (scenePoji != null && !TextUtils.isEmpty(scenePoji.getScene())) {
            cutTili(context, scenePoji.getScene());
            return;
        }
        //获取当前场景
        TiliBean pojiScene = mainActivity.getCurrentScene(scene);
        // tl_num_zs (or 0) is passed to getRemainingNewPersonTiLiCnt along with the scene.
        int num = 0;
        if (pojiScene != null && !TextUtils.isEmpty(pojiScene.getTl_num()) && !TextUtils.isEmpty(pojiScene.getTl_num_zs()) && !TextUtils.isEmpty(pojiScene.getTl_reset_day())) {
            num = Integer.parseInt(pojiScene.getTl_num_zs());
        }
        //获取新用户剩余体力
        int tiliCnt = SharedPreferencesUtil.getInstance(context).getRemainingNewPersonTiLiCnt(scene, num);
        // The new-user allowance is used up first. Only when it reaches 0 is the regular count
        // decreased, with no lower bound, so callers check hasTili before spending.
        if (tiliCnt > 0) {
            //消耗新用户体力
            SharedPreferencesUtil.getInstance(context).setRemainingNewPersonTiLiCnt(scene, tiliCnt - 1);
        } else {
            //减少剩余体力
            int remainingTiLiCnt = SharedPreferencesUtil.getInstance(context).getRemainingTiLiCnt(scene);
            SharedPreferencesUtil.getInstance(context).setRemainingTiLiCnt(scene, remainingTiLiCnt - 1);
        }
        //记录消耗体力的时间
        long now_time = System.currentTimeMillis();
        // This timestamp starts the reset period that hasTili compares against.
        SharedPreferencesUtil.getInstance(context).setSpentTiliTime(scene, now_time);
    }

    /**
     * 回复体力
     */
    public static void clearTili(Context context, String scene) {
        // Unlike hasTili and cutTili, this does not skip VIP users.
        Activity activity = AppManager.getInstance().getActivity(MainActivity.class);
        if (activity == null) {
            return;
        }
        MainActivity mainActivity = (MainActivity) activity;


        //判断父场景
        TiliBean scenePoji = mainActivity.getParentScene(scene);
        if (scenePoji != null && !TextUtils.isEmpty(scenePoji.getScene())) {
            clearTili(context, scenePoji.getScene());
            return;
        }
        //获取当前场景
        TiliBean pojiScene = mainActivity.getCurrentScene(scene);
        // Only tl_num_recover is needed here; when it is missing the refill is 3.
        int num = 3;
        if (pojiScene != null && !TextUtils.isEmpty(pojiScene.getTl_num_recover())) {
            num = Integer.parseInt(pojiScene.getTl_num_recover());
        }
        //将体力值设置为可恢复的次数
        SharedPreferencesUtil.getInstance(context).setRemainingTiLiCnt(scene, num);
    }

    /**
     * 获取剩余多少体力
     */
    public static int getHasTiliCnt(Context context, String scene) {
        // The result is the regular count plus the new-user allowance. When hasTili is false, only
        // the allowance is returned.
        Activity activity = AppManager.getInstance().getActivity(MainActivity.class);
        if (activity == null) {
            return 0;
        }
        MainActivity mainActivity = (MainActivity) activity;

        //判断父场景
        TiliBean scenePoji = mainActivity.getParentScene(scene);
        if (scenePoji != null && !TextUtils.isEmpty(scenePoji.getScene())) {
            return getHasTiliCnt(context, scenePoji.getScene());
        }
        //获取当前场景
        TiliBean pojiScene = mainActivity.getCurrentScene(scene);
        int num = 0;
        if (pojiScene != null && !TextUtils.isEmpty(pojiScene.getTl_num_zs())) {
            num = Integer.parseInt(pojiScene.getTl_num_zs());
        }
        //判断新用户是否还有免费体力值
        int existNum = SharedPreferencesUtil.getInstance(context).getRemainingNewPersonTiLiCnt(scene, num);
        // hasTili may refill the regular count before it is read here. For example, a stored 2
        // plus an allowance of 1 gives 3.
        if (hasTili(context, scene)) {
            return SharedPreferencesUtil.getInstance(context).getRemainingTiLiCnt(scene) + existNum;
        }
        return existNum;
    }


    /**
     * Returns the refill amount that clearTili would apply to the resolved scene, without reading
     * or writing stored counts.
     */
    public static int getRecoverTiliCnt(String scene) {
        Activity activity = AppManager.getInstance().getActivity(MainActivity.class);
        if (activity == null) {
            return 0;
        }
        MainActivity mainActivity = (MainActivity) activity;

        //判断父场景
        TiliBean scenePoji = mainActivity.getParentScene(scene);
        if (scenePoji != null && !TextUtils.isEmpty(scenePoji.getScene())) {
            return getRecoverTiliCnt(scenePoji.getScene());
        }
        //获取当前场景
        TiliBean pojiScene = mainActivity.getCurrentScene(scene);
        int num = 3;
        if (pojiScene != null && !TextUtils.isEmpty(pojiScene.getTl_num_recover())) {
            num = Integer.parseInt(pojiScene.getTl_num_recover());
        }
        return num;
    }
}
