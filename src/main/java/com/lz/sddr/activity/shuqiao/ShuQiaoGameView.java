/*
 * Runs one board of a bridge-drawing number puzzle inside a FrameLayout: setBoard_col lays out the
 * background cells and setLevelData places number views from SqLevelDataBean, so the board size
 * must be set first to give cells their pixel size. Touches from TouchView arrive through the
 * IOnTouch callbacks, which pick a start number, find the nearest number in the dragged direction,
 * reject crossings and a third bridge, then animate a pooled ShuQiaoLineView into fl_lines. The
 * enabled flag of fl_lines acts as a lock while lines animate, and checkAnsResult runs after each
 * change, stopping the clock and reporting elapsed seconds once every number reports Right. Cell,
 * number and line views are recycled through pools.
 */
package com.lz.sddr.activity.shuqiao;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.lzadutis.bean.AdErrorBean;
import com.lz.lzadutis.bean.AdShowBean;
import com.lz.lzadutis.bean.AdSuccessBean;
import com.lz.lzadutis.utils.AdUtils.AdPlayUtil;
import com.lz.sddr.R;
import com.lz.sddr.bean.SqGridBean;
import com.lz.sddr.bean.SqLevelDataBean;
import com.lz.sddr.interfac.CustClickListener;
import com.lz.sddr.utils.AdManager;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.utils.ScreenUtils;
import com.lz.sddr.utils.ShakeUtils.AntiShake;
import com.lz.sddr.utils.TimeFormatUtil;
import com.lz.sddr.utils.ViewUtil;
import com.lz.sddr.view.TouchView;

import java.util.ArrayList;
import java.util.List;

public class ShuQiaoGameView extends FrameLayout implements TouchView.IOnTouch {

    /**
     * Starts a gesture only when no line animation holds the fl_lines lock. A touch outside every
     * number view starts nothing, and while the tips panel is showing, the touch reveals hints for
     * the touched number instead of drawing.
     */
    @Override
    public void onTouchBegin(Point point) {
        if(!fl_lines.isEnabled()){
            return;
        }
        // Cleared first so that a touch missing every number leaves onTouchMoved with nothing to
        // extend.
        curMoveLineV = null;
        ShuQiaoNumGridView curNumV = getNumGridByPoint(point);
        if(curNumV == null){
            return;
        }
        if(fl_tips.getVisibility() == View.VISIBLE){
            clickNumViewToTips(curNumV);
            return;
        }
        // The pooled line has no parent yet; it is added to fl_lines only once onTouchMoved
        // accepts it.
        curMoveLineV = getLineVFromPool();
        curMoveLineV.setFromNumV(curNumV);
    }

