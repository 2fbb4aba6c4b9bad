package com.lz.sddr.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.lz.sddr.R;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;

/**
 * mIntGongType selects the spacing rules for the board. Only 9, 6 and 4 are handled.
 */
public class SssdLevelActivity extends BaseActivity
{
    private int mIntGridSize;
    private int mIntBoldLine;
    private int mIntSmallLine;
    private int mIntGongType;

    /**
     * Each number 1 to 9 has three views: its label, its remaining count and its click target. The
     * methods below keep the three in step.
     */
    private TextView mTextFillBtnOne, mTextFillBtnTwo, mTextFillBtnThree, mTextFillBtnFour, mTextFillBtnFive, mTextFillBtnSix, mTextFillBtnSeven, mTextFillBtnEight, mTextFillBtnNine;
    private TextView mTextFillBtnOneRemain, mTextFillBtnTwoRemain, mTextFillBtnThreeRemain, mTextFillBtnFourRemain, mTextFillBtnFiveRemain, mTextFillBtnSixRemain, mTextFillBtnSevenRemain, mTextFillBtnEightRemain, mTextFillBtnNineRemain;
    private View mViewClickFillNumOne, mViewClickFillNumTwo, mViewClickFillNumThree, mViewClickFillNumFour, mViewClickFillNumFive, mViewClickFillNumSix, mViewClickFillNumSeven, mViewClickFillNumEight, mViewClickFillNumNine;

    /**
     * Returns the left offset for areaId, used as a column index. Each step adds one cell plus one
     * thin line. Each box border already crossed adds the extra width a bold line has over a thin
     * one. With grid 100, bold 4, small 1 and type 9, column 4 gives 4 + 101 * 4 + 3 = 411. Any
     * type other than 9, 6 or 4 returns 0.
     */
    private int getAreaTextLeftMargin(int areaId)
    {
        int leftMargin = 0;
        if(mIntGongType == 9)
        {
            if(areaId < 3)
            {
                // Indices before the first border only sit past the outer bold line.
                leftMargin = mIntBoldLine + (mIntGridSize + mIntSmallLine) * areaId;
            }
            else if(areaId < 6)
            {
                leftMargin = mIntBoldLine + (mIntGridSize + mIntSmallLine) * areaId + (mIntBoldLine - mIntSmallLine);
            }
            else
            {
                // Two borders have been crossed, so the bold-minus-thin extra is added twice.
                leftMargin = mIntBoldLine + (mIntGridSize + mIntSmallLine) * areaId + (mIntBoldLine - mIntSmallLine) * 2;
            }
        }
        // Type 6 columns break into two bands of three, so at most one border is crossed, before
        // column 3.
        if(mIntGongType == 6)
        {
            if(areaId < 3)
            {
                leftMargin = mIntBoldLine + (mIntGridSize + mIntSmallLine) * areaId;
            }
            else
            {
                leftMargin = mIntBoldLine + (mIntGridSize + mIntSmallLine) * areaId + (mIntBoldLine - mIntSmallLine);
            }
        }
        // Type 4 bands are two wide in both directions, so the one border falls before index 2.
        if(mIntGongType == 4)
        {
            if(areaId < 2)
            {
                leftMargin = mIntBoldLine + (mIntGridSize + mIntSmallLine) * areaId;
            }
            else
            {
                leftMargin = mIntBoldLine + (mIntGridSize + mIntSmallLine) * areaId + (mIntBoldLine - mIntSmallLine);
            }
        }
        return leftMargin;
    }

    /**
     * Same spacing rule as the left offset, applied to rows. Any type other than 9, 6 or 4 returns
     * 0.
     */
    private int getAreaTextTopMargin(int areaId)
    {
        int topMargin = 0;
        if(mIntGongType == 9)
        {
            if(areaId < 3)
            {
                topMargin = mIntBoldLine + (mIntGridSize + mIntSmallLine) * areaId;
            }
            else if(areaId < 6)
            {
                topMargin = mIntBoldLine + (mIntGridSize + mIntSmallLine) * areaId + (mIntBoldLine - mIntSmallLine);
            }
            else
            {
                topMargin = mIntBoldLine + (mIntGridSize + mIntSmallLine) * areaId + (mIntBoldLine - mIntSmallLine) * 2;
            }
        }
        // Type 6 rows break into bands of two, unlike its columns, which break into bands of
        // three. The breaks fall before rows 2 and 4, and rows 4 onward add two extras. With grid
        // 100, bold 4 and small 1, row 4 gives 4 + 101 * 4 + 3 * 2 = 414.
        if(mIntGongType == 6)
        {
            if(areaId < 2)
            {
                topMargin = mIntBoldLine + (mIntGridSize + mIntSmallLine) * areaId;
            }
            else if(areaId < 4)
            {
                topMargin = mIntBoldLine + (mIntGridSize + mIntSmallLine) * areaId + (mIntBoldLine - mIntSmallLine);
            }
            else
            {
                topMargin = mIntBoldLine + (mIntGridSize + mIntSmallLine) * areaId + (mIntBoldLine - mIntSmallLine) * 2;
            }
        }
        if(mIntGongType == 4)
        {
            if(areaId < 2)
            {
                topMargin = mIntBoldLine + (mIntGridSize + mIntSmallLine) * areaId;
            }
            else
            {
                topMargin = mIntBoldLine + (mIntGridSize + mIntSmallLine) * areaId + (mIntBoldLine - mIntSmallLine);
            }
        }
        return topMargin;
    }

