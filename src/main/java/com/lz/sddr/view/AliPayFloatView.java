/*
 * Runs an Alipay purchase of one item inside a host container. setConfig asks the server to create
 * an order, and payV2 then runs the Alipay payment UI on a background thread. When the client
 * reports success, a loading dialog appears and the server's order query is polled on the given
 * Handler until it reports paid or 10 seconds pass. After that the delegate is told of the
 * payment. Every exit path goes through Close, which dismisses the dialog, cancels pending
 * polling, and hides and empties the parent container.
 */
package com.lz.sddr.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;

import com.alipay.sdk.app.PayTask;
import com.lz.sddr.R;
import com.lz.sddr.bean.VipWaresBean;
import com.lz.sddr.utils.HTTPUtils.HttpUtil;
import com.lz.sddr.utils.JsonUtil;
import com.lz.sddr.utils.RequestFailStausUtil;
import com.lz.sddr.utils.ScreenUtils;
import com.lz.sddr.utils.ToastUtils;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class AliPayFloatView extends FrameLayout {
    private VipWaresBean.ItemsBean waresBean;
    private Handler mHandler;

    /**
     * mHandler must be non-null if payment can succeed, because polling posts on it. A null item
     * closes the view at once, before any request.
     */
    public void setConfig(VipWaresBean.ItemsBean waresBean, Handler mHandler, IAliPayFloatDelegate delegate) {
        this.waresBean = waresBean;
        this.mHandler = mHandler;
        this.delegate = delegate;
        if (waresBean == null) {
            Close();
            return;
        }
        CreateOrder(waresBean.getWaresid());
    }

    private void CreateOrder(String waresid) {
        Map<String, String> params = new HashMap<>();
        params.put("waresid", waresid);

        // Form POST carrying the item id. A JSON "status" of 0 means the order was created and the
        // reply holds "orderid" and "orderStr".
        HttpUtil.getInstance().postFormRequest(getContext(), "https://app.example//miniapp/com/vip/pay/alipay/createOrder.ashx", params, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                if (TextUtils.isEmpty(result)) {
                    Close();
                    return;
                }
                JSONObject jsonObject = new JSONObject(result);
                int status = JsonUtil.getInt(jsonObject, "status");
                if (status == 0) {
                    String orderid = "";
                    if (jsonObject.has("orderid")) {
                        orderid = jsonObject.getString("orderid");
                    }
                    String orderStr = "";
                    if (jsonObject.has("orderStr")) {
                        orderStr = jsonObject.getString("orderStr");
                    }
                    // Both fields are needed: orderStr is handed to the payment SDK, and orderid
                    // is used later for polling.
                    if (TextUtils.isEmpty(orderid) || TextUtils.isEmpty(orderStr)) {
                        ToastUtils.showShortToast("支付订单创建失败，请稍后再试");
                        Close();
                        return;
                    }
                    // The server sends the order string URL-encoded; the SDK receives the decoded
                    // form.
                    String finalOrderStr = URLDecoder.decode(orderStr);
                    String finalOrderid = orderid;
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // The host context must be an Activity: PayTask needs one, and the
                            // result is handed back through runOnUiThread.
                            Activity activity = (Activity) getContext();
                            PayTask alipay = new PayTask(activity);
                            // payV2 blocks until the user leaves the Alipay UI, which is why this
                            // runs on payThread and not on the calling thread. The second argument
                            // asks the SDK to show its own loading indicator.
                            Map<String, String> result = alipay.payV2(finalOrderStr, true);
                            // The result is handled on the UI thread because it shows a dialog,
                            // shows toasts and changes views.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    PayResult payResult = new PayResult(result);
                                    /**对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。*/
                                    String resultInfo = payResult.getResult();
                                    String resultStatus = payResult.getResultStatus();
                                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                                    if (TextUtils.equals(resultStatus, "9000")) {
                                        //支付成功,去查询下后端支付信息
                                        AliPayFloatView.this.createProgressDialog();
                                        // Starts the 10-second window that startCheckPayResult
                                        // measures against.
                                        startCheckTime = System.currentTimeMillis();
                                        // The polling runnable is built once and then reused for
                                        // every delayed re-post, so it always queries the orderid
                                        // that was captured here.
                                        if (mRunnableCheckPayinfo == null) {
                                            mRunnableCheckPayinfo = new Runnable() {
                                                @Override
                                                public void run() {
                                                    startCheckPayResult(finalOrderid);
                                                }
                                            };
                                        }
                                        // The first query goes out immediately; each query then
                                        // re-posts the runnable after 1000 ms, so the server is
                                        // asked about once a second.
                                        startCheckPayResult(finalOrderid);
                                    } else {
                                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                                        ToastUtils.showShortToast("支付失败");
                                        Close();
                                    }
                                }
                            });
                        }
                    };
                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    //获取订单失败
                    RequestFailStausUtil.handlerRequestErrorStatus(getContext(), result, true);
                    Close();
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                Close();
            }
        });
    }

    private long startCheckTime;

    private void startCheckPayResult(String orderid) {
        // 1000 * 10 = 10,000 ms. Past that point the method only shows a toast and posts nothing
        // more, so polling ends. For example, a tick 10,500 ms after payment stops here.
        if ((System.currentTimeMillis() - startCheckTime) > 1000 * 10) {
            //超时10s不查了
            ToastUtils.showShortToast(getContext(), "未查询到支付信息，请联系客服");
            return;
        }
        // The flag allows only one query request in flight at a time; both callbacks clear it.
        if (isCheckPayinfo) {
            return;
        }
        isCheckPayinfo = true;
        Map<String, String> params = new HashMap<>();
        params.put("orderid", orderid);
        HttpUtil.getInstance().postFormRequest(getContext(), "https://app.example//miniapp/com/vip/pay/alipay/queryOrder.ashx", params, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                isCheckPayinfo = false;
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                JSONObject jsonObject = new JSONObject(result);
                // A missing "paystatus" counts as "0". Only "1" means paid; any other value leaves
                // polling running until the timeout.
                String paystatus = jsonObject.has("paystatus") ? jsonObject.getString("paystatus") : "0";
                if ("1".equals(paystatus)) {
                    if (delegate != null) {
                        delegate.pay_success();
                    }
                    Close();
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                isCheckPayinfo = false;
            }
        });
        // Re-posts the next check. Close removes this runnable, which stops the chain once payment
        // is confirmed or the flow is abandoned.
        mHandler.postDelayed(mRunnableCheckPayinfo, 1000);
    }

    private boolean isCheckPayinfo;
    private Runnable mRunnableCheckPayinfo;

    /**
     * The parent must be a ViewGroup. Removing all of its children also removes this view, so
     * after Close the view is detached and its host is hidden.
     */
    private void Close() {
        if (mDialogLoading != null) {
            mDialogLoading.dismiss();
        }
        if (mRunnableCheckPayinfo != null) {
            mHandler.removeCallbacks(mRunnableCheckPayinfo);
        }
        ViewParent parent = getParent();
        if (parent != null) {
            ((ViewGroup) parent).setVisibility(GONE);
            ((ViewGroup) parent).removeAllViews();
        }
    }

    private Dialog mDialogLoading;

    /**
     * The dialog's window is sized to full width and screen height, and its content is replaced
     * after show(), once AlertDialog has built its own layout. It cannot be cancelled, so only
     * Close removes it.
     */
    private void createProgressDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialog);
        mDialogLoading = builder.create();
        mDialogLoading.show();
        Window window = mDialogLoading.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(getContext()));
        window.setContentView(R.layout.view_pay_loading);
        mDialogLoading.setCancelable(false);
    }

    private IAliPayFloatDelegate delegate;

    /**
     * pay_success is called once, when the server's order query first returns paystatus "1", just
     * before Close.
     */
    public interface IAliPayFloatDelegate {

        void close();

        void pay_success();
    }


    public AliPayFloatView(Context context) {
        this(context, null, 0);
    }

    public AliPayFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }


    /**
     * Reads the three known keys from the map that payV2 returns and ignores the rest. A null map
     * leaves all three fields null.
     */
    public class PayResult {
        private String resultStatus;
        private String result;
        private String memo;

        public PayResult(Map<String, String> rawResult) {
            if (rawResult == null) {
                return;
            }
            for (String key : rawResult.keySet()) {
                if (TextUtils.equals(key, "resultStatus")) {
                    resultStatus = rawResult.get(key);
                } else if (TextUtils.equals(key, "result")) {
                    result = rawResult.get(key);
                } else if (TextUtils.equals(key, "memo")) {
                    memo = rawResult.get(key);
                }
            }
        }

        @Override
        public String toString() {
            return "resultStatus={" + resultStatus + "};memo={" + memo
                    + "};result={" + result + "}";
        }

        /**
         * @return the resultStatus
         */
        public String getResultStatus() {
            return resultStatus;
        }

        /**
         * @return the memo
         */
        public String getMemo() {
            return memo;
        }

        /**
         * @return the result
         */
        public String getResult() {
            return result;
        }
    }
}
