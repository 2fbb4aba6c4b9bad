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
import com.lz.sddr.view.jingdianshudu.JingDianShuDuGrid;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import name.quanke.app.libs.emptylayout.EmptyLayout;

import okhttp3.Request;

/**
 * 经典数独关卡页面
 */
public class JingDianShuDuLevelActivity extends BaseActivity {

    private EmptyLayout mEmptyLayout;

    private int mIntUseTipsCnt;//当前关卡已用提示数
    private int mIntUseTipsFreeCnt;//当前关卡已用免费提示数

    private long mLongGameTime;//当前关卡游戏耗时
    private int mIntMaxErrorCnts;//当前关卡最大错误数
    private int mIntCurrentErrorCnts;//当前关卡错误数

    private String mStringGameType;//游戏类型

    private List<String> mListCanCheXiaoString;//可撤销列表
    private JingDianShuDuGrid mSelectedGrid;//当前选中格子
    private List<JingDianShuDuGrid> mListGrid;//存放所有格子的列表
    private int mIntLevelTotalErrorCnts;//当前关卡错误总数
    private String mStringMode;//关卡模式
    private boolean isCaChuing = false, isCheXiaoing = false;
    private boolean isTishiing = false;

    private String mStringLevel;

    private boolean mBooleanGameCanStartClick;//游戏是否可以开局在玩

    private JingDianShuDuLevelBean mJingDianShuDuLevelBean;

    private boolean mBooleanSkinIsFree;//皮肤是否可以免费使用

    private TiShiRuleBean mTiShiRuleBean;
    private String mStringQiPanData;

    //笔记数字盘
    private View mViewClickFillNumBiJiLeft;
    private View mViewClickFillNumBiJiOne;
    private View mViewClickFillNumBiJiTwo;
    private View mViewClickFillNumBiJiThree;
    private View mViewClickFillNumBiJiFour;
    private View mViewClickFillNumBiJiFive;
    private View mViewClickFillNumBiJiSix;
    private View mViewClickFillNumBiJiSeven;
    private View mViewClickFillNumBiJiEight;
    private View mViewClickFillNumBiJiNine;
    private View mViewClickFillNumBiJiRight;
    //数字盘
    private View mViewClickFillNumLeft;
    private View mViewClickFillNumOne;
    private View mViewClickFillNumTwo;
    private View mViewClickFillNumThree;
    private View mViewClickFillNumFour;
    private View mViewClickFillNumFive;
    private View mViewClickFillNumSix;
    private View mViewClickFillNumSeven;
    private View mViewClickFillNumEight;
    private View mViewClickFillNumNine;
    private View mViewClickFillNumRight;

