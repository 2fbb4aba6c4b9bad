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
import com.lz.sddr.view.juchishudu.JuChiShuDuGrid;
import java.util.List;

/**
 * Level screen built on JuChiShuDuGrid cells: it handles number and note input for the selected
 * cell, checks whether the level is passed, and runs the actions offered by the pass-level dialog.
 */
public class JuChiShuDuLevelActivity extends BaseActivity {

    private String mStringGameType;
    private boolean mBooleanIsDk;
    private String mStringMode;
    private int mIntMaxLevel;
    private String mStringLevel;
    private int mIntExtraErrorCnt;
    private long mLongGameTime;

    private TextView mTextSpentTime;

    private boolean mBooleanLeftNumNoticeSwitch;//剩余数字提示开关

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

    private View mViewClickFillNumLeft;//填数字左侧点击区域
    private View mViewClickFillNumOne;
    private View mViewClickFillNumTwo;
    private View mViewClickFillNumThree;
    private View mViewClickFillNumFour;
    private View mViewClickFillNumFive;
    private View mViewClickFillNumSix;
    private View mViewClickFillNumSeven;
    private View mViewClickFillNumEight;
    private View mViewClickFillNumNine;
    private View mViewClickFillNumRight;//填数字右侧点击区域

    private JingDianShuDuLevelBean mJingDianShuDuLevelBean;
    private JuChiShuDuGrid mSelectedGrid;
    /**
     * Input lock shared by fillNum and fillBiJi. It is cleared before a cell is changed, and while
     * it is false every later number or note tap is dropped.
     */
    private boolean mBooleanGameCanStartClick;
    /**
     * Set only by pass-dialog codes 3 and 5, and only when the dialog passes a Runnable. Otherwise
     * the previous value is kept.
     */
    private Runnable mRunnableAfterCzVip;
    private View mViewClickAfterCzVip;

    private int mIntLevelTotalErrorCnts;
    private int mIntCurrentErrorCnts;
    private int mIntExtraTiShiCnt;
    private int mIntMaxErrorCnts;

    private boolean mBooleanBiJiOpenSwitch;

    private List<JuChiShuDuGrid> mListGrid;

