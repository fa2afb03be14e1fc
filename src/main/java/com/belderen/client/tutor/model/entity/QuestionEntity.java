/*
 * Holds one sub-question of a tutoring exercise: its stem and its named options.
 * TutorExerciseAdapter shows the first sub-question's stem when the exercise has no content of its
 * own.
 */
package com.belderen.client.tutor.model.entity;

import java.util.List;

/**
 * 助学习题的小题信息：题干与选项
 */
public class QuestionEntity {

    private String content;
    private List<OptionEntity> option;

    public String getContent() {
        return content;
    }

    public List<OptionEntity> getOption() {
        return option;
    }

    public static class OptionEntity {
        private String name;
        private String content;

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }
    }
}
