/*
 * Endpoints of the stub server for live courses (component.live): the courses of the student's
 * class by date, subject and name, the sign for entering a live room, and the course evaluation.
 * Courses (table live_courses) are seeded by day relative to today (dayOffset, start "HH:mm",
 * minutes); their status follows from the time of the call. Evaluations that students submit are
 * kept in table live_evaluations.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class LiveRoutes {

    /** Course status codes: not started, on air, over, over with a recording to play back. */
    static final int NOT_STARTED = 1;
    static final int ON_AIR = 2;
    static final int OVER = 3;
    static final int PLAYBACK = 4;

    /** The key the live service signs room entries with. */
    private static final String PARTNER_KEY = "stub-live-partner-key";

    private LiveRoutes() {
    }

    static void register(StubServer server) {
        server.route("api/wireless/live/course/list", LiveRoutes::courses);
        server.route("api/wireless/live/course/signInfo", LiveRoutes::signInfo);
        server.route("api/wireless/live/course/evaluation", LiveRoutes::evaluation);
        server.route("api/wireless/live/course/evaluation/submit", LiveRoutes::submitEvaluation);
    }

    /** The student's courses starting in [startDate, endDate], grouped by day. */
    private static StubServer.Reply courses(StubServer.Call call) {
        long from = call.num("startDate");
        long to = call.num("endDate");
        long subject = call.num("subject");
        String name = call.str("courseName");
        ZoneId zone = ZoneId.systemDefault();
        Map<LocalDate, List<Map<String, Object>>> days = new TreeMap<>();
        for (JsonObject course : call.store.rows("live_courses", "classId", call.user.classId)) {
            long start = startTime(course);
            if (start < from || start > to
                    || (subject > 0 && course.get("subject").getAsLong() != subject)
                    || (name != null && !course.get("courseName").getAsString().contains(name))) {
                continue;
            }
            LocalDate day = java.time.Instant.ofEpochMilli(start).atZone(zone).toLocalDate();
            days.computeIfAbsent(day, d -> new ArrayList<>()).add(info(course));
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map.Entry<LocalDate, List<Map<String, Object>>> day : days.entrySet()) {
            day.getValue().sort((a, b) -> Long.compare((Long) a.get("startTime"), (Long) b.get("startTime")));
            Map<String, Object> entity = new LinkedHashMap<>();
            entity.put("date", day.getKey().atStartOfDay(zone).toInstant().toEpochMilli());
            entity.put("today", day.getKey().equals(LocalDate.now(zone)));
            entity.put("courseItemEntityList", day.getValue());
            data.add(entity);
        }
        return StubServer.Reply.ok(data);
    }

    /** The sign the live room accepts for this student in the course's room, while it is not over. */
    private static StubServer.Reply signInfo(StubServer.Call call) {
        JsonObject course = course(call);
        if (course == null) {
            return StubServer.Reply.fail(1, "没有这节课");
        }
        if (status(course) >= OVER) {
            return StubServer.Reply.fail(2, "课程已结束");
        }
        String signed = "room_id=" + course.get("roomId").getAsLong()
                + "&user_name=" + call.user.name
                + "&user_number=" + call.user.userId
                + "&user_role=0&partner_key=" + PARTNER_KEY;
        return StubServer.Reply.ok(md5(signed));
    }

    /** The evaluation questions of a course that is over, with the student's answers if given. */
    private static StubServer.Reply evaluation(StubServer.Call call) {
        JsonObject course = course(call);
        if (course == null) {
            return StubServer.Reply.fail(1, "没有这节课");
        }
        if (status(course) < OVER) {
            return StubServer.Reply.fail(3, "课程结束后才能评价");
        }
        List<String> questions = new ArrayList<>();
        for (JsonElement question : call.store.table("live_evaluation_questions")) {
            questions.add(question.getAsJsonObject().get("content").getAsString());
        }
        JsonObject given = given(call, course);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("comment", given != null);
        data.put("commentScore", given == null ? 0 : given.get("score").getAsInt());
        data.put("evaluationQuestionList", questions);
        data.put("evaluationAnswerList", given == null ? new JsonArray() : given.get("answers"));
        return StubServer.Reply.ok(data);
    }

    private static StubServer.Reply submitEvaluation(StubServer.Call call) {
        JsonObject course = course(call);
        if (course == null) {
            return StubServer.Reply.fail(1, "没有这节课");
        }
        if (status(course) < OVER) {
            return StubServer.Reply.fail(3, "课程结束后才能评价");
        }
        long score = call.num("score");
        if (score < 1 || score > 5) {
            return StubServer.Reply.fail(4, "请为课程评分");
        }
        JsonArray answers = call.body.has("evaluationAnswerList") && call.body.get("evaluationAnswerList").isJsonArray()
                ? call.body.getAsJsonArray("evaluationAnswerList") : new JsonArray();
        if (answers.size() != call.store.table("live_evaluation_questions").size()) {
            return StubServer.Reply.fail(5, "请回答全部问题");
        }
        for (JsonElement answer : answers) {
            if (answer.isJsonNull() || answer.getAsString().trim().isEmpty()) {
                return StubServer.Reply.fail(5, "请回答全部问题");
            }
        }
        synchronized (call.store) {
            if (given(call, course) != null) {
                return StubServer.Reply.fail(6, "你已评价过这节课");
            }
            JsonObject row = new JsonObject();
            row.addProperty("courseId", course.get("courseId").getAsLong());
            row.addProperty("userId", call.user.userId);
            row.addProperty("score", score);
            row.add("answers", answers);
            call.store.table("live_evaluations").add(row);
        }
        return StubServer.Reply.envelope(0, "评价成功", null);
    }

    /** The course named by the call's courseId, if it is one of the student's class. */
    private static JsonObject course(StubServer.Call call) {
        for (JsonObject course : call.store.rows("live_courses", "courseId", call.num("courseId"))) {
            if (course.get("classId").getAsLong() == call.user.classId) {
                return course;
            }
        }
        return null;
    }

    private static JsonObject given(StubServer.Call call, JsonObject course) {
        for (JsonObject row : call.store.rows("live_evaluations", "courseId", course.get("courseId").getAsLong())) {
            if (row.get("userId").getAsLong() == call.user.userId) {
                return row;
            }
        }
        return null;
    }

    private static Map<String, Object> info(JsonObject course) {
        int status = status(course);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("courseId", course.get("courseId").getAsLong());
        info.put("courseStatusCode", status);
        info.put("tmpListen", course.has("tmpListen") && course.get("tmpListen").getAsBoolean());
        info.put("tmpCourseCode", course.has("tmpCourseCode") ? course.get("tmpCourseCode").getAsString() : null);
        info.put("roomId", course.get("roomId").getAsLong());
        info.put("recordedToken", status == PLAYBACK ? course.get("recordedToken").getAsString() : null);
        info.put("courseName", course.get("courseName").getAsString());
        info.put("teacherName", course.get("teacherName").getAsString());
        info.put("startTime", startTime(course));
        info.put("endTime", endTime(course));
        return info;
    }

    private static int status(JsonObject course) {
        long now = System.currentTimeMillis();
        if (now < startTime(course)) {
            return NOT_STARTED;
        }
        if (now < endTime(course)) {
            return ON_AIR;
        }
        return course.has("recordedToken") ? PLAYBACK : OVER;
    }

    private static long startTime(JsonObject course) {
        ZoneId zone = ZoneId.systemDefault();
        return LocalDate.now(zone).plusDays(course.get("dayOffset").getAsLong())
                .atTime(LocalTime.parse(course.get("start").getAsString()))
                .atZone(zone).toInstant().toEpochMilli();
    }

    private static long endTime(JsonObject course) {
        return startTime(course) + course.get("minutes").getAsLong() * 60_000L;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
