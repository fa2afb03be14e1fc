/*
 * Data model for a paged list of exercises plus sharing text: the outer entity holds a task id,
 * share title, share content and a shareImageMD5 string, along with pageNum, pageSize, total and
 * pages around a list of ResultEntity exercises. Each exercise holds its ids, subject, type,
 * difficulty, stored and objective flags and a list of QuestionEntity items. A question can nest
 * further questions in childQuestion, and holds its content string, its options as OptionEntity
 * pairs, the student's answers and answer photos. All types are mutable beans with no logic; the
 * nested types are Serializable, so one exercise and its questions can be serialized as a unit,
 * while the outer page object cannot.
 */
package com.belderen.client.schoolwork.model.entity;

import com.belderen.client.base.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SchoolWorkExerciseEntity extends BaseEntity<SchoolWorkExerciseEntity> {
    private long taskId;

    private String shareTitle;

    private String shareContent;

    /**
     * Held as an opaque String; nothing in this class computes or checks it.
     */
    private String shareImageMD5;

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareImageMD5() {
        return shareImageMD5;
    }

    public void setShareImageMD5(String shareImageMD5) {
        this.shareImageMD5 = shareImageMD5;
    }

    /**
     * pageNum : 1
     * pageSize : 1
     * total : 10
     * pages : 10
     * result : [{"exerciseId":1019409,"exerciseIndex":1,"exerciseContent":"英语习题","subjectCode":50,"subjectName":"英语","taskQuestionSumTotal":20,"stored":true,"question":[{"questionId":1016119,"content":"<p><strong>The city has be<font class='html_fill' index='1' answer='left bye'   >_<\/font>en bye bye. </strong></p>","exerciseQuestionIndex":0,"taskQuestionIndex":1,"option":[{"option":"A","content":" right bye"},{"option":"B","content":" left bye"},{"option":"C","content":"left right"}]}]}]
     */

    private int pageNum;
    /**
     * pageNum, pageSize, total and pages are stored exactly as set. pages is not derived from
     * total and pageSize: with total 10 and pageSize 3 the page count would be 4 (10 / 3 rounded
     * up), but the field holds only whatever value is supplied.
     */
    private int pageSize;
    private int total;
    private int pages;
    /**
     * Null until set, which is a different state from an empty page, so code that iterates it must
     * check both.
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
     * One exercise on the page, with its identity, subject, type and difficulty, and the questions
     * that belong to it.
     */
    public static class ResultEntity implements Serializable {
        /**
         * exerciseId : 1019409
         * exerciseIndex : 1
         * exerciseContent : 英语习题
         * subjectCode : 50
         * subjectName : 英语
         * taskQuestionSumTotal : 20
         * stored : true
         * question : [{"questionId":1016119,"content":"<p><strong>The city has be<font class='html_fill' index='1' answer='left bye'   >_<\/font>en bye bye. <\/strong><\/p>","exerciseQuestionIndex":0,"taskQuestionIndex":1,"option":[{"option":"A","content":" right bye"},{"option":"B","content":" left bye"},{"option":"C","content":"left right"}]}]
         */
        private int difficultyDegree;
        private long exerciseId;
        private int exerciseIndex;
        private String exerciseContent;
        private int subjectCode;
        private String subjectName;
        private int taskQuestionSumTotal;
        /**
         * The accessors are isStored and setStored; the flag defaults to false.
         */
        private boolean stored;
        /**
         * exerciseTypeCode and exerciseTypeName are set independently, and nothing keeps them
         * matched.
         */
        private int exerciseTypeCode;
        private String exerciseTypeName;
        /**
         * setQuestion keeps the caller's list rather than a copy, and because the field is typed
         * as List, serializing this object needs a serializable list implementation there.
         */
        private List<QuestionEntity> question;
        /**
         * Exercise-level flag; each QuestionEntity has its own questionIsObjective, and the two
         * levels are never synced.
         */
        private boolean isObjective;

        public int getDifficultyDegree() {
            return difficultyDegree;
        }

        public void setDifficultyDegree(int difficultyDegree) {
            this.difficultyDegree = difficultyDegree;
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

        public void setSubjectCode(int subjectCode) {
            this.subjectCode = subjectCode;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public void setQuestion(List<QuestionEntity> question) {
            this.question = question;
        }

        /**
         * Bean-style tools read this pair as a property named objective, not isObjective.
         */
        public boolean isObjective() {
            return isObjective;
        }

        public void setObjective(boolean objective) {
            isObjective = objective;
        }


        /**
         * Set separately from the question list's size; this total is not computed from question.
         */
        public void setTaskQuestionSumTotal(int taskQuestionSumTotal) {
            this.taskQuestionSumTotal = taskQuestionSumTotal;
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

        /**
         * Returns the live list, so changes through it affect the exercise; it is null until
         * setQuestion is called.
         */
        public List<QuestionEntity> getQuestion() {
            return question;
        }

        /**
         * A question whose childQuestion list uses this same type, so questions form a tree: a
         * parent with 3 children holds a list of 3 QuestionEntity, each of which may hold its own
         * list, and code that visits every question has to walk down through each level.
         */
        public static class QuestionEntity implements Serializable {
            /**
             * questionId : 1016119
             * questionTypeCode int	题型code
             * questionTypeName	string	题型名称
             * content : <p><strong>The city has be<font class='html_fill' index='1' answer='left bye'   >_<\/font>en bye bye. <\/strong><\/p>
             * exerciseQuestionIndex : 0
             * taskQuestionIndex : 1
             * option : [{"option":"A","content":" right bye"},{"option":"B","content":" left bye"},{"option":"C","content":"left right"}]
             */

            private long questionId;
            /**
             * Set independently of studentAnswer and option; nothing here checks it against either
             * list.
             */
            private int answerNum;
            /**
             * questionTypeCode and questionTypeName are stored independently, so one can change
             * without the other.
             */
            private int questionTypeCode;
            private String questionTypeName;
            /**
             * Raw string; markup such as the fill-in tags shown in the sample is kept as is and
             * not parsed here.
             */
            private String content;
            /**
             * exerciseQuestionIndex and taskQuestionIndex are separate ints with no checks linking
             * them or limiting their range.
             */
            private int exerciseQuestionIndex;
            private int taskQuestionIndex;
            /**
             * Typed as List like childQuestion, while studentAnswer and answerPhoto use ArrayList;
             * it stays null until setOption is called.
             */
            private List<OptionEntity> option;
            /**
             * 子题
             */
            private List<QuestionEntity> childQuestion;
            /**
             * 题目是否是客观题
             */
            private boolean questionIsObjective;
            /**
             * 学生答案
             */
            private ArrayList<String> studentAnswer;

            /**
             * Typed as the concrete ArrayList, so the setter accepts only ArrayList values and the
             * stored list always serializes along with the question.
             */
            private ArrayList<String> answerPhoto;

            /**
             * Returns the live list, which is null for a question whose children were never set,
             * so recursive walks must stop on null as well as on empty.
             */
            public List<QuestionEntity> getChildQuestion() {
                return childQuestion;
            }

            public void setChildQuestion(List<QuestionEntity> childQuestion) {
                this.childQuestion = childQuestion;
            }

            public void setAnswerPhoto(ArrayList<String> answerPhoto) {
                this.answerPhoto = answerPhoto;
            }

            public ArrayList<String> getAnswerPhoto() {
                return answerPhoto;
            }

            /**
             * Returns the stored ArrayList itself; appending to it changes this question's answers
             * directly.
             */
            public ArrayList<String> getStudentAnswer() {
                return studentAnswer;
            }

            public void setStudentAnswer(ArrayList<String> studentAnswer) {
                this.studentAnswer = studentAnswer;
            }

            public boolean isQuestionIsObjective() {
                return questionIsObjective;
            }

            public void setQuestionIsObjective(boolean questionIsObjective) {
                this.questionIsObjective = questionIsObjective;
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

            /**
             * Reads 0 until setAnswerNum is called.
             */
            public int getAnswerNum() {
                return answerNum;
            }

            public void setAnswerNum(int answerNum) {
                this.answerNum = answerNum;
            }

            /**
             * Returns the stored options in their stored order; nothing here sorts them by label.
             */
            public List<OptionEntity> getOption() {
                return option;
            }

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

            /**
             * One choice: option holds the label and content the choice text, for example label A
             * with content " right bye" in the sample; the leading space stays because nothing
             * here trims it.
             */
            public static class OptionEntity implements Serializable {
                /**
                 * option : A
                 * content :  right bye
                 */

                private String option;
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

                /**
                 * Returned exactly as stored, including any leading or trailing spaces.
                 */
                public String getContent() {
                    return content;
                }
            }
        }
    }
}
