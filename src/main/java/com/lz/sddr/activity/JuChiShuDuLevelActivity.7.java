package com.lz.sddr.activity;

import android.app.Activity;
import android.app.Dialog;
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
import com.lz.sddr.bean.ClickBean;
import com.lz.sddr.bean.JingDianShuDuLevelBean;
import com.lz.sddr.bean.LocalTiShiBean;
import com.lz.sddr.bean.TiShiRuleBean;
import com.lz.sddr.interfac.IOnBtnClick;
import com.lz.sddr.utils.AnimationUtil;
import com.lz.sddr.utils.AppManager;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.utils.CalendarUtil;
import com.lz.sddr.utils.ClickUtil;
import com.lz.sddr.utils.FloatShowUtil;
import com.lz.sddr.utils.HTTPUtils.GameActionUpLoadUtil;
import com.lz.sddr.utils.HTTPUtils.HttpUtil;
import com.lz.sddr.utils.ToastUtils;
import com.lz.sddr.utils.dialog.DialogUtil;
import com.lz.sddr.view.juchishudu.JuChiShuDuGrid;
import java.util.HashMap;

/**
 * Level screen for JuChi sudoku. It tracks errors against a maximum, hint use and elapsed time;
 * the clock is driven by handler message 1.
 */
public class JuChiShuDuLevelActivity extends BaseActivity {

    private long mLongGameTime;


    //当前选中的格子
    private JuChiShuDuGrid mSelectedGrid;
    //当前关卡最大错误次数
    private int mIntMaxErrorCnts;
    //当前关卡当前错误次数
    private int mIntCurrentErrorCnts;
    //用于记录游戏开始后的本关错误次数
    private int mIntLevelTotalErrorCnts;


    //关卡错误次数容器
    private LinearLayout mLinearErrorCntsContainer;
    //当前关卡当前错误次数
    private TextView mTextErrorCnt;
    //当前关卡最大错误次数
    private TextView mTextMaxErrorCnt;
    //当前关卡当前已用时间
    private TextView mTextSpentTime;







