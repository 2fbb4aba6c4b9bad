/*
 * Checks the rank tab's weekly and all-time boards, the my tab with its record detail screen and
 * the tutorial list, each starting from MainActivity after signing in against the test server with
 * a test's own openid. Screens are reached only through clicks. Each activity a click opens is
 * taken from its started intent before its views are read. The helpers combine sign-in with
 * setting VIP state on the server, find a fragment's view by class, climb from a label to its
 * clickable row, and read the config extra of a started web view.
 */
package com.lz.sddr;

import static com.lz.sddr.SudokuPlay.NUM;
import static com.lz.sddr.SudokuPlay.press;
import static com.lz.sddr.SudokuPlay.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lz.sddr.activity.ActivityShare;
import com.lz.sddr.activity.CommonWebView;
import com.lz.sddr.activity.JiaoChengActivity;
import com.lz.sddr.activity.MainActivity;
import com.lz.sddr.activity.MyPaperDetailResultActivity;
import com.lz.sddr.activity.SelectLevelActivity;
import com.lz.sddr.activity.SettingAppActivity;
import com.lz.sddr.activity.SiGongShuDuLevelActivity;
import com.lz.sddr.activity.Vip.CzVipActivity;
import com.lz.sddr.fragment.FragmentMy;
import com.lz.sddr.fragment.FragmentRank_Total;
import com.lz.sddr.fragment.FragmentRank_Week;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.view.sigongshudu.SiGongShuDuGrid;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

