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
import com.lz.sddr.view.jingdianshudu.JingDianShuDuGrid;
import java.util.ArrayList;
import java.util.List;

public class JingDianShuDuLevelActivity extends BaseActivity {

    private TextView mTextLevelNum;
    private TextView mTextErrorCnt;
    private TextView mTextMaxErrorCnt;
    private List<JingDianShuDuGrid> mListGrid;//9*9grid集合
    private String mStringLevel;
    private String mStringGameType;
    private String mStringMode;
    private boolean mBooleanIsDk;
    private boolean mBooleanGameCanStartClick;//游戏可以开始点击
    private int mIntCurrentErrorCnts;//当前错误次数
    private long mLongGameTime;
    private int mIntMaxErrorCnts;
    private int mIntExtraErrorCnt;
    private boolean isCheXiaoing=false;

    private boolean mBooleanLeftNumNoticeSwitch;//剩余数字提醒
    private boolean mBooleanSimilarNumNoticeSwitch;//相关数字提醒
    private boolean mBooleanDoubleClickFillSwitch;//双击填充
    private boolean mBooleanAutoUpdateNumSwitch;//自动填充备忘数字

    private TextView mTextFillBtnOneRemain;
    private TextView mTextFillBtnTwoRemain;
    private TextView mTextFillBtnThreeRemain;
    private TextView mTextFillBtnFourRemain;
    private TextView mTextFillBtnFiveRemain;
    private TextView mTextFillBtnSixRemain;
    private TextView mTextFillBtnSevenRemain;
    private TextView mTextFillBtnEightRemain;
    private TextView mTextFillBtnNineRemain;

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
    private View mViewClickFillNumBiJiRight;


    private TextView mTextBiJiBtnOne;
    private TextView mTextBiJiBtnTwo;
    private TextView mTextBiJiBtnThree;
    private TextView mTextBiJiBtnFour;
    private TextView mTextBiJiBtnFive;
    private TextView mTextBiJiBtnSix;
    private TextView mTextBiJiBtnSeven;
    private TextView mTextBiJiBtnEight;
    private TextView mTextBiJiBtnNine;

    private List<String> mListCanCheXiaoString;
    private int mIntUseTipsCnt;

    /**
     * Saved error count, error limit and elapsed time for a level, read back with Gson.
     */
    class LevelStatusData {


        /**
         * errorTimes : 1
         * maxErrorTimes : 4
         * spendTime : 56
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

    /**
     * Saved state of one cell, read back with Gson: its status, entered text, whether it was
     * selected, and its note digits.
     */
    class GridData {

        /**
         * status : 0
         * text : 1
         * isSelected : false
         * biJiShowList : [1,2,3,4]
         */

