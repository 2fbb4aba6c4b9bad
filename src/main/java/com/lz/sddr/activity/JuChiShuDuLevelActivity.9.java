package com.lz.sddr.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.lz.sddr.R;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.view.juchishudu.JuChiShuDuGrid;

/**
 * This activity drives the number pad for one level. It keeps each fill button's remaining count
 * and each note button's enabled state in step with the selected grid.
 */
public class JuChiShuDuLevelActivity extends BaseActivity {

    /**
     * This may be null. The note-button update then does nothing.
     */
    private JuChiShuDuGrid mSelectedGrid;

    // Fill-number buttons 1-9 and their remaining counts
    private View mViewClickFillNumOne, mViewClickFillNumTwo, mViewClickFillNumThree, mViewClickFillNumFour, mViewClickFillNumFive,
            mViewClickFillNumSix, mViewClickFillNumSeven, mViewClickFillNumEight, mViewClickFillNumNine, mViewClickFillNumLeft;
    private TextView mTextFillBtnOne, mTextFillBtnTwo, mTextFillBtnThree, mTextFillBtnFour, mTextFillBtnFive,
            mTextFillBtnSix, mTextFillBtnSeven, mTextFillBtnEight, mTextFillBtnNine;
    /**
     * The remaining count for each number is kept only as the text of these views. Both methods
     * read it back with getText and parse it, so any text written here must stay a plain integer.
     */
    private TextView mTextFillBtnOneRemain, mTextFillBtnTwoRemain, mTextFillBtnThreeRemain, mTextFillBtnFourRemain, mTextFillBtnFiveRemain,
            mTextFillBtnSixRemain, mTextFillBtnSevenRemain, mTextFillBtnEightRemain, mTextFillBtnNineRemain;

    // Note (pencil mark) buttons 1-9
    private View mViewClickFillNumBiJiOne, mViewClickFillNumBiJiTwo, mViewClickFillNumBiJiThree, mViewClickFillNumBiJiFour, mViewClickFillNumBiJiFive,
            mViewClickFillNumBiJiSix, mViewClickFillNumBiJiSeven, mViewClickFillNumBiJiEight, mViewClickFillNumBiJiNine,
            mViewClickFillNumBiJiLeft, mViewClickFillNumBiJiRight;
    private TextView mTextBiJiBtnOne, mTextBiJiBtnTwo, mTextBiJiBtnThree, mTextBiJiBtnFour, mTextBiJiBtnFive,
            mTextBiJiBtnSix, mTextBiJiBtnSeven, mTextBiJiBtnEight, mTextBiJiBtnNine;

    /**
     * This gates checkShowBiJiBtnStatus entirely. While it is false, that method changes nothing.
     */
    private boolean mBooleanBiJiOpenSwitch;
    /**
     * When this is false, fill buttons stay enabled with their counts hidden, and note buttons
     * three to nine ignore their counts.
     */
    private boolean mBooleanLeftNumNoticeSwitch;

