/*
 * Lets the user pick one of three pay types for a single ware and start payment. setConfig fills
 * the name and price labels from the ware. Taps go through onPageViewClick, which closes the view,
 * changes the selection via selectPayType, or calls gotoBuy. gotoBuy dispatches on
 * selectedPayType. The wx path posts a create-order form request and hands the signed order to the
 * WeChat SDK. The other two paths open a nested AliPayFloatView or QrPayFloatView inside
 * mFrameFloat. Every success path ends in Close() followed by the delegate's pay_success.
 */
package com.lz.sddr.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.AlipayApi;
import com.google.gson.Gson;
import com.lz.sddr.R;
import com.lz.sddr.activity.MainActivity;
import com.lz.sddr.bean.VipWaresBean;
import com.lz.sddr.bean.WxPayCreateOrderBean;
import com.lz.sddr.interfac.IOnPaySuccess;
import com.lz.sddr.utils.ApkFile;
import com.lz.sddr.utils.AppManager;
import com.lz.sddr.utils.FloatShowUtil;
import com.lz.sddr.utils.HTTPUtils.HttpUtil;
import com.lz.sddr.utils.RequestFailStausUtil;
import com.lz.sddr.utils.ShakeUtils.AntiShake;
import com.lz.sddr.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;

import okhttp3.Request;

public class SelectPayTypeFloatView extends FrameLayout {

    /**
     * Shared Gson instance used to parse the create-order reply in gotoWxPay.
     */
    public Gson mGson = new Gson();

