/*
 * Holds the start-up configuration as plain fields behind matching getters and setters, with no
 * logic, validation or derived values. Apart from status (int), kp_cd_sec (long) and the two
 * lists, every value is kept as a String exactly as given. Field names stay in snake_case and the
 * getter and setter names follow them, so any mapper that matches by field or property name
 * depends on those exact spellings. Reference fields stay null and numeric fields stay 0 until a
 * setter runs.
 */
package com.lz.sddr.bean;

import java.util.List;

public class StartAppConfigBean {
    /**
     * status and msg are the only fields that TiShiRuleBean and UserExpLvInfoBean also declare,
     * with the same int and String types.
     */
    private int status;
    private String msg;
    private String qq_qun;
    private String index_gg;
    /**
     * show_pingfen, force_active and show_pay_confirm are Strings rather than booleans. Any yes/no
     * decision made from them rests on how callers compare the text, and a null value has to be
     * handled before calling methods on it.
     */
    private String show_pingfen;
    private String force_active;
    private String share_text;
    /**
     * csj_xxl_codeid has no gdt_ counterpart and no matching *_plat_cfg field, unlike the kp, qp,
     * cp and aw groups below.
     */
    private String csj_xxl_codeid;
    /**
     * kp_cd_sec is the only long in the class. It reads 0 when never set, so any code that treats
     * it as a duration gets zero by default.
     */
    private long kp_cd_sec;
    /**
     * These two are Strings here, while TiShiRuleBean declares its free_tips_day and
     * free_tips_total fields as int. Moving values between the two beans needs a parse step.
     */
    private String sd_free_tips_day;
    private String sd_free_tips_total;
    private String oaid_cert;
    private String kf_qq;
    private String kf_wx;
    /**
     * The ad-related fields form groups by the kp, qp, cp and aw prefixes. Each group has one
     * *_plat_cfg string plus a csj_*_codeid and a gdt_*_codeid. Adding a new group means adding
     * all three fields and their accessors.
     */
    private String kp_plat_cfg;
    private String qp_plat_cfg;
    private String cp_plat_cfg;
    private String gdt_qp_codeid;
    private String gdt_cp_codeid;
    private String csj_qp_codeid;
    private String csj_cp_codeid;
    private String gdt_kp_codeid;
    private String csj_kp_codeid;
    private String csj_aw_codeid;
    private String gdt_aw_codeid;
    private String aw_plat_cfg;
    private String show_pay_confirm;
    /**
     * Both lists are stored by reference. The setter keeps the caller's list object and the getter
     * hands that same object back, so changes made through either side show up in the bean. Both
     * lists are null until set.
     */
    private List<LockPointBean> locked_points;
    private List<TjPointBean> tj_points;

    /**
     * Returns the stored list of TjPointBean entries without copying it, or null if setTj_points
     * was never called.
     */
    public List<TjPointBean> getTj_points() {
        return tj_points;
    }

    public void setTj_points(List<TjPointBean> tj_points) {
        this.tj_points = tj_points;
    }

    public List<LockPointBean> getLocked_points() {
        return locked_points;
    }

    public void setLocked_points(List<LockPointBean> locked_points) {
        this.locked_points = locked_points;
    }

    public String getShow_pay_confirm() {
        return show_pay_confirm;
    }

    public void setShow_pay_confirm(String show_pay_confirm) {
        this.show_pay_confirm = show_pay_confirm;
    }

    public String getForce_active() {
        return force_active;
    }

    public void setForce_active(String force_active) {
        this.force_active = force_active;
    }

    public String getShare_text() {
        return share_text;
    }

    public void setShare_text(String share_text) {
        this.share_text = share_text;
    }

    public String getCsj_xxl_codeid() {
        return csj_xxl_codeid;
    }

    public void setCsj_xxl_codeid(String csj_xxl_codeid) {
        this.csj_xxl_codeid = csj_xxl_codeid;
    }

    /**
     * Returns the raw long value with no unit conversion.
     */
    public long getKp_cd_sec() {
        return kp_cd_sec;
    }

    public void setKp_cd_sec(long kp_cd_sec) {
        this.kp_cd_sec = kp_cd_sec;
    }

