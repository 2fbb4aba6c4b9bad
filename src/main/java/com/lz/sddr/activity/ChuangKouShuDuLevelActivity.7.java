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

/**
 * Level screen for one sudoku level. It counts wrong fills against a maximum and saves that count
 * and the elapsed time under the mode, the mBooleanIsDk flag and the level, so an unfinished level
 * can be resumed with its state.
 */
public class ChuangKouShuDuLevelActivity extends BaseActivity {
    private RelativeLayout mRelativeRoot;
    private LinearLayout mLinearErrorCntsContainer;
    private TextView mTextErrorCnt,mTextMaxErrorCnt,mTextSpentTime;

    private TextView mTextFillBtnOne,mTextFillBtnTwo,mTextFillBtnThree,mTextFillBtnFour,mTextFillBtnFive,mTextFillBtnSix,mTextFillBtnSeven,mTextFillBtnEight,mTextFillBtnNine;
    private TextView mTextFillBtnOneRemain,mTextFillBtnTwoRemain,mTextFillBtnThreeRemain,mTextFillBtnFourRemain,mTextFillBtnFiveRemain,mTextFillBtnSixRemain,mTextFillBtnSevenRemain,mTextFillBtnEightRemain,mTextFillBtnNineRemain;
    private View mViewClickFillNumOne,mViewClickFillNumTwo,mViewClickFillNumThree,mViewClickFillNumFour,mViewClickFillNumFive,mViewClickFillNumSix,mViewClickFillNumSeven,mViewClickFillNumEight,mViewClickFillNumNine;

    private String mStringLevel,mStringMode,mStringGameType;

    private JingDianShuDuLevelBean mJingDianShuDuLevelBean;
    private int mIntCurrentErrorCnts, mIntMaxErrorCnts, mIntLevelTotalErrorCnts, mIntExtraErrorCnt, mIntExtraTiShiCnt;
    private long mLongGameTime = 0;
    private boolean mBooleanGameCanStartClick;
    private boolean mBooleanIsDk;

