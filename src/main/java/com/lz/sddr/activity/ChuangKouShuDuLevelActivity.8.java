package com.lz.sddr.activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.lz.lzadutis.bean.AdErrorBean;
import com.lz.lzadutis.bean.AdShowBean;
import com.lz.lzadutis.bean.AdSuccessBean;
import com.lz.lzadutis.utils.AdUtils.AdPlayUtil;
import com.lz.sddr.R;
import com.lz.sddr.bean.ClickBean;
import com.lz.sddr.bean.JingDianShuDuLevelBean;
import com.lz.sddr.bean.LocalTiShiBean;
import com.lz.sddr.bean.QBBJStatusBean;
import com.lz.sddr.bean.TiShiRuleBean;
import com.lz.sddr.bean.TiShiStatusBean;
import com.lz.sddr.interfac.IOnBtnClick;
import com.lz.sddr.utils.AppManager;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.utils.CalendarUtil;
import com.lz.sddr.utils.ClickUtil;
import com.lz.sddr.utils.HTTPUtils.GameActionUpLoadUtil;
import com.lz.sddr.utils.HTTPUtils.HttpUtil;
import com.lz.sddr.utils.RequestFailStausUtil;
import com.lz.sddr.utils.TiLiUtil;
import com.lz.sddr.utils.ToastUtils;
import com.lz.sddr.utils.dialog.DialogUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

public class ChuangKouShuDuLevelActivity extends BaseActivity {
    private TextView mTextQbbjCnt, mTextQbbj;
    private ImageView mImageQbbj, mImageTishi;
    private TextView mTextTishiText, mTextTiShiCnt;
    private TextView mTextSpentTime;

    private boolean mBooleanIsDk;

    private String mStringLevel, mStringMode, mStringGameType;

    private int mIntMaxLevel, mIntCurrentErrorCnts, mIntMaxErrorCnts, mIntLevelTotalErrorCnts;
    private int mIntExtraErrorCnt, mIntExtraTiShiCnt;
    private int mIntUseTipsCnt, mIntUseTipsFreeCnt;
    private long mLongGameTime;

    private TiShiRuleBean mTiShiRuleBean;


    private JingDianShuDuLevelBean mJingDianShuDuLevelBean;

    private Runnable mRunnableAfterCzVip;
    private View mViewClickAfterCzVip;



