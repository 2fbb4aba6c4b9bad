package com.lz.sddr.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.lz.sddr.R;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.view.bagongshudu.BaGongShuDuGrid;

import java.util.List;

/**
 * Drives the digit pad of a board with digits 1 to 8: fill buttons that show how many of each
 * digit are left, and note buttons whose state follows those counts.
 */
public class BaGongShuDuLevelActivity extends BaseActivity {

    /**
     * The cell the pad acts on; null leaves the note buttons untouched in checkShowBiJiBtnStatus.
     */
    private BaGongShuDuGrid mSelectedGrid = null;

    /**
     * Both switches change how used-up digits are shown. When mBooleanLeftNumNoticeSwitch is off,
     * counts are still tracked but hidden and never block input.
     */
    private boolean mBooleanLeftNumNoticeSwitch, mBooleanBiJiOpenSwitch;


    private TextView mTextBiJiBtnOne, mTextBiJiBtnTwo, mTextBiJiBtnThree, mTextBiJiBtnFour,
            mTextBiJiBtnFive, mTextBiJiBtnSix, mTextBiJiBtnSeven, mTextBiJiBtnEight;
    /**
     * Digit 1 has two touch areas, Left and One, and they are always switched together.
     */
    private View mViewClickFillNumBiJiLeft, mViewClickFillNumBiJiOne, mViewClickFillNumBiJiTwo,
            mViewClickFillNumBiJiThree, mViewClickFillNumBiJiFour, mViewClickFillNumBiJiFive,
            mViewClickFillNumBiJiSix, mViewClickFillNumBiJiSeven, mViewClickFillNumBiJiEight,
            mViewClickFillNumBiJiRight;

    private TextView mTextFillBtnOne, mTextFillBtnTwo, mTextFillBtnThree, mTextFillBtnFour,
            mTextFillBtnFive, mTextFillBtnSix, mTextFillBtnSeven, mTextFillBtnEight;
    /**
     * The count is read back from these labels, so their text must be a decimal integer. The note
     * check also treats empty text as zero; checkShowFillNumBtnStatus does not.
     */
    private TextView mTextFillBtnOneRemain, mTextFillBtnTwoRemain, mTextFillBtnThreeRemain,
            mTextFillBtnFourRemain, mTextFillBtnFiveRemain, mTextFillBtnSixRemain,
            mTextFillBtnSevenRemain, mTextFillBtnEightRemain;

    /**
     * As with the note areas, Left and One both belong to digit 1.
     */
    private View mViewClickFillNumLeft, mViewClickFillNumOne, mViewClickFillNumTwo,
            mViewClickFillNumThree, mViewClickFillNumFour, mViewClickFillNumFive,
            mViewClickFillNumSix, mViewClickFillNumSeven, mViewClickFillNumEight;

