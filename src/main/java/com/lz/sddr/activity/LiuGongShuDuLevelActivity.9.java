package com.lz.sddr.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.lz.sddr.R;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.view.liugongshudu.LiuGongShuDuGrid;
import java.util.List;

/**
 * Level screen that keeps the grids and the selected grid, and enables or greys the six number
 * buttons and six note buttons by remaining counts, note mode and skin.
 */
public class LiuGongShuDuLevelActivity extends BaseActivity
{
    // 当前关卡所有的宫格数组
    private List<LiuGongShuDuGrid> mListGrid;

    // 当前选中的宫格
    private LiuGongShuDuGrid mSelectedGrid;

    // 当前关卡的填数字按钮
    private TextView mTextFillBtnOne;
    private TextView mTextFillBtnTwo;
    private TextView mTextFillBtnThree;
    private TextView mTextFillBtnFour;
    private TextView mTextFillBtnFive;
    private TextView mTextFillBtnSix;

    // 当前关卡剩余可填入的数字个数,记录在界面上
    private TextView mTextFillBtnOneRemain;
    private TextView mTextFillBtnTwoRemain;
    private TextView mTextFillBtnThreeRemain;
    private TextView mTextFillBtnFourRemain;
    private TextView mTextFillBtnFiveRemain;
    private TextView mTextFillBtnSixRemain;

    // 当前关卡的"笔记按钮"是否开启状态
    private boolean mBooleanBiJiOpenSwitch;

    // 当前关卡的"笔记状态的数字的按钮"
    private TextView mTextBiJiBtnOne;
    private TextView mTextBiJiBtnTwo;
    private TextView mTextBiJiBtnThree;
    private TextView mTextBiJiBtnFour;
    private TextView mTextBiJiBtnFive;
    private TextView mTextBiJiBtnSix;

    // 当前关卡的剩余数字提醒的开关
    private boolean mBooleanLeftNumNoticeSwitch;

    /**
     * Clickable areas for numbers 1 to 6. Whether they respond is set with setClickable,
     * separately from the text colors.
     */
    private View mViewClickFillNumOne;

    private View mViewClickFillNumTwo;

    private View mViewClickFillNumThree;

    private View mViewClickFillNumFour;

    private View mViewClickFillNumFive;

    private View mViewClickFillNumSix;

    /**
     * Clickable areas for notes 1 to 6, switched on and off only by checkShowBiJiBtnStatus in note
     * mode.
     */
    private View mViewClickFillNumBiJiOne;

    private View mViewClickFillNumBiJiTwo;

    private View mViewClickFillNumBiJiThree;

    private View mViewClickFillNumBiJiFour;

    private View mViewClickFillNumBiJiFive;

    private View mViewClickFillNumBiJiSix;

    /**
     * 检查是否通关
     */
    public boolean checkPassLevel()
    {
        // With no grids loaded, the level is never reported as passed.
        if (mListGrid == null)
        {
            return false;
        }
        // Null grids are skipped. An empty list passes, and any status other than 2, 4 or 5 counts
        // as done.
        for (LiuGongShuDuGrid grid : mListGrid)
        {
            if (grid == null)
            {
                continue;
            }
            int gridStatus = grid.getmIntGridStatus();
            // 只要存在状态为2、4、5的宫格,就说明没有通关
            if (gridStatus == 2 ||
                    gridStatus == 4 ||
                    gridStatus == 5)
            {
                return false;
            }
        }

        return true;
    }

    /**
     * 填数字界面的禁用状态
     */
    public void forbiddenFillNum()
    {
        // Light skin colors are the defaults, so a skin type other than 0, 1 or 2 keeps them.
        int colorFillNum = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
        int colorFillNumRemain = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
        int skinType = SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this).getSkinType();
        // 0 picks the light colors, 1 the eye colors and 2 the night colors.
        switch (skinType)
        {
            case 0:
                colorFillNum = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                colorFillNumRemain = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                break;
            case 1:
                colorFillNum = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                colorFillNumRemain = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                break;
            case 2:
                colorFillNum = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                colorFillNumRemain = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                break;
        }

