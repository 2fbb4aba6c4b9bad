/*
 * Plays the diagonal, jigsaw, window and killer sudoku screens end to end from the app's home and
 * checks rules they share. openList and openLevel take the app from sign-in through the mode card
 * and the level list to level 1, keeping the home, the list and the level's controller in fields
 * that later steps of a test use. Expected boards come from SudokuPlay's reading of the level
 * data, so winAndNext can fill every hidden cell and compare the pass dialog and level 2 against
 * it. For killer levels, assertCages and outlines render the outline view into a bitmap and
 * compare its pixels with the data's cages.
 */
package com.lz.sddr;

import static com.lz.sddr.SudokuPlay.candidates;
import static com.lz.sddr.SudokuPlay.cell;
import static com.lz.sddr.SudokuPlay.fill;
import static com.lz.sddr.SudokuPlay.grids;
import static com.lz.sddr.SudokuPlay.level;
import static com.lz.sddr.SudokuPlay.notes;
import static com.lz.sddr.SudokuPlay.number;
import static com.lz.sddr.SudokuPlay.press;
import static com.lz.sddr.SudokuPlay.select;
import static com.lz.sddr.SudokuPlay.solve;
import static com.lz.sddr.SudokuPlay.touch;
import static com.lz.sddr.SudokuPlay.views;
import static com.lz.sddr.SudokuPlay.wrong;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import com.lz.sddr.SudokuPlay.Rule;
import com.lz.sddr.activity.ChuangKouShuDuLevelActivity;
import com.lz.sddr.activity.DuiJiaoXianShuDuLevelActivity;
import com.lz.sddr.activity.JuChiShuDuLevelActivity;
import com.lz.sddr.activity.MainActivity;
import com.lz.sddr.activity.SelectLevelActivity;
import com.lz.sddr.activity.SssdLevelActivity;
import com.lz.sddr.activity.SettingGameActivity;
import com.lz.sddr.activity.Vip.CzVipActivity;
import com.lz.sddr.fragment.FragmentAllMode;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.net.ServerSocket;
import java.util.Collections;
import java.util.List;

