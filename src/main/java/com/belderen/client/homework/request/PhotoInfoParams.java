package com.belderen.client.homework.request;

import com.belderen.client.library.base.BaseParams;

/**
 * 小题答案截图信息
 */
public class PhotoInfoParams extends BaseParams {
}
