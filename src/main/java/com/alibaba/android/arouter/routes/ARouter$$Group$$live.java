/*
 * Registers the "live" group's two routes in the supplied map: one path resolves to a fragment
 * class, the other to a service implementation of type PROVIDER.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belderen.component.live.course.mvp.ui.fragment.CourseFragment;
import com.belderen.component.live.service.LiveInfoServiceImpl;

import java.util.Map;

public class ARouter$$Group$$live implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key says LiveFragment but the destination is CourseFragment, so entries are found by
    // this key, not by class name.
    atlas.put("/live/LiveFragment", RouteMeta.build(RouteType.FRAGMENT, CourseFragment.class, "/live/livefragment", "live", null, -1, Integer.MIN_VALUE));
    atlas.put("/live/service/LiveInfoService", RouteMeta.build(RouteType.PROVIDER, LiveInfoServiceImpl.class, "/live/service/liveinfoservice", "live", null, -1, Integer.MIN_VALUE));
  }
}
