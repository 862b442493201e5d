/* Part of the stand-in server (see StubServer): the account endpoints (register, password, my info), each computing its answer from the stored rows and the request. */
package com.evdelia.stub;

import static com.evdelia.stub.StubServer.envelope;
import static com.evdelia.stub.StubServer.ok;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
    }
}
