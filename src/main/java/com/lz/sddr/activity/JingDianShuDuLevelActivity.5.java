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

/**
 * Classic sudoku level screen. It drives the hint, all-notes, notes-toggle and skin controls, with
 * hint limits fetched from the server and free-use counters read from local storage.
 */
public class JingDianShuDuLevelActivity extends BaseActivity {

    private String mStringMode;
    private String mStringGameType;
    private String mStringLevel;
    private ImageView mImageBiJi;
    private ImageView mImageTishi;
    private ImageView mImageQbbj;
    private FrameLayout mFrameLayoutBiJiBtns;
    private TextView mTextTishiText;
    private TextView mTextTiShiCnt;
    private ImageView mImageSelectSkin;
    private View mViewClickAfterCzVip;
    private Runnable mRunnableAfterCzVip;
    private SelectSkinPop mSelectSkinPop;
    private TextView mTextQbbj;
    private TextView mTextQbbjCnt;

    private boolean mBooleanBiJiOpenSwitch;
    private boolean isBiJiSwitching;
    private boolean mBooleanGameCanStartClick;
    private boolean mBooleanSkinIsFree;
    /**
     * Compared with free_tips_level plus the extra count.
     */
    private int mIntUseTipsFreeCnt;
    /**
     * Compared with max_tips_times plus the extra count.
     */
    private int mIntUseTipsCnt;
    private int mIntExtraTiShiCnt;
    private TiShiRuleBean mTiShiRuleBean;

    /**
     * Refreshes the all-notes button. Skin 0 keeps the day image, and unknown skin types keep the
     * light colors.
     */
    private void setQbbjStatusUI() {
        QBBJStatusBean qbbjStatusBean = getQbbjStatusBean();

        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        int qbbjTextColor = getResources().getColor(R.color.color_game_allbiji_light);
        int qbbjBlockBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_light);
        int qbbjTextAlphaColor = getResources().getColor(R.color.color_game_tishitext_cnt_light);

        int qbbjBtnImageId = R.mipmap.play_btn_allbj_day;


