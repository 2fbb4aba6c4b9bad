/*
 * Draws dashed outlines around areas of a square grid of cells, with each outline set slightly
 * inside the area's outer boundary. setSizeParams must run first: it stores the cell count per
 * side and the pixel sizes that the coordinate helpers use. drawXuXian builds one Path per area.
 * It keeps only the cell edges that are not shared inside the area, walks them corner to corner,
 * and turns each corner id into an inset pixel point with transformDot. select marks the paths
 * that hold a tapped cell, and onDraw strokes every stored path in the selected or normal style.
 */
package com.lz.sddr.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.lz.sddr.R;
import com.lz.sddr.bean.Dot;
import com.lz.sddr.bean.LevelDataBean;
import com.lz.sddr.bean.Line;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.utils.ScreenUtils;
import com.lz.sddr.view.shashoushudu.ShaShouShuDuGrid;

import java.util.ArrayList;
import java.util.List;

public class XuXianView extends View {

  /**
   * Cells per row and column. Only 4, 6 and 9 are drawn; drawXuXian returns early for any other
   * value. Cell (r, c) is read from index r * mIntGongType + c.
   */
  private int mIntGongType;
  private int mIntGridBlodLineWidth;//边框粗线宽度
  /**
   * Width of one cell in pixels. onDraw draws nothing while this is 0 or less, so nothing shows
   * until setSizeParams has run.
   */
  private int mIntGridSize;
  private int mIntGridSmallLineWidth;
  /**
   * Starting dash colours. They are used until setXuXianBySkin replaces them after the first
   * drawXuXian or select.
   */
  private int mIntNormalColor = Color.parseColor("#626362");
  private int mIntSelectColor = Color.parseColor("#2f8483");
  /**
   * One entry per area that has boundary lines, in the order the areas were given. It is filled by
   * drawXuXian, emptied by clear, and read by onDraw and select.
   */
  private List<XuXianKuangBean> mListPath = new ArrayList<>();
  private Paint mPaint = new Paint();
  private int mIntXuXianGridPadding;

  public XuXianView(Context context) {
    this(context, null);
  }