    /**
     * One listener serves every wired clickable view, and onPageViewClick routes by view id.
     */
    private View.OnClickListener mClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            onPageViewClick(v);
        }
    };

    private void onPageViewClick(View view) {
        // A true result from mAntiShake.check drops the click before any routing.
        if (mAntiShake.check(view))
            return;

        switch (view.getId()) {
            case R.id.fl_root:
            case R.id.iv_close:
                // Close detaches this view first. The delegate's close is still called even when
                // the view had no parent and Close returned early.
                Close();
                if (delegate != null)
                    delegate.close();
                break;
            case R.id.ll_pay_type_wx:
                selectPayType(0);
                break;
            case R.id.ll_pay_type_zfb:
                selectPayType(1);
                break;
            case R.id.ll_pay_type_qr:
                selectPayType(2);
                break;

            // Payment starts only from this button; tapping a pay-type row just updates the
            // selection.
            case R.id.btn_go_pay:
                gotoBuy();
                break;
        }
    }

    /**
     * Callbacks to the owner: pay_success after any payment path completes, and close when the
     * user taps the close control.
     */
    public interface ISelectPayTypeFloatDelegate {
        public void pay_success();

        public void close();
    }

    private ISelectPayTypeFloatDelegate delegate;
    private Handler mHandler;
    private VipWaresBean.ItemsBean waresBean;
    private TextView tv_nprice;
    private TextView tv_oprice;
    private TextView tv_waresname;
    private FrameLayout mFrameFloat;

    /**
     * Must be called after construction and before the pay button is used. Without it waresBean
     * stays null and gotoBuy returns at once. The handler stored here is the one that later
     * releases the wx order guard.
     */
    public void setConfig(VipWaresBean.ItemsBean waresBean, Handler mHandler, ISelectPayTypeFloatDelegate delegate) {
        this.waresBean = waresBean;
        this.mHandler = mHandler;
        this.delegate = delegate;

        // A null ware cannot be priced or bought, so the view closes itself at once. The delegate
        // is stored but not notified here.
        if (this.waresBean == null) {
            Close();
            return;
        }

        waresBean.getWaresid();
        String waresname = waresBean.getWaresname();
        String nprice = waresBean.getNprice();
        String oprice = waresBean.getOprice();
        String w = "";
        String n = "";
        String o = "";
        // Each field is URL-decoded before display. A null or empty field skips decode and leaves
        // that label as an empty string.
        if (!TextUtils.isEmpty(waresname)) {
            w = URLDecoder.decode(waresname);
        }
        if (!TextUtils.isEmpty(nprice)) {
            n = URLDecoder.decode(nprice);
        }
        if (!TextUtils.isEmpty(oprice)) {
            o = URLDecoder.decode(oprice);
        }

        tv_nprice.setText(n);
        // The old price gets a currency prefix and is drawn struck through by the paint flag set
        // in the constructor. With an empty old price the label shows just the symbol.
        tv_oprice.setText("¥" + o);
        tv_waresname.setText(w);
    }

    /**
     * 0 微信 1 支付宝 2 二维码
     */
    private int selectedPayType;


    public SelectPayTypeFloatView(Context context) {
        this(context, null, 0);
    }

    public SelectPayTypeFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(getContext(), R.layout.view_float_select_paytype, null);
        // The layout must be attached here, before the findViewById calls below, because those
        // calls search this view's own children.
        addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mAntiShake = new AntiShake();

        view.findViewById(R.id.iv_close).setOnClickListener(mClickListener);
        tv_nprice = (TextView) findViewById(R.id.tv_nprice);
        tv_oprice = (TextView) findViewById(R.id.tv_oprice);
        tv_waresname = (TextView) findViewById(R.id.tv_waresname);
        tv_oprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线


        findViewById(R.id.ll_pay_type_wx).setOnClickListener(mClickListener);
        findViewById(R.id.ll_pay_type_zfb).setOnClickListener(mClickListener);
        findViewById(R.id.ll_pay_type_qr).setOnClickListener(mClickListener);

        // These six indicator views must be looked up before selectPayType(0) runs, since that
        // method toggles every one of them.
        v_pay_type_wx_off = (View) findViewById(R.id.v_pay_type_wx_off);
        v_pay_type_zfb_off = (View) findViewById(R.id.v_pay_type_zfb_off);
        v_pay_type_qr_off = (View) findViewById(R.id.v_pay_type_qr_off);
        iv_pay_type_wx_ok = (ImageView) findViewById(R.id.iv_pay_type_wx_ok);
        iv_pay_type_zfb_ok = (ImageView) findViewById(R.id.iv_pay_type_zfb_ok);
        iv_pay_type_qr_ok = (ImageView) findViewById(R.id.iv_pay_type_qr_ok);

        // Starts with index 0 selected, which matches the default value of selectedPayType.
        selectPayType(0);
        findViewById(R.id.btn_go_pay).setOnClickListener(mClickListener);
        mFrameFloat = (FrameLayout) findViewById(R.id.fl_float);
        String appid = "YOUR_ALIPAY_APP_ID";
        // Registers with the Alipay SDK every time an instance is constructed, using the appid
        // string above.
        AlipayApi.registerApp(context, appid);
    }

    public AntiShake mAntiShake;

    private View v_pay_type_wx_off, v_pay_type_zfb_off, v_pay_type_qr_off;
    private ImageView iv_pay_type_wx_ok, iv_pay_type_zfb_ok, iv_pay_type_qr_ok;

    /**
     * Shows the ok image and hides the off view for exactly one row, and does the reverse for the
     * other two. Any index other than 1 or 2 falls into the else branch and selects row 0. For
     * example, selectPayType(2) leaves wx and zfb showing their off views, and only qr shows its
     * ok image.
     */
    private void selectPayType(int index) {
        selectedPayType = index;
        if (index == 1) {
            iv_pay_type_wx_ok.setVisibility(View.GONE);
            v_pay_type_wx_off.setVisibility(View.VISIBLE);
            iv_pay_type_zfb_ok.setVisibility(View.VISIBLE);
            v_pay_type_zfb_off.setVisibility(View.GONE);
            iv_pay_type_qr_ok.setVisibility(View.GONE);
            v_pay_type_qr_off.setVisibility(View.VISIBLE);
        } else if (index == 2) {
            iv_pay_type_wx_ok.setVisibility(View.GONE);
            v_pay_type_wx_off.setVisibility(View.VISIBLE);
            iv_pay_type_zfb_ok.setVisibility(View.GONE);
            v_pay_type_zfb_off.setVisibility(View.VISIBLE);
            iv_pay_type_qr_ok.setVisibility(View.VISIBLE);
            v_pay_type_qr_off.setVisibility(View.GONE);
        } else {
            iv_pay_type_wx_ok.setVisibility(View.VISIBLE);
            v_pay_type_wx_off.setVisibility(View.GONE);
            iv_pay_type_zfb_ok.setVisibility(View.GONE);
            v_pay_type_zfb_off.setVisibility(View.VISIBLE);
            iv_pay_type_qr_ok.setVisibility(View.GONE);
            v_pay_type_qr_off.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 关闭浮标
     */
    private void Close() {
        // Works on the parent, not on this view: the parent is hidden and all of its children are
        // removed, which also drops any sibling views. Does nothing when the view is not attached.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null)
            return;

        parent.setVisibility(GONE);
        parent.removeAllViews();
    }

    private void gotoBuy() {
        if (waresBean == null)
            return;

        // A canbuy value of exactly "0" blocks the purchase and shows the decoded buymsg, if there
        // is one. A null or any other value lets the chosen pay path run.
        String isfree = this.waresBean.getCanbuy();
        if ("0".equals(isfree)) {
            String buymsg = this.waresBean.getBuymsg();
            if (!TextUtils.isEmpty(buymsg))
                ToastUtils.showShortToast(URLDecoder.decode(buymsg));
            return;
        }

        if (selectedPayType == 1) {
            gotoAliPay();
        } else if (selectedPayType == 2) {
            gotoQrPay();
        } else {
            gotoWxPay();
        }

    }

    /**
     * 微信下单请求进行中
     */
    private boolean isCreateOrder;

    /**
     * 微信支付
     */
    private void gotoWxPay() {
        // The install check comes before the isCreateOrder guard, so a missing client never sets
        // the flag.
        boolean wechatInstalled = ApkFile.isAPKinstall(getContext(), "com.tencent.mm");
        if (!wechatInstalled) {
            ToastUtils.showShortToast("您的设备未安装微信客户端");
            return;
        }

        // Only one create-order request may be in flight. Further taps return here until the flag
        // is cleared.
        if (isCreateOrder)
            return;

        isCreateOrder = true;

        HashMap<String, String> map = new HashMap<>();
        map.put("waresid", this.waresBean.getWaresid());
        // The form carries only the waresid; the callback below handles the reply.
        HttpUtil.getInstance().postFormRequest(getContext(), "https://app.maker.example//miniapp/com/vip/pay/wx/createOrder.ashx", map, "", new HttpUtil.DataCallBack() {

            @Override
            public void requestSuccess(String result) throws Exception {
                // The guard is released 3 seconds after any reply, including empty or error
                // replies, through the handler passed to setConfig.
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isCreateOrder = false;
                        }
                    }, 3 * 1000);
                }
                if (TextUtils.isEmpty(result))
                    return;

                WxPayCreateOrderBean bean = mGson.fromJson(result, WxPayCreateOrderBean.class);
                if (bean == null)
                    return;
                // Only status 0 goes on to payment. Any other status is passed whole to
                // RequestFailStausUtil along with the raw result.
                if (bean.getStatus() == 0) {
                    WxPayCreateOrderBean.OrderDataBean orderDataBean = bean.getOrderData();
                    if (orderDataBean == null)
                        return;

                    String appid = orderDataBean.getAppid();
                    String partnerid = orderDataBean.getPartnerid();
                    String prepayid = orderDataBean.getPrepayid();
                    String packagevalue = orderDataBean.getPackagevalue();
                    String noncestr = orderDataBean.getNoncestr();
                    String timestamp = orderDataBean.getTimestamp();
                    String sign = orderDataBean.getSign();
                    String orderid = orderDataBean.getOrderid();

                    // All eight fields are required. If any one is null or empty, the reply is
                    // dropped without a message.
                    if (TextUtils.isEmpty(appid) ||
                            TextUtils.isEmpty(partnerid) ||
                            TextUtils.isEmpty(prepayid) ||
                            TextUtils.isEmpty(packagevalue) ||
                            TextUtils.isEmpty(noncestr) ||
                            TextUtils.isEmpty(timestamp) ||
                            TextUtils.isEmpty(sign) ||
                            TextUtils.isEmpty(orderid))
                        return;

                    // The API object is built and registered with the appid taken from the reply.
                    IWXAPI api = WXAPIFactory.createWXAPI(getContext(), appid, false);
                    api.registerApp(appid);

                    PayReq req = new PayReq();
                    req.appId = appid;
                    req.partnerId = partnerid;
                    // Only prepayid, packagevalue and sign are URL-decoded; the other fields go
                    // into the request as received. The orderid travels in extData.
                    req.prepayId = URLDecoder.decode(prepayid);
                    req.packageValue = URLDecoder.decode(packagevalue);
                    req.nonceStr = noncestr;
                    req.timeStamp = timestamp;
                    req.sign = URLDecoder.decode(sign);
                    req.extData = orderid;
                    api.sendReq(req);

                    // Success is reported back through MainActivity, and the hook is attached
                    // after sendReq. The hook closes this view and forwards pay_success. When
                    // AppManager returns no MainActivity, no hook is set.
                    Activity activity = AppManager.getInstance().getActivity(MainActivity.class);
                    if (activity != null) {
                        ((MainActivity) activity).setiOnPaySuccess(new IOnPaySuccess() {
                            @Override
                            public void onSuccess() {
                                Close();
                                if (delegate != null)
                                    delegate.pay_success();
                            }
                        });
                    }
                } else {
                    RequestFailStausUtil.handlerRequestErrorStatus(getContext(), result, true);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // A transport failure releases the guard at once, so a retry does not wait the 3
                // seconds.
                isCreateOrder = false;
            }

        });
    }

    /**
     * Opens a nested QR float inside mFrameFloat for the same ware and handler. Its pay_success
     * closes this view and is forwarded to the delegate. Its close does nothing here, so this view
     * is left as it is.
     */
    private void gotoQrPay() {
        QrPayFloatView floatView = new QrPayFloatView(getContext());
        floatView.setConfig(this.waresBean, mHandler, new QrPayFloatView.IQrPayFloatDelegate() {
            @Override
            public void pay_success() {
                Close();
                if (delegate != null) {
                    delegate.pay_success();
                }
            }

            @Override
            public void close() {
            }
        });
        FloatShowUtil.ShowFC(mFrameFloat, floatView);
    }

    /**
     * Follows the same pattern as gotoQrPay, but opens an AliPayFloatView.
     */
    private void gotoAliPay() {
        AliPayFloatView floatView = new AliPayFloatView(getContext());
        floatView.setConfig(this.waresBean, mHandler, new AliPayFloatView.IAliPayFloatDelegate() {
            @Override
            public void pay_success() {
                Close();
                if (delegate != null) {
                    delegate.pay_success();
                }
            }

            @Override
            public void close() {
            }
        });
        FloatShowUtil.ShowFC(mFrameFloat, floatView);
    }

}
