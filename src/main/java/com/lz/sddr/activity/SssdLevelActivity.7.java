package com.lz.sddr.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.lzadutis.bean.AdErrorBean;
import com.lz.lzadutis.bean.AdShowBean;
import com.lz.lzadutis.bean.AdSuccessBean;
import com.lz.lzadutis.utils.AdUtils.AdPlayUtil;
import com.lz.sddr.R;
import com.lz.sddr.bean.ClickBean;
import com.lz.sddr.bean.JingDianShuDuLevelBean;
import com.lz.sddr.interfac.IOnBtnClick;
import com.lz.sddr.utils.AnimationUtil;
import com.lz.sddr.utils.AppManager;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.utils.ClickUtil;
import com.lz.sddr.utils.HTTPUtils.GameActionUpLoadUtil;
import com.lz.sddr.utils.HTTPUtils.HttpUtil;
import com.lz.sddr.utils.ScreenUtils;
import com.lz.sddr.utils.ToastUtils;
import com.lz.sddr.utils.dialog.DialogUtil;
import java.util.HashMap;

public class SssdLevelActivity extends BaseActivity{

    private int mIntMaxErrorCnts;
    private TextView mTextMaxErrorCnt;
    private int mIntCurrentErrorCnts;
    private TextView mTextErrorCnt;
    private LinearLayout mLinearErrorCntsContainer;

    private Runnable mRunnableAfterCzVip;

    private View mViewClickAfterCzVip;

    private int mIntLevelTotalErrorCnts;

    private boolean mBooleanIsDk;

    private boolean mBooleanGameCanStartClick;
    private int mIntExtraErrorCnt;
    private int mIntExtraTiShiCnt;
    private int mIntGongType;
    private JingDianShuDuLevelBean mJingDianShuDuLevelBean;
    private long mLongGameTime;
    private RelativeLayout mRelativeRoot;
    private String mStringGameType;
    private String mStringLevel;
    private String mStringMode;
    private TextView mTextFillBtnEight;
    private TextView mTextFillBtnEightRemain;
    private TextView mTextFillBtnFive;
    private TextView mTextFillBtnFiveRemain;
    private TextView mTextFillBtnFour;
    private TextView mTextFillBtnFourRemain;
    private TextView mTextFillBtnNine;
    private TextView mTextFillBtnNineRemain;
    private TextView mTextFillBtnOne;
    private TextView mTextFillBtnOneRemain;
    private TextView mTextFillBtnSeven;
    private TextView mTextFillBtnSevenRemain;
    private TextView mTextFillBtnSix;
    private TextView mTextFillBtnSixRemain;
    private TextView mTextFillBtnThree;
    private TextView mTextFillBtnThreeRemain;
    private TextView mTextFillBtnTwo;
    private TextView mTextFillBtnTwoRemain;
    private TextView mTextSpentTime;
    private View mViewClickFillNumEight;
    private View mViewClickFillNumFive;
    private View mViewClickFillNumFour;
    private View mViewClickFillNumNine;
    private View mViewClickFillNumOne;
    private View mViewClickFillNumSeven;
    private View mViewClickFillNumSix;
    private View mViewClickFillNumThree;
    private View mViewClickFillNumTwo;

    /**
     * Serialized by Gson as the resume status of a level. Its field names become the stored JSON
     * keys, so renaming one loses data that was saved earlier.
     */
    class LevelStatusData{
        private int errorTimes;
        private int maxErrorTimes;
        private long spendTime;

        public int getErrorTimes() {
            return errorTimes;
        }

        public void setErrorTimes(int errorTimes) {
            this.errorTimes = errorTimes;
        }

        public int getMaxErrorTimes() {
            return maxErrorTimes;
        }

        public void setMaxErrorTimes(int maxErrorTimes) {
            this.maxErrorTimes = maxErrorTimes;
        }

        public long getSpendTime() {
            return spendTime;
        }

        public void setSpendTime(long spendTime) {
            this.spendTime = spendTime;
        }
    }

