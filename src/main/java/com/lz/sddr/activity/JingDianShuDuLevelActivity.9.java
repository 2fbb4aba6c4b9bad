package com.lz.sddr.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.lz.sddr.R;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.view.jingdianshudu.JingDianShuDuGrid;

import java.util.List;

/**
 * Level screen for the number-puzzle game.
 */
public class JingDianShuDuLevelActivity extends BaseActivity {
    // 当前选中的格子
    private JingDianShuDuGrid mSelectedGrid;
    /**
     * 填充数字相关控件
     */
    private TextView mTextBiJiBtnOne, mTextBiJiBtnTwo, mTextBiJiBtnThree,
            mTextBiJiBtnFour, mTextBiJiBtnFive, mTextBiJiBtnSix,
            mTextBiJiBtnSeven, mTextBiJiBtnEight, mTextBiJiBtnNine;
    /**
     * The Remain views hold each digit's count as plain integer text. Both methods read that text
     * back with parseInt, so it must stay numeric.
     */
    private TextView mTextFillBtnOne, mTextFillBtnTwo, mTextFillBtnThree,
            mTextFillBtnFour, mTextFillBtnFive, mTextFillBtnSix,
            mTextFillBtnSeven, mTextFillBtnEight, mTextFillBtnNine, mTextFillBtnOneRemain,
            mTextFillBtnTwoRemain, mTextFillBtnThreeRemain, mTextFillBtnFourRemain,
            mTextFillBtnFiveRemain, mTextFillBtnSixRemain, mTextFillBtnSevenRemain,
            mTextFillBtnEightRemain, mTextFillBtnNineRemain;
    /**
     * The Left view is switched together with digit 1's view. The other nine views each belong to
     * one digit.
     */
    private View mViewClickFillNumLeft, mViewClickFillNumOne,
            mViewClickFillNumTwo, mViewClickFillNumThree, mViewClickFillNumFour,
            mViewClickFillNumFive, mViewClickFillNumSix, mViewClickFillNumSeven,
            mViewClickFillNumEight, mViewClickFillNumNine;
    /**
     * BiJiLeft is switched with note digit 1 and BiJiRight with note digit 9.
     */
    private View mViewClickFillNumBiJiLeft, mViewClickFillNumBiJiRight, mViewClickFillNumBiJiOne,
            mViewClickFillNumBiJiTwo, mViewClickFillNumBiJiThree, mViewClickFillNumBiJiFour,
            mViewClickFillNumBiJiFive, mViewClickFillNumBiJiSix, mViewClickFillNumBiJiSeven,
            mViewClickFillNumBiJiEight, mViewClickFillNumBiJiNine;
    /**
     * With mBooleanLeftNumNoticeSwitch off, fill buttons are always clickable and their counts
     * hidden. With mBooleanBiJiOpenSwitch off, checkShowBiJiBtnStatus returns at once.
     */
    private boolean mBooleanLeftNumNoticeSwitch, mBooleanBiJiOpenSwitch;

