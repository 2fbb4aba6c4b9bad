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

public class DuiJiaoXianShuDuLevelActivity extends BaseActivity {

    private String mStringGameType;// "mrtz" 每日挑战

    private String mStringMode;// 游戏模式

    private String mStringLevel;

    private View mViewClickAfterCzVip;
    private Runnable mRunnableAfterCzVip;

    private TiShiRuleBean mTiShiRuleBean;// 提示规则
    private int mIntExtraTiShiCnt;// 额外提示次数

    // 提示保存相关字段
    private int mIntUseTipsCnt;// 当前游戏已使用的次数
    private int mIntUseTipsFreeCnt;// 当前游戏已使用的免费次数

    private FrameLayout mFrameLayoutBiJiBtns;
    private ImageView mImageBiJi;
    private ImageView mImageQbbj;
    private ImageView mImageSelectSkin;
    private ImageView mImageTishi;
    private TextView mTextQbbj;
    private TextView mTextQbbjCnt;
    private TextView mTextTiShiCnt;
    private TextView mTextTishiText;
    private SelectSkinPop mSelectSkinPop;

    private boolean mBooleanBiJiOpenSwitch;// 笔记开关标记

    private boolean isBiJiSwitching;// 防抖标志位，是否正在切换

    private boolean mBooleanSkinIsFree;// 是否免费提供vip皮肤



    private boolean mBooleanGameCanStartClick;



