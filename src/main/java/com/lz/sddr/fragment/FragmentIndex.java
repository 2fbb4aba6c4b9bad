/*
 * Home tab fragment that fills its cards from server data and local settings. Each call to
 * onPageVisible starts five independent form POSTs: experience and level, VIP state, today's daily
 * challenge, per-mode level progress and finish counts. Each request has its own in-flight flag,
 * set before sending and cleared first thing in both callbacks, so repeated visibility never
 * stacks duplicates of one request. The level-progress response starts a sixth request for the
 * current classic puzzle, which is drawn on an 81-cell preview board built in initView. Every
 * click goes through one debounced listener into onPageViewClick, which either builds a ClickBean
 * for ClickUtil or switches tabs through PageUtils.
 */
package com.lz.sddr.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.lz.sddr.R;
import com.lz.sddr.activity.JiaoChengActivity;
import com.lz.sddr.activity.MainActivity;
import com.lz.sddr.bean.ClickBean;
import com.lz.sddr.bean.IndexUserLevelsBean;
import com.lz.sddr.bean.JingDianShuDuLevelBean;
import com.lz.sddr.bean.LevelDataBean;
import com.lz.sddr.bean.MrtzTodayBean;
import com.lz.sddr.bean.StartAppConfigBean;
import com.lz.sddr.bean.UserExpLvInfoBean;
import com.lz.sddr.bean.VipInfoBean;
import com.lz.sddr.interfac.CustClickListener;
import com.lz.sddr.utils.AccountManager;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.utils.ClickUtil;
import com.lz.sddr.utils.GlideUtils.GlideUtil;
import com.lz.sddr.utils.HTTPUtils.HttpUtil;
import com.lz.sddr.utils.JsUtils.JsUtil;
import com.lz.sddr.utils.JsonUtil;
import com.lz.sddr.utils.PageUtils;
import com.lz.sddr.utils.RequestFailStausUtil;
import com.lz.sddr.utils.ScreenUtils;
import com.lz.sddr.utils.Time2StringUtil;
import com.lz.sddr.utils.TimeFormatUtil;
import com.lz.sddr.utils.ToastUtils;
import com.lz.sddr.utils.UnicodeUtil;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 首页
 */
public class FragmentIndex extends BaseLazyFragment {

    private ImageView mImageHead;
    private ImageView mImageLevelIcon;
    private TextView mTextUserName;
    private TextView mTextLevel;
    private TextView mTextNaoLiZhi;

    private TextView mTextStartMrtz;
    private TextView mTextMrtzDays;
    private TextView mTextMrtzMyTime;
    private TextView mTextMrtzQwzjTime;

    private TextView mTextJingDianDiff;
    private TextView mTextJingDianLevel;
    private TextView mTextJingDianTotalLevel;
    private TextView mTextJingDianBest;

    private TextView mTextSiGongLevel;
    private TextView mTextLiuGongLevel;
    private TextView mTextDuiJiaoXianLevel;
    private TextView mTextJuChiLevel;
    private TextView mTextSiGongTotalLevel;
    private TextView mTextLiuGongTotalLevel;
    private TextView mTextDuiJiaoXianTotalLevel;
    private TextView mTextJuChiTotalLevel;

    /**
     * Container for the preview board. initJingDianSdGridViews fills it with 81 absolutely
     * positioned cells.
     */
    private FrameLayout fl_sd_grids;

    private int mIntScreenWidth;

    /**
     * Holds the 81 board cells in row-major order, so the cell at row r and column c is at index r
     * * 9 + c. getJingDianSdLevelData reads cells by that index.
     */
    private List<IndexSdGridView> listSdGridView = new ArrayList<>();

    /**
     * Latest daily-challenge response, or null while a request is pending or none has been parsed.
     * The start-challenge click is ignored while it is null.
     */
    private MrtzTodayBean mMrtzTodayBean;

    /**
     * Latest level-progress response. The four-, six-, diagonal and jigsaw-style mode cards ignore
     * clicks until it is non-null.
     */
    private IndexUserLevelsBean mIndexUserLevelsBean;
    /**
     * Click action parsed from the home ad config. It is set only when the ad JSON has a "click"
     * object, and the ad container's listener is attached only in that case.
     */
    private ClickBean mGgClickBean;

    /**
     * In-flight guards, one per request. Each is set before its request is sent and cleared in
     * both the success and failure callbacks, so a second call while a request is pending returns
     * at once.
     */
    private boolean mBooleanIsGettingMrtzTodayData;
    private boolean mBooleanIsGettingUserLevelsData;
    private boolean mBooleanIsGettingJingDianSdLevelData;
    private boolean mBooleanIsGettingUserExpLvInfo;
    private boolean mBooleanIsGettingFinishSumData;

    /**
     * Raw text of the last puzzle response that was applied. An identical later response is
     * skipped, so the board is not refilled and its cells do not replay their animation.
     */
    private String mLastJingDianSdLevelDataString;

    private ImageView iv_head_vip_icon;
    private TextView tv_shuzhi_diff;
    private TextView tv_shuzhi_best;
    private TextView tv_shufang_diff;
    private TextView tv_shufang_best;
    private TextView tv_finish_week;
    private TextView tv_finish_month;
    private TextView tv_finish_nowrong;
    /**
     * In-flight guard for the VIP request, used the same way as the other guards.
     */
    private boolean mBooleanIsLoadVipInfo;

    @Override
    protected int onLayoutRes() {
        return R.layout.fragment_index;
    }

