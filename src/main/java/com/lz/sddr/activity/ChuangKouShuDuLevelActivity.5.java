package com.lz.sddr.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.lz.sddr.R;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;

/**
 * Activity that keeps the nine number buttons in step with their remaining-count labels. A button
 * is clickable only while its label shows a count above 0, and its colours follow the current
 * skin.
 */
public class ChuangKouShuDuLevelActivity extends BaseActivity {

    /**
     * Read from outside through isCheXiaoing().
     */
    private boolean isCheXiaoing = false;

    //一到九的填数view，以及填数view上的剩余次数
    private TextView mTextFillBtnOne,mTextFillBtnTwo,mTextFillBtnThree,mTextFillBtnFour,mTextFillBtnFive,
            mTextFillBtnSix,mTextFillBtnSeven,mTextFillBtnEight,mTextFillBtnNine;
    private TextView mTextFillBtnOneRemain,mTextFillBtnTwoRemain,mTextFillBtnThreeRemain,mTextFillBtnFourRemain,mTextFillBtnFiveRemain,
            mTextFillBtnSixRemain,mTextFillBtnSevenRemain,mTextFillBtnEightRemain,mTextFillBtnNineRemain;
    //一到九的填数view的view，用来控制填数事件
    private View mViewClickFillNumOne,mViewClickFillNumTwo,mViewClickFillNumThree,mViewClickFillNumFour,mViewClickFillNumFive,
            mViewClickFillNumSix,mViewClickFillNumSeven,mViewClickFillNumEight,mViewClickFillNumNine;

    /*
    *将一到九所有填数按钮置为不可用状态
     */
    public void forbiddenFillNum() {
        // These light-skin values are the defaults. A skin type other than 0, 1 or 2 matches no
        // case below and keeps them.
        int forbiddenNumTextColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
        int forbiddenNumRemainTextColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);

        //按皮肤类型（0日间，1护眼，2夜间）取颜色
        switch (SharedPreferencesUtil.getInstance(this).getSkinType()){
            case 0:
                forbiddenNumTextColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                forbiddenNumRemainTextColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                break;
            case 1:
                forbiddenNumTextColor = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                forbiddenNumRemainTextColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                break;
            case 2:
                forbiddenNumTextColor = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                forbiddenNumRemainTextColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                break;
        }

        //将填数按钮文字改成不可用颜色，并且不可点击
        mTextFillBtnOne.setTextColor(forbiddenNumTextColor);
        mTextFillBtnTwo.setTextColor(forbiddenNumTextColor);
        mTextFillBtnThree.setTextColor(forbiddenNumTextColor);
        mTextFillBtnFour.setTextColor(forbiddenNumTextColor);
        mTextFillBtnFive.setTextColor(forbiddenNumTextColor);
        mTextFillBtnSix.setTextColor(forbiddenNumTextColor);
        mTextFillBtnSeven.setTextColor(forbiddenNumTextColor);
        mTextFillBtnEight.setTextColor(forbiddenNumTextColor);
        mTextFillBtnNine.setTextColor(forbiddenNumTextColor);

        // Only colours and clickability change here. The count labels keep their text, so
        // resumeFillNum can later rebuild each button's state from them.
        mTextFillBtnOneRemain.setTextColor(forbiddenNumRemainTextColor);
        mTextFillBtnTwoRemain.setTextColor(forbiddenNumRemainTextColor);
        mTextFillBtnThreeRemain.setTextColor(forbiddenNumRemainTextColor);
        mTextFillBtnFourRemain.setTextColor(forbiddenNumRemainTextColor);
        mTextFillBtnFiveRemain.setTextColor(forbiddenNumRemainTextColor);
        mTextFillBtnSixRemain.setTextColor(forbiddenNumRemainTextColor);
        mTextFillBtnSevenRemain.setTextColor(forbiddenNumRemainTextColor);
        mTextFillBtnEightRemain.setTextColor(forbiddenNumRemainTextColor);
        mTextFillBtnNineRemain.setTextColor(forbiddenNumRemainTextColor);

        // Disabling does not look at the counts. Every button becomes unclickable even if it still
        // has uses left.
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

