/*
 * Hosts a puzzle screen with two board modes, classic and hexagonal, and stores the chosen mode
 * under "grids_mode_sh". On start, after each mode change and on replay, startGame clears the
 * board and posts the saved level number for the current mode to the server. A reply with status 0
 * is parsed into ShLevelDataBean and handed to the board view. When the board reports completion,
 * the activity spends stamina, advances the stored level and shows a finish overlay. Payment
 * results return through onActivityResult and run a one-shot callback.
 */
package com.lz.sddr.activity.shuhui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lz.sddr.R;
import com.lz.sddr.activity.BaseActivity;
import com.lz.sddr.activity.shuhui.ShuHuiConfig.MType;
import com.lz.sddr.bean.ClickBean;
import com.lz.sddr.bean.ShLevelDataBean;
import com.lz.sddr.interfac.CustClickListener;
import com.lz.sddr.utils.AccountManager;
import com.lz.sddr.utils.ClickUtil;
import com.lz.sddr.utils.FloatShowUtil;
import com.lz.sddr.utils.HTTPUtils.HttpUtil;
import com.lz.sddr.utils.JsonUtil;
import com.lz.sddr.utils.RequestFailStausUtil;
import com.lz.sddr.utils.ScreenUtils;
import com.lz.sddr.utils.StatusBarUtil.StatusBarUtils;
import com.lz.sddr.utils.TiLiUtil;
import com.lz.sddr.utils.ToastUtils;
import com.lz.sddr.view.FinishView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class ShuHuiActivity extends BaseActivity {

    private ShuHuiGameView boardView;
    private ImageView mImageSelectModeArrow;
    private TextView mTextSelectModeText;

    /**
     * Set through setmRunnableAfterBuyVip; it runs at most once, after a successful payment
     * result, and is then cleared.
     */
    private Runnable mRunnableAfterBuyVip;
    //游戏模式
    // jingdian 经典数回  fengwo 蜂窝数回
    private String mStringGameGridType;
    private ShuHuiSelectModePop mSelectJinJieGridsPop;

    public CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };

    /**
     * Combined with the mode to form keys such as "user_level_sh_fengwo", so each mode keeps its
     * own level progress.
     */
    private String mtype = "sh";
    /**
     * Stamina scene name, passed both to the deduction on completion and to the finish overlay.
     */
    private String tiliScene = "tl_sh";

    private FrameLayout mFrameSelectMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shuhui);

        initView();

    }


    private void initView() {
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this, true);
        // An empty or missing stored mode falls back to the classic mode.
        mStringGameGridType = AccountManager.getInstance(this).getString("" + "grids_mode_" + mtype, "");
        if(TextUtils.isEmpty(mStringGameGridType)){
            mStringGameGridType = MType.jingdian;
        }

        findViewById(R.id.iv_back).setOnClickListener(mClickListener);

        mFrameSelectMode = (FrameLayout) findViewById(R.id.fl_select_mode);
        mTextSelectModeText = findViewById(R.id.tv_select_mode_text);
        TextView mTextSelectModeDes = findViewById(R.id.tv_select_mode_des);
        mImageSelectModeArrow = findViewById(R.id.iv_select_mode_arrow);
        mTextSelectModeDes.setText("拓展");
        mImageSelectModeArrow.setVisibility(View.VISIBLE);
        mFrameSelectMode.setOnClickListener(mClickListener);
        mFrameSelectMode.setClickable(true);
        if(mStringGameGridType.equals(MType.jingdian)) {
            mTextSelectModeText.setText("经典数回");
        }else if(mStringGameGridType.equals(MType.fengwo)){
            mTextSelectModeText.setText("蜂窝数回");
        }else {
            finish();
            return;
        }

        findViewById(R.id.iv_help_center).setOnClickListener(mClickListener);

        boardView = findViewById(R.id.board_view);
        boardView = (ShuHuiGameView) findViewById(R.id.board_view);
        boardView.setMtype(mtype);
        boardView.setmOnBoardComplete(new ShuHuiGameView.IOnBoardComplete() {
            @Override
            public void onSuccess(int useTime) {
                //完成了，扣体力
                TiLiUtil.cutTili(ShuHuiActivity.this,tiliScene);

                // Levels run from 1 to 1000 and wrap: a stored 1000 becomes 1001, then 1001 % 1000
                // = 1, and any result of 0 or below is also set to 1.
                int levelIndex = AccountManager.getInstance(ShuHuiActivity.this).getInt("user_level_"+ mtype + "_" + mStringGameGridType,1);
                levelIndex = levelIndex + 1;
                if(levelIndex > 1000){//只有1000关，循环往复
                    levelIndex = levelIndex % 1000;
                }
                if(levelIndex <= 0){
                    levelIndex = 1;
                }
                // The level is saved before the overlay appears, so playAgain loads the next level
                // rather than the one just finished.
                AccountManager.getInstance(ShuHuiActivity.this).putInt("user_level_"+ mtype + "_" + mStringGameGridType, levelIndex);
                FinishView finishView = new FinishView(ShuHuiActivity.this,
                        ""+mTextSelectModeText.getText(),
                        mtype + "_" + mStringGameGridType,tiliScene,useTime);
                finishView.setmOnFinishDelegate(new FinishView.IOnFinishDelegate() {
                    @Override
                    public void playAgain() {
                        startGame();
                    }
                });
                FloatShowUtil.ShowFC((ViewGroup)findViewById(R.id.fl_float),finishView);
            }
        });

        startGame();
    }

    private void startGame(){
        // The board is cleared first, so it stays empty until the reply arrives, and stays empty
        // if the request fails.
        boardView.clearBoard();
        queryLevelCfg();
    }

    private void queryLevelCfg() {
        // Level 1 is the default when this mode has no stored progress.
        int levelIndex = AccountManager.getInstance(this).getInt("user_level_"+ mtype + "_" + mStringGameGridType,1);

        Map<String,String> mapRequest = new HashMap<>();
        mapRequest.put("action","queryLevelConfig");
        // The server parameter named mtype carries the board mode, not the "sh" value held in the
        // field of the same name.
        mapRequest.put("mtype",mStringGameGridType);
        mapRequest.put("level",""+levelIndex);

        HttpUtil.getInstance().postFormRequest(this, "https://app.example//miniapp/sh/sh.ashx", mapRequest, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // An empty reply leaves the board cleared with no message.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                JSONObject jsonObject = new JSONObject(result);
                // Only status 0 counts as success; any other status is passed to the shared error
                // handler together with the raw reply.
                if (JsonUtil.getInt(jsonObject, "status") == 0) {
                    String levelData = JsonUtil.getJSONObject(jsonObject, "levelData").toString();
                    ShLevelDataBean levelDataBean = mGson.fromJson(levelData, new TypeToken<ShLevelDataBean>() {}.getType());
                    boardView.setLevelData(levelDataBean);
                } else {
                    RequestFailStausUtil.handlerRequestErrorStatus(ShuHuiActivity.this,result);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                ToastUtils.showShortToast(ShuHuiActivity.this, "网络异常，请稍后重试");
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        versionCheck();
        if(boardView!=null) {
            boardView.onResume();
        }
    }

    private void onPageViewClick(View v){
        if(mAntiShake.check(v)){
            return;
        }
        int id = v.getId();
        if(id == R.id.iv_back || id == R.id.iv_back_finish){
            finish();
        }else if(id == R.id.iv_help_center){
            try {
                ClickBean clickBean = new ClickBean();
                JSONObject subJ = new JSONObject();
                clickBean.setMethod("WebView");
                //配置
                subJ.put("url", "https://app.example//miniapp/sh/page/规则/index.html");
                clickBean.setConfig(subJ.toString());
                ClickUtil.click(this, clickBean);
            }catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(id == R.id.fl_select_mode){
            // The popup is created once and reused; its listener compares each choice with the
            // current mode.
            if(null == mSelectJinJieGridsPop){
                mSelectJinJieGridsPop = new ShuHuiSelectModePop(this, mFrameSelectMode, new ShuHuiSelectModePop.PopWindowOnClickListener() {
                    @Override
                    public void onClick(int type) {
                        // -1 arrives whenever the popup closes, so the arrow is turned back down
                        // here whether or not a mode was picked.
                        if(type == -1){//关闭Pop
                            mImageSelectModeArrow.setImageResource(R.mipmap.public_top_down);
                            return;
                        }
                        // Type 1 maps to classic and 2 to hexagonal. Picking the mode already in
                        // use returns early, so the current board is kept.
                        String targetType = type == 1 ? MType.jingdian : type == 2 ? MType.fengwo : "";
                        if(targetType.equals(mStringGameGridType)){
                            return;
                        }
                        if(type == 1){
                            mStringGameGridType = MType.jingdian;
                            mTextSelectModeText.setText("经典数回");
                        }else if(type == 2){
                            mStringGameGridType = MType.fengwo;
                            mTextSelectModeText.setText("蜂窝数回");
                        }else {
                            return;
                        }
                        //存储当前模式
                        AccountManager.getInstance(ShuHuiActivity.this).putString("" + "grids_mode_" + mtype, mStringGameGridType);
                        startGame();
                    }
                });
            }
            mSelectJinJieGridsPop.showPop();
            // The arrow points up while the popup is open and is turned down again by the -1
            // callback.
            mImageSelectModeArrow.setImageResource(R.mipmap.public_top_up);
        }
    }

    public void setmRunnableAfterBuyVip(Runnable runnableAfterBuyVip) {
        mRunnableAfterBuyVip = runnableAfterBuyVip;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data == null){
            return;
        }
        // Request code 1 with RESULT_OK (-1) marks a return from payment. The callback is cleared
        // after running so that a later result cannot run it twice.
        if(1 == requestCode && -1 == resultCode){//付款之后回来的
            boolean paySuccess = data.getBooleanExtra("paysuccess",false);
            if(paySuccess){
                if(null != mRunnableAfterBuyVip){
                    mRunnableAfterBuyVip.run();
                    mRunnableAfterBuyVip = null;
                }
            }
        }
    }
}
