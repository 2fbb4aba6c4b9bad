/*
 * Holds a ranking result: a status, one MyinfoBean for the current user and a list of ItemsBean
 * rows. Both nested types keep rank and count as strings and carry a headurl field. Nothing here
 * sorts or validates the list, so rows keep the order in which they were filled.
 */
package com.lz.sddr.bean;

import java.util.List;

public class WeekAndAllRankBean {
    private int status;
    private MyinfoBean myinfo;
    private List<ItemsBean> items;

    public int getStatus() {
        return status;
    }

    public MyinfoBean getMyinfo() {
        return myinfo;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * It has the same string fields as a list row, except that it has no nickname.
     */
    public static class MyinfoBean {
        private String headurl;
        private String user_rank;
        private String user_level_cnt;

        public String getHeadurl() {
            return headurl;
        }

        public String getUser_rank() {
            return user_rank;
        }

        public String getUser_level_cnt() {
            return user_level_cnt;
        }
    }

    /**
     * rank is a String, so sorting rows by it as text would put "10" before "2".
     */
    public static class ItemsBean {
        private String headurl;
        private String nickname;
        private String rank;
        private String level_cnt;

        public String getHeadurl() {
            return headurl;
        }

        public String getNickname() {
            return nickname;
        }

        public String getRank() {
            return rank;
        }

        public String getLevel_cnt() {
            return level_cnt;
        }
    }
}
