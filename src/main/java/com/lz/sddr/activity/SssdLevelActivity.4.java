package com.lz.sddr.activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.lzadutis.bean.AdErrorBean;
import com.lz.lzadutis.bean.AdShowBean;
import com.lz.lzadutis.bean.AdSuccessBean;
import com.lz.lzadutis.utils.AdUtils.AdPlayUtil;
import com.lz.sddr.R;
import com.lz.sddr.bean.JingDianShuDuLevelBean;
import com.lz.sddr.bean.LevelDataBean;
import com.lz.sddr.bean.ResumeSssdLevelBean;
import com.lz.sddr.interfac.OnDoubleClickListener;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.utils.HTTPUtils.GameActionUpLoadUtil;
import com.lz.sddr.view.XuXianView;
import com.lz.sddr.view.shashoushudu.ShaShouShuDuGrid;
import java.util.ArrayList;
import java.util.List;

/**
 * 杀手数独 单个关卡界面
 */
public class SssdLevelActivity extends BaseActivity {


    private XuXianView mViewXuXianManager;//虚线管理类

    private int mIntGongType;//宫的类型 4，6，9
    private long mLongGameTime;//已经进行的游戏时长
    private String mStringGameType;//游戏的模式
    private String mStringMode;//和游戏模式对应的模式标识
    private String mStringLevel;//当前游戏关卡数
    private boolean mBooleanIsDk;
    private int mIntMaxErrorCnts;//游戏最大错误次数
    private int mIntExtraErrorCnt;//额外增加的错误次数
    private int mIntCurrentErrorCnts;//当前错误次数
    private int mIntUseTipsCnt;//游戏中使用提示的次数

    private boolean mBooleanLeftNumNoticeSwitch;//获取关闭/打开剩余数量提示
    private boolean mBooleanDoubleClickFillSwitch;//获取双击填数功能开关
    private boolean mBooleanAutoUpdateNumSwitch;//获取自动更新笔记数字开关
    private boolean mBooleanSimilarNumNoticeSwitch;//获取相似数字提示开关

    private List<String> mListCanCheXiaoString;//可撤销的操作列表
    private boolean isCheXiaoing = false;//是否执行了撤销

    private List<TextView> mListAllXuXianText;//所有虚线区域显示和的文字控件
    private List<ShaShouShuDuGrid> mListGrid;

    private LinearLayout mLinearErrorCntsContainer;//错误提示文案容器
    private TextView mTextLevelNum;//关卡数字
    private TextView mTextErrorCnt;//当前错误次数
    private TextView mTextMaxErrorCnt;//最大错误次数
    private FrameLayout mFrameXuXianTextContainer;//虚线格子数字容器

    private TextView mTextFillBtnOneRemain;  //数字1的剩余数量
    private TextView mTextFillBtnTwoRemain;  //数字2的剩余数量
    private TextView mTextFillBtnThreeRemain;
    private TextView mTextFillBtnFourRemain;
    private TextView mTextFillBtnFiveRemain;
    private TextView mTextFillBtnSixRemain;
    private TextView mTextFillBtnSevenRemain;
    private TextView mTextFillBtnEightRemain;
    private TextView mTextFillBtnNineRemain;
    private boolean mBooleanGameCanStartClick;//游戏是否可点击开始游戏

    private TextView mTextBiJiBtnOne;//笔记填数的数字1
    private TextView mTextBiJiBtnTwo;
    private TextView mTextBiJiBtnThree;
    private TextView mTextBiJiBtnFour;
    private TextView mTextBiJiBtnFive;
    private TextView mTextBiJiBtnSix;
    private TextView mTextBiJiBtnSeven;
    private TextView mTextBiJiBtnEight;
    private TextView mTextBiJiBtnNine;

    private View mViewClickFillNumBiJiOne;//笔记填数数字1的点击区域
    private View mViewClickFillNumBiJiTwo;
    private View mViewClickFillNumBiJiThree;
    private View mViewClickFillNumBiJiFour;
    private View mViewClickFillNumBiJiFive;
    private View mViewClickFillNumBiJiSix;
    private View mViewClickFillNumBiJiSeven;
    private View mViewClickFillNumBiJiEight;
    private View mViewClickFillNumBiJiNine;

