package com.lz.sddr.activity;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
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
import com.lz.sddr.view.liugongshudu.LiuGongShuDuGrid;

// 六宫数独关卡玩法界面, 方格
public class LiuGongShuDuLevelActivity extends BaseActivity {

    private String mStringGameType;  // 游戏的类型 : 六宫数独
    private String mStringMode;  //游戏模式
    private boolean mBooleanIsDk;
    private String mStringLevel;
    private long mLongGameTime;  // 游戏时长
    private int mIntMaxErrorCnts;  // 最大的错误数
    private int mIntUseTipsFreeCnt;


    private TextView mTextErrorCnt;  // 错误次数
    private TextView mTextSpentTime;
    private LiuGongShuDuGrid mSelectedGrid;


    private ImageView mImageTishi;
    private int mIntUseTipsCnt;  // 当前关卡已使用提示次数
    private int mIntCurrentErrorCnts;  // 当前错误次数
    private int mIntLevelTotalErrorCnts;  // 总共关卡错误次数
    private LinearLayout mLinearErrorCntsContainer;


    private RelativeLayout mRelativeRoot;
    private FrameLayout mFrameFloat;

    private LinearLayout mLinearTiShi;
    private boolean mBooleanGameCanStartClick;
    private boolean isTishiing = false;

    private View mViewClickAfterCzVip;
    private Runnable mRunnableAfterCzVip;

    /**
     * Saved as JSON with Gson, so the field names are the stored keys. Renaming them makes earlier
     * saved states load without those values.
     */
    class LevelStatusData {
        private int errorTimes;
        private int maxErrorTimes;
        private long spendTime;

        public int getErrorTimes() {
            return errorTimes;
        }

        public void setErrorTimes(int errorTimes) {
            this.errorTimes = errorTimes;
        }

        public int getMaxErrorTimes() {
            return maxErrorTimes;
        }

        public void setMaxErrorTimes(int maxErrorTimes) {
            this.maxErrorTimes = maxErrorTimes;
        }

        public long getSpendTime() {
            return spendTime;
        }

        public void setSpendTime(long spendTime) {
            this.spendTime = spendTime;
        }
    }




    private TiShiRuleBean mTiShiRuleBean;  // 提示的规则