    /**
     * Shows or hides the remaining-count labels and updates the digit buttons. For 4 or 6 only the
     * first 4 or 6 labels are switched. Any other mIntGongType switches all nine.
     */
    private void setLeftNumNoticeStatus(boolean selected) {
        // INVISIBLE rather than GONE, so the buttons keep their layout when the counts are hidden.
        int status = selected ? View.VISIBLE : View.INVISIBLE;
        if(mIntGongType==4){
            mTextFillBtnOneRemain.setVisibility(status);
            mTextFillBtnTwoRemain.setVisibility(status);
            mTextFillBtnThreeRemain.setVisibility(status);
            mTextFillBtnFourRemain.setVisibility(status);
        }else if(mIntGongType==6){
            mTextFillBtnOneRemain.setVisibility(status);
            mTextFillBtnTwoRemain.setVisibility(status);
            mTextFillBtnThreeRemain.setVisibility(status);
            mTextFillBtnFourRemain.setVisibility(status);
            mTextFillBtnFiveRemain.setVisibility(status);
            mTextFillBtnSixRemain.setVisibility(status);
        }else {
            mTextFillBtnOneRemain.setVisibility(status);
            mTextFillBtnTwoRemain.setVisibility(status);
            mTextFillBtnThreeRemain.setVisibility(status);
            mTextFillBtnFourRemain.setVisibility(status);
            mTextFillBtnFiveRemain.setVisibility(status);
            mTextFillBtnSixRemain.setVisibility(status);
            mTextFillBtnSevenRemain.setVisibility(status);
            mTextFillBtnEightRemain.setVisibility(status);
            mTextFillBtnNineRemain.setVisibility(status);
        }

        int FILLNUMRESUME_COLOR = getResources().getColor(R.color.color_game_fillnum_resume_light);
        int FILLNUMREMAIN_COLOR = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
        int FILLNUM_DISABLE_COLOR = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
        int FILLNUMREMAIN_DISABLE_COLOR = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);

        SharedPreferencesUtil mSpUtil = SharedPreferencesUtil.getInstance(this);
        // Skin 1 and skin 2 replace the colours. Skin 0 and any other value keep the light colours
        // read above.
        switch (mSpUtil.getSkinType()) {
            case 0:
                break;
            case 1:
                FILLNUMRESUME_COLOR = getResources().getColor(R.color.color_game_fillnum_resume_eye);
                FILLNUMREMAIN_COLOR = getResources().getColor(R.color.color_game_fillnumremain_resume_eye);
                FILLNUM_DISABLE_COLOR = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                FILLNUMREMAIN_DISABLE_COLOR = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                break;
            case 2:
                FILLNUMRESUME_COLOR = getResources().getColor(R.color.color_game_fillnum_resume_night);
                FILLNUMREMAIN_COLOR = getResources().getColor(R.color.color_game_fillnumremain_resume_night);
                FILLNUM_DISABLE_COLOR = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                FILLNUMREMAIN_DISABLE_COLOR = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                break;
        }

        // When the counts are hidden, all nine digits are reset to normal and made clickable,
        // whatever the grid size.
        if (!selected) {
            mTextFillBtnOne.setTextColor(FILLNUMRESUME_COLOR);
            mTextFillBtnTwo.setTextColor(FILLNUMRESUME_COLOR);
            mTextFillBtnThree.setTextColor(FILLNUMRESUME_COLOR);
            mTextFillBtnFour.setTextColor(FILLNUMRESUME_COLOR);
            mTextFillBtnFive.setTextColor(FILLNUMRESUME_COLOR);
            mTextFillBtnSix.setTextColor(FILLNUMRESUME_COLOR);
            mTextFillBtnSeven.setTextColor(FILLNUMRESUME_COLOR);
            mTextFillBtnEight.setTextColor(FILLNUMRESUME_COLOR);
            mTextFillBtnNine.setTextColor(FILLNUMRESUME_COLOR);

            mViewClickFillNumOne.setClickable(true);
            mViewClickFillNumTwo.setClickable(true);
            mViewClickFillNumThree.setClickable(true);
            mViewClickFillNumFour.setClickable(true);
            mViewClickFillNumFive.setClickable(true);
            mViewClickFillNumSix.setClickable(true);
            mViewClickFillNumSeven.setClickable(true);
            mViewClickFillNumEight.setClickable(true);
            mViewClickFillNumNine.setClickable(true);

            return;
        }

        // A digit is disabled only when its remaining text is exactly "0". Any other text,
        // including empty, leaves it enabled. All nine are checked even when fewer labels are
        // visible.
        if ("0".equals(mTextFillBtnOneRemain.getText().toString())) {
            mTextFillBtnOneRemain.setTextColor(FILLNUMREMAIN_DISABLE_COLOR);
            mTextFillBtnOne.setTextColor(FILLNUM_DISABLE_COLOR);

            mViewClickFillNumOne.setClickable(false);
        } else {
            mTextFillBtnOneRemain.setTextColor(FILLNUMREMAIN_COLOR);
            mTextFillBtnOne.setTextColor(FILLNUMRESUME_COLOR);

            mViewClickFillNumOne.setClickable(true);
        }

