/*
 * Wraps a practice-history response whose DataEntity has no fields of its own. It only declares
 * the nested ResultEntity, which holds one history item's subject code and name, finish date,
 * difficulty and correct ratio.
 */
package com.belderen.client.practice.model;

import com.belderen.client.base.BaseEntity;

/**
 * 练习历史返回结果
 */
public class GetPracticeHistoryEntity extends BaseEntity<GetPracticeHistoryEntity.DataEntity> {

    public static class DataEntity {

        public static class ResultEntity {

            private int subjectCode;
            private String subjectName;
            private String finishDate;
            /**
             * Difficulty is a float while the correct ratio is kept as text, so the ratio reaches
             * the screen in whatever format the server sent.
             */
            private float difficultyDegree;
            private String correctRatio;

            public int getSubjectCode() {
                return subjectCode;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public String getFinishDate() {
                return finishDate;
            }

            public float getDifficultyDegree() {
                return difficultyDegree;
            }

            public String getCorrectRatio() {
                return correctRatio;
            }
        }
    }
}