    /**
     * Recomputes colour and clickability of the eight note buttons for the selected cell, in three
     * passes: whole-cell status, remaining counts, then notes already in the cell. Later passes
     * override earlier ones.
     */
    public void checkShowBiJiBtnStatus() {
        if (!mBooleanBiJiOpenSwitch) return;
        if (mSelectedGrid == null) return;

        // The light colours are loaded first so any skin type other than 0, 1 or 2 falls back to
        // light.
        int mFillBijiForbiddenStrokeColor, mFillBijiResumeStrokeColor;
        mFillBijiForbiddenStrokeColor = getResources().getColor(R.color.color_game_fillbiji_forbidden_light);
        mFillBijiResumeStrokeColor = getResources().getColor(R.color.color_game_fillbiji_resume_light);

        int buddist_skin_mode = SharedPreferencesUtil.getInstance(BaGongShuDuLevelActivity.this).getSkinType();

        switch (buddist_skin_mode) {
            case 0:
                mFillBijiForbiddenStrokeColor = getResources().getColor(R.color.color_game_fillbiji_forbidden_light);
                mFillBijiResumeStrokeColor = getResources().getColor(R.color.color_game_fillbiji_resume_light);
                break;
            case 1:
                mFillBijiForbiddenStrokeColor = getResources().getColor(R.color.color_game_fillbiji_forbidden_eye);
                mFillBijiResumeStrokeColor = getResources().getColor(R.color.color_game_fillbiji_resume_eye);
                break;
            case 2:
                mFillBijiForbiddenStrokeColor = getResources().getColor(R.color.color_game_fillbiji_forbidden_night);
                mFillBijiResumeStrokeColor = getResources().getColor(R.color.color_game_fillbiji_resume_night);
                break;
        }

        // Statuses 0, 1 and 3 disable every note area, including Right, and skip the per-digit
        // checks.
        int buddist_grid_status = mSelectedGrid.getmIntGridStatus();
        if (buddist_grid_status == 0
                || buddist_grid_status == 1
                || buddist_grid_status == 3) {
            mTextBiJiBtnOne.setTextColor(mFillBijiForbiddenStrokeColor);
            mTextBiJiBtnTwo.setTextColor(mFillBijiForbiddenStrokeColor);
            mTextBiJiBtnThree.setTextColor(mFillBijiForbiddenStrokeColor);
            mTextBiJiBtnFour.setTextColor(mFillBijiForbiddenStrokeColor);
            mTextBiJiBtnFive.setTextColor(mFillBijiForbiddenStrokeColor);
            mTextBiJiBtnSix.setTextColor(mFillBijiForbiddenStrokeColor);
            mTextBiJiBtnSeven.setTextColor(mFillBijiForbiddenStrokeColor);
            mTextBiJiBtnEight.setTextColor(mFillBijiForbiddenStrokeColor);
            mViewClickFillNumBiJiLeft.setClickable(false);
            mViewClickFillNumBiJiOne.setClickable(false);
            mViewClickFillNumBiJiTwo.setClickable(false);
            mViewClickFillNumBiJiThree.setClickable(false);
            mViewClickFillNumBiJiFour.setClickable(false);
            mViewClickFillNumBiJiFive.setClickable(false);
            mViewClickFillNumBiJiSix.setClickable(false);
            mViewClickFillNumBiJiSeven.setClickable(false);
            mViewClickFillNumBiJiEight.setClickable(false);
            mViewClickFillNumBiJiRight.setClickable(false);
            return;
        }

        // The empty check must come first. The || short-circuits, so parseInt never sees empty
        // text; non-numeric text would still throw NumberFormatException. Digits 1 and 2 are
        // blocked at zero whatever mBooleanLeftNumNoticeSwitch says.
        if (TextUtils.isEmpty(mTextFillBtnOneRemain.getText().toString())
                || Integer.parseInt(mTextFillBtnOneRemain.getText().toString()) <= 0) {
            mTextBiJiBtnOne.setTextColor(mFillBijiForbiddenStrokeColor);
            mViewClickFillNumBiJiLeft.setClickable(false);
            mViewClickFillNumBiJiOne.setClickable(false);
        } else {
            mTextBiJiBtnOne.setTextColor(mFillBijiResumeStrokeColor);
            mViewClickFillNumBiJiLeft.setClickable(true);
            mViewClickFillNumBiJiOne.setClickable(true);
        }

        if (TextUtils.isEmpty(mTextFillBtnTwoRemain.getText().toString())
                || Integer.parseInt(mTextFillBtnTwoRemain.getText().toString()) <= 0) {
            mTextBiJiBtnTwo.setTextColor(mFillBijiForbiddenStrokeColor);
            mViewClickFillNumBiJiTwo.setClickable(false);
        } else {
            mTextBiJiBtnTwo.setTextColor(mFillBijiResumeStrokeColor);
            mViewClickFillNumBiJiTwo.setClickable(true);
        }

        // For digits 3 to 8, a used-up count blocks the note button only while
        // mBooleanLeftNumNoticeSwitch is on. Otherwise the button stays enabled.
        if ((TextUtils.isEmpty(mTextFillBtnThreeRemain.getText().toString())
                || Integer.parseInt(mTextFillBtnThreeRemain.getText().toString()) <= 0)
                && mBooleanLeftNumNoticeSwitch) {
            mTextBiJiBtnThree.setTextColor(mFillBijiForbiddenStrokeColor);
            mViewClickFillNumBiJiThree.setClickable(false);
        } else {
            mTextBiJiBtnThree.setTextColor(mFillBijiResumeStrokeColor);
            mViewClickFillNumBiJiThree.setClickable(true);
        }
        if ((TextUtils.isEmpty(mTextFillBtnFourRemain.getText().toString())
                || Integer.parseInt(mTextFillBtnFourRemain.getText().toString()) <= 0)
                && mBooleanLeftNumNoticeSwitch) {
            mTextBiJiBtnFour.setTextColor(mFillBijiForbiddenStrokeColor);
            mViewClickFillNumBiJiFour.setClickable(false);
        } else {
            mTextBiJiBtnFour.setTextColor(mFillBijiResumeStrokeColor);
            mViewClickFillNumBiJiFour.setClickable(true);
        }
        if ((TextUtils.isEmpty(mTextFillBtnFiveRemain.getText().toString())
                || Integer.parseInt(mTextFillBtnFiveRemain.getText().toString()) <= 0)
                && mBooleanLeftNumNoticeSwitch) {
            mTextBiJiBtnFive.setTextColor(mFillBijiForbiddenStrokeColor);
            mViewClickFillNumBiJiFive.setClickable(false);
        } else {
            mTextBiJiBtnFive.setTextColor(mFillBijiResumeStrokeColor);
            mViewClickFillNumBiJiFive.setClickable(true);
        }
        if ((TextUtils.isEmpty(mTextFillBtnSixRemain.getText().toString())
                || Integer.parseInt(mTextFillBtnSixRemain.getText().toString()) <= 0)
                && mBooleanLeftNumNoticeSwitch) {
            mTextBiJiBtnSix.setTextColor(mFillBijiForbiddenStrokeColor);
            mViewClickFillNumBiJiSix.setClickable(false);
        } else {
            mTextBiJiBtnSix.setTextColor(mFillBijiResumeStrokeColor);
            mViewClickFillNumBiJiSix.setClickable(true);
        }
        if ((TextUtils.isEmpty(mTextFillBtnSevenRemain.getText().toString())
                || Integer.parseInt(mTextFillBtnSevenRemain.getText().toString()) <= 0)
                && mBooleanLeftNumNoticeSwitch) {
            mTextBiJiBtnSeven.setTextColor(mFillBijiForbiddenStrokeColor);
            mViewClickFillNumBiJiSeven.setClickable(false);
        } else {
            mTextBiJiBtnSeven.setTextColor(mFillBijiResumeStrokeColor);
            mViewClickFillNumBiJiSeven.setClickable(true);
        }

        if ((TextUtils.isEmpty(mTextFillBtnEightRemain.getText().toString())
                || Integer.parseInt(mTextFillBtnEightRemain.getText().toString()) <= 0)
                && mBooleanLeftNumNoticeSwitch) {
            mTextBiJiBtnEight.setTextColor(mFillBijiForbiddenStrokeColor);
            mViewClickFillNumBiJiEight.setClickable(false);
        } else {
            mTextBiJiBtnEight.setTextColor(mFillBijiResumeStrokeColor);
            mViewClickFillNumBiJiEight.setClickable(true);
        }

        // Any digit already noted in the cell is re-enabled even if its count is zero. Example:
        // count of 4 is "0" but the cell shows a visible note "4", so the 4 button ends enabled.
        // This loop must stay after the count checks or they would undo it.
        List<TextView> buddist_grid_biji_textview = mSelectedGrid.getmListTextBiJi();

        for (TextView textView : buddist_grid_biji_textview) {
            String mString = textView.getText().toString();
            int mInt;
            // Hidden note views are skipped before parsing, so only visible ones must hold an
            // integer. Values outside 1 to 8 fall through the switch and change nothing.
            if (textView.getVisibility() == View.VISIBLE) {
                mInt = Integer.parseInt(mString);
            } else {
                continue;
            }
            switch (mInt) {
                case 1:
                    mTextBiJiBtnOne.setTextColor(mFillBijiResumeStrokeColor);
                    mViewClickFillNumBiJiLeft.setClickable(true);
                    mViewClickFillNumBiJiOne.setClickable(true);
                    break;
                case 2:
                    mTextBiJiBtnTwo.setTextColor(mFillBijiResumeStrokeColor);
                    mViewClickFillNumBiJiTwo.setClickable(true);
                    break;
                case 3:
                    mTextBiJiBtnThree.setTextColor(mFillBijiResumeStrokeColor);
                    mViewClickFillNumBiJiThree.setClickable(true);
                    break;
                case 4:
                    mTextBiJiBtnFour.setTextColor(mFillBijiResumeStrokeColor);
                    mViewClickFillNumBiJiFour.setClickable(true);
                    break;
                case 5:
                    mTextBiJiBtnFive.setTextColor(mFillBijiResumeStrokeColor);
                    mViewClickFillNumBiJiFive.setClickable(true);
                    break;
                case 6:
                    mTextBiJiBtnSix.setTextColor(mFillBijiResumeStrokeColor);
                    mViewClickFillNumBiJiSix.setClickable(true);
                    break;
                case 7:
                    mTextBiJiBtnSeven.setTextColor(mFillBijiResumeStrokeColor);
                    mViewClickFillNumBiJiSeven.setClickable(true);
                    break;
                case 8:
                    mTextBiJiBtnEight.setTextColor(mFillBijiResumeStrokeColor);
                    mViewClickFillNumBiJiEight.setClickable(true);
                    break;
            }
        }
    }

