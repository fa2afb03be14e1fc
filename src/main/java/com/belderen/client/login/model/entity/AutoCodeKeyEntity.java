/*
 * A response wrapper whose typed data payload carries a single codeKey string, through the generic
 * data slot of BaseEntity.
 */
package com.belderen.client.login.model.entity;

import com.belderen.client.base.BaseEntity;

public class AutoCodeKeyEntity extends BaseEntity<AutoCodeKeyEntity.DataEntity> {

    public static class DataEntity {

        private String codeKey;

        public String getCodeKey() {
            return codeKey;
        }

        public void setCodeKey(String codeKey) {
            this.codeKey = codeKey;
        }
    }
}
