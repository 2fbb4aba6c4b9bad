/*
 * Holds one day's challenge record as mutable fields, each with a getter and setter and no logic.
 * Fields are declared in scattered places among the accessors; that order has no effect on
 * behaviour. Day counts, times, the player count and tz_success are Strings, so a caller must
 * parse them before comparing or adding. status and maxWrongTimes are ints that read 0 when unset,
 * and levelData stays null until set.
 */
package com.lz.sddr.bean;

public class MrtzTodayBean {
    /**
     * lj_days, xq_days and lx_days are three separate day-count strings. None of them is derived
     * from another in this class.
     */
    private String lj_days;

    public String getLj_days() {
        return lj_days;
    }

    public void setLj_days(String lj_days) {
        this.lj_days = lj_days;
    }

    public String getXq_days() {
        return xq_days;
    }

    public void setXq_days(String xq_days) {
        this.xq_days = xq_days;
    }

    private String xq_days;

    public String getShowcp() {
        return showcp;
    }

    public void setShowcp(String showcp) {
        this.showcp = showcp;
    }

    private String showcp;



    private String adtype;

    public String getAdtype() {
        return adtype;
    }

    public void setAdtype(String adtype) {
        this.adtype = adtype;
    }


    /**
     * my_time and best_time are stored exactly as given. Nothing here compares them or checks that
     * one is better than the other.
     */
    private String player_cnt;
    private String my_time;
    private String best_time;
    /**
     * tz_success is a String, not a boolean, so any success check has to compare its text.
     */
    private String tz_success;
    private String lv;
    private int status;
    private String mtype;
    private int maxWrongTimes;
    /**
     * This is the same LevelDataBean type that JingDianShuDuLevelBean holds, so code that takes a
     * LevelDataBean works with the value from either bean.
     */
    private LevelDataBean levelData;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMtype() {
        return mtype;
    }

    public void setMtype(String mtype) {
        this.mtype = mtype;
    }

    public String getLv() {
        return lv;
    }

    public void setLv(String lv) {
        this.lv = lv;
    }

    private String lx_days;

    public String getLx_days() {
        return lx_days;
    }

    public void setLx_days(String lx_days) {
        this.lx_days = lx_days;
    }

    public String getPlayer_cnt() {
        return player_cnt;
    }

    public void setPlayer_cnt(String player_cnt) {
        this.player_cnt = player_cnt;
    }

    public String getMy_time() {
        return my_time;
    }

    public void setMy_time(String my_time) {
        this.my_time = my_time;
    }

    public String getBest_time() {
        return best_time;
    }

    public void setBest_time(String best_time) {
        this.best_time = best_time;
    }



    public String getTz_success() {
        return tz_success;
    }

    public void setTz_success(String tz_success) {
        this.tz_success = tz_success;
    }

    public int getMaxWrongTimes() {
        return maxWrongTimes;
    }

    public void setMaxWrongTimes(int maxWrongTimes) {
        this.maxWrongTimes = maxWrongTimes;
    }

    public LevelDataBean getLevelData() {
        return levelData;
    }

    public void setLevelData(LevelDataBean levelData) {
        this.levelData = levelData;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
