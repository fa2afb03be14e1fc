/*
 * Holds one page of tutoring exercises from the list request; TutorListFragment reads
 * getData().getExerciseList() and hands the result to its adapter. Each exercise carries the ids
 * needed to delete it or open its answer, request and display fields, and its own nested
 * sub-questions with named options. This nested question type is separate from the QuestionEntity
 * in the model.entity package, though both hold content and options.
 */
package com.belderen.client.tutor.entities;

import com.belderen.client.base.BaseEntity;

import java.util.List;

/**
 * 助学问题列表返回结果
 */
public class TutorListItemEntity extends BaseEntity<TutorListItemEntity> {

    /**
     * 本页的辅导问题
     */
    private List<ExerciseEntity> exerciseList;

    public List<ExerciseEntity> getExerciseList() {
        return exerciseList;
    }

    public static class ExerciseEntity {

        /**
         * Identifies the tutoring request; the fragment sends it when deleting an item and when
         * opening its answer screen.
         */
        private long tutorialExerciseId;
        private long exerciseId;
        /**
         * The fragment passes this, together with the tutoring id, to the answer screen.
         */
        private long teacherId;
        private String subjectName;
        private long requestDate;
        private int votePercent;
        private int isRead;
        private String exerciseContent;
        /**
         * Kept as a boolean, while isRead above is an int.
         */
        private boolean oneChoiceExercise;
        private int checkPersonCount;
        private int requestPersonCount;
        private List<QuestionEntity> question;

        public long getTutorialExerciseId() {
            return tutorialExerciseId;
        }

        public long getExerciseId() {
            return exerciseId;
        }

        public long getTeacherId() {
            return teacherId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public long getRequestDate() {
            return requestDate;
        }

        public int getVotePercent() {
            return votePercent;
        }

        public int getIsRead() {
            return isRead;
        }

        public String getExerciseContent() {
            return exerciseContent;
        }

        public boolean isOneChoiceExercise() {
            return oneChoiceExercise;
        }

        public int getCheckPersonCount() {
            return checkPersonCount;
        }

        public int getRequestPersonCount() {
            return requestPersonCount;
        }

        public List<QuestionEntity> getQuestion() {
            return question;
        }

        public static class QuestionEntity {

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
    }
}
