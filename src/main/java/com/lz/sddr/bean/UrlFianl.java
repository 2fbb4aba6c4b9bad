/*
 * Collects fixed address strings as public static final constants: a host base, service endpoints
 * built by appending paths to HOST_URL, local asset pages, and host-less help page paths. Each
 * HOST_URL + path value is a constant expression, so code that reads it gets the value inlined.
 * Changing HOST_URL therefore only takes effect in classes that are recompiled along with this
 * one.
 */
package com.lz.sddr.bean;

public class UrlFianl {

    /**
     * isDebug is a constant false, so any branch that tests it is fixed when the reading code is
     * built.
     */
    public static final boolean isDebug = false;

    /**
     * Every endpoint below is built on HOST_URL, not on TEST_HOST_URL. Pointing them at the other
     * host means changing the base each one concatenates.
     */
    public static final String TEST_HOST_URL = "http://apptest.sudoku-host.example/";

    public static final String HOST_URL = "https://app.sudoku-host.example/";

    /**
     * These rule page paths contain unencoded non-ASCII characters, unlike the percent-encoded
     * SHU_DU_* paths further down. Whatever loads them must handle that text.
     */
    public static final String Rule_Sf = HOST_URL + "/miniapp/sf/page/数方规则/index.html";
    public static final String Rule_Sh = HOST_URL + "/miniapp/sh/page/规则/index.html";
    public static final String Rule_Sq = HOST_URL + "/miniapp/sq/page/规则/index.html";

    //版本更新检查
    public static final String VERISON_CHECK = HOST_URL + "/webservice/base/VersionCheck.ashx";
    //崩溃日志上报
    public static final String CRASH_LOG = HOST_URL + "/webservice/log/log.ashx";

    /**
     * Each endpoint constant is HOST_URL plus a fixed path. The path already begins with a slash,
     * and nothing in the class adds query parameters.
     */
    public static final String SIGN_INFO = HOST_URL + "/webservice/fuli/sign.ashx";
    public static final String FULI_INFO = HOST_URL + "/webservice/fuli/fuli.ashx";
    public static final String SCENE_LOGIN = HOST_URL + "/webservice/config/sceneConfig.ashx";

    public static final String WEB_CONTROL = HOST_URL + "/page/weblayer/wlayerCtrl.aspx";

    //消息中心
    public static final String MSG_CENTER = HOST_URL + "/page/usermx/msg_mx.aspx";
    //任务明细
    public static final String TASK_MX = HOST_URL + "/page/usermx/coin_mx.aspx";
    //奖品明细
    public static final String PRIZE_MX = HOST_URL + "/page/usermx/prize_mx.aspx";

    public static final String PHONE_LOGIN = HOST_URL + "/webservice/base/LoginPhone.ashx";
    public static final String WX_LOGIN = HOST_URL + "/webservice/base/LoginWeChat.ashx";
    public static final String AUTO_LOGIN = HOST_URL + "/webservice/base/AutoLogin.ashx";
    public static final String ACCOUNT = HOST_URL + "/webservice/account/account.ashx";
    public static final String USER_INFO = HOST_URL + "/webservice/account/UserInfo.ashx";
    public static final String FORGET_PWD = HOST_URL + "/webservice/account/ForgetPwd.ashx";
    //微信绑定
    public static final String WX_BIND = HOST_URL + "/webservice/account/BindWX.ashx";
    //绑定手机号码
    public static final String BIND_PHONE = HOST_URL + "/webservice/account/BindPhone.ashx";
    public static final String CHANGE_PWD = HOST_URL + "/webservice/account/ChangePwd.ashx";
    /**
     * USERINFO holds the same string as USER_INFO, so both names reach the same endpoint.
     */
    public static final String USERINFO = HOST_URL + "/webservice/account/UserInfo.ashx";

    public static final String AD_CONFIG = HOST_URL + "/webservice/config/adConfig.ashx";
    public static final String LAUNCH_WELCOME_AD = HOST_URL + "/webservice/ad/launchAdConfig.ashx";
    public static final String STARTAPP_CONFIG = HOST_URL + "/webservice/config/appConfig.ashx";
    public static final String MINE = HOST_URL + "/webservice/mine/mine.ashx";
    public static final String INDEX_INFO = HOST_URL + "/webservice/index/index.ashx";

    public static final String USER_XIEYI = "file:///android_asset/yonghuxieyi.html";
    public static final String USER_ZHENGCE = "file:///android_asset/yinsizhengce.html";

