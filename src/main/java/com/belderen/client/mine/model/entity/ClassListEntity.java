/*
 * Holds a response whose payload is a grade string and a list of class records, each with school
 * name, grade name, entry year, group id and number, and student and teacher counts. The nested
 * classes only store values through setters and return them through getters, and BaseEntity is
 * parameterised with DataEntity as the payload type.
 */
package com.belderen.client.mine.model.entity;

import com.belderen.client.base.BaseEntity;

import java.util.List;

public class ClassListEntity extends BaseEntity<ClassListEntity.DataEntity> {

    public static class DataEntity {

        /**
         * The name starts with a capital letter, unlike its siblings; renaming it changes the
         * field name that any reflection-based mapping sees.
         */
        private String Grade;

        /**
         * Stays null until set, and getClassInfoList returns it with no fallback, so callers must
         * handle null.
         */
        private List<ClassInfoListEntity> classInfoList;

        public String getGrade() {
            return Grade;
        }

        public void setGrade(String Grade) {
            this.Grade = Grade;
        }

        public List<ClassInfoListEntity> getClassInfoList() {
            return classInfoList;
        }

        public void setClassInfoList(List<ClassInfoListEntity> classInfoList) {
            this.classInfoList = classInfoList;
        }

        /**
         * One class record; its int fields stay 0 and its strings stay null when never set.
         */
        public static class ClassInfoListEntity {
            private int enterSchoolYear;
            private String gradeName;
            private int groupId;
            private int groupNumber;
            private String schoolName;
            private int studentCountNumber;
            private int teacherCountNumber;

            public int getGroupId() {
                return groupId;
            }

            public void setGroupId(int groupId) {
                this.groupId = groupId;
            }

            public String getSchoolName() {
                return schoolName;
            }

            public void setSchoolName(String schoolName) {
                this.schoolName = schoolName;
            }

            public String getGradeName() {
                return gradeName;
            }

            public void setGradeName(String gradeName) {
                this.gradeName = gradeName;
            }

            public int getStudentCountNumber() {
                return studentCountNumber;
            }

            public void setStudentCountNumber(int studentCountNumber) {
                this.studentCountNumber = studentCountNumber;
            }

            public int getTeacherCountNumber() {
                return teacherCountNumber;
            }

            public void setTeacherCountNumber(int teacherCountNumber) {
                this.teacherCountNumber = teacherCountNumber;
            }

            public int getEnterSchoolYear() {
                return enterSchoolYear;
            }

            public void setEnterSchoolYear(int enterSchoolYear) {
                this.enterSchoolYear = enterSchoolYear;
            }

            public int getGroupNumber() {
                return groupNumber;
            }

            public void setGroupNumber(int groupNumber) {
                this.groupNumber = groupNumber;
            }
        }
    }
}
