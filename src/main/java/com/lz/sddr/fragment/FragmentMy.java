/*
 * Builds the user profile page: on each visit it asks the hosting activity for notices, version
 * and unread state, then sends three form POST requests whose JSON replies fill the record list,
 * the avatar, name and experience bar, and the VIP banner. Each request has its own in-flight flag
 * that is set before sending and cleared first thing in both callbacks, so a repeated visit while
 * a reply is pending sends nothing new. The callbacks write straight into view fields set in
 * initView, so they rely on it having run. Clicks go through one listener that turns the clicked
 * view into a ClickBean method name and hands it to ClickUtil.
 */
package com.lz.sddr.fragment;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lz.sddr.R;
import com.lz.sddr.activity.MainActivity;
import com.lz.sddr.bean.ClickBean;
import com.lz.sddr.bean.MyReportSummaryBean;
import com.lz.sddr.bean.UserExpLvInfoBean;
import com.lz.sddr.bean.VipInfoBean;
import com.lz.sddr.interfac.CustClickListener;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.utils.ClickUtil;
import com.lz.sddr.utils.GlideUtils.GlideUtil;
import com.lz.sddr.utils.HTTPUtils.HttpUtil;
import com.lz.sddr.utils.JsUtils.JsUtil;
import com.lz.sddr.utils.RequestFailStausUtil;
import com.lz.sddr.utils.ScreenUtils;
import com.lz.sddr.utils.ToastUtils;
import com.lz.sddr.utils.UnicodeUtil;
import com.lz.sddr.utils.ViewUtil;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

public class FragmentMy extends BaseLazyFragment {

    private TextView mTextUserLevelDes;
    private ProgressBar mProgressNaoLiZhi;
    private TextView mTextNaoLiZhi;
    private TextView mTextNaoLiZhiLevel;
    /**
     * Width of the experience progress bar in pixels, read only after layout; used to place the
     * experience text over the bar's fill point.
     */
    private int mIntProgressWidth;

    /**
     * In-flight flags, one per request; each is true from the moment its request is sent until its
     * success or failure callback runs.
     */
    private boolean mBooleanIsGettingMyReport;
    private boolean mBooleanIsGettingUserExpLvInfo;
    /**
     * One listener shared by the VIP banner, the record items and the setting and share icons, all
     * forwarding to onPageViewClick.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };


    /**
     * Record item views collected in initView; setMyReportData matches server items to them by
     * mtype, and clicks open the detail page for their mtype.
     */
    private List<MineCjItemView> listCjItemView = new ArrayList<>();
    private ImageView iv_head_vip_icon;
    private FrameLayout mFrameVipInfo;
    private ImageView mImageHead;
    private TextView mTextUserName;
    private TextView mTextVipInfo;
    private boolean mBooleanIsGettingVipInfo;
    private int mIntScreenWidth;

    @Override
    protected int onLayoutRes() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void onPageVisible() {
        // 这里调用页面回调和拉取所有数据
        mActivity.loadNoticeData();
        mActivity.versionCheck();
        mActivity.getUnreadMsgStatus();
        // 拉取【我的】页面所有数据
        getMyReportSummary();
        getUserExpLvInfo();
        getUserVipData();
        // The web control may be absent, so the page-appear script, tagged with the mine menu id,
        // is only sent when it exists.
        if (mActivity.getmWebControl() != null) {
            JsUtil.webLoadJs(mActivity.getmWebControl(), "pageViewDidAppear", MainActivity.MENU_MINE);
        }
    }

