/*
 * Shows a bottom-sheet share page for the daily challenge. It posts a form request for share data,
 * fills a card with the avatar, the nickname, two label/value stat pairs and a QR code of the
 * returned H5 link, then scales the card to fit the room left on screen. Clicks are ignored until
 * the slide-in animation ends and are also filtered by AntiShake. The two WeChat buttons draw the
 * share layout into a bitmap on a worker thread, save it as a PNG and pass it to MyShareSdkUtil,
 * while the link button copies the decoded share text and flashes a notice. When the page resumes
 * after having been stopped, it fires and clears the share callback held by MainActivity.
 */
package com.lz.sddr.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.lz.sddr.R;
import com.lz.sddr.bean.ShareTzBean;
import com.lz.sddr.interfac.CustClickListener;
import com.lz.sddr.interfac.IWxShareCallBack;
import com.lz.sddr.utils.AppManager;
import com.lz.sddr.utils.GlideUtils.GlideUtil;
import com.lz.sddr.utils.HTTPUtils.HttpUtil;
import com.lz.sddr.utils.QRCodeUtils.QRCodeUtil;
import com.lz.sddr.utils.RequestFailStausUtil;
import com.lz.sddr.utils.ScreenUtils;
import com.lz.sddr.utils.ShakeUtils.AntiShake;
import com.lz.sddr.utils.ShareSdk.MyShareSdkUtil;
import com.lz.sddr.utils.StatusBarUtil.StatusBarUtils;
import com.lz.sddr.utils.ThreadPoolUtils;
import com.lz.sddr.utils.Time2StringUtil;
import com.lz.sddr.utils.UnicodeUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;

import okhttp3.Request;

/********************************************************************************************************
 * 每日挑战分享
 ********************************************************************************************************/
public class ActivityMrtzShare extends Activity {

    private AntiShake mAntiShake;//防抖
    private int mIntScreenWidth;//屏幕宽度
    private int mIntScreenHeight;//屏幕高度
    private Handler mHandler;
    /**
     * Stays false until the slide-in animation on ll_page finishes; onPageViewClick drops every
     * click before that.
     */
    private boolean mBooleanCanClick;
    private Gson mGson;
    /**
     * Parsed share response, null until a body parses. startShare returns at once while it is
     * null.
     */
    private ShareTzBean mShareTzBean;
    /**
     * Set in onStop and never reset, so every resume after the first stop reaches the callback
     * check in onResume.
     */
    private boolean mBooleanPageStop;
    /**
     * Copy notice, shown after the link is copied and hidden again 2500 ms later by a post on
     * mHandler.
     */
    private LinearLayout mLinearDes;

    private ImageView mImageClose;
    private TextView mTextWeiXinPengYouQuan;
    private TextView mTextWeiXinHaoYou;
    private TextView mTextFuZhiLianJie;
    private ImageView mImageHead;
    private TextView mTextNickName;
    private TextView mTextCanYuRenShuText;
    private TextView mTextCanYuRenShuCnt;
    private TextView mTextQuanWangZuiJiaText;
    private TextView mTextQuanWangZuiJiaTime;
    private ImageView mImageQrCode;
    private FrameLayout mFrameContent;

    private RelativeLayout mRelativeShareBtns;//分享按钮布局
    /**
     * startShare draws this layout into a bitmap of its current width and height, so it must
     * already be laid out when a share button is tapped.
     */
    private FrameLayout mFrameShareView;//截屏布局

