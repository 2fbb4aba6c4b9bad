/*
 * Decides whether a gameplay scene is locked and runs the matching unlock flow. checkUnLockStatus
 * builds a LockPointBean from the lock config held by MainActivity, the VIP flag and the per-scene
 * unlock flag in SharedPreferencesUtil. unLockScene takes that bean and either passes straight
 * through, sends the user to VIP purchase, or plays a rewarded ad that writes the per-scene unlock
 * flag. The caller learns the outcome through IUnlockSuccess.onSuccess: 0 means carry on, 1 means
 * the VIP purchase path was taken, 2 means an ad unlocked the scene. getTiliScene gives the key
 * whose stamina is cleared after an ad unlock.
 */
package com.lz.sddr.utils;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.lz.lzadutis.bean.AdErrorBean;
import com.lz.lzadutis.bean.AdShowBean;
import com.lz.lzadutis.bean.AdSuccessBean;
import com.lz.lzadutis.utils.AdUtils.AdPlayUtil;
import com.lz.sddr.activity.MainActivity;
import com.lz.sddr.bean.ClickBean;
import com.lz.sddr.bean.LockPointBean;
import com.lz.sddr.interfac.IOnBtnClick;
import com.lz.sddr.interfac.IUnlockSuccess;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.utils.HTTPUtils.GameActionUpLoadUtil;

public class LockUtil {

    /**
     * 检测某个玩法需要的解锁状态
     */
    public static LockPointBean checkUnLockStatus(String scene){
        // The result starts unlocked, so every early return below (no MainActivity, empty scene,
        // no lock config for the scene) leaves the scene playable.
        LockPointBean lockPointBean = new LockPointBean();
        lockPointBean.setScene(scene);
        lockPointBean.setUnlock(true);

        Activity activity = AppManager.getInstance().getActivity(MainActivity.class);
        if(activity == null){
            return lockPointBean;
        }
        MainActivity mainActivity = (MainActivity)activity;

        if(mainActivity == null ||TextUtils.isEmpty(scene)){
            return lockPointBean;
        }

        // The lock config comes from the live MainActivity, and a scene it has no entry for is
        // never locked.
        LockPointBean lockBean = mainActivity.getUnLockBean(scene);
        if(lockBean ==null){
            return lockPointBean;
        }

        String lockType = lockBean.getLocktype();
        // The lock type is copied before the VIP and legacy returns, so the returned bean always
        // carries the configured type.
        lockPointBean.setLocktype(lockType);

        // A VIP user is unlocked for every lock type, so the checks below only run for non-VIP
        // users.
        if(SharedPreferencesUtil.getInstance(mainActivity).getIsVip()){
            lockPointBean.setUnlock(true);
            return lockPointBean;
        }

        //整理之前，用户默认开启几个玩法不锁
        if(!"2".equals(lockType)){
            // For lock types other than "2", a stored install version code in 1..1121 keeps sg,
            // lg, djx and jc unlocked; e.g. install code 1100 with scene "lg" and type "1" returns
            // unlocked without reading the per-scene flag, while a code of 0 or 1200 falls
            // through.
            int installVerisonCode = SharedPreferencesUtil.getInstance(mainActivity).getInstallVerisonCode();
            if(installVerisonCode > 0 && installVerisonCode <=1121){
                if("sg".equals(scene)||"lg".equals(scene)||"djx".equals(scene)||"jc".equals(scene)){
                    return lockPointBean;
                }
            }
        }

        // Type "2" opens only through VIP, so a non-VIP user is locked here.
        if("2".equals(lockType)){
            if(SharedPreferencesUtil.getInstance(mainActivity).getIsVip()){
                lockPointBean.setUnlock(true);
            }else{
                lockPointBean.setUnlock(false);
            }
        }
        // Type "1" uses the flag stored per scene, which unLockScene sets to true after a
        // successful ad; any other type value keeps the default unlocked state.
        if("1".equals(lockType)){
            if(SharedPreferencesUtil.getInstance(mainActivity).getIsVip()){
                lockPointBean.setUnlock(true);
            }else{
                lockPointBean.setUnlock(SharedPreferencesUtil.getInstance(mainActivity).getUnlockStatus(scene));
            }
        }

        return lockPointBean;
    }

