/*
 * Holds a single-exam report as seven lists: subject scores, exam scores, and five breakdowns
 * named cogns, knows, diffs, types and knowledges. Every nested type is a mutable holder with
 * paired getters and setters and no logic, so values arrive already computed and are read back
 * unchanged. The breakdown types share a shape: a name, a subject name, and rates for the student,
 * the group and the grade. The two richer types add scores, right counts, full rates and a list of
 * related names. Lists are stored by reference and stay null until set.
 */
package com.belderen.client.examination.model.entity;

import com.belderen.client.base.BaseEntity;

import java.util.List;

public class ExamSingleReportEntity extends BaseEntity<ExamSingleReportEntity> {
    /**
     * SubjectScoresEntity and ExamScoresEntity here are this class's own nested types, not the
     * ones in ExamMultipleReportEntity, even though their fields match one for one.
     */
    private List<SubjectScoresEntity> subjectScores;
    private List<ExamScoresEntity> examScores;
    /**
     * Each breakdown list is null until its setter is called. Nothing here keeps these lists the
     * same length, sorts them or groups them by subjectName.
     */
    private List<CognsEntity> cogns;
    private List<KnowsEntity> knows;
    private List<DiffsEntity> diffs;
    private List<TypesEntity> types;
    private List<KnowledgesEntity> knowledges;

    public List<SubjectScoresEntity> getSubjectScores() {
        return subjectScores;
    }

    public void setSubjectScores(List<SubjectScoresEntity> subjectScores) {
        this.subjectScores = subjectScores;
    }

    public List<ExamScoresEntity> getExamScores() {
        return examScores;
    }

    public void setExamScores(List<ExamScoresEntity> examScores) {
        this.examScores = examScores;
    }

    public List<CognsEntity> getCogns() {
        return cogns;
    }

    public void setCogns(List<CognsEntity> cogns) {
        this.cogns = cogns;
    }

    public List<KnowsEntity> getKnows() {
        return knows;
    }

    public void setKnows(List<KnowsEntity> knows) {
        this.knows = knows;
    }

    public List<DiffsEntity> getDiffs() {
        return diffs;
    }

    public void setDiffs(List<DiffsEntity> diffs) {
        this.diffs = diffs;
    }

    public List<TypesEntity> getTypes() {
        return types;
    }

    public void setTypes(List<TypesEntity> types) {
        this.types = types;
    }

    public List<KnowledgesEntity> getKnowledges() {
        return knowledges;
    }

    public void setKnowledges(List<KnowledgesEntity> knowledges) {
        this.knowledges = knowledges;
    }

    /**
     * The fullest breakdown entry. It carries a numeric knowledgeId as well as a name, so two
     * entries that share a name still differ by id.
     */
    public static class KnowledgesEntity {

        private long knowledgeId;
        private String name;
        /**
         * studentRate is stored, not computed from these two fields. After setStudentScore(8) with
         * totalScore 10, getStudentRate() still returns whatever was last set, or 0.0 if it never
         * was.
         */
        private double totalScore;
        private double studentScore;

        private double studentRate;
        private double groupRate;
        private double groupAverageScore;
        /**
         * The right counts are int while the related rates and averages are double, so an unset
         * count reads 0 and an unset rate reads 0.0.
         */
        private int groupRightCount;
        private double groupFullRate;
        private double gradeRate;
        private double gradeAverageScore;
        private int gradeRightCount;
        private double gradeFullRate;

        private String subjectName;
        /**
         * relateName is stored and returned as the same list reference. It is null until set, and
         * later changes to the caller's list show through the getter.
         */
        private List<String> relateName;

        public long getKnowledgeId() {
            return knowledgeId;
        }

