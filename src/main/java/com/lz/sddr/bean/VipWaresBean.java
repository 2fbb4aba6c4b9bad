/*
 * Lists purchasable items under a status code. Each ItemsBean exposes eight string fields and has
 * no setters, so every value, prices included, arrives and stays as text.
 */
package com.lz.sddr.bean;

import java.util.List;

public class VipWaresBean {
    private int status;
    private List<ItemsBean> items;

    public int getStatus() {
        return status;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String waresid;
        private String waresname;
        /**
         * nprice and oprice are Strings, so any numeric use, such as comparing the two, needs
         * parsing by the caller, and empty or non-numeric text has to be handled there.
         */
        private String nprice;
        private String oprice;
        private String tag;
        private String canbuy;
        private String buymsg;
        private String width_type;

        public String getWaresid() {
            return waresid;
        }

        public String getWaresname() {
            return waresname;
        }

        public String getNprice() {
            return nprice;
        }

        public String getOprice() {
            return oprice;
        }

        public String getTag() {
            return tag;
        }

        public String getCanbuy() {
            return canbuy;
        }

        public String getBuymsg() {
            return buymsg;
        }

        public String getWidth_type() {
            return width_type;
        }
    }
}
