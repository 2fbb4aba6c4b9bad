/*
 * Builds the end-of-game screen. It shows the mode title and this run's time, and keeps the best
 * (lowest) time per mode key in AccountManager storage. Depending on TiLiUtil.hasTili for the
 * scene, it shows either a play-again button or a panel offering a rewarded ad or a VIP purchase.
 * All clicks go through one CustClickListener and are filtered by AntiShake before onPageViewClick
 * dispatches on the view id.
 */
package com.lz.sddr.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.lzadutis.bean.AdErrorBean;
import com.lz.lzadutis.bean.AdShowBean;
import com.lz.lzadutis.bean.AdSuccessBean;
import com.lz.lzadutis.utils.AdUtils.AdPlayUtil;
import com.lz.sddr.R;
import com.lz.sddr.interfac.CustClickListener;
import com.lz.sddr.interfac.IOnPaySuccess;
import com.lz.sddr.utils.AccountManager;
import com.lz.sddr.utils.AdManager;
import com.lz.sddr.utils.CzVipManager;
import com.lz.sddr.utils.ShakeUtils.AntiShake;
import com.lz.sddr.utils.TiLiUtil;
import com.lz.sddr.utils.TimeFormatUtil;
import com.lz.sddr.utils.ViewUtil;

public class FinishView extends FrameLayout {

    public CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };
    private Context context;
    private IOnFinishDelegate mOnFinishDelegate;
    private ImageView iv_back;
    private String tiliScene;

    public void setmOnFinishDelegate(IOnFinishDelegate mOnFinishDelegate) {
        this.mOnFinishDelegate = mOnFinishDelegate;
    }

    public interface IOnFinishDelegate {
        void playAgain();
    }

    /**
     * cjTimeSecond is this run's time in seconds; bestKey is a suffix that keeps a separate record
     * for each mode.
     */
    public FinishView(Context context, String title, String bestKey, String tiliScene, int cjTimeSecond) {
        super(context);
        this.context = context;
        this.tiliScene = tiliScene;
        addView(View.inflate(context, R.layout.view_game_finish, null), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((TextView) findViewById(R.id.tv_finish_mode)).setText(title);
        ((TextView) findViewById(R.id.tv_time_cur)).setText(TimeFormatUtil.second2TimeSecond(cjTimeSecond));
        //后缀
        bestKey = "best_cj_" + bestKey;
        // A stored value of 0 means no best time has been recorded yet for this key.
        int history = AccountManager.getInstance(getContext()).getInt(bestKey, 0);//最好成绩  秒
        // Lower is better. With a stored best of 95, a run of 80 is saved and 80 is shown; a run
        // of 120 leaves 95 stored and shows 95. The current-run label is set before this, so
        // cjTimeSecond is reused to hold the best time being displayed.
        if (history == 0) {
            AccountManager.getInstance(getContext()).putInt(bestKey, cjTimeSecond);
        } else if (cjTimeSecond < history) {
            AccountManager.getInstance(getContext()).putInt(bestKey, cjTimeSecond);
        } else {
            cjTimeSecond = history;
        }
        ((TextView) findViewById(R.id.tv_time_best)).setText(
                TimeFormatUtil.second2TimeSecond(cjTimeSecond)
        );

        // Decides which control is visible: with enough stamina for the scene the retry button
        // shows, otherwise the ad/VIP panel shows.
        boolean hasTl = TiLiUtil.hasTili(getContext(), tiliScene);
        if (!hasTl) {
            findViewById(R.id.ll_notl).setVisibility(VISIBLE);
            findViewById(R.id.btn_again).setVisibility(GONE);
        } else {
            findViewById(R.id.ll_notl).setVisibility(GONE);
            findViewById(R.id.btn_again).setVisibility(VISIBLE);
        }

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(mClickListener);
        findViewById(R.id.btn_again).setOnClickListener(mClickListener);
        findViewById(R.id.btn_again_ad).setOnClickListener(mClickListener);
        findViewById(R.id.btn_getmore_vip).setOnClickListener(mClickListener);
    }


    private AntiShake mAntiShake = new AntiShake();

    private void onPageViewClick(View v) {
        // A true result from the AntiShake check drops the click, so a rapid double tap triggers
        // only one action.
        if (mAntiShake.check(v)) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            // The back button only finishes the host when the context is an Activity; otherwise it
            // does nothing.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        } else if (viewId == R.id.btn_again) {
            // The delegate is notified first. The parent container is then hidden and this view
            // removed, which is skipped if the view is already detached.
            if (mOnFinishDelegate != null) {
                mOnFinishDelegate.playAgain();
            }
            if (getParent() == null) {
                return;
            }
            ((ViewGroup) getParent()).setVisibility(View.GONE);
            ViewUtil.removeFromParent(this);
        } else if (viewId == R.id.btn_again_ad) {
            AdManager.getInstance().playJlAd(getContext(), tiliScene, new AdPlayUtil.AdPlayStatus() {
                @Override
                public void playShow(AdShowBean adShowBean) {

                }

                @Override
                public void playSuccess(AdSuccessBean adSuccessBean) {
                    // After the reward ad finishes, the scene's stamina state is reset and the
                    // retry click is simulated. performClick calls the listener even while
                    // btn_again is GONE, so the game restarts through the same path as a real tap.
                    TiLiUtil.clearTili(getContext(), tiliScene);
                    findViewById(R.id.btn_again).performClick();
                }

                @Override
                public void playFailed(AdErrorBean adErrorBean) {

                }
            });
        } else if (viewId == R.id.btn_getmore_vip) {
            // After a successful VIP purchase the retry button is shown in place of the panel
            // without checking stamina again.
            CzVipManager.getInstance().openCzVipPage(new IOnPaySuccess() {
                @Override
                public void onSuccess() {
                    findViewById(R.id.ll_notl).setVisibility(GONE);
                    findViewById(R.id.btn_again).setVisibility(VISIBLE);
                }
            });
        }
    }
}
