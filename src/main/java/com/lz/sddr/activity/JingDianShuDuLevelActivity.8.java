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
import com.lz.sddr.view.jingdianshudu.JingDianShuDuGrid;
import java.util.List;

public class JingDianShuDuLevelActivity extends BaseActivity {

    /**
     * Set only when the pass dialog reports code 3 or 5 with a Runnable in objects[1]. A later
     * request that carries no Runnable leaves the earlier one here.
     */
    private Runnable mRunnableAfterCzVip;

    /**
     * Cleared to null whenever the pass dialog reports code 3 or 5.
     */
    private View mViewClickAfterCzVip;

    private JingDianShuDuLevelBean mJingDianShuDuLevelBean;
    private String mStringMode;
    private String mStringLevel;
    private String mStringGameType;
    private int mIntMaxLevel;
    private boolean mBooleanIsDk;
    private boolean mBooleanLeftNumNoticeSwitch;
    private boolean mBooleanBiJiOpenSwitch;
    private int mIntMaxErrorCnts;
    private int mIntLevelTotalErrorCnts;
    private long mLongGameTime;
    /**
     * One-shot gate for grid edits. fillNum and fillBiJi clear it before handing input to the
     * grid, and both ignore input while it is false.
     */
    private boolean mBooleanGameCanStartClick;
    /**
     * May be null, which checkPassLevel treats as not passed. Null entries inside it are skipped.
     */
    private List<JingDianShuDuGrid> mListGrid;
    private JingDianShuDuGrid mSelectedGrid;

    /**
     * Checks run in this order. A missing selection shows a toast. After that, a locked status, an
     * unchanged number or a closed gate drops the input silently. Only a call that reaches the end
     * uses up the gate.
     */
    private void fillNum(int num) {
        if (mSelectedGrid == null) {
            ToastUtils.showShortToast(this, "请选择一个空格");
            return;
        }
        int gridStatus = mSelectedGrid.getmIntGridStatus();
        // Statuses 0, 1 and 3 take no input. These are also the statuses checkPassLevel does not
        // count as unfinished.
        if (gridStatus == 3 || gridStatus == 1 || gridStatus == 0) {
            return;
        }
        String filledNum = mSelectedGrid.getmStringFilledNum();
        // Comparing the text form keeps the gate from being spent on a digit the cell already
        // holds, e.g. tapping 7 on a cell showing "7".
        if (("" + num).equals(filledNum)) {
            return;
        }
        if (!mBooleanGameCanStartClick) {
            return;
        }
        // Cleared before the grid call, so further taps are dropped while the flag stays false.
        mBooleanGameCanStartClick = false;
        mSelectedGrid.fillNum(num);
    }

    /**
     * Unlike fillNum, a disabled notes switch returns before the selection check, so no toast
     * appears. Notes are not filtered against the value already in the cell.
     */
    private void fillBiJi(int num) {
        if (!mBooleanBiJiOpenSwitch) {
            return;
        }
        if (mSelectedGrid == null) {
            ToastUtils.showShortToast(this, "请选择一个空格");
            return;
        }
        int gridStatus = mSelectedGrid.getmIntGridStatus();
        if (gridStatus == 3 || gridStatus == 1 || gridStatus == 0) {
            return;
        }
        if (!mBooleanGameCanStartClick) {
            return;
        }
        mBooleanGameCanStartClick = false;
        mSelectedGrid.fillBiJi(num);
    }

    /**
     * A level passes when no cell has status 2, 4 or 5. A null list fails. An empty list, or one
     * holding only nulls, passes.
     */
    public boolean checkPassLevel() {
        if (mListGrid == null) {
            return false;
        }
        for (JingDianShuDuGrid grid : mListGrid) {
            if (grid == null) {
                continue;
            }
            int gridStatus = grid.getmIntGridStatus();
            if (gridStatus == 2 || gridStatus == 4 || gridStatus == 5) {
                return false;
            }
        }
        return true;
    }

    private int mIntCurrentErrorCnts;