    @Override
    protected void initView(View mRoot) {
        mIntScreenWidth = ScreenUtils.getScreenWidth(mActivity);
        //初始化【我的页面】
        FrameLayout fl_head = mRoot.findViewById(R.id.fl_head);
        mImageHead = mRoot.findViewById(R.id.iv_head);
        iv_head_vip_icon = mRoot.findViewById(R.id.iv_head_vip_icon);
        mTextUserName = mRoot.findViewById(R.id.tv_user_name);
        mTextUserLevelDes = mRoot.findViewById(R.id.tv_user_des);
        mProgressNaoLiZhi = mRoot.findViewById(R.id.pb_naolizhi);
        mTextNaoLiZhi = mRoot.findViewById(R.id.tv_naolizhi);
        LinearLayout ll_naolizhi_current_level = mRoot.findViewById(R.id.ll_naolizhi_current_level);
        mTextNaoLiZhiLevel = mRoot.findViewById(R.id.tv_naolizhi_level);
        mFrameVipInfo = mRoot.findViewById(R.id.fl_vip_info);
        mFrameVipInfo.setOnClickListener(mClickListener);
        mTextVipInfo = mRoot.findViewById(R.id.tv_vip_info);

        // 初始化战绩列表里的cjItemView
        List<View> viewListByClass = ViewUtil.getAllChildren(mRoot.findViewById(R.id.ll_cj_list), MineCjItemView.class);
        // Each found view is cast back to MineCjItemView, kept for setMyReportData and given the
        // shared click listener.
        for (View view : viewListByClass) {
            MineCjItemView cjItemView = (MineCjItemView) view;
            listCjItemView.add(cjItemView);
            cjItemView.setOnClickListener(mClickListener);
        }

        ImageView iv_setting = mRoot.findViewById(R.id.iv_setting);
        iv_setting.setOnClickListener(mClickListener);
        ImageView iv_share = mRoot.findViewById(R.id.iv_share);
        iv_share.setOnClickListener(mClickListener);
    }



