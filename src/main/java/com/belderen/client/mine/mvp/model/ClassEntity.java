/*
 * Response model for a class's details: BaseEntity wraps a DataEntity that groups one
 * ClassInfoEntity with lists of teachers and students. Every field is private with a getter and no
 * setter, so nothing in this code assigns them. The getters return exactly what was filled in from
 * outside.
 */
package com.belderen.client.mine.mvp.model;

import com.belderen.client.base.BaseEntity;

import java.util.List;

/**
 * 我的班级详情
 */
public class ClassEntity extends BaseEntity<ClassEntity.DataEntity> {

    public static class DataEntity {

        /**
         * Any of these three stays null when never assigned, and the getters return them
         * unchanged, so callers must check before reading or iterating.
         */
        private ClassInfoEntity classInfo;
        private List<TeacherEntity> teacher;
        private List<StudentEntity> student;

        public ClassInfoEntity getClassInfo() {
            return classInfo;
        }

        public List<TeacherEntity> getTeacher() {
            return teacher;
        }

        public List<StudentEntity> getStudent() {
            return student;
        }

        public static class ClassInfoEntity {

            private String schoolName;
            private String gradeShortName;
            /**
             * Because it is an int, classNumber reads as 0 when no value was set, rather than null
             * like the string fields.
             */
            private int classNumber;
            private String joinClassCode;

            public String getSchoolName() {
                return schoolName;
            }

            public String getGradeShortName() {
                return gradeShortName;
            }

            public int getClassNumber() {
                return classNumber;
            }

            public String getJoinClassCode() {
                return joinClassCode;
            }
        }

        public static class TeacherEntity {

            private String headImgKey;
            /**
             * A teacher carries both a numeric subject code and a subject name in separate fields,
             * and nothing here keeps the two consistent.
             */
            private int subjectCode;
            private String subjectName;
            private String realName;
            private String nickName;

            public String getHeadImgKey() {
                return headImgKey;
            }

            public int getSubjectCode() {
                return subjectCode;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public String getRealName() {
                return realName;
            }

            public String getNickName() {
                return nickName;
            }
        }

        public static class StudentEntity {

            private String headImgKey;
            private String realName;

            public String getHeadImgKey() {
                return headImgKey;
            }

            public String getRealName() {
                return realName;
            }
        }
    }
}
