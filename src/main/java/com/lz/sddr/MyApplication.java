/*
 * Sets up the process at startup and, whenever the app as a whole comes back to the foreground,
 * decides whether to show the splash screen again. attachBaseContext installs multidex first.
 * onCreate then sets up the helper libraries through initVariousSDK and init. Last, it registers
 * this object with the process lifecycle, so the annotated ON_START and ON_STOP methods fire when
 * the whole app enters or leaves the foreground. The foreground check reads its timer from the
 * live MainActivity and writes the new show time back into it, so that activity holds the shared
 * cooldown state.
 */
package com.lz.sddr;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.ProcessLifecycleOwner;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.lz.lzadutis.utils.AdAndOcpcInitUtil;
import com.lz.sddr.activity.MainActivity;
import com.lz.sddr.activity.SplashActivity;
import com.lz.sddr.utils.AppManager;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.utils.FileDownLoad.FileDownLoadUtil;
import com.lz.sddr.utils.ToastUtils;
import com.lz.sddr.utils.UmengUtils;
import com.lz.sddr.utils.svga.SvgaUtil;

@SuppressWarnings("all")
public class MyApplication extends Application implements LifecycleObserver {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate so that classes in secondary dex files can be loaded by the setup
        // that follows.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initVariousSDK();
        //生命周期监听类
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private void initVariousSDK() {
        // Passes an empty key, channel id 0 and an empty channel name. The app name and company
        // come from string resources, and init stores them in preferences.
        init(this,"","YOUR_APP_ID",0,"",getResources().getString(R.string.app_name)
                ,getResources().getString(R.string.app_company));
        //友盟预初始化
        UmengUtils.preInit(this);
        //初始化文件下载
        FileDownLoadUtil.init(this);
        //初始化svga
        SvgaUtil.initApplication(this);
        //Toast
        ToastUtils.init(this);
    }

    /**
     * App切至后台
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    private void onAppBackground() {
        Log.e("test","LifecycleChecker onAppBackground ON_STOP");
    }

    /**
     * APP返回前台(App处于后台被唤醒)
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    private void onAppForeground() {
        Log.e("test","LifecycleChecker onAppForeground ON_START");
        //判断是否是VIP用户
        boolean vip = SharedPreferencesUtil.getInstance(this).getIsVip();
        // VIP users never get the re-shown splash screen.
        if(vip){
            return;
        }
        //能获取到主页面
        Activity activity = AppManager.getInstance().getActivity(MainActivity.class);
        // Without a live MainActivity there is no stored show time or cooldown, so nothing is
        // shown.
        if(activity == null){
            return;
        }
        MainActivity mainActivity = (MainActivity) activity;
        long mLongLastShowSplashTime = mainActivity.getmLongLastShowSplashTime();
        long mLongSplashCdSec = mainActivity.getmLongSplashCdSec();
        long currentTimeMillis = System.currentTimeMillis();
        // The stored show time and the cooldown are both in seconds, hence the division. For
        // example, a last show at 1000 s with a 300 s cooldown re-shows from 1300 s onward. A zero
        // in either value turns the re-show off.
        long currentTimeMillisSec = currentTimeMillis/1000;//当前秒数
        //距上次展示已超过冷却时长时，再次打开开屏页
        if(mLongLastShowSplashTime > 0 && mLongSplashCdSec > 0 && currentTimeMillisSec >= mLongLastShowSplashTime + mLongSplashCdSec){
            // The new time is stored before the splash starts, so a second ON_START within the
            // cooldown does not open it again.
            mainActivity.setmLongLastShowSplashTime(currentTimeMillisSec);
            Intent intent = new Intent(this, SplashActivity.class);
            // Needed because the start comes from the Application context, which has no task of
            // its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * 初始化基础工具并保存应用信息
     * @param application
     * @param key
     * @param appid
     * @param parm_channelId
     * @param channelName
     * @param appExplain
     * @param appCompany
     */
    private void init(Application application,String key,String appid,long parm_channelId,String channelName,String appExplain, String appCompany) {
        // A null application skips all setup, including storing the app name and company.
        if(application == null){
            return;
        }
        //文件下载
        FileDownLoadUtil.init(application);
        //吐丝
        ToastUtils.init(application);
        SharedPreferencesUtil.getInstance(application).setAppCompany(appCompany);
        SharedPreferencesUtil.getInstance(application).setAppName(appExplain);
        AdAndOcpcInitUtil.initIds(application, key, appid,parm_channelId,channelName,appExplain);
    }
}