    public String getSd_free_tips_day() {
        return sd_free_tips_day;
    }

    public void setSd_free_tips_day(String sd_free_tips_day) {
        this.sd_free_tips_day = sd_free_tips_day;
    }

    public String getSd_free_tips_total() {
        return sd_free_tips_total;
    }

    public void setSd_free_tips_total(String sd_free_tips_total) {
        this.sd_free_tips_total = sd_free_tips_total;
    }

    public String getOaid_cert() {
        return oaid_cert;
    }

    public void setOaid_cert(String oaid_cert) {
        this.oaid_cert = oaid_cert;
    }

    public String getKf_wx() {
        return kf_wx;
    }

    public void setKf_wx(String kf_wx) {
        this.kf_wx = kf_wx;
    }

    public String getQp_plat_cfg() {
        return qp_plat_cfg;
    }

    public void setQp_plat_cfg(String qp_plat_cfg) {
        this.qp_plat_cfg = qp_plat_cfg;
    }

    public String getCp_plat_cfg() {
        return cp_plat_cfg;
    }

    public void setCp_plat_cfg(String cp_plat_cfg) {
        this.cp_plat_cfg = cp_plat_cfg;
    }

    public String getCsj_qp_codeid() {
        return csj_qp_codeid;
    }

    public void setCsj_qp_codeid(String csj_qp_codeid) {
        this.csj_qp_codeid = csj_qp_codeid;
    }

    public String getCsj_cp_codeid() {
        return csj_cp_codeid;
    }

    public void setCsj_cp_codeid(String csj_cp_codeid) {
        this.csj_cp_codeid = csj_cp_codeid;
    }

    public String getGdt_qp_codeid() {
        return gdt_qp_codeid;
    }

    public void setGdt_qp_codeid(String gdt_qp_codeid) {
        this.gdt_qp_codeid = gdt_qp_codeid;
    }

    public String getGdt_cp_codeid() {
        return gdt_cp_codeid;
    }

    public void setGdt_cp_codeid(String gdt_cp_codeid) {
        this.gdt_cp_codeid = gdt_cp_codeid;
    }

    public String getKf_qq() {
        return kf_qq;
    }

    public void setKf_qq(String kf_qq) {
        this.kf_qq = kf_qq;
    }

    public String getKp_plat_cfg() {
        return kp_plat_cfg;
    }

    public void setKp_plat_cfg(String kp_plat_cfg) {
        this.kp_plat_cfg = kp_plat_cfg;
    }

    public String getAw_plat_cfg() {
        return aw_plat_cfg;
    }

    public void setAw_plat_cfg(String aw_plat_cfg) {
        this.aw_plat_cfg = aw_plat_cfg;
    }

    public String getCsj_kp_codeid() {
        return csj_kp_codeid;
    }

    public void setCsj_kp_codeid(String csj_kp_codeid) {
        this.csj_kp_codeid = csj_kp_codeid;
    }

    public String getCsj_aw_codeid() {
        return csj_aw_codeid;
    }

    public void setCsj_aw_codeid(String csj_aw_codeid) {
        this.csj_aw_codeid = csj_aw_codeid;
    }

    public String getGdt_kp_codeid() {
        return gdt_kp_codeid;
    }

    public void setGdt_kp_codeid(String gdt_kp_codeid) {
        this.gdt_kp_codeid = gdt_kp_codeid;
    }

    public String getGdt_aw_codeid() {
        return gdt_aw_codeid;
    }

    public void setGdt_aw_codeid(String gdt_aw_codeid) {
        this.gdt_aw_codeid = gdt_aw_codeid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getIndex_gg() {
        return index_gg;
    }

    public void setIndex_gg(String index_gg) {
        this.index_gg = index_gg;
    }

    public String getQq_qun() {
        return qq_qun;
    }

    public void setQq_qun(String qq_qun) {
        this.qq_qun = qq_qun;
    }

    public String getShow_pingfen() {
        return show_pingfen;
    }

    public void setShow_pingfen(String show_pingfen) {
        this.show_pingfen = show_pingfen;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
