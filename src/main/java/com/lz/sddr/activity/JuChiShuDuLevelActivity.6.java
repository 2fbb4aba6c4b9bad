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
import com.lz.sddr.view.juchishudu.JuChiShuDuGrid;
import java.util.ArrayList;
import java.util.List;

public class JuChiShuDuLevelActivity extends BaseActivity {
    private boolean mBooleanGameCanStartClick;
    private boolean mBooleanIsDk;
    /**
     * Set when the all-notes reward ad is shown.
     */
    private boolean mBooleanIsResumeFromScanAdQbbj;
    private FrameLayout mFrameFloat;
    private LinearLayout mLinearQbbj;
    private Runnable mRunnableAfterCzVip;
    private TextView mTextFillBtnEightRemain;
    private TextView mTextFillBtnFiveRemain;
    private TextView mTextFillBtnFourRemain;
    private TextView mTextFillBtnNineRemain;
    private TextView mTextFillBtnOneRemain;
    private TextView mTextFillBtnSevenRemain;
    private TextView mTextFillBtnSixRemain;
    private TextView mTextFillBtnThreeRemain;
    private TextView mTextFillBtnTwoRemain;
    private View mViewClickAfterCzVip;
    //棋盘中的81个小方格
    private List<JuChiShuDuGrid> mListGrid;
    //selectedgrid
    private JuChiShuDuGrid mSelectedGrid;

    private List<String> mListCanCheXiaoString;//存放当前所有可以被撤销的step数据,每一步的step的str,
    private boolean isCheXiaoing=false;

