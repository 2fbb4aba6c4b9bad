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
import com.lz.sddr.view.jingdianshudu.JingDianShuDuGrid;
import java.util.HashMap;

public class JingDianShuDuLevelActivity extends BaseActivity {
    //必要的参数--------------------
    private String mStringLevel;
    private String mStringMode;
    private String mStringGameType;
    private JingDianShuDuLevelBean mJingDianShuDuLevelBean;
    //--------------------------------
    private TextView mTextSpentTime; //耗时
    private TextView mTextErrorCnt;//错误次数
    private TextView mTextMaxErrorCnt;//最大出错次数

    private long mLongGameTime;//游戏时长

    private int mIntCurrentErrorCnts;//本关错误次数
    private int mIntMaxErrorCnts;//最大出错误次数
    private int mIntLevelTotalErrorCnts;//整个关卡总错误次数

    private RelativeLayout mRelativeRoot;
    private LinearLayout mLinearErrorCntsContainer;
    private ImageView mImageTishi;

    private JingDianShuDuGrid mSelectedGrid;//当前选择的grid
    private FrameLayout mFrameFloat;

    private boolean mBooleanGameCanStartClick;//游戏中的点击是否可用

    //提示相关-----------------------------------
    private LinearLayout mLinearTiShi;
    private TiShiRuleBean mTiShiRuleBean;
    private boolean isTishiing = false;


    private View mViewClickAfterCzVip;//充值完vip后要执行事件的控件
    private Runnable mRunnableAfterCzVip;

    private boolean mBooleanIsDk;
    private int mIntUseTipsCnt;
    private int mIntUseTipsFreeCnt;

    //额外错误次数和额外提示次数
    private int mIntExtraErrorCnt;//额外的错误次数
    private int mIntExtraTiShiCnt;//额外的提示次数


    //提示
    private void onTiShiClick() {
        if (!mBooleanGameCanStartClick || mTiShiRuleBean == null) return;
        if (mSelectedGrid == null) return;

        // Statuses 0, 1 and 3 count as not empty, which is why the toast asks for an empty cell.
        // Only other statuses can receive a hint.
        int tishifillStatus = mSelectedGrid.getmIntGridStatus();
        if (tishifillStatus == 3
                || tishifillStatus == 1
                || tishifillStatus == 0) {
            ToastUtils.showShortToast(this, "请选择一个空格");
            return;
        }

        // This flag blocks a second hint while one is in progress. Every exit path clears it: the
        // end of actionTishi, an ad failure, the dialog's non-ad buttons, and the used-up case.
        if (isTishiing) return;
        isTishiing = true;

        int tiShiStatus = getTiShiStatusBean().getTiShiStatus();
        switch (tiShiStatus) {
            case 0:
                //免费提示
                AnimationUtil.cutDownAnimation(this, mRelativeRoot, mImageTishi);
                actionTishi(0);
                break;
            case 1:
                //广告提示
                if (SharedPreferencesUtil.getInstance(this).getIsVip()) {
                    //会员，免费提示
                    AnimationUtil.cutDownAnimation(this, mRelativeRoot, mImageTishi);
                    actionTishi(0);
                    return;
                }

                String adtype = mTiShiRuleBean.getAdtype();

                // The timer stays paused while the ad choice dialog and the ad are showing.
                // playSuccess, playFailed and the cancel button restart it.
                cancleAddGameTime();

                String scene = "ts_" + mStringMode;
                AdPlayUtil.AdPlayStatus adPlayStatus = new AdPlayUtil.AdPlayStatus() {
                    @Override
                    public void playShow(AdShowBean adShowBean) {
                    }

                    @Override
                    public void playSuccess(AdSuccessBean adSuccessBena) {
                        startAddGameTime();
                        //给道具，
                        actionTishi(1);

                        if (adSuccessBena != null) {
                            String codeid = adSuccessBena.getCodeid();
                            String type = adSuccessBena.getType();
                            int clickCnt = adSuccessBena.getClickCnt();
                            GameActionUpLoadUtil.submitAdAction(JingDianShuDuLevelActivity.this, scene, type, codeid, clickCnt);
                        }
                    }

                    @Override
                    public void playFailed(AdErrorBean adErrorBean) {
                        startAddGameTime();
                        isTishiing = false;
                        if (adErrorBean != null) {
                            if (adErrorBean.getErrorCode() == -1) {
                                ToastUtils.showShortToast(JingDianShuDuLevelActivity.this, "");
                            } else {
                                ToastUtils.showShortToast(JingDianShuDuLevelActivity.this, "广告加载失败,无法获得提示道具");
                            }
                        }
                    }
                };

                FloatShowUtil.showNotiliQbbj_tishi(this, 1, mFrameFloat, new IOnBtnClick() {
                    @Override
                    public void onClick(Object... objects) {
                        // objects[0] must be an Integer button index: 0 plays the ad, 1 buys vip,
                        // anything else cancels.
                        int button = (int) objects[0];
                        if (button == 0) {
                            //播放广告
                            if ("jl".equals(adtype)) {
                                //激励视频
                                AdPlayUtil.getInstance(JingDianShuDuLevelActivity.this).playJlAd(JingDianShuDuLevelActivity.this, adPlayStatus);
                            } else if ("qp".equals(adtype)) {
                                AdPlayUtil.getInstance(JingDianShuDuLevelActivity.this).playQpAd(JingDianShuDuLevelActivity.this, adPlayStatus);
                            } else if ("cp".equals(adtype)) {
                                //插屏广告
                                AdPlayUtil.getInstance(JingDianShuDuLevelActivity.this).playCpAd(JingDianShuDuLevelActivity.this, adPlayStatus);
                            } else {
                                //默认插屏广告
                                AdPlayUtil.getInstance(JingDianShuDuLevelActivity.this).playCpAd(JingDianShuDuLevelActivity.this, adPlayStatus);
                            }

                        } else {
                            isTishiing = false;
                            if (1 == button) {
                                //充值Vip
                                mViewClickAfterCzVip = mLinearTiShi;
                                mRunnableAfterCzVip = null;
                                ClickBean clickBean = new ClickBean();
                                clickBean.setMethod("czVip");
                                ClickUtil.click(JingDianShuDuLevelActivity.this, clickBean);
                            } else {
                                //cancle
                                startAddGameTime();
                            }
                        }
                    }
                });

                break;
            case 2:
                //提示次数已经用完
                ToastUtils.showShortToast(this, "本关提示次数已使用完！");
                isTishiing = false;
                break;
        }
    }

