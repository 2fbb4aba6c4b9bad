/*
 * Drives a sudoku level screen the way a player does and reads back what it shows, next to
 * expected values taken from the level data in sudoku.json. The data side parses that file once
 * into a shared cache, then derives each level's hidden cells and, for a chosen Rule, the digits a
 * cell may still hold. The screen side finds views by id in layout order and turns a (row, col)
 * into an index among them. Taps go through touch, select and press, which wait out the screens'
 * timing; fill and solve chain a cell tap with a number press.
 */
package com.lz.sddr;

import static com.lz.sddr.AppTestSupport.advance;
import static com.lz.sddr.AppTestSupport.decor;
import static com.lz.sddr.AppTestSupport.levelFile;
import static com.lz.sddr.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.WeakHashMap;

/**
 * Plays a sudoku level screen as a player does (a tap on a cell, then on a number button) and
 * reads its board, with the level data the stand-in serves (stubs/stubserver/sudoku.json).
 */
final class SudokuPlay {
    /** The number buttons 1 to 9. */
    static final int[] NUM = {R.id.view_click_fill_num_one, R.id.view_click_fill_num_two,
            R.id.view_click_fill_num_three, R.id.view_click_fill_num_four, R.id.view_click_fill_num_five,
            R.id.view_click_fill_num_six, R.id.view_click_fill_num_seven, R.id.view_click_fill_num_eight,
            R.id.view_click_fill_num_nine};
    /** A cell's notes 1 to 9. */
    private static final int[] NOTES = {R.id.tv_biji_one, R.id.tv_biji_two, R.id.tv_biji_three, R.id.tv_biji_four,
            R.id.tv_biji_five, R.id.tv_biji_six, R.id.tv_biji_seven, R.id.tv_biji_eight, R.id.tv_biji_nine};
    /**
     * Wall-clock time of each button's last press, read by press to space out repeat presses; weak
     * keys let entries for views of finished screens be dropped.
     */
    private static final Map<View, Long> lastPress = new WeakHashMap<>();
    /**
     * Parsed from sudoku.json on the first call to level and then shared by every later call in
     * the same JVM, across tests.
     */
    private static JSONObject levels;

    private SudokuPlay() {
    }

    // ---- level data ----