    /**
     * Line being dragged. It stays set from onTouchBegin until its grow animation completes, and
     * is null when the touch hit no number.
     */
    private ShuQiaoLineView curMoveLineV;
    @Override
    public void onTouchMoved(Point startPoint, Point endPoint) {
        if(curMoveLineV == null){
            return;
        }
        // A drag shorter than 30 px on both axes is ignored, so a tap or jitter never picks a
        // direction.
        if(Math.abs(endPoint.x - startPoint.x) < 30 && Math.abs(endPoint.y - startPoint.y) < 30){
            return;
        }
        //线的方向:确定扫描区域
        ShuQiaoLineView.LineDirection lineDirection = ShuQiaoLineView.LineDirection.Left_Right;
        // The axis with the larger displacement wins. A tie such as dx = 40, dy = -40 falls to the
        // vertical branch and gives Down_Top.
        if(Math.abs(endPoint.x - startPoint.x) > Math.abs(endPoint.y - startPoint.y)){
            if(endPoint.x - startPoint.x > 0){
                lineDirection = ShuQiaoLineView.LineDirection.Left_Right;
            } else {
                lineDirection = ShuQiaoLineView.LineDirection.Right_Left;
            }
        } else {
            if(endPoint.y - startPoint.y > 0){
                lineDirection = ShuQiaoLineView.LineDirection.Top_Down;
            } else {
                lineDirection = ShuQiaoLineView.LineDirection.Down_Top;
            }
        }

        //1.确定方向上的点
        int childCount = fl_numbers.getChildCount();
        // Each branch keeps the nearest number beyond the start on the same row or column.
        // Example: starting at row 1, col 0 with numbers at cols 3 and 5 on that row and no end
        // set yet, col 3 is kept whichever child comes first.
        if(lineDirection == ShuQiaoLineView.LineDirection.Left_Right){
            for (int x = 0; x < childCount; x++) {
                ShuQiaoNumGridView childAt = (ShuQiaoNumGridView)fl_numbers.getChildAt(x);
                if( childAt.getRow() == curMoveLineV.getFromNumV().getRow() && childAt.getCol() > curMoveLineV.getFromNumV().getCol() ){
                    if(curMoveLineV.getToNumV() == null){
                        curMoveLineV.setToNumV(childAt);
                    } else if (childAt.getCol() < curMoveLineV.getToNumV().getCol()){
                        curMoveLineV.setToNumV(childAt);
                    }
                }
            }
        } else if(lineDirection == ShuQiaoLineView.LineDirection.Right_Left){
            for (int x = 0; x < childCount; x++) {
                ShuQiaoNumGridView childAt = (ShuQiaoNumGridView)fl_numbers.getChildAt(x);
                if( childAt.getRow() == curMoveLineV.getFromNumV().getRow() && childAt.getCol() < curMoveLineV.getFromNumV().getCol() ){
                    if(curMoveLineV.getToNumV() == null){
                        curMoveLineV.setToNumV(childAt);
                    } else if (childAt.getCol() > curMoveLineV.getToNumV().getCol()){
                        curMoveLineV.setToNumV(childAt);
                    }
                }
            }
        } else if(lineDirection == ShuQiaoLineView.LineDirection.Top_Down){
            for (int x = 0; x < childCount; x++) {
                ShuQiaoNumGridView childAt = (ShuQiaoNumGridView)fl_numbers.getChildAt(x);
                if( childAt.getCol() == curMoveLineV.getFromNumV().getCol() && childAt.getRow() > curMoveLineV.getFromNumV().getRow() ){
                    if(curMoveLineV.getToNumV() == null){
                        curMoveLineV.setToNumV(childAt);
                    } else if (childAt.getRow() < curMoveLineV.getToNumV().getRow()){
                        curMoveLineV.setToNumV(childAt);
                    }
                }
            }
        } else if(lineDirection == ShuQiaoLineView.LineDirection.Down_Top){
            for (int x = 0; x < childCount; x++) {
                ShuQiaoNumGridView childAt = (ShuQiaoNumGridView)fl_numbers.getChildAt(x);
                if( childAt.getCol() == curMoveLineV.getFromNumV().getCol() && childAt.getRow() < curMoveLineV.getFromNumV().getRow() ){
                    if(curMoveLineV.getToNumV() == null){
                        curMoveLineV.setToNumV(childAt);
                    } else if (childAt.getRow() > curMoveLineV.getToNumV().getRow()){
                        curMoveLineV.setToNumV(childAt);
                    }
                }
            }
        }

        //2.没有找到有效点
        if(curMoveLineV.getToNumV() == null){
            // No number lies in that direction, for instance when dragging right from the last
            // column. The gesture stays open, so a later move in another direction can still find
            // an end.
            return;
        }

        //3.检测线的规则
        //是横线：在已有的线中，查找出所有竖线，检测是否能违反条件

        if(curMoveLineV.isHLine()){
            // Crossing test for a horizontal candidate: a vertical line blocks it when its row
            // span strictly contains curRow and its column lies strictly between the candidate's
            // end columns. Example: row 2 from col 0 to col 4 against a vertical line at col 2
            // spanning rows 1 to 3 is rejected. The same line at col 4, or spanning rows 2 to 3,
            // is allowed, since meeting at an endpoint is not a crossing.
            int curRow = curMoveLineV.getFromNumV().getRow();
            int fromCol = Math.min( curMoveLineV.getFromNumV().getCol(), curMoveLineV.getToNumV().getCol() );
            int toCol = Math.max( curMoveLineV.getFromNumV().getCol(), curMoveLineV.getToNumV().getCol() );
            for (int i = 0; i < fl_lines.getChildCount(); i++) {
                ShuQiaoLineView lineV = (ShuQiaoLineView)fl_lines.getChildAt(i);
                if(lineV == curMoveLineV || lineV.isHLine()){
                    continue;
                }
                if(Math.min( lineV.getFromNumV().getRow(), lineV.getToNumV().getRow() ) < curRow
                        &&  Math.max( lineV.getFromNumV().getRow(), lineV.getToNumV().getRow() ) > curRow){
                    if(fromCol < lineV.getFromNumV().getCol() && toCol > lineV.getFromNumV().getCol()){
                        //对应方向上已经有此竖线,禁止继续扫描
                        Log.e("shuqiao", "对应方向上已有交叉的纵线");
                        return;
                    }
                }
            }
        }

        if(curMoveLineV.isVLine()){
            // Mirror of the horizontal test: a horizontal line blocks the candidate when its
            // column span strictly contains curCol and its row lies strictly between the
            // candidate's end rows. A vertical line's ends share one column and a horizontal
            // line's ends share one row, so reading only the from-end is enough.
            int curCol = curMoveLineV.getFromNumV().getCol();
            int fromRow = Math.min( curMoveLineV.getFromNumV().getRow(), curMoveLineV.getToNumV().getRow() );
            int toRow = Math.max( curMoveLineV.getFromNumV().getRow(), curMoveLineV.getToNumV().getRow() );
            for (int i = 0; i < fl_lines.getChildCount(); i++) {
                ShuQiaoLineView lineV = (ShuQiaoLineView)fl_lines.getChildAt(i);
                if(lineV == curMoveLineV || lineV.isVLine()){
                    continue;
                }
                if(Math.min( lineV.getFromNumV().getCol(), lineV.getToNumV().getCol() ) < curCol
                        &&  Math.max( lineV.getFromNumV().getCol(), lineV.getToNumV().getCol() ) > curCol){
                    if(fromRow < lineV.getFromNumV().getRow() && toRow > lineV.getFromNumV().getRow()){
                        //对应方向上已经有此横线,禁止继续扫描
                        Log.e("shuqiao", "对应方向上已有交叉的横线");
                        return;
                    }
                }
            }
        }

        //不能有交叉线！！！！

        //4.判断两点间是否已有线
        List<ShuQiaoLineView> arrOldLines = getSameWayLines(curMoveLineV);

        //5.如果有两根同一个点之间的线，设置为已有，且不再允许多余的连线
        if(arrOldLines.size() >= 2){
            // Two bridges already join these numbers, which is the most a pair may hold, so the
            // drag adds nothing.
            return;
        }

        //6.已有1根同线时，原线切换为First，新线显示为Second
        if(!fl_lines.isEnabled()){
            return;
        }
        // Locks the board for the animation. onTouchBegin, clickNumViewToTips and this method all
        // return early until the completion callback re-enables it.
        fl_lines.setEnabled(false);
        fl_lines.addView(curMoveLineV);
        ShuQiaoLineView.LinePosition position = ShuQiaoLineView.LinePosition.Center;
        // With one existing bridge the pair is redrawn as a double: the old line shifts to First
        // without animating and the new one grows into Second. A lone bridge sits at Center.
        if(arrOldLines.size() > 0){
            arrOldLines.get(0).show(ShuQiaoLineView.LinePosition.First, false, null);
            position = ShuQiaoLineView.LinePosition.Second;
        }
        curMoveLineV.show(position, true, new ShuQiaoLineView.IOnLineAnimateComplete() {
            @Override
            public void complete(ShuQiaoLineView lineV) {
                // Both end numbers register the line only after the animation finishes. The lock
                // is then released and the board is checked.
                curMoveLineV.getFromNumV().addLine(curMoveLineV);
                curMoveLineV.getToNumV().addLine(curMoveLineV);
                curMoveLineV = null;

                fl_lines.setEnabled(true);
                checkAnsResult();
            }
        });
    }

