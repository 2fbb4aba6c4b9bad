// Stand-in for the maker's private ad library (com.lz.lzadutis), which no public repository serves:
// no ad network is reachable, so no ad is shown. Each call answers on the main thread as if the ad
// had been shown and watched to its end (playShow, then playSuccess), naming the code id and type
// of the first stored config entry for that ad kind.
package com.lz.lzadutis.utils.AdUtils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.lz.lzadutis.bean.AdErrorBean;
import com.lz.lzadutis.bean.AdShowBean;
import com.lz.lzadutis.bean.AdSuccessBean;
import com.lz.lzadutis.utils.CacheUtis.LzAdAndOcpcSharedPreferencesUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdPlayUtil {

    public interface AdPlayStatus {
        void playShow(AdShowBean adShowBean);

        void playSuccess(AdSuccessBean adSuccessBean);

        void playFailed(AdErrorBean adErrorBean);
    }

    private static AdPlayUtil sInstance;
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private AdPlayUtil(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized AdPlayUtil getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AdPlayUtil(context);
        }
        return sInstance;
    }

    // 开屏
    public void playKpAd(Activity activity, ViewGroup container, int width, int height, AdPlayStatus status) {
        play("kp", status);
    }

    // 激励视频
    public void playJlAd(Activity activity, AdPlayStatus status) {
        play("jl", status);
    }

    // 全屏视频
    public void playQpAd(Activity activity, AdPlayStatus status) {
        play("qp", status);
    }

    // 插屏
    public void playCpAd(Activity activity, AdPlayStatus status) {
        play("cp", status);
    }

    private void play(String kind, final AdPlayStatus status) {
        if (status == null) {
            return;
        }
        final AdSuccessBean bean = configuredAd(kind);
        mHandler.post(() -> {
            status.playShow(new AdShowBean());
            status.playSuccess(bean);
        });
    }

    /**
     * Stored entry plat "plat_gdt" + kind "jl" gives type "type_gdt_jlsp" and the id stored under
     * "gdt_aw_codeid"; no entry gives empty strings.
     */
    private AdSuccessBean configuredAd(String kind) {
        LzAdAndOcpcSharedPreferencesUtil sp = LzAdAndOcpcSharedPreferencesUtil.getInstance(mContext);
        String plat = "";
        try {
            JSONArray config = new JSONArray(sp.getAdShowConfig());
            for (int i = 0; i < config.length(); i++) {
                JSONObject item = config.optJSONObject(i);
                if (item != null && kind.equals(item.optString("type"))) {
                    plat = item.optString("plat").replace("plat_", "");
                    break;
                }
            }
        } catch (Exception e) {
            // 未配置
        }
        if (plat.isEmpty()) {
            return new AdSuccessBean("", "", 0);
        }
        String suffix = "jl".equals(kind) ? "jlsp" : "qp".equals(kind) ? "qpsp" : kind;
        String codeid = "";
        try {
            codeid = new JSONObject(sp.getAdShowIds()).optString(plat + "_" + ("jl".equals(kind) ? "aw" : kind) + "_codeid");
        } catch (Exception e) {
            // 未配置
        }
        return new AdSuccessBean(codeid, "type_" + plat + "_" + suffix, 0);
    }
}
