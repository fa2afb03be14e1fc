/*
 * Endpoints of the stub server for homework: subjects with their open tasks, this week's tasks, a
 * subject's tasks by completion, the validity check, the task's exercises, saving and submitting
 * answers, the report and the answers with analysis.
 *
 * Tables: homework_tasks (a task of a class: subject, online 12 / offline 11, pushed and due so
 * many days from now, its exercises, deleted), homework_exercises (exercises with their questions,
 * right answers, scores and knowledge points), homework_submissions (a student's saved or
 * submitted answers; seeded ones carry the teacher's score of subjective questions), and
 * homework_views (tasks a student has opened). A school task (schoolwork_tasks, its answers in
 * schoolwork_answers, its exercises from practice_exercises) is reported and analysed the same way.
 *
 * A task's progress for a student: 10 not submitted, 22 submitted before the due date (report),
 * 30 submitted and past the due date (answers and analysis).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class HomeworkRoutes {

    static final int NOT_SUBMITTED = 10;
    static final int REPORT = 22;
    static final int ANALYSIS = 30;

    static final int ONLINE = 12;
    private static final long DAY = 24L * 3600 * 1000;

    private HomeworkRoutes() {
    }

    static void register(StubServer server) {
        server.route("api/wireless/studentApi/task/listSubjects", HomeworkRoutes::subjects);
        server.route("api/wireless/studentApi/task/listCurrentWeekTasks", HomeworkRoutes::weekTasks);
        server.route("api/wireless/studentApi/task/listSubjectTasks", HomeworkRoutes::subjectTasks);
        server.route("api/wireless/studentApi/task/checkTaskValidity", HomeworkRoutes::validity);
        server.route("api/wireless/studentApi/task/fetch/exerciseInfo", HomeworkRoutes::exercises);
        server.route("api/wireless/studentApi/task/save/answers", call -> store(call, false));
        server.route("api/wireless/studentApi/task/submit/answers", call -> store(call, true));
        server.route("api/wireless/v100/taskReport/fetchStudentOneSubjectTaskReport", HomeworkRoutes::report);
        server.route("api/wireless/studentApi/fetch/exercise/analysis", HomeworkRoutes::analysis);
    }

    // ------------------------------------------------------------------ tasks and their state

    private static long pushTime(JsonObject task, long now) {
        return now - task.get("pushDaysAgo").getAsLong() * DAY;
    }

    private static long dueTime(JsonObject task, long now) {
        return now + task.get("dueInDays").getAsLong() * DAY;
    }

    private static boolean deleted(JsonObject task) {
        return task.has("deleted") && task.get("deleted").getAsBoolean();
    }

    /** The class's tasks that are not deleted, newest first. */
    private static List<JsonObject> classTasks(StubServer.Call call) {
        List<JsonObject> tasks = new ArrayList<>();
        for (JsonObject task : call.store.rows("homework_tasks", "classId", call.user.classId)) {
            if (!deleted(task)) tasks.add(task);
        }
        tasks.sort((a, b) -> Long.compare(a.get("pushDaysAgo").getAsLong(), b.get("pushDaysAgo").getAsLong()));
        return tasks;
    }

    private static JsonObject task(StubServer.Call call, long taskInfoId) {
        List<JsonObject> rows = call.store.rows("homework_tasks", "taskInfoId", taskInfoId);
        if (!rows.isEmpty()) return rows.get(0);
        // a school task (schoolwork_tasks) as a homework task: online, due now
        rows = call.store.rows("schoolwork_tasks", "taskId", taskInfoId);
        if (rows.isEmpty()) return null;
        JsonObject task = rows.get(0).deepCopy();
        task.addProperty("taskInfoId", taskInfoId);
        task.addProperty("taskType", ONLINE);
        task.addProperty("pushDaysAgo", 0);
        task.addProperty("dueInDays", 0);
        return task;
    }

    /** The rows of answers to a task: a homework task's, else a school task's in the same form. */
    private static List<JsonObject> answerRows(Store store, long taskInfoId) {
        List<JsonObject> rows = store.rows("homework_submissions", "taskInfoId", taskInfoId);
        if (rows.isEmpty()) {
            for (JsonObject school : store.rows(SchoolWorkRoutes.ANSWERS, "taskId", taskInfoId)) {
                JsonObject row = school.deepCopy();
                JsonArray answers = new JsonArray();
                for (Map.Entry<String, JsonElement> a : school.getAsJsonObject("answers").entrySet()) {
                    JsonObject answer = a.getValue().getAsJsonObject().deepCopy();
                    answer.addProperty("questionId", Long.parseLong(a.getKey()));
                    answer.add("photoKeys", answer.remove("photo"));
                    answers.add(answer);
                }
                row.add("answers", answers);
                rows.add(row);
            }
        }
        return rows;
    }

    /** The student's row of answers for a task (saved or submitted), or null. */
    private static JsonObject submission(Store store, long taskInfoId, long userId) {
        for (JsonObject row : answerRows(store, taskInfoId)) {
            if (row.get("userId").getAsLong() == userId) return row;
        }
        return null;
    }

    private static boolean submitted(JsonObject row) {
        return row != null && row.get("submitted").getAsBoolean();
    }

    private static int progress(StubServer.Call call, JsonObject task, long now) {
        if (!submitted(submission(call.store, task.get("taskInfoId").getAsLong(), call.user.userId))) {
            return NOT_SUBMITTED;
        }
        return dueTime(task, now) < now ? ANALYSIS : REPORT;
    }

    private static String subjectName(Store store, long subjectCode) {
        for (JsonObject subject : store.rows("subjects", "subjectCode", subjectCode)) {
            return subject.get("subjectName").getAsString();
        }
        return null;
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    /** A task as the lists show it (TaskInfoEntity). */
    private static Map<String, Object> taskInfo(StubServer.Call call, JsonObject task, long now) {
        long id = task.get("taskInfoId").getAsLong();
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("taskInfoId", id);
        info.put("taskName", task.get("taskName").getAsString());
        info.put("subjectName", subjectName(call.store, task.get("subjectCode").getAsLong()));
        info.put("taskProgressStatus", progress(call, task, now));
        info.put("exerciseNum", task.getAsJsonArray("exerciseIds").size());
        info.put("pushDateGroup", format("yyyy-MM-dd", pushTime(task, now)));
        info.put("dueSubmitDate", format("yyyy-MM-dd HH:mm", dueTime(task, now)));
        JsonObject row = submission(call.store, id, call.user.userId);
        info.put("usedTime", row == null ? 0 : row.get("usedTime").getAsInt());
        boolean opened = row != null;
        for (JsonObject view : call.store.rows("homework_views", "taskInfoId", id)) {
            opened |= view.get("userId").getAsLong() == call.user.userId;
        }
        info.put("showNew", !opened);
        return info;
    }

    // ------------------------------------------------------------------ lists

    private static StubServer.Reply subjects(StubServer.Call call) {
        long now = System.currentTimeMillis();
        List<Map<String, Object>> subjects = new ArrayList<>();
        for (JsonElement e : call.store.table("subjects")) {
            JsonObject subject = e.getAsJsonObject();
            long code = subject.get("subjectCode").getAsLong();
            int open = 0;
            for (JsonObject task : classTasks(call)) {
                if (task.get("subjectCode").getAsLong() == code && task.get("taskType").getAsInt() == ONLINE
                        && progress(call, task, now) == NOT_SUBMITTED && dueTime(task, now) >= now) {
                    open++;
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("subjectCode", code);
            row.put("subjectId", code);
            row.put("subjectName", subject.get("subjectName").getAsString());
            row.put("taskNum", open);
            subjects.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("subjectsInfo", subjects);
        return StubServer.Reply.ok(data);
    }

    /** Online tasks pushed since Monday of this week; isAll false leaves out the submitted ones. */
    private static StubServer.Reply weekTasks(StubServer.Call call) {
        long now = System.currentTimeMillis();
        Calendar monday = Calendar.getInstance();
        monday.setTimeInMillis(now);
        monday.set(Calendar.HOUR_OF_DAY, 0);
        monday.set(Calendar.MINUTE, 0);
        monday.set(Calendar.SECOND, 0);
        monday.set(Calendar.MILLISECOND, 0);
        int back = (monday.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        monday.add(Calendar.DAY_OF_MONTH, -back);
        boolean all = call.body.has("isAll") && call.body.get("isAll").getAsBoolean();
        List<Map<String, Object>> tasks = new ArrayList<>();
        for (JsonObject task : classTasks(call)) {
            if (task.get("taskType").getAsInt() == ONLINE && pushTime(task, now) >= monday.getTimeInMillis()
                    && (all || progress(call, task, now) == NOT_SUBMITTED)) {
                tasks.add(taskInfo(call, task, now));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("tasksInfo", tasks);
        return StubServer.Reply.ok(data);
    }

    /**
     * A subject's tasks of one type, a page at a time. completeType 10: not submitted and not due
     * yet; 20: submitted; 30: not submitted and past the due date; none: all of them.
     */
    private static StubServer.Reply subjectTasks(StubServer.Call call) {
        long now = System.currentTimeMillis();
        long subjectCode = call.num("subjectId");
        int taskType = (int) call.num("taskType");
        int completeType = (int) call.num("completeType");
        List<Map<String, Object>> matching = new ArrayList<>();
        for (JsonObject task : classTasks(call)) {
            if (task.get("subjectCode").getAsLong() != subjectCode || task.get("taskType").getAsInt() != taskType) {
                continue;
            }
            boolean done = progress(call, task, now) != NOT_SUBMITTED;
            boolean due = dueTime(task, now) < now;
            if (completeType == 10 && (done || due) || completeType == 20 && !done
                    || completeType == 30 && (done || !due)) {
                continue;
            }
            matching.add(taskInfo(call, task, now));
        }
        int size = (int) Math.max(1, call.num("pageSize") == 0 ? 10 : call.num("pageSize"));
        int page = (int) Math.max(1, call.num("pageNum"));
        int from = Math.min(matching.size(), (page - 1) * size);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("totalRecord", matching.size());
        data.put("result", matching.subList(from, Math.min(matching.size(), from + size)));
        return StubServer.Reply.ok(data);
    }

    private static StubServer.Reply validity(StubServer.Call call) {
        long now = System.currentTimeMillis();
        JsonObject task = task(call, call.num("taskInfoId"));
        Map<String, Object> data = new LinkedHashMap<>();
        boolean gone = task == null || deleted(task) || task.get("classId").getAsLong() != call.user.classId;
        data.put("isDelete", gone);
        data.put("isExpire", !gone && dueTime(task, now) < now);
        data.put("dueSubmitDate", gone ? 0 : dueTime(task, now));
        return StubServer.Reply.ok(data);
    }

    // ------------------------------------------------------------------ exercises and answers

    private static JsonObject exercise(Store store, long exerciseId) {
        List<JsonObject> rows = store.rows("homework_exercises", "exerciseId", exerciseId);
        if (!rows.isEmpty()) return rows.get(0);
        // an exercise of the practice bank (school tasks) in the same form, a point a question
        JsonObject exercise = store.rows("practice_exercises", "exerciseId", exerciseId).get(0).deepCopy();
        exercise.add("difficult", exercise.get("difficultyDegree"));
        JsonArray knowledges = new JsonArray();
        for (JsonObject point : store.rows("practice_knowledge", "knowledgeId", exercise.get("knowledgeId").getAsLong())) {
            knowledges.add(point.get("knowledgeName"));
        }
        JsonArray questions = new JsonArray();
        for (JsonElement e : exercise.getAsJsonArray("question")) {
            JsonObject question = e.getAsJsonObject();
            question.add("objective", question.get("questionIsObjective"));
            question.add("questionContent", question.get("content"));
            question.add("rightAnswer", question.get("answer"));
            question.addProperty("score", 1);
            question.add("knowledges", knowledges);
            JsonArray options = new JsonArray();
            for (JsonElement o : question.has("option") ? question.getAsJsonArray("option") : new JsonArray()) {
                JsonObject option = new JsonObject();
                option.add("optionName", o.getAsJsonObject().get("option"));
                option.add("optionContent", o.getAsJsonObject().get("content"));
                options.add(option);
            }
            question.add("options", options);
            questions.add(question);
        }
        exercise.add("questions", questions);
        return exercise;
    }

    private static List<JsonObject> exercisesOf(Store store, JsonObject task) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : task.getAsJsonArray("exerciseIds")) {
            list.add(exercise(store, id.getAsLong()));
        }
        return list;
    }

    private static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (JsonElement e : array) list.add(e.getAsString());
        }
        return list;
    }

    /** The student's stored answer to a question, or null. */
    private static JsonObject answer(JsonObject row, long questionId) {
        if (row != null) {
            for (JsonElement e : row.getAsJsonArray("answers")) {
                if (e.getAsJsonObject().get("questionId").getAsLong() == questionId) return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The task's exercises as the screens read them (ExerciseEntity / QuestionEntity): numbered
     * through the task, with the student's stored answers; with the right answers, analysis and
     * the answer logs when withAnalysis.
     */
    private static List<Map<String, Object>> exerciseViews(Store store, JsonObject task, JsonObject row,
                                                           boolean withAnalysis) {
        List<Map<String, Object>> views = new ArrayList<>();
        int questionIndex = 0;
        int exerciseNo = 0;
        for (JsonObject exercise : exercisesOf(store, task)) {
            exerciseNo++;
            Map<String, Object> view = new LinkedHashMap<>();
            view.put("exerciseNo", String.valueOf(exerciseNo));
            for (String key : new String[]{"exerciseId", "exerciseContent", "exerciseTypeCode", "exerciseTypeName",
                    "exerciseSources", "difficult"}) {
                view.put(key, exercise.get(key));
            }
            JsonArray questions = exercise.getAsJsonArray("questions");
            List<Map<String, Object>> questionViews = new ArrayList<>();
            List<Map<String, Object>> logs = new ArrayList<>();
            for (int j = 0; j < questions.size(); j++) {
                JsonObject question = questions.get(j).getAsJsonObject();
                questionIndex++;
                long questionId = question.get("questionId").getAsLong();
                JsonObject answer = answer(row, questionId);
                String questionNo = questions.size() > 1 ? "(" + (j + 1) + ")" : String.valueOf(exerciseNo);
                Map<String, Object> q = new LinkedHashMap<>();
                q.put("questionId", questionId);
                q.put("questionNo", questionNo);
                q.put("questionIndex", questionIndex);
                for (String key : new String[]{"questionTypeCode", "questionTypeName", "objective", "questionContent",
                        "options"}) {
                    if (question.has(key)) q.put(key, question.get(key));
                }
                q.put("userAnswer", answer == null ? new ArrayList<String>() : strings(answer.getAsJsonArray("answer")));
                if (withAnalysis) {
                    for (String key : new String[]{"rightAnswer", "analysis", "knowledges"}) {
                        q.put(key, question.get(key));
                    }
                    Map<String, Object> log = new LinkedHashMap<>();
                    log.put("questionId", questionId);
                    log.put("questionIndexNo", String.valueOf(questionIndex));
                    log.put("isObjective", question.get("objective").getAsBoolean());
                    Double score = score(question, answer);
                    log.put("judgeScore", score == null ? 0 : score);
                    log.put("userAnswer", answer == null ? "" : String.join("", strings(answer.getAsJsonArray("answer"))));
                    log.put("photoKey", answer == null ? new ArrayList<String>() : strings(answer.getAsJsonArray("photoKeys")));
                    logs.add(log);
                }
                questionViews.add(q);
            }
            view.put("questionInfoViews", questionViews);
            if (withAnalysis) view.put("questionInfoLogs", logs);
            views.add(view);
        }
        return views;
    }

    private static int questionCount(Store store, JsonObject task) {
        int count = 0;
        for (JsonObject exercise : exercisesOf(store, task)) {
            count += exercise.getAsJsonArray("questions").size();
        }
        return count;
    }

    private static StubServer.Reply exercises(StubServer.Call call) {
        long now = System.currentTimeMillis();
        JsonObject task = task(call, call.num("taskInfoId"));
        if (task == null || deleted(task) || task.get("classId").getAsLong() != call.user.classId) {
            return StubServer.Reply.fail(1, "作业已被老师删除");
        }
        long id = task.get("taskInfoId").getAsLong();
        JsonObject view = new JsonObject();
        view.addProperty("taskInfoId", id);
        view.addProperty("userId", call.user.userId);
        call.store.table("homework_views").add(view);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("taskInfoId", id);
        data.put("taskName", task.get("taskName").getAsString());
        data.put("systemDate", now);
        data.put("dueSubmitDate", dueTime(task, now));
        data.put("questionNum", questionCount(call.store, task));
        data.put("exerciseInfoViews", exerciseViews(call.store, task, submission(call.store, id, call.user.userId), false));
        return StubServer.Reply.ok(data);
    }

    /** Saves (submit false) or hands in the answers (HomeworkAnswerParams). */
    private static StubServer.Reply store(StubServer.Call call, boolean submit) {
        long now = System.currentTimeMillis();
        JsonObject task = task(call, call.num("taskInfoId"));
        if (task == null || deleted(task) || task.get("classId").getAsLong() != call.user.classId) {
            return StubServer.Reply.fail(1, "作业已被老师删除");
        }
        long id = task.get("taskInfoId").getAsLong();
        JsonObject row = submission(call.store, id, call.user.userId);
        if (submitted(row)) {
            return StubServer.Reply.fail(2, "作业已提交，不能再修改");
        }
        if (submit && dueTime(task, now) < now) {
            return StubServer.Reply.fail(3, "作业已过截止时间，不能提交");
        }
        Set<Long> questionIds = new HashSet<>();
        for (JsonObject exercise : exercisesOf(call.store, task)) {
            for (JsonElement q : exercise.getAsJsonArray("questions")) {
                questionIds.add(q.getAsJsonObject().get("questionId").getAsLong());
            }
        }
        JsonArray answers = new JsonArray();
        JsonArray exercises = call.body.has("answers") ? call.body.getAsJsonArray("answers") : new JsonArray();
        for (JsonElement e : exercises) {
            JsonArray questions = e.getAsJsonObject().getAsJsonArray("questions");
            for (JsonElement q : questions == null ? new JsonArray() : questions) {
                JsonObject question = q.getAsJsonObject();
                long questionId = question.get("questionId").getAsLong();
                if (!questionIds.contains(questionId)) {
                    return StubServer.Reply.fail(4, "题目不属于这份作业");
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("questionId", questionId);
                answer.add("answer", question.has("answer") ? question.getAsJsonArray("answer") : new JsonArray());
                JsonArray photos = new JsonArray();
                if (question.has("photoInfos")) {
                    for (JsonElement p : question.getAsJsonArray("photoInfos")) {
                        photos.add(p.getAsJsonObject().get("photoKey"));
                    }
                }
                answer.add("photoKeys", photos);
                answers.add(answer);
            }
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("taskInfoId", id);
            row.addProperty("userId", call.user.userId);
            call.store.table("homework_submissions").add(row);
        }
        row.addProperty("submitted", submit);
        row.addProperty("usedTime", call.num("usedTime"));
        row.add("answers", answers);
        return StubServer.Reply.ok(null);
    }

    // ------------------------------------------------------------------ report and analysis

    /** A question's score for an answer; null while a subjective answer has no teacher's score. */
    private static Double score(JsonObject question, JsonObject answer) {
        if (answer == null) return 0d;
        if (!question.get("objective").getAsBoolean()) {
            return answer.has("teacherScore") ? answer.get("teacherScore").getAsDouble() : null;
        }
        List<String> given = strings(answer.getAsJsonArray("answer"));
        List<String> right = strings(question.getAsJsonArray("rightAnswer"));
        boolean correct = !given.isEmpty() && new HashSet<>(given).equals(new HashSet<>(right));
        return correct ? question.get("score").getAsDouble() : 0d;
    }

    private static double sum(Double value) {
        return value == null ? 0 : value;
    }

    /** Submitted rows of the students of a class (or of the class's grade in its school). */
    private static List<JsonObject> submittedRows(Store store, long taskInfoId, Store.User of, boolean wholeGrade) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : answerRows(store, taskInfoId)) {
            Store.User student = store.userById(row.get("userId").getAsLong());
            if (submitted(row) && student != null && (wholeGrade
                    ? student.schoolId == of.schoolId && student.gradeCode == of.gradeCode
                    : student.classId == of.classId)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static double average(List<Double> values) {
        double total = 0;
        for (double v : values) total += v;
        return values.isEmpty() ? 0 : total / values.size();
    }

    private static StubServer.Reply report(StubServer.Call call) {
        long now = System.currentTimeMillis();
        JsonObject task = task(call, call.num("taskInfoId"));
        if (task == null || deleted(task) || task.get("classId").getAsLong() != call.user.classId) {
            return StubServer.Reply.fail(1, "作业已被老师删除");
        }
        long id = task.get("taskInfoId").getAsLong();
        Store.User student = call.num("studentId") > 0 ? call.store.userById(call.num("studentId")) : call.user;
        if (student == null || student.classId != call.user.classId) student = call.user;
        JsonObject mine = submission(call.store, id, student.userId);
        List<JsonObject> group = submittedRows(call.store, id, student, false);
        List<JsonObject> grade = submittedRows(call.store, id, student, true);

        Map<String, Object> data = new LinkedHashMap<>();
        data.put("taskName", task.get("taskName").getAsString());
        data.put("exerciseComplete", submitted(mine));
        data.put("analysisTimes", Math.max(0, dueTime(task, now) - now));

        List<Map<String, Object>> items = new ArrayList<>();
        Map<String, double[]> knowledge = new LinkedHashMap<>();
        Map<String, List<String>> knowledgeQuestions = new LinkedHashMap<>();
        Map<String, List<Long>> knowledgeIds = new LinkedHashMap<>();
        double full = 0;
        double difficulty = 0;
        int taskQuestionIndex = 0;
        List<JsonObject> exercises = exercisesOf(call.store, task);
        for (int i = 0; i < exercises.size(); i++) {
            JsonObject exercise = exercises.get(i);
            difficulty += exercise.get("difficult").getAsDouble();
            JsonArray questions = exercise.getAsJsonArray("questions");
            for (int j = 0; j < questions.size(); j++) {
                JsonObject question = questions.get(j).getAsJsonObject();
                taskQuestionIndex++;
                long questionId = question.get("questionId").getAsLong();
                double questionFull = question.get("score").getAsDouble();
                full += questionFull;
                Double own = submitted(mine) ? score(question, answer(mine, questionId)) : Double.valueOf(0);
                List<Double> groupScores = new ArrayList<>();
                for (JsonObject row : group) groupScores.add(sum(score(question, answer(row, questionId))));
                List<Double> gradeScores = new ArrayList<>();
                for (JsonObject row : grade) gradeScores.add(sum(score(question, answer(row, questionId))));
                String name = "第" + taskQuestionIndex + "题";
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", questionId);
                item.put("realExerciseId", exercise.get("exerciseId").getAsLong());
                item.put("name", name);
                item.put("taskQuestionIndex", taskQuestionIndex);
                item.put("exerciseQuestionIndex", j + 1);
                item.put("taskExerciseIndex", i + 1);
                item.put("fullScore", questionFull);
                item.put("judgeScore", own);
                item.put("groupAvgScore", average(groupScores));
                item.put("gradeAvgScore", average(gradeScores));
                items.add(item);
                for (String point : strings(question.getAsJsonArray("knowledges"))) {
                    double[] rates = knowledge.computeIfAbsent(point, k -> new double[4]);
                    rates[0] += sum(own);
                    rates[1] += average(groupScores);
                    rates[2] += average(gradeScores);
                    rates[3] += questionFull;
                    knowledgeQuestions.computeIfAbsent(point, k -> new ArrayList<>()).add(name);
                    knowledgeIds.computeIfAbsent(point, k -> new ArrayList<>()).add(questionId);
                }
            }
        }
        double own = 0;
        for (Map<String, Object> item : items) own += sum((Double) item.get("judgeScore"));
        List<Double> groupTotals = new ArrayList<>();
        for (JsonObject row : group) groupTotals.add(total(exercises, row));
        List<Double> gradeTotals = new ArrayList<>();
        for (JsonObject row : grade) gradeTotals.add(total(exercises, row));
        data.put("judgeScore", own);
        data.put("fullScore", full);
        data.put("scoreRate", full == 0 ? 0 : own / full);
        data.put("difficulty", exercises.isEmpty() ? 0 : Math.round(difficulty / exercises.size()));
        data.put("groupMaxScore", groupTotals.stream().mapToDouble(Double::doubleValue).max().orElse(0));
        data.put("groupMinScore", groupTotals.stream().mapToDouble(Double::doubleValue).min().orElse(0));
        data.put("groupAvgScore", average(groupTotals));
        data.put("gradeAvgScore", average(gradeTotals));
        data.put("subjectExercises", items);
        List<Map<String, Object>> points = new ArrayList<>();
        long pointId = 0;
        for (Map.Entry<String, double[]> entry : knowledge.entrySet()) {
            double[] r = entry.getValue();
            Map<String, Object> point = new LinkedHashMap<>();
            point.put("id", ++pointId);
            point.put("name", entry.getKey());
            point.put("studentRates", r[0] / r[3]);
            point.put("groupRates", r[1] / r[3]);
            point.put("gradeRates", r[2] / r[3]);
            point.put("hasChildren", false);
            point.put("relateIds", knowledgeIds.get(entry.getKey()));
            point.put("relateNames", knowledgeQuestions.get(entry.getKey()));
            points.add(point);
        }
        data.put("subjectKnowledgePoints", points);
        return StubServer.Reply.ok(data);
    }

    private static double total(List<JsonObject> exercises, JsonObject row) {
        double total = 0;
        for (JsonObject exercise : exercises) {
            for (JsonElement q : exercise.getAsJsonArray("questions")) {
                JsonObject question = q.getAsJsonObject();
                total += sum(score(question, answer(row, question.get("questionId").getAsLong())));
            }
        }
        return total;
    }

    private static StubServer.Reply analysis(StubServer.Call call) {
        JsonObject task = task(call, call.num("taskInfoId"));
        if (task == null || deleted(task) || task.get("classId").getAsLong() != call.user.classId) {
            return StubServer.Reply.fail(1, "作业已被老师删除");
        }
        long id = task.get("taskInfoId").getAsLong();
        JsonObject row = submission(call.store, id, call.user.userId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("taskInfoId", id);
        data.put("taskName", task.get("taskName").getAsString());
        data.put("isExerciseComplete", submitted(row));
        data.put("questionNum", questionCount(call.store, task));
        data.put("exerciseInfoViews", exerciseViews(call.store, task, submitted(row) ? row : null, true));
        return StubServer.Reply.ok(data);
    }
}