    /**
     * One listener serves every clickable view and hands off to onPageViewClick, which switches on
     * the view id.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with AppManager so other screens can look it up; finish removes it again.
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_share_tz);
        initView();
        initDate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MainActivity holds the pending WeChat share callback. Once this page has been stopped
        // and comes back, the callback is reported as a success and then set to null, so a later
        // resume finds nothing to fire.
        Activity activity = AppManager.getInstance().getActivity(MainActivity.class);
        if (mBooleanPageStop && activity != null) {
            MainActivity mainActivity = (MainActivity) activity;
            IWxShareCallBack iWxShareCallBack = mainActivity.getiWxShareCallBack();
            if (iWxShareCallBack != null) {
                iWxShareCallBack.onShareSuccess();
                mainActivity.setiWxShareCallBack(null);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mBooleanPageStop = true;
    }

    /**
     * 初始化view
     */
    private void initView() {
        // Screen width and height are read here once; getShareData later uses them to compute the
        // card scale.
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        mHandler = new Handler(Looper.getMainLooper());
        mGson = new Gson();
        mAntiShake = new AntiShake();
        mIntScreenWidth = ScreenUtils.getScreenWidth(this);
        mIntScreenHeight = ScreenUtils.getScreenHeight(this);
        LinearLayout linearLayoutPage = findViewById(R.id.ll_page);
        // Clicks are unlocked only in onAnimationEnd of this slide-in.
        Animation animPageIn = AnimationUtils.loadAnimation(this, R.anim.activity_bottom_in);
        animPageIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mBooleanCanClick = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        linearLayoutPage.startAnimation(animPageIn);
        mImageClose = findViewById(R.id.iv_close);
        mImageClose.setOnClickListener(mClickListener);
        // A tap on the page container also closes the page, through the ll_page case.
        linearLayoutPage.setOnClickListener(mClickListener);
        mFrameContent = findViewById(R.id.fl_content);

        mTextWeiXinPengYouQuan = findViewById(R.id.weixin_pengyouquan);
        mTextWeiXinPengYouQuan.setOnClickListener(mClickListener);

        mTextWeiXinHaoYou = findViewById(R.id.weixin_haoyou);
        mTextWeiXinHaoYou.setOnClickListener(mClickListener);

        mTextFuZhiLianJie = findViewById(R.id.fuzhilianjie);
        mTextFuZhiLianJie.setOnClickListener(mClickListener);

        mImageHead = findViewById(R.id.iv_head);
        mTextNickName = findViewById(R.id.tv_nickname);
        mTextCanYuRenShuText = findViewById(R.id.tv_canyurenshu_text);
        mTextCanYuRenShuCnt = findViewById(R.id.tv_canyurenshu_cnt);
        mTextQuanWangZuiJiaText = findViewById(R.id.tv_quanwangzuijia_text);
        mTextQuanWangZuiJiaTime = findViewById(R.id.tv_quanwangzuijia_time);

        mImageQrCode = findViewById(R.id.iv_erweima);

        mLinearDes = findViewById(R.id.ll_success_des);
        mRelativeShareBtns = findViewById(R.id.rl_share_btns);
        mFrameShareView = findViewById(R.id.fl_share);
    }

    private void initDate() {
        getShareData();
    }

