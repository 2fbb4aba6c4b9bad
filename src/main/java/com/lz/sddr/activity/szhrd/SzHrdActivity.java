/*
 * Runs a number-grid puzzle screen whose side length the player picks from 3 to 8. The last chosen
 * size is read from and written back to AccountManager under a per-game key, and each size change
 * rebuilds the board through setHdrData. The SzHrdView reports back through the IOnXlListener
 * callbacks: the step and time counters are updated from onXlDoAction, and onXlSuccess deducts via
 * TiLiUtil and shows a FinishView whose replay callback restarts the board. A shared flag,
 * mBooleanCanGameClick, gates the menu and size clicks, and a main-thread Handler delays the
 * result view until finish() clears it.
 */
package com.lz.sddr.activity.szhrd;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.sddr.R;
import com.lz.sddr.activity.BaseActivity;
import com.lz.sddr.bean.ActionBean;
import com.lz.sddr.bean.XlResultBean;
import com.lz.sddr.interfac.CustClickListener;
import com.lz.sddr.interfac.IOnXlListener;
import com.lz.sddr.utils.AccountManager;
import com.lz.sddr.utils.FloatShowUtil;
import com.lz.sddr.utils.ScreenUtils;
import com.lz.sddr.utils.StatusBarUtil.StatusBarUtils;
import com.lz.sddr.utils.TiLiUtil;
import com.lz.sddr.utils.TimeFormatUtil;
import com.lz.sddr.view.FinishView;

import java.util.ArrayList;
import java.util.List;

/**
 * description ：数字华容道
 */

public class SzHrdActivity extends BaseActivity implements IOnXlListener {
    /**
     * Passed unchanged to the board view as its game key, combined with the size as the FinishView
     * key (for example "szhrd_4"), and concatenated into Key_Szhrd_Mode below.
     */
    private String mtype = "szhrd";//当前游戏模式类型和游戏key值
    /**
     * Handed both to TiLiUtil.cutTili on success and to FinishView, so the deduction and the
     * result view refer to the same scene string.
     */
    private String tiliScene = "tl_szhrd";//对应游戏消耗体力文案：格式参考 tl_XXXX
    /**
     * One selector image per board size from 3 to 8; selectMode switches exactly one of them to
     * its "on" drawable.
     */
    private ImageView mImageSelect3;
    private ImageView mImageSelect4;
    private ImageView mImageSelect5;
    private ImageView mImageSelect6;
    private ImageView mImageSelect7;
    private ImageView mImageSelect8;

    private TextView mTextLevelTime;
    private TextView mTextLevelStep;
    private TextView mTextSelectModeText;
    private TextView mTextTargetImgText;
    private ImageView mImageSelectModeArrow;
    /**
     * Counter row for time and steps; setHdrData hides it and only a "start" action or playAgain
     * shows it again.
     */
    private LinearLayout mLinearLevelInfo;
    private FrameLayout mFrameFloat;
    private LinearLayout mLinearSelectModePage;

    /**
     * Board size kept as a decimal string "3" to "8"; setHdrData and selectMode run it through
     * Integer.parseInt, so a non-numeric value would throw NumberFormatException.
     */
    private String mStringGameMode;//游戏模式类型

    /**
     * Field initializers run in declaration order, so mtype is already set when this concatenation
     * runs; renaming mtype changes the stored key, and a size saved under the old key then falls
     * back to the default of 3.
     */
    public String Key_Szhrd_Mode = "grids_mode_" + mtype;//模式key
    private SzHrdView mHrdView;
    /**
     * Set to false while a success is being handled and back to true by playAgain; the menu and
     * size branches return early while it is false.
     */
    private boolean mBooleanCanGameClick;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView, because every findViewById there would
        // otherwise return null.
        setContentView(R.layout.activity_szhrd);

