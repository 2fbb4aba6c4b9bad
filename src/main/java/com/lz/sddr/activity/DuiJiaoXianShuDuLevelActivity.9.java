package com.lz.sddr.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.lz.sddr.R;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.view.duijiaoxianshudu.DuiJiaoXianShuDuGrid;
import java.util.List;

/**
 * Activity for a single level. The remaining-count TextViews double as the only store of each
 * digit's count: both methods parse their text and checkShowFillNumBtnStatus writes it back.
 */
public class DuiJiaoXianShuDuLevelActivity extends BaseActivity {

    //当前选中的格子
    private DuiJiaoXianShuDuGrid mSelectedGrid;

    //底部填写数字布局
    private TextView mTextFillBtnOne;
    /**
     * Holds the count of 1s left to fill, as plain integer text. It is read with Integer.parseInt,
     * so other text breaks both status methods.
     */
    private TextView mTextFillBtnOneRemain;
    private TextView mTextFillBtnTwo;
    private TextView mTextFillBtnTwoRemain;
    private TextView mTextFillBtnThree;
    private TextView mTextFillBtnThreeRemain;
    private TextView mTextFillBtnFour;
    private TextView mTextFillBtnFourRemain;
    private TextView mTextFillBtnFive;
    private TextView mTextFillBtnFiveRemain;
    private TextView mTextFillBtnSix;
    private TextView mTextFillBtnSixRemain;
    private TextView mTextFillBtnSeven;
    private TextView mTextFillBtnSevenRemain;
    private TextView mTextFillBtnEight;
    private TextView mTextFillBtnEightRemain;
    private TextView mTextFillBtnNine;
    private TextView mTextFillBtnNineRemain;

    private View mViewClickFillNumOne;
    private View mViewClickFillNumTwo;
    private View mViewClickFillNumThree;
    private View mViewClickFillNumFour;
    private View mViewClickFillNumFive;
    private View mViewClickFillNumSix;
    private View mViewClickFillNumSeven;
    private View mViewClickFillNumEight;
    private View mViewClickFillNumNine;

    //底部笔记数字布局
    private TextView mTextBiJiBtnOne;
    private TextView mTextBiJiBtnTwo;
    private TextView mTextBiJiBtnThree;
    private TextView mTextBiJiBtnFour;
    private TextView mTextBiJiBtnFive;
    private TextView mTextBiJiBtnSix;
    private TextView mTextBiJiBtnSeven;
    private TextView mTextBiJiBtnEight;
    private TextView mTextBiJiBtnNine;

    /** 笔记数字布局的点击区域 **/
    private View mViewClickFillNumBiJiLeft;
    private View mViewClickFillNumBiJiOne;
    private View mViewClickFillNumBiJiTwo;
    private View mViewClickFillNumBiJiThree;
    private View mViewClickFillNumBiJiFour;
    private View mViewClickFillNumBiJiFive;
    private View mViewClickFillNumBiJiSix;
    private View mViewClickFillNumBiJiSeven;
    private View mViewClickFillNumBiJiEight;
    private View mViewClickFillNumBiJiNine;
    /**
     * The right strip belongs to digit 9.
     */
    private View mViewClickFillNumBiJiRight;

    /**
     * Clickable only together with digit 1's fill button.
     */
    private View mViewClickFillNumLeft; /** 填写数字布局左边区域的点击响应 **/

    //bool配置
    private boolean mBooleanBiJiOpenSwitch; //填笔记模式
    /**
     * When false, remaining counts are hidden and fill buttons stay clickable at a count of 0.
     */
    private boolean mBooleanLeftNumNoticeSwitch; //提示剩余数字

