// Stand-in for the app's backend: course packages, lessons, timetable, live/replay/record URLs,
// handouts, playback marks, viewing logs, chat groups and banners.
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.okMsg;
import static backend.Store.list;
import static backend.Store.m;
import static backend.Store.num;
import static backend.Store.parseLong;
import static backend.Store.str;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

final class Courses {
    static final int NOT_BOUGHT = 403, NOT_FOUND = 404, ENDED = 410;

    private Courses() {
    }

    static void register(final BackendServer s) {
        final Store db = s.db;
        s.route("app/package/getPackages", false, r -> ok(page(r, find(db, r, "normal", false), 10)));
        s.route("api/package/getTopPackages", false, r -> ok(page(r, find(db, r, "normal", true), 0)));
        s.route("app/package/getPartnerPackages", false, r -> ok(page(r, find(db, r, "partner", false), 10)));
        s.route("app/package/getCompetitionsPackages", false, r -> {
            long size = parseLong(r.p("pageSize"));
            return ok(page(r, find(db, r, "competition", false), (int) (size > 0 ? size : 9)));
        });
        s.route("api/package/getPackageByPId", false, r -> {
            Map<String, Object> p = db.pkg(parseLong(r.p("packageId")));
            return p == null ? fail(NOT_FOUND, "课程不存在") : ok(pkgOut(db, r, p));
        });
        s.route("api/course/getCourseByPackageId", false, r -> {
            Map<String, Object> p = db.pkg(parseLong(r.p("packageId")));
            return p == null ? fail(NOT_FOUND, "课程不存在") : ok(lessonsOut(r, list(p, "lessons")));
        });
        s.route("api/record/getRecordByPId", false, r -> {
            Map<String, Object> p = db.pkg(parseLong(r.p("packageId")));
            if (p == null) return fail(NOT_FOUND, "课程不存在");
            List<Object> out = new ArrayList<Object>();
            for (Map<String, Object> c : list(p, "chapters")) {
                List<Object> recs = new ArrayList<Object>();
                for (Map<String, Object> x : list(c, "records"))
                    recs.add(m("recordId", x.get("recordId"), "recordName", x.get("recordName"), "recordUrl", ""));
                out.add(m("chapterId", c.get("chapterId"), "chapterName", c.get("chapterName"), "packageId", p.get("id"), "records", recs));
            }
            return ok(out);
        });
        s.route("api/record/check/getRecordUrlById", true, r -> {
            Map<String, Object> x = db.records.get(parseLong(r.p("recordId")));
            if (x == null) return fail(NOT_FOUND, "录播课程不存在");
            if (!db.owns(r.me, num(x, "packageId"))) return fail(NOT_BOUGHT, "请先购买课程");
            return ok(r.base + "video/record" + x.get("recordId") + ".mp4");
        });
        s.route("api/package/check/getStudentPackages", true, r -> {
            boolean expired = "1".equals(r.p("deleted"));
            List<Object> out = new ArrayList<Object>();
            for (Map<String, Object> o : list(r.me, "packages")) {
                Map<String, Object> p = db.pkg(num(o, "packageId"));
                if (p != null && ended(db, p) == expired) out.add(pkgOut(db, r, p));
            }
            return ok(out);
        });
        s.route("api/package/check/getStudentCourseByPId", true, r -> {
            Map<String, Object> p = db.pkg(parseLong(r.p("packageId")));
            if (p == null) return fail(NOT_FOUND, "课程不存在");
            if (!db.owns(r.me, num(p, "id"))) return fail(NOT_BOUGHT, "您还未购买该课程");
            return ok(lessonsOut(r, list(p, "lessons")));
        });
        s.route("api/course/check/getPullUrlById", true, r -> {
            Map<String, Object> l = db.lessons.get(parseLong(r.p("courseId")));
            Object denied = access(db, r, l);
            if (denied != null) return denied;
            if (Store.lessonState(l) == 3) return fail(ENDED, "直播已结束，请观看回放");
            String id = "course" + l.get("id");
            String hostPort = r.base.substring("http://".length(), r.base.length() - 1);
            return ok(m("courseId", l.get("id"), "hlsPullUrl", r.base + "live/" + id + ".m3u8",
                    "httpPullUrl", r.base + "live/" + id + ".flv", "pushUrl", "rtmp://" + hostPort + "/push/" + id,
                    "rtmpPullUrl", "rtmp://" + hostPort + "/live/" + id,
                    "chatGroupId", str(db.pkg(num(l, "packageId")), "chatGroupId")));
        });
        s.route("api/course/check/getLookBackUrl", true, r -> {
            Map<String, Object> l = db.lessons.get(parseLong(r.p("courseId")));
            Object denied = access(db, r, l);
            if (denied != null) return denied;
            if (!Store.hasReplay(l)) return fail(NOT_FOUND, "该课程暂无回放");
            List<Object> parts = new ArrayList<Object>();
            for (int i = 1; i <= num(l, "parts"); i++)
                parts.add(m("courseId", l.get("id"), "coursePartUrl", partUrl(r, l, i), "isSelect", false));
            return ok(parts);
        });
        s.route("api/courseWare/check/getWareListById", true, r -> {
            Map<String, Object> l = db.lessons.get(parseLong(r.p("courseId")));
            Object denied = access(db, r, l);
            if (denied != null) return denied;
            List<Object> out = new ArrayList<Object>();
            for (Map<String, Object> h : list(l, "handouts"))
                out.add(m("fileName", h.get("fileName"), "fileUrl", r.base + "files/" + h.get("file")));
            return ok(out);
        });
        s.route("app/course/check/getStudentPlanMonth", true, r -> {
            long plus = r.p("plusParam").matches("-?\\d{1,4}") ? Long.parseLong(r.p("plusParam")) : 0;
            LocalDate first = LocalDate.now().withDayOfMonth(1).plusMonths(plus);
            return ok(new ArrayList<String>(planDates(db, r.me, first, first.plusMonths(1).minusDays(1))));
        });
        s.route("app/course/check/getStudentPlanWeek", true, r -> {
            LocalDate mon = LocalDate.now().with(DayOfWeek.MONDAY);
            return ok(m("data", new ArrayList<String>(planDates(db, r.me, mon, mon.plusDays(6))), "timeStamp", System.currentTimeMillis()));
        });
        s.route("app/course/check/getStudentPlanByDate", true, r -> {
            LocalDate d;
            try {
                d = LocalDate.parse(r.p("currentDate"), Store.DATE);
            } catch (RuntimeException e) {
                return fail(Accounts.BAD_INPUT, "日期格式应为yyyy-MM-dd");
            }
            List<Object> out = new ArrayList<Object>();
            for (Map<String, Object> l : leaves(db, r.me)) {
                if (!((LocalDateTime) l.get("beginAt")).toLocalDate().equals(d)) continue;
                Map<String, Object> p = db.pkg(num(l, "packageId"));
                Map<String, Object> parent = db.lessons.get(num(l, "parentId"));
                out.add(m("beginTime", begin(l), "courseId", l.get("id"), "courseName", l.get("courseName"), "endTime", end(l),
                        "lookBackState", Store.hasReplay(l) ? 1L : 0L, "lookBackUrl", Store.hasReplay(l) ? partUrl(r, l, 1) : "",
                        "packageName", p.get("packageName"), "state", Store.lessonState(l), "chatGroupId", p.get("chatGroupId"),
                        "packageId", p.get("id"), "parentCourseName", parent == null ? "" : parent.get("courseName"),
                        "coursewareState", list(l, "handouts").isEmpty() ? 0L : 1L));
            }
            return ok(out);
        });

        s.route("api/course/remark/addCourseRemark", true, r -> {
            Map<String, Object> l = db.lessons.get(parseLong(r.p("courseId")));
            Object denied = access(db, r, l);
            if (denied != null) return denied;
            if (parseLong(r.p("timeRemark")) < 0 || r.p("videoUrl").isEmpty()) return fail(Accounts.BAD_INPUT, "标记信息不完整");
            db.marks.add(m("logId", String.valueOf(db.next()), "stuId", r.me.get("stuId"), "packageId", l.get("packageId"),
                    "courseId", l.get("id"), "timeRemark", r.p("timeRemark"), "videoUrl", r.p("videoUrl"),
                    "imgUrl", r.p("imgUrl"), "createTime", db.now()));
            return okMsg("标记成功");
        });
        s.route("api/course/remark/findRemarkByPackageId", true, r -> {
            long pid = parseLong(r.p("packageId"));
            List<Object> out = new ArrayList<Object>();
            for (Map<String, Object> l : db.lessons.values()) {
                if (num(l, "packageId") != pid) continue;
                int n = myMarks(db, r, pid, num(l, "id")).size();
                if (n > 0) out.add(m("courseId", l.get("id"), "courseName", l.get("courseName"), "beginTime", begin(l),
                        "endTime", end(l), "remarkCount", (long) n));
            }
            return ok(out);
        });
        s.route("api/course/remark/findRemark", true, r -> {
            List<Object> out = new ArrayList<Object>();
            for (Map<String, Object> k : myMarks(db, r, parseLong(r.p("packageId")), parseLong(r.p("courseId"))))
                out.add(m("logId", str(k, "logId"), "imgUrl", r.abs(str(k, "imgUrl")), "timeRemark", str(k, "timeRemark"),
                        "courseId", str(k, "courseId"), "videoUrl", r.abs(str(k, "videoUrl")), "createTime", k.get("createTime")));
            return ok(out);
        });
        s.route("api/course/remark/deleteCourseRemark", true, r -> {
            int n = 0;
            for (String id : r.p("logIds").split(","))
                for (int i = db.marks.size() - 1; i >= 0; i--) {
                    Map<String, Object> k = db.marks.get(i);
                    if (str(k, "logId").equals(id.trim()) && str(k, "stuId").equals(str(r.me, "stuId"))) {
                        db.marks.remove(i);
                        n++;
                    }
                }
            return n == 0 ? fail(NOT_FOUND, "标记不存在") : okMsg("删除成功");
        });
        s.route("api/course/check/addViewLog", true, r -> {
            if (db.lessons.get(parseLong(r.p("courseId"))) == null) return fail(NOT_FOUND, "课程不存在");
            db.viewLogs.add(m("kind", "view", "stuId", r.me.get("stuId"), "viewType", r.p("viewType"), "packageId", r.p("packageId"),
                    "courseId", r.p("courseId"), "timeLong", r.p("timeLong"), "causeReason", r.p("causeReason"), "time", db.now()));
            return okMsg("记录成功");
        });
        s.route("api/course/addViewErrorLog", false, r -> {
            db.viewLogs.add(m("kind", "error", "phone", r.p("phone"), "viewType", r.p("viewType"), "viewUrl", r.p("viewUrl"),
                    "errorCode", r.p("errorCode"), "errorMsg", r.p("errorMsg"), "netBandWidth", r.p("netBandWidth"), "time", db.now()));
            return okMsg("记录成功");
        });
        s.route("api/im/addUser2Group", true, r -> {
            for (Map<String, Object> p : db.packages)
                if (str(p, "chatGroupId").equals(r.p("chatGroupId"))) {
                    db.groupJoins.add(m("stuId", r.me.get("stuId"), "chatGroupId", r.p("chatGroupId"), "time", db.now()));
                    return okMsg("加入群组成功");
                }
            return fail(NOT_FOUND, "群组不存在");
        });
        s.route("api/banner/banner", false, r -> {
            List<Object> out = new ArrayList<Object>();
            for (Map<String, Object> b : db.banners)
                if (r.p("type").isEmpty() || r.p("type").equals(str(b, "type")))
                    out.add(m("bannerLinkUrl", r.abs(str(b, "bannerLinkUrl")), "bannerPicUrl", r.abs(str(b, "bannerPicUrl"))));
            return ok(out);
        });
    }

