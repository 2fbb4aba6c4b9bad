package com.lz.sddr.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.lzadutis.bean.AdErrorBean;
import com.lz.lzadutis.bean.AdShowBean;
import com.lz.lzadutis.bean.AdSuccessBean;
import com.lz.lzadutis.utils.AdUtils.AdPlayUtil;
import com.lz.sddr.R;
import com.lz.sddr.bean.ClickBean;
import com.lz.sddr.bean.LocalTiShiBean;
import com.lz.sddr.bean.TiShiRuleBean;
import com.lz.sddr.interfac.IOnBtnClick;
import com.lz.sddr.utils.AnimationUtil;
import com.lz.sddr.utils.AppManager;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.utils.CalendarUtil;
import com.lz.sddr.utils.ClickUtil;
import com.lz.sddr.utils.FloatShowUtil;
import com.lz.sddr.utils.HTTPUtils.GameActionUpLoadUtil;
import com.lz.sddr.utils.ToastUtils;
import com.lz.sddr.utils.dialog.DialogUtil;
import com.lz.sddr.view.shashoushudu.ShaShouShuDuGrid;
import java.util.ArrayList;
import java.util.List;

/**
 * 游戏
 */
public class SssdLevelActivity extends BaseActivity {

    private boolean mBooleanGameCanStartClick;
    private String mStringLevel;
    private String mStringGameType;
    private String mStringMode;
    private TextView mTextSpentTime;
    private FrameLayout mFrameFloat;
    private ShaShouShuDuGrid mSelectedGrid;

    private RelativeLayout mRelativeRoot;


    private boolean isTishiing = false;
    private boolean isCaChuing = false;


    private boolean mBooleanBiJiOpenSwitch;
    private boolean isBiJiSwitching;
    private FrameLayout mFrameLayoutBiJiBtns;
    private ImageView mImageBiJi;
    private ImageView mImageTishi;
    private LinearLayout mLinearTiShi;
    private TiShiRuleBean mTiShiRuleBean;
    private boolean mBooleanIsDk;
    private int mIntUseTipsCnt;
    private int mIntUseTipsFreeCnt;
    private View mViewClickAfterCzVip;
    private Runnable mRunnableAfterCzVip;
    private int mIntCurrentErrorCnts;
    private int mIntMaxErrorCnts;


    /**
     * 筛选底部笔记中能与区域内各格子笔记相加得到总和的数字
     */
    private List<Integer> getSssdAreaBiJi(List<TextView> mListTextBiJiInBottomCanNotUsed, List<ShaShouShuDuGrid> mListGrids, int totalNum) {
        // Returns null for missing or empty inputs, but an empty list when no note matches, so
        // callers must handle both.
        if (mListTextBiJiInBottomCanNotUsed == null || mListTextBiJiInBottomCanNotUsed.size() <= 0)
            return null;
        if (mListGrids == null || mListGrids.size() <= 0)
            return null;

        List<Integer> mListResult = new ArrayList<>();

        // A grid without any visible note adds no list, so it puts no limit on the sum. If no grid
        // has a visible note, this list stays empty and each call below reaches the empty case of
        // canCalcToTotalNum.
        ArrayList<ArrayList<Integer>> mListsForGrid = new ArrayList<>();
        for (ShaShouShuDuGrid mGrid : mListGrids) {
            List<TextView> mListTextBiJiInGrid = mGrid.getmListTextBiJi();
            ArrayList<Integer> mListInGrid = new ArrayList<>();

            for (TextView mText : mListTextBiJiInGrid) {
                if (mText != null && mText.getVisibility() == View.VISIBLE) {
                    String s = mText.getText().toString();
                    // Visible notes must hold plain integer text; anything else throws
                    // NumberFormatException.
                    int tempBiJiNum = Integer.parseInt(s);
                    mListInGrid.add(tempBiJiNum);
                }
            }
            if (mListInGrid.size() > 0) {
                mListsForGrid.add(mListInGrid);
            }
        }


        for (TextView mText : mListTextBiJiInBottomCanNotUsed) {
            if (mText != null && mText.getVisibility() == View.VISIBLE) {
                String s = mText.getText().toString();
                int tempBiJiNum = Integer.parseInt(s);
                Log.e("fregergreg", "run: .... " + mText.getText().toString() + "     " + totalNum + "       " + mGson.toJson(mListsForGrid));
                boolean b = canCalcToTotalNum(tempBiJiNum, totalNum, mListsForGrid);
                if (b) {
                    mListResult.add(tempBiJiNum);
                }
            }
        }
        Log.e("fregergreg", "------------------ " + mGson.toJson(mListResult));

        return mListResult;
    }