  public XuXianView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Sets the shared paint to 1 dp strokes with a 3 dp on, 3 dp off dash. onDraw resets these
   * values for each path anyway.
   */
  public XuXianView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mPaint.setStyle(Paint.Style.STROKE);
    mPaint.setColor(mIntNormalColor);
    mPaint.setStrokeWidth(ScreenUtils.getFitScreenSizeDp2Px(context, 1));
    mPaint.setPathEffect(new DashPathEffect(new float[]{
        ScreenUtils.getFitScreenSizeDp2Px(context, 3),
        ScreenUtils.getFitScreenSizeDp2Px(context, 3)}, 0));
  }

  /**
   * Must be called before drawXuXian, because the type check and all coordinate maths read these
   * fields. The inset padding is fixed here at 3 dp in pixels.
   */
  public void setSizeParams(int total3X3SizeAVG, int total3X3BlockLineWidth,
      int total3X3lineWidth, int intGongType) {
    mIntGongType = intGongType;
    mIntGridSize = total3X3SizeAVG;
    mIntGridBlodLineWidth = total3X3BlockLineWidth;
    mIntGridSmallLineWidth = total3X3lineWidth;
    mIntXuXianGridPadding = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 3);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // No size has been set yet, so the coordinate maths would be meaningless.
    if (mIntGridSize <= 0) {
      return;
    }
    if (mListPath != null) {
      // The single paint is reused for every path, so colour, width and dash are set again each
      // time. Otherwise a selected style would carry over to the next path.
      for (XuXianKuangBean bean : mListPath) {
        Path path = bean.getmPath();

        boolean select = bean.isSelect();
        DashPathEffect dashPathEffect;
        if (select) {
          // Selected outlines get longer 6 dp dashes with 3 dp gaps, a 3 dp stroke and the select
          // colour. Unselected ones use 3/3 dp dashes at 1 dp.
          dashPathEffect = new DashPathEffect(new float[]{
              ScreenUtils.getFitScreenSizeDp2Px(getContext(), 6),
              ScreenUtils.getFitScreenSizeDp2Px(getContext(), 3)}, 0);
          mPaint.setColor(mIntSelectColor);
          mPaint.setStrokeWidth(ScreenUtils.getFitScreenSizeDp2Px(getContext(), 3));
        } else {
          dashPathEffect = new DashPathEffect(new float[]{
              ScreenUtils.getFitScreenSizeDp2Px(getContext(), 3),
              ScreenUtils.getFitScreenSizeDp2Px(getContext(), 3)}, 0);
          mPaint.setColor(mIntNormalColor);
          mPaint.setStrokeWidth(ScreenUtils.getFitScreenSizeDp2Px(getContext(), 1));
        }
        mPaint.setPathEffect(dashPathEffect);
        canvas.drawPath(path, mPaint);
      }
    }
  }

  /**
   * Rebuilds all outlines from the given cells and areas, then refreshes colours and redraws.
   * gridList must hold at least mIntGongType * mIntGongType cells in row-major order. Each area's
   * r and c must stay inside that range, or get throws.
   */
  public void drawXuXian(List<ShaShouShuDuGrid> gridList, List<LevelDataBean.AreasBean> areas) {
    if (mIntGongType != 4 && mIntGongType != 6 && mIntGongType != 9) {
      return;
    }
    if (gridList == null || areas == null) {
      return;
    }
    if (mListPath == null) {
      return;
    } else {
      // Old outlines are dropped only after the checks pass, so a rejected call leaves the
      // previous outlines on screen.
      mListPath.clear();
    }

    List<List<ShaShouShuDuGrid>> listGridsList = new ArrayList<>();
    List<List<Line>> linesList = new ArrayList<>();
    for (LevelDataBean.AreasBean bean : areas) {
      if (bean == null) {
        continue;
      }
      List<LevelDataBean.AreasBean.GridsBean> gridsBeanList = bean.getGrids();
      if (gridsBeanList != null && gridsBeanList.size() > 0) {
        //去重，除去同一区域相邻且重复的line
        List<Line> lineList = new ArrayList<>();
        for (int i = 0; i < gridsBeanList.size(); i++) {
          LevelDataBean.AreasBean.GridsBean gridsBean = gridsBeanList.get(i);
          if (gridsBean == null) {
            continue;
          }
          int r = gridsBean.getR();
          int c = gridsBean.getC();
          // Row-major lookup. With mIntGongType 9, r = 2 and c = 3 give index 21.
          ShaShouShuDuGrid grid = gridList.get(r * mIntGongType + c);
          Line leftLine = grid.getLeftLine();
          Line topLine = grid.getTopLine();
          Line rightLine = grid.getRightLine();
          Line bottomLine = grid.getBottomLine();

          // Each edge is toggled in and out of the list. Two cells side by side in one area give
          // the same edge as the first cell's right line and the second cell's left line (matched
          // by equals). So the first sight adds it and the second removes it and marks it hidden.
          // Only the area's outer edges remain, marked shown. transformDot's three-cell case later
          // reads these show flags.
          if (lineList.contains(leftLine)) {
            leftLine.setShow(false);
            lineList.remove(leftLine);
          } else {
            leftLine.setShow(true);
            lineList.add(leftLine);
          }

          if (lineList.contains(topLine)) {
            topLine.setShow(false);
            lineList.remove(topLine);
          } else {
            topLine.setShow(true);
            lineList.add(topLine);
          }

          if (lineList.contains(rightLine)) {
            rightLine.setShow(false);
            lineList.remove(rightLine);
          } else {
            rightLine.setShow(true);
            lineList.add(rightLine);
          }

          if (lineList.contains(bottomLine)) {
            bottomLine.setShow(false);
            lineList.remove(bottomLine);
          } else {
            bottomLine.setShow(true);
            lineList.add(bottomLine);
          }
        }
        // linesList and listGridsList are filled together and only for areas with a non-empty cell
        // list, so index i refers to the same area in both.
        linesList.add(lineList);

        //将同一区域内的grid对象放到新的集合中
        List<ShaShouShuDuGrid> tempList = new ArrayList<>();
        for (LevelDataBean.AreasBean.GridsBean gridsBean : gridsBeanList) {
          if (gridsBean == null) {
            continue;
          }
          int r = gridsBean.getR();
          int c = gridsBean.getC();
          ShaShouShuDuGrid grid = gridList.get(r * mIntGongType + c);
          tempList.add(grid);
        }
        listGridsList.add(tempList);
      }
    }

    //转换坐标
    for (int i = 0; i < linesList.size(); i++) {
      List<Line> lineList = linesList.get(i);
      List<ShaShouShuDuGrid> gridsList = listGridsList.get(i);
      // An area whose cell entries were all null has no edges and gets no path.
      if (lineList == null || lineList.size() <= 0) {
        continue;
      }
      Path path = new Path();
      XuXianKuangBean bean = new XuXianKuangBean();
      bean.setmListGrids(gridsList);
      // The walk starts at the first remaining edge, drawn from its dot1 to its dot2.
      Line originLine = lineList.get(0);
      Dot originDot1 = originLine.getDot1();
      Dot rightDot1 = originLine.getDot2();

      float[] originDot1Float = transformDot(gridsList, originDot1);
      float[] rightDot1Float = transformDot(gridsList, rightDot1);
      path.moveTo(originDot1Float[0], originDot1Float[1]);
      path.lineTo(rightDot1Float[0], rightDot1Float[1]);

      Dot preDot = rightDot1;
      Line preLine = originLine;
      // Walks the boundary one edge at a time. At each step it picks the last edge in the list
      // that touches preDot, other than the edge just drawn and the starting edge, and goes to
      // that edge's other end. Once the walk reaches the starting dot again, the only touching
      // edges are the starting edge and the one just drawn. Both are skipped, framLine stays null
      // and the loop ends, so the last lineTo closes the outline.
      while (true) {
        //从剩余的线中筛选出最后一条包含preDot的线
        Line framLine = null;
        for (Line line : lineList) {
          // Dots and lines are compared by identity here, while the dedup above used equals.
          if (line.getDot1() == preDot || line.getDot2() == preDot) {
            if (line == preLine || line == originLine) {
              continue;
            }
            framLine = line;
          }
        }

        if (framLine != null) {
          Dot nextDot;
          if (framLine.getDot1() == preDot) {
            nextDot = framLine.getDot2();
          } else {
            nextDot = framLine.getDot1();
          }
          float[] nextDotFloat = transformDot(gridsList, nextDot);
          path.lineTo(nextDotFloat[0], nextDotFloat[1]);
          preDot = nextDot;
          preLine = framLine;
        } else {
          break;
        }
      }

      bean.setmPath(path);
      mListPath.add(bean);
    }

    // Colours are refreshed before invalidate, so the next onDraw uses the current skin.
    setXuXianBySkin();
    this.invalidate();
  }

  /**
   * 找到可以用于绘制的坐标点
   *
   * @param gridList 同一区域内的grid对象集合
   * @param currDot 要找到对应坐标的点
   */
  private float[] transformDot(List<ShaShouShuDuGrid> gridList, Dot currDot) {
    // Corner ids number a (mIntGongType + 1) by (mIntGongType + 1) lattice row by row. With
    // mIntGongType 9, id 23 gives row 2 and column 3. That point is placed at the centre of the
    // matching grid line and then pushed inward by the line width plus padding. The push direction
    // depends on how many of the area's cells share the corner.
    float[] result = new float[2];
    int mIntGongTypePlus1 = mIntGongType + 1;
    int id = currDot.getId();
    int row = id / mIntGongTypePlus1;
    int column = id % mIntGongTypePlus1;
    float floatX = getDotXFloat(column);
    float floatY = getDotYFloat(row);
    // With a bold width of 4 px and padding of 3 px, each inset step moves the point 7 px.
    int tempOffset = mIntGridBlodLineWidth + mIntXuXianGridPadding;
    //遍历所有grid，找到currDot所在的grid 集合
    List<ShaShouShuDuGrid> containDotInBianKuangGrids = getContainDotInBianKuangGrids(gridList,
        currDot);
    // If no cell of the area, or all four, share the corner, the point stays on the line centre.
    if (containDotInBianKuangGrids != null) {
      //含有一个grid的话，根据currdot的具体位置确定坐标
      if (containDotInBianKuangGrids.size() == 1) {
        ShaShouShuDuGrid grid = containDotInBianKuangGrids.get(0);
        if (grid.getLeftTopDot() == currDot) {
          floatX += tempOffset;
          floatY += tempOffset;
        }

        if (grid.getRightTopDot() == currDot) {
          floatX -= tempOffset;
          floatY += tempOffset;
        }

        if (grid.getLeftBottomDot() == currDot) {
          floatX += tempOffset;
          floatY -= tempOffset;
        }

        if (grid.getRightBottomDot() == currDot) {
          floatX -= tempOffset;
          floatY -= tempOffset;
        }
      }

      //只有集合中有两个grid包含currDot，说明这个grid有两侧有边框，非中心块，边角放
      if (containDotInBianKuangGrids.size() == 2) {
        ShaShouShuDuGrid gridLeft = containDotInBianKuangGrids.get(0);
        Line girdLeftleftLine = gridLeft.getLeftLine();
        Line girdLeftrightLine = gridLeft.getRightLine();
        Line girdLefttopLine = gridLeft.getTopLine();
        Line girdLeftbottomLine = gridLeft.getBottomLine();

        ShaShouShuDuGrid gridRight = containDotInBianKuangGrids.get(1);
        Line girdRightleftLine = gridRight.getLeftLine();
        Line girdRightrightLine = gridRight.getRightLine();
        Line girdRighttopLine = gridRight.getTopLine();
        Line girdRightbottomLine = gridRight.getBottomLine();

        if (girdLeftleftLine.isContainDot(currDot) && girdRightleftLine.isContainDot(currDot)) {
          floatX = floatX + tempOffset;
        }

        if (girdLeftrightLine.isContainDot(currDot) && girdRightrightLine.isContainDot(currDot)) {
          floatX = floatX - tempOffset;
        }

        if (girdLefttopLine.isContainDot(currDot) && girdRighttopLine.isContainDot(currDot)) {
          floatY = floatY + tempOffset;
        }

        if (girdLeftbottomLine.isContainDot(currDot) && girdRightbottomLine
            .isContainDot(currDot)) {
          floatY = floatY - tempOffset;
        }
      }

      // Three cells means an inner (notched) corner. The cell whose four edges at this dot are all
      // hidden is the one diagonally opposite the missing cell. The point moves diagonally into
      // it, which is where the two inset boundary lines cross.
      if (containDotInBianKuangGrids.size() == 3) {
        ShaShouShuDuGrid currGrid = null;
        for (ShaShouShuDuGrid grid : containDotInBianKuangGrids) {
          Line left = grid.getLeftLine();
          Line top = grid.getTopLine();
          Line right = grid.getRightLine();
          Line bottom = grid.getBottomLine();

          //找出该grid没有显示更多边框
          if (!(left.isContainDot(currDot) && left.isShow()) &&
              !(top.isContainDot(currDot) && top.isShow()) &&
              !(right.isContainDot(currDot) && right.isShow()) &&
              !(bottom.isContainDot(currDot) && bottom.isShow())) {
            currGrid = grid;
            break;
          }
        }

        if (currGrid != null) {
          Line left = currGrid.getLeftLine();
          Line top = currGrid.getTopLine();
          Line right = currGrid.getRightLine();
          Line bottom = currGrid.getBottomLine();

          // The two edges of currGrid that meet at the dot show which corner of that cell it is,
          // and so which way to move.
          if (left.isContainDot(currDot) && top.isContainDot(currDot)) {
            floatX += tempOffset;
            floatY += tempOffset;
          } else if (top.isContainDot(currDot) && right.isContainDot(currDot)) {
            floatX -= tempOffset;
            floatY += tempOffset;
          } else if (right.isContainDot(currDot) && bottom.isContainDot(currDot)) {
            floatX -= tempOffset;
            floatY -= tempOffset;
          } else if (bottom.isContainDot(currDot) && left.isContainDot(currDot)) {
            floatX += tempOffset;
            floatY -= tempOffset;
          }
        }
      }
    }
    result[0] = floatX;
    result[1] = floatY;
    return result;
  }

  /**
   * 找到包含点的grid集合
   *
   * @param gridList 集合
   * @param currDot 点
   */
  private List<ShaShouShuDuGrid> getContainDotInBianKuangGrids(List<ShaShouShuDuGrid> gridList,
      Dot currDot) {
    // Returns null for null or empty input. Otherwise it returns the cells that have currDot as
    // one of their four corners, compared by identity, which is between zero and four cells.
    if (gridList == null || currDot == null) {
      return null;
    }
    if (gridList.size() <= 0) {
      return null;
    }

    List<ShaShouShuDuGrid> list = new ArrayList<>();
    for (ShaShouShuDuGrid grid : gridList) {
      Dot leftTopDot = grid.getLeftTopDot();
      Dot leftBottomDot = grid.getLeftBottomDot();
      Dot rightBottomDot = grid.getRightBottomDot();
      Dot rightTopDot = grid.getRightTopDot();
      if (leftTopDot == currDot
          || leftBottomDot == currDot
          || rightBottomDot == currDot
          || rightTopDot == currDot) {
        list.add(grid);
      }
    }
    return list;
  }

  /**
   * grid中的x轴坐标
   */
  private float getDotXFloat(int column) {
    // Returns the x pixel of the centre of the vertical grid line at this column. Box borders are
    // bold and the other lines are thin. Columns with no matching branch, and any unsupported
    // type, return 0. Example for type 9 with a bold width of 4, cell size 30 and thin width 1:
    // column 0 is at 2, column 3 at 4+90+2+2 = 98, and column 4 at 4+120+3+0.5+3 = 130.5. That
    // adds one bold-minus-thin step for the bold line passed at column 3.
    float floatX = 0;
    if (mIntGongType == 9) {
      if (column == 0) {
        floatX = 0.5f * mIntGridBlodLineWidth;
      } else if (column < 3) {
        floatX = mIntGridBlodLineWidth
            + mIntGridSize * column
            + mIntGridSmallLineWidth * (column - 1)
            + 0.5f * mIntGridSmallLineWidth;
      } else if (column == 3) {
        floatX = mIntGridBlodLineWidth
            + mIntGridSize * 3
            + mIntGridSmallLineWidth * 2
            + 0.5f * mIntGridBlodLineWidth;
      } else if (column < 6) {
        floatX = mIntGridBlodLineWidth
            + mIntGridSize * column
            + mIntGridSmallLineWidth * (column - 1)
            + 0.5f * mIntGridSmallLineWidth
            + (mIntGridBlodLineWidth - mIntGridSmallLineWidth);
      } else if (column == 6) {
        floatX = mIntGridBlodLineWidth
            + mIntGridSize * 6
            + mIntGridSmallLineWidth * 5
            + 0.5f * mIntGridBlodLineWidth
            + (mIntGridBlodLineWidth - mIntGridSmallLineWidth);
      } else if (column >= 9) {
        if (column == 9) {
          floatX = mIntGridBlodLineWidth
              + mIntGridSize * 9
              + mIntGridSmallLineWidth * 8
              + 0.5f * mIntGridBlodLineWidth
              + (mIntGridBlodLineWidth - mIntGridSmallLineWidth) * 2;
        }
      } else {
        floatX = mIntGridBlodLineWidth
            + mIntGridSize * column
            + mIntGridSmallLineWidth * (column - 1)
            + 0.5f * mIntGridSmallLineWidth
            + (mIntGridBlodLineWidth - mIntGridSmallLineWidth) * 2;
      }
    }
    // For type 6, columns follow boxes three cells wide (bold lines at 0, 3 and 6), which matches
    // the y layout only in part. Only columns 0 to 6 are handled.
    if (mIntGongType == 6) {
      if (column == 0) {
        floatX = 0.5f * mIntGridBlodLineWidth;
      } else if (column < 3) {
        floatX = mIntGridBlodLineWidth
            + mIntGridSize * column
            + mIntGridSmallLineWidth * (column - 1)
            + 0.5f * mIntGridSmallLineWidth;
      } else if (column == 3) {
        floatX = mIntGridBlodLineWidth
            + mIntGridSize * 3
            + mIntGridSmallLineWidth * 2
            + 0.5f * mIntGridBlodLineWidth;
      } else if (column < 6) {
        floatX = mIntGridBlodLineWidth
            + mIntGridSize * column
            + mIntGridSmallLineWidth * (column - 1)
            + 0.5f * mIntGridSmallLineWidth
            + (mIntGridBlodLineWidth - mIntGridSmallLineWidth);
      } else if (column == 6) {
        floatX = mIntGridBlodLineWidth
            + mIntGridSize * 6
            + mIntGridSmallLineWidth * 5
            + 0.5f * mIntGridBlodLineWidth
            + (mIntGridBlodLineWidth - mIntGridSmallLineWidth);
      }
    }
    // For type 4, bold lines fall at columns 0, 2 and 4, so each box is two cells wide.
    if (mIntGongType == 4) {
      if (column == 0) {
        floatX = 0.5f * mIntGridBlodLineWidth;
      } else if (column < 2) {
        floatX = mIntGridBlodLineWidth + mIntGridSize * column + mIntGridSmallLineWidth
            * (column - 1) + 0.5f * mIntGridSmallLineWidth;
      } else if (column == 2) {
        floatX = mIntGridBlodLineWidth + mIntGridSize * 2 + mIntGridSmallLineWidth + 0.5f
            * mIntGridBlodLineWidth;
      } else if (column < 4) {
        floatX = mIntGridBlodLineWidth + mIntGridSize * column + mIntGridSmallLineWidth
            * (column - 1) + 0.5f * mIntGridSmallLineWidth + (mIntGridBlodLineWidth
            - mIntGridSmallLineWidth);
      } else if (column == 4) {
        floatX = mIntGridBlodLineWidth + mIntGridSize * 4 + mIntGridSmallLineWidth * 3 + 0.5f
            * mIntGridBlodLineWidth + (mIntGridBlodLineWidth - mIntGridSmallLineWidth);
      }
    }
    return floatX;
  }

  /**
   * grid中的y轴坐标
   */
  private float getDotYFloat(int row) {
    // Same scheme as getDotXFloat but for rows, giving the y pixel of the centre of the horizontal
    // grid line. Unhandled rows return 0.
    float floatY = 0;
    if (mIntGongType == 9) {
      if (row == 0) {
        floatY = 0.5f * mIntGridBlodLineWidth;
      } else if (row < 3) {
        floatY = mIntGridBlodLineWidth
            + mIntGridSize * row
            + mIntGridSmallLineWidth * (row - 1)
            + 0.5f * mIntGridSmallLineWidth;
      } else if (row == 3) {
        floatY = mIntGridBlodLineWidth
            + mIntGridSize * 3
            + mIntGridSmallLineWidth * 2
            + 0.5f * mIntGridBlodLineWidth;
      } else if (row < 6) {
        floatY = mIntGridBlodLineWidth
            + mIntGridSize * row
            + mIntGridSmallLineWidth * (row - 1)
            + 0.5f * mIntGridSmallLineWidth
            + (mIntGridBlodLineWidth - mIntGridSmallLineWidth);
      } else if (row == 6) {
        floatY = mIntGridBlodLineWidth
            + mIntGridSize * 6
            + mIntGridSmallLineWidth * 5
            + 0.5f * mIntGridBlodLineWidth
            + (mIntGridBlodLineWidth - mIntGridSmallLineWidth);
      } else if (row >= 9) {
        if (row == 9) {
          floatY = mIntGridBlodLineWidth
              + mIntGridSize * 9
              + mIntGridSmallLineWidth * 8
              + 0.5f * mIntGridBlodLineWidth
              + (mIntGridBlodLineWidth - mIntGridSmallLineWidth) * 2;
        }
      } else {
        floatY = mIntGridBlodLineWidth
            + mIntGridSize * row
            + mIntGridSmallLineWidth * (row - 1)
            + 0.5f * mIntGridSmallLineWidth
            + (mIntGridBlodLineWidth - mIntGridSmallLineWidth) * 2;
      }
    }
    // For type 6, rows follow boxes two cells tall (bold lines at 0, 2, 4 and 6). So 6-cell boxes
    // are two rows by three columns. Row 5 falls to the last else branch, and row 6 adds two
    // bold-minus-thin steps.
    if (mIntGongType == 6) {
      if (row == 0) {
        floatY = 0.5f * mIntGridBlodLineWidth;
      } else if (row < 2) {
        floatY = mIntGridBlodLineWidth + mIntGridSize * row + mIntGridSmallLineWidth * (row - 1)
            + 0.5f * mIntGridSmallLineWidth;
      } else if (row == 2) {
        floatY = mIntGridBlodLineWidth + mIntGridSize * 2 + mIntGridSmallLineWidth + 0.5f
            * mIntGridBlodLineWidth;
      } else if (row < 4) {
        floatY = mIntGridBlodLineWidth + mIntGridSize * row + mIntGridSmallLineWidth
            * (row - 1) + 0.5f * mIntGridSmallLineWidth + (mIntGridBlodLineWidth
            - mIntGridSmallLineWidth);
      } else if (row == 4) {
        floatY = mIntGridBlodLineWidth + mIntGridSize * 4 + mIntGridSmallLineWidth * 3
            + 0.5f * mIntGridBlodLineWidth + (mIntGridBlodLineWidth - mIntGridSmallLineWidth);
      } else if (row >= 6) {
        if (row == 6) {
          floatY = mIntGridBlodLineWidth + mIntGridSize * 6 + mIntGridSmallLineWidth * 5
              + 0.5f * mIntGridBlodLineWidth + (mIntGridBlodLineWidth - mIntGridSmallLineWidth)
              * 2;
        }
      } else {
        floatY = mIntGridBlodLineWidth + mIntGridSize * row + mIntGridSmallLineWidth * (row - 1)
            + 0.5f * mIntGridSmallLineWidth + (mIntGridBlodLineWidth - mIntGridSmallLineWidth) * 2;
      }
    }
    // For type 4, bold lines fall at rows 0, 2 and 4.
    if (mIntGongType == 4) {
      if (row == 0) {
        floatY = 0.5f * mIntGridBlodLineWidth;
      } else if (row < 2) {
        floatY = mIntGridBlodLineWidth + mIntGridSize * row + mIntGridSmallLineWidth * (row - 1)
            + 0.5f * mIntGridSmallLineWidth;
      } else if (row == 2) {
        floatY = mIntGridBlodLineWidth + mIntGridSize * 2 + mIntGridSmallLineWidth + 0.5f
            * mIntGridBlodLineWidth;
      } else if (row < 4) {
        floatY = mIntGridBlodLineWidth + mIntGridSize * row + mIntGridSmallLineWidth * (row - 1)
            + 0.5f * mIntGridSmallLineWidth + (mIntGridBlodLineWidth - mIntGridSmallLineWidth);
      } else if (row == 4) {
        floatY = mIntGridBlodLineWidth + mIntGridSize * 4 + mIntGridSmallLineWidth * 3 + 0.5f
            * mIntGridBlodLineWidth + (mIntGridBlodLineWidth - mIntGridSmallLineWidth);
      }
    }
    return floatY;
  }

  /**
   * Removes all outlines. The next draw shows nothing until drawXuXian runs again.
   */
  public void clear() {
    mListPath.clear();
    invalidate();
  }


  //点击后将同一区域内的路径选中
  public void select(ShaShouShuDuGrid currGrid) {
    // Marks as selected every path whose area holds currGrid (matched with contains) and clears
    // the rest. A cell outside every area leaves all outlines unselected.
    if (currGrid == null) {
      return;
    }
    if (mListPath == null) {
      return;
    }
    for (XuXianKuangBean pathBean : mListPath) {
      if (pathBean == null) {
        continue;
      }
      List<ShaShouShuDuGrid> listGrids = pathBean.getmListGrids();
      if (listGrids == null) {
        continue;
      }
      if (listGrids.contains(currGrid)) {
        pathBean.setSelect(true);
      } else {
        pathBean.setSelect(false);
      }
    }
    setXuXianBySkin();
    this.invalidate();
  }


  /**
   * Links one area's outline path to its cells, so select can match a tapped cell, and carries the
   * selected flag that onDraw reads.
   */
  class XuXianKuangBean {

    private Path mPath;
    private List<ShaShouShuDuGrid> mListGrids;
    private boolean isSelect;

    public Path getmPath() {
      return mPath;
    }

    public void setmPath(Path mPath) {
      this.mPath = mPath;
    }

    public List<ShaShouShuDuGrid> getmListGrids() {
      return mListGrids;
    }

    public void setmListGrids(List<ShaShouShuDuGrid> mListGrids) {
      this.mListGrids = mListGrids;
    }

    public boolean isSelect() {
      return isSelect;
    }

    public void setSelect(boolean select) {
      isSelect = select;
    }
  }

  /**
   * Loads the normal and selected dash colours for the stored skin type. A value other than 0, 1
   * or 2 keeps the current colours. This only changes the fields, so callers invalidate
   * afterwards.
   */
  private void setXuXianBySkin() {
    int skinType = SharedPreferencesUtil.getInstance(getContext()).getSkinType();
    // 0: light, 1: eye, 2: night
    switch (skinType) {
      case 0:
        mIntNormalColor = getResources().getColor(R.color.color_sssd_xuxian_normal_light);
        mIntSelectColor = getResources().getColor(R.color.color_sssd_xuxian_selected_light);
        break;
      case 1:
        mIntNormalColor = getResources().getColor(R.color.color_sssd_xuxian_normal_eye);
        mIntSelectColor = getResources().getColor(R.color.color_sssd_xuxian_selected_eye);
        break;
      case 2:
        mIntNormalColor = getResources().getColor(R.color.color_sssd_xuxian_normal_night);
        mIntSelectColor = getResources().getColor(R.color.color_sssd_xuxian_selected_night);
        break;
    }
  }
}
