// Stand-in for the app's backend: the test-paper service under "sbt-frontdesk/" (paper list, start
// check, questions, submission with marking, results).
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.okMsg;
import static backend.Store.list;
import static backend.Store.m;
import static backend.Store.num;
import static backend.Store.parseLong;
import static backend.Store.str;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

@SuppressWarnings("unchecked")
final class Papers {
    static final String P = "sbt-frontdesk/";
    static final int BAD_INPUT = 400, NO_RIGHT = 403, NOT_FOUND = 404, CONFLICT = 409, NOT_OPEN = 410;
    /** Record states: 0 started, 1 submitted and waiting for marking, 2 marked. */
    static final long STARTED = 0, SUBMITTED = 1, MARKED = 2;

    private Papers() {
    }

    static void register(final BackendServer s) {
        final Store db = s.db;
        s.route(P + "testPaper/selectTestPaperListByStudentPhone", true, r -> {
            Map<String, List<Object>> groups = new LinkedHashMap<String, List<Object>>();
            for (Map<String, Object> p : db.papers) {
                if (!mayUse(db, r, p) || (!r.p("packageId").isEmpty() && !r.p("packageId").equals(str(p, "packageId")))) continue;
                Map<String, Object> rec = db.testRecords.get(key(r.me, p));
                long st = rec == null ? 0 : num(rec, "state");
                if (!groups.containsKey(str(p, "classTypeName"))) groups.put(str(p, "classTypeName"), new ArrayList<Object>());
                groups.get(str(p, "classTypeName")).add(m("paperId", p.get("paperId"), "paperName", p.get("paperName"),
                        "examOpenTimeString", p.get("examOpenTime"), "testState", String.valueOf(st), "subjectId", p.get("subjectId"),
                        "testDuration", p.get("testDuration"), "packageId", p.get("packageId")));
            }
            List<Object> out = new ArrayList<Object>();
            for (Map.Entry<String, List<Object>> e : groups.entrySet()) out.add(m("classTypeName", e.getKey(), "testPaperVos", e.getValue()));
            return ok(out);
        });
        s.route(P + "testPaper/testPaperStartState", true, r -> {
            Map<String, Object> p = db.paper(r.p("paperId"));
            Object refused = refuse(db, r, p);
            if (refused != null) return refused;
            Map<String, Object> rec = db.testRecords.get(key(r.me, p));
            if (rec != null && num(rec, "state") >= SUBMITTED) return fail(CONFLICT, "您已交卷");
            if (rec == null) db.testRecords.put(key(r.me, p), m("stuId", r.me.get("stuId"), "paperId", p.get("paperId"),
                    "state", STARTED, "startTime", db.now()));
            return okMsg("可以开始考试");
        });
        s.route(P + "testPaper/studentTestRecordState", true, r -> {
            Map<String, Object> p = db.paper(r.p("paperId"));
            if (p == null || !mayUse(db, r, p)) return fail(NOT_FOUND, "试卷不存在");
            Map<String, Object> rec = db.testRecords.get(key(r.me, p));
            return ok(m("testRecordState", rec == null ? 0L : num(rec, "state")));
        });
        s.route(P + "questionDetail/selectQuestionListByPaperId", true, r -> {
            Map<String, Object> p = db.paper(r.p("paperId"));
            Object refused = refuse(db, r, p);
            return refused != null ? refused : ok(questions(r, p, null));
        });
        s.route(P + "student/submitTestPaper", true, r -> {
            Map<String, Object> vo;
            try {
                vo = (Map<String, Object>) Json.parse(r.p("submitTestPaperVo"));
            } catch (RuntimeException e) {
                return fail(BAD_INPUT, "答卷格式错误");
            }
            Map<String, Object> p = db.paper(str(vo, "paperId"));
            Object refused = refuse(db, r, p);
            if (refused != null) return refused;
            if (!str(vo, "studentPhone").isEmpty() && !str(vo, "studentPhone").equals(str(r.me, "phone")))
                return fail(BAD_INPUT, "答卷与当前账号不符");
            Map<String, Object> rec = db.testRecords.get(key(r.me, p));
            if (rec != null && num(rec, "state") >= SUBMITTED) return fail(CONFLICT, "试卷已提交，不能重复提交");
            Map<String, Object> answers = new LinkedHashMap<String, Object>();
            Object given = vo.get("recordVoList");
            if (given instanceof List)
                for (Object o : (List<Object>) given)
                    if (o instanceof Map) answers.put(str((Map<String, Object>) o, "questionId"), str((Map<String, Object>) o, "studentAnswer"));
            Map<String, Object> scores = new LinkedHashMap<String, Object>();
            boolean subjective = false;
            for (Map<String, Object> q : list(p, "questions")) {
                String id = str(q, "questionId"), a = str(answers, id);
                if (num(q, "questionType") == 1) {
                    answers.put(id, norm(a));
                    scores.put(id, choiceScore(q, norm(a)));
                } else {
                    subjective = true;
                    answers.put(id, a);
                }
            }
            rec = m("stuId", r.me.get("stuId"), "paperId", p.get("paperId"), "state", subjective ? SUBMITTED : MARKED,
                    "spendTime", String.valueOf(Math.max(0, parseLong(str(vo, "spendTime")))), "answers", answers, "scores", scores,
                    "submitTime", db.now());
            total(p, rec);
            db.testRecords.put(key(r.me, p), rec);
            return okMsg("提交成功");
        });
        s.route(P + "student/viewResults", true, r -> {
            Map<String, Object> p = db.paper(r.p("paperId"));
            if (p == null || !mayUse(db, r, p)) return fail(NOT_FOUND, "试卷不存在");
            Map<String, Object> rec = db.testRecords.get(key(r.me, p));
            if (rec == null || num(rec, "state") != MARKED) return fail(CONFLICT, "试卷尚未阅卷");
            return ok(m("paperName", p.get("paperName"), "studentAnswers", Json.write(rec.get("answers")),
                    "studentScore", str(rec, "score"), "spendTime", str(rec, "spendTime"), "questionAndAnswerVoList", questions(r, p, rec)));
        });
    }

