/*
 * Runs the app's main screen: the opening splash, privacy consent, remote configuration, login,
 * the four-tab page and a hidden control web view. onCreate leads through startApp and
 * startRequestPermission to doAfterGetPermmison, which sends the app-config and notice requests
 * side by side. The config reply writes ad-play settings into shared preferences, shows or skips
 * the opening ad, and then calls loadUserAccount. A successful auto-login, or the login callback,
 * calls startMainPage once, which builds the tab bar, loads the control web view with its JS
 * bridge and fetches scene settings. Fragments and other screens reach shared state here through
 * public getters: config lookups, splash timing, overlay containers, and one-shot callbacks for
 * login, payment and sharing.
 */
package com.lz.sddr.activity;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.IGetter;
import com.google.gson.reflect.TypeToken;
import com.lz.lzadutis.bean.AdErrorBean;
import com.lz.lzadutis.bean.AdPlayDetailBean;
import com.lz.lzadutis.bean.AdShowBean;
import com.lz.lzadutis.bean.AdSuccessBean;
import com.lz.lzadutis.utils.AdAndOcpcInitUtil;
import com.lz.lzadutis.utils.AdUtils.AdPlayUtil;
import com.lz.lzadutis.utils.CacheUtis.LzAdAndOcpcSharedPreferencesUtil;
import com.lz.sddr.R;
import com.lz.sddr.bean.Adids;
import com.lz.sddr.bean.LockPointBean;
import com.lz.sddr.bean.MainNoticeBean;
import com.lz.sddr.bean.StartAppConfigBean;
import com.lz.sddr.bean.TiliBean;
import com.lz.sddr.bean.TjPointBean;
import com.lz.sddr.bean.UserAccountBean;
import com.lz.sddr.bean.VipInfoBean;
import com.lz.sddr.fragment.FragmentAllMode;
import com.lz.sddr.fragment.FragmentIndex;
import com.lz.sddr.fragment.FragmentJiaoCheng;
import com.lz.sddr.fragment.FragmentMy;
import com.lz.sddr.fragment.FragmentRank;
import com.lz.sddr.interfac.CustClickListener;
import com.lz.sddr.interfac.IOnBtnClick;
import com.lz.sddr.interfac.IOnPaySuccess;
import com.lz.sddr.interfac.IOnWxLoginOrBind;
import com.lz.sddr.interfac.ISuccess;
import com.lz.sddr.interfac.IWxShareCallBack;
import com.lz.sddr.utils.AppManager;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.utils.HTTPUtils.GameActionUpLoadUtil;
import com.lz.sddr.utils.HTTPUtils.HttpUtil;
import com.lz.sddr.utils.JsBridge.LDJSActivityInterface;
import com.lz.sddr.utils.JsBridge.LDJSService;
import com.lz.sddr.utils.JsUtils.JsUtil;
import com.lz.sddr.utils.JsonUtil;
import com.lz.sddr.utils.PageUtils;
import com.lz.sddr.utils.RequestFailStausUtil;
import com.lz.sddr.utils.ScreenUtils;
import com.lz.sddr.utils.StatusBarUtil.StatusBarUtils;
import com.lz.sddr.utils.ToastUtils;
import com.lz.sddr.utils.UmengUtils;
import com.lz.sddr.utils.dialog.DialogUtil;
import com.lz.sddr.utils.dialog.UpdateVersionDialogUtil;
import com.next.easynavigation.view.EasyNavigationBar;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import name.quanke.app.libs.emptylayout.EmptyLayout;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds state that lives as long as the screen and is read by its fragments: config lists filled
 * by loadAppConfig and getAllSceneConfig, flags that make splash hiding and main-page setup happen
 * only once, and callback slots that other screens set and read back.
 */
public class MainActivity extends BaseActivity {
    private static final String TAG = "MainActivity";
    private EasyNavigationBar mEasyNatigationBar;
    private EmptyLayout mEmptyLayout;
    /**
     * True while an auto-login request is in flight, so a retry tap or a second caller cannot
     * start a parallel request; each request callback clears it.
     */
    private boolean mBooleanIsLoadUserAccount;
    /**
     * Sends every bottom-menu tap to onPageViewClick; startMainPage attaches this one listener to
     * all four menu cells.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            MainActivity.this.onPageViewClick(v);
        }
    };
    /**
     * Bound to the main looper, so the delayed splash-hiding runnables posted from network
     * callbacks run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * 4个页面
     */
    private FragmentIndex mFragmentIndex;
    private FragmentRank mFragmentRank;
    private FragmentAllMode mFragmentAllMode;
    private FragmentMy mFragmentMy;

    /**
     * Bottom-menu icons, labels and their clickable cells; startMenuAnimator resets and highlights
     * these, and it returns early if any of the checked views is missing.
     */
    private ImageView mImageIndex, mImageRank, mImageMine, mImageAllMode;
    private TextView mTextIndex, mTextRank, mTextMine, mTextAllMode;
    private RelativeLayout mRelativeIndex, mRelativeRank, mRelativeMine, mRelativeAllMode;
    private RelativeLayout mRelativeCommonFc, mRelativeUpdateFc;
    private RelativeLayout mRelaticeNoticeFuceng;
    private ImageView mSeleceImage;
    /**
     * Tab ids compared in toMenuPage against the "tabid" intent extra; MENU_INDEX is also the
     * argument of the JS page-lifecycle calls made on the control web view.
     */
    public static String MENU_INDEX = "menu_index";
    public static String MENU_RANK = "menu_rank";
    public static String MENU_JIAOCHENG = "menu_jiaocheng";
    public static String MENU_MINE = "menu_mine";
    public static String MENU_ALLMODE = "menu_all_mode";
    private WebView mWebControl;
    /**
     * Request code matched in onRequestPermissionsResult; results arriving with any other code are
     * ignored.
     */
    private final static int mIntRequestCodePhoneAndSDCard = 100;
    private boolean mBooleanHasShowPermissonDialog;
    private ValueAnimator mValueMenuAnimator;
    protected LDJSService jsBridgeService;
    //开屏广告
    private FrameLayout mFrameLayoutSplashAdContainer;
    private LinearLayout mLinearSplash;
    /**
     * Whether the opening ad may be shown; set to true at startup and in doAfterGetPermmison, and
     * forced to false in the config callback when the stored VIP flag is set.
     */
    private boolean mBooleanShowSplash;
    //屏幕宽度
    private int mIntScreenWidth;
    /**
     * Height given to the opening-ad container: screen height plus status bar height, so the ad
     * covers the whole display including the status bar area.
     */
    private int mIntKpAdHeight;
    //微信分享回调
    private IWxShareCallBack iWxShareCallBack;
    /**
     * 退出程序的时候用到
     */
    private long exitTime = 0;
    /**
     * Config value "force_active"; startMainPage shows the activation task only when this equals
     * "1" and the channel id in the manifest metadata is 1.
     */
    private String force_active;
    /**
     * One-shot action run after a successful VIP purchase result in onActivityResult; it is
     * cleared once run, so a second payment result does not repeat it.
     */
    private Runnable mRunnableAfterBuyVip;
    //获取到微信的授权码后，登陆或者绑定
    private IOnWxLoginOrBind iOnWxLoginOrBind;
    /**
     * Slot for the callback that receives the account after a login or bind; showLogin fills it,
     * and other code that completes the login reads it back through this getter.
     */
    public IOnWxLoginOrBind getiOnWxLoginOrBind() {
        return iOnWxLoginOrBind;
    }

    public void setiOnWxLoginOrBind(IOnWxLoginOrBind iOnWxLoginOrBind) {
        this.iOnWxLoginOrBind = iOnWxLoginOrBind;
    }

    public RelativeLayout getmRelativeCommonFc() {
        return mRelativeCommonFc;
    }

    public FrameLayout getmFrameFloat() {
        return mFrameFloat;
    }

    private FrameLayout  mFrameFloat;
    //页面退出通知
    private boolean mBooleanPageStop;
    //拉起js框架
    private boolean isWebviewStarted = false;
    /**
     * True between onStop and the next onResume; also cleared when a "menu" intent arrives, so
     * code that checks it treats the screen as active again.
     */
    public boolean ismBooleanPageStop() {
        return mBooleanPageStop;
    }

    public WebView getmWebControl() {
        return mWebControl;
    }

    /**
     * Seconds since the epoch at which the opening ad was last started; the config callback sets
     * it from System.currentTimeMillis() / 1000.
     */
    public long getmLongLastShowSplashTime() {
        return mLongLastShowSplashTime;
    }

    public void setmLongLastShowSplashTime(long mLongLastShowSplashTime) {
        this.mLongLastShowSplashTime = mLongLastShowSplashTime;
    }

    public long getmLongSplashCdSec() {
        return mLongSplashCdSec;
    }

    public void setmLongSplashCdSec(long mLongSplashCdSec) {
        this.mLongSplashCdSec = mLongSplashCdSec;
    }

    /**
     * Last opening-ad start, in seconds; read and updated through the public getter and setter.
     */
    private long mLongLastShowSplashTime;
    /**
     * Cool-down for the opening ad, in seconds, taken from the config field kp_cd_sec; this class
     * only stores it and hands it out through its getter.
     */
    private long mLongSplashCdSec;
    //分享的宣传语
    private String mStringShareInfo;
    //是否显示支付确认
    private  String mStringShow_pay_confirm;