    /** Level lv of a mode as the stand-in serves it (its levels repeat). */
    static JSONObject level(String mode, int lv) {
        try {
            if (levels == null) {
                levels = new JSONObject(levelFile("sudoku.json"));
            }
            JSONArray list = levels.getJSONArray(mode);
            // Levels past the end of the list wrap round: with 3 levels in a mode, lv 5 reads
            // index (5 - 1) % 3 = 1, the second entry.
            return list.getJSONObject((lv - 1) % list.length());
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** The hidden cells of a level's grids as {row, col, answer}, in reading order. */
    static int[][] hidden(JSONArray grids) throws JSONException {
        List<int[]> out = new ArrayList<>();
        for (int r = 0; r < grids.length(); r++) {
            JSONArray row = grids.getJSONArray(r);
            for (int c = 0; c < row.length(); c++) {
                JSONObject cell = row.getJSONObject(c);
                // Any show value other than 1 marks a cell the player has to fill.
                if (cell.getInt("show") != 1) {
                    out.add(new int[]{r, c, cell.getInt("num")});
                }
            }
        }
        // Rows are the outer loop, so the result runs left to right, top to bottom, which is the
        // order solve fills them in.
        return out.toArray(new int[0][]);
    }

    static int[][] hidden(String mode, int lv) throws JSONException {
        return hidden(grids(mode, lv));
    }

    /** The cells of level lv of a mode, row by row. */
    static JSONArray grids(String mode, int lv) throws JSONException {
        return level(mode, lv).getJSONArray("grids");
    }

    /** A wrong digit for a cell: the one after its answer. */
    static int wrong(int answer) {
        // Always differs from the answer and stays within 1 to 9: 4 gives 5, 9 gives 1.
        return answer % 9 + 1;
    }

    /** What a variant adds to row, column and box: other cells that may not hold the same digit. */
    enum Rule {
        CLASSIC, ANTI_KNIGHT, DIAGONAL;

        boolean sees(int r, int c, int r2, int c2) {
            if (this == ANTI_KNIGHT) {
                // Only steps of 1 and 2, in either order, give a product of 2, so this holds
                // exactly for the eight knight's-move cells; a cell never sees itself, since the
                // product is then 0.
                return Math.abs(r - r2) * Math.abs(c - c2) == 2;
            }
            // Both cells must share a diagonal: (4, 4) lies on both and sees (0, 0) and (0, 8),
            // while (5, 3) lies only on the anti-diagonal (5 + 3 = 8). CLASSIC adds no cells.
            return this == DIAGONAL && (r == c && r2 == c2 || r + c == 8 && r2 + c2 == 8);
        }
    }

    /** The digits the rules leave for an empty 9×9 cell {row, col}, given only the shown cells. */
    static Set<Integer> candidates(JSONArray grids, int[] cell, Rule rule) throws JSONException {
        Set<Integer> out = new TreeSet<>();
        for (int d = 1; d <= 9; d++) {
            out.add(d);
        }
        // Boxes are matched by their gong value rather than by position, so irregular boxes in the
        // data are handled the same way as 3×3 ones.
        int gong = grids.getJSONArray(cell[0]).getJSONObject(cell[1]).getInt("gong");
        for (int r = 0; r < 9; r++) {
            for (int c = 0; c < 9; c++) {
                JSONObject o = grids.getJSONArray(r).getJSONObject(c);
                boolean peer = r == cell[0] || c == cell[1] || o.getInt("gong") == gong || rule.sees(cell[0], cell[1], r, c);
                // Only given digits are removed; the target cell itself is hidden, and digits the
                // player has filled are never looked at.
                if (peer && o.getInt("show") == 1) {
                    out.remove(o.getInt("num"));
                }
            }
        }
        return out;
    }

    // ---- the board on screen ----

    /** The screen's views with this id in layout order: the board's cells, numbers or notes, row by row. */
    static List<View> views(Activity level, int id) {
        List<View> out = new ArrayList<>();
        collect(decor(level), id, out);
        return out;
    }

    private static void collect(View v, int id, List<View> out) {
        // Pre-order walk: a view is added before its children, so the list follows layout order,
        // which the row * size + col indexing in at relies on.
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    /** The view with this id of the cell at (row, col), or null where cells have none. */
    private static View at(Activity level, int id, int row, int col) {
        // The grid container's child count is taken as the number of cells per row; with 9, cell
        // (2, 3) is index 2 * 9 + 3 = 21.
        int size = ((ViewGroup) level.findViewById(R.id.ll_grid_container)).getChildCount();
        List<View> all = views(level, id);
        // An empty list means the screen has no views with this id, which notes treats as a cell
        // without notes.
        return all.isEmpty() ? null : all.get(row * size + col);
    }

    /** The cell at (row, col), which takes the taps. */
    static View cell(Activity level, int row, int col) {
        return at(level, R.id.rl_grid, row, col);
    }

    /** The number a cell {row, col} shows, or ""; a hidden number view that still holds one reads "hidden". */
    static String number(Activity level, int[] cell) {
        TextView v = (TextView) at(level, R.id.tv_grid_num, cell[0], cell[1]);
        String t = v.getText().toString();
        // Visible text is returned as is; an invisible view with no text reads "", and an
        // invisible one that still holds text reads "hidden", so a test can tell a cleared cell
        // from a hidden one.
        return v.getVisibility() == View.VISIBLE || t.isEmpty() ? t : "hidden";
    }

    /** The note digits a cell {row, col} shows. */
    static Set<Integer> notes(Activity level, int[] cell) {
        Set<Integer> out = new TreeSet<>();
        for (int i = 0; i < NOTES.length; i++) {
            View note = at(level, NOTES[i], cell[0], cell[1]);
            if (note != null && note.getVisibility() == View.VISIBLE) {
                out.add(i + 1);
            }
        }
        return out;
    }

    // ---- a player's taps ----

    /** A finger put down on a view and lifted. */
    static void touch(View v) {
        long t = SystemClock.uptimeMillis();
        // Both events share one down time, the point (1, 1) inside the view and meta state 0, and
        // the lift comes 50 ms after the press, so the view sees one short tap.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** A tap on a cell; the cell takes it as one tap once its 200 ms wait for a second is over. */
    static void select(View cell) {
        touch(cell);
        // 250 ms is past the 200 ms the cell waits for a second tap, so it acts on this one as a
        // single tap.
        advance(250);
    }

    /** Clicks a button, first waiting out the screens' 500 ms (wall clock) guard against a second click on one view. */
    static void press(View button) {
        Long last = lastPress.get(button);
        // 550 leaves 50 ms beyond the 500 ms guard: a button last pressed 300 ms ago waits another
        // 250 ms.
        if (last != null && last + 550 > System.currentTimeMillis()) {
            settle(last + 550 - System.currentTimeMillis());
        }
        // The time is stored before the click, so the next press of the same view measures from
        // here.
        lastPress.put(button, System.currentTimeMillis());
        if (button.isClickable()) {
            // A button that is not clickable is skipped without error, but the 100 ms advance
            // below still runs.
            button.performClick();
        }
        advance(100);
    }

    /** Taps the cell at (row, col), then the number button. */
    static void fill(Activity level, int row, int col, int num) {
        select(cell(level, row, col));
        press(level.findViewById(NUM[num - 1]));
    }

    /** Fills every hidden cell of the grids with its answer, checking that each shows it. */
    static void solve(Activity level, JSONArray grids) throws JSONException {
        for (int[] c : hidden(grids)) {
            fill(level, c[0], c[1], c[2]);
            // Checked right after each fill, before the next cell is tapped, so the first cell
            // that fails to show its answer stops the run.
            assertEquals(String.valueOf(c[2]), number(level, c));
        }
    }
}