    /**
     * Ends timing, clears both saved resume entries for this level and shows the pass dialog. Its
     * callback gets an action index in objects[0] and extra arguments whose meaning depends on the
     * index.
     */
    public void passLevel() {
        cancleAddGameTime();
        SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).setResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel, "");
        SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, "");
        DialogUtil.getInstance().showPassLevelDialog(ChuangKouShuDuLevelActivity.this, mStringLevel, mIntMaxLevel, mStringMode, mStringGameType, mIntCurrentErrorCnts,
                mIntMaxErrorCnts, mIntLevelTotalErrorCnts, mTextSpentTime.getText().toString(), mStringMode, mLongGameTime, new IOnBtnClick() {
                    @Override
                    public void onClick(Object... objects) {
                        int witch = (int) objects[0];
                        switch (witch) {
                            case 0:
                                // The ad bonuses are cleared before the plain advance, so a reward
                                // earned on one level never carries into the next through this
                                // path.
                                mIntExtraErrorCnt = 0;
                                mIntExtraTiShiCnt = 0;
                                String levelEnd = (String) objects[1];
                                // Advances only while the current level does not exceed levelEnd
                                // from objects[1]. Both strings must parse as integers, or
                                // parseInt throws NumberFormatException.
                                if (Integer.parseInt(mStringLevel) > Integer.parseInt(levelEnd)) {
                                    return;
                                }
                                mStringLevel = "" + (Integer.parseInt(mStringLevel) + 1);
                                initData();
                                break;
                            case 1:
                                finish();
                                Activity attachActivity = AppManager.getInstance().getActivity(SelectLevelActivity.class);
                                if (attachActivity != null) {
                                    attachActivity.finish();
                                }
                                break;
                            case 2:
                                String code = "";
                                if (mJingDianShuDuLevelBean != null) {
                                    code = mJingDianShuDuLevelBean.getAdtype();
                                }
                                Runnable runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        // Uses the same level-advance rule as case 0, deferred
                                        // until the ad succeeds.
                                        String levelEnd = (String) objects[1];
                                        if (Integer.parseInt(mStringLevel) > Integer.parseInt(levelEnd)) {
                                            return;
                                        }
                                        mStringLevel = "" + (Integer.parseInt(mStringLevel) + 1);
                                        initData();
                                    }
                                };
                                // objects[2] picks the reward: 1 grants 2 extra errors, and any
                                // other value grants 2 extra hints. objects[3] is a loading dialog
                                // that may be null.
                                int type = (int) objects[2];
                                Dialog dialogLoading = (Dialog) objects[3];
                                AdPlayUtil.AdPlayStatus playStatus = new AdPlayUtil.AdPlayStatus() {
                                    @Override
                                    public void playShow(AdShowBean adShowBean) {

                                    }

                                    @Override
                                    public void playSuccess(AdSuccessBean bean) {
                                        if (dialogLoading != null && dialogLoading.isShowing()) {
                                            dialogLoading.dismiss();
                                        }
                                        DialogUtil.getInstance().release();
                                        // The extras are set before runnable.run(), so they are
                                        // already in place when initData starts the next level.
                                        if (type == 1) {
                                            mIntExtraErrorCnt = 2;
                                            mIntExtraTiShiCnt = 0;
                                        } else {
                                            mIntExtraErrorCnt = 0;
                                            mIntExtraTiShiCnt = 2;
                                        }
                                        runnable.run();
                                        if (bean != null) {
                                            String codeid = bean.getCodeid();
                                            String adType = bean.getType();
                                            int clickCnt = bean.getClickCnt();
                                            GameActionUpLoadUtil.submitAdAction(ChuangKouShuDuLevelActivity.this, "getmore_ck", adType, codeid, clickCnt);
                                        }
                                    }

                                    @Override
                                    public void playFailed(AdErrorBean bean) {
                                        if (bean != null) {
                                            if (bean.getErrorCode() == -1) {
                                                ToastUtils.showShortToast(ChuangKouShuDuLevelActivity.this, "");
                                            } else {
                                                ToastUtils.showShortToast(ChuangKouShuDuLevelActivity.this, "广告加载失败,无法获取！");
                                            }
                                        }
                                    }
                                };
                                // An ad type other than "jl" or "qp" falls through to playCpAd.
                                // This includes the empty code used when mJingDianShuDuLevelBean
                                // is null.
                                if ("jl".equals(code)) {
                                    AdPlayUtil.getInstance(ChuangKouShuDuLevelActivity.this).playJlAd(ChuangKouShuDuLevelActivity.this, playStatus);
                                } else if ("qp".equals(code)) {
                                    AdPlayUtil.getInstance(ChuangKouShuDuLevelActivity.this).playQpAd(ChuangKouShuDuLevelActivity.this, playStatus);
                                } else if ("cp".equals(code)) {
                                    AdPlayUtil.getInstance(ChuangKouShuDuLevelActivity.this).playCpAd(ChuangKouShuDuLevelActivity.this, playStatus);
                                } else {
                                    AdPlayUtil.getInstance(ChuangKouShuDuLevelActivity.this).playCpAd(ChuangKouShuDuLevelActivity.this, playStatus);
                                }
                                break;
                            case 3:
                            case 5:
                                //去开通vip
                                if (objects.length > 1) {
                                    Object runObj = objects[1];
                                    if (runObj != null && runObj instanceof Runnable) {
                                        // The Runnable passed in objects[1] is kept in
                                        // mRunnableAfterCzVip for after the VIP purchase. Anything
                                        // that is not a Runnable is ignored, and the field is not
                                        // cleared in that case.
                                        mRunnableAfterCzVip = (Runnable) runObj;
                                    }
                                }
                                mViewClickAfterCzVip = null;
                                ClickBean bean = new ClickBean();
                                bean.setMethod("czVip");
                                ClickUtil.click(ChuangKouShuDuLevelActivity.this, bean);
                                break;

                            case 4:
                                AdPlayUtil.getInstance(ChuangKouShuDuLevelActivity.this).playJlAd(ChuangKouShuDuLevelActivity.this, new AdPlayUtil.AdPlayStatus() {
                                    @Override
                                    public void playShow(AdShowBean adShowBean) {

                                    }

                                    @Override
                                    public void playSuccess(AdSuccessBean bean) {
                                        // The Runnable in objects[1] runs only on ad success. The
                                        // action key reported afterwards includes the current
                                        // mode.
                                        if (objects.length > 1) {
                                            Object runObj = objects[1];
                                            if (runObj != null && runObj instanceof Runnable) {
                                                Runnable run = (Runnable) runObj;
                                                run.run();
                                            }
                                        }
                                        if (bean != null) {
                                            String codeid = bean.getCodeid();
                                            String adType = bean.getType();
                                            int clickCnt = bean.getClickCnt();
                                            GameActionUpLoadUtil.submitAdAction(ChuangKouShuDuLevelActivity.this, "getmoretl_" + mStringMode, adType, codeid, clickCnt);
                                        }
                                    }

                                    @Override
                                    public void playFailed(AdErrorBean bean) {
                                        if (bean != null) {
                                            if (bean.getErrorCode() == -1) {
                                                ToastUtils.showShortToast(ChuangKouShuDuLevelActivity.this, "");
                                            } else {
                                                ToastUtils.showShortToast(ChuangKouShuDuLevelActivity.this, "广告加载失败,无法获取！");
                                            }
                                        }
                                    }
                                });
                                break;
                        }
                    }
                });
    }

    /**
     * Skin defaults are the day values, so an unknown skin type renders like day.
     */
    private void setQbbjStatusUI() {
        QBBJStatusBean qbbjStatusBean = getQbbjStatusBean();
        int intSkinType = SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).getSkinType();
        int colorAllBiJi = getResources().getColor(R.color.color_game_allbiji_light);
        int colorTextCntBg = getResources().getColor(R.color.color_game_tishibg_cnt_light);
        int colorTextCnt = getResources().getColor(R.color.color_game_tishitext_cnt_light);
        int resQbbjIcon = R.mipmap.play_btn_allbj_day;

        // 0: day, 1: eye care, 2: night
        switch (intSkinType) {
            case 0:
                resQbbjIcon = R.mipmap.play_btn_allbj_day;
                colorAllBiJi = getResources().getColor(R.color.color_game_allbiji_light);
                colorTextCntBg = getResources().getColor(R.color.color_game_tishibg_cnt_light);
                colorTextCnt = getResources().getColor(R.color.color_game_tishitext_cnt_light);
                break;
            case 2:
                resQbbjIcon = R.mipmap.play_btn_bjall_night;
                colorAllBiJi = getResources().getColor(R.color.color_game_allbiji_night);
                colorTextCntBg = getResources().getColor(R.color.color_game_tishibg_cnt_night);
                colorTextCnt = getResources().getColor(R.color.color_game_tishitext_cnt_night);
                break;
            case 1:
                resQbbjIcon = R.mipmap.play_btn_qb_bjon_hy;
                colorAllBiJi = getResources().getColor(R.color.color_game_allbiji_eye);
                colorTextCntBg = getResources().getColor(R.color.color_game_tishibg_cnt_eye);
                colorTextCnt = getResources().getColor(R.color.color_game_tishitext_cnt_eye);
                break;
        }

        mTextQbbj.setTextColor(colorAllBiJi);

        switch (qbbjStatusBean.getQbbjStatus()) {
            case 0:
                mImageQbbj.setImageResource(resQbbjIcon);
                // A badge appears only for a positive count. VIP users get 0 from
                // getQbbjStatusBean, so their badge is hidden while status stays 0.
                int freeCnt = qbbjStatusBean.getFreeCnt();
                if (freeCnt > 0) {
                    mTextQbbjCnt.setVisibility(View.VISIBLE);
                    mTextQbbjCnt.setText("" + freeCnt);
                } else {
                    mTextQbbjCnt.setVisibility(View.INVISIBLE);
                }
                // The count background must be a GradientDrawable for this cast to succeed.
                GradientDrawable drawableBg = (GradientDrawable) mTextQbbjCnt.getBackground();
                drawableBg.setColor(colorTextCntBg);
                mTextQbbjCnt.setBackground(drawableBg);
                mTextQbbjCnt.setTextColor(colorTextCnt);
                break;
            case 1:
                mImageQbbj.setImageResource(resQbbjIcon);
                mTextQbbjCnt.setVisibility(View.INVISIBLE);
                break;
        }

    }

    /**
     * 获取全部笔记状态
     */
    private QBBJStatusBean getQbbjStatusBean() {
        // VIP returns status 0 with no count. Non-VIP gets status 0 with the remaining "tl_allbj"
        // count while any is left, and status 1 otherwise.
        QBBJStatusBean bean = new QBBJStatusBean();
        boolean vip = SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).getIsVip();
        if (vip) {
            //vip用户
            bean.setFreeCnt(0);
            bean.setQbbjStatus(0);
            return bean;
        }
        if (TiLiUtil.hasTili(ChuangKouShuDuLevelActivity.this, "tl_allbj")) {
            //还有体力
            int hasTiliCnt = TiLiUtil.getHasTiliCnt(ChuangKouShuDuLevelActivity.this, "tl_allbj");
            bean.setFreeCnt(hasTiliCnt);
            bean.setQbbjStatus(0);
        } else {
            bean.setFreeCnt(0);
            bean.setQbbjStatus(1);
        }
        return bean;
    }

    /**
     * 获取提示规则
     */
    private void getTiShiData() {
        // Daily challenge ("mrtz") always asks for level "0", so one hint config covers all its
        // levels. Other games ask per mode and level.
        HashMap<String,String> mapUrl = new HashMap<>();
        mapUrl.put("action","getTishiConfig");
        if ("mrtz".equals(mStringGameType)) {
            mapUrl.put("mtype","mrtz");
            mapUrl.put("level","0");
        } else {
            mapUrl.put("mtype",mStringMode);
            mapUrl.put("level",mStringLevel);
        }
        HttpUtil.getInstance().postFormRequest(ChuangKouShuDuLevelActivity.this, "https://app.sudoku.example//shudu/game/tishi.ashx", mapUrl, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // An empty response is ignored, and so is a network failure. mTiShiRuleBean then
                // keeps its previous value and the hint UI is not refreshed.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                mTiShiRuleBean = mGson.fromJson(result,TiShiRuleBean.class);
                // Only status 0 updates the hint UI. Any other status goes to the shared error
                // handler.
                if (mTiShiRuleBean.getStatus() == 0) {
                    setTiShiStatusUI();
                } else {
                    RequestFailStausUtil.handlerRequestErrorStatus(ChuangKouShuDuLevelActivity.this,result);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });
    }

    /**
     * Picks icons and colours for the current skin, then applies the hint status. Status 0 uses
     * the normal icon with a count, 1 uses the normal icon without a count, and 2 uses the
     * alternate icon.
     */
    private void setTiShiStatusUI() {
        TiShiStatusBean tiShiStatusBean = getTiShiStatusBean();
        int intSkinType = SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).getSkinType();
        int colorAllBiJi = getResources().getColor(R.color.color_game_allbiji_light);
        int colorTextCntBg = getResources().getColor(R.color.color_game_tishibg_cnt_light);
        int colorTextCnt = getResources().getColor(R.color.color_game_tishitext_cnt_light);
        int resZhanTiIcon = R.mipmap.play_btn_ts1;
        int resZhanIcon = R.mipmap.play_btn_ts;

        // 0: day, 1: eye care, 2: night
        switch (intSkinType) {
            case 0:
                resZhanIcon = R.mipmap.play_btn_ts;
                resZhanTiIcon = R.mipmap.play_btn_ts1;
                colorAllBiJi = getResources().getColor(R.color.color_game_allbiji_light);
                colorTextCntBg = getResources().getColor(R.color.color_game_tishibg_cnt_light);
                colorTextCnt = getResources().getColor(R.color.color_game_tishitext_cnt_light);
                break;
            case 2:
                resZhanIcon = R.mipmap.play_btn_ts_night;
                resZhanTiIcon = R.mipmap.play_btn_ts_night_jy;
                colorAllBiJi = getResources().getColor(R.color.color_game_allbiji_night);
                colorTextCntBg = getResources().getColor(R.color.color_game_tishibg_cnt_night);
                colorTextCnt = getResources().getColor(R.color.color_game_tishitext_cnt_night);
                break;
            case 1:
                resZhanIcon = R.mipmap.play_btn_ts_hy;
                resZhanTiIcon = R.mipmap.play_btn_ts_hy_jy;
                colorAllBiJi = getResources().getColor(R.color.color_game_allbiji_eye);
                colorTextCntBg = getResources().getColor(R.color.color_game_tishibg_cnt_eye);
                colorTextCnt = getResources().getColor(R.color.color_game_tishitext_cnt_eye);
                break;
        }

        mTextTishiText.setTextColor(colorAllBiJi);

        if (tiShiStatusBean == null) {
            mImageTishi.setImageResource(resZhanTiIcon);
            mTextTiShiCnt.setVisibility(View.INVISIBLE);
            return;
        }

        switch (tiShiStatusBean.getTiShiStatus()) {
            case 0:
                mImageTishi.setImageResource(resZhanIcon);
                // VIP users never see a count badge, since their free count is always 0.
                if (SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).getIsVip()) {
                    mTextTiShiCnt.setVisibility(View.INVISIBLE);
                } else {
                    mTextTiShiCnt.setVisibility(View.VISIBLE);
                    // The background must be a GradientDrawable, or this cast throws
                    // ClassCastException.
                    GradientDrawable drawableBg = (GradientDrawable) mTextTiShiCnt.getBackground();
                    drawableBg.setColor(colorTextCntBg);
                    mTextTiShiCnt.setBackground(drawableBg);
                    mTextTiShiCnt.setTextColor(colorTextCnt);
                    int freeCnt = tiShiStatusBean.getFreeCnt();
                    mTextTiShiCnt.setText("" + freeCnt);
                }
                break;
            case 1:
                mImageTishi.setImageResource(resZhanIcon);
                mTextTiShiCnt.setVisibility(View.INVISIBLE);
                break;
            case 2:
                mImageTishi.setImageResource(resZhanTiIcon);
                mTextTiShiCnt.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * 获取提示状态
     */

    private TiShiStatusBean getTiShiStatusBean() {
        // Status 2 (alternate icon, no count) is the default. It is returned when no rule has
        // loaded yet or the per-level cap is used up.
        TiShiStatusBean bean = new TiShiStatusBean();
        bean.setFreeCnt(0);
        bean.setTiShiStatus(2);
        if (mTiShiRuleBean == null) {
            return bean;
        }
        // The rule's local storage key selects which stored counters apply.
        String tiShiData = SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).getTiShiData(mTiShiRuleBean.getLocal_storage_key());
        LocalTiShiBean localTiShiBean;
        if (!TextUtils.isEmpty(tiShiData)) {
            localTiShiBean = mGson.fromJson(tiShiData, LocalTiShiBean.class);
        } else {
            // With nothing stored, all counters are 0 and the day stamp is now, so the same-day
            // branch is taken.
            localTiShiBean = new LocalTiShiBean();
            localTiShiBean.setTips_ad_date(0);
            localTiShiBean.setTips_free_date(0);
            localTiShiBean.setTips_ad_total(0);
            localTiShiBean.setTips_free_total(0);
            localTiShiBean.setTips_day_time(System.currentTimeMillis());
        }
        // Every limit is raised by the ad hint bonus. With mIntExtraTiShiCnt = 2, a daily limit of
        // 3 becomes 5, and the same happens to the total, per-level maximum and per-level free
        // limits.
        int freeTipsDayMax = mTiShiRuleBean.getFree_tips_day() + mIntExtraTiShiCnt;
        int freeTipsTotalMax = mTiShiRuleBean.getFree_tips_total() + mIntExtraTiShiCnt;
        int maxTipsTimes = mTiShiRuleBean.getMax_tips_times() + mIntExtraTiShiCnt;
        int freeTipsLevel = mTiShiRuleBean.getFree_tips_level() + mIntExtraTiShiCnt;
        // The per-level cap is checked before VIP, so VIP users also hit status 2 once
        // mIntUseTipsCnt reaches maxTipsTimes.
        if (mIntUseTipsCnt >= maxTipsTimes) {
            return bean;
        }
        if (SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).getIsVip()) {
            bean.setTiShiStatus(0);
            return bean;
        }
        // Non-VIP checks run in this order: lifetime free total, then the daily count, then the
        // per-level free count. The first limit reached gives status 1.
        int tips_free_total = localTiShiBean.getTips_free_total();
        int tips_free_date = localTiShiBean.getTips_free_date();
        if (tips_free_total >= freeTipsTotalMax) {
            bean.setTiShiStatus(1);
            return bean;
        }
        long dayTime = localTiShiBean.getTips_day_time();
        long currentTimeMillis = System.currentTimeMillis();
        if (CalendarUtil.isSameData(currentTimeMillis, dayTime)) {
            if (tips_free_date >= freeTipsDayMax) {
                bean.setTiShiStatus(1);
            } else {
                if (mIntUseTipsFreeCnt >= freeTipsLevel) {
                    bean.setTiShiStatus(1);
                    bean.setFreeCnt(0);
                } else {
                    // Free count is the smallest of three remainders: the level cap, today's daily
                    // allowance and the level's free allowance. Example: max 5, used 1, daily 3
                    // with 1 used today, level free 2 with 0 used gives min(4, 2, 2) = 2.
                    int freeCnt = maxTipsTimes - mIntUseTipsCnt;
                    int tempCnt = freeTipsDayMax - tips_free_date;
                    if (tempCnt <= freeCnt) {
                        freeCnt = tempCnt;
                    }

                    int cnt = freeTipsLevel - mIntUseTipsFreeCnt;

                    if (freeCnt > cnt) {
                        freeCnt = freeTipsLevel - mIntUseTipsFreeCnt;
                    }

                    bean.setTiShiStatus(0);
                    bean.setFreeCnt(freeCnt);
                }
            }
        } else {
            // The stored day is not today, so its daily counter no longer applies and the full
            // daily allowance is used. The stored counter itself is not reset here. Example: max
            // 5, used 1, daily 3, level free 2 gives min(4, 3, 2) = 2.
            if (freeTipsDayMax <= 0) {
                bean.setTiShiStatus(1);
            } else {

                if (mIntUseTipsFreeCnt >= freeTipsLevel) {
                    bean.setTiShiStatus(1);
                    bean.setFreeCnt(0);
                } else {
                    int freeCnt = maxTipsTimes - mIntUseTipsCnt;
                    int tempCnt = freeTipsDayMax;
                    if (tempCnt <= freeCnt) {
                        freeCnt = tempCnt;
                    }

                    int cnt = freeTipsLevel - mIntUseTipsFreeCnt;

                    if (freeCnt > cnt) {
                        freeCnt = freeTipsLevel - mIntUseTipsFreeCnt;
                    }
                    bean.setTiShiStatus(0);
                    bean.setFreeCnt(freeCnt);
                }
            }
        }
        return bean;
    }


}
