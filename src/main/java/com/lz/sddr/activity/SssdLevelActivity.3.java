package com.lz.sddr.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.lz.sddr.R;
import com.lz.sddr.bean.JingDianShuDuLevelBean;
import com.lz.sddr.interfac.CustClickListener;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.utils.HTTPUtils.HttpUtil;
import com.lz.sddr.utils.RequestFailStausUtil;

import java.io.IOException;
import java.util.HashMap;

import name.quanke.app.libs.emptylayout.EmptyLayout;

import okhttp3.Request;

public class SssdLevelActivity extends BaseActivity {

    private String mStringGameType;
    private String mStringMode;
    private String mStringLevel;
    private JingDianShuDuLevelBean mJingDianShuDuLevelBean;
    private EmptyLayout mEmptyLayout;
    private boolean mBooleanSkinIsFree;
    private int mIntLevelTotalErrorCnts;

    // Once laid out, places the remaining-count label at the right edge of the number button.
    private void setRemainParams(TextView tvNumBtn, TextView tvNumRemain){
        tvNumBtn.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Unregisters itself on first call so it runs once; setLayoutParams below triggers
                // another layout pass that would otherwise fire it again.
                tvNumBtn.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // getRight is only meaningful after layout, so the margin is computed here, not
                // when the listener is added.
                int left = tvNumBtn.getRight();
                FrameLayout.LayoutParams sublp = (FrameLayout.LayoutParams) tvNumRemain.getLayoutParams();
                sublp.leftMargin = left;
                tvNumRemain.setLayoutParams(sublp);
            }
        });
    }

    private void initData() {
        // Reset before either branch, so a retry from requestFailure also starts the error count
        // at zero.
        mIntLevelTotalErrorCnts = 0;
        clearLevel();
        // This mode reuses the bean already held and sends no request; it silently does nothing if
        // none is held.
        if ("mrtz".equals(mStringGameType)) {
            if (mJingDianShuDuLevelBean == null) {
                return;
            }
            String lastLevel = SharedPreferencesUtil.getInstance(this).getDkLevel(mStringMode);
            int newLevel = mJingDianShuDuLevelBean.getLevel();
            // Compared as strings: a stored "12" against level 13 rewrites the resume entries for
            // "12", then stores "13".
            if (!TextUtils.isEmpty(lastLevel) && !lastLevel.equals(newLevel + ""))
            {
                SharedPreferencesUtil.getInstance(this).setResumeLevelData(mStringMode, true, lastLevel, "");
                SharedPreferencesUtil.getInstance(this).setResumeLevelStatusData(mStringMode, true, lastLevel, "");
            }
            // Saved after the comparison so the next call compares against this level.
            SharedPreferencesUtil.getInstance(this).setDkLevel(mStringMode, newLevel+"");
            // Only a value of exactly 1 counts as free.
            mBooleanSkinIsFree = 1 == mJingDianShuDuLevelBean.getSkin_is_free();
            setLevelData(mJingDianShuDuLevelBean);
            getTiShiData();
            setQbbjStatusUI();
            return;
        }

        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("action", "queryLevelConfig");
        paramsMap.put("mtype", mStringMode);
        paramsMap.put("level", mStringLevel);
        HttpUtil.getInstance().postFormRequest(SssdLevelActivity.this, "https://app.game-host.example//shudu/game/shudu.ashx", paramsMap, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(final String result) throws Exception {
                mEmptyLayout.hide();
                // The empty layout is already hidden, so an empty body leaves nothing shown and no
                // level set.
                if (TextUtils.isEmpty(result)) {
                    return;
                }

                mJingDianShuDuLevelBean = mGson.fromJson(result, JingDianShuDuLevelBean.class);
                // Only status 0 loads the level; any other status goes to the error handler.
                if (mJingDianShuDuLevelBean.getStatus() == 0) {
                    mBooleanSkinIsFree = 1 == mJingDianShuDuLevelBean.getSkin_is_free();
                    setLevelData(mJingDianShuDuLevelBean);
                    getTiShiData();
                    setQbbjStatusUI();
                }else {
                    RequestFailStausUtil.handlerRequestErrorStatus(SssdLevelActivity.this, result);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                mEmptyLayout.getEmptyView().findViewById(R.id.tv_network_error).setOnClickListener(new CustClickListener() {
                    @Override
                    public void onViewClick(View view) {
                        initData();
                    }
                });
                mEmptyLayout.showEmpty();
            }
        });
    }

}
