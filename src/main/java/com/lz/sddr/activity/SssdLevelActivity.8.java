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

public class SssdLevelActivity extends BaseActivity {

    private String mStringMode;
    private String mStringLevel;
    private String mStringGameType;
    private int mIntMaxLevel;
    private boolean mBooleanIsDk;

    private TextView mTextTishiText,mTextSpentTime;
    private ImageView mImageTishi, mImageQbbj;
    private TextView mTextQbbj;
    private TextView mTextQbbjCnt, mTextTiShiCnt;

    private int mIntMaxErrorCnts;
    private int mIntLevelTotalErrorCnts;
    private int mIntCurrentErrorCnts;
    private long mLongGameTime;

    private JingDianShuDuLevelBean mJingDianShuDuLevelBean;

    private Runnable mRunnableAfterCzVip;
    private View mViewClickAfterCzVip;

    private TiShiRuleBean mTiShiRuleBean;
    private int mIntExtraErrorCnt;//额外的允许错误次数,通过观看视频,查看视频后扩容的次数
    private int mIntExtraTiShiCnt;//额外的允许点击提示按钮的次数
    private int mIntUseTipsCnt;//已使用的提示次数
    private int mIntUseTipsFreeCnt;//已使用的免费提示次数

    /**
     * 通关
     */
    public void passLevel() {
        cancleAddGameTime();
        //清除数据
        SharedPreferencesUtil.getInstance(this).setResumeLevelData(mStringMode, mBooleanIsDk,
                mStringLevel, "");
        SharedPreferencesUtil.getInstance(this).setResumeLevelStatusData(mStringMode,
                mBooleanIsDk, mStringLevel, "");
        //通关弹窗
        DialogUtil.getInstance().showPassLevelDialog(this, mStringLevel, mIntMaxLevel, mStringMode,
                mStringGameType, mIntCurrentErrorCnts, mIntMaxErrorCnts, mIntLevelTotalErrorCnts,
                mTextSpentTime.getText().toString(), mStringMode, mLongGameTime, new IOnBtnClick() {
            @Override
            public void onClick(Object... objects) {
                // objects[0] must be a boxed int action code: 0 next level, 1 quit, 2 ad then next
                // level, 4 reward video, 3 and 5 VIP.
                int type = (int) objects[0];
                switch (type) {
                    case 0:
                        //下一关
                        mIntExtraErrorCnt=0;
                        mIntExtraTiShiCnt=0;
                        String cntBottom = (String) objects[1];
                        // objects[1] is the upper level bound as a numeric string. The level
                        // advances only while the current level is not above it. Level "12" with
                        // bound "12" becomes "13"; level "13" stops here. A non-numeric value
                        // throws NumberFormatException.
                        if (Integer.parseInt(mStringLevel) > Integer.parseInt(cntBottom)) {
                            return;
                        }
                        // The level is kept as a string, so it is parsed, incremented and turned
                        // back: "7" becomes "8".
                        mStringLevel = "" + (Integer.parseInt(mStringLevel) + 1);
                        initData();
                        break;
                    case 1:
                        //完全退出
                        finish();
                        Activity selectLevelActivity = AppManager.getInstance()
                                .getActivity(SelectLevelActivity.class);
                        if (selectLevelActivity != null) {
                            selectLevelActivity.finish();
                        }
                        break;
                    case 2:
                        //看广告获得额外次数后进入下一关
                        String adType = "";
                        if (mJingDianShuDuLevelBean != null) {
                            adType = mJingDianShuDuLevelBean.getAdtype();
                        }
                        // Advancing the level is held back until the ad succeeds. A failed or
                        // closed ad leaves the current level as it is.
                        Runnable nextLevelRunnable = new Runnable() {
                            @Override
                            public void run() {
                                String maxLevel = (String) objects[1];
                                if (Integer.parseInt(mStringLevel) > Integer.parseInt(maxLevel)) {
                                    return;
                                }
                                mStringLevel = "" + (Integer.parseInt(mStringLevel) + 1);
                                initData();
                            }
                        };
                        // This action requires objects[2] to be an Integer and objects[3] to be a
                        // Dialog (or null). A shorter array fails here.
                        int awardType = (int) objects[2];
                        Dialog dialog = (Dialog) objects[3];
                        AdPlayUtil.AdPlayStatus adPlayStatus = new AdPlayUtil.AdPlayStatus() {
                            @Override
                            public void playShow(AdShowBean bean) {
                            }

                            @Override
                            public void playSuccess(AdSuccessBean bean) {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                DialogUtil.getInstance().release();
                                //1额外错误次数,其他为额外提示次数
                                if (awardType == 1) {
                                    // Award type 1 grants 2 extra errors; any other value grants 2
                                    // extra tips. Only one kind applies, and the other is reset to
                                    // 0. Both are set before the level advances, so initData
                                    // already sees them.
                                    mIntExtraErrorCnt = 2;
                                    mIntExtraTiShiCnt = 0;
                                } else {
                                    mIntExtraErrorCnt = 0;
                                    mIntExtraTiShiCnt = 2;
                                }
                                nextLevelRunnable.run();

                                if (bean != null) {
                                    String codeId = bean.getCodeid();
                                    String scene = bean.getType();
                                    int number = bean.getClickCnt();
                                    GameActionUpLoadUtil.submitAdAction(SssdLevelActivity.this,
                                            "getmore_ss", scene, codeId, number);
                                }
                            }

                            @Override
                            public void playFailed(AdErrorBean bean) {
                                if (bean != null) {
                                    if (bean.getErrorCode() == -1) {
                                        ToastUtils.showShortToast(SssdLevelActivity.this, "");
                                    } else {
                                        ToastUtils.showShortToast(SssdLevelActivity.this,
                                                "广告加载失败,无法获取！");
                                    }
                                }
                            }
                        };
                        // An adType that matches none of the known values, including the empty
                        // default when there is no level bean, falls back to the same call as
                        // "cp".
                        if ("jl".equals(adType)) {
                            AdPlayUtil.getInstance(SssdLevelActivity.this).playJlAd(SssdLevelActivity.this, adPlayStatus);
                        } else if ("qp".equals(adType)) {
                            AdPlayUtil.getInstance(SssdLevelActivity.this).playQpAd(SssdLevelActivity.this, adPlayStatus);
                        } else if ("cp".equals(adType)) {
                            AdPlayUtil.getInstance(SssdLevelActivity.this).playCpAd(SssdLevelActivity.this, adPlayStatus);
                        } else {
                            AdPlayUtil.getInstance(SssdLevelActivity.this).playCpAd(SssdLevelActivity.this, adPlayStatus);
                        }
                        break;
                    case 4:
                        //播放激励视频
                        AdPlayUtil.getInstance(SssdLevelActivity.this).playJlAd(SssdLevelActivity.this,
                                new AdPlayUtil.AdPlayStatus() {
                                    @Override
                                    public void playShow(AdShowBean bean) {
                                    }

                                    @Override
                                    public void playSuccess(AdSuccessBean bean) {
                                        // objects[1] is optional here. It runs only after a
                                        // successful ad and only if it is a Runnable.
                                        if (objects.length > 1) {
                                            Object o = objects[1];
                                            if (o != null && o instanceof Runnable) {
                                                Runnable runnable = (Runnable) o;
                                                runnable.run();
                                            }
                                        }

                                        if (bean != null) {
                                            String codeId = bean.getCodeid();
                                            String scene = bean.getType();
                                            int number = bean.getClickCnt();
                                            GameActionUpLoadUtil.submitAdAction(SssdLevelActivity.this,
                                                    "getmoretl_" + mStringMode,
                                                    scene, codeId, number);
                                        }
                                    }

                                    @Override
                                    public void playFailed(AdErrorBean bean) {
                                        if (bean != null) {
                                            if (bean.getErrorCode() == -1) {
                                                ToastUtils.showShortToast(SssdLevelActivity.this, "");
                                            } else {
                                                ToastUtils.showShortToast(SssdLevelActivity.this,
                                                        "广告加载失败,无法获取！");
                                            }
                                        }
                                    }
                                });
                        break;
                    case 5:
                    case 3:
                        //开通VIP
                        if (objects.length > 1) {
                            Object o = objects[1];
                            if (o != null && o instanceof Runnable) {
                                mRunnableAfterCzVip = (Runnable) o;
                            }
                        }

                        // Only the runnable is kept for after the VIP purchase; any view stored
                        // earlier is dropped.
                        mViewClickAfterCzVip = null;
                        ClickBean clickBean = new ClickBean();
                        clickBean.setMethod("czVip");
                        ClickUtil.click(SssdLevelActivity.this, clickBean);
                        break;
                }
            }
        });
    }

