/*
 * Parameters holding only a role flag: 0 when setIsStudent(true) is called and 1 otherwise, and 0
 * if it is never set.
 */
package com.belderen.client.rest.params;

/**
 *  获取首页tab未读数目接口参数类
 */
public class TutorGetUnreadCountParams extends BaseParams {

    private int flag;

    public void setIsStudent(boolean isStudent) {
        flag = isStudent ? 0 : 1;
    }
}
