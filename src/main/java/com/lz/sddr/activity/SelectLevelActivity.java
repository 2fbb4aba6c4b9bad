/*
 * Shows the level list for one puzzle type taken from the "type" intent extra, with four
 * difficulty tabs for "pt", "lg" and "8g" and a single page for every other type. Each tab is a
 * SelectLevelFragment held in mFragments, whose index is the tab index used by selectPage,
 * selectTitle, getPageData and setPageData. Tab taps and ViewPager swipes both go through
 * selectPage, which moves the pager and highlights the label, and then through
 * checkChangePageAndLoadPageData, which posts a "queryLevelsList" form request only when that
 * page's list is still empty. The response is routed back by the captured position to that
 * fragment's setData, which holds the items until the fragment's view exists. On each resume the
 * lock overlay and VIP button are refreshed from LockUtil and SharedPreferencesUtil.
 */
package com.lz.sddr.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.lzadutis.bean.AdErrorBean;
import com.lz.lzadutis.bean.AdShowBean;
import com.lz.lzadutis.bean.AdSuccessBean;
import com.lz.lzadutis.utils.AdUtils.AdPlayUtil;
import com.lz.sddr.R;
import com.lz.sddr.adapter.SelectLevelAdapter;
import com.lz.sddr.bean.ClickBean;
import com.lz.sddr.bean.LockPointBean;
import com.lz.sddr.bean.SelectLevelBean;
import com.lz.sddr.interfac.CustClickListener;
import com.lz.sddr.utils.AccountManager;
import com.lz.sddr.utils.AdManager;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.utils.ClickUtil;
import com.lz.sddr.utils.CzVipManager;
import com.lz.sddr.utils.HTTPUtils.HttpUtil;
import com.lz.sddr.utils.LockUtil;
import com.lz.sddr.utils.RequestFailStausUtil;
import com.lz.sddr.utils.ScreenUtils;
import com.lz.sddr.utils.StatusBarUtil.StatusBarUtils;
import com.lz.sddr.utils.TiLiUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import okhttp3.Request;

import org.json.JSONObject;

public class SelectLevelActivity extends BaseActivity {
    /**
     * Puzzle type code read from the intent in initView; every branch on type in this class
     * compares against it, and an unknown or null code falls through to the default single-page
     * path.
     */
    private String mStringType;
    private TextView mTextPuTong;
    private TextView mTextJianDan;
    private TextView mTextKunNan;
    private TextView mTextDiYu;

    private FrameLayout mFrameFloat;
    private ViewPager mViewpager;
    /**
     * Index of the highlighted tab; starting at -1 makes the first selectPage call always apply,
     * even for index 0.
     */
    private int mIntCurrentPositon = -1;
    /**
     * Pages in tab order: index 0 is the easiest difficulty and index 3 the hardest, or a single
     * entry for types without tabs.
     */
    private ArrayList<SelectLevelFragment> mFragments = new ArrayList<>();
    private FrameLayout fl_go_vip;

    /**
     * Set to false by the first resumePageData call, so the resume right after onCreate does not
     * repeat the request that initView already sent.
     */
    private boolean mBooleanFirstIn = true;

    public FrameLayout getmFrameFloat() {
        return mFrameFloat;
    }

