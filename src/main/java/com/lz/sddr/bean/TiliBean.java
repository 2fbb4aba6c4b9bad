/*
 * Holds one record of text fields keyed by scene, with a display name and a parent scene link,
 * using plain getters and setters and no logic. Every value, including the tl_* fields, is a
 * String that stays null until set.
 */
package com.lz.sddr.bean;

public class TiliBean {
    private String scene;
    private String scenename;
    private String tl_num_zs;
    /**
     * tl_num, tl_num_zs, tl_num_recover and tl_reset_day are Strings. Any arithmetic on them needs
     * a parse step that copes with null or non-digit text.
     */
    private String tl_num;
    private String tl_num_recover;
    private String tl_reset_day;
    /**
     * parent_scene has the same String type as scene, and the class does not check that it names
     * an existing scene.
     */
    private String parent_scene;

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

    public String getTl_num_zs() {
        return tl_num_zs;
    }

    public void setTl_num_zs(String tl_num_zs) {
        this.tl_num_zs = tl_num_zs;
    }

    public String getTl_num() {
        return tl_num;
    }

    public void setTl_num(String tl_num) {
        this.tl_num = tl_num;
    }

    public String getTl_num_recover() {
        return tl_num_recover;
    }

    public void setTl_num_recover(String tl_num_recover) {
        this.tl_num_recover = tl_num_recover;
    }

    public String getTl_reset_day() {
        return tl_reset_day;
    }

    public void setTl_reset_day(String tl_reset_day) {
        this.tl_reset_day = tl_reset_day;
    }

    public String getParent_scene() {
        return parent_scene;
    }

    public void setParent_scene(String parent_scene) {
        this.parent_scene = parent_scene;
    }
}
