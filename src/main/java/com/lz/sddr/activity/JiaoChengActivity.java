/*
 * Shows a tutorial list fetched from the server in a RecyclerView with two item delegates, plus an
 * unlock-all button that starts the VIP flow for users not flagged as VIP. initView builds the
 * views and the shared mListData list once. Every onResume then refetches the list and sets the
 * button from the cached VIP flag. A fetch refills mListData in place and notifies the single
 * adapter, and the second delegate can request another fetch through its success callback. The
 * mBooleanIsGettingJiaoChenData flag stops a new request from starting while one started here is
 * still pending.
 */
package com.lz.sddr.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lz.sddr.R;
import com.lz.sddr.adapter.jiaocheng.JiaoChengAdapterOne;
import com.lz.sddr.adapter.jiaocheng.JiaoChengAdapterTwo;
import com.lz.sddr.bean.ClickBean;
import com.lz.sddr.bean.JieTiJiQiaoListBean;
import com.lz.sddr.interfac.CustClickListener;
import com.lz.sddr.interfac.ISuccess;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.utils.ClickUtil;
import com.lz.sddr.utils.HTTPUtils.HttpUtil;
import com.lz.sddr.utils.LayoutParamsUtil;
import com.lz.sddr.utils.RequestFailStausUtil;
import com.lz.sddr.utils.ScreenUtils;
import com.lz.sddr.utils.StatusBarUtil.StatusBarUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import okhttp3.Request;

public class JiaoChengActivity extends BaseActivity {

    /**
     * True while a queryStudyList request is pending; getJiaoChenData returns early while it is
     * set, so onResume and the delegate callback cannot start overlapping requests.
     */
    private boolean mBooleanIsGettingJiaoChenData;
    private JiaoChengAdapterTwo mJiaoChengAdapterTwo;
    private MultiItemTypeAdapter mAdapter;
    /**
     * Backing list owned by mAdapter; it is cleared and refilled rather than replaced, because the
     * adapter keeps this same instance.
     */
    private List<JieTiJiQiaoListBean.ItemsBean> mListData;
    private FrameLayout mFrameUnLockAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiaocheng);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume means returning from another screen reloads both the items
        // and the unlock-all button state.
        getJiaoChenData();
        setUnLockAllStatus();
    }

    private void initView() {
        StatusBarUtils.setStatusBarBg(this, getResources().getDrawable(android.R.color.white));
        StatusBarUtils.setStatusBarFontColor(this, true);
        ImageView imageBack = (ImageView) findViewById(R.id.iv_back);
        imageBack.setPadding(scaleSize(15), scaleSize(20), scaleSize(15), scaleSize(20));
        imageBack.setOnClickListener(mClickListener);

        FrameLayout flTitle = (FrameLayout) findViewById(R.id.fl_title);
        mFrameUnLockAll = (FrameLayout) findViewById(R.id.fl_unlock_all);
        mFrameUnLockAll.setOnClickListener(mClickListener);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // The title's height is still zero before layout, so the offset is computed in the first
        // global layout pass.
        flTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first limits it to one run; otherwise the RecyclerView's
                // layout params would be reset on every later layout pass.
                flTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int titleHeight = flTitle.getHeight();
                // The title height goes in the second of the four offsets so the list starts below
                // the title bar instead of under it.
                LayoutParamsUtil.setFrameLayoutParams(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, new int[]{0, titleHeight, 0, 0});
            }
        });
        mListData = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        mAdapter = new MultiItemTypeAdapter(this, mListData);
        mAdapter.addItemViewDelegate(new JiaoChengAdapterOne(this));
        // When this delegate reports success the whole list is reloaded, so its rows reflect the
        // new server state.
        mJiaoChengAdapterTwo = new JiaoChengAdapterTwo(this, new ISuccess() {
            @Override
            public void success() {
                getJiaoChenData();
            }
        });
        mAdapter.addItemViewDelegate(mJiaoChengAdapterTwo);
        recyclerView.setAdapter(mAdapter);

        OverScrollDecoratorHelper.setUpOverScroll(recyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);

    }


    public void setUnLockAllStatus() {
        // Guards a call made before initView has bound the view.
        if (mFrameUnLockAll == null) return;
        boolean isVip = SharedPreferencesUtil.getInstance(this).getIsVip();
        if (isVip) {
            mFrameUnLockAll.setVisibility(View.GONE);
        } else {
            mFrameUnLockAll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取数据
     */
    private void getJiaoChenData() {
        if (mBooleanIsGettingJiaoChenData) return;
        mBooleanIsGettingJiaoChenData = true;
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "queryStudyList");

        HttpUtil.getInstance().postFormRequest(this, "https://api.sudoku-app.example//shudu/game/shudu.ashx", map, "", new HttpUtil.DataCallBack() {


            @Override
            public void requestSuccess(String result) throws Exception {
                // Cleared before any parsing, so an empty body, an error status or a Gson
                // exception cannot leave later fetches blocked.
                mBooleanIsGettingJiaoChenData = false;
                if (TextUtils.isEmpty(result)) return;
                JieTiJiQiaoListBean schoolListBean = mGson.fromJson(result, JieTiJiQiaoListBean.class);
                int status = schoolListBean.getStatus();

                if (status == 0) {
                    List<JieTiJiQiaoListBean.ItemsBean> items = schoolListBean.getItems();
                    // A null item list leaves the rows already shown unchanged.
                    if (items == null) return;
                    String adtype = schoolListBean.getAdtype();
                    // The ad type is handed to the second delegate before notifying, so rebound
                    // rows see the new value.
                    mJiaoChengAdapterTwo.setmStringAdtype(adtype);
                    mListData.clear();
                    mListData.addAll(items);
                    mAdapter.notifyDataSetChanged();

                } else {
                    RequestFailStausUtil.handlerRequestErrorStatus(JiaoChengActivity.this, result);
                }

            }

            @Override
            public void requestFailure(Request request, IOException e) {
                mBooleanIsGettingJiaoChenData = false;
            }
        });

    }

    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };

    private void onPageViewClick(View v) {
        // mAntiShake.check returns true for a repeated click, which is dropped.
        if (mAntiShake.check(v)) {
            return;
        }
        int viewId = v.getId();

        switch (viewId) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.fl_unlock_all:
                ClickBean clickVip = new ClickBean();
                clickVip.setMethod("czVip");
                ClickUtil.click(this, clickVip);
                break;
        }
    }

    /**
     * Converts a design size to pixels for the current screen through ScreenUtils; used for the
     * back button's padding.
     */
    private int scaleSize(float px) {
        return ScreenUtils.getFitScreenSizeDp2Px(this, px);
    }
}
