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
import com.lz.sddr.view.bagongshudu.BaGongShuDuGrid;
import java.util.HashMap;

/**
 * 八宫格页面
 */


public class BaGongShuDuLevelActivity extends BaseActivity {

    private RelativeLayout mRelativeRoot;
    private LinearLayout mLinearErrorCntsContainer;

    private BaGongShuDuGrid mSelectedGrid;

    private String mStringGameType;

    private Runnable mRunnableAfterCzVip;

    private String mStringMode;   //难度
    private String mStringLevel;   //关卡

    private FrameLayout mFrameFloat;
    private View mViewClickAfterCzVip;   //充值VIP后调用

    private TextView mTextSpentTime;
    private TextView mTextErrorCnt;
    private TextView mTextMaxErrorCnt;

    private int mIntUseTipsCnt;
    private int mIntUseTipsFreeCnt;
    private int mIntCurrentErrorCnts;
    private int mIntMaxErrorCnts;
    private int mIntLevelTotalErrorCnts;

    /**
     * Both extra counts are reset to 0 on restart.
     */
    private int mIntExtraErrorCnt;
    private int mIntExtraTiShiCnt;

    private long mLongGameTime;
    private boolean mBooleanGameCanStartClick;
    private boolean mBooleanIsDk;

    private LinearLayout mLinearTiShi;  //提示按钮

    private ImageView mImageTishi;

    private TiShiRuleBean mTiShiRuleBean;

    private JingDianShuDuLevelBean mJingDianShuDuLevelBean;    //关卡数据

    /**
     * 状态数据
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

    /**
     * True from hint acceptance until the hint is applied or abandoned.
     */
    private boolean isTishiing = false;

    /**
     * 点击提示
     */
    private void onTiShiClick() {
        // Input is ignored until clicks are enabled.
        if (!mBooleanGameCanStartClick) {
            return;
        }

        if (mTiShiRuleBean == null) {
            return;
        }

        if (mSelectedGrid == null) {
            return;
        }

        // Only cells outside status 0, 1 and 3 accept a hint.
        if (mSelectedGrid.getmIntGridStatus() == 3
                || mSelectedGrid.getmIntGridStatus() == 1
                || mSelectedGrid.getmIntGridStatus() == 0) {
            ToastUtils.showShortToast(this, "请选择一个空格");
            return;
        }

        // Blocks a second hint while one is pending (ad, dialog or fill). Every exit path must
        // reset isTishiing: actionTishi, ad failure, and any choice other than 0 in the float
        // dialog.
        if (isTishiing) {
            return;
        }

        isTishiing = true;

        // Status 0 gives a free hint, 1 needs an ad unless the user is VIP, and 2 means this
        // level's hints are used up.
        switch (getTiShiStatusBean().getTiShiStatus()) {
            case 0:
                AnimationUtil.cutDownAnimation(this, mRelativeRoot, mImageTishi);
                actionTishi(0);
                break;
            case 1:
                // A VIP hint is counted as free (type 0).
                if (SharedPreferencesUtil.getInstance(this).getIsVip()) {
                    //VIP直接执行
                    AnimationUtil.cutDownAnimation(this, mRelativeRoot, mImageTishi);
                    actionTishi(0);
                    return;
                }
                final String adtype = mTiShiRuleBean.getAdtype();
                // The game clock stops while the hint dialog or ad is up. It restarts on ad
                // success, on ad failure, or when the dialog returns a status other than 0 or 1.
                cancleAddGameTime();
                final String scene = "ts_" + mStringMode;
                AdPlayUtil.AdPlayStatus playStatus = new AdPlayUtil.AdPlayStatus() {
                    @Override
                    public void playSuccess(AdSuccessBean adSuccessBean) {
                        startAddGameTime();
                        actionTishi(1);
                        if (adSuccessBean != null) {
                            GameActionUpLoadUtil.submitAdAction(BaGongShuDuLevelActivity.this, scene, adSuccessBean.getType(), adSuccessBean.getCodeid(), adSuccessBean.getClickCnt());
                        }
                    }

                    @Override
                    public void playFailed(AdErrorBean adErrorBean) {
                        startAddGameTime();
                        isTishiing = false;
                        if (adErrorBean != null) {
                            if (adErrorBean.getErrorCode() == -1) {
                                ToastUtils.showShortToast(BaGongShuDuLevelActivity.this, "");
                            } else {
                                ToastUtils.showShortToast(BaGongShuDuLevelActivity.this, "广告加载失败,无法获得提示道具");
                            }
                        }
                    }

                    @Override
                    public void playShow(AdShowBean adShowBean) {

                    }
                };

                FloatShowUtil.showNotiliQbbj_tishi(this, 1, mFrameFloat, new IOnBtnClick() {
                    @Override
                    public void onClick(Object... args) {
                        // 0 plays an ad, 1 opens VIP recharge, and any other value dismisses and
                        // resumes the clock.
                        int status = (int) args[0];
                        if (status == 0) {
                            // An unrecognised ad type falls back to playCpAd.
                            if ("jl".equals(adtype)) {
                                AdPlayUtil.getInstance(BaGongShuDuLevelActivity.this).playJlAd(BaGongShuDuLevelActivity.this, playStatus);
                            } else if ("qp".equals(adtype)) {
                                AdPlayUtil.getInstance(BaGongShuDuLevelActivity.this).playQpAd(BaGongShuDuLevelActivity.this, playStatus);
                            } else if ("cp".equals(adtype)) {
                                AdPlayUtil.getInstance(BaGongShuDuLevelActivity.this).playCpAd(BaGongShuDuLevelActivity.this, playStatus);
                            } else {
                                AdPlayUtil.getInstance(BaGongShuDuLevelActivity.this).playCpAd(BaGongShuDuLevelActivity.this, playStatus);
                            }
                        } else {
                            isTishiing = false;
                            if (1 == status) {
                                // After recharge, the hint button is the view to click again; the
                                // runnable is cleared so only one follow-up action is pending.
                                mViewClickAfterCzVip = mLinearTiShi;
                                mRunnableAfterCzVip = null;

                                ClickBean clickBean = new ClickBean();
                                clickBean.setMethod("czVip");
                                ClickUtil.click(BaGongShuDuLevelActivity.this, clickBean);
                            } else {
                                startAddGameTime();
                            }
                        }
                    }
                });
                break;
            case 2:
                ToastUtils.showShortToast(this, "本关提示次数已使用完！");
                isTishiing = false;
                break;
            default:
                break;
        }
    }

