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
import com.lz.sddr.view.bagongshudu.BaGongShuDuGrid;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import name.quanke.app.libs.emptylayout.EmptyLayout;

import okhttp3.Request;

public class BaGongShuDuLevelActivity extends BaseActivity {

    private boolean mBooleanGameCanStartClick;
    private boolean mBooleanSkinIsFree;
    private EmptyLayout mEmptyLayout;
    private int mIntUseTipsCnt;
    private int mIntUseTipsFreeCnt;
    private JingDianShuDuLevelBean mJingDianShuDuLevelBean;
    private List<BaGongShuDuGrid> mListGrid;
    private String mStringGameType;
    private String mStringLevel;
    private String mStringMode;
    private View mViewClickFillNumBiJiEight;
    private View mViewClickFillNumBiJiFive;
    private View mViewClickFillNumBiJiFour;
    private View mViewClickFillNumBiJiLeft;
    private View mViewClickFillNumBiJiOne;
    private View mViewClickFillNumBiJiRight;
    private View mViewClickFillNumBiJiSeven;
    private View mViewClickFillNumBiJiSix;
    private View mViewClickFillNumBiJiThree;
    private View mViewClickFillNumBiJiTwo;
    private View mViewClickFillNumEight;
    private View mViewClickFillNumFive;
    private View mViewClickFillNumFour;
    private View mViewClickFillNumLeft;
    private View mViewClickFillNumOne;
    private View mViewClickFillNumRight;
    private View mViewClickFillNumSeven;
    private View mViewClickFillNumSix;
    private View mViewClickFillNumThree;
    private View mViewClickFillNumTwo;
    private boolean isCheXiaoing = false;
    private boolean isCaChuing = false;
    private boolean isTishiing = false;

    private int mIntLevelTotalErrorCnts;//至此关卡为止总共出错的次数
    /**
     * Every load starts from a cleared level, including a retry after a network failure, since the
     * retry calls this method again.
     */
    private void initData() {
        mIntLevelTotalErrorCnts=0;
        clearLevel();
        // In this game type the level bean is already held and nothing is fetched; with no bean
        // the screen stays cleared.
        if ("mrtz".equals(mStringGameType)) {
            if (mJingDianShuDuLevelBean == null) return;
            // The last played level is stored per mode, so each mode tracks its own level.
            String dkLevel = SharedPreferencesUtil.getInstance(BaGongShuDuLevelActivity.this).getDkLevel(mStringMode);
            int level = mJingDianShuDuLevelBean.getLevel();
            // A saved level that differs from the bean's level means the stored resume data
            // belongs to another level, so that entry is reset before the current level is
            // recorded.
            if (!TextUtils.isEmpty(dkLevel) && !dkLevel.equals(level + "")) {
                SharedPreferencesUtil.getInstance(BaGongShuDuLevelActivity.this).setResumeLevelData(mStringMode, true, dkLevel, "");//重置
                SharedPreferencesUtil.getInstance(BaGongShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode, true, dkLevel, "");//重置
            }
            // This runs after the reset above, so the comparison still sees the previously stored
            // level.
            SharedPreferencesUtil.getInstance(BaGongShuDuLevelActivity.this).setDkLevel(mStringMode, level + "");
            mBooleanSkinIsFree = 1 == mJingDianShuDuLevelBean.getSkin_is_free();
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
                mEmptyLayout.hide();
                // An empty response leaves the level cleared with the empty layout hidden and no
                // error shown.
                if (TextUtils.isEmpty(result)) return;
                mJingDianShuDuLevelBean = mGson.fromJson(result, JingDianShuDuLevelBean.class);
                // Status 0 is the only success value; any other status is passed to the shared
                // error handler and the level is not built.
                if (mJingDianShuDuLevelBean.getStatus() == 0) {
                    mBooleanSkinIsFree = 1 == mJingDianShuDuLevelBean.getSkin_is_free();
                    setLevelData(mJingDianShuDuLevelBean);
                    getTiShiData();
                    setQbbjStatusUI();
                } else {
                    RequestFailStausUtil.handlerRequestErrorStatus(BaGongShuDuLevelActivity.this, result);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // The retry listener is attached to the network-error view inside the empty layout
                // before that layout is shown.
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

    private TiShiRuleBean mTiShiRuleBean;

    // 布局完成后把剩余数量标签放到数字按钮的右侧
    private void setRemainParams(TextView tvNumBtn, TextView tvNumRemain) {
        // This listener is never removed, so the margin is set again on every layout pass and the
        // label follows the button if it moves.
        tvNumBtn.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int left = tvNumBtn.getLeft();
                int width = tvNumBtn.getWidth();
                // The cast needs the label's parent to be a FrameLayout.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tvNumRemain.getLayoutParams();
                // The label starts right at the button's right edge; for example, left 100 and
                // width 60 give a margin of 160.
                layoutParams.leftMargin = left + width;
                tvNumRemain.setLayoutParams(layoutParams);
            }
        });
    }

    private long mLongGameTime;
    private int mIntMaxErrorCnts;//最大出错次数
    private int mIntCurrentErrorCnts;//当前关卡出错的次数
    private BaGongShuDuGrid mSelectedGrid;//当前选中的格子
    private List<String> mListCanCheXiaoString;//可以撤销的操作
    private String mStringQiPanData;

    /**
     * 清除当前关卡的所有状态
     */
    private void clearLevel() {
        // The game timer is stopped first so it does not keep adding time to a level being
        // cleared.
        cancleAddGameTime();
        mTiShiRuleBean = null;
        mIntUseTipsCnt = 0;
        mIntUseTipsFreeCnt = 0;
        mBooleanGameCanStartClick = false;
        mLongGameTime = 0L;
        mIntMaxErrorCnts = 0;
        mIntCurrentErrorCnts = 0;
        mSelectedGrid = null;
        // Both lists must already exist; null grids are skipped.
        mListCanCheXiaoString.clear();
        mStringQiPanData = "";
        for (BaGongShuDuGrid grid : mListGrid) {
            if (grid == null) continue;
            grid.clear();
        }
        isTishiing = false;
        isCaChuing = false;
        isCheXiaoing = false;
        // All fill-number views, the BiJi set included, stay unclickable until something makes
        // them clickable again.
        mViewClickFillNumBiJiLeft.setClickable(false);
        mViewClickFillNumBiJiOne.setClickable(false);
        mViewClickFillNumBiJiTwo.setClickable(false);
        mViewClickFillNumBiJiThree.setClickable(false);
        mViewClickFillNumBiJiFour.setClickable(false);
        mViewClickFillNumBiJiFive.setClickable(false);
        mViewClickFillNumBiJiSix.setClickable(false);
        mViewClickFillNumBiJiSeven.setClickable(false);
        mViewClickFillNumBiJiEight.setClickable(false);
        mViewClickFillNumBiJiRight.setClickable(false);

        mViewClickFillNumLeft.setClickable(false);
        mViewClickFillNumOne.setClickable(false);
        mViewClickFillNumTwo.setClickable(false);
        mViewClickFillNumThree.setClickable(false);
        mViewClickFillNumFour.setClickable(false);
        mViewClickFillNumFive.setClickable(false);
        mViewClickFillNumSix.setClickable(false);
        mViewClickFillNumSeven.setClickable(false);
        mViewClickFillNumEight.setClickable(false);
        mViewClickFillNumRight.setClickable(false);
    }

}
