// Stand-in for the app's backend (http://203.0.113.10:83/, http://203.0.113.1:83/, :86/Charges.aspx), for the
// kuaidi100 and IP look-up services and for the Tmall msf RPC service: one small in-memory HTTP server on 127.0.0.1.
// Every answer is computed from the store that the app's own calls fill; catalogue data comes from stubs/server/seed.json.
package com.ralsavo.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {
    private static StubServer running;
    final HttpServer http;
    final ServerSocket front;
    final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "lgbb-stub-server");
        t.setDaemon(true);
        return t;
    });
    final String base;
    final Map<String, Function<Q, Object>> routes = new HashMap<>();
    final Map<String, List<JSONObject>> store = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Random random = new Random();
    JSONObject seed;
    LocalDate clock;
    int seq;
    int lastUser;

    /** Starts the server once (127.0.0.1, free port), points the app's address setting at it and returns it. */
    public static synchronized StubServer start() {
        if (running == null) {
            try {
                running = new StubServer();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        System.setProperty("lgbb.server", running.base);
        return running;
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println("LGBB stand-in server: " + start().base);
        Thread.sleep(Long.MAX_VALUE);
    }

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        front = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        base = "http://127.0.0.1:" + front.getLocalPort();
        reset();
        Customer.routes(this);
        Worker.routes(this);
        Extra.routes(this);
        routes();
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        try {
            pool.submit(http::start).get(); // started from a daemon thread, its dispatcher is a daemon too
        } catch (Exception e) {
            throw new IOException(e);
        }
        pool.execute(() -> {
            while (true) try {
                Socket c = front.accept();
                pool.execute(() -> relay(c));
            } catch (IOException e) {
                return;
            }
        });
    }

    /**
     * com.sun.net.httpserver refuses request targets that start with "//" (the app's addresses have them, e.g.
     * ":83//CollegeType/Mypoint"), so the public port folds the slashes of each request line and hands the
     * connection (one request, "Connection: close") to the HttpServer.
     */
    private void relay(Socket c) {
        try (Socket client = c; Socket back = new Socket("127.0.0.1", http.getAddress().getPort())) {
            InputStream in = client.getInputStream();
            StringBuilder head = new StringBuilder();
            for (int x; !head.toString().endsWith("\r\n\r\n") && (x = in.read()) >= 0; ) head.append((char) x);
            String[] lines = head.toString().split("\r\n");
            String[] req = lines[0].split(" ", 3);
            if (req.length == 3) {
                int q = req[1].indexOf('?') < 0 ? req[1].length() : req[1].indexOf('?');
                lines[0] = req[0] + " " + req[1].substring(0, q).replaceAll("/+", "/") + req[1].substring(q) + " " + req[2];
            }
            StringBuilder out = new StringBuilder(lines[0]).append("\r\n");
            for (int i = 1; i < lines.length; i++)
                if (!lines[i].isEmpty() && !lines[i].toLowerCase().startsWith("connection:")) out.append(lines[i]).append("\r\n");
            back.getOutputStream().write(out.append("Connection: close\r\n\r\n").toString().getBytes(ISO_8859_1));
            pool.execute(() -> pipe(in, back));
            back.getInputStream().transferTo(client.getOutputStream());
        } catch (IOException ignored) {
        }
    }

    private static void pipe(InputStream in, Socket to) {
        try {
            in.transferTo(to.getOutputStream());
        } catch (IOException ignored) {
        }
    }

    public String url() {
        return base;
    }

    // ---------------------------------------------------------------- test controls (no HTTP)

    /** Empties the store and seeds it again from seed.json; the clock goes back to the real date. */
    public synchronized void reset() {
        try {
            seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get(System.getProperty("user.dir"), "stubs", "server", "seed.json")), UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        store.clear();
        files.clear();
        clock = null;
        seq = 1000;
        lastUser = 0;
        for (String k : new String[]{"products", "services", "comments", "workers", "workerOrders", "income", "posts"})
            for (Object x : arr(k)) add(k, JSON.parseObject(JSON.toJSONString(x)));
        for (JSONObject w : t("workers")) Worker.newWorker(this, w);
        for (JSONObject wo : t("workerOrders")) {
            JSONObject w = one("workers", "wechatid", wo.getString("wxno"));
            wo.put("wid", w == null ? 0 : w.getIntValue("id"));
            Worker.fill(this, wo);
        }
        for (JSONObject in : t("income")) {
            JSONObject w = one("workers", "wechatid", in.getString("wxno"));
            in.put("wid", w == null ? 0 : w.getIntValue("id"));
        }
    }

    /** The last SMS code sent to this mobile (customer/worker codes, msf login codes, satisfaction codes). */
    public synchronized String lastSms(String mobile) {
        JSONObject s = last(all("sms", "mobile", mobile));
        return s == null ? null : s.getString("code");
    }

    /** Marks a worker (by mobile) as verified: state "1". */
    public synchronized boolean approveWorker(String mobile) {
        JSONObject w = Worker.byMobile(this, mobile);
        if (w != null) w.put("state", "1");
        return w != null;
    }

    /** A stored worker's field (by mobile), e.g. "coordinates", "subject", "fatherid"; null when there is no such worker. */
    public synchronized String worker(String mobile, String key) {
        JSONObject w = Worker.byMobile(this, mobile);
        return w == null ? null : w.getString(key);
    }

    /** A stored customer's field (by mobile), e.g. "login_ip", "avatar", "user_name"; null when there is no such customer. */
    public synchronized String user(String mobile, String key) {
        JSONObject u = one("users", "mobile", mobile);
        return u == null ? null : u.getString(key);
    }

    /** Rejects a worker's real-name check (state "2") with a remark. */
    public synchronized boolean rejectWorker(String mobile, String remark) {
        JSONObject w = Worker.byMobile(this, mobile);
        if (w != null) { w.put("state", "2"); w.put("remark", remark); }
        return w != null;
    }

    /** Decides a compensation claim: cfp 2 (paid) or 4 (rejected, with the reason shown to the worker). */
    public synchronized boolean judgeClaim(String ordercode, boolean approved, String remark) {
        JSONObject wo = one("workerOrders", "code", ordercode);
        JSONObject c = one("claims", "ordercode", ordercode);
        if (wo == null || c == null) return false;
        wo.put("cfp", approved ? 2 : 4);
        c.put("status", approved ? 1 : 2);
        c.put("remark2", remark == null ? "" : remark);
        return true;
    }

    /** The seller ships a customer's paid, unshipped goods orders (courier and number from the seed); returns how many. */
    public synchronized int ship(String mobile) {
        List<JSONObject> l = where(t("orders"), r -> eq(r.get("mobile"), mobile) && "待收货".equals(r.getString("state")) && !r.containsKey("nu"));
        l.forEach(r -> Customer.ship(this, r));
        return l.size();
    }

    /** The server's date (AppApis/GetDate, today's income, time stamps); null = the real date. */
    public synchronized void setClock(LocalDate date) {
        clock = date;
    }

    /** Publishes a new app version (test/apk). */
    public synchronized void setVersion(String num, String remark) {
        seed.getJSONObject("version").put("num", num);
        seed.getJSONObject("version").put("remark", remark);
    }

    /** Publishes the APK file that test/apk's link serves (null: none, the download answers 404). */
    public synchronized void setApk(byte[] apk) {
        seed.getJSONObject("version").put("apk", apk == null ? null : Base64.getEncoder().encodeToString(apk));
    }

    /** Tmall hands a service order (source 4) to a worker (by wechat id) in the given state; returns its code. */
    public synchronized String tmallOrder(String wxno, int ostatus, String customerMobile) {
        JSONObject w = one("workers", "wechatid", wxno);
        return Worker.fill(this, add("workerOrders", o("source", 4, "ostatus", ostatus, "wid", w == null ? 0 : w.getIntValue("id"), "productcode", "TM" + digits(8),
                "servicecontent", "热水器安装（天猫）", "servicemoney", 100, "customer", o("name", "天猫顾客", "mobile", customerMobile, "address", "北京市朝阳区")))).getString("code");
    }

    // ---------------------------------------------------------------- HTTP plumbing

    void on(String path, Function<Q, Object> h) {
        routes.put(path.toLowerCase(), h);
    }

    void route(String alias, String path) {
        routes.put(alias, routes.get(path));
    }

    private void handle(HttpExchange x) throws IOException {
        Object res;
        try {
            Q q = new Q(this, x);
            Function<Q, Object> h = routes.get(q.path);
            if (h == null && q.path.indexOf('/') > 0) h = routes.get(q.path.substring(0, q.path.indexOf('/')) + "/*");
            synchronized (this) {
                res = h == null ? null : h.apply(q);
            }
        } catch (Exception e) {
            e.printStackTrace();
            res = new Raw(500, "text/plain", String.valueOf(e));
        }
        if (res == null) res = new Raw(404, "text/plain", "not found: " + x.getRequestURI());
        Raw r = res instanceof Raw ? (Raw) res : new Raw(200, "application/json; charset=utf-8", JSON.toJSONString(res));
        x.getResponseHeaders().set("Content-Type", r.type);
        x.getResponseHeaders().set("Connection", "close");
        x.sendResponseHeaders(r.code, r.body.length == 0 ? -1 : r.body.length);
        if (r.body.length > 0) x.getResponseBody().write(r.body);
        x.close();
    }

    /** One request: path (no slashes at the ends, `//` folded, lower case), parameters with lower-case keys, files. */
    static final class Q {
        final StubServer s;
        final String path, client;
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        byte[] body = new byte[0];

        Q(StubServer s, HttpExchange x) throws IOException {
            this.s = s;
            path = x.getRequestURI().getRawPath().replaceAll("/+", "/").replaceAll("^/|/$", "").toLowerCase();
            client = x.getRemoteAddress().getAddress().getHostAddress();
            form(x.getRequestURI().getRawQuery());
            body = x.getRequestBody().readAllBytes();
            String ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
            if (ct.startsWith("application/x-www-form-urlencoded")) form(new String(body, UTF_8));
            if (ct.startsWith("multipart/")) multipart(ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        }

        private void form(String raw) {
            if (raw == null) return;
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) p.put(dec(kv.substring(0, i)).toLowerCase(), dec(kv.substring(i + 1)));
            }
        }

        private static String dec(String v) {
            try {
                return URLDecoder.decode(v, "UTF-8");
            } catch (Exception e) {
                return v;
            }
        }

        private void multipart(String boundary) {
            String all = new String(body, ISO_8859_1), sep = "--" + boundary;
            for (String part : all.split(java.util.regex.Pattern.quote(sep))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) continue;
                String head = part.substring(0, h), data = part.substring(h + 4);
                if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
                String name = head.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
                if (head.contains("filename=")) files.put(name, data.getBytes(ISO_8859_1));
                else p.put(name.toLowerCase(), new String(data.getBytes(ISO_8859_1), UTF_8));
            }
        }

        boolean has(String k) {
            return p.containsKey(k.toLowerCase());
        }

        String s(String k) {
            String v = p.get(k.toLowerCase());
            return v == null ? "" : v.trim();
        }

        int i(String k) {
            try {
                return (int) Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        double d(String k) {
            try {
                return Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        boolean b(String k) {
            return "true".equalsIgnoreCase(s(k)) || "1".equals(s(k));
        }
    }

    static final class Raw {
        final int code;
        final String type;
        final byte[] body;

        Raw(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        Raw(int code, String type, String body) {
            this(code, type, body.getBytes(UTF_8));
        }
    }

    // ---------------------------------------------------------------- store helpers

    List<JSONObject> t(String table) {
        return store.computeIfAbsent(table, k -> new ArrayList<>());
    }

    JSONArray arr(String seedKey) {
        JSONArray a = seed.getJSONArray(seedKey);
        return a == null ? new JSONArray() : a;
    }

    JSONObject add(String table, JSONObject row) {
        if (!row.containsKey("id")) row.put("id", ++seq);
        t(table).add(row);
        return row;
    }

    List<JSONObject> all(String table, String key, Object v) {
        return where(t(table), r -> eq(r.get(key), v));
    }

    JSONObject one(String table, String key, Object v) {
        return v == null || "".equals(v) ? null : first(all(table, key, v));
    }

    static boolean eq(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    static <T> List<T> where(List<T> l, Predicate<T> f) {
        return l.stream().filter(f).collect(Collectors.toList());
    }

    static <T, R> List<R> map(List<T> l, Function<T, R> f) {
        return l.stream().map(f).collect(Collectors.toList());
    }

    static <T> T first(List<T> l) {
        return l.isEmpty() ? null : l.get(0);
    }

    static <T> T last(List<T> l) {
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    static List<JSONObject> objs(JSONArray a) {
        List<JSONObject> l = new ArrayList<>();
        if (a != null) for (int i = 0; i < a.size(); i++) l.add(a.getJSONObject(i));
        return l;
    }

    /** Page `index` (numbered from `from`, 0 or 1; lower values give the first page) of `size` rows. */
    static <T> List<T> page(List<T> l, int index, int size, int from) {
        if (size <= 0) return l;
        int a = Math.max(0, index - from) * size;
        return a >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(a, Math.min(l.size(), a + size)));
    }

    static <T> List<T> newestFirst(List<T> l) {
        List<T> r = new ArrayList<>(l);
        java.util.Collections.reverse(r);
        return r;
    }

    static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject(true);
        for (int i = 0; i + 1 < kv.length; i += 2) j.put((String) kv[i], kv[i + 1]);
        return j;
    }

    static JSONObject success(boolean ok, String msg) {
        return o("success", ok, "msg", msg);
    }

    static JSONObject rr(int errcode, String errmsg, Object result) {
        return o("errcode", errcode, "errmsg", errmsg, "result", result);
    }

    static JSONObject resultMsg(int errcode, String errmsg, String msg) {
        return o("msg", msg, "errcode", errcode, "errmsg", errmsg);
    }

    static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String str(Object v) {
        return v == null ? "" : String.valueOf(v);
    }

    static boolean has(String hay, String needle) {
        return needle == null || needle.isEmpty() || (hay != null && hay.contains(needle));
    }

    /** A seed image path ("/img/x.png") or a stored file becomes a full URL on this server. */
    String img(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? str(path) : base + path;
    }

    LocalDate today() {
        return clock != null ? clock : LocalDate.now();
    }

    String now() {
        return LocalDateTime.of(today(), LocalTime.now().withNano(0)).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(i == 0 ? 1 + random.nextInt(9) : random.nextInt(10));
        return b.toString();
    }

    /** Sends (prints and keeps) an SMS with a fresh code of `len` digits; returns the code. */
    String sms(String mobile, String kind, int len, String text) {
        String code = digits(len);
        String msg = String.format(text, code);
        add("sms", o("mobile", mobile, "kind", kind, "code", code, "text", msg, "time", now()));
        System.out.println("[SMS to " + mobile + "] " + msg);
        return code;
    }

    /** True when `code` is the last code of this kind sent to `mobile`. */
    boolean smsOk(String mobile, String kind, String code) {
        JSONObject s = last(where(all("sms", "mobile", mobile), r -> kind.equals(r.get("kind"))));
        return s != null && !code.isEmpty() && code.equals(s.getString("code"));
    }

    /** Keeps an uploaded file and returns its URL on this server. */
    String keepFile(byte[] data, String ext) {
        String name = (++seq) + "." + ext;
        files.put(name, data);
        return base + "/files/" + name;
    }

    static byte[] fileOf(Q q) {
        return q.files.isEmpty() ? null : q.files.containsKey("photo") ? q.files.get("photo") : q.files.values().iterator().next();
    }

    // ---------------------------------------------------------------- A (start) and the raw calls

    private void routes() {
        on("article/getbanner", q -> {
            // type 2 = the shop's promotion images (img_url2); other types = the carousel banners (img_url1)
            List<JSONObject> b = where(objs(arr("banners")), x -> x.getIntValue("type") == q.i("type"));
            List<JSONObject> banners = q.i("type") == 2 ? new ArrayList<>() : b, promos = q.i("type") == 2 ? b : new ArrayList<>();
            return o("img_url1", map(banners, x -> o("img_url", img(x.getString("img_url")), "article_id", x.getIntValue("article_id"),
                    "is_service", x.getBooleanValue("is_service"))), "img_url2", map(promos, x -> img(x.getString("img_url"))));
        });
        on("test/apk", q -> {
            JSONObject v = seed.getJSONObject("version");
            return o("num", v.getString("num"), "remark", v.getString("remark"), "link", base + "/download/LGBB.apk");
        });
        on("download/*", q -> seed.getJSONObject("version").getString("apk") == null ? null
                : new Raw(200, "application/vnd.android.package-archive", Base64.getDecoder().decode(seed.getJSONObject("version").getString("apk"))));
        on("article/appguide", q -> map(objs(arr("guide")), x -> o("img_url", img(x.getString("img_url")))));
        on("files/*", q -> {
            byte[] f = files.get(q.path.substring(6));
            return f == null ? null : new Raw(200, q.path.endsWith(".png") ? "image/png" : "image/jpeg", f);
        });
        // every seed image is the same small picture
        on("img/*", q -> new Raw(200, "image/png", Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8/5+hHgAHggJ/PchI7wAAAABJRU5ErkJggg==")));
        on("service/getipinfo2.php", q -> o("code", "0", "data", o("ip", q.client)));
        on("charges.aspx", q -> {
            JSONObject in = JSON.parseObject(new String(q.body, UTF_8));
            String no = in.getString("order_no");
            JSONObject order = first(where(t("orders"), r -> eq(no, r.get("order_no"))));
            JSONObject ch = o("id", "ch_" + digits(16), "object", "charge", "created", System.currentTimeMillis() / 1000, "livemode", false,
                    "paid", false, "app", "app_lgbb", "channel", in.getString("channel"), "order_no", no, "client_ip", q.client,
                    "amount", in.getIntValue("amount"), "currency", "cny",
                    "subject", order == null ? "乐管家订单" : "乐管家订单 " + order.getString("order_no"),
                    "body", order == null ? "" : String.join(",", map(objs(order.getJSONArray("goods")), g -> g.getString("goods_title"))),
                    "credential", o("object", "credential", in.getString("channel"), o("orderInfo", "order_no=" + no)));
            add("charges", ch);
            return ch;
        });
        on("api", q -> {
            JSONObject c = first(where(objs(arr("couriers")), x -> eq(x.get("nu"), q.s("nu")) && (q.s("com").isEmpty() || eq(x.get("com"), q.s("com")))));
            if (c == null) return o("message", "没有查询到此单号", "nu", q.s("nu"), "com", q.s("com"), "status", "0", "state", "0", "data", new JSONArray());
            List<JSONObject> d = map(objs(c.getJSONArray("data")), x -> o("time", x.getString("time"), "ftime", x.getString("time"), "context", x.getString("context")));
            if ("desc".equalsIgnoreCase(q.s("order"))) d = newestFirst(d);
            return o("message", "ok", "nu", c.getString("nu"), "com", c.getString("com"), "ischeck", "1", "status", "1", "state", "3", "data", d);
        });
    }
}
