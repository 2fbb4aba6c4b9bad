package com.lz.sddr.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.lzadutis.bean.AdErrorBean;
import com.lz.lzadutis.bean.AdShowBean;
import com.lz.lzadutis.bean.AdSuccessBean;
import com.lz.lzadutis.utils.AdUtils.AdPlayUtil;
import com.lz.sddr.R;
import com.lz.sddr.bean.ClickBean;
import com.lz.sddr.bean.QBBJStatusBean;
import com.lz.sddr.interfac.IOnBtnClick;
import com.lz.sddr.utils.AudioManager;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.utils.ClickUtil;
import com.lz.sddr.utils.FloatShowUtil;
import com.lz.sddr.utils.HTTPUtils.GameActionUpLoadUtil;
import com.lz.sddr.utils.TiLiUtil;
import com.lz.sddr.utils.ToastUtils;
import com.lz.sddr.view.SelectSkinPop;
import com.lz.sddr.view.shashoushudu.ShaShouShuDuGrid;
import java.util.ArrayList;
import java.util.List;

/**
 * Level screen over a list of ShaShouShuDuGrid cells, with number and note buttons and tool
 * actions. mBooleanGameCanStartClick works as a gate: guarded actions return while it is false,
 * close it while they work, and reopen it when they finish.
 */
public class SssdLevelActivity extends BaseActivity {

    private boolean mBooleanGameCanStartClick;

    private boolean mBooleanIsDk;

    private boolean mBooleanIsResumeFromScanAdQbbj;

    private boolean mBooleanSkinIsFree;

    private FrameLayout mFrameFloat;

    private ImageView mImageSelectSkin;

    private LinearLayout mLinearQbbj;

    private List<ShaShouShuDuGrid> mListGrid;

    private Runnable mRunnableAfterCzVip;

    private SelectSkinPop mSelectSkinPop;

    private ShaShouShuDuGrid mSelectedGrid;

    private View mViewClickAfterCzVip;

    // 是否正在撤销
    private boolean isCheXiaoing = false;

