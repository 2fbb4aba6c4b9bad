package com.lz.sddr.activity;

import android.app.Activity;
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
import com.lz.sddr.utils.AppManager;
import com.lz.sddr.utils.AudioManager;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.utils.ClickUtil;
import com.lz.sddr.utils.FloatShowUtil;
import com.lz.sddr.utils.HTTPUtils.GameActionUpLoadUtil;
import com.lz.sddr.utils.TiLiUtil;
import com.lz.sddr.utils.ToastUtils;
import com.lz.sddr.utils.dialog.DialogUtil;
import com.lz.sddr.view.SelectSkinPop;
import com.lz.sddr.view.chuangkoushudu.ChuangKouShuDuGrid;
import java.util.ArrayList;
import java.util.List;

public class ChuangKouShuDuLevelActivity extends BaseActivity {

    private String mStringLevel, mStringMode,mStringGameType;

    private TextView mTextSpentTime;
    private ImageView mImageSelectSkin;

    private FrameLayout mFrameFloat;

    private LinearLayout mLinearQbbj;

    private int mIntCurrentErrorCnts, mIntMaxErrorCnts;

    private boolean mBooleanSkinIsFree, mBooleanIsDk;
    private boolean mBooleanGameCanStartClick;
    private boolean mBooleanIsResumeFromScanAdQbbj;
    private SelectSkinPop mSelectSkinPop;

    private ChuangKouShuDuGrid mSelectedGrid;

    private List<ChuangKouShuDuGrid>mListGrid;
    private Runnable mRunnableAfterCzVip;
    private View mViewClickAfterCzVip;
    private boolean isCheXiaoing = false;


