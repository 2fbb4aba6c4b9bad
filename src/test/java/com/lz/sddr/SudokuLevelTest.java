/*
 * Drives the sudoku level flow through the real screens under Robolectric and checks the game
 * rules on the board. Each test first calls startApp, which signs in its own openid and puts
 * MainActivity into main. Then openList, openLevel and winAndNext walk from the tab to the list,
 * the level and the pass dialog in that order, and each waits for its screen before returning. The
 * SudokuPlay helpers read the level grids, tap cells and number buttons, and read back numbers and
 * notes. Each hidden row they return holds a row, a column and the answer at indexes 0, 1 and 2.
 */
package com.lz.sddr;

import static com.lz.sddr.SudokuPlay.candidates;
import static com.lz.sddr.SudokuPlay.cell;
import static com.lz.sddr.SudokuPlay.fill;
import static com.lz.sddr.SudokuPlay.grids;
import static com.lz.sddr.SudokuPlay.hidden;
import static com.lz.sddr.SudokuPlay.notes;
import static com.lz.sddr.SudokuPlay.number;
import static com.lz.sddr.SudokuPlay.press;
import static com.lz.sddr.SudokuPlay.select;
import static com.lz.sddr.SudokuPlay.solve;
import static com.lz.sddr.SudokuPlay.wrong;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lz.sddr.SudokuPlay.Rule;
import com.lz.sddr.activity.MainActivity;
import com.lz.sddr.activity.SelectLevelActivity;
import com.lz.sddr.activity.Vip.CzVipActivity;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

