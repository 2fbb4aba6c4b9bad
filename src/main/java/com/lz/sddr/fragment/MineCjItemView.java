/*
 * A row view that inflates its layout and reads a type and a name from the MineCjItemView XML
 * attributes. The name is shown at once, and setData later fills in the level, a formatted time
 * and a win value supplied by the caller.
 */
package com.lz.sddr.fragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.sddr.R;
import com.lz.sddr.utils.Time2StringUtil;

public class MineCjItemView extends FrameLayout {


    private String mtype;
    private TextView tv_name;
    private TextView tv_level;
    private TextView tv_time;
    private TextView tv_win;

    public MineCjItemView(@NonNull Context context) {
        this(context, null);
    }

    public MineCjItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public MineCjItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = View.inflate(context, R.layout.view_mine_cj_item, null);
        addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setClipChildren(false);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MineCjItemView);
        // Indexes 0 and 1 follow the attribute order of the MineCjItemView styleable. getString
        // returns null when an attribute is not set in XML.
        mtype = typedArray.getString(0);
        String mname = typedArray.getString(1);
        // Recycled right after reading, because a TypedArray must not be used once returned.
        typedArray.recycle();

        tv_name = view.findViewById(R.id.tv_name);
        tv_level = view.findViewById(R.id.tv_level);
        tv_time = view.findViewById(R.id.tv_time);
        tv_win = view.findViewById(R.id.tv_win);

        tv_name.setText(mname);
    }

    /**
     * Returns the type string read from XML, or null if the attribute was absent.
     */
    public String getMtype() {
        return mtype;
    }

    public void setData(String level, String time, String win) {

        tv_level.setText(level);
        // time must parse as a long, otherwise Long.parseLong throws NumberFormatException. For
        // example, "75" is handed to Time2StringUtil as 75L for formatting.
        tv_time.setText(Time2StringUtil.second2TimeSecond(Long.parseLong(time)));

        tv_win.setText(win);
    }
}
