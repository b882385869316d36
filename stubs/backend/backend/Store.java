// Stand-in for the app's backend: in-memory state of the replacement server, loaded from seed.json.
package backend;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/** All state of the stand-in; every access happens under the server's lock. */
@SuppressWarnings("unchecked")
final class Store {
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final LocalDate today = LocalDate.now();
    Map<String, Object> grades, subjects, version, pages;
    List<Map<String, Object>> provinces, students, packages, coupons, redeemCodes, orders, banners,
            problems, replies, papers, messages, marks;
    final Map<Long, Map<String, Object>> teachers = new HashMap<Long, Map<String, Object>>();
    /** Lessons and their sub-lessons by id. */
    final Map<Long, Map<String, Object>> lessons = new LinkedHashMap<Long, Map<String, Object>>();
    final Map<Long, Map<String, Object>> records = new HashMap<Long, Map<String, Object>>();
    final List<Map<String, Object>> bindLogs = new ArrayList<Map<String, Object>>();
    final List<Map<String, Object>> viewLogs = new ArrayList<Map<String, Object>>();
    final List<Map<String, Object>> groupJoins = new ArrayList<Map<String, Object>>();
    /** stuId + "/" + paperId -> test record. */
    final Map<String, Map<String, Object>> testRecords = new LinkedHashMap<String, Map<String, Object>>();
    final Set<String> readMessages = new HashSet<String>();
    /** phone -> codes sent to it, newest last. */
    final Map<String, List<Map<String, Object>>> smsCodes = new HashMap<String, List<Map<String, Object>>>();
    final Map<String, String> captchas = new LinkedHashMap<String, String>();
    /** "bucket/key" -> object bytes. */
    final Map<String, byte[]> objects = new TreeMap<String, byte[]>();
    final Map<String, Map<String, Object>> uploads = new HashMap<String, Map<String, Object>>();
    private long seq = 5000;

    Store(String seedJson) {
        Map<String, Object> s = (Map<String, Object>) Json.parse(seedJson);
        grades = (Map<String, Object>) s.get("grades");
        subjects = (Map<String, Object>) s.get("subjects");
        version = (Map<String, Object>) s.get("version");
        pages = (Map<String, Object>) s.get("pages");
        provinces = list(s, "provinces");
        for (Map<String, Object> t : list(s, "teachers")) teachers.put(num(t, "id"), t);
        students = list(s, "students");
        for (Map<String, Object> st : students) {
            st.put("createTime", DT.format(today.plusDays(num(st, "createDay")).atTime(9, 0)));
            List<Map<String, Object>> own = list(st, "packages");
            for (Map<String, Object> o : own) o.put("time", st.get("createTime"));
        }
        packages = list(s, "packages");
        for (Map<String, Object> p : packages) {
            p.put("beginDate", DATE.format(today.plusDays(num(p, "beginDay"))));
            p.put("endDate", DATE.format(today.plusDays(num(p, "endDay"))));
            for (Map<String, Object> l : list(p, "lessons")) addLesson(p, l, 0);
            for (Map<String, Object> c : list(p, "chapters"))
                for (Map<String, Object> r : list(c, "records")) {
                    r.put("packageId", p.get("id"));
                    records.put(num(r, "recordId"), r);
                }
        }
        coupons = list(s, "coupons");
        for (Map<String, Object> c : coupons) c.put("expireDate", DATE.format(today.plusDays(num(c, "expireDay"))));
        redeemCodes = list(s, "redeemCodes");
        orders = list(s, "orders");
        for (Map<String, Object> o : orders) {
            String t = DT.format(today.plusDays(num(o, "createDay")).atTime(10, 0));
            o.put("createTime", t);
            o.put("payTime", num(o, "payState") == 1 ? t : null);
            o.put("payType", num(o, "payState") == 1 ? "1" : null);
            o.put("couponCode", "");
        }
        banners = list(s, "banners");
        problems = list(s, "problems");
        for (Map<String, Object> q : problems) q.put("createTime", dayTime(num(q, "day")));
        replies = list(s, "replies");
        for (Map<String, Object> r : replies) {
            r.put("createTime", dayTime(num(r, "day")));
            r.put("type", 1L);
        }
        papers = list(s, "papers");
        for (Map<String, Object> p : papers)
            p.put("examOpenTime", DT.format(today.plusDays(num(p, "openDay")).atTime(LocalTime.parse(str(p, "openTime")))));
        messages = list(s, "messages");
        for (Map<String, Object> m : messages) m.put("pushDate", dayTime(num(m, "day")));
        marks = list(s, "marks");
        for (Map<String, Object> m : marks) m.put("createTime", dayTime(-1));
    }