    /**
     * A hint needs four things: clicks enabled, a hint rule loaded, and a selected grid whose
     * status is not 0, 1 or 3. Tishi status 0 gives a free hint, 1 needs VIP or an ad, and 2 means
     * the hints are used up.
     */
    private void onTiShiClick(){
        if(!mBooleanGameCanStartClick){return;}
        if(null==mTiShiRuleBean){return;}
        if(null==mSelectedGrid){return;}
        int status = mSelectedGrid.getmIntGridStatus();
        if(3==status||1==status||0==status){
            ToastUtils.showShortToast(this,"请选择一个空格");
            return;
        }
        // The flag is set before any asynchronous path so taps during an ad or dialog are ignored.
        // Every exit must clear it: the end of actionTishi, playFailed, a non-zero float result,
        // and case 2.
        if(isTishiing){return;}
        isTishiing=true;
        int tishiStatus = getTiShiStatusBean().getTiShiStatus();
        switch (tishiStatus){
            case 0:
                AnimationUtil.cutDownAnimation(this,mRelativeRoot,mImageTishi);
                //无论是vip还是非vip都可以免费使用
                actionTishi(0);
                break;
            case 1:
                //vip不需要观看广告
                if(SharedPreferencesUtil.getInstance(this).getIsVip()){
                    AnimationUtil.cutDownAnimation(this,mRelativeRoot,mImageTishi);
                    actionTishi(0);
                }else{
                    final String adtype = mTiShiRuleBean.getAdtype();
                    // The clock stops while the float and ad are shown. It restarts in
                    // playSuccess, playFailed, or when the float closes with a code other than 0
                    // or 1.
                    cancleAddGameTime();
                    AdPlayUtil.AdPlayStatus adPlayStatus = new AdPlayUtil.AdPlayStatus() {
                        @Override
                        public void playShow(AdShowBean bean) {

                        }

                        @Override
                        public void playSuccess(AdSuccessBean bean) {
                            // Restart the clock before granting the ad-paid hint (type 1).
                            startAddGameTime();
                            actionTishi(1);
                            if(null!=bean){
                                String codeid = bean.getCodeid();
                                String type = bean.getType();
                                int clickCnt = bean.getClickCnt();
                                GameActionUpLoadUtil.submitAdAction(JuChiShuDuLevelActivity.this,"ts_jc",type,codeid,clickCnt);
                            }
                        }

                        @Override
                        public void playFailed(AdErrorBean bean) {
                            startAddGameTime();
                            isTishiing=false;
                            if(null!=bean){
                                int errorCode = bean.getErrorCode();
                                if(errorCode==-1){
                                    ToastUtils.showShortToast(JuChiShuDuLevelActivity.this,"");
                                }else{
                                    ToastUtils.showShortToast(JuChiShuDuLevelActivity.this,"广告加载失败,无法获得提示道具");
                                }
                            }
                        }
                    };
                    FloatShowUtil.showNotiliQbbj_tishi(this, 1,mFrameFloat, new IOnBtnClick() {
                        @Override
                        public void onClick(Object... params) {
                            // Result 0 plays an ad, 1 opens VIP recharge, and any other value
                            // closes the float and resumes the clock.
                            int resultCode = (int) params[0];
                            if(resultCode==0){
                                // An unknown or null adtype falls back to the cp ad, the same as
                                // "cp".
                                if("jl".equals(adtype)){
                                    AdPlayUtil.getInstance(JuChiShuDuLevelActivity.this).playJlAd(JuChiShuDuLevelActivity.this,adPlayStatus);
                                }else if("qp".equals(adtype)){
                                    AdPlayUtil.getInstance(JuChiShuDuLevelActivity.this).playQpAd(JuChiShuDuLevelActivity.this,adPlayStatus);
                                }else if("cp".equals(adtype)){
                                    AdPlayUtil.getInstance(JuChiShuDuLevelActivity.this).playCpAd(JuChiShuDuLevelActivity.this,adPlayStatus);
                                }else{
                                    AdPlayUtil.getInstance(JuChiShuDuLevelActivity.this).playCpAd(JuChiShuDuLevelActivity.this,adPlayStatus);
                                }
                            }else
                            {
                                isTishiing=false;
                                if(1==resultCode){
                                    // After recharge the hint button is the pending action, so the
                                    // runnable is cleared. onGameEnd case 3 does the opposite.
                                    mViewClickAfterCzVip=mLinearTiShi;
                                    mRunnableAfterCzVip=null;
                                    //跳转到 充值vip页
                                    ClickBean czVipBean = new ClickBean();
                                    czVipBean.setMethod("czVip");
                                    ClickUtil.click(JuChiShuDuLevelActivity.this,czVipBean);
                                }else{
                                    startAddGameTime();
                                }
                            }
                        }
                    });
                }
                break;
            case 2:
                ToastUtils.showShortToast(this,"本关提示次数已使用完！");
                isTishiing=false;
                break;

        }
    }