/** The 排行 tab, the 我的 tab with its record screen, and the tutorials, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class RankAndMyTest extends AppTestSupport {

    @Before
    public void setUp() {
        // Every test signs in and loads its tabs over the network, so the server must be running
        // first.
        startServer();
    }

    @Test
    public void rankTabShowsTopThreeListAndOwnRowOfBothBoards() throws Exception {
        MainActivity a = home("rank-boards");
        click(a.findViewById(R.id.rl_menu_rank));
        View week = page(a, FragmentRank_Week.class);
        // The week board counts as loaded only when both the first top slot reads 12关 and the list
        // below has a row.
        await("the week board", () -> "12关".equals(text(week, R.id.tv_top_time_one))
                && findText(week.findViewById(R.id.recyclerview), "爱思考的猫") != null);
        assertEquals("数独小王子", text(week, R.id.tv_top_nickname_one));
        assertEquals("逻辑达人", text(week, R.id.tv_top_nickname_two));
        assertEquals("九宫格少女", text(week, R.id.tv_top_nickname_three));
        assertEquals("7关", text(week, R.id.tv_top_time_three));
        // No level passed yet: no rank of one's own.
        assertEquals(View.GONE, week.findViewById(R.id.fl_myinfo).getVisibility());

        click(a.findViewById(R.id.tv_rank_total));
        View total = page(a, FragmentRank_Total.class);
        await("the all-time board", () -> "58关".equals(text(total, R.id.tv_top_time_one))
                && findText(total.findViewById(R.id.recyclerview), "老张") != null);
        assertEquals("41关", text(total, R.id.tv_top_time_two));
        assertEquals("33关", text(total, R.id.tv_top_time_three));
        // The selected total tab is drawn in 0xfff2f6fe.
        assertEquals(0xfff2f6fe, ((TextView) a.findViewById(R.id.tv_rank_total)).getCurrentTextColor());
    }

    @Test
    public void myTabShowsCardVipStateAndRecordsAndOpensItsScreens() throws Exception {
        MainActivity a = home("my-card");
        click(a.findViewById(R.id.rl_menu_mine));
        View my = page(a, FragmentMy.class);
        // The user name shown is the openid the test signed in with.
        await("the user card", () -> "my-card".equals(text(my, R.id.tv_user_name)));
        assertEquals("再获得50脑力值升级为数独学徒", text(my, R.id.tv_user_des));
        assertEquals("50", text(my, R.id.tv_naolizhi_level));
        await("the VIP state", () -> my.findViewById(R.id.iv_head_vip_icon).getVisibility() == View.VISIBLE);
        assertEquals("尊享更多专属权益", text(my, R.id.tv_vip_info));
        // The records section is loaded once a 00:00 time appears in it.
        await("the records", () -> findText(my, "00:00") != null);

        // 记录行 → 该模式的明细
        click(findText(my, "经典数独"));
        MyPaperDetailResultActivity detail = launch(a, MyPaperDetailResultActivity.class);
        RecyclerView rows = detail.findViewById(R.id.recyclerview);
        // The detail first shows the rows of the first tab, four of them, with no 地狱 row.
        await("the pt rows", () -> "简单".equals(text(rows, R.id.tv_mode)));
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals("经典数独", text(decor(detail), R.id.tv_title));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_mode).getVisibility());
        assertNull(findText(rows, "地狱"));
        click(detail.findViewById(R.id.tv_diyu));
        // The tapped 地狱 tab turns its text white before its rows arrive.
        assertEquals(0xffffffff, ((TextView) detail.findViewById(R.id.tv_diyu)).getCurrentTextColor());
        await("the 地狱 row", () -> findText(rows, "地狱") != null);

        // Settings is launched, while share and VIP purchase are only checked through the intent
        // each click starts.
        click(a.findViewById(R.id.iv_setting));
        launch(a, SettingAppActivity.class);
        click(a.findViewById(R.id.iv_share));
        next(a, ActivityShare.class);
        click(a.findViewById(R.id.fl_vip_info));
        next(a, CzVipActivity.class);

        // The stand-in makes the user VIP; the tab learns it when it is shown again.
        server.setVip(SharedPreferencesUtil.getInstance(a).getUserid(), true);
        // Going to the home tab and back re-shows the my tab, and that reload picks up the new VIP
        // state.
        click(a.findViewById(R.id.rl_menu_index));
        click(a.findViewById(R.id.rl_menu_mine));
        // The expiry shown is one year from today.
        await("the VIP expiry", () -> ("到期时间: " + LocalDate.now().plusYears(1)).equals(text(my, R.id.tv_vip_info)));
        assertTrue(SharedPreferencesUtil.getInstance(a).getIsVip());
    }

    @Test
    public void tutorialsOpenFreeUnlockByAdAndAskVipForLocked() throws Exception {
        MainActivity a = home("tutorials");
        click(a.findViewById(R.id.fl_jiaocheng));
        JiaoChengActivity jc = launch(a, JiaoChengActivity.class);
        View root = decor(jc);
        await("the tutorial list", () -> findText(root, "X-Wing") != null);
        assertNotNull(findText(root, "数独入门"));
        // A non-VIP user sees the unlock-all banner.
        assertEquals(View.VISIBLE, jc.findViewById(R.id.fl_unlock_all).getVisibility());

        click(findText(root, "唯一余数法"));
        // A free tutorial opens the web view at once, with its page in the config extra.
        assertTrue(webConfig(jc).contains("/shudu/study/1.html"));

        // locktype 1: the reward ad, then unlockStudy, then the list shows it open.
        View adRow = row(root, "区块摒除法");
        assertEquals("看视频解锁", text(adRow, R.id.tv_lock_des));
        click(adRow);
        assertEquals("观看广告，解锁教程！", ShadowToast.getTextOfLatestToast());
        // After the reward ad the row shows its go-learn part, and a second tap opens the
        // tutorial.
        await("the unlocked row", () -> row(root, "区块摒除法").findViewById(R.id.ll_go_learn).isShown());
        click(row(root, "区块摒除法"));
        assertTrue(webConfig(jc).contains("/shudu/study/3.html"));

        // locktype 2: VIP only.
        assertEquals("VIP解锁", text(row(root, "X-Wing"), R.id.tv_lock_des));
        click(row(root, "X-Wing"));
        // A VIP-only tutorial starts the VIP purchase screen instead of the web view.
        next(jc, CzVipActivity.class);
    }

    @Test
    public void levelPassedInTheAppShowsInLevelListHomeCardRankAndRecord() throws Exception {
        MainActivity a = home("pass-sg");
        click(a.findViewById(R.id.rl_menu_rank));
        View week = page(a, FragmentRank_Week.class);
        await("the week board", () -> "12关".equals(text(week, R.id.tv_top_time_one)));
        // Before the pass the user has no row of their own on the week board.
        assertEquals(View.GONE, week.findViewById(R.id.fl_myinfo).getVisibility());
        click(a.findViewById(R.id.rl_menu_index));
        click(a.findViewById(R.id.ll_sgsd));
        SelectLevelActivity select = launch(a, SelectLevelActivity.class);
        await("the level list", () -> findText(decor(select), "1") != null);
        click(findText(decor(select), "1"));
        SiGongShuDuLevelActivity level = launch(select, SiGongShuDuLevelActivity.class);
        await("the board", () -> findText(decor(level), "关卡1") != null);

        // Fills every cell that the level did not fill in advance: it selects the cell's
        // container, then presses the digit button at index answer - 1.
        for (SiGongShuDuGrid g : level.getmListGrid()) {
            if (g.getmIntGridStatus() != SiGongShuDuGrid.GRID_STATUS_DEFAULT_FILLED) {
                select((View) g.getmTextGridNum().getParent());
                press(level.findViewById(NUM[g.getmIntAnswerNum() - 1]));
                settle(1000);
            }
        }
        await("the pass dialog", () -> dialog() != null && findText(dialog().getWindow().getDecorView(), "恭喜过关") != null);
        List<String> passed = texts(dialog().getWindow().getDecorView());
        // The pass time is the text that follows 用时 in the dialog.
        String time = passed.get(passed.indexOf("用时") + 1);
        settle(1000);

        // queryLevelsList: level 1 carries its time, level 2 is open.
        click(a.findViewById(R.id.ll_sgsd));
        SelectLevelActivity again = launch(a, SelectLevelActivity.class);
        // The level list shows level 1 with the time just recorded.
        await("level 1 with its time", () -> findText(decor(again), time) != null);
        assertNotNull(findText(decor(again), "2"));

        // Back on the rank tab the week board reloads: one's own row, after the five bots (2 to 12
        // levels this week).
        click(a.findViewById(R.id.rl_menu_rank));
        await("one's own rank row", () -> week.findViewById(R.id.fl_myinfo).getVisibility() == View.VISIBLE);
        assertEquals("1关", text(week, R.id.iv_my_result));
        // The user's rank number must be above 5, below the top rows filled before the pass.
        assertTrue(Integer.parseInt(text(week, R.id.tv_my_rank)) > 5);

        // queryUserLevels: back on the home tab, the 4×4 card moves on to level 2.
        click(a.findViewById(R.id.rl_menu_index));
        await("the 4×4 card", () -> "2".equals(text(decor(a), R.id.tv_sg_level)));

        click(a.findViewById(R.id.rl_menu_mine));
        View my = page(a, FragmentMy.class);
        View sg = row(my, "四宫数独");
        // The 4×4 record line shows level 1 with the pass time.
        await("the 4×4 record", () -> "1".equals(text(sg, R.id.tv_level)));
        assertEquals(time, text(sg, R.id.tv_time));
        click(sg);
        MyPaperDetailResultActivity detail = launch(a, MyPaperDetailResultActivity.class);
        await("the 4×4 detail", () -> time.equals(text(decor(detail), R.id.tv_time_min)));
        assertEquals("1", text(decor(detail), R.id.tv_level));
        assertEquals("100", text(decor(detail), R.id.tv_win_rate));
        // One pass out of one play gives a win rate of 100.
        assertEquals("5", text(decor(detail), R.id.tv_naoli));
    }

    @Test
    public void expiredLoginOnTheRankTabBringsBackTheLoginPanel() throws Exception {
        signIn("rank-expired");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = main.get();
        await("the home tab", () -> findText(decor(a), "每日挑战") != null);
        // A sign-in elsewhere gives the account a new token; this device keeps the old one.
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance(a);
        // Signing in again gives the account a new token, and writing back the old one leaves this
        // device with a token the server no longer accepts.
        String old = prefs.getToken();
        signIn("rank-expired");
        prefs.setToken(old);

        click(a.findViewById(R.id.rl_menu_rank));
        // The array lets the lambda keep the first intent whose type is login and skip any other
        // started activities.
        Intent[] login = new Intent[1];
        await("the login request", () -> {
            Intent i = shadowOf(a).getNextStartedActivity();
            login[0] = i != null && "login".equals(i.getStringExtra("type")) ? i : login[0];
            return login[0] != null;
        });
        // Delivering the login intent to the running MainActivity is what brings up the login
        // panel.
        main.newIntent(login[0]);
        await("the login panel", () -> findText(decor(a), "微信登录") != null);
        // The rank list stays hidden while the login panel is shown.
        assertEquals(View.GONE, page(a, FragmentRank_Week.class).findViewById(R.id.ll_list_content).getVisibility());
    }

    @Test
    public void myTabReportsANetworkFailureAndLoadsOnTheNextVisit() throws Exception {
        MainActivity a = home("my-offline", false);
        String base = System.getProperty("sddr.server");
        // Nothing listens on port 1 of the loopback address, so every request from the my tab
        // fails.
        System.setProperty("sddr.server", "http://127.0.0.1:1");
        click(a.findViewById(R.id.rl_menu_mine));
        await("the network toast", () -> "网络异常，请检查当前网络".equals(ShadowToast.getTextOfLatestToast()));
        View my = page(a, FragmentMy.class);
        // A failed load leaves the user name empty.
        assertEquals("", text(my, R.id.tv_user_name));

        // The failed requests no longer count as in flight: the next visit loads (a tab takes one
        // tap per 500 ms).
        System.setProperty("sddr.server", base);
        click(a.findViewById(R.id.rl_menu_index));
        settle(600);
        click(a.findViewById(R.id.rl_menu_mine));
        await("the user card", () -> "my-offline".equals(text(my, R.id.tv_user_name)));
        assertEquals("尊享更多专属权益", text(my, R.id.tv_vip_info));
    }

    @Test
    public void vipSeesEveryTutorialOpenAndNoUnlockBanner() throws Exception {
        MainActivity a = home("tutorials-vip", true);
        // The VIP state has to be stored locally before the tutorial list is opened.
        await("the VIP state", () -> SharedPreferencesUtil.getInstance(a).getIsVip());
        click(a.findViewById(R.id.fl_jiaocheng));
        JiaoChengActivity jc = launch(a, JiaoChengActivity.class);
        View root = decor(jc);
        await("the tutorial list", () -> findText(root, "X-Wing") != null);
        // A VIP user sees no unlock-all banner and no VIP-only label.
        assertEquals(View.GONE, jc.findViewById(R.id.fl_unlock_all).getVisibility());
        assertNull(findText(root, "VIP解锁"));
        click(row(root, "X-Wing"));
        assertTrue(webConfig(jc).contains("/shudu/study/5.html"));
    }

    private static MainActivity home(String openid) throws Exception {
        return home(openid, false);
    }

    private static MainActivity home(String openid, boolean vip) throws Exception {
        // The server's VIP flag is set for the signed-in user before MainActivity starts, so the
        // first load sees it.
        signIn(openid);
        server.setVip(prefs().getUserid(), vip);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        await("the home tab", () -> findText(decor(a), "每日挑战") != null);
        return a;
    }

    /**
     * Looks through the activity's fragments and one level of their child fragments, and returns
     * the first match's view.
     */
    private static View page(MainActivity a, Class<? extends Fragment> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (cls.isInstance(c)) {
                    return c.getView();
                }
            }
        }
        throw new AssertionError(cls.getSimpleName() + " not created");
    }

    /** The row (list item or record line) whose name is the given text. */
    private static View row(View root, String name) {
        // Climbs from the label to its nearest clickable ancestor, which is the row a tap goes to.
        View v = findText(root, name);
        assertNotNull(name, v);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static String webConfig(Activity from) {
        // The tutorial page is passed to CommonWebView in the config extra of the started intent.
        return next(from, CommonWebView.class).getStringExtra("config");
    }
}
