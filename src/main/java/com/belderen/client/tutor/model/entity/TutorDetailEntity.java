/*
 * Holds the detail of one tutoring request as nested mutable beans: TutorDetailEntity binds
 * BaseEntity to DataEntity, which carries the exercise and request text, counters, the requesting
 * student, an optional TutorInfoEntity, and lists of tutor ids, questions and student comments.
 * Each comment in turn nests a StudentInfoEntity for its author. State lives in private fields
 * reached through get/set pairs without validation, so primitives default to 0 or false and
 * objects and lists to null until set. Whether the request has a tutor answer is read through
 * isTutor, which checks tutorInfo, so setting or clearing tutorInfo is the step that changes that
 * answer.
 */
package com.belderen.client.tutor.model.entity;

import com.belderen.client.base.BaseEntity;

import java.util.List;

/**
 * 助学详情返回结果
 */

public class TutorDetailEntity extends BaseEntity<TutorDetailEntity.DataEntity> {
    /**
     * Detail payload, static so it can be built on its own. Unlike the hot-list record it also
     * carries likeFlag, tutorInfo and the comment list, and it has no photo or video flags.
     */
    public static class DataEntity {
        private int commentNum;
        private String exerciseContent;
        /**
         * exerciseId and tutorialExerciseId are independent fields with separate setters; neither
         * is computed from the other, and both read 0 until set.
         */
        private long exerciseId;
        private boolean isTutor;
        /**
         * This likeFlag belongs to the request itself; TutorInfoEntity keeps its own likeFlag and
         * likeNum, and nothing keeps the two pairs in step, so updating one after a like leaves
         * the other as it was.
         */
        private boolean likeFlag;
        private int likeNum;
        private int reqNum;
        private String reqContent;
        private ReqStudentEntity reqStudent;
        private long reqTime;
        private int subjectCode;
        private String subjectName;
        /**
         * systemTime and reqTime are plain longs copied in by their setters; nothing here relates
         * one to the other.
         */
        private long systemTime;
        private TutorInfoEntity tutorInfo;
        private long tutorialId;
        private long tutorialExerciseId;
        /**
         * reqTutorIds holds boxed Long values, so its elements may be null, unlike the primitive
         * long ids elsewhere in this class.
         */
        private List<Long> reqTutorIds;
        private List<QuestionEntity> question;
        private List<StudentCommentInfosEntity> studentCommentInfos;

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

        public long getExerciseId() {
            return exerciseId;
        }

        public void setExerciseId(long exerciseId) {
            this.exerciseId = exerciseId;
        }

        public boolean isLikeFlag() {
            return likeFlag;
        }

