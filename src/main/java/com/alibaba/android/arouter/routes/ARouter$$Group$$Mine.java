/*
 * Registers the Mine group, whose one path, "/Mine/unregist", opens UserRetActivity, into
 * ARouter's route map on first use.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telletra.mine.activity.UserRetActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table of the mine part, written by hand in the form arouter-compiler 1.5.2 generates. */
public class ARouter$$Group$$Mine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Unlike the other routes, this path's second segment is not "service"; only the first
    // segment, "Mine", picks the group, and the whole string is the map key.
    atlas.put("/Mine/unregist", RouteMeta.build(RouteType.ACTIVITY, UserRetActivity.class, "/Mine/unregist", "Mine", null, -1, -2147483648));
  }
}
