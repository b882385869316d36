// Stand-in for the app's backend: Q&A forum (questions, answers, follow-ups) and station messages.
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.okMsg;
import static backend.Store.m;
import static backend.Store.num;
import static backend.Store.parseLong;
import static backend.Store.str;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
final class Forum {
    static final int NO_RIGHT = 403, NOT_FOUND = 404, BAD_INPUT = 400;
    static final String PIC_SEP = "&^#";

    private Forum() {
    }

    static void register(final BackendServer s) {
        final Store db = s.db;
        s.route("api/problem/check/student/validateChatRole", true, r -> {
            for (Map<String, Object> o : Store.list(r.me, "packages")) {
                Map<String, Object> p = db.pkg(num(o, "packageId"));
                if (p != null && !Courses.ended(db, p)) return ok(m());
            }
            return fail(NO_RIGHT, "购买课程后才能使用答疑论坛");
        });
        s.route("api/problem/check/student/getAllProblems", true, r -> ok(problems(db, r, null)));
        s.route("api/problem/check/student/getProblemByStudentId", true, r -> ok(problems(db, r, str(r.me, "stuId"))));
        s.route("api/problem/check/student/publishPro", true, r -> {
            String content = r.p("content");
            if (content.isEmpty() && r.p("pictures").isEmpty()) return fail(BAD_INPUT, "问题内容不能为空");
            if (content.length() > 500) return fail(BAD_INPUT, "问题内容不能超过500字");
            if (db.subjectName(r.p("subjectId")).isEmpty()) return fail(BAD_INPUT, "请选择科目");
            db.problems.add(m("problemId", db.next(), "stuId", r.me.get("stuId"), "subjectId", parseLong(r.p("subjectId")),
                    "content", content, "pictures", r.p("pictures"), "createTime", db.now(),
                    "studentName", r.p("studentName"), "studentPhotoUrl", r.p("studentPhotoUrl")));
            return okMsg("提问成功");
        });
        s.route("api/reply/check/student/getReplyByProId", true, r -> {
            long pid = parseLong(r.p("problemId"));
            if (db.problem(pid) == null) return fail(NOT_FOUND, "问题不存在");
            List<Map<String, Object>> all = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> x : db.replies) if (num(x, "problemId") == pid) all.add(replyOut(r, x));
            return ok(page(r, all));
        });
        s.route("api/reply/check/student/publishReply", true, r -> {
            Map<String, Object> q = db.problem(parseLong(r.p("problemId")));
            if (q == null) return fail(NOT_FOUND, "问题不存在");
            if (r.p("content").isEmpty() && r.p("pictures").isEmpty()) return fail(BAD_INPUT, "回复内容不能为空");
            db.replies.add(reply(db, r, q, r.p("content"), r.p("pictures"), r.p("studentName"), r.p("ownerPhotoUrl"), null));
            return okMsg("回复成功");
        });
        s.route("api/reply/check/student/publishReply2Reply", true, r -> {
            Map<String, Object> info;
            try {
                info = (Map<String, Object>) Json.parse(r.p("replyInfo"));
            } catch (RuntimeException e) {
                return fail(BAD_INPUT, "回复信息格式错误");
            }
            Map<String, Object> q = db.problem(parseLong(str(info, "problemId")));
            if (q == null) return fail(NOT_FOUND, "问题不存在");
            Map<String, Object> src = db.reply(parseLong(str(info, "sourceReplyId")));
            if (src == null || num(src, "problemId") != num(q, "problemId")) return fail(NOT_FOUND, "被回复的内容不存在");
            if (str(info, "content").trim().isEmpty() && str(info, "pictures").isEmpty()) return fail(BAD_INPUT, "回复内容不能为空");
            db.replies.add(reply(db, r, q, str(info, "content").trim(), str(info, "pictures"), str(info, "ownerName"),
                    str(info, "ownerPhotoUrl"), src));
            return okMsg("回复成功");
        });

