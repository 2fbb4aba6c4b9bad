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
import com.lz.sddr.view.juchishudu.JuChiShuDuGrid;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import name.quanke.app.libs.emptylayout.EmptyLayout;

import okhttp3.Request;

/**
 * Screen for playing one sudoku level. It loads the level, tracks tips, errors and undo records,
 * and resets all of them between runs.
 */
public class JuChiShuDuLevelActivity extends BaseActivity {
    private int mIntUseTipsCnt; //已提示次数
    private int mIntUseTipsFreeCnt; //已使用免费提示次数
    private int mIntMaxErrorCnts; //该关总允许出错次数
    private boolean mBooleanGameCanStartClick; //是否在游戏状态，游戏状态可以点击九宫格
    private int mIntCurrentErrorCnts; //当前出错次数
    private int mIntLevelTotalErrorCnts; //该关总出错次数
    private JuChiShuDuGrid mSelectedGrid; //当前选择的九宫格
    private List<String> mListCanCheXiaoString; //可撤销的数据记录
    private String mStringQiPanData; //棋盘数据
    private long mLongGameTime; //游戏时间

    //点击填数字的对象
    private View mViewClickFillNumLeft;
    private View mViewClickFillNumOne; //数字1
    private View mViewClickFillNumTwo; //数字2
    private View mViewClickFillNumThree; //数字3
    private View mViewClickFillNumFour; //数字4
    private View mViewClickFillNumFive; //数字5
    private View mViewClickFillNumSix; //数字6
    private View mViewClickFillNumSeven; //数字7
    private View mViewClickFillNumEight; //数字8
    private View mViewClickFillNumNine; //数字9
    private View mViewClickFillNumRight;

    //点击填笔记的对象
    private View mViewClickFillNumBiJiLeft;
    private View mViewClickFillNumBiJiOne; //笔记数字1
    private View mViewClickFillNumBiJiTwo; //笔记数字2
    private View mViewClickFillNumBiJiThree; //笔记数字3
    private View mViewClickFillNumBiJiFour; //笔记数字4
    private View mViewClickFillNumBiJiFive; //笔记数字5
    private View mViewClickFillNumBiJiSix; //笔记数字6
    private View mViewClickFillNumBiJiSeven; //笔记数字7
    private View mViewClickFillNumBiJiEight; //笔记数字8
    private View mViewClickFillNumBiJiNine; //笔记数字9
    private View mViewClickFillNumBiJiRight;

    private EmptyLayout mEmptyLayout;
    private boolean mBooleanSkinIsFree; //标志皮肤是否免费
    private List<JuChiShuDuGrid> mListGrid; //九宫格对象列表

    private JingDianShuDuLevelBean mJingDianShuDuLevelBean; //经典数独关卡数据返回
    private TiShiRuleBean mTiShiRuleBean; //提示rule数据返回
    private String mStringMode; //数独模式
    private String mStringGameType;
    private String mStringLevel; //数独关卡

    private boolean isCheXiaoing = false;
    private boolean isCaChuing = false;
    private boolean isTishiing = false;

    /**
     * 初始化数据
     */
    private void initData() {
        // The level's total error count is reset only here. clearLevel resets the current error
        // count but keeps this one.
        mIntLevelTotalErrorCnts = 0;
        clearLevel();

        // In "mrtz" mode the level bean already held is used and nothing is requested. If the bean
        // is null, nothing is loaded and the empty layout is neither shown nor hidden.
        if ("mrtz".equals(mStringGameType)) {
            if(mJingDianShuDuLevelBean == null) return;

            String dkLevel = SharedPreferencesUtil.getInstance(JuChiShuDuLevelActivity.this).getDkLevel(mStringMode);
            int level = mJingDianShuDuLevelBean.getLevel();
            //若已记录的关卡与当前关卡不相同
            if (!TextUtils.isEmpty(dkLevel) && !dkLevel.equals("" + level)) {
                SharedPreferencesUtil.getInstance(JuChiShuDuLevelActivity.this).setResumeLevelData(mStringMode, true, dkLevel, "");
                SharedPreferencesUtil.getInstance(JuChiShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode, true, dkLevel, "");
            }

            // Stores the current level only after the comparison above, so the next call compares
            // against this level.
            SharedPreferencesUtil.getInstance(JuChiShuDuLevelActivity.this).setDkLevel(mStringMode, "" + level);
            // The skin counts as free only when the value is exactly 1. Any other value means not
            // free.
            mBooleanSkinIsFree = (1 == mJingDianShuDuLevelBean.getSkin_is_free());
            setLevelData(mJingDianShuDuLevelBean);
            getTiShiData();
            setQbbjStatusUI();
            return;
        }

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("action", "queryLevelConfig");
        hashMap.put("mtype", mStringMode);
        hashMap.put("level", mStringLevel);

        HttpUtil.getInstance().postFormRequest(JuChiShuDuLevelActivity.this, "https://app.sudoku-host.example//shudu/game/shudu.ashx", hashMap, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // The empty layout is hidden before the result is checked, so it also hides for an
                // empty response.
                mEmptyLayout.hide();
                if (TextUtils.isEmpty(result)) return;
                mJingDianShuDuLevelBean = mGson.fromJson(result, JingDianShuDuLevelBean.class);
                // Only status 0 loads the level. Every other status goes to the shared error
                // handler.
                if (mJingDianShuDuLevelBean.getStatus() == 0) {
                    mBooleanSkinIsFree = (1 == mJingDianShuDuLevelBean.getSkin_is_free());
                    setLevelData(mJingDianShuDuLevelBean);
                    getTiShiData();
                    setQbbjStatusUI();
                } else {
                    RequestFailStausUtil.handlerRequestErrorStatus(JuChiShuDuLevelActivity.this, result);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // Retry calls initData again, which runs clearLevel first, so a retry starts from
                // a reset board and error counts.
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
     * <p>控制剩余多少个框下坐标</p>
     */
    private void setRemainParams(final TextView tvNumBtn, final TextView tvNumRemain) {
        // The listener is never removed, so the margin is recomputed on every layout pass. For
        // example, a button with left 120 and width 80 gives leftMargin 200. The cast requires
        // tvNumRemain to sit in a FrameLayout.
        tvNumBtn.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int left = tvNumBtn.getLeft();
                int width = tvNumBtn.getWidth();
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tvNumRemain.getLayoutParams();
                layoutParams.leftMargin = left + width;
                tvNumRemain.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * 清除棋盘及动作等数据
     */
    private void clearLevel() {

        // Runs before the game time is set back to 0.
        cancleAddGameTime();
        mTiShiRuleBean = null;
        mIntUseTipsCnt = 0;
        mIntUseTipsFreeCnt = 0;
        // Grid clicks stay blocked until something sets this flag to true again.
        mBooleanGameCanStartClick = false;
        mLongGameTime = 0;
        mIntMaxErrorCnts = 0;
        mIntCurrentErrorCnts = 0;
        mSelectedGrid = null;
        // mListCanCheXiaoString and mListGrid must be non-null here. Null grid entries are
        // skipped.
        mListCanCheXiaoString.clear();
        mStringQiPanData = "";

        for(JuChiShuDuGrid grid : mListGrid){
            if(grid == null) continue;
            grid.clear();
        }

        // These flags are cleared so an action left unfinished in the previous level does not
        // carry over.
        isTishiing = false;
        isCaChuing = false;
        isCheXiaoing = false;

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
