/*
 * Models an answer submission for one task as a three-level tree: the task id and used time at the
 * top, a list of per-exercise AnswersEntity entries, and inside each entry a list of
 * QuestionsEntity answers. Every setter stores the list it receives by reference, and every getter
 * returns that same list, so changing a list after setting it changes the submission too. All
 * lists default to null, not to empty lists.
 */
package com.belderen.client.rest.params;

import com.belderen.client.library.base.BaseParams;

import java.util.List;

/**
 * 提交练习答案
 */

public class SchoolWorkExerciseAnswerParams extends BaseParams {
    /**
     * 任务id
     */
    private long taskId;
    /**
     * 用户答案
     */
    private List<AnswersEntity> answers;
    /**
     * Time spent on the task, as an int that defaults to 0; this class does not fix its unit.
     */
    private int usedTime;

    public int getUsedTime() {
        return usedTime;
    }

    public void setUsedTime(int usedTime) {
        this.usedTime = usedTime;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setAnswers(List<AnswersEntity> answers) {
        this.answers = answers;
    }

    public long getTaskId() {
        return taskId;
    }

    public List<AnswersEntity> getAnswers() {
        return answers;
    }

    /**
     * One exercise's answers: the exercise id plus the questions answered within it.
     */
    public static class AnswersEntity {
        private List<QuestionsEntity> questions;
        /**
         * 练习id
         */
        private long exerciseId;

        public void setExerciseId(long exerciseId) {
            this.exerciseId = exerciseId;
        }

        public void setQuestions(List<QuestionsEntity> questions) {
            this.questions = questions;
        }

        public long getExerciseId() {
            return exerciseId;
        }

        public List<QuestionsEntity> getQuestions() {
            return questions;
        }

        /**
         * One question's answer. Answer and photo are string lists, so a question can hold several
         * text answers or image references at once, and questionIsObjective marks whether the
         * question is objective.
         */
        public static class QuestionsEntity {
            private List<String> answer;
            private long id;
            private List<String> photo;
            private boolean questionIsObjective;

            public void setPhoto(List<String> photo) {
                this.photo = photo;
            }

            public List<String> getPhoto() {
                return photo;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setAnswer(List<String> answer) {
                this.answer = answer;
            }

            public long getId() {
                return id;
            }

            public List<String> getAnswer() {
                return answer;
            }

            /**
             * Uses the is prefix over a field whose name already begins with question-is, which
             * gives the doubled name; bean-style tools read it as the property
             * questionIsObjective.
             */
            public boolean isQuestionIsObjective() {
                return questionIsObjective;
            }

            public void setQuestionIsObjective(boolean questionIsObjective) {
                this.questionIsObjective = questionIsObjective;
            }
        }
    }
}
