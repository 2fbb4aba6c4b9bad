// Stand-in for com.next.easynavigation (EasyNavigationBar), which Maven Central does not serve: a
// ViewPager of the given fragments above a bottom row of tabs (icon + title) that switch pages.
package com.next.easynavigation.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class EasyNavigationBar extends LinearLayout {

    public interface OnTabLoadListener {
        void onTabLoadCompleteEvent();
    }

    private String[] mTitles = new String[0];
    private int[] mNormalIcons = new int[0];
    private int[] mSelectIcons = new int[0];
    private ImageView.ScaleType mScaleType = ImageView.ScaleType.CENTER_INSIDE;
    private float mTextSizeSp = 12;
    private int mIconSizeDp = 22;
    private int mSelectIconSizeDp = 22;
    private int mContentBottomMarginDp = 3;
    private int mNavigationHeightDp = 60;
    private int mNormalTextColor = 0xff666666;
    private int mSelectTextColor = 0xff333333;
    private boolean mCanScroll;
    private boolean mSmoothScroll;
    private List<Fragment> mFragments = new ArrayList<>();
    private FragmentManager mFragmentManager;
    private OnTabLoadListener mOnTabLoadListener;

    private PagerView mViewPager;
    private final List<ImageView> mIcons = new ArrayList<>();
    private final List<TextView> mTexts = new ArrayList<>();
    private int mCurrentPosition;

    public EasyNavigationBar(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public EasyNavigationBar titleItems(String[] titles) {
        mTitles = titles;
        return this;
    }

    public EasyNavigationBar normalIconItems(int[] icons) {
        mNormalIcons = icons;
        return this;
    }

    public EasyNavigationBar selectIconItems(int[] icons) {
        mSelectIcons = icons;
        return this;
    }

    public EasyNavigationBar scaleType(ImageView.ScaleType scaleType) {
        mScaleType = scaleType;
        return this;
    }

    // 仅有图标加文字一种排布
    public EasyNavigationBar setTabContentRule(int rule) {
        return this;
    }

    public EasyNavigationBar tabTextSize(int sp) {
        mTextSizeSp = sp;
        return this;
    }

    public EasyNavigationBar iconSize(int dp) {
        mIconSizeDp = dp;
        return this;
    }

    public EasyNavigationBar setSelectIconSize(int dp) {
        mSelectIconSizeDp = dp;
        return this;
    }

    public EasyNavigationBar setTabContentBottomMargin(int dp) {
        mContentBottomMarginDp = dp;
        return this;
    }

    public EasyNavigationBar navigationHeight(int dp) {
        mNavigationHeightDp = dp;
        return this;
    }

    public EasyNavigationBar normalTextColor(int color) {
        mNormalTextColor = color;
        return this;
    }

    public EasyNavigationBar selectTextColor(int color) {
        mSelectTextColor = color;
        return this;
    }

    public EasyNavigationBar canScroll(boolean canScroll) {
        mCanScroll = canScroll;
        return this;
    }

    public EasyNavigationBar smoothScroll(boolean smoothScroll) {
        mSmoothScroll = smoothScroll;
        return this;
    }

    public EasyNavigationBar fragmentList(List<Fragment> fragments) {
        mFragments = fragments;
        return this;
    }

    public EasyNavigationBar fragmentManager(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
        return this;
    }

    // 未读消息红点不显示，尺寸与颜色不需要
    public EasyNavigationBar hintPointSize(int dp) {
        return this;
    }

    public EasyNavigationBar setMsgPointColor(int color) {
        return this;
    }

    public EasyNavigationBar setOnTabLoadListener(OnTabLoadListener listener) {
        mOnTabLoadListener = listener;
        return this;
    }

    public EasyNavigationBar build() {
        if (mFragmentManager == null || mFragments == null) {
            return this;
        }
        removeAllViews();
        mIcons.clear();
        mTexts.clear();

        mViewPager = new PagerView(getContext());
        mViewPager.setId(View.generateViewId());
        mViewPager.setOffscreenPageLimit(Math.max(1, mFragments.size()));
        mViewPager.setAdapter(new FragmentPagerAdapter(mFragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                updateTabs();
            }
        });
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout tabRow = new LinearLayout(getContext());
        tabRow.setOrientation(HORIZONTAL);
        for (int i = 0; i < mTitles.length; i++) {
            final int position = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            tab.setPadding(0, 0, 0, dp(mContentBottomMarginDp));
            ImageView icon = new ImageView(getContext());
            icon.setScaleType(mScaleType);
            tab.addView(icon);
            TextView text = new TextView(getContext());
            text.setText(mTitles[i]);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSizeSp);
            text.setGravity(Gravity.CENTER);
            tab.addView(text);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(position, mSmoothScroll);
                }
            });
            tabRow.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            mIcons.add(icon);
            mTexts.add(text);
        }
        addView(tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, dp(mNavigationHeightDp)));

        mCurrentPosition = 0;
        updateTabs();
        if (mOnTabLoadListener != null) {
            mOnTabLoadListener.onTabLoadCompleteEvent();
        }
        return this;
    }

    public void selectTab(int position, boolean smoothScroll) {
        if (mViewPager == null || position < 0 || position >= mFragments.size()) {
            return;
        }
        mViewPager.setCurrentItem(position, smoothScroll);
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    private void updateTabs() {
        for (int i = 0; i < mIcons.size(); i++) {
            boolean selected = i == mCurrentPosition;
            int[] icons = selected ? mSelectIcons : mNormalIcons;
            ImageView icon = mIcons.get(i);
            if (icons != null && i < icons.length) {
                icon.setImageResource(icons[i]);
            }
            int size = dp(selected ? mSelectIconSizeDp : mIconSizeDp);
            icon.setLayoutParams(new LayoutParams(size, size));
            mTexts.get(i).setTextColor(selected ? mSelectTextColor : mNormalTextColor);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    // 可关闭手势滑动的 ViewPager
    private class PagerView extends ViewPager {

        PagerView(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return mCanScroll && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return mCanScroll && super.onTouchEvent(ev);
        }
    }
}