    /**
     * Routes every click registered in initView to onPageViewClick.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_level);
        initView();
    }

    private void initView() {

        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this, false);

        // The extra may be absent, in which case the title keeps its layout text and the tab row
        // is hidden.
        mStringType = getIntent().getStringExtra("type");
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        if ("pt".equals(mStringType)) {
            tvTitle.setText("经典数独");
        } else if ("sg".equals(mStringType)) {
            tvTitle.setText("四宫数独");
        } else if ("lg".equals(mStringType)) {
            tvTitle.setText("六宫数独");
        } else if ("8g".equals(mStringType)) {
            tvTitle.setText("八宫数独");
        } else if ("djx".equals(mStringType)) {
            tvTitle.setText("对角线数独");
        } else if ("jc".equals(mStringType)) {
            tvTitle.setText("锯齿数独");
        } else if ("ss".equals(mStringType)) {
            tvTitle.setText("杀手数独");
        } else if ("ck".equals(mStringType)) {
            tvTitle.setText("窗口数独");
        } else if ("wm".equals(mStringType)) {
            tvTitle.setText("无马数独");
        }

        LinearLayout ll_select_title = (LinearLayout) findViewById(R.id.ll_select_title);
        // Only the three types that have four difficulty pages show the tab row; the others have
        // one page, so the tabs would select nothing.
        if ("pt".equals(mStringType) || "lg".equals(mStringType) || "8g".equals(mStringType)) {
            ll_select_title.setVisibility(View.VISIBLE);
        } else {
            ll_select_title.setVisibility(View.GONE);
        }

        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(mClickListener);

        ImageView ivQuestion = (ImageView) findViewById(R.id.iv_question);
        ivQuestion.setOnClickListener(mClickListener);

        mTextJianDan = (TextView) findViewById(R.id.tv_jiandan);
        mTextPuTong = (TextView) findViewById(R.id.tv_putong);
        mTextKunNan = (TextView) findViewById(R.id.tv_kunnan);
        mTextDiYu = (TextView) findViewById(R.id.tv_diyu);
        mFrameFloat = (FrameLayout) findViewById(R.id.fl_float);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
        MyPagerAdapter myPagerAdapter = null;
        // Page to open first; only the "pt" type restores it from the stored last mode, mapping
        // "pt2".."pt4" to 1..3 and anything else, including the "pt1" default, to 0.
        int lastSelect = 0;
        if ("pt".equals(mStringType)) {
            SelectLevelFragment f1 = new SelectLevelFragment();
            f1.setGameTypeAndMode(mStringType, "pt1");

            SelectLevelFragment f2 = new SelectLevelFragment();
            f2.setGameTypeAndMode(mStringType, "pt2");

            SelectLevelFragment f3 = new SelectLevelFragment();
            f3.setGameTypeAndMode(mStringType, "pt3");

            SelectLevelFragment f4 = new SelectLevelFragment();
            f4.setGameTypeAndMode(mStringType, "pt4");

            mFragments.add(f1);
            mFragments.add(f2);
            mFragments.add(f3);
            mFragments.add(f4);

            myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(),
                    new String[]{"简单","普通","困难","地狱"}, mFragments);

            String systemLast = AccountManager.getInstance(SelectLevelActivity.this).getString("last_play_mode_pt", "pt1");
            if ("pt2".equals(systemLast)) {
                lastSelect = 1;
            } else if ("pt3".equals(systemLast)) {
                lastSelect = 2;
            } else if ("pt4".equals(systemLast)) {
                lastSelect = 3;
            }
        } else if ("lg".equals(mStringType)) {
            SelectLevelFragment f1 = new SelectLevelFragment();
            f1.setGameTypeAndMode(mStringType, "lg1");

            SelectLevelFragment f2 = new SelectLevelFragment();
            f2.setGameTypeAndMode(mStringType, "lg2");

            SelectLevelFragment f3 = new SelectLevelFragment();
            f3.setGameTypeAndMode(mStringType, "lg3");

            SelectLevelFragment f4 = new SelectLevelFragment();
            f4.setGameTypeAndMode(mStringType, "lg4");

            mFragments.add(f1);
            mFragments.add(f2);
            mFragments.add(f3);
            mFragments.add(f4);

            myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(),
                    new String[]{"简单","普通","困难","地狱"}, mFragments);
        } else if ("8g".equals(mStringType)) {
            SelectLevelFragment f1 = new SelectLevelFragment();
            f1.setGameTypeAndMode(mStringType, "8g1");

            SelectLevelFragment f2 = new SelectLevelFragment();
            f2.setGameTypeAndMode(mStringType, "8g2");

            SelectLevelFragment f3 = new SelectLevelFragment();
            f3.setGameTypeAndMode(mStringType, "8g3");

            SelectLevelFragment f4 = new SelectLevelFragment();
            f4.setGameTypeAndMode(mStringType, "8g4");

            mFragments.add(f1);
            mFragments.add(f2);
            mFragments.add(f3);
            mFragments.add(f4);

            myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(),
                    new String[]{"简单","普通","困难","地狱"}, mFragments);
        } else {
            SelectLevelFragment f1 = new SelectLevelFragment();
            // A single page with an empty mode; getPageData sends the type code itself as mtype
            // for these types.
            f1.setGameTypeAndMode(mStringType, "");
            mFragments.add(f1);

            myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(),
                    new String[]{"简单"}, mFragments);
        }
        mViewpager.setAdapter(myPagerAdapter);
        // Keeps every other page alive: 3 for four pages, and 0 for one page, which ViewPager
        // raises to its minimum of 1.
        mViewpager.setOffscreenPageLimit(mFragments.size() - 1);

        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // selectPage returns early when the tap path has already set this index, so only
                // the load check does work in that case.
                selectPage(position);
                checkChangePageAndLoadPageData(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        FrameLayout flJianDan = (FrameLayout) findViewById(R.id.fl_jiandan);
        FrameLayout flPuTong = (FrameLayout) findViewById(R.id.fl_putong);
        FrameLayout flKunNan = (FrameLayout) findViewById(R.id.fl_kunnan);
        FrameLayout flDiYu = (FrameLayout) findViewById(R.id.fl_diyu);

        flJianDan.setOnClickListener(mClickListener);
        flPuTong.setOnClickListener(mClickListener);
        flKunNan.setOnClickListener(mClickListener);
        flDiYu.setOnClickListener(mClickListener);

        // Sets the pager and highlight for the restored page, then always requests its data,
        // because the fragments have no list yet at this point.
        selectPage(lastSelect);
        getPageData(lastSelect);

        fl_go_vip = (FrameLayout) findViewById(R.id.fl_go_vip);
        fl_go_vip.setOnClickListener(mClickListener);

        fl_unlock_mode = (FrameLayout) findViewById(R.id.fl_unlock_mode);
        tv_unlock_title = (TextView) findViewById(R.id.tv_unlock_title);
        btn_unlock_ad = (FrameLayout) findViewById(R.id.btn_unlock_ad);
        btn_unlock_vip = (FrameLayout) findViewById(R.id.btn_unlock_vip);

        btn_unlock_ad.setOnClickListener(mClickListener);
        btn_unlock_vip.setOnClickListener(mClickListener);
    }

    private FrameLayout fl_unlock_mode;
    private TextView tv_unlock_title;
    private FrameLayout btn_unlock_ad;
    private FrameLayout btn_unlock_vip;

    /**
     * Reads the unlock state for the current type. When unlocked it hides the overlay and shows
     * the VIP button only to non-VIP users. When locked it shows the overlay and hides the VIP
     * button; lock type "2" offers only the VIP button, and any other lock type offers both the
     * video and VIP buttons.
     */
    private void checkLockStatus() {
        LockPointBean lockPointBean = LockUtil.checkUnLockStatus(mStringType);
        boolean unlock = lockPointBean.isUnlock();
        if (unlock) {
            fl_unlock_mode.setVisibility(View.GONE);

            if (SharedPreferencesUtil.getInstance(this).getIsVip()) {
                fl_go_vip.setVisibility(View.GONE);
            } else {
                fl_go_vip.setVisibility(View.VISIBLE);
            }
        } else {
            // 显示解锁弹窗
            if ("2".equals(lockPointBean.getLocktype())) {
                // 仅vip解锁
                tv_unlock_title.setText("升级VIP解锁");
                btn_unlock_ad.setVisibility(View.GONE);
                btn_unlock_vip.setVisibility(View.VISIBLE);
            } else {
                // 视频和vip都可以解
                tv_unlock_title.setText("看视频解锁");
                btn_unlock_ad.setVisibility(View.VISIBLE);
                btn_unlock_vip.setVisibility(View.VISIBLE);
            }
            fl_unlock_mode.setVisibility(View.VISIBLE);
            fl_go_vip.setVisibility(View.GONE);
        }
    }

