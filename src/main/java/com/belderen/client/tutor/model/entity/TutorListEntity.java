/*
 * Response model for one page of tutorials: BaseEntity wraps a DataEntity holding the page's
 * items. Each item is the hot-exercise entry through an empty subclass, so it has exactly the same
 * fields.
 */
package com.belderen.client.tutor.model.entity;

import com.belderen.client.base.BaseEntity;

import java.util.List;

/**
 * 已助学列表
 */
public class TutorListEntity extends BaseEntity<TutorListEntity.DataEntity> {

    public static class DataEntity {

        /**
         * 本页的辅导
         */
        private List<ResultEntity> result;

        public List<ResultEntity> getResult() {
            return result;
        }

        /**
         * 一条辅导，字段与热门求辅导的条目相同
         */
        public static class ResultEntity extends HotExerciseEntity.DataEntity.TutorialExerciseInfoEntity {
        }
    }
}