    private void setQbbjStatusUI() {
        QBBJStatusBean bean = getQbbjStatusBean();

        // Skin types are 0 day, 1 eye care and 2 night. Any other value keeps the light defaults
        // set below.
        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        int txColor = getResources().getColor(R.color.color_game_allbiji_light);
        int tishiBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_light);
        int tishiTxColor = getResources().getColor(R.color.color_game_tishitext_cnt_light);
        int drawableRes = R.mipmap.play_btn_allbj_day;
        switch (skinType) {
            case 0:// 白天
                txColor = getResources().getColor(R.color.color_game_allbiji_light);
                tishiBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_light);
                tishiTxColor = getResources().getColor(R.color.color_game_tishitext_cnt_light);
                break;
            case 1:// 护眼
                drawableRes = R.mipmap.play_btn_qb_bjon_hy;
                txColor = getResources().getColor(R.color.color_game_allbiji_eye);
                tishiBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_eye);
                tishiTxColor = getResources().getColor(R.color.color_game_tishitext_cnt_eye);
                break;
            case 2:// 夜间
                drawableRes = R.mipmap.play_btn_bjall_night;
                txColor = getResources().getColor(R.color.color_game_allbiji_night);
                tishiBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_night);
                tishiTxColor = getResources().getColor(R.color.color_game_tishitext_cnt_night);
                break;
        }

        mTextQbbj.setTextColor(txColor);
        switch (bean.getQbbjStatus()) {
            case 0:// 有免费次数
                mImageQbbj.setImageResource(drawableRes);
                int cnt = bean.getFreeCnt();
                if (cnt > 0) {
                    mTextQbbjCnt.setVisibility(View.VISIBLE);
                    mTextQbbjCnt.setText("" + cnt);
                } else {
                    mTextQbbjCnt.setVisibility(View.INVISIBLE);
                }

                // The badge background must be a GradientDrawable, or this cast throws. Its colour
                // is changed to match the skin.
                GradientDrawable gradientDrawable = (GradientDrawable) mTextQbbjCnt.getBackground();
                gradientDrawable.setColor(tishiBgColor);
                mTextQbbjCnt.setBackground(gradientDrawable);
                mTextQbbjCnt.setTextColor(tishiTxColor);
                break;
            case 1:// 没有免费次数
                mImageQbbj.setImageResource(drawableRes);
                mTextQbbjCnt.setVisibility(View.INVISIBLE);
                break;
        }
    }

    private QBBJStatusBean getQbbjStatusBean() {
        QBBJStatusBean bean = new QBBJStatusBean();

        // VIP always gets status 0 with a zero count, so the count badge stays hidden.
        if (SharedPreferencesUtil.getInstance(this).getIsVip()) {
            bean.setFreeCnt(0);
            bean.setQbbjStatus(0);
            return bean;
        }

        // The free count comes from the "tl_allbj" stamina entry. Without any left, status 1 shows
        // the button without a badge.
        if (TiLiUtil.hasTili(this, "tl_allbj")) {
            bean.setFreeCnt(TiLiUtil.getHasTiliCnt(this, "tl_allbj"));
            bean.setQbbjStatus(0);
        } else {
            bean.setFreeCnt(0);
            bean.setQbbjStatus(1);
        }

        return bean;
    }


    private void getTiShiData() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("action", "getTishiConfig");
        // The daily challenge always asks for level "0" under type "mrtz", whatever mode and level
        // are set.
        if ("mrtz".equals(mStringGameType)) {
            hashMap.put("mtype", "mrtz");
            hashMap.put("level", "0");
        } else {
            hashMap.put("mtype", mStringMode);
            hashMap.put("level", mStringLevel);
        }

        HttpUtil.getInstance().postFormRequest(this, "https://app.game-api.example//shudu/game/tishi.ashx", hashMap, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // An empty response leaves the rules and the hint button unchanged.
                if (TextUtils.isEmpty(result)) {
                    return;
                }

                mTiShiRuleBean = mGson.fromJson(result, TiShiRuleBean.class);

                // Status 0 means the rules are usable. Any other status is handed to the shared
                // error handler, but the parsed bean is still kept.
                if (mTiShiRuleBean.getStatus() == 0) {
                    setTiShiStatusUI();
                } else {
                    RequestFailStausUtil.handlerRequestErrorStatus(DuiJiaoXianShuDuLevelActivity.this, result);
                }
            }

            // Failures are ignored. mTiShiRuleBean stays as it was, so the hint button keeps its
            // last state, or stays greyed if no rules were ever loaded.
            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });
    }

    /**
     * 设置提示按钮的状态
     */
    private void setTiShiStatusUI() {
        TiShiStatusBean bean = getTiShiStatusBean();

        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        int txColor = getResources().getColor(R.color.color_game_allbiji_light);
        int tishiBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_light);
        int tishiTxColor = getResources().getColor(R.color.color_game_tishitext_cnt_light);
        int drawableRes = R.mipmap.play_btn_ts;
        int drawableResJy = R.mipmap.play_btn_ts1;
        switch (skinType) {
            case 0:// 白天
                txColor = getResources().getColor(R.color.color_game_allbiji_light);
                tishiBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_light);
                tishiTxColor = getResources().getColor(R.color.color_game_tishitext_cnt_light);
                break;
            case 1:// 护眼
                drawableRes = R.mipmap.play_btn_ts_hy;
                drawableResJy = R.mipmap.play_btn_ts_hy_jy;
                txColor = getResources().getColor(R.color.color_game_allbiji_eye);
                tishiBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_eye);
                tishiTxColor = getResources().getColor(R.color.color_game_tishitext_cnt_eye);
                break;
            case 2:// 夜间
                drawableRes = R.mipmap.play_btn_ts_night;
                drawableResJy = R.mipmap.play_btn_ts_night_jy;
                txColor = getResources().getColor(R.color.color_game_allbiji_night);
                tishiBgColor = getResources().getColor(R.color.color_game_tishibg_cnt_night);
                tishiTxColor = getResources().getColor(R.color.color_game_tishitext_cnt_night);
                break;
        }

        mTextTishiText.setTextColor(txColor);

        // A missing status shows the greyed image and no count.
        if (bean == null) {
            mImageTishi.setImageResource(drawableResJy);
            mTextTiShiCnt.setVisibility(View.INVISIBLE);
            return;
        }

        switch (bean.getTiShiStatus()) {
            case 0: // 0 免费提示   // 1 无免费次数   // 2 灰色不可用
                mImageTishi.setImageResource(drawableRes);
                // VIP sees the active image but no count. The return skips the badge styling.
                if (SharedPreferencesUtil.getInstance(this).getIsVip()) {
                    mTextTiShiCnt.setVisibility(View.INVISIBLE);
                    return;
                }
                mTextTiShiCnt.setVisibility(View.VISIBLE);

                GradientDrawable gradientDrawable = (GradientDrawable) mTextTiShiCnt.getBackground();
                gradientDrawable.setColor(tishiBgColor);
                mTextTiShiCnt.setBackground(gradientDrawable);
                mTextTiShiCnt.setTextColor(tishiTxColor);

                int cnt = bean.getFreeCnt();
                mTextTiShiCnt.setText("" + cnt);
                break;
            case 1:

                mImageTishi.setImageResource(drawableRes);
                mTextTiShiCnt.setVisibility(View.INVISIBLE);
                break;

            case 2:

                mImageTishi.setImageResource(drawableResJy);
                mTextTiShiCnt.setVisibility(View.INVISIBLE);
                break;
        }
    }

    private TiShiStatusBean getTiShiStatusBean() {
        TiShiStatusBean bean = new TiShiStatusBean();
        // The default is greyed out (2) with no free tips. It is returned while the rules are not
        // loaded yet.
        bean.setFreeCnt(0);
        bean.setTiShiStatus(2);

        if (mTiShiRuleBean == null) {
            return bean;
        }

        // The stored usage is read under a key given by the server rules. If nothing is stored, a
        // record with zero counters and the current time is built here but not written back.
        String localStorageKeyData = SharedPreferencesUtil.getInstance(this).getTiShiData(mTiShiRuleBean.getLocal_storage_key());
        LocalTiShiBean localTiShiBean;
        if (!TextUtils.isEmpty(localStorageKeyData)) {
            // 获取本地存储的提示数据
            localTiShiBean = mGson.fromJson(localStorageKeyData, LocalTiShiBean.class);
        } else {
            // 生成本地存储的提示数据
            localTiShiBean = new LocalTiShiBean();
            localTiShiBean.setTips_ad_date(0);
            localTiShiBean.setTips_free_date(0);
            localTiShiBean.setTips_ad_total(0);
            localTiShiBean.setTips_free_total(0);
            long time = System.currentTimeMillis();
            localTiShiBean.setTips_day_time(time);
        }

        // Every configured limit is raised by the same extra hint count. For example, with
        // free_tips_day 3, free_tips_total 10, max_tips_times 5, free_tips_level 2 and an extra
        // count of 1, the limits become 4, 11, 6 and 3.
        int limitDayFreeCnt = mTiShiRuleBean.getFree_tips_day() + mIntExtraTiShiCnt;
        int limitTotalFreeCnt = mTiShiRuleBean.getFree_tips_total() + mIntExtraTiShiCnt;
        int everyLevelTips = mTiShiRuleBean.getMax_tips_times() + mIntExtraTiShiCnt;
        int everyLevelFreeCnt = mTiShiRuleBean.getFree_tips_level() + mIntExtraTiShiCnt;

        // The per-level cap on all tips is checked before the VIP check, so VIP users are also
        // greyed out (status 2) once it is reached.
        if (mIntUseTipsCnt >= everyLevelTips) {
            return bean;
        }

        // VIP gets status 0 with a zero count. setTiShiStatusUI hides the count badge for VIP.
        if (SharedPreferencesUtil.getInstance(this).getIsVip()) {
            bean.setTiShiStatus(0);
            return bean;
        }

        int tips_free_total = localTiShiBean.getTips_free_total();
        int tips_free_date = localTiShiBean.getTips_free_date();

        // Once the lifetime free total is used up, status 1 is shown even if the daily or level
        // free tips remain.
        if (tips_free_total >= limitTotalFreeCnt) {
            bean.setTiShiStatus(1);
            return bean;
        }

        // If the stored day is not today, this day's free counter is treated as zero, so the whole
        // daily limit is available again.
        if (!CalendarUtil.isSameData(System.currentTimeMillis(), localTiShiBean.getTips_day_time())) {
            if (limitDayFreeCnt <= 0) {
                bean.setTiShiStatus(1);
            } else if (mIntUseTipsFreeCnt >= everyLevelFreeCnt) {
                bean.setTiShiStatus(1);
                bean.setFreeCnt(0);
            } else {
                // The free count is the smallest of three values: tips left in this level, the
                // daily limit, and free tips left in this level. For example, 6 - 2 used = 4, then
                // the day limit of 4 keeps it at 4, then 3 - 1 used free = 2, so 2 is shown.
                int freeCnt = everyLevelTips - mIntUseTipsCnt;
                if (limitDayFreeCnt <= freeCnt) {
                    freeCnt = limitDayFreeCnt;
                }
                if (freeCnt > everyLevelFreeCnt - mIntUseTipsFreeCnt) {
                    freeCnt = everyLevelFreeCnt - mIntUseTipsFreeCnt;
                }
                bean.setTiShiStatus(0);
                bean.setFreeCnt(freeCnt);
            }
        } else {
            // On the same day, the free tips already used today are counted against the daily
            // limit.
            if (tips_free_date >= limitDayFreeCnt) {
                bean.setTiShiStatus(1);
            } else if (mIntUseTipsFreeCnt >= everyLevelFreeCnt) {
                bean.setTiShiStatus(1);
                bean.setFreeCnt(0);
            } else {
                int freeCnt = everyLevelTips - mIntUseTipsCnt;
                // These are the daily free tips still left today. For example, a limit of 4 with 3
                // used leaves 1, which caps the count below.
                int tempDayCnt = limitDayFreeCnt - tips_free_date;
                if (tempDayCnt <= freeCnt) {
                    freeCnt = tempDayCnt;
                }
                if (freeCnt > everyLevelFreeCnt - mIntUseTipsFreeCnt) {
                    freeCnt = everyLevelFreeCnt - mIntUseTipsFreeCnt;
                }
                bean.setTiShiStatus(0);
                bean.setFreeCnt(freeCnt);
            }
        }

        return bean;
    }

    private void onPageViewClick(View v) {
        // Repeated taps caught by the anti-shake check are dropped.
        if (mAntiShake.check(v)) {
            return;
        }

        switch (v.getId()) {
            case R.id.iv_back:
                // 返回键
                finish();
                break;
            case R.id.iv_pause:
                // 暂停键
                AudioManager.getInstance(this).playVoice(R.raw.fill_gn, null);
                onPauseClick();
                break;
            case R.id.iv_skin:
                // 皮肤切换
                if (!mBooleanGameCanStartClick) {
                    return;
                }
                // The flag is cleared while the popup is built and shown, then set again once
                // showPop returns.
                mBooleanGameCanStartClick = false;

                if (mSelectSkinPop == null) {
                    mSelectSkinPop = new SelectSkinPop(this, mImageSelectSkin, new SelectSkinPop.PopWindowOnClickListener() {
                        @Override
                        public void onClick(int position) {
                            // The popup callback uses the same flag, so a skin choice is ignored
                            // while another click is being handled.
                            if (!mBooleanGameCanStartClick) {
                                return;
                            }
                            mBooleanGameCanStartClick = false;

                            // 如果点击了vip皮肤 并且没有vip 并且皮肤不免费 直接弹vip弹窗
                            if (!SharedPreferencesUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).getIsVip() && !mBooleanSkinIsFree
                                    && (position == 1 || position == 2)) {
                                // Clear any pending after-recharge action, so that recharging from
                                // here does not repeat an older click.
                                mViewClickAfterCzVip = null;
                                mRunnableAfterCzVip = null;

                                ClickBean clickBean = new ClickBean();
                                clickBean.setMethod("czVip");
                                ClickUtil.click(DuiJiaoXianShuDuLevelActivity.this, clickBean);
                                // The flag must be set again before returning, or all later
                                // guarded clicks would be blocked.
                                mBooleanGameCanStartClick = true;
                                return;
                            }

                            setSkinStatus(position);
                            mBooleanGameCanStartClick = true;
                        }
                    });
                }

                mSelectSkinPop.showPop(SharedPreferencesUtil.getInstance(this).getSkinType(), mBooleanSkinIsFree);
                mBooleanGameCanStartClick = true;
                break;
            case R.id.iv_setting:
                // 设置键
                if (!mBooleanGameCanStartClick) {
                    return;
                }

                ClickBean clickBean = new ClickBean();
                clickBean.setMethod("OpenGameSetting");
                ClickUtil.click(this, clickBean);
                break;

            case R.id.ll_cachu_click:
                AudioManager.getInstance(this).playVoice(R.raw.fill_gn, null);
                onCaChuClick();
                break;
            case R.id.ll_chexiao_click:
                AudioManager.getInstance(this).playVoice(R.raw.fill_gn, null);
                onCheXiaoClick();
                break;
            case R.id.ll_tishi_click:
                AudioManager.getInstance(this).playVoice(R.raw.fill_gn, null);
                onTiShiClick();
                break;
            case R.id.ll_qbbj_click:
                AudioManager.getInstance(this).playVoice(R.raw.fill_gn, null);
                onQuanBuBiJiClick();
                break;
            case R.id.ll_biji_click:
                AudioManager.getInstance(this).playVoice(R.raw.fill_gn, null);
                onBiJiSwitchClick();
                break;

            // The left key is the same as 1, and the right key is the same as 9.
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

            // Notes keys use the same mapping: left is 1 and right is 9.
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


    /**
     * 笔记快捷方式按钮切换
     */
    private void onBiJiSwitchClick() {
        if (!mBooleanGameCanStartClick) {
            return;
        }
        // The guard is set and cleared in the same method. It stops a nested call made while the
        // switch runs.
        if (isBiJiSwitching) {
            return;
        }

        isBiJiSwitching = true;
        // The state is flipped first, so the icon and the visibility below show the new state.
        mBooleanBiJiOpenSwitch = !mBooleanBiJiOpenSwitch;

        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        int resOn = R.mipmap.play_btn_bjon;
        int res = R.mipmap.play_btn_bjoff;
        switch (skinType) {
            case 0:// 白天
                break;
            case 1:// 护眼
                resOn = R.mipmap.play_btn_bjon_hy;
                res = R.mipmap.play_btn_bjoff_hy;
                break;
            case 2:// 夜间
                resOn = R.mipmap.play_btn_bjon_night;
                res = R.mipmap.play_btn_bjoff_night;
                break;
        }

        if (mBooleanBiJiOpenSwitch) {
            mFrameLayoutBiJiBtns.setVisibility(View.VISIBLE);
            mImageBiJi.setImageResource(resOn);
            // The notes buttons are only checked when the panel is opened.
            checkShowBiJiBtnStatus();
        } else {
            mFrameLayoutBiJiBtns.setVisibility(View.INVISIBLE);
            mImageBiJi.setImageResource(res);
        }

        isBiJiSwitching = false;
    }


}