    /** 笔记数字布局状态显示 **/
    public void checkShowBiJiBtnStatus() {
        // With note mode off or no grid selected, the note buttons keep whatever state they had
        // before.
        if (!mBooleanBiJiOpenSwitch || mSelectedGrid == null) {
            return;
        }

        /** 按皮肤取笔记数字的颜色 **/
        int textStatusColor = getResources().getColor(R.color.color_game_fillbiji_forbidden_light);
        int canUseBiJiTextColor = getResources().getColor(R.color.color_game_fillbiji_resume_light);
        // Skin types 0, 1 and 2 have their own colours. Any other value keeps the light colours
        // set just above.
        int skin_type = SharedPreferencesUtil.getInstance(this).getSkinType();
        switch (skin_type) {
            case 0:
                textStatusColor = getResources().getColor(R.color.color_game_fillbiji_forbidden_light);
                canUseBiJiTextColor=getResources().getColor(R.color.color_game_fillbiji_resume_light);
                break;
            case 1:
                textStatusColor = getResources().getColor(R.color.color_game_fillbiji_forbidden_eye);
                canUseBiJiTextColor=getResources().getColor(R.color.color_game_fillbiji_resume_eye);
                break;
            case 2:
                textStatusColor = getResources().getColor(R.color.color_game_fillbiji_forbidden_night);
                canUseBiJiTextColor=getResources().getColor(R.color.color_game_fillbiji_resume_night);
                break;
        }
        // Statuses 0, 1 and 3 disable every note button and return early, so the note loop below
        // never runs for them.
        switch (mSelectedGrid.getmIntGridStatus()) {
            case 0:
            case 1:
            case 3:
                // 这些状态下笔记数字全部不可用
                mTextBiJiBtnOne.setTextColor(textStatusColor);
                mTextBiJiBtnTwo.setTextColor(textStatusColor);
                mTextBiJiBtnThree.setTextColor(textStatusColor);
                mTextBiJiBtnFour.setTextColor(textStatusColor);
                mTextBiJiBtnFive.setTextColor(textStatusColor);
                mTextBiJiBtnSix.setTextColor(textStatusColor);
                mTextBiJiBtnSeven.setTextColor(textStatusColor);
                mTextBiJiBtnEight.setTextColor(textStatusColor);
                mTextBiJiBtnNine.setTextColor(textStatusColor);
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
                return;
            default:
                //有剩余个数的数字才可以使用笔记
                if (!TextUtils.isEmpty(mTextFillBtnOneRemain.getText().toString()) && Integer.parseInt(mTextFillBtnOneRemain.getText().toString()) > 0) {
                    mTextBiJiBtnOne.setTextColor(canUseBiJiTextColor);
                    // The left strip of the note row is tied to digit 1 and is enabled and
                    // disabled together with it.
                    mViewClickFillNumBiJiLeft.setClickable(true);
                    mViewClickFillNumBiJiOne.setClickable(true);
                } else {
                    mTextBiJiBtnOne.setTextColor(textStatusColor);
                    mViewClickFillNumBiJiLeft.setClickable(false);
                    mViewClickFillNumBiJiOne.setClickable(false);
                }
                if (!TextUtils.isEmpty(mTextFillBtnTwoRemain.getText().toString()) && Integer.parseInt(mTextFillBtnTwoRemain.getText().toString()) > 0) {
                    mTextBiJiBtnTwo.setTextColor(canUseBiJiTextColor);
                    mViewClickFillNumBiJiTwo.setClickable(true);
                } else {
                    mTextBiJiBtnTwo.setTextColor(textStatusColor);
                    mViewClickFillNumBiJiTwo.setClickable(false);
                }
                // For digits 3 to 9, turning off the remaining-number notice makes the note button
                // usable whatever the count says.
                if ((!TextUtils.isEmpty(mTextFillBtnThreeRemain.getText().toString()) && Integer.parseInt(mTextFillBtnThreeRemain.getText().toString()) > 0) || !mBooleanLeftNumNoticeSwitch) {
                    mTextBiJiBtnThree.setTextColor(canUseBiJiTextColor);
                    mViewClickFillNumBiJiThree.setClickable(true);
                } else {
                    mTextBiJiBtnThree.setTextColor(textStatusColor);
                    mViewClickFillNumBiJiThree.setClickable(false);
                }

                if ((!TextUtils.isEmpty(mTextFillBtnFourRemain.getText().toString()) && Integer.parseInt(mTextFillBtnFourRemain.getText().toString()) > 0) || !mBooleanLeftNumNoticeSwitch) {
                    mTextBiJiBtnFour.setTextColor(canUseBiJiTextColor);
                    mViewClickFillNumBiJiFour.setClickable(true);
                } else {
                    mTextBiJiBtnFour.setTextColor(textStatusColor);
                    mViewClickFillNumBiJiFour.setClickable(false);
                }
                if ((!TextUtils.isEmpty(mTextFillBtnFiveRemain.getText().toString()) && Integer.parseInt(mTextFillBtnFiveRemain.getText().toString()) > 0) || !mBooleanLeftNumNoticeSwitch) {
                    mTextBiJiBtnFive.setTextColor(canUseBiJiTextColor);
                    mViewClickFillNumBiJiFive.setClickable(true);
                } else {
                    mTextBiJiBtnFive.setTextColor(textStatusColor);
                    mViewClickFillNumBiJiFive.setClickable(false);
                }
                if ((!TextUtils.isEmpty(mTextFillBtnSixRemain.getText().toString()) && Integer.parseInt(mTextFillBtnSixRemain.getText().toString()) > 0) || !mBooleanLeftNumNoticeSwitch) {
                    mTextBiJiBtnSix.setTextColor(canUseBiJiTextColor);
                    mViewClickFillNumBiJiSix.setClickable(true);
                } else {
                    mTextBiJiBtnSix.setTextColor(textStatusColor);
                    mViewClickFillNumBiJiSix.setClickable(false);
                }
                if ((!TextUtils.isEmpty(mTextFillBtnSevenRemain.getText().toString()) && Integer.parseInt(mTextFillBtnSevenRemain.getText().toString()) > 0) || !mBooleanLeftNumNoticeSwitch) {
                    mTextBiJiBtnSeven.setTextColor(canUseBiJiTextColor);
                    mViewClickFillNumBiJiSeven.setClickable(true);
                } else {
                    mTextBiJiBtnSeven.setTextColor(textStatusColor);
                    mViewClickFillNumBiJiSeven.setClickable(false);
                }
                if ((!TextUtils.isEmpty(mTextFillBtnEightRemain.getText().toString()) && Integer.parseInt(mTextFillBtnEightRemain.getText().toString()) > 0) || !mBooleanLeftNumNoticeSwitch) {
                    mTextBiJiBtnEight.setTextColor(canUseBiJiTextColor);
                    mViewClickFillNumBiJiEight.setClickable(true);
                } else {
                    mTextBiJiBtnEight.setTextColor(textStatusColor);
                    mViewClickFillNumBiJiEight.setClickable(false);
                }
                if ((!TextUtils.isEmpty(mTextFillBtnNineRemain.getText().toString()) && Integer.parseInt(mTextFillBtnNineRemain.getText().toString()) > 0) || !mBooleanLeftNumNoticeSwitch) {
                    mTextBiJiBtnNine.setTextColor(canUseBiJiTextColor);
                    // The right strip of the note row is tied to digit 9 and follows its state.
                    mViewClickFillNumBiJiNine.setClickable(true);
                    mViewClickFillNumBiJiRight.setClickable(true);
                } else {
                    mTextBiJiBtnNine.setTextColor(textStatusColor);
                    mViewClickFillNumBiJiNine.setClickable(false);
                    mViewClickFillNumBiJiRight.setClickable(false);
                }


                //然后有笔记数字的要设置实际需要可以点击的地方
                List<TextView> temp = mSelectedGrid.getmListTextBiJi();
                for (int i = 0; i < temp.size(); i++) {
                    TextView view = temp.get(i);
                    String text = view.getText().toString();
                    // Hidden note views are skipped before parsing, so only visible notes need
                    // numeric text. A visible value outside 1 to 9 matches no case and changes
                    // nothing.
                    if (view.getVisibility() != TextView.VISIBLE) {
                        continue;
                    }
                    int num = Integer.parseInt(text);
                    switch (num) {
                        case 1:
                            mTextBiJiBtnOne.setTextColor(canUseBiJiTextColor);
                            // Re-enables the left strip along with digit 1, matching the pairing
                            // in the count pass.
                            mViewClickFillNumBiJiLeft.setClickable(true);
                            mViewClickFillNumBiJiOne.setClickable(true);
                            break;
                        case 2:
                            mTextBiJiBtnTwo.setTextColor(canUseBiJiTextColor);
                            mViewClickFillNumBiJiTwo.setClickable(true);
                            break;
                        case 3:
                            mTextBiJiBtnThree.setTextColor(canUseBiJiTextColor);
                            mViewClickFillNumBiJiThree.setClickable(true);
                            break;
                        case 4:
                            mTextBiJiBtnFour.setTextColor(canUseBiJiTextColor);
                            mViewClickFillNumBiJiFour.setClickable(true);
                            break;
                        case 5:
                            mTextBiJiBtnFive.setTextColor(canUseBiJiTextColor);
                            mViewClickFillNumBiJiFive.setClickable(true);
                            break;
                        case 6:
                            mTextBiJiBtnSix.setTextColor(canUseBiJiTextColor);
                            mViewClickFillNumBiJiSix.setClickable(true);
                            break;
                        case 7:
                            mTextBiJiBtnSeven.setTextColor(canUseBiJiTextColor);
                            mViewClickFillNumBiJiSeven.setClickable(true);
                            break;
                        case 8:
                            mTextBiJiBtnEight.setTextColor(canUseBiJiTextColor);
                            mViewClickFillNumBiJiEight.setClickable(true);
                            break;
                        case 9:
                            mTextBiJiBtnNine.setTextColor(canUseBiJiTextColor);
                            mViewClickFillNumBiJiNine.setClickable(true);
                            mViewClickFillNumBiJiRight.setClickable(true);
                            break;
                    }
                }
                break;
        }
    }

