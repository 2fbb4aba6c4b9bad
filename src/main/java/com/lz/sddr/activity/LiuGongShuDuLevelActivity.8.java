package com.lz.sddr.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import com.lz.lzadutis.bean.AdErrorBean;
import com.lz.lzadutis.bean.AdShowBean;
import com.lz.lzadutis.bean.AdSuccessBean;
import com.lz.lzadutis.utils.AdUtils.AdPlayUtil;
import com.lz.sddr.bean.ClickBean;
import com.lz.sddr.bean.JingDianShuDuLevelBean;
import com.lz.sddr.interfac.IOnBtnClick;
import com.lz.sddr.utils.AppManager;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.utils.ClickUtil;
import com.lz.sddr.utils.HTTPUtils.GameActionUpLoadUtil;
import com.lz.sddr.utils.HTTPUtils.HttpUtil;
import com.lz.sddr.utils.ToastUtils;
import com.lz.sddr.utils.dialog.DialogUtil;
import com.lz.sddr.view.liugongshudu.LiuGongShuDuGrid;
import java.util.HashMap;

public class LiuGongShuDuLevelActivity extends BaseActivity {

    /**
     * Progress saved for resuming a level: mGson turns it into JSON, stored under mode,
     * mBooleanIsDk and level by setResumeLevelStatusData.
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
     * Mistakes made so far in the current level; saved as errorTimes when a revive is stored.
     */
    private int mIntCurrentErrorCnts;

    private TextView mTextMaxErrorCnt;

    private JingDianShuDuLevelBean mJingDianShuDuLevelBean;

    private String mStringLevel;
    private String mStringMode;

    /**
     * Mistakes allowed in this level, shown as "/N" in mTextMaxErrorCnt; each revive raises it by
     * one, e.g. "/3" becomes "/4".
     */
    private int mIntMaxErrorCnts;

    /**
     * Input lock: fillNum and fillBiJi clear it before changing a cell and ignore input while it
     * is false; the revive runnable sets it true again.
     */
    private boolean mBooleanGameCanStartClick;

    /**
     * Extra hints granted by the "get more" ad (2 when awardType is not 1); reset to 0 on retry
     * and on moving to the next level.
     */
    private int mIntExtraTiShiCnt;

    /**
     * Extra mistakes granted by the "get more" ad (2 when awardType is 1); reset to 0 on retry and
     * on moving to the next level.
     */
    private int mIntExtraErrorCnt;

    private LiuGongShuDuGrid mSelectedGrid;

    private TextView mTextSpentTime;

    private boolean mBooleanBiJiOpenSwitch;

    private boolean mBooleanIsDk;

    private String mStringGameType;

    private int mIntMaxLevel;
    private long mLongGameTime;
    private int mIntLevelTotalErrorCnts;


    /**
     * Runnable handed over by a dialog just before the VIP purchase click is sent.
     */
    private Runnable mRunnableAfterCzVip;

    private View mViewClickAfterCzVip;


