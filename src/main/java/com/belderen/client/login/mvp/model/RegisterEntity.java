/*
 * Response envelope for registration whose data carries only a token string.
 */
package com.belderen.client.login.mvp.model;

import com.belderen.client.base.BaseEntity;

/**
 * 注册返回结果
 */
public class RegisterEntity extends BaseEntity<RegisterEntity.DataEntity> {

    public static class DataEntity {

        private String token;

        public String getToken() {
            return token;
        }
    }
}
