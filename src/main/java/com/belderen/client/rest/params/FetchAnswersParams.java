/*
 * Holds only the int id of the task whose answers are fetched.
 */
package com.belderen.client.rest.params;

/**
 * 获取任务答案参数
 */
public class FetchAnswersParams extends BaseParams {

    private int id;

    public void setId(int id) {
        this.id = id;
    }
}