    // Updates colour and clickability of the note buttons for the selected grid
    public void checkShowBiJiBtnStatus() {
        // Nothing is updated while notes are switched off or no grid is selected. Buttons keep
        // whatever state they last had.
        if (mBooleanBiJiOpenSwitch && mSelectedGrid != null) {

            // The light colours are set as defaults, so a skin type outside 0 to 2 keeps the light
            // palette.
            int intBtnTextCanAddColor = getResources().getColor(R.color.color_game_fillbiji_forbidden_light);
            int intTxtFillBtnOneRemainCanAddColor = getResources().getColor(R.color.color_game_fillbiji_resume_light);
            int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
            // 0 = light, 1 = eye care, 2 = night
            switch (skinType) {
                case 0:
                    intBtnTextCanAddColor = getResources().getColor(R.color.color_game_fillbiji_forbidden_light);
                    intTxtFillBtnOneRemainCanAddColor = getResources().getColor(R.color.color_game_fillbiji_resume_light);
                    break;
                case 1:
                    intBtnTextCanAddColor = getResources().getColor(R.color.color_game_fillbiji_forbidden_eye);
                    intTxtFillBtnOneRemainCanAddColor = getResources().getColor(R.color.color_game_fillbiji_resume_eye);
                    break;
                case 2:
                    intBtnTextCanAddColor = getResources().getColor(R.color.color_game_fillbiji_forbidden_night);
                    intTxtFillBtnOneRemainCanAddColor = getResources().getColor(R.color.color_game_fillbiji_resume_night);
                    break;
            }

            // The status is read once per call, so the button state reflects the grid at this
            // moment only. Call this again whenever the selection or the grid's status changes.
            int intClickNumStatus = mSelectedGrid.getmIntGridStatus();
            // Statuses 0, 1 and 3 disable every note button, including the left and right areas.
            // Every other status goes through the per-number checks below.
            if (intClickNumStatus == 0 || intClickNumStatus == 1
                    || intClickNumStatus == 3) {
                // Notes cannot be added to this grid: disable all note buttons
                mTextBiJiBtnOne.setTextColor(intBtnTextCanAddColor);
                mTextBiJiBtnTwo.setTextColor(intBtnTextCanAddColor);
                mTextBiJiBtnThree.setTextColor(intBtnTextCanAddColor);
                mTextBiJiBtnFour.setTextColor(intBtnTextCanAddColor);
                mTextBiJiBtnFive.setTextColor(intBtnTextCanAddColor);
                mTextBiJiBtnSix.setTextColor(intBtnTextCanAddColor);
                mTextBiJiBtnSeven.setTextColor(intBtnTextCanAddColor);
                mTextBiJiBtnEight.setTextColor(intBtnTextCanAddColor);
                mTextBiJiBtnNine.setTextColor(intBtnTextCanAddColor);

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
                // Enable a note button while its number still has remaining fills
                if (!TextUtils.isEmpty(mTextFillBtnOneRemain.getText().toString()) && Integer.parseInt(mTextFillBtnOneRemain.getText().toString()) > 0) {
                    mTextBiJiBtnOne.setTextColor(intTxtFillBtnOneRemainCanAddColor);
                    // The left click area follows button one, so both are enabled and disabled
                    // together.
                    mViewClickFillNumBiJiLeft.setClickable(true);
                    mViewClickFillNumBiJiOne.setClickable(true);
                } else {
                    mTextBiJiBtnOne.setTextColor(intBtnTextCanAddColor);
                    mViewClickFillNumBiJiLeft.setClickable(false);
                    mViewClickFillNumBiJiOne.setClickable(false);
                }

                // TextUtils.isEmpty short-circuits the &&, so empty text is never parsed.
                // Non-numeric text would still throw NumberFormatException.
                if (!TextUtils.isEmpty(mTextFillBtnTwoRemain.getText().toString()) && Integer.parseInt(mTextFillBtnTwoRemain.getText().toString()) > 0) {
                    mTextBiJiBtnTwo.setTextColor(intTxtFillBtnOneRemainCanAddColor);
                    mViewClickFillNumBiJiTwo.setClickable(true);
                } else {
                    mTextBiJiBtnTwo.setTextColor(intBtnTextCanAddColor);
                    mViewClickFillNumBiJiTwo.setClickable(false);
                }

                // When mBooleanLeftNumNoticeSwitch is false, buttons three to nine are enabled
                // whatever their remaining count. Buttons one and two above always follow their
                // count.
                if ((!TextUtils.isEmpty(mTextFillBtnThreeRemain.getText().toString()) && Integer.parseInt(mTextFillBtnThreeRemain.getText().toString()) > 0)
                        || !mBooleanLeftNumNoticeSwitch) {
                    mTextBiJiBtnThree.setTextColor(intTxtFillBtnOneRemainCanAddColor);
                    mViewClickFillNumBiJiThree.setClickable(true);
                } else {
                    mTextBiJiBtnThree.setTextColor(intBtnTextCanAddColor);
                    mViewClickFillNumBiJiThree.setClickable(false);
                }

                if ((!TextUtils.isEmpty(mTextFillBtnFourRemain.getText().toString()) && Integer.parseInt(mTextFillBtnFourRemain.getText().toString()) > 0)
                        || !mBooleanLeftNumNoticeSwitch) {
                    mTextBiJiBtnFour.setTextColor(intTxtFillBtnOneRemainCanAddColor);
                    mViewClickFillNumBiJiFour.setClickable(true);
                } else {
                    mTextBiJiBtnFour.setTextColor(intBtnTextCanAddColor);
                    mViewClickFillNumBiJiFour.setClickable(false);
                }

                if ((!TextUtils.isEmpty(mTextFillBtnFiveRemain.getText().toString()) && Integer.parseInt(mTextFillBtnFiveRemain.getText().toString()) > 0)
                        || !mBooleanLeftNumNoticeSwitch) {
                    mTextBiJiBtnFive.setTextColor(intTxtFillBtnOneRemainCanAddColor);
                    mViewClickFillNumBiJiFive.setClickable(true);
                } else {
                    mTextBiJiBtnFive.setTextColor(intBtnTextCanAddColor);
                    mViewClickFillNumBiJiFive.setClickable(false);
                }

                if ((!TextUtils.isEmpty(mTextFillBtnSixRemain.getText().toString()) && Integer.parseInt(mTextFillBtnSixRemain.getText().toString()) > 0)
                        || !mBooleanLeftNumNoticeSwitch) {
                    mTextBiJiBtnSix.setTextColor(intTxtFillBtnOneRemainCanAddColor);
                    mViewClickFillNumBiJiSix.setClickable(true);
                } else {
                    mTextBiJiBtnSix.setTextColor(intBtnTextCanAddColor);
                    mViewClickFillNumBiJiSix.setClickable(false);
                }

                if ((!TextUtils.isEmpty(mTextFillBtnSevenRemain.getText().toString()) && Integer.parseInt(mTextFillBtnSevenRemain.getText().toString()) > 0)
                        || !mBooleanLeftNumNoticeSwitch) {
                    mTextBiJiBtnSeven.setTextColor(intTxtFillBtnOneRemainCanAddColor);
                    mViewClickFillNumBiJiSeven.setClickable(true);
                } else {
                    mTextBiJiBtnSeven.setTextColor(intBtnTextCanAddColor);
                    mViewClickFillNumBiJiSeven.setClickable(false);
                }

                if ((!TextUtils.isEmpty(mTextFillBtnEightRemain.getText().toString()) && Integer.parseInt(mTextFillBtnEightRemain.getText().toString()) > 0)
                        || !mBooleanLeftNumNoticeSwitch) {
                    mTextBiJiBtnEight.setTextColor(intTxtFillBtnOneRemainCanAddColor);
                    mViewClickFillNumBiJiEight.setClickable(true);
                } else {
                    mTextBiJiBtnEight.setTextColor(intBtnTextCanAddColor);
                    mViewClickFillNumBiJiEight.setClickable(false);
                }

                if ((!TextUtils.isEmpty(mTextFillBtnNineRemain.getText().toString()) && Integer.parseInt(mTextFillBtnNineRemain.getText().toString()) > 0)
                        || !mBooleanLeftNumNoticeSwitch) {
                    mTextBiJiBtnNine.setTextColor(intTxtFillBtnOneRemainCanAddColor);
                    mViewClickFillNumBiJiNine.setClickable(true);
                    // The right click area follows button nine in the same way the left area
                    // follows button one.
                    mViewClickFillNumBiJiRight.setClickable(true);
                } else {
                    mTextBiJiBtnNine.setTextColor(intBtnTextCanAddColor);
                    mViewClickFillNumBiJiNine.setClickable(false);
                    mViewClickFillNumBiJiRight.setClickable(false);
                }

                // Notes already shown in the grid stay removable, so their buttons stay enabled
                for (TextView textBiJi : mSelectedGrid.getmListTextBiJi()) {
                    // This pass runs after the remaining-count checks above, so a visible note
                    // re-enables a button those checks turned off. It only ever enables buttons
                    // and never disables one.
                    String strTextBiJi = textBiJi.getText().toString();
                    // The text is read for every note, but only visible notes are parsed. Hidden
                    // note views cannot affect the buttons.
                    if (textBiJi.getVisibility() == View.VISIBLE) {
                        int intTextBiJi = Integer.parseInt(strTextBiJi);
                        // A visible note outside 1 to 9 matches no case and changes nothing. A
                        // non-numeric visible note throws from parseInt above.
                        switch (intTextBiJi) {
                            case 1:
                                mTextBiJiBtnOne.setTextColor(intTxtFillBtnOneRemainCanAddColor);
                                mViewClickFillNumBiJiLeft.setClickable(true);
                                mViewClickFillNumBiJiOne.setClickable(true);
                                break;
                            case 2:
                                mTextBiJiBtnTwo.setTextColor(intTxtFillBtnOneRemainCanAddColor);
                                mViewClickFillNumBiJiTwo.setClickable(true);
                                break;
                            case 3:
                                mTextBiJiBtnThree.setTextColor(intTxtFillBtnOneRemainCanAddColor);
                                mViewClickFillNumBiJiThree.setClickable(true);
                                break;
                            case 4:
                                mTextBiJiBtnFour.setTextColor(intTxtFillBtnOneRemainCanAddColor);
                                mViewClickFillNumBiJiFour.setClickable(true);
                                break;
                            case 5:
                                mTextBiJiBtnFive.setTextColor(intTxtFillBtnOneRemainCanAddColor);
                                mViewClickFillNumBiJiFive.setClickable(true);
                                break;
                            case 6:
                                mTextBiJiBtnSix.setTextColor(intTxtFillBtnOneRemainCanAddColor);
                                mViewClickFillNumBiJiSix.setClickable(true);
                                break;
                            case 7:
                                mTextBiJiBtnSeven.setTextColor(intTxtFillBtnOneRemainCanAddColor);
                                mViewClickFillNumBiJiSeven.setClickable(true);
                                break;
                            case 8:
                                mTextBiJiBtnEight.setTextColor(intTxtFillBtnOneRemainCanAddColor);
                                mViewClickFillNumBiJiEight.setClickable(true);
                                break;
                            case 9:
                                mTextBiJiBtnNine.setTextColor(intTxtFillBtnOneRemainCanAddColor);
                                mViewClickFillNumBiJiNine.setClickable(true);
                                mViewClickFillNumBiJiRight.setClickable(true);
                                break;
                        }
                    }
                }
            }
        }
    }

