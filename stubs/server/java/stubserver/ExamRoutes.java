/*
 * Endpoints of the stub server for exam reports: the report over all subjects of an exam, the
 * report of one subject, and the photos of the student's answer sheet of a paper.
 *
 * Tables: exams (an exam of a school's grade, held daysAgo days before today, and its papers, one
 * a subject, each with the task id of its answer sheets), exam_questions (a paper's questions: number, type, knowledge point,
 * cognition level, difficulty, full marks), exam_results (a student's marks per question of a
 * paper, or absent, with the class and the answer-sheet photos). Every figure of a report (totals,
 * averages, highest scores, ranks and their change since the previous exam, rates) is computed
 * from exam_results.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ExamRoutes {

    static final String ABSENT = "缺考";
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    private ExamRoutes() {
    }

    static void register(StubServer server) {
        server.route("api/wireless/v100/examReport/getStudentScoreOfAllSubject", ExamRoutes::allSubjects);
        server.route("api/wireless/v100/examReport/getStudentScoreOfOneSubject", ExamRoutes::oneSubject);
        server.route("api/wireless/v350/exam/complete/photos", ExamRoutes::photos);
    }

    // ------------------------------------------------------------------ marks

    /**
     * The marks of one paper (or, subject 0, the totals of all papers of an exam) by student:
     * in which class, with which score; the absent have a class and no score.
     */
    static final class Sheet {
        final JsonObject exam;
        final Map<Long, Double> scores = new LinkedHashMap<>();
        final Map<Long, Long> classes = new LinkedHashMap<>();
        double fullMarks;
        String subjectName;

        Sheet(JsonObject exam) {
            this.exam = exam;
        }

        boolean sat(long userId) {
            return scores.containsKey(userId);
        }

        List<Double> of(Long classId) {
            List<Double> list = new ArrayList<>();
            scores.forEach((user, score) -> {
                if (classId == null || classId.equals(classes.get(user))) list.add(score);
            });
            return list;
        }
    }

    private static Sheet sheet(Store store, JsonObject exam, long subject) {
        Sheet sheet = new Sheet(exam);
        sheet.subjectName = "总分";
        for (JsonObject paper : papers(exam)) {
            if (subject != 0 && paper.get("subjectId").getAsLong() != subject) continue;
            long task = paper.get("taskInfoId").getAsLong();
            sheet.fullMarks += fullMarks(store, task);
            if (subject != 0) sheet.subjectName = paper.get("subjectName").getAsString();
            for (JsonObject row : store.rows("exam_results", "taskInfoId", task)) {
                long user = row.get("userId").getAsLong();
                sheet.classes.put(user, row.get("classId").getAsLong());
                if (!isAbsent(row)) {
                    sheet.scores.merge(user, sum(row.getAsJsonArray("scores")), Double::sum);
                }
            }
        }
        return sheet;
    }

    /** One line of the score table (SubjectScoresEntity) for the student. */
    private static Map<String, Object> subjectScore(Store store, Sheet sheet, long subject, Store.User user) {
        Map<String, Object> m = new LinkedHashMap<>();
        Long classId = sheet.classes.get(user.userId);
        boolean absent = !sheet.sat(user.userId);
        double score = absent ? 0 : sheet.scores.get(user.userId);
        m.put("subjectCode", subject);
        m.put("subjectName", sheet.subjectName);
        m.put("score", score);
        m.put("scoreStr", absent ? ABSENT : format(score));
        m.put("totalScore", (int) sheet.fullMarks);
        m.put("groupId", classId);
        Sheet before = previous(store, sheet.exam, subject, user);
        m.put("groupRank", absent ? null : rank(sheet.of(classId), score));
        m.put("groupRankDist", absent || before == null ? null
                : rank(before.of(before.classes.get(user.userId)), before.scores.get(user.userId)) - rank(sheet.of(classId), score));
        m.put("gradeRank", absent ? null : rank(sheet.of(null), score));
        m.put("gradeRankDist", absent || before == null ? null
                : rank(before.of(null), before.scores.get(user.userId)) - rank(sheet.of(null), score));
        m.put("groupHighest", max(sheet.of(classId)));
        m.put("gradeHighest", max(sheet.of(null)));
        m.put("groupAverage", average(sheet.of(classId)));
        m.put("gradeAverage", average(sheet.of(null)));
        return m;
    }

    /** The last earlier exam of the student's grade in which the student sat the subject (0: any). */
    private static Sheet previous(Store store, JsonObject exam, long subject, Store.User user) {
        Sheet found = null;
        for (JsonObject other : examsOf(store, user)) {
            if (date(other) < date(exam) && (found == null || date(other) > date(found.exam))) {
                Sheet sheet = sheet(store, other, subject);
                if (sheet.sat(user.userId) && sheet.fullMarks > 0) found = sheet;
            }
        }
        return found;
    }

    /** The score trend (ExamScoresEntity) of the subject (0: totals) up to the exam. */
    private static List<Map<String, Object>> trend(Store store, JsonObject exam, long subject, Store.User user) {
        List<Map<String, Object>> trend = new ArrayList<>();
        List<JsonObject> exams = examsOf(store, user);
        exams.sort(Comparator.comparingLong(ExamRoutes::date));
        for (JsonObject e : exams) {
            Sheet sheet = sheet(store, e, subject);
            if (date(e) > date(exam) || !sheet.sat(user.userId) || sheet.fullMarks == 0) continue;
            Long classId = sheet.classes.get(user.userId);
            double score = sheet.scores.get(user.userId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("examName", e.get("examName").getAsString());
            m.put("examDate", date(e));
            m.put("score", score);
            m.put("groupAverageScore", average(sheet.of(classId)));
            m.put("gradeAverageScore", average(sheet.of(null)));
            m.put("studentRate", score / sheet.fullMarks);
            m.put("groupRate", average(sheet.of(classId)) / sheet.fullMarks);
            m.put("gradeRate", average(sheet.of(null)) / sheet.fullMarks);
            trend.add(m);
        }
        return trend;
    }

    // ------------------------------------------------------------------ reports

    private static StubServer.Reply allSubjects(StubServer.Call call) {
        JsonObject exam = exam(call.store, call.str("examNo"));
        if (exam == null) {
            return StubServer.Reply.fail(1, "没有这场考试");
        }
        Sheet total = sheet(call.store, exam, 0);
        if (!total.classes.containsKey(call.user.userId)) {
            return StubServer.Reply.fail(2, "没有你这场考试的成绩");
        }
        List<Map<String, Object>> lines = new ArrayList<>();
        lines.add(subjectScore(call.store, total, 0, call.user));
        List<Map<String, Object>> exceed = new ArrayList<>();
        double max = 0;
        double min = 0;
        for (JsonObject paper : papers(exam)) {
            long subject = paper.get("subjectId").getAsLong();
            Sheet sheet = sheet(call.store, exam, subject);
            lines.add(subjectScore(call.store, sheet, subject, call.user));
            if (sheet.sat(call.user.userId)) {
                double score = sheet.scores.get(call.user.userId);
                double group = (score - average(sheet.of(sheet.classes.get(call.user.userId)))) / sheet.fullMarks;
                double grade = (score - average(sheet.of(null))) / sheet.fullMarks;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("subjectName", sheet.subjectName);
                m.put("groupExceedAverageRate", group);
                m.put("gradeExceedAverageRate", grade);
                exceed.add(m);
                max = Math.max(max, Math.max(group, grade));
                min = Math.min(min, Math.min(group, grade));
            }
        }
        for (Map<String, Object> m : exceed) {
            m.put("max", max);
            m.put("min", min);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("subjectScores", lines);
        data.put("examScores", trend(call.store, exam, 0, call.user));
        data.put("exceedAverageRates", exceed);
        return StubServer.Reply.ok(data);
    }

    private static StubServer.Reply oneSubject(StubServer.Call call) {
        JsonObject exam = exam(call.store, call.str("examNo"));
        if (exam == null) {
            return StubServer.Reply.fail(1, "没有这场考试");
        }
        long subject = call.num("subjectCode");
        JsonObject paper = null;
        for (JsonObject p : papers(exam)) {
            if (p.get("subjectId").getAsLong() == subject) paper = p;
        }
        if (paper == null) {
            return StubServer.Reply.fail(3, "这场考试没有该科目");
        }
        Sheet sheet = sheet(call.store, exam, subject);
        if (!sheet.classes.containsKey(call.user.userId)) {
            return StubServer.Reply.fail(2, "没有你这场考试的成绩");
        }
        long task = paper.get("taskInfoId").getAsLong();
        Map<String, Object> data = new LinkedHashMap<>();
        List<Map<String, Object>> lines = new ArrayList<>();
        lines.add(subjectScore(call.store, sheet, subject, call.user));
        data.put("subjectScores", lines);
        data.put("examScores", trend(call.store, exam, subject, call.user));
        boolean sat = sheet.sat(call.user.userId);
        data.put("cogns", sat ? groups(call.store, task, "cognition", call.user, false) : new ArrayList<>());
        data.put("knows", sat ? groups(call.store, task, "knowledge", call.user, false) : new ArrayList<>());
        data.put("diffs", sat ? groups(call.store, task, "difficulty", call.user, false) : new ArrayList<>());
        data.put("types", sat ? groups(call.store, task, "type", call.user, true) : new ArrayList<>());
        data.put("knowledges", sat ? groups(call.store, task, "knowledge", call.user, true) : new ArrayList<>());
        return StubServer.Reply.ok(data);
    }

    /**
     * The paper's questions grouped by a field (in question order), with the student's, the
     * class's and the grade's rate in each group; in full (scores, full-mark counts, question
     * numbers) for the type and knowledge tables.
     */
    private static List<Map<String, Object>> groups(Store store, long task, String field, Store.User user, boolean full) {
        List<JsonObject> questions = store.rows("exam_questions", "taskInfoId", task);
        Map<String, List<Integer>> byName = new LinkedHashMap<>();
        for (int i = 0; i < questions.size(); i++) {
            byName.computeIfAbsent(questions.get(i).get(field).getAsString(), k -> new ArrayList<>()).add(i);
        }
        List<JsonObject> results = new ArrayList<>();
        JsonObject mine = null;
        for (JsonObject row : store.rows("exam_results", "taskInfoId", task)) {
            if (isAbsent(row)) continue;
            results.add(row);
            if (row.get("userId").getAsLong() == user.userId) mine = row;
        }
        long classId = mine.get("classId").getAsLong();
        String subjectName = subjectNameOf(store, task);
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map.Entry<String, List<Integer>> group : byName.entrySet()) {
            double marks = 0;
            List<String> numbers = new ArrayList<>();
            for (int i : group.getValue()) {
                marks += questions.get(i).get("score").getAsDouble();
                numbers.add(questions.get(i).get("questionNo").getAsString());
            }
            List<Double> classScores = new ArrayList<>();
            List<Double> gradeScores = new ArrayList<>();
            for (JsonObject row : results) {
                double s = 0;
                for (int i : group.getValue()) s += row.getAsJsonArray("scores").get(i).getAsDouble();
                gradeScores.add(s);
                if (row.get("classId").getAsLong() == classId) classScores.add(s);
            }
            double own = 0;
            for (int i : group.getValue()) own += mine.getAsJsonArray("scores").get(i).getAsDouble();
            Map<String, Object> m = new LinkedHashMap<>();
            if (full && "knowledge".equals(field)) {
                m.put("knowledgeId", questions.get(group.getValue().get(0)).get("knowledgeId").getAsLong());
            }
            m.put("name", group.getKey());
            m.put("studentRate", own / marks);
            m.put("groupRate", average(classScores) / marks);
            m.put("gradeRate", average(gradeScores) / marks);
            m.put("subjectName", subjectName);
            if (full) {
                int groupFull = count(classScores, marks);
                int gradeFull = count(gradeScores, marks);
                m.put("totalScore", marks);
                m.put("studentScore", own);
                m.put("groupAverageScore", average(classScores));
                m.put("groupRightCount", groupFull);
                m.put("groupFullRate", (double) groupFull / classScores.size());
                m.put("gradeAverageScore", average(gradeScores));
                m.put("gradeRightCount", gradeFull);
                m.put("gradeFullRate", (double) gradeFull / gradeScores.size());
                m.put("relateName", numbers);
            }
            groups.add(m);
        }
        return groups;
    }

    // ------------------------------------------------------------------ answer photos

    private static StubServer.Reply photos(StubServer.Call call) {
        for (JsonObject row : call.store.rows("exam_results", "taskInfoId", call.num("taskInfoId"))) {
            if (row.get("userId").getAsLong() == call.user.userId) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("photoKeys", row.has("photoKeys") ? row.get("photoKeys") : new JsonArray());
                return StubServer.Reply.ok(data);
            }
        }
        return StubServer.Reply.fail(1, "没有你这份试卷的答题卡");
    }

    // ------------------------------------------------------------------ helpers

    /** The exams of the student's school and grade in which the student has a result. */
    private static List<JsonObject> examsOf(Store store, Store.User user) {
        List<JsonObject> exams = new ArrayList<>();
        for (JsonElement e : store.table("exams")) {
            JsonObject exam = e.getAsJsonObject();
            if (exam.get("schoolId").getAsLong() != user.schoolId || exam.get("gradeCode").getAsLong() != user.gradeCode) {
                continue;
            }
            boolean has = false;
            for (JsonObject paper : papers(exam)) {
                for (JsonObject row : store.rows("exam_results", "taskInfoId", paper.get("taskInfoId").getAsLong())) {
                    has |= row.get("userId").getAsLong() == user.userId;
                }
            }
            if (has) exams.add(exam);
        }
        return exams;
    }

    private static JsonObject exam(Store store, String examNo) {
        for (JsonElement e : store.table("exams")) {
            if (e.getAsJsonObject().get("examNo").getAsString().equals(examNo)) return e.getAsJsonObject();
        }
        return null;
    }

    private static List<JsonObject> papers(JsonObject exam) {
        List<JsonObject> papers = new ArrayList<>();
        for (JsonElement e : exam.getAsJsonArray("papers")) papers.add(e.getAsJsonObject());
        return papers;
    }

    private static String subjectNameOf(Store store, long task) {
        for (JsonElement e : store.table("exams")) {
            for (JsonObject paper : papers(e.getAsJsonObject())) {
                if (paper.get("taskInfoId").getAsLong() == task) return paper.get("subjectName").getAsString();
            }
        }
        return null;
    }

    private static double fullMarks(Store store, long task) {
        double marks = 0;
        for (JsonObject q : store.rows("exam_questions", "taskInfoId", task)) marks += q.get("score").getAsDouble();
        return marks;
    }

    private static boolean isAbsent(JsonObject row) {
        return row.has("absent") && row.get("absent").getAsBoolean();
    }

    /** The exam's day (daysAgo days before today), 9 o'clock. */
    private static long date(JsonObject exam) {
        return LocalDate.now(ZONE).minusDays(exam.get("daysAgo").getAsLong()).atTime(9, 0)
                .atZone(ZONE).toInstant().toEpochMilli();
    }

    private static double sum(JsonArray values) {
        double sum = 0;
        for (JsonElement v : values) sum += v.getAsDouble();
        return sum;
    }

    /** 1 + how many scored more. */
    private static int rank(List<Double> scores, double score) {
        int higher = 0;
        for (double s : scores) if (s > score) higher++;
        return higher + 1;
    }

    private static double max(List<Double> scores) {
        double max = 0;
        for (double s : scores) max = Math.max(max, s);
        return max;
    }

    /** The mean, to one decimal. */
    private static double average(List<Double> scores) {
        double sum = 0;
        for (double s : scores) sum += s;
        return scores.isEmpty() ? 0 : Math.round(sum / scores.size() * 10) / 10.0;
    }

    private static int count(List<Double> scores, double value) {
        int n = 0;
        for (double s : scores) if (s >= value) n++;
        return n;
    }

    private static String format(double score) {
        return score == Math.rint(score) ? String.valueOf((long) score) : String.valueOf(score);
    }
}
