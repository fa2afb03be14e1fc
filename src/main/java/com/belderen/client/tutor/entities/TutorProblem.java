package com.belderen.client.tutor.entities;

import com.belderen.client.base.BaseEntity;

import java.util.List;

/**
 * One page of tutor entries. pageNum, pageSize and total are copied as given, and nothing here
 * checks that result holds at most pageSize items.
 */
public class TutorProblem extends BaseEntity<TutorProblem> {
    private int pageNum;
    private int pageSize;
    private int total;
    /**
     * Null until setResult is called. The setter stores the caller's list reference rather than a
     * copy, so later changes to that list show up here.
     */
    private List<TutorInfo> result;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<TutorInfo> getResult() {
        return result;
    }

    public void setResult(List<TutorInfo> result) {
        this.result = result;
    }

    /**
     * One tutor entry within a page. Every field defaults to 0 or null until its setter is called.
     */
    public static class TutorInfo {
        private long tutorialexerciseid;
        private int subjectid;
        private String subjectname;
        /**
         * Held as a long. No unit or format is applied in this class.
         */
        private long requestdate;
        private long exerciseid;
        private String exercisecontent;
        private String teachername;
        /**
         * optionlist and studentlist can be null when absent. Check them before iterating.
         */
        private List<TutorProblemOption> optionlist;
        private List<TutorStudentInfo> studentlist;
        /**
         * Stored as an int, not a boolean. This class gives no meaning to its values.
         */
        private int isread;
        private int checkpersoncount;
        private int requestpersoncount;
        /**
         * Kept as a String, so nothing here parses or range-checks it as a number.
         */
        private String votepercent;
        private long teacherid;
        private String teacherheadimg;

        public long getTutorialexerciseid() {
            return tutorialexerciseid;
        }

        public void setTutorialexerciseid(long tutorialexerciseid) {
            this.tutorialexerciseid = tutorialexerciseid;
        }

        public int getSubjectid() {
            return subjectid;
        }

        public void setSubjectid(int subjectid) {
            this.subjectid = subjectid;
        }

        public String getSubjectname() {
            return subjectname;
        }

        public void setSubjectname(String subjectname) {
            this.subjectname = subjectname;
        }

        public long getRequestdate() {
            return requestdate;
        }

        public void setRequestdate(long requestdate) {
            this.requestdate = requestdate;
        }

        public long getExerciseid() {
            return exerciseid;
        }

        public void setExerciseid(long exerciseid) {
            this.exerciseid = exerciseid;
        }

        public String getExercisecontent() {
            return exercisecontent;
        }

        public void setExercisecontent(String exercisecontent) {
            this.exercisecontent = exercisecontent;
        }

        public List<TutorProblemOption> getOptionlist() {
            return optionlist;
        }

        public void setOptionlist(List<TutorProblemOption> optionlist) {
            this.optionlist = optionlist;
        }

        public List<TutorStudentInfo> getStudentlist() {
            return studentlist;
        }

        public void setStudentlist(List<TutorStudentInfo> studentlist) {
            this.studentlist = studentlist;
        }

        public int getIsread() {
            return isread;
        }

        public void setIsread(int isread) {
            this.isread = isread;
        }

        public int getCheckpersoncount() {
            return checkpersoncount;
        }

        public void setCheckpersoncount(int checkpersoncount) {
            this.checkpersoncount = checkpersoncount;
        }

        public int getRequestpersoncount() {
            return requestpersoncount;
        }

        public void setRequestpersoncount(int requestpersoncount) {
            this.requestpersoncount = requestpersoncount;
        }

        /**
         * This setter sits apart from its getter, getVotepercent, further down.
         */
        public void setVotepercent(String votepercent) {
            this.votepercent = votepercent;
        }

        public String getTeachername() {
            return teachername;
        }

        public void setTeachername(String teachername) {
            this.teachername = teachername;
        }

        public String getVotepercent() {
            return votepercent;
        }

        public long getTeacherid() {
            return teacherid;
        }

        public void setTeacherid(long teacherid) {
            this.teacherid = teacherid;
        }

        public String getTeacherheadimg() {
            return teacherheadimg;
        }

        public void setTeacherheadimg(String teacherheadimg) {
            this.teacherheadimg = teacherheadimg;
        }
    }
}
