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
 * Level screen holding the hint and all-notes buttons with their count badges, the notes toggle,
 * skin selection and the number keys. Hint limits come from a server rule and local usage records.
 */
public class JuChiShuDuLevelActivity extends BaseActivity {
    /**
     * Game type value that makes getTiShiData ask for the level-independent hint config.
     */
    private static final String GAME_TYPE_MRTZ = "mrtz";
    private static final int STATUS_0 = 0;
    private static final int STATUS_1 = 1;
    private static final int STATUS_2 = 2;
    /**
     * Stamina name passed to TiLiUtil for the all-notes button.
     */
    private static final String TI_LI_NAME_QBBJ = "tl_allbj";
    /**
     * Added to each hint limit in getTiShiStatusBean.
     */
    private int mIntExtraTiShiCnt;
    private ImageView mImageTishi;
    private ImageView mImageQbbj;
    private ImageView mImageBiJi;
    private ImageView mImageSelectSkin;
    private TextView mTextTiShiCnt;
    private TextView mTextTishiText;
    private TextView mTextQbbjCnt;
    private TextView mTextQbbj;
    private boolean mBooleanGameCanStartClick;
    private boolean mBooleanSkinIsFree;
    private SelectSkinPop mSelectSkinPop;
    private String mStringGameType;
    private String mStringMode;
    private String mStringLevel;
    /**
     * Compared against the per-level maximum. mIntUseTipsFreeCnt below is compared against the
     * per-level free limit.
     */
    private int mIntUseTipsCnt;
    private int mIntUseTipsFreeCnt;
    private TiShiRuleBean mTiShiRuleBean;
    private View mViewClickAfterCzVip;
    private Runnable mRunnableAfterCzVip;
    private FrameLayout mFrameLayoutBiJiBtns;
    private boolean mBooleanBiJiOpenSwitch;
    private boolean isBiJiSwitching;