    /**
     * 执行提示操作
     *
     * @param type 0为免费提示，1为看广告获得的提示
     */
    private void actionTishi(int type) {
        if (mTiShiRuleBean == null) {
            return;
        }
        // The per-level hint count is persisted under mode, dk flag and level, so resuming the
        // level keeps it.
        mIntUseTipsCnt += 1;
        SharedPreferencesUtil.getInstance(this).setResumeLevelTishiCnt(mStringMode, mBooleanIsDk, mStringLevel, mIntUseTipsCnt);
        if (type == 0) {
            mIntUseTipsFreeCnt += 1;
        }
        // Writes the selected cell's answer; onTiShiClick has already rejected cells in status 0,
        // 1 or 3.
        fillNum(mSelectedGrid.getmIntAnswerNum());

        // The per-rule usage record is stored as JSON under the rule's storage key; an empty value
        // means first use, so all counters start at zero.
        String tiShiData = SharedPreferencesUtil.getInstance(this).getTiShiData(mTiShiRuleBean.getLocal_storage_key());

        LocalTiShiBean localTiShiBean;
        if (!TextUtils.isEmpty(tiShiData)) {
            localTiShiBean = mGson.fromJson(tiShiData, LocalTiShiBean.class);
        } else {
            localTiShiBean = new LocalTiShiBean();
            localTiShiBean.setTips_ad_total(0);
            localTiShiBean.setTips_ad_date(0);
            localTiShiBean.setTips_free_total(0);
            localTiShiBean.setTips_free_date(0);
            localTiShiBean.setTips_day_time(System.currentTimeMillis());
        }

        if (type == 0) {
            localTiShiBean.setTips_free_total(localTiShiBean.getTips_free_total() + 1);
        } else {
            localTiShiBean.setTips_ad_total(localTiShiBean.getTips_ad_total() + 1);
        }
        long currentTimeMillis = System.currentTimeMillis();
        // isSame must be computed before the next line overwrites the stored time, or every use
        // would look like the same day. Daily counters restart at 1 on a new day, while the totals
        // keep growing. For example, if the last free hint was yesterday with tips_free_date 3, a
        // free hint today sets it to 1.
        boolean isSame = CalendarUtil.isSameData(currentTimeMillis, localTiShiBean.getTips_day_time());
        localTiShiBean.setTips_day_time(currentTimeMillis);
        if (isSame) {
            if (type == 0) {
                localTiShiBean.setTips_free_date(localTiShiBean.getTips_free_date() + 1);
            } else {
                localTiShiBean.setTips_ad_date(localTiShiBean.getTips_ad_date() + 1);
            }
        } else {
            if (type == 0) {
                localTiShiBean.setTips_free_date(1);
            } else {
                localTiShiBean.setTips_ad_date(1);
            }
        }
        SharedPreferencesUtil.getInstance(this).setTiShiData(mTiShiRuleBean.getLocal_storage_key(), mGson.toJson(localTiShiBean));

        // Refreshes the hint button so its state reflects the new counts.
        setTiShiStatusUI();
        isTishiing = false;
    }

