/*
 * Data model for an answer card: a task id and group id plus a list of cards, each card grouping
 * the per-question answer results of one exercise. The nested AnswerCardEntity and
 * ExerciseAnswerResultEntity are plain mutable beans filled field by field through setters, with
 * no checks and only Java defaults (0, false, null) for unset fields. Only
 * ExerciseAnswerResultEntity implements Serializable, so a single result can go through Java
 * serialization while the card and the outer entity cannot.
 */
package com.belderen.client.schoolwork.model.entity;

import com.belderen.client.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class SchoolWorkAnswerCardEntity extends BaseEntity<SchoolWorkAnswerCardEntity> {

    /**
     * taskId : 2110131559006389
     * groupId : 4402
     * answerCard : [{"exerciseType":"选择题","exerciseTypeCode":1,"taskExerciseIndex":1,"exerciseAnswerResult":[{"answerPhoto":[],"exerciseId":3403301,"questionId":0,"childQuestionIds":[],"exerciseTypeName":"选择题","groupIndex":0,"taskQuestionIndex":1,"exerciseQuestionIndex":0,"taskExerciseIndex":1,"answerPhotoCount":0}]}]
     */

    private long taskId;
    /**
     * Long like taskId; reads 0 until set.
     */
    private long groupId;
    /**
     * Null until set, which is a different state from an empty list, so code that walks it must
     * handle both.
     */
    private List<AnswerCardEntity> answerCard;

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public List<AnswerCardEntity> getAnswerCard() {
        return answerCard;
    }

    public void setAnswerCard(List<AnswerCardEntity> answerCard) {
        this.answerCard = answerCard;
    }

    /**
     * One card per exercise, pairing the exercise's type label and code and its position in the
     * task with the answer results of its questions.
     */
    public static class AnswerCardEntity {
        /**
         * exerciseType : 选择题
         * exerciseTypeCode : 1
         * taskExerciseIndex : 1
         * exerciseAnswerResult : [{"answerPhoto":[],"exerciseId":3403301,"questionId":0,"childQuestionIds":[],"exerciseTypeName":"选择题","groupIndex":0,"taskQuestionIndex":1,"exerciseQuestionIndex":0,"taskExerciseIndex":1,"answerPhotoCount":0}]
         */

        private String exerciseType;
        /**
         * Numeric form of the type; exerciseType holds the text label, and nothing here keeps the
         * two in step.
         */
        private int exerciseTypeCode;
        /**
         * Same name as the field on each nested result, but the two are set separately and nothing
         * copies one into the other.
         */
        private int taskExerciseIndex;

        /**
         * List of answer strings with no default; getExcludeAnswer returns null until it is set.
         */
        private List<String> excludeAnswer;

        /**
         * Each element is one question's result; the getter hands back this list itself, so edits
         * through it change the card.
         */
        private List<ExerciseAnswerResultEntity> exerciseAnswerResult;


        public String getExerciseType() {
            return exerciseType;
        }

        public void setExerciseType(String exerciseType) {
            this.exerciseType = exerciseType;
        }

        public int getExerciseTypeCode() {
            return exerciseTypeCode;
        }

        public void setExerciseTypeCode(int exerciseTypeCode) {
            this.exerciseTypeCode = exerciseTypeCode;
        }

        public int getTaskExerciseIndex() {
            return taskExerciseIndex;
        }

        public void setTaskExerciseIndex(int taskExerciseIndex) {
            this.taskExerciseIndex = taskExerciseIndex;
        }

        public List<ExerciseAnswerResultEntity> getExerciseAnswerResult() {
            return exerciseAnswerResult;
        }

        public void setExerciseAnswerResult(List<ExerciseAnswerResultEntity> exerciseAnswerResult) {
            this.exerciseAnswerResult = exerciseAnswerResult;
        }

        public List<String> getExcludeAnswer() {
            return excludeAnswer;
        }

        public void setExcludeAnswer(List<String> excludeAnswer) {
            this.excludeAnswer = excludeAnswer;
        }

        /**
         * Serializable, but serializing an instance succeeds only if the lists it holds are
         * serializable at runtime, because the fields are typed as the List interface.
         */
        public static class ExerciseAnswerResultEntity implements Serializable {
            /**
             * answerPhoto : []
             * exerciseId : 3403301
             * questionId : 0
             * childQuestionIds : []
             * exerciseTypeName : 选择题
             * groupIndex : 0
             * taskQuestionIndex : 1
             * exerciseQuestionIndex : 0
             * taskExerciseIndex : 1
             * answerPhotoCount : 0
             */

            private long exerciseId;
            /**
             * Long id; reads 0 until set.
             */
            private long questionId;
            private String exerciseTypeName;
            /**
             * groupIndex and the three index fields below are four independent int positions; this
             * class does not relate them to one another or check their ranges.
             */
            private int groupIndex;
            private int taskQuestionIndex;
            private int exerciseQuestionIndex;
            private int taskExerciseIndex;
            /**
             * Stored separately from answerPhoto and not derived from its size, so changing the
             * photo list leaves this count as it was.
             */
            private int answerPhotoCount;
            private List<String> answerPhoto;
            /**
             * Boxed Long ids; may be null or empty, and an empty list is not treated as null.
             */
            private List<Long> childQuestionIds;
            /**
             * 题目是否是客观题
             */
            private boolean questionIsObjective;
            /**
             * 学生的答案
             */
            private List<String> studentAnswer;

            /**
             * token内容
             */
            private List<String> studentAnswerName;


            /**
             * Returns the stored list itself, so adding to it changes this result.
             */
            public List<String> getAnswerPhoto() {
                return answerPhoto;
            }

            public void setAnswerPhoto(List<String> answerPhoto) {
                this.answerPhoto = answerPhoto;
            }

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

            public List<Long> getChildQuestionIds() {
                return childQuestionIds;
            }

            public void setChildQuestionIds(List<Long> childQuestionIds) {
                this.childQuestionIds = childQuestionIds;
            }

            public String getExerciseTypeName() {
                return exerciseTypeName;
            }

            public void setExerciseTypeName(String exerciseTypeName) {
                this.exerciseTypeName = exerciseTypeName;
            }

            public int getGroupIndex() {
                return groupIndex;
            }

            public void setGroupIndex(int groupIndex) {
                this.groupIndex = groupIndex;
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

            /**
             * Accessors are named isQuestionIsObjective and setQuestionIsObjective for the field
             * questionIsObjective.
             */
            public boolean isQuestionIsObjective() {
                return questionIsObjective;
            }

            public void setQuestionIsObjective(boolean questionIsObjective) {
                this.questionIsObjective = questionIsObjective;
            }

            /**
             * studentAnswer and studentAnswerName are independent lists; nothing keeps their
             * lengths or order aligned.
             */
            public List<String> getStudentAnswer() {
                return studentAnswer;
            }

            public List<String> getStudentAnswerName() {
                return studentAnswerName;
            }

            /**
             * Keeps the caller's list by reference, as do the other list setters in this class.
             */
            public void setStudentAnswerName(List<String> studentAnswerName) {
                this.studentAnswerName = studentAnswerName;
            }

            public void setStudentAnswer(List<String> studentAnswer) {
                this.studentAnswer = studentAnswer;
            }

        }

    }
}