    /**
     * Updates one digit's fill button after a number is placed (toFill true) or removed (toFill
     * false). The stored remaining count moves by one in that direction. Digits outside 1 to 8 are
     * ignored.
     */
    public void checkShowFillNumBtnStatus(int buddist_select_num, boolean toFill) {
        if (buddist_select_num <= 0 || buddist_select_num > 8) return;

        TextView mTextBtnSizeAll = null;
        TextView mTextBtnRemainSizeAll = null;
        View mViewClickFillBtnLeftNumAll = null;
        View mViewClickFillNoLeftNumAll = null;

        switch (buddist_select_num) {
            case 1:
                mTextBtnSizeAll = mTextFillBtnOne;
                mTextBtnRemainSizeAll = mTextFillBtnOneRemain;
                // Only digit 1 has a Left area. For the other digits mViewClickFillBtnLeftNumAll
                // stays null, hence the null checks below.
                mViewClickFillBtnLeftNumAll = mViewClickFillNumLeft;
                mViewClickFillNoLeftNumAll = mViewClickFillNumOne;
                break;
            case 2:
                mTextBtnSizeAll = mTextFillBtnTwo;
                mTextBtnRemainSizeAll = mTextFillBtnTwoRemain;
                mViewClickFillNoLeftNumAll = mViewClickFillNumTwo;
                break;
            case 3:
                mTextBtnSizeAll = mTextFillBtnThree;
                mTextBtnRemainSizeAll = mTextFillBtnThreeRemain;
                mViewClickFillNoLeftNumAll = mViewClickFillNumThree;
                break;
            case 4:
                mTextBtnSizeAll = mTextFillBtnFour;
                mTextBtnRemainSizeAll = mTextFillBtnFourRemain;
                mViewClickFillNoLeftNumAll = mViewClickFillNumFour;
                break;
            case 5:
                mTextBtnSizeAll = mTextFillBtnFive;
                mTextBtnRemainSizeAll = mTextFillBtnFiveRemain;
                mViewClickFillNoLeftNumAll = mViewClickFillNumFive;
                break;
            case 6:
                mTextBtnSizeAll = mTextFillBtnSix;
                mTextBtnRemainSizeAll = mTextFillBtnSixRemain;
                mViewClickFillNoLeftNumAll = mViewClickFillNumSix;
                break;
            case 7:
                mTextBtnSizeAll = mTextFillBtnSeven;
                mTextBtnRemainSizeAll = mTextFillBtnSevenRemain;
                mViewClickFillNoLeftNumAll = mViewClickFillNumSeven;
                break;
            case 8:
                mTextBtnSizeAll = mTextFillBtnEight;
                mTextBtnRemainSizeAll = mTextFillBtnEightRemain;
                mViewClickFillNoLeftNumAll = mViewClickFillNumEight;
                break;
        }
        // Returns if the labels for this digit have not been bound.
        if (mTextBtnSizeAll == null || mTextBtnRemainSizeAll == null) return;

        // Same fallback as the note colours: light unless skin type is 1 or 2.
        int mFillNumResumeStrokeColor, mFillNumResumeTextColor, mFillNumForbiddenStrokeColor, mFillNumForbiddenTextColor;
        mFillNumResumeStrokeColor = getResources().getColor(R.color.color_game_fillnum_resume_light);
        mFillNumResumeTextColor = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
        mFillNumForbiddenStrokeColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
        mFillNumForbiddenTextColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);

