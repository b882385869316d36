// Stand-in for the app's backend: accounts (captcha, SMS codes, login, register, passwords, profile,
// avatar upload), provinces and the app-version record.
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.okMsg;
import static backend.Store.m;
import static backend.Store.str;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Accounts {
    static final int ACCOUNT_EXISTS = 105, BAD_CODE = 106, WRONG_PASSWORD = 107, NO_ACCOUNT = 108,
            BAD_CAPTCHA = 109, WRONG_OLD_PASSWORD = 111, NO_PASSWORD = 122, BAD_INPUT = 400;
    private static final SecureRandom RND = new SecureRandom();
    static final String CAPTCHA_CHARS = "ABCDEFGHJKMNPQRSTUVWXYZ23456789";

    private Accounts() {
    }

    static void register(final BackendServer s) {
        final Store db = s.db;
        s.route("image-verifycode", false, r -> {
            String key = UUID.randomUUID().toString();
            StringBuilder a = new StringBuilder();
            for (int i = 0; i < 4; i++) a.append(CAPTCHA_CHARS.charAt(RND.nextInt(CAPTCHA_CHARS.length())));
            db.captchas.put(key, a.toString());
            return ok(m("image", r.base + "image-verifycode/" + key + ".png", "key", key));
        });
        s.route("api/sendVerifyCodeNew", false, r -> sendCode(db, r, true, "register"));
        s.route("api/sendLoginVerifyCodeNew", false, r -> sendCode(db, r, true, "login"));
        s.route("api/sendVerifyCodeTempNew", false, r -> sendCode(db, r, true, "reset"));
        s.route("api/sendVerifyCodeTemp", false, r -> sendCode(db, r, false, "reset"));

        s.route("api/student/stuLogin", false, r -> {
            Map<String, Object> st = db.studentByPhone(r.p("phone"));
            if (st == null) return fail(NO_ACCOUNT, "该手机号未注册");
            if (str(st, "password").isEmpty()) return fail(NO_PASSWORD, "您还未设置密码");
            if (!str(st, "password").equals(r.p("pwd"))) return fail(WRONG_PASSWORD, "手机号或密码错误");
            return loggedIn(r, st);
        });
        s.route("api/student/code/stuLogin", false, r -> {
            String phone = r.p("phone");
            if (!useCode(db, phone, "login", r.p("verifyCode"))) return fail(BAD_CODE, "验证码错误或已失效");
            Map<String, Object> st = db.studentByPhone(phone);
            if (st == null) st = newStudent(db, phone, "");
            return loggedIn(r, st);
        });
        s.route("api/student/stuSignUp", false, r -> {
            String phone = r.p("phone"), pwd = r.p("pwd");
            if (db.studentByPhone(phone) != null) return fail(ACCOUNT_EXISTS, "该手机号已注册");
            if (!pwdOk(pwd)) return fail(BAD_INPUT, "登录密码由6-18字母、数字组成");
            if (!useCode(db, phone, "register", r.p("verifyCode"))) return fail(BAD_CODE, "验证码错误或已失效");
            return loggedIn(r, newStudent(db, phone, pwd));
        });
        s.route("api/student/forgetPwd", false, r -> {
            Map<String, Object> st = db.studentByPhone(r.p("phone"));
            if (st == null) return fail(NO_ACCOUNT, "该手机号未注册");
            if (!pwdOk(r.p("pwd"))) return fail(BAD_INPUT, "登录密码由6-18字母、数字组成");
            if (!useCode(db, r.p("phone"), "reset", r.p("verifyCode"))) return fail(BAD_CODE, "验证码错误或已失效");
            st.put("password", r.p("pwd"));
            return okMsg("设置密码成功");
        });
        s.route("api/student/setPWD", false, r -> {
            Map<String, Object> st = db.studentByPhone(r.p("phone"));
            if (st == null) return fail(NO_ACCOUNT, "该手机号未注册");
            if (!r.p("pwd1").equals(r.p("pwd2"))) return fail(BAD_INPUT, "两次输入的密码不一致");
            if (!pwdOk(r.p("pwd1"))) return fail(BAD_INPUT, "登录密码由6-18字母、数字组成");
            if (!useCode(db, r.p("phone"), "reset", r.p("verifyCode"))) return fail(BAD_CODE, "验证码错误或已失效");
            st.put("password", r.p("pwd1"));
            return okMsg("设置密码成功");
        });
        s.route("api/student/changPWD", true, r -> {
            if (!str(r.me, "password").equals(r.p("pwdOld"))) return fail(WRONG_OLD_PASSWORD, "原密码错误");
            if (!r.p("pwd1").equals(r.p("pwd2"))) return fail(BAD_INPUT, "两次输入新密码不一致");
            if (!pwdOk(r.p("pwd1"))) return fail(BAD_INPUT, "密码由6-18字母、数字组成");
            r.me.put("password", r.p("pwd1"));
            r.me.remove("token");
            return okMsg("密码修改成功，请重新登录");
        });
        s.route("api/student/check/getStudentInfo", true, r -> ok(studentOut(r, r.me)));
        s.route("api/student/check/updateStuInfo", true, r -> {
            String[] keys = {"stuName", "school", "grade", "province", "birthdayTime", "photoUrl"};
            int n = 0;
            for (String k : keys) {
                if (!r.p.containsKey(k)) continue;
                String v = r.p(k);
                if (v.isEmpty()) return fail(BAD_INPUT, "信息不能为空");
                if (k.equals("grade") && !db.grades.containsKey(v)) return fail(BAD_INPUT, "年级不存在");
                if (k.equals("birthdayTime")) {
                    try {
                        if (LocalDate.parse(v, Store.DATE).isAfter(LocalDate.now())) return fail(BAD_INPUT, "生日不能晚于今天");
                    } catch (RuntimeException e) {
                        return fail(BAD_INPUT, "生日格式应为yyyy-MM-dd");
                    }
                }
                if (k.equals("stuName") && v.length() > 20) return fail(BAD_INPUT, "姓名不能超过20个字");
                n++;
            }
            if (n == 0) return fail(BAD_INPUT, "没有要修改的信息");
            for (String k : keys) if (r.p.containsKey(k)) r.me.put(k, r.p(k));
            return okMsg("修改成功");
        });
        s.route("api/check/uploadImg", true, r -> {
            if (r.files.isEmpty()) return fail(BAD_INPUT, "没有上传文件");
            List<String> urls = new ArrayList<String>();
            for (byte[] b : r.files.values()) {
                String key = "upload/avatar/" + str(r.me, "stuId") + "_" + db.next() + ".jpg";
                db.objects.put(key, b);
                urls.add(r.base + key);
            }
            return ok(urls);
        });
        s.route("api/province/allProvince", false, r -> ok(db.provinces));
        s.route("app/version/currentVersion", false, r -> {
            Map<String, Object> v = db.version;
            return ok(m("downLoadUrl", r.base + "download/app-release.apk", "updateType", v.get("updateType"),
                    "versionCode", v.get("versionCode"), "versionNote", v.get("versionNote"), "versionNum", v.get("versionNum")));
        });
    }

    static boolean phoneOk(String p) {
        return p.matches("^1[3-9]\\d{9}$");
    }

    static boolean pwdOk(String p) {
        return p.length() >= 6 && p.length() <= 18;
    }

    /** Issues a 6-digit code for the phone after the captcha (when asked for) and the account checks. */
    private static Object sendCode(Store db, BackendServer.Req r, boolean captcha, String purpose) {
        String phone = r.p("phone");
        if (!phoneOk(phone)) return fail(BAD_INPUT, "请输入11位的手机号码");
        if (captcha) {
            String answer = db.captchas.remove(r.p("key"));
            if (answer == null || !answer.equalsIgnoreCase(r.p("imageVerifyCode"))) return fail(BAD_CAPTCHA, "图形验证码错误");
        }
        boolean exists = db.studentByPhone(phone) != null;
        if (purpose.equals("register") && exists) return fail(ACCOUNT_EXISTS, "该手机号已注册");
        if (purpose.equals("reset") && !exists) return fail(NO_ACCOUNT, "该手机号未注册");
        String code = String.format("%06d", RND.nextInt(1000000));
        List<Map<String, Object>> l = db.smsCodes.get(phone);
        if (l == null) db.smsCodes.put(phone, l = new ArrayList<Map<String, Object>>());
        l.add(m("code", code, "purpose", purpose, "at", LocalDateTime.now(), "used", false));
        return okMsg("验证码已发送");
    }

    /** True (and the code spent) when it is the newest unused code of that purpose, under 5 minutes old. */
    private static boolean useCode(Store db, String phone, String purpose, String code) {
        List<Map<String, Object>> l = db.smsCodes.get(phone);
        if (l == null || code.isEmpty()) return false;
        for (int i = l.size() - 1; i >= 0; i--) {
            Map<String, Object> c = l.get(i);
            if (!purpose.equals(c.get("purpose")) || Boolean.TRUE.equals(c.get("used"))) continue;
            if (((LocalDateTime) c.get("at")).isBefore(LocalDateTime.now().minusMinutes(5)) || !code.equals(c.get("code"))) return false;
            c.put("used", true);
            return true;
        }
        return false;
    }

    private static Map<String, Object> newStudent(Store db, String phone, String pwd) {
        Map<String, Object> st = m("stuId", String.valueOf(db.next()), "phone", phone, "password", pwd, "stuName", "",
                "school", "", "grade", "", "province", "", "birthdayTime", "", "photoUrl", "", "createTime", db.now(),
                "packages", new ArrayList<Map<String, Object>>());
        db.students.add(st);
        return st;
    }

    /** A new token replaces the old one, so a session elsewhere gets the forced-logout status. */
    private static Object loggedIn(BackendServer.Req r, Map<String, Object> st) {
        String token = UUID.randomUUID().toString().replace("-", "");
        st.put("token", token);
        return ok(m("student", studentOut(r, st), "token", token));
    }

    static Map<String, Object> studentOut(BackendServer.Req r, Map<String, Object> st) {
        return m("area", "", "birthdayTime", str(st, "birthdayTime"), "city", "", "createTime", str(st, "createTime"),
                "grade", str(st, "grade"), "loginPwd", null, "phone", str(st, "phone"), "photoUrl", r.abs(str(st, "photoUrl")),
                "province", str(st, "province"), "pwdState", str(st, "password").isEmpty() ? 0L : 1L,
                "school", str(st, "school"), "state", 1L, "stuId", str(st, "stuId"), "stuName", str(st, "stuName"));
    }
}
