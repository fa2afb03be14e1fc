package com.belderen.client.rest.params;

/**
 * 获取练习历史参数
 */
public class GetPracticeHistoryParams extends BaseParams {
}
