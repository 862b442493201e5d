/* Part of the stand-in server (see StubServer): buying a plan (the order view, Alipay and WeChat orders, the paid report) and the order list. */
package com.evdelia.stub;

import static com.evdelia.stub.Routes.caller;
import static com.evdelia.stub.StubServer.envelope;
import static com.evdelia.stub.StubServer.ok;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class PayRoutes {
    private PayRoutes() {
    }

    /** Order states, by status code. */
    static final String[] STATES = {"待支付", "支付中", "支付失败", "已取消", "已支付"};

    static void register(StubServer s) {
        // who pays, until when, and where, for a plan
        s.routes.put("/order/view", r -> {
            Map<String, String> u = caller(s, r);
            Map<String, String> p = s.first("plan", "id", r.get("courseId"));
            if (u == null || p == null) {
                return envelope(0, "计划不存在", null);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", u.get("StuName"));
            m.put("idCard", u.get("IdCard"));
            m.put("endDate", p.get("year") + "-12-31");
            m.put("nationName", nation(s, u, p));
            return ok(m);
        });
        // a new unpaid order for a plan the caller has not bought; vip 1 buys the year
        s.routes.put("/alipay/order", r -> {
            Map<String, String> o = order(s, r, "0");
            if (o == null) {
                return envelope(0, "该计划无需购买", null);
            }
            String body = "out_trade_no=" + o.get("number") + "&total_amount=" + o.get("money") + "&subject=" + o.get("title");
            return ok(Map.of("number", o.get("number"), "resBody", body + "&sign=" + sign(body)));
        });
        s.routes.put("/wxpay/order", r -> {
            Map<String, String> o = order(s, r, "1");
            if (o == null) {
                return envelope(0, "该计划无需购买", null);
            }
            Map<String, String> merchant = s.first("merchant");
            Map<String, Object> req = new LinkedHashMap<>();
            req.put("appid", merchant.get("appid"));
            req.put("partnerId", merchant.get("partnerId"));
            req.put("prepayId", "wx" + o.get("number"));
            req.put("packageValue", "Sign=WXPay");
            req.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
            req.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            req.put("sign", sign(req.toString()));
            return ok(Map.of("number", o.get("number"), "resBody", req));
        });
        // the app's report of a payment: an order turns paid (4) only when its payment is confirmed
        // (a payment row from the provider); none is made here, so the order stays unpaid
        s.routes.put("/order/status", r -> {
            Map<String, String> u = caller(s, r);
            Map<String, String> o = u == null ? null : s.first("order", "number", r.get("number"), "userId", u.get("Id"));
            if (o == null) {
                return envelope(0, "订单不存在", null);
            }
            if ("4".equals(r.get("status")) && s.first("payment", "number", o.get("number")) == null) {
                return envelope(0, "支付未确认", null);
            }
            o.put("status", r.get("status"));
            return ok("订单状态已更新");
        });
        // the caller's orders, newest first
        s.routes.put("/order/list", r -> {
            Map<String, String> u = caller(s, r);
            if (u == null) {
                return envelope(0, "请先登录", null);
            }
            List<Map<String, String>> rows = new ArrayList<>(s.rows("order", "userId", u.get("Id")));
            rows.sort(Comparator.comparing((Map<String, String> o) -> o.get("create_time")).reversed());
            List<Object> out = new ArrayList<>();
            for (Map<String, String> o : rows) {
                Map<String, String> p = s.first("plan", "id", o.get("planId"));
                Map<String, String> t = s.first("training", "professionId", p.get("professionId"));
                int status = Integer.parseInt(o.get("status"));
                Map<String, Object> m = Routes.pick(o, "title", "number", "create_time", "money");
                m.put("from", Integer.parseInt(o.get("from")));
                m.put("fromName", t == null ? null : t.get("name"));
                m.put("nationName", nation(s, u, p));
                m.put("status", status);
                m.put("statesName", STATES[status]);
                out.add(m);
            }
            return ok(out);
        });
    }

    /** A new unpaid order of the caller for the plan goodsId at its monthly or (vip 1) yearly price, or null. */
    private static Map<String, String> order(StubServer s, StubServer.Req r, String from) {
        Map<String, String> u = caller(s, r);
        Map<String, String> p = s.first("plan", "id", r.get("goodsId"));
        if (u == null || p == null || TrainRoutes.paidOrder(s, u, p) != null) {
            return null;
        }
        String money = "1".equals(r.get("vip")) ? p.get("yearMoney") : p.get("money");
        if (money == null || money.isEmpty() || money.equals("0.00")) {
            return null;
        }
        return TrainRoutes.newOrder(s, u, p, money, from);
    }

    /** The region of the company the user has in the plan's profession (else the user's own company). */
    private static String nation(StubServer s, Map<String, String> u, Map<String, String> p) {
        Map<String, String> prof = TrainRoutes.profile(s, u, p.get("professionId"));
        Map<String, String> c = s.first("company", "id", prof == null ? u.get("Company") : prof.get("companyId"));
        return c == null ? null : TrainRoutes.region(s, c.get("pid"));
    }

    /** The stand-in merchant's signature of an order. */
    private static String sign(String text) {
        try {
            return new java.math.BigInteger(1, MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))).toString(16);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
