/*
 * Shows the VIP purchase screen. It loads the purchasable wares and the user's VIP status with two
 * form posts, builds a horizontally scrolling row of ware views, and keeps one of them selected to
 * drive the price, name and discount labels. Every tappable view goes through one click listener
 * into onPageViewClick, which dispatches by view type or id. The purchase button only gets its
 * listener once the wares request succeeds. When the main activity's pay-confirm flag is "1",
 * purchase also requires the agreement check box and otherwise shows an agreement prompt. A
 * successful payment marks the user as VIP in preferences and finishes, and finish reports the VIP
 * state as the activity result and notifies the pay-success callback held by CzVipManager.
 */
package com.lz.sddr.activity.Vip;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.sddr.R;
import com.lz.sddr.activity.BaseActivity;
import com.lz.sddr.activity.MainActivity;
import com.lz.sddr.bean.ClickBean;
import com.lz.sddr.bean.VipInfoBean;
import com.lz.sddr.bean.VipWaresBean;
import com.lz.sddr.interfac.CustClickListener;
import com.lz.sddr.utils.ApkFile;
import com.lz.sddr.utils.AppManager;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.utils.ClickUtil;
import com.lz.sddr.utils.CzVipManager;
import com.lz.sddr.utils.FloatShowUtil;
import com.lz.sddr.utils.HTTPUtils.HttpUtil;
import com.lz.sddr.utils.LayoutParamsUtil;
import com.lz.sddr.utils.RequestFailStausUtil;
import com.lz.sddr.utils.ScreenUtils;
import com.lz.sddr.utils.StatusBarUtil.StatusBarUtils;
import com.lz.sddr.utils.ToastUtils;
import com.lz.sddr.utils.html.HtmlTextUtil;
import com.lz.sddr.view.MyScrollViewWithListener;
import com.lz.sddr.view.SelectPayTypeFloatView;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses mGson and mAntiShake from BaseActivity without declaring them here.
 */
public class CzVipActivity extends BaseActivity {

    private TextView mTextVipTime;
    private HorizontalScrollView waresListScrollView;
    private LinearLayout ll_wares_list;
    private LinearLayout mLinearStartCz;
    /**
     * Set only from the server's isvip field in getUserVipData, and returned by finish as the
     * paysuccess extra.
     */
    private boolean mBooleanIsVip;
    private TextView tv_price;
    private TextView tv_waresname;
    private TextView tv_youhui;

    /**
     * Wares from getVipWares in server order; the view row is built from this list, so index i in
     * both lists refers to the same ware.
     */
    private List<VipWaresBean.ItemsBean> mListWares;
    /**
     * The one checked ware view, or null before the first selection; the purchase branch returns
     * early while it is null.
     */
    private CzVipWaresView mCurSelectedWaresView;

    /**
     * Shared by every tappable view on the page, so all clicks pass through the anti-shake check
     * at the top of onPageViewClick.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };

    /**
     * Views created for mListWares, in the same order; cleared and refilled each time the wares
     * response is laid out.
     */
    private List<CzVipWaresView> listWaresView = new ArrayList<>();

