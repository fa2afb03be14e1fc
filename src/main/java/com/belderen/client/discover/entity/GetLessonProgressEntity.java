/*
 * Response wrapper for lesson progress: BaseEntity carries the payload as DataEntity, which holds
 * the list of lessons, and isEmpty tells whether there is anything to show. Unlike the other
 * entities here, LessonsEntity has setters, so a lesson's fields can be changed in place.
 */
package com.belderen.client.discover.entity;

import com.belderen.client.base.BaseEntity;

import java.util.List;

/**
 * 课程进度
 */
public class GetLessonProgressEntity extends BaseEntity<GetLessonProgressEntity.DataEntity> {

    /**
     * data 为空或课程列表为空时返回 true
     */
    public boolean isEmpty() {
        DataEntity data = getData();
        // The checks run in order so each getter is called only on a non-null value; a null list
        // and an empty list count the same.
        return data == null || data.getLessons() == null || data.getLessons().isEmpty();
    }

    public static class DataEntity {

        private List<LessonsEntity> lessons;

        public List<LessonsEntity> getLessons() {
            return lessons;
        }

        public static class LessonsEntity {

            private int id;
            private String book;
            private String name;
            /**
             * status is text; learnedStatus is an index that LessonProgressAdapter turns into text
             * from R.array.status_items, falling back to status when it is out of range.
             */
            private String status;
            private int learnedStatus;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getBook() {
                return book;
            }

            public void setBook(String book) {
                this.book = book;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public int getLearnedStatus() {
                return learnedStatus;
            }

            public void setLearnedStatus(int learnedStatus) {
                this.learnedStatus = learnedStatus;
            }
        }
    }
}
