/*
 * Runs the screen for the game drawn by HntView, with a picker for modes 3 to 10. At start, the
 * saved mode and that mode's saved level JSON are read from AccountManager and handed to
 * HntView.loadLevel. HntView then calls back through IOnXlListener. Each step or time tick arrives
 * in onXlDoAction, which updates the counters and saves the level under "hnt_history_<mode>". A
 * win arrives in onXlSuccess, which clears that history, updates "hnt_best_step_<mode>" and shows
 * a FinishView after a short delay. Every key is built from mIntSelectMode, so it must hold the
 * active mode before any load or save.
 */
package com.lz.sddr.activity.hnt;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.sddr.R;
import com.lz.sddr.activity.BaseActivity;
import com.lz.sddr.bean.ActionBean;
import com.lz.sddr.bean.HntLevelBean;
import com.lz.sddr.bean.XlResultBean;
import com.lz.sddr.interfac.CustClickListener;
import com.lz.sddr.interfac.IOnXlListener;
import com.lz.sddr.utils.AccountManager;
import com.lz.sddr.utils.AudioManager;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.utils.FloatShowUtil;
import com.lz.sddr.utils.ScreenUtils;
import com.lz.sddr.utils.StatusBarUtil.StatusBarUtils;
import com.lz.sddr.utils.TiLiUtil;
import com.lz.sddr.utils.TimeFormatUtil;
import com.lz.sddr.view.FinishView;
import com.lz.sddr.view.FitSizeFrameLayout;

