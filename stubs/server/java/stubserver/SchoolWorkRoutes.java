/*
 * Endpoints of the stub server for school work: a task's exercises page by page (a practice task
 * of PracticeRoutes, or a school task given to the student's class), the answer card of a school
 * task, saving and submitting its answers, and the photo answers: uploads (multipart, kept in
 * memory) and showing them again by file key.
 *
 * Seed table: schoolwork_tasks (a task given to a class, its exercises from practice_exercises).
 * State: schoolwork_answers, one row a student's answers to a school task ({taskId, userId,
 * exerciseIds, answers: {questionId: {answer, photo}}, usedTime, submitted, submitTime}); uploaded_files
 * ({fileKey, userId, usageType, contentType, name, data (base64)}).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class SchoolWorkRoutes {

    static final String ANSWERS = "schoolwork_answers";
    static final String FILES = "uploaded_files";

    private SchoolWorkRoutes() {
    }

    static void register(StubServer server) {
        server.route("api/wireless/v200/task/fetch/exercise", SchoolWorkRoutes::exercises);
        server.route("api/wireless/v200/task/fetch/exercise/answer/card", SchoolWorkRoutes::answerCard);
        server.route("api/wireless/v200/task/save/answers", call -> storeAnswers(call, false));
        server.route("api/wireless/v200/task/submit/answers", call -> storeAnswers(call, true));
        // called by both versions: the older one carries its session in HT-Login-Token
        server.openRoute("api/upload/file", call -> MineRoutes.withUser(call, SchoolWorkRoutes::upload));
        server.openRoute("api/show/image", SchoolWorkRoutes::showImage);
    }

    // ------------------------------------------------------------------ school tasks

    /** The school task given to the student's class, or null. */
    static JsonObject schoolTask(Store store, long taskId, Store.User user) {
        for (JsonObject task : store.rows("schoolwork_tasks", "taskId", taskId)) {
            if (task.get("classId").getAsLong() == user.classId) return task;
        }
        return null;
    }

    /** The student's answers to a school task; an empty row is made on first use. */
    static JsonObject submission(Store store, JsonObject task, long userId) {
        synchronized (store) {
            for (JsonObject row : store.rows(ANSWERS, "taskId", task.get("taskId").getAsLong())) {
                if (row.get("userId").getAsLong() == userId) return row;
            }
            JsonObject row = new JsonObject();
            row.add("taskId", task.get("taskId"));
            row.addProperty("userId", userId);
            row.add("exerciseIds", task.get("exerciseIds"));
            row.add("answers", new JsonObject());
            row.addProperty("usedTime", 0);
            row.addProperty("submitted", false);
            store.table(ANSWERS).add(row);
            return row;
        }
    }

    /** A page of a task's exercises: a practice task of the student's, else a school task. */
    private static StubServer.Reply exercises(StubServer.Call call) {
        long taskId = call.num("taskId");
        int pageNum = (int) call.num("pageNum");
        int pageSize = (int) call.num("pageSize");
        JsonObject practice = PracticeRoutes.task(call.store, taskId, call.user.userId);
        if (practice != null) {
            String name = call.str("taskName");
            if (name == null && !practice.get("taskName").isJsonNull()) name = practice.get("taskName").getAsString();
            return StubServer.Reply.ok(PracticeRoutes.exercisePage(call.store, practice, name, pageNum, pageSize));
        }
        JsonObject task = schoolTask(call.store, taskId, call.user);
        if (task == null) {
            return StubServer.Reply.fail(1, "作业不存在");
        }
        JsonObject row = submission(call.store, task, call.user.userId);
        return StubServer.Reply.ok(PracticeRoutes.exercisePage(call.store, row, task.get("taskName").getAsString(),
                pageNum, pageSize));
    }

    /** The answer card: per exercise its questions with what the student has answered so far. */
    private static StubServer.Reply answerCard(StubServer.Call call) {
        JsonObject task = schoolTask(call.store, call.num("taskId"), call.user);
        if (task == null) {
            return StubServer.Reply.fail(1, "作业不存在");
        }
        JsonObject row = submission(call.store, task, call.user.userId);
        JsonObject page = PracticeRoutes.exercisePage(call.store, row, task.get("taskName").getAsString(), 1, 0);
        JsonArray cards = new JsonArray();
        for (JsonElement e : page.getAsJsonArray("result")) {
            JsonObject exercise = e.getAsJsonObject();
            JsonObject card = new JsonObject();
            card.add("exerciseType", exercise.get("exerciseTypeName"));
            card.add("exerciseTypeCode", exercise.get("exerciseTypeCode"));
            card.add("taskExerciseIndex", exercise.get("exerciseIndex"));
            card.add("excludeAnswer", new JsonArray());
            JsonArray results = new JsonArray();
            for (JsonElement q : exercise.getAsJsonArray("question")) {
                JsonObject question = q.getAsJsonObject();
                JsonObject result = new JsonObject();
                result.add("exerciseId", exercise.get("exerciseId"));
                result.add("questionId", question.get("questionId"));
                result.add("exerciseTypeName", exercise.get("exerciseTypeName"));
                result.add("taskQuestionIndex", question.get("taskQuestionIndex"));
                result.add("exerciseQuestionIndex", question.get("exerciseQuestionIndex"));
                result.add("taskExerciseIndex", exercise.get("exerciseIndex"));
                result.add("questionIsObjective", question.get("questionIsObjective"));
                result.add("studentAnswer", question.get("studentAnswer"));
                result.add("studentAnswerName", new JsonArray());
                result.add("answerPhoto", question.get("answerPhoto"));
                result.addProperty("answerPhotoCount", question.getAsJsonArray("answerPhoto").size());
                results.add(result);
            }
            card.add("exerciseAnswerResult", results);
            cards.add(card);
        }
        JsonObject data = new JsonObject();
        data.add("taskId", task.get("taskId"));
        data.add("groupId", task.get("groupId"));
        data.add("answerCard", cards);
        return StubServer.Reply.ok(data);
    }

    private static StubServer.Reply storeAnswers(StubServer.Call call, boolean submit) {
        JsonObject task = schoolTask(call.store, call.num("taskId"), call.user);
        if (task == null) {
            return StubServer.Reply.fail(1, "作业不存在");
        }
        JsonObject row = submission(call.store, task, call.user.userId);
        if (row.get("submitted").getAsBoolean()) {
            return StubServer.Reply.fail(2, "作业已提交");
        }
        for (JsonElement e : call.body.has("answers") ? call.body.getAsJsonArray("answers") : new JsonArray()) {
            for (JsonElement key : e.getAsJsonObject().has("photo") ? e.getAsJsonObject().getAsJsonArray("photo") : new JsonArray()) {
                if (file(call.store, key.getAsString()) == null) {
                    return StubServer.Reply.fail(3, "答题照片未上传");
                }
            }
        }
        synchronized (call.store) {
            PracticeRoutes.mergeAnswers(row, call.body);
            row.addProperty("submitted", submit);
            if (submit) {
                row.addProperty("submitTime", AnalysisData.now());
            }
        }
        return StubServer.Reply.ok(null);
    }

    // ------------------------------------------------------------------ photo answers

    static JsonObject file(Store store, String fileKey) {
        for (JsonElement e : store.table(FILES)) {
            if (e.getAsJsonObject().get("fileKey").getAsString().equals(fileKey)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Keeps the multipart part "file"; data.fileKey names it from now on. */
    private static StubServer.Reply upload(StubServer.Call call) {
        Map<String, Part> parts = multipart(call.header("Content-Type"), call.raw);
        Part file = parts.get("file");
        if (file == null || file.data.length == 0) {
            return StubServer.Reply.fail(1, "没有收到文件");
        }
        Part usage = parts.get("fileUsageType");
        JsonObject row = new JsonObject();
        String key = UUID.randomUUID().toString().replace("-", "");
        row.addProperty("fileKey", key);
        row.addProperty("userId", call.user.userId);
        row.addProperty("usageType", usage == null ? "" : new String(usage.data, StandardCharsets.UTF_8));
        row.addProperty("contentType", file.contentType == null ? "application/octet-stream" : file.contentType);
        row.addProperty("name", file.fileName);
        row.addProperty("data", Base64.getEncoder().encodeToString(file.data));
        synchronized (call.store) {
            call.store.table(FILES).add(row);
        }
        Map<String, String> data = new LinkedHashMap<>();
        data.put("fileKey", key);
        return StubServer.Reply.ok(data);
    }

    private static StubServer.Reply showImage(StubServer.Call call) {
        JsonObject row = file(call.store, call.query.get("fileKey"));
        if (row == null) {
            return new StubServer.Reply("text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
        }
        return new StubServer.Reply(row.get("contentType").getAsString(), Base64.getDecoder().decode(row.get("data").getAsString()));
    }

    /** One part of a multipart/form-data body. */
    static final class Part {
        String fileName;
        String contentType;
        byte[] data;
    }

    static Map<String, Part> multipart(String contentType, byte[] body) {
        Map<String, Part> parts = new LinkedHashMap<>();
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) return parts;
        byte[] delimiter = ("--" + contentType.substring(b + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        List<Integer> marks = new ArrayList<>();
        for (int i = indexOf(body, delimiter, 0); i >= 0; i = indexOf(body, delimiter, i + delimiter.length)) marks.add(i);
        for (int m = 0; m + 1 < marks.size(); m++) {
            int start = marks.get(m) + delimiter.length + 2;
            int end = marks.get(m + 1) - 2;
            int split = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (split < 0 || split > end) continue;
            String headers = new String(body, start, split - start, StandardCharsets.UTF_8);
            Part part = new Part();
            String name = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    part.fileName = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(13).trim();
                }
            }
            part.data = java.util.Arrays.copyOfRange(body, split + 4, Math.max(split + 4, end));
            if (name != null) parts.put(name, part);
        }
        return parts;
    }

    private static String attribute(String header, String name) {
        String marker = " " + name + "=\"";
        int i = header.indexOf(marker);
        if (i < 0) marker = ";" + name + "=\"";
        i = header.indexOf(marker);
        if (i < 0) return null;
        int from = i + marker.length();
        return header.substring(from, header.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