    /**
     * 全部笔记状态
     */
    private void setQbbjStatusUI() {
        QBBJStatusBean qbbjStatusBean = getQbbjStatusBean();
        int tempSkinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        //1正常(0点击可弹体力)2体力为0(1禁用)
        int resId = R.mipmap.play_btn_allbj_day;
        int textColor = getResources().getColor(R.color.color_game_allbiji_light);
        int bgColor = getResources().getColor(R.color.color_game_tishibg_cnt_light);
        int textCntColor = getResources().getColor(R.color.color_game_tishitext_cnt_light);
        // 0 keeps the light defaults, 1 and 2 switch to other resources. Any other skin value
        // keeps the light ones.
        switch (tempSkinType) {
            case 0:
                break;
            case 1:
                resId = R.mipmap.play_btn_qb_bjon_hy;
                textColor = getResources().getColor(R.color.color_game_allbiji_eye);
                bgColor = getResources().getColor(R.color.color_game_tishibg_cnt_eye);
                textCntColor = getResources().getColor(R.color.color_game_tishitext_cnt_eye);
                break;
            case 2:
                resId = R.mipmap.play_btn_bjall_night;
                textColor = getResources().getColor(R.color.color_game_allbiji_night);
                bgColor = getResources().getColor(R.color.color_game_tishibg_cnt_night);
                textCntColor = getResources().getColor(R.color.color_game_tishitext_cnt_night);
                break;
        }
        mTextQbbj.setTextColor(textColor);

        int status = qbbjStatusBean.getQbbjStatus();
        // Status 0 shows the count only when it is above 0. Status 1 always hides it. Other values
        // leave the image and count untouched.
        switch (status) {
            case 0:
                //1正常(0点击可弹体力)2体力为0(1禁用)
                mImageQbbj.setImageResource(resId);

                int freeCnt = qbbjStatusBean.getFreeCnt();
                if (freeCnt > 0) {
                    mTextQbbjCnt.setVisibility(View.VISIBLE);
                    mTextQbbjCnt.setText("" + freeCnt);
                } else {
                    mTextQbbjCnt.setVisibility(View.INVISIBLE);
                }

                // The count badge background must be a GradientDrawable, or this cast throws. Its
                // color is changed in place and then set back.
                GradientDrawable backgroundGradientDrawable = (GradientDrawable) mTextQbbjCnt
                        .getBackground();
                backgroundGradientDrawable.setColor(bgColor);
                mTextQbbjCnt.setBackground(backgroundGradientDrawable);
                mTextQbbjCnt.setTextColor(textCntColor);
                break;
            case 1:
                //1正常(0点击可弹体力)2体力为0(1禁用)
                mImageQbbj.setImageResource(resId);
                mTextQbbjCnt.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * 获取全部笔记模块的ui状态
     */
    private QBBJStatusBean getQbbjStatusBean() {
        QBBJStatusBean qbbjStatusBean = new QBBJStatusBean();
        // VIP always reports status 0 with 0 free, so the badge stays hidden.
        if (SharedPreferencesUtil.getInstance(this).getIsVip()) {
            qbbjStatusBean.setFreeCnt(0);
            qbbjStatusBean.setQbbjStatus(0);
            return qbbjStatusBean;
        }
        // Without VIP, the badge count is the remaining "tl_allbj" tili. When there is none, the
        // status is 1.
        if (TiLiUtil.hasTili(this, "tl_allbj")) {
            int hasTiliCnt = TiLiUtil.getHasTiliCnt(this, "tl_allbj");
            qbbjStatusBean.setFreeCnt(hasTiliCnt);
            qbbjStatusBean.setQbbjStatus(0);
        } else {
            qbbjStatusBean.setFreeCnt(0);
            qbbjStatusBean.setQbbjStatus(1);
        }
        return qbbjStatusBean;
    }

    /**
     * 获取提示数据
     */
    private void getTiShiData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "getTishiConfig");
        // For "mrtz" the request always asks for level "0" instead of the current mode and level.
        if ("mrtz".equals(mStringGameType)) {
            map.put("mtype", "mrtz");
            map.put("level", "0");
        } else {
            map.put("mtype", mStringMode);
            map.put("level", mStringLevel);
        }
        HttpUtil.getInstance().postFormRequest(this,
                "https://api.example//shudu/game/tishi.ashx", map, "",
                new HttpUtil.DataCallBack() {
                    @Override
                    public void requestFailure(Request request, IOException e) {
                    }

                    @Override
                    public void requestSuccess(String result) throws Exception {
                        // An empty body keeps the previous rules and leaves the UI as it was. A
                        // nonzero status goes to the error handler, and the UI is not refreshed.
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        mTiShiRuleBean = mGson.fromJson(result, TiShiRuleBean.class);
                        if (mTiShiRuleBean.getStatus() == 0) {
                            setTiShiStatusUI();
                        } else {
                            RequestFailStausUtil.handlerRequestErrorStatus(SssdLevelActivity.this, result);
                        }
                    }
                });
    }

