/*
 * Holds an exam practice report as a plain bean. DataEntity is the payload bound to BaseEntity's
 * type parameter and gathers headline counts and scores, a flat list of per-question entries and a
 * tree of per-knowledge-point entries. Every field is only stored by its setter and returned by
 * its getter, so no total, ratio or score is computed or checked in this class. Lists are held by
 * reference, so the list passed to a setter is the same object later returned by its getter.
 */
package com.belderen.client.practice.model.entity;

import com.belderen.client.base.BaseEntity;

import java.util.List;

/**
 * 考试练习报告实体
 */

@SuppressWarnings("unused")
public class ExamPracticeReportEntity extends BaseEntity<ExamPracticeReportEntity.DataEntity> {

    /**
     * Fields that are never set keep Java defaults: numbers read as 0, and strings and lists read
     * as null. A caller cannot tell a missing count from a real zero through this class alone.
     */
    @SuppressWarnings({"unused", "WeakerAccess"})
    public static class DataEntity {

        private String title;
        private String shareTitle;
        private String shareContent;
        // Stored exactly as given; nothing here checks its format or its length.
        private String shareImageMD5;

        private String userName;
        private int exerciseTotalCount;
        private int questionTotalCount;
        // Held as a raw long with no conversion, so its unit is whatever value the setter was
        // given.
        private long pushDate;
        private float avgDifficultyDegree;
        private int sort;
        private int examTotalPerson;
        // The score fields are floats and no range is enforced on them. Nothing ties
        // questionJudgeScore or questionObjectiveTotalScore to questionTotalScore.
        private float questionJudgeScore;
        private float questionTotalScore;
        private float questionObjectiveTotalScore;
        private float avgScore;
        // A String rather than a number, so it must be parsed before any arithmetic. It is not
        // recomputed from rightCount and errorCount.
        private String rightRatio;
        // These three counts are independent fields. Nothing keeps their sum equal to
        // questionTotalCount or to the size of the question list. For example, raising rightCount
        // from 4 to 5 leaves errorCount and noAnswerCount unchanged.
        private int rightCount;
        private int errorCount;
        private int noAnswerCount;
        // Kept as text, not as a numeric duration, so it cannot be summed or compared without
        // parsing.
        private String usedTime;
        // Stays null until setQuestion is called, so callers that iterate over it must handle
        // null.
        private List<QuestionEntity> question;
        // These exercise-level counts run parallel to the question-level counts above but are set
        // separately. totalExerciseNum is not derived from the other three.
        private int totalExerciseNum;
        private int rightExerciseNum;
        private int errorExerciseNum;
        private int nodealExerciseNum;
        // Holds only the top level of the knowledge tree; deeper levels sit in each entry's
        // childrenKnowledgeReports.
        private List<KnowledgeReportsEntity> knowledgeReports;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getShareContent() {
            return shareContent;
        }

        public void setShareContent(String shareContent) {
            this.shareContent = shareContent;
        }

        public String getShareImageMD5() {
            return shareImageMD5;
        }