    @Override
    protected void onPageVisible() {
        // The activity's notice and version checks also run on every visibility, not only on first
        // load.
        mActivity.loadNoticeData();
        mActivity.versionCheck();
        // These five requests are sent back to back and nothing here orders their responses. Each
        // callback writes only its own views, so the order in which they arrive does not matter.
        getUserVipData();
        getUserExpLvInfo();
        getMrtzTodayData();
        getUserLevelsData();
        getFinishSumData();
        // Number-grid mode comes from SharedPreferencesUtil and falls back to "6" when unset. Mode
        // "6" shows as "6×6" and selects the stored best time for ("sz", "6").
        String szGirdsMode = SharedPreferencesUtil.getInstance(mActivity).getSzGirdsMode();
        if (TextUtils.isEmpty(szGirdsMode)) {
            szGirdsMode = "6";
        }
        tv_shuzhi_diff.setText(szGirdsMode + "×" + szGirdsMode);
        long szBestHistory = SharedPreferencesUtil.getInstance(mActivity).getSzBestHistory("sz", szGirdsMode);
        // A best time of 0 or less means no record, shown as the placeholder; a positive value is
        // formatted as a time of seconds.
        if (szBestHistory > 0) {
            tv_shuzhi_best.setText(TimeFormatUtil.second2TimeSecond(szBestHistory));
        } else {
            tv_shuzhi_best.setText("--:--");
        }

        // Square-mode settings live in AccountManager, not SharedPreferencesUtil. The mode
        // defaults to "4", and the best time is an int under "best_cj_sf_" plus the mode, e.g.
        // "best_cj_sf_4", widened to long.
        String sfGridsMode = AccountManager.getInstance(mActivity).getString("grids_mode_sf", "");
        if (TextUtils.isEmpty(sfGridsMode)) {
            sfGridsMode = "4";
        }
        tv_shufang_diff.setText(sfGridsMode + "×" + sfGridsMode);
        long sfBestSeconds = AccountManager.getInstance(mActivity).getInt("best_cj_sf_" + sfGridsMode, 0);
        if (sfBestSeconds > 0) {
            tv_shufang_best.setText(TimeFormatUtil.second2TimeSecond(sfBestSeconds));
        } else {
            tv_shufang_best.setText("--:--");
        }

        // Tells the embedded web control that the home menu page appeared. The call is skipped
        // when the activity has no web control.
        if (this.mActivity.getmWebControl() != null) {
            JsUtil.webLoadJs(this.mActivity.getmWebControl(), "pageViewDidAppear", MainActivity.MENU_INDEX);
        }
    }

    /**
     * Public entry that reruns the whole visibility refresh: all requests and both local best-time
     * cards.
     */
    public void resumePage() {
        onPageVisible();
    }

    @Override
    protected void initView(View rootView) {
        mIntScreenWidth = ScreenUtils.getScreenWidth(mActivity);

        ScrollView scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);
        // Adds over-scroll bounce to the page's scroll view.
        OverScrollDecoratorHelper.setUpOverScroll(scrollView);

        // Clickable containers share mClickListener; onPageViewClick tells them apart by view id.
        rootView.findViewById(R.id.fl_head).setOnClickListener(mClickListener);
        mImageHead = (ImageView) rootView.findViewById(R.id.iv_head);
        rootView.findViewById(R.id.ll_user).setOnClickListener(mClickListener);
        iv_head_vip_icon = (ImageView) rootView.findViewById(R.id.iv_head_vip_icon);
        mTextUserName = (TextView) rootView.findViewById(R.id.tv_user_name);
        mImageLevelIcon = (ImageView) rootView.findViewById(R.id.iv_level);
        mTextLevel = (TextView) rootView.findViewById(R.id.tv_level);
        mTextNaoLiZhi = (TextView) rootView.findViewById(R.id.tv_naolizhi);
        //累计完成次数
        tv_finish_week = (TextView) rootView.findViewById(R.id.tv_finish_week);
        tv_finish_month = (TextView) rootView.findViewById(R.id.tv_finish_month);
        tv_finish_nowrong = (TextView) rootView.findViewById(R.id.tv_finish_nowrong);

        rootView.findViewById(R.id.ll_sd_jd).setOnClickListener(mClickListener);
        mTextJingDianDiff = (TextView) rootView.findViewById(R.id.tv_jingdian_diff);
        mTextJingDianLevel = (TextView) rootView.findViewById(R.id.tv_jingdian_level);
        mTextJingDianTotalLevel = (TextView) rootView.findViewById(R.id.tv_jingdian_level_total);
        mTextJingDianBest = (TextView) rootView.findViewById(R.id.tv_jingdian_zjcj);
        fl_sd_grids = (FrameLayout) rootView.findViewById(R.id.fl_sd_grids);
        FrameLayout fl_gg_info = (FrameLayout) rootView.findViewById(R.id.fl_gg_info);
        FrameLayout fl_gg_text = (FrameLayout) rootView.findViewById(R.id.fl_gg_text);
        TextView tv_gg_text = (TextView) rootView.findViewById(R.id.tv_gg_info);
        ImageView iv_gg_img = (ImageView) rootView.findViewById(R.id.iv_gg_img);

