/*
 * Carries a status, a message, a user id and a token. setStatus is the only setter, so status is
 * the one field a caller can change after creation.
 */
package com.lz.sddr.bean;

public class UserAccountBean {
    private int status;
    private String msg;
    private String userid;
    private String token;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public String getUserid() {
        return userid;
    }

    public String getToken() {
        return token;
    }
}
