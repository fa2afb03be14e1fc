package com.belderen.client.rest.params;

/**
 * 获取开放式任务参数
 */
public class FetchOpenParams extends BaseParams {
}