    /** 填写数字布局状态显示  boolean是不是要减1**/
    public void checkShowFillNumBtnStatus(int fillNum, boolean booleanReduceOne) {
        // Only digits 1 to 9 are handled; 0, negatives and larger values return without touching
        // any view.
        if (!(fillNum > 0 && fillNum <= 9)) {
            return;
        }
        TextView mTextFillBtn = null;
        TextView mTextFillBtnRemain = null;
        View mViewClickFillNumBtn = null;
        View mViewClickFillNumBtnLeft = null;
        switch (fillNum) {
            case 1:
                mTextFillBtn = mTextFillBtnOne;
                mTextFillBtnRemain = mTextFillBtnOneRemain;
                // Only digit 1 has a left-side click area; for other digits this stays null, hence
                // the null checks below.
                mViewClickFillNumBtnLeft = mViewClickFillNumLeft;
                mViewClickFillNumBtn = mViewClickFillNumOne;
                break;
            case 2:
                mTextFillBtn = mTextFillBtnTwo;
                mTextFillBtnRemain = mTextFillBtnTwoRemain;
                mViewClickFillNumBtn = mViewClickFillNumTwo;
                break;
            case 3:
                mTextFillBtn = mTextFillBtnThree;
                mTextFillBtnRemain = mTextFillBtnThreeRemain;
                mViewClickFillNumBtn = mViewClickFillNumThree;
                break;
            case 4:
                mTextFillBtn = mTextFillBtnFour;
                mTextFillBtnRemain = mTextFillBtnFourRemain;
                mViewClickFillNumBtn = mViewClickFillNumFour;
                break;
            case 5:
                mTextFillBtn = mTextFillBtnFive;
                mTextFillBtnRemain = mTextFillBtnFiveRemain;
                mViewClickFillNumBtn = mViewClickFillNumFive;
                break;
            case 6:
                mTextFillBtn = mTextFillBtnSix;
                mTextFillBtnRemain = mTextFillBtnSixRemain;
                mViewClickFillNumBtn = mViewClickFillNumSix;
                break;
            case 7:
                mTextFillBtn = mTextFillBtnSeven;
                mTextFillBtnRemain = mTextFillBtnSevenRemain;
                mViewClickFillNumBtn = mViewClickFillNumSeven;
                break;
            case 8:
                mTextFillBtn = mTextFillBtnEight;
                mTextFillBtnRemain = mTextFillBtnEightRemain;
                mViewClickFillNumBtn = mViewClickFillNumEight;
                break;
            case 9:
                mTextFillBtn = mTextFillBtnNine;
                mTextFillBtnRemain = mTextFillBtnNineRemain;
                mViewClickFillNumBtn = mViewClickFillNumNine;
                break;
        }
        // Reached only if a fill field is still unassigned. In that case the method leaves every
        // view unchanged.
        if (mTextFillBtn == null || mTextFillBtnRemain == null) {
            return;
        }
        // These light-skin values are the fallback for an unrecognised skin type.
        int canUseTextColor = getResources().getColor(R.color.color_game_fillnum_resume_light);
        int canUseTextRemainColor = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
        int noneUseTextColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
        int noneUseTextRemainColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
        int skin_type = SharedPreferencesUtil.getInstance(this).getSkinType();
        switch (skin_type) {
            case 0:
                canUseTextColor = getResources().getColor(R.color.color_game_fillnum_resume_light);
                canUseTextRemainColor = getResources().getColor(R.color.color_game_fillnumremain_resume_light);
                noneUseTextColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                noneUseTextRemainColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                break;
            case 1:
                canUseTextColor = getResources().getColor(R.color.color_game_fillnum_resume_eye);
                canUseTextRemainColor = getResources().getColor(R.color.color_game_fillnumremain_resume_eye);
                noneUseTextColor = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                noneUseTextRemainColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                break;
            case 2:
                canUseTextColor = getResources().getColor(R.color.color_game_fillnum_resume_night);
                canUseTextRemainColor = getResources().getColor(R.color.color_game_fillnumremain_resume_night);
                noneUseTextColor = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                noneUseTextRemainColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                break;
        }
        // The remaining count is read back from the view's own text, so this text must always hold
        // a decimal integer. Empty text is not tolerated here the way it is in
        // checkShowBiJiBtnStatus.
        int text = Integer.parseInt(mTextFillBtnRemain.getText().toString()); //当前填写数字的剩余个数
        if (booleanReduceOne) {
            // 表明是减少1
            if (text <= 1) {
                mTextFillBtn.setTextColor(noneUseTextColor);
                mTextFillBtnRemain.setTextColor(noneUseTextRemainColor);
                mTextFillBtnRemain.setText("0");
                if (mViewClickFillNumBtnLeft != null) {
                    mViewClickFillNumBtnLeft.setClickable(false);
                }
                if (mViewClickFillNumBtn != null) {
                    mViewClickFillNumBtn.setClickable(false);
                }
            } else {
                mTextFillBtn.setTextColor(canUseTextColor);
                mTextFillBtnRemain.setTextColor(canUseTextRemainColor);
                // For example, a remaining count of 3 becomes "2" and the digit stays usable.
                mTextFillBtnRemain.setText((text - 1) + "");
                if (mViewClickFillNumBtnLeft != null) {
                    mViewClickFillNumBtnLeft.setClickable(true);
                }
                if (mViewClickFillNumBtn != null) {
                    mViewClickFillNumBtn.setClickable(true);
                }
            }
        } else {
            // 表明是增加1
            mTextFillBtn.setTextColor(canUseTextColor);
            mTextFillBtnRemain.setTextColor(canUseTextRemainColor);
            // The increase has no upper bound. A count of 0 becomes "1" and re-enables the digit
            // and its click areas.
            mTextFillBtnRemain.setText((text + 1) + "");
            if (mViewClickFillNumBtnLeft != null) {
                mViewClickFillNumBtnLeft.setClickable(true);
            }
            if (mViewClickFillNumBtn != null) {
                mViewClickFillNumBtn.setClickable(true);
            }
        }
        // This runs last so it overrides the colour and clickability set above. With the notice
        // off, a digit whose count just reached 0 is still clickable. INVISIBLE keeps the count's
        // layout space, and nothing in this method makes it visible again.
        if (!mBooleanLeftNumNoticeSwitch) {
            /** 未开启剩余数字提示时隐藏剩余个数，按钮保持可用 **/
            mTextFillBtn.setTextColor(canUseTextColor);
            mTextFillBtnRemain.setVisibility(View.INVISIBLE);
            if (mViewClickFillNumBtnLeft != null) {
                mViewClickFillNumBtnLeft.setClickable(true);
            }
            if (mViewClickFillNumBtn != null) {
                mViewClickFillNumBtn.setClickable(true);
            }
        }
    }

}
