/*
 * Hosts a two-page ranking pager, weekly then overall, whose child fragments are built on the
 * first visit and kept alive afterwards. Later visits mark the current child visible again instead
 * of rebuilding. Outside code can request a page through setmIntWillSelctPage before a visit;
 * startInitPages or onPageVisible uses that request once and resets it to -1. Tab colours follow
 * both swipes and tab clicks, because a tab click only calls setCurrentItem and the page-change
 * listener then restyles the tabs.
 */
package com.lz.sddr.fragment;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lz.sddr.R;
import com.lz.sddr.interfac.CustClickListener;

import java.util.ArrayList;

public class FragmentRank extends BaseLazyFragment {

    private ViewPager mViewpager;

    private BaseFragmentRankInner fragmentWeek;
    private BaseFragmentRankInner fragmentTotal;

    /**
     * True until the first visit builds the pages; before that mViewpager has no adapter and
     * fragments is empty.
     */
    private boolean mBooleanFirstShow = true;
    /**
     * Requested page index, or -1 for none; values outside 0..fragments.size()-1 are ignored.
     */
    private int mIntWillSelctPage = -1;
    private TextView tv_rank_week;
    private TextView tv_rank_total;

    //点击监听器
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };
    /**
     * Child pages in tab order, 0 weekly and 1 overall, matching the cases in setSelectTab.
     */
    private ArrayList<BaseFragmentRankInner> fragments = new ArrayList<>();

    public void setmIntWillSelctPage(int pos) {
        mIntWillSelctPage = pos;
    }
    @Override
    protected int onLayoutRes() {
        return R.layout.fragment_rank;
    }

    @Override
    protected void onPageVisible() {
        if (mBooleanFirstShow) { //初始化页面
            mBooleanFirstShow = false;
            startInitPages();
        } else {//如果不是第一次显示此页面, 那么向当前显示的子页面告知一声
            int currentItem = mViewpager.getCurrentItem();
            // Skipped when the index has no child or the activity is null or stopped, so the child
            // is not told it is visible in those states.
            if (currentItem < fragments.size() && mActivity != null && !mActivity.ismBooleanPageStop()) {//不能是页面的状态不对
                fragments.get(currentItem).setUserVisibleHint(true);
            }
        }
        // 切换到外部指定的页面
        if (mIntWillSelctPage < 0 || mIntWillSelctPage >= fragments.size()) {
        } else {
            // On the first visit startInitPages has already used and reset the request, so this
            // branch only acts on requests made before later visits.
            mViewpager.setCurrentItem(mIntWillSelctPage);
            setSelectTab(mIntWillSelctPage);
            mIntWillSelctPage = -1;
        }
        // 这里调用页面回调和拉取自己的数据
        mActivity.loadNoticeData();
        mActivity.versionCheck();
    }

    @Override
    protected void initView(View mRoot) {
        mViewpager = mRoot.findViewById(R.id.viewpager);
        tv_rank_week = mRoot.findViewById(R.id.tv_rank_week);
        tv_rank_total = mRoot.findViewById(R.id.tv_rank_total);
    }

    private void startInitPages() {
        fragmentWeek = new FragmentRank_Week();
        fragmentTotal = new FragmentRank_Total();
        fragments.add(fragmentWeek);
        fragments.add(fragmentTotal);
        FragmentManager fm = getChildFragmentManager();
        MyPagerAdapter adapter = new MyPagerAdapter(fm, new String[]{"周榜", "总榜"}, fragments);
        mViewpager.setAdapter(adapter);
        //保留几个页面不销毁
        mViewpager.setOffscreenPageLimit(fragments.size() - 1);

        // Restyles the tabs on every page change, from swipes and from setCurrentItem calls alike.
        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelectTab(position);
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
            @Override
            public void onPageScrollStateChanged(int state) { }
        };
        mViewpager.addOnPageChangeListener(listener);

        // 有外部指定的页面则切换过去, 否则默认显示第一页
        if (mIntWillSelctPage < 0 || mIntWillSelctPage >= fragments.size()) {
            // No valid request, so the first page is shown by default.
            mViewpager.setCurrentItem(0);
            setSelectTab(0);
        } else {
            mViewpager.setCurrentItem(mIntWillSelctPage);
            setSelectTab(mIntWillSelctPage);
            mIntWillSelctPage = -1;
        }

        tv_rank_week.setOnClickListener(mClickListener);
        tv_rank_total.setOnClickListener(mClickListener);
    }

    /**
     * Paints the chosen tab filled and the other transparent with coloured text; positions other
     * than 0 and 1 change nothing.
     */
    private void setSelectTab(int position) {
        switch (position) {
            case 0: {// 切换到周榜
                tv_rank_week.setBackgroundColor(Color.parseColor("#1f6ce9"));
                tv_rank_week.setTextColor(Color.parseColor("#f2f6fe"));
                tv_rank_total.setBackgroundColor(Color.parseColor("#00000000"));
                tv_rank_total.setTextColor(Color.parseColor("#1b77fd"));
            }
            break;
            case 1: {// 切换到总榜
                tv_rank_week.setBackgroundColor(Color.parseColor("#00000000"));
                tv_rank_week.setTextColor(Color.parseColor("#1b77fd"));
                tv_rank_total.setBackgroundColor(Color.parseColor("#1f6ce9"));
                tv_rank_total.setTextColor(Color.parseColor("#f2f6fe"));
            }
            break;
        }
    }

    /**
     * Serves pages straight from the shared fragments list by index, so getCount and getItem
     * follow that list.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        private String[] titles;
        ArrayList<BaseFragmentRankInner> fragments;

        public MyPagerAdapter(FragmentManager fm, String[] titles, ArrayList<BaseFragmentRankInner> fragments) {
            super(fm);
            this.titles = titles;
            this.fragments = fragments;
        }
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
        @Override
        public int getCount() {
            return fragments.size();
        }
        /**
         * Left empty so a scrolled-away page is not removed; together with the offscreen limit
         * each child keeps its view and loaded data.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 不销毁页面
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
    /**
     * 对点击事件进行处理
     */
    private void onPageViewClick(View view) {
        if (mAntiShake.check(view)) {
            return;
        }
        int id = view.getId();
        switch (id) {
            case R.id.tv_rank_week: {
                // mViewpager is null before initView, and clicking the tab that is already current
                // does nothing.
                if (mViewpager == null || mViewpager.getCurrentItem() == 0) {
                    break;
                }
                mViewpager.setCurrentItem(0);
                break;
            }
            case R.id.tv_rank_total: {
                if (mViewpager == null || mViewpager.getCurrentItem() == 1) {
                    break;
                }
                mViewpager.setCurrentItem(1);
                break;
            }
        }
    }
}