    /**
     * Greys out all nine number buttons and their counts and makes their click views ignore taps,
     * whatever the counts are. resumeFillNum restores them from the counts.
     */
    public void forbiddenFillNum()
    {
        int textColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
        int remainTextColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
        // Skin 0, 1 and 2 pick the light, eye and night colours. Any other value keeps the light
        // colours set above.
        switch(SharedPreferencesUtil.getInstance(this).getSkinType())
        {
            case 0:
                textColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                remainTextColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                break;
            case 1:
                textColor = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                remainTextColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                break;
            case 2:
                textColor = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                remainTextColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                break;
        }
        mTextFillBtnOne.setTextColor(textColor);
        mTextFillBtnTwo.setTextColor(textColor);
        mTextFillBtnThree.setTextColor(textColor);
        mTextFillBtnFour.setTextColor(textColor);
        mTextFillBtnFive.setTextColor(textColor);
        mTextFillBtnSix.setTextColor(textColor);
        mTextFillBtnSeven.setTextColor(textColor);
        mTextFillBtnEight.setTextColor(textColor);
        mTextFillBtnNine.setTextColor(textColor);
        mTextFillBtnOneRemain.setTextColor(remainTextColor);
        mTextFillBtnTwoRemain.setTextColor(remainTextColor);
        mTextFillBtnThreeRemain.setTextColor(remainTextColor);
        mTextFillBtnFourRemain.setTextColor(remainTextColor);
        mTextFillBtnFiveRemain.setTextColor(remainTextColor);
        mTextFillBtnSixRemain.setTextColor(remainTextColor);
        mTextFillBtnSevenRemain.setTextColor(remainTextColor);
        mTextFillBtnEightRemain.setTextColor(remainTextColor);
        mTextFillBtnNineRemain.setTextColor(remainTextColor);
        mViewClickFillNumOne.setClickable(false);
        mViewClickFillNumTwo.setClickable(false);
        mViewClickFillNumThree.setClickable(false);
        mViewClickFillNumFour.setClickable(false);
        mViewClickFillNumFive.setClickable(false);
        mViewClickFillNumSix.setClickable(false);
        mViewClickFillNumSeven.setClickable(false);
        mViewClickFillNumEight.setClickable(false);
        mViewClickFillNumNine.setClickable(false);
    }

