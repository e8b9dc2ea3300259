// Stand-in for the app's backend server (the real one can't be had). A small in-memory
// implementation of every endpoint the app calls, built on the JDK's
// com.sun.net.httpserver and Gson. The catalog and the seeded users come from
// /backend/catalog.json on the class path. The SMS gateway is stood in for by printing the
// code on System.out; payments are never confirmed, so orders stay unpaid. Http.java beside it
// holds the request parsing.
package backend;

import backend.Http.Fail;
import backend.Http.Req;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    // ------------------------------------------------------------------ catalog data (JSON)

    static final class Catalog {
        int readThresholdSeconds = 600;
        List<Plan> plans;
        List<Category> categories;
        List<Book> books;
        List<String> chapterTitles;
        List<String> paragraphs;
        List<Banner> banners;
        List<TaskDef> tasks;
        List<User> users;
        List<Ledger> ledger;
    }

    static final class Plan { int levelId; String name; double price; int days; }

    static final class Category { int id; int channel; String name; }

    static final class Volume { String name; int chapters; }

    static final class Book {
        int id, authorId, categoryId, fullFlag, bestSell, vipFrom;
        String name, authorName, intro, tag, updateTime;
        double score, visitWeek, visitMouth, visitAll, comWeek, comMouth, comAll;
        boolean free;
        List<Volume> volumes;
        transient List<Chapter> chapters = new ArrayList<Chapter>();
    }

    static final class Chapter {
        int id, bkId, rollId, index, vip, price, wordCount;
        String name, rollName, content;
    }

    static final class Banner { int id, type, bookId; }

    static final class TaskDef { int taskId, isLevel; String kind, name; double award; }

    static final class User {
        int id, level;
        Integer mentorId;
        String telephone = "", qqUid = "", nickName = "", icon = "", invitCode, membershipEndDate = "";
        String mentorSince, createTime;
        transient String token, mimeid, lastSign;
        transient long tokenExpiry;
        transient boolean iconSet, nicknameSet, shelfAdded, weekRewardPending;
        transient int signCount, continueSign;
    }

    static final class Ledger {
        int userId;
        Integer fromUserId;
        String kind, name, createTime;   // kind: task | mentor | withdraw
        double amount;
    }

    // ------------------------------------------------------------------ runtime state

    static final class Reading { int chapterId; long at; String time; }

    static final class Way {
        int id, userId, type;
        String qrImage, accountName, beneficiaryName, identityNumber;
    }

    static final class Message {
        int id, userId, displayType, jumpType;
        String title, content, sendTime, imageUrl, jumpUrl;
    }

    static final class Order {
        String orderNo, channel, status, createTime;
        int userId, levelId;
        double price;
    }

    static final class Pending { String code; long sentAt; }

    static final class Upload { byte[] bytes; String type; }

    private static final long CODE_WINDOW_MS = 60_000L;
    private static final long CODE_VALID_MS = 5 * 60_000L;
    private static final long TOKEN_LIFE_MS = 30L * 24 * 3600_000L;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final SecureRandom random = new SecureRandom();
    private final Catalog cat;
    private final Map<Integer, Book> books = new LinkedHashMap<Integer, Book>();
    private final Map<Integer, Category> categories = new LinkedHashMap<Integer, Category>();
    private final Map<Integer, TaskDef> tasks = new LinkedHashMap<Integer, TaskDef>();
    private final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
    private final Map<String, Integer> tokens = new HashMap<String, Integer>();       // every token ever issued
    private final Map<String, Pending> codes = new HashMap<String, Pending>();
    private final Map<Integer, Map<Integer, Long>> shelves = new HashMap<Integer, Map<Integer, Long>>();
    private final Map<Integer, Map<Integer, Reading>> history = new HashMap<Integer, Map<Integer, Reading>>();
    private final Map<String, Integer> readSeconds = new HashMap<String, Integer>();  // "user|date"
    private final Set<String> claimed = new HashSet<String>();  // "user|task" or "user|task|date"
    private final List<Ledger> ledger = new ArrayList<Ledger>();
    private final Map<Integer, Way> ways = new LinkedHashMap<Integer, Way>();
    private final List<Map<String, Object>> withdrawals = new ArrayList<Map<String, Object>>();
    private final List<Order> orders = new ArrayList<Order>();
    private final List<Message> messages = new ArrayList<Message>();
    private final List<String[]> feedback = new ArrayList<String[]>();
    private final Map<String, Upload> files = new HashMap<String, Upload>();
    private int nextUserId, nextMessageId = 1, nextWayId = 1, nextFileId = 1, dayOffset;

    private HttpServer http;
    private ExecutorService pool;
    private String baseUrl;

    // ------------------------------------------------------------------ life cycle

    private StubServer(Catalog catalog) {
        this.cat = catalog;
        for (Category c : cat.categories) categories.put(c.id, c);
        for (TaskDef t : cat.tasks) tasks.put(t.taskId, t);
        for (Book b : cat.books) {
            books.put(b.id, b);
            buildChapters(b);
        }
        for (User u : cat.users) {
            users.put(u.id, u);
            nextUserId = Math.max(nextUserId, u.id);
        }
        nextUserId++;
        if (cat.ledger != null) ledger.addAll(cat.ledger);
    }

    /** Starts on 127.0.0.1:port (0 picks a free port) with the catalog from the class path. */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(loadCatalog());
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            s.http.setExecutor(s.pool);
            s.http.createContext("/", s::handle);
            s.http.start();
            s.baseUrl = "http://127.0.0.1:" + s.port() + "/";
            synchronized (s) {
                for (User u : s.users.values()) s.welcome(u);
            }
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start on port " + port, e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return baseUrl; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub backend listening on " + s.baseUrl());
    }

    // ------------------------------------------------------------------ helpers for tests

    /** The SMS code pending for this phone (also printed on System.out), or null. */
    public synchronized String lastCode(String phone) {
        Pending p = codes.get(phone);
        return p == null ? null : p.code;
    }

    /** Logs the user with this phone in as a phone login would, returning the new token (older ones answer 4003). */
    public synchronized String issueToken(String phone) {
        User u = byPhone(phone);
        if (u == null) throw new IllegalArgumentException("no user with phone " + phone);
        return newToken(u);
    }

    /** Moves the server's calendar by whole days (sign-in streaks and daily tasks follow it). */
    public synchronized void shiftDays(int days) { dayOffset += days; }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (ex.getRequestMethod().equals("GET") && (path.startsWith("/file/") || path.startsWith("/page/"))) {
                serveFile(ex, path);
                return;
            }
            Req r = new Req();
            Map<String, Object> out;
            try {
                Http.readRequest(ex, r);
                synchronized (this) {
                    out = route(path, r);
                }
            } catch (Fail f) {
                out = env(f.code, f.getMessage(), null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                out = env(500, "服务器内部错误：" + e, null);
            }
            if (r.responseToken != null) ex.getResponseHeaders().set("token", r.responseToken);
            Http.send(ex, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Uploaded images, generated placeholder art (covers, banners, icons) and the notice page. */
    private void serveFile(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        Upload up;
        synchronized (this) {
            up = files.get(name);
        }
        if (up != null) {
            Http.send(ex, up.type, up.bytes);
        } else if (path.startsWith("/page/")) {
            String html = "<html><head><meta charset=\"utf-8\"><title>活动公告</title></head><body>"
                    + "<h3>活动公告</h3><p>每日签到、阅读满" + cat.readThresholdSeconds / 60
                    + "分钟、邀请好友都可以获得现金奖励，快去福利中心看看吧。</p></body></html>";
            Http.send(ex, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else if (name.endsWith(".png") && !name.startsWith("upload")) {
            boolean wide = name.startsWith("banner");
            Http.send(ex, "image/png", Http.png(wide ? 360 : 120, wide ? 150 : 160, 0x404040 | (name.hashCode() & 0xBFBFBF)));
        } else {
            ex.sendResponseHeaders(404, -1);
        }
    }

    // ------------------------------------------------------------------ envelopes

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** BaseBean / BaseArrayBean envelope; msg repeats message for the beans that read msg. */
    static Map<String, Object> env(int code, String message, Object result) {
        Map<String, Object> m = obj("code", code, "message", message, "msg", message);
        if (result != null) m.put("result", result);
        return m;
    }

    static Map<String, Object> ok(Object result) { return env(0, "成功", result); }

    static Map<String, Object> ok(Object result, String message) { return env(0, message, result); }

    static Fail fail(String message) { return new Fail(1, message); }

    // ------------------------------------------------------------------ routing

    private Map<String, Object> route(String path, Req r) {
        switch (path) {
            // accounts
            case "/api/ali/sendcode": return sendCode(r);
            case "/user/login": return login(r);
            case "/user/invitcode": return bindMentor(r);
            // book city (open to everyone)
            case "/navigate/carousel-pic": return banners(r);
            case "/book/week-recommend": return ok(limit(sorted(inChannel(r.i("channel", 3)), "visitWeek"), r.i("number", 3)));
            case "/book/heavy-recommend": return ok(limit(sorted(inChannel(r.i("channel", 3)), "heavy"), r.i("number", 3)));
            case "/book/best-seller": return ok(slice(sorted(inChannel(r.i("channel", 3)), "bestSeller"), r.i("pageNum", 1), r.i("pageSize", 6)));
            case "/book/featured-best-seller": return ok(slice(sorted(inChannel(3), "score"), r.i("pageNum", 1), r.i("pageSize", 6)));
            case "/category/list": return categoryList(r);
            case "/book/category-book": return categoryBooks(r);
            case "/free-book": return freeBooks(r);
            case "/lead-board-query": return rank(r);
            case "/search": return search(r);
            case "/book/book-info": return bookInfo(r);
            case "/chapter-list": return chapterList(r);
            case "/book-content": return bookContent(r);
            case "/fd/daily/read": return dailyRead(r);
            // shelf and history
            case "/list-book-shelf": return shelfList(r);
            case "/add-book-shelf": return shelfAdd(r);
            case "/remove-book-shelf": return shelfRemove(r);
            case "/recent-book-read": return recentReading(r);
            case "/delete-book-read": history.remove(user(r).id); return ok(null, "已清空");
            // tasks and sign-in
            case "/task/novice/list": return taskList(user(r), "novice");
            case "/task/daily/list": return taskList(user(r), "daily");
            case "/task/novice/receive": return receive(r, "novice");
            case "/task/daily/receive": return receive(r, "daily");
            case "/sign/info": return signInfo(r);
            case "/sign/today": return signToday(r);
            // wallet, mentor, messages, profile
            case "/user/info": return ok(obj("balance", num(balance(user(r).id))));
            case "/taskBalanceChangeDetails": return taskMoney(r);
            case "/withdraw-ways": return withdrawWays(r);
            case "/save-withdraw-way": return saveWithdrawWay(r);
            case "/application-withdraw": return withdraw(r);
            case "/withdraw-info": return withdrawTicker(r);
            case "/file/upload-image": return uploadImage(r);
            case "/mentor/list": return mentorList(r);
            case "/mentor/total-rewards": return ok(round(mentorRewards(user(r).id, null)));
            case "/mentor/top10": return mentorTop(r);
            case "/message/list": return messageList(r);
            case "/user/feed-back": return feedBack(r);
            case "/person/center/set-icon": return setIcon(r);
            case "/person/center/set-nickname": return setNickname(r);
            // payments
            case "/pay/alipay": return payAli(r);
            case "/pay/wxpay-app": return payWx(r);
            default: return env(404, "接口不存在：" + path, null);
        }
    }

    // ------------------------------------------------------------------ users and tokens

    /** The caller, or 4001 (no token), 4002 (unknown or expired token), 4003 (replaced by a newer login). */
    private User user(Req r) {
        if (r.token == null || r.token.trim().isEmpty()) throw new Fail(4001, "用户未登录，请先登录");
        Integer id = tokens.get(r.token.trim());
        User u = id == null ? null : users.get(id);
        if (u == null) throw new Fail(4002, "登录过期，请重新登录");
        if (!r.token.trim().equals(u.token)) throw new Fail(4003, "您在其他设备已登录");
        if (u.tokenExpiry < System.currentTimeMillis()) throw new Fail(4002, "登录过期，请重新登录");
        return u;
    }

    /** The caller if the token is valid; anonymous (null) for an absent, empty or stale token. */
    private User optUser(Req r) {
        try {
            return user(r);
        } catch (Fail f) {
            return null;
        }
    }

    /** Anonymous only for an absent or empty token; a token that is sent must be valid. */
    private User userIfSent(Req r) {
        return r.token == null || r.token.trim().isEmpty() ? null : user(r);
    }

    private String newToken(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.tokenExpiry = System.currentTimeMillis() + TOKEN_LIFE_MS;
        tokens.put(u.token, u.id);
        return u.token;
    }

    private User byPhone(String phone) {
        for (User u : users.values()) if (phone.equals(u.telephone)) return u;
        return null;
    }

    private User createUser(String phone, String qqUid) {
        User u = new User();
        u.id = nextUserId++;
        u.telephone = phone;
        u.qqUid = qqUid;
        u.nickName = !phone.isEmpty() ? "书友" + phone.substring(phone.length() - 4) : "QQ书友" + u.id;
        u.createTime = now();
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        do {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
            u.invitCode = sb.toString();
        } while (byInvitCode(u.invitCode) != null);
        users.put(u.id, u);
        welcome(u);
        return u;
    }

    private User byInvitCode(String code) {
        for (User u : users.values()) if (code.equalsIgnoreCase(u.invitCode)) return u;
        return null;
    }

    private void welcome(User u) {
        message(u.id, "欢迎加入", "亲爱的" + u.nickName + "，欢迎来到书城！每日签到、阅读和邀请好友都有奖励。", 1, null, 0, null);
        message(u.id, "福利活动上线啦", "点击查看福利中心的活动规则。", 2,
                baseUrl + "file/banner-notice.png", 2, baseUrl + "page/notice");
    }

    private void message(int userId, String title, String content, int displayType, String imageUrl, int jumpType, String jumpUrl) {
        Message m = new Message();
        m.id = nextMessageId++;
        m.userId = userId;
        m.title = title;
        m.content = content;
        m.displayType = displayType;
        m.imageUrl = imageUrl == null ? "" : imageUrl;
        m.jumpType = jumpType;
        m.jumpUrl = jumpUrl == null ? "" : jumpUrl;
        m.sendTime = now();
        messages.add(m);
    }

    /** The level in force today: 0 once membershipEndDate has passed. */
    private int level(User u) {
        if (u == null || u.level <= 0) return 0;
        if (u.membershipEndDate == null || u.membershipEndDate.isEmpty()) return u.level;
        return LocalDate.parse(u.membershipEndDate).isBefore(today()) ? 0 : u.level;
    }

    private Map<String, Object> userBean(User u, boolean first) {
        return obj("id", u.id, "nickName", u.nickName, "icon", u.icon, "telephone", u.telephone,
                "invitCode", u.invitCode, "level", level(u), "membershipEndDate", u.membershipEndDate,
                "firstLogin", first, "isFirstLogin", first);
    }

    private Map<String, Object> sendCode(Req r) {
        String phone = r.s("phone");
        if (!phone.matches("\\d{10,15}")) throw fail("请输入正确的手机号码");
        Pending p = codes.get(phone);
        long nowMs = System.currentTimeMillis();
        if (p != null && nowMs - p.sentAt < CODE_WINDOW_MS) return env(103, "验证码已发送，请勿重复发送", null);
        p = new Pending();
        p.code = String.format("%06d", random.nextInt(1_000_000));
        p.sentAt = nowMs;
        codes.put(phone, p);
        System.out.println("[stub SMS] phone " + phone + " code " + p.code);
        return ok(null, "验证码发送成功");
    }

    private Map<String, Object> login(Req r) {
        String type = r.s("type");
        User u;
        boolean created = false;
        if (type.equals("0")) {
            String phone = r.s("telephone");
            String code = r.s("code");
            if (phone.isEmpty() || code.isEmpty()) throw fail("请输入手机号和验证码");
            Pending p = codes.get(phone);
            if (p == null || System.currentTimeMillis() - p.sentAt > CODE_VALID_MS) throw fail("验证码已失效，请重新获取");
            if (!p.code.equals(code)) throw fail("验证码错误");
            codes.remove(phone);
            u = byPhone(phone);
            if (u == null) {
                u = createUser(phone, "");
                created = true;
            }
        } else if (type.equals("1")) {
            String uid = r.s("qvwid");
            if (uid.isEmpty()) throw fail("QQ授权信息缺失");
            u = null;
            for (User x : users.values()) if (uid.equals(x.qqUid)) u = x;
            if (u == null) {
                u = createUser("", uid);
                created = true;
            }
        } else if (type.equals("4")) {
            u = user(r);  // auto-login keeps the device's token and renews it
            u.tokenExpiry = System.currentTimeMillis() + TOKEN_LIFE_MS;
            r.responseToken = u.token;
        } else {
            throw fail("不支持的登录方式");
        }
        if (!r.s("mimeid").isEmpty()) u.mimeid = r.s("mimeid");
        if (r.responseToken == null) r.responseToken = newToken(u);
        return ok(userBean(u, created), "登录成功");
    }

    private Map<String, Object> bindMentor(Req r) {
        User u = user(r);
        String code = r.s("invitcode");
        if (code.isEmpty()) throw fail("请输入邀请码");
        if (u.mentorId != null) throw fail("您已经拜过师了，只能拜师一次");
        User mentor = byInvitCode(code);
        if (mentor == null) throw fail("邀请码不存在");
        if (mentor.id == u.id) throw fail("不能填写自己的邀请码");
        for (User m = mentor; m != null; m = m.mentorId == null ? null : users.get(m.mentorId)) {
            if (m.id == u.id) throw fail("不能拜自己的徒弟为师");
        }
        u.mentorId = mentor.id;
        u.mentorSince = now();
        message(mentor.id, "收徒成功", "用户" + mask(u) + "填写了您的邀请码，成为您的徒弟。", 1, null, 0, null);
        return ok(null, "拜师成功");
    }

    // ------------------------------------------------------------------ catalog

    private void buildChapters(Book b) {
        int n = 0;
        int roll = 0;
        for (Volume v : b.volumes) {
            roll++;
            for (int k = 0; k < v.chapters; k++) {
                n++;
                Chapter c = new Chapter();
                c.id = b.id * 1000 + n;
                c.bkId = b.id;
                c.index = n;
                c.rollId = roll;
                c.rollName = v.name;
                c.vip = b.vipFrom > 0 && n >= b.vipFrom ? 1 : 0;
                c.price = c.vip == 1 ? 10 : 0;
                c.name = "第" + n + "章 " + cat.chapterTitles.get((n - 1) % cat.chapterTitles.size());
                StringBuilder html = new StringBuilder("<p>").append(c.name).append("</p>");
                for (int p = 0; p < 4; p++) {
                    String line = cat.paragraphs.get((n + p - 1) % cat.paragraphs.size());
                    html.append("<p>").append(line.replace("{book}", b.name).replace("{n}", String.valueOf(n))).append("</p>");
                }
                c.content = html.toString();
                c.wordCount = c.content.replaceAll("<[^>]+>", "").length();
                b.chapters.add(c);
            }
        }
    }

    private Book book(Req r) {
        Book b = books.get(r.need("bk_id"));
        if (b == null) throw fail("书籍不存在");
        return b;
    }

    private int channelOf(Book b) {
        Category c = categories.get(b.categoryId);
        return c == null ? 0 : c.channel;
    }

    private List<Book> inChannel(int channel) {
        List<Book> out = new ArrayList<Book>();
        for (Book b : books.values()) if (channel != 1 && channel != 2 || channelOf(b) == channel) out.add(b);
        return out;
    }

    private static List<Book> sorted(List<Book> list, String key) {
        Comparator<Book> c;
        switch (key) {
            case "visitWeek": c = Comparator.comparingDouble(b -> -b.visitWeek); break;
            case "visit_all": c = Comparator.comparingDouble(b -> -b.visitAll); break;
            case "com_all": c = Comparator.comparingDouble(b -> -b.comAll); break;
            case "score": c = Comparator.comparingDouble(b -> -b.score); break;
            case "update_all": c = Comparator.comparing((Book b) -> b.updateTime).reversed(); break;
            case "heavy":  // strong pushes first, then by score
                c = Comparator.comparingInt((Book b) -> b.bestSell == 2 ? 0 : 1).thenComparingDouble(b -> -b.score);
                break;
            case "bestSeller":  // editor's picks first, then by sales (comAll)
                c = Comparator.comparingInt((Book b) -> b.bestSell == 1 ? 0 : 1).thenComparingDouble(b -> -b.comAll);
                break;
            default:  // best_sell rank: by push status, then sales
                c = Comparator.comparingInt((Book b) -> -b.bestSell).thenComparingDouble(b -> -b.comAll);
        }
        List<Book> out = new ArrayList<Book>(list);
        Collections.sort(out, c.thenComparingInt(b -> b.id));
        return out;
    }

    private List<Map<String, Object>> limit(List<Book> list, int n) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Book b : list.subList(0, Math.max(0, Math.min(n, list.size())))) out.add(bookBean(b, null));
        return out;
    }

    /** One page (1-based; 0 or less reads as 1) of book cards; past the end it is empty. */
    private List<Map<String, Object>> slice(List<Book> list, int pageNum, int pageSize) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Object b : pageOf(list, pageNum, pageSize)) out.add(bookBean((Book) b, null));
        return out;
    }

    private static List<?> pageOf(List<?> all, int pageNum, int pageSize) {
        int size = Math.max(1, Math.min(100, pageSize <= 0 ? 10 : pageSize));
        int from = (Math.max(1, pageNum) - 1) * size;
        return from >= all.size() ? Collections.emptyList() : all.subList(from, Math.min(all.size(), from + size));
    }

    /** The {list, isLastPage} page object of the shelf, history, search, category and message screens. */
    private static Map<String, Object> page(List<?> all, int pageNum, int pageSize, List<?> items) {
        int size = Math.max(1, Math.min(100, pageSize <= 0 ? 10 : pageSize));
        int pageNo = Math.max(1, pageNum);
        boolean last = pageNo * size >= all.size();
        return obj("list", items, "isLastPage", last, "pageNum", pageNo, "pageSize", size, "total", all.size());
    }

    private Map<String, Object> bookPage(List<Book> all, Req r, User u) {
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (Object b : pageOf(all, r.i("pageNum", 1), r.i("pageSize", 10))) items.add(bookBean((Book) b, u));
        return page(all, r.i("pageNum", 1), r.i("pageSize", 10), items);
    }

    private String url(String path) { return baseUrl + path; }

    /** A BookBean; with a user it also carries existShelf (0/1) and the user's reading position. */
    private Map<String, Object> bookBean(Book b, User u) {
        Category c = categories.get(b.categoryId);
        int words = 0;
        for (Chapter ch : b.chapters) words += ch.wordCount;
        Map<String, Object> m = obj("id", b.id, "name", b.name, "intro", b.intro, "cover", url("file/cover-" + b.id + ".png"),
                "wordCount", words, "chapterTotal", String.valueOf(b.chapters.size()), "countChapter", b.chapters.size(),
                "authorId", b.authorId, "authorName", b.authorName, "categoryId", b.categoryId,
                "categoryName", c == null ? "" : c.name, "tag", b.tag, "fullFlag", b.fullFlag, "bestSell", b.bestSell,
                "score", b.score, "visitWeek", b.visitWeek, "visitMouth", b.visitMouth, "visitAll", b.visitAll,
                "comWeek", b.comWeek, "comMouth", b.comMouth, "comAll", b.comAll, "createTime", b.updateTime,
                "existShelf", u != null && onShelf(u, b.id) ? 1 : 0);
        Reading rd = u == null ? null : readingOf(u, b.id);
        if (rd != null) {
            Chapter ch = chapter(b, rd.chapterId);
            m.put("nowChapterId", ch.id);
            m.put("nowChapterName", ch.name);
            m.put("nowChapterNum", ch.index);
            m.put("chapterName", ch.name);
        }
        return m;
    }

    private Map<String, Object> banners(Req r) {
        int type = r.i("type", 3);
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Banner b : cat.banners) {
            if (b.type == type) {
                Book book = books.get(b.bookId);
                out.add(obj("id", b.id, "type", b.type, "bookId", b.bookId, "title", book == null ? "" : book.name,
                        "imageUrl", url("file/banner-" + b.bookId + ".png")));
            }
        }
        return ok(out);
    }

    private Map<String, Object> categoryList(Req r) {
        int channel = r.i("channel", 1);
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Category c : categories.values()) {
            if (channel != 1 && channel != 2 || c.channel == channel) {
                int count = 0;
                Integer coverBook = null;
                for (Book b : books.values()) {
                    if (b.categoryId == c.id) {
                        count++;
                        if (coverBook == null) coverBook = b.id;
                    }
                }
                out.add(obj("id", c.id, "name", c.name, "categoryId", c.id, "categoryName", c.name,
                        "cover", coverBook == null ? "" : url("file/cover-" + coverBook + ".png"),
                        "intro", "共" + count + "本", "countChapter", count));
            }
        }
        return ok(out);
    }

    private Map<String, Object> categoryBooks(Req r) {
        int cid = r.need("c_id");
        if (!categories.containsKey(cid)) throw fail("分类不存在");
        List<Book> all = new ArrayList<Book>();
        for (Book b : sorted(new ArrayList<Book>(books.values()), "visit_all")) if (b.categoryId == cid) all.add(b);
        return ok(bookPage(all, r, optUser(r)));
    }

    private Map<String, Object> freeBooks(Req r) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Book b : books.values()) if (b.free) out.add(bookBean(b, optUser(r)));
        return ok(out);
    }

    private Map<String, Object> rank(Req r) {
        String key = r.s("query");
        if (!Arrays.asList("visit_all", "best_sell", "com_all", "update_all").contains(key)) throw fail("未知的排行类型");
        return ok(limit(sorted(new ArrayList<Book>(books.values()), key), 50));
    }

    private Map<String, Object> search(Req r) {
        String q = r.s("query").toLowerCase(Locale.ROOT);
        if (q.isEmpty()) throw fail("请输入搜索内容");
        List<Book> all = new ArrayList<Book>();
        for (Book b : books.values()) {
            if (b.name.toLowerCase(Locale.ROOT).contains(q) || b.authorName.toLowerCase(Locale.ROOT).contains(q)) all.add(b);
        }
        return ok(bookPage(all, r, optUser(r)));
    }

    private Chapter chapter(Book b, int chapterId) {
        for (Chapter c : b.chapters) if (c.id == chapterId) return c;
        return null;
    }

    private Reading readingOf(User u, int bookId) {
        Map<Integer, Reading> h = history.get(u.id);
        return h == null ? null : h.get(bookId);
    }

    private Map<String, Object> chapterBean(Chapter c) {
        return obj("id", c.id, "bkId", c.bkId, "name", c.name, "vip", c.vip, "price", c.price, "rollId", c.rollId,
                "wordCount", c.wordCount, "partnerId", 0, "source", 0);
    }

    private Map<String, Object> bookInfo(Req r) {
        Book b = book(r);
        User u = optUser(r);
        b.visitWeek++;
        b.visitMouth++;
        b.visitAll++;
        Reading rd = u == null ? null : readingOf(u, b.id);
        Chapter current = rd == null ? b.chapters.get(0) : chapter(b, rd.chapterId);
        List<Book> related = new ArrayList<Book>();
        for (Book o : sorted(new ArrayList<Book>(books.values()), "score")) if (o.id != b.id && o.categoryId == b.categoryId) related.add(o);
        for (Book o : sorted(new ArrayList<Book>(books.values()), "score")) {
            if (o.id != b.id && o.categoryId != b.categoryId && channelOf(o) == channelOf(b)) related.add(o);
        }
        return ok(obj("book", bookBean(b, u), "chapter", chapterBean(current),
                "existShelf", u != null && onShelf(u, b.id), "free", b.free, "relateBook", limit(related, 3)));
    }

    private Map<String, Object> chapterList(Req r) {
        Book b = book(r);
        User u = optUser(r);
        int size = Math.max(1, Math.min(100, r.i("pageSize", 20)));
        int pages = Math.max(1, (b.chapters.size() + size - 1) / size);
        int pageNum = Math.max(1, r.i("pageNum", 1));
        Reading rd = u == null ? null : readingOf(u, b.id);
        if (r.b("firstIn") && rd != null) pageNum = (chapter(b, rd.chapterId).index - 1) / size + 1;
        List<Map<String, Object>> rolls = new ArrayList<Map<String, Object>>();
        List<Map<String, Object>> current = null;
        int rollId = -1;
        for (Object o : pageOf(b.chapters, pageNum, size)) {
            Chapter c = (Chapter) o;
            if (c.rollId != rollId) {
                rollId = c.rollId;
                current = new ArrayList<Map<String, Object>>();
                rolls.add(obj("id", c.rollId, "name", c.rollName, "rollChapterList", current));
            }
            current.add(chapterBean(c));
        }
        boolean last = pageNum >= pages;
        boolean first = pageNum == 1;
        return ok(obj("pageInfoVo", obj("pageNum", pageNum, "pageSize", size, "pages", pages,
                        "lastPage", last, "firstPage", first, "isLastPage", last, "isFirstPage", first),
                "sumChapter", b.chapters.size(), "rollPageVoList", rolls));
    }

    private Map<String, Object> bookContent(Req r) {
        Book b = book(r);
        User u = userIfSent(r);
        Chapter c = chapter(b, r.need("ch_id"));
        if (c == null) throw fail("章节不存在");
        if (c.vip != 0 && !b.free && level(u) == 0) throw fail("该章节需要开通会员");
        if (u != null) {
            Map<Integer, Reading> h = history.get(u.id);
            if (h == null) history.put(u.id, h = new HashMap<Integer, Reading>());
            Reading rd = new Reading();
            rd.chapterId = c.id;
            rd.at = System.nanoTime();
            rd.time = now();
            h.put(b.id, rd);
        }
        int i = c.index - 1;
        Chapter pre = i > 0 ? b.chapters.get(i - 1) : null;
        Chapter next = i + 1 < b.chapters.size() ? b.chapters.get(i + 1) : null;
        return ok(obj("id", c.id, "bkId", b.id, "name", c.name, "content", c.content, "vip", c.vip,
                "wordCount", c.wordCount, "isFirst", pre == null, "isLast", next == null,
                "preChapter", pre == null ? null : obj("id", pre.id, "name", pre.name),
                "nextChapter", next == null ? null : obj("id", next.id, "name", next.name)));
    }

    private Map<String, Object> dailyRead(Req r) {
        User u = user(r);
        int seconds = r.need("time");
        if (seconds < 0) throw fail("阅读时长无效");
        String key = u.id + "|" + today();
        int total = Math.min(86_400, readSeconds.getOrDefault(key, 0) + seconds);
        readSeconds.put(key, total);
        return ok(obj("todaySeconds", total));
    }

    // ------------------------------------------------------------------ shelf and history

    private boolean onShelf(User u, int bookId) {
        Map<Integer, Long> s = shelves.get(u.id);
        return s != null && s.containsKey(bookId);
    }

    private Map<String, Object> shelfList(Req r) {
        User u = user(r);
        final Map<Integer, Long> s = shelves.containsKey(u.id) ? shelves.get(u.id) : new HashMap<Integer, Long>();
        List<Book> all = new ArrayList<Book>();
        for (Integer id : s.keySet()) all.add(books.get(id));
        Collections.sort(all, Comparator.comparingLong((Book b) -> -s.get(b.id)));
        return ok(bookPage(all, r, u));
    }

    private Map<String, Object> shelfAdd(Req r) {
        User u = user(r);
        Book b = book(r);
        if (onShelf(u, b.id)) return ok(null, "已在书架中");
        if (!shelves.containsKey(u.id)) shelves.put(u.id, new HashMap<Integer, Long>());
        shelves.get(u.id).put(b.id, System.nanoTime());
        u.shelfAdded = true;
        return ok(null, "加入成功");
    }

    private Map<String, Object> shelfRemove(Req r) {
        User u = user(r);
        Book b = book(r);
        if (!onShelf(u, b.id)) throw fail("书架中没有这本书");
        shelves.get(u.id).remove(b.id);
        return ok(null, "已移出书架");
    }

    private Map<String, Object> recentReading(Req r) {
        User u = user(r);
        final Map<Integer, Reading> h = history.containsKey(u.id) ? history.get(u.id) : new HashMap<Integer, Reading>();
        List<Book> all = new ArrayList<Book>();
        for (Integer id : h.keySet()) all.add(books.get(id));
        Collections.sort(all, Comparator.comparingLong((Book b) -> -h.get(b.id).at));
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (Object o : pageOf(all, r.i("pageNum", 1), r.i("pageSize", 10))) {
            Map<String, Object> m = bookBean((Book) o, u);
            m.put("createTime", h.get(((Book) o).id).time);
            items.add(m);
        }
        return ok(page(all, r.i("pageNum", 1), r.i("pageSize", 10), items));
    }

    // ------------------------------------------------------------------ tasks and sign-in

    private LocalDate today() { return LocalDate.now().plusDays(dayOffset); }

    private String now() { return LocalDateTime.now().plusDays(dayOffset).format(TIME); }

    private String claimKey(User u, TaskDef t) {
        return u.id + "|" + t.taskId + (t.kind.equals("daily") ? "|" + today() : "");
    }

    /** 0 = to do, 1 = claimable, 2 = claimed. */
    private int status(User u, TaskDef t) {
        if (claimed.contains(claimKey(u, t))) return 2;
        boolean done;
        switch (t.taskId) {
            case 51005: done = u.shelfAdded; break;
            case 51006: done = u.iconSet; break;
            case 51007: done = u.nicknameSet; break;
            case 52001: done = paidOrders(u) > 0; break;
            case 61001: done = u.weekRewardPending; break;
            case 61003: done = readSeconds.getOrDefault(u.id + "|" + today(), 0) >= cat.readThresholdSeconds; break;
            default: done = false;  // 61002 (share): no call reports a share
        }
        return done ? 1 : 0;
    }

    private int paidOrders(User u) {
        int n = 0;
        for (Order o : orders) if (o.userId == u.id && "paid".equals(o.status)) n++;
        return n;
    }

    private Map<String, Object> taskList(User u, String kind) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (TaskDef t : tasks.values()) {
            if (t.kind.equals(kind)) {
                out.add(obj("taskId", t.taskId, "status", status(u, t), "isLevel", t.isLevel, "name", t.name,
                        "award", num(t.award), "icon", url("file/icon-task-" + t.taskId + ".png")));
            }
        }
        return ok(out);
    }

    private Map<String, Object> receive(Req r, String kind) {
        User u = user(r);
        TaskDef t = tasks.get(r.need("task_id"));
        if (t == null || !t.kind.equals(kind)) throw fail("任务不存在");
        int st = status(u, t);
        if (st == 2) throw fail("奖励已领取");
        if (st == 0) throw fail("任务尚未完成");
        if (t.isLevel != 0 && level(u) == 0) throw fail("该任务为会员专享");
        claimed.add(claimKey(u, t));
        if (t.taskId == 61001) u.weekRewardPending = false;
        Ledger l = new Ledger();
        l.userId = u.id;
        l.kind = "task";
        l.name = t.name;
        l.amount = t.award;
        l.createTime = now();
        ledger.add(l);
        return ok(obj("award", num(t.award), "balance", num(balance(u.id))), "领取成功");
    }

    /** The streak as shown: today's if signed today, kept from yesterday (a full cycle shows 0), else 0. */
    private int shownStreak(User u) {
        if (u.lastSign == null) return 0;
        LocalDate last = LocalDate.parse(u.lastSign);
        if (last.equals(today())) return u.continueSign;
        return last.equals(today().minusDays(1)) ? u.continueSign % 7 : 0;
    }

    private Map<String, Object> signInfo(Req r) {
        User u = user(r);
        boolean signed = u.lastSign != null && LocalDate.parse(u.lastSign).equals(today());
        return ok(obj("signCount", u.signCount, "continueSign", shownStreak(u), "signToday", signed));
    }

    private Map<String, Object> signToday(Req r) {
        User u = user(r);
        if (u.lastSign != null && LocalDate.parse(u.lastSign).equals(today())) throw fail("今天已经签到过了");
        u.continueSign = shownStreak(u) + 1;
        u.lastSign = today().toString();
        u.signCount++;
        if (u.continueSign == 7) u.weekRewardPending = true;
        return ok(obj("continueSign", u.continueSign, "signCount", u.signCount), "签到成功");
    }

    // ------------------------------------------------------------------ wallet, mentor, messages, profile

    private static double round(double v) { return Math.round(v * 100) / 100.0; }

    /** An amount as JSON: a whole number goes out without ".0", so any numeric bean type reads it. */
    private static Number num(double v) {
        double r = round(v);
        return r == Math.rint(r) && Math.abs(r) < 1e15 ? (Number) (long) r : (Number) r;
    }

    private double balance(int userId) {
        double sum = 0;
        for (Ledger l : ledger) if (l.userId == userId) sum += l.amount;
        return round(sum);
    }

    private Map<String, Object> taskMoney(Req r) {
        User u = user(r);
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (int i = ledger.size() - 1; i >= 0; i--) {
            Ledger l = ledger.get(i);
            if (l.userId == u.id && l.kind.equals("task")) out.add(obj("name", l.name, "amount", num(l.amount), "createTime", l.createTime));
        }
        return ok(out);
    }

    private Map<String, Object> wayBean(Way w) {
        return w == null ? null : obj("id", w.id, "type", w.type, "qrImage", w.qrImage, "accountName", w.accountName,
                "beneficiaryName", w.beneficiaryName, "identityNumber", w.identityNumber);
    }

    private Way wayOf(User u, int type) {
        for (Way w : ways.values()) if (w.userId == u.id && w.type == type) return w;
        return null;
    }

    private Map<String, Object> withdrawWays(Req r) {
        User u = user(r);
        return ok(obj("wx", wayBean(wayOf(u, 2)), "ali", wayBean(wayOf(u, 1))));
    }

    private Map<String, Object> saveWithdrawWay(Req r) {
        User u = user(r);
        int type = r.need("type");
        if (type != 1 && type != 2) throw fail("提现方式类型错误");
        for (String k : new String[]{"qrImage", "accountName", "beneficiaryName", "identityNumber"}) {
            if (r.s(k).isEmpty()) throw fail("请完整填写收款信息");
        }
        int id = r.i("withdrawWayId", 0);
        Way w;
        if (id == 0) {
            w = wayOf(u, type);
            if (w == null) {
                w = new Way();
                w.id = nextWayId++;
                w.userId = u.id;
                w.type = type;
                ways.put(w.id, w);
            }
        } else {
            w = ways.get(id);
            if (w == null || w.userId != u.id || w.type != type) throw fail("提现方式不存在");
        }
        w.qrImage = r.s("qrImage");
        w.accountName = r.s("accountName");
        w.beneficiaryName = r.s("beneficiaryName");
        w.identityNumber = r.s("identityNumber");
        return ok(wayBean(w), "保存成功");
    }

    private static String mask(User u) {
        String t = u.telephone;
        return t != null && t.length() >= 7 ? t.substring(0, 3) + "****" + t.substring(t.length() - 4) : u.nickName;
    }

    private Map<String, Object> withdraw(Req r) {
        User u = user(r);
        int amount = r.need("amount");
        Way w = ways.get(r.need("withdrawWayId"));
        if (w == null || w.userId != u.id) throw fail("请先设置提现方式");
        if (amount <= 0) throw fail("提现金额无效");
        if (amount > balance(u.id)) throw fail("余额不足");
        Ledger l = new Ledger();
        l.userId = u.id;
        l.kind = "withdraw";
        l.name = w.type == 2 ? "提现到微信" : "提现到支付宝";
        l.amount = -amount;
        l.createTime = now();
        ledger.add(l);
        withdrawals.add(obj("username", mask(u), "amount", amount, "userId", u.id, "wayId", w.id,
                "status", "pending", "createTime", l.createTime));
        message(u.id, "提现申请已提交", "您申请的" + amount + "元提现将在1-3个工作日内到账。", 1, null, 0, null);
        return ok(obj("balance", num(balance(u.id))), "提现申请已提交");
    }

    private Map<String, Object> withdrawTicker(Req r) {
        user(r);
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (int i = withdrawals.size() - 1; i >= 0 && out.size() < 20; i--) {
            Map<String, Object> w = withdrawals.get(i);
            out.add(obj("username", w.get("username"), "amount", w.get("amount")));
        }
        return ok(out);
    }

    private Map<String, Object> uploadImage(Req r) {
        user(r);
        byte[] bytes = r.parts.get("image");
        if (bytes == null || bytes.length == 0) throw fail("请选择图片");
        String name = r.partNames.get("image").toLowerCase(Locale.ROOT);
        boolean png = name.endsWith(".png") || bytes.length > 3 && (bytes[0] & 255) == 137 && bytes[1] == 'P';
        String file = "upload-" + nextFileId++ + (png ? ".png" : ".jpg");
        Upload up = new Upload();
        up.bytes = bytes;
        up.type = png ? "image/png" : "image/jpeg";
        files.put(file, up);
        return ok(obj("imageUrl", url("file/" + file)), "上传成功");
    }

    /** The sum of mentor rewards credited to this user (only those coming from one user if given). */
    private double mentorRewards(int userId, Integer fromUserId) {
        double sum = 0;
        for (Ledger l : ledger) {
            if (l.userId == userId && l.kind.equals("mentor") && (fromUserId == null || fromUserId.equals(l.fromUserId))) sum += l.amount;
        }
        return sum;
    }

    private Map<String, Object> mentorList(Req r) {
        User u = user(r);
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (User a : users.values()) {
            if (a.mentorId == null) continue;
            User m = users.get(a.mentorId);
            String relation = m.id == u.id ? "徒弟" : m.mentorId != null && m.mentorId == u.id ? "徒孙" : null;
            if (relation != null) {
                out.add(obj("telephone", a.telephone.isEmpty() ? a.nickName : a.telephone,
                        "amount", num(mentorRewards(u.id, a.id)), "relatedLevel", relation, "createTime", a.mentorSince));
            }
        }
        return ok(out);
    }

    private Map<String, Object> mentorTop(Req r) {
        user(r);
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (User u : users.values()) {
            double sum = round(mentorRewards(u.id, null));
            if (sum > 0) out.add(obj("telephone", u.telephone, "nickName", u.nickName, "amount", sum));
        }
        Collections.sort(out, Comparator.comparingDouble(m -> -(Double) m.get("amount")));
        return ok(new ArrayList<Map<String, Object>>(out.subList(0, Math.min(10, out.size()))));
    }

    private Map<String, Object> messageList(Req r) {
        User u = user(r);
        List<Message> mine = new ArrayList<Message>();
        for (int i = messages.size() - 1; i >= 0; i--) if (messages.get(i).userId == u.id) mine.add(messages.get(i));
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (Object o : pageOf(mine, r.i("pageNum", 1), r.i("pageSize", 10))) {
            Message m = (Message) o;
            items.add(obj("id", m.id, "title", m.title, "content", m.content, "sendTime", m.sendTime,
                    "displayType", m.displayType, "imageUrl", m.imageUrl, "jumpType", m.jumpType, "jumpUrl", m.jumpUrl));
        }
        return ok(page(mine, r.i("pageNum", 1), r.i("pageSize", 10), items));
    }

    private Map<String, Object> feedBack(Req r) {
        User u = user(r);
        String text = r.s("content");
        if (text.isEmpty()) throw fail("反馈内容不能为空");
        if (text.length() > 500) throw fail("反馈内容不能超过500字");
        feedback.add(new String[]{String.valueOf(u.id), text, now()});
        return ok(null, "感谢您的反馈");
    }

    private Map<String, Object> setIcon(Req r) {
        User u = user(r);
        if (r.s("imageUrl").isEmpty()) throw fail("请先上传头像");
        u.icon = r.s("imageUrl");
        u.iconSet = true;
        return ok(userBean(u, false), "头像修改成功");
    }

    private Map<String, Object> setNickname(Req r) {
        User u = user(r);
        String nick = r.s("nickname");
        if (nick.isEmpty()) throw fail("昵称不能为空");
        if (nick.length() > 16) throw fail("昵称不能超过16个字");
        u.nickName = nick;
        u.nicknameSet = true;
        return ok(userBean(u, false), "昵称修改成功");
    }

    // ------------------------------------------------------------------ payments (never confirmed)

    private Plan plan(int levelId) {
        for (Plan p : cat.plans) if (p.levelId == levelId) return p;
        throw fail("无效的会员等级");
    }

    private Order order(User u, Plan plan, String channel) {
        Order o = new Order();
        o.orderNo = "SO" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + (orders.size() + 1);
        o.userId = u.id;
        o.levelId = plan.levelId;
        o.price = plan.price;
        o.channel = channel;
        o.status = "unpaid";
        o.createTime = now();
        orders.add(o);
        return o;
    }

    private static String sha256(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Map<String, Object> payAli(Req r) {
        User u = user(r);
        int levelId = r.need("levelId");
        double price;
        try {
            price = Double.parseDouble(r.s("totalPrice"));
        } catch (NumberFormatException e) {
            throw fail("订单金额无效");
        }
        Plan plan = plan(levelId);
        if (Math.abs(price - plan.price) > 0.001) throw fail("订单金额与会员价格不符");
        Order o = order(u, plan, "alipay");
        String subject = r.s("subject").isEmpty() ? "购买小说会员" : r.s("subject");
        String unsigned = "app_id=stub-alipay&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + o.orderNo
                + "&total_amount=" + String.format(Locale.ROOT, "%.2f", o.price) + "&subject=" + subject;
        // The signInfo here is a hex SHA-256 of the unsigned string, with no sign_type and
        // unencoded values. Alipay's app payment instead expects an RSA or RSA2 signature in
        // Base64, with sign_type and URL-encoded values. So the Alipay SDK cannot complete a
        // payment with this string, and the order stays unpaid.
        return ok(obj("signInfo", unsigned + "&sign=" + sha256(unsigned), "orderNo", o.orderNo), "下单成功");
    }

    private Map<String, Object> payWx(Req r) {
        User u = user(r);
        Order o = order(u, plan(r.need("levelId")), "wxpay");
        String nonce = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String prepay = "wx" + o.orderNo;
        // The sign here is a truncated, upper-cased SHA-256 over the fields, with no merchant key.
        // WeChat Pay instead signs the key-sorted fields plus the merchant API key with MD5 or
        // HMAC-SHA256, and its appid and partnerid must be registered ones. So the WeChat SDK
        // rejects this request rather than paying.
        String sign = sha256("appid=wx-stub-app&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=stub-partner&prepayid="
                + prepay + "&timestamp=" + timestamp).substring(0, 32).toUpperCase(Locale.ROOT);
        return ok(obj("orderNo", o.orderNo, "requestParam", obj("appid", "wx-stub-app", "partnerid", "stub-partner",
                "prepayid", prepay, "package", "Sign=WXPay", "packageX", "Sign=WXPay", "noncestr", nonce,
                "timestamp", timestamp, "sign", sign)), "下单成功");
    }

    // ------------------------------------------------------------------ catalog loading

    private static Catalog loadCatalog() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("/backend/catalog.json");
        if (in == null) {
            File f = new File("stubs/server/backend/catalog.json");
            if (!f.isFile()) throw new IOException("catalog /backend/catalog.json is not on the class path");
            in = new FileInputStream(f);
        }
        try {
            return GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Catalog.class);
        } finally {
            in.close();
        }
    }
}
