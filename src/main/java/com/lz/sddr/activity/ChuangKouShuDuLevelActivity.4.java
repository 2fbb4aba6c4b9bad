package com.lz.sddr.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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
import com.lz.sddr.view.chuangkoushudu.ChuangKouShuDuGrid;
import java.util.ArrayList;
import java.util.List;

/**
 * Level screen for this sudoku variant. It fills a 9x9 board from a level bean, resets the
 * counters and buttons, and then either starts fresh or restores a saved game once the optional ad
 * has finished.
 */
public class ChuangKouShuDuLevelActivity extends BaseActivity {
    //view
    private TextView mTextLevelNum;
    private TextView mTextErrorCnt;
    private TextView mTextMaxErrorCnt;
    private LinearLayout mLinearErrorCntsContainer;
    private TextView mTextFillBtnOneRemain;
    private TextView mTextFillBtnTwoRemain;
    private TextView mTextFillBtnThreeRemain;
    private TextView mTextFillBtnFourRemain;
    private TextView mTextFillBtnFiveRemain;
    private TextView mTextFillBtnSixRemain;
    private TextView mTextFillBtnSevenRemain;
    private TextView mTextFillBtnEightRemain;
    private TextView mTextFillBtnNineRemain;
    private View mViewClickFillNumBiJiOne;
    private View mViewClickFillNumBiJiTwo;
    private View mViewClickFillNumBiJiThree;
    private View mViewClickFillNumBiJiFour;
    private View mViewClickFillNumBiJiFive;
    private View mViewClickFillNumBiJiSix;
    private View mViewClickFillNumBiJiSeven;
    private View mViewClickFillNumBiJiEight;
    private View mViewClickFillNumBiJiNine;
    private TextView mTextBiJiBtnOne;
    private TextView mTextBiJiBtnTwo;
    private TextView mTextBiJiBtnThree;
    private TextView mTextBiJiBtnFour;
    private TextView mTextBiJiBtnFive;
    private TextView mTextBiJiBtnSix;
    private TextView mTextBiJiBtnSeven;
    private TextView mTextBiJiBtnEight;
    private TextView mTextBiJiBtnNine;
    //data
    private boolean mBooleanLeftNumNoticeSwitch;
    private boolean mBooleanSimilarNumNoticeSwitch;
    private boolean mBooleanDoubleClickFillSwitch;
    private boolean mBooleanAutoUpdateNumSwitch;
    private String mStringMode;
    private String mStringGameType;
    private String mStringLevel;
    private List<ChuangKouShuDuGrid> mListGrid;
    private boolean mBooleanGameCanStartClick;//游戏是否可以开始点击,默认false
    private boolean mBooleanIsDk;//是否是打卡
    private List<String> mListCanCheXiaoString;
    private boolean isCheXiaoing = false;
    private int mIntCurrentErrorCnts;
    private int mIntMaxErrorCnts;
    private int mIntExtraErrorCnt;//额外的错误次数
    private int mIntUseTipsCnt;
    private long mLongGameTime;

    //缓存时候的状态数据
    class LevelStatusData {
        /**
         * Saved alongside the board under its own preferences key. It keeps the error count, the
         * error limit and the elapsed time.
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

    //缓存的格子bean
    class GridData {
        /**
         * One saved cell, stored in the same order as mListGrid. A cell with empty text is treated
         * as holding notes only.
         */
        private int status;
        private String text;
        private boolean isSelected;//记录是否是选中的格子
        List<Integer> biJiShowList;//记录笔记状态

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

