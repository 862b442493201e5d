/* Part of the stand-in server (see StubServer): the training tab's endpoints (categories, profiles, plan lists, free enrolment, plates). */
package com.evdelia.stub;

import static com.evdelia.stub.Routes.caller;
import static com.evdelia.stub.Routes.pick;
import static com.evdelia.stub.StubServer.envelope;
import static com.evdelia.stub.StubServer.ok;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;

final class TrainRoutes {
    private TrainRoutes() {
    }

    static void register(StubServer s) {
        // the category tree: the parent rows (parent=0) with their children
        s.routes.put("/tbTrainingConfig/selectTrainingConfig", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, String> g : s.rows("training", "parent", "0")) {
                List<Object> child = new ArrayList<>();
                for (Map<String, String> c : s.rows("training", "parent", g.get("professionId"))) {
                    Map<String, Object> m = pick(c, "name", "iconUsedAndroid", "comtype");
                    for (String n : new String[]{"professionCategory", "employmentType", "professionId"}) {
                        m.put(n, Integer.parseInt(c.get(n)));
                    }
                    child.add(m);
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("name", g.get("name"));
                m.put("professionId", Integer.parseInt(g.get("professionId")));
                m.put("child", child);
                out.add(m);
            }
            return ok(out);
        });
        // true while the caller has no profile (with a company) for the profession
        s.routes.put("/user/needws", r -> {
            Map<String, String> u = caller(s, r);
            if (u == null) {
                return envelope(0, "请先登录", null);
            }
            Map<String, String> p = profile(s, u, r.get("professionId"));
            return ok(p == null || p.getOrDefault("companyId", "").isEmpty());
        });
        // the children of a region (pid "" = the top level) whose names contain name
        s.routes.put("/company/children", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, String> c : s.rows("company", "pid", r.get("pid"))) {
                String name = c.getOrDefault("name", c.get("companyName"));
                if (name.contains(r.get("name"))) {
                    out.add(Map.of("id", c.get("id"), "name", name, "companyTypeInfo", c.getOrDefault("companyTypeInfo", "0")));
                }
            }
            return ok(out);
        });
        // saves the caller's profile for a profession; the company must exist, or without one the region must be right
        s.routes.put("/user/perfect", r -> {
            Map<String, String> u = caller(s, r);
            if (u == null) {
                return envelope(0, "请先登录", null);
            }
            if (r.get("companyId").isEmpty() ? !AccountRoutes.region(s, r) : s.first("company", "id", r.get("companyId")) == null) {
                return envelope(0, r.get("companyId").isEmpty() ? "地区信息不正确" : "企业信息不正确", null);
            }
            Map<String, String> p = profile(s, u, r.get("professionId"));
            if (p == null) {
                p = new LinkedHashMap<>();
                s.table("profile").add(p);
            }
            p.put("userId", u.get("Id"));
            for (String n : new String[]{"professionId", "companyId", "companyName", "employeeType", "employmentType",
                    "professionCategory", "certificateGiveDate", "register", "certificateNumber", "registrationNo", "signaturephoto",
                    "provinceCode", "cityCode", "organCode"}) {
                p.put(n, r.get(n));
            }
            return ok("信息完善成功");
        });
        // the caller's stored study reminder; none: no dialog
        s.routes.put("/safeStudy/employeeInfo/studyWaring", r -> {
            Map<String, String> u = caller(s, r);
            Map<String, String> w = u == null ? null : s.first("warning", "userId", u.get("Id"));
            return w == null ? envelope(0, "暂无提醒", null) : ok(w.get("text"));
        });
        // the plans of a profession (type) with the caller's payment and progress, under the caller's company
        s.routes.put("/GetDataService/train/list", r -> {
            Map<String, String> u = caller(s, r);
            if (u == null) {
                return envelope(0, "请先登录", null);
            }
            List<Object> plans = new ArrayList<>();
            for (Map<String, String> p : s.rows("plan", "professionId", r.get("type"))) {
                Map<String, String> o = paidOrder(s, u, p);
                int learned = learned(s, u, p);
                int hours = Integer.parseInt(p.get("basicsHours"));
                Map<String, Object> m = pick(p, "id", "title", "year", "money", "basicsHours", "remark");
                m.put("isPay", o == null ? "0" : "1");
                m.put("hvOrder", inForce(o) ? "1" : "0");
                m.put("DiscountStatus", Integer.parseInt(p.getOrDefault("discountStatus", "0")));
                m.put("expDate", o == null ? "" : o.getOrDefault("expDate", p.get("year") + "-12-31"));
                m.put("mPer", String.valueOf(Math.min(100, learned * 100 / hours)));
                m.put("mNotLearn", String.valueOf(learned));
                m.put("status", Integer.parseInt(u.get("Status")));
                m.put("source", r.get("source"));
                plans.add(m);
            }
            if (plans.isEmpty()) {
                return ok(List.of());
            }
            Map<String, String> prof = profile(s, u, r.get("type"));
            Map<String, String> c = s.first("company", "id", prof == null ? u.get("Company") : prof.get("companyId"));
            Map<String, String> t = s.first("training", "professionId", r.get("type"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("nationName", c == null ? null : region(s, c.get("pid")));
            m.put("companyName", c == null ? null : c.getOrDefault("companyName", c.get("name")));
            m.put("remark", t == null ? "" : t.getOrDefault("remark", ""));
            m.put("tbStudyPlans", plans);
            return ok(List.of(m));
        });
        // the safety plans of the category-3 profession whose comtype is asked, for a year ("" = all years)
        s.routes.put("/GetDataService/aqxx/list", r -> {
            Map<String, String> u = caller(s, r);
            if (u == null) {
                return envelope(0, "请先登录", null);
            }
            Map<String, String> t = s.first("training", "comtype", r.get("comtype"), "professionCategory", "3");
            List<Object> data = new ArrayList<>();
            TreeSet<String> years = new TreeSet<>();
            for (Map<String, String> p : t == null ? List.<Map<String, String>>of() : s.rows("plan", "professionId", t.get("professionId"))) {
                years.add(p.get("year"));
                if (!r.get("year").isEmpty() && !r.get("year").equals(p.get("year"))) {
                    continue;
                }
                Map<String, String> o = paidOrder(s, u, p);
                int learned = learned(s, u, p);
                int hours = Integer.parseInt(p.get("basicsHours"));
                Map<String, Object> m = pick(p, "title", "remark", "month", "money", "yearMoney");
                m.put("id", Integer.parseInt(p.get("id")));
                m.put("isPay", o == null ? 0 : 1);
                m.put("discountStatus", Integer.parseInt(p.getOrDefault("discountStatus", "0")));
                m.put("hvOrder", inForce(o) ? "1" : "0");
                m.put("status", Integer.parseInt(u.get("Status")));
                m.put("progress", String.valueOf(Math.min(100, learned * 100 / hours)));
                m.put("validTime", learned);
                m.put("totalTime", hours);
                data.add(m);
            }
            List<Object> ys = new ArrayList<>();
            for (String y : years.descendingSet()) {
                ys.add(Map.of("year", y));
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ProfessionId", t == null ? 0 : Integer.parseInt(t.get("professionId")));
            m.put("data", data);
            m.put("years", ys);
            return ok(m);
        });
        // free enrolment: a paid order of 0.00 for a plan whose (monthly or yearly) price is 0.00
        s.routes.put("/order/add", r -> {
            Map<String, String> u = caller(s, r);
            Map<String, String> p = s.first("plan", "id", r.get("planId"));
            if (u == null || p == null) {
                return envelope(0, "计划不存在", null);
            }
            if (!"0.00".equals(p.get("money")) && !"0.00".equals(p.get("yearMoney"))) {
                return envelope(0, "该计划需缴费", null);
            }
            if (paidOrder(s, u, p) == null) {
                Map<String, String> o = newOrder(s, u, p, "0.00", "0");
                o.put("status", "4");
            }
            return ok("报名成功");
        });
        // whether the caller's profile for the industry holds a plate, and saving one
        s.routes.put("/safeStudy/studyPlanSummary/searchInformation", r -> {
            Map<String, String> p = profile(s, s.first("user", "Id", r.get("studentId")), r.get("industryId"));
            return ok(p != null && !p.getOrDefault("registrationNo", "").isEmpty());
        });
        s.routes.put("/safeStudy/studyPlanSummary/modifyTheLicensePlateNumber", r -> {
            Map<String, String> p = profile(s, s.first("user", "Id", r.get("studentId")), r.get("industryId"));
            if (p == null || r.get("vehicleNo").isEmpty()) {
                return ok(false);
            }
            p.put("registrationNo", r.get("vehicleNo"));
            return ok(true);
        });
    }

    static Map<String, String> profile(StubServer s, Map<String, String> u, String professionId) {
        return u == null ? null : s.first("profile", "userId", u.get("Id"), "professionId", professionId);
    }

    /** The user's paid (status 4) order for the plan whose expDate (if it has one) has not passed, or null. */
    static Map<String, String> paidOrder(StubServer s, Map<String, String> u, Map<String, String> plan) {
        for (Map<String, String> o : s.rows("order", "userId", u.get("Id"), "planId", plan.get("id"), "status", "4")) {
            if (o.getOrDefault("expDate", "").isEmpty() || o.get("expDate").compareTo(LocalDate.now().toString()) >= 0) {
                return o;
            }
        }
        return null;
    }

    /** A paid order is in force from its start date (none: at once). */
    static boolean inForce(Map<String, String> o) {
        return o != null && o.getOrDefault("startDate", "").compareTo(LocalDate.now().toString()) <= 0;
    }

    /** Minutes the user has studied in the plan: the valid seconds of the breakpoints the app saved, as the outline-hours check counts them. */
    static int learned(StubServer s, Map<String, String> u, Map<String, String> plan) {
        return CourseRoutes.validSeconds(s, u.get("Id"), plan.get("id")) / 60;
    }

    /** A new unpaid order (status 0) of the user for the plan; from: 0 Alipay, 1 WeChat. */
    static Map<String, String> newOrder(StubServer s, Map<String, String> u, Map<String, String> plan, String money, String from) {
        Map<String, String> o = new LinkedHashMap<>();
        o.put("number", UUID.randomUUID().toString().replace("-", "").substring(0, 20));
        o.put("userId", u.get("Id"));
        o.put("planId", plan.get("id"));
        o.put("title", plan.get("title"));
        o.put("money", money);
        o.put("from", from);
        o.put("status", "0");
        o.put("create_time", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        s.table("order").add(o);
        return o;
    }

    /** The names of a region and the regions above it, from the top. */
    static String region(StubServer s, String id) {
        Map<String, String> c = s.first("company", "id", id);
        if (c == null) {
            return "";
        }
        String above = region(s, c.get("pid"));
        return above.isEmpty() ? c.get("name") : above + c.get("name");
    }
}
