/*
 * Parameters for submitting answers: a task id plus one entry per exercise, each holding photo
 * strings, per-question answers and a single-choice flag.
 */
package com.belderen.client.rest.params;

import java.util.List;

/**
 *  提交答案接口参数类
 */
public class CommitAnswersParams extends BaseParams {

    private int taskId;
    /**
     * The setter stores the caller's list reference, so later changes to that list show up here;
     * null is kept as null.
     */
    private List<AnswersEntity> answers;

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setAnswers(List<AnswersEntity> answers) {
        this.answers = answers;
    }

    public int getTaskId() {
        return taskId;
    }

    public List<AnswersEntity> getAnswers() {
        return answers;
    }

    /**
     * One exercise's submission; exerciseId stays 0 until set.
     */
    public static class AnswersEntity {
        private int exerciseId;
        /**
         * List of photo strings for the exercise, stored by reference like every other list in
         * this file.
         */
        private List<String> photo;
        private List<QuestionsEntity> questions;
        /**
         * Primitive boolean, so it is false unless setOneChoiceExercise(true) is called.
         */
        private boolean oneChoiceExercise;

        public boolean isOneChoiceExercise() {
            return oneChoiceExercise;
        }

        public void setOneChoiceExercise(boolean oneChoiceExercise) {
            this.oneChoiceExercise = oneChoiceExercise;
        }

        public void setExerciseId(int exerciseId) {
            this.exerciseId = exerciseId;
        }

        public void setPhoto(List<String> photo) {
            this.photo = photo;
        }

        public void setQuestions(List<QuestionsEntity> questions) {
            this.questions = questions;
        }

        public int getExerciseId() {
            return exerciseId;
        }

        public List<String> getPhoto() {
            return photo;
        }

        public List<QuestionsEntity> getQuestions() {
            return questions;
        }

        /**
         * One question inside an exercise: its id, its answer strings and whether it is objective.
         */
        public static class QuestionsEntity {
            private int id;
            /**
             * A list, so one question can carry several answer strings; it is null until set.
             */
            private List<String> answer;
            /**
             * Defaults to false; the getter is named isQuestionIsObjective after this field.
             */
            private boolean questionIsObjective;

            public void setId(int id) {
                this.id = id;
            }

            public void setAnswer(List<String> answer) {
                this.answer = answer;
            }

            public int getId() {
                return id;
            }

            public List<String> getAnswer() {
                return answer;
            }

            public boolean isQuestionIsObjective() {
                return questionIsObjective;
            }

            public void setQuestionIsObjective(boolean questionIsObjective) {
                this.questionIsObjective = questionIsObjective;
            }
        }
    }
}
