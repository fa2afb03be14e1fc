/*
 * Holds the result of an analysed answer sheet as three nested levels: one task id, a list of
 * answer cards, and per-question results inside each card. The classes carry no logic of their
 * own. Each setter stores the reference it is given, and each getter returns it unchanged. Every
 * list stays null until its setter is called.
 */
package com.belderen.client.analysis.model;

import com.belderen.client.base.BaseEntity;

import java.util.List;

/**
 * Top level of the sheet, linking one task id to its answer cards; the class passes its own type
 * as BaseEntity's type argument.
 */
public class AnalysisAnswerSheetEntity extends BaseEntity<AnalysisAnswerSheetEntity> {
    private int taskId;
    /**
     * Null until setAnswerCard runs; the list is held by reference, so later changes made by the
     * caller show through the getter.
     */
    private List<AnswerCardEntity> answerCard;

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public List<AnswerCardEntity> getAnswerCard() {
        return answerCard;
    }

    public void setAnswerCard(List<AnswerCardEntity> answerCard) {
        this.answerCard = answerCard;
    }

    /**
     * One card groups the question results of a single exercise type, along with any answer
     * photos; being static, it can be built without an outer sheet instance.
     */
    public static class AnswerCardEntity {
        private String exerciseType;
        private boolean oneChoiceExercise;
        private List<String> answerPhoto;
        private List<ExerciseAnswerResultEntity> exerciseAnswerResult;

        public String getExerciseType() {
            return exerciseType;
        }

        public void setExerciseType(String exerciseType) {
            this.exerciseType = exerciseType;
        }

        public boolean isOneChoiceExercise() {
            return oneChoiceExercise;
        }

        public void setOneChoiceExercise(boolean oneChoiceExercise) {
            this.oneChoiceExercise = oneChoiceExercise;
        }

        /**
         * The field holds strings, but this getter returns it as List<?>, so callers get Object
         * elements and must cast to read them as String.
         */
        public List<?> getAnswerPhoto() {
            return answerPhoto;
        }

        public void setAnswerPhoto(List<String> answerPhoto) {
            this.answerPhoto = answerPhoto;
        }

        public List<ExerciseAnswerResultEntity> getExerciseAnswerResult() {
            return exerciseAnswerResult;
        }

        public void setExerciseAnswerResult(List<ExerciseAnswerResultEntity> exerciseAnswerResult) {
            this.exerciseAnswerResult = exerciseAnswerResult;
        }

        /**
         * One entry per question; the three index fields place the question within the task,
         * within its exercise type, and the exercise type within the task.
         */
        public static class ExerciseAnswerResultEntity {
            //作业中的试题序号
            private int taskQuestionIndex;
            //题型中的试题序号
            private int exerciseQuestionIndex;
            //在作业中的题型序号
            private int taskExerciseIndex;
            /**
             * Stored as a plain int; this class defines no values for it.
             */
            private int rightOrWrong;
            //问题类型
            private boolean questionIsObjective;
            //试题总分
            private double totalScore;
            //学生得分
            private double studentScore;
            //学生答案
            private List<String> studentAnswer;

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

            public int getRightOrWrong() {
                return rightOrWrong;
            }

            public void setRightOrWrong(int rightOrWrong) {
                this.rightOrWrong = rightOrWrong;
            }

            public boolean isQuestionIsObjective() {
                return questionIsObjective;
            }

            public void setQuestionIsObjective(boolean questionIsObjective) {
                this.questionIsObjective = questionIsObjective;
            }

            public double getTotalScore() {
                return totalScore;
            }

            /**
             * Scores are doubles so fractional points survive; nothing here checks that
             * studentScore stays within totalScore.
             */
            public void setTotalScore(double totalScore) {
                this.totalScore = totalScore;
            }

            public double getStudentScore() {
                return studentScore;
            }

            public void setStudentScore(double studentScore) {
                this.studentScore = studentScore;
            }

            public List<String> getStudentAnswer() {
                return studentAnswer;
            }

            /**
             * Stored by reference like the other lists; a question with several answer parts keeps
             * one string per entry.
             */
            public void setStudentAnswer(List<String> studentAnswer) {
                this.studentAnswer = studentAnswer;
            }
        }
    }
}
