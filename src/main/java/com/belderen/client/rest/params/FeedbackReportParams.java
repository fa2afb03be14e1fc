package com.belderen.client.rest.params;

/**
 * 意见反馈参数
 */
public class FeedbackReportParams extends BaseParams {
}