    @Override
    public void onTouchEnd(Point startPoint, Point endPoint) {
        // Releasing the finger only logs; a line is committed during onTouchMoved, not on release.
        Log.e("ShuQiaoGameView", "onTouchEnd: x:"+endPoint.x+" y:"+endPoint.y);
    }

    private IOnBoardComplete mOnBoardComplete;

    public void setmOnBoardComplete(IOnBoardComplete mOnBoardComplete) {
        this.mOnBoardComplete = mOnBoardComplete;
    }

    /**
     * Receives the elapsed seconds when the board is solved. It is called from the end of the win
     * animation in checkAnsResult.
     */
    public interface IOnBoardComplete {
        void onSuccess(int times);
    }
    /**
     * Values compared against SqGridBean.getGtype(). Only cells whose type equals normal get a
     * number view, so level data must use exactly these strings.
     */
    public static class GridType{
        public static final String normal = "nomal";
        public static final String empty = "empty";
    }

    private TextView tv_time;
    FrameLayout fl_grids;
    TouchView fl_touch;
    FrameLayout fl_lines;
    FrameLayout fl_numbers;
    LinearLayout ll_tools;
    ImageView iv_tips_ad;
    FrameLayout fl_tips;


    public ShuQiaoGameView(Context context) {
        this(context, null);

    }