        int buddist_skin_mode = SharedPreferencesUtil.getInstance(BaGongShuDuLevelActivity.this).getSkinType();

        switch (buddist_skin_mode) {
            case 0:
                mFillNumResumeStrokeColor = getResources().getColor(R.color.color_game_fillnum_resume_light);
                mFillNumResumeTextColor = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
                mFillNumForbiddenStrokeColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                mFillNumForbiddenTextColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                break;
            case 1:
                mFillNumResumeStrokeColor = getResources().getColor(R.color.color_game_fillnum_resume_eye);
                mFillNumResumeTextColor = getResources().getColor(R.color.color_game_fillnumremain_resume_eye);
                mFillNumForbiddenStrokeColor = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                mFillNumForbiddenTextColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                break;
            case 2:
                mFillNumResumeStrokeColor = getResources().getColor(R.color.color_game_fillnum_resume_night);
                mFillNumResumeTextColor = getResources().getColor(R.color.color_game_fillnumremain_resume_night);
                mFillNumForbiddenStrokeColor = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                mFillNumForbiddenTextColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                break;
        }

        // The remaining label must already hold an integer here. Empty text throws
        // NumberFormatException.
        int buddist_select_num_remain_count = Integer.parseInt(mTextBtnRemainSizeAll.getText().toString());

