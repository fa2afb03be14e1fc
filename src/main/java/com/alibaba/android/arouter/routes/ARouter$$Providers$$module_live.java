/*
 * Registers the live module's service implementation under an interface's fully qualified name, so
 * it can be found by type rather than by path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.belderen.component.live.service.LiveInfoServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$module_live implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Unlike the matching group entry, this stored path keeps its original case.
    providers.put("com.belderen.component.commonservice.live.service.LiveInfoService", RouteMeta.build(RouteType.PROVIDER, LiveInfoServiceImpl.class, "/live/service/LiveInfoService", "live", null, -1, Integer.MIN_VALUE));
  }
}
