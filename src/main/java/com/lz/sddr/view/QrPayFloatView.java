/*
 * A payment overlay for one VIP item. setConfig fills the price labels and asks the server to
 * create an order, which returns a QR code link and an expiry in minutes. The link is encoded into
 * a bitmap on a pool thread and shown on the UI thread. The order is then polled once a second
 * through the Handler given to setConfig, until the server reports it paid or the expiry passes. A
 * paid order marks the user as VIP, closes the overlay and calls pay_success; the close icon stops
 * polling and calls close.
 */
package com.lz.sddr.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.lz.sddr.R;
import com.lz.sddr.bean.VipWaresBean;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.utils.HTTPUtils.HttpUtil;
import com.lz.sddr.utils.JsonUtil;
import com.lz.sddr.utils.QRCodeUtils.QRCodeUtil;
import com.lz.sddr.utils.RequestFailStausUtil;
import com.lz.sddr.utils.ScreenUtils;
import com.lz.sddr.utils.ShakeUtils.AntiShake;
import com.lz.sddr.utils.ThreadPoolUtils;
import com.lz.sddr.utils.ToastUtils;
import com.opensource.svgaplayer.SVGAImageView;

import java.io.IOException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 充值会员微信
 */
public class QrPayFloatView extends FrameLayout {

    private VipWaresBean.ItemsBean waresBean;
    private TextView tv_nprice;
    private TextView tv_oprice;
    private TextView tv_waresname;
    private SVGAImageView svg_loading;
    private ImageView iv_qrcode;
    private TextView tv_msg;
    /**
     * Supplied by setConfig and used for all polling, so setConfig must run before any poll.
     */
    private Handler mHandler;
    /**
     * Wall-clock millis after which polling stops. It is set just before startCheckPayResult is
     * first called.
     */
    private long expire_timestamp;

    public interface IQrPayFloatDelegate{
        void close();
        void pay_success();
    }

    private IQrPayFloatDelegate delegate;

    public QrPayFloatView(Context context) {
        this(context, null, 0);
    }

    public QrPayFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(getContext(), R.layout.view_float_qr_pay, null);
        addView(view,new LinearLayout.LayoutParams(-1, -1));
        mAntiShake = new AntiShake();
        view.findViewById(R.id.iv_close).setOnClickListener(mClickListener);
        tv_nprice = findViewById(R.id.tv_nprice);
        tv_oprice = findViewById(R.id.tv_oprice);
        tv_waresname = findViewById(R.id.tv_waresname);
        svg_loading = findViewById(R.id.svg_loading);
        iv_qrcode = findViewById(R.id.iv_qrcode);
        tv_msg = findViewById(R.id.tv_msg);

