/*
 * What the analysis, favourite, note and wrong-answer endpoints compute from: the exercise bank
 * (analysis_exercises, then practice_exercises), the finished tasks with the answers their student
 * submitted (analysis_tasks, one row a task: taskId, userId, submitTime, exerciseIds and answers as
 * {exerciseId, questionId, answer}; then the practice and school tasks submitted since), the knowledge tree (analysis_knowledge), the class teachers
 * (analysis_class_teachers), the subjects and the practice bank's knowledge points (their names),
 * the requests for tutoring (tutorials), and what earlier calls stored: favourites (favorite_exercises),
 * notes (analysis_notes) and exercises taken out of the wrong-answer book (wrong_removed).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class AnalysisData {

    private AnalysisData() {
    }

    /** A finished task and one of its exercises. */
    static final class Done {
        final JsonObject task;
        final JsonObject exercise;

        Done(JsonObject task, JsonObject exercise) {
            this.task = task;
            this.exercise = exercise;
        }

        long taskId() {
            return task.get("taskId").getAsLong();
        }

        long exerciseId() {
            return exercise.get("exerciseId").getAsLong();
        }
    }

    static JsonObject exercise(Store store, long exerciseId) {
        List<JsonObject> rows = store.rows("analysis_exercises", "exerciseId", exerciseId);
        if (!rows.isEmpty()) {
            return rows.get(0);
        }
        // an exercise of the practice bank, its answer key under the name the analysis reads
        rows = store.rows("practice_exercises", "exerciseId", exerciseId);
        if (rows.isEmpty()) {
            return null;
        }
        // and the names of its subject and knowledge point, as the analysis bank holds them
        JsonObject exercise = rows.get(0).deepCopy();
        exercise.add("subjectName", store.rows("subjects", "subjectCode",
                exercise.get("subjectCode").getAsLong()).get(0).get("subjectName"));
        JsonArray knowledge = new JsonArray();
        long knowledgeId = exercise.get("knowledgeId").getAsLong();
        for (JsonObject point : store.rows("practice_knowledge", "knowledgeId", knowledgeId)) {
            knowledge.add(point.get("knowledgeName"));
        }
        for (JsonElement q : exercise.getAsJsonArray("question")) {
            q.getAsJsonObject().add("rightAnswer", q.getAsJsonObject().remove("answer"));
            q.getAsJsonObject().add("knowledge", knowledge);
        }
        return exercise;
    }

    /** The time a task is submitted at, as the finished tasks hold it. */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date());
    }

    /** Every finished task: the analysis table's, then the practice and school tasks submitted. */
    private static List<JsonObject> allTasks(Store store) {
        List<JsonObject> tasks = new ArrayList<>();
        for (JsonElement e : store.table("analysis_tasks")) {
            tasks.add(e.getAsJsonObject());
        }
        for (String table : new String[] {PracticeRoutes.TASKS, SchoolWorkRoutes.ANSWERS}) {
            for (JsonElement e : store.table(table)) {
                JsonObject row = e.getAsJsonObject();
                if (row.get("submitted").getAsBoolean()) {
                    JsonObject task = row.deepCopy();
                    JsonArray answers = new JsonArray();
                    for (Map.Entry<String, JsonElement> a : row.getAsJsonObject("answers").entrySet()) {
                        JsonObject answer = new JsonObject();
                        answer.addProperty("questionId", Long.parseLong(a.getKey()));
                        answer.add("answer", a.getValue().getAsJsonObject().get("answer"));
                        answers.add(answer);
                    }
                    task.add("answers", answers);
                    tasks.add(task);
                }
            }
        }
        return tasks;
    }

    /** The user's finished tasks, the latest first. */
    static List<JsonObject> tasks(Store store, long userId) {
        List<JsonObject> tasks = new ArrayList<>();
        for (JsonObject task : allTasks(store)) {
            if (task.get("userId").getAsLong() == userId) {
                tasks.add(task);
            }
        }
        tasks.sort(Comparator.comparing((JsonObject t) -> t.get("submitTime").getAsString()).reversed());
        return tasks;
    }

    static JsonObject task(Store store, long userId, long taskId) {
        for (JsonObject task : tasks(store, userId)) {
            if (task.get("taskId").getAsLong() == taskId) {
                return task;
            }
        }
        return null;
    }

    /** The exercises of a task, in task order. */
    static List<JsonObject> exercises(Store store, JsonObject task) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : task.getAsJsonArray("exerciseIds")) {
            JsonObject exercise = exercise(store, id.getAsLong());
            if (exercise != null) {
                list.add(exercise);
            }
        }
        return list;
    }

    /** The student's answer to a question of the task; null if none was submitted. */
    static List<String> answer(JsonObject task, long questionId) {
        for (JsonElement e : task.getAsJsonArray("answers")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("questionId").getAsLong() == questionId) {
                return strings(row.getAsJsonArray("answer"));
            }
        }
        return null;
    }

    static boolean right(JsonObject question, List<String> answer) {
        List<String> right = strings(question.getAsJsonArray("rightAnswer"));
        return answer != null && answer.size() == right.size() && new HashSet<>(answer).equals(new HashSet<>(right));
    }

    /** An exercise is wrong when one of its questions was answered wrong or left blank. */
    static boolean wrong(JsonObject task, JsonObject exercise) {
        for (JsonElement q : exercise.getAsJsonArray("question")) {
            JsonObject question = q.getAsJsonObject();
            if (!right(question, answer(task, question.get("questionId").getAsLong()))) {
                return true;
            }
        }
        return false;
    }

    /** The user's wrong exercises still in the book, the latest task first. */
    static List<Done> wrongExercises(Store store, long userId) {
        List<Done> list = new ArrayList<>();
        for (JsonObject task : tasks(store, userId)) {
            for (JsonObject exercise : exercises(store, task)) {
                if (wrong(task, exercise) && !removed(store, userId, task, exercise)) {
                    list.add(new Done(task, exercise));
                }
            }
        }
        return list;
    }

    private static boolean removed(Store store, long userId, JsonObject task, JsonObject exercise) {
        long exerciseId = exercise.get("exerciseId").getAsLong();
        for (JsonObject row : store.rows("wrong_removed", "userId", userId)) {
            if (row.get("exerciseId").getAsLong() == exerciseId
                    && row.get("taskId").getAsLong() == task.get("taskId").getAsLong()) {
                return true;
            }
        }
        return false;
    }

    /** The knowledge ids of an exercise's questions. */
    static Set<Long> knowledgeIds(JsonObject exercise) {
        Set<Long> ids = new HashSet<>();
        for (JsonElement q : exercise.getAsJsonArray("question")) {
            JsonArray list = q.getAsJsonObject().getAsJsonArray("knowledgeIds");
            if (list != null) {
                for (JsonElement id : list) {
                    ids.add(id.getAsLong());
                }
            }
        }
        return ids;
    }

    /** The knowledge point and all points under it. */
    static Set<Long> subtree(Store store, long knowledgeId) {
        Set<Long> ids = new HashSet<>();
        ids.add(knowledgeId);
        for (JsonObject child : store.rows("analysis_knowledge", "parentId", knowledgeId)) {
            ids.addAll(subtree(store, child.get("knowledgeId").getAsLong()));
        }
        return ids;
    }

    static JsonObject favorite(Store store, long userId, long taskId, long exerciseId) {
        for (JsonObject row : store.rows("favorite_exercises", "userId", userId)) {
            if (row.get("taskId").getAsLong() == taskId && row.get("exerciseId").getAsLong() == exerciseId) {
                return row;
            }
        }
        return null;
    }

    static JsonObject note(Store store, long userId, long taskId, long questionId) {
        for (JsonObject row : store.rows("analysis_notes", "userId", userId)) {
            if (row.get("taskId").getAsLong() == taskId && row.get("questionId").getAsLong() == questionId) {
                return row;
            }
        }
        return null;
    }

    /**
     * One exercise of a finished task as the analysis screens read it: the questions with the
     * student's answer, the right answer, the explanation and the student's note; the numbers
     * (how often it was done, the most chosen wrong option, the share of wrong answers) come from
     * every submitted answer the server holds.
     */
    static JsonObject analysis(Store store, Store.User user, JsonObject task, JsonObject exercise,
                               int exerciseIndex, int firstQuestionIndex, int questionTotal) {
        JsonObject result = exercise.deepCopy();
        long taskId = task == null ? 0 : task.get("taskId").getAsLong();
        long exerciseId = exercise.get("exerciseId").getAsLong();
        int subjectCode = exercise.get("subjectCode").getAsInt();
        result.addProperty("exerciseIndex", exerciseIndex);
        result.addProperty("taskQuestionSumTotal", questionTotal);
        result.addProperty("stored", favorite(store, user.userId, taskId, exerciseId) != null);
        result.addProperty("doCount", answered(store, exerciseId));
        // 1 while the student's request for tutoring on it is open, 2 once a teacher answered it
        int tutorialFlag = 0;
        for (JsonObject tutorial : store.rows("tutorials", "exerciseId", exerciseId)) {
            if (tutorial.get("studentId").getAsLong() == user.userId && tutorialFlag != 1) {
                tutorialFlag = tutorial.get("tutored").getAsBoolean() ? 2 : 1;
                result.add("reqTutorialId", tutorial.get("tutorialId"));
            }
        }
        result.addProperty("tutorialflag", tutorialFlag);
        JsonObject teacher = teacher(store, user.classId, subjectCode);
        result.addProperty("hasTeacher", teacher != null);
        if (teacher != null) {
            result.addProperty("teacherId", teacher.get("teacherId").getAsLong());
            result.addProperty("teacherName", teacher.get("teacherName").getAsString());
        }
        int index = 0;
        int count = result.getAsJsonArray("question").size();
        for (JsonElement q : result.getAsJsonArray("question")) {
            JsonObject question = q.getAsJsonObject();
            long questionId = question.get("questionId").getAsLong();
            index++;
            question.addProperty("defindIndex", count > 1 ? "(" + index + ") " : "");
            question.addProperty("exerciseQuestionIndex", index);
            question.addProperty("taskQuestionIndex", firstQuestionIndex + index - 1);
            List<String> answer = task == null ? null : answer(task, questionId);
            question.add("studentAnswer", StubServer.GSON.toJsonTree(answer == null ? new ArrayList<String>() : answer));
            addStats(store, question);
            JsonObject note = task == null ? null : note(store, user.userId, taskId, questionId);
            if (note != null) {
                question.add("noteContent", note.get("noteContent"));
                question.add("notePhotoKeys", note.get("notePhotoKeys"));
            }
        }
        return result;
    }

    /** How many submitted tasks hold the exercise. */
    private static int answered(Store store, long exerciseId) {
        int count = 0;
        for (JsonObject task : allTasks(store)) {
            for (JsonElement id : task.getAsJsonArray("exerciseIds")) {
                if (id.getAsLong() == exerciseId) {
                    count++;
                }
            }
        }
        return count;
    }

    private static void addStats(Store store, JsonObject question) {
        long questionId = question.get("questionId").getAsLong();
        int total = 0;
        int wrong = 0;
        Map<String, Integer> wrongAnswers = new HashMap<>();
        for (JsonObject task : allTasks(store)) {
            List<String> answer = answer(task, questionId);
            if (answer == null) {
                continue;
            }
            total++;
            if (!right(question, answer)) {
                wrong++;
                if (!answer.isEmpty()) {
                    wrongAnswers.merge(String.join("", answer), 1, Integer::sum);
                }
            }
        }
        String pitfall = "无";
        int most = 0;
        for (Map.Entry<String, Integer> entry : wrongAnswers.entrySet()) {
            if (entry.getValue() > most) {
                most = entry.getValue();
                pitfall = entry.getKey();
            }
        }
        question.addProperty("pitfalls", pitfall);
        question.addProperty("losingRate", total == 0 ? "0%" : (wrong * 100 / total) + "%");
        question.addProperty("answerNum", total);
    }

    private static JsonObject teacher(Store store, long classId, int subjectCode) {
        for (JsonObject row : store.rows("analysis_class_teachers", "classId", classId)) {
            if (row.get("subjectCode").getAsInt() == subjectCode) {
                return row;
            }
        }
        return null;
    }

    /** The number of questions in a task before the given exercise, and in all. */
    static int questionCount(List<JsonObject> exercises) {
        int count = 0;
        for (JsonObject exercise : exercises) {
            count += exercise.getAsJsonArray("question").size();
        }
        return count;
    }

    /** A page of a list: {pageNum, pageSize, total, pages, result}. */
    static Map<String, Object> page(List<?> all, long pageNum, long pageSize) {
        int size = pageSize <= 0 ? 10 : (int) pageSize;
        int num = pageNum <= 0 ? 1 : (int) pageNum;
        int from = Math.min(all.size(), (num - 1) * size);
        int to = Math.min(all.size(), from + size);
        Map<String, Object> page = new HashMap<>();
        page.put("pageNum", num);
        page.put("pageSize", size);
        page.put("total", all.size());
        page.put("pages", (all.size() + size - 1) / size);
        page.put("result", new ArrayList<>(all.subList(from, to)));
        return page;
    }

    /** The day part of "yyyy-MM-dd HH:mm". */
    static String day(String time) {
        return time.length() >= 10 ? time.substring(0, 10) : time;
    }

    static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (JsonElement e : array) {
                list.add(e.getAsString());
            }
        }
        return list;
    }

    /**
     * The fields every exercise list shows: the task and exercise, when the task was done (or,
     * outside a task, the given time), the subject and the text of the exercise.
     */
    static Map<String, Object> row(JsonObject task, JsonObject exercise, String timeOutsideTask) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("taskId", task == null ? 0L : task.get("taskId").getAsLong());
        row.put("exerciseId", exercise.get("exerciseId").getAsLong());
        row.put("taskTime", task == null ? timeOutsideTask : task.get("submitTime").getAsString());
        row.put("subjectName", exercise.get("subjectName").getAsString());
        String content = exercise.get("exerciseContent").getAsString();
        if (content.isEmpty()) {
            content = exercise.getAsJsonArray("question").get(0).getAsJsonObject().get("content").getAsString();
        }
        row.put("exerciseContent", content);
        return row;
    }
}
