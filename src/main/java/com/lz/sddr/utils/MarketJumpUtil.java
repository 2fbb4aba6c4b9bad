package com.lz.sddr.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import java.util.Locale;

public class MarketJumpUtil {
    private static final String TAG = "MarketJumpUtil";

    public static void jumpMarketByBrand(Context context, String packageName) {
        // A null or empty package name does nothing: no store is opened and no toast is shown.
        if (packageName == null || packageName.isEmpty()) {
            return;
        }
        boolean isSuccess = false;
        // Locale.ROOT keeps the lowercasing independent of the device language; the checks below
        // run in order, and the first branch with a contained substring wins.
        String brand = Build.BRAND.toLowerCase(Locale.ROOT);

        // 1. 分品牌优先跳转
        if (brand.contains("huawei")) {
            isSuccess = jumpHuaweiMarket(context, packageName);
        } else if (brand.contains("honor")) {
            isSuccess = jumpHonorMarket(context, packageName);
        } else if (brand.contains("xiaomi") || brand.contains("redmi") || brand.contains("poco")) {
            isSuccess = jumpXiaomiMarket(context, packageName);
        } else if (brand.contains("oppo") || brand.contains("realme") || brand.contains("oneplus")) {
            isSuccess = jumpOppoMarket(context, packageName);
        } else if (brand.contains("vivo") || brand.contains("iqoo")) {
            isSuccess = jumpVivoMarket(context, packageName);
        }

        // 2. 失败统一兜底
        if (!isSuccess) {
            jumpDefaultMarket(context, packageName);
        }
    }

    /**
     * 华为：优先显式Action → 备用scheme
     */
    private static boolean jumpHuaweiMarket(Context context, String packageName) {
        try {
            Intent intent = new Intent("com.huawei.appmarket.intent.action.AppDetail");
            intent.setPackage("com.huawei.appmarket");
            intent.putExtra("APP_PACKAGENAME", packageName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // resolveActivity confirms a handler exists before starting, so a missing store falls
            // through to the scheme attempt instead of throwing.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            Log.e(TAG, "华为Action跳转失败", e);
        }
        // 备用scheme
        try {
            // This attempt has no resolve check and counts as success once startActivity does not
            // throw ActivityNotFoundException; other exception types are not caught here.
            Uri uri = Uri.parse("appmarket://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.huawei.appmarket");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "华为备用scheme失败");
        }
        return false;
    }

    /**
     * 荣耀
     */
    private static boolean jumpHonorMarket(Context context, String packageName) {
        try {
            Uri uri = Uri.parse("honormarket://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.hihonor.appmarket");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            Log.e(TAG, "荣耀honormarket scheme失败", e);
        }
        try {
            Intent intent = new Intent("com.huawei.appmarket.intent.action.AppDetail");
            intent.setPackage("com.huawei.appmarket");
            intent.putExtra("APP_PACKAGENAME", packageName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            Log.e(TAG, "华为Action跳转失败", e);
        }

        // 3. 通用 market scheme 兜底
        try {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.hihonor.appmarket");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            Log.e(TAG, "荣耀market兜底失败", e);
        }
        return false;
    }

    /**
     * 小米
     */
    private static boolean jumpXiaomiMarket(Context context, String packageName) {
        try {
            Uri uri = Uri.parse("mimarket://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.xiaomi.market");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            Log.e(TAG, "小米mimarket跳转失败");
        }
        // Generic market scheme as the fallback; like the second jumpHuaweiMarket attempt it has
        // no resolve check and relies on catching ActivityNotFoundException.
        try {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.xiaomi.market");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * OPPO
     */
    private static boolean jumpOppoMarket(Context context, String packageName) {
        // Both store packages are tried in order with the same oppomarket URI, which passes the
        // package as packagename= rather than id=; the first one that resolves is started.
        String[] oppoMarketPkgs = {"com.heytap.market", "com.oppo.market"};
        for (String pkg : oppoMarketPkgs) {
            try {
                Uri uri = Uri.parse("oppomarket://details?packagename=" + packageName);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage(pkg);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                    return true;
                }
            } catch (Exception ignored) {}
        }
        return false;
    }

    /**
     * VIVO
     */
    private static boolean jumpVivoMarket(Context context, String packageName) {
        try {
            // Single attempt with an extra th_name query parameter; if it does not resolve, the
            // method returns false and the default market intent is used.
            Uri uri = Uri.parse("market://details?id=" + packageName + "&th_name=need_comment");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.bbk.appstore");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
                return true;
            }
        } catch (ActivityNotFoundException e) {

        }
        return false;
    }

    /**
     * 通用兜底
     */
    private static void jumpDefaultMarket(Context context, String packageName) {
        try {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "未检测到应用市场", Toast.LENGTH_SHORT).show();
        }
    }
}