    public static final String VIP = HOST_URL + "/miniapp/com/vip/vip.ashx";
    public static final String VIP_XIEYI = HOST_URL + "/miniapp/com/page/vip_fwxy.aspx";
    /**
     * The payment constants come in create/query pairs under the alipay and wx paths. The wx group
     * also has a separate createOrder_qr endpoint.
     */
    public static final String ALIPAY_CREATE_ORDER = HOST_URL + "/miniapp/com/vip/pay/alipay/createOrder.ashx";
    public static final String ALIPAY_CHECK_ORDER = HOST_URL + "/miniapp/com/vip/pay/alipay/queryOrder.ashx";
    public static final String WXPAY_CREATE_ORDER = HOST_URL + "/miniapp/com/vip/pay/wx/createOrder.ashx";
    public static final String WXPAY_CREATE_ORDER_QR = HOST_URL + "/miniapp/com/vip/pay/wx/createOrder_qr.ashx";
    public static final String WXPAY_CHECK_ORDER = HOST_URL + "/miniapp/com/vip/pay/wx/queryOrder.ashx";
    public static final String FEEDBACK = HOST_URL + "/miniapp/com/feedback.ashx";

    /**
     * The game endpoints split across the /shudu/, /webservice/game/, /webservice/h5game/ and
     * /miniapp/ path trees on the same host.
     */
    public static final String SHUDU = HOST_URL + "/shudu/game/shudu.ashx";
    public static final String TISHI = HOST_URL + "/shudu/game/tishi.ashx";
    public static final String DAKA = HOST_URL + "/webservice/game/daka.ashx";
    public static final String TONGJI = HOST_URL + "/webservice/game/tongji.ashx";

    public static final String GAME_DATA = HOST_URL + "/webservice/h5game/h5gameData.ashx";

    public static final String SHUFANG = HOST_URL + "/miniapp/sf/sf.ashx";
    public static final String ShuHui = HOST_URL + "/miniapp/sh/sh.ashx";
    public static final String ShuQiao = HOST_URL + "/miniapp/sq/sq.ashx";
    public static final String SZ = HOST_URL + "/miniapp/sz/sz.ashx";


    /**
     * The SHU_DU_*_INTRODUCTION values are host-less paths that are already percent-encoded. They
     * must be joined to a base address before use, and must not be encoded a second time.
     */
    public static final String SHU_DU_PT_INTRODUCTION = "/shudu/%E7%8E%A9%E6%B3%95%E4%BB%8B%E7%BB%8D/%E6%A0%87%E5%87%86%E6%95%B0%E7%8B%AC/help.html";
    public static final String SHU_DU_LG_INTRODUCTION = "/shudu/%E7%8E%A9%E6%B3%95%E4%BB%8B%E7%BB%8D/%E5%85%AD%E5%AE%AB%E6%95%B0%E7%8B%AC/help.html";
    public static final String SHU_DU_SS_INTRODUCTION = "/shudu/%E7%8E%A9%E6%B3%95%E4%BB%8B%E7%BB%8D/%E6%9D%80%E6%89%8B%E6%95%B0%E7%8B%AC/help.html";
    public static final String SHU_DU_DJX_INTRODUCTION = "/shudu/%E7%8E%A9%E6%B3%95%E4%BB%8B%E7%BB%8D/%E5%AF%B9%E8%A7%92%E7%BA%BF%E6%95%B0%E7%8B%AC/help.html";
    public static final String SHU_DU_CK_INTRODUCTION = "/shudu/%E7%8E%A9%E6%B3%95%E4%BB%8B%E7%BB%8D/%E7%AA%97%E5%8F%A3%E6%95%B0%E7%8B%AC/help.html";
    public static final String SHU_DU_8G_INTRODUCTION = "/shudu/%E7%8E%A9%E6%B3%95%E4%BB%8B%E7%BB%8D/%E5%85%AB%E5%AE%AB%E6%95%B0%E7%8B%AC/help.html";
    public static final String SHU_DU_JC_INTRODUCTION = "/shudu/%E7%8E%A9%E6%B3%95%E4%BB%8B%E7%BB%8D/%E9%94%AF%E9%BD%BF%E6%95%B0%E7%8B%AC/help.html";
    public static final String SHU_DU_WM_INTRODUCTION = "/shudu/%E7%8E%A9%E6%B3%95%E4%BB%8B%E7%BB%8D/%E6%97%A0%E9%A9%AC%E6%95%B0%E7%8B%AC/help.html";
    public static final String SHU_DU_SG_INTRODUCTION = "/shudu/%E7%8E%A9%E6%B3%95%E4%BB%8B%E7%BB%8D/%E5%9B%9B%E5%AE%AB%E6%95%B0%E7%8B%AC/help.html";


    /**
     * 体力
     */
    public static final String TILI = HOST_URL + "/webservice/game/tili.ashx";


}
