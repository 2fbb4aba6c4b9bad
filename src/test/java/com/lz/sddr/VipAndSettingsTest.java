/*
 * Drives the app through Robolectric from a cold start of MainActivity, signed in by home() or
 * left signed out, and checks VIP buying, stamina counts, the settings screens, account deletion,
 * the update check, feedback, login, web pages and sharing. Each test taps views, moves to the
 * next screen through the intent the current one started, and checks views, toasts, saved
 * preferences and request counts taken from the test server before and after an action. The fields
 * main, mainCtl and userid are set again by each test's home() call, and every helper that taps
 * the home screen reads them.
 */
package com.lz.sddr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lz.sddr.activity.AboutUsActivity;
import com.lz.sddr.activity.AccountActivity;
import com.lz.sddr.activity.ActivityShare;
import com.lz.sddr.activity.CommonWebView;
import com.lz.sddr.activity.CommonWebViewWithoutParams;
import com.lz.sddr.activity.FanKuiActivity;
import com.lz.sddr.activity.MainActivity;
import com.lz.sddr.activity.ModeIntroActivity;
import com.lz.sddr.activity.SelectLevelActivity;
import com.lz.sddr.activity.SettingAppActivity;
import com.lz.sddr.activity.SettingGameActivity;
import com.lz.sddr.activity.WxQrLoginActivity;
import com.lz.sddr.activity.ZhuXiaoActivity;
import com.lz.sddr.activity.Vip.CzVipActivity;
import com.lz.sddr.activity.hnt.HntActivity;
import com.lz.sddr.utils.AccountManager;
import com.lz.sddr.utils.Md5Util;
import com.lz.sddr.utils.TiLiUtil;
import com.next.easynavigation.view.EasyNavigationBar;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.Collections;