    @Override
    public void finish() {
        super.finish();
        // Drops queued clock ticks so nothing fires after the activity is finishing.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 开始进行时间统计
     */
    private void startAddGameTime() {
        // Without a handler the clock cannot be driven, so this does nothing.
        if (mHandler == null) {
            return;
        }
        // Removing before sending keeps only one tick queued, so calling this twice does not make
        // the clock run double speed.
        mHandler.removeMessages(1);
        mHandler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * 取消进行时间统计
     */
    private void cancleAddGameTime() {
        if (mHandler == null) {
            return;
        }
        mHandler.removeMessages(1);
    }

    /**
     * 点击暂停
     */
    private void onPauseClick() {
        if (!mBooleanGameCanStartClick) {
            return;
        }
        cancleAddGameTime();

        DialogUtil.getInstance().showPauseLevelDialog(this, mStringLevel, mStringMode, mStringGameType, mTextSpentTime.getText().toString()
                , mIntCurrentErrorCnts, mIntMaxErrorCnts, new IOnBtnClick() {
                    @Override
                    public void onClick(Object... args) {
                        int status = (int) args[0];
                        if (status == 0) {
                            startAddGameTime();
                        } else if (status == 1) {
                            // Leaving also closes SelectLevelActivity if AppManager still holds
                            // it.
                            BaGongShuDuLevelActivity.this.finish();

                            Activity mainAct = AppManager.getInstance().getActivity(SelectLevelActivity.class);
                            if (mainAct != null) {
                                mainAct.finish();
                            }
                        }
                    }
                });
    }

    /**
     * 填错处理
     */
    public boolean onFillError() {
        AnimationUtil.cutDownAnimation(this, mRelativeRoot, mLinearErrorCntsContainer);

        // The current count is checked against the limit. The level total only ever grows and is
        // not compared here.
        mIntCurrentErrorCnts += 1;

        mIntLevelTotalErrorCnts += 1;
        mTextErrorCnt.setText("" + mIntCurrentErrorCnts);

        // Status is saved after every error, so a resumed level restores errors, limit and elapsed
        // time.
        LevelStatusData s = new LevelStatusData();
        s.setErrorTimes(mIntCurrentErrorCnts);
        s.setMaxErrorTimes(mIntMaxErrorCnts);
        s.setSpendTime(mLongGameTime);
        String ss = mGson.toJson(s);
        SharedPreferencesUtil.getInstance(this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, ss);

        // The game ends once the error count reaches the limit; true tells the caller the game is
        // over. With a limit of 3, the third error ends it.
        if (mIntCurrentErrorCnts >= mIntMaxErrorCnts) {
            onGameEnd();
            return true;
        }
        return false;
    }

    /**
     * 游戏结束处理
     */
    private void onGameEnd() {
        cancleAddGameTime();

        DialogUtil.getInstance().showFailedLevelDialog(this, mStringLevel, mStringMode, mStringGameType, mTextSpentTime.getText().toString(), mIntMaxErrorCnts, new IOnBtnClick() {
            @Override
            public void onClick(Object... args) {
                int status = (int) args[0];
                if (status == 0) {
                    //继续挑战
                    final Dialog clearDialog = (args.length > 1) ? (args[1] == null ? null : (args[1] instanceof Dialog ? (Dialog) args[1] : null)) : null;
                    // A null level bean gives an empty ad type, which falls back to playCpAd.
                    final String adtype = mJingDianShuDuLevelBean == null ? "" : mJingDianShuDuLevelBean.getAdtype();

                    final Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            if (clearDialog != null && clearDialog.isShowing()) {
                                clearDialog.dismiss();
                            }
                            DialogUtil.getInstance().release();

                            // Re-enables board input that gates hint and pause.
                            mBooleanGameCanStartClick = true;

                            // A revive raises the limit by one, so the next error ends the game
                            // again. For example, errors 3/3 become 3/4, and one more error
                            // triggers onGameEnd.
                            mIntMaxErrorCnts += 1;
                            mTextMaxErrorCnt.setText("/" + mIntMaxErrorCnts);

                            startAddGameTime();
                            LevelStatusData s = new LevelStatusData();
                            s.setErrorTimes(mIntCurrentErrorCnts);
                            s.setMaxErrorTimes(mIntMaxErrorCnts);
                            s.setSpendTime(mLongGameTime);
                            String ss = mGson.toJson(s);
                            SharedPreferencesUtil.getInstance(BaGongShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, ss);
                        }
                    };
                    // A VIP revives at once without an ad.
                    if (SharedPreferencesUtil.getInstance(BaGongShuDuLevelActivity.this).getIsVip()) {
                        runnable.run();
                    } else {
                        final String scene = "revive_" + mStringMode;
                        AdPlayUtil.AdPlayStatus adStatus = new AdPlayUtil.AdPlayStatus() {
                            @Override
                            public void playSuccess(AdSuccessBean adSuccessBean) {
                                runnable.run();
                                if (adSuccessBean != null) {
                                    GameActionUpLoadUtil.submitAdAction(BaGongShuDuLevelActivity.this, scene, adSuccessBean.getType(), adSuccessBean.getCodeid(), adSuccessBean.getClickCnt());
                                }
                            }

                            @Override
                            public void playFailed(AdErrorBean adErrorBean) {
                                if (adErrorBean != null) {
                                    if (adErrorBean.getErrorCode() == -1) {
                                        ToastUtils.showShortToast(BaGongShuDuLevelActivity.this, "");
                                    } else {
                                        ToastUtils.showShortToast(BaGongShuDuLevelActivity.this, "广告加载失败,无法继续挑战，请选择重新开始！");
                                    }
                                }
                            }

                            @Override
                            public void playShow(AdShowBean adShowBean) {

                            }
                        };

                        if ("jl".equals(adtype)) {
                            AdPlayUtil.getInstance(BaGongShuDuLevelActivity.this).playJlAd(BaGongShuDuLevelActivity.this, adStatus);
                        } else if ("qp".equals(adtype)) {
                            AdPlayUtil.getInstance(BaGongShuDuLevelActivity.this).playQpAd(BaGongShuDuLevelActivity.this, adStatus);
                        } else if ("cp".equals(adtype)) {
                            AdPlayUtil.getInstance(BaGongShuDuLevelActivity.this).playCpAd(BaGongShuDuLevelActivity.this, adStatus);
                        } else {
                            AdPlayUtil.getInstance(BaGongShuDuLevelActivity.this).playCpAd(BaGongShuDuLevelActivity.this, adStatus);
                        }
                    }
                } else if (status == 1) {
                    //重新开始
                    mIntExtraErrorCnt = 0;
                    // Restart clears the extra counts, deletes saved status and board, and then
                    // reloads the level from the bean.
                    mIntExtraTiShiCnt = 0;
                    clearLevel();

                    SharedPreferencesUtil.getInstance(BaGongShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, "");
                    SharedPreferencesUtil.getInstance(BaGongShuDuLevelActivity.this).setResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel, "");

                    setLevelData(mJingDianShuDuLevelBean);
                    getTiShiData();
                    setQbbjStatusUI();
                } else if (status == 2) {
                    //返回关卡
                    SharedPreferencesUtil.getInstance(BaGongShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, "");
                    SharedPreferencesUtil.getInstance(BaGongShuDuLevelActivity.this).setResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel, "");

                    BaGongShuDuLevelActivity.this.finish();

                    Activity mainAct = AppManager.getInstance().getActivity(SelectLevelActivity.class);
                    if (mainAct != null) {
                        mainAct.finish();
                    }
                } else if (status == 3) {
                    //点击充值VIP
                    if (args.length > 1 && args[1] != null && (args[1] instanceof Runnable)) {
                        mRunnableAfterCzVip = (Runnable) args[1];
                    }
                    mViewClickAfterCzVip = null;
                    ClickBean clickBean = new ClickBean();
                    clickBean.setMethod("czVip");
                    ClickUtil.click(BaGongShuDuLevelActivity.this, clickBean);
                }
            }
        });

        // Losses are reported to the server for every game type except "mrtz".
        if (!"mrtz".equals(mStringGameType)) {
            HashMap<String, String> upload = new HashMap<>();
            upload.put("action", "updateUserLevelLose");
            upload.put("mtype", mStringMode);
            upload.put("level", mStringLevel);

            HttpUtil.getInstance().postFormRequest(this, "https://app.example//shudu/game/shudu.ashx", upload, "", null);
        }
    }
}
