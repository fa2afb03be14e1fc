/*
 * Registers the live component's LiveInfoService implementation with ARouter under a fixed path;
 * init receives a Context and does nothing with it, so the lookup alone makes the service
 * available.
 */
package com.belderen.component.live.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belderen.component.commonservice.live.service.LiveInfoService;

/**
 * 直播组件对外提供的服务（ARouter 按路径或接口名找到它）；LiveInfoService 尚无方法，初始化时无需准备
 */
@Route(path = "/live/service/LiveInfoService")
public class LiveInfoServiceImpl implements LiveInfoService {

    @Override
    public void init(Context context) {
    }
}