    //执行提示
    private void actionTishi(int fashion) {
        if (mTiShiRuleBean == null) return;
        // The use count is saved before the cell is filled, so a resumed level keeps the number of
        // hints already spent.
        mIntUseTipsCnt++;
        SharedPreferencesUtil.getInstance(this).setResumeLevelTishiCnt(mStringMode, mBooleanIsDk, mStringLevel, mIntUseTipsCnt);
        //给数值
        if (fashion == 0) {
            //免费道具
            mIntUseTipsFreeCnt++;
        }
        // A hint fills the selected grid with its answer number, so mSelectedGrid must still be
        // set here.
        fillNum(mSelectedGrid.getmIntAnswerNum());

        //提示道具，要保存数据
        String tiShiData = SharedPreferencesUtil.getInstance(this).getTiShiData(mTiShiRuleBean.getLocal_storage_key());
        LocalTiShiBean localTiShiBean = null;
        // The record is shared per storage key. When nothing is stored yet, it starts at zero with
        // the current time as its day.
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


        // Totals always grow by one. Free hints (fashion 0, including vip) and ad hints are
        // counted separately.
        if (fashion == 0) {
            localTiShiBean.setTips_free_total(localTiShiBean.getTips_free_total() + 1);
        } else {
            localTiShiBean.setTips_ad_total(localTiShiBean.getTips_ad_total() + 1);
        }

        // sameData must be computed from the stored timestamp before line 229 overwrites it.
        // Comparing after the overwrite would always report the same day.
        long currentTimeMillis = System.currentTimeMillis();
        boolean sameData = CalendarUtil.isSameData(currentTimeMillis, localTiShiBean.getTips_day_time());
        localTiShiBean.setTips_day_time(currentTimeMillis);
        // Daily counters carry on within one calendar day and restart at 1 on a new day. For
        // example, an ad count of 3 from yesterday becomes 1 after today's first ad hint, while
        // the total keeps climbing.
        if (sameData) {
            if (fashion == 0) {
                localTiShiBean.setTips_free_date(localTiShiBean.getTips_free_date() + 1);
            } else {
                localTiShiBean.setTips_ad_date(localTiShiBean.getTips_ad_date() + 1);
            }
        } else {
            if (fashion == 0) {
                localTiShiBean.setTips_free_date(1);
            } else {
                localTiShiBean.setTips_ad_date(1);
            }
        }
        //最后保存
        SharedPreferencesUtil.getInstance(this).setTiShiData(mTiShiRuleBean.getLocal_storage_key(), mGson.toJson(localTiShiBean));
        //更新UI
        setTiShiStatusUI();
        // The guard is released only after the data and UI are updated.
        isTishiing = false;
    }