    public ShuQiaoGameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the board layout, finds every child view used later and wires the TouchView
     * callbacks and both tool buttons. Later methods rely on these fields being set here and do
     * not null-check them.
     */
    public ShuQiaoGameView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addView(inflate(context, R.layout.view_game_shuqiao, null),
                new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tv_time = findViewById(R.id.tv_time);
        fl_grids = findViewById(R.id.fl_grids);
        fl_touch = findViewById(R.id.fl_touch);
        fl_lines = findViewById(R.id.fl_lines);
        fl_numbers = findViewById(R.id.fl_numbers);
        ll_tools = findViewById(R.id.ll_tools);
        iv_tips_ad = findViewById(R.id.iv_tips_ad);
        fl_tips = findViewById(R.id.fl_tips);
        fl_touch.setmOnTouch(this);
        findViewById(R.id.btn_reset).setOnClickListener(mClickListener);
        findViewById(R.id.btn_tips).setOnClickListener(mClickListener);
    }

    /**
     * Meant to be called from the host's onResume. VIP users lose the ad badge, and clickTips
     * treats an invisible badge as permission to show tips without an ad.
     */
    public void onResume() {
        if(SharedPreferencesUtil.getInstance(getContext()).getIsVip()){
            iv_tips_ad.setVisibility(View.INVISIBLE);
        } else {
            iv_tips_ad.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The clock runs again only for a level that is still being played.
        if(levelData != null && ll_tools.isEnabled()){
            startAddGameTime();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the once-per-second tick so nothing is posted while the view is off screen;
        // onAttachedToWindow restarts it.
        cancleAddGameTime();
    }

    /**
     * Routes both tool buttons to onPageViewClick.
     */
    public CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };
    //动画防抖相关
    private AntiShake mAntiShake = new AntiShake();

    /**
     * Used only to build the ad place id in clickTips.
     */
    private String mtype = "jingdian";
    //数桥时间
    private static final int ADD_TIME_GAME = 102;
    /**
     * Game clock on the main looper. Each ADD_TIME_GAME message adds one second, shows it in
     * tv_time and schedules the next tick, so the clock runs until cancleAddGameTime removes the
     * pending message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == ADD_TIME_GAME){
                spendSec++;
                String s = TimeFormatUtil.second2TimeSecond(spendSec);
                if(tv_time != null && !TextUtils.isEmpty(s)){
                    tv_time.setText(s);
                }
                startAddGameTime();
            }
        }
    };
    private void startAddGameTime(){
        if(mHandler == null){return;}
        // Removing first keeps at most one tick pending. Calling this twice, as setLevelData
        // followed by onAttachedToWindow may, does not make the clock run at double speed.
        mHandler.removeMessages(ADD_TIME_GAME);
        mHandler.sendEmptyMessageDelayed(ADD_TIME_GAME, 1000);
    }
    private void cancleAddGameTime(){
        if(mHandler == null){return;}
        mHandler.removeMessages(ADD_TIME_GAME);
    }
    private int spendSec;

    private int board_col;

    /**
     * Must precede setLevelData, because it computes gridWidth and gridSpace, which setLevelData
     * uses to size and place number views.
     */
    public void setBoard_col(int board_col) {
        this.board_col = board_col;

        //初始化格子
        initGrids();
        //清除
        clearBoard();
    }

    private SqLevelDataBean levelData;
    /**
     * Starts a level: the clock restarts from 0, the board unlocks, and old numbers and lines go
     * back to their pools. Each normal cell of data.getGrids() then becomes a number view whose
     * row and col are its list indices.
     */
    public void setLevelData(SqLevelDataBean data){
        this.levelData = data;
        spendSec = 0;
        tv_time.setText(TimeFormatUtil.second2TimeSecond(spendSec));
        startAddGameTime();
        setBoardUserInteractionEnabled(true);

        //清除
        clearBoard();

        //显示数
        List<List<SqGridBean>> list = data.getGrids();
        for (int row = 0; row < list.size(); row++) {
            List<SqGridBean> list2 = list.get(row);
            for (int col = 0; col < list2.size(); col++) {
                SqGridBean gridData = list2.get(col);
                if(gridData.getGtype().equals(GridType.normal)){
                    int gid = list2.get(col).getGid();
                    int number = list2.get(col).getNumber();
                    ShuQiaoNumGridView numGridV = getNumGridsFromPool();
                    numGridV.setGid(gid);
                    numGridV.setNum(number);
                    numGridV.setRow(row);
                    numGridV.setCol(col);
                    // Number views are a fixed fraction of the cell width and centred in their
                    // cell. Example: gridWidth 100 gives a 73 px view offset by (100 - 73) / 2 =
                    // 13 px inside the cell.
                    int padding = (int)(gridWidth * 0.7368421052631579);
                    FrameLayout.LayoutParams flp_num = new FrameLayout.LayoutParams(padding, padding);
                    flp_num.leftMargin = (gridWidth + gridSpace) * col + (gridWidth - padding) /2;
                    flp_num.topMargin = (gridWidth + gridSpace) * row + (gridWidth - padding)/2;
                    fl_numbers.addView(numGridV, flp_num);
                }
            }
        }

    }

    int gridWidth, gridSpace;
    /**
     * Rebuilds the background cells only when their count differs from board_col squared. Setting
     * the same size again keeps the current layout and metrics.
     */
    private void initGrids(){
        if(fl_grids.getChildCount() != board_col * board_col){
            int width = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 345.0f);
            // Spacing makes each cell about ten spaces wide. Example: width 1035 px and board_col
            // 5 give gridSpace 1035 / 54 = 19 and gridWidth (1035 - 76) / 5 = 191, so 5 cells and
            // 4 gaps fill 1031 px.
            gridSpace = width / ( 10 * board_col + board_col - 1 );
            gridWidth = (width - gridSpace * (board_col - 1)) / board_col;

            List<View> arrGrids = getGridsFromPool();
            for (int y = 0; y < board_col; y++) {
                for (int x = 0; x < board_col; x++) {
                    View gridV = arrGrids.get(y * board_col + x);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(gridWidth, gridWidth);
                    layoutParams.leftMargin = (gridWidth + gridSpace) * x;
                    layoutParams.topMargin = (gridWidth + gridSpace) * y;
                    fl_grids.addView(gridV, layoutParams);
                }
            }
        }
    }

