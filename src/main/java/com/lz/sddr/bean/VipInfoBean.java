/*
 * A status plus isvip and expire_date, both kept as strings, so callers compare or parse their
 * text themselves.
 */
package com.lz.sddr.bean;

public class VipInfoBean {
    private int status;
    private String isvip;
    private String expire_date;

    public int getStatus() {
        return status;
    }

    public String getIsvip() {
        return isvip;
    }

    public String getExpire_date() {
        return expire_date;
    }
}