    // Updates the remaining count, colour and clickability of one fill-number button
    public void checkShowFillNumBtnStatus(int intActionType, boolean booleanFromFillGridBtn) {
        // Only case 1 assigns viewClickFillBtnLeft, so for 2 to 9 it stays null. The null checks
        // below skip it in that case.
        TextView textFillBtnOne = null;
        TextView textFillBtnOneRemain = null;
        View viewClickFillBtnLeft = null;
        View viewClickFillBtnOne = null;
        // An action type outside 1 to 9 leaves every button untouched.
        if (intActionType > 0 && intActionType <= 9) {
            switch (intActionType) {
                case 1:
                    textFillBtnOne = mTextFillBtnOne;
                    textFillBtnOneRemain = mTextFillBtnOneRemain;
                    viewClickFillBtnLeft = mViewClickFillNumLeft;
                    viewClickFillBtnOne = mViewClickFillNumOne;
                    break;
                case 2:
                    textFillBtnOne = mTextFillBtnTwo;
                    textFillBtnOneRemain = mTextFillBtnTwoRemain;
                    viewClickFillBtnOne = mViewClickFillNumTwo;
                    break;
                case 3:
                    textFillBtnOne = mTextFillBtnThree;
                    textFillBtnOneRemain = mTextFillBtnThreeRemain;
                    viewClickFillBtnOne = mViewClickFillNumThree;
                    break;
                case 4:
                    textFillBtnOne = mTextFillBtnFour;
                    textFillBtnOneRemain = mTextFillBtnFourRemain;
                    viewClickFillBtnOne = mViewClickFillNumFour;
                    break;
                case 5:
                    textFillBtnOne = mTextFillBtnFive;
                    textFillBtnOneRemain = mTextFillBtnFiveRemain;
                    viewClickFillBtnOne = mViewClickFillNumFive;
                    break;
                case 6:
                    textFillBtnOne = mTextFillBtnSix;
                    textFillBtnOneRemain = mTextFillBtnSixRemain;
                    viewClickFillBtnOne = mViewClickFillNumSix;
                    break;
                case 7:
                    textFillBtnOne = mTextFillBtnSeven;
                    textFillBtnOneRemain = mTextFillBtnSevenRemain;
                    viewClickFillBtnOne = mViewClickFillNumSeven;
                    break;
                case 8:
                    textFillBtnOne = mTextFillBtnEight;
                    textFillBtnOneRemain = mTextFillBtnEightRemain;
                    viewClickFillBtnOne = mViewClickFillNumEight;
                    break;
                case 9:
                    textFillBtnOne = mTextFillBtnNine;
                    textFillBtnOneRemain = mTextFillBtnNineRemain;
                    viewClickFillBtnOne = mViewClickFillNumNine;
                    break;
            }
            if (textFillBtnOne != null && textFillBtnOneRemain != null) {
                // The light colours are the defaults here too. Any skin type other than 0, 1 or 2
                // falls through with them.
                int intTextFillBtnRemainNumberCanAddColor = getResources().getColor(R.color.color_game_fillnum_resume_light);
                int intTxtFillBtnRemainRemainCanAddColor = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
                int intTextFillBtnRemainNumberCantAddColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                int intTxtFillBtnRemainRemainCantAddColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
                // 0 = light, 1 = eye care, 2 = night
                switch (skinType) {
                    case 0:
                        intTextFillBtnRemainNumberCanAddColor = getResources().getColor(R.color.color_game_fillnum_resume_light);
                        intTxtFillBtnRemainRemainCanAddColor = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
                        intTextFillBtnRemainNumberCantAddColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                        intTxtFillBtnRemainRemainCantAddColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                        break;
                    case 1:
                        intTextFillBtnRemainNumberCanAddColor = getResources().getColor(R.color.color_game_fillnum_resume_eye);
                        intTxtFillBtnRemainRemainCanAddColor = getResources().getColor(R.color.color_game_fillnumremain_resume_eye);
                        intTextFillBtnRemainNumberCantAddColor = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                        intTxtFillBtnRemainRemainCantAddColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                        break;
                    case 2:
                        intTextFillBtnRemainNumberCanAddColor = getResources().getColor(R.color.color_game_fillnum_resume_night);
                        intTxtFillBtnRemainRemainCanAddColor = getResources().getColor(R.color.color_game_fillnumremain_resume_night);
                        intTextFillBtnRemainNumberCantAddColor = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                        intTxtFillBtnRemainRemainCantAddColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                        break;
                }
                // The remaining text must parse as an int. Unlike the note method, there is no
                // empty check here, so empty or non-numeric text throws NumberFormatException.
                int intRemain = Integer.parseInt(textFillBtnOneRemain.getText().toString());
                // A number was filled in: one fewer remains
                if (booleanFromFillGridBtn) {
                    // A count of 1 or less becomes 0, so it never goes negative. For example, 1
                    // goes to 0 and the button is disabled, and 0 also stays 0.
                    if (intRemain <= 1) {
                        textFillBtnOne.setTextColor(intTextFillBtnRemainNumberCantAddColor);
                        textFillBtnOneRemain.setTextColor(intTxtFillBtnRemainRemainCantAddColor);
                        textFillBtnOneRemain.setText("0");
                        // The left click area exists only for number one. For every other number
                        // it is null and skipped.
                        if (viewClickFillBtnLeft != null) {
                            viewClickFillBtnLeft.setClickable(false);
                        }
                        // In both branches of the fill path, this button's clickability matches
                        // whether any count remains after the decrement.
                        if (viewClickFillBtnOne != null) {
                            viewClickFillBtnOne.setClickable(false);
                        }
                    } else {
                        textFillBtnOne.setTextColor(intTextFillBtnRemainNumberCanAddColor);
                        textFillBtnOneRemain.setTextColor(intTxtFillBtnRemainRemainCanAddColor);
                        // For example, a remaining count of 3 is shown as 2, and the button stays
                        // enabled.
                        textFillBtnOneRemain.setText(intRemain - 1 + "");
                        if (viewClickFillBtnLeft != null) {
                            viewClickFillBtnLeft.setClickable(true);
                        }
                        if (viewClickFillBtnOne != null) {
                            viewClickFillBtnOne.setClickable(true);
                        }
                    }
                } else {
                    // A number was removed: one more remains
                    textFillBtnOne.setTextColor(intTextFillBtnRemainNumberCanAddColor);
                    textFillBtnOneRemain.setTextColor(intTxtFillBtnRemainRemainCanAddColor);
                    // There is no upper cap here. For example, 0 becomes 1 and the number's
                    // buttons are re-enabled.
                    textFillBtnOneRemain.setText(intRemain + 1 + "");
                    if (viewClickFillBtnLeft != null) {
                        viewClickFillBtnLeft.setClickable(true);
                    }
                    if (viewClickFillBtnOne != null) {
                        viewClickFillBtnOne.setClickable(true);
                    }
                }

                // This runs after the fill and remove branches, so it overrides the colour and
                // clickability they set. The count text is still updated, but the view is hidden.
                if (!mBooleanLeftNumNoticeSwitch) {
                    textFillBtnOne.setTextColor(intTextFillBtnRemainNumberCanAddColor);
                    textFillBtnOneRemain.setVisibility(View.INVISIBLE);
                    if (viewClickFillBtnLeft != null) {
                        viewClickFillBtnLeft.setClickable(true);
                    }
                    if (viewClickFillBtnOne != null) {
                        viewClickFillBtnOne.setClickable(true);
                    }
                }
            }
        }
    }
}