    /**
     * 更新填充右边按钮状态
     */
    public void checkShowFillNumBtnStatus(int fillNum, boolean isDecrease) {
        // Updates one digit's fill button after a fill (isDecrease true) or an erase (false). It
        // changes the remaining count by one and recolors the button for the current skin. A
        // fillNum outside 1 to 9 leaves everything null, so the guard below makes the call do
        // nothing.
        TextView textFillBtn = null, textFillReamin = null; // 填充数字按钮及剩余可填写数字个数提示
        View mViewClickFillNumCommon = null, mViewClickFillNumPart = null;
        if (fillNum > 0 && fillNum <= 9)
            switch (fillNum) {
                case 1:
                    textFillBtn = mTextFillBtnOne;
                    textFillReamin = mTextFillBtnOneRemain;
                    // Only digit 1 owns the left edge click area, so only its case sets the common
                    // view. For digits 2 to 9 it stays null and the null checks below skip it.
                    mViewClickFillNumCommon = mViewClickFillNumLeft;
                    mViewClickFillNumPart = mViewClickFillNumOne;
                    break;
                case 2:
                    textFillBtn = mTextFillBtnTwo;
                    textFillReamin = mTextFillBtnTwoRemain;
                    mViewClickFillNumPart = mViewClickFillNumTwo;
                    break;
                case 3:
                    textFillBtn = mTextFillBtnThree;
                    textFillReamin = mTextFillBtnThreeRemain;
                    mViewClickFillNumPart = mViewClickFillNumThree;
                    break;
                case 4:
                    textFillBtn = mTextFillBtnFour;
                    textFillReamin = mTextFillBtnFourRemain;
                    mViewClickFillNumPart = mViewClickFillNumFour;
                    break;
                case 5:
                    textFillBtn = mTextFillBtnFive;
                    textFillReamin = mTextFillBtnFiveRemain;
                    mViewClickFillNumPart = mViewClickFillNumFive;
                    break;
                case 6:
                    textFillBtn = mTextFillBtnSix;
                    textFillReamin = mTextFillBtnSixRemain;
                    mViewClickFillNumPart = mViewClickFillNumSix;
                    break;
                case 7:
                    textFillBtn = mTextFillBtnSeven;
                    textFillReamin = mTextFillBtnSevenRemain;
                    mViewClickFillNumPart = mViewClickFillNumSeven;
                    break;
                case 8:
                    textFillBtn = mTextFillBtnEight;
                    textFillReamin = mTextFillBtnEightRemain;
                    mViewClickFillNumPart = mViewClickFillNumEight;
                    break;
                case 9:
                    textFillBtn = mTextFillBtnNine;
                    textFillReamin = mTextFillBtnNineRemain;
                    mViewClickFillNumPart = mViewClickFillNumNine;
                    break;
            }
        if (textFillBtn != null && textFillReamin != null) {
            // These light colors are the defaults. A skin type other than 0, 1 or 2 keeps them.
            int colorResume = getResources().getColor(R.color.color_game_fillnum_resume_light);
            int colorResumeRemain = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
            int colorForbidden = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
            int colorForbiddenRemain = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
            switch (SharedPreferencesUtil.getInstance(this).getSkinType()) {
                case 0:// 默认皮肤 字体颜色 白天
                    colorResume = getResources().getColor(R.color.color_game_fillnum_resume_light);
                    colorResumeRemain = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
                    colorForbidden = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                    colorForbiddenRemain = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                    break;
                case 1:// 护眼皮肤 字体颜色
                    colorResume = getResources().getColor(R.color.color_game_fillnum_resume_eye);
                    colorResumeRemain = getResources().getColor(R.color.color_game_fillnumremain_resume_eye);
                    colorForbidden = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                    colorForbiddenRemain = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                    break;
                case 2:// 黑夜模式皮肤 字体颜色
                    colorResume = getResources().getColor(R.color.color_game_fillnum_resume_night);
                    colorResumeRemain = getResources().getColor(R.color.color_game_fillnumremain_resume_night);
                    colorForbidden = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                    colorForbiddenRemain = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                    break;
            }
            // The remaining text must hold a decimal integer. An empty or non-numeric text throws
            // NumberFormatException here.
            int remainNum = Integer.parseInt(textFillReamin.getText().toString());
            if (isDecrease) {
                // 将限制数字减1.
                if (remainNum <= 1) {
                    textFillBtn.setTextColor(colorForbidden);
                    textFillReamin.setTextColor(colorForbiddenRemain);
                    textFillReamin.setText("0");
                    if (mViewClickFillNumCommon != null)
                        mViewClickFillNumCommon.setClickable(false);
                    if (mViewClickFillNumPart != null)
                        mViewClickFillNumPart.setClickable(false);
                } else {
                    // Sets the normal colors again in case an earlier decrement left this digit
                    // forbidden.
                    textFillBtn.setTextColor(colorResume);
                    textFillReamin.setTextColor(colorResumeRemain);
                    textFillReamin.setText(remainNum - 1 + "");
                    if (mViewClickFillNumCommon != null)
                        mViewClickFillNumCommon.setClickable(true);
                    if (mViewClickFillNumPart != null)
                        mViewClickFillNumPart.setClickable(true);
                }
            } else {
                // 将限制数字加1.
                textFillBtn.setTextColor(colorResume);
                textFillReamin.setTextColor(colorResumeRemain);
                // Increments have no upper bound and always re-enable the digit.
                textFillReamin.setText(remainNum + 1 + "");
                if (mViewClickFillNumCommon != null)
                    mViewClickFillNumCommon.setClickable(true);
                if (mViewClickFillNumPart != null)
                    mViewClickFillNumPart.setClickable(true);
            }
            // 剩余数字未显示
            if (!mBooleanLeftNumNoticeSwitch) {
                textFillBtn.setTextColor(colorResume);
                textFillReamin.setVisibility(View.INVISIBLE);
                if (mViewClickFillNumCommon != null)
                    mViewClickFillNumCommon.setClickable(true);
                if (mViewClickFillNumPart != null)
                    mViewClickFillNumPart.setClickable(true);
            }
        }
    }