    @Override
    public void finish() {
        super.finish();
        // This also drops any pending timer tick, so no tick runs after the activity finishes.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void startAddGameTime() {
        if (mHandler == null) return;
        // The pending tick is removed first so that repeated starts never queue two message-1
        // ticks. Two ticks would advance the timer twice per second.
        mHandler.removeMessages(1);
        mHandler.sendEmptyMessageDelayed(1, 1000);
    }

    private void cancleAddGameTime() {
        if (mHandler == null) return;
        mHandler.removeMessages(1);
    }

    //暂停,呼出暂停弹窗
    private void onPauseClick() {
        if (!mBooleanGameCanStartClick) return;

        // The timer stops while paused and resumes only on "continue" (button 0).
        cancleAddGameTime();

        DialogUtil.getInstance().showPauseLevelDialog(this, mStringLevel, mStringMode, mStringGameType, mTextSpentTime.getText().toString(), mIntCurrentErrorCnts, mIntMaxErrorCnts, new IOnBtnClick() {
            @Override
            public void onClick(Object... objects) {
                int button = (int) objects[0];
                if (button == 0) {
                    //继续
                    startAddGameTime();
                } else if (button == 1) {
                    // Leaving the level also closes SelectLevelActivity if AppManager still holds
                    // it.
                    finish();
                    Activity activity = AppManager.getInstance().getActivity(SelectLevelActivity.class);
                    if (activity != null)
                        activity.finish();
                }
            }
        });
    }


    //填错事件
    public boolean onFillError() {
        AnimationUtil.cutDownAnimation(this, mRelativeRoot, mLinearErrorCntsContainer);

        // mIntLevelTotalErrorCnts keeps counting across revives, while mIntCurrentErrorCnts is the
        // one shown and compared with the maximum.
        mIntCurrentErrorCnts++;
        mIntLevelTotalErrorCnts++;
        mTextErrorCnt.setText(mIntCurrentErrorCnts + "");

        //保存关卡信息
        LevelStatusData levelStatusData = new LevelStatusData();
        levelStatusData.setErrorTimes(mIntCurrentErrorCnts);
        levelStatusData.setMaxErrorTimes(mIntMaxErrorCnts);
        levelStatusData.setSpendTime(mLongGameTime);
        String json = mGson.toJson(levelStatusData);
        SharedPreferencesUtil.getInstance(this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, json);

        // The game ends when the count reaches the maximum. For example, with a maximum of 3 the
        // third error ends it. Returning true tells the caller the level has ended.
        if (mIntCurrentErrorCnts >= mIntMaxErrorCnts) {
            //呼出弹窗
            onGameEnd();
            return true;
        }
        return false;
    }