        private int status;
        private String text;
        private boolean isSelected;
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
     * Fills the 9x9 board from the level bean, sets the title, the error limit and the
     * remaining-count buttons, and reads the game settings. It then restores any saved progress,
     * after an interstitial ad when one is due.
     */
    private void setLevelData(JingDianShuDuLevelBean bean) {
        // The daily challenge shows a fixed title instead of a level number.
        if (!"mrtz".equals(mStringGameType)) {
            int level = bean.getLevel();
            mTextLevelNum.setText("关卡" + level);
        } else {
            mTextLevelNum.setText("每日挑战");
        }
        mTextErrorCnt.setText("0");
        mIntMaxErrorCnts = bean.getMaxWrongTimes();
        // The extra error allowance is added on top of the level's own limit. For example, 3 plus
        // 1 extra gives a limit of 4.
        mIntMaxErrorCnts = mIntMaxErrorCnts+mIntExtraErrorCnt;
        mTextMaxErrorCnt.setText("/" + mIntMaxErrorCnts);
        LevelDataBean levelData = bean.getLevelData();
        final List<Integer> numBerCnts = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            numBerCnts.add(0);
        }
        if (levelData != null) {
            List<List<LevelDataBean.GridsBean>> grids = levelData.getGrids();
            // Data is applied only when it is exactly 9 lists of 9. Otherwise no cell is set and
            // every remaining count stays 0.
            if (grids != null && grids.size() == 9) {
                for (int i = 0; i < grids.size(); i++) {
                    List<LevelDataBean.GridsBean> columnList = grids.get(i);
                    if (columnList != null && columnList.size() == 9) {
                        for (int j = 0; j < columnList.size(); j++) {
                            LevelDataBean.GridsBean gridBean = columnList.get(j);
                            if (gridBean != null) {
                                // Cells are stored row by row: row i, column j maps to i * 9 + j,
                                // so row 2, column 3 is index 21. mListGrid must hold 81 grids.
                                mListGrid.get(i * 9 + j).setGridData(gridBean);
                                int intGridNum = gridBean.getNum();
                                int show = gridBean.getShow();
                                // Only cells not given at the start (show != 1) count towards the
                                // remaining count for their digit. Digit d goes into slot d - 1.
                                if (show != 1) {
                                    try{
                                        // A num outside 1..9 throws here. The exception is
                                        // swallowed, so that cell is skipped and not counted.
                                        numBerCnts.set(intGridNum - 1, numBerCnts.get(intGridNum - 1) + 1);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }

                                }
                            }

                        }

                    }

                }

            }
        }

        //相关数字
        for (JingDianShuDuGrid grid : mListGrid) {
            if (grid == null) {
                continue;
            }
            // Every grid gets the full 81-grid list so it can find the cells related to it.
            grid.setRuleListData(mListGrid);
        }

        // Slot i drives the remaining-count button for digit i + 1.
        for (int i = 0; i < numBerCnts.size(); i++) {
            TextView refreshRemain = null;

            switch (i) {
                case 0:
                    refreshRemain = mTextFillBtnOneRemain;
                    break;
                case 1:
                    refreshRemain = mTextFillBtnTwoRemain;
                    break;
                case 2:
                    refreshRemain = mTextFillBtnThreeRemain;
                    break;
                case 3:
                    refreshRemain = mTextFillBtnFourRemain;
                    break;
                case 4:
                    refreshRemain = mTextFillBtnFiveRemain;
                    break;
                case 5:
                    refreshRemain = mTextFillBtnSixRemain;
                    break;
                case 6:
                    refreshRemain = mTextFillBtnSevenRemain;
                    break;
                case 7:
                    refreshRemain = mTextFillBtnEightRemain;
                    break;
                case 8:
                    refreshRemain = mTextFillBtnNineRemain;
                    break;
            }

            if (refreshRemain != null) {
                refreshRemain.setText(numBerCnts.get(i) + "");
            }
        }

        mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(JingDianShuDuLevelActivity.this).getGameSettingLeftNumNoticeSwitch();
        setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);

        mBooleanSimilarNumNoticeSwitch = SharedPreferencesUtil.getInstance(JingDianShuDuLevelActivity.this).getGameSettingSimilarNumNoticeSwitch();
        mBooleanDoubleClickFillSwitch = SharedPreferencesUtil.getInstance(JingDianShuDuLevelActivity.this).getGameSettingDoubleClickFillSwitch();

        mBooleanAutoUpdateNumSwitch = SharedPreferencesUtil.getInstance(JingDianShuDuLevelActivity.this).getGameSettingAutoUpdateNumSwitch();
        // The light colour is the default, so an unknown skin type keeps it.
        int bijinumcolor = getResources().getColor(R.color.color_game_fillbiji_resume_light);

        int skinType = SharedPreferencesUtil.getInstance(JingDianShuDuLevelActivity.this).getSkinType();
        switch (skinType) {
            case 0:
                //浅色皮肤[默认皮肤]
                bijinumcolor = getResources().getColor(R.color.color_game_fillbiji_resume_light);
                break;
            case 1:
                // 护眼皮肤
                bijinumcolor = getResources().getColor(R.color.color_game_fillbiji_resume_eye);
                break;
            case 2:
                //夜间皮肤
                bijinumcolor = getResources().getColor(R.color.color_game_fillbiji_resume_night);
                break;
            default:
        }

