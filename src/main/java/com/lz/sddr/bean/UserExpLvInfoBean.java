/*
 * Holds a user profile and level snapshot: status and msg, nickname and head image address,
 * current level name, experience and image, and next-level name, experience and tips text. Every
 * field except status is a String, accessors do no conversion, and unset fields stay null.
 */
package com.lz.sddr.bean;

public class UserExpLvInfoBean {
    private int status;
    private String nickname;
    private String headurl;
    /**
     * explv, exp and lvexp are Strings even though they sit beside level and experience data, so
     * any comparison or arithmetic needs parsing that tolerates null.
     */
    private String explv;
    private String exp;
    private String lvname;
    private String lvexp;
    private String lvimg;
    /**
     * The *_next fields pair with lvexp and lvname. Nothing in the class keeps the current and
     * next values in step.
     */
    private String lvexp_next;
    private String lvname_next;
    private String lvexp_next_tips;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public String getExplv() {
        return explv;
    }

    public void setExplv(String explv) {
        this.explv = explv;
    }

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public String getLvname() {
        return lvname;
    }

    public void setLvname(String lvname) {
        this.lvname = lvname;
    }

    public String getLvexp() {
        return lvexp;
    }

    public void setLvexp(String lvexp) {
        this.lvexp = lvexp;
    }

    public String getLvimg() {
        return lvimg;
    }

    public void setLvimg(String lvimg) {
        this.lvimg = lvimg;
    }

    public String getLvexp_next() {
        return lvexp_next;
    }

    public void setLvexp_next(String lvexp_next) {
        this.lvexp_next = lvexp_next;
    }

    public String getLvname_next() {
        return lvname_next;
    }

    public void setLvname_next(String lvname_next) {
        this.lvname_next = lvname_next;
    }

    public String getLvexp_next_tips() {
        return lvexp_next_tips;
    }

    public void setLvexp_next_tips(String lvexp_next_tips) {
        this.lvexp_next_tips = lvexp_next_tips;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