    private void onGameEnd() {
        // The timer is stopped before the fail dialog appears. Only a revive restarts it.
        cancleAddGameTime();
        DialogUtil.getInstance().showFailedLevelDialog(this, mStringLevel, mStringMode, mStringGameType, mTextSpentTime.getText().toString(), mIntMaxErrorCnts, new IOnBtnClick() {
            @Override
            public void onClick(Object... objects) {
                int button = (int) objects[0];
                String adtype = "";
                switch (button) {
                    case 0:
                        Dialog dialog = null;
                        if (objects.length > 1) {
                            Object obj = objects[1];
                            if (obj != null && obj instanceof Dialog) {
                                dialog = (Dialog) obj;
                            }
                        }

                        if (mJingDianShuDuLevelBean != null) {
                            adtype = mJingDianShuDuLevelBean.getAdtype();
                        }

                        // A final copy is needed so the runnable below can capture the dialog.
                        Dialog finalDialog = dialog;
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                if (finalDialog != null && finalDialog.isShowing()) {
                                    finalDialog.dismiss();
                                }
                                DialogUtil.getInstance().release();

                                //复活，更新UI，开始游戏
                                mBooleanGameCanStartClick = true;
                                // A revive raises the maximum by one. For example, at 3/3 it
                                // becomes 3/4, so one more error is allowed before the next fail
                                // dialog.
                                mIntMaxErrorCnts++;
                                mTextMaxErrorCnt.setText("/" + mIntMaxErrorCnts);
                                startAddGameTime();
                                //保存当前关卡状态
                                LevelStatusData levelStatusData = new LevelStatusData();
                                levelStatusData.setErrorTimes(mIntCurrentErrorCnts);
                                levelStatusData.setMaxErrorTimes(mIntMaxErrorCnts);
                                levelStatusData.setSpendTime(mLongGameTime);
                                String json = mGson.toJson(levelStatusData);
                                SharedPreferencesUtil.getInstance(JingDianShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, json);
                            }
                        };

                        // A vip revives at once without watching an ad.
                        if (SharedPreferencesUtil.getInstance(JingDianShuDuLevelActivity.this).getIsVip()) {
                            runnable.run();
                        } else {
                            String scene = "revive_" + mStringMode;
                            //看广告复活，最大错误次数加1，继续计时
                            AdPlayUtil.AdPlayStatus adStatus = new AdPlayUtil.AdPlayStatus() {
                                @Override
                                public void playShow(AdShowBean adShowBean) {
                                }

                                @Override
                                public void playSuccess(AdSuccessBean adSuccessBena) {
                                    runnable.run();
                                    if (adSuccessBena != null) {
                                        String codeid = adSuccessBena.getCodeid();
                                        String type = adSuccessBena.getType();
                                        int clickCnt = adSuccessBena.getClickCnt();
                                        GameActionUpLoadUtil.submitAdAction(JingDianShuDuLevelActivity.this, scene, type, codeid, clickCnt);
                                    }
                                }

                                @Override
                                public void playFailed(AdErrorBean adErrorBean) {
                                    // When the ad fails, nothing is revived and the level stays
                                    // ended.
                                    if (adErrorBean != null) {
                                        if (adErrorBean.getErrorCode() == -1) {
                                            ToastUtils.showShortToast(JingDianShuDuLevelActivity.this, "");
                                        } else {
                                            ToastUtils.showShortToast(JingDianShuDuLevelActivity.this, "广告加载失败,无法继续挑战，请选择重新开始！");
                                        }
                                    }
                                }
                            };

                            // An unknown or missing adtype falls back to the cp ad, as does a null
                            // level bean.
                            if ("jl".equals(adtype)) {
                                //激励视频
                                AdPlayUtil.getInstance(JingDianShuDuLevelActivity.this).playJlAd(JingDianShuDuLevelActivity.this, adStatus);
                            } else if ("qp".equals(adtype)) {
                                AdPlayUtil.getInstance(JingDianShuDuLevelActivity.this).playQpAd(JingDianShuDuLevelActivity.this, adStatus);
                            } else if ("cp".equals(adtype)) {
                                //插屏广告
                                AdPlayUtil.getInstance(JingDianShuDuLevelActivity.this).playCpAd(JingDianShuDuLevelActivity.this, adStatus);
                            } else {
                                //默认插屏广告
                                AdPlayUtil.getInstance(JingDianShuDuLevelActivity.this).playCpAd(JingDianShuDuLevelActivity.this, adStatus);
                            }
                        }
                        break;
                    case 1:
                        //重新开始
                        mIntExtraErrorCnt = 0;
                        mIntExtraTiShiCnt = 0;
                        clearLevel();

                        SharedPreferencesUtil.getInstance(JingDianShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, "");
                        SharedPreferencesUtil.getInstance(JingDianShuDuLevelActivity.this).setResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel, "");
                        setLevelData(mJingDianShuDuLevelBean);

                        getTiShiData();
                        setQbbjStatusUI();
                        break;
                    case 2:
                        //退出游戏
                        //就是要将本关数据删除
                        SharedPreferencesUtil.getInstance(JingDianShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, "");
                        SharedPreferencesUtil.getInstance(JingDianShuDuLevelActivity.this).setResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel, "");

                        finish();
                        Activity activity = AppManager.getInstance().getActivity(SelectLevelActivity.class);
                        if (activity != null)
                            activity.finish();
                        break;
                    case 3:
                        //充值Vip
                        if (objects.length > 1) {
                            Object obj = objects[1];
                            if (obj != null && obj instanceof Runnable) {
                                mRunnableAfterCzVip = (Runnable) obj;
                            }
                        }
                        mViewClickAfterCzVip = null;
                        ClickBean clickBean = new ClickBean();
                        clickBean.setMethod("czVip");
                        ClickUtil.click(JingDianShuDuLevelActivity.this, clickBean);
                        break;
                }
            }
        });

        // The loss is posted as soon as the fail dialog is shown, before the player picks revive,
        // restart or quit. The "mrtz" game type never posts it.
        if (!"mrtz".equals(mStringGameType)) {
            //非mrtz模式时，向服务器上报本关失败
            HashMap<String, String> params = new HashMap<>();
            params.put("action", "updateUserLevelLose");
            params.put("mtype", mStringMode);
            params.put("level", mStringLevel);
            HttpUtil.getInstance().postFormRequest(this, "https://game-server.example//shudu/game/shudu.ashx", params, "", null);
        }
    }

    /**
     * This is stored with Gson as the level's resume status. The field names are the JSON keys, so
     * renaming them would stop saved levels from loading their values.
     */
    class LevelStatusData {
        private int errorTimes;//错误次数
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
}
