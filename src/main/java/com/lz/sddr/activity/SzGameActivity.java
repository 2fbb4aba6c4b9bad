/*
 * Runs a numbered-grid puzzle screen: it loads a level for the saved grid size (default 6), hands
 * it to GameSzView, and shows a finish page with the elapsed and best times when the view reports
 * a pass. Restarting, a rewarded ad and a VIP purchase from the finish page all lead to a
 * programmatic click on the start-again button, which reloads a level. The flags
 * mBooleanIsGetData, mBooleanIsShowAd and mBooleanCanClick are shared across these paths to block
 * overlapping requests, ads and the mode popup. A runnable stored before the czVip click runs once
 * when onActivityResult reports request code 1, RESULT_OK and a true paysuccess extra.
 */
package com.lz.sddr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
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
import com.lz.sddr.bean.SzLevelDataBean;
import com.lz.sddr.interfac.IOnBtnClick;
import com.lz.sddr.interfac.IOnPassLevel;
import com.lz.sddr.interfac.IOnSuccess;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.utils.ClickUtil;
import com.lz.sddr.utils.HTTPUtils.GameActionUpLoadUtil;
import com.lz.sddr.utils.HTTPUtils.HttpUtil;
import com.lz.sddr.utils.RequestFailStausUtil;
import com.lz.sddr.utils.ScreenUtils;
import com.lz.sddr.utils.StatusBarUtil.StatusBarUtils;
import com.lz.sddr.utils.TiLiUtil;
import com.lz.sddr.utils.TimeFormatUtil;
import com.lz.sddr.utils.ToastUtils;
import com.lz.sddr.view.GameSzView;
import com.lz.sddr.view.SelectJinJieGridsPop;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

public class SzGameActivity extends BaseActivity implements View.OnClickListener, IOnPassLevel {


