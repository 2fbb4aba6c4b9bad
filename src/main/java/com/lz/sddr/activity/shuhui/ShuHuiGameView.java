/*
 * Renders a line-and-number puzzle board inside a FrameLayout, lets the player toggle lines, and
 * reports the elapsed seconds once the board is solved. setLevelData waits for a measured
 * container, restarts the one-second timer, returns every child view to reusable pools and then
 * lays out points, lines and number cells in that order, either on a square grid or on a staggered
 * hexagonal grid. Each line view calls checkAnsResult whenever its status changes; that check
 * compares every number with the count of selected lines around it and then walks the selected
 * lines to confirm that they form one closed loop. Hints mark the unselected answer lines, either
 * at once or after an ad plays successfully, depending on the ad badge that onResume shows or
 * hides.
 */
package com.lz.sddr.activity.shuhui;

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
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import com.lz.sddr.bean.ShGridBean;
import com.lz.sddr.bean.ShLevelDataBean;
import com.lz.sddr.bean.ShLineBean;
import com.lz.sddr.bean.ShPointBean;
import com.lz.sddr.interfac.CustClickListener;
import com.lz.sddr.utils.AccountManager;
import com.lz.sddr.utils.AdManager;
import com.lz.sddr.utils.ScreenUtils;
import com.lz.sddr.utils.ShakeUtils.AntiShake;
import com.lz.sddr.utils.TimeFormatUtil;
import com.lz.sddr.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds four stacked layers: fl_points, fl_lines and fl_numbers inside fl_container, which is
 * resized after each layout to fit the board.
 */
public class ShuHuiGameView extends FrameLayout {

    /**
     * fl_points, fl_lines and fl_numbers each hold only one kind of board view, so lookups and
     * clearing scan a single layer by class.
     */
    FrameLayout fl_container, fl_lines, fl_numbers, fl_points;
    public FrameLayout btn_tips;
    LinearLayout ll_tools;
    ImageView iv_tips_ad;
    private TextView tv_time;
    /**
     * Level being shown; the layout methods and the completion check read it only after
     * setLevelData has stored it.
     */
    private ShLevelDataBean levelData;

    private String mtype;

    /**
     * Seconds since the current level was laid out; it goes back to zero in setLevelData and is
     * passed to onSuccess when the board is solved.
     */
    private int spendSec;
    /**
     * Main-looper handler that drives the timer; each ADD_TIME_GAME message adds one second,
     * updates tv_time and schedules the next tick, so the clock runs until the pending message is
     * removed.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ADD_TIME_GAME:
                    spendSec++;
                    String str_time = TimeFormatUtil.second2TimeSecond(spendSec);
                    if (tv_time != null && !TextUtils.isEmpty(str_time)){
                        tv_time.setText(str_time);
                    }
                    startAddGameTime();
                    break;
            }
        }
    };

    private static final int ADD_TIME_GAME = 102;
    /**
     * Removing any queued tick before posting keeps at most one ADD_TIME_GAME message pending, so
     * calling this twice cannot make the clock count double.
     */
    private void startAddGameTime(){
        if (mHandler == null){
            return;
        }
        mHandler.removeMessages(ADD_TIME_GAME);
        mHandler.sendEmptyMessageDelayed(ADD_TIME_GAME, 1000);
    }

    /**
     * Drops the pending tick, which ends the self-scheduling chain in handleMessage and freezes
     * spendSec at its current value.
     */
    private void cancleAddGameTime(){
        if (mHandler == null){
            return;
        }
        mHandler.removeMessages(ADD_TIME_GAME);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this the handler would keep posting ticks to itself after the view has left the
        // window.
        cancleAddGameTime();
    }

    private IOnBoardComplete mOnBoardComplete;
    public void setmOnBoardComplete(IOnBoardComplete mOnBoardComplete) {
        this.mOnBoardComplete = mOnBoardComplete;
    }

    /**
     * Receives the total seconds once the solved-board animation has finished.
     */
    public interface IOnBoardComplete {
        void onSuccess(int spendSec);
    }

    public ShuHuiGameView(Context context) {
        this(context, null);
    }

    public ShuHuiGameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShuHuiGameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The inflated layout fills this view; every findViewById below resolves inside it.
        View view = inflate(context, R.layout.view_game_shuhui, null);
        addView(view, new LinearLayout.LayoutParams(-1, -1));


