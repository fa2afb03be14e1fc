/*
 * Models a paged response of exercise analyses. The top object holds paging numbers and a result
 * list. Each result describes one exercise with its subject, source, teacher and tutoring fields
 * and a list of questions. Each question carries content, options, right and student answers,
 * knowledge points, notes and nested child questions of the same type. All members are plain
 * fields whose setters and getters store and return values unchanged, so lists are shared by
 * reference and any field never set stays at null, 0 or false. The nested types implement
 * Serializable but the outer page wrapper does not, so one result can be serialized without its
 * page.
 */
package com.belderen.client.analysis.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 习题解析信息-习题相关的实体类
 */

public class AnalysisExerciseEntity{

    /**
     * pageNum : 0
     * pageSize : 0
     * total : 0
     * pages : 0
     * result : [{"exerciseId":0,"exerciseIndex":0,"exerciseContent":"string","taskQuestionSumTotal":0,"subjectCode":0,"subjectName":"string","source":"string","question":[{"questionTypeCode":0,"questionTypeName":"string","defindIndex":"string","childQuestion":[],"questionId":0,"content":"string","taskQuestionIndex":0,"exerciseQuestionIndex":0,"questionIsObjective":true,"explain":"string","rightAnswer":["string"],"studentAnswer":["string"],"knowledge":["string"],"knowledgeIds":[0],"option":[{"option":"string","content":"string"}]}],"hasTeacher":true,"teacherId":0,"tutorialId":0,"reqTutorialId":0,"tutorialflag":0,"teacherName":"string","teacherPhotoKey":"string"}]
     */

    private int pageNum;
    /**
     * The paging values are independent ints; none is computed from the others or from the size of
     * result, so getTotal() can differ from result.size().
     */
    private int pageSize;
    private int total;
    private int pages;
    /**
     * Null until setResult is called, so callers should handle both null and an empty list.
     */
    private List<ResultEntity> result;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    /**
     * Serializable, so one exercise with its questions and options can be written out on its own;
     * this works only if the stored List objects are themselves serializable, as
     * java.util.ArrayList is.
     */
    public static class ResultEntity implements Serializable {
        /**
         * exerciseId : 0
         * exerciseIndex : 0
         * exerciseContent : string
         * taskQuestionSumTotal : 0
         * subjectCode : 0
         * subjectName : string
         * source : string
         * question : [{"questionTypeCode":0,"questionTypeName":"string","defindIndex":"string","childQuestion":[],"questionId":0,"content":"string","taskQuestionIndex":0,"exerciseQuestionIndex":0,"questionIsObjective":true,"explain":"string","rightAnswer":["string"],"studentAnswer":["string"],"knowledge":["string"],"knowledgeIds":[0],"option":[{"option":"string","content":"string"}]}]
         * hasTeacher : true
         * teacherId : 0
         * tutorialId : 0
         * reqTutorialId : 0
         * tutorialflag : 0
         * teacherName : string
         * teacherPhotoKey : string
         */

        private long exerciseId;
        /**
         * An int position, separate from exerciseId (a long); the two are set independently.
         */
        private int exerciseIndex;
        private String exerciseContent;
        /**
         * The count is kept as given and is not derived from the question list, whose size may
         * differ.
         */
        private int taskQuestionSumTotal;
        private int subjectCode;
        private String subjectName;
        private String source;
        /**
         * Defaults to false; teacherId, teacherName and teacherPhotoKey are stored independently
         * of it, so they may hold values while this flag is false.
         */
        private boolean hasTeacher;
        private long teacherId;
        /**
         * tutorialId and reqTutorialId are separate longs, both 0 until set; no accessor here
         * derives one from the other.
         */
        private long tutorialId;
        private long reqTutorialId;
        /**
         * A flag stored as a raw int, with no constants defined for it in this class.
         */
        private int tutorialflag;
        private String teacherName;
        /**
         * A key string rather than image data; the class never resolves it.
         */
        private String teacherPhotoKey;
        /**
         * Top-level questions of this exercise; each may hold its own childQuestion list, so
         * visiting every question needs recursion.
         */
        private List<QuestionEntity> question;
        /**
         * These fields have accessors like the documented ones but do not appear in the sample
         * above; they stay at 0, null or false unless set.
         */
        private int exerciseTypeCode;
        private String exerciseTypeName;
        private String defindIndex;
        /**
         * difficultyDegree and doCount are plain ints with no scale or bounds defined in this
         * class.
         */
        private int difficultyDegree;
        private int doCount;
        /**
         * Defaults to false for a new result; only setStored changes it.
         */
        private boolean stored;

        public int getDifficultyDegree() {
            return difficultyDegree;
        }

        public void setDifficultyDegree(int difficultyDegree) {
            this.difficultyDegree = difficultyDegree;
        }

        public int getDoCount() {
            return doCount;
        }

