package com.lz.sddr.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.lz.sddr.R;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.utils.StatusBarUtil.StatusBarUtils;
import com.lz.sddr.view.juchishudu.JuChiShuDuGrid;
import java.util.ArrayList;
import java.util.List;

public class JuChiShuDuLevelActivity extends BaseActivity {

    /**
     * 布局根布局
     */
    private RelativeLayout mRelativeRoot;
    /**
     * 布局头部自定义图标
     */
    private ImageView mImageSelectSkin;
    private ImageView mImageBack;
    private ImageView mImageSetting;

    /**
     * 布局尾部点击操作按钮界面
     */
    private ImageView mImageCaChu;
    private TextView mTextCaChu;
    private ImageView mImageCheXiao;
    private TextView mTextCheXiao;
    private ImageView mImageBiJi;
    private TextView mTextBiji;
    private FrameLayout mFrameLayoutBiJiBtns;
    /**
     * 填数按钮及其剩余次数
     */
    private TextView mTextFillBtnOne;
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

    private View mViewClickFillNumLeft;
    private View mViewClickFillNumOne;
    private View mViewClickFillNumTwo;
    private View mViewClickFillNumThree;
    private View mViewClickFillNumFour;
    private View mViewClickFillNumFive;
    private View mViewClickFillNumSix;
    private View mViewClickFillNumSeven;
    private View mViewClickFillNumEight;
    private View mViewClickFillNumNine;
    private View mViewClickFillNumRight;

    /**
     * 布局中心图标和点击状态显示等
     */
    private ImageView mImagePause;
    private TextView mTextErrorCnt;
    private TextView mTextErrorText;
    private TextView mTextMaxErrorCnt;
    private ImageView mImageTimeIcon;
    private TextView mTextLevelNum;
    private TextView mTextGameMode;
    private TextView mTextSpentTime;
    private FrameLayout mFrameGameBg;

    private boolean mBooleanGameCanStartClick;
    private boolean mBooleanBiJiOpenSwitch;

    /**
     * 存储数独数据-动态存储（实时存储）
     */
    private String mStringQiPanData;

    private List<JuChiShuDuGrid> mListGrid;
    /**
     * Compared by reference against the entries of mListGrid. Null means no grid is selected.
     */
    private JuChiShuDuGrid mSelectedGrid;
    private boolean mBooleanIsDk;
    private String mStringMode;
    private String mStringLevel;

    /**
     * Undo list of full board JSON snapshots with the newest last. addCanCheXiaoAction appends to
     * it and clearErrorCheXiaoAction cuts it down to one entry.
     */
    private List<String> mListCanCheXiaoString;

    /**
     * 充值会员成功后自动点击的按钮
     */
    private View mViewClickAfterCzVip;

    /**
     * 充值会员成功后执行的操作
     */
    private Runnable mRunnableAfterCzVip;

    /**
     * One instance per grid is serialized with Gson, which uses field names as JSON keys. Renaming
     * a field changes the stored format.
     */
    class GridData {
        /**
         * 格子状态，0 为初始数据格子
         */
        private int status;
        private boolean isSelected;
        private String text;
        List<Integer> biJiShowList;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public List<Integer> getBiJiShowList() {
            return biJiShowList;
        }

        public void setBiJiShowList(List<Integer> biJiShowList) {
            this.biJiShowList = biJiShowList;
        }
    }

    class LevelStatusData {
        private int maxErrorTimes;
        private int errorTimes;
        private long spendTime;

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

    /**
     * 控制填数按钮是否显示剩余次数，以及按钮的可用、禁用状态
     *
     * @param showNum 是否显示剩余次数
     */
    private void setLeftNumNoticeStatus(boolean showNum) {

        // INVISIBLE rather than GONE keeps the space of the remaining-count views, so the buttons
        // do not shift when the counts are hidden.
        int visibility;
        if (showNum) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.INVISIBLE;
        }

