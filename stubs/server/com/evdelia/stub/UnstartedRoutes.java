/* Part of the stand-in server (see StubServer): what only the screens that nothing starts ask for: the
 * cities and companies of a region, a company's figures month by month, and the companies' figures over a range of
 * months. Figures as in SuperviseRoutes. */
package com.evdelia.stub;

import static com.evdelia.stub.StubServer.envelope;
import static com.evdelia.stub.StubServer.ok;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

final class UnstartedRoutes {
    private UnstartedRoutes() {
    }

    static void register(StubServer s) {
        // the cities of a province: its child regions
        s.routes.put("/data/city", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, String> c : s.rows("company", "pid", r.get("code"))) {
                if (c.containsKey("name")) {
                    out.add(Map.of("id", c.get("id"), "name", c.get("name")));
                }
            }
            return ok(out);
        });
        // the companies within a city, at any depth below it
        s.routes.put("/data/company", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, String> c : s.rows("company")) {
                if (c.containsKey("companyName") && within(s, c, r.get("code"))) {
                    out.add(Map.of("id", c.get("id"), "name", c.get("companyName")));
                }
            }
            return ok(out);
        });
        // one row a month (startMonth..endMonth, "yyyy-MM"; empty: from the first month with plans to this one)
        // for a company the caller oversees, months without learners on a plan left out
        s.routes.put("/GetDataService.asmx/GetHomeDataByCompany", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, String> c : SuperviseRoutes.companies(s, r, "")) {
                if (!c.get("id").equals(r.get("CompanyId"))) {
                    continue;
                }
                for (String month : months(s, r.get("startMonth"), r.get("endMonth"))) {
                    Map<String, Object> f = SuperviseRoutes.figures(s, c, month);
                    if (!f.get("stuNum").equals("0")) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("StudyMonth", month);
                        row.put("basicshours", f.get("BasicsHours"));
                        row.put("Finish", f.get("Finish"));
                        row.put("NoFinish", f.get("NoFinish"));
                        row.put("hoursRatio", f.get("hoursRatio"));
                        row.put("FinishRatio", f.get("FinishRatio"));
                        out.add(row);
                    }
                }
            }
            return out.isEmpty() ? envelope(0, "暂无数据", null) : ok(out);
        });
        // asked with a range (startMonth, endMonth; empty: this month): the companies' figures summed over its months,
        // those with learners on a plan, best hours ratio first; else the one-month answer
        Function<StubServer.Req, Object> month = s.routes.get("/GetDataService/GetCompanyProgress");
        s.routes.put("/GetDataService/GetCompanyProgress", r -> {
            if (!r.params.containsKey("startMonth")) {
                return month.apply(r);
            }
            String now = YearMonth.now().toString();
            List<String> range = months(s, r.get("startMonth").isEmpty() ? now : r.get("startMonth"),
                    r.get("endMonth").isEmpty() ? now : r.get("endMonth"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, String> c : SuperviseRoutes.companies(s, r, "")) {
                Map<String, Object> sum = null;
                for (String m : range) {
                    Map<String, Object> f = SuperviseRoutes.figures(s, c, m);
                    if (sum == null) {
                        sum = f;
                    } else {
                        for (String n : new String[]{"stuNum", "Finish", "NoFinish", "BasicsHours", "Bashours", "hourTotal", "ValidHours"}) {
                            sum.put(n, String.valueOf(Integer.parseInt((String) sum.get(n)) + Integer.parseInt((String) f.get(n))));
                        }
                    }
                }
                if (sum != null && !sum.get("stuNum").equals("0")) {
                    sum.put("hoursRatio", SuperviseRoutes.percent(Long.parseLong((String) sum.get("hourTotal")), Long.parseLong((String) sum.get("BasicsHours"))));
                    sum.put("FinishRatio", SuperviseRoutes.percent(Long.parseLong((String) sum.get("Finish")), Long.parseLong((String) sum.get("stuNum"))));
                    out.add(sum);
                }
            }
            SuperviseRoutes.rank(out);
            return out.isEmpty() ? envelope(0, "暂无数据", null) : ok(out);
        });
    }

    /** Whether the row lies below the region. */
    private static boolean within(StubServer s, Map<String, String> row, String region) {
        for (Map<String, String> p = s.first("company", "id", row.getOrDefault("pid", "")); p != null;
                p = s.first("company", "id", p.getOrDefault("pid", ""))) {
            if (p.get("id").equals(region)) {
                return true;
            }
        }
        return false;
    }

    /** The months ("yyyyMM") from start to end ("yyyy-MM"); an empty start is the first month with plans, an empty end this one. */
    private static List<String> months(StubServer s, String start, String end) {
        YearMonth to = end.isEmpty() ? YearMonth.now() : YearMonth.parse(end);
        YearMonth from = to;
        if (!start.isEmpty()) {
            from = YearMonth.parse(start);
        } else {
            for (Map<String, String> e : s.rows("enrol")) {
                if (!e.containsKey("month")) {
                    continue;
                }
                YearMonth m = YearMonth.now().plusMonths(Integer.parseInt(e.get("month")));
                from = m.isBefore(from) ? m : from;
            }
        }
        List<String> out = new ArrayList<>();
        for (YearMonth m = from; !m.isAfter(to); m = m.plusMonths(1)) {
            out.add(String.format("%d%02d", m.getYear(), m.getMonthValue()));
        }
        return out;
    }
}
