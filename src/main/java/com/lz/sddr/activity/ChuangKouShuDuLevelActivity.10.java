package com.lz.sddr.activity;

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
import com.lz.sddr.R;
import com.lz.sddr.bean.ClickBean;
import com.lz.sddr.bean.LocalTiShiBean;
import com.lz.sddr.bean.TiShiRuleBean;
import com.lz.sddr.interfac.IOnBtnClick;
import com.lz.sddr.utils.AnimationUtil;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.utils.CalendarUtil;
import com.lz.sddr.utils.ClickUtil;
import com.lz.sddr.utils.FloatShowUtil;
import com.lz.sddr.utils.HTTPUtils.GameActionUpLoadUtil;
import com.lz.sddr.utils.ToastUtils;
import com.lz.sddr.view.chuangkoushudu.ChuangKouShuDuGrid;
import java.util.List;

public class ChuangKouShuDuLevelActivity extends BaseActivity {

    //根布局
    private RelativeLayout mRelativeRoot;

    /**
     * 当前添加了边框的格子
     */
    private ChuangKouShuDuGrid mSelectedGrid;

    /**
     * 笔记按钮图片资源
     */
    private ImageView mImageBiJi;

    /**
     * 笔记按钮布局资源
     */
    private FrameLayout mFrameLayoutBiJiBtns;

    /**
     * 笔记开关是否打开，默认关，隐藏笔记功能
     */
    private boolean mBooleanBiJiOpenSwitch = false;

    /**
     * 浮窗容器
     */
    private FrameLayout mFrameFloat;

    /**
     * 提示按钮控件
     */
    private ImageView mImageTishi;

    /**
     * 提示按钮布局
     */
    private LinearLayout mLinearTiShi;

    /**
     * 提示规则
     */
    private TiShiRuleBean mTiShiRuleBean;

    /**
     * 防止快速点击的开关
     */
    private boolean mBooleanGameCanStartClick = false;
    /**
     * 游戏模式-入参
     */
    private String mStringMode;
    /**
     * 游戏关卡
     */
    private String mStringLevel;
    private boolean mBooleanIsDk;

    /**
     * 用于充值vip返回后自动点击的控件
     */
    private View mViewClickAfterCzVip;
    /**
     * 用于充值vip返回后自动执行的runnable，可空
     */
    private Runnable mRunnableAfterCzVip;

    /**
     * 已使用的提示次数
     */
    private int mIntUseTipsCnt;
    /**
     * 使用的免费提示的次数
     */
    private int mIntUseTipsFreeCnt;

    /**
     * 切换笔记标志位，控制切换笔记中的逻辑
     */
    private boolean isBiJiSwitching;

    /**
     * 是否正在提示中
     */
    private boolean isTishiing = false;

    /**
     * 是否正在擦除中
     */
    private boolean isCaChuing = false;

    /**
     * 点击笔记按钮事件
     */
    private void onBiJiSwitchClick() {
        // Ignores taps before the game accepts input and re-entry while a toggle is in progress.
        if (!mBooleanGameCanStartClick || isBiJiSwitching) return;
        isBiJiSwitching = true;
        //每次变更笔记开关状态
        mBooleanBiJiOpenSwitch = !mBooleanBiJiOpenSwitch;
        /*
          每次点击笔记按钮时，判断当前皮肤资源及笔记按钮开启状态
         */
        int skinType = SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).getSkinType();
        int openBIjiInt = R.mipmap.play_btn_bjon;
        int closeBiJiInt = R.mipmap.play_btn_bjoff;
        // Skin 0 and any unlisted value use the default note images.
        switch (skinType) {
            case 0:
                break;
            case 1:
                openBIjiInt = R.mipmap.play_btn_bjon_hy;
                closeBiJiInt = R.mipmap.play_btn_bjoff_hy;
                break;
            case 2:
                openBIjiInt = R.mipmap.play_btn_bjon_night;
                closeBiJiInt = R.mipmap.play_btn_bjoff_night;
                break;
        }

