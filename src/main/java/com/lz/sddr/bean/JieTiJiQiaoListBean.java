/*
 * Read-only reply holder: a status code, an adtype string and a list of ItemsBean entries. The
 * class has no setters, so the shown code never writes these fields.
 */
package com.lz.sddr.bean;

import java.util.List;

public class JieTiJiQiaoListBean {
    /**
     * Reads 0 when never filled.
     */
    private int status;
    private String adtype;
    private List<ItemsBean> items;

    public int getStatus() {
        return status;
    }

    public String getAdtype() {
        return adtype;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * One list entry; every field, sid included, is held as a raw string.
     */
    public static class ItemsBean {
        private String type;
        private String name;
        private String simg;
        private String click;
        private String locktype;
        private String sid;

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getSimg() {
            return simg;
        }

        public String getClick() {
            return click;
        }

        public String getLocktype() {
            return locktype;
        }

        public String getSid() {
            return sid;
        }
    }
}