    // 用户协议勾选逻辑
    private LinearLayout mLinearNotConfirm;
    private LinearLayout mLinearNeedConfirmArea;
    private ImageView mImageCheckBox;
    private View mViewCheckBoxBg;
    /**
     * Whether the agreement box is ticked; it starts false and each click on fl_check_box flips
     * it.
     */
    private boolean mBooleanHasSelectCheckBox;
    /**
     * Ring diameters in px for the unticked (14dp) and ticked (16dp) looks, so the ring grows
     * slightly when ticked.
     */
    private int mIntCheckBoxBgUnSelectSize;
    private int mIntCheckBoxBgSelectSize;
    /**
     * Copied from MainActivity in onCreate; only the value "1" turns on the agreement requirement,
     * and null (no MainActivity found) behaves like any other value.
     */
    private String mStringShow_pay_confirm;
    /**
     * Prompt shown when purchase is tapped without agreement; its agree and disagree buttons both
     * hide it again.
     */
    private FrameLayout mFrameAgreeXieYiFloat;
    /**
     * Container in which FloatShowUtil places the pay-type selection view.
     */
    private FrameLayout mFrameFloat;
    private int mIntScreenWidth;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_czvip);
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this, true);
        mIntScreenWidth = ScreenUtils.getScreenWidth(this);

        mFrameFloat = findViewById(R.id.fl_float);

        FrameLayout fl_title = findViewById(R.id.fl_title);
        LinearLayout ll_title_bg = findViewById(R.id.ll_title_bg);

        findViewById(R.id.iv_back).setOnClickListener(mClickListener);
        findViewById(R.id.iv_kefu).setOnClickListener(mClickListener);
        mTextVipTime = findViewById(R.id.tv_vip_time);
        waresListScrollView = findViewById(R.id.waresListScrollView);

        ll_wares_list = findViewById(R.id.ll_wares_list);
        mLinearStartCz = findViewById(R.id.ll_lijikaitong);

        tv_price = findViewById(R.id.tv_price);
        tv_waresname = findViewById(R.id.tv_waresname);
        tv_youhui = findViewById(R.id.tv_youhui);

        // The callback posts onto waresListScrollView and uses the list, price and purchase views,
        // so the lookups above must run before this request is made.
        getVipWares();

        TextView tvHuiyuanxieyi = findViewById(R.id.tv_huiyuanxieyi);
        TextView tvYonghuxieyi = findViewById(R.id.tv_yonghuxieyi);
        tvHuiyuanxieyi.setOnClickListener(mClickListener);
        tvYonghuxieyi.setOnClickListener(mClickListener);

        // 用户协议勾选逻辑
        mLinearNotConfirm = findViewById(R.id.ll_not_confirm_area);
        mLinearNeedConfirmArea = findViewById(R.id.ll_need_confirm_area);
        FrameLayout flCheckBox = findViewById(R.id.fl_check_box);
        mImageCheckBox = findViewById(R.id.iv_check_box);
        mViewCheckBoxBg = findViewById(R.id.view_check_box_bg);
        // Starts in the unticked look to match mBooleanHasSelectCheckBox being false; the unticked
        // branch in onPageViewClick reapplies the same three settings.
        mImageCheckBox.setImageDrawable(null);
        mViewCheckBoxBg.setBackgroundResource(R.drawable.oval_not_confirm);
        mIntCheckBoxBgUnSelectSize = ScreenUtils.dp2px(this, 14);
        mIntCheckBoxBgSelectSize = ScreenUtils.dp2px(this, 16);
        LayoutParamsUtil.setFrameLayoutParams(mViewCheckBoxBg, mIntCheckBoxBgUnSelectSize, mIntCheckBoxBgUnSelectSize, null);
        findViewById(R.id.tv_huiyuanxieyi_confirm).setOnClickListener(mClickListener);
        mBooleanHasSelectCheckBox = false;
        flCheckBox.setOnClickListener(mClickListener);

        mFrameAgreeXieYiFloat = findViewById(R.id.fl_agree_xieyi);
        mFrameAgreeXieYiFloat.setVisibility(View.GONE);

        // Makes the agreement name inside tv_des open the service agreement in a WebView through
        // ClickUtil, the same action as the tv_huiyuanxieyi button.
        ClickableSpan clickableSpan_Huiyuanxieyi = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                try {
                    ClickBean clickBean = new ClickBean();
                    JSONObject configJo = new JSONObject();
                    clickBean.setMethod("WebView");
                    configJo.put("url", "https://app.vipshop-demo.example//miniapp/com/page/vip_fwxy.aspx");
                    clickBean.setConfig(configJo.toString());
                    ClickUtil.click(CzVipActivity.this, clickBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        SpannableString spannableString = new SpannableString("我已阅读并同意《会员服务协议》");
        // The text is 15 characters long, and offsets 7 to 15 cover the eight characters from the
        // opening 《 to the closing 》, so the link, the underline removal and the blue colour all
        // apply to exactly the agreement name.
        spannableString.setSpan(clickableSpan_Huiyuanxieyi, 7, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new HtmlTextUtil.NoUnderlineSpan(), 7, 15, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#578fff")), 7, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView tvDes = findViewById(R.id.tv_des);
        tvDes.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpan would be drawn, but taps on it would not
        // reach onClick.
        tvDes.setMovementMethod(LinkMovementMethod.getInstance());

        TextView tv_agree = findViewById(R.id.tv_agree);
        TextView tv_not_agree = findViewById(R.id.tv_not_agree);

        tv_not_agree.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View v) {
                mFrameAgreeXieYiFloat.setVisibility(View.GONE);
            }
        });

        // Hides the prompt, then ticks the box by replaying its click. The prompt only appears
        // while the box is unticked, so the toggle lands on ticked. It then replays the purchase
        // click so the flow continues past the agreement check.
        tv_agree.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View v) {
                mFrameAgreeXieYiFloat.setVisibility(View.GONE);
                flCheckBox.performClick();
                mLinearStartCz.performClick();
            }
        });

        // If MainActivity is not in AppManager's stack, the field stays null and no confirmation
        // is required.
        Activity activity = AppManager.getInstance().getActivity(MainActivity.class);
        if (activity != null) {
            mStringShow_pay_confirm = ((MainActivity) activity).getmStringShow_pay_confirm();
        }

        // Exactly one footer area is visible: the one with the check box when confirmation is
        // required, the plain one otherwise.
        if ("1".equals(mStringShow_pay_confirm)) {
            mLinearNeedConfirmArea.setVisibility(View.VISIBLE);
            mLinearNotConfirm.setVisibility(View.GONE);
        } else {
            mLinearNeedConfirmArea.setVisibility(View.GONE);
            mLinearNotConfirm.setVisibility(View.VISIBLE);
        }

        MyScrollViewWithListener scrollViewWithListener = findViewById(R.id.scrollview);
        OverScrollDecoratorHelper.setUpOverScroll(scrollViewWithListener);
        scrollViewWithListener.setOnScrollListener(new MyScrollViewWithListener.OnScrollListener() {
            @Override
            public void onScroll(int y) {
                // Fades the title background in over the first title-height of scrolling. With a
                // 200px title, y = 100 gives alpha 0.5, and anything past 200 stays at 1; the
                // clamps keep alpha within 0 to 1.
                float alpha = y * 1.0f / fl_title.getHeight();
                if (alpha > 1) {
                    alpha = 1;
                }
                if (alpha < 0) {
                    alpha = 0;
                }
                ll_title_bg.setAlpha(alpha);
            }
        });

        // Independent of getVipWares; the two responses touch separate views, so they may arrive
        // in either order.
        getUserVipData();
    }

    /**
     * Main-looper handler passed to SelectPayTypeFloatView; finish removes all of its pending
     * callbacks and messages.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Ignores an empty body, a null parse result, or an empty item list. Sends a non-zero status
     * to RequestFailStausUtil. Otherwise it builds the ware row and enables the purchase button.
     */
    private void getVipWares() {
        HashMap<String, String> params = new HashMap<>();

        params.put("action", "getVipWares");

        String url = "https://app.vipshop-demo.example//miniapp/com/vip/vip.ashx";

        HttpUtil.getInstance().postFormRequest(CzVipActivity.this, url, params, "",
                new HttpUtil.DataCallBack() {
                    @Override
                    public void requestSuccess(String result) throws Exception {
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        VipWaresBean vipWaresBean = mGson.fromJson(result, VipWaresBean.class);
                        if (vipWaresBean == null) {
                            return;
                        }
                        if (vipWaresBean.getStatus() != 0) {
                            RequestFailStausUtil.handlerRequestErrorStatus(CzVipActivity.this, result);
                            return;
                        }
                        mListWares = vipWaresBean.getItems();
                        // Returning here also skips the purchase button's listener, so the button
                        // stays inert without wares.
                        if (mListWares == null || mListWares.size() <= 0) {
                            return;
                        }
                        // Posting defers the layout work until waresListScrollView has been laid
                        // out, so getWidth below returns its real width.
                        waresListScrollView.post(new Runnable() {
                            @Override
                            public void run() {

                                // Sizes are in px from getFitScreenSizeDp2Px: 15dp edge margins,
                                // 8dp gaps, 106dp for normal wares and 140dp for width_type "1".
                                int itemMarginLeftFirst = ScreenUtils.getFitScreenSizeDp2Px(CzVipActivity.this, 15);
                                int itemMarginRightLast = ScreenUtils.getFitScreenSizeDp2Px(CzVipActivity.this, 15);
                                int itemMargin = ScreenUtils.getFitScreenSizeDp2Px(CzVipActivity.this, 8);
                                int normalItemWidth = ScreenUtils.getFitScreenSizeDp2Px(CzVipActivity.this, 106);
                                int specialItemWidth = ScreenUtils.getFitScreenSizeDp2Px(CzVipActivity.this, 140);
                                // Total row width without the outer margins: item widths plus one
                                // gap between each pair. For example, two normal and one special
                                // ware at 106, 106 and 140 px with 8 px gaps give 106+106+140+2*8
                                // = 368.
                                int itemWithMarginSizeAll = 0;
                                for (int i = 0; i < mListWares.size(); i++) {
                                    if ("1".equals(mListWares.get(i).getWidth_type())) {
                                        itemWithMarginSizeAll = itemWithMarginSizeAll + specialItemWidth;
                                    } else {
                                        itemWithMarginSizeAll = itemWithMarginSizeAll + normalItemWidth;
                                    }
                                    if (i > 0) {
                                        itemWithMarginSizeAll = itemWithMarginSizeAll + itemMargin;
                                    }
                                }

                                // If the row fits, it is centred instead. With a 400 px wide
                                // scroll view and the 368 above, the first ware gets a (400-368)/2
                                // = 16 px left margin and the last ware gets no right margin.
                                if (itemWithMarginSizeAll < waresListScrollView.getWidth()) {
                                    itemMarginLeftFirst = (waresListScrollView.getWidth() - itemWithMarginSizeAll) / 2;
                                    itemMarginRightLast = 0;
                                }

                                listWaresView.clear();
                                for (int i = 0; i < mListWares.size(); i++) {
                                    VipWaresBean.ItemsBean waresBean = mListWares.get(i);
                                    CzVipWaresView czVipWaresView = new CzVipWaresView(CzVipActivity.this);
                                    czVipWaresView.setWaresBean(waresBean);
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    // The first item takes the edge or centring margin and later
                                    // items take the fixed gap; only the last gets a right margin,
                                    // so the row can scroll fully to its end.
                                    if (i == 0) {
                                        layoutParams.leftMargin = itemMarginLeftFirst;
                                    } else {
                                        layoutParams.leftMargin = itemMargin;
                                    }
                                    if (i == mListWares.size() - 1) {
                                        layoutParams.rightMargin = itemMarginRightLast;
                                    }
                                    if ("1".equals(waresBean.getWidth_type())) {
                                        layoutParams.width = specialItemWidth;
                                    } else {
                                        layoutParams.width = normalItemWidth;
                                    }
                                    ll_wares_list.addView(czVipWaresView, layoutParams);
                                    czVipWaresView.setOnClickListener(mClickListener);
                                    listWaresView.add(czVipWaresView);
                                }

                                // Keeps an existing selection. Otherwise it picks the first ware
                                // whose canbuy is not "0", and falls back to index 0 when none can
                                // be bought; index 0 exists because empty lists returned earlier.
                                if (mCurSelectedWaresView != null) {
                                    return;
                                }
                                // 首先找第一个可以购买的商品
                                for (CzVipWaresView czVipWaresView : listWaresView) {
                                    VipWaresBean.ItemsBean waresBean = czVipWaresView.getWaresBean();
                                    if ("0".equals(waresBean.getCanbuy())) {
                                        continue;
                                    }
                                    setWaresItemSelected(czVipWaresView);
                                    break;
                                }
                                if (mCurSelectedWaresView == null) {
                                    setWaresItemSelected(listWaresView.get(0));
                                }
                            }
                        });

                        // Set here rather than in onCreate, so the purchase button only responds
                        // once a ware list has arrived.
                        mLinearStartCz.setOnClickListener(mClickListener);
                    }

                    // A network failure leaves the row empty and the purchase button without a
                    // listener.
                    @Override
                    public void requestFailure(Request request, IOException e) {
                    }
                });
    }

    private void setWaresItemSelected(CzVipWaresView czVipWaresView) {
        czVipWaresView.setChecked(true);
        mCurSelectedWaresView = czVipWaresView;
        setSelectWaresInfo();
        // 居中滚动
        int scrollXTo = mCurSelectedWaresView.getLeft() - (waresListScrollView.getWidth() - mCurSelectedWaresView.getWidth()) / 2;
        if (scrollXTo < 0) {
            scrollXTo = 0;
        }
        waresListScrollView.smoothScrollTo(scrollXTo, 0);
    }

    /**
     * Clears only the check and the field; the labels keep the old ware's values until the next
     * selection overwrites them.
     */
    private void setWaresItemUnSelect(CzVipWaresView czVipWaresView) {
        czVipWaresView.setChecked(false);
        mCurSelectedWaresView = null;
    }

    private boolean isCreateOrder;

    /**
     * Puts the VIP state from getUserVipData into the result under "paysuccess" and drops pending
     * handler work. It fires CzVipManager's pay-success callback only if preferences say the user
     * is VIP, which pay_success sets just before calling finish.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("paysuccess", mBooleanIsVip);
        setResult(RESULT_OK, intent);
        super.finish();
        if(mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        if (SharedPreferencesUtil.getInstance(CzVipActivity.this).getIsVip() && CzVipManager.getInstance().getmOnPaySuccess() != null) {
            CzVipManager.getInstance().getmOnPaySuccess().onSuccess();
        }
    }

    /**
     * Fills the summary for mCurSelectedWaresView, which must be non-null. The saving is oprice
     * minus nprice in BigDecimal, and trailing zeros are then stripped: "30.00" minus "18.00" is
     * 12.00, shown as 12. toPlainString prints a stripped 1E+1 as 10. Non-numeric price strings
     * make the BigDecimal constructor throw.
     */
    private void setSelectWaresInfo() {
        VipWaresBean.ItemsBean itemsBean = mCurSelectedWaresView.getWaresBean();
        tv_price.setText(itemsBean.getNprice());
        // Ware names arrive URL-encoded and are decoded before display.
        tv_waresname.setText(URLDecoder.decode(itemsBean.getWaresname()));
        BigDecimal youhuiPrice = new BigDecimal(itemsBean.getOprice()).subtract(new BigDecimal(itemsBean.getNprice()));
        tv_youhui.setText("已优惠" + youhuiPrice.stripTrailingZeros().toPlainString());
        tv_youhui.setVisibility(View.VISIBLE);
    }

    /**
     * Repeated taps that mAntiShake rejects are dropped. Otherwise the first matching branch below
     * handles the click and returns.
     */
    private void onPageViewClick(View v) {
        if(mAntiShake.check(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
            return;
        }

        // Ware views are matched by type, not id. The previous selection is unchecked before the
        // tapped one is checked, so at most one stays checked.
        if (v instanceof CzVipWaresView) {
            if (mCurSelectedWaresView != null) {
                setWaresItemUnSelect(mCurSelectedWaresView);
            }
            setWaresItemSelected((CzVipWaresView) v);
            return;
        }

        if (id == R.id.iv_kefu) {
            // Checks for the WeChat package before asking ClickUtil for the OpenWxfk action, and
            // shows a toast instead when the package is absent.
            if (!ApkFile.isAPKinstall(CzVipActivity.this, "com.tencent.mm")) {
                ToastUtils.showShortToast(this, "您的设备未安装微信客户端");
                return;
            }
            ClickBean clickBean = new ClickBean();
            clickBean.setMethod("OpenWxfk");
            ClickUtil.click(this, clickBean);
            return;
        }

        // Purchase checks, in order: a selected ware with a bean; canbuy not "0" (otherwise its
        // URL-encoded buymsg is shown as a toast if present); and, when confirmation is required,
        // a ticked agreement box (otherwise the agreement prompt is shown). Only after these does
        // the pay-type view appear in mFrameFloat.
        if (id == R.id.ll_lijikaitong) {

            if (mCurSelectedWaresView == null) {
                return;
            }

            VipWaresBean.ItemsBean itemsBean = mCurSelectedWaresView.getWaresBean();
            if (itemsBean == null) {
                return;
            }
            if ("0".equals(itemsBean.getCanbuy())) {
                String buymsg = itemsBean.getBuymsg();
                if (!TextUtils.isEmpty(buymsg)) {
                    ToastUtils.showShortToast(URLDecoder.decode(buymsg));
                }
                return;
            }

            if ("1".equals(mStringShow_pay_confirm)) {
                if (!mBooleanHasSelectCheckBox) {
                    mFrameAgreeXieYiFloat.setVisibility(View.VISIBLE);
                    return;
                }
            }

            SelectPayTypeFloatView selectPayTypeFloatView = new SelectPayTypeFloatView(CzVipActivity.this);
            // On payment success the VIP flag is stored before finish, so finish reads true from
            // preferences and fires the pay-success callback.
            selectPayTypeFloatView.setConfig(itemsBean, mHandler, new SelectPayTypeFloatView.ISelectPayTypeFloatDelegate() {
                @Override
                public void pay_success() {
                    SharedPreferencesUtil.getInstance(CzVipActivity.this).setIsVip(true);
                    ToastUtils.showShortToast("VIP升级成功，已开启无限畅玩");
                    finish();
                }

                // Closing the pay-type view needs no action here.
                @Override
                public void close() {

                }
            });

            FloatShowUtil.ShowFC(mFrameFloat, selectPayTypeFloatView);
            return;
        }

        // Both the footer link and the confirm-area link open the same service agreement page as
        // the span in tv_des.
        if (id == R.id.tv_huiyuanxieyi || id == R.id.tv_huiyuanxieyi_confirm) {
            try {
                ClickBean clickBean = new ClickBean();
                JSONObject configJo = new JSONObject();
                clickBean.setMethod("WebView");
                configJo.put("url", "https://app.vipshop-demo.example//miniapp/com/page/vip_fwxy.aspx");
                clickBean.setConfig(configJo.toString());
                ClickUtil.click(CzVipActivity.this, clickBean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }

        // The user agreement is a bundled asset, opened with WebViewWithoutParams rather than
        // WebView.
        if (id == R.id.tv_yonghuxieyi) {
            try {
                ClickBean clickBean = new ClickBean();
                JSONObject configJo = new JSONObject();
                clickBean.setMethod("WebViewWithoutParams");
                configJo.put("url", "file:///android_asset/yonghuxieyi.html");

                clickBean.setConfig(configJo.toString());
                ClickUtil.click(CzVipActivity.this, clickBean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }

        // Toggles the tick. Unticking clears the image and shows the not-confirm oval at 14dp;
        // ticking shows the image over a new orange oval at 16dp. The flag flips after the
        // visuals, so both branches read the old state.
        if (id == R.id.fl_check_box) {
            if (mBooleanHasSelectCheckBox) {
                mImageCheckBox.setImageDrawable(null);
                mViewCheckBoxBg.setBackgroundResource(R.drawable.oval_not_confirm);
                LayoutParamsUtil.setFrameLayoutParams(mViewCheckBoxBg, mIntCheckBoxBgUnSelectSize, mIntCheckBoxBgUnSelectSize, null);
            } else {
                mImageCheckBox.setImageResource(R.mipmap.g);
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.OVAL);
                drawable.setColor(Color.parseColor("#fb8600"));
                mViewCheckBoxBg.setBackground(drawable);
                LayoutParamsUtil.setFrameLayoutParams(mViewCheckBoxBg, mIntCheckBoxBgSelectSize, mIntCheckBoxBgSelectSize, null);
            }
            mBooleanHasSelectCheckBox = !mBooleanHasSelectCheckBox;
            return;
        }
    }

    /**
     * Fetches the user's VIP status. Status 0 writes isvip == "1" to both preferences and
     * mBooleanIsVip, then shows the expiry date or clears the label. Other statuses go to
     * RequestFailStausUtil, and a network failure shows a toast.
     */
    public void getUserVipData() {
        HashMap<String, String> params = new HashMap<>();

        params.put("action", "getUserVipInfo");

        String url = "https://app.vipshop-demo.example//miniapp/com/vip/vip.ashx";

        HttpUtil.getInstance().postFormRequest(CzVipActivity.this, url, params, "",
                new HttpUtil.DataCallBack() {
                    @Override
                    public void requestSuccess(String result) throws Exception {
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        VipInfoBean vipInfoBean = mGson.fromJson(result, VipInfoBean.class);
                        if (vipInfoBean.getStatus() == 0) {

                            String isvip = vipInfoBean.getIsvip();
                            SharedPreferencesUtil.getInstance(CzVipActivity.this).setIsVip("1".equals(isvip));
                            mBooleanIsVip = "1".equals(isvip);
                            if ("1".equals(isvip)) {
                                String expireDate = vipInfoBean.getExpire_date();
                                mTextVipTime.setText("到期时间：" + expireDate);
                            } else {
                                mTextVipTime.setText("");
                            }
                        } else {
                            RequestFailStausUtil.handlerRequestErrorStatus(CzVipActivity.this, result);
                        }
                    }

                    @Override
                    public void requestFailure(Request request, IOException e) {
                        ToastUtils.showShortToast("网络异常，请检查当前网络");
                    }
                });
    }
}
