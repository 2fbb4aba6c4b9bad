/*
 * Shows the all-time ranking. Each time the page becomes visible, it posts a form request with
 * action queryRankingAll and parses the JSON reply with Gson into WeekAndAllRankBean. The reply is
 * split across the current user's card, a three-slot podium and a RecyclerView that holds the
 * remaining entries. initView must run before onPageVisible, because the success callback writes
 * into the views and into the adapter-backed list that initView creates. A loading flag stops
 * overlapping requests, and the last raw reply is kept so that an identical reply causes no
 * redraw.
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
 * Relies on the inherited mActivity and mGson and on the onLayoutRes, initView and onPageVisible
 * hooks that BaseFragmentRankInner calls.
 */
public class FragmentRank_Total extends BaseFragmentRankInner {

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
     * True from sending the request until either callback runs. Both success and failure reset it,
     * so a later page view can request again.
     */
    private boolean mBooleanIsLoadingData;
    /**
     * Raw text of the last reply that was accepted. Each new reply is compared against it, so
     * unchanged data is neither parsed nor drawn again.
     */
    private String mStringData;

    /**
     * List shared with mAdapter, holding the entries from the fourth onward. It is changed in
     * place and then notifyDataSetChanged is called, so the adapter sees the new rows without
     * being recreated.
     */
    private List<WeekAndAllRankBean.ItemsBean> mListRank;
    private WeekAndAllRankAdapter mAdapter;

    @Override
    protected int onLayoutRes() {
        return R.layout.fragment_rank_total;
    }

    @Override
    protected void initView(View mInflate) {
        mIntScreenWidth = ScreenUtils.getScreenWidth(mActivity);
        mLinearOneInfo = (LinearLayout) mInflate.findViewById(R.id.ll_top_one_info);
        mImageTopOne = (ImageView) mInflate.findViewById(R.id.iv_top_head_one);
        mTextTopNickNameOne = (TextView) mInflate.findViewById(R.id.tv_top_nickname_one);
        mTextTopTimeOne = (TextView) mInflate.findViewById(R.id.tv_top_time_one);

        mLinearTwoInfo = (LinearLayout) mInflate.findViewById(R.id.ll_top_two_info);
        mImageTopTwo = (ImageView) mInflate.findViewById(R.id.iv_top_head_two);
        mTextTopNickNameTwo = (TextView) mInflate.findViewById(R.id.tv_top_nickname_two);
        mTextTopTimeTwo = (TextView) mInflate.findViewById(R.id.tv_top_time_two);

        mLinearThreeInfo = (LinearLayout) mInflate.findViewById(R.id.ll_top_three_info);
        mImageTopThree = (ImageView) mInflate.findViewById(R.id.iv_top_head_three);
        mTextTopNickNameThree = (TextView) mInflate.findViewById(R.id.tv_top_nickname_three);
        mTextTopTimeThree = (TextView) mInflate.findViewById(R.id.tv_top_time_three);

        mFrameMyinfo = (FrameLayout) mInflate.findViewById(R.id.fl_myinfo);
        mImageHead = (ImageView) mInflate.findViewById(R.id.iv_my_head);
        mTextRank = (TextView) mInflate.findViewById(R.id.tv_my_rank);
        mTextResutl = (TextView) mInflate.findViewById(R.id.iv_my_result);

        mLinearListConetnt = (LinearLayout) mInflate.findViewById(R.id.ll_list_content);

        RecyclerView recyclerview = mInflate.findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        mListRank = new ArrayList<>();

        // The adapter receives this same list instance, which setListAndTopData later clears and
        // refills.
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
        // Set before the call and cleared only in the callbacks, so repeated page-visible events
        // during a request in flight return early above.
        mBooleanIsLoadingData = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "queryRankingAll");
        HttpUtil.getInstance().postFormRequest(mActivity, "https://app.sudoku-rank.example//shudu/game/shudu.ashx", params, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // Cleared first, so every early return below still allows the next request.
                mBooleanIsLoadingData = false;
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                // Skips a reply that exactly matches the one already handled. For example,
                // switching tabs back and forth with no ranking change does not reload avatars.
                if (!TextUtils.isEmpty(mStringData)) {
                    if (mStringData.equals(result)) {
                        return;
                    }
                }
                // Stored before parsing, so a reply with a non-zero status is also remembered, and
                // an identical repeat of it skips the error handling below.
                mStringData = result;
                WeekAndAllRankBean weekAndAllRankBean = mGson.fromJson(result, WeekAndAllRankBean.class);
                // Status 0 means success. Any other value hands the raw reply to
                // RequestFailStausUtil.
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
                // Only the flag is reset, and the views keep whatever was last shown.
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
        // The card is hidden when the rank is empty or the string "0". A rank such as "15" shows
        // the card with 15 as its text.
        if (TextUtils.isEmpty(user_rank) || "0".equals(user_rank)) {
            mFrameMyinfo.setVisibility(View.GONE);
        } else {
            mFrameMyinfo.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(headurl)) {
                // The avatar URL arrives URL-encoded and is decoded before GlideUtil loads it as a
                // circular image.
                GlideUtil.loadCircleBitmap(mActivity, mImageHead, URLDecoder.decode(headurl));
            }
            if (!TextUtils.isEmpty(user_rank)) {
                mTextRank.setText(user_rank);
            }

            if (!TextUtils.isEmpty(user_level_cnt)) {
                try {
                    // The level count is shown with a fixed suffix character appended, so "120"
                    // becomes 120 followed by that character.
                    mTextResutl.setText(user_level_cnt + "关");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /***
     * 设置历史top榜单
     */
    private void setListAndTopData(List<WeekAndAllRankBean.ItemsBean> listItems) {
        // A null list leaves the podium and the list exactly as they were.
        if (listItems == null) {
            return;
        }
        mLinearListConetnt.setVisibility(View.VISIBLE);

        // All three podium slots are hidden first, and each is then shown only if the reply has
        // that many entries. INVISIBLE keeps the slots' space, so two entries show slots one and
        // two and leave the third blank in place.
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
                // Nicknames are URL-decoded and then passed through UnicodeUtil.unicodeToString
                // before display. An empty nickname leaves the slot's previous text.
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

        // With fewer than three entries the method returns here, so mListRank and the adapter keep
        // their previous rows.
        if (listItems.size() < 3) {
            return;
        }
        mListRank.clear();
        // Entries from index 3 onward fill the list, since the first three sit on the podium; ten
        // entries therefore give seven rows.
        for (int i = 3; i < listItems.size(); i++) {
            mListRank.add(listItems.get(i));
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Requests data on every visibility event rather than once at creation. The loading flag and
     * the reply comparison keep this from stacking requests or redrawing unchanged data.
     */
    @Override
    protected void onPageVisible() {
        //页面可见时才请求接口
        getRankData();
        // Tells the embedded web page through JsUtil that the rank menu appeared. The last
        // argument is 1 here and 0 in the weekly fragment.
        if (mActivity.getmWebControl() != null) {
            JsUtil.webLoadJs(mActivity.getmWebControl(), "pageViewDidAppear", MainActivity.MENU_RANK, 1);
        }
    }
}
