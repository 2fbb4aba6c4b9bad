/*
 * Displays a ranking that is fetched once when the activity is created. The first three entries
 * fill three fixed podium slots, the remaining entries go into a RecyclerView, and a separate
 * panel shows the current user's own rank and time. initData posts a queryMrtzRanking request. On
 * status 0 the response's myinfo goes to setMyinfoData and its items to setListAndTopData; any
 * other status passes the raw result to RequestFailStausUtil. Head URLs and nicknames are
 * URL-decoded, nicknames also go through UnicodeUtil.unicodeToString, and times arrive as second
 * counts in strings that are parsed and formatted by Time2StringUtil. onResume only reapplies the
 * full-screen and status bar styling.
 */
package com.lz.sddr.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.sddr.R;
import com.lz.sddr.adapter.MrtzRankAdapter;
import com.lz.sddr.bean.MrtzRankBean;
import com.lz.sddr.interfac.CustClickListener;
import com.lz.sddr.utils.GlideUtils.GlideUtil;
import com.lz.sddr.utils.HTTPUtils.HttpUtil;
import com.lz.sddr.utils.RequestFailStausUtil;
import com.lz.sddr.utils.ScreenUtils;
import com.lz.sddr.utils.StatusBarUtil.StatusBarUtils;
import com.lz.sddr.utils.Time2StringUtil;
import com.lz.sddr.utils.UnicodeUtil;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import okhttp3.Request;

public class MrtzRankActivity extends BaseActivity {

    private TextView mTextRank;
    private TextView mTextTime;
    private ImageView mImageHead;

