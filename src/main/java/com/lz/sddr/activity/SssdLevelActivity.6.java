package com.lz.sddr.activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.lz.sddr.R;
import com.lz.sddr.bean.JingDianShuDuLevelBean;
import com.lz.sddr.bean.ResumeSssdLevelBean;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.view.XuXianView;
import com.lz.sddr.view.shashoushudu.ShaShouShuDuGrid;
import java.util.ArrayList;
import java.util.List;

public class SssdLevelActivity extends BaseActivity {

    /**
     * 关卡mode
     */
    private String mStringMode;
    private boolean mBooleanIsDk;
    /**
     * 关卡名称
     */
    private String mStringLevel;
    /**
     * 宫的数字个数
     */
    private int mIntGongType;
    /**
     * 可撤销的棋盘记录（json）
     */
    private List<String> mListCanCheXiaoString;
    /**
     * 当前棋盘数据
     */
    private String mStringQiPanData;
    
    /**
     * 游戏的关卡数据
     */
    private JingDianShuDuLevelBean mJingDianShuDuLevelBean;
    /**
     * 游戏是否可以点击操作
     */
    private boolean mBooleanGameCanStartClick;
    /**
     * 棋盘格子
     */
    private List<ShaShouShuDuGrid> mListGrid;
    /**
     * 选中的格子
     */
    private ShaShouShuDuGrid mSelectedGrid;
    /**
     * 虚线管理类
     */
    private XuXianView mViewXuXianManager;
    /**
     * 虚线文字的容器
     */
    private FrameLayout mFrameXuXianTextContainer;

    private boolean mBooleanLeftNumNoticeSwitch;
    private int mIntCurrentErrorCnts;
    private int mIntMaxErrorCnts;
    private int mIntUseTipsCnt;
    private int mIntUseTipsFreeCnt;
    private long mLongGameTime;

    private TextView mTextFillBtnEightRemain;
    private TextView mTextFillBtnFiveRemain;
    private TextView mTextFillBtnFourRemain;
    private TextView mTextFillBtnNineRemain;
    private TextView mTextFillBtnOneRemain;
    private TextView mTextFillBtnSevenRemain;
    private TextView mTextFillBtnSixRemain;
    private TextView mTextFillBtnThreeRemain;
    private TextView mTextFillBtnTwoRemain;

    private View mViewClickFillNumBiJiEight;
    private View mViewClickFillNumBiJiFive;
    private View mViewClickFillNumBiJiFour;
    private View mViewClickFillNumBiJiNine;
    private View mViewClickFillNumBiJiOne;
    private View mViewClickFillNumBiJiSeven;
    private View mViewClickFillNumBiJiSix;
    private View mViewClickFillNumBiJiThree;
    private View mViewClickFillNumBiJiTwo;
    private View mViewClickFillNumEight;
    private View mViewClickFillNumFive;
    private View mViewClickFillNumFour;
    private View mViewClickFillNumNine;
    private View mViewClickFillNumOne;
    private View mViewClickFillNumSeven;
    private View mViewClickFillNumSix;
    private View mViewClickFillNumThree;
    private View mViewClickFillNumTwo;
    
    private int mIntGridNum = 9 * 9;
    /**
     * 是否正在执行撤销操作;
     */
    private boolean isCheXiaoing = false;
    private boolean isTishiing = false;
    private boolean isCaChuing = false;

    public boolean isCheXiaoing() {
        return isCheXiaoing;
    }
    
