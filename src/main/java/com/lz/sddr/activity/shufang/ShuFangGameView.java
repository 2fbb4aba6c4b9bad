/*
 * Holds the puzzle's touch board and the button bar under it. setLevelParams creates the touch
 * view once, pushes the pass callback and new sizes into it, and places the inflated bar just
 * below the board. Reset and hint taps go through a CustClickListener. A hint tap is forwarded to
 * the hint callback, and the activity's callback then calls showTishiView back once stamina
 * allows.
 */
package com.lz.sddr.activity.shufang;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lz.sddr.R;
import com.lz.sddr.bean.SfGridBean;
import com.lz.sddr.interfac.CustClickListener;
import com.lz.sddr.interfac.IOnPassLevel;
import com.lz.sddr.interfac.IOnShuFangTiShiClick;

import java.util.List;

public class ShuFangGameView extends FrameLayout {

    private ShuFangGameTouchView mTouchGameVie;//触屏游戏主体
    private IOnPassLevel iOnPassLevel;//通关回调
    private View mViewGameBottom;//可供点击的视图布局
    private IOnShuFangTiShiClick iOnTiShiClick;
    private LinearLayout mLinearTiShiBtn;//提示按钮

    public ShuFangGameView(Context context) {
        this(context, null);
    }

    public ShuFangGameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShuFangGameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setiOnTiShiClick(IOnShuFangTiShiClick iOnTiShiClick) {
        this.iOnTiShiClick = iOnTiShiClick;
    }

    public void setiOnPassLevel(IOnPassLevel iOnPassLevel) {
        this.iOnPassLevel = iOnPassLevel;
    }

    //绘制、更新游戏布局
    public void setLevelParams(int RowCnt, int ColCnt, int GridSize, int gridMargin, int containerLeftMargin, List<SfGridBean> levelDataBeans) {
        // Created once and reused for every level, so later calls only update it.
        if (mTouchGameVie == null) {
            mTouchGameVie = new ShuFangGameTouchView(getContext());
            addView(mTouchGameVie);
        }
        // The pass callback is passed on every call, so a callback set after the touch view was
        // created still reaches it.
        mTouchGameVie.setiOnPassLevel(iOnPassLevel);
        mTouchGameVie.setTouckParams(RowCnt, ColCnt, GridSize, gridMargin, containerLeftMargin, levelDataBeans);
        // Board height, used as the bar's top margin: 4 rows of 80 px with 8 px gaps give 320 + 24
        // = 344.
        int topMargin = RowCnt * GridSize + (RowCnt - 1) * gridMargin;
        if (mViewGameBottom == null) {
            mViewGameBottom = inflate(getContext(), R.layout.view_game_shufang, null);
            LayoutParams drawGameParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            drawGameParams.topMargin = topMargin;
            addView(mViewGameBottom, drawGameParams);
            mViewGameBottom.findViewById(R.id.ll_chongzhi).setOnClickListener(mClickListener);
            mLinearTiShiBtn = mViewGameBottom.findViewById(R.id.ll_tishi);
            mLinearTiShiBtn.setOnClickListener(mClickListener);
        } else {
            // Later calls only move the existing bar, so the click listeners set above stay
            // attached.
            LayoutParams drawGameParams = (LayoutParams) mViewGameBottom.getLayoutParams();
            drawGameParams.topMargin = topMargin;
            mViewGameBottom.setLayoutParams(drawGameParams);
        }
    }

    //显示提示
    public void showTishiView() {
        if (mTouchGameVie == null) {
            return;
        }
        mTouchGameVie.showTishiView();
    }

    //获取当前是否有提示信息相关的视图存在
    public boolean isShowTishiView() {
        if (mTouchGameVie == null) {
            return false;
        }
        return mTouchGameVie.isShowTishiView();
    }

    /**
     * Does nothing until the first setLevelParams call has inflated the bar.
     */
    public void hideTiShiBtn() {
        if (mLinearTiShiBtn == null) {
            return;
        }
        mLinearTiShiBtn.setVisibility(View.GONE);
    }

    //处理点击事件
    private void onPageViewClick(View v) {
        final int id = v.getId();
        // Taps before any level has been laid out are ignored.
        if (mTouchGameVie == null) {
            return;
        }
        if (id == R.id.ll_chongzhi) {
            //重置数字位置
            if (!mTouchGameVie.canTouchEnable()) {
                return;
            }
            mTouchGameVie.reset();
        } else if (id == R.id.ll_tishi) {
            //提示
            if (!mTouchGameVie.canTouchEnable()) {
                return;
            }
            ShuFangGameTiShiView shuFangGameTiShiView = mTouchGameVie.getmShuFangGameTiShiView();
            // Without a hint view in the touch board, the tap is dropped before the callback, so
            // no stamina is spent.
            if (shuFangGameTiShiView == null) {
                return;
            }
            if (iOnTiShiClick != null) {
                iOnTiShiClick.onTiShiClick();
            }
        }
    }

    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };

}
