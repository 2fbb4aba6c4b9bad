/*
 * Hosts one board of a grid puzzle: it reads the saved grid size, sets up the header, a mode popup
 * and the ShuQiaoGameView, then loads the level for that size from the server. startGame always
 * clears the board before requesting a level, and the response fills the board through
 * setLevelData. When the board reports completion, the activity deducts through TiLiUtil and shows
 * a FinishView whose play-again hook calls startGame again. Picking a different size in the popup
 * saves it, resizes the board and restarts.
 */
package com.lz.sddr.activity.shuqiao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lz.sddr.R;
import com.lz.sddr.activity.BaseActivity;
import com.lz.sddr.bean.ClickBean;
import com.lz.sddr.bean.SqLevelDataBean;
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

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class ShuQiaoActivity extends BaseActivity {


    private FrameLayout mFrameSelectMode;
    private TextView mTextSelectModeText;
    private ImageView mImageSelectModeArrow;
    private String mStringGameGridType;
    /**
     * Mode key for this game, used in the saved-preference key and the FinishView id; the level
     * request sends its own fixed mtype.
     */
    private String mtype = "sq";
    private String tiliScene = "tl_sq";
    private ShuQiaoGameView boardView;
    private ShuQiaoSelectModePop mSelectJinJieGridsPop;


    /**
     * Shared by the back button, the help icon and the mode selector; all of them route to
     * onPageViewClick.
     */
    public CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shuqiao);
        initView();
    }

    /**
     * Work to resume after a payment screen returns; it runs at most once and is then cleared.
     */
    private Runnable mRunnableAfterBuyVip;

    public void setmRunnableAfterBuyVip(Runnable mRunnableAfterBuyVip) {
        this.mRunnableAfterBuyVip = mRunnableAfterBuyVip;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Only request code 1 with RESULT_OK and a true paysuccess extra triggers the pending
        // runnable.
        if (1 == requestCode && Activity.RESULT_OK == resultCode) {
            boolean success = data.getBooleanExtra("paysuccess", false);
            if (success && mRunnableAfterBuyVip != null) {
                mRunnableAfterBuyVip.run();
                mRunnableAfterBuyVip = null;
            }
        }
    }


    private void initView() {

        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(ShuQiaoActivity.this);
        StatusBarUtils.setStatusBarFontColor(ShuQiaoActivity.this, true);

        // The saved size is a string so it can go straight into labels and the request; a missing
        // value falls back to 5.
        mStringGameGridType = AccountManager.getInstance(this).getString("grids_mode_" + mtype, "");
        if (TextUtils.isEmpty(mStringGameGridType)) {
            mStringGameGridType = "5";
        }
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(mClickListener);


        mFrameSelectMode = findViewById(R.id.fl_select_mode);
        mTextSelectModeText = findViewById(R.id.tv_select_mode_text);
        TextView text = findViewById(R.id.tv_select_mode_des);
        mImageSelectModeArrow = findViewById(R.id.iv_select_mode_arrow);
        text.setText("拓展");
        // Shows e.g. 5 x 5, with the x colored through the HTML font tag.
        mTextSelectModeText.setText(Html.fromHtml(mStringGameGridType + " <font color=#047aff>x</font> " + mStringGameGridType));
        mImageSelectModeArrow.setVisibility(View.VISIBLE);
        mFrameSelectMode.setOnClickListener(mClickListener);
        mFrameSelectMode.setClickable(true);

        ((ImageView) findViewById(R.id.iv_help_center)).setOnClickListener(mClickListener);

        boardView = findViewById(R.id.board_view);
        // parseInt needs a numeric string; values saved by this class come from mode + "", so they
        // are digits.
        boardView.setBoard_col(Integer.parseInt(mStringGameGridType));
        boardView.setmOnBoardComplete(new ShuQiaoGameView.IOnBoardComplete() {
            @Override
            public void onSuccess(int time) {

                // Deducts for the tiliScene scene as soon as a board is solved, before the finish
                // view appears.
                TiLiUtil.cutTili(ShuQiaoActivity.this, tiliScene);
                // Passes the size label, an id such as sq_5 built from mtype and size, the scene
                // and the solve time to the finish overlay.
                FinishView view = new FinishView(ShuQiaoActivity.this,
                        mStringGameGridType + " × " + mStringGameGridType, mtype+"_"+mStringGameGridType, tiliScene, time);

                view.setmOnFinishDelegate(new FinishView.IOnFinishDelegate() {
                    @Override
                    public void playAgain() {
                        startGame();
                    }
                });
                FloatShowUtil.ShowFC((ViewGroup) findViewById(R.id.fl_float), view);

            }
        });
        // The first level loads as soon as the views are set up.
        startGame();
    }

    private void startGame() {
        // Because the board is cleared first, it stays empty while the request is in flight and
        // after a failed request.
        boardView.clearBoard();
        queryLevelCfg();
    }

    private void queryLevelCfg() {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "queryLevel");
        map.put("mtype", "jingdian");
        map.put("boardcol", mStringGameGridType);
        // Sends the action, a fixed jingdian mtype and the board size as form fields; the board
        // changes only on a status-0 reply.
        HttpUtil.getInstance().postFormRequest(ShuQiaoActivity.this, "https://app.example//miniapp/sq/sq.ashx", map, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // An empty reply is ignored, which leaves the board cleared.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                JSONObject resultObject = new JSONObject(result);
                int status = JsonUtil.getInt(resultObject, "status");
                if (status == 0) {
                    // levelData is turned back into a JSON string and parsed with Gson into
                    // SqLevelDataBean.
                    String levelCfg = JsonUtil.getJSONObject(resultObject, "levelData").toString();
                    SqLevelDataBean bean = mGson.fromJson(levelCfg, new TypeToken<SqLevelDataBean>() {
                    }.getType());
                    boardView.setLevelData(bean);
                } else {
                    // A non-zero status passes the whole reply to the shared error handler.
                    RequestFailStausUtil.handlerRequestErrorStatus(ShuQiaoActivity.this, result);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                ToastUtils.showShortToast(ShuQiaoActivity.this, "网络异常，请稍后重试");
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume and forwards the resume to the board once it exists.
        versionCheck();
        if (boardView != null) {
            boardView.onResume();
        }
    }

    /**
     * 页面控件点击
     *
     * @param v view
     */
    private void onPageViewClick(View v) {

        // Repeated taps caught by the anti-shake check are dropped.
        if (mAntiShake.check(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.iv_back_finish:
                finish();
                break;
            case R.id.iv_help_center:
                try {
                    ClickBean clickBean = new ClickBean();
                    JSONObject jsonObject = new JSONObject();
                    clickBean.setMethod("WebView");
                    jsonObject.put("url", "https://app.example//miniapp/sq/page/规则/index.html");
                    clickBean.setConfig(jsonObject.toString());
                    ClickUtil.click(this, clickBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.fl_select_mode:
                // The popup is built on the first tap and reused afterwards, so its listener keeps
                // working on this activity's fields.
                if (mSelectJinJieGridsPop == null) {
                    mSelectJinJieGridsPop = new ShuQiaoSelectModePop(this, mFrameSelectMode, new ShuQiaoSelectModePop.PopWindowOnClickListener() {
                        @Override
                        public void onClick(int mode) {
                            // -1 only restores the down arrow; the size and board stay unchanged.
                            if (mode == -1) {
                                mImageSelectModeArrow.setImageResource(R.mipmap.public_top_down);
                            } else {
                                // Choosing the current size does nothing, so the board is not
                                // reset.
                                if (String.valueOf(mode).equals(mStringGameGridType)) {
                                    return;
                                }
                                mStringGameGridType = mode + "";
                                mTextSelectModeText.setText(Html.fromHtml(mStringGameGridType + " <font color=#047aff>x</font> " + mStringGameGridType));
                                // Saved before restarting, so the next launch opens with this
                                // size.
                                AccountManager.getInstance(ShuQiaoActivity.this).putString("grids_mode_" + mtype, mStringGameGridType);
                                boardView.setBoard_col(mode);
                                startGame();
                            }
                        }
                    });
                }
                mSelectJinJieGridsPop.showPop();
                // The arrow points up while the popup is open.
                mImageSelectModeArrow.setImageResource(R.mipmap.public_top_up);
                break;


        }
    }

}
