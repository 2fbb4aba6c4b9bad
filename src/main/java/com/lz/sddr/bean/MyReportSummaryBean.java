/*
 * Wraps a status, a message and a list of per-type summary rows, each with a getter and setter and
 * no logic. The list is kept by reference: the object passed to setItems is the one getItems hands
 * back, so edits through either alter this bean. Before setItems, items is null. Each row holds
 * its figures as Strings, so numeric comparisons or averages need parsing first, and that parsing
 * throws on null or non-numeric text.
 */
package com.lz.sddr.bean;

import java.util.List;

public class MyReportSummaryBean {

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
     * This is a static nested type with the same eight fields as
     * MyPaperDetailResultBean.ItemsBean. The two are still separate classes, so converting between
     * their lists means copying field by field.
     */
    public static class ItemsBean {

        private String mtype;
        private String level_cnt;
        private String total_exp;
        private String level_cnt_lsw;
        /**
         * timesec_min and timesec_avg are independent strings. Nothing here checks that the
         * minimum is not above the average.
         */
        private String timesec_min;
        private String timesec_avg;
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
