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
import com.lz.sddr.view.liugongshudu.LiuGongShuDuGrid;
import java.util.ArrayList;
import java.util.List;

public class LiuGongShuDuLevelActivity extends BaseActivity {
    private boolean mBooleanAutoUpdateNumSwitch;
    private boolean mBooleanDoubleClickFillSwitch;
    private boolean mBooleanGameCanStartClick;
    private boolean mBooleanIsDk;
    private boolean mBooleanLeftNumNoticeSwitch;
    private boolean mBooleanSimilarNumNoticeSwitch;
    private int mIntCurrentErrorCnts;
    private int mIntExtraErrorCnt;
    private int mIntMaxErrorCnts;
    private int mIntUseTipsCnt;
    private List<String> mListCanCheXiaoString;
    private List<LiuGongShuDuGrid> mListGrid;
    private long mLongGameTime;
    private String mStringGameType;
    private String mStringLevel;
    private String mStringMode;
    private TextView mTextBiJiBtnFive;
    private TextView mTextBiJiBtnFour;
    private TextView mTextBiJiBtnOne;
    private TextView mTextBiJiBtnSix;
    private TextView mTextBiJiBtnThree;
    private TextView mTextBiJiBtnTwo;
    private TextView mTextErrorCnt;
    private TextView mTextFillBtnFiveRemain;
    private TextView mTextFillBtnFourRemain;
    private TextView mTextFillBtnOneRemain;
    private TextView mTextFillBtnSixRemain;
    private TextView mTextFillBtnThreeRemain;
    private TextView mTextFillBtnTwoRemain;
    private TextView mTextLevelNum;
    private TextView mTextMaxErrorCnt;
    private View mViewClickFillNumBiJiFive;
    private View mViewClickFillNumBiJiFour;
    private View mViewClickFillNumBiJiOne;
    private View mViewClickFillNumBiJiSix;
    private View mViewClickFillNumBiJiThree;
    private View mViewClickFillNumBiJiTwo;
    private boolean isCheXiaoing = false;

