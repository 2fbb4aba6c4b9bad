/*
 * Holds a status code, a type string and a list of per-level entries, each with four string
 * fields. No constructor or setter assigns anything here, so fields stay 0 or null unless filled
 * reflectively, and getItems can return null.
 */
package com.lz.sddr.bean;

import java.util.List;

public class SelectLevelBean {
    private int status;
    private String adtype;
    private List<ItemsBean> items;

    public int getStatus() {
        return status;
    }

    public String getAdtype() {
        return adtype;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * Every field of an entry, lv and timesec included, is a String, so callers must parse any
     * numeric value themselves.
     */
    public static class ItemsBean {
        private String lv;
        private String islock;
        private String adunlock;
        private String timesec;

        public String getLv() {
            return lv;
        }

        public String getIslock() {
            return islock;
        }

        public String getAdunlock() {
            return adunlock;
        }

        public String getTimesec() {
            return timesec;
        }
    }
}
