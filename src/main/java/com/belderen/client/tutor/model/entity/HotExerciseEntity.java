/*
 * Holds a hot-exercise listing as a tree of plain mutable beans: HotExerciseEntity binds
 * BaseEntity to DataEntity, DataEntity carries a list of TutorialExerciseInfoEntity records, and
 * each record nests one ReqStudentEntity and a list of QuestionEntity. Every member is a private
 * field behind a get/set pair with no validation, so values stay at Java defaults (0, false, null)
 * until a setter runs. Lists and nested objects are stored and returned by reference, so a caller
 * that changes a list it passed in or got back changes the entity's own state.
 */
package com.belderen.client.tutor.model.entity;

import com.belderen.client.base.BaseEntity;

import java.util.List;

public class HotExerciseEntity extends BaseEntity<HotExerciseEntity.DataEntity> {

    /**
     * Payload type for the outer class; its only content is the exercise list, which is null
     * rather than empty until setTutorialExerciseInfo is called, so readers must check for null
     * before iterating.
     */
    public static class DataEntity {
        private List<TutorialExerciseInfoEntity> tutorialExerciseInfo;

        public List<TutorialExerciseInfoEntity> getTutorialExerciseInfo() {
            return tutorialExerciseInfo;
        }

        /**
         * Keeps the caller's list object itself, not a copy; null is accepted and leaves the
         * entity with no list.
         */
        public void setTutorialExerciseInfo(List<TutorialExerciseInfoEntity> tutorialExerciseInfo) {
            this.tutorialExerciseInfo = tutorialExerciseInfo;
        }

        /**
         * One entry in the hot list, combining the exercise text, the request text and the
         * requesting student with counters; it is static, so it can be created without a
         * DataEntity instance.
         */
        public static class TutorialExerciseInfoEntity {

            /**
             * The photo and video flags are independent booleans that default to false, and
             * nothing in this class ties them to any other field.
             */
            private boolean havePhoto;
            private boolean haveVideo;
            /**
             * The counters are ints starting at 0, and the setters accept any value, including
             * negatives.
             */
            private int commentNum;
            private String exerciseContent;
            private String reqContent;
            /**
             * Identifiers and both time values are longs defaulting to 0, so an id that was never
             * set cannot be told apart from a real id of 0 by this class alone.
             */
            private long tutorialId;
            private long exerciseId;
            private ReqStudentEntity reqStudent;
            private long reqTime;
            private long systemTime;
            private int likeNum;
            private int reqNum;
            private int subjectCode;
            private String subjectName;

            public boolean isHavePhoto() {
                return havePhoto;
            }

            public void setHavePhoto(boolean havePhoto) {
                this.havePhoto = havePhoto;
            }

            public boolean isHaveVideo() {
                return haveVideo;
            }

            public void setHaveVideo(boolean haveVideo) {
                this.haveVideo = haveVideo;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public void setCommentNum(int commentNum) {
                this.commentNum = commentNum;
            }

            public String getExerciseContent() {
                return exerciseContent;
            }

            public void setExerciseContent(String exerciseContent) {
                this.exerciseContent = exerciseContent;
            }

            public String getReqContent() {
                return reqContent;
            }

            public void setReqContent(String reqContent) {
                this.reqContent = reqContent;
            }

            public long getTutorialId() {
                return tutorialId;
            }

            public void setTutorialId(long tutorialId) {
                this.tutorialId = tutorialId;
            }

            public long getExerciseId() {
                return exerciseId;
            }

            public void setExerciseId(long exerciseId) {
                this.exerciseId = exerciseId;
            }

            public ReqStudentEntity getReqStudent() {
                return reqStudent;
            }

            public void setReqStudent(ReqStudentEntity reqStudent) {
                this.reqStudent = reqStudent;
            }

            public long getReqTime() {
                return reqTime;
            }

            public void setReqTime(long reqTime) {
                this.reqTime = reqTime;
            }

            public long getSystemTime() {
                return systemTime;
            }

            public void setSystemTime(long systemTime) {
                this.systemTime = systemTime;
            }

            public int getLikeNum() {
                return likeNum;
            }

            public void setLikeNum(int likeNum) {
                this.likeNum = likeNum;
            }

            public int getReqNum() {
                return reqNum;
            }

            public void setReqNum(int reqNum) {
                this.reqNum = reqNum;
            }

            public int getSubjectCode() {
                return subjectCode;
            }

            public void setSubjectCode(int subjectCode) {
                this.subjectCode = subjectCode;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }

            /**
             * Declared after the accessors above but part of the same record; like the exercise
             * list it is null until set and is stored by reference.
             */
            private List<QuestionEntity> question;

            public List<QuestionEntity> getQuestion() {
                return question;
            }

            public void setQuestion(List<QuestionEntity> question) {
                this.question = question;
            }

            /**
             * Requesting student's profile. This type is separate from the identically shaped
             * ReqStudentEntity in TutorDetailEntity, so an instance of one cannot be passed where
             * the other is expected, and edits to one leave the other untouched.
             */
            public static class ReqStudentEntity {
                private String grade;
                private String headPortraitsKey;
                private long userId;
                private String userName;

                public String getGrade() {
                    return grade;
                }

                public void setGrade(String grade) {
                    this.grade = grade;
                }

                public String getHeadPortraitsKey() {
                    return headPortraitsKey;
                }

                public void setHeadPortraitsKey(String headPortraitsKey) {
                    this.headPortraitsKey = headPortraitsKey;
                }

                public long getUserId() {
                    return userId;
                }

                public void setUserId(long userId) {
                    this.userId = userId;
                }

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }
            }
        }
    }
}