    private void onPageViewClick(View view) {
        // Repeated taps on the same view within the anti-shake window are ignored.
        if (mAntiShake.check(view))return;
        int i = view.getId();
        if (i == R.id.iv_back) {
            finish();
        } else if (i == R.id.view_click_fill_num_one) {
            fillNum(1);
        } else if (i == R.id.view_click_fill_num_two) {
            fillNum(2);
        } else if (i == R.id.view_click_fill_num_three) {
            fillNum(3);
        } else if (i == R.id.view_click_fill_num_four) {
            fillNum(4);
        } else if (i == R.id.view_click_fill_num_five) {
            fillNum(5);
        } else if (i == R.id.view_click_fill_num_six) {
            fillNum(6);
        } else if (i == R.id.view_click_fill_num_seven) {
            fillNum(7);
        } else if (i == R.id.view_click_fill_num_eight) {
            fillNum(8);
        } else if (i == R.id.view_click_fill_num_nine) {
            fillNum(9);
        }else if (i == R.id.view_click_fill_num_biji_one) {
            fillBiJi(1);
        } else if (i == R.id.view_click_fill_num_biji_two) {
            fillBiJi(2);
        } else if (i == R.id.view_click_fill_num_biji_three) {
            fillBiJi(3);
        } else if (i == R.id.view_click_fill_num_biji_four) {
            fillBiJi(4);
        } else if (i == R.id.view_click_fill_num_biji_five) {
            fillBiJi(5);
        } else if (i == R.id.view_click_fill_num_biji_six) {
            fillBiJi(6);
        } else if (i == R.id.view_click_fill_num_biji_seven) {
            fillBiJi(7);
        } else if (i == R.id.view_click_fill_num_biji_eight) {
            fillBiJi(8);
        } else if (i == R.id.view_click_fill_num_biji_nine) {
            fillBiJi(9);
        }else if (i == R.id.iv_pause) {
            AudioManager.getInstance(ChuangKouShuDuLevelActivity.this).playVoice(R.raw.fill_gn,null);
            onPauseClick();
        } else if (i == R.id.ll_tishi_click) {
            AudioManager.getInstance(ChuangKouShuDuLevelActivity.this).playVoice(R.raw.fill_gn,null);
            onTiShiClick();
        } else if (i == R.id.ll_cachu_click) {
            AudioManager.getInstance(ChuangKouShuDuLevelActivity.this).playVoice(R.raw.fill_gn,null);
            onCaChuClick();
        } else if (i == R.id.ll_chexiao_click) {
            AudioManager.getInstance(ChuangKouShuDuLevelActivity.this).playVoice(R.raw.fill_gn,null);
            onCheXiaoClick();
        } else if (i == R.id.ll_biji_click) {
            AudioManager.getInstance(ChuangKouShuDuLevelActivity.this).playVoice(R.raw.fill_gn,null);
            onBiJiSwitchClick();
        } else if (i == R.id.ll_qbbj_click) {
            AudioManager.getInstance(ChuangKouShuDuLevelActivity.this).playVoice(R.raw.fill_gn,null);
            onQuanBuBiJiClick();
        } else if (i == R.id.iv_setting) {
            if (!mBooleanGameCanStartClick) return;
            ClickBean clickBean = new ClickBean();
            clickBean.setMethod("OpenGameSetting");
            ClickUtil.click(ChuangKouShuDuLevelActivity.this, clickBean);
        } else if (i == R.id.iv_skin) {
            if (!mBooleanGameCanStartClick) return;
            // The gate is released right after showPop, so the popup's own onClick can pass its
            // check at line 132.
            mBooleanGameCanStartClick = false;
            // 换肤
            if (mSelectSkinPop == null) {
                mSelectSkinPop = new SelectSkinPop(ChuangKouShuDuLevelActivity.this, mImageSelectSkin, new SelectSkinPop.PopWindowOnClickListener() {
                    @Override
                    public void onClick(int skinType) {
                        if (!mBooleanGameCanStartClick) return;
                        mBooleanGameCanStartClick = false;
                        // Skin types 1 and 2 need VIP unless the skin is free; type 0 is always
                        // allowed. The post-purchase view and runnable are cleared so nothing
                        // replays after buying.
                        if ((!SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).getIsVip()) && (!mBooleanSkinIsFree) && (skinType == 1 || skinType == 2)) {
                            // 不是VIP，皮肤不是免费的，用户点击了非浅色模式
                            mViewClickAfterCzVip = null;
                            mRunnableAfterCzVip = null;
                            ClickBean clickBean = new ClickBean();
                            clickBean.setMethod("czVip");
                            ClickUtil.click(ChuangKouShuDuLevelActivity.this, clickBean);
                            mBooleanGameCanStartClick = true;
                            return;
                        }
                        setSkinStatus(skinType);
                        mBooleanGameCanStartClick = true;
                    }
                });
            }
            mSelectSkinPop.showPop(SharedPreferencesUtil.getInstance(this).getSkinType(), mBooleanSkinIsFree);
            mBooleanGameCanStartClick = true;
        }
    }

    private void onQuanBuBiJiClick() {
        if (!mBooleanGameCanStartClick) return;
        mBooleanGameCanStartClick = false;
        // The game timer stops while the prompt or ad is open. It restarts in run, in playFailed,
        // and when the prompt is closed without choosing the ad or VIP.
        cancleAddGameTime();
        // 上报广告行为时使用的场景
        String scene = mBooleanIsDk ? "allbj_mrtz" : "allbj_ck";
        Runnable run = new Runnable() {
            @Override
            public void run() {
                TiLiUtil.cutTili(ChuangKouShuDuLevelActivity.this, "tl_allbj");
                setQbbjStatusUI();
                startAddGameTime();
                // 改变所有的格子的状态
                // 获取皮肤颜色
                int currentSkinValue = SharedPreferencesUtil.getInstance(ChuangKouShuDuLevelActivity.this).getSkinType();
                int bgColor = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                int textColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                // An unknown skin value keeps the light colours set just above.
                switch(currentSkinValue) {
                    case 0:
                        bgColor = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                        textColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                        break;
                    case 1:
                        bgColor = getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                        textColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                        break;
                    case 2:
                        bgColor = getResources().getColor(R.color.color_game_grid_hangliegong_night);
                        textColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                        break;
                }
                for (ChuangKouShuDuGrid grid : mListGrid) {
                    if (grid == null) continue;
                    List<ChuangKouShuDuGrid> listColGrid = grid.getmListColGrids();
                    List<ChuangKouShuDuGrid> listRowGrid = grid.getmListRowGrids();
                    List<ChuangKouShuDuGrid> listGongGrid = grid.getmListGongGrids();
                    List<ChuangKouShuDuGrid> listCHuangKouGrid = grid.getmListChuangKouGrids();
                    List<TextView> listTextBiJi = grid.getmListTextBiJi();
                    List<View> listViewBiJiBg = grid.getmListViewBiJiBg();
                    TextView mTextGridNum = grid.getmTextGridNum();
                    List<ChuangKouShuDuGrid> listSimilarGrid = grid.getmListSimilarGrids();
                    List<TextView> listSimilarTextBiJi = grid.getmListSimilarBijiText();
                    List<View> listSimilarViewBiJiBg = grid.getmListSimilarBijiBg();

                    if (listColGrid == null || listRowGrid == null
                            || listGongGrid == null || listTextBiJi == null
                            || listViewBiJiBg == null || mTextGridNum == null
                            || listSimilarGrid == null || listSimilarTextBiJi == null
                            || listCHuangKouGrid == null || listSimilarViewBiJiBg == null) continue;

                    int gridStatus = grid.getmIntGridStatus();
                    // Statuses 0, 1 and 3 are the ones whose filled number counts as placed in the
                    // candidate loops below. Those cells keep their content; every other cell has
                    // its notes rebuilt.
                    if (gridStatus == 0 || gridStatus == 1 || gridStatus == 3) continue;
                    // 将笔记全部隐藏掉
                    for (TextView textView : listTextBiJi) {
                        textView.setVisibility(View.INVISIBLE);
                    }
                    String filledNum = grid.getmStringFilledNum();
                    // The cell's own number is hidden and its text cleared, because it now shows
                    // notes instead.
                    mTextGridNum.setVisibility(View.INVISIBLE);
                    grid.setGridText("");

                    // 先清除所有临近的格子的效果
                    if (grid != mSelectedGrid) {
                        // The selected cell gets status 4 and all others status 5.
                        grid.setGridStatus(5);
                    }else {
                        grid.setGridStatus(4);
                    }

                    if (listSimilarGrid != null && listSimilarGrid.size() > 0) {
                        for (ChuangKouShuDuGrid gridSimilar : listSimilarGrid) {
                            if (gridSimilar == null) continue;
                            int gridSimilarStatues = gridSimilar.getmIntGridStatus();
                            // Similar cells outside this cell's column, row, box and window only
                            // get their status reapplied. Linked cells also have their background
                            // reset, unless their status is 2.
                            if (!(listColGrid.contains(gridSimilar) || listRowGrid.contains(gridSimilar) || listGongGrid.contains(gridSimilar) || listCHuangKouGrid.contains(gridSimilar))) {
                                // 清除非临近的格子的状态
                                gridSimilar.setGridStatus(gridSimilarStatues);
                                continue;
                            } else {
                                gridSimilar.setGridStatus(gridSimilarStatues);
                                if (gridSimilarStatues != 2) {
                                    gridSimilar.setBgColor(bgColor);
                                }
                            }
                        }
                        // 清除后删除当前所有的临近格子
                        listSimilarGrid.clear();
                    }
                    // 清除当前临近的笔记
                    if (listSimilarTextBiJi != null && listSimilarTextBiJi.size() > 0) {
                        for (TextView textView : listSimilarTextBiJi) {
                            if (textView == null) continue;
                            textView.setTextColor(textColor);
                            textView.getPaint().setFakeBoldText(false);
                            textView.setBackgroundColor(Color.parseColor("#00000000"));
                        }
                        // 清除后删除当前所有的临近笔记
                        listSimilarTextBiJi.clear();
                    }

                    // 更新按钮的状态
                    if (!TextUtils.isEmpty(filledNum)) {
                        // Refreshes the number button for the digit this cell held before it was
                        // cleared.
                        checkShowFillNumBtnStatus(Integer.parseInt(filledNum), false);
                    }

                    // 计算当前这个格子的笔记：去掉列、行、宫、窗口中已有的数字
                    List<String> listToBjFillNums = new ArrayList<>();
                    listToBjFillNums.add("1");listToBjFillNums.add("2");
                    listToBjFillNums.add("3");listToBjFillNums.add("4");
                    listToBjFillNums.add("5");listToBjFillNums.add("6");
                    listToBjFillNums.add("7");listToBjFillNums.add("8");
                    listToBjFillNums.add("9");
                    for (ChuangKouShuDuGrid gridCol : listColGrid) {
                        if (gridCol == null) continue;
                        int gridColStatus = gridCol.getmIntGridStatus();
                        if (gridColStatus == 0 || gridColStatus == 1 || gridColStatus == 3) {
                            String gridColFillNum = gridCol.getmStringFilledNum();
                            if (listToBjFillNums.contains(gridColFillNum)) {
                                // This is remove(Object) on a String, so it drops the matching
                                // digit, not an index. A number seen in several groups is removed
                                // only once, because the contains check skips it after that.
                                listToBjFillNums.remove(gridColFillNum);
                            }
                        }
                    }
                    for (ChuangKouShuDuGrid gridCol : listRowGrid) {
                        if (gridCol == null) continue;
                        int gridColStatus = gridCol.getmIntGridStatus();
                        if (gridColStatus == 0 || gridColStatus == 1 || gridColStatus == 3) {
                            String gridColFillNum = gridCol.getmStringFilledNum();
                            if (listToBjFillNums.contains(gridColFillNum)) {
                                listToBjFillNums.remove(gridColFillNum);
                            }
                        }
                    }
                    for (ChuangKouShuDuGrid gridCol : listGongGrid) {
                        if (gridCol == null) continue;
                        int gridColStatus = gridCol.getmIntGridStatus();
                        if (gridColStatus == 0 || gridColStatus == 1 || gridColStatus == 3) {
                            String gridColFillNum = gridCol.getmStringFilledNum();
                            if (listToBjFillNums.contains(gridColFillNum)) {
                                listToBjFillNums.remove(gridColFillNum);
                            }
                        }
                    }
                    for (ChuangKouShuDuGrid gridCol : listCHuangKouGrid) {
                        if (gridCol == null) continue;
                        //验证窗口
                        int gridColStatus = gridCol.getmIntGridStatus();
                        if (gridColStatus == 0 || gridColStatus == 1 || gridColStatus == 3) {
                            String gridColFillNum = gridCol.getmStringFilledNum();
                            if (listToBjFillNums.contains(gridColFillNum)) {
                                listToBjFillNums.remove(gridColFillNum);
                            }
                        }
                    }

                    //将剩余的数字显示为笔记
                    for (String strNum : listToBjFillNums) {
                        if (TextUtils.isEmpty(strNum)) continue;
                        // "9" maps to note view 8. Indexes outside the note list are skipped
                        // instead of throwing.
                        int fillIndex = Integer.parseInt(strNum) - 1;
                        if (fillIndex < 0 || fillIndex >= listTextBiJi.size()) continue;
                        TextView textBiJi = listTextBiJi.get(fillIndex);
                        textBiJi.setVisibility(View.VISIBLE);
                        textBiJi.setTextColor(textColor);
                        textBiJi.setBackgroundColor(Color.parseColor("#00000000"));
                    }


                }

                mBooleanGameCanStartClick = true;
                // The gate is opened only for this call and closed again right after, so the
                // selected cell's click callback is not blocked by the gate held since the start
                // of onQuanBuBiJiClick, while other taps stay refused until line 333.
                if (mSelectedGrid != null) {
                    // 刷新当前选中的格子里面的其他选中
                    mSelectedGrid.getMyClickCallBack().oneClick();
                }
                mBooleanGameCanStartClick = false;
                // 检查笔记按钮的状态
                checkShowBiJiBtnStatus();
                // 更新当前棋盘的状态
                calculateQiPanData();
                //添加撤销操作
                if (!isCheXiaoing()){
                    addCanCheXiaoAction();
                }
                mBooleanGameCanStartClick = true;
            }
        };

        AdPlayUtil.AdPlayStatus status = new AdPlayUtil.AdPlayStatus() {
            @Override
            public void playSuccess(AdSuccessBean adSuccessBean) {
                // 播放成功
                TiLiUtil.clearTili(ChuangKouShuDuLevelActivity.this, "tl_allbj");
                run.run();
                if (adSuccessBean != null) {
                    String adCodeID = adSuccessBean.getCodeid();
                    String adType = adSuccessBean.getType();
                    int clickCnts = adSuccessBean.getClickCnt();
                    // 提交广告曝光及广告具体行为
                    GameActionUpLoadUtil.submitAdAction(ChuangKouShuDuLevelActivity.this, scene, adType, adCodeID, clickCnts);
                }
            }

            @Override
            public void playShow(AdShowBean adShowBean) {
                // 播放中
                mBooleanIsResumeFromScanAdQbbj = true;
            }

            @Override
            public void playFailed(AdErrorBean adErrorBean) {
                // 播放失败，开始游戏计时
                startAddGameTime();
                // A failed ad releases the click gate that onQuanBuBiJiClick took. On success, run
                // releases it instead.
                mBooleanGameCanStartClick = true;
                if (adErrorBean != null) {
                    int errorCode = adErrorBean.getErrorCode();
                    if (errorCode == -1) {
                        ToastUtils.showShortToast(ChuangKouShuDuLevelActivity.this, "");
                    } else {
                        ToastUtils.showShortToast(ChuangKouShuDuLevelActivity.this, "广告加载失败,无法获得全部笔记道具");
                    }
                }
            }
        };

        QBBJStatusBean bean = getQbbjStatusBean();


        // With no status bean or status 0, notes are applied at once with no prompt and no ad.
        if (bean == null || bean.getQbbjStatus() == 0) {
            run.run();
            return;
        }

        FloatShowUtil.showNotiliQbbj_tishi(ChuangKouShuDuLevelActivity.this, 0, mFrameFloat, new IOnBtnClick() {
            @Override
            public void onClick(Object... objects) {
                // objects[0] must be an Integer. 0 plays the rewarded ad, 1 opens the VIP
                // purchase, and any other code just resumes the timer.
                int clickCode = (int) objects[0];
                if (clickCode == 0) {
                    // 播放广告
                    AdPlayUtil.getInstance(ChuangKouShuDuLevelActivity.this).playJlAd(ChuangKouShuDuLevelActivity.this, status);
                } else {
                    mBooleanGameCanStartClick = true;
                    if (1 == clickCode) {
                        // 充值VIP
                        mViewClickAfterCzVip = mLinearQbbj;
                        mRunnableAfterCzVip = null;
                        ClickBean clickBean = new ClickBean();
                        clickBean.setMethod("czVip");
                        ClickUtil.click(ChuangKouShuDuLevelActivity.this, clickBean);
                        return;
                    }
                    // 开始游戏计时
                    startAddGameTime();
                }
            }
        });

    }

    /**
     * 暂停游戏
     */
    private void onPauseClick() {
        // Pause checks the gate but does not take it. Code 0 closes the dialog and restarts the
        // timer.
        if (!mBooleanGameCanStartClick) return;
        // 移除玩家游戏时间增加的任务
        cancleAddGameTime();
        DialogUtil.getInstance().showPauseLevelDialog(ChuangKouShuDuLevelActivity.this,
                mStringLevel, mStringMode, mStringGameType,
                mTextSpentTime.getText().toString(),
                mIntCurrentErrorCnts, mIntMaxErrorCnts, new IOnBtnClick() {
                    @Override
                    public void onClick(Object... objects) {
                        int clickCode = (int) objects[0];
                        if (clickCode == 0) {
                            // 关闭弹窗
                            // 开始游戏计时
                            startAddGameTime();
                        } else if (clickCode == 1) {
                            // 返回主页
                            finish();
                            // The level list activity is closed too, so going home does not pass
                            // through it.
                            Activity activity = AppManager.getInstance().getActivity(SelectLevelActivity.class);
                            if (activity != null) activity.finish();
                        }
                    }
                });
    }

}
