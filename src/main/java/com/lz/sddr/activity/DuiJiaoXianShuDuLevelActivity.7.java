package com.lz.sddr.activity;

import android.app.Activity;
import android.app.Dialog;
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
import com.lz.sddr.bean.JingDianShuDuLevelBean;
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
import com.lz.sddr.utils.HTTPUtils.HttpUtil;
import com.lz.sddr.utils.ToastUtils;
import com.lz.sddr.utils.dialog.DialogUtil;
import com.lz.sddr.view.duijiaoxianshudu.DuiJiaoXianShuDuGrid;
import java.util.HashMap;

/**
 * Level screen for the diagonal-line grid mode. It counts elapsed time by posting message 1 on
 * mHandler every 1000 ms, counts fill errors against a maximum, and grants tips either for free or
 * after an ad. Progress is saved per mode, mBooleanIsDk and level, so the level can be resumed.
 */
public class DuiJiaoXianShuDuLevelActivity extends BaseActivity {

    private String mStringMode;
    private boolean mBooleanIsDk;
    private String mStringLevel;
    private long mLongGameTime;

    private JingDianShuDuLevelBean mJingDianShuDuLevelBean;

    private String mStringGameType;
    private int mIntMaxErrorCnts;
    private TextView mTextMaxErrorCnt;
    private FrameLayout mFrameFloat;
    private boolean mBooleanGameCanStartClick;
    private TextView mTextSpentTime;
    private int mIntCurrentErrorCnts;
    private int mIntLevelTotalErrorCnts;
    private TextView mTextErrorCnt;
    private TiShiRuleBean mTiShiRuleBean;
    private ImageView mImageTishi;
    private LinearLayout mLinearTiShi;
    private int mIntUseTipsCnt;
    private DuiJiaoXianShuDuGrid mSelectedGrid;
    private int mIntUseTipsFreeCnt;
    private RelativeLayout mRelativeRoot;
    private View mViewClickAfterCzVip;
    private Runnable mRunnableAfterCzVip;
    private int mIntExtraTiShiCnt;
    private int mIntExtraErrorCnt;
    private LinearLayout mLinearErrorCntsContainer;
    /**
     * Re-entry guard for the tip flow. onTiShiClick sets it, and it is cleared on each exit: after
     * actionTishi, on ad failure, on the VIP purchase choice, on cancel, and when the tip limit is
     * reached.
     */
    private boolean isTishiing = false;

    /**
     * Serialized with Gson into the level's resume status slot. The field names become JSON keys,
     * so renaming them stops previously saved progress from being read back.
     */
    class LevelStatusData {

        private int errorTimes;//当前错误次数
        private int maxErrorTimes;//最大错误次数
        private long spendTime;//用时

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