        public void setKnowledgeId(long knowledgeId) {
            this.knowledgeId = knowledgeId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(double totalScore) {
            this.totalScore = totalScore;
        }

        public double getStudentScore() {
            return studentScore;
        }

        public void setStudentScore(double studentScore) {
            this.studentScore = studentScore;
        }

        public double getStudentRate() {
            return studentRate;
        }

        public void setStudentRate(double studentRate) {
            this.studentRate = studentRate;
        }

        public double getGroupRate() {
            return groupRate;
        }

        public void setGroupRate(double groupRate) {
            this.groupRate = groupRate;
        }

        public double getGroupAverageScore() {
            return groupAverageScore;
        }

        public void setGroupAverageScore(double groupAverageScore) {
            this.groupAverageScore = groupAverageScore;
        }

        public int getGroupRightCount() {
            return groupRightCount;
        }

        public void setGroupRightCount(int groupRightCount) {
            this.groupRightCount = groupRightCount;
        }

        public double getGroupFullRate() {
            return groupFullRate;
        }

        public void setGroupFullRate(double groupFullRate) {
            this.groupFullRate = groupFullRate;
        }

        public double getGradeRate() {
            return gradeRate;
        }

        public void setGradeRate(double gradeRate) {
            this.gradeRate = gradeRate;
        }

        public double getGradeAverageScore() {
            return gradeAverageScore;
        }

        public void setGradeAverageScore(double gradeAverageScore) {
            this.gradeAverageScore = gradeAverageScore;
        }

        public int getGradeRightCount() {
            return gradeRightCount;
        }

        public void setGradeRightCount(int gradeRightCount) {
            this.gradeRightCount = gradeRightCount;
        }

        public double getGradeFullRate() {
            return gradeFullRate;
        }

        public void setGradeFullRate(double gradeFullRate) {
            this.gradeFullRate = gradeFullRate;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public List<String> getRelateName() {
            return relateName;
        }

        public void setRelateName(List<String> relateName) {
            this.relateName = relateName;
        }
    }

    /**
     * Holds the same figures as KnowledgesEntity minus the id, so name together with subjectName
     * is the only label on an entry. Its fields are declared in a different order, which does not
     * change how any getter or setter behaves.
     */
    public static class TypesEntity {

        private double studentScore;
        private String name;
        private double totalScore;
        /**
         * As in KnowledgesEntity, studentRate is a stored value, independent of studentScore and
         * totalScore; updating the scores does not refresh it.
         */
        private double studentRate;

        private double groupAverageScore;
        private double groupRate;
        /**
         * The counts stay int and the rates stay double here as well, so the two kinds cannot
         * share one setter signature.
         */
        private int groupRightCount;
        private double groupFullRate;
        private double gradeAverageScore;
        private double gradeRate;
        private int gradeRightCount;
        private double gradeFullRate;

        private String subjectName;
        /**
         * relateName is null until set and is kept by reference, just as in KnowledgesEntity.
         */
        private List<String> relateName;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(double totalScore) {
            this.totalScore = totalScore;
        }

        public double getStudentScore() {
            return studentScore;
        }

        public void setStudentScore(double studentScore) {
            this.studentScore = studentScore;
        }

        public double getStudentRate() {
            return studentRate;
        }

        public void setStudentRate(double studentRate) {
            this.studentRate = studentRate;
        }

        public double getGroupAverageScore() {
            return groupAverageScore;
        }

        public void setGroupAverageScore(double groupAverageScore) {
            this.groupAverageScore = groupAverageScore;
        }

        public double getGroupRate() {
            return groupRate;
        }

        public void setGroupRate(double groupRate) {
            this.groupRate = groupRate;
        }

        public int getGroupRightCount() {
            return groupRightCount;
        }

        public void setGroupRightCount(int groupRightCount) {
            this.groupRightCount = groupRightCount;
        }

        public double getGroupFullRate() {
            return groupFullRate;
        }

        public void setGroupFullRate(double groupFullRate) {
            this.groupFullRate = groupFullRate;
        }

        public double getGradeRate() {
            return gradeRate;
        }

        public void setGradeRate(double gradeRate) {
            this.gradeRate = gradeRate;
        }

        public double getGradeAverageScore() {
            return gradeAverageScore;
        }

        public void setGradeAverageScore(double gradeAverageScore) {
            this.gradeAverageScore = gradeAverageScore;
        }

        public int getGradeRightCount() {
            return gradeRightCount;
        }

        public void setGradeRightCount(int gradeRightCount) {
            this.gradeRightCount = gradeRightCount;
        }

        public double getGradeFullRate() {
            return gradeFullRate;
        }

        public void setGradeFullRate(double gradeFullRate) {
            this.gradeFullRate = gradeFullRate;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public List<String> getRelateName() {
            return relateName;
        }

        public void setRelateName(List<String> relateName) {
            this.relateName = relateName;
        }
    }

    /**
     * The lightest breakdown shape: a name, a subject name and three rates for the student, the
     * group and the grade, with no scores or counts.
     */
    public static class DiffsEntity {

        private String name;
        private double studentRate;
        private double groupRate;
        private double gradeRate;

        private String subjectName;
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getStudentRate() {
            return studentRate;
        }

        public void setStudentRate(double studentRate) {
            this.studentRate = studentRate;
        }

        public double getGroupRate() {
            return groupRate;
        }

        public void setGroupRate(double groupRate) {
            this.groupRate = groupRate;
        }

        public double getGradeRate() {
            return gradeRate;
        }

        public void setGradeRate(double gradeRate) {
            this.gradeRate = gradeRate;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }
    }

    /**
     * Field for field the same as DiffsEntity and CognsEntity, yet a separate class. A list of one
     * cannot be passed where another is expected without copying each field across.
     */
    public static class KnowsEntity {
        private String name;

        private double studentRate;
        private double groupRate;
        private double gradeRate;

        private String subjectName;
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }


        public double getStudentRate() {
            return studentRate;
        }

        public void setStudentRate(double studentRate) {
            this.studentRate = studentRate;
        }

        public double getGroupRate() {
            return groupRate;
        }

        public void setGroupRate(double groupRate) {
            this.groupRate = groupRate;
        }

        public double getGradeRate() {
            return gradeRate;
        }

        public void setGradeRate(double gradeRate) {
            this.gradeRate = gradeRate;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }
    }

    /**
     * Same layout as KnowsEntity. No common supertype links these three classes, so a field added
     * to one does not appear in the others.
     */
    public static class CognsEntity {
        private String name;

        private double studentRate;
        private double groupRate;
        private double gradeRate;

        private String subjectName;
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }


        public double getStudentRate() {
            return studentRate;
        }

        public void setStudentRate(double studentRate) {
            this.studentRate = studentRate;
        }

        public double getGroupRate() {
            return groupRate;
        }

        public void setGroupRate(double groupRate) {
            this.groupRate = groupRate;
        }

        public double getGradeRate() {
            return gradeRate;
        }

        public void setGradeRate(double gradeRate) {
            this.gradeRate = gradeRate;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }
    }

