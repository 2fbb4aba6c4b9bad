/*
 * Lets a signed-in user delete their account. The start button opens a confirmation dialog, and
 * only choice 0 calls startZhuxiao, which posts action=WriteOff to the account endpoint. When the
 * JSON reply has status 0, local preference and account data are cleared and a second dialog sends
 * the user to the login page. Any other status, an empty body or a network failure leaves the
 * screen unchanged.
 */
package com.lz.sddr.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import com.lz.sddr.R;
import com.lz.sddr.interfac.CustClickListener;
import com.lz.sddr.interfac.IOnBtnClick;
import com.lz.sddr.utils.AccountManager;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.utils.HTTPUtils.HttpUtil;
import com.lz.sddr.utils.PageUtils;
import com.lz.sddr.utils.StatusBarUtil.StatusBarUtils;
import com.lz.sddr.utils.dialog.DialogUtil;

import java.io.IOException;
import java.util.HashMap;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import okhttp3.Request;

import org.json.JSONObject;

public class ZhuXiaoActivity extends BaseActivity {
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuxiao);
        initView();
    }
    private void initView() {
        StatusBarUtils.setStatusBarBg(this, this.getResources().getDrawable(android.R.color.white));
        StatusBarUtils.setStatusBarFontColor(this, true);

        findViewById(R.id.iv_back).setOnClickListener(mClickListener);

        ScrollView scrollView = findViewById(R.id.scrollview);
        // Adds over-scroll bounce to the page's ScrollView.
        OverScrollDecoratorHelper.setUpOverScroll(scrollView);

        findViewById(R.id.tv_start_zhuxiao).setOnClickListener(mClickListener);
    }

    private void onPageViewClick(View v) {
        // mAntiShake comes from BaseActivity; a click it flags is ignored.
        if (mAntiShake.check(v)) {
            return;
        }
        int vid = v.getId();
        if (vid == R.id.iv_back) {
            finish();
        } else if (vid == R.id.tv_start_zhuxiao) {
            DialogUtil.getInstance().showZhuxiaoDialog(this, "温馨提示",
                    "请谨记：注销帐号，你将无法再使用本帐号或找回你添加或绑定的任何内容或信息!",
                    "开始注销", "取消注销", new IOnBtnClick() {
                        @Override
                        public void onClick(Object... params) {
                            // The first param is cast to int, and only 0 starts the deletion; no
                            // params or any other value does nothing.
                            if (params != null && params.length > 0) {
                                int i = (int) params[0];
                                if (i == 0) {
                                    ZhuXiaoActivity.this.startZhuxiao();
                                }
                            }
                        }
                    });
        }
    }

    private void startZhuxiao() {
        HashMap<String, String> valuePairs = new HashMap<>();
        // The form carries only action=WriteOff; no user id is added here.
        valuePairs.put("action", "WriteOff");
        HttpUtil.getInstance().postFormRequest(ZhuXiaoActivity.this, "https://app.example//webservice/account/account.ashx",
                valuePairs, "", new HttpUtil.DataCallBack() {
                    @Override
                    public void requestSuccess(String result) throws Exception {
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        JSONObject json = new JSONObject(result);
                        // status defaults to -1, so a reply without a status key counts as failure
                        // and nothing is cleared.
                        int status = -1;
                        if (json.has("status")) {
                            status = json.getInt("status");
                        }
                        if (status == 0) {
                            // Local data is cleared before the notice dialog appears, so it is
                            // gone even if the user never taps the button.
                            SharedPreferencesUtil.getInstance(ZhuXiaoActivity.this).clearData();
                            AccountManager.getInstance(ZhuXiaoActivity.this).clearData();

                            DialogUtil.getInstance().showZhuxiaoDialog(ZhuXiaoActivity.this,
                                    "温馨提示","感谢使用，您的账号已注销成功！",
                                    "知道了", "", new IOnBtnClick() {
                                        @Override
                                        public void onClick(Object... params) {
                                            // Any button in the final dialog leads to the login
                                            // page.
                                            PageUtils.turnLogin(ZhuXiaoActivity.this);
                                        }
                            });
                        }
                    }

                    @Override
                    public void requestFailure(Request request, IOException e) {

                    }
                });
    }
}