    /**
     * Used when a new level is loaded. Number views lose their lines and return to the number
     * pool, every line returns to the line pool, and the tips panel is hidden.
     */
    public void clearBoard(){
        //当前已显示的数
        List<View> childrenAll = ViewUtil.getAllChildren(fl_numbers, ShuQiaoNumGridView.class);
        for(View view : childrenAll){
            ShuQiaoNumGridView numGridV = (ShuQiaoNumGridView)view;
            numGridV.clearLine();
            ViewUtil.removeFromParent(numGridV);
            arrNumsGridsPool.add(numGridV);
        }

        childrenAll = ViewUtil.getAllChildren(fl_lines, ShuQiaoLineView.class);
        for(View view : childrenAll){
            ShuQiaoLineView lineV = (ShuQiaoLineView)view;
            releaseLineVToPool(lineV);
        }

        fl_tips.setVisibility(View.INVISIBLE);
    }

    /**
     * Same as clearBoard, except the number views stay on the board, so the player restarts the
     * current level with the numbers in place. The clock keeps running.
     */
    private void resetBoard(){
        //当前已显示的数
        List<View> childrenAll = ViewUtil.getAllChildren(fl_numbers, ShuQiaoNumGridView.class);
        for(View view : childrenAll){
            ShuQiaoNumGridView numGridV = (ShuQiaoNumGridView)view;
            numGridV.clearLine();
        }

        childrenAll = ViewUtil.getAllChildren(fl_lines, ShuQiaoLineView.class);
        for(View view : childrenAll){
            ShuQiaoLineView lineV = (ShuQiaoLineView)view;
            releaseLineVToPool(lineV);
        }

        fl_tips.setVisibility(View.INVISIBLE);
    }


    List<View> arrGridsPool;
    /**
     * Detaches every pooled cell from any parent, grows the pool to board_col squared, and returns
     * the first that many. Example: a pool of 25 from a 5x5 board grows by 11 to serve a 6x6
     * board, and going back to 5 reuses the first 25.
     */
    private List<View> getGridsFromPool(){
        if(arrGridsPool == null){
            arrGridsPool = new ArrayList<>();
        }
        for (int i = 0; i < arrGridsPool.size(); i++) {
            View gridView = arrGridsPool.get(i);
            ViewGroup gridsViewP = (ViewGroup)gridView.getParent();
            if(gridsViewP != null){
                gridsViewP.removeView(gridView);
            }
        }

        int need = board_col * board_col;
        if(arrGridsPool.size() < need){
            int addCnt = need - arrGridsPool.size();
            for (int i = 0; i < addCnt; i++) {
                View gridView = new View(getContext());
                gridView.setBackgroundColor(Color.parseColor("#e9eae8"));
                arrGridsPool.add(gridView);
            }
        }

        List<View> ret = new ArrayList<>();
        for (int i = 0; i < need; i++) {
            ret.add(arrGridsPool.get(i));
        }

        return ret;
    }

