package com.lz.sddr.activity;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.lz.sddr.R;
import com.lz.sddr.bean.ClickBean;
import com.lz.sddr.bean.LocalTiShiBean;
import com.lz.sddr.bean.QBBJStatusBean;
import com.lz.sddr.bean.TiShiRuleBean;
import com.lz.sddr.bean.TiShiStatusBean;
import com.lz.sddr.utils.AudioManager;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.utils.CalendarUtil;
import com.lz.sddr.utils.ClickUtil;
import com.lz.sddr.utils.HTTPUtils.HttpUtil;
import com.lz.sddr.utils.RequestFailStausUtil;
import com.lz.sddr.utils.TiLiUtil;
import com.lz.sddr.view.SelectSkinPop;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

public class BaGongShuDuLevelActivity extends BaseActivity {

    private ImageView mImageTishi;
    private TextView mTextTishiText;
    private TextView mTextTiShiCnt;
    private ImageView mImageBiJi;
    private ImageView mImageQbbj;
    private TextView  mTextQbbj;
    private TextView  mTextQbbjCnt;
    private ImageView mImageSelectSkin;
    private FrameLayout mFrameLayoutBiJiBtns;
    private SelectSkinPop mSelectSkinPop;

    private String mStringGameType;
    private String mStringMode;
    private String mStringLevel;

    private boolean mBooleanGameCanStartClick;
    private boolean isBiJiSwitching;
    private boolean mBooleanBiJiOpenSwitch;
    private TiShiRuleBean mTiShiRuleBean;
    private int           mIntUseTipsCnt;
    private int           mIntUseTipsFreeCnt;
    private boolean mBooleanSkinIsFree;
    private int     mIntExtraTiShiCnt;
    private Runnable mRunnableAfterCzVip;
    private View     mViewClickAfterCzVip;

