/*
 * Base for pages that load data lazily: onPageVisible runs only once the fragment is both marked
 * visible and its activity is created, and each load then asks MainActivity to refresh the
 * unread-message status. onAttach caches the host MainActivity. onViewCreated builds the Gson and
 * AntiShake helpers before calling initView. onActivityCreated sets the ready flag, onStart
 * replays a visible hint, and onDestroyView clears the flag.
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

public abstract class BaseLazyFragment extends Fragment {

    private boolean isPrepared; // 标志位，标志Fragment已经初始化完成。
    public MainActivity mActivity;
    public AntiShake mAntiShake;
    public Gson mGson;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {// 可见状态
            lazyLoad();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(onLayoutRes(), container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails with ClassCastException when hosted by any other activity.
        mActivity = ((MainActivity) getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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
        // The first visible hint may arrive before the flag is set, so repeating it here lets the
        // load happen, and a visible page reloads on every restart.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recreated view must pass through onActivityCreated again before it loads.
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
        // Safe to dereference, since the ready flag is only set after onAttach has cached the
        // activity.
        mActivity.getUnreadMsgStatus();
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