    /**
     * 循环递进匹配
     *
     * @param currentNum 当前需要计算,需要排除的数字
     * @param totalNum   计算结果必须是的数字
     * @param mLists     格子内的数据列表集合
     */
    private boolean canCalcToTotalNum(int currentNum, int totalNum, ArrayList<ArrayList<Integer>> mLists) {
        if (mLists.size() >= 2) {
            int size0 = mLists.get(0).size();
            int size1 = mLists.get(1).size();
            ArrayList<Integer> mListCalcResult = new ArrayList<>();
            for (int i = 0; i < size0; i++) {
                for (int j = 0; j < size1; j++) {
                    int result = mLists.get(0).get(i) + mLists.get(1).get(j);

                    if (currentNum + result == totalNum) {
                        return true;
                    }

                    mListCalcResult.add(result);
                }
            }
            // This changes the caller's list in place. Reusing it for the next bottom note still
            // works, because the merged list keeps every sum of the lists it replaced.
            mLists.remove(0);
            mLists.remove(0);
            mLists.add(0, mListCalcResult);
            return canCalcToTotalNum(currentNum, totalNum, mLists);
        } else {
            // Precondition: mLists must hold at least one list. An empty outer list throws
            // IndexOutOfBoundsException here.
            for (int i = 0; i < mLists.get(0).size(); i++) {
                Log.e("fregergreg", "canCalcToTotalNum: " + currentNum + "+" + mLists.get(0).get(i) + "=" + (currentNum + mLists.get(0).get(i)) + "     " + totalNum);
                if (currentNum + mLists.get(0).get(i) == totalNum) {
                    return true;
                }
            }
            return false;
        }
    }




    /**
     * 暂停游戏
     */
    private void onPauseClick() {
        if (!mBooleanGameCanStartClick) {
            return;
        }
        // The timer stays stopped while the pause dialog is open. Only "continue" restarts it; any
        // other choice value leaves it stopped.
        cancleAddGameTime();

        DialogUtil.getInstance().showPauseLevelDialog(this, mStringLevel, mStringMode, mStringGameType,
                mTextSpentTime.getText().toString(), mIntCurrentErrorCnts, mIntMaxErrorCnts,
                new IOnBtnClick() {
                    @Override
                    public void onClick(Object... values) {
                        // values[0] must be an Integer, or the cast fails.
                        int type = (int) values[0];
                        switch (type) {
                            case 0://继续游戏
                                startAddGameTime();
                                break;
                            case 1://退出游戏
                                finish();
                                // Also closes the level-select screen if it is still open, so
                                // exiting does not return to it.
                                Activity mActivity = AppManager.getInstance().getActivity(SelectLevelActivity.class);
                                if (mActivity != null) {
                                    mActivity.finish();
                                }
                                break;
                        }
                    }
                });
    }


