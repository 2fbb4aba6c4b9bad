/*
 * Describes one lockable scene with an unlock flag and three descriptive strings, each freely
 * settable. isUnlock is false on a new instance, so a point counts as locked until setUnlock(true)
 * is called.
 */
package com.lz.sddr.bean;

public class LockPointBean {
    private boolean isUnlock;
    private String scene;
    private String scenename;
    private String locktype;


    public boolean isUnlock() {
        return isUnlock;
    }

    public void setUnlock(boolean unlock) {
        isUnlock = unlock;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getScenename() {
        return scenename;
    }

    public void setScenename(String scenename) {
        this.scenename = scenename;
    }

    public String getLocktype() {
        return locktype;
    }

    public void setLocktype(String locktype) {
        this.locktype = locktype;
    }
}