        mTextFillBtnOneRemain.setVisibility(visibility);
        mTextFillBtnTwoRemain.setVisibility(visibility);
        mTextFillBtnThreeRemain.setVisibility(visibility);
        mTextFillBtnFourRemain.setVisibility(visibility);
        mTextFillBtnFiveRemain.setVisibility(visibility);
        mTextFillBtnSixRemain.setVisibility(visibility);
        mTextFillBtnSevenRemain.setVisibility(visibility);
        mTextFillBtnEightRemain.setVisibility(visibility);
        mTextFillBtnNineRemain.setVisibility(visibility);

        //正常(可以填入的)数字颜色
        int colorNormal = this.getResources().getColor(R.color.color_game_fillnum_resume_light);
        //正常(可以填入的)剩余次数颜色
        int colorRemainNormal = this.getResources().getColor(R.color.color_game_fillnumremain_resume_light);
        //禁用(不能再填入的)数字颜色
        int colorForbidden = this.getResources().getColor(R.color.color_game_fillnum_forbidden_light);
        //禁用(不能再填入的)剩余次数颜色
        int colorRemainForbidden = this.getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);

        // The skin type is read from preferences on every call, so the colours follow the latest
        // saved type. Any type other than 0, 1 or 2 keeps the day colours set above.
        int currentSkinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        switch (currentSkinType) {
            case 0:
                //正常(可以填入的)数字颜色
                colorNormal = this.getResources().getColor(R.color.color_game_fillnum_resume_light);
                //正常(可以填入的)剩余次数颜色
                colorRemainNormal = this.getResources().getColor(R.color.color_game_fillnumremain_resume_light);
                //禁用(不能再填入的)数字颜色
                colorForbidden = this.getResources().getColor(R.color.color_game_fillnum_forbidden_light);
                //禁用(不能再填入的)剩余次数颜色
                colorRemainForbidden = this.getResources().getColor(R.color.color_game_fillnumremain_forbidden_light);
                break;
            case 1:
                //正常(可以填入的)数字颜色
                colorNormal = this.getResources().getColor(R.color.color_game_fillnum_resume_eye);
                //正常(可以填入的)剩余次数颜色
                colorRemainNormal = this.getResources().getColor(R.color.color_game_fillnumremain_resume_eye);
                //禁用(不能再填入的)数字颜色
                colorForbidden = this.getResources().getColor(R.color.color_game_fillnum_forbidden_eye);
                //禁用(不能再填入的)剩余次数颜色
                colorRemainForbidden = this.getResources().getColor(R.color.color_game_fillnumremain_forbidden_eye);
                break;
            case 2:
                //正常(可以填入的)数字颜色
                colorNormal = this.getResources().getColor(R.color.color_game_fillnum_resume_night);
                //正常(可以填入的)剩余次数颜色
                colorRemainNormal = this.getResources().getColor(R.color.color_game_fillnumremain_resume_night);
                //禁用(不能再填入的)数字颜色
                colorForbidden = this.getResources().getColor(R.color.color_game_fillnum_forbidden_night);
                //禁用(不能再填入的)剩余次数颜色
                colorRemainForbidden = this.getResources().getColor(R.color.color_game_fillnumremain_forbidden_night);
                break;
        }

        if (!showNum) {//不显示剩余次数时所有按钮恢复正常颜色并可点击
            mTextFillBtnOne.setTextColor(colorNormal);
            mTextFillBtnTwo.setTextColor(colorNormal);
            mTextFillBtnThree.setTextColor(colorNormal);
            mTextFillBtnFour.setTextColor(colorNormal);
            mTextFillBtnFive.setTextColor(colorNormal);
            mTextFillBtnSix.setTextColor(colorNormal);
            mTextFillBtnSeven.setTextColor(colorNormal);
            mTextFillBtnEight.setTextColor(colorNormal);
            mTextFillBtnNine.setTextColor(colorNormal);
            mViewClickFillNumLeft.setClickable(true);
            mViewClickFillNumOne.setClickable(true);
            mViewClickFillNumTwo.setClickable(true);
            mViewClickFillNumThree.setClickable(true);
            mViewClickFillNumFour.setClickable(true);
            mViewClickFillNumFive.setClickable(true);
            mViewClickFillNumSix.setClickable(true);
            mViewClickFillNumSeven.setClickable(true);
            mViewClickFillNumEight.setClickable(true);
            mViewClickFillNumNine.setClickable(true);
            mViewClickFillNumRight.setClickable(true);

            return;
        }

