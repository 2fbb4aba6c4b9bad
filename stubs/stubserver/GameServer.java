// Stand-in for the app's game server (the .ashx services under /webservice, /shudu and /miniapp),
// which can't be had here: a small HTTP server on 127.0.0.1 that keeps users, levels, the daily
// challenge and VIP state in memory and answers with the JSON keys the app's callers read.
// Level data comes from the json files beside this class. Orders always stay unpaid; a user
// becomes VIP only through setVip.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

public class GameServer {
    private static final int TOTAL = 30;
    private static final String[] MTYPES = {"sg", "lg1", "lg2", "lg3", "lg4", "8g1", "8g2", "8g3", "8g4",
            "pt1", "pt2", "pt3", "pt4", "djx", "jc", "ss", "ck", "wm"};
    private static final String[] FAMS = {"pt", "sg", "lg", "8g", "djx", "jc", "ss", "ck", "wm"};
    private static final String[] MRTZ = {"pt1", "pt2", "pt3", "pt4", "djx", "jc"};
    private static final int[] LV_EXP = {0, 50, 150, 300, 500, 800, 1200, 1700, 2300, 3000};
    private static final String[] LV_NAME = {"数独新手", "数独学徒", "初级玩家", "中级玩家", "高级玩家",
            "数独达人", "数独专家", "数独大师", "数独宗师", "数独传奇"};
    // 内置玩家：昵称、总关数、本周关数、今日挑战用时
    private static final Object[][] BOTS = {{"数独小王子", 58, 12, 198}, {"逻辑达人", 41, 9, 236},
            {"九宫格少女", 33, 7, 275}, {"爱思考的猫", 20, 4, 342}, {"老张", 9, 2, 415}};
    // 教程：sid, type, name, locktype
    private static final String[][] STUDY = {{"0", "0", "数独入门"}, {"1", "1", "唯一余数法", "0"},
            {"2", "1", "宫内摒除法", "0"}, {"3", "1", "区块摒除法", "1"}, {"4", "1", "数对占位法", "1"},
            {"5", "1", "X-Wing", "2"}};
    private static final Set<String> USER_PATHS = new HashSet<>(Arrays.asList("/webservice/account/account.ashx",
            "/miniapp/com/vip/vip.ashx", "/miniapp/com/feedback.ashx", "/shudu/game/shudu.ashx", "/shudu/game/tishi.ashx",
            "/miniapp/sh/sh.ashx", "/miniapp/sq/sq.ashx", "/miniapp/sf/sf.ashx", "/miniapp/sz/sz.ashx"));

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject sudoku = load("sudoku.json"), shuhui = load("shuhui.json"),
            shuqiao = load("shuqiao.json"), shufang = load("shufang.json"), shuzhi = load("shuzhi.json");
    private final Map<String, User> users = new HashMap<>();
    private final Set<String> orders = new HashSet<>();
    private final Map<String, Integer> tongji = new HashMap<>();
    private final List<String> feedback = new ArrayList<>();
    private final Map<String, Integer> hits = new HashMap<>();
    private final HttpServer http;
    private String latestVersion = "1.0.0";
    private int splashCooldownSec = 30;
    private int seq = 100000;

    private static class User {
        String id, token, openid = "", nick, head = "";
        boolean vip;
        int exp;
        final Map<String, TreeMap<Integer, Integer>> best = new HashMap<>(); // mtype -> level -> 最佳用时
        final Set<String> unlocked = new HashSet<>(), studies = new HashSet<>();
        final List<Ev> events = new ArrayList<>();
        final TreeMap<LocalDate, Integer> mrtz = new TreeMap<>();
        final Map<String, Integer> mini = new HashMap<>();
    }

    private static class Ev {
        String mtype;
        int lv, sec, wrong, exp;
        boolean win;
        LocalDate day = LocalDate.now();
    }

