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
import com.lz.sddr.view.duijiaoxianshudu.DuiJiaoXianShuDuGrid;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Play screen for sudoku with a diagonal rule. A cell's candidates leave out the digits in its
 * row, column, box and diagonal lists. Undo replays JSON board snapshots.
 */
public class DuiJiaoXianShuDuLevelActivity extends BaseActivity {
    private boolean mBooleanGameCanStartClick;
    private boolean mBooleanIsDk;
    private boolean mBooleanIsResumeFromScanAdQbbj;
    private boolean mBooleanLeftNumNoticeSwitch;
    private FrameLayout mFrameFloat;
    private List<DuiJiaoXianShuDuGrid> mListGrid;// 所有的格子list
    private DuiJiaoXianShuDuGrid mSelectedGrid;//当前选中的格子
    private LinearLayout mLinearQbbj;//全部笔记按钮的布局
    private View mViewClickAfterCzVip;
    private Runnable mRunnableAfterCzVip;
    /**
     * Board snapshots as JSON strings, oldest first. Undo needs at least two.
     */
    private List<String> mListCanCheXiaoString;// 可撤销的棋盘数据记录
    private TextView mTextFillBtnOneRemain;
    private TextView mTextFillBtnTwoRemain;
    private TextView mTextFillBtnThreeRemain;
    private TextView mTextFillBtnFourRemain;
    private TextView mTextFillBtnFiveRemain;
    private TextView mTextFillBtnSixRemain;
    private TextView mTextFillBtnSevenRemain;
    private TextView mTextFillBtnEightRemain;
    private TextView mTextFillBtnNineRemain;

    // 防止撤销、擦除、提示重复执行的标记
    private boolean isCheXiaoing = false;
    private boolean isCaChuing = false;
    private boolean isTishiing = false;