        public void setLikeFlag(boolean likeFlag) {
            this.likeFlag = likeFlag;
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

        public String getReqContent() {
            return reqContent;
        }

        public void setReqContent(String reqContent) {
            this.reqContent = reqContent;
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

        public long getSystemTime() {
            return systemTime;
        }

        public void setSystemTime(long systemTime) {
            this.systemTime = systemTime;
        }

        /**
         * The result comes only from tutorInfo: it is true exactly when the last setTutorInfo call
         * passed a non-null object (after setTutorInfo(null) it returns false), and no other field
         * affects it.
         */
        public boolean isTutor() {
            return getTutorInfo() != null;
        }

        public TutorInfoEntity getTutorInfo() {
            return tutorInfo;
        }

        public void setTutorInfo(TutorInfoEntity tutorInfo) {
            this.tutorInfo = tutorInfo;
        }

        public long getTutorialId() {
            return tutorialId;
        }

        public void setTutorialId(long tutorialId) {
            this.tutorialId = tutorialId;
        }

        public long getTutorialExerciseId() {
            return tutorialExerciseId;
        }

        public void setTutorialExerciseId(long tutorialExerciseId) {
            this.tutorialExerciseId = tutorialExerciseId;
        }

        public List<Long> getReqTutorIds() {
            return reqTutorIds;
        }

        /**
         * Stores the caller's list reference as is; later changes to that list show up through
         * getReqTutorIds, and null is accepted.
         */
        public void setReqTutorIds(List<Long> reqTutorIds) {
            this.reqTutorIds = reqTutorIds;
        }

        public List<QuestionEntity> getQuestion() {
            return question;
        }

        public void setQuestion(List<QuestionEntity> question) {
            this.question = question;
        }

        public List<StudentCommentInfosEntity> getStudentCommentInfos() {
            return studentCommentInfos;
        }

        public void setStudentCommentInfos(List<StudentCommentInfosEntity> studentCommentInfos) {
            this.studentCommentInfos = studentCommentInfos;
        }

        /**
         * Answer given by the tutor; its presence is what makes isTutor true. Its fields default
         * to null strings and list, zero numbers and a false flag until set, so an object created
         * but left empty still counts as a tutor answer.
         */
        public static class TutorInfoEntity {
            private String headPortraitsKey;
            private boolean likeFlag;
            private int likeNum;
            private String tutorContent;
            private long tutorTime;
            private long systemTime;
            private long userId;
            private String userName;
            private String videoUrl;
            /**
             * Photo keys are a list of strings, null until set, while videoUrl is a single string;
             * the class enforces no link between them.
             */
            private List<String> tutorPhotoKey;

            public String getHeadPortraitsKey() {
                return headPortraitsKey;
            }

            public void setHeadPortraitsKey(String headPortraitsKey) {
                this.headPortraitsKey = headPortraitsKey;
            }

            public boolean isLikeFlag() {
                return likeFlag;
            }

            public void setLikeFlag(boolean likeFlag) {
                this.likeFlag = likeFlag;
            }

            public int getLikeNum() {
                return likeNum;
            }

            public void setLikeNum(int likeNum) {
                this.likeNum = likeNum;
            }

            public String getTutorContent() {
                return tutorContent;
            }

            public void setTutorContent(String tutorContent) {
                this.tutorContent = tutorContent;
            }

            public long getTutorTime() {
                return tutorTime;
            }

            public void setTutorTime(long tutorTime) {
                this.tutorTime = tutorTime;
            }

            public long getSystemTime() {
                return systemTime;
            }

            public void setSystemTime(long systemTime) {
                this.systemTime = systemTime;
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

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public List<String> getTutorPhotoKey() {
                return tutorPhotoKey;
            }

            public void setTutorPhotoKey(List<String> tutorPhotoKey) {
                this.tutorPhotoKey = tutorPhotoKey;
            }
        }

        /**
         * Requesting student's profile; a distinct type from the hot list's ReqStudentEntity and
         * from StudentInfoEntity below despite having the same four fields, so values must be
         * copied field by field to move between them.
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

        /**
         * One student comment on the request, with its author held in studentInfo and its own
         * systemTime kept next to commentTime.
         */
        public static class StudentCommentInfosEntity {
            private String commentContent;
            /**
             * commentPhotoKeys is null, not empty, until set, so code listing a comment's photos
             * has to treat null as none.
             */
            private List<String> commentPhotoKeys;
            private long commentTime;
            /**
             * myComment is a stored flag written only through setMyComment; nothing here computes
             * it from studentInfo's userId.
             */
            private boolean myComment;
            private long systemTime;
            private StudentInfoEntity studentInfo;

            public List<String> getCommentPhotoKeys() {
                return commentPhotoKeys;
            }

            public void setCommentPhotoKeys(List<String> commentPhotoKeys) {
                this.commentPhotoKeys = commentPhotoKeys;
            }

            public String getCommentContent() {
                return commentContent;
            }

            public void setCommentContent(String commentContent) {
                this.commentContent = commentContent;
            }

            public boolean isMyComment() {
                return myComment;
            }

            public long getCommentTime() {
                return commentTime;
            }

            public void setCommentTime(long commentTime) {
                this.commentTime = commentTime;
            }

            public long getSystemTime() {
                return systemTime;
            }

            public void setSystemTime(long systemTime) {
                this.systemTime = systemTime;
            }

            /**
             * The only writer of myComment; until it is called, isMyComment returns false.
             */
            public void setMyComment(boolean myComment) {
                this.myComment = myComment;
            }

            public StudentInfoEntity getStudentInfo() {
                return studentInfo;
            }

            public void setStudentInfo(StudentInfoEntity studentInfo) {
                this.studentInfo = studentInfo;
            }

            /**
             * Comment author's profile; same field set as ReqStudentEntity but a separate type,
             * and userId reads 0 when it was never set.
             */
            public static class StudentInfoEntity {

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