        // The text colors only grey the buttons; the click areas below are what actually block
        // input.
        mTextFillBtnOne.setTextColor(colorFillNum);
        mTextFillBtnTwo.setTextColor(colorFillNum);
        mTextFillBtnThree.setTextColor(colorFillNum);
        mTextFillBtnFour.setTextColor(colorFillNum);
        mTextFillBtnFive.setTextColor(colorFillNum);
        mTextFillBtnSix.setTextColor(colorFillNum);

        mTextFillBtnOneRemain.setTextColor(colorFillNumRemain);
        mTextFillBtnTwoRemain.setTextColor(colorFillNumRemain);
        mTextFillBtnThreeRemain.setTextColor(colorFillNumRemain);
        mTextFillBtnFourRemain.setTextColor(colorFillNumRemain);
        mTextFillBtnFiveRemain.setTextColor(colorFillNumRemain);
        mTextFillBtnSixRemain.setTextColor(colorFillNumRemain);

        // Only the number buttons are disabled. The remaining counts and the note buttons are left
        // as they are.
        mViewClickFillNumOne.setClickable(false);
        mViewClickFillNumTwo.setClickable(false);
        mViewClickFillNumThree.setClickable(false);
        mViewClickFillNumFour.setClickable(false);
        mViewClickFillNumFive.setClickable(false);
        mViewClickFillNumSix.setClickable(false);
    }

    /**
     * 填数字界面的恢复正常状态
     */
    public void resumeFillNum()
    {
        // 默认使用浅色皮肤的颜色
        int colorFillNum = getResources().getColor(R.color.color_game_fillnum_resume_light);
        int colorFillNumRemain = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
        int colorFillNumForbidden = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
        int colorFillNumRemainForbidden = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
        int skinType = SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this).getSkinType();
        // Same skin mapping as in forbiddenFillNum, applied to both the usable and the greyed
        // colors.
        switch (skinType)
        {
            case 0:
                colorFillNum = getResources().getColor(R.color.color_game_fillnum_resume_light);
                colorFillNumRemain = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
                colorFillNumForbidden = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                colorFillNumRemainForbidden = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                break;
            case 1:
                colorFillNum = getResources().getColor(R.color.color_game_fillnum_resume_eye);
                colorFillNumRemain = getResources().getColor(R.color.color_game_fillnumremain_resume_eye);
                colorFillNumForbidden = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                colorFillNumRemainForbidden = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                break;
            case 2:
                colorFillNum = getResources().getColor(R.color.color_game_fillnum_resume_night);
                colorFillNumRemain = getResources().getColor(R.color.color_game_fillnumremain_resume_night);
                colorFillNumForbidden = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                colorFillNumRemainForbidden = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                break;
        }
        // The parse runs before the reminder switch is checked, so non-numeric remaining-count
        // text throws even when the reminder is off. Empty text with the reminder on counts as
        // none left and greys the button.
        if ((!TextUtils.isEmpty(mTextFillBtnOneRemain.getText().toString()) &&
                Integer.parseInt(mTextFillBtnOneRemain.getText().toString()) > 0) ||
                !mBooleanLeftNumNoticeSwitch)
        {
            mTextFillBtnOne.setTextColor(colorFillNum);
            mTextFillBtnOneRemain.setTextColor(colorFillNumRemain);
            mViewClickFillNumOne.setClickable(true);
        }
        else
        {
            // 变为不可用的
            mTextFillBtnOne.setTextColor(colorFillNumForbidden);
            mTextFillBtnOneRemain.setTextColor(colorFillNumRemainForbidden);
            mViewClickFillNumOne.setClickable(false);
        }

        if ((!TextUtils.isEmpty(mTextFillBtnTwoRemain.getText().toString()) &&
                Integer.parseInt(mTextFillBtnTwoRemain.getText().toString()) > 0) ||
                !mBooleanLeftNumNoticeSwitch)
        {
            mTextFillBtnTwo.setTextColor(colorFillNum);
            mTextFillBtnTwoRemain.setTextColor(colorFillNumRemain);
            mViewClickFillNumTwo.setClickable(true);
        }
        else
        {
            mTextFillBtnTwo.setTextColor(colorFillNumForbidden);
            mTextFillBtnTwoRemain.setTextColor(colorFillNumRemainForbidden);
            mViewClickFillNumTwo.setClickable(false);
        }

        if ((!TextUtils.isEmpty(mTextFillBtnThreeRemain.getText().toString()) &&
                Integer.parseInt(mTextFillBtnThreeRemain.getText().toString()) > 0) ||
                !mBooleanLeftNumNoticeSwitch)
        {
            mTextFillBtnThree.setTextColor(colorFillNum);
            mTextFillBtnThreeRemain.setTextColor(colorFillNumRemain);
            mViewClickFillNumThree.setClickable(true);
        }
        else
        {
            mTextFillBtnThree.setTextColor(colorFillNumForbidden);
            mTextFillBtnThreeRemain.setTextColor(colorFillNumRemainForbidden);
            mViewClickFillNumThree.setClickable(false);
        }

        if ((!TextUtils.isEmpty(mTextFillBtnFourRemain.getText().toString()) &&
                Integer.parseInt(mTextFillBtnFourRemain.getText().toString()) > 0) ||
                !mBooleanLeftNumNoticeSwitch)
        {
            mTextFillBtnFour.setTextColor(colorFillNum);
            mTextFillBtnFourRemain.setTextColor(colorFillNumRemain);
            mViewClickFillNumFour.setClickable(true);
        }
        else
        {
            mTextFillBtnFour.setTextColor(colorFillNumForbidden);
            mTextFillBtnFourRemain.setTextColor(colorFillNumRemainForbidden);
            mViewClickFillNumFour.setClickable(false);
        }

        if ((!TextUtils.isEmpty(mTextFillBtnFiveRemain.getText().toString()) &&
                Integer.parseInt(mTextFillBtnFiveRemain.getText().toString()) > 0) ||
                !mBooleanLeftNumNoticeSwitch)
        {
            mTextFillBtnFive.setTextColor(colorFillNum);
            mTextFillBtnFiveRemain.setTextColor(colorFillNumRemain);
            mViewClickFillNumFive.setClickable(true);
        }
        else
        {
            mTextFillBtnFive.setTextColor(colorFillNumForbidden);
            mTextFillBtnFiveRemain.setTextColor(colorFillNumRemainForbidden);
            mViewClickFillNumFive.setClickable(false);
        }

        if ((!TextUtils.isEmpty(mTextFillBtnSixRemain.getText().toString()) &&
                Integer.parseInt(mTextFillBtnSixRemain.getText().toString()) > 0) ||
                !mBooleanLeftNumNoticeSwitch)
        {
            mTextFillBtnSix.setTextColor(colorFillNum);
            mTextFillBtnSixRemain.setTextColor(colorFillNumRemain);
            mViewClickFillNumSix.setClickable(true);
        }
        else
        {
            mTextFillBtnSix.setTextColor(colorFillNumForbidden);
            mTextFillBtnSixRemain.setTextColor(colorFillNumRemainForbidden);
            mViewClickFillNumSix.setClickable(false);
        }
    }

    /**
     * 笔记界面的数字按钮状态
     * 选中宫格的状态为0、1、3时笔记按钮全部不可用
     */
    public void checkShowBiJiBtnStatus()
    {
        // Does nothing while note mode is off or no grid is selected, so the note buttons keep
        // whatever state they had.
        if (mBooleanBiJiOpenSwitch)
        {
            if (mSelectedGrid == null)
            {
                return;
            }
            int colorBiJiBtnForbidden = getResources().getColor(R.color.color_game_fillbiji_forbidden_light);
            int colorBiJiBtnResume = getResources().getColor(R.color.color_game_fillbiji_resume_light);
            int skinType = SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this).getSkinType();
            // Same skin mapping as for the number buttons; unknown skin types keep the light
            // colors.
            switch (skinType)
            {
                case 0:
                    colorBiJiBtnForbidden = getResources().getColor(R.color.color_game_fillbiji_forbidden_light);
                    colorBiJiBtnResume = getResources().getColor(R.color.color_game_fillbiji_resume_light);
                    break;
                case 1:
                    colorBiJiBtnForbidden = getResources().getColor(R.color.color_game_fillbiji_forbidden_eye);
                    colorBiJiBtnResume = getResources().getColor(R.color.color_game_fillbiji_resume_eye);
                    break;
                case 2:
                    colorBiJiBtnForbidden = getResources().getColor(R.color.color_game_fillbiji_forbidden_night);
                    colorBiJiBtnResume = getResources().getColor(R.color.color_game_fillbiji_resume_night);
                    break;
            }
            // Statuses 0, 1 and 3 lock all six note buttons regardless of the remaining counts.
            int gridStatus = mSelectedGrid.getmIntGridStatus();
            if (gridStatus == 0 ||
                    gridStatus == 1 ||
                    gridStatus == 3)
            {
                // 全部按钮不可用
                mTextBiJiBtnOne.setTextColor(colorBiJiBtnForbidden);
                mTextBiJiBtnTwo.setTextColor(colorBiJiBtnForbidden);
                mTextBiJiBtnThree.setTextColor(colorBiJiBtnForbidden);
                mTextBiJiBtnFour.setTextColor(colorBiJiBtnForbidden);
                mTextBiJiBtnFive.setTextColor(colorBiJiBtnForbidden);
                mTextBiJiBtnSix.setTextColor(colorBiJiBtnForbidden);

                // All six note areas are made unclickable, not just greyed.
                mViewClickFillNumBiJiOne.setClickable(false);
                mViewClickFillNumBiJiTwo.setClickable(false);
                mViewClickFillNumBiJiThree.setClickable(false);
                mViewClickFillNumBiJiFour.setClickable(false);
                mViewClickFillNumBiJiFive.setClickable(false);
                mViewClickFillNumBiJiSix.setClickable(false);
            }
            else
            {
                // In note mode a number is offered only while it can still be filled, or always
                // when the reminder is off. The same rule applies to all six numbers below.
                if ((!TextUtils.isEmpty(mTextFillBtnOneRemain.getText().toString()) &&
                        Integer.parseInt(mTextFillBtnOneRemain.getText().toString()) > 0) ||
                        !mBooleanLeftNumNoticeSwitch)
                {
                    mTextBiJiBtnOne.setTextColor(colorBiJiBtnResume);
                    mViewClickFillNumBiJiOne.setClickable(true);
                }
                else
                {
                    mTextBiJiBtnOne.setTextColor(colorBiJiBtnForbidden);
                    mViewClickFillNumBiJiOne.setClickable(false);
                }

                if ((!TextUtils.isEmpty(mTextFillBtnTwoRemain.getText().toString()) &&
                        Integer.parseInt(mTextFillBtnTwoRemain.getText().toString()) > 0) ||
                        !mBooleanLeftNumNoticeSwitch)
                {
                    mTextBiJiBtnTwo.setTextColor(colorBiJiBtnResume);
                    mViewClickFillNumBiJiTwo.setClickable(true);
                }
                else
                {
                    mTextBiJiBtnTwo.setTextColor(colorBiJiBtnForbidden);
                    mViewClickFillNumBiJiTwo.setClickable(false);
                }

                if ((!TextUtils.isEmpty(mTextFillBtnThreeRemain.getText().toString()) &&
                        Integer.parseInt(mTextFillBtnThreeRemain.getText().toString()) > 0) ||
                        !mBooleanLeftNumNoticeSwitch)
                {
                    mTextBiJiBtnThree.setTextColor(colorBiJiBtnResume);
                    mViewClickFillNumBiJiThree.setClickable(true);
                }
                else
                {
                    mTextBiJiBtnThree.setTextColor(colorBiJiBtnForbidden);
                    mViewClickFillNumBiJiThree.setClickable(false);
                }

                if ((!TextUtils.isEmpty(mTextFillBtnFourRemain.getText().toString()) &&
                        Integer.parseInt(mTextFillBtnFourRemain.getText().toString()) > 0) ||
                        !mBooleanLeftNumNoticeSwitch)
                {
                    mTextBiJiBtnFour.setTextColor(colorBiJiBtnResume);
                    mViewClickFillNumBiJiFour.setClickable(true);
                }
                else
                {
                    mTextBiJiBtnFour.setTextColor(colorBiJiBtnForbidden);
                    mViewClickFillNumBiJiFour.setClickable(false);
                }
                if ((!TextUtils.isEmpty(mTextFillBtnFiveRemain.getText().toString()) &&
                        Integer.parseInt(mTextFillBtnFiveRemain.getText().toString()) > 0) ||
                        !mBooleanLeftNumNoticeSwitch)
                {
                    mTextBiJiBtnFive.setTextColor(colorBiJiBtnResume);
                    mViewClickFillNumBiJiFive.setClickable(true);
                }
                else
                {
                    mTextBiJiBtnFive.setTextColor(colorBiJiBtnForbidden);
                    mViewClickFillNumBiJiFive.setClickable(false);
                }
                if ((!TextUtils.isEmpty(mTextFillBtnSixRemain.getText().toString()) &&
                        Integer.parseInt(mTextFillBtnSixRemain.getText().toString()) > 0) ||
                        !mBooleanLeftNumNoticeSwitch)
                {
                    mTextBiJiBtnSix.setTextColor(colorBiJiBtnResume);
                    mViewClickFillNumBiJiSix.setClickable(true);
                }
                else
                {
                    mTextBiJiBtnSix.setTextColor(colorBiJiBtnForbidden);
                    mViewClickFillNumBiJiSix.setClickable(false);
                }

                // This pass must come after the count-based pass above, which may have greyed a
                // number out. Numbers already noted in the selected grid are turned back on even
                // when none of that number are left.
                List<TextView> listTextBiJi = mSelectedGrid.getmListTextBiJi();
                // 选中的宫格中已显示的笔记数字,对应的笔记按钮保持可用
                for (TextView textView : listTextBiJi)
                {
                    // Each visible note must hold integer text. Values outside 1 to 6 are ignored,
                    // and non-numeric text throws NumberFormatException.
                    String lastBiJiNum = textView.getText().toString();
                    if (textView.getVisibility() == View.VISIBLE)
                    {
                        switch (Integer.parseInt(lastBiJiNum))
                        {
                            case 1:
                                mTextBiJiBtnOne.setTextColor(colorBiJiBtnResume);
                                mViewClickFillNumBiJiOne.setClickable(true);
                                break;
                            case 2:
                                mTextBiJiBtnTwo.setTextColor(colorBiJiBtnResume);
                                mViewClickFillNumBiJiTwo.setClickable(true);
                                break;
                            case 3:
                                mTextBiJiBtnThree.setTextColor(colorBiJiBtnResume);
                                mViewClickFillNumBiJiThree.setClickable(true);
                                break;
                            case 4:
                                mTextBiJiBtnFour.setTextColor(colorBiJiBtnResume);
                                mViewClickFillNumBiJiFour.setClickable(true);
                                break;
                            case 5:
                                mTextBiJiBtnFive.setTextColor(colorBiJiBtnResume);
                                mViewClickFillNumBiJiFive.setClickable(true);
                                break;
                            case 6:
                                mTextBiJiBtnSix.setTextColor(colorBiJiBtnResume);
                                mViewClickFillNumBiJiSix.setClickable(true);
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 检查数字是否还能继续填入,是否需要将按键灰化
     *
     * @param num    数字,1到6
     * @param fillIn true:填入,对应数字的剩余填入个数-1;false:取消填入,对应数字的剩余填入个数+1
     */
    public void checkShowFillNumBtnStatus(int num, boolean fillIn)
    {
        // Only 1 to 6 map to a button. Any other value returns without changing counts or colors.
        if (num <= 0 || num > 6)
        {
            return;
        }
        TextView textViewBtn = null;
        TextView textViewRemain = null;
        View view = null;
        switch (num)
        {
            case 1:
                textViewBtn = mTextFillBtnOne;
                textViewRemain = mTextFillBtnOneRemain;
                view = mViewClickFillNumOne;
                break;
            case 2:
                textViewBtn = mTextFillBtnTwo;
                textViewRemain = mTextFillBtnTwoRemain;
                view = mViewClickFillNumTwo;
                break;
            case 3:
                textViewBtn = mTextFillBtnThree;
                textViewRemain = mTextFillBtnThreeRemain;
                view = mViewClickFillNumThree;
                break;
            case 4:
                textViewBtn = mTextFillBtnFour;
                textViewRemain = mTextFillBtnFourRemain;
                view = mViewClickFillNumFour;
                break;
            case 5:
                textViewBtn = mTextFillBtnFive;
                textViewRemain = mTextFillBtnFiveRemain;
                view = mViewClickFillNumFive;
                break;
            case 6:
                textViewBtn = mTextFillBtnSix;
                textViewRemain = mTextFillBtnSixRemain;
                view = mViewClickFillNumSix;
                break;
        }
        // This is null only when the matching views were not bound yet, and then the method
        // changes nothing.
        if (textViewBtn == null || textViewRemain == null)
        {
            return;
        }

        int colorFillNum = getResources().getColor(R.color.color_game_fillnum_resume_light);
        int colorFillNumRemain = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
        int colorFillNumForbidden = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
        int colorFillNumRemainForbidden = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
        int skinType = SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this).getSkinType();
        // Same skin mapping as in resumeFillNum; unknown skin types keep the light colors.
        switch (skinType)
        {
            case 0:
                colorFillNum = getResources().getColor(R.color.color_game_fillnum_resume_light);
                colorFillNumRemain = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
                colorFillNumForbidden = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                colorFillNumRemainForbidden = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                break;
            case 1:
                colorFillNum = getResources().getColor(R.color.color_game_fillnum_resume_eye);
                colorFillNumRemain = getResources().getColor(R.color.color_game_fillnumremain_resume_eye);
                colorFillNumForbidden = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                colorFillNumRemainForbidden = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                break;
            case 2:
                colorFillNum = getResources().getColor(R.color.color_game_fillnum_resume_night);
                colorFillNumRemain = getResources().getColor(R.color.color_game_fillnumremain_resume_night);
                colorFillNumForbidden = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                colorFillNumRemainForbidden = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                break;
        }
        // The remaining-count text must be a decimal integer. Empty or other text throws
        // NumberFormatException here, unlike resumeFillNum, which treats empty text as none left.
        int remainNum = Integer.parseInt(textViewRemain.getText().toString());
        if (fillIn)
        {
            // The count is clamped at zero. A fill at 1 gives 0, and a fill at 0 also gives 0, not
            // -1. The button is then greyed and made unclickable.
            if (remainNum <= 1)
            {
                textViewBtn.setTextColor(colorFillNumForbidden);

                textViewRemain.setTextColor(colorFillNumRemainForbidden);
                textViewRemain.setText("0");

                if (view != null)
                {
                    view.setClickable(false);
                }
            }
            else
            {
                textViewBtn.setTextColor(colorFillNum);

                textViewRemain.setTextColor(colorFillNumRemain);
                // For example, with 3 left, one more fill shows 2 and keeps the button usable.
                textViewRemain.setText(("" + (remainNum - 1)));

                if (view != null)
                {
                    view.setClickable(true);
                }
            }
        }
        else
        {
            // Undoing a fill always adds one with no upper bound, so 0 becomes 1, and it
            // re-enables the button.
            textViewBtn.setTextColor(colorFillNum);

            textViewRemain.setTextColor(colorFillNumRemain);
            textViewRemain.setText(("" + (remainNum + 1)));

            if (view != null)
            {
                view.setClickable(true);
            }
        }

        // Runs after the count update so it overrides it: with the reminder off the count is still
        // changed but hidden, and the button stays usable even at 0.
        if (!mBooleanLeftNumNoticeSwitch)
        {
            // 关闭剩余数字提醒时,隐藏剩余个数,按钮保持可用
            textViewBtn.setTextColor(colorFillNum);

            textViewRemain.setVisibility(View.INVISIBLE);

            if (view != null)
            {
                view.setClickable(true);
            }
        }
    }
}
