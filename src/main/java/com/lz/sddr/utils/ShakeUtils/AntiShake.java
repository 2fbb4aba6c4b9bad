package com.lz.sddr.utils.ShakeUtils;

import java.util.ArrayList;
import java.util.List;

public class AntiShake {
    private List<OneClickUtil> utils = new ArrayList<>();

    /**
     * The key is o.toString(), or the method name of the first caller outside this class when o
     * is null. One tracker is kept per distinct key and none is ever removed.
     */
    public boolean check(Object o, int timeout) {
        String methodName;
        if (o == null) {
            StackTraceElement[] stack = Thread.currentThread().getStackTrace();
            int depth = 2;
            while (stack[depth].getClassName().equals(AntiShake.class.getName())) {
                depth++;
            }
            methodName = stack[depth].getMethodName();
        } else {
            methodName = o.toString();
        }
        for (OneClickUtil util : utils) {
            if (util.getMethodName().equals(methodName)) {
                return util.check(timeout);
            }
        }
        // The first call for a key creates its tracker, whose check passes because lastClickTime
        // starts at 0.
        OneClickUtil util = new OneClickUtil(methodName);
        utils.add(util);
        return util.check(timeout);
    }

    public boolean check(Object o) {
        return check(o, 500);
    }

    public boolean check() {
        return check(null);
    }
}
