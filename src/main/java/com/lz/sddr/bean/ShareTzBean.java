/*
 * Holds the data for sharing a challenge result: status, msg, headurl, nickname, lj_days,
 * user_time, player_cnt, best_time, h5url and share_text, each with a getter and setter and no
 * logic. Every value except status is a String passed through unchanged. The URL fields are
 * therefore not checked for form, and times or counts must be parsed before any arithmetic. A
 * fresh instance has status 0 and every String null.
 */
package com.lz.sddr.bean;

public class ShareTzBean {

    private int status;
    private String headurl;
    private String nickname;
    private String lj_days;
    /**
     * user_time and best_time are stored as separate strings. Nothing here orders or compares
     * them.
     */
    private String user_time;
    private String player_cnt;
    private String best_time;
    /**
     * h5url is passed through as given. No check that it is a well-formed URL happens here.
     */
    private String h5url;
    private String share_text;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLj_days() {
        return lj_days;
    }

    public void setLj_days(String lj_days) {
        this.lj_days = lj_days;
    }

    public String getUser_time() {
        return user_time;
    }

    public void setUser_time(String user_time) {
        this.user_time = user_time;
    }

    public String getPlayer_cnt() {
        return player_cnt;
    }

    public void setPlayer_cnt(String player_cnt) {
        this.player_cnt = player_cnt;
    }

    public String getBest_time() {
        return best_time;
    }

    public void setBest_time(String best_time) {
        this.best_time = best_time;
    }

    public String getH5url() {
        return h5url;
    }

    public void setH5url(String h5url) {
        this.h5url = h5url;
    }

    public String getShare_text() {
        return share_text;
    }

    public void setShare_text(String share_text) {
        this.share_text = share_text;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
