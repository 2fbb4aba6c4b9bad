/*
 * Carries one level's data as mutable fields, each with a getter and setter and no other logic.
 * The class implements Serializable so an instance can be written through Java object
 * serialization, and every field is written along with it. That includes the nested levelData,
 * typed as LevelDataBean. If that type is not Serializable, writing a populated instance throws
 * NotSerializableException.
 */
package com.lz.sddr.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping members then stops earlier serialized instances from being read back.
 */
public class JingDianShuDuLevelBean implements Serializable{


    private String adtype;

    public String getAdtype() {
        return adtype;
    }

    public void setAdtype(String adtype) {
        this.adtype = adtype;
    }

    private int status;
    private int level;
    private int maxWrongTimes;
    private LevelDataBean levelData;
    private String msg;
    private String showcp;
    /**
     * This int flag reads 0 on a fresh instance. What 0 or any other value means is left to the
     * code that reads it.
     */
    private int skin_is_free;

    public int getSkin_is_free() {
        return skin_is_free;
    }

    public void setSkin_is_free(int skin_is_free) {
        this.skin_is_free = skin_is_free;
    }

    public String getShowcp() {
        return showcp;
    }

    public void setShowcp(String showcp) {
        this.showcp = showcp;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getMaxWrongTimes() {
        return maxWrongTimes;
    }

    public void setMaxWrongTimes(int maxWrongTimes) {
        this.maxWrongTimes = maxWrongTimes;
    }

    public LevelDataBean getLevelData() {
        return levelData;
    }

    public void setLevelData(LevelDataBean levelData) {
        this.levelData = levelData;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
