/*
 * Endpoints of the stub server for favourites, notes and the wrong-answer book: add and remove a
 * favourite, the favourites and the noted exercises per subject, the wrong exercises of the
 * finished tasks (recent, by knowledge point, as a knowledge tree), taking one out of the book,
 * and an error report on an exercise.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class FavoriteRoutes {

    /** additionalType of the favourites-and-notes list. */
    static final int FAVORITES = 10;
    static final int NOTES = 11;

    private FavoriteRoutes() {
    }

    static void register(StubServer server) {
        server.route("api/wireless/v250/study/exercise/store", FavoriteRoutes::addFavorite);
        server.route("api/wireless/v250/study/quit/exercise/store", FavoriteRoutes::removeFavorite);
        server.route("api/wireless/v250/study/fetch/storeAndNote", FavoriteRoutes::favoritesAndNotes);
        server.route("api/wireless/v250/study/fetch/do/error/exercise", FavoriteRoutes::recentWrong);
        server.route("api/wireless/v351/study/delete/doErrorExerciseInfo", FavoriteRoutes::removeWrong);
        server.route("api/wireless/v250/study/fetch/category/tree/error/exercise", FavoriteRoutes::wrongKnowledgeTree);
        server.route("api/wireless/v250/study/fetch/error/exercise/toKnowledge", FavoriteRoutes::wrongOfKnowledge);
        server.route("api/wireless/v100/exercise/report/error", FavoriteRoutes::reportError);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** The task of the user that holds the exercise; null if there is none. */
    private static JsonObject doneTask(StubServer.Call call) {
        JsonObject task = AnalysisData.task(call.store, call.user.userId, call.num("taskId"));
        if (task == null) {
            return null;
        }
        for (JsonElement id : task.getAsJsonArray("exerciseIds")) {
            if (id.getAsLong() == call.num("exerciseId")) {
                return task;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ favourites

    /**
     * An exercise of a finished task, or (taskId 0) one met outside a task, such as the daily
     * exercise.
     */
    private static StubServer.Reply addFavorite(StubServer.Call call) {
        boolean known = call.num("taskId") == 0
                ? AnalysisData.exercise(call.store, call.num("exerciseId")) != null : doneTask(call) != null;
        if (!known) {
            return StubServer.Reply.fail(1, "没有找到这道题");
        }
        if (AnalysisData.favorite(call.store, call.user.userId, call.num("taskId"), call.num("exerciseId")) != null) {
            return StubServer.Reply.fail(2, "已经收藏过这道题");
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", call.user.userId);
        row.addProperty("taskId", call.num("taskId"));
        row.addProperty("exerciseId", call.num("exerciseId"));
        row.addProperty("time", now());
        call.store.table("favorite_exercises").add(row);
        return StubServer.Reply.envelope(0, "收藏成功", null);
    }

    private static StubServer.Reply removeFavorite(StubServer.Call call) {
        JsonObject row = AnalysisData.favorite(call.store, call.user.userId, call.num("taskId"), call.num("exerciseId"));
        if (row == null) {
            return StubServer.Reply.fail(2, "没有收藏这道题");
        }
        call.store.table("favorite_exercises").remove(row);
        return StubServer.Reply.envelope(0, "已取消收藏", null);
    }

    /**
     * Favourites (additionalType 10) or exercises with a note (11) of a subject (0: all), the
     * latest first, grouped by the day they were favourited or noted.
     */
    private static StubServer.Reply favoritesAndNotes(StubServer.Call call) {
        int subjectCode = (int) call.num("subjectCode");
        boolean notes = call.num("additionalType") == NOTES;
        List<JsonObject> marks = call.store.rows(notes ? "analysis_notes" : "favorite_exercises", "userId", call.user.userId);
        marks.sort(Comparator.comparing((JsonObject m) -> m.get("time").getAsString()).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (JsonObject mark : marks) {
            String key = mark.get("taskId").getAsLong() + "/" + mark.get("exerciseId").getAsLong();
            long taskId = mark.get("taskId").getAsLong();
            JsonObject task = AnalysisData.task(call.store, call.user.userId, taskId);
            JsonObject exercise = AnalysisData.exercise(call.store, mark.get("exerciseId").getAsLong());
            if ((task == null && taskId != 0) || exercise == null || seen.contains(key)
                    || (subjectCode != 0 && exercise.get("subjectCode").getAsInt() != subjectCode)) {
                continue;
            }
            seen.add(key);
            Map<String, Object> row = AnalysisData.row(task, exercise, mark.get("time").getAsString());
            row.put("timeGroup", AnalysisData.day(mark.get("time").getAsString()));
            rows.add(row);
        }
        return StubServer.Reply.ok(AnalysisData.page(rows, call.num("pageNum"), call.num("pageSize")));
    }

    // ------------------------------------------------------------------ wrong-answer book

    private static Map<String, Object> wrongRow(AnalysisData.Done done) {
        Map<String, Object> row = AnalysisData.row(done.task, done.exercise, null);
        row.put("errorDateGroup", AnalysisData.day(done.task.get("submitTime").getAsString()));
        return row;
    }

    private static StubServer.Reply recentWrong(StubServer.Call call) {
        int subjectCode = (int) call.num("subjectCode");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (AnalysisData.Done done : AnalysisData.wrongExercises(call.store, call.user.userId)) {
            if (subjectCode == 0 || done.exercise.get("subjectCode").getAsInt() == subjectCode) {
                rows.add(wrongRow(done));
            }
        }
        return StubServer.Reply.ok(AnalysisData.page(rows, call.num("pageNum"), call.num("pageSize")));
    }

    private static StubServer.Reply removeWrong(StubServer.Call call) {
        JsonObject task = doneTask(call);
        if (task == null) {
            return StubServer.Reply.fail(1, "没有找到这道题");
        }
        for (AnalysisData.Done done : AnalysisData.wrongExercises(call.store, call.user.userId)) {
            if (done.taskId() == call.num("taskId") && done.exerciseId() == call.num("exerciseId")) {
                JsonObject row = new JsonObject();
                row.addProperty("userId", call.user.userId);
                row.addProperty("taskId", done.taskId());
                row.addProperty("exerciseId", done.exerciseId());
                call.store.table("wrong_removed").add(row);
                return StubServer.Reply.envelope(0, "已从错题本删除", null);
            }
        }
        return StubServer.Reply.fail(2, "这道题不在错题本中");
    }

    /**
     * The knowledge tree of a subject with, on each point, how many wrong exercises touch it or a
     * point under it; points without any are left out. Leaves carry an empty childList.
     */
    private static StubServer.Reply wrongKnowledgeTree(StubServer.Call call) {
        List<AnalysisData.Done> wrong = AnalysisData.wrongExercises(call.store, call.user.userId);
        JsonArray roots = new JsonArray();
        for (JsonObject point : call.store.rows("analysis_knowledge", "parentId", 0)) {
            if (point.get("subjectCode").getAsInt() == call.num("subjectCode")) {
                JsonObject node = node(call.store, point, wrong);
                if (node != null) {
                    roots.add(node);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("knowledgeDoList", roots);
        return StubServer.Reply.ok(data);
    }

    private static JsonObject node(Store store, JsonObject point, List<AnalysisData.Done> wrong) {
        long id = point.get("knowledgeId").getAsLong();
        int count = wrongOf(store, id, wrong).size();
        if (count == 0) {
            return null;
        }
        JsonObject node = new JsonObject();
        node.addProperty("knowledgeId", id);
        node.addProperty("knowledgeName", point.get("knowledgeName").getAsString());
        node.addProperty("exerciseCount", count);
        JsonArray children = new JsonArray();
        for (JsonObject child : store.rows("analysis_knowledge", "parentId", id)) {
            JsonObject childNode = node(store, child, wrong);
            if (childNode != null) {
                children.add(childNode);
            }
        }
        node.add("childList", children);
        return node;
    }

    private static List<AnalysisData.Done> wrongOf(Store store, long knowledgeId, List<AnalysisData.Done> wrong) {
        Set<Long> points = AnalysisData.subtree(store, knowledgeId);
        List<AnalysisData.Done> list = new ArrayList<>();
        for (AnalysisData.Done done : wrong) {
            for (Long id : AnalysisData.knowledgeIds(done.exercise)) {
                if (points.contains(id)) {
                    list.add(done);
                    break;
                }
            }
        }
        return list;
    }

    private static StubServer.Reply wrongOfKnowledge(StubServer.Call call) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (AnalysisData.Done done : wrongOf(call.store, call.num("knowledgeId"),
                AnalysisData.wrongExercises(call.store, call.user.userId))) {
            rows.add(wrongRow(done));
        }
        return StubServer.Reply.ok(AnalysisData.page(rows, call.num("pageNum"), call.num("pageSize")));
    }

    // ------------------------------------------------------------------ error reports

    private static StubServer.Reply reportError(StubServer.Call call) {
        if (AnalysisData.exercise(call.store, call.num("exerciseId")) == null) {
            return StubServer.Reply.fail(1, "该题目不存在");
        }
        String desc = call.str("errorTypeDesc");
        if (desc == null || desc.trim().isEmpty()) {
            return StubServer.Reply.fail(2, "请填写纠错内容");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userId", call.user.userId);
        row.put("exerciseId", call.num("exerciseId"));
        row.put("questionId", call.num("questionId"));
        row.put("errorTypeCode", call.num("errorTypeCode"));
        row.put("errorTypeDesc", desc);
        row.put("time", now());
        call.store.table("exercise_error_reports").add(StubServer.GSON.toJsonTree(row));
        return StubServer.Reply.envelope(0, "感谢反馈，我们会尽快核实", null);
    }
}
