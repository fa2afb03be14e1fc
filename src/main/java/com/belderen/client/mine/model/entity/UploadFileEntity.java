/*
 * Holds the result of a file upload: its DataEntity payload carries only the uploaded file's key,
 * read with getFileKey.
 */
package com.belderen.client.mine.model.entity;

import com.belderen.client.base.BaseEntity;

public class UploadFileEntity extends BaseEntity<UploadFileEntity.DataEntity> {

    public static class DataEntity{
        //文件key
        private String fileKey;

        public void setFileKey(String fileKey) {
            this.fileKey = fileKey;
        }

        public String getFileKey() {
            return fileKey;
        }
    }
}
