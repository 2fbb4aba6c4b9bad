/*
 * Lays out a board of equal square cells inside a FrameLayout and fills them from level data.
 * showGrids sizes the container, then places one cell per position. It reuses cell views kept in
 * mListAllRecyclerGrids from earlier calls and inflates new ones only when the board grows. It
 * then writes each cell's clue from the nested data list. The returned beans are the same objects
 * held in the pool, so a later call resets them.
 */
package com.lz.sddr.activity.shufang;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lz.sddr.R;
import com.lz.sddr.bean.SfGridBean;
import com.lz.sddr.bean.SfLevelBean;
import com.lz.sddr.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

//计算每个格子的尺寸和位置，创建格子,格子里面填写数字
public class ShuFangGridsShowAdapter {

    private FrameLayout mFrameGridsContainer;
    /**
     * Pool of cells kept across calls; entry i is always reused for board position i, so only
     * positions beyond the largest board built so far need inflating.
     */
    private  List<SfGridBean> mListAllRecyclerGrids;
    private Context mContext;
    private final static int color_grid_normal = Color.parseColor("#464646");
    private final static int color_grid_wenhao = Color.parseColor("#a1a1a1");

    public ShuFangGridsShowAdapter(Context context,FrameLayout frameLayout){
        mContext = context;
        mListAllRecyclerGrids = new ArrayList<>();
        mFrameGridsContainer = frameLayout;
    }


    //层数， 每层格子数量，每个格子边长，格子间隙
    //创建所有格子，格子显示数字
    public List<SfGridBean> showGrids(int mRows, int mColumns, int mGrid_width, int mGrid_gap, int leftMargin,
                                      List<List<SfLevelBean.LevelDataBean>> datas){

        // Returns null rather than an empty list when there is no container or a dimension is not
        // positive, so callers must check for null.
        if(mFrameGridsContainer == null){
            return null;
        }

        if(mRows <= 0 || mColumns <= 0){
            return null;
        }

        List<SfGridBean> gridsResult = new ArrayList<>();

        //删除所有子view
        mFrameGridsContainer.removeAllViews();

        // The cast requires the container to sit in a FrameLayout parent. Its size is the cells
        // plus the gaps between them: 4 columns of 50 px with 5 px gaps give 4*50 + 3*5 = 215 px.
        ViewGroup.LayoutParams lp = mFrameGridsContainer.getLayoutParams();
        FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) lp;
        frameLayoutParams.leftMargin = leftMargin;
        frameLayoutParams.width = mColumns * mGrid_width  + (mColumns-1) * mGrid_gap;
        frameLayoutParams.height = mRows * mGrid_width  + (mRows-1) * mGrid_gap;
        mFrameGridsContainer.setLayoutParams(frameLayoutParams);

        for(int i=0;i<mRows*mColumns;i++) {

            int rowIndex = i / mColumns;
            int cowIndex = i % mColumns;

            SfGridBean recycle = null;

            if(i < mListAllRecyclerGrids.size()){
                recycle = mListAllRecyclerGrids.get(i);
            }else {
                recycle = new SfGridBean();
                View grid = View.inflate(mContext, R.layout.view_grid_sf, null);
                recycle.setGridView(grid);
                mListAllRecyclerGrids.add(recycle);
            }

            // Each reused cell is reset to unselected, with the normal background, normal text
            // colour and empty text, because it may still carry a number or question-mark style
            // from the previous board.
            recycle.setSelected(false);
            recycle.setCowIndex(cowIndex);
            recycle.setRowIndex(rowIndex);

            View gridView = recycle.getGridView();
            // A recycled view is still attached to the old board, and adding a view that already
            // has a parent throws, so it is detached first.
            ViewParent parent = gridView.getParent();
            if (parent != null) {
                ViewGroup vp = (ViewGroup) parent;
                vp.removeView(gridView);
            }

            FrameLayout mGridNews = gridView.findViewById(R.id.fl_grid);
            mGridNews.setBackgroundResource(R.drawable.sf_bg_grid_normal);
            GradientDrawable gd = (GradientDrawable) mGridNews.getBackground();
            gd.setCornerRadius(ScreenUtils.getFitScreenSizeDp2Px(mContext,5));
            mGridNews.setBackground(gd);
            TextView mGridNumShowItem = gridView.findViewById(R.id.tv_grid);
            // Text size is 27/53 of the cell width in integer pixels, so a 106 px cell gets 54 px
            // text.
            mGridNumShowItem.setTextSize(TypedValue.COMPLEX_UNIT_PX,mGrid_width * 27 / 53);
            mGridNumShowItem.setTextColor(color_grid_normal);
            mGridNumShowItem.setText("");

            ViewGroup.LayoutParams gridParmas = new FrameLayout.LayoutParams(mGrid_width, mGrid_width);
            FrameLayout.LayoutParams frameLayoutParams3 = (FrameLayout.LayoutParams) gridParmas;
            int unitWidth = mGrid_width + mGrid_gap;
            // Cells are placed by margins, one cell width plus gap per step: with 50 px cells and
            // 5 px gaps, column 2 starts 110 px from the left.
            frameLayoutParams3.leftMargin = unitWidth * cowIndex;
            frameLayoutParams3.topMargin = rowIndex * unitWidth;
            mFrameGridsContainer.addView(gridView, gridParmas);

            gridsResult.add(recycle);

        }

        //处理格子的数据
        for(int i=0;i<datas.size();i++){
            //不能超过矩形九宫格格子的数量
            List<SfLevelBean.LevelDataBean> rowData = datas.get(i);
            if(rowData == null){
                continue;
            }
            for(int j=0;j<rowData.size();j++){
                // Data row i, entry j maps to the flat cell index i*mColumns + j; once that index
                // passes the last cell, the rest of the row is skipped.
                int girdsIndex = i*mColumns + j;
                if(girdsIndex >= gridsResult.size()){ //超过可选择的格子了，
                    break;
                }
                SfGridBean gridBean = gridsResult.get(girdsIndex);

                View gridView = gridBean.getGridView();
                TextView mGridNumShowItem = gridView.findViewById(R.id.tv_grid);
                FrameLayout mGridNews = gridView.findViewById(R.id.fl_grid);

                SfLevelBean.LevelDataBean levelDatas = rowData.get(j);

                int grid_type = levelDatas.getGrid_type();
                int piece_grid_cnt = levelDatas.getPiece_grid_cnt();
                int piece_id = levelDatas.getPiece_id();
                // Type 1 shows the piece's cell count, and type 2 shows a grey question mark on
                // the alternate background. Any other type leaves the cell blank, and all three
                // values are stored on the bean either way.
                if (grid_type == 1) {
                    mGridNumShowItem.setText("" + piece_grid_cnt);
                } else if (grid_type == 2) {
                    mGridNumShowItem.setText("?");
                    mGridNumShowItem.setTextColor(color_grid_wenhao);
                    mGridNews.setBackgroundResource(R.drawable.sf_bg_grid_wenhao);
                    GradientDrawable gd = (GradientDrawable) mGridNews.getBackground();
                    gd.setCornerRadius(ScreenUtils.getFitScreenSizeDp2Px(mContext,5));
                    mGridNews.setBackground(gd);
                }

                gridBean.setGrid_type(grid_type);
                gridBean.setPiece_grid_cnt(piece_grid_cnt);
                gridBean.setPiece_id(piece_id);
            }
        }

        return gridsResult;
    }

}