    //设置不同关卡数据样式
    private void setLevelData(JingDianShuDuLevelBean levelBean) {
        //设置标题,关卡数据
        if (!"mrtz".equals(mStringGameType)) {//普通玩法
            int level = levelBean.getLevel();
            mTextLevelNum.setText("关卡" + level);
        } else {//每日挑战
            mTextLevelNum.setText("每日挑战");
        }
        //错误次数
        mTextErrorCnt.setText("0");
        // The extra allowance is added on top of the level's own limit. For example, 3 from the
        // level plus 1 extra gives "/4".
        mIntMaxErrorCnts = levelBean.getMaxWrongTimes() + mIntExtraErrorCnt;
        mTextMaxErrorCnt.setText("/" + mIntMaxErrorCnts);
        mLinearErrorCntsContainer.setVisibility(View.VISIBLE);
        //设置题目数据
        LevelDataBean data = levelBean.getLevelData();
        // Index is digit minus one, for digits 1 to 9. Each counter counts the cells whose show is
        // not 1, so pre-shown cells are left out.
        List<Integer> listRemainAnswerNumCnts = new ArrayList<>();//重置数字1~9各自的剩余数量
        for (int i = 0; i < 9; i++) {
            listRemainAnswerNumCnts.add(0);
        }
        if (data != null) {
            List<List<LevelDataBean.GridsBean>> grids = data.getGrids();
            // Only a board of exactly 9 rows of 9 is applied. Any other shape leaves the cells
            // unchanged and every counter at 0.
            if (grids != null && grids.size() == 9) {
                for (int i = 0; i < grids.size(); i++) {
                    List<LevelDataBean.GridsBean> gridsRow = grids.get(i);
                    if (gridsRow != null && gridsRow.size() == 9) {
                        for (int j = 0; j < gridsRow.size(); j++) {
                            LevelDataBean.GridsBean grid = gridsRow.get(j);
                            if (grid != null) {//设置格子数据
                                // Cells are stored row by row, so row 2, column 3 maps to index
                                // 2*9+3 = 21. mListGrid must hold at least 81 cells.
                                ChuangKouShuDuGrid myGrid = mListGrid.get(i * 9 + j);
                                myGrid.setGridData(grid);//数据
                                //记录数字数量
                                int num = grid.getNum();
                                int show = grid.getShow();
                                if (show != 1) {
                                    // A num outside 1 to 9 throws here and is caught. That cell is
                                    // then simply not counted.
                                    try {
                                        listRemainAnswerNumCnts.set(num - 1, listRemainAnswerNumCnts.get(num - 1) + 1);//记录数字剩余个数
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
        //设置每个格子的rulelist
        for (ChuangKouShuDuGrid grid : mListGrid) {
            if(grid == null){
                continue;
            }
            grid.setRuleListData(mListGrid);//set格子rules data
        }
        //数字快捷按钮剩余填充格子数量
        for (int i = 0; i < listRemainAnswerNumCnts.size(); i++) {
            TextView textView = null;
            switch (i) {
                case 0:
                    textView = mTextFillBtnOneRemain;
                    break;
                case 1:
                    textView = mTextFillBtnTwoRemain;
                    break;
                case 2:
                    textView = mTextFillBtnThreeRemain;
                    break;
                case 3:
                    textView = mTextFillBtnFourRemain;
                    break;
                case 4:
                    textView = mTextFillBtnFiveRemain;
                    break;
                case 5:
                    textView = mTextFillBtnSixRemain;
                    break;
                case 6:
                    textView = mTextFillBtnSevenRemain;
                    break;
                case 7:
                    textView = mTextFillBtnEightRemain;
                    break;
                case 8:
                    textView = mTextFillBtnNineRemain;
                    break;
            }
            if (textView != null) {
                int integer = listRemainAnswerNumCnts.get(i);
                textView.setText(integer + "");
            }
        }
        //数字快捷按钮剩余填充格子数量显示开关
        mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingLeftNumNoticeSwitch();
        setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);
        mBooleanSimilarNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingSimilarNumNoticeSwitch();
        mBooleanDoubleClickFillSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingDoubleClickFillSwitch();
        mBooleanAutoUpdateNumSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingAutoUpdateNumSwitch();
        //按钮可点击重置,颜色重置
        int biJiNormalBtnColor = getResources().getColor(R.color.color_game_fillbiji_resume_light);
        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        switch (skinType) {
            case 0:
                biJiNormalBtnColor = getResources().getColor(R.color.color_game_fillbiji_resume_light);
                break;
            case 1:
                biJiNormalBtnColor = getResources().getColor(R.color.color_game_fillbiji_resume_eye);
                break;
            case 2:
                biJiNormalBtnColor = getResources().getColor(R.color.color_game_fillbiji_resume_night);
                break;
        }
        mTextBiJiBtnOne.setTextColor(biJiNormalBtnColor);
        mTextBiJiBtnTwo.setTextColor(biJiNormalBtnColor);
        mTextBiJiBtnThree.setTextColor(biJiNormalBtnColor);
        mTextBiJiBtnFour.setTextColor(biJiNormalBtnColor);
        mTextBiJiBtnFive.setTextColor(biJiNormalBtnColor);
        mTextBiJiBtnSix.setTextColor(biJiNormalBtnColor);
        mTextBiJiBtnSeven.setTextColor(biJiNormalBtnColor);
        mTextBiJiBtnEight.setTextColor(biJiNormalBtnColor);
        mTextBiJiBtnNine.setTextColor(biJiNormalBtnColor);
        //设置整体页面btn可点击
        mViewClickFillNumBiJiOne.setClickable(true);
        mViewClickFillNumBiJiTwo.setClickable(true);
        mViewClickFillNumBiJiThree.setClickable(true);
        mViewClickFillNumBiJiFour.setClickable(true);
        mViewClickFillNumBiJiFive.setClickable(true);
        mViewClickFillNumBiJiSix.setClickable(true);
        mViewClickFillNumBiJiSeven.setClickable(true);
        mViewClickFillNumBiJiEight.setClickable(true);
        mViewClickFillNumBiJiNine.setClickable(true);
        //读取上次继续游戏的数据,恢复数据和状态,默认游戏不可点击
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                mBooleanGameCanStartClick = true;
                String levelData = SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).getResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel);
                //检验数据有效性:没有任何格子有text,或者数据解析失败,就当作新游戏处理
                boolean needClearData = false;
                try {
                    if (!TextUtils.isEmpty(levelData)) {
                        needClearData = true;
                        List<GridData> fromJson = mGson.fromJson(levelData, new TypeToken<List<GridData>>() {
                        }.getType());
                        for (GridData data : fromJson) {
                            if (!TextUtils.isEmpty(data.getText())) {
                                needClearData = false;
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // For a new game, the first cell with status 5 is clicked so the board opens with
                // a selection. If no cell has status 5, nothing is selected.
                if (TextUtils.isEmpty(levelData) || needClearData) {//不恢复上次的数据
                    //找到第一个状态为5的格子,触发它的点击
                    for (ChuangKouShuDuGrid grid : mListGrid) {
                        if (grid.getmIntGridStatus() == 5) {
                            OnDoubleClickListener.MyClickCallBack myClickCallBack = grid.getMyClickCallBack();
                            if (myClickCallBack != null) {
                                myClickCallBack.oneClick();
                            }
                            break;
                        }
                    }
                } else {//恢复上次的游戏
                    String gameLevelData = SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).getResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel);
                    if (!TextUtils.isEmpty(gameLevelData)) {
                        LevelStatusData levelStatusData = mGson.fromJson(gameLevelData, LevelStatusData.class);
                        long spendTime = levelStatusData.getSpendTime();
                        // The running timer is stopped before the saved time is loaded. The count
                        // then resumes from the saved value instead of adding to a live timer.
                        cancleAddGameTime();//关闭之前的计时
                        mLongGameTime = spendTime;
                        startAddGameTime();//重新启动计时

                        int errorTimes = levelStatusData.getErrorTimes();
                        int maxErrorTimes = levelStatusData.getMaxErrorTimes();
                        // Keeps the larger of the saved and the current limit. For example, saved
                        // 5 against current 3 gives 5.
                        maxErrorTimes = maxErrorTimes > mIntMaxErrorCnts ? maxErrorTimes : mIntMaxErrorCnts;
                        mIntMaxErrorCnts = maxErrorTimes;
                        mTextMaxErrorCnt.setText("/" + mIntMaxErrorCnts);
                        // Keeps the restored error count below the limit. For example, a limit of
                        // 4 with 4 saved errors restores 3.
                        if (errorTimes >= maxErrorTimes) {
                            errorTimes = maxErrorTimes - 1;
                            mIntCurrentErrorCnts = errorTimes;
                            mTextErrorCnt.setText(errorTimes + "");
                        } else {
                            mIntCurrentErrorCnts = errorTimes;
                            mTextErrorCnt.setText(errorTimes + "");
                        }
                    }
                    //恢复提示使用次数,这个数据单独占用了一个key
                    mIntUseTipsCnt = SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).getResumeLevelTishiCnt(mStringMode, mBooleanIsDk, mStringLevel);
                    // Parsed again, and read by position. The saved list must have at least as
                    // many entries as mListGrid.
                    List<GridData> gridDatas = mGson.fromJson(levelData, new TypeToken<List<GridData>>() {
                    }.getType());
                    List<Integer> listAllNumAnswerCount = new ArrayList<>();
                    List<Integer> listAllNumCount = new ArrayList<>();
                    for (int j = 0; j < 9; j++) {
                        listAllNumAnswerCount.add(0);
                        listAllNumCount.add(0);
                    }
                    //对每个格子的状态进行处理
                    ChuangKouShuDuGrid selectedGrid = null;
                    int biJiNormalLineColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                    int hangLieGongNormalBgColor = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                    int skinTypeMine = SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).getSkinType();
                    switch (skinTypeMine) {
                        case 0:
                            biJiNormalLineColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                            hangLieGongNormalBgColor = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                            break;
                        case 1:
                            biJiNormalLineColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                            hangLieGongNormalBgColor = getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                            break;
                        case 2:
                            biJiNormalLineColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                            hangLieGongNormalBgColor = getResources().getColor(R.color.color_game_grid_hangliegong_night);
                            break;
                    }
                    // Every cell is first cleared to empty text, status 5 and hidden notes, then
                    // the saved state is applied. This way nothing from the fresh level setup
                    // remains.
                    for (int i = 0; i < mListGrid.size(); i++) {
                        ChuangKouShuDuGrid grid = mListGrid.get(i);
                        List<TextView> listTextBiJi = grid.getmListTextBiJi();
                        List<View> listBgBiJi = grid.getmListViewBiJiBg();
                        for (TextView biJi : listTextBiJi) {
                            biJi.setTextColor(biJiNormalLineColor);
                            biJi.setVisibility(View.INVISIBLE);
                        }
                        for (View bg : listBgBiJi) {
                            bg.setBackgroundColor(Color.parseColor("#00000000"));
                            bg.setVisibility(View.INVISIBLE);
                        }
                        grid.setGridText("");
                        grid.setGridStatus(5);
                        GridData data = gridDatas.get(i);
                        if (data.isSelected()) {
                            selectedGrid = grid;
                        }
                        String text = data.getText();
                        int status = data.getStatus();
                        grid.setGridStatus(status);
                        if (!TextUtils.isEmpty(text)) {//正常的答案
                            grid.setGridText(text);
                            grid.getmTextGridNum().setVisibility(View.VISIBLE);
                            if (status != 0) {//取消已经填写的数字的剩余数量
                                // Counts digits the player has entered. The text must parse as 1
                                // to 9, and any exception here is not caught.
                                listAllNumAnswerCount.set(Integer.parseInt(text) - 1, listAllNumAnswerCount.get(Integer.parseInt(text) - 1) + 1);//加一纯粹是为了记录自己填写的答案
                            }
                        } else {//笔记
                            List<Integer> show = data.getBiJiShowList();
                            if (show != null && show.size() > 0) {
                                grid.getmTextGridNum().setVisibility(View.INVISIBLE);
                                for (Integer index : show) {
                                    //显示对应的笔记数字
                                    int showIndex = index - 1;
                                    // Note digits are 1-based. Values outside the range of note
                                    // views are ignored.
                                    if (0 <= showIndex && showIndex < listTextBiJi.size()) {
                                        TextView biJi = listTextBiJi.get(showIndex);
                                        View bg = listBgBiJi.get(showIndex);
                                        biJi.setTextColor(biJiNormalLineColor);
                                        bg.setBackgroundColor(Color.parseColor("#00000000"));
                                        biJi.setVisibility(View.VISIBLE);
                                        bg.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                        // This tallies, per answer digit, how many cells have a status other than
                        // 0. The difference below is the number still to fill.
                        if (status != 0) {//记录总数
                            int index = grid.getmIntAnswerNum() - 1;
                            listAllNumCount.set(index, listAllNumCount.get(index) + 1);
                        }
                    }
                    //显示剩余格子数量
                    for (int i = 0; i < listAllNumCount.size(); i++) {
                        TextView textView = null;
                        switch (i) {
                            case 0:
                                textView = mTextFillBtnOneRemain;
                                break;
                            case 1:
                                textView = mTextFillBtnTwoRemain;
                                break;
                            case 2:
                                textView = mTextFillBtnThreeRemain;
                                break;
                            case 3:
                                textView = mTextFillBtnFourRemain;
                                break;
                            case 4:
                                textView = mTextFillBtnFiveRemain;
                                break;
                            case 5:
                                textView = mTextFillBtnSixRemain;
                                break;
                            case 6:
                                textView = mTextFillBtnSevenRemain;
                                break;
                            case 7:
                                textView = mTextFillBtnEightRemain;
                                break;
                            case 8:
                                textView = mTextFillBtnNineRemain;
                                break;
                        }
                        if (textView != null) {
                            // Total minus filled, floored at 0. For example, 6 cells whose answer
                            // is 4, with 4 of them filled, shows 2.
                            int remainCnt = listAllNumCount.get(i) - listAllNumAnswerCount.get(i);
                            remainCnt = remainCnt >= 0 ? remainCnt : 0;
                            textView.setText(remainCnt + "");
                        }
                    }
                    //重新恢复剩余格子数量显示
                    mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).getGameSettingLeftNumNoticeSwitch();
                    setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);
                    checkShowBiJiBtnStatus();
                    //最后设置被选择的格子
                    if (selectedGrid != null) {
                        selectedGrid.getMyClickCallBack().oneClick();
                    }
                }
                //计算棋盘数据
                calculateQiPanData();
                //重置撤销记录
                if (!isCheXiaoing()) {
                    mListCanCheXiaoString.clear();
                    addCanCheXiaoAction();
                }
                //启动计时
                startAddGameTime();
            }
        };
        // The interstitial ad shows only when showcp is "1" and the user is not VIP. Success and
        // failure both go on to the runnable, so the level starts either way.
        if ("1".equals(levelBean.getShowcp()) && !SharedPreferencesUtil.getInstance(this).getIsVip()) {//显示cpad
            AdPlayUtil.getInstance(this).playCpAd(this, new AdPlayUtil.AdPlayStatus() {
                @Override
                public void playSuccess(AdSuccessBean adSuccessBean) {
                    // The level starts before the ad action is reported. A null result skips only
                    // the report.
                    runnable.run();
                    if (adSuccessBean != null) {
                        String codeid = adSuccessBean.getCodeid();
                        String type = adSuccessBean.getType();
                        int clickCnt = adSuccessBean.getClickCnt();
                        GameActionUpLoadUtil.submitAdAction(ChuangKouShuDuLevelActivity.this, "ck", type, codeid, clickCnt);
                    }
                }

                @Override
                public void playShow(AdShowBean adShowBean) {
                }

                @Override
                public void playFailed(AdErrorBean adErrorBean) {
                    runnable.run();
                }
            });
        } else {
            runnable.run();
        }
    }
}