    /**
     * 检查是否有体力
     */
    public boolean checkHasTili() {
        if (SharedPreferencesUtil.getInstance(this).getIsVip()) {
            // vip用户，肯定是有体力的
            return true;
        }
        if ("pt".equals(mStringType)) {
            return TiLiUtil.hasTili(this, "tl_pt");
        } else if ("djx".equals(mStringType)) {
            return TiLiUtil.hasTili(this, "tl_yixing_djx");
        } else if ("jc".equals(mStringType)) {
            return TiLiUtil.hasTili(this, "tl_yixing_jc");
        } else if ("sg".equals(mStringType)) {
            return TiLiUtil.hasTili(this, "tl_yixing_sg");
        } else if ("lg".equals(mStringType)) {
            return TiLiUtil.hasTili(this, "tl_yixing_lg");
        } else if ("ss".equals(mStringType)) {
            return TiLiUtil.hasTili(this, "tl_yixing_ss");
        } else if ("ck".equals(mStringType)) {
            return TiLiUtil.hasTili(this, "tl_yixing_ck");
        } else if ("8g".equals(mStringType)) {
            return TiLiUtil.hasTili(this, "tl_yixing_8g");
        } else if ("wm".equals(mStringType)) {
            return TiLiUtil.hasTili(this, "tl_yixing_wm");
        } else {
            return true;
        }
    }

