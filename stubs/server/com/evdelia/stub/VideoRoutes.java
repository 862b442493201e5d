/* Part of the stand-in server (see StubServer): the video host (video.example: user token, play token, the video), the face captures during playback (FaceCheckRoutes compares them) and the re-uploaded registered photo. */
package com.evdelia.stub;

import static com.evdelia.stub.StubServer.envelope;
import static com.evdelia.stub.StubServer.ok;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

final class VideoRoutes {
    private VideoRoutes() {
    }

    static void register(StubServer s) {
        // video host: a user token for the learner with the posted ID card, for a correctly signed call
        s.routes.put("/p2/user", r -> {
            Map<String, String> u = s.first("user", "IdCard", r.get("idcard"));
            if (!signed(s, r) || u == null) {
                return Map.of("code", 401, "msg", "签名错误或用户不存在");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            s.table("videouser").add(new LinkedHashMap<>(Map.of("usertoken", token, "userId", u.get("Id"))));
            return Map.of("code", 200, "data", Map.of("usertoken", token));
        });
        // video host: a play token for a stored video, only for a valid user token
        s.routes.put("/p2/playtoken", r -> {
            Map<String, String> v = s.first("tvideo", "fileid", r.get("fileid"));
            if (!signed(s, r) || s.first("videouser", "usertoken", String.valueOf(r.header("usertoken"))) == null) {
                return Map.of("code", 401, "msg", "用户令牌无效");
            }
            if (v == null) {
                return Map.of("code", 404, "msg", "视频不存在");
            }
            Map<String, String> p = new LinkedHashMap<>(Map.of("token", UUID.randomUUID().toString().replace("-", ""),
                    "fileid", v.get("fileid"), "us", UUID.randomUUID().toString().substring(0, 8),
                    "t", Long.toHexString(System.currentTimeMillis() / 1000 + 3600), "playdefinition", "10"));
            p.put("sign", md5(p.get("fileid") + p.get("t") + p.get("us") + s.first("videoapp").get("secret")));
            s.table("playtoken").add(p);
            return Map.of("code", 200, "data", p);
        });
        // video host: the video itself, for the play token handed out for it
        s.routes.put("/p2/play", r -> {
            Map<String, String> p = s.first("playtoken", "token", r.get("token"), "fileid", r.get("fileid"), "sign", r.get("sign"));
            if (p == null) {
                return envelope(403, "播放令牌无效", null);
            }
            return s.files.get(s.first("tvideo", "fileid", p.get("fileid")).get("path"));
        });
        // a face capture during playback, kept for the learner's study record
        s.routes.put("/GetDataService/UploadJPG", r -> {
            String path = s.store("capture", "jpg", Base64.getMimeDecoder().decode(r.get("ImageDate")));
            Map<String, String> c = new LinkedHashMap<>();
            for (String k : new String[]{"StuId", "StudyPlanId", "CoursewareId", "StartPlayTime"}) {
                c.put(k, r.get(k));
            }
            c.put("image", path);
            s.table("capture").add(c);
            return ok(StubServer.FILES + path);
        });
        // a new registered photo for the learner, to be reviewed (Status 0)
        s.routes.put("/GetDataService/UploadStudentimgBody", r -> {
            Map<String, String> u = s.first("user", "Id", r.get("stuId"));
            byte[] image = Base64.getMimeDecoder().decode(r.get("imageDate").replace("%2B", "+"));
            if (u == null || image.length == 0) {
                return envelope(0, "上传失败", null);
            }
            String path = s.store("photo", "jpg", image);
            u.put("PhotoImage", path);
            u.put("IsUpload", "1");
            u.put("Status", "0");
            return ok(StubServer.FILES + path);
        });
    }

    /** The video host's signature: token = md5(md5(appid + timestamp) + secret). */
    private static boolean signed(StubServer s, StubServer.Req r) {
        Map<String, String> app = s.first("videoapp", "appid", String.valueOf(r.header("appid")));
        return app != null && r.token != null
                && r.token.equals(md5(md5(app.get("appid") + r.header("timestamp")) + app.get("secret")));
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
