/*
 * Shows the VIP purchase page: it loads up to three products from the server, shows them in fixed
 * slots and tracks which one is selected, then opens a pay-type chooser for that product. Two form
 * posts to the same endpoint run from onCreate without waiting on each other. One loads the
 * product list into mListWares and picks a default slot. The other stores the user's VIP status in
 * preferences and in mBooleanIsVip. All clicks are routed through onPageViewClick, where
 * mIntSelectIndex ties the tapped slot to its product. finish() hands the VIP flag back to the
 * caller as the activity result and may fire the pay-success callback held by CzVipManager.
 */
package com.lz.sddr.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.lz.sddr.R;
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
import com.lz.sddr.view.MyScrollViewWithListener;
import com.lz.sddr.view.SelectPayTypeFloatView;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值VIP页面
 *
 */
public class CzVipActivity extends BaseActivity {

    /**
     * Container for the pay-type chooser, which FloatShowUtil.ShowFC attaches when the user taps
     * the start button.
     */
    private FrameLayout mFrameFloat;

    /**
     * Only one of these two agreement areas is visible, picked in onCreate by whether
     * mStringShow_pay_confirm equals "1"; the shake animation plays on the first one.
     */
    private LinearLayout mLinearNeedConfirmArea;
    private LinearLayout mLinearNotConfirm;

    //判断是否需要用户同意协议，只有需要用户同意协议时，才去检测是否有选中协议CheckBox
    private String mStringShow_pay_confirm;

    /**
     * The three product slots map to indices 0, 1 and 2 of mListWares; a list with more items
     * shows only its first three.
     */
    private FrameLayout mFrameCz1;
    private FrameLayout mFrameCz2;
    private FrameLayout mFrameCz3;

    private TextView mTextDesCz1;
    private TextView mTextDesCz2;
    private TextView mTextDesCz3;

    private TextView mTextNameCz1;
    private TextView mTextNameCz2;
    private TextView mTextNameCz3;

    private LinearLayout mLinearPriceCz1;
    private LinearLayout mLinearPriceCz2;
    private LinearLayout mLinearPriceCz3;

    private TextView mTextPriceFuhaoCz1;
    private TextView mTextPriceFuhaoCz2;
    private TextView mTextPriceFuhaoCz3;

    private TextView mTextPriceCz1;
    private TextView mTextPriceCz2;
    private TextView mTextPriceCz3;

    private TextView mTextOldPriceCz1;
    private TextView mTextOldPriceCz2;
    private TextView mTextOldPriceCz3;

    /**
     * Divider views between slots; getVipWares hides dividers 2 and 3 only when fewer products
     * arrive, and never touches 1 or 4.
     */
    private View mViewCzJianGe1;
    private View mViewCzJianGe2;
    private View mViewCzJianGe3;
    private View mViewCzJianGe4;

    private LinearLayout mLinearStartCz;

    //会员到期时间TextView
    private TextView mTextVipTime;

    //是否已经创建过订单标志
    private boolean isCreateOrder;

    //当前充值栏选中
    private FrameLayout mFrameCurrentSelect;

    //屏幕宽度单位px
    private int mIntScreenWidth;

    //充值金额
    private TextView tv_price;
    //充值商品名称
    private TextView tv_waresname;
    //充值优惠，共省多少钱
    private TextView tv_youhui;

    //记录当前选择
    private int mIntSelectIndex = -1;

    //商品
    private List<VipWaresBean.ItemsBean> mListWares;

    /**
     * Main-looper handler passed to the pay-type view; finish() clears all of its pending
     * callbacks and messages.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Every clickable view on the page shares this listener and is told apart by id in
     * onPageViewClick.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            CzVipActivity.this.onPageViewClick(view);
        }
    };

    /**
     * Check mark image and the oval behind it; the two are swapped together when the agreement box
     * is toggled.
     */
    private ImageView mImageCheckBox;
    private View mViewCheckBoxBg;
    //选中背景大小
    private int mIntCheckBoxBgSelectSize;
    //非选中背景大小
    private int mIntCheckBoxBgUnSelectSize;
    //是否选中了用户协议checkBox
    private boolean mBooleanHasSelectCheckBox;

