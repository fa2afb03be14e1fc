/*
 * Holds the subject code for which a practice task is created.
 */
package com.belderen.client.rest.params;

/**
 * 创建练习任务参数
 */
public class CreateTaskParams extends BaseParams {

    private int subject;

    public void setSubject(int subject) {
        this.subject = subject;
    }
}