        public void setDoCount(int doCount) {
            this.doCount = doCount;
        }

        public int getExerciseTypeCode() {
            return exerciseTypeCode;
        }

        public void setExerciseTypeCode(int exerciseTypeCode) {
            this.exerciseTypeCode = exerciseTypeCode;
        }

        public String getExerciseTypeName() {
            return exerciseTypeName;
        }

        public void setExerciseTypeName(String exerciseTypeName) {
            this.exerciseTypeName = exerciseTypeName;
        }

        public String getDefindIndex() {
            return defindIndex;
        }

        public void setDefindIndex(String defindIndex) {
            this.defindIndex = defindIndex;
        }

        public boolean isStored() {
            return stored;
        }

        public void setStored(boolean stored) {
            this.stored = stored;
        }

        public void setExerciseId(long exerciseId) {
            this.exerciseId = exerciseId;
        }

        public void setExerciseIndex(int exerciseIndex) {
            this.exerciseIndex = exerciseIndex;
        }

        public void setExerciseContent(String exerciseContent) {
            this.exerciseContent = exerciseContent;
        }

        public void setTaskQuestionSumTotal(int taskQuestionSumTotal) {
            this.taskQuestionSumTotal = taskQuestionSumTotal;
        }

        public void setSubjectCode(int subjectCode) {
            this.subjectCode = subjectCode;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setQuestion(List<QuestionEntity> question) {
            this.question = question;
        }

        public boolean isHasTeacher() {
            return hasTeacher;
        }

        public void setHasTeacher(boolean hasTeacher) {
            this.hasTeacher = hasTeacher;
        }

        public long getTutorialId() {
            return tutorialId;
        }

        public void setTutorialId(long tutorialId) {
            this.tutorialId = tutorialId;
        }

        public long getReqTutorialId() {
            return reqTutorialId;
        }

        public void setReqTutorialId(long reqTutorialId) {
            this.reqTutorialId = reqTutorialId;
        }

        public int getTutorialflag() {
            return tutorialflag;
        }

        public void setTutorialflag(int tutorialflag) {
            this.tutorialflag = tutorialflag;
        }

        public long getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(long teacherId) {
            this.teacherId = teacherId;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getTeacherPhotoKey() {
            return teacherPhotoKey;
        }

        public void setTeacherPhotoKey(String teacherPhotoKey) {
            this.teacherPhotoKey = teacherPhotoKey;
        }

        public long getExerciseId() {
            return exerciseId;
        }

        public int getExerciseIndex() {
            return exerciseIndex;
        }

        public String getExerciseContent() {
            return exerciseContent;
        }

        public int getTaskQuestionSumTotal() {
            return taskQuestionSumTotal;
        }

        public int getSubjectCode() {
            return subjectCode;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public String getSource() {
            return source;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it are seen by every other
         * holder of this result.
         */
        public List<QuestionEntity> getQuestion() {
            return question;
        }

        /**
         * One question, possibly a sub-question: childQuestion holds further QuestionEntity
         * objects, forming a tree of any depth that ends where childQuestion is null or empty.
         */
        public static class QuestionEntity implements Serializable {
            /**
             * questionTypeCode : 0
             * questionTypeName : string
             * defindIndex : string
             * childQuestion : []
             * questionId : 0
             * content : string
             * taskQuestionIndex : 0
             * exerciseQuestionIndex : 0
             * questionIsObjective : true
             * explain : string
             * rightAnswer : ["string"]
             * studentAnswer : ["string"]
             * knowledge : ["string"]
             * knowledgeIds : [0]
             * option : [{"option":"string","content":"string"}]
             */

            private int questionTypeCode;
            /**
             * The type code and its name are stored separately and may disagree; nothing here maps
             * one to the other.
             */
            private String questionTypeName;
            /**
             * A text label rather than a number, stored and returned unchanged.
             */
            private String defindIndex;
            private long questionId;
            private String content;
            /**
             * Two separate int positions, each set on its own; nothing checks that they agree or
             * stay in any range.
             */
            private int taskQuestionIndex;
            private int exerciseQuestionIndex;
            /**
             * Its getter is isQuestionIsObjective, because the "is" prefix is added to the field
             * name.
             */
            private boolean questionIsObjective;
            private String explain;
            /**
             * rightAnswer and studentAnswer are lists of strings, so a question can hold several
             * expected or given answers; this class does not compare them.
             */
            private List<String> rightAnswer;
            private List<String> studentAnswer;
            /**
             * Not in the sample above; it sits beside studentAnswer with no rule linking their
             * lengths or order.
             */
            private List<String> studentAnswerName;
            /**
             * Knowledge names and their ids are separate lists; nothing keeps them the same length
             * or aligned by index.
             */
            private List<String> knowledge;
            private List<Integer> knowledgeIds;
            /**
             * Choices for the question, each pairing a label with its content; null when never
             * set.
             */
            private List<OptionEntity> option;
            /**
             * A reference to this same type, so serializing a question also writes its whole child
             * tree.
             */
            private List<QuestionEntity> childQuestion;
            /**
             * These note, photo, pitfall and rate fields are absent from the sample; they default
             * to 0 or null.
             */
            private int answerNum;
            private String noteContent;
            private List<String> notePhotoKeys;
            private List<String> answerPhoto;
            private String pitfalls;
            /**
             * Stored as a String, not a number, so its formatting is kept exactly as supplied.
             */
            private String losingRate;

            public int getQuestionTypeCode() {
                return questionTypeCode;
            }

            public void setQuestionTypeCode(int questionTypeCode) {
                this.questionTypeCode = questionTypeCode;
            }

            public String getQuestionTypeName() {
                return questionTypeName;
            }

            public void setQuestionTypeName(String questionTypeName) {
                this.questionTypeName = questionTypeName;
            }

            public String getDefindIndex() {
                return defindIndex;
            }

            public void setDefindIndex(String defindIndex) {
                this.defindIndex = defindIndex;
            }

            /**
             * Returns the stored child list, which is null when no children were set.
             */
            public List<QuestionEntity> getChildQuestion() {
                return childQuestion;
            }

            public void setChildQuestion(List<QuestionEntity> childQuestion) {
                this.childQuestion = childQuestion;
            }

            public String getPitfalls() {
                return pitfalls;
            }

            public void setPitfalls(String pitfalls) {
                this.pitfalls = pitfalls;
            }

            public String getLosingRate() {
                return losingRate;
            }

            public void setLosingRate(String losingRate) {
                this.losingRate = losingRate;
            }

            public List<String> getAnswerPhoto() {
                return answerPhoto;
            }

            public void setAnswerPhoto(List<String> answerPhoto) {
                this.answerPhoto = answerPhoto;
            }

            public int getAnswerNum() {
                return answerNum;
            }

            public void setAnswerNum(int answerNum) {
                this.answerNum = answerNum;
            }

            public String getNoteContent() {
                return noteContent;
            }

            public void setNoteContent(String noteContent) {
                this.noteContent = noteContent;
            }

            public List<String> getNotePhotoKeys() {
                return notePhotoKeys;
            }

            public void setNotePhotoKeys(List<String> notePhotoKeys) {
                this.notePhotoKeys = notePhotoKeys;
            }

            public void setQuestionId(long questionId) {
                this.questionId = questionId;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setTaskQuestionIndex(int taskQuestionIndex) {
                this.taskQuestionIndex = taskQuestionIndex;
            }

            public void setExerciseQuestionIndex(int exerciseQuestionIndex) {
                this.exerciseQuestionIndex = exerciseQuestionIndex;
            }

            public void setQuestionIsObjective(boolean questionIsObjective) {
                this.questionIsObjective = questionIsObjective;
            }

            public void setExplain(String explain) {
                this.explain = explain;
            }

            public void setRightAnswer(List<String> rightAnswer) {
                this.rightAnswer = rightAnswer;
            }

            public void setStudentAnswer(List<String> studentAnswer) {
                this.studentAnswer = studentAnswer;
            }
            public List<String> getStudentAnswerName() {
                return studentAnswerName;
            }

            public void setStudentAnswerName(List<String> studentAnswerName) {
                this.studentAnswerName = studentAnswerName;
            }
            public void setKnowledge(List<String> knowledge) {
                this.knowledge = knowledge;
            }

            public void setKnowledgeIds(List<Integer> knowledgeIds) {
                this.knowledgeIds = knowledgeIds;
            }

            public void setOption(List<OptionEntity> option) {
                this.option = option;
            }

            public long getQuestionId() {
                return questionId;
            }

            public String getContent() {
                return content;
            }

            public int getTaskQuestionIndex() {
                return taskQuestionIndex;
            }

            public int getExerciseQuestionIndex() {
                return exerciseQuestionIndex;
            }

            public boolean isQuestionIsObjective() {
                return questionIsObjective;
            }

            public String getExplain() {
                return explain;
            }

            public List<String> getRightAnswer() {
                return rightAnswer;
            }

            public List<String> getStudentAnswer() {
                return studentAnswer;
            }

            public List<String> getKnowledge() {
                return knowledge;
            }

            public List<Integer> getKnowledgeIds() {
                return knowledgeIds;
            }

            public List<OptionEntity> getOption() {
                return option;
            }

            /**
             * One answer choice; both values are Strings stored as given.
             */
            public static class OptionEntity implements Serializable{
                /**
                 * option : string
                 * content : string
                 */

                private String option;
                /**
                 * Paired with option in the same object; if content was never set, getContent
                 * returns null.
                 */
                private String content;

                public void setOption(String option) {
                    this.option = option;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getOption() {
                    return option;
                }

                public String getContent() {
                    return content;
                }
            }
        }
    }
}