    /**
     * Serves the fragments in mFragments by position and labels them with titles, so both arrays
     * must be the same length.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        private String[] titles;
        ArrayList<SelectLevelFragment> fragments;

        public MyPagerAdapter(FragmentManager fm, String[] titles,
                              ArrayList<SelectLevelFragment> fragments) {
            super(fm);
            this.titles = titles;
            this.fragments = fragments;
        }

        /**
         * FragmentPagerAdapter may hand back a fragment already present in the FragmentManager,
         * for example after the activity is recreated, instead of calling getItem. In that case
         * the list entry is replaced by the returned fragment, and the type, mode and any held
         * response are copied onto it, so later setData calls reach the page that is actually on
         * screen.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            SelectLevelFragment original = fragments.get(position);
            if (item != original && item instanceof SelectLevelFragment) {
                SelectLevelFragment restored = (SelectLevelFragment) item;
                restored.setGameTypeAndMode(original.mStringGameType, original.mStringGameMode);
                fragments.set(position, restored);
                if (original.mPendingItems != null) {
                    restored.setData(original.mPendingItems, original.mPendingAdType);
                }
            }
            return item;
        }

        /**
         * Left empty so pages are never detached, and each fragment keeps its view and loaded list
         * while the user switches tabs.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 不销毁页面
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes level data and the lock and VIP state whenever the screen returns to the
        // foreground.
        resumePageData();
    }

    /**
     * One difficulty page: a five-column grid of levels backed by mListData, which the adapter
     * shares, so setData updates it in place.
     */
    public static class SelectLevelFragment extends Fragment {
        private RecyclerView mRecyclerView;
        private List<SelectLevelBean.ItemsBean> mListData;
        private SelectLevelAdapter mAdapter;
        private GridLayoutManager mGridLayoutManager;
        private String mStringGameType;
        private String mStringGameMode;
        private SelectLevelActivity mActivity;
        /**
         * Response kept when setData runs before onCreateView has created the list and adapter;
         * onCreateView and the pager adapter's instantiateItem replay it.
         */
        private List<SelectLevelBean.ItemsBean> mPendingItems;
        private String mPendingAdType;

        public void setGameTypeAndMode(String gameType, String gameMode) {
            mStringGameType = gameType;
            mStringGameMode = gameMode;
        }

        /**
         * Returns null until onCreateView runs, which checkChangePageAndLoadPageData treats as
         * empty and answers with a fetch.
         */
        public List<SelectLevelBean.ItemsBean> getmListData() {
            return mListData;
        }

        /**
         * Falls back to getActivity while mActivity is still unset, since onCreateView may need
         * the host before onAttach stored it.
         */
        private SelectLevelActivity getMyActivity() {
            return mActivity == null ? (SelectLevelActivity) getActivity() : mActivity;
        }

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            // The cast requires the fragment to be hosted by SelectLevelActivity.
            mActivity = (SelectLevelActivity) getActivity();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_select_level, container, false);
            mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
            mGridLayoutManager = new GridLayoutManager(getMyActivity(), 5);
            mRecyclerView.setLayoutManager(mGridLayoutManager);
            // A fresh list on each view creation; any earlier items are lost until setData runs
            // again.
            mListData = new ArrayList<>();

            mAdapter = new SelectLevelAdapter(getMyActivity(), R.layout.item_select_level, mListData);
            mRecyclerView.setAdapter(mAdapter);
            OverScrollDecoratorHelper.setUpOverScroll(mRecyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
            if (mPendingItems != null) {
                setData(mPendingItems, mPendingAdType);
            }
            return rootView;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            System.out.println("onActivityCreated = ");
            super.onActivityCreated(savedInstanceState);
        }

