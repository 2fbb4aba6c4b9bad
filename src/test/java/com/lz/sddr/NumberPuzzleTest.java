/*
 * Plays the nonogram, shikaku and slitherlink modes end to end under Robolectric against the test
 * server, and takes every correct move from the same level JSON that the server hands to the app.
 * Each test signs in with its own openid, opens the mode's intro screen from the home tab, starts
 * the game activity and plays it with synthetic MotionEvents or clicks. It then reads the result
 * from the finish panel and from the intro's best record. The nonogram helpers turn an answer grid
 * into horizontal runs and find cells and clues by child order. The shikaku helpers group cells
 * into pieces and drag bounding boxes, and the slitherlink helpers gather line views by lid. Time
 * moves only where a test calls idle, settle or await, so views are read only after the animations
 * and posted work they depend on have been given clock time.
 */
package com.lz.sddr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lz.sddr.activity.MainActivity;
import com.lz.sddr.activity.ModeIntroActivity;
import com.lz.sddr.activity.RuleActivity;
import com.lz.sddr.activity.SzGameActivity;
import com.lz.sddr.activity.shufang.ShuFangActivity;
import com.lz.sddr.activity.shufang.ShuFangGameTiShiView;
import com.lz.sddr.activity.shufang.ShuFangGameTouchView;
import com.lz.sddr.activity.shuhui.ShuHuiActivity;
import com.lz.sddr.activity.shuhui.ShuHuiLineView;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.view.SzView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Nonogram (数织), shikaku (数方) and slitherlink (数回): each from the 全部 tab's card through
 * ModeIntroActivity to its finish panel, played with touches and clicks on the app's own views,
 * then the rules each win rests on. The answers come from the stand-in's level files.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NumberPuzzleTest extends AppTestSupport {

    @Before
    public void setUp() {
        // Every test signs in and fetches levels over the network, so the server must be running
        // before any test body does.
        startServer();
    }

    // ---- 数织 ----

    @Test
    public void nonogramPlaysFromTheAllTabToItsFinishPage() throws Exception {
        // A distinct openid per test gives each test its own account, so best times and records
        // never carry over between tests.
        ActivityController<ModeIntroActivity> intro = openIntro("sz-flow", "数织");
        // Before any play the intro shows the default 6×6 size and an empty best time.
        assertNotNull(findText(decor(intro.get()), "6×6"));
        assertNotNull(findText(decor(intro.get()), "--:--"));
        click(intro.get().findViewById(R.id.btn_wanfa));
        next(intro.get(), RuleActivity.class);
        // startNonogram has already tapped 开始游戏 and let the board settle, so drags reach the
        // cells.
        SzGameActivity game = startNonogram(intro.get());
        SzView board = findFirst(game.findViewById(R.id.view_game), SzView.class);
        // Filling every run of answer 0 completes the board. A row {0,1,1,0,1,0} gives the drags
        // (r,1)→(r,2) and (r,4)→(r,4), and the second of these is a plain tap because drag sends
        // no moves when from equals to.
        for (int[] run : runs(nonogram("6", 0))) {
            drag(board, cell(board, 6, run[0], run[1]), cell(board, 6, run[0], run[2]));
        }
        // Gives the win check and the finish panel's appearance some clock time before visibility
        // is read.
        idle(300);
        assertEquals(View.VISIBLE, game.findViewById(R.id.ll_finish_page).getVisibility());
        String time = text(game, R.id.tv_usertime_time);
        // The elapsed time must have ticked, and on a first win the history time equals it.
        assertNotEquals("00:00", time);
        assertEquals(time, text(game, R.id.tv_history_time));

        // Pausing and resuming makes the intro re-read its best record, which should now be the
        // time just shown.
        intro.pause().resume();
        assertEquals(time, text(intro.get(), R.id.tv_best_record));

        click(game.findViewById(R.id.tv_start_again));
        int[][] next = nonogram("6", 1);
        // Clues run columns first, so with 6 columns index 6 is the first row's clue. It changes
        // to the run lengths of row 0 of level 1 only after the next board has loaded.
        await("the next board", () -> clue(board, 6).equals(runText(next[0])));
        assertEquals(View.GONE, game.findViewById(R.id.ll_finish_page).getVisibility());
        assertNull("the next board needs no start tap", findText(board, "开始游戏"));
    }

    @Test
    public void nonogramIsWonOnlyWhenEveryLineIsFilledAndMarksUndoAndResetFillNothing() throws Exception {
        SzGameActivity game = startNonogram(openIntro("sz-rules", "数织").get());
        SzView board = findFirst(game.findViewById(R.id.view_game), SzView.class);
        List<int[]> runs = runs(nonogram("6", 0));
        // The first run is used for the mark, fill and reset checks, and the last run is held back
        // so that the loop below leaves the board exactly one run short.
        int[] first = runs.get(0), last = runs.remove(runs.size() - 1);
        // 撤销 shows the undo picture of the sudoku screens, 重置 one of its own.
        assertEquals(R.mipmap.play_btn_back, picture(game.findViewById(R.id.ll_chexiao)));
        assertEquals(R.mipmap.play_btn_chongzhi, picture(game.findViewById(R.id.ll_chongzhi)));

        // A first touch beside the grid leaves the buttons working.
        long down = SystemClock.uptimeMillis();
        touch(board, down, MotionEvent.ACTION_DOWN, 1, 1);
        touch(board, down, MotionEvent.ACTION_UP, 1, 1);
        // ll_biaokong switches the drag to marking, so these cells get a mark icon and no fill.
        click(game.findViewById(R.id.ll_biaokong));
        drag(board, cell(board, 6, first[0], first[1]), cell(board, 6, first[0], first[2]));
        assertTrue(marked(cell(board, 6, first[0], first[1])));

        click(game.findViewById(R.id.ll_tianse));
        // Dragging again in fill mode over the same run turns the marked cells into filled ones.
        drag(board, cell(board, 6, first[0], first[1]), cell(board, 6, first[0], first[2]));
        assertTrue(filled(cell(board, 6, first[0], first[1])));
        // Reset clears the fill, so the loop below starts from an empty board.
        click(game.findViewById(R.id.ll_chongzhi));
        assertFalse(filled(cell(board, 6, first[0], first[1])));

        for (int[] run : runs) {
            drag(board, cell(board, 6, run[0], run[1]), cell(board, 6, run[0], run[2]));
        }
        idle(300);
        assertEquals("one run short", View.GONE, game.findViewById(R.id.ll_finish_page).getVisibility());

        // The held-back run is marked rather than filled, and this must not count toward the win.
        click(game.findViewById(R.id.ll_biaokong));
        drag(board, cell(board, 6, last[0], last[1]), cell(board, 6, last[0], last[2]));
        idle(300);
        assertTrue(marked(cell(board, 6, last[0], last[2])));
        assertEquals("marks are not fills", View.GONE, game.findViewById(R.id.ll_finish_page).getVisibility());

        // Undo takes back only the last drag (the marks) and leaves the earlier fills in place.
        click(game.findViewById(R.id.ll_chexiao));
        assertFalse(marked(cell(board, 6, last[0], last[2])));
        assertTrue("undo keeps the earlier fills", filled(cell(board, 6, first[0], first[1])));

        // Filling the held-back run is the only change between a lost board and a won one.
        click(game.findViewById(R.id.ll_tianse));
        drag(board, cell(board, 6, last[0], last[1]), cell(board, 6, last[0], last[2]));
        idle(300);
        assertEquals(View.VISIBLE, game.findViewById(R.id.ll_finish_page).getVisibility());
    }

    @Test
    public void nonogramSizePickerLoadsEightByEightAndHintsFillTappedRowsFromTheAnswer() throws Exception {
        ActivityController<ModeIntroActivity> intro = openIntro("sz-hints", "数织");
        SzGameActivity game = startNonogram(intro.get());
        SzView board = findFirst(game.findViewById(R.id.view_game), SzView.class);
        // The size picker opens a popup, and tv_num8 loads level 0 of the "8" set.
        click(game.findViewById(R.id.fl_select_mode));
        click(popup().findViewById(R.id.tv_num8));
        int[][] answer = nonogram("8", 0);
        // An 8×8 board has 16 clues (8 columns, then 8 rows), and index 8 is the first row's clue,
        // which must match row 0 of the answer.
        await("the 8×8 board", () -> clues(board).size() == 16 && clue(board, 8).equals(runText(answer[0])));
        click(findText(board, "开始游戏"));
        // The start tap's transition needs clock time before the hint button and the clues
        // respond.
        idle(2000);

        for (int r = 0; r < 8; r++) {
            // Not a VIP: each hint plays an ad (the stand-in's is watched), then a row clue is tapped.
            click(game.findViewById(R.id.fl_tishi_click));
            // Row clues follow the 8 column clues, so row r's clue sits at index 8 + r.
            click(clues(board).get(8 + r));
            if (r == 0) {
                for (int c = 0; c < 8; c++) {
                    // A hinted row matches the answer exactly: 1 cells are filled and 0 cells are
                    // marked.
                    assertEquals(answer[0][c] == 1, filled(cell(board, 8, 0, c)));
                    assertEquals(answer[0][c] == 0, marked(cell(board, 8, 0, c)));
                }
                // One hinted row out of eight is not a win.
                assertEquals(View.GONE, game.findViewById(R.id.ll_finish_page).getVisibility());
            }
        }
        assertEquals(View.VISIBLE, game.findViewById(R.id.ll_finish_page).getVisibility());
        // The finish panel writes the size with spaces and an ASCII x, while the intro writes it
        // with ×.
        assertEquals("8 x 8", text(game, R.id.tv_finish_mode));

        intro.pause().resume();
        // After the win the intro remembers 8×8 as its current size and takes the panel's best
        // time.
        assertEquals("8×8", text(intro.get(), R.id.tv_cur_diff));
        assertEquals(text(game, R.id.tv_history_time), text(intro.get(), R.id.tv_best_record));
    }

    // ---- 数方 ----

    @Test
    public void shikakuPlaysFromTheAllTabToItsFinishPanel() throws Exception {
        ActivityController<ModeIntroActivity> intro = openIntro("sf-flow", "数方");
        // The shikaku intro starts at 4×4, which the hard-coded 4 columns in drawRect and gridCell
        // rely on.
        assertNotNull(findText(decor(intro.get()), "4×4"));
        ShuFangActivity game = startGame(intro.get(), ShuFangActivity.class);
        ShuFangGameTouchView touch = awaitShikaku(game);
        // The grid shows the level's numbers in row-major order, with ? where a cell's count is
        // hidden.
        assertEquals(numbers("4", 0), texts(game.findViewById(R.id.fl_grids_container)));
        // Drawing each piece's own bounding box covers the board with correct rectangles.
        for (List<int[]> piece : pieces("4", 0).values()) {
            drawRect(game, touch, piece, piece);
        }
        await("the finish panel", () -> findText(decor(game), "恭喜过关") != null);
        assertEquals("4 × 4", text(game, R.id.tv_finish_mode));
        String time = text(game, R.id.tv_time_cur);
        assertNotEquals("00:00", time);
        // On a first win the best time equals the current one.
        assertEquals(time, text(game, R.id.tv_time_best));

        intro.pause().resume();
        assertEquals(time, text(intro.get(), R.id.tv_best_record));

        click(game.findViewById(R.id.btn_again));
        // Again loads level 1, which is detected by its numbers replacing those of level 0.
        await("the next board", () -> texts(game.findViewById(R.id.fl_grids_container)).equals(numbers("4", 1)));
        assertEquals(View.GONE, game.findViewById(R.id.fl_float).getVisibility());
    }

    @Test
    public void shikakuIsWonOnlyWhenEveryRectangleHoldsOneRightNumberAndATapRemovesOne() throws Exception {
        ShuFangActivity game = startGame(openIntro("sf-rules", "数方").get(), ShuFangActivity.class);
        ShuFangGameTouchView touch = awaitShikaku(game);
        Map<Integer, List<int[]>> pieces = pieces("4", 0);
        List<int[]> p = null, q = null;
        // Looks for the first ordered pair of distinct pieces whose union is a full rectangle, and
        // the p == null check stops later pairs from overwriting it.
        for (List<int[]> a : pieces.values()) {
            for (List<int[]> b : pieces.values()) {
                if (a != b && p == null && isRectangle(a, b)) {
                    p = a;
                    q = b;
                }
            }
        }
        // Without such a pair the level cannot test the rule that one rectangle holds one number.
        assertNotNull("two pieces that make a rectangle together", p);
        for (List<int[]> piece : pieces.values()) {
            if (piece != p && piece != q) {
                drawRect(game, touch, piece, piece);
            }
        }
        // Every cell covered, but one rectangle holds two numbers.
        drawRect(game, touch, p, q);
        idle(2000);
        assertEquals("two numbers in one rectangle", View.GONE, game.findViewById(R.id.fl_float).getVisibility());

        // Each drawn rectangle is a child of the touch view, so removing one drops the child count
        // by exactly one.
        int children = touch.getChildCount();
        View inP = gridCell(game, 4, p.get(0)[0], p.get(0)[1]);
        // A drag from a cell to itself is a tap, and a tap inside a drawn rectangle removes it.
        drag(touch, inP, inP);
        idle(300);
        assertEquals("the tap removed the rectangle", children - 1, touch.getChildCount());

        // With p redrawn alone, q's cells are uncovered, so there is still no win.
        drawRect(game, touch, p, p);
        idle(2000);
        assertEquals("one piece left", View.GONE, game.findViewById(R.id.fl_float).getVisibility());
        drawRect(game, touch, q, q);
        await("the finish panel", () -> findText(decor(game), "恭喜过关") != null);
    }

    @Test
    public void withoutStaminaTheIntroAndTheShikakuHintOfferAnAdFirst() throws Exception {
        ActivityController<ModeIntroActivity> intro = openIntro("sf-stamina", "数方");
        // Both scenes are emptied with the spend time set to now, one for starting a game and one
        // for the in-game hint.
        useUp("tl_sf");
        useUp("ts_sf");
        View introFloat = intro.get().findViewById(R.id.fl_float);
        click(intro.get().findViewById(R.id.btn_start));
        // With no plays left, start shows the out-of-plays panel instead of launching the game.
        assertNotNull(findText(introFloat, "今日免费挑战次数已用完"));
        click(introFloat.findViewById(R.id.btn_close));
        assertEquals(View.GONE, introFloat.getVisibility());
        // Closing the panel must not start any activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        settle(600);
        click(intro.get().findViewById(R.id.btn_start));
        // Watching the ad in the panel grants the play and launches the game.
        click(introFloat.findViewById(R.id.btn_ad));
        ShuFangActivity game = launch(intro.get(), ShuFangActivity.class);
        ShuFangGameTouchView touch = awaitShikaku(game);
        ShuFangGameTiShiView hint = findFirst(touch, ShuFangGameTiShiView.class);

        View gameFloat = game.findViewById(R.id.fl_float);
        click(game.findViewById(R.id.ll_tishi));
        assertNotNull(findText(gameFloat, "免费提示次数已用完"));
        // The hint overlay stays hidden until the ad has been watched.
        assertEquals(View.GONE, hint.getVisibility());
        click(gameFloat.findViewById(R.id.btn_ad));
        assertEquals(View.VISIBLE, hint.getVisibility());
        // The shown hint draws one outline child for each piece of the level.
        assertEquals("one outline per piece", pieces("4", 0).size(), hint.getChildCount());
    }

    // ---- 数回 ----

    @Test
    public void slitherlinkUnlocksByAdAndPlaysFromTheAllTabToItsFinishPanel() throws Exception {
        ActivityController<ModeIntroActivity> intro = openIntro("sh-flow", "数回");
        assertNotNull(findText(decor(intro.get()), "经典数回"));
        // Classic slitherlink is locked: start stays hidden until the intro's ad button is used.
        assertEquals(View.GONE, intro.get().findViewById(R.id.btn_start).getVisibility());
        click(intro.get().findViewById(R.id.btn_ad));
        assertEquals(View.VISIBLE, intro.get().findViewById(R.id.btn_start).getVisibility());
        ShuHuiActivity game = startGame(intro.get(), ShuHuiActivity.class);
        JsonObject level = level("shuhui.json").getAsJsonArray("jingdian").get(0).getAsJsonObject();
        // Waits until the board holds exactly as many line views as the level has on-loop and
        // off-loop lines together.
        Map<Integer, ShuHuiLineView> lines = awaitLines(game, lineCount(level));
        idle(2000);
        // Clicking every line with c == 1 draws the whole loop and nothing else.
        for (int lid : answer(level, true)) {
            lines.get(lid).getClickV().performClick();
        }
        await("the finish panel", () -> findText(decor(game), "恭喜过关") != null);
        assertEquals("经典数回", text(game, R.id.tv_finish_mode));
        String time = text(game, R.id.tv_time_cur);
        assertNotEquals("00:00", time);

        intro.pause().resume();
        assertEquals(time, text(intro.get(), R.id.tv_best_record));

        click(game.findViewById(R.id.btn_again));
        // Again loads classic level 1, which is detected by its own line count.
        awaitLines(game, lineCount(level("shuhui.json").getAsJsonArray("jingdian").get(1).getAsJsonObject()));
        assertEquals(View.GONE, game.findViewById(R.id.fl_float).getVisibility());
    }

    @Test
    public void slitherlinkLevelThatComesBeforeTheFirstLayoutSpansTheBoard() throws Exception {
        ActivityController<ModeIntroActivity> intro = openIntro("sh-early", "数回");
        click(intro.get().findViewById(R.id.btn_ad));
        click(intro.get().findViewById(R.id.btn_start));
        // The hit count is taken before the activity exists, so any rise comes from the request
        // this activity sends from onCreate.
        int asked = server.hits("/miniapp/sh/sh.ashx");
        ActivityController<ShuHuiActivity> game =
                Robolectric.buildActivity(ShuHuiActivity.class, next(intro.get(), ShuHuiActivity.class)).create();
        await("the level request", () -> server.hits("/miniapp/sh/sh.ashx") > asked);
        settle(1000);
        // The first layout happens only after the level has already been applied.
        game.start().resume().visible();
        awaitLines(game.get(), lineCount(level("shuhui.json").getAsJsonArray("jingdian").get(0).getAsJsonObject()));
        View board = game.get().findViewById(R.id.board_view);
        // The container has to size to the board and not stay at some small size taken before
        // layout, so its width must exceed half the board's width.
        assertTrue(board.findViewById(R.id.fl_container).getWidth() > board.getWidth() / 2);
    }

    @Test
    public void slitherlinkOnTheHoneycombIsWonOnlyByOneLoopMatchingEveryNumber() throws Exception {
        ActivityController<ModeIntroActivity> intro = openIntro("sh-rules", "数回");
        click(intro.get().findViewById(R.id.btn_ad));
        ShuHuiActivity game = startGame(intro.get(), ShuHuiActivity.class);
        // The board first opens in classic mode, and it is switched to honeycomb only after those
        // lines have arrived.
        awaitLines(game, lineCount(level("shuhui.json").getAsJsonArray("jingdian").get(0).getAsJsonObject()));
        click(game.findViewById(R.id.fl_select_mode));
        click(popup().findViewById(R.id.tv_fengwo));
        JsonObject level = level("shuhui.json").getAsJsonArray("fengwo").get(0).getAsJsonObject();
        Map<Integer, ShuHuiLineView> lines = awaitLines(game, lineCount(level));
        assertEquals("蜂窝数回", text(game, R.id.tv_select_mode_text));

        // The last loop line is held back as missing, so the drawn lines are one short of the
        // loop.
        List<Integer> loop = answer(level, true);
        ShuHuiLineView missing = lines.get(loop.remove(loop.size() - 1));
        // An extra line beside no number: only the one-loop rule can turn it down.
        ShuHuiLineView wrong = lines.get(besideNoNumber(level));
        for (int lid : loop) {
            lines.get(lid).getClickV().performClick();
        }
        wrong.getClickV().performClick();
        idle(2000);
        // The loop is one line short and there is one stray line, so no finish panel appears.
        assertEquals(View.GONE, game.findViewById(R.id.fl_float).getVisibility());

        // Picking the mode that is on keeps the board as it is.
        click(game.findViewById(R.id.fl_select_mode));
        click(popup().findViewById(R.id.tv_fengwo));
        idle(300);
        // Choosing honeycomb again does not reload the board, and the stray line stays selected.
        assertEquals(ShuHuiLineView.LineStatus.Selected, wrong.getStatus());

        // Not a VIP: the hint plays an ad, then shows the missing line as a tip, which is no line yet.
        click(game.findViewById(R.id.btn_tips));
        // The hint marks the missing line as Tips, not Selected, and leaves other lines untouched.
        assertEquals(ShuHuiLineView.LineStatus.Tips, missing.getStatus());
        assertEquals(ShuHuiLineView.LineStatus.Selected, wrong.getStatus());
        idle(2000);
        // A tip does not count as a drawn line, so there is still no win.
        assertEquals(View.GONE, game.findViewById(R.id.fl_float).getVisibility());

        missing.getClickV().performClick();
        idle(2000);
        // The loop is now closed, but the stray line still breaks the single-loop rule.
        assertEquals("one line too many", View.GONE, game.findViewById(R.id.fl_float).getVisibility());
        // Clicking a selected line again removes it, and that leaves exactly the answer loop.
        wrong.getClickV().performClick();
        await("the finish panel", () -> findText(decor(game), "恭喜过关") != null);
        assertEquals("蜂窝数回", text(game, R.id.tv_finish_mode));

        intro.pause().resume();
        // The intro remembers honeycomb as the current mode after the win.
        assertEquals("蜂窝数回", text(intro.get(), R.id.tv_cur_diff));
    }

    // ---- 数织 helpers ----

    /** The resource that the button's picture was made from. */
    private static int picture(View button) {
        // Robolectric's drawable shadow reports the resource id the drawable was loaded from, here
        // for the first ImageView under the button.
        return shadowOf(findFirst(button, ImageView.class).getDrawable()).getCreatedFromResId();
    }

    /**
     * Starts the nonogram and taps 开始游戏, then gives the board 2000 ms to settle, so the caller's
     * first drag reaches the cells.
     */
    private SzGameActivity startNonogram(ModeIntroActivity intro) {
        SzGameActivity game = startGame(intro, SzGameActivity.class);
        await("the board", () -> findText(decor(game), "开始游戏") != null);
        click(findText(decor(game), "开始游戏"));
        idle(2000);
        return game;
    }

    /**
     * Reads answer index from the size set of shuzhi.json as a row-major grid of 0 and 1.
     */
    private static int[][] nonogram(String size, int index) {
        JsonArray rows = level("shuzhi.json").getAsJsonArray(size).get(index).getAsJsonArray();
        int[][] out = new int[rows.size()][];
        for (int r = 0; r < out.length; r++) {
            JsonArray row = rows.get(r).getAsJsonArray();
            out[r] = new int[row.size()];
            for (int c = 0; c < out[r].length; c++) {
                out[r][c] = row.get(c).getAsInt();
            }
        }
        return out;
    }

    /** The filled runs of the answer, row by row: {row, first col, last col}. */
    private static List<int[]> runs(int[][] answer) {
        List<int[]> out = new ArrayList<>();
        for (int r = 0; r < answer.length; r++) {
            for (int c = 0; c < answer[r].length; c++) {
                if (answer[r][c] == 1) {
                    int end = c;
                    while (end + 1 < answer[r].length && answer[r][end + 1] == 1) {
                        end++;
                    }
                    out.add(new int[]{r, c, end});
                    c = end;
                }
            }
        }
        return out;
    }

    /**
     * Joins the run lengths with spaces, so {1,1,0,1} gives "2 1" and an all-zero row gives "",
     * which is the form a trimmed clue label has.
     */
    private static String runText(int[] row) {
        StringBuilder s = new StringBuilder();
        for (int[] run : runs(new int[][]{row})) {
            s.append(run[2] - run[1] + 1).append(' ');
        }
        return s.toString().trim();
    }

    /** The cell views: the board's children that hold a status view, row by row. */
    private static View cell(SzView board, int cols, int row, int col) {
        List<View> cells = new ArrayList<>();
        for (int i = 0; i < board.getChildCount(); i++) {
            if (board.getChildAt(i).findViewById(R.id.view_status_bg) != null) {
                cells.add(board.getChildAt(i));
            }
        }
        return cells.get(row * cols + col);
    }

    /** The clue labels: the columns' first, then the rows'. */
    private static List<TextView> clues(SzView board) {
        List<TextView> out = new ArrayList<>();
        for (int i = 0; i < board.getChildCount(); i++) {
            if (board.getChildAt(i) instanceof TextView) {
                out.add((TextView) board.getChildAt(i));
            }
        }
        return out;
    }

    /**
     * Returns "" while the board has no clue at that index yet, so await can poll it before the
     * board is built.
     */
    private static String clue(SzView board, int index) {
        List<TextView> clues = clues(board);
        return clues.size() > index ? clues.get(index).getText().toString().trim() : "";
    }

    private static boolean filled(View cell) {
        // A cell counts as filled only when its status background is a ColorDrawable of exactly
        // 0xff047aff. Any other drawable type throws ClassCastException here.
        return ((ColorDrawable) cell.findViewById(R.id.view_status_bg).getBackground()).getColor() == 0xff047aff;
    }

    private static boolean marked(View cell) {
        return cell.findViewById(R.id.iv_biaoji_empty).getVisibility() == View.VISIBLE;
    }

    // ---- 数方 helpers ----

    private static ShuFangGameTouchView awaitShikaku(ShuFangActivity game) {
        await("the board", () -> findFirst(game.findViewById(R.id.board_view), ShuFangGameTouchView.class) != null);
        idle(2000);
        return findFirst(game.findViewById(R.id.board_view), ShuFangGameTouchView.class);
    }

    /** The cells of each piece of a shikaku level, by piece id: {row, col}. */
    private static Map<Integer, List<int[]>> pieces(String size, int index) {
        Map<Integer, List<int[]>> out = new LinkedHashMap<>();
        JsonArray rows = level("shufang.json").getAsJsonArray(size).get(index).getAsJsonArray();
        for (int r = 0; r < rows.size(); r++) {
            JsonArray row = rows.get(r).getAsJsonArray();
            for (int c = 0; c < row.size(); c++) {
                int id = row.get(c).getAsJsonArray().get(2).getAsInt();
                out.computeIfAbsent(id, k -> new ArrayList<>()).add(new int[]{r, c});
            }
        }
        return out;
    }

    /** The numbers a shikaku level shows, row by row ("?" where the count is hidden). */
    private static List<String> numbers(String size, int index) {
        List<String> out = new ArrayList<>();
        for (JsonElement row : level("shufang.json").getAsJsonArray(size).get(index).getAsJsonArray()) {
            for (JsonElement cell : row.getAsJsonArray()) {
                int type = cell.getAsJsonArray().get(0).getAsInt();
                if (type != 0) {
                    out.add(type == 2 ? "?" : cell.getAsJsonArray().get(1).getAsString());
                }
            }
        }
        return out;
    }

    /**
     * Two pieces form one rectangle exactly when their joint bounding box has as many cells as
     * both pieces together. For example, 1×2 at row 0 and 1×2 at row 1 give a 2×2 box of 4 = 2 +
     * 2, while pieces in rows 0 and 2 give a 3×2 box of 6 ≠ 4.
     */
    private static boolean isRectangle(List<int[]> a, List<int[]> b) {
        int[] box = box(a, b);
        return (box[2] - box[0] + 1) * (box[3] - box[1] + 1) == a.size() + b.size();
    }

    /** {top, left, bottom, right} around both lists of cells. */
    private static int[] box(List<int[]> a, List<int[]> b) {
        int[] box = {99, 99, -1, -1};
        List<int[]> all = new ArrayList<>(a);
        all.addAll(b);
        for (int[] c : all) {
            box[0] = Math.min(box[0], c[0]);
            box[1] = Math.min(box[1], c[1]);
            box[2] = Math.max(box[2], c[0]);
            box[3] = Math.max(box[3], c[1]);
        }
        return box;
    }

    /** Drags a rectangle around both pieces' cells, from its top left cell to its bottom right. */
    private static void drawRect(ShuFangActivity game, ShuFangGameTouchView touch, List<int[]> a, List<int[]> b) {
        int[] box = box(a, b);
        drag(touch, gridCell(game, 4, box[0], box[1]), gridCell(game, 4, box[2], box[3]));
        idle(300);
    }

    /**
     * The grid's children are in row-major order, so row 2, col 1 on a 4-wide board is child 9.
     */
    private static View gridCell(ShuFangActivity game, int cols, int row, int col) {
        return ((ViewGroup) game.findViewById(R.id.fl_grids_container)).getChildAt(row * cols + col);
    }

    private static void useUp(String scene) {
        // Sets the scene's spend time to now and its remaining count to 0, which leaves no free
        // uses for that scene.
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        prefs.setSpentTiliTime(scene, System.currentTimeMillis());
        prefs.setRemainingTiLiCnt(scene, 0);
    }

    // ---- 数回 helpers ----

    private static Map<Integer, ShuHuiLineView> awaitLines(ShuHuiActivity game, int count) {
        Map<Integer, ShuHuiLineView> lines = new LinkedHashMap<>();
        await(count + " lines", () -> {
            lines.clear();
            for (ShuHuiLineView line : findAll(game.findViewById(R.id.board_view), ShuHuiLineView.class)) {
                lines.put(line.getLid(), line);
            }
            return lines.size() == count;
        });
        return lines;
    }

    /**
     * Every line in lines_h and lines_v either has c == 1 or does not, so the two lists together
     * count every line once.
     */
    private static int lineCount(JsonObject level) {
        return answer(level, true).size() + answer(level, false).size();
    }

    /** The ids of the lines on the loop (or off it). */
    private static List<Integer> answer(JsonObject level, boolean onLoop) {
        List<Integer> out = new ArrayList<>();
        for (String key : new String[]{"lines_h", "lines_v"}) {
            for (JsonElement row : level.getAsJsonArray(key)) {
                for (JsonElement line : row.getAsJsonArray()) {
                    if ((line.getAsJsonObject().get("c").getAsInt() == 1) == onLoop) {
                        out.add(line.getAsJsonObject().get("lid").getAsInt());
                    }
                }
            }
        }
        return out;
    }

    /**
     * Collects every lid that borders a grid whose s is non-zero, so any line outside that list
     * touches no number.
     */
    private static int besideNoNumber(JsonObject level) {
        List<Integer> counted = new ArrayList<>();
        for (JsonElement row : level.getAsJsonArray("grids")) {
            for (JsonElement grid : row.getAsJsonArray()) {
                if (grid.getAsJsonObject().get("s").getAsInt() != 0) {
                    for (JsonElement lid : grid.getAsJsonObject().getAsJsonArray("lines")) {
                        counted.add(lid.getAsInt());
                    }
                }
            }
        }
        // The last such line, so that the loop search meets loop lines first.
        List<Integer> off = answer(level, false);
        // Scans the off-loop lines from the end and returns the first one not in the collected
        // list. If every off-loop line borders a number, the test fails at once.
        for (int i = off.size() - 1; i >= 0; i--) {
            if (!counted.contains(off.get(i))) {
                return off.get(i);
            }
        }
        throw new AssertionError("no line beside no number");
    }

    // ---- shared ----

    /** Signs in, opens the app, goes to the 全部 tab and taps the card; returns the intro screen. */
    private static ActivityController<ModeIntroActivity> openIntro(String openid, String card) throws Exception {
        signIn(openid);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await("the home tab", () -> findText(decor(main), "每日挑战") != null);
        click(main.findViewById(R.id.rl_menu_all_mode));
        click(findText(main.findViewById(R.id.mScrollView), card));
        return Robolectric.buildActivity(ModeIntroActivity.class, next(main, ModeIntroActivity.class)).setup();
    }

    /** Runs the main looper's clock on by ms, a frame at a time, so that animations play out. */
    private static void idle(long ms) {
        // Steps the clock 16 ms at a time rather than all at once. The step count rounds up, so
        // idle(300) runs 19 steps, or 304 ms.
        for (long t = 0; t < ms; t += 16) {
            advance(16);
        }
    }

    /** One of the stand-in's level files, parsed. */
    private static JsonObject level(String name) {
        // Parses the same level file the server sends, so the moves always match the level on
        // screen.
        return JsonParser.parseString(levelFile(name)).getAsJsonObject();
    }

    /** A finger put down on from's centre, moved to to's centre and lifted, in the parent's coordinates. */
    private static void drag(ViewGroup parent, View from, View to) {
        // Centres come from getLeft and getTop, which are relative to each view's own parent.
        float x0 = from.getLeft() + from.getWidth() / 2f, y0 = from.getTop() + from.getHeight() / 2f;
        float x1 = to.getLeft() + to.getWidth() / 2f, y1 = to.getTop() + to.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(parent, down, MotionEvent.ACTION_DOWN, x0, y0);
        // When from equals to, only down and up are sent, which is a tap. Otherwise there is one
        // move at the midpoint and one at the target.
        if (from != to) {
            touch(parent, down, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2);
            touch(parent, down, MotionEvent.ACTION_MOVE, x1, y1);
        }
        touch(parent, down, MotionEvent.ACTION_UP, x1, y1);
    }

    private static void touch(View v, long downTime, int action, float x, float y) {
        // Every event of one gesture shares the same downTime so the view sees a single gesture,
        // and each event is recycled once it has been dispatched.
        MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private static <T> T findFirst(View root, Class<T> type) {
        List<T> all = findAll(root, type);
        // Returns null when nothing matches, so callers wait with await before they use the
        // result.
        return all.isEmpty() ? null : all.get(0);
    }

    /**
     * Searches depth-first and stops at a match, so the children of a matching ViewGroup are not
     * searched.
     */
    private static <T> List<T> findAll(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(findAll(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }
}