        if ("0".equals(mTextFillBtnTwoRemain.getText().toString())) {
            mTextFillBtnTwoRemain.setTextColor(FILLNUMREMAIN_DISABLE_COLOR);
            mTextFillBtnTwo.setTextColor(FILLNUM_DISABLE_COLOR);

            mViewClickFillNumTwo.setClickable(false);
        } else {
            mTextFillBtnTwoRemain.setTextColor(FILLNUMREMAIN_COLOR);
            mTextFillBtnTwo.setTextColor(FILLNUMRESUME_COLOR);

            mViewClickFillNumTwo.setClickable(true);
        }

        if ("0".equals(mTextFillBtnThreeRemain.getText().toString())) {
            mTextFillBtnThreeRemain.setTextColor(FILLNUMREMAIN_DISABLE_COLOR);
            mTextFillBtnThree.setTextColor(FILLNUM_DISABLE_COLOR);

            mViewClickFillNumThree.setClickable(false);
        } else {
            mTextFillBtnThreeRemain.setTextColor(FILLNUMREMAIN_COLOR);
            mTextFillBtnThree.setTextColor(FILLNUMRESUME_COLOR);

            mViewClickFillNumThree.setClickable(true);
        }

        if ("0".equals(mTextFillBtnFourRemain.getText().toString())) {
            mTextFillBtnFourRemain.setTextColor(FILLNUMREMAIN_DISABLE_COLOR);
            mTextFillBtnFour.setTextColor(FILLNUM_DISABLE_COLOR);

            mViewClickFillNumFour.setClickable(false);
        } else {
            mTextFillBtnFourRemain.setTextColor(FILLNUMREMAIN_COLOR);
            mTextFillBtnFour.setTextColor(FILLNUMRESUME_COLOR);

            mViewClickFillNumFour.setClickable(true);
        }

        if ("0".equals(mTextFillBtnFiveRemain.getText().toString())) {
            mTextFillBtnFiveRemain.setTextColor(FILLNUMREMAIN_DISABLE_COLOR);
            mTextFillBtnFive.setTextColor(FILLNUM_DISABLE_COLOR);

            mViewClickFillNumFive.setClickable(false);
        } else {
            mTextFillBtnFiveRemain.setTextColor(FILLNUMREMAIN_COLOR);
            mTextFillBtnFive.setTextColor(FILLNUMRESUME_COLOR);

            mViewClickFillNumFive.setClickable(true);
        }

        if ("0".equals(mTextFillBtnSixRemain.getText().toString())) {
            mTextFillBtnSixRemain.setTextColor(FILLNUMREMAIN_DISABLE_COLOR);
            mTextFillBtnSix.setTextColor(FILLNUM_DISABLE_COLOR);

            mViewClickFillNumSix.setClickable(false);
        } else {
            mTextFillBtnSixRemain.setTextColor(FILLNUMREMAIN_COLOR);
            mTextFillBtnSix.setTextColor(FILLNUMRESUME_COLOR);

            mViewClickFillNumSix.setClickable(true);
        }

        if ("0".equals(mTextFillBtnSevenRemain.getText().toString())) {
            mTextFillBtnSevenRemain.setTextColor(FILLNUMREMAIN_DISABLE_COLOR);
            mTextFillBtnSeven.setTextColor(FILLNUM_DISABLE_COLOR);

            mViewClickFillNumSeven.setClickable(false);
        } else {
            mTextFillBtnSevenRemain.setTextColor(FILLNUMREMAIN_COLOR);
            mTextFillBtnSeven.setTextColor(FILLNUMRESUME_COLOR);

            mViewClickFillNumSeven.setClickable(true);
        }

        if ("0".equals(mTextFillBtnEightRemain.getText().toString())) {
            mTextFillBtnEightRemain.setTextColor(FILLNUMREMAIN_DISABLE_COLOR);
            mTextFillBtnEight.setTextColor(FILLNUM_DISABLE_COLOR);

            mViewClickFillNumEight.setClickable(false);
        } else {
            mTextFillBtnEightRemain.setTextColor(FILLNUMREMAIN_COLOR);
            mTextFillBtnEight.setTextColor(FILLNUMRESUME_COLOR);

            mViewClickFillNumEight.setClickable(true);
        }

