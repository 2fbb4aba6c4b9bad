/*
 * Pairs an int status with a free count. A new instance starts with qbbjStatus 0, which equals
 * STATUS_FREE, and freeCnt 0. Nothing here ties freeCnt to the status.
 */
package com.lz.sddr.bean;

public class QBBJStatusBean {
    // 需要广告
    public static final int STATUS_AD=1;
    // 免费
    public static final int STATUS_FREE=0;

    private int qbbjStatus;
    private int freeCnt;

    public int getQbbjStatus() {
        return qbbjStatus;
    }

    public void setQbbjStatus(int qbbjStatus) {
        this.qbbjStatus = qbbjStatus;
    }

    public int getFreeCnt() {
        return freeCnt;
    }

    public void setFreeCnt(int freeCnt) {
        this.freeCnt = freeCnt;
    }
}
