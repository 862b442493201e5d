/* Part of the stand-in server (see StubServer): course lists, breakpoints, play records, file coursewares with their read notes and the study parameters, each computed from the stored rows and the request. */
package com.evdelia.stub;

import static com.evdelia.stub.StubServer.envelope;
import static com.evdelia.stub.StubServer.ok;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CourseRoutes {
    private CourseRoutes() {
    }

    static void register(StubServer s) {
        // a plan's folders
        s.routes.put("/GetDataService/getCoursewareFolder", r -> ok(folders(s, s.rows("folder", "planId", r.get("planId")))));
        // a folder's sections; the list screen needs at least one
        s.routes.put("/GetDataService/getCoursewareSection", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, String> sec : s.rows("section", "folderId", r.get("folderId"), "planId", r.get("planId"))) {
                out.add(Map.of("id", Integer.parseInt(sec.get("id")), "courses_name", sec.get("courses_name"), "profession_id", 0));
            }
            return out.isEmpty() ? envelope(0, "暂无章节", null) : ok(out);
        });
        // a section's coursewares with the learner's state
        s.routes.put("/GetDataService/getCourseware", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, String> c : s.rows("courseware", "planId", r.get("studyPlanId"), "folderId", r.get("folderId"), "sectionId", r.get("sectionId"))) {
                out.add(courseware(s, c, r.get("userId")));
            }
            return ok(out);
        });
        // folder cards of a plan; isFinish "true"/"false" keeps the folders with finished/unfinished coursewares
        s.routes.put("/GetDataService/GetStudyMonthToCourseware0930", r -> {
            if (stale(s, r)) {
                return relogin();
            }
            List<Map<String, String>> folders = new ArrayList<>();
            for (Map<String, String> f : s.rows("folder", "planId", r.get("studyPlanId"))) {
                for (Map<String, String> c : s.rows("courseware", "folderId", f.get("id"))) {
                    if (matches(s, c, r.get("userId"), r.get("isFinish"))) {
                        folders.add(f);
                        break;
                    }
                }
            }
            return ok(folders(s, folders));
        });
        // a plan's coursewares (of one folder unless folderId is "0" or ""), filtered by isFinish
        s.routes.put("/GetDataService/getMonthCoursewares0810", r -> {
            if (stale(s, r)) {
                return relogin();
            }
            List<Object> out = new ArrayList<>();
            String folder = r.get("folderId");
            for (Map<String, String> c : s.rows("courseware", "planId", r.get("studyPlanId"))) {
                if ((folder.isEmpty() || folder.equals("0") || folder.equals(c.get("folderId"))) && matches(s, c, r.get("userId"), r.get("isFinish"))) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    Map<String, Object> cw = courseware(s, c, r.get("userId"));
                    for (String[] k : new String[][]{{"CourseId", "CourseId"}, {"CourseType", "course_type"}, {"Title", "title"},
                            {"description", "description"}, {"speaker", "speaker"}, {"lectureunit", "lectureunit"},
                            {"dataduration", "dataduration"}, {"ImagePath", "ImagePath"}, {"VideoURL", "VideoURL"},
                            {"VideoId", "VideoId"}, {"lvfid", "lvfid"}, {"videosource", "videosource"}, {"PlayTime", "play_time"},
                            {"CurrTime", "CurrTime"}, {"is_finish", "is_finish"}, {"questiontypes", "questiontypes"},
                            {"IndustryId", "industry_id"}, {"StudyType", "study_type"}}) {
                        m.put(k[0], cw.get(k[1]));
                    }
                    m.put("StudyPlanId", c.get("planId"));
                    m.put("company_id", c.get("company_id"));
                    m.put("CoursewareId", c.get("id"));
                    m.put("folderId", Integer.parseInt(c.get("folderId")));
                    out.add(m);
                }
            }
            return ok(out);
        });
        // outline hours reached: the learner's valid minutes in the plan reach its basicsHours (minutes)
        s.routes.put("/GetDataService/IsStudyPlanFinish", r -> {
            Map<String, String> plan = s.first("plan", "id", r.get("StudyPlanId"));
            return plan != null && validSeconds(s, r.get("StudentId"), r.get("StudyPlanId")) / 60 >= Integer.parseInt(plan.get("basicsHours"))
                    ? envelope(1, "您已完成本计划的大纲学时", null) : envelope(0, "大纲学时未完成", null);
        });
        // the learner's breakpoint of a video; code 2 when there is none
        s.routes.put("/GetDataService/GetVideoTimer", r -> {
            Map<String, String> b = breakpoint(s, r.get("StuId"), r.get("VideoId"), r.get("StudyPlanId"));
            return b == null ? envelope(2, "暂无断点", null) : ok(List.of(Map.of("Id", b.get("Id"), "NowTime", b.get("NowTime"))));
        });
        // saves the breakpoint; each viewing session (StartTime) adds what it watched to the valid seconds
        s.routes.put("/GetDataService/SetVideoTimer", r -> {
            if (s.first("courseware", "VideoId", r.get("VideoId"), "planId", r.get("StudyPlanId")) == null) {
                return envelope(0, "课件不存在", null);
            }
            Map<String, String> b;
            synchronized (s.table("breakpoint")) {
                b = breakpoint(s, r.get("StuId"), r.get("VideoId"), r.get("StudyPlanId"));
                if (b == null) {
                    b = new LinkedHashMap<>(Map.of("StuId", r.get("StuId"), "VideoId", r.get("VideoId"), "StudyPlanId", r.get("StudyPlanId"),
                            "NowTime", "0", "IsFinish", "0", "valid", "0", "from", "0", "session", ""));
                    b.put("Id", String.valueOf(s.table("breakpoint").size() + 1));
                    s.table("breakpoint").add(b);
                }
            }
            synchronized (b) {
                if (!r.get("StartTime").equals(b.get("session"))) {
                    b.put("valid", String.valueOf(valid(b)));
                    b.put("from", b.get("NowTime"));
                    b.put("session", r.get("StartTime"));
                }
                b.put("NowTime", String.valueOf(Math.max(Integer.parseInt(r.get("NowTime")), Integer.parseInt(b.get("from")))));
                b.put("PlayProgress", r.get("PlayProgress"));
                if (r.get("IsFinish").equals("1")) {
                    b.put("IsFinish", "1");
                }
            }
            return ok(null);
        });
        // a play record (ValidCount as the screen counts it)
        s.routes.put("/GetDataService/SaveVideoPlayNotesDetail", r -> {
            Map<String, String> n = new LinkedHashMap<>();
            for (String k : new String[]{"StuId", "VideoId", "StudyPlanId", "ValidCount", "PlayStartTime", "PlayEndTime", "StudyMonth"}) {
                n.put(k, r.get(k));
            }
            s.table("playnote").add(n);
            return ok(null);
        });
        // a file plan's coursewares; those with the learner's read note are is_finish "1"
        s.routes.put("/GetDataService/getFileCourseware", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, String> f : s.rows("filecourse", "planId", r.get("studyPlanId"))) {
                Map<String, Object> m = Routes.pick(f, "id", "title", "description");
                m.put("CourseId", f.get("id"));
                m.put("VideoURL", StubServer.FILES + f.get("VideoURL"));
                m.put("studyPlanId", Integer.parseInt(f.get("planId")));
                m.put("is_finish", s.first("filenote", "userId", r.get("userId"), "courseid", f.get("id")) == null ? "0" : "1");
                out.add(m);
            }
            return ok(out);
        });
        // the read note of a file courseware
        s.routes.put("/tbFilePlayNotes/setFilePlayNotes", r -> {
            if (stale(s, r)) {
                return relogin();
            }
            if (s.first("filecourse", "id", r.get("courseid"), "planId", r.get("studyPlanId")) == null) {
                return envelope(0, "课件不存在", null);
            }
            synchronized (s.table("filenote")) {
                if (s.first("filenote", "userId", r.get("userId"), "courseid", r.get("courseid")) == null) {
                    s.table("filenote").add(new LinkedHashMap<>(Map.of("userId", r.get("userId"), "courseid", r.get("courseid"), "studyPlanId", r.get("studyPlanId"))));
                }
            }
            return ok(null);
        });
        // study parameters by name (xssc: seconds between breakpoint saves)
        s.routes.put("/params/getParams", r -> {
            Map<String, List<Object>> out = new LinkedHashMap<>();
            for (Map<String, String> p : s.rows("param")) {
                out.computeIfAbsent(p.get("name"), k -> new ArrayList<>()).add(Routes.pick(p, "id", "secondMark", "secondName"));
            }
            return ok(out);
        });
    }

    /** The answer for a session replaced by a newer login of the same user. */
    static Map<String, Object> relogin() {
        return envelope(2, "您的账号已在其他设备登录,请重新登录", null);
    }

    /** True when the request's token is not its user's newest login. */
    static boolean stale(StubServer s, StubServer.Req r) {
        String id = r.token == null ? null : s.tokens.get(r.token);
        return id != null && !r.token.equals(s.sessions.get(id));
    }

    static Map<String, String> breakpoint(StubServer s, String stuId, String videoId, String planId) {
        return s.first("breakpoint", "StuId", stuId, "VideoId", videoId, "StudyPlanId", planId);
    }

    /** Valid seconds: the closed sessions' sum plus what the current session watched. */
    static int valid(Map<String, String> b) {
        return Integer.parseInt(b.get("valid")) + Integer.parseInt(b.get("NowTime")) - Integer.parseInt(b.get("from"));
    }

    /** The learner's valid seconds in a plan, over the breakpoints the app saved. */
    static int validSeconds(StubServer s, String stuId, String planId) {
        int sum = 0;
        for (Map<String, String> b : s.rows("breakpoint", "StuId", stuId, "StudyPlanId", planId)) {
            sum += valid(b);
        }
        return sum;
    }

    /** "0" not started, "2" started, "1" finished. */
    static String state(Map<String, String> b) {
        return b == null ? "0" : b.get("IsFinish").equals("1") ? "1" : b.get("NowTime").equals("0") ? "0" : "2";
    }

    static boolean matches(StubServer s, Map<String, String> c, String stuId, String isFinish) {
        boolean done = state(breakpoint(s, stuId, c.get("VideoId"), c.get("planId"))).equals("1");
        return isFinish.isEmpty() || done == isFinish.equals("true");
    }

    static List<Object> folders(StubServer s, List<Map<String, String>> rows) {
        List<Object> out = new ArrayList<>();
        for (Map<String, String> f : rows) {
            out.add(Map.of("id", Integer.parseInt(f.get("id")), "filename", f.get("filename"),
                    "coverphoto", StubServer.FILES + f.get("coverphoto"), "professionid", 0));
        }
        return out;
    }

    /** A courseware row as the app reads it, with the learner's breakpoint and finish state. */
    static Map<String, Object> courseware(StubServer s, Map<String, String> c, String stuId) {
        Map<String, String> b = breakpoint(s, stuId, c.get("VideoId"), c.get("planId"));
        Map<String, Object> m = Routes.pick(c, "id", "title", "description", "speaker", "lectureunit", "dataduration",
                "VideoId", "lvfid", "course_type", "play_time", "questiontypes");
        m.put("CourseId", c.get("id"));
        m.put("ImagePath", StubServer.FILES + c.get("ImagePath"));
        m.put("VideoURL", StubServer.FILES + c.get("VideoURL"));
        m.put("CurrTime", b == null ? "0" : b.get("NowTime"));
        m.put("is_finish", state(b));
        m.put("company_id", Integer.parseInt(c.get("company_id")));
        m.put("studyPlanId", Integer.parseInt(c.get("planId")));
        m.put("industry_id", Integer.parseInt(c.getOrDefault("industry_id", "0")));
        m.put("videosource", Integer.parseInt(c.getOrDefault("videosource", "0")));
        m.put("study_type", 0);
        return m;
    }
}
