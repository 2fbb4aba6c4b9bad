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
import com.lz.sddr.view.bagongshudu.BaGongShuDuGrid;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BaGongShuDuLevelActivity extends BaseActivity {
    private String mStringMode;
    private boolean mBooleanIsDk;
    private boolean mBooleanLeftNumNoticeSwitch;//数字完成提示开关

    private FrameLayout mFrameFloat;
    private LinearLayout mLinearQbbj;

    private boolean mBooleanGameCanStartClick;//游戏是否可以点击

    private boolean mBooleanIsResumeFromScanAdQbbj;//是否是从全笔迹广告界面返回的

    private Runnable mRunnableAfterCzVip;
    private View mViewClickAfterCzVip;

    private List<BaGongShuDuGrid> mListGrid;//8*8的格子

    private BaGongShuDuGrid mSelectedGrid;//最后选中的格子

    private TextView mTextFillBtnOneRemain;
    private TextView mTextFillBtnTwoRemain;
    private TextView mTextFillBtnThreeRemain;
    private TextView mTextFillBtnFourRemain;
    private TextView mTextFillBtnFiveRemain;
    private TextView mTextFillBtnSixRemain;
    private TextView mTextFillBtnSevenRemain;
    private TextView mTextFillBtnEightRemain;

    /**
     * The undo steps are stored as JSON strings of List<GridData>, with the newest at the end.
     */
    private List<String> mListCanCheXiaoString;//操作记录

    /**
     * This is the Gson shape of one grid inside an undo snapshot. Field names are the JSON keys,
     * so renaming them breaks reading saved snapshots.
     */
    class GridData {
        private String text;
        private int status;//格子状态
        List<Integer> biJiShowList;//笔迹显示的条目
        private boolean isSelected;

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
     * 全部笔记
     */
    private void onQuanBuBiJiClick() {
        if (!mBooleanGameCanStartClick) {
            return;
        }
        // Clicks stay blocked and game time stays paused until some path reopens them: the
        // runnable's end, a failed ad, or a dialog choice other than the ad.
        mBooleanGameCanStartClick = false;
        cancleAddGameTime();

        String scene = "allbj_" + mStringMode;
        if (mBooleanIsDk) {
            scene = "allbj_mrtz";
        }

        Runnable qbbjRunnable = new Runnable() {
            @Override
            public void run() {
                TiLiUtil.cutTili(BaGongShuDuLevelActivity.this, "tl_allbj");
                setQbbjStatusUI();
                startAddGameTime();
                int skinType = SharedPreferencesUtil.getInstance(BaGongShuDuLevelActivity.this).getSkinType();
                // Skin types other than 0, 1 and 2 keep the light colors.
                int bgColor = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                int textBgColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                switch (skinType) {
                    case 0://明亮
                        bgColor = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                        textBgColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                        break;
                    case 1://护眼
                        bgColor = getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                        textBgColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                        break;
                    case 2://黑夜
                        bgColor = getResources().getColor(R.color.color_game_grid_hangliegong_night);
                        textBgColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                        break;
                }

                for (BaGongShuDuGrid grid : mListGrid) {
                    if (grid == null) {
                        continue;
                    }

                    List<BaGongShuDuGrid> colList = grid.getmListColGrids();
                    List<BaGongShuDuGrid> rowList = grid.getmListRowGrids();
                    List<BaGongShuDuGrid> gridList = grid.getmListGongGrids();
                    List<TextView> biJiList = grid.getmListTextBiJi();
                    TextView gridTextView = grid.getmTextGridNum();
                    List<BaGongShuDuGrid> similarGridList = grid.getmListSimilarGrids();
                    List<TextView> similarBiJiList = grid.getmListSimilarBijiText();
                    if (colList == null || rowList == null || gridList == null
                            || biJiList == null || gridTextView == null || similarGridList == null
                            || similarBiJiList == null) {//数据不完整就过滤掉
                        continue;
                    }

                    int status = grid.getmIntGridStatus();
                    // Grids with status 0, 1 or 3 keep their content. Only the other statuses are
                    // cleared and filled with all notes.
                    if (status == 0 || status == 1) {//这些状态的格子不处理
                        continue;
                    } else if (status == 3) {
                        continue;
                    }

                    //隐藏所有笔记
                    for (TextView biJiText : biJiList) {
                        biJiText.setVisibility(View.INVISIBLE);
                    }

                    // The filled number is read before the grid text is set to empty, so the fill
                    // button for that number can still be updated below.
                    String filledNum = grid.getmStringFilledNum();
                    //隐藏中间数字
                    gridTextView.setVisibility(View.INVISIBLE);
                    grid.setGridText("");

                    // The selected grid gets status 4 and every other processed grid gets 5.
                    if (grid != mSelectedGrid) {//设置格子状态
                        grid.setGridStatus(5);
                    } else {
                        grid.setGridStatus(4);
                    }

                    if (similarGridList != null && similarGridList.size() > 0) {//取消相似格子的提示
                        for (BaGongShuDuGrid otherGrid : similarGridList) {
                            if (otherGrid == null) {
                                continue;
                            }
                            int otherStatus = otherGrid.getmIntGridStatus();
                            // Similar grids in this grid's row, column or box also get the base
                            // background, except status 2. Every similar grid has its own status
                            // set again, and then the list is emptied.
                            if (colList.contains(otherGrid) || rowList.contains(otherGrid) || gridList.contains(otherGrid)) {
                                otherGrid.setGridStatus(otherStatus);
                                if (otherStatus != 2) {//状态2的格子不改背景色
                                    otherGrid.setBgColor(bgColor);
                                }
                            } else {
                                otherGrid.setGridStatus(otherStatus);
                            }
                        }
                        //清空标记列表
                        similarGridList.clear();
                    }

                    if (similarBiJiList != null && similarBiJiList.size() > 0) {
                        for (TextView biJi : similarBiJiList) {
                            if (biJi == null) {
                                continue;
                            }
                            biJi.setTextColor(textBgColor);
                            biJi.getPaint().setFakeBoldText(false);
                            biJi.setBackgroundColor(Color.parseColor("#00000000"));
                        }
                        similarBiJiList.clear();
                    }

                    if (!TextUtils.isEmpty(filledNum)) {
                        checkShowFillNumBtnStatus(Integer.parseInt(filledNum), false);
                    }

                    //重新添加笔记
                    List<String> showBiJiNumList = new ArrayList<>();
                    // The candidates are 1 to 8 for an 8*8 board. Numbers held by status 0, 1 or 3
                    // grids in the same column, row or box are removed. If the column holds 2 and
                    // 5 and the row holds 5 and 7, notes 1, 3, 4, 6 and 8 stay.
                    showBiJiNumList.add("1");
                    showBiJiNumList.add("2");
                    showBiJiNumList.add("3");
                    showBiJiNumList.add("4");
                    showBiJiNumList.add("5");
                    showBiJiNumList.add("6");
                    showBiJiNumList.add("7");
                    showBiJiNumList.add("8");
                    for (BaGongShuDuGrid row : colList) {
                        if (row == null) {
                            continue;
                        }
                        int rowStatus = row.getmIntGridStatus();
                        if (rowStatus == 0 || rowStatus == 1 || rowStatus == 3) {//排除同列已有的数字
                            String rowText = row.getmStringFilledNum();
                            // The list starts with no repeats, so a value held in both row and
                            // column is removed once and the second contains check just skips it.
                            if (showBiJiNumList.contains(rowText)) {
                                showBiJiNumList.remove(rowText);
                            }
                        }
                    }

                    for (BaGongShuDuGrid col : rowList) {
                        if (col == null) {
                            continue;
                        }
                        int colStatus = col.getmIntGridStatus();
                        if (colStatus == 0 || colStatus == 1 || colStatus == 3) {//排除同行已有的数字
                            String colText = col.getmStringFilledNum();
                            if (showBiJiNumList.contains(colText)) {
                                showBiJiNumList.remove(colText);
                            }
                        }
                    }

                    for (BaGongShuDuGrid grid3 : gridList) {
                        if (grid3 == null) {
                            continue;
                        }
                        int gridStatus2 = grid3.getmIntGridStatus();
                        if (gridStatus2 == 0 || gridStatus2 == 1 || gridStatus2 == 3) {//排除同宫已有的数字
                            String gridText2 = grid3.getmStringFilledNum();
                            if (showBiJiNumList.contains(gridText2)) {
                                showBiJiNumList.remove(gridText2);
                            }
                        }
                    }

                    for (String showText : showBiJiNumList) {
                        if (TextUtils.isEmpty(showText)) {
                            continue;
                        }
                        // Note number n is shown by the TextView at index n-1. The bounds check
                        // skips numbers the note list has no slot for.
                        int index = Integer.parseInt(showText) - 1;
                        if (index >= 0 && index < biJiList.size()) {
                            TextView ti = biJiList.get(index);
                            ti.setVisibility(View.VISIBLE);

                            ti.setTextColor(textBgColor);
                            ti.setBackgroundColor(Color.parseColor("#00000000"));
                        }
                    }
                }
                // The click flag is opened only for the replayed click on the selected grid, so a
                // callback gated on it can run. It is closed again until all refreshes finish at
                // the end of the runnable.
                mBooleanGameCanStartClick = true;
                if (mSelectedGrid != null) {
                    mSelectedGrid.getMyClickCallBack().oneClick();
                }
                mBooleanGameCanStartClick = false;
                //刷新笔记按钮状态
                checkShowBiJiBtnStatus();
                //重新计算棋盘数据
                calculateQiPanData();
                // A snapshot is recorded only outside undo, so restoring a board never pushes a
                // new step.
                if (!isCheXiaoing()) {
                    addCanCheXiaoAction();
                }

                mBooleanGameCanStartClick = true;
            }
        };
        String finalScene = scene;
        AdPlayUtil.AdPlayStatus adPlayStatus = new AdPlayUtil.AdPlayStatus() {
            @Override
            public void playSuccess(AdSuccessBean successBean) {
                // The runnable always calls cutTili for "tl_allbj", so on the ad path clearTili is
                // called first.
                TiLiUtil.clearTili(BaGongShuDuLevelActivity.this, "tl_allbj");
                qbbjRunnable.run();
                if (successBean != null) {
                    String codeid = successBean.getCodeid();
                    String type = successBean.getType();
                    int clickCnt = successBean.getClickCnt();
                    GameActionUpLoadUtil.submitAdAction(BaGongShuDuLevelActivity.this, finalScene, type, codeid, clickCnt);
                }
            }

            @Override
            public void playShow(AdShowBean showBean) {
                // This marks that the all-notes ad was shown, so the return from the ad screen can
                // be told apart.
                mBooleanIsResumeFromScanAdQbbj = true;
            }

            @Override
            public void playFailed(AdErrorBean errorBean) {
                startAddGameTime();
                mBooleanGameCanStartClick = true;
                if (errorBean != null) {
                    if (errorBean.getErrorCode() == -1) {
                        ToastUtils.showShortToast(BaGongShuDuLevelActivity.this, "");
                    } else {
                        ToastUtils.showShortToast(BaGongShuDuLevelActivity.this, "广告加载失败,无法获得全部笔记道具");
                    }
                }
            }
        };
        QBBJStatusBean qbbjStatusBean = getQbbjStatusBean();
        // With no status bean or status 0, all notes apply at once. Otherwise the dialog offers an
        // ad, a VIP recharge, or other choices.
        if (qbbjStatusBean == null || qbbjStatusBean.getQbbjStatus() == 0) {
            qbbjRunnable.run();
        } else {
            FloatShowUtil.showNotiliQbbj_tishi(BaGongShuDuLevelActivity.this, 0, mFrameFloat, new IOnBtnClick() {
                @Override
                public void onClick(Object... objs) {
                    int type = (int) objs[0];
                    if (type == 0) {//看广告获取
                        AdPlayUtil.getInstance(BaGongShuDuLevelActivity.this).playJlAd(BaGongShuDuLevelActivity.this, adPlayStatus);
                    } else {
                        mBooleanGameCanStartClick = true;
                        if (1 == type) {//充值vip
                            // After the VIP recharge, the all-notes view is the one to click
                            // again, and no runnable is kept.
                            mViewClickAfterCzVip = mLinearQbbj;
                            mRunnableAfterCzVip = null;
                            ClickBean clickBean = new ClickBean();
                            clickBean.setMethod("czVip");
                            ClickUtil.click(BaGongShuDuLevelActivity.this, clickBean);
                        } else {
                            // Game time restarts only for choices other than the ad and the VIP
                            // recharge.
                            startAddGameTime();
                        }
                    }
                }
            });
        }
    }

    private boolean isCheXiaoing = false;

    public boolean isCheXiaoing() {
        return isCheXiaoing;
    }

    /**
     * 撤消
     */
    private void onCheXiaoClick() {
        if (mListCanCheXiaoString == null || mListCanCheXiaoString.size() <= 0) {//没有什么操作就不处理了。
            return;
        }
        // Undo needs all 64 grids of the 8*8 board, because snapshots are restored by index.
        if (mListGrid == null || mListGrid.size() != 64) {//还是要判断是否有数据，及是否完整
            return;
        }
        if (!mBooleanGameCanStartClick) {
            //如果游戏不能点击就不再处理
            return;
        }
        if (isCheXiaoing) {//正在撤消的时候也不处理
            return;
        }
        isCheXiaoing = true;
        // The undo list holds one snapshot per step, and its last entry is the current board, so
        // undo restores the entry before it. With 3 snapshots, index 1 is restored and index 2 is
        // removed. With only 1 snapshot there is nothing earlier, so undo returns and the busy
        // flag is cleared.
        int type = mListCanCheXiaoString.size() - 2;
        if (type < 0) {
            isCheXiaoing = false;
            return;
        }
        String qiPanString = mListCanCheXiaoString.get(type);
        Type collectionType = new TypeToken<List<GridData>>() {
        }.getType();
        List<GridData> oldDataList = mGson.fromJson(qiPanString, collectionType);
        // A snapshot whose size differs from the board is not applied, and the busy flag is
        // cleared.
        if (oldDataList.size() != mListGrid.size()) {
            isCheXiaoing = false;
            return;
        }

        List<Integer> answerNumList = new ArrayList<>();
        List<Integer> contentNumList = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            answerNumList.add(0);
            contentNumList.add(0);
        }

        int skinType = SharedPreferencesUtil.getInstance(BaGongShuDuLevelActivity.this).getSkinType();
        int bgColor = getResources().getColor(R.color.color_game_grid_hangliegong_light);
        int textBgColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
        switch (skinType) {
            case 0://明亮
                bgColor = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                textBgColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                break;
            case 1://护眼
                bgColor = getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                textBgColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                break;
            case 2://黑夜
                bgColor = getResources().getColor(R.color.color_game_grid_hangliegong_night);
                textBgColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                break;
        }

        BaGongShuDuGrid oldSelectedGrid = null;//选中的格子
        for (int i = 0; i < mListGrid.size(); i++) {
            BaGongShuDuGrid gridNew = mListGrid.get(i);
            //隐藏所有笔记
            List<TextView> biJiList = gridNew.getmListTextBiJi();
            for (TextView biJiText : biJiList) {
                biJiText.setTextColor(textBgColor);
                biJiText.setBackgroundColor(Color.parseColor("#00000000"));
                biJiText.setVisibility(View.INVISIBLE);
            }

            //重置格子
            gridNew.setGridText("");
            // Each grid is reset to status 5 first, then given its saved status, text and notes.
            gridNew.setGridStatus(5);

            GridData oldData = oldDataList.get(i);
            if (oldData.isSelected()) {
                oldSelectedGrid = gridNew;
            }

            String oldText = oldData.getText();
            int oldStatus = oldData.getStatus();
            gridNew.setGridStatus(oldStatus);//设置状态
            if (!TextUtils.isEmpty(oldText)) {
                gridNew.setGridText(oldText);
                gridNew.getmTextGridNum().setVisibility(View.VISIBLE);
                // Placed numbers are counted per digit only for grids with a status other than 0.
                // The saved text must be a digit from 1 to 8.
                if (oldStatus != 0) {
                    int num = contentNumList.get(Integer.parseInt(oldText) - 1);
                    contentNumList.set(Integer.parseInt(oldText) - 1, (num + 1));
                }
            } else {
                List<Integer> biJiShowList = oldData.getBiJiShowList();
                if (biJiShowList != null && biJiShowList.size() > 0) {
                    //重新添加笔记
                    for (Integer integer : biJiShowList) {
                        int index = integer - 1;
                        if (index >= 0 && index < biJiList.size()) {
                            TextView ti = biJiList.get(index);
                            ti.setTextColor(textBgColor);
                            ti.setBackgroundColor(Color.parseColor("#00000000"));
                            ti.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            // Answer totals are counted over the same non-zero status grids, so remain = answers -
            // placed. If digit 8 is the answer in 8 such grids and 5 show 8, the button shows 3.
            // Negative values show as 0.
            if (oldStatus != 0) {
                int num = answerNumList.get(gridNew.getmIntAnswerNum() - 1);
                answerNumList.set(gridNew.getmIntAnswerNum() - 1, (num + 1));
            }
        }
        // The selected grid is clicked again only after every grid is restored, so its highlights
        // come from the restored state.
        if (oldSelectedGrid != null) {
            //恢复选中的格子
            oldSelectedGrid.getMyClickCallBack().oneClick();
        }

        //更新填数按钮剩余数量
        for (int i = 0; i < answerNumList.size(); i++) {
            // Indices 0 to 7 map to the remain labels of buttons one to eight.
            TextView textFillBtnRemain = null;
            switch (i) {
                case 0:
                    textFillBtnRemain = mTextFillBtnOneRemain;
                    break;
                case 1:
                    textFillBtnRemain = mTextFillBtnTwoRemain;
                    break;
                case 2:
                    textFillBtnRemain = mTextFillBtnThreeRemain;
                    break;
                case 3:
                    textFillBtnRemain = mTextFillBtnFourRemain;
                    break;
                case 4:
                    textFillBtnRemain = mTextFillBtnFiveRemain;
                    break;
                case 5:
                    textFillBtnRemain = mTextFillBtnSixRemain;
                    break;
                case 6:
                    textFillBtnRemain = mTextFillBtnSevenRemain;
                    break;
                case 7:
                    textFillBtnRemain = mTextFillBtnEightRemain;
                    break;
            }
            if (textFillBtnRemain != null) {
                int remain = answerNumList.get(i) - contentNumList.get(i);
                remain = remain < 0 ? 0 : remain;
                textFillBtnRemain.setText(remain + "");
            }
        }

        //重新设置是否显示剩余数量
        mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(BaGongShuDuLevelActivity.this).getGameSettingLeftNumNoticeSwitch();
        setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);

        //刷新笔记按钮状态
        checkShowBiJiBtnStatus();

        //删除最后一步
        mListCanCheXiaoString.remove(mListCanCheXiaoString.size() - 1);
        isCheXiaoing = false;
    }

    private boolean isCaChuing = false;

    /**
     * 擦除
     */
    private void onCaChuClick() {
        if (!mBooleanGameCanStartClick) {
            return;
        }
        if (mSelectedGrid == null) {
            return;
        }
        int status = mSelectedGrid.getmIntGridStatus();
        if (status == 3 || status == 1 || status == 0) {//这些状态的格子不能擦除
            return;
        }

        boolean hasBjOrApply = false;
        if (!TextUtils.isEmpty(mSelectedGrid.getmStringFilledNum())) {
            hasBjOrApply = true;
        } else {//笔迹位置有数据
            Iterator<TextView> iterator = mSelectedGrid.getmListTextBiJi().iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getVisibility() == View.VISIBLE) {
                    hasBjOrApply = true;
                    break;
                }
            }
        }
        // Erasing goes ahead only when the grid has a filled number or at least one visible note.
        if (!hasBjOrApply) {//已经有回答或者笔迹就可以擦除
            return;
        }
        // The flag is set and cleared around one synchronous call, so it only stops a nested erase
        // while caChuGrid runs.
        if (isCaChuing) {//不让快速点击
            return;
        }
        isCaChuing = true;

        mSelectedGrid.caChuGrid();
        isCaChuing = false;
    }

    private boolean isTishiing = false;


    public boolean isTishiing() {
        return isTishiing;
    }

    public void setTishiing(boolean tishiing) {
        isTishiing = tishiing;
    }
}
