/*
 * Holds one game result: step, mtype, result code, timing and click statistics, game mode, total
 * spent time and a list of per-item times. Every value is set independently through its setter.
 * The class computes nothing, so keeping related fields consistent is the filler's job.
 */
package com.lz.sddr.bean;

import java.util.List;

public class XlResultBean {
    /**
     * step and result are ints that default to 0, and the class gives 0 no special meaning.
     */
    private int step;
    private String mtype;
    private int result;
    private long time_fanying; //图片反应时间（未记住次数）
    private long time_remember;//图片记忆时间
    private long shousu;     //手速坚固
    private long bodong;    //波动跳跃程度
    /**
     * topTime and bottomTime are not derived from listTimeMx. Whoever fills the bean must set them
     * separately if they should match the list.
     */
    private long topTime;   //最高反应时间
    private long bottomTime;  //最低反应时间
    private int errorCnt;       //点错次数
    private int rightCnt;       //点对次数
    private String gameMode;
    /**
     * spendTime is a separate long and is not checked against the sum of listTimeMx.
     */
    private long spendTime;
    /**
     * The list holds boxed Long values, so an element can be null, and unboxing it into a long
     * throws NullPointerException. The list itself is stored and returned by reference and is null
     * until set.
     */
    private List<Long> listTimeMx;

    public List<Long> getListTimeMx() {
        return listTimeMx;
    }

    public void setListTimeMx(List<Long> listTimeMx) {
        this.listTimeMx = listTimeMx;
    }

    public int getRightCnt() {
        return rightCnt;
    }

    public void setRightCnt(int rightCnt) {
        this.rightCnt = rightCnt;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public String getMtype() {
        return mtype;
    }

    public void setMtype(String mtype) {
        this.mtype = mtype;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public long getTime_fanying() {
        return time_fanying;
    }

    public void setTime_fanying(long time_fanying) {
        this.time_fanying = time_fanying;
    }

    public long getTime_remember() {
        return time_remember;
    }

    public void setTime_remember(long time_remember) {
        this.time_remember = time_remember;
    }

    public long getShousu() {
        return shousu;
    }

    public void setShousu(long shousu) {
        this.shousu = shousu;
    }

    public long getBodong() {
        return bodong;
    }

    public void setBodong(long bodong) {
        this.bodong = bodong;
    }

    public long getTopTime() {
        return topTime;
    }

    public void setTopTime(long topTime) {
        this.topTime = topTime;
    }

    public long getBottomTime() {
        return bottomTime;
    }

    public void setBottomTime(long bottomTime) {
        this.bottomTime = bottomTime;
    }

    public int getErrorCnt() {
        return errorCnt;
    }

    public void setErrorCnt(int errorCnt) {
        this.errorCnt = errorCnt;
    }

    public String getGameMode() {
        return gameMode;
    }

    public void setGameMode(String gameMode) {
        this.gameMode = gameMode;
    }

    public long getSpendTime() {
        return spendTime;
    }

    public void setSpendTime(long spendTime) {
        this.spendTime = spendTime;
    }

}
