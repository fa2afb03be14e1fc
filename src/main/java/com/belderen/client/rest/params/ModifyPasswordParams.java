package com.belderen.client.rest.params;

/**
 * 修改密码参数
 */
public class ModifyPasswordParams extends BaseParams {

    private String oldPassword;
    private String newPassword;

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
