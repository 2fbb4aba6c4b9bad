/*
 * One cell of a 9x9 number-placement board: it owns an inflated cell view with a number label,
 * nine note labels, a blink overlay and a corner patch, and keeps the cell's answer, group
 * ("gong") number, status and shown number. The activity builds 81 of these and must call the
 * methods in this order: the constructor, then setGridParams in increasing position order, then
 * setGridData, then setRuleListData on every cell, then setQueJiaoStatus on every cell.
 * setRuleListData and setQueJiaoStatus each read values that the neighbouring cells set in the
 * previous step. After setup, taps go through the callback built in setGridParams. oneClick undoes
 * the old selection's highlights and highlights this cell's row, column, group and same-number
 * cells. fillNum, fillBiJi and caChuGrid change the cell's content, repaint neighbours through the
 * shared peer lists and call back into the activity for button states, undo records, board counts,
 * sounds and level completion.
 */
package com.lz.sddr.view.juchishudu;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.daimajia.androidanimations.library.YoYo;
import com.lz.sddr.R;
import com.lz.sddr.activity.JuChiShuDuLevelActivity;
import com.lz.sddr.bean.LevelDataBean;
import com.lz.sddr.interfac.OnDoubleClickListener;
import com.lz.sddr.utils.AudioManager;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class JuChiShuDuGrid {

    /**
     * Status codes kept in mIntGridStatus; setGridStatus turns each one into a text and background
     * colour for the current skin, and other cells read it through getmIntGridStatus to decide
     * whether to keep or overwrite their colours.
     */
    public static final int GRID_STATUS_DEFAULT_FILLED=0;//默认填好的
    public static final int GRID_STATUS_FILLED_RIGHT=1;//正确填过
    public static final int GRID_STATUS_FILLED_ERROR=2;//错误填过
    public static final int GRID_STATUS_FILLED_OK=3;//遮罩结束填过
    public static final int GRID_STATUS_FILLED_SELECTED=4;//选中

    /**
     * CLEAR is the status set by the constructor and by clear(), so a cell starts out empty until
     * setGridData marks it as given.
     */
    public static final int GRID_STATUS_FILLED_CLEAR=5;//清除

    private JuChiShuDuLevelActivity mJuChiShuDuLevelActivity;//activity实例

    /**
     * Pixel sizes handed in by setGridParams; the difference between the bold and small widths is
     * the extra gap setRuleListData adds where a thick line is needed.
     */
    private int mIntBoldLine;//大线宽度
    private int mIntSmallLine;//小线宽度
    private int mIntGridSize;//格子大小

    private View mViewGrid;//格子的View
    private TextView mTextGridNum;//格子上显示的数字
    private int mIntAnswerNum;//格子答案
    /**
     * Index into the activity's 81-cell list; row is position/9 and column is position%9, so
     * position 40 is row 4, column 4.
     */
    private int mIntPositon;//格子的位置（0-80）
    /**
     * Group number from the level data; cells sharing it form one group, and the thick lines come
     * from comparing it with the neighbours' values, so a group's shape follows the data rather
     * than the position.
     */
    private int mIntGong;//格子的宫号
    private int mIntGridStatus;//格子的状态
    private FrameLayout mFlBlink;//遮罩布局
    /**
     * Text currently shown as the cell's number, either "" or a single digit; several methods
     * parse it as an int and use value-1 as an index into the note list, so anything other than
     * "1" to "9" breaks those lookups.
     */
    private String mStringFilledNum;//格子填过的数字

    /**
     * The nine note labels in order, so the label for note n sits at index n-1.
     */
    private List<TextView> mListTextBiJi;//笔记集合

    /**
     * Peer lists filled by setRuleListData; each of the three includes this cell itself, which is
     * why several loops skip "this".
     */
    private List<JuChiShuDuGrid> mListRowGrids;//所在行的格子集合
    private List<JuChiShuDuGrid> mListColGrids;//所在列的格子集合
    private List<JuChiShuDuGrid> mListGongGrids;//所在宫的格子集合

    /**
     * Other cells recoloured because they show the same number as this selected cell; kept so that
     * the next selection or edit can restore their normal colours.
     */
    private List<JuChiShuDuGrid> mListSimilarGrids;//所有相同的格子集合

    /**
     * Note labels in other cells that were highlighted because they match this cell's number; kept
     * so the highlight can be undone later.
     */
    private List<TextView> mListSimilarBijiText;//相同笔记集合

    /**
     * Set when the cell to the right belongs to another group; neighbours read it in
     * setQueJiaoStatus.
     */
    private boolean mBooleanIsRightBlod;//格子右边是否加粗

    /**
     * Set when the cell below belongs to another group; read by the cell above-left in
     * setQueJiaoStatus.
     */
    private boolean mBooleanIsBottomBlod;//格子底部是否加粗

    private boolean mBooleanIsDefaultFilled;//是否是默认填过的

    /**
     * Small patch whose size and visibility setQueJiaoStatus sets, to fill the point where two
     * thick lines meet beside this cell.
     */
    private View mViewQuekou;//缺口View

    private RelativeLayout mRelativeGrid;//格子View

    /**
     * Built in setGridParams and null until then; getMyClickCallBack lets other code trigger the
     * same click behaviour.
     */
    private OnDoubleClickListener.MyClickCallBack myClickCallBack;

    /**
     * Blink delay step for the completion animation; each step delays this cell's blink by 80 ms.
     */
    private int blinkDeep = 0;

    public int getmIntPositon() {
        return mIntPositon;
    }

    public boolean ismBooleanIsRightBlod() {
        return mBooleanIsRightBlod;
    }

    public boolean ismBooleanIsBottomBlod() {
        return mBooleanIsBottomBlod;
    }

    public View getmViewQuekou() {
        return mViewQuekou;
    }

    public int getmIntGong() {
        return mIntGong;
    }

    public int getmIntAnswerNum() {
        return mIntAnswerNum;
    }

    public int getmIntGridStatus() {
        return mIntGridStatus;
    }

    public String getmStringFilledNum() {
        return mStringFilledNum;
    }

    public TextView getmTextGridNum() {
        return mTextGridNum;
    }

    /**
     * The status field is set directly, without setGridStatus, so no colours are applied until
     * setGridData or a later status change; the view is not attached to anything until
     * setGridParams.
     */
    public JuChiShuDuGrid(JuChiShuDuLevelActivity juChiShuDuLevelActivity) {
        mJuChiShuDuLevelActivity = juChiShuDuLevelActivity;
        mIntGridStatus=GRID_STATUS_FILLED_CLEAR;
        //关联layout
        mViewGrid = View.inflate(juChiShuDuLevelActivity,R.layout.view_juchishudu_grid,null);

        //赋值控件
        mFlBlink = (FrameLayout) mViewGrid.findViewById(R.id.fl_blink);
        mRelativeGrid = (RelativeLayout) mViewGrid.findViewById(R.id.rl_grid);
        mTextGridNum = (TextView) mViewGrid.findViewById(R.id.tv_grid_num);
        mViewQuekou = mViewGrid.findViewById(R.id.view_quekou);
        // Note labels are added in numeric order so that index selNum-1 in fillBiJi and the
        // similar-note lookups finds the label for that digit.
        mListTextBiJi = new ArrayList<>();
        TextView tvOne = (TextView) mViewGrid.findViewById(R.id.tv_biji_one);
        TextView tvTwo = (TextView) mViewGrid.findViewById(R.id.tv_biji_two);
        TextView tvThree = (TextView) mViewGrid.findViewById(R.id.tv_biji_three);
        TextView tvFour = (TextView) mViewGrid.findViewById(R.id.tv_biji_four);
        TextView tvFive = (TextView) mViewGrid.findViewById(R.id.tv_biji_five);
        TextView tvSix = (TextView) mViewGrid.findViewById(R.id.tv_biji_six);
        TextView tvSeven = (TextView) mViewGrid.findViewById(R.id.tv_biji_seven);
        TextView tvEight = (TextView) mViewGrid.findViewById(R.id.tv_biji_eight);
        TextView tvNine = (TextView) mViewGrid.findViewById(R.id.tv_biji_nine);
        mListTextBiJi.add(tvOne);
        mListTextBiJi.add(tvTwo);
        mListTextBiJi.add(tvThree);
        mListTextBiJi.add(tvFour);
        mListTextBiJi.add(tvFive);
        mListTextBiJi.add(tvSix);
        mListTextBiJi.add(tvSeven);
        mListTextBiJi.add(tvEight);
        mListTextBiJi.add(tvNine);

        mListRowGrids = new ArrayList<>();
        mListColGrids = new ArrayList<>();
        mListGongGrids = new ArrayList<>();
        mListSimilarGrids = new ArrayList<>();
        mListSimilarBijiText = new ArrayList<>();
    }

    public int getBlinkDeep() {
        return blinkDeep;
    }

    public void setBlinkDeep(int blinkDeep) {
        this.blinkDeep = blinkDeep;
    }


    public FrameLayout getmFlBlink(){
        return mFlBlink;
    }

    /**
     * These getters return the live lists rather than copies, so other cells and the activity read
     * and clear the same objects this cell uses.
     */
    public List<JuChiShuDuGrid> getmListRowGrids() {
        return mListRowGrids;
    }

    public List<JuChiShuDuGrid> getmListColGrids() {
        return mListColGrids;
    }

    public List<JuChiShuDuGrid> getmListGongGrids() {
        return mListGongGrids;
    }

    public List<JuChiShuDuGrid> getmListSimilarGrids() {
        return mListSimilarGrids;
    }

    public List<TextView> getmListTextBiJi() {
        return mListTextBiJi;
    }

    public List<TextView> getmListSimilarBijiText() {
        return mListSimilarBijiText;
    }

    public OnDoubleClickListener.MyClickCallBack getMyClickCallBack() {
        return myClickCallBack;
    }

    //清空格子
    public void clear() {
        // Resets a cell for reuse: border flags, shown number, status, peer lists and notes.
        // Position, answer, group, layout params and the corner patch stay as they were. Because
        // setRuleListData appends to the peer lists, this clearing must come before that method
        // runs again.
        mBooleanIsRightBlod=false;
        mBooleanIsBottomBlod=false;
        setGridText("");
        mTextGridNum.setVisibility(View.VISIBLE);
        setGridStatus(GRID_STATUS_FILLED_CLEAR);

        mListRowGrids.clear();
        mListColGrids.clear();
        mListGongGrids.clear();
        mListSimilarGrids.clear();
        mListSimilarBijiText.clear();

        for (TextView textView:mListTextBiJi){
            textView.setVisibility(View.INVISIBLE);
        }
    }

    public void setGridParams(LinearLayout llGrids, int width,
                              int boldLine, int smallLine,final int positon) {
        // Rows are created lazily, so cells must arrive in increasing position order. If position
        // 18 arrived while only one row existed, a new row would be appended at index 1 and the
        // cell would land in the wrong row.
        mIntPositon = positon;
        mIntGridSize = width;
        mIntBoldLine = boldLine;
        mIntSmallLine = smallLine;
        int row = positon / 9;
        int col = positon % 9;

        LinearLayout llRow=null;
        // Example: the first cell of row 2 (position 18) finds two children already present,
        // creates a third row layout and adds it; positions 19 to 26 then fetch that row with
        // getChildAt(2).
        if (llGrids.getChildCount()<=row){
            llRow = new LinearLayout(mJuChiShuDuLevelActivity);
            llRow.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
            llGrids.addView(llRow);
        }else {
            llRow = (LinearLayout) llGrids.getChildAt(row);
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,width);
        // Only the first column and first row get a bold outer margin on the left or top; right
        // and bottom margins are added later by setRuleListData once the neighbours' groups are
        // known.
        if (col==0){
            params.leftMargin=boldLine;
        }else {
            params.leftMargin = smallLine;
        }
        if (row==0){
            params.topMargin=boldLine;
        }else {
            params.topMargin=smallLine;
        }
        mViewGrid.setLayoutParams(params);
        llRow.addView(mViewGrid);

        // The number text fills about 30/38 of the cell side; a 76 px cell gives 76*30/38 = 60 px
        // text.
        mTextGridNum.setTextSize(TypedValue.COMPLEX_UNIT_PX,(width*30/38));

        // oneClick is guarded by the activity's click gate. It closes the gate, restores whatever
        // cell was selected before, selects this one and reopens the gate. If the previous
        // selection is this same cell, it is first reset and then highlighted again.
        myClickCallBack = new OnDoubleClickListener.MyClickCallBack() {
            @Override
            public void oneClick() {
                if (mJuChiShuDuLevelActivity!=null&&
                        mJuChiShuDuLevelActivity.ismBooleanGameCanStartClick()){
                    mJuChiShuDuLevelActivity.setmBooleanGameCanStartClick(false);
                    JuChiShuDuGrid lastSelectedGrid=mJuChiShuDuLevelActivity.getmSelectedGrid();
                    if (null!=lastSelectedGrid){
                        resumeLastSelectedGrid(lastSelectedGrid);//恢复上次点击状态
                    }
                    selectGrid();//选中状态
                    mJuChiShuDuLevelActivity.setmBooleanGameCanStartClick(true);
                }
            }

            @Override
            public void doubleClick() {
                if (mJuChiShuDuLevelActivity!=null&&
                        mJuChiShuDuLevelActivity.ismBooleanGameCanStartClick()){
                    if (mJuChiShuDuLevelActivity.ismBooleanDoubleClickFillSwitch()){
                        if (mIntGridStatus==GRID_STATUS_FILLED_RIGHT||
                                mIntGridStatus==GRID_STATUS_FILLED_OK||
                                mIntGridStatus==GRID_STATUS_DEFAULT_FILLED){
                            oneClick();
                            return;
                        }
                        //只有一个笔记时双击直接填入该数字
                        int count=0;
                        TextView textView=null;
                        if (mListTextBiJi!=null){
                            for (TextView textView1:mListTextBiJi){
                                if (textView1.getVisibility()==View.VISIBLE){
                                    count++;
                                    textView=textView1;
                                }
                            }
                        }

                        if (count==1&&textView!=null){
                            oneClick();
                            // The gate is closed again before fillNum because fillNum decides when
                            // to reopen it: right away on an ordinary correct fill, after error
                            // handling on a wrong fill, and not at all when the level is passed.
                            mJuChiShuDuLevelActivity.setmBooleanGameCanStartClick(false);
                            String numStr = textView.getText().toString();
                            fillNum(Integer.parseInt(numStr));
                        }else {
                            oneClick();
                        }
                    }
                }
            }
        };

        // Touches on the cell body go through OnDoubleClickListener, which invokes the callback
        // built above.
        mRelativeGrid.setOnTouchListener(new OnDoubleClickListener(myClickCallBack));
        // Note labels get a third of the cell scaled by 12/13, using integer division at each
        // step: a 76 px cell gives 76/3=25, then 25*12/13 = 23 px.
        int textSize=mIntGridSize/3*12/13;
        for (TextView textView:mListTextBiJi){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        }
    }

    //设置格子的数据
    public void setGridData(LevelDataBean.GridsBean gridsBean) {
        // show==1 marks a given cell. It gets DEFAULT_FILLED and its answer as text; any other
        // cell keeps whatever status and text it had, so a reused cell needs clear() first.
        mBooleanIsDefaultFilled = gridsBean.getShow()==1;
        mIntGong = gridsBean.getGong();
        mIntAnswerNum = gridsBean.getNum();
        if (mBooleanIsDefaultFilled) {
            setGridStatus(GRID_STATUS_DEFAULT_FILLED);
            setGridText(mIntAnswerNum+"");
        }
    }

    //设置需要显示的文字
    public void setGridText(String s) {
        // The stored string and the label are always changed together here, so the number
        // comparisons in selectGrid and fillNum see exactly what is on screen.
        mStringFilledNum=s;
        mTextGridNum.setText(s);
    }

    //设置格子的状态
    public void setGridStatus(int mIntGridStatus) {
        // The status is stored before recolouring. Calling this with a cell's current status, as
        // other methods do, simply repaints the cell in its own normal colours after a temporary
        // highlight.
        this.mIntGridStatus = mIntGridStatus;

        // Skin 0 is light, 1 eye-care and 2 night; any other stored value falls through the switch
        // and keeps the light colours loaded first.
        int skinType = SharedPreferencesUtil.getInstance(mJuChiShuDuLevelActivity).getSkinType();
        int colorTextFilled = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_normal_light);
        int colorTextSelected = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_light);
        int colorTextError = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_error_light);
        int colorTextFilledNum = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_normal_light);
        int colorTextFilledOkNum = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_ok_light);
        int colorTextRightNum = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_light);
        int colorTextErrorNum = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_error_light);
        switch (skinType) {
            case 0://浅色皮肤

                colorTextFilled = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_normal_light);
                colorTextSelected = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_light);
                colorTextError = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_error_light);
                colorTextFilledNum = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_normal_light);
                colorTextFilledOkNum = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_ok_light);
                colorTextRightNum = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_light);
                colorTextErrorNum = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_error_light);
                break;
            case 1://护眼皮肤

                colorTextFilled = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_normal_eye);
                colorTextSelected = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_eye);
                colorTextError = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_error_eye);
                colorTextFilledNum = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_normal_eye);
                colorTextFilledOkNum = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_ok_eye);
                colorTextRightNum = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_eye);
                colorTextErrorNum = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_error_eye);
                break;
            case 2://夜间皮肤

                colorTextFilled = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_normal_night);
                colorTextSelected = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_night);
                colorTextError = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_error_night);
                colorTextFilledNum = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_normal_night);
                colorTextFilledOkNum = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_ok_night);
                colorTextRightNum = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_night);
                colorTextErrorNum = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_error_night);
                break;
        }
        // SELECTED and RIGHT share one colour pair. CLEAR sets only the background, so the text
        // colour left by the previous status stays on an empty cell.
        switch (mIntGridStatus) {
            case GRID_STATUS_DEFAULT_FILLED://默认填好的
                setTextColor(colorTextFilledNum);
                setBgColor(colorTextFilled);
                break;
            case GRID_STATUS_FILLED_SELECTED://正确、选中填过的
            case GRID_STATUS_FILLED_RIGHT://正确、选中填过的
                setTextColor(colorTextRightNum);
                setBgColor(colorTextSelected);
                break;
            case GRID_STATUS_FILLED_ERROR://错误填过的
                setTextColor(colorTextErrorNum);
                setBgColor(colorTextError);
                break;
            case GRID_STATUS_FILLED_OK://遮罩结束填过的
                setTextColor(colorTextFilledOkNum);
                setBgColor(colorTextFilled);
                break;
            case GRID_STATUS_FILLED_CLEAR://清空
                setBgColor(colorTextFilled);
                break;
        }
    }

    /**
     * Paints the background without changing the status; the highlight code uses this for
     * temporary colours that a later setGridStatus call overwrites.
     */
    public void setBgColor(int color) {
        mRelativeGrid.setBackgroundColor(color);
    }

    public void setTextColor(int color) {
        mTextGridNum.setTextColor(color);
    }

    //设置行、列、宫格子集合,格子是否加粗
    public void setRuleListData(List<JuChiShuDuGrid> gridList) {
        // The list must hold all 81 cells with index equal to position, and every cell's group
        // must already be set; otherwise the method returns without touching borders or peer
        // lists.
        if (gridList==null||gridList.size()!=81){
            return;
        }
        int nextPos = mIntPositon+1;
        int btmPos = mIntPositon+9;

        // The right and bottom margins and size are reset first, so calling this again recomputes
        // the borders instead of stacking them.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mViewGrid.getLayoutParams();
        params.rightMargin =0;
        params.width = mIntGridSize;
        params.bottomMargin = 0;
        params.height = mIntGridSize;
        // A thick right line is added only when the next position is in the same row and in
        // another group. Example: size 76, bold 4, small 1 gives rightMargin 3 and width 73, so
        // the cell plus its gap still spans 76 px. The last column never gets one because
        // nextPos/9 moves to the next row.
        if (nextPos<gridList.size()
                &&(nextPos/9)==(mIntPositon/9)
                &&gridList.get(nextPos).getmIntGong()!=mIntGong){//右侧加粗
            params.rightMargin = mIntBoldLine-mIntSmallLine;
            params.width = mIntGridSize-params.rightMargin;
            mBooleanIsRightBlod=true;
        }

        // Same rule downward. The bottom row never gets one because btmPos is 81 or more.
        if (btmPos<gridList.size()
                &&gridList.get(btmPos).getmIntGong()!=mIntGong){//底部加粗
            params.bottomMargin = mIntBoldLine-mIntSmallLine;
            params.height = mIntGridSize-params.bottomMargin;
            mBooleanIsBottomBlod=true;
        }

        mViewGrid.setLayoutParams(params);

        //行、列、宫格子集合
        int row = mIntPositon/9;
        int col = mIntPositon%9;

        // Example for position 40: the row list receives positions 36 to 44 and the column list 4,
        // 13, 22, up to 76, each including this cell.
        for (int i=0;i<9;i++){
            int rowPosition = row*9+i;
            mListRowGrids.add(gridList.get(rowPosition));
            int colPosition = i*9+col;
            mListColGrids.add(gridList.get(colPosition));
        }

        //所在宫
        for (JuChiShuDuGrid grid:gridList){
            if (mIntGong==grid.getmIntGong()){
                mListGongGrids.add(grid);
            }
        }
    }

    /**
     * Must run after setRuleListData has finished for every cell, since it reads the neighbours'
     * border flags. Cells in the last row or column always hide the patch.
     */
    public void setQueJiaoStatus(List<JuChiShuDuGrid> gridList) {
        if (gridList==null||gridList.size()!=81||mViewQuekou==null){
            return;
        }
        int nextPos = mIntPositon+1;
        int btmPos = mIntPositon+9;
        if (nextPos<gridList.size()
                &&(nextPos/9)==(mIntPositon/9)
                &&btmPos<gridList.size()){
            JuChiShuDuGrid rightGrid = gridList.get(nextPos);
            JuChiShuDuGrid bottomGrid = gridList.get(btmPos);
            //右侧格子底部与底部格子的右侧都是加粗并且此格子的右侧与底部不加粗
            if (rightGrid.ismBooleanIsBottomBlod()
                    &&bottomGrid.ismBooleanIsRightBlod()
                    &&(!ismBooleanIsRightBlod())
                    &&(!ismBooleanIsBottomBlod())){
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                        mViewQuekou.getLayoutParams();
                params.width = mIntBoldLine-mIntSmallLine;
                params.height = mIntBoldLine-mIntSmallLine;
                mViewQuekou.setLayoutParams(params);
                mViewQuekou.setVisibility(View.VISIBLE);
            }else {
                mViewQuekou.setVisibility(View.GONE);
            }
        }else {
            mViewQuekou.setVisibility(View.GONE);
        }
    }

    //点击选中效果
    private void selectGrid() {
        // The activity is told about the new selection and recounts the board before any
        // colouring, so its state is current when the number-input and note buttons are updated at
        // the end.
        mJuChiShuDuLevelActivity.setmSelectedGrid(this);//保存选择的格子
        mJuChiShuDuLevelActivity.calculateQiPanData();//计算剩余数字、空格子

        List<JuChiShuDuGrid> colList = mListColGrids;//所在列的格子
        List<JuChiShuDuGrid> gongList = mListGongGrids;//所在宫的格子
        List<JuChiShuDuGrid> rowList = mListRowGrids;//所在行的格子
        if (colList == null || gongList == null || rowList == null) {
            return;
        }

        // Colours are looked up per skin the same way as in setGridStatus; unknown skin values
        // keep the light set.
        int skinType = SharedPreferencesUtil.getInstance(mJuChiShuDuLevelActivity).getSkinType();
        int colorLineandGong = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_light);
        int colorSame = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_light);

        int colorLineandGongLine = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);

        int colorSameNumText = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_light);
        int colorSameNumGrid = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_light);
        int colorSameBijiText = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_light);
        int colorSameBijiGrid = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_light);
        switch (skinType) {
            case 0://浅色皮肤

                colorLineandGongLine = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
                colorLineandGong = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_light);
                colorSame = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_light);
                colorSameNumText = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_light);
                colorSameNumGrid = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_light);

                colorSameBijiGrid = mJuChiShuDuLevelActivity.getResources().getColor
                        (R.color.color_game_grid_similarbiji_light);
                colorSameBijiText = mJuChiShuDuLevelActivity.getResources().getColor
                        (R.color.color_game_gridtext_similarbiji_light);
                break;
            case 1://护眼皮肤

                colorLineandGongLine = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                colorLineandGong = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_eye);
                colorSame = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_eye);
                colorSameNumText = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_eye);
                colorSameNumGrid = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_eye);

                colorSameBijiGrid = mJuChiShuDuLevelActivity.getResources().getColor
                        (R.color.color_game_grid_similarbiji_eye);
                colorSameBijiText = mJuChiShuDuLevelActivity.getResources().getColor
                        (R.color.color_game_gridtext_similarbiji_eye);
                break;
            case 2://夜间皮肤

                colorLineandGongLine = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_night);
                colorLineandGong = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_selected_night);
                colorSame = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_right_night);
                colorSameNumText = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_night);
                colorSameNumGrid = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_night);

                colorSameBijiGrid = mJuChiShuDuLevelActivity.getResources().getColor
                        (R.color.color_game_grid_similarbiji_night);
                colorSameBijiText = mJuChiShuDuLevelActivity.getResources().getColor
                        (R.color.color_game_gridtext_similarbiji_night);
                break;
        }

        //整列、整宫、整行、格子背景色
        for (JuChiShuDuGrid colGrid : colList) {
            if (colGrid.getmIntGridStatus()!=GRID_STATUS_FILLED_ERROR){
                colGrid.setBgColor(colorLineandGongLine);
            }
        }

        for (JuChiShuDuGrid rowGrid : rowList) {
            if (rowGrid.getmIntGridStatus()!=GRID_STATUS_FILLED_ERROR){
                rowGrid.setBgColor(colorLineandGongLine);
            }else {
                Log.e("JuChiShuDuGrid", "resumeLastSelectedGrid: ....");
            }
        }

        for (JuChiShuDuGrid gongGrid : gongList) {
            if (gongGrid.getmIntGridStatus()!=GRID_STATUS_FILLED_ERROR){
                gongGrid.setBgColor(colorLineandGongLine);
            }
        }

        //相同数字格子的文字颜色和背景色
        List<JuChiShuDuGrid> allGridList=mJuChiShuDuLevelActivity.getmListGrid();
        if (allGridList!=null){
            mListSimilarGrids.clear();
            mListSimilarBijiText.clear();

            for (JuChiShuDuGrid grid:allGridList){
                if (grid!=null&&grid!=this){
                    String num=grid.getmStringFilledNum();
                    if (mJuChiShuDuLevelActivity.ismBooleanSimilarNumNoticeSwitch()
                            &&(!TextUtils.isEmpty(num))
                            &&(!TextUtils.isEmpty(mStringFilledNum))){
                        if (num.equals(mStringFilledNum)){
                            if (grid.getmIntGridStatus()!=GRID_STATUS_FILLED_ERROR){
                                grid.setTextColor(colorSameNumText);
                                grid.setBgColor(colorSameNumGrid);
                                mListSimilarGrids.add(grid);
                            }
                        }
                    }

                    //相同笔记
                    List<TextView> bijiTextViewList=grid.getmListTextBiJi();
                    TextView textView=null;
                    if ( !TextUtils.isEmpty(mStringFilledNum)) {
                        textView=bijiTextViewList.get(Integer.parseInt(mStringFilledNum) - 1);
                    }
                    if (textView!=null){
                        if (textView.getVisibility()==View.VISIBLE
                                &&mJuChiShuDuLevelActivity.ismBooleanSimilarNumNoticeSwitch()){
                            textView.setTextColor(colorSameBijiText);
                            textView.setBackgroundColor(colorSameBijiGrid);
                            textView.getPaint().setFakeBoldText(true);
                            mListSimilarBijiText.add(textView);
                        }
                    }
                }
            }
        }


        // Sets the selected cell's own look and tells the activity whether digits may be entered.
        // A given cell only gets the highlight colours. A RIGHT or OK cell is shown as RIGHT while
        // selected, and resumeLastSelectedGrid turns it into OK once it loses focus. An ERROR cell
        // keeps its status. An empty or SELECTED cell becomes SELECTED.
        switch (mIntGridStatus) {
            case GRID_STATUS_DEFAULT_FILLED://默认填过的
                setTextColor(colorSame);
                setBgColor(colorLineandGong);

                mJuChiShuDuLevelActivity.forbiddenFillNum();
                //设置笔记
                mJuChiShuDuLevelActivity.checkShowBiJiBtnStatus();
                break;
            case GRID_STATUS_FILLED_RIGHT://正确填过的
            case GRID_STATUS_FILLED_OK://遮罩结束填过的
                setGridStatus(GRID_STATUS_FILLED_RIGHT);
                mJuChiShuDuLevelActivity.forbiddenFillNum();
                mJuChiShuDuLevelActivity.checkShowBiJiBtnStatus();
                break;
            default://未正确填写的格子
                mJuChiShuDuLevelActivity.resumeFillNum();
                if (mIntGridStatus!=GRID_STATUS_FILLED_ERROR){
                    setGridStatus(GRID_STATUS_FILLED_SELECTED);
                    mJuChiShuDuLevelActivity.checkShowBiJiBtnStatus();
                }
                break;
        }
    }

    //恢复上次点击效果
    private void resumeLastSelectedGrid(JuChiShuDuGrid lastSelectedGrid) {
        // Undoes the highlights made by selectGrid for the previous selection. Each row, column
        // and group peer is repainted in its own status colours, except the previous cell itself,
        // which is handled at the end.
        List<JuChiShuDuGrid> colList = lastSelectedGrid.getmListColGrids();//所在列的格子
        List<JuChiShuDuGrid> rowList = lastSelectedGrid.getmListRowGrids();//所在行的格子
        List<JuChiShuDuGrid> gongList = lastSelectedGrid.getmListGongGrids();//所在宫的格子

        if (colList == null || rowList == null || gongList == null) {
            return;
        }

        int skinType = SharedPreferencesUtil.getInstance(mJuChiShuDuLevelActivity).getSkinType();
        for (JuChiShuDuGrid colGrid : colList) {
            int colGridStatus = colGrid.getmIntGridStatus();
            if (lastSelectedGrid!=colGrid){
                colGrid.setGridStatus(colGridStatus);
            }
        }

        for (JuChiShuDuGrid colGrid : rowList) {
            int colGridStatus = colGrid.getmIntGridStatus();
            if (lastSelectedGrid!=colGrid){
                colGrid.setGridStatus(colGridStatus);
            }
        }

        for (JuChiShuDuGrid colGrid : gongList) {
            int colGridStatus = colGrid.getmIntGridStatus();
            if (lastSelectedGrid!=colGrid){
                colGrid.setGridStatus(colGridStatus);
            }
        }

        // Same-number cells are repainted with their own status and the list is emptied, so a
        // later restore cannot repaint them again.
        List<JuChiShuDuGrid> similarNumGridList=lastSelectedGrid.getmListSimilarGrids();
        if (similarNumGridList!=null&&similarNumGridList.size()>0){
            for (JuChiShuDuGrid similarGrid:similarNumGridList){
                if (similarGrid==null){
                    continue;
                }
                similarGrid.setGridStatus(similarGrid.getmIntGridStatus());
            }
            similarNumGridList.clear();
        }

        // Highlighted note labels go back to the skin's normal note colour, regular weight and a
        // fully transparent background.
        int bijiTextColor = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
        switch (skinType) {
            case 0://浅色皮肤

                bijiTextColor = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                break;
            case 1://护眼皮肤

                bijiTextColor = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                break;
            case 2://夜间皮肤

                bijiTextColor = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                break;
        }
        List<TextView> similarBijiTextList=lastSelectedGrid.getmListSimilarBijiText();
        if (similarBijiTextList!=null&&similarBijiTextList.size()>0){
            for (TextView textView:similarBijiTextList){
                if (textView==null){
                    continue;
                }
                textView.setTextColor(bijiTextColor);
                textView.getPaint().setFakeBoldText(false);
                textView.setBackgroundColor(Color.parseColor("#00000000"));
            }
            similarBijiTextList.clear();
        }


        // An ERROR cell is left as it is, since selection never changed its status. A RIGHT cell
        // becomes OK, so a correctly filled cell that is no longer selected counts as settled.
        // SELECTED goes back to CLEAR, and a given cell just gets its own colours repainted.
        int lastGridStatus = lastSelectedGrid.getmIntGridStatus();
        if (lastGridStatus==GRID_STATUS_FILLED_ERROR){
            return;
        }
        if (lastGridStatus == GRID_STATUS_FILLED_RIGHT) {//正确填过的
            lastSelectedGrid.setGridStatus(GRID_STATUS_FILLED_OK);
        } else if (lastGridStatus == GRID_STATUS_FILLED_SELECTED) {//选中状态
            lastSelectedGrid.setGridStatus(GRID_STATUS_FILLED_CLEAR);
        } else if (lastGridStatus == GRID_STATUS_DEFAULT_FILLED) {//默认填过的
            lastSelectedGrid.setGridStatus(GRID_STATUS_DEFAULT_FILLED);
        }
    }

    /**
     * 填写数字
     */
    public void fillNum(int selNum) {
        //显示文字，隐藏笔记数字
        mTextGridNum.setVisibility(View.VISIBLE);
        // The cell's digit is shown and every note label is hidden, since a placed digit replaces
        // the notes. This method assumes the cell is the current selection: it reuses and rebuilds
        // this cell's similar lists and colours the cleared cells as row, column or group peers.
        for (TextView textView : mListTextBiJi) {
            textView.setVisibility(View.INVISIBLE);
        }

        //恢复填过数字格子
        if (!TextUtils.isEmpty(mStringFilledNum)){
            mJuChiShuDuLevelActivity.checkShowFillNumBtnStatus(
                    Integer.parseInt(mStringFilledNum),false);
        }
        setGridText(selNum+"");

        int skinType = SharedPreferencesUtil.getInstance(mJuChiShuDuLevelActivity).getSkinType();
        int colorLine = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
        int colorTextNote = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);

        //相同数字、笔记
        int colorSimText = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_light);
        int colorSimBg = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_light);
        int colorSimBijiText = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_light);
        int colorSimBijiBg = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_light);
        switch (skinType) {
            case 0://浅色皮肤

                colorLine = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
                colorTextNote = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);

                colorSimText = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_light);
                colorSimBg = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_light);
                colorSimBijiText = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_light);
                colorSimBijiBg = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_light);
                break;
            case 1://护眼皮肤

                colorLine = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                colorTextNote = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);

                colorSimText = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_eye);
                colorSimBg = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_eye);
                colorSimBijiText = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_eye);
                colorSimBijiBg = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_eye);
                break;
            case 2://夜间皮肤

                colorLine = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_night);
                colorTextNote = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_night);

                colorSimText = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similargrid_night);
                colorSimBg = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similargrid_night);
                colorSimBijiText = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_similarbiji_night);
                colorSimBijiBg = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_similarbiji_night);
                break;
        }
        // Removes the highlights for the old digit. Cells in this cell's row, column or group go
        // back to the line colour, unless they are in ERROR, because this cell is still selected.
        // Other cells only get their own status colours back.
        if (mListSimilarGrids!=null&&mListSimilarGrids.size()>0){
            for (JuChiShuDuGrid similarGrid:mListSimilarGrids){
                if (similarGrid==null){
                    continue;
                }
                int girdStatus=similarGrid.getmIntGridStatus();
                if (mListRowGrids.contains(similarGrid)
                        ||mListColGrids.contains(similarGrid)
                        ||mListGongGrids.contains(similarGrid)){
                    //行列宫线格
                    similarGrid.setGridStatus(girdStatus);
                    if (girdStatus!=GRID_STATUS_FILLED_ERROR){
                        similarGrid.setBgColor(colorLine);
                    }
                }else {
                    //相同数字，不在相同行列宫
                    similarGrid.setGridStatus(girdStatus);
                }
            }
            mListSimilarGrids.clear();
        }

        if (mListSimilarBijiText!=null&&mListSimilarBijiText.size()>0){
            for (TextView textView:mListSimilarBijiText){
                if (textView==null){
                    continue;
                }
                textView.setTextColor(colorTextNote);
                textView.getPaint().setFakeBoldText(false);
                textView.setBackgroundColor(Color.parseColor("#00000000"));
            }
            mListSimilarBijiText.clear();
        }

        // Rebuilds the same-number and same-note highlights for the new digit, using the same
        // rules as selectGrid.
        List<JuChiShuDuGrid> mListGrid=mJuChiShuDuLevelActivity.getmListGrid();
        if (!(mListGrid==null)){
            for (JuChiShuDuGrid grid:mListGrid){
                if (grid==null|grid==this){
                    continue;
                }
                String num=grid.getmStringFilledNum();
                if (mJuChiShuDuLevelActivity.ismBooleanSimilarNumNoticeSwitch()
                        &&(!TextUtils.isEmpty(num))
                        &&(!TextUtils.isEmpty(mStringFilledNum))){
                    if (num.equals(mStringFilledNum)){
                        if (grid.getmIntGridStatus()!=GRID_STATUS_FILLED_ERROR){
                            grid.setTextColor(colorSimText);
                            grid.setBgColor(colorSimBg);
                            mListSimilarGrids.add(grid);
                        }
                    }
                }

                //相同笔记
                List<TextView> similarBijis=grid.getmListTextBiJi();
                if (!TextUtils.isEmpty(mStringFilledNum)){
                    TextView textView=similarBijis.get(Integer.parseInt(mStringFilledNum)-1);
                    if (textView.getVisibility()==View.VISIBLE
                            &&mJuChiShuDuLevelActivity.ismBooleanSimilarNumNoticeSwitch()){
                        textView.setTextColor(colorSimBijiText);
                        textView.setBackgroundColor(colorSimBijiBg);
                        textView.getPaint().setFakeBoldText(true);
                        mListSimilarBijiText.add(textView);
                    }
                }
            }
        }


        // A correct digit becomes RIGHT and the number input is disabled. If the activity's
        // auto-update switch is on, every visible note matching this digit is hidden in the other
        // cells of this cell's group, row and column, compared by label text. For example, placing
        // 5 hides each visible "5" note among those peers.
        if (mIntAnswerNum == selNum) {//填写答案正确
            setGridStatus(GRID_STATUS_FILLED_RIGHT);//设置格子状态
            mJuChiShuDuLevelActivity.checkShowFillNumBtnStatus(selNum,true);
            mJuChiShuDuLevelActivity.forbiddenFillNum();
            mJuChiShuDuLevelActivity.checkShowBiJiBtnStatus();

            boolean isAuotDeleteBiJi=mJuChiShuDuLevelActivity.ismBooleanAutoUpdateNumSwitch();
            if (isAuotDeleteBiJi){
                for (JuChiShuDuGrid grid:mListGongGrids){
                    if (grid==this){
                        continue;
                    }
                    List<TextView> textViews = grid.getmListTextBiJi();
                    for (TextView textView : textViews) {
                        if (textView.getVisibility()==View.VISIBLE){
                            String tv=textView.getText().toString();
                            if ((""+selNum).equals(tv)){
                                textView.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
                for (JuChiShuDuGrid grid:mListRowGrids){
                    if (grid==this){
                        continue;
                    }
                    List<TextView> textViews = grid.getmListTextBiJi();
                    for (TextView textView : textViews) {
                        if (textView.getVisibility()==View.VISIBLE){
                            String tv=textView.getText().toString();
                            if ((""+selNum).equals(tv)){
                                textView.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
                for (JuChiShuDuGrid grid:mListColGrids){
                    if (grid==this){
                        continue;
                    }
                    List<TextView> textViews = grid.getmListTextBiJi();
                    for (TextView textView : textViews) {
                        if (textView.getVisibility()==View.VISIBLE){
                            String tv=textView.getText().toString();
                            if ((""+selNum).equals(tv)){
                                textView.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            }

            //播放成功动画
            mJuChiShuDuLevelActivity.calculateQiPanData();
            // The board is recounted first, so checkPassLevel sees this cell as RIGHT. On a pass,
            // passLevel runs only after the blink animation ends and the click gate stays closed.
            // Otherwise the gate reopens at once while the animation plays.
            mJuChiShuDuLevelActivity.clearErrorCheXiaoAction();
            if (mJuChiShuDuLevelActivity.checkPassLevel()){
                startPlayGridRightAnimation(new Runnable() {
                    @Override
                    public void run() {
                        mJuChiShuDuLevelActivity.passLevel();//通关
                    }
                });
            }else {
                startPlayGridRightAnimation(null);
                mJuChiShuDuLevelActivity.setmBooleanGameCanStartClick(true);
            }
        } else {//填写数字错误
            // A wrong digit becomes ERROR but is still shown. While an undo is running, no new
            // undo record is added and onFillError is not called. When onFillError returns true,
            // the click gate is left closed here.
            setGridStatus(GRID_STATUS_FILLED_ERROR);
            mJuChiShuDuLevelActivity.calculateQiPanData();
            boolean isOntimePromotErrorGrid=false;
            if (!mJuChiShuDuLevelActivity.isCheXiaoing()){
                mJuChiShuDuLevelActivity.addCanCheXiaoAction();
                isOntimePromotErrorGrid=mJuChiShuDuLevelActivity.onFillError();
            }
            mJuChiShuDuLevelActivity.checkShowFillNumBtnStatus(selNum,true);
            mJuChiShuDuLevelActivity.checkShowBiJiBtnStatus();
            AudioManager.getInstance(mJuChiShuDuLevelActivity).playVoice(R.raw.fill_error,null);

            if (!isOntimePromotErrorGrid){
                mJuChiShuDuLevelActivity.setmBooleanGameCanStartClick(true);
            }
        }
    }

    private void startPlayGridRightAnimation(final Runnable runnable) {
        // Checks the row first, then the column, then the group. The first one whose cells are all
        // RIGHT, OK or given is the only one animated; this cell itself is left out of the blink.
        List<JuChiShuDuGrid> needPlayRightGrids=new ArrayList<>();
        if (needPlayRightGrids.size()==0){
            //判断所在行是否全是正确的
            boolean isRightRow=true;
            for (JuChiShuDuGrid grid:mListRowGrids){
                int status = grid.getmIntGridStatus();
                if (status==GRID_STATUS_FILLED_RIGHT
                        ||status==GRID_STATUS_FILLED_OK
                        ||status==GRID_STATUS_DEFAULT_FILLED){
                    continue;
                }else {
                    isRightRow=false;
                }
            }
            if (isRightRow){
                // Row blink steps are the column distance from this cell. Example: a fill at
                // column 4 gives the cell at column 0 depth 4, so it blinks after 320 ms, and the
                // neighbours at columns 3 and 5 blink after 80 ms.
                int maxDistEnd=mIntPositon%9;
                for (JuChiShuDuGrid grid:mListRowGrids){
                    if (grid==this){
                        continue;
                    }
                    int deep=Math.abs(grid.getmIntPositon()%9-maxDistEnd);
                    grid.setBlinkDeep(deep);
                    needPlayRightGrids.add(grid);
                }
            }
        }
        if (needPlayRightGrids.size()==0){
            //判断所在列是否全是正确的
            boolean isRightCol=true;
            for (JuChiShuDuGrid grid:mListColGrids){
                int status = grid.getmIntGridStatus();
                if (status==GRID_STATUS_FILLED_RIGHT
                        ||status==GRID_STATUS_FILLED_OK
                        ||status==GRID_STATUS_DEFAULT_FILLED){
                    continue;
                }else {
                    isRightCol=false;
                }
            }
            if (isRightCol){
                // Column blink steps are the row distance from this cell, so the blink spreads up
                // and down from the filled cell.
                int maxDistEnd=mIntPositon/9;
                for (JuChiShuDuGrid grid:mListColGrids){
                    if (grid==this){
                        continue;
                    }
                    int deep=Math.abs(grid.getmIntPositon()/9-maxDistEnd);
                    grid.setBlinkDeep(deep);
                    needPlayRightGrids.add(grid);
                }
            }
        }
        if (needPlayRightGrids.size()==0){
            //判断所在宫是否全是正确的
            boolean isRightGong=true;
            for (JuChiShuDuGrid grid:mListGongGrids){
                int status = grid.getmIntGridStatus();
                if (status==GRID_STATUS_FILLED_RIGHT
                        ||status==GRID_STATUS_FILLED_OK
                        ||status==GRID_STATUS_DEFAULT_FILLED){
                    continue;
                }else {
                    isRightGong=false;
                }
            }
            if (isRightGong){
                // The group's smallest row and smallest column are found first. Each cell's depth
                // is then three times its row offset plus its column offset. Example: if the
                // group's minimum row is 3 and minimum column is 6, a cell at row 5, column 7 gets
                // 2*3+1 = 7 and blinks after 560 ms.
                int maxDistXEnd=Integer.MAX_VALUE;
                int maxDistYEnd=Integer.MAX_VALUE;
                for (JuChiShuDuGrid grid:mListGongGrids){
                    int distanceX=grid.getmIntPositon()/9;
                    int distanceY=grid.getmIntPositon()%9;
                    if (distanceX<maxDistXEnd){
                        maxDistXEnd=distanceX;
                    }
                    if (distanceY<maxDistYEnd){
                        maxDistYEnd=distanceY;
                    }
                }
                for (JuChiShuDuGrid grid:mListGongGrids){
                    if (grid==this){
                        continue;
                    }
                    int deptX=(grid.getmIntPositon()/9-maxDistXEnd)*3;
                    int deptY=grid.getmIntPositon()%9-maxDistYEnd;
                    int deep=deptX+deptY;
                    grid.setBlinkDeep(deep);
                    needPlayRightGrids.add(grid);
                }
            }
        }

        // The area sound plays when a whole row, column or group was completed, and the
        // single-cell sound plays otherwise.
        if (needPlayRightGrids.size()>0){
            AudioManager.getInstance(mJuChiShuDuLevelActivity).playVoice(R.raw.fill_area_right,null);
        }else {
            AudioManager.getInstance(mJuChiShuDuLevelActivity).playVoice(R.raw.fill_right,null);
        }

        int maxDeep=0;
        for (final JuChiShuDuGrid grid:needPlayRightGrids){
            if (grid.getBlinkDeep()>maxDeep){
                maxDeep=grid.getBlinkDeep();
            }
            // Each overlay fades in and out over 400 ms. Depth 0 starts at once and deeper cells
            // are posted depth*80 ms later. new Handler() uses the calling thread's looper, so
            // this must run on the UI thread.
            if (grid.getBlinkDeep()==0){
                YoYo.with(new BaseViewAnimator() {
                    @Override
                    public void prepare(View target) {
                        getAnimatorAgent().playTogether(
                                ObjectAnimator.ofFloat(target,"alpha",0,1f,0));
                    }
                }).duration(400).playOn(grid.getmFlBlink());
            }else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        YoYo.with(new BaseViewAnimator() {
                            @Override
                            public void prepare(View target) {
                                getAnimatorAgent().playTogether(
                                        ObjectAnimator.ofFloat(target,"alpha",0,1f,0));
                            }
                        }).duration(400).playOn(grid.getmFlBlink());
                    }
                },grid.getBlinkDeep()*80);
            }
        }
        // The runnable runs 400+80*maxDeep ms later, just after the last blink finishes. If no
        // group was completed, it is never run.
        if (runnable==null||needPlayRightGrids.size()==0){
            return;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runnable.run();
            }
        },400+80*maxDeep);
    }

    /**
     * Toggles note selNum (1 to 9, so 5 uses index 4) on this cell. Any placed digit is first
     * released to the activity and cleared, the number label is hidden, and the cell becomes
     * SELECTED.
     */
    public void fillBiJi(int selNum) {
//恢复填过数字格子
        if (!TextUtils.isEmpty(mStringFilledNum)){
            mJuChiShuDuLevelActivity.checkShowFillNumBtnStatus(
                    Integer.parseInt(mStringFilledNum),false);
        }

        //设置格子数字和状态
        setGridText("");
        mTextGridNum.setVisibility(View.INVISIBLE);
        setGridStatus(GRID_STATUS_FILLED_SELECTED);

        int skinType = SharedPreferencesUtil.getInstance(mJuChiShuDuLevelActivity).getSkinType();
        int colorLine = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
        int colorTextNote = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
        switch (skinType) {
            case 0://浅色皮肤

                colorLine = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
                colorTextNote = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                break;
            case 1://护眼皮肤

                colorLine = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                colorTextNote = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                break;
            case 2://夜间皮肤

                colorLine = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_night);
                colorTextNote = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                break;
        }


        // Same-number highlights tied to the removed digit are undone, using the same
        // peer-versus-other rule as fillNum.
        if (mListSimilarGrids!=null&&mListSimilarGrids.size()>0){
            for (JuChiShuDuGrid similarGrid:mListSimilarGrids){
                if (similarGrid==null){
                    continue;
                }
                int girdStatus=similarGrid.getmIntGridStatus();
                if (mListRowGrids.contains(similarGrid)
                        ||mListColGrids.contains(similarGrid)
                        ||mListGongGrids.contains(similarGrid)){
                    //行列宫线格
                    similarGrid.setGridStatus(girdStatus);
                    if (girdStatus!=GRID_STATUS_FILLED_ERROR) {
                        similarGrid.setBgColor(colorLine);
                    }
                }else {
                    //相同数字，不在相同行列宫
                    similarGrid.setGridStatus(girdStatus);
                }
            }
            mListSimilarGrids.clear();
        }

        int selPos=selNum-1;
        TextView textView = mListTextBiJi.get(selPos);
        // A visible note is hidden; a hidden note is shown in the normal note colour and regular
        // weight, which clears any earlier highlight on it. Both branches refresh the buttons,
        // recount the board, add an undo record unless an undo is running, and reopen the click
        // gate.
        if (textView.getVisibility()==View.VISIBLE){
            textView.setVisibility(View.INVISIBLE);

            //设置笔记数字按钮状态
            mJuChiShuDuLevelActivity.checkShowBiJiBtnStatus();
            mJuChiShuDuLevelActivity.calculateQiPanData();

            if (!mJuChiShuDuLevelActivity.isCheXiaoing()){
                mJuChiShuDuLevelActivity.addCanCheXiaoAction();
            }
            mJuChiShuDuLevelActivity.setmBooleanGameCanStartClick(true);
        }else {
            textView.getPaint().setFakeBoldText(false);
            textView.setVisibility(View.VISIBLE);
            textView.setTextColor(colorTextNote);

            //设置笔记数字按钮状态
            mJuChiShuDuLevelActivity.checkShowBiJiBtnStatus();
            mJuChiShuDuLevelActivity.calculateQiPanData();

            if (!mJuChiShuDuLevelActivity.isCheXiaoing()){
                mJuChiShuDuLevelActivity.addCanCheXiaoAction();
            }
            mJuChiShuDuLevelActivity.setmBooleanGameCanStartClick(true);
        }
    }

    public void caChuGrid() {
        // Erases both the notes and the digit and leaves the cell SELECTED, since it is the cell
        // being edited.
        for (TextView tv:mListTextBiJi){
            tv.setVisibility(View.INVISIBLE);
        }
        mTextGridNum.setVisibility(View.INVISIBLE);
        //设置格子数字和状态
        String fileNum = mStringFilledNum;
        // The old digit was captured just before this call, because setGridText("") empties
        // mStringFilledNum and the digit is still needed below.
        setGridText("");
        setGridStatus(GRID_STATUS_FILLED_SELECTED);

        int skinType = SharedPreferencesUtil.getInstance(mJuChiShuDuLevelActivity).getSkinType();
        int colorLine = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
        int colorTextNote = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
        switch (skinType) {
            case 0://浅色皮肤

                colorLine = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_light);
                colorTextNote = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
                break;
            case 1://护眼皮肤

                colorLine = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_eye);
                colorTextNote = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
                break;
            case 2://夜间皮肤

                colorLine = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_grid_hangliegong_night);
                colorTextNote = mJuChiShuDuLevelActivity.getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
                break;
        }
        // Removes this cell's same-number and same-note highlights. Peers keep the line colour
        // because the cell stays selected; other cells get their own status colours back.
        if (mListSimilarGrids!=null&&mListSimilarGrids.size()>0){
            for (JuChiShuDuGrid similarGrid:mListSimilarGrids){
                if (similarGrid==null){
                    continue;
                }
                int girdStatus=similarGrid.getmIntGridStatus();
                if (mListRowGrids.contains(similarGrid)
                        ||mListColGrids.contains(similarGrid)
                        ||mListGongGrids.contains(similarGrid)){
                    //行列宫线格
                    similarGrid.setGridStatus(girdStatus);
                    if (girdStatus!=GRID_STATUS_FILLED_ERROR) {
                        similarGrid.setBgColor(colorLine);
                    }
                }else {
                    //相同数字，不在相同行列宫
                    similarGrid.setGridStatus(girdStatus);
                }
            }
            mListSimilarGrids.clear();
        }

        if (mListSimilarBijiText!=null&&mListSimilarBijiText.size()>0){
            for (TextView textView:mListSimilarBijiText){
                if (textView==null){
                    continue;
                }
                textView.setTextColor(colorTextNote);
                textView.getPaint().setFakeBoldText(false);
                textView.setBackgroundColor(Color.parseColor("#00000000"));
            }
            mListSimilarBijiText.clear();
        }

        // The board is always recounted. The number button is released, the note buttons refreshed
        // and an undo record added only when a digit was erased, so erasing notes alone adds no
        // undo record here.
        mJuChiShuDuLevelActivity.calculateQiPanData();
        if (!TextUtils.isEmpty(fileNum)){
            mJuChiShuDuLevelActivity.checkShowFillNumBtnStatus(Integer.parseInt(fileNum),false);
            mJuChiShuDuLevelActivity.checkShowBiJiBtnStatus();
            if (!mJuChiShuDuLevelActivity.isCheXiaoing()){
                mJuChiShuDuLevelActivity.addCanCheXiaoAction();
            }
        }
    }
}
