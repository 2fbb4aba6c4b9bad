/*
 * Message from the puzzle views to their IOnXlListener: an action name plus an untyped payload
 * whose type depends on the action.
 */
package com.lz.sddr.bean;

public class ActionBean {
    private String action;
    private Object object;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