    /**
     * 解锁功能
     * @param activity
     * @param flFloat
     * @param lockBean
     * @param iOnSuccess
     */
    public static void unLockScene(Activity activity, FrameLayout flFloat, LockPointBean lockBean , IUnlockSuccess iOnSuccess){
        // A missing activity, bean or float container reports 0, the same code as an unlocked
        // scene.
        if(activity == null || lockBean == null || flFloat == null){
            if(iOnSuccess !=null){
                iOnSuccess.onSuccess(0);
            }
            return;
        }

        if(TextUtils.isEmpty(lockBean.getScene())){
            if(iOnSuccess !=null){
                iOnSuccess.onSuccess(0);
            }
            return;
        }

        String scene = lockBean.getScene();
        // Computed up front because the ad callbacks below need it once the ad finishes.
        String tiliScene = getTiliScene(scene);

        // An already-unlocked scene also persists its per-scene flag, so a later checkUnLockStatus
        // for a type "1" scene reads true.
        if(lockBean.isUnlock()){
            SharedPreferencesUtil.getInstance(activity).setUnlockStatus(scene,true);
            if(iOnSuccess !=null){
                iOnSuccess.onSuccess(0);
            }
            return;
        }

        String lockType = lockBean.getLocktype();
        //渠道号
        int channelId = 0;
        // CHANNEL_ID is read from the application's manifest meta-data; if the lookup throws,
        // including when there is no meta-data bundle, channelId stays 0 and the else branch is
        // used.
        try {
            ApplicationInfo app = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = app.metaData;
            channelId = bundle.getInt("CHANNEL_ID");
        }catch (Exception e){
            e.printStackTrace();
        }
        // Channel 11 first shows a floating prompt in flFloat and acts only on the user's choice;
        // every other channel acts immediately.
        if(channelId == 11){

            if ("2".equals(lockType)) {
                FloatShowUtil.showVipUnLockFloat(activity,flFloat, new IOnBtnClick() {
                    @Override
                    public void onClick(Object... objects) {
                        if(iOnSuccess !=null){
                            iOnSuccess.onSuccess(1);
                        }
                        ClickBean clickBean = new ClickBean();
                        clickBean.setMethod("czVip");
                        ClickUtil.click(activity,clickBean);
                    }
                });
                return;
            }

            if ("1".equals(lockType)) {
                FloatShowUtil.showAdUnLockFloat(activity,flFloat, new IOnBtnClick() {
                    // Guard held by this prompt so repeated taps on the ad button start only one
                    // ad; it is cleared on both success and failure.
                    private boolean isShowAd;
                    @Override
                    public void onClick(Object... objects) {
                        // The prompt passes the chosen button index as the first argument: 0 plays
                        // an ad, 1 goes to VIP purchase, anything else does nothing.
                        if(objects !=null && objects.length >0){
                            int index = (Integer) objects[0];
                            if(index == 0){
                                //看广告
                                if(isShowAd){
                                    return;
                                }
                                isShowAd = true;
                                AdPlayUtil.getInstance(activity).playJlAd(activity, new AdPlayUtil.AdPlayStatus() {
                                    @Override
                                    public void playShow(AdShowBean adShowBean) { }

                                    @Override
                                    public void playSuccess(AdSuccessBean adSuccessBean) {
                                        // On a finished ad the prompt is hidden and emptied, the
                                        // scene flag is stored, the stamina for tiliScene is
                                        // cleared, then 2 is reported and the ad result is
                                        // uploaded with the scene.
                                        flFloat.setVisibility(View.GONE);
                                        flFloat.removeAllViews();
                                        SharedPreferencesUtil.getInstance(activity).setUnlockStatus(scene,true);
                                        TiLiUtil.clearTili(activity,tiliScene);
                                        if(iOnSuccess !=null){
                                            iOnSuccess.onSuccess(2);
                                        }
                                        isShowAd = false;

                                        if(adSuccessBean !=null){
                                            String adid = adSuccessBean.getCodeid();
                                            String adType = adSuccessBean.getType();
                                            int cntAdType = adSuccessBean.getClickCnt();
                                            GameActionUpLoadUtil.submitAdAction(activity,scene,adType,adid,cntAdType);
                                        }
                                    }

                                    @Override
                                    public void playFailed(AdErrorBean adErrorBean) {
                                        isShowAd = false;
                                        // An error code of -1 fails silently; any other code shows
                                        // a toast.
                                        if (adErrorBean != null && adErrorBean.getErrorCode() != -1) {
                                            ToastUtils.showShortToast("广告加载失败");
                                        }
                                    }
                                });
                            }else if (index == 1){
                                //充值VIP
                                if(iOnSuccess !=null){
                                    iOnSuccess.onSuccess(1);
                                }
                                ClickBean clickBean = new ClickBean();
                                clickBean.setMethod("czVip");
                                ClickUtil.click(activity,clickBean);
                            }
                        }
                    }
                });
                return;
            }

        }else{
            if ("2".equals(lockType)) {
                if(iOnSuccess !=null){
                    iOnSuccess.onSuccess(1);
                }
                ClickBean clickBean = new ClickBean();
                clickBean.setMethod("czVip");
                ClickUtil.click(activity,clickBean);
                return;
            }

            if ("1".equals(lockType)) {
                // Same ad flow as the prompt path but with no repeat-tap guard; flFloat is still
                // hidden and emptied on success.
                AdPlayUtil.getInstance(activity).playJlAd(activity, new AdPlayUtil.AdPlayStatus() {
                    @Override
                    public void playShow(AdShowBean adShowBean) {
                    }

                    @Override
                    public void playSuccess(AdSuccessBean adSuccessBean) {
                        flFloat.setVisibility(View.GONE);
                        flFloat.removeAllViews();
                        SharedPreferencesUtil.getInstance(activity).setUnlockStatus(scene,true);
                        TiLiUtil.clearTili(activity,tiliScene);
                        if(iOnSuccess !=null){
                            iOnSuccess.onSuccess(2);
                        }

                        if(adSuccessBean !=null){
                            String adid = adSuccessBean.getCodeid();
                            String adType = adSuccessBean.getType();
                            int cntAdType = adSuccessBean.getClickCnt();
                            GameActionUpLoadUtil.submitAdAction(activity,scene,adType,adid,cntAdType);
                        }
                    }

                    @Override
                    public void playFailed(AdErrorBean adErrorBean) {
                        if (adErrorBean != null && adErrorBean.getErrorCode() != -1) {
                            ToastUtils.showShortToast("广告加载失败");
                        }
                    }
                });
                return;
            }
        }
        
        // Reached for any lock type other than "1" or "2", under either channel, so such a scene
        // is reported as 0.
        if(iOnSuccess !=null){
            iOnSuccess.onSuccess(0);
        }


    }


    /**
     * 根据场景，来获取对应的体力场景
     * @param scene
     * @return
     */
    public static String getTiliScene(String scene){
        // Eight scene codes map to a stamina key by adding the "tl_yixing_" prefix, e.g. "wm"
        // becomes "tl_yixing_wm"; any other scene, including null, is returned unchanged.
        String tiliScene = scene;
        if("lg".equals(scene)){
            tiliScene = "tl_yixing_lg";
        }else if ("sg".equals(scene)){
            tiliScene = "tl_yixing_sg";
        }else if ("jc".equals(scene)){
            tiliScene = "tl_yixing_jc";
        }else if ("djx".equals(scene)){
            tiliScene = "tl_yixing_djx";
        }else if ("8g".equals(scene)){
            tiliScene = "tl_yixing_8g";
        }else if ("wm".equals(scene)){
            tiliScene = "tl_yixing_wm";
        }else if ("ss".equals(scene)){
            tiliScene = "tl_yixing_ss";
        }else if ("ck".equals(scene)){
            tiliScene = "tl_yixing_ck";
        }
        return tiliScene;
    }
    
}
