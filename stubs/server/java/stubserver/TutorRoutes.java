/*
 * Endpoints of the stub server for tutoring: tutorials (a student's request for help on an
 * exercise and the teacher's answer), their comments, likes, reports and the votes on teachers,
 * the lists of the tutoring tab, and new requests from the analysis screens.
 *
 * Tables: tutorials, tutor_exercises (else the exercise banks AnalysisData reads), tutor_teachers,
 * tutorial_comments, tutorial_likes, tutorial_reports, tutor_votes, tutor_difficulty_types.
 * Counts, flags and lists are computed from them on every call; comments, likes, reports, votes
 * and requests are stored in them.
 * api/show/picture also reads uploaded_files (what api/upload/file stored).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TutorRoutes {

    private static final String V300 = "api/tutorial/wireless/v300/";

    private TutorRoutes() {
    }

    static void register(StubServer server) {
        server.route(V300 + "fetch/tutorial/list", TutorRoutes::tutorialList);
        server.route(V300 + "fetch/hotExerciseInfo", TutorRoutes::hotExercises);
        server.route(V300 + "fetch/exercise/tutorialDetail", TutorRoutes::detail);
        server.route(V300 + "fetch/exercise/allTutorialDetail", TutorRoutes::answersOfExercise);
        server.route(V300 + "fetch/myQuestion/list", call -> myList(call, false));
        server.route(V300 + "fetch/myComment/list", call -> myList(call, true));
        server.route(V300 + "exercise/comment", TutorRoutes::comment);
        server.route(V300 + "exercise/like", TutorRoutes::like);
        server.route(V300 + "report", TutorRoutes::report);
        server.route(V300 + "teacher/comment", TutorRoutes::voteTeacher);
        server.route("media_api/tutorial/type_list",
                call -> StubServer.Reply.ok(call.store.table("tutor_difficulty_types")));
        server.route("media_api/tutorial/request_add", TutorRoutes::requestTutor);
        server.openRoute("api/show/picture", TutorRoutes::picture);
    }

    // ------------------------------------------------------------------ lists

    /** Tutorials of a grade (0: any) and subject (0: any) in the state asked for, newest answer first. */
    private static StubServer.Reply tutorialList(StubServer.Call call) {
        boolean tutored = call.num("tutorialStatus") == 1;
        long subject = call.num("subject");
        long grade = call.num("grade");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : all(call.store, "tutorials")) {
            Store.User asker = call.store.userById(t.get("studentId").getAsLong());
            if (isTutored(t) == tutored
                    && (subject == 0 || t.get("subjectCode").getAsLong() == subject)
                    && (grade == 0 || asker != null && asker.gradeCode == grade)) {
                found.add(t);
            }
        }
        found.sort(Comparator.comparingLong((JsonObject t) -> time(t)).reversed());
        return StubServer.Reply.ok(result(call, page(call, found)));
    }

    /**
     * The exercises students of the caller's grade asked about most (then the most liked), one
     * entry an exercise: its latest answered tutorial.
     */
    private static StubServer.Reply hotExercises(StubServer.Call call) {
        Map<Long, JsonObject> latest = new LinkedHashMap<>();
        for (JsonObject t : all(call.store, "tutorials")) {
            Store.User asker = call.store.userById(t.get("studentId").getAsLong());
            if (!isTutored(t) || asker == null || asker.gradeCode != call.user.gradeCode) {
                continue;
            }
            long exercise = t.get("exerciseId").getAsLong();
            JsonObject seen = latest.get(exercise);
            if (seen == null || time(t) > time(seen)) {
                latest.put(exercise, t);
            }
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (JsonObject t : latest.values()) {
            items.add(item(call, t));
        }
        items.sort(Comparator.comparingInt((Map<String, Object> m) -> (Integer) m.get("reqNum"))
                .thenComparingInt(m -> (Integer) m.get("likeNum")).reversed());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("tutorialExerciseInfo", items);
        return StubServer.Reply.ok(data);
    }

    /** The caller's own requests, or the tutorials the caller commented on; newest first. */
    private static StubServer.Reply myList(StubServer.Call call, boolean commented) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : all(call.store, "tutorials")) {
            long id = t.get("tutorialId").getAsLong();
            boolean mine = commented
                    ? !rowsOf(call.store, "tutorial_comments", id, call.user.userId).isEmpty()
                    : t.get("studentId").getAsLong() == call.user.userId;
            if (mine) {
                found.add(t);
            }
        }
        found.sort(Comparator.comparingLong((JsonObject t) -> t.get("reqTime").getAsLong()).reversed());
        return StubServer.Reply.ok(result(call, page(call, found)));
    }

    private static Map<String, Object> result(StubServer.Call call, List<JsonObject> tutorials) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (JsonObject t : tutorials) {
            items.add(item(call, t));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("result", items);
        return data;
    }

    private static List<JsonObject> page(StubServer.Call call, List<JsonObject> rows) {
        int size = (int) Math.max(1, call.num("pageSize"));
        int from = (int) Math.max(0, call.num("pageNum") - 1) * size;
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + size));
    }

    /** One list entry (TutorialExerciseInfoEntity). */
    private static Map<String, Object> item(StubServer.Call call, JsonObject t) {
        long id = t.get("tutorialId").getAsLong();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("tutorialId", id);
        m.put("exerciseId", t.get("exerciseId").getAsLong());
        putQuestion(call.store, m, t);
        m.put("reqContent", str(t, "reqContent"));
        m.put("reqStudent", student(call.store, t.get("studentId").getAsLong()));
        m.put("reqTime", t.get("reqTime").getAsLong());
        m.put("systemTime", System.currentTimeMillis());
        m.put("reqNum", askersOf(call.store, t).size());
        m.put("likeNum", rowsOf(call.store, "tutorial_likes", id, 0).size());
        m.put("commentNum", rowsOf(call.store, "tutorial_comments", id, 0).size());
        m.put("havePhoto", isTutored(t) && t.getAsJsonArray("tutorPhotoKeys").size() > 0);
        m.put("haveVideo", isTutored(t) && str(t, "videoUrl") != null);
        return m;
    }

    // ------------------------------------------------------------------ detail

    private static StubServer.Reply detail(StubServer.Call call) {
        JsonObject t = tutorial(call.store, call.num("tutorialId"));
        if (t == null) {
            return StubServer.Reply.fail(1, "该辅导不存在或已删除");
        }
        long id = t.get("tutorialId").getAsLong();
        long now = System.currentTimeMillis();
        Map<String, Object> m = item(call, t);
        m.put("tutorialExerciseId", t.get("tutorialExerciseId").getAsLong());
        m.put("likeFlag", !rowsOf(call.store, "tutorial_likes", id, call.user.userId).isEmpty());
        List<Long> answered = new ArrayList<>();
        for (JsonObject other : askersOf(call.store, t)) {
            if (isTutored(other)) {
                answered.add(other.get("tutorialId").getAsLong());
            }
        }
        m.put("reqTutorIds", answered);
        if (isTutored(t)) {
            m.put("tutorInfo", tutorInfo(call, t));
        }
        List<JsonObject> comments = rowsOf(call.store, "tutorial_comments", id, 0);
        comments.sort(Comparator.comparingLong((JsonObject c) -> c.get("commentTime").getAsLong()).reversed());
        List<Map<String, Object>> infos = new ArrayList<>();
        for (JsonObject c : comments) {
            Map<String, Object> info = new LinkedHashMap<>();
            long author = c.get("userId").getAsLong();
            info.put("commentContent", str(c, "content"));
            info.put("commentPhotoKeys", c.get("photoKeys"));
            info.put("commentTime", c.get("commentTime").getAsLong());
            info.put("systemTime", now);
            info.put("myComment", author == call.user.userId);
            info.put("studentInfo", student(call.store, author));
            infos.add(info);
        }
        m.put("studentCommentInfos", infos);
        return StubServer.Reply.ok(m);
    }

    /** The teachers' answers of the given tutorials (all asked about one exercise). */
    private static StubServer.Reply answersOfExercise(StubServer.Call call) {
        List<Map<String, Object>> answers = new ArrayList<>();
        JsonElement ids = call.body.get("tutorialIds");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement e : ids.getAsJsonArray()) {
                JsonObject t = tutorial(call.store, e.getAsLong());
                if (t != null && isTutored(t)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("tutorialId", t.get("tutorialId").getAsLong());
                    m.put("reqContent", str(t, "reqContent"));
                    m.put("tutorInfo", tutorInfo(call, t));
                    answers.add(m);
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("exerciseAllDetail", answers);
        return StubServer.Reply.envelope(0, answers.isEmpty() ? "还没有老师解答" : "成功", data);
    }

    private static Map<String, Object> tutorInfo(StubServer.Call call, JsonObject t) {
        long teacherId = t.get("teacherId").getAsLong();
        long answer = t.get("tutorialExerciseId").getAsLong();
        JsonObject teacher = first(call.store.rows("tutor_teachers", "teacherId", teacherId));
        int votes = 0;
        boolean voted = false;
        for (JsonObject v : call.store.rows("tutor_votes", "tutorialExerciseId", answer)) {
            votes++;
            voted |= v.get("userId").getAsLong() == call.user.userId;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", teacherId);
        m.put("userName", teacher == null ? null : str(teacher, "userName"));
        m.put("headPortraitsKey", teacher == null ? null : str(teacher, "headPortraitsKey"));
        m.put("tutorContent", str(t, "tutorContent"));
        m.put("tutorTime", t.get("tutorTime").getAsLong());
        m.put("systemTime", System.currentTimeMillis());
        m.put("videoUrl", str(t, "videoUrl"));
        m.put("tutorPhotoKey", t.get("tutorPhotoKeys"));
        m.put("likeNum", votes);
        m.put("likeFlag", voted);
        return m;
    }

    // ------------------------------------------------------------------ comment, like, report, vote

    private static StubServer.Reply comment(StubServer.Call call) {
        JsonObject t = tutorial(call.store, call.num("tutorialId"));
        if (t == null) {
            return StubServer.Reply.fail(1, "该辅导不存在或已删除");
        }
        String content = call.str("content");
        String photo = call.str("photoKey");
        boolean noText = content == null || content.trim().isEmpty();
        if (noText && (photo == null || photo.isEmpty())) {
            return StubServer.Reply.fail(2, "评论内容不能为空");
        }
        JsonObject c = new JsonObject();
        c.addProperty("tutorialId", t.get("tutorialId").getAsLong());
        c.addProperty("userId", call.user.userId);
        c.addProperty("content", noText ? "" : content.trim());
        JsonArray photos = new JsonArray();
        if (photo != null && !photo.isEmpty()) {
            photos.add(new JsonPrimitive(photo));
        }
        c.add("photoKeys", photos);
        c.addProperty("commentTime", System.currentTimeMillis());
        call.store.table("tutorial_comments").add(c);
        return StubServer.Reply.envelope(0, "评论成功", null);
    }

    private static StubServer.Reply like(StubServer.Call call) {
        JsonObject t = tutorial(call.store, call.num("tutorialId"));
        if (t == null) {
            return StubServer.Reply.fail(1, "该辅导不存在或已删除");
        }
        long id = t.get("tutorialId").getAsLong();
        if (!rowsOf(call.store, "tutorial_likes", id, call.user.userId).isEmpty()) {
            return StubServer.Reply.fail(2, "你已经赞过了");
        }
        JsonObject like = new JsonObject();
        like.addProperty("tutorialId", id);
        like.addProperty("userId", call.user.userId);
        call.store.table("tutorial_likes").add(like);
        return StubServer.Reply.envelope(0, "点赞成功", null);
    }

    /** Report types 1 to 3 (the app's menu rows); one report a student and tutorial. */
    private static StubServer.Reply report(StubServer.Call call) {
        JsonObject t = tutorial(call.store, call.num("tutorialId"));
        if (t == null) {
            return StubServer.Reply.fail(1, "该辅导不存在或已删除");
        }
        long type = call.num("reportType");
        if (type < 1 || type > 3) {
            return StubServer.Reply.fail(2, "请选择举报原因");
        }
        long id = t.get("tutorialId").getAsLong();
        if (!rowsOf(call.store, "tutorial_reports", id, call.user.userId).isEmpty()) {
            return StubServer.Reply.fail(3, "你已经举报过该内容");
        }
        JsonObject r = new JsonObject();
        r.addProperty("tutorialId", id);
        r.addProperty("userId", call.user.userId);
        r.addProperty("reportType", type);
        call.store.table("tutorial_reports").add(r);
        return StubServer.Reply.envelope(0, "举报成功，我们会尽快处理", null);
    }

    /** A student's rating of the teacher who answered (tutorialExerciseId, teacherId): once each. */
    private static StubServer.Reply voteTeacher(StubServer.Call call) {
        long answer = call.num("tutorialExerciseId");
        long teacherId = call.num("teacherId");
        JsonObject t = first(call.store.rows("tutorials", "tutorialExerciseId", answer));
        if (t == null || !isTutored(t) || t.get("teacherId").getAsLong() != teacherId) {
            return StubServer.Reply.fail(1, "没有找到这位老师的解答");
        }
        String content = call.str("commentContent");
        if (content == null || content.trim().isEmpty()) {
            return StubServer.Reply.fail(2, "请写下你的评价");
        }
        for (JsonObject v : call.store.rows("tutor_votes", "tutorialExerciseId", answer)) {
            if (v.get("userId").getAsLong() == call.user.userId) {
                return StubServer.Reply.fail(3, "你已经评价过这位老师了");
            }
        }
        JsonObject v = new JsonObject();
        v.addProperty("tutorialExerciseId", answer);
        v.addProperty("teacherId", teacherId);
        v.addProperty("userId", call.user.userId);
        v.addProperty("commentContent", content.trim());
        call.store.table("tutor_votes").add(v);
        return StubServer.Reply.envelope(0, "评价成功", null);
    }

    // ------------------------------------------------------------------ request

    /**
     * A new request for tutoring (TutorRequestAppParams): a question, the difficulty types of the
     * subject, the teacher; one open request a student and exercise.
     */
    private static StubServer.Reply requestTutor(StubServer.Call call) {
        long exerciseId = call.num("exerciseid");
        long subject = call.num("subjectid");
        long teacherId = call.num("teacherid");
        String content = call.str("content");
        if (exerciseId <= 0 || teacherId <= 0) {
            return StubServer.Reply.fail(1, "缺少题目或老师");
        }
        if (content == null || content.trim().isEmpty()) {
            return StubServer.Reply.fail(2, "请描述你的问题");
        }
        JsonArray types = call.body.has("categorytypes") && call.body.get("categorytypes").isJsonArray()
                ? call.body.getAsJsonArray("categorytypes") : new JsonArray();
        if (types.size() == 0) {
            return StubServer.Reply.fail(3, "请选择难点类型");
        }
        for (JsonElement type : types) {
            JsonObject row = first(call.store.rows("tutor_difficulty_types", "id", type.getAsLong()));
            if (row == null || row.get("subjectid").getAsLong() != subject) {
                return StubServer.Reply.fail(3, "难点类型与学科不符");
            }
        }
        long maxId = 0;
        long maxAnswer = 0;
        for (JsonObject t : all(call.store, "tutorials")) {
            if (t.get("exerciseId").getAsLong() == exerciseId
                    && t.get("studentId").getAsLong() == call.user.userId && !isTutored(t)) {
                return StubServer.Reply.fail(4, "这道题已经在等老师辅导了");
            }
            maxId = Math.max(maxId, t.get("tutorialId").getAsLong());
            maxAnswer = Math.max(maxAnswer, t.get("tutorialExerciseId").getAsLong());
        }
        JsonObject t = new JsonObject();
        t.addProperty("tutorialId", maxId + 1);
        t.addProperty("tutorialExerciseId", maxAnswer + 1);
        t.addProperty("exerciseId", exerciseId);
        t.addProperty("studentId", call.user.userId);
        t.addProperty("classId", call.num("classid"));
        t.addProperty("subjectCode", subject);
        t.addProperty("teacherId", teacherId);
        t.add("categoryTypes", types);
        t.addProperty("reqContent", content.trim());
        t.addProperty("reqTime", System.currentTimeMillis());
        t.addProperty("tutored", false);
        call.store.table("tutorials").add(t);
        return StubServer.Reply.envelope(0, "已提交，老师会尽快为你辅导", null);
    }

    // ------------------------------------------------------------------ pictures

    /**
     * A picture by its file key, at full size: an uploaded file (table uploaded_files, filled by
     * api/upload/file) as it was sent, or a photo of the tutoring or exam tables (answer photos,
     * answer sheets) drawn as its digits.
     */
    private static StubServer.Reply picture(StubServer.Call call) {
        String key = call.query.get("fileKey");
        for (JsonObject f : all(call.store, "uploaded_files")) {
            if (f.get("fileKey").getAsString().equals(key)) {
                return new StubServer.Reply(f.get("contentType").getAsString(),
                        Base64.getDecoder().decode(f.get("data").getAsString()));
            }
        }
        JsonArray keys = new JsonArray();
        for (JsonObject t : all(call.store, "tutorials")) {
            if (t.has("tutorPhotoKeys")) {
                keys.addAll(t.getAsJsonArray("tutorPhotoKeys"));
            }
        }
        for (JsonObject c : all(call.store, "tutorial_comments")) {
            keys.addAll(c.getAsJsonArray("photoKeys"));
        }
        for (JsonObject r : all(call.store, "exam_results")) {
            if (r.has("photoKeys")) {
                keys.addAll(r.getAsJsonArray("photoKeys"));
            }
        }
        if (key == null || !keys.contains(new JsonPrimitive(key))) {
            return new StubServer.Reply("text/plain", ("no such picture: " + key).getBytes(StandardCharsets.UTF_8));
        }
        return new StubServer.Reply("image/png", Png.digits(key.replaceAll("\\D", "")));
    }

    // ------------------------------------------------------------------ helpers

    private static List<JsonObject> all(Store store, String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : store.table(table)) {
            rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    /** Rows of a table for a tutorial, of one user (userId 0: of everybody). */
    private static List<JsonObject> rowsOf(Store store, String table, long tutorialId, long userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.rows(table, "tutorialId", tutorialId)) {
            if (userId == 0 || row.get("userId").getAsLong() == userId) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static JsonObject tutorial(Store store, long tutorialId) {
        return first(store.rows("tutorials", "tutorialId", tutorialId));
    }

    /** Every request made about the tutorial's exercise, this one included. */
    private static List<JsonObject> askersOf(Store store, JsonObject t) {
        return store.rows("tutorials", "exerciseId", t.get("exerciseId").getAsLong());
    }

    private static boolean isTutored(JsonObject t) {
        return t.has("tutored") && t.get("tutored").getAsBoolean();
    }

    /** When the tutorial last changed: the answer, else the request. */
    private static long time(JsonObject t) {
        return isTutored(t) ? t.get("tutorTime").getAsLong() : t.get("reqTime").getAsLong();
    }

    private static void putQuestion(Store store, Map<String, Object> m, JsonObject t) {
        long exerciseId = t.get("exerciseId").getAsLong();
        JsonObject exercise = first(store.rows("tutor_exercises", "exerciseId", exerciseId));
        if (exercise == null && (exercise = AnalysisData.exercise(store, exerciseId)) != null) {
            // an exercise of the analysis or practice bank: tutoring reads an option's letter as "name"
            exercise = exercise.deepCopy();
            for (JsonElement q : exercise.getAsJsonArray("question")) {
                JsonArray options = q.getAsJsonObject().getAsJsonArray("option");
                for (int i = 0; options != null && i < options.size(); i++) {
                    options.get(i).getAsJsonObject().add("name", options.get(i).getAsJsonObject().get("option"));
                }
            }
        }
        long subject = t.get("subjectCode").getAsLong();
        JsonObject subjectRow = first(store.rows("subjects", "subjectCode", subject));
        m.put("subjectCode", subject);
        m.put("subjectName", subjectRow == null ? null : str(subjectRow, "subjectName"));
        m.put("exerciseContent", exercise == null ? "" : str(exercise, "exerciseContent"));
        m.put("question", exercise == null ? new JsonArray() : exercise.get("question"));
    }

    private static Map<String, Object> student(Store store, long userId) {
        Store.User user = store.userById(userId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", userId);
        m.put("userName", user == null ? null : user.name);
        m.put("grade", user == null ? null : user.gradeName);
        m.put("headPortraitsKey", user == null ? null : user.headImgKey);
        return m;
    }

    private static JsonObject first(List<JsonObject> rows) {
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static String str(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
