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
import com.lz.sddr.view.bagongshudu.BaGongShuDuGrid;
import java.io.Serializable;
import java.util.List;

import name.quanke.app.libs.emptylayout.EmptyLayout;

public class BaGongShuDuLevelActivity extends BaseActivity {

    /**
     * Progress snapshot serialized to JSON once per timer tick. Gson takes the JSON keys from the
     * field names, so renaming a field stops status saved under the old name from being read back
     * into it.
     */
    class LevelStatusData {

        /**
         * 当前错误次数
         */
        private int errorTimes;
        /**
         * 最大错误次数
         */
        private int maxErrorTimes;
        /**
         * 当前已用时，单位：秒
         */
        private long spendTime;

        public int getErrorTimes() {
            return errorTimes;
        }

        public void setErrorTimes(int errorTimes) {
            this.errorTimes = errorTimes;
        }

        public int getMaxErrorTimes() {
            return maxErrorTimes;
        }

        public void setMaxErrorTimes(int maxErrorTimes) {
            this.maxErrorTimes = maxErrorTimes;
        }

        public long getSpendTime() {
            return spendTime;
        }

        public void setSpendTime(long spendTime) {
            this.spendTime = spendTime;
        }
    }

    /**
     * The board is 8 x 8, so this is the cell count: 64.
     */
    public static final int mIntGridNum = 8 * 8;
    private static final int ADD_TIME = 0x01;
    private List<BaGongShuDuGrid> mListGrid;
    private TextView mTextGameMode, mTextLevelNum, mTextSpentTime, mTextErrorCnt, mTextMaxErrorCnt, mTextErrorText;

    private FrameLayout mFrameGameBg, mFrameFloat, mFrameLayoutBiJiBtns;
    private ImageView mImageBack, mImageSetting, mImagePause, mImageTimeIcon, mImageCheXiao, mImageCaChu, mImageTishi, mImageBiJi, mImageQbbj, mImageSelectSkin;
    private LinearLayout mLinearErrorCntsContainer, mLinearCheXiao, mLinearCaChu, mLinearTiShi, mLinearBiJi, mLinearQbbj;
    private TextView mTextCheXiao, mTextCaChu, mTextTishiText, mTextTiShiCnt, mTextQbbj, mTextQbbjCnt, mTextBiji;
    private TextView mTextFillBtnOne, mTextFillBtnTwo, mTextFillBtnThree, mTextFillBtnFour, mTextFillBtnFive, mTextFillBtnSix, mTextFillBtnSeven, mTextFillBtnEight;
    private TextView mTextFillBtnOneRemain, mTextFillBtnTwoRemain, mTextFillBtnThreeRemain, mTextFillBtnFourRemain, mTextFillBtnFiveRemain, mTextFillBtnSixRemain, mTextFillBtnSevenRemain, mTextFillBtnEightRemain;
    private TextView mTextBiJiBtnOne, mTextBiJiBtnTwo, mTextBiJiBtnThree, mTextBiJiBtnFour, mTextBiJiBtnFive, mTextBiJiBtnSix, mTextBiJiBtnSeven, mTextBiJiBtnEight;
    private View mViewClickFillNumOne, mViewClickFillNumTwo, mViewClickFillNumThree, mViewClickFillNumFour, mViewClickFillNumFive, mViewClickFillNumSix, mViewClickFillNumSeven, mViewClickFillNumEight, mViewClickFillNumLeft, mViewClickFillNumRight;
    private View mViewClickFillNumBiJiOne, mViewClickFillNumBiJiTwo, mViewClickFillNumBiJiThree, mViewClickFillNumBiJiFour, mViewClickFillNumBiJiFive, mViewClickFillNumBiJiSix, mViewClickFillNumBiJiSeven, mViewClickFillNumBiJiEight, mViewClickFillNumBiJiLeft, mViewClickFillNumBiJiRight;

    private EmptyLayout mEmptyLayout;
    private String mStringLevel;
    private String mStringGameType;
    private long mLongGameTime;//已用时，单位：秒
    private JingDianShuDuLevelBean mJingDianShuDuLevelBean;
    private boolean mBooleanIsDk;//是否是每日挑战

    private boolean mBooleanGameCanStartClick;
    private boolean mBooleanIsResumeFromScanAdQbbj;//是否是从看广告返回

    private View mViewClickAfterCzVip;
    private Runnable mRunnableAfterCzVip;

    private String mStringMode;
    private String mStringQiPanData;
    private int mIntMaxLevel;
    private int mIntGridSize, mIntSmallLine, mIntBoldLine;
    private boolean isCheXiaoing = false, isCaChuing = false, isTishiing = false, isBiJiSwitching;
    private boolean mBooleanSkinIsFree;

    private int mIntCurrentErrorCnts;//当前正在玩这关的错误次数
    private int mIntMaxErrorCnts;//当前玩这关最大可容错次数
    private int mIntLevelTotalErrorCnts;//当前这关总共犯错次数

    private int mIntUseTipsCnt, mIntExtraTiShiCnt, mIntExtraErrorCnt, mIntUseTipsFreeCnt;
    private int mIntScreenWidth, mIntScreenHeight, mIntGameBgWidth, mIntGameBgHeight;

    private RelativeLayout mRelativeRoot;
    private List<String> mListCanCheXiaoString;
    private TiShiRuleBean mTiShiRuleBean;

    private BaGongShuDuGrid mSelectedGrid;

