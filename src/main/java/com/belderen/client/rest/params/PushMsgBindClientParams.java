/*
 * Parameters for binding a push client id and a user type to this client.
 */
package com.belderen.client.rest.params;

/**
 *  客户端绑定推送消息参数类
 */
public class PushMsgBindClientParams extends BaseParams {

    private String clientId;
    private int userType;

    /**
     * Fixed value carried alongside the platform_type inherited from BaseParams.
     */
    private String platform = "android";

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
