/*
 * Response model for the message list; each result extends GetMessageListEntity's message and
 * forwards getId, getTitle and getContent to its msg-prefixed getters.
 */
package com.belderen.client.mine.mvp.model;

import com.belderen.client.base.BaseEntity;
import com.belderen.client.mine.model.entity.GetMessageListEntity;

import java.util.List;

/**
 * 消息列表返回结果
 */
public class MessageEntity extends BaseEntity<MessageEntity.DataEntity> {

    public static class DataEntity {

        private List<ResultEntity> result;

        public List<ResultEntity> getResult() {
            return result;
        }

        /**
         * 一条消息：与消息内容页读的是同一条（GetMessageListEntity 的消息），列表按旧的名字读它
         */
        public static class ResultEntity extends GetMessageListEntity.DataEntity.ResultEntity {

            /**
             * The cast narrows the id to int, so an id outside the int range does not keep its
             * value.
             */
            public int getId() {
                return (int) getMsgId();
            }

            public String getTitle() {
                return getMsgTitle();
            }

            public String getContent() {
                return getMsgContent();
            }
        }
    }
}