        //计时
        tv_time = findViewById(R.id.tv_time);

        fl_container = findViewById(R.id.fl_container);
        fl_lines = findViewById(R.id.fl_lines);
        fl_numbers = findViewById(R.id.fl_numbers);
        fl_points = findViewById(R.id.fl_points);

        ll_tools = findViewById(R.id.ll_tools);
        btn_tips = findViewById(R.id.btn_tips);
        iv_tips_ad = findViewById(R.id.iv_tips_ad);

        findViewById(R.id.btn_reset).setOnClickListener(mClickListener);
        btn_tips.setOnClickListener(mClickListener);
    }

    /**
     * The ad badge's visibility is the switch clickTips reads: hidden for accounts that canUseVip,
     * so hints apply directly, and shown otherwise, so hints wait for an ad.
     */
    public void onResume(){
        if (AccountManager.getInstance(getContext()).canUseVip()){
            iv_tips_ad.setVisibility(GONE);
        }else {
            iv_tips_ad.setVisibility(VISIBLE);
        }
    }

    public void setMtype(String mtype) {
        this.mtype = mtype;
    }

    public void setLevelData(ShLevelDataBean levelData){
        // The board is measured from the container's width, so a reply that comes before the
        // first layout pass waits for it.
        if (fl_container.getWidth() == 0) {
            fl_container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (fl_container.getWidth() > 0) {
                        fl_container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        setLevelData(levelData);
                    }
                }
            });
            return;
        }
        // Everything from here runs only once fl_container has a width, because both layout
        // methods measure from it.
        this.levelData = levelData;

        spendSec = 0;
        tv_time.setText(TimeFormatUtil.second2TimeSecond(0));
        startAddGameTime();

        setBoardUserInteractionEnabled(true);
        // Clearing before building returns the previous level's views to the pools, so the layout
        // methods below can reuse them.
        clearBoard();

        // levelData's own type picks the layout; a type matching neither branch leaves the board
        // empty while the timer keeps running.
        if (levelData.getMtype().equals("jingdian")){
            setLevelData_jingdian();
        }

        if (levelData.getMtype().equals("fengwo")){
            setLevelData_fengwo();
        }
    }

    /**
     * Square layout with points built first, because lines locate their end points by id and read
     * their centres, and number cells locate their lines by id.
     */
    private void setLevelData_jingdian(){


        int container_w = fl_container.getWidth();
        List<List<ShPointBean>> arrPoint = levelData.getPoints();
        int _point_size = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 9);
        // Rows and columns share one spacing taken from the point-row count, so at least two rows
        // are needed; e.g. width 1000, points 27 px, 6 rows gives (1000 - 162) / 5 = 167 px
        // between points.
        int _margin_w = (container_w - (_point_size * arrPoint.size())) / (arrPoint.size()-1);
        for (int i = 0; i < arrPoint.size(); i++) {
            for (int j = 0; j < arrPoint.get(i).size(); j++) {
                int pid = arrPoint.get(i).get(j).getPid();

                // With the numbers above, each point starts 27 + 167 = 194 px after the previous
                // one, so column 3 begins at x = 582.
                int _left = j * (_point_size + _margin_w);
                int _top = i * (_point_size + _margin_w);

                ShuHuiPointView pointV = getPointFromPool();
                pointV.setPid(pid);
                FrameLayout.LayoutParams params =
                        new FrameLayout.LayoutParams(_point_size, _point_size);
                params.leftMargin = _left;
                params.topMargin = _top;
                fl_points.addView(pointV, params);

                pointV.setRect(_left, _top, _point_size, _point_size);
            }
        }

        List<List<ShLineBean>> arrLine_h = levelData.getLines_h();
        int _line_size = 0;
        for (int i = 0; i < arrLine_h.size(); i++) {
            for (int j = 0; j < arrLine_h.get(i).size(); j++) {
                int lid = arrLine_h.get(i).get(j).getLid();
                int p1 = arrLine_h.get(i).get(j).getP1();
                int p2 = arrLine_h.get(i).get(j).getP2();
                int c = arrLine_h.get(i).get(j).getC();

                ShuHuiPointView pointV1 = findPointViewById(p1);
                ShuHuiPointView pointV2 = findPointViewById(p2);
                if (pointV1 == null || pointV2 == null){
                    continue;
                }

                Point pointCen1 = pointV1.getFrameCenter();
                Point pointCen2 = pointV2.getFrameCenter();

                // A horizontal line is a square view whose side is the distance between the two
                // centres, placed so that its middle row runs through both centres.
                int _size = pointCen2.x - pointCen1.x;
                int _left = pointCen1.x;
                int _top = pointCen1.y - (_size / 2);

                ShuHuiLineView lineV = getLineVFromPool();
                lineV.setDirection(ShuHuiLineView.LineDirection.horizontal);
                lineV.setLid(lid);
                lineV.setPointV1(pointV1);
                lineV.setPointV2(pointV2);
                lineV.setCkAnswer(c == 1);
                lineV.setRotation(0);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(_size, _size);
                params.leftMargin = _left;
                params.topMargin = _top;
                fl_lines.addView(lineV, params);

                // Gap between two neighbouring points, taken from the first horizontal line that
                // was placed; in the example 194 - 27 = 167. It stays 0 if no horizontal line is
                // placed, and then number cells get zero size.
                if (_line_size == 0){
                    _line_size = pointCen2.x - pointCen1.x - _point_size;
                }
            }
        }

        List<List<ShLineBean>> arrLine_v = levelData.getLines_v();
        for (int i = 0; i < arrLine_v.size(); i++) {
            for (int j = 0; j < arrLine_v.get(i).size(); j++) {
                int lid = arrLine_v.get(i).get(j).getLid();
                int p1 = arrLine_v.get(i).get(j).getP1();
                int p2 = arrLine_v.get(i).get(j).getP2();
                int c = arrLine_v.get(i).get(j).getC();

                ShuHuiPointView pointV1 = findPointViewById(p1);
                ShuHuiPointView pointV2 = findPointViewById(p2);
                if (pointV1 == null || pointV2 == null){
                    continue;
                }

                Point pointCen1 = pointV1.getFrameCenter();
                Point pointCen2 = pointV2.getFrameCenter();

                // Mirrors the horizontal case: a square whose middle column joins the two centres
                // from the upper point downwards.
                int _size = pointCen2.y - pointCen1.y;
                int _left = pointCen1.x - (_size / 2);
                int _top = pointCen1.y;

                ShuHuiLineView lineV = getLineVFromPool();
                lineV.setDirection(ShuHuiLineView.LineDirection.vertical);
                lineV.setLid(lid);
                lineV.setPointV1(pointV1);
                lineV.setPointV2(pointV2);
                lineV.setCkAnswer(c == 1);
                lineV.setRotation(0);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(_size, _size);
                params.leftMargin = _left;
                params.topMargin = _top;
                fl_lines.addView(lineV, params);
            }
        }


        List<List<ShGridBean>> arrGrids = levelData.getGrids();
        for (int i = 0; i < arrGrids.size(); i++) {
            for (int j = 0; j < arrGrids.get(i).size(); j++) {
                int gid = arrGrids.get(i).get(j).getGid();
                int n = arrGrids.get(i).get(j).getN();
                int c = arrGrids.get(i).get(j).getC();
                int s = arrGrids.get(i).get(j).getS();
                List<Integer> lines = arrGrids.get(i).get(j).getLines();

                // A cell with s equal to 0 gets no number view, so it takes no part in the count
                // check in checkAnsResult.
                if (s == 0) {
                    continue;
                }

                int _size = _line_size;
                int _stride = _size + _point_size;

                // Each cell sits in the gap right after a point; in the example cell (1, 2) starts
                // at x = 2 * 194 + 27 = 415, y = 194 + 27 = 221, with side 167.
                int _left = (j * _stride) + (_point_size);
                int _top = (i * _stride) + (_point_size);

                ShuHuiNumView numberV = getNumVFromPool();
                numberV.setNumber(n);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(_size, _size);
                params.leftMargin = _left;
                params.topMargin = _top;
                fl_numbers.addView(numberV, params);

                // Lines missing from fl_lines are skipped, so a cell can end up with fewer line
                // views than its data lists.
                List<ShuHuiLineView> arrLinesV = new ArrayList<>();
                for (Integer lid : lines) {
                    ShuHuiLineView lineV = findLineViewById(lid);
                    if (lineV != null){
                        arrLinesV.add(lineV);
                    }
                }

                numberV.setArrLineV(arrLinesV);
            }
        }

        ViewGroup.LayoutParams lp = fl_container.getLayoutParams();
        // The container shrinks to the board's exact size, which can be slightly smaller than the
        // width it was measured from because of integer division; the example gives 167 * 5 + 27 *
        // 6 = 997 px for both sides.
        lp.width = (_line_size * arrGrids.size()) + (_point_size * arrPoint.size());
        lp.height = lp.width;
        fl_container.setLayoutParams(lp);
    }

    private void setLevelData_fengwo(){

        int container_w = fl_container.getWidth();
        int _point_size = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 9);

        // The width, minus one point, is split into 13 equal units; a hexagon is two units wide.
        // E.g. width 1000, points 27 px: unit 973 / 13 = 74, hexagon width 148, side 85 (148 /
        // 1.732 truncated), half side 42.
        int _size_unit = (container_w - _point_size) / 13;
        int _line_size = _size_unit * 2;
        // hexagon side length derived from its width
        int _hex_side = (int)(_line_size / Math.sqrt(3));
        int _line_size_half = _hex_side / 2;

        List<List<ShPointBean>> arrPoint = levelData.getPoints();
        for (int i = 0; i < arrPoint.size(); i++) {
            for (int j = 0; j < arrPoint.get(i).size(); j++) {
                int pid = arrPoint.get(i).get(j).getPid();

                // Points step one unit across and one side plus half a side (127 px in the
                // example) down per row.
                int _left = (j * _size_unit);
                int _top = (i * (_line_size_half + _hex_side));

                // Points whose row and column share parity drop by half a side, which turns each
                // straight row into a zigzag.
                boolean ex = i % 2 == 0 ? j % 2 == 0 : j % 2 == 1;
                if (ex){
                    _top += _line_size_half;
                }

                // The last row is shifted one unit right and its zigzag reversed: even columns
                // rise and odd columns drop by half a side.
                if (i == arrPoint.size() - 1){
                    _left += _size_unit;
                    if (j % 2 == 0){
                        _top -= _line_size_half;
                    }else {
                        _top += _line_size_half;
                    }
                }

                ShuHuiPointView pointV = getPointFromPool();
                pointV.setPid(pid);
                FrameLayout.LayoutParams params =
                        new FrameLayout.LayoutParams(_point_size, _point_size);
                params.leftMargin = _left;
                params.topMargin = _top;
                fl_points.addView(pointV, params);

                pointV.setRect(_left, _top, _point_size, _point_size);
            }
        }

        int lineS1 = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 1);

        List<List<ShLineBean>> arrLine_h = levelData.getLines_h();
        for (int i = 0; i < arrLine_h.size(); i++) {
            for (int j = 0; j < arrLine_h.get(i).size(); j++) {
                int lid = arrLine_h.get(i).get(j).getLid();
                int p1 = arrLine_h.get(i).get(j).getP1();
                int p2 = arrLine_h.get(i).get(j).getP2();
                int c = arrLine_h.get(i).get(j).getC();

                ShuHuiPointView pointV1 = findPointViewById(p1);
                ShuHuiPointView pointV2 = findPointViewById(p2);
                if (pointV1 == null || pointV2 == null){
                    continue;
                }

                Point pointCen1 = pointV1.getFrameCenter();
                Point pointCen2 = pointV2.getFrameCenter();

                // Slanted edges are hex-side squares whose left edge starts at the first point's
                // centre; the top is the midpoint of the two centres' y minus half a side, which
                // centres the view vertically between the points.
                int _size = _hex_side;
                int _left = pointCen1.x;
                int _top = pointCen1.y - ((pointCen1.y - pointCen2.y) / 2) - _line_size_half;

                ShuHuiLineView lineV = getLineVFromPool();
                lineV.setDirection(ShuHuiLineView.LineDirection.horizontal);
                lineV.setLid(lid);
                lineV.setPointV1(pointV1);
                lineV.setPointV2(pointV2);
                lineV.setCkAnswer(c == 1);

                // A first point lower than the second (larger y) means the edge rises to the
                // right, so it is turned -30 degrees and nudged 1 dp up; otherwise it is turned
                // +30 degrees and nudged 1 dp down.
                if (pointCen1.y > pointCen2.y){
                    lineV.setRotation(-30);
                    _top = _top - ScreenUtils.getFitScreenSizeDp2Px(getContext(), 1);
                }else{
                    lineV.setRotation(30);
                    _top = _top + ScreenUtils.getFitScreenSizeDp2Px(getContext(), 1);
                }

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(_size, _size);
                params.leftMargin = _left;
                params.topMargin = _top;
                fl_lines.addView(lineV, params);
            }
        }

        List<List<ShLineBean>> arrLine_v = levelData.getLines_v();
        for (int i = 0; i < arrLine_v.size(); i++) {
            for (int j = 0; j < arrLine_v.get(i).size(); j++) {
                int lid = arrLine_v.get(i).get(j).getLid();
                int p1 = arrLine_v.get(i).get(j).getP1();
                int p2 = arrLine_v.get(i).get(j).getP2();
                int c = arrLine_v.get(i).get(j).getC();

                ShuHuiPointView pointV1 = findPointViewById(p1);
                ShuHuiPointView pointV2 = findPointViewById(p2);
                if (pointV1 == null || pointV2 == null){
                    continue;
                }

                Point pointCen1 = pointV1.getFrameCenter();

                // A vertical edge starts at the upper point's centre and runs one hex side down,
                // centred across by half a side; the second point's position is not used.
                int _size = _hex_side;
                int _left = pointCen1.x - _line_size_half;
                int _top = pointCen1.y;

                ShuHuiLineView lineV = getLineVFromPool();
                lineV.setDirection(ShuHuiLineView.LineDirection.vertical);
                lineV.setLid(lid);
                lineV.setPointV1(pointV1);
                lineV.setPointV2(pointV2);
                lineV.setCkAnswer(c == 1);
                lineV.setRotation(0);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(_size, _size);
                params.leftMargin = _left;
                params.topMargin = _top;
                fl_lines.addView(lineV, params);
            }
        }

        List<List<ShGridBean>> arrGrids = levelData.getGrids();
        for (int i = 0; i < arrGrids.size(); i++) {
            for (int j = 0; j < arrGrids.get(i).size(); j++) {
                int gid = arrGrids.get(i).get(j).getGid();
                int n = arrGrids.get(i).get(j).getN();
                int c = arrGrids.get(i).get(j).getC();
                int s = arrGrids.get(i).get(j).getS();
                List<Integer> lines = arrGrids.get(i).get(j).getLines();

                if (s == 0) {
                    continue;
                }

                int _size_w = _line_size;
                int _size_h = _hex_side;

                // Cells are one hexagon wide and one side tall; odd rows shift right by one unit.
                // In the example cell (1, 0) lands at x = 0 + 13 + 74 = 87, y = 127 + 13 + 42 =
                // 182.
                int _left = (j * _line_size) + (_point_size / 2);
                int _top = (i * (_hex_side + _line_size_half)) + (_point_size / 2)
                        + _line_size_half;

                if (i % 2 == 1){
                    _left += _size_unit;
                }

                ShuHuiNumView numberV = getNumVFromPool();
                numberV.setNumber(n);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(_size_w, _size_h);
                params.leftMargin = _left;
                params.topMargin = _top;
                fl_numbers.addView(numberV, params);

                List<ShuHuiLineView> arrLinesV = new ArrayList<>();
                for (Integer lid : lines) {
                    ShuHuiLineView lineV = findLineViewById(lid);
                    if (lineV != null){
                        arrLinesV.add(lineV);
                    }
                }

                numberV.setArrLineV(arrLinesV);
            }
        }

        ViewGroup.LayoutParams lp = fl_container.getLayoutParams();
        // Width covers the row count in hexagons plus half a hexagon for the shifted rows; height
        // adds half a side per row plus one. With 5 rows: 148 * 5.5 + 27 = 841 wide and 85 * 5 +
        // 42 * 6 + 27 = 704 tall.
        lp.width = (int)(_line_size * (arrGrids.size() + 0.5) + _point_size);
        lp.height = (_hex_side * arrGrids.size()) + (_line_size_half * (arrGrids.size()+1))
                + _point_size;
        fl_container.setLayoutParams(lp);
    }

    /**
     * Scans every point in fl_points on each call and returns the first with that id, or null;
     * with repeated ids, later points are never found.
     */
    private ShuHuiPointView findPointViewById(int pid){
        List<View> childList = ViewUtil.getAllChildren(fl_points, ShuHuiPointView.class);
        for (View v : childList) {
            ShuHuiPointView pointV = (ShuHuiPointView)v;
            if (pointV.getPid() == pid){
                return pointV;
            }
        }
        return null;
    }

    /**
     * Same first-match linear scan as findPointViewById, over the line layer.
     */
    private ShuHuiLineView findLineViewById(int lid){
        List<View> childList = ViewUtil.getAllChildren(fl_lines, ShuHuiLineView.class);
        for (View v : childList) {
            ShuHuiLineView lineV = (ShuHuiLineView)v;
            if (lineV.getLid() == lid){
                return lineV;
            }
        }
        return null;
    }

    /**
     * Every view is detached from its layer and queued for reuse; line views also have their
     * status reset on the way.
     */
    public void clearBoard(){
        List<View> childList = ViewUtil.getAllChildren(fl_points, ShuHuiPointView.class);
        for (View v : childList) {
            ShuHuiPointView pointV = (ShuHuiPointView)v;
            releasePointVToPool(pointV);
        }

        childList = ViewUtil.getAllChildren(fl_lines, ShuHuiLineView.class);
        for (View v : childList) {
            ShuHuiLineView lineV = (ShuHuiLineView)v;
            releaseLineVToPool(lineV);
        }

        childList = ViewUtil.getAllChildren(fl_numbers, ShuHuiNumView.class);
        for (View v : childList) {
            ShuHuiNumView numberV = (ShuHuiNumView)v;
            releaseNumVToPool(numberV);
        }
    }

    /**
     * Unselects every line without touching the layout, timer or pools.
     */
    public void resetBoard(){

        List<View> childList = ViewUtil.getAllChildren(fl_lines, ShuHuiLineView.class);
        for (View v : childList) {
            ShuHuiLineView lineV = (ShuHuiLineView)v;
            lineV.setStatus(ShuHuiLineView.LineStatus.UnSelect);
        }
    }


    /**
     * The view must still have a parent here; releasing a view that is already detached would cast
     * and use a null parent.
     */
    private void releasePointVToPool(ShuHuiPointView pointV){
        ViewGroup vg = (ViewGroup) pointV.getParent();
        vg.removeView(pointV);

        arrPointsPool.add(pointV);
    }

    private void releaseLineVToPool(ShuHuiLineView lineV){
        ViewGroup vg = (ViewGroup) lineV.getParent();
        vg.removeView(lineV);

        arrLinesPool.add(lineV);

        // Pooled lines return unselected, so a reused line never carries a selection or a hint
        // into the next level.
        lineV.setStatus(ShuHuiLineView.LineStatus.UnSelect);
    }

    private void releaseNumVToPool(ShuHuiNumView numV){
        ViewGroup vg = (ViewGroup) numV.getParent();
        vg.removeView(numV);

        arrNumsPool.add(numV);
    }

    List<ShuHuiPointView> arrPointsPool;
    /**
     * Takes the oldest pooled view first and creates a new one only when the pool is empty; the
     * pool list is created on first use.
     */
    private ShuHuiPointView getPointFromPool(){
        if (arrPointsPool == null){
            arrPointsPool = new ArrayList<>();
        }

        ShuHuiPointView pointV = null;
        if (arrPointsPool.size() > 0){
            pointV = arrPointsPool.get(0);
            arrPointsPool.remove(pointV);
        }else{
            pointV = new ShuHuiPointView(getContext());
        }
        return pointV;
    }

    List<ShuHuiLineView> arrLinesPool;
    private ShuHuiLineView getLineVFromPool(){
        if (arrLinesPool == null){
            arrLinesPool = new ArrayList<>();
        }

        ShuHuiLineView lineV = null;
        if (arrLinesPool.size() > 0){
            lineV = arrLinesPool.get(0);
            arrLinesPool.remove(lineV);
        }else{
            // The type and the status listener are set only when a line is first created; a pooled
            // line keeps what it was given then, so every line view routes status changes to
            // checkAnsResult.
            lineV = new ShuHuiLineView(getContext());
            lineV.setMtype(mtype);
            lineV.setmOnStatusChanged(new ShuHuiLineView.IOnStatusChanged() {
                @Override
                public void onChanged(ShuHuiLineView.LineStatus status) {
                    //根据状态变化来判定游戏是否完成
                    checkAnsResult();
                }
            });
        }
        return lineV;
    }

    List<ShuHuiNumView> arrNumsPool;
    private ShuHuiNumView getNumVFromPool(){
        if (arrNumsPool == null){
            arrNumsPool = new ArrayList<>();
        }

        ShuHuiNumView numberV = null;
        if (arrNumsPool.size() > 0){
            numberV = arrNumsPool.get(0);
            // The completion animation leaves number views scaled to 0.3 and rotated, so reused
            // ones are restored before being shown again.
            numberV.setScaleX(1f);
            numberV.setScaleY(1f);
            numberV.setRotation(0);
            arrNumsPool.remove(numberV);
        }else{
            numberV = new ShuHuiNumView(getContext());
            numberV.setTextColor(Color.parseColor("#b8852f"));
            numberV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            numberV.setGravity(Gravity.CENTER);
        }
        return numberV;
    }

    /**
     * Solved means two things: every number cell has exactly as many selected lines as its number,
     * and all selected lines form a single closed loop.
     */
    private void checkAnsResult(){
        //step 1.
        List<View> childList = ViewUtil.getAllChildren(fl_numbers, ShuHuiNumView.class);
        for (View v : childList) {
            ShuHuiNumView numberV = (ShuHuiNumView)v;
            List<ShuHuiLineView> arrLinesV = numberV.getArrLineV();

            int lineSelectedCounter = 0;
            for (ShuHuiLineView lineV : arrLinesV) {
                if (lineV.getStatus() == ShuHuiLineView.LineStatus.Selected){
                    lineSelectedCounter++;
                }
            }
            // One mismatched cell is enough to stop checking; nothing is reported back.
            if (lineSelectedCounter != numberV.getNumber()){
                //前提没有完成
                return;
            }
        }

        //step 2.
        List<ShuHuiLineView> arrLineSelected = new ArrayList<>();

        childList = ViewUtil.getAllChildren(fl_lines, ShuHuiLineView.class);
        for (View v : childList) {
            ShuHuiLineView lineV = (ShuHuiLineView)v;
            if (lineV.getStatus() == ShuHuiLineView.LineStatus.Selected){
                arrLineSelected.add(lineV);
            }
        }

        //step 2.1
        if (arrLineSelected.size() == 0){
            return;
        }

        //setp 2.2 查询线段的闭合属性
        if (!searchNextLinkLine(arrLineSelected, new ArrayList<ShuHuiPointView>())){
            return;
        }
        //step 2.2.1 非闭合状态
        if (arrLineSelected.size() > 0){
            return;
        }

        //step 3.冻结界面
        setBoardUserInteractionEnabled(false);
        cancleAddGameTime();

        // Each number shrinks to 30% and spins a full turn over the same 500 ms, all played
        // together.
        List<Animator> arrAni = new ArrayList<>();
        childList = ViewUtil.getAllChildren(fl_numbers, ShuHuiNumView.class);
        for (View v : childList) {
            ShuHuiNumView numberV = (ShuHuiNumView)v;

            ObjectAnimator ani = ObjectAnimator.ofFloat(numberV, "scaleX", 1f, 0.3f);
            ani.setDuration(500);
            ani.setInterpolator(new LinearInterpolator());
            arrAni.add(ani);

            ani = ObjectAnimator.ofFloat(numberV, "scaleY", 1f, 0.3f);
            ani.setDuration(500);
            ani.setInterpolator(new LinearInterpolator());
            arrAni.add(ani);

            ani = ObjectAnimator.ofFloat(numberV, "rotation", 0f, 360f);
            ani.setDuration(500);
            ani.setInterpolator(new LinearInterpolator());
            arrAni.add(ani);
        }

        AnimatorSet aniSet = new AnimatorSet();
        aniSet.playTogether(arrAni);
        aniSet.start();

        // onSuccess fires only after the whole set ends, with the seconds frozen above.
        aniSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);

                if (mOnBoardComplete != null){
                    mOnBoardComplete.onSuccess(spendSec);
                }
            }
        });
    }

    /**
     * Recursive loop walk that consumes arrLineSelected, one level per linked line. Example with
     * lines A-B, B-C, C-D, D-A: start gives [A, B]; then B-C adds C, C-D adds D, D-A adds A; first
     * and last are both A, so it returns true with the list empty.
     */
    private boolean searchNextLinkLine(List<ShuHuiLineView> arrLineSelected,
                                    List<ShuHuiPointView> arrLinkedPoint){
        if (arrLinkedPoint.size() == 0){
            // The first call needs at least one selected line; checkAnsResult returns earlier when
            // there is none.
            ShuHuiLineView lineV = arrLineSelected.get(0);

            arrLinkedPoint.add(lineV.getPointV1());
            arrLinkedPoint.add(lineV.getPointV2());

            arrLineSelected.remove(lineV);

            return searchNextLinkLine(arrLineSelected, arrLinkedPoint);
        }else{
            ShuHuiPointView lastPointV = arrLinkedPoint.get(arrLinkedPoint.size() - 1);

            ShuHuiLineView linkedLineV = null;
            for (ShuHuiLineView lineV : arrLineSelected) {
                // Takes the first remaining line that touches the chain's open end; at a branch
                // the choice depends on list order.
                if (lineV.getPointV1() == lastPointV || lineV.getPointV2() == lastPointV){
                    linkedLineV = lineV;
                    break;
                }
            }

            // A dead end (no selected line touches the open end) means the chain cannot close, so
            // the selection is not a loop.
            if (linkedLineV == null){
                return false;
            }

            if (linkedLineV.getPointV1() == lastPointV){
                arrLinkedPoint.add(linkedLineV.getPointV2());
            }else if (linkedLineV.getPointV2() == lastPointV){
                arrLinkedPoint.add(linkedLineV.getPointV1());
            }

            arrLineSelected.remove(linkedLineV);

            // The chain is closed as soon as it returns to its starting point, even if other
            // selected lines remain.
            if (arrLinkedPoint.get(0) == arrLinkedPoint.get(arrLinkedPoint.size() - 1)){
                return true;
            }

            return searchNextLinkLine(arrLineSelected, arrLinkedPoint);
        }
    }

    /**
     * Only toggles the enabled state of the line layer and the tool bar.
     */
    private void setBoardUserInteractionEnabled(boolean enabled){
        fl_lines.setEnabled(enabled);
        ll_tools.setEnabled(enabled);
    }

    public AntiShake mAntiShake = new AntiShake();
    public CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };

    protected void onPageViewClick(View v) {
        // A true result from mAntiShake.check drops the click.
        if (mAntiShake.check(v)) return;
        int id = v.getId();
        if (id == R.id.btn_reset) {
            resetBoard();
        } else if (id == R.id.btn_tips) {
            clickTips();
        }
    }

    /**
     * The hint marks every answer line that the player has not selected; selected lines, including
     * wrong ones, are left as they are.
     */
    private void clickTips(){
        Runnable runable = new Runnable() {
            @Override
            public void run() {
                List<View> childList = ViewUtil.getAllChildren(fl_lines, ShuHuiLineView.class);
                for (View v : childList) {
                    ShuHuiLineView lineV = (ShuHuiLineView)v;
                    if (lineV.isCkAnswer() &&
                            lineV.getStatus() == ShuHuiLineView.LineStatus.UnSelect){
                        lineV.setStatus(ShuHuiLineView.LineStatus.Tips);
                    }
                }
            }
        };

        // A hidden ad badge applies the hint at once; otherwise an ad is played under the key
        // "tips_" plus the current type, and the hint is applied only in playSuccess, so a failed
        // ad gives no hint.
        if(iv_tips_ad.getVisibility() == GONE){
            runable.run();
        }else{
            AdManager.getInstance().playJlAd(getContext(), "tips_" + mtype, new AdPlayUtil.AdPlayStatus() {
                @Override
                public void playShow(AdShowBean adShowBean) { }

                @Override
                public void playFailed(AdErrorBean adErrorBean) { }

                @Override
                public void playSuccess(AdSuccessBean adSuccessBean) {
                    runable.run();
                }
            });
        }
    }

}