    /**
     * 撤销操作
     */
    private void onCheXiaoClick() {
        // Each undo entry is a JSON board snapshot and the last entry is the current board. Undo
        // restores the one before it, so at least two entries are needed.
        if (mListCanCheXiaoString == null || mListCanCheXiaoString.size() <= 0) {
            return;
        }
        if (mListGrid == null) {
            return;
        }
        // Snapshots are applied by index onto a full 81-cell board. A partly built grid list is
        // left alone.
        if (mListGrid.size() != mIntGridNum) {
            return;
        }
        if (!mBooleanGameCanStartClick) {
            return;
        }
        if (isCheXiaoing) {
            return;
        }
        // Every return after this point must reset the flag, or undo stays blocked for the rest of
        // the game.
        isCheXiaoing = true;
        // With entries [A, B, C], C is on screen, so B (index 1) is restored and C is dropped at
        // the end.
        int lastCheXiaoIndex = mListCanCheXiaoString.size() - 2;
        if (lastCheXiaoIndex < 0) {
            isCheXiaoing = false;
            return;
        }
        String lastCheXiaoData = mListCanCheXiaoString.get(lastCheXiaoIndex);
        ResumeSssdLevelBean resumeSssdLevelBean = mGson.fromJson(lastCheXiaoData, ResumeSssdLevelBean.class);
        List<ResumeSssdLevelBean.GridData> mGridDatas = resumeSssdLevelBean.getGridlist();
        // A snapshot from a differently sized board is skipped, not partly applied.
        if (mGridDatas.size() != mListGrid.size()) {
            isCheXiaoing = false;
            return;
        }
        //每个数字填充数
        List<Integer> listFill = new ArrayList<>();
        //每个数字需要填的格子数
        List<Integer> listShare = new ArrayList<>();
        // Index n-1 holds the counts for digit n. Any digit shown in a cell must be between 1 and
        // mIntGongType, or the list lookups below go out of range.
        for (int i = 0; i < mIntGongType; i++) {
            listFill.add(0);
            listShare.add(0);
        }
        int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
        int mIntGridRowColumnBackGroundColor = getResources().getColor(R.color.color_game_grid_hangliegong_light);
        int mIntGridTextBiJiTVColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
        // 0 is light, 1 is eye and 2 is night. Any other value keeps the light colours set above.
        switch (skinType) {
            case 0:
                mIntGridRowColumnBackGroundColor = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                mIntGridTextBiJiTVColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                break;
            case 2:
                mIntGridRowColumnBackGroundColor = getResources().getColor(R.color.color_game_grid_hangliegong_night);
                mIntGridTextBiJiTVColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                break;
            case 1:
                mIntGridRowColumnBackGroundColor = getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                mIntGridTextBiJiTVColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                break;
            default:
                break;
        }
        int mIntGridTextBiJiColorTransparent = Color.parseColor("#00000000");
        ShaShouShuDuGrid mNewSelectedGrid = null;
        // Each cell is wiped first (notes hidden, text cleared), so only what the snapshot lists
        // reappears.
        for (int i = 0; i < mListGrid.size(); i++) {
            ShaShouShuDuGrid mGrid = mListGrid.get(i);
            List<TextView> mGridTextBiJiTVs = mGrid.getmListTextBiJi();
            for (TextView mItemBiJi : mGridTextBiJiTVs) {
                mItemBiJi.setTextColor(mIntGridTextBiJiTVColor);
                mItemBiJi.setBackgroundColor(mIntGridTextBiJiColorTransparent);
                mItemBiJi.setVisibility(View.INVISIBLE);
            }
            mGrid.setGridText("");
            mGrid.setGridStatus(5);

            ResumeSssdLevelBean.GridData mGridData = mGridDatas.get(i);
            if (mGridData.isSelected()) {
                mNewSelectedGrid = mGrid;
            }
            String gridText = mGridData.getText();
            int gridStatus = mGridData.getStatus();
            mGrid.setGridStatus(gridStatus);
            if (!TextUtils.isEmpty(gridText)) {
                mGrid.setGridText(gridText);
                mGrid.getmTextGridNum().setVisibility(View.VISIBLE);

                // Status-0 cells are stored with their answer as text (see calculateQiPanData) and
                // are not counted. Only cells the player fills count toward the remaining numbers.
                if (gridStatus != 0) {
                    int mOrgFillCnt = listFill.get(Integer.parseInt(gridText) - 1);
                    listFill.set(Integer.parseInt(gridText) - 1, mOrgFillCnt + 1);
                }
            } else {
                List<Integer> mListBiJiGridText = mGridData.getBiJiShowList();
                if (mListBiJiGridText != null && mListBiJiGridText.size() > 0) {
                    for (Integer mItemBiJiData : mListBiJiGridText) {
                        // Note value v is shown in note view v-1. Values outside the cell's note
                        // views are ignored.
                        int mIntShowBiJiPos = mItemBiJiData - 1;
                        if (mIntShowBiJiPos >= 0 && mIntShowBiJiPos < mGridTextBiJiTVs.size()) {
                            TextView mTextShowBiJiItem = mGridTextBiJiTVs.get(mIntShowBiJiPos);
                            mTextShowBiJiItem.setTextColor(mIntGridTextBiJiTVColor);
                            mTextShowBiJiItem.setBackgroundColor(mIntGridTextBiJiColorTransparent);
                            mTextShowBiJiItem.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            // Counts every non-status-0 cell by its answer, filled or not. With three such cells
            // needing 4 and one of them showing 4, the button for 4 shows 2.
            if (gridStatus != 0) {
                int mOrgShareCnt = listShare.get(mGrid.getmIntAnswerNum() - 1);
                listShare.set(mGrid.getmIntAnswerNum() - 1, mOrgShareCnt + 1);
            }

        }
        // The selection is re-applied after the whole board is restored, so highlighting works
        // from the restored state.
        if (mNewSelectedGrid != null) {
            mNewSelectedGrid.getMyClickCallBack().oneClick();
        }
        // Only indexes 0 to 8 have a label. Counts for further digits are computed but not shown.
        for (int i = 0; i < listShare.size(); i++) {
            TextView mTextNumLeft = null;
            switch (i) {
                case 0: {
                    mTextNumLeft = mTextFillBtnOneRemain;
                    break;
                }
                case 1: {
                    mTextNumLeft = mTextFillBtnTwoRemain;
                    break;
                }
                case 2: {
                    mTextNumLeft = mTextFillBtnThreeRemain;
                    break;
                }
                case 3: {
                    mTextNumLeft = mTextFillBtnFourRemain;
                    break;
                }
                case 4: {
                    mTextNumLeft = mTextFillBtnFiveRemain;
                    break;
                }
                case 5: {
                    mTextNumLeft = mTextFillBtnSixRemain;
                    break;
                }
                case 6: {
                    mTextNumLeft = mTextFillBtnSevenRemain;
                    break;
                }
                case 7: {
                    mTextNumLeft = mTextFillBtnEightRemain;
                    break;
                }
                case 8: {
                    mTextNumLeft = mTextFillBtnNineRemain;
                    break;
                }
            }
            if (mTextNumLeft != null) {
                int mShowLeftNum = listShare.get(i) - listFill.get(i);
                // Wrong fills can exceed the needed count, so the label never goes below 0.
                if (mShowLeftNum < 0) {
                    mShowLeftNum = 0;
                }
                mTextNumLeft.setText("" + mShowLeftNum);
            }
        }
        //检测下 数字剩余是否可以全部隐藏
        mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingLeftNumNoticeSwitch();
        setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);
        //检测小铅笔按钮状态
        checkShowBiJiBtnStatus();
        //操作全部完成 去掉最后一条记录
        mListCanCheXiaoString.remove(mListCanCheXiaoString.size() - 1);
        isCheXiaoing = false;
    }
    
    /**
     * 添加棋盘可操作记录 可撤销操作
     */
    public void addCanCheXiaoAction() {
        // Expects calculateQiPanData to have run first. Empty data and an exact repeat of the last
        // entry are skipped, so each undo step changes the board.
        if (!TextUtils.isEmpty(mStringQiPanData)) {
            if (mListCanCheXiaoString.size() > 0) {
                if (mStringQiPanData.equals(mListCanCheXiaoString.get(mListCanCheXiaoString.size() - 1))) {
                    return;
                }
            }
            mListCanCheXiaoString.add(mStringQiPanData);
        }
    }

    /**
     * 计算棋盘 从页面上  用于保存进度或者撤销操作
     *
     * @return 棋盘字符
     */
    public String calculateQiPanData() {
        // Stays empty when there is no level data or no grid. In that case mStringQiPanData and
        // the saved progress are left unchanged.
        String result = "";
        if (mJingDianShuDuLevelBean != null) {
            if (mListGrid != null && mListGrid.size() > 0) {
                List<ResumeSssdLevelBean.GridData> mGridDatas = new ArrayList<>();
                for (ShaShouShuDuGrid mGrid : mListGrid) {
                    ResumeSssdLevelBean.GridData mItemGridData = new ResumeSssdLevelBean.GridData();

                    int status = mGrid.getmIntGridStatus();
                    String showText = mGrid.getmStringFilledNum();
                    int answerNum = mGrid.getmIntAnswerNum();
                    mItemGridData.setStatus(mGrid.getmIntGridStatus());

                    if (mSelectedGrid == mGrid) {
                        mItemGridData.setSelected(true);
                    }

                    // Status-0 cells save their answer, filled cells save their text, and the rest
                    // save their visible notes. onCheXiaoClick reads the snapshot with the same
                    // rules.
                    if (status == 0) {
                        mItemGridData.setText(answerNum + "");
                        mGridDatas.add(mItemGridData);
                        continue;
                    }

                    if (!TextUtils.isEmpty(showText)) {
                        mItemGridData.setText(showText);
                        mGridDatas.add(mItemGridData);
                        continue;
                    }
                    //记录显示的铅笔笔记
                    List<TextView> mGridTextBiJiTVs = mGrid.getmListTextBiJi();
                    List<Integer> mListBiJiGridText = new ArrayList<>();
                    for (TextView mItemBiJi : mGridTextBiJiTVs) {
                        int visibility = mItemBiJi.getVisibility();
                        if (visibility == View.VISIBLE) {
                            // Note views must hold plain digits, or the parse throws.
                            int mBiJiText = Integer.parseInt(mItemBiJi.getText().toString());
                            mListBiJiGridText.add(mBiJiText);
                        }
                    }
                    if (mListBiJiGridText.size() > 0) {
                        mItemGridData.setBiJiShowList(mListBiJiGridText);
                    }
                    mGridDatas.add(mItemGridData);
                }
                // If serialising fails, the result is empty, and that empty string is still stored
                // and saved below.
                try {
                    ResumeSssdLevelBean mResumeBean = new ResumeSssdLevelBean();
                    mResumeBean.setAreas(mJingDianShuDuLevelBean.getLevelData().getAreas());
                    mResumeBean.setGridlist(mGridDatas);
                    result = mGson.toJson(mResumeBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mStringQiPanData = result;
                // Each snapshot is also saved as resume data, keyed by mode, the mIntDk flag and
                // level name.
                SharedPreferencesUtil.getInstance(this).setResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel, mStringQiPanData);
            }
        }
        return result;
    }

    /**
     * 清空撤销记录，只保留当前棋盘（当前棋盘为空时保留最早的记录）
     */
    public void clearErrorCheXiaoAction() {
        // Afterwards the list holds exactly one entry, so no undo is possible until the board
        // changes again. An empty list stays empty.
        if (mListCanCheXiaoString.size() > 0) {
            String originResult = mListCanCheXiaoString.get(0);
            mListCanCheXiaoString.clear();
            if (!TextUtils.isEmpty(mStringQiPanData)) {
                mListCanCheXiaoString.add(mStringQiPanData);
            } else {
                mListCanCheXiaoString.add(originResult);
            }
        }
    }

    public boolean checkPassLevel() {
        // A grid with no cells passes, because no cell reports status 2, 4 or 5.
        if (mListGrid == null) {
            return false;
        }
        boolean result = true;
        for (ShaShouShuDuGrid mItemGrid : mListGrid) {
            // Null cells neither block nor count toward passing.
            if (mItemGrid == null) {
                continue;
            }
            int mStatus = mItemGrid.getmIntGridStatus();
            // 状态 2、4、5 的格子未完成
            switch (mStatus) {
                case 2:
                case 4:
                case 5: {
                    result = false;
                    break;
                }
            }
            if (!result) {
                break;
            }
        }
        return result;
    }


    /**
     * 选中格子对应的虚线
     */
    public void selectXuxian(final ShaShouShuDuGrid mGrid) {
        if (mViewXuXianManager != null) {
            mViewXuXianManager.select(mGrid);
        }
    }


    /**
     * 重置游戏棋盘
     */
    private void clearLevel() {
        // The timer is stopped before the time and counters are reset, so it cannot add to the new
        // game's time.
        cancleAddGameTime();
        mIntUseTipsCnt = 0;
        mIntUseTipsFreeCnt = 0;
        mBooleanGameCanStartClick = false;

        mLongGameTime = 0;
        mIntMaxErrorCnts = 0;
        mIntCurrentErrorCnts = 0;

        mSelectedGrid = null;
        // Undo history and the current snapshot are cleared together. Otherwise undo could restore
        // a board from the previous game.
        mListCanCheXiaoString.clear();
        mStringQiPanData = "";

        // The dashed-line manager and grid list must be non-null here. Unlike the text container,
        // they are not checked.
        mViewXuXianManager.clear();
        for (ShaShouShuDuGrid mGrid : mListGrid) {
            if (mGrid == null) {
                continue;
            }
            mGrid.clear();
        }
        if (mFrameXuXianTextContainer != null) {
            mFrameXuXianTextContainer.removeAllViews();
        }
        //重置操作状态
        isTishiing = false;
        isCaChuing = false;
        isCheXiaoing = false;

        // Number and note buttons stay disabled until the new game enables clicks again.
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