        // Home ad setup. The stored app config JSON yields index_gg, which is URL-decoded and
        // parsed as JSON with "text", "img" and "click" keys. Any exception in this block is
        // swallowed, leaving the ad views as the layout declared them.
        try {
            String appConfig = SharedPreferencesUtil.getInstance(mActivity).getAppConfig();
            String index_gg = "";
            // With no stored config, index_gg stays empty and the ad container is hidden.
            if (!TextUtils.isEmpty(appConfig)) {
                StartAppConfigBean startAppConfigBean = mGson.fromJson(appConfig, StartAppConfigBean.class);
                index_gg = startAppConfigBean.getIndex_gg();
            }
            if (!TextUtils.isEmpty(index_gg)) {
                String decode = URLDecoder.decode(index_gg);
                JSONObject jsonObject = new JSONObject(decode);
                String text = JsonUtil.getString(jsonObject, "text");
                String img = JsonUtil.getString(jsonObject, "img");
                final JSONObject click = JsonUtil.getJSONObject(jsonObject, "click");
                // An image takes priority over text; with neither, the ad container is hidden.
                if (!TextUtils.isEmpty(img)) {
                    fl_gg_info.setVisibility(View.VISIBLE);
                    fl_gg_text.setVisibility(View.GONE);
                    iv_gg_img.setVisibility(View.VISIBLE);
                    // Views are resized and the click action is attached only after the image
                    // loads successfully. If loading never succeeds, the image ad stays
                    // unclickable.
                    GlideUtil.loadBitmap(mActivity, iv_gg_img, img, new GlideUtil.IOnLoadSuccess() {
                        @Override
                        public void onsuccess(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            // Captures the image's own size so the view height can follow its
                            // aspect ratio.
                            final int bitWidth = drawable.getIntrinsicWidth();
                            final int bitHeight = drawable.getIntrinsicHeight();
                            // Posted to the view's queue so the measurement runs after layout has
                            // given the view its width.
                            iv_gg_img.post(new Runnable() {
                                @Override
                                public void run() {
                                    iv_gg_img.getWidth();
                                    // Height is width times image height over image width. For
                                    // example, a view 1000 px wide with a 600×300 image gets a
                                    // height of 1000 * 300 / 600 = 500 px.
                                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iv_gg_img.getLayoutParams();
                                    // 按图片宽高比设置高度
                                    layoutParams.height = (int) (iv_gg_img.getWidth() * 1.0F * bitHeight / bitWidth);
                                    iv_gg_img.setLayoutParams(layoutParams);
                                }
                            });
                            // The click action is parsed only when the ad JSON carries one;
                            // otherwise the container gets no listener.
                            if (click != null) {
                                mGgClickBean = mGson.fromJson(click.toString(), ClickBean.class);
                                fl_gg_info.setOnClickListener(mClickListener);
                            }
                        }
                    });
                } else if (!TextUtils.isEmpty(text)) {
                    // Text ads are rendered as HTML; the text frame is shown and the image view is
                    // hidden.
                    tv_gg_text.setText(Html.fromHtml(text));
                    fl_gg_info.setVisibility(View.VISIBLE);
                    fl_gg_text.setVisibility(View.VISIBLE);
                    iv_gg_img.setVisibility(View.GONE);
                    if (click != null) {
                        mGgClickBean = mGson.fromJson(click.toString(), ClickBean.class);
                        fl_gg_info.setOnClickListener(mClickListener);
                    }
                } else {
                    // Ad JSON with neither an image nor text hides the whole ad block.
                    fl_gg_info.setVisibility(View.GONE);
                }
            } else {
                fl_gg_info.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

        // Daily-challenge views. Their text and colors are set only once a challenge response
        // arrives.
        mTextStartMrtz = (TextView) rootView.findViewById(R.id.tv_start_mrtz);
        mTextStartMrtz.setOnClickListener(mClickListener);
        mTextMrtzDays = (TextView) rootView.findViewById(R.id.tv_mrtz_days);
        mTextMrtzMyTime = (TextView) rootView.findViewById(R.id.tv_mrtz_wdcj);
        mTextMrtzQwzjTime = (TextView) rootView.findViewById(R.id.tv_mrtz_qwzj_time);

        rootView.findViewById(R.id.btn_phb).setOnClickListener(mClickListener);
        rootView.findViewById(R.id.btn_share).setOnClickListener(mClickListener);
        rootView.findViewById(R.id.fl_jiaocheng).setOnClickListener(mClickListener);

        rootView.findViewById(R.id.btn_more_sdxl).setOnClickListener(mClickListener);

        rootView.findViewById(R.id.ll_sgsd).setOnClickListener(mClickListener);
        mTextSiGongLevel = (TextView) rootView.findViewById(R.id.tv_sg_level);
        mTextSiGongTotalLevel = (TextView) rootView.findViewById(R.id.tv_sg_level_total);

        rootView.findViewById(R.id.ll_lgsd).setOnClickListener(mClickListener);
        mTextLiuGongLevel = (TextView) rootView.findViewById(R.id.tv_lg_level);
        mTextLiuGongTotalLevel = (TextView) rootView.findViewById(R.id.tv_lg_level_total);

        rootView.findViewById(R.id.ll_djxsd).setOnClickListener(mClickListener);
        mTextDuiJiaoXianLevel = (TextView) rootView.findViewById(R.id.tv_duijiaoxian_level);
        mTextDuiJiaoXianTotalLevel = (TextView) rootView.findViewById(R.id.tv_duijiaoxian_level_total);

        rootView.findViewById(R.id.ll_jcsd).setOnClickListener(mClickListener);
        mTextJuChiLevel = (TextView) rootView.findViewById(R.id.tv_juchi_level);
        mTextJuChiTotalLevel = (TextView) rootView.findViewById(R.id.tv_juchi_level_total);

        rootView.findViewById(R.id.btn_more_tzxl).setOnClickListener(mClickListener);
        rootView.findViewById(R.id.ll_sz).setOnClickListener(mClickListener);
        tv_shuzhi_diff = (TextView) rootView.findViewById(R.id.tv_shuzhi_diff);
        tv_shuzhi_best = (TextView) rootView.findViewById(R.id.tv_shuzhi_best);
        rootView.findViewById(R.id.ll_sf).setOnClickListener(mClickListener);
        tv_shufang_diff = (TextView) rootView.findViewById(R.id.tv_shufang_diff);
        tv_shufang_best = (TextView) rootView.findViewById(R.id.tv_shufang_best);

        // Builds the board only after fl_sd_grids is bound above, because the cells are added to
        // it.
        initJingDianSdGridViews();
    }

    /**
     * Lays out 81 cells as a 9×9 board. Each cell's position is set by margins inside the
     * FrameLayout, and the cells are appended row by row so that listSdGridView index = row * 9 +
     * column.
     */
    private void initJingDianSdGridViews() {
        // Cell side is 18 dp scaled for the screen.
        int gridWidth = ScreenUtils.getFitScreenSizeDp2Px(mActivity, 18.0F);
        // Gap between cells, forced to at least 1 px so cells never touch.
        int padding = Math.max(ScreenUtils.getFitScreenSizePx2Px(mActivity, 1.0F), 1);
        for (int j = 0; j < 9; j++) {
            for (int i = 0; i < 9; i++) {
                IndexSdGridView indexSdGridView = new IndexSdGridView(mActivity);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(gridWidth, gridWidth);
                // The offset adds one gap per cell before this one, plus one extra gap for each
                // 3×3 box boundary crossed (j / 3). For example, with a side of 40 and a gap of 2,
                // row 4 sits at 42 * 4 + 2 * 1 = 170.
                layoutParams.topMargin = (gridWidth + padding) * j + padding * (j / 3);
                layoutParams.leftMargin = (gridWidth + padding) * i + padding * (i / 3);
                fl_sd_grids.addView(indexSdGridView, layoutParams);
                // Outer loop j is the row and inner loop i is the column, which keeps the list in
                // row-major order.
                listSdGridView.add(indexSdGridView);
            }
        }
    }

    /**
     * 获取经验等级信息
     */
    private void getUserExpLvInfo() {
        // Returns without queuing while a previous request is pending; the pending response will
        // update the views.
        if (mBooleanIsGettingUserExpLvInfo) {
            return;
        }
        mBooleanIsGettingUserExpLvInfo = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "getUserExpLvInfo");
        HttpUtil.getInstance().postFormRequest(mActivity, "https://api.sudoku.example//shudu/game/shudu.ashx", params, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String stringResult) throws Exception {
                // The flag is cleared before parsing, so a later exception in this callback cannot
                // leave it stuck true.
                mBooleanIsGettingUserExpLvInfo = false;
                if (TextUtils.isEmpty(stringResult)) {
                    return;
                }
                // Status 0 means success. Any other status is handed to RequestFailStausUtil, and
                // the views keep their previous content.
                UserExpLvInfoBean userExpLvInfoBean = mGson.fromJson(stringResult, UserExpLvInfoBean.class);
                if (userExpLvInfoBean.getStatus() == 0) {
                    // 头像
                    String headurl = userExpLvInfoBean.getHeadurl();
                    if (!TextUtils.isEmpty(headurl)) {
                        // The avatar URL arrives URL-encoded and is decoded before loading it as a
                        // circular image.
                        GlideUtil.loadCircleBitmap(mActivity, mImageHead, URLDecoder.decode(headurl));
                    }
                    // 昵称
                    String nickname = userExpLvInfoBean.getNickname();
                    if (!TextUtils.isEmpty(nickname)) {
                        // The nickname is URL-decoded first, then passed through
                        // UnicodeUtil.unicodeToString.
                        String nick = UnicodeUtil.unicodeToString(URLDecoder.decode(nickname));
                        mTextUserName.setText(nick);
                    }
                    String explv = userExpLvInfoBean.getExplv();
                    if (!TextUtils.isEmpty(explv)) {
                        // The level icon is looked up by resource name: explv "3" looks for mipmap
                        // "dengji_lv_3". getIdentifier returns 0 when no such resource exists, and
                        // the icon is then hidden.
                        int identifier = mActivity.getResources().getIdentifier("dengji_lv_" + explv, "mipmap", mActivity.getPackageName());
                        if (identifier > 0) {
                            mImageLevelIcon.setImageResource(identifier);
                            mImageLevelIcon.setVisibility(View.VISIBLE);
                        } else {
                            mImageLevelIcon.setVisibility(View.GONE);
                        }
                    }
                    String lvname = userExpLvInfoBean.getLvname();
                    if (!TextUtils.isEmpty(lvname)) {
                        // The level name is URL-encoded in the response.
                        lvname = URLDecoder.decode(lvname);
                        mTextLevel.setText(lvname);
                    }
                    String exp = userExpLvInfoBean.getExp();
                    if (!TextUtils.isEmpty(exp)) {
                        mTextNaoLiZhi.setText(exp);
                    }
                } else {
                    // Each empty field leaves its view unchanged rather than clearing it.
                    RequestFailStausUtil.handlerRequestErrorStatus(mActivity, stringResult);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                mBooleanIsGettingUserExpLvInfo = false;
            }
        });
    }

    /**
     * 获取每日挑战信息
     */
    private void getMrtzTodayData() {
        // Cleared before the in-flight check, so the start button ignores clicks until a response
        // is parsed, even when this call returns early because a request is pending.
        mMrtzTodayBean = null;
        if (mBooleanIsGettingMrtzTodayData) {
            return;
        }
        mBooleanIsGettingMrtzTodayData = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "queryMrtzToday");
        HttpUtil.getInstance().postFormRequest(mActivity, "https://api.sudoku.example//shudu/game/shudu.ashx", params, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String stringResult) throws Exception {
                // Cleared first so a parse exception below cannot keep the guard set.
                mBooleanIsGettingMrtzTodayData = false;
                if (TextUtils.isEmpty(stringResult)) {
                    return;
                }
                // The bean is stored even when status is nonzero. The click handler checks only
                // for null and the completion flag, not the status.
                mMrtzTodayBean = mGson.fromJson(stringResult, MrtzTodayBean.class);
                if (mMrtzTodayBean.getStatus() == 0) {
                    // tz_success "1" means today's challenge is already done; the button then
                    // shows the come-back-tomorrow text, and a click only shows a toast.
                    mTextStartMrtz.setVisibility(View.VISIBLE);
                    if ("1".equals(mMrtzTodayBean.getTz_success())) {//今天完成挑战
                        mTextStartMrtz.setText("明日再来");
                        mTextStartMrtz.setTextColor(Color.parseColor("#ffffff"));
                        mTextStartMrtz.setBackgroundColor(Color.parseColor("#c1dafc"));
                    } else {
                        mTextStartMrtz.setText("开始挑战");
                        mTextStartMrtz.setTextColor(Color.parseColor("#ffffff"));
                        mTextStartMrtz.setBackgroundColor(Color.parseColor("#1f6ce9"));
                    }
                    String lj_days = mMrtzTodayBean.getLj_days();// 累计天数
                    // An empty cumulative-days value leaves the previous text in place.
                    if (!TextUtils.isEmpty(lj_days)) {
                        mTextMrtzDays.setText(lj_days);
                    }
                    String my_time = mMrtzTodayBean.getMy_time();// 用时多少秒
                    // my_time is a count of seconds. A numeric value is formatted as a time; a
                    // non-numeric one is shown as raw text; an empty one shows the placeholder.
                    if (!TextUtils.isEmpty(my_time)) {
                        try {
                            Long millis = Long.parseLong(my_time);
                            mTextMrtzMyTime.setText(Time2StringUtil.second2TimeSecond(millis));
                        } catch (Exception e) {
                            e.printStackTrace();
                            mTextMrtzMyTime.setText(my_time);
                        }
                    } else {
                        mTextMrtzMyTime.setText("--:--");
                    }
                    String best_time = mMrtzTodayBean.getBest_time();// 成功最快
                    // Same three cases for the fastest successful time: numeric formatted,
                    // non-numeric raw, empty placeholder.
                    if (!TextUtils.isEmpty(best_time)) {
                        try {
                            Long millis = Long.parseLong(best_time);
                            mTextMrtzQwzjTime.setText(Time2StringUtil.second2TimeSecond(millis));
                        } catch (Exception e) {
                            e.printStackTrace();
                            mTextMrtzQwzjTime.setText(best_time);
                        }
                    } else {
                        mTextMrtzQwzjTime.setText("--:--");
                    }
                } else {
                    RequestFailStausUtil.handlerRequestErrorStatus(mActivity, stringResult);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                mBooleanIsGettingMrtzTodayData = false;
            }
        });
    }

    /**
     * 获取用户等级信息
     */
    private void getUserLevelsData() {
        if (mBooleanIsGettingUserLevelsData) {
            return;
        }
        mBooleanIsGettingUserLevelsData = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "queryUserLevels");
        HttpUtil.getInstance().postFormRequest(mActivity, "https://api.sudoku.example//shudu/game/shudu.ashx", params, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String stringResult) throws Exception {
                // Cleared first so a failure further down cannot leave the guard set.
                mBooleanIsGettingUserLevelsData = false;
                if (TextUtils.isEmpty(stringResult)) {
                    return;
                }
                // Kept in a field because its non-null value gates the mode-card clicks.
                mIndexUserLevelsBean = mGson.fromJson(stringResult, IndexUserLevelsBean.class);
                if (mIndexUserLevelsBean.getStatus() == 0) {

                    String level;
                    // The classic card follows the difficulty last played, stored as "pt1" to
                    // "pt4". A missing or unrecognized value falls through to the final branch,
                    // which shows pt1 data.
                    String last_play_mode_pt = AccountManager.getInstance(mActivity).getString("last_play_mode_pt", "pt1");
                    if ("pt2".equals(last_play_mode_pt)) {
                        level = mIndexUserLevelsBean.getPt2();
                        String success = mIndexUserLevelsBean.getSuccess_pt2();
                        String total = mIndexUserLevelsBean.getTotal_pt2();
                        mTextJingDianDiff.setText("普通");
                        mTextJingDianLevel.setText(success);
                        mTextJingDianTotalLevel.setText("/" + total);
                        // Best times are numeric strings of seconds. A value of 0 or less shows
                        // the placeholder; for example, "95" is formatted by TimeFormatUtil.
                        int best_pt2 = Integer.parseInt(mIndexUserLevelsBean.getBest_pt2());
                        if (best_pt2 > 0) {
                            mTextJingDianBest.setText(TimeFormatUtil.second2TimeSecond(best_pt2));
                        } else {
                            mTextJingDianBest.setText("--:--");
                        }
                    } else if ("pt3".equals(last_play_mode_pt)) {
                        level = mIndexUserLevelsBean.getPt3();
                        String success = mIndexUserLevelsBean.getSuccess_pt3();
                        String total = mIndexUserLevelsBean.getTotal_pt3();
                        mTextJingDianDiff.setText("困难");
                        mTextJingDianLevel.setText(success);
                        mTextJingDianTotalLevel.setText("/" + total);
                        int best_pt3 = Integer.parseInt(mIndexUserLevelsBean.getBest_pt3());
                        if (best_pt3 > 0) {
                            mTextJingDianBest.setText(TimeFormatUtil.second2TimeSecond(best_pt3));
                        } else {
                            mTextJingDianBest.setText("--:--");
                        }
                    } else if ("pt4".equals(last_play_mode_pt)) {
                        level = mIndexUserLevelsBean.getPt4();
                        String success = mIndexUserLevelsBean.getSuccess_pt4();
                        String total = mIndexUserLevelsBean.getTotal_pt4();
                        mTextJingDianDiff.setText("地狱");
                        mTextJingDianLevel.setText(success);
                        mTextJingDianTotalLevel.setText("/" + total);
                        // Same best-time rule as the other difficulty branches.
                        int best_pt4 = Integer.parseInt(mIndexUserLevelsBean.getBest_pt4());
                        if (best_pt4 > 0) {
                            mTextJingDianBest.setText(TimeFormatUtil.second2TimeSecond(best_pt4));
                        } else {
                            mTextJingDianBest.setText("--:--");
                        }
                    } else {
                        String success = mIndexUserLevelsBean.getSuccess_pt1();
                        String total = mIndexUserLevelsBean.getTotal_pt1();
                        level = mIndexUserLevelsBean.getPt1();
                        mTextJingDianDiff.setText("简单");
                        mTextJingDianLevel.setText(success);
                        mTextJingDianTotalLevel.setText("/" + total);
                        // The default branch covers both "pt1" and any unknown stored value.
                        int best_pt1 = Integer.parseInt(mIndexUserLevelsBean.getBest_pt1());
                        if (best_pt1 > 0) {
                            mTextJingDianBest.setText(TimeFormatUtil.second2TimeSecond(best_pt1));
                        } else {
                            mTextJingDianBest.setText("--:--");
                        }
                    }
                    // Chains the puzzle request for the chosen difficulty and that difficulty's
                    // current level, so the preview board always matches the card above it.
                    getJingDianSdLevelData(last_play_mode_pt, level);

                    // The other mode cards show progress as "done" and "/total", for example "12"
                    // and "/300". These values are set directly, with no empty check.
                    String sg = mIndexUserLevelsBean.getSg();
                    String total_sg = mIndexUserLevelsBean.getTotal_sg();
                    mTextSiGongLevel.setText(sg);
                    mTextSiGongTotalLevel.setText("/" + total_sg);
                    String lg1 = mIndexUserLevelsBean.getLg1();
                    String total_lg = mIndexUserLevelsBean.getTotal_lg1();
                    mTextLiuGongLevel.setText(lg1);
                    mTextLiuGongTotalLevel.setText("/" + total_lg);
                    String jc = mIndexUserLevelsBean.getJc();
                    String total_jc = mIndexUserLevelsBean.getTotal_jc();
                    mTextJuChiLevel.setText(jc);
                    mTextJuChiTotalLevel.setText("/" + total_jc);
                    String djx = mIndexUserLevelsBean.getDjx();
                    String total_djx = mIndexUserLevelsBean.getTotal_djx();
                    mTextDuiJiaoXianLevel.setText(djx);
                    mTextDuiJiaoXianTotalLevel.setText("/" + total_djx);

                } else {
                    // On a nonzero status, none of the level cards or the board are updated.
                    RequestFailStausUtil.handlerRequestErrorStatus(mActivity, stringResult);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                mBooleanIsGettingUserLevelsData = false;
            }
        });
    }

    /**
     * 首页累计完成次数
     */
    private void getFinishSumData() {
        if (mBooleanIsGettingFinishSumData) {
            return;
        }
        mBooleanIsGettingFinishSumData = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "queryFinishSum");
        HttpUtil.getInstance().postFormRequest(mActivity, "https://api.sudoku.example//shudu/game/shudu.ashx", params, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String stringResult) throws Exception {
                // Cleared first so the guard is released even if parsing below throws.
                mBooleanIsGettingFinishSumData = false;
                if (TextUtils.isEmpty(stringResult)) {
                    return;
                }
                // Parsed with org.json rather than Gson because only three counts are read.
                JSONObject jsonObject = new JSONObject(stringResult);
                int status = JsonUtil.getInt(jsonObject, "status");
                if (status == 0) {
                    // Each count falls back to "0" when missing or empty, so the cards never keep
                    // stale text after a successful response.
                    String week_cnt = JsonUtil.getString(jsonObject, "week_cnt");
                    if (!TextUtils.isEmpty(week_cnt)) {
                        tv_finish_week.setText(week_cnt);
                    } else {
                        tv_finish_week.setText("0");
                    }

                    String month_cnt = JsonUtil.getString(jsonObject, "month_cnt");
                    if (!TextUtils.isEmpty(month_cnt)) {
                        tv_finish_month.setText(month_cnt);
                    } else {
                        tv_finish_month.setText("0");
                    }

                    String nowrong_cnt = JsonUtil.getString(jsonObject, "nowrong_cnt");
                    if (!TextUtils.isEmpty(nowrong_cnt)) {
                        tv_finish_nowrong.setText(nowrong_cnt);
                    } else {
                        tv_finish_nowrong.setText("0");
                    }

                } else {
                    RequestFailStausUtil.handlerRequestErrorStatus(mActivity, stringResult);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                mBooleanIsGettingFinishSumData = false;
            }
        });
    }

    /**
     * 获取经典模式某个等级，数独关卡的题目
     *
     * @param mode  模式
     * @param level 关卡
     */
    private void getJingDianSdLevelData(final String mode, final String level) {
        // The whole method is wrapped in a try; an exception while building or sending the request
        // is swallowed, and the board keeps what it showed.
        try {
            // While a request is pending, a call with a different mode or level is dropped, not
            // queued; the board shows whichever response arrives.
            if (mBooleanIsGettingJingDianSdLevelData) {
                return;
            }
            mBooleanIsGettingJingDianSdLevelData = true;
            HashMap<String, String> params = new HashMap<>();
            params.put("action", "queryLevelConfig");
            params.put("mtype", mode);
            params.put("level", level);
            HttpUtil.getInstance().postFormRequest(mActivity, "https://api.sudoku.example//shudu/game/shudu.ashx", params, "", new HttpUtil.DataCallBack() {
                @Override
                public void requestSuccess(String stringResult) throws Exception {
                    // Cleared first so the guard is released even if the duplicate check returns
                    // early or parsing throws.
                    mBooleanIsGettingJingDianSdLevelData = false;
                    if (TextUtils.isEmpty(stringResult)) {
                        return;
                    }
                    // Identical raw text means the same puzzle, so the board is left as it is and
                    // the reveal animation does not replay on every visibility.
                    if (!TextUtils.isEmpty(mLastJingDianSdLevelDataString) && mLastJingDianSdLevelDataString.equals(stringResult)) {
                        return;
                    }
                    // The raw text is remembered before the status is checked, so a repeated error
                    // response is also skipped after the first.
                    mLastJingDianSdLevelDataString = stringResult;
                    JingDianShuDuLevelBean jingDianShuDuLevelBean = mGson.fromJson(stringResult, JingDianShuDuLevelBean.class);
                    if (jingDianShuDuLevelBean.getStatus() == 0) {
                        // grids is indexed [row][column] and maps onto listSdGridView at row * 9 +
                        // column. Rows or columns beyond 9 would index past the 81 cells.
                        List<List<LevelDataBean.GridsBean>> grids = jingDianShuDuLevelBean.getLevelData().getGrids();
                        for (int i = 0; i < grids.size(); i++) {
                            List<LevelDataBean.GridsBean> gridsBeanList = grids.get(i);
                            for (int j = 0; j < gridsBeanList.size(); j++) {
                                LevelDataBean.GridsBean gridsBean = gridsBeanList.get(j);
                                IndexSdGridView indexSdGridView = listSdGridView.get(i * 9 + j);
                                // Only cells marked show == 1 display their digit and animate. The
                                // animation is staggered by row, so row 3 gets showAnimation(450).
                                // Hidden cells are set to 0.
                                if (gridsBean.getShow() == 1) {
                                    indexSdGridView.setNum(gridsBean.getNum());
                                    indexSdGridView.showAnimation(i * 150);
                                } else {
                                    indexSdGridView.setNum(0);
                                }
                            }
                        }
                    } else {
                        RequestFailStausUtil.handlerRequestErrorStatus(mActivity, stringResult);
                    }
                }

                @Override
                public void requestFailure(Request request, IOException e) {
                    mBooleanIsGettingJingDianSdLevelData = false;
                }
            });

        } catch (Exception e) {
        }
    }

    /**
     * 获取会员状态(判断是否显示皇冠图标)
     */
    public void getUserVipData() {
        // Public so other callers can refresh VIP state; it uses the same in-flight guard as the
        // other requests.
        if (mBooleanIsLoadVipInfo) {
            return;
        }
        mBooleanIsLoadVipInfo = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "getUserVipInfo");
        HttpUtil.getInstance().postFormRequest(mActivity, "https://api.sudoku.example//miniapp/com/vip/vip.ashx", params, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String stringResult) throws Exception {
                // Cleared first so the guard is released even if parsing throws.
                mBooleanIsLoadVipInfo = false;
                if (TextUtils.isEmpty(stringResult)) {
                    return;
                }
                VipInfoBean vipInfoBean = mGson.fromJson(stringResult, VipInfoBean.class);
                if (vipInfoBean.getStatus() == 0) {
                    // isvip 为 "1" 表示是会员
                    String isvip = vipInfoBean.getIsvip();
                    // The VIP state is saved to preferences; the user-area click reads it back to
                    // choose between the personal page and the VIP purchase flow.
                    SharedPreferencesUtil.getInstance(mActivity).setIsVip("1".equals(isvip));
                    if ("1".equals(isvip)) {
                        iv_head_vip_icon.setImageResource(R.mipmap.public_icon_vip);
                    } else {
                        iv_head_vip_icon.setImageResource(R.mipmap.public_icon_novip);
                    }
                    // The crown view is shown in both cases, with the VIP or non-VIP image; it
                    // stays in its layout state until a successful response.
                    iv_head_vip_icon.setVisibility(View.VISIBLE);
                } else {
                    RequestFailStausUtil.handlerRequestErrorStatus(mActivity, stringResult);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                mBooleanIsLoadVipInfo = false;
            }
        });
    }

    /**
     * Every clickable view on the page shares this listener and is routed to onPageViewClick.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };

    private void onPageViewClick(View v) {
        // When mAntiShake.check reports true for this view, the click is dropped.
        if (mAntiShake.check(v)) {
            return;
        }
        int viewId = v.getId();
        // A fresh ClickBean per click; each case fills in only the fields its action needs before
        // handing it to ClickUtil.
        ClickBean clickBean = new ClickBean();
        switch (viewId) {
            case R.id.fl_head:// 点击头像个人中心
                PageUtils.selectPage(mActivity, MainActivity.MENU_MINE, "");
                break;
            case R.id.fl_jiaocheng:
                Intent intent = new Intent(mActivity, JiaoChengActivity.class);
                mActivity.startActivity(intent);
                break;
            case R.id.tv_start_mrtz:// 每日挑战
                // Nothing happens until a daily-challenge response is stored; getMrtzTodayData
                // clears this field at the start of every refresh.
                if (mMrtzTodayBean == null) {
                    return;
                }
                if ("1".equals(mMrtzTodayBean.getTz_success())) {//今天完成挑战
                    ToastUtils.showShortToast(mActivity, "请明日再来");
                    return;
                }
                // The challenge puzzle is copied from the daily response into a
                // JingDianShuDuLevelBean, which carries the board, the wrong-move limit, adtype,
                // showcp and the level.
                LevelDataBean levelData = mMrtzTodayBean.getLevelData();// 关卡信息
                int maxWrongTimes = mMrtzTodayBean.getMaxWrongTimes();// 最大错误次数
                String level = mMrtzTodayBean.getLv();
                String lv_mode = mMrtzTodayBean.getMtype();
                // The challenge type picks the game opener: "pt" and "pt1" to "pt4" open classic,
                // "jc" opens JuChi, and "djx" opens the diagonal game. Any other type leaves the
                // method unset, and the bean is still passed to ClickUtil.
                if ("pt".equals(lv_mode) || "pt1".equals(lv_mode) || "pt2".equals(lv_mode) || "pt3".equals(lv_mode) || "pt4".equals(lv_mode)) {
                    clickBean.setMethod("OpenJingDianShuDuLevel");
                    clickBean.setMode(lv_mode);
                    clickBean.setType("mrtz");
                    JingDianShuDuLevelBean jingDianShuDuLevelBean = new JingDianShuDuLevelBean();
                    jingDianShuDuLevelBean.setLevelData(levelData);
                    jingDianShuDuLevelBean.setMaxWrongTimes(maxWrongTimes);
                    jingDianShuDuLevelBean.setAdtype(mMrtzTodayBean.getAdtype());
                    jingDianShuDuLevelBean.setShowcp(mMrtzTodayBean.getShowcp());
                    if (!TextUtils.isEmpty(level)) {
                        // The level is parsed only when present; an empty level leaves the bean's
                        // default level.
                        jingDianShuDuLevelBean.setLevel(Integer.parseInt(level));
                    }
                    clickBean.setJingDianShuDuLevelBean(jingDianShuDuLevelBean);
                } else if ("jc".equals(lv_mode)) {
                    clickBean.setMethod("OpenJuChiShuDuLevel");
                    clickBean.setMode(lv_mode);
                    clickBean.setType("mrtz");
                    JingDianShuDuLevelBean jingDianShuDuLevelBean = new JingDianShuDuLevelBean();
                    jingDianShuDuLevelBean.setLevelData(levelData);
                    jingDianShuDuLevelBean.setMaxWrongTimes(maxWrongTimes);
                    jingDianShuDuLevelBean.setAdtype(mMrtzTodayBean.getAdtype());
                    jingDianShuDuLevelBean.setShowcp(mMrtzTodayBean.getShowcp());
                    if (!TextUtils.isEmpty(level)) {
                        jingDianShuDuLevelBean.setLevel(Integer.parseInt(level));
                    }
                    clickBean.setJingDianShuDuLevelBean(jingDianShuDuLevelBean);
                } else if ("djx".equals(lv_mode)) {//对角线数独
                    clickBean.setMethod("OpenDuiJiaoXianShuDuLevel");
                    clickBean.setMode(lv_mode);
                    clickBean.setType("mrtz");
                    JingDianShuDuLevelBean jingDianShuDuLevelBean = new JingDianShuDuLevelBean();
                    jingDianShuDuLevelBean.setLevelData(levelData);
                    jingDianShuDuLevelBean.setMaxWrongTimes(maxWrongTimes);
                    jingDianShuDuLevelBean.setAdtype(mMrtzTodayBean.getAdtype());
                    jingDianShuDuLevelBean.setShowcp(mMrtzTodayBean.getShowcp());
                    if (!TextUtils.isEmpty(level)) {
                        jingDianShuDuLevelBean.setLevel(Integer.parseInt(level));
                    }
                    clickBean.setJingDianShuDuLevelBean(jingDianShuDuLevelBean);
                }
                ClickUtil.click(mActivity, clickBean);
                break;
            case R.id.btn_phb:// 每日挑战排行榜
                clickBean.setMethod("OpenMrtzRank");
                ClickUtil.click(mActivity, clickBean);
                break;
            case R.id.btn_share:// 每日挑战分享
                clickBean.setMethod("ShowMRTZShare");
                ClickUtil.click(mActivity, clickBean);
                break;
            case R.id.fl_gg_info:
                // Uses the action parsed from the ad config. The listener for this view is
                // attached only once that action has been set.
                ClickUtil.click(mActivity, mGgClickBean);
                break;
            // The classic card opens level selection without waiting for the level data; the other
            // mode cards below do wait.
            case R.id.ll_sd_jd:
                clickBean.setMethod("OpenSelectLevel");
                clickBean.setType("pt");
                ClickUtil.click(mActivity, clickBean);
                break;
            case R.id.ll_sgsd:
                // Mode cards ignore clicks until a level-progress response has been stored.
                if (mIndexUserLevelsBean == null) {
                    return;
                }
                clickBean.setMethod("OpenSelectLevel");
                clickBean.setType("sg");
                ClickUtil.click(mActivity, clickBean);
                break;
            case R.id.ll_lgsd:
                if (mIndexUserLevelsBean == null) {
                    return;
                }
                clickBean.setMethod("OpenSelectLevel");
                clickBean.setType("lg");
                ClickUtil.click(mActivity, clickBean);
                break;
            case R.id.ll_djxsd:
                if (mIndexUserLevelsBean == null) {
                    return;
                }
                clickBean.setMethod("OpenSelectLevel");
                clickBean.setType("djx");
                ClickUtil.click(mActivity, clickBean);
                break;
            case R.id.ll_jcsd:
                if (mIndexUserLevelsBean == null) {
                    return;
                }
                clickBean.setMethod("OpenSelectLevel");
                clickBean.setType("jc");
                ClickUtil.click(mActivity, clickBean);
                break;
            case R.id.btn_more_sdxl:
                // These two buttons switch to the all-modes tab, passing "sdxl" or "tzxl" to
                // select its section.
                PageUtils.selectPage(mActivity, MainActivity.MENU_ALLMODE, "sdxl");
                break;
            case R.id.btn_more_tzxl:
                PageUtils.selectPage(mActivity, MainActivity.MENU_ALLMODE, "tzxl");
                break;
            case R.id.ll_sz:
                clickBean.setMethod("OpenSz");
                ClickUtil.click(mActivity, clickBean);
                break;
            case R.id.ll_sf:
                clickBean.setMethod("OpenSf");
                ClickUtil.click(getContext(), clickBean);
                break;
            case R.id.ll_user://会员进个人中心，否则开通会员
                // Reads the VIP flag that getUserVipData saved. A VIP goes to the personal page;
                // anyone else gets the czVip action.
                if (SharedPreferencesUtil.getInstance(mActivity).getIsVip()) {
                    PageUtils.selectPage(mActivity, MainActivity.MENU_MINE, "");
                    return;
                }
                clickBean.setMethod("czVip");
                ClickUtil.click(mActivity, clickBean);
                break;
        }
    }
}
