package com.lz.sddr.activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lz.sddr.R;
import com.lz.sddr.bean.JingDianShuDuLevelBean;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.view.chuangkoushudu.ChuangKouShuDuGrid;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ChuangKouShuDuLevelActivity extends BaseActivity {
    private int mIntUseTipsCnt;
    private int mIntUseTipsFreeCnt;
    private long mLongGameTime;
    private String mStringLevel;
    private String mStringMode;
    private boolean mBooleanIsDk;
    private String mStringQiPanData;

    private boolean mBooleanGameCanStartClick;
    private int mIntMaxErrorCnts;
    private int mIntCurrentErrorCnts;

    private boolean mBooleanLeftNumNoticeSwitch;


    private List<ChuangKouShuDuGrid> mListGrid;
    private ChuangKouShuDuGrid mSelectedGrid;//当前被选中的格子

    private List<String> mListCanCheXiaoString;

    private JingDianShuDuLevelBean mJingDianShuDuLevelBean;

    private TextView mTextFillBtnOneRemain,
            mTextFillBtnTwoRemain,
            mTextFillBtnThreeRemain,
            mTextFillBtnFourRemain,
            mTextFillBtnFiveRemain,
            mTextFillBtnSixRemain,
            mTextFillBtnSevenRemain,
            mTextFillBtnEightRemain,
            mTextFillBtnNineRemain;

    private View mViewClickFillNumBiJiOne,
            mViewClickFillNumBiJiTwo,
            mViewClickFillNumBiJiThree,
            mViewClickFillNumBiJiFour,
            mViewClickFillNumBiJiFive,
            mViewClickFillNumBiJiSix,
            mViewClickFillNumBiJiSeven,
            mViewClickFillNumBiJiEight,
            mViewClickFillNumBiJiNine,
            mViewClickFillNumOne,
            mViewClickFillNumTwo,
            mViewClickFillNumThree,
            mViewClickFillNumFour,
            mViewClickFillNumFive,
            mViewClickFillNumSix,
            mViewClickFillNumSeven,
            mViewClickFillNumEight,
            mViewClickFillNumNine;
    private boolean isCheXiaoing = false;
    private boolean isTishiing = false;
    private boolean isCaChuing = false;


    /**
     * Serialized with Gson into the undo history and the saved resume data. Field names act as the
     * JSON keys, so renaming them breaks reading data saved earlier.
     */
    class GridData {
        private int status;//格子状态 0为题目原有数字
        private String text;
        private boolean isSelected;//是否被选中 默认为false
        List<Integer> biJiShowList;//笔记中显示数字的集合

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

    //撤销点击事件方法
    private void onCheXiaoClick() {
        if (mListCanCheXiaoString == null || mListCanCheXiaoString.size() <= 0) {
            return;
        }
        // Undo assumes a full 9x9 board of 81 cells.
        if (mListGrid == null || mListGrid.size() != 81) {
            return;
        }

        //游戏还不能点击 return
        if (!mBooleanGameCanStartClick) {
            return;
        }
        //上次点击未完成 不让点击 return
        if (isCheXiaoing) {
            return;
        }
        // Guard against re-entry. Every return from here on has to reset this flag, or undo stays
        // blocked for good.
        isCheXiaoing = true;

        //最后一条记录就是当前数据 所以恢复到倒数第二条
        int maxSize = mListCanCheXiaoString.size() - 2;
        if (maxSize < 0) {
            isCheXiaoing = false;
            return;
        }
        String maxSizeCheXiao = mListCanCheXiaoString.get(maxSize);
        Type itemtype = new TypeToken<List<GridData>>() {
        }.getType();
        List<GridData> listmaxSizeCheXiaodata = mGson.fromJson(maxSizeCheXiao, itemtype);
        // A snapshot whose cell count differs from the board is ignored, and no cell is touched.
        if (listmaxSizeCheXiaodata.size() != mListGrid.size()) {
            isCheXiaoing = false;
            return;
        }
        List<Integer> myListQuestionFillCnts = new ArrayList<>();
        List<Integer> myListFilledCnts = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            myListQuestionFillCnts.add(0);
            myListFilledCnts.add(0);
        }
        // Skin 1 and 2 pick their own colours. Any other value falls back to the light colours.
        int type = SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).getSkinType();
        int c3color = getResources().getColor(R.color.color_game_grid_hangliegong_light);
        int c4color = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
        switch (type) {
            case 0:
            default:
                c3color = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                c4color = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                break;
            case 1:
                c3color = getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                c4color = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                break;
            case 2:
                c3color = getResources().getColor(R.color.color_game_grid_hangliegong_night);
                c4color = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                break;
        }
        ChuangKouShuDuGrid selectedGrid = null;
        //将mListCanCheXiaoString的上一个数据恢复到mListGrid
        for (int i = 0; i < mListGrid.size(); i++) {
            ChuangKouShuDuGrid gridItem = mListGrid.get(i);
            List<TextView> listmTextBiJi = gridItem.getmListTextBiJi();
            for (TextView textView : listmTextBiJi) {
                textView.setTextColor(c4color);
                textView.setBackgroundColor(Color.parseColor("#00000000"));
                textView.setVisibility(View.INVISIBLE);
            }
            gridItem.setGridText("");
            // Wipe each cell's text and notes first, so nothing from the state being undone
            // survives. The status set here is replaced by the snapshot's status just below.
            gridItem.setGridStatus(5);
            //先恢复value
            GridData griddata = listmaxSizeCheXiaodata.get(i);
            if (griddata.isSelected()) {
                selectedGrid = gridItem;
            }
            String text = griddata.getText();
            int status = griddata.getStatus();
            gridItem.setGridStatus(status);
            if (!TextUtils.isEmpty(text)) {
                gridItem.setGridText(text);
                gridItem.getmTextGridNum().setVisibility(View.VISIBLE);
                if (!(status == 0)) {//不是原题数字才累计已填数量
                    // Text must be a digit from 1 to 9, used as index text-1. Any other text
                    // throws NumberFormatException. Given cells (status 0) are not counted as
                    // filled.
                    myListFilledCnts.set(Integer.parseInt(text) - 1, myListFilledCnts.get(Integer.parseInt(text) - 1) + 1);
                }
            } else {
                List<Integer> list = griddata.getBiJiShowList();
                if (list != null && list.size() > 0) {
                    for (Integer intNum : list) {
                        // Notes are stored 1-based. Convert to a 0-based index into the note
                        // views, and silently skip values out of range.
                        intNum--;
                        if (intNum >= 0 && intNum < listmTextBiJi.size()) {
                            TextView textView = listmTextBiJi.get(intNum);
                            textView.setTextColor(c4color);
                            textView.setBackgroundColor(Color.parseColor("#00000000"));
                            textView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            if (status != 0) {
                // Counts how many non-given cells need each digit. For example, if five open cells
                // need 3 and two of them currently show 3, the 3 button shows 5 - 2 = 3.
                myListQuestionFillCnts.set(gridItem.getmIntAnswerNum() - 1, myListQuestionFillCnts.get(gridItem.getmIntAnswerNum() - 1) + 1);
            }
        }
        //恢复完成后 重新执行一次被选中格子的点击
        if (selectedGrid != null) {
            // Replay the click on the cell that was selected in the snapshot. This runs after the
            // loop, so every cell already holds its restored value.
            selectedGrid.getMyClickCallBack().oneClick();
        }
        for (int i = 0; i < myListQuestionFillCnts.size(); i++) {
            TextView iv = null;
            switch (i) {
                case 0:
                    iv = mTextFillBtnOneRemain;
                    break;
                case 1:
                    iv = mTextFillBtnTwoRemain;
                    break;
                case 2:
                    iv = mTextFillBtnThreeRemain;
                    break;
                case 3:
                    iv = mTextFillBtnFourRemain;
                    break;
                case 4:
                    iv = mTextFillBtnFiveRemain;
                    break;
                case 5:
                    iv = mTextFillBtnSixRemain;
                    break;
                case 6:
                    iv = mTextFillBtnSevenRemain;
                    break;
                case 7:
                    iv = mTextFillBtnEightRemain;
                    break;
                case 8:
                    iv = mTextFillBtnNineRemain;
                    break;
            }
            if (iv != null) {
                int nowNum = myListQuestionFillCnts.get(i) - myListFilledCnts.get(i);
                // Filled counts include wrong entries, so a digit can be placed more times than it
                // is needed. The shown count then stops at 0.
                if (nowNum < 0) {
                    nowNum = 0;
                }
                iv.setText("" + nowNum);
            }
        }
        mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).getGameSettingLeftNumNoticeSwitch();
        setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);
        checkShowBiJiBtnStatus();//检查一下 当前笔记模式的状态
        //撤销后移除最后一条记录
        mListCanCheXiaoString.remove(mListCanCheXiaoString.size() - 1);
        isCheXiaoing = false;
    }


    /**
     * 将当前棋盘数据加入撤销记录 与最后一条相同时不重复加入
     */
    public void addCanCheXiaoAction() {
        // An empty board string is never recorded. Identical consecutive snapshots are collapsed
        // into one.
        if (!TextUtils.isEmpty(mStringQiPanData)) {
            if (mListCanCheXiaoString.size() > 0 && mStringQiPanData.equals(mListCanCheXiaoString.get(mListCanCheXiaoString.size() - 1))) {
                return;
            }
            mListCanCheXiaoString.add(mStringQiPanData);
        }
    }

    /**
     * 将当前mListGrid所有数据 转化成String数据 存入mStringQiPanData并保存到本地
     *
     * @return
     */
    public String calculateQiPanData() {
        if (mJingDianShuDuLevelBean != null && mListGrid != null && mListGrid.size() > 0) {
            List<GridData> listResultData = new ArrayList<>();
            for (ChuangKouShuDuGrid gameNineGrid : mListGrid) {
                GridData myGridData = new GridData();
                int gridStatus = gameNineGrid.getmIntGridStatus();
                String fillNum = gameNineGrid.getmStringFilledNum();
                int answerNum = gameNineGrid.getmIntAnswerNum();
                myGridData.setStatus(gameNineGrid.getmIntGridStatus());
                // Identity check. Exactly one cell, the selected one, is marked in the snapshot.
                if (mSelectedGrid == gameNineGrid) {
                    myGridData.setSelected(true);
                }
                //状态0是题目原有数字 存答案
                if (gridStatus == 0) {
                    myGridData.setText("" + answerNum);
                    listResultData.add(myGridData);
                } else if (!TextUtils.isEmpty(fillNum)) {//已填写数字的 存填写的数字
                    myGridData.setText(fillNum);
                    listResultData.add(myGridData);
                } else {//未填写的 存笔记中显示的数字
                    List<TextView> listBiJiTextView = gameNineGrid.getmListTextBiJi();
                    List<Integer> listBiJiShow = new ArrayList<>();
                    for (TextView tv : listBiJiTextView) {
                        // Visible note views must hold plain integer text, or parsing throws.
                        if (tv.getVisibility() == View.VISIBLE) listBiJiShow.add(Integer.parseInt(tv.getText().toString()));
                    }
                    if (listBiJiShow.size() > 0) myGridData.setBiJiShowList(listBiJiShow);
                    listResultData.add(myGridData);
                }
            }
            // Rebuilt and persisted on every call. When there is no level bean or no cells, the
            // previous value is kept and "" is returned.
            mStringQiPanData = mGson.toJson(listResultData);
            SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).setResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel, mStringQiPanData);//存入本地
            return mStringQiPanData;
        }
        return "";
    }


    /**
     * 出错时 清除所有的撤销记录 只保留最新数据作为撤销的源头
     */
    public void clearErrorCheXiaoAction() {
        if (mListCanCheXiaoString.size() > 0) {
            String firstOne = mListCanCheXiaoString.get(0);
            mListCanCheXiaoString.clear();
            if (!TextUtils.isEmpty(mStringQiPanData)) {
                mListCanCheXiaoString.add(mStringQiPanData);
            } else {//没有当前棋盘数据时 保留第一条记录
                mListCanCheXiaoString.add(firstOne);
            }
        }
    }


    /**
     * 检查当前是否已经通过该关卡 有一个格子状态为2、4或5就没通关
     */
    public boolean checkPassLevel() {
        // A missing board counts as not passed. An empty board, or one made only of null cells,
        // counts as passed.
        if (mListGrid == null) return false;
        for (ChuangKouShuDuGrid gameNineGrid : mListGrid) {
            if (gameNineGrid == null) continue;
            int status = gameNineGrid.getmIntGridStatus();
            // Any cell in status 2, 4 or 5 means the level is unfinished.
            if (status == 2
                    || status == 4
                    || status == 5
            ) {
                return false;
            }
        }
        return true;
    }

    /**
     * 清除关卡 将各变量还原
     */
    private void clearLevel() {
        cancleAddGameTime();
        this.mIntUseTipsCnt = 0;
        this.mIntUseTipsFreeCnt = 0;
        mBooleanGameCanStartClick = false;
        this.mLongGameTime = 0;
        mIntMaxErrorCnts = 0;
        mIntCurrentErrorCnts = 0;

        this.mSelectedGrid = null;
        this.mListCanCheXiaoString.clear();
        this.mStringQiPanData = "";

        for (ChuangKouShuDuGrid gameNineGrid : mListGrid) {
            if (gameNineGrid == null) continue;
            gameNineGrid.clear();
        }
        isTishiing = false;
        isCaChuing = false;
        isCheXiaoing = false;

        // Number and note buttons stay unclickable until the next level enables them.
        mViewClickFillNumBiJiOne.setClickable(false);
        mViewClickFillNumBiJiTwo.setClickable(false);
        mViewClickFillNumBiJiThree.setClickable(false);
        mViewClickFillNumBiJiFour.setClickable(false);
        mViewClickFillNumBiJiFive.setClickable(false);
        mViewClickFillNumBiJiSix.setClickable(false);
        mViewClickFillNumBiJiSeven.setClickable(false);
        mViewClickFillNumBiJiEight.setClickable(false);
        mViewClickFillNumBiJiNine.setClickable(false);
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
}