    List<ShuQiaoNumGridView> arrNumsGridsPool;
    /**
     * Takes the first pooled number view or makes a new one. Scale is reset because the win
     * animation leaves views at 1.2.
     */
    private ShuQiaoNumGridView getNumGridsFromPool(){
        if(arrNumsGridsPool == null){
            arrNumsGridsPool = new ArrayList<>();
        }
        ShuQiaoNumGridView ret = null;
        if(arrNumsGridsPool.size() > 0){
            ret = arrNumsGridsPool.get(0);
            ret.setScaleX(1);
            ret.setScaleY(1);
            arrNumsGridsPool.remove(ret);
        } else {
            ret = new ShuQiaoNumGridView(getContext());
        }
        return ret;
    }

    List<ShuQiaoLineView> arrLinesPool;
    /**
     * Takes a pooled line or creates one. The click listener is attached only at creation, and
     * pooled lines keep it when reused.
     */
    private ShuQiaoLineView getLineVFromPool(){
        if(arrLinesPool == null){
            arrLinesPool = new ArrayList<>();
        }
        ShuQiaoLineView ret = null;
        if(arrLinesPool.size() > 0){
            ret = arrLinesPool.get(0);
            arrLinesPool.remove(ret);
        } else {
            ret = new ShuQiaoLineView(getContext());
            ret.setOnClickListener(new CustClickListener() {
                @Override
                public void onViewClick(View view) {
                    if(!(view instanceof ShuQiaoLineView)){
                        return;
                    }
                    // Tapping a placed line removes it. If it was half of a double bridge, the
                    // remaining partner moves back to Center before the board is rechecked.
                    ShuQiaoLineView lineV = (ShuQiaoLineView)view;
                    List<ShuQiaoLineView> arrOldLines = getSameWayLines(lineV);
                    if(arrOldLines.size() > 0){
                        arrOldLines.get(0).show(ShuQiaoLineView.LinePosition.Center, false, null);
                    }
                    releaseLineVToPool(lineV);
                    checkAnsResult();
                }
            });

        }
        return ret;
    }

