/*
 * Holds one task report: overall scores, ratios, ranks and choice counts, plus a list of
 * exercises, each carrying its type and the answer results of its questions. The report body is
 * DataEntity, which is the type argument given to BaseEntity. All three nested classes are plain
 * holders. Setters store their argument and getters return the stored field, with no checks and no
 * derived values. Fields never set keep Java's defaults: 0, false or null.
 */
package com.belderen.client.homework.mvp.model;

import com.belderen.client.base.BaseEntity;

import java.util.List;

public class FetchTaskReportEntity extends BaseEntity<FetchTaskReportEntity.DataEntity> {

    public static class DataEntity {

        private int avgDifficultyDegree;
        /**
         * The three score ratios are kept as strings, so a caller must parse them before doing
         * arithmetic; nothing here checks their format.
         */
        private String subjectiveItemScoreRatio;
        private String objectiveItemScoreRatio;
        private String allScoreRatio;
        /**
         * Stored as a float and returned as one by getAllScore.
         */
        private float allScore;
        /**
         * Both ranks are strings too, so comparing them as text does not give numeric order: "10"
         * sorts before "9".
         */
        private String studentOrder;
        private String upStudentOrder;
        /**
         * The two choice counts are stored independently; nothing keeps choiceWrongCount at or
         * below choiceCount.
         */
        private int choiceCount;
        private int choiceWrongCount;
        /**
         * Stays null until setExercise is called. getExercise returns this same list, so changes
         * made through it show up in the entity.
         */
        private List<ExerciseEntity> exercise;
        /**
         * Stored on its own and not computed from the answer results, so it can differ from a
         * count of them.
         */
        private int wrongTotalCount;

        public void setAvgDifficultyDegree(int avgDifficultyDegree) {
            this.avgDifficultyDegree = avgDifficultyDegree;
        }

        public void setSubjectiveItemScoreRatio(String subjectiveItemScoreRatio) {
            this.subjectiveItemScoreRatio = subjectiveItemScoreRatio;
        }

        public void setObjectiveItemScoreRatio(String objectiveItemScoreRatio) {
            this.objectiveItemScoreRatio = objectiveItemScoreRatio;
        }

        public void setAllScoreRatio(String allScoreRatio) {
            this.allScoreRatio = allScoreRatio;
        }

        public void setAllScore(int allScore) {
            this.allScore = allScore;
        }

        public void setStudentOrder(String studentOrder) {
            this.studentOrder = studentOrder;
        }

        public void setUpStudentOrder(String upStudentOrder) {
            this.upStudentOrder = upStudentOrder;
        }

        public void setChoiceCount(int choiceCount) {
            this.choiceCount = choiceCount;
        }

        public void setChoiceWrongCount(int choiceWrongCount) {
            this.choiceWrongCount = choiceWrongCount;
        }

        public void setExercise(List<ExerciseEntity> exercise) {
            this.exercise = exercise;
        }

        public int getAvgDifficultyDegree() {
            return avgDifficultyDegree;
        }

        public String getSubjectiveItemScoreRatio() {
            return subjectiveItemScoreRatio;
        }

        public String getObjectiveItemScoreRatio() {
            return objectiveItemScoreRatio;
        }

        public String getAllScoreRatio() {
            return allScoreRatio;
        }

        public float getAllScore() {
            return allScore;
        }

        public String getStudentOrder() {
            return studentOrder;
        }

        public String getUpStudentOrder() {
            return upStudentOrder;
        }

        public int getChoiceCount() {
            return choiceCount;
        }

        public int getChoiceWrongCount() {
            return choiceWrongCount;
        }

        public List<ExerciseEntity> getExercise() {
            return exercise;
        }

        public int getWrongTotalCount() {
            return wrongTotalCount;
        }

        public void setWrongTotalCount(int wrongTotalCount) {
            this.wrongTotalCount = wrongTotalCount;
        }

        /**
         * One exercise of the report: a type string, a flag for single-choice exercises, and the
         * answer results for its questions, kept in list order.
         */
        public static class ExerciseEntity {

            private String exerciseType;
            /**
             * Not checked against exerciseType; the two are set separately.
             */
            private boolean oneChoiceExercise;
            /**
             * Null until set; the getter hands out this list itself.
             */
            private List<ExerciseAnswerResultEntity> exerciseAnswerResult;

            public void setExerciseType(String exerciseType) {
                this.exerciseType = exerciseType;
            }

            public void setOneChoiceExercise(boolean oneChoiceExercise) {
                this.oneChoiceExercise = oneChoiceExercise;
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

            public List<ExerciseAnswerResultEntity> getExerciseAnswerResult() {
                return exerciseAnswerResult;
            }

            /**
             * The outcome of one question: where it sits in the task and in the exercise, whether
             * it was right, whether it is objective, and its full and earned scores.
             */
            public static class ExerciseAnswerResultEntity {
                /**
                 * The three indices are plain ints with no range check, and this class does not
                 * fix whether they count from 0 or 1.
                 */
                private int taskQuestionIndex;
                private int exerciseQuestionIndex;
                /**
                 * Kept as the int it is given; this class gives its values no meaning.
                 */
                private int rightOrWrong;
                private boolean questionIsObjective;
                /**
                 * Scores are floats; studentScore is not limited to totalScore or to non-negative
                 * values.
                 */
                private float totalScore;
                private float studentScore;
                private int taskExerciseIndex;

                public int getTaskExerciseIndex() {
                    return taskExerciseIndex;
                }

                public void setTaskExerciseIndex(int taskExerciseIndex) {
                    this.taskExerciseIndex = taskExerciseIndex;
                }

                public void setTaskQuestionIndex(int taskQuestionIndex) {
                    this.taskQuestionIndex = taskQuestionIndex;
                }

                public void setExerciseQuestionIndex(int exerciseQuestionIndex) {
                    this.exerciseQuestionIndex = exerciseQuestionIndex;
                }

                public void setRightOrWrong(int rightOrWrong) {
                    this.rightOrWrong = rightOrWrong;
                }

                public void setQuestionIsObjective(boolean questionIsObjective) {
                    this.questionIsObjective = questionIsObjective;
                }

                public void setTotalScore(int totalScore) {
                    this.totalScore = totalScore;
                }

                public void setStudentScore(int studentScore) {
                    this.studentScore = studentScore;
                }

                public int getTaskQuestionIndex() {
                    return taskQuestionIndex;
                }

                public int getExerciseQuestionIndex() {
                    return exerciseQuestionIndex;
                }

                public int getRightOrWrong() {
                    return rightOrWrong;
                }

                public boolean isQuestionIsObjective() {
                    return questionIsObjective;
                }

                public float getTotalScore() {
                    return totalScore;
                }

                public float getStudentScore() {
                    return studentScore;
                }
            }
        }
    }
}