    /**
     * Fills every cell not in status 0, 1 or 3 with the notes still possible for it, either at
     * once or after the prompt, depending on the status bean.
     */
    private void onQuanBuBiJiClick() {
        if (!mBooleanGameCanStartClick) {
            return;
        }
        // Closes the click gate until the notes are applied or the prompt or ad ends. The timer is
        // stopped here and restarted on every path except the VIP recharge.
        mBooleanGameCanStartClick = false;
        cancleAddGameTime();// 此游戏一旦有广告，就要清除计时器

        final String s;
        if (mBooleanIsDk) {
            s = "allbj_mrtz";
        } else {
            s = "allbj_jc";
        }

        final Runnable qbbjRunnable = new Runnable() {
            @Override
            public void run() {
                TiLiUtil.cutTili(JuChiShuDuLevelActivity.this, "tl_allbj");
                setQbbjStatusUI();
                startAddGameTime();
                int mFloatSkinType = SharedPreferencesUtil.getInstance(JuChiShuDuLevelActivity.this).getSkinType();
                int mFinalBgColor = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                int mFinalTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                // Skin types 0, 1 and 2 pick the light, eye and night palettes. Any other value
                // keeps the light colors set above.
                switch (mFloatSkinType) {
                    case 0:
                        mFinalBgColor = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                        mFinalTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                        break;
                    case 1:
                        mFinalBgColor = getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                        mFinalTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                        break;
                    case 2:
                        mFinalBgColor = getResources().getColor(R.color.color_game_grid_hangliegong_night);
                        mFinalTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                        break;
                    default:
                        break;

                }
                for (JuChiShuDuGrid grid :
                        mListGrid) {

                    if (grid == null) {
                        continue;
                    }
                    List<JuChiShuDuGrid> list = grid.getmListColGrids();
                    List<JuChiShuDuGrid> rowGrids = grid.getmListRowGrids();
                    List<JuChiShuDuGrid> gongGrids = grid.getmListGongGrids();

                    List<TextView> bjList = grid.getmListTextBiJi();
                    TextView textView = grid.getmTextGridNum();
                    if (list == null || rowGrids == null || gongGrids == null || bjList == null
                            || textView == null) {
                        continue;
                    }
                    List<JuChiShuDuGrid> sList = grid.getmListSimilarGrids();
                    List<TextView> sBiJiList = grid.getmListSimilarBijiText();
                    if (sList == null || sBiJiList == null) {
                        continue;
                    }
                    // Cells in status 0, 1 or 3 are left untouched. In the peer loops below, only
                    // these statuses count a number as taken.
                    switch (grid.getmIntGridStatus()) {
                        case 0:
                            continue;
                        case 1:
                            continue;
                        case 3:
                            continue;
                        default:
                            break;
                    }
                    //先把其他笔记都移除，然后根据规则重新加
                    for (TextView tv : bjList) {
                        tv.setVisibility(View.INVISIBLE);
                    }
                    String gridFillNum = grid.getmStringFilledNum();
                    // The cell's own filled number is wiped here, so the fill buttons are
                    // refreshed for that number below before notes replace it.
                    textView.setVisibility(View.INVISIBLE);
                    grid.setGridText("");

                    // The selected cell gets status 4, and every other rewritten cell gets status
                    // 5.
                    if (grid != mSelectedGrid) {
                        grid.setGridStatus(5);
                    } else {
                        grid.setGridStatus(4);
                    }
                    //将被移除笔记的格子所包含选中和相似的高亮格子的数据也刷新一下，如果此格子带有选中和相似的信息。
                    if (sList != null && sList.size() > 0) {
                        for (JuChiShuDuGrid similarGrid : sList) {
                            if (similarGrid == null) {
                                continue;
                            }
                            int similarStatus = similarGrid.getmIntGridStatus();
                            // Similar cells that share a column, row or gong with this cell get
                            // the skin background back unless they are in status 2. All of them
                            // re-apply their own status, and the list is then emptied, so this
                            // cell no longer tracks them.
                            if (list.contains(similarGrid) || rowGrids.contains(similarGrid) || gongGrids.contains(similarGrid)) {
                                similarGrid.setGridStatus(similarStatus);
                                if (similarStatus != 2) {
                                    similarGrid.setBgColor(mFinalBgColor);
                                }
                            } else {
                                similarGrid.setGridStatus(similarStatus);
                            }

                        }
                        sList.clear();
                    }
                    //将被移除笔记的格子所包含选中和相似的高亮笔记文字也刷新一下，如果此格子带有选中和相似的信息。
                    if (sBiJiList != null && sBiJiList.size() > 0) {
                        for (TextView sBijiTextView : sBiJiList) {
                            if (sBijiTextView == null) {
                                continue;
                            }
                            sBijiTextView.setTextColor(mFinalTextColor);
                            sBijiTextView.getPaint().setFakeBoldText(false);// 取消加粗
                            sBijiTextView.setBackgroundColor(Color.parseColor("#00000000"));
                        }
                        sBiJiList.clear();
                    }
                    //刷新填数按钮状态
                    if (!TextUtils.isEmpty(gridFillNum)) {
                        checkShowFillNumBtnStatus(Integer.parseInt(gridFillNum), false);
                    }

                    // Candidates start as 1 to 9 and lose every number held by a cell in status 0,
                    // 1 or 3 in the same column, row or gong. Each remaining n shows note view
                    // n-1.
                    List<String> newBiJi = new ArrayList<>();
                    newBiJi.add("1");
                    newBiJi.add("2");
                    newBiJi.add("3");
                    newBiJi.add("4");
                    newBiJi.add("5");
                    newBiJi.add("6");
                    newBiJi.add("7");
                    newBiJi.add("8");
                    newBiJi.add("9");

                    for (JuChiShuDuGrid cGrid : list) {
                        if (cGrid == null) {
                            continue;
                        }
                        switch (cGrid.getmIntGridStatus()) {
                            case 0:
                            case 1:
                            case 3:
                                break;
                            default:
                                continue;

                        }
                        String cGridFilledNum = cGrid.getmStringFilledNum();
                        if (newBiJi.contains(cGridFilledNum)) {
                            newBiJi.remove(cGridFilledNum);
                        }
                    }
                    for (JuChiShuDuGrid rGrid : rowGrids) {
                        if (rGrid == null) {
                            continue;
                        }
                        switch (rGrid.getmIntGridStatus()) {
                            case 0:
                            case 1:
                            case 3:
                                break;
                            default:
                                continue;

                        }
                        String rGridFilledNum = rGrid.getmStringFilledNum();
                        if (newBiJi.contains(rGridFilledNum)) {
                            newBiJi.remove(rGridFilledNum);
                        }
                    }
                    for (JuChiShuDuGrid gGrid : gongGrids) {
                        if (gGrid == null) {
                            continue;
                        }
                        switch (gGrid.getmIntGridStatus()) {
                            case 0:
                            case 1:
                            case 3:
                                break;
                            default:
                                continue;

                        }
                        String gGridFilledNum = gGrid.getmStringFilledNum();
                        if (newBiJi.contains(gGridFilledNum)) {
                            newBiJi.remove(gGridFilledNum);
                        }
                    }
                    for (String num : newBiJi) {
                        if (TextUtils.isEmpty(num)) {
                            continue;
                        }
                        int index = Integer.parseInt(num);
                        index = index - 1;
                        if (index < 0 || index >= bjList.size()) {
                            continue;
                        }
                        TextView bjTextView = bjList.get(index);
                        bjTextView.setVisibility(View.VISIBLE);
                        bjTextView.setTextColor(mFinalTextColor);
                        bjTextView.setBackgroundColor(Color.parseColor("#00000000"));
                    }
                }
                // The click gate is open only around the re-click of the selected cell. It is
                // closed again while the notes button, board data and undo snapshot are refreshed,
                // and reopens when the runnable ends.
                mBooleanGameCanStartClick = true;
                // 如果当前选中有格子，那么就重新点击一次
                if (mSelectedGrid != null) {
                    mSelectedGrid.getMyClickCallBack().oneClick();
                }
                mBooleanGameCanStartClick = false;
                checkShowBiJiBtnStatus();
                calculateQiPanData();
                //生成撤销数据
                if (!isCheXiaoing()){
                    addCanCheXiaoAction();
                }

                mBooleanGameCanStartClick = true;

            }
        };


        AdPlayUtil.AdPlayStatus adPlayStatus = new AdPlayUtil.AdPlayStatus() {
            @Override
            public void playSuccess(AdSuccessBean adSuccessBean) {
                // Stamina for this action is cleared first, then the runnable cuts it as on the
                // free path.
                TiLiUtil.clearTili(JuChiShuDuLevelActivity.this, "tl_allbj");
                qbbjRunnable.run();
                if (adSuccessBean != null) {
                    String codeId = adSuccessBean.getCodeid();
                    String unitId = adSuccessBean.getType();
                    int index = adSuccessBean.getClickCnt();
                    // The upload is tagged with the key chosen from mBooleanIsDk above.
                    GameActionUpLoadUtil.submitAdAction(JuChiShuDuLevelActivity.this, s, unitId, codeId, index);
                }
            }

            @Override
            public void playShow(AdShowBean adShowBean) {
                mBooleanIsResumeFromScanAdQbbj = true;
            }

            @Override
            public void playFailed(AdErrorBean adErrorBean) {
                // A failed ad restores the timer and the click gate so the board stays usable.
                startAddGameTime();
                mBooleanGameCanStartClick = true;
                if (adErrorBean != null) {
                    if (adErrorBean.getErrorCode() == -1) {
                        ToastUtils.showShortToast(JuChiShuDuLevelActivity.this, "");
                    } else {
                        ToastUtils.showShortToast(JuChiShuDuLevelActivity.this, "广告加载失败,无法获得全部笔记道具");
                    }
                }

            }
        };

        QBBJStatusBean qbbjStatusBean = getQbbjStatusBean();
        // With no status bean, or with status 0, all notes are applied at once. Otherwise the
        // prompt decides: 0 plays a reward ad, 1 opens the VIP recharge with the notes button kept
        // for a later click, and any other choice restarts the timer. Only the ad path keeps
        // clicks blocked, until an ad callback reopens them.
        if (qbbjStatusBean == null || qbbjStatusBean.getQbbjStatus() == 0) {
            qbbjRunnable.run();
        } else {
            FloatShowUtil.showNotiliQbbj_tishi(this, 0, mFrameFloat, new IOnBtnClick() {
                @Override
                public void onClick(Object... params) {
                    int position = (int) params[0];
                    if (0 == position) {

                        AdPlayUtil.getInstance(JuChiShuDuLevelActivity.this).playJlAd(JuChiShuDuLevelActivity.this, adPlayStatus);
                    } else {
                        mBooleanGameCanStartClick = true;
                        if (1 == position) {
                            // 充值会员后再执行此按钮的动作
                            mViewClickAfterCzVip = mLinearQbbj;
                            mRunnableAfterCzVip = null; // 没自定义的动作
                            ClickBean clickBean = new ClickBean();
                            clickBean.setMethod("czVip");
                            ClickUtil.click(JuChiShuDuLevelActivity.this, clickBean);
                        } else {
                            startAddGameTime();
                        }
                    }

                }
            });
        }
    }


