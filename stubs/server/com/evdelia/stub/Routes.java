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
    static final Set<String> OPEN = Set.of("/UserInfoService/StuLoginById", "/tbAppUpgrade/selectAppUpgradeConfig");

    static void register(StubServer s) {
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