    private TextView mTextFillBtnOne;
    private TextView mTextFillBtnTwo;
    private TextView mTextFillBtnThree;
    private TextView mTextFillBtnFour;
    private TextView mTextFillBtnFive;
    private TextView mTextFillBtnSix;
    private TextView mTextFillBtnSeven;
    private TextView mTextFillBtnEight;
    private TextView mTextFillBtnNine;
    private TextView mTextFillBtnOneRemain;
    private TextView mTextFillBtnTwoRemain;
    private TextView mTextFillBtnThreeRemain;
    private TextView mTextFillBtnFourRemain;
    private TextView mTextFillBtnFiveRemain;
    private TextView mTextFillBtnSixRemain;
    private TextView mTextFillBtnSevenRemain;
    private TextView mTextFillBtnEightRemain;
    private TextView mTextFillBtnNineRemain;
    private View mViewClickFillNumLeft;
    private View mViewClickFillNumOne;
    private View mViewClickFillNumTwo;
    private View mViewClickFillNumThree;
    private View mViewClickFillNumFour;
    private View mViewClickFillNumFive;
    private View mViewClickFillNumSix;
    private View mViewClickFillNumSeven;
    private View mViewClickFillNumEight;
    private View mViewClickFillNumNine;
    private View mViewClickFillNumRight;

    /**
     * Greys all nine digit buttons and their counts and disables every click target, including the
     * two edge views. Colors start from the light skin, so a skin type outside 0 to 2 keeps the
     * light colors.
     */
    public void forbiddenFillNum() {
        int colorGameFillnumForbidden = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
        int colorGameFillnumremainForbidden = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);

        // skin type: 0 light, 1 eye care, 2 night
        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        switch (skinType) {
            case 0:
                colorGameFillnumForbidden = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                colorGameFillnumremainForbidden = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                break;
            case 1:
                colorGameFillnumForbidden = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                colorGameFillnumremainForbidden = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                break;
            case 2:
                colorGameFillnumForbidden = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                colorGameFillnumremainForbidden = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                break;
        }

        mTextFillBtnOne.setTextColor(colorGameFillnumForbidden);
        mTextFillBtnTwo.setTextColor(colorGameFillnumForbidden);
        mTextFillBtnThree.setTextColor(colorGameFillnumForbidden);
        mTextFillBtnFour.setTextColor(colorGameFillnumForbidden);
        mTextFillBtnFive.setTextColor(colorGameFillnumForbidden);
        mTextFillBtnSix.setTextColor(colorGameFillnumForbidden);
        mTextFillBtnSeven.setTextColor(colorGameFillnumForbidden);
        mTextFillBtnEight.setTextColor(colorGameFillnumForbidden);
        mTextFillBtnNine.setTextColor(colorGameFillnumForbidden);

        mTextFillBtnOneRemain.setTextColor(colorGameFillnumremainForbidden);
        mTextFillBtnTwoRemain.setTextColor(colorGameFillnumremainForbidden);
        mTextFillBtnThreeRemain.setTextColor(colorGameFillnumremainForbidden);
        mTextFillBtnFourRemain.setTextColor(colorGameFillnumremainForbidden);
        mTextFillBtnFiveRemain.setTextColor(colorGameFillnumremainForbidden);
        mTextFillBtnSixRemain.setTextColor(colorGameFillnumremainForbidden);
        mTextFillBtnSevenRemain.setTextColor(colorGameFillnumremainForbidden);
        mTextFillBtnEightRemain.setTextColor(colorGameFillnumremainForbidden);
        mTextFillBtnNineRemain.setTextColor(colorGameFillnumremainForbidden);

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
     * Re-enables a digit only when its remaining count is above zero, or always when
     * mBooleanLeftNumNoticeSwitch is off. An empty count with the switch on keeps the button
     * disabled. A skin type outside 0 to 2 uses the light colors, as in forbiddenFillNum.
     */
    public void resumeFillNum() {
        int colorGameFillnumResume = getResources().getColor(R.color.color_game_fillnum_resume_light);
        int colorGameFillnumremainResume = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
        int colorGameFillnumForbidden = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
        int colorGameFillnumremainForbidden = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);

