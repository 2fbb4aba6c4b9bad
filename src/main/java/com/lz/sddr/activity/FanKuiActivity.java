/*
 * Feedback screen. Back and submit taps both go through one CustClickListener to onPageViewClick,
 * where the shared AntiShake drops repeated taps. submit trims the text, rejects empty input with
 * a toast, and posts the action addFeedback with the content to the feedback URL. The reply's
 * status decides whether the screen closes.
 */
package com.lz.sddr.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lz.sddr.R;
import com.lz.sddr.bean.UrlFianl;
import com.lz.sddr.interfac.CustClickListener;
import com.lz.sddr.utils.HTTPUtils.HttpUtil;
import com.lz.sddr.utils.ToastUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 意见反馈: sends the typed text to the feedback service.
 */
public class FanKuiActivity extends BaseActivity {
    private EditText mEditContent;

    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fankui);
        mEditContent = findViewById(R.id.et_content);
        findViewById(R.id.iv_back).setOnClickListener(mClickListener);
        findViewById(R.id.tv_submit).setOnClickListener(mClickListener);
    }

    private void onPageViewClick(View v) {
        // When AntiShake.check reports true, the tap is ignored.
        if (mAntiShake.check(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_submit) {
            submit();
        }
    }

    private void submit() {
        String content = mEditContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShortToast(this, "请输入反馈内容");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "addFeedback");
        params.put("content", content);
        HttpUtil.getInstance().postFormRequest(this, UrlFianl.FEEDBACK, params, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // A reply that is not JSON makes the constructor throw, which leaves through
                // requestSuccess's throws clause. A missing status reads as -1 and counts as
                // failure. The server's msg is shown when present; otherwise a local success or
                // failure text is shown.
                JSONObject json = new JSONObject(result);
                int status = json.optInt("status", -1);
                ToastUtils.showShortToast(FanKuiActivity.this, json.optString("msg", status == 0 ? "提交成功" : "提交失败"));
                // Only status 0 closes the screen; on failure the typed text stays so the user can
                // try again.
                if (status == 0) {
                    finish();
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // A network failure keeps the screen and its text open and shows a retry hint.
                ToastUtils.showShortToast(FanKuiActivity.this, "网络异常，请稍后重试");
            }
        });
    }
}