    /** The marking hook: subjective answers get min(score, full) points, or 0 when left empty. */
    static boolean mark(Store db, Map<String, Object> stu, String paperId, int score) {
        Map<String, Object> p = db.paper(paperId);
        Map<String, Object> rec = p == null ? null : db.testRecords.get(key(stu, p));
        if (rec == null || num(rec, "state") != SUBMITTED) return false;
        Map<String, Object> answers = (Map<String, Object>) rec.get("answers"), scores = (Map<String, Object>) rec.get("scores");
        for (Map<String, Object> q : list(p, "questions"))
            if (num(q, "questionType") != 1) {
                String id = str(q, "questionId");
                scores.put(id, str(answers, id).isEmpty() ? 0L : Math.max(0, Math.min(score, num(q, "questionScore"))));
            }
        rec.put("state", MARKED);
        total(p, rec);
        return true;
    }

    private static void total(Map<String, Object> p, Map<String, Object> rec) {
        long sum = 0;
        for (Object v : ((Map<String, Object>) rec.get("scores")).values()) sum += ((Number) v).longValue();
        rec.put("score", String.valueOf(sum));
    }

    private static String key(Map<String, Object> stu, Map<String, Object> p) {
        return stu.get("stuId") + "/" + p.get("paperId");
    }

    private static boolean mayUse(Store db, BackendServer.Req r, Map<String, Object> p) {
        return num(p, "packageId") == 0 || db.owns(r.me, num(p, "packageId"));
    }

    /** Missing, not the student's, or not open yet: the refusal; null when the paper may be taken. */
    private static Object refuse(Store db, BackendServer.Req r, Map<String, Object> p) {
        if (p == null) return fail(NOT_FOUND, "试卷不存在");
        if (!mayUse(db, r, p)) return fail(NO_RIGHT, "您没有参加该考试的权限");
        if (LocalDateTime.now().isBefore(LocalDateTime.parse(str(p, "examOpenTime"), Store.DT)))
            return fail(NOT_OPEN, "考试尚未开始，开放时间：" + p.get("examOpenTime"));
        return null;
    }

    /** Sorted, upper-case, de-duplicated option letters ("ca" -> "AC"). */
    private static String norm(String a) {
        TreeSet<Character> set = new TreeSet<Character>();
        for (char c : a.toUpperCase().toCharArray()) if (c >= 'A' && c <= 'Z') set.add(c);
        StringBuilder b = new StringBuilder();
        for (char c : set) b.append(c);
        return b.toString();
    }

    /** Full points when right, half (rounded down) when a correct subset, else 0. */
    private static long choiceScore(Map<String, Object> q, String a) {
        String right = norm(str(q, "questionAnswer"));
        long full = num(q, "questionScore");
        if (a.equals(right)) return full;
        if (a.isEmpty()) return 0;
        for (char c : a.toCharArray()) if (right.indexOf(c) < 0) return 0;
        return full / 2;
    }

    private static List<Object> questions(BackendServer.Req r, Map<String, Object> p, Map<String, Object> rec) {
        List<Object> out = new ArrayList<Object>();
        int sort = 1;
        for (Map<String, Object> q : list(p, "questions")) {
            Map<String, Object> o = m("questionId", q.get("questionId"), "questionSort", (long) sort++, "questionType", q.get("questionType"),
                    "itemType", q.get("questionType"), "questionContent", r.base + "img/question_" + q.get("questionId") + ".png",
                    "optionCount", q.get("optionCount"), "questionScore", q.get("questionScore"));
            if (rec != null) {
                String id = str(q, "questionId");
                o.put("questionAnswer", q.get("questionAnswer"));
                o.put("studentAnswer", str((Map<String, Object>) rec.get("answers"), id));
                o.put("studentScore", String.valueOf(((Map<String, Object>) rec.get("scores")).get(id)));
            }
            out.add(o);
        }
        return out;
    }
}
