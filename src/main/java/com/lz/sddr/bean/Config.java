/*
 * Groups the app's shared constants into nested static holder classes, which other code compares
 * against server or caller values. The tutorial adapter checks an item's locktype against LockType
 * and picks an ad player by comparing its ad type with Adconfig's QP, CP and JLSP. It reports
 * unlocks under an AdShowScene value and sends an Action value for VIP purchases. GameType holds
 * short game codes, AdToastString holds message texts for ad outcomes, and SkinType numbers the
 * themes from 0 to 2. Every value is a compile-time constant, and nothing here is computed.
 */
package com.lz.sddr.bean;

public class Config {

    /**
     * TYPE_AD "1" and TYPE_VIP "2" are the only locked states JiaoChengAdapterTwo recognizes; a
     * row with any other value is shown as open.
     */
    public static class LockType{

        ///解锁方式
        public static final String TYPE_AD = "1";
        public static final String TYPE_VIP = "2";

    }

    /**
     * Codes are lowercase strings compared with equals, so case matters. Each numbered variant,
     * such as pt1 to pt4 or lg1 to lg4, is its own constant and has to be matched by its full
     * string.
     */
    public static class GameType{

        public static final String TYPE_SQ = "sq";
        public static final String TYPE_SH = "sh";
        public static final String TYPE_SZ = "sz";
        public static final String TYPE_SZHRD = "szhrd";
        public static final String TYPE_SF = "sf";
        public static final String TYPE_HNT = "hnt";
        public static final String TYPE_PT = "pt";
        public static final String TYPE_PT1 = "pt1";
        public static final String TYPE_PT2 = "pt2";
        public static final String TYPE_PT3 = "pt3";
        public static final String TYPE_PT4 = "pt4";
        public static final String TYPE_8G = "8g";
        public static final String TYPE_8G1 = "8g1";
        public static final String TYPE_8G2 = "8g2";
        public static final String TYPE_8G3 = "8g3";
        public static final String TYPE_8G4 = "8g4";
        public static final String TYPE_LG = "lg";
        public static final String TYPE_LG1 = "lg1";
        public static final String TYPE_LG2 = "lg2";
        public static final String TYPE_LG3 = "lg3";
        public static final String TYPE_LG4 = "lg4";

        public static final String TYPE_CK = "ck";
        public static final String TYPE_DJX = "djx";
        public static final String TYPE_SS = "ss";
        public static final String TYPE_SG = "sg";
        //教程
        public static final String TYPE_JC = "jc";
        public static final String TYPE_MRTZ = "mrtz";
        public static final String TYPE_WM = "wm";
    }

    public static final String TT_APPID = "";
    public static final String GDT_APPID = "YOUR_GDT_APPID";
    public static final String ali_appid = "YOUR_ALI_APPID";

    public static class Adconfig {

        /**
         * The same string that AdPlayDetailBean.getPlat returns.
         */
        public static final String PLAT_CSJ = "plat_csj";

        /**
         * Scene names sent along with ad actions. SCENE_UNLOCK_JC is the value JiaoChengAdapterTwo
         * passes to GameActionUpLoadUtil.submitAdAction after an unlock ad plays.
         */
        public static class AdShowScene {

            public static final String XQ = "mrtz_xq";
            public static final String Add_TILI = "getmoretl_";
            //首页解锁
            public static final String INDEX_UNLOCK = "unlock_";
            //激活页
            public static final String SCENE_JH = "activate";
            public static final String UNLOCK_LEVEL = "unlock_level_";
            public static final String SCENE_DJX = "djx";
            //教程
            public static final String SCENE_JC = "jc";
            public static final String SCENE_PT1 = "pt1";
            public static final String SCENE_PT2 = "pt2";
            public static final String SCENE_PT3 = "pt3";
            public static final String SCENE_PT4 = "pt4";
            public static final String SCENE_SS = "ss";
            public static final String SCENE_CK = "ck";
            public static final String SCENE_DEFAULT = "scene_default";
            public static final String SCENE_UNLOCK_JC = "unlock_study" ;

            public static final String splash1 = "kp1" ;
            public static final String splash2 = "kp2" ;

            public static final String tishi = "tishi" ;

        }

        /**
         * Toast texts for ad outcomes, grouped by feature into no_ad, close_ad_forward and show_ad
         * variants. taost_unlock_jiaocheng_show_ad is the same text that JiaoChengAdapterTwo shows
         * inline.
         */
        public static class AdToastString {

            public static final String taost_xq_no_ad = "广告加载失败";

            public static final String taost_unlock_jiaocheng_no_ad = "";
            public static final String taost_unlock_jiaocheng_close_ad_forward = "";
            public static final String taost_unlock_jiaocheng_show_ad = "观看广告，解锁教程！";

            public static final String taost_relive_no_ad = "广告加载失败,无法继续挑战，请选择重新开始！";
            public static final String taost_relive_close_ad_forward = "";

            public static final String taost_unlock_mode_no_ad = "";
            public static final String taost_unlock_mode_close_ad_forward = "";
            public static final String taost_unlock_mode_show_ad = "观看广告，解锁新模式！";

            public static final String taost_tishi_no_ad = "广告加载失败,无法获得提示道具";
            public static final String taost_tishi_close_ad_forward = "";

            public static final String taost_quanbubiji_no_ad = "广告加载失败,无法获得全部笔记道具";
            public static final String taost_quanbubiji_close_ad_forward = "";

            public static final String taost_unlock_level_no_ad = "广告加载失败，无法提前解锁，请先完成上一关！";
            public static final String taost_unlock_level_close_ad_forward = "";
            public static final String taost_unlock_level_show_ad = "观看广告，解锁关卡！";

            public static final String taost_pass_level_get_daoju_no_ad = "广告加载失败,无法获取！";
            public static final String taost_pass_level_get_daoju_close_ad_forward = "";

        }

        public static final String csjqp = "" ;
        public static final String csjcp = "" ;
        public static final String csjjl = "" ;
        public static final String csjkp = "" ;

        /**
         * Ad type keys that JiaoChengAdapterTwo compares with mStringAdtype. QP, CP and JLSP each
         * pick a player there, while KP and any unmatched value fall back to the CP player.
         */
        public static final String QP = "qp";
        public static final String CP = "cp";
        public static final String KP = "kp";
        //激励视频
        public static final String JLSP = "jl";
    }

    /**
     * Action names. action_czvip matches the method JiaoChengAdapterTwo sets on its ClickBean for
     * VIP-locked rows.
     */
    public static class Action{
        public static final String action_add_step = "action_add_step" ;
        public static final String action_add_time = "action_add_time" ;
        //显示升级浮窗
        public static final String action_show_update_float = "show_update_float" ;
        //关闭页面
        public static final String action_finish_activity = "finish_activity" ;

        public static final String action_start = "start" ;

        public static final String action_turn_login = "turn_login" ;

        public static final String action_czvip = "czVip" ;

    }

    /**
     * Theme ids stored as ints: 0 for light, 1 for eye protection and 2 for night.
     */
    public static class SkinType {
        public final static int SKIN_LIGHT = 0;
        public final static int SKIN_PROTECT_EYES = 1;
        public final static int SKIN_NIGHT = 2;

    }


    ///QQ
    public final static String WEIXINAPPPACKAGEQQ = "com.tencent.mobileqq";
    ///WX
    public final static String WeChatPackageName = "com.tencent.mm";
    public final static String QZONE_PAGE = "com.qzone";

    public static final int TAG_BUY_VIP = 1 ;


}