    //用户是否为会员
    private boolean mBooleanIsVip;

    /**
     * Sets up the page, binds the slot views, starts the product request, then prepares the
     * agreement area and the scroll fade, and finally requests the VIP status; both requests
     * answer asynchronously.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_czvip);
        ScreenUtils.hideSystemUI(this);
        // 沉浸式状态栏
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this, true);

        mIntScreenWidth = ScreenUtils.getScreenWidth(this);

        mFrameFloat = (FrameLayout) findViewById(R.id.fl_float);
        //头部透明效果区域
        final FrameLayout fl_title = (FrameLayout) findViewById(R.id.fl_title);
        final LinearLayout ll_title_bg = (LinearLayout) findViewById(R.id.ll_title_bg);
        //返回按钮
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(mClickListener);
        //微信客服
        ((ImageView) findViewById(R.id.iv_kefu)).setOnClickListener(mClickListener);

        mFrameCz1 = (FrameLayout) findViewById(R.id.fl_cz1);
        mFrameCz2 = (FrameLayout) findViewById(R.id.fl_cz2);
        mFrameCz3 = (FrameLayout) findViewById(R.id.fl_cz3);

        mTextDesCz1 = (TextView) findViewById(R.id.tv_des_cz1);
        mTextDesCz2 = (TextView) findViewById(R.id.tv_des_cz2);
        mTextDesCz3 = (TextView) findViewById(R.id.tv_des_cz3);

        mTextNameCz1 = (TextView) findViewById(R.id.tv_name_cz1);
        mTextNameCz2 = (TextView) findViewById(R.id.tv_name_cz2);
        mTextNameCz3 = (TextView) findViewById(R.id.tv_name_cz3);

        mLinearPriceCz1 = (LinearLayout) findViewById(R.id.ll_price_cz1);
        mLinearPriceCz2 = (LinearLayout) findViewById(R.id.ll_price_cz2);
        mLinearPriceCz3 = (LinearLayout) findViewById(R.id.ll_price_cz3);

        mTextPriceCz1 = (TextView) findViewById(R.id.tv_price_cz1);
        mTextPriceCz2 = (TextView) findViewById(R.id.tv_price_cz2);
        mTextPriceCz3 = (TextView) findViewById(R.id.tv_price_cz3);

        mTextPriceFuhaoCz1 = (TextView) findViewById(R.id.tv_prive_fuhao_cz1);
        mTextPriceFuhaoCz2 = (TextView) findViewById(R.id.tv_prive_fuhao_cz2);
        mTextPriceFuhaoCz3 = (TextView) findViewById(R.id.tv_prive_fuhao_cz3);

        mTextOldPriceCz1 = (TextView) findViewById(R.id.tv_old_price_cz1);
        mTextOldPriceCz2 = (TextView) findViewById(R.id.tv_old_price_cz2);
        mTextOldPriceCz3 = (TextView) findViewById(R.id.tv_old_price_cz3);
        // Draws the original prices with a strike-through line so they read as the old price next
        // to the current one.
        mTextOldPriceCz1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mTextOldPriceCz2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mTextOldPriceCz3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        mViewCzJianGe1 = findViewById(R.id.view_cz_jiange1);
        mViewCzJianGe2 = findViewById(R.id.view_cz_jiange2);
        mViewCzJianGe3 = findViewById(R.id.view_cz_jiange3);
        mViewCzJianGe4 = findViewById(R.id.view_cz_jiange4);

        mLinearStartCz = (LinearLayout) findViewById(R.id.ll_lijikaitong);
        //充值金额
        tv_price = (TextView) findViewById(R.id.tv_price);
        //充值商品名称
        tv_waresname = (TextView) findViewById(R.id.tv_waresname);
        //优惠减免信息
        tv_youhui = (TextView) findViewById(R.id.tv_youhui);


        // Fires before the agreement area is set up, but the slots it fills are already bound, and
        // the start button only gets its listener once products arrive.
        getVipWares();

        TextView tvHuiyuanxieyi = (TextView) findViewById(R.id.tv_huiyuanxieyi);
        TextView tvYonghuxieyi = (TextView) findViewById(R.id.tv_yonghuxieyi);
        //会员协议跳转
        tvHuiyuanxieyi.setOnClickListener(mClickListener);
        //用户协议跳转
        tvYonghuxieyi.setOnClickListener(mClickListener);


        //左下角是否同意会员服务协议区域
        mLinearNotConfirm = (LinearLayout) findViewById(R.id.ll_not_confirm_area);
        mLinearNeedConfirmArea = (LinearLayout) findViewById(R.id.ll_need_confirm_area);
        //点击选中区域
        FrameLayout flCheckBox = (FrameLayout) findViewById(R.id.fl_check_box);
        //CheckBox
        mImageCheckBox = (ImageView) findViewById(R.id.iv_check_box);
        //选中背景
        mViewCheckBoxBg = findViewById(R.id.view_check_box_bg);
        //默认没有选中CheckBox
        mImageCheckBox.setImageDrawable(null);
        mViewCheckBoxBg.setBackgroundResource(R.drawable.oval_not_confirm);
        // The unchecked oval is 14dp and the checked one 16dp; the box starts at the unchecked
        // size to match the empty check image.
        mIntCheckBoxBgUnSelectSize = ScreenUtils.dp2px(this, 14);
        mIntCheckBoxBgSelectSize = ScreenUtils.dp2px(this, 16);
        LayoutParamsUtil.setFrameLayoutParams(mViewCheckBoxBg, mIntCheckBoxBgUnSelectSize, mIntCheckBoxBgUnSelectSize, null);
        //会员服务协议点击
        ((TextView) findViewById(R.id.tv_huiyuanxieyi_confirm)).setOnClickListener(mClickListener);
        //默认未选中
        mBooleanHasSelectCheckBox = false;
        //选中框
        flCheckBox.setOnClickListener(mClickListener);

        // The agreement flag comes from MainActivity only if AppManager still holds one; otherwise
        // it stays null, which counts as no agreement needed.
        Activity activity = AppManager.getInstance().getActivity(MainActivity.class);
        if (activity != null) {
            mStringShow_pay_confirm = ((MainActivity) activity).getmStringShow_pay_confirm();
        }

        // Only the exact string "1" requires agreement; null or any other value shows the area
        // without the check box.
        if ("1".equals(mStringShow_pay_confirm)) {
            //需要用户同意协议
            mLinearNeedConfirmArea.setVisibility(View.VISIBLE);
            mLinearNotConfirm.setVisibility(View.GONE);
        } else {
            //不需要用户同意协议
            mLinearNeedConfirmArea.setVisibility(View.GONE);
            mLinearNotConfirm.setVisibility(View.VISIBLE);
        }
        MyScrollViewWithListener scrollView = (MyScrollViewWithListener) findViewById(R.id.scrollview);
        //上下滑动边缘回弹效果
        OverScrollDecoratorHelper.setUpOverScroll(scrollView);

        //滑动渐变背景
        scrollView.setOnScrollListener(new MyScrollViewWithListener.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Fades the title background as the page scrolls, e.g. title height 200px and
                // scrollY 50 give alpha 0.25, while scrollY 300 is clamped to 1.
                float endProgress = scrollY * 1.0f / fl_title.getHeight();
                if (endProgress > 1) {
                    endProgress = 1;
                }
                if (endProgress < 0) {
                    endProgress = 0;
                }
                ll_title_bg.setAlpha(endProgress);
            }
        });

        //获取用户是否为会员
        getUserVipData();
    }

    /**
     * 获取充值商品
     */
    private void getVipWares() {
        // The action field selects the server operation; getUserVipData posts to the same URL with
        // a different action.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("action", "getVipWares");
        HttpUtil.getInstance().postFormRequest(this, "https://service.example//miniapp/com/vip/vip.ashx",
                map, "", new HttpUtil.DataCallBack() {
                    @Override
                    public void requestSuccess(String result) throws Exception {
                        // An empty body or a null parse leaves all three slots in their layout
                        // default state, with no selection and no listener on the start button.
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        VipWaresBean vipWaresBean = mGson.fromJson(result, VipWaresBean.class);
                        if (vipWaresBean == null) {
                            return;
                        }
                        // Status 0 means success; any other status is passed to
                        // RequestFailStausUtil with the raw response.
                        if (vipWaresBean.getStatus() == 0) {
                            mListWares = vipWaresBean.getItems();
                            if (mListWares != null && mListWares.size() > 0) {
                                // One product hides slots 2 and 3 and their dividers, two products
                                // hide slot 3, and three or more fill all three slots from indices
                                // 0 to 2.
                                if (mListWares.size() == 1) {
                                    //显示一个商品
                                    mFrameCz2.setVisibility(View.GONE);
                                    mFrameCz3.setVisibility(View.GONE);
                                    mViewCzJianGe2.setVisibility(View.GONE);
                                    mViewCzJianGe3.setVisibility(View.GONE);
                                    setWaresData(mListWares.get(0), mFrameCz1, mTextDesCz1
                                            , mTextNameCz1, mLinearPriceCz1, mTextPriceCz1, mTextOldPriceCz1);
                                } else if (mListWares.size() == 2) {
                                    //显示两行商品
                                    mFrameCz3.setVisibility(View.GONE);
                                    mViewCzJianGe3.setVisibility(View.GONE);
                                    setWaresData(mListWares.get(0), mFrameCz1, mTextDesCz1
                                            , mTextNameCz1, mLinearPriceCz1, mTextPriceCz1, mTextOldPriceCz1);
                                    setWaresData(mListWares.get(1), mFrameCz2, mTextDesCz2
                                            , mTextNameCz2, mLinearPriceCz2, mTextPriceCz2, mTextOldPriceCz2);
                                } else {
                                    //显示三行商品
                                    setWaresData(mListWares.get(0), mFrameCz1, mTextDesCz1
                                            , mTextNameCz1, mLinearPriceCz1, mTextPriceCz1, mTextOldPriceCz1);
                                    setWaresData(mListWares.get(1), mFrameCz2, mTextDesCz2
                                            , mTextNameCz2, mLinearPriceCz2, mTextPriceCz2, mTextOldPriceCz2);
                                    setWaresData(mListWares.get(2), mFrameCz3, mTextDesCz3
                                            , mTextNameCz3, mLinearPriceCz3, mTextPriceCz3, mTextOldPriceCz3);
                                }
                                //设置商品选中
                                if (mFrameCurrentSelect == null) {
                                    mIntSelectIndex = 0;
                                    mFrameCurrentSelect = mFrameCz1;
                                    mFrameCz1.setBackgroundResource(R.mipmap.vip_price_bgon);
                                    setSelectWaresInfo();
                                }
                                // Enabled only once a non-empty list has loaded, so an earlier tap
                                // on the start button does nothing.
                                mLinearStartCz.setOnClickListener(mClickListener);
                            }
                        } else {
                            //请求错误码异常处理
                            RequestFailStausUtil.handlerRequestErrorStatus(CzVipActivity.this, result);
                        }
                    }

                    // Network failures are ignored here, so the slots simply stay unfilled.
                    @Override
                    public void requestFailure(Request request, IOException e) {

                    }
                });
    }