    /**
     * 展开笔记模式开关
     */
    private void onBiJiSwitchClick() {
        if (!mBooleanGameCanStartClick)
            return;

        // The guard is set and cleared inside this synchronous method, so it only stops re-entry
        // while the switch runs.
        if (isBiJiSwitching)
            return;
        isBiJiSwitching = true;

        // The flag is flipped first, so the branch below reads the new state.
        mBooleanBiJiOpenSwitch = !mBooleanBiJiOpenSwitch;

        int mIntSwitchRe0 = R.mipmap.play_btn_bjon;
        int mIntSwitchRe1 = R.mipmap.play_btn_bjoff;
        // Unknown skin types keep the default icons set above.
        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        switch (skinType) {
            case 0:
                mIntSwitchRe0 = R.mipmap.play_btn_bjon;
                mIntSwitchRe1 = R.mipmap.play_btn_bjoff;
                break;
            case 1:
                mIntSwitchRe0 = R.mipmap.play_btn_bjon_hy;
                mIntSwitchRe1 = R.mipmap.play_btn_bjoff_hy;
                break;
            case 2:
                mIntSwitchRe0 = R.mipmap.play_btn_bjon_night;
                mIntSwitchRe1 = R.mipmap.play_btn_bjoff_night;
                break;
        }

        if (mBooleanBiJiOpenSwitch) {//打开了笔记模式
            mFrameLayoutBiJiBtns.setVisibility(View.VISIBLE);
            mImageBiJi.setImageResource(mIntSwitchRe0);
            checkShowBiJiBtnStatus();
        } else {
            mFrameLayoutBiJiBtns.setVisibility(View.INVISIBLE);
            mImageBiJi.setImageResource(mIntSwitchRe1);
        }

        isBiJiSwitching = false;
    }


    /**
     * 数字填充
     */
    private void fillNum(int fillNum) {
        if (mSelectedGrid == null) {
            ToastUtils.showShortToast(this, "请选择一个空格");
            return;
        }
        int status = mSelectedGrid.getmIntGridStatus();
        // Grids in status 0, 1 or 3 take no input. fillBiJi, onTiShiClick and onCaChuClick reject
        // the same statuses.
        if (status == 3
                || status == 1
                || status == 0) {
            return;
        }

        //获取当前格子内已经填充的数字
        String fillNumInGrid = mSelectedGrid.getmStringFilledNum();
        // This check comes before the input lock is taken, so refilling the same number leaves the
        // lock untouched.
        if (("" + fillNum).equals(fillNumInGrid)) {//格子内已填充的数字和要填充的数字相同,则不进行操作
            return;
        }

        if (!mBooleanGameCanStartClick)
            return;
        // Clears the input lock before the grid fills. Nothing here sets it back, so every handler
        // guarded by this flag stays idle until it is restored elsewhere.
        mBooleanGameCanStartClick = false;

        mSelectedGrid.fillNum(fillNum);
    }


    /**
     * 笔记填充
     */
    private void fillBiJi(int fillBiJiNum) {
        // Note input is ignored silently unless note mode is on.
        if (!mBooleanBiJiOpenSwitch) {
            return;
        }

        if (mSelectedGrid == null) {
            ToastUtils.showShortToast(this, "请选择一个空格");
            return;
        }
        int mIntGridStatus = mSelectedGrid.getmIntGridStatus();
        if (mIntGridStatus == 3
                || mIntGridStatus == 1
                || mIntGridStatus == 0) {
            return;
        }

        if (!mBooleanGameCanStartClick)
            return;
        mBooleanGameCanStartClick = false;

        mSelectedGrid.fillBiJi(fillBiJiNum);
    }