    private View mViewClickAfterCzVip;
    private Runnable mRunnableAfterCzVip;
    /**
     * With show false, the remaining counts are hidden and all nine number buttons are reset to
     * the normal colour and made clickable. With show true, each button is coloured and enabled
     * from its own remaining-count text.
     */
    private void setLeftNumNoticeStatus(boolean show){
        int statusValue;
        if (show) statusValue = View.VISIBLE;
        else statusValue = View.INVISIBLE;
        mTextFillBtnOneRemain.setVisibility(statusValue);
        mTextFillBtnTwoRemain.setVisibility(statusValue);
        mTextFillBtnThreeRemain.setVisibility(statusValue);
        mTextFillBtnFourRemain.setVisibility(statusValue);
        mTextFillBtnFiveRemain.setVisibility(statusValue);
        mTextFillBtnSixRemain.setVisibility(statusValue);
        mTextFillBtnSevenRemain.setVisibility(statusValue);
        mTextFillBtnEightRemain.setVisibility(statusValue);
        mTextFillBtnNineRemain.setVisibility(statusValue);
        int num_res_color = getResources().getColor(R.color.color_game_fillnum_resume_light);
        int num_remain_res_color = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
        int num_forbidden_color =  getResources().getColor(R.color.color_game_fillnum_forbidden_light);
        int num_remain_forbidden_color =  getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
        // Skin 0, 1 and 2 pick their palettes. Any other value keeps the light colours loaded
        // above.
        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        switch (skinType){
            case 0:
                num_res_color = getResources().getColor(R.color.color_game_fillnum_resume_light);
                num_remain_res_color = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
                num_forbidden_color =  getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                num_remain_forbidden_color =  getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                break;
            case 1:
                num_res_color = getResources().getColor(R.color.color_game_fillnum_resume_eye);
                num_remain_res_color = getResources().getColor(R.color.color_game_fillnumremain_resume_eye);
                num_forbidden_color =  getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                num_remain_forbidden_color =  getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                break;
            case 2:
                num_res_color = getResources().getColor(R.color.color_game_fillnum_resume_night);
                num_remain_res_color = getResources().getColor(R.color.color_game_fillnumremain_resume_night);
                num_forbidden_color =  getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                num_remain_forbidden_color =  getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                break;
        }
        if (!show){
            mTextFillBtnOne.setTextColor(num_res_color);
            mTextFillBtnTwo.setTextColor(num_res_color);
            mTextFillBtnThree.setTextColor(num_res_color);
            mTextFillBtnFour.setTextColor(num_res_color);
            mTextFillBtnFive.setTextColor(num_res_color);
            mTextFillBtnSix.setTextColor(num_res_color);
            mTextFillBtnSeven.setTextColor(num_res_color);
            mTextFillBtnEight.setTextColor(num_res_color);
            mTextFillBtnNine.setTextColor(num_res_color);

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
        //按剩余数量设置文字颜色和可点击状态
        if ("0".equals(mTextFillBtnOneRemain.getText().toString())){
            mTextFillBtnOneRemain.setTextColor(num_remain_forbidden_color);
            mTextFillBtnOne.setTextColor(num_forbidden_color);
            mViewClickFillNumOne.setClickable(false);
        }else{
            mTextFillBtnOneRemain.setTextColor(num_remain_res_color);
            mTextFillBtnOne.setTextColor(num_res_color);
            mViewClickFillNumOne.setClickable(true);
        }

        if ("0".equals(mTextFillBtnTwoRemain.getText().toString())){
            mTextFillBtnTwoRemain.setTextColor(num_remain_forbidden_color);
            mTextFillBtnTwo.setTextColor(num_forbidden_color);
            mViewClickFillNumTwo.setClickable(false);
        }else{
            mTextFillBtnTwoRemain.setTextColor(num_remain_res_color);
            mTextFillBtnTwo.setTextColor(num_res_color);
            mViewClickFillNumTwo.setClickable(true);
        }

        if ("0".equals(mTextFillBtnThreeRemain.getText().toString())){
            mTextFillBtnThreeRemain.setTextColor(num_remain_forbidden_color);
            mTextFillBtnThree.setTextColor(num_forbidden_color);
            mViewClickFillNumThree.setClickable(false);
        }else{
            mTextFillBtnThreeRemain.setTextColor(num_remain_res_color);
            mTextFillBtnThree.setTextColor(num_res_color);
            mViewClickFillNumThree.setClickable(true);
        }


        if ("0".equals(mTextFillBtnFourRemain.getText().toString())){
            mTextFillBtnFourRemain.setTextColor(num_remain_forbidden_color);
            mTextFillBtnFour.setTextColor(num_forbidden_color);
            mViewClickFillNumFour.setClickable(false);
        }else{
            mTextFillBtnFourRemain.setTextColor(num_remain_res_color);
            mTextFillBtnFour.setTextColor(num_res_color);
            mViewClickFillNumFour.setClickable(true);
        }

        if ("0".equals(mTextFillBtnFiveRemain.getText().toString())){
            mTextFillBtnFiveRemain.setTextColor(num_remain_forbidden_color);
            mTextFillBtnFive.setTextColor(num_forbidden_color);
            mViewClickFillNumFive.setClickable(false);
        }else{
            mTextFillBtnFiveRemain.setTextColor(num_remain_res_color);
            mTextFillBtnFive.setTextColor(num_res_color);
            mViewClickFillNumFive.setClickable(true);
        }

        if ("0".equals(mTextFillBtnSixRemain.getText().toString())){
            mTextFillBtnSixRemain.setTextColor(num_remain_forbidden_color);
            mTextFillBtnSix.setTextColor(num_forbidden_color);
            mViewClickFillNumSix.setClickable(false);
        }else{
            mTextFillBtnSixRemain.setTextColor(num_remain_res_color);
            mTextFillBtnSix.setTextColor(num_res_color);
            mViewClickFillNumSix.setClickable(true);
        }

        if ("0".equals(mTextFillBtnSevenRemain.getText().toString())){
            mTextFillBtnSevenRemain.setTextColor(num_remain_forbidden_color);
            mTextFillBtnSeven.setTextColor(num_forbidden_color);
            mViewClickFillNumSeven.setClickable(false);
        }else{
            mTextFillBtnSevenRemain.setTextColor(num_remain_res_color);
            mTextFillBtnSeven.setTextColor(num_res_color);
            mViewClickFillNumSeven.setClickable(true);
        }

        if ("0".equals(mTextFillBtnEightRemain.getText().toString())){
            mTextFillBtnEightRemain.setTextColor(num_remain_forbidden_color);
            mTextFillBtnEight.setTextColor(num_forbidden_color);
            mViewClickFillNumEight.setClickable(false);
        }else{
            mTextFillBtnEightRemain.setTextColor(num_remain_res_color);
            mTextFillBtnEight.setTextColor(num_res_color);
            mViewClickFillNumEight.setClickable(true);
        }

        if ("0".equals(mTextFillBtnNineRemain.getText().toString())){
            mTextFillBtnNineRemain.setTextColor(num_remain_forbidden_color);
            mTextFillBtnNine.setTextColor(num_forbidden_color);
            mViewClickFillNumNine.setClickable(false);
        }else{
            mTextFillBtnNineRemain.setTextColor(num_remain_res_color);
            mTextFillBtnNine.setTextColor(num_res_color);
            mViewClickFillNumNine.setClickable(true);
        }
    }
    /**
     * Converts dp to px using the display density, then adapts the result through ScreenUtils. For
     * example, 10 dp at density 3.0 gives 30 px before adaptation.
     */
    private int scaleSize(float dpValue) {
        int mPx;
        float mPx0;
        float scale = getResources().getDisplayMetrics().density;
        mPx0 = dpValue * scale;
        mPx = ScreenUtils.getFitScreenSizePx2Px(this, mPx0);
        return mPx;
    }
    /**
     * Serialized with Gson for the resume store. Its field names become the JSON keys, so renaming
     * them breaks reading of status that was already saved.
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
     * Records one wrong fill and returns true only if it ended the game. The status is saved
     * before the limit check, so a resumed level always includes this error. With a maximum of 3,
     * the third error returns true.
     */
    public boolean onFillError(){
        AnimationUtil.cutDownAnimation(this,mRelativeRoot,mLinearErrorCntsContainer);
        mIntCurrentErrorCnts++;
        // The level total is not reset by a revive and is not written to the saved status.
        mIntLevelTotalErrorCnts++;
        mTextErrorCnt.setText(mIntCurrentErrorCnts+"");
        LevelStatusData levelStatusData = new LevelStatusData();
        levelStatusData.setErrorTimes(mIntCurrentErrorCnts);
        levelStatusData.setMaxErrorTimes(mIntMaxErrorCnts);
        levelStatusData.setSpendTime(mLongGameTime);
        String json = mGson.toJson(levelStatusData);
        SharedPreferencesUtil.getInstance(this).setResumeLevelStatusData(mStringMode,mBooleanIsDk,mStringLevel,json);
        // Uses >= rather than ==, so a maximum of 0 or less ends the game on the first error.
        if (mIntCurrentErrorCnts >= mIntMaxErrorCnts){
            onGameEnd();
            return true;
        }
        return false;
    }
    //游戏结束
    private void onGameEnd(){
        // The timer stops before the dialog is built, so the time shown in the dialog is the
        // frozen value from mTextSpentTime.
        cancleAddGameTime();
        DialogUtil.getInstance().showFailedLevelDialog(this, mStringLevel, mStringMode, mStringGameType,mTextSpentTime.getText().toString(), mIntMaxErrorCnts, new IOnBtnClick() {
            @Override
            public void onClick(Object... object) {
                // object[0] must be an Integer action code: 0 revive, 1 restart, 2 exit, 3 buy
                // VIP. An optional object[1] carries a Dialog for 0 or a Runnable for 3; any other
                // type is ignored.
                int objectLength = object.length;
                int type = (int) object[0];
                Dialog dialog = null;
                String jlType = "";
                switch (type){
                    case 0:
                        if (objectLength > 1){
                            Object o = object[1];
                            if (o != null && o instanceof Dialog){
                                dialog = (Dialog) o;
                            }
                        }
                        if (mJingDianShuDuLevelBean != null){
                            jlType = mJingDianShuDuLevelBean.getAdtype();
                        }
                        //观看激励视频成功
                        final Dialog finalDialog = dialog;
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                if (finalDialog != null && finalDialog.isShowing()){
                                    finalDialog.dismiss();
                                }
                                // The dialog is dismissed before DialogUtil is released, and input
                                // is re-enabled before the timer restarts.
                                DialogUtil.getInstance().release();
                                mBooleanGameCanStartClick = true;
                                mIntMaxErrorCnts = mIntMaxErrorCnts + 1;
                                mTextMaxErrorCnt.setText("/" + mIntMaxErrorCnts);
                                startAddGameTime();

                                LevelStatusData levelStatusData = new LevelStatusData();
                                levelStatusData.setErrorTimes(mIntCurrentErrorCnts);
                                levelStatusData.setMaxErrorTimes(mIntMaxErrorCnts);
                                levelStatusData.setSpendTime(mLongGameTime);
                                String json = mGson.toJson(levelStatusData);
                                SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode,mBooleanIsDk,mStringLevel,json);
                            }
                        };

                        // VIP users revive at once without an ad. Everyone else revives only from
                        // playSuccess, so a failed or cancelled ad leaves the failed dialog in
                        // place.
                        if (SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).getIsVip()){
                            runnable.run();
                        }else {
                            //观看视频
                            AdPlayUtil.AdPlayStatus adPlayStatus = new AdPlayUtil.AdPlayStatus() {
                                @Override
                                public void playSuccess(AdSuccessBean adSuccessBean) {
                                    // Revives before reporting. The ad action is submitted only
                                    // when the success bean is non-null; the revive happens either
                                    // way.
                                    runnable.run();
                                    //广告播放正常
                                    if (adSuccessBean != null){
                                        String codeId = adSuccessBean.getCodeid();
                                        String type = adSuccessBean.getType();
                                        int clickCnt = adSuccessBean.getClickCnt();
                                        GameActionUpLoadUtil.submitAdAction(ChuangKouShuDuLevelActivity.this,"revive_ck" ,type, codeId,clickCnt);
                                    }
                                }

                                @Override
                                public void playFailed(AdErrorBean adErrorBean) {
                                    //广告播放失败
                                    if (adErrorBean != null){
                                        if (adErrorBean.getErrorCode() == -1){
                                            ToastUtils.showShortToast(ChuangKouShuDuLevelActivity.this, "");
                                        }else{
                                            ToastUtils.showShortToast(ChuangKouShuDuLevelActivity.this,"广告加载失败,无法继续挑战，请选择重新开始！");
                                        }
                                    }
                                }

                                @Override
                                public void playShow(AdShowBean adShowBean) {
                                    //广告展示成功
                                }
                            };

                            // The ad kind comes from the level bean. A null bean, an empty type or
                            // any unknown value falls through to the same call as "cp".
                            if ("jl".equals(jlType)){
                                //激励视频
                                AdPlayUtil.getInstance(ChuangKouShuDuLevelActivity.this).playJlAd(ChuangKouShuDuLevelActivity.this,adPlayStatus);
                            }else if("qp".equals(jlType)){
                                //全屏视频
                                AdPlayUtil.getInstance(ChuangKouShuDuLevelActivity.this).playQpAd(ChuangKouShuDuLevelActivity.this,adPlayStatus);
                            }else if ("cp".equals(jlType)){
                                //插屏
                                AdPlayUtil.getInstance(ChuangKouShuDuLevelActivity.this).playCpAd(ChuangKouShuDuLevelActivity.this,adPlayStatus);
                            }else{
                                AdPlayUtil.getInstance(ChuangKouShuDuLevelActivity.this).playCpAd(ChuangKouShuDuLevelActivity.this,adPlayStatus);
                            }

                        }
                        break;
                    case 1:
                        //重新开始本关卡
                        mIntExtraErrorCnt = 0;
                        mIntExtraTiShiCnt = 0;
                        clearLevel();
                        SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode,mBooleanIsDk,mStringLevel,"");
                        SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).setResumeLevelData(mStringMode,mBooleanIsDk,mStringLevel,"");
                        setLevelData(mJingDianShuDuLevelBean);
                        getTiShiData();
                        setQbbjStatusUI();
                        break;
                    case 2:
                        //退出关卡，并关闭选择关卡界面
                        SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode,mBooleanIsDk,mStringLevel,"");
                        SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).setResumeLevelData(mStringMode,mBooleanIsDk,mStringLevel,"");
                        finish();
                        Activity activity = AppManager.getInstance().getActivity(SelectLevelActivity.class);
                        if (activity != null){ activity.finish(); }
                        break;
                    case 3:
                        //充值会员
                        if (objectLength > 1){
                            Object o = object[1];
                            if (o != null && o instanceof Runnable){
                                mRunnableAfterCzVip = (Runnable) o;
                            }
                        }
                        mViewClickAfterCzVip = null;
                        ClickBean clickBean = new ClickBean();
                        clickBean.setMethod("czVip");
                        ClickUtil.click(ChuangKouShuDuLevelActivity.this, clickBean);
                        break;
                }

            }
        });

        // The loss is posted to the server for every game type except "mrtz". The request passes
        // no callback, so nothing here waits on or checks the result.
        if (!"mrtz".equals(mStringGameType)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("action", "updateUserLevelLose");
            params.put("mtype", mStringMode);
            params.put("level", mStringLevel);
            HttpUtil.getInstance().postFormRequest(this, "https://app.game-server.example//shudu/game/shudu.ashx", params, "", null);
        }
    }
}
