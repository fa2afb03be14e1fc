/*
 * Holds the payload of an update check: one new-version record with a force flag, version,
 * platform, download url and info text, each stored through a setter and returned through a
 * getter.
 */
package com.belderen.client.mine.model.entity;

import com.belderen.client.base.BaseEntity;

public class UpgradEntity extends BaseEntity<UpgradEntity.DataEntity> {

    public static class DataEntity {
        /**
         * Stays null until set, so callers of getNewVersionInfo must handle a missing record.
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
             * Stays false when never set.
             */
            private boolean force;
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