        mTextBiJiBtnOne.setTextColor(bijinumcolor);
        mTextBiJiBtnTwo.setTextColor(bijinumcolor);
        mTextBiJiBtnThree.setTextColor(bijinumcolor);
        mTextBiJiBtnFour.setTextColor(bijinumcolor);
        mTextBiJiBtnFive.setTextColor(bijinumcolor);
        mTextBiJiBtnSix.setTextColor(bijinumcolor);
        mTextBiJiBtnSeven.setTextColor(bijinumcolor);
        mTextBiJiBtnEight.setTextColor(bijinumcolor);
        mTextBiJiBtnNine.setTextColor(bijinumcolor);

        // The note buttons are made clickable again for the new board.
        mViewClickFillNumBiJiLeft.setClickable(true);
        mViewClickFillNumBiJiOne.setClickable(true);
        mViewClickFillNumBiJiTwo.setClickable(true);
        mViewClickFillNumBiJiThree.setClickable(true);
        mViewClickFillNumBiJiFour.setClickable(true);
        mViewClickFillNumBiJiFive.setClickable(true);
        mViewClickFillNumBiJiSix.setClickable(true);
        mViewClickFillNumBiJiSeven.setClickable(true);
        mViewClickFillNumBiJiEight.setClickable(true);
        mViewClickFillNumBiJiNine.setClickable(true);
        mViewClickFillNumBiJiRight.setClickable(true);


