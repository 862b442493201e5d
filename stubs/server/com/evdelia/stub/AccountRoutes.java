/* Part of the stand-in server (see StubServer): the account endpoints (register, password, my info, company search,
 * transfer of the service company, fees, notice read counts, a province's issuing authorities) and the ID-card OCR
 * service, each computing its answer from the stored rows and the request. */
package com.evdelia.stub;

import static com.evdelia.stub.StubServer.envelope;
import static com.evdelia.stub.StubServer.ok;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(StubServer s) {
        // 1 while no user has this ID card, so it may still register
        s.routes.put("/user/exist", r -> s.first("user", "IdCard", r.get("card")) == null
                ? ok("") : envelope(0, "该身份证号已注册", null));
        // a new learner: logs in with the phone number, first password the ID card's last six characters;
        // no face photo yet (IsUpload 0)
        s.routes.put("/user/register", r -> {
            String card = r.get("idCard");
            if (s.first("user", "IdCard", card) != null || s.first("user", "LoginName", r.get("phone")) != null) {
                return envelope(0, "该身份证号或手机号已注册", null);
            }
            int id = 0;
            for (Map<String, String> u : s.rows("user")) {
                id = Math.max(id, Integer.parseInt(u.get("Id")));
            }
            Map<String, String> u = new LinkedHashMap<>();
            u.put("Id", String.valueOf(id + 1));
            u.put("LoginName", r.get("phone"));
            u.put("password", card.substring(card.length() - 6));
            u.put("Role", "3");
            u.put("StuName", r.get("userName"));
            u.put("Sex", r.get("sex"));
            u.put("IdCard", card);
            u.put("Phone", r.get("phone"));
            u.put("Address", r.get("addres"));
            u.put("signaturephoto", r.get("signaturephoto"));
            u.put("Status", "0");
            u.put("IsUpload", "0");
            s.table("user").add(u);
            return ok("注册成功！登录账号为手机号" + r.get("phone") + "，初始密码为身份证号后六位");
        });
        // the user's record
        s.routes.put("/user/info", r -> {
            Map<String, String> u = s.first("user", "Id", r.get("stuId"));
            return u == null ? envelope(0, "用户不存在", null) : ok(Routes.user(u));
        });
        // change (UpdateType 1: the old password must match) or reset (UpdateType 0) the password
        s.routes.put("/GetDataService/UpdateUserPassword", r -> {
            Map<String, String> u = s.first("user", "Id", r.get("StuId"));
            if (u == null) {
                return envelope(0, "用户不存在", null);
            }
            if (r.get("UpdateType").equals("1") && !u.get("password").equals(r.get("OldPassWord"))) {
                return envelope(0, "原密码错误", null);
            }
            u.put("password", r.get("NewPassWord"));
            return envelope(1, "密码修改成功", "");
        });
        // forgotten password: the user with this ID card and phone number
        s.routes.put("/GetDataService.asmx/IsCertificateNo", r -> {
            for (Map<String, String> u : s.rows("user", "IdCard", r.get("IdCard"), "Phone", r.get("CertificateNumber"))) {
                return envelope(1, "验证成功,请设置新密码", List.of(Map.of("PortNumber", "13003", "Id", u.get("Id"))));
            }
            return envelope(0, "身份证号与手机号不匹配", null);
        });
    
        // ID-card OCR: reads the card's number (17 digits and a check character) where the photo carries it
        s.routes.put("/identity_card_api/", r -> {
            String image = new String(Base64.getMimeDecoder().decode(r.get("img_data")), StandardCharsets.ISO_8859_1);
            Matcher m = Pattern.compile("(?<![0-9])[0-9]{17}[0-9X](?![0-9X])").matcher(image);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("label", m.find() ? 1 : 0);
            out.put("id_number", (int) out.get("label") == 1 ? m.group() : "");
            out.put("returnMsg", (int) out.get("label") == 1 ? "识别成功" : "未能识别身份证号,请重新拍摄");
            return out;
        });
        // the first company whose name holds the given name
        s.routes.put("/user/getCompanyInfo", r -> {
            List<Map<String, String>> found = named(s, "company", r.get("name"));
            return found.isEmpty() || r.get("name").isEmpty() ? envelope(0, "未找到该企业", null)
                    : ok(Map.of("companyid", found.get(0).get("id"), "companyname", found.get(0).get("companyName")));
        });
        // companies (list) and transport departments (section) whose names hold the given name
        for (String[] path : new String[][]{{"/company/list", "company"}, {"/company/section", "department"}}) {
            s.routes.put(path[0], r -> {
                List<Object> out = new ArrayList<>();
                for (Map<String, String> c : named(s, path[1], r.get("name"))) {
                    out.add(Routes.pick(c, "id", "companyName"));
                }
                return ok(out);
            });
        }
        // the companies a learner (id) may move to: all but their own; other callers get the supervision list
        // registered before this
        java.util.function.Function<StubServer.Req, Object> overseen = s.routes.get("/GetDataService/GetCompanyList");
        s.routes.put("/GetDataService/GetCompanyList", r -> {
            Map<String, String> u = s.first("user", "Id", r.get("id"));
            if (u == null || !"3".equals(u.get("Role"))) {
                return overseen.apply(r);
            }
            List<Object> out = new ArrayList<>();
            for (Map<String, String> c : named(s, "company", "")) {
                if (!c.get("id").equals(u.get("Company"))) {
                    out.add(Map.of("Id", c.get("id"), "CompanyName", c.get("companyName"), "CompanyType", c.getOrDefault("CompanyType", "")));
                }
            }
            return ok(out);
        });
        // the issuing authorities of a province: its direct units (companyTypeInfo 3) at any depth below it
        s.routes.put("/data/organ", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, String> c : organs(s, r.get("code"))) {
                out.add(Map.of("id", c.get("id"), "name", c.get("name")));
            }
            return ok(out);
        });
        // a request to move to another company, stored for the office to review (one open request at a time)
        s.routes.put("/GetDataService/SetTransferCompany", r -> {
            Map<String, String> u = s.first("user", "Id", r.get("StuId"));
            if (u == null || !u.get("Company").equals(r.get("OldCompanyId"))) {
                return envelope(0, "原单位信息有误", null);
            }
            if (s.first("company", "id", r.get("NewCompanyId")) == null || r.get("NewCompanyId").equals(u.get("Company"))) {
                return envelope(0, "新单位不存在", null);
            }
            if (!r.get("CertificateNumber").equals(u.get("CertificateNo"))) {
                return envelope(0, "从业资格证编号不正确", null);
            }
            if (s.first("transfer", "StuId", u.get("Id"), "status", "0") != null) {
                return envelope(0, "已提交转移申请，请等待审核", null);
            }
            Map<String, String> row = new LinkedHashMap<>();
            for (String k : new String[]{"StuId", "OldCompanyId", "NewCompanyId", "ChargeType", "TrainOwnership", "CertificateNumber"}) {
                row.put(k, r.get(k));
            }
            row.put("status", "0");
            s.table("transfer").add(row);
            return ok("");
        });
        // fees: the learner's payments, the months studied, and the months paid for but not yet studied
        s.routes.put("/GetDataService/getPayActiveInfo", r -> {
            List<Object> records = new ArrayList<>();
            int paid = 0;
            String last = null;
            for (Map<String, String> p : s.rows("payrecord", "StudentId", r.get("stuId"))) {
                Map<String, Object> m = Routes.pick(p, "CompanyId", "StudentId", "Remark", "AddTime");
                m.put("Payment", Double.parseDouble(p.get("Payment")));
                m.put("LearnMonthNum", Integer.parseInt(p.get("LearnMonthNum")));
                records.add(m);
                paid += Integer.parseInt(p.get("LearnMonthNum"));
                last = p.get("AddTime");
            }
            List<Object> months = new ArrayList<>();
            for (Map<String, String> d : s.rows("studymonth", "StudentId", r.get("stuId"))) {
                months.add(Routes.pick(d, "CompanyId", "StudentId", "StudyMonth", "AddTime"));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("pay", last == null ? null : Map.of("StuId", Integer.parseInt(r.get("stuId")), "LearnMonthNum",
                    paid - months.size(), "P_AddTime", last));
            out.put("payRecord", records);
            out.put("payDetail", months);
            return ok(out);
        });
        // a notice was opened: its read count becomes the count the list showed plus one
        s.routes.put("/GetDataService/SetNewsClickNum", r -> {
            Map<String, String> n = s.first("notice", "Id", r.get("NewsId"));
            if (n == null) {
                return envelope(0, "通知不存在", null);
            }
            n.put("ClickNum", String.valueOf((r.get("ClickNum").isEmpty() ? 0 : Integer.parseInt(r.get("ClickNum"))) + 1));
            return ok(n.get("ClickNum"));
        });
    }

    /** The direct units (companyTypeInfo 3) below a region, at any depth. */
    /** A profile without a company names a top-level province and its city or one of its issuing authorities. */
    static boolean region(StubServer s, StubServer.Req r) {
        String province = r.get("provinceCode"), city = r.get("cityCode"), organ = r.get("organCode");
        return s.first("company", "id", province, "pid", "") != null && !(city.isEmpty() && organ.isEmpty())
                && (city.isEmpty() || s.first("company", "id", city, "pid", province) != null)
                && (organ.isEmpty() || organs(s, province).contains(s.first("company", "id", organ)));
    }

    private static List<Map<String, String>> organs(StubServer s, String region) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> c : s.rows("company", "pid", region)) {
            if ("3".equals(c.get("companyTypeInfo"))) {
                out.add(c);
            }
            out.addAll(organs(s, c.get("id")));
        }
        return out;
    }

    /** The rows of a table whose companyName holds the given text (any text when it is empty). */
    private static List<Map<String, String>> named(StubServer s, String table, String name) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> c : s.rows(table)) {
            if (c.containsKey("companyName") && c.get("companyName").contains(name)) {
                out.add(c);
            }
        }
        return out;
    }
}
