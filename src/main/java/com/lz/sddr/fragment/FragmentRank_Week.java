/*
 * Shows the weekly ranking, working the same way as the all-time fragment but posting action
 * queryRankingWeek. When the page becomes visible, it requests the data and parses the JSON reply
 * into WeekAndAllRankBean. The result fills the current user's card, a three-slot podium and a
 * RecyclerView of the entries after the third. initView must run first, because the callback uses
 * the views and the list it creates. A loading flag blocks overlapping requests, and the previous
 * raw reply is kept to skip redrawing identical data.
 */
package com.lz.sddr.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.sddr.R;
import com.lz.sddr.activity.MainActivity;
import com.lz.sddr.adapter.WeekAndAllRankAdapter;
import com.lz.sddr.bean.WeekAndAllRankBean;
import com.lz.sddr.utils.GlideUtils.GlideUtil;
import com.lz.sddr.utils.HTTPUtils.HttpUtil;
import com.lz.sddr.utils.JsUtils.JsUtil;
import com.lz.sddr.utils.RequestFailStausUtil;
import com.lz.sddr.utils.ScreenUtils;
import com.lz.sddr.utils.UnicodeUtil;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import okhttp3.Request;

/**
 * Depends on mActivity and mGson inherited from BaseFragmentRankInner, which also drives
 * onLayoutRes, initView and onPageVisible.
 */
public class FragmentRank_Week extends BaseFragmentRankInner {

    private LinearLayout mLinearOneInfo;
    private LinearLayout mLinearTwoInfo;
    private LinearLayout mLinearThreeInfo;
    private ImageView mImageTopOne;
    private ImageView mImageTopTwo;
    private ImageView mImageTopThree;
    private TextView mTextTopNickNameOne;
    private TextView mTextTopNickNameTwo;
    private TextView mTextTopNickNameThree;
    private TextView mTextTopTimeOne;
    private TextView mTextTopTimeTwo;
    private TextView mTextTopTimeThree;

    private FrameLayout mFrameMyinfo;
    private ImageView mImageHead;
    private TextView mTextRank;
    private TextView mTextResutl;

    private LinearLayout mLinearListConetnt;
    private int mIntScreenWidth;
    /**
     * Guards against a second request while one is pending. Both callbacks clear it.
     */
    private boolean mBooleanIsLoadingData;
    /**
     * Last raw reply accepted. A new reply equal to it is ignored before parsing.
     */
    private String mStringData;

    /**
     * Shared with mAdapter and refilled in place with entries from index 3 on, followed by
     * notifyDataSetChanged.
     */
    private List<WeekAndAllRankBean.ItemsBean> mListRank;
    private WeekAndAllRankAdapter mAdapter;

    @Override
    protected int onLayoutRes() {
        return R.layout.fragment_rank_week;
    }

    @Override
    protected void initView(View mInflate) {
        mIntScreenWidth = ScreenUtils.getScreenWidth(mActivity);
        mLinearOneInfo = mInflate.findViewById(R.id.ll_top_one_info);
        mImageTopOne = mInflate.findViewById(R.id.iv_top_head_one);
        mTextTopNickNameOne = mInflate.findViewById(R.id.tv_top_nickname_one);
        mTextTopTimeOne = mInflate.findViewById(R.id.tv_top_time_one);

        mLinearTwoInfo = mInflate.findViewById(R.id.ll_top_two_info);
        mImageTopTwo = mInflate.findViewById(R.id.iv_top_head_two);
        mTextTopNickNameTwo = mInflate.findViewById(R.id.tv_top_nickname_two);
        mTextTopTimeTwo = mInflate.findViewById(R.id.tv_top_time_two);

        mLinearThreeInfo = mInflate.findViewById(R.id.ll_top_three_info);
        mImageTopThree = mInflate.findViewById(R.id.iv_top_head_three);
        mTextTopNickNameThree = mInflate.findViewById(R.id.tv_top_nickname_three);
        mTextTopTimeThree = mInflate.findViewById(R.id.tv_top_time_three);

        mFrameMyinfo = mInflate.findViewById(R.id.fl_myinfo);
        mImageHead = mInflate.findViewById(R.id.iv_my_head);
        mTextRank = mInflate.findViewById(R.id.tv_my_rank);
        mTextResutl = mInflate.findViewById(R.id.iv_my_result);

        mLinearListConetnt = mInflate.findViewById(R.id.ll_list_content);

        RecyclerView recyclerview = mInflate.findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        mListRank = new ArrayList<>();

        // The adapter holds this exact list instance, so setListAndTopData updates it by clearing
        // and adding rather than by replacing it.
        mAdapter = new WeekAndAllRankAdapter(mActivity, R.layout.item_weekandall_rank, mListRank);
        recyclerview.setAdapter(mAdapter);
        // Adds the library's elastic overscroll effect to vertical drags on the list.
        OverScrollDecoratorHelper.setUpOverScroll(recyclerview, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);

    }