        // skin type: 0 light, 1 eye care, 2 night
        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        switch (skinType) {
            case 0:
                colorGameFillnumResume = getResources().getColor(R.color.color_game_fillnum_resume_light);
                colorGameFillnumremainResume = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
                colorGameFillnumForbidden = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                colorGameFillnumremainForbidden = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                break;
            case 1:
                colorGameFillnumResume = getResources().getColor(R.color.color_game_fillnum_resume_eye);
                colorGameFillnumremainResume = getResources().getColor(R.color.color_game_fillnumremain_resume_eye);
                colorGameFillnumForbidden = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                colorGameFillnumremainForbidden = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                break;
            case 2:
                colorGameFillnumResume = getResources().getColor(R.color.color_game_fillnum_resume_night);
                colorGameFillnumremainResume = getResources().getColor(R.color.color_game_fillnumremain_resume_night);
                colorGameFillnumForbidden = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                colorGameFillnumremainForbidden = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                break;
        }

        // The count is parsed before the switch is read. Non-numeric count text therefore throws
        // NumberFormatException even with the switch off, while an empty count skips the parse.
        if ((!TextUtils.isEmpty(mTextFillBtnOneRemain.getText().toString()) && Integer.parseInt(mTextFillBtnOneRemain.getText().toString()) > 0) ||
                !mBooleanLeftNumNoticeSwitch) {
            mTextFillBtnOne.setTextColor(colorGameFillnumResume);
            mTextFillBtnOneRemain.setTextColor(colorGameFillnumremainResume);
            // The left edge view follows digit 1 and the right edge view follows digit 9.
            mViewClickFillNumLeft.setClickable(true);
            mViewClickFillNumOne.setClickable(true);
        } else {
            mTextFillBtnOne.setTextColor(colorGameFillnumForbidden);
            mTextFillBtnOneRemain.setTextColor(colorGameFillnumremainForbidden);
            mViewClickFillNumLeft.setClickable(false);
            mViewClickFillNumOne.setClickable(false);
        }

        if ((!TextUtils.isEmpty(mTextFillBtnTwoRemain.getText().toString()) && Integer.parseInt(mTextFillBtnTwoRemain.getText().toString()) > 0) ||
                !mBooleanLeftNumNoticeSwitch) {
            mTextFillBtnTwo.setTextColor(colorGameFillnumResume);
            mTextFillBtnTwoRemain.setTextColor(colorGameFillnumremainResume);
            mViewClickFillNumTwo.setClickable(true);
        } else {
            mTextFillBtnTwo.setTextColor(colorGameFillnumForbidden);
            mTextFillBtnTwoRemain.setTextColor(colorGameFillnumremainForbidden);
            mViewClickFillNumTwo.setClickable(false);
        }

        if ((!TextUtils.isEmpty(mTextFillBtnThreeRemain.getText().toString()) && Integer.parseInt(mTextFillBtnThreeRemain.getText().toString()) > 0) ||
                !mBooleanLeftNumNoticeSwitch) {
            mTextFillBtnThree.setTextColor(colorGameFillnumResume);
            mTextFillBtnThreeRemain.setTextColor(colorGameFillnumremainResume);
            mViewClickFillNumThree.setClickable(true);
        } else {
            mTextFillBtnThree.setTextColor(colorGameFillnumForbidden);
            mTextFillBtnThreeRemain.setTextColor(colorGameFillnumremainForbidden);
            mViewClickFillNumThree.setClickable(false);
        }

        if ((!TextUtils.isEmpty(mTextFillBtnFourRemain.getText().toString()) && Integer.parseInt(mTextFillBtnFourRemain.getText().toString()) > 0) ||
                !mBooleanLeftNumNoticeSwitch) {
            mTextFillBtnFour.setTextColor(colorGameFillnumResume);
            mTextFillBtnFourRemain.setTextColor(colorGameFillnumremainResume);
            mViewClickFillNumFour.setClickable(true);
        } else {
            mTextFillBtnFour.setTextColor(colorGameFillnumForbidden);
            mTextFillBtnFourRemain.setTextColor(colorGameFillnumremainForbidden);
            mViewClickFillNumFour.setClickable(false);
        }

