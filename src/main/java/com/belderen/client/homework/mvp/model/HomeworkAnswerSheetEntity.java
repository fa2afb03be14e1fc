/*
 * Answer-card reply model nested in three levels. DataEntity holds a task id and a list of cards,
 * and each AnswerCardEntity describes one exercise with its type, single-choice flag, answer
 * photos and per-question results. Each ExerciseAnswerResultEntity records where a question sits
 * and how the student answered it. DataEntity is the type argument given to BaseEntity, and
 * HomeworkExerciseInteractorImpl passes the whole reply to the answer listener on success. Every
 * field is a plain get/set value with no checks, and list fields stay null until set.
 */
package com.belderen.client.homework.mvp.model;

import com.belderen.client.base.BaseEntity;

import java.util.List;

/**
 * 作业答题卡
 */
public class HomeworkAnswerSheetEntity extends BaseEntity<HomeworkAnswerSheetEntity.DataEntity> {

    /**
     * Top level of the payload; answerCard stays null until set, so readers must handle both null
     * and an empty list.
     */
    public static class DataEntity {
        /**
         * 作业Id
         */
        private int taskId;
        /**
         * 答题卡
         */
        private List<AnswerCardEntity> answerCard;

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public void setAnswerCard(List<AnswerCardEntity> answerCard) {
            this.answerCard = answerCard;
        }

        public int getTaskId() {
            return taskId;
        }

        public List<AnswerCardEntity> getAnswerCard() {
            return answerCard;
        }

        /**
         * One card per exercise; its photos and results are separate lists whose lengths this
         * class does not tie together.
         */
        public static class AnswerCardEntity {

            /**
             * 习题类型
             */
            private String exerciseType;
            /**
             * 是否为单选题
             */
            private boolean oneChoiceExercise;
            /**
             * 答题照片信息
             */
            private java.util.List<String> answerPhoto;
            /**
             * 答题结果
             */
            private java.util.List<ExerciseAnswerResultEntity> exerciseAnswerResult;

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

            /**
             * True marks a single-choice exercise; the flag is stored apart from exerciseType and
             * is not derived from it.
             */
            public boolean isOneChoiceExercise() {
                return oneChoiceExercise;
            }

            public List<String> getAnswerPhoto() {
                return answerPhoto;
            }

            public List<ExerciseAnswerResultEntity> getExerciseAnswerResult() {
                return exerciseAnswerResult;
            }

            /**
             * Lists print through their own toString, so nested results appear via
             * ExerciseAnswerResultEntity.toString.
             */
            @Override
            public String toString() {
                return "AnswerCardEntity{" +
                        "exerciseType='" + exerciseType + '\'' +
                        ", oneChoiceExercise=" + oneChoiceExercise +
                        ", answerPhoto=" + answerPhoto +
                        ", exerciseAnswerResult=" + exerciseAnswerResult +
                        '}';
            }

            /**
             * One graded question inside an exercise, with its ids, three position indexes and the
             * student's answer.
             */
            public static class ExerciseAnswerResultEntity {
                /**
                 * 试题ID
                 */
                private int exerciseId;
                /**
                 * 题目Id
                 */
                private int questionId;
                /**
                 * 作业中题目序号
                 */
                private int taskQuestionIndex;
                /**
                 * 作业中试题序号
                 */
                private int taskExerciseIndex;
                /**
                 * 试卷中题目序号
                 */
                private int exerciseQuestionIndex;
                /**
                 * 学生答题结果
                 */
                private int rightOrWrong;
                /**
                 * 试题是否为客观题
                 */
                private boolean questionIsObjective;
                /**
                 * 答题照片数
                 */
                private int answerPhotoCount;
                /**
                 * 学生答案
                 */
                private java.util.List<String> studentAnswer;

                /**
                 * exerciseId names the exercise and questionId the question within it; both are
                 * ids, not positions.
                 */
                public int getExerciseId() {
                    return exerciseId;
                }

                public void setExerciseId(int exerciseId) {
                    this.exerciseId = exerciseId;
                }

                public int getQuestionId() {
                    return questionId;
                }

                public void setQuestionId(int questionId) {
                    this.questionId = questionId;
                }

                public void setTaskQuestionIndex(int taskQuestionIndex) {
                    this.taskQuestionIndex = taskQuestionIndex;
                }

                public void setTaskExerciseIndex(int taskExerciseIndex) {
                    this.taskExerciseIndex = taskExerciseIndex;
                }

                public void setExerciseQuestionIndex(int exerciseQuestionIndex) {
                    this.exerciseQuestionIndex = exerciseQuestionIndex;
                }

                /**
                 * rightOrWrong is a plain int, and this class defines no named values for it.
                 */
                public void setRightOrWrong(int rightOrWrong) {
                    this.rightOrWrong = rightOrWrong;
                }

                public void setQuestionIsObjective(boolean questionIsObjective) {
                    this.questionIsObjective = questionIsObjective;
                }

                /**
                 * answerPhotoCount is stored on its own and is not computed from any photo list.
                 */
                public int getAnswerPhotoCount() {
                    return answerPhotoCount;
                }

                public void setAnswerPhotoCount(int answerPhotoCount) {
                    this.answerPhotoCount = answerPhotoCount;
                }

                public void setStudentAnswer(List<String> studentAnswer) {
                    this.studentAnswer = studentAnswer;
                }

                /**
                 * The three indexes place the same question at different levels: within the whole
                 * task by question and by exercise, and within its exercise. This class fixes no
                 * starting base for them.
                 */
                public int getTaskQuestionIndex() {
                    return taskQuestionIndex;
                }

                public int getTaskExerciseIndex() {
                    return taskExerciseIndex;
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

                /**
                 * Returns null until setStudentAnswer is called.
                 */
                public List<String> getStudentAnswer() {
                    return studentAnswer;
                }

                /**
                 * Prints the indexes, result and answers, but not exerciseId or questionId.
                 */
                @Override
                public String toString() {
                    return "ExerciseAnswerResultEntity{" +
                            "taskQuestionIndex=" + taskQuestionIndex +
                            ", taskExerciseIndex=" + taskExerciseIndex +
                            ", exerciseQuestionIndex=" + exerciseQuestionIndex +
                            ", rightOrWrong=" + rightOrWrong +
                            ", questionIsObjective=" + questionIsObjective +
                            ", answerPhotoCount=" + answerPhotoCount +
                            ", studentAnswer=" + studentAnswer +
                            '}';
                }
            }
        }
    }
}