    /**
     * Re-enables each button whose remaining count is above zero and greys out the rest. It reads
     * the count text, so the counts must be written before this runs.
     */
    public void resumeFillNum()
    {
        int textColor = getResources().getColor(R.color.color_game_fillnum_resume_light);
        int remainTextColor = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
        int textColor2 = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
        int remainTextColor2 = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
        switch(SharedPreferencesUtil.getInstance(this).getSkinType())
        {
            case 0:
                textColor = getResources().getColor(R.color.color_game_fillnum_resume_light);
                remainTextColor = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
                textColor2 = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                remainTextColor2 = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                break;
            case 1:
                textColor = getResources().getColor(R.color.color_game_fillnum_resume_eye);
                remainTextColor = getResources().getColor(R.color.color_game_fillnumremain_resume_eye);
                textColor2 = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                remainTextColor2 = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                break;
            case 2:
                textColor = getResources().getColor(R.color.color_game_fillnum_resume_night);
                remainTextColor = getResources().getColor(R.color.color_game_fillnumremain_resume_night);
                textColor2 = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                remainTextColor2 = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                break;
        }
        // The empty check short-circuits before parseInt, so a blank count leaves the button
        // greyed out instead of throwing. Any non-blank text must be a decimal integer, or
        // parseInt throws NumberFormatException.
        if(!TextUtils.isEmpty(mTextFillBtnOneRemain.getText().toString()) && Integer.parseInt(mTextFillBtnOneRemain.getText().toString()) > 0)
        {
            mTextFillBtnOne.setTextColor(textColor);
            mTextFillBtnOneRemain.setTextColor(remainTextColor);
            mViewClickFillNumOne.setClickable(true);
        }
        else
        {
            mTextFillBtnOne.setTextColor(textColor2);
            mTextFillBtnOneRemain.setTextColor(remainTextColor2);
            mViewClickFillNumOne.setClickable(false);
        }

        if(!TextUtils.isEmpty(mTextFillBtnTwoRemain.getText().toString()) && Integer.parseInt(mTextFillBtnTwoRemain.getText().toString()) > 0)
        {
            mTextFillBtnTwo.setTextColor(textColor);
            mTextFillBtnTwoRemain.setTextColor(remainTextColor);
            mViewClickFillNumTwo.setClickable(true);
        }
        else
        {
            mTextFillBtnTwo.setTextColor(textColor2);
            mTextFillBtnTwoRemain.setTextColor(remainTextColor2);
            mViewClickFillNumTwo.setClickable(false);
        }

        if(!TextUtils.isEmpty(mTextFillBtnThreeRemain.getText().toString()) && Integer.parseInt(mTextFillBtnThreeRemain.getText().toString()) > 0)
        {
            mTextFillBtnThree.setTextColor(textColor);
            mTextFillBtnThreeRemain.setTextColor(remainTextColor);
            mViewClickFillNumThree.setClickable(true);
        }
        else
        {
            mTextFillBtnThree.setTextColor(textColor2);
            mTextFillBtnThreeRemain.setTextColor(remainTextColor2);
            mViewClickFillNumThree.setClickable(false);
        }

        if(!TextUtils.isEmpty(mTextFillBtnFourRemain.getText().toString()) && Integer.parseInt(mTextFillBtnFourRemain.getText().toString()) > 0)
        {
            mTextFillBtnFour.setTextColor(textColor);
            mTextFillBtnFourRemain.setTextColor(remainTextColor);
            mViewClickFillNumFour.setClickable(true);
        }
        else
        {
            mTextFillBtnFour.setTextColor(textColor2);
            mTextFillBtnFourRemain.setTextColor(remainTextColor2);
            mViewClickFillNumFour.setClickable(false);
        }

        if(!TextUtils.isEmpty(mTextFillBtnFiveRemain.getText().toString()) && Integer.parseInt(mTextFillBtnFiveRemain.getText().toString()) > 0)
        {
            mTextFillBtnFive.setTextColor(textColor);
            mTextFillBtnFiveRemain.setTextColor(remainTextColor);
            mViewClickFillNumFive.setClickable(true);
        }
        else
        {
            mTextFillBtnFive.setTextColor(textColor2);
            mTextFillBtnFiveRemain.setTextColor(remainTextColor2);
            mViewClickFillNumFive.setClickable(false);
        }

        if(!TextUtils.isEmpty(mTextFillBtnSixRemain.getText().toString()) && Integer.parseInt(mTextFillBtnSixRemain.getText().toString()) > 0)
        {
            mTextFillBtnSix.setTextColor(textColor);
            mTextFillBtnSixRemain.setTextColor(remainTextColor);
            mViewClickFillNumSix.setClickable(true);
        }
        else
        {
            mTextFillBtnSix.setTextColor(textColor2);
            mTextFillBtnSixRemain.setTextColor(remainTextColor2);
            mViewClickFillNumSix.setClickable(false);
        }

        if(!TextUtils.isEmpty(mTextFillBtnSevenRemain.getText().toString()) && Integer.parseInt(mTextFillBtnSevenRemain.getText().toString()) > 0)
        {
            mTextFillBtnSeven.setTextColor(textColor);
            mTextFillBtnSevenRemain.setTextColor(remainTextColor);
            mViewClickFillNumSeven.setClickable(true);
        }
        else
        {
            mTextFillBtnSeven.setTextColor(textColor2);
            mTextFillBtnSevenRemain.setTextColor(remainTextColor2);
            mViewClickFillNumSeven.setClickable(false);
        }

        if(!TextUtils.isEmpty(mTextFillBtnEightRemain.getText().toString()) && Integer.parseInt(mTextFillBtnEightRemain.getText().toString()) > 0)
        {
            mTextFillBtnEight.setTextColor(textColor);
            mTextFillBtnEightRemain.setTextColor(remainTextColor);
            mViewClickFillNumEight.setClickable(true);
        }
        else
        {
            mTextFillBtnEight.setTextColor(textColor2);
            mTextFillBtnEightRemain.setTextColor(remainTextColor2);
            mViewClickFillNumEight.setClickable(false);
        }

        if(!TextUtils.isEmpty(mTextFillBtnNineRemain.getText().toString()) && Integer.parseInt(mTextFillBtnNineRemain.getText().toString()) > 0)
        {
            mTextFillBtnNine.setTextColor(textColor);
            mTextFillBtnNineRemain.setTextColor(remainTextColor);
            mViewClickFillNumNine.setClickable(true);
        }
        else
        {
            mTextFillBtnNine.setTextColor(textColor2);
            mTextFillBtnNineRemain.setTextColor(remainTextColor2);
            mViewClickFillNumNine.setClickable(false);
        }
    }

