// Stand-in for the app's backend: orders, coupons, payment requests (always left unpaid until a
// test marks the order paid), and redeem codes.
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.okMsg;
import static backend.Store.list;
import static backend.Store.m;
import static backend.Store.num;
import static backend.Store.parseLong;
import static backend.Store.str;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@SuppressWarnings("unchecked")
final class Shop {
    static final int CREATED = 118, BOUGHT = 201, NOT_PAID = 202, PENDING_ORDER = -1, NOT_FOUND = 404, CONFLICT = 409,
            EXPIRED = 410;

    private Shop() {
    }

    static void register(final BackendServer s) {
        final Store db = s.db;
        s.route("api/order/hasBuyCourse", false, r -> {
            Map<String, Object> me = db.studentByToken(r.h("token"));
            Map<String, Object> p = db.pkg(parseLong(r.p("packageId")));
            if (p == null) return fail(NOT_FOUND, "课程不存在");
            return me != null && db.owns(me, num(p, "id")) ? okMsg("已购买") : fail(NOT_PAID, "未购买");
        });
        s.route("api/coupon/checkCouponCode", true, r -> {
            Map<String, Object> p = db.pkg(parseLong(r.p("packageId")));
            if (p == null) return fail(NOT_FOUND, "课程不存在");
            Object c = coupon(db, r, p);
            if (c instanceof Map && ((Map<?, ?>) c).containsKey("status")) return c;
            Map<String, Object> o = Courses.pkgOut(db, r, p);
            BigDecimal pay = payPrice(p, (Map<String, Object>) c);
            return ok(m("beginDate", o.get("beginDate"), "chatGroupId", parseLong(str(p, "chatGroupId")),
                    "countCourse", o.get("countCourse"), "endDate", o.get("endDate"), "gradeId", p.get("gradeId"),
                    "gradeName", o.get("gradeName"), "id", p.get("id"), "originalPrice", dbl(str(p, "originalPrice")),
                    "overState", o.get("overState"), "packageDetail", o.get("packageDetail"), "packageName", p.get("packageName"),
                    "packageService", p.get("packageService"), "payPrice", pay.doubleValue(), "price", dbl(str(p, "price")),
                    "province", o.get("province"), "provinceId", p.get("provinceId"), "state", 1L,
                    "subjectId", p.get("subjectId"), "subjectName", o.get("subjectName")));
        });
        s.route("api/order/check/createOrder", true, r -> {
            Map<String, Object> p = db.pkg(parseLong(r.p("packageId")));
            if (p == null) return fail(NOT_FOUND, "课程不存在");
            if (db.owns(r.me, num(p, "id"))) return fail(BOUGHT, "您已拥有该课程");
            db.expireOrders();
            for (Map<String, Object> o : mine(db, r))
                if (num(o, "packageId") == num(p, "id") && num(o, "payState") == 0)
                    return fail(PENDING_ORDER, "您有该课程未支付的订单，请前往我的订单完成支付");
            Map<String, Object> c = null;
            if (!r.p("code").isEmpty()) {
                Object x = coupon(db, r, p);
                if (((Map<?, ?>) x).containsKey("status")) return x;
                c = (Map<String, Object>) x;
            }
            long n = db.next();
            String orderNo = "O" + n;
            db.orders.add(m("orderNo", orderNo, "orderSn", DateTimeFormatter.ofPattern("yyyyMMddHHmmss").format(LocalDateTime.now()) + n,
                    "stuId", r.me.get("stuId"), "packageId", p.get("id"), "price", payPrice(p, c).toPlainString(), "payState", 0L,
                    "createTime", db.now(), "payTime", null, "payType", null, "couponCode", c == null ? "" : c.get("code")));
            return withData(fail(CREATED, "订单创建成功"), orderNo);
        });
        s.route("api/order/check/getOrdersByStudent", true, r -> {
            db.expireOrders();
            List<Object> out = new ArrayList<Object>();
            List<Map<String, Object>> l = mine(db, r);
            for (int i = l.size() - 1; i >= 0; i--) {
                Map<String, Object> o = l.get(i), p = db.pkg(num(o, "packageId"));
                out.add(m("bdate", p.get("beginDate"), "countCourse", (long) list(p, "lessons").size(), "createTime", o.get("createTime"),
                        "edate", p.get("endDate"), "orderNo", o.get("orderNo"), "orderSn", o.get("orderSn"),
                        "packageId", String.valueOf(p.get("id")), "packageName", p.get("packageName"), "payState", o.get("payState"),
                        "price", o.get("price"), "subject", db.subjectName(p.get("subjectId"))));
            }
            return ok(out);
        });
        s.route("api/order/updateOrderState2Cancel", true, r -> {
            Map<String, Object> o = own(db, r, r.p("orderNo"));
            if (o == null) return fail(NOT_FOUND, "订单不存在");
            if (num(o, "payState") != 0) return fail(CONFLICT, "该订单不能取消");
            o.put("payState", 2L);
            return okMsg("订单已取消");
        });
        s.route("api/order/check/getOrderDetail", true, r -> {
            db.expireOrders();
            Map<String, Object> o = own(db, r, r.p("orderNo"));
            if (o == null) return fail(NOT_FOUND, "订单不存在");
            return ok(m("createTime", o.get("createTime"), "currentTime", db.now(), "id", parseLong(str(o, "orderNo").substring(1)),
                    "orderNo", o.get("orderNo"), "orderSn", o.get("orderSn"), "packageId", o.get("packageId"), "payAmount", o.get("price"),
                    "payState", o.get("payState"), "payTime", o.get("payTime"), "payType", o.get("payType"),
                    "studentId", r.me.get("stuId"), "studentPhone", r.me.get("phone")));
        });
        s.route("api/order/check/getOrderPayState", true, r -> {
            Map<String, Object> o = own(db, r, r.p("traOrderNo"));
            if (o == null) return fail(NOT_FOUND, "订单不存在");
            long st = num(o, "payState");
            return st == 1 ? okMsg("支付成功") : st == 0 ? fail(NOT_PAID, "订单未支付") : fail(CONFLICT, "订单已取消");
        });
        s.route("aliPay/aliPayApp", true, r -> {
            Object o = payable(db, r);
            if (((Map<?, ?>) o).containsKey("status")) return o;
            Map<String, Object> ord = (Map<String, Object>) o;
            ord.put("payType", "2");
            String biz = "{\"out_trade_no\":\"" + ord.get("orderNo") + "\",\"total_amount\":\"" + ord.get("price")
                    + "\",\"subject\":\"" + db.pkg(num(ord, "packageId")).get("packageName") + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
            String unsigned = "app_id=2021000000000000&biz_content=" + biz + "&charset=utf-8&method=alipay.trade.app.pay"
                    + "&notify_url=" + r.base + "aliPay/notify&sign_type=RSA2&timestamp=" + db.now() + "&version=1.0";
            // The sign is BackendServer.md5 of the unsigned string. The string declares
            // sign_type=RSA2, but this is not an RSA2 signature. Alipay's RSA2 is a SHA256withRSA
            // signature made with the app's private key and Base64-encoded, and Alipay checks it
            // against the app's public key.
            return ok(unsigned + "&sign=" + BackendServer.md5(unsigned));
        });
        s.route("api/pay/check/wxPayApp", true, r -> {
            Object o = payable(db, r);
            if (((Map<?, ?>) o).containsKey("status")) return o;
            Map<String, Object> ord = (Map<String, Object>) o;
            ord.put("payType", "1");
            TreeMap<String, String> f = new TreeMap<String, String>();
            f.put("appid", "wx0000000000000000");
            f.put("noncestr", BackendServer.md5(ord.get("orderNo") + ":" + db.next()).substring(0, 16));
            f.put("package", "Sign=WXPay");
            f.put("partnerid", "1000000001");
            f.put("prepayid", "wx" + ord.get("orderSn"));
            f.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            StringBuilder b = new StringBuilder();
            for (Map.Entry<String, String> e : f.entrySet()) b.append(e.getKey()).append('=').append(e.getValue()).append('&');
            String sign = BackendServer.md5(b.append("key=standin").toString()).toUpperCase();
            return ok(m("appid", f.get("appid"), "noncestr", f.get("noncestr"), "outtradeno", ord.get("orderNo"),
                    "package", f.get("package"), "partnerid", f.get("partnerid"), "prepayid", f.get("prepayid"),
                    "returnCode", "SUCCESS", "sign", sign, "timestamp", Long.parseLong(f.get("timestamp"))));
        });

        s.route("api/group/getPackagesByRedeemCode", true, r -> {
            Object c = redeem(db, r);
            if (((Map<?, ?>) c).containsKey("status")) return c;
            List<Object> out = new ArrayList<Object>();
            for (Object id : (List<?>) ((Map<?, ?>) c).get("packages")) {
                Map<String, Object> p = db.pkg(((Number) id).longValue());
                out.add(m("chatGroupId", p.get("chatGroupId"), "packageId", p.get("id"), "packageName", p.get("packageName"),
                        "subjectName", db.subjectName(p.get("subjectId"))));
            }
            return ok(out);
        });
        s.route("api/group/bindRedeemCode", true, r -> {
            Object x = redeem(db, r);
            if (((Map<?, ?>) x).containsKey("status")) return x;
            Map<String, Object> c = (Map<String, Object>) x;
            c.put("usedBy", r.me.get("stuId"));
            for (Object id : (List<?>) c.get("packages")) db.grant(r.me, ((Number) id).longValue(), "redeem");
            db.bindLogs.add(m("bindTime", db.now(), "groupId", c.get("groupId"), "redeemCode", c.get("code"),
                    "studentId", r.me.get("stuId"), "packages", c.get("packages")));
            return okMsg("兑换成功");
        });
        s.route("api/group/getBindLog", true, r -> {
            List<Object> all = new ArrayList<Object>();
            for (int i = db.bindLogs.size() - 1; i >= 0; i--) {
                Map<String, Object> b = db.bindLogs.get(i);
                if (!str(b, "studentId").equals(str(r.me, "stuId"))) continue;
                List<Object> pk = new ArrayList<Object>();
                for (Object id : (List<?>) b.get("packages")) {
                    Map<String, Object> p = db.pkg(((Number) id).longValue());
                    Map<String, Object> o = Courses.pkgOut(db, r, p);
                    o.remove("teacherList");
                    pk.add(o);
                }
                all.add(m("bindTime", b.get("bindTime"), "groupId", b.get("groupId"), "packageList", pk,
                        "redeemCode", b.get("redeemCode"), "studentId", b.get("studentId")));
            }
            int size = 10, total = all.size();
            long n = Math.max(1, parseLong(r.p("pageNum")));
            int from = (int) Math.min(total, (n - 1) * size);
            return ok(m("list", new ArrayList<Object>(all.subList(from, Math.min(total, from + size))), "pageNum", n,
                    "pageSize", (long) size, "pages", (long) ((total + size - 1) / size), "totalSize", (long) total));
        });
    }