    /***
     * 获取rank列表数据
     */
    private void getRankData() {
        //如果正在请求则不用再次请求接口
        if (mBooleanIsLoadingData) {
            return;
        }
        // Raised before the request and lowered only in the callbacks, so page-visible events
        // during a pending request do nothing.
        mBooleanIsLoadingData = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "queryRankingWeek");
        HttpUtil.getInstance().postFormRequest(mActivity, "https://app.sudoku-rank.example//shudu/game/shudu.ashx", params, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // Reset before any early return, so the next page view may request again.
                mBooleanIsLoadingData = false;
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                // An identical reply is dropped, so a tab revisit with no ranking change reloads
                // nothing.
                if (!TextUtils.isEmpty(mStringData)) {
                    if (mStringData.equals(result)) {
                        return;
                    }
                }
                // Saved before the status check, so a repeated identical error reply is also
                // skipped.
                mStringData = result;
                WeekAndAllRankBean weekAndAllRankBean = mGson.fromJson(result, WeekAndAllRankBean.class);
                // Status 0 is success. Other values are handed to RequestFailStausUtil with the
                // raw reply.
                if (weekAndAllRankBean.getStatus() == 0) {
                    WeekAndAllRankBean.MyinfoBean myInfoData = weekAndAllRankBean.getMyinfo();
                    List<WeekAndAllRankBean.ItemsBean> listItems = weekAndAllRankBean.getItems();
                    setMyinfoData(myInfoData);
                    setListAndTopData(listItems);
                } else {
                    RequestFailStausUtil.handlerRequestErrorStatus(mActivity, result);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // On network failure only the flag is cleared, and the shown data stays.
                mBooleanIsLoadingData = false;
            }
        });
    }

    /***
     * 设置我的排名信息
     */
    private void setMyinfoData(WeekAndAllRankBean.MyinfoBean myInfoData) {
        if (myInfoData == null) {
            return;
        }
        String headurl = myInfoData.getHeadurl();
        String user_rank = myInfoData.getUser_rank();
        String user_level_cnt = myInfoData.getUser_level_cnt();
        // An empty rank or the string "0" hides the card. A rank like "8" shows it with 8.
        if (TextUtils.isEmpty(user_rank) || "0".equals(user_rank)) {
            mFrameMyinfo.setVisibility(View.GONE);
        } else {
            mFrameMyinfo.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(headurl)) {
                // The head URL is URL-decoded before GlideUtil draws it as a circle.
                GlideUtil.loadCircleBitmap(mActivity, mImageHead, URLDecoder.decode(headurl));
            }
            if (!TextUtils.isEmpty(user_rank)) {
                mTextRank.setText(user_rank);
            }

            if (!TextUtils.isEmpty(user_level_cnt)) {
                try {
                    // Appends a fixed suffix character to the level count, so "45" is shown as 45
                    // followed by that character.
                    mTextResutl.setText(user_level_cnt + "关");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /***
     * 设置榜单前三和列表的数据
     */
    private void setListAndTopData(List<WeekAndAllRankBean.ItemsBean> listItems) {
        // A null list changes nothing on screen.
        if (listItems == null) {
            return;
        }
        mLinearListConetnt.setVisibility(View.VISIBLE);

        // All three slots are reset to INVISIBLE and then shown only as far as the list reaches.
        // One entry shows just the first slot, while the others keep their space but stay blank.
        mLinearOneInfo.setVisibility(View.INVISIBLE);
        mLinearTwoInfo.setVisibility(View.INVISIBLE);
        mLinearThreeInfo.setVisibility(View.INVISIBLE);
        if (listItems.size() > 0) {
            mLinearOneInfo.setVisibility(View.VISIBLE);
            WeekAndAllRankBean.ItemsBean oneData = listItems.get(0);
            String headurl = oneData.getHeadurl();
            String nickname = oneData.getNickname();
            String level_cnt = oneData.getLevel_cnt();
            if (!TextUtils.isEmpty(headurl)) {
                GlideUtil.loadCircleBitmap(mActivity, mImageTopOne, URLDecoder.decode(headurl));
            }
            if (!TextUtils.isEmpty(nickname)) {
                // The nickname is URL-decoded and then converted by UnicodeUtil.unicodeToString.
                nickname = UnicodeUtil.unicodeToString(URLDecoder.decode(nickname));
                mTextTopNickNameOne.setText(nickname);
            }
            if (!TextUtils.isEmpty(level_cnt)) {
                try {
                    mTextTopTimeOne.setText(level_cnt + "关");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (listItems.size() > 1) {
            mLinearTwoInfo.setVisibility(View.VISIBLE);
            WeekAndAllRankBean.ItemsBean twoData = listItems.get(1);
            String headurl = twoData.getHeadurl();
            String nickname = twoData.getNickname();
            String level_cnt = twoData.getLevel_cnt();
            if (!TextUtils.isEmpty(headurl)) {
                GlideUtil.loadCircleBitmap(mActivity, mImageTopTwo, URLDecoder.decode(headurl));
            }
            if (!TextUtils.isEmpty(nickname)) {
                nickname = UnicodeUtil.unicodeToString(URLDecoder.decode(nickname));
                mTextTopNickNameTwo.setText(nickname);
            }
            if (!TextUtils.isEmpty(level_cnt)) {
                try {
                    mTextTopTimeTwo.setText(level_cnt + "关");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (listItems.size() > 2) {
            mLinearThreeInfo.setVisibility(View.VISIBLE);
            WeekAndAllRankBean.ItemsBean threeData = listItems.get(2);
            String headurl = threeData.getHeadurl();
            String nickname = threeData.getNickname();
            String level_cnt = threeData.getLevel_cnt();
            if (!TextUtils.isEmpty(headurl)) {
                GlideUtil.loadCircleBitmap(mActivity, mImageTopThree, URLDecoder.decode(headurl));
            }
            if (!TextUtils.isEmpty(nickname)) {
                nickname = UnicodeUtil.unicodeToString(URLDecoder.decode(nickname));
                mTextTopNickNameThree.setText(nickname);
            }
            if (!TextUtils.isEmpty(level_cnt)) {
                try {
                    mTextTopTimeThree.setText(level_cnt + "关");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Fewer than three entries return here, leaving the lower list with its earlier rows.
        if (listItems.size() < 3) {
            return;
        }
        mListRank.clear();
        // Copies entries from index 3 to the end, so five entries give two list rows.
        for (int i = 3; i < listItems.size(); i++) {
            mListRank.add(listItems.get(i));
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Fetches on each visibility event. The loading flag and the reply comparison prevent stacked
     * requests and needless redraws.
     */
    @Override
    protected void onPageVisible() {
        //页面可见时才请求接口
        getRankData();
        if (mActivity.getmWebControl() != null) {
            // Notifies the web page via JsUtil that the rank menu appeared, passing 0 here where
            // the all-time fragment passes 1.
            JsUtil.webLoadJs(mActivity.getmWebControl(), "pageViewDidAppear", MainActivity.MENU_RANK, 0);
        }
    }
}