        //剩余次数为0的按钮使用禁用颜色且不可点击，否则使用正常颜色并可点击

        if ("0".equals(mTextFillBtnOneRemain.getText().toString())) {
            mTextFillBtnOneRemain.setTextColor(colorRemainForbidden);
            mTextFillBtnOne.setTextColor(colorForbidden);
            mViewClickFillNumLeft.setClickable(false);
            mViewClickFillNumOne.setClickable(false);
        } else {
            mTextFillBtnOneRemain.setTextColor(colorRemainNormal);
            mTextFillBtnOne.setTextColor(colorNormal);
            mViewClickFillNumLeft.setClickable(true);
            mViewClickFillNumOne.setClickable(true);
        }
        if ("0".equals(mTextFillBtnTwoRemain.getText().toString())) {
            mTextFillBtnTwoRemain.setTextColor(colorRemainForbidden);
            mTextFillBtnTwo.setTextColor(colorForbidden);
            mViewClickFillNumTwo.setClickable(false);
        } else {
            mTextFillBtnTwoRemain.setTextColor(colorRemainNormal);
            mTextFillBtnTwo.setTextColor(colorNormal);
            mViewClickFillNumTwo.setClickable(true);
        }
        if ("0".equals(mTextFillBtnThreeRemain.getText().toString())) {
            mTextFillBtnThreeRemain.setTextColor(colorRemainForbidden);
            mTextFillBtnThree.setTextColor(colorForbidden);
            mViewClickFillNumThree.setClickable(false);
        } else {
            mTextFillBtnThreeRemain.setTextColor(colorRemainNormal);
            mTextFillBtnThree.setTextColor(colorNormal);
            mViewClickFillNumThree.setClickable(true);
        }
        if ("0".equals(mTextFillBtnFourRemain.getText().toString())) {
            mTextFillBtnFourRemain.setTextColor(colorRemainForbidden);
            mTextFillBtnFour.setTextColor(colorForbidden);
            mViewClickFillNumFour.setClickable(false);
        } else {
            mTextFillBtnFourRemain.setTextColor(colorRemainNormal);
            mTextFillBtnFour.setTextColor(colorNormal);
            mViewClickFillNumFour.setClickable(true);
        }
        if ("0".equals(mTextFillBtnFiveRemain.getText().toString())) {
            mTextFillBtnFiveRemain.setTextColor(colorRemainForbidden);
            mTextFillBtnFive.setTextColor(colorForbidden);
            mViewClickFillNumFive.setClickable(false);
        } else {
            mTextFillBtnFiveRemain.setTextColor(colorRemainNormal);
            mTextFillBtnFive.setTextColor(colorNormal);
            mViewClickFillNumFive.setClickable(true);
        }
        if ("0".equals(mTextFillBtnSixRemain.getText().toString())) {
            mTextFillBtnSixRemain.setTextColor(colorRemainForbidden);
            mTextFillBtnSix.setTextColor(colorForbidden);
            mViewClickFillNumSix.setClickable(false);
        } else {
            mTextFillBtnSixRemain.setTextColor(colorRemainNormal);
            mTextFillBtnSix.setTextColor(colorNormal);
            mViewClickFillNumSix.setClickable(true);
        }
        if ("0".equals(mTextFillBtnSevenRemain.getText().toString())) {
            mTextFillBtnSevenRemain.setTextColor(colorRemainForbidden);
            mTextFillBtnSeven.setTextColor(colorForbidden);
            mViewClickFillNumSeven.setClickable(false);
        } else {
            mTextFillBtnSevenRemain.setTextColor(colorRemainNormal);
            mTextFillBtnSeven.setTextColor(colorNormal);
            mViewClickFillNumSeven.setClickable(true);
        }
        if ("0".equals(mTextFillBtnEightRemain.getText().toString())) {
            mTextFillBtnEightRemain.setTextColor(colorRemainForbidden);
            mTextFillBtnEight.setTextColor(colorForbidden);
            mViewClickFillNumEight.setClickable(false);
        } else {
            mTextFillBtnEightRemain.setTextColor(colorRemainNormal);
            mTextFillBtnEight.setTextColor(colorNormal);
            mViewClickFillNumEight.setClickable(true);
        }
        if ("0".equals(mTextFillBtnNineRemain.getText().toString())) {
            mTextFillBtnNineRemain.setTextColor(colorRemainForbidden);
            mTextFillBtnNine.setTextColor(colorForbidden);
            mViewClickFillNumRight.setClickable(false);
            mViewClickFillNumNine.setClickable(false);
        } else {
            mTextFillBtnNineRemain.setTextColor(colorRemainNormal);
            mTextFillBtnNine.setTextColor(colorNormal);
            mViewClickFillNumRight.setClickable(true);
            mViewClickFillNumNine.setClickable(true);
        }

    }

    /**
     * 清空可撤销步骤，只保留一条：有当前棋盘数据时保留当前数据，否则保留最早的一条
     */
    public void clearErrorCheXiaoAction() {
        // For example, with [A, B, C] and current data D the result is [D]; with no current data
        // it is [A]. The first entry is read before clear() because it is gone afterwards.
        if (mListCanCheXiaoString.size() > 0) {
            String firstPanData = mListCanCheXiaoString.get(0);
            mListCanCheXiaoString.clear();
            if (!TextUtils.isEmpty(mStringQiPanData)) {
                mListCanCheXiaoString.add(mStringQiPanData);
            } else {//确保mListCanCheXiaoString仍有一个元素
                mListCanCheXiaoString.add(firstPanData);
            }
        }
    }

    /**
     * 把当前棋盘数据追加为可撤销步骤，与最后一步相同时不追加
     */
    public void addCanCheXiaoAction() {
        // Null or empty board data is never pushed. Duplicates are checked only against the last
        // entry, so [A, B] with current data A becomes [A, B, A].
        if (!TextUtils.isEmpty(mStringQiPanData)) {//保证有数据时才追加
            //当前数据与最后一位相等时不必追加
            if (mListCanCheXiaoString.size() > 0 &&
                    mStringQiPanData.equals(mListCanCheXiaoString.get(mListCanCheXiaoString.size() - 1))) {
                return;
            }
            mListCanCheXiaoString.add(mStringQiPanData);
        }
    }

    /**
     * 根据格子中实际文字更新数据
     **/
    public String calculateQiPanData() {

        // With a null or empty grid list nothing is saved, mStringQiPanData keeps its old value,
        // and "" is returned.
        if (mListGrid != null && mListGrid.size() > 0) {

            // Every grid adds exactly one entry, so the JSON array follows mListGrid order one to
            // one.
            List<GridData> listGridData = new ArrayList<>();

            for (JuChiShuDuGrid juChiShuDuGrid : mListGrid) {

                GridData gridData = new GridData();
                //格子状态：0为初始数据格子
                int gridStatus = juChiShuDuGrid.getmIntGridStatus();
                //获取格子被填入数字
                String filledNum = juChiShuDuGrid.getmStringFilledNum();
                //获取答案
                int answerNum = juChiShuDuGrid.getmIntAnswerNum();

                gridData.setStatus(juChiShuDuGrid.getmIntGridStatus());

                // This is a reference comparison. Only the object held in mSelectedGrid is marked;
                // every other entry keeps the default false.
                if (mSelectedGrid == juChiShuDuGrid) {
                    gridData.setSelected(true);
                }

                if (gridStatus == 0) {//初始状态
                    // Initial grids store their answer as text, so an answer of 7 is written as
                    // "7".
                    gridData.setText(answerNum + "");
                    listGridData.add(gridData);
                } else {//已填入数字时存储填入的数字
                    // Filled text takes priority over notes. Notes are only collected when the
                    // grid has no filled text.
                    if (!TextUtils.isEmpty(filledNum)) {
                        gridData.setText(filledNum);
                        listGridData.add(gridData);
                    } else {//笔记状态
                        List<TextView> listTextBiJi = juChiShuDuGrid.getmListTextBiJi();
                        List<Integer> biJiShowIntList = new ArrayList<>();//存储笔记中可见项
                        for (TextView textView : listTextBiJi) {
                            if (textView.getVisibility() == View.VISIBLE) {
                                // Every visible note must hold digits only. Any other text makes
                                // Integer.parseInt throw NumberFormatException, which aborts the
                                // whole save.
                                biJiShowIntList.add(Integer.parseInt(textView.getText().toString()));
                            }
                        }
                        // With no visible notes the field stays null rather than an empty list.
                        // Gson by default leaves null fields out of the JSON.
                        if (biJiShowIntList.size() > 0) {
                            gridData.setBiJiShowList(biJiShowIntList);
                        }
                        listGridData.add(gridData);
                    }
                }
            }

            //存储数独格子相关属性到Json-动态存储（实时存储）
            String stringQiPanData = mGson.toJson(listGridData).toString();
            // Each call both updates the in-memory board and persists it through
            // setResumeLevelData, so calling this also saves progress.
            mStringQiPanData = stringQiPanData;

            SharedPreferencesUtil.getInstance(this).setResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel, mStringQiPanData);
            return stringQiPanData;
        }
        return "";
    }

    /**
     * 设置皮肤状态
     *
     * @param newType 皮肤类型0:日间(默认)；1:护眼；2:夜间
     */
    private void setSkinStatus(int newType) {

        // Precondition: mListGrid and all view fields must already be set, because the grid list
        // below is iterated without a null check.
        int currentSkinType = SharedPreferencesUtil.getInstance(this).getSkinType();

        // Passing the current type returns before anything is drawn, so this method cannot be used
        // to re-apply the current skin. Otherwise the new type is saved first, so any of the
        // following updates that read the skin type from preferences see the new value.
        if (newType == currentSkinType) {
            return;
        }

        //保存选中皮肤状态
        SharedPreferencesUtil.getInstance(this).setSkinType(newType);
        //更新提示按钮状态
        setTiShiStatusUI();
        //更新全部笔记开关状态
        setQbbjStatusUI();

        //根布局背景颜色
        int bgRoutLayout = this.getResources().getColor(R.color.color_bg_game_light);
        //模式、错误次数、计时等文字颜色
        int colorGameModeTextColor = this.getResources().getColor(R.color.color_game_mode_text_light);
        //错误次数数字颜色
        int colorErrorCountSkin = this.getResources().getColor(R.color.color_game_error_cnt_light);
        //棋盘颜色
        int colorKuangSkin = this.getResources().getColor(R.color.color_game_qipan_light);
        //格子笔记颜色
        int colorGridTextBiJi = this.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);

        // The day resources are the defaults. An unknown type is still saved, but it shows these
        // icons and the day colours above.
        int pauseIconSkin = R.mipmap.public_btn_stop;
        int timeIconSkin = R.mipmap.public_icon_time;
        int biJiOnTextSkin = R.mipmap.play_btn_bjon;
        int biJiOffTextSkin = R.mipmap.play_btn_bjoff;
        int selectSkinIcon = R.mipmap.top_modeicon_day;
        int biJiIconSkin = R.mipmap.public_btn_setting;
        int backIcon = R.mipmap.public_btn_back1;

        switch (newType) {
            // Day relies on the default pause and time icons set above; only the other two skins
            // replace them.
            case 0:
                StatusBarUtils.setStatusBarFontColor(this, true);

                bgRoutLayout = this.getResources().getColor(R.color.color_bg_game_light);
                colorGameModeTextColor = this.getResources().getColor(R.color.color_game_mode_text_light);
                colorErrorCountSkin = this.getResources().getColor(R.color.color_game_error_cnt_light);
                colorKuangSkin = this.getResources().getColor(R.color.color_game_qipan_light);

                //尾部按钮
                mImageCaChu.setImageResource(R.mipmap.play_btn_cancle);
                mTextCaChu.setTextColor(this.getResources().getColor(R.color.color_game_allbiji_light));
                mImageCheXiao.setImageResource(R.mipmap.play_btn_back);
                mTextCheXiao.setTextColor(this.getResources().getColor(R.color.color_game_allbiji_light));
                mTextBiji.setTextColor(this.getResources().getColor(R.color.color_game_allbiji_light));

                colorGridTextBiJi = this.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);

                //标题
                mTextLevelNum.setTextColor(this.getResources().getColor(R.color.color_game_title_light));

                biJiOnTextSkin = R.mipmap.play_btn_bjon;
                biJiOffTextSkin = R.mipmap.play_btn_bjoff;
                selectSkinIcon = R.mipmap.top_modeicon_day;
                biJiIconSkin = R.mipmap.public_btn_setting;
                backIcon = R.mipmap.public_btn_back1;

                break;
            case 1:
                StatusBarUtils.setStatusBarFontColor(this, true);

                bgRoutLayout = this.getResources().getColor(R.color.color_bg_game_eye);
                colorGameModeTextColor = this.getResources().getColor(R.color.color_game_mode_text_eye);
                colorErrorCountSkin = this.getResources().getColor(R.color.color_game_error_cnt_eye);

                timeIconSkin = R.mipmap.public_icon_time_hy;
                pauseIconSkin = R.mipmap.public_btn_stop_hy;

                colorKuangSkin = this.getResources().getColor(R.color.color_game_qipan_eye);

                //尾部按钮
                mImageCaChu.setImageResource(R.mipmap.play_btn_cancle_hy);
                mTextCaChu.setTextColor(this.getResources().getColor(R.color.color_game_allbiji_eye));
                mImageCheXiao.setImageResource(R.mipmap.play_btn_back_hy);
                mTextCheXiao.setTextColor(this.getResources().getColor(R.color.color_game_allbiji_eye));
                mTextBiji.setTextColor(this.getResources().getColor(R.color.color_game_allbiji_eye));

                biJiOnTextSkin = R.mipmap.play_btn_bjon_hy;
                biJiOffTextSkin = R.mipmap.play_btn_bjoff_hy;

                colorGridTextBiJi = this.getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);

                //标题
                mTextLevelNum.setTextColor(this.getResources().getColor(R.color.color_game_title_eye));

                selectSkinIcon = R.mipmap.top_modeicon_eyepng;
                biJiIconSkin = R.mipmap.public_btn_setting_hy;
                backIcon = R.mipmap.public_btn_back1_hy;

                break;
            case 2:
                StatusBarUtils.setStatusBarFontColor(this, false);

                bgRoutLayout = this.getResources().getColor(R.color.color_bg_game_night);
                colorGameModeTextColor = this.getResources().getColor(R.color.color_game_mode_text_night);
                colorErrorCountSkin = this.getResources().getColor(R.color.color_game_error_cnt_night);

                timeIconSkin = R.mipmap.public_icon_time_night;
                pauseIconSkin = R.mipmap.public_btn_stop_night;

                colorKuangSkin = this.getResources().getColor(R.color.color_game_qipan_night);

                //尾部按钮
                mImageCaChu.setImageResource(R.mipmap.play_btn_cancle_night);
                mTextCaChu.setTextColor(this.getResources().getColor(R.color.color_game_allbiji_night));
                mImageCheXiao.setImageResource(R.mipmap.play_btn_back_night);
                mTextCheXiao.setTextColor(this.getResources().getColor(R.color.color_game_allbiji_night));
                mTextBiji.setTextColor(this.getResources().getColor(R.color.color_game_allbiji_night));

                biJiOnTextSkin = R.mipmap.play_btn_bjon_night;
                biJiOffTextSkin = R.mipmap.play_btn_bjoff_night;

                colorGridTextBiJi = this.getResources().getColor(R.color.color_game_gridtext_biji_normal_night);

                //标题
                mTextLevelNum.setTextColor(this.getResources().getColor(R.color.color_game_title_night));

                selectSkinIcon = R.mipmap.top_modeicon_night;
                biJiIconSkin = R.mipmap.public_btn_setting_night;
                backIcon = R.mipmap.public_btn_back1_night;

                break;
            // An unknown type leaves the status bar font colour, the bottom button icons and
            // texts, and the title colour unchanged. Only the shared values below fall back to
            // day.
            default:
                //未知类型使用日间的图标和颜色
                break;
        }

        mRelativeRoot.setBackgroundColor(bgRoutLayout);

        //头部自定义图标设置
        mImageSelectSkin.setImageResource(selectSkinIcon);
        mImageBack.setImageResource(backIcon);
        mImageSetting.setImageResource(biJiIconSkin);
        //设置字体颜色
        mTextGameMode.setTextColor(colorGameModeTextColor);
        mTextErrorText.setTextColor(colorGameModeTextColor);
        mTextMaxErrorCnt.setTextColor(colorGameModeTextColor);
        mTextSpentTime.setTextColor(colorGameModeTextColor);
        //错误次数
        mTextErrorCnt.setTextColor(colorErrorCountSkin);

        //更新计时图标
        mImageTimeIcon.setImageResource(timeIconSkin);
        //更新暂停图标
        mImagePause.setImageResource(pauseIconSkin);

        //更新棋盘背景颜色
        mFrameGameBg.setBackgroundColor(colorKuangSkin);

        // The note button images are refreshed on every skin change. checkShowBiJiBtnStatus runs
        // only while the note switch is on.
        if (mBooleanBiJiOpenSwitch) {
            mFrameLayoutBiJiBtns.setVisibility(View.VISIBLE);
            mImageBiJi.setImageResource(biJiOnTextSkin);
            checkShowBiJiBtnStatus();
        } else {
            mFrameLayoutBiJiBtns.setVisibility(View.INVISIBLE);
            mImageBiJi.setImageResource(biJiOffTextSkin);
        }

        //所有格子都要重新渲染一遍
        for (JuChiShuDuGrid juChiShuDuGrid : mListGrid) {

            // The getmViewQuekou() view takes the same colour as mFrameGameBg.
            juChiShuDuGrid.getmViewQuekou().setBackgroundColor(colorKuangSkin);
            // Setting the status to its own value keeps the grid's state and redoes the
            // status-based drawing in the new skin.
            juChiShuDuGrid.setGridStatus(juChiShuDuGrid.getmIntGridStatus());

            //格子中的笔记数字
            List<TextView> listTextBiJi = juChiShuDuGrid.getmListTextBiJi();
            if (listTextBiJi != null) {
                for (TextView textView : listTextBiJi) {
                    // Only visible note digits are recoloured. Their background is set fully
                    // transparent, dropping any colour set on it earlier.
                    if (textView.getVisibility() == View.VISIBLE) {
                        textView.setTextColor(colorGridTextBiJi);
                        textView.setBackgroundColor(Color.parseColor("#00000000"));
                    }
                }
            }
        }

        //重新点击一次选中的格子以刷新其选中效果
        if (mSelectedGrid != null) {
            // The flag is forced to true only for the re-click and is left false afterwards,
            // whatever value it held before this method ran.
            mBooleanGameCanStartClick = true;
            // Replays the click on the selected grid so its selected look is drawn again with the
            // new skin colours.
            mSelectedGrid.getMyClickCallBack().oneClick();

            mBooleanGameCanStartClick = false;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Only request code 1 with RESULT_OK (-1) is handled. Any other code, a cancelled result,
        // or an OK result without an Intent (which returned above) is ignored.
        if (1 == requestCode && -1 == resultCode) {
            // A missing "paysuccess" extra reads as false, so nothing is run.
            boolean booleanPaySuccess = data.getBooleanExtra("paysuccess", false);
            if (booleanPaySuccess) {
                // Each pending action runs at most once and is then cleared, so a second payment
                // result cannot repeat it. The stored view is clicked before the stored Runnable
                // runs.
                if (mViewClickAfterCzVip != null) {
                    mViewClickAfterCzVip.performClick();
                    mViewClickAfterCzVip = null;
                }
                if (mRunnableAfterCzVip != null) {
                    mRunnableAfterCzVip.run();
                    mRunnableAfterCzVip = null;
                }
            }
        }
    }

}
