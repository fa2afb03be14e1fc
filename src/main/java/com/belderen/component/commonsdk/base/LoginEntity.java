/*
 * Response of the token refresh call: the shared status and message envelope, with a data object
 * carrying the new access and refresh tokens.
 */
package com.belderen.component.commonsdk.base;

/**
 * 刷新 token 返回结果
 */
public class LoginEntity extends ResponseEntity<LoginEntity.DataEntity> {

    public static class DataEntity {

        private String accessToken;
        private String refreshToken;

        public String getAccessToken() {
            return accessToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }
    }
}
