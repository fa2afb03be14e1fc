package com.belderen.client.tutor.model.entity;

import com.belderen.client.base.BaseEntity;

/**
 * 已助学列表
 */
public class TutorListEntity extends BaseEntity<TutorListEntity.DataEntity> {

    public static class DataEntity {

        public static class ResultEntity {

            private long tutorialId;

            public long getTutorialId() {
                return tutorialId;
            }
        }
    }
}