    private GameServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            try {
                handle(ex);
            } finally {
                ex.close();
            }
        });
        http.start();
    }

    public static GameServer start() {
        try {
            return new GameServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized void setVip(String userid, boolean vip) {
        User u = users.get(userid);
        if (u != null) {
            u.vip = vip;
        }
    }

    public synchronized void setLatestVersion(String versionName) {
        latestVersion = versionName;
    }

    // 开屏广告冷却秒数（appConfig 的 kp_cd_sec），测试可调小
    public synchronized void setSplashCooldown(int seconds) {
        splashCooldownSec = seconds;
    }

    // 供测试查看：某路径收到的请求数、收到的反馈（"userid: 内容"）
    public synchronized int hits(String path) {
        return hits.getOrDefault(path, 0);
    }

    // 供测试查看：某统计动作（addAdTj、addTapTj...）收到的次数
    public synchronized int tongji(String action) {
        return tongji.getOrDefault(action, 0);
    }

    public synchronized List<String> feedback() {
        return new ArrayList<>(feedback);
    }

    public static void main(String[] args) {
        System.out.println(start().baseUrl());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        // 请求地址常以 // 开头，URI 会把它当作主机名，所以按原样拆分
        String raw = ex.getRequestURI().toString();
        int q = raw.indexOf('?');
        Map<String, String> p = new HashMap<>();
        parse(q < 0 ? null : raw.substring(q + 1), p);
        if ("POST".equals(ex.getRequestMethod())) {
            parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        }
        String path = dec(q < 0 ? raw : raw.substring(0, q)).replaceAll("/+", "/");
        hits.merge(path, 1, Integer::sum);
        String body, type = "application/json; charset=utf-8";
        if (path.endsWith(".html") || path.endsWith(".aspx")) {
            String[] seg = path.split("/");
            String title = seg.length > 2 && path.endsWith("index.html") ? seg[seg.length - 2] : "数独";
            body = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3></body></html>";
            type = "text/html; charset=utf-8";
        } else {
            Object r;
            try {
                r = route(path, p.containsKey("action") ? p.get("action") : "", p);
            } catch (RuntimeException e) {
                r = fail("bad request: " + e);
            }
            body = gson.toJson(r);
        }
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, b.length);
        ex.getResponseBody().write(b);
    }

    private Object route(String path, String a, Map<String, String> p) {
        if (path.endsWith("/app/gg.htm")) {
            return m("status", 0, "id", "1", "title", enc("公告"), "msg", enc("欢迎来到数独！每日挑战已开放，快来试试吧。"),
                    "btntext", enc("知道了"), "btnclick", enc("ok"));
        }
        switch (path) {
            case "/webservice/config/appConfig.ashx":
                return "getAppConfig".equals(a) ? appConfig() : unknown();
            case "/webservice/config/sceneConfig.ashx":
                return "queryScenesConfig".equals(a) ? scenes() : unknown();
            case "/webservice/base/VersionCheck.ashx":
                return m("status", 0, "versionname", latestVersion, "note", enc("修复已知问题，提升稳定性"),
                        "url", enc("https://www.download.example/down.aspx?pn=com.lz.sddr"), "dloadtype", "1");
            case "/webservice/base/AutoLogin.ashx":
                return autoLogin(p);
            case "/webservice/base/LoginWeChat.ashx":
                return loginWeChat(p);
            case "/webservice/game/tongji.ashx":
                if (!"addAdTj".equals(a) && !"addTapTj".equals(a) && !"addSCTj".equals(a)) {
                    return unknown();
                }
                tongji.merge(a, 1, Integer::sum);
                return m("status", 0);
            case "/miniapp/com/vip/pay/wx/createOrder.ashx":
            case "/miniapp/com/vip/pay/wx/createOrder_qr.ashx":
            case "/miniapp/com/vip/pay/alipay/createOrder.ashx":
            case "/miniapp/com/vip/pay/wx/queryOrder.ashx":
            case "/miniapp/com/vip/pay/alipay/queryOrder.ashx":
                return user(p) == null ? relogin() : pay(path, p);
        }
        if (!USER_PATHS.contains(path)) {
            return unknown();
        }
        User u = user(p);
        if (u == null) {
            return relogin();
        }
        switch (path) {
            case "/shudu/game/shudu.ashx":
                return shudu(u, a, p);
            case "/shudu/game/tishi.ashx":
                return "getTishiConfig".equals(a) ? m("status", 0, "msg", "", "local_storage_key", "tishi_" + str(p, "mtype"),
                        "free_tips_level", 1, "free_tips_day", 3, "free_tips_total", 30, "max_tips_times", 5, "adtype", "jl") : unknown();
            case "/webservice/account/account.ashx":
                if (!"WriteOff".equals(a)) {
                    return unknown();
                }
                users.remove(u.id);
                return m("status", 0, "msg", enc("注销成功"));
            case "/miniapp/com/feedback.ashx":
                if (!"addFeedback".equals(a) || str(p, "content").isEmpty()) {
                    return "addFeedback".equals(a) ? m("status", -1, "msg", "请输入反馈内容") : unknown();
                }
                feedback.add(u.id + ": " + str(p, "content"));
                return m("status", 0, "msg", "提交成功，感谢您的反馈");
            case "/miniapp/com/vip/vip.ashx":
                if ("getUserVipInfo".equals(a)) {
                    return m("status", 0, "isvip", u.vip ? "1" : "0", "expire_date", u.vip ? LocalDate.now().plusYears(1).toString() : "");
                }
                if ("getVipWares".equals(a)) {
                    return m("status", 0, "items", wares());
                }
                return unknown();
            case "/miniapp/sh/sh.ashx":
                if (!"queryLevelConfig".equals(a) || !shuhui.has(str(p, "mtype"))) {
                    return "queryLevelConfig".equals(a) ? fail("unknown mtype") : unknown();
                }
                int lv = Math.max(1, num(p, "level"));
                return m("status", 0, "level", lv, "levelData", pick(shuhui.getAsJsonArray(str(p, "mtype")), lv - 1));
            default:
                return miniLevel(u, path.substring(9, 11), a, p);
        }
    }

    private Object shudu(User u, String a, Map<String, String> p) {
        String mt = str(p, "mtype");
        int lv = Math.max(1, num(p, "level"));
        LocalDate today = LocalDate.now();
        switch (a) {
            case "getUserExpLvInfo": {
                int i = 0;
                while (i + 1 < LV_EXP.length && u.exp >= LV_EXP[i + 1]) {
                    i++;
                }
                int j = Math.min(i + 1, LV_EXP.length - 1);
                String tips = i == j ? "已达到最高等级" : "再获得<font color=#ff7678>" + (LV_EXP[j] - u.exp) + "</font>脑力值升级为" + LV_NAME[j];
                return m("status", 0, "msg", "", "headurl", enc(u.head), "nickname", enc(u.nick), "explv", "" + (i + 1),
                        "exp", "" + u.exp, "lvname", enc(LV_NAME[i]), "lvexp", "" + LV_EXP[i], "lvimg", "",
                        "lvexp_next", "" + LV_EXP[j], "lvname_next", enc(LV_NAME[j]), "lvexp_next_tips", enc(tips));
            }
            case "queryUserLevels": {
                Map<String, Object> r = m("status", 0, "msg", "", "adtype", "jl");
                for (String t : MTYPES) {
                    TreeMap<Integer, Integer> b = best(u, t);
                    int min = 0;
                    for (int s : b.values()) {
                        min = min == 0 ? s : Math.min(min, s);
                    }
                    r.put(t, "" + Math.min(maxPassed(u, t) + 1, TOTAL));
                    r.put("total_" + t, "" + TOTAL);
                    r.put("success_" + t, "" + b.size());
                    r.put("best_" + t, "" + min);
                }
                return r;
            }
            case "queryLevelsList": {
                int max = maxPassed(u, mt);
                List<Object> items = new ArrayList<>();
                for (int i = 1; i <= TOTAL; i++) {
                    boolean open = i <= max + 1 || u.unlocked.contains(mt + ":" + i);
                    Integer t = best(u, mt).get(i);
                    items.add(m("lv", "" + i, "islock", open ? "0" : "1", "adunlock", !open && i <= max + 3 ? "1" : "0",
                            "timesec", t == null ? "" : "" + t));
                }
                return m("status", 0, "adtype", "jl", "items", items);
            }
            case "updateUserLevelUnlock":
                for (String t : sub(mt)) {
                    u.unlocked.add(t + ":" + lv);
                }
                return m("status", 0, "msg", "");
            case "queryLevelConfig":
                if (!sudoku.has(mt)) {
                    return fail("unknown mtype");
                }
                return m("status", 0, "msg", "", "level", lv, "maxWrongTimes", 3, "adtype", "jl", "showcp", "0",
                        "skin_is_free", 0, "levelData", pick(sudoku.getAsJsonArray(mt), lv - 1));
            case "updateUserLevel":
            case "updateUserLevelLose": {
                if (!sudoku.has(mt)) {
                    return fail("unknown mtype");
                }
                Ev e = new Ev();
                e.mtype = mt;
                e.lv = lv;
                e.win = "updateUserLevel".equals(a);
                u.events.add(e);
                if (!e.win) {
                    return m("status", 0, "msg", "");
                }
                e.sec = num(p, "timesec");
                e.wrong = num(p, "wrongcnt");
                e.exp = mt.startsWith("sg") ? 5 : mt.startsWith("lg") ? 8 : mt.startsWith("8g") ? 10 : "pt1".equals(mt) ? 10
                        : "pt2".equals(mt) ? 15 : "pt4".equals(mt) ? 30 : 20;
                int before = u.exp;
                u.exp += e.exp;
                best(u, mt).merge(lv, e.sec, Math::min);
                boolean up = false;
                for (int x : LV_EXP) {
                    up |= before < x && u.exp >= x;
                }
                return m("status", 0, "msg", "", "exp", "" + e.exp, "best_time", "" + best(u, mt).get(lv), "levelup", up ? "1" : "0");
            }
            case "queryMrtzToday": {
                long d = today.toEpochDay();
                String t = MRTZ[(int) (d % MRTZ.length)];
                JsonArray arr = sudoku.getAsJsonArray(t);
                int idx = (int) ((d / MRTZ.length) % arr.size());
                Integer mine = u.mrtz.get(today);
                return m("status", 0, "msg", "", "mtype", t, "lv", "" + (idx + 1), "maxWrongTimes", 3, "adtype", "jl",
                        "showcp", "0", "levelData", arr.get(idx), "tz_success", mine == null ? "0" : "1",
                        "my_time", mine == null ? "" : "" + mine, "best_time", "" + bestToday(), "lj_days", "" + u.mrtz.size(),
                        "lx_days", "" + streakDays(u), "player_cnt", "" + mrtzRank().size());
            }
            case "updateMrtzSuccess": {
                Ev e = new Ev();
                e.mtype = "mrtz";
                e.win = true;
                e.sec = num(p, "timesec");
                e.wrong = num(p, "wrongcnt");
                u.events.add(e);
                u.mrtz.merge(today, e.sec, Math::min);
                return m("status", 0, "msg", "", "best_time", "" + bestToday());
            }
            case "queryMrtzRanking": {
                List<Object[]> rank = mrtzRank();
                List<Object> items = new ArrayList<>();
                String myRank = "0";
                for (int i = 0; i < rank.size(); i++) {
                    Object[] r = rank.get(i);
                    items.add(m("headurl", enc((String) r[1]), "nickname", enc((String) r[0]), "rank", "" + (i + 1), "timesec", "" + r[2]));
                    myRank = r[3] == u ? "" + (i + 1) : myRank;
                }
                Integer mine = u.mrtz.get(today);
                return m("status", 0, "items", items, "myinfo", m("headurl", enc(u.head), "nickname", enc(u.nick),
                        "user_rank", myRank, "user_timesec", mine == null ? "" : "" + mine));
            }
            case "queryMrtzShareInfo": {
                Integer mine = u.mrtz.get(today);
                return m("status", 0, "msg", "", "headurl", enc(u.head), "nickname", enc(u.nick),
                        "user_time", mine == null ? "0" : "" + mine, "best_time", "" + bestToday(), "player_cnt", "" + mrtzRank().size(),
                        "lj_days", "" + u.mrtz.size(), "h5url", enc("https://www.download.example/down.aspx?pn=com.lz.sddr"),
                        "share_text", enc("我在数独完成了今日挑战，快来一起挑战吧！"));
            }
            case "queryRankingWeek":
            case "queryRankingAll": {
                boolean week = "queryRankingWeek".equals(a);
                LocalDate since = week ? today.with(DayOfWeek.MONDAY) : LocalDate.MIN;
                List<Object[]> rank = new ArrayList<>();
                for (Object[] b : BOTS) {
                    rank.add(new Object[]{b[0], "", week ? b[2] : b[1], null});
                }
                for (User o : users.values()) {
                    int c = levelCnt(o, since);
                    if (c > 0) {
                        rank.add(new Object[]{o.nick, o.head, c, o});
                    }
                }
                rank.sort((x, y) -> (Integer) y[2] - (Integer) x[2]);
                List<Object> items = new ArrayList<>();
                String myRank = "0";
                for (int i = 0; i < rank.size(); i++) {
                    Object[] r = rank.get(i);
                    items.add(m("headurl", enc((String) r[1]), "nickname", enc((String) r[0]), "rank", "" + (i + 1), "level_cnt", "" + r[2]));
                    myRank = r[3] == u ? "" + (i + 1) : myRank;
                }
                return m("status", 0, "items", items, "myinfo", m("headurl", enc(u.head), "user_rank", myRank,
                        "user_level_cnt", "" + levelCnt(u, since)));
            }
            case "queryFinishSum": {
                int w = 0, mo = 0, nw = 0;
                for (Ev e : u.events) {
                    if (e.win) {
                        w += e.day.isBefore(today.with(DayOfWeek.MONDAY)) ? 0 : 1;
                        mo += e.day.isBefore(today.withDayOfMonth(1)) ? 0 : 1;
                        nw += e.wrong == 0 ? 1 : 0;
                    }
                }
                return m("status", 0, "week_cnt", "" + w, "month_cnt", "" + mo, "nowrong_cnt", "" + nw);
            }
            case "queryMyReportSummary": {
                List<Object> items = new ArrayList<>();
                for (String f : FAMS) {
                    items.add(stats(u, sub(f), f));
                }
                return m("status", 0, "msg", "", "items", items);
            }
            case "queryMyReportMX": {
                List<Object> items = new ArrayList<>();
                for (String t : sub(mt)) {
                    items.add(stats(u, new String[]{t}, t));
                }
                return m("status", 0, "msg", "", "items", items);
            }
            case "queryStudyList": {
                List<Object> items = new ArrayList<>();
                for (String[] s : STUDY) {
                    String lock = s.length < 4 || u.vip || u.studies.contains(s[0]) ? "0" : s[3];
                    String click = "{\"method\":\"WebView\",\"config\":\"{\\\"url\\\":\\\"https://app.sudoku-host.example//shudu/study/" + s[0] + ".html\\\"}\"}";
                    items.add(m("type", s[1], "name", enc(s[2]), "simg", "", "click", enc(click), "locktype", lock, "sid", s[0]));
                }
                return m("status", 0, "adtype", "jl", "items", items);
            }
            case "unlockStudy":
                for (String[] s : STUDY) {
                    if (s[0].equals(str(p, "sid")) && s.length > 3) {
                        if ("2".equals(s[3]) && !u.vip) {
                            return fail("该教程仅限VIP解锁");
                        }
                        u.studies.add(s[0]);
                        return m("status", 0, "msg", "");
                    }
                }
                return fail("教程不存在");
        }
        return unknown();
    }

    // 数桥 sq、数方 sf、数织 sz：每次取该尺寸的下一关
    private Object miniLevel(User u, String game, String a, Map<String, String> p) {
        JsonObject all = "sq".equals(game) ? shuqiao : "sf".equals(game) ? shufang : shuzhi;
        String col = str(p, "boardcol");
        if (!"queryLevel".equals(a)) {
            return unknown();
        }
        if (!all.has(col)) {
            return fail("unknown boardcol");
        }
        int k = u.mini.merge(game + col, 1, Integer::sum);
        JsonElement data = pick(all.getAsJsonArray(col), k - 1);
        int n = Integer.parseInt(col);
        if ("sq".equals(game)) {
            JsonArray nums = data.getAsJsonObject().getAsJsonArray("nums");
            List<Object> grids = new ArrayList<>();
            for (int r = 0; r < n; r++) {
                List<Object> row = new ArrayList<>();
                for (int c = 0; c < n; c++) {
                    int v = nums.get(r).getAsJsonArray().get(c).getAsInt();
                    row.add(m("gid", r * n + c + 1, "gtype", v > 0 ? "nomal" : "empty", "number", v));
                }
                grids.add(row);
            }
            data = gson.toJsonTree(m("grids", grids, "lines", data.getAsJsonObject().get("lines")));
        } else if ("sf".equals(game)) {
            List<Object> grids = new ArrayList<>();
            for (JsonElement r : data.getAsJsonArray()) {
                List<Object> row = new ArrayList<>();
                for (JsonElement c : r.getAsJsonArray()) {
                    JsonArray v = c.getAsJsonArray();
                    row.add(m("grid_type", v.get(0), "piece_grid_cnt", v.get(1), "piece_id", v.get(2)));
                }
                grids.add(row);
            }
            data = gson.toJsonTree(grids);
        }
        return m("status", 0, "level", k, "levelData", data);
    }

    private Object pay(String path, Map<String, String> p) {
        if (path.endsWith("queryOrder.ashx")) {
            String id = str(p, "orderid");
            return orders.contains(id) ? m("status", 0, "orderid", id, "paystatus", "0") : fail("订单不存在");
        }
        Map<String, Object> ware = null;
        for (Map<String, Object> w : wares()) {
            ware = w.get("waresid").equals(str(p, "waresid")) ? w : ware;
        }
        if (ware == null || "0".equals(ware.get("canbuy"))) {
            return fail(ware == null ? "商品不存在" : "该商品暂不可购买");
        }
        String id = (path.contains("alipay") ? "ali" : "wx") + System.currentTimeMillis() + orders.size();
        orders.add(id);
        if (path.contains("alipay")) {
            return m("status", 0, "orderid", id, "orderStr", enc("app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + id
                    + "&total_amount=" + ware.get("nprice")));
        }
        if (path.endsWith("createOrder_qr.ashx")) {
            return m("status", 0, "orderid", id, "code_url", enc("weixin://wxpay/bizpayurl?pr=" + id), "expire_min", 5);
        }
        return m("status", 0, "orderData", m("appid", "wx_stand_in", "partnerid", "1900000001", "prepayid", enc("wx_prepay_" + id),
                "packagevalue", enc("Sign=WXPay"), "noncestr", UUID.randomUUID().toString().replace("-", ""),
                "timestamp", "" + System.currentTimeMillis() / 1000, "sign", enc("stand-in-" + id), "orderid", id));
    }

    private Object autoLogin(Map<String, String> p) {
        String id = str(p, "userid");
        if (!id.isEmpty()) {
            User u = user(p);
            return u == null ? relogin() : m("status", 0, "msg", "", "userid", u.id, "token", u.token);
        }
        User u = newUser();
        return m("status", 0, "msg", "", "userid", u.id, "token", u.token);
    }

    private Object loginWeChat(Map<String, String> p) {
        String openid = dec(str(p, "openid"));
        if (openid.isEmpty()) {
            return fail("授权信息不完整");
        }
        User u = null;
        for (User o : users.values()) {
            u = openid.equals(o.openid) ? o : u;
        }
        if (u == null) {
            u = newUser();
            u.openid = openid;
        }
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.nick = str(p, "nickname").isEmpty() ? u.nick : dec(str(p, "nickname"));
        u.head = str(p, "headimgurl").isEmpty() ? u.head : dec(str(p, "headimgurl"));
        return m("status", 0, "msg", "", "userid", u.id, "token", u.token);
    }

    private User newUser() {
        User u = new User();
        u.id = "" + (++seq);
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.nick = "玩家" + u.id;
        users.put(u.id, u);
        return u;
    }

    private User user(Map<String, String> p) {
        User u = users.get(str(p, "userid"));
        return u != null && u.token.equals(str(p, "token")) ? u : null;
    }

    private Object appConfig() {
        String plat = "[{\"plat\":\"gdt\",\"cnt\":1},{\"plat\":\"csj\",\"cnt\":1}]";
        String gg = "{\"text\":\"新手必看：<font color=#047aff>数独解题技巧</font>\",\"img\":\"\",\"click\":{\"method\":\"WebView\",\"config\":\"{\\\"url\\\":\\\"https://app.sudoku-host.example//shudu/study/0.html\\\"}\"}}";
        return m("status", 0, "msg", "", "aw_plat_cfg", enc(plat), "kp_plat_cfg", enc(plat), "qp_plat_cfg", enc(plat), "cp_plat_cfg", enc(plat),
                "csj_aw_codeid", "945000001", "csj_kp_codeid", "887000001", "csj_qp_codeid", "945000002", "csj_cp_codeid", "945000003",
                "gdt_aw_codeid", "5000000001", "gdt_kp_codeid", "5000000002", "gdt_qp_codeid", "5000000003", "gdt_cp_codeid", "5000000004",
                "csj_xxl_codeid", "945000004", "share_text", enc("数独：每天一局，越玩越聪明 http://www.download.example/down.aspx?pn=com.lz.sddr"),
                "force_active", "0", "show_pay_confirm", "1", "kp_cd_sec", splashCooldownSec, "index_gg", enc(gg),
                "tj_points", Arrays.asList(m("tjid", "1", "tjpath", enc("SettingAppActivity:LinearLayout/TextView[0]"))),
                "locked_points", Arrays.asList(m("scene", "ss", "scenename", "杀手数独", "locktype", "1"),
                        m("scene", "wm", "scenename", "无马数独", "locktype", "2"),
                        m("scene", "sh", "scenename", "数回", "locktype", "1")));
    }

    // 体力场景：异形数独共用父场景 tl_yixing
    private Object scenes() {
        List<Object> items = new ArrayList<>();
        String[] names = {"tl_pt", "tl_yixing", "tl_allbj", "tl_sz", "tl_sf", "tl_sh", "tl_sq", "tl_hnt", "tl_szhrd", "ts_sf",
                "tl_yixing_sg", "tl_yixing_lg", "tl_yixing_8g", "tl_yixing_djx", "tl_yixing_jc", "tl_yixing_ss", "tl_yixing_ck", "tl_yixing_wm"};
        for (String s : names) {
            items.add(m("scene", s, "scenename", s, "tl_num", "tl_pt".equals(s) ? "5" : "3", "tl_num_zs", "tl_allbj".equals(s) ? "0" : "2",
                    "tl_num_recover", "3", "tl_reset_day", "1", "parent_scene", s.startsWith("tl_yixing_") ? "tl_yixing" : ""));
        }
        return m("status", 0, "items", items);
    }

    private List<Map<String, Object>> wares() {
        return Arrays.asList(
                m("waresid", "1", "waresname", enc("月卡会员"), "nprice", "12", "oprice", "18", "tag", "", "canbuy", "1", "buymsg", "", "width_type", "0"),
                m("waresid", "2", "waresname", enc("年卡会员"), "nprice", "68", "oprice", "128", "tag", enc("<font color=#ff7678>超值推荐</font>"),
                        "canbuy", "1", "buymsg", "", "width_type", "1"),
                m("waresid", "3", "waresname", enc("永久会员"), "nprice", "98", "oprice", "198", "tag", "", "canbuy", "0",
                        "buymsg", enc("永久会员暂未开放购买"), "width_type", "0"));
    }

    private Map<String, Object> stats(User u, String[] types, String mtype) {
        int wins = 0, loses = 0, sum = 0, min = 0, exp = 0, lsw = 0, cur = 0, maxls = 0;
        List<String> ts = Arrays.asList(types);
        for (Ev e : u.events) {
            if (!ts.contains(e.mtype)) {
                continue;
            }
            if (e.win) {
                wins++;
                sum += e.sec;
                min = min == 0 ? e.sec : Math.min(min, e.sec);
                exp += e.exp;
                lsw += e.wrong == 0 ? 1 : 0;
                maxls = Math.max(maxls, ++cur);
            } else {
                loses++;
                cur = 0;
            }
        }
        return m("mtype", mtype, "level_cnt", "" + wins, "timesec_avg", "" + (wins == 0 ? 0 : sum / wins), "timesec_min", "" + min,
                "win_rate", wins == 0 ? "0" : String.format(Locale.US, "%.2f", wins / (double) (wins + loses)),
                "total_exp", "" + exp, "level_cnt_lsw", "" + lsw, "maxls", "" + maxls);
    }

    private List<Object[]> mrtzRank() {
        List<Object[]> rank = new ArrayList<>();
        for (Object[] b : BOTS) {
            rank.add(new Object[]{b[0], "", b[3], null});
        }
        for (User o : users.values()) {
            Integer t = o.mrtz.get(LocalDate.now());
            if (t != null) {
                rank.add(new Object[]{o.nick, o.head, t, o});
            }
        }
        rank.sort((x, y) -> (Integer) x[2] - (Integer) y[2]);
        return rank;
    }

    private int bestToday() {
        return (Integer) mrtzRank().get(0)[2];
    }

    private int streakDays(User u) {
        LocalDate d = u.mrtz.containsKey(LocalDate.now()) ? LocalDate.now() : LocalDate.now().minusDays(1);
        int n = 0;
        while (u.mrtz.containsKey(d)) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    private int levelCnt(User u, LocalDate since) {
        Set<String> s = new HashSet<>();
        for (Ev e : u.events) {
            if (e.win && !"mrtz".equals(e.mtype) && !e.day.isBefore(since)) {
                s.add(e.mtype + ":" + e.lv);
            }
        }
        return s.size();
    }

    private static TreeMap<Integer, Integer> best(User u, String mtype) {
        return u.best.computeIfAbsent(mtype, k -> new TreeMap<>());
    }

    private static int maxPassed(User u, String mtype) {
        TreeMap<Integer, Integer> b = best(u, mtype);
        return b.isEmpty() ? 0 : b.lastKey();
    }

    // pt、lg、8g 为四个难度的总称
    private static String[] sub(String mtype) {
        if ("pt".equals(mtype) || "lg".equals(mtype) || "8g".equals(mtype)) {
            return new String[]{mtype + "1", mtype + "2", mtype + "3", mtype + "4"};
        }
        return new String[]{mtype};
    }

    private static JsonElement pick(JsonArray list, int i) {
        return list.get(i % list.size());
    }

    private static JsonObject load(String name) {
        try (InputStreamReader r = new InputStreamReader(GameServer.class.getResourceAsStream(name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    private static Object fail(String msg) {
        return m("status", -1, "msg", enc(msg));
    }

    private static Object unknown() {
        return fail("unknown action");
    }

    private static Object relogin() {
        return m("status", -8, "msg", enc("登录已失效，请重新登录"));
    }

    private static void parse(String query, Map<String, String> p) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String kv : query.split("&")) {
            int i = kv.indexOf('=');
            p.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
        }
    }

    private static String str(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    private static int num(Map<String, String> p, String key) {
        try {
            return Integer.parseInt(str(p, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException | IllegalArgumentException e) {
            return s;
        }
    }
}