        initView();
    }

    private void initView() {
        ScreenUtils.hideSystemUI(SzHrdActivity.this);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this, true);

        mFrameFloat = findViewById(R.id.fl_float);
        ImageView iv_back = findViewById(R.id.iv_back);
        mLinearLevelInfo = findViewById(R.id.ll_level_info);
        mTextLevelTime = findViewById(R.id.tv_level_time);//用时间
        mTextLevelStep = findViewById(R.id.tv_level_steps);//步数
        mTextTargetImgText = findViewById(R.id.tv_target_img_text);
        FrameLayout fl_select_mode = findViewById(R.id.fl_select_mode);
        mTextSelectModeText = findViewById(R.id.tv_select_mode_text);
        mImageSelectModeArrow = findViewById(R.id.iv_select_mode_arrow);
        mLinearSelectModePage = findViewById(R.id.ll_select_mode_page);

        LinearLayout ll_select_3 = findViewById(R.id.ll_select_3);
        LinearLayout ll_select_4 = findViewById(R.id.ll_select_4);
        LinearLayout ll_select_5 = findViewById(R.id.ll_select_5);
        LinearLayout ll_select_6 = findViewById(R.id.ll_select_6);
        LinearLayout ll_select_7 = findViewById(R.id.ll_select_7);
        LinearLayout ll_select_8 = findViewById(R.id.ll_select_8);
        mImageSelect3 = findViewById(R.id.iv_select_3);
        mImageSelect4 = findViewById(R.id.iv_select_4);
        mImageSelect5 = findViewById(R.id.iv_select_5);
        mImageSelect6 = findViewById(R.id.iv_select_6);
        mImageSelect7 = findViewById(R.id.iv_select_7);
        mImageSelect8 = findViewById(R.id.iv_select_8);
        mHrdView = findViewById(R.id.hrdview);

        iv_back.setOnClickListener(mClickListener);
        fl_select_mode.setOnClickListener(mClickListener);
        mLinearSelectModePage.setOnClickListener(mClickListener);
        ll_select_3.setOnClickListener(mClickListener);
        ll_select_4.setOnClickListener(mClickListener);
        ll_select_5.setOnClickListener(mClickListener);
        ll_select_6.setOnClickListener(mClickListener);
        ll_select_7.setOnClickListener(mClickListener);
        ll_select_8.setOnClickListener(mClickListener);
        mHrdView.setOnXlListener(this);

        // Restores the last saved size, defaulting to 3. selectMode writes the same value back,
        // and setHdrData builds the board for it before clicks are enabled.
        mStringGameMode = AccountManager.getInstance(SzHrdActivity.this).getInt(Key_Szhrd_Mode, 3) + "";//默认3级模式
        selectMode(mStringGameMode);
        setHdrData(mStringGameMode);
        mBooleanCanGameClick = true;

    }


    /**
     * 功能按钮
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };

    private void onPageViewClick(View v) {
        // Any click for which mAntiShake.check returns true is dropped before the id dispatch.
        if (mAntiShake.check(v)) return;
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();

        } else if (id == R.id.fl_select_mode) {
            // Opens the size overlay and flips the arrow icon; the overlay itself is clickable and
            // closes again in the next branch.
            if (!mBooleanCanGameClick) return;
            mBooleanCanGameClick = false;
            mLinearSelectModePage.setVisibility(View.VISIBLE);
            mImageSelectModeArrow.setImageResource(R.mipmap.public_top_up);
            mBooleanCanGameClick = true;

        } else if (id == R.id.ll_select_mode_page) {
            if (!mBooleanCanGameClick) return;
            mBooleanCanGameClick = false;
            mLinearSelectModePage.setVisibility(View.GONE);
            mImageSelectModeArrow.setImageResource(R.mipmap.public_top_down);
            mBooleanCanGameClick = true;

        } else if (id == R.id.ll_select_3) {
            // Choosing the current size returns at once so the board is not rebuilt. Otherwise the
            // size is saved, the board is rebuilt, and the flag is set back to true before
            // performClick, because the close branch returns early while the flag is false and the
            // overlay would stay open.
            if ("3".equals(mStringGameMode)) return;
            if (!mBooleanCanGameClick) return;
            mBooleanCanGameClick = false;
            mStringGameMode = "3";
            selectMode(mStringGameMode);
            setHdrData(mStringGameMode);
            mBooleanCanGameClick = true;
            mLinearSelectModePage.performClick();

        } else if (id == R.id.ll_select_4) {
            if ("4".equals(mStringGameMode)) return;
            if (!mBooleanCanGameClick) return;
            mBooleanCanGameClick = false;
            mStringGameMode = "4";
            selectMode(mStringGameMode);
            setHdrData(mStringGameMode);
            mBooleanCanGameClick = true;
            mLinearSelectModePage.performClick();

        } else if (id == R.id.ll_select_5) {
            if ("5".equals(mStringGameMode)) return;
            if (!mBooleanCanGameClick) return;
            mBooleanCanGameClick = false;
            mStringGameMode = "5";
            selectMode(mStringGameMode);
            setHdrData(mStringGameMode);
            mBooleanCanGameClick = true;
            mLinearSelectModePage.performClick();

        } else if (id == R.id.ll_select_6) {
            if ("6".equals(mStringGameMode)) return;
            if (!mBooleanCanGameClick) return;
            mBooleanCanGameClick = false;
            mStringGameMode = "6";
            selectMode(mStringGameMode);
            setHdrData(mStringGameMode);
            mBooleanCanGameClick = true;
            mLinearSelectModePage.performClick();

        } else if (id == R.id.ll_select_7) {
            if ("7".equals(mStringGameMode)) return;
            if (!mBooleanCanGameClick) return;
            mBooleanCanGameClick = false;
            mStringGameMode = "7";
            selectMode(mStringGameMode);
            setHdrData(mStringGameMode);
            mBooleanCanGameClick = true;
            mLinearSelectModePage.performClick();

        } else if (id == R.id.ll_select_8) {
            if ("8".equals(mStringGameMode)) return;
            if (!mBooleanCanGameClick) return;
            mBooleanCanGameClick = false;
            mStringGameMode = "8";
            selectMode(mStringGameMode);
            setHdrData(mStringGameMode);
            mBooleanCanGameClick = true;
            mLinearSelectModePage.performClick();
        }

    }

    /**
     * Bound to the main looper so the delayed FinishView is created on the UI thread; finish()
     * removes anything still pending.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Resets both counters to zero, hides the counter row and builds the tile labels for an n-by-n
     * board. For n = 4, max = 16, so the labels are "1" to "15" followed by "*" as the 16th entry,
     * one label per cell.
     */
    private void setHdrData(String mClickCount) {
        mTextLevelTime.setText(TimeFormatUtil.second2TimeSecond(0));
        mTextLevelStep.setText("0");
        mLinearLevelInfo.setVisibility(View.GONE);
        mTextTargetImgText.setVisibility(View.VISIBLE);

        List<String> texts = new ArrayList<>();
        int max = Integer.parseInt(mClickCount) * Integer.parseInt(mClickCount);
        for (int x = 1; x < max + 1; x++) {
            if (x == max) {
                texts.add("*");
            } else {
                texts.add(x + "");
            }
        }

        // The board is handed over with the forbidden flag set; whatever clears it lies inside
        // SzHrdView.
        mHrdView.setmBooleanForbiddenView(true);
        mHrdView.setHrdData(mtype, Integer.parseInt(mClickCount), Integer.parseInt(mClickCount), texts);
    }

    /**
     * Shows the size as "n x n" with the x coloured through Html.fromHtml, then persists it. A
     * value outside 3 to 8 is still saved but leaves every selector image unchanged.
     */
    private void selectMode(String mode) {
        mTextSelectModeText.setText(Html.fromHtml(mode + " <font color=#4097aa>x</font> " + mode));

        AccountManager.getInstance(this).putInt(Key_Szhrd_Mode, Integer.parseInt(mode));
        if ("3".equals(mode)) {
            mImageSelect3.setImageResource(R.mipmap.szhrd_mode_3_on);
            mImageSelect4.setImageResource(R.mipmap.szhrd_mode_4_off);
            mImageSelect5.setImageResource(R.mipmap.szhrd_mode_5_off);
            mImageSelect6.setImageResource(R.mipmap.szhrd_mode_6_off);
            mImageSelect7.setImageResource(R.mipmap.szhrd_mode_7_off);
            mImageSelect8.setImageResource(R.mipmap.szhrd_mode_8_off);

        } else if ("4".equals(mode)) {
            mImageSelect3.setImageResource(R.mipmap.szhrd_mode_3_off);
            mImageSelect4.setImageResource(R.mipmap.szhrd_mode_4_on);
            mImageSelect5.setImageResource(R.mipmap.szhrd_mode_5_off);
            mImageSelect6.setImageResource(R.mipmap.szhrd_mode_6_off);
            mImageSelect7.setImageResource(R.mipmap.szhrd_mode_7_off);
            mImageSelect8.setImageResource(R.mipmap.szhrd_mode_8_off);

        } else if ("5".equals(mode)) {
            mImageSelect3.setImageResource(R.mipmap.szhrd_mode_3_off);
            mImageSelect4.setImageResource(R.mipmap.szhrd_mode_4_off);
            mImageSelect5.setImageResource(R.mipmap.szhrd_mode_5_on);
            mImageSelect6.setImageResource(R.mipmap.szhrd_mode_6_off);
            mImageSelect7.setImageResource(R.mipmap.szhrd_mode_7_off);
            mImageSelect8.setImageResource(R.mipmap.szhrd_mode_8_off);

        } else if ("6".equals(mode)) {
            mImageSelect3.setImageResource(R.mipmap.szhrd_mode_3_off);
            mImageSelect4.setImageResource(R.mipmap.szhrd_mode_4_off);
            mImageSelect5.setImageResource(R.mipmap.szhrd_mode_5_off);
            mImageSelect6.setImageResource(R.mipmap.szhrd_mode_6_on);
            mImageSelect7.setImageResource(R.mipmap.szhrd_mode_7_off);
            mImageSelect8.setImageResource(R.mipmap.szhrd_mode_8_off);

        } else if ("7".equals(mode)) {
            mImageSelect3.setImageResource(R.mipmap.szhrd_mode_3_off);
            mImageSelect4.setImageResource(R.mipmap.szhrd_mode_4_off);
            mImageSelect5.setImageResource(R.mipmap.szhrd_mode_5_off);
            mImageSelect6.setImageResource(R.mipmap.szhrd_mode_6_off);
            mImageSelect7.setImageResource(R.mipmap.szhrd_mode_7_on);
            mImageSelect8.setImageResource(R.mipmap.szhrd_mode_8_off);

        } else if ("8".equals(mode)) {
            mImageSelect3.setImageResource(R.mipmap.szhrd_mode_3_off);
            mImageSelect4.setImageResource(R.mipmap.szhrd_mode_4_off);
            mImageSelect5.setImageResource(R.mipmap.szhrd_mode_5_off);
            mImageSelect6.setImageResource(R.mipmap.szhrd_mode_6_off);
            mImageSelect7.setImageResource(R.mipmap.szhrd_mode_7_off);
            mImageSelect8.setImageResource(R.mipmap.szhrd_mode_8_on);

        }
    }

    @Override
    public void finish() {
        super.finish();
        // Pending callbacks are removed here, so a result view that was posted but has not yet run
        // never appears after the screen closes; the board view is then released.
        mHandler.removeCallbacksAndMessages(null);
        if (mHrdView != null) {
            mHrdView.release();
        }
    }

    /**
     * 恭喜过关，通关时必须调用
     */
    @Override
    public void onXlSuccess(XlResultBean bean) {
        // Locks the menu and the board at once, so no further moves or size changes happen while
        // the result is shown; useTime is final so the anonymous Runnable can capture it.
        mBooleanCanGameClick = false;
        mHrdView.setmBooleanForbiddenView(true);
        final long useTime = bean.getSpendTime();

        //消除体力
        TiLiUtil.cutTili(this, tiliScene);
        // The FinishView is built 100 ms later on the main handler rather than directly inside the
        // callback.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The label uses the multiplication sign, for example "4×4", and the spend time is
                // narrowed to int for the view.
                FinishView finishView = new FinishView(SzHrdActivity.this, mStringGameMode + "×" + mStringGameMode, mtype + "_" + mStringGameMode, tiliScene, (int) useTime);
                finishView.setmOnFinishDelegate(new FinishView.IOnFinishDelegate() {
                    @Override
                    public void playAgain() {
                        //再来一次
                        mTextLevelTime.setText(TimeFormatUtil.second2TimeSecond(0));
                        mTextLevelStep.setText("0");
                        mLinearLevelInfo.setVisibility(View.VISIBLE);
                        mTextTargetImgText.setVisibility(View.GONE);
                        mHrdView.startAgain();
                        mBooleanCanGameClick = true;
                    }
                });
                //找到页面的根floatview,然后显示在对应的父容器中。
                ViewGroup viewGroup = findViewById(R.id.fl_float);
                FloatShowUtil.ShowFC(viewGroup, finishView);
            }
        }, 100);
    }

    /**
     * 游戏中进行的一些操作回调
     *
     * @param bean
     */
    @Override
    public void onXlDoAction(ActionBean bean) {
        // Dispatches on the action string. "start" swaps the target text for the counters, the
        // step action expects an Integer and the time action a Long number of seconds, and a
        // payload of any other type is ignored without an update.
        if (bean == null) return;
        String action = bean.getAction();
        if ("start".equals(action)) {
            mLinearLevelInfo.setVisibility(View.VISIBLE);
            mTextTargetImgText.setVisibility(View.GONE);

        } else if ("action_add_step".equals(action)) {//添加步数
            Object object = bean.getObject();
            if (object != null && object instanceof Integer) {
                int step = (int) object;
                mTextLevelStep.setText(step + "");
            }

        } else if ("action_add_time".equals(action)) {//添加时间
            Object object = bean.getObject();
            if (object != null && object instanceof Long) {
                long second = (long) object;
                mTextLevelTime.setText(TimeFormatUtil.second2TimeSecond(second));

            }

        }
    }

    @Override
    public void onXlFailed(XlResultBean bean) {

    }
}
