package com.belderen.client.tutor.model.entity;

import com.belderen.client.base.BaseEntity;

/**
 * 问答列表
 */
public class QuestionsAndAnswersEntity extends BaseEntity<QuestionsAndAnswersEntity.DataEntity> {

    public static class DataEntity {

        public static class ResultEntity {

            private long tutorialId;
            private int commentNum;
            private int likeNum;

            public long getTutorialId() {
                return tutorialId;
            }

            public void setCommentNum(int commentNum) {
                this.commentNum = commentNum;
            }

            public void setLikeNum(int likeNum) {
                this.likeNum = likeNum;
            }
        }
    }
}
