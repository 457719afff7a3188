/*
 * Each request goes through handle, which serves /static/ files directly and otherwise parses the
 * query and JSON body, finds the user by the "token" header, and calls route while holding the
 * server's lock, so only one thread at a time touches the maps and lists. route dispatches on the
 * path after /api/v1/app; a Refused comes back as HTTP 200 with its code in the envelope, any
 * other runtime error as code 500, and an unknown path as HTTP 404. Users, tasks, orders, gold and
 * reward records all take their ids from one shared counter. A client calls /sms/send, reads the
 * code from stdout or lastCode, then calls /login to get the token for later calls.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.ToIntFunction;

/**
 * Stands for the app's backend (the server behind Config.SERVER_HOST + the paths in
 * API_HomeMainManger), which is not part of this repository and can't be had. It answers the same
 * calls with the envelope {code, msg, data}, keeps users, tasks, orders, gold and money records in
 * memory and computes every reply from what the app sent. The catalog (banners, backgrounds,
 * products, latest version, gold per mission, sign-up credit, apkUrl) comes from
 * stubs/server/data.json; pictures are served from stubs/server/static/. The SMS gateway's part is
 * a line "SMS phone code" on stdout.
 *
 * Start it alone from the project folder (port argument, default 8088):
 *   mvn -B -q test-compile exec:java -Dexec.mainClass=stubserver.StubServer -Dexec.classpathScope=test -Dexec.args=8088
 * then run the app with -Dserver.host=http://127.0.0.1:8088
 */
public class StubServer {

    private static final String API = "/api/v1/app";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final HttpServer server;
    private final Path dir;
    private final JsonObject data;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final String startTime = now();

    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final List<User> users = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Gold> golds = new ArrayList<>();
    private final List<Reward> rewards = new ArrayList<>();
    private int seq = 0;

