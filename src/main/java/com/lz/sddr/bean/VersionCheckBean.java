/*
 * Five read-only fields describing a version check result: an int status and four strings, among
 * them url and dloadtype, whose values callers interpret. Unset strings read as null.
 */
package com.lz.sddr.bean;

public class VersionCheckBean {
    private int status;
    private String versionname;
    private String note;
    private String url;
    private String dloadtype;

    public int getStatus() {
        return status;
    }

    public String getVersionname() {
        return versionname;
    }

    public String getNote() {
        return note;
    }

    public String getUrl() {
        return url;
    }

    public String getDloadtype() {
        return dloadtype;
    }
}