    private void getShareData() {
        // Only the action name is sent as a form field; the empty string after params is passed to
        // HttpUtil unchanged.
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "queryMrtzShareInfo");
        HttpUtil
                .getInstance()
                .postFormRequest(this
                        , "https://api.example//shudu/game/shudu.ashx"
                        , params
                        , ""
                        , new HttpUtil.DataCallBack() {
                            @Override
                            public void requestSuccess(String result) throws Exception {
                                // An empty body, or JSON that parses to null, leaves the card
                                // unfilled and the share buttons not shown.
                                if (TextUtils.isEmpty(result)) {
                                    return;
                                }
                                mShareTzBean = mGson.fromJson(result, ShareTzBean.class);
                                if (mShareTzBean == null) {
                                    return;
                                }
                                // On a non-zero status the raw body goes to RequestFailStausUtil.
                                // mShareTzBean is already assigned by then, so startShare will not
                                // stop at its null check.
                                if (mShareTzBean.getStatus() != 0) {
                                    RequestFailStausUtil.handlerRequestErrorStatus(ActivityMrtzShare.this, result);
                                    return;
                                }
                                // Share buttons are made visible only for a status-0 response.
                                mRelativeShareBtns.setVisibility(View.VISIBLE);
                                String headurl = mShareTzBean.getHeadurl();
                                if (!TextUtils.isEmpty(headurl)) {
                                    // The avatar URL and the nickname arrive URL-encoded. The
                                    // nickname is additionally passed through UnicodeUtil after
                                    // decoding.
                                    GlideUtil.loadCircleBitmap(ActivityMrtzShare.this, mImageHead, URLDecoder.decode(headurl));
                                }

                                String nickname = mShareTzBean.getNickname();
                                if (!TextUtils.isEmpty(nickname)) {
                                    mTextNickName.setText(UnicodeUtil.unicodeToString(URLDecoder.decode(nickname)));
                                }

                                String user_time = mShareTzBean.getUser_time();
                                String best_time = mShareTzBean.getBest_time();
                                String player_cnt = mShareTzBean.getPlayer_cnt();
                                String lj_days = mShareTzBean.getLj_days();
                                // An empty or "0" user_time means there is no personal result, so
                                // the card shows the participant count and the global best time.
                                // Otherwise it shows the cumulative days and the user's own time.
                                // Times are seconds parsed with Long.parseLong before formatting,
                                // for example "95" becomes 95L; a non-numeric value throws
                                // NumberFormatException out of requestSuccess.
                                if (TextUtils.isEmpty(user_time) || "0".equals(user_time)) {
                                    mTextCanYuRenShuText.setText("参与人数");
                                    if (!TextUtils.isEmpty(player_cnt)) {
                                        mTextCanYuRenShuCnt.setText(player_cnt);
                                    }

                                    mTextQuanWangZuiJiaText.setText("全网最佳");
                                    if (!TextUtils.isEmpty(best_time)) {
                                        mTextQuanWangZuiJiaTime.setText(Time2StringUtil.second2TimeSecond(Long.parseLong(best_time)));
                                    }
                                } else {
                                    mTextCanYuRenShuText.setText("累计挑战(天)");
                                    mTextQuanWangZuiJiaText.setText("最佳成绩");

                                    if (!TextUtils.isEmpty(lj_days)) {
                                        mTextCanYuRenShuCnt.setText(lj_days);
                                    }
                                    // Here user_time is already known to be non-empty and not "0",
                                    // so it is parsed without a further check.
                                    mTextQuanWangZuiJiaTime.setText(Time2StringUtil.second2TimeSecond(Long.parseLong(user_time)));
                                }

                                String ewmurl = mShareTzBean.getH5url();
                                if (!TextUtils.isEmpty(ewmurl)) {
                                    // The QR bitmap is built on the pool thread and set on the
                                    // ImageView from the UI thread. It is skipped if QRCodeUtil
                                    // returns null.
                                    ThreadPoolUtils.execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The code is a 47 dp square, drawn black on white
                                            // with error-correction level H.
                                            int qrSize = ScreenUtils.dp2px(ActivityMrtzShare.this, 47);
                                            final Bitmap qrcodeBitmap = QRCodeUtil.createQRCodeBitmap(URLDecoder.decode(ewmurl), qrSize, qrSize, ErrorCorrectionLevel.H, Color.BLACK, Color.WHITE, null, 0f, null);

                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (qrcodeBitmap != null) {
                                                        mImageQrCode.setImageBitmap(qrcodeBitmap);
                                                    }
                                                }
                                            });
                                        }
                                    });
                                }

                                // The card size is only known after layout, so scaling waits for
                                // the next global layout pass. The listener removes itself first
                                // so the scaling runs only once.
                                mFrameContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        mFrameContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                        int layoutWidth = mFrameContent.getWidth();
                                        int layoutHeight = mFrameContent.getHeight();
                                        if (layoutWidth > 0 && layoutHeight > 0) {
                                            // The card is scaled by the smaller of two ratios:
                                            // screen width over card width, and the height left
                                            // after 225 dp and the status bar over card height.
                                            // Example: a 1080x2340 screen at density 3 gives 675
                                            // px for 225 dp, and a 75 px status bar with a
                                            // 900x1800 card gives a width ratio of 1.2 and a
                                            // height ratio of (2340-675-75)/1800 = 0.883, so the
                                            // scale is 0.883.
                                            float imageScaleWidth = mIntScreenWidth * 1.0f / layoutWidth;
                                            float imageScaleHeight = (mIntScreenHeight - ScreenUtils.dp2px(ActivityMrtzShare.this, 225) - StatusBarUtils.getStatusBarHeight(ActivityMrtzShare.this)) * 1.0f / layoutHeight;
                                            float scale;
                                            if (imageScaleWidth < imageScaleHeight) {
                                                scale = imageScaleWidth;
                                            } else {
                                                scale = imageScaleHeight;
                                            }
                                            // With the pivot at bottom centre, the card's bottom
                                            // edge stays in place and it shrinks or grows evenly
                                            // about its horizontal middle.
                                            mFrameContent.setPivotX(layoutWidth / 2);
                                            mFrameContent.setPivotY(layoutHeight);
                                            mFrameContent.setScaleX(scale);
                                            mFrameContent.setScaleY(scale);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void requestFailure(Request request, IOException e) {

                            }
                        });
    }

    @Override
    public void finish() {
        // Removal is wrapped in try/catch so an exception from AppManager cannot stop the finish.
        try {
            AppManager.getInstance().removeActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finish();
        // The screen being shown uses bottom_silent and this one leaves with no animation. The
        // call comes after super.finish so the transition applies to this exit.
        overridePendingTransition(R.anim.bottom_silent, 0);
        // Drops the pending hide of the copy notice so it cannot run after the page is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private void onPageViewClick(View view) {
        // Both gates run before the switch: clicks made during the entry animation are dropped,
        // and so are clicks that AntiShake.check flags.
        if (!mBooleanCanClick) {
            return;
        }
        if (mAntiShake.check(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_close: {
                finish();
            }
            break;
            // Share types 0, 1 and 2 match the three share buttons, as documented on startShare.
            case R.id.weixin_pengyouquan:
                startShare(0);
                break;
            case R.id.weixin_haoyou:
                startShare(1);
                break;
            case R.id.fuzhilianjie:
                startShare(2);
                break;
            case R.id.ll_page:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 开始分享
     *
     * @param shareType 0.朋友圈，1.好友，2.复制链接
     */
    private void startShare(final int shareType) {
        // Does nothing until a share response has been parsed.
        if (mShareTzBean == null) {
            return;
        }
        if (shareType == 0 || 1 == shareType) {
            // The close button is hidden before the capture and shown again through runOnUiThread
            // once draw has returned.
            mImageClose.setVisibility(View.INVISIBLE);
            ThreadPoolUtils.execute(new Runnable() {
                @Override
                public void run() {
                    if (mFrameShareView == null) {
                        return;
                    }
                    // The bitmap takes the share layout's current pixel size, in ARGB_8888.
                    Bitmap cacheBitmap = Bitmap.createBitmap(mFrameShareView.getWidth(), mFrameShareView.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(cacheBitmap);
                    mFrameShareView.draw(canvas);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mImageClose != null) {
                                mImageClose.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    // The folder is created if it is absent and then emptied of files, so only the
                    // newest capture remains. The file name ends with the current millisecond
                    // count, as in shudu_share_<millis>.png.
                    String savePath = getFilesDir() + "/shudu_share/";
                    File saveFile = new File(savePath);
                    if (!saveFile.exists()) {
                        saveFile.mkdirs();
                    }
                    deleteDir(saveFile);
                    long timeMillis = System.currentTimeMillis();
                    String savePathName = savePath + "shudu_share_" + timeMillis + ".png";
                    boolean writeSuccess = saveBitmapToFile(savePathName, cacheBitmap);
                    // Sharing starts only if the PNG was written. Both the file path and the
                    // bitmap go to MyShareSdkUtil with type PIC_LOCAL, and the callbacks passed
                    // here have empty bodies.
                    if (writeSuccess) {
                        if (shareType == 0) {
                            MyShareSdkUtil.shareWeChatMomentSDk(ActivityMrtzShare.this
                                    , ""
                                    , ""
                                    , savePathName
                                    , cacheBitmap
                                    , ""
                                    , "PIC_LOCAL"
                                    , new IWxShareCallBack() {
                                        @Override
                                        public void onShareSuccess() {

                                        }

                                        @Override
                                        public void onShareFailed() {

                                        }
                                    });
                        } else if (1 == shareType) {
                            MyShareSdkUtil.shareWeChatFriendSDk(ActivityMrtzShare.this
                                    , ""
                                    , ""
                                    , savePathName
                                    , cacheBitmap
                                    , ""
                                    , "PIC_LOCAL"
                                    , new IWxShareCallBack() {
                                        @Override
                                        public void onShareSuccess() {

                                        }

                                        @Override
                                        public void onShareFailed() {

                                        }
                                    });
                        }
                    }
                }
            });
        } else if (2 == shareType) {
            try {
                // For the copy action, an empty share_text returns with no notice. Otherwise the
                // URL-decoded text becomes the primary clip.
                String share_text = mShareTzBean.getShare_text();
                if (TextUtils.isEmpty(share_text)) {
                    return;
                }
                String decodeShareInof = URLDecoder.decode(share_text);
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (cm != null) {
                    ClipData clipData = ClipData.newPlainText(null, decodeShareInof);
                    cm.setPrimaryClip(clipData);
                    if (cm.hasPrimaryClip()) {
                        ClipData primaryClip = cm.getPrimaryClip();
                        ClipData.Item item = primaryClip.getItemAt(0);
                        item.getText();
                    }
                }
                // Any earlier hide is cancelled first, so repeated copies each get a full notice.
                // The sequence is: clear the old animation, show the notice, run grid_in shortened
                // to 50 ms, then hide it after 2500 ms.
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                }
                mLinearDes.clearAnimation();
                mLinearDes.setVisibility(View.VISIBLE);
                Animation animGrid = AnimationUtils.loadAnimation(this, R.anim.grid_in);
                animGrid.setDuration(50);
                mLinearDes.startAnimation(animGrid);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mLinearDes != null) {
                            mLinearDes.setVisibility(View.INVISIBLE);
                        }
                    }
                }, 2500);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除列表文件
     */
    private boolean deleteDir(File path) {
        if (path == null) {
            return false;
        }
        if (!path.exists()) {
            return false;
        }
        if (!path.isDirectory()) {
            return false;
        }
        File[] files = path.listFiles();
        for (File file : files) {
            if (file != null && file.isFile()) {
                file.delete();
            }
        }
        return true;
    }

    /**
     * 保存bitmap到本地
     *
     * @param fileName 文件名
     * @param bitmap   文件bitmap
     */
    private boolean saveBitmapToFile(String fileName, Bitmap bitmap) {
        if (TextUtils.isEmpty(fileName) || bitmap == null) {
            return false;
        }
        try {
            File file = new File(fileName);
            file.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
