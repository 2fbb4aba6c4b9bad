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
import com.lz.sddr.view.duijiaoxianshudu.DuiJiaoXianShuDuGrid;
import java.util.ArrayList;
import java.util.List;

public class DuiJiaoXianShuDuLevelActivity extends BaseActivity {
    //游戏关卡名称
    private TextView mTextLevelNum;
    //当前错误次数
    private TextView mTextErrorCnt;
    //最大错误次数
    private TextView mTextMaxErrorCnt;
    //数独网格数据
    private List<DuiJiaoXianShuDuGrid> mListGrid;
    private boolean isCheXiaoing = false;
    //动作步骤集合，撤销动作可以回退步骤
    private List<String> mListCanCheXiaoString;
    private View mViewClickFillNumBiJiOne;
    private TextView mTextBiJiBtnOne;
    private View mViewClickFillNumBiJiTwo;
    private TextView mTextBiJiBtnTwo;
    private TextView mTextBiJiBtnThree;
    private View mViewClickFillNumBiJiThree;
    private TextView mTextBiJiBtnFour;
    private View mViewClickFillNumBiJiFour;
    private TextView mTextBiJiBtnFive;
    private View mViewClickFillNumBiJiFive;
    private TextView mTextBiJiBtnSix;
    private View mViewClickFillNumBiJiSix;
    private TextView mTextBiJiBtnSeven;
    private View mViewClickFillNumBiJiSeven;
    private TextView mTextBiJiBtnEight;
    private View mViewClickFillNumBiJiEight;
    private TextView mTextBiJiBtnNine;
    private View mViewClickFillNumBiJiNine;
    private TextView mTextFillBtnOneRemain;
    private TextView mTextFillBtnTwoRemain;
    private TextView mTextFillBtnThreeRemain;
    private TextView mTextFillBtnFourRemain;
    private TextView mTextFillBtnFiveRemain;
    private TextView mTextFillBtnSixRemain;
    private TextView mTextFillBtnSevenRemain;
    private TextView mTextFillBtnEightRemain;
    private TextView mTextFillBtnNineRemain;
    private View mViewClickFillNumBiJiRight;
    private View mViewClickFillNumBiJiLeft;
    private long mLongGameTime;
    //当前游戏模式
    private String mStringMode;
    //当前游戏类型
    private String mStringGameType;
    //当前关卡难度
    private String mStringLevel;
    private boolean mBooleanIsDk;
    private int mIntMaxErrorCnts;
    private int mIntCurrentErrorCnts;
    //额外增加的错误次数
    private int mIntExtraErrorCnt;
    private boolean mBooleanLeftNumNoticeSwitch;
    private boolean mBooleanSimilarNumNoticeSwitch;
    private boolean mBooleanDoubleClickFillSwitch;
    private boolean mBooleanAutoUpdateNumSwitch;
    //游戏过程中使用提示的次数
    private int mIntUseTipsCnt;
    //游戏是否已可以开始点击
    private boolean mBooleanGameCanStartClick;

