/*
 * Response for a list of exam papers: a total and a result list, each result giving a paper's long
 * id, title and exam year. SearchExamsListFragment wraps each result in an ExamsListSection and
 * sends paperId and title to ExerciseActivity.
 */
package com.belderen.client.practice.model.entity;

import com.belderen.client.base.BaseEntity;

import java.util.List;

/**
 * 考试试卷列表
 */
public class ExamsListEntity extends BaseEntity<ExamsListEntity.DataEntity> {

    public static class DataEntity {

        private int total;
        private List<ResultEntity> result;

        public int getTotal() {
            return total;
        }

        public List<ResultEntity> getResult() {
            return result;
        }

        public static class ResultEntity {

            private long paperId;
            private String title;
            /**
             * The exam year is kept as text, not as a number.
             */
            private String examYear;

            public long getPaperId() {
                return paperId;
            }

            public String getTitle() {
                return title;
            }

            public String getExamYear() {
                return examYear;
            }
        }
    }
}