    /**
     * Saved per-level progress, read back with Gson; the field names are the JSON keys, so
     * renaming them breaks existing saves.
     */
    class LevelStatusData{
        private long spendTime;
        private int errorTimes;
        private int maxErrorTimes;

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
     * One saved cell, in the same order as mListGrid; the field names are the JSON keys, as with
     * LevelStatusData.
     */
    class GridData{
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
     * Fills the board and buttons from the level data, then restores a saved game if one has
     * filled cells, or starts fresh.
     */
    private void setLevelData(JingDianShuDuLevelBean data) {

        // Only game types other than "mrtz" show a level number.
        if (!"mrtz".equals(mStringGameType)) {
            int level = data.getLevel();
            mTextLevelNum.setText("关卡"+level);
        } else{
            mTextLevelNum.setText("每日挑战");
        }

        mTextErrorCnt.setText("0");
        // Limit is the level's allowed wrong times plus the extra count, e.g. 3 + 1 gives 4.
        mIntMaxErrorCnts = data.getMaxWrongTimes()+mIntExtraErrorCnt;//设置允许的最大错误次数
        mTextMaxErrorCnt.setText("/"+mIntMaxErrorCnts);

        LevelDataBean levelBean = data.getLevelData();

        // Six counters, one for each digit 1 to 6, counting the cells not shown at the start.
        List<Integer> defaultRemainList = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            defaultRemainList.add(0);
        }
        if (levelBean!=null) {
            List<List<LevelDataBean.GridsBean>> list = levelBean.getGrids();
            // Grid data is applied only when there are exactly 6 rows of 6 cells; otherwise the
            // cells keep whatever they held before.
            if (list!=null && list.size()==6) {
                for (int i = 0; i < list.size(); i++) {
                    List<LevelDataBean.GridsBean> innerList = list.get(i);
                    if (innerList!=null && innerList.size()==6) {
                        for (int j = 0; j < innerList.size(); j++) {
                            LevelDataBean.GridsBean gridBean = innerList.get(j);
                            if (gridBean!=null) {
                                // Row i, column j maps to index i*6+j, e.g. row 2, column 3 is
                                // cell 15.
                                LiuGongShuDuGrid curGrid = mListGrid.get(i * 6 + j);
                                curGrid.setGridData(gridBean);

                                int num = gridBean.getNum();
                                int show = gridBean.getShow();
                                if (show != 1) {
                                    try {
                                        // A num outside 1 to 6 throws here; the exception is
                                        // caught, so that cell is left out of the counts.
                                        int curCnt = defaultRemainList.get(num - 1);
                                        defaultRemainList.set(num - 1, (curCnt + 1));
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }

        // Rule data is set only after every cell has its level data, so each cell sees the whole
        // board.
        for (LiuGongShuDuGrid liuGongShuDuGrid : mListGrid){
            if(liuGongShuDuGrid==null){
                continue;
            }
            liuGongShuDuGrid.setRuleListData(mListGrid);
        }


        for (int i = 0; i < defaultRemainList.size(); i++) {
            TextView curTextView = null;
            switch (i){
                case 0:
                    curTextView = mTextFillBtnOneRemain;
                    break;
                case 1:
                    curTextView = mTextFillBtnTwoRemain;
                    break;
                case 2:
                    curTextView = mTextFillBtnThreeRemain;
                    break;
                case 3:
                    curTextView = mTextFillBtnFourRemain;
                    break;
                case 4:
                    curTextView = mTextFillBtnFiveRemain;
                    break;
                case 5:
                    curTextView = mTextFillBtnSixRemain;
                    break;
            }

            if (curTextView!=null) {
                curTextView.setText(defaultRemainList.get(i)+"");
            }

        }

        //是否显示剩余数目
        mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingLeftNumNoticeSwitch();
        setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);

        //是否开启相似数字提示
        mBooleanSimilarNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingSimilarNumNoticeSwitch();


        //一次点击输入答案开关
        mBooleanDoubleClickFillSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingDoubleClickFillSwitch();

        //填数后自动更新铅笔提示状态
        mBooleanAutoUpdateNumSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingAutoUpdateNumSwitch();

        // Skin types 0, 1 and 2 pick a colour; any other value keeps the light default.
        int biJiNormalTextColor = getResources().getColor(R.color.color_game_fillbiji_resume_light);
        switch (SharedPreferencesUtil.getInstance(this).getSkinType()) {
            case 0:
                biJiNormalTextColor = getResources().getColor(R.color.color_game_fillbiji_resume_light);
                break;
            case 1:
                biJiNormalTextColor = getResources().getColor(R.color.color_game_fillbiji_resume_eye);
                break;
            case 2:
                biJiNormalTextColor = getResources().getColor(R.color.color_game_fillbiji_resume_night);
                break;
        }
        //重置铅笔填空键颜色并设为可点击
        mTextBiJiBtnOne.setTextColor(biJiNormalTextColor);
        mTextBiJiBtnTwo.setTextColor(biJiNormalTextColor);
        mTextBiJiBtnThree.setTextColor(biJiNormalTextColor);
        mTextBiJiBtnFour.setTextColor(biJiNormalTextColor);
        mTextBiJiBtnFive.setTextColor(biJiNormalTextColor);
        mTextBiJiBtnSix.setTextColor(biJiNormalTextColor);
        mViewClickFillNumBiJiOne.setClickable(true);
        mViewClickFillNumBiJiTwo.setClickable(true);
        mViewClickFillNumBiJiThree.setClickable(true);
        mViewClickFillNumBiJiFour.setClickable(true);
        mViewClickFillNumBiJiFive.setClickable(true);
        mViewClickFillNumBiJiSix.setClickable(true);

        // Starts play; it runs either at once or when the interstitial ad finishes or fails, and
        // unlocks start clicks first.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                mBooleanGameCanStartClick = true;
                //为true时表示存档中没有已填写文字的格子
                boolean isHasData = false;
                String gridDataString = SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this).getResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel);
                try {
                    if (!TextUtils.isEmpty(gridDataString)) {
                        isHasData = true;
                        List<GridData> list = mGson.fromJson(gridDataString, new TypeToken<List<GridData>>() {
                        }.getType());
                        for (GridData gridData : list) {
                            if (!TextUtils.isEmpty(gridData.getText())) {
                                isHasData = false;
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Fresh start: select the first cell whose status is 5 by firing its click
                // callback, then stop.
                if (TextUtils.isEmpty(gridDataString) || isHasData) {
                    for (LiuGongShuDuGrid liuGongShuDuGrid : mListGrid) {
                        if (liuGongShuDuGrid.getmIntGridStatus() == 5) {
                            OnDoubleClickListener.MyClickCallBack myClickCallBack = liuGongShuDuGrid.getMyClickCallBack();
                            if (myClickCallBack != null) {
                                myClickCallBack.oneClick();
                            }
                            break;
                        }
                    }
                } else {
                    String statusDataString = SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this).getResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel);
                    if (!TextUtils.isEmpty(statusDataString)) {
                        LevelStatusData statusData = mGson.fromJson(statusDataString, LevelStatusData.class);
                        long spendTime = statusData.getSpendTime();
                        // The timer is stopped before the saved spent time replaces mLongGameTime,
                        // so counting continues from the saved value.
                        cancleAddGameTime();
                        mLongGameTime = spendTime;
                        startAddGameTime();

                        int dataErrorTimes = statusData.getErrorTimes();
                        int dataMaxErrorTimes = statusData.getMaxErrorTimes();
                        // The saved limit can only raise the limit computed from the level data,
                        // never lower it.
                        if (dataMaxErrorTimes>mIntMaxErrorCnts){
                            mIntMaxErrorCnts = dataMaxErrorTimes;
                        }
                        mTextMaxErrorCnt.setText("/"+mIntMaxErrorCnts);
                        // A saved error count at or above the limit is restored as one below it,
                        // e.g. saved 5 with limit 4 gives 3, so the resumed game always leaves one
                        // more error before the limit is reached.
                        if (dataErrorTimes>=mIntMaxErrorCnts){
                            mIntCurrentErrorCnts = mIntMaxErrorCnts-1;
                            mTextErrorCnt.setText(mIntCurrentErrorCnts+"");
                        } else {
                            mIntCurrentErrorCnts = dataErrorTimes;
                            mTextErrorCnt.setText(dataErrorTimes+"");
                        }

                    }

                    mIntUseTipsCnt = SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this).getResumeLevelTishiCnt(mStringMode,mBooleanIsDk,mStringLevel);
                    // Saved entries are matched to cells by position, so the save must hold at
                    // least as many entries as mListGrid.
                    List<GridData> list = mGson.fromJson(gridDataString, new TypeToken<List<GridData>>() {
                    }.getType());

                    List<Integer> listTotalRemains = new ArrayList<>();
                    List<Integer> listCompleteRemains = new ArrayList<>();
                    for (int i = 0; i < 6; i++) {
                        listTotalRemains.add(0);
                        listCompleteRemains.add(0);
                    }
                    int mintGridBiJiTextNormalColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                    switch (SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this).getSkinType()) {
                        case 0:
                            mintGridBiJiTextNormalColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                            break;
                        case 1:
                            mintGridBiJiTextNormalColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                            break;
                        case 2:
                            mintGridBiJiTextNormalColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                            break;
                    }
                    LiuGongShuDuGrid selectedGrid = null;
                    // Every cell is first blanked, its pencil marks hidden and its status set to
                    // 5, so nothing from the previous board survives before the saved state is
                    // applied.
                    for (int i = 0; i < mListGrid.size(); i++) {
                        LiuGongShuDuGrid liuGongShuDuGrid = mListGrid.get(i);
                        List<TextView> listTextView = liuGongShuDuGrid.getmListTextBiJi();
                        for (TextView textView : listTextView){
                            textView.setTextColor(mintGridBiJiTextNormalColor);
                            textView.setBackgroundColor(Color.parseColor("#00000000"));
                            textView.setVisibility(View.INVISIBLE);
                        }
                        liuGongShuDuGrid.setGridText("");
                        liuGongShuDuGrid.setGridStatus(5);
                        GridData gridData = list.get(i);
                        if (gridData.isSelected()){
                            selectedGrid = liuGongShuDuGrid;
                        }
                        String text = gridData.getText();
                        int status = gridData.getStatus();
                        liuGongShuDuGrid.setGridStatus(status);
                        if (!TextUtils.isEmpty(text)) {
                            liuGongShuDuGrid.setGridText(text);
                            liuGongShuDuGrid.getmTextGridNum().setVisibility(View.VISIBLE);
                            // Only cells with non-zero status count, both here and in the totals
                            // below, so status 0 cells never change the remaining counts.
                            if(status != 0){
                                int curCnt = listCompleteRemains.get(Integer.parseInt(text)-1);
                                listCompleteRemains.set(Integer.parseInt(text)-1,(curCnt+1));
                            }
                        }else{
                            List<Integer> biJiList = gridData.getBiJiShowList();
                            if (biJiList!=null && biJiList.size()>0){
                                liuGongShuDuGrid.getmTextGridNum().setVisibility(View.INVISIBLE);
                                for (int number : biJiList){
                                    // Pencil mark numbers 1 to 6 map to text view indexes 0 to 5;
                                    // numbers outside the list are skipped.
                                    int position = number-1;
                                    if (position>=0&&position<listTextView.size()){
                                        TextView textView = listTextView.get(position);
                                        textView.setTextColor(mintGridBiJiTextNormalColor);
                                        textView.setBackgroundColor(Color.parseColor("#00000000"));
                                        textView.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }

                        // Totals are counted by each cell's answer, while completions are counted
                        // by the digit actually written.
                        if(status != 0){
                            int position = liuGongShuDuGrid.getmIntAnswerNum()-1;
                            int curCnt = listTotalRemains.get(position);
                            listTotalRemains.set(position,(curCnt+1));
                        }
                    }

                    for (int i = 0; i < listTotalRemains.size(); i++) {

                        TextView curTextView = null;
                        switch (i){
                            case 0:
                                curTextView = mTextFillBtnOneRemain;
                                break;
                            case 1:
                                curTextView = mTextFillBtnTwoRemain;
                                break;
                            case 2:
                                curTextView = mTextFillBtnThreeRemain;
                                break;
                            case 3:
                                curTextView = mTextFillBtnFourRemain;
                                break;
                            case 4:
                                curTextView = mTextFillBtnFiveRemain;
                                break;
                            case 5:
                                curTextView = mTextFillBtnSixRemain;
                                break;
                        }

                        if(curTextView!=null){
                            int totalRemain = listTotalRemains.get(i);
                            int completedRemain = listCompleteRemains.get(i);
                            // Remaining per digit is total minus completed, e.g. 6 cells whose
                            // answer is 3 and 4 cells showing 3 gives 2; it is clamped at 0
                            // because written digits need not match the answers.
                            int remain = totalRemain-completedRemain;
                            if (remain<0){
                                remain=0;
                            }
                            curTextView.setText(remain+"");
                        }

                    }


                    //获取最新父页面是否显示剩余数目并更新UI
                    mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this).getGameSettingLeftNumNoticeSwitch();
                    setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);

                    //更新铅笔键显示状态
                    checkShowBiJiBtnStatus();

                    // The saved selected cell is reselected only after the digit buttons and
                    // counts are updated.
                    if (selectedGrid!=null) {
                        selectedGrid.getMyClickCallBack().oneClick();
                    }
                }
                calculateQiPanData();
                // Undo history is cleared and seeded with the current board, except while an undo
                // is running.
                if (!isCheXiaoing()){
                    mListCanCheXiaoString.clear();
                    addCanCheXiaoAction();
                }
                // The timer starts from mLongGameTime, which on resume holds the saved spent time.
                startAddGameTime();
            }
        };

        // Without an interstitial flag of "1", or for a VIP user, the game starts at once;
        // otherwise it starts after the ad.
        if (!"1".equals(data.getShowcp()) || SharedPreferencesUtil.getInstance(this).getIsVip()){
            runnable.run();
        } else {
            //播放插屏广告，结束后再开始游戏
            AdPlayUtil.getInstance(this).playCpAd(this, new AdPlayUtil.AdPlayStatus() {
                @Override
                public void playShow(AdShowBean adShowBean) {}

                @Override
                public void playSuccess(AdSuccessBean adSuccessBean) {
                    // The game starts whether the ad succeeds or fails; the ad action is reported
                    // only after the game has started.
                    runnable.run();
                    if(adSuccessBean!=null){
                        String codeId = adSuccessBean.getCodeid();
                        String adType = adSuccessBean.getType();
                        int clickCnt = adSuccessBean.getClickCnt();
                        GameActionUpLoadUtil.submitAdAction(LiuGongShuDuLevelActivity.this,mStringMode,adType,codeId,clickCnt);
                    }
                }

                @Override
                public void playFailed(AdErrorBean adErrorBean) {
                    runnable.run();
                }
            });
        }
    }
}