    /** Binds 127.0.0.1:port (0 = a free port) and starts serving. */
    public StubServer(int port) throws IOException {
        dir = Paths.get("stubs/server");
        data = JsonParser.parseString(Files.readString(dir.resolve("data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code sent to that phone, or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
        System.out.println(s.url());
    }

    // ---------------------------------------------------------------- records (those sent keep the app's bean field names)

    static class User {
        int id, payPasswordType, score;
        String mobile, source, apkUrl, payPassword, lastOpenDay;
        double money;
        Set<String> boughtBgs = new HashSet<>();
        Map<Integer, String> homeBg = new HashMap<>();
    }

    static class Task {
        int id, isTop, repeat, type, userId;
        String tags, targetTime, title, createTime;
        transient String picId;
    }

    static class Order {
        String id, customerId, customerName, platformNo = "", unit, icon, name, orderNo, createTime, orderStatus, orderDescribe;
        double saleAmount, orderAmount, faceValue;
        transient int userId;
    }

    static class Gold {
        int id, missionType;
        String name, createTime;
        double amount;
        transient int userId;
    }

    static class Reward {
        int id;
        String name, createTime;
        double amount;
        transient int userId;
    }

    record Reply(int code, String msg, Object data) {
    }

    /** A refused request: the reply carries this code and message. */
    static class Refused extends RuntimeException {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static Refused refuse(String msg) {
        return new Refused(400, msg);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/static/")) {
                serveStatic(ex, path.substring("/static/".length()));
                return;
            }
            JsonObject query = query(ex.getRequestURI().getRawQuery());
            JsonObject body = body(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String token = ex.getRequestHeaders().getFirst("token");
            Reply reply;
            synchronized (this) {
                try {
                    reply = path.startsWith(API) ? route(path.substring(API.length()), query, body, tokens.get(token)) : null;
                } catch (Refused r) {
                    reply = new Reply(r.code, r.getMessage(), null);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply = new Reply(500, "服务器错误", null);
                }
            }
            if (reply == null) {
                send(ex, 404, "application/json;charset=utf-8", gson.toJson(new Reply(404, "接口不存在", null)).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json;charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private void serveStatic(HttpExchange ex, String name) throws IOException {
        Path file = dir.resolve("static").resolve(name);
        if (name.contains("/") || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "image/png", Files.readAllBytes(file));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private static JsonObject query(String raw) {
        JsonObject q = new JsonObject();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    /** The JSON body; a GET has none. */
    private static JsonObject body(String text) {
        JsonElement e = JsonParser.parseString(text);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** A value as text (numbers too), or null when absent. */
    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        return Integer.parseInt(str(o, key));
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** Page `page` (from 0) of `size` items. */
    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = page * size;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    /** The user's records, newest first. */
    private static <T> List<T> newestFirst(List<T> all, User u, ToIntFunction<T> owner) {
        List<T> mine = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) if (owner.applyAsInt(all.get(i)) == u.id) mine.add(all.get(i));
        return mine;
    }

    /** A page object {content: [...]}. */
    private static Map<String, Object> content(List<?> list) {
        return Map.of("content", list);
    }

    private static Reply ok(Object data) {
        return new Reply(200, "成功", data);
    }

    private int nextId() {
        return ++seq;
    }

    private static User need(User u) {
        if (u == null) throw new Refused(401, "登录状态已失效，请重新登录");
        return u;
    }

    private String pic(String name) {
        return url() + "/static/" + name;
    }

    // ---------------------------------------------------------------- calls

    private Reply route(String path, JsonObject q, JsonObject b, User u) {
        switch (path) {
            case "/sms/send": {
                String phone = str(b, "phone");
                if (phone == null || !phone.matches("1\\d{10}")) throw refuse("手机号格式不正确");
                String code = String.format("%04d", random.nextInt(10000));
                codes.put(phone, code);
                System.out.println("SMS " + phone + " " + code);
                return new Reply(200, "验证码已发送", null);
            }
            case "/login":
                return login(str(b, "phone"), str(b, "code"), str(b, "source"));
            case "/user/info":
                return ok(userInfo(need(u)));
            case "/user/phone/edit":
                return editPhone(need(u), str(b, "newPhone"), str(b, "code"), str(b, "pastPhone"));
            case "/wallet/update/password": {
                need(u).payPassword = str(b, "payPassword");
                u.payPasswordType = 1;
                return new Reply(200, "设置成功", null);
            }
            case "/time/task/add": {
                Task t = new Task();
                t.id = nextId();
                t.userId = need(u).id;
                t.createTime = now();
                fillTask(t, b);
                tasks.add(t);
                return ok(t);
            }
            case "/time/task/edit": {
                Task t = task(need(u), b);
                fillTask(t, b);
                return ok(t);
            }
            case "/time/task/setTop":
            case "/time/task/cancelTop": {
                Task t = task(need(u), b);
                t.isTop = path.endsWith("/setTop") ? 1 : 0;
                return ok(t);
            }
            case "/time/task/del": {
                Set<Integer> ids = new HashSet<>();
                b.getAsJsonArray("ids").forEach(e -> ids.add(e.getAsInt()));
                int uid = need(u).id;
                tasks.removeIf(t -> t.userId == uid && ids.contains(t.id));
                return new Reply(200, "删除成功", null);
            }
            case "/time/task/list":
                return ok(content(taskList(need(u), q)));
            case "/time/task/demo":
                return ok(demoTasks());
            case "/time/task/get/pic": {
                Task t = task(need(u), b);
                return ok(t.picId == null ? null : bgInfo(u, bg(t.picId)));
            }
            case "/time/task/edit/pic": {
                Task t = task(need(u), b);
                JsonObject bg = usableBg(u, str(b, "picId"));
                t.picId = bg.get("id").getAsString();
                return ok(bgInfo(u, bg));
            }
            case "/bgImage/list": {
                need(u);
                List<Object> all = new ArrayList<>();
                data.getAsJsonArray("backgrounds").forEach(e -> all.add(bgInfo(u, e.getAsJsonObject())));
                return ok(content(page(all, num(b, "page"), num(b, "size"))));
            }
            case "/bgImage/buy":
                return buyBg(need(u), str(b, "picId"));
            case "/bgImage/homePage/set": {
                JsonObject bg = usableBg(need(u), str(b, "picId"));
                u.homeBg.put(num(b, "type"), bg.get("id").getAsString());
                return ok(bgInfo(u, bg));
            }
            case "/bgImage/homePage/get": {
                String id = need(u).homeBg.get(num(b, "type"));
                return ok(id == null ? null : bgInfo(u, bg(id)));
            }
            case "/ad/advertise/info":
                return ok(content(banners(num(b, "type"))));
            case "/newProduct/list": {
                List<Object> list = new ArrayList<>();
                data.getAsJsonArray("products").forEach(e -> list.add(goods(e.getAsJsonObject())));
                return ok(list);
            }
            case "/newProduct/detail":
                return ok(goods(product(num(b, "goodId"))));
            case "/goods/add":
                return addOrder(need(u), b);
            case "/goods/pay":
                return pay(need(u), order(u, str(b, "orderId")), num(b, "paymentMethod"), str(b, "payPassword"));
            case "/goods/mobile/add":
                markPaid(order(need(u), str(b, "orderId")));
                return new Reply(200, "支付成功", null);
            case "/goods/list":
                return ok(page(newestFirst(orders, need(u), o -> o.userId), num(b, "page"), num(b, "size")));
            case "/gold/mission/add":
                return addGold(need(u), num(b, "missionType"));
            case "/gold/mission/list":
                return ok(page(newestFirst(golds, need(u), g -> g.userId), num(q, "page"), num(q, "size")));
            case "/reward/list":
                return ok(page(newestFirst(rewards, need(u), r -> r.userId), num(q, "page"), num(q, "size")));
            case "/update":
                return ok(data.getAsJsonObject("version"));
            default:
                return null;
        }
    }

    private Reply login(String phone, String code, String source) {
        if (code == null || !code.equals(codes.get(phone))) throw refuse("验证码错误");
        User user = null;
        for (User x : users) if (x.mobile.equals(phone)) user = x;
        if (user == null) {
            user = new User();
            user.id = nextId();
            user.mobile = phone;
            user.source = source;
            user.money = data.get("signUpCredit").getAsDouble();
            user.apkUrl = data.get("apkUrl").getAsString();
            users.add(user);
            addReward(user, "注册奖励", user.money);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return new Reply(200, "登录成功", Map.of("token", token));
    }

    private Map<String, Object> userInfo(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(u.id));
        m.put("mobile", u.mobile);
        m.put("money", String.format(Locale.ROOT, "%.2f", u.money));
        m.put("score", String.valueOf(u.score));
        m.put("source", u.source);
        m.put("payPasswordType", u.payPasswordType);
        m.put("apkUrl", u.apkUrl);
        return m;
    }

    private Reply editPhone(User u, String newPhone, String code, String pastPhone) {
        if (!u.mobile.equals(pastPhone)) throw refuse("原手机号不正确");
        if (code == null || !code.equals(codes.get(newPhone))) throw refuse("验证码错误");
        for (User x : users) if (x != u && x.mobile.equals(newPhone)) throw refuse("该手机号已被使用");
        u.mobile = newPhone;
        return new Reply(200, "修改成功", null);
    }

    // ---------------------------------------------------------------- tasks

    private Task task(User u, JsonObject b) {
        int id = num(b, "id");
        for (Task t : tasks) if (t.id == id && t.userId == u.id) return t;
        throw refuse("任务不存在");
    }

    /** Copies the fields the app sends; targetTime arrives as epoch ms. */
    private void fillTask(Task t, JsonObject b) {
        t.title = str(b, "title");
        t.repeat = num(b, "repeat");
        t.type = num(b, "type");
        t.isTop = num(b, "isTop");
        t.tags = str(b, "tags");
        long ms = Long.parseLong(str(b, "targetTime"));
        t.targetTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZoneId.systemDefault()).format(TIME);
    }

    /** The user's tasks of the asked type, only those with the asked tag when one is sent. */
    private List<Task> taskList(User u, JsonObject q) {
        int type = num(q, "type");
        String tags = str(q, "tags");
        List<Task> list = new ArrayList<>();
        for (Task t : tasks) {
            if (t.userId != u.id || t.type != type) continue;
            if (tags != null && !tags.equals(t.tags)) continue;
            list.add(t);
        }
        list.sort(Comparator.comparingInt((Task t) -> -t.isTop).thenComparing(t -> t.targetTime).thenComparingInt(t -> t.id));
        return page(list, num(q, "page"), num(q, "size"));
    }

    /** Demo countdowns from today: next New Year's Day, the next 15th, next October 1st. */
    private List<Task> demoTasks() {
        LocalDate today = LocalDate.now();
        LocalDate newYear = LocalDate.of(today.getYear() + 1, 1, 1);
        LocalDate fifteenth = today.withDayOfMonth(15);
        if (!fifteenth.isAfter(today)) fifteenth = fifteenth.plusMonths(1);
        LocalDate national = LocalDate.of(today.getYear(), 10, 1);
        if (!national.isAfter(today)) national = national.plusYears(1);
        List<Task> list = new ArrayList<>();
        list.add(demo(-1, "距离元旦还有", newYear, "0", 1));
        list.add(demo(-2, "距离还款日还有", fifteenth, "1", 0));
        list.add(demo(-3, "距离国庆节还有", national, "2", 0));
        return list;
    }

    private Task demo(int id, String title, LocalDate day, String tags, int isTop) {
        Task t = new Task();
        t.id = id;
        t.title = title;
        t.tags = tags;
        t.isTop = isTop;
        t.targetTime = day.atStartOfDay().format(TIME);
        t.createTime = now();
        return t;
    }

    // ---------------------------------------------------------------- backgrounds and banners

    private JsonObject bg(String id) {
        for (JsonElement e : data.getAsJsonArray("backgrounds")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw refuse("背景不存在");
    }

    private static boolean owns(User u, JsonObject bg) {
        return bg.get("price").getAsInt() <= 0 || u.boughtBgs.contains(bg.get("id").getAsString());
    }

    /** A background the user may set: free or bought. */
    private JsonObject usableBg(User u, String id) {
        JsonObject bg = bg(id);
        if (!owns(u, bg)) throw refuse("请先购买该背景");
        return bg;
    }

    private Map<String, Object> bgInfo(User u, JsonObject bg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", bg.get("id").getAsString());
        m.put("picUrl", pic(bg.get("pic").getAsString()));
        m.put("createTime", startTime);
        m.put("status", "1");
        m.put("isDefault", bg.get("isDefault").getAsString());
        m.put("isShowPrice", owns(u, bg) ? 0 : 1);
        m.put("price", bg.get("price").getAsInt());
        return m;
    }

    private Reply buyBg(User u, String id) {
        JsonObject bg = bg(id);
        if (owns(u, bg)) return new Reply(200, "已拥有该背景", null);
        int price = bg.get("price").getAsInt();
        if (u.score < price) throw refuse("金币不足");
        u.score -= price;
        u.boughtBgs.add(id);
        return new Reply(200, "购买成功", null);
    }

    private List<Object> banners(int type) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("type").getAsInt() != type) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", b.get("id").getAsString());
            m.put("type", String.valueOf(type));
            m.put("picUrl", pic(b.get("pic").getAsString()));
            m.put("iconUrl", pic(b.get("pic").getAsString()));
            m.put("title", b.get("title").getAsString());
            m.put("startTime", startTime);
            m.put("sort", String.valueOf(list.size()));
            m.put("status", "1");
            m.put("jumpUrl", "");
            list.add(m);
        }
        return list;
    }

    // ---------------------------------------------------------------- products and orders

    private JsonObject product(int id) {
        for (JsonElement e : data.getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw refuse("商品不存在");
    }

    private Map<String, Object> goods(JsonObject p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.get("id").getAsInt());
        m.put("name", p.get("name").getAsString());
        m.put("subTitle", p.get("subTitle").getAsString());
        m.put("desc", p.get("desc").getAsString());
        m.put("state", 1);
        m.put("icon", pic(p.get("icon").getAsString()));
        m.put("faceValueList", p.getAsJsonArray("faceValues"));
        return m;
    }

    private Reply addOrder(User u, JsonObject b) {
        int number = num(b, "number");
        int valueId = num(b, "productDetailId");
        for (JsonElement pe : data.getAsJsonArray("products")) {
            JsonObject p = pe.getAsJsonObject();
            for (JsonElement ve : p.getAsJsonArray("faceValues")) {
                JsonObject v = ve.getAsJsonObject();
                if (v.get("id").getAsInt() != valueId) continue;
                Order o = new Order();
                int id = nextId();
                o.id = String.valueOf(id);
                o.userId = u.id;
                o.customerId = String.valueOf(u.id);
                o.customerName = str(b, "account");
                o.name = p.get("name").getAsString();
                o.icon = pic(p.get("icon").getAsString());
                o.faceValue = v.get("faceValue").getAsDouble();
                o.unit = v.get("unit").getAsString();
                o.saleAmount = round2(v.get("currentPrice").getAsDouble() * number);
                o.orderAmount = round2(v.get("oldPrice").getAsDouble() * number);
                o.createTime = now();
                o.orderNo = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + id;
                o.orderStatus = "0";
                o.orderDescribe = "待支付";
                orders.add(o);
                return ok(Map.of("product", o));
            }
        }
        throw refuse("商品不存在");
    }

    private Order order(User u, String id) {
        for (Order o : orders) if (o.id.equals(id) && o.userId == u.id) return o;
        throw refuse("订单不存在");
    }

    /** Mode 2 pays from the wallet; mode 0 hands back the order string for the Alipay SDK. */
    private Reply pay(User u, Order o, int mode, String password) {
        if ("1".equals(o.orderStatus)) throw refuse("订单已支付");
        if (mode == 0) {
            return ok(Map.of("link", "alipay_sdk=stub&order=" + o.id + "&amount=" + String.format(Locale.ROOT, "%.2f", o.saleAmount)));
        }
        if (u.payPasswordType != 1) throw refuse("请先设置支付密码");
        if (!u.payPassword.equals(password)) throw refuse("支付密码错误");
        if (u.money < o.saleAmount) throw refuse("余额不足");
        u.money = round2(u.money - o.saleAmount);
        markPaid(o);
        addReward(u, "购买" + o.name, -o.saleAmount);
        return new Reply(200, "交易成功", null);
    }

    private void markPaid(Order o) {
        o.orderStatus = "1";
        o.orderDescribe = "已支付";
        o.platformNo = "P" + o.orderNo;
    }

    private void addReward(User u, String name, double amount) {
        Reward r = new Reward();
        r.id = nextId();
        r.userId = u.id;
        r.name = name;
        r.amount = amount;
        r.createTime = now();
        rewards.add(r);
    }

    // ---------------------------------------------------------------- gold

    /** 0 daily open (once a day), 1 add countdown, 2 add count-up, 3 share; amounts from data.json. */
    private Reply addGold(User u, int type) {
        JsonObject conf = data.getAsJsonObject("gold").getAsJsonObject(String.valueOf(type));
        int amount = conf.get("amount").getAsInt();
        String today = LocalDate.now().toString();
        if (type == 0) {
            if (today.equals(u.lastOpenDay)) throw refuse("今日已领取");
            u.lastOpenDay = today;
        }
        Gold g = new Gold();
        g.id = nextId();
        g.userId = u.id;
        g.missionType = type;
        g.name = conf.get("name").getAsString();
        g.amount = amount;
        g.createTime = now();
        golds.add(g);
        u.score += amount;
        return new Reply(200, "获得" + amount + "金币", null);
    }
}
