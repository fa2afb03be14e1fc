/*
 * Models a message-list reply. Its payload type DataEntity nests ResultEntity, the shape of one
 * message, which in turn nests ExtraInfoEntity carrying one extra id. Every class exposes getters
 * only.
 */
package com.belderen.client.mine.model.entity;

import com.belderen.client.base.BaseEntity;

/**
 * 消息列表返回结果
 */
public class GetMessageListEntity extends BaseEntity<GetMessageListEntity.DataEntity> {

    public static class DataEntity {

        public static class ResultEntity {

            private long msgId;
            private int msgCode;
            private int msgType;
            private String msgTitle;
            private String msgContent;
            private long createTime;
            private boolean hasRead;
            private ExtraInfoEntity extraInfo;

            public long getMsgId() {
                return msgId;
            }

            public int getMsgCode() {
                return msgCode;
            }

            public int getMsgType() {
                return msgType;
            }

            public String getMsgTitle() {
                return msgTitle;
            }

            public String getMsgContent() {
                return msgContent;
            }

            public long getCreateTime() {
                return createTime;
            }

            public boolean isHasRead() {
                return hasRead;
            }

            public ExtraInfoEntity getExtraInfo() {
                return extraInfo;
            }

            public static class ExtraInfoEntity {

                private long extraId;

                public long getExtraId() {
                    return extraId;
                }
            }
        }
    }
}