        public void setData(List<SelectLevelBean.ItemsBean> items, String adType) {
            // mListData and mAdapter are only created in onCreateView. A response that arrives
            // before the view exists is kept, and onCreateView shows it.
            if (items == null) {
                return;
            }
            if (mListData == null || mAdapter == null) {
                mPendingItems = items;
                mPendingAdType = adType;
                return;
            }
            // The adapter needs type, mode and ad type before it redraws, so they are set before
            // notifyDataSetChanged.
            mAdapter.setGameTypeAndMode(mStringGameType, mStringGameMode, adType);

            mListData.clear();
            mListData.addAll(items);
            mAdapter.notifyDataSetChanged();

            // Scrolls so the last level with a recorded time before the first locked level sits
            // about two rows below the top. With five columns, if item 23 is the last timed one,
            // position 13 is passed; since its row starts at item 10, items 10 to 14 form the top
            // row and item 23 is two rows below. A locked item still counts if it has a time. If
            // the target is below 10, or no item has a time, the result is negative and the list
            // stays at the top.
            int scrollPos = 0;
            for (int i = 0; i < items.size(); i++) {
                SelectLevelBean.ItemsBean item = items.get(i);
                if (item != null) {
                    if (!TextUtils.isEmpty(item.getTimesec())) {
                        scrollPos = i;
                    }
                    if ("1".equals(item.getIslock())) {
                        // 遇到第一个加锁的关卡就跳出
                        break;
                    }
                }
            }
            scrollPos = scrollPos - 10;
            if (scrollPos >= 0) {
                mGridLayoutManager.scrollToPositionWithOffset(scrollPos, 0);
            }
        }
    }

    /**
     * Resets all four labels to 15dip translucent white with no background, then marks the chosen
     * one with the mode background, 17dip and blue. Indexes outside 0 to 3 change nothing.
     */
    private void selectTitle(int index) {
        if (mTextDiYu == null || mTextJianDan == null || mTextKunNan == null || mTextPuTong == null) {
            return;
        }
        if (index < 0 || index > 3) {
            return;
        }

        TextView toSelectView = mTextJianDan;
        int selectColor = Color.parseColor("#b3ffffff");
        mTextDiYu.setTextColor(selectColor);
        mTextJianDan.setTextColor(selectColor);
        mTextKunNan.setTextColor(selectColor);
        mTextPuTong.setTextColor(selectColor);

        mTextDiYu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        mTextJianDan.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        mTextKunNan.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        mTextPuTong.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

        mTextDiYu.setBackgroundResource(0);
        mTextJianDan.setBackgroundResource(0);
        mTextKunNan.setBackgroundResource(0);
        mTextPuTong.setBackgroundResource(0);

        switch (index) {
            case 0:
                toSelectView = mTextJianDan;
                break;
            case 1:
                toSelectView = mTextPuTong;
                break;
            case 2:
                toSelectView = mTextKunNan;
                break;
            case 3:
                toSelectView = mTextDiYu;
                break;
        }
        toSelectView.setBackgroundResource(R.drawable.bg_select_level_mode);
        toSelectView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        toSelectView.setTextColor(Color.parseColor("#047aff"));
    }

    private void onPageViewClick(View view) {
        // When mAntiShake.check reports this view the click is ignored.
        if (mAntiShake.check(view)){
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_question:
                try {
                    // An empty type has no help page, so no WebView is opened; a type not listed
                    // below sends an empty JSON config.
                    if (TextUtils.isEmpty(mStringType)) {
                        return;
                    }
                    ClickBean clickBean = new ClickBean();
                    clickBean.setMethod("WebView");
                    JSONObject jsonObject = new JSONObject();
                    if ("pt".equals(mStringType)) {
                        jsonObject.put("url", "/shudu/%E7%8E%A9%E6%B3%95%E4%BB%8B%E7%BB%8D/%E6%A0%87%E5%87%86%E6%95%B0%E7%8B%AC/help.html");
                    } else if ("djx".equals(mStringType)) {
                        jsonObject.put("url", "/shudu/%E7%8E%A9%E6%B3%95%E4%BB%8B%E7%BB%8D/%E5%AF%B9%E8%A7%92%E7%BA%BF%E6%95%B0%E7%8B%AC/help.html");
                    } else if ("jc".equals(mStringType)) {
                        jsonObject.put("url", "/shudu/%E7%8E%A9%E6%B3%95%E4%BB%8B%E7%BB%8D/%E9%94%AF%E9%BD%BF%E6%95%B0%E7%8B%AC/help.html");
                    } else if ("sg".equals(mStringType)) {
                        jsonObject.put("url", "/shudu/%E7%8E%A9%E6%B3%95%E4%BB%8B%E7%BB%8D/%E5%9B%9B%E5%AE%AB%E6%95%B0%E7%8B%AC/help.html");
                    } else if ("lg".equals(mStringType)) {
                        jsonObject.put("url", "/shudu/%E7%8E%A9%E6%B3%95%E4%BB%8B%E7%BB%8D/%E5%85%AD%E5%AE%AB%E6%95%B0%E7%8B%AC/help.html");
                    } else if ("ss".equals(mStringType)) {
                        jsonObject.put("url", "/shudu/%E7%8E%A9%E6%B3%95%E4%BB%8B%E7%BB%8D/%E6%9D%80%E6%89%8B%E6%95%B0%E7%8B%AC/help.html");
                    } else if ("ck".equals(mStringType)) {
                        jsonObject.put("url", "/shudu/%E7%8E%A9%E6%B3%95%E4%BB%8B%E7%BB%8D/%E7%AA%97%E5%8F%A3%E6%95%B0%E7%8B%AC/help.html");
                    } else if ("8g".equals(mStringType)) {
                        jsonObject.put("url", "/shudu/%E7%8E%A9%E6%B3%95%E4%BB%8B%E7%BB%8D/%E5%85%AB%E5%AE%AB%E6%95%B0%E7%8B%AC/help.html");
                    } else if ("wm".equals(mStringType)) {
                        jsonObject.put("url", "/shudu/%E7%8E%A9%E6%B3%95%E4%BB%8B%E7%BB%8D/%E6%97%A0%E9%A9%AC%E6%95%B0%E7%8B%AC/help.html");
                    }
                    clickBean.setConfig(jsonObject.toString());
                    ClickUtil.click(this, clickBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.fl_go_vip:
                ClickBean clickBean = new ClickBean();
                clickBean.setMethod("czVip");
                ClickUtil.click(SelectLevelActivity.this, clickBean);
                break;
            case R.id.fl_jiandan:
                // Each tab moves the pager, updates the highlight and fetches that page only if
                // its list is still empty.
                selectPage(0);
                checkChangePageAndLoadPageData(0);
                break;
            case R.id.fl_putong:
                selectPage(1);
                checkChangePageAndLoadPageData(1);
                break;
            case R.id.fl_kunnan:
                selectPage(2);
                checkChangePageAndLoadPageData(2);
                break;
            case R.id.fl_diyu:
                selectPage(3);
                checkChangePageAndLoadPageData(3);
                break;

            case R.id.btn_unlock_ad: // 看视频解锁
                // The type and its stamina scene are captured before the ad plays, because the
                // callback runs later.
                String scene = mStringType;
                String tiliScene = LockUtil.getTiliScene(scene);
                AdManager.getInstance().playJlAd(this, "unlock_" + mStringType, new AdPlayUtil.AdPlayStatus() {
                    @Override
                    public void playSuccess(AdSuccessBean bean) {
                        // 解锁本场景
                        SharedPreferencesUtil.getInstance(SelectLevelActivity.this).setUnlockStatus(scene, true);
                        // 清除体力值
                        TiLiUtil.clearTili(SelectLevelActivity.this, tiliScene);
                        // 再次检测
                        checkLockStatus();
                    }

                    @Override
                    public void playFailed(AdErrorBean bean) {

                    }

                    @Override
                    public void playShow(AdShowBean bean) {

                    }
                });
                break;
            case R.id.btn_unlock_vip:

                CzVipManager.getInstance().openCzVipPage(null);
                break;
        }
    }

    /**
     * Moves the pager and highlight to 0 to 3, ignoring out-of-range values and repeats of the
     * current index. setCurrentItem raises onPageSelected, which calls back in here and stops at
     * the repeat check.
     */
    private void selectPage(int selectIndex) {
        if (selectIndex < 0 || selectIndex > 3) {
            return;
        }
        if (mIntCurrentPositon == selectIndex) {
            return;
        }
        mIntCurrentPositon = selectIndex;

        mViewpager.setCurrentItem(selectIndex);

        selectTitle(selectIndex);
    }

    /**
     * Fetches a page only when its list is null or empty, so a page already loaded is not
     * requested again when the user returns to it.
     */
    private void checkChangePageAndLoadPageData(int positon) {
        if (positon < 0 || positon > 3) {
            return;
        }
        if (mFragments == null || mFragments.size() <= positon) {
            return;
        }
        SelectLevelFragment selectLevelFragment = mFragments.get(positon);
        List<SelectLevelBean.ItemsBean> data = selectLevelFragment.getmListData();
        if (data == null || data.size() <= 0) {
            getPageData(positon);
        }
    }

    /**
     * Builds the form for the level list: for "pt", "lg" and "8g" the mode is the type plus 1 to 4
     * from the position, for example position 2 of "lg" sends "lg3"; the other types send the type
     * itself; an unknown type sends no mtype. The final position is captured so the response fills
     * the page that asked for it, even if the user has moved to another tab.
     */
    private void getPageData(final int positon) {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "queryLevelsList");
        if ("pt".equals(mStringType)) {
            switch (positon) {
                case 0:
                    params.put("mtype", "pt1");
                    break;
                case 1:
                    params.put("mtype", "pt2");
                    break;
                case 2:
                    params.put("mtype", "pt3");
                    break;
                case 3:
                    params.put("mtype", "pt4");
                    break;
            }
        } else if ("lg".equals(mStringType)) {
            switch (positon) {
                case 0:
                    params.put("mtype", "lg1");
                    break;
                case 1:
                    params.put("mtype", "lg2");
                    break;
                case 2:
                    params.put("mtype", "lg3");
                    break;
                case 3:
                    params.put("mtype", "lg4");
                    break;
            }
        } else if ("8g".equals(mStringType)) {
            switch (positon) {
                case 0:
                    params.put("mtype", "8g1");
                    break;
                case 1:
                    params.put("mtype", "8g2");
                    break;
                case 2:
                    params.put("mtype", "8g3");
                    break;
                case 3:
                    params.put("mtype", "8g4");
                    break;
            }
        } else if ("djx".equals(mStringType)) {
            params.put("mtype", "djx");
        } else if ("jc".equals(mStringType)) {
            params.put("mtype", "jc");
        } else if ("sg".equals(mStringType)) {
            params.put("mtype", "sg");
        } else if ("ss".equals(mStringType)) {
            params.put("mtype", "ss");
        } else if ("ck".equals(mStringType)) {
            params.put("mtype", "ck");
        } else if ("wm".equals(mStringType)) {
            params.put("mtype", "wm");
        }

        HttpUtil.getInstance().postFormRequest(this, "https://app.example//shudu/game/shudu.ashx", params, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // An empty body is dropped without touching the page.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                SelectLevelBean bean = mGson.fromJson(result, SelectLevelBean.class);
                int status = bean.getStatus();
                String adtype = bean.getAdtype();
                // Status 0 means success and passes the items and ad type on; any other status
                // goes to the shared error handler with the raw response.
                if (status == 0) {
                    setPageData(bean.getItems(), adtype, positon);
                } else {
                    RequestFailStausUtil.handlerRequestErrorStatus(SelectLevelActivity.this, result);
                }
            }

            // Network failures are ignored, so the page stays empty and is fetched again the next
            // time it is selected or resumed.
            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });
    }

    /**
     * Ignores null items and positions outside the fragment list, then hands the items to the
     * matching fragment, which applies or holds them.
     */
    private void setPageData(List<SelectLevelBean.ItemsBean> items, String adType, int positon) {
        if (items == null) {
            return;
        }
        if (positon < 0 || positon > 3) {
            return;
        }
        if (mFragments == null || mFragments.size() <= positon) {
            return;
        }
        SelectLevelFragment selectLevelFragment = mFragments.get(positon);
        selectLevelFragment.setData(items, adType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (1 == requestCode
                && RESULT_OK == resultCode) {
            // 支付回调
            data.getBooleanExtra("paysuccess", false);
        }
    }

    /**
     * Skipped on the first call because initView has just sent its request; after that each resume
     * reselects and reloads the current page so levels reflect progress made elsewhere. The lock
     * and VIP views are then updated from the stored state.
     */
    public void resumePageData() {
        if (mViewpager != null && !mBooleanFirstIn) {
            int currentItem = mViewpager.getCurrentItem();
            selectPage(currentItem);
            getPageData(currentItem);
        }
        mBooleanFirstIn = false;
        if (SharedPreferencesUtil.getInstance(this).getIsVip()) {
            fl_go_vip.setVisibility(View.GONE);
        } else {
            fl_go_vip.setVisibility(View.VISIBLE);
        }
        checkLockStatus();
    }
}
