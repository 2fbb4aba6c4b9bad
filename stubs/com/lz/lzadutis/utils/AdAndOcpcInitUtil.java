// Stand-in for the maker's private ad library (com.lz.lzadutis), which no public repository serves:
// there are no ad or conversion-tracking SDKs to start, so both calls do nothing.
package com.lz.lzadutis.utils;

import android.app.Application;
import android.content.Context;

public class AdAndOcpcInitUtil {

    public static void initIds(Application application, String key, String appid, long channelId, String channelName, String appExplain) {
    }

    public static void initAdSdks(Context context) {
    }
}
