package com.belderen.client.homework.request;

import com.belderen.client.library.base.BaseParams;

/**
 * 获取作业报告参数
 */
public class HomeworkReportParams extends BaseParams {
}