    /**
     * 拉取用户战绩信息
     */
    private void getMyReportSummary() {
        //防止重复请求
        if (mBooleanIsGettingMyReport) {
            return;
        }
        // Set before sending, so another visit during the round trip returns early above.
        mBooleanIsGettingMyReport = true;
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("action", "queryMyReportSummary");
        HttpUtil.getInstance().postFormRequest(mActivity, "https://api.example//shudu/game/shudu.ashx", paramMap, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // Cleared before any parsing, so an empty reply or an error status still lets the
                // next visit send again.
                mBooleanIsGettingMyReport = false;
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                MyReportSummaryBean gsonBase = mGson.fromJson(result, MyReportSummaryBean.class);
                // Status 0 means success; any other status passes the raw reply to the shared
                // error handler.
                if (gsonBase.getStatus() == 0) {
                    List<MyReportSummaryBean.ItemsBean> items = gsonBase.getItems();
                    setMyReportData(items);
                } else {
                    RequestFailStausUtil.handlerRequestErrorStatus(mActivity, result);
                }
            }
            @Override
            public void requestFailure(Request request, IOException e) {
                mBooleanIsGettingMyReport = false;
            }
        });
    }

    /**
     * Copies each item's level count, average time and max streak onto the view whose mtype equals
     * the item's mtype; a null or empty list changes nothing, and an item with no matching view is
     * dropped.
     */
    private void setMyReportData(List<MyReportSummaryBean.ItemsBean> items) {
        if (items == null || items.size() <= 0) {
            return;
        }
        for (MyReportSummaryBean.ItemsBean item : items) {
            if (item == null) {
                continue;
            }
            String level_cnt = item.getLevel_cnt();
            String timesec_avg = item.getTimesec_avg();
            String maxls = item.getMaxls();
            String mtype = item.getMtype();
            // 设置数据到模式对应的cjItemView上
            for (MineCjItemView cjItemView : listCjItemView) {
                // The view's mtype is the receiver of equals, so a null mtype from the server
                // matches nothing; the break means only the first view in list order with that
                // mtype is updated.
                if (cjItemView.getMtype().equals(mtype)) {
                    cjItemView.setData(level_cnt, timesec_avg, maxls);
                    break;
                }
            }
        }
    }


    /**
     * Fetches avatar, nickname, level tip and experience figures, showing each only when its field
     * is non-empty, so a missing field leaves the view as it was.
     */
    private void getUserExpLvInfo() {
        //防止重复请求
        if (mBooleanIsGettingUserExpLvInfo) {
            return;
        }
        mBooleanIsGettingUserExpLvInfo = true;
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("action", "getUserExpLvInfo");

        HttpUtil.getInstance().postFormRequest(mActivity, "https://api.example//shudu/game/shudu.ashx", paramMap, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                mBooleanIsGettingUserExpLvInfo = false;
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                UserExpLvInfoBean gsonBase = mGson.fromJson(result, UserExpLvInfoBean.class);
                if (gsonBase.getStatus() == 0) {
                    // 设置【我的】页面用户信息
                    String headurl = gsonBase.getHeadurl();
                    if (!TextUtils.isEmpty(headurl)) {
                        // Fields arrive URL-encoded and are decoded before use; the nickname also
                        // goes through UnicodeUtil and the tip is rendered as HTML.
                        GlideUtil.loadCircleBitmap(mActivity, mImageHead, URLDecoder.decode(headurl));
                    }
                    String nickname = gsonBase.getNickname();
                    if (!TextUtils.isEmpty(nickname)) {
                        mTextUserName.setText(UnicodeUtil.unicodeToString(URLDecoder.decode(nickname)));
                    }
                    String lvexp_next_tips = gsonBase.getLvexp_next_tips();
                    if (!TextUtils.isEmpty(lvexp_next_tips)) {
                        mTextUserLevelDes.setText(Html.fromHtml(URLDecoder.decode(lvexp_next_tips)));
                    }

                    String lvexp_next = gsonBase.getLvexp_next();
                    if (!TextUtils.isEmpty(lvexp_next)) {
                        mTextNaoLiZhiLevel.setText(lvexp_next);
                    }
                    String exp = gsonBase.getExp();
                    if (!TextUtils.isEmpty(exp)) {
                        mTextNaoLiZhi.setText(exp);
                        mTextNaoLiZhi.setVisibility(View.VISIBLE);
                    }

                    String lvexp = gsonBase.getLvexp();
                    // The bar needs all three numbers, because progress is measured from lvexp to
                    // lvexp_next. Example: lvexp 100, lvexp_next 300, exp 150 gives a step of 200
                    // and (150 - 100) / 200 = 0.25, so progress 25.
                    if (!TextUtils.isEmpty(lvexp) && !TextUtils.isEmpty(exp) && !TextUtils.isEmpty(lvexp_next)) {
                        //每一级脑力值跨度
                        int levelStep = Integer.parseInt(lvexp_next) - Integer.parseInt(lvexp);
                        float currentPro =  (Integer.parseInt(exp) - Integer.parseInt(lvexp)) * 1.0f / levelStep;
                        // Clamped to 0..1 so an exp outside the span gives an empty or full bar;
                        // with the numbers above, exp 350 gives 1.25, clamped to 1 and progress
                        // 100.
                        if (currentPro < 0) {
                            currentPro = 0f;
                        }
                        if (currentPro > 1) {
                            currentPro = 1;
                        }

                        // Truncated to a whole percent, the same 0..100 scale the margin formula
                        // below divides by.
                        final int progress = (int) (currentPro * 100);
                        mProgressNaoLiZhi.setProgress(progress);
                        // View widths are only known after layout, so placement waits for the next
                        // global layout pass and then removes its listener, running once per
                        // reply.
                        mTextNaoLiZhi.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                mTextNaoLiZhi.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                mIntProgressWidth = mProgressNaoLiZhi.getWidth();
                                // 让脑力值文字居中对齐到进度条当前位置
                                int margin = ScreenUtils.getFitScreenSizeDp2Px(mActivity, 21) + (progress * mIntProgressWidth / 100) - mTextNaoLiZhi.getWidth() / 2;
                                // The cast needs the text's parent to supply
                                // FrameLayout.LayoutParams; any other type throws
                                // ClassCastException here.
                                FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) mTextNaoLiZhi.getLayoutParams();
                                fl.leftMargin = margin;
                                mTextNaoLiZhi.setLayoutParams(fl);
                            }
                        });
                    }
                } else {
                    RequestFailStausUtil.handlerRequestErrorStatus(mActivity, result);
                }
            }
            @Override
            public void requestFailure(Request request, IOException e) {
                mBooleanIsGettingUserExpLvInfo = false;
            }
        });
    }


    /**
     * Public, so it can be called from outside the fragment as well as from onPageVisible; it
     * saves the VIP state to shared preferences, then switches the icon and banner text.
     */
    public void getUserVipData() {
        if (mBooleanIsGettingVipInfo) {
            return;
        }
        mBooleanIsGettingVipInfo = true;
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("action", "getUserVipInfo");
        HttpUtil.getInstance().postFormRequest(mActivity, "https://api.example//miniapp/com/vip/vip.ashx", paramMap, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                mBooleanIsGettingVipInfo = false;
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                VipInfoBean gsonBase = mGson.fromJson(result, VipInfoBean.class);
                if (gsonBase.getStatus() == 0) {
                    String isvip = gsonBase.getIsvip();

                    // Only the exact string "1" counts as VIP; any other value, null included, is
                    // saved and shown as non-VIP.
                    SharedPreferencesUtil.getInstance(mActivity).setIsVip("1".equals(isvip));
                    if ("1".equals(isvip)) {
                        // 设置是vip图标
                        iv_head_vip_icon.setImageResource(R.mipmap.public_icon_vip);
                        mTextVipInfo.setTextColor(Color.parseColor("#999bb6"));
                        String expire_date = gsonBase.getExpire_date();
                        mTextVipInfo.setText("到期时间: " + expire_date);
                    } else {
                        // 设置非vip图标
                        iv_head_vip_icon.setImageResource(R.mipmap.public_icon_novip);
                        mTextVipInfo.setTextColor(Color.parseColor("#ffffff"));
                        mTextVipInfo.setText("尊享更多专属权益");
                    }
                    // The icon is shown only after a status-0 reply, whichever branch chose its
                    // image.
                    iv_head_vip_icon.setVisibility(View.VISIBLE);
                } else {
                    RequestFailStausUtil.handlerRequestErrorStatus(mActivity, result);
                }
            }
            @Override
            public void requestFailure(Request request, IOException e) {
                mBooleanIsGettingVipInfo = false;
                // Unlike the other two requests, a network failure here also shows a toast.
                ToastUtils.showShortToast("网络异常，请检查当前网络");
            }
        });
    }

    private void onPageViewClick(View view) {
        // When mAntiShake.check returns true the click is dropped before anything is dispatched.
        if (mAntiShake.check(view)) {
            return;
        }
        int id = view.getId();
        try {
            // One fresh ClickBean per click; the switch fills it by view id, while record items,
            // which match no case, are handled after the switch.
            ClickBean clickBean = new ClickBean();
            switch (id) {
                case R.id.fl_vip_info:{
                    clickBean.setMethod("czVip");
                    ClickUtil.click(mActivity, clickBean);
                }
                break;
                case R.id.iv_setting:{
                    clickBean.setMethod("OpenAppSetting");
                    ClickUtil.click(mActivity, clickBean);
                }
                break;
                case R.id.iv_share:{
                    clickBean.setMethod("OpenAppShare");
                    // Share sends the activity's share text as its message.
                    clickBean.setMsg(mActivity.getmStringShareInfo());
                    ClickUtil.click(mActivity, clickBean);
                }
                break;
                case R.id.ll_jingdian_shudu_content:{
                    clickBean.setMethod("OpenPaperDetail");
                    clickBean.setMode("pt");
                    ClickUtil.click(mActivity, clickBean);
                }
                break;
            }
            // Checked by type rather than id, so every record item opens the detail page in its
            // own mtype.
            if (view instanceof MineCjItemView) {
                // 打开对应模式的战绩详情
                MineCjItemView cjItemView = (MineCjItemView) view;
                clickBean.setMethod("OpenPaperDetail");
                clickBean.setMode(cjItemView.getMtype());
                ClickUtil.click(mActivity, clickBean);
            }
        } catch (Exception e) {
            // Any exception while building or dispatching the click is printed here and does not
            // leave the listener.
            e.printStackTrace();
        }
    }
}
