/*
 * Plays three puzzle screens from start to finish, then checks their board rules, all through
 * simulated touches and by reading what the views hold or draw. The 数桥 tests find the bridges to
 * draw by matching the islands on screen against shuqiao.json from the server's resources, or
 * replace the level with a small hand-made board through setLevelData, and send drags to the touch
 * layer that is fl_numbers' parent. The 数字华容道 tests read the tile layout by catching drawText on a
 * bitmap canvas, keep each label's position in tileAt and solve 3×3 boards by breadth-first
 * search. The 汉诺塔 tests tap pegs at the middle of each third of the board, in from-to pairs.
 */
package com.lz.sddr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lz.sddr.activity.MainActivity;
import com.lz.sddr.activity.ModeIntroActivity;
import com.lz.sddr.activity.hnt.HntActivity;
import com.lz.sddr.activity.hnt.HntIntroActivity;
import com.lz.sddr.activity.shuqiao.ShuQiaoActivity;
import com.lz.sddr.activity.shuqiao.ShuQiaoGameView;
import com.lz.sddr.activity.shuqiao.ShuQiaoNumGridView;
import com.lz.sddr.activity.szhrd.SzHrdActivity;
import com.lz.sddr.activity.szhrd.SzHrdIntroActivity;
import com.lz.sddr.bean.SqLevelDataBean;
import com.lz.sddr.fragment.FragmentAllMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 数桥, 数字华容道 and 汉诺塔: each played from the 全部 tab's card through its intro screen to the
 * finish panel, then the rules of their boards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BoardPuzzleTest extends AppTestSupport {

    // ---------------- 数桥 ----------------

    @Test
    public void shuqiaoFromAllTabToWin() throws Exception {
        ModeIntroActivity intro = openIntro("b-sq-e2e", "数桥");
        // 5×5 is the size the intro shows before any other has been picked.
        assertEquals("5×5", text(intro, R.id.tv_cur_diff));
        ShuQiaoActivity game = startGame(intro, ShuQiaoActivity.class);
        settle(500);
        ViewGroup numbers = game.findViewById(R.id.fl_numbers);
        // Islands are added as children of fl_numbers once the level arrives, so a child count
        // above zero marks the level as loaded.
        await("the level", () -> numbers.getChildCount() > 0);

        // The solution of the level on screen, from the stand-in's level data.
        List<String> lines = solutionOf(numbers, 5);
        // Every bridge but those of the last island is dragged; a tip finishes that island.
        int last = island(numbers, numbers.getChildCount() - 1).getGid();
        for (String line : lines) {
            String[] g = line.split("-");
            // Lines are stored as "gid-gid" strings; every bridge that touches the last island is
            // skipped, which leaves its count unmet, so the board cannot be won yet.
            if (Integer.parseInt(g[0]) != last && Integer.parseInt(g[1]) != last) {
                drag(numbers, Integer.parseInt(g[0]), Integer.parseInt(g[1]));
            }
        }
        assertNull(findText(game.findViewById(R.id.fl_float), "恭喜过关"));
        click(game.findViewById(R.id.btn_tips)); // not VIP: the tip comes after an ad
        // After the ad, the tip applies to the island tapped next and draws that island's missing
        // bridges.
        tapIsland(numbers, last);
        settle(1200);
        // Equal counts show that the tip added exactly the skipped bridges; for example, 12
        // solution lines with 3 at the last island means 9 dragged plus 3 from the tip.
        assertEquals(lines.size(), ((ViewGroup) game.findViewById(R.id.fl_lines)).getChildCount());
        View panel = game.findViewById(R.id.fl_float);
        assertNotNull(findText(panel, "恭喜过关"));
        assertNotNull(findText(panel, "5 × 5"));
    }

    /** The size picked (5 to 10) is asked of the server and laid out, and kept for the next visit. */
    @Test
    public void shuqiaoSizePicker() throws Exception {
        // The screen is built directly rather than through openIntro, so the test starts the
        // server and signs in itself.
        startServer();
        signIn("b-sq-size");
        ShuQiaoActivity game = Robolectric.buildActivity(ShuQiaoActivity.class).setup().get();
        ViewGroup numbers = game.findViewById(R.id.fl_numbers);
        await("the level", () -> numbers.getChildCount() > 0);
        click(game.findViewById(R.id.fl_select_mode));
        // tv_num7 sits in the size popup and is found through the content of the newest popup
        // window.
        click(popup().findViewById(R.id.tv_num7));
        assertEquals("7 x 7", text(game, R.id.tv_select_mode_text));
        // Waiting until the shown numbers match a 7×7 level in shuqiao.json, rather than for any
        // children at all, avoids reading the old 5×5 board while it is still on screen.
        await("the 7×7 level", () -> numbers.getChildCount() > 0 && solutionFound(numbers, 7));
        // 7 × 7 = 49 background cells in fl_grids, one per square, whether or not the square holds
        // an island.
        assertEquals(49, ((ViewGroup) game.findViewById(R.id.fl_grids)).getChildCount());

        // A second build of the screen shows 7 x 7 straight away, so the choice was stored and not
        // only held by the first activity.
        ShuQiaoActivity again = Robolectric.buildActivity(ShuQiaoActivity.class).setup().get();
        assertEquals("7 x 7", text(again, R.id.tv_select_mode_text));
    }

    /** Two bridges at most between two islands, none crossing, and a tap removes one. */
    @Test
    public void shuqiaoBridgeRules() throws Exception {
        // With gid = r*5+c+1, islands 2 and 12 are in column 1 (rows 0 and 2), and 6 and 9 are in
        // row 1 (columns 0 and 3); for example, row 1 column 3 gives 1*5+3+1 = 9.
        ViewGroup numbers = shuqiaoBoard("b-sq-rules", new int[][]{
                {0, 2, 0, 0, 0},
                {1, 0, 0, 1, 0},
                {0, 2, 0, 0, 0},
                {0, 0, 0, 0, 0},
                {0, 0, 0, 0, 0}});
        ViewGroup lines = (ViewGroup) ((View) numbers.getParent()).findViewById(R.id.fl_lines);
        drag(numbers, 2, 12);
        assertEquals(ShuQiaoNumGridView.NumGridViewStatus.Normal, islandByGid(numbers, 2).getGridStatus());
        drag(numbers, 2, 12);
        // This would be a third bridge between the same pair, whichever way it is dragged, so it
        // is refused: two lines remain and island 12, whose number is 2, is Right.
        drag(numbers, 12, 2);
        assertEquals(2, lines.getChildCount());
        assertEquals(ShuQiaoNumGridView.NumGridViewStatus.Right, islandByGid(numbers, 12).getGridStatus());
        // A 6-9 bridge would run along row 1 through column 1, where the 2-12 bridges pass.
        drag(numbers, 6, 9); // would cross the vertical bridges
        assertEquals(2, lines.getChildCount());

        // tapCenter uses the line view's own bounds, so tapping a bridge's middle removes one of
        // the two.
        tapCenter(numbers, lines.getChildAt(1));
        assertEquals(1, lines.getChildCount());
        assertEquals(ShuQiaoNumGridView.NumGridViewStatus.Normal, islandByGid(numbers, 2).getGridStatus());
        tapCenter(numbers, lines.getChildAt(0));
        assertEquals(0, lines.getChildCount());
        // With the column now empty, the 6-9 bridge is allowed, and island 9, whose number is 1,
        // becomes Right.
        drag(numbers, 6, 9);
        assertEquals(1, lines.getChildCount());
        drag(numbers, 2, 12); // now it would cross the horizontal one
        assertEquals(1, lines.getChildCount());
        assertEquals(ShuQiaoNumGridView.NumGridViewStatus.Right, islandByGid(numbers, 9).getGridStatus());

        // 重置 while a bridge is still being drawn leaves that bridge be.
        stroke(numbers, 6, 9);
        click(((Activity) numbers.getContext()).findViewById(R.id.btn_reset));
        settle(500);
        // The unfinished stroke still lands after the reset, so two lines show (the earlier 6-9
        // and the new one), and island 9, with one bridge too many, is Wrong.
        assertEquals(2, lines.getChildCount());
        assertEquals(ShuQiaoNumGridView.NumGridViewStatus.Wrong, islandByGid(numbers, 9).getGridStatus());
    }

    /** The board is won only when every island has exactly its number of bridges. */
    @Test
    public void shuqiaoWinNeedsEveryCountMet() throws Exception {
        // Island 2 (number 1) and island 4 (number 2) are in row 0, and island 14 (number 1) is at
        // row 2 column 3, below island 4.
        ViewGroup numbers = shuqiaoBoard("b-sq-win", new int[][]{
                {0, 1, 0, 2, 0},
                {0, 0, 0, 0, 0},
                {0, 0, 0, 1, 0},
                {0, 0, 0, 0, 0},
                {0, 0, 0, 0, 0}});
        Activity game = (Activity) numbers.getContext();
        View panel = game.findViewById(R.id.fl_float);
        drag(numbers, 2, 4);
        drag(numbers, 2, 4); // 2 and 4 both have two: 4 is met, 2 has one too many
        assertEquals(ShuQiaoNumGridView.NumGridViewStatus.Wrong, islandByGid(numbers, 2).getGridStatus());
        // Island 4 now has three bridges against its number 2, so it turns Wrong.
        drag(numbers, 14, 4);
        assertEquals(ShuQiaoNumGridView.NumGridViewStatus.Wrong, islandByGid(numbers, 4).getGridStatus());
        // With counts broken, the finish panel stays hidden even after the settle.
        settle(800);
        assertEquals(View.GONE, panel.getVisibility());

        ViewGroup lines = (ViewGroup) ((View) numbers.getParent()).findViewById(R.id.fl_lines);
        // One 2-4 bridge is removed, leaving island 2 with 1, island 4 with 1+1 and island 14 with
        // 1: every number is met, so the panel shows.
        tapCenter(numbers, lines.getChildAt(0)); // one bridge 2-4 goes: all counts met
        settle(1000);
        assertNotNull(findText(panel, "恭喜过关"));
    }

    // ---------------- 数字华容道 ----------------

    @Test
    public void numberSlidingFromAllTabToWin() throws Exception {
        ModeIntroActivity intro = openIntro("b-hrd-e2e", "数字华容道");
        // 3×3 is the size the intro shows by default.
        assertEquals("3×3", text(intro, R.id.tv_cur_diff));
        click(intro.findViewById(R.id.btn_wanfa));
        // next consumes the rules screen's intent, so that startGame then finds the game's own
        // intent.
        next(intro, SzHrdIntroActivity.class);
        SzHrdActivity game = startGame(intro, SzHrdActivity.class);
        settle(500);
        View board = game.findViewById(R.id.hrdview);
        View panel = game.findViewById(R.id.fl_float);

        // The board is read from what it draws and solved breadth-first, which gives the tile to
        // tap at each step.
        List<String> path = solve(tiles(board));
        // Every tap but the last, to check that an unfinished board does not win and that each tap
        // counts as one step.
        for (int i = 0; i < path.size() - 1; i++) {
            tapTile(board, path.get(i));
        }
        settle(300);
        assertEquals(View.GONE, panel.getVisibility()); // one move short: not won
        assertEquals(String.valueOf(path.size() - 1), text(game, R.id.tv_level_steps));
        tapTile(board, path.get(path.size() - 1));
        settle(300);
        assertNotNull(findText(panel, "恭喜过关"));
        assertNotNull(findText(panel, "3×3"));
        assertEquals(String.valueOf(path.size()), text(game, R.id.tv_level_steps));
        String time = text(game, R.id.tv_level_time);
        // The settles between taps let time pass, so the finish time has moved off 00:00, and the
        // time on the panel equals the game's clock.
        assertNotEquals("00:00", time);
        assertEquals(time, text(game, R.id.tv_time_cur));
    }

    /** A tile in the gap's row or column slides (with those between); any other tap does nothing. */
    @Test
    public void numberSlidingMoves() {
        // The screen is built directly, without signing in, since only the board's moves are
        // checked here.
        SzHrdActivity game = Robolectric.buildActivity(SzHrdActivity.class).setup().get();
        settle(300);
        click(game.findViewById(R.id.fl_select_mode));
        // At 4×4 a column has room for a tile up to three cells from the gap, which the far-end
        // tap below needs.
        click(game.findViewById(R.id.ll_select_4));
        assertEquals("4 x 4", text(game, R.id.tv_select_mode_text));
        View board = game.findViewById(R.id.hrdview);
        String[] before = tiles(board);
        assertEquals(16, before.length);
        int gap = indexOf(before, "*");
        // Row and column of the gap; for example, index 6 gives row 1, column 2.
        int gr = gap / 4, gc = gap % 4;

        // Adding one to both row and column, wrapping at 4, gives a cell that shares neither with
        // the gap; for example, a gap at row 3 column 0 gives row 0 column 1, index 1.
        String[] after = tapCell(board, before, ((gr + 1) % 4) * 4 + (gc + 1) % 4); // diagonal
        assertArrayEquals(before, after);
        assertEquals("0", text(game, R.id.tv_level_steps));

        // The cell to the left of the gap, or to its right when the gap is in column 0.
        int next = gr * 4 + (gc == 0 ? 1 : gc - 1); // beside the gap
        after = tapCell(board, before, next);
        // The tapped tile takes the gap's cell and the gap moves to where the tile was.
        assertEquals(before[next], after[gap]);
        assertEquals("*", after[next]);
        assertEquals("1", text(game, R.id.tv_level_steps));
        assertEquals(View.VISIBLE, game.findViewById(R.id.ll_level_info).getVisibility());

        // The tile at the far end of the gap's column: it and those between move one cell.
        gap = next;
        // Picks the farther end of the gap's column: row 3 when the gap is in row 0 or 1,
        // otherwise row 0. For example, gap 5 (row 1) gives far = 13 and d = 4, so the tiles at 9
        // and 13 each move up one cell.
        int far = (gap / 4 < 2 ? 3 : 0) * 4 + gap % 4;
        int d = far > gap ? 4 : -4;
        before = after;
        after = tapCell(board, before, far);
        for (int i = gap; i != far; i += d) {
            assertEquals(before[i + d], after[i]);
        }
        assertEquals("*", after[far]);
        // Every tile moved counts as a step: 1 from earlier plus |far - gap| / 4, for example 1 +
        // 8/4 = 3.
        assertEquals(String.valueOf(1 + Math.abs(far - gap) / 4), text(game, R.id.tv_level_steps));
    }

    // ---------------- 汉诺塔 ----------------

    @Test
    public void hanoiFromAllTabToWin() throws Exception {
        ModeIntroActivity intro = openIntro("b-hnt-e2e", "汉诺塔");
        assertEquals("3×3", text(intro, R.id.tv_cur_diff));
        click(intro.findViewById(R.id.btn_wanfa));
        next(intro, HntIntroActivity.class);
        HntActivity game = startGame(intro, HntActivity.class);
        settle(500);
        // Seven moves, the fewest for three disks, as pairs: 0→2, 0→1, 2→1, 0→2, 1→0, 1→2, 0→2.
        play(game, 0, 2, 0, 1, 2, 1, 0, 2, 1, 0, 1, 2, 0, 2);
        View panel = game.findViewById(R.id.fl_float);
        assertNotNull(findText(panel, "恭喜过关"));
        assertNotNull(findText(panel, "3层"));
        assertEquals("7", text(game, R.id.tv_step_best));
        // The finish time on the panel equals the game's running clock.
        assertEquals(text(game, R.id.tv_level_time), text(game, R.id.tv_time_cur));
    }

    /**
     * A disk goes onto an empty peg or a larger disk, never onto a smaller one; the game is saved
     * as it goes and a later visit goes on from there; it is won once every disk is on the last peg.
     */
    @Test
    public void hanoiMovesSavedGameAndWin() {
        HntActivity game = Robolectric.buildActivity(HntActivity.class).setup().get();
        settle(300);
        // Two moves: 0→2, then 0→1.
        play(game, 0, 2, 0, 1);
        assertEquals("2", text(game, R.id.tv_step));
        // Another size and back: each size's game goes on where it was.
        pickSize(game, R.id.fl_select_mode4);
        assertEquals("0", text(game, R.id.tv_step));
        pickSize(game, R.id.fl_select_mode3);
        assertEquals("2", text(game, R.id.tv_step));
        // Peg 1 now holds disk 2 and peg 2 holds disk 1, the smallest, so 1→2 would put a larger
        // disk on a smaller one.
        play(game, 1, 2); // disk 2 onto disk 1: refused, and peg 3 is picked instead
        assertEquals("2", text(game, R.id.tv_step));
        tapPeg(game, 1); // disk 1 onto disk 2
        assertEquals("3", text(game, R.id.tv_step));
        // 0→2 puts disk 3 on the empty last peg, then 1→0 moves disk 1 off disk 2 and 1→2 puts
        // disk 2 on disk 3, leaving only disk 1 on peg 0.
        play(game, 0, 2, 1, 0, 1, 2); // all but disk 1 on the last peg
        assertEquals("6", text(game, R.id.tv_step));
        assertEquals(View.GONE, game.findViewById(R.id.fl_float).getVisibility());
        // Leaving through iv_back; the next build reads the saved game at six steps.
        click(game.findViewById(R.id.iv_back));

        HntActivity again = Robolectric.buildActivity(HntActivity.class).setup().get();
        settle(300);
        assertEquals("6", text(again, R.id.tv_step));
        // The last 0→2 completes the seven-move solution, so the best becomes 7.
        play(again, 0, 2);
        assertNotNull(findText(again.findViewById(R.id.fl_float), "恭喜过关"));
        assertEquals("7", text(again, R.id.tv_step_best));
    }

    /** Best steps are the fewest of the wins at that size, and each size keeps its own. */
    @Test
    public void hanoiBestStepsPerSize() {
        // nine is a nine-move solution that first moves disk 1 to peg 1 and straight back (pairs
        // 0→1, 1→0); seven is the fewest possible.
        int[] nine = {0, 1, 1, 0, 0, 2, 0, 1, 2, 1, 0, 2, 1, 0, 1, 2, 0, 2};
        int[] seven = {0, 2, 0, 1, 2, 1, 0, 2, 1, 0, 1, 2, 0, 2};
        // A win in 9 and then one in 7 lowers the best, and a later 9 leaves it at 7: across
        // visits, the best keeps the minimum.
        assertEquals("9", hanoiWin(nine));
        assertEquals("7", hanoiWin(seven));
        assertEquals("7", hanoiWin(nine));

        HntActivity game = Robolectric.buildActivity(HntActivity.class).setup().get();
        settle(300);
        pickSize(game, R.id.fl_select_mode4);
        // The 4-disk size has its own best, still 0 because no 4-disk game has been won.
        assertEquals("4", text(game, R.id.tv_title_mode));
        assertEquals("0", text(game, R.id.tv_step_best));
        settle(500);
        pickSize(game, R.id.fl_select_mode3);
        // Back at three disks, the best of 7 is still there.
        assertEquals("7", text(game, R.id.tv_step_best));
    }

    // ---------------- helpers ----------------

    /** Signs in, starts the app, opens the 全部 tab and taps the card: the mode's intro screen. */
    private ModeIntroActivity openIntro(String openid, String card) throws Exception {
        // Calling startServer again points sddr.server and the host block at the server before
        // signing in.
        startServer();
        signIn(openid);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Three seconds of real time for the home tab's requests to finish before any tab is
        // tapped.
        settle(3000);
        click(findText(decor(main), "全部"));
        View all = null;
        // The 全部 tab's fragment is found by its type among the active fragments; its view holds
        // the mode cards.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentAllMode) {
                all = f.getView();
            }
        }
        click(findText(all, card));
        // launch consumes the intent that the card's click started and builds the intro screen
        // with it.
        ModeIntroActivity intro = launch(main, ModeIntroActivity.class);
        settle(300);
        return intro;
    }

    private static void tap(View v, float x, float y) {
        // Down and up at the same point, 50 ms apart, make a tap; dispatchTouchEvent hands them
        // straight to v, in v's own coordinates.
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        v.dispatchTouchEvent(down);
        v.dispatchTouchEvent(up);
        settle(60);
    }

    /** 数桥 board screen with the level from the stand-in replaced by this one (gid = r*5+c+1). */
    private ViewGroup shuqiaoBoard(String openid, int[][] nums) throws Exception {
        startServer();
        signIn(openid);
        ShuQiaoActivity game = Robolectric.buildActivity(ShuQiaoActivity.class).setup().get();
        ViewGroup numbers = game.findViewById(R.id.fl_numbers);
        await("the level", () -> numbers.getChildCount() > 0);
        // Builds the level as nested maps in the JSON shape SqLevelDataBean reads: rows of grids,
        // each with gid, gtype and number, plus an empty lines list.
        List<Object> grids = new ArrayList<>();
        for (int r = 0; r < nums.length; r++) {
            List<Object> row = new ArrayList<>();
            for (int c = 0; c < nums.length; c++) {
                Map<String, Object> g = new HashMap<>();
                g.put("gid", r * nums.length + c + 1);
                // nomal marks a square holding an island and empty marks a blank square.
                g.put("gtype", nums[r][c] > 0 ? "nomal" : "empty");
                g.put("number", nums[r][c]);
                row.add(g);
            }
            grids.add(row);
        }
        Map<String, Object> level = new HashMap<>();
        level.put("grids", grids);
        level.put("lines", new ArrayList<String>());
        Gson gson = new Gson();
        ShuQiaoGameView boardView = game.findViewById(R.id.board_view);
        // The Gson round trip turns the maps into the bean the view takes, and setLevelData
        // replaces the server's level on screen.
        boardView.setLevelData(gson.fromJson(gson.toJson(level), SqLevelDataBean.class));
        settle(300);
        return numbers;
    }

    /**
     * index is the child's position in fl_numbers, not its gid.
     */
    private static ShuQiaoNumGridView island(ViewGroup numbers, int index) {
        return (ShuQiaoNumGridView) numbers.getChildAt(index);
    }

    private static ShuQiaoNumGridView islandByGid(ViewGroup numbers, int gid) {
        for (int i = 0; i < numbers.getChildCount(); i++) {
            if (island(numbers, i).getGid() == gid) {
                return island(numbers, i);
            }
        }
        throw new AssertionError("no island " + gid);
    }

    /** The stand-in's solution for the board on screen, found by its numbers. */
    private static List<String> solutionOf(ViewGroup numbers, int n) throws Exception {
        // Rebuilds the number grid from each island's row, column and number, with zeros
        // everywhere else.
        int[][] shown = new int[n][n];
        for (int i = 0; i < numbers.getChildCount(); i++) {
            shown[island(numbers, i).getRow()][island(numbers, i).getCol()] = island(numbers, i).getNum();
        }
        JsonObject all = JsonParser.parseString(levelFile("shuqiao.json")).getAsJsonObject();
        Gson gson = new Gson();
        // shuqiao.json keys its levels by size as a string, such as "5"; the first level whose
        // nums equal the shown grid supplies the lines.
        for (JsonElement level : all.getAsJsonArray(String.valueOf(n))) {
            if (Arrays.deepEquals(shown, gson.fromJson(level.getAsJsonObject().get("nums"), int[][].class))) {
                List<String> lines = new ArrayList<>();
                for (JsonElement l : level.getAsJsonObject().getAsJsonArray("lines")) {
                    lines.add(l.getAsString());
                }
                return lines;
            }
        }
        // Thrown while the board matches no level, which solutionFound turns into false.
        throw new AssertionError("level not found");
    }

    private static boolean solutionFound(ViewGroup numbers, int n) {
        try {
            return !solutionOf(numbers, n).isEmpty();
        } catch (Throwable notYet) {
            return false;
        }
    }

    /** A drag from one island toward another, on the board's touch layer (parent of fl_numbers). */
    private static void drag(ViewGroup numbers, int fromGid, int toGid) {
        stroke(numbers, fromGid, toGid);
        settle(500);
    }

    /** The touches of a drag, with no time given to the bridge to be drawn. */
    private static void stroke(ViewGroup numbers, int fromGid, int toGid) {
        // Centres come from the islands' bounds within fl_numbers and are sent to its parent
        // unchanged.
        View stage = (View) numbers.getParent();
        View a = islandByGid(numbers, fromGid);
        View b = islandByGid(numbers, toGid);
        float x0 = a.getLeft() + a.getWidth() / 2f, y0 = a.getTop() + a.getHeight() / 2f;
        float x1 = b.getLeft() + b.getWidth() / 2f, y1 = b.getTop() + b.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        stage.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        stage.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        stage.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x1, y1, 0));
        stage.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    private static void tapIsland(ViewGroup numbers, int gid) {
        tapCenter(numbers, islandByGid(numbers, gid));
    }

    /** A tap at the middle of a view on the board, through the board's touch layer. */
    private static void tapCenter(ViewGroup numbers, View v) {
        // The tap goes through the touch layer at the centre of the view's bounds, so it works for
        // islands and bridge lines alike.
        tap((View) numbers.getParent(), v.getLeft() + v.getWidth() / 2f, v.getTop() + v.getHeight() / 2f);
        settle(300);
    }

    /** The tiles as drawn on the board, row by row, "*" for the gap; positions in tileAt. */
    private static final Map<String, float[]> tileAt = new HashMap<>();

    private static String[] tiles(View board) {
        // Rows are keyed by the y at which each label was drawn, sorted top to bottom; within a
        // row, labels are keyed by x.
        final TreeMap<Float, TreeMap<Float, String>> rows = new TreeMap<>();
        tileAt.clear();
        // Drawing into a throwaway bitmap with a canvas that records drawText calls gives every
        // label and its position from the board's own drawing.
        Bitmap bitmap = Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888);
        board.draw(new Canvas(bitmap) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                rows.computeIfAbsent(y, k -> new TreeMap<>()).put(x, text);
                // tileAt keeps each label's drawn point, which later serves as the spot to tap.
                tileAt.put(text, new float[]{x, y});
            }
        });
        // The distinct x values across all rows give the columns, sorted left to right; their
        // count n is taken as the board's width, so a 3×3 board with one gap still yields three
        // columns and nine cells.
        List<Float> xs = new ArrayList<>();
        for (TreeMap<Float, String> row : rows.values()) {
            for (Float x : row.keySet()) {
                if (!xs.contains(x)) {
                    xs.add(x);
                }
            }
        }
        Collections.sort(xs);
        int n = xs.size();
        String[] cells = new String[n * n];
        // Every cell starts as "*", so the one cell that no label fills is the gap.
        Arrays.fill(cells, "*");
        int r = 0;
        for (TreeMap<Float, String> row : rows.values()) {
            for (Map.Entry<Float, String> e : row.entrySet()) {
                // r counts rows in y order, and a tile's column is the rank of its x among all x
                // values.
                cells[r * n + xs.indexOf(e.getKey())] = e.getValue();
            }
            r++;
        }
        return cells;
    }

    private static void tapTile(View board, String tile) {
        // The board is read again first, so tileAt holds positions after the earlier moves.
        tiles(board);
        float[] p = tileAt.get(tile);
        tap(board, p[0], p[1]);
    }

    /** Taps the cell at index (read from the drawn tiles' rows and columns) and reads the board again. */
    private static String[] tapCell(View board, String[] cells, int index) {
        // n comes from the cell count; for example, 16 cells give 4.
        int n = (int) Math.round(Math.sqrt(cells.length));
        float x = 0, y = 0;
        // x comes from any tile in the target's column and y from any tile in its row, so a cell
        // can be tapped even when it has no label of its own; cells must come from the latest
        // tiles call, since tileAt is read here.
        for (int i = 0; i < cells.length; i++) {
            float[] p = tileAt.get(cells[i]);
            if (!"*".equals(cells[i]) && i % n == index % n) {
                x = p[0];
            }
            if (!"*".equals(cells[i]) && i / n == index / n) {
                y = p[1];
            }
        }
        tap(board, x, y);
        // The board is read again after the tap, for the caller to compare with before.
        return tiles(board);
    }

    private static int indexOf(String[] cells, String s) {
        return Arrays.asList(cells).indexOf(s);
    }

    /** Shortest list of tiles to tap (each beside the gap) that orders a 3×3 board. */
    private static List<String> solve(String[] start) {
        // Boards are strings of nine characters with * for the gap; the goal is 1 to 8 in order,
        // then the gap.
        String goal = "12345678*";
        String from = String.join("", start);
        Map<String, String> prev = new HashMap<>();
        // prev maps each board reached to the board before it, and the walk back stops on reaching
        // the start.
        prev.put(from, "");
        ArrayDeque<String> queue = new ArrayDeque<>();
        queue.add(from);
        // Breadth-first order means the goal is first reached by a path with the fewest moves, and
        // the search stops as soon as the goal is seen.
        while (!queue.isEmpty() && !prev.containsKey(goal)) {
            String s = queue.poll();
            int g = s.indexOf('*');
            // Neighbours of gap g are above, below, left unless it is in column 0, and right
            // unless it is in column 2; -1 marks a move off the edge and fails the range check.
            // For example, g = 3 gives 0, 6, -1 and 4.
            for (int t : new int[]{g - 3, g + 3, g % 3 > 0 ? g - 1 : -1, g % 3 < 2 ? g + 1 : -1}) {
                if (t >= 0 && t < 9) {
                    char[] c = s.toCharArray();
                    // The tile at t slides into the gap, and the gap moves to t.
                    c[g] = c[t];
                    c[t] = '*';
                    String next = new String(c);
                    if (!prev.containsKey(next)) {
                        prev.put(next, s);
                        queue.add(next);
                    }
                }
            }
        }
        LinkedList<String> path = new LinkedList<>();
        // Walking back from the goal, the tile tapped at each step is the one that sat, in the
        // previous board, in the cell where the gap now is.
        for (String s = goal; !s.equals(from); s = prev.get(s)) {
            String before = prev.get(s);
            path.addFirst(String.valueOf(before.charAt(s.indexOf('*'))));
        }
        assertTrue(path.size() > 0);
        return path;
    }

    private static void tapPeg(Activity game, int peg) {
        View board = game.findViewById(R.id.view_hnt);
        // Peg p is tapped at the middle of its third of the board, x = width * (2p+1)/6, which is
        // 1/6, 1/2 and 5/6 of the width for pegs 0, 1 and 2, half way down.
        tap(board, board.getWidth() * (peg * 2 + 1) / 6f, board.getHeight() / 2f);
    }

    private static void pickSize(Activity game, int option) {
        click(game.findViewById(R.id.fl_select_mode));
        click(game.findViewById(option));
    }

    /** Taps pegs in pairs: from, to, from, to ... */
    private static void play(Activity game, int... pegs) {
        for (int p : pegs) {
            tapPeg(game, p);
        }
        // One settle after all the taps; each tap has already settled 60 ms.
        settle(400);
    }

    /** A new visit to the 汉诺塔 screen, won with these taps: the best steps it then shows. */
    private static String hanoiWin(int[] pegs) {
        HntActivity game = Robolectric.buildActivity(HntActivity.class).setup().get();
        settle(300);
        play(game, pegs);
        assertNotNull(findText(game.findViewById(R.id.fl_float), "恭喜过关"));
        String best = text(game, R.id.tv_step_best);
        // Leaves through iv_back before the next visit, which builds a fresh activity.
        click(game.findViewById(R.id.iv_back));
        return best;
    }
}