    private String dayTime(long day) {
        return DT.format(today.plusDays(day).atTime(9, 30));
    }

    private void addLesson(Map<String, Object> pkg, Map<String, Object> l, long parent) {
        LocalDate d = today.plusDays(num(l, "day"));
        l.put("beginAt", d.atTime(LocalTime.parse(str(l, "begin"))));
        l.put("endAt", d.atTime(LocalTime.parse(str(l, "end"))));
        l.put("packageId", pkg.get("id"));
        l.put("parentId", parent);
        lessons.put(num(l, "id"), l);
        for (Map<String, Object> c : list(l, "children")) addLesson(pkg, c, num(l, "id"));
    }

    // ---- small helpers -------------------------------------------------------------------

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    static List<Map<String, Object>> list(Map<String, Object> o, String k) {
        Object v = o.get(k);
        if (v == null) {
            v = new ArrayList<Map<String, Object>>();
            o.put(k, v);
        }
        return (List<Map<String, Object>>) v;
    }

    static long num(Map<String, Object> o, String k) {
        Object v = o.get(k);
        if (v instanceof Number) return ((Number) v).longValue();
        if (v == null || v.toString().trim().isEmpty()) return 0;
        return Long.parseLong(v.toString().trim());
    }

    static String str(Map<String, Object> o, String k) {
        Object v = o.get(k);
        return v == null ? "" : v.toString();
    }

    static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    synchronized long next() {
        return ++seq;
    }

    String now() {
        return DT.format(LocalDateTime.now());
    }

    // ---- look-ups ------------------------------------------------------------------------

    Map<String, Object> studentByPhone(String phone) {
        for (Map<String, Object> s : students) if (str(s, "phone").equals(phone)) return s;
        return null;
    }

    Map<String, Object> studentById(String id) {
        for (Map<String, Object> s : students) if (str(s, "stuId").equals(id)) return s;
        return null;
    }

    Map<String, Object> studentByToken(String token) {
        if (token == null || token.isEmpty() || "null".equals(token)) return null;
        for (Map<String, Object> s : students) if (token.equals(s.get("token"))) return s;
        return null;
    }

    Map<String, Object> pkg(long id) {
        for (Map<String, Object> p : packages) if (num(p, "id") == id) return p;
        return null;
    }

    Map<String, Object> order(String orderNo) {
        for (Map<String, Object> o : orders) if (str(o, "orderNo").equals(orderNo)) return o;
        return null;
    }

    Map<String, Object> paper(String id) {
        for (Map<String, Object> p : papers) if (str(p, "paperId").equals(id)) return p;
        return null;
    }

    Map<String, Object> problem(long id) {
        for (Map<String, Object> p : problems) if (num(p, "problemId") == id) return p;
        return null;
    }

    Map<String, Object> reply(long id) {
        for (Map<String, Object> r : replies) if (num(r, "replyId") == id) return r;
        return null;
    }

    boolean owns(Map<String, Object> stu, long packageId) {
        for (Map<String, Object> o : list(stu, "packages")) if (num(o, "packageId") == packageId) return true;
        return false;
    }

    void grant(Map<String, Object> stu, long packageId, String source) {
        if (!owns(stu, packageId)) list(stu, "packages").add(m("packageId", packageId, "source", source, "time", now()));
    }

    /** Unpaid orders older than a day are cancelled, as the pay screen's 24 h countdown says. */
    void expireOrders() {
        LocalDateTime limit = LocalDateTime.now().minusDays(1);
        for (Map<String, Object> o : orders)
            if (num(o, "payState") == 0 && LocalDateTime.parse(str(o, "createTime"), DT).isBefore(limit)) o.put("payState", 2L);
    }

    /** Lesson state as the screens read it: 0 live now, 1 not started, 3 finished. */
    static long lessonState(Map<String, Object> l) {
        LocalDateTime n = LocalDateTime.now();
        if (n.isBefore((LocalDateTime) l.get("beginAt"))) return 1;
        if (!n.isAfter((LocalDateTime) l.get("endAt"))) return 0;
        return 3;
    }

    static boolean hasReplay(Map<String, Object> l) {
        return num(l, "lookBack") == 1 && num(l, "parts") > 0 && lessonState(l) == 3;
    }

    String subjectName(Object id) {
        Object v = subjects.get(String.valueOf(id));
        return v == null ? "" : v.toString();
    }

    String provinceName(long id) {
        for (Map<String, Object> p : provinces) if (str(p, "provinceId").equals(String.valueOf(id))) return str(p, "province");
        return "";
    }
}