    private boolean mBooleanLeftNumNoticeSwitch;
    private boolean isCaChuing = false;
    private boolean isTishiing = false;

    public boolean isCheXiaoing() {
        return isCheXiaoing;
    }

    /**
     * Restores the previous board snapshot: numbers, notes, statuses, selection and the
     * remaining-count labels.
     */
    private void onCheXiaoClick() {
        // Undo needs at least one snapshot and a full 81-cell board, because snapshots map cell by
        // cell onto mListGrid.
        if (mListCanCheXiaoString == null || mListCanCheXiaoString.size() <= 0 || mListGrid == null || mListGrid.size() != 81) {
            return;
        }
        if (!mBooleanGameCanStartClick) {
            return;
        }
        if (isCheXiaoing()) {
            return;
        }
        isCheXiaoing = true;

        // The last snapshot holds the board as it is now, so the one before it is restored. With a
        // single snapshot there is nothing to undo. For a stack of 3 entries, entry 1 is loaded
        // and entry 2 is dropped at the end.
        int posi = mListCanCheXiaoString.size() - 2;// 取上一步的存盘数据
        if (posi < 0) {
            isCheXiaoing = false;
            return;
        }

        String lastGridDatas = mListCanCheXiaoString.get(posi);// 获取有存盘的步骤

        List<JingDianShuDuLevelActivity.GridData> datas = mGson.fromJson(lastGridDatas, new TypeToken<List<JingDianShuDuLevelActivity.GridData>>(){}.getType());

        // A snapshot whose cell count differs from the board is not applied at all.
        if (datas.size() != mListGrid.size()) {
            isCheXiaoing = false;
            return;
        }
        List<Integer> trueNumUsedTotal = new ArrayList<>();
        List<Integer> fillNumUsedTotal = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            trueNumUsedTotal.add(0);
            fillNumUsedTotal.add(0);
        }
        int mFloatSkinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        int mFinalBgColor = getResources().getColor(R.color.color_game_grid_hangliegong_light);
        int mFinalTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
        // Same skin mapping as in the all-notes action.
        switch (mFloatSkinType) {
            case 0:
                mFinalBgColor = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                mFinalTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                break;
            case 1:
                mFinalBgColor = getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                mFinalTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                break;
            case 2:
                mFinalBgColor = getResources().getColor(R.color.color_game_grid_hangliegong_night);
                mFinalTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                break;
            default:
                break;

        }

