package com.lz.sddr.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lz.sddr.R;
import com.lz.sddr.bean.JingDianShuDuLevelBean;
import com.lz.sddr.bean.TiShiRuleBean;
import com.lz.sddr.interfac.CustClickListener;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.utils.HTTPUtils.HttpUtil;
import com.lz.sddr.utils.RequestFailStausUtil;
import com.lz.sddr.view.duijiaoxianshudu.DuiJiaoXianShuDuGrid;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import name.quanke.app.libs.emptylayout.EmptyLayout;

import okhttp3.Request;

public class DuiJiaoXianShuDuLevelActivity extends BaseActivity{

     private EmptyLayout mEmptyLayout;
     private String mStringMode;
     private String mStringLevel;
     private String mStringGameType;
     private JingDianShuDuLevelBean mJingDianShuDuLevelBean;
     private int mIntLevelTotalErrorCnts;
     private TiShiRuleBean mTiShiRuleBean;
     private int mIntUseTipsCnt;
     private int mIntUseTipsFreeCnt;
     private boolean mBooleanGameCanStartClick;
     private boolean mBooleanSkinIsFree;
     private View mViewClickFillNumLeft, mViewClickFillNumOne, mViewClickFillNumTwo, mViewClickFillNumThree, mViewClickFillNumFour, mViewClickFillNumFive, mViewClickFillNumSix, mViewClickFillNumSeven, mViewClickFillNumEight, mViewClickFillNumNine, mViewClickFillNumRight;
     private View mViewClickFillNumBiJiLeft, mViewClickFillNumBiJiOne, mViewClickFillNumBiJiTwo, mViewClickFillNumBiJiThree, mViewClickFillNumBiJiFour, mViewClickFillNumBiJiFive, mViewClickFillNumBiJiSix, mViewClickFillNumBiJiSeven, mViewClickFillNumBiJiEight, mViewClickFillNumBiJiNine, mViewClickFillNumBiJiRight;
     private List<DuiJiaoXianShuDuGrid> mListGrid;
     private DuiJiaoXianShuDuGrid mSelectedGrid;
     private List<String> mListCanCheXiaoString;
     private String mStringQiPanData;
     private boolean isCheXiaoing=false;
     private boolean isCaChuing=false;
     private boolean isTishiing=false;
     private long mLongGameTime;
     private int mIntMaxErrorCnts;
     private int mIntCurrentErrorCnts;

     private void initData() {
          mIntLevelTotalErrorCnts=0;
          clearLevel();
          // The "mrtz" type uses the bean already held and makes no request; if it is null, the
          // method returns with the board cleared and every input disabled.
          if ("mrtz".equals(mStringGameType)) {
               if (mJingDianShuDuLevelBean==null) {
                    return;
               }

               String dkLevel=SharedPreferencesUtil.getInstance(this).getDkLevel(mStringMode);
               int level = mJingDianShuDuLevelBean.getLevel();
               // The last level stored for this mode is compared with the current one; when they
               // differ, the saved progress and status for the old level are overwritten with
               // empty data so it is not resumed.
               if (!TextUtils.isEmpty(dkLevel)) {
                    if (!dkLevel.equals(level+"")) {
                         SharedPreferencesUtil.getInstance(this).setResumeLevelData(mStringMode,true,dkLevel,"");
                         SharedPreferencesUtil.getInstance(this).setResumeLevelStatusData(mStringMode,true,dkLevel,"");
                    }
               }
               // This is written after the comparison so the next call compares against this
               // level.
               SharedPreferencesUtil.getInstance(this).setDkLevel(mStringMode,level+"");

               // Only a value of exactly 1 counts as a free skin; 0 or any other value does not.
               mBooleanSkinIsFree =1== mJingDianShuDuLevelBean.getSkin_is_free();
               setLevelData(mJingDianShuDuLevelBean);
               getTiShiData();
               setQbbjStatusUI();
               return;
          }
          HashMap<String, String> map = new HashMap<>();
          map.put("action", "queryLevelConfig");
          map.put("mtype", mStringMode);
          map.put("level", mStringLevel);
          // For modes other than "mrtz", the level config comes from the server for mStringMode
          // and mStringLevel; the board stays cleared until a reply arrives.
          HttpUtil.getInstance().postFormRequest(this, "https://app.example//shudu/game/shudu.ashx", map, "", new HttpUtil.DataCallBack() {
               @Override
               public void requestSuccess(String result) throws Exception {
                    mEmptyLayout.hide();
                    // An empty reply leaves the board cleared and the inputs disabled, with no
                    // error shown.
                    if (TextUtils.isEmpty(result)) {
                         return;
                    }
                    mJingDianShuDuLevelBean = mGson.fromJson(result, JingDianShuDuLevelBean.class);
                    // A status of 0 means success; any other status passes the raw reply to the
                    // shared error handler instead of loading the level.
                    if (mJingDianShuDuLevelBean.getStatus() == 0) {
                         mBooleanSkinIsFree =1== mJingDianShuDuLevelBean.getSkin_is_free();
                         setLevelData(mJingDianShuDuLevelBean);
                         getTiShiData();
                         setQbbjStatusUI();
                    } else {
                         RequestFailStausUtil.handlerRequestErrorStatus(DuiJiaoXianShuDuLevelActivity.this,result);
                    }

               }

               @Override
               public void requestFailure(Request request, IOException e) {
                    // Retrying calls initData again, which clears the level and the error total
                    // before requesting once more.
                    mEmptyLayout.getEmptyView().findViewById(R.id.tv_network_error).setOnClickListener(new CustClickListener() {
                         @Override
                         public void onViewClick(View v) {
                              initData();
                         }
                    });
                    mEmptyLayout.showEmpty();
               }
          });
     }

