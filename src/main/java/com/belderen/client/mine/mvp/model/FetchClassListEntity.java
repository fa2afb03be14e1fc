/*
 * Describes a BaseEntity whose payload pairs one grade string with a list of ClassInfoListEntity
 * entries, each holding two int values, groupId and groupNumber. All members are plain setters and
 * getters with no checks.
 */
package com.belderen.client.mine.mvp.model;

import com.belderen.client.base.BaseEntity;

import java.util.List;

public class FetchClassListEntity extends BaseEntity<FetchClassListEntity.DataEntity> {

    public static class DataEntity {
        private String grade;
        /**
         * classInfoList stays null, not empty, until it is set.
         */
        private List<ClassInfoListEntity> classInfoList;

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public void setClassInfoList(List<ClassInfoListEntity> classInfoList) {
            this.classInfoList = classInfoList;
        }

        public String getGrade() {
            return grade;
        }

        public List<ClassInfoListEntity> getClassInfoList() {
            return classInfoList;
        }

        public static class ClassInfoListEntity {
            /**
             * Both ints default to 0 when never set, so 0 cannot be told apart from a missing
             * value.
             */
            private int groupId;
            private int groupNumber;

            public void setGroupId(int groupId) {
                this.groupId = groupId;
            }

            public void setGroupNumber(int groupNumber) {
                this.groupNumber = groupNumber;
            }

            public int getGroupId() {
                return groupId;
            }

            public int getGroupNumber() {
                return groupNumber;
            }
        }
    }
}