    // ---- helpers ---------------------------------------------------------------------------

    static boolean ended(Store db, Map<String, Object> p) {
        return LocalDate.parse(str(p, "endDate"), Store.DATE).isBefore(LocalDate.now());
    }

    /** Not found, or neither bought nor free: the answer to send; null when the student may use the lesson. */
    private static Object access(Store db, BackendServer.Req r, Map<String, Object> l) {
        if (l == null) return fail(NOT_FOUND, "课程不存在");
        if (num(l, "free") != 1 && !db.owns(r.me, num(l, "packageId"))) return fail(NOT_BOUGHT, "请先购买课程");
        return null;
    }

    private static List<Map<String, Object>> find(Store db, BackendServer.Req r, String kind, boolean top) {
        long grade = parseLong(r.p("gradeId")), subject = parseLong(r.p("subjectId")), province = parseLong(r.p("provinceId"));
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> p : db.packages) {
            if (!kind.equals(str(p, "kind")) || (top && !Boolean.TRUE.equals(p.get("top")))) continue;
            if (grade > 0 && num(p, "gradeId") != grade) continue;
            if (subject > 0 && num(p, "subjectId") != subject) continue;
            if (province > 0 && num(p, "provinceId") != 0 && num(p, "provinceId") != province) continue;
            out.add(pkgOut(db, r, p));
        }
        return out;
    }

    /** One page (pageNum from 1) of the list; size 0 = the whole list. */
    private static List<Map<String, Object>> page(BackendServer.Req r, List<Map<String, Object>> all, int size) {
        if (size <= 0) return all;
        long n = Math.max(1, parseLong(r.p("pageNum")));
        int from = (int) Math.min(all.size(), (n - 1) * size);
        return new ArrayList<Map<String, Object>>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static Map<String, Object> pkgOut(Store db, BackendServer.Req r, Map<String, Object> p) {
        List<Object> teachers = new ArrayList<Object>();
        for (Object id : p.get("teachers") instanceof List ? (List<?>) p.get("teachers") : new ArrayList<Object>()) {
            Map<String, Object> t = db.teachers.get(((Number) id).longValue());
            teachers.add(m("teacherIntroduce", t.get("teacherIntroduce"), "teacherName", t.get("teacherName"),
                    "teacherPhoto", r.abs(str(t, "teacherPhoto"))));
        }
        return m("id", p.get("id"), "packageName", p.get("packageName"), "beginDate", p.get("beginDate"), "endDate", p.get("endDate"),
                "countCourse", (long) list(p, "lessons").size(), "originalPrice", p.get("originalPrice"), "price", p.get("price"),
                "priceState", p.get("priceState"), "overState", ended(db, p) ? 1L : 0L, "packageDetail", r.abs(str(p, "packageDetail")),
                "packageService", p.get("packageService"), "chatGroupId", p.get("chatGroupId"), "subjectId", p.get("subjectId"),
                "subjectName", db.subjectName(p.get("subjectId")), "gradeId", p.get("gradeId"),
                "gradeName", str(db.grades, String.valueOf(p.get("gradeId"))), "provinceId", p.get("provinceId"),
                "province", db.provinceName(num(p, "provinceId")), "state", 1L, "teacherList", teachers);
    }

    static String begin(Map<String, Object> l) {
        return Store.DT.format((LocalDateTime) l.get("beginAt"));
    }

    static String end(Map<String, Object> l) {
        return Store.DT.format((LocalDateTime) l.get("endAt"));
    }

    private static String partUrl(BackendServer.Req r, Map<String, Object> l, int part) {
        return r.base + "video/course" + l.get("id") + "_" + part + ".mp4";
    }

    private static List<Object> lessonsOut(BackendServer.Req r, List<Map<String, Object>> ls) {
        List<Object> out = new ArrayList<Object>();
        for (Map<String, Object> l : ls) {
            boolean replay = Store.hasReplay(l);
            List<Map<String, Object>> hs = list(l, "handouts");
            out.add(m("id", l.get("id"), "courseName", l.get("courseName"), "beginTime", begin(l), "endTime", end(l),
                    "free", l.get("free"), "packageId", l.get("packageId"), "state", Store.lessonState(l),
                    "lookBackState", replay ? 1L : 0L, "lookBackUrl", replay ? partUrl(r, l, 1) : "",
                    "courseWareUrl", hs.isEmpty() ? "" : r.base + "files/" + hs.get(0).get("file"),
                    "coursewareState", hs.isEmpty() ? 0L : 1L, "courseNum", 0L, "num", 0L, "lunched", true,
                    "childrenList", lessonsOut(r, list(l, "children"))));
        }
        return out;
    }

    /** Lessons without sub-lessons, of the packages the student has, by start time. */
    private static List<Map<String, Object>> leaves(Store db, Map<String, Object> stu) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> l : db.lessons.values())
            if (list(l, "children").isEmpty() && db.owns(stu, num(l, "packageId"))) out.add(l);
        out.sort(new Comparator<Map<String, Object>>() {
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return ((LocalDateTime) a.get("beginAt")).compareTo((LocalDateTime) b.get("beginAt"));
            }
        });
        return out;
    }

    private static TreeSet<String> planDates(Store db, Map<String, Object> stu, LocalDate from, LocalDate to) {
        TreeSet<String> days = new TreeSet<String>();
        for (Map<String, Object> l : leaves(db, stu)) {
            LocalDate d = ((LocalDateTime) l.get("beginAt")).toLocalDate();
            if (!d.isBefore(from) && !d.isAfter(to)) days.add(Store.DATE.format(d));
        }
        return days;
    }

    private static List<Map<String, Object>> myMarks(Store db, BackendServer.Req r, long packageId, long courseId) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> k : db.marks)
            if (str(k, "stuId").equals(str(r.me, "stuId")) && num(k, "packageId") == packageId && num(k, "courseId") == courseId)
                out.add(k);
        return out;
    }
}
