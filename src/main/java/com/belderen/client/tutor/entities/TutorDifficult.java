/*
 * Wraps a list of difficulty categories as the data of the base response. Each category has an id,
 * a name and the id of its subject.
 */
package com.belderen.client.tutor.entities;

import com.belderen.client.base.BaseEntity;

import java.util.List;

/**
 * 助学难点分类列表
 */
public class TutorDifficult extends BaseEntity<List<TutorDifficult.CategoryType>> {

    public static class CategoryType {

        private int id;
        private String name;
        /**
         * Only id and name have setters; subjectid can only be read.
         */
        private int subjectid;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSubjectid() {
            return subjectid;
        }
    }
}
