/*
 * Plain holder for eight ad code id strings, one for each pairing of the csj and gdt prefixes with
 * the qp, cp, kp and aw suffixes. Each field is null until its setter runs. The getters return
 * whatever was stored, without checks. Reflection-based mappers such as Gson use field names as
 * keys by default, so renaming one of these snake_case fields changes the key it reads or writes.
 */
package com.lz.sddr.bean;

public class Adids {

    /**
     * qp and cp ids under the csj prefix. The gdt pair below and the kp and aw pairs that follow
     * use the same layout.
     */
    private String csj_qp_codeid ;
    private String csj_cp_codeid ;

    private String gdt_qp_codeid ;
    private String gdt_cp_codeid ;

    private String csj_kp_codeid ;
    private String csj_aw_codeid ;

    private String gdt_kp_codeid ;
    private String gdt_aw_codeid ;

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
}
