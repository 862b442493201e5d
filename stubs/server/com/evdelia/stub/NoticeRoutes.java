/* Part of the stand-in server (see StubServer): company notices, pushed messages, their read marks and the unread count. */
package com.evdelia.stub;

import static com.evdelia.stub.StubServer.ok;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class NoticeRoutes {
    private NoticeRoutes() {
    }

    static void register(StubServer s) {
        // the unread count: the company's notices and the user's messages (of the asked userType) not yet read
        s.routes.put("/NoticesService/getIndexNotReadCount", r -> {
            int n = 0;
            for (Map<String, Object> m : notices(s, r.get("CompanyId"), r.get("UserId"))) {
                n += (int) m.get("ReadStatus") == 0 ? 1 : 0;
            }
            for (Map<String, Object> m : messages(s, r.get("UserId"), r.get("userType"))) {
                n += (int) m.get("ReadStatus") == 0 ? 1 : 0;
            }
            return ok(n);
        });
        s.routes.put("/NoticesService/getNotices", r -> ok(notices(s, r.get("CompanyId"), r.get("UserId"))));
        s.routes.put("/GetDataService/getPushMessage", r -> ok(messages(s, r.get("Id"), r.get("userType"))));
        // marks a notice (type 1) or message (type 2) read for the user
        s.routes.put("/NoticesService/AddNoticeStatus", r -> {
            String[] key = {"UserId", r.get("UserId"), "NoticeType", r.get("NoticeType"), "NoticeId", r.get("NoticeId")};
            if (s.first("noticeread", key) == null) {
                Map<String, String> row = new LinkedHashMap<>();
                for (int i = 0; i < key.length; i += 2) {
                    row.put(key[i], key[i + 1]);
                }
                s.table("noticeread").add(row);
            }
            return ok("成功");
        });
    }

    /** The company's notices, each with the user's read mark. */
    private static List<Map<String, Object>> notices(StubServer s, String company, String user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, String> n : s.rows("notice", "CompanyId", company)) {
            Map<String, Object> m = Routes.pick(n, "Id", "Title", "NoticeContent", "CreateDate", "OperationPerson", "ClickNum", "Url");
            m.put("ReadStatus", read(s, user, "1", n.get("Id")));
            out.add(m);
        }
        return out;
    }

    /** The messages sent to the user as the given userType, each with its read mark. */
    private static List<Map<String, Object>> messages(StubServer s, String user, String userType) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, String> n : s.rows("pushmsg", "Receiver", user, "receiver_type", userType)) {
            Map<String, Object> m = Routes.pick(n, "Id", "Title", "Content", "SendUser", "SendTime");
            m.put("ReadStatus", read(s, user, "2", n.get("Id")));
            out.add(m);
        }
        return out;
    }

    private static int read(StubServer s, String user, String type, String id) {
        return s.first("noticeread", "UserId", user, "NoticeType", type, "NoticeId", id) == null ? 0 : 1;
    }
}
