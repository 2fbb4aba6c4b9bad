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
import com.lz.sddr.view.duijiaoxianshudu.DuiJiaoXianShuDuGrid;
import java.util.List;

/**
 * Level screen for the DuiJiaoXianShuDu game: board input, the number pad, and the pass-level
 * dialog with its ad and VIP follow-ups.
 */
public class DuiJiaoXianShuDuLevelActivity extends BaseActivity {


    /**
     * Only forwarded to the pass-level dialog.
     */
    private String mStringGameType;
    /**
     * 操作按钮网格布局
     **/
    private View mViewClickFillNumOne, mViewClickFillNumTwo, mViewClickFillNumThree, mViewClickFillNumFour, mViewClickFillNumFive, mViewClickFillNumSix,
            mViewClickFillNumSeven, mViewClickFillNumEight, mViewClickFillNumNine, mViewClickFillNumLeft, mViewClickFillNumRight;
    /**
     * 填充按钮
     **/
    private TextView mTextFillBtnOne, mTextFillBtnTwo, mTextFillBtnThree, mTextFillBtnFour,
            mTextFillBtnFive, mTextFillBtnSix, mTextFillBtnSeven, mTextFillBtnEight, mTextFillBtnNine;
    /**
     * 填充按钮右上角剩余个数
     **/
    private TextView mTextFillBtnOneRemain, mTextFillBtnTwoRemain, mTextFillBtnThreeRemain,
            mTextFillBtnFourRemain, mTextFillBtnFiveRemain, mTextFillBtnSixRemain,
            mTextFillBtnSevenRemain, mTextFillBtnEightRemain, mTextFillBtnNineRemain;
    /**
     * 通关弹窗中显示的错误次数数据
     **/
    private int mIntCurrentErrorCnts, mIntMaxErrorCnts, mIntLevelTotalErrorCnts;

    /**
     * Highest level, forwarded to the pass-level dialog.
     */
    private int mIntMaxLevel;
    /**
     * 游戏用时
     **/
    private long mLongGameTime;
    /**
     * 游戏是否可以继续点击
     **/
    private boolean mBooleanGameCanStartClick;
    /**
     * 备忘录开关
     **/
    private boolean mBooleanBiJiOpenSwitch;
    /**
     * 存档时区分关卡来源的标记
     **/
    private boolean mBooleanIsDk;


    /**
     * Part of the resume-data key with mBooleanIsDk and mStringLevel. It is also passed twice to
     * the pass-level dialog and appended to the "getmoretl_" ad action name.
     */
    private String mStringMode;

    /**
     * Must stay a decimal integer string, because it is parsed with Integer.parseInt when
     * advancing. Advancing rewrites it, e.g. "12" becomes "13".
     */
    private String mStringLevel;
    /**
     * mIntExtraErrorCnt 看广告后奖励的额外错误次数
     * mIntExtraTiShiCnt 看广告后奖励的额外提示次数
     **/
    private int mIntExtraErrorCnt, mIntExtraTiShiCnt;

    /**
     * When null, checkPassLevel() reports the level as not passed.
     */
    private List<DuiJiaoXianShuDuGrid> mListGrid;
    /**
     * When null, input methods show a "select a cell" toast instead of filling.
     */
    private DuiJiaoXianShuDuGrid mSelectedGrid;

    /**
     * 标记开通vip后需要执行的逻辑
     **/
    private Runnable mRunnableAfterCzVip;
    /**
     * 用于标记vip开通后需要恢复的游戏功能
     **/
    private View mViewClickAfterCzVip;

    /**
     * May be null. The ad type then falls back to "" and a cp ad is played.
     */
    private JingDianShuDuLevelBean mJingDianShuDuLevelBean;

    /**
     * Its current text, not mLongGameTime, is what the dialog shows as spent time.
     */
    private TextView mTextSpentTime;
    /**
     * 标记,开启剩余数字提示开关
     **/
    private boolean mBooleanLeftNumNoticeSwitch;

