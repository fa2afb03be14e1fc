package com.belderen.client.rest.params;

/**
 * 解析答题卡参数
 */
public class AnalysisAnswerSheetParam extends BaseParams {
}