    /**
     * 全部笔记按钮的点击事件
     */
    private void onQuanBuBiJiClick() {
        if (!mBooleanGameCanStartClick) {
            return;
        }
        // Input stays locked until the ad or dialog settles. The lock is released at the end of
        // the note fill, on ad failure, and on any dialog choice other than watching the ad.
        mBooleanGameCanStartClick = false;
        // The game clock is paused here and restarted after the note fill, on ad failure, and when
        // the dialog is dismissed.
        cancleAddGameTime();
        // The scene tag reports which mode the ad was watched in when the ad action is uploaded.
        String clickScene = mBooleanIsDk ? "allbj_mrtz" : "allbj_djx";
        // 执行全部笔记
        Runnable subRunnable = new Runnable() {
            @Override
            public void run() {
                TiLiUtil.cutTili(DuiJiaoXianShuDuLevelActivity.this, "tl_allbj");
                // 设置全部笔记按钮的状态
                setQbbjStatusUI();
                startAddGameTime();//全部笔记成功点击，把开始游戏的时间继续走

                // Skin 0, 1 or 2 picks the light, eye-care or night colours. Any other value keeps
                // the light defaults set above.
                int skinType = SharedPreferencesUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).getSkinType();
                int lineColumnColor = getResources().getColor(R.color.color_game_grid_hangliegong_light);// 行列宫格子背景颜色 和 相同格子数字背景颜色
                int biJiTextColorNormal = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);// 笔记字体颜色
                switch (skinType) {
                    case 0:
                        lineColumnColor = getResources().getColor(R.color.color_game_grid_hangliegong_light);// 行列宫格子背景颜色 和 相同格子数字背景颜色
                        biJiTextColorNormal = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);// 笔记字体颜色
                        break;
                    case 1:
                        lineColumnColor = getResources().getColor(R.color.color_game_grid_hangliegong_eye);// 行列宫格子背景颜色 和 相同格子数字背景颜色
                        biJiTextColorNormal = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);// 笔记字体颜色
                        break;
                    case 2:
                        lineColumnColor = getResources().getColor(R.color.color_game_grid_hangliegong_night);// 行列宫格子背景颜色 和 相同格子数字背景颜色
                        biJiTextColorNormal = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);// 笔记字体颜色
                        break;
                }

                for (DuiJiaoXianShuDuGrid tempGrid : mListGrid) {
                    if (tempGrid == null) {
                        continue;
                    }
                    List<DuiJiaoXianShuDuGrid> mListColGrids = tempGrid.getmListColGrids();
                    List<DuiJiaoXianShuDuGrid> mListRowGrids = tempGrid.getmListRowGrids();
                    List<DuiJiaoXianShuDuGrid> mListGongGrids = tempGrid.getmListGongGrids();
                    List<DuiJiaoXianShuDuGrid> mListDuiJiaoXianGrids = tempGrid.getmListDuiJiaoXianGrids();
                    List<TextView> mListTextBiJi = tempGrid.getmListTextBiJi();// 笔记集合
                    List<View> mListViewBiJiBg = tempGrid.getmListViewBiJiBg();// 笔记背景集合
                    TextView mTextGridNum = tempGrid.getmTextGridNum();// 格子数字控件
                    // 相同格子集合
                    List<DuiJiaoXianShuDuGrid> mListSimilarGrids = tempGrid.getmListSimilarGrids();
                    List<TextView> mListSimilarBijiText = tempGrid.getmListSimilarBijiText();
                    List<View> mListSimilarBijiBg = tempGrid.getmListSimilarBijiBg();
                    if (mListColGrids == null || mListRowGrids == null || mListGongGrids == null || mListTextBiJi == null ||
                            mListViewBiJiBg == null || mTextGridNum == null || mListSimilarGrids == null ||
                            mListSimilarBijiText == null || mListDuiJiaoXianGrids == null || mListSimilarBijiBg == null) {
                        continue;
                    }
                    int gridStatus = tempGrid.getmIntGridStatus();

                    // Cells with status 0, 1 or 3 keep their number and notes. Every other cell is
                    // emptied and given fresh candidate notes.
                    if (gridStatus == 0 || gridStatus == 1 || gridStatus == 3) {
                        // 状态为 0、1、3 的格子不进行任何处理
                        continue;
                    }
                    // 笔记全部隐藏
                    for (TextView textView : mListTextBiJi) {
                        textView.setVisibility(View.INVISIBLE);
                    }
                    for (View view : mListViewBiJiBg) {
                        view.setVisibility(View.INVISIBLE);
                    }
                    // 将格子的数字置空
                    String stringFilledNum = tempGrid.getmStringFilledNum();// 单击填写的数字
                    mTextGridNum.setVisibility(View.INVISIBLE);// 数字都设为不可见
                    tempGrid.setGridText("");// 单击填写的数字置空
                    // 不是选中的格子就设为空白状态，选中的格子保持选中状态
                    if (tempGrid != mSelectedGrid) {
                        tempGrid.setGridStatus(5);// 恢复未选中的空白格子状态
                    } else {
                        tempGrid.setGridStatus(4);// 选中的状态
                    }
                    // 处理这个格子的相同格子
                    if (mListSimilarGrids != null && mListSimilarGrids.size() > 0) {
                        for (DuiJiaoXianShuDuGrid grid : mListSimilarGrids) {//相同格子数字，那就重置被填写格子颜色
                            if (grid == null) {
                                continue;
                            }
                            int gridStatus1 = grid.getmIntGridStatus();
                            // Cells that share a line with this cell get their own status set
                            // again, and, unless their status is 2, the row, column and box
                            // background. Other highlighted cells only get their status set again.
                            if (mListColGrids.contains(grid) || mListRowGrids.contains(grid) || mListGongGrids.contains(grid) || mListDuiJiaoXianGrids.contains(grid)) {//如果方格属于同一行、列、宫或对角线，就恢复其颜色
                                grid.setGridStatus(gridStatus1);
                                // 还要注意恢复格子颜色
                                if (gridStatus1 != 2) {
                                    grid.setBgColor(lineColumnColor);
                                }
                            } else {
                                grid.setGridStatus(gridStatus1);
                            }
                        }
                        // 最后清空当前的格子相同数字集合
                        mListSimilarGrids.clear();
                    }
                    // 处理相同数字的笔记
                    if (mListSimilarBijiText != null && mListSimilarBijiText.size() > 0) {
                        for (int i = 0; i < mListSimilarBijiText.size(); i++) {
                            TextView mTextBiJi = mListSimilarBijiText.get(i);
                            // The background list is read in step with the text list at the same
                            // index, so it must be at least as long.
                            View viewBiJiBg = mListSimilarBijiBg.get(i);
                            if (mTextBiJi != null && viewBiJiBg != null) {
                                // 笔记字体颜色
                                mTextBiJi.setTextColor(biJiTextColorNormal);
                                mTextBiJi.getPaint().setFakeBoldText(false);//恢复笔记加粗
                                viewBiJiBg.setBackgroundColor(Color.parseColor("#00000000"));//恢复笔记背景透明
                            }
                        }
                        // 清空相同数字的笔记集合
                        mListSimilarBijiText.clear();
                        mListSimilarBijiBg.clear();
                    }
                    // 如果填写的数字不为空，那就更新对应数字按钮的状态
                    if (!TextUtils.isEmpty(stringFilledNum)) {
                        int filledNum = Integer.parseInt(stringFilledNum);
                        checkShowFillNumBtnStatus(filledNum, false);
                    }
                    // 找出行、列、宫、对角线中还没出现的数字，显示在笔记中
                    List<String> tampList = new ArrayList<>();// 这个格子可以填写的数字
                    // Candidates are strings so they can be compared with getmStringFilledNum.
                    // remove(Object) takes out one matching entry, which is enough because each
                    // digit appears once.
                    tampList.add("1");
                    tampList.add("2");
                    tampList.add("3");
                    tampList.add("4");
                    tampList.add("5");
                    tampList.add("6");
                    tampList.add("7");
                    tampList.add("8");
                    tampList.add("9");
                    for (DuiJiaoXianShuDuGrid grid : mListColGrids) {
                        if (grid == null) {
                            continue;
                        }
                        int gridStatus1 = grid.getmIntGridStatus();
                        // 状态为 0、1、3 的格子，它的数字不能再作为笔记
                        if (gridStatus1 == 0 || gridStatus1 == 1 || gridStatus1 == 3) {
                            String filledNum1 = grid.getmStringFilledNum();
                            if (tampList.contains(filledNum1)) {
                                tampList.remove(filledNum1);
                            }
                        }
                    }
                    for (DuiJiaoXianShuDuGrid grid : mListRowGrids) {
                        if (grid == null) {
                            continue;
                        }
                        int gridStatus1 = grid.getmIntGridStatus();
                        // 状态为 0、1、3 的格子，它的数字不能再作为笔记
                        if (gridStatus1 == 0 || gridStatus1 == 1 || gridStatus1 == 3) {
                            String filledNum1 = grid.getmStringFilledNum();
                            if (tampList.contains(filledNum1)) {
                                tampList.remove(filledNum1);
                            }
                        }
                    }
                    for (DuiJiaoXianShuDuGrid grid : mListGongGrids) {
                        if (grid == null) {
                            continue;
                        }
                        int gridStatus1 = grid.getmIntGridStatus();
                        // 状态为 0、1、3 的格子，它的数字不能再作为笔记
                        if (gridStatus1 == 0 || gridStatus1 == 1 || gridStatus1 == 3) {
                            String filledNum1 = grid.getmStringFilledNum();
                            if (tampList.contains(filledNum1)) {
                                tampList.remove(filledNum1);
                            }
                        }
                    }
                    for (DuiJiaoXianShuDuGrid grid : mListDuiJiaoXianGrids) {
                        if (grid == null) {
                            continue;
                        }
                        int gridStatus1 = grid.getmIntGridStatus();
                        // 状态为 0、1、3 的格子，它的数字不能再作为笔记
                        if (gridStatus1 == 0 || gridStatus1 == 1 || gridStatus1 == 3) {
                            String filledNum1 = grid.getmStringFilledNum();
                            if (tampList.contains(filledNum1)) {
                                tampList.remove(filledNum1);
                            }
                        }
                    }
                    // 现在tampList只存放这个格子行、列、宫、对角线中没填写的数字
                    for (String filledNum : tampList) {
                        if (TextUtils.isEmpty(filledNum)) {
                            continue;
                        }
                        // Converts a digit to a note index: "1" becomes 0 and "9" becomes 8.
                        // Out-of-range values are skipped so a short note list cannot overflow.
                        int indexFilledNum = Integer.parseInt(filledNum) - 1;// 数字换算成 index
                        if (indexFilledNum < 0 || indexFilledNum >= mListTextBiJi.size()) {
                            continue;
                        }
                        TextView textView = mListTextBiJi.get(indexFilledNum);
                        View view = mListViewBiJiBg.get(indexFilledNum);
                        textView.setVisibility(View.VISIBLE);
                        // 笔记字体颜色
                        textView.setTextColor(biJiTextColorNormal);
                        view.setBackgroundColor(Color.parseColor("#00000000"));
                    }
                }
                // Input is reopened only for the replayed click on the selected cell and closed
                // again straight after. The button check, board snapshot and undo record then run
                // with input still locked; input is opened for good on the last line.
                mBooleanGameCanStartClick = true;
                // 重新触发选中格子的单击，刷新显示
                if (mSelectedGrid != null) {
                    mSelectedGrid.getMyClickCallBack().oneClick();
                }
                mBooleanGameCanStartClick = false;
                // 再检查笔记按钮的状态
                checkShowBiJiBtnStatus();
                // 计算当前的棋盘数据
                calculateQiPanData();
                // 将这个状态作为可撤销的步骤记录，如果不是撤销进行的操作就加，否则什么都不做
                if (!isCheXiaoing()) {
                    addCanCheXiaoAction();
                }
                mBooleanGameCanStartClick = true;
            }
        };
        String finalClickScene = clickScene;
        AdPlayUtil.AdPlayStatus adPlayStatus = new AdPlayUtil.AdPlayStatus() {
            @Override
            public void playSuccess(AdSuccessBean adSuccessBean) {//播放成功之后执行全部笔记
                // On ad success the stamina record is cleared before the note fill, and the note
                // fill then cuts it again.
                TiLiUtil.clearTili(DuiJiaoXianShuDuLevelActivity.this, "tl_allbj");
                subRunnable.run();
                if (adSuccessBean != null) {//上报广告行为
                    String codeid = adSuccessBean.getCodeid();
                    String type = adSuccessBean.getType();
                    int clickCnt = adSuccessBean.getClickCnt();
                    GameActionUpLoadUtil.submitAdAction(DuiJiaoXianShuDuLevelActivity.this, finalClickScene, type, codeid, clickCnt);
                }
            }

            @Override
            public void playShow(AdShowBean adShowBean) {//曝光
                // Records that the ad was actually shown, for the full-notes flow.
                mBooleanIsResumeFromScanAdQbbj = true;
            }

            @Override
            public void playFailed(AdErrorBean adErrorBean) {//广告加载失败就提示
                startAddGameTime();
                mBooleanGameCanStartClick = true;
                if (adErrorBean != null) {
                    if (adErrorBean.getErrorCode() == -1) {
                        ToastUtils.showShortToast(DuiJiaoXianShuDuLevelActivity.this, "");
                    } else {
                        ToastUtils.showShortToast(DuiJiaoXianShuDuLevelActivity.this, "广告加载失败,无法获得全部笔记道具");
                    }
                }
            }
        };

        QBBJStatusBean statusBean = getQbbjStatusBean();
        // A non-zero status means the free use is gone, so a dialog offers an ad or the VIP
        // purchase. A zero status fills the notes at once.
        if (statusBean != null && statusBean.getQbbjStatus() != 0) {
            FloatShowUtil.showNotiliQbbj_tishi(this, 0, mFrameFloat, new IOnBtnClick() {
                @Override
                public void onClick(Object... objects) {
                    // 0 plays the rewarded ad, 1 starts the VIP purchase and records the
                    // full-notes layout as the view tied to it, and any other value cancels.
                    int clickPos = (int) objects[0];
                    if (0 == clickPos) {//看广告领取
                        AdPlayUtil.getInstance(DuiJiaoXianShuDuLevelActivity.this).playJlAd(DuiJiaoXianShuDuLevelActivity.this, adPlayStatus);
                    } else {
                        mBooleanGameCanStartClick = true;
                        if (1 == clickPos) {
                            mViewClickAfterCzVip = mLinearQbbj;
                            mRunnableAfterCzVip = null;
                            ClickBean clickBean4 = new ClickBean();
                            clickBean4.setMethod("czVip");
                            ClickUtil.click(DuiJiaoXianShuDuLevelActivity.this, clickBean4);
                        } else {
                            startAddGameTime();
                        }
                    }
                }
            });
        } else {//不需要弹窗就直接执行
            subRunnable.run();//调用全部笔记的执行
        }
    }

    /**
     * 返回这个撤销的执行状态
     */
    public boolean isCheXiaoing() {
        return isCheXiaoing;
    }

    /**
     * Undo: rebuilds every cell from the previous snapshot, recounts the digits left on the number
     * buttons, and then drops the newest snapshot.
     */
    private void onCheXiaoClick() {
//		整体逻辑如下：
//		1、循环遍历上一次记录的所有格子的值，加载出当前运行程序的内存中
//		2、删除最后一次撤销的记录
        // 再次判断数据是否完整
        if (mListCanCheXiaoString == null || mListCanCheXiaoString.size() <= 0
                || mListGrid == null || mListGrid.size() != 81) {
            return;
        }

        if (!mBooleanGameCanStartClick) {
            return;
        }

        // 撤销动作还未执行完毕
        if (isCheXiaoing) {
            return;
        }
        isCheXiaoing = true;

        // ----------------------开始进行处理
        // 1、循环遍历上一次记录的所有格子的值，加载出当前运行程序的内存中
        int lastStrPosition = mListCanCheXiaoString.size() - 2;
        if (lastStrPosition < 0) {
            isCheXiaoing = false;
            return;
        }
        String qiPanDataString = mListCanCheXiaoString.get(lastStrPosition);
        // Snapshots use the GridData format of JingDianShuDuLevelActivity, so both screens must
        // keep that format in step.
        Type type = new TypeToken<List<JingDianShuDuLevelActivity.GridData>>() {
        }.getType();
        List<JingDianShuDuLevelActivity.GridData> mListGridData = mGson.fromJson(qiPanDataString, type);// 所有格子数据
        if (mListGridData.size() != mListGrid.size()) {
            isCheXiaoing = false;
            return;
        }
        // 每个数字作为答案的总数	数组长度为9
        List<Integer> tempListRemainNums = new ArrayList<>();
        // 所有已填写的数字--用于计算剩余数字	数组长度为9
        List<Integer> tempListExistNums = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            tempListRemainNums.add(0);
            tempListExistNums.add(0);
        }
        //选择颜色
        int lineColumnColor = getResources().getColor(R.color.color_game_grid_hangliegong_light);// 行列宫格子背景颜色 和 相同格子数字背景颜色
        int biJiTextColorNormal = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);// 笔记字体颜色
        switch (SharedPreferencesUtil.getInstance(this).getSkinType()) {
            case 0://经典模式
                lineColumnColor = getResources().getColor(R.color.color_game_grid_hangliegong_light);// 行列宫格子背景颜色 和 相同格子数字背景颜色
                biJiTextColorNormal = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);// 笔记字体颜色
                break;
            case 1://护眼模式
                lineColumnColor = getResources().getColor(R.color.color_game_grid_hangliegong_eye);// 行列宫格子背景颜色 和 相同格子数字背景颜色
                biJiTextColorNormal = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);// 笔记字体颜色
                break;
            case 2://夜间模式
                lineColumnColor = getResources().getColor(R.color.color_game_grid_hangliegong_night);// 行列宫格子背景颜色 和 相同格子数字背景颜色
                biJiTextColorNormal = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);// 笔记字体颜色
                break;
        }
        // 选中的格子
        DuiJiaoXianShuDuGrid tempGrid = null;
        // 按记录恢复每个格子
        for (int i = 0; i < mListGrid.size(); i++) {
            DuiJiaoXianShuDuGrid grid = mListGrid.get(i);
            // 清空所有该格子已有的笔记...
            List<TextView> mListTextBiJi = grid.getmListTextBiJi();// 笔记集合
            for (TextView textView : mListTextBiJi) {
                textView.setTextColor(biJiTextColorNormal);// 显示字体颜色
                textView.setBackgroundColor(Color.parseColor("#00000000"));// 透明色
                textView.setVisibility(View.INVISIBLE);
            }
            grid.setGridText("");// 隐藏显示的数字
            // Resets the cell's look to unselected and blank before the saved status is applied
            // over it.
            grid.setGridStatus(5);//先设置为未选中的效果
            JingDianShuDuLevelActivity.GridData mGridData = mListGridData.get(i);
            // 是否已选中
            boolean isSelectedGrid = mGridData.isSelected();
            // If several saved cells are marked selected, the last one wins.
            if (isSelectedGrid) {
                tempGrid = grid;
            }
            // 格子内容
            String filledNum = mGridData.getText();
            // 格子状态
            int gridStatus = mGridData.getStatus();
            grid.setGridStatus(gridStatus);//设置记录的状态
            if (!TextUtils.isEmpty(filledNum)) {//如果有内容就显示出来
                grid.setGridText(filledNum);
                grid.getmTextGridNum().setVisibility(View.VISIBLE);
                // 统计已填写的数字
                if (gridStatus != 0) {
                    int tempValue = tempListExistNums.get(Integer.parseInt(filledNum) - 1);
                    tempValue++;
                    tempListExistNums.set(Integer.parseInt(filledNum) - 1, tempValue);
                }
            } else {//格子内容为空
                // 显示笔记
                List<Integer> listBiJiShow = mGridData.getBiJiShowList();
                if (listBiJiShow != null && listBiJiShow.size() > 0) {
                    for (Integer mInt : listBiJiShow) {//笔记数字减一得到下标
                        int tempInt = mInt.intValue() - 1;
                        // 防止越界
                        if (tempInt >= 0 && tempInt < mListTextBiJi.size()) {
                            TextView textView = mListTextBiJi.get(tempInt);
                            textView.setTextColor(biJiTextColorNormal);// 笔记字体颜色
                            textView.setBackgroundColor(Color.parseColor("#00000000"));// 透明色
                            textView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            // 统计格子答案的数字
            if (gridStatus != 0) {
                int tempValue = tempListRemainNums.get(grid.getmIntAnswerNum() - 1);
                tempValue++;
                tempListRemainNums.set(grid.getmIntAnswerNum() - 1, tempValue);
            }
        }
        // 单击按钮
        if (tempGrid != null) {
            // Replays the click on the saved selected cell so its row, column, box and same-digit
            // highlights are drawn again.
            tempGrid.getMyClickCallBack().oneClick();
        }
        // 计算剩余的数字
        for (int i = 0; i < tempListRemainNums.size(); i++) {
            int tempValue = tempListRemainNums.get(i);
            int tempExistValue = tempListExistNums.get(i);
            int remainNumTemp = tempValue - tempExistValue;
            // Clamped so that too many wrong fills of one digit show 0 rather than a negative
            // count.
            if (remainNumTemp < 0) {
                remainNumTemp = 0;
            }
            TextView tempTextFillBtn = null;
            switch (i) {
                case 0:
                    tempTextFillBtn = mTextFillBtnOneRemain;
                    break;
                case 1:
                    tempTextFillBtn = mTextFillBtnTwoRemain;
                    break;
                case 2:
                    tempTextFillBtn = mTextFillBtnThreeRemain;
                    break;
                case 3:
                    tempTextFillBtn = mTextFillBtnFourRemain;
                    break;
                case 4:
                    tempTextFillBtn = mTextFillBtnFiveRemain;
                    break;
                case 5:
                    tempTextFillBtn = mTextFillBtnSixRemain;
                    break;
                case 6:
                    tempTextFillBtn = mTextFillBtnSevenRemain;
                    break;
                case 7:
                    tempTextFillBtn = mTextFillBtnEightRemain;
                    break;
                case 8:
                    tempTextFillBtn = mTextFillBtnNineRemain;
                    break;
            }
            if (tempTextFillBtn != null) {
                tempTextFillBtn.setText("" + remainNumTemp);
            }
        }
        // 设置最新的是否显示剩余数字提示的状态
        mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingLeftNumNoticeSwitch();
        setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);

        // 重新检查笔记按钮的状态
        checkShowBiJiBtnStatus();
        // 2、删除最后一次撤销的记录
        mListCanCheXiaoString.remove(mListCanCheXiaoString.size() - 1);
        isCheXiaoing = false;
    }


    /**
     * 擦除
     */
    private void onCaChuClick() {
        // Erase: clears the selected cell's number or notes. Locked input, no selection or a cell
        // with nothing to erase leave it unchanged.
        if (!mBooleanGameCanStartClick) {
            return;
        }

        if (mSelectedGrid == null) {
            return;
        }
        int gridStatus = mSelectedGrid.getmIntGridStatus();

        // Cells with status 0, 1 or 3 cannot be erased.
        if (gridStatus == 3 || gridStatus == 1 || gridStatus == 0) {
            return;
        }
        // 格子有填写的数字或有显示的笔记才能擦除
        String selectedGridNum = mSelectedGrid.getmStringFilledNum();// 单击填写的数字
        boolean hadFilledNum = !TextUtils.isEmpty(selectedGridNum);
        // Erasing is allowed only when the cell shows a number or at least one visible note.
        if (!hadFilledNum) {
            List<TextView> mListTextBiJi = mSelectedGrid.getmListTextBiJi();
            for (TextView textView : mListTextBiJi) {
                if (textView.getVisibility() == View.VISIBLE) {
                    hadFilledNum = true;
                    break;
                }
            }
        }
        if (!hadFilledNum) {
            return;
        }

        // 擦除动作还未执行完毕
        if (isCaChuing) {
            return;
        }
        // caChuGrid runs within this call, so the flag is raised and cleared in the same pass and
        // only blocks re-entry during it.
        isCaChuing = true;
        // ----------------------开始进行处理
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
