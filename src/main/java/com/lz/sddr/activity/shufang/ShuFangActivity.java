/*
 * Runs the number-grid puzzle screen: it reads the saved board size (defaulting to 4), derives
 * grid pixel sizes from the screen width, requests the level for that size over HTTP and hands the
 * parsed cells to the grid adapter and then to the game view. A main-looper Handler ticks a
 * seconds counter on screen while a level is in play. The counter pauses while the out-of-stamina
 * float is open and stops on pass, on a mode change and on finish. The game view calls back here
 * on pass and on hint taps, and each of these spends stamina for its own scene before showing the
 * result or the hint.
 */
package com.lz.sddr.activity.shufang;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.sddr.R;
import com.lz.sddr.activity.BaseActivity;
import com.lz.sddr.bean.ClickBean;
import com.lz.sddr.bean.SfGridBean;
import com.lz.sddr.bean.SfLevelBean;
import com.lz.sddr.interfac.CustClickListener;
import com.lz.sddr.interfac.IOnPassLevel;
import com.lz.sddr.interfac.IOnShuFangTiShiClick;
import com.lz.sddr.interfac.ISuccess;
import com.lz.sddr.utils.AccountManager;
import com.lz.sddr.utils.ClickUtil;
import com.lz.sddr.utils.FloatShowUtil;
import com.lz.sddr.utils.HTTPUtils.HttpUtil;
import com.lz.sddr.utils.RequestFailStausUtil;
import com.lz.sddr.utils.ScreenUtils;
import com.lz.sddr.utils.StatusBarUtil.StatusBarUtils;
import com.lz.sddr.utils.TiLiUtil;
import com.lz.sddr.utils.Time2StringUtil;
import com.lz.sddr.utils.ToastUtils;
import com.lz.sddr.view.FinishView;
import com.lz.sddr.view.NoTiliFloatView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class ShuFangActivity extends BaseActivity implements IOnPassLevel, IOnShuFangTiShiClick {

    private FrameLayout mFrameSelectMode;
    private FrameLayout mFrameGrisContainer;
    private ShuFangGameView mLevelGameView;
    private FrameLayout mFrameFloat;
    private TextView mTextSelectModeText;
    private TextView mTextLevelTime;
    private ImageView mImageSelectModeArrow;

    private ShuFangSelectModePop mSelectJinJieGridsPop;

    /**
     * Cleared when a level request starts and set again only once a non-empty level has been laid
     * out.
     */
    private boolean mBooleanCanGameClick;
    private int mIntScreenWidth;//当前页面总宽度（px）
    private int mIntRowCnts;//行数
    private int mIntColCnts;//列数
    private int mIntGridSize;//每一个格子大小（px）
    private int mIntLevelMode;//关卡模式 （默认4×4边长）
    private String mStringGameGridType;//关卡模式
    private int mIntGridMargin;//每一个格子的外边距（px）
    private int mIntContainerLeftMargin;//格子容器的左边距
    private ShuFangGridsShowAdapter mGridsShowAdapter;
    private List<List<SfLevelBean.LevelDataBean>> mLevelListData;
    /**
     * True while a level request is in flight; read together with mIntRequestColCnts to drop
     * duplicate requests.
     */
    private boolean mBooleanIsGetLevelData;
    private int mIntRequestColCnts;//当前请求的列数
    /**
     * Bumped for every request sent; each callback compares it with the value it captured, so
     * replies to superseded requests are ignored.
     */
    private int mIntRequestSeq;//关卡请求序号
    /**
     * Message code of the once-a-second timer tick posted to mHandler.
     */
    private static final int ADD_TIME_GAME = 102;
    /**
     * Seconds elapsed in the current level, reset to 0 when a level loads and incremented by each
     * timer tick.
     */
    private int mLongGameTime;

    private String mtype="sf";//类型
    private String tiliScene = "tl_sf";//对应体力花费场景
    private String tishiScene = "ts_sf";//对应体力花费场景
    private int mIntLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shufang);
        initView();
    }

    private void initView() {
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this, true);
        mIntScreenWidth = ScreenUtils.getScreenWidth(this);
        // Board size is stored per game type under a key built from mtype, so the last chosen mode
        // survives restarts; an empty value falls back to 4 below.
        mStringGameGridType = AccountManager.getInstance(this).getString("grids_mode_"+mtype, "");
        if (TextUtils.isEmpty(mStringGameGridType)) {
            mStringGameGridType = "4";
        }
        // parseInt throws if the stored string is not a number; the mode pop below stores the
        // decimal form of the int it reports.
        mIntLevelMode = Integer.parseInt(mStringGameGridType);
        findViewById(R.id.iv_back).setOnClickListener(mClickListener);//返回按钮点击
        mFrameSelectMode = findViewById(R.id.fl_select_mode);//难度模式选择
        mTextSelectModeText = findViewById(R.id.tv_select_mode_text);//模式数目名称
        TextView textSelectModeDes = findViewById(R.id.tv_select_mode_des);//拓展模式名称
        mImageSelectModeArrow = findViewById(R.id.iv_select_mode_arrow);//模式选择小箭头
        textSelectModeDes.setText("拓展");
        mTextSelectModeText.setText(Html.fromHtml(mStringGameGridType + " <font color=#047aff>x</font> " + mStringGameGridType));
        mImageSelectModeArrow.setVisibility(View.VISIBLE);
        mFrameSelectMode.setOnClickListener(mClickListener);//模式选择点击
        mFrameSelectMode.setClickable(true);
        findViewById(R.id.iv_help_center).setOnClickListener(mClickListener);//帮助中心
        mFrameGrisContainer = findViewById(R.id.fl_grids_container);//盛放格子的容器
        mGridsShowAdapter = new ShuFangGridsShowAdapter(this, mFrameGrisContainer);//格子的数据及样式显示适配器
        mLevelGameView = findViewById(R.id.board_view);//触屏游戏主体
        mLevelGameView.setiOnPassLevel(this);//通关回调
        mLevelGameView.setiOnTiShiClick(this);//提示回调
        mFrameFloat = findViewById(R.id.fl_float);
        mTextLevelTime = findViewById(R.id.tv_info_level_time);//关卡耗时显示容器
        startGame();//开始游戏
    }

    /**
     * Sizes must be set before the request, since the request sends mIntColCnts and its success
     * path lays out the board with the sizes computed here.
     */
    private void startGame() {
        setLevelModeParams(mIntLevelMode);
        getLevelData(null);
    }

    //设置基本游戏参数
    private void setLevelModeParams(int level) {
        mIntRowCnts = level;
        mIntColCnts = level;
        // Padding is 15 px per 375 px of width, so it scales with the screen. For a 375 px screen
        // at 4 x 4, integer division gives padding 15, margin (375 - 30) / (40 + 3) = 8, grid size
        // (345 - 24) / 4 = 80, container width 320 + 24 = 344 and left margin (375 - 344) / 2 =
        // 15.
        int outPadding = 15 * mIntScreenWidth / 375;//外层的总左右内边距
        String modeText = level + " x " + level;
        mTextSelectModeText.setText(modeText);
        // Dividing by 11n - 1 gives each cell ten margin units plus n - 1 gaps of one unit, so a
        // margin is about a tenth of a cell.
        mIntGridMargin = (mIntScreenWidth - (2 * outPadding)) / (mIntColCnts * 10 + mIntColCnts - 1);//每一个格子的外边距（即格子间距）
        mIntGridSize = (mIntScreenWidth - (2 * outPadding) - ((mIntColCnts - 1) * mIntGridMargin)) / mIntColCnts;//每一个格子的边长
        int containerWidth = mIntGridSize * mIntColCnts + ((mIntColCnts - 1) * mIntGridMargin);//格子容器的总宽度
        // Integer division leaves some remainder pixels, and centring splits that leftover between
        // both sides.
        mIntContainerLeftMargin = (mIntScreenWidth - containerWidth) / 2;//格子容器的内左边距
    }

    //请求游戏关卡数据
    private void getLevelData(final ISuccess iSuccess) {
        // Repeated calls for the same board size are ignored while a request is in flight; a new
        // size supersedes it. Both callbacks of the latest request clear the flag.
        if (mBooleanIsGetLevelData && mIntRequestColCnts == mIntColCnts) {
            return;//防止重复请求
        }
        mBooleanIsGetLevelData = true;
        mIntRequestColCnts = mIntColCnts;
        // requestSeq is captured per request so the callbacks below can tell whether a newer
        // request has since replaced this one.
        final int requestSeq = ++mIntRequestSeq;
        mBooleanCanGameClick = false;
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "queryLevel");
        map.put("mtype", "jingdian");//模式类型
        map.put("boardcol", mIntColCnts + "");
        HttpUtil.getInstance().postFormRequest(ShuFangActivity.this, "https://app.example//miniapp/sf/sf.ashx", map, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // A stale reply returns before touching any flag, so it cannot clear the in-flight
                // state of the newer request.
                if (requestSeq != mIntRequestSeq) {
                    return;
                }
                mBooleanIsGetLevelData = false;
                // A parse failure propagates as an exception out of requestSuccess, which declares
                // throws Exception.
                SfLevelBean levelBean = mGson.fromJson(result, SfLevelBean.class);
                int status = levelBean.getStatus();
                if (status == 0) {
                    mLevelListData = levelBean.getLevelData();
                    // With no level data the old board stays, the timer is not started and
                    // mBooleanCanGameClick stays false.
                    if (mLevelListData == null || mLevelListData.size() <= 0) {
                        return;
                    }
                    mIntLevel = levelBean.getLevel();
                    // The adapter renders the cells into the container and returns the cell list,
                    // which the game view receives along with the same sizes.
                    List<SfGridBean> showGridsData = mGridsShowAdapter.showGrids(mIntRowCnts, mIntColCnts, mIntGridSize, mIntGridMargin, mIntContainerLeftMargin, mLevelListData);
                    mLevelGameView.setLevelParams(mIntRowCnts, mIntColCnts, mIntGridSize, mIntGridMargin, mIntContainerLeftMargin, showGridsData);
                    if (iSuccess != null) {
                        iSuccess.success();
                    }
                    // The timer is reset and started only after the board is laid out, so loading
                    // time is not counted.
                    mLongGameTime = 0;
                    startAddGameTime();
                    mBooleanCanGameClick = true;
                } else {
                    // A non-zero status is handed to the shared error handler with the raw
                    // response text.
                    RequestFailStausUtil.handlerRequestErrorStatus(ShuFangActivity.this, result);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                if (requestSeq != mIntRequestSeq) {
                    return;
                }
                // A network failure clears the in-flight flag so the same size can be requested
                // again.
                mBooleanIsGetLevelData = false;
                ToastUtils.showShortToast("请检查当前网络");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        versionCheck();
    }

    //分发页面点击事件
    private void onPageViewClick(View v) {
        // 防抖动处理
        if (mAntiShake.check(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_back || id == R.id.iv_back_finish) {
            finish();//返回
        } else if (id == R.id.iv_help_center) {
            try {
                ClickBean clickBean = new ClickBean();
                JSONObject configJo = new JSONObject();
                clickBean.setMethod("WebView");
                configJo.put("url", "https://app.example//miniapp/sf/page/数方规则/index.html");
                clickBean.setConfig(configJo.toString());
                ClickUtil.click(ShuFangActivity.this, clickBean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (id == R.id.fl_select_mode) {
            // The pop is built once and reused; its listener closes over this activity's fields.
            if (mSelectJinJieGridsPop == null) {
                mSelectJinJieGridsPop = new ShuFangSelectModePop(this, mFrameSelectMode, new ShuFangSelectModePop.PopWindowOnClickListener() {
                    @Override
                    public void onClick(int type) {
                        // A type of -1 only flips the arrow icon back down and changes nothing
                        // else.
                        if (type == -1) {
                            mImageSelectModeArrow.setImageResource(R.mipmap.public_top_down);
                            return;
                        }
                        if (("" + type).equals(mStringGameGridType)) {
                            return;//当前的模式无需处理
                        }
                        mStringGameGridType = "" + type;
                        mTextSelectModeText.setText(Html.fromHtml(mStringGameGridType + " <font color=#047aff>x</font> " + mStringGameGridType));
                        AccountManager.getInstance(ShuFangActivity.this).putString("grids_mode_"+mtype, mStringGameGridType);
                        mIntLevelMode = type;//格子数目边长
                        // Stop the running timer and show zero before the new size loads, because
                        // startGame leaves the old level on screen until the reply arrives.
                        cancleAddGameTime();
                        mTextLevelTime.setText(Time2StringUtil.second2TimeSecond(0L));
                        startGame();
                    }
                });
            }
            mSelectJinJieGridsPop.showPop();
            // The arrow points up while the pop is open; the pop's -1 callback turns it back down.
            mImageSelectModeArrow.setImageResource(R.mipmap.public_top_up);
        }
    }

    //通关
    @Override
    public void onPassLevel(long passInterval) {
        // passInterval is not used; the finish float shows this activity's own second counter,
        // clamped at zero.
        cancleAddGameTime();
        // Stamina for the play scene is deducted when the level is passed, not when it starts.
        TiLiUtil.cutTili(this, tiliScene);
        int intLongGameTime = mLongGameTime < 0 ? 0 : mLongGameTime;
        FinishView finishView = new FinishView(this, mStringGameGridType + " × " + mStringGameGridType, mtype + "_" + mStringGameGridType, tiliScene, intLongGameTime);
        finishView.setmOnFinishDelegate(new FinishView.IOnFinishDelegate() {
            @Override
            public void playAgain() {
                // Replaying reloads a level for the current size through the same request path.
                startGame();
            }
        });
        FloatShowUtil.ShowFC(mFrameFloat, finishView);
    }

    //提示回调
    @Override
    public void onTiShiClick() {
        // A second tap while hints are already on screen spends nothing.
        if (mLevelGameView.isShowTishiView()) {
            return;
        }
        Runnable tishiRunnable = new Runnable() {
            @Override
            public void run() {
                mLevelGameView.showTishiView();
            }
        };
        // With stamina the hint is paid for and shown at once; without it the timer pauses while
        // the no-stamina float is open.
        boolean tiLi = TiLiUtil.hasTili(this, tishiScene);
        if (tiLi) {
            TiLiUtil.cutTili(this, tishiScene);
            tishiRunnable.run();
        } else {
            cancleAddGameTime();
            NoTiliFloatView tiliFloatView = new NoTiliFloatView(this);
            tiliFloatView.setFcType(1);
            tiliFloatView.setTiliScene(tishiScene);
            tiliFloatView.setComplete(new NoTiliFloatView.INoTiliFloatComplete() {

                @Override
                public void success() {
                    startAddGameTime();
                    // After the float reports success, the hint's stamina is deducted here and the
                    // hint is shown; on close the timer simply resumes with no hint.
                    TiLiUtil.cutTili(ShuFangActivity.this, tishiScene);
                    tishiRunnable.run();
                }

                @Override
                public void close() {
                    startAddGameTime();
                }
            });
            FloatShowUtil.ShowFC(mFrameFloat, tiliFloatView);
        }
    }

    public CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };

    /**
     * Removing any pending tick before posting keeps at most one tick queued, so repeated calls
     * never speed up the clock.
     */
    private void startAddGameTime() {
        if (mHandler == null) {
            return;
        }
        mHandler.removeMessages(ADD_TIME_GAME);
        mHandler.sendEmptyMessageDelayed(ADD_TIME_GAME, 1000);
    }

    private void cancleAddGameTime() {
        if (mHandler == null) {
            return;
        }
        mHandler.removeMessages(ADD_TIME_GAME);
    }

    /**
     * Bound to the main looper so ticks update the time label on the UI thread; each tick
     * schedules the next one, forming a one-second loop until cancelled.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == ADD_TIME_GAME) {
                mLongGameTime++;
                String timeText = Time2StringUtil.second2TimeSecond(mLongGameTime);
                if (mTextLevelTime != null && !TextUtils.isEmpty(timeText)) {
                    mTextLevelTime.setText(timeText);
                }
                startAddGameTime();
            }
        }
    };

    @Override
    public void finish() {
        super.finish();
        // Clearing all messages on finish keeps the self-rescheduling tick loop from running after
        // the screen is closed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

}
