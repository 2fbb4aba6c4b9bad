/*
 * Base for the app's screens. Each screen adds itself to AppManager's list when it is created and
 * removes itself when it is destroyed, and subclasses share one Gson and one AntiShake.
 * versionCheck posts to the version service and parses the reply with the shared Gson. It compares
 * the server version with the installed versionName through isNewerVersion, and opens the update
 * dialog only when the server version is newer and differs from the one stored by
 * SharedPreferencesUtil.
 */
package com.lz.sddr.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lz.sddr.bean.UrlFianl;
import com.lz.sddr.bean.VersionCheckBean;
import com.lz.sddr.utils.AppManager;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.utils.HTTPUtils.HttpUtil;
import com.lz.sddr.utils.ShakeUtils.AntiShake;
import com.lz.sddr.utils.dialog.UpdateVersionDialogUtil;

import java.io.IOException;

import okhttp3.Request;

/**
 * 页面基类：Gson、防抖、登记到 AppManager、版本检查
 */
public class BaseActivity extends AppCompatActivity {
    protected Gson mGson = new Gson();
    protected AntiShake mAntiShake = new AntiShake();
    /**
     * True while a version request is pending. It is set before posting and cleared in both
     * callbacks, so a call made in the meantime returns at once.
     */
    private boolean mBooleanVersionChecking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
    }

    /**
     * 服务端版本比当前新、且用户本次未选“暂不更新”时弹出更新窗口；否则不提示
     */
    public void versionCheck() {
        if (mBooleanVersionChecking) {
            return;
        }
        mBooleanVersionChecking = true;
        HttpUtil.getInstance().postFormRequest(this, UrlFianl.VERISON_CHECK, null, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                mBooleanVersionChecking = false;
                // The screen may have finished while the request ran; the dialog needs a live
                // activity, so the reply is dropped then.
                if (TextUtils.isEmpty(result) || isFinishing()) {
                    return;
                }
                VersionCheckBean bean = mGson.fromJson(result, VersionCheckBean.class);
                // Only status 0 counts as a usable reply.
                if (bean == null || bean.getStatus() != 0) {
                    return;
                }
                String versionname = bean.getVersionname();
                // getPackageInfo's checked exception leaves through requestSuccess's throws
                // clause.
                String current = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                // A server version equal to the one stored by getNewVerison is also skipped.
                if (TextUtils.isEmpty(versionname) || !isNewerVersion(versionname, current)
                        || versionname.equals(SharedPreferencesUtil.getInstance(BaseActivity.this).getNewVerison())) {
                    return;
                }
                UpdateVersionDialogUtil.getInstance().showUpdataVersionDialog(BaseActivity.this, "1",
                        versionname, bean.getNote(), bean.getUrl(), bean.getDloadtype());
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                mBooleanVersionChecking = false;
            }
        });
    }

    /**
     * 按点分的数字逐段比较，如 1.2.10 > 1.2.9
     */
    private static boolean isNewerVersion(String server, String current) {
        // An unknown installed version counts as older. Missing segments count as 0, so 1.2 equals
        // 1.2.0. For example, server 1.2.10 against current 1.2.9 first differs at index 2, where
        // 10 > 9, so the result is true.
        if (TextUtils.isEmpty(current)) {
            return true;
        }
        String[] a = server.split("\\.");
        String[] b = current.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parseNum(a[i]) : 0;
            int y = i < b.length ? parseNum(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        // Equal in every segment means not newer.
        return false;
    }

    private static int parseNum(String s) {
        // Non-digits are stripped first, so "3-beta" reads as 3 and a segment with no digits reads
        // as 0.
        String digits = s.replaceAll("\\D", "");
        try {
            // A digit run too long for an int throws NumberFormatException, which also maps to 0.
            return digits.isEmpty() ? 0 : Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