        s.route("api/stationMessage/getStationMessageList", true, r -> {
            List<Object> out = new ArrayList<Object>();
            for (Map<String, Object> x : visible(db, r))
                out.add(m("stationMessageId", x.get("stationMessageId"), "scheduleId", "", "pushDate", x.get("pushDate"),
                        "pushType", x.get("pushType"), "pushTheme", x.get("pushTheme"), "pushContent", x.get("pushContent"),
                        "pushLink", r.abs(str(x, "pushLink")),
                        "messageStatus", db.readMessages.contains(r.me.get("stuId") + "/" + x.get("stationMessageId")) ? 1L : 0L,
                        "sendDate", x.get("pushDate")));
            return ok(out);
        });
        s.route("api/stationMessage/updateStationMessageStatus", true, r -> {
            List<Object> ids;
            try {
                ids = (List<Object>) Json.parse(r.p("stationMessageId"));
            } catch (RuntimeException e) {
                return fail(BAD_INPUT, "消息id格式错误");
            }
            int n = 0;
            for (Map<String, Object> x : visible(db, r))
                for (Object id : ids)
                    if (String.valueOf(id).equals(str(x, "stationMessageId"))) {
                        db.readMessages.add(r.me.get("stuId") + "/" + x.get("stationMessageId"));
                        n++;
                    }
            return n == 0 ? fail(NOT_FOUND, "消息不存在") : okMsg("已读");
        });
    }

    private static List<Map<String, Object>> visible(Store db, BackendServer.Req r) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> x : db.messages)
            if (str(x, "stuId").isEmpty() || str(x, "stuId").equals(str(r.me, "stuId"))) out.add(x);
        return out;
    }

    private static List<Map<String, Object>> problems(Store db, BackendServer.Req r, String onlyStudent) {
        List<Map<String, Object>> all = new ArrayList<Map<String, Object>>();
        for (int i = db.problems.size() - 1; i >= 0; i--) {
            Map<String, Object> q = db.problems.get(i);
            if (onlyStudent != null && !onlyStudent.equals(str(q, "stuId"))) continue;
            Map<String, Object> st = db.studentById(str(q, "stuId"));
            String name = str(q, "studentName"), photo = str(q, "studentPhotoUrl");
            if (name.isEmpty() && st != null) name = str(st, "stuName").isEmpty() ? str(st, "phone") : str(st, "stuName");
            if (photo.isEmpty() && st != null) photo = str(st, "photoUrl");
            all.add(m("content", q.get("content"), "createTime", q.get("createTime"), "pictures", pics(r, str(q, "pictures")),
                    "problemId", q.get("problemId"), "studentId", q.get("stuId"), "studentName", name, "subjectId", q.get("subjectId"),
                    "subjectName", db.subjectName(q.get("subjectId")), "voice", null, "studentPhotoUrl", r.abs(photo)));
        }
        return page(r, all);
    }

    private static List<Map<String, Object>> page(BackendServer.Req r, List<Map<String, Object>> all) {
        long n = Math.max(1, parseLong(r.p("pageNum")));
        int from = (int) Math.min(all.size(), (n - 1) * 10);
        return new ArrayList<Map<String, Object>>(all.subList(from, Math.min(all.size(), from + 10)));
    }

    private static String pics(BackendServer.Req r, String joined) {
        if (joined.isEmpty()) return "";
        StringBuilder b = new StringBuilder();
        for (String p : joined.split(java.util.regex.Pattern.quote(PIC_SEP))) {
            if (b.length() > 0) b.append(PIC_SEP);
            b.append(r.abs(p));
        }
        return b.toString();
    }

    private static Map<String, Object> reply(Store db, BackendServer.Req r, Map<String, Object> q, String content, String pictures,
                                             String name, String photo, Map<String, Object> src) {
        if (name.isEmpty()) name = str(r.me, "stuName").isEmpty() ? str(r.me, "phone") : str(r.me, "stuName");
        return m("replyId", db.next(), "problemId", q.get("problemId"), "ownerId", r.me.get("stuId"), "ownerName", name,
                "ownerPhotoUrl", photo.isEmpty() ? str(r.me, "photoUrl") : photo, "ownerUserType", 1L, "content", content,
                "pictures", pictures, "createTime", db.now(), "type", src == null ? 1L : 2L,
                "sourceReplyId", src == null ? "" : String.valueOf(src.get("replyId")),
                "sourceOwnerId", src == null ? "" : str(src, "ownerId"), "sourceOwnerName", src == null ? "" : str(src, "ownerName"),
                "sourceOwnerUserType", src == null ? "" : str(src, "ownerUserType"),
                "sourceReplyContent", src == null ? "" : str(src, "content"), "sourceReplyPictures", src == null ? "" : str(src, "pictures"));
    }

    private static Map<String, Object> replyOut(BackendServer.Req r, Map<String, Object> x) {
        return m("content", x.get("content"), "createTime", x.get("createTime"), "ownerId", str(x, "ownerId"),
                "ownerName", str(x, "ownerName"), "ownerPhotoUrl", r.abs(str(x, "ownerPhotoUrl")), "ownerUserType", x.get("ownerUserType"),
                "pictures", pics(r, str(x, "pictures")), "problemId", x.get("problemId"), "replyId", x.get("replyId"),
                "sourceOwnerId", str(x, "sourceOwnerId"), "sourceOwnerName", str(x, "sourceOwnerName"),
                "sourceReplyPictures", pics(r, str(x, "sourceReplyPictures")), "sourceOwnerUserType", str(x, "sourceOwnerUserType"),
                "sourceReplyContent", str(x, "sourceReplyContent"), "sourceReplyId", str(x, "sourceReplyId"),
                "type", x.get("type"), "voice", null);
    }
}
