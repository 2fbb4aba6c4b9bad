/*
 * Shows the signed-in user's avatar, ID and nickname, with back and account-cancellation actions.
 * initView binds the views and immediately calls getData. getData posts the getUserExpLvInfo
 * action and fills the views from the reply on success. Clicks go through one CustClickListener to
 * onPageViewClick, which drops repeated taps via mAntiShake.
 */
package com.lz.sddr.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lz.sddr.R;
import com.lz.sddr.bean.ClickBean;
import com.lz.sddr.bean.UserExpLvInfoBean;
import com.lz.sddr.interfac.CustClickListener;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.utils.ClickUtil;
import com.lz.sddr.utils.GlideUtils.GlideUtil;
import com.lz.sddr.utils.HTTPUtils.HttpUtil;
import com.lz.sddr.utils.RequestFailStausUtil;
import com.lz.sddr.utils.StatusBarUtil.StatusBarUtils;
import com.lz.sddr.utils.UnicodeUtil;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import okhttp3.Request;

/**
 * 描述：账户管理界面
 */
@SuppressWarnings("all")
public class AccountActivity extends BaseActivity {

    /**
     * Receives the circular avatar once getData succeeds.
     */
    private ImageView mImageHead;
    private TextView mTextUserid;
    /**
     * Receives the decoded nickname from getData.
     */
    private EditText mEditNickName;

    //点击监听
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        StatusBarUtils.setStatusBarBg(this,getResources().getDrawable(android.R.color.white));
        StatusBarUtils.setStatusBarFontColor(this,true);
        //OverScroll
        OverScrollDecoratorHelper.setUpOverScroll((ScrollView)this.findViewById(R.id.scrollView));
        //返回
        ImageView mImageViewBack = (ImageView) findViewById(R.id.iv_back);
        mImageViewBack.setOnClickListener(mClickListener);
        //头像
        mImageHead = (ImageView) findViewById(R.id.iv_head);
        //ID
        mTextUserid = (TextView) findViewById(R.id.tv_userid);
        //昵称编辑框
        mEditNickName = (EditText) findViewById(R.id.et_nickname);
        //注销
        LinearLayout mLinearLayoutZhuxiao = (LinearLayout) findViewById(R.id.ll_zhuxiao);
        // The cancellation itself is carried out by ClickUtil through the OpenZhuXiao method.
        mLinearLayoutZhuxiao.setOnClickListener(mClickListener);
        //获取网络数据
        getData();
    }

    /**
     * 获取账号的网络数据
     */
    private void getData() {
        // The form body carries only the action name.
        HashMap<String, String> map =new HashMap<>();
        map.put("action", "getUserExpLvInfo");
        HttpUtil.getInstance().postFormRequest(AccountActivity.this, "https://app.game.example//shudu/game/shudu.ashx", map, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // An empty reply leaves all three views as they were.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                UserExpLvInfoBean userExpLvInfoBean = mGson.fromJson(result, UserExpLvInfoBean.class);
                // Status 0 fills the views. Any other status hands the raw reply to
                // RequestFailStausUtil.
                if (userExpLvInfoBean.getStatus() == 0) {//处理正常
                    String userNicknameUrl = userExpLvInfoBean.getNickname();
                    //用戶昵称
                    if(!TextUtils.isEmpty(userNicknameUrl)){
                        // The nickname is URL-decoded first, then its unicode escapes are
                        // converted by UnicodeUtil. Each field is filled only when present, so a
                        // missing nickname or head URL keeps what the view already showed.
                        mEditNickName.setText(UnicodeUtil.unicodeToString(URLDecoder.decode(userNicknameUrl)));
                    }
                    //用户头像
                    String userHeadUrl = userExpLvInfoBean.getHeadurl();
                    if(!TextUtils.isEmpty(userHeadUrl)){
                        // The avatar is loaded as a circle from the URL-decoded head address.
                        GlideUtil.loadCircleBitmap(AccountActivity.this,mImageHead,URLDecoder.decode(userHeadUrl));
                    }
                    //用户ID
                    mTextUserid.setText(SharedPreferencesUtil.getInstance(AccountActivity.this).getUserid());
                } else {
                    RequestFailStausUtil.handlerRequestErrorStatus(AccountActivity.this, result);
                }

            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });
    }

    /**
     * 监听点击事件
     * @param view
     */
    private void onPageViewClick(View view) {
        // A repeated tap caught by mAntiShake is ignored before the switch.
        if (mAntiShake.check(view)) {
            return;
        }
        switch(view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_zhuxiao:
                ClickBean clickBean = new ClickBean();
                clickBean.setMethod("OpenZhuXiao");
                ClickUtil.click(this,clickBean);
                break;
        }
    }
}
