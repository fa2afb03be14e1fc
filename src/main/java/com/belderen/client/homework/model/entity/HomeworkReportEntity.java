/*
 * Holds a homework analysis report: marking state and task name, class and grade score figures,
 * the student's score against the full score, a difficulty, and two lists. One list is a tree of
 * knowledge points with student, class and grade rates and links to related items. The other ties
 * each exercise or sub question to its scores. Every value is stored as received and none is
 * computed from another, so figures can be read here but not rederived.
 */
package com.belderen.client.homework.model.entity;

import com.belderen.client.base.BaseEntity;

import java.util.List;

/**
 * 作业分析报告
 **/

public class HomeworkReportEntity extends BaseEntity<HomeworkReportEntity> {

    /**
     * 是否已批改
     */
    private boolean exerciseComplete;

    /**
     * 分析次数
     */
    private long analysisTimes;

    /**
     * 任务名称
     */
    private String taskName;

    /**
     *班级最高分
     */
    private double groupMaxScore;

    /**
     *班级最低分
     */
    private double groupMinScore;

    /**
     *班级平均分
     */
    private double groupAvgScore;

    /**
     *年级平均分
     */
    private double gradeAvgScore;

    /**
     * 得分
     */
    private double judgeScore;

    /**
     * 总分
     */
    private double fullScore;

    /**
     * 得分率
     */
    private double scoreRate;

    /**
     * 相对难度
     */
    private int difficulty;

    /**
     * 知识点分析
     */
    private List<SubjectKnowledgePointsEntity> subjectKnowledgePoints;

    /**
     * 习题考查知识点关系
     */
    private List<SubjectExercisesEntity> subjectExercises;

    /**
     * The field is named exerciseComplete, while AnalysisExerciseEntity calls the same flag
     * isExerciseComplete. Both expose isExerciseComplete and setExerciseComplete, so code that
     * maps data by field name sees different keys.
     */
    public boolean isExerciseComplete() {
        return exerciseComplete;
    }

    public void setExerciseComplete(boolean exerciseComplete) {
        this.exerciseComplete = exerciseComplete;
    }

    /**
     * A long count with no bounds check.
     */
    public long getAnalysisTimes() {
        return analysisTimes;
    }