    /**
     * Entry point for the hint button. Every path that sets isTishiing must clear it again, or the
     * button stays dead for the rest of the level.
     */
    private void onTiShiClick() {
        if (!mBooleanGameCanStartClick) {
            return;
        }
        if (mTiShiRuleBean == null) {
            return;
        }
        if (mSelectedGrid == null) {
            return;
        }
        // Only grid statuses other than 0, 1 and 3 can receive a hint. Those three just show the
        // same toast and leave isTishiing untouched.
        int mIntGridStatus = mSelectedGrid.getmIntGridStatus();
        if (mIntGridStatus == 3) {
            ToastUtils.showShortToast(this, "请选择一个空格");
            return;
        }
        if (mIntGridStatus == 1) { // 不在空格里面
            ToastUtils.showShortToast(this, "请选择一个空格");
            return;
        }
        if (mIntGridStatus == 0) {
            ToastUtils.showShortToast(this, "请选择一个空格");
            return;
        }  // 必须在空格里面
        // Blocks a second tap while an ad or the previous hint is still in progress.
        if (isTishiing) {
            return;
        }
        isTishiing = true;

        switch (getTiShiStatusBean().getTiShiStatus()) {
            case 0:  // 免费
                AnimationUtil.cutDownAnimation(this, mRelativeRoot, mImageTishi);
                actionTishi(0);
                break;
            case 1:   // 看广告获得提示
                // Members skip the ad. Their hint is counted as free (type 0), not as an ad hint.
                if (SharedPreferencesUtil.getInstance(this).getIsVip()) {  // 会员
                    AnimationUtil.cutDownAnimation(this, mRelativeRoot, mImageTishi);
                    actionTishi(0);
                } else {

                    final String adtype = mTiShiRuleBean.getAdtype();
                    // The game clock is stopped while the offer and the ad are on screen. Every ad
                    // callback restarts it.
                    cancleAddGameTime();
                    // The scene sent with the ad report is the mode with a "ts_" prefix, so each
                    // mode is reported separately.
                    final String scene = "ts_" + mStringMode;
                    AdPlayUtil.AdPlayStatus adPlayStatus = new AdPlayUtil.AdPlayStatus() {
                        @Override
                        public void playSuccess(AdSuccessBean adSuccessBean) {
                            startAddGameTime();
                            // A played ad grants the hint, counted as an ad hint (type 1). The
                            // report is sent only when the SDK returns a bean.
                            actionTishi(1);
                            if (adSuccessBean != null) {
                                String codeid = adSuccessBean.getCodeid();
                                String adtype = adSuccessBean.getType();
                                int clickCnt = adSuccessBean.getClickCnt();
                                GameActionUpLoadUtil.submitAdAction(LiuGongShuDuLevelActivity.this, scene, adtype, codeid, clickCnt);
                            }
                        }

                        @Override
                        public void playFailed(AdErrorBean adErrorBean) {
                            startAddGameTime();
                            // Releases the flag so the player can try again after a failed ad.
                            isTishiing = false;
                            if (adErrorBean != null) {
                                if (adErrorBean.getErrorCode() == -1) {
                                    ToastUtils.showShortToast(LiuGongShuDuLevelActivity.this, "");
                                } else {
                                    ToastUtils.showShortToast(LiuGongShuDuLevelActivity.this, "广告加载失败,无法获得提示道具");
                                }
                            }
                        }

                        @Override
                        public void playShow(AdShowBean adShowBean) {

                        }
                    };

                    FloatShowUtil.showNotiliQbbj_tishi(this, 1, mFrameFloat, new IOnBtnClick() {
                        @Override
                        public void onClick(Object... objects) {
                            int status = ((int) objects[0]);
                            if (status == 0) {
                                if ("jl".equals(adtype)) {
                                    AdPlayUtil.getInstance(LiuGongShuDuLevelActivity.this).playJlAd(LiuGongShuDuLevelActivity.this, adPlayStatus);
                                } else if ("qp".equals(adtype)) {
                                    AdPlayUtil.getInstance(LiuGongShuDuLevelActivity.this).playQpAd(LiuGongShuDuLevelActivity.this, adPlayStatus);
                                } else if ("cp".equals(adtype)) {
                                    AdPlayUtil.getInstance(LiuGongShuDuLevelActivity.this).playCpAd(LiuGongShuDuLevelActivity.this, adPlayStatus);
                                } else {
                                    AdPlayUtil.getInstance(LiuGongShuDuLevelActivity.this).playCpAd(LiuGongShuDuLevelActivity.this, adPlayStatus);
                                }
                            } else {
                                // Any choice other than watching the ad ends this hint attempt.
                                isTishiing = false;
                                if (1 == status)  // 充值会员
                                {
                                    // Remembers the hint button so it can be acted on after the
                                    // membership purchase.
                                    mViewClickAfterCzVip = mLinearTiShi;
                                    mRunnableAfterCzVip = null;
                                    ClickBean clickBean = new ClickBean();
                                    clickBean.setMethod("czVip");
                                    ClickUtil.click(LiuGongShuDuLevelActivity.this, clickBean);
                                } else {
                                    startAddGameTime();
                                }
                            }
                        }
                    });
                }
                break;
            case 2:  // 提示次数已用完
                ToastUtils.showShortToast(this, "本关提示次数已使用完！");
                isTishiing = false;
                break;
        }

    }