/**
 * VIP, stamina, settings, account, about, feedback, login, web pages and share, each from the
 * app's start against the stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VipAndSettingsTest extends AppTestSupport {
    /**
     * Request paths whose counts show whether a tap on the pay sheet made an order or a status
     * query.
     */
    private static final String WX_ORDER = "/miniapp/com/vip/pay/wx/createOrder.ashx";
    private static final String ALI_ORDER = "/miniapp/com/vip/pay/alipay/createOrder.ashx";
    private static final String QUERY_WX = "/miniapp/com/vip/pay/wx/queryOrder.ashx";
    /**
     * Set by home(), or directly in the signed-out login test; a later login intent is delivered
     * to this controller through newIntent.
     */
    private ActivityController<MainActivity> mainCtl;
    private MainActivity main;
    /**
     * The id the app saved at sign-in, used to check the account page, the web page URL and the
     * feedback line.
     */
    private String userid;

    // ---------------- VIP ----------------

    @Test
    public void vipPageFromTheMyTabListsWaresAndGatesBuyingOnCanbuyAndTheAgreement() throws Exception {
        home("vs-vip-page");
        CzVipActivity vip = openVipPage();
        View wares = vip.findViewById(R.id.ll_wares_list);
        View sheet = vip.findViewById(R.id.fl_float);
        // An empty expiry label is how the page shows a user without VIP.
        assertEquals("not a VIP: no expiry", "", text(vip, R.id.tv_vip_time));
        assertNotNull(findText(wares, "超值推荐"));
        assertEquals("月卡会员", text(vip, R.id.tv_waresname));
        assertEquals("已优惠6", text(vip, R.id.tv_youhui));

        // The permanent tier is listed but refused at purchase, so the pay sheet must stay hidden.
        click(findText(wares, "永久会员"));
        click(vip.findViewById(R.id.ll_lijikaitong));
        toast("永久会员暂未开放购买");
        assertFalse(sheet.isShown());

        // Declining the agreement closes it without opening the sheet, so nothing can be bought
        // without consent.
        click(findText(wares, "年卡会员"));
        settle(600);
        click(vip.findViewById(R.id.ll_lijikaitong));
        assertTrue("the agreement comes first", vip.findViewById(R.id.fl_agree_xieyi).isShown());
        click(vip.findViewById(R.id.tv_not_agree));
        assertFalse(vip.findViewById(R.id.fl_agree_xieyi).isShown());
        assertFalse(sheet.isShown());

        // Ticking the agreement box beforehand lets the next buy tap skip the agreement and open
        // the sheet directly, here showing the yearly tier at 68.
        click(vip.findViewById(R.id.fl_check_box));
        settle(600);
        click(vip.findViewById(R.id.ll_lijikaitong));
        assertTrue(sheet.isShown());
        assertNotNull(findText(sheet, "年卡会员"));
        assertEquals("68", text(sheet, R.id.tv_nprice));
    }

    @Test
    public void paySheetFindsNoWeChatAlipayFailsAndTheQrPollsUnpaidSoTheUserStaysNonVip() throws Exception {
        home("vs-pay");
        CzVipActivity vip = openVipPage();
        View sheet = vip.findViewById(R.id.fl_float);
        click(vip.findViewById(R.id.ll_lijikaitong));
        settle(600);
        click(vip.findViewById(R.id.tv_agree));
        assertNotNull("agreeing opens the pay sheet", findText(sheet, "选择支付方式"));

        // The counts are read before the taps so that each assertion checks a difference, whatever
        // earlier tests sent.
        int wxOrders = server.hits(WX_ORDER), aliOrders = server.hits(ALI_ORDER);
        click(sheet.findViewById(R.id.btn_go_pay));
        // The device has no WeChat client, and the unchanged order count shows that the check
        // happens before any order is made.
        toast("您的设备未安装微信客户端");
        assertEquals("no order", wxOrders, server.hits(WX_ORDER));

        click(sheet.findViewById(R.id.ll_pay_type_zfb));
        settle(600);
        click(sheet.findViewById(R.id.btn_go_pay));
        toast("支付失败");
        // Alipay does make exactly one order before reporting failure.
        assertEquals(aliOrders + 1, server.hits(ALI_ORDER));
        assertTrue("the sheet stays for another way", sheet.isShown());

        click(sheet.findViewById(R.id.ll_pay_type_qr));
        settle(600);
        click(sheet.findViewById(R.id.btn_go_pay));
        ImageView qr = sheet.findViewById(R.id.iv_qrcode);
        await("the QR code", qr::isShown);
        // The QR image is decoded back to text to show that it encodes a WeChat pay URL.
        assertTrue(decodeQr(qr).startsWith("weixin://wxpay/bizpayurl?pr=wx"));
        assertTrue(text(sheet, R.id.tv_msg).startsWith("请于 "));
        int polls = server.hits(QUERY_WX);
        // Two more queries after the QR appears show that the unpaid order is polled repeatedly,
        // not checked once.
        await("polls of the unpaid order", () -> server.hits(QUERY_WX) >= polls + 2);

        click(vip.findViewById(R.id.iv_back));
        assertTrue(vip.isFinishing());
        // The default here is true, so false can only come from a result extra that is set and
        // false.
        assertFalse(shadowOf(vip).getResultIntent().getBooleanExtra("paysuccess", true));
        assertFalse(prefs().getIsVip());
        // The first pause lets a query already in flight arrive; the count must then stay the same
        // for the next 2000 ms.
        settle(1000);
        int last = server.hits(QUERY_WX);
        settle(2000);
        assertEquals("leaving stops the polling", last, server.hits(QUERY_WX));
    }

    @Test
    public void vipOnlyModeStaysLockedUntilTheStandInMakesTheUserVip() throws Exception {
        home("vs-lock");
        ActivityController<SelectLevelActivity> list = openAllTabMode("无马数独", SelectLevelActivity.class);
        SelectLevelActivity wm = list.get();
        assertTrue(wm.findViewById(R.id.fl_unlock_mode).isShown());
        assertEquals("升级VIP解锁", text(wm, R.id.tv_unlock_title));
        assertFalse("no ad unlocks it", wm.findViewById(R.id.btn_unlock_ad).isShown());
        // Using up this mode's stamina shows later that VIP status, not a refill, is what lets the
        // user play again.
        spend("tl_yixing_wm", 5);
        assertFalse(TiLiUtil.hasTili(wm, "tl_yixing_wm"));

        click(wm.findViewById(R.id.btn_unlock_vip));
        CzVipActivity vip = launch(main, CzVipActivity.class);
        click(vip.findViewById(R.id.iv_back));
        // Pausing and resuming reruns the screen's resume work, which is where it checks VIP
        // status again.
        list.pause().resume();
        assertTrue("still locked", wm.findViewById(R.id.fl_unlock_mode).isShown());

        // Only the server's record changes, so the app must learn of the VIP status through its
        // own requests; the expiry shown is one year from today.
        server.setVip(userid, true);
        settle(600);
        click(wm.findViewById(R.id.btn_unlock_vip));
        CzVipActivity vip2 = launch(main, CzVipActivity.class);
        await("VIP expiry", () -> text(vip2, R.id.tv_vip_time).equals("到期时间：" + LocalDate.now().plusYears(1)));
        click(vip2.findViewById(R.id.iv_back));
        // The default here is false, so true can only come from an extra that is set and true.
        assertTrue(shadowOf(vip2).getResultIntent().getBooleanExtra("paysuccess", false));
        list.pause().resume();
        assertFalse("unlocked for a VIP", wm.findViewById(R.id.fl_unlock_mode).isShown());
        // hasTili is true although all five plays were spent earlier, so a VIP is not limited by
        // the count.
        assertTrue("a VIP has stamina without limit", TiLiUtil.hasTili(wm, "tl_yixing_wm"));
    }

    // ---------------- stamina ----------------

    @Test
    public void eachHanoiWinSpendsStaminaUntilTheNoStaminaPanelWhoseAdRefills() throws Exception {
        home("vs-stamina");
        ModeIntroActivity intro = openAllTabMode("汉诺塔", ModeIntroActivity.class).get();
        // tl_hnt: tl_num 3 a day after tl_num_zs 2 for a new user
        assertEquals(5, TiLiUtil.getHasTiliCnt(intro, "tl_hnt"));
        click(intro.findViewById(R.id.btn_start));
        HntActivity game = launch(intro, HntActivity.class);
        View finish = game.findViewById(R.id.fl_float);
        // Each win spends one of the five plays; after wins 1 to 4 the finish page offers another
        // try, and after win 5 it shows the no-stamina section instead.
        for (int win = 1; win <= 5; win++) {
            solveHanoi(game);
            await("finish page " + win, () -> findText(finish, "恭喜过关") != null);
            assertEquals(5 - win, TiLiUtil.getHasTiliCnt(game, "tl_hnt"));
            assertEquals(win < 5, finish.findViewById(R.id.btn_again).isShown());
            assertEquals(win == 5, finish.findViewById(R.id.ll_notl).isShown());
            if (win < 5) {
                click(finish.findViewById(R.id.btn_again));
            }
        }
        click(finish.findViewById(R.id.iv_back));

        settle(600);
        click(intro.findViewById(R.id.btn_start));
        View panel = intro.findViewById(R.id.fl_float);
        // With no plays left, start opens the panel instead of a game; the null next intent proves
        // that no game screen started.
        assertNotNull(findText(panel, "今日免费挑战次数已用完"));
        assertEquals("what an ad gives back", "3", text(panel, R.id.tv_tili_cnt));
        assertNull(shadowOf(intro).getNextStartedActivity());
        click(panel.findViewById(R.id.btn_vip));
        launch(main, CzVipActivity.class);
        // Watching the ad starts the game and restores 3 plays, and the panel closes.
        click(panel.findViewById(R.id.btn_ad));
        launch(intro, HntActivity.class);
        assertEquals("tl_num_recover", 3, TiLiUtil.getHasTiliCnt(intro, "tl_hnt"));
        assertFalse(panel.isShown());
    }

    /**
     * tl_pt gives 5 plays a day (tl_num) after 2 free ones for a new user (tl_num_zs); an ad gives
     * back 3 (tl_num_recover), and the day's count comes back after 1 day (tl_reset_day). The
     * sudoku variants share their parent scene's count.
     */
    @Test
    public void staminaSpendsFreePlaysFirstRefillsToRecoverAndResetsAfterResetDays() throws Exception {
        home("vs-stamina-rules");
        Context app = main;
        // 7 is the day's 5 plus the 2 free plays a new user gets; spending 6 leaves 1, and one
        // more leaves 0.
        assertEquals(7, TiLiUtil.getHasTiliCnt(app, "tl_pt"));
        spend("tl_pt", 6);
        assertEquals(1, TiLiUtil.getHasTiliCnt(app, "tl_pt"));
        assertTrue(TiLiUtil.hasTili(app, "tl_pt"));
        spend("tl_pt", 1);
        assertFalse(TiLiUtil.hasTili(app, "tl_pt"));
        assertEquals(0, TiLiUtil.getHasTiliCnt(app, "tl_pt"));

        // clearTili gives back the ad refill of 3, which three more spends use up.
        TiLiUtil.clearTili(app, "tl_pt");
        assertEquals(3, TiLiUtil.getHasTiliCnt(app, "tl_pt"));
        spend("tl_pt", 3);
        assertFalse(TiLiUtil.hasTili(app, "tl_pt"));
        // Moving the last spend back 24 hours makes the 1-day reset due, so the count returns to
        // the daily 5 without the free plays.
        prefs().setSpentTiliTime("tl_pt", System.currentTimeMillis() - 24 * 3600 * 1000L);
        assertTrue("a new day", TiLiUtil.hasTili(app, "tl_pt"));
        assertEquals(5, TiLiUtil.getHasTiliCnt(app, "tl_pt"));

        // Spending one variant's key empties another variant's, while the plain mode keeps its own
        // count.
        spend("tl_yixing_sg", 5);
        assertFalse("4×4 and 6×6 share the variants' count", TiLiUtil.hasTili(app, "tl_yixing_lg"));
        assertTrue(TiLiUtil.hasTili(app, "tl_pt"));
    }

    // ---------------- settings, account, about, feedback ----------------

    @Test
    public void settingsLinksOpenTheirScreensAndLogoutShowsTheLoginPanel() throws Exception {
        home("vs-settings");
        SettingAppActivity settings = openSettings();
        // Each row is tapped and must start the named screen; the two agreement pages receive a
        // local asset URL inside the "config" JSON extra.
        assertStarts(settings, R.id.shudutongyong, SettingGameActivity.class);
        assertStarts(settings, R.id.gerenziliao, AccountActivity.class);
        assertEquals("file:///android_asset/yonghuxieyi.html", url(assertStarts(settings, R.id.yonghuxieyi, CommonWebViewWithoutParams.class)));
        assertEquals("file:///android_asset/yinsizhengce.html", url(assertStarts(settings, R.id.yinsizhengce, CommonWebViewWithoutParams.class)));
        assertStarts(settings, R.id.guanyuwomen, AboutUsActivity.class);
        assertStarts(settings, R.id.yijianfankui, FanKuiActivity.class);

        // Logout starts MainActivity with type "login"; delivering that intent to the running main
        // screen must show the login panel with no token left.
        Intent login = assertStarts(settings, R.id.tv_myinfo_setting_logout, MainActivity.class);
        assertEquals("login", login.getStringExtra("type"));
        mainCtl.newIntent(login);
        settle(500);
        assertLoginPanel();
    }

    @Test
    public void gameSettingsSaveTheFiveSwitchesAndALevelReadsThem() throws Exception {
        home("vs-game-settings");
        SettingAppActivity settings = openSettings();
        click(settings.findViewById(R.id.shudutongyong));
        SettingGameActivity page = launch(settings, SettingGameActivity.class);
        // The five game switches start on; each is tapped once to turn it off.
        int[] ids = {R.id.switch_left_num_notice, R.id.switch_simiar_num_notice, R.id.switch_double_click_fill,
                R.id.switch_auto_update_num, R.id.switch_game_voice};
        for (int id : ids) {
            Switch s = page.findViewById(id);
            assertTrue(s.isChecked());
            click(s);
        }
        click(page.findViewById(R.id.iv_back));
        // A freshly built settings page reads the switches as off, so the choices were saved to
        // storage rather than kept in the first page's memory.
        SettingGameActivity again = Robolectric.buildActivity(SettingGameActivity.class).setup().get();
        for (int id : ids) {
            assertFalse("saved", ((Switch) again.findViewById(id)).isChecked());
        }

        click(main.findViewById(R.id.rl_menu_index));
        click(main.findViewById(R.id.tv_start_mrtz));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The daily challenge screen is built from whatever class the intent names, with that
        // intent as its input.
        Activity level = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        await("the level board", () -> "每日挑战".equals(text(level, R.id.tv_level_num)));
        // The first switch was turned off, so the level hides its left-number badges.
        assertEquals("no left-number badges", View.INVISIBLE, level.findViewById(R.id.tv_fill_num_one_remain).getVisibility());
    }

    @Test
    public void accountShowsTheUserAndDeletingItWritesOffClearsBothStoresAndShowsLogin() throws Exception {
        home("vs-account");
        // A score is put in the account store so that deleting the account can be shown to clear
        // that store as well as the user preferences.
        AccountManager.getInstance(main).putInt("best_cj_hnt_3", 42);
        SettingAppActivity settings = openSettings();
        click(settings.findViewById(R.id.gerenziliao));
        AccountActivity account = launch(settings, AccountActivity.class);
        await("the account", () -> "vs-account".equals(((EditText) account.findViewById(R.id.et_nickname)).getText().toString()));
        assertEquals(userid, text(account, R.id.tv_userid));

        click(account.findViewById(R.id.ll_zhuxiao));
        ZhuXiaoActivity zhuxiao = launch(account, ZhuXiaoActivity.class);
        click(zhuxiao.findViewById(R.id.tv_start_zhuxiao));
        View ask = window(dialog());
        assertEquals("开始注销", text(ask, R.id.tv_btn1));
        // Confirming deletion must send exactly one request to the account service.
        int writeOffs = server.hits("/webservice/account/account.ashx");
        click(ask.findViewById(R.id.tv_btn1));
        await("the done dialog", () -> dialog() != null && findText(window(dialog()), "感谢使用，您的账号已注销成功！") != null);
        assertEquals(writeOffs + 1, server.hits("/webservice/account/account.ashx"));
        // After deletion the saved user id is empty and the score reads the default 0.
        assertEquals("", prefs().getUserid());
        assertEquals(0, AccountManager.getInstance(main).getInt("best_cj_hnt_3", 0));

        // Dismissing the done dialog starts MainActivity with type "login".
        click(window(dialog()).findViewById(R.id.tv_btn1));
        Intent login = shadowOf(zhuxiao).getNextStartedActivity();
        assertEquals("login", login.getStringExtra("type"));
        mainCtl.newIntent(login);
        settle(500);
        assertLoginPanel();
    }

    @Test
    public void aboutOffersAnUpdateOnlyWhenTheStandInHasAnotherVersion() throws Exception {
        home("vs-about");
        SettingAppActivity settings = openSettings();
        click(settings.findViewById(R.id.guanyuwomen));
        AboutUsActivity about = launch(settings, AboutUsActivity.class);
        assertEquals("V1.0.0", text(about, R.id.tv_app_version));
        click(about.findViewById(R.id.fl_check_version));
        toast("当前已是最新版本");
        assertNull(dialog());

        // The server now reports 1.1.0, which differs from the app's 1.0.0, so the check shows the
        // update dialog with its release notes.
        server.setLatestVersion("1.1.0");
        try {
            settle(600);
            click(about.findViewById(R.id.fl_check_version));
            await("the update dialog", () -> dialog() != null);
            assertEquals("修复已知问题，提升稳定性", text(window(dialog()), R.id.tv_verison_check_releasenotes));
        } finally {
            // Putting 1.0.0 back in finally restores the server's answer even when an assertion
            // above fails.
            server.setLatestVersion("1.0.0");
        }
        dialog().dismiss();

        // The support link needs WeChat and gets the same missing-client message; the filing link
        // opens the ministry site with ACTION_VIEW.
        click(about.findViewById(R.id.fl_kefu));
        toast("您的设备未安装微信客户端");
        click(about.findViewById(R.id.tv_beian));
        Intent icp = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, icp.getAction());
        assertEquals("https://beian.miit.gov.cn/", icp.getDataString());
    }

    /** An update's APK file is named by the MD5 of its app name, URL and version, as text. */
    @Test
    public void apkFileNamesAreTheMd5OfTheTextsBytes() throws Exception {
        String name = "%E6%95%B0%E7%8B%AChttps://dl.example/数独大师.apk1.1.0";
        // The expected value is the MD5 of the UTF-8 bytes as 32 lowercase hex digits; %032x
        // restores leading zeros that BigInteger drops, so a digest starting 0x0f still gives
        // "0f…", and signum 1 keeps the value positive.
        byte[] digest = MessageDigest.getInstance("MD5").digest(name.getBytes(StandardCharsets.UTF_8));
        assertEquals(String.format("%032x", new BigInteger(1, digest)), Md5Util.MD5(name));
    }

    @Test
    public void feedbackSendsTheTextToTheStandInAndRefusesEmptyText() throws Exception {
        home("vs-feedback");
        SettingAppActivity settings = openSettings();
        click(settings.findViewById(R.id.yijianfankui));
        FanKuiActivity page = launch(settings, FanKuiActivity.class);
        int sent = server.hits("/miniapp/com/feedback.ashx");
        // Submitting empty text is refused with a message and sends no request.
        click(page.findViewById(R.id.tv_submit));
        toast("请输入反馈内容");
        assertEquals("nothing sent", sent, server.hits("/miniapp/com/feedback.ashx"));

        ((EditText) page.findViewById(R.id.et_content)).setText("第3关太难了");
        settle(600);
        click(page.findViewById(R.id.tv_submit));
        toast("提交成功，感谢您的反馈");
        // The server keeps each feedback as "userid: text", so the match shows both the text and
        // the sender arrived; the page then finishes.
        assertTrue(server.feedback().contains(userid + ": 第3关太难了"));
        assertTrue(page.isFinishing());
    }

    // ---------------- login, web pages, share ----------------

    /**
     * WeChat can't be had here: the app login finds no WeChat, and the QR login's call to
     * api.weixin.qq.com is stopped in the JVM (AppTestSupport.blockOtherHosts) before any lookup.
     */
    @Test
    public void loginPanelWeChatWaysEndInTheirOwnMessages() throws Exception {
        // No sign-in here, so the app starts signed out and shows the privacy dialog first;
        // ticking it and tapping the button leads to the login panel.
        startServer();
        mainCtl = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainCtl.get();
        await("the privacy dialog", () -> dialog() != null);
        View privacy = window(dialog());
        click(privacy.findViewById(R.id.fl_status));
        click(privacy.findViewById(R.id.tv_know));
        await("the login panel", () -> findText(decor(main), "微信扫码登录") != null);

        // The WeChat login asks for consent first; agreeing then fails on the missing client.
        click(main.findViewById(R.id.fl_login_wx));
        assertTrue("consent first", main.findViewById(R.id.fl_agree_xieyi).isShown());
        settle(600);
        click(main.findViewById(R.id.tv_agree));
        toast("您的设备未安装微信客户端");

        click(main.findViewById(R.id.fl_login_sm));
        WxQrLoginActivity qr = launch(main, WxQrLoginActivity.class);
        // The QR screen's request to WeChat is blocked, so it shows its error message, no code
        // image and no token.
        await("its message", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("获取授权二维码异常！"));
        assertTrue(blockedHosts.contains("api.weixin.qq.com"));
        assertFalse(qr.findViewById(R.id.iv_qrcode).isShown());
        assertTrue(prefs().getToken().isEmpty());

        // Once a code was shown (as onAuthGotQrcode and an expired code leave the screen), the
        // label is laid out: a refresh that fails the same way must still show its message.
        for (int id : new int[] {R.id.iv_qrcode, R.id.tv_msg, R.id.iv_refresh_qrcode}) {
            qr.findViewById(id).setVisibility(View.VISIBLE);
        }
        // Clearing the toasts stops the earlier message from satisfying the wait for the refresh's
        // message.
        ShadowToast.reset();
        settle(600);
        click(qr.findViewById(R.id.iv_refresh_qrcode));
        await("the refresh's message", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("获取授权二维码异常！"));
        assertTrue(text(qr, R.id.tv_msg).startsWith("获取授权二维码异常！"));
    }

    @Test
    public void webPagesOpenTheConfiguredUrlAndBridgeCallsRunJsBridge() throws Exception {
        home("vs-web");
        CzVipActivity vip = openVipPage();
        click(vip.findViewById(R.id.tv_huiyuanxieyi));
        CommonWebView page = launch(vip, CommonWebView.class);
        WebView web = page.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // The member agreement loads from the server with a doubled slash after the base URL and
        // carries the user id as a query value.
        assertTrue(url, url.startsWith(server.baseUrl() + "//miniapp/com/page/vip_fwxy.aspx?"));
        assertTrue(url, url.contains("userid=" + userid));

        click(page.findViewById(R.id.iv_back));
        settle(600);
        click(vip.findViewById(R.id.tv_yonghuxieyi));
        CommonWebViewWithoutParams asset = launch(vip, CommonWebViewWithoutParams.class);
        WebView assetWeb = asset.findViewById(R.id.webview);
        assertEquals("file:///android_asset/yonghuxieyi.html", shadowOf(assetWeb).getLastLoadedUrl());

        // copyContent takes the text to copy and the message to show, in that order.
        bridge(assetWeb, "copyContent", "[\"邀请码 8848\",\"已复制\"]");
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("邀请码 8848", clip.getText().toString());
        toast("已复制");

        // toAppTab with the all-modes tab starts MainActivity; delivering that intent must switch
        // the pager to page 1.
        bridge(assetWeb, "toAppTab", "[\"" + MainActivity.MENU_ALLMODE + "\",\"\"]");
        Intent tab = next(asset, MainActivity.class);
        mainCtl.newIntent(tab);
        settle(500);
        assertEquals(1, ((EasyNavigationBar) main.findViewById(R.id.navigationBar)).getViewPager().getCurrentItem());
    }

    @Test
    public void shareCopiesTheShareTextFromTheAppConfig() throws Exception {
        home("vs-share");
        click(main.findViewById(R.id.rl_menu_mine));
        click(main.findViewById(R.id.iv_share));
        ActivityShare share = launch(main, ActivityShare.class);
        settle(600);
        click(share.findViewById(R.id.ll_copy));
        ClipboardManager clip = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text comes from the app config the server returned, with the text and the
        // download link joined by a space.
        assertEquals("数独：每天一局，越玩越聪明 http://www.download.example/down.aspx?pn=com.lz.sddr",
                clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(share.findViewById(R.id.ll_success_des).isShown());
    }

    // ---------------- helpers ----------------

    /** Starts the app signed in and waits for the home tab and the scene config. */
    private void home(String openid) throws Exception {
        // Saved user data is read only after signIn, so userid holds the id of this openid.
        startServer();
        signIn(openid);
        userid = prefs().getUserid();
        mainCtl = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainCtl.get();
        // Waiting for the scene config as well as the home tab means stamina calls made right
        // after see the configured counts, not missing ones.
        await("home tab", () -> main.findViewById(R.id.tv_start_mrtz) != null && main.findViewById(R.id.tv_start_mrtz).isShown()
                && main.getCurrentScene("tl_pt") != null);
    }

    private CzVipActivity openVipPage() {
        click(main.findViewById(R.id.rl_menu_mine));
        click(main.findViewById(R.id.fl_vip_info));
        CzVipActivity vip = launch(main, CzVipActivity.class);
        // The wares list is filled after the page opens; the permanent tier being present shows it
        // has loaded.
        await("the wares", () -> findText(vip.findViewById(R.id.ll_wares_list), "永久会员") != null);
        return vip;
    }

    private SettingAppActivity openSettings() {
        click(main.findViewById(R.id.rl_menu_mine));
        click(main.findViewById(R.id.iv_setting));
        SettingAppActivity settings = launch(main, SettingAppActivity.class);
        // The logout row becomes visible only once the user's data is shown, so the wait ends when
        // the page is ready.
        await("the user's data", () -> settings.findViewById(R.id.tv_myinfo_setting_logout).isShown());
        return settings;
    }

    private <T extends Activity> ActivityController<T> openAllTabMode(String name, Class<T> screen) {
        click(main.findViewById(R.id.rl_menu_all_mode));
        click(findText(main.findViewById(R.id.mScrollView), name));
        // The mode screen is built from the intent the home screen started, then given 1000 ms to
        // settle before the caller checks it.
        ActivityController<T> ctl = Robolectric.buildActivity(screen, next(main, screen)).setup();
        settle(1000);
        return ctl;
    }

    /** Waits for the toast (a toast from elsewhere may come between). */
    private static void toast(String text) {
        // Only the latest toast is compared, so the wait ends as soon as that text is the newest
        // one.
        await("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String url(Intent web) throws Exception {
        // The web screens get their settings as a JSON string in the "config" extra; only its url
        // field is read.
        return new JSONObject(web.getStringExtra("config")).getString("url");
    }

    private void assertLoginPanel() {
        View panel = main.findViewById(R.id.rl_common_fuceng);
        assertTrue(panel.isShown());
        assertNotNull(findText(panel, "微信登录"));
        assertEquals("", prefs().getToken());
    }

    /**
     * Each cutTili call spends one play of the scene on the main screen's context.
     */
    private void spend(String scene, int times) {
        for (int i = 0; i < times; i++) {
            TiLiUtil.cutTili(main, scene);
        }
    }

    /** Taps the pegs of the 3-disk tower in the 7 moves that solve it. */
    private static void solveHanoi(HntActivity game) {
        settle(300);
        View board = game.findViewById(R.id.view_hnt);
        // Each pair of taps moves the top disk from one peg to another: 0→2, 0→1, 2→1, 0→2, 1→0,
        // 1→2, 0→2. A tap lands at the middle of a peg's third of the board, so on a
        // 300-pixel-wide board peg 0 is at x 50 and peg 2 at x 250.
        for (int peg : new int[]{0, 2, 0, 1, 2, 1, 0, 2, 1, 0, 1, 2, 0, 2}) {
            MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, board.getWidth() * (peg + 0.5f) / 3, board.getHeight() / 2f, 0);
            board.dispatchTouchEvent(down);
            down.recycle();
        }
        settle(300);
    }

    /** What the page's web layer does for a bridge call: navigates to an ldjsbridge URL. */
    private static void bridge(WebView web, String method, String argsJson) throws Exception {
        // The args are URL-encoded JSON and the callback id is empty; the client must return true,
        // meaning it took over the URL instead of loading it.
        String url = "ldjsbridge://JsBridge/" + method + "?args=" + URLEncoder.encode(argsJson, "UTF-8") + "&callbackId=";
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
        settle(300);
    }

    private static String decodeQr(ImageView view) throws Exception {
        // The drawable's pixels are read as ARGB ints and binarized for the QR reader;
        // PURE_BARCODE tells the reader the image holds only the code.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
        return new QRCodeReader().decode(image, Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    private static View window(Dialog dialog) {
        // Tests search a dialog's views through its window's decor view.
        return dialog.getWindow().getDecorView();
    }
}
