/*
 * Holds the outcome of passing a level as mutable fields, each with a getter and setter and no
 * logic. Two groups sit side by side: exp with explv, explvname, explvimg and explevelup, and
 * levelup with star and best_time. Setting a field in one group never changes the other. Every
 * value except status is a String passed through unchanged, so numeric use requires parsing by the
 * caller.
 */
package com.lz.sddr.bean;

public class PassLevelBean {


    private String explv;

    public String getBest_time() {
        return best_time;
    }

    public void setBest_time(String best_time) {
        this.best_time = best_time;
    }

    private String best_time;
    private String star;


    public String getLevelup() {
        return levelup;
    }

    public void setLevelup(String levelup) {
        this.levelup = levelup;
    }

    public String getExplvname() {
        return explvname;
    }

    public void setExplvname(String explvname) {
        this.explvname = explvname;
    }

    public String getExplvimg() {
        return explvimg;
    }

    public void setExplvimg(String explvimg) {
        this.explvimg = explvimg;
    }

    public String getExplevelup() {
        return explevelup;
    }

    public void setExplevelup(String explevelup) {
        this.explevelup = explevelup;
    }


    /**
     * status is an int that reads 0 when never set. No codes for it are defined in this class.
     */
    private int status;
    private String exp;
    /**
     * levelup and explevelup are separate strings. Neither is computed from exp, explv or each
     * other here.
     */
    private String levelup;


    private String explvname;
    private String explvimg;
    private String explevelup;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public String getExplv() {
        return explv;
    }

    public void setExplv(String explv) {
        this.explv = explv;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
