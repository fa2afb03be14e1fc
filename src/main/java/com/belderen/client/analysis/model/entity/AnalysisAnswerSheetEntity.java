/*
 * Holds an answer-sheet response as plain data: a list of answer cards. Each card carries its
 * exercise type, a one-choice flag, answer photos and a list of per-question results with indexes,
 * correctness, scores and the student's answers. Nothing here computes or checks values: every
 * setter stores the given reference or number as is and every getter returns it, so lists are
 * shared with whoever set them.
 */
package com.belderen.client.analysis.model.entity;

import com.belderen.client.base.BaseEntity;

import java.util.List;

/**
 * @description：答题卡信息的实体类
 */

public class AnalysisAnswerSheetEntity extends BaseEntity<AnalysisAnswerSheetEntity> {

    /**
     * Null until setAnswerCard is called, so callers iterating it must handle null as well as an
     * empty list.
     */
    private List<AnswerCardEntity> answerCard;

    public void setAnswerCard(List<AnswerCardEntity> answerCard) {
        this.answerCard = answerCard;
    }

    public List<AnswerCardEntity> getAnswerCard() {
        return answerCard;
    }

    /**
     * One card of the sheet; each entry of its results list is the item type that
     * AnalysisAnswerSheetSection wraps as a list row.
     */
    public static class AnswerCardEntity {

        private String exerciseType;
        private boolean oneChoiceExercise;
        private List<String> answerPhoto;
        private List<ExerciseAnswerResultEntity> exerciseAnswerResult;

        public void setExerciseType(String exerciseType) {
            this.exerciseType = exerciseType;
        }

        public void setOneChoiceExercise(boolean oneChoiceExercise) {
            this.oneChoiceExercise = oneChoiceExercise;
        }

        public void setAnswerPhoto(List<String> answerPhoto) {
            this.answerPhoto = answerPhoto;
        }

        public void setExerciseAnswerResult(List<ExerciseAnswerResultEntity> exerciseAnswerResult) {
            this.exerciseAnswerResult = exerciseAnswerResult;
        }

        public String getExerciseType() {
            return exerciseType;
        }

        public boolean isOneChoiceExercise() {
            return oneChoiceExercise;
        }

        /**
         * Returns the stored list but typed as List<?>, so callers see its elements as Object and
         * must cast them to String themselves.
         */
        public List<?> getAnswerPhoto() {
            return answerPhoto;
        }

        public List<ExerciseAnswerResultEntity> getExerciseAnswerResult() {
            return exerciseAnswerResult;
        }

        /**
         * One question's result on the card; its ints and doubles default to 0 and its reference
         * fields to null until set.
         */
        public static class ExerciseAnswerResultEntity {

            private int taskExerciseIndex;
            /**
             * Kept beside taskExerciseIndex as a separate value with its own accessors; no code
             * here ties the two together.
             */
            private int tempTaskExerciseIndex;
            private int taskQuestionIndex;
            private int exerciseQuestionIndex;
            /**
             * Likewise independent of exerciseQuestionIndex; setting one never updates the other.
             */
            private int tempExerciseQuestionIndex;
            /**
             * Stored as a plain int, with no constants or range check in this class.
             */
            private int rightOrWrong;
            private boolean questionIsObjective;
            /**
             * Doubles, so fractional scores are kept; no code in this class compares studentScore
             * with totalScore.
             */
            private double totalScore;
            private double studentScore;
            private List<String> studentAnswer;
            private String exerciseTypeName;

            public String getExerciseTypeName() {
                return exerciseTypeName;
            }

            public void setExerciseTypeName(String exerciseTypeName) {
                this.exerciseTypeName = exerciseTypeName;
            }

            public void setTaskQuestionIndex(int taskQuestionIndex) {
                this.taskQuestionIndex = taskQuestionIndex;
            }

            public void setExerciseQuestionIndex(int exerciseQuestionIndex) {
                this.exerciseQuestionIndex = exerciseQuestionIndex;
            }

            public void setTaskExerciseIndex(int taskExerciseIndex) {
                this.taskExerciseIndex = taskExerciseIndex;
            }

            public int getTempExerciseQuestionIndex() {
                return tempExerciseQuestionIndex;
            }

            public void setTempExerciseQuestionIndex(int tempExerciseQuestionIndex) {
                this.tempExerciseQuestionIndex = tempExerciseQuestionIndex;
            }

            public int getTempTaskExerciseIndex() {
                return tempTaskExerciseIndex;
            }

            public void setTempTaskExerciseIndex(int tempTaskExerciseIndex) {
                this.tempTaskExerciseIndex = tempTaskExerciseIndex;
            }

            public void setRightOrWrong(int rightOrWrong) {
                this.rightOrWrong = rightOrWrong;
            }

            public void setQuestionIsObjective(boolean questionIsObjective) {
                this.questionIsObjective = questionIsObjective;
            }

            public void setTotalScore(double totalScore) {
                this.totalScore = totalScore;
            }

            public void setStudentScore(double studentScore) {
                this.studentScore = studentScore;
            }

            public void setStudentAnswer(List<String> studentAnswer) {
                this.studentAnswer = studentAnswer;
            }

            public int getTaskQuestionIndex() {
                return taskQuestionIndex;
            }

            public int getExerciseQuestionIndex() {
                return exerciseQuestionIndex;
            }

            public int getTaskExerciseIndex() {
                return taskExerciseIndex;
            }

            public int getRightOrWrong() {
                return rightOrWrong;
            }

            /**
             * Boolean accessor formed by adding "is" to the field name, giving
             * isQuestionIsObjective rather than isQuestionObjective.
             */
            public boolean isQuestionIsObjective() {
                return questionIsObjective;
            }

            public double getTotalScore() {
                return totalScore;
            }

            public double getStudentScore() {
                return studentScore;
            }

            public List<String> getStudentAnswer() {
                return studentAnswer;
            }
        }
    }
}
