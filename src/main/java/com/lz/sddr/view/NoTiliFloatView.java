/*
 * A full-size overlay shown when a free allowance for a scene has run out. It offers a rewarded
 * ad, a VIP purchase or closing. Callers set the scene, which also fills the recoverable count,
 * and the display type, then listen through INoTiliFloatComplete. Each path that ends the overlay
 * hides and empties the parent container via Close, then reports success or close to the listener
 * if one is set.
 */
package com.lz.sddr.view;

import android.content.Context;
import android.util.AttributeSet;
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
import com.lz.sddr.interfac.IOnPaySuccess;
import com.lz.sddr.utils.AdManager;
import com.lz.sddr.utils.CzVipManager;
import com.lz.sddr.utils.ShakeUtils.AntiShake;
import com.lz.sddr.utils.TiLiUtil;

/**
 * 无体力显示的浮层
 */
public class NoTiliFloatView extends FrameLayout {

    /**
     * Scene key passed to both the ad player and TiLiUtil. It must be set before the ad button is
     * tapped, or those calls receive null.
     */
    private String tiliScene;
    private ImageView iv_icon_tl;
    private ImageView iv_icon_ts;
    private TextView tv_title;
    private TextView tv_des;
    private TextView tv_tili_cnt;
    /**
     * A value of 0 selects the stamina icon and challenge texts; any other value selects the hint
     * icon and texts.
     */
    private int fcType;

    private INoTiliFloatComplete complete;

    public INoTiliFloatComplete getComplete() {
        return complete;
    }

    public void setComplete(INoTiliFloatComplete complete) {
        this.complete = complete;
    }

    public NoTiliFloatView(Context context) {
        this(context, null, 0);
    }

    public NoTiliFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(context, R.layout.view_no_tili_float, null);
        // Layout params of -1, -1 make the inflated layout match this view in both width and
        // height.
        addView(view,new LinearLayout.LayoutParams(-1, -1));

        // One instance is shared by all three buttons, so taps are filtered together in
        // onPageViewClick.
        mAntiShake = new AntiShake();
        view.findViewById(R.id.btn_close).setOnClickListener(mClickListener);
        view.findViewById(R.id.btn_ad).setOnClickListener(mClickListener);
        view.findViewById(R.id.btn_vip).setOnClickListener(mClickListener);

        iv_icon_tl = view.findViewById(R.id.iv_icon_tl);
        iv_icon_ts = view.findViewById(R.id.iv_icon_ts);
        tv_title = view.findViewById(R.id.tv_title);
        tv_des = view.findViewById(R.id.tv_des);
        tv_tili_cnt = view.findViewById(R.id.tv_tili_cnt);

    }



    public void setTiliScene(String tiliScene) {
        this.tiliScene = tiliScene;

        // The count comes from TiLiUtil for this scene; for example, a count of 5 makes the label
        // read "5".
        int cnt = TiLiUtil.getRecoverTiliCnt(tiliScene);
        tv_tili_cnt.setText("" + cnt);
    }

    public void setFcType(int fcType) {
        this.fcType = fcType;
        if(fcType == 0){
            iv_icon_tl.setVisibility(VISIBLE);
            iv_icon_ts.setVisibility(GONE);
            tv_title.setText("今日免费挑战次数已用完");
            tv_des.setText("无限挑战");
        }else{
            iv_icon_tl.setVisibility(GONE);
            iv_icon_ts.setVisibility(VISIBLE);
            tv_title.setText("免费提示次数已用完");
            tv_des.setText("无限使用");
        }
    }

    //----------------------------------------------------------------
    public AntiShake mAntiShake;
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onPageViewClick(v);
        }
    };

    /**
     * Removes every child of the parent, this view included, and hides the parent, so the parent
     * is expected to hold only this overlay.
     */
    private void Close(){
        ViewGroup pare = (ViewGroup) getParent();
        if (pare != null) {
            pare.setVisibility(GONE);
            pare.removeAllViews();
        }
    }

    private void onPageViewClick(View v) {
        // A click for which check returns true is dropped, so a repeated tap cannot start a second
        // ad or purchase.
        if (mAntiShake.check(v)) {
            return;
        }
        int id = v.getId();
        if(id == R.id.btn_close){
            Close();
            if(complete != null) complete.close();

        } else if(id == R.id.btn_ad){
            //看激励
            AdManager.getInstance().playJlAd(getContext(), tiliScene, new AdPlayUtil.AdPlayStatus() {
                // The show and failure callbacks do nothing, so a failed ad leaves the overlay
                // open for another try.
                @Override
                public void playShow(AdShowBean bean) {

                }

                @Override
                public void playSuccess(AdSuccessBean bean) {
                    // TiLiUtil.clearTili runs before Close and success, so the listener's success
                    // handler runs after that update.
                    TiLiUtil.clearTili(getContext(), tiliScene);
                    Close();
                    if(complete != null) complete.success();
                }

                @Override
                public void playFailed(AdErrorBean bean) {

                }
            });
        } else if(id == R.id.btn_vip){
            openCzVipPage();
        }
    }

    //充值会员
    private void openCzVipPage() {
        // Only a successful payment callback closes the overlay; otherwise it stays open.
        CzVipManager.getInstance().openCzVipPage(new IOnPaySuccess() {
            @Override
            public void onSuccess() {
                Close();
                if(complete != null) complete.success();
            }
        });
    }
    //----------------------------------------------------------------
    public interface INoTiliFloatComplete{
        void success();
        void close();
    }
}
