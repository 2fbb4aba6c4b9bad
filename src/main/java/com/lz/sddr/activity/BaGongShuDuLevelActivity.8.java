package com.lz.sddr.activity;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.lz.lzadutis.bean.AdErrorBean;
import com.lz.lzadutis.bean.AdShowBean;
import com.lz.lzadutis.bean.AdSuccessBean;
import com.lz.lzadutis.utils.AdUtils.AdPlayUtil;
import com.lz.sddr.R;
import com.lz.sddr.bean.ClickBean;
import com.lz.sddr.bean.JingDianShuDuLevelBean;
import com.lz.sddr.interfac.IOnBtnClick;
import com.lz.sddr.utils.AppManager;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.utils.ClickUtil;
import com.lz.sddr.utils.HTTPUtils.GameActionUpLoadUtil;
import com.lz.sddr.utils.ToastUtils;
import com.lz.sddr.utils.dialog.DialogUtil;
import com.lz.sddr.view.bagongshudu.BaGongShuDuGrid;
import java.util.List;

/**
 * 数独关卡
 */
public class BaGongShuDuLevelActivity extends BaseActivity {

    /**
     * 游戏类型
     */
    private String mStringGameType;

    /**
     * 当前游戏模式
     */
    private String mStringMode;
    private String mStringLevel;
    private int mIntMaxLevel;

    private TextView mTextSpentTime;
    private List<BaGongShuDuGrid> mListGrid;
    private int mIntCurrentErrorCnts; // 游戏中某一次的错误次数
    private int mIntLevelTotalErrorCnts; // 本关累计错误次数
    private boolean mBooleanLeftNumNoticeSwitch; // 数字剩余提示开关
    private boolean mBooleanBiJiOpenSwitch; // 笔记开关
    private long mLongGameTime; // 单关游戏所用总时长
    private boolean mBooleanIsDk; // 是否打卡模式

    private BaGongShuDuGrid mSelectedGrid; // 当前选中的格子
    private boolean mBooleanGameCanStartClick; // 当前是否允许填写操作

    /**
     * 当前关最大允许的错误次数
     */
    private int mIntMaxErrorCnts;

    /**
     * 广告加错次数
     */
    private int mIntExtraErrorCnt;
    private int mIntExtraTiShiCnt;

    private Runnable mRunnableAfterCzVip; // 充值VIP后执行
    private View mViewClickAfterCzVip;

    private TextView mTextFillBtnOne;
    private TextView mTextFillBtnTwo;
    private TextView mTextFillBtnThree;
    private TextView mTextFillBtnFour;
    private TextView mTextFillBtnFive;
    private TextView mTextFillBtnSix;
    private TextView mTextFillBtnSeven;
    private TextView mTextFillBtnEight;

    private TextView mTextFillBtnOneRemain;
    private TextView mTextFillBtnTwoRemain;
    private TextView mTextFillBtnThreeRemain;
    private TextView mTextFillBtnFourRemain;
    private TextView mTextFillBtnFiveRemain;
    private TextView mTextFillBtnSixRemain;
    private TextView mTextFillBtnSevenRemain;
    private TextView mTextFillBtnEightRemain;

    private View mViewClickFillNumLeft;
    private View mViewClickFillNumOne;
    private View mViewClickFillNumTwo;
    private View mViewClickFillNumThree;
    private View mViewClickFillNumFour;
    private View mViewClickFillNumFive;
    private View mViewClickFillNumSix;
    private View mViewClickFillNumSeven;
    private View mViewClickFillNumEight;
    private View mViewClickFillNumRight;

    private JingDianShuDuLevelBean mJingDianShuDuLevelBean;


