/*
 * Base for inner rank pages that delays data loading until the page is visible and its activity is
 * created, and then loads only if MainActivity reports FragmentRank as the selected page. onAttach
 * caches the host MainActivity. onViewCreated builds the shared Gson and AntiShake helpers and
 * hands the view to initView. onActivityCreated sets the ready flag, and onDestroyView clears it
 * again. Subclasses supply the layout, the view setup and onPageVisible, which only lazyLoad
 * calls.
 */
package com.lz.sddr.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.lz.sddr.activity.MainActivity;
import com.lz.sddr.utils.ShakeUtils.AntiShake;

public abstract class BaseFragmentRankInner extends Fragment {

    /**
     * Set only in onActivityCreated and cleared in onDestroyView, so a visibility hint that
     * arrives before the activity exists, or after the view is gone, does not load anything.
     */
    private boolean isPrepared; // 标志位，标志Fragment已经初始化完成。
    public MainActivity mActivity;
    public AntiShake mAntiShake;
    public Gson mGson;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {// 可见状态
            // With no activity cached there is nothing to ask about the selected page, so lazyLoad
            // decides alone using the ready flag.
            if (mActivity == null) {
                lazyLoad();
            } else {
                // An inner page reported visible while another outer tab is selected does not
                // load.
                if (mActivity.isSelectedPage(FragmentRank.class)) {
                    lazyLoad();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(onLayoutRes(), container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity is not a MainActivity.
        mActivity = ((MainActivity) getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created before initView so that subclasses can already use them while setting up views.
        mGson = new Gson();
        mAntiShake = new AntiShake();
        initView(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Replays the hint, because the first hint can come before onActivityCreated, when
        // lazyLoad still returns early; this also reloads every time a visible page restarts.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        resetState();
    }

    /**
     * 懒加载
     */
    private void lazyLoad() {
        if (!isPrepared) {
            return;
        }
        onPageVisible();
    }

    private void resetState() {
        isPrepared = false;
    }


    protected abstract int onLayoutRes();

    /**
     * 初始化View
     *
     * @param view
     */
    protected abstract void initView(View view);

    /**
     * 页面可见时加载数据 [切记 数据加载只能放在此处]
     */
    protected abstract void onPageVisible();
}
