/*
 * Plain data holder for the values of one click descriptor, plus an attached
 * JingDianShuDuLevelBean. It has no logic, and callers reach its fields only through the
 * accessors. level and config are kept as strings, while maxLevel is an int.
 */
package com.lz.sddr.bean;

public class ClickBean {
    private String method;
    private String config;
    private String url;
    private String type;
    private String mode;
    private String level;
    /**
     * As an int, this reads 0 until set, whereas the String fields read null.
     */
    private int maxLevel;
    private String msg;
    private String tab;
    private String subtab;
    private String qq;
    private String id;
    /**
     * Nested level bean carried along with the other values; null unless set.
     */
    private JingDianShuDuLevelBean jingDianShuDuLevelBean;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTab() {
        return tab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public String getSubtab() {
        return subtab;
    }

    public void setSubtab(String subtab) {
        this.subtab = subtab;
    }

    public String getQq() {
        return qq;
    }

    public void setId(String id) {
        this.id = id;
    }

    public JingDianShuDuLevelBean getJingDianShuDuLevelBean() {
        return jingDianShuDuLevelBean;
    }

    public void setJingDianShuDuLevelBean(JingDianShuDuLevelBean jingDianShuDuLevelBean) {
        this.jingDianShuDuLevelBean = jingDianShuDuLevelBean;
    }
}