        JuChiShuDuGrid selectGrid = null;
        // Each cell is first blanked to status 5 with hidden notes, then given the stored status,
        // then either its number or its notes.
        for (int i = 0; i < mListGrid.size(); i++) {
            // 先还原该格子状态，
            JuChiShuDuGrid juChiShuDuGrid = mListGrid.get(i);
            List<TextView> bijiTextList = juChiShuDuGrid.getmListTextBiJi();
            for (TextView textView : bijiTextList) {
                textView.setTextColor(mFinalTextColor);
                textView.setBackgroundColor(Color.parseColor("#00000000"));
                textView.setVisibility(View.INVISIBLE);
            }
            juChiShuDuGrid.setGridText("");
            juChiShuDuGrid.setGridStatus(5);
            // 再根据提供数据加载该格子状态
            JingDianShuDuLevelActivity.GridData data = datas.get(i);
            // If several cells are marked selected, the last one wins.
            if (data.isSelected()) {
                selectGrid = juChiShuDuGrid;
            }
            String text = data.getText();
            int dataStatus = data.getStatus();
            juChiShuDuGrid.setGridStatus(dataStatus);
            if (!TextUtils.isEmpty(text)) {
                juChiShuDuGrid.setGridText(text);
                juChiShuDuGrid.getmTextGridNum().setVisibility(View.VISIBLE);
                if (dataStatus != 0) {
                    // Text must be a digit from 1 to 9 here, or parseInt throws or the index falls
                    // outside the 9 counters.
                    fillNumUsedTotal.set(Integer.parseInt(text) - 1, fillNumUsedTotal.get(Integer.parseInt(text) - 1) + 1);
                }
            } else {
                //  循环笔记数据
                List<Integer> newBijiList = data.getBiJiShowList();
                if (newBijiList == null || newBijiList.size() <= 0) {
                } else {
                    for (int biJiNumber : newBijiList) {
                        int posiBiJi = biJiNumber - 1;
                        if (posiBiJi < 0 || posiBiJi >= bijiTextList.size()) {
                            continue;
                        }
                        TextView newTextView = bijiTextList.get(posiBiJi);
                        newTextView.setTextColor(mFinalTextColor);
                        newTextView.setBackgroundColor(Color.parseColor("#00000000"));
                        newTextView.setVisibility(View.VISIBLE);
                    }
                }
            }
            if (dataStatus != 0) {
                // The answer number must be from 1 to 9 for the same reason.
                int trueNum = juChiShuDuGrid.getmIntAnswerNum() - 1;
                trueNumUsedTotal.set(trueNum, trueNumUsedTotal.get(trueNum) + 1);
            }

        }
        // The selected cell is re-clicked only after every cell is restored, so the click sees the
        // restored board.
        if (selectGrid != null) {
            selectGrid.getMyClickCallBack().oneClick();
        }