    //提示道具
    private void onTiShiClick() {
        if (!mBooleanGameCanStartClick) return;
        if (mTiShiRuleBean == null) return;
        //判断当前选中的格子状态
        if (mSelectedGrid == null) return;
        int cuurentSelectedStatus = mSelectedGrid.getmIntGridStatus();
        // A tip is only given for a selected cell whose status is not 0, 1 or 3.
        if (cuurentSelectedStatus == 3 || cuurentSelectedStatus == 1
                || cuurentSelectedStatus == 0) {
            ToastUtils.showShortToast(this, "请选择一个空格");
            return;
        }
        // Checked after the cell validation, so a second tap during an ad still shows the
        // empty-cell toast but cannot start a second tip.
        if (isTishiing) return;
        isTishiing = true;
        //判断使用方式,如果是vip直接使用，如果是免费，则直接使用次数+1，如果需要看广告观看广告，或者购买vip去除广告
        int tiShiStatus = getTiShiStatusBean().getTiShiStatus();
        // Status 0 grants the tip directly, 1 needs an ad unless the user is VIP, and 2 means this
        // level's tip allowance is used up.
        switch (tiShiStatus) {
            case 0://直接使用
                AnimationUtil.cutDownAnimation(this, mRelativeRoot, mImageTishi);
                actionTishi(0);
                break;
            case 1:
                //显示广告
                if (SharedPreferencesUtil.getInstance(this).getIsVip()) {
                    AnimationUtil.cutDownAnimation(this, mRelativeRoot, mImageTishi);
                    actionTishi(0);
                    return;
                }
                String adtype = mTiShiRuleBean.getAdtype();//jl/qp/cp,默认cp
                // The timer pauses while the ad prompt and ad are on screen. Success, failure and
                // cancel each restart it.
                cancleAddGameTime();
                AdPlayUtil.AdPlayStatus adPlayStatus = new AdPlayUtil.AdPlayStatus() {
                    @Override
                    public void playSuccess(AdSuccessBean codeIDBean) {
                        startAddGameTime();
                        // Type 1 records the tip as an ad-based use, both in memory and in the
                        // stored daily counters.
                        actionTishi(1);
                        if (codeIDBean != null) {
                            String codeid = codeIDBean.getCodeid();
                            String type = codeIDBean.getType();
                            int clickCnt = codeIDBean.getClickCnt();
                            GameActionUpLoadUtil.submitAdAction(DuiJiaoXianShuDuLevelActivity.this, "ts_djx", type, codeid, clickCnt);
                        }
                    }

                    @Override
                    public void playFailed(AdErrorBean codeIDBean) {
                        startAddGameTime();
                        isTishiing = false;
                        if (codeIDBean != null) {
                            if (codeIDBean.getErrorCode() == -1) {
                                ToastUtils.showShortToast(DuiJiaoXianShuDuLevelActivity.this, "");
                            } else {
                                ToastUtils.showShortToast(DuiJiaoXianShuDuLevelActivity.this, "广告加载失败,无法获得提示道具");
                            }
                        }
                    }

                    @Override
                    public void playShow(AdShowBean codeIDBean) {
                    }
                };
                // Click type 0 plays an ad, 1 starts the VIP purchase, and any other value
                // cancels.
                FloatShowUtil.showNotiliQbbj_tishi(this, 1, mFrameFloat, new IOnBtnClick() {
                    @Override
                    public void onClick(Object... views) {
                        int clickType = (int) views[0];
                        if (clickType == 0) {
                            // A null or unrecognised adtype falls back to the cp ad.
                            if ("jl".equals(adtype)) {
                                //激励广告
                                AdPlayUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).playJlAd(DuiJiaoXianShuDuLevelActivity.this, adPlayStatus);
                            } else if ("qp".equals(adtype)) {
                                //全屏广告
                                AdPlayUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).playQpAd(DuiJiaoXianShuDuLevelActivity.this, adPlayStatus);
                            } else if ("cp".equals(adtype)) {
                                //插屏广告
                                AdPlayUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).playCpAd(DuiJiaoXianShuDuLevelActivity.this, adPlayStatus);
                            } else {
                                //插屏广告
                                AdPlayUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).playCpAd(DuiJiaoXianShuDuLevelActivity.this, adPlayStatus);
                            }

                        } else if (1 == clickType) {//购买vip
                            isTishiing = false;
                            // Stores what to replay after a VIP purchase. The tip flow stores a
                            // view, the revive flow stores a runnable, and each clears the other.
                            mViewClickAfterCzVip = mLinearTiShi;
                            mRunnableAfterCzVip = null;
                            ClickBean czVip = new ClickBean();
                            czVip.setMethod("czVip");
                            ClickUtil.click(DuiJiaoXianShuDuLevelActivity.this, czVip);
                        } else {//取消
                            isTishiing = false;
                            startAddGameTime();
                        }
                    }
                });
                break;
            case 2:
                //本关提示次数已用完
                ToastUtils.showShortToast(this, "本关提示次数已使用完！");
                isTishiing = false;
                break;
        }
    }

    /**
     * Type 0 is a free use (direct or VIP) and type 1 is a use earned by an ad. mSelectedGrid must
     * be non-null, because its answer is filled in.
     */
    private void actionTishi(int type) {
        if (mTiShiRuleBean == null) return;
        //使用提示道具
        mIntUseTipsCnt++;//使用次数+1
        //保存提示使用次数
        SharedPreferencesUtil.getInstance(this).setResumeLevelTishiCnt(mStringMode, mBooleanIsDk, mStringLevel, mIntUseTipsCnt);
        if (type == 0) {
            //免费使用
            mIntUseTipsFreeCnt++;
        }
        //填入格子提示
        fillNum(mSelectedGrid.getmIntAnswerNum());
        //根据使用类型区分，保存到本地
        String tiShiData = SharedPreferencesUtil.getInstance(this).getTiShiData(mTiShiRuleBean.getLocal_storage_key());
        LocalTiShiBean localTiShiBean = null;
        if (!TextUtils.isEmpty(tiShiData)) {
            localTiShiBean = mGson.fromJson(tiShiData, LocalTiShiBean.class);
        } else {
            // With no stored record, start at zero for all counters, with the day stamp set to
            // now.
            localTiShiBean = new LocalTiShiBean();
            localTiShiBean.setTips_ad_total(0);
            localTiShiBean.setTips_ad_date(0);
            localTiShiBean.setTips_free_total(0);
            localTiShiBean.setTips_free_date(0);
            localTiShiBean.setTips_day_time(System.currentTimeMillis());
        }
        if (type == 0) {
            //免费使用
            localTiShiBean.setTips_free_total(localTiShiBean.getTips_free_total() + 1);
        } else {
            //广告型使用
            localTiShiBean.setTips_ad_total(localTiShiBean.getTips_ad_total() + 1);
        }
        long currentTimeMillis = System.currentTimeMillis();
        // The old stamp must be compared before it is overwritten on the next line. Daily counters
        // reset on a new day, while totals keep growing. For example, with free_date 3 stored
        // yesterday, a free use today gives free_date 1 and free_total +1.
        boolean sameData = CalendarUtil.isSameData(currentTimeMillis, localTiShiBean.getTips_day_time());
        localTiShiBean.setTips_day_time(currentTimeMillis);
        if (sameData) {
            if (type == 0) {
                localTiShiBean.setTips_free_date(localTiShiBean.getTips_free_date() + 1);
            } else {
                localTiShiBean.setTips_ad_date(localTiShiBean.getTips_ad_date() + 1);
            }
        } else {
            if (type == 0) {
                //免费使用
                localTiShiBean.setTips_free_date(1);
            } else {
                //广告型使用
                localTiShiBean.setTips_ad_date(1);
            }
        }
        SharedPreferencesUtil.getInstance(this).setTiShiData(mTiShiRuleBean.getLocal_storage_key(), mGson.toJson(localTiShiBean));
        setTiShiStatusUI();
        // Cleared last, so no new tip can start until the stored data and UI are updated.
        isTishiing = false;
    }

    @Override
    public void finish() {
        super.finish();
        // Drops pending timer ticks so that time stops counting once the screen is closing.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void startAddGameTime() {
        if (mHandler == null) return;
        // Removing first keeps at most one tick pending, so repeated starts don't speed up the
        // clock.
        mHandler.removeMessages(1);
        mHandler.sendEmptyMessageDelayed(1, 1000);
    }

    private void cancleAddGameTime() {
        if (mHandler == null) return;
        mHandler.removeMessages(1);
    }


    private void onPauseClick() {
        if (!mBooleanGameCanStartClick) return;
        //暂停游戏计时，显示暂停窗口，点击继续游戏，则继续游戏计时，点击返回，则返回难度界面
        cancleAddGameTime();
        // The timer stays stopped while the pause dialog is open. It restarts only on "continue".
        DialogUtil.getInstance().showPauseLevelDialog(this, mStringLevel, mStringMode, mStringGameType, mTextSpentTime.getText().toString(), mIntCurrentErrorCnts, mIntMaxErrorCnts, new IOnBtnClick() {
            @Override
            public void onClick(Object... views) {
                int clickType = (int) views[0];
                if (clickType == 0) {
                    //继续游戏
                    startAddGameTime();
                } else if (clickType == 1) {
                    //返回难度界面
                    finish();
                    // Also closes the level-selection screen if it is still open.
                    Activity activity = AppManager.getInstance().getActivity(SelectLevelActivity.class);
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }
        });
    }

    //当前填入数字时出现错误,如果返回true则表示当前游戏已失败
    public boolean onFillError() {
        // Called for every wrong fill. The status is saved after each error, so a resumed level
        // keeps the error count.
        AnimationUtil.cutDownAnimation(this, mRelativeRoot, mLinearErrorCntsContainer);
        //当前错误次数+
        mIntCurrentErrorCnts++;
        //本关累计错误次数+1
        mIntLevelTotalErrorCnts = mIntLevelTotalErrorCnts + 1;
        //更新错误次数
        mTextErrorCnt.setText(mIntCurrentErrorCnts + "");
        LevelStatusData levelStatusData = new LevelStatusData();
        levelStatusData.setErrorTimes(mIntCurrentErrorCnts);
        levelStatusData.setMaxErrorTimes(mIntMaxErrorCnts);
        levelStatusData.setSpendTime(mLongGameTime);
        String statusData = mGson.toJson(levelStatusData);
        SharedPreferencesUtil.getInstance(this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, statusData);
        // Uses >= so that, for example, with max 3 the third error ends the game. Returns true
        // only after the failure dialog has been shown.
        if (mIntCurrentErrorCnts >= mIntMaxErrorCnts) {
            //显示失败界面dialog
            onGameEnd();
            return true;
        }
        return false;
    }


    //游戏结束
    private void onGameEnd() {
        // The timer stays stopped while the failure dialog decides what happens next. Click types
        // are 0 revive, 1 restart, 2 back to the list, and 3 VIP purchase.
        cancleAddGameTime();
        DialogUtil.getInstance().showFailedLevelDialog(this, mStringLevel, mStringMode, mStringGameType, mTextSpentTime.getText().toString(), mIntMaxErrorCnts, new IOnBtnClick() {
            @Override
            public void onClick(Object... views) {
                int clickType = (int) views[0];
                switch (clickType) {
                    case 0:
                        //广告续关
                        Dialog dialog = null;
                        // views[1] is an optional Dialog. It is dismissed only if the revive
                        // succeeds.
                        if (views.length > 1) {
                            Object o = views[1];
                            if (o != null && o instanceof Dialog) {
                                dialog = (Dialog) o;
                            }
                        }
                        String adtype = "";
                        if (mJingDianShuDuLevelBean != null) {
                            adtype = mJingDianShuDuLevelBean.getAdtype();
                        }
                        Dialog finalDialog = dialog;
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                if (finalDialog != null && finalDialog.isShowing()) {
                                    finalDialog.dismiss();
                                }
                                DialogUtil.getInstance().release();
                                //继续游戏
                                mBooleanGameCanStartClick = true;
                                // A revive raises the allowance by one instead of resetting
                                // errors. For example, 3/3 becomes 3/4, so the next error ends the
                                // game again.
                                mIntMaxErrorCnts = mIntMaxErrorCnts + 1;
                                mTextMaxErrorCnt.setText("/" + mIntMaxErrorCnts);
                                startAddGameTime();
                                //本地保存状态数据
                                //当前错误次数，最大错误次数，当前时间
                                LevelStatusData levelStatusData = new LevelStatusData();
                                levelStatusData.setErrorTimes(mIntCurrentErrorCnts);
                                levelStatusData.setMaxErrorTimes(mIntMaxErrorCnts);
                                levelStatusData.setSpendTime(mLongGameTime);
                                String statusData = mGson.toJson(levelStatusData);
                                SharedPreferencesUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, statusData);
                            }
                        };
                        if (SharedPreferencesUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).getIsVip()) {
                            //vip直接续关
                            runnable.run();
                        } else {
                            AdPlayUtil.AdPlayStatus adPlayStatus = new AdPlayUtil.AdPlayStatus() {
                                @Override
                                public void playSuccess(AdSuccessBean codeIDBean) {
                                    runnable.run();
                                    if (codeIDBean != null) {
                                        String codeid = codeIDBean.getCodeid();
                                        String type = codeIDBean.getType();
                                        int clickCnt = codeIDBean.getClickCnt();
                                        GameActionUpLoadUtil.submitAdAction(DuiJiaoXianShuDuLevelActivity.this, "revive_djx", type, codeid, clickCnt);
                                    }
                                }

                                @Override
                                public void playFailed(AdErrorBean codeIDBean) {
                                    // On failure there is no revive. The dialog stays open and the
                                    // timer stays stopped.
                                    if (codeIDBean != null) {
                                        if (codeIDBean.getErrorCode() == -1) {
                                            ToastUtils.showShortToast(DuiJiaoXianShuDuLevelActivity.this, "");
                                        } else {
                                            ToastUtils.showShortToast(DuiJiaoXianShuDuLevelActivity.this, "广告加载失败,无法继续挑战，请选择重新开始！");
                                        }
                                    }
                                }

                                @Override
                                public void playShow(AdShowBean codeIDBean) {
                                }
                            };
                            if ("jl".equals(adtype)) {
                                //激励广告
                                AdPlayUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).playJlAd(DuiJiaoXianShuDuLevelActivity.this, adPlayStatus);
                            } else if ("qp".equals(adtype)) {
                                //全屏广告
                                AdPlayUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).playQpAd(DuiJiaoXianShuDuLevelActivity.this, adPlayStatus);
                            } else if ("cp".equals(adtype)) {
                                //插屏广告
                                AdPlayUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).playCpAd(DuiJiaoXianShuDuLevelActivity.this, adPlayStatus);
                            } else {
                                //插屏广告
                                AdPlayUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).playCpAd(DuiJiaoXianShuDuLevelActivity.this, adPlayStatus);
                            }
                        }
                        break;
                    case 1:
                        //重新开始，错误次数0，清空数据
                        mIntExtraErrorCnt = 0;
                        mIntExtraTiShiCnt = 0;
                        clearLevel();
                        SharedPreferencesUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, "");
                        SharedPreferencesUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).setResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel, "");
                        //重新进入该关卡
                        setLevelData(mJingDianShuDuLevelBean);
                        getTiShiData();
                        setQbbjStatusUI();
                        break;
                    case 2:
                        //返回列表更换难度
                        SharedPreferencesUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, "");
                        SharedPreferencesUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).setResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel, "");
                        finish();
                        Activity activity = AppManager.getInstance().getActivity(SelectLevelActivity.class);
                        if (activity != null) {
                            activity.finish();
                        }

                        break;
                    case 3:
                        //购买vip继续游戏
                        if (views.length > 1) {
                            Object viewClick = views[1];
                            if (viewClick != null) {
                                if (viewClick instanceof Runnable) {
                                    mRunnableAfterCzVip = (Runnable) viewClick;
                                }
                            }
                        }
                        mViewClickAfterCzVip = null;
                        ClickBean czVip = new ClickBean();
                        czVip.setMethod("czVip");
                        ClickUtil.click(DuiJiaoXianShuDuLevelActivity.this, czVip);
                        break;
                }

            }
        });
        //游戏结束，调用后台接口更新用户数据
        if (!"mrtz".equals(mStringGameType)) {
            // The loss is reported for every game type except "mrtz". The request passes a null
            // callback, so its result is not handled here.
            HashMap<String, String> stringStringHashMap = new HashMap<>();
            stringStringHashMap.put("action", "updateUserLevelLose");
            stringStringHashMap.put("mtype", mStringMode);
            stringStringHashMap.put("level", mStringLevel);
            HttpUtil.getInstance().postFormRequest(this, "https://app.example//shudu/game/shudu.ashx", stringStringHashMap, "", null);
        }

    }
}