    /**
     * 更新填写笔记按钮点击事件
     */
    public void checkShowBiJiBtnStatus() {
        // Does nothing while notes are off or no grid is selected. Otherwise it sets the color and
        // clickability of all nine note buttons from the selected grid's status and the fill
        // counts.
        if (!mBooleanBiJiOpenSwitch || mSelectedGrid == null) {//不开启就算了
            return;
        }
        // Light colors are the defaults here too. Skin types other than 0, 1 or 2 keep them.
        int colorForbidden = getResources().getColor(R.color.color_game_fillbiji_forbidden_light);// 禁用
        int colorResume = getResources().getColor(R.color.color_game_fillbiji_resume_light);// 恢复
        switch (SharedPreferencesUtil.getInstance(this).getSkinType()) {
            case 0:// 默认皮肤 字体颜色 白天
                colorForbidden = getResources().getColor(R.color.color_game_fillbiji_forbidden_light);
                colorResume = getResources().getColor(R.color.color_game_fillbiji_resume_light);
                break;
            case 1:// 护眼皮肤 字体颜色
                colorForbidden = getResources().getColor(R.color.color_game_fillbiji_forbidden_eye);
                colorResume = getResources().getColor(R.color.color_game_fillbiji_resume_eye);
                break;
            case 2:// 黑夜模式皮肤 字体颜色
                colorForbidden = getResources().getColor(R.color.color_game_fillbiji_forbidden_night);
                colorResume = getResources().getColor(R.color.color_game_fillbiji_resume_night);
                break;
        }
        // Any status other than 0, 1 or 3 falls through to the per-digit checks below.
        int tempStatus = mSelectedGrid.getmIntGridStatus();
        // 这些格子状态下不能填写笔记
        if (tempStatus == 0 ||
                tempStatus == 1 ||
                tempStatus == 3) {
            mTextBiJiBtnOne.setTextColor(colorForbidden);
            mTextBiJiBtnTwo.setTextColor(colorForbidden);
            mTextBiJiBtnThree.setTextColor(colorForbidden);
            mTextBiJiBtnFour.setTextColor(colorForbidden);
            mTextBiJiBtnFive.setTextColor(colorForbidden);
            mTextBiJiBtnSix.setTextColor(colorForbidden);
            mTextBiJiBtnSeven.setTextColor(colorForbidden);
            mTextBiJiBtnEight.setTextColor(colorForbidden);
            mTextBiJiBtnNine.setTextColor(colorForbidden);

            // The left and right edge areas are disabled together with the digits here. The left
            // area follows digit 1 and the right area follows digit 9 everywhere in this class.
            mViewClickFillNumBiJiLeft.setClickable(false);
            mViewClickFillNumBiJiOne.setClickable(false);
            mViewClickFillNumBiJiTwo.setClickable(false);
            mViewClickFillNumBiJiThree.setClickable(false);
            mViewClickFillNumBiJiFour.setClickable(false);
            mViewClickFillNumBiJiFive.setClickable(false);
            mViewClickFillNumBiJiSix.setClickable(false);
            mViewClickFillNumBiJiSeven.setClickable(false);
            mViewClickFillNumBiJiEight.setClickable(false);
            mViewClickFillNumBiJiNine.setClickable(false);
            mViewClickFillNumBiJiRight.setClickable(false);


        } else {
            // Each note button follows the remaining count of the same digit. It is disabled when
            // that text is empty or its count is 0 or less. The isEmpty test keeps parseInt from
            // seeing an empty string, but other non-numeric text would still throw.
            if (!(!TextUtils.isEmpty(mTextFillBtnOneRemain.getText().toString()) && Integer.parseInt(mTextFillBtnOneRemain.getText().toString()) > 0)) {
                mTextBiJiBtnOne.setTextColor(colorForbidden);
                mViewClickFillNumBiJiLeft.setClickable(false);
                mViewClickFillNumBiJiOne.setClickable(false);
            } else {
                mTextBiJiBtnOne.setTextColor(colorResume);
                mViewClickFillNumBiJiLeft.setClickable(true);
                mViewClickFillNumBiJiOne.setClickable(true);
            }
            if (!(!TextUtils.isEmpty(mTextFillBtnTwoRemain.getText().toString()) && Integer.parseInt(mTextFillBtnTwoRemain.getText().toString()) > 0)) {
                mTextBiJiBtnTwo.setTextColor(colorForbidden);
                mViewClickFillNumBiJiTwo.setClickable(false);
            } else {
                mTextBiJiBtnTwo.setTextColor(colorResume);
                mViewClickFillNumBiJiTwo.setClickable(true);
            }

            // For this digit a zero count only disables the note button while remaining counts are
            // shown. With the count display off, the button stays enabled.
            if (!((!TextUtils.isEmpty(mTextFillBtnThreeRemain.getText().toString()) &&
                    Integer.parseInt(mTextFillBtnThreeRemain.getText().toString()) > 0))
                    && mBooleanLeftNumNoticeSwitch) {
                mTextBiJiBtnThree.setTextColor(colorForbidden);
                mViewClickFillNumBiJiThree.setClickable(false);
            } else {
                mTextBiJiBtnThree.setTextColor(colorResume);
                mViewClickFillNumBiJiThree.setClickable(true);
            }
            if (!((  !TextUtils.isEmpty(mTextFillBtnFourRemain.getText().toString()) &&
                    Integer.parseInt(mTextFillBtnFourRemain.getText().toString()) > 0))
                    && mBooleanLeftNumNoticeSwitch) {
                mTextBiJiBtnFour.setTextColor(colorForbidden);
                mViewClickFillNumBiJiFour.setClickable(false);

            } else {
                mTextBiJiBtnFour.setTextColor(colorResume);
                mViewClickFillNumBiJiFour.setClickable(true);
            }
            if (!((!TextUtils.isEmpty(mTextFillBtnFiveRemain.getText().toString()) &&
                    Integer.parseInt(mTextFillBtnFiveRemain.getText().toString()) > 0))
                    && mBooleanLeftNumNoticeSwitch) {
                mTextBiJiBtnFive.setTextColor(colorForbidden);
                mViewClickFillNumBiJiFive.setClickable(false);

            } else {
                mTextBiJiBtnFive.setTextColor(colorResume);
                mViewClickFillNumBiJiFive.setClickable(true);
            }
            if (!((!TextUtils.isEmpty(mTextFillBtnSixRemain.getText().toString()) &&
                    Integer.parseInt(mTextFillBtnSixRemain.getText().toString()) > 0))
                    && mBooleanLeftNumNoticeSwitch) {
                mTextBiJiBtnSix.setTextColor(colorForbidden);
                mViewClickFillNumBiJiSix.setClickable(false);

            } else {
                mTextBiJiBtnSix.setTextColor(colorResume);
                mViewClickFillNumBiJiSix.setClickable(true);
            }
            if (!((!TextUtils.isEmpty(mTextFillBtnSevenRemain.getText().toString()) &&
                    Integer.parseInt(mTextFillBtnSevenRemain.getText().toString()) > 0))
                    && mBooleanLeftNumNoticeSwitch) {
                mTextBiJiBtnSeven.setTextColor(colorForbidden);
                mViewClickFillNumBiJiSeven.setClickable(false);

            } else {
                mTextBiJiBtnSeven.setTextColor(colorResume);
                mViewClickFillNumBiJiSeven.setClickable(true);
            }
            if (!((!TextUtils.isEmpty(mTextFillBtnEightRemain.getText().toString()) &&
                    Integer.parseInt(mTextFillBtnEightRemain.getText().toString()) > 0))
                    && mBooleanLeftNumNoticeSwitch) {
                mTextBiJiBtnEight.setTextColor(colorForbidden);
                mViewClickFillNumBiJiEight.setClickable(false);
            } else {
                mTextBiJiBtnEight.setTextColor(colorResume);
                mViewClickFillNumBiJiEight.setClickable(true);
            }
            if (!((!TextUtils.isEmpty(mTextFillBtnNineRemain.getText().toString()) &&
                    Integer.parseInt(mTextFillBtnNineRemain.getText().toString()) > 0))
                    && mBooleanLeftNumNoticeSwitch) {
                mTextBiJiBtnNine.setTextColor(colorForbidden);
                mViewClickFillNumBiJiNine.setClickable(false);
                // The right edge area is disabled together with digit 9, just as the left one goes
                // with digit 1.
                mViewClickFillNumBiJiRight.setClickable(false);
            } else {
                mTextBiJiBtnNine.setTextColor(colorResume);
                mViewClickFillNumBiJiNine.setClickable(true);
                mViewClickFillNumBiJiRight.setClickable(true);
            }
            // This pass must run after the per-digit count checks above. Any digit already shown
            // as a visible note in the selected grid gets its button enabled again, even when that
            // digit's remaining count has reached zero.
            List<TextView> tempNoteTextList = mSelectedGrid.getmListTextBiJi();
            String tempText = "";
            for (TextView note : tempNoteTextList) {
                tempText = note.getText().toString();
                // Hidden note views are skipped. A visible note's text must parse as an integer or
                // parseInt throws, and values outside 1 to 9 change nothing.
                if (note.getVisibility() == View.VISIBLE) {
                    switch (Integer.parseInt(tempText)) {
                        case 1:
                            mTextBiJiBtnOne.setTextColor(colorResume);
                            // Re-enables the left edge area too, since it goes with note digit 1.
                            mViewClickFillNumBiJiLeft.setClickable(true);
                            mViewClickFillNumBiJiOne.setClickable(true);
                            break;
                        case 2:
                            mTextBiJiBtnTwo.setTextColor(colorResume);
                            mViewClickFillNumBiJiTwo.setClickable(true);
                            break;
                        case 3:
                            mTextBiJiBtnThree.setTextColor(colorResume);
                            mViewClickFillNumBiJiThree.setClickable(true);
                            break;
                        case 4:
                            mTextBiJiBtnFour.setTextColor(colorResume);
                            mViewClickFillNumBiJiFour.setClickable(true);
                            break;
                        case 5:
                            mTextBiJiBtnFive.setTextColor(colorResume);
                            mViewClickFillNumBiJiFive.setClickable(true);
                            break;
                        case 6:
                            mTextBiJiBtnSix.setTextColor(colorResume);
                            mViewClickFillNumBiJiSix.setClickable(true);
                            break;
                        case 7:
                            mTextBiJiBtnSeven.setTextColor(colorResume);
                            mViewClickFillNumBiJiSeven.setClickable(true);
                            break;
                        case 8:
                            mTextBiJiBtnEight.setTextColor(colorResume);
                            mViewClickFillNumBiJiEight.setClickable(true);
                            break;
                        case 9:
                            mTextBiJiBtnNine.setTextColor(colorResume);
                            mViewClickFillNumBiJiNine.setClickable(true);
                            // Re-enables the right edge area as well, matching the count check for
                            // digit 9.
                            mViewClickFillNumBiJiRight.setClickable(true);
                            break;
                    }
                }
            }
        }
    }

}
