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

public class ChuangKouShuDuLevelActivity extends BaseActivity {
    private EmptyLayout mEmptyLayout;
    private JingDianShuDuLevelBean mJingDianShuDuLevelBean;
    private String mStringGameType;
    private String mStringLevel;

    private String mStringMode;

    private void setRemainParams(final TextView tvNumBtn, final TextView tvNumRemain) {
        ViewTreeObserver paterntViewTreeObserver = tvNumBtn.getViewTreeObserver();
        paterntViewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = tvNumBtn.getViewTreeObserver();
                // Removing the listener first makes this run once; later layout passes leave the
                // margin as set.
                obs.removeOnGlobalLayoutListener(this);

                // getRight() is only meaningful after layout, which is why this waits for the
                // global layout callback.
                int right = tvNumBtn.getRight();
                // The cast requires tvNumRemain to sit in a FrameLayout.
                FrameLayout.LayoutParams fmlp = (FrameLayout.LayoutParams) tvNumRemain
                        .getLayoutParams();
                fmlp.leftMargin = right;
                tvNumRemain.setLayoutParams(fmlp);
            }
        });
    }

    private boolean mBooleanSkinIsFree;
    private int mIntLevelTotalErrorCnts;

    private void initData() {
        mIntLevelTotalErrorCnts = 0;
        clearLevel();
        if ("mrtz".equals(mStringGameType)) {
            // Without preloaded level data this branch stops, and no request is sent.
            if (mJingDianShuDuLevelBean == null) return;
            String lastDkLevel = SharedPreferencesUtil.getInstance(this).getDkLevel(mStringMode);
            int currMrtzLevel = mJingDianShuDuLevelBean.getLevel();
            // When the stored level differs from today's, resume data is rewritten for the stored
            // level. For example, stored "12" and current 13 rewrites level "12".
            if (!TextUtils.isEmpty(lastDkLevel) && !lastDkLevel.equals("" + currMrtzLevel)) {
                SharedPreferencesUtil.getInstance(this).setResumeLevelData(mStringMode, true, lastDkLevel, "");
                SharedPreferencesUtil.getInstance(this).setResumeLevelStatusData(mStringMode, true, lastDkLevel, "");
            }
            // Stored as text, so the check above compares strings such as "13".
            SharedPreferencesUtil.getInstance(this).setDkLevel(mStringMode, "" + currMrtzLevel);
            mBooleanSkinIsFree = 1 == mJingDianShuDuLevelBean.getSkin_is_free() ? true : false;
            setLevelData(mJingDianShuDuLevelBean);
            getTiShiData();
            setQbbjStatusUI();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "queryLevelConfig");
        params.put("mtype", mStringMode);
        params.put("level", mStringLevel);
        HttpUtil.getInstance().postFormRequest(this, "https://app.sudoku-api.example//shudu/game/shudu.ashx", params, "", new HttpUtil.DataCallBack() {

            @Override
            public void requestSuccess(String result) throws Exception {
                mEmptyLayout.hide();

                // An empty reply only hides the empty layout and shows no level.
                if (TextUtils.isEmpty(result)) return;
                mJingDianShuDuLevelBean = mGson.fromJson(result, JingDianShuDuLevelBean.class);
                // Only status 0 fills the level; other statuses go to the shared error handler.
                if (mJingDianShuDuLevelBean.getStatus() == 0) {
                    mBooleanSkinIsFree = 1 == mJingDianShuDuLevelBean.getSkin_is_free() ? true : false;
                    setLevelData(mJingDianShuDuLevelBean);
                    getTiShiData();
                    setQbbjStatusUI();
                } else {
                    RequestFailStausUtil.handlerRequestErrorStatus(ChuangKouShuDuLevelActivity.this, result);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                View vhNetWorkerror = mEmptyLayout.getEmptyView();
                vhNetWorkerror.findViewById(R.id.tv_network_error).setOnClickListener(new CustClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        // Retrying reruns initData, which also resets the error count and clears
                        // the level.
                        initData();
                    }
                });
                mEmptyLayout.showEmpty();
            }
        });
    }

}
