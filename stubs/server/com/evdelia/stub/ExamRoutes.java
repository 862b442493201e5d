/* Part of the stand-in server (see StubServer): exams, certificates (合格证明) and the signature, each computed from the stored rows and the request. */
package com.evdelia.stub;

import static com.evdelia.stub.StubServer.envelope;
import static com.evdelia.stub.StubServer.ok;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ExamRoutes {
    private ExamRoutes() {
    }

    static void register(StubServer s) {
        // the learner's exams and mock exams: ispass 2 once a passed result is stored for the exam,
        // 1 when every courseware of its plan is finished by the learner, else 0
        s.routes.put("/GetDataService/check/list", r -> {
            String uid = r.get("uId");
            List<Object> exams = new ArrayList<>();
            List<Object> mocks = new ArrayList<>();
            for (Map<String, String> e : s.rows("exam", "userId", uid)) {
                Map<String, Object> m = Routes.pick(e, "title", "remark", "nationName", "source", "studyplanid");
                m.put("ispass", !s.rows("examResult", "userId", uid, "source", e.get("source"), "pass", "1").isEmpty() ? 2
                        : finished(s, uid, e.get("studyplanid")) ? 1 : 0);
                (e.get("kind").equals("mock") ? mocks : exams).add(m);
            }
            return ok(Map.of("examList", exams, "imitateList", mocks));
        });
        // the user's passed results; none: no list
        s.routes.put("/safeStudy/examResult/certificate", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, String> e : s.rows("examResult", "userId", r.get("id"), "pass", "1")) {
                Map<String, Object> m = Routes.pick(e, "professionName", "studyMonth");
                for (String n : new String[]{"id", "professionId", "platform"}) {
                    m.put(n, Integer.parseInt(e.get(n)));
                }
                out.add(m);
            }
            return ok(out.isEmpty() ? null : out);
        });
        // a passed result's certificate: a one-page PDF made for it, stored and served on :13004
        s.routes.put("/safeStudy/examResult/generatePDF", r -> {
            Map<String, String> e = s.first("examResult", "id", r.get("id"), "pass", "1");
            Map<String, String> u = e == null ? null : s.first("user", "Id", e.get("userId"));
            if (u == null) {
                return envelope(0, "无此合格记录", null);
            }
            String path = s.store("cert", "pdf", pdf("Certificate " + e.get("id") + "  ID card " + u.get("IdCard")
                    + "  profession " + e.get("professionId") + "  month " + e.get("studyMonth") + "  passed"));
            return ok(StubServer.FILES + path);
        });
        // the caller's signature image address, kept on the user row (login returns it)
        s.routes.put("/user/updateSignaturephoto", r -> {
            Map<String, String> u = Routes.caller(s, r);
            if (u == null || r.get("signaturephoto").isEmpty()) {
                return envelope(0, "签名保存失败", null);
            }
            u.put("signaturephoto", r.get("signaturephoto"));
            return ok("签名保存成功");
        });
    }

    /** Whether the plan has coursewares and the user finished them all. */
    private static boolean finished(StubServer s, String uid, String planId) {
        List<Map<String, String>> cw = s.rows("courseware", "planId", planId);
        for (Map<String, String> c : cw) {
            if (s.rows("breakpoint", "StuId", uid, "VideoId", c.get("VideoId"), "IsFinish", "1").isEmpty()) {
                return false;
            }
        }
        return !cw.isEmpty();
    }

    /** A one-page PDF showing one line of text (Latin-1). */
    static byte[] pdf(String text) {
        String content = "BT /F1 12 Tf 40 400 Td (" + text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ") Tj ET";
        String[] objs = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objs.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objs.length; i++) {
            xref.append(String.format("%010d 00000 n \n", b.length()));
            b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int start = b.length();
        b.append(xref).append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