    /*
    *按剩余次数恢复各填数按钮的状态，剩余次数为空或不大于0的按钮置为不可用
     */
    public void resumeFillNum() {
        // Defaults for an unknown skin type: a value outside 0 to 2 keeps the light colours for
        // both states.
        int normalNumTextColor = getResources().getColor(R.color.color_game_fillnum_resume_light);
        int normalNumRemainTextColor = getResources().getColor(R.color.color_game_fillnumremain_resume_light);

        int forbiddenNumTextColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
        int forbiddenNumRemainTextColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);

        //按皮肤类型（0日间，1护眼，2夜间）取颜色
        switch (SharedPreferencesUtil.getInstance(this).getSkinType()){
            case 0:
                normalNumTextColor = getResources().getColor(R.color.color_game_fillnum_resume_light);
                normalNumRemainTextColor = getResources().getColor(R.color.color_game_fillnumremain_resume_light);

                forbiddenNumTextColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                forbiddenNumRemainTextColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                break;
            case 1:
                normalNumTextColor = getResources().getColor(R.color.color_game_fillnum_resume_eye);
                normalNumRemainTextColor = getResources().getColor(R.color.color_game_fillnumremain_resume_eye);

                forbiddenNumTextColor = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                forbiddenNumRemainTextColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                break;
            case 2:
                normalNumTextColor = getResources().getColor(R.color.color_game_fillnum_resume_night);
                normalNumRemainTextColor = getResources().getColor(R.color.color_game_fillnumremain_resume_night);

                forbiddenNumTextColor = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                forbiddenNumRemainTextColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                break;
        }

        //检查填数数字，如果该数字达到限制，则对应填数按钮置为不可使用
        if (!TextUtils.isEmpty(mTextFillBtnOneRemain.getText().toString())
                && Integer.parseInt(mTextFillBtnOneRemain.getText().toString()) > 0) {
            // All three views change together, so colour and clickability always agree for this
            // digit. The same holds for the eight blocks below.
            mTextFillBtnOne.setTextColor(normalNumTextColor);
            mTextFillBtnOneRemain.setTextColor(normalNumRemainTextColor);
            mViewClickFillNumOne.setClickable(true);
        } else {
            mTextFillBtnOne.setTextColor(forbiddenNumTextColor);
            mTextFillBtnOneRemain.setTextColor(forbiddenNumRemainTextColor);
            mViewClickFillNumOne.setClickable(false);
        }

        if (!TextUtils.isEmpty(mTextFillBtnTwoRemain.getText().toString())
                && Integer.parseInt(mTextFillBtnTwoRemain.getText().toString()) > 0) {
            mTextFillBtnTwo.setTextColor(normalNumTextColor);
            mTextFillBtnTwoRemain.setTextColor(normalNumRemainTextColor);
            mViewClickFillNumTwo.setClickable(true);
        } else {
            mTextFillBtnTwo.setTextColor(forbiddenNumTextColor);
            mTextFillBtnTwoRemain.setTextColor(forbiddenNumRemainTextColor);
            mViewClickFillNumTwo.setClickable(false);
        }

        if (!TextUtils.isEmpty(mTextFillBtnThreeRemain.getText().toString())
                && Integer.parseInt(mTextFillBtnThreeRemain.getText().toString()) > 0) {
            mTextFillBtnThree.setTextColor(normalNumTextColor);
            mTextFillBtnThreeRemain.setTextColor(normalNumRemainTextColor);
            mViewClickFillNumThree.setClickable(true);
        } else {
            mTextFillBtnThree.setTextColor(forbiddenNumTextColor);
            mTextFillBtnThreeRemain.setTextColor(forbiddenNumRemainTextColor);
            mViewClickFillNumThree.setClickable(false);
        }

        if (!TextUtils.isEmpty(mTextFillBtnFourRemain.getText().toString())
                && Integer.parseInt(mTextFillBtnFourRemain.getText().toString()) > 0) {
            mTextFillBtnFour.setTextColor(normalNumTextColor);
            mTextFillBtnFourRemain.setTextColor(normalNumRemainTextColor);
            mViewClickFillNumFour.setClickable(true);
        } else {
            mTextFillBtnFour.setTextColor(forbiddenNumTextColor);
            mTextFillBtnFourRemain.setTextColor(forbiddenNumRemainTextColor);
            mViewClickFillNumFour.setClickable(false);
        }

