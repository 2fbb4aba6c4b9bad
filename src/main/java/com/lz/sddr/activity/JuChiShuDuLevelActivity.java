package com.lz.sddr.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.lz.sddr.R;
import com.lz.sddr.bean.JingDianShuDuLevelBean;
import com.lz.sddr.bean.TiShiRuleBean;
import com.lz.sddr.interfac.CustClickListener;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.utils.Time2StringUtil;
import com.lz.sddr.utils.dialog.DialogUtil;
import com.lz.sddr.view.SelectSkinPop;
import com.lz.sddr.view.juchishudu.JuChiShuDuGrid;
import java.io.Serializable;
import java.util.List;

import name.quanke.app.libs.emptylayout.EmptyLayout;

public class JuChiShuDuLevelActivity extends BaseActivity {

    private static final int ADD_TIME = 1;
    /**
     * Number of cells on the board, 9 × 9 = 81, matching the nine fill buttons.
     */
    public static final int mIntGridNum = 81;
    private boolean isBiJiSwitching;
    private boolean mBooleanAutoUpdateNumSwitch;
    private boolean mBooleanBiJiOpenSwitch;
    private boolean mBooleanDoubleClickFillSwitch;
    private boolean mBooleanGameCanStartClick;
    private boolean mBooleanIsDk;
    private boolean mBooleanIsResumeFromScanAdQbbj;
    private boolean mBooleanLeftNumNoticeSwitch;
    private boolean mBooleanSimilarNumNoticeSwitch;
    private boolean mBooleanSkinIsFree;
    private EmptyLayout mEmptyLayout;
    private FrameLayout mFrameFloat;
    private FrameLayout mFrameGameBg;
    private FrameLayout mFrameLayoutBiJiBtns;
    private ImageView mImageBack;
    private ImageView mImageBiJi;
    private ImageView mImageCaChu;
    private ImageView mImageCheXiao;
    private ImageView mImagePause;
    private ImageView mImageQbbj;
    private ImageView mImageSelectSkin;
    private ImageView mImageSetting;
    private ImageView mImageTimeIcon;
    private ImageView mImageTishi;
    private int mIntBoldLine;
    private int mIntCurrentErrorCnts;
    private int mIntExtraErrorCnt;
    private int mIntExtraTiShiCnt;
    private int mIntGameBgSize;
    private int mIntGridSize;
    private int mIntLevelTotalErrorCnts;
    private int mIntMaxErrorCnts;
    private int mIntMaxLevel;
    private int mIntScreenHeight;
    private int mIntScreenWidth;
    private int mIntSmallLine;
    private int mIntUseTipsCnt;
    private int mIntUseTipsFreeCnt;
    private JingDianShuDuLevelBean mJingDianShuDuLevelBean;
    private LinearLayout mLinearBiJi;
    private LinearLayout mLinearCaChu;
    private LinearLayout mLinearCheXiao;
    private LinearLayout mLinearErrorCntsContainer;
    private LinearLayout mLinearQbbj;
    private LinearLayout mLinearTiShi;
    private List<String> mListCanCheXiaoString;
    private List<JuChiShuDuGrid> mListGrid;
    private long mLongGameTime;
    private RelativeLayout mRelativeRoot;
    private Runnable mRunnableAfterCzVip;
    private SelectSkinPop mSelectSkinPop;
    private JuChiShuDuGrid mSelectedGrid;
    private String mStringGameType;
    private String mStringLevel;
    private String mStringMode;
    private String mStringQiPanData;
    private TextView mTextBiJiBtnEight;
    private TextView mTextBiJiBtnFive;
    private TextView mTextBiJiBtnFour;
    private TextView mTextBiJiBtnNine;
    private TextView mTextBiJiBtnOne;
    private TextView mTextBiJiBtnSeven;
    private TextView mTextBiJiBtnSix;
    private TextView mTextBiJiBtnThree;
    private TextView mTextBiJiBtnTwo;
    private TextView mTextBiji;
    private TextView mTextCaChu;
    private TextView mTextCheXiao;
    private TextView mTextErrorCnt;
    private TextView mTextErrorText;
    private TextView mTextFillBtnEight;
    private TextView mTextFillBtnEightRemain;
    private TextView mTextFillBtnFive;
    private TextView mTextFillBtnFiveRemain;
    private TextView mTextFillBtnFour;
    private TextView mTextFillBtnFourRemain;
    private TextView mTextFillBtnNine;
    private TextView mTextFillBtnNineRemain;
    private TextView mTextFillBtnOne;
    private TextView mTextFillBtnOneRemain;
    private TextView mTextFillBtnSeven;
    private TextView mTextFillBtnSevenRemain;
    private TextView mTextFillBtnSix;
    private TextView mTextFillBtnSixRemain;
    private TextView mTextFillBtnThree;
    private TextView mTextFillBtnThreeRemain;
    private TextView mTextFillBtnTwo;
    private TextView mTextFillBtnTwoRemain;
    private TextView mTextGameMode;
    private TextView mTextLevelNum;
    private TextView mTextMaxErrorCnt;
    private TextView mTextQbbj;
    private TextView mTextQbbjCnt;
    private TextView mTextSpentTime;
    private TextView mTextTiShiCnt;
    private TextView mTextTishiText;
    private TiShiRuleBean mTiShiRuleBean;
    private View mViewClickAfterCzVip;
    private View mViewClickFillNumBiJiEight;
    private View mViewClickFillNumBiJiFive;
    private View mViewClickFillNumBiJiFour;
    private View mViewClickFillNumBiJiLeft;
    private View mViewClickFillNumBiJiNine;
    private View mViewClickFillNumBiJiOne;
    private View mViewClickFillNumBiJiRight;
    private View mViewClickFillNumBiJiSeven;
    private View mViewClickFillNumBiJiSix;
    private View mViewClickFillNumBiJiThree;
    private View mViewClickFillNumBiJiTwo;
    private View mViewClickFillNumEight;
    private View mViewClickFillNumFive;
    private View mViewClickFillNumFour;
    private View mViewClickFillNumLeft;
    private View mViewClickFillNumNine;
    private View mViewClickFillNumOne;
    private View mViewClickFillNumRight;
    private View mViewClickFillNumSeven;
    private View mViewClickFillNumSix;
    private View mViewClickFillNumThree;
    private View mViewClickFillNumTwo;

    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };

    // Ticks the game clock every second and saves the level progress
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The elapsed time only advances on ADD_TIME messages; any other message is ignored.
            if (msg.what == ADD_TIME) {
                mLongGameTime++;
                String timeString = Time2StringUtil.second2TimeSecond(mLongGameTime);
                // The label is skipped when the view is missing or the formatted time is empty,
                // but the count and the save still happen.
                if (mTextSpentTime != null && !TextUtils.isEmpty(timeString)) {
                    mTextSpentTime.setText(timeString);
                }
                startAddGameTime();
                LevelStatusData levelStatusData = new LevelStatusData();
                levelStatusData.setErrorTimes(mIntCurrentErrorCnts);
                levelStatusData.setMaxErrorTimes(mIntMaxErrorCnts);
                levelStatusData.setSpendTime(mLongGameTime);
                String levelStatusJson = mGson.toJson(levelStatusData);
                SharedPreferencesUtil.getInstance(JuChiShuDuLevelActivity.this)
                        .setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, levelStatusJson);
            }
        }
    };



    public JuChiShuDuGrid getmSelectedGrid() {
        return mSelectedGrid;
    }

    public void setmSelectedGrid(JuChiShuDuGrid mSelectedGrid) {
        this.mSelectedGrid = mSelectedGrid;
    }



    public List<JuChiShuDuGrid> getmListGrid() {
        return mListGrid;
    }



    public boolean ismBooleanGameCanStartClick() {
        return mBooleanGameCanStartClick;
    }

    public void setmBooleanGameCanStartClick(boolean mBooleanGameCanStartClick) {
        this.mBooleanGameCanStartClick = mBooleanGameCanStartClick;
    }



    public boolean ismBooleanSimilarNumNoticeSwitch() {
        return mBooleanSimilarNumNoticeSwitch;
    }



    public boolean ismBooleanDoubleClickFillSwitch() {
        return mBooleanDoubleClickFillSwitch;
    }

    public boolean ismBooleanAutoUpdateNumSwitch() {
        return mBooleanAutoUpdateNumSwitch;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_juchi_level);

        mStringMode = getIntent().getStringExtra("mode");
        mStringLevel = getIntent().getStringExtra("level");
        mStringGameType = getIntent().getStringExtra("type");//普通 和 每日挑战
        // Defaults to 0 when the caller passes no "maxLevel".
        mIntMaxLevel = getIntent().getIntExtra("maxLevel", 0);
        Serializable serializableExtra = getIntent().getSerializableExtra("jingDianShuDuLevelBean");
        if (serializableExtra != null) {
            mJingDianShuDuLevelBean = (JingDianShuDuLevelBean) serializableExtra;
        }
        // Only the "mrtz" type counts as a daily challenge. It sets mBooleanIsDk, which is part of
        // the key the progress is saved under.
        if("mrtz".equals(mStringGameType)){
            mBooleanIsDk = true;
            if(mJingDianShuDuLevelBean!=null){
                // For a daily challenge the level comes from the bean when one was passed,
                // replacing the "level" extra read above. Without a bean the extra is kept.
                mStringLevel = mJingDianShuDuLevelBean.getLevel()+"";
            }
        }else {
            mBooleanIsDk = false;
        }
        initView();

        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The game settings are read again on every resume, so changes made on another screen take
        // effect on return.
        mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingLeftNumNoticeSwitch();
        setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);
        mBooleanSimilarNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingSimilarNumNoticeSwitch();
        // Highlights are only refreshed after the game has started, and not when returning from
        // the ad screen opened for the qbbj action.
        if (mBooleanGameCanStartClick && !mBooleanIsResumeFromScanAdQbbj) {
            // With similar-number notice off, every grid's similar-number highlights are undone.
            if (!mBooleanSimilarNumNoticeSwitch) {
                int skinType = SharedPreferencesUtil.getInstance(JuChiShuDuLevelActivity.this).getSkinType();
                // Skin 0 uses the light colour, 1 the eye-care colour and 2 the night colour. Any
                // other value keeps the light default set here.
                int backColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                switch (skinType) {
                    case 0:
                        backColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                        break;
                    case 2:
                        backColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                        break;
                    case 1:
                        backColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                        break;
                }
                for (JuChiShuDuGrid juChiShuDuGrid : mListGrid) {
                    List<JuChiShuDuGrid> listSimilarGrids = juChiShuDuGrid.getmListSimilarGrids();
                    List<TextView> listSimilarBijiText = juChiShuDuGrid.getmListSimilarBijiText();
                    if (listSimilarGrids != null && listSimilarGrids.size() > 0) {
                        for (JuChiShuDuGrid similarGrid : listSimilarGrids) {
                            if(similarGrid==null)continue;
                            // Puts each highlighted grid back to the look of its own stored
                            // status.
                            similarGrid.setGridStatus(similarGrid.getmIntGridStatus());
                        }
                        // The lists are cleared so the next highlight pass does not restore grids
                        // that are no longer highlighted.
                        listSimilarGrids.clear();
                    }
                    if (listSimilarBijiText != null && listSimilarBijiText.size() > 0) {
                        for (TextView textView :listSimilarBijiText) {
                            if(textView==null)continue;
                            textView.setTextColor(backColor);
                            textView.getPaint().setFakeBoldText(false);
                            // A fully transparent background removes the highlight from the note
                            // text.
                            textView.setBackgroundColor(Color.parseColor("#00000000"));
                        }
                        listSimilarBijiText.clear();
                    }
                }
            }else{
                // With the notice on, repeating the click on the selected grid redraws its
                // highlights under the current settings.
                if(mSelectedGrid!=null){
                    mSelectedGrid.getMyClickCallBack().oneClick();
                }
            }
        }
        // The ad-return flag is cleared here, so it only suppresses one resume.
        mBooleanIsResumeFromScanAdQbbj = false;
        mBooleanDoubleClickFillSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingDoubleClickFillSwitch();
        mBooleanAutoUpdateNumSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingAutoUpdateNumSwitch();


        // The clock restarts only when the game has started and no dialog is showing.
        if (mBooleanGameCanStartClick && (DialogUtil.getInstance().getMyDialog() == null || (DialogUtil.getInstance().getMyDialog() != null && !DialogUtil.getInstance().getMyDialog().isShowing()))) {
            // It also stays stopped while the floating overlay is visible or still holds children.
            if (mFrameFloat != null && (mFrameFloat.getVisibility() != View.VISIBLE&& mFrameFloat.getChildCount()<=0)) {
                startAddGameTime();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping the clock here means time spent in the background is not counted. onResume
        // restarts it when its conditions hold.
        cancleAddGameTime();
    }

    /**
     * Holds the progress snapshot that the timer handler serialises with Gson each tick. The field
     * names become the JSON keys, so renaming a field changes the format of saved progress.
     */
    class LevelStatusData{
        private int maxErrorTimes;
        private int errorTimes;
        private long spendTime;

        public int getMaxErrorTimes() {
            return maxErrorTimes;
        }

        public void setMaxErrorTimes(int maxErrorTimes) {
            this.maxErrorTimes = maxErrorTimes;
        }

        public int getErrorTimes() {
            return errorTimes;
        }

        public void setErrorTimes(int errorTimes) {
            this.errorTimes = errorTimes;
        }

        public long getSpendTime() {
            return spendTime;
        }

        public void setSpendTime(long spendTime) {
            this.spendTime = spendTime;
        }
    }

    private boolean isCheXiaoing = false;//正在撤销中
    private boolean isCaChuing = false;//正在擦除中
    private boolean isTishiing = false;//正在使用提示中

}
