/*
 * Declares only the TabColorizer callback, which returns colors for each tab position.
 */
package com.lz.sddr.utils.SlidingTabIndicatorUtil;

/**
 * 滑动标签栏，SlidingTabStrip 通过它的 TabColorizer 取指示条和分隔线的颜色
 */
public class SlidingTabLayout {

    public interface TabColorizer {
        int getIndicatorColor(int position);

        int getDividerColor(int position);
    }
}
