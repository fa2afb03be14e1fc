/*
 * Models the login response: an envelope whose data holds the session token and the student's
 * profile. StudentInfoEntity carries school, class, grade, contact, name and major details, three
 * status flags and a list of per-subject materials. No class here has setters or constructors
 * taking values, so every field is filled in from outside this code and is read only through
 * getters.
 */
package com.belderen.client.login.mvp.model;

import com.belderen.client.base.BaseEntity;

import java.util.List;

/**
 * 登录返回：token 与学生信息
 */
public class UserInfoEntity extends BaseEntity<UserInfoEntity.DataEntity> {

    /**
     * Token and student profile; either stays null if it was never filled in, and nothing here
     * checks for that.
     */
    public static class DataEntity {

        private String token;
        private StudentInfoEntity studentInfo;

        public String getToken() {
            return token;
        }

        public StudentInfoEntity getStudentInfo() {
            return studentInfo;
        }

        public static class StudentInfoEntity {

            /**
             * Numeric ids and codes default to 0, booleans to false and strings to null when left
             * unset.
             */
            private int userId;
            private int schoolId;
            private String schoolName;
            private int classId;
            private int classNumber;
            private int enterSchoolYear;
            private int gradeCode;
            private String gradeShortName;
            private String gradeName;
            private String phoneNumber;
            private String accountNumber;
            private String nickName;
            private String headImgKey;
            private String realName;
            private int majorCode;
            private String majorName;
            /**
             * The field keeps its "is" prefix, which is why its getter below is named isIsActive.
             */
            private boolean isActive;
            private boolean joinedClass;
            private boolean completedInfo;
            /**
             * One MaterialsEntity per subject; null when unset.
             */
            private List<MaterialsEntity> materials;

            public int getUserId() {
                return userId;
            }

            public int getSchoolId() {
                return schoolId;
            }

            public String getSchoolName() {
                return schoolName;
            }

            public int getClassId() {
                return classId;
            }

            public int getClassNumber() {
                return classNumber;
            }

            public int getEnterSchoolYear() {
                return enterSchoolYear;
            }

            public int getGradeCode() {
                return gradeCode;
            }

            public String getGradeShortName() {
                return gradeShortName;
            }

            public String getGradeName() {
                return gradeName;
            }

            public String getPhoneNumber() {
                return phoneNumber;
            }

            public String getAccountNumber() {
                return accountNumber;
            }

            public String getNickName() {
                return nickName;
            }

            public String getHeadImgKey() {
                return headImgKey;
            }

            public String getRealName() {
                return realName;
            }

            public int getMajorCode() {
                return majorCode;
            }

            public String getMajorName() {
                return majorName;
            }

            /**
             * Getter for isActive; the doubled prefix follows from the field name.
             */
            public boolean isIsActive() {
                return isActive;
            }

            public boolean isJoinedClass() {
                return joinedClass;
            }

            public boolean isCompletedInfo() {
                return completedInfo;
            }

            /**
             * Returns the stored list itself, not a copy, so changes made by the caller show up in
             * this object.
             */
            public List<MaterialsEntity> getMaterials() {
                return materials;
            }

            /**
             * 各科教材
             */
            public static class MaterialsEntity {

                /**
                 * Subject code with its display name and the material's name; unlike
                 * PracticeMaterialEntity there is no material id.
                 */
                private int subjectCode;
                private String subjectName;
                private String materialName;

                public int getSubjectCode() {
                    return subjectCode;
                }

                public String getSubjectName() {
                    return subjectName;
                }

                public String getMaterialName() {
                    return materialName;
                }
            }

            /**
             * 各科练习使用的教材
             */
            public static class PracticeMaterialEntity {

                private int subjectCode;
                private String subjectName;
                /**
                 * A long, while userId, schoolId and classId above are ints.
                 */
                private long materialId;
                private String materialName;

                public int getSubjectCode() {
                    return subjectCode;
                }

                public String getSubjectName() {
                    return subjectName;
                }

                public long getMaterialId() {
                    return materialId;
                }

                public String getMaterialName() {
                    return materialName;
                }
            }
        }
    }
}