    /**
     * 点击提示
     */
    private void onTiShiClick() {
        if (!mBooleanGameCanStartClick) {
            return;
        }

        //已经选中格子
        if (mSelectedGrid == null) {
            return;
        }

        int mIntGridStatus = mSelectedGrid.getmIntGridStatus();
        if (mIntGridStatus == 3
                || mIntGridStatus == 1
                || mIntGridStatus == 0) {
            ToastUtils.showShortToast(this, "请选择一个空格");
            return;
        }

        // Blocks a second tip while the dialog or ad is pending. It is cleared when the tip is
        // applied, when the ad fails, when the dialog closes without an ad, and when tips are used
        // up.
        if (isTishiing)
            return;
        isTishiing = true;

        switch (getTiShiStatusBean().getTiShiStatus()) {
            case 0://1.免费提示
                AnimationUtil.cutDownAnimation(this, mRelativeRoot, mImageTishi);
                actionTishi(0);
                break;
            case 1://2.广告提示

                if (SharedPreferencesUtil.getInstance(this).getIsVip()) {//如果是vip,直接提示
                    AnimationUtil.cutDownAnimation(this, mRelativeRoot, mImageTishi);
                    actionTishi(0);
                } else {
                    final String mStringAdType = mTiShiRuleBean.getAdtype();
                    // The game timer stops during the dialog and the ad. It restarts on ad
                    // success, on ad failure, or when the dialog closes without choosing an ad or
                    // VIP.
                    cancleAddGameTime();
                    //广告效果
                    AdPlayUtil.AdPlayStatus mAdPlayStatus = new AdPlayUtil.AdPlayStatus() {
                        @Override
                        public void playShow(AdShowBean mAdShowBean) {

                        }

                        @Override
                        public void playSuccess(AdSuccessBean mAdSuccessBean) {
                            startAddGameTime();
                            actionTishi(1);//广告提示

                            if (mAdSuccessBean != null) {
                                String mStringType = mAdSuccessBean.getCodeid();
                                String type = mAdSuccessBean.getType();
                                int clickCnt = mAdSuccessBean.getClickCnt();
                                GameActionUpLoadUtil.submitAdAction(SssdLevelActivity.this, "ts_ss", type, mStringType, clickCnt);
                            }
                        }

                        @Override
                        public void playFailed(AdErrorBean mAdErrorBean) {
                            startAddGameTime();
                            isTishiing = false;

                            if (mAdErrorBean != null) {
                                if (mAdErrorBean.getErrorCode() == -1) {
                                    ToastUtils.showShortToast(SssdLevelActivity.this, "");
                                } else {
                                    ToastUtils.showShortToast(SssdLevelActivity.this, "广告加载失败,无法获得提示道具");
                                }
                            }
                        }
                    };

                    FloatShowUtil.showNotiliQbbj_tishi(this, 1, mFrameFloat, new IOnBtnClick() {
                        @Override
                        public void onClick(Object... values) {
                            int type = (int) values[0];
                            if (type == 0) {//确定看广告
                                if ("jl".equals(mStringAdType)) {
                                    AdPlayUtil.getInstance(SssdLevelActivity.this).playJlAd(SssdLevelActivity.this, mAdPlayStatus);
                                } else if ("qp".equals(mStringAdType)) {
                                    AdPlayUtil.getInstance(SssdLevelActivity.this).playQpAd(SssdLevelActivity.this, mAdPlayStatus);
                                } else if ("cp".equals(mStringAdType)) {
                                    AdPlayUtil.getInstance(SssdLevelActivity.this).playCpAd(SssdLevelActivity.this, mAdPlayStatus);
                                } else {
                                    AdPlayUtil.getInstance(SssdLevelActivity.this).playCpAd(SssdLevelActivity.this, mAdPlayStatus);
                                }
                                return;
                            }
                            isTishiing = false;

                            if (1 == type) {//开通会员

                                // On the VIP path the timer is not restarted here. The tip button
                                // is stored with no runnable.
                                mViewClickAfterCzVip = mLinearTiShi;
                                mRunnableAfterCzVip = null;

                                ClickBean mClickBean = new ClickBean();
                                mClickBean.setMethod("czVip");
                                ClickUtil.click(SssdLevelActivity.this, mClickBean);
                            }else{
                                startAddGameTime();
                            }
                        }
                    });
                }

                break;
            case 2://3.禁用提示
                ToastUtils.showShortToast(this, "本关提示次数已使用完！");
                isTishiing = false;
                break;
        }
    }

