/*
 * Empty ARouter provider interface; it adds no methods to IProvider.
 */
package com.belderen.component.commonservice.exam.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ExamInfoService extends IProvider {

}