    //设置充值金额数据
    private void setWaresData(VipWaresBean.ItemsBean itemsBean, FrameLayout frameCz, TextView des
            , TextView name, LinearLayout price, TextView nprice, TextView oprice) {
        // A null entry hides its slot rather than showing stale layout text.
        if (itemsBean == null) {
            frameCz.setVisibility(View.GONE);
            return;
        }
        frameCz.setVisibility(View.VISIBLE);
        // The first slot whose product has canbuy "1" becomes the default selection, e.g. canbuy
        // values "0", "1", "1" select slot 2 and index 1; later slots get the off background.
        if ("1".equals(itemsBean.getCanbuy()) && mFrameCurrentSelect == null) {
            mFrameCurrentSelect = frameCz;
            frameCz.setBackgroundResource(R.mipmap.vip_price_bgon);
            if (frameCz == mFrameCz1) {
                mIntSelectIndex = 0;
            } else if (frameCz == mFrameCz2) {
                mIntSelectIndex = 1;
            } else if (frameCz == mFrameCz3) {
                mIntSelectIndex = 2;
            }
            setSelectWaresInfo();
        } else {
            frameCz.setBackgroundResource(R.mipmap.vip_price_bgoff);
        }
        // Set on every filled slot, including ones that cannot be bought; the buy rules are
        // checked only when the start button is tapped.
        frameCz.setOnClickListener(mClickListener);

        String stringTag = itemsBean.getTag();
        if (!TextUtils.isEmpty(stringTag)) {
            des.setVisibility(View.VISIBLE);
            // Server strings arrive URL-encoded; the one-argument URLDecoder.decode uses the
            // platform default charset.
            des.setText(URLDecoder.decode(stringTag));
        } else {
            des.setVisibility(View.INVISIBLE);
        }

        String stringWaresname = itemsBean.getWaresname();
        if (!TextUtils.isEmpty(stringWaresname)) {
            name.setText(URLDecoder.decode(stringWaresname));
        } else {
            name.setText("");
        }

        String stringNprice = itemsBean.getNprice();
        if (!TextUtils.isEmpty(stringNprice)) {
            // With no current price the whole price block is hidden, so the currency sign is not
            // left alone on screen.
            nprice.setText(URLDecoder.decode(stringNprice));
            price.setVisibility(View.VISIBLE);
        } else {
            price.setVisibility(View.INVISIBLE);
        }

        String stringOprice = itemsBean.getOprice();
        if (!TextUtils.isEmpty(stringOprice)) {
            // The old price is shown with a yen prefix; when it is empty the text is cleared.
            oprice.setText("¥ " + URLDecoder.decode(stringOprice));
        } else {
            oprice.setText("");
        }
    }