    /**
     * Loads a level: resets the total error count, clears the board, then takes the daily
     * challenge from the already loaded bean or asks the server for the config.
     */
    private void initData() {
        // Only reset here; clearLevel() leaves the total error count untouched.
        mIntLevelTotalErrorCnts = 0;
        clearLevel();
        //每日挑战
        if ("mrtz".equals(mStringGameType)) {
            // The daily challenge needs the bean set beforehand; without it the board stays
            // cleared and nothing loads.
            if (mJingDianShuDuLevelBean == null) return;
            String dkLevel = SharedPreferencesUtil.getInstance(JingDianShuDuLevelActivity.this).getDkLevel(mStringMode);
            int level = mJingDianShuDuLevelBean.getLevel();
            //当前关卡等级与缓存的不同时，清空继续游戏缓存
            if (!TextUtils.isEmpty(dkLevel) && !dkLevel.equals(level + "")) {
                SharedPreferencesUtil.getInstance(JingDianShuDuLevelActivity.this).setResumeLevelData(mStringMode, true, dkLevel, "");
                SharedPreferencesUtil.getInstance(JingDianShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode, true, dkLevel, "");
            }
            // Saved after the comparison so the next launch compares against this level.
            SharedPreferencesUtil.getInstance(JingDianShuDuLevelActivity.this).setDkLevel(mStringMode, level + "");

            // Free only when the flag is exactly 1.
            mBooleanSkinIsFree = 1 == mJingDianShuDuLevelBean.getSkin_is_free();
            // Same order as the server branch below; keep both in step.
            setLevelData(mJingDianShuDuLevelBean);
            getTiShiData();
            setQbbjStatusUI();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "queryLevelConfig");
        params.put("mtype", mStringMode);
        params.put("level", mStringLevel);
        HttpUtil.getInstance().postFormRequest(this, "https://api.example//shudu/game/shudu.ashx", params, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // Hidden before the checks, so an empty response leaves the page with no level and
                // no loading view.
                mEmptyLayout.hide();
                if (TextUtils.isEmpty(result)) return;
                mJingDianShuDuLevelBean = mGson.fromJson(result, JingDianShuDuLevelBean.class);
                // Status 0 is success; any other status goes to the shared error handler.
                if (mJingDianShuDuLevelBean.getStatus() == 0) {// 请求成功
                    mBooleanSkinIsFree = 1 == mJingDianShuDuLevelBean.getSkin_is_free();
                    setLevelData(mJingDianShuDuLevelBean);
                    getTiShiData();
                    setQbbjStatusUI();
                } else {
                    RequestFailStausUtil.handlerRequestErrorStatus(JingDianShuDuLevelActivity.this, result);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // Retry runs initData() again, which clears the board and sends the request again.
                mEmptyLayout.getEmptyView().findViewById(R.id.tv_network_error).setOnClickListener(new CustClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        initData();
                    }
                });
                mEmptyLayout.showEmpty();
            }
        });
    }


    /**
     * Keeps mViewRemain just right of view: with left 40 and width 120 the left margin becomes
     * 160. It is recomputed on every layout pass. getLeft() is relative to view's parent, so both
     * views should share one parent, and that parent must be a FrameLayout.
     */
    private void setRemainParams(final TextView view, final TextView mViewRemain) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int left = view.getLeft();
                int width = view.getWidth();
                int marginLeft = left + width;
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mViewRemain.getLayoutParams();
                layoutParams.leftMargin = marginLeft;
                mViewRemain.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * 清空游戏
     */
    private void clearLevel() {
        // The timer is cancelled before the counters below are zeroed.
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
        for (JingDianShuDuGrid grid : mListGrid) {
            if (grid == null) continue;
            grid.clear();
        }
        isTishiing = false;
        isCaChuing = false;
        isCheXiaoing = false;
        //笔记数字盘
        mViewClickFillNumBiJiLeft.setClickable(false);
        mViewClickFillNumBiJiOne.setClickable(false);
        mViewClickFillNumBiJiTwo.setClickable(false);
        mViewClickFillNumBiJiThree.setClickable(false);
        mViewClickFillNumBiJiFour.setClickable(false);
        mViewClickFillNumBiJiFive.setClickable(false);
        mViewClickFillNumBiJiSix.setClickable(false);
        mViewClickFillNumBiJiSeven.setClickable(false);
        mViewClickFillNumBiJiEight.setClickable(false);
        mViewClickFillNumBiJiNine.setClickable(false);
        mViewClickFillNumBiJiRight.setClickable(false);
        //数字盘
        mViewClickFillNumLeft.setClickable(false);
        mViewClickFillNumOne.setClickable(false);
        mViewClickFillNumTwo.setClickable(false);
        mViewClickFillNumThree.setClickable(false);
        mViewClickFillNumFour.setClickable(false);
        mViewClickFillNumFive.setClickable(false);
        mViewClickFillNumSix.setClickable(false);
        mViewClickFillNumSeven.setClickable(false);
        mViewClickFillNumEight.setClickable(false);
        mViewClickFillNumNine.setClickable(false);
        mViewClickFillNumRight.setClickable(false);

    }

}