/**
 * The level list and the classic, 4×4, 6×6 and 8×8 sudoku screens, played from the app's start:
 * the 全部 tab's mode card opens the level list, a level cell opens the level, and the test fills
 * each hidden cell with its answer by tapping the cell and a number button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SudokuLevelTest extends AppTestSupport {
    /**
     * Set by startApp and used later by openList, the VIP step and the recreate test, so every
     * test must call startApp first.
     */
    private MainActivity main;

    @Test
    public void classicLevelFromTheListToTheWin() throws Exception {
        startApp("sudoku-a-pt", false);
        SelectLevelActivity list = openList("九宫数独");
        click(list.findViewById(R.id.fl_putong));
        Activity level = openLevel(list, "1");
        assertEquals("普通", text(level, R.id.tv_mode));
        // The grid key follows the tab picked: pt2 after fl_putong, while levels opened from the
        // default tab use pt1.
        solve(level, grids("pt2", 1));
        // Each test passes the exp text that the pass dialog must show for its mode.
        winAndNext(level, "+15");
    }

    @Test
    public void antiKnightLevelWithVip() throws Exception {
        // The VIP flag is needed here, since the locks test shows 无马数独 offers no ad unlock, only a
        // VIP one.
        startApp("sudoku-a-wm", true);
        Activity level = openLevel(openList("无马数独"), "1");
        solve(level, grids("wm", 1));
        winAndNext(level, "+20");
    }

    @Test
    public void fourByFourLevel() throws Exception {
        startApp("sudoku-a-sg", false);
        Activity level = openLevel(openList("四宫数独"), "1");
        solve(level, grids("sg", 1));
        winAndNext(level, "+5");
    }

    @Test
    public void sixBySixLevelOnTheHardTab() throws Exception {
        startApp("sudoku-a-lg", false);
        SelectLevelActivity list = openList("六宫数独");
        // The tab is switched before openLevel, so the cell tapped must be found on the fl_kunnan
        // page once the pager is at rest.
        click(list.findViewById(R.id.fl_kunnan));
        Activity level = openLevel(list, "1");
        assertEquals("困难", text(level, R.id.tv_mode));
        solve(level, grids("lg3", 1));
        winAndNext(level, "+8");
    }

    @Test
    public void eightByEightLevelOnTheHellTab() throws Exception {
        startApp("sudoku-a-8g", false);
        SelectLevelActivity list = openList("八宫数独");
        click(list.findViewById(R.id.fl_diyu));
        Activity level = openLevel(list, "1");
        assertEquals("地狱", text(level, R.id.tv_mode));
        solve(level, grids("8g4", 1));
        winAndNext(level, "+10");
    }

    // ---- the rules the levels rest on ----

    @Test
    public void wrongFillsEndTheGameThenReviveAndRestart() throws Exception {
        startApp("sudoku-a-lose", false);
        Activity level = openLevel(openList("九宫数独"), "1");
        // Each row of h is one hidden cell, given as {row, column, answer}.
        int[][] h = hidden("pt1", 1);
        // A wrong digit still shows in the cell and adds one to tv_error_cnt.
        fill(level, h[0][0], h[0][1], wrong(h[0][2]));
        assertEquals(String.valueOf(wrong(h[0][2])), number(level, h[0]));
        assertEquals("1", text(level, R.id.tv_error_cnt));
        fill(level, h[1][0], h[1][1], wrong(h[1][2]));
        // After two errors there is no dialog yet, so the third error is the one that reaches the
        // limit.
        assertNull("no game over before the limit", dialog());
        fill(level, h[2][0], h[2][1], wrong(h[2][2]));
        assertEquals("3", text(level, R.id.tv_error_cnt));
        // The game-over dialog is told apart from the pass dialog by fl_continue_game; the pass
        // dialog has tv_next_level.
        await("game over", () -> dialog() != null && dialog().findViewById(R.id.fl_continue_game) != null);

        click(dialog().findViewById(R.id.fl_continue_game));
        await("revived", () -> dialog() == null);
        // Reviving raises the limit from /3 to /4 while the count stays at 3. The correct fill of
        // h[3] adds nothing, so the single wrong fill of h[4] makes 4 and ends the game again.
        assertEquals("/4", text(level, R.id.tv_error_max_cnt));
        fill(level, h[3][0], h[3][1], h[3][2]);
        assertEquals(String.valueOf(h[3][2]), number(level, h[3]));
        fill(level, h[4][0], h[4][1], wrong(h[4][2]));
        // This second game-over dialog is matched by its tv_start_again button.
        await("game over again", () -> dialog() != null && dialog().findViewById(R.id.tv_start_again) != null);

        click(dialog().findViewById(R.id.tv_start_again));
        // Restarting sets the count back to 0 and the limit back to /3, and empties the cells
        // filled before, including the correct h[3].
        assertEquals("0", text(level, R.id.tv_error_cnt));
        assertEquals("/3", text(level, R.id.tv_error_max_cnt));
        assertEquals("", number(level, h[0]));
        assertEquals("", number(level, h[3]));
        fill(level, h[0][0], h[0][1], h[0][2]);
        assertEquals(String.valueOf(h[0][2]), number(level, h[0]));
    }

    @Test
    public void notesFullNotesEraseAndUndo() throws Exception {
        startApp("sudoku-a-notes", false);
        Activity level = openLevel(openList("九宫数独"), "1");
        int[][] h = hidden("pt1", 1);
        // 笔记：开关后用笔记键记下或去掉数字，撤销收回上一步
        press(level.findViewById(R.id.ll_biji_click));
        select(cell(level, h[0][0], h[0][1]));
        press(level.findViewById(R.id.view_click_fill_num_biji_three));
        press(level.findViewById(R.id.view_click_fill_num_biji_five));
        assertEquals(set(3, 5), notes(level, h[0]));
        // Pressing a noted digit again removes it: {3, 5} becomes {5}.
        press(level.findViewById(R.id.view_click_fill_num_biji_three));
        assertEquals(set(5), notes(level, h[0]));
        // Undo reverts only the last step, the removal, which brings back {3, 5}.
        press(level.findViewById(R.id.ll_chexiao_click));
        assertEquals(set(3, 5), notes(level, h[0]));
        // 填错后撤销，格子回到笔记；擦除清掉错数
        press(level.findViewById(R.id.ll_biji_click));
        fill(level, h[0][0], h[0][1], wrong(h[0][2]));
        // Writing a number clears the cell's notes.
        assertEquals(set(), notes(level, h[0]));
        // Undoing the wrong fill brings back the notes it replaced but not the error it counted:
        // after one more wrong fill, tv_error_cnt reads 2.
        press(level.findViewById(R.id.ll_chexiao_click));
        assertEquals("", number(level, h[0]));
        assertEquals(set(3, 5), notes(level, h[0]));
        fill(level, h[1][0], h[1][1], wrong(h[1][2]));
        // Erasing removes the wrong number but leaves the error count as it is.
        press(level.findViewById(R.id.ll_cachu_click));
        assertEquals("", number(level, h[1]));
        assertEquals("2", text(level, R.id.tv_error_cnt));

        // 全部笔记：每天三次免费（体力 tl_allbj），用完后看广告
        JSONArray rows = grids("pt1", 1);
        // Three free uses are shown; after the three presses the counter is hidden.
        assertEquals("3", text(level, R.id.tv_qbbj_cnt));
        for (int i = 0; i < 3; i++) {
            press(level.findViewById(R.id.ll_qbbj_click));
        }
        // h[5] has not been touched, so its notes must be exactly the classic candidates computed
        // from the grid.
        assertEquals(candidates(rows, h[5], Rule.CLASSIC), notes(level, h[5]));
        assertEquals(View.INVISIBLE, level.findViewById(R.id.tv_qbbj_cnt).getVisibility());
        select(cell(level, h[5][0], h[5][1]));
        // Erasing a cell that holds only notes empties it, so the ad-paid press below has
        // something visible to restore.
        press(level.findViewById(R.id.ll_cachu_click));
        assertEquals(set(), notes(level, h[5]));
        // With the free uses gone, a press shows an ad panel in fl_float instead of writing notes.
        press(level.findViewById(R.id.ll_qbbj_click));
        ViewGroup floatView = level.findViewById(R.id.fl_float);
        assertEquals(1, floatView.getChildCount());
        press(floatView.findViewById(R.id.ll_scan_ad));
        settle(300);
        // Watching the ad removes the panel and applies the full notes.
        assertEquals(0, floatView.getChildCount());
        assertEquals(candidates(rows, h[5], Rule.CLASSIC), notes(level, h[5]));
    }

    @Test
    public void hintsFreeThenByAdUntilTheLevelMax() throws Exception {
        startApp("sudoku-a-hint", false);
        Activity level = openLevel(openList("九宫数独"), "1");
        int[][] h = hidden("pt1", 1);
        // The free-hint count is awaited, not asserted, because it shows up some time after the
        // board.
        await("hint rules", () -> "1".equals(text(level, R.id.tv_tishi_cnt)));
        select(cell(level, h[0][0], h[0][1]));
        press(level.findViewById(R.id.ll_tishi_click));
        assertEquals(String.valueOf(h[0][2]), number(level, h[0]));
        ViewGroup floatView = level.findViewById(R.id.fl_float);
        // Hints 1 to 4 each open an ad panel first. With the one free hint that makes five, and
        // the sixth press below is refused.
        for (int i = 1; i < 5; i++) {
            select(cell(level, h[i][0], h[i][1]));
            press(level.findViewById(R.id.ll_tishi_click));
            assertEquals("hint " + i + " asks for an ad", 1, floatView.getChildCount());
            press(floatView.findViewById(R.id.ll_scan_ad));
            settle(300);
            assertEquals(String.valueOf(h[i][2]), number(level, h[i]));
        }
        select(cell(level, h[5][0], h[5][1]));
        press(level.findViewById(R.id.ll_tishi_click));
        // The refused hint shows a toast, leaves the cell empty and never counts as an error.
        await("no hint left", () -> "本关提示次数已使用完！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", number(level, h[5]));
        assertEquals("0", text(level, R.id.tv_error_cnt));
    }

    @Test
    public void leavingAndReopeningRestoresBoardErrorsAndTime() throws Exception {
        startApp("sudoku-a-resume", false);
        SelectLevelActivity list = openList("九宫数独");
        Activity level = openLevel(list, "1");
        int[][] h = hidden("pt1", 1);
        fill(level, h[0][0], h[0][1], h[0][2]);
        fill(level, h[1][0], h[1][1], wrong(h[1][2]));
        press(level.findViewById(R.id.ll_biji_click));
        select(cell(level, h[2][0], h[2][1]));
        press(level.findViewById(R.id.view_click_fill_num_biji_four));
        // The clock moves one second seven times, so tv_spent_time must read at least 7 seconds.
        for (int i = 0; i < 7; i++) {
            advance(1000);
        }
        long spent = seconds(text(level, R.id.tv_spent_time));
        assertTrue(spent >= 7);
        // Back finishes the level screen; the list stays alive and reopens the same level.
        click(level.findViewById(R.id.iv_back));
        assertTrue(level.isFinishing());

        // The reopened screen is a new activity, so the right number, the wrong number, the note 4
        // and the single error must all come from saved state.
        Activity again = openLevel(list, "1");
        assertEquals(String.valueOf(h[0][2]), number(again, h[0]));
        assertEquals(String.valueOf(wrong(h[1][2])), number(again, h[1]));
        assertEquals(set(4), notes(again, h[2]));
        assertEquals("1", text(again, R.id.tv_error_cnt));
        advance(1000);
        // The timer goes on from the saved time, not from zero.
        assertTrue(seconds(text(again, R.id.tv_spent_time)) > spent);
    }

    @Test
    public void antiKnightFullNotesLeaveOutKnightMoveDigits() throws Exception {
        startApp("sudoku-a-wm-notes", true);
        Activity level = openLevel(openList("无马数独"), "1");
        JSONArray rows = grids("wm", 1);
        press(level.findViewById(R.id.ll_qbbj_click));
        boolean knightOnly = false;
        // Every hidden cell must match the anti-knight candidates exactly.
        for (int[] c : hidden("wm", 1)) {
            assertEquals(candidates(rows, c, Rule.ANTI_KNIGHT), notes(level, c));
            // knightOnly records that some cell's classic and anti-knight candidates differ, so
            // the check above can't pass just because the two rules agree everywhere.
            knightOnly |= !candidates(rows, c, Rule.CLASSIC).equals(candidates(rows, c, Rule.ANTI_KNIGHT));
        }
        assertTrue("the level has a cell where only the knight rule leaves a digit out", knightOnly);
    }

    @Test
    public void levelListLocksStaminaAndLockedModes() throws Exception {
        startApp("sudoku-a-locks", false);
        SelectLevelActivity list = openList("九宫数独");
        // 第 2 关看广告解锁，第 4 关锁着
        View two = item(list, 1);
        // Positions start at 0, so position 1 is level 2. A locked cell shows iv_icon and hides
        // its number.
        assertEquals(View.VISIBLE, two.findViewById(R.id.iv_icon).getVisibility());
        assertEquals(View.GONE, two.findViewById(R.id.tv_level).getVisibility());
        // Position 3 is level 4, and tapping it starts no activity.
        click(item(list, 3));
        assertNull(shadowOf(list).getNextStartedActivity());
        // Tapping level 2 plays an ad and unlocks it; the toast is the sign that it worked.
        click(two);
        await("unlocked by ad", () -> "解锁成功".equals(ShadowToast.getTextOfLatestToast()));
        Activity level = openLevel(list, "2");
        // Level 2 of the default tab opens in 简单 mode.
        assertEquals("简单", text(level, R.id.tv_mode));
        // Finishing it returns to the list before the stamina check.
        level.finish();

        // 体力用完时关卡不打开，看广告领回体力（记下的体力如同当天已用完）
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance(list);
        // Both the new-player count and the regular count for tl_pt are set to 0, and the spend
        // time is stamped now, before the tap.
        prefs.setRemainingNewPersonTiLiCnt("tl_pt", 0);
        prefs.setRemainingTiLiCnt("tl_pt", 0);
        prefs.setSpentTiliTime("tl_pt", System.currentTimeMillis());
        click(findText(page(list), "1"));
        // No activity starts; instead, one ad panel appears in the list's fl_float.
        assertNull(shadowOf(list).getNextStartedActivity());
        ViewGroup floatView = list.findViewById(R.id.fl_float);
        assertEquals(1, floatView.getChildCount());
        click(floatView.findViewById(R.id.ll_scan_ad));
        await("stamina back", () -> "闯关次数领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // Once the ad has given stamina back, level 1 opens.
        openLevel(list, "1");

        // 杀手数独可看视频解锁，无马数独只能开通会员
        SelectLevelActivity killer = openList("杀手数独");
        assertEquals(View.VISIBLE, killer.findViewById(R.id.fl_unlock_mode).getVisibility());
        assertEquals("看视频解锁", text(killer, R.id.tv_unlock_title));
        click(killer.findViewById(R.id.btn_unlock_ad));
        // The mode unlock is done when fl_unlock_mode becomes GONE.
        await("mode unlocked", () -> killer.findViewById(R.id.fl_unlock_mode).getVisibility() == View.GONE);
        SelectLevelActivity noKnight = openList("无马数独");
        assertEquals(View.VISIBLE, noKnight.findViewById(R.id.fl_unlock_mode).getVisibility());
        assertEquals("升级VIP解锁", text(noKnight, R.id.tv_unlock_title));
        assertEquals(View.GONE, noKnight.findViewById(R.id.btn_unlock_ad).getVisibility());
        click(noKnight.findViewById(R.id.btn_unlock_vip));
        next(main, CzVipActivity.class);
    }

    /** A list that the system makes again (a setting changed, or the process was dropped) shows its levels. */
    @Test
    public void recreatedLevelListShowsItsLevels() throws Exception {
        startApp("sudoku-a-recreate", false);
        click(findText(decor(main), "全部"));
        click(findText(decor(main), "九宫数独"));
        Intent intent = next(main, SelectLevelActivity.class);
        // The list is built by hand from the intent that main started, so its controller is kept
        // for the save and destroy below.
        ActivityController<SelectLevelActivity> list = Robolectric.buildActivity(SelectLevelActivity.class, intent).setup();
        await("level list", () -> findText(page(list.get()), "1") != null);
        Bundle state = new Bundle();
        // The calls run in the order the system uses before dropping an activity, so the Bundle
        // holds what the list saves.
        list.pause().saveInstanceState(state).stop().destroy();
        // setup(state) hands the Bundle to the new instance's create and restoreInstanceState.
        SelectLevelActivity again = Robolectric.buildActivity(SelectLevelActivity.class, intent).setup(state).get();
        await("level list again", () -> findText(page(again), "1") != null);
    }

    // ---- the app's start, the level list and the board ----

    private void startApp(String openid, boolean vip) throws Exception {
        startServer();
        signIn(openid);
        // The VIP flag comes after signIn, which stores the user id it needs, and before
        // MainActivity starts.
        if (vip) {
            server.setVip(prefs().getUserid(), true);
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The 全部 text is the sign that the home screen is up; settle then lets the remaining work
        // run.
        await("home tab", () -> findText(decor(main), "全部") != null);
        settle(1500);
    }

    /** Opens the 全部 tab and taps the mode card with the given name. */
    private SelectLevelActivity openList(String card) {
        click(findText(decor(main), "全部"));
        click(findText(decor(main), card));
        // launch takes the SelectLevelActivity started from main by the card tap.
        SelectLevelActivity list = launch(main, SelectLevelActivity.class);
        // Level 1 shown on the page at rest means the list has loaded.
        await("level list", () -> findText(page(list), "1") != null);
        return list;
    }

    /**
     * The level list page on screen, once the pager has come to rest on it. The pager moves on
     * each drawn frame, and Robolectric draws none, so this moves it as a frame would.
     */
    private static View page(SelectLevelActivity list) {
        ViewPager pager = list.findViewById(R.id.viewpager);
        // computeScroll moves the pager's scroller one step, as a drawn frame would.
        pager.computeScroll();
        // The page at rest starts at currentItem × width; at 720 px wide, item 1 starts at 720.
        int left = pager.getCurrentItem() * pager.getWidth();
        // The loop only runs while scrollX equals that offset. During a scroll it returns a blank
        // View with no text, so awaits on a text keep waiting.
        for (int i = 0; i < pager.getChildCount() && pager.getScrollX() == left; i++) {
            View child = pager.getChildAt(i);
            // Children are matched by their left edge, not by index, because a ViewPager's child
            // order need not follow its page order.
            if (child.getLeft() == left) {
                return child;
            }
        }
        return new View(list);
    }

    /** The level cell at a list position on the page on screen. */
    private static View item(SelectLevelActivity list, int position) {
        RecyclerView rv = page(list).findViewById(R.id.recyclerview);
        // Only positions bound on screen have a view holder; any other position gives null.
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.fl_container);
    }

    /** Taps a level cell and launches the screen the list starts. */
    private Activity openLevel(SelectLevelActivity list, String lv) throws Exception {
        // The text is awaited on the page at rest, so the tap lands on the page that is showing.
        await("level " + lv, () -> findText(page(list), lv) != null);
        click(findText(page(list), lv));
        // The started intent is only recorded on the list's shadow, so the level activity is built
        // from it by hand.
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertTrue("the level opens", intent != null);
        // The class comes from the intent, so any level activity the list picks is built.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity level = Robolectric.buildActivity(cls, intent).setup().get();
        // The board is ready when tv_level_num reads 关卡 plus the level, for example 关卡1.
        await("board of level " + lv, () -> ("关卡" + lv).equals(text(level, R.id.tv_level_num)));
        return level;
    }

    /** Waits for the pass dialog, checks its exp and best time, and goes on to the next level. */
    private void winAndNext(Activity level, String exp) {
        await("pass dialog", () -> dialog() != null && dialog().findViewById(R.id.tv_next_level) != null);
        View d = dialog().getWindow().getDecorView();
        await("exp", () -> exp.equals(text(d, R.id.tv_stars)));
        // The best time must hold only digits and colons, for example 0:42.
        assertTrue(text(d, R.id.tv_zuijia_time).matches("[0-9:]+"));
        click(d.findViewById(R.id.tv_next_level));
        // The next level loads into the same activity, so its tv_level_num turns to 关卡2.
        await("next level", () -> "关卡2".equals(text(level, R.id.tv_level_num)));
    }

    private static Set<Integer> set(Integer... digits) {
        // A TreeSet keeps the digits sorted, so a failed assertion prints them in order.
        return new TreeSet<>(Arrays.asList(digits));
    }

    private static long seconds(String time) {
        long s = 0;
        for (String part : time.split(":")) {
            // Each part multiplies the total so far by 60 before adding itself: "1:05" gives 65,
            // and "1:02:03" gives 3723.
            s = s * 60 + Long.parseLong(part);
        }
        return s;
    }
}