        iv_qrcode.setVisibility(GONE);
        // The strike-through paint flag draws the original price as crossed out.
        tv_oprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中线
    }

    public void setConfig(VipWaresBean.ItemsBean waresBean, Handler handler, IQrPayFloatDelegate delegate){
        this.waresBean = waresBean;
        this.mHandler = handler;
        this.delegate = delegate;

        // A null item closes the overlay at once, sends no request and does not notify the
        // delegate.
        if(waresBean == null){
            Close();
            return;
        }

        String waresid = waresBean.getWaresid();
        String waresname = waresBean.getWaresname();
        // Each field is URL-decoded, and null or empty becomes an empty string; for example, a
        // name "A%20B" displays as "A B".
        String name = TextUtils.isEmpty(waresname)?"":URLDecoder.decode(waresname);
        String nprice = waresBean.getNprice();
        String nprice2 = TextUtils.isEmpty(nprice)?"":URLDecoder.decode(nprice);
        String oprice = waresBean.getOprice();
        String oprice2 = TextUtils.isEmpty(oprice)?"":URLDecoder.decode(oprice);;

        tv_nprice.setText(nprice2);
        // The currency sign is added only to the original price; the new price is shown exactly as
        // decoded.
        tv_oprice.setText("¥" + oprice2);
        tv_waresname.setText(name);


        CreateOrder(waresid);
    }

    private void CreateOrder(String waresid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("waresid", waresid);
        String url = "https://app.example//miniapp/com/vip/pay/wx/createOrder_qr.ashx";
        HttpUtil.getInstance().postFormRequest(getContext(), url, map, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                JSONObject json = new JSONObject(result);
                int status = JsonUtil.getInt(json, "status");
                // Status 0 means the order was created. Any other status hides the loader and
                // hands the raw result to RequestFailStausUtil.
                if (status == 0) {
                    //成功；返回订单号、二维码code_url；expire_min 代表有效期，为整数，单位：分钟；
                    String orderid = JsonUtil.getString(json, "orderid");
                    String code_url = JsonUtil.getString(json, "code_url");

                    int expire_min = JsonUtil.getInt(json, "expire_min");
                    // Decoded once into a final local so the pool thread can read it.
                    final String finalCode_url = URLDecoder.decode(code_url);

                    if (TextUtils.isEmpty(finalCode_url)) {
                        showMsg("支付二维码生成失败");
                        return;
                    }

                    // Bitmap encoding runs off the UI thread and the result is posted back through
                    // runOnUiThread, which requires the view's context to be an Activity.
                    ThreadPoolUtils.execute(new Runnable() {
                        @Override
                        public void run() {
                            // The QR code is a 200 dp square scaled by ScreenUtils, encoded with
                            // error correction level H.
                            int size = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 200);

                            final Bitmap qrcodeBitmap = QRCodeUtil.createQRCodeBitmap(finalCode_url, size, size,
                                    ErrorCorrectionLevel.H, Color.BLACK, Color.WHITE, null, 0f, null);

                            ((Activity)getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A null bitmap leaves the QR code hidden and starts no
                                    // polling, but the loader is still hidden below.
                                    if (qrcodeBitmap != null) {
                                        iv_qrcode.setImageBitmap(qrcodeBitmap);
                                        iv_qrcode.setVisibility(VISIBLE);

                                        // For example, an expire_min of 15 gives now plus
                                        // 15*60*1000 = 900000 ms. The deadline is shown as HH:mm
                                        // and is also the cutoff for polling.
                                        expire_timestamp = System.currentTimeMillis() + expire_min * 60 * 1000;
                                        Date date = new Date(expire_timestamp);
                                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                                        String format = sdf.format(date);

                                        tv_msg.setText(Html.fromHtml("请于 <font color=#ff7678>"+format+"</font> 前付款"));
                                        startCheckPayResult(orderid);
                                    }
                                    svg_loading.setVisibility(GONE);
                                }
                            });
                        }
                    });

                } else {
                    svg_loading.setVisibility(GONE);
                    RequestFailStausUtil.handlerRequestErrorStatus(getContext(), result, true);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                svg_loading.setVisibility(GONE);
                showMsg("支付二维码生成异常");
            }
        });
    }

    /**
     * True while a query request is in flight, so ticks that fire meanwhile schedule the next tick
     * but send nothing.
     */
    private boolean isCheckPayinfo;
    private Runnable mRunnableCheckPayinfo;
    /**
     * Each call is one tick: it checks the deadline, re-posts itself for one second later, then
     * sends a query unless one is pending. The Runnable is built only once and captures the first
     * orderid, so every later tick polls that order.
     */
    private void startCheckPayResult(String orderid) {
        if(mRunnableCheckPayinfo == null){
            mRunnableCheckPayinfo = new Runnable() {
                @Override
                public void run() {
                    startCheckPayResult(orderid);
                }
            };
        }

        // Once the deadline has passed, the chain ends without re-posting and the message stays on
        // screen.
        if(System.currentTimeMillis() > expire_timestamp){
            showMsg("未查询到支付信息，请联系客服");
            return;
        }
        // Posting before the in-flight check keeps the ticks going while a slow request is
        // pending.
        mHandler.postDelayed(mRunnableCheckPayinfo, 1000);
        if(isCheckPayinfo) return;
        isCheckPayinfo = true;

        HashMap<String, String> map = new HashMap<>();
        map.put("orderid", orderid);
        HttpUtil.getInstance().postFormRequest(getContext(), "https://app.example//miniapp/com/vip/pay/wx/queryOrder.ashx", map, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // The flag is cleared on both success and failure so the next tick can query
                // again.
                isCheckPayinfo = false;
                if (TextUtils.isEmpty(result)) return;

                //paystatus：状态 0未支付 1已支付

                JSONObject json = new JSONObject(result);
                // A missing paystatus counts as unpaid ("0"); only "1" ends polling.
                String paystatus = json.has("paystatus")?json.getString("paystatus"):"0";
                if("1".equals(paystatus)){
                    SharedPreferencesUtil.getInstance(getContext()).setIsVip(true);
                    ToastUtils.showShortToast("VIP升级成功，已开启无限畅玩");
                    // Removing the pending tick stops the chain; Close removes it too, since it
                    // may already be queued.
                    mHandler.removeCallbacks(mRunnableCheckPayinfo);
                    Close();
                    if(delegate != null) delegate.pay_success();
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                isCheckPayinfo = false;
            }
        });

    }

    /**
     * Shows the message both in the text view and as a short toast.
     */
    private void showMsg(String msg) {
        tv_msg.setText(msg);
        ToastUtils.showShortToast(msg);
    }

    private void Close(){
        // The Runnable is null until polling starts, so before then there is nothing to cancel.
        if(mRunnableCheckPayinfo != null){
            mHandler.removeCallbacks(mRunnableCheckPayinfo);
        }

        // Hides and empties the parent container, which removes this view as well.
        ViewGroup pare = (ViewGroup) getParent();
        if (pare != null) {
            pare.setVisibility(GONE);
            pare.removeAllViews();
        }
    }

    //----------------------------------------------------------------
    public AntiShake mAntiShake;
    private OnClickListener mClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            onPageViewClick(v);
        }
    };
    private void onPageViewClick(View v) {
        // A click for which check returns true is ignored.
        if (mAntiShake.check(v)) {
            return;
        }
        int id = v.getId();
        if(id == R.id.fl_root || id == R.id.iv_close){
            Close();
            if(delegate != null ) delegate.close();

        }
    }


}
