package com.lz.sddr.activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lz.lzadutis.bean.AdErrorBean;
import com.lz.lzadutis.bean.AdShowBean;
import com.lz.lzadutis.bean.AdSuccessBean;
import com.lz.lzadutis.utils.AdUtils.AdPlayUtil;
import com.lz.sddr.R;
import com.lz.sddr.bean.ClickBean;
import com.lz.sddr.bean.QBBJStatusBean;
import com.lz.sddr.interfac.IOnBtnClick;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.utils.ClickUtil;
import com.lz.sddr.utils.FloatShowUtil;
import com.lz.sddr.utils.HTTPUtils.GameActionUpLoadUtil;
import com.lz.sddr.utils.TiLiUtil;
import com.lz.sddr.utils.ToastUtils;
import com.lz.sddr.view.liugongshudu.LiuGongShuDuGrid;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class LiuGongShuDuLevelActivity extends BaseActivity {

    private List<LiuGongShuDuGrid> mListGrid;
    private LiuGongShuDuGrid mSelectedGrid;
    private TextView mTextFillBtnOneRemain;
    private TextView mTextFillBtnTwoRemain;
    private TextView mTextFillBtnThreeRemain;
    private TextView mTextFillBtnFourRemain;
    private TextView mTextFillBtnFiveRemain;
    private TextView mTextFillBtnSixRemain;
    private boolean mBooleanIsDk;
    private boolean mBooleanLeftNumNoticeSwitch;//填数字后是否提示剩余数字的状态
    private String mStringMode;
    private boolean mBooleanGameCanStartClick;
    private LinearLayout mLinearQbbj;
    private FrameLayout mFrameFloat;
    private View mViewClickAfterCzVip;
    private Runnable mRunnableAfterCzVip;
    private boolean mBooleanIsResumeFromScanAdQbbj;
    private List<String> mListCanCheXiaoString;

    /**
     * Undo snapshots are stored as JSON and decoded with Gson into this class, so the field names
     * status, text, isSelected and biJiShowList are the JSON keys. Renaming a field makes older
     * stored entries decode with that value missing. biJiShowList holds note digits 1 to 6.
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

    private void onQuanBuBiJiClick() {
        // The click flag blocks repeat taps until the action finishes or is abandoned. On the ad
        // path it stays false until the ad reports success or failure.
        if (!mBooleanGameCanStartClick) return;
        mBooleanGameCanStartClick = false;
        cancleAddGameTime();
        String euqBxClickStr = "allbj_" + mStringMode;
        // The upload label is "allbj_" plus the mode, or a fixed label when mBooleanIsDk is set.
        if(mBooleanIsDk) euqBxClickStr = "allbj_mrtz";
        final String finalEuqBxClickStr = euqBxClickStr;
        Runnable qbbjRunnable = new Runnable() {
            @Override
            public void run() {
                TiLiUtil.cutTili(LiuGongShuDuLevelActivity.this,"tl_allbj");
                setQbbjStatusUI();
                startAddGameTime();
                SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(LiuGongShuDuLevelActivity.this);
                int skinType = sp.getSkinType();
                int mColorBackSimilarGrid = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                int bijiNormalColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                // Skin 0 uses the light colours, 1 the eye colours and 2 the night colours. Any
                // other value keeps the light defaults set above.
                switch (skinType){
                    case 0:
                        mColorBackSimilarGrid = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                        bijiNormalColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                        break;
                    case 2:
                        mColorBackSimilarGrid = getResources().getColor(R.color.color_game_grid_hangliegong_night);
                        bijiNormalColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                        break;
                    case 1:
                        mColorBackSimilarGrid = getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                        bijiNormalColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                        break;
                }

                for (LiuGongShuDuGrid grid : mListGrid) {
                    if(grid == null) continue;
                    List<LiuGongShuDuGrid> gridCols = grid.getmListColGrids();
                    List<LiuGongShuDuGrid> gridRows = grid.getmListRowGrids();
                    List<LiuGongShuDuGrid> gridGongs = grid.getmListGongGrids();
                    List<TextView> listTextBiJi = grid.getmListTextBiJi();

                    TextView textNum = grid.getmTextGridNum();
                    List<LiuGongShuDuGrid> listSimilarGrid = grid.getmListSimilarGrids();
                    List<TextView> listSimilarBiJi = grid.getmListSimilarBijiText();
                    if(gridCols == null || gridRows == null || gridGongs == null
                            || listTextBiJi == null || textNum == null
                            || listSimilarGrid == null || listSimilarBiJi == null) continue;

                    int gridStatus = grid.getmIntGridStatus();
                    // Grids with status 0, 1 or 3 keep their content. Only the remaining grids are
                    // cleared and refilled with notes.
                    if(gridStatus == 0
                            || gridStatus == 1
                            || gridStatus == 3)
                        continue;

                    for(TextView tvBj : listTextBiJi){
                        tvBj.setVisibility(View.INVISIBLE);
                    }

                    String gridString = grid.getmStringFilledNum();
                    textNum.setVisibility(View.INVISIBLE);
                    grid.setGridText("");
                    //非选中格设为第5种状态,选中格设为第4种状态
                    if(grid!=mSelectedGrid) {
                        grid.setGridStatus(5);
                    }else{
                        grid.setGridStatus(4);
                    }

                    //调整相似格数据
                    if(listSimilarGrid != null && listSimilarGrid.size() > 0){
                        for(LiuGongShuDuGrid lGrid : listSimilarGrid){
                            if(lGrid == null) continue;
                            int lStatus = lGrid.getmIntGridStatus();
                            //相似格和该格同行、同列或同宫时才改背景色
                            if(!gridCols.contains(lGrid) && !gridRows.contains(lGrid) && !gridGongs.contains(lGrid)){
                                lGrid.setGridStatus(lStatus);
                                continue;
                            }

                            lGrid.setGridStatus(lStatus);
                            // Status 2 grids keep their own background. Only other similar grids
                            // sharing a row, column or gong get the highlight colour.
                            if(lStatus != 2) {
                                lGrid.setBgColor(mColorBackSimilarGrid);
                            }
                        }

                        // These lists belong to the grid and are emptied here, so the next
                        // selection starts without stale highlights.
                        listSimilarGrid.clear();
                    }

                    //清除原来相似格子的笔记
                    if(listSimilarBiJi != null && listSimilarBiJi.size() > 0){
                        for(TextView tv : listSimilarBiJi){
                            if(tv == null) continue;
                            tv.getPaint().setFakeBoldText(false);//去掉加粗
                            tv.setTextColor(bijiNormalColor);
                            tv.setBackgroundColor(Color.parseColor("#00000000"));
                        }

                        listSimilarBiJi.clear();
                    }

                    if(!TextUtils.isEmpty(gridString)) {
                        //需要更新顶部按钮的数量
                        checkShowFillNumBtnStatus(Integer.parseInt(gridString), false);
                    }

                    List<String> mListBiJiShow = new ArrayList<>();
                    mListBiJiShow.add("1");
                    mListBiJiShow.add("2");
                    mListBiJiShow.add("3");
                    mListBiJiShow.add("4");
                    mListBiJiShow.add("5");
                    mListBiJiShow.add("6");


                    // The candidate notes are 1 to 6 minus any digit held by a status 0, 1 or 3
                    // grid in the same column, row or gong. For example, with 2 and 5 in the row
                    // and 3 in the column, notes 1, 4 and 6 are shown.
                    for(LiuGongShuDuGrid colGrid : gridCols) {
                        if(colGrid == null) continue;
                        int colGridStatus = colGrid.getmIntGridStatus();
                        if(colGridStatus!=0 && colGridStatus!=3 && colGridStatus!=1) continue;
                        String colGridText = colGrid.getmStringFilledNum();
                        if(mListBiJiShow.contains(colGridText)){
                            //剔除已经存在的
                            mListBiJiShow.remove(colGridText);
                        }
                    }

                    for(LiuGongShuDuGrid colGrid : gridRows) {
                        if(colGrid == null) continue;
                        int colGridStatus = colGrid.getmIntGridStatus();
                        if(colGridStatus!=0 && colGridStatus!=3 && colGridStatus!=1) continue;
                        String colGridText = colGrid.getmStringFilledNum();
                        if(mListBiJiShow.contains(colGridText)){
                            //剔除已经存在的
                            mListBiJiShow.remove(colGridText);
                        }
                    }

                    for(LiuGongShuDuGrid colGrid : gridGongs) {
                        if(colGrid == null) continue;
                        int colGridStatus = colGrid.getmIntGridStatus();
                        if(colGridStatus!=0 && colGridStatus!=3 && colGridStatus!=1) continue;
                        String colGridText = colGrid.getmStringFilledNum();
                        if(mListBiJiShow.contains(colGridText)){
                            //剔除已经存在的
                            mListBiJiShow.remove(colGridText);
                        }
                    }

                    // Each note shown is digit minus 1 as an index into the note views. Indexes
                    // beyond the list are skipped rather than thrown.
                    for(String s : mListBiJiShow){
                        if(TextUtils.isEmpty(s)) continue;
                        int bijiIndex = Integer.parseInt(s)-1;
                        if(bijiIndex < 0 || bijiIndex >= listTextBiJi.size()) continue;
                        TextView tvBiJi = listTextBiJi.get(bijiIndex);
                        tvBiJi.setVisibility(View.VISIBLE);
                        tvBiJi.setTextColor(bijiNormalColor);
                        tvBiJi.setBackgroundColor(Color.parseColor("#00000000"));
                    }
                }

                // The click flag is raised only around the replayed click on the selected grid,
                // lowered again while notes and the board are checked, and raised at the end.
                mBooleanGameCanStartClick = true;
                if(mSelectedGrid != null){
                    mSelectedGrid.getMyClickCallBack().oneClick();
                }

                mBooleanGameCanStartClick = false;
                checkShowBiJiBtnStatus();
                //校验所有格子填写的状态
                calculateQiPanData();


                // Snapshots are recorded only outside an undo, so restoring a state never pushes a
                // new undo entry.
                if(!isCheXiaoing()){
                    //添加可撤销未操作
                    addCanCheXiaoAction();
                }

                mBooleanGameCanStartClick = true;
            }
        };
        final AdPlayUtil.AdPlayStatus adPlayStatus = new AdPlayUtil.AdPlayStatus() {
            @Override
            public void playSuccess(AdSuccessBean successBean) {
                // The success path clears the tili for "tl_allbj" before the runnable, which then
                // calls cutTili for the same key.
                TiLiUtil.clearTili(LiuGongShuDuLevelActivity.this,"tl_allbj");
                qbbjRunnable.run();
                // The ad action is uploaded only when a success bean is present. The notes are
                // filled either way.
                if(successBean != null){
                    String codeId = successBean.getCodeid();
                    String adType = successBean.getType();
                    int adNum = successBean.getClickCnt();
                    GameActionUpLoadUtil.submitAdAction(
                            LiuGongShuDuLevelActivity.this
                            ,finalEuqBxClickStr
                            ,adType
                            ,codeId
                            ,adNum);
                }
            }

            @Override
            public void playShow(AdShowBean showBean) {
                mBooleanIsResumeFromScanAdQbbj = true;
            }

            @Override
            public void playFailed(AdErrorBean errorBean) {
                // On failure, the timer and click flag are restored even when errorBean is null.
                // In that case no toast is shown.
                startAddGameTime();
                mBooleanGameCanStartClick = true;
                if(errorBean!=null){
                    if(errorBean.getErrorCode() == -1){
                        ToastUtils.showShortToast(LiuGongShuDuLevelActivity.this,"");
                    }else {
                        ToastUtils.showShortToast(LiuGongShuDuLevelActivity.this,"广告加载失败,无法获得全部笔记道具");
                    }
                }
            }
        };
        //全都笔记需要增加提示的
        QBBJStatusBean qbbjStatusBean = getQbbjStatusBean();
        // With no status bean or status 0, notes are filled at once with no prompt.
        if(qbbjStatusBean == null
                || qbbjStatusBean.getQbbjStatus() == 0){
            qbbjRunnable.run();
        }else{
            FloatShowUtil.showNotiliQbbj_tishi(this, 0, mFrameFloat, new IOnBtnClick() {
                @Override
                public void onClick(Object... objects) {
                    int position = (int) objects[0];
                    // Position 0 plays a reward ad and leaves the click flag false. Position 1
                    // re-enables clicks and records mLinearQbbj for after the VIP flow without
                    // restarting the timer. Any other position restarts the timer.
                    if(position == 0){
                        AdPlayUtil.getInstance(LiuGongShuDuLevelActivity.this).playJlAd(LiuGongShuDuLevelActivity.this,adPlayStatus);
                    }else{
                        mBooleanGameCanStartClick = true;
                        if(1 == position) {
                            mViewClickAfterCzVip = mLinearQbbj;
                            mRunnableAfterCzVip = null;
                            ClickBean clickBean1 = new ClickBean();
                            clickBean1.setMethod("czVip");
                            ClickUtil.click(LiuGongShuDuLevelActivity.this, clickBean1);
                        }else{
                            startAddGameTime();
                        }
                    }
                }
            });
        }
    }

    public boolean isCheXiaoing() {
        return isCheXiaoing;
    }

    private boolean isCheXiaoing = false;
    private boolean isCaChuing = false;
    private boolean isTishiing = false;

    private void onCheXiaoClick() {
        if(mListCanCheXiaoString!=null && mListCanCheXiaoString.size()>0){
            // Undo applies only to the 36-grid board.
            if(mListGrid!=null && mListGrid.size() == 36) {
                if(!mBooleanGameCanStartClick)
                    return;
                if(isCheXiaoing) return;

                isCheXiaoing = true;

                //显示的是+1的,最新的格子数据是最后一个的size-2的
                int dataIndex = mListCanCheXiaoString.size()-2;
                if(dataIndex<0) {
                    isCheXiaoing = false;
                    return;
                }

                String lastData = mListCanCheXiaoString.get(dataIndex);
                Type type = new TypeToken<List<GridData>>(){}.getType();
                List<GridData> lastDataList = mGson.fromJson(lastData, type);

                // A snapshot whose length differs from the board would misalign the per-index
                // restore, so the undo is dropped.
                if(lastDataList.size() != mListGrid.size()){
                    isCheXiaoing = false;
                    return;
                }

                //记录下每个兄弟格子总共运算过一次次数
                List<Integer> listSelectTimes = new ArrayList<>();
                List<Integer> listSelectTimesAll = new ArrayList<>();
                //每个格子数量限制为6
                for(int i = 0; i< 6; i++){
                    listSelectTimes.add(0);
                    listSelectTimesAll.add(0);
                }

                /**
                 * 1、格子范围内文本恢复为原始状态
                 * 2、格子笔记恢复成原始状态
                 * 3、格子数字恢复为原始数据
                 */
                SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(this);
                int skinType = sp.getSkinType();
                int mColorBackSimilarGrid = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                int bijiNormalColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                switch (skinType){
                    case 0:
                        mColorBackSimilarGrid = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                        bijiNormalColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                        break;
                    case 2:
                        mColorBackSimilarGrid = getResources().getColor(R.color.color_game_grid_hangliegong_night);
                        bijiNormalColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                        break;
                    case 1:
                        mColorBackSimilarGrid = getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                        bijiNormalColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                        break;
                }

                LiuGongShuDuGrid selectedGrid = null;
                for(int i = 0; i< mListGrid.size(); i++){
                    LiuGongShuDuGrid grid = mListGrid.get(i);

                    List<TextView> listTextBiJi = grid.getmListTextBiJi();
                    for(TextView tv : listTextBiJi){
                        tv.setTextColor(bijiNormalColor);
                        tv.setBackgroundColor(Color.parseColor("#00000000"));
                        tv.setVisibility(View.INVISIBLE);
                    }

                    grid.setGridText("");
                    grid.setGridStatus(5);

                    GridData gridData = lastDataList.get(i);
                    if(gridData.isSelected()){
                        selectedGrid = grid;
                    }

                    String gridText = gridData.getText();
                    int gridStatus = gridData.getStatus();
                    grid.setGridStatus(gridStatus);
                    if(!TextUtils.isEmpty(gridText)){
                        grid.setGridText(gridText);
                        grid.getmTextGridNum().setVisibility(View.VISIBLE);
                        //求和该格子的兄弟格子个数是多少
                        //由于第一种状态不属于格子填入状态,不需要计算,放在被选格子详情中
                        if(gridStatus != 0) {
                            // The digit in gridText must be 1 to 6, or the index falls outside the
                            // six counters and throws. This counts the restored grids that show
                            // each digit, leaving out status 0 grids.
                            int sameNum = listSelectTimes.get(Integer.parseInt(gridText) - 1) + 1;
                            listSelectTimes.set(Integer.parseInt(gridText) - 1, sameNum);
                        }
                    }else{
                        //显示笔记
                        List<Integer> biJi = gridData.getBiJiShowList();
                        if(biJi != null && biJi.size() > 0) {
                            for(Integer bj : biJi){
                                int bjIndex = bj -1;
                                if(bjIndex < 0 || bjIndex >= listTextBiJi.size()) continue;
                                TextView bjTv = listTextBiJi.get(bjIndex);

                                bjTv.setTextColor(bijiNormalColor);
                                bjTv.setBackgroundColor(Color.parseColor("#00000000"));
                                bjTv.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    if (gridStatus != 0) {
                        //第一种状态不属于格子填入状态,不需要计算,放在被选格子详情中
                        int thisShuZi = grid.getmIntAnswerNum() - 1;
                        int sameNum = listSelectTimesAll.get(thisShuZi) + 1;
                        listSelectTimesAll.set(thisShuZi, sameNum);
                    }
                }

                // The selected grid's click is replayed only after all 36 grids are restored, so
                // whatever it recalculates sees the restored board rather than a half-reset one.
                if(selectedGrid != null){
                    selectedGrid.getMyClickCallBack().oneClick();
                }

                //顶部格子恢复数量
                for(int i = 0;i<listSelectTimesAll.size();i++){
                    TextView textView = null;
                    switch (i){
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
                    }

                    if(textView != null){
                        int thisNum = listSelectTimesAll.get(i);
                        int sameNum = listSelectTimes.get(i);
                        // The remaining count is the grids expecting this digit minus those
                        // already showing it, never below 0. For example, with 5 grids answering 3
                        // and 2 of them showing "3", the button shows 3.
                        int showNum = Math.max(thisNum - sameNum,0);
                        textView.setText(showNum+"");
                    }
                }


                // The remaining-number notice setting is re-read from preferences after each undo.
                mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingLeftNumNoticeSwitch();
                //是否开启数量提示
                setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);
                checkShowBiJiBtnStatus();

                // The current-board entry is removed only after a successful restore. Every early
                // return above leaves the list untouched and clears isCheXiaoing.
                mListCanCheXiaoString.remove(mListCanCheXiaoString.size()-1);//删除最后一个

                isCheXiaoing = false;
            }
        }
    }

    private void onCaChuClick() {
        if(!mBooleanGameCanStartClick) return;
        if(mSelectedGrid == null) return;

        // Grids with status 0, 1 or 3 cannot be erased.
        int gridStatus = mSelectedGrid.getmIntGridStatus();
        if(gridStatus == 3
                || gridStatus == 1
                || gridStatus == 0){
            return;
        }

        // Erasing proceeds only when the grid shows a filled number or at least one visible note.
        boolean hasValue = false;
        //1、判断格子有没有填写数据
        if(!TextUtils.isEmpty(mSelectedGrid.getmStringFilledNum())){
            hasValue = true;
        }

        //2、判断格子有没有显示笔记
        if(!hasValue){
            List<TextView> listBijiText = mSelectedGrid.getmListTextBiJi();
            for(TextView tvBiJi : listBijiText){
                if(tvBiJi.getVisibility() == View.VISIBLE){
                    hasValue = true;
                    break;
                }
            }
        }

        if(!hasValue) return;

        // isCaChuing is set around caChuGrid so a re-entrant erase while it runs is ignored.
        if(isCaChuing) return;
        isCaChuing = true;

        mSelectedGrid.caChuGrid();

        isCaChuing = false;
    }


    public boolean isTishiing() {
        return isTishiing;
    }

    public void setTishiing(boolean tishiing) {
        isTishiing = tishiing;
    }
}