    /**
     * Single click dispatcher. The nine number buttons map to fillNum(1..9) and the nine note
     * buttons to fillBiJi(1..9). Tool buttons play the click sound before running their action.
     */
    private void onPageViewClick(View view) {
        // Repeated taps caught by the anti-shake check are dropped before any action runs.
        if (mAntiShake.check(view)) {
            return;
        }

        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.view_click_fill_num_one) {
            fillNum(1);
        } else if (id == R.id.view_click_fill_num_two) {
            fillNum(2);
        } else if (id == R.id.view_click_fill_num_three) {
            fillNum(3);
        } else if (id == R.id.view_click_fill_num_four) {
            fillNum(4);
        } else if (id == R.id.view_click_fill_num_five) {
            fillNum(5);
        } else if (id == R.id.view_click_fill_num_six) {
            fillNum(6);
        } else if (id == R.id.view_click_fill_num_seven) {
            fillNum(7);
        } else if (id == R.id.view_click_fill_num_eight) {
            fillNum(8);
        } else if (id == R.id.view_click_fill_num_nine) {
            fillNum(9);
        } else if (id == R.id.view_click_fill_num_biji_one) {
            fillBiJi(1);
        } else if (id == R.id.view_click_fill_num_biji_two) {
            fillBiJi(2);
        } else if (id == R.id.view_click_fill_num_biji_three) {
            fillBiJi(3);
        } else if (id == R.id.view_click_fill_num_biji_four) {
            fillBiJi(4);
        } else if (id == R.id.view_click_fill_num_biji_five) {
            fillBiJi(5);
        } else if (id == R.id.view_click_fill_num_biji_six) {
            fillBiJi(6);
        } else if (id == R.id.view_click_fill_num_biji_seven) {
            fillBiJi(7);
        } else if (id == R.id.view_click_fill_num_biji_eight) {
            fillBiJi(8);
        } else if (id == R.id.view_click_fill_num_biji_nine) {
            fillBiJi(9);
        } else if (id == R.id.iv_pause) {
            AudioManager.getInstance(this).playVoice(R.raw.fill_gn,null);
            onPauseClick();
        } else if (id == R.id.ll_tishi_click) {
            AudioManager.getInstance(this).playVoice(R.raw.fill_gn,null);
            onTiShiClick();
        } else if (id == R.id.ll_cachu_click) {
            AudioManager.getInstance(this).playVoice(R.raw.fill_gn,null);
            onCaChuClick();
        }else if (id == R.id.ll_chexiao_click) {
            AudioManager.getInstance(this).playVoice(R.raw.fill_gn,null);
            onCheXiaoClick();
        } else if (id == R.id.ll_biji_click) {
            AudioManager.getInstance(this).playVoice(R.raw.fill_gn,null);
            onBiJiSwitchClick();
        }else if (id == R.id.ll_qbbj_click) {
            AudioManager.getInstance(this).playVoice(R.raw.fill_gn,null);
            onQuanBuBiJiClick();
        }  else if (id == R.id.iv_setting) {
            // 打开设置
            if (!mBooleanGameCanStartClick) {
                return;
            }
            ClickBean bean = new ClickBean();
            bean.setMethod("OpenGameSetting");
            ClickUtil.click(this, bean);

        } else if (id == R.id.iv_skin) {
            // 打开皮肤设置
            if (!mBooleanGameCanStartClick) {
                return;
            }
            // The gate is closed only while the popup is built and shown. Its item callback checks
            // the gate again on its own.
            mBooleanGameCanStartClick = false;
            if (mSelectSkinPop == null) {
                mSelectSkinPop = new SelectSkinPop(this, mImageSelectSkin, new SelectSkinPop.PopWindowOnClickListener() {
                    @Override
                    public void onClick(int clickedIndex) {

                        if (!mBooleanGameCanStartClick) {
                            return;
                        }
                        mBooleanGameCanStartClick = false;

                        // Without VIP, and when the skin was not given for free, items 1 and 2 go
                        // to the VIP purchase instead of changing the skin. The gate is reopened
                        // before returning so the screen does not stay locked.
                        if (!SharedPreferencesUtil.getInstance(SssdLevelActivity.this).getIsVip()
                                && mBooleanSkinIsFree == false) {
                            // 如果不是Vip并且皮肤不是从赠送得到的，不能使用夜间状态和护眼状态
                            if (clickedIndex == 1 || clickedIndex == 2) {
                                // Both are cleared so nothing is replayed after a purchase started
                                // from the skin popup.
                                mViewClickAfterCzVip = null;
                                mRunnableAfterCzVip = null;
                                ClickBean bean = new ClickBean();
                                bean.setMethod("czVip");
                                ClickUtil.click(SssdLevelActivity.this, bean);
                                mBooleanGameCanStartClick = true;
                                return;
                            }
                        }
                        setSkinStatus(clickedIndex);
                        mBooleanGameCanStartClick = true;
                    }
                });
            }
            mSelectSkinPop.showPop(SharedPreferencesUtil.getInstance(this).getSkinType(), mBooleanSkinIsFree);
            mBooleanGameCanStartClick = true;
        }
    }


    /**
     * Fills candidate notes into every open cell. It runs directly when no ad is required, or
     * after a rewarded ad plays. The game timer is paused first. The free path, ad failure and
     * dismissing the dialog each restart the timer.
     */
    private void onQuanBuBiJiClick() {
        if (!mBooleanGameCanStartClick) {
            return;
        }
        mBooleanGameCanStartClick = false;
        cancleAddGameTime();
        // The scene is used only when reporting the ad action after a successful play.
        String scene = mBooleanIsDk ? "allbj_mrtz" : "allbj_ss";
        final Runnable qbbjRunnable = new Runnable() {
            @Override
            public void run() {
                // On the ad path, playSuccess calls clearTili with the same key just before this
                // runs.
                TiLiUtil.cutTili(SssdLevelActivity.this, "tl_allbj");
                setQbbjStatusUI();
                startAddGameTime();
                int skinType = SharedPreferencesUtil.getInstance(SssdLevelActivity.this).getSkinType();
                // Light colours are the defaults, so a skin type outside 0–2 keeps them.
                int gridSelectedBgColor = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                int bijiNormalTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                switch (skinType) {
                    case 0:
                        gridSelectedBgColor = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                        bijiNormalTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                        break;
                    case 1:
                        gridSelectedBgColor = getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                        bijiNormalTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                        break;
                    case 2:
                        gridSelectedBgColor = getResources().getColor(R.color.color_game_grid_hangliegong_night);
                        bijiNormalTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                        break;
                }

                // First pass: candidates for each open cell come from its row, column, gong and
                // area.
                for (ShaShouShuDuGrid grid : mListGrid) {
                    if (grid == null) {
                        continue;
                    }

                    List<ShaShouShuDuGrid> colGrids = grid.getmListColGrids();
                    List<ShaShouShuDuGrid> rowGrids = grid.getmListRowGrids();
                    List<ShaShouShuDuGrid> gongGrids = grid.getmListGongGrids();
                    List<ShaShouShuDuGrid> areaGrids = grid.getmListAreaGrids();
                    int areaNumTotal = grid.getmIntAreaNumsTotal();

                    List<TextView> bijiTexts = grid.getmListTextBiJi();
                    TextView mTextNum = grid.getmTextGridNum();
                    List<ShaShouShuDuGrid> similarGrids = grid.getmListSimilarGrids();
                    List<TextView> similarBijiTexts = grid.getmListSimilarBijiText();

                    // A cell with any missing list is skipped, and its notes stay as they were.
                    if (colGrids == null || rowGrids == null || gongGrids == null ||
                            bijiTexts == null || mTextNum == null || similarGrids == null ||
                            similarBijiTexts == null || areaGrids == null) {
                        continue;
                    }

                    int status = grid.getmIntGridStatus();
                    // Statuses 0, 1 and 3 count as holding a number. Any other status is treated
                    // as open and gets notes.
                    if (status != 0 && status != 1 && status != 3) {
                        // 空格子，需要添加笔记
                        // 1. 把自己的笔记清空
                        // 2. 找到可以有添加的笔记（所有有笔记的格子）
                        // 3. 如果格子之前是正常填充状态需要切换成加笔记的状态
                        for (TextView t : bijiTexts) {
                            t.setVisibility(View.INVISIBLE);
                        }
                        // Read before the text is cleared, because the old number is passed to
                        // checkShowFillNumBtnStatus below.
                        String gridFilledNum = grid.getmStringFilledNum();
                        mTextNum.setVisibility(View.INVISIBLE);
                        grid.setGridText("");
                        // The selected cell gets status 4 and every other open cell gets status 5.
                        if (grid != mSelectedGrid) {
                            grid.setGridStatus(5);
                        } else {
                            grid.setGridStatus(4);
                        }

                        // These cells were highlighted for the previous number. Each gets its own
                        // status back, and those sharing a row, column or gong with this cell get
                        // the selected background unless their status is 2. The list is then
                        // cleared so they are not restored twice.
                        if (similarGrids != null && similarGrids.size() > 0) {
                            for (ShaShouShuDuGrid similarGrid : similarGrids) {
                                if (similarGrid == null) {
                                    continue;
                                }
                                int similarGridStatus = similarGrid.getmIntGridStatus();
                                if (colGrids.contains(similarGrid) || rowGrids.contains(similarGrid) || gongGrids.contains(similarGrid)) {
                                    similarGrid.setGridStatus(similarGridStatus);
                                    if (similarGridStatus != 2) {
                                        similarGrid.setBgColor(gridSelectedBgColor);
                                    }
                                } else {
                                    similarGrid.setGridStatus(similarGridStatus);
                                }
                            }
                            similarGrids.clear();
                        }

                        if (similarBijiTexts != null && similarBijiTexts.size() > 0) {
                            for (TextView similarBijiText : similarBijiTexts) {
                                if (similarBijiText == null) {
                                    continue;
                                }
                                similarBijiText.setTextColor(bijiNormalTextColor);
                                similarBijiText.getPaint().setFakeBoldText(false);
                                similarBijiText.setBackgroundColor(Color.parseColor("#00000000"));
                            }
                            similarBijiTexts.clear();
                        }

                        if (!TextUtils.isEmpty(gridFilledNum)) {
                            checkShowFillNumBtnStatus(Integer.parseInt(gridFilledNum), false);
                        }

                        List<String> numList = new ArrayList<>();
                        numList.add("1");
                        numList.add("2");
                        numList.add("3");
                        numList.add("4");
                        numList.add("5");
                        numList.add("6");
                        numList.add("7");
                        numList.add("8");
                        numList.add("9");
                        // 区域总和不超过9时，笔记只显示到该总和
                        if (areaNumTotal > 0 && areaNumTotal <= 9) {
                            numList.clear();
                            for (int i = 1; i <= areaNumTotal; i++) {
                                numList.add(i + "");
                            }
                        }

                        // Numbers already held by filled cells (status 0, 1 or 3) in the column
                        // are removed. numList holds Strings, so remove() matches by value, and
                        // each number appears at most once.
                        for (ShaShouShuDuGrid colGrid : colGrids) {
                            if (colGrid == null) {
                                continue;
                            }
                            int colGridStatus = colGrid.getmIntGridStatus();
                            if (colGridStatus != 0
                                    && colGridStatus != 1
                                    && colGridStatus != 3) {
                                continue;
                            }
                            String colFilledNum = colGrid.getmStringFilledNum();
                            if (numList.contains(colFilledNum)) {
                                numList.remove(colFilledNum);
                            }
                        }

                        for (ShaShouShuDuGrid rowGrid : rowGrids) {
                            if (rowGrid == null) {
                                continue;
                            }
                            int rowGridStatus = rowGrid.getmIntGridStatus();
                            if (rowGridStatus != 0
                                    && rowGridStatus != 1
                                    && rowGridStatus != 3) {
                                continue;
                            }
                            String rowFilledNum = rowGrid.getmStringFilledNum();
                            if (numList.contains(rowFilledNum)) {
                                numList.remove(rowFilledNum);
                            }
                        }

                        for (ShaShouShuDuGrid gongGrid : gongGrids) {
                            if (gongGrid == null) {
                                continue;
                            }
                            int gongGridStatus = gongGrid.getmIntGridStatus();
                            if (gongGridStatus != 0
                                    && gongGridStatus != 1
                                    && gongGridStatus != 3) {
                                continue;
                            }
                            String gongFilledNum = gongGrid.getmStringFilledNum();
                            if (numList.contains(gongFilledNum)) {
                                numList.remove(gongFilledNum);
                            }
                        }

                        // A one-cell area can hold only its total. For example, a total of 7
                        // leaves just "7" and discards the row, column and gong result. A total
                        // above 9 shows no note, because its index fails the range check below.
                        if (areaGrids.size() == 1) {
                            numList.clear();
                            numList.add(areaNumTotal + "");
                        } else {
                            for (ShaShouShuDuGrid gongGrid : areaGrids) {
                                if (gongGrid == null) {
                                    continue;
                                }
                                int gongGridStatus = gongGrid.getmIntGridStatus();
                                if (gongGridStatus != 0
                                        && gongGridStatus != 1
                                        && gongGridStatus != 3) {
                                    continue;
                                }
                                String gongFilledNum = gongGrid.getmStringFilledNum();
                                if (numList.contains(gongFilledNum)) {
                                    numList.remove(gongFilledNum);
                                }
                            }
                        }

                        for (String s : numList) {
                            if (TextUtils.isEmpty(s)) {
                                continue;
                            }
                            // Note views are indexed from 0, so "1" maps to index 0. A number with
                            // no matching view is skipped.
                            int pos = Integer.parseInt(s) - 1;
                            if (pos < 0 || pos >= bijiTexts.size()) {
                                continue;
                            }
                            TextView biji = bijiTexts.get(pos);
                            biji.setVisibility(View.VISIBLE);
                            biji.setTextColor(bijiNormalTextColor);
                            biji.setBackgroundColor(Color.parseColor("#00000000"));
                        }
                    }
                }

                // Second pass: candidates are narrowed by what the area still needs. For example,
                // an area total of 15 with one filled cell showing 6 leaves 9 for the open cells.
                for (ShaShouShuDuGrid areaGrid : mListGrid) {

                    if (areaGrid == null) {
                        continue;
                    }
                    List<ShaShouShuDuGrid> areaGrids = areaGrid.getmListAreaGrids();
                    int areaNumTotal = areaGrid.getmIntAreaNumsTotal();
                    for (ShaShouShuDuGrid a : areaGrids) {
                        int status = a.getmIntGridStatus();
                        if (status != 0
                                && status != 1
                                && status != 3) {
                            continue;
                        }
                        TextView text = a.getmTextGridNum();
                        if (TextUtils.isEmpty(text.getText().toString())) {
                            continue;
                        }

                        // This uses the number shown in the cell's text view, not the stored
                        // filled number.
                        areaNumTotal -= Integer.parseInt(text.getText().toString());
                    }

                    List<TextView> bijiTexts = areaGrid.getmListTextBiJi();
                    TextView mTextNum = areaGrid.getmTextGridNum();
                    int status = areaGrid.getmIntGridStatus();

                    if (mTextNum == null || areaGrids == null ||
                            status == 0 ||
                            status == 1 ||
                            status == 3) {
                        continue;
                    }
                    // Only the other open cells of the same area are collected here. The cell
                    // itself is excluded.
                    List<ShaShouShuDuGrid> gongGrids = new ArrayList<>();
                    for (ShaShouShuDuGrid a : areaGrids) {
                        int s = a.getmIntGridStatus();
                        if (s == 0
                                || s == 1
                                || s == 3) {
                            continue;
                        }
                        if (a == areaGrid) {
                            continue;
                        }
                        gongGrids.add(a);
                    }

                    // The returned 1-based numbers decide the visibility of every note in this
                    // cell. That overwrites what the first pass set.
                    List<Integer> list = getSssdAreaBiJi(bijiTexts, gongGrids, areaNumTotal);
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < bijiTexts.size(); i++) {
                            TextView text = bijiTexts.get(i);
                            if (list.contains(i + 1)) {
                                text.setVisibility(View.VISIBLE);
                                text.setTextColor(bijiNormalTextColor);
                                text.setBackgroundColor(Color.parseColor("#00000000"));
                            } else {
                                text.setVisibility(View.INVISIBLE);
                            }
                        }

                    } else {
                        // 没有可选组合时，只显示与区域剩余总和相同的笔记
                        for (int i = 0; i < bijiTexts.size(); i++) {
                            TextView text = bijiTexts.get(i);
                            if (areaNumTotal - 1 == i) {
                                text.setVisibility(View.VISIBLE);
                                text.setTextColor(bijiNormalTextColor);
                                text.setBackgroundColor(Color.parseColor("#00000000"));
                            } else {
                                text.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
                // The gate is open only around the re-click of the selected cell. It is closed
                // again while button states and board data are recalculated.
                mBooleanGameCanStartClick = true;

                if (mSelectedGrid != null) {
                    // 让之前选中的格子处于选中状态
                    mSelectedGrid.getMyClickCallBack().oneClick();
                }
                mBooleanGameCanStartClick = false;
                checkShowBiJiBtnStatus();
                calculateQiPanData();

                // When this runs as part of an undo, no new undo step is recorded.
                if (!isCheXiaoing()) {
                    addCanCheXiaoAction();
                }
                mBooleanGameCanStartClick = true;
            }
        };
        AdPlayUtil.AdPlayStatus adPlayStatus = new AdPlayUtil.AdPlayStatus() {
            @Override
            public void playSuccess(AdSuccessBean adSuccessBean) {
                TiLiUtil.clearTili(SssdLevelActivity.this, "tl_allbj");
                qbbjRunnable.run();
                if (adSuccessBean != null) {
                    // 上报广告行为
                    String codeId = adSuccessBean.getCodeid();
                    String adAction = adSuccessBean.getType();
                    int adActionCount = adSuccessBean.getClickCnt();
                    GameActionUpLoadUtil.submitAdAction(SssdLevelActivity.this, scene, adAction, codeId, adActionCount);
                }
            }

            @Override
            public void playShow(AdShowBean adShowBean) {
                // Marks that the ad screen was shown, so the return to this activity can be told
                // apart.
                mBooleanIsResumeFromScanAdQbbj = true;
            }

            @Override
            public void playFailed(AdErrorBean adErrorBean) {
                // 广告失败，恢复计时
                startAddGameTime();
                mBooleanGameCanStartClick = true;
                if (adErrorBean != null) {
                    if (adErrorBean.getErrorCode() == -1) {
                        ToastUtils.showShortToast(SssdLevelActivity.this, "");
                    } else {
                        ToastUtils.showShortToast(SssdLevelActivity.this, "广告加载失败,无法获得全部笔记道具");
                    }
                }
            }
        };
        // A missing status bean is handled the same as status 0, and the notes are applied for
        // free.
        QBBJStatusBean bean = getQbbjStatusBean();
        if (bean == null || bean.getQbbjStatus() == 0) {
            // 无需看广告，直接使用
            qbbjRunnable.run();
        } else {
            // 看广告
            FloatShowUtil.showNotiliQbbj_tishi(this, 0, mFrameFloat, new IOnBtnClick() {
                @Override
                public void onClick(Object... args) {
                    // args[0] is an Integer choice. With 0 the ad plays and the gate stays closed
                    // until playSuccess or playFailed. Any other choice reopens the gate right
                    // away.
                    int status = (Integer) args[0];
                    if (status == 0) {
                        // 播广告
                        AdPlayUtil.getInstance(SssdLevelActivity.this).playJlAd(SssdLevelActivity.this, adPlayStatus);
                    } else {
                        mBooleanGameCanStartClick = true;
                        if (1 == status) {
                            // The full-notes button is kept in mViewClickAfterCzVip when the user
                            // goes to the VIP purchase.
                            mViewClickAfterCzVip = mLinearQbbj;
                            mRunnableAfterCzVip = null;
                            ClickBean bean = new ClickBean();
                            bean.setMethod("czVip");
                            ClickUtil.click(SssdLevelActivity.this, bean);
                        } else {
                            // Closing the dialog resumes the timer paused at the start of this
                            // method.
                            startAddGameTime();
                        }
                    }
                }
            });
        }


    }

}
