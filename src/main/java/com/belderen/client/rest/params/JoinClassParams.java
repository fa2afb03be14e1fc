/*
 * Join-class request by code: the student's real name and the class join code, both null until
 * set.
 */
package com.belderen.client.rest.params;

/**
 * 加入班级参数
 */
public class JoinClassParams extends BaseParams {

    private String realName;
    private String joinClassCode;

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setJoinClassCode(String joinClassCode) {
        this.joinClassCode = joinClassCode;
    }
}