    /**
     * Per-exam row in this report: the student score, the group and grade averages, and three
     * rates. All of them are primitives that read 0 when unset.
     */
    public static class ExamScoresEntity {
        private String examName;
        /**
         * examDate is a long held exactly as set; this class applies no unit or format to it.
         */
        private long examDate;
        private double score;
        private double groupAverageScore;
        private double gradeAverageScore;

        /**
         * The rates sit beside the scores as independent stored values; setting score does not
         * change them.
         */
        private double studentRate;
        private double groupRate;
        private double gradeRate;

        public String getExamName() {
            return examName;
        }

        public void setExamName(String examName) {
            this.examName = examName;
        }

        public long getExamDate() {
            return examDate;
        }

        public void setExamDate(long examDate) {
            this.examDate = examDate;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public double getGroupAverageScore() {
            return groupAverageScore;
        }

        public void setGroupAverageScore(double groupAverageScore) {
            this.groupAverageScore = groupAverageScore;
        }

        public double getGradeAverageScore() {
            return gradeAverageScore;
        }

        public void setGradeAverageScore(double gradeAverageScore) {
            this.gradeAverageScore = gradeAverageScore;
        }


        public double getStudentRate() {
            return studentRate;
        }

        public void setStudentRate(double studentRate) {
            this.studentRate = studentRate;
        }
        public double getGroupRate() {
            return groupRate;
        }

        public void setGroupRate(double groupRate) {
            this.groupRate = groupRate;
        }

        public double getGradeRate() {
            return gradeRate;
        }

        public void setGradeRate(double gradeRate) {
            this.gradeRate = gradeRate;
        }

    }

    /**
     * Per-subject row that matches the nested class of the same name in ExamMultipleReportEntity,
     * field for field. It is still a distinct type.
     */
    public static class SubjectScoresEntity {
        private int subjectCode;
        private String subjectName;
        private double score;
        /**
         * scoreStr is kept separately from score; neither setter touches the other field.
         */
        private String scoreStr;
        private int totalScore;
        private long groupId;
        /**
         * The ranks are nullable Integer values. Guard against null before unboxing them, or a
         * NullPointerException follows.
         */
        private Integer groupRank;
        private Integer groupRankDist;
        private Integer gradeRank;
        private Integer gradeRankDist;
        /**
         * The highest and average values are primitive doubles, so an absent value shows up as 0.0
         * rather than as null.
         */
        private double groupHighest;
        private double gradeHighest;
        private double groupAverage;
        private double gradeAverage;


        public int getSubjectCode() {
            return subjectCode;
        }

        public void setSubjectCode(int subjectCode) {
            this.subjectCode = subjectCode;
        }


        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public String getScoreStr() {
            return scoreStr;
        }

        public void setScoreStr(String scoreStr) {
            this.scoreStr = scoreStr;
        }


        public int getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(int totalScore) {
            this.totalScore = totalScore;
        }

        public long getGroupId() {
            return groupId;
        }

        public void setGroupId(long groupId) {
            this.groupId = groupId;
        }

        public Integer getGroupRank() {
            return groupRank;
        }

        public void setGroupRank(Integer groupRank) {
            this.groupRank = groupRank;
        }

        public Integer getGroupRankDist() {
            return groupRankDist;
        }

        public void setGroupRankDist(Integer groupRankDist) {
            this.groupRankDist = groupRankDist;
        }

        public Integer getGradeRank() {
            return gradeRank;
        }

        public void setGradeRank(Integer gradeRank) {
            this.gradeRank = gradeRank;
        }

        public Integer getGradeRankDist() {
            return gradeRankDist;
        }

        public void setGradeRankDist(Integer gradeRankDist) {
            this.gradeRankDist = gradeRankDist;
        }

        public double getGroupHighest() {
            return groupHighest;
        }

        public void setGroupHighest(double groupHighest) {
            this.groupHighest = groupHighest;
        }

        public double getGradeHighest() {
            return gradeHighest;
        }

        public void setGradeHighest(double gradeHighest) {
            this.gradeHighest = gradeHighest;
        }

        public double getGroupAverage() {
            return groupAverage;
        }

        public void setGroupAverage(double groupAverage) {
            this.groupAverage = groupAverage;
        }

        public double getGradeAverage() {
            return gradeAverage;
        }

        public void setGradeAverage(double gradeAverage) {
            this.gradeAverage = gradeAverage;
        }

    }
}