        if ((!TextUtils.isEmpty(mTextFillBtnFiveRemain.getText().toString()) && Integer.parseInt(mTextFillBtnFiveRemain.getText().toString()) > 0) ||
                !mBooleanLeftNumNoticeSwitch) {
            mTextFillBtnFive.setTextColor(colorGameFillnumResume);
            mTextFillBtnFiveRemain.setTextColor(colorGameFillnumremainResume);
            mViewClickFillNumFive.setClickable(true);
        } else {
            mTextFillBtnFive.setTextColor(colorGameFillnumForbidden);
            mTextFillBtnFiveRemain.setTextColor(colorGameFillnumremainForbidden);
            mViewClickFillNumFive.setClickable(false);
        }

        if ((!TextUtils.isEmpty(mTextFillBtnSixRemain.getText().toString()) && Integer.parseInt(mTextFillBtnSixRemain.getText().toString()) > 0) ||
                !mBooleanLeftNumNoticeSwitch) {
            mTextFillBtnSix.setTextColor(colorGameFillnumResume);
            mTextFillBtnSixRemain.setTextColor(colorGameFillnumremainResume);
            mViewClickFillNumSix.setClickable(true);
        } else {
            mTextFillBtnSix.setTextColor(colorGameFillnumForbidden);
            mTextFillBtnSixRemain.setTextColor(colorGameFillnumremainForbidden);
            mViewClickFillNumSix.setClickable(false);
        }

        if ((!TextUtils.isEmpty(mTextFillBtnSevenRemain.getText().toString()) && Integer.parseInt(mTextFillBtnSevenRemain.getText().toString()) > 0) ||
                !mBooleanLeftNumNoticeSwitch) {
            mTextFillBtnSeven.setTextColor(colorGameFillnumResume);
            mTextFillBtnSevenRemain.setTextColor(colorGameFillnumremainResume);
            mViewClickFillNumSeven.setClickable(true);
        } else {
            mTextFillBtnSeven.setTextColor(colorGameFillnumForbidden);
            mTextFillBtnSevenRemain.setTextColor(colorGameFillnumremainForbidden);
            mViewClickFillNumSeven.setClickable(false);
        }

        if ((!TextUtils.isEmpty(mTextFillBtnEightRemain.getText().toString()) && Integer.parseInt(mTextFillBtnEightRemain.getText().toString()) > 0) ||
                !mBooleanLeftNumNoticeSwitch) {
            mTextFillBtnEight.setTextColor(colorGameFillnumResume);
            mTextFillBtnEightRemain.setTextColor(colorGameFillnumremainResume);
            mViewClickFillNumEight.setClickable(true);
        } else {
            mTextFillBtnEight.setTextColor(colorGameFillnumForbidden);
            mTextFillBtnEightRemain.setTextColor(colorGameFillnumremainForbidden);
            mViewClickFillNumEight.setClickable(false);
        }

