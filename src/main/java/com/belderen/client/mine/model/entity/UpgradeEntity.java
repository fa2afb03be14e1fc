/*
 * Holds the result of an upgrade check. BaseEntity takes the nested DataEntity as its type
 * parameter here, while several other entities use themselves. DataEntity wraps one
 * NewVersionInfoEntity that holds a force flag, version, platform, download url and info text.
 */
package com.belderen.client.mine.model.entity;

import com.belderen.client.base.BaseEntity;

public class UpgradeEntity extends BaseEntity<UpgradeEntity.DataEntity> {

    public static class DataEntity {
        public static class NewVersionInfoEntity {

            /**
             * Defaults to false until setForce is called.
             */
            private boolean force;
            /**
             * Kept as a string; no version comparison is done in this class.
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

        /**
         * 版本信息
         */
        private NewVersionInfoEntity newVersionInfo;

        /**
         * newVersionInfo is null until this setter is called.
         */
        public void setNewVersionInfo(NewVersionInfoEntity newVersionInfo) {
            this.newVersionInfo = newVersionInfo;
        }

        public NewVersionInfoEntity getNewVersionInfo() {
            return newVersionInfo;
        }
    }

}