    public String getmStringShareInfo() {
        return mStringShareInfo;
    }
    /**
     * Raw "show_pay_confirm" string from the config reply; it stays null until a successful config
     * reply has been parsed.
     */
    public String getmStringShow_pay_confirm() {
        return mStringShow_pay_confirm;
    }
    private boolean mBooleanIsVip;
    //激活任务
    private FrameLayout mFrameJihuo;
    //开屏广告是否结束
    private boolean mBooleanAdComplete;
    /**
     * Returns the map field itself, so entries a caller adds or removes are seen by every other
     * caller.
     */
    public HashMap<String, View> getmPopNativeMap() {
        return mPopNativeMap;
    }
    private HashMap<String, View> mPopNativeMap = new HashMap<>();
    // 顶部菜单栏，使用的多个Fragment视图
    private List<Fragment> mFragments = new ArrayList<>();
    //顶部菜单栏的文字和图标
    private String[] mTabText = {"首页", "全部", "排行", "我的"};
    //未选中icon
    private int[] mNormalIcon = {R.mipmap.index_normal, R.mipmap.index_normal, R.mipmap.index_normal, R.mipmap.index_normal};
    //选中时icon
    private int[] mSelectIcon = {R.mipmap.index_select, R.mipmap.index_select, R.mipmap.index_select, R.mipmap.index_select};
    /**
     * handleScheme runs before initView, which starts the whole startup chain; the layout must
     * already be set because initView looks up its views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        handleScheme(getIntent());
        initView();
    }

    /**
     * Stores the action that onActivityResult runs once after a successful payment result.
     */
    public void setmRunnableAfterBuyVip(Runnable mRunnableAfterBuyVip) {
        this.mRunnableAfterBuyVip = mRunnableAfterBuyVip;
    }

    /**
     * Only request code 1 with result code -1 (Activity.RESULT_OK) and a true "paysuccess" extra
     * counts as a purchase; a result without data returns before anything is checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data == null){
            return ;
        }
        if(1 == requestCode && -1 == resultCode){
            boolean booleanPaySuccess = data.getBooleanExtra("paysuccess",false);
            if(booleanPaySuccess){
                if(null != mFragmentIndex){
                    // Refreshes the index tab so it can reflect the purchase, then runs the stored
                    // one-shot action.
                    mFragmentIndex.resumePage();
                }
                if(mRunnableAfterBuyVip != null){
                    mRunnableAfterBuyVip.run();
                    // Clearing the slot stops a later payment result from running the same action
                    // again.
                    mRunnableAfterBuyVip = null;
                }

            }
        }
    }

    /**
     * When mBoolenLoadSuccess is set (after auto-login or login has succeeded), each resume
     * re-fetches VIP data with no callback; before that nothing is fetched.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Marks the screen as active again for callers of ismBooleanPageStop.
        mBooleanPageStop = false;
        // System UI hiding and status bar styling are reapplied on every resume, because the
        // system can restore its bars while the screen is in the background.
        ScreenUtils.hideSystemUI(this);
        //设置StatusBar文字颜色和背景的透明度
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this, true);
        //初始时加载，全局登陆成功后，resume时加载
        if(mBoolenLoadSuccess){
            //获取用户vip信息
            getUserVipData(null);
        }
    }
    /**
     * Marks the screen as stopped so other code can tell it is no longer in front.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mBooleanPageStop = true;
    }
    /**
     * Looks up all views, creates the four fragments, records launch bookkeeping and then starts
     * the startup chain; everything else depends on the fields filled here.
     */
    private void initView() {
        // Clears the stored new-version value at each launch.
        SharedPreferencesUtil.getInstance(this).setNewVerison("");
        //初始化顶部菜单栏的控件，未赋值
        mImageIndex = findViewById(R.id.iv_menu_index);
        mImageRank = findViewById(R.id.iv_menu_rank);
        mImageMine = findViewById(R.id.iv_menu_mine);
        mImageAllMode = findViewById(R.id.iv_menu_all_mode);
        mTextIndex = findViewById(R.id.tv_menu_index);
        mTextRank = findViewById(R.id.tv_menu_rank);
        mTextMine = findViewById(R.id.tv_menu_mine);
        mTextAllMode = findViewById(R.id.tv_menu_all_mode);

        mRelativeIndex = findViewById(R.id.rl_menu_index);
        mRelativeRank = findViewById(R.id.rl_menu_rank);
        mRelativeAllMode = findViewById(R.id.rl_menu_all_mode);
        mRelativeMine = findViewById(R.id.rl_menu_mine);

        mWebControl = findViewById(R.id.web_control);
        //顶部菜单栏控件
        mEasyNatigationBar = findViewById(R.id.navigationBar);

        mRelativeCommonFc = findViewById(R.id.rl_common_fuceng);
        mRelaticeNoticeFuceng = findViewById(R.id.rl_notice_fuceng);
        mRelativeUpdateFc = findViewById(R.id.rl_update_fuceng);
        mFrameFloat = findViewById(R.id.fl_float);
        //初始化顶部菜单栏的Fragment页面
        mFragmentIndex = new FragmentIndex();
        mFragmentRank = new FragmentRank();
        mFragmentAllMode = new FragmentAllMode();
        mFragmentMy = new FragmentMy();

        // The insertion order gives the tab positions: 0 index, 1 all modes, 2 rank, 3 mine. It
        // must match mTabText and the cases in startMenuAnimator, and getPagePosition looks
        // positions up by class in this list.
        mFragments.add(mFragmentIndex);
        mFragments.add(mFragmentAllMode);
        mFragments.add(mFragmentRank);
        mFragments.add(mFragmentMy);
        mFrameLayoutSplashAdContainer = findViewById(R.id.splash_container);
        mLinearSplash = findViewById(R.id.ll_splashad);
        mIntScreenWidth = ScreenUtils.getScreenWidth(this);
        mEmptyLayout = findViewById(R.id.emptyLayout);
        mEmptyLayout.setEmptyViewRes(R.layout.network_error_page);
        // For example a 1920 px screen height with a 60 px status bar gives a 1980 px ad area.
        mIntKpAdHeight = ScreenUtils.getScreenHeight(this) + StatusBarUtils.getStatusBarHeight(this);
        //判断是否为第一次启动
        if (TextUtils.isEmpty(SharedPreferencesUtil.getInstance(this).getFirstInTime())) {
            // Stored only when nothing is stored yet, so it keeps the time in milliseconds of the
            // very first launch.
            SharedPreferencesUtil.getInstance(this).setFirstInTime(System.currentTimeMillis() + "");
        }
        //启动次数
        int intTime = SharedPreferencesUtil.getInstance(this).getLaunchTimes() + 1;
        // Counts each creation of this screen; a stored 4 becomes 5.
        SharedPreferencesUtil.getInstance(this).setLaunchTimes(intTime);

        // Set before startApp, so the opening ad is allowed unless the config callback later sees
        // a stored VIP flag.
        mBooleanShowSplash = true;
        startApp();

    }

    /**
     * Shows the privacy-agreement dialogs only when they have never been shown and no token is
     * stored; otherwise it goes straight on to startRequestPermission.
     */
    private void startApp() {
        boolean booleanHasShowysxy = SharedPreferencesUtil.getInstance(this).getHasShowysxy();
        boolean booleanTokenEmpty = TextUtils.isEmpty(SharedPreferencesUtil.getInstance(this).getToken());
        // A stored token counts as prior agreement, so a user who has logged in before skips the
        // dialogs even if the shown flag is missing.
        if (!booleanHasShowysxy && booleanTokenEmpty) {
            //弹出隐私协议说明弹窗
            DialogUtil.getInstance().showYinSiXieYiDialog(this, new IOnBtnClick() {
                @Override
                public void onClick(Object... objects) {
                    // Each dialog reports the chosen button as an Integer in objects[0]: 0 agrees
                    // and continues the startup chain, 1 opens the next, firmer dialog.
                    if ((int) objects[0] == 0) {
                        startRequestPermission();
                    } else if (1 == (int) objects[0]) {
                        //不同意
                        DialogUtil.getInstance().showDisagreeYinsiXieYiDialog(MainActivity.this, new IOnBtnClick() {
                            @Override
                            public void onClick(Object... objects) {
                                if ((int) objects[0] == 0) {
                                    startRequestPermission();
                                } else if (1 == (int) objects[0]) {
                                    //不同意
                                    DialogUtil.getInstance().showDisagreeYinsiXieYiDialogAgain(MainActivity.this, new IOnBtnClick() {
                                        @Override
                                        public void onClick(Object... objects) {
                                            // On this third dialog only button 0 continues; any
                                            // other choice leaves startup stopped here, with the
                                            // splash still showing.
                                            if ((int) objects[0] == 0) {
                                                startRequestPermission();
                                            }
                                        }
                                    });
                                }
                            }
                        });
                    }
                }
            });
        } else {
            // Agreement already recorded, so startup continues without a dialog.
            startRequestPermission();
        }
    }

    /**
     * Requests no runtime permission itself: it starts the asynchronous OAID lookup, stores
     * ANDROID_ID, initialises the ad and analytics SDKs, then moves on at once.
     */
    private void startRequestPermission() {
        // The OAID arrives later on its own callback; only a non-empty value is stored, and errors
        // are ignored, so later steps must not assume it is already saved.
        DeviceID.getOAID(this, new IGetter() {
            @Override
            public void onOAIDGetComplete(String oaid) {
                if(!TextUtils.isEmpty(oaid)){
                    SharedPreferencesUtil.getInstance(MainActivity.this).setOaid(oaid);
                }
            }

            @Override
            public void onOAIDGetError(Exception error) {

            }
        });
        // ANDROID_ID is read synchronously and stored for the ad SDK setup on the next line.
        String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        SharedPreferencesUtil.getInstance(this).setAnZhuoid(id);
        // The ad SDKs are initialised before doAfterGetPermmison, whose config reply may
        // immediately try to play the opening ad.
        AdAndOcpcInitUtil.initAdSdks(this);
        UmengUtils.init(this);
        // Called without waiting for the OAID callback above.
        doAfterGetPermmison();
    }
    /**
     * Reached only if some other code requested permissions with request code 100.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case mIntRequestCodePhoneAndSDCard:
                // The first denied entry records the disagreement and stops the scan; one flag
                // covers any number of denials.
                for (int i = 0; i < grantResults.length; i++) {
                    //拒绝授权
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        SharedPreferencesUtil.getInstance(this).setClickDisagreePermission(true);
                        break;
                    }
                }
                // Startup continues whether or not the permissions were granted.
                doAfterGetPermmison();
                break;
            default:

        }
    }
    /**
     * 申请权限之后
     */
    private void doAfterGetPermmison() {
        // Allows the opening ad again before the config request, which may still switch it off for
        // a VIP user.
        mBooleanShowSplash = true;
        String strApp = getResources().getString(R.string.app_name);
        //分享宣传语
        mStringShareInfo = strApp + "：http://www.download.example/down.aspx?pn=" + getPackageName();
        // Both requests run in parallel and finish in no fixed order; only the config callback
        // goes on to load the user account.
        loadAppConfig();
        loadNoticeData();
    }