    /**
     * Applies one hint: type 0 is free, anything else is an ad hint. The level count is saved
     * before the answer is filled in, so a resumed level keeps its used hints.
     */
    private void actionTishi(int type) {
        if (mTiShiRuleBean == null) return;
        mIntUseTipsCnt++;  // 当前关卡已经使用加1
        SharedPreferencesUtil.getInstance(this).setResumeLevelTishiCnt(mStringMode, mBooleanIsDk, mStringLevel, mIntUseTipsCnt);
        if (type == 0)  // 免费
        {
            mIntUseTipsFreeCnt++;
        }

        // Fills the selected cell with its stored answer, as if the player had entered it.
        fillNum(mSelectedGrid.getmIntAnswerNum());// 填充正确答案
        String tiShiData = SharedPreferencesUtil.getInstance(this).getTiShiData(mTiShiRuleBean.getLocal_storage_key());
        LocalTiShiBean localTiShiBean = null;
        if (!TextUtils.isEmpty(tiShiData)) {
            localTiShiBean = mGson.fromJson(tiShiData, LocalTiShiBean.class);
        } else {
            // First hint ever: counters start at zero and the day stamp is now, so this hint
            // counts as the same day.
            localTiShiBean = new LocalTiShiBean();
            localTiShiBean.setTips_ad_total(0);
            localTiShiBean.setTips_ad_date(0);
            localTiShiBean.setTips_free_total(0);
            localTiShiBean.setTips_free_date(0);
            localTiShiBean.setTips_day_time(System.currentTimeMillis());
        }

        // 0 为免费提示, 其他都当作广告提示
        if (type == 0) {
            localTiShiBean.setTips_free_total(localTiShiBean.getTips_free_total() + 1);
        } else {
            localTiShiBean.setTips_ad_total(localTiShiBean.getTips_ad_total() + 1);
        }
        // 刷新数据
        long tipsDayTime = System.currentTimeMillis();
        // The comparison must use the stored stamp before it is overwritten on the next line.
        boolean isSameDay = CalendarUtil.isSameData(tipsDayTime, localTiShiBean.getTips_day_time());

        localTiShiBean.setTips_day_time(tipsDayTime);

        if (isSameDay) {
            if (type == 0) {
                localTiShiBean.setTips_free_date(localTiShiBean.getTips_free_date() + 1);
            } else {
                localTiShiBean.setTips_ad_date(localTiShiBean.getTips_ad_date() + 1);
            }
        } else {
            if (type == 0) {
                // On a new day the daily counter restarts at 1 for the current kind only. The
                // other kind keeps its old daily value until it is next used.
                localTiShiBean.setTips_free_date(1);  // 从1开始
            } else {
                localTiShiBean.setTips_ad_date(1);
            }
        }
        SharedPreferencesUtil.getInstance(this).setTiShiData(mTiShiRuleBean.getLocal_storage_key(), mGson.toJson(localTiShiBean));
        // Refreshes the hint button state from the new counts before the flag is released.
        setTiShiStatusUI();
        isTishiing = false;
    }


    @Override
    public void finish() {
        super.finish();
        // Drops pending clock ticks so the timer does not keep running after the screen is closed.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Message 1 is the one-second clock tick. Removing it first keeps a single tick queued, so
     * time cannot advance twice per second.
     */
    private void startAddGameTime() {
        if (mHandler == null) {
            return;
        }
        mHandler.removeMessages(1);
        mHandler.sendEmptyMessageDelayed(1, 1000);
    }

    private void cancleAddGameTime() {
        if (mHandler == null) {
            return;
        }
        mHandler.removeMessages(1);
    }

    /**
     * Pausing stops the clock. Only "continue" (status 0) restarts it.
     */
    private void onPauseClick() {
        if (!mBooleanGameCanStartClick) {
            return;
        }
        cancleAddGameTime();
        DialogUtil.getInstance().showPauseLevelDialog(LiuGongShuDuLevelActivity.this, mStringLevel, mStringMode, mStringGameType, mTextSpentTime.getText().toString(), mIntCurrentErrorCnts, mIntMaxErrorCnts, new IOnBtnClick() {
            @Override
            public void onClick(Object... objects) {
                int status = ((int) objects[0]);
                if (status == 0)  // 继续游戏
                {
                    startAddGameTime();
                } else if (status == 1)  // 离开
                {
                    finish();
                    // Leaving also closes the level list, if it is open, so back navigation skips
                    // it.
                    Activity activity = AppManager.getInstance().getActivity(SelectLevelActivity.class);
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }
        });
    }


    /**
     * Counts one wrong entry and saves the state so a resumed level keeps its error count and
     * time.
     */
    public boolean onFillError() { // 填充错误  返回是否游戏结束
        AnimationUtil.cutDownAnimation(this, mRelativeRoot, mLinearErrorCntsContainer);
        mIntCurrentErrorCnts++;
        mIntLevelTotalErrorCnts++;
        mTextErrorCnt.setText(mIntCurrentErrorCnts + "");

        // 保存当前关卡状态
        LevelStatusData levelStatusData = new LevelStatusData();
        levelStatusData.setErrorTimes(mIntCurrentErrorCnts);
        levelStatusData.setMaxErrorTimes(mIntMaxErrorCnts);
        levelStatusData.setSpendTime(mLongGameTime);
        String data = mGson.toJson(levelStatusData);
        SharedPreferencesUtil.getInstance(this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, data);
        // 错误次数 超过或者等于最大次数 游戏结束
        if (mIntCurrentErrorCnts >= mIntMaxErrorCnts) {
            onGameEnd();  // 游戏结束
            return true;
        }
        return false;
    }


}