        public void setShareImageMD5(String shareImageMD5) {
            this.shareImageMD5 = shareImageMD5;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getExerciseTotalCount() {
            return exerciseTotalCount;
        }

        public void setExerciseTotalCount(int exerciseTotalCount) {
            this.exerciseTotalCount = exerciseTotalCount;
        }

        public int getQuestionTotalCount() {
            return questionTotalCount;
        }

        public void setQuestionTotalCount(int questionTotalCount) {
            this.questionTotalCount = questionTotalCount;
        }

        public long getPushDate() {
            return pushDate;
        }

        public void setPushDate(long pushDate) {
            this.pushDate = pushDate;
        }

        public float getAvgDifficultyDegree() {
            return avgDifficultyDegree;
        }

        public void setAvgDifficultyDegree(float avgDifficultyDegree) {
            this.avgDifficultyDegree = avgDifficultyDegree;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getExamTotalPerson() {
            return examTotalPerson;
        }

        public void setExamTotalPerson(int examTotalPerson) {
            this.examTotalPerson = examTotalPerson;
        }

        public float getQuestionJudgeScore() {
            return questionJudgeScore;
        }

        public void setQuestionJudgeScore(float questionJudgeScore) {
            this.questionJudgeScore = questionJudgeScore;
        }

        public float getQuestionTotalScore() {
            return questionTotalScore;
        }

        public void setQuestionTotalScore(float questionTotalScore) {
            this.questionTotalScore = questionTotalScore;
        }

        public float getQuestionObjectiveTotalScore() {
            return questionObjectiveTotalScore;
        }

        public void setQuestionObjectiveTotalScore(float questionObjectiveTotalScore) {
            this.questionObjectiveTotalScore = questionObjectiveTotalScore;
        }

        public float getAvgScore() {
            return avgScore;
        }

        public void setAvgScore(float avgScore) {
            this.avgScore = avgScore;
        }

        public String getRightRatio() {
            return rightRatio;
        }

        public void setRightRatio(String rightRatio) {
            this.rightRatio = rightRatio;
        }

        public int getRightCount() {
            return rightCount;
        }

        public void setRightCount(int rightCount) {
            this.rightCount = rightCount;
        }

        public int getErrorCount() {
            return errorCount;
        }

        public void setErrorCount(int errorCount) {
            this.errorCount = errorCount;
        }

        public int getNoAnswerCount() {
            return noAnswerCount;
        }

        public void setNoAnswerCount(int noAnswerCount) {
            this.noAnswerCount = noAnswerCount;
        }

        public String getUsedTime() {
            return usedTime;
        }

        public void setUsedTime(String usedTime) {
            this.usedTime = usedTime;
        }

        public List<QuestionEntity> getQuestion() {
            return question;
        }

        // Stores the caller's list itself, so later changes to that list are visible through
        // getQuestion.
        public void setQuestion(List<QuestionEntity> question) {
            this.question = question;
        }

        public int getTotalExerciseNum() {
            return totalExerciseNum;
        }

        public void setTotalExerciseNum(int totalExerciseNum) {
            this.totalExerciseNum = totalExerciseNum;
        }

        public int getRightExerciseNum() {
            return rightExerciseNum;
        }

        public void setRightExerciseNum(int rightExerciseNum) {
            this.rightExerciseNum = rightExerciseNum;
        }

        public int getErrorExerciseNum() {
            return errorExerciseNum;
        }

        public void setErrorExerciseNum(int errorExerciseNum) {
            this.errorExerciseNum = errorExerciseNum;
        }

        public int getNodealExerciseNum() {
            return nodealExerciseNum;
        }

        public void setNodealExerciseNum(int nodealExerciseNum) {
            this.nodealExerciseNum = nodealExerciseNum;
        }

        public List<KnowledgeReportsEntity> getKnowledgeReports() {
            return knowledgeReports;
        }

        public void setKnowledgeReports(List<KnowledgeReportsEntity> knowledgeReports) {
            this.knowledgeReports = knowledgeReports;
        }

        // A node in a recursive tree. Each node may hold further nodes of the same type, so code
        // that walks it must recurse or use a stack.
        @SuppressWarnings("WeakerAccess")
        public static class KnowledgeReportsEntity {

            private long knowledgeId;
            private String knowledgeName;
            /**
             * A String like rightRatio, so it needs parsing before it can be compared or drawn as
             * a number.
             */
            private String scoreRate;
            private int exerciseNum;
            /**
             * May be null or empty for a leaf. Traversal code should treat both cases as having no
             * children.
             */
            private List<KnowledgeReportsEntity> childrenKnowledgeReports;

            public long getKnowledgeId() {
                return knowledgeId;
            }

            public void setKnowledgeId(long knowledgeId) {
                this.knowledgeId = knowledgeId;
            }

            public String getKnowledgeName() {
                return knowledgeName;
            }

            public void setKnowledgeName(String knowledgeName) {
                this.knowledgeName = knowledgeName;
            }

            public String getScoreRate() {
                return scoreRate;
            }

            public void setScoreRate(String scoreRate) {
                this.scoreRate = scoreRate;
            }

            public int getExerciseNum() {
                return exerciseNum;
            }

            public void setExerciseNum(int exerciseNum) {
                this.exerciseNum = exerciseNum;
            }

            public List<KnowledgeReportsEntity> getChildrenKnowledgeReports() {
                return childrenKnowledgeReports;
            }

            /**
             * Replaces this node's whole subtree reference at once; the old children are not
             * merged in.
             */
            public void setChildrenKnowledgeReports(List<KnowledgeReportsEntity> childrenKnowledgeReports) {
                this.childrenKnowledgeReports = childrenKnowledgeReports;
            }
        }

        // One entry of the report's question list, pairing exercise and question ids with their
        // positions and the result for that question.
        public static class QuestionEntity {

            private long exerciseId;
            private long questionId;
            private int taskQuestionIndex;
            private int exerciseQuestionIndex;
            /**
             * Three separate index fields are kept. Each is set on its own, and nothing here
             * checks that they agree with each other or with the position in the list.
             */
            private int taskExerciseIndex;
            /**
             * A plain count with no link to any photo list in this class.
             */
            private int answerPhotoCount;
            /**
             * An int rather than a boolean, so more than two states can be stored. This class
             * declares no constants for its values.
             */
            private int rightOrWrong;
            private boolean questionIsObjective;
            private String exerciseTypeName;

            public long getExerciseId() {
                return exerciseId;
            }

            public void setExerciseId(long exerciseId) {
                this.exerciseId = exerciseId;
            }

            public long getQuestionId() {
                return questionId;
            }

            public void setQuestionId(long questionId) {
                this.questionId = questionId;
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

            public int getAnswerPhotoCount() {
                return answerPhotoCount;
            }

            public void setAnswerPhotoCount(int answerPhotoCount) {
                this.answerPhotoCount = answerPhotoCount;
            }

            public int getRightOrWrong() {
                return rightOrWrong;
            }

            public void setRightOrWrong(int rightOrWrong) {
                this.rightOrWrong = rightOrWrong;
            }

            /**
             * This boolean getter uses the is prefix, so it reads isQuestionIsObjective rather
             * than getQuestionIsObjective.
             */
            public boolean isQuestionIsObjective() {
                return questionIsObjective;
            }

            public void setQuestionIsObjective(boolean questionIsObjective) {
                this.questionIsObjective = questionIsObjective;
            }

            public String getExerciseTypeName() {
                return exerciseTypeName;
            }

            public void setExerciseTypeName(String exerciseTypeName) {
                this.exerciseTypeName = exerciseTypeName;
            }
        }
    }

}
