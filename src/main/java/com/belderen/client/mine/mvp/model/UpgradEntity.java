/*
 * Models the JSON response of an update check, with the payload typed as DataEntity through the
 * BaseEntity generic. DataEntity wraps one newVersionInfo object, and its field names match the
 * JSON keys shown in the comments.
 */
package com.belderen.client.mine.mvp.model;

import com.belderen.client.base.BaseEntity;

/**
 * Description: 检查是否有更新的返回的json数据格式
 *
 */
public class UpgradEntity extends BaseEntity<UpgradEntity.DataEntity>
{
    /**
     * This is a static nested class, so a JSON library can create it without an outer UpgradEntity
     * instance.
     */
    public static class DataEntity {
        /**
         * newVersionInfo : {"force":true,"version":"1.0","platform":"android","url":"www.baidu.com","info":"无"}
         */
        private NewVersionInfoEntity newVersionInfo;

        public void setNewVersionInfo(NewVersionInfoEntity newVersionInfo) {
            this.newVersionInfo = newVersionInfo;
        }

        public NewVersionInfoEntity getNewVersionInfo() {
            return newVersionInfo;
        }

        public static class NewVersionInfoEntity {
            /**
             * force : true
             * version : 1.0
             * platform : android
             * url : www.baidu.com
             * info : 无
             */
            private boolean force;
            /**
             * version is kept as a String, such as 1.0, so comparing versions numerically needs
             * parsing.
             */
            private String version;
            private String platform;
            private String url;
            private String info;

            public void setForce(boolean force) {
                this.force = force;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public void setPlatform(String platform) {
                this.platform = platform;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public boolean isForce() {
                return force;
            }

            public String getVersion() {
                return version;
            }

            public String getPlatform() {
                return platform;
            }

            public String getUrl() {
                return url;
            }

            public String getInfo() {
                return info;
            }
        }
    }
}
