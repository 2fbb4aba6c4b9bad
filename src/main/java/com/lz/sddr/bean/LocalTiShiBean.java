/*
 * Holds tip counters and times as plain fields, each with a getter and setter and no logic.
 * tips_day_time is a long while the two _date fields are int. A long taken from tips_day_time must
 * not be stored in them: anything above 2147483647, such as a millisecond epoch value, would
 * overflow when cast to int.
 */
package com.lz.sddr.bean;

public class LocalTiShiBean {
    private long tips_day_time;  //时间戳
    private int tips_free_total ;//提示免费值
    private int tips_ad_total; // 提示广告值
    /**
     * This is an int, unlike tips_day_time, so only values that fit in 32 bits can be kept here
     * without loss.
     */
    private int tips_free_date; //使用的免费提示时间戳
    private int tips_ad_date; //使用的广告提示时间戳

    public int getTips_free_total() {
        return tips_free_total;
    }

    public void setTips_free_total(int tips_free_total) {
        this.tips_free_total = tips_free_total;
    }

    public int getTips_ad_total() {
        return tips_ad_total;
    }

    public void setTips_ad_total(int tips_ad_total) {
        this.tips_ad_total = tips_ad_total;
    }

    public int getTips_free_date() {
        return tips_free_date;
    }

    public void setTips_free_date(int tips_free_date) {
        this.tips_free_date = tips_free_date;
    }

    public int getTips_ad_date() {
        return tips_ad_date;
    }

    public void setTips_ad_date(int tips_ad_date) {
        this.tips_ad_date = tips_ad_date;
    }

    public long getTips_day_time() {
        return tips_day_time;
    }

    public void setTips_day_time(long tips_day_time) {
        this.tips_day_time = tips_day_time;
    }
}
