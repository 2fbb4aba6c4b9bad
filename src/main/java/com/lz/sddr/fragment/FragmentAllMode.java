/*
 * Page that, each time it becomes visible, asks MainActivity to load notices and check the
 * version, and tells the web control that the page appeared. It also applies a one-shot scroll
 * request that a caller stores beforehand through setmIntWillSelctPage. The views it scrolls are
 * looked up in the activity, not in this fragment's own layout.
 */
package com.lz.sddr.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.lz.sddr.R;
import com.lz.sddr.activity.MainActivity;
import com.lz.sddr.interfac.CustClickListener;
import com.lz.sddr.utils.JsUtils.JsUtil;

/**
 * 全部板块
 */

public class FragmentAllMode extends BaseLazyFragment {

    /**
     * Pending scroll request; an empty string means there is nothing to apply on the next visible
     * event.
     */
    private String mIntWillSelctPage = "";

    private ScrollView mScrollView;
    private FrameLayout fl_float;

    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View mView) {
            onPageViewClick(mView);
        }
    };

    public void setmIntWillSelctPage(String mIntWillSelctPage) {
        this.mIntWillSelctPage = mIntWillSelctPage;
    }

    @Override
    protected void initView(View view) {
        fl_float = (FrameLayout) mActivity.findViewById(R.id.fl_float);
        mScrollView = (ScrollView) mActivity.findViewById(R.id.mScrollView);
    }

    @Override
    protected void onPageVisible() {
        mActivity.loadNoticeData();
        mActivity.versionCheck();
        if (mActivity.getmWebControl() != null) {
            JsUtil.webLoadJs(mActivity.getmWebControl(), "pageViewDidAppear", MainActivity.MENU_ALLMODE);
        }
        if (!TextUtils.isEmpty(mIntWillSelctPage)) {
            if (mIntWillSelctPage.equals("sdxl")) {
                mScrollView.scrollTo(0, 0);
            } else if (mIntWillSelctPage.equals("tzxl")) {
                // ScrollView clamps scrollTo to its scroll range, so scrolling by the full child
                // height lands at the bottom.
                mScrollView.scrollTo(0, mScrollView.getChildAt(0).getHeight());
            }
            // Cleared after use so that the scroll is applied only once; values that match neither
            // case are also cleared without any scroll.
            mIntWillSelctPage = "";
        }
    }

    private void onPageViewClick(View mView) {
        if (mAntiShake.check(mView)) {
            return;
        }
        switch (mView.getId()) {
        }
    }

    @Override
    protected int onLayoutRes() {
        return R.layout.fragment_all_mode;
    }
}