    private static Map<String, Object> withData(Map<String, Object> answer, Object data) {
        answer.put("data", data);
        return answer;
    }

    private static List<Map<String, Object>> mine(Store db, BackendServer.Req r) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> o : db.orders) if (str(o, "stuId").equals(str(r.me, "stuId"))) out.add(o);
        return out;
    }

    private static Map<String, Object> own(Store db, BackendServer.Req r, String orderNo) {
        Map<String, Object> o = db.order(orderNo);
        return o != null && str(o, "stuId").equals(str(r.me, "stuId")) ? o : null;
    }

    /** The student's unpaid order named by orderNo, or the refusal to send. */
    private static Object payable(Store db, BackendServer.Req r) {
        db.expireOrders();
        Map<String, Object> o = own(db, r, r.p("orderNo"));
        if (o == null) return fail(NOT_FOUND, "订单不存在");
        if (num(o, "payState") == 1) return fail(CONFLICT, "订单已支付");
        if (num(o, "payState") != 0) return fail(CONFLICT, "订单已取消或已过期");
        return o;
    }

    /** The coupon named by "code" if it may be used on the package by this student, else the refusal. */
    private static Object coupon(Store db, BackendServer.Req r, Map<String, Object> p) {
        Map<String, Object> c = null;
        for (Map<String, Object> x : db.coupons) if (str(x, "code").equalsIgnoreCase(r.p("code"))) c = x;
        if (c == null) return fail(NOT_FOUND, "优惠券不存在");
        if (LocalDate.parse(str(c, "expireDate"), Store.DATE).isBefore(LocalDate.now())) return fail(EXPIRED, "优惠券已过期");
        if (num(c, "packageId") != 0 && num(c, "packageId") != num(p, "id")) return fail(CONFLICT, "该优惠券不适用于此课程");
        for (Map<String, Object> o : mine(db, r))
            if (str(o, "couponCode").equalsIgnoreCase(str(c, "code")) && num(o, "payState") != 2)
                return fail(CONFLICT, "优惠券已使用");
        return c;
    }

    private static BigDecimal payPrice(Map<String, Object> p, Map<String, Object> c) {
        BigDecimal v = new BigDecimal(str(p, "originalPrice"));
        if (c != null) v = v.subtract(new BigDecimal(str(c, "discount"))).max(BigDecimal.ZERO);
        return v.setScale(2, RoundingMode.HALF_UP);
    }

    private static double dbl(String s) {
        return new BigDecimal(s).doubleValue();
    }

    /** The unused redeem code named by "redeemCode", or the refusal. */
    private static Object redeem(Store db, BackendServer.Req r) {
        for (Map<String, Object> c : db.redeemCodes)
            if (str(c, "code").equalsIgnoreCase(r.p("redeemCode"))) {
                if (c.get("usedBy") != null) return fail(CONFLICT, "该兑换码已被使用");
                return c;
            }
        return fail(NOT_FOUND, "兑换码不存在");
    }
}