        //游戏数据恢复
        final Runnable runCallBack2 = new Runnable() {
            @Override
            public void run() {

        // Cell clicks are accepted only from this point on.
        mBooleanGameCanStartClick = true;
        boolean hasResume = false;
        String gridsDataJson = SharedPreferencesUtil.getInstance(JingDianShuDuLevelActivity.this).getResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel);
        try {
            if (!TextUtils.isEmpty(gridsDataJson)) {
                List<GridData> gridDataList = mGson.fromJson(gridsDataJson, new TypeToken<List<GridData>>() {
                }.getType());
                for (GridData gridData : gridDataList) {
                    if (!TextUtils.isEmpty(gridData.getText())) {
                        hasResume = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Resuming needs at least one saved cell with text. A save holding only notes is treated
        // as no save, and the first cell with status 5 is clicked instead.
        if (TextUtils.isEmpty(gridsDataJson) || !hasResume) {
            //未找到恢复数据/格子内容为空  则模拟单击第一个可点击grid
            for (JingDianShuDuGrid jingDianShuDuGrid : mListGrid) {
                if (jingDianShuDuGrid.getmIntGridStatus() == 5) {
                    OnDoubleClickListener.MyClickCallBack myClickCallBack = jingDianShuDuGrid.getMyClickCallBack();
                    if (myClickCallBack != null) {
                        myClickCallBack.oneClick();
                    }
                    break;
                }
            }
        } else {
            //恢复游戏数据
            String gridStatusDataJson = SharedPreferencesUtil.getInstance(JingDianShuDuLevelActivity.this).getResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel);
             if (!TextUtils.isEmpty(gridStatusDataJson)) {
                LevelStatusData levelStatusData = mGson.fromJson(gridStatusDataJson, LevelStatusData.class);
                long spendTime = levelStatusData.getSpendTime();
                // The timer is stopped before the saved time is written, then started again from
                // that value.
                cancleAddGameTime();
                mLongGameTime = spendTime;
                startAddGameTime();
                int errorTimes = levelStatusData.getErrorTimes();
                int maxErrorTimes = levelStatusData.getMaxErrorTimes();
                // A saved limit can only raise the current one, never lower it. It is shown again
                // either way.
                if(maxErrorTimes>mIntMaxErrorCnts) {
                    mIntMaxErrorCnts = maxErrorTimes;
                }
                mTextMaxErrorCnt.setText("/" + mIntMaxErrorCnts);
                // A restored error count is held one below the limit so the game does not resume
                // already lost. For example, with a limit of 4, a saved count of 5 becomes 3.
                if(errorTimes>=mIntMaxErrorCnts) {
                    errorTimes = mIntMaxErrorCnts-1;
                    mIntCurrentErrorCnts = errorTimes;
                    mTextErrorCnt.setText(mIntCurrentErrorCnts+"");
                }else {
                    mIntCurrentErrorCnts = errorTimes;
                    mTextErrorCnt.setText(errorTimes + "");
                }
            }
            //Tips次数还原
            mIntUseTipsCnt = SharedPreferencesUtil.getInstance(JingDianShuDuLevelActivity.this).getResumeLevelTishiCnt(mStringMode, mBooleanIsDk, mStringLevel);


            // The saved list is read by the same index as mListGrid, so it must hold an entry for
            // every grid.
            List<GridData> gridDataList = mGson.fromJson(gridsDataJson, new TypeToken<List<GridData>>() {
            }.getType());
            List<Integer> countJingGeAnswer = new ArrayList<>();
            List<Integer> countJingGeFilled = new ArrayList<>();
            JingDianShuDuGrid selectedGrid = null;
            for (int i = 0; i < 9; i++) {
                countJingGeAnswer.add(0);
                countJingGeFilled.add(0);
            }
            //恢复
            //清空当前状态/text/备忘选中数字数据
            int skinType = SharedPreferencesUtil.getInstance(JingDianShuDuLevelActivity.this).getSkinType();
            // The same skin rule applies here: unknown types keep the light note colour.
            int bijinumnormalcolor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
            switch (skinType) {
                case 0:
                    //浅色皮肤[默认皮肤]
                     bijinumnormalcolor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);

                    break;
                case 1:
                    // 护眼皮肤
                     bijinumnormalcolor = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);

                    break;
                case 2:
                    //夜间皮肤
                     bijinumnormalcolor = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);

                    break;
                default:
            }
            for (int i = 0; i < mListGrid.size(); i++) {
                JingDianShuDuGrid jingDianShuDuGrid = mListGrid.get(i);
                List<TextView> listTextBiJi = jingDianShuDuGrid.getmListTextBiJi();
                for (TextView textBiJi : listTextBiJi) {
                    textBiJi.setTextColor(bijinumnormalcolor);
                    textBiJi.setBackgroundColor(Color.parseColor("#00000000"));
                    textBiJi.setVisibility(View.INVISIBLE);
                }
                // Each grid is first reset to blank with status 5 and its notes hidden. The saved
                // status, text and notes are then applied on top.
                jingDianShuDuGrid.setGridText("");
                jingDianShuDuGrid.setGridStatus(5);

                GridData gridData = gridDataList.get(i);
                // If several saved cells are marked selected, the last one wins.
                if (gridData.isSelected()) {
                    selectedGrid = jingDianShuDuGrid;
                }
                String text = gridData.getText();
                int status = gridData.getStatus();
                jingDianShuDuGrid.setGridStatus(status);
                if (!TextUtils.isEmpty(text)) {
                    jingDianShuDuGrid.setGridText(text);
                    jingDianShuDuGrid.getmTextGridNum().setVisibility(View.VISIBLE);
                    //已填写格子fill统计
                    if (status != 0) {
                        // Text must be a digit from 1 to 9, since it is parsed and used as slot
                        // text - 1. Cells with status 0 are not counted as filled.
                        countJingGeFilled.set(Integer.parseInt(text) - 1, countJingGeFilled.get(Integer.parseInt(text) - 1) + 1);
                    }

                } else {
                    List<Integer> biJiShowList = gridData.getBiJiShowList();
                    if (biJiShowList != null && biJiShowList.size() > 0) {
                        jingDianShuDuGrid.getmTextGridNum().setVisibility(View.INVISIBLE);
                        for (Integer integer : biJiShowList) {
                            int intJingGeIndex = integer - 1;
                            // Saved note digits outside 1..9 are ignored.
                            if (intJingGeIndex >= 0 && intJingGeIndex < listTextBiJi.size()) {
                                TextView textTip = listTextBiJi.get(intJingGeIndex);
                                textTip.setTextColor(bijinumnormalcolor);
                                textTip.setBackgroundColor(Color.parseColor("#00000000"));
                                textTip.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                //答案填充
                if (status != 0) {
                    int intAnswerNum = jingDianShuDuGrid.getmIntAnswerNum() - 1;
                    countJingGeAnswer.set(intAnswerNum, countJingGeAnswer.get(intAnswerNum) + 1);
                }
            }

            //恢复九宫格数字 剩余数量

            for (int i = 0; i < countJingGeAnswer.size(); i++) {
                TextView refreshRemain = null;
                switch (i) {
                    case 0:
                        refreshRemain = mTextFillBtnOneRemain;
                        break;
                    case 1:
                        refreshRemain = mTextFillBtnTwoRemain;
                        break;
                    case 2:
                        refreshRemain = mTextFillBtnThreeRemain;
                        break;
                    case 3:
                        refreshRemain = mTextFillBtnFourRemain;
                        break;
                    case 4:
                        refreshRemain = mTextFillBtnFiveRemain;
                        break;
                    case 5:
                        refreshRemain = mTextFillBtnSixRemain;
                        break;
                    case 6:
                        refreshRemain = mTextFillBtnSevenRemain;
                        break;
                    case 7:
                        refreshRemain = mTextFillBtnEightRemain;
                        break;
                    case 8:
                        refreshRemain = mTextFillBtnNineRemain;
                        break;
                }

                if (refreshRemain != null) {
                    // Remaining is answers minus filled, floored at 0. For example, if digit 5 has
                    // 4 non-zero cells and 3 are filled, 1 is shown.
                    int countFill = countJingGeAnswer.get(i) - countJingGeFilled.get(i);
                    if(countFill<0) {
                        countFill=0;
                    }
                    refreshRemain.setText(countFill + "");
                }
            }
            //剩余数字通知开关
            mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(JingDianShuDuLevelActivity.this).getGameSettingLeftNumNoticeSwitch();
            setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);
            checkShowBiJiBtnStatus();
            if(selectedGrid!=null) {
                OnDoubleClickListener.MyClickCallBack myClickCallBack = selectedGrid.getMyClickCallBack();
                myClickCallBack.oneClick();
            }
        }
                calculateQiPanData();

                // The undo list is cleared and seeded with the current board only when no undo is
                // in progress.
                if(!isCheXiaoing()) {
                    mListCanCheXiaoString.clear();
                    addCanCheXiaoAction();
                }
            //计时开始
        startAddGameTime();
            }
        };

        //插屏广告
        if("1".equals(bean.getShowcp())&&!SharedPreferencesUtil.getInstance(JingDianShuDuLevelActivity.this).getIsVip()) {
            AdPlayUtil.getInstance(JingDianShuDuLevelActivity.this).playCpAd(JingDianShuDuLevelActivity.this, new AdPlayUtil.AdPlayStatus() {
                @Override
                public void playShow(AdShowBean adShowBean) {
                    //视频开始播放回调

                }

                @Override
                public void playSuccess(AdSuccessBean adSuccessBean) {
                    //视频播放完成
                    runCallBack2.run();
                    if (adSuccessBean != null) {
                        String codeid = adSuccessBean.getCodeid();
                        String type = adSuccessBean.getType();
                        int clickCnt = adSuccessBean.getClickCnt();
                        GameActionUpLoadUtil.submitAdAction(JingDianShuDuLevelActivity.this, mStringMode, type, codeid, clickCnt);
                    }
                }

                @Override
                public void playFailed(AdErrorBean adErrorBean) {
                    //视频播放失败
                   runCallBack2.run();

                }
            });
        } else {
            runCallBack2.run();
        }
    }

}
