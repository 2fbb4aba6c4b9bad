/*
 * A base click listener that reports each click for statistics before running the subclass's
 * onViewClick. It builds a path from the hosting activity's simple name plus a chain of view class
 * names with same-class sibling indexes, asks MainActivity for the TjPointBean mapped to that
 * path, and posts its id as a form request only when one is found. Any missing link in that chain
 * (no context, no MainActivity, no bean, empty id) silently skips the report but still lets the
 * click through.
 */
package com.lz.sddr.interfac;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.lz.sddr.activity.MainActivity;
import com.lz.sddr.bean.TjPointBean;
import com.lz.sddr.utils.AppManager;
import com.lz.sddr.utils.HTTPUtils.HttpUtil;

import java.util.HashMap;

public abstract class CustClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Checked first, so an intercepted click is neither reported nor handled.
        if (interceptViewClick(v)) {//屏蔽的就不进行事件
            return;
        }
        // Runs before onViewClick on every non-intercepted click.
        uploadTj(v);//上传点击数据
        onViewClick(v);
    }

    /**
     * 上传点击事件
     */
    private void uploadTj(View view) {
        Context context = view.getContext();
        if (context == null) {
            return;
        }
        // The lookup goes through AppManager to MainActivity rather than to the view's own
        // activity; if MainActivity is not registered, nothing is reported.
        Activity topActivity = AppManager.getInstance().getActivity(MainActivity.class);
        if (topActivity == null) {
            return;
        }
        TjPointBean tjPointBnea = ((MainActivity) topActivity).getTjPointBnea(getViewPath(view));
        if (tjPointBnea == null) {
            return;
        }
        String tjid = tjPointBnea.getTjid();
        if (TextUtils.isEmpty(tjid)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "addTapTj");
        params.put("tapid", tjid);
        // Sends action "addTapTj" with the bean's id as "tapid", passing an empty string and a
        // null callback.
        HttpUtil.getInstance().postFormRequest(context, "https://app.example//webservice/game/tongji.ashx", params, "", null);

    }

    /**
     * 获取view路径
     *
     * @param view control
     * @return 路径
     */
    private String getViewPath(View view) {
        Activity activity = getActivity(view);
        if (activity == null) {
            return "";
        }

        // Example: a TextView that is the first TextView child of a LinearLayout placed directly
        // under the content view in MainActivity yields "MainActivity:LinearLayout/TextView[0]".
        return activity.getClass().getSimpleName() + ":" + getViewId(view);
    }


    private Activity getActivity(View view) {
        Context context = view.getContext();
        // Unwraps ContextWrapper layers until an Activity appears; an application or other
        // non-activity base context ends the loop and returns null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private String getViewId(View v) {
        StringBuilder id = new StringBuilder();
        ViewParent tempParent = v.getParent();
        while (tempParent != null) {
            if (tempParent instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) tempParent;
                ViewGroup viewParent = (ViewGroup) v.getParent();
                // Stops at the direct child of android.R.id.content and writes that view's class
                // name with no slash or index, which anchors the path.
                if (viewParent.getId() == android.R.id.content) {//从root 就拿
                    id.insert(0, v.getClass().getSimpleName());
                    break;
                }
                int childIndex = getChildIndex(viewGroup, v);
                id.insert(0, "/" + v.getClass().getSimpleName() + "[" + (childIndex == -1 ? "-" : childIndex) + "]");
                tempParent = viewGroup.getParent();
                v = viewGroup;
            } else {
                // A non-ViewGroup parent, such as the top of the hierarchy, ends the walk; the
                // path then starts with a slash.
                break;
            }
        }
        return id.toString();
    }

    /**
     * 获取遍历视图在父视图中层级
     *
     * @param viewGroup 父视图
     * @param view      子类
     * @return 在父视图中层级
     */
    private int getChildIndex(ViewGroup viewGroup, View view) {
        if (viewGroup == null || view == null) {
            return -1;
        }
        // Only siblings of exactly the same class are counted, so among children [TextView,
        // Button, TextView] the second TextView gets index 1; a view that is not found gives -1,
        // written as "-".
        int i = 0;
        String name = view.getClass().getName();
        for (int j = 0; j < viewGroup.getChildCount(); j++) {
            View childAt = viewGroup.getChildAt(j);
            if (childAt.getClass().getName().equals(name)) {
                if (childAt == view) {
                    return i;
                }
                i++;
            }
        }
        return -1;
    }

    /**
     * 拦截view的点击事件
     * 子类可重写此方法来拦截器不响应的视图id
     */
    protected boolean interceptViewClick(View v) {
        // The default intercepts nothing, so every click is reported and handled.
        return false;
    }

    protected abstract void onViewClick(View v);

}