        switch (skinType) {
            case 0:
                qbbjTextColor = getResources().getColor(R.color.color_game_allbiji_light);
                qbbjBlockBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_light);
                qbbjTextAlphaColor = getResources().getColor(R.color.color_game_tishitext_cnt_light);
                break;
            case 1:
                qbbjBtnImageId = R.mipmap.play_btn_qb_bjon_hy;
                qbbjTextColor = getResources().getColor(R.color.color_game_allbiji_eye);
                qbbjBlockBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_eye);
                qbbjTextAlphaColor = getResources().getColor(R.color.color_game_tishitext_cnt_eye);
                break;
            case 2:
                qbbjBtnImageId = R.mipmap.play_btn_bjall_night;
                qbbjTextColor = getResources().getColor(R.color.color_game_allbiji_night);
                qbbjBlockBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_night);
                qbbjTextAlphaColor = getResources().getColor(R.color.color_game_tishitext_cnt_night);
                break;
        }

        mTextQbbj.setTextColor(qbbjTextColor);

        switch (qbbjStatusBean.getQbbjStatus()) {
            case 0:
                mImageQbbj.setImageResource(qbbjBtnImageId);
                int freeCnt = qbbjStatusBean.getFreeCnt();
                // VIP status carries a count of 0, so the badge stays hidden for VIP players.
                // Non-VIP players see it only while free uses remain.
                if (freeCnt > 0) {
                    mTextQbbjCnt.setVisibility(View.VISIBLE);
                    mTextQbbjCnt.setText(freeCnt + "");
                } else {
                    mTextQbbjCnt.setVisibility(View.INVISIBLE);
                }
                // The badge background must be a GradientDrawable, or this cast throws
                // ClassCastException.
                GradientDrawable tiShiTextBackground = (GradientDrawable) mTextQbbjCnt.getBackground();
                tiShiTextBackground.setColor(qbbjBlockBgColor);
                mTextQbbjCnt.setBackground(tiShiTextBackground);
                mTextQbbjCnt.setTextColor(qbbjTextAlphaColor);
                break;
            case 1:
                mImageQbbj.setImageResource(qbbjBtnImageId);
                mTextQbbjCnt.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * A VIP player gets status 0 with no count. A non-VIP player with "tl_allbj" allowance left
     * gets status 0 with the remaining count. Anyone else gets status 1.
     */
    private QBBJStatusBean getQbbjStatusBean() {
        QBBJStatusBean qbbjStatusBean = new QBBJStatusBean();
        SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.getInstance(this);
        boolean isVip = sharedPreferencesUtil.getIsVip();
        if (isVip) {
            qbbjStatusBean.setFreeCnt(0);
            qbbjStatusBean.setQbbjStatus(0);
            return qbbjStatusBean;
        } else {
            boolean hasTiliStatus = TiLiUtil.hasTili(this, "tl_allbj");
            if (hasTiliStatus) {
                qbbjStatusBean.setFreeCnt(TiLiUtil.getHasTiliCnt(this, "tl_allbj"));
                qbbjStatusBean.setQbbjStatus(0);
            } else {
                qbbjStatusBean.setFreeCnt(0);
                qbbjStatusBean.setQbbjStatus(1);
            }
        }
        return qbbjStatusBean;
    }

    private void getTiShiData() {
        HashMap<String, String> params = new HashMap<>();
        //action=getTishiConfig&mtype=mrtz&level=0
        params.put("action", "getTishiConfig");

        // The "mrtz" game type always asks for the level 0 rules. Other types send the current
        // mode and level.
        if ("mrtz".equals(mStringGameType)) {
            params.put("mtype", "mrtz");
            params.put("level", "0");
        } else {
            params.put("mtype", mStringMode);
            params.put("level", mStringLevel);
        }
        HttpUtil.getInstance()
                .postFormRequest(JingDianShuDuLevelActivity.this,
                        "https://app.example//shudu/game/tishi.ashx",
                        params,
                        "",
                        new HttpUtil.DataCallBack() {
                            @Override
                            public void requestSuccess(String result) throws Exception {
                                // An empty body is ignored and leaves mTiShiRuleBean as it was, so
                                // the button keeps its current state.
                                if (TextUtils.isEmpty(result)) {
                                    return;
                                }
                                mTiShiRuleBean = mGson.fromJson(result, TiShiRuleBean.class);
                                // The parsed rule is kept even when its status is not 0; only the
                                // UI refresh is skipped then.
                                if (mTiShiRuleBean.getStatus() == 0) {
                                    setTiShiStatusUI();
                                } else {
                                    RequestFailStausUtil.handlerRequestErrorStatus(JingDianShuDuLevelActivity.this, result);
                                }
                            }

                            // A network failure does nothing, and the hint button keeps whatever
                            // state it had.
                            @Override
                            public void requestFailure(Request request, IOException e) {

                            }
                        });

    }

    /**
     * Applies skin colors and the hint state to the hint button. Skin types other than 0, 1 and 2
     * keep the light colors and the default images.
     */
    private void setTiShiStatusUI() {
        TiShiStatusBean tiShiStatusBean = getTiShiStatusBean();
        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        int tiShiTextColor = getResources().getColor(R.color.color_game_allbiji_light);
        int tiShiBlockBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_light);
        int tiShiTextAlphaColor = getResources().getColor(R.color.color_game_tishitext_cnt_light);

        int tiShiBtnImageId = R.mipmap.play_btn_ts;
        int tiShiLockImageId = R.mipmap.play_btn_ts1;

        switch (skinType) {
            case 0:
                tiShiTextColor = getResources().getColor(R.color.color_game_allbiji_light);
                tiShiBlockBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_light);
                tiShiTextAlphaColor = getResources().getColor(R.color.color_game_tishitext_cnt_light);
                break;
            case 1:
                tiShiBtnImageId = R.mipmap.play_btn_ts_hy;
                tiShiLockImageId = R.mipmap.play_btn_ts_hy_jy;
                tiShiTextColor = getResources().getColor(R.color.color_game_allbiji_eye);
                tiShiBlockBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_eye);
                tiShiTextAlphaColor = getResources().getColor(R.color.color_game_tishitext_cnt_eye);
                break;
            case 2:
                tiShiBtnImageId = R.mipmap.play_btn_ts_night;
                tiShiLockImageId = R.mipmap.play_btn_ts_night_jy;
                tiShiTextColor = getResources().getColor(R.color.color_game_allbiji_night);
                tiShiBlockBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_night);
                tiShiTextAlphaColor = getResources().getColor(R.color.color_game_tishitext_cnt_night);
                break;
        }

        mTextTishiText.setTextColor(tiShiTextColor);
        if (tiShiStatusBean == null) {
            mImageTishi.setImageResource(tiShiLockImageId);
            mTextTiShiCnt.setVisibility(View.INVISIBLE);
            return;
        }
        switch (tiShiStatusBean.getTiShiStatus()) {
            case 0:
                mImageTishi.setImageResource(tiShiBtnImageId);
                // Only non-VIP players see the badge in state 0. For them getTiShiStatusBean only
                // gives state 0 when all three remainders are positive, so the count shown is at
                // least 1.
                boolean isVip = SharedPreferencesUtil.getInstance(this).getIsVip();
                if (isVip) {
                    mTextTiShiCnt.setVisibility(View.INVISIBLE);
                } else {
                    mTextTiShiCnt.setVisibility(View.VISIBLE);
                    // The cast requires the badge background to be a GradientDrawable. Any other
                    // drawable type throws ClassCastException here.
                    GradientDrawable tiShiTextBackground = (GradientDrawable) mTextTiShiCnt.getBackground();
                    tiShiTextBackground.setColor(tiShiBlockBgColor);
                    mTextTiShiCnt.setBackground(tiShiTextBackground);
                    mTextTiShiCnt.setTextColor(tiShiTextAlphaColor);
                    int freeCnt = tiShiStatusBean.getFreeCnt();
                    mTextTiShiCnt.setText(freeCnt + "");
                }

                break;
            case 1:
                mImageTishi.setImageResource(tiShiBtnImageId);
                mTextTiShiCnt.setVisibility(View.INVISIBLE);
                break;
            case 2:
                mImageTishi.setImageResource(tiShiLockImageId);
                mTextTiShiCnt.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Works out the hint button state: 0 is usable (non-VIP players also get a remaining free
     * count), 1 is usable with no free count, and 2 is locked. It starts as locked with a count of
     * 0, and that is what comes back when no rule has loaded or the per-level cap is already used
     * up.
     */
    private TiShiStatusBean getTiShiStatusBean() {

        TiShiStatusBean tiShiStatusBean = new TiShiStatusBean();
        tiShiStatusBean.setFreeCnt(0);
        tiShiStatusBean.setTiShiStatus(2);

        if (mTiShiRuleBean == null) {
            return tiShiStatusBean;
        }
        String tiShiData = SharedPreferencesUtil.getInstance(this).getTiShiData(mTiShiRuleBean.getLocal_storage_key());
        LocalTiShiBean localTiShiBean;
        if (!TextUtils.isEmpty(tiShiData)) {
            localTiShiBean = mGson.fromJson(tiShiData, LocalTiShiBean.class);
        } else {
            // With nothing saved under the rule's storage key, every counter starts at 0 and the
            // day stamp is now, so the same-day branch below applies.
            localTiShiBean = new LocalTiShiBean();
            localTiShiBean.setTips_ad_date(0);
            localTiShiBean.setTips_free_date(0);
            localTiShiBean.setTips_ad_total(0);
            localTiShiBean.setTips_free_total(0);
            localTiShiBean.setTips_day_time(System.currentTimeMillis());
        }

        // mIntExtraTiShiCnt is added to all four limits alike, so one extra raises the daily,
        // total, per-level and free-per-level caps together.
        int tips_free_day = mTiShiRuleBean.getFree_tips_day() + mIntExtraTiShiCnt;
        int tips_free_total = mTiShiRuleBean.getFree_tips_total() + mIntExtraTiShiCnt;
        int max_tips_times = mTiShiRuleBean.getMax_tips_times() + mIntExtraTiShiCnt;
        int free_tips_level = mTiShiRuleBean.getFree_tips_level() + mIntExtraTiShiCnt;

        // This cap is checked before VIP status, so VIP players are also locked once
        // mIntUseTipsCnt reaches max_tips_times.
        if (mIntUseTipsCnt >= max_tips_times) {
            return tiShiStatusBean;
        }

        boolean isVip = SharedPreferencesUtil.getInstance(this).getIsVip();
        if (isVip) {
            tiShiStatusBean.setTiShiStatus(0);
        } else {
            int localTiShiCnt = localTiShiBean.getTips_free_total();
            int localTiShiDataCnt = localTiShiBean.getTips_free_date();
            // The lifetime free total is checked before the daily count. Once it is used up, the
            // count stays 0 whatever the daily numbers say.
            if (localTiShiCnt >= tips_free_total) {
                tiShiStatusBean.setTiShiStatus(1);
            } else {
                // The stored daily count is only used when its stamp falls on today. Otherwise the
                // else branch treats the day as fresh and the full tips_free_day is available.
                if (CalendarUtil.isSameData(System.currentTimeMillis(), localTiShiBean.getTips_day_time())) {
                    if (localTiShiDataCnt >= tips_free_day) {//判断免费每日上限够么够，不够，下一步
                        tiShiStatusBean.setTiShiStatus(1);
                    } else {
                        //判断免费上限难度够么够，不够，下一步
                        if (mIntUseTipsFreeCnt >= free_tips_level) {
                            tiShiStatusBean.setTiShiStatus(1);
                            tiShiStatusBean.setFreeCnt(0);
                        } else {
                            // The free count is the smallest of three remainders. Example:
                            // tips_free_day 3 with 1 used today gives 2, max_tips_times 5 with 4
                            // used gives 1, and free_tips_level 2 with 0 used gives 2, so freeCnt
                            // is 1.
                            int leftDayCanUseTiShiCnt = tips_free_day - localTiShiDataCnt;
                            int leftGameLevelCanUseTiShiCnt = max_tips_times - mIntUseTipsCnt;
                            leftDayCanUseTiShiCnt = leftDayCanUseTiShiCnt > leftGameLevelCanUseTiShiCnt ? leftGameLevelCanUseTiShiCnt : leftDayCanUseTiShiCnt;
                            int leftLevelLevCanUseTiShiCnt = free_tips_level - mIntUseTipsFreeCnt;
                            leftDayCanUseTiShiCnt = leftDayCanUseTiShiCnt > leftLevelLevCanUseTiShiCnt ? leftLevelLevCanUseTiShiCnt : leftDayCanUseTiShiCnt;
                            tiShiStatusBean.setTiShiStatus(0);
                            tiShiStatusBean.setFreeCnt(leftDayCanUseTiShiCnt);
                        }
                    }
                } else {
                    // On a new day, a daily limit of 0 or less means no free hints, even though
                    // the stored daily count is not read.
                    if (tips_free_day <= 0) {
                        tiShiStatusBean.setTiShiStatus(1);
                    } else {
                        //判断免费上限难度够么够，不够，下一步
                        if (mIntUseTipsFreeCnt >= free_tips_level) {
                            tiShiStatusBean.setTiShiStatus(1);
                            tiShiStatusBean.setFreeCnt(0);
                        } else {
                            // This is the same minimum as the same-day branch, but the daily
                            // remainder is the whole tips_free_day because today's count is taken
                            // as 0.
                            int leftDayCanUseTiShiCnt = tips_free_day;
                            int leftGameLevelCanUseTiShiCnt = max_tips_times - mIntUseTipsCnt;
                            leftDayCanUseTiShiCnt = leftDayCanUseTiShiCnt > leftGameLevelCanUseTiShiCnt ? leftGameLevelCanUseTiShiCnt : leftDayCanUseTiShiCnt;
                            int leftLevelLevCanUseTiShiCnt = free_tips_level - mIntUseTipsFreeCnt;
                            leftDayCanUseTiShiCnt = leftDayCanUseTiShiCnt > leftLevelLevCanUseTiShiCnt ? leftLevelLevCanUseTiShiCnt : leftDayCanUseTiShiCnt;
                            tiShiStatusBean.setTiShiStatus(0);
                            tiShiStatusBean.setFreeCnt(leftDayCanUseTiShiCnt);
                        }
                    }
                }
            }
        }
        return tiShiStatusBean;
    }

    private void onPageViewClick(View v) {
        // Taps rejected by mAntiShake are dropped before any sound plays.
        if (mAntiShake.check(v)) {
            return;
        }
        int id = v.getId();
        switch (id) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_tishi_click:
                AudioManager.getInstance(this).playVoice(R.raw.fill_gn, null);
                onTiShiClick();
                break;
            case R.id.ll_cachu_click:
                AudioManager.getInstance(this).playVoice(R.raw.fill_gn, null);
                onCaChuClick();
                break;
            case R.id.ll_chexiao_click:
                AudioManager.getInstance(this).playVoice(R.raw.fill_gn, null);
                onCheXiaoClick();
                break;
            case R.id.ll_biji_click:
                AudioManager.getInstance(this).playVoice(R.raw.fill_gn, null);
                //如果笔记模式的开关正在切换或者游戏状态不允许点击，则不切换
                onBiJiSwitchClick();
                break;
            case R.id.ll_qbbj_click:
                AudioManager.getInstance(this).playVoice(R.raw.fill_gn, null);
                onQuanBuBiJiClick();
                break;
            case R.id.iv_pause:
                AudioManager.getInstance(this).playVoice(R.raw.fill_gn, null);
                onPauseClick();
                break;
            case R.id.iv_setting:
                // Settings open only while the game allows clicks.
                if (mBooleanGameCanStartClick) {
                    ClickBean clickBean = new ClickBean();
                    clickBean.setMethod("OpenGameSetting");
                    ClickUtil.click(this, clickBean);
                } else {
                    return;
                }
                break;
            // The side click areas repeat the end digits, so left fills 1 and right fills 9.
            case R.id.view_click_fill_num_left:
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
            case R.id.view_click_fill_num_nine:
            case R.id.view_click_fill_num_right:
                fillNum(9);
                break;
            // Same as the digit row: left enters note 1 and right enters note 9.
            case R.id.view_click_fill_num_biji_left:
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
            case R.id.view_click_fill_num_biji_nine:
            case R.id.view_click_fill_num_biji_right:
                fillBiJi(9);
                break;
            case R.id.iv_skin:
                // mBooleanGameCanStartClick is cleared while the popup is built and shown, then
                // set back after showPop, so a second tap in between is ignored.
                if (mBooleanGameCanStartClick) {
                    mBooleanGameCanStartClick = false;
                } else {
                    return;
                }
                // The popup and its listener are created once and then reused.
                if (mSelectSkinPop == null) {
                    mSelectSkinPop = new SelectSkinPop(this, mImageSelectSkin, new SelectSkinPop.PopWindowOnClickListener() {
                        @Override
                        public void onClick(int type) {
                            // The listener claims the same flag while it handles a choice and
                            // releases it on both paths.
                            if (!mBooleanGameCanStartClick) {
                                return;
                            } else {
                                mBooleanGameCanStartClick = false;
                            }
                            boolean isVip = SharedPreferencesUtil.getInstance(JingDianShuDuLevelActivity.this).getIsVip();
                            // skins 1 and 2 require VIP unless skins are free
                            if (isVip || mBooleanSkinIsFree || (type != 1 && type != 2)) {
                                setSkinStatus(type);
                                mBooleanGameCanStartClick = true;
                            } else {
                                // Both after-VIP fields are cleared before the czVip click, so no
                                // view or action left by an earlier request stays attached to this
                                // one.
                                mViewClickAfterCzVip = null;
                                mRunnableAfterCzVip = null;
                                ClickBean clickBean = new ClickBean();
                                clickBean.setMethod("czVip");
                                ClickUtil.click(JingDianShuDuLevelActivity.this, clickBean);
                                mBooleanGameCanStartClick = true;
                            }
                        }
                    });
                }
                mSelectSkinPop.showPop(SharedPreferencesUtil.getInstance(this).getSkinType(), mBooleanSkinIsFree);
                mBooleanGameCanStartClick = true;
                break;
        }
    }

    /**
     * Toggles notes input. Both mBooleanGameCanStartClick and isBiJiSwitching must allow it, and
     * isBiJiSwitching is reset at the end.
     */
    private void onBiJiSwitchClick() {
        if (!mBooleanGameCanStartClick) {//游戏状态不允许点击时不响应
            return;
        }
        if (isBiJiSwitching) {
            return;
        } else {
            isBiJiSwitching = true;
        }
        // The flag flips first, so the branch below reads the new state.
        mBooleanBiJiOpenSwitch = !mBooleanBiJiOpenSwitch;
        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        int closeBiJiBtnId = R.mipmap.play_btn_bjoff;
        int openBiJiBtnId = R.mipmap.play_btn_bjon;
        switch (skinType) {
            case 0:
                break;
            case 1:
                openBiJiBtnId = R.mipmap.play_btn_bjon_hy;
                closeBiJiBtnId = R.mipmap.play_btn_bjoff_hy;
                break;
            case 2:
                openBiJiBtnId = R.mipmap.play_btn_bjon_night;
                closeBiJiBtnId = R.mipmap.play_btn_bjoff_night;
                break;
        }
        if (mBooleanBiJiOpenSwitch) {//点击为true，说明之前是false的，即之前按钮状态是关闭的，所以点完之后，就应该打开了
            mFrameLayoutBiJiBtns.setVisibility(View.VISIBLE);
            mImageBiJi.setImageResource(openBiJiBtnId);
            // The note button status check runs only when the notes panel opens.
            checkShowBiJiBtnStatus();
        } else {//点击为false，说明之前是true的，即之前按钮状态是打开的，所以点完之后，就应该是关闭的
            mFrameLayoutBiJiBtns.setVisibility(View.INVISIBLE);
            mImageBiJi.setImageResource(closeBiJiBtnId);
        }
        isBiJiSwitching = false;
    }
}
