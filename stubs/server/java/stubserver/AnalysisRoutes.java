/*
 * Endpoints of the stub server for answer analysis: a finished task's exercises with the answers
 * the student submitted (all, or only the wrong ones), its answer card, one exercise's analysis,
 * and the student's note on a question (save, delete).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class AnalysisRoutes {

    /** answerType of the task analysis: every exercise, or only those answered wrong. */
    static final int ALL = 1;
    static final int WRONG_ONLY = 2;

    /** rightOrWrong of the answer card, as the card colours them. */
    static final int CARD_RIGHT = 0;
    static final int CARD_WRONG = 2;
    static final int CARD_NOT_ANSWERED = 3;

    private AnalysisRoutes() {
    }

    static void register(StubServer server) {
        server.route("api/wireless/v200/task/fetch/analysis", AnalysisRoutes::taskAnalysis);
        server.route("api/wireless/v200/task/fetch/analysis/answer/card", AnalysisRoutes::answerCard);
        server.route("api/wireless/v250/task/fetch/single/exercise/analysis", AnalysisRoutes::singleAnalysis);
        server.route("api/wireless/v250/study/saveOrUpdate/noteInfo", AnalysisRoutes::saveNote);
        server.route("api/wireless/v250/study/delete/noteInfo", AnalysisRoutes::deleteNote);
    }

    /** The exercises shown for a task and answer type, each with its 1-based index in the task. */
    private static final class Shown {
        final JsonObject exercise;
        final int taskIndex;
        final int firstQuestionIndex;

        Shown(JsonObject exercise, int taskIndex, int firstQuestionIndex) {
            this.exercise = exercise;
            this.taskIndex = taskIndex;
            this.firstQuestionIndex = firstQuestionIndex;
        }
    }

    private static List<Shown> shown(Store store, JsonObject task, long answerType) {
        List<Shown> list = new ArrayList<>();
        int questionIndex = 1;
        int taskIndex = 0;
        for (JsonObject exercise : AnalysisData.exercises(store, task)) {
            taskIndex++;
            if (answerType != WRONG_ONLY || AnalysisData.wrong(task, exercise)) {
                list.add(new Shown(exercise, taskIndex, questionIndex));
            }
            questionIndex += exercise.getAsJsonArray("question").size();
        }
        return list;
    }

    private static StubServer.Reply noTask() {
        return StubServer.Reply.fail(1, "没有找到该任务的作答");
    }

    private static StubServer.Reply taskAnalysis(StubServer.Call call) {
        JsonObject task = AnalysisData.task(call.store, call.user.userId, call.num("taskId"));
        if (task == null) {
            return noTask();
        }
        int total = AnalysisData.questionCount(AnalysisData.exercises(call.store, task));
        List<JsonObject> result = new ArrayList<>();
        for (Shown shown : shown(call.store, task, call.num("answerType"))) {
            result.add(AnalysisData.analysis(call.store, call.user, task, shown.exercise, shown.taskIndex,
                    shown.firstQuestionIndex, total));
        }
        return StubServer.Reply.ok(AnalysisData.page(result, call.num("pageNum"), call.num("pageSize")));
    }

    /**
     * The answer card: one group per run of exercises of one type; an entry per question with its
     * place in the task and, for the wrong-only view, its place among the exercises shown there.
     */
    private static StubServer.Reply answerCard(StubServer.Call call) {
        JsonObject task = AnalysisData.task(call.store, call.user.userId, call.num("taskId"));
        if (task == null) {
            return noTask();
        }
        JsonArray cards = new JsonArray();
        JsonObject card = null;
        int shownIndex = 0;
        for (Shown shown : shown(call.store, task, call.num("answerType"))) {
            shownIndex++;
            String type = shown.exercise.get("exerciseTypeName").getAsString();
            if (card == null || !type.equals(card.get("exerciseType").getAsString())) {
                card = new JsonObject();
                card.addProperty("exerciseType", type);
                card.addProperty("oneChoiceExercise", shown.exercise.get("exerciseTypeCode").getAsInt() == 201);
                card.add("exerciseAnswerResult", new JsonArray());
                cards.add(card);
            }
            int questionIndex = 0;
            for (JsonElement q : shown.exercise.getAsJsonArray("question")) {
                JsonObject question = q.getAsJsonObject();
                questionIndex++;
                List<String> answer = AnalysisData.answer(task, question.get("questionId").getAsLong());
                JsonObject entry = new JsonObject();
                entry.addProperty("taskExerciseIndex", shown.taskIndex);
                entry.addProperty("tempTaskExerciseIndex", shownIndex);
                entry.addProperty("taskQuestionIndex", shown.firstQuestionIndex + questionIndex - 1);
                entry.addProperty("exerciseQuestionIndex", questionIndex);
                entry.addProperty("tempExerciseQuestionIndex", questionIndex);
                entry.addProperty("rightOrWrong", answer == null || answer.isEmpty() ? CARD_NOT_ANSWERED
                        : AnalysisData.right(question, answer) ? CARD_RIGHT : CARD_WRONG);
                entry.add("questionIsObjective", question.get("questionIsObjective"));
                entry.add("studentAnswer", StubServer.GSON.toJsonTree(answer == null ? new ArrayList<String>() : answer));
                entry.addProperty("exerciseTypeName", type);
                card.getAsJsonArray("exerciseAnswerResult").add(entry);
            }
        }
        JsonObject data = new JsonObject();
        data.add("answerCard", cards);
        return StubServer.Reply.ok(data);
    }

    /**
     * One exercise: of a finished task when taskId names one (with the answers given there), else
     * of the latest task of the student that holds it, else without answers (the daily exercise).
     */
    private static StubServer.Reply singleAnalysis(StubServer.Call call) {
        long exerciseId = call.num("exerciseId");
        JsonObject exercise = AnalysisData.exercise(call.store, exerciseId);
        if (exercise == null) {
            return StubServer.Reply.fail(1, "该题目不存在");
        }
        JsonObject task = null;
        long taskId = call.num("taskId");
        for (JsonObject candidate : AnalysisData.tasks(call.store, call.user.userId)) {
            boolean holds = false;
            for (JsonElement id : candidate.getAsJsonArray("exerciseIds")) {
                holds |= id.getAsLong() == exerciseId;
            }
            if (holds && (taskId == 0 || candidate.get("taskId").getAsLong() == taskId)) {
                task = candidate;
                break;
            }
        }
        if (taskId != 0 && task == null) {
            return noTask();
        }
        int questions = exercise.getAsJsonArray("question").size();
        JsonObject result = AnalysisData.analysis(call.store, call.user, task, exercise, 1, 1, questions);
        // favourites are kept under the task the screen names (0 for an exercise met outside one)
        result.addProperty("stored", AnalysisData.favorite(call.store, call.user.userId, taskId, exerciseId) != null);
        return StubServer.Reply.ok(result);
    }

    private static StubServer.Reply saveNote(StubServer.Call call) {
        long taskId = call.num("taskId");
        long questionId = call.num("questionId");
        if (AnalysisData.task(call.store, call.user.userId, taskId) == null) {
            return noTask();
        }
        String content = call.str("noteContent");
        JsonArray photos = call.body.has("notePhotoKeys") && call.body.get("notePhotoKeys").isJsonArray()
                ? call.body.getAsJsonArray("notePhotoKeys") : new JsonArray();
        if ((content == null || content.trim().isEmpty()) && photos.size() == 0) {
            return StubServer.Reply.fail(1, "笔记内容不能为空");
        }
        if (photos.size() > 5) {
            return StubServer.Reply.fail(1, "笔记最多 5 张照片");
        }
        JsonObject note = AnalysisData.note(call.store, call.user.userId, taskId, questionId);
        if (note == null) {
            note = new JsonObject();
            note.addProperty("userId", call.user.userId);
            note.addProperty("taskId", taskId);
            note.addProperty("exerciseId", call.num("exerciseId"));
            note.addProperty("questionId", questionId);
            call.store.table("analysis_notes").add(note);
        }
        note.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        note.addProperty("noteContent", content == null ? "" : content);
        note.add("notePhotoKeys", photos);
        return StubServer.Reply.envelope(0, "笔记已保存", null);
    }

    private static StubServer.Reply deleteNote(StubServer.Call call) {
        JsonObject note = AnalysisData.note(call.store, call.user.userId, call.num("taskId"), call.num("questionId"));
        if (note == null) {
            return StubServer.Reply.fail(1, "该笔记不存在");
        }
        call.store.table("analysis_notes").remove(note);
        return StubServer.Reply.envelope(0, "笔记已删除", null);
    }
}