    //根据触摸点获取网格View
    private ShuQiaoNumGridView getNumGridByPoint(Point point){
        int childCount = fl_numbers.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ShuQiaoNumGridView childAt = (ShuQiaoNumGridView)fl_numbers.getChildAt(i);
            // Hit test against the rectangle from ViewUtil.getFrameRect. The first child
            // containing the point wins, and a point in a gap returns null.
            if(ViewUtil.getFrameRect(childAt).contains(point.x, point.y)){
                return childAt;
            }
        }
        return null;
    }
    //根据gid获取网格View
    private ShuQiaoNumGridView getNumGridByGid(int gid){
        int childCount = fl_numbers.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ShuQiaoNumGridView childAt = (ShuQiaoNumGridView)fl_numbers.getChildAt(i);
            // Returns the first match, or null if no number view on the board has that gid.
            if(childAt.getGid() == gid){
                return childAt;
            }
        }
        return null;
    }

    /**
     * Precondition: the line has both ends set and a parent, which holds for lines in fl_lines.
     * The line is unregistered from both numbers before its ends are cleared, then returned to the
     * pool.
     */
    private void releaseLineVToPool(ShuQiaoLineView view){
        view.getFromNumV().removeLine(view);
        view.getToNumV().removeLine(view);
        view.setFromNumV(null);
        view.setToNumV(null);
        ((ViewGroup)view.getParent()).removeView(view);
        arrLinesPool.add(view);
    }

    /**
     * 获取同点之间的同向线
     */
    private List<ShuQiaoLineView> getSameWayLines(ShuQiaoLineView curLineV){
        List<ShuQiaoLineView> arrOldLines = new ArrayList<>();
        for (int i = 0; i < fl_lines.getChildCount(); i++) {
            ShuQiaoLineView oldLine = (ShuQiaoLineView)fl_lines.getChildAt(i);
            if(oldLine == curLineV){
                continue;
            }
            // A pair matches in either direction, so lines drawn 3-to-5 and 5-to-3 count as the
            // same pair. The line itself is skipped, so the result holds only the other lines.
            if(oldLine.getFromNumV() == curLineV.getFromNumV() && oldLine.getToNumV() == curLineV.getToNumV()){
                arrOldLines.add(oldLine);
            }
            if(oldLine.getFromNumV() == curLineV.getToNumV() && oldLine.getToNumV() == curLineV.getFromNumV()){
                arrOldLines.add(oldLine);
            }
        }
        return arrOldLines;
    }

    //检测是否完成
    int finishCnt = 0;
    /**
     * Succeeds only when every number view reports Right; a board with no numbers passes at once.
     * On success it locks the board, stops the clock and grows every number to 1.2 scale over 500
     * ms before reporting spendSec.
     */
    private void checkAnsResult(){
        boolean sucess = true;
        for (int i = 0; i < fl_numbers.getChildCount(); i++) {
            ShuQiaoNumGridView childAt = (ShuQiaoNumGridView)fl_numbers.getChildAt(i);
            if(childAt.getGridStatus() != ShuQiaoNumGridView.NumGridViewStatus.Right){
                sucess = false;
                break;
            }
        }
        if(sucess){
            setBoardUserInteractionEnabled(false);
            cancleAddGameTime();
            List<Animator> animators = new ArrayList<>();
            for (int i = 0; i < fl_numbers.getChildCount(); i++) {
                ShuQiaoNumGridView childAt = (ShuQiaoNumGridView)fl_numbers.getChildAt(i);

                ObjectAnimator animatorGX = ObjectAnimator.ofFloat(childAt,
                        "scaleX", 1.0f, 1.2f);
                animatorGX.setDuration(500);
                animatorGX.setInterpolator(new LinearInterpolator());
                //animatorSetSpirit中添加动画
                animators.add(animatorGX);
                ObjectAnimator animatorGY = ObjectAnimator.ofFloat(childAt,
                        "scaleY", 1.0f, 1.2f);
                animatorGY.setDuration(500);
                animatorGY.setInterpolator(new LinearInterpolator());
                //animatorSetSpirit中添加动画
                animators.add(animatorGY);
            }
            AnimatorSet animatorSetSpirit = new AnimatorSet();
            animatorSetSpirit.playTogether(animators);
            animatorSetSpirit.start();
            // Success reaches mOnBoardComplete only through this listener, so the host hears of
            // the win after the scale animation ends.
            animatorSetSpirit.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if(mOnBoardComplete != null){
                        mOnBoardComplete.onSuccess(spendSec);
                    }
                }
            });
        }
    }

    /**
     * Hint for one number: its current lines are removed, then a line is added for each entry of
     * levelData.getLines() that names its gid, skipping any that would make a third bridge.
     * Entries are two gids joined by a hyphen, for example 4-9 links gid 4 and gid 9, and a pair
     * listed twice yields a double bridge.
     */
    private void clickNumViewToTips(ShuQiaoNumGridView numGridV){
        if(fl_tips.getVisibility() == View.INVISIBLE){
            return;
        }
        if(!fl_lines.isEnabled()){
            return;
        }
        // Locks the board until every hint line has finished animating.
        fl_lines.setEnabled(false);
        //curNum相关连线都收回
        List<View> allLines = ViewUtil.getAllChildren(fl_lines, ShuQiaoLineView.class);
        for (View view: allLines) {
            ShuQiaoLineView lineV = (ShuQiaoLineView)view;
            if(lineV.getFromNumV() == numGridV || lineV.getToNumV() == numGridV){
                releaseLineVToPool(lineV);
            }
        }
        List<ShuQiaoLineView> arrLines = new ArrayList<>();
        for (String lineStr: levelData.getLines()) {
            String[] split = lineStr.split("-");
            ShuQiaoNumGridView toNumV = null;
            // Either side may hold the tapped gid, and the other side names the number to link to.
            // An id with no number view on the board is skipped.
            if(Integer.parseInt(split[0]) == numGridV.getGid()){
                toNumV = getNumGridByGid(Integer.parseInt(split[1]));
            }
            if(Integer.parseInt(split[1]) == numGridV.getGid()){
                toNumV = getNumGridByGid(Integer.parseInt(split[0]));
            }
            if(toNumV == null){
                continue;
            }
            //要展开的线
            ShuQiaoLineView lineV = getLineVFromPool();
            lineV.setFromNumV(numGridV);
            lineV.setToNumV(toNumV);
            List<ShuQiaoLineView> sameLines = getSameWayLines(lineV);
            if(sameLines.size() >= 2){
                //同线数量不超过2
                continue;
            }
            fl_lines.addView(lineV);
            arrLines.add(lineV);
        }
        //计算首尾线
        List<ShuQiaoLineView> arrAllLines = new ArrayList<>();
        List<ShuQiaoLineView> arrInvalidLines = new ArrayList<>();
        List<ShuQiaoLineView> arrFirstLines = new ArrayList<>();
        List<ShuQiaoLineView> arrSecondLines = new ArrayList<>();
        arrAllLines.addAll(arrLines);
        // Pairs hint lines that share both ends. Every earlier line touching this number was
        // released above, so any match is itself a new hint line. Example: lines A and B both
        // linking 4 and 9: A is taken, finds B, B becomes First and A Second, and both leave the
        // queue. Lines without a twin stay Center.
        while (arrAllLines.size() > 0){
            ShuQiaoLineView oneLine = arrAllLines.get(0);
            List<ShuQiaoLineView> sameLines = getSameWayLines(oneLine);
            if(sameLines.size() > 0){
                arrFirstLines.add(sameLines.get(0));
                arrSecondLines.add(oneLine);
                arrAllLines.remove(sameLines.get(0));
                arrAllLines.remove(oneLine);
            } else {
                arrInvalidLines.add(oneLine);
                arrAllLines.remove(oneLine);
            }
        }

        // Reset before the animations so the count starts from zero for this hint. Each completion
        // registers its line with both ends.
        finishCnt = 0;
        for (ShuQiaoLineView lineV: arrLines) {
            ShuQiaoLineView.LinePosition position = ShuQiaoLineView.LinePosition.Center;
            if(arrFirstLines.contains(lineV)){
                position = ShuQiaoLineView.LinePosition.First;
            } else if(arrSecondLines.contains(lineV)){
                position = ShuQiaoLineView.LinePosition.Second;
            }
            lineV.show(position, true, new ShuQiaoLineView.IOnLineAnimateComplete() {
                @Override
                public void complete(ShuQiaoLineView lineM) {
                    finishCnt++;
                    lineV.getFromNumV().addLine(lineV);
                    lineV.getToNumV().addLine(lineV);
                    // Only the last animation to finish releases the lock and checks the board.
                    if(finishCnt == arrLines.size()){
                        fl_lines.setEnabled(true);
                        checkAnsResult();
                    }
                }
            });
        }

        // The panel hides after one use, so each further hint needs another tap on the tips
        // button.
        fl_tips.setVisibility(View.INVISIBLE);
    }

    /**
     * fl_lines gates drawing and hints. ll_tools gates the reset button and whether the clock
     * resumes on reattach.
     */
    private void setBoardUserInteractionEnabled(boolean enable){
        fl_lines.setEnabled(enable);
        ll_tools.setEnabled(enable);
    }


    /**
     * An invisible ad badge, set by onResume for VIP users, shows the panel at once. Otherwise a
     * rewarded ad is played, and only a successful play reveals the panel. The place id joins
     * mtype and the board size, for example tips_jingdian_7 on a 7x7 board.
     */
    private void clickTips(){
        if(iv_tips_ad.getVisibility() == View.INVISIBLE){
            //直接显示
            fl_tips.setVisibility(View.VISIBLE);
        } else {
            //播放激励视频
            String adPlaceId = "tips_"+mtype+"_"+board_col;
            AdManager.getInstance().playJlAd(getContext(), adPlaceId, new AdPlayUtil.AdPlayStatus() {
                @Override
                public void playSuccess(AdSuccessBean mAdSuccessBean) {
                    fl_tips.setVisibility(View.VISIBLE);
                }

                @Override
                public void playFailed(AdErrorBean mAdErrorBean) {

                }

                @Override
                public void playShow(AdShowBean mAdShowBean) {}
            });
        }
    }
    private void onPageViewClick(View view) {
        //防抖动
        if(mAntiShake.check(view)){
            return;
        }
        int id = view.getId();
        if( id == R.id.btn_reset){
            // Lines still animating keep their end numbers until they complete.
            if(fl_lines.isEnabled() || !ll_tools.isEnabled()){
                resetBoard();
            }
        } else if (id == R.id.btn_tips){
            clickTips();
        }
    }

}