     // Once laid out, places the second view right after the right edge of the first one.
     private void setRemainParams(final TextView txtClickFillNumLeftRemain, final TextView tvClickFillNumLeft) {
          ViewTreeObserver vto = txtClickFillNumLeftRemain.getViewTreeObserver();
          // The listener stays registered, so the margin is recomputed on every layout pass. The
          // cast needs the parent of tvClickFillNumLeft to be a FrameLayout.
          vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
               @Override
               public void onGlobalLayout() {
                    int closeBgLeft = txtClickFillNumLeftRemain.getLeft();
                    int closeBwWidth = txtClickFillNumLeftRemain.getWidth();
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tvClickFillNumLeft.getLayoutParams();
                    layoutParams.leftMargin = closeBgLeft + closeBwWidth;
                    tvClickFillNumLeft.setLayoutParams(layoutParams);
               }
          });
     }

     /**
      * Expects mListCanCheXiaoString, mListGrid and all number and note buttons to be initialised
      * already. Null cells in the grid list are skipped.
      */
     private void clearLevel() {
          // The timer is cancelled before mLongGameTime is reset, so a pending tick cannot add
          // time to the new level.
          cancleAddGameTime();
          mTiShiRuleBean=null;
          mIntUseTipsCnt=0;
          mIntUseTipsFreeCnt=0;
          mBooleanGameCanStartClick=false;
          mLongGameTime=0;
          mIntMaxErrorCnts=0;
          mIntCurrentErrorCnts=0;
          mSelectedGrid=null;
          mListCanCheXiaoString.clear();
          mStringQiPanData="";
          for (DuiJiaoXianShuDuGrid duiJiaoXianShuDuGrid : mListGrid) {
               if (duiJiaoXianShuDuGrid==null) {
                    continue;
               }
               duiJiaoXianShuDuGrid.clear();
          }
          isTishiing=false;
          isCaChuing=false;
          isCheXiaoing=false;
          // All number and note buttons stay unclickable until a level is loaded again.
          mViewClickFillNumBiJiLeft.setClickable(false);
          mViewClickFillNumBiJiOne.setClickable(false);
          mViewClickFillNumBiJiTwo.setClickable(false);
          mViewClickFillNumBiJiThree.setClickable(false);
          mViewClickFillNumBiJiFour.setClickable(false);
          mViewClickFillNumBiJiFive.setClickable(false);
          mViewClickFillNumBiJiSix.setClickable(false);
          mViewClickFillNumBiJiSeven.setClickable(false);
          mViewClickFillNumBiJiEight.setClickable(false);
          mViewClickFillNumBiJiNine.setClickable(false);
          mViewClickFillNumBiJiRight.setClickable(false);
          mViewClickFillNumLeft.setClickable(false);
          mViewClickFillNumOne.setClickable(false);
          mViewClickFillNumTwo.setClickable(false);
          mViewClickFillNumThree.setClickable(false);
          mViewClickFillNumFour.setClickable(false);
          mViewClickFillNumFive.setClickable(false);
          mViewClickFillNumSix.setClickable(false);
          mViewClickFillNumSeven.setClickable(false);
          mViewClickFillNumEight.setClickable(false);
          mViewClickFillNumNine.setClickable(false);
          mViewClickFillNumRight.setClickable(false);
     }

}
