/* Part of the stand-in server (see StubServer): the endpoints, each computing its answer from the stored rows and the request. */
package com.evdelia.stub;

import static com.evdelia.stub.StubServer.envelope;
import static com.evdelia.stub.StubServer.ok;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Routes {
    private Routes() {
    }

    /** Paths answered whatever token the request carries. */
    static final Set<String> OPEN = Set.of("/UserInfoService/StuLoginById", "/tbAppUpgrade/selectAppUpgradeConfig",
            "/p2/user", "/p2/playtoken", "/p2/play");

    /** User fields the app reads as numbers. */
    static final Set<String> NUMBERS = Set.of("Id", "Company", "Status", "Role", "Sex", "StuType", "isTransfer", "register");

    static void register(StubServer s) {
        // login: the password must match; the answer is the user's record with a new token
        s.routes.put("/UserInfoService/StuLoginById", r -> {
            Map<String, String> u = s.first("user", "LoginName", r.get("userName"));
            if (u == null || !u.get("password").equals(r.get("passWord"))) {
                return envelope(0, "用户名或密码错误", null);
            }
            Map<String, Object> m = user(u);
            m.put("ID", u.get("Id"));
            m.put("sysUserName", u.get("LoginName"));
            // staff (Role 1): the screens show Name and sysUserName as the account's company name
            if ("1".equals(u.get("Role"))) {
                m.put("Name", u.get("CompanyName"));
                m.put("sysUserName", u.get("CompanyName"));
            }
            m.put("token", s.issueToken(u.get("Id")));
            return ok(List.of(m));
        });
        // image uploads (Base64 in imageDate; the avatar screen sends "+" as a literal "%2B"): stored and served on :13004;
        // the avatar's readers put the image server in front of its imgUrl
        for (String path : new String[]{"/user/imageUploadBody", "/user/avatar"}) {
            s.routes.put(path, r -> {
                String path2 = s.store("upload", "png", java.util.Base64.getMimeDecoder().decode(r.get("imageDate").replace("%2B", "+")));
                return ok(Map.of("imgUrl", path.equals("/user/avatar") ? path2 : StubServer.FILES + path2, "ipimgUrl", StubServer.FILES + path2, "token", r.token == null ? "" : r.token));
            });
        }
        // public micro-videos of the asked type (the home grid and its "更多" list both send size 4,
        // and the list shows them all, so size does not cap the answer)
        s.routes.put("/GetDataService/getPublicCourseware", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, String> v : s.rows("video", "type", r.get("type"))) {
                out.add(pick(v, "title", "imagePath", "filePath", "description", "playTime", "lectureunit", "speaker", "dataduration"));
            }
            return ok(out);
        });
        // news: public rows and the rows addressed to the user, newest first
        s.routes.put("/safeStudy/TbNews/getNews", r -> {
            List<Map<String, String>> rows = new ArrayList<>(s.rows("news", "userid", ""));
            if (!r.get("userid").equals("0")) {
                rows.addAll(s.rows("news", "userid", r.get("userid")));
            }
            rows.sort(Comparator.comparing((Map<String, String> n) -> n.get("cdateStr")).reversed());
            List<Object> out = new ArrayList<>();
            for (Map<String, String> n : rows) {
                out.add(pick(n, "id", "ntitle", "ncontent", "cdateStr"));
            }
            return ok(out);
        });
        // the published app versions, newest first
        s.routes.put("/tbAppUpgrade/selectAppUpgradeConfig", r -> {
            List<Map<String, String>> rows = s.rows("appversion");
            if (rows.isEmpty()) {
                return envelope(0, "暂无数据", null);
            }
            List<Object> out = new ArrayList<>();
            for (int i = rows.size() - 1; i >= 0; i--) {
                out.add(pick(rows.get(i), "versionNumber", "downloadLink"));
            }
            return ok(out);
        });
        CourseRoutes.register(s);
        ExamRoutes.register(s);
        SuperviseRoutes.register(s);
        NoticeRoutes.register(s);
        TrainRoutes.register(s);
        PayRoutes.register(s);
        UnstartedRoutes.register(s);
        FaceCheckRoutes.register(s);
        VideoRoutes.register(s);
        AccountRoutes.register(s);
    }

    /** A user's record without its password: numbers as numbers, the photo as a full address. */
    static Map<String, Object> user(Map<String, String> u) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : u.entrySet()) {
            if (NUMBERS.contains(e.getKey()) && !e.getValue().isEmpty()) {
                m.put(e.getKey(), Integer.parseInt(e.getValue()));
            } else if (!e.getKey().equals("password")) {
                m.put(e.getKey(), e.getValue());
            }
        }
        if (u.containsKey("PhotoImage") && u.get("PhotoImage").startsWith("/")) {
            m.put("PhotoImage", StubServer.FILES + u.get("PhotoImage"));
        }
        return m;
    }

    /** The user whose token the request carries, or null. */
    static Map<String, String> caller(StubServer s, StubServer.Req r) {
        String id = r.token == null ? null : s.tokens.get(r.token);
        return id == null ? null : s.first("user", "Id", id);
    }

    /** The named fields of a row, as text. */
    static Map<String, Object> pick(Map<String, String> row, String... names) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String n : names) {
            m.put(n, row.getOrDefault(n, ""));
        }
        return m;
    }
}
