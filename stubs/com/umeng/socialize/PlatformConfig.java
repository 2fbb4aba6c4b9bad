// Stand-in for the Umeng share SDK (com.umeng.socialize), which is not served on Maven Central: no
// sharing platform is registered here, so the keys are not used.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setWXFileProvider(String authority) {
    }
}
