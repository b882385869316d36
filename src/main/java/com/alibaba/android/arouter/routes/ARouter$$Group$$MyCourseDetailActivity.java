/*
 * Adds MyCourseDetailActivity's route as the only entry of its own group, loaded by ARouter on the
 * group's first lookup.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telletra.mine.activity.MyCourseDetailActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table of the mine part, written by hand in the form arouter-compiler 1.5.2 generates. */
public class ARouter$$Group$$MyCourseDetailActivity implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This group is separate from "MyCourseActivity": the lookup compares whole first segments,
    // not prefixes, so the two names do not share a group class.
    atlas.put("/MyCourseDetailActivity/service", RouteMeta.build(RouteType.ACTIVITY, MyCourseDetailActivity.class, "/MyCourseDetailActivity/service", "MyCourseDetailActivity", null, -1, -2147483648));
  }
}
