/*
 * Request body for saving or submitting practice answers: the task id, the time used, and one
 * entry per answered question. Each entry names its exercise and question and holds the answer
 * strings and photo file keys.
 */
package com.belderen.client.rest.params;

import java.util.List;

/**
 * 保存或提交练习答案参数
 */
public class ExerciseAnswersParams extends BaseParams {

    private long taskId;
    private int usedTime;
    private List<AnswersEntity> answers;

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setUsedTime(int usedTime) {
        this.usedTime = usedTime;
    }

    public void setAnswers(List<AnswersEntity> answers) {
        this.answers = answers;
    }

    /**
     * One question's answer inside the answers list. Its answer and photo lists are stored by
     * reference, not copied.
     */
    public static class AnswersEntity {

        private long exerciseId;
        private long questionId;
        private List<String> answer;
        // 主观题的答题照片（文件key）
        private List<String> photo;

        public void setExerciseId(long exerciseId) {
            this.exerciseId = exerciseId;
        }

        public void setQuestionId(long questionId) {
            this.questionId = questionId;
        }

        public void setAnswer(List<String> answer) {
            this.answer = answer;
        }

        public void setPhoto(List<String> photo) {
            this.photo = photo;
        }
    }
}