    /**
     * tishiType 0 is a free hint (also used for VIP) and 1 is an ad-paid hint. mSelectedGrid must
     * be non-null, which onTiShiClick ensures.
     */
    private void actionTishi(int tishiType) {
        if(mTiShiRuleBean==null){
            return;
        }
        //关卡提示次数 加一
        mIntUseTipsCnt ++;
        // Saved at once so a resumed level keeps its used-hint count.
        SharedPreferencesUtil.getInstance(JuChiShuDuLevelActivity.this).setResumeLevelTishiCnt(mStringMode,mBooleanIsDk,mStringLevel,mIntUseTipsCnt);
        if(tishiType==0){
            mIntUseTipsFreeCnt++;
        }
        int ansNum = mSelectedGrid.getmIntAnswerNum();
        fillNum(ansNum);
        /**
         * 记录本次提示使用
         */
        String local_storage_key = mTiShiRuleBean.getLocal_storage_key();
        String tishiData = SharedPreferencesUtil.getInstance(this).getTiShiData(local_storage_key);
        // With no stored data, start every counter at zero and stamp the current time.
        LocalTiShiBean tiShiBean=null;
        if(!TextUtils.isEmpty(tishiData)){
            tiShiBean = mGson.fromJson(tishiData, LocalTiShiBean.class);
        }else{
            tiShiBean = new LocalTiShiBean();
            tiShiBean.setTips_ad_total(0);
            tiShiBean.setTips_ad_date(0);
            tiShiBean.setTips_free_total(0);
            tiShiBean.setTips_free_date(0);
            tiShiBean.setTips_day_time(System.currentTimeMillis());
        }
        // The lifetime total for the hint type always goes up by one.
        if(tishiType==0){
            tiShiBean.setTips_free_total(tiShiBean.getTips_free_total()+1);
        }else{
            tiShiBean.setTips_ad_total(tiShiBean.getTips_ad_total()+1);
        }
        long tempCurrentTimeMillis = System.currentTimeMillis();
        // Compare against the stored day before it is overwritten on the next line. Moving the
        // setter above this line would make every use count as the same day.
        boolean sameData = CalendarUtil.isSameData(tempCurrentTimeMillis, tiShiBean.getTips_day_time());
        tiShiBean.setTips_day_time(tempCurrentTimeMillis);
        // On the same day the daily counter grows; on a new day it restarts at 1. Example: two
        // free hints yesterday and one today gives tips_free_date 1 and tips_free_total 3.
        if(sameData){
            if(tishiType==0){
                tiShiBean.setTips_free_date(tiShiBean.getTips_free_date()+1);
            }else{
                tiShiBean.setTips_ad_date(tiShiBean.getTips_ad_date()+1);
            }
        }else{
            if(tishiType==0){
                tiShiBean.setTips_free_date(1);
            }else{
                tiShiBean.setTips_ad_date(1);
            }
        }
        SharedPreferencesUtil.getInstance(this).setTiShiData(local_storage_key, mGson.toJson(tiShiBean));
        setTiShiStatusUI();
        // Cleared last so a new hint can start only after the UI shows the updated status.
        isTishiing = false;
    }

