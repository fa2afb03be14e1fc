/*
 * Empty ARouter provider interface; it adds no methods to IProvider.
 */
package com.belderen.component.commonservice.live.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface LiveInfoService extends IProvider {

}