    /**
     * Per-cell state written for resume and read back with Gson. Field names are the JSON keys, so
     * renaming a field leaves it at its default when older saves are read.
     */
    class GridData {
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
     * Error counts and elapsed time saved next to the cell list for resume. The same naming rule
     * applies to its fields.
     */
    class LevelStatusData {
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
     * 设置关卡数据
     */
    private void setLevelData(JingDianShuDuLevelBean totalGameData) {
        // The daily challenge, "mrtz", shows a fixed title instead of the level number.
        if (!"mrtz".equals(mStringGameType)) {
            int level = totalGameData.getLevel();
            mTextLevelNum.setText("关卡" + level);
        } else {
            mTextLevelNum.setText("每日挑战");
        }
        mTextErrorCnt.setText("0");
        // Extra errors granted to the player add to the level's own limit: a level allowing 3 with
        // 2 extra gives 3 + 2 = 5.
        mIntMaxErrorCnts = totalGameData.getMaxWrongTimes() + mIntExtraErrorCnt;
        mTextMaxErrorCnt.setText("/" + mIntMaxErrorCnts);
        LevelDataBean levelData = totalGameData.getLevelData();
        final List<Integer> remainList = new ArrayList<>();
        // One counter per number from 1 to 9; index n - 1 holds number n.
        for (int i = 0; i < 9; i++) {
            remainList.add(0);
        }
        if (levelData != null) {
            List<List<LevelDataBean.GridsBean>> grids = levelData.getGrids();
            // Only a board of 9 rows is loaded, row by row, so row j, column i maps to mListGrid
            // index j * 9 + i. A row without exactly 9 cells is skipped, and so is a null cell.
            if (grids != null && grids.size() == 9) {
                for (int j = 0; j < grids.size(); j++) {
                    List<LevelDataBean.GridsBean> gridsBeans = grids.get(j);
                    if (gridsBeans != null && gridsBeans.size() == 9) {
                        for (int i = 0; i < gridsBeans.size(); i++) {
                            LevelDataBean.GridsBean gridsBean = gridsBeans.get(i);
                            if (gridsBean != null) {
                                DuiJiaoXianShuDuGrid duiJiaoXianShuDuGrid = mListGrid.get(j * 9 + i);
                                duiJiaoXianShuDuGrid.setGridData(gridsBean);
                                int num = gridsBean.getNum();
                                int show = gridsBean.getShow();
                                // A cell not shown at the start still has to be filled, so its
                                // answer counts toward what remains for that number. A num outside
                                // 1 to 9 makes get throw; the catch skips that cell and leaves the
                                // counts unchanged.
                                if (show != 1) {
                                    try {
                                        int cnt = remainList.get(num - 1);
                                        remainList.set(num - 1, cnt + 1);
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
        //设置规则数据
        for (DuiJiaoXianShuDuGrid grid : mListGrid) {
            if (grid == null) {
                continue;
            }
            grid.setRuleListData(mListGrid);
        }
        // Index j maps to the remainder label of the button for number j + 1.
        for (int j = 0; j < remainList.size(); j++) {
            TextView remainView = null;
            switch (j) {
                default:
                    break;
                case 0:
                    remainView = mTextFillBtnOneRemain;
                    break;
                case 1:
                    remainView = mTextFillBtnTwoRemain;
                    break;
                case 2:
                    remainView = mTextFillBtnThreeRemain;
                    break;
                case 3:
                    remainView = mTextFillBtnFourRemain;
                    break;
                case 4:
                    remainView = mTextFillBtnFiveRemain;
                    break;
                case 5:
                    remainView = mTextFillBtnSixRemain;
                    break;
                case 6:
                    remainView = mTextFillBtnSevenRemain;
                    break;
                case 7:
                    remainView = mTextFillBtnEightRemain;
                    break;
                case 8:
                    remainView = mTextFillBtnNineRemain;
                    break;
            }
            if (remainView != null) {
                int fill = remainList.get(j);
                remainView.setText(fill + "");
            }
        }
        mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingLeftNumNoticeSwitch();
        setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);
        mBooleanSimilarNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingSimilarNumNoticeSwitch();
        mBooleanDoubleClickFillSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingDoubleClickFillSwitch();
        //是否自动更新各个网格数据
        mBooleanAutoUpdateNumSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingAutoUpdateNumSwitch();
        int gridBiJiTextColor = getResources().getColor(R.color.color_game_fillbiji_resume_light);
        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        // Skins 0, 1 and 2 each pick their own note colour; any other value keeps the light colour
        // set above.
        switch (skinType) {
            case 0:
                gridBiJiTextColor = getResources().getColor(R.color.color_game_fillbiji_resume_light);
                break;
            case 1:
                gridBiJiTextColor = getResources().getColor(R.color.color_game_fillbiji_resume_eye);
                break;
            case 2:
                gridBiJiTextColor = getResources().getColor(R.color.color_game_fillbiji_resume_night);
                break;
            default:
                break;
        }
        mTextBiJiBtnOne.setTextColor(gridBiJiTextColor);
        mTextBiJiBtnTwo.setTextColor(gridBiJiTextColor);
        mTextBiJiBtnThree.setTextColor(gridBiJiTextColor);
        mTextBiJiBtnFour.setTextColor(gridBiJiTextColor);
        mTextBiJiBtnFive.setTextColor(gridBiJiTextColor);
        mTextBiJiBtnSix.setTextColor(gridBiJiTextColor);
        mTextBiJiBtnSeven.setTextColor(gridBiJiTextColor);
        mTextBiJiBtnEight.setTextColor(gridBiJiTextColor);
        mTextBiJiBtnNine.setTextColor(gridBiJiTextColor);
        //恢复按钮可点击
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
        Runnable rr = new Runnable() {
            @Override
            public void run() {
                // Set before the restore and the simulated clicks below.
                mBooleanGameCanStartClick = true;
                final String resumeLevelData = SharedPreferencesUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).getResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel);
                //保存的记录中是否有网格填写了数字
                boolean isHasGridData = false;
                try {
                    if (!TextUtils.isEmpty(resumeLevelData)) {
                        // Only used to check for text; the list that restores the board is parsed
                        // again below.
                        final List<GridData> list = mGson.fromJson(resumeLevelData, new TypeToken<List<GridData>>() {
                        }.getType());
                        // Only a non-empty cell text counts as progress. A save holding nothing
                        // but notes is treated like no save, and the level starts fresh. A parse
                        // failure is caught and has the same effect, because isHasGridData stays
                        // false.
                        for (GridData gridData : list) {
                            if (!TextUtils.isEmpty(gridData.getText())) {
                                isHasGridData = true;
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(resumeLevelData) && isHasGridData) {
                    //查询保存的游戏状态数据回去恢复
                    final String resumeLevelStatusData = SharedPreferencesUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).getResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel);
                    if (!TextUtils.isEmpty(resumeLevelStatusData)) {
                        LevelStatusData statusData = mGson.fromJson(resumeLevelStatusData, LevelStatusData.class);
                        // The timer is stopped before the saved time is written and started again
                        // after, so counting continues from the saved time.
                        long spendTime = statusData.getSpendTime();
                        cancleAddGameTime();
                        mLongGameTime = spendTime;
                        startAddGameTime();
                        int errorTimes = statusData.getErrorTimes();
                        int maxErrorTimes = statusData.getMaxErrorTimes();
                        // A saved maximum replaces the fresh one only when it is larger, so extra
                        // errors granted earlier survive a resume. With a level maximum of 3 and
                        // no extra, a saved 5 stays 5 and a saved 2 becomes 3.
                        if (maxErrorTimes <= mIntMaxErrorCnts) {
                            maxErrorTimes = mIntMaxErrorCnts;
                        }
                        mIntMaxErrorCnts = maxErrorTimes;
                        mTextMaxErrorCnt.setText("/" + mIntMaxErrorCnts);
                        // A saved error count at or above the limit comes back as one below it, so
                        // a resumed game is never already lost. With a maximum of 3, a saved 3 is
                        // restored as 2.
                        if (errorTimes >= maxErrorTimes) {
                            mIntCurrentErrorCnts = maxErrorTimes - 1;
                            mTextErrorCnt.setText(mIntCurrentErrorCnts + "");
                        } else {
                            mIntCurrentErrorCnts = errorTimes;
                            mTextErrorCnt.setText(errorTimes + "");
                        }
                    }
                    //获得已使用的提示次数继续累加
                    mIntUseTipsCnt = SharedPreferencesUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).getResumeLevelTishiCnt(mStringMode, mBooleanIsDk, mStringLevel);
                    // Parsed again outside the try. This is reached only when the first parse
                    // succeeded and found some text, so it yields the same list.
                    List<GridData> list = mGson.fromJson(resumeLevelData, new TypeToken<List<GridData>>() {
                    }.getType());
                    List<Integer> remainList = new ArrayList<>();
                    List<Integer> usedList = new ArrayList<>();
                    for (int i = 0; i < 9; i++) {
                        remainList.add(0);
                        usedList.add(0);
                    }
                    int skinType = SharedPreferencesUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).getSkinType();
                    int gridNormalTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                    int gridHangLieGongColor = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                    // Same skin mapping as above; unknown values keep the light colours.
                    switch (skinType) {
                        case 0:
                            gridNormalTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                            gridHangLieGongColor = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                            break;
                        case 1:
                            gridNormalTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                            gridHangLieGongColor = getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                            break;
                        case 2:
                            gridNormalTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                            gridHangLieGongColor = getResources().getColor(R.color.color_game_grid_hangliegong_night);
                            break;
                        default:
                            break;
                    }
                    DuiJiaoXianShuDuGrid selectGrid = null;
                    for (int i = 0; i < mListGrid.size(); i++) {
                        DuiJiaoXianShuDuGrid grid = mListGrid.get(i);
                        List<TextView> listTextBiJi = grid.getmListTextBiJi();
                        List<View> listViewBiJiBg = grid.getmListViewBiJiBg();
                        for (TextView textView : listTextBiJi) {
                            textView.setTextColor(gridNormalTextColor);
                            textView.setVisibility(View.INVISIBLE);
                        }
                        for (View viewBiJiBg : listViewBiJiBg) {
                            viewBiJiBg.setBackgroundColor(Color.parseColor("#00000000"));
                            viewBiJiBg.setVisibility(View.INVISIBLE);
                        }
                        // Each grid is first reset: text cleared, every note hidden with normal
                        // colour and transparent background, status 5. Then the saved status and
                        // either the text or the notes are applied on top.
                        grid.setGridText("");
                        grid.setGridStatus(5);
                        // Assumes the saved list has at least one entry per grid in mListGrid, in
                        // the same order. A shorter list throws here, outside any try.
                        GridData gridData = list.get(i);
                        boolean selected = gridData.isSelected();
                        if (selected) {
                            //这个网格是当前选中的
                            selectGrid = grid;
                        }
                        String text = gridData.getText();
                        int status = gridData.getStatus();
                        grid.setGridStatus(status);
                        if (!TextUtils.isEmpty(text)) {
                            grid.setGridText(text);
                            grid.getmTextGridNum().setVisibility(View.VISIBLE);
                            //统计已填写的数字
                            if (status != 0) {
                                int i1 = Integer.parseInt(text);
                                int cnt = usedList.get(i1 - 1);
                                usedList.set(i1 - 1, cnt + 1);
                            }
                        } else {
                            List<Integer> bijishow = gridData.getBiJiShowList();
                            if (bijishow != null && bijishow.size() > 0) {
                                grid.getmTextGridNum().setVisibility(View.INVISIBLE);
                                for (Integer biJiNum : bijishow) {
                                    int i1 = biJiNum - 1;
                                    // Saved note numbers outside 1 to the count of note views are
                                    // ignored.
                                    if (i1 >= 0 && i1 < listTextBiJi.size()) {
                                        TextView textBiJi = listTextBiJi.get(i1);
                                        View viewBiJiBg = listViewBiJiBg.get(i1);
                                        textBiJi.setTextColor(gridNormalTextColor);
                                        viewBiJiBg.setBackgroundColor(Color.parseColor("#00000000"));
                                        textBiJi.setVisibility(View.VISIBLE);
                                        viewBiJiBg.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                        // Every non-zero-status cell adds its answer to the totals, and filled
                        // ones add their text to usedList. The button then shows totals minus
                        // used, floored at 0. With five cells whose answer is 4 and three of them
                        // filled with 4, button 4 shows 2.
                        if (status != 0) {
                            int answerNum = grid.getmIntAnswerNum();
                            int cnt = remainList.get(answerNum - 1);
                            remainList.set(answerNum - 1, cnt + 1);
                        }
                    }
                    for (int j = 0; j < remainList.size(); j++) {
                        TextView remainView = null;
                        switch (j) {
                            default:
                                break;
                            case 0:
                                remainView = mTextFillBtnOneRemain;
                                break;
                            case 1:
                                remainView = mTextFillBtnTwoRemain;
                                break;
                            case 2:
                                remainView = mTextFillBtnThreeRemain;
                                break;
                            case 3:
                                remainView = mTextFillBtnFourRemain;
                                break;
                            case 4:
                                remainView = mTextFillBtnFiveRemain;
                                break;
                            case 5:
                                remainView = mTextFillBtnSixRemain;
                                break;
                            case 6:
                                remainView = mTextFillBtnSevenRemain;
                                break;
                            case 7:
                                remainView = mTextFillBtnEightRemain;
                                break;
                            case 8:
                                remainView = mTextFillBtnNineRemain;
                                break;
                        }
                        if (remainView != null) {
                            // Floored at 0 so more filled cells than expected never show a
                            // negative count.
                            int fill = remainList.get(j) - usedList.get(j);
                            fill = fill < 0 ? 0 : fill;
                            remainView.setText(fill + "");
                        }
                    }
                    mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).getGameSettingLeftNumNoticeSwitch();
                    //更新剩余次数
                    setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);
                    //更新笔记数字
                    checkShowBiJiBtnStatus();
                    // If several saved cells are marked selected, the last one in the list is the
                    // one re-clicked.
                    if (selectGrid != null) {
                        //恢复之前选中的网格
                        selectGrid.getMyClickCallBack().oneClick();
                    }
                } else {
                    //没有可恢复的记录时,点击第一个状态为5的网格
                    for (DuiJiaoXianShuDuGrid grid : mListGrid) {
                        if (grid.getmIntGridStatus() == 5) {
                            OnDoubleClickListener.MyClickCallBack myClickCallBack = grid.getMyClickCallBack();
                            if (myClickCallBack != null) {
                                myClickCallBack.oneClick();
                            }
                            break;
                        }
                    }
                }
                //计算当前棋盘数据
                calculateQiPanData();
                //添加游戏撤销动作数据
                if (!isCheXiaoing()) {
                    mListCanCheXiaoString.clear();
                    addCanCheXiaoAction();
                }
                //游戏开始计时
                startAddGameTime();
            }
        };
        // The board is restored only from the ad callbacks: rr runs after the ad succeeds or
        // fails, or at once for VIP users or when showcp is not "1". If neither callback fires,
        // the level is never restored and the timer never starts.
        if ("1".equals(totalGameData.getShowcp()) && !SharedPreferencesUtil.getInstance(this).getIsVip()) {
            AdPlayUtil.getInstance(this).playCpAd(this, new AdPlayUtil.AdPlayStatus() {
                @Override
                public void playShow(AdShowBean adShowBean) {

                }

                @Override
                public void playSuccess(AdSuccessBean adSuccessBean) {
                    // rr runs before the ad action is reported, so the upload does not hold up the
                    // board. The report is sent only when a success bean is given, tagged "djx".
                    rr.run();
                    if (adSuccessBean != null) {
                        String codeid = adSuccessBean.getCodeid();
                        String type = adSuccessBean.getType();
                        int clickCnt = adSuccessBean.getClickCnt();
                        GameActionUpLoadUtil.submitAdAction(DuiJiaoXianShuDuLevelActivity.this, "djx", type, codeid, clickCnt);
                    }
                }

                @Override
                public void playFailed(AdErrorBean adErrorBean) {
                    rr.run();
                }
            });
        } else {
            rr.run();
        }
    }
}
