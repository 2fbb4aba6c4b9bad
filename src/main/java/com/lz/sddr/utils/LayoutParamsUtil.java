/*
 * Edits the size and margins of a view's existing layout params in place, with one method per
 * parent type, then reassigns them with setLayoutParams so the change is laid out. A width or
 * height below 0 leaves that dimension as it is. offset is read as left, top, right, bottom, and
 * any trailing entries it lacks leave those margins untouched.
 */
package com.lz.sddr.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class LayoutParamsUtil {
    /**
     * Equals MATCH_PARENT, which is -1 and fails the > -1 test in each setter, so passing it as a
     * width or height keeps the current value; WRAP_CONTENT (-2) is skipped the same way.
     */
    public final static int ORIGINNAL_SIZE = ViewGroup.LayoutParams.MATCH_PARENT;
    
    //四周顺序 左，上，右，下
    public static void setLinearLayoutParams(View view, int width, int height, int[] offset) {
        // The view's current params must already be LinearLayout.LayoutParams, or the cast throws;
        // e.g. width 200, height -1 and offset {10, 20} set width 200 and the left and top margins
        // to 10 and 20, keeping the height and the right and bottom margins.
        if(view == null){
            return;
        }
        LinearLayout.LayoutParams linearLayout = (LinearLayout.LayoutParams)view.getLayoutParams();
        if(width > -1){
            linearLayout.width = width;
        }
        if(height > -1){
            linearLayout.height = height;
        }
        if(offset != null){
            if(offset.length > 0){
                linearLayout.leftMargin = offset[0];
            }
            if(offset.length > 1){
                linearLayout.topMargin = offset[1];
            }
            if(offset.length > 2){
                linearLayout.rightMargin = offset[2];
            }
            if(offset.length > 3){
                linearLayout.bottomMargin = offset[3];
            }
        }
        view.setLayoutParams(linearLayout);
    }
    
    /**
     * Same rules as the LinearLayout version, for a view whose params are
     * FrameLayout.LayoutParams.
     */
    public static void setFrameLayoutParams(View view, int width, int height, int[] offset) {
        if(view == null){
            return;
        }
        FrameLayout.LayoutParams frameLayout = (FrameLayout.LayoutParams)view.getLayoutParams();
        if(width > -1){
            frameLayout.width = width;
        }
        if(height > -1){
            frameLayout.height = height;
        }
        if(offset != null){
            if(offset.length > 0){
                frameLayout.leftMargin = offset[0];
            }
            if(offset.length > 1){
                frameLayout.topMargin = offset[1];
            }
            if(offset.length > 2){
                frameLayout.rightMargin = offset[2];
            }
            if(offset.length > 3){
                frameLayout.bottomMargin = offset[3];
            }
        }
        view.setLayoutParams(frameLayout);
    }
    
    /**
     * Same rules for RelativeLayout params; the alignment rules already in the params are kept,
     * because the object is edited rather than replaced.
     */
    public static void setRelativeLayoutParams(View view, int width, int height, int[] offset) {
        if(view == null){
            return;
        }
        RelativeLayout.LayoutParams relativeLayout = (RelativeLayout.LayoutParams)view.getLayoutParams();
        if(width > -1){
            relativeLayout.width = width;
        }
        if(height > -1){
            relativeLayout.height = height;
        }
        if(offset != null){
            if(offset.length > 0){
                relativeLayout.leftMargin = offset[0];
            }
            if(offset.length > 1){
                relativeLayout.topMargin = offset[1];
            }
            if(offset.length > 2){
                relativeLayout.rightMargin = offset[2];
            }
            if(offset.length > 3){
                relativeLayout.bottomMargin = offset[3];
            }
        }
        view.setLayoutParams(relativeLayout);
    }
}
