/* Part of the stand-in server (see StubServer): the supervision endpoints, each figure computed from the learners
 * (Role 3 users) of the companies a user oversees, their plans for a month (enrol) and the minutes they studied (learn). */
package com.evdelia.stub;

import static com.evdelia.stub.Routes.pick;
import static com.evdelia.stub.StubServer.envelope;
import static com.evdelia.stub.StubServer.ok;

import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class SuperviseRoutes {
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyyMM");

    private SuperviseRoutes() {
    }

    static void register(StubServer s) {
        // the month's overview of the companies the user oversees, of one industry when ProfessionId is given
        s.routes.put("/GetDataService/getAllBaseDataHistory", r -> ok(overview(s, companies(s, r, r.get("ProfessionId")), r.get("strMonth"))));
        // the overview of the current month
        s.routes.put("/GetDataService/getAllBaseData", r -> ok(overview(s, companies(s, r, ""), YearMonth.now().format(MONTH))));
        // every company the user oversees
        s.routes.put("/GetDataService/GetCompanyList", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, String> c : companies(s, r, "")) {
                out.add(Map.of("Id", c.get("id"), "CompanyId", c.get("id"), "CompanyName", c.get("companyName"),
                        "CompanyType", c.getOrDefault("CompanyType", ""), "ranking", String.valueOf(out.size() + 1)));
            }
            return out.isEmpty() ? envelope(0, "暂无数据", null) : ok(out);
        });
        // the companies whose learners on a plan all finished the month, best hours ratio first
        s.routes.put("/GetDataService/getFinishCompanyList", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : ranking(s, companies(s, r, ""), r.get("strMonth"))) {
                if (!c.get("stuNum").equals("0") && c.get("NoFinish").equals("0")) {
                    c.put("ranking", String.valueOf(out.size() + 1));
                    out.add(c);
                }
            }
            return out.isEmpty() ? envelope(0, "暂无数据", null) : ok(out);
        });
        // one page of the learners on a plan in the month: finished (isFinish 1), not finished (0) or all (2)
        s.routes.put("/GetDataService/getFinishStuInfo", r -> {
            List<Object> all = new ArrayList<>();
            for (Map<String, String> c : asked(s, r, r.get("CompanyId"))) {
                for (Map<String, String> u : s.rows("user", "Role", "3", "Company", c.get("id"))) {
                    int[] m = minutes(s, u.get("Id"), r.get("strYearMonth"));
                    String finished = m[1] >= m[0] ? "1" : "0";
                    if (m[0] > 0 && (r.get("isFinish").equals("2") || r.get("isFinish").equals(finished))) {
                        Map<String, Object> row = pick(u, "Sex", "Phone");
                        row.put("stuId", u.get("Id"));
                        row.put("stuName", u.get("StuName"));
                        row.put("CompanyId", c.get("id"));
                        row.put("CompanyName", c.get("companyName"));
                        row.put("ValidHours", String.valueOf(m[1]));
                        row.put("BasicsHours", String.valueOf(m[0]));
                        all.add(row);
                    }
                }
            }
            // pages count from 1; a page past the end is empty
            int size = Integer.parseInt(r.get("PageSize"));
            int from = Math.min(all.size(), (Integer.parseInt(r.get("PageIndex")) - 1) * size);
            return ok(all.subList(from, Math.min(all.size(), from + size)));
        });
        // the month's totals of the asked company or ("0") all the user oversees
        s.routes.put("/GetDataService/getStudyFinishTotalInfo", r -> {
            int[] sum = new int[4];
            for (Map<String, Object> c : ranking(s, asked(s, r, r.get("Company")), r.get("strMonth"))) {
                String[] keys = {"BasicsHours", "hourTotal", "stuNum", "Finish"};
                for (int i = 0; i < keys.length; i++) {
                    sum[i] += Integer.parseInt((String) c.get(keys[i]));
                }
            }
            return ok(List.of(Map.of("BasicsHours", "" + sum[0], "hourTotal", "" + sum[0], "ValidHours", "" + sum[1],
                    "stuNumM", "" + sum[2], "FinishM", "" + sum[3])));
        });
        // the companies' figures of a month: those with learners on a plan, best hours ratio first, or the asked one
        s.routes.put("/GetDataService/GetCompanyProgress", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : ranking(s, companies(s, r, ""), r.get("strYearMonth"))) {
                boolean asked = c.get("CompanyId").equals(r.get("CompanyId"));
                if (asked || r.get("CompanyId").equals("0") && !c.get("stuNum").equals("0")) {
                    out.add(c);
                }
            }
            return out.isEmpty() ? envelope(0, "暂无数据", null) : ok(out);
        });
        // a company's learners on a plan in the month, best hours ratio first
        s.routes.put("/GetDataService/GetStuLearHoursRatio", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            int required = 0;
            int valid = 0;
            for (Map<String, String> c : asked(s, r, r.get("Company"))) {
                for (Map<String, String> u : s.rows("user", "Role", "3", "Company", c.get("id"))) {
                    int[] m = minutes(s, u.get("Id"), r.get("strYearMonth"));
                    if (m[0] > 0) {
                        required += m[0];
                        valid += m[1];
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("stuId", u.get("Id"));
                        row.put("stuName", u.get("StuName"));
                        row.put("certiDepartment", u.getOrDefault("CertiDepartment", ""));
                        row.put("hoursRatio", percent(m[1], m[0]));
                        list.add(row);
                    }
                }
            }
            if (list.isEmpty()) {
                return envelope(0, "暂无数据", null);
            }
            list.sort(Comparator.comparing((Map<String, Object> m) -> Double.parseDouble((String) m.get("hoursRatio"))).reversed());
            return ok(Map.of("StuData", List.of(Map.of("stuNum", String.valueOf(list.size()), "hoursRatio", percent(valid, required))),
                    "list", list));
        });
        // one learner's month: the totals and each courseware of the plans
        s.routes.put("/GetDataService/GetStuVideoLearList", r -> {
            Map<String, String> u = s.first("user", "Id", r.get("stuId"), "Role", "3");
            int[] m = u == null ? new int[2] : minutes(s, u.get("Id"), r.get("strYearMonth"));
            if (m[0] == 0) {
                return envelope(0, "暂无数据", null);
            }
            Map<String, Object> stu = pick(u, "StuName", "Phone");
            stu.put("certiDepartment", u.getOrDefault("CertiDepartment", ""));
            stu.put("totalBasicsHours", String.valueOf(m[0]));
            stu.put("totalValidHours", String.valueOf(m[1]));
            List<Object> videos = new ArrayList<>();
            for (Map<String, String> e : s.rows("enrol", "stuId", u.get("Id"))) {
                if (!month(e).equals(r.get("strYearMonth"))) {
                    continue;
                }
                for (Map<String, String> v : s.rows("courseware", "planId", e.get("planId"))) {
                    int play = Integer.parseInt(v.get("play_time")) / 60;
                    int learnt = 0;
                    for (Map<String, String> l : learnt(s, u.get("Id"), r.get("strYearMonth"), v.get("id"))) {
                        learnt += Integer.parseInt(l.get("minutes"));
                    }
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("Title", v.get("title"));
                    row.put("PlayTime", String.valueOf(play));
                    row.put("ValidCount", String.valueOf(Math.min(learnt, play)));
                    row.put("VideoRatio", percent(Math.min(learnt, play), play));
                    row.put("StudyPlanId", e.get("planId"));
                    row.put("VideoId", v.get("id"));
                    videos.add(row);
                }
            }
            return ok(Map.of("StuData", List.of(stu), "VideoList", videos));
        });
        // the photos taken while a learner studied a courseware in a month (strMonth is "yyyy-MM" here)
        s.routes.put("/GetDataService/GetVideoImageList", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, String> l : learnt(s, r.get("userId"), r.get("strMonth").replace("-", ""), r.get("VideoId"))) {
                for (String photo : l.getOrDefault("photos", "").split(",")) {
                    if (!photo.isEmpty()) {
                        out.add(Map.of("image", StubServer.FILES + photo, "userId", r.get("userId")));
                    }
                }
            }
            return out.isEmpty() ? envelope(0, "暂无数据", null) : ok(out);
        });
        // learners whose ID card, phone or name holds the text, in the asked company or ("0") all the user oversees
        s.routes.put("/GetDataService/SearchStuBaseInfo", r -> {
            String text = r.get("IdCard");
            List<Object> out = new ArrayList<>();
            for (Map<String, String> c : asked(s, r, r.get("CompanyId"))) {
                for (Map<String, String> u : s.rows("user", "Role", "3", "Company", c.get("id"))) {
                    if (!text.isEmpty() && (u.getOrDefault("IdCard", "").contains(text) || u.getOrDefault("Phone", "").contains(text)
                            || u.getOrDefault("StuName", "").contains(text))) {
                        Map<String, Object> m = pick(u, "Id", "LoginName", "StuName", "Sex", "IdCard", "Address", "Phone", "Certificate",
                                "CertificateNo", "CertiDepartment", "CertificateDate", "ValidityDate", "PhotoImage", "Status", "ProfessionId",
                                "ProfessionName", "Birthday", "TbDrivingType", "ArchiveNo");
                        m.put("Company", c.get("id"));
                        m.put("CompanyId", c.get("id"));
                        m.put("CompanyName", c.get("companyName"));
                        if (u.getOrDefault("PhotoImage", "").startsWith("/")) {
                            m.put("PhotoImage", StubServer.FILES + u.get("PhotoImage"));
                        }
                        out.add(m);
                    }
                }
            }
            return out.isEmpty() ? envelope(0, "暂无数据", null) : ok(out);
        });
        // the companies the user oversees whose name holds the text
        s.routes.put("/GetDataService/searchCompanyByName", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, String> c : companies(s, r, "")) {
                if (!r.get("companyName").isEmpty() && c.get("companyName").contains(r.get("companyName"))) {
                    out.add(Map.of("CompanyId", c.get("id"), "CompanyName", c.get("companyName")));
                }
            }
            return out.isEmpty() ? envelope(0, "暂无数据", null) : ok(out);
        });
    }

    /** The companies the user (userId, ID or the token's) oversees: all for a supervisor, else the own one; of one industry if given. */
    static List<Map<String, String>> companies(StubServer s, StubServer.Req r, String industry) {
        String id = !r.get("userId").isEmpty() ? r.get("userId") : r.get("ID");
        Map<String, String> u = id.isEmpty() ? Routes.caller(s, r) : s.first("user", "Id", id);
        List<Map<String, String>> out = new ArrayList<>();
        if (u != null && "1".equals(u.get("Role"))) {
            for (Map<String, String> c : u.get("UserType").equals("1") ? s.rows("company") : s.rows("company", "id", u.get("Company"))) {
                // the company table also holds the regions of the company picker's tree, which have no companyName
                if (c.containsKey("companyName") && (industry.isEmpty() || industry.equals(c.get("CompanyType")))) {
                    out.add(c);
                }
            }
        }
        return out;
    }

    /** The asked company of those the user oversees, or all of them for "0". */
    static List<Map<String, String>> asked(StubServer s, StubServer.Req r, String company) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> c : companies(s, r, "")) {
            if (company.equals("0") || c.get("id").equals(company)) {
                out.add(c);
            }
        }
        return out;
    }

    /** A row's month ("yyyyMM"): its month field counts from the current month. */
    static String month(Map<String, String> row) {
        return YearMonth.now().plusMonths(Integer.parseInt(row.get("month"))).format(MONTH);
    }

    /** A learner's study rows of a month, of one courseware when given. */
    static List<Map<String, String>> learnt(StubServer s, String stuId, String month, String coursewareId) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> l : s.rows("learn", "stuId", stuId)) {
            if (month(l).equals(month) && (coursewareId == null || coursewareId.equals(l.get("coursewareId")))) {
                out.add(l);
            }
        }
        return out;
    }

    /** A learner's month: the minutes the plans ask, and the minutes studied (at most those asked). */
    static int[] minutes(StubServer s, String stuId, String month) {
        int required = 0;
        int valid = 0;
        for (Map<String, String> e : s.rows("enrol", "stuId", stuId)) {
            if (month(e).equals(month)) {
                required += Integer.parseInt(s.first("plan", "id", e.get("planId")).get("basicsHours"));
            }
        }
        for (Map<String, String> l : learnt(s, stuId, month, null)) {
            valid += Integer.parseInt(l.get("minutes"));
        }
        return new int[]{required, Math.min(valid, required)};
    }

    /** a of b in percent with two decimals, "0.00" when b is 0. */
    static String percent(long a, long b) {
        return String.format(Locale.ROOT, "%.2f", b == 0 ? 0.0 : a * 100.0 / b);
    }

    /** A company's figures of a month (counts as text, as the app reads them). */
    static Map<String, Object> figures(StubServer s, Map<String, String> c, String month) {
        int comTotal = 0;
        int stuNum = 0;
        int finish = 0;
        int required = 0;
        int valid = 0;
        for (Map<String, String> u : s.rows("user", "Role", "3", "Company", c.get("id"))) {
            comTotal++;
            int[] m = minutes(s, u.get("Id"), month);
            if (m[0] > 0) {
                stuNum++;
                required += m[0];
                valid += m[1];
                finish += m[1] >= m[0] ? 1 : 0;
            }
        }
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("Id", c.get("id"));
        f.put("CompanyId", c.get("id"));
        f.put("CompanyName", c.get("companyName"));
        f.put("CompanyType", c.getOrDefault("CompanyType", ""));
        f.put("ranking", "");
        f.put("stuNum", String.valueOf(stuNum));
        f.put("Finish", String.valueOf(finish));
        f.put("NoFinish", String.valueOf(stuNum - finish));
        f.put("FinishRatio", percent(finish, stuNum));
        f.put("BasicsHours", String.valueOf(required));
        f.put("Bashours", String.valueOf(required));
        f.put("hourTotal", String.valueOf(valid));
        f.put("hoursRatio", percent(valid, required));
        f.put("comTotal", String.valueOf(comTotal));
        return f;
    }

    /** The companies' figures of a month, best hours ratio first, ranked from 1. */
    static List<Map<String, Object>> ranking(StubServer s, List<Map<String, String>> companies, String month) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, String> c : companies) {
            out.add(figures(s, c, month));
        }
        return rank(out);
    }

    /** Companies' figures, best hours ratio first, numbered by their place. */
    static List<Map<String, Object>> rank(List<Map<String, Object>> out) {
        out.sort(Comparator.comparing((Map<String, Object> f) -> Double.parseDouble((String) f.get("hoursRatio"))).reversed());
        for (int i = 0; i < out.size(); i++) {
            out.get(i).put("ranking", String.valueOf(i + 1));
        }
        return out;
    }

    /** The overview of the companies for a month: learners, those on a plan and those finished, companies likewise. */
    static Map<String, Object> overview(StubServer s, List<Map<String, String>> companies, String month) {
        int stuNum = 0;
        int stuNumM = 0;
        int finishM = 0;
        int comNumM = 0;
        int comFinishM = 0;
        long required = 0;
        long valid = 0;
        for (Map<String, Object> f : ranking(s, companies, month)) {
            int planned = Integer.parseInt((String) f.get("stuNum"));
            stuNum += Integer.parseInt((String) f.get("comTotal"));
            stuNumM += planned;
            finishM += Integer.parseInt((String) f.get("Finish"));
            comNumM += planned > 0 ? 1 : 0;
            comFinishM += planned > 0 && f.get("NoFinish").equals("0") ? 1 : 0;
            required += Integer.parseInt((String) f.get("BasicsHours"));
            valid += Integer.parseInt((String) f.get("hourTotal"));
        }
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("stuNum", stuNum);
        o.put("stuNumM", stuNumM);
        o.put("FinishM", finishM);
        o.put("StuRatio", percent(valid, required));
        o.put("FinishRatioM", percent(finishM, stuNumM));
        o.put("comNum", companies.size());
        o.put("comNumM", comNumM);
        o.put("comFinishM", comFinishM);
        return o;
    }
}
