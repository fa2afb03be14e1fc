/*
 * Endpoints of the stub server for practice: the subjects and their practice materials, the daily
 * exercise, the knowledge tree of a material, practice tasks (intelligent, by knowledge point, by
 * exam paper), saving and submitting their answers, the practice report and the knowledge
 * diagnosis computed from the submitted answers.
 *
 * Seed tables: practice_materials (a material per subject and grade), practice_knowledge (the
 * knowledge tree of each material, parentId 0 at the top), practice_exercises (the exercise bank,
 * each question with its answer key). State: practice_tasks, one row a task a student was given:
 * {taskId, userId, subjectCode, taskTypeCode, taskName, exerciseIds, answers: {questionId:
 * {answer, photo}}, usedTime, submitted, submitTime}.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * register binds each URL path to a handler, and every handler reads the seed tables through
 * call.store and keeps its own rows in TASKS. The three create handlers each pick exercises their
 * own way and cut the list to size. createTask then appends a task row, using an id one above the
 * highest so far and never below FIRST_TASK_ID, while holding the store's lock, and returns every
 * exercise of the task on page 1. storeAnswers keeps merging answers into that row until a submit
 * call sets submitted; after that, save and submit calls fail. Nothing marked is ever stored:
 * report, diagnosis, dailyExercise and the ordering of intelligent and wrong-question practice
 * each mark the kept answers against the exercise bank's keys again through mark and lastResults.
 * Of these, report and diagnosis answer with null data until a task is submitted.
 */
final class PracticeRoutes {

    static final String TASKS = "practice_tasks";
    static final int FIRST_TASK_ID = 50001;

    /** rightOrWrong of a question in a report. */
    static final int RIGHT = 0;
    static final int WRONG = 2;
    static final int UNDONE = 3;

    /** Knowledge points answered below this right ratio are the diagnosis' weak points. */
    static final double WEAK_RATIO = 60;

    private PracticeRoutes() {
    }

    static void register(StubServer server) {
        server.route("api/wireless/v100/study/fetch/practice/materials", PracticeRoutes::materials);
        server.route("api/wireless/v100/student/dailyExercise", PracticeRoutes::dailyExercise);
        server.route("api/wireless/v100/taskReport/getProvinceKnowledgeReport", PracticeRoutes::knowledgeTree);
        server.route("api/wireless/v100/task/practice/intelligent/create", PracticeRoutes::createIntelligent);
        server.route("api/wireless/v100/task/practice/easy/create", PracticeRoutes::createByKnowledge);
        server.route("api/wireless/v200/fetch/error/practice/create", PracticeRoutes::createFromErrors);
        server.route("api/wireless/v100/task/practice/save/answers", call -> storeAnswers(call, false));
        server.route("api/wireless/v100/task/practice/submit/answers", call -> storeAnswers(call, true));
        server.route("api/wireless/v200/fetch/practice/report", PracticeRoutes::report);
        server.route("api/web/v100/knowledgeDiagnosis/knowledgeDiagnosisReport", PracticeRoutes::diagnosis);
    }

    // ------------------------------------------------------------------ practice home