    private FrameLayout mFrameSelectMode;
    private TextView mTextSelectModeText;
    private ImageView mImageSelectModeArrow;
    /**
     * Set true only after a level loads with status 0, cleared while the grid popup is open, and
     * set back when the popup reports dismissal with index -1.
     */
    private boolean mBooleanCanClick;
    private SelectJinJieGridsPop mSelectJinJieGridsPop;
    private GameSzView mGameView;
    private String mStringGameMtype = "sz";
    private String mStringTiLiScene = "tl_sz";
    /**
     * Grid size kept as a string, sent as boardcol and parsed as both width and height; for
     * example "6" is a 6 x 6 board labelled "6 x 6".
     */
    private String mStringGameGridType;
    private LinearLayout mLinearFinishPage;
    private TextView mTextFinishMode;
    private TextView mTextUseTimeTime;
    private TextView mTextHistoryTime;
    /**
     * True while a rewarded ad is playing; it blocks a second ad and opening the grid popup, and
     * both ad callbacks clear it.
     */
    private boolean mBooleanIsShowAd;
    /**
     * True while a queryLevel request is pending; getLevelData returns at once while it is set,
     * and both request callbacks clear it.
     */
    private boolean mBooleanIsGetData;
    private TextView mTextStartAgain;
    private LinearLayout mLinearNoTiLiArea;
    /**
     * One-shot action run after a successful payment; each VIP entry point overwrites whatever was
     * stored before.
     */
    private Runnable mRunnableAfterBuyVip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sz_game);
        initView();
    }

    private void initView() {
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);//沉浸
        StatusBarUtils.setStatusBarFontColor(this, true);
        mStringGameGridType = SharedPreferencesUtil.getInstance(this).getSzGirdsMode();
        // An empty saved mode falls back to a 6 x 6 grid.
        if (TextUtils.isEmpty(mStringGameGridType)) {
            mStringGameGridType = "6";
        }
        findViewById(R.id.iv_back).setOnClickListener(this);
        mFrameSelectMode = (FrameLayout) findViewById(R.id.fl_select_mode);
        mTextSelectModeText = (TextView) findViewById(R.id.tv_select_mode_text);
        TextView modeDesTextView = (TextView) findViewById(R.id.tv_select_mode_des);
        mImageSelectModeArrow = (ImageView) findViewById(R.id.iv_select_mode_arrow);
        modeDesTextView.setText("拓展");
        // Html.fromHtml draws the "x" in blue; the same markup is built again when the mode
        // changes and on the finish page.
        mTextSelectModeText.setText(Html.fromHtml(mStringGameGridType + " <font color=#047aff>x</font> " + mStringGameGridType));
        mImageSelectModeArrow.setVisibility(View.VISIBLE);
        mFrameSelectMode.setOnClickListener(this);
        mFrameSelectMode.setClickable(true);
        findViewById(R.id.iv_help_center).setOnClickListener(this);
        mGameView = (GameSzView) findViewById(R.id.view_game);
        mGameView.setiOnBtnClick(new IOnBtnClick() {
            @Override
            public void onClick(Object... object) {
                if (object != null && object.length > 0) {
                    // The first argument is cast to int, so it must be an Integer; 0 is the only
                    // code handled here.
                    if ((int) object[0] == 0) {
                        //0代表充值vip
                        setmRunnableAfterBuyVip(new Runnable() {
                            @Override
                            public void run() {
                                mGameView.onStartPageCzVipSuccess();
                            }
                        });
                        ClickBean clickBean = new ClickBean();
                        clickBean.setMethod("czVip");
                        ClickUtil.click(SzGameActivity.this, clickBean);
                    }
                }
            }
        });
        mGameView.setiOnPassLevel(this);
        mLinearFinishPage = (LinearLayout) findViewById(R.id.ll_finish_page);
        findViewById(R.id.iv_back_finish).setOnClickListener(this);
        mTextFinishMode = (TextView) findViewById(R.id.tv_finish_mode);
        mTextUseTimeTime = (TextView) findViewById(R.id.tv_usertime_time);
        mTextHistoryTime = (TextView) findViewById(R.id.tv_history_time);
        mTextStartAgain = (TextView) findViewById(R.id.tv_start_again);
        mTextStartAgain.setOnClickListener(this);
        mLinearNoTiLiArea = (LinearLayout) findViewById(R.id.ll_notili_area);
        findViewById(R.id.fl_more_chance).setOnClickListener(this);
        findViewById(R.id.ll_notili_czvip).setOnClickListener(this);
        // The first load passes no callback, so no stamina is deducted and the bottom start
        // control is not shown here.
        getLevelData(mStringGameMtype, mStringGameGridType, null);
    }

    /**
     * Posts a form with action, mtype and boardcol. On status 0 it gives the level lists to the
     * game view with boardcol as both dimensions, then runs the callback and enables the mode
     * popup; other statuses go to RequestFailStausUtil. A call made while another is pending is
     * dropped along with its callback.
     */
    private void getLevelData(String sityBM, String boardcol, IOnSuccess iOnSuccess) {
        if (mBooleanIsGetData) {
            return;
        }
        mBooleanIsGetData = true;
        String url = "https://app.game.example//miniapp/sz/sz.ashx";
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "queryLevel");
        map.put("mtype", sityBM);
        map.put("boardcol", boardcol);
        HttpUtil.getInstance().postFormRequest(this, url, map, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // Cleared before the empty check, so an empty reply still allows a new request but
                // leaves mBooleanCanClick unchanged.
                mBooleanIsGetData = false;
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                SzLevelDataBean szLevelDataBean = mGson.fromJson(result, SzLevelDataBean.class);
                if (szLevelDataBean.getStatus() == 0) {
                    List<List<Integer>> lists = szLevelDataBean.getLevelData();
                    // parseInt throws on a non-numeric string; boardcol comes from the saved mode,
                    // the default or a popup index.
                    mGameView.setSzData(Integer.parseInt(boardcol), Integer.parseInt(boardcol), lists, mStringTiLiScene);
                    if (iOnSuccess != null) {
                        iOnSuccess.onSuccess();
                    }
                    // Enabled only after the board holds data, so the mode popup cannot open
                    // before a level exists.
                    mBooleanCanClick = true;
                } else {
                    RequestFailStausUtil.handlerRequestErrorStatus(SzGameActivity.this, result);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                mBooleanIsGetData = false;
                // A network failure leaves mBooleanCanClick as it was; after a failed first load
                // the mode popup stays disabled.
                ToastUtils.showShortToast("请检查当前网络！");
            }
        });
    }

    private int scaleSize(float padding) {
        return ScreenUtils.getFitScreenSizeDp2Px(this, padding);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs BaseActivity's version check every time the activity returns to the foreground.
        versionCheck();
    }

    @Override
    public void onClick(View v) {
        // mAntiShake drops rapid repeated taps before any branch runs.
        if (mAntiShake.check(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.iv_back_finish:
                finish();
                break;
            case R.id.iv_help_center:
                startActivity(new Intent(this, RuleActivity.class));
                break;
            case R.id.tv_start_again:
                // The board is cleared and the finish page hidden first; stamina is cut only in
                // the success callback, so a failed reload costs nothing.
                mGameView.clear();
                mLinearFinishPage.setVisibility(View.GONE);
                getLevelData(mStringGameMtype, mStringGameGridType, new IOnSuccess() {
                    @Override
                    public void onSuccess() {
                        TiLiUtil.cutTili(SzGameActivity.this, mStringTiLiScene);
                        mGameView.showBottomStart();
                    }
                });
                break;
            case R.id.fl_more_chance:
                // Ignores taps while an ad is already playing, so only one reward flow is active.
                if (mBooleanIsShowAd) {
                    return;
                }
                mBooleanIsShowAd = true;
                AdPlayUtil.getInstance(this).playJlAd(this, new AdPlayUtil.AdPlayStatus() {
                    @Override
                    public void playShow(AdShowBean bean) {
                    }

                    @Override
                    public void playSuccess(AdSuccessBean bean) {
                        // The scene's stamina is cleared before the programmatic restart, whose
                        // success callback then calls cutTili; the flag is reset before the null
                        // check, so a null bean still unblocks ads.
                        TiLiUtil.clearTili(SzGameActivity.this, mStringTiLiScene);
                        mTextStartAgain.performClick();
                        mBooleanIsShowAd = false;
                        if (bean == null) {
                            return;
                        }
                        String adId = bean.getCodeid();
                        String adType = bean.getType();
                        int adClickCnt = bean.getClickCnt();
                        // The ad is reported under the getmoretl_sz scene with the bean's type,
                        // code id and click count.
                        GameActionUpLoadUtil.submitAdAction(SzGameActivity.this, "getmoretl_sz", adType, adId, adClickCnt);
                    }

                    @Override
                    public void playFailed(AdErrorBean bean) {
                        mBooleanIsShowAd = false;
                        if (bean == null) {
                            return;
                        }
                        // Error code -1 gets no toast; any other code shows "ad failed to load".
                        if (bean.getErrorCode() != -1) {
                            ToastUtils.showShortToast("广告加载失败");
                        }
                    }
                });
                break;
            case R.id.ll_notili_czvip:
                // From the finish page, a paid VIP tells the game view and then restarts through
                // the same start-again path.
                setmRunnableAfterBuyVip(new Runnable() {
                    @Override
                    public void run() {
                        mGameView.onFinishPageCzVipSuccess();
                        mTextStartAgain.performClick();
                    }
                });
                ClickBean clickBean = new ClickBean();
                clickBean.setMethod("czVip");
                ClickUtil.click(this, clickBean);
                break;
            case R.id.fl_select_mode:
                // The popup opens only when no ad is playing, no load is pending and a level has
                // loaded.
                if (mBooleanIsShowAd) {
                    return;
                }
                if (mBooleanIsGetData) {
                    return;
                }
                if (!mBooleanCanClick) {
                    return;
                }
                mBooleanCanClick = false;
                // The popup is created once and its listener reused, so the listener reads the
                // current mStringGameGridType each time.
                if (mSelectJinJieGridsPop == null) {
                    mSelectJinJieGridsPop = new SelectJinJieGridsPop(this, mFrameSelectMode, new SelectJinJieGridsPop.PopWindowOnClickListener() {
                        @Override
                        public void onClick(int index) {
                            // Index -1 means the popup was dismissed: the arrow points down again
                            // and the popup may reopen.
                            if (index == -1) {
                                //消失了
                                mImageSelectModeArrow.setImageResource(R.mipmap.public_top_down);
                                mBooleanCanClick = true;
                                return;
                            }
                            // Picking the current size does nothing; mBooleanCanClick stays false
                            // until the dismissal callback.
                            if ((index + "").equals(mStringGameGridType)) {
                                return;
                            }
                            mStringGameGridType = index + "";
                            mTextSelectModeText.setText(Html.fromHtml(mStringGameGridType + " <font color=#047aff>x</font> " + mStringGameGridType));
                            // The new size is saved only after a successful load, so after a
                            // failure the label shows the new size while the stored mode keeps the
                            // old one.
                            mGameView.changeMode();
                            getLevelData(mStringGameMtype, mStringGameGridType, new IOnSuccess() {
                                @Override
                                public void onSuccess() {
                                    SharedPreferencesUtil.getInstance(SzGameActivity.this).setSzGirdsMode(mStringGameGridType);
                                }
                            });
                        }
                    });
                }
                mSelectJinJieGridsPop.showPop();
                // The arrow points up while the popup is open.
                mImageSelectModeArrow.setImageResource(R.mipmap.public_top_up);
                break;
        }
    }

    @Override
    public void onPassLevel(long useTime) {
        mLinearFinishPage.setVisibility(View.VISIBLE);
        mTextFinishMode.setText(Html.fromHtml(mStringGameGridType + " <font color=#047aff>x</font> " + mStringGameGridType));
        mTextUseTimeTime.setText(TimeFormatUtil.second2TimeSecond(useTime));
        long needbesthistory = SharedPreferencesUtil.getInstance(this).getSzBestHistory(mStringGameMtype, mStringGameGridType);
        if (needbesthistory > 0) {
            if (needbesthistory < useTime) {
                mTextHistoryTime.setText(TimeFormatUtil.second2TimeSecond(needbesthistory));
            } else {
                SharedPreferencesUtil.getInstance(this).setSzBestHistory(mStringGameMtype, mStringGameGridType, useTime);
                mTextHistoryTime.setText(TimeFormatUtil.second2TimeSecond(useTime));
            }
        } else {
            SharedPreferencesUtil.getInstance(this).setSzBestHistory(mStringGameMtype, mStringGameGridType, useTime);
            mTextHistoryTime.setText(TimeFormatUtil.second2TimeSecond(useTime));
        }
        // Remaining stamina decides between the start-again button and the no-stamina area with
        // the ad and VIP options.
        if (TiLiUtil.hasTili(this, mStringTiLiScene)) {
            mTextStartAgain.setVisibility(View.VISIBLE);
            mLinearNoTiLiArea.setVisibility(View.GONE);
        } else {
            mTextStartAgain.setVisibility(View.GONE);
            mLinearNoTiLiArea.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The game view is released after the activity finishes; the null check covers a finish
        // before initView assigned it.
        if (mGameView != null) {
            mGameView.release();
        }
    }

    public void setmRunnableAfterBuyVip(Runnable mRunnableAfterBuyVip) {
        this.mRunnableAfterBuyVip = mRunnableAfterBuyVip;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent is ignored even when the result code is RESULT_OK.
        if (data == null) {
            return;
        }
        if (1 == requestCode && RESULT_OK == resultCode) {
            boolean paysuccess = data.getBooleanExtra("paysuccess", false);
            if (paysuccess) {
                //充值成功
                if (mRunnableAfterBuyVip != null) {
                    mRunnableAfterBuyVip.run();
                    // Cleared after running, so one payment result triggers the stored action only
                    // once.
                    mRunnableAfterBuyVip = null;
                }
            }
        }
    }
}
