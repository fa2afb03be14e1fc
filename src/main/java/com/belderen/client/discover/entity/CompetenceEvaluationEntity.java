/*
 * Holds three averages, for the student, the grade and the group, each as its own nested bean with
 * the same fields: a type of unconstrained Object and three lists of integers named diffCapacity,
 * cognCapacity and knowCapacity. The classes carry no logic. Every member is a plain getter or
 * setter that stores or returns the reference it is given, so a caller that changes a returned
 * list changes the one held here. Fields stay null until set, so readers must check each bean and
 * each list before use.
 */
package com.belderen.client.discover.entity;

import java.util.List;

public class CompetenceEvaluationEntity {

    /**
     * Each of the three beans is a separate type even though their fields match, so one cannot be
     * assigned to another, and code that handles them alike must repeat itself for each.
     */
    private StudentAverageBean studentAverage;
    private GradeAverageBean gradeAverage;
    private GroupAverageBean groupAverage;

    public StudentAverageBean getStudentAverage() {
        return studentAverage;
    }

    public void setStudentAverage(StudentAverageBean studentAverage) {
        this.studentAverage = studentAverage;
    }

    public GradeAverageBean getGradeAverage() {
        return gradeAverage;
    }

    public void setGradeAverage(GradeAverageBean gradeAverage) {
        this.gradeAverage = gradeAverage;
    }

    public GroupAverageBean getGroupAverage() {
        return groupAverage;
    }

    public void setGroupAverage(GroupAverageBean groupAverage) {
        this.groupAverage = groupAverage;
    }

    public static class StudentAverageBean {

        /**
         * type is declared as Object, so whatever was stored comes back untyped and has to be cast
         * by the reader.
         */
        private Object type;
        /**
         * The three lists are independent, and nothing here keeps their lengths equal or limits
         * the values they hold.
         */
        private List<Integer> diffCapacity;
        private List<Integer> cognCapacity;
        private List<Integer> knowCapacity;

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public List<Integer> getDiffCapacity() {
            return diffCapacity;
        }

        public void setDiffCapacity(List<Integer> diffCapacity) {
            this.diffCapacity = diffCapacity;
        }

        public List<Integer> getCognCapacity() {
            return cognCapacity;
        }

        public void setCognCapacity(List<Integer> cognCapacity) {
            this.cognCapacity = cognCapacity;
        }

        public List<Integer> getKnowCapacity() {
            return knowCapacity;
        }

        public void setKnowCapacity(List<Integer> knowCapacity) {
            this.knowCapacity = knowCapacity;
        }
    }

    /**
     * GradeAverageBean mirrors StudentAverageBean field for field, so a field added to one is not
     * added to the others.
     */
    public static class GradeAverageBean {

        private Object type;
        private List<Integer> diffCapacity;
        private List<Integer> cognCapacity;
        private List<Integer> knowCapacity;

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public List<Integer> getDiffCapacity() {
            return diffCapacity;
        }

        public void setDiffCapacity(List<Integer> diffCapacity) {
            this.diffCapacity = diffCapacity;
        }

        public List<Integer> getCognCapacity() {
            return cognCapacity;
        }

        public void setCognCapacity(List<Integer> cognCapacity) {
            this.cognCapacity = cognCapacity;
        }

        public List<Integer> getKnowCapacity() {
            return knowCapacity;
        }

        public void setKnowCapacity(List<Integer> knowCapacity) {
            this.knowCapacity = knowCapacity;
        }
    }

    public static class GroupAverageBean {

        private Object type;
        private List<Integer> diffCapacity;
        private List<Integer> cognCapacity;
        private List<Integer> knowCapacity;

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public List<Integer> getDiffCapacity() {
            return diffCapacity;
        }

        public void setDiffCapacity(List<Integer> diffCapacity) {
            this.diffCapacity = diffCapacity;
        }

        public List<Integer> getCognCapacity() {
            return cognCapacity;
        }

        public void setCognCapacity(List<Integer> cognCapacity) {
            this.cognCapacity = cognCapacity;
        }

        public List<Integer> getKnowCapacity() {
            return knowCapacity;
        }

        public void setKnowCapacity(List<Integer> knowCapacity) {
            this.knowCapacity = knowCapacity;
        }
    }
}
