/*
 * Plain data model for an answer-card response, carried as the payload type of the BaseEntity
 * wrapper. It nests three levels: DataEntity holds a task id and a list of answer cards, each
 * AnswerCardEntity groups an exercise type with answer photos and a list of per-question results,
 * and each ExerciseAnswerResultEntity describes one answered question. There is no logic beyond
 * getters and setters, which store and return references as given, so a list handed out is the
 * same object kept inside. Fields left unset keep Java defaults: 0, false or null.
 */
package com.belderen.client.practice.model.entity;

import com.belderen.client.base.BaseEntity;

import java.util.List;

public class AnswersCardEntity extends BaseEntity<AnswersCardEntity.DataEntity> {

    /**
     * Payload object; the generic argument on the enclosing class ties it to BaseEntity.
     */
    public static class DataEntity {

        private long taskId;
        /**
         * Null until set; the getter does not substitute an empty list, so callers iterating it
         * must check for null first.
         */
        private java.util.List<AnswerCardEntity> answerCard;

        public long getTaskId() {
            return taskId;
        }

        public void setTaskId(long taskId) {
            this.taskId = taskId;
        }

        public List<AnswerCardEntity> getAnswerCard() {
            return answerCard;
        }

        public void setAnswerCard(List<AnswerCardEntity> answerCard) {
            this.answerCard = answerCard;
        }

        /**
         * One card per entry in answerCard; it belongs to the task only by containment and holds
         * no reference back to taskId.
         */
        public static class AnswerCardEntity {

            private String exerciseType;
            /**
             * Stored separately from exerciseType; nothing here derives one from the other.
             */
            private boolean oneChoiceExercise;

            /**
             * List of strings whose size is not tied to answerPhotoCount in the result entries;
             * the two are set independently.
             */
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

            public List<String> getAnswerPhoto() {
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
             * One answered question; every field is independent, and no setter validates or
             * cross-checks its value.
             */
            public static class ExerciseAnswerResultEntity {

                /**
                 * A list rather than a single string, so one question can carry several answer
                 * strings; null until set.
                 */
                private List<String> studentAnswer;
                private boolean questionIsObjective;
                /**
                 * The three index fields are plain ints defaulting to 0, so an unset index reads
                 * the same as index 0, and nothing here keeps them consistent with list positions.
                 */
                private int taskQuestionIndex;
                private int exerciseQuestionIndex;
                private int taskExerciseIndex;
                private int answerPhotoCount;
                /**
                 * Identifiers are longs and read as 0 when never set.
                 */
                private long exerciseId;
                private long questionId;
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

                public String getExerciseTypeName() {
                    return exerciseTypeName;
                }

                public void setExerciseTypeName(String exerciseTypeName) {
                    this.exerciseTypeName = exerciseTypeName;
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

                public boolean isQuestionIsObjective() {
                    return questionIsObjective;
                }

                public void setQuestionIsObjective(boolean questionIsObjective) {
                    this.questionIsObjective = questionIsObjective;
                }

                public List<String> getStudentAnswer() {
                    return studentAnswer;
                }

                public void setStudentAnswer(List<String> studentAnswer) {
                    this.studentAnswer = studentAnswer;
                }

            }

        }
    }
}