    /**
     * Ends a level: stops the play timer, clears the saved resume state for this level, then shows
     * the pass dialog. The timer is cancelled first so the spent-time text and mLongGameTime
     * handed to the dialog are final values.
     */
    public void passLevel() {
        cancleAddGameTime();

        // 清除本关的断点数据和状态
        SharedPreferencesUtil.getInstance(this).setResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel, "");
        // Both records are blanked under the same mode, check-in flag and level key before the
        // dialog opens. Reopening this level then starts fresh, whichever dialog button the player
        // picks.
        SharedPreferencesUtil.getInstance(this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, "");

        DialogUtil.getInstance()
                .showPassLevelDialog(this, mStringLevel, mIntMaxLevel, mStringMode, mStringGameType,
                        mIntCurrentErrorCnts, mIntMaxErrorCnts, mIntLevelTotalErrorCnts, mTextSpentTime.getText().toString()
                        , mStringMode, mLongGameTime, new IOnBtnClick() {
                            @Override
                            public void onClick(Object... objects) {
                                // objects[0] picks the button; the other slots depend on it. Cases
                                // 0 and 2 read objects[1] as the max level String. Case 2 also
                                // reads objects[2] as an int award type and objects[3] as a
                                // Dialog. Cases 3, 5 and 4 take an optional Runnable in
                                // objects[1]. A wrong type in any slot throws ClassCastException.
                                int index = (int) objects[0];
                                switch (index) {
                                    case 0: // 下一关
                                        // Bonuses from an earlier ad are zeroed before moving on,
                                        // so they never carry into the next level.
                                        mIntExtraErrorCnt = 0;
                                        mIntExtraTiShiCnt = 0;

                                        String maxLevel = (String) objects[1];
                                        // The level advances only while the current level is not
                                        // greater than maxLevel. For example, level "12" with max
                                        // "12" becomes "13", but "13" with max "12" stays put and
                                        // nothing reloads. Non-numeric text in either value throws
                                        // NumberFormatException.
                                        if (Integer.parseInt(mStringLevel) > Integer.parseInt(maxLevel)) {
                                            return;
                                        }

                                        mStringLevel = Integer.parseInt(mStringLevel) + 1 + "";

                                        // initData reloads the board for the new mStringLevel, so
                                        // the level must be updated first.
                                        initData();
                                        break;
                                    case 1: // 选择关卡
                                        finish();
                                        // Leaving to level selection also closes the selection
                                        // page if it is still open, so the player does not land on
                                        // a stale list.
                                        Activity activity1 = AppManager.getInstance().getActivity(SelectLevelActivity.class);
                                        if (activity1 != null) {
                                            activity1.finish(); // 同时关闭选择关卡页
                                        }
                                        break;
                                    case 5: // 开通VIP
                                    case 3: // VIP
                                        if (objects.length > 1) {
                                            Object o = objects[1];
                                            if (o != null && o instanceof Runnable) {
                                                // A Runnable from the dialog is kept so it can run
                                                // after the VIP purchase finishes. Anything else in
                                                // that slot is ignored, and the earlier runnable
                                                // stays.
                                                mRunnableAfterCzVip = (Runnable) o;
                                            }
                                        }
                                        // Only the runnable path is used after this purchase, so
                                        // any view stored from an earlier purchase is dropped.
                                        mViewClickAfterCzVip = null;
                                        ClickBean clickBean = new ClickBean();
                                        // 开通vip
                                        clickBean.setMethod("czVip");
                                        ClickUtil.click(BaGongShuDuLevelActivity.this, clickBean);
                                        break;
                                    case 2: // 广告
                                        String stringAdType = "";
                                        if (mJingDianShuDuLevelBean != null) {
                                            // With no level bean, the ad type stays empty and
                                            // falls through to the cp branch below.
                                            stringAdType = mJingDianShuDuLevelBean.getAdtype();
                                        }

                                        // This runs only after a successful ad, and it follows the
                                        // same level-advance rule as case 0.
                                        final Runnable runnable = new Runnable() {
                                            @Override
                                            public void run() {
                                                String maxLevel = (String) objects[1];
                                                if (Integer.parseInt(mStringLevel) > Integer.parseInt(maxLevel)) {
                                                    return;
                                                }

                                                mStringLevel = Integer.parseInt(mStringLevel) + 1 + "";

                                                initData();
                                            }
                                        };
                                        final int awardType = (int) objects[2];
                                        final Dialog dialog = (Dialog) objects[3];
                                        // The reporting scene carries the mode, e.g. mode "2"
                                        // gives "getmore_2".
                                        final String scene = "getmore_" + mStringMode;

                                        AdPlayUtil.AdPlayStatus listener = new AdPlayUtil.AdPlayStatus() {
                                            @Override
                                            public void playSuccess(AdSuccessBean successBean) {
                                                if (dialog != null && dialog.isShowing()) {
                                                    dialog.dismiss();
                                                }
                                                // The dialog is dismissed and DialogUtil released
                                                // before the level reloads, so no pass dialog stays
                                                // on top of the new board.
                                                DialogUtil.getInstance().release();

                                                // Award type 1 grants 2 extra errors; any other
                                                // value grants 2 extra hints. Only one bonus is ever
                                                // non-zero. Both are set before runnable.run(), so
                                                // the next level starts with them.
                                                if (awardType == 1) {
                                                    mIntExtraErrorCnt = 2;
                                                    mIntExtraTiShiCnt = 0;
                                                } else {
                                                    mIntExtraErrorCnt = 0;
                                                    mIntExtraTiShiCnt = 2;
                                                }

                                                runnable.run();

                                                // The ad is reported only when a success bean is
                                                // present; the reward itself does not depend on it.
                                                if (successBean != null) {
                                                    String codeId = successBean.getCodeid();
                                                    String adType = successBean.getType();
                                                    int clickCount = successBean.getClickCnt();
                                                    GameActionUpLoadUtil.submitAdAction(BaGongShuDuLevelActivity.this, scene, adType, codeId, clickCount);
                                                }
                                            }

                                            @Override
                                            public void playFailed(AdErrorBean failBean) {
                                                // A null failure bean shows no toast at all.
                                                if (failBean != null) {
                                                    if (failBean.getErrorCode() == -1) {
                                                        ToastUtils.showShortToast(BaGongShuDuLevelActivity.this, "");
                                                    } else {
                                                        ToastUtils.showShortToast(BaGongShuDuLevelActivity.this, "广告加载失败,无法获取！");
                                                    }
                                                }
                                            }

                                            @Override
                                            public void playShow(AdShowBean showBean) {

                                            }
                                        };
                                        // "jl", "qp" and "cp" pick the ad kind. An empty or
                                        // unknown type plays the cp ad.
                                        if ("jl".equals(stringAdType)) {
                                            AdPlayUtil.getInstance(BaGongShuDuLevelActivity.this).playJlAd(BaGongShuDuLevelActivity.this, listener);
                                        } else if ("qp".equals(stringAdType)) {
                                            AdPlayUtil.getInstance(BaGongShuDuLevelActivity.this).playQpAd(BaGongShuDuLevelActivity.this, listener);
                                        } else if ("cp".equals(stringAdType)) {
                                            AdPlayUtil.getInstance(BaGongShuDuLevelActivity.this).playCpAd(BaGongShuDuLevelActivity.this, listener);
                                        } else {
                                            AdPlayUtil.getInstance(BaGongShuDuLevelActivity.this).playCpAd(BaGongShuDuLevelActivity.this, listener);
                                        }
                                        break;
                                    case 4: // 激励视频广告
                                        // Case 4 always plays a rewarded video, whatever the level
                                        // bean's ad type is.
                                        AdPlayUtil.getInstance(BaGongShuDuLevelActivity.this).playJlAd(BaGongShuDuLevelActivity.this,
                                                new AdPlayUtil.AdPlayStatus() {
                                                    @Override
                                                    public void playSuccess(AdSuccessBean successBean) {
                                                        // The caller's reward runnable runs only on success.
                                                        // If the ad fails, nothing is granted.
                                                        if (objects.length > 1) {
                                                            Object o = objects[1];
                                                            if (o != null && o instanceof Runnable) {
                                                                ((Runnable) o).run();
                                                            }
                                                        }

                                                        if (successBean != null) {
                                                            String codeId = successBean.getCodeid();
                                                            String adType = successBean.getType();
                                                            int clickCount = successBean.getClickCnt();
                                                            // This reward is reported under its own scene,
                                                            // "getmoretl_" plus the mode, apart from the case 2
                                                            // "getmore_" scene.
                                                            GameActionUpLoadUtil.submitAdAction(BaGongShuDuLevelActivity.this, "getmoretl_" + mStringMode, adType, codeId, clickCount);
                                                        }
                                                    }

                                                    @Override
                                                    public void playFailed(AdErrorBean failBean) {
                                                        if (failBean != null) {
                                                            if (failBean.getErrorCode() == -1) {
                                                                ToastUtils.showShortToast(BaGongShuDuLevelActivity.this, "");
                                                            } else {
                                                                ToastUtils.showShortToast(BaGongShuDuLevelActivity.this, "广告加载失败,无法获取！");
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void playShow(AdShowBean showBean) {

                                                    }
                                                });
                                        break;
                                }
                            }
                        });
    }

    /**
     * Fills the selected cell with a number. Nothing happens for cells in status 0, 1 or 3.
     * Without a selection, the only effect is a prompt toast.
     */
    private void fillNum(int num) {
        if (mSelectedGrid == null) {
            ToastUtils.showShortToast(this, "请选择一个空格");
            return;
        }
        int status = mSelectedGrid.getmIntGridStatus();
        if (status != 3
                && status != 1
                && status != 0) { // 状态为 0、1、3 的格子不能填写
            String stringFilledNum = mSelectedGrid.getmStringFilledNum();
            // The number is compared as text, e.g. num 3 matches a filled "3". Refilling the same
            // number is dropped before the click gate is taken.
            if (("" + num).equals(stringFilledNum)) { // 填入相同数字不允许
                return;
            }

            // The gate is checked and cleared before the grid is touched, so repeated taps during
            // one fill are ignored. This method never sets it back to true.
            if (!mBooleanGameCanStartClick) {
                return;
            }
            mBooleanGameCanStartClick = false; // 开始进行填写操作后,立刻禁止再点击

            mSelectedGrid.fillNum(num);
        }
    }

    /**
     * Same as fillNum, but writes a note. It requires note mode to be on, and it has no
     * same-number check.
     */
    private void fillBiJi(int num) {
        if (!mBooleanBiJiOpenSwitch) { // 笔记模式未打开,不能填写
            return;
        }
        if (mSelectedGrid == null) {
            ToastUtils.showShortToast(this, "请选择一个空格");
            return;
        }
        int status = mSelectedGrid.getmIntGridStatus();
        if (status != 3
                && status != 1
                && status != 0) { // 状态为 0、1、3 的格子不能填写
            // The note path shares the click gate with fillNum, so a note and a number cannot both
            // start before the gate is reopened.
            if (!mBooleanGameCanStartClick) {
                return;
            }
            mBooleanGameCanStartClick = false; // 开始进行填写操作后,立刻禁止再点击

            mSelectedGrid.fillBiJi(num);
        }
    }

    /**
     * 判断是否过关
     */
    public boolean checkPassLevel() {
        // Returns true only when no non-null cell is in status 2, 4 or 5. A null list returns
        // false, but an empty list returns true. Null entries are skipped.
        if (mListGrid == null) {
            return false;
        }
        for (BaGongShuDuGrid grid : mListGrid) {
            if (grid == null) {
                continue;
            }
            int status = grid.getmIntGridStatus();
            if (status == 2
                    || status == 4
                    || status == 5) {
                return false;
            }
        }
        return true;
    }

    /**
     * 禁用(点击)填写按钮
     */
    public void forbiddenFillNum() {
        // The day colours are loaded up front, and the switch below re-reads them per skin.
        int blueLigntColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
        int blueLightColor2 = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        switch (skinType) {
            // An unknown skin type falls through to case 0 and gets the day colours.
            default:
            case 0: // 日间
                blueLigntColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                blueLightColor2 = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                break;
            case 1: // 护眼
                blueLigntColor = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                blueLightColor2 = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                break;
            case 2: // 夜间
                blueLigntColor = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                blueLightColor2 = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                break;
        }
        mTextFillBtnOne.setTextColor(blueLigntColor);
        mTextFillBtnTwo.setTextColor(blueLigntColor);
        mTextFillBtnThree.setTextColor(blueLigntColor);
        mTextFillBtnFour.setTextColor(blueLigntColor);
        mTextFillBtnFive.setTextColor(blueLigntColor);
        mTextFillBtnSix.setTextColor(blueLigntColor);
        mTextFillBtnSeven.setTextColor(blueLigntColor);
        mTextFillBtnEight.setTextColor(blueLigntColor);
        mTextFillBtnOneRemain.setTextColor(blueLightColor2);
        mTextFillBtnTwoRemain.setTextColor(blueLightColor2);
        mTextFillBtnThreeRemain.setTextColor(blueLightColor2);
        mTextFillBtnFourRemain.setTextColor(blueLightColor2);
        mTextFillBtnFiveRemain.setTextColor(blueLightColor2);
        mTextFillBtnSixRemain.setTextColor(blueLightColor2);
        mTextFillBtnSevenRemain.setTextColor(blueLightColor2);
        mTextFillBtnEightRemain.setTextColor(blueLightColor2);

        // All ten click areas are disabled, including the left and right ones beside the eight
        // digit buttons.
        mViewClickFillNumLeft.setClickable(false);
        mViewClickFillNumOne.setClickable(false);
        mViewClickFillNumTwo.setClickable(false);
        mViewClickFillNumThree.setClickable(false);
        mViewClickFillNumFour.setClickable(false);
        mViewClickFillNumFive.setClickable(false);
        mViewClickFillNumSix.setClickable(false);
        mViewClickFillNumSeven.setClickable(false);
        mViewClickFillNumEight.setClickable(false);
        mViewClickFillNumRight.setClickable(false);
    }

    /**
     * 启用(点击)填写按钮,并根据剩余数字情况处理相关逻辑
     * 1.未完,恢复
     * 2.填满,禁用
     */
    public void resumeFillNum() {
        // Both the enabled and disabled colour pairs are needed, because each digit can end up in
        // either state.
        int blueDarkColor = getResources().getColor(R.color.color_game_fillnum_resume_light);
        int blueDarkColor2 = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
        int blueLigntColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
        int blueLightColor2 = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        switch (skinType) {
            default:
            case 0: // 日间
                blueDarkColor = getResources().getColor(R.color.color_game_fillnum_resume_light);
                blueDarkColor2 = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
                blueLigntColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                blueLightColor2 = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                break;
            case 1: // 护眼
                blueDarkColor = getResources().getColor(R.color.color_game_fillnum_resume_eye);
                blueDarkColor2 = getResources().getColor(R.color.color_game_fillnumremain_resume_eye);
                blueLigntColor = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                blueLightColor2 = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                break;
            case 2: // 夜间
                blueDarkColor = getResources().getColor(R.color.color_game_fillnum_resume_night);
                blueDarkColor2 = getResources().getColor(R.color.color_game_fillnumremain_resume_night);
                blueLigntColor = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                blueLightColor2 = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                break;
        }
        // A digit counts as used up when its remaining count is empty or at most 0, e.g. "0" or
        // "-1". When it is used up and the remaining-number hint is on, the digit is dimmed and
        // made unclickable. Otherwise it is enabled. Text that is not a number throws
        // NumberFormatException.
        if (TextUtils.isEmpty(mTextFillBtnOneRemain.getText().toString()) || Integer.parseInt(mTextFillBtnOneRemain.getText().toString()) <= 0) {
            if (mBooleanLeftNumNoticeSwitch) { // 开关打开
                mTextFillBtnOne.setTextColor(blueLigntColor);
                mTextFillBtnOneRemain.setTextColor(blueLightColor2);
                // The left click area is switched together with digit one, so it always shares
                // that digit's state.
                mViewClickFillNumLeft.setClickable(false);
                mViewClickFillNumOne.setClickable(false);
            } else {
                mTextFillBtnOne.setTextColor(blueDarkColor);
                mTextFillBtnOneRemain.setTextColor(blueDarkColor2);
                mViewClickFillNumLeft.setClickable(true);
                mViewClickFillNumOne.setClickable(true);
            }
        } else {
            mTextFillBtnOne.setTextColor(blueDarkColor);
            mTextFillBtnOneRemain.setTextColor(blueDarkColor2);
            mViewClickFillNumLeft.setClickable(true);
            mViewClickFillNumOne.setClickable(true);
        }
        if (TextUtils.isEmpty(mTextFillBtnTwoRemain.getText().toString()) || Integer.parseInt(mTextFillBtnTwoRemain.getText().toString()) <= 0) {
            if (mBooleanLeftNumNoticeSwitch) { // 开关打开
                mTextFillBtnTwo.setTextColor(blueLigntColor);
                mTextFillBtnTwoRemain.setTextColor(blueLightColor2);
                mViewClickFillNumTwo.setClickable(false);
            } else {
                mTextFillBtnTwo.setTextColor(blueDarkColor);
                mTextFillBtnTwoRemain.setTextColor(blueDarkColor2);
                mViewClickFillNumTwo.setClickable(true);
            }
        } else {
            mTextFillBtnTwo.setTextColor(blueDarkColor);
            mTextFillBtnTwoRemain.setTextColor(blueDarkColor2);
            mViewClickFillNumTwo.setClickable(true);
        }
        if (TextUtils.isEmpty(mTextFillBtnThreeRemain.getText().toString()) || Integer.parseInt(mTextFillBtnThreeRemain.getText().toString()) <= 0) {
            if (mBooleanLeftNumNoticeSwitch) { // 开关打开
                mTextFillBtnThree.setTextColor(blueLigntColor);
                mTextFillBtnThreeRemain.setTextColor(blueLightColor2);
                mViewClickFillNumThree.setClickable(false);
            } else {
                mTextFillBtnThree.setTextColor(blueDarkColor);
                mTextFillBtnThreeRemain.setTextColor(blueDarkColor2);
                mViewClickFillNumThree.setClickable(true);
            }
        } else {
            mTextFillBtnThree.setTextColor(blueDarkColor);
            mTextFillBtnThreeRemain.setTextColor(blueDarkColor2);
            mViewClickFillNumThree.setClickable(true);
        }
        if (TextUtils.isEmpty(mTextFillBtnFourRemain.getText().toString()) || Integer.parseInt(mTextFillBtnFourRemain.getText().toString()) <= 0) {
            if (mBooleanLeftNumNoticeSwitch) { // 开关打开
                mTextFillBtnFour.setTextColor(blueLigntColor);
                mTextFillBtnFourRemain.setTextColor(blueLightColor2);
                mViewClickFillNumFour.setClickable(false);
            } else {
                mTextFillBtnFour.setTextColor(blueDarkColor);
                mTextFillBtnFourRemain.setTextColor(blueDarkColor2);
                mViewClickFillNumFour.setClickable(true);
            }
        } else {
            mTextFillBtnFour.setTextColor(blueDarkColor);
            mTextFillBtnFourRemain.setTextColor(blueDarkColor2);
            mViewClickFillNumFour.setClickable(true);
        }
        if (TextUtils.isEmpty(mTextFillBtnFiveRemain.getText().toString()) || Integer.parseInt(mTextFillBtnFiveRemain.getText().toString()) <= 0) {
            if (mBooleanLeftNumNoticeSwitch) { // 开关打开
                mTextFillBtnFive.setTextColor(blueLigntColor);
                mTextFillBtnFiveRemain.setTextColor(blueLightColor2);
                mViewClickFillNumFive.setClickable(false);
            } else {
                mTextFillBtnFive.setTextColor(blueDarkColor);
                mTextFillBtnFiveRemain.setTextColor(blueDarkColor2);
                mViewClickFillNumFive.setClickable(true);
            }
        } else {
            mTextFillBtnFive.setTextColor(blueDarkColor);
            mTextFillBtnFiveRemain.setTextColor(blueDarkColor2);
            mViewClickFillNumFive.setClickable(true);
        }
        if (TextUtils.isEmpty(mTextFillBtnSixRemain.getText().toString()) || Integer.parseInt(mTextFillBtnSixRemain.getText().toString()) <= 0) {
            if (mBooleanLeftNumNoticeSwitch) { // 开关打开
                mTextFillBtnSix.setTextColor(blueLigntColor);
                mTextFillBtnSixRemain.setTextColor(blueLightColor2);
                mViewClickFillNumSix.setClickable(false);
            } else {
                mTextFillBtnSix.setTextColor(blueDarkColor);
                mTextFillBtnSixRemain.setTextColor(blueDarkColor2);
                mViewClickFillNumSix.setClickable(true);
            }
        } else {
            mTextFillBtnSix.setTextColor(blueDarkColor);
            mTextFillBtnSixRemain.setTextColor(blueDarkColor2);
            mViewClickFillNumSix.setClickable(true);
        }
        if (TextUtils.isEmpty(mTextFillBtnSevenRemain.getText().toString()) || Integer.parseInt(mTextFillBtnSevenRemain.getText().toString()) <= 0) {
            if (mBooleanLeftNumNoticeSwitch) { // 开关打开
                mTextFillBtnSeven.setTextColor(blueLigntColor);
                mTextFillBtnSevenRemain.setTextColor(blueLightColor2);
                mViewClickFillNumSeven.setClickable(false);
            } else {
                mTextFillBtnSeven.setTextColor(blueDarkColor);
                mTextFillBtnSevenRemain.setTextColor(blueDarkColor2);
                mViewClickFillNumSeven.setClickable(true);
            }
        } else {
            mTextFillBtnSeven.setTextColor(blueDarkColor);
            mTextFillBtnSevenRemain.setTextColor(blueDarkColor2);
            mViewClickFillNumSeven.setClickable(true);
        }
        if (TextUtils.isEmpty(mTextFillBtnEightRemain.getText().toString()) || Integer.parseInt(mTextFillBtnEightRemain.getText().toString()) <= 0) {
            if (mBooleanLeftNumNoticeSwitch) { // 开关打开
                mTextFillBtnEight.setTextColor(blueLigntColor);
                mTextFillBtnEightRemain.setTextColor(blueLightColor2);
                mViewClickFillNumEight.setClickable(false);
            } else {
                mTextFillBtnEight.setTextColor(blueDarkColor);
                mTextFillBtnEightRemain.setTextColor(blueDarkColor2);
                mViewClickFillNumEight.setClickable(true);
            }
        } else {
            mTextFillBtnEight.setTextColor(blueDarkColor);
            mTextFillBtnEightRemain.setTextColor(blueDarkColor2);
            mViewClickFillNumEight.setClickable(true);
        }
    }

}