    private SelectSkinPop mSelectSkinPop;
    private boolean mBooleanDoubleClickFillSwitch, mBooleanAutoUpdateNumSwitch;

    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };

    // 每秒计时一次，并保存当前关卡的进度状态
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == ADD_TIME) {
                mLongGameTime++;
                String timeString = Time2StringUtil.second2TimeSecond(mLongGameTime);
                if (mTextSpentTime != null && !TextUtils.isEmpty(timeString)) {
                    mTextSpentTime.setText(timeString);
                }
                // The next tick is scheduled before the status is saved, so the timer keeps
                // running even if saving throws.
                startAddGameTime();
                // The status is stored under mode, daily-challenge flag and level together. Each
                // combination keeps its own resume data, so the same level number in
                // daily-challenge and normal play never overwrite each other.
                LevelStatusData data = new LevelStatusData();
                data.setErrorTimes(mIntCurrentErrorCnts);
                data.setMaxErrorTimes(mIntMaxErrorCnts);
                data.setSpendTime(mLongGameTime);
                String statusJson = mGson.toJson(data);
                SharedPreferencesUtil.getInstance(BaGongShuDuLevelActivity.this)
                        .setResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel, statusJson);
            }
        }
    };

    public BaGongShuDuGrid getmSelectedGrid() {
        return mSelectedGrid;
    }

    public void setmSelectedGrid(BaGongShuDuGrid mSelectedGrid) {
        this.mSelectedGrid = mSelectedGrid;
    }

    public List<BaGongShuDuGrid> getmListGrid() {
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

    private boolean mBooleanLeftNumNoticeSwitch, mBooleanSimilarNumNoticeSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bagong_level);

        mStringMode = getIntent().getStringExtra("mode");
        mStringLevel = getIntent().getStringExtra("level");
        mStringGameType = getIntent().getStringExtra("type");
        mIntMaxLevel = getIntent().getIntExtra("maxLevel", 0);
        Serializable tmp = getIntent().getSerializableExtra("jingDianShuDuLevelBean");
        if (tmp != null){
            mJingDianShuDuLevelBean = (JingDianShuDuLevelBean) tmp;
        }
        // For the daily challenge ("mrtz"), the level number comes from the passed bean and
        // replaces the "level" extra. Without a bean, the extra is kept as it is.
        if ("mrtz".equals(mStringGameType)) {
            mBooleanIsDk = true;
            if (mJingDianShuDuLevelBean != null) {
                mStringLevel = String.valueOf(mJingDianShuDuLevelBean.getLevel());
            }
        } else {
            mBooleanIsDk = false;
        }
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        // Settings are read again on every resume, so changes made while this screen was paused
        // take effect.
        super.onResume();
        mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingLeftNumNoticeSwitch();
        setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);
        mBooleanSimilarNumNoticeSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingSimilarNumNoticeSwitch();
        // Highlights are rebuilt only once the game has started, and never on the first resume
        // after returning from an ad.
        if (mBooleanGameCanStartClick && !mBooleanIsResumeFromScanAdQbbj){
            // With similar-number notice off, every grid clears its similar-grid and note-text
            // lists. Re-applying each grid's own status removes the highlight.
            if (!mBooleanSimilarNumNoticeSwitch){
                // A skin type other than 0, 1 or 2 keeps the light note colour set as the default.
                int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
                int biJiColor = this.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                switch (skinType){
                    case 0:
                        biJiColor = this.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                        break;
                    case 1:
                        biJiColor = this.getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                        break;
                    case 2:
                        biJiColor = this.getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                        break;
                }
                for (BaGongShuDuGrid grid:mListGrid){
                    List<BaGongShuDuGrid> gridList = grid.getmListSimilarGrids();
                    List<TextView> textViewList = grid.getmListSimilarBijiText();
                    if (gridList != null && gridList.size() > 0){
                        for (BaGongShuDuGrid itemGrid:gridList){
                            if (itemGrid == null){
                                continue;
                            }
                            itemGrid.setGridStatus(itemGrid.getmIntGridStatus());
                        }
                        gridList.clear();
                    }
                    if (textViewList != null && textViewList.size() > 0){
                        for (TextView itemTextView : textViewList){
                            if (itemTextView == null){
                                continue;
                            }
                            itemTextView.setTextColor(biJiColor);
                            itemTextView.getPaint().setFakeBoldText(false);
                            // Transparent background, which removes the note highlight.
                            itemTextView.setBackgroundColor(Color.parseColor("#00000000"));
                        }
                        textViewList.clear();
                    }
                }
            }else {
                // With the notice on, re-running the selected grid's single click redraws its
                // highlights using the current settings.
                if (mSelectedGrid != null){
                    mSelectedGrid.getMyClickCallBack().oneClick();
                }
            }
        }
        // Cleared on every resume, so the ad-return skip applies to one resume only.
        mBooleanIsResumeFromScanAdQbbj = false;
        mBooleanDoubleClickFillSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingDoubleClickFillSwitch();
        mBooleanAutoUpdateNumSwitch = SharedPreferencesUtil.getInstance(this).getGameSettingAutoUpdateNumSwitch();
        // The timer restarts only when the game has started and no dialog is showing.
        if (mBooleanGameCanStartClick && (DialogUtil.getInstance().getMyDialog() == null || !DialogUtil.getInstance().getMyDialog().isShowing())) {
            // The timer also stays stopped while the floating layer is visible or still has
            // children, and whenever that layer is null.
            if (mFrameFloat == null || (mFrameFloat.getVisibility() == View.VISIBLE || mFrameFloat.getChildCount() > 0)) {
                return;
            }
            startAddGameTime();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        cancleAddGameTime();
    }

}
