/*
 * Holds a user's class groups: one admin group and two lists, new teaching groups and private
 * groups. All three use the same GroupInfo shape, which has school id and name, group id and name,
 * adminGroupNo, teacher and student counts and a group type. Getters and setters only, so any
 * entry may be null or zero if never set.
 */
package com.belderen.client.mine.model.entity;

import com.belderen.client.base.BaseEntity;

import java.util.List;

public class MyClassListEntity extends BaseEntity<MyClassListEntity> {

    // 群组信息.
    public static class GroupInfo {

        // 学校id.
        private long schoolId;

        // 学校名称.
        private String schoolName;

        // 群号.
        private long groupId;

        // 群名称.
        private String groupName;

        /**
         * Stored and returned as given; nothing here ties it to the adminGroup field of the outer
         * class.
         */
        private int adminGroupNo;

        // 讲师数量.
        private int groupTeacherCount;

        // 学生数量.
        private int groupStudentCount;

        /**
         * 群类型
         */
        private int groupType;

        public long getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(long schoolId) {
            this.schoolId = schoolId;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public long getGroupId() {
            return groupId;
        }

        public void setGroupId(long groupId) {
            this.groupId = groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public int getAdminGroupNo() {
            return adminGroupNo;
        }

        public void setAdminGroupNo(int adminGroupNo) {
            this.adminGroupNo = adminGroupNo;
        }

        public int getGroupTeacherCount() {
            return groupTeacherCount;
        }

        public void setGroupTeacherCount(int groupTeacherCount) {
            this.groupTeacherCount = groupTeacherCount;
        }

        public int getGroupStudentCount() {
            return groupStudentCount;
        }

        public void setGroupStudentCount(int groupStudentCount) {
            this.groupStudentCount = groupStudentCount;
        }

        public int getGroupType() {
            return groupType;
        }

        public void setGroupType(int groupType) {
            this.groupType = groupType;
        }
    }

    /**
     * A single group rather than a list, null until setAdminGroup is called.
     */
    private GroupInfo adminGroup;

    /**
     * Returned by reference and null until set; an empty list and a missing list are different
     * cases for callers.
     */
    private List<GroupInfo> newTeachGroupList;

    /**
     * Same shape and null handling as newTeachGroupList.
     */
    private List<GroupInfo> privateGroupList;

    public GroupInfo getAdminGroup() {
        return adminGroup;
    }

    public void setAdminGroup(GroupInfo adminGroup) {
        this.adminGroup = adminGroup;
    }

    public List<GroupInfo> getNewTeachGroupList() {
        return newTeachGroupList;
    }

    public void setNewTeachGroupList(List<GroupInfo> newTeachGroupList) {
        this.newTeachGroupList = newTeachGroupList;
    }

    public List<GroupInfo> getPrivateGroupList() {
        return privateGroupList;
    }

    public void setPrivateGroupList(List<GroupInfo> privateGroupList) {
        this.privateGroupList = privateGroupList;
    }
}
