/*
 * Sends game statistics to one form endpoint: upLoadGamePlayTime posts play time for a user, and
 * submitAdAction turns an ad type string into one or two ad reports. The public ad method maps the
 * ad type to a numeric platform code and an ad-format code, then calls the private six-argument
 * overload. That overload checks every field and posts the form. Both paths go through the
 * HttpUtil singleton's postFormRequest with the action name as the only thing that tells the two
 * report kinds apart, and nothing from the request is handed back to the caller.
 */
package com.lz.sddr.utils.HTTPUtils;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

//js统计游戏时长和广告视频加载比例
public class GameActionUpLoadUtil {
    //上报游戏时长的
    public static void upLoadGamePlayTime(final Context context , String userId , String gameTime){
        // A null context or a blank user id or time drops the report without any signal to the
        // caller.
        if(context != null && !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(gameTime)){
            HashMap<String , String> params = new HashMap<>();
            params.put("action" , "addSCTj");
            params.put("mtype" , userId);
            params.put("gtime" , gameTime);
            HttpUtil.getInstance().postFormRequest(context, "https://app.example//webservice/game/tongji.ashx" , params , "" , null);
        }
    }
    public interface IOnUpLoad{
        void success();
        void faile();
    }
    //上报游戏广告的
    public static void submitAdAction(final Context context , String muserId ,String adType, String codeId, int isshow){
        // The prefix of adType picks plat (csj gives "2", gdt gives "1", lz gives "3") and the
        // suffix picks codetype (jlsp gives "0", qpsp gives "1", cp gives "2", kp gives "3"); any
        // other adType, including null, sends nothing. For example "type_gdt_cp" with isshow 1
        // posts atype "1" then atype "2", both with plat "1" and codetype "2".
        if("type_csj_jlsp".equals(adType)){
            //穿山甲激励视频填充
            if(isshow > 0){
                // A fill report is sent first and only when isshow is positive; the play report
                // below is always sent, so isshow 0 yields a single post. These six-argument calls
                // resolve to the private overload, with muserId becoming mType.
                submitAdAction(context , muserId , "1" , "2" , codeId , "0");
            }
            //穿山甲激励视频播放
            submitAdAction(context , muserId , "2" , "2" , codeId ,"0");
        }else if("type_csj_qpsp".equals(adType)){
            //穿山甲全屏视频填充
            if(isshow > 0){
                submitAdAction(context , muserId ,  "1" , "2" , codeId ,"1");
            }
            //穿山甲全屏视频播放
            submitAdAction(context , muserId , "2" , "2" , codeId ,"1");
        }else if("type_csj_cp".equals(adType)){
            //穿山甲插屏填充
            if(isshow > 0){
                submitAdAction(context , muserId , "1" , "2" , codeId ,"2");
            }
            //穿山甲插屏播放
            submitAdAction(context , muserId , "2" , "2" , codeId ,"2");
        }else if("type_csj_kp".equals(adType)){
            //穿山甲开屏填充
            if(isshow > 0){
                submitAdAction(context , muserId , "1" , "2" , codeId ,"3");
            }
            //穿山甲开屏播放
            submitAdAction(context ,  muserId , "2" , "2" , codeId ,"3");
        }else if("type_gdt_jlsp".equals(adType)){
            //广点通激励填充
            if(isshow > 0){
                submitAdAction(context ,muserId , "1" , "1" , codeId ,"0");
            }
            //广点通激励播放
            submitAdAction(context ,  muserId , "2" , "1" , codeId ,"0");
        }else if("type_gdt_qpsp".equals(adType)){
            //广点通全屏视频填充
            if(isshow > 0){
                submitAdAction(context ,  muserId , "1" , "1" , codeId ,"1");
            }
            //广点通全屏视频播放
            submitAdAction(context , muserId  , "2" , "1" , codeId ,"1");
        }else if("type_gdt_cp".equals(adType)){
            //广点通插屏填充
            if(isshow > 0){
                submitAdAction(context , muserId , "1" , "1" , codeId ,"2");
            }
            //广点通插屏播放
            submitAdAction(context , muserId , "2" , "1" , codeId ,"2");
        }else if("type_gdt_kp".equals(adType)) {
            //广点通开屏填充
            if (isshow > 0) {
                submitAdAction(context, muserId , "1", "1", codeId ,"3");
            }
            //广点通开屏播放
            submitAdAction(context ,  muserId , "2", "1", codeId ,"3");
        }else if("type_lz_jlsp".equals(adType)) {
            //量子激励填充
            if (isshow > 0) {
                submitAdAction(context,  muserId, "1", "3", codeId ,"0");
            }
            //量子激励播放
            submitAdAction(context, muserId, "2", "3", codeId ,"0");
        }else if("type_lz_qpsp".equals(adType)) {
            //量子全屏填充
            if (isshow > 0) {
                submitAdAction(context,  muserId , "1", "3", codeId ,"1");
            }
            //量子全屏播放
            submitAdAction(context, muserId , "2", "3", codeId ,"1");
        }
    }

    /**
     * 广告数据上报
     * @param aType    1表示1填充 2表示2播放
     * @param plat     1广点通 2穿山甲 3量子
     */
    private static void submitAdAction(Context context  ,String mType , String aType, String plat, String codeId,String codetype) {
        // Any blank field cancels the post, so an empty codeId suppresses both the fill and the
        // play report for that ad.
        if(context == null || TextUtils.isEmpty(mType) || TextUtils.isEmpty(aType) || TextUtils.isEmpty(plat) || TextUtils.isEmpty(codeId) || TextUtils.isEmpty(codetype)){
            return;
        }
        HashMap<String , String> params = new HashMap<>();
        params.put("action" , "addAdTj");
        params.put("mtype" , mType);
        params.put("atype" , aType);
        params.put("plat" , plat);
        params.put("codeid" , codeId);
        params.put("codetype" , codetype);
        HttpUtil.getInstance().postFormRequest(context ,  "https://app.example//webservice/game/tongji.ashx", params , "" , null);
    }
}
