/*
 * Wraps a status code and one OrderDataBean of eight string fields for an order. getOrderData
 * returns null if the order part was never filled, so callers check status or null before reading
 * it.
 */
package com.lz.sddr.bean;

public class WxPayCreateOrderBean {
    private int status;
    private OrderDataBean orderData;

    public int getStatus() {
        return status;
    }

    public OrderDataBean getOrderData() {
        return orderData;
    }

    /**
     * All values, timestamp included, are Strings and are returned unchanged. A Java field cannot
     * be named package, since that is a keyword; this one is packagevalue.
     */
    public static class OrderDataBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String packagevalue;
        private String noncestr;
        private String timestamp;
        private String sign;
        private String orderid;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackagevalue() {
            return packagevalue;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        public String getOrderid() {
            return orderid;
        }
    }
}