/**
 * The jigsaw, diagonal, window and killer sudoku screens, each played from the 全部 tab's mode
 * card through the level list, and the rules those screens share: skins, full notes, pause,
 * a failed load, a game setting and the killer cages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SudokuVariantTest extends AppTestSupport {
    /**
     * Notes-pad buttons 1 to 9; pressing one writes that note into the selected cell while notes
     * mode is on, which ll_biji_click toggles.
     */
    private static final int[] NOTE = {R.id.view_click_fill_num_biji_one, R.id.view_click_fill_num_biji_two,
            R.id.view_click_fill_num_biji_three, R.id.view_click_fill_num_biji_four, R.id.view_click_fill_num_biji_five,
            R.id.view_click_fill_num_biji_six, R.id.view_click_fill_num_biji_seven, R.id.view_click_fill_num_biji_eight,
            R.id.view_click_fill_num_biji_nine};
    /**
     * Set by openList and openLevel; the pause test reads list to see it close with the level, and
     * the settings test drives game through pause, stop and restart.
     */
    private MainActivity main;
    private SelectLevelActivity list;
    private ActivityController<? extends Activity> game;

    @Test
    public void diagonalLevelPlaysToTheWinAndNext() throws Exception {
        // The arguments are the sign-in openid and the mode card's text, then the mode key that
        // picks the level data to solve with.
        winAndNext(openLevel("sdb-djx", "对角线数独", DuiJiaoXianShuDuLevelActivity.class), "djx");
    }

    @Test
    public void jigsawLevelPlaysToTheWinAndNext() throws Exception {
        winAndNext(openLevel("sdb-jc", "锯齿数独", JuChiShuDuLevelActivity.class), "jc");
    }

    @Test
    public void windowLevelPlaysToTheWinAndNext() throws Exception {
        winAndNext(openLevel("sdb-ck", "窗口数独", ChuangKouShuDuLevelActivity.class), "ck");
    }

    /**
     * NATIVE graphics mode makes Robolectric draw real pixels, which assertCages needs in order to
     * read the outlines from a bitmap.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void killerLevelPlaysToTheWinAndNext() throws Exception {
        SssdLevelActivity ss = openLevel("sdb-ss", "杀手数独", SssdLevelActivity.class);
        // winAndNext leaves the same activity on level 2, so ss now shows the second level's
        // board.
        winAndNext(ss, "ss");
        // The next level shows its own cages, sums and outlines.
        assertCages(ss, 2);
    }

    @Test
    public void skinsBeyondDayNeedVip() throws Exception {
        JuChiShuDuLevelActivity jc = openLevel("sdb-skin", "锯齿数独", JuChiShuDuLevelActivity.class);
        // The day colour is read from resources, so the check follows the theme colour rather than
        // a fixed number.
        int day = jc.getResources().getColor(R.color.color_bg_game_light);
        assertEquals(day, background(jc));
        pickSkin(jc, R.id.view_night_clickarea);
        // A player without VIP is sent to the VIP page and keeps the day skin; day stays free.
        Intent toVip = next(jc, CzVipActivity.class);
        assertEquals(day, background(jc));
        pickSkin(jc, R.id.view_light_clickarea);
        // Picking the day skin starts no screen, unlike night.
        assertNull(shadowOf(jc).getNextStartedActivity());
        assertEquals(day, background(jc));
        // Once the server counts the player as VIP, the VIP page learns it and night is allowed.
        server.setVip(SharedPreferencesUtil.getInstance(jc).getUserid(), true);
        // The page is built from the earlier intent; the await below shows it has loaded the new
        // VIP state before night is tried again.
        CzVipActivity page = Robolectric.buildActivity(CzVipActivity.class, toVip).setup().get();
        await("VIP state", () -> texts(decor(page)).stream().anyMatch(t -> t.startsWith("到期时间：")));
        page.finish();
        pickSkin(jc, R.id.view_night_clickarea);
        assertEquals(jc.getResources().getColor(R.color.color_bg_game_night), background(jc));
    }

    @Test
    public void fullNotesUseTheDailyStaminaThenAnAdOrVip() throws Exception {
        DuiJiaoXianShuDuLevelActivity djx = openLevel("sdb-qbbj", "对角线数独", DuiJiaoXianShuDuLevelActivity.class);
        JSONArray rows = grids("djx", 1);
        TextView badge = djx.findViewById(R.id.tv_qbbj_cnt);
        // A diagonal level starts with 3 free full-note uses.
        assertEquals("3", badge.getText().toString());
        press(djx.findViewById(R.id.ll_qbbj_click));
        // Every empty cell gets the digits its row, column, box and diagonals leave open.
        for (int[] c : new int[][]{{0, 0}, {4, 4}, {5, 3}, {4, 8}}) {
            // (0, 0) and (4, 4) lie on the main diagonal, (5, 3) on the anti-diagonal and (4, 8)
            // on neither, so both diagonal rules and the plain row, column and box rule are all
            // exercised.
            assertEquals("cell " + c[0] + "," + c[1], candidates(rows, c, Rule.DIAGONAL), notes(djx, c));
        }
        assertEquals("2", badge.getText().toString());
        press(djx.findViewById(R.id.ll_qbbj_click));
        press(djx.findViewById(R.id.ll_qbbj_click));
        // After three uses, the count badge is hidden rather than showing 0.
        assertFalse(badge.isShown());
        // With the free uses spent, the button offers an ad or VIP instead.
        ViewGroup offer = djx.findViewById(R.id.fl_float);
        // A fourth press, with no uses left, fills the fl_float overlay with the offer instead of
        // adding notes.
        press(djx.findViewById(R.id.ll_qbbj_click));
        assertNotNull(findText(offer, "看视频获取3次"));
        click(offer.findViewById(R.id.ll_czvip));
        next(djx, CzVipActivity.class);
        // Choosing VIP opens the VIP page and empties the overlay.
        assertEquals(0, offer.getChildCount());
        // The ad's full notes also clear a wrong digit and note its cell again.
        int[] first = {0, 0};
        // wrong gives a digit other than the answer at (0, 0), so the board holds a mistaken entry
        // for the ad path to clear.
        int wrong = wrong(rows.getJSONArray(0).getJSONObject(0).getInt("num"));
        fill(djx, 0, 0, wrong);
        assertEquals(String.valueOf(wrong), number(djx, first));
        press(djx.findViewById(R.id.ll_qbbj_click));
        // Taking the ad runs the full notes at once, which empties the wrong cell and notes it
        // like any other empty cell.
        click(offer.findViewById(R.id.ll_scan_ad));
        assertEquals("", number(djx, first));
        assertEquals(candidates(rows, first, Rule.DIAGONAL), notes(djx, first));
        // The ad grants uses and this call spends one of them, which leaves the badge at 2.
        assertEquals("2", badge.getText().toString());
    }

    @Test
    public void pauseStopsTheClockUntilContinue() throws Exception {
        ChuangKouShuDuLevelActivity ck = openLevel("sdb-pause", "窗口数独", ChuangKouShuDuLevelActivity.class);
        // Lets the level clock run before pausing.
        settle(1500);
        press(ck.findViewById(R.id.iv_pause));
        View pause = dialog().getWindow().getDecorView();
        // Read after pausing, this is the frozen time that the dialog must also show.
        String time = text(ck, R.id.tv_spent_time);
        assertNotNull(findText(pause, "游戏暂停"));
        assertNotNull(findText(pause, "关卡1"));
        assertNotNull(findText(pause, time));
        settle(2000);
        // 2 s spent paused leave the shown time unchanged.
        assertEquals(time, text(ck, R.id.tv_spent_time));
        click(findText(pause, "继续游戏"));
        assertNull(dialog());
        settle(2000);
        // After continuing, 2 s more move the clock on.
        assertNotEquals(time, text(ck, R.id.tv_spent_time));
        // Leaving from the pause dialog closes the level and its list.
        press(ck.findViewById(R.id.iv_pause));
        click(findText(dialog().getWindow().getDecorView(), "返回首页"));
        // list was set by openLevel, so this also checks that the level list closes along with the
        // level.
        assertTrue(ck.isFinishing() && list.isFinishing());
    }

    @Test
    public void failedLoadShowsRetryThatLoadsTheLevel() throws Exception {
        list = openList("sdb-offline", "杀手数独");
        click(findText(decor(list), "1"));
        // Binding port 0 takes a free port, and closing it leaves nothing listening there, so
        // requests to it are refused.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        // With sddr.server pointing at the closed port, the level's first load fails.
        System.setProperty("sddr.server", "http://127.0.0.1:" + closed.getLocalPort());
        SssdLevelActivity ss;
        try {
            ss = launch(list, SssdLevelActivity.class);
            await("error page", () -> ss.findViewById(R.id.tv_network_error).isShown());
            // No given digits are on the board while the error page shows.
            assertEquals(0, givens(ss));
        } finally {
            // Restored in finally, so the retry and later tests reach server.baseUrl() again even
            // if the error page never shows.
            System.setProperty("sddr.server", server.baseUrl());
        }
        click(ss.findViewById(R.id.tv_network_error));
        // The retry loads level 1 with as many givens as the data shows.
        await("level 1", () -> "关卡1".equals(text(ss, R.id.tv_level_num)) && givens(ss) == count(level("ss", 1)));
        assertFalse(ss.findViewById(R.id.tv_network_error).isShown());
    }

    @Test
    public void doubleTapFillStopsOnceSwitchedOffFromTheGamesSettings() throws Exception {
        ChuangKouShuDuLevelActivity ck = openLevel("sdb-setting", "窗口数独", ChuangKouShuDuLevelActivity.class);
        JSONArray rows = grids("ck", 1);
        int[][] cells = {{0, 0}, {0, 1}};
        // Each cell's answer from the data becomes the single note written into it.
        int[] digit = {rows.getJSONArray(0).getJSONObject(0).getInt("num"), rows.getJSONArray(0).getJSONObject(1).getInt("num")};
        // A single note in each of two empty cells.
        press(ck.findViewById(R.id.ll_biji_click));
        for (int k = 0; k < 2; k++) {
            select(cell(ck, cells[k][0], cells[k][1]));
            // select waits out the cell's 200 ms double-tap wait before the note button is
            // pressed.
            press(ck.findViewById(NOTE[digit[k] - 1]));
        }
        press(ck.findViewById(R.id.ll_biji_click));
        // Double-tapping a cell with one note fills it in.
        doubleTap(cell(ck, cells[0][0], cells[0][1]));
        assertEquals(String.valueOf(digit[0]), number(ck, cells[0]));
        // The switch turned off in the game's own settings holds when the game comes back.
        press(ck.findViewById(R.id.iv_setting));
        // Pausing and stopping mirrors the level going to the background while the settings page
        // is in front.
        game.pause().stop();
        SettingGameActivity settings = launch(ck, SettingGameActivity.class);
        Switch doubleTap = settings.findViewById(R.id.switch_double_click_fill);
        // Double-tap fill starts switched on.
        assertTrue(doubleTap.isChecked());
        click(doubleTap);
        click(settings.findViewById(R.id.iv_back));
        assertTrue(settings.isFinishing());
        // Bringing the level back to the front is the point where the changed setting must take
        // effect.
        game.restart().start().resume();
        doubleTap(cell(ck, cells[1][0], cells[1][1]));
        assertEquals("", number(ck, cells[1]));
        // With the setting off, the cell stays empty and keeps its single note.
        assertEquals(Collections.singleton(digit[1]), notes(ck, cells[1]));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void killerCagesShowTheirSumsAndDashedOutlines() throws Exception {
        SssdLevelActivity ss = openLevel("sdb-cage", "杀手数独", SssdLevelActivity.class);
        List<View> cells = views(ss, R.id.rl_grid);
        View board = ss.findViewById(R.id.ll_grid_container);
        // assertCages checks level 1's sums and outlines and returns each cell's cage index,
        // indexed row * 9 + col.
        int[] cage = assertCages(ss, 1);
        // The tapped cell's cage is outlined in the selected colour, its neighbour's in the normal one.
        Bitmap drawn = outlines(ss);
        // Cells 9 and 10, that is (1, 0) and (1, 1), must sit in different cages for an outline to
        // run between them.
        assertTrue(cage[9] != cage[10]);
        Rect left = rect(cells.get(9), board), right = rect(cells.get(10), board);
        int selected = ss.getResources().getColor(R.color.color_sssd_xuxian_selected_light);
        int normal = ss.getResources().getColor(R.color.color_sssd_xuxian_normal_light);
        // The right half of cell 9 and the left half of cell 10 each hold only their own cage's
        // side of the shared edge.
        Rect inLeft = new Rect(left.centerX(), left.top, left.right, left.bottom);
        Rect inRight = new Rect(right.left, right.top, right.centerX(), right.bottom);
        // The tapped cell's cage uses only the selected colour and the neighbour's cage only the
        // normal one, compared as exact ARGB values.
        assertTrue(count(drawn, inLeft, selected) > 0 && count(drawn, inLeft, normal) == 0);
        assertTrue(count(drawn, inRight, normal) > 0 && count(drawn, inRight, selected) == 0);
    }

    /**
     * Each cage of the level shows its sum on one of its own cells, and the dashed outline runs
     * between cells of different cages and never between cells of one. Returns each cell's cage.
     */
    private int[] assertCages(SssdLevelActivity ss, int levelNo) throws Exception {
        JSONArray areas = level("ss", levelNo).getJSONArray("areas");
        // A short settle lets the sum labels and the outline view lay out before any positions are
        // read.
        settle(200);
        List<View> cells = views(ss, R.id.rl_grid);
        View board = ss.findViewById(R.id.ll_grid_container);
        ViewGroup sums = ss.findViewById(R.id.fl_xuxiankuang_text_container);
        // One sum label per cage, in the same order as areas, so label a belongs to area a.
        assertEquals(areas.length(), sums.getChildCount());
        // Maps cell index r * 9 + c to a cage index; a cell listed in no cage keeps 0, the first
        // cage's index.
        int[] cage = new int[81];
        for (int a = 0; a < areas.length(); a++) {
            View label = sums.getChildAt(a);
            assertEquals(String.valueOf(areas.getJSONObject(a).getInt("total")), ((TextView) label).getText().toString());
            JSONArray members = areas.getJSONObject(a).getJSONArray("grids");
            // 81 is one past the last index, so any member lowers it.
            int first = 81;
            for (int k = 0; k < members.length(); k++) {
                int i = members.getJSONObject(k).getInt("r") * 9 + members.getJSONObject(k).getInt("c");
                cage[i] = a;
                // The smallest index is the top row's leftmost cell: for members (2, 5) and (3,
                // 4), indexes 23 and 31, it picks 23.
                first = Math.min(first, i);
            }
            // The sum sits on the cage's top-left cell: the leftmost of its top row.
            Rect cell = rect(cells.get(first), board);
            // Compared as one "left,top" string, so a mismatch reports both coordinates.
            assertEquals("sum of cage " + a, cell.left + "," + cell.top, label.getLeft() + "," + label.getTop());
        }
        Bitmap drawn = outlines(ss);
        for (int i = 0; i < 81; i++) {
            // Each cell is paired with its right neighbour and the cell below, or -1 where there
            // is none: cell 8 has only 17, and cell 80 has neither, so every inner edge is checked
            // once.
            for (int j : new int[]{i % 9 < 8 ? i + 1 : -1, i < 72 ? i + 9 : -1}) {
                if (j < 0) {
                    continue;
                }
                // Each cage draws its own outline just inside its cells, so both sides of the edge count.
                Rect a = rect(cells.get(i), board), b = rect(cells.get(j), board);
                boolean across = j == i + 1;
                // For a side-by-side pair, inA is the right half of a, trimmed to its middle half
                // in height so the corners where crossing outlines meet stay out of the sample;
                // for a pair one above the other it is the bottom half of a, trimmed to its middle
                // half in width.
                Rect inA = across ? new Rect(a.centerX(), a.top + a.height() / 4, a.right, a.bottom - a.height() / 4)
                        : new Rect(a.left + a.width() / 4, a.centerY(), a.right - a.width() / 4, a.bottom);
                // inB mirrors inA on b's side of the edge, over the same rows or columns.
                Rect inB = across ? new Rect(b.left, inA.top, b.centerX(), inA.bottom)
                        : new Rect(inA.left, b.top, inA.right, b.centerY());
                // Colour 0 counts any pixel drawn at all; drawn pixels must appear on both sides
                // exactly when the two cells are in different cages.
                assertEquals("edge " + i + "-" + j, cage[i] != cage[j], count(drawn, inA, 0) > 0);
                assertEquals("edge " + j + "-" + i, cage[i] != cage[j], count(drawn, inB, 0) > 0);
            }
        }
        return cage;
    }

    /** The killer board's dashed outlines as drawn, after a tap on the cell (1, 0). */
    private Bitmap outlines(SssdLevelActivity ss) {
        // The tap fixes which cage is drawn as selected, so both callers get the same picture.
        select(cell(ss, 1, 0));
        View outline = ss.findViewById(R.id.view_xuxian_manager);
        // A new ARGB_8888 bitmap starts fully transparent, so pixels the view leaves undrawn keep
        // alpha 0, which count relies on.
        Bitmap drawn = Bitmap.createBitmap(outline.getWidth(), outline.getHeight(), Bitmap.Config.ARGB_8888);
        outline.draw(new Canvas(drawn));
        return drawn;
    }

    /** Solves level 1, checks the pass dialog and its reply, and goes on to level 2. */
    private void winAndNext(Activity game, String mode) throws Exception {
        // Fills the hidden cells in reading order with level 1's answers.
        solve(game, grids(mode, 1));
        await("pass dialog", () -> dialog() != null && findText(dialog().getWindow().getDecorView(), "恭喜过关") != null);
        View pass = dialog().getWindow().getDecorView();
        assertNotNull(findText(pass, "关卡1"));
        // No wrong digit was entered, so the error count is 0.
        assertEquals("0", text(pass, R.id.tv_error_cnt));
        // The reward offered is the one a claim gives: 2 tips or 2 more errors.
        String reward = text(pass, R.id.tv_des1) + text(pass, R.id.tv_extra_award_cnt) + text(pass, R.id.tv_des2);
        assertTrue(reward, reward.equals("领取2次提示") || reward.equals("领取2次错误机会"));
        // updateUserLevel answers with the exp won and the best time, this first win's time.
        await("exp", () -> "+20".equals(text(pass, R.id.tv_stars)));
        // The best time equals the time on the level's clock, since this is the first win.
        assertEquals(text(game, R.id.tv_spent_time), text(pass, R.id.tv_zuijia_time));
        // The dialog is kept before the click, so its closing can be checked even if dialog()
        // later finds another one.
        Dialog d = dialog();
        click(findText(pass, "下一关"));
        assertFalse(d.isShowing());
        // The same activity moves on to level 2 and shows as many givens as that level's data.
        await("level 2", () -> "关卡2".equals(text(game, R.id.tv_level_num)) && givens(game) == count(level(mode, 2)));
    }

    // ---- driving the app ----

    private Fragment allModes() {
        // Returns null until the home screen has added FragmentAllMode, which openList waits for.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentAllMode) {
                return f;
            }
        }
        return null;
    }

    /** Starts the app signed in, taps the mode's card on the 全部 tab and opens its level list. */
    private SelectLevelActivity openList(String openid, String card) throws Exception {
        startServer();
        signIn(openid);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the fragment's view as well as the tab text, since the mode card is looked up
        // in that view.
        await("home", () -> allModes() != null && allModes().getView() != null && findText(decor(main), "全部") != null);
        click(findText(decor(main), "全部"));
        click(findText(allModes().getView(), card));
        SelectLevelActivity list = launch(main, SelectLevelActivity.class);
        // The level list is ready once a button with text "1" shows.
        await("level list", () -> findText(decor(list), "1") != null);
        return list;
    }

    private <T extends Activity> T openLevel(String openid, String card, Class<T> cls) throws Exception {
        list = openList(openid, card);
        click(findText(decor(list), "1"));
        // The level is built from the intent the list started, and its controller is kept in game
        // for lifecycle steps.
        game = Robolectric.buildActivity(cls, next(list, cls)).setup();
        T screen = cls.cast(game.get());
        // givens above 0 shows that the level data has arrived.
        await("level 1", () -> "关卡1".equals(text(screen, R.id.tv_level_num)) && givens(screen) > 0);
        return screen;
    }

    /**
     * Two touches 80 ms apart, inside the cell's 200 ms wait, then 250 ms so the double tap is
     * acted on.
     */
    private static void doubleTap(View cell) {
        touch(cell);
        advance(80);
        touch(cell);
        advance(250);
    }

    private static int givens(Activity game) {
        int n = 0;
        // Counts number views with any text, visible or not, so hidden numbers that still hold
        // text count as well.
        for (View v : views(game, R.id.tv_grid_num)) {
            n += ((TextView) v).getText().length() > 0 ? 1 : 0;
        }
        return n;
    }

    /** A view's bounds in the board's coordinates. */
    private static Rect rect(View v, View board) {
        int x = 0, y = 0;
        // Adds each view's offset up the parent chain until board, so board must be an ancestor of
        // v.
        for (View p = v; p != board; p = (View) p.getParent()) {
            x += p.getLeft();
            y += p.getTop();
        }
        return new Rect(x, y, x + v.getWidth(), y + v.getHeight());
    }

    /** Pixels in the area with this colour, or, for 0, all pixels drawn at all. */
    private static int count(Bitmap b, Rect area, int color) {
        int n = 0;
        for (int x = area.left; x < area.right; x++) {
            for (int y = area.top; y < area.bottom; y++) {
                int p = b.getPixel(x, y);
                // Colour 0 counts pixels with any alpha; any other colour must match exactly,
                // alpha included.
                n += color == 0 ? (Color.alpha(p) > 0 ? 1 : 0) : (p == color ? 1 : 0);
            }
        }
        return n;
    }

    private static int background(Activity a) {
        // The root's background is a ColorDrawable on these screens, and its colour tells which
        // skin is on.
        return ((ColorDrawable) a.findViewById(R.id.rl_root).getBackground()).getColor();
    }

    private void pickSkin(Activity a, int area) {
        press(a.findViewById(R.id.iv_skin));
        // Robolectric records the latest popup window the app showed, which here is the skin
        // picker opened by iv_skin.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        click(pop.getContentView().findViewById(area));
    }

    // ---- level data served by the stand-in ----

    private static int count(JSONObject level) {
        try {
            int n = 0;
            JSONArray rows = level.getJSONArray("grids");
            for (int r = 0; r < rows.length(); r++) {
                for (int c = 0; c < rows.getJSONArray(r).length(); c++) {
                    // Adds the show values, which counts the shown cells when each is 0 or 1;
                    // compared with givens to tell that a board has loaded.
                    n += rows.getJSONArray(r).getJSONObject(c).getInt("show");
                }
            }
            return n;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