    /**
     * 保存的关卡状态：错误次数、最大错误次数、耗费时间
     */
    class LevelStatusData {
        /**
         * These fields hold the mistakes made, the mistake limit and the elapsed time as saved for
         * a level.
         */
        private int errorTimes;
        private int maxErrorTimes;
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
     * Fills the grid cells, cage outlines, cage sums and per-digit remaining counts from the level
     * data, then starts the game either at once or after an interstitial ad. Any saved progress is
     * applied only inside the runnable below.
     */
    private void setLevelData(JingDianShuDuLevelBean data) {
        // The "mrtz" mode shows a fixed title instead of the level number.
        if (!"mrtz".equals(mStringGameType)) {
            int level = data.getLevel();
            mTextLevelNum.setText("\u5173\u5361" + level);
        } else {
            mTextLevelNum.setText("\u6bcf\u65e5\u6311\u6218");
        }

        mTextErrorCnt.setText("0");//初始化错误次数0次
        // The allowed mistakes are the level's own limit plus the extra ones granted, e.g. 3 + 1 =
        // 4, shown as "/4".
        mIntMaxErrorCnts = data.getMaxWrongTimes() + mIntExtraErrorCnt;//设置允许的最大错误次数

        mTextMaxErrorCnt.setText("/" + mIntMaxErrorCnts);
        mLinearErrorCntsContainer.setVisibility(View.VISIBLE);

        LevelDataBean levelData = data.getLevelData();
        List<LevelDataBean.AreasBean> areasBeanList = levelData == null ? null : levelData.getAreas();//虚线区域
        List<Integer> numRemainCnt = new ArrayList<>();//获取每个答案剩余数量
        // One counter per digit, so index 0 is digit 1 and index mIntGongType - 1 is the largest
        // digit.
        for (int i = 0; i < mIntGongType; i++) {
            numRemainCnt.add(0);
        }
        if (levelData != null) {
            List<List<LevelDataBean.GridsBean>> gridLists = levelData.getGrids();
            // Rows and columns are used only when their count equals mIntGongType. Otherwise the
            // cells keep whatever data they had before.
            if (gridLists != null && gridLists.size() == mIntGongType) {
                for (int i = 0; i < gridLists.size(); i++) {//第i行
                    List<LevelDataBean.GridsBean> gridRows = gridLists.get(i);
                    if (gridRows != null && gridRows.size() == mIntGongType) {
                        for (int j = 0; j < gridRows.size(); j++) {//第i行第j列的格子
                            LevelDataBean.GridsBean itemData = gridRows.get(j);
                            if (itemData != null) {
                                // Cells are stored row by row. For example, with 9 per row, row 2
                                // column 3 maps to 2 * 9 + 3 = 21.
                                int index = i * mIntGongType + j;//格子的位置 第i行的第j个格子
                                ShaShouShuDuGrid grid = mListGrid.get(index);
                                grid.setGridData(itemData);
                                int gridNum = itemData.getNum();//格子的答案数字
                                // Only cells not shown at the start add to a digit's count. An
                                // answer outside 1..mIntGongType throws on set and is skipped by
                                // the catch.
                                if (itemData.getShow() != 1) {//格子的数字不是提前填好的，则累加各个答案的数量
                                    try {
                                        numRemainCnt.set(gridNum - 1, numRemainCnt.get(gridNum - 1) + 1);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (areasBeanList != null) {
                mViewXuXianManager.drawXuXian(mListGrid,areasBeanList);//画出虚线区域

                int skinType = SharedPreferencesUtil.getInstance(SssdLevelActivity.this).getSkinType();//获取皮肤配置
                for (int i = 0; i < areasBeanList.size(); i++) {
                    LevelDataBean.AreasBean item = areasBeanList.get(i);

                    TextView text = null;
                    // Sum labels are reused by position. A new one is created only when this level
                    // has more cages than any earlier one.
                    if (i < mListAllXuXianText.size()) {
                        text = mListAllXuXianText.get(i);
                    } else {
                        text = new TextView(SssdLevelActivity.this);
                        mListAllXuXianText.add(text);
                    }

                    // A view can have only one parent, and addView below would throw if the label
                    // were still attached.
                    if (text.getParent() != null) {//控件已在容器中，先移除再重新添加
                        ViewGroup parent = (ViewGroup) text.getParent();
                        parent.removeView(text);
                    }

                    int itemHeight = scaleSize(12f);//文字控件的高度
                    if (mIntGongType == 9) {//9宫 格子最小
                        // Unit 0 is raw pixels, so the scaled value is used as is. Smaller boards
                        // get larger text and taller labels.
                        text.setTextSize(0, scaleSize(10f));
                        itemHeight = scaleSize(12f);
                    } else if (mIntGongType == 6) {//6宫
                        text.setTextSize(0, scaleSize(12f));
                        itemHeight = scaleSize(14f);
                    } else if (mIntGongType == 4) {//4宫
                        text.setTextSize(0, scaleSize(15f));
                        itemHeight = scaleSize(17f);
                    }

                    // Skin values other than 0, 1 and 2 leave the label's previous or default
                    // colours.
                    switch (skinType){
                        case 0://浅色模式
                            text.setTextColor(getResources().getColor(R.color.color_sssd_xuxian_text_light));
                            text.setBackgroundColor(getResources().getColor(R.color.color_game_grid_normal_light));
                            break;
                        case 1://护眼模式
                            text.setTextColor(getResources().getColor(R.color.color_sssd_xuxian_text_eye));
                            text.setBackgroundColor(getResources().getColor(R.color.color_game_grid_normal_eye));
                            break;
                        case 2://夜间模式
                            text.setTextColor(getResources().getColor(R.color.color_sssd_xuxian_text_night));
                            text.setBackgroundColor(getResources().getColor(R.color.color_game_grid_normal_night));
                            break;
                    }

                    text.setGravity(Gravity.CENTER);
                    text.setPadding(scaleSize(2f),0,scaleSize(2f),0);
                    text.setText(item.getTotal() + "");//答案的和
                    //虚线区域的和显示在区域左上角的格子上
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, itemHeight);

                    List<LevelDataBean.AreasBean.GridsBean> grids1 = item.getGrids();//区域包含的格子
                    if (grids1 != null && grids1.size() > 0) {//当前区域包含格子，默认第一个格子为左上角的格子
                        LevelDataBean.AreasBean.GridsBean mostLeftGrid = grids1.get(0);//最左上角的格子
                        for (LevelDataBean.AreasBean.GridsBean item2 : grids1) {//行数或列数更小的格子替换当前的左上角格子
                            int mostLeftItemGridRow = item2.getR();//行数
                            int mostLeftItemGridCol = item2.getC();//列数
                            int mostLeftGridRow = mostLeftGrid.getR();
                            int mostLeftGridCol = mostLeftGrid.getC();
                            if (mostLeftItemGridRow < mostLeftGridRow) {//行数更小的格子
                                mostLeftGrid = item2;
                                continue;
                            }
                            if (mostLeftItemGridCol < mostLeftGridCol) {//列数更小的格子
                                mostLeftGrid = item2;
                            }
                        }
                        lp.leftMargin = getAreaTextLeftMargin(mostLeftGrid.getC());//横边距
                        lp.topMargin = getAreaTextTopMargin(mostLeftGrid.getR());//竖边距
                        // The label is linked to the chosen corner cell by the same row *
                        // mIntGongType + column index used above.
                        ShaShouShuDuGrid gridZhaoTuPian = mListGrid.get(mostLeftGrid.getR() * mIntGongType + mostLeftGrid.getC());
                        gridZhaoTuPian.setmTextXuXianTotal(text);//设置虚线区域的和的控件
                    }
                    // The label is added even when the cage has no cells. In that case it has no
                    // margins and sits at the container's top-left.
                    mFrameXuXianTextContainer.addView(text, lp);//显示区域的和

                }
            }
        }
        // This runs after every cell has received its data above. It also runs when there are no
        // cages, with a null cage list.
        for (ShaShouShuDuGrid item2 : mListGrid) {//设置每个格子关联的其他格子
            if (item2==null){
                continue;
            }
            item2.setRuleListData(mListGrid, areasBeanList);
        }

        // Only the first mIntGongType buttons are updated, so on 4 or 6 boards the higher digits
        // keep their previous text.
        for (int i = 0; i < numRemainCnt.size(); i++) {//设置每个数字剩余多少个
            TextView textView = null;
            switch (i) {
                case 0:
                    textView = mTextFillBtnOneRemain;
                    break;
                case 1:
                    textView = mTextFillBtnTwoRemain;
                    break;
                case 2:
                    textView = mTextFillBtnThreeRemain;
                    break;
                case 3:
                    textView = mTextFillBtnFourRemain;
                    break;
                case 4:
                    textView = mTextFillBtnFiveRemain;
                    break;
                case 5:
                    textView = mTextFillBtnSixRemain;
                    break;
                case 6:
                    textView = mTextFillBtnSevenRemain;
                    break;
                case 7:
                    textView = mTextFillBtnEightRemain;
                    break;
                case 8:
                    textView = mTextFillBtnNineRemain;
                    break;
            }
            if (textView != null) {
                textView.setText(numRemainCnt.get(i) + "");//设置每个数字的剩余数量
            }
        }


        mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(SssdLevelActivity.this).getGameSettingLeftNumNoticeSwitch();
        setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);//获取关闭/打开剩余数量提示
        mBooleanSimilarNumNoticeSwitch = SharedPreferencesUtil.getInstance(SssdLevelActivity.this).getGameSettingSimilarNumNoticeSwitch();//获取相似数字提示开关
        mBooleanDoubleClickFillSwitch = SharedPreferencesUtil.getInstance(SssdLevelActivity.this).getGameSettingDoubleClickFillSwitch();//获取双击填数功能开关
        mBooleanAutoUpdateNumSwitch = SharedPreferencesUtil.getInstance(SssdLevelActivity.this).getGameSettingAutoUpdateNumSwitch();//获取自动更新笔记数字开关


        int color = getResources().getColor(R.color.color_game_fillbiji_resume_light);
        int skinType = SharedPreferencesUtil.getInstance(SssdLevelActivity.this).getSkinType();//获取当前模式
        switch (skinType) {
            case 0:
                color = getResources().getColor(R.color.color_game_fillbiji_resume_light);
                break;
            case 1:
                color = getResources().getColor(R.color.color_game_fillbiji_resume_eye);
                break;
            case 2:
                color = getResources().getColor(R.color.color_game_fillbiji_resume_night);
                break;
        }

        mTextBiJiBtnOne.setTextColor(color);
        mTextBiJiBtnTwo.setTextColor(color);
        mTextBiJiBtnThree.setTextColor(color);
        mTextBiJiBtnFour.setTextColor(color);
        mTextBiJiBtnFive.setTextColor(color);
        mTextBiJiBtnSix.setTextColor(color);
        mTextBiJiBtnSeven.setTextColor(color);
        mTextBiJiBtnEight.setTextColor(color);
        mTextBiJiBtnNine.setTextColor(color);
        mViewClickFillNumBiJiOne.setClickable(true);//笔记填数数字 可点击
        mViewClickFillNumBiJiTwo.setClickable(true);
        mViewClickFillNumBiJiThree.setClickable(true);
        mViewClickFillNumBiJiFour.setClickable(true);
        mViewClickFillNumBiJiFive.setClickable(true);
        mViewClickFillNumBiJiSix.setClickable(true);
        mViewClickFillNumBiJiSeven.setClickable(true);
        mViewClickFillNumBiJiEight.setClickable(true);
        mViewClickFillNumBiJiNine.setClickable(true);//让其可点击

        // This runs straight away, or only after the ad succeeds or fails. Until then
        // mBooleanGameCanStartClick stays as it was, so the board cannot be started before the ad
        // finishes.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                mBooleanGameCanStartClick = true;//允许点击游戏
                String resumeLevelData = SharedPreferencesUtil.getInstance(SssdLevelActivity.this).getResumeLevelData(mStringMode, mBooleanIsDk, mStringLevel);//获取保存的关卡进度
                //检测是否异常
                boolean checkError = false;
                try {
                    if (!TextUtils.isEmpty(resumeLevelData)) {
                        checkError = true;//先假设异常
                        ResumeSssdLevelBean resumeLevelBean = mGson.fromJson(resumeLevelData, ResumeSssdLevelBean.class);
                        List<ResumeSssdLevelBean.GridData> gridlist = resumeLevelBean.getGridlist();
                        for (ResumeSssdLevelBean.GridData item : gridlist) {
                            String text = item.getText();
                            if (!TextUtils.isEmpty(text)) {
                                checkError = false;
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // On a first entry, the first cell with status 5 is selected through its own click
                // callback, so selection follows the normal click path.
                if (TextUtils.isEmpty(resumeLevelData) || checkError) {//第一次进入关卡
                    for (ShaShouShuDuGrid item : mListGrid) {
                        if (item.getmIntGridStatus() == 5) {//默认选择第一个状态为5的格子
                            OnDoubleClickListener.MyClickCallBack myClickCallBack = item.getMyClickCallBack();
                            if (myClickCallBack != null) {
                                myClickCallBack.oneClick();
                            }
                            break;
                        }
                    }
                } else {//重新进入关卡，利用之前的数据
                    //获取错误次数等
                    String resumeLevelStatusData = SharedPreferencesUtil.getInstance(SssdLevelActivity.this).getResumeLevelStatusData(mStringMode, mBooleanIsDk, mStringLevel);//游戏状态，耗费时间等
                    if (!TextUtils.isEmpty(resumeLevelStatusData)) {
                        // LevelStatusData is read by Gson, so its field names are the stored JSON
                        // keys. Renaming them stops saved progress from being read.
                        LevelStatusData data = mGson.fromJson(resumeLevelStatusData, LevelStatusData.class);
                        long spendTime = data.getSpendTime();
                        // The timer is stopped before mLongGameTime is replaced, then restarted
                        // from the saved duration.
                        cancleAddGameTime();
                        mLongGameTime = spendTime;
                        startAddGameTime();//重置 开始游戏时间
                        int errorTimes = data.getErrorTimes();//获取错误次数
                        int maxErrorTimes = data.getMaxErrorTimes();//获取最大错误次数
                        // The larger of the saved limit and the current limit is kept, so extra
                        // mistakes granted since saving are not lost.
                        if (maxErrorTimes <= mIntMaxErrorCnts) {//使用最大值
                            maxErrorTimes = mIntMaxErrorCnts;
                        }
                        mIntMaxErrorCnts = maxErrorTimes;
                        mTextMaxErrorCnt.setText("/" + mIntMaxErrorCnts);//设置最大错误次数

                        // A resumed game always has at least one mistake left. For example, with a
                        // limit of 3 and 3 saved mistakes, play resumes at 2.
                        if (errorTimes >= maxErrorTimes) {//如果旧的游戏状态 已经超过最大错误次数了,那么就设置为最大错误次数-1
                            mIntCurrentErrorCnts = maxErrorTimes - 1;
                            mTextErrorCnt.setText(mIntCurrentErrorCnts + "");//设置当前错误次数
                        } else {
                            mIntCurrentErrorCnts = errorTimes;//不然就使用原先的错误次数
                            mTextErrorCnt.setText(errorTimes + "");//设置当前错误次数
                        }
                    }
                    mIntUseTipsCnt = SharedPreferencesUtil.getInstance(SssdLevelActivity.this).getResumeLevelTishiCnt(mStringMode, mBooleanIsDk, mStringLevel);//已用提示次数


                    // The saved cell list is read by position j and must hold at least as many
                    // entries as mListGrid.
                    ResumeSssdLevelBean resumeLevelBean = mGson.fromJson(resumeLevelData, ResumeSssdLevelBean.class);
                    List<ResumeSssdLevelBean.GridData> gridlist = resumeLevelBean.getGridlist();//获取格子进度
                    // numRemainCnt1 counts the answers of cells with a status other than 0.
                    // existNumInGrid counts the digits already typed into such cells. Their
                    // difference is what each button shows.
                    List<Integer> numRemainCnt1 = new ArrayList<>();//每个答案的数量
                    List<Integer> existNumInGrid = new ArrayList<>();//每个数字已填入的数量

                    for (int i = 0; i < mIntGongType; i++) {
                        numRemainCnt1.add(0);
                        existNumInGrid.add(0);
                    }
                    int skinType1 = SharedPreferencesUtil.getInstance(SssdLevelActivity.this).getSkinType();//获取皮肤配置

                    int normalTextColor;
                    int hangLieGongBgColor = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                    switch (skinType1) {
                        case 0://浅色模式
                            normalTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                            hangLieGongBgColor = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                            break;
                        case 1://护眼模式
                            normalTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                            hangLieGongBgColor = getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                            break;
                        case 2://夜间模式
                            normalTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                            hangLieGongBgColor = getResources().getColor(R.color.color_game_grid_hangliegong_night);
                            break;
                        default:
                            normalTextColor = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                            hangLieGongBgColor = getResources().getColor(R.color.color_game_grid_hangliegong_light);
                    }

                    ShaShouShuDuGrid defaultSelectedGrid = null;
                    // Every cell is first reset to blank text, hidden notes and status 5, then
                    // overwritten with its saved state. This way nothing from the freshly built
                    // board remains.
                    for (int j = 0; j < mListGrid.size(); j++) {//第j个格子
                        ShaShouShuDuGrid shaShouShuDuGrid = mListGrid.get(j);
                        List<TextView> mListTextBiJi = shaShouShuDuGrid.getmListTextBiJi();
                        for (TextView item : mListTextBiJi) {
                            item.setTextColor(normalTextColor);
                            item.setBackgroundColor(Color.parseColor("#00000000"));//透明
                            item.setVisibility(View.INVISIBLE);
                        }
                        shaShouShuDuGrid.setGridText("");
                        shaShouShuDuGrid.setGridStatus(5);
                        ResumeSssdLevelBean.GridData item = gridlist.get(j);
                        // If several saved cells are marked selected, the last one wins.
                        boolean selected = item.isSelected();
                        if (selected) {
                            defaultSelectedGrid = shaShouShuDuGrid;
                        }
                        String text = item.getText();
                        int status = item.getStatus();
                        shaShouShuDuGrid.setGridStatus(status);
                        if (!TextUtils.isEmpty(text)) {
                            shaShouShuDuGrid.setGridText(text);
                            shaShouShuDuGrid.getmTextGridNum().setVisibility(View.VISIBLE);

                            // Saved text must be a digit from 1 to mIntGongType, otherwise
                            // parseInt or set throws. Cells with status 0 are left out of the
                            // typed count.
                            if (status != 0) {
                                existNumInGrid.set(Integer.parseInt(text) - 1, existNumInGrid.get(Integer.parseInt(text) - 1) + 1);//累计该答案数量
                            }
                        } else {
                            List<Integer> biji = item.getBiJiShowList();//格子的笔记数字列表
                            if (biji != null && biji.size() > 0) {
                                shaShouShuDuGrid.getmTextGridNum().setVisibility(View.INVISIBLE);
                                for (int i = 0; i < biji.size(); i++) {
                                    Integer item2 = biji.get(i);
                                    // Notes are stored as digits starting at 1. Values outside the
                                    // cell's note views are ignored.
                                    int index = item2 - 1;//-1    角标
                                    if (index < 0 || index >= mListTextBiJi.size()) {
                                        continue;
                                    }
                                    TextView textView = mListTextBiJi.get(index);
                                    textView.setTextColor(normalTextColor);
                                    textView.setBackgroundColor(Color.parseColor("#00000000"));//透明
                                    textView.setVisibility(View.VISIBLE);//显示
                                }
                            }
                        }
                        if (status != 0) {
                            int intAnswerNum = shaShouShuDuGrid.getmIntAnswerNum();
                            // This counts by the cell's answer, while existNumInGrid counts by the
                            // digit typed, so a wrong entry lowers the count of the digit typed.
                            numRemainCnt1.set(intAnswerNum - 1, numRemainCnt1.get(intAnswerNum - 1) + 1);
                        }
                    }

                    for (int j = 0; j < numRemainCnt1.size(); j++) {//设置每个数字剩余数量
                        TextView textView = null;
                        switch (j) {
                            case 0:
                                textView = mTextFillBtnOneRemain;
                                break;
                            case 1:
                                textView = mTextFillBtnTwoRemain;
                                break;
                            case 2:
                                textView = mTextFillBtnThreeRemain;
                                break;
                            case 3:
                                textView = mTextFillBtnFourRemain;
                                break;
                            case 4:
                                textView = mTextFillBtnFiveRemain;
                                break;
                            case 5:
                                textView = mTextFillBtnSixRemain;
                                break;
                            case 6:
                                textView = mTextFillBtnSevenRemain;
                                break;
                            case 7:
                                textView = mTextFillBtnEightRemain;
                                break;
                            case 8:
                                textView = mTextFillBtnNineRemain;
                                break;
                        }
                        if (textView != null) {
                            // Example: two open cells need a 5 and one 5 is typed, so 2 - 1 = 1
                            // remains. Wrong entries can push the result below zero, so it is
                            // floored at 0.
                            int numRemainC = numRemainCnt1.get(j) - existNumInGrid.get(j);
                            if (numRemainC < 0) {
                                numRemainC = 0;
                            }
                            textView.setText(numRemainC + "");
                        }
                    }
                    mBooleanLeftNumNoticeSwitch = SharedPreferencesUtil.getInstance(SssdLevelActivity.this).getGameSettingLeftNumNoticeSwitch();
                    setLeftNumNoticeStatus(mBooleanLeftNumNoticeSwitch);//获取关闭/打开剩余数量提示

                    //更新笔记按钮的状态
                    checkShowBiJiBtnStatus();
                    // The saved selection is replayed through the same click callback as a user
                    // tap.
                    if (defaultSelectedGrid != null) {
                        defaultSelectedGrid.getMyClickCallBack().oneClick();//触发默认选中的格子
                    }
                }
                calculateQiPanData();//计算棋盘数据
                // The undo list is rebuilt from the state just set up, unless an undo is in
                // progress.
                if (!isCheXiaoing()) {//如果没有执行过撤销,则生成可撤销的操作值
                    mListCanCheXiaoString.clear();//清空可撤销操作
                    addCanCheXiaoAction();//添加可撤销数据
                }
                startAddGameTime();//开始游戏时间计时
            }
        };

        // The interstitial is only played when the level asks for it with "1" and the user is not
        // VIP.
        if ("1".equals(data.getShowcp()) && !SharedPreferencesUtil.getInstance(SssdLevelActivity.this).getIsVip()) {//显示插屏广告
            AdPlayUtil.getInstance(SssdLevelActivity.this).playCpAd(SssdLevelActivity.this, new AdPlayUtil.AdPlayStatus() {
                @Override
                public void playSuccess(AdSuccessBean data) {
                    // The game starts before the ad action is reported. The report is sent only
                    // when success data is present.
                    runnable.run();

                    if (data != null) {
                        String posid = data.getCodeid();
                        String adSource = data.getType();
                        int clickCnt = data.getClickCnt();
                        GameActionUpLoadUtil.submitAdAction(SssdLevelActivity.this, "ss", adSource, posid, clickCnt);
                    }
                }

                @Override
                public void playFailed(AdErrorBean data) {
                    // A failed ad still starts the game, so a level never waits on the ad.
                    runnable.run();

                }

                @Override
                public void playShow(AdShowBean data) {

                }
            });
        } else {
            runnable.run();
        }
    }


}