    /**
     * Moves the remaining count under the button for fillNum by one and restyles that button. When
     * isRemove is true the count goes down, otherwise it goes up. fillNum outside 1 to 9 changes
     * nothing.
     */
    public void checkShowFillNumBtnStatus(int fillNum, boolean isRemove)
    {
        if(fillNum > 0 && fillNum <= 9)
        {
            TextView btnText = null;
            TextView btnRemain = null;
            View btnClick = null;
            switch(fillNum)
            {
                case 1:
                    btnText = mTextFillBtnOne;
                    btnRemain = mTextFillBtnOneRemain;
                    btnClick = mViewClickFillNumOne;
                    break;
                case 2:
                    btnText = mTextFillBtnTwo;
                    btnRemain = mTextFillBtnTwoRemain;
                    btnClick = mViewClickFillNumTwo;
                    break;
                case 3:
                    btnText = mTextFillBtnThree;
                    btnRemain = mTextFillBtnThreeRemain;
                    btnClick = mViewClickFillNumThree;
                    break;
                case 4:
                    btnText = mTextFillBtnFour;
                    btnRemain = mTextFillBtnFourRemain;
                    btnClick = mViewClickFillNumFour;
                    break;
                case 5:
                    btnText = mTextFillBtnFive;
                    btnRemain = mTextFillBtnFiveRemain;
                    btnClick = mViewClickFillNumFive;
                    break;
                case 6:
                    btnText = mTextFillBtnSix;
                    btnRemain = mTextFillBtnSixRemain;
                    btnClick = mViewClickFillNumSix;
                    break;
                case 7:
                    btnText = mTextFillBtnSeven;
                    btnRemain = mTextFillBtnSevenRemain;
                    btnClick = mViewClickFillNumSeven;
                    break;
                case 8:
                    btnText = mTextFillBtnEight;
                    btnRemain = mTextFillBtnEightRemain;
                    btnClick = mViewClickFillNumEight;
                    break;
                case 9:
                    btnText = mTextFillBtnNine;
                    btnRemain = mTextFillBtnNineRemain;
                    btnClick = mViewClickFillNumNine;
                    break;
            }

            if((btnText != null) && (btnRemain != null))
            {
                int textColor = getResources().getColor(R.color.color_game_fillnum_resume_light);
                int remainTextColor = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
                int textColor2 = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                int remainTextColor2 = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                // Same skin rule as above: unknown skin values keep the light colours.
                switch(SharedPreferencesUtil.getInstance(this).getSkinType())
                {
                    case 0:
                        textColor = getResources().getColor(R.color.color_game_fillnum_resume_light);
                        remainTextColor = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
                        textColor2 = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                        remainTextColor2 = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                        break;
                    case 1:
                        textColor = getResources().getColor(R.color.color_game_fillnum_resume_eye);
                        remainTextColor = getResources().getColor(R.color.color_game_fillnumremain_resume_eye);
                        textColor2 = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                        remainTextColor2 = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                        break;
                    case 2:
                        textColor = getResources().getColor(R.color.color_game_fillnum_resume_night);
                        remainTextColor = getResources().getColor(R.color.color_game_fillnumremain_resume_night);
                        textColor2 = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                        remainTextColor2 = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                        break;
                }
                // Unlike resumeFillNum, there is no empty check here. The count text must already
                // hold a number.
                int remainNum = Integer.parseInt(btnRemain.getText().toString());
                if(isRemove)
                {
                    // The count is clamped at zero: both "1" and "0" become "0" and the button is
                    // disabled, so the count never goes negative.
                    if(remainNum <= 1)
                    {
                        btnText.setTextColor(textColor2);
                        btnRemain.setTextColor(remainTextColor2);
                        btnRemain.setText("0");
                        if(btnClick != null)
                            btnClick.setClickable(false);
                    }
                    else
                    {
                        btnText.setTextColor(textColor);
                        btnRemain.setTextColor(remainTextColor);
                        // For example, "3" becomes "2" and the button stays clickable.
                        btnRemain.setText((remainNum - 1) + "");
                        if(btnClick != null)
                            btnClick.setClickable(true);
                    }
                }
                else
                {
                    // Adding always enables the button, even from zero: "0" becomes "1" and is
                    // clickable again.
                    btnText.setTextColor(textColor);
                    btnRemain.setTextColor(remainTextColor);
                    btnRemain.setText((remainNum + 1) + "");
                    if(btnClick != null)
                        btnClick.setClickable(true);
                }
            }
        }
    }
}
