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

public class LiuGongShuDuLevelActivity extends BaseActivity {


    private ImageView mImageBiJi;
    private FrameLayout mFrameLayoutBiJiBtns;
    private ImageView mImageQbbj;
    private TextView mTextQbbj;
    private TextView mTextQbbjCnt;

    private boolean mBooleanBiJiOpenSwitch = false;
    private boolean isBiJiSwitching = false;

    private ImageView mImageTishi;
    private TextView mTextTiShiCnt;
    private TextView mTextTishiText;

    private int mIntUseTipsCnt;
    private int mIntUseTipsFreeCnt;

    private TiShiRuleBean mTiShiRuleBean;

    private int mIntExtraTiShiCnt;

    private String mStringGameType;
    private String mStringMode;
    private String mStringLevel;

    private ImageView mImageSelectSkin;
    private SelectSkinPop mSelectSkinPop;

    //皮肤是否免费
    private boolean mBooleanSkinIsFree = false;
    //皮肤购买完成后的回掉
    private View mViewClickAfterCzVip = null;
    private Runnable mRunnableAfterCzVip = null;

    private boolean mBooleanGameCanStartClick;


    /**
     * Refreshes the all-notes button. Skin types 0, 1 and 2 pick the light, eye and night
     * resources; any other value keeps the light colours set above.
     */
    private void setQbbjStatusUI(){
        QBBJStatusBean qbbjStatusBean = getQbbjStatusBean();

        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        int allbjTextColor = getResources().getColor(R.color.color_game_allbiji_light);
        int allbjBackgroundColor = getResources().getColor(R.color.color_game_tishibg_cnt_light);
        int allbjCntColor = getResources().getColor(R.color.color_game_tishitext_cnt_light);

        //全部笔记
        int allbjIcon = R.mipmap.play_btn_allbj_day;
        if (skinType== 0) {
            allbjIcon = R.mipmap.play_btn_allbj_day;
            allbjTextColor = getResources().getColor(R.color.color_game_allbiji_light);
            allbjBackgroundColor = getResources().getColor(R.color.color_game_tishibg_cnt_light);
            allbjCntColor = getResources().getColor(R.color.color_game_tishitext_cnt_light);
        } else if (skinType== 1) {
            allbjIcon = R.mipmap.play_btn_qb_bjon_hy;
            allbjTextColor = getResources().getColor(R.color.color_game_allbiji_eye);
            allbjBackgroundColor = getResources().getColor(R.color.color_game_tishibg_cnt_eye);
            allbjCntColor = getResources().getColor(R.color.color_game_tishitext_cnt_eye);
        } else if (skinType == 2) {
            allbjIcon = R.mipmap.play_btn_bjall_night;
            allbjTextColor = getResources().getColor(R.color.color_game_allbiji_night);
            allbjBackgroundColor = getResources().getColor(R.color.color_game_tishibg_cnt_night);
            allbjCntColor = getResources().getColor(R.color.color_game_tishitext_cnt_night);
        }

        mTextQbbj.setTextColor(allbjTextColor);

        int qbbjStatus = qbbjStatusBean.getQbbjStatus();
        // Status values other than 0 and 1 leave the icon and the count unchanged.
        if (qbbjStatus==0){
            mImageQbbj.setImageResource(allbjIcon);
            int freeCnt = qbbjStatusBean.getFreeCnt();
            if (freeCnt > 0) {
                mTextQbbjCnt.setVisibility(View.VISIBLE);
                mTextQbbjCnt.setText(freeCnt + "");
            } else {
                mTextQbbjCnt.setVisibility(View.INVISIBLE);
            }
            // The count label's background must be a GradientDrawable, or the cast throws.
            // Recolouring it in place keeps the shape defined in the layout.
            GradientDrawable gradientDrawable = (GradientDrawable) mTextQbbjCnt.getBackground();
            gradientDrawable.setColor(allbjBackgroundColor);
            mTextQbbjCnt.setBackground(gradientDrawable);
            mTextQbbjCnt.setTextColor(allbjCntColor);
        }else if (qbbjStatus==1){
            mImageQbbj.setImageResource(allbjIcon);
            mTextQbbjCnt.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * VIP players always get status 0 with a count of 0, so the count label is hidden for them.
     * Other players may use the button while "tl_allbj" stamina remains, and the count shown is
     * that remaining stamina.
     */
    private QBBJStatusBean getQbbjStatusBean(){
        QBBJStatusBean qbbjStatusBean = new QBBJStatusBean();

        //检测是否是vip,vip不作处理
        boolean isVip = SharedPreferencesUtil.getInstance(this).getIsVip();
        if (isVip){
            //qbbjStatus   0 可用 1 不可用
            qbbjStatusBean.setFreeCnt(0);
            qbbjStatusBean.setQbbjStatus(0);
            return qbbjStatusBean;
        }

        //有体力就可以用
        if (TiLiUtil.hasTili(this, "tl_allbj")) {
            qbbjStatusBean.setFreeCnt(TiLiUtil.getHasTiliCnt(this, "tl_allbj"));
            qbbjStatusBean.setQbbjStatus(0);

        } else {
            qbbjStatusBean.setFreeCnt(0);
            qbbjStatusBean.setQbbjStatus(1);
        }
        return qbbjStatusBean;
    }



    /**
     * Requests the hint rules. The daily challenge ("mrtz") always asks for level "0", whatever
     * mStringMode and mStringLevel hold.
     */
    private void getTiShiData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "getTishiConfig");
        if ("mrtz".equals(mStringGameType)) {
            map.put("mtype", "mrtz");
            map.put("level", "0");
        } else {
            map.put("mtype", mStringMode);
            map.put("level", mStringLevel);
        }

        HttpUtil.getInstance().postFormRequest(this
                , "https://app.game-host.example//shudu/game/tishi.ashx"
                , map
                , ""
                , new HttpUtil.DataCallBack() {
                    @Override
                    public void requestSuccess(String result) throws Exception {
                        // An empty body or a failed request leaves mTiShiRuleBean as it was, so
                        // the hint button keeps its previous state. If no rule was ever loaded,
                        // that state is disabled.
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        mTiShiRuleBean = mGson.fromJson(result, TiShiRuleBean.class);
                        int status = mTiShiRuleBean.getStatus();
                        // The parsed rule is kept even when the status is not 0. Only status 0
                        // refreshes the button; any other status goes to the shared error handler.
                        if (status == 0) {
                            setTiShiStatusUI();
                        } else {
                            RequestFailStausUtil.handlerRequestErrorStatus(LiuGongShuDuLevelActivity.this, result);
                        }

                    }

                    @Override
                    public void requestFailure(Request request, IOException e) {

                    }
                });
    }

