/*
 * Carries the tip rule values as plain fields: status and msg, a local storage key, four int
 * counters and an ad type string. There are no checks, so the int fields read 0 and the Strings
 * read null until set. Negative or inconsistent counts are accepted as given.
 */
package com.lz.sddr.bean;

public class TiShiRuleBean {
    private int status;
    private String msg;
    /**
     * local_storage_key is kept as an opaque String, and nothing in the class builds or checks it.
     */
    private String local_storage_key;
    /**
     * The four int limits are independent. No setter compares one with another or with
     * max_tips_times.
     */
    private int free_tips_level;
    private int free_tips_day;
    private int free_tips_total;
    private int max_tips_times;
    /**
     * adtype is a String with no set of allowed values defined here.
     */
    private String adtype;

    public String getLocal_storage_key() {
        return local_storage_key;
    }

    public void setLocal_storage_key(String local_storage_key) {
        this.local_storage_key = local_storage_key;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFree_tips_level() {
        return free_tips_level;
    }

    public void setFree_tips_level(int free_tips_level) {
        this.free_tips_level = free_tips_level;
    }

    public int getFree_tips_day() {
        return free_tips_day;
    }

    public void setFree_tips_day(int free_tips_day) {
        this.free_tips_day = free_tips_day;
    }

    public int getFree_tips_total() {
        return free_tips_total;
    }

    public void setFree_tips_total(int free_tips_total) {
        this.free_tips_total = free_tips_total;
    }

    public int getMax_tips_times() {
        return max_tips_times;
    }

    public void setMax_tips_times(int max_tips_times) {
        this.max_tips_times = max_tips_times;
    }

    public String getAdtype() {
        return adtype;
    }

    public void setAdtype(String adtype) {
        this.adtype = adtype;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
