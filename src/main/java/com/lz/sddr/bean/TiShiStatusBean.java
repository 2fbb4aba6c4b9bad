/*
 * Holds the outcome of a tip check as one of three int codes, together with a free count.
 */
package com.lz.sddr.bean;

public class TiShiStatusBean {
    /**
     * 点提示是否直接执行
     */
    public static final int STATUS_FREE = 0;
    /**
     * 点提示需要播发广告
     */
    public static final int STATUS_AD = 1;
    /**
     * 点提示直接提示无用
     */
    public static final int STATUS_FORBIDDEN = 2;

    /**
     * Defaults to 0, which equals STATUS_FREE, so a new bean reads as free until set. The setter
     * also accepts values other than the three constants.
     */
    private int tiShiStatus;
    private int freeCnt;

    public int getTiShiStatus() {
        return tiShiStatus;
    }

    public void setTiShiStatus(int tiShiStatus) {
        this.tiShiStatus = tiShiStatus;
    }

    public int getFreeCnt() {
        return freeCnt;
    }

    public void setFreeCnt(int freeCnt) {
        this.freeCnt = freeCnt;
    }
}