    /**
     * Runs once the board is passed. It stops the game timer, clears the saved resume data for
     * this mode, Dk flag and level, then shows the pass dialog. The dialog callback acts on
     * objects[0]; codes other than 0 to 5 do nothing.
     */
    public void passLevel()
    {

        //游戏时间增加停止
        cancleAddGameTime();

        // Both resume entries are overwritten with "" so that reopening this level does not
        // restore the board that was just finished.
        SharedPreferencesUtil.getInstance(this).setResumeLevelData(mStringMode,mBooleanIsDk,mStringLevel,"");
        SharedPreferencesUtil.getInstance(this).setResumeLevelStatusData(mStringMode,mBooleanIsDk,mStringLevel,"");

        DialogUtil.getInstance().showPassLevelDialog(this, mStringLevel, mIntMaxLevel, mStringMode,
                mStringGameType, mIntCurrentErrorCnts, mIntMaxErrorCnts, mIntLevelTotalErrorCnts,
                mTextSpentTime.getText().toString(),mStringMode,mLongGameTime,new IOnBtnClick() {
            @Override
            public void onClick(Object... objects) {
                // objects[0] must be an Integer click code, or the cast throws. The meaning of the
                // later slots depends on this code.
                int click = (int) objects[0];

                switch(click)
                {
                    case 0://下一关
                        //每关结束附加条件参数都初始化为0
                        mIntExtraErrorCnt =0;
                        mIntExtraTiShiCnt =0;
                        String maxLevel0 = (String) objects[1];

                        // mStringLevel and objects[1] must both be numeric strings, or parseInt
                        // throws NumberFormatException.
                        int temLevel0 = Integer.parseInt(mStringLevel);

                        // The level only advances while the current level is not above objects[1].
                        // For example, level "5" with max "30" becomes "6".
                        if(temLevel0 >Integer.parseInt(maxLevel0))
                        {
                            return;
                        }
                        temLevel0+=1;
                        mStringLevel = temLevel0+"";

                        initData();

                        break;
                    case 1://关卡列表
                        //销毁当前页面
                        finish();
                        //销毁关卡选择界面
                        Activity activity = AppManager.getInstance().getActivity(SelectLevelActivity.class);
                        if(activity!=null)
                        {
                            activity.finish();
                        }
                        break;
                    // For this code, objects[1] is the max level string, objects[2] is the bonus
                    // flag and objects[3] is the pass dialog, which may be null.
                    case 2://看广告
                        String adTypeStr = "";
                        if(mJingDianShuDuLevelBean!=null)
                        {
                            adTypeStr = mJingDianShuDuLevelBean.getAdtype();
                        }
                        // The max level is read from objects[1] only when the ad succeeds, and the
                        // advance uses the same rule as code 0.
                        Runnable runnable2check = new Runnable() {
                            @Override
                            public void run() {
                                String temStr0 = (String) objects[1];
                                if(Integer.parseInt(mStringLevel)>Integer.parseInt(temStr0))
                                {
                                    return;
                                }
                                int temLevel = Integer.parseInt(mStringLevel);
                                temLevel+=1;
                                mStringLevel = temLevel+"";

                                //更新界面UI
                                initData();
                            }
                        };
                        //关卡过关时传递的参数
                        /**
                         * flag 1:额外纠错机会 其他：额外提示机会
                         * */
                        int flag2 = (int) objects[2];

                        Dialog dialog = (Dialog) objects[3];

                        // Only playSuccess grants a reward. A failed ad leaves the level, the
                        // bonuses and the dialog as they were.
                        AdPlayUtil.AdPlayStatus statusListener = new AdPlayUtil.AdPlayStatus() {
                            @Override
                            public void playSuccess(AdSuccessBean bean) {
                                if (dialog != null&&dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                //关闭所有dialog
                                DialogUtil.getInstance().release();

                                // Exactly one bonus is granted: flag 1 gives 2 error chances and 0
                                // hints, any other flag gives 0 error chances and 2 hints.
                                if(flag2==1)
                                {
                                    //额外获得2次纠错机会
                                    mIntExtraErrorCnt = 2;
                                    mIntExtraTiShiCnt = 0;
                                }else
                                {
                                    mIntExtraErrorCnt = 0;
                                    //额外获得2次提示机会
                                    mIntExtraTiShiCnt = 2;
                                }

                                //刷新
                                runnable2check.run();

                                // The ad action is reported only when the ad returns a result
                                // bean.
                                if(bean!=null)
                                {
                                    String codeId = bean.getCodeid();
                                    String channelType = bean.getType();
                                    int aduserCnt = bean.getClickCnt();
                                    GameActionUpLoadUtil.submitAdAction(
                                            JuChiShuDuLevelActivity.this,
                                            "getmore_jc",
                                            channelType,
                                            codeId,aduserCnt);
                                }
                            }

                            @Override
                            public void playFailed(AdErrorBean bean) {
                                if(bean!=null)
                                {
                                    // Error code -1 gets a different toast from all other codes. A
                                    // null bean shows no toast.
                                    if(bean.getErrorCode()==-1)
                                    {
                                        ToastUtils.showShortToast(JuChiShuDuLevelActivity.this,
                                                "");
                                    }else
                                    {
                                        ToastUtils.showShortToast(JuChiShuDuLevelActivity.this,
                                                "广告加载失败,无法获取！");
                                    }
                                }
                            }

                            @Override
                            public void playShow(AdShowBean bean) {

                            }
                        };

                        // adTypeStr stays "" when there is no level bean. Any value other than
                        // "jl", "qp" or "cp" falls through to playCpAd.
                        if("jl".equals(adTypeStr)){
                            //激励
                            AdPlayUtil.getInstance(JuChiShuDuLevelActivity.this).playJlAd(JuChiShuDuLevelActivity.this, statusListener);
                        }else if("qp".equals(adTypeStr))
                        {
                            AdPlayUtil.getInstance(JuChiShuDuLevelActivity.this).playQpAd(JuChiShuDuLevelActivity.this, statusListener);
                        }else if("cp".equals(adTypeStr))
                        {
                            //插屏
                            AdPlayUtil.getInstance(JuChiShuDuLevelActivity.this).playCpAd(JuChiShuDuLevelActivity.this, statusListener);
                        }else
                        {
                            //默认插屏
                            AdPlayUtil.getInstance(JuChiShuDuLevelActivity.this).playCpAd(JuChiShuDuLevelActivity.this, statusListener);
                        }

                        break;
                    // Codes 3 and 5 share this path. Any Runnable in objects[1] is stored before
                    // the czVip click is sent.
                    case 3://获取VIP
                    case 5:
                        if(objects.length>1)
                        {
                            Object object2 = objects[1];
                            if(object2!=null&& object2 instanceof Runnable)
                            {
                                mRunnableAfterCzVip = (Runnable) object2;
                            }
                        }
                        // Clearing the stored view means only mRunnableAfterCzVip, and no earlier
                        // view, is left paired with this czVip request.
                        mViewClickAfterCzVip = null;

                        ClickBean clickBean3 = new ClickBean();
                        clickBean3.setMethod("czVip");
                        ClickUtil.click(JuChiShuDuLevelActivity.this,clickBean3);
                        break;
                    // This code always plays the jl ad, whatever the level's ad type.
                    case 4://看激励广告
                        
                        AdPlayUtil.getInstance(JuChiShuDuLevelActivity.this).playJlAd(
                                JuChiShuDuLevelActivity.this, 
                                new AdPlayUtil.AdPlayStatus() {
                                    @Override
                                    public void playSuccess(AdSuccessBean bean) {
                                        
                                        // The Runnable in objects[1] is optional. It runs on
                                        // success before the ad action is reported, and nothing
                                        // happens to it when the ad fails.
                                        if(objects.length>1)
                                        {
                                            Object object4 = objects[1];
                                            if(object4!=null&&object4 instanceof Runnable)
                                            {
                                                Runnable runnable = (Runnable) object4;
                                                runnable.run();
                                            }
                                        }

                                        if(bean!=null)
                                        {
                                            String codeId = bean.getCodeid();
                                            String channelType = bean.getType();
                                            int aduserCnt = bean.getClickCnt();
                                            GameActionUpLoadUtil.submitAdAction(
                                                    JuChiShuDuLevelActivity.this,
                                                    "getmoretl_"+mStringMode,
                                                    channelType,
                                                    codeId,aduserCnt);
                                        }
                                        
                                    }

                                    @Override
                                    public void playFailed(AdErrorBean bean) {
                                        if(bean!=null)
                                        {
                                            if(bean.getErrorCode()==-1)
                                            {
                                                ToastUtils.showShortToast(JuChiShuDuLevelActivity.this,
                                                        "");
                                            }else
                                            {
                                                ToastUtils.showShortToast(JuChiShuDuLevelActivity.this,
                                                        "广告加载失败,无法获取！");
                                            }
                                        }
                                    }

                                    @Override
                                    public void playShow(AdShowBean bean) {

                                    }
                                });

                        break;
                }
            }
        });
    }

    /**
     * Writes num into the selected cell. With no cell selected it only shows a toast.
     */
    private void fillNum(int num)
    {
        if(mSelectedGrid ==null)
        {
            ToastUtils.showShortToast(this,"请选择一个空格");
            return;
        }

        int currentStatus = mSelectedGrid.getmIntGridStatus();

        //状态为0、1、3的格子不能填写数字
        if(currentStatus==3||currentStatus==1||currentStatus==0)
        {

        }else
        {

            String currentFillNum = mSelectedGrid.getmStringFilledNum();
            // Entering the number already in the cell returns before the input lock is touched.
            if((""+num).equals(currentFillNum))
            {
                return;
            }

            //没有正在播放的动画的时候，可以点击
            if(!mBooleanGameCanStartClick)
            {
                return;
            }

            //动画弹出时，不可点击
            mBooleanGameCanStartClick = false;

            mSelectedGrid.fillNum(num);
        }
    }

    /**
     * Writes num as a note into the selected cell. It returns without a toast when notes are
     * switched off, because that check comes before the null-cell check.
     */
    private void fillBiJi(int num)
    {
        if(!mBooleanBiJiOpenSwitch)
        {
            return;
        }
        if(mSelectedGrid ==null)
        {
            ToastUtils.showShortToast(this,"请选择一个空格");
            return;
        }

        int currentStatus = mSelectedGrid.getmIntGridStatus();

        //状态为0、1、3的格子不能填写笔记
        if(currentStatus==3||currentStatus==1||currentStatus==0)
        {

        }else
        {

            //没有正在播放的动画的时候，可以点击
            if(!mBooleanGameCanStartClick)
            {
                return;
            }

            //动画弹出时，不可点击
            mBooleanGameCanStartClick = false;

            mSelectedGrid.fillBiJi(num);

        }

    }

    /**
     * 判断是否关卡已经过关
     * */
    public boolean checkPassLevel()
    {

        if(mListGrid==null)
        {
            return false;
        }

        for(JuChiShuDuGrid grid:mListGrid)
        {
            if(grid==null)
            {
                continue;
            }

            int status = grid.getmIntGridStatus();

            //存在状态为2、4、5的格子则未过关
            if(status==2||status==4||status==5)
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Greys out all nine number buttons and disables all eleven tap areas, including the left and
     * right edge areas.
     */
    public void forbiddenFillNum()
    {

        // The light colors are preset, so a skin type other than 0, 1 or 2 is drawn as light.
        int normalColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
        int leftColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);

        int color = SharedPreferencesUtil.getInstance(this)
                .getSkinType();

        switch (color)
        {
            case 0://浅色
                normalColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                leftColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                break;
            case 1://护眼
                normalColor = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                leftColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                break;
            case 2://夜色
                normalColor = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                leftColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                break;
            default:
                break;
        }

        mTextFillBtnOne.setTextColor(normalColor);
        mTextFillBtnTwo.setTextColor(normalColor);
        mTextFillBtnThree.setTextColor(normalColor);
        mTextFillBtnFour.setTextColor(normalColor);
        mTextFillBtnFive.setTextColor(normalColor);
        mTextFillBtnSix.setTextColor(normalColor);
        mTextFillBtnSeven.setTextColor(normalColor);
        mTextFillBtnEight.setTextColor(normalColor);
        mTextFillBtnNine.setTextColor(normalColor);

        mTextFillBtnOneRemain.setTextColor(leftColor);
        mTextFillBtnTwoRemain.setTextColor(leftColor);
        mTextFillBtnThreeRemain.setTextColor(leftColor);
        mTextFillBtnFourRemain.setTextColor(leftColor);
        mTextFillBtnFiveRemain.setTextColor(leftColor);
        mTextFillBtnSixRemain.setTextColor(leftColor);
        mTextFillBtnSevenRemain.setTextColor(leftColor);
        mTextFillBtnEightRemain.setTextColor(leftColor);
        mTextFillBtnNineRemain.setTextColor(leftColor);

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
     * Re-enables each number button on its own. A button is active when its remaining count is
     * above zero, or always when the remaining-number notice is off.
     */
    public void resumeFillNum()
    {

        int normalColor = getResources().getColor(R.color.color_game_fillnum_resume_light);
        int leftColor = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
        // These forbidden colors match the ones forbiddenFillNum uses for the same skin, so a
        // disabled button looks the same on either path.
        int forbiddenColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
        int forbiddenLeft = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);

        int color = SharedPreferencesUtil.getInstance(this)
                .getSkinType();

        switch (color)
        {
            case 0://浅色
                normalColor = getResources().getColor(R.color.color_game_fillnum_resume_light);
                leftColor = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
                forbiddenColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                forbiddenLeft = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                break;
            case 1://护眼
                normalColor = getResources().getColor(R.color.color_game_fillnum_resume_eye);
                leftColor = getResources().getColor(R.color.color_game_fillnumremain_resume_eye);
                forbiddenColor = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                forbiddenLeft = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                break;
            case 2://夜色
                normalColor = getResources().getColor(R.color.color_game_fillnum_resume_night);
                leftColor = getResources().getColor(R.color.color_game_fillnumremain_resume_night);
                forbiddenColor = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                forbiddenLeft = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                break;
            default:
                break;
        }


        // An empty remaining count counts as disabled while the notice is on. Text that is not a
        // number makes parseInt throw.
        if((!TextUtils.isEmpty(mTextFillBtnOneRemain.getText().toString())
                &&Integer.parseInt(mTextFillBtnOneRemain.getText().toString())>0)
                ||!mBooleanLeftNumNoticeSwitch)
        {
            mTextFillBtnOne.setTextColor(normalColor);
            mTextFillBtnOneRemain.setTextColor(leftColor);
            // The left edge tap area follows button 1, so it turns on and off with it.
            mViewClickFillNumLeft.setClickable(true);
            mViewClickFillNumOne.setClickable(true);
        }else
        {
            mTextFillBtnOne.setTextColor(forbiddenColor);
            mTextFillBtnOneRemain.setTextColor(forbiddenLeft);
            mViewClickFillNumLeft.setClickable(false);
            mViewClickFillNumOne.setClickable(false);
        }

        if((!TextUtils.isEmpty(mTextFillBtnTwoRemain.getText().toString())
                &&Integer.parseInt(mTextFillBtnTwoRemain.getText().toString())>0)
                ||!mBooleanLeftNumNoticeSwitch)
        {
            mTextFillBtnTwo.setTextColor(normalColor);
            mTextFillBtnTwoRemain.setTextColor(leftColor);
            mViewClickFillNumTwo.setClickable(true);
        }else
        {
            mTextFillBtnTwo.setTextColor(forbiddenColor);
            mTextFillBtnTwoRemain.setTextColor(forbiddenLeft);
            mViewClickFillNumTwo.setClickable(false);
        }

        if((!TextUtils.isEmpty(mTextFillBtnThreeRemain.getText().toString())
                &&Integer.parseInt(mTextFillBtnThreeRemain.getText().toString())>0)
                ||!mBooleanLeftNumNoticeSwitch)
        {
            mTextFillBtnThree.setTextColor(normalColor);
            mTextFillBtnThreeRemain.setTextColor(leftColor);
            mViewClickFillNumThree.setClickable(true);
        }else
        {
            mTextFillBtnThree.setTextColor(forbiddenColor);
            mTextFillBtnThreeRemain.setTextColor(forbiddenLeft);
            mViewClickFillNumThree.setClickable(false);
        }

        if((!TextUtils.isEmpty(mTextFillBtnFourRemain.getText().toString())
                &&Integer.parseInt(mTextFillBtnFourRemain.getText().toString())>0)
                ||!mBooleanLeftNumNoticeSwitch)
        {
            mTextFillBtnFour.setTextColor(normalColor);
            mTextFillBtnFourRemain.setTextColor(leftColor);
            mViewClickFillNumFour.setClickable(true);
        }else
        {
            mTextFillBtnFour.setTextColor(forbiddenColor);
            mTextFillBtnFourRemain.setTextColor(forbiddenLeft);
            mViewClickFillNumFour.setClickable(false);
        }

        if((!TextUtils.isEmpty(mTextFillBtnFiveRemain.getText().toString())
                &&Integer.parseInt(mTextFillBtnFiveRemain.getText().toString())>0)
                ||!mBooleanLeftNumNoticeSwitch)
        {
            mTextFillBtnFive.setTextColor(normalColor);
            mTextFillBtnFiveRemain.setTextColor(leftColor);
            mViewClickFillNumFive.setClickable(true);
        }else
        {
            mTextFillBtnFive.setTextColor(forbiddenColor);
            mTextFillBtnFiveRemain.setTextColor(forbiddenLeft);
            mViewClickFillNumFive.setClickable(false);
        }
        if((!TextUtils.isEmpty(mTextFillBtnSixRemain.getText().toString())
                &&Integer.parseInt(mTextFillBtnSixRemain.getText().toString())>0)
                ||!mBooleanLeftNumNoticeSwitch)
        {
            mTextFillBtnSix.setTextColor(normalColor);
            mTextFillBtnSixRemain.setTextColor(leftColor);
            mViewClickFillNumSix.setClickable(true);
        }else
        {
            mTextFillBtnSix.setTextColor(forbiddenColor);
            mTextFillBtnSixRemain.setTextColor(forbiddenLeft);
            mViewClickFillNumSix.setClickable(false);
        }
        if((!TextUtils.isEmpty(mTextFillBtnSevenRemain.getText().toString())
                &&Integer.parseInt(mTextFillBtnSevenRemain.getText().toString())>0)
                ||!mBooleanLeftNumNoticeSwitch)
        {
            mTextFillBtnSeven.setTextColor(normalColor);
            mTextFillBtnSevenRemain.setTextColor(leftColor);
            mViewClickFillNumSeven.setClickable(true);
        }else
        {
            mTextFillBtnSeven.setTextColor(forbiddenColor);
            mTextFillBtnSevenRemain.setTextColor(forbiddenLeft);
            mViewClickFillNumSeven.setClickable(false);
        }

        if((!TextUtils.isEmpty(mTextFillBtnEightRemain.getText().toString())
                &&Integer.parseInt(mTextFillBtnEightRemain.getText().toString())>0)
                ||!mBooleanLeftNumNoticeSwitch)
        {
            mTextFillBtnEight.setTextColor(normalColor);
            mTextFillBtnEightRemain.setTextColor(leftColor);
            mViewClickFillNumEight.setClickable(true);
        }else
        {
            mTextFillBtnEight.setTextColor(forbiddenColor);
            mTextFillBtnEightRemain.setTextColor(forbiddenLeft);
            mViewClickFillNumEight.setClickable(false);
        }

        if((!TextUtils.isEmpty(mTextFillBtnNineRemain.getText().toString())
                &&Integer.parseInt(mTextFillBtnNineRemain.getText().toString())>0)
                ||!mBooleanLeftNumNoticeSwitch)
        {
            mTextFillBtnNine.setTextColor(normalColor);
            mTextFillBtnNineRemain.setTextColor(leftColor);
            mViewClickFillNumNine.setClickable(true);
            // The right edge tap area follows button 9, so it turns on and off with it.
            mViewClickFillNumRight.setClickable(true);
        }else
        {
            mTextFillBtnNine.setTextColor(forbiddenColor);
            mTextFillBtnNineRemain.setTextColor(forbiddenLeft);
            mViewClickFillNumNine.setClickable(false);
            mViewClickFillNumRight.setClickable(false);
        }
    }
}