    /**
     * Finds the statistics point whose URL-decoded tjpath equals path exactly, returning the first
     * match. It returns null when the list is empty, path is empty, there is no top activity, or
     * no entry matches; entries with an empty tjid or tjpath are skipped.
     */
    public TjPointBean getTjPointBnea(String path) {
        if (null != mListTjBeans && mListTjBeans.size() > 0) {
            if (TextUtils.isEmpty(path)) {
                return null;
            }
            // The top activity is required to exist and to have a non-empty simple name, though
            // the name takes no part in the match below.
            Activity activity = AppManager.getInstance().getTopActivity();
            if (null == activity) {
                return null;
            }
            String activityName = activity.getClass().getSimpleName();
            if(TextUtils.isEmpty(activityName)){
                return null;
            }
            for (TjPointBean tjPointBean:mListTjBeans) {
                String tjid = tjPointBean.getTjid();
                String tjpath = tjPointBean.getTjpath();
                if(TextUtils.isEmpty(tjid) || TextUtils.isEmpty(tjpath)){
                    continue;
                }
                // Paths are stored URL-encoded, so for example a stored "%2Fgame%2Fplay" matches a
                // path of "/game/play".
                String strPath = URLDecoder.decode(tjpath);
                if(path.equals(strPath)){
                    return tjPointBean;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first unlock point whose scene equals the given one, or null for an empty scene,
     * an empty or unloaded list, or no match.
     */
    public LockPointBean getUnLockBean(String scene) {
        if (!TextUtils.isEmpty(scene)) {
            if (null != mListLockBeans && mListLockBeans.size() > 0) {
                for (LockPointBean lockPointBean : mListLockBeans) {
                    String scene1 = lockPointBean.getScene();
                    if (scene.equals(scene1)) {
                        return lockPointBean;
                    }
                }
            }
        }
        return null;
    }
    /**
     * Statistics points from the last successful config reply; null until then, which makes
     * getTjPointBnea return null.
     */
    private List<TjPointBean> mListTjBeans;
    //解锁点配置
    private List<LockPointBean> mListLockBeans;
    /**
     * 获取服务端基础配置信息
     */
    private void loadAppConfig() {
        // Clears the stored config before the request, so a failed request leaves it empty rather
        // than holding an older reply.
        SharedPreferencesUtil.getInstance(this).setAppConfig("");
        HashMap<String, String> data = new HashMap<>();
        data.put("action", "getAppConfig");
        // Whatever happens in the success path, including parse errors, and on failure,
        // loadUserAccount is called afterwards and the splash is hidden, so startup always moves
        // on.
        HttpUtil.getInstance().request(this, "https://app.service.example//webservice/config/appConfig.ashx", data, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
               try{
                   // An empty reply hides the splash at once and skips the ad settings, but still
                   // goes on to the account load after the try block.
                   if (TextUtils.isEmpty(result)) {
                       hideSpalshAd();
                       return;
                   }
                   // The raw reply is stored before parsing, so it is saved even if later steps
                   // throw.
                   SharedPreferencesUtil.getInstance(MainActivity.this).setAppConfig(result);
                   StartAppConfigBean startAppConfigBean = mGson.fromJson(result, StartAppConfigBean.class);
                   if (null == startAppConfigBean) {
                       hideSpalshAd();
                       return;
                   }
                   // Only status 0 applies the ad settings; any other status hides the splash
                   // after one second.
                   if (startAppConfigBean.getStatus() == 0) {
                       //接口目前下发URLencode 的批量广告配置
                       //激励视频
                       String aw_plat_cfg = startAppConfigBean.getAw_plat_cfg();
                       //开屏
                       String kp_plat_cfg =  startAppConfigBean.getKp_plat_cfg();
                       //切换到前台
                       String qp_plat_cfg =  startAppConfigBean.getQp_plat_cfg();
                       //插屏
                       String cp_plat_cfg =  startAppConfigBean.getCp_plat_cfg();
                       //下发取到的ids
                       String csj_aw_codeid = startAppConfigBean.getCsj_aw_codeid();
                       String csj_kp_codeid = startAppConfigBean.getCsj_kp_codeid();
                       String csj_qp_codeid = startAppConfigBean.getCsj_qp_codeid();
                       String csj_cp_codeid = startAppConfigBean.getCsj_cp_codeid();
                       String gdt_aw_codeid = startAppConfigBean.getGdt_aw_codeid();
                       String gdt_kp_codeid = startAppConfigBean.getGdt_kp_codeid();
                       String gdt_qp_codeid = startAppConfigBean.getGdt_qp_codeid();
                       String gdt_cp_codeid = startAppConfigBean.getGdt_cp_codeid();

                       //分享宣传语
                       mStringShareInfo =  startAppConfigBean.getShare_text();
                       //是否显示激活任务
                       force_active =  startAppConfigBean.getForce_active();
                       //统计埋点配置
                       mListTjBeans = startAppConfigBean.getTj_points();
                       //解锁点配置
                       mListLockBeans = (List<LockPointBean> )startAppConfigBean.getLocked_points();
                       //是否显示支付确认
                       mStringShow_pay_confirm = startAppConfigBean.getShow_pay_confirm();
                       //csj 信息流广告位
                       LzAdAndOcpcSharedPreferencesUtil.getInstance(MainActivity.this).setCsjXxlId(startAppConfigBean.getCsj_xxl_codeid());
                       //配置开屏等三个广告的顺序
                       // 将csj替换为gdt
                       if(!TextUtils.isEmpty(aw_plat_cfg)){
                           // Rewarded-video ("jl") section: decode the URL-encoded JSON array and
                           // keep only entries whose plat is csj, gdt or lz. The filtered text is
                           // compared with the stored copy, and only a change rewrites the local
                           // play list.
                           JSONArray jsonArray = new JSONArray(URLDecoder.decode(aw_plat_cfg));
                           JSONArray filterJsonArray = new JSONArray();
                           for(int i = 0 ; i < jsonArray.length() ; i ++ ){
                               JSONObject jsonObject = jsonArray.getJSONObject(i);
                               String targetCount = "";
                               if(jsonObject.has("plat")){
                                   targetCount = jsonObject.getString("plat");
                               }
                               // The entry is relabelled to gdt, but the filter below still tests
                               // the original value held in targetCount, so csj entries are kept,
                               // now as gdt. For example
                               // [{"plat":"csj","cnt":2},{"plat":"x","cnt":1}] filters to
                               // [{"plat":"gdt","cnt":2}].
                               if("csj".equals(targetCount)){
                                   jsonObject.put("plat","gdt");
                               }

                               // 只保留 csj、gdt 和 lz
                               if("csj".equals(targetCount) || "gdt".equals(targetCount) || "lz".equals(targetCount)){
                                   filterJsonArray.put(jsonObject);
                               }
                           }
                           // The filtered array's text is only used for change detection and
                           // storage; the play-list rebuild below reads the raw decoded config
                           // again.
                           String jlUrl = filterJsonArray.toString();
                           String releaseJlAdUrl = LzAdAndOcpcSharedPreferencesUtil.getInstance(MainActivity.this).getAdShowJlConfigRelease();
                           // An empty stored copy or any difference in text triggers the rebuild;
                           // identical text leaves the local counts, including play counts already
                           // made, untouched.
                           if(TextUtils.isEmpty(releaseJlAdUrl) || !releaseJlAdUrl.equals(jlUrl)){
                               LzAdAndOcpcSharedPreferencesUtil.getInstance(MainActivity.this).setAdShowJlConfigRelease(jlUrl);
                               //从服务端重新读取配置的激励视频配置，重写本地配置
                               String jlConfigListString = LzAdAndOcpcSharedPreferencesUtil.getInstance(MainActivity.this).getAdShowConfig();
                               //本地配置
                               List<AdPlayDetailBean> localJlConfigList = null;
                               if(!TextUtils.isEmpty(jlConfigListString)){
                                   // The one stored list holds every ad type (jl, kp, qp, cp);
                                   // each section removes and re-adds only its own type.
                                   localJlConfigList = mGson.fromJson(jlConfigListString,new TypeToken<List<AdPlayDetailBean>>(){}.getType());
                               }else{
                                   localJlConfigList =new ArrayList<>();
                               }
                              // 将本地原来的激励视频替换掉
                               if(null != localJlConfigList && localJlConfigList.size() > 0){
                                   // Stepping i back after remove keeps the next element, which
                                   // shifts into slot i, from being skipped; for example types
                                   // [jl, kp, jl] leave [kp].
                                   for(int i = 0  ; i < localJlConfigList.size() ; i ++ ){
                                       AdPlayDetailBean adPlayDetailBean = localJlConfigList.get(i);
                                       if(null != adPlayDetailBean){
                                           String typeAdType = adPlayDetailBean.getType();
                                           if("jl".equals(typeAdType)){
                                              localJlConfigList.remove(i);
                                               i -- ;
                                           }
                                       }
                                   }
                               }
                               //将服务端的继续添加
                               if(!TextUtils.isEmpty(aw_plat_cfg)){
                                   //解码服务端传递过来的等权激励视频配置，具体会有gdt、csj、lz
                                   String jlPlatUrlDecode =  URLDecoder.decode(aw_plat_cfg);
                                   // Rebuilt from the raw decoded array: gdt or csj map to
                                   // plat_gdt, lz to plat_lz, and any other plat is skipped. Each
                                   // new entry starts with 0 plays and a target of cnt, or 0 when
                                   // cnt is missing.
                                   JSONArray  paltJsonArray = new JSONArray(jlPlatUrlDecode);
                                   for(int i = 0 ; i < paltJsonArray.length() ; i ++ ){
                                       JSONObject jsonObject = paltJsonArray.getJSONObject(i);
                                       if(null != jsonObject){
                                           String targetPlat = "";
                                           if(jsonObject.has("plat")){
                                               targetPlat = jsonObject.getString("plat");
                                           }
                                           int targetCount = 0 ;
                                           if(jsonObject.has("cnt")){
                                               targetCount = jsonObject.getInt("cnt");
                                           }
                                           AdPlayDetailBean adPlayDetailBean = new AdPlayDetailBean();
                                           adPlayDetailBean.setTargetPlayCount(targetCount);
                                           adPlayDetailBean.setHasPlayCount(0);
                                           adPlayDetailBean.setType("jl");
                                           adPlayDetailBean.setOritation(1);
                                           // For rewarded video, csj entries are played on
                                           // plat_gdt; [{"plat":"csj","cnt":2}] becomes one jl
                                           // entry with target 2 on plat_gdt.
                                           if("gdt".equals(targetPlat) || "csj".equals(targetPlat)){
                                               adPlayDetailBean.setPlat("plat_gdt");
                                           }else if("lz".equals(targetPlat)){
                                               adPlayDetailBean.setPlat("plat_lz");
                                           }else{
                                               continue;
                                           }

                                           localJlConfigList.add(adPlayDetailBean);
                                       }
                                   }
                               }
                               //重写本地配置
                               LzAdAndOcpcSharedPreferencesUtil.getInstance(MainActivity.this).setAdShowConfig(mGson.toJson(localJlConfigList));

                           }
                       }

                       // Opening-ad ("kp") section: the same filter, change check and rebuild as
                       // the rewarded-video section, with csj again relabelled and mapped to
                       // plat_gdt.
                       if(!TextUtils.isEmpty(kp_plat_cfg)){
                           JSONArray jsonArray = new JSONArray(URLDecoder.decode(kp_plat_cfg));
                           //添加原来的csj 和 gdt和lz广告
                           JSONArray filterJsonArray = new JSONArray();
                           for(int i = 0 ; i < jsonArray.length() ; i ++ ){
                               JSONObject jsonObject = jsonArray.getJSONObject(i);
                               String targetCount = "";
                               if(jsonObject.has("plat")){
                                   targetCount = jsonObject.getString("plat");
                               }
                               if("csj".equals(targetCount)){
                                   jsonObject.put("plat","gdt");
                               }


                               // 只保留 csj、gdt 和 lz
                               if("csj".equals(targetCount) || "gdt".equals(targetCount) || "lz".equals(targetCount)){
                                   filterJsonArray.put(jsonObject);
                               }
                           }
                           String kpUrl = filterJsonArray.toString();
                           String releaseJlAdUrl = LzAdAndOcpcSharedPreferencesUtil.getInstance(MainActivity.this).getAdShowKpConfigRelease();
                           if(TextUtils.isEmpty(releaseJlAdUrl) || !releaseJlAdUrl.equals(kpUrl)){
                               LzAdAndOcpcSharedPreferencesUtil.getInstance(MainActivity.this).setAdShowKpConfigRelease(kpUrl);
                               //从服务端重新读取配置的开屏配置，重写本地配置
                               String kpListString = LzAdAndOcpcSharedPreferencesUtil.getInstance(MainActivity.this).getAdShowConfig();
                               //本地配置
                               List<AdPlayDetailBean> localKpConfigList = null;
                               if(!TextUtils.isEmpty(kpListString)){
                                   localKpConfigList = mGson.fromJson(kpListString,new TypeToken<List<AdPlayDetailBean>>(){}.getType());
                               }else{
                                   localKpConfigList =new ArrayList<>();
                               }
                               // 将本地原来的开屏替换掉
                               if(null != localKpConfigList && localKpConfigList.size() > 0){
                                   for(int i = 0  ; i < localKpConfigList.size() ; i ++ ){
                                       AdPlayDetailBean adPlayDetailBean = localKpConfigList.get(i);
                                       if(null != adPlayDetailBean){
                                           String typeAdType = adPlayDetailBean.getType();
                                           if("kp".equals(typeAdType)){
                                               localKpConfigList.remove(i);
                                               i -- ;
                                           }
                                       }
                                   }
                               }
                               //将服务端的继续添加
                               if(!TextUtils.isEmpty(kp_plat_cfg)){
                                   //解码服务端传递过来的等权开屏配置，具体会有gdt、csj、lz
                                   String jlPlatUrlDecode =  URLDecoder.decode(kp_plat_cfg);
                                   JSONArray  paltJsonArray = new JSONArray(jlPlatUrlDecode);
                                   for(int i = 0 ; i < paltJsonArray.length() ; i ++ ){
                                       JSONObject jsonObject = paltJsonArray.getJSONObject(i);
                                       if(null != jsonObject){
                                           String targetPlat = "";
                                           if(jsonObject.has("plat")){
                                               targetPlat = jsonObject.getString("plat");
                                           }
                                           int targetCount = 0 ;
                                           if(jsonObject.has("cnt")){
                                               targetCount = jsonObject.getInt("cnt");
                                           }
                                           AdPlayDetailBean adPlayDetailBean = new AdPlayDetailBean();
                                           adPlayDetailBean.setTargetPlayCount(targetCount);
                                           adPlayDetailBean.setHasPlayCount(0);
                                           adPlayDetailBean.setType("kp");
                                           adPlayDetailBean.setOritation(1);
                                           if("gdt".equals(targetPlat) || "csj".equals(targetPlat)){
                                               adPlayDetailBean.setPlat("plat_gdt");
                                           }else if("lz".equals(targetPlat)){
                                               adPlayDetailBean.setPlat("plat_lz");
                                           }else{
                                               continue;
                                           }

                                           localKpConfigList.add(adPlayDetailBean);
                                       }
                                   }
                               }
                               //重写本地配置
                               LzAdAndOcpcSharedPreferencesUtil.getInstance(MainActivity.this).setAdShowConfig(mGson.toJson(localKpConfigList));
                           }
                       }
                       // Foreground-return ("qp") section: like the two before, except that csj
                       // entries are not relabelled, so the stored text keeps csj and the rebuild
                       // maps it to plat_csj.
                       if(!TextUtils.isEmpty(qp_plat_cfg)){
                           JSONArray jsonArray = new JSONArray(URLDecoder.decode(qp_plat_cfg));

                           //添加原来的csj 和 gdt广告
                           JSONArray filterJsonArray = new JSONArray();
                           for(int i = 0 ; i < jsonArray.length() ; i ++ ){
                               JSONObject jsonObject = jsonArray.getJSONObject(i);
                               String targetCount = "";
                               if(jsonObject.has("plat")){
                                   targetCount = jsonObject.getString("plat");
                               }

                               // 只保留 csj、gdt 和 lz
                               if("csj".equals(targetCount) || "gdt".equals(targetCount) || "lz".equals(targetCount)){
                                   filterJsonArray.put(jsonObject);
                               }
                           }
                           String qpUrl = filterJsonArray.toString();
                           String releaseQpAdUrl = LzAdAndOcpcSharedPreferencesUtil.getInstance(MainActivity.this).getAdShowQpConfigRelease();
                           if(TextUtils.isEmpty(releaseQpAdUrl) || !releaseQpAdUrl.equals(qpUrl)){
                               LzAdAndOcpcSharedPreferencesUtil.getInstance(MainActivity.this).setAdShowQpConfigRelease(qpUrl);
                               //从服务端重新读取配置的前切后配置，重写本地配置
                               String kpListString = LzAdAndOcpcSharedPreferencesUtil.getInstance(MainActivity.this).getAdShowConfig();
                               //本地配置
                               List<AdPlayDetailBean> localKpConfigList = null;
                               if(!TextUtils.isEmpty(kpListString)){
                                   localKpConfigList = mGson.fromJson(kpListString,new TypeToken<List<AdPlayDetailBean>>(){}.getType());
                               }else{
                                   localKpConfigList =new ArrayList<>();
                               }
                               // 将本地原来的前切后替换掉
                               if(null != localKpConfigList && localKpConfigList.size() > 0){
                                   for(int i = 0  ; i < localKpConfigList.size() ; i ++ ){
                                       AdPlayDetailBean adPlayDetailBean = localKpConfigList.get(i);
                                       if(null != adPlayDetailBean){
                                           String typeAdType = adPlayDetailBean.getType();
                                           if("qp".equals(typeAdType)){
                                               localKpConfigList.remove(i);
                                               i -- ;
                                           }
                                       }
                                   }
                               }
                               //将服务端的继续添加
                               if(!TextUtils.isEmpty(qp_plat_cfg)){
                                   //解码服务端传递过来的等权后切前配置，具体会有gdt、csj、lz
                                   String jlPlatUrlDecode =  URLDecoder.decode(qp_plat_cfg);
                                   JSONArray  paltJsonArray = new JSONArray(jlPlatUrlDecode);
                                   for(int i = 0 ; i < paltJsonArray.length() ; i ++ ){
                                       JSONObject jsonObject = paltJsonArray.getJSONObject(i);
                                       if(null != jsonObject){
                                           String targetPlat = "";
                                           if(jsonObject.has("plat")){
                                               targetPlat = jsonObject.getString("plat");
                                           }
                                           int targetCount = 0 ;
                                           if(jsonObject.has("cnt")){
                                               targetCount = jsonObject.getInt("cnt");
                                           }
                                           AdPlayDetailBean adPlayDetailBean = new AdPlayDetailBean();
                                           adPlayDetailBean.setTargetPlayCount(targetCount);
                                           adPlayDetailBean.setHasPlayCount(0);
                                           adPlayDetailBean.setType("qp");
                                           adPlayDetailBean.setOritation(1);
                                           // Unlike jl and kp, each platform keeps its own slot
                                           // here: csj becomes plat_csj, gdt plat_gdt, lz plat_lz.
                                           if("csj".equals(targetPlat)){
                                               adPlayDetailBean.setPlat("plat_csj");
                                           }
                                           else if("gdt".equals(targetPlat)){
                                               adPlayDetailBean.setPlat("plat_gdt");
                                           }
                                           else if("lz".equals(targetPlat)){
                                               adPlayDetailBean.setPlat("plat_lz");
                                           }
                                           else{
                                               continue;
                                           }

                                           localKpConfigList.add(adPlayDetailBean);
                                       }
                                   }
                               }
                               //重写本地配置
                               LzAdAndOcpcSharedPreferencesUtil.getInstance(MainActivity.this).setAdShowConfig(mGson.toJson(localKpConfigList));
                           }
                       }
                       //重新读取插屏配置
                       String cpUrl = cp_plat_cfg;
                       // Interstitial ("cp") section: the raw URL-encoded config is compared and
                       // stored with no filtering, and the block runs even when the config is
                       // empty.
                       String releaseKpAdUrl = LzAdAndOcpcSharedPreferencesUtil.getInstance(MainActivity.this).getAdShowCpConfigRelease();
                        // An empty stored copy always counts as a change; if cp_plat_cfg is also
                        // empty, the rebuild just removes every cp entry and adds none.
                        if(TextUtils.isEmpty(releaseKpAdUrl) ||(!releaseKpAdUrl.equals(cpUrl))){
                           LzAdAndOcpcSharedPreferencesUtil.getInstance(MainActivity.this).setAdShowCpConfigRelease(cp_plat_cfg);
                            //从服务端重新读取配置的插屏配置，重写本地配置
                            String kpListString = LzAdAndOcpcSharedPreferencesUtil.getInstance(MainActivity.this).getAdShowConfig();
                            //本地配置
                            List<com.lz.sddr.bean.AdPlayDetailBean> localKpConfigList = null;
                            if(!TextUtils.isEmpty(kpListString)){
                                localKpConfigList = mGson.fromJson(kpListString,new TypeToken<List<com.lz.sddr.bean.AdPlayDetailBean>>(){}.getType());
                            }else{
                                localKpConfigList =new ArrayList<>();
                            }
                            // 将本地原来的插屏替换掉
                            if(null != localKpConfigList && localKpConfigList.size() > 0){
                                for(int i = 0  ; i < localKpConfigList.size() ; i ++ ){
                                    com.lz.sddr.bean.AdPlayDetailBean adPlayDetailBean = localKpConfigList.get(i);
                                    if(null != adPlayDetailBean){
                                        String typeAdType = adPlayDetailBean.getType();
                                        if("cp".equals(typeAdType)){
                                            localKpConfigList.remove(i);
                                            i -- ;
                                        }
                                    }
                                }
                            }
                            //将服务端的继续添加
                            if(!TextUtils.isEmpty(cpUrl)){
                                //解码服务端传递过来的等权插屏配置，具体会有gdt、csj、lz
                                String jlPlatUrlDecode =  URLDecoder.decode(cpUrl);
                                JSONArray  paltJsonArray = new JSONArray(jlPlatUrlDecode);
                                for(int i = 0 ; i < paltJsonArray.length() ; i ++ ){
                                    JSONObject jsonObject = paltJsonArray.getJSONObject(i);
                                    if(null != jsonObject){
                                        String targetPlat = "";
                                        if(jsonObject.has("plat")){
                                            targetPlat = jsonObject.getString("plat");
                                        }
                                        int targetCount = 0 ;
                                        if(jsonObject.has("cnt")){
                                            targetCount = jsonObject.getInt("cnt");
                                        }
                                        com.lz.sddr.bean.AdPlayDetailBean adPlayDetailBean = new com.lz.sddr.bean.AdPlayDetailBean();
                                        adPlayDetailBean.setTargetPlayCount(targetCount);
                                        adPlayDetailBean.setHasPlayCount(0);
                                        adPlayDetailBean.setType("cp");
                                        adPlayDetailBean.setOritation(1);
                                        if("csj".equals(targetPlat)){
                                            adPlayDetailBean.setPlat("plat_csj");
                                        }
                                        else if("gdt".equals(targetPlat)){
                                            adPlayDetailBean.setPlat("plat_gdt");
                                        }
                                        else if("lz".equals(targetPlat)){
                                            adPlayDetailBean.setPlat("plat_lz");
                                        }
                                        else{
                                            continue;
                                        }

                                        localKpConfigList.add(adPlayDetailBean);
                                    }
                                }
                            }
                            //重写本地配置
                            LzAdAndOcpcSharedPreferencesUtil.getInstance(MainActivity.this).setAdShowConfig(mGson.toJson(localKpConfigList));
                        }
                       // The eight ad-slot ids joined in a fixed order form the change key; a null
                       // id joins as "null".
                       String oldAds  = csj_aw_codeid+csj_kp_codeid+gdt_aw_codeid+gdt_kp_codeid + csj_qp_codeid+ csj_cp_codeid+ gdt_qp_codeid+gdt_cp_codeid;
                       String preAds = LzAdAndOcpcSharedPreferencesUtil.getInstance(MainActivity.this).getAdShowIds();
                       if(TextUtils.isEmpty(preAds) || !preAds.equals(oldAds)){
                           //由于服务端传递的ids可能会有变化，如果重新读取到版本不一致，重新覆盖
                           LzAdAndOcpcSharedPreferencesUtil.getInstance(MainActivity.this).setAdShowIds(csj_aw_codeid+csj_kp_codeid+gdt_aw_codeid+gdt_kp_codeid + csj_qp_codeid+ csj_cp_codeid+ gdt_qp_codeid+gdt_cp_codeid);
                           Adids adids = new Adids();
                           adids.setCsj_aw_codeid(csj_aw_codeid);
                           adids.setCsj_kp_codeid(csj_kp_codeid);
                           adids.setGdt_aw_codeid(gdt_aw_codeid);
                           adids.setGdt_kp_codeid(gdt_kp_codeid);
                           adids.setCsj_qp_codeid(csj_qp_codeid);
                           adids.setCsj_cp_codeid(csj_cp_codeid);
                           adids.setGdt_qp_codeid(gdt_qp_codeid);
                           adids.setGdt_cp_codeid(gdt_cp_codeid);
                           // Writes the same key again, so the JSON of Adids is what remains
                           // stored after this block.
                           LzAdAndOcpcSharedPreferencesUtil.getInstance(MainActivity.this).setAdShowIds(mGson.toJson(adids));

                       }
                       // Stored for the getter; this callback does not itself use the cool-down to
                       // decide whether to show the ad.
                       mLongSplashCdSec = startAppConfigBean.getKp_cd_sec();
                       // A stored VIP flag suppresses the opening ad; it is the value saved by an
                       // earlier getUserVipData call, because this launch's VIP request comes
                       // later.
                       if(SharedPreferencesUtil.getInstance(MainActivity.this).getIsVip()){
                           mBooleanShowSplash = false;
                       }

                       if(mBooleanShowSplash){
                           // Stored in seconds; for example 1700000000123 ms becomes 1700000000.
                           long currentTimeSeconds = System.currentTimeMillis() / 1000L;
                           mLongLastShowSplashTime = currentTimeSeconds;

                           // Plays into the full-screen container sized in initView; the success
                           // callback hides the splash at once and reports the action.
                           AdPlayUtil.getInstance(MainActivity.this).playKpAd(MainActivity.this, mFrameLayoutSplashAdContainer, mIntScreenWidth, mIntKpAdHeight, new AdPlayUtil.AdPlayStatus() {
                               @Override
                               public void playSuccess(AdSuccessBean adSuccessBean) {
                                   hideSpalshAd();
                                   if(null != adSuccessBean){
                                       String codeid = adSuccessBean.getCodeid();
                                       String adType = adSuccessBean.getType();
                                       int clickCnt = adSuccessBean.getClickCnt();
                                       // Reported under the action name "kp1" with the ad type,
                                       // slot id and click count from the result.
                                       GameActionUpLoadUtil.submitAdAction(MainActivity.this, "kp1",adType,codeid,clickCnt);
                                   }
                               }

                               @Override
                               public void playFailed(AdErrorBean adErrorBean) {
                                   // A failed ad leaves the splash up for one more second before
                                   // it is hidden.
                                   mHandler.postDelayed(new Runnable() {
                                       @Override
                                       public void run() {
                                           hideSpalshAd();
                                       }
                                   },1000);
                               }

                               @Override
                               public void playShow(AdShowBean adShowBean) {

                               }
                           });
                       }else{
                           // No ad allowed: the splash is held for one second and then faded out.
                           mHandler.postDelayed(new Runnable() {
                               @Override
                               public void run() {
                                   hideSpalshAd();
                               }
                           },1000);
                       }
                   } else {
                       // A non-zero status is treated like a missing ad: hide the splash after one
                       // second.
                       mHandler.postDelayed(new Runnable() {
                           @Override
                           public void run() {
                               hideSpalshAd();
                           }
                       },1000);
                   }
               }catch (Exception e){
                   // Any parse or JSON error lands here; the splash is still hidden after one
                   // second, and the account load below still runs.
                   e.printStackTrace();
                   mHandler.postDelayed(new Runnable() {
                       @Override
                       public void run() {
                           hideSpalshAd();
                       }
                   },1000);
               }
                //加载用户账户信息
                loadUserAccount();
            }

            // A network failure also continues startup, with nothing stored except the empty
            // config written before the request.
            @Override
            public void requestFailure(Request request, IOException e) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideSpalshAd();
                    }
                },1000);
                //加载用户账户信息
                loadUserAccount();
            }
        });
    }

    /**
     * Fetches the notice with a GET request, URL-decodes each field, replacing an empty field with
     * "", and shows the notice overlay when its id differs from the stored one. Failures and empty
     * replies are ignored.
     */
    public void loadNoticeData(){

        HttpUtil.getInstance().request(this, "https://notice.service.example/app/gg.htm", null, "get_method", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                MainNoticeBean mainNoticeBean = mGson.fromJson(result, MainNoticeBean.class);
                if(null == mainNoticeBean){
                    return ;
                }
                String id = mainNoticeBean.getId();
                String title = mainNoticeBean.getTitle();
                String msg = mainNoticeBean.getMsg();
                String btntext = mainNoticeBean.getBtntext();
                String btnclick = mainNoticeBean.getBtnclick();

                // Decoding happens only for non-empty values, so a missing field becomes "" rather
                // than reaching URLDecoder.
                if(TextUtils.isEmpty(id)){
                    id = "";
                }else{
                    id = URLDecoder.decode(id);
                }
                if(TextUtils.isEmpty(title)){
                    title = "";
                }else{
                    title = URLDecoder.decode(title);
                }
                if(TextUtils.isEmpty(msg)){
                    msg = "";
                }else{
                    msg = URLDecoder.decode(msg);
                }
                if(TextUtils.isEmpty(btntext)){
                    btntext = "";
                }else{
                    btntext = URLDecoder.decode(btntext);
                }
                if(TextUtils.isEmpty(btnclick)){
                    btnclick = "";
                }else{
                    btnclick = URLDecoder.decode(btnclick);
                }

                // The comparison is exact: with a stored id of "5", a notice with id "6" is shown
                // and a notice with id "5" is not.
                String recordId = SharedPreferencesUtil.getInstance(MainActivity.this).getMainNoticeID();
                if(!recordId.equals(id)) {
                    DialogUtil.getInstance().showMainNotice(MainActivity.this, mRelaticeNoticeFuceng, id, title, msg, btntext, btnclick, new IOnBtnClick() {
                        @Override
                        public void onClick(Object... objects) {

                        }
                    });
                }
            }
            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });
    }

    /**
     * Set once auto-login gets any reply or a login callback succeeds; cleared by showLogin.
     * onResume fetches VIP data only while it is set.
     */
    private boolean mBoolenLoadSuccess;

    /**
     * 加载用户账户信息
     */
    private void loadUserAccount() {
        // Without both a stored user id and token there is nothing to log in with automatically,
        // so the login overlay is shown instead of a request being sent.
        String strUserId = SharedPreferencesUtil.getInstance(this).getUserid();
        String strToken = SharedPreferencesUtil.getInstance(this).getToken();
        if (TextUtils.isEmpty(strUserId) || TextUtils.isEmpty(strToken)) {
           //显示登陆
            mEmptyLayout.hide();
            showLogin();
            return;
        }
        // Drops the call while a request is already running, for example when the retry link is
        // tapped twice.
        if (mBooleanIsLoadUserAccount) {
            return;
        }
        mBooleanIsLoadUserAccount = true;
        // The request body is null; any identity fields are left for HttpUtil to add.
        HttpUtil.getInstance().postFormRequest(this, "https://app.service.example//webservice/base/AutoLogin.ashx", null, "auto_login", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // The flag is cleared and the error page hidden before the reply is examined, so
                // even an empty reply marks loading as done.
                mBooleanIsLoadUserAccount = false;
                mEmptyLayout.hide();
                mBoolenLoadSuccess = true;
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                UserAccountBean userAccountBean = mGson.fromJson(result, UserAccountBean.class);
                if (null == userAccountBean) {
                    return;
                }
                // Status 0 saves the returned credentials and opens the main page; any other
                // status is forced to -8 and handed to the shared error handler.
                if (0 == userAccountBean.getStatus()) {
                    //保存用户的id和token
                    String userid = userAccountBean.getUserid();
                    String token = userAccountBean.getToken();
                    if (!TextUtils.isEmpty(userid)) {
                        SharedPreferencesUtil.getInstance(MainActivity.this).setUserid(userid);
                    }
                    // The token is saved even when empty, while an empty user id keeps the stored
                    // one.
                    SharedPreferencesUtil.getInstance(MainActivity.this).setToken(token);
                    // mBooleanShowMain stops a second auto-login or login from building the tab
                    // bar and web view again.
                    if(!mBooleanShowMain){
                        startMainPage();
                    }
                //获取用户vip数据
                    getUserVipData(new ISuccess() {
                        @Override
                        public void success() {
                            if(null != mFragmentIndex){
                                mFragmentIndex.resumePage();
                            }
                        }
                    });
                } else {
                    //处理请求出错的返回值
                    userAccountBean.setStatus(-8);
                    // The bean is serialised with status -8 so RequestFailStausUtil handles every
                    // non-zero auto-login status in the same way.
                    String requestCallBack = mGson.toJson(userAccountBean);
                    RequestFailStausUtil.handlerRequestErrorStatus(MainActivity.this, requestCallBack);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                mBooleanIsLoadUserAccount = false;
                // Binds the retry link on the error page to loadUserAccount, then shows that page;
                // the flag is already cleared so the retry is not dropped.
                mEmptyLayout.getEmptyView().findViewById(R.id.tv_network_error).setOnClickListener(new CustClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        loadUserAccount();
                    }
                });
                mEmptyLayout.showEmpty();
            }
        });
    }

    /**
     * Posts the VIP query; a status-0 reply stores the flag as isvip equal to "1", and other
     * statuses go to the shared error handler. A null iSuccess is allowed.
     */
    public void getUserVipData(ISuccess iSuccess) {
        HashMap<String, String> hashMap = new HashMap();
        hashMap.put("action", "getUserVipInfo");
        HttpUtil.getInstance().postFormRequest(this, "https://app.service.example//miniapp/com/vip/vip.ashx", hashMap, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // The callback runs before the reply is parsed, even on an empty reply, so callers
                // go on with the previously stored VIP flag. On a network failure it never runs.
                if(null != iSuccess){
                    iSuccess.success();
                }
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                VipInfoBean vipInfoBean = mGson.fromJson(result, VipInfoBean.class);
                // The stored flag is true only for the exact string "1"; "0", "true" or null all
                // store false.
                if (0 == vipInfoBean.getStatus()) {
                    String isvip = vipInfoBean.getIsvip();
                    SharedPreferencesUtil.getInstance(MainActivity.this).setIsVip("1".equals(isvip));
                } else {
                    RequestFailStausUtil.handlerRequestErrorStatus(MainActivity.this, result);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // Network failure only shows a toast; the stored VIP flag is left as it was.
                ToastUtils.showShortToast("网络异常，请检查当前网络");
            }
        });
    }

    /**
     * 隐藏开屏动画
     */
    private void hideSpalshAd() {
        // Guarded by mBooleanAdComplete, so the several delayed hide requests that may be queued
        // fade the splash only once; checkWlcomeAdComplete reports the same flag.
        if (mBooleanAdComplete) {
            return;
        }
        mBooleanAdComplete = true;
        // The flag is set before the animation, so callers see the ad as complete while the
        // fade-out is still running.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.splash_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //渐变结束，移除开屏广告
                if (null != mFrameLayoutSplashAdContainer) {
                    mFrameLayoutSplashAdContainer.removeAllViews();
                }
                // The splash layer is removed from layout only after the fade ends, which keeps
                // the animation visible.
                mLinearSplash.setVisibility(View.GONE);
                if(mWebControl != null){
                    // Tells the control page that the index view has appeared; skipped when no web
                    // view was found.
                    JsUtil.webLoadJs(mWebControl,"pageViewDidAppear",MENU_INDEX);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mLinearSplash.startAnimation(animation);

    }


    /**
     * 展示登陆弹窗
     */
    public void showLogin() {
        // Clearing the flag stops onResume from fetching VIP data until a login succeeds.
        mBoolenLoadSuccess = false;
        // The callback mirrors the auto-login success path: close the overlay, build the main page
        // once, then fetch VIP data and refresh the index tab.
        setiOnWxLoginOrBind(new IOnWxLoginOrBind() {
            @Override
            public void onBindOrLoginResult(UserAccountBean userAccountBean) {
                mBoolenLoadSuccess = true;
                hideCommonFuceng();
                if(!mBooleanShowMain){
                    startMainPage();
                }
                //获取用户vip数据
                getUserVipData(new ISuccess() {
                    @Override
                    public void success() {
                        if(null != mFragmentIndex){
                            mFragmentIndex.resumePage();
                        }
                    }
                });
            }
        });
        // Switches to the index page before the login overlay is shown over mRelativeCommonFc.
        PageUtils.selectPage(this,MENU_INDEX,"");
        // The login UI is built inside mRelativeCommonFc; hideCommonFuceng later empties and hides
        // that container.
        DialogUtil.getInstance().showMainLogin(this, mRelativeCommonFc);
    }

    /**
     * 隐藏菜单弹窗
     */
    public void hideCommonFuceng() {
        // An overlay that is already gone is left alone, so repeated calls do not replay the exit
        // animation.
        if (mRelativeCommonFc.getVisibility() == View.GONE) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.notice_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Children are removed only after the exit animation ends, so the overlay stays
                // visible while it animates out.
                mRelativeCommonFc.removeAllViews();
                mRelativeCommonFc.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mRelativeCommonFc.startAnimation(animation);
    }

    /**
     * Shows the update overlay inside mRelativeUpdateFc with the given texts and button action.
     */
    public void showVerisonUpdate(String newVerison, String title, String msg, String btnText, String btnClick){

        UpdateVersionDialogUtil.getInstance().showMainUpdateVerison(this,mRelativeUpdateFc,newVerison,title,msg,btnText,btnClick);
    }

    /**
     * 加载主页数据，进入首页框架界面
     */
    private boolean mBooleanShowMain;
    /**
     * Must run once: it builds the tab bar over mFragments, wires the menu cells, decides the
     * activation task, selects tab 0, loads the control web view, registers with WeChat and
     * fetches scene settings.
     */
    private void startMainPage() {
        mBooleanShowMain = true;
        // The fragment list order fixes the tab positions, and swiping between tabs is turned off
        // with canScroll(false).
        mEasyNatigationBar.titleItems(mTabText)  //顶部菜单栏的文字
                .normalIconItems(mNormalIcon)   //顶部菜单栏的icon
                .selectIconItems(mSelectIcon)
                .scaleType(ImageView.ScaleType.FIT_XY)
                .setTabContentRule(-1)
                .tabTextSize(11)
                .iconSize(21)
                .setSelectIconSize(21)
                .setTabContentBottomMargin(5)
                .navigationHeight(55)
                .normalTextColor(Color.parseColor("#acacac"))
                .selectTextColor(Color.parseColor("#2f77f1"))  //顶部选中字体的颜色
                .canScroll(false)
                .smoothScroll(false)
                .fragmentList(mFragments)
                .fragmentManager(getSupportFragmentManager())
                .hintPointSize(7)
                .setMsgPointColor(Color.parseColor("#ff4d3d"))
                .setOnTabLoadListener(new EasyNavigationBar.OnTabLoadListener() {
                    @Override
                    public void onTabLoadCompleteEvent() {
                        // Called once the tabs finish loading; the method it calls has an empty
                        // body.
                        getUnreadMsgStatus();
                    }
                })
                .build();
        mRelativeIndex.setOnClickListener(mClickListener);
        mRelativeRank.setOnClickListener(mClickListener);
        mRelativeAllMode.setOnClickListener(mClickListener);
        mRelativeMine.setOnClickListener(mClickListener);
        // Stays false unless the CHANNEL_ID metadata is 1; a missing metadata bundle throws and is
        // caught, leaving it false.
        boolean isShowActive = false;
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // The integer metadata is turned into text and parsed back, so a missing key reads as
            // 0 and the task stays hidden.
            String sid = appInfo.metaData.getInt("CHANNEL_ID") + "";
            if (Integer.parseInt(sid) == 1) {
                isShowActive = "1".equals(force_active);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mFrameJihuo = findViewById(R.id.fl_jihuo);
        ImageView  imageView = findViewById(R.id.iv_jihuo);
        boolean jiHuo = SharedPreferencesUtil.getInstance(this).getJiHuoStatus();
        // Shown only before the first activation; the stored status then keeps it hidden on later
        // launches.
        if(!jiHuo && isShowActive) {
            mFrameJihuo.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(new CustClickListener() {
                @Override
                protected void onViewClick(View v) {
                    mFrameJihuo.setVisibility(View.GONE);
                    SharedPreferencesUtil.getInstance(MainActivity.this).setJiHuoStatus(true);
                    // The task is marked done before the rewarded ad plays, so closing or failing
                    // the ad does not bring the task back.
                    AdPlayUtil.getInstance(MainActivity.this).playJlAd(MainActivity.this, new AdPlayUtil.AdPlayStatus() {

                        @Override
                        public void playSuccess(AdSuccessBean adSuccessBean) {
                            if(null != adSuccessBean){
                                String codeid = adSuccessBean.getCodeid();
                                String adType = adSuccessBean.getType();
                                int clickCnt = adSuccessBean.getClickCnt();
                                GameActionUpLoadUtil.submitAdAction(MainActivity.this,"activate",adType,codeid,clickCnt);

                            }

                        }

                        @Override
                        public void playFailed(AdErrorBean adErrorBean) {
                        }

                        @Override
                        public void playShow(AdShowBean adShowBean) {

                        }
                    });
                }
            });
        }
        else{
            mFrameJihuo.setVisibility(View.GONE);
        }
        // Position 0 is the index tab, matching the first fragment in mFragments.
        startMenuAnimator(0);
        //初始化加载Web
        initControlWeb();
        //注册微信
        regToWx();
        // Fills mListTiliBeans; until it replies, getParentScene and getCurrentScene return null.
        getAllSceneConfig();

    }

    /**
     * 获取场景的父场景配置
     *
     * @param key
     */
    public TiliBean getParentScene(String key) {
        // Looks up in two passes: find the entry for key and take its parent_scene, then return
        // the entry whose scene is that parent. For example with a has parent b, key a returns the
        // bean for b; a missing key or empty parent gives null.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (null == mListTiliBeans || mListTiliBeans.size() <= 0) {
            return null;
        }
        String parentKey = "";
        for (TiliBean tiliBean : mListTiliBeans) {
            String s = tiliBean.getScene();
            if (key.equals(s)) {
                parentKey = tiliBean.getParent_scene();
                break;
            }
        }
        if (TextUtils.isEmpty(parentKey)) {
            return null;
        }
        for (TiliBean tiliBean : mListTiliBeans) {
            String name = tiliBean.getScene();
            if (parentKey.equals(name)) {
                return tiliBean;
            }
        }
        return null;
    }

    /**
     * Returns the first entry whose scene equals sceneName, or null when the name is empty, the
     * list is empty or unloaded, or nothing matches.
     */
    public TiliBean getCurrentScene(String sceneName) {
        if (TextUtils.isEmpty(sceneName)) {
            return null;
        }
        if (null == mListTiliBeans || mListTiliBeans.size() <= 0) {
            return null;
        }
        for (TiliBean tiliBean : mListTiliBeans) {
            String ss = tiliBean.getScene();
            if (sceneName.equals(ss)) {
                return tiliBean;
            }
        }
        return null;
    }

    /**
     * Scene settings from the last successful scene-config reply; a reply with no items keeps the
     * previous list.
     */
    private List<TiliBean> mListTiliBeans;

    /**
     * 获取场景体力配置
     */
    private void getAllSceneConfig() {
        // Replies are parsed straight into JSONObject; a non-JSON reply throws out of
        // requestSuccess, and network failures are ignored.
        HashMap<String, String> data = new HashMap<>();
        data.put("action", "queryScenesConfig");
        HttpUtil.getInstance().postFormRequest(this, "https://app.service.example//webservice/config/sceneConfig.ashx", data, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                JSONObject jsonObject = new JSONObject(result);
                int iStatus = JsonUtil.getInt(jsonObject, "status");
                if (iStatus == 0) {
                    //具体数据
                    JSONArray jsonArray = JsonUtil.getJSONArray(jsonObject, "items");
                    if (null == jsonArray || jsonArray.length() <= 0) {
                        return;
                    }
                    // The items array is turned back into text so Gson can map it onto a list of
                    // TiliBean.
                    mListTiliBeans = mGson.fromJson(jsonArray.toString(), new TypeToken<List<TiliBean>>() {
                    }.getType());

                } else {
                    RequestFailStausUtil.handlerRequestErrorStatus(MainActivity.this, result);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });
    }


    /**
     * 注册微信
     */
    private void regToWx() {
        // Registers the app with the WeChat API now, and again each time the WeChat refresh
        // broadcast is received.
        final IWXAPI api = WXAPIFactory.createWXAPI(MainActivity.this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        // The receiver captures the same api instance created above, so each broadcast
        // re-registers through it.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                api.registerApp("YOUR_WX_APP_ID");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * 初始化加载Web
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "addJavascriptInterface"})
    private void initControlWeb() {
        // Sets up the hidden control web view: JavaScript on, no cache, fixed text zoom, alerts
        // shown as toasts, "ldjsbridge" URLs routed to the bridge service, and bridge readiness
        // signalled after each started page finishes. Then it loads the control page.
        WebSettings webSettingsControl = mWebControl.getSettings();
        HttpUtil.getInstance().setWebViewUserAgent(mWebControl);
        webSettingsControl.setJavaScriptEnabled(true);
        // File access and JavaScript are both enabled here, so the loaded page can call into the
        // bridge below.
        webSettingsControl.setAllowFileAccess(true);
        webSettingsControl.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //设置WebView缓冲模式：不使用缓存
        webSettingsControl.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettingsControl.setDefaultTextEncodingName("UTF-8");
        webSettingsControl.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettingsControl.setTextZoom(100);
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                // Mixed-content mode exists from API 21; older devices skip it.
                webSettingsControl.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mWebControl.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // An empty alert message shows nothing, but the alert is still confirmed so the
                // page is not left blocked.
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showShortToast(MainActivity.this, message);
                }
                result.confirm();
                return true;
            }
        });
        mWebControl.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Bridge URLs are consumed and never loaded; every other URL goes to the default
                // handling.
                if (url.startsWith("ldjsbridge")) {
                    jsBridgeService.handleURLFromWebview(url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            // Any certificate error cancels the load.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书无效时不继续加载
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Pairs with onPageFinished: only a finish that follows a start signals readiness,
                // so a finish callback with no start before it does nothing.
                isWebviewStarted = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // After each started page: let the bridge finish setup, fire the
                // "LDJSBridgeServiceReady" event, then tell the page the index view is loaded.
                if (isWebviewStarted) {
                    jsBridgeService.onWebPageFinished();
                    jsBridgeService.readyWithEventName("LDJSBridgeServiceReady");
                    JsUtil.webLoadJs(mWebControl,"pageViewDidLoaded",MENU_INDEX);
                }
                // Reset so the next finish counts only if a new start comes first.
                isWebviewStarted = false;
            }
        });

        // 初始化JSBridgeService
        if (jsBridgeService == null) {
            // Created once and reused; the bridge gets this screen as its activity and the
            // application context as its context, and reads its plugins from PluginConfig.json.
            jsBridgeService = new LDJSService(mWebControl, new LDJSActivityInterface() {
                @Override
                public Activity getActivity() {
                    return MainActivity.this;
                }

                @Override
                public Context getContext() {
                    return MainActivity.this.getApplicationContext();
                }
            }, "PluginConfig.json");
        }
        // The control page opens on the index tab; HttpUtil adds the shared request parameters to
        // the URL before it is loaded.
        String strToUrlConfig = "https://app.service.example//page/weblayer/wlayerCtrl.aspx" + "?toapptab=index";
        String webReqUrl = HttpUtil.getInstance().joinUrlConfig(this, strToUrlConfig, "", null);
        mWebControl.loadUrl(webReqUrl);
    }

    /**
     * True only when the tab bar exists and the fragment at the view pager's current position has
     * exactly the given class; subclasses do not match.
     */
    public boolean isSelectedPage(Class<?> clazz) {
        if (null == mEasyNatigationBar) {
            return false;
        }
        if (null == clazz) {
            return false;
        }
        ViewPager viewPager = mEasyNatigationBar.getViewPager();
        if (null == viewPager) {
            return false;
        }
        int iCurrentItem = viewPager.getCurrentItem();
        // An out-of-range position returns false instead of throwing.
        if (iCurrentItem >= mFragments.size()) {
            return false;
        }
        Fragment fragment = mFragments.get(iCurrentItem);
        if (fragment == null) {
            return false;
        }
        Class fragmentClass = fragment.getClass();
        if (clazz.equals(fragmentClass)) {
            return true;
        }
        return false;
    }

    /**
     * Returns the position of the first fragment of exactly this class in mFragments, or -1 when
     * none matches or the class is null.
     */
    private int getPagePosition(Class<?> clazz) {
        if (null != mFragments && null != clazz && mFragments.size() > 0) {
            for (int i = 0; i < mFragments.size(); i++) {
                Fragment fragment = mFragments.get(i);
                if (null == fragment) {
                    continue;
                }
                Class fragmentClass = fragment.getClass();
                if (clazz.equals(fragmentClass)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Becomes true as soon as splash hiding starts, not when the fade-out ends.
     */
    public boolean checkWlcomeAdComplete() {
        return mBooleanAdComplete;
    }


    /**
     * 获取当期显示的Activity
     *
     * @param context
     * @return
     */
    public static String getTopActivity(Context context) {
        // Asks ActivityManager for one running task and returns its top activity's class name; a
        // null context, a null list or any exception, including one from an empty list, gives "".
        if (context == null) {
            return "";
        }
        try {
            ActivityManager manager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            @SuppressWarnings("deprecation")
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager
                    .getRunningTasks(1);
            if (runningTaskInfos != null) {
                return (runningTaskInfos.get(0).topActivity).getClassName();
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * super is not called, so no state is saved for the system to restore.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //不保存状态，避免系统恢复Fragment
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
    /**
     * Intents with "type" set to "login" reopen the login overlay, "menu" switches tab using the
     * "tabid" and "tagid" extras, and any other type goes to handleScheme.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        String type = intent.getStringExtra("type");
        if ("login".equals(type)) {
            showLogin();
            return;
        }
        // Clears the stopped flag first, so code that checks ismBooleanPageStop treats the screen
        // as active while the tab changes.
        if ("menu".equals(type)) {
            mBooleanPageStop = false;
            toMenuPage(intent.getStringExtra("tabid"), intent.getStringExtra("tagid"));
            return;
        }
        handleScheme(intent);
    }

    public void getUnreadMsgStatus() {

    }

    private void handleScheme(Intent intent) {
        if (intent == null) {
            return;
        }
        intent.getData();
    }

    /**
     * Maps a tab id to the position of its fragment, forwards any tag to the target fragment, and
     * switches tabs; an empty id, no tab bar yet, an unknown position or the current position does
     * nothing.
     */
    private void toMenuPage(String menuId, String menuTag) {
        if (TextUtils.isEmpty(menuId) || null == mEasyNatigationBar) {
            return;
        }
        int iPageIndex = -1;
        if (MENU_INDEX.equals(menuId)) {
            iPageIndex = getPagePosition(FragmentIndex.class);
        } else if (MENU_ALLMODE.equals(menuId)) {
            iPageIndex = getPagePosition(FragmentAllMode.class);
            if (!TextUtils.isEmpty(menuTag)) {
                if (null != mFragmentAllMode) {
                    mFragmentAllMode.setmIntWillSelctPage(menuTag);
                }
            }
        } else if (MENU_MINE.equals(menuId)) {
            iPageIndex = getPagePosition(FragmentMy.class);
        } else if (MENU_RANK.equals(menuId)) {
            iPageIndex = getPagePosition(FragmentRank.class);
            if (!TextUtils.isEmpty(menuTag)) {
                if (null != mFragmentRank) {
                    // For the rank tab the tag must be numeric; Integer.parseInt throws on
                    // anything else, for example "week".
                    mFragmentRank.setmIntWillSelctPage(Integer.parseInt(menuTag));
                }
            }
        } else if (MENU_JIAOCHENG.equals(menuId)) {
            iPageIndex = getPagePosition(FragmentJiaoCheng.class);
        }
        // Ids that match no fragment in mFragments end here without changing the tab.
        if (iPageIndex < 0) {
            return;
        }
        if (iPageIndex == mEasyNatigationBar.getCurrentPosition()) {
            return;
        }
        // Switches without smooth scrolling, then restyles the bottom menu for the new position.
        mEasyNatigationBar.selectTab(iPageIndex, false);
        startMenuAnimator(iPageIndex);
    }

    /**
     * Back needs two presses within 2000 ms to close: a press at t shows a toast, a press at
     * t+1500 ms finishes the screen, but a press at t+2500 ms only shows the toast again and
     * restarts the window.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.showShortToast(MainActivity.this, "再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 重新加载主界面web
     */
    public void reloadMainWebs() {
        // Reloads the same control-page URL that initControlWeb loads; the bridge service and the
        // web view clients are kept.
        if (null != mWebControl) {
            String strToUrlConfig = "https://app.service.example//page/weblayer/wlayerCtrl.aspx" + "?toapptab=index";
            String webReqUrl = HttpUtil.getInstance().joinUrlConfig(this, strToUrlConfig, "", null);
            mWebControl.loadUrl(webReqUrl);
        }
    }


    /**
     * 顶部菜单栏的监听
     * @param view
     */

    private void onPageViewClick(View view) {
        // Taps that the anti-shake check rejects are dropped.
        if (mAntiShake.check(view)) {
            return;
        }
        if (null == mEasyNatigationBar) {
            return;
        }
        // Each cell resolves its fragment's position; tapping the tab that is already selected
        // returns without restyling the menu.
        int iCur = mEasyNatigationBar.getCurrentPosition();
        int iPageIndex = -1;
        switch (view.getId()) {
            case R.id.rl_menu_index:
                iPageIndex = getPagePosition(FragmentIndex.class);
                if (iPageIndex >= 0) {
                    if (iPageIndex == iCur) {
                        return;
                    }
                    mEasyNatigationBar.selectTab(iPageIndex, false);
                    startMenuAnimator(iPageIndex);
                }
                break;
            case R.id.rl_menu_mine:
                iPageIndex = getPagePosition(FragmentMy.class);
                if (iPageIndex >= 0) {
                    if (iPageIndex == iCur) {
                        return;
                    }
                    mEasyNatigationBar.selectTab(iPageIndex, false);
                    startMenuAnimator(iPageIndex);
                }
                break;
            case R.id.rl_menu_rank:
                iPageIndex = getPagePosition(FragmentRank.class);
                if (iPageIndex >= 0) {
                    if (iPageIndex == iCur) {
                        return;
                    }
                    mEasyNatigationBar.selectTab(iPageIndex, false);
                    startMenuAnimator(iPageIndex);
                }
                break;
            case R.id.rl_menu_all_mode:
                iPageIndex = getPagePosition(FragmentAllMode.class);
                if (iPageIndex >= 0) {
                    if (iPageIndex == iCur) {
                        return;
                    }
                    mEasyNatigationBar.selectTab(iPageIndex, false);
                    startMenuAnimator(iPageIndex);
                }
                break;
            default:
                break;
        }
    }
    /**
     * 跳转不同页面的时候，底部菜单的动态效果
     * @param iType
     */
    private void startMenuAnimator(int iType) {
        //底部数据没有初始化！
        if (null == mImageIndex || null == mImageMine || null == mTextIndex || null == mTextMine || null == mImageAllMode || null == mTextAllMode) {
            // Does nothing if any of the checked menu views is missing from the layout.
            return;
        }

        // Every icon is first reset to its normal image at 40 dp square, and all labels to one
        // colour, before the selected one is highlighted.
        int iAnimatorSelectPx = ScreenUtils.dp2px(this, 40);
        mImageIndex.setImageResource(R.mipmap.toolbar_index_n);
        RelativeLayout.LayoutParams relativeLayout = (RelativeLayout.LayoutParams) mImageIndex.getLayoutParams();
        relativeLayout.height = iAnimatorSelectPx;
        relativeLayout.width = iAnimatorSelectPx;
        mImageIndex.setLayoutParams(relativeLayout);

        mImageRank.setImageResource(R.mipmap.toolbar_rank_n);
        RelativeLayout.LayoutParams relativeLayout1 = (RelativeLayout.LayoutParams) mImageRank.getLayoutParams();
        relativeLayout1.height = iAnimatorSelectPx;
        relativeLayout1.width = iAnimatorSelectPx;
        mImageRank.setLayoutParams(relativeLayout1);

        mImageMine.setImageResource(R.mipmap.toolbar_mine_n);
        RelativeLayout.LayoutParams relativeLayout3 = (RelativeLayout.LayoutParams) mImageMine.getLayoutParams();
        relativeLayout3.height = iAnimatorSelectPx;
        relativeLayout3.width = iAnimatorSelectPx;
        mImageMine.setLayoutParams(relativeLayout3);

        mImageAllMode.setImageResource(R.mipmap.toolbar_ku_n);
        RelativeLayout.LayoutParams relativeLayout4 = (RelativeLayout.LayoutParams) mImageAllMode.getLayoutParams();
        relativeLayout4.height = iAnimatorSelectPx;
        relativeLayout4.width = iAnimatorSelectPx;
        mImageAllMode.setLayoutParams(relativeLayout4);

        int iNormalColor = Color.parseColor("#047aff");
        mTextIndex.setTextColor(iNormalColor);
        mTextRank.setTextColor(iNormalColor);
        mTextMine.setTextColor(iNormalColor);
        mTextAllMode.setTextColor(iNormalColor);

        int iSelectColor = Color.parseColor("#047aff");

        // Cases follow the mFragments order: 0 index, 1 all modes, 2 rank, 3 mine; any other value
        // leaves every tab unhighlighted and mSeleceImage as it was.
        switch (iType) {
            case 0:
                //首页
                mImageIndex.setImageResource(R.mipmap.toolbar_index_blue);
                mSeleceImage = mImageIndex;
                mTextIndex.setTextColor(iSelectColor);
                break;
            case 1:
                //全部
                mImageAllMode.setImageResource(R.mipmap.toolbar_all_blue);
                mSeleceImage = mImageAllMode;
                mTextAllMode.setTextColor(iSelectColor);
                break;
            case 2:
                //排行
                mImageRank.setImageResource(R.mipmap.toolbar_rank_blue);
                mSeleceImage = mImageRank;
                mTextRank.setTextColor(iSelectColor);
                break;
            case 3:
                //我的
                mImageMine.setImageResource(R.mipmap.toolbar_mine_blue);
                mSeleceImage = mImageMine;
                mTextMine.setTextColor(iSelectColor);
                break;
            default:
                break;
        }
    }

    /**
     * Returns the payment callback last stored by setiOnPaySuccess, or null if none was set.
     */
    public IOnPaySuccess getiOnPaySuccess() {
        return iOnPaySuccess;
    }

    public void setiOnPaySuccess(IOnPaySuccess iOnPaySuccess) {
        this.iOnPaySuccess = iOnPaySuccess;
    }

    private IOnPaySuccess iOnPaySuccess;


    public IWxShareCallBack getiWxShareCallBack() {
        return iWxShareCallBack;
    }

    /**
     * Stores the share callback that other code reads back through getiWxShareCallBack.
     */
    public void setiWxShareCallBack(IWxShareCallBack iWxShareCallBack) {
        this.iWxShareCallBack = iWxShareCallBack;
    }
}
