package com.lz.sddr.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.lz.sddr.R;
import com.lz.sddr.bean.JingDianShuDuLevelBean;
import com.lz.sddr.bean.TiShiRuleBean;
import com.lz.sddr.interfac.CustClickListener;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.utils.HTTPUtils.HttpUtil;
import com.lz.sddr.utils.RequestFailStausUtil;
import com.lz.sddr.view.liugongshudu.LiuGongShuDuGrid;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import name.quanke.app.libs.emptylayout.EmptyLayout;

import okhttp3.Request;

public class LiuGongShuDuLevelActivity extends BaseActivity {

    private View mViewClickFillNumBiJiOne, mViewClickFillNumBiJiTwo, mViewClickFillNumBiJiThree,
            mViewClickFillNumBiJiFour, mViewClickFillNumBiJiFive,
            mViewClickFillNumBiJiSix;

    private View mViewClickFillNumOne, mViewClickFillNumTwo, mViewClickFillNumThree,
            mViewClickFillNumFour, mViewClickFillNumFive,
            mViewClickFillNumSix;
    private int mIntMaxErrorCnts, mIntCurrentErrorCnts;
    private boolean isCheXiaoing = false;
    private boolean isCaChuing = false;
    private boolean isTishiing = false;
    private LiuGongShuDuGrid mSelectedGrid;
    private List<LiuGongShuDuGrid> mListGrid;

    private EmptyLayout mEmptyLayout;

    private String mStringGameType, mStringLevel, mStringMode, mStringQiPanData;
    private boolean mBooleanSkinIsFree;
    private int mIntUseTipsCnt, mIntUseTipsFreeCnt, mIntLevelTotalErrorCnts;
    //当前是否可以点击
    private boolean mBooleanGameCanStartClick;
    private long mLongGameTime;
    private List<String> mListCanCheXiaoString;
    private JingDianShuDuLevelBean mJingDianShuDuLevelBean;
    private TiShiRuleBean mTiShiRuleBean;

    /**
     * Loads one level. The total error count and all per-level state are reset first, so a reload
     * never mixes with the old board. "mrtz" uses the level bean already held and makes no
     * request; every other type fetches the config by mode and level.
     */
    private void initData() {
        mIntLevelTotalErrorCnts = 0;
        clearLevel();
        if ("mrtz".equals(mStringGameType)) {
            // With no bean the method returns after clearLevel, leaving an empty, unclickable
            // board.
            if (mJingDianShuDuLevelBean == null) return;
            String dkGm = SharedPreferencesUtil.getInstance(this).getDkLevel(mStringMode);
            int jinMrtzLevel = mJingDianShuDuLevelBean.getLevel();

            // An empty stored check-in level means there is nothing to clear. If a different level
            // was checked in before, its resume data is wiped, so only the current check-in level
            // can be resumed.
            if (!TextUtils.isEmpty(dkGm) && !dkGm.equals(jinMrtzLevel + "")) {
                //不是之前打卡关卡 清掉继续游戏的记录(就不支持了)
                SharedPreferencesUtil.getInstance(this).setResumeLevelData(mStringMode, true, dkGm, "");
                SharedPreferencesUtil.getInstance(this).setResumeLevelStatusData(mStringMode, true, dkGm, "");
            }

            //保存现在的打卡关卡
            SharedPreferencesUtil.getInstance(this).setDkLevel(mStringMode, jinMrtzLevel + "");

            // The skin counts as free only when the flag is exactly 1.
            mBooleanSkinIsFree = 1 == mJingDianShuDuLevelBean.getSkin_is_free();

            setLevelData(mJingDianShuDuLevelBean);

            getTiShiData();

            setQbbjStatusUI();
            return;
        }

        HashMap<String, String> paramStringHashMap = new HashMap<>();
        paramStringHashMap.put("action", "queryLevelConfig");
        paramStringHashMap.put("mtype", mStringMode);
        paramStringHashMap.put("level", mStringLevel);
        HttpUtil.getInstance().postFormRequest(this,
                "https://api.example//shudu/game/shudu.ashx",
                paramStringHashMap,
                "",
                new HttpUtil.DataCallBack() {
                    @Override
                    public void requestSuccess(String result) throws Exception {
                        mEmptyLayout.hide();
                        // An empty reply hides the empty layout but sets no level data.
                        if (TextUtils.isEmpty(result)) return;
                        mJingDianShuDuLevelBean = mGson.fromJson(result, JingDianShuDuLevelBean.class);
                        // Only status 0 is treated as success; any other status goes to the shared
                        // error handler.
                        if (mJingDianShuDuLevelBean.getStatus() == 0) {
                            mBooleanSkinIsFree = 1 == mJingDianShuDuLevelBean.getSkin_is_free();
                            setLevelData(mJingDianShuDuLevelBean);

                            getTiShiData();

                            setQbbjStatusUI();

                        } else {
                            RequestFailStausUtil.handlerRequestErrorStatus(LiuGongShuDuLevelActivity.this, result);
                        }
                    }

                    @Override
                    public void requestFailure(Request request, IOException e) {
                        // Retry runs initData again, which clears the level before requesting.
                        View reload = mEmptyLayout.getEmptyView().findViewById(R.id.tv_network_error);
                        reload.setOnClickListener(new CustClickListener() {
                            @Override
                            public void onViewClick(View view) {
                                initData();
                            }
                        });
                        mEmptyLayout.showEmpty();
                    }
                });
    }

