package com.lz.sddr.activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lz.lzadutis.bean.AdErrorBean;
import com.lz.lzadutis.bean.AdShowBean;
import com.lz.lzadutis.bean.AdSuccessBean;
import com.lz.lzadutis.utils.AdUtils.AdPlayUtil;
import com.lz.sddr.R;
import com.lz.sddr.bean.JingDianShuDuLevelBean;
import com.lz.sddr.bean.LevelDataBean;
import com.lz.sddr.interfac.OnDoubleClickListener;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.utils.HTTPUtils.GameActionUpLoadUtil;
import com.lz.sddr.view.bagongshudu.BaGongShuDuGrid;
import java.util.ArrayList;
import java.util.List;

/**
 * Level screen for an 8x8 board: fills the grids from level data, shows the remaining count per
 * number button, restores saved progress and the error limit, and may play an ad before the board
 * becomes usable.
 */
public class BaGongShuDuLevelActivity extends BaseActivity{
    /**
     * 关卡的数据
     */
    private String mStringLevel;
    /**
     * 关卡的模式
     */
    private String mStringMode;
    /**
     * 关卡的游戏类型
     */
    private String mStringGameType;
    /**
     * 关卡的显示
     */
    private TextView mTextLevelNum,mTextErrorCnt,mTextMaxErrorCnt;

    /**
     * 用户输入的填充的数字按钮的按钮对应的剩余的个数
     */
    private TextView mTextFillBtnOneRemain,mTextFillBtnTwoRemain,mTextFillBtnThreeRemain,mTextFillBtnFourRemain,mTextFillBtnFiveRemain,mTextFillBtnSixRemain,mTextFillBtnSevenRemain,mTextFillBtnEightRemain;
    /**
     * 填充的数字按钮对应的点击的位置
     */
    private View mViewClickFillNumBiJiLeft,mViewClickFillNumBiJiOne,mViewClickFillNumBiJiTwo,mViewClickFillNumBiJiThree,mViewClickFillNumBiJiFour,mViewClickFillNumBiJiFive,mViewClickFillNumBiJiSix,mViewClickFillNumBiJiSeven,mViewClickFillNumBiJiEight,mViewClickFillNumBiJiRight;
    /**
     * 填充的数字按钮对应的点击后的显示的笔迹
     */
    private TextView mTextBiJiBtnOne,mTextBiJiBtnTwo,mTextBiJiBtnThree,mTextBiJiBtnFour,mTextBiJiBtnFive,mTextBiJiBtnSix,mTextBiJiBtnSeven,mTextBiJiBtnEight;


    /**
     * 当前游戏的总的列表数据
     */
    private List<BaGongShuDuGrid> mListGrid;
    /**
     * 当前游戏模式
     */
    private boolean mBooleanIsDk;
    /**
     * 游戏的用户当前的操作是否能够触发
     */
    private boolean mBooleanGameCanStartClick;

    /**
     * 设置中的一些开关状态
     */
    private boolean mBooleanLeftNumNoticeSwitch,mBooleanSimilarNumNoticeSwitch,mBooleanDoubleClickFillSwitch,mBooleanAutoUpdateNumSwitch;

    /**
     * 当前游戏时间
     */
    private long mLongGameTime;

    /**
     * 记录当前关卡的允许的最大错误次数
     */
    private int mIntMaxErrorCnts;
    /**
     * 当前游戏中的错误次数
     */
    private int mIntCurrentErrorCnts,mIntExtraErrorCnt;

    /**
     * 提示次数
     */
    private int mIntUseTipsCnt;

    /**
     * 保存的是可撤销操作的数据
     */
    private List<String> mListCanCheXiaoString;

    private boolean isCheXiaoing = false;