    /**
     * Skin 1 and 2 have their own icon and colours. Any other skin value keeps the day icon and
     * light colours set above.
     */
    private void setQbbjStatusUI() {
        QBBJStatusBean bean = getQbbjStatusBean();
        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        int textColor = getResources().getColor(R.color.color_game_allbiji_light);
        int cntBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_light);
        int cntTextColor = getResources().getColor(R.color.color_game_tishitext_cnt_light);
        int resNormal = R.mipmap.play_btn_allbj_day;
        switch (skinType) {
            case 1:
                resNormal = R.mipmap.play_btn_qb_bjon_hy;
                textColor = getResources().getColor(R.color.color_game_allbiji_eye);
                cntBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_eye);
                cntTextColor = getResources().getColor(R.color.color_game_tishitext_cnt_eye);
                break;
            case 2:
                resNormal = R.mipmap.play_btn_bjall_night;
                textColor = getResources().getColor(R.color.color_game_allbiji_night);
                cntBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_night);
                cntTextColor = getResources().getColor(R.color.color_game_tishitext_cnt_night);
                break;
            default:
                textColor = getResources().getColor(R.color.color_game_allbiji_light);
                cntBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_light);
                cntTextColor = getResources().getColor(R.color.color_game_tishitext_cnt_light);
                break;
        }
        mTextQbbj.setTextColor(textColor);

        int status = bean.getQbbjStatus();
        switch (status) {
            case 0:
                mImageQbbj.setImageResource(resNormal);
                int freeCnt = bean.getFreeCnt();
                if (freeCnt > 0) {
                    mTextQbbjCnt.setVisibility(View.VISIBLE);
                    mTextQbbjCnt.setText(freeCnt + "");
                } else {
                    mTextQbbjCnt.setVisibility(View.INVISIBLE);
                }
                // The badge background must be a GradientDrawable, or this cast throws. Its colour
                // is set for the current skin even when the badge is hidden.
                GradientDrawable drawable = (GradientDrawable) mTextQbbjCnt.getBackground();
                drawable.setColor(cntBgColor);
                mTextQbbjCnt.setBackground(drawable);
                mTextQbbjCnt.setTextColor(cntTextColor);
                break;
            case 1:
                mImageQbbj.setImageResource(resNormal);
                mTextQbbjCnt.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * A VIP always gets status 0 with a free count of 0, so the badge stays hidden. A non-VIP gets
     * status 0 with the stamina count while stamina remains, and status 1 otherwise.
     */
    private QBBJStatusBean getQbbjStatusBean() {
        QBBJStatusBean bean = new QBBJStatusBean();
        if (SharedPreferencesUtil.getInstance(this).getIsVip()) {
            bean.setFreeCnt(0);
            bean.setQbbjStatus(0);
            return bean;
        } else {
            if (TiLiUtil.hasTili(this, TI_LI_NAME_QBBJ)) {
                int tiliCnt = TiLiUtil.getHasTiliCnt(this, TI_LI_NAME_QBBJ);
                bean.setFreeCnt(tiliCnt);
                bean.setQbbjStatus(0);
            } else {
                bean.setFreeCnt(0);
                bean.setQbbjStatus(1);
            }
        }
        return bean;
    }

    /**
     * The daily-challenge game type always asks for mtype "mrtz" and level "0", whatever the
     * current mode and level. Other types send the current mode and level.
     */
    private void getTiShiData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "getTishiConfig");
        if (GAME_TYPE_MRTZ.equals(mStringGameType)) {
            params.put("mtype", GAME_TYPE_MRTZ);
            params.put("level", "0");
        } else {
            params.put("mtype", mStringMode);
            params.put("level", mStringLevel);
        }
        HttpUtil.getInstance().postFormRequest(this, "https://app.example//shudu/game/tishi.ashx", params, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // An empty response leaves the previous rule and the UI unchanged. Network
                // failures are ignored in the same way.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                // The rule is replaced before its status is checked, so a response with a non-zero
                // status still replaces the rule that getTiShiStatusBean reads.
                mTiShiRuleBean = mGson.fromJson(result, TiShiRuleBean.class);
                if (mTiShiRuleBean.getStatus() == 0) {
                    setTiShiStatusUI();
                } else {
                    RequestFailStausUtil.handlerRequestErrorStatus(JuChiShuDuLevelActivity.this, result);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });
    }

    /**
     * The text colour is applied before the null check, so it follows the skin even when the
     * disabled icon is shown.
     */
    private void setTiShiStatusUI() {
        TiShiStatusBean bean = getTiShiStatusBean();
        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        int textColor = getResources().getColor(R.color.color_game_allbiji_light);
        int cntBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_light);
        int cntTextColor = getResources().getColor(R.color.color_game_tishitext_cnt_light);
        int resDisable = R.mipmap.play_btn_ts1;
        int resNormal = R.mipmap.play_btn_ts;
        switch (skinType) {
            case 1:
                resNormal = R.mipmap.play_btn_ts_hy;
                resDisable = R.mipmap.play_btn_ts_hy_jy;
                textColor = getResources().getColor(R.color.color_game_allbiji_eye);
                cntBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_eye);
                cntTextColor = getResources().getColor(R.color.color_game_tishitext_cnt_eye);
                break;
            case 2:
                resNormal = R.mipmap.play_btn_ts_night;
                resDisable = R.mipmap.play_btn_ts_night_jy;
                textColor = getResources().getColor(R.color.color_game_allbiji_night);
                cntBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_night);
                cntTextColor = getResources().getColor(R.color.color_game_tishitext_cnt_night);
                break;
            default:
                textColor = getResources().getColor(R.color.color_game_allbiji_light);
                cntBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_light);
                cntTextColor = getResources().getColor(R.color.color_game_tishitext_cnt_light);
                break;
        }
        mTextTishiText.setTextColor(textColor);
        if (bean == null) {
            mImageTishi.setImageResource(resDisable);
            mTextTiShiCnt.setVisibility(View.INVISIBLE);
            return;
        }
        int status = bean.getTiShiStatus();
        switch (status) {
            case 0:
                mImageTishi.setImageResource(resNormal);
                // VIPs get the normal icon with no badge, because getTiShiStatusBean leaves their
                // free count at 0.
                if (SharedPreferencesUtil.getInstance(this).getIsVip()) {
                    mTextTiShiCnt.setVisibility(View.INVISIBLE);
                } else {
                    mTextTiShiCnt.setVisibility(View.VISIBLE);
                    GradientDrawable drawable = (GradientDrawable) mTextTiShiCnt.getBackground();
                    drawable.setColor(cntBgColor);
                    mTextTiShiCnt.setBackground(drawable);
                    mTextTiShiCnt.setTextColor(cntTextColor);

                    int freeCnt = bean.getFreeCnt();
                    mTextTiShiCnt.setText(freeCnt + "");
                }
                break;
            case 1:
                mImageTishi.setImageResource(resNormal);
                mTextTiShiCnt.setVisibility(View.INVISIBLE);
                break;
            case 2:
                mImageTishi.setImageResource(resDisable);
                mTextTiShiCnt.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Status 0 shows the normal icon with a free-count badge, status 1 shows the normal icon
     * without a badge, and status 2 shows the disabled icon. Until the rule has been loaded the
     * result is status 2 with a free count of 0. This method never returns null.
     */
    private TiShiStatusBean getTiShiStatusBean() {
        TiShiStatusBean bean = new TiShiStatusBean();
        bean.setFreeCnt(0);
        bean.setTiShiStatus(STATUS_2);
        if (mTiShiRuleBean == null) {
            return bean;
        }
        // Local usage is stored under a key that comes from the server rule. If nothing is stored,
        // the counters start at zero and the day time is set to now, so the same-day branch below
        // applies.
        String localData = SharedPreferencesUtil.getInstance(this).getTiShiData(mTiShiRuleBean.getLocal_storage_key());
        LocalTiShiBean localBean;
        if (!TextUtils.isEmpty(localData)) {
            localBean = mGson.fromJson(localData, LocalTiShiBean.class);
        } else {
            localBean = new LocalTiShiBean();
            localBean.setTips_ad_date(0);
            localBean.setTips_free_date(0);
            localBean.setTips_ad_total(0);
            localBean.setTips_free_total(0);
            localBean.setTips_day_time(System.currentTimeMillis());
        }

        // The extra hint count is added to all four limits (daily free, overall free, per-level
        // maximum, per-level free), so each one is raised by the same amount. For example, with a
        // daily free limit of 3 and mIntExtraTiShiCnt of 2, freeDay is 5.
        int freeDay = mTiShiRuleBean.getFree_tips_day() + mIntExtraTiShiCnt;
        int freeTotal = mTiShiRuleBean.getFree_tips_total() + mIntExtraTiShiCnt;
        int maxTiShi = mTiShiRuleBean.getMax_tips_times() + mIntExtraTiShiCnt;
        int freeTips = mTiShiRuleBean.getFree_tips_level() + mIntExtraTiShiCnt;

        // This check comes before the VIP check, so even a VIP gets status 2 (disabled icon) once
        // the per-level maximum is reached.
        if (mIntUseTipsCnt >= maxTiShi) {
            bean.setTiShiStatus(STATUS_2);
            return bean;
        }

        if (SharedPreferencesUtil.getInstance(this).getIsVip()) {
            bean.setTiShiStatus(STATUS_0);
            return bean;
        }

        int hasUserFreeTotal = localBean.getTips_free_total();
        int hasUserFreeDay = localBean.getTips_free_date();

        // The overall free limit is checked before the day, so once it is used up the result is
        // status 1 whatever today's count is.
        if (hasUserFreeTotal >= freeTotal) {
            bean.setTiShiStatus(STATUS_1);
            return bean;
        }
        // The free count shown is the smallest of the remaining level, day and overall limits
        if (CalendarUtil.isSameData(System.currentTimeMillis(), localBean.getTips_day_time())) {
            if (hasUserFreeDay >= freeDay) {
                bean.setTiShiStatus(STATUS_1);
            } else {
                if (mIntUseTipsFreeCnt >= freeTips) {
                    bean.setTiShiStatus(STATUS_1);
                    bean.setFreeCnt(0);
                } else {
                    // Worked example: maxTiShi 5 with 2 used leaves 3; freeDay 3 with 2 used today
                    // leaves 1; freeTips 2 with none used leaves 2. The badge then shows the
                    // minimum, 1.
                    int freeCnt = maxTiShi - mIntUseTipsCnt;
                    int todayCanUseFreeCnt = (freeDay - hasUserFreeDay) > freeCnt ? freeCnt : (freeDay - hasUserFreeDay);
                    int oneLevelCanUseFreeCnt = (freeTips - mIntUseTipsFreeCnt) > todayCanUseFreeCnt ? todayCanUseFreeCnt : (freeTips - mIntUseTipsFreeCnt);
                    bean.setTiShiStatus(STATUS_0);
                    bean.setFreeCnt(oneLevelCanUseFreeCnt);
                }
            }
        } else {
            // A stored day that is not today counts as zero use today, so the full freeDay is
            // available and the stored tips_free_date is not read. A non-positive freeDay means no
            // free hints at all.
            if (freeDay <= 0) {
                bean.setTiShiStatus(STATUS_1);
            } else {
                if (mIntUseTipsFreeCnt >= freeTips) {
                    bean.setTiShiStatus(STATUS_1);
                    bean.setFreeCnt(0);
                } else {
                    int freeCnt = maxTiShi - mIntUseTipsCnt;
                    int todayCanUseFreeCnt = freeDay > freeCnt ? freeCnt : freeDay;
                    int oneLevelCanUseFreeCnt = (freeTips - mIntUseTipsFreeCnt) > todayCanUseFreeCnt ? todayCanUseFreeCnt : (freeTips - mIntUseTipsFreeCnt);
                    bean.setTiShiStatus(STATUS_0);
                    bean.setFreeCnt(oneLevelCanUseFreeCnt);
                }
            }
        }
        return bean;
    }

    private void onPageViewClick(View view) {
        // A click is handled only when mAntiShake.check returns false.
        if (!mAntiShake.check(view)) {
            switch (view.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.iv_pause:
                    AudioManager.getInstance(this).playVoice(R.raw.fill_gn, null);
                    onPauseClick();
                    break;
                case R.id.iv_setting:
                    if (!mBooleanGameCanStartClick) {
                        return;
                    }
                    ClickBean clickBean = new ClickBean();
                    clickBean.setMethod("OpenGameSetting");
                    ClickUtil.click(this, clickBean);
                    break;
                case R.id.iv_skin:
                    if (!mBooleanGameCanStartClick) {
                        return;
                    }
                    // The flag is cleared while the popup is built and shown and restored
                    // afterwards. Other guarded actions, and the popup's own callback, return
                    // early while it is false.
                    mBooleanGameCanStartClick = false;
                    if (mSelectSkinPop == null) {
                        mSelectSkinPop = new SelectSkinPop(this, mImageSelectSkin, new SelectSkinPop.PopWindowOnClickListener() {
                            @Override
                            public void onClick(int selectSkin) {
                                if (!mBooleanGameCanStartClick) {
                                    return;
                                }
                                mBooleanGameCanStartClick = false;
                                boolean isVip = SharedPreferencesUtil.getInstance(JuChiShuDuLevelActivity.this).getIsVip();
                                // A non-VIP picking skin 1 or 2 without a free skin is sent to the
                                // VIP screen instead, and the skin is left unchanged. The pending
                                // after-VIP view and runnable are cleared first.
                                if (!isVip && !mBooleanSkinIsFree && (selectSkin == 1 || selectSkin == 2)) {
                                    mViewClickAfterCzVip = null;
                                    mRunnableAfterCzVip = null;
                                    ClickBean clickBean = new ClickBean();
                                    clickBean.setMethod("czVip");
                                    ClickUtil.click(JuChiShuDuLevelActivity.this, clickBean);
                                    // The flag must be restored before returning, or every guarded
                                    // click would stay blocked.
                                    mBooleanGameCanStartClick = true;
                                    return;
                                }

                                setSkinStatus(selectSkin);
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
                case R.id.ll_chexiao_click:
                    AudioManager.getInstance(this).playVoice(R.raw.fill_gn, null);
                    onCheXiaoClick();
                    break;
                case R.id.ll_cachu_click:
                    AudioManager.getInstance(this).playVoice(R.raw.fill_gn, null);
                    onCaChuClick();
                    break;
                case R.id.ll_tishi_click:
                    AudioManager.getInstance(this).playVoice(R.raw.fill_gn, null);
                    onTiShiClick();
                    break;
                case R.id.ll_qbbj_click:
                    AudioManager.getInstance(this).playVoice(R.raw.fill_gn, null);
                    onQuanBuBiJiClick();
                    break;
                // The left key fills 1 just like the one key, and the right key below fills 9 like
                // the nine key. The note keys follow the same mapping.
                case R.id.view_click_fill_num_one:
                case R.id.view_click_fill_num_left:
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

                case R.id.view_click_fill_num_biji_one:
                case R.id.view_click_fill_num_biji_left:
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
                default:
                    break;
            }
        }
    }

    /**
     * This only acts while game clicks are allowed. isBiJiSwitching drops a re-entrant toggle
     * until the icon and the note buttons have been updated.
     */
    private void onBiJiSwitchClick() {
        if (mBooleanGameCanStartClick) {
            if (isBiJiSwitching) {
                return;
            }
            isBiJiSwitching = true;
            mBooleanBiJiOpenSwitch = !mBooleanBiJiOpenSwitch;
            int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
            int resNormal = R.mipmap.play_btn_bjon;
            int resDisable = R.mipmap.play_btn_bjoff;
            switch (skinType) {
                case 1:
                    resNormal = R.mipmap.play_btn_bjon_hy;
                    resDisable = R.mipmap.play_btn_bjoff_hy;
                    break;
                case 2:
                    resNormal = R.mipmap.play_btn_bjon_night;
                    resDisable = R.mipmap.play_btn_bjoff_night;
                    break;
                default:
                    break;
            }
            if (mBooleanBiJiOpenSwitch) {
                mFrameLayoutBiJiBtns.setVisibility(View.VISIBLE);
                mImageBiJi.setImageResource(resNormal);
                // The note button state is refreshed only when notes are switched on. Switching
                // off just hides the buttons.
                checkShowBiJiBtnStatus();
            } else {
                mFrameLayoutBiJiBtns.setVisibility(View.INVISIBLE);
                mImageBiJi.setImageResource(resDisable);
            }
            isBiJiSwitching = false;
        }
    }

}
