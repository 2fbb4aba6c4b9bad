/*
 * Read-only holder of one notice: an id, a title, a message, button text and a click value for the
 * button, all strings with getters only.
 */
package com.lz.sddr.bean;

public class MainNoticeBean {
    private String id;
    private String title;
    private String msg;
    private String btntext;
    private String btnclick;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public String getBtntext() {
        return btntext;
    }

    public String getBtnclick() {
        return btnclick;
    }
}
