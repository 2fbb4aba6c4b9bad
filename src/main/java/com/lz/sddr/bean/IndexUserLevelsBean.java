/*
 * Holds a set of per-level figures as plain mutable fields, each with a getter and setter and no
 * logic of its own. Most figures come in families that share a suffix, such as sg with total_sg,
 * or pt1 with total_pt1, success_pt1 and best_pt1. Code reading one member of a family usually
 * needs its siblings set on the same instance. Every figure except status is a String, so a caller
 * doing arithmetic must parse it and handle null or non-numeric text. Nothing is validated or
 * defaulted: an unset String reads as null and an unset status reads as 0.
 */
package com.lz.sddr.bean;

public class IndexUserLevelsBean {

    /**
     * Each total_ field here pairs by name with a plain field further down (total_sg with sg,
     * total_lg1 with lg1, and so on). The two halves are stored independently, and nothing in this
     * class keeps them consistent.
     */
    private String total_sg;
    private  String total_lg1;   //浪客

    private  String total_lg2;

    private  String total_lg3;

    private  String total_lg4;

    /**
     * These are the plain partners of the five total_ fields above. A setter on one of them leaves
     * its total_ partner untouched, so code that updates one must update the other itself.
     */
    private  String sg;
    private  String lg1;
    private  String lg2;
    private  String lg3;
    private  String lg4;


    public String getTotal_sg() {
        return total_sg;
    }

    public void setTotal_sg(String total_sg) {
        this.total_sg = total_sg;
    }

    public String getTotal_lg1() {
        return total_lg1;
    }

    public void setTotal_lg1(String total_lg1) {
        this.total_lg1 = total_lg1;
    }

    public String getTotal_lg2() {
        return total_lg2;
    }

    public void setTotal_lg2(String total_lg2) {
        this.total_lg2 = total_lg2;
    }

    public String getTotal_lg3() {
        return total_lg3;
    }

    public void setTotal_lg3(String total_lg3) {
        this.total_lg3 = total_lg3;
    }

    public String getTotal_lg4() {
        return total_lg4;
    }

    public void setTotal_lg4(String total_lg4) {
        this.total_lg4 = total_lg4;
    }

    public String getSg() {
        return sg;
    }

    public void setSg(String sg) {
        this.sg = sg;
    }

    public String getLg1() {
        return lg1;
    }

    public void setLg1(String lg1) {
        this.lg1 = lg1;
    }

    public String getLg2() {
        return lg2;
    }

    public void setLg2(String lg2) {
        this.lg2 = lg2;
    }

    public String getLg3() {
        return lg3;
    }

    public void setLg3(String lg3) {
        this.lg3 = lg3;
    }

    public String getLg4() {
        return lg4;
    }

    public void setLg4(String lg4) {
        this.lg4 = lg4;
    }



    /**
     * This is free text, and no set of allowed values is enforced here. Compare it with equals
     * against whatever literals the calling code uses.
     */
    private String adtype;

    public String getAdtype() {
        return adtype;
    }

    public void setAdtype(String adtype) {
        this.adtype = adtype;
    }
    /**
     * Because this is a primitive int, an instance whose status was never set reads 0, just as if
     * 0 had been set explicitly. The two cases cannot be told apart.
     */
    private int status;
    /**
     * pt1 to pt4, djx, jc, ss and ck each reappear below with a total_ prefix. Only pt1 to pt4
     * also have success_ and best_ forms. A loop over all nine suffixes must therefore treat those
     * two prefixes as existing for the pt fields alone.
     */
    private String pt1;




    private String pt2;
    private String pt3;
    private String pt4;
    private String djx;
    private String jc;
    private String ss;
    private String ck;
    private String total_pt1;
    private String total_pt2;
    private String total_pt3;
    private String total_pt4;
    private String total_djx;
    private String total_jc;
    private String total_ss;
    private String total_ck;
    /**
     * The success_ and best_ groups cover pt1 to pt4 only. There is no success_djx, best_jc or
     * similar, so code asking for them by name would find no field.
     */
    private String success_pt1;
    private String success_pt2;
    private String success_pt3;
    private String success_pt4;
    private String best_pt1;
    private String best_pt2;
    private String best_pt3;
    private String best_pt4;