    /**
     * 设置提示UI状态
     */
    private void setTiShiStatusUI() {
        TiShiStatusBean tiShiStatusBean = getTiShiStatusBean();
        int tempSkinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        int textColor = getResources().getColor(R.color.color_game_allbiji_light);
        int bgColor = getResources().getColor(R.color.color_game_tishibg_cnt_light);
        int textCntColor = getResources().getColor(R.color.color_game_tishitext_cnt_light);
        //drawId1正常图标,drawId2禁用图标
        int drawId1 = R.mipmap.play_btn_ts;
        int drawId2 = R.mipmap.play_btn_ts1;
        // Same skin mapping as the all-notes button. drawId2 is used whenever the tip cannot be
        // used.
        switch (tempSkinType) {
            case 0:
                break;
            case 1:
                drawId1 = R.mipmap.play_btn_ts_hy;
                drawId2 = R.mipmap.play_btn_ts_hy_jy;
                textColor = getResources().getColor(R.color.color_game_allbiji_eye);
                bgColor = getResources().getColor(R.color.color_game_tishibg_cnt_eye);
                textCntColor = getResources().getColor(R.color.color_game_tishitext_cnt_eye);
                break;
            case 2:
                drawId1 = R.mipmap.play_btn_ts_night;
                drawId2 = R.mipmap.play_btn_ts_night_jy;
                textColor = getResources().getColor(R.color.color_game_allbiji_night);
                bgColor = getResources().getColor(R.color.color_game_tishibg_cnt_night);
                textCntColor = getResources().getColor(R.color.color_game_tishitext_cnt_night);
                break;
        }
        mTextTishiText.setTextColor(textColor);
        if (tiShiStatusBean == null) {
            mImageTishi.setImageResource(drawId2);
            mTextTiShiCnt.setVisibility(View.INVISIBLE);
            return;
        }
        //0可用 1免费次数用完 2不可用
        int tishiStatus = tiShiStatusBean.getTiShiStatus();
        switch (tishiStatus) {
            case 0:
                mImageTishi.setImageResource(drawId1);
                // VIP hides the free count even though the tip is usable.
                if (SharedPreferencesUtil.getInstance(this).getIsVip()) {
                    mTextTiShiCnt.setVisibility(View.INVISIBLE);
                } else {
                    mTextTiShiCnt.setVisibility(View.VISIBLE);
                    GradientDrawable backgroundGradientDrawable = (GradientDrawable) mTextTiShiCnt
                            .getBackground();
                    backgroundGradientDrawable.setColor(bgColor);
                    mTextTiShiCnt.setBackground(backgroundGradientDrawable);
                    mTextTiShiCnt.setTextColor(textCntColor);

                    int freeCnt = tiShiStatusBean.getFreeCnt();
                    mTextTiShiCnt.setText("" + freeCnt);
                }
                break;
            case 1:
                mImageTishi.setImageResource(drawId1);
                mTextTiShiCnt.setVisibility(View.INVISIBLE);
                break;
            case 2:
                mImageTishi.setImageResource(drawId2);
                mTextTiShiCnt.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * 获取提示ui模块的状态
     */
    private TiShiStatusBean getTiShiStatusBean() {
        TiShiStatusBean tiShiStatusBean = new TiShiStatusBean();
        tiShiStatusBean.setFreeCnt(0);
        //0可用 1免费次数用完 2不可用
        tiShiStatusBean.setTiShiStatus(2);

        if (mTiShiRuleBean == null) {
            return tiShiStatusBean;
        }
        // The storage key comes from the server rules, so usage is only read after a rules
        // response has been parsed.
        String tiShiData = SharedPreferencesUtil.getInstance(this).getTiShiData(mTiShiRuleBean.getLocal_storage_key());
        LocalTiShiBean mLocalTiShiBean;
        if (!TextUtils.isEmpty(tiShiData)) {
            mLocalTiShiBean = mGson.fromJson(tiShiData, LocalTiShiBean.class);
        } else {
            // With nothing stored, every counter is 0 and the day time is now. That sends the
            // first check into the same-day branch.
            mLocalTiShiBean = new LocalTiShiBean();
            mLocalTiShiBean.setTips_ad_date(0);
            mLocalTiShiBean.setTips_free_date(0);
            mLocalTiShiBean.setTips_ad_total(0);
            mLocalTiShiBean.setTips_free_total(0);
            mLocalTiShiBean.setTips_day_time(System.currentTimeMillis());
        }

        // The ad-granted extra tip count raises all four limits equally. With 2 extra and a rule
        // of 3, each limit becomes 5.
        int free_tips_day = mTiShiRuleBean.getFree_tips_day() + mIntExtraTiShiCnt;//免费总次数/每天
        int free_tips_total = mTiShiRuleBean.getFree_tips_total() + mIntExtraTiShiCnt;//免费总次数/每档位下
        int max_tips_times = mTiShiRuleBean.getMax_tips_times() + mIntExtraTiShiCnt;//单关的最大提示次数
        int free_tips_level = mTiShiRuleBean.getFree_tips_level() + mIntExtraTiShiCnt;//每关免费的最大提示次数

        // The per-level cap counts all tips used in the level, free or not.
        if (mIntUseTipsCnt >= max_tips_times) {//当前关卡提示次数达到上线
            return tiShiStatusBean;
        }

        if (SharedPreferencesUtil.getInstance(this).getIsVip()) {
            tiShiStatusBean.setTiShiStatus(0);
            return tiShiStatusBean;
        }

        int localUseCntTotal = mLocalTiShiBean.getTips_free_total();//免费提示总数,当前难度下
        int localUseCntDay = mLocalTiShiBean.getTips_free_date();//免费提示总数,每天
        // Running out of the stored total wins over the daily checks. Status is 1 even if today
        // has unused quota.
        if (localUseCntTotal >= free_tips_total) {//总提示次数已用完
            tiShiStatusBean.setTiShiStatus(1);
            return tiShiStatusBean;
        }
        // Daily usage only counts when the stored day time falls on today.
        if (CalendarUtil.isSameData(System.currentTimeMillis(), mLocalTiShiBean.getTips_day_time())) {//同一天
            if (localUseCntDay >= free_tips_day) {//当前天提示次数上限
                tiShiStatusBean.setTiShiStatus(1);
                return tiShiStatusBean;
            }
            //同一天,且次数没有达到上线
            if (mIntUseTipsFreeCnt >= free_tips_level) {//当前关卡提示次数上限
                tiShiStatusBean.setTiShiStatus(1);
                tiShiStatusBean.setFreeCnt(0);
                return tiShiStatusBean;
            }

            // The free count shown is the smallest of what is left for the day, for the level, and
            // for free tips in the level. Example: day limit 5 with 2 used gives 3; level limit 4
            // with 1 used gives 3; the smaller is 3. Free level limit 2 with 0 used gives 2, so 2
            // is shown.
            int mIntCurrentDayFreeCnt = free_tips_day - localUseCntDay;
            int mIntCurrentLevelFreeCnt = max_tips_times - mIntUseTipsCnt;
            int mIntCurrentDayFreeCntNew = mIntCurrentDayFreeCnt > mIntCurrentLevelFreeCnt ?
                    mIntCurrentLevelFreeCnt : mIntCurrentDayFreeCnt;
            // 天可使用次数>关卡可使用次数,取关卡可使用次数
            // 天可使用次数<=关卡可使用次数,取天可使用次数
            int freeCntCurrent = mIntCurrentDayFreeCntNew;

            if (mIntCurrentDayFreeCntNew > free_tips_level - mIntUseTipsFreeCnt) {
                //上面取得值大于当前关卡还能使用的提示次数
                freeCntCurrent = free_tips_level - mIntUseTipsFreeCnt;
            }

            tiShiStatusBean.setTiShiStatus(0);
            tiShiStatusBean.setFreeCnt(freeCntCurrent);
            return tiShiStatusBean;
        } else if (free_tips_day <= 0) {//不同一天,且免费提示每天次数<=0
            tiShiStatusBean.setTiShiStatus(1);
            return tiShiStatusBean;
        } else {//不同一天,且免费提示每天次数>0
            if (mIntUseTipsFreeCnt >= free_tips_level) {//当前关卡提示次数上限
                tiShiStatusBean.setTiShiStatus(1);
                tiShiStatusBean.setFreeCnt(0);
                return tiShiStatusBean;
            }
            //当前天 当前关卡
            int mIntCurrentDayFreeCnt = free_tips_day;
            int mIntCurrentLevelFreeCnt = max_tips_times - mIntUseTipsCnt;
            int mIntCurrentDayFreeCntNew = mIntCurrentDayFreeCnt > mIntCurrentLevelFreeCnt ?
                    mIntCurrentLevelFreeCnt : mIntCurrentDayFreeCnt;

            int freeCntCurrent = mIntCurrentDayFreeCntNew;

            if (mIntCurrentDayFreeCntNew > free_tips_level - mIntUseTipsFreeCnt) {
                //上面取得值大于当前关卡还能使用的提示次数
                freeCntCurrent = free_tips_level - mIntUseTipsFreeCnt;//新的一天每关可以使用的免费提示次数
            }

            tiShiStatusBean.setTiShiStatus(0);
            tiShiStatusBean.setFreeCnt(freeCntCurrent);
            return tiShiStatusBean;
        }
    }
}