public class HntActivity extends BaseActivity implements IOnXlListener {
    private TextView mTextBestStep;
    private TextView mTextStep;
    private TextView mTextLevelTime;
    private HntView mHntView;
    /**
     * Bound to the main looper so the delayed win overlay runs on the UI thread; finish and
     * onDestroy clear its pending posts.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private FrameLayout mFrameFloat;
    private TextView mTextSelectMode;
    /**
     * Active mode, 3 to 10; every per-mode preference key is built from it.
     */
    private int mIntSelectMode;
    private ImageView mImageSelectArrow;
    private LinearLayout mLinearSelectModePage;
    private FitSizeFrameLayout mFrameSelectMode3;
    private FitSizeFrameLayout mFrameSelectMode4;
    private FitSizeFrameLayout mFrameSelectMode5;
    private FitSizeFrameLayout mFrameSelectMode6;
    private FitSizeFrameLayout mFrameSelectMode7;
    private FitSizeFrameLayout mFrameSelectMode8;
    private FitSizeFrameLayout mFrameSelectMode9;
    private FitSizeFrameLayout mFrameSelectMode10;
    /**
     * Field initialisers run in textual order, so mtype is already set when Key_Hnt_Mode uses it,
     * giving "grids_mode_hnt".
     */
    private String mtype = "hnt";
    /**
     * Scene passed to TiLiUtil.cutTili and to FinishView when a game is won.
     */
    private String tiliScene = "tl_hnt";
    public String Key_Hnt_Mode = "grids_mode_" + mtype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hnt);
        initView();
    }

    private void initView() {
        ScreenUtils.hideSystemUI(this);
        //沉浸式通知栏
        StatusBarUtils.setTranslucentStatusBar(this);
        //状态栏字体深色方式
        StatusBarUtils.setStatusBarFontColor(this, true);

        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(mClickListener);

        mFrameFloat = findViewById(R.id.fl_float);

        //最佳步数
        mTextBestStep = findViewById(R.id.tv_step_best);
        //当前步数
        mTextStep = findViewById(R.id.tv_step);
        //游戏当前所用时间
        mTextLevelTime = findViewById(R.id.tv_level_time);
        FrameLayout fl_about_hnt = findViewById(R.id.fl_about_hnt);
        fl_about_hnt.setOnClickListener(mClickListener);

        FrameLayout fl_select_mode = findViewById(R.id.fl_select_mode);
        //选择模式
        mIntSelectMode = AccountManager.getInstance(HntActivity.this).getInt(Key_Hnt_Mode, 3);
        mTextSelectMode = findViewById(R.id.tv_title_mode);
        mTextSelectMode.setText(mIntSelectMode + "");
        mImageSelectArrow = findViewById(R.id.iv_select_mode_arrow);
        mLinearSelectModePage = findViewById(R.id.ll_select_mode_page);
        // The mode picker starts closed; clicking fl_select_mode toggles it.
        mLinearSelectModePage.setVisibility(View.GONE);

        mFrameSelectMode3 = findViewById(R.id.fl_select_mode3);
        mFrameSelectMode4 = findViewById(R.id.fl_select_mode4);
        mFrameSelectMode5 = findViewById(R.id.fl_select_mode5);
        mFrameSelectMode6 = findViewById(R.id.fl_select_mode6);
        mFrameSelectMode7 = findViewById(R.id.fl_select_mode7);
        mFrameSelectMode8 = findViewById(R.id.fl_select_mode8);
        mFrameSelectMode9 = findViewById(R.id.fl_select_mode9);
        mFrameSelectMode10 = findViewById(R.id.fl_select_mode10);
        mFrameSelectMode3.setOnClickListener(mClickListener);
        mFrameSelectMode4.setOnClickListener(mClickListener);
        mFrameSelectMode5.setOnClickListener(mClickListener);
        mFrameSelectMode6.setOnClickListener(mClickListener);
        mFrameSelectMode7.setOnClickListener(mClickListener);
        mFrameSelectMode8.setOnClickListener(mClickListener);
        mFrameSelectMode9.setOnClickListener(mClickListener);
        mFrameSelectMode10.setOnClickListener(mClickListener);

        View view_hide_select_page = findViewById(R.id.view_hide_select_page);
        view_hide_select_page.setOnClickListener(mClickListener);

        fl_select_mode.setOnClickListener(mClickListener);

        mHntView = findViewById(R.id.view_hnt);
        mHntView.setOnXlListener(this);


        // Per-mode keys: in mode 5 they are "hnt_history_5" and "hnt_best_step_5", so each mode
        // keeps its own saved game and its own best score.
        String KHistory2 = "hnt_history_" + mIntSelectMode;
        String KBestStep = "hnt_best_step_" + mIntSelectMode;

        String loadHistory = AccountManager.getInstance(HntActivity.this).getString(KHistory2, "");
        //获取最佳步数
        int bestStep = AccountManager.getInstance(HntActivity.this).getInt(KBestStep, 0);
        mTextBestStep.setText(bestStep + "");
        getAndSetLevel(loadHistory);
    }

    //获取等级信息后，更新界面进行显示
    private void getAndSetLevel(String loadHistory) {
        // The history string comes from the saves made in onXlDoAction. A win stores an empty one,
        // and playAgain passes an empty one too. The best step is read again afterwards because
        // its key depends on the mode just loaded.
        mHntView.loadLevel(mIntSelectMode, loadHistory);
        String KBestStep = "hnt_best_step_" + mIntSelectMode;
        //获取最佳步数
        int bestStep = AccountManager.getInstance(HntActivity.this).getInt(KBestStep, 0);
        mTextBestStep.setText(bestStep + "");
    }

    /**
     * Every clickable view on the screen shares this listener, and onPageViewClick tells them
     * apart by id.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };

    private void onPageViewClick(View v) {
        // Clicks are dropped whenever the inherited mAntiShake check returns true, before any id
        // is looked at.
        if (mAntiShake.check(v)) return;
        int id = v.getId();

        if (id == R.id.iv_back) {
            finish();

        } else if (id == R.id.fl_about_hnt) {
            startActivity(new Intent(HntActivity.this, HntIntroActivity.class));

        } else if (id == R.id.fl_select_mode) {
            if (View.VISIBLE == mLinearSelectModePage.getVisibility()) {
                mLinearSelectModePage.setVisibility(View.GONE);
                mImageSelectArrow.setImageResource(R.mipmap.public_top_down);
            } else {
                // Highlights the current mode before opening, so the panel shows which tile is
                // active.
                lightMode(mIntSelectMode);
                mLinearSelectModePage.setVisibility(View.VISIBLE);
                mImageSelectArrow.setImageResource(R.mipmap.public_top_up);
            }

        } else if (id == R.id.view_hide_select_page) {
            // Tapping the area outside the tiles closes the picker the same way the toggle does.
            mLinearSelectModePage.setVisibility(View.GONE);
            mImageSelectArrow.setImageResource(R.mipmap.public_top_down);

        } else if (id == R.id.fl_select_mode3) {
            selectMode(3);
        } else if (id == R.id.fl_select_mode4) {
            selectMode(4);
        } else if (id == R.id.fl_select_mode5) {
            selectMode(5);
        } else if (id == R.id.fl_select_mode6) {
            selectMode(6);
        } else if (id == R.id.fl_select_mode7) {
            selectMode(7);
        } else if (id == R.id.fl_select_mode8) {
            selectMode(8);
        } else if (id == R.id.fl_select_mode9) {
            selectMode(9);
        } else if (id == R.id.fl_select_mode10) {
            selectMode(10);
        }
    }

    /**
     * @param mode --3 to 10
     */
    private void selectMode(int mode) {
        // Choosing the mode that is already active only closes the picker, so the game in progress
        // is not reloaded.
        if (mIntSelectMode == mode) {
            mLinearSelectModePage.setVisibility(View.GONE);
            mImageSelectArrow.setImageResource(R.mipmap.public_top_down);
        } else {
            //先选择后切换
            lightMode(mode);
            // mIntSelectMode must change before getAndSetLevel is called, because that method and
            // all later saves build their keys from it.
            mIntSelectMode = mode;
            mLinearSelectModePage.setVisibility(View.GONE);
            mImageSelectArrow.setImageResource(R.mipmap.public_top_down);
            mTextSelectMode.setText(mIntSelectMode + "");
            // Persisting the mode makes the next launch open in it.
            AccountManager.getInstance(HntActivity.this).putInt(Key_Hnt_Mode, mode);
            //加载新的模式等级。
            getAndSetLevel(AccountManager.getInstance(HntActivity.this).getString("hnt_history_" + mIntSelectMode, ""));
        }
    }

    /**
     * Resets all eight tiles and then highlights the one for mode. A value outside 3 to 10 matches
     * no case and leaves every tile unhighlighted. The stroke width is 4dp in both states.
     */
    private void lightMode(int mode) {
        int dp4 = ScreenUtils.dp2px(HntActivity.this, 4);
        // The leading 00 alpha makes the default stroke fully transparent, while it keeps the same
        // hue as the highlight stroke.
        int strokeColor1 = Color.parseColor("#0025a991");
        int bgColor1 = Color.parseColor("#dbdbdb");
        //恢复默认
        mFrameSelectMode3.setStroke(dp4, strokeColor1);
        mFrameSelectMode3.setBackgroundColor(bgColor1);

        mFrameSelectMode4.setStroke(dp4, strokeColor1);
        mFrameSelectMode4.setBackgroundColor(bgColor1);

        mFrameSelectMode5.setStroke(dp4, strokeColor1);
        mFrameSelectMode5.setBackgroundColor(bgColor1);

        mFrameSelectMode6.setStroke(dp4, strokeColor1);
        mFrameSelectMode6.setBackgroundColor(bgColor1);

        mFrameSelectMode7.setStroke(dp4, strokeColor1);
        mFrameSelectMode7.setBackgroundColor(bgColor1);

        mFrameSelectMode8.setStroke(dp4, strokeColor1);
        mFrameSelectMode8.setBackgroundColor(bgColor1);

        mFrameSelectMode9.setStroke(dp4, strokeColor1);
        mFrameSelectMode9.setBackgroundColor(bgColor1);

        mFrameSelectMode10.setStroke(dp4, strokeColor1);
        mFrameSelectMode10.setBackgroundColor(bgColor1);
        int strokeColor2 = Color.parseColor("#25a991");
        int bgColor2 = Color.parseColor("#d3e9e5");
        switch (mode) {
            case 3:
                mFrameSelectMode3.setStroke(dp4, strokeColor2);
                mFrameSelectMode3.setBackgroundColor(bgColor2);
                break;
            case 4:
                mFrameSelectMode4.setStroke(dp4, strokeColor2);
                mFrameSelectMode4.setBackgroundColor(bgColor2);
                break;
            case 5:
                mFrameSelectMode5.setStroke(dp4, strokeColor2);
                mFrameSelectMode5.setBackgroundColor(bgColor2);
                break;
            case 6:
                mFrameSelectMode6.setStroke(dp4, strokeColor2);
                mFrameSelectMode6.setBackgroundColor(bgColor2);
                break;
            case 7:
                mFrameSelectMode7.setStroke(dp4, strokeColor2);
                mFrameSelectMode7.setBackgroundColor(bgColor2);
                break;
            case 8:
                mFrameSelectMode8.setStroke(dp4, strokeColor2);
                mFrameSelectMode8.setBackgroundColor(bgColor2);
                break;
            case 9:
                mFrameSelectMode9.setStroke(dp4, strokeColor2);
                mFrameSelectMode9.setBackgroundColor(bgColor2);
                break;
            case 10:
                mFrameSelectMode10.setStroke(dp4, strokeColor2);
                mFrameSelectMode10.setBackgroundColor(bgColor2);
                break;
        }
    }

    @Override
    public void onXlSuccess(XlResultBean xlResultBean) {
        // A null result is ignored, so nothing is cleared, stored or shown.
        if (xlResultBean == null) return;
        int step = xlResultBean.getStep();
        long spendTime = xlResultBean.getSpendTime();

        String KHistory2 = "hnt_history_" + mIntSelectMode;
        // Clearing the history means a finished game is not restored the next time this mode
        // loads.
        AccountManager.getInstance(HntActivity.this).putString(KHistory2, "");
        String KBestStep = "hnt_best_step_" + mIntSelectMode;
        //获取最佳步数
        int bestStep = AccountManager.getInstance(HntActivity.this).getInt(KBestStep, 0);
        // A stored value of 0 or less means there is no best yet. Example: with a best of 12, a
        // run of 15 keeps 12 and shows 12, while a run of 9 stores and shows 9.
        if (bestStep <= 0 || bestStep > step) {
            AccountManager.getInstance(HntActivity.this).putInt(KBestStep, step);
        } else {
            step = bestStep;
        }

        mTextBestStep.setText(step + "");

        // The overlay waits ADD_TIME_GAME, which is 100 ms. The posted task is removed if the
        // activity finishes first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                TiLiUtil.cutTili(HntActivity.this, tiliScene);
                // For mode 5 the label is "5层" and the key is "hnt_5"; spendTime is cast to int
                // for the view.
                FinishView finishView = new FinishView(HntActivity.this, mIntSelectMode + "层", mtype + "_" + mIntSelectMode, tiliScene, (int) spendTime);
                finishView.setmOnFinishDelegate(new FinishView.IOnFinishDelegate() {
                    @Override
                    public void playAgain() {
                        // Replaying reloads the same mode with an empty history, which matches
                        // what was stored after the win.
                        getAndSetLevel("");
                    }
                });
                // The overlay is added into fl_float, the same container held in mFrameFloat.
                FloatShowUtil.ShowFC((ViewGroup) findViewById(R.id.fl_float), finishView);
            }
        }, ADD_TIME_GAME);
    }

    /**
     * A failure changes neither the saved game nor the counters.
     */
    @Override
    public void onXlFailed(XlResultBean xlResultBean) {

    }

    private static final int ADD_TIME_GAME = 100;

    @Override
    public void onXlDoAction(ActionBean actionBean) {
        if (actionBean == null) return;
        //“action_add_step" //添加步数
        //“action_add_time" //添加用时
        //步数+时间-->都可保存. "hnt_history_" + mIntSelectMode

        String action = actionBean.getAction();
        // Both actions store the whole level as JSON with mGson under the mode's history key. Step
        // count and elapsed time therefore survive leaving the screen and are passed back to
        // loadLevel on return.
        if ("action_add_step".equals(action)) {
            Object object = actionBean.getObject();
            // Objects of any other type are ignored, so nothing is shown or saved for them.
            if (object != null && object instanceof HntLevelBean) {
                HntLevelBean levelBean = (HntLevelBean) object;
                int stepCnt = levelBean.getStepCnt();
                mTextStep.setText(stepCnt + "");

                String keyHnt_history = "hnt_history_" + mIntSelectMode;
                AccountManager.getInstance(HntActivity.this).putString(keyHnt_history, mGson.toJson(levelBean));

            }
        } else if ("action_add_time".equals(action)) {
            Object object = actionBean.getObject();
            if (object != null && object instanceof HntLevelBean) {
                HntLevelBean levelBean = (HntLevelBean) object;
                long levelTime = levelBean.getLevelTime();
                if (mTextLevelTime != null) {
                    mTextLevelTime.setText(TimeFormatUtil.second2TimeSecond(levelTime));
                }
                String keyHnt_history = "hnt_history_" + mIntSelectMode;
                AccountManager.getInstance(HntActivity.this).putString(keyHnt_history, mGson.toJson(levelBean));
            }
        }
    }

    /**
     * Releases the game view, pending posts and audio as soon as finishing starts. onDestroy
     * repeats the same three calls, so each of them must cope with being called twice.
     */
    @Override
    public void finish() {
        super.finish();
        mHntView.release();
        mHandler.removeCallbacksAndMessages(null);
        AudioManager.getInstance(HntActivity.this).release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHntView.release();
        mHandler.removeCallbacksAndMessages(null);
        AudioManager.getInstance(HntActivity.this).release();
    }
}