    /**
     * Drops pending clock ticks so message 1 does not fire after the screen closes.
     */
    @Override
    public void finish() {
        super.finish();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Removing message 1 first keeps only one tick queued. Repeated calls then cannot make the
     * clock run faster than one tick per 1000 ms.
     */
    private void startAddGameTime(){
        if(mHandler==null){return;}
        mHandler.removeMessages(1);
        mHandler.sendEmptyMessageDelayed(1,1000L);
    }

    private void cancleAddGameTime(){
        if(mHandler==null){return;}
        mHandler.removeMessages(1);
    }



    /**
     * The clock stays stopped while the pause dialog is open. Result 0 resumes it; 1 closes this
     * screen and SelectLevelActivity if that is open.
     */
    private void onPauseClick(){
        if(!mBooleanGameCanStartClick){return;}
        //取消游戏时间更新 并显示继续关卡对话框
        cancleAddGameTime();
        DialogUtil.getInstance().showPauseLevelDialog(this,mStringLevel,mStringMode,mStringGameType, mTextSpentTime.getText().toString(), mIntCurrentErrorCnts, mIntMaxErrorCnts, new IOnBtnClick() {
            @Override
            public void onClick(Object... params) {
                int resultCode = (int) params[0];
                if(resultCode==0){
                    startAddGameTime();
                }else if(resultCode==1){
                    finish();
                    Activity activity = AppManager.getInstance().getActivity(SelectLevelActivity.class);
                    if(null!=activity){
                        activity.finish();
                    }
                }
            }
        });
    }

    /**
     * Returns true when this error reaches the maximum and the failure dialog has been shown.
     * Example: with a maximum of 3, the third error gives 3>=3 and ends the level.
     */
    public boolean onFillError(){
        //执行错误数字 动画
        AnimationUtil.cutDownAnimation(this,mRelativeRoot,mLinearErrorCntsContainer);
        /**
         * 错误次数加一
         */
        mIntCurrentErrorCnts +=1;
        // This count is never lowered by a revive, unlike the displayed maximum.
        mIntLevelTotalErrorCnts +=1;
        mTextErrorCnt.setText(""+ mIntCurrentErrorCnts);
        //记录错误
        LevelStatusData statusData = new LevelStatusData();
        statusData.setErrorTimes(mIntCurrentErrorCnts);
        statusData.setMaxErrorTimes(mIntMaxErrorCnts);
        statusData.setSpendTime(mLongGameTime);
        String json = mGson.toJson(statusData);
        SharedPreferencesUtil.getInstance(this).setResumeLevelStatusData(mStringMode,mBooleanIsDk,mStringLevel,json);
        if(mIntCurrentErrorCnts>=mIntMaxErrorCnts){
            //显示关卡失败对话框
            onGameEnd();
            return true;
        }
        return false;
    }

    /**
     * Stops the clock and shows the failure dialog. Codes are 0 revive, 1 restart, 2 end and 3 VIP
     * recharge.
     */
    private void onGameEnd() {
        cancleAddGameTime();
        DialogUtil.getInstance().showFailedLevelDialog(this, mStringLevel, mStringMode,mStringGameType, mTextSpentTime.getText().toString(), mIntMaxErrorCnts, new IOnBtnClick() {
            @Override
            public void onClick(Object... params) {
                int resultCode = (int) params[0];
                switch (resultCode){
                    case 0:
                        //点击 继续挑战 按钮
                        Dialog dialog = null;
                        if(params.length>1){
                            Object paramsObj = params[1];
                            if(null!=paramsObj&&paramsObj instanceof Dialog){
                                dialog = (Dialog) paramsObj;
                            }
                        }
                        // The revive ad type comes from the level bean. If the bean is null or the
                        // type is unknown, the cp ad plays.
                        String typeName = "";
                        if(null!=mJingDianShuDuLevelBean){
                            typeName = mJingDianShuDuLevelBean.getAdtype();
                        }
                        final Dialog finalLoadingDialog = dialog;
                        Runnable successRunnable = new Runnable() {
                            @Override
                            public void run() {
                                if (finalLoadingDialog !=null&&finalLoadingDialog.isShowing()) {
                                    finalLoadingDialog.dismiss();
                                }
                                DialogUtil.getInstance().release();
                                mBooleanGameCanStartClick =true;
                                //增加游戏最大错误次数
                                mIntMaxErrorCnts+=1;
                                mTextMaxErrorCnt.setText("/"+ mIntMaxErrorCnts);
                                startAddGameTime();
                                LevelStatusData statusData = new LevelStatusData();
                                statusData.setErrorTimes(mIntCurrentErrorCnts);
                                statusData.setMaxErrorTimes(mIntMaxErrorCnts);
                                statusData.setSpendTime(mLongGameTime);
                                String json = mGson.toJson(statusData);
                                // The raised maximum is saved so a resumed level does not fail at
                                // the old limit.
                                SharedPreferencesUtil.getInstance(JuChiShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode,mBooleanIsDk,mStringLevel,json);
                            }
                        };
                        // VIP users revive without an ad.
                        if(SharedPreferencesUtil.getInstance(JuChiShuDuLevelActivity.this).getIsVip()){
                            successRunnable.run();
                        }else{
                            AdPlayUtil.AdPlayStatus adPlayStatus = new AdPlayUtil.AdPlayStatus() {
                                @Override
                                public void playShow(AdShowBean bean) {
                                }

                                @Override
                                public void playSuccess(AdSuccessBean bean) {
                                    successRunnable.run();
                                    if(null!=bean){
                                        String codeid = bean.getCodeid();
                                        String type = bean.getType();
                                        int clickCnt = bean.getClickCnt();
                                        GameActionUpLoadUtil.submitAdAction(JuChiShuDuLevelActivity.this,"revive_jc",type,codeid,clickCnt);
                                    }
                                }

                                @Override
                                public void playFailed(AdErrorBean bean) {
                                    if(null!=bean){
                                        int errorCode = bean.getErrorCode();
                                        if(errorCode==-1){
                                            ToastUtils.showShortToast(JuChiShuDuLevelActivity.this,"");
                                        }else{
                                            ToastUtils.showShortToast(JuChiShuDuLevelActivity.this,"广告加载失败,无法继续挑战，请选择重新开始！");
                                        }
                                    }
                                }
                            };
                            if("jl".equals(typeName)){
                                AdPlayUtil.getInstance(JuChiShuDuLevelActivity.this).playJlAd(JuChiShuDuLevelActivity.this,adPlayStatus);
                            }else if("qp".equals(typeName)){
                                AdPlayUtil.getInstance(JuChiShuDuLevelActivity.this).playQpAd(JuChiShuDuLevelActivity.this,adPlayStatus);
                            }else if("cp".equals(typeName)){
                                AdPlayUtil.getInstance(JuChiShuDuLevelActivity.this).playCpAd(JuChiShuDuLevelActivity.this,adPlayStatus);
                            }else{
                                AdPlayUtil.getInstance(JuChiShuDuLevelActivity.this).playCpAd(JuChiShuDuLevelActivity.this,adPlayStatus);
                            }
                        }
                        break;
                    case 1:
                        //点击 重新开始 按钮
                        mIntExtraErrorCnt=0;
                        mIntExtraTiShiCnt=0;
                        clearLevel();
                        SharedPreferencesUtil.getInstance(JuChiShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode,mBooleanIsDk,mStringLevel,"");
                        SharedPreferencesUtil.getInstance(JuChiShuDuLevelActivity.this).setResumeLevelData(mStringMode,mBooleanIsDk,mStringLevel,"");
                        setLevelData(mJingDianShuDuLevelBean);
                        getTiShiData();
                        setQbbjStatusUI();
                        break;
                    case 2:
                        //点击 结束关卡 按钮
                        SharedPreferencesUtil.getInstance(JuChiShuDuLevelActivity.this).setResumeLevelStatusData(mStringMode,mBooleanIsDk,mStringLevel,"");
                        SharedPreferencesUtil.getInstance(JuChiShuDuLevelActivity.this).setResumeLevelData(mStringMode,mBooleanIsDk,mStringLevel,"");
                        finish();
                        Activity activity = AppManager.getInstance().getActivity(SelectLevelActivity.class);
                        if(null!=activity){
                            activity.finish();
                        }
                        break;
                    case 3:
                        //跳转到 充值vip页
                        if(params.length>1){
                            Object paramsObj = params[1];
                            if(null!=paramsObj&&paramsObj instanceof Runnable){
                                mRunnableAfterCzVip = (Runnable) paramsObj;
                            }
                        }
                        mViewClickAfterCzVip = null;
                        ClickBean czVipBean = new ClickBean();
                        czVipBean.setMethod("czVip");
                        ClickUtil.click(JuChiShuDuLevelActivity.this,czVipBean);
                        break;
                }
            }
        });
        //提交闯关失败
        if(!"mrtz".equals(mStringGameType)){
            HashMap<String, String> formMap = new HashMap<>();
            formMap.put("action", "updateUserLevelLose");
            formMap.put("mtype", mStringMode);
            formMap.put("level", mStringLevel);
            HttpUtil.getInstance().postFormRequest(this, "https://api.game-server.example//shudu/game/shudu.ashx", formMap, "", null);
        }
    }



    /**
     * Saved with Gson as the level's resume status. The field names become the stored JSON keys,
     * so renaming them changes the saved format.
     */
    class LevelStatusData{
        private int errorTimes;
        private long spendTime;

        private int maxErrorTimes;

        public int getMaxErrorTimes() {
            return maxErrorTimes;
        }

        public void setMaxErrorTimes(int maxErrorTimes) {
            this.maxErrorTimes = maxErrorTimes;
        }

        public int getErrorTimes() {
            return errorTimes;
        }

        public void setErrorTimes(int errorTimes) {
            this.errorTimes = errorTimes;
        }

        public long getSpendTime() {
            return spendTime;
        }

        public void setSpendTime(long spendTime) {
            this.spendTime = spendTime;
        }
    }

    private RelativeLayout mRelativeRoot;
    //是否可用开始游戏（可用点击选择）
    private boolean mBooleanGameCanStartClick;
    //本关已用提示次数、免费提示次数
    private int mIntUseTipsCnt,mIntUseTipsFreeCnt;
    //进入关卡游戏模式
    private String mStringMode;
    //进入关卡
    private String mStringLevel;

    private String mStringGameType;
    private boolean mBooleanIsDk;
    private Runnable mRunnableAfterCzVip;
    private View mViewClickAfterCzVip;
    /**
     * Set for the whole life of one hint request.
     */
    private boolean isTishiing=false;
    private TiShiRuleBean mTiShiRuleBean;
    private int mIntExtraTiShiCnt;
    /**
     * Both extra counters are reset to zero when the level is restarted after a failure.
     */
    private int mIntExtraErrorCnt;
    private ImageView mImageTishi;
    private FrameLayout mFrameFloat;
    private LinearLayout mLinearTiShi;
    private JingDianShuDuLevelBean mJingDianShuDuLevelBean;

}