    /**
     * 实施提示
     *
     * @param status 0免费提示,1广告提示
     */
    private void actionTishi(int status) {
        if (mTiShiRuleBean == null)
            return;

        // The per-level count is saved before the answer is filled. It is keyed by mode,
        // mBooleanIsDk and level.
        mIntUseTipsCnt++;
        SharedPreferencesUtil.getInstance(SssdLevelActivity.this).setResumeLevelTishiCnt(mStringMode, mBooleanIsDk, mStringLevel, mIntUseTipsCnt);


        // VIP users also arrive with status 0, so their tips count as free ones here and in the
        // stored totals.
        if (status == 0) {
            mIntUseTipsFreeCnt++;
        }

        // Goes through fillNum, so its status checks and input lock apply. A grid that already
        // holds the answer is left as it is.
        fillNum(mSelectedGrid.getmIntAnswerNum());

        //记录数据
        LocalTiShiBean mLocalTiShiBean = null;
        // Usage is stored as JSON under the rule's storage key. With nothing stored, all counters
        // start at 0.
        String mStringDate = SharedPreferencesUtil.getInstance(this).getTiShiData(mTiShiRuleBean.getLocal_storage_key());
        if (!TextUtils.isEmpty(mStringDate)) {
            mLocalTiShiBean = mGson.fromJson(mStringDate, LocalTiShiBean.class);
        } else {
            mLocalTiShiBean = new LocalTiShiBean();

            mLocalTiShiBean.setTips_ad_total(0);
            mLocalTiShiBean.setTips_ad_date(0);
            mLocalTiShiBean.setTips_free_total(0);
            mLocalTiShiBean.setTips_free_date(0);

            mLocalTiShiBean.setTips_day_time(System.currentTimeMillis());
        }
        //设置总使用次数
        if (status == 0) {
            mLocalTiShiBean.setTips_free_total(mLocalTiShiBean.getTips_free_total() + 1);
        } else {
            mLocalTiShiBean.setTips_ad_total(mLocalTiShiBean.getTips_ad_total() + 1);
        }

        //设置每日使用次数
        //判断是不是同一天
        long currentTimeMillis = System.currentTimeMillis();
        boolean mBooleanSameDate = CalendarUtil.isSameData(currentTimeMillis, mLocalTiShiBean.getTips_day_time());
        mLocalTiShiBean.setTips_day_time(currentTimeMillis);
        if (mBooleanSameDate) {//是同一天
            if (status == 0) {
                mLocalTiShiBean.setTips_free_date(mLocalTiShiBean.getTips_free_date() + 1);
            } else {
                mLocalTiShiBean.setTips_ad_date(mLocalTiShiBean.getTips_ad_date() + 1);
            }
        } else {//不是同一天,当日使用为1
            if (status == 0) {
                mLocalTiShiBean.setTips_free_date(1);
            } else {
                mLocalTiShiBean.setTips_ad_date(1);
            }
        }

        SharedPreferencesUtil.getInstance(this).setTiShiData(mTiShiRuleBean.getLocal_storage_key(), mGson.toJson(mLocalTiShiBean));

        setTiShiStatusUI();//设置提示判定状态UI

        isTishiing = false;//恢复状态
    }


    /**
     * 数字擦除
     */
    private void onCaChuClick() {
        if (!mBooleanGameCanStartClick)
            return;

        if (mSelectedGrid == null) {
            return;
        }
        int mIntGridStatus = mSelectedGrid.getmIntGridStatus();
        if (mIntGridStatus == 3
                || mIntGridStatus == 1
                || mIntGridStatus == 0) {
            return;
        }

        boolean mBooleanCaChu = false;

        //获取当前格子内已经填充的数字
        String fillNum = mSelectedGrid.getmStringFilledNum();
        // Erasing goes ahead only if the grid holds a number or at least one visible note. An
        // empty grid returns before the guard is touched.
        if (!TextUtils.isEmpty(fillNum)) {//格子内有已填充的值
            mBooleanCaChu = true;
        } else {//格子内没有填充值,检测有没有笔记
            List<TextView> mListTextBiJi = mSelectedGrid.getmListTextBiJi();
            for (TextView mText : mListTextBiJi) {
                if (mText.getVisibility() == View.VISIBLE) {
                    mBooleanCaChu = true;
                    break;
                }
            }
        }

        if (!mBooleanCaChu) {
            return;
        }

        // The guard is set and cleared around the synchronous caChuGrid call, so it only stops
        // re-entry during that call.
        if (isCaChuing) {
            return;
        }
        isCaChuing = true;

        mSelectedGrid.caChuGrid();

        isCaChuing = false;
    }


}