    /**
     * 关卡界面的初始化
     * @param mJingDianShuDuLevelBean：关卡数据
     */
    private void setLevelData(JingDianShuDuLevelBean mJingDianShuDuLevelBean) {
        if (!"mrtz".equals(mStringGameType)) {
            int level = mJingDianShuDuLevelBean.getLevel();
            mTextLevelNum.setText("关卡" + level);
        } else {
            mTextLevelNum.setText("每日挑战");
        }
        mTextErrorCnt.setText("0");
        int maxWrongTimes = mJingDianShuDuLevelBean.getMaxWrongTimes();
        // The limit is the level's allowed wrong times plus the extra count. For example, 3 + 1 =
        // 4, shown as "/4".
        mIntMaxErrorCnts = maxWrongTimes + mIntExtraErrorCnt;
        mTextMaxErrorCnt.setText("/" + mIntMaxErrorCnts);
        LevelDataBean mLevelDataBean = mJingDianShuDuLevelBean.getLevelData();
        List<Integer> mListUsedAllCnt = new ArrayList<>();
        //取出每个位置的填充的数字键盘的总的可用的个数
        for (int i = 0; i < 8; i++) {
            mListUsedAllCnt.add(0);
        }
        if (mLevelDataBean != null) {
            //解析出来的格子的数据
            List<List<LevelDataBean.GridsBean>> mListGridsListData = mLevelDataBean.getGrids();
            // Only an exact 8x8 grid list is read, and each row must also hold 8 cells. Anything
            // else leaves the grids without data and all counts at zero. Cell (i, j) maps to grid
            // i*8+j, so row 2, column 3 is grid 19. mListGrid needs at least 64 entries.
            if (mListGridsListData != null && mListGridsListData.size() == 8) {
                for (int i = 0; i < mListGridsListData.size(); i++) {
                    List<LevelDataBean.GridsBean> mListGridsData = mListGridsListData.get(i);
                    if (mListGridsData != null && mListGridsData.size() == 8) {
                        for (int j = 0; j < mListGridsData.size(); j++) {
                            LevelDataBean.GridsBean mGridsBean = mListGridsData.get(j);
                            if (mGridsBean != null) {
                                mListGrid.get(i * 8 + j).setGridData(mGridsBean);
                                int num = mGridsBean.getNum();
                                int isShow = mGridsBean.getShow();
                                // Only hidden cells (show != 1) count toward a button's remaining
                                // total. A num outside 1..8 throws on index num-1; the exception
                                // is caught and that cell is not counted.
                                if (isShow != 1) {
                                    try {
                                        mListUsedAllCnt.set(num - 1, mListUsedAllCnt.get(num - 1) + 1);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        //把所有的格子的数据都给每一个格子
        for (BaGongShuDuGrid mGrid : mListGrid) {
            if (mGrid == null) {
                continue;
            }
            // Runs after every grid has its data, so each grid's rule list sees the complete
            // board.
            mGrid.setRuleListData(mListGrid);
        }
        for (int i = 0; i < mListUsedAllCnt.size(); i++) {
            TextView mTextView = null;
            switch (i) {
                case 0:
                    mTextView = mTextFillBtnOneRemain;
                    break;
                case 1:
                    mTextView = mTextFillBtnTwoRemain;
                    break;
                case 2:
                    mTextView = mTextFillBtnThreeRemain;
                    break;
                case 3:
                    mTextView = mTextFillBtnFourRemain;
                    break;
                case 4:
                    mTextView = mTextFillBtnFiveRemain;
                    break;
                case 5:
                    mTextView = mTextFillBtnSixRemain;
                    break;
                case 6:
                    mTextView = mTextFillBtnSevenRemain;
                    break;
                case 7:
                    mTextView = mTextFillBtnEightRemain;
                    break;
            }
            if (mTextView != null) {
                mTextView.setText(mListUsedAllCnt.get(i) + "");
            }
        }

        mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingLeftNumNoticeSwitch();
        setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);
        mBooleanSimilarNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingSimilarNumNoticeSwitch();
        mBooleanDoubleClickFillSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingDoubleClickFillSwitch();
        mBooleanAutoUpdateNumSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingAutoUpdateNumSwitch();

        //将填充键盘里的数字显示为笔迹的形式的颜色进行重置
        int mIntCurrentThemeId = SharedPreferencesUtil.getInstance(this).getSkinType();
        // The light color is the default, so an unknown theme id falls back to it.
        int mIntBiJiBtnColor = getResources().getColor(R.color.color_game_fillbiji_resume_light);
        switch (mIntCurrentThemeId){
            case 1:
                mIntBiJiBtnColor = getResources().getColor(R.color.color_game_fillbiji_resume_eye);
                break;
            case 0:
                mIntBiJiBtnColor = getResources().getColor(R.color.color_game_fillbiji_resume_light);
                break;
            case 2:
                mIntBiJiBtnColor = getResources().getColor(R.color.color_game_fillbiji_resume_night);
                break;
        }

        mTextBiJiBtnOne.setTextColor(mIntBiJiBtnColor);
        mTextBiJiBtnTwo.setTextColor(mIntBiJiBtnColor);
        mTextBiJiBtnThree.setTextColor(mIntBiJiBtnColor);
        mTextBiJiBtnFour.setTextColor(mIntBiJiBtnColor);
        mTextBiJiBtnFive.setTextColor(mIntBiJiBtnColor);
        mTextBiJiBtnSix.setTextColor(mIntBiJiBtnColor);
        mTextBiJiBtnSeven.setTextColor(mIntBiJiBtnColor);
        mTextBiJiBtnEight.setTextColor(mIntBiJiBtnColor);
        // The note buttons are made clickable again on every level load.
        mViewClickFillNumBiJiLeft.setClickable(true);
        mViewClickFillNumBiJiOne.setClickable(true);
        mViewClickFillNumBiJiTwo.setClickable(true);
        mViewClickFillNumBiJiThree.setClickable(true);
        mViewClickFillNumBiJiFour.setClickable(true);
        mViewClickFillNumBiJiFive.setClickable(true);
        mViewClickFillNumBiJiSix.setClickable(true);
        mViewClickFillNumBiJiSeven.setClickable(true);
        mViewClickFillNumBiJiEight.setClickable(true);
        mViewClickFillNumBiJiRight.setClickable(true);
        Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                // Clicks are only accepted once setup starts here, which is after any ad.
                mBooleanGameCanStartClick = true;
                int mGridStatusFirst = 5;
                String jsonData = SharedPreferencesUtil.getInstance(BaGongShuDuLevelActivity.this).getResumeLevelData(mStringMode,mBooleanIsDk,mStringLevel);
                //保存的数据无法解析或者所有格子都没有文字时，按没有保存的数据处理
                boolean isEmpty = false;
                // isEmpty is set to true before parsing. If the JSON fails to parse, or gives a
                // null list, the exception leaves it true and the save is treated as absent. A
                // save whose cells all have empty text is also treated as absent.
                try {
                    if (!TextUtils.isEmpty(jsonData)) {
                        isEmpty = true;
                        List<GridData> mSayGridList = mGson.fromJson(jsonData, new TypeToken<List<GridData>>() {
                        }.getType());
                        for (GridData gridData : mSayGridList) {
                            String text = gridData.getText();
                            if (!TextUtils.isEmpty(text)) {
                                isEmpty = false;
                                break;
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                if(!TextUtils.isEmpty(jsonData) && !isEmpty){
                    String mStringResumeStatusData = SharedPreferencesUtil.getInstance(BaGongShuDuLevelActivity.this).getResumeLevelStatusData(mStringMode, mBooleanIsDk,mStringLevel);
                    if(!TextUtils.isEmpty(mStringResumeStatusData)){
                        LevelStatusData mLevelStatusData = mGson.fromJson(mStringResumeStatusData, LevelStatusData.class);
                        long spendTime = mLevelStatusData.getSpendTime();
                        //暂停游戏计时
                        cancleAddGameTime();
                        mLongGameTime = spendTime;
                        //继续游戏计时
                        startAddGameTime();
                        int errorTimes = mLevelStatusData.getErrorTimes();
                        int maxErrorTimes = mLevelStatusData.getMaxErrorTimes();
                        // A saved limit can only raise the current limit, never lower it. For
                        // example, saved 5 and current 4 gives 5; saved 3 and current 4 stays 4.
                        if(maxErrorTimes <= mIntMaxErrorCnts){
                            maxErrorTimes = mIntMaxErrorCnts;
                        }
                        mIntMaxErrorCnts = maxErrorTimes;
                        mTextMaxErrorCnt.setText("/" + mIntMaxErrorCnts);
                        // The error count is capped at limit minus one, so a resumed game is not
                        // already over. For example, limit 4 with 4 saved errors resumes at 3.
                        if(errorTimes >= maxErrorTimes){
                            mIntCurrentErrorCnts = maxErrorTimes - 1;
                            mTextErrorCnt.setText("" + mIntCurrentErrorCnts);
                        }else{
                            mIntCurrentErrorCnts = errorTimes;
                            mTextErrorCnt.setText(errorTimes + "");
                        }
                    }

                    mIntUseTipsCnt = SharedPreferencesUtil.getInstance(BaGongShuDuLevelActivity.this).getResumeLevelTishiCnt(mStringMode,mBooleanIsDk,mStringLevel);

                    //开始执行本地数据的解析
                    List<GridData> mSayGridList = mGson.fromJson(jsonData, new TypeToken<List<GridData>>() {
                    }.getType());
                    //当前填充的格子的总数
                    List<Integer> mListFillAllCnt = new ArrayList<>();
                    //已经使用的个数
                    List<Integer> mListUsedAllCnt = new ArrayList<>();
                    for (int j = 0; j < 8; j++) {
                        mListFillAllCnt.add(0);
                        mListUsedAllCnt.add(0);
                    }
                    BaGongShuDuGrid mBaGongShuDuGridUseClick = null;

                    int mIntCurrentThemeId = SharedPreferencesUtil.getInstance(BaGongShuDuLevelActivity.this).getSkinType();
                    int mIntBiJiBtnColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                    switch (mIntCurrentThemeId){
                        case 1:
                            mIntBiJiBtnColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                            break;
                        case 0:
                            mIntBiJiBtnColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                            break;
                        case 2:
                            mIntBiJiBtnColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                            break;
                    }

                    // The saved list must hold one entry per grid, in the same order as mListGrid,
                    // or get(i) throws.
                    for (int i = 0; i < mListGrid.size(); i++) {
                        BaGongShuDuGrid mBaGongShuDuGrid = mListGrid.get(i);
                        List<TextView> mListTextBiJi = mBaGongShuDuGrid.getmListTextBiJi();
                        for (TextView textView : mListTextBiJi) {
                            textView.setTextColor(mIntBiJiBtnColor);
                            textView.setBackgroundColor(Color.parseColor("#00000000"));
                            textView.setVisibility(View.INVISIBLE);
                        }
                        // Text and status are reset to 5 before the saved values are applied, so
                        // nothing from the previous board stays in a cell whose save has no text
                        // or notes.
                        mBaGongShuDuGrid.setGridText("");
                        mBaGongShuDuGrid.setGridStatus(5);
                        GridData mGridData = mSayGridList.get(i);
                        boolean selected = mGridData.isSelected();
                        if(selected){
                            mBaGongShuDuGridUseClick = mBaGongShuDuGrid;
                        }
                        String text = mGridData.getText();
                        int status = mGridData.getStatus();
                        mBaGongShuDuGrid.setGridStatus(status);
                        if(!TextUtils.isEmpty(text)){
                            mBaGongShuDuGrid.setGridText(text);
                            mBaGongShuDuGrid.getmTextGridNum().setVisibility(View.VISIBLE);
                            // A cell with text counts as used only when its status is non-zero.
                            // The text must parse to a number from 1 to 8, or parseInt or set
                            // throws.
                            if(status != 0){
                                mListUsedAllCnt.set(Integer.parseInt(text) - 1,mListUsedAllCnt.get(Integer.parseInt(text) - 1) + 1);
                            }
                        }else{
                        List<Integer> mListShowBiJi = mGridData.getBiJiShowList();
                        if(mListShowBiJi != null && mListShowBiJi.size() > 0){
                            //设置里数字的隐藏
                            mBaGongShuDuGrid.getmTextGridNum().setVisibility(View.INVISIBLE);
                            for (Integer mIntegerShowNum : mListShowBiJi) {
                                int numTag = mIntegerShowNum - 1;
                                // Note numbers outside 1 to the number of note views are skipped.
                                if(numTag >= 0 && numTag<mListTextBiJi.size()){
                                    TextView textView = mListTextBiJi.get(numTag);
                                    textView.setTextColor(mIntBiJiBtnColor);
                                    textView.setBackgroundColor(Color.parseColor("#00000000"));
                                    textView.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        }
                        // Every non-zero-status cell adds to the total for its answer number.
                        if (status != 0) {
                            mListFillAllCnt.set(mBaGongShuDuGrid.getmIntAnswerNum() - 1, mListFillAllCnt.get(mBaGongShuDuGrid.getmIntAnswerNum() - 1) + 1);
                        }
                    }
                    for (int j = 0; j < mListFillAllCnt.size(); j++) {
                        TextView mTextView = null;
                        switch (j) {
                            case 0:
                                mTextView = mTextFillBtnOneRemain;
                                break;
                            case 1:
                                mTextView = mTextFillBtnTwoRemain;
                                break;
                            case 2:
                                mTextView = mTextFillBtnThreeRemain;
                                break;
                            case 3:
                                mTextView = mTextFillBtnFourRemain;
                                break;
                            case 4:
                                mTextView = mTextFillBtnFiveRemain;
                                break;
                            case 5:
                                mTextView = mTextFillBtnSixRemain;
                                break;
                            case 6:
                                mTextView = mTextFillBtnSevenRemain;
                                break;
                            case 7:
                                mTextView = mTextFillBtnEightRemain;
                                break;
                        }
                        if (mTextView != null) {
                            // Remaining is total minus used, floored at zero. For example, 5 cells
                            // with answer 3, of which 2 are filled, shows 3.
                            int mIntShouCnt = mListFillAllCnt.get(j) - mListUsedAllCnt.get(j);
                            if (mIntShouCnt < 0) {
                                mIntShouCnt = 0;
                            }
                            mTextView.setText(mIntShouCnt + "");
                        }
                    }
                    mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(BaGongShuDuLevelActivity.this).getGameSettingLeftNumNoticeSwitch();
                    setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);
                    checkShowBiJiBtnStatus();
                    //实现把之前点击过的格子的给恢复成点击的状态
                    if(mBaGongShuDuGridUseClick != null){
                        mBaGongShuDuGridUseClick.getMyClickCallBack().oneClick();
                    }
                }else{
                    for(BaGongShuDuGrid gridBean : mListGrid){
                        int mIntGridStatus = gridBean.getmIntGridStatus();
                        // With no usable save, the first grid whose status equals mGridStatusFirst
                        // is clicked, and only that one.
                        if(mIntGridStatus == mGridStatusFirst){
                            OnDoubleClickListener.MyClickCallBack myClickCallBack = gridBean.getMyClickCallBack();
                            if(myClickCallBack != null){
                                myClickCallBack.oneClick();
                            }
                            break;
                        }
                    }
                }
                //计算棋盘数据
                calculateQiPanData();
                // A reload that comes from an undo keeps the undo history. Any other load clears
                // it and records the restored board as the first undoable state.
                if(!isCheXiaoing()){
                    //不在撤销中时，重置可撤销操作的记录
                    mListCanCheXiaoString.clear();
                    addCanCheXiaoAction();
                }

                startAddGameTime();
            }
        };
        // The ad runs only when the level's showcp flag is "1" and the user is not VIP. The board
        // setup runs after the ad succeeds or fails, so the game starts either way. playShow does
        // nothing, so setup never runs before the ad ends.
        if("1".equals(mJingDianShuDuLevelBean.getShowcp()) && !SharedPreferencesUtil.getInstance(this).getIsVip()){
            AdPlayUtil.getInstance(this).playCpAd(this, new AdPlayUtil.AdPlayStatus() {
                @Override
                public void playSuccess(AdSuccessBean adSuccessBean) {
                    mRunnable.run();
                    if(adSuccessBean != null){
                        String codeid = adSuccessBean.getCodeid();
                        String type = adSuccessBean.getType();
                        int clickCnt = adSuccessBean.getClickCnt();
                        // Only a successful ad is reported, using the type, code id and click
                        // count it returns.
                        GameActionUpLoadUtil.submitAdAction(BaGongShuDuLevelActivity.this,mStringMode,type,codeid,clickCnt);
                    }
                }
                @Override
                public void playFailed(AdErrorBean adErrorBean) {
                    mRunnable.run();
                }

                @Override
                public void playShow(AdShowBean adShowBean) {

                }
            });
        }else{
            mRunnable.run();
        }
    }

    /**
     * 用于保存格子的数据的
     */
    class GridData {
        /**
         * Gson reads and writes these fields by name, so renaming any of them stops existing saves
         * from restoring.
         */
        private int status;
        private String text;
        private boolean isSelected;
        /**
         * Note numbers start at 1; number n shows the note view at index n-1.
         */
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

    /**
     * 保存当前游戏的状态数据
     */
    class LevelStatusData{
        /**
         * Filled by Gson from the saved status JSON. The field names must match the stored keys.
         */
        private int errorTimes;

        private int maxErrorTimes;

        private long spendTime;

        public int getErrorTimes() {
            return errorTimes;
        }

        public void setErrorTimes(int errorTimes) {
            this.errorTimes = errorTimes;
        }

        public int getMaxErrorTimes() {
            return maxErrorTimes;
        }

        public void setMaxErrorTimes(int maxErrorTimes) {
            this.maxErrorTimes = maxErrorTimes;
        }

        public long getSpendTime() {
            return spendTime;
        }

        public void setSpendTime(long spendTime) {
            this.spendTime = spendTime;
        }
    }
}