        if ((!TextUtils.isEmpty(mTextFillBtnNineRemain.getText().toString()) && Integer.parseInt(mTextFillBtnNineRemain.getText().toString()) > 0) ||
                !mBooleanLeftNumNoticeSwitch) {
            mTextFillBtnNine.setTextColor(colorGameFillnumResume);
            mTextFillBtnNineRemain.setTextColor(colorGameFillnumremainResume);
            mViewClickFillNumNine.setClickable(true);
            mViewClickFillNumRight.setClickable(true);
        } else {
            mTextFillBtnNine.setTextColor(colorGameFillnumForbidden);
            mTextFillBtnNineRemain.setTextColor(colorGameFillnumremainForbidden);
            mViewClickFillNumNine.setClickable(false);
            mViewClickFillNumRight.setClickable(false);
        }
    }

    private TextView mTextSpentTime;

    private int mIntExtraErrorCnt;
    private int mIntExtraTiShiCnt;

    public void passLevel() {
        // The timer is stopped first so the game time and spent-time text handed to the dialog no
        // longer change.
        cancleAddGameTime();
        // Clears both saved resume records for this mode, flag and level, so no saved state
        // remains for the passed level.
        SharedPreferencesUtil.getInstance(this).setResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel, "");
        SharedPreferencesUtil.getInstance(JingDianShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, "");
        DialogUtil.getInstance().showPassLevelDialog(JingDianShuDuLevelActivity.this, mStringLevel, mIntMaxLevel,
                mStringMode, mStringGameType, mIntCurrentErrorCnts, mIntMaxErrorCnts, mIntLevelTotalErrorCnts, mTextSpentTime.getText().toString(), mStringMode, mLongGameTime, new IOnBtnClick() {
                    @Override
                    public void onClick(Object... objects) {
                        // objects[0] selects the action. objects[1] is a max-level String for
                        // codes 0 and 2, but an optional Runnable for codes 3, 4 and 5.
                        int clickWhat = (int) objects[0];
                        String adLocId = "";
                        switch (clickWhat) {
                            case 0:
                                // Extras from an earlier reward are dropped before moving on.
                                mIntExtraErrorCnt = 0;
                                mIntExtraTiShiCnt = 0;
                                final String maxLevel = (String) objects[1];
                                // Advances unless the current level already exceeds the max. Level
                                // "5" with max "5" moves to "6", while level "6" with max "5"
                                // stays. Both values must parse as integers.
                                if (Integer.parseInt(mStringLevel) > Integer.parseInt(maxLevel)) {
                                    return;
                                }
                                mStringLevel = "" + (Integer.parseInt(mStringLevel) + 1);
                                initData();
                                break;
                            case 1:
                                finish();
                                // Also closes the level list if AppManager still holds one.
                                Activity selectLevelActivity = AppManager.getInstance().getActivity(SelectLevelActivity.class);
                                if (selectLevelActivity != null) {
                                    selectLevelActivity.finish();
                                }
                                break;
                            case 2:
                                if (mJingDianShuDuLevelBean != null) {
                                    // A null bean, or an adtype other than "jl", "qp" or "cp",
                                    // falls back to playCpAd.
                                    adLocId = mJingDianShuDuLevelBean.getAdtype();
                                }
                                final Runnable runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        // Read when the ad succeeds, applying the same level rule
                                        // as code 0.
                                        String maxLevel1 = (String) objects[1];
                                        if (Integer.parseInt(mStringLevel) > Integer.parseInt(maxLevel1)) {
                                            return;
                                        }
                                        mStringLevel = "" + (Integer.parseInt(mStringLevel) + 1);
                                        initData();
                                    }
                                };
                                // objects[2] picks the reward and objects[3] is the dialog to
                                // close. Both are read before the ad plays.
                                final int awardType = (int) objects[2];
                                final Dialog dialog = (Dialog) objects[3];
                                final String sceneId = "getmore_" + mStringMode;
                                AdPlayUtil.AdPlayStatus playStatus = new AdPlayUtil.AdPlayStatus() {
                                    @Override
                                    public void playSuccess(AdSuccessBean successBean) {
                                        // The dialog is closed and DialogUtil released before the
                                        // level advances.
                                        if (dialog != null && dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                        DialogUtil.getInstance().release();
                                        // Award type 1 grants 2 extra errors, and any other value
                                        // grants 2 in mIntExtraTiShiCnt. As in code 0, both are
                                        // set before runnable reaches initData.
                                        if (awardType == 1) {
                                            mIntExtraErrorCnt = 2;
                                            mIntExtraTiShiCnt = 0;
                                        } else {
                                            mIntExtraErrorCnt = 0;
                                            mIntExtraTiShiCnt = 2;
                                        }
                                        runnable.run();
                                        // The ad action is reported only when a success bean is
                                        // supplied, under scene "getmore_" plus the mode.
                                        if (successBean != null) {
                                            String codeid = successBean.getCodeid();
                                            String type = successBean.getType();
                                            int clickCnt = successBean.getClickCnt();
                                            GameActionUpLoadUtil.submitAdAction(JingDianShuDuLevelActivity.this, sceneId, type, codeid, clickCnt);
                                        }
                                    }

                                    @Override
                                    public void playShow(AdShowBean showBean) {
                                    }

                                    @Override
                                    public void playFailed(AdErrorBean errorBean) {
                                        // A null error bean shows nothing.
                                        if (errorBean != null) {
                                            if (errorBean.getErrorCode() == -1) {
                                                ToastUtils.showShortToast(JingDianShuDuLevelActivity.this, "");
                                            } else {
                                                ToastUtils.showShortToast(JingDianShuDuLevelActivity.this, "广告加载失败,无法获取！");
                                            }
                                        }
                                    }
                                };
                                if ("jl".equals(adLocId)) {
                                    AdPlayUtil.getInstance(JingDianShuDuLevelActivity.this).playJlAd(JingDianShuDuLevelActivity.this, playStatus);
                                } else if ("qp".equals(adLocId)) {
                                    AdPlayUtil.getInstance(JingDianShuDuLevelActivity.this).playQpAd(JingDianShuDuLevelActivity.this, playStatus);
                                } else if ("cp".equals(adLocId)) {
                                    AdPlayUtil.getInstance(JingDianShuDuLevelActivity.this).playCpAd(JingDianShuDuLevelActivity.this, playStatus);
                                } else {
                                    AdPlayUtil.getInstance(JingDianShuDuLevelActivity.this).playCpAd(JingDianShuDuLevelActivity.this, playStatus);
                                }
                                break;
                            case 4:
                                // Always calls playJlAd, whatever the level bean's adtype. The
                                // Runnable in objects[1], if any, runs only on success and before
                                // the report.
                                AdPlayUtil.getInstance(JingDianShuDuLevelActivity.this).playJlAd(JingDianShuDuLevelActivity.this, new AdPlayUtil.AdPlayStatus() {
                                    @Override
                                    public void playSuccess(AdSuccessBean successBean) {
                                        if (objects.length > 1) {
                                            Object object = objects[1];
                                            if (object != null) {
                                                if (object instanceof Runnable) {
                                                    Runnable runnable1 = (Runnable) object;
                                                    runnable1.run();
                                                }
                                            }
                                        }
                                        if (successBean != null) {
                                            String codeid = successBean.getCodeid();
                                            String type = successBean.getType();
                                            int clickCnt = successBean.getClickCnt();
                                            GameActionUpLoadUtil.submitAdAction(JingDianShuDuLevelActivity.this, "getmoretl_" + mStringMode, type, codeid, clickCnt);
                                        }
                                    }

                                    @Override
                                    public void playShow(AdShowBean showBean) {
                                    }

                                    @Override
                                    public void playFailed(AdErrorBean errorBean) {
                                        if (errorBean != null) {
                                            if (errorBean.getErrorCode() == -1) {
                                                ToastUtils.showShortToast(JingDianShuDuLevelActivity.this, "");
                                            } else {
                                                ToastUtils.showShortToast(JingDianShuDuLevelActivity.this, "广告加载失败,无法获取！");
                                            }
                                        }
                                    }
                                });
                                break;
                            case 3:
                            case 5:
                                if (objects.length > 1) {
                                    Object object = objects[1];
                                    if (object != null) {
                                        if (object instanceof Runnable) {
                                            mRunnableAfterCzVip = (Runnable) object;
                                        }
                                    }
                                }
                                // If objects[1] is not a Runnable, the previously stored
                                // mRunnableAfterCzVip stays in place.
                                mViewClickAfterCzVip = null;
                                ClickBean bean = new ClickBean();
                                bean.setMethod("czVip");
                                ClickUtil.click(JingDianShuDuLevelActivity.this, bean);
                                break;
                        }
                    }
                });
    }

}
