package com.belderen.client.mine.mvp.model;

import com.belderen.client.base.BaseEntity;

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

        public static class ResultEntity {

            private int id;
            private String title;
            private String content;
            private long createTime;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public long getCreateTime() {
                return createTime;
            }
        }
    }
}
