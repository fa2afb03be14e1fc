/*
 * Fills the route table for the "app" group by putting three path keys into the supplied map, each
 * pointing to an activity class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belderen.client.analysis.activity.AnalysisExerciseActivity;
import com.belderen.client.homework.ui.activity.HomeworkReportActivity;
import com.belderen.client.mine.ui.activity.MessageContentActivity;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each key keeps its mixed-case path while the stored path is lower-cased; the entries share
    // the group "app", a null parameter map, priority -1 and Integer.MIN_VALUE.
    atlas.put("/app/AnalysisExerciseActivity", RouteMeta.build(RouteType.ACTIVITY, AnalysisExerciseActivity.class, "/app/analysisexerciseactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/HomeworkReportActivity", RouteMeta.build(RouteType.ACTIVITY, HomeworkReportActivity.class, "/app/homeworkreportactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/MessageContentActivity", RouteMeta.build(RouteType.ACTIVITY, MessageContentActivity.class, "/app/messagecontentactivity", "app", null, -1, Integer.MIN_VALUE));
  }
}