        if (!TextUtils.isEmpty(mTextFillBtnFiveRemain.getText().toString())
                && Integer.parseInt(mTextFillBtnFiveRemain.getText().toString()) > 0) {
            mTextFillBtnFive.setTextColor(normalNumTextColor);
            mTextFillBtnFiveRemain.setTextColor(normalNumRemainTextColor);
            mViewClickFillNumFive.setClickable(true);
        } else {
            mTextFillBtnFive.setTextColor(forbiddenNumTextColor);
            mTextFillBtnFiveRemain.setTextColor(forbiddenNumRemainTextColor);
            mViewClickFillNumFive.setClickable(false);
        }

        if (!TextUtils.isEmpty(mTextFillBtnSixRemain.getText().toString())
                && Integer.parseInt(mTextFillBtnSixRemain.getText().toString()) > 0) {
            mTextFillBtnSix.setTextColor(normalNumTextColor);
            mTextFillBtnSixRemain.setTextColor(normalNumRemainTextColor);
            mViewClickFillNumSix.setClickable(true);
        } else {
            mTextFillBtnSix.setTextColor(forbiddenNumTextColor);
            mTextFillBtnSixRemain.setTextColor(forbiddenNumRemainTextColor);
            mViewClickFillNumSix.setClickable(false);
        }

        if (!TextUtils.isEmpty(mTextFillBtnSevenRemain.getText().toString())
                && Integer.parseInt(mTextFillBtnSevenRemain.getText().toString()) > 0) {
            mTextFillBtnSeven.setTextColor(normalNumTextColor);
            mTextFillBtnSevenRemain.setTextColor(normalNumRemainTextColor);
            mViewClickFillNumSeven.setClickable(true);
        } else {
            mTextFillBtnSeven.setTextColor(forbiddenNumTextColor);
            mTextFillBtnSevenRemain.setTextColor(forbiddenNumRemainTextColor);
            mViewClickFillNumSeven.setClickable(false);
        }

        if (!TextUtils.isEmpty(mTextFillBtnEightRemain.getText().toString())
                && Integer.parseInt(mTextFillBtnEightRemain.getText().toString()) > 0) {
            mTextFillBtnEight.setTextColor(normalNumTextColor);
            mTextFillBtnEightRemain.setTextColor(normalNumRemainTextColor);
            mViewClickFillNumEight.setClickable(true);
        } else {
            mTextFillBtnEight.setTextColor(forbiddenNumTextColor);
            mTextFillBtnEightRemain.setTextColor(forbiddenNumRemainTextColor);
            mViewClickFillNumEight.setClickable(false);
        }

