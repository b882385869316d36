/*
 * Adds the MyAskActivity group's only route to ARouter's route map on the first lookup of that
 * group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telletra.answer_question.activity.MyAskActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table of the answer_question part, written by hand in the form arouter-compiler 1.5.2 generates. */
public class ARouter$$Group$$MyAskActivity implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Group "MyAskActivity" comes from the path's first segment and is the answer_question root's
    // key for this class; no typed extras are declared for the screen.
    atlas.put("/MyAskActivity/service", RouteMeta.build(RouteType.ACTIVITY, MyAskActivity.class, "/MyAskActivity/service", "MyAskActivity", null, -1, -2147483648));
  }
}