    @Override
    public void finish() {
        //返回结果携带是否是vip参数
        Intent intent = new Intent();
        // The caller receives mBooleanIsVip, which only the response in getUserVipData sets; it
        // stays false until that response arrives.
        intent.putExtra("paysuccess", mBooleanIsVip);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
        // Drops whatever is still pending on the shared handler, including work posted by the
        // pay-type view, once the page is finishing.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        //支付成功回调
        if (SharedPreferencesUtil.getInstance(this).getIsVip() && CzVipManager.getInstance().getmOnPaySuccess() != null) {
            CzVipManager.getInstance().getmOnPaySuccess().onSuccess();
        }
    }


    /**
     * 设置选中商品信息
     */
    private void setSelectWaresInfo() {
        // Requires mListWares to be loaded and mIntSelectIndex to be a valid index; every caller
        // sets the index just before calling.
        VipWaresBean.ItemsBean itemsBean = mListWares.get(mIntSelectIndex);
        tv_price.setText(itemsBean.getNprice());
        tv_waresname.setText(URLDecoder.decode(itemsBean.getWaresname()));
        // The saving is old price minus new price with trailing zeros stripped, e.g. "30.00" and
        // "18" give 12.00, shown as "已优惠12".
        tv_youhui.setText("已优惠" + new BigDecimal(itemsBean.getOprice()).subtract(new BigDecimal(itemsBean.getNprice())).stripTrailingZeros().toPlainString());
        tv_youhui.setVisibility(View.VISIBLE);
    }

