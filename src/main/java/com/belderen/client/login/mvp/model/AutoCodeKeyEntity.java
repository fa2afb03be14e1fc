/*
 * A response type over BaseEntity whose payload, DataEntity, carries only a codeKey string, which
 * is null until set.
 */
package com.belderen.client.login.mvp.model;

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