        if (!TextUtils.isEmpty(mTextFillBtnNineRemain.getText().toString())
                && Integer.parseInt(mTextFillBtnNineRemain.getText().toString()) > 0) {
            mTextFillBtnNine.setTextColor(normalNumTextColor);
            mTextFillBtnNineRemain.setTextColor(normalNumRemainTextColor);
            mViewClickFillNumNine.setClickable(true);
        } else {
            mTextFillBtnNine.setTextColor(forbiddenNumTextColor);
            mTextFillBtnNineRemain.setTextColor(forbiddenNumRemainTextColor);
            mViewClickFillNumNine.setClickable(false);
        }
    }

    /**
     * 增加或减少某数字填数按钮剩余键入数字量
     * @param num 要修改的数字（1到9）
     * @param isRemove 如果为true则代表该数字量需要减少，为false则代表该数字量需恢复
     */
    public void checkShowFillNumBtnStatus(int num, boolean isRemove){
        // Only digits 1 to 9 have buttons. Any other value changes nothing, so a caller can pass
        // an empty-cell value without checking it first.
        if(num <= 0 || num > 9) {
            return;
        }

        TextView numText = null;
        TextView remainText = null;
        View clickView = null;

        switch (num){
            case 1:
                numText = mTextFillBtnOne;
                remainText = mTextFillBtnOneRemain;
                clickView = mViewClickFillNumOne;
                break;
            case 2:
                numText = mTextFillBtnTwo;
                remainText = mTextFillBtnTwoRemain;
                clickView = mViewClickFillNumTwo;
                break;
            case 3:
                numText = mTextFillBtnThree;
                remainText = mTextFillBtnThreeRemain;
                clickView = mViewClickFillNumThree;
                break;
            case 4:
                numText = mTextFillBtnFour;
                remainText = mTextFillBtnFourRemain;
                clickView = mViewClickFillNumFour;
                break;
            case 5:
                numText = mTextFillBtnFive;
                remainText = mTextFillBtnFiveRemain;
                clickView = mViewClickFillNumFive;
                break;
            case 6:
                numText = mTextFillBtnSix;
                remainText = mTextFillBtnSixRemain;
                clickView = mViewClickFillNumSix;
                break;
            case 7:
                numText = mTextFillBtnSeven;
                remainText = mTextFillBtnSevenRemain;
                clickView = mViewClickFillNumSeven;
                break;
            case 8:
                numText = mTextFillBtnEight;
                remainText = mTextFillBtnEightRemain;
                clickView = mViewClickFillNumEight;
                break;
            case 9:
                numText = mTextFillBtnNine;
                remainText = mTextFillBtnNineRemain;
                clickView = mViewClickFillNumNine;
                break;
        }

        // Until the button fields are assigned, these are null and the call does nothing.
        // clickView is checked separately below, so a missing click view still lets the colours
        // and count update.
        if(numText == null || remainText == null){
            return;
        }

        // Defaults for an unknown skin type, as in resumeFillNum.
        int normalNumTextColor = getResources().getColor(R.color.color_game_fillnum_resume_light);
        int normalNumRemainTextColor = getResources().getColor(R.color.color_game_fillnumremain_resume_light);

        int forbiddenNumTextColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
        int forbiddenNumRemainTextColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);

        //按皮肤类型（0日间，1护眼，2夜间）取颜色
        switch (SharedPreferencesUtil.getInstance(this).getSkinType()){
            case 0:
                normalNumTextColor = getResources().getColor(R.color.color_game_fillnum_resume_light);
                normalNumRemainTextColor = getResources().getColor(R.color.color_game_fillnumremain_resume_light);

                forbiddenNumTextColor = getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                forbiddenNumRemainTextColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                break;
            case 1:
                normalNumTextColor = getResources().getColor(R.color.color_game_fillnum_resume_eye);
                normalNumRemainTextColor = getResources().getColor(R.color.color_game_fillnumremain_resume_eye);

                forbiddenNumTextColor = getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                forbiddenNumRemainTextColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                break;
            case 2:
                normalNumTextColor = getResources().getColor(R.color.color_game_fillnum_resume_night);
                normalNumRemainTextColor = getResources().getColor(R.color.color_game_fillnumremain_resume_night);

                forbiddenNumTextColor = getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                forbiddenNumRemainTextColor = getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                break;
        }

        // Unlike resumeFillNum, there is no empty-text check here. The label must hold an integer,
        // or parseInt throws NumberFormatException before any view changes.
        int remainCount = Integer.parseInt(remainText.getText().toString());

        if (isRemove) {
            // A count of 1 or less becomes "0" and the button is disabled. For example, "1" turns
            // into "0" and is no longer clickable. A count already at 0 or below is also reset to
            // "0" rather than going negative.
            if(remainCount <= 1){
                numText.setTextColor(forbiddenNumTextColor);
                remainText.setTextColor(forbiddenNumRemainTextColor);
                remainText.setText("0");

                if(clickView != null) {
                    clickView.setClickable(false);
                }
            } else {
                // For example, "3" turns into "2" and the button stays clickable with normal
                // colours.
                numText.setTextColor(normalNumTextColor);
                remainText.setTextColor(normalNumRemainTextColor);
                // The label text is the only store of the count, so this string is what both
                // methods read back.
                remainText.setText((remainCount-1) + "");

                if(clickView != null) {
                    clickView.setClickable(true);
                }
            }
        } else {
            // Restoring adds one with no upper limit and always re-enables the button. For
            // example, "0" turns into "1" and the button becomes clickable again.
            numText.setTextColor(normalNumTextColor);
            remainText.setTextColor(normalNumRemainTextColor);
            remainText.setText((remainCount+1) + "");

            if(clickView != null) {
                clickView.setClickable(true);
            }
        }
    }

    public boolean isCheXiaoing() {
        return isCheXiaoing;
    }
}