        for (int i = 0; i < trueNumUsedTotal.size(); i++) {
            TextView selectTextView = null;
            switch (i) {
                case 0:
                    selectTextView = mTextFillBtnOneRemain;
                    break;
                case 1:
                    selectTextView = mTextFillBtnTwoRemain;
                    break;
                case 2:
                    selectTextView = mTextFillBtnThreeRemain;
                    break;
                case 3:
                    selectTextView = mTextFillBtnFourRemain;
                    break;
                case 4:
                    selectTextView = mTextFillBtnFiveRemain;
                    break;
                case 5:
                    selectTextView = mTextFillBtnSixRemain;
                    break;
                case 6:
                    selectTextView = mTextFillBtnSevenRemain;
                    break;
                case 7:
                    selectTextView = mTextFillBtnEightRemain;
                    break;
                case 8:
                    selectTextView = mTextFillBtnNineRemain;
                    break;
                default:
                    break;

            }
            if (selectTextView != null) {
                // The remaining count for a digit is how many cells outside status 0 have it as
                // their answer, minus how many of those cells show it. For example, answer 5 in 6
                // such cells with 4 of them showing 5 gives 2. Wrong numbers shown can push this
                // below zero, so it is floored at 0.
                int num = trueNumUsedTotal.get(i) - fillNumUsedTotal.get(i);
                if (num < 0) {
                    num = 0;
                }
                selectTextView.setText(num + "");
            }
        }

        // 检查剩余面板数字
        mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingLeftNumNoticeSwitch();
        // 剩余数字面板的提示开关
        if (mBooleanLeftNumNoticeSwitch) {
            setLeftNumNoticeStatus(true);
        } else {
            setLeftNumNoticeStatus(false);
        }
        checkShowBiJiBtnStatus();
        // The current-state snapshot is dropped only after a full restore, so every early return
        // above leaves the stack unchanged, and the restored snapshot becomes the new top.
        mListCanCheXiaoString.remove(mListCanCheXiaoString.size() - 1);
        isCheXiaoing = false;
    }

    /**
     * Erases the selected cell's number or notes.
     */
    private void onCaChuClick() {

        if (!mBooleanGameCanStartClick) {
            return;
        }

        if (mSelectedGrid == null) {
            return;
        }
        // Cells in status 0, 1 or 3 cannot be erased.
        switch (mSelectedGrid.getmIntGridStatus()) {
            case 3:
            case 1:
            case 0:
                return;
        }
        // Erasing runs only when the cell shows a number or at least one visible note.
        boolean canCaChu = false;
        if (!TextUtils.isEmpty(mSelectedGrid.getmStringFilledNum())) {
            canCaChu = true;
        } else {
            List<TextView> list = mSelectedGrid.getmListTextBiJi();
            for (TextView tv : list) {
                if (tv.getVisibility() == View.VISIBLE) {
                    canCaChu = true;
                    break;
                }
            }
        }
        if (!canCaChu) {
            return;
        }
        // Blocks re-entry while caChuGrid runs.
        if (isCaChuing) {
            return;
        }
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
