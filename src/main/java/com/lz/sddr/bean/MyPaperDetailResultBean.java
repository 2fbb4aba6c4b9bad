/*
 * Wraps a status, a message and a list of per-type statistic rows, each with a getter and setter.
 * setItems stores the given list itself and getItems returns that same list, so changes made
 * through either reference show up in this bean. items is null until setItems is called. Each
 * ItemsBean row keeps its counts, times and rates as Strings, so a caller must parse them before
 * comparing or averaging. A null or non-numeric value makes Integer.parseInt or Double.parseDouble
 * throw.
 */
package com.lz.sddr.bean;

import java.util.List;

public class MyPaperDetailResultBean {

    private int status;
    private String msg;
    private List<ItemsBean> items;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * This is a static nested class, so rows can be created without an outer instance. Its fields
     * match MyReportSummaryBean.ItemsBean name for name, but the two are distinct types, so a List
     * of one cannot be assigned to a List of the other.
     */
    public static class ItemsBean {

        private String mtype;
        private String level_cnt;
        private String total_exp;
        private String level_cnt_lsw;
        private String timesec_min;
        private String timesec_avg;
        /**
         * win_rate is kept as text. This class does not fix whether it holds a fraction or a
         * percentage, so a parsed value should not be scaled without checking.
         */
        private String win_rate;
        private String maxls;

        public String getMtype() {
            return mtype;
        }

        public void setMtype(String mtype) {
            this.mtype = mtype;
        }

        public String getLevel_cnt() {
            return level_cnt;
        }

        public void setLevel_cnt(String level_cnt) {
            this.level_cnt = level_cnt;
        }

        public String getTotal_exp() {
            return total_exp;
        }

        public void setTotal_exp(String total_exp) {
            this.total_exp = total_exp;
        }

        public String getLevel_cnt_lsw() {
            return level_cnt_lsw;
        }

        public void setLevel_cnt_lsw(String level_cnt_lsw) {
            this.level_cnt_lsw = level_cnt_lsw;
        }

        public String getTimesec_min() {
            return timesec_min;
        }

        public void setTimesec_min(String timesec_min) {
            this.timesec_min = timesec_min;
        }

        public String getTimesec_avg() {
            return timesec_avg;
        }

        public void setTimesec_avg(String timesec_avg) {
            this.timesec_avg = timesec_avg;
        }

        public String getWin_rate() {
            return win_rate;
        }

        public void setWin_rate(String win_rate) {
            this.win_rate = win_rate;
        }

        public String getMaxls() {
            return maxls;
        }

        public void setMaxls(String maxls) {
            this.maxls = maxls;
        }
    }
}
