/*
 * Wraps a class-detail reply. The payload DataEntity holds the class itself plus its teacher and
 * student lists, each a nested type with only getters. Teacher and student entries both carry
 * subAccountName; a teacher adds a subject, and a student adds a head-portrait key.
 */
package com.belderen.client.mine.model.entity;

import com.belderen.client.base.BaseEntity;

import java.util.List;

/**
 * 班级详情：班级信息、老师与学生
 */
public class ClassInfoEntity extends BaseEntity<ClassInfoEntity.DataEntity> {

    public static class DataEntity {

        private ClassEntity group;
        private List<TeacherEntity> teacherList;
        private List<StudentEntity> studentList;

        public ClassEntity getGroup() {
            return group;
        }

        public List<TeacherEntity> getTeacherList() {
            return teacherList;
        }

        public List<StudentEntity> getStudentList() {
            return studentList;
        }
    }

    public static class ClassEntity {

        private String schoolFullName;
        private String groupName;
        private int groupTypeCode;

        public String getSchoolFullName() {
            return schoolFullName;
        }

        public String getGroupName() {
            return groupName;
        }

        public int getGroupTypeCode() {
            return groupTypeCode;
        }
    }

    public static class TeacherEntity {

        private String subjectName;
        private String subAccountName;

        public String getSubjectName() {
            return subjectName;
        }

        public String getSubAccountName() {
            return subAccountName;
        }
    }

    public static class StudentEntity {

        private String headPortraitsKey;
        private String subAccountName;

        public String getHeadPortraitsKey() {
            return headPortraitsKey;
        }

        public String getSubAccountName() {
            return subAccountName;
        }
    }
}
