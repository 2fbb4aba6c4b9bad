/*
 * Stacks four sections vertically: a timer row with a persisted switch, an SzView, a bottom button
 * bar, and an area shown when TiLiUtil reports no tili for the level. Each section is inflated
 * once, on the first setSzData call, and reused afterwards. setSzData decides which bottom section
 * shows from the SzView start flag and TiLiUtil. A one-second main-looper timer counts
 * mLongJiShiSeconds; showBottomStart and finished ads start it, and changeMode, clear, onPassLevel
 * and the hint ad stop it. setActionMode forwards a mode to SzView and swaps the button icons, and
 * the ad flows apply their effect only in playSuccess.
 */
package com.lz.sddr.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.lz.lzadutis.bean.AdErrorBean;
import com.lz.lzadutis.bean.AdShowBean;
import com.lz.lzadutis.bean.AdSuccessBean;
import com.lz.lzadutis.utils.AdUtils.AdPlayUtil;
import com.lz.sddr.R;
import com.lz.sddr.interfac.IOnBtnClick;
import com.lz.sddr.interfac.IOnPassLevel;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.utils.HTTPUtils.GameActionUpLoadUtil;
import com.lz.sddr.utils.ScreenUtils;
import com.lz.sddr.utils.TiLiUtil;
import com.lz.sddr.utils.TimeFormatUtil;
import com.lz.sddr.utils.ToastUtils;

import java.util.List;

public class GameSzView extends LinearLayout {
    /**
     * Bound to the main looper, so timer ticks and their text updates run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Elapsed seconds shown in mTextLevelTime and reported by onPassLevel; it is reset to 0 by
     * setSzData, changeMode and clear.
     */
    private long mLongJiShiSeconds;
    private View mViewBottomBtns;
    private TextView mTextLevelTime;
    private SzView mSzView;
    private ImageView mImageTianSeIcon;
    private ImageView mImageBiaoKongIcon;
    private ImageView mImageTiShiIcon;
    private ImageView mImageTiShiAdIcon;
    private FitSizeTextView mTextTiShiNotice;
    private IOnBtnClick iOnBtnClick;
    private IOnPassLevel iOnPassLevel;
    private View mViewBottomNoTiliArea;
    private View mViewTopTimeAndBiaoKongContent;
    /**
     * Level name from the latest setSzData call, read by the no-tili ad reward when it clears
     * tili.
     */
    private String mCurLevelName;

    public GameSzView(Context context) {
        this(context, null);
    }

    public GameSzView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameSzView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setiOnBtnClick(IOnBtnClick iOnBtnClick) {
        this.iOnBtnClick = iOnBtnClick;
    }

    public void setiOnPassLevel(IOnPassLevel iOnPassLevel) {
        this.iOnPassLevel = iOnPassLevel;
    }

    /**
     * The add* calls run first, in this order, because setActionMode returns early while mSzView
     * is null, and their addView order sets the top-to-bottom order on the first call.
     */
    public void setSzData(int row, int column, List<List<Integer>> items, String levelName) {
        addTopTimeAndKongSwitch();
        addMidSzView();
        addBottomBtns();
        addBottomBoTiliArea(levelName);

        // This mode switch only takes effect when SzView reports touch enabled and not mid-touch;
        // otherwise the icons keep their earlier state.
        setActionMode(SzView.ACTION_FILL_COLOR);
        mSzView.setSzData(row, column, items, levelName);
        // Before the start button is pressed, the bottom bar stays hidden. The no-tili area
        // appears only when TiLiUtil.hasTili returns false for this level.
        if (!mSzView.ismBooleanHasClickStartBtn()) {
            mViewBottomBtns.setVisibility(GONE);
            boolean hasTili = TiLiUtil.hasTili(getContext(),levelName);
            if (!hasTili) {
                mViewBottomNoTiliArea.setVisibility(VISIBLE);
            } else {
                mViewBottomNoTiliArea.setVisibility(GONE);
            }
        } else {
            mViewBottomNoTiliArea.setVisibility(GONE);
            mViewBottomBtns.setVisibility(VISIBLE);
        }
        // The counter is reset and the label shows 0, but the timer is not started here;
        // showBottomStart starts it.
        mLongJiShiSeconds = 0;
        if (mTextLevelTime != null) {
            mTextLevelTime.setText(TimeFormatUtil.second2TimeSecond(0));
        }
    }

