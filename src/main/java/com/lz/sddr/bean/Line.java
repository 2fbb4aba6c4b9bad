/*
 * Models a segment between two Dot objects, with a visibility flag and an orientation string.
 * isContainDot compares by reference with ==. It is true only when the exact Dot object stored as
 * dot1 or dot2 is passed in, so a separate but equal Dot gives false, and a null argument matches
 * an end that is still unset.
 */
package com.lz.sddr.bean;

public class Line {

    private Dot dot1;
    private Dot dot2;
    /**
     * These are the orientation values offered by this class. The field is a plain String, so
     * setOrientation accepts any other text too, and readers should compare with equals rather
     * than ==.
     */
    public static final String vertical="vertical";
    public static final String HORIZONTAL="horizontal";

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    private boolean isShow;
    // 线管的方向
    private String orientation;
    public boolean isContainDot(Dot dot){
        return dot1==dot||dot2==dot;
    }
    public Dot getDot1() {
        return dot1;
    }



    public void setDot1(Dot dot1) {
        this.dot1 = dot1;
    }

    public Dot getDot2() {
        return dot2;
    }

    public void setDot2(Dot dot2) {
        this.dot2 = dot2;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }
}
