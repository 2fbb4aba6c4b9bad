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
import com.lz.sddr.view.jingdianshudu.JingDianShuDuGrid;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class JingDianShuDuLevelActivity extends BaseActivity {


    private TextView mTextFillBtnOneRemain;
    private TextView mTextFillBtnTwoRemain;
    private TextView mTextFillBtnThreeRemain;
    private TextView mTextFillBtnFourRemain;
    private TextView mTextFillBtnFiveRemain;
    private TextView mTextFillBtnSixRemain;
    private TextView mTextFillBtnSevenRemain;
    private TextView mTextFillBtnEightRemain;
    private TextView mTextFillBtnNineRemain;

    private JingDianShuDuGrid mSelectedGrid;

    /**
     * JSON board snapshots used for undo, oldest first. The last entry matches the current board.
     */
    private List<String> mListCanCheXiaoString;
    private List<JingDianShuDuGrid> mListGrid;
    private boolean isCheXiaoing = false;
    private boolean isCaChuing = false;
    private boolean isTishiing = false;


    private String mStringMode;
    private boolean mBooleanIsDk;
    private boolean mBooleanIsResumeFromScanAdQbbj;

    private boolean mBooleanLeftNumNoticeSwitch;



    private FrameLayout mFrameFloat;

    private LinearLayout mLinearQbbj;

    private View mViewClickAfterCzVip;
    private Runnable mRunnableAfterCzVip;

    private boolean mBooleanGameCanStartClick;

    /**
     * 全部笔记按钮点击事件
     */
    private void onQuanBuBiJiClick() {
       // This gate blocks a second tap until the notes are filled, the ad fails, or a dialog
       // choice clears it.
       if(!mBooleanGameCanStartClick){
            return;
        }
        mBooleanGameCanStartClick = false;
        // The game timer is paused here. It restarts in the runnable, on ad failure, or when the
        // dialog is dismissed with a choice other than ad or membership.
        cancleAddGameTime();

        String scene = "allbj_"+mStringMode;
        // Daily challenge reports under one fixed scene, whatever the mode.
        if(mBooleanIsDk){
            scene = "allbj_mrtz";
        }
        // Final copy so the ad callback below can capture it.
        final String finalScene = scene;
        // Fills every open cell with its possible digits as notes, then records the board for
        // undo.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                //消耗体力
                TiLiUtil.cutTili(JingDianShuDuLevelActivity.this, "tl_allbj");

                setQbbjStatusUI();
                startAddGameTime();
                int type = SharedPreferencesUtil.getInstance(JingDianShuDuLevelActivity.this).getSkinType();

                int colorGridUserGrid = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                int colorGridUserText = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);

                switch (type){
                    default:
                    case 0:
                        colorGridUserGrid = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                        colorGridUserText = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                        break;

                    case 1:
                        colorGridUserGrid = getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                        colorGridUserText = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                        break;

                    case 2:
                        colorGridUserGrid = getResources().getColor(R.color.color_game_grid_hangliegong_night);
                        colorGridUserText = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                        break;
                }


                // Fully transparent, used to clear note backgrounds.
                int colorHightLightBj = Color.parseColor("#00000000");

                for(JingDianShuDuGrid grid : mListGrid){
                    if(grid==null){
                        continue;
                    }
                    List<JingDianShuDuGrid> listCol = grid.getmListColGrids();
                    List<JingDianShuDuGrid> listRow = grid.getmListRowGrids();
                    List<JingDianShuDuGrid> listGong =  grid.getmListGongGrids();
                    List<JingDianShuDuGrid> listMabu =  grid.getmListMabuGrids();
                    List<TextView> listBiji = grid.getmListTextBiJi();
                    TextView textGerdNum =  grid.getmTextGridNum();
                    List<JingDianShuDuGrid> listSimilar = grid.getmListSimilarGrids();
                    List<TextView> listSimilarBiji = grid.getmListSimilarBijiText();


                    if(listCol!=null && listRow!=null && listGong!=null && listBiji!=null && textGerdNum!=null && listSimilar!=null && listSimilarBiji!=null) {
                        int status = grid.getmIntGridStatus();
                        // Statuses 0, 1 and 3 keep their number and are left as they are. The same
                        // three statuses count as occupied in the elimination loops below.
                        if(status==0 || status==1 || status==3){
                            continue; //持续显示的不用刷新
                        }

                        //先把笔记全部隐藏，然后再显示可以填的数
                        for (TextView textView : listBiji) {
                            textView.setVisibility(View.INVISIBLE);
                        }

                        String strInputNum = grid.getmStringFilledNum();
                        textGerdNum.setVisibility(View.INVISIBLE);
                        grid.setGridText("");
                        if (grid != mSelectedGrid) {
                            // The selected cell gets status 4 and every other refreshed cell gets
                            // 5.
                            grid.setGridStatus(5); //未选中的置为5，选中的置为4
                        }else {
                            grid.setGridStatus(4);

                        }

                        //把之前点击高亮显示的都恢复
                        if (listSimilar != null && listSimilar.size() > 0) {
                            for (JingDianShuDuGrid jdsdGrid : listSimilar) {
                                if(jdsdGrid==null){
                                    continue;
                                }
                                int status_g = jdsdGrid.getmIntGridStatus();

                                // Earlier highlights are undone. Peers in the same row, column or
                                // box also get the normal grid background, except those with
                                // status 2.
                                if(listCol.contains(jdsdGrid) || listRow.contains(jdsdGrid)
                                        || listGong.contains(jdsdGrid)){
                                    jdsdGrid.setGridStatus(status_g);  //刚开始进来的游戏格子是灰色，点击后高亮显示其他灰色游戏格子；恢复后应该变回灰色
                                    if(status_g!=2){
                                        jdsdGrid.setBgColor(colorGridUserGrid);
                                    }
                                }else{
                                    jdsdGrid.setGridStatus(status_g);
                                }
                            }
                            listSimilar.clear();
                        }

                        if (listSimilarBiji != null && listSimilarBiji.size() > 0) {
                            for (TextView textTemp : listSimilarBiji) {
                                if(textTemp==null){
                                    continue;
                                }
                                //恢复为普通笔记样式
                                int color_reset = colorGridUserText;
                                textTemp.setTextColor(color_reset);
                                textTemp.getPaint().setFakeBoldText(false); //去粗体
                                textTemp.setBackgroundColor(colorHightLightBj);
                            }
                            listSimilarBiji.clear();
                        }

                        // Any number already in the cell is cleared, so its fill button count is
                        // updated with false.
                        if(!TextUtils.isEmpty(strInputNum)){
                            int inputNum = Integer.parseInt(strInputNum);
                            checkShowFillNumBtnStatus(inputNum, false);
                        }

                        // Candidates start as 1 to 9. A digit is struck out only if a peer cell
                        // with status 0, 1 or 3 holds it. Numbers in cells with other statuses
                        // never remove a candidate. A row holding fixed 3 and 7 leaves 1, 2, 4, 5,
                        // 6, 8 and 9.
                        List<String> listCanFill = new ArrayList<>();
                        listCanFill.add("1");
                        listCanFill.add("2");
                        listCanFill.add("3");
                        listCanFill.add("4");
                        listCanFill.add("5");
                        listCanFill.add("6");
                        listCanFill.add("7");
                        listCanFill.add("8");
                        listCanFill.add("9");
                        for(JingDianShuDuGrid gridCol : listCol){
                            if(gridCol==null){
                                continue;
                            }
                            int statusCurrent = gridCol.getmIntGridStatus();
                            if(statusCurrent!=0 && statusCurrent!=1 && statusCurrent!=3){
                                continue;
                            }
                            String num = gridCol.getmStringFilledNum();
                            // num is a String, so remove takes the object, not an index. A null or
                            // absent value fails contains and removes nothing.
                            if(listCanFill.contains(num)){
                                listCanFill.remove(num);
                            }

                        }

                        for(JingDianShuDuGrid gridRow : listRow){
                            if (gridRow == null) {
                                continue;
                            }
                            int statusCurrent = gridRow.getmIntGridStatus();
                            if(statusCurrent!=0 && statusCurrent!=1 && statusCurrent!=3){
                                continue;
                            }

                            String num = gridRow.getmStringFilledNum();

                            if(listCanFill.contains(num)){
                                listCanFill.remove(num);
                            }

                        }

                        for(JingDianShuDuGrid gridGong : listGong){
                            if(gridGong==null){
                                continue;
                            }
                            int statusCurrent = gridGong.getmIntGridStatus();
                            if(statusCurrent!=0 && statusCurrent!=1 && statusCurrent!=3){
                                continue;
                            }

                            String num = gridGong.getmStringFilledNum();

                            if(listCanFill.contains(num)){
                                listCanFill.remove(num);
                            }

                        }

                        // Only in "wm" mode does the mabu group also remove candidates.
                        if("wm".equals(mStringMode) && listMabu!=null){
                            for(JingDianShuDuGrid gridMabu : listMabu){
                                if(gridMabu==null){
                                    continue;
                                }
                                int statusCurrent = gridMabu.getmIntGridStatus();
                                if(statusCurrent!=0 && statusCurrent!=1 && statusCurrent!=3){
                                    continue;
                                }

                                String num = gridMabu.getmStringFilledNum();

                                if(listCanFill.contains(num)){
                                    listCanFill.remove(num);
                                }

                            }
                        }


                        //显示可以填的数字笔记
                        for (String canFillNumber : listCanFill) {
                            if(TextUtils.isEmpty(canFillNumber)){
                                continue;
                            }
                            int intTemp = Integer.parseInt(canFillNumber);
                            // Candidate n maps to note view n-1. A cell with fewer note views
                            // skips the digits that do not fit.
                            int position = intTemp - 1;
                            if(position<0 || position>=listBiji.size()){
                                continue;
                            }

                            TextView gridTempText = listBiji.get(position);
                            gridTempText.setVisibility(View.VISIBLE);
                            gridTempText.setTextColor(colorGridUserText);
                            gridTempText.setBackgroundColor(colorHightLightBj);
                        }
                    }
                }

                // The flag is true only while the selected cell's click is replayed. It is false
                // again during saving and undo recording, and ends true at line 305.
                mBooleanGameCanStartClick = true;

                //重新触发选中格子的点击
                if(mSelectedGrid!=null){
                    mSelectedGrid.getMyClickCallBack().oneClick();
                }
                mBooleanGameCanStartClick = false;

                checkShowBiJiBtnStatus();
                //全部笔记之后，将当前盘上的数据遍历保存
                calculateQiPanData();
                // During an undo no new snapshot is recorded. Otherwise the stack would grow while
                // it is being unwound.
                if(!isCheXiaoing()){
                    addCanCheXiaoAction();
                }
                mBooleanGameCanStartClick = true;
            }
        };

        // With no status bean, or status 0, notes are filled at once. Otherwise the dialog offers
        // an ad or membership first.
        QBBJStatusBean bean = getQbbjStatusBean();

        final AdPlayUtil.AdPlayStatus adPlayStatus = new AdPlayUtil.AdPlayStatus() {
            @Override
            public void playSuccess(AdSuccessBean adSuccessBean) {
                //播放成功后的业务逻辑
                TiLiUtil.clearTili(JingDianShuDuLevelActivity.this, "tl_allbj");
                runnable.run();

                if(adSuccessBean!=null){
                    String codeid = adSuccessBean.getCodeid();
                    String adType = adSuccessBean.getType();
                    int adCallBack = adSuccessBean.getClickCnt();
                    //提交点击广告后结果到服务端
                    GameActionUpLoadUtil.submitAdAction(JingDianShuDuLevelActivity.this,finalScene,adType,codeid,adCallBack);
                }
            }

            @Override
            public void playShow(AdShowBean adShowBean) {
                //记录广告已展示，切换回来时使用
                mBooleanIsResumeFromScanAdQbbj = true;

            }

            @Override
            public void playFailed(AdErrorBean adErrorBean) {
                //播放失败后的逻辑
                startAddGameTime();
                mBooleanGameCanStartClick = true;

                if(adErrorBean!=null){
                    int errorCode = adErrorBean.getErrorCode();
                    if(errorCode==-1){
                        ToastUtils.showShortToast(JingDianShuDuLevelActivity.this,"");
                    }else {
                        ToastUtils.showShortToast(JingDianShuDuLevelActivity.this,"广告加载失败,无法获得全部笔记道具");
                    }
                }
            }
        };
        //需要时先弹窗选择看广告或开通会员，否则直接执行

        if(bean==null || bean.getQbbjStatus()==0){
            runnable.run();
        }else {
            FloatShowUtil.showNotiliQbbj_tishi(JingDianShuDuLevelActivity.this, 0, mFrameFloat, new IOnBtnClick() {
                @Override
                public void onClick(Object... values) {
                    // values[0] must be an Integer. 0 plays a rewarded ad, 1 opens membership, and
                    // any other value resumes the timer.
                    int type = (int)values[0];

                    if(type==0){
                        //播放广告
                        AdPlayUtil.getInstance(JingDianShuDuLevelActivity.this).playJlAd(JingDianShuDuLevelActivity.this,adPlayStatus);
                    }else {
                        mBooleanGameCanStartClick = true;
                        if(1==type){
                            //开通会员
                            mViewClickAfterCzVip = mLinearQbbj;
                            mRunnableAfterCzVip = null;
                            ClickBean beanCzVip = new ClickBean();
                            beanCzVip.setMethod("czVip");
                            ClickUtil.click(JingDianShuDuLevelActivity.this, beanCzVip);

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

    /**
     * 撤销操作：把棋盘恢复到上一次保存的数据
     */
    private void onCheXiaoClick() {

        //获得可以撤销的数据
        if (mListCanCheXiaoString == null || mListCanCheXiaoString.size() <= 0) {
            return ;
        }

        //获得格子数据
        if (mListGrid == null || mListGrid.size() != 81) {
            return ;
        }
        if (!mBooleanGameCanStartClick) {
            return ;
        }
        if (isCheXiaoing) {
            return ;
        }

        isCheXiaoing = true;

        int size = mListCanCheXiaoString.size();
        // The last snapshot is the board as it is now, so undo restores the one before it and
        // needs at least two. With three snapshots, index 1 is restored and index 2 is removed
        // below, leaving two.
        int position = size - 2;
        if (position < 0) {
            isCheXiaoing = false;
            return ;
        }

        String tempString = mListCanCheXiaoString.get(position);
        Type type = new TypeToken<List<GridData>>() {}.getType();
        List<GridData> listCheXiaoGridData = mGson.fromJson(tempString, type);
        // A snapshot of a different size cannot be mapped cell by cell, so it is ignored.
        if (listCheXiaoGridData.size() != mListGrid.size()) {
            isCheXiaoing = false;
            return ;
        }

        // Index 0 to 8 holds the counts for digits 1 to 9.
        List<Integer> listTotal = new ArrayList<>();
        List<Integer> listFilled = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            listTotal.add(0); //初始化
            listFilled.add(0);//初始化
        }

        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        int colorGridUserGrid = getResources().getColor(R.color.color_game_grid_hangliegong_light);
        int colorGridUserText = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
        int colorHightLightBj = Color.parseColor("#00000000");

        switch (skinType) {
            default:
            case 0:
                colorGridUserGrid = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                colorGridUserText = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                break;

            case 1:
                colorGridUserGrid = getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                colorGridUserText = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                break;

            case 2:
                colorGridUserGrid = getResources().getColor(R.color.color_game_grid_hangliegong_night);
                colorGridUserText = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                break;
        }

        //选取当前的选中格子出来
        JingDianShuDuGrid tempCurrentSelGrid = null;
        for (int i = 0; i < mListGrid.size(); i++) {
            JingDianShuDuGrid grid = mListGrid.get(i);
            List<TextView> listBjTextView = grid.getmListTextBiJi();
            for (TextView textView : listBjTextView) {
                textView.setTextColor(colorGridUserText);
                textView.setBackgroundColor(colorHightLightBj);

                textView.setVisibility(View.INVISIBLE);
            }
            grid.setGridText(""); //清空
            // Reset to blank grey first. The saved status then overwrites it.
            grid.setGridStatus(5); //灰色

            GridData gridData = listCheXiaoGridData.get(i);
            boolean isSelected = gridData.isSelected();
            if (isSelected) {
                tempCurrentSelGrid = grid;
            }

            String text = gridData.getText();
            int status = gridData.getStatus();
            grid.setGridStatus(status);
            if (!TextUtils.isEmpty(text)) {
                grid.setGridText(text);
                grid.getmTextGridNum().setVisibility(View.VISIBLE);

                // Counts how many of each digit are already on the board. Text must be "1" to "9",
                // or parseInt or the index into the nine counters fails. Cells with status 0 are
                // not counted.
                if (status != 0) {
                    int position_t = Integer.parseInt(text) - 1;
                    listFilled.set(position_t, listFilled.get(position_t) + 1);
                }
            } else {
                List<Integer> listShowBiJi = gridData.getBiJiShowList();
                if (listShowBiJi != null && listShowBiJi.size() > 0) {
                    for (Integer integer : listShowBiJi) {
                        int position_t = integer - 1;
                        if (position_t >= 0 && position_t < listBjTextView.size()) {
                            TextView textView = listBjTextView.get(position_t);
                            textView.setTextColor(colorGridUserText);
                            textView.setBackgroundColor(colorHightLightBj);
                            textView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            // Counts each cell's answer digit, skipping status 0. The left count is answers minus
            // filled, floored at 0. Digit 4 answering six such cells with two filled shows 4.
            if (status != 0) {
                int answerNum = grid.getmIntAnswerNum();
                int position_t = answerNum - 1;
                listTotal.set(position_t, listTotal.get(position_t) + 1);
            }

        }

        //重新触发选中格子的点击
        if(tempCurrentSelGrid!=null){
            // Replays the click on the cell that was selected when the snapshot was taken, to
            // restore its highlights.
            tempCurrentSelGrid.getMyClickCallBack().oneClick();
        }

        //设置对应的left数字
        for (int i = 0; i < listTotal.size(); i++) {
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
                int left = listTotal.get(i) - listFilled.get(i);
                if (left < 0) {
                    left = 0;
                }
                textView.setText(left + "");
            }
        }

        mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingLeftNumNoticeSwitch();

        setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);
        checkShowBiJiBtnStatus();
        //移除掉现在的数据
        mListCanCheXiaoString.remove(mListCanCheXiaoString.size() - 1);
        isCheXiaoing = false;
    }

    /**
     * 一个格子的存储数据（状态、文本、选中状态、笔记），撤销时用来恢复棋盘
     */
    class GridData {
        private int status;
        private String text;
        private boolean isSelected;
        //当前笔记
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

    private void onCaChuClick() {
        if(!mBooleanGameCanStartClick){
            return;
        }
       if(mSelectedGrid==null){
           return;
       }

       int status = mSelectedGrid.getmIntGridStatus();
       // Cells with status 0, 1 or 3 cannot be erased.
       if(status==3 || status==1 || status==0){
           return; //这些状态的格子不能擦除
       }

       String number = mSelectedGrid.getmStringFilledNum();
       boolean isHasNumber = !TextUtils.isEmpty(number);

       // With no number, the cell still counts as erasable if any note is visible.
       if(!isHasNumber){
           List<TextView> listBiJi = mSelectedGrid.getmListTextBiJi();
           for(TextView textView : listBiJi){
               if(textView.getVisibility()==View.VISIBLE){
                   isHasNumber = true;
                   break;
               }
           }

       }

       if(!isHasNumber){
           return; //没有数字也没有笔记
       }

        if (isCaChuing) {
            return ;
        }

        // Guard against re-entry while the cell is being erased.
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
