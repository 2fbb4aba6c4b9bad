/*
 * Records when one key last passed and says whether a new call is too soon.
 */
package com.lz.sddr.utils.ShakeUtils;

import java.util.Calendar;

public class OneClickUtil {
    private long lastClickTime = 0;
    private String methodName;

    public OneClickUtil(String methodName) {
        this.methodName = methodName;
    }


    public String getMethodName() {
        return methodName;
    }


    /**
     * @param timeout:超多少时间内
     **/
    public boolean check(int timeout) {
        long clickTime = Calendar.getInstance().getTimeInMillis();
        // With timeout 500 and the last pass at 1000, a call at 1400 returns true and keeps 1000.
        if ((clickTime - lastClickTime) > timeout) {
            lastClickTime = clickTime;
            return false;
        }
        return true;
    }
}
