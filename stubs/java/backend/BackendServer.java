/*
 * Stand-in for the app's real backend, which can't be had here (see README.md, "Stand-ins").
 * A small HTTP server on the JDK's com.sun.net.httpserver with Gson that keeps its data in memory,
 * starting from the seed file /backend/seed.json, and does the real work of each call the app makes:
 * accounts and tokens, captcha and SMS codes (the SMS gateway is a stand-in: codes go to stdout),
 * lists of questions, articles and videos, search, purchases against the balance with money and
 * score logs, favourites, notifications, invites, uploads served back, the app-version record.
 *
 * Calls: POST (form fields or multipart) to /?/api/<module>/<action>[/...]; the route is the raw
 * query string. Replies: {"errno": "1" or another code, "err": "message", "rsm": {...}}; errno "-1"
 * means the uid/token pair was not accepted. Also GET /static/<name>.png (placeholder pictures),
 * /uploads/<name>, /captcha/<check_token>.png, /download/<file> (update file) and /page/... (HTML).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import backend.Data.*;

public class BackendServer {
    private static final java.nio.charset.Charset UTF8 = StandardCharsets.UTF_8;
    private static BackendServer running;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final Map<String, Route> routes = new HashMap<>();
    private final int port;
    private Data d;
    private final Map<String, Integer> tokens = new HashMap<>();          // token -> uid
    private final Map<String, String> captchas = new HashMap<>();         // check_token -> code
    private String lastCheckToken;                                        // check_token of the latest captcha
    private final Map<String, String[]> sms = new HashMap<>();            // phone -> {code, operate_type}, until used
    private final Map<String, String> lastSms = new HashMap<>();          // phone -> last code sent
    private final Map<String, byte[]> uploads = new HashMap<>();          // upload name -> bytes
    private final Map<String, List<String>> attachments = new HashMap<>(); // attach_access_key -> upload names
    private int uploadCount;

    /** Starts the server once per JVM on 127.0.0.1:port; a second call returns the running one. */
    public static synchronized BackendServer start(int port) {
        if (running == null) {
            try {
                running = new BackendServer(port);
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in can't listen on port " + port, e);
            }
        }
        return running;
    }

    /** Starts the server on the port in args[0] (default 18731) and keeps running. */
    public static void main(String[] args) throws InterruptedException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18731);
        new CountDownLatch(1).await();
    }

    private BackendServer(int port) throws IOException {
        this.port = port;
        reset();
        routes();
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        // started from a daemon thread, so its dispatcher thread is a daemon too and the server
        // never keeps a JVM alive on its own (main waits)
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + port);
    }

    /** Drops every change and session and reloads the seed data. */
    public synchronized void reset() {
        try (Reader r = new InputStreamReader(BackendServer.class.getResourceAsStream("/backend/seed.json"), UTF8)) {
            d = gson.fromJson(r, Data.class);
        } catch (IOException e) {
            throw new IllegalStateException("can't read /backend/seed.json", e);
        }
        lastCheckToken = null;
        tokens.clear(); captchas.clear(); sms.clear(); lastSms.clear(); uploads.clear(); attachments.clear();
    }

    // ---- test accessors ----

    /** The SMS code last sent to phone (also printed to stdout), or null. */
    public synchronized String lastSmsCode(String phone) { return lastSms.get(phone); }

    /** The code drawn in the captcha of check_token, or null. */
    public synchronized String captchaCode(String checkToken) { return captchas.get(checkToken); }

    /** Sends a new notification (flag 0, no link) to user uid (0: everyone), dated now. */
    public synchronized void addNotification(int uid, String title, String content) {
        Notify n = new Notify();
        n.id = d.notifications.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        n.uid = uid; n.title = title; n.content = content; n.add_time = now();
        d.notifications.add(n);
    }

    /** The check_token of the latest captcha handed out, or null. */
    public synchronized String lastCheckToken() { return lastCheckToken; }

    /** The suggestions (home/suggestion) and expert applications (home/join_answer) recorded so far. */
    public synchronized List<Map<String, String>> suggestions() { return new ArrayList<>(d.suggestions); }

    public synchronized List<Map<String, String>> applications() { return new ArrayList<>(d.applications); }

    /** Adds n copies (new ids, same list, price and day) of question, article or video id. */
    public synchronized void addCopies(String kind, int id, int n) {
        for (int i = 0; i < n; i++) {
            if (kind.equals("question")) {
                Question x = gson.fromJson(gson.toJson(question(id)), Question.class);
                x.question_id = d.questions.stream().mapToInt(o -> o.question_id).max().orElse(0) + 1;
                d.questions.add(x);
            } else {
                List<Post> posts = kind.equals("video") ? d.videos : d.articles;
                Post p = gson.fromJson(gson.toJson(post(kind, id)), Post.class);
                p.id = posts.stream().mapToInt(o -> o.id).max().orElse(0) + 1;
                posts.add(p);
            }
        }
    }

    /** Adds a favourite of user uid, dated now: type 1 article, 2 question, 3 case, 4 video, and the item's id. */
    public synchronized void addFavorite(int uid, int type, int itemId) {
        Favorite f = new Favorite();
        f.uid = uid; f.type = type; f.item_id = itemId; f.add_time = now();
        d.favorites.add(f);
    }

    /** Sets the app_version record: version as a number in text, forced update or not. */
    public synchronized void setAppVersion(String version, boolean forced) {
        d.app_version.version = version;
        d.app_version.is_need_update = forced ? "1" : "0";
    }

    /** Credits a top-up made outside the app (yuan, as text) to user uid, with its money-log row. */
    public synchronized void topUp(int uid, String amount) {
        BigDecimal a = new BigDecimal(amount);
        user(uid).balance = user(uid).balance.add(a);
        d.money_log.add(logRow(uid, "+" + money(a), 0, "账户充值"));
    }

    /** Awards points earned outside the app to user uid, with its score-log row. */
    public synchronized void addPoints(int uid, int points, String note) {
        user(uid).integral += points;
        d.score_log.add(logRow(uid, null, points, note));
    }

    // ---- the API ----

    private interface Route { Reply call(Req q); }

    private void r(String route, Route call) { routes.put(route, call); }

    private void routes() {
        r("home/app_version", q -> ok("", "version", d.app_version.version, "is_need_update", d.app_version.is_need_update,
                "down_url", q.base + "/download/update-" + d.app_version.version + ".apk"));
        r("account/check_login", q -> ok("已登录", "uid", str(auth(q).uid)));
        r("account/login_process", q -> {
            if (q.p("user_name").isEmpty() || q.p("password").isEmpty()) throw fail("请输入手机号和密码");
            User u = byPhone(q.p("user_name"));
            if (u == null) throw fail("用户不存在");
            if (!u.password.equals(q.p("password"))) throw fail("密码错误");
            String token = hex(16);
            tokens.put(token, u.uid);
            // "money" is the currency type; "balance" the account balance
            return ok("登录成功", "uid", str(u.uid), "token", token, "user_name", u.user_name, "nick_name", u.nick_name,
                    "avatar_file", avatar(q, u), "is_vip", str(u.is_vip), "balance", money(u.balance), "money", "CNY",
                    "cookie", obj("stq__Session", hex(16), "stq__user_login", token));
        });
        r("account/get_captcha", q -> {
            String token = hex(16);
            captchas.put(token, digits(4));
            lastCheckToken = token;
            return ok("", "captcha_url", q.base + "/captcha/" + token + ".png", "check_token", token);
        });
        r("account/sendMessage", q -> {
            String phone = phone(q), type = q.p("operate_type");
            if (!type.equals("0") && !type.equals("1")) throw fail("参数错误");
            checkCaptcha(q);
            if (type.equals("1") && byPhone(phone) != null) throw fail("该手机号已注册");
            if (type.equals("0") && byPhone(phone) == null) throw fail("该手机号未注册");
            String code = digits(6);
            sms.put(phone, new String[]{code, type});
            lastSms.put(phone, code);
            System.out.println("SMS code for " + phone + ": " + code);
            return ok("验证码已发送");
        });
        r("account/register_process", q -> {
            String phone = phone(q), icode = q.p("icode");
            if (q.p("password").isEmpty()) throw fail("请输入密码");
            checkCaptcha(q);
            checkSms(q, phone, "1");
            if (byPhone(phone) != null) throw fail("该手机号已注册");
            if (!icode.isEmpty() && byIcode(icode) == null) throw fail("邀请码不存在");
            User u = new User();
            u.uid = d.users.stream().mapToInt(x -> x.uid).max().orElse(0) + 1;
            u.user_name = phone; u.password = q.p("password"); u.weixin_num = q.p("weixin_num");
            u.nick_name = "用户" + phone.substring(7); u.qq_num = ""; u.email = ""; u.adress = ""; u.sex = 0;
            u.balance = BigDecimal.ZERO; u.integral = 100; u.group_name = "普通会员"; u.group_icon = 1;
            u.invited_by = icode; u.reg_time = now();
            do u.icode = randomCode(); while (byIcode(u.icode) != null);
            d.users.add(u);
            d.score_log.add(logRow(u.uid, null, 100, "注册奖励"));
            sms.remove(phone); captchas.remove(q.p("check_token"));
            return ok("注册成功", "uid", str(u.uid), "user_name", u.user_name);
        });
        r("account/modify_password", q -> {
            String phone = phone(q), pw = q.p("password");
            User u = byPhone(phone);
            if (u == null) throw fail("该手机号未注册");
            checkCaptcha(q);
            checkSms(q, phone, "0");
            if (pw.isEmpty()) throw fail("请输入新密码");
            if (!pw.equals(q.p("repassword"))) throw fail("两次输入的密码不一致");
            u.password = pw;
            tokens.values().removeIf(uid -> uid == u.uid); // the old sessions end with the old password
            sms.remove(phone); captchas.remove(q.p("check_token"));
            return ok("修改成功");
        });
        r("account/get_userinfo", q -> {
            User u = auth(q);
            return ok("", "uid", str(u.uid), "user_name", u.user_name, "nick_name", u.nick_name, "mobile", u.user_name,
                    "qq_num", u.qq_num, "email", u.email, "weixin_num", u.weixin_num, "adress", u.adress, "sex", u.sex,
                    "avatar_file", avatar(q, u), "money", money(u.balance), "balance", money(u.balance), "integral", u.integral,
                    "is_vip", str(u.is_vip), "group_info", obj("group_name", u.group_name, "icon", u.group_icon));
        });
        r("account/change_user_info", q -> {
            User u = auth(q);
            if (!q.p("nick_name").isEmpty()) u.nick_name = q.p("nick_name");
            if (!q.p("adress").isEmpty()) u.adress = q.p("adress"); // "" when no new address was picked
            if (q.p("sex").matches("[012]")) u.sex = Integer.parseInt(q.p("sex"));
            if (q.f.containsKey("qq_num")) u.qq_num = q.p("qq_num");
            if (q.f.containsKey("email")) u.email = q.p("email");
            if (q.f.containsKey("weixin_num")) u.weixin_num = q.p("weixin_num");
            return ok("修改成功");
        });
        r("account/avatar_upload", q -> {
            User u = auth(q);
            u.avatar = store(q, "user_avatar", "avatar_" + u.uid);
            return ok("上传成功", "preview", avatar(q, u), "avatar_file", avatar(q, u));
        });
        r("home/index", q -> ok("", page(q, questionRows(q, x -> x.is_check == 1), "rows", "total_rows")));
        r("home/get_banner_info", q -> {
            JsonArray a = new JsonArray();
            for (Banner b : d.banners) a.add(obj("img_url", q.base + "/static/" + b.img, "details_url", q.base + b.page));
            return ok("", obj("banner", a));
        });
        r("explore/index", q -> {
            String date = q.p("date");
            int type = q.i("type_id", 0);
            if (!date.isEmpty()) { // the daily list of one day
                String day = day(date);
                int t = type == 0 ? 5 : type;
                return ok("", page(q, questionRows(q, x -> x.is_check == 1 && x.type_id == t && day(x.add_time).equals(day)), "rows", "total_rows"));
            }
            List<JsonObject> rows;
            if (type == 1 || type == 2 || type == 6) rows = postRows(q, d.articles, "article", p -> p.category_id == type);
            else if (type == 3) rows = postRows(q, d.videos, "video", p -> true);
            else if (type == 4) rows = questionRows(q, x -> x.is_check == 1);
            else if (type == 5) rows = questionRows(q, x -> x.is_check == 1 && x.type_id == 5);
            else rows = new ArrayList<>();
            return ok("", page(q, rows, "rows", "total_rows"));
        });
        r("question/index", q -> {
            User v = viewer(q);
            Question x = question(q.i("question_id", 0));
            if (x == null || (x.is_check != 1 && (v == null || v.uid != x.uid))) throw fail("问题不存在");
            JsonArray answers = new JsonArray();
            for (Answer a : x.answers) answers.add(a.content);
            boolean focus = v != null && d.favorites.stream().anyMatch(f -> f.uid == v.uid && f.type == 2 && f.item_id == x.question_id);
            boolean thanks = v != null && x.thanked_by.contains(v.uid);
            return ok("", "question_info", obj("question_id", x.question_id, "question_content", x.question_content,
                    "question_detail", x.question_detail, "thanks_count", str(x.thanks_count), "user_question_focus", focus ? "1" : "0",
                    "user_thanks", thanks ? "1" : "0", "price", money(x.price), "add_time", str(x.add_time)), "answers", answers);
        });
        r("search/index", q -> {
            boolean self = "1".equals(q.p("is_self"));
            User v = self ? auth(q) : viewer(q);
            String type = q.p("type"), typeId = q.p("type_id");
            List<String> words = Arrays.stream(q.p("search").toLowerCase().split("\\s+")).filter(w -> !w.isEmpty()).collect(Collectors.toList());
            List<JsonObject> rows = new ArrayList<>();
            List<Long> times = new ArrayList<>();
            if (!words.isEmpty()) {
                if (self || type.isEmpty() || type.startsWith("question"))
                    for (Question x : d.questions) {
                        if (self ? x.uid != v.uid : x.is_check != 1) continue;
                        if (!self && !typeId.isEmpty() && !typeId.equals("4") && !typeId.equals(str(x.type_id))) continue;
                        StringBuilder text = new StringBuilder(x.question_content + " " + x.question_detail);
                        for (Answer a : x.answers) text.append(' ').append(a.content);
                        if (!matches(text, words)) continue;
                        rows.add(obj("detail", obj("question_id", x.question_id, "id", x.question_id, "question_content", x.question_content,
                                "question_detail", x.question_detail, "answer_detail", x.firstAnswer(), "post_type", "question",
                                "details_url", url(q, "question", x.question_id), "add_time", str(x.add_time), "price", money(x.price))));
                        times.add(x.add_time);
                    }
                if (!self) for (String kind : new String[]{"article", "video"}) {
                    if (!type.isEmpty() && !type.startsWith(kind)) continue;
                    for (Post p : kind.equals("article") ? d.articles : d.videos) {
                        if (!typeId.isEmpty() && !typeId.equals(str(p.category_id))) continue;
                        if (!matches(new StringBuilder(p.title + " " + p.message + " " + p.content), words)) continue;
                        rows.add(obj("detail", postRow(q, p, kind)));
                        times.add(p.add_time);
                    }
                }
            }
            List<Integer> order = new ArrayList<>();
            for (int i = 0; i < rows.size(); i++) order.add(i);
            order.sort((a, b) -> Long.compare(times.get(b), times.get(a)));
            return ok("", page(q, order.stream().map(rows::get).collect(Collectors.toList()), "rows", "total_rows"));
        });
        r("home/get_my_question", q -> {
            User u = auth(q);
            return ok("", page(q, questionRows(q, x -> x.uid == u.uid), "question_info", "question_count"));
        });
        r("home/get_my_favorite", q -> {
            User u = auth(q);
            int type = q.i("type", 1);
            List<Favorite> favs = d.favorites.stream().filter(f -> f.uid == u.uid && f.type == type)
                    .sorted(Comparator.comparingLong((Favorite f) -> f.add_time).reversed()).collect(Collectors.toList());
            List<JsonObject> rows = new ArrayList<>();
            for (Favorite f : favs) {
                if (type == 2) {
                    Question x = question(f.item_id);
                    if (x != null) rows.add(obj("question_id", x.question_id, "question_content", x.question_content,
                            "question_detail", x.question_detail, "answer_content", x.firstAnswer(), "answer_detail", x.firstAnswer(),
                            "price", money(x.price), "details_url", url(q, "question", x.question_id), "add_time", str(f.add_time), "type", "question"));
                } else {
                    String kind = type == 4 ? "video" : "article";
                    Post p = post(kind, f.item_id);
                    if (p != null) rows.add(obj("article_id", p.id, "title", p.title, "message", p.message, "img_url", q.base + "/static/" + p.img,
                            "price", money(p.price), "post_type", kind, "details_url", url(q, kind, p.id), "add_time", str(f.add_time), "type", kind));
                }
            }
            return ok("", page(q, rows, "favorite_info", "favorite_count"));
        });
        r("publish/get_expert_info", q -> {
            JsonArray a = new JsonArray();
            for (Expert e : d.experts) a.add(obj("expert_id", e.expert_id, "nick_name", e.nick_name, "price", money(e.price)));
            return ok("", obj("expert", a));
        });
        r("publish/attach_upload", q -> {
            auth(q);
            String key = q.p("attach_access_key").isEmpty() ? hex(16) : q.p("attach_access_key");
            String name = store(q, "qqfile", "attach");
            attachments.computeIfAbsent(key, k -> new ArrayList<>()).add(name);
            return ok("上传成功", "attach_access_key", key, "url", q.base + "/uploads/" + name);
        });
        r("publish/publish_question", q -> {
            User u = auth(q);
            if (q.p("question_content").length() < 5) throw fail("问题标题不能少于5个字");
            int eid = q.i("expert_id", 0);
            Expert e = d.experts.stream().filter(x -> x.expert_id == eid).findFirst().orElse(null);
            if (eid != 0 && e == null) throw fail("专家不存在");
            BigDecimal price = e == null ? BigDecimal.ZERO : e.price;
            if (price.signum() > 0 && u.is_vip != 1) { // asking an expert costs his price, VIPs ask for free
                if (u.balance.compareTo(price) < 0) throw new Fail("0", "余额不足", obj("balance", money(u.balance)));
                u.balance = u.balance.subtract(price);
                d.money_log.add(logRow(u.uid, "-" + money(price), 0, "提问专家：" + e.nick_name));
            }
            Question x = new Question();
            x.question_id = d.questions.stream().mapToInt(o -> o.question_id).max().orElse(0) + 1;
            x.uid = u.uid; x.type_id = 4; x.expert_id = eid; x.price = price; x.add_time = now(); x.is_check = 0;
            x.topics = q.p("topics"); x.question_content = q.p("question_content"); x.question_detail = q.p("question_detail");
            x.attach_access_key = q.p("attach_access_key");
            d.questions.add(x);
            return ok("提交成功", "question_id", x.question_id, "balance", money(u.balance));
        });
        r("home/check_buy", q -> {
            User u = auth(q);
            Item it = item(q.p("type"), q.i("goods_id", 0));
            if (it == null) throw new Fail("0", "内容不存在", obj("balance", money(u.balance)));
            return ok("", "is_pay", canRead(u, it) ? "1" : "0", "balance", money(u.balance), "price", money(it.price));
        });
        r("home/buy", q -> {
            User u = auth(q);
            Item it = item(q.p("type"), q.i("goods_id", 0));
            if (it == null) throw new Fail("0", "内容不存在", obj("uid", str(u.uid), "balance", money(u.balance)));
            if (canRead(u, it)) return ok("已购买", "uid", str(u.uid), "balance", money(u.balance), "is_pay", "1");
            if (u.balance.compareTo(it.price) < 0) throw new Fail("0", "余额不足", obj("uid", str(u.uid), "balance", money(u.balance)));
            u.balance = u.balance.subtract(it.price);
            d.purchases.add(new Purchase(u.uid, it.type, it.id));
            d.money_log.add(logRow(u.uid, "-" + money(it.price), 0, "购买" + it.kindName + "：" + it.title));
            int points = it.price.intValue(); // one point a yuan
            if (points > 0) {
                u.integral += points;
                d.score_log.add(logRow(u.uid, null, points, "购买奖励积分"));
            }
            return ok("购买成功", "uid", str(u.uid), "balance", money(u.balance), "is_pay", "1");
        });
        r("home/money_log", q -> {
            User u = auth(q);
            JsonObject rsm = page(q, logRows(d.money_log, u, r -> obj("money", r.money, "time", str(r.time), "note", r.note)), "rows", "total_rows");
            rsm.addProperty("money", money(u.balance));
            return ok("", rsm);
        });
        r("home/score_log", q -> {
            User u = auth(q);
            JsonObject rsm = page(q, logRows(d.score_log, u, r -> obj("integral", r.integral, "time", str(r.time), "note", r.note)), "rows", "total_rows");
            rsm.addProperty("score", u.integral);
            return ok("", rsm);
        });
        r("home/get_notify", q -> {
            User u = auth(q);
            long since = q.l("look_time");
            String flag = q.p("flag");
            List<JsonObject> rows = d.notifications.stream()
                    .filter(n -> (n.uid == 0 || n.uid == u.uid) && n.add_time > since && (flag.isEmpty() || flag.equals(str(n.flag))))
                    .sorted(Comparator.comparingLong((Notify n) -> n.add_time).reversed())
                    .map(n -> obj("id", n.id, "title", n.title, "content", n.content, "add_time", str(n.add_time),
                            "details_url", n.link ? url(q, "notify", n.id) : "", "flag", n.flag))
                    .collect(Collectors.toList());
            return ok("", page(q, rows, "rows", "total_rows"));
        });
        r("home/invite_page", q -> {
            User u = auth(q);
            long n = d.users.stream().filter(x -> u.icode.equalsIgnoreCase(x.invited_by)).count();
            return ok("", "icode", u.icode, "active_num", str(n), "details_url", q.base + "/page/invite/" + u.icode);
        });
        r("home/join_answer", q -> {
            User u = auth(q);
            Map<String, String> form = new LinkedHashMap<>();
            form.put("uid", str(u.uid));
            for (String k : new String[]{"true_name", "work_hour", "jobs", "mobile", "weixin_num", "qq_num", "email", "suggestion"}) {
                if (q.p(k).isEmpty()) throw fail("请填写完整信息");
                form.put(k, q.p(k));
            }
            d.applications.add(form);
            return ok("提交成功，请等待审核");
        });
        r("home/suggestion", q -> {
            User u = auth(q);
            if (q.p("content").isEmpty()) throw fail("请输入您的建议");
            Map<String, String> s = new LinkedHashMap<>();
            s.put("uid", str(u.uid));
            s.put("content", q.p("content"));
            d.suggestions.add(s);
            return ok("提交成功，感谢您的建议");
        });
    }

    // ---- accounts ----

    private User viewer(Req q) {
        Integer uid = tokens.get(q.p("token"));
        return uid != null && str(uid).equals(q.p("uid")) ? user(uid) : null;
    }

    private User auth(Req q) {
        User u = viewer(q);
        if (u == null) throw new Fail("-1", "请先登录", new JsonObject());
        return u;
    }

    private User user(int uid) { return d.users.stream().filter(u -> u.uid == uid).findFirst().orElse(null); }

    private User byPhone(String phone) { return d.users.stream().filter(u -> u.user_name.equals(phone)).findFirst().orElse(null); }

    private User byIcode(String icode) { return d.users.stream().filter(u -> icode.equalsIgnoreCase(u.icode)).findFirst().orElse(null); }

    private static String phone(Req q) {
        if (!q.p("user_name").matches("1[3-9]\\d{9}")) throw fail("请输入正确的手机号");
        return q.p("user_name");
    }

    private void checkCaptcha(Req q) {
        String code = captchas.get(q.p("check_token"));
        if (code == null || !code.equals(q.p("seccode_verify"))) throw fail("图片验证码错误");
    }

    private void checkSms(Req q, String phone, String type) {
        String[] s = sms.get(phone);
        if (s == null || !s[1].equals(type) || !s[0].equals(q.p("check_code"))) throw fail("短信验证码错误");
    }

    private String avatar(Req q, User u) {
        return u.avatar == null ? q.base + "/static/avatar_default.png" : q.base + "/uploads/" + u.avatar;
    }

    // ---- content ----

    /** What check_buy and buy sell: a question, an article or a video. */
    private static class Item {
        String type, kindName, title; int id, owner; BigDecimal price;
        Item(String type, String kindName, int id, String title, BigDecimal price, int owner) {
            this.type = type; this.kindName = kindName; this.id = id; this.title = title; this.price = price; this.owner = owner;
        }
    }

    private Item item(String type, int id) {
        if (type.equals("question")) {
            Question x = question(id);
            return x == null ? null : new Item(type, "问题", id, x.question_content, x.price, x.uid);
        }
        Post p = type.equals("article") || type.equals("video") ? post(type, id) : null;
        return p == null ? null : new Item(type, type.equals("video") ? "视频" : "文章", id, p.title, p.price, 0);
    }

    private boolean canRead(User u, Item it) {
        return it.price.signum() == 0 || (u != null && (u.is_vip == 1 || u.uid == it.owner
                || d.purchases.stream().anyMatch(p -> p.uid == u.uid && p.type.equals(it.type) && p.goods_id == it.id)));
    }

    private Question question(int id) { return d.questions.stream().filter(x -> x.question_id == id).findFirst().orElse(null); }

    private Post post(String kind, int id) {
        return (kind.equals("video") ? d.videos : d.articles).stream().filter(p -> p.id == id).findFirst().orElse(null);
    }

    /** Question rows, newest first, with the fields the list screens read. */
    private List<JsonObject> questionRows(Req q, Predicate<Question> which) {
        return d.questions.stream().filter(which)
                .sorted(Comparator.comparingLong((Question x) -> x.add_time).thenComparingInt(x -> x.question_id).reversed())
                .map(x -> {
                    User a = user(x.uid);
                    return obj("question_id", x.question_id, "question_content", x.question_content, "question_detail", x.question_detail,
                            "question_detai", x.question_detail, "answer_detail", x.firstAnswer(), "price", money(x.price),
                            "expert_id", x.expert_id, "post_type", "question", "is_check", str(x.is_check),
                            "details_url", url(q, "question", x.question_id), "add_time", str(x.add_time),
                            "user_info", obj("uid", x.uid, "user_name", a == null ? "" : a.nick_name));
                }).collect(Collectors.toList());
    }

    private List<JsonObject> postRows(Req q, List<Post> posts, String kind, Predicate<Post> which) {
        return posts.stream().filter(which)
                .sorted(Comparator.comparingLong((Post p) -> p.add_time).thenComparingInt(p -> p.id).reversed())
                .map(p -> postRow(q, p, kind)).collect(Collectors.toList());
    }

    private JsonObject postRow(Req q, Post p, String kind) {
        return obj("id", p.id, "title", p.title, "message", p.message, "img_url", q.base + "/static/" + p.img, "price", money(p.price),
                "post_type", kind, "category_id", p.category_id, "details_url", url(q, kind, p.id), "add_time", str(p.add_time));
    }

    /** The user's log rows, newest first (of equal times the later added first). */
    private List<JsonObject> logRows(List<LogRow> log, User u, java.util.function.Function<LogRow, JsonObject> row) {
        List<LogRow> mine = new ArrayList<>();
        for (int i = log.size() - 1; i >= 0; i--) if (log.get(i).uid == u.uid) mine.add(log.get(i));
        mine.sort(Comparator.comparingLong((LogRow r) -> r.time).reversed());
        return mine.stream().map(row).collect(Collectors.toList());
    }

    private LogRow logRow(int uid, String money, int integral, String note) {
        LogRow r = new LogRow();
        r.uid = uid; r.money = money; r.integral = integral; r.note = note; r.time = now();
        return r;
    }

    private static boolean matches(StringBuilder text, List<String> words) {
        String t = text.toString().toLowerCase();
        return words.stream().allMatch(t::contains);
    }

    private static JsonObject page(Req q, List<JsonObject> all, String rowsKey, String totalKey) {
        long per = Math.max(1, q.i("per_page", 10)), page = Math.max(1, q.i("page", 1));
        JsonArray a = new JsonArray();
        for (long i = (page - 1) * per; i < Math.min(all.size(), page * per); i++) a.add(all.get((int) i));
        // the rows from this page on: "0" past the end, where the app's lists say there is no more
        return obj(rowsKey, a, totalKey, str(Math.max(0, all.size() - (page - 1) * per)));
    }

    private String store(Req q, String field, String prefix) {
        byte[] file = q.files.get(field);
        if (file == null || file.length == 0) throw fail("请选择图片");
        Matcher m = Pattern.compile("\\.(png|jpe?g|gif|webp)$").matcher(q.fileNames.get(field).toLowerCase());
        String name = prefix + "_" + (++uploadCount) + "." + (m.find() ? m.group(1) : "jpg");
        uploads.put(name, file);
        return name;
    }

    // ---- HTTP ----

    private static class Reply {
        final String err; final JsonObject rsm;
        Reply(String err, JsonObject rsm) { this.err = err; this.rsm = rsm; }
    }

    private static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String errno; final JsonObject rsm;
        Fail(String errno, String err, JsonObject rsm) { super(err, null, false, false); this.errno = errno; this.rsm = rsm; }
    }

    private static Fail fail(String err) { return new Fail("0", err, new JsonObject()); }

    private static Reply ok(String err, JsonObject rsm) { return new Reply(err, rsm); }

    private static Reply ok(String err, Object... kv) { return new Reply(err, obj(kv)); }

    /** A JSON object of key/value pairs; numbers stay numbers, null becomes "". */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else o.addProperty(k, v == null ? "" : v.toString());
        }
        return o;
    }

    /** The request's fields (form or multipart) and files, and this server's address as the app reached it. */
    private class Req {
        final Map<String, String> f = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        final String base;

        Req(HttpExchange ex, byte[] body) throws IOException {
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host == null ? "127.0.0.1:" + port : host);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
            if (type != null && type.startsWith("multipart/") && m.find()) multipart(body, m.group(1));
            else for (String pair : new String(body, UTF8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) f.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        private void multipart(byte[] body, String boundary) {
            byte[] b = new byte[body.length + 2];
            b[0] = '\r'; b[1] = '\n';
            System.arraycopy(body, 0, b, 2, body.length);
            byte[] delim = ("\r\n--" + boundary).getBytes(UTF8), gap = "\r\n\r\n".getBytes(UTF8);
            int at = indexOf(b, delim, 0);
            while (at >= 0) {
                int start = at + delim.length;
                if (start + 1 >= b.length || (b[start] == '-' && b[start + 1] == '-')) break; // the closing delimiter
                int head = indexOf(b, gap, start), next = head < 0 ? -1 : indexOf(b, delim, head + 4);
                if (next < 0) break;
                String h = new String(b, start, head - start, UTF8);
                String name = attr(h, "name"), file = attr(h, "filename");
                byte[] content = Arrays.copyOfRange(b, head + 4, next);
                if (name != null && file != null) { files.put(name, content); fileNames.put(name, file); }
                else if (name != null) f.put(name, new String(content, UTF8));
                at = next;
            }
        }

        String p(String k) { String v = f.get(k); return v == null ? "" : v.trim(); }

        int i(String k, int def) { try { return Integer.parseInt(p(k)); } catch (NumberFormatException e) { return def; } }

        long l(String k) { try { return Long.parseLong(p(k)); } catch (NumberFormatException e) { return 0; } }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] b, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (b[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = readAll(ex.getRequestBody());
            String query = ex.getRequestURI().getRawQuery();
            if (query != null && query.startsWith("/api/")) {
                String[] seg = query.split("/"); // "", "api", module, action, ...
                Req q = new Req(ex, body);
                JsonObject reply = new JsonObject();
                synchronized (this) {
                    try {
                        Route route = seg.length > 3 ? routes.get(seg[2] + "/" + seg[3]) : null;
                        if (route == null) throw fail("接口不存在");
                        Reply r = route.call(q);
                        reply.addProperty("errno", "1");
                        reply.addProperty("err", r.err);
                        reply.add("rsm", r.rsm);
                    } catch (Fail e) {
                        reply.addProperty("errno", e.errno);
                        reply.addProperty("err", e.getMessage());
                        reply.add("rsm", e.rsm);
                    }
                }
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(UTF8));
            } else {
                get(ex, ex.getRequestURI().getPath());
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", ("server error: " + e).getBytes(UTF8));
        } finally {
            ex.close();
        }
    }

    /** Files and pages: placeholder pictures, uploads, captchas, the update file and HTML pages. */
    private void get(HttpExchange ex, String path) throws IOException {
        byte[] body = null;
        String type = "image/png";
        synchronized (this) {
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (path.matches("/static/[a-z0-9_]+\\.png")) {
                try (InputStream in = BackendServer.class.getResourceAsStream("/backend/" + name)) {
                    if (in != null) body = readAll(in);
                }
            } else if (path.startsWith("/uploads/")) {
                body = uploads.get(name);
                type = name.endsWith(".png") ? "image/png" : name.endsWith(".gif") ? "image/gif" : name.endsWith(".webp") ? "image/webp" : "image/jpeg";
            } else if (path.startsWith("/captcha/") && name.endsWith(".png")) {
                String code = captchas.get(name.substring(0, name.length() - 4));
                if (code != null) body = Png.captcha(code, random);
            } else if (path.startsWith("/download/")) {
                body = updateFile(name);
                type = "application/vnd.android.package-archive";
            } else if (path.startsWith("/page/")) {
                String html = page(path.split("/"), ex.getRequestHeaders().getFirst("Cookie"));
                if (html != null) body = html.getBytes(UTF8);
                type = "text/html; charset=utf-8";
            }
        }
        if (body == null) send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(UTF8));
        else send(ex, 200, type, body);
    }

    /** The file at down_url: a 64 KiB stand-in for the update package. */
    private static byte[] updateFile(String name) {
        byte[] b = new byte[64 * 1024];
        byte[] head = ("Update package of the backend stand-in: " + name + "\n").getBytes(UTF8);
        System.arraycopy(head, 0, b, 0, head.length);
        return b;
    }

    /** The HTML pages behind details_url; paid content shows only to whom may read it (login cookie). */
    private String page(String[] seg, String cookie) {
        if (seg.length < 4) return null;
        Matcher m = Pattern.compile("stq__user_login=([^;\\s]*)").matcher(cookie == null ? "" : cookie);
        Integer uid = m.find() ? tokens.get(m.group(1)) : null;
        User v = uid == null ? null : user(uid);
        String kind = seg[2], id = seg[3];
        int n = id.matches("\\d{1,9}") ? Integer.parseInt(id) : 0;
        String locked = "<p><b>付费内容，购买后可查看。</b></p>";
        StringBuilder b = new StringBuilder();
        switch (kind) {
            case "question": {
                Question x = question(n);
                if (x == null || (x.is_check != 1 && (v == null || v.uid != x.uid))) return null;
                b.append("<p>").append(esc(x.question_detail)).append("</p>");
                for (String img : attachments.getOrDefault(x.attach_access_key, new ArrayList<>()))
                    b.append("<img src=\"/uploads/").append(img).append("\" width=\"120\">");
                if (!canRead(v, item("question", n))) b.append(locked);
                else for (Answer a : x.answers) b.append("<h4>").append(esc(a.by)).append("</h4><p>").append(esc(a.content)).append("</p>");
                return html(x.question_content, b);
            }
            case "article":
            case "video": {
                Post p = post(kind, n);
                if (p == null) return null;
                b.append("<img src=\"/static/").append(p.img).append("\" width=\"120\"><p>").append(esc(p.message)).append("</p>");
                b.append(canRead(v, item(kind, n)) ? "<p>" + esc(p.content) + "</p>" : locked);
                return html(p.title, b);
            }
            case "notify": {
                Notify x = d.notifications.stream().filter(o -> o.id == n).findFirst().orElse(null);
                if (x == null || (x.uid != 0 && (v == null || v.uid != x.uid))) return null;
                return html(x.title, b.append("<p>").append(esc(x.content)).append("</p>"));
            }
            case "invite": {
                User u = byIcode(id);
                if (u == null) return null;
                return html("邀请好友", b.append("<p>").append(esc(u.nick_name)).append(" 邀请您注册，注册时填写邀请码：<b>")
                        .append(esc(u.icode)).append("</b></p>"));
            }
            default:
                return null;
        }
    }

    /** A page; util_content() gives the app's share button the page's title in Base64. */
    private static String html(String title, StringBuilder body) {
        String share = Base64.getEncoder().encodeToString(title.getBytes(UTF8));
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + esc(title) + "</title><script>function util_content(){return \"" + share + "\";}</script></head>"
                + "<body><h2>" + esc(title) + "</h2>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- small helpers ----

    private static String str(Object o) { return String.valueOf(o); }

    /** The details_url of a page of this server: /page/question|article|video|notify/<id>. */
    private static String url(Req q, String kind, int id) { return q.base + "/page/" + kind + "/" + id; }

    private static String money(BigDecimal b) { return b.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    private static long now() { return System.currentTimeMillis() / 1000; }

    /** yyyy-MM-dd of a Unix time, in this JVM's time zone (as the app shows times). */
    private static String day(long time) { return new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(time * 1000)); }

    /** The day a yyyy-MM-dd (or yyyy-M-d) text names, as yyyy-MM-dd. */
    private static String day(String date) {
        SimpleDateFormat in = new SimpleDateFormat("yyyy-M-d");
        in.setLenient(false);
        try {
            return new SimpleDateFormat("yyyy-MM-dd").format(in.parse(date));
        } catch (ParseException e) {
            throw fail("日期格式不正确");
        }
    }

    private String hex(int bytes) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < bytes; i++) s.append(String.format("%02x", random.nextInt(256)));
        return s.toString();
    }

    private String digits(int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) s.append(random.nextInt(10));
        return s.toString();
    }

    private String randomCode() {
        String abc = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 6; i++) s.append(abc.charAt(random.nextInt(abc.length())));
        return s.toString();
    }
}