        if ("0".equals(mTextFillBtnNineRemain.getText().toString())) {
            mTextFillBtnNineRemain.setTextColor(FILLNUMREMAIN_DISABLE_COLOR);
            mTextFillBtnNine.setTextColor(FILLNUM_DISABLE_COLOR);

            mViewClickFillNumNine.setClickable(false);
        } else {
            mTextFillBtnNineRemain.setTextColor(FILLNUMREMAIN_COLOR);
            mTextFillBtnNine.setTextColor(FILLNUMRESUME_COLOR);

            mViewClickFillNumNine.setClickable(true);
        }
    }

    /**
     * Converts dp to px by display density, then fits the result to the screen. For example, 10 dp
     * at density 3.0 is 30 px before fitting.
     */
    private int scaleSize(float sizeDp) {
        float sizePx = sizeDp * getResources().getDisplayMetrics().density;
        int fit = ScreenUtils.getFitScreenSizePx2Px(this, sizePx);

        return fit;
    }

    /**
     * Returns true only when this error reached the limit and the level-end dialog was opened.
     * mIntLevelTotalErrorCnts keeps counting and is not reset by a revive.
     */
    public boolean onFillError() {
        AnimationUtil.cutDownAnimation(this, mRelativeRoot, mLinearErrorCntsContainer);

        mIntCurrentErrorCnts++;
        mIntLevelTotalErrorCnts++;

        // Only the current count is shown here. The limit label is updated separately, on revive.
        mTextErrorCnt.setText(mIntCurrentErrorCnts + "");

        LevelStatusData levelStatusData = new LevelStatusData();
        levelStatusData.setErrorTimes(mIntCurrentErrorCnts);
        levelStatusData.setMaxErrorTimes(mIntMaxErrorCnts);
        levelStatusData.setSpendTime(mLongGameTime);
        String strLevelStatusData = mGson.toJson(levelStatusData);
        // The status is saved after every error, before the end check, so a resumed level keeps
        // the count even if the app is closed now.
        SharedPreferencesUtil.getInstance(this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, strLevelStatusData);

        // Uses >= rather than ==, so a limit of 0 or less ends the game on the first error. For
        // example, with a limit of 3 the third error ends it.
        if (mIntCurrentErrorCnts >= mIntMaxErrorCnts) {
            onGameEnd();
            return true;
        }

        return false;
    }

    private void onGameEnd() {
        //暂停计时
        cancleAddGameTime();

        DialogUtil.getInstance().showFailedLevelDialog(this, mStringLevel, mStringMode, mStringGameType, mTextSpentTime.getText().toString(), mIntMaxErrorCnts, new IOnBtnClick() {
            @Override
            public void onClick(Object... objs) {
                // The first argument must be a boxed int giving the chosen button: 0 revive, 1
                // restart, 2 quit, 3 buy VIP. Any other value does nothing.
                int pos = (int) objs[0];

                switch (pos) {
                    case 0:
                        final Dialog finalDialog;
                        // The second argument is optional. Anything that is not a Dialog is
                        // treated as no dialog.
                        if (objs.length > 1) {
                            Object obj = objs[1];
                            if (obj != null && obj instanceof Dialog) {
                                finalDialog = (Dialog) obj;
                            } else {
                                finalDialog = null;
                            }
                        } else {
                            finalDialog = null;
                        }

                        // With no level bean, or an unknown ad type, the switch below falls back
                        // to the interstitial ad.
                        String adType = "";
                        if (mJingDianShuDuLevelBean != null) {
                            adType = mJingDianShuDuLevelBean.getAdtype();
                        }

                        Runnable mRunnableXdTakeEffect = new Runnable() {
                            @Override
                            public void run() {
                                // The failed-level dialog is closed only here, once the revive
                                // takes effect. If the ad fails, the dialog stays open so the
                                // player can still restart or quit.
                                if (finalDialog != null && finalDialog.isShowing()) {
                                    finalDialog.dismiss();
                                }
                                DialogUtil.getInstance().release();
                                mBooleanGameCanStartClick = true;

                                // Reviving raises the error limit by one and leaves the error
                                // count where it is. For example, at 3/3 it becomes 3/4, and the
                                // next error (4 >= 4) ends the game again.
                                mIntMaxErrorCnts = mIntMaxErrorCnts + 1;
                                mTextMaxErrorCnt.setText("/" + mIntMaxErrorCnts);

                                startAddGameTime();

                                LevelStatusData levelStatusData = new LevelStatusData();
                                levelStatusData.setErrorTimes(mIntCurrentErrorCnts);
                                levelStatusData.setMaxErrorTimes(mIntMaxErrorCnts);
                                levelStatusData.setSpendTime(mLongGameTime);
                                String strLevelStatusData = mGson.toJson(levelStatusData);
                                // The raised limit is stored, so a resumed level keeps the extra
                                // allowance.
                                SharedPreferencesUtil.getInstance(SssdLevelActivity.this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, strLevelStatusData);
                            }
                        };

                        boolean isVip = SharedPreferencesUtil.getInstance(SssdLevelActivity.this).getIsVip();
                        if (isVip) {//vip用户不需要观看广告
                            mRunnableXdTakeEffect.run();
                        } else {
                            AdPlayUtil.AdPlayStatus adPlayStatus = new AdPlayUtil.AdPlayStatus() {
                                @Override
                                public void playSuccess(AdSuccessBean adSuccessBean) {
                                    // The revive is granted only when the ad succeeds. playFailed
                                    // and playShow change no game state.
                                    mRunnableXdTakeEffect.run();

                                    if (adSuccessBean != null) {
                                        String codeid = adSuccessBean.getCodeid();
                                        String type = adSuccessBean.getType();
                                        int clickCnt = adSuccessBean.getClickCnt();

                                        // The ad action is reported only after the revive has been
                                        // applied, and only when the success bean is present.
                                        GameActionUpLoadUtil.submitAdAction(SssdLevelActivity.this, "revive_ss", type, codeid, clickCnt);
                                    }
                                }

                                @Override
                                public void playFailed(AdErrorBean adErrorBean) {
                                    if (adErrorBean != null) {
                                        if (adErrorBean.getErrorCode() == -1) {
                                            ToastUtils.showShortToast(SssdLevelActivity.this, "");
                                        } else {
                                            ToastUtils.showShortToast(SssdLevelActivity.this, "广告加载失败,无法继续挑战，请选择重新开始！");
                                        }
                                    }
                                }

                                @Override
                                public void playShow(AdShowBean adShowBean) {

                                }
                            };

                            if ("jl".equals(adType)) {
                                AdPlayUtil.getInstance(SssdLevelActivity.this).playJlAd(SssdLevelActivity.this, adPlayStatus);
                            } else if ("qp".equals(adType)) {
                                AdPlayUtil.getInstance(SssdLevelActivity.this).playQpAd(SssdLevelActivity.this, adPlayStatus);
                            } else if ("cp".equals(adType)) {
                                AdPlayUtil.getInstance(SssdLevelActivity.this).playCpAd(SssdLevelActivity.this, adPlayStatus);
                            } else {//默认播放插屏广告
                                AdPlayUtil.getInstance(SssdLevelActivity.this).playCpAd(SssdLevelActivity.this, adPlayStatus);
                            }
                        }
                        break;

                    case 1:
                        mIntExtraErrorCnt = 0;
                        mIntExtraTiShiCnt = 0;

                        clearLevel();

                        // Both the stored status and the stored board are emptied before the level
                        // is rebuilt from the bean. The extra error and hint counts are reset as
                        // well.
                        SharedPreferencesUtil.getInstance(SssdLevelActivity.this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, "");
                        SharedPreferencesUtil.getInstance(SssdLevelActivity.this).setResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel, "");

                        setLevelData(mJingDianShuDuLevelBean);

                        getTiShiData();
                        setQbbjStatusUI();
                        break;

                    case 2:
                        // Quitting wipes the stored progress, so this level does not resume next
                        // time.
                        SharedPreferencesUtil.getInstance(SssdLevelActivity.this).setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, "");
                        SharedPreferencesUtil.getInstance(SssdLevelActivity.this).setResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel, "");

                        finish();
                        // The level list is closed too, if AppManager still holds it, so the
                        // player goes back past it.
                        Activity activity = AppManager.getInstance().getActivity(SelectLevelActivity.class);
                        if (activity != null) {
                            activity.finish();
                        }
                        break;

                    case 3:
                        // If no Runnable is passed, any earlier mRunnableAfterCzVip stays in
                        // place.
                        if (objs.length > 1) {
                            Object obj = objs[1];
                            if (obj != null && obj instanceof Runnable) {
                                mRunnableAfterCzVip = (Runnable) obj;
                            }
                        }

                        // The pending view is cleared, so after the purchase only the runnable
                        // kept above applies.
                        mViewClickAfterCzVip = null;

                        ClickBean clickBean = new ClickBean();
                        clickBean.setMethod("czVip");
                        ClickUtil.click(SssdLevelActivity.this, clickBean);
                        break;
                }
            }
        });

        // 非mrtz模式时上报闯关失败
        if (!"mrtz".equals(mStringGameType)) {
            // Sent as soon as the dialog is shown, whatever the player picks next, so a later
            // revive still counts as a reported loss. No callback is given, so the reply is
            // ignored.
            HashMap<String, String> stringMap = new HashMap<>();
            stringMap.put("action", "updateUserLevelLose");
            stringMap.put("mtype", mStringMode);
            stringMap.put("level", mStringLevel);

            HttpUtil.getInstance().postFormRequest(this, "https://game-server.example//shudu/game/shudu.ashx", stringMap, "", null);
        }
    }
}
