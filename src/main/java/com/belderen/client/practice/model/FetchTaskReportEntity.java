package com.belderen.client.practice.model;

import com.belderen.client.base.BaseEntity;

import java.util.List;

/**
 * Report for one task. Ratios and student orders come as strings and are kept unparsed. Counts are
 * plain ints.
 */
public class FetchTaskReportEntity extends BaseEntity<FetchTaskReportEntity.DataEntity> {

    public static class DataEntity {
        private int avgDifficultyDegree;
        private String subjectiveItemScoreRatio;
        private String objectiveItemScoreRatio;
        private String allScoreRatio;
        private float allScore;
        private String studentOrder;
        private String upStudentOrder;
        private int choiceCount;
        private int choiceWrongCount;
        /**
         * Exercise groups of the report. This is null until set, and the getter hands back the
         * stored list itself, so callers share it.
         */
        private List<ExerciseEntity> exercise;
        /**
         * Set separately from choiceWrongCount. Nothing here derives one count from the other.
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
         * One exercise group: its type string, whether it is single-choice, and the results of its
         * questions.
         */
        public static class ExerciseEntity {
            private String exerciseType;
            private boolean oneChoiceExercise;
            /**
             * Null until set. Each entry is the result for one question of this group.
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
             * Result for one question. It is located both within its exercise
             * (exerciseQuestionIndex) and within the whole task (taskExerciseIndex,
             * taskQuestionIndex).
             */
            public static class ExerciseAnswerResultEntity {
                private int exerciseQuestionIndex;
                private boolean questionIsObjective;
                /**
                 * An int code, not a boolean. Its values are not interpreted in this class.
                 */
                private int rightOrWrong;
                private float studentScore;
                private int taskExerciseIndex;
                private int taskQuestionIndex;
                /**
                 * Read back as floats through getTotalScore and getStudentScore.
                 */
                private float totalScore;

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