    /**
     * 设置提示ui状态
     */
    private void setTiShiStatusUI(){
        TiShiStatusBean tishiStatusBean = getTiShiStatusBean();

        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        int tishiTextColor = getResources().getColor(R.color.color_game_allbiji_light);
        int tishiBackgroundColor = getResources().getColor(R.color.color_game_tishibg_cnt_light);
        int tishiCntColor = getResources().getColor(R.color.color_game_tishitext_cnt_light);

        //处于提示中时的图标
        int tishiOn = R.mipmap.play_btn_ts;
        //处于禁用状态时的图标
        int tishiKy = R.mipmap.play_btn_ts1;


        if (skinType == 0) {
            //日间模式
            tishiTextColor = getResources().getColor(R.color.color_game_allbiji_light);
            tishiBackgroundColor = getResources().getColor(R.color.color_game_tishibg_cnt_light);
            tishiCntColor = getResources().getColor(R.color.color_game_tishitext_cnt_light);

        } else if (skinType == 1) {
            tishiOn = R.mipmap.play_btn_ts_hy;
            tishiKy = R.mipmap.play_btn_ts_hy_jy;

            tishiTextColor = getResources().getColor(R.color.color_game_allbiji_eye);
            tishiBackgroundColor = getResources().getColor(R.color.color_game_tishibg_cnt_eye);
            tishiCntColor = getResources().getColor(R.color.color_game_tishitext_cnt_eye);

        } else if (skinType == 2) {
            tishiOn = R.mipmap.play_btn_ts_night;
            tishiKy = R.mipmap.play_btn_ts_night_jy;

            tishiTextColor = getResources().getColor(R.color.color_game_allbiji_night);
            tishiBackgroundColor = getResources().getColor(R.color.color_game_tishibg_cnt_night);
            tishiCntColor = getResources().getColor(R.color.color_game_tishitext_cnt_night);

        }
        mTextTishiText.setTextColor(tishiTextColor);
        // A missing status is shown with the disabled icon and no count.
        if (tishiStatusBean == null) {
            //提示禁用状态
            mImageTishi.setImageResource(tishiKy);
            mTextTiShiCnt.setVisibility(View.INVISIBLE);
            return;
        }
        int tishiStatus = tishiStatusBean.getTiShiStatus();
        if (tishiStatus == 0) {
            //提示可用状态
            mImageTishi.setImageResource(tishiOn);
            boolean isVip = SharedPreferencesUtil.getInstance(this).getIsVip();
            // VIP players see no count, since free allowances do not limit their hints.
            if (isVip) {
                mTextTiShiCnt.setVisibility(View.INVISIBLE);
            } else {
                mTextTiShiCnt.setVisibility(View.VISIBLE);
                GradientDrawable gradientDrawable = (GradientDrawable) mTextTiShiCnt.getBackground();
                gradientDrawable.setColor(tishiBackgroundColor);
                mTextTiShiCnt.setBackground(gradientDrawable);
                mTextTiShiCnt.setTextColor(tishiCntColor);
                int freeCnt = tishiStatusBean.getFreeCnt();
                mTextTiShiCnt.setText(freeCnt + "");
            }

        } else if (tishiStatus ==1) {
            //提示处于禁止状态
            mImageTishi.setImageResource(tishiOn);
            // Status 1 keeps the usable icon but hides the count.
            mTextTiShiCnt.setVisibility(View.INVISIBLE);
        }else if (tishiStatus == 2){
            //处于禁用状态时的图标
            mImageTishi.setImageResource(tishiKy);
            mTextTiShiCnt.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Works out the hint button state from the server rule, the stored usage and this level's
     * counters. Status 0 means a hint can be used, 1 means the button keeps its normal icon but no
     * free hint is left, and 2 means the disabled icon. It starts as status 2 with zero free
     * hints, and that is what callers get while no rule has been loaded.
     */
    private TiShiStatusBean getTiShiStatusBean() {
        TiShiStatusBean tiShiStatusBean = new TiShiStatusBean();
        tiShiStatusBean.setFreeCnt(0);
        tiShiStatusBean.setTiShiStatus(2);

        if (mTiShiRuleBean == null) {

            return tiShiStatusBean;
        }
        // Stored usage is read under a key that the server rule supplies, so each rule has its own
        // record.
        String tiShiData = SharedPreferencesUtil.getInstance(this).getTiShiData(mTiShiRuleBean.getLocal_storage_key());
        LocalTiShiBean localTiShiBean = null;
        if (!TextUtils.isEmpty(tiShiData)) {
            localTiShiBean = mGson.fromJson(tiShiData, LocalTiShiBean.class);
        } else {
            localTiShiBean = new LocalTiShiBean();
            localTiShiBean.setTips_ad_date(0);
            localTiShiBean.setTips_free_date(0);
            localTiShiBean.setTips_ad_total(0);
            localTiShiBean.setTips_free_total(0);
            localTiShiBean.setTips_day_time(System.currentTimeMillis());

        }

        int free_tips_day = mTiShiRuleBean.getFree_tips_day();
        int free_tips_total = mTiShiRuleBean.getFree_tips_total();

        int max_tips_times = mTiShiRuleBean.getMax_tips_times();
        int free_tips_level = mTiShiRuleBean.getFree_tips_level();


        // The extra count raises all four limits by the same amount. For example, free_tips_day 3
        // with 1 extra allows 4 free hints per day.
        int realFreeDay = free_tips_day + mIntExtraTiShiCnt;
        int realFreeTotal = free_tips_total + mIntExtraTiShiCnt;
        int realMaxTimes = max_tips_times + mIntExtraTiShiCnt;
        int realFreeLevel = free_tips_level + mIntExtraTiShiCnt;

        //如果已经使用完
        if (mIntUseTipsCnt >= realMaxTimes){
            return  tiShiStatusBean;
        }

        //检测是否是vip,vip不作处理
        boolean isVip = SharedPreferencesUtil.getInstance(this).getIsVip();
        if (isVip) {
            //可以提示
            tiShiStatusBean.setTiShiStatus(0);
            return tiShiStatusBean;
        }

        //免费提示已完成
        int usedTishiCnt = localTiShiBean.getTips_free_total();
        int dayTishiCnt = localTiShiBean.getTips_free_date();

        // The total free allowance is checked before the daily one, so once it is spent, hints
        // stay blocked on any day.
        if (usedTishiCnt >= realFreeTotal) {
            //提示处于禁止状态
            tiShiStatusBean.setTiShiStatus(1);
            return tiShiStatusBean;
        }

        //一定是非vip情况
        boolean sameData = CalendarUtil.isSameData(System.currentTimeMillis(), localTiShiBean.getTips_day_time());

        if (sameData) {
            if (dayTishiCnt >= realFreeDay) {
                //提示处于禁止状态
                tiShiStatusBean.setTiShiStatus(1);
                return tiShiStatusBean;
            } else {
                //本关免费次数已用完
                if (mIntUseTipsFreeCnt >= realFreeLevel) {
                    //提示处于禁止状态
                    tiShiStatusBean.setTiShiStatus(1);
                    tiShiStatusBean.setFreeCnt(0);
                    return tiShiStatusBean;
                }
                // The free count shown is the smallest of three remainders: the level cap, the
                // daily allowance and the per-level free allowance. With realMaxTimes 5 and 1 hint
                // used, realFreeDay 3 with 1 used today, and realFreeLevel 2 with none used here,
                // the count is min(4, 2, 2) = 2.
                int freeCnt;
                int tempCnt = realMaxTimes - mIntUseTipsCnt;
                int tempCntFr = realFreeDay - dayTishiCnt;
                if (tempCntFr > tempCnt) {
                    tempCntFr = tempCnt;
                }

                tempCnt = realFreeLevel - mIntUseTipsFreeCnt;
                if (tempCntFr > tempCnt) {
                    tempCntFr = tempCnt;
                }
                freeCnt = tempCntFr;

                //可以提示
                tiShiStatusBean.setTiShiStatus(0);
                tiShiStatusBean.setFreeCnt(freeCnt);
                return tiShiStatusBean;
            }

        } else {
            //如果不是同一天
            if (realFreeDay <= 0) {
                //提示处于禁止状态
                tiShiStatusBean.setTiShiStatus(1);
                return tiShiStatusBean;
            } else {
                //本关免费次数已用完
                if (mIntUseTipsFreeCnt >= realFreeLevel) {
                    //提示处于禁止状态
                    tiShiStatusBean.setTiShiStatus(1);
                    tiShiStatusBean.setFreeCnt(0);
                    return tiShiStatusBean;
                }
                int freeCnt;
                int tempCnt = realMaxTimes - mIntUseTipsCnt;
                // On a new day the stored daily usage no longer counts, so the whole daily
                // allowance is available before the other two caps trim it.
                int tempCntFr = realFreeDay;
                if (tempCntFr > tempCnt) {
                    tempCntFr = tempCnt;
                }

                tempCnt = realFreeLevel - mIntUseTipsFreeCnt;
                if (tempCntFr > tempCnt) {
                    tempCntFr = tempCnt;
                }

                freeCnt = tempCntFr;
                //可以提示
                tiShiStatusBean.setTiShiStatus(0);
                tiShiStatusBean.setFreeCnt(freeCnt);
                return tiShiStatusBean;
            }

        }

    }


    private void onPageViewClick(View view) {
        // Repeated taps caught by the anti-shake check are dropped before any case runs.
        if (mAntiShake.check(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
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
            case R.id.iv_pause:
                AudioManager.getInstance(this).playVoice(R.raw.fill_gn,null);
                onPauseClick();
                break;
            case R.id.ll_biji_click:
                //笔记
                AudioManager.getInstance(this).playVoice(R.raw.fill_gn,null);
                onBiJiSwitchClick();
                break;
            case R.id.ll_chexiao_click:
                //撤销
                AudioManager.getInstance(this).playVoice(R.raw.fill_gn,null);
                onCheXiaoClick();
                break;
            case R.id.ll_cachu_click:
                //擦除
                AudioManager.getInstance(this).playVoice(R.raw.fill_gn,null);
                onCaChuClick();
                break;
            case R.id.ll_tishi_click:
                //提示
                AudioManager.getInstance(this).playVoice(R.raw.fill_gn,null);
                onTiShiClick();
                break;
            case R.id.ll_qbbj_click:
                //全部笔记
                AudioManager.getInstance(this).playVoice(R.raw.fill_gn,null);
                onQuanBuBiJiClick();
                break;

            case R.id.iv_skin:
                // mBooleanGameCanStartClick also guards against re-entry while the skin popup is
                // being built. It is set back to true once the popup is shown, and the popup's own
                // listener uses the same flag.
                if (!mBooleanGameCanStartClick) {
                    return;
                }
                mBooleanGameCanStartClick = false;
                // The popup and its listener are created once and reused on later taps.
                if (mSelectSkinPop == null) {
                    mSelectSkinPop = new SelectSkinPop(this, mImageSelectSkin, new SelectSkinPop.PopWindowOnClickListener() {
                        @Override
                        public void onClick(int type) {
                            if (!mBooleanGameCanStartClick) {
                                return;
                            }
                            mBooleanGameCanStartClick = false;

                            boolean isVip = SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this).getIsVip();

                            //vip、免费皮肤或日间皮肤可直接切换
                            if (isVip || mBooleanSkinIsFree || (type != 1 && type != 2)) {
                                setSkinStatus(type);
                                mBooleanGameCanStartClick = true;
                                return;
                            }
                            mViewClickAfterCzVip = null;
                            mRunnableAfterCzVip = null;

                            ClickBean clickBean = new ClickBean();
                            clickBean.setMethod("czVip");
                            ClickUtil.click(LiuGongShuDuLevelActivity.this, clickBean);
                            mBooleanGameCanStartClick = true;
                        }
                    });
                }
                int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
                mSelectSkinPop.showPop(skinType, mBooleanSkinIsFree);
                mBooleanGameCanStartClick = true;
                break;
            case R.id.iv_setting:
                // This case checks the flag but never clears it.
                if (!mBooleanGameCanStartClick) {
                    return;
                }
                ClickBean clickBean = new ClickBean();
                clickBean.setMethod("OpenGameSetting");
                ClickUtil.click(this, clickBean);

                break;


        }
    }




    /**
     * Toggles note input mode. isBiJiSwitching blocks re-entry during the toggle and is cleared at
     * the end; the whole toggle runs synchronously.
     */
    private void onBiJiSwitchClick(){
        if (!mBooleanGameCanStartClick){
            return;
        }
        if (isBiJiSwitching) {
            return;
        }
        isBiJiSwitching = true;

        mBooleanBiJiOpenSwitch = !mBooleanBiJiOpenSwitch;
        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        int bijiOpen = R.mipmap.play_btn_bjon;
        int bijiClose = R.mipmap.play_btn_bjoff;
        if (skinType == 0) {
            //日间模式
            bijiOpen = R.mipmap.play_btn_bjon;
            bijiClose = R.mipmap.play_btn_bjoff;

        } else if (skinType == 1) {
            bijiOpen = R.mipmap.play_btn_bjon_hy;
            bijiClose = R.mipmap.play_btn_bjoff_hy;
        } else if (skinType == 2) {
            bijiOpen = R.mipmap.play_btn_bjon_night;
            bijiClose = R.mipmap.play_btn_bjoff_night;
        }


        // INVISIBLE rather than GONE keeps the space of the note buttons in the layout, so nearby
        // views do not shift. The button states are refreshed only when the panel opens.
        if (mBooleanBiJiOpenSwitch) {
            mFrameLayoutBiJiBtns.setVisibility(View.VISIBLE);
            mImageBiJi.setImageResource(bijiOpen);
            checkShowBiJiBtnStatus();
        } else {
            mFrameLayoutBiJiBtns.setVisibility(View.INVISIBLE);
            mImageBiJi.setImageResource(bijiClose);

        }
        isBiJiSwitching = false;
    }




}