    private void setRemainParams(final TextView tvNumBtn, final TextView tvNumRemain) {
        ViewTreeObserver vto = tvNumBtn.getViewTreeObserver();
        // The listener is never removed, so it runs on every layout pass. The remain label sits
        // just right of its button: left 40 and width 60 give leftMargin 100. The label's params
        // must be FrameLayout.LayoutParams.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int l = tvNumBtn.getLeft();
                int w = tvNumBtn.getWidth();

                FrameLayout.LayoutParams llp = (FrameLayout.LayoutParams) tvNumRemain.getLayoutParams();
                llp.leftMargin = l + w;
                tvNumRemain.setLayoutParams(llp);
            }
        });
    }

    /**
     * Resets per-level state but not the total error count. Both lists must be non-null, and null
     * grid cells are skipped. All twelve number buttons end unclickable.
     */
    private void clearLevel() {
        //如果有时间在计时显示就清除
        cancleAddGameTime();
        mTiShiRuleBean = null;
        mIntUseTipsCnt = 0;
        mIntUseTipsFreeCnt = 0;
        mBooleanGameCanStartClick = false;
        mLongGameTime = 0;

        mIntMaxErrorCnts = 0;
        mIntCurrentErrorCnts = 0;

        mSelectedGrid = null;

        mListCanCheXiaoString.clear();
        mStringQiPanData = "";

        for (LiuGongShuDuGrid lgsdg : mListGrid) {
            if (lgsdg == null) continue;
            lgsdg.clear();
        }
        isTishiing = false;
        isCaChuing = false;
        isCheXiaoing = false;

        mViewClickFillNumBiJiOne.setClickable(false);
        mViewClickFillNumBiJiTwo.setClickable(false);
        mViewClickFillNumBiJiThree.setClickable(false);
        mViewClickFillNumBiJiFour.setClickable(false);
        mViewClickFillNumBiJiFive.setClickable(false);
        mViewClickFillNumBiJiSix.setClickable(false);

        mViewClickFillNumOne.setClickable(false);
        mViewClickFillNumTwo.setClickable(false);
        mViewClickFillNumThree.setClickable(false);
        mViewClickFillNumFour.setClickable(false);
        mViewClickFillNumFive.setClickable(false);
        mViewClickFillNumSix.setClickable(false);
    }

}
