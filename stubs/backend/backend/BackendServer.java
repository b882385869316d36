// Stand-in for the app's backend: a small working replacement server (JDK HttpServer only),
// serving the relative paths the app calls, with state kept in memory from seed.json.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Entry point, routing, request parsing, signing/token checks and the test hooks. */
public final class BackendServer {
    static final int OK = 200, FORCED_LOGOUT = 141, NOT_LOGGED_IN = 142, BAD_SIGN = 143;

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final boolean auth;
        final Handler h;

        Route(boolean auth, Handler h) {
            this.auth = auth;
            this.h = h;
        }
    }

    /** A raw (non-JSON) answer. */
    static final class Raw {
        final int code;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<String, String>();

        Raw(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        Raw header(String k, String v) {
            headers.put(k, v);
            return this;
        }
    }

    /** One parsed request. */
    static final class Req {
        String method, path, query, base;
        final Map<String, String> p = new TreeMap<String, String>();
        final Map<String, String> h = new HashMap<String, String>();
        final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
        byte[] body;
        Map<String, Object> me;

        String p(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        String h(String k) {
            String v = h.get(k.toLowerCase());
            return v == null ? "" : v;
        }

        /** Absolute URL for a stand-in path ("/img/a.png" or "img/a.png"); other strings stay. */
        String abs(String u) {
            if (u == null || u.isEmpty() || !u.startsWith("/")) return u == null ? "" : u;
            return base + u.substring(1);
        }
    }

    final Store db;
    private final Map<String, Route> routes = new HashMap<String, Route>();
    private final HttpServer http;
    private final ExecutorService pool;

    private BackendServer(int port, File seed) throws IOException {
        db = new Store(new String(readAll(new FileInputStream(seed)), StandardCharsets.UTF_8));
        for (String dir : new String[] {"files", "img"}) // the handouts and pictures seed.json names
            for (File f : new File(seed.getParentFile(), dir).listFiles())
                db.objects.put(dir + "/" + f.getName(), readAll(new FileInputStream(f)));
        Accounts.register(this);
        Courses.register(this);
        Shop.register(this);
        Forum.register(this);
        Papers.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        http.start();
    }

    void route(String path, boolean auth, Handler h) {
        routes.put(path, new Route(auth, h));
    }

    // ---- lifecycle ------------------------------------------------------------------------

    /** Starts on 127.0.0.1:port (0 = a free port) with the seed from -Dbackend.seed or next to the sources. */
    public static BackendServer start(int port) {
        return start(port, null);
    }

    public static BackendServer start(int port, String seedFile) {
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        try {
            return new BackendServer(port, seedFile(seedFile));
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start: " + e, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = 8080;
        String seed = null;
        for (int i = 0; i + 1 < args.length; i++) {
            if ("--port".equals(args[i])) port = Integer.parseInt(args[++i]);
            else if ("--seed".equals(args[i])) seed = args[++i];
        }
        BackendServer s = start(port, seed);
        System.out.println(s.baseUrl());
        System.out.flush();
        Thread.currentThread().join();
    }

    private static File seedFile(String file) throws IOException {
        if (file == null) file = System.getProperty("backend.seed");
        List<File> tries = new ArrayList<File>();
        if (file != null) tries.add(new File(file));
        tries.add(new File("stubs/backend/seed.json"));
        try {
            File here = new File(BackendServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (File d = here; d != null; d = d.getParentFile()) tries.add(new File(d, "stubs/backend/seed.json"));
        } catch (Exception ignored) {
            // no code source: only the other places are tried
        }
        for (File f : tries) if (f.isFile()) return f;
        throw new IOException("seed.json not found (tried " + tries + ")");
    }

    static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) o.write(b, 0, n);
            return o.toByteArray();
        } finally {
            in.close();
        }
    }

    // ---- test hooks -----------------------------------------------------------------------

    /** The newest SMS code the stand-in "texted" to the phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        List<Map<String, Object>> l = db.smsCodes.get(phone);
        return l == null || l.isEmpty() ? null : Store.str(l.get(l.size() - 1), "code");
    }

    /** The text shown in the captcha image of this key, or null. */
    public synchronized String captchaAnswer(String key) {
        return db.captchas.get(key);
    }

    /** Marks an unpaid order paid (as a payment provider's notice would) and grants its package. */
    public synchronized boolean markOrderPaid(String orderNo) {
        Map<String, Object> o = db.order(orderNo);
        if (o == null || Store.num(o, "payState") != 0) return false;
        o.put("payState", 1L);
        o.put("payTime", db.now());
        if (Store.str(o, "payType").isEmpty()) o.put("payType", "1");
        db.grant(db.studentById(Store.str(o, "stuId")), Store.num(o, "packageId"), "buy");
        return true;
    }

    /** Gives each subjective question of a submitted paper min(score, full) points and publishes the result. */
    public synchronized boolean markTestPaper(String phone, String paperId, int subjectiveScore) {
        Map<String, Object> s = db.studentByPhone(phone);
        return s != null && Papers.mark(db, s, paperId, subjectiveScore);
    }

    /** Replaces the version record that the update check answers with. */
    public synchronized void publishVersion(int versionCode, String versionNum, int updateType) {
        db.version.put("versionCode", (long) versionCode);
        db.version.put("versionNum", versionNum);
        db.version.put("updateType", (long) updateType);
    }

    /** A copy of the student record (password, profile, token, owned packages), or null. */
    public synchronized Map<String, Object> student(String phone) {
        Map<String, Object> s = db.studentByPhone(phone);
        return s == null ? null : copy(s);
    }

    /**
     * A copy of one state table: orders, problems, replies, marks, bindLogs, viewLogs, groupJoins,
     * testRecords, coupons, redeemCodes, messages.
     */
    public synchronized List<Map<String, Object>> table(String name) {
        Object t;
        if ("testRecords".equals(name)) t = new ArrayList<Object>(db.testRecords.values());
        else {
            try {
                t = Store.class.getDeclaredField(name).get(db);
            } catch (Exception e) {
                throw new IllegalArgumentException("no table " + name);
            }
        }
        if (!(t instanceof List)) throw new IllegalArgumentException("no table " + name);
        return copy(t);
    }

    /** Bytes stored by an upload (OSS or avatar), by "bucket/key" or by key alone; null if none. */
    public synchronized byte[] object(String key) {
        byte[] b = db.objects.get(key);
        if (b != null) return b.clone();
        for (Map.Entry<String, byte[]> e : db.objects.entrySet())
            if (e.getKey().endsWith("/" + key)) return e.getValue().clone();
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T copy(Object o) {
        return (T) Json.parse(Json.write(o));
    }

    // ---- HTTP -----------------------------------------------------------------------------

    /**
     * The JDK server spells header names its own way ("Etag", "Content-type"), while the OSS SDK reads
     * them as OSS spells them ("ETag", "Content-Type") from a map that only also tries lower case: the
     * names set here are written as given.
     */
    @SuppressWarnings("unchecked")
    private static void exactNames(com.sun.net.httpserver.Headers hs, java.util.Set<String> names) {
        try {
            Class<?> unsafe = Class.forName("sun.misc.Unsafe");
            java.lang.reflect.Field uf = unsafe.getDeclaredField("theUnsafe");
            uf.setAccessible(true);
            Object u = uf.get(null);
            java.lang.reflect.Field mf = com.sun.net.httpserver.Headers.class.getDeclaredField("map");
            long offset = (Long) unsafe.getMethod("objectFieldOffset", java.lang.reflect.Field.class).invoke(u, mf);
            Map<String, List<String>> map = (Map<String, List<String>>) unsafe.getMethod("getObject", Object.class, long.class)
                    .invoke(u, hs, offset);
            List<String> all = new ArrayList<String>(names);
            all.add("Content-Type");
            for (String name : all) {
                for (String k : new ArrayList<String>(map.keySet())) {
                    if (k.equalsIgnoreCase(name) && !k.equals(name)) map.put(name, map.remove(k));
                }
            }
        } catch (Exception e) {
            // another JDK layout: the names stay as the server spells them
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        try {
            Req r = parse(ex);
            synchronized (this) {
                out = dispatch(r);
            }
        } catch (Exception e) {
            out = new Raw(500, "text/plain;charset=utf-8", ("error: " + e).getBytes(StandardCharsets.UTF_8));
        }
        Raw raw = out instanceof Raw ? (Raw) out
                : new Raw(200, "application/json;charset=UTF-8", Json.write(out).getBytes(StandardCharsets.UTF_8));
        for (Map.Entry<String, String> e : raw.headers.entrySet()) ex.getResponseHeaders().set(e.getKey(), e.getValue());
        ex.getResponseHeaders().set("Content-Type", raw.type);
        exactNames(ex.getResponseHeaders(), raw.headers.keySet());
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(raw.code, head || raw.body.length == 0 ? -1 : raw.body.length);
        OutputStream os = ex.getResponseBody();
        if (!head) os.write(raw.body);
        os.close();
    }

    private Object dispatch(Req r) throws Exception {
        if (Oss.isOss(r)) return Oss.handle(this, r);
        Route rt = routes.get(r.path);
        if (rt == null) return Media.serve(this, r);
        String sign = r.h("sign");
        if (!sign.isEmpty() && !sign.equals(sign(r))) return fail(BAD_SIGN, "签名错误");
        if (rt.auth) {
            r.me = db.studentByToken(r.h("token"));
            if (r.me == null) {
                boolean known = !r.h("token").isEmpty() && !"null".equals(r.h("token"));
                // 141: the session was replaced (another device); 142 (no session yet): the app shows this message
                return known ? fail(FORCED_LOGOUT, "您的账号已在其他设备登录，请重新登录") : fail(NOT_LOGGED_IN, "请先登录");
            }
        }
        return rt.h.handle(r);
    }

    /** md5 of "k=v&k=v" over the sorted fields plus the header timestamp, as the app signs. */
    static String sign(Req r) throws Exception {
        TreeMap<String, String> t = new TreeMap<String, String>(r.p);
        if (!t.containsKey("timestamp")) t.put("timestamp", r.h("timestamp"));
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> e : t.entrySet()) b.append('&').append(e.getKey()).append('=').append(e.getValue());
        return md5(b.substring(1));
    }

    static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        StringBuilder b = new StringBuilder();
        for (byte x : d) b.append(String.format("%02x", x & 0xff));
        return b.toString();
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath();
        while (path.startsWith("/")) path = path.substring(1);
        r.path = dec(path.replace("//", "/"), false);
        r.query = ex.getRequestURI().getRawQuery();
        for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet())
            if (!e.getValue().isEmpty()) r.h.put(e.getKey().toLowerCase(), e.getValue().get(0));
        String host = r.h("host");
        r.base = host.isEmpty() ? baseUrl() : "http://" + host + "/";
        r.body = readAll(ex.getRequestBody());
        form(r, r.query);
        String type = r.h("content-type").toLowerCase();
        if (type.startsWith("multipart/")) multipart(r, type);
        else if (!Oss.isOss(r) && r.body.length > 0) {
            String text = new String(r.body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) Json.parse(text)).entrySet())
                    r.p.put(e.getKey().toString(), e.getValue() == null ? "" : e.getValue().toString());
            } else form(r, text);
        }
        return r;
    }

    private static void form(Req r, String s) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            r.p.put(dec(i < 0 ? kv : kv.substring(0, i), true), i < 0 ? "" : dec(kv.substring(i + 1), true));
        }
    }

    private static String dec(String s, boolean form) {
        try {
            return URLDecoder.decode(form ? s : s.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** Splits a multipart/form-data body: text parts become fields, file parts go to files. */
    private static void multipart(Req r, String type) {
        int bi = type.indexOf("boundary=");
        if (bi < 0) return;
        String boundary = r.h("content-type").substring(bi + 9).replace("\"", "");
        int semi = boundary.indexOf(';');
        if (semi >= 0) boundary = boundary.substring(0, semi);
        String all = new String(r.body, StandardCharsets.ISO_8859_1);
        String sep = "--" + boundary;
        int pos = all.indexOf(sep);
        while (pos >= 0) {
            int start = pos + sep.length();
            if (all.startsWith("--", start)) break;
            int next = all.indexOf(sep, start);
            if (next < 0) break;
            String part = all.substring(start, next);
            int hdrEnd = part.indexOf("\r\n\r\n");
            if (hdrEnd >= 0) {
                String hdrs = part.substring(0, hdrEnd);
                String content = part.substring(hdrEnd + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                String name = attr(hdrs, "name"), fileName = attr(hdrs, "filename");
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (fileName != null) r.files.put(fileName.isEmpty() ? name : fileName, bytes);
                else if (name != null) r.p.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String hdrs, String name) {
        int i = hdrs.indexOf(" " + name + "=\"");
        if (i < 0) i = hdrs.indexOf(";" + name + "=\"");
        if (i < 0) return null;
        int s = i + name.length() + 3;
        return hdrs.substring(s, hdrs.indexOf('"', s));
    }

    // ---- answers --------------------------------------------------------------------------

    static Map<String, Object> ok(Object data) {
        return Store.m("status", (long) OK, "message", "操作成功", "data", data);
    }

    static Map<String, Object> okMsg(String message) {
        return Store.m("status", (long) OK, "message", message, "data", null);
    }

    static Map<String, Object> fail(int status, String message) {
        return Store.m("status", (long) status, "message", message, "data", null);
    }
}