    /**
     * Stops the timer, then shows the failure dialog. Its callback gets the choice in params[0]
     * and, optionally, the Dialog or a Runnable in params[1].
     */
    private void onGameEnd() {
        cancleAddGameTime();
        DialogUtil.getInstance().showFailedLevelDialog(this, mStringLevel, mStringMode, mStringGameType, mTextSpentTime.getText().toString(), mIntMaxErrorCnts, new IOnBtnClick() {
            @Override
            public void onClick(Object... params) {
                int type = (int) params[0];
                Dialog dialog = null;
                if (params.length > 1) {
                    Object param = params[1];
                    if (param != null && param instanceof Dialog) {
                        dialog = (Dialog) param;
                    }
                }
                switch (type) {
                    case 0: //看广告继续挑战
                        // Copied to a separate local so the anonymous Runnable below can capture
                        // it.
                        Dialog finalDialog = dialog;
                        String adType = "";
                        if (mJingDianShuDuLevelBean != null) {
                            adType = mJingDianShuDuLevelBean.getAdtype();
                        }
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                if (finalDialog != null && finalDialog.isShowing()) {
                                    finalDialog.dismiss();
                                }
                                DialogUtil.getInstance().release();
                                mBooleanGameCanStartClick = true;
                                // Revive: one more allowed mistake, re-enable input and restart
                                // the timer. The new limit is then saved so a resumed level keeps
                                // the raised allowance.
                                mIntMaxErrorCnts += 1;
                                mTextMaxErrorCnt.setText("/" + mIntMaxErrorCnts);
                                startAddGameTime();

                                LevelStatusData levelStatusData = new LevelStatusData();
                                levelStatusData.setErrorTimes(mIntCurrentErrorCnts);
                                levelStatusData.setMaxErrorTimes(mIntMaxErrorCnts);
                                levelStatusData.setSpendTime(mLongGameTime);
                                String levelStatusStr = mGson.toJson(levelStatusData);
                                SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, levelStatusStr);
                            }
                        };
                        // VIP users revive straight away; everyone else must finish an ad first,
                        // and only playSuccess runs the revive.
                        if (SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this).getIsVip()) {
                            runnable.run();
                        } else {
                            String scene = "revive_" + mStringMode;
                            AdPlayUtil.AdPlayStatus adPlayStatus = new AdPlayUtil.AdPlayStatus() {
                                @Override
                                public void playSuccess(AdSuccessBean adSuccessBean) {
                                    runnable.run();

                                    if (adSuccessBean != null) {
                                        String codeid = adSuccessBean.getCodeid();
                                        String type = adSuccessBean.getType();
                                        int clickCnt = adSuccessBean.getClickCnt();
                                        GameActionUpLoadUtil.submitAdAction(LiuGongShuDuLevelActivity.this, scene, type, codeid, clickCnt);
                                    }
                                }

                                @Override
                                public void playFailed(AdErrorBean adErrorBean) {
                                    if (adErrorBean != null) {
                                        if (adErrorBean.getErrorCode() == -1) {
                                            ToastUtils.showShortToast(LiuGongShuDuLevelActivity.this, "");
                                        } else {
                                            ToastUtils.showShortToast(LiuGongShuDuLevelActivity.this, "广告加载失败,无法继续挑战，请选择重新开始！");
                                        }
                                    }
                                }

                                @Override
                                public void playShow(AdShowBean adShowBean) {
                                }
                            };
                            // Any adType other than "jl" or "qp", including an empty one when the
                            // bean is null, plays the "cp" ad.
                            if ("jl".equals(adType)) {
                                AdPlayUtil.getInstance(LiuGongShuDuLevelActivity.this).playJlAd(LiuGongShuDuLevelActivity.this, adPlayStatus);
                            } else if ("qp".equals(adType)) {
                                AdPlayUtil.getInstance(LiuGongShuDuLevelActivity.this).playQpAd(LiuGongShuDuLevelActivity.this, adPlayStatus);
                            } else if ("cp".equals(adType)) {
                                AdPlayUtil.getInstance(LiuGongShuDuLevelActivity.this).playCpAd(LiuGongShuDuLevelActivity.this, adPlayStatus);
                            } else {
                                AdPlayUtil.getInstance(LiuGongShuDuLevelActivity.this).playCpAd(LiuGongShuDuLevelActivity.this, adPlayStatus);
                            }
                        }

                        break;
                    case 1: //重新挑战
                        mIntExtraErrorCnt = 0;
                        mIntExtraTiShiCnt = 0;
                        // Retry: both saved entries for this level are wiped before the level is
                        // rebuilt from mJingDianShuDuLevelBean, so no old grid or mistake count
                        // comes back.
                        clearLevel();
                        SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, "");
                        SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this).setResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel, "");
                        setLevelData(mJingDianShuDuLevelBean);
                        getTiShiData();
                        setQbbjStatusUI();
                        break;
                    case 2: //退出难度
                        // The saved progress is dropped so this level starts fresh next time.
                        SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, "");
                        SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this).setResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel, "");
                        finish();

                        // SelectLevelActivity is closed too if AppManager still holds it, so
                        // leaving skips that screen.
                        Activity activity = AppManager.getInstance().getActivity(SelectLevelActivity.class);
                        if (activity != null) {
                            activity.finish();
                        }
                        break;
                    case 3: //失败之后充值vip进行下一回挑战
                        if (params.length > 1) {
                            Object param = params[1];
                            if (param != null && param instanceof Runnable) {
                                mRunnableAfterCzVip = (Runnable) param;
                            }
                        }

                        // Only the dialog's Runnable stays as the action for the VIP purchase; the
                        // stored view is cleared.
                        mViewClickAfterCzVip = null;
                        ClickBean clickBean = new ClickBean();
                        clickBean.setMethod("czVip");
                        ClickUtil.click(LiuGongShuDuLevelActivity.this, clickBean);
                        break;
                }
            }
        });

        // The "updateUserLevelLose" request is sent as soon as the dialog is shown, whatever the
        // player then chooses, except for game type "mrtz".
        if ("mrtz".equals(mStringGameType)) {
            return;
        }
        //玩家挑战失败
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "updateUserLevelLose");
        params.put("mtype", mStringMode);
        params.put("level", mStringLevel);
        HttpUtil.getInstance().postFormRequest(this, "https://app.example//shudu/game/shudu.ashx", params, "", null);
    }

    public void passLevel() {
        // Saved progress is wiped before the dialog appears, so a cleared level is never offered
        // for resuming.
        cancleAddGameTime();
        //清除关卡数据
        SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this).setResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel, "");
        SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, "");
        DialogUtil.getInstance().showPassLevelDialog(this, mStringLevel, mIntMaxLevel, mStringMode, mStringGameType, mIntCurrentErrorCnts, mIntMaxErrorCnts, mIntLevelTotalErrorCnts, mTextSpentTime.getText().toString(), mStringMode, mLongGameTime, new IOnBtnClick() {
            @Override
            public void onClick(Object... params) {
                int type = (int) params[0];
                switch (type) {
                    case 0: //继续挑战下一关
                        mIntExtraErrorCnt = 0;
                        mIntExtraTiShiCnt = 0;
                        // params[1] is the highest level as a string. The level only advances
                        // while the current level is not above it, e.g. level "7" with max "9"
                        // becomes "8". Both strings must be numeric or parseInt throws.
                        String maxLevelStr = (String) params[1];
                        if (Integer.parseInt(mStringLevel) > Integer.parseInt(maxLevelStr)) {
                            return;
                        }
                        int currentLevel = Integer.parseInt(mStringLevel);
                        currentLevel++;
                        mStringLevel = "" + currentLevel;
                        initData();
                        break;
                    case 1: //退出难度
                        finish();

                        Activity activity = AppManager.getInstance().getActivity(SelectLevelActivity.class);
                        if (activity != null) {
                            activity.finish();
                        }
                        break;
                    case 2: //获取更多挑战
                        // Unlike the revive, this reward has no VIP shortcut; it always goes
                        // through an ad.
                        String adType = "";
                        if (mJingDianShuDuLevelBean != null) {
                            adType = mJingDianShuDuLevelBean.getAdtype();
                        }
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                String maxLevelStr = (String) params[1];
                                if (Integer.parseInt(mStringLevel) > Integer.parseInt(maxLevelStr)) {
                                    return;
                                }
                                int currentLevel = Integer.parseInt(mStringLevel);
                                currentLevel++;
                                mStringLevel = "" + currentLevel;
                                initData();
                            }
                        };
                        // params[2] picks the reward and params[3] is the dialog to close; both
                        // casts fail if the dialog sends other types.
                        int awardType = (int) params[2];
                        Dialog dialog = (Dialog) params[3];
                        String scene = "getmore_" + mStringMode;
                        AdPlayUtil.AdPlayStatus adPlayStatus = new AdPlayUtil.AdPlayStatus() {
                            @Override
                            public void playSuccess(AdSuccessBean adSuccessBean) {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                DialogUtil.getInstance().release();

                                // awardType 1 gives 2 extra mistakes; any other value gives 2
                                // extra hints. They are set before runnable.run(), so they are
                                // already in place when initData loads the next level.
                                if (awardType == 1) {
                                    mIntExtraErrorCnt = 2;
                                    mIntExtraTiShiCnt = 0;
                                } else {
                                    mIntExtraErrorCnt = 0;
                                    mIntExtraTiShiCnt = 2;
                                }

                                runnable.run();

                                if (adSuccessBean != null) {
                                    String codeid = adSuccessBean.getCodeid();
                                    String type = adSuccessBean.getType();
                                    int clickCnt = adSuccessBean.getClickCnt();
                                    GameActionUpLoadUtil.submitAdAction(LiuGongShuDuLevelActivity.this, scene, type, codeid, clickCnt);
                                }
                            }

                            @Override
                            public void playFailed(AdErrorBean adErrorBean) {
                                if (adErrorBean != null) {
                                    if (adErrorBean.getErrorCode() == -1) {
                                        ToastUtils.showShortToast(LiuGongShuDuLevelActivity.this, "");
                                    } else {
                                        ToastUtils.showShortToast(LiuGongShuDuLevelActivity.this, "广告加载失败,无法获取！");
                                    }
                                }
                            }

                            @Override
                            public void playShow(AdShowBean adShowBean) {
                            }
                        };
                        if ("jl".equals(adType)) {
                            AdPlayUtil.getInstance(LiuGongShuDuLevelActivity.this).playJlAd(LiuGongShuDuLevelActivity.this, adPlayStatus);
                        } else if ("qp".equals(adType)) {
                            AdPlayUtil.getInstance(LiuGongShuDuLevelActivity.this).playQpAd(LiuGongShuDuLevelActivity.this, adPlayStatus);
                        } else if ("cp".equals(adType)) {
                            AdPlayUtil.getInstance(LiuGongShuDuLevelActivity.this).playCpAd(LiuGongShuDuLevelActivity.this, adPlayStatus);
                        } else {
                            AdPlayUtil.getInstance(LiuGongShuDuLevelActivity.this).playCpAd(LiuGongShuDuLevelActivity.this, adPlayStatus);
                        }
                        break;
                    case 3: //更多挑战-开通vip
                        if (params.length > 1) {
                            Object param = params[1];
                            if (param != null && param instanceof Runnable) {
                                mRunnableAfterCzVip = (Runnable) param;
                            }
                        }

                        mViewClickAfterCzVip = null;
                        ClickBean clickBean = new ClickBean();
                        clickBean.setMethod("czVip");
                        ClickUtil.click(LiuGongShuDuLevelActivity.this, clickBean);
                        break;
                    case 4: //领取奖励
                        // Always a "jl" ad, whatever adType the level bean names. The dialog's
                        // Runnable in params[1] runs only after the ad succeeds.
                        AdPlayUtil.getInstance(LiuGongShuDuLevelActivity.this).playJlAd(LiuGongShuDuLevelActivity.this, new AdPlayUtil.AdPlayStatus() {
                            @Override
                            public void playSuccess(AdSuccessBean adSuccessBean) {
                                if (params.length > 1) {
                                    Object param = params[1];
                                    if (param != null && param instanceof Runnable) {
                                        ((Runnable) param).run();
                                    }
                                }

                                if (adSuccessBean != null) {
                                    String codeid = adSuccessBean.getCodeid();
                                    String type = adSuccessBean.getType();
                                    int clickCnt = adSuccessBean.getClickCnt();
                                    GameActionUpLoadUtil.submitAdAction(LiuGongShuDuLevelActivity.this, "getmoretl_" + mStringMode, type, codeid, clickCnt);
                                }
                            }

                            @Override
                            public void playFailed(AdErrorBean adErrorBean) {
                                if (adErrorBean != null) {
                                    if (adErrorBean.getErrorCode() == -1) {
                                        ToastUtils.showShortToast(LiuGongShuDuLevelActivity.this, "");
                                    } else {
                                        ToastUtils.showShortToast(LiuGongShuDuLevelActivity.this, "广告加载失败,无法获取！");
                                    }
                                }
                            }

                            @Override
                            public void playShow(AdShowBean adShowBean) {
                            }
                        });
                        break;
                    // Handled exactly like case 3: keep the dialog's Runnable, then start the VIP
                    // purchase.
                    case 5:
                        if (params.length > 1) {
                            Object param = params[1];
                            if (param != null && param instanceof Runnable) {
                                mRunnableAfterCzVip = (Runnable) param;
                            }
                        }

                        mViewClickAfterCzVip = null;
                        ClickBean clickBean2 = new ClickBean();
                        clickBean2.setMethod("czVip");
                        ClickUtil.click(LiuGongShuDuLevelActivity.this, clickBean2);
                        break;
                }
            }
        });
    }

    /**
     * Writes a number into the selected cell. Every check comes before the lock is taken, so a
     * rejected tap never leaves input locked.
     */
    private void fillNum(int num) {
        if (mSelectedGrid == null) {
            ToastUtils.showShortToast(this, "请选择一个空格");
            return;
        }
        int status = mSelectedGrid.getmIntGridStatus();
        // Cells with status 0, 1 or 3 take no input.
        if (status == 3 || status == 1 || status == 0) {
            return;
        }

        String filledNum = mSelectedGrid.getmStringFilledNum();
        // Entering the number already in the cell does nothing, so tapping it again neither counts
        // as a move nor takes the lock.
        if (("" + num).equals(filledNum)) {
            return;
        }

        if (!mBooleanGameCanStartClick) {
            return;
        }

        mBooleanGameCanStartClick = false;
        mSelectedGrid.fillNum(num);
    }

    /**
     * 填写笔记
     *
     * @param num
     */
    private void fillBiJi(int num) {
        // Notes are written only while note mode is on. Unlike fillNum, there is no check for a
        // note equal to what the cell already holds.
        if (!mBooleanBiJiOpenSwitch) {
            return;
        }
        if (mSelectedGrid == null) {
            ToastUtils.showShortToast(this, "请选择一个空格");
            return;
        }

        int status = mSelectedGrid.getmIntGridStatus();
        if (status == 3 || status == 1 || status == 0) {
            return;
        }

        if (!mBooleanGameCanStartClick) {
            return;
        }

        mBooleanGameCanStartClick = false;
        mSelectedGrid.fillBiJi(num);
    }
}
