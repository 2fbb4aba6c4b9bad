/*
 * Holds one call's argument array; a null array becomes empty, so get returns "" for any index
 * instead of failing.
 */
package com.lz.sddr.utils.JsBridge;

import org.json.JSONArray;

/**
 * Arguments of one bridge call (the JSON array from the URL's "args").
 */
public class LDJSParams {
    private final JSONArray args;

    public LDJSParams(JSONArray args) {
        this.args = args == null ? new JSONArray() : args;
    }

    /** The i-th argument as text, "" when missing. */
    public String get(int i) {
        return args.optString(i);
    }
}