    private TextView mTextTopNickNameOne;
    private ImageView mImageTopOne;
    private TextView mTextTopTimeOne;
    private TextView mTextTopNickNameThree;
    private ImageView mImageTopThree;
    private TextView mTextTopTimeThree;
    private TextView mTextTopNickNameTwo;
    private ImageView mImageTopTwo;
    private TextView mTextTopTimeTwo;
    /**
     * Podium slot containers; each load first makes all three invisible, then shows only the slots
     * that have an entry.
     */
    private LinearLayout mLinearTwoInfo;
    private LinearLayout mLinearThreeInfo;
    private LinearLayout mLinearOneInfo;
    private FrameLayout mFrameMyinfo;
    /**
     * Entries after the first three; shared with mAdapter and refilled in place.
     */
    private List<MrtzRankBean.ItemsBean> mListRank;
    private MrtzRankAdapter mAdapter;
    private int mIntScreenWidth;
    /**
     * Hidden until a non-null item list arrives.
     */
    private LinearLayout mLinearListConetnt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mrtz_rank);
        initView();
        // Requested from onCreate, not onResume, so coming back to this screen does not refetch
        // the ranking.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //沉浸式状态栏
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this, true);
    }

    private void initView() {
        mIntScreenWidth = ScreenUtils.getScreenWidth(this);
        ImageView imageBack = (ImageView) findViewById(R.id.iv_back);
        imageBack.setOnClickListener(mClickListener);

        mLinearOneInfo = (LinearLayout) findViewById(R.id.ll_top_one_info);
        mImageTopOne = (ImageView) findViewById(R.id.iv_top_head_one);
        mTextTopNickNameOne = (TextView) findViewById(R.id.tv_top_nickname_one);
        mTextTopTimeOne = (TextView) findViewById(R.id.tv_top_time_one);


        mLinearTwoInfo = (LinearLayout) findViewById(R.id.ll_top_two_info);
        mImageTopTwo = (ImageView) findViewById(R.id.iv_top_head_two);
        mTextTopNickNameTwo = (TextView) findViewById(R.id.tv_top_nickname_two);
        mTextTopTimeTwo = (TextView) findViewById(R.id.tv_top_time_two);

        mLinearThreeInfo = (LinearLayout) findViewById(R.id.ll_top_three_info);
        mImageTopThree = (ImageView) findViewById(R.id.iv_top_head_three);
        mTextTopNickNameThree = (TextView) findViewById(R.id.tv_top_nickname_three);
        mTextTopTimeThree = (TextView) findViewById(R.id.tv_top_time_three);

        mFrameMyinfo = (FrameLayout) findViewById(R.id.fl_myinfo);
        mImageHead = (ImageView) findViewById(R.id.iv_my_head);
        mTextRank = (TextView) findViewById(R.id.tv_my_rank);
        mTextTime = (TextView) findViewById(R.id.iv_my_time);
        mLinearListConetnt = (LinearLayout) findViewById(R.id.ll_list_content);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mListRank = new ArrayList<>();
        mAdapter = new MrtzRankAdapter(this, R.layout.item_mrtz_rank, mListRank);
        recyclerView.setAdapter(mAdapter);

        OverScrollDecoratorHelper.setUpOverScroll(recyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);

    }

    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "queryMrtzRanking");

        HttpUtil.getInstance().postFormRequest(this, "https://api.sudoku-app.example//shudu/game/shudu.ashx", map, "", new HttpUtil.DataCallBack() {


            @Override
            public void requestSuccess(String result) throws Exception {
                // An empty body is ignored and the page keeps whatever it showed.
                if (TextUtils.isEmpty(result)) return;

                MrtzRankBean rankBean = mGson.fromJson(result, MrtzRankBean.class);
                int status = rankBean.getStatus();

                if (status == 0) {
                    MrtzRankBean.MyinfoBean myinfo = rankBean.getMyinfo();
                    List<MrtzRankBean.ItemsBean> items = rankBean.getItems();
                    // The user panel is filled before the list, and each method returns on its own
                    // when its part is null.
                    setMyinfoData(myinfo);
                    setListAndTopData(items);

                } else {
                    RequestFailStausUtil.handlerRequestErrorStatus(MrtzRankActivity.this, result);
                }

            }

            // A network failure changes nothing on screen.
            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });

    }

    private void setListAndTopData(List<MrtzRankBean.ItemsBean> items) {
        // A null list leaves the list container and podium as they were.
        if (items == null) return;

        mLinearListConetnt.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps each slot's space, so the podium keeps its shape when
        // fewer than three entries arrive.
        mLinearOneInfo.setVisibility(View.INVISIBLE);
        mLinearTwoInfo.setVisibility(View.INVISIBLE);
        mLinearThreeInfo.setVisibility(View.INVISIBLE);

        // Each slot is filled only if that index exists; with two items, slots one and two are
        // shown and slot three stays invisible.
        if (items.size() > 0) {
            mLinearOneInfo.setVisibility(View.VISIBLE);

            MrtzRankBean.ItemsBean oneBean = items.get(0);
            String headOneUrl = oneBean.getHeadurl();
            String nickNameOne = oneBean.getNickname();
            String timeOne = oneBean.getTimesec();

            if (!TextUtils.isEmpty(headOneUrl)) {
                // The head URL is URL-decoded before Glide loads it as a circular image.
                GlideUtil.loadCircleBitmap(this, mImageTopOne, URLDecoder.decode(headOneUrl));
            }
            if (!TextUtils.isEmpty(nickNameOne)) {
                // The nickname is URL-decoded first, and the result is then passed to
                // UnicodeUtil.unicodeToString for display.
                mTextTopNickNameOne.setText(UnicodeUtil.unicodeToString(URLDecoder.decode(nickNameOne)));
            }

            if (!TextUtils.isEmpty(timeOne)) {
                // A time that is not a valid long is caught and logged, and the slot keeps its
                // previous time text.
                try {
                    long timeSec = Long.parseLong(timeOne);
                    mTextTopTimeOne.setText(Time2StringUtil.second2TimeSecond(timeSec));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        if (items.size() > 1) {
            mLinearTwoInfo.setVisibility(View.VISIBLE);

            MrtzRankBean.ItemsBean twoBean = items.get(1);
            String headTwoUrl = twoBean.getHeadurl();
            String nickNameTwo = twoBean.getNickname();
            String timeTwo = twoBean.getTimesec();

            if (!TextUtils.isEmpty(headTwoUrl)) {
                GlideUtil.loadCircleBitmap(this, mImageTopTwo, URLDecoder.decode(headTwoUrl));
            }

            if (!TextUtils.isEmpty(nickNameTwo)) {
                mTextTopNickNameTwo.setText(UnicodeUtil.unicodeToString(URLDecoder.decode(nickNameTwo)));
            }

            if (!TextUtils.isEmpty(timeTwo)) {
                try {
                    long timeSec = Long.parseLong(timeTwo);
                    mTextTopTimeTwo.setText(Time2StringUtil.second2TimeSecond(timeSec));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        if (items.size() > 2) {
            mLinearThreeInfo.setVisibility(View.VISIBLE);

            MrtzRankBean.ItemsBean threeBean = items.get(2);
            String headThreeUrl = threeBean.getHeadurl();
            String nickNameThree = threeBean.getNickname();
            String timeThree = threeBean.getTimesec();

            if (!TextUtils.isEmpty(headThreeUrl)) {
                GlideUtil.loadCircleBitmap(this, mImageTopThree, URLDecoder.decode(headThreeUrl));
            }

            if (!TextUtils.isEmpty(nickNameThree)) {
                mTextTopNickNameThree.setText(UnicodeUtil.unicodeToString(URLDecoder.decode(nickNameThree)));
            }

            if (!TextUtils.isEmpty(timeThree)) {
                try {
                    long timeSec = Long.parseLong(timeThree);
                    mTextTopTimeThree.setText(Time2StringUtil.second2TimeSecond(timeSec));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        // With three or fewer entries there is nothing for the list; with fewer than three the
        // method returns here and mListRank keeps its old contents.
        if (items.size() < 3) return;

        mListRank.clear();
        // Indexes 0 to 2 are already on the podium, so the list starts at 3; with 10 items it gets
        // the 7 entries at indexes 3 to 9.
        for (int ii = 3; ii < items.size(); ii++) {
            MrtzRankBean.ItemsBean rankBean = items.get(ii);
            mListRank.add(rankBean);
        }

        mAdapter.notifyDataSetChanged();
    }

    private void setMyinfoData(MrtzRankBean.MyinfoBean myinfo) {
        // A missing myinfo leaves the user panel in its current state.
        if (myinfo == null) return;

        String headurl = myinfo.getHeadurl();
        myinfo.getNickname();
        String userRank = myinfo.getUser_rank();
        String userTimesec = myinfo.getUser_timesec();

        // An empty rank or "0" hides the user panel entirely, before any of its images or text are
        // set.
        if (TextUtils.isEmpty(userRank)||"0".equals(userRank)) {
            mFrameMyinfo.setVisibility(View.GONE);
            return;
        }
        mFrameMyinfo.setVisibility(View.VISIBLE);


        if (!TextUtils.isEmpty(headurl)) {
            // Same decoding and circular loading as the podium heads.
            GlideUtil.loadCircleBitmap(this, mImageHead, URLDecoder.decode(headurl));
        }
        if (!TextUtils.isEmpty(userRank)) mTextRank.setText(userRank);
        if (!TextUtils.isEmpty(userTimesec)) {
            try {
                // An unparsable time is logged and the time view keeps its previous text.
                long timeSec = Long.parseLong(userTimesec);
                mTextTime.setText(Time2StringUtil.second2TimeSecond(timeSec));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };

    private void onPageViewClick(View v) {
        // mAntiShake.check returns true for a repeated click, which is dropped before the back
        // action runs.
        if (mAntiShake.check(v)) {
            return;
        }
        int viewId = v.getId();

        switch (viewId) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

}