        //如果笔记开关已开启，则显示各个笔记，否则反之
        if (mBooleanBiJiOpenSwitch) {
            mFrameLayoutBiJiBtns.setVisibility(View.VISIBLE);
            mImageBiJi.setImageResource(openBIjiInt);
            // Button status is only refreshed when the note panel opens.
            checkShowBiJiBtnStatus();
        } else {
            // INVISIBLE keeps the panel's layout space, so the surrounding views do not shift.
            mFrameLayoutBiJiBtns.setVisibility(View.INVISIBLE);
            mImageBiJi.setImageResource(closeBiJiInt);
        }
        isBiJiSwitching = false;
    }

    /**
     * 点击填写数字
     *
     * @param integer 要填写的数字
     */
    private void fillNum(int integer) {
        if (mSelectedGrid == null) {
            ToastUtils.showShortToast(ChuangKouShuDuLevelActivity.this, "请选择一个空格");
            return;
        }

        int status = mSelectedGrid.getmIntGridStatus();
        // Grids in status 0, 1 or 3 never take input.
        if (status == 3 || status == 1 || status == 0) {
            return;
        }
        String strFilledNum = mSelectedGrid.getmStringFilledNum();
        // Re-entering the same number returns without consuming the click flag.
        if (("" + integer).equals(strFilledNum)) {
            return;
        }

        // The flag is cleared before filling. Nothing in this method sets it back to true, so
        // further fills and notes are blocked until it is re-enabled.
        if (!mBooleanGameCanStartClick) return;
        mBooleanGameCanStartClick = false;
        //控制格子填写当前数字
        mSelectedGrid.fillNum(integer);
    }

    /**
     * 在格子中填写笔记数字
     *
     * @param integer 要填写的笔记数字
     */
    private void fillBiJi(int integer) {
        // Notes are only written while the note switch is on.
        if (!mBooleanBiJiOpenSwitch) return;
        if (mSelectedGrid == null) {
            ToastUtils.showShortToast(ChuangKouShuDuLevelActivity.this, "请选择一个空格");
            return;
        }

        int status = mSelectedGrid.getmIntGridStatus();
        if (status == 3 || status == 1 || status == 0) {
            return;
        }
        // Notes share the same one-shot click flag as fillNum.
        if (!mBooleanGameCanStartClick) return;
        mBooleanGameCanStartClick = false;
        //控制格子填写笔记
        mSelectedGrid.fillBiJi(integer);
    }

    /**
     * 点击提示按钮事件
     */
    private void onTiShiClick() {
        if (!mBooleanGameCanStartClick) return;
        if (mSelectedGrid == null) return;

        int gridStatus = mSelectedGrid.getmIntGridStatus();
        // Unlike fillNum, the hint path tells the user when the selected grid cannot take input.
        if (gridStatus == 3 || gridStatus == 1 || gridStatus == 0) {
            ToastUtils.showShortToast(ChuangKouShuDuLevelActivity.this, "请选择一个空格");
            return;
        }

        if (isTishiing) return;
        isTishiing = true;

        String strAdType = "";

        int tiShiStatus = getTiShiStatusBean().getTiShiStatus();
        // 0 means a free hint is left, 1 means an ad or VIP is needed, 2 means this level's hints
        // are used up.
        switch (tiShiStatus) {
            case 0:
                //可免费使用提示
                AnimationUtil.cutDownAnimation(ChuangKouShuDuLevelActivity.this, mRelativeRoot, mImageTishi);
                actionTishi(0);
                return;
            case 1:
                //免费次数已用完，再使用要看广告或是会员

                if (SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).getIsVip()) {//是会员
                    //使用提示
                    AnimationUtil.cutDownAnimation(ChuangKouShuDuLevelActivity.this, mRelativeRoot, mImageTishi);
                    actionTishi(0);
                    return;
                }

                strAdType = mTiShiRuleBean.getAdtype();
                break;
            case 2:
                //本关提示次数已用完
                ToastUtils.showShortToast(ChuangKouShuDuLevelActivity.this, "本关提示次数已使用完！");
                isTishiing = false;
                return;
            default:
                return;
        }

        // The game timer pauses before the ad offer. Ad success, ad failure and any choice other
        // than 0 or 1 restart it. Choosing 1 (VIP) leaves it paused.
        cancleAddGameTime();
        // strAdType is reassigned above, so the anonymous listener needs this final copy.
        final String finalStrAdType = strAdType;
        AdPlayUtil.AdPlayStatus adPlayStatus = new AdPlayUtil.AdPlayStatus() {
            @Override
            public void playSuccess(AdSuccessBean adSuccessBean) {//正常播放完成
                startAddGameTime();

                actionTishi(1);

                // A null success bean still grants the hint; only the ad report is skipped.
                if (adSuccessBean != null) {
                    String strCodeId = adSuccessBean.getCodeid();
                    String strType = adSuccessBean.getType();
                    int intClickCnt = adSuccessBean.getClickCnt();
                    GameActionUpLoadUtil.submitAdAction(ChuangKouShuDuLevelActivity.this, "ts_ck", strType, strCodeId, intClickCnt);
                }
            }

            @Override
            public void playFailed(AdErrorBean adErrorBean) {//拉取广告失败
                startAddGameTime();

                // Clearing the flag lets the hint button be tapped again after a failed ad.
                isTishiing = false;
                if (adErrorBean != null) {
                    if (adErrorBean.getErrorCode() == -1) {
                        ToastUtils.showShortToast(ChuangKouShuDuLevelActivity.this, "");
                    } else {
                        ToastUtils.showShortToast(ChuangKouShuDuLevelActivity.this, "广告加载失败,无法获得提示道具");
                    }
                }
            }

            @Override
            public void playShow(AdShowBean adShowBean) {

            }
        };
        FloatShowUtil.showNotiliQbbj_tishi(ChuangKouShuDuLevelActivity.this, 1, mFrameFloat, new IOnBtnClick() {
            @Override
            public void onClick(Object... object) {
                // object[0] must be an Integer or the cast throws. 0 plays an ad, 1 goes to the
                // VIP purchase, anything else cancels.
                int clickItem = (int) object[0];
                if (clickItem == 0) {
                    if ("jl".equals(finalStrAdType)) {
                        AdPlayUtil.getInstance(ChuangKouShuDuLevelActivity.this).playJlAd(ChuangKouShuDuLevelActivity.this, adPlayStatus);
                    } else if ("qp".equals(finalStrAdType)) {
                        AdPlayUtil.getInstance(ChuangKouShuDuLevelActivity.this).playQpAd(ChuangKouShuDuLevelActivity.this, adPlayStatus);
                    } else if ("cp".equals(finalStrAdType)) {
                        AdPlayUtil.getInstance(ChuangKouShuDuLevelActivity.this).playCpAd(ChuangKouShuDuLevelActivity.this, adPlayStatus);
                    } else {
                        // An empty or unknown ad type falls back to the cp ad.
                        AdPlayUtil.getInstance(ChuangKouShuDuLevelActivity.this).playCpAd(ChuangKouShuDuLevelActivity.this, adPlayStatus);
                    }
                    // Returning here keeps isTishiing true until the ad callback finishes, which
                    // blocks a second hint request.
                    return;
                } else {
                    isTishiing = false;
                }
                if (1 == clickItem) {//用户点击了"成为会员"
                    // The hint button is stored so it can be clicked again after the VIP purchase
                    // returns. There is no extra runnable.
                    mViewClickAfterCzVip = mLinearTiShi;
                    mRunnableAfterCzVip = null;

                    ClickBean clickBean = new ClickBean();
                    clickBean.setMethod("czVip");
                    ClickUtil.click(ChuangKouShuDuLevelActivity.this, clickBean);
                } else {
                    startAddGameTime();
                }
            }
        });
    }

    /**
     * isFree 0 marks a free hint. The VIP path also passes 0, so VIP hints count toward the free
     * counters.
     */
    private void actionTishi(final int isFree) {
        if (mTiShiRuleBean == null) return;

        //记录本关已使用的提示次数
        mIntUseTipsCnt++;
        // The per-level count is saved under mode, mBooleanIsDk and level, so a resumed level
        // keeps its used hints.
        SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).setResumeLevelTishiCnt(mStringMode, mBooleanIsDk, mStringLevel, mIntUseTipsCnt);

        if (isFree == 0) {
            mIntUseTipsFreeCnt++;
        }

        //在所选格子中填写正确数字
        fillNum(mSelectedGrid.getmIntAnswerNum());

        //本地记录提示使用次数
        String json = SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).getTiShiData(mTiShiRuleBean.getLocal_storage_key());

        LocalTiShiBean localTiShiBean;
        // With no stored JSON, every counter starts at zero and the day is set to now, so the
        // first hint counts as the same day.
        if (!TextUtils.isEmpty(json)) {
            localTiShiBean = mGson.fromJson(json, LocalTiShiBean.class);
        } else {
            localTiShiBean = new LocalTiShiBean();
            localTiShiBean.setTips_ad_total(0);
            localTiShiBean.setTips_ad_date(0);
            localTiShiBean.setTips_free_total(0);
            localTiShiBean.setTips_free_date(0);
            localTiShiBean.setTips_day_time(System.currentTimeMillis());
        }
        // Lifetime totals always grow by one; only the daily counters below reset when the day
        // changes.
        if (isFree == 0) {
            localTiShiBean.setTips_free_total(localTiShiBean.getTips_free_total() + 1);
        } else {
            localTiShiBean.setTips_ad_total(localTiShiBean.getTips_ad_total() + 1);
        }

        long currentTimeMillis = System.currentTimeMillis();
        // The stored timestamp is compared before line 359 overwrites it; swapping these lines
        // would make every hint look like the same day. For example, last hint yesterday with
        // tips_free_date 3 gives 1, while a hint earlier today gives 4.
        boolean isSameDay = CalendarUtil.isSameData(currentTimeMillis, localTiShiBean.getTips_day_time());
        localTiShiBean.setTips_day_time(currentTimeMillis);
        if (isSameDay) {
            if (isFree == 0) {
                localTiShiBean.setTips_free_date(localTiShiBean.getTips_free_date() + 1);
            } else {
                localTiShiBean.setTips_ad_date(localTiShiBean.getTips_ad_date() + 1);
            }
        } else {
            if (isFree == 0) {
                localTiShiBean.setTips_free_date(1);
            } else {
                localTiShiBean.setTips_ad_date(1);
            }
        }
        //本地缓存用了多少提示次数
        String strTiShiJsonTmp = mGson.toJson(localTiShiBean);
        SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).setTiShiData(mTiShiRuleBean.getLocal_storage_key(), strTiShiJsonTmp);

        // The UI is refreshed only after the new counts are stored, so the displayed hint status
        // reflects this use.
        setTiShiStatusUI();

        isTishiing = false;
    }


    /**
     * 点击擦除按钮
     */
    private void onCaChuClick() {
        if (!mBooleanGameCanStartClick) return;
        if (mSelectedGrid == null) return;
        int gridStatus = mSelectedGrid.getmIntGridStatus();
        if (gridStatus == 3 || gridStatus == 1 || gridStatus == 0) {
            return;
        }

        //至少格子里有数字或下面这些笔记的显示中的任意一个，才允许进行擦除
        boolean isVisible = !TextUtils.isEmpty(mSelectedGrid.getmStringFilledNum());
        // Erasing needs a filled number or at least one visible note; an empty grid is left
        // untouched.
        if (!isVisible) {
            List<TextView> mListTextBiJi = mSelectedGrid.getmListTextBiJi();
            for (int i = 0; i < mListTextBiJi.size(); i++) {
                TextView textView = mListTextBiJi.get(i);
                if (textView.getVisibility() == View.VISIBLE) {
                    isVisible = true;
                    break;
                }
            }
        }
        if (!isVisible) {
            return;
        }

        // The flag is set and cleared around a synchronous call, so it only guards re-entry during
        // caChuGrid.
        if (isCaChuing) return;
        isCaChuing = true;

        //擦除格子中的显示
        mSelectedGrid.caChuGrid();

        isCaChuing = false;
    }
}