        if (toFill) {
            // A count of 1 or less is clamped to "0" rather than going negative, and the digit is
            // disabled. Example: "1" becomes "0" and is blocked; "3" becomes "2" and stays
            // enabled.
            if (buddist_select_num_remain_count <= 1) {
                mTextBtnSizeAll.setTextColor(mFillNumForbiddenStrokeColor);
                mTextBtnRemainSizeAll.setTextColor(mFillNumForbiddenTextColor);
                mTextBtnRemainSizeAll.setText("0");
                if (mViewClickFillBtnLeftNumAll != null) {
                    mViewClickFillBtnLeftNumAll.setClickable(false);
                }
                if (mViewClickFillNoLeftNumAll != null) {
                    mViewClickFillNoLeftNumAll.setClickable(false);
                }

            } else {
                buddist_select_num_remain_count -= 1;
                mTextBtnSizeAll.setTextColor(mFillNumResumeStrokeColor);
                mTextBtnRemainSizeAll.setTextColor(mFillNumResumeTextColor);
                mTextBtnRemainSizeAll.setText(buddist_select_num_remain_count + "");
                if (mViewClickFillBtnLeftNumAll != null) {
                    mViewClickFillBtnLeftNumAll.setClickable(true);
                }
                if (mViewClickFillNoLeftNumAll != null) {
                    mViewClickFillNoLeftNumAll.setClickable(true);
                }
            }
        } else {
            // Removing a number always re-enables the digit, with no upper bound on the count.
            // Example: "0" becomes "1".
            buddist_select_num_remain_count += 1;
            mTextBtnSizeAll.setTextColor(mFillNumResumeStrokeColor);
            mTextBtnRemainSizeAll.setTextColor(mFillNumResumeTextColor);
            mTextBtnRemainSizeAll.setText(buddist_select_num_remain_count + "");
            if (mViewClickFillBtnLeftNumAll != null) {
                mViewClickFillBtnLeftNumAll.setClickable(true);
            }
            if (mViewClickFillNoLeftNumAll != null) {
                mViewClickFillNoLeftNumAll.setClickable(true);
            }
        }

        // This must run last because it overrides the colours and clickability set above. With the
        // switch off, the updated count is kept in the hidden label but never blocks the digit.
        // Only setVisibility(INVISIBLE) is applied here; nothing in this method makes the label
        // visible again.
        if (!mBooleanLeftNumNoticeSwitch) {
            mTextBtnSizeAll.setTextColor(mFillNumResumeStrokeColor);
            mTextBtnRemainSizeAll.setVisibility(View.INVISIBLE);
            if (mViewClickFillBtnLeftNumAll != null) {
                mViewClickFillBtnLeftNumAll.setClickable(true);
            }
            if (mViewClickFillNoLeftNumAll != null) {
                mViewClickFillNoLeftNumAll.setClickable(true);
            }
        }
    }
}
