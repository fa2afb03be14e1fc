/*
 * Holds a multi-exam report as three lists of plain data holders: per-subject scores, per-exam
 * scores and per-subject exceed-average rates. The outer class and its nested types only store and
 * return values through getters and setters. No field is computed, checked or copied here, so a
 * setter keeps the very list it is given and the getter hands that same list back. Rankings are
 * boxed Integer and can be absent, while every score and rate is a primitive that reads 0 until it
 * is set.
 */
package com.belderen.client.examination.model.entity;

import com.belderen.client.base.BaseEntity;

import java.util.List;

public class ExamMultipleReportEntity extends BaseEntity<ExamMultipleReportEntity> {
    /**
     * Each of the three lists is null until its setter runs, so a reader has to handle null as
     * well as an empty list, and nothing here keeps the lists the same length or in a shared
     * order.
     */
    private List<SubjectScoresEntity> subjectScores;
    private List<ExamScoresEntity> examScores;
    private List<ExceedAverageRatesEntity> exceedAverageRates;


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

    public List<ExceedAverageRatesEntity> getExceedAverageRates() {
        return exceedAverageRates;
    }

    public void setExceedAverageRates(List<ExceedAverageRatesEntity> exceedAverageRates) {
        this.exceedAverageRates = exceedAverageRates;
    }


    /**
     * One entry per subject, pairing a group rate and a grade rate with a max and a min. No code
     * here links max and min to the two rates or checks that max is not below min, so any such
     * ordering rests on whoever fills the object.
     */
    public static class ExceedAverageRatesEntity {

        private String subjectName;

        /**
         * All four numbers are primitive doubles, so an entry whose rates were never set reads 0.0
         * and cannot be told apart from a real rate of 0.0.
         */
        private double groupExceedAverageRate;
        private double gradeExceedAverageRate;
        private double max;
        private double min;

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public double getGroupExceedAverageRate() {
            return groupExceedAverageRate;
        }

        public void setGroupExceedAverageRate(double groupExceedAverageRate) {
            this.groupExceedAverageRate = groupExceedAverageRate;
        }

        public double getGradeExceedAverageRate() {
            return gradeExceedAverageRate;
        }

        public void setGradeExceedAverageRate(double gradeExceedAverageRate) {
            this.gradeExceedAverageRate = gradeExceedAverageRate;
        }

        public double getMax() {
            return max;
        }

        public void setMax(double max) {
            this.max = max;
        }

        public double getMin() {
            return min;
        }

        public void setMin(double min) {
            this.min = min;
        }
    }

    /**
     * One entry per exam: the student's score beside the group and grade averages, plus three
     * rates. It has the same fields as ExamSingleReportEntity.ExamScoresEntity, but the two are
     * separate types, so an instance of one cannot go into a list of the other.
     */
    public static class ExamScoresEntity {
        private String examName;
        /**
         * examDate is kept as the long it was given; no unit, time zone or format is applied in
         * this class.
         */
        private long examDate;
        private double score;
        private double groupAverageScore;
        private double gradeAverageScore;

        /**
         * The three rates are stored beside the score and the averages, not computed from them, so
         * changing score leaves every rate as it was.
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
     * Per-subject result carrying both a numeric score and a String scoreStr. The two are stored
     * independently, so setting one never updates the other, and a caller that changes score must
     * also set scoreStr if both are shown.
     */
    public static class SubjectScoresEntity {
        private int subjectCode;
        private String subjectName;
        private double score;
        private String scoreStr;
        /**
         * totalScore is an int while score is a double, so the full mark holds whole numbers only,
         * whereas score can hold fractions such as 92.5.
         */
        private int totalScore;
        private long groupId;
        /**
         * The four rank fields are Integer, not int: an unset rank stays null, and unboxing it, as
         * in int r = getGroupRank(), throws NullPointerException, so check for null first.
         */
        private Integer groupRank;
        private Integer groupRankDist;
        private Integer gradeRank;
        private Integer gradeRankDist;
        /**
         * The highest and average values are primitives, so a missing value reads as 0.0, unlike
         * the ranks above, which can be null.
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
