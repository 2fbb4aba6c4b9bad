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
import com.lz.sddr.view.juchishudu.JuChiShuDuGrid;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class JuChiShuDuLevelActivity extends BaseActivity {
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
    private View mViewClickFillNumBiJiEight;
    private View mViewClickFillNumBiJiFive;
    private View mViewClickFillNumBiJiFour;
    private View mViewClickFillNumBiJiLeft;
    private View mViewClickFillNumBiJiNine;
    private View mViewClickFillNumBiJiOne;
    private View mViewClickFillNumBiJiRight;
    private View mViewClickFillNumBiJiSeven;
    private View mViewClickFillNumBiJiSix;
    private View mViewClickFillNumBiJiThree;
    private View mViewClickFillNumBiJiTwo;
    private List<JuChiShuDuGrid> mListGrid;
    private TextView mTextErrorCnt;
    private TextView mTextMaxErrorCnt;
    private TextView mTextFillBtnEightRemain;
    private TextView mTextFillBtnFiveRemain;
    private TextView mTextFillBtnFourRemain;
    private TextView mTextFillBtnNineRemain;
    private TextView mTextFillBtnOneRemain;
    private TextView mTextFillBtnSevenRemain;
    private TextView mTextFillBtnSixRemain;
    private TextView mTextFillBtnThreeRemain;
    private TextView mTextFillBtnTwoRemain;
    private TextView mTextBiJiBtnEight;
    private TextView mTextBiJiBtnFive;
    private TextView mTextBiJiBtnFour;
    private TextView mTextBiJiBtnNine;
    private TextView mTextBiJiBtnOne;
    private TextView mTextBiJiBtnSeven;
    private TextView mTextBiJiBtnSix;
    private TextView mTextBiJiBtnThree;
    private TextView mTextBiJiBtnTwo;
    private TextView mTextLevelNum;
    private String mStringGameType;
    private String mStringMode;
    private String mStringLevel;
    private long mLongGameTime;
    private List<String> mListCanCheXiaoString;
    private boolean isCheXiaoing = false;

    /**
     * Fills the 81 grids from a level, shows the per-digit remaining counts and applies the saved
     * settings. The game only starts once the runnable below runs, which happens either right away
     * or after the interstitial ad ends. A non-null jingDianData is required.
     */
    private void setLevelData(JingDianShuDuLevelBean jingDianData) {
        // The "mrtz" game type shows a fixed daily-challenge title instead of the level number.
        if(!"mrtz".equals(mStringGameType)) {
            int mIntLevel=jingDianData.getLevel();
            mTextLevelNum.setText("关卡" + mIntLevel);
        }else{
            mTextLevelNum.setText("每日挑战");
        }
        mTextErrorCnt.setText("0");
        // The error limit is the level's own limit plus the extra allowance in mIntExtraErrorCnt.
        // For example, 3 + 2 allows 5 errors.
        mIntMaxErrorCnts=jingDianData.getMaxWrongTimes()+mIntExtraErrorCnt;
        mTextMaxErrorCnt.setText("/"+mIntMaxErrorCnts);

        LevelDataBean levelData=jingDianData.getLevelData();
        List<Integer> leftRemainTimes = new ArrayList<Integer>();

        // There are nine counters, and the index is the digit minus one.
        for(int i0=0;i0<9;i0++){
            leftRemainTimes.add(0);
        }

        if(levelData!=null){
            List<List<LevelDataBean.GridsBean>> grids=levelData.getGrids();
            if(grids!=null){
                // The grid data is used only when it is exactly 9 rows of 9 cells. Any other shape
                // leaves every counter at 0 and no grid gets data.
                if(grids!=null&&grids.size()==9){
                    for(int i=0;i<grids.size();i++){
                        List<LevelDataBean.GridsBean> rowList=grids.get(i);
                        if(rowList!=null){
                            if(rowList!=null&&rowList.size()==9){
                                for(int j=0;j<rowList.size();j++){
                                    LevelDataBean.GridsBean gridsBean=rowList.get(j);
                                    if(gridsBean!=null){
                                        // mListGrid is in row-major order, so row i, column j maps
                                        // to index i * 9 + j. For example, row 2, column 3 maps to
                                        // 21. The list must hold at least 81 grids.
                                        JuChiShuDuGrid wanGGMimiGrid=mListGrid.get(i * 9 + j);
                                        wanGGMimiGrid.setGridData(gridsBean);

                                        int gridDataNumber=gridsBean.getNum();
                                        int gridDataShow=gridsBean.getShow();
                                        // Any cell not shown at the start must be filled by the
                                        // player, so it adds one to the remaining count for its
                                        // answer digit.
                                        if(gridDataShow!=1){
                                            // A number outside 1..9 throws an out-of-range error
                                            // here. That cell is then left out of the counts, and
                                            // the loop carries on.
                                            try{
                                                int dataIndex = gridDataNumber - 1;
                                                leftRemainTimes.set(dataIndex, leftRemainTimes.get(dataIndex) + 1);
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
            }
        }

        // This is a separate pass so that every grid already has its rule data before any grid
        // works out its QueJiao status from the list in the next loop.
        for(JuChiShuDuGrid gridTemp : mListGrid){
            if(gridTemp==null){
                continue;
            }
            gridTemp.setRuleListData(mListGrid);
        }
        for(JuChiShuDuGrid gridTemp : mListGrid){
            if(gridTemp==null){
                continue;
            }
            gridTemp.setQueJiaoStatus(mListGrid);
        }

        // Index 0..8 maps to the fill buttons for digits one..nine.
        for(int i=0;i<leftRemainTimes.size();i++){
            TextView showView=null;
            switch (i){
                case 0:
                    showView=mTextFillBtnOneRemain;
                    break;
                case 1:
                    showView=mTextFillBtnTwoRemain;
                    break;
                case 2:
                    showView=mTextFillBtnThreeRemain;
                    break;
                case 3:
                    showView=mTextFillBtnFourRemain;
                    break;
                case 4:
                    showView=mTextFillBtnFiveRemain;
                    break;
                case 5:
                    showView=mTextFillBtnSixRemain;
                    break;
                case 6:
                    showView=mTextFillBtnSevenRemain;
                    break;
                case 7:
                    showView=mTextFillBtnEightRemain;
                    break;
                case 8:
                    showView=mTextFillBtnNineRemain;
                    break;
            }
            if(showView!=null){
                showView.setText(leftRemainTimes.get(i)+"");
            }
        }

        mBooleanLeftNumNoticeSwitch= SharedPreferencesUtil.getInstance(this).getGameSettingLeftNumNoticeSwitch();
        setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);
        mBooleanSimilarNumNoticeSwitch=SharedPreferencesUtil.getInstance(this).getGameSettingSimilarNumNoticeSwitch();
        mBooleanDoubleClickFillSwitch=SharedPreferencesUtil.getInstance(this).getGameSettingDoubleClickFillSwitch();
        mBooleanAutoUpdateNumSwitch=SharedPreferencesUtil.getInstance(this).getGameSettingAutoUpdateNumSwitch();

        // A skin type other than 0..2 keeps the light colour.
        int bijiColor=getResources().getColor(R.color.color_game_fillbiji_resume_light);
        int skinType=SharedPreferencesUtil.getInstance(this).getSkinType();
        switch (skinType){
            case 0:
                bijiColor=getResources().getColor(R.color.color_game_fillbiji_resume_light);
                break;
            case 1:
                bijiColor=getResources().getColor(R.color.color_game_fillbiji_resume_eye);
                break;
            case 2:
                bijiColor=getResources().getColor(R.color.color_game_fillbiji_resume_night);
                break;
        }

        mTextBiJiBtnOne.setTextColor(bijiColor);
        mTextBiJiBtnTwo.setTextColor(bijiColor);
        mTextBiJiBtnThree.setTextColor(bijiColor);
        mTextBiJiBtnFour.setTextColor(bijiColor);
        mTextBiJiBtnFive.setTextColor(bijiColor);
        mTextBiJiBtnSix.setTextColor(bijiColor);
        mTextBiJiBtnSeven.setTextColor(bijiColor);
        mTextBiJiBtnEight.setTextColor(bijiColor);
        mTextBiJiBtnNine.setTextColor(bijiColor);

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

        // Runs once per level load, on either a fresh start or a restore of saved progress. It
        // then builds the board summary, the first undo snapshot and starts the timer.
        Runnable startGameRunnable=new Runnable() {
            @Override
            public void run() {
                mBooleanGameCanStartClick=true;
                // Saved progress is restored only when at least one grid has text in it
                boolean isNotNullData=false;
                String resumeLevelData = SharedPreferencesUtil.getInstance(JuChiShuDuLevelActivity.this).getResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel);
                try{
                    // A save that fails to parse counts the same as no save, so the level starts
                    // fresh rather than failing.
                    if(!TextUtils.isEmpty(resumeLevelData)){
                        isNotNullData=true;
                        List<GridData> listGridData=mGson.fromJson(resumeLevelData,new TypeToken<List<GridData>>(){}.getType());
                        boolean isNullData=true;
                        for(GridData gridDataTemp : listGridData){
                            if(!TextUtils.isEmpty(gridDataTemp.getText())){
                                isNullData=false;
                                break;
                            }
                        }
                        if(isNullData){
                            isNotNullData=false;
                        }
                    }
                }catch (Exception e){
                    isNotNullData=false;
                    e.printStackTrace();
                }

                // On a fresh start, the first grid with status 5 is selected by simulating a
                // single click. Only that one is selected, because of the break.
                if(TextUtils.isEmpty(resumeLevelData)||!isNotNullData){
                    for(JuChiShuDuGrid juChiShuDuGrid : mListGrid){
                        if(juChiShuDuGrid.getmIntGridStatus()==5){
                            OnDoubleClickListener.MyClickCallBack myClickCallBack = juChiShuDuGrid.getMyClickCallBack();
                            if(myClickCallBack!=null){
                                myClickCallBack.oneClick();
                            }
                            break;
                        }
                    }
                }else{
                    String levelStatusData = SharedPreferencesUtil.getInstance(JuChiShuDuLevelActivity.this).getResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel);
                    if(!TextUtils.isEmpty(levelStatusData)){
                        LevelStatusData statusData = mGson.fromJson(levelStatusData, LevelStatusData.class);
                        long resumeSpendTime = statusData.getSpendTime();

                        // The timer is stopped before mLongGameTime is overwritten and then
                        // restarted, so that time keeps counting from the saved value.
                        cancleAddGameTime();
                        mLongGameTime=resumeSpendTime;
                        startAddGameTime();

                        int errorTimes = statusData.getErrorTimes();
                        int maxErrorTimes = statusData.getMaxErrorTimes();

                        // The larger of the saved limit and the current limit is kept, so an extra
                        // allowance gained since saving is not lost. For example, a saved 4
                        // against a current 5 gives 5.
                        mIntMaxErrorCnts=maxErrorTimes>mIntMaxErrorCnts?maxErrorTimes:mIntMaxErrorCnts;
                        mTextMaxErrorCnt.setText("/"+mIntMaxErrorCnts+"");

                        // A save that already hit the limit is brought back with one error left.
                        // For example, with a limit of 5, a saved 5 resumes at 4.
                        if(errorTimes>=mIntMaxErrorCnts){
                            mIntCurrentErrorCnts=mIntMaxErrorCnts-1;
                            mTextErrorCnt.setText(mIntCurrentErrorCnts+"");
                        }else{
                            mIntCurrentErrorCnts=errorTimes;
                            mTextErrorCnt.setText(errorTimes+"");
                        }
                    }

                    mIntUseTipsCnt=SharedPreferencesUtil.getInstance(JuChiShuDuLevelActivity.this).getResumeLevelTishiCnt(mStringMode,mBooleanIsDk,mStringLevel);
                    // The first parse above succeeded if control reaches here. The saved list
                    // needs one entry per grid, in mListGrid order, or get(i) below fails.
                    List<GridData> listGridData=mGson.fromJson(resumeLevelData,new TypeToken<List<GridData>>(){}.getType());
                    List<Integer> expectNums = new ArrayList<>();
                    List<Integer> currentNums = new ArrayList<>();
                    for(int i=0;i<9;i++){
                        expectNums.add(0);
                        currentNums.add(0);
                    }

                    boolean isSelected=false;
                    JuChiShuDuGrid selectedJiugGridTemp=null;

                    int biJiTouMingColor=getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                    int skinType1=SharedPreferencesUtil.getInstance(JuChiShuDuLevelActivity.this).getSkinType();
                    switch (skinType1){
                        case 0:
                            biJiTouMingColor=getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                            break;
                        case 1:
                            biJiTouMingColor=getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                            break;
                        case 2:
                            biJiTouMingColor=getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                            break;
                    }

                    // Every note view is hidden and made transparent first, so that only the notes
                    // in the save reappear.
                    for(int i=0;i<mListGrid.size();i++){
                        JuChiShuDuGrid jiugGrid = mListGrid.get(i);
                        List<TextView> listTextViews = jiugGrid.getmListTextBiJi();
                        for(TextView textView : listTextViews){
                            textView.setTextColor(biJiTouMingColor);
                            textView.setBackgroundColor(Color.parseColor("#00000000"));
                            textView.setVisibility(View.INVISIBLE);
                        }
                    }

                    for(int i=0;i<mListGrid.size();i++){
                        JuChiShuDuGrid grid=mListGrid.get(i);
                        // Each grid is reset before the saved status and text are applied, so
                        // nothing from the fresh layout remains.
                        grid.setGridText("");
                        grid.setGridStatus(5);

                        GridData gridData=listGridData.get(i);

                        boolean selectedTemp=gridData.isSelected();
                        if(selectedTemp){
                            isSelected=true;
                            selectedJiugGridTemp=grid;
                        }

                        String text = gridData.getText();
                        int gridStatus = gridData.getStatus();
                        grid.setGridStatus(gridStatus);
                        if(!TextUtils.isEmpty(text)){
                            grid.setGridText(text);
                            grid.getmTextGridNum().setVisibility(View.VISIBLE);
                            // Cells with status 0 count toward neither the expected nor the placed
                            // totals.
                            if(gridStatus!=0){
                                // The saved text must be a digit from 1 to 9. Anything else throws
                                // here.
                                currentNums.set(Integer.parseInt(text)-1,currentNums.get(Integer.parseInt(text)-1)+1);
                            }
                        }else{
                            List<Integer> listBijiTemp = gridData.getBiJiShowList();
                            if(listBijiTemp!=null&&listBijiTemp.size()>0){
                                grid.getmTextGridNum().setVisibility(View.INVISIBLE);
                                List<TextView> listTextViews = grid.getmListTextBiJi();
                                for(Integer integer : listBijiTemp){
                                    int indexTemp=integer-1;
                                    // Note numbers outside the grid's note views are ignored.
                                    if(indexTemp>=0&&indexTemp<listTextViews.size()){
                                        TextView textView= listTextViews.get(indexTemp);
                                        textView.setTextColor(biJiTouMingColor);
                                        textView.setBackgroundColor(Color.parseColor("#00000000"));
                                        textView.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }

                        if(gridStatus!=0){
                            expectNums.set(grid.getmIntAnswerNum()-1,expectNums.get(grid.getmIntAnswerNum()-1)+1);
                        }

                    }

                    // The click happens after every grid is restored, so the selection works
                    // against the final board. If several entries are marked selected, the last
                    // one wins.
                    if(isSelected&&selectedJiugGridTemp!=null){
                        selectedJiugGridTemp.getMyClickCallBack().oneClick();
                    }

                    for(int i=0;i<expectNums.size();i++){
                        TextView showView=null;
                        switch (i){
                            case 0:
                                showView=mTextFillBtnOneRemain;
                                break;
                            case 1:
                                showView=mTextFillBtnTwoRemain;
                                break;
                            case 2:
                                showView=mTextFillBtnThreeRemain;
                                break;
                            case 3:
                                showView=mTextFillBtnFourRemain;
                                break;
                            case 4:
                                showView=mTextFillBtnFiveRemain;
                                break;
                            case 5:
                                showView=mTextFillBtnSixRemain;
                                break;
                            case 6:
                                showView=mTextFillBtnSevenRemain;
                                break;
                            case 7:
                                showView=mTextFillBtnEightRemain;
                                break;
                            case 8:
                                showView=mTextFillBtnNineRemain;
                                break;
                        }
                        if(showView!=null){
                            // Remaining equals expected minus placed, with a floor of 0. For
                            // example, 4 expected sevens with 5 placed shows 0.
                            int remainTimes=expectNums.get(i)-currentNums.get(i);
                            if(remainTimes<0){
                                remainTimes=0;
                            }
                            showView.setText(remainTimes+"");
                        }
                    }

                    mBooleanLeftNumNoticeSwitch=SharedPreferencesUtil.getInstance(JuChiShuDuLevelActivity.this).getGameSettingLeftNumNoticeSwitch();
                    setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);

                    checkShowBiJiBtnStatus();
                }
                calculateQiPanData();

                // A fresh undo history is started from this state unless an undo is in progress.
                if(!isCheXiaoing()) {
                    mListCanCheXiaoString.clear();
                    addCanCheXiaoAction();
                }

                startAddGameTime();
            }
        };

        String cpshow = jingDianData.getShowcp();
        // The interstitial ad is shown only when the level's showcp is "1" and the user is not
        // VIP. Otherwise the game starts at once.
        if("1".equals(cpshow)){
            boolean isVip = SharedPreferencesUtil.getInstance(JuChiShuDuLevelActivity.this).getIsVip();
            if(!isVip){
                AdPlayUtil.getInstance(JuChiShuDuLevelActivity.this).playCpAd(JuChiShuDuLevelActivity.this, new AdPlayUtil.AdPlayStatus() {

                    @Override
                    public void playSuccess(AdSuccessBean adSuccessBean) {
                        // The game starts whether the ad succeeds or fails. playShow alone never
                        // starts it.
                        startGameRunnable.run();

                        if(adSuccessBean!=null){
                            String codeId = adSuccessBean.getCodeid();
                            String adPlatform = adSuccessBean.getType();

                            int clickCnt = adSuccessBean.getClickCnt();
                            // Ad stats are reported under the "jc" tag only when a success bean is
                            // present.
                            GameActionUpLoadUtil.submitAdAction(JuChiShuDuLevelActivity.this,"jc",adPlatform,codeId,clickCnt);
                        }
                    }

                    @Override
                    public void playFailed(AdErrorBean adErrorBean) {
                        startGameRunnable.run();
                    }

                    @Override
                    public void playShow(AdShowBean adShowBean) {

                    }
                });
            }else{
                startGameRunnable.run();
            }
        }else{
            startGameRunnable.run();
        }

    }

    /**
     * Holds the saved state of one grid, read back with Gson. The field names are the JSON keys,
     * so renaming a field stops older saves from restoring that value.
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
     * Holds the saved error counts and elapsed time of a level, read back with Gson. As with
     * GridData, the field names are the JSON keys.
     */
    class LevelStatusData{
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
}