    /** Every subject, with the practice material of the student's grade (materialId 0: none). */
    private static StubServer.Reply materials(StubServer.Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : call.store.table("subjects")) {
            JsonObject subject = e.getAsJsonObject();
            int code = subject.get("subjectCode").getAsInt();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("subjectCode", code);
            row.put("subjectName", subject.get("subjectName").getAsString());
            row.put("materialId", 0);
            for (JsonObject material : call.store.rows("practice_materials", "subjectCode", code)) {
                if (material.get("gradeCode").getAsInt() == call.user.gradeCode) {
                    row.put("materialId", material.get("materialId").getAsLong());
                    row.put("materialName", material.get("materialName").getAsString());
                }
            }
            list.add(row);
        }
        return StubServer.Reply.ok(list);
    }

    /** The first exercise of the subject the student has not done in a submitted task. */
    private static StubServer.Reply dailyExercise(StubServer.Call call) {
        Set<Long> done = new HashSet<>();
        for (JsonObject task : tasksOf(call.store, call.user.userId)) {
            if (task.get("submitted").getAsBoolean()) {
                for (JsonElement id : task.getAsJsonArray("exerciseIds")) done.add(id.getAsLong());
            }
        }
        for (JsonObject exercise : call.store.rows("practice_exercises", "subjectCode", call.num("subjectCode"))) {
            if (done.contains(exercise.get("exerciseId").getAsLong())) continue;
            JsonObject shown = new JsonObject();
            shown.add("exerciseId", exercise.get("exerciseId"));
            shown.add("exerciseContent", exercise.get("exerciseContent"));
            JsonArray questions = new JsonArray();
            for (JsonElement q : exercise.getAsJsonArray("question")) {
                JsonObject question = new JsonObject();
                question.add("content", q.getAsJsonObject().get("content"));
                questions.add(question);
            }
            shown.add("question", questions);
            JsonObject knowledge = new JsonObject();
            knowledge.addProperty("knowledgeName", knowledgeName(call.store, exercise.get("knowledgeId").getAsLong()));
            JsonArray knowledges = new JsonArray();
            knowledges.add(knowledge);
            JsonObject data = new JsonObject();
            data.add("exercise", shown);
            data.add("knowledges", knowledges);
            return StubServer.Reply.ok(data);
        }
        return StubServer.Reply.ok(null);
    }

    /** The material's knowledge points: the top level, each with its leafs. */
    private static StubServer.Reply knowledgeTree(StubServer.Call call) {
        List<JsonObject> points = call.store.rows("practice_knowledge", "materialId", call.num("materialId"));
        JsonArray top = new JsonArray();
        for (JsonObject point : points) {
            if (point.get("parentId").getAsLong() == 0) {
                top.add(knowledgeNode(points, point));
            }
        }
        JsonObject data = new JsonObject();
        data.add("knowledges", top);
        return StubServer.Reply.ok(data);
    }

    private static JsonObject knowledgeNode(List<JsonObject> points, JsonObject point) {
        JsonObject node = new JsonObject();
        node.add("knowledgeId", point.get("knowledgeId"));
        node.add("knowledgeName", point.get("knowledgeName"));
        JsonArray leafs = new JsonArray();
        for (JsonObject child : points) {
            if (child.get("parentId").getAsLong() == point.get("knowledgeId").getAsLong()) {
                leafs.add(knowledgeNode(points, child));
            }
        }
        node.add("leafs", leafs);
        return node;
    }

    // ------------------------------------------------------------------ practice tasks

    /**
     * Intelligent practice: objective exercises of the material's knowledge points, those the
     * student has not done first, then those answered wrong, then the rest.
     */
    private static StubServer.Reply createIntelligent(StubServer.Call call) {
        Set<Long> knowledge = new HashSet<>();
        for (JsonObject point : call.store.rows("practice_knowledge", "materialId", call.num("materialId"))) {
            knowledge.add(point.get("knowledgeId").getAsLong());
        }
        List<JsonObject> candidates = objectiveExercises(call.store, (int) call.num("subjectCode"), knowledge);
        Map<Long, Boolean> results = lastResults(call.store, call.user.userId);
        List<JsonObject> ordered = new ArrayList<>();
        for (int pass = 0; pass < 3; pass++) {
            for (JsonObject exercise : candidates) {
                Boolean right = results.get(exercise.get("exerciseId").getAsLong());
                int rank = right == null ? 0 : right ? 2 : 1;
                if (rank == pass) ordered.add(exercise);
            }
        }
        return createTask(call, ordered);
    }

    /** Practice of one knowledge point (sync practice 11, weak point 15): it and its sub-points. */
    private static StubServer.Reply createByKnowledge(StubServer.Call call) {
        Set<Long> knowledge = new HashSet<>();
        knowledge.add(call.num("knowledgeId"));
        for (boolean grew = true; grew; ) {
            grew = false;
            for (JsonElement e : call.store.table("practice_knowledge")) {
                JsonObject point = e.getAsJsonObject();
                if (knowledge.contains(point.get("parentId").getAsLong())) {
                    grew |= knowledge.add(point.get("knowledgeId").getAsLong());
                }
            }
        }
        return createTask(call, objectiveExercises(call.store, (int) call.num("subjectCode"), knowledge));
    }

    /**
     * Wrong-question practice (17): the subject's exercises whose last submitted answers were
     * wrong; answering one right in any later practice takes it out of the next one.
     */
    private static StubServer.Reply createFromErrors(StubServer.Call call) {
        Map<Long, Boolean> results = lastResults(call.store, call.user.userId);
        List<JsonObject> wrong = new ArrayList<>();
        for (JsonObject exercise : call.store.rows("practice_exercises", "subjectCode", call.num("subjectCode"))) {
            if (Boolean.FALSE.equals(results.get(exercise.get("exerciseId").getAsLong()))) wrong.add(exercise);
        }
        return createTask(call, wrong);
    }

    private static List<JsonObject> objectiveExercises(Store store, int subjectCode, Set<Long> knowledge) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject exercise : store.rows("practice_exercises", "subjectCode", subjectCode)) {
            boolean objective = true;
            for (JsonElement q : exercise.getAsJsonArray("question")) {
                objective &= q.getAsJsonObject().get("questionIsObjective").getAsBoolean();
            }
            if (objective && knowledge.contains(exercise.get("knowledgeId").getAsLong())) list.add(exercise);
        }
        return list;
    }

    private static StubServer.Reply createTask(StubServer.Call call, List<JsonObject> exercises) {
        int size = (int) call.num("size");
        if (size > 0 && exercises.size() > size) exercises = exercises.subList(0, size);
        if (exercises.isEmpty()) {
            return StubServer.Reply.ok(null);
        }
        JsonObject task = new JsonObject();
        JsonArray ids = new JsonArray();
        for (JsonObject exercise : exercises) ids.add(exercise.get("exerciseId"));
        synchronized (call.store) {
            JsonArray tasks = call.store.table(TASKS);
            long taskId = FIRST_TASK_ID;
            for (JsonElement e : tasks) taskId = Math.max(taskId, e.getAsJsonObject().get("taskId").getAsLong() + 1);
            task.addProperty("taskId", taskId);
            task.addProperty("userId", call.user.userId);
            task.addProperty("subjectCode", call.num("subjectCode"));
            task.addProperty("taskTypeCode", call.num("taskTypeCode"));
            task.addProperty("taskName", call.str("taskName"));
            task.add("exerciseIds", ids);
            task.add("answers", new JsonObject());
            task.addProperty("usedTime", 0);
            task.addProperty("submitted", false);
            tasks.add(task);
        }
        return StubServer.Reply.ok(exercisePage(call.store, task, task.get("taskName").isJsonNull()
                ? null : task.get("taskName").getAsString(), 1, ids.size()));
    }

    static JsonObject task(Store store, long taskId, long userId) {
        for (JsonObject task : store.rows(TASKS, "taskId", taskId)) {
            if (task.get("userId").getAsLong() == userId) return task;
        }
        return null;
    }

    private static List<JsonObject> tasksOf(Store store, long userId) {
        return store.rows(TASKS, "userId", userId);
    }

    /** Saves (submit false) or submits the answers of a practice task. */
    private static StubServer.Reply storeAnswers(StubServer.Call call, boolean submit) {
        JsonObject task = task(call.store, call.num("taskId"), call.user.userId);
        if (task == null) {
            return StubServer.Reply.fail(1, "练习不存在");
        }
        if (task.get("submitted").getAsBoolean()) {
            return StubServer.Reply.fail(2, "练习已提交");
        }
        synchronized (call.store) {
            mergeAnswers(task, call.body);
            task.addProperty("submitted", submit);
            if (submit) {
                task.addProperty("submitTime", AnalysisData.now());
            }
        }
        return StubServer.Reply.ok(null);
    }

    /** Keeps the answers of a save or submit call in a task row: {questionId: {answer, photo}}. */
    static void mergeAnswers(JsonObject row, JsonObject body) {
        JsonObject answers = row.getAsJsonObject("answers");
        JsonElement sent = body.get("answers");
        if (sent != null && sent.isJsonArray()) {
            for (JsonElement e : sent.getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject();
                JsonObject kept = new JsonObject();
                kept.add("answer", a.has("answer") && a.get("answer").isJsonArray() ? a.get("answer") : new JsonArray());
                kept.add("photo", a.has("photo") && a.get("photo").isJsonArray() ? a.get("photo") : new JsonArray());
                answers.add(a.get("questionId").getAsString(), kept);
            }
        }
        row.addProperty("usedTime", body.has("usedTime") ? body.get("usedTime").getAsInt() : 0);
    }

    // ------------------------------------------------------------------ exercises as the app reads them

    static JsonObject exercise(Store store, long exerciseId) {
        List<JsonObject> rows = store.rows("practice_exercises", "exerciseId", exerciseId);
        return rows.isEmpty() ? null : rows.get(0);
    }

    static String subjectName(Store store, int subjectCode) {
        List<JsonObject> rows = store.rows("subjects", "subjectCode", subjectCode);
        return rows.isEmpty() ? "" : rows.get(0).get("subjectName").getAsString();
    }

    static String knowledgeName(Store store, long knowledgeId) {
        List<JsonObject> rows = store.rows("practice_knowledge", "knowledgeId", knowledgeId);
        return rows.isEmpty() ? "" : rows.get(0).get("knowledgeName").getAsString();
    }

    /**
     * A page of a task's exercises (SchoolWorkExerciseEntity): exerciseIndex and taskQuestionIndex
     * count from 1 over the whole task, exerciseQuestionIndex from 1 within an exercise; the
     * answer keys stay on the server, the answers stored so far go back with the questions.
     */
    static JsonObject exercisePage(Store store, JsonObject row, String taskName, int pageNum, int pageSize) {
        JsonArray ids = row.getAsJsonArray("exerciseIds");
        JsonObject answers = row.getAsJsonObject("answers");
        int questionTotal = 0;
        for (JsonElement id : ids) questionTotal += exercise(store, id.getAsLong()).getAsJsonArray("question").size();
        if (pageSize <= 0) pageSize = ids.size();
        if (pageNum <= 0) pageNum = 1;
        JsonArray result = new JsonArray();
        int taskQuestionIndex = 0;
        for (int i = 0; i < ids.size(); i++) {
            JsonObject source = exercise(store, ids.get(i).getAsLong());
            JsonArray sourceQuestions = source.getAsJsonArray("question");
            boolean onPage = i >= (pageNum - 1) * pageSize && i < pageNum * pageSize;
            JsonArray questions = new JsonArray();
            boolean objective = true;
            for (int j = 0; j < sourceQuestions.size(); j++) {
                taskQuestionIndex++;
                JsonObject q = sourceQuestions.get(j).getAsJsonObject().deepCopy();
                q.remove("answer");
                q.addProperty("exerciseQuestionIndex", j + 1);
                q.addProperty("taskQuestionIndex", taskQuestionIndex);
                JsonObject stored = answers.getAsJsonObject(q.get("questionId").getAsString());
                q.add("studentAnswer", stored == null ? new JsonArray() : stored.get("answer"));
                q.add("answerPhoto", stored == null ? new JsonArray() : stored.get("photo"));
                objective &= q.get("questionIsObjective").getAsBoolean();
                questions.add(q);
            }
            if (!onPage) continue;
            JsonObject exercise = new JsonObject();
            exercise.add("exerciseId", source.get("exerciseId"));
            exercise.addProperty("exerciseIndex", i + 1);
            exercise.add("exerciseContent", source.get("exerciseContent"));
            exercise.add("subjectCode", source.get("subjectCode"));
            exercise.addProperty("subjectName", subjectName(store, source.get("subjectCode").getAsInt()));
            exercise.addProperty("taskQuestionSumTotal", questionTotal);
            exercise.addProperty("stored", false);
            exercise.add("exerciseTypeCode", source.get("exerciseTypeCode"));
            exercise.add("exerciseTypeName", source.get("exerciseTypeName"));
            exercise.add("difficultyDegree", source.get("difficultyDegree"));
            exercise.addProperty("isObjective", objective);
            exercise.add("question", questions);
            result.add(exercise);
        }
        JsonObject data = new JsonObject();
        data.add("taskId", row.get("taskId"));
        data.addProperty("shareTitle", taskName);
        data.addProperty("pageNum", pageNum);
        data.addProperty("pageSize", pageSize);
        data.addProperty("total", ids.size());
        data.addProperty("pages", (ids.size() + pageSize - 1) / pageSize);
        data.add("result", result);
        return data;
    }

    // ------------------------------------------------------------------ marking

    /**
     * rightOrWrong of a stored answer: RIGHT when the chosen options are the key's, UNDONE when
     * nothing was chosen; null for a subjective question (a teacher marks those).
     */
    static Integer mark(JsonObject question, JsonObject stored) {
        if (!question.get("questionIsObjective").getAsBoolean()) return null;
        Set<String> chosen = new HashSet<>();
        if (stored != null) {
            for (JsonElement a : stored.getAsJsonArray("answer")) chosen.add(a.getAsString().trim().toUpperCase(Locale.ROOT));
        }
        if (chosen.isEmpty()) return UNDONE;
        Set<String> key = new HashSet<>();
        for (JsonElement a : question.getAsJsonArray("answer")) key.add(a.getAsString().trim().toUpperCase(Locale.ROOT));
        return key.equals(chosen) ? RIGHT : WRONG;
    }

    /** Whether the student's last submitted answers to each exercise were all right. */
    private static Map<Long, Boolean> lastResults(Store store, long userId) {
        Map<Long, Boolean> results = new LinkedHashMap<>();
        for (JsonObject task : tasksOf(store, userId)) {
            if (!task.get("submitted").getAsBoolean()) continue;
            JsonObject answers = task.getAsJsonObject("answers");
            for (JsonElement id : task.getAsJsonArray("exerciseIds")) {
                boolean right = true;
                for (JsonElement q : exercise(store, id.getAsLong()).getAsJsonArray("question")) {
                    JsonObject question = q.getAsJsonObject();
                    Integer mark = mark(question, answers.getAsJsonObject(question.get("questionId").getAsString()));
                    right &= mark == null || mark == RIGHT;
                }
                results.put(id.getAsLong(), right);
            }
        }
        return results;
    }

    // ------------------------------------------------------------------ report and diagnosis

    /** Marks of a submitted task's questions, per knowledge point. */
    private static final class Tally {
        int questions;
        int right;
        int wrong;
        double difficulty;
        int exercises;

        String ratio() {
            return percent(right, questions) + "%";
        }
    }

    static long percent(int part, int whole) {
        return whole == 0 ? 0 : Math.round(part * 100.0 / whole);
    }

    private static StubServer.Reply report(StubServer.Call call) {
        JsonObject task = task(call.store, call.num("taskId"), call.user.userId);
        if (task == null) {
            return StubServer.Reply.fail(1, "练习不存在");
        }
        if (!task.get("submitted").getAsBoolean()) {
            return StubServer.Reply.ok(null);
        }
        JsonObject answers = task.getAsJsonObject("answers");
        Tally all = new Tally();
        Map<Long, Tally> byKnowledge = new LinkedHashMap<>();
        List<Map<String, Object>> questions = new ArrayList<>();
        JsonArray ids = task.getAsJsonArray("exerciseIds");
        int taskQuestionIndex = 0;
        for (int i = 0; i < ids.size(); i++) {
            JsonObject exercise = exercise(call.store, ids.get(i).getAsLong());
            Tally point = byKnowledge.computeIfAbsent(exercise.get("knowledgeId").getAsLong(), k -> new Tally());
            int difficulty = exercise.get("difficultyDegree").getAsInt();
            point.difficulty += difficulty;
            point.exercises++;
            all.difficulty += difficulty;
            all.exercises++;
            JsonArray qs = exercise.getAsJsonArray("question");
            for (int j = 0; j < qs.size(); j++) {
                JsonObject question = qs.get(j).getAsJsonObject();
                Integer mark = mark(question, answers.getAsJsonObject(question.get("questionId").getAsString()));
                int shown = mark == null ? UNDONE : mark;
                for (Tally t : new Tally[]{all, point}) {
                    t.questions++;
                    if (shown == RIGHT) t.right++;
                    if (shown == WRONG) t.wrong++;
                }
                Map<String, Object> q = new LinkedHashMap<>();
                q.put("taskExerciseIndex", i + 1);
                q.put("taskQuestionIndex", ++taskQuestionIndex);
                q.put("exerciseQuestionIndex", j + 1);
                q.put("rightOrWrong", shown);
                questions.add(q);
            }
        }
        // Recommended practice: the task's knowledge points not all answered right.
        List<Map<String, Object>> knowledge = new ArrayList<>();
        for (Map.Entry<Long, Tally> e : byKnowledge.entrySet()) {
            Tally t = e.getValue();
            if (t.right == t.questions) continue;
            Map<String, Object> k = new LinkedHashMap<>();
            k.put("knowledgeId", e.getKey());
            k.put("knowledgeName", knowledgeName(call.store, e.getKey()));
            k.put("rightRatio", t.ratio());
            k.put("avgDifficulty", (float) (t.difficulty / t.exercises));
            knowledge.add(k);
        }
        String title = task.get("taskName").isJsonNull() ? "" : task.get("taskName").getAsString();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("title", title);
        data.put("questionTotalCount", all.questions);
        data.put("rightCount", all.right);
        data.put("errorCount", all.wrong);
        data.put("rightNum", all.right);
        data.put("rightRatio", all.ratio());
        data.put("avgDifficultyDegree", (float) (all.difficulty / all.exercises));
        data.put("usedTime", task.get("usedTime").getAsInt());
        data.put("shareTitle", title);
        data.put("question", questions);
        data.put("knowledge", knowledge);
        return StubServer.Reply.ok(data);
    }

    /**
     * The subject's diagnosis over every submitted practice: how much was practised, the score
     * rate, the abilities shown by exercises answered right and the weak knowledge points (below
     * WEAK_RATIO), weakest first. No data before the first submitted practice.
     */
    private static StubServer.Reply diagnosis(StubServer.Call call) {
        int subjectCode = (int) call.num("subjectCode");
        Tally all = new Tally();
        Map<Long, Tally> byKnowledge = new LinkedHashMap<>();
        Set<String> abilities = new LinkedHashSet<>();
        for (JsonObject task : tasksOf(call.store, call.user.userId)) {
            if (!task.get("submitted").getAsBoolean() || task.get("subjectCode").getAsInt() != subjectCode) continue;
            JsonObject answers = task.getAsJsonObject("answers");
            for (JsonElement id : task.getAsJsonArray("exerciseIds")) {
                JsonObject exercise = exercise(call.store, id.getAsLong());
                Tally point = byKnowledge.computeIfAbsent(exercise.get("knowledgeId").getAsLong(), k -> new Tally());
                all.exercises++;
                boolean right = true;
                for (JsonElement q : exercise.getAsJsonArray("question")) {
                    JsonObject question = q.getAsJsonObject();
                    Integer mark = mark(question, answers.getAsJsonObject(question.get("questionId").getAsString()));
                    for (Tally t : new Tally[]{all, point}) {
                        t.questions++;
                        if (mark != null && mark == RIGHT) t.right++;
                    }
                    right &= mark != null && mark == RIGHT;
                }
                if (right) abilities.add(exercise.get("ability").getAsString());
            }
        }
        if (all.exercises == 0) {
            return StubServer.Reply.ok(null);
        }
        List<Map.Entry<Long, Tally>> weak = new ArrayList<>();
        for (Map.Entry<Long, Tally> e : byKnowledge.entrySet()) {
            if (percent(e.getValue().right, e.getValue().questions) < WEAK_RATIO) weak.add(e);
        }
        weak.sort((a, b) -> Double.compare(a.getValue().right / (double) a.getValue().questions,
                b.getValue().right / (double) b.getValue().questions));
        List<Map<String, Object>> points = new ArrayList<>();
        for (Map.Entry<Long, Tally> e : weak) {
            Map<String, Object> k = new LinkedHashMap<>();
            k.put("knowledgeId", e.getKey());
            k.put("knowledgeName", knowledgeName(call.store, e.getKey()));
            k.put("rate", (float) percent(e.getValue().right, e.getValue().questions));
            points.add(k);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("totalExerciseNum", all.exercises);
        data.put("questionNum", all.questions);
        data.put("rate", (float) percent(all.right, all.questions));
        data.put("knowledgePointNum", byKnowledge.size());
        data.put("ablityList", new ArrayList<>(abilities));
        data.put("knowledgePoints", points);
        return StubServer.Reply.ok(data);
    }
}
