/*
 * Parameters for saving lesson progress: a subject plus one status entry per lesson.
 */
package com.belderen.client.rest.params;

import java.util.List;

/**
 *  保存课程进度接口参数类
 */
public class SaveLessonProgressParams extends BaseParams {

    private int subject;
    /**
     * The setter stores the caller's list reference without copying it; it stays null until set.
     */
    private List<LessonsEntity> lessons;

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public void setLessons(List<LessonsEntity> lessons) {
        this.lessons = lessons;
    }

    public int getSubject() {
        return subject;
    }

    public List<LessonsEntity> getLessons() {
        return lessons;
    }

    /**
     * One lesson's progress as an id and a learned-status code.
     */
    public static class LessonsEntity {
        private int id;
        /**
         * An int code, not a boolean; it is stored as given and defaults to 0.
         */
        private int learnedStatus;

        public void setId(int id) {
            this.id = id;
        }

        public void setLearnedStatus(int learnedStatus) {
            this.learnedStatus = learnedStatus;
        }

        public int getId() {
            return id;
        }

        public int getLearnedStatus() {
            return learnedStatus;
        }
    }
}
