/*
 * Read-only response model for one page of exercise analysis: a total count plus a list of
 * exercises. Each exercise carries subject, source and teacher details and its questions, and each
 * question carries options, student and right answers, explanation, knowledge tags and note text.
 * It also inherits status, msg and data from BaseEntity, with data typed as AnalysisEntity itself.
 * Nothing in this class sets the fields; there are only getters.
 */
package com.belderen.client.analysis.entity;

import com.belderen.client.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 习题解析返回结果
 */
public class AnalysisEntity extends BaseEntity<AnalysisEntity> {

    /**
     * total: exercises of the task; result: this page
     */
    private int total;
    private List<ResultEntity> result;

    public int getTotal() {
        return total;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    /**
     * One exercise of the page. It is Serializable, like the nested question and option classes,
     * so the whole exercise with its questions and options can be passed as one object graph.
     */
    public static class ResultEntity implements Serializable {

        private int exerciseId;
        private String exerciseContent;
        private int subjectCode;
        private String subjectName;
        private String source;
        private boolean stored;
        /**
         * A count kept per exercise, separate from the page-level total.
         */
        private int taskQuestionSumTotal;
        private List<String> answerPhoto;
        private boolean hasTeacher;
        private long teacherId;
        private String teacherName;
        private String teacherPhotoKey;
        private long tutorialId;
        private int tutorialflag;
        /**
         * The questions of this exercise, in the order the server sends them.
         */
        private List<QuestionEntity> question;

        public int getExerciseId() {
            return exerciseId;
        }

        public String getExerciseContent() {
            return exerciseContent;
        }

        public int getSubjectCode() {
            return subjectCode;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public String getSource() {
            return source;
        }

        public boolean isStored() {
            return stored;
        }

        public int getTaskQuestionSumTotal() {
            return taskQuestionSumTotal;
        }

        public List<String> getAnswerPhoto() {
            return answerPhoto;
        }

        public boolean isHasTeacher() {
            return hasTeacher;
        }

        public long getTeacherId() {
            return teacherId;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getTeacherPhotoKey() {
            return teacherPhotoKey;
        }

        public long getTutorialId() {
            return tutorialId;
        }

        public int getTutorialflag() {
            return tutorialflag;
        }

        public List<QuestionEntity> getQuestion() {
            return question;
        }

        /**
         * One question of an exercise. It has its own id, and its index counts across the whole
         * task rather than within the exercise.
         */
        public static class QuestionEntity implements Serializable {

            private long questionId;
            private int taskQuestionIndex;
            private boolean questionIsObjective;
            private int answerNum;
            private String content;
            private List<OptionEntity> option;
            /**
             * Answers are lists, so a question can hold several answer items for the student and
             * for the key.
             */
            private List<String> studentAnswer;
            private List<String> rightAnswer;
            private String explain;
            private List<String> knowledge;
            /**
             * The note text the analysis page shows for this question.
             */
            private String noteContent;

            public long getQuestionId() {
                return questionId;
            }

            public int getTaskQuestionIndex() {
                return taskQuestionIndex;
            }

            public boolean isQuestionIsObjective() {
                return questionIsObjective;
            }

            public int getAnswerNum() {
                return answerNum;
            }

            public String getContent() {
                return content;
            }

            public List<OptionEntity> getOption() {
                return option;
            }

            public List<String> getStudentAnswer() {
                return studentAnswer;
            }

            public List<String> getRightAnswer() {
                return rightAnswer;
            }

            public String getExplain() {
                return explain;
            }

            public List<String> getKnowledge() {
                return knowledge;
            }

            public String getNoteContent() {
                return noteContent;
            }

            /**
             * One choice of an objective question, as a pair of strings.
             */
            public static class OptionEntity implements Serializable {

                private String option;
                private String content;

                public String getOption() {
                    return option;
                }

                public String getContent() {
                    return content;
                }
            }
        }
    }
}
