/*
 * Maps the Explain group's single path to ExplainActivity in ARouter's route map, loaded the first
 * time that group is asked for.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telletra.a_expand.activity.ExplainActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table of the a_expand part, in the form arouter-compiler 1.5.2 writes (hand-written). */
public class ARouter$$Group$$Explain implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group argument "Explain" and the path's first segment must agree with the a_expand
    // root's key for the route to be found.
    atlas.put("/Explain/service", RouteMeta.build(RouteType.ACTIVITY, ExplainActivity.class, "/Explain/service", "Explain", null, -1, -2147483648));
  }
}