    private void setQbbjStatusUI() {
        QBBJStatusBean qbbjStatusBean = getQbbjStatusBean();
        SharedPreferencesUtil spUtil = SharedPreferencesUtil.getInstance(this);
        int skinType = spUtil.getSkinType();
        int textColor = getResources().getColor(R.color.color_game_allbiji_light);
        int cntBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_light);
        int cntTextColor = getResources().getColor(R.color.color_game_tishitext_cnt_light);
        int resId = R.mipmap.play_btn_allbj_day;
        // Skin 0, or any unknown skin type, keeps the light defaults set above.
        switch (skinType) {
            case 0:
                textColor = getResources().getColor(R.color.color_game_allbiji_light);
                cntBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_light);
                cntTextColor = getResources().getColor(R.color.color_game_tishitext_cnt_light);
                break;
            case 1:
                resId = R.mipmap.play_btn_qb_bjon_hy;
                textColor = getResources().getColor(R.color.color_game_allbiji_eye);
                cntBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_eye);
                cntTextColor = getResources().getColor(R.color.color_game_tishitext_cnt_eye);
                break;
            case 2:
                resId = R.mipmap.play_btn_bjall_night;
                textColor = getResources().getColor(R.color.color_game_allbiji_night);
                cntBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_night);
                cntTextColor = getResources().getColor(R.color.color_game_tishitext_cnt_night);
                break;
        }
        mTextQbbj.setTextColor(textColor);
        // Status 0 shows the count only when it is above zero. Status 1 always hides it.
        int qbbjStatus = qbbjStatusBean.getQbbjStatus();  //0:免费，显示使用图标，1：试用
        switch (qbbjStatus) {
            case 0:
                mImageQbbj.setImageResource(resId);
                int freeCnt = qbbjStatusBean.getFreeCnt();

                if (freeCnt > 0) {
                    mTextQbbjCnt.setVisibility(View.VISIBLE);
                    mTextQbbjCnt.setText(""+freeCnt);
                }  else{
                    mTextQbbjCnt.setVisibility(View.INVISIBLE);
                }

                // The count background must be a GradientDrawable, or this cast throws. It is
                // recoloured here to match the skin.
                GradientDrawable drawableNumBg0 = (GradientDrawable) mTextQbbjCnt.getBackground();
                drawableNumBg0.setColor(cntBgColor);
                mTextQbbjCnt.setBackground(drawableNumBg0);
                mTextQbbjCnt.setTextColor(cntTextColor);
                break;
            case 1:
                mImageQbbj.setImageResource(resId);
                mTextQbbjCnt.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * A VIP always gets status 0 with no count shown. Other players get status 0 with their
     * remaining free uses while any are left, and status 1 (trial) after that.
     */
    private QBBJStatusBean getQbbjStatusBean() {
        QBBJStatusBean bean = new QBBJStatusBean();

        if(SharedPreferencesUtil.getInstance(this).getIsVip()){
            bean.setFreeCnt(0);
            bean.setQbbjStatus(0);
            return bean;
        }

        if (TiLiUtil.hasTili(this,"tl_allbj")) {//显示免费次数 免费可用
            bean.setFreeCnt(TiLiUtil.getHasTiliCnt(this, "tl_allbj"));
            bean.setQbbjStatus(0);
        } else { //试用
            bean.setFreeCnt(0);
            bean.setQbbjStatus(1);
        }
        return bean;
    }

    /**
     * Loads the hint rules for the current game. The daily challenge (mrtz) always asks with level
     * "0", and other games send their mode and level.
     */
    private void getTiShiData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "getTishiConfig");

        if ("mrtz".equals(mStringGameType)) {
            params.put("mtype", "mrtz");
            params.put("level", "0");
        } else {
            params.put("mtype", mStringMode);
            params.put("level", mStringLevel);
        }

        HttpUtil httpUtil = HttpUtil.getInstance();
        httpUtil.postFormRequest(this,
                                 "https://app.game-host.example//shudu/game/tishi.ashx",
                                 params,
                                 "",
                                 new HttpUtil.DataCallBack() {
                                     @Override
                                     public void requestSuccess(String result) throws Exception {
                                         // An empty reply or a request failure leaves
                                         // mTiShiRuleBean unchanged, so the hint button keeps its
                                         // previous state.
                                         if (TextUtils.isEmpty(result)) {
                                             return;
                                         }
                                         mTiShiRuleBean = mGson.fromJson(result, TiShiRuleBean.class);
                                         // Status 0 means the rules are valid. Any other status is
                                         // passed to the shared error handler instead of
                                         // refreshing the UI.
                                         if (mTiShiRuleBean.getStatus() == 0) {
                                             setTiShiStatusUI();
                                         } else {
                                             RequestFailStausUtil.handlerRequestErrorStatus(BaGongShuDuLevelActivity.this,result);
                                         }
                                     }

                                     @Override
                                     public void requestFailure(Request request, IOException e) {

                                     }
                                 });
    }

    private void setTiShiStatusUI() {
        TiShiStatusBean tiShiStatusBean = getTiShiStatusBean();
        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        int textColor = getResources().getColor(R.color.color_game_allbiji_light);
        int cntBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_light);
        int cntTextColor = getResources().getColor(R.color.color_game_tishitext_cnt_light);
        int ts_null = R.mipmap.play_btn_ts1;
        int ts = R.mipmap.play_btn_ts;
        // Skin 0, or any unknown skin type, keeps the light colours and default icons set above.
        switch (skinType) {
            case 0:
                textColor = getResources().getColor(R.color.color_game_allbiji_light);
                cntBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_light);
                cntTextColor = getResources().getColor(R.color.color_game_tishitext_cnt_light);
                break;
            case 1:
                ts = R.mipmap.play_btn_ts_hy;
                ts_null = R.mipmap.play_btn_ts_hy_jy;
                textColor = getResources().getColor(R.color.color_game_allbiji_eye);
                cntBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_eye);
                cntTextColor = getResources().getColor(R.color.color_game_tishitext_cnt_eye);
                break;
            case 2:
                ts = R.mipmap.play_btn_ts_night;
                ts_null = R.mipmap.play_btn_ts_night_jy;
                textColor = getResources().getColor(R.color.color_game_allbiji_night);
                cntBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_night);
                cntTextColor = getResources().getColor(R.color.color_game_tishitext_cnt_night);
                break;
        }
        mTextTishiText.setTextColor(textColor);

        if (tiShiStatusBean == null) {
            mImageTishi.setImageResource(ts_null);
            mTextTiShiCnt.setVisibility(View.INVISIBLE);
            return;
        }

        // Status 2 shows the disabled icon. Status 0 shows the free count, except for VIP. Status
        // 1 shows the normal icon with no count.
        int tiShiStatus = tiShiStatusBean.getTiShiStatus();// 2：不可用 0：显示数字 1：不显示数字

        switch (tiShiStatus) {
            case 2:
                mImageTishi.setImageResource(ts_null);
                mTextTiShiCnt.setVisibility(View.INVISIBLE);
                break;
            case 0:
                mImageTishi.setImageResource(ts);
                if(SharedPreferencesUtil.getInstance(this).getIsVip()){
                    mTextTiShiCnt.setVisibility(View.INVISIBLE);
                }else{
                    mTextTiShiCnt.setVisibility(View.VISIBLE);
                    // The count background must be a GradientDrawable, or this cast throws.
                    GradientDrawable drawableNumBg = (GradientDrawable) mTextTiShiCnt.getBackground();
                    drawableNumBg.setColor(cntBgColor);
                    mTextTiShiCnt.setBackground(drawableNumBg);
                    mTextTiShiCnt.setTextColor(cntTextColor);
                    int freeCnt = tiShiStatusBean.getFreeCnt();
                    mTextTiShiCnt.setText(""+freeCnt);
                }
                break;

            case 1:
                mImageTishi.setImageResource(ts);
                mTextTiShiCnt.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Works out the hint button state. It starts as status 2 (unavailable) with a count of 0, and
     * that default is returned when no rule has been loaded or all uses are spent. Status 0 shows
     * a free count and status 1 shows the button without a count.
     */
    private TiShiStatusBean getTiShiStatusBean() {
        TiShiStatusBean bean = new TiShiStatusBean();
        bean.setFreeCnt(0);
        bean.setTiShiStatus(2);

        if (mTiShiRuleBean == null) {
            return bean;
        }

        String stringLocalTiShiData = SharedPreferencesUtil.getInstance(this).getTiShiData(mTiShiRuleBean.getLocal_storage_key());
        LocalTiShiBean localTiShiBean;
        if (!TextUtils.isEmpty(stringLocalTiShiData)) {
            localTiShiBean = mGson.fromJson(stringLocalTiShiData, LocalTiShiBean.class);
        } else {
            // With nothing stored for this key, all counters start at zero and the day stamp is
            // set to now, so the check below counts as the same day.
            localTiShiBean = new LocalTiShiBean();
            localTiShiBean.setTips_ad_date(0);
            localTiShiBean.setTips_free_date(0);
            localTiShiBean.setTips_ad_total(0);
            localTiShiBean.setTips_free_total(0);
            localTiShiBean.setTips_day_time(System.currentTimeMillis());
        }

        // The extra hint count raises all four limits by the same amount, so one bonus lifts the
        // daily, total, per-game and overall caps together.
        int freeTipsDay = mTiShiRuleBean.getFree_tips_day()+mIntExtraTiShiCnt;
        int freeTipsTotal = mTiShiRuleBean.getFree_tips_total()+mIntExtraTiShiCnt;
        int maxTipsTimes = mTiShiRuleBean.getMax_tips_times()+mIntExtraTiShiCnt;
        int freeTipsLevel = mTiShiRuleBean.getFree_tips_level()+mIntExtraTiShiCnt;

        // The overall cap is checked before VIP, so a VIP player who hits it still sees the button
        // as unavailable.
        if (mIntUseTipsCnt >= maxTipsTimes) {
            return bean;
        }

        // VIP gets status 0 with a count of 0. The UI hides the count for VIP, so that 0 is never
        // displayed.
        if(SharedPreferencesUtil.getInstance(this).getIsVip()){//vip
            bean.setTiShiStatus(0);
            return bean;
        }

        int tips_free_total = localTiShiBean.getTips_free_total();
        int tips_free_date = localTiShiBean.getTips_free_date();

        // Once the stored lifetime free total reaches its limit, hints stay usable (status 1) but
        // none are free.
        if (tips_free_total >= freeTipsTotal) {
            bean.setTiShiStatus(1);
            return bean;
        }

        long tips_day_time = localTiShiBean.getTips_day_time();
        long currentTimeMillis = System.currentTimeMillis();
        boolean isSameData = CalendarUtil.isSameData(currentTimeMillis, tips_day_time);
        // The stored daily counter only counts while its timestamp falls on the current day. On a
        // new day it is ignored, and the full daily allowance is used below.
        if (isSameData) {
            if (tips_free_date >= freeTipsDay) {
                bean.setTiShiStatus(1);
                return bean;
            }

            if (mIntUseTipsFreeCnt >= freeTipsLevel) {//本局免费提示
                bean.setTiShiStatus(1);
                bean.setFreeCnt(0);
                return bean;
            }

            // The free count shown is the smallest of what is left overall, today and in this
            // game. For example, max 10 with 3 used leaves 7, daily 5 with 2 used leaves 3, and
            // per game 2 with 0 used leaves 2, so the result is 2.
            int freeTipsResult = maxTipsTimes - mIntUseTipsCnt;
            int freeTipsDayResult = freeTipsDay - tips_free_date;

            freeTipsResult = freeTipsDayResult <= freeTipsResult ? freeTipsDayResult : freeTipsResult;
            int freeTipsLevelResult = freeTipsLevel - mIntUseTipsFreeCnt;
            freeTipsResult = freeTipsResult > freeTipsLevelResult ? freeTipsLevelResult : freeTipsResult;
            bean.setTiShiStatus(0);
            bean.setFreeCnt(freeTipsResult);
            return bean;
        } else {
            // On a new day with no daily allowance, hints are usable but not free.
            if (freeTipsDay <= 0) {//本日无免费次数
                bean.setTiShiStatus(1);
                return bean;
            }

            if (mIntUseTipsFreeCnt >= freeTipsLevel) {//本局免费提示
                bean.setTiShiStatus(1);
                bean.setFreeCnt(0);
                return bean;
            }

            // This is the same minimum as the same-day branch, but with the daily used count taken
            // as 0, because the stored counter belongs to an earlier day.
            int freeTipsResult = maxTipsTimes - mIntUseTipsCnt;
            int freeTipsDayResult = freeTipsDay;
            freeTipsResult = freeTipsDayResult <= freeTipsResult ? freeTipsDayResult : freeTipsResult;

            int freeTipsLevelResult = freeTipsLevel - mIntUseTipsFreeCnt;
            freeTipsResult = freeTipsResult > freeTipsLevelResult ? freeTipsLevelResult : freeTipsResult;

            bean.setTiShiStatus(0);
            bean.setFreeCnt(freeTipsResult);
            return bean;
        }
    }

    private void onPageViewClick(View view) {
        // Repeated taps within the anti-shake window are dropped before any action runs.
        if (mAntiShake.check(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_pause:
                AudioManager.getInstance(this).playVoice(R.raw.fill_gn, null);
                onPauseClick();
                break;
            case R.id.iv_setting:
                // Settings and skin selection are ignored while mBooleanGameCanStartClick is
                // false.
                if (!mBooleanGameCanStartClick) {
                    return;
                }
                ClickBean settingBean = new ClickBean();
                settingBean.setMethod("OpenGameSetting");
                ClickUtil.click(this, settingBean);
                break;
            case R.id.iv_skin:
                if (!mBooleanGameCanStartClick) {
                    return;
                }
                // The flag is cleared while the popup is built and shown, then set again, so a
                // second tap in between does nothing. The popup is created once and reused.
                mBooleanGameCanStartClick = false;
                if (mSelectSkinPop == null) {
                    mSelectSkinPop = new SelectSkinPop(this, mImageSelectSkin, new SelectSkinPop.PopWindowOnClickListener() {
                        @Override
                        public void onClick(int skinType) {
                            if (!mBooleanGameCanStartClick) {
                                return;
                            }
                            mBooleanGameCanStartClick = false;
                            // 非vip且皮肤未免费时，护眼和夜间皮肤需开通vip
                            if (!SharedPreferencesUtil.getInstance(BaGongShuDuLevelActivity.this).getIsVip()
                                    && !mBooleanSkinIsFree && (skinType == 1 || skinType == 2)) {
                                // Both pending post-purchase actions are cleared, so nothing
                                // queued earlier runs after this purchase.
                                mViewClickAfterCzVip = null;
                                mRunnableAfterCzVip = null;
                                ClickBean vipBean = new ClickBean();
                                vipBean.setMethod("czVip");
                                ClickUtil.click(BaGongShuDuLevelActivity.this, vipBean);
                                // The flag must be restored before returning, or all later setting
                                // and skin taps would be ignored.
                                mBooleanGameCanStartClick = true;
                                return;
                            }
                            setSkinStatus(skinType);
                            mBooleanGameCanStartClick = true;
                        }
                    });
                }
                mSelectSkinPop.showPop(SharedPreferencesUtil.getInstance(this).getSkinType(), mBooleanSkinIsFree);
                mBooleanGameCanStartClick = true;
                break;
            case R.id.ll_biji_click:
                AudioManager.getInstance(this).playVoice(R.raw.fill_gn, null);
                onBiJiSwitchClick();
                break;
            case R.id.ll_cachu_click:
                AudioManager.getInstance(this).playVoice(R.raw.fill_gn, null);
                onCaChuClick();
                break;
            case R.id.ll_chexiao_click:
                AudioManager.getInstance(this).playVoice(R.raw.fill_gn, null);
                onCheXiaoClick();
                break;
            case R.id.ll_qbbj_click:
                AudioManager.getInstance(this).playVoice(R.raw.fill_gn, null);
                onQuanBuBiJiClick();
                break;
            case R.id.ll_tishi_click:
                AudioManager.getInstance(this).playVoice(R.raw.fill_gn, null);
                onTiShiClick();
                break;
            case R.id.view_click_fill_num_biji_one:
                fillBiJi(1);
                break;
            case R.id.view_click_fill_num_biji_two:
                fillBiJi(2);
                break;
            case R.id.view_click_fill_num_biji_three:
                fillBiJi(3);
                break;
            case R.id.view_click_fill_num_biji_four:
                fillBiJi(4);
                break;
            case R.id.view_click_fill_num_biji_five:
                fillBiJi(5);
                break;
            case R.id.view_click_fill_num_biji_six:
                fillBiJi(6);
                break;
            case R.id.view_click_fill_num_biji_seven:
                fillBiJi(7);
                break;
            case R.id.view_click_fill_num_biji_eight:
                fillBiJi(8);
                break;
            // The left note button fills 1, the same as the "one" note button.
            case R.id.view_click_fill_num_biji_left:
                fillBiJi(1);
                break;
            case R.id.view_click_fill_num_one:
                fillNum(1);
                break;
            case R.id.view_click_fill_num_two:
                fillNum(2);
                break;
            case R.id.view_click_fill_num_three:
                fillNum(3);
                break;
            case R.id.view_click_fill_num_four:
                fillNum(4);
                break;
            case R.id.view_click_fill_num_five:
                fillNum(5);
                break;
            case R.id.view_click_fill_num_six:
                fillNum(6);
                break;
            case R.id.view_click_fill_num_seven:
                fillNum(7);
                break;
            case R.id.view_click_fill_num_eight:
                fillNum(8);
                break;
            // The left number button fills 1, the same as the "one" number button.
            case R.id.view_click_fill_num_left:
                fillNum(1);
                break;
            default:
                break;
        }
    }

    private void onBiJiSwitchClick() {
        // Taps are ignored while the game blocks clicks or while a previous toggle has not
        // finished.
        if (!mBooleanGameCanStartClick || isBiJiSwitching) {
            return;
        }
        isBiJiSwitching = true;
        // The state flips before the icons are chosen, so the branch below shows the new state.
        // Skin 0, or any unknown skin type, uses the default icons.
        mBooleanBiJiOpenSwitch = !mBooleanBiJiOpenSwitch;
        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        int bjOff = R.mipmap.play_btn_bjoff;
        int bjOn = R.mipmap.play_btn_bjon;
        switch (skinType) {
            case 1:
                bjOn = R.mipmap.play_btn_bjon_hy;
                bjOff = R.mipmap.play_btn_bjoff_hy;
                break;
            case 2:
                bjOn = R.mipmap.play_btn_bjon_night;
                bjOff = R.mipmap.play_btn_bjoff_night;
                break;
        }
        if (mBooleanBiJiOpenSwitch) {
            mFrameLayoutBiJiBtns.setVisibility(View.VISIBLE);
            mImageBiJi.setImageResource(bjOn);
            // The note button status is only refreshed when the note panel opens.
            checkShowBiJiBtnStatus();
        } else {
            mFrameLayoutBiJiBtns.setVisibility(View.INVISIBLE);
            mImageBiJi.setImageResource(bjOff);
        }
        isBiJiSwitching = false;
    }

}
