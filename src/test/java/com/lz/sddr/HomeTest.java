/*
 * Drives MainActivity's home tab under Robolectric against the local HTTP server that startServer
 * brings up. Each test signs in, arranges server state through post(), builds the activity with
 * home(), then compares on-screen texts with values read back through post(). The main field holds
 * the activity from the latest home() call, so assertStarts, newIntent and lifecycle calls act on
 * it, and home() must run before any of them. Times come from the server in seconds and mmss turns
 * them into the cards' mm:ss text. Level screens are built by startChallenge from the intent that
 * the challenge card fires.
 */
package com.lz.sddr;

import static com.lz.sddr.SudokuPlay.fill;
import static com.lz.sddr.SudokuPlay.hidden;
import static com.lz.sddr.SudokuPlay.number;
import static com.lz.sddr.SudokuPlay.solve;
import static com.lz.sddr.SudokuPlay.views;
import static com.lz.sddr.SudokuPlay.wrong;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lz.sddr.activity.ActivityMrtzShare;
import com.lz.sddr.activity.CommonWebView;
import com.lz.sddr.activity.DuiJiaoXianShuDuLevelActivity;
import com.lz.sddr.activity.JiaoChengActivity;
import com.lz.sddr.activity.JingDianShuDuLevelActivity;
import com.lz.sddr.activity.JuChiShuDuLevelActivity;
import com.lz.sddr.activity.MainActivity;
import com.lz.sddr.activity.ModeIntroActivity;
import com.lz.sddr.activity.MrtzRankActivity;
import com.lz.sddr.activity.SelectLevelActivity;
import com.lz.sddr.activity.Vip.CzVipActivity;
import com.lz.sddr.fragment.IndexSdGridView;
import com.lz.sddr.utils.AccountManager;
import com.next.easynavigation.view.EasyNavigationBar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The home tab and the daily challenge, from the app's start against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTest extends AppTestSupport {
    /**
     * Set by home(), and each call replaces it, so later steps in a test always address the newest
     * MainActivity.
     */
    private ActivityController<MainActivity> main;

    /**
     * Two level-1 results are posted: pt1 in 95 s with no error and sg in 40 s with one error.
     * Both count toward the week and month totals (2), only the pt1 one counts as a no-error
     * finish (1), and 95 s shows as 01:35.
     */
    @Test
    public void homeTabShowsLevelChallengeProgressSumsBoardAndBanner() throws Exception {
        startServer();
        signIn("home-card");
        post("updateUserLevel", "mtype", "pt1", "level", "1", "timesec", "95", "wrongcnt", "0");
        post("updateUserLevel", "mtype", "sg", "level", "1", "timesec", "40", "wrongcnt", "1");
        // Read before home() so that the card's best time can be checked against this same reply.
        JSONObject today = post("queryMrtzToday");
        View home = home();

        assertEquals("home-card", text(home, R.id.tv_user_name));
        assertEquals("数独新手", text(home, R.id.tv_level));
        assertEquals("15", text(home, R.id.tv_naolizhi));
        assertEquals("0", text(home, R.id.tv_mrtz_days));
        // No challenge has been finished yet, so the day count is 0 and the own time shows the
        // dashed placeholder.
        assertEquals("--:--", text(home, R.id.tv_mrtz_wdcj));
        assertEquals(mmss(today.getLong("best_time")), text(home, R.id.tv_mrtz_qwzj_time));
        assertEquals("开始挑战", text(home, R.id.tv_start_mrtz));
        assertEquals("简单", text(home, R.id.tv_jingdian_diff));
        assertEquals("1", text(home, R.id.tv_jingdian_level));
        assertEquals("/30", text(home, R.id.tv_jingdian_level_total));
        assertEquals("01:35", text(home, R.id.tv_jingdian_zjcj));
        assertEquals("2", text(home, R.id.tv_sg_level));
        assertEquals("1", text(home, R.id.tv_lg_level));
        assertEquals("2", text(home, R.id.tv_finish_week));
        assertEquals("2", text(home, R.id.tv_finish_month));
        assertEquals("1", text(home, R.id.tv_finish_nowrong));
        assertEquals("新手必看：数独解题技巧", text(home, R.id.tv_gg_info));

        // The preview board is the next classic level (pt1 level 2): given cells show their number.
        JSONArray rows = post("queryLevelConfig", "mtype", "pt1", "level", "2").getJSONObject("levelData").getJSONArray("grids");
        // Flattens the 9x9 reply row by row: index i sits at row i/9, column i%9, so i=40 is row
        // 4, column 4. Hidden cells are expected to show 0.
        List<Integer> expected = new ArrayList<>();
        for (int i = 0; i < 81; i++) {
            JSONObject cell = rows.getJSONArray(i / 9).getJSONObject(i % 9);
            expected.add(cell.getInt("show") == 1 ? cell.getInt("num") : 0);
        }
        ViewGroup board = home.findViewById(R.id.fl_sd_grids);
        // Polled because the board fills in after its request returns, and the child order must
        // match the row-major order built above.
        await("preview board", () -> {
            List<Integer> nums = new ArrayList<>();
            for (int i = 0; i < board.getChildCount(); i++) {
                nums.add(((IndexSdGridView) board.getChildAt(i)).getNum());
            }
            return nums.equals(expected);
        });
    }

    /**
     * Each assertStarts clicks a view and returns the intent it started, so the extras can be
     * checked afterwards.
     */
    @Test
    public void homeButtonsOpenTheirScreensAndTabs() throws Exception {
        startServer();
        signIn("home-buttons");
        View home = home();

        assertEquals("pt", assertStarts(main.get(), R.id.ll_sd_jd, SelectLevelActivity.class).getStringExtra("type"));
        assertEquals("djx", assertStarts(main.get(), R.id.ll_djxsd, SelectLevelActivity.class).getStringExtra("type"));
        assertEquals("sz", assertStarts(main.get(), R.id.ll_sz, ModeIntroActivity.class).getStringExtra("mtype"));
        assertStarts(main.get(), R.id.btn_phb, MrtzRankActivity.class);
        assertStarts(main.get(), R.id.btn_share, ActivityMrtzShare.class);
        assertStarts(main.get(), R.id.fl_jiaocheng, JiaoChengActivity.class);
        assertTrue(assertStarts(main.get(), R.id.fl_gg_info, CommonWebView.class).getStringExtra("config").contains("/shudu/study/"));
        // Not a VIP: the user row offers buying VIP.
        assertStarts(main.get(), R.id.ll_user, CzVipActivity.class);
        // The avatar opens the My tab.
        Intent tab = assertStarts(main.get(), R.id.fl_head, MainActivity.class);
        assertEquals("menu_mine", tab.getStringExtra("tabid"));
        // Delivering the intent back to the same activity is what switches tabs; the pause lets
        // the pager settle on index 3.
        main.newIntent(tab);
        settle(300);
        assertEquals(3, ((EasyNavigationBar) main.get().findViewById(R.id.navigationBar)).getViewPager().getCurrentItem());
    }

    @Test
    public void userRowOpensMyTabForVip() throws Exception {
        startServer();
        signIn("home-vip");
        // The user is marked VIP on the server after sign-in, so the app learns of it only when
        // home() loads; hence the wait on prefs.
        server.setVip(prefs().getUserid(), true);
        View home = home();
        await("VIP state", () -> prefs().getIsVip());

        // A VIP's user row goes to the My tab instead of the VIP purchase screen.
        assertEquals("menu_mine", assertStarts(main.get(), R.id.ll_user, MainActivity.class).getStringExtra("tabid"));
    }

    @Test
    public void dailyChallengeSolvedPostsResultAndCardShowsDone() throws Exception {
        startServer();
        signIn("home-mrtz-win");
        JSONObject today = post("queryMrtzToday");
        View home = home();
        Activity level = startChallenge(today);

        // Fills every hidden cell with its right number, which completes the challenge.
        solve(level, today.getJSONObject("levelData").getJSONArray("grids"));
        await("pass dialog", () -> dialog() != null && findText(dialog().getWindow().getDecorView(), "每日挑战") != null);
        View pass = dialog().getWindow().getDecorView();
        // The server now holds the result that the level screen posted. my_time is kept for the
        // card check after returning home.
        JSONObject mine = post("queryMrtzToday");
        assertEquals("1", mine.getString("tz_success"));
        String myTime = mine.getString("my_time");
        // The day's best time (shown to VIPs, behind a button for others) comes from the post's reply.
        await("best time", () -> mmss(mine.optLong("best_time")).equals(text(pass, R.id.tv_zuijia_time)));
        assertTrue("a challenge result offers sharing", pass.findViewById(R.id.tv_share).isShown());

        // Back to the home tab: the card shows the challenge as done.
        click(pass.findViewById(R.id.tv_back_index));
        assertTrue(level.isFinishing());
        // restart().resume() brings the home tab back to the front so its card reloads after the
        // finished challenge.
        main.restart().resume();
        await("done card", () -> "明日再来".equals(text(home, R.id.tv_start_mrtz)));
        assertEquals("1", text(home, R.id.tv_mrtz_days));
        assertEquals(mmss(Long.parseLong(myTime)), text(home, R.id.tv_mrtz_wdcj));
        // Tapping the card once the challenge is done only shows a toast; no activity may start.
        click(home.findViewById(R.id.tv_start_mrtz));
        assertEquals("请明日再来", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }

    @Test
    public void dailyChallengeFailsAfterTooManyErrors() throws Exception {
        startServer();
        signIn("home-mrtz-lose");
        JSONObject today = post("queryMrtzToday");
        View home = home();
        Activity level = startChallenge(today);

        // Each entry gives a hidden cell's position in its first two values and its answer in the
        // third, as fill and wrong use them below.
        int[][] h = hidden(today.getJSONObject("levelData").getJSONArray("grids"));
        // Makes exactly maxWrongTimes wrong entries, one per hidden cell, so it needs at least
        // that many hidden cells. Each wrong number must stay visible in its cell.
        for (int i = 0; i < today.getInt("maxWrongTimes"); i++) {
            fill(level, h[i][0], h[i][1], wrong(h[i][2]));
            assertEquals(String.valueOf(wrong(h[i][2])), number(level, h[i]));
        }
        await("failed dialog", () -> dialog() != null && findText(dialog().getWindow().getDecorView(), "挑战失败") != null);
        View failed = dialog().getWindow().getDecorView();
        assertNotNull(findText(failed, "每日挑战"));
        assertNull("a challenge can't be restarted", findText(failed, "重新开始"));
        // The server records no success for a failed challenge.
        assertEquals("0", post("queryMrtzToday").getString("tz_success"));
    }

    @Test
    public void mrtzRankListsTheStandInRankingWithOwnRow() throws Exception {
        startServer();
        signIn("home-rank");
        // A 300 s result gives the user a ranked row of their own, checked later as 05:00.
        post("updateMrtzSuccess", "timesec", "300", "wrongcnt", "0", "totalwrongcnt", "0");
        View home = home();
        click(home.findViewById(R.id.btn_phb));
        Activity rank = launch(main.get(), MrtzRankActivity.class);
        View root = decor(rank);
        JSONObject reply = post("queryMrtzRanking");
        JSONArray items = reply.getJSONArray("items");
        // The first three items fill the podium and the rest go to the list, hence the list count
        // of items.length() - 3.
        await("podium", () -> items.length() > 0 && nick(items, 0).equals(text(root, R.id.tv_top_nickname_one)));
        assertEquals(nick(items, 1), text(root, R.id.tv_top_nickname_two));
        assertEquals(nick(items, 2), text(root, R.id.tv_top_nickname_three));
        assertEquals(mmss(items.getJSONObject(0).getLong("timesec")), text(root, R.id.tv_top_time_one));

        RecyclerView list = root.findViewById(R.id.recyclerview);
        await("list rows", () -> list.getAdapter().getItemCount() == items.length() - 3);
        // A fixed, tall layout makes the RecyclerView create and bind its rows, so texts() can
        // read every name.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        List<String> rows = texts(list);
        for (int i = 3; i < items.length(); i++) {
            assertTrue(rows.toString(), rows.contains(nick(items, i)));
        }
        // The user's own row.
        assertEquals(View.VISIBLE, root.findViewById(R.id.fl_myinfo).getVisibility());
        assertEquals(reply.getJSONObject("myinfo").getString("user_rank"), text(root, R.id.tv_my_rank));
        assertEquals("05:00", text(root, R.id.iv_my_time));
    }

    @Test
    public void mrtzShareShowsDataCopiesTextAndWeChatShareEndsInError() throws Exception {
        startServer();
        signIn("home-share");
        View home = home();
        click(home.findViewById(R.id.btn_share));
        Activity share = launch(main.get(), ActivityMrtzShare.class);
        View root = decor(share);
        // Fetched after the screen opens, so its numbers match what the page requested.
        JSONObject info = post("queryMrtzShareInfo");
        await("share data", () -> root.findViewById(R.id.rl_share_btns).getVisibility() == View.VISIBLE);
        assertEquals("home-share", text(root, R.id.tv_nickname));
        assertEquals("参与人数", text(root, R.id.tv_canyurenshu_text));
        assertEquals(info.getString("player_cnt"), text(root, R.id.tv_canyurenshu_cnt));
        assertEquals("全网最佳", text(root, R.id.tv_quanwangzuijia_text));
        assertEquals(mmss(info.getLong("best_time")), text(root, R.id.tv_quanwangzuijia_time));

        settle(1000); // taps count once the page has slid in
        click(root.findViewById(R.id.fuzhilianjie));
        ClipboardManager cm = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        // share_text arrives URL-encoded, while the clipboard holds the decoded text.
        assertEquals(URLDecoder.decode(info.getString("share_text"), "UTF-8"), cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_success_des).getVisibility());

        click(root.findViewById(R.id.weixin_haoyou));
        await("share error", () -> ShadowToast.getTextOfLatestToast() != null);
        // This tap is expected to end in an error toast that mentions the sharing service, not in
        // a share.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("sharing service"));
    }

    @Test
    public void mrtzShareShowsOwnResultOnceDone() throws Exception {
        startServer();
        signIn("home-share-done");
        // Once the challenge is done, the share page swaps the player count and overall best for
        // the user's day count and own best; 200 s shows as 03:20.
        post("updateMrtzSuccess", "timesec", "200", "wrongcnt", "0", "totalwrongcnt", "0");
        View home = home();
        click(home.findViewById(R.id.btn_share));
        View root = decor(launch(main.get(), ActivityMrtzShare.class));
        await("share data", () -> root.findViewById(R.id.rl_share_btns).getVisibility() == View.VISIBLE);
        assertEquals("累计挑战(天)", text(root, R.id.tv_canyurenshu_text));
        assertEquals("1", text(root, R.id.tv_canyurenshu_cnt));
        assertEquals("最佳成绩", text(root, R.id.tv_quanwangzuijia_text));
        assertEquals("03:20", text(root, R.id.tv_quanwangzuijia_time));
    }

    @Test
    public void classicCardFollowsTheLastPlayedDifficulty() throws Exception {
        startServer();
        signIn("home-pt3");
        // 130 s recorded for pt3 level 1, shown on the card as 02:10.
        post("updateUserLevel", "mtype", "pt3", "level", "1", "timesec", "130", "wrongcnt", "0");
        // What the level list stores when a level of that difficulty is opened.
        AccountManager.getInstance(RuntimeEnvironment.getApplication()).putString("last_play_mode_pt", "pt3");
        View home = home();
        // The difficulty and time follow pt3 because of the stored key, even though no pt1 result
        // exists.
        assertEquals("困难", text(home, R.id.tv_jingdian_diff));
        assertEquals("1", text(home, R.id.tv_jingdian_level));
        assertEquals("02:10", text(home, R.id.tv_jingdian_zjcj));
    }

    /**
     * The notice is keyed by its id. Tapping OK stores that id in prefs, and a second MainActivity
     * then shows no notice.
     */
    @Test
    public void noticeShowsOncePerIdAndOkKeepsIt() throws Exception {
        startServer();
        signIn("home-notice");
        View home = home();
        ViewGroup notice = home.findViewById(R.id.rl_notice_fuceng);
        await("notice", () -> findText(notice, "公告") != null);
        assertNotNull(findText(notice, "欢迎来到数独！每日挑战已开放，快来试试吧。"));
        click(findText(notice, "知道了"));
        settle(1000);
        assertEquals(View.GONE, notice.getVisibility());
        assertEquals("1", prefs().getMainNoticeID());

        // The first activity is torn down before home() builds a new one; prefs outlive it, and
        // that is what suppresses the notice.
        main.pause().stop().destroy();
        View again = home();
        settle(1000);
        assertNull(findText(again, "公告"));
    }

    /** Starts the app signed in and waits for the home tab's data. */
    private View home() {
        // setup() runs create, start, resume and visible in one call.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        View root = decor(main.get());
        // Ready means the challenge button is shown, the level total has its leading slash and the
        // user name is not empty.
        await("home tab", () -> root.findViewById(R.id.tv_start_mrtz) != null && root.findViewById(R.id.tv_start_mrtz).isShown()
                && text(root, R.id.tv_jingdian_level_total).startsWith("/") && !text(root, R.id.tv_user_name).isEmpty());
        // The cards' other requests went out together; let their replies land too.
        settle(300);
        return root;
    }

    /** Clicks "start" on the challenge card and launches the level screen its intent names. */
    private Activity startChallenge(JSONObject today) throws Exception {
        String mtype = today.getString("mtype");
        // The challenge's mtype picks the level screen: any pt prefix goes to
        // JingDianShuDuLevelActivity, djx to DuiJiaoXianShuDuLevelActivity, and anything else to
        // JuChiShuDuLevelActivity.
        Class<? extends Activity> screen = mtype.startsWith("pt") ? JingDianShuDuLevelActivity.class
                : "djx".equals(mtype) ? DuiJiaoXianShuDuLevelActivity.class : JuChiShuDuLevelActivity.class;
        Intent intent = assertStarts(main.get(), R.id.tv_start_mrtz, screen);
        assertEquals("mrtz", intent.getStringExtra("type"));
        assertEquals(mtype, intent.getStringExtra("mode"));
        // Moves the home activity out of the foreground, as the real start would, before the level
        // screen is built from the captured intent.
        main.pause().stop();
        Activity level = Robolectric.buildActivity(screen, intent).setup().get();
        // The daily-challenge title marks the board as loaded; the extra 500 ms lets the cells
        // finish drawing.
        await("level board", () -> "每日挑战".equals(text(level, R.id.tv_level_num)));
        settle(500);
        // The board's 81 cells and their numbers.
        assertEquals(81, views(level, R.id.rl_grid).size());
        assertEquals(81, views(level, R.id.tv_grid_num).size());
        return level;
    }

    private static String nick(JSONArray items, int i) {
        // Nicknames arrive URL-encoded in the ranking items and are decoded as UTF-8 to match the
        // shown text.
        return URLDecoder.decode(items.optJSONObject(i).optString("nickname"), StandardCharsets.UTF_8);
    }

    private static String mmss(long sec) {
        // Minutes are not capped at 59: 95 gives 01:35 and 3725 gives 62:05.
        return String.format("%02d:%02d", sec / 60, sec % 60);
    }

    /** Calls the stand-in as the signed-in user (to arrange state or read what it holds). */
    private static JSONObject post(String action, String... kv) throws Exception {
        // Form-encoded body: action, then userid and token from prefs as they are, then kv read as
        // name/value pairs with only the values URL-encoded. An odd kv length throws
        // ArrayIndexOutOfBoundsException.
        StringBuilder body = new StringBuilder("action=" + action + "&userid=" + prefs().getUserid() + "&token=" + prefs().getToken());
        for (int i = 0; i < kv.length; i += 2) {
            body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        // Every action goes to the same endpoint; setDoOutput(true) turns the request into a POST.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/shudu/game/shudu.ashx").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        // Reads the whole reply as UTF-8 and parses it as one JSON object; an error status makes
        // getInputStream throw an IOException.
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }
}