    /**
     * Stops and zeroes the timer, disables touch on SzView and clears its start flag, so the
     * bottom-bar handlers ignore taps until the start flag is set again.
     */
    public void changeMode() {
        cancleJiShi();
        mLongJiShiSeconds = 0;
        if (mTextLevelTime != null) {
            mTextLevelTime.setText(TimeFormatUtil.second2TimeSecond(0));
        }
        if (mSzView != null) {
            mSzView.setTouchEnable(false);
            mSzView.setmBooleanHasClickStartBtn(false);
        }
    }

    /**
     * The switch state is read from SharedPreferences when the row is built and written back on
     * every toggle.
     */
    private void addTopTimeAndKongSwitch() {
        if (mViewTopTimeAndBiaoKongContent != null) {
            return;
        }
        mViewTopTimeAndBiaoKongContent = View.inflate(getContext(), R.layout.view_top_time_and_kong_swtich, null);
        mTextLevelTime = mViewTopTimeAndBiaoKongContent.findViewById(R.id.tv_level_time);
        Switch swAuto = mViewTopTimeAndBiaoKongContent.findViewById(R.id.switch_auto_kong);
        // Padding goes through scaleSize, so it scales with the screen rather than using raw
        // pixels.
        swAuto.setPadding(scaleSize(5), scaleSize(5), scaleSize(8), scaleSize(5));
        swAuto.setChecked(SharedPreferencesUtil.getInstance(getContext()).getAutoBiaoKong());
        swAuto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SharedPreferencesUtil.getInstance(getContext()).setAutoBiaoKong(b);
            }
        });
        addView(mViewTopTimeAndBiaoKongContent);
    }

    private void addMidSzView() {
        if (mSzView != null) {
            return;
        }
        mSzView = new SzView(getContext());
        addView(mSzView);
    }

    /**
     * Inflated once; the ad badge on the hint button is shown only for non-VIP users.
     */
    private void addBottomBtns() {
        if (mViewBottomBtns != null) {
            return;
        }
        mViewBottomBtns = View.inflate(getContext(), R.layout.view_game_bottom_btns, null);
        LinearLayout llChexiao = mViewBottomBtns.findViewById(R.id.ll_chexiao);
        LinearLayout llChongzhi = mViewBottomBtns.findViewById(R.id.ll_chongzhi);
        LinearLayout llTianSe = mViewBottomBtns.findViewById(R.id.ll_tianse);
        mImageTianSeIcon = mViewBottomBtns.findViewById(R.id.iv_tianse_icon);
        LinearLayout llBiaoKong = mViewBottomBtns.findViewById(R.id.ll_biaokong);
        mImageBiaoKongIcon = mViewBottomBtns.findViewById(R.id.iv_biaokong_icon);
        FrameLayout flTiShiClick = mViewBottomBtns.findViewById(R.id.fl_tishi_click);
        mImageTiShiIcon = mViewBottomBtns.findViewById(R.id.iv_tishi_icon);
        mImageTiShiAdIcon = mViewBottomBtns.findViewById(R.id.iv_tishi_ad_icon);
        if (SharedPreferencesUtil.getInstance(getContext()).getIsVip()) {
            mImageTiShiAdIcon.setVisibility(GONE);
        } else {
            mImageTiShiAdIcon.setVisibility(VISIBLE);
        }
        mTextTiShiNotice = mViewBottomBtns.findViewById(R.id.tv_tishi_notice);
        // The notice is hidden until ACTION_TI_SHI mode shows it.
        mTextTiShiNotice.setText(Html.fromHtml("<font color=#ff4425>点击</font>数字栏选择需要提示的<font color=#ff4425>行</font>或<font color=#ff4425>列</font>"));
        mTextTiShiNotice.setVisibility(GONE);
        llChexiao.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSzView == null) {
                    return;
                }
                mSzView.cheXiao();
            }
        });

        llChongzhi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSzView == null) {
                    return;
                }
                mSzView.chongZhi();
            }
        });

        llTianSe.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When mSzView is null this falls through to setActionMode, which then does
                // nothing. Taps only act once SzView reports its start button pressed.
                if (mSzView != null && !mSzView.ismBooleanHasClickStartBtn()) {
                    return;
                }
                setActionMode(SzView.ACTION_FILL_COLOR);
            }
        });

        llBiaoKong.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSzView != null && !mSzView.ismBooleanHasClickStartBtn()) {
                    return;
                }
                setActionMode(SzView.ACTION_BIAO_EMPTY);
            }
        });

        flTiShiClick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSzView != null && !mSzView.ismBooleanHasClickStartBtn()) {
                    return;
                }
                // ACTION_TI_SHI hides the ad badge, so a VIP user, or a second tap while already
                // in hint mode, switches mode with no ad.
                if (mImageTiShiAdIcon.getVisibility() != View.VISIBLE) {
                    setActionMode(SzView.ACTION_TI_SHI);
                    return;
                }
                // The timer is paused so ad time is not counted; both the failure and success
                // callbacks restart it. playShow does nothing.
                cancleJiShi();
                // The cast requires this view's context to be an Activity; any other context
                // throws ClassCastException.
                AdPlayUtil.getInstance(getContext()).playJlAd((Activity) getContext(), new AdPlayUtil.AdPlayStatus() {
                    @Override
                    public void playShow(AdShowBean adShowBean) {
                    }

                    @Override
                    public void playFailed(AdErrorBean adErrorBean) {
                        startJiShi();
                        // A toast appears only when the error is non-null and its code is not -1.
                        if (adErrorBean != null && adErrorBean.getErrorCode() != -1) {
                            ToastUtils.showShortToast("广告加载失败");
                        }
                    }

                    @Override
                    public void playSuccess(AdSuccessBean adSuccessBean) {
                        startJiShi();
                        setActionMode(SzView.ACTION_TI_SHI);
                        if (adSuccessBean != null) {
                            String adid = adSuccessBean.getCodeid();
                            String adtype = adSuccessBean.getType();
                            int adptype = adSuccessBean.getClickCnt();
                            // The ad's type, code id and click count are reported under the action
                            // name "tishi".
                            GameActionUpLoadUtil.submitAdAction(getContext(), "tishi", adtype, adid, adptype);
                        }
                    }
                });
            }
        });
        addView(mViewBottomBtns);
    }

    /**
     * mCurLevelName updates on every call, even when the area already exists, so the reused
     * listener clears tili for the current level.
     */
    private void addBottomBoTiliArea(String levelName) {
        mCurLevelName = levelName;
        if (mViewBottomNoTiliArea != null) {
            return;
        }
        mViewBottomNoTiliArea = View.inflate(getContext(), R.layout.view_bottom_notili_area, null);
        FrameLayout flMoreChance = mViewBottomNoTiliArea.findViewById(R.id.fl_more_chance);
        LinearLayout llCzVip = mViewBottomNoTiliArea.findViewById(R.id.ll_czvip);
        flMoreChance.setOnClickListener(new OnClickListener() {
            // Belongs to this listener instance and blocks repeat taps while an ad is pending. It
            // is reset on failure and after a successful reward.
            private boolean isClick;

            @Override
            public void onClick(View v) {
                if (isClick) {
                    return;
                }
                isClick = true;
                // On reward, the runnable clears tili for mCurLevelName, asks SzView to show its
                // start button and hides both bottom sections. If any of the three views is null,
                // it skips all of these steps.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (mViewBottomNoTiliArea == null
                                || mViewBottomBtns == null
                                || mSzView == null
                        ) {
                            return;
                        }
                        TiLiUtil.clearTili(getContext(), mCurLevelName);
                        mSzView.showStartBtn();
                        mViewBottomNoTiliArea.setVisibility(GONE);
                        mViewBottomBtns.setVisibility(GONE);
                    }
                };
                AdPlayUtil.getInstance(getContext()).playJlAd((Activity) getContext(), new AdPlayUtil.AdPlayStatus() {
                    @Override
                    public void playShow(AdShowBean adShowBean) {

                    }

                    @Override
                    public void playFailed(AdErrorBean adErrorBean) {
                        isClick = false;
                        if (adErrorBean != null && adErrorBean.getErrorCode() != -1) {
                            ToastUtils.showShortToast("广告加载失败");
                        }
                    }

                    @Override
                    public void playSuccess(AdSuccessBean adSuccessBean) {
                        // The reward is applied before isClick is released, so a tap cannot start
                        // a second ad in between.
                        runnable.run();
                        isClick = false;
                        if (adSuccessBean != null) {
                            String adid = adSuccessBean.getCodeid();
                            String adtype = adSuccessBean.getType();
                            int adptype = adSuccessBean.getClickCnt();
                            GameActionUpLoadUtil.submitAdAction(getContext(), "getmoretl_sz", adtype, adid, adptype);
                        }
                    }
                });
            }
        });

        llCzVip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iOnBtnClick != null) {
                    // Forwards code 0 to the host; what the host does with it is decided outside
                    // this view.
                    iOnBtnClick.onClick(0);
                }
            }
        });
        addView(mViewBottomNoTiliArea);
    }

    /**
     * Does the same as the no-tili ad reward, but without clearing tili, and also removes the hint
     * ad badge.
     */
    public void onStartPageCzVipSuccess() {
        if (mImageTiShiAdIcon != null) {
            mImageTiShiAdIcon.setVisibility(GONE);
        }
        if (mViewBottomNoTiliArea != null &&
                mViewBottomBtns != null &&
                mSzView != null
        ) {
            mSzView.showStartBtn();
            mViewBottomNoTiliArea.setVisibility(GONE);
            mViewBottomBtns.setVisibility(GONE);
        }
    }

    public void onFinishPageCzVipSuccess() {
        if (mImageTiShiAdIcon != null) {
            mImageTiShiAdIcon.setVisibility(GONE);
        }
    }

    /**
     * Does nothing until setSzData has built both bottom sections. It shows the bar and resumes
     * counting from the current mLongJiShiSeconds.
     */
    public void showBottomStart() {
        if (mViewBottomBtns == null || mViewBottomNoTiliArea == null) {
            return;
        }
        mViewBottomBtns.setVisibility(VISIBLE);
        mViewBottomNoTiliArea.setVisibility(GONE);
        startJiShi();
    }

    /**
     * Ignored while SzView is absent, mid-touch or touch-disabled. After that, exactly one of the
     * three icons is "on". Mode values other than the three handled here still reach SzView but
     * leave the icons unchanged.
     */
    public void setActionMode(int mode) {
        if (mSzView == null || mSzView.ismBoleanIsTouch() || !mSzView.canTouchEnable()) {
            return;
        }
        mSzView.setActionMode(mode);
        if (mode == SzView.ACTION_FILL_COLOR) {
            if (mImageTianSeIcon != null) {
                mImageTianSeIcon.setImageResource(R.mipmap.play_btn_tson);
            }
            if (mImageBiaoKongIcon != null) {
                mImageBiaoKongIcon.setImageResource(R.mipmap.play_btn_zwoff);
            }
            if (mImageTiShiIcon != null) {
                mImageTiShiIcon.setImageResource(R.mipmap.play_btn_tishioff);
            }
            // In fill and mark modes the hint ad badge follows VIP status; only hint mode hides it
            // outright.
            if (mImageTiShiAdIcon != null){
                if (SharedPreferencesUtil.getInstance(getContext()).getIsVip()) {
                    mImageTiShiAdIcon.setVisibility(GONE);
                } else {
                    mImageTiShiAdIcon.setVisibility(VISIBLE);
                }
            }
            if (mTextTiShiNotice != null) {
                mTextTiShiNotice.setVisibility(GONE);
            }
        } else if (mode == SzView.ACTION_BIAO_EMPTY) {
            if (mImageTianSeIcon != null) {
                mImageTianSeIcon.setImageResource(R.mipmap.play_btn_tsoff);
            }
            if (mImageBiaoKongIcon != null) {
                mImageBiaoKongIcon.setImageResource(R.mipmap.play_btn_zwon);
            }
            if (mImageTiShiIcon != null) {
                mImageTiShiIcon.setImageResource(R.mipmap.play_btn_tishioff);
            }
            if (mImageTiShiAdIcon != null){
                if (SharedPreferencesUtil.getInstance(getContext()).getIsVip()) {
                    mImageTiShiAdIcon.setVisibility(GONE);
                } else {
                    mImageTiShiAdIcon.setVisibility(VISIBLE);
                }
            }
            if (mTextTiShiNotice != null) {
                mTextTiShiNotice.setVisibility(GONE);
            }
        } else if (mode == SzView.ACTION_TI_SHI) {
            if (mImageTianSeIcon != null) {
                mImageTianSeIcon.setImageResource(R.mipmap.play_btn_tsoff);
            }
            if (mImageBiaoKongIcon != null) {
                mImageBiaoKongIcon.setImageResource(R.mipmap.play_btn_zwoff);
            }
            if (mImageTiShiIcon != null) {
                mImageTiShiIcon.setImageResource(R.mipmap.play_btn_tishion);
            }
            if (mImageTiShiAdIcon != null){
                mImageTiShiAdIcon.setVisibility(GONE);
            }
            if (mTextTiShiNotice != null) {
                mTextTiShiNotice.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * The timer stops before the count is read, so the reported seconds are final.
     */
    public void onPassLevel() {
        cancleJiShi();
        if (iOnPassLevel != null) {
            iOnPassLevel.onPassLevel(mLongJiShiSeconds);
        }
    }

    public void clear() {
        if (mSzView != null) {
            // Calls SzView directly rather than setActionMode, so the mode resets even mid-touch
            // or when touch is disabled. The icon resets below mirror
            // setActionMode(ACTION_FILL_COLOR).
            mSzView.setActionMode(SzView.ACTION_FILL_COLOR);
            mSzView.clear();
        }
        cancleJiShi();
        mLongJiShiSeconds = 0;
        if (mTextLevelTime != null) {
            mTextLevelTime.setText(TimeFormatUtil.second2TimeSecond(0));
        }
        if (mImageTianSeIcon != null) {
            mImageTianSeIcon.setImageResource(R.mipmap.play_btn_tson);
        }
        if (mImageBiaoKongIcon != null) {
            mImageBiaoKongIcon.setImageResource(R.mipmap.play_btn_zwoff);
        }
        if (mImageTiShiIcon != null) {
            mImageTiShiIcon.setImageResource(R.mipmap.play_btn_tishioff);
        }
        if (mImageTiShiAdIcon != null){
            if (SharedPreferencesUtil.getInstance(getContext()).getIsVip()) {
                mImageTiShiAdIcon.setVisibility(GONE);
            } else {
                mImageTiShiAdIcon.setVisibility(VISIBLE);
            }
        }
        if (mTextTiShiNotice != null) {
            mTextTiShiNotice.setVisibility(GONE);
        }
    }

    private int scaleSize(float dp) {
        return ScreenUtils.getFitScreenSizeDp2Px(getContext(), dp);
    }

    /**
     * Increments, then displays, then re-posts itself 1000 ms later. The first tick comes one
     * second after start; after three ticks the label shows second2TimeSecond(3). The chain stops
     * only when the callback is removed.
     */
    private Runnable mRunnableTime = new Runnable() {
        @Override
        public void run() {
            if (mTextLevelTime == null ||
                    mHandler == null
            ) {
                return;
            }
            mLongJiShiSeconds++;
            mTextLevelTime.setText(TimeFormatUtil.second2TimeSecond(mLongJiShiSeconds));
            mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Removing before posting keeps a single chain alive; two chains would count twice per second.
     */
    private void startJiShi() {
        if (mHandler != null && mRunnableTime != null) {
            mHandler.removeCallbacks(mRunnableTime);
            mHandler.postDelayed(mRunnableTime, 1000);
        }
    }

    private void cancleJiShi() {
        if (mHandler != null &&
                mRunnableTime != null
        ) {
            mHandler.removeCallbacks(mRunnableTime);
        }
    }

    /**
     * Drops every pending post on mHandler, including the timer, so the view stops mutating itself
     * after the host is done with it.
     */
    public void release() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
