/*
 * Tutorial list page. initView pads the title for the status bar, places the list below the title
 * once its height is known, and wires a multi-type adapter with two item delegates over one shared
 * list. On each visible event it posts a form request, refills that list from the parsed response,
 * passes the ad type to the second delegate, and shows the unlock-all bar only to non-VIP users.
 * Tapping that bar dispatches a click action through ClickUtil.
 */
package com.lz.sddr.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.lz.sddr.R;
import com.lz.sddr.activity.MainActivity;
import com.lz.sddr.adapter.jiaocheng.JiaoChengAdapterOne;
import com.lz.sddr.adapter.jiaocheng.JiaoChengAdapterTwo;
import com.lz.sddr.bean.ClickBean;
import com.lz.sddr.bean.JieTiJiQiaoListBean;
import com.lz.sddr.interfac.CustClickListener;
import com.lz.sddr.interfac.ISuccess;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.utils.ClickUtil;
import com.lz.sddr.utils.HTTPUtils.HttpUtil;
import com.lz.sddr.utils.JsUtils.JsUtil;
import com.lz.sddr.utils.LayoutParamsUtil;
import com.lz.sddr.utils.RequestFailStausUtil;
import com.lz.sddr.utils.StatusBarUtil.StatusBarUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import okhttp3.Request;

public class FragmentJiaoCheng extends BaseLazyFragment {

    /**
     * Null until initView runs, which is why setUnLockAllStatus returns early before then.
     */
    private FrameLayout mFrameUnLockAll;

    private JiaoChengAdapterTwo mJiaoChengAdapterTwo;
    private List<JieTiJiQiaoListBean.ItemsBean> mListData;
    private MultiItemTypeAdapter mAdapter;

    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View mView) {
            onPageViewClick(mView);
        }
    };

    /**
     * Set before each request and cleared in both callbacks, so calls from onPageVisible and from
     * the second delegate's callback never overlap in flight.
     */
    private boolean mBooleanIsGettingJiaoChenData;

    @Override
    protected int onLayoutRes() {
        return R.layout.fragment_jiaocheng;
    }

    @Override
    protected void initView(View view) {
        final FrameLayout flTitle = (FrameLayout) view.findViewById(R.id.fl_title);
        // The status bar height is used as top padding so the title is drawn below the status bar.
        flTitle.setPadding(0, StatusBarUtils.getStatusBarHeight(mActivity), 0, 0);
        mFrameUnLockAll = (FrameLayout) view.findViewById(R.id.fl_unlock_all);
        mFrameUnLockAll.setOnClickListener(mClickListener);
        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        // The title height is only known after layout; the listener removes itself so the list
        // offset is set once, using the measured height.
        flTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                flTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int mTitleHeight = flTitle.getHeight();
                LayoutParamsUtil.setFrameLayoutParams(recyclerView, -1, -1, new int[]{0, mTitleHeight, 0, 0});
            }
        });

        // The fragment keeps this same instance for the adapter and refills it in place rather
        // than replacing it.
        mListData = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new MultiItemTypeAdapter<JieTiJiQiaoListBean.ItemsBean>(mActivity, mListData);
        mAdapter.addItemViewDelegate(new JiaoChengAdapterOne(mActivity));
        // The second delegate gets a callback that reruns the fetch, so it can trigger a refresh
        // of the whole list; the in-flight flag still applies.
        mJiaoChengAdapterTwo = new JiaoChengAdapterTwo(mActivity, new ISuccess() {
            @Override
            public void success() {
                getJiaoChenData();
            }
        });
        mAdapter.addItemViewDelegate(mJiaoChengAdapterTwo);
        recyclerView.setAdapter(mAdapter);
        OverScrollDecoratorHelper.setUpOverScroll(recyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
    }

    @Override
    protected void onPageVisible() {
        mActivity.loadNoticeData();
        mActivity.versionCheck();
        // The list is fetched again on every visible event instead of being cached.
        getJiaoChenData();
        // VIP status is checked again each time, so the bar follows any change made while the page
        // was hidden.
        setUnLockAllStatus();
        if (mActivity.getmWebControl() != null) {
            JsUtil.webLoadJs(mActivity.getmWebControl(), "pageViewDidAppear", MainActivity.MENU_JIAOCHENG);
        }
    }

    public void setUnLockAllStatus() {
        if (mFrameUnLockAll == null) {
            return;
        }
        if (SharedPreferencesUtil.getInstance(mActivity).getIsVip()) {
            mFrameUnLockAll.setVisibility(View.GONE);
        } else {
            mFrameUnLockAll.setVisibility(View.VISIBLE);
        }
    }

    private void getJiaoChenData() {
        if (mBooleanIsGettingJiaoChenData) {
            return;
        }
        mBooleanIsGettingJiaoChenData = true;
        Map<String, String> bodyParams = new HashMap<>();
        bodyParams.put("action", "queryStudyList");
        HttpUtil.getInstance().postFormRequest(mActivity, "https://app.puzzle.example//shudu/game/shudu.ashx", bodyParams, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                mBooleanIsGettingJiaoChenData = false;
                // An empty response leaves the current list unchanged.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                JieTiJiQiaoListBean mBean = mGson.fromJson(result, JieTiJiQiaoListBean.class);
                // Status 0 counts as success. Any other status is handed to RequestFailStausUtil,
                // and a null item list leaves the old data in place.
                if (mBean.getStatus() == 0) {
                    List<JieTiJiQiaoListBean.ItemsBean> mItems = mBean.getItems();
                    if (mItems == null) {
                        return;
                    }
                    String adType = mBean.getAdtype();
                    // The ad type is set before notifying, so the rebound rows see the new value.
                    mJiaoChengAdapterTwo.setmStringAdtype(adType);
                    mListData.clear();
                    mListData.addAll(mItems);
                    mAdapter.notifyDataSetChanged();
                } else {
                    RequestFailStausUtil.handlerRequestErrorStatus(mActivity, result);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // On failure only the flag is reset; the old list stays and nothing retries until
                // the next trigger.
                mBooleanIsGettingJiaoChenData = false;
            }
        });
    }

    private void onPageViewClick(View mView) {
        // Repeated taps that AntiShake flags are dropped.
        if (mAntiShake.check(mView)) {
            return;
        }
        if (mView.getId() == R.id.fl_unlock_all) {
            ClickBean clickBean = new ClickBean();
            clickBean.setMethod("czVip");
            ClickUtil.click(mActivity, clickBean);
        }
    }
}