    /**
     * Ends the level. The timer is stopped and both resume entries for this mode, source flag and
     * level are cleared before the dialog opens, so a finished board is not restored. The dialog
     * reports the chosen action in objects[0].
     */
    public void passLevel() {
        cancleAddGameTime();
        SharedPreferencesUtil.getInstance(this).setResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel, "");
        SharedPreferencesUtil.getInstance(this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, "");
        DialogUtil.getInstance().showPassLevelDialog(this, mStringLevel, mIntMaxLevel, mStringMode, mStringGameType,
                mIntCurrentErrorCnts, mIntMaxErrorCnts, mIntLevelTotalErrorCnts, mTextSpentTime.getText().toString(),
                mStringMode, mLongGameTime, new IOnBtnClick() {
                    @Override
                    public void onClick(Object... objects) {
                        // objects[0] is an action code. 0 goes to the next level, 1 leaves, 2 is
                        // an ad for extra errors or hints, 3 and 5 open VIP, and 4 is a rewarded
                        // ad that runs a callback.
                        switch ((int) objects[0]) {
                            case 0:
                                // Ad rewards from the previous level are cleared before the next
                                // level is loaded.
                                mIntExtraErrorCnt = 0;
                                mIntExtraTiShiCnt = 0;
                                // objects[1] is the passed level as a string. A non-numeric value
                                // throws NumberFormatException.
                                String passLevel = (String) objects[1];
                                int tempLevel = Integer.parseInt(passLevel);
                                int myLevel = Integer.parseInt(mStringLevel);
                                // Advances only when the current level is not past the passed one.
                                // For example, current 12 and passed 12 give 13, while current 13
                                // and passed 12 do nothing.
                                if (myLevel > tempLevel) {
                                    return;
                                } else {
                                    int newLevel = myLevel + 1;
                                    mStringLevel = newLevel + "";
                                    initData();
                                }
                                break;
                            case 1:
                                finish();
                                Activity levelSelectActivity = AppManager.getInstance().getActivity(SelectLevelActivity.class);
                                if (levelSelectActivity != null) {
                                    levelSelectActivity.finish();
                                }
                                break;
                            case 2:
                                String adtype;
                                // An empty ad type matches none of the named types below and falls
                                // through to a cp ad.
                                if (mJingDianShuDuLevelBean != null) {
                                    adtype = mJingDianShuDuLevelBean.getAdtype();
                                } else {
                                    adtype = "";
                                }
                                // Same advance rule as action 0, but it only runs after the ad
                                // succeeds.
                                Runnable runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        String passLevel = (String) objects[1];
                                        int tempLevel = Integer.parseInt(passLevel);
                                        int myLevel = Integer.parseInt(mStringLevel);
                                        if (myLevel > tempLevel) {
                                            return;
                                        } else {
                                            int newLevel = myLevel + 1;
                                            mStringLevel = newLevel + "";
                                            initData();
                                        }
                                    }
                                };
                                // objects[2] and objects[3] are required here. objects[2] is
                                // unboxed to int and objects[3] is cast to Dialog, and either one
                                // throws if it is missing or of the wrong type.
                                int cstype = (int) objects[2];
                                Dialog dialog = (Dialog) objects[3];
                                AdPlayUtil.AdPlayStatus playStatus = new AdPlayUtil.AdPlayStatus() {
                                    @Override
                                    public void playSuccess(AdSuccessBean adSuccessBean) {
                                        // The dialog may be null or already closed, so it is
                                        // dismissed only while showing.
                                        if (dialog != null && dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                        DialogUtil.getInstance().release();
                                        // cstype 1 grants 2 extra errors, and any other value
                                        // grants 2 extra hints. The other reward is reset to 0, so
                                        // the two never stack.
                                        if (cstype == 1) {
                                            mIntExtraErrorCnt = 2;
                                            mIntExtraTiShiCnt = 0;
                                        } else {
                                            mIntExtraErrorCnt = 0;
                                            mIntExtraTiShiCnt = 2;
                                        }
                                        // The rewards are assigned first so they are already set
                                        // when initData() runs inside the runnable.
                                        runnable.run();
                                        // The ad action is reported only when a success bean is
                                        // delivered, with its click count as the last argument.
                                        if (adSuccessBean != null) {
                                            String codeId = adSuccessBean.getCodeid();
                                            String type = adSuccessBean.getType();
                                            int parseCodeId = adSuccessBean.getClickCnt();
                                            GameActionUpLoadUtil.submitAdAction(DuiJiaoXianShuDuLevelActivity.this, "getmore_djx", type, codeId, parseCodeId);
                                        }
                                    }

                                    @Override
                                    public void playFailed(AdErrorBean adErrorBean) {
                                        // A null error bean produces no toast. Error code -1 gets
                                        // a different message from all other failures.
                                        if (adErrorBean != null) {
                                            if (adErrorBean.getErrorCode() == -1) {
                                                ToastUtils.showShortToast(DuiJiaoXianShuDuLevelActivity.this, "");
                                            } else {
                                                ToastUtils.showShortToast(DuiJiaoXianShuDuLevelActivity.this, "广告加载失败,无法获取！");
                                            }
                                        }
                                    }

                                    @Override
                                    public void playShow(AdShowBean adShowBean) {

                                    }
                                };
                                // Any unrecognized ad type, including "", plays a cp ad like the
                                // explicit "cp" case.
                                if ("jl".equals(adtype)) {
                                    AdPlayUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).playJlAd(DuiJiaoXianShuDuLevelActivity.this, playStatus);
                                } else if ("qp".equals(adtype)) {
                                    AdPlayUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).playQpAd(DuiJiaoXianShuDuLevelActivity.this, playStatus);
                                } else if ("cp".equals(adtype)) {
                                    AdPlayUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).playCpAd(DuiJiaoXianShuDuLevelActivity.this, playStatus);
                                } else {
                                    AdPlayUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).playCpAd(DuiJiaoXianShuDuLevelActivity.this, playStatus);
                                }
                                break;
                            case 3:
                            case 5:
                                if (objects.length > 1 && objects[1] != null && objects[1] instanceof Runnable) {
                                    mRunnableAfterCzVip = (Runnable) objects[1]; //将vip开通需要执行的逻辑,存储在成员变量中,因为是异步回调
                                }
                                mViewClickAfterCzVip = null; //没有被点击的view
                                // The purchase is started through ClickUtil with the "czVip"
                                // method.
                                ClickBean clickBean = new ClickBean();
                                clickBean.setMethod("czVip");
                                ClickUtil.click(DuiJiaoXianShuDuLevelActivity.this, clickBean);
                                break;
                            case 4:
                                // Always a jl ad, whatever the level bean's ad type.
                                AdPlayUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).playJlAd(DuiJiaoXianShuDuLevelActivity.this, new AdPlayUtil.AdPlayStatus() {
                                    @Override
                                    public void playSuccess(AdSuccessBean adSuccessBean) {
                                        // The reward callback is optional. Without a Runnable in
                                        // objects[1], only the ad action is reported.
                                        if (objects.length > 1) {
                                            if (objects[1] != null && objects[1] instanceof Runnable) {
                                                Runnable runnable = (Runnable) objects[1];
                                                runnable.run();
                                            }
                                        }
                                        if (adSuccessBean != null) {
                                            String codeId = adSuccessBean.getCodeid();
                                            String type = adSuccessBean.getType();
                                            int parseCodeId = adSuccessBean.getClickCnt();
                                            // The action name carries the current mode, so reports
                                            // differ per mode.
                                            GameActionUpLoadUtil.submitAdAction(DuiJiaoXianShuDuLevelActivity.this, "getmoretl_" + mStringMode, type, codeId, parseCodeId);
                                        }
                                    }

                                    @Override
                                    public void playFailed(AdErrorBean adErrorBean) {
                                        if (adErrorBean != null) {
                                            if (adErrorBean.getErrorCode() == -1) {
                                                ToastUtils.showShortToast(DuiJiaoXianShuDuLevelActivity.this, "");
                                            } else {
                                                ToastUtils.showShortToast(DuiJiaoXianShuDuLevelActivity.this, "广告加载失败,无法获取！");
                                            }
                                        }
                                    }

                                    @Override
                                    public void playShow(AdShowBean adShowBean) {

                                    }
                                });
                                break;
                        }
                    }
                });
    }

    /**
     * 填写滑板数字
     *
     * @param newNum
     */
    private void fillNum(int newNum) {
        // Order matters here. The selection, the cell status and the same-number check all return
        // before the click gate, so a rejected tap does not consume it.
        if (mSelectedGrid == null) {
            ToastUtils.showShortToast(this, "请选择一个空格");
            return;
        }
        int status = mSelectedGrid.getmIntGridStatus();
        // Statuses 0, 1 and 3 are locked. Statuses 2, 4 and 5 are the ones checkPassLevel() treats
        // as unfinished.
        if (status == 3 || status == 1 || status == 0) { //这些状态的格子不允许填写
            return;
        }
        String oldNum = mSelectedGrid.getmStringFilledNum();
        String num = newNum + "";
        // Re-entering the number already in the cell is a no-op and leaves the gate open.
        if (num.equals(oldNum)) {
            return;
        }
        // One fill per gate. The flag is cleared before the grid is updated, and nothing in this
        // method sets it back to true.
        if (!mBooleanGameCanStartClick) { //如果这时点击过了,就不让再次点击
            return;
        } else {
            mBooleanGameCanStartClick = false;
        }
        mSelectedGrid.fillNum(newNum);
    }

    /**
     * 填写备忘录
     *
     * @param num
     */
    private void fillBiJi(int num) {
        // With notes switched off, taps are ignored silently, even when no cell is selected.
        if (!mBooleanBiJiOpenSwitch) {
            return;
        }
        if (mSelectedGrid == null) {
            ToastUtils.showShortToast(this, "请选择一个空格");
            return;
        }
        int status = mSelectedGrid.getmIntGridStatus();
        if (status == 3 || status == 1 || status == 0) { //这些状态的格子不允许填写
            return;
        }
        // No same-value check here, unlike fillNum, so repeating a note still reaches the grid and
        // closes the gate.
        if (!mBooleanGameCanStartClick) { //如果这时点击过了,就不让再次点击
            return;
        } else {
            mBooleanGameCanStartClick = false;
        }
        mSelectedGrid.fillBiJi(num);
    }

    /**
     * Passed when no cell has status 2, 4 or 5. Null cells are skipped, so an empty list counts as
     * passed, while a null list does not.
     */
    public boolean checkPassLevel() {
        if (mListGrid == null) {
            return false;
        }
        for (DuiJiaoXianShuDuGrid grid : mListGrid) {
            if (grid == null) {
                continue;
            }
            int mIntGridStatus = grid.getmIntGridStatus();
            // 只要还有状态为2、4、5的格子就未通关
            if (mIntGridStatus == 2 || mIntGridStatus == 4 || mIntGridStatus == 5) {
                return false;
            }
        }
        return true;
    }

    /**
     * 禁止点击数字
     */
    public void forbiddenFillNum() {
        // The light colors are the default, so a skin type other than 0, 1 or 2 uses them.
        int colorForbiddenClickableNum = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
        int colorForbiddenClickableRemainNum = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
        int playModel = SharedPreferencesUtil.getInstance(this).getSkinType();
        switch (playModel) {
            case 0:
                colorForbiddenClickableNum = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                colorForbiddenClickableRemainNum = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                break;
            case 1:
                colorForbiddenClickableNum = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                colorForbiddenClickableRemainNum = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                break;
            case 2:
                colorForbiddenClickableNum = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                colorForbiddenClickableRemainNum = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                break;
        }
        mTextFillBtnOne.setTextColor(colorForbiddenClickableNum);
        mTextFillBtnTwo.setTextColor(colorForbiddenClickableNum);
        mTextFillBtnThree.setTextColor(colorForbiddenClickableNum);
        mTextFillBtnFour.setTextColor(colorForbiddenClickableNum);
        mTextFillBtnFive.setTextColor(colorForbiddenClickableNum);
        mTextFillBtnSix.setTextColor(colorForbiddenClickableNum);
        mTextFillBtnSeven.setTextColor(colorForbiddenClickableNum);
        mTextFillBtnEight.setTextColor(colorForbiddenClickableNum);
        mTextFillBtnNine.setTextColor(colorForbiddenClickableNum);
        mTextFillBtnOneRemain.setTextColor(colorForbiddenClickableRemainNum);
        mTextFillBtnTwoRemain.setTextColor(colorForbiddenClickableRemainNum);
        mTextFillBtnThreeRemain.setTextColor(colorForbiddenClickableRemainNum);
        mTextFillBtnFourRemain.setTextColor(colorForbiddenClickableRemainNum);
        mTextFillBtnFiveRemain.setTextColor(colorForbiddenClickableRemainNum);
        mTextFillBtnSixRemain.setTextColor(colorForbiddenClickableRemainNum);
        mTextFillBtnSevenRemain.setTextColor(colorForbiddenClickableRemainNum);
        mTextFillBtnEightRemain.setTextColor(colorForbiddenClickableRemainNum);
        mTextFillBtnNineRemain.setTextColor(colorForbiddenClickableRemainNum);
        // Left and Right are disabled along with the digits. resumeFillNum() ties Left to 1 and
        // Right to 9.
        mViewClickFillNumLeft.setClickable(false);
        mViewClickFillNumOne.setClickable(false);
        mViewClickFillNumTwo.setClickable(false);
        mViewClickFillNumThree.setClickable(false);
        mViewClickFillNumFour.setClickable(false);
        mViewClickFillNumFive.setClickable(false);
        mViewClickFillNumSix.setClickable(false);
        mViewClickFillNumSeven.setClickable(false);
        mViewClickFillNumEight.setClickable(false);
        mViewClickFillNumNine.setClickable(false);
        mViewClickFillNumRight.setClickable(false);
    }

    /**
     * 恢复可点击数字,开启剩余数字提示时,没有剩余个数的数字保持禁止
     */
    public void resumeFillNum() {
        // Same skin fallback as forbiddenFillNum(): any unknown skin type keeps the light colors.
        int colorClickableNum = getResources().getColor(R.color.color_game_fillnum_resume_light);
        int colorClickableRemainNum = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
        int colorForbiddenClickableNum = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
        int colorForbiddenClickableRemainNum = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
        int playModel = SharedPreferencesUtil.getInstance(this).getSkinType();
        switch (playModel) {
            case 0:
                colorClickableNum = getResources().getColor(R.color.color_game_fillnum_resume_light);
                colorClickableRemainNum = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
                colorForbiddenClickableNum = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                colorForbiddenClickableRemainNum = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                break;
            case 1:
                colorClickableNum = getResources().getColor(R.color.color_game_fillnum_resume_eye);
                colorClickableRemainNum = getResources().getColor(R.color.color_game_fillnumremain_resume_eye);
                colorForbiddenClickableNum = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                colorForbiddenClickableRemainNum = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                break;
            case 2:
                colorClickableNum = getResources().getColor(R.color.color_game_fillnum_resume_night);
                colorClickableRemainNum = getResources().getColor(R.color.color_game_fillnumremain_resume_night);
                colorForbiddenClickableNum = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                colorForbiddenClickableRemainNum = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                break;
        }
        // With the remaining-count hint off, every digit is enabled. With it on, a digit is
        // enabled only when its count text is non-empty and above 0, so "0" or "" disables it.
        // Non-numeric text throws NumberFormatException. The same rule repeats for each digit
        // below.
        if ((!TextUtils.isEmpty(mTextFillBtnOneRemain.getText().toString()) && Integer.parseInt(mTextFillBtnOneRemain.getText().toString()) > 0) || !mBooleanLeftNumNoticeSwitch) {
            mTextFillBtnOne.setTextColor(colorClickableNum);
            mTextFillBtnOneRemain.setTextColor(colorClickableRemainNum);
            // Left follows digit 1's state.
            mViewClickFillNumLeft.setClickable(true);
            mViewClickFillNumOne.setClickable(true);
        } else {
            mTextFillBtnOne.setTextColor(colorForbiddenClickableNum);
            mTextFillBtnOneRemain.setTextColor(colorForbiddenClickableRemainNum);
            mViewClickFillNumLeft.setClickable(false);
            mViewClickFillNumOne.setClickable(false);
        }
        if ((!TextUtils.isEmpty(mTextFillBtnTwoRemain.getText().toString()) && Integer.parseInt(mTextFillBtnTwoRemain.getText().toString()) > 0) || !mBooleanLeftNumNoticeSwitch) {
            mTextFillBtnTwo.setTextColor(colorClickableNum);
            mTextFillBtnTwoRemain.setTextColor(colorClickableRemainNum);
            mViewClickFillNumTwo.setClickable(true);
        } else {
            mTextFillBtnTwo.setTextColor(colorForbiddenClickableNum);
            mTextFillBtnTwoRemain.setTextColor(colorForbiddenClickableRemainNum);
            mViewClickFillNumTwo.setClickable(false);
        }
        if ((!TextUtils.isEmpty(mTextFillBtnThreeRemain.getText().toString()) && Integer.parseInt(mTextFillBtnThreeRemain.getText().toString()) > 0) || !mBooleanLeftNumNoticeSwitch) {
            mTextFillBtnThree.setTextColor(colorClickableNum);
            mTextFillBtnThreeRemain.setTextColor(colorClickableRemainNum);
            mViewClickFillNumThree.setClickable(true);
        } else {
            mTextFillBtnThree.setTextColor(colorForbiddenClickableNum);
            mTextFillBtnThreeRemain.setTextColor(colorForbiddenClickableRemainNum);
            mViewClickFillNumThree.setClickable(false);
        }
        if ((!TextUtils.isEmpty(mTextFillBtnFourRemain.getText().toString()) && Integer.parseInt(mTextFillBtnFourRemain.getText().toString()) > 0) || !mBooleanLeftNumNoticeSwitch) {
            mTextFillBtnFour.setTextColor(colorClickableNum);
            mTextFillBtnFourRemain.setTextColor(colorClickableRemainNum);
            mViewClickFillNumFour.setClickable(true);
        } else {
            mTextFillBtnFour.setTextColor(colorForbiddenClickableNum);
            mTextFillBtnFourRemain.setTextColor(colorForbiddenClickableRemainNum);
            mViewClickFillNumFour.setClickable(false);
        }
        if ((!TextUtils.isEmpty(mTextFillBtnFiveRemain.getText().toString()) && Integer.parseInt(mTextFillBtnFiveRemain.getText().toString()) > 0) || !mBooleanLeftNumNoticeSwitch) {
            mTextFillBtnFive.setTextColor(colorClickableNum);
            mTextFillBtnFiveRemain.setTextColor(colorClickableRemainNum);
            mViewClickFillNumFive.setClickable(true);
        } else {
            mTextFillBtnFive.setTextColor(colorForbiddenClickableNum);
            mTextFillBtnFiveRemain.setTextColor(colorForbiddenClickableRemainNum);
            mViewClickFillNumFive.setClickable(false);
        }
        if ((!TextUtils.isEmpty(mTextFillBtnSixRemain.getText().toString()) && Integer.parseInt(mTextFillBtnSixRemain.getText().toString()) > 0) || !mBooleanLeftNumNoticeSwitch) {
            mTextFillBtnSix.setTextColor(colorClickableNum);
            mTextFillBtnSixRemain.setTextColor(colorClickableRemainNum);
            mViewClickFillNumSix.setClickable(true);
        } else {
            mTextFillBtnSix.setTextColor(colorForbiddenClickableNum);
            mTextFillBtnSixRemain.setTextColor(colorForbiddenClickableRemainNum);
            mViewClickFillNumSix.setClickable(false);
        }
        if ((!TextUtils.isEmpty(mTextFillBtnSevenRemain.getText().toString()) && Integer.parseInt(mTextFillBtnSevenRemain.getText().toString()) > 0) || !mBooleanLeftNumNoticeSwitch) {
            mTextFillBtnSeven.setTextColor(colorClickableNum);
            mTextFillBtnSevenRemain.setTextColor(colorClickableRemainNum);
            mViewClickFillNumSeven.setClickable(true);
        } else {
            mTextFillBtnSeven.setTextColor(colorForbiddenClickableNum);
            mTextFillBtnSevenRemain.setTextColor(colorForbiddenClickableRemainNum);
            mViewClickFillNumSeven.setClickable(false);
        }
        if ((!TextUtils.isEmpty(mTextFillBtnEightRemain.getText().toString()) && Integer.parseInt(mTextFillBtnEightRemain.getText().toString()) > 0) || !mBooleanLeftNumNoticeSwitch) {
            mTextFillBtnEight.setTextColor(colorClickableNum);
            mTextFillBtnEightRemain.setTextColor(colorClickableRemainNum);
            mViewClickFillNumEight.setClickable(true);
        } else {
            mTextFillBtnEight.setTextColor(colorForbiddenClickableNum);
            mTextFillBtnEightRemain.setTextColor(colorForbiddenClickableRemainNum);
            mViewClickFillNumEight.setClickable(false);
        }
        if ((!TextUtils.isEmpty(mTextFillBtnNineRemain.getText().toString()) && Integer.parseInt(mTextFillBtnNineRemain.getText().toString()) > 0) || !mBooleanLeftNumNoticeSwitch) {
            mTextFillBtnNine.setTextColor(colorClickableNum);
            mTextFillBtnNineRemain.setTextColor(colorClickableRemainNum);
            mViewClickFillNumNine.setClickable(true);
            // Right follows digit 9's state.
            mViewClickFillNumRight.setClickable(true);
        } else {
            mTextFillBtnNine.setTextColor(colorForbiddenClickableNum);
            mTextFillBtnNineRemain.setTextColor(colorForbiddenClickableRemainNum);
            mViewClickFillNumNine.setClickable(false);
            mViewClickFillNumRight.setClickable(false);
        }
    }
}
