/*
 * Null-tolerant lookups on org.json objects. Each getter returns a fallback (-1, "" or null) when
 * the object is null, the key is empty or absent, or the stored value can't be read as the
 * requested type, so callers never see a JSONException.
 */
package com.lz.sddr.utils;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtil {
    /**
     * A stored -1 can't be told apart from a missing key; org.json coerces numeric strings such as
     * "12", and truncates doubles.
     */
    public static int getInt(JSONObject jsonObject, String key) {
        if (jsonObject == null || TextUtils.isEmpty(key)) {
            return -1;
        }
        if (!jsonObject.has(key)) {
            return -1;
        }
        try {
            return jsonObject.getInt(key);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static String getString(JSONObject jsonObject, String key) {
        if (jsonObject == null || TextUtils.isEmpty(key)) {
            return "";
        }
        if (!jsonObject.has(key)) {
            return "";
        }
        try {
            // Non-string values come back as their text form, e.g. 5 becomes "5".
            return jsonObject.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static JSONObject getJSONObject(JSONObject jsonObject, String key) {
        if (jsonObject == null || TextUtils.isEmpty(key)) {
            return null;
        }
        if (!jsonObject.has(key)) {
            return null;
        }
        try {
            return jsonObject.getJSONObject(key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static JSONArray getJSONArray(JSONObject jsonObject, String key) {
        if (jsonObject == null || TextUtils.isEmpty(key)) {
            return null;
        }
        if (!jsonObject.has(key)) {
            return null;
        }
        try {
            return jsonObject.getJSONArray(key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