    /**
     * msg is set independently of status, and nothing here links the two. Which one to trust, and
     * when msg carries text, is decided outside this class.
     */
    private String msg;

    /**
     * This returns the raw int, 0 when never set. No status codes are defined in this class.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPt1() {
        return pt1;
    }

    public void setPt1(String pt1) {
        this.pt1 = pt1;
    }

    public String getPt2() {
        return pt2;
    }

    public void setPt2(String pt2) {
        this.pt2 = pt2;
    }

    public String getPt3() {
        return pt3;
    }

    public void setPt3(String pt3) {
        this.pt3 = pt3;
    }

    public String getPt4() {
        return pt4;
    }

    public void setPt4(String pt4) {
        this.pt4 = pt4;
    }

    public String getDjx() {
        return djx;
    }

    public void setDjx(String djx) {
        this.djx = djx;
    }

    public String getJc() {
        return jc;
    }

    public void setJc(String jc) {
        this.jc = jc;
    }

    public String getSs() {
        return ss;
    }

    public void setSs(String ss) {
        this.ss = ss;
    }

    public String getCk() {
        return ck;
    }

    public void setCk(String ck) {
        this.ck = ck;
    }

    public String getTotal_pt1() {
        return total_pt1;
    }

    public void setTotal_pt1(String total_pt1) {
        this.total_pt1 = total_pt1;
    }

    public String getTotal_pt2() {
        return total_pt2;
    }

    public void setTotal_pt2(String total_pt2) {
        this.total_pt2 = total_pt2;
    }

    public String getTotal_pt3() {
        return total_pt3;
    }

    public void setTotal_pt3(String total_pt3) {
        this.total_pt3 = total_pt3;
    }

    public String getTotal_pt4() {
        return total_pt4;
    }

    public void setTotal_pt4(String total_pt4) {
        this.total_pt4 = total_pt4;
    }

    public String getTotal_djx() {
        return total_djx;
    }

    public void setTotal_djx(String total_djx) {
        this.total_djx = total_djx;
    }

    public String getTotal_jc() {
        return total_jc;
    }

    public void setTotal_jc(String total_jc) {
        this.total_jc = total_jc;
    }

    public String getTotal_ss() {
        return total_ss;
    }

    public void setTotal_ss(String total_ss) {
        this.total_ss = total_ss;
    }

    public String getTotal_ck() {
        return total_ck;
    }

    public void setTotal_ck(String total_ck) {
        this.total_ck = total_ck;
    }

    public String getSuccess_pt1() {
        return success_pt1;
    }

    public void setSuccess_pt1(String success_pt1) {
        this.success_pt1 = success_pt1;
    }

    public String getSuccess_pt2() {
        return success_pt2;
    }

    public void setSuccess_pt2(String success_pt2) {
        this.success_pt2 = success_pt2;
    }

    public String getSuccess_pt3() {
        return success_pt3;
    }

    public void setSuccess_pt3(String success_pt3) {
        this.success_pt3 = success_pt3;
    }

    public String getSuccess_pt4() {
        return success_pt4;
    }

    public void setSuccess_pt4(String success_pt4) {
        this.success_pt4 = success_pt4;
    }

    public String getBest_pt1() {
        return best_pt1;
    }

    public void setBest_pt1(String best_pt1) {
        this.best_pt1 = best_pt1;
    }

    public String getBest_pt2() {
        return best_pt2;
    }

    public void setBest_pt2(String best_pt2) {
        this.best_pt2 = best_pt2;
    }

    public String getBest_pt3() {
        return best_pt3;
    }

    public void setBest_pt3(String best_pt3) {
        this.best_pt3 = best_pt3;
    }

    public String getBest_pt4() {
        return best_pt4;
    }

    public void setBest_pt4(String best_pt4) {
        this.best_pt4 = best_pt4;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