    private void onPageViewClick(View view) {
        // A click that the base class's mAntiShake check flags is dropped before any handling.
        if (mAntiShake.check(view)) {
            return;
        }
        int id = view.getId();
        // Back goes through the overridden finish(), so the VIP result and the callback still
        // apply.
        if (id == R.id.iv_back) {
            //返回按钮
            finish();
        } else if (id == R.id.fl_cz1) {
            //选择充值金额1
            if (mFrameCurrentSelect != null) {
                mFrameCurrentSelect.setBackgroundResource(R.mipmap.vip_price_bgoff);
            }
            mFrameCurrentSelect = mFrameCz1;
            mFrameCurrentSelect.setBackgroundResource(R.mipmap.vip_price_bgon);
            mIntSelectIndex = 0;
            setSelectWaresInfo();
        } else if (id == R.id.fl_cz2) {
            //选择充值金额2
            if (mFrameCurrentSelect != null) {
                mFrameCurrentSelect.setBackgroundResource(R.mipmap.vip_price_bgoff);
            }
            mFrameCurrentSelect = mFrameCz2;
            mFrameCurrentSelect.setBackgroundResource(R.mipmap.vip_price_bgon);
            mIntSelectIndex = 1;
            setSelectWaresInfo();
        } else if (id == R.id.fl_cz3) {
            //选择充值金额3
            if (mFrameCurrentSelect != null) {
                mFrameCurrentSelect.setBackgroundResource(R.mipmap.vip_price_bgoff);
            }
            mFrameCurrentSelect = mFrameCz3;
            mFrameCurrentSelect.setBackgroundResource(R.mipmap.vip_price_bgon);
            mIntSelectIndex = 2;
            setSelectWaresInfo();
        } else if (id == R.id.iv_kefu) {
            //微信客服
            if (!ApkFile.isAPKinstall(this, "com.tencent.mm")) {
                //手机没有安装微信客户端
                ToastUtils.showShortToast(this, "您的设备未安装微信客户端");
                return;
            }
            ClickBean clickBean = new ClickBean();
            clickBean.setMethod("OpenWxfk");
            ClickUtil.click(this, clickBean);
        } else if (id == R.id.ll_lijikaitong) {
            //立即开通
            if (mIntSelectIndex < 0 || mListWares == null || mListWares.size() <= 0 || mListWares.size() <= mIntSelectIndex) {
                return;
            }
            VipWaresBean.ItemsBean selectItem = mListWares.get(mIntSelectIndex);
            if (selectItem == null) {
                return;
            }
            // canbuy "0" blocks purchase and shows the server's decoded buymsg if there is one;
            // any value other than "0" goes on to payment.
            if ("0".equals(selectItem.getCanbuy())) {
                String stringBuymsg = selectItem.getBuymsg();
                if (!TextUtils.isEmpty(stringBuymsg)) {
                    ToastUtils.showShortToast(URLDecoder.decode(stringBuymsg));
                }
                return;
            }

            // When agreement is required and the box is unchecked, the purchase stops with a toast
            // and a 500ms shake of the agreement area.
            if ("1".equals(mStringShow_pay_confirm) && !mBooleanHasSelectCheckBox) {
                //需要用户同意会员协议
                ToastUtils.showShortToast("请先同意会员服务协议");
                //设置抖动
                YoYo.with(Techniques.Shake).duration(500).playOn(mLinearNeedConfirmArea);
                return;
            }
            //开通会员
            SelectPayTypeFloatView payTypeFloatView = new SelectPayTypeFloatView(this);
            payTypeFloatView.setConfig(selectItem, mHandler, new SelectPayTypeFloatView.ISelectPayTypeFloatDelegate() {
                @Override
                public void pay_success() {
                    //支付成功
                    SharedPreferencesUtil.getInstance(CzVipActivity.this).setIsVip(true);
                    ToastUtils.showShortToast("VIP升级成功，已开启无限畅玩");
                    finish();
                }

                @Override
                public void close() {
                }
            });
            // Shows the chooser inside mFrameFloat over the page.
            FloatShowUtil.ShowFC(mFrameFloat, payTypeFloatView);
        } else if (id == R.id.tv_huiyuanxieyi || id == R.id.tv_huiyuanxieyi_confirm) {
            //跳转会员协议
            try {
                ClickBean fwxyClick = new ClickBean();
                JSONObject fwxyObject = new JSONObject();
                fwxyClick.setMethod("WebView");
                fwxyObject.put("url", "https://service.example//miniapp/com/page/vip_fwxy.aspx");
                fwxyClick.setConfig(fwxyObject.toString());
                ClickUtil.click(this, fwxyClick);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (id == R.id.tv_yonghuxieyi) {
            //跳转用户协议
            try {
                ClickBean clickBean1 = new ClickBean();
                JSONObject jsonObject1 = new JSONObject();
                clickBean1.setMethod("WebViewWithoutParams");
                // The user agreement is a bundled asset page opened with the
                // "WebViewWithoutParams" method.
                jsonObject1.put("url", "file:///android_asset/yonghuxieyi.html");
                clickBean1.setConfig(jsonObject1.toString());
                ClickUtil.click(this, clickBean1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (id == R.id.fl_check_box) {
            // Toggling off clears the check image and restores the 14dp unchecked oval; toggling
            // on shows the check mark on a 16dp orange oval.
            if (mBooleanHasSelectCheckBox) {
                mImageCheckBox.setImageDrawable(null);
                mViewCheckBoxBg.setBackgroundResource(R.drawable.oval_not_confirm);
                LayoutParamsUtil.setFrameLayoutParams(mViewCheckBoxBg, mIntCheckBoxBgUnSelectSize, mIntCheckBoxBgUnSelectSize, null);
            } else {
                mImageCheckBox.setImageResource(R.mipmap.g);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.OVAL);
                gradientDrawable.setColor(Color.parseColor("#fb8600"));
                mViewCheckBoxBg.setBackground(gradientDrawable);
                LayoutParamsUtil.setFrameLayoutParams(mViewCheckBoxBg, mIntCheckBoxBgSelectSize, mIntCheckBoxBgSelectSize, null);
            }
            // The flag flips after the visuals are changed, so the branch above reads the state
            // from before the tap.
            mBooleanHasSelectCheckBox = !mBooleanHasSelectCheckBox;
        }
    }


    /**
     * 获取用户是否为会员
     */
    public void getUserVipData() {
        // Posts the getUserVipInfo action to the same endpoint as the product list.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("action", "getUserVipInfo");
        HttpUtil.getInstance().postFormRequest(this, "https://service.example//miniapp/com/vip/vip.ashx",
                map, "", new HttpUtil.DataCallBack() {
                    @Override
                    public void requestSuccess(String result) throws Exception {
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        VipInfoBean vipInfoBean = mGson.fromJson(result, VipInfoBean.class);
                        // Status 0 carries isvip; any other status goes to RequestFailStausUtil.
                        if (vipInfoBean.getStatus() == 0) {
                            String isvip = vipInfoBean.getIsvip();
                            // Only the exact string "1" counts as VIP, and both the stored
                            // preference and the value returned by finish() follow it.
                            SharedPreferencesUtil.getInstance(CzVipActivity.this).setIsVip("1".equals(isvip));
                            mBooleanIsVip = "1".equals(isvip);
                            if ("1".equals(isvip)) {
                                String expire_date = vipInfoBean.getExpire_date();
                                mTextVipTime.setText("到期时间：" + expire_date);
                            } else {
                                mTextVipTime.setText("");
                            }
                        } else {
                            //请求错误码异常处理
                            RequestFailStausUtil.handlerRequestErrorStatus(CzVipActivity.this, result);
                        }
                    }

                    @Override
                    public void requestFailure(Request request, IOException e) {
                        // Unlike the product request, a failed network call here shows a toast.
                        ToastUtils.showShortToast("网络异常，请检查当前网络");
                    }
                });
    }
}
