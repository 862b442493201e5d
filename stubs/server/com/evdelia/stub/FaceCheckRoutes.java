/* Part of the stand-in server (see StubServer): the face compare service on :8061 (/face_compare/), which the
 * TestCheckFaceActivity screen asks. It decides from the images: the sent photo (img_data, Base64) matches when it
 * equals the stored image at img_url. Each compare is kept in the table "facecompare", as the service's log. */
package com.evdelia.stub;

import java.net.URI;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

final class FaceCheckRoutes {
    private FaceCheckRoutes() {
    }

    static void register(StubServer s) {
        s.routes.put("/face_compare/", r -> {
            byte[] stored = s.files.get(URI.create(r.get("img_url")).getPath().replaceAll("/+", "/"));
            byte[] sent = Base64.getMimeDecoder().decode(r.get("img_data"));
            int result = stored != null && sent.length > 0 && Arrays.equals(stored, sent) ? 1 : 0;
            String msg = stored == null ? "比对图片不存在" : result == 1 ? "比对成功" : "人脸比对不一致";
            Map<String, String> log = new LinkedHashMap<>();
            log.put("img_url", r.get("img_url"));
            log.put("result", String.valueOf(result));
            s.table("facecompare").add(log);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("result", result);
            m.put("msg", msg);
            return m;
        });
    }
}
