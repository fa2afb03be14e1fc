/*
 * Wraps one page of question-and-answer rows as the response data. Each row takes its fields from
 * the hot-exercise entry, so QuestionsAndAnswersAdapter binds it with the shared exercise-row
 * adapter.
 */
package com.belderen.client.tutor.model.entity;

import com.belderen.client.base.BaseEntity;

import java.util.List;

/**
 * 问答列表
 */
public class QuestionsAndAnswersEntity extends BaseEntity<QuestionsAndAnswersEntity.DataEntity> {

    public static class DataEntity {

        /**
         * 本页的问答
         */
        private List<ResultEntity> result;

        public List<ResultEntity> getResult() {
            return result;
        }

        /**
         * 一条问答（我的提问或我回答过的辅导），字段与热门求辅导的条目相同
         */
        public static class ResultEntity extends HotExerciseEntity.DataEntity.TutorialExerciseInfoEntity {
        }
    }
}