    public void setAnalysisTimes(long analysisTimes) {
        this.analysisTimes = analysisTimes;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    /**
     * The class maximum, minimum and average are independent doubles. Nothing checks that min is
     * at most average and average at most max.
     */
    public double getGroupMaxScore() {
        return groupMaxScore;
    }

    public void setGroupMaxScore(double groupMaxScore) {
        this.groupMaxScore = groupMaxScore;
    }

    public double getGroupMinScore() {
        return groupMinScore;
    }

    public void setGroupMinScore(double groupMinScore) {
        this.groupMinScore = groupMinScore;
    }

    public double getGroupAvgScore() {
        return groupAvgScore;
    }

    public void setGroupAvgScore(double groupAvgScore) {
        this.groupAvgScore = groupAvgScore;
    }

    /**
     * A grade-wide figure, kept next to the class figures above.
     */
    public double getGradeAvgScore() {
        return gradeAvgScore;
    }

    public void setGradeAvgScore(double gradeAvgScore) {
        this.gradeAvgScore = gradeAvgScore;
    }

    /**
     * A primitive double, so an unset score reads as 0.0, the same as a real zero.
     * SubjectExercisesEntity uses a boxed Double for its own judgeScore instead.
     */
    public double getJudgeScore() {
        return judgeScore;
    }

    public void setJudgeScore(double judgeScore) {
        this.judgeScore = judgeScore;
    }

    public double getFullScore() {
        return fullScore;
    }

    public void setFullScore(double fullScore) {
        this.fullScore = fullScore;
    }

    /**
     * Not computed from judgeScore and fullScore. If you recompute it, guard fullScore of zero:
     * 27.4 / 30 gives about 0.913, but 27.4 / 0 gives Infinity in double arithmetic.
     */
    public double getScoreRate() {
        return scoreRate;
    }

    public void setScoreRate(double scoreRate) {
        this.scoreRate = scoreRate;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    /**
     * Returns the stored list, or null when absent.
     */
    public List<SubjectExercisesEntity> getSubjectExercises() {
        return subjectExercises;
    }

    public void setSubjectExercises(List<SubjectExercisesEntity> subjectExercises) {
        this.subjectExercises = subjectExercises;
    }

    public List<SubjectKnowledgePointsEntity> getSubjectKnowledgePoints() {
        return subjectKnowledgePoints;
    }

    public void setSubjectKnowledgePoints(List<SubjectKnowledgePointsEntity> subjectKnowledgePoints) {
        this.subjectKnowledgePoints = subjectKnowledgePoints;
    }

    /**
     * Node of the knowledge point tree. children holds nodes of this same type, so reading every
     * point means recursing until children is null or empty.
     */
    public static class SubjectKnowledgePointsEntity {

        /**
         * id : 3707154352893316248
         * name : 简谐运动
         * studentRates : 0
         * groupRates : 0.2763
         * gradeRates : 0.4147
         * hasChildren : false
         * relateIds : []
         * relateNames : []
         * children : []
         */

        private long id;
        private String name;
        /**
         * The same point's rate for the student, the class and the grade. Each defaults to 0.0
         * when absent, so a missing rate and a real zero look alike.
         */
        private double studentRates;
        private double groupRates;
        private double gradeRates;
        /**
         * Stored as received, not derived from children. Check the children list itself before
         * indexing into it.
         */
        private boolean hasChildren;
        /**
         * relateIds and relateNames are separate lists, and nothing here ties their lengths or
         * order together. Pairing them by index relies on the data lining them up.
         */
        private List<Long> relateIds;
        private List<String> relateNames;
        private List<SubjectKnowledgePointsEntity> children;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getStudentRates() {
            return studentRates;
        }

        public void setStudentRates(double studentRates) {
            this.studentRates = studentRates;
        }

        public double getGroupRates() {
            return groupRates;
        }

        public void setGroupRates(double groupRates) {
            this.groupRates = groupRates;
        }

        public double getGradeRates() {
            return gradeRates;
        }

        public void setGradeRates(double gradeRates) {
            this.gradeRates = gradeRates;
        }

        public boolean isHasChildren() {
            return hasChildren;
        }

        public void setHasChildren(boolean hasChildren) {
            this.hasChildren = hasChildren;
        }

        public List<Long> getRelateIds() {
            return relateIds;
        }

        public void setRelateIds(List<Long> relateIds) {
            this.relateIds = relateIds;
        }

        public List<String> getRelateNames() {
            return relateNames;
        }

        public void setRelateNames(List<String> relateNames) {
            this.relateNames = relateNames;
        }

        public List<SubjectKnowledgePointsEntity> getChildren() {
            return children;
        }

        public void setChildren(List<SubjectKnowledgePointsEntity> children) {
            this.children = children;
        }

    }

    /**
     * Ties one exercise or sub question of the task to its full, own, class and grade scores. The
     * sample's exerciseQuestionIndex of -1 matches the default AnswerCardEntity gives its field of
     * that name.
     */
    public static class SubjectExercisesEntity {
        /**
         * id : 1854693081970695
         * realExerciseId : 1854693081970695
         * name : qjxp
         * taskQuestionIndex : 0
         * exerciseQuestionIndex : -1
         * taskExerciseIndex : 0
         * fullScore : 30
         * judgeScore : 27.4
         * groupAvgScore : 27.9
         * gradeAvgScore : 28.7
         */

        private long id;
        /**
         * Kept next to id. Nothing here requires the two to match or differ.
         */
        private long realExerciseId;
        private String name;
        private int taskQuestionIndex;
        /**
         * The three index fields are plain ints with no range check, and -1 can appear.
         */
        private int exerciseQuestionIndex;
        private int taskExerciseIndex;
        private double fullScore;
        /**
         * A boxed Double, unlike the other scores in this class, so it can be null. Unboxing it,
         * as in double s = getJudgeScore(), throws NullPointerException, so check for null first.
         */
        private Double judgeScore;
        private double groupAvgScore;
        private double gradeAvgScore;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getRealExerciseId() {
            return realExerciseId;
        }

        public void setRealExerciseId(long realExerciseId) {
            this.realExerciseId = realExerciseId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getTaskQuestionIndex() {
            return taskQuestionIndex;
        }

        public void setTaskQuestionIndex(int taskQuestionIndex) {
            this.taskQuestionIndex = taskQuestionIndex;
        }

        public int getExerciseQuestionIndex() {
            return exerciseQuestionIndex;
        }

        public void setExerciseQuestionIndex(int exerciseQuestionIndex) {
            this.exerciseQuestionIndex = exerciseQuestionIndex;
        }

        public int getTaskExerciseIndex() {
            return taskExerciseIndex;
        }

        public void setTaskExerciseIndex(int taskExerciseIndex) {
            this.taskExerciseIndex = taskExerciseIndex;
        }

        public double getFullScore() {
            return fullScore;
        }

        public void setFullScore(double fullScore) {
            this.fullScore = fullScore;
        }

        /**
         * May return null. See the field above before unboxing.
         */
        public Double getJudgeScore() {
            return judgeScore;
        }

        public void setJudgeScore(Double judgeScore) {
            this.judgeScore = judgeScore;
        }

        public double getGroupAvgScore() {
            return groupAvgScore;
        }

        public void setGroupAvgScore(double groupAvgScore) {
            this.groupAvgScore = groupAvgScore;
        }

        public double getGradeAvgScore() {
            return gradeAvgScore;
        }

        public void setGradeAvgScore(double gradeAvgScore) {
            this.gradeAvgScore = gradeAvgScore;
        }
    }
}
