/*
 * Shows the current user's per-level result list for one puzzle mode, with a row of four tabs kept
 * in step with the list's scroll position. The mode code arrives as the "mode" intent extra. It
 * picks the title and decides whether the tab row is shown. It is also posted to the server, whose
 * returned items refill the adapter's shared list in place. Scrolling and tab clicks both go
 * through setTitleSelctStatus, which repaints the tabs and records the selected index that clicks
 * check against.
 */
package com.lz.sddr.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.sddr.R;
import com.lz.sddr.adapter.MyPaperResultAdapter;
import com.lz.sddr.bean.MyPaperDetailResultBean;
import com.lz.sddr.interfac.CustClickListener;
import com.lz.sddr.utils.HTTPUtils.HttpUtil;
import com.lz.sddr.utils.RequestFailStausUtil;
import com.lz.sddr.utils.ScreenUtils;
import com.lz.sddr.utils.StatusBarUtil.StatusBarUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import okhttp3.Request;

/**
 * Description:我的试卷明细
 */

public class MyPaperDetailResultActivity extends BaseActivity {
    /**
     * Mode code from the "mode" extra, passed both as the request's mtype field and to the
     * adapter; only "pt", "lg" and "8g" get the tab row and scroll syncing.
     */
    private String mStringMtype;
    private TextView mTextJiandan;
    private TextView mTextPutong;
    private TextView mTextKunnan;
    private TextView mTextDiyu;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    /**
     * The same list instance is handed to the adapter, so initData must clear and refill it rather
     * than assign a new list.
     */
    private List<MyPaperDetailResultBean.ItemsBean> mListData;
    private MyPaperResultAdapter mAdapter;
    /**
     * Starts at 0 by default; scrolling can also store values above 3, which highlight no tab.
     */
    private int mIntTitleSelectedPositon; //定义标题选择的状态   0 : 简单   1 : 普通  2: 困难   3 : 地狱

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper_detail);
        // The mode must be read before initView, which branches on it, and initView must run
        // before initData, whose callback fills mListData and mAdapter.
        mStringMtype = getIntent().getStringExtra("mode");
        initView();
        initData();
    }

    private void initView() {
        StatusBarUtils.setStatusBarBg(this, getResources().getDrawable(R.color.color_047aff));
        StatusBarUtils.setStatusBarFontColor(this,false);
        TextView tvTitle = findViewById(R.id.tv_title);
        // A code not listed here leaves whatever title the layout defines.
        if ("pt".equals(mStringMtype)) {
            tvTitle.setText("经典数独");
        } else if ("sg".equals(mStringMtype)) {
            tvTitle.setText("四宫数独");
        } else if ("lg".equals(mStringMtype)) {
            tvTitle.setText("六宫数独");
        } else if ("8g".equals(mStringMtype)) {
            tvTitle.setText("八宫数独");
        } else if ("jc".equals(mStringMtype)) {
            tvTitle.setText("锯齿数独");
        } else if ("djx".equals(mStringMtype)) {
            tvTitle.setText("对角线数独");
        } else if ("ss".equals(mStringMtype)) {
            tvTitle.setText("杀手数独");
        } else if ("ck".equals(mStringMtype)) {
            tvTitle.setText("窗口数独");
        } else if ("wm".equals(mStringMtype)) {
            tvTitle.setText("无马数独");
        }

        LinearLayout lLayoutMode = findViewById(R.id.ll_mode);
        if ("pt".equals(mStringMtype) || "lg".equals(mStringMtype) || "8g".equals(mStringMtype)) {
            lLayoutMode.setVisibility(View.VISIBLE);
        } else {
            lLayoutMode.setVisibility(View.GONE);
        }
        mTextJiandan = findViewById(R.id.tv_jiandan);
        mTextJiandan.setOnClickListener(mClickListener);
        mTextPutong = findViewById(R.id.tv_putong);
        mTextPutong.setOnClickListener(mClickListener);
        mTextKunnan = findViewById(R.id.tv_kunnan);
        mTextKunnan.setOnClickListener(mClickListener);
        mTextDiyu = findViewById(R.id.tv_diyu);
        mTextDiyu.setOnClickListener(mClickListener);

        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(mClickListener);
        mRecyclerView = findViewById(R.id.recyclerview);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mListData = new ArrayList<>();
        mAdapter = new MyPaperResultAdapter(this, R.layout.item_paper_result_detail, mListData, mStringMtype);
        mRecyclerView.setAdapter(mAdapter);
        OverScrollDecoratorHelper.setUpOverScroll(mRecyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);

        // setTitleSelctStatus needs the four tab views assigned above, so this block has to stay
        // after them.
        if ("pt".equals(mStringMtype) || "lg".equals(mStringMtype) || "8g".equals(mStringMtype)) {

            setTitleSelctStatus(0);

            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // A dy of 0 (no vertical movement) is ignored so the highlight only changes on
                    // real scrolling.
                    if (mLayoutManager != null && mListData != null && dy != 0) {
                        int firstCompletelyVisibleItemPosition = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                        int lastCompletelyVisibleItemPosition = mLayoutManager.findLastCompletelyVisibleItemPosition();
                        Log.e("MyPaperDetailResultActivity", "onScrolled: " + dy + "          " + firstCompletelyVisibleItemPosition + "          " + lastCompletelyVisibleItemPosition);
                        // Scrolling down follows the last fully visible row and scrolling up
                        // follows the first; e.g. with rows 1–2 fully visible, dy > 0 selects tab
                        // 2 and dy < 0 selects tab 1. A -1 position (no fully visible row) is
                        // skipped by the >= 0 check.
                        if (dy > 0 && lastCompletelyVisibleItemPosition >= 0 && lastCompletelyVisibleItemPosition < mListData.size()) {
                            setTitleSelctStatus(lastCompletelyVisibleItemPosition);
                        } else if (dy < 0 && firstCompletelyVisibleItemPosition >= 0 && firstCompletelyVisibleItemPosition < mListData.size()) {
                            setTitleSelctStatus(firstCompletelyVisibleItemPosition);
                        }
                    }

                }
            });
        }
    }


    private void initData() {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("action", "queryMyReportMX");
        stringMap.put("mtype", mStringMtype);
        // Posts the action name and mode code as form fields; the result arrives in the
        // DataCallBack below.
        HttpUtil.getInstance().postFormRequest(this, "https://app.puzzle-service.example//shudu/game/shudu.ashx", stringMap, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestSuccess(String result) throws Exception {
                // An empty body is ignored without clearing existing rows.
                if (TextUtils.isEmpty(result)) {
                    return;
                }

                // mGson comes from BaseActivity; status 0 marks success, and null items keep the
                // current rows.
                MyPaperDetailResultBean paperListBean = mGson.fromJson(result, MyPaperDetailResultBean.class);
                if (paperListBean.getStatus() == 0) {
                    List<MyPaperDetailResultBean.ItemsBean> items = paperListBean.getItems();
                    if (items != null) {
                        mListData.clear();
                        mListData.addAll(items);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Any other status passes the raw response text to the shared error handler.
                    RequestFailStausUtil.handlerRequestErrorStatus(MyPaperDetailResultActivity.this, result);
                }
            }
        });


    }

    /**
     * Resets all four tabs to blue text and no background, then highlights only the one at
     * position; a position outside 0–3 leaves every tab plain but is still stored.
     */
    private void setTitleSelctStatus(int position) {
        mIntTitleSelectedPositon = position;
        int normalColor = Color.parseColor("#047aff");
        int selectColor = Color.parseColor("#ffffff");
        mTextJiandan.setTextColor(normalColor);
        mTextJiandan.setBackgroundResource(0);
        mTextPutong.setTextColor(normalColor);
        mTextPutong.setBackgroundResource(0);
        mTextKunnan.setTextColor(normalColor);
        mTextKunnan.setBackgroundResource(0);
        mTextDiyu.setTextColor(normalColor);
        mTextDiyu.setBackgroundResource(0);
        switch (position) {
            case 0:
                mTextJiandan.setTextColor(selectColor);
                mTextJiandan.setBackgroundResource(R.drawable.bg_paper_select);
                break;
            case 1:
                mTextPutong.setTextColor(selectColor);
                mTextPutong.setBackgroundResource(R.drawable.bg_paper_select);
                break;
            case 2:
                mTextKunnan.setTextColor(selectColor);
                mTextKunnan.setBackgroundResource(R.drawable.bg_paper_select);
                break;
            case 3:
                mTextDiyu.setTextColor(selectColor);
                mTextDiyu.setBackgroundResource(R.drawable.bg_paper_select);
                break;
        }

    }

    /**
     * Both the back arrow and the four tabs route through this one listener into onPageViewClick.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };

    private void onPageViewClick(View view) {
        // When mAntiShake.check reports true for this view, the click is dropped.
        if (mAntiShake.check(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_jiandan:
                // A tab jumps only if it is not already selected and the list has a row at that
                // index; e.g. tapping the fourth tab with 3 rows does nothing.
                if (mIntTitleSelectedPositon != 0 && mLayoutManager != null && mListData != null && mListData.size() >= 1) {
                    // Stopping any fling first prevents the scroll listener from overriding the
                    // tab chosen here with a position from the ongoing scroll.
                    mRecyclerView.stopScroll();
                    setTitleSelctStatus(0);
                    mLayoutManager.scrollToPositionWithOffset(0, 0);
                }
                break;
            case R.id.tv_putong:
                if (mIntTitleSelectedPositon != 1 && mLayoutManager != null && mListData != null && mListData.size() >= 2) {
                    mRecyclerView.stopScroll();
                    setTitleSelctStatus(1);
                    // Row 1 is placed 50dp below the list's top, while row 0 above is placed flush
                    // at offset 0.
                    mLayoutManager.scrollToPositionWithOffset(1, ScreenUtils.dp2px(this, 50));
                }
                break;
            case R.id.tv_kunnan:
                if (mIntTitleSelectedPositon != 2 && mLayoutManager != null && mListData != null && mListData.size() >= 3) {
                    mRecyclerView.stopScroll();
                    setTitleSelctStatus(2);
                    mLayoutManager.scrollToPositionWithOffset(2, ScreenUtils.dp2px(this, 50));
                }
                break;
            case R.id.tv_diyu:
                if (mIntTitleSelectedPositon != 3 && mLayoutManager != null && mListData != null && mListData.size() >= 4) {
                    mRecyclerView.stopScroll();
                    setTitleSelctStatus(3);
                    mLayoutManager.scrollToPositionWithOffset(3, ScreenUtils.dp2px(this, 50));
                }
                break;
        }

    }


}
