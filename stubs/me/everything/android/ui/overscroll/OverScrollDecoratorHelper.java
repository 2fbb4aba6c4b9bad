// Stand-in for me.everything:overscroll-decor-android, which Maven Central does not serve: the
// bounce effect is left out, the views scroll as they are.
package me.everything.android.ui.overscroll;

import android.support.v7.widget.RecyclerView;
import android.widget.ScrollView;

public class OverScrollDecoratorHelper {

    public static final int ORIENTATION_VERTICAL = 0;

    /**
     * The library attaches a bounce decorator and returns it; these return void and leave the view
     * unchanged.
     */
    public static void setUpOverScroll(ScrollView scrollView) {
    }

    public static void setUpOverScroll(RecyclerView recyclerView, int orientation) {
    }
}
