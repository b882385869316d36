/*
 * Adds the LoginActivity group's route, with one typed extra, to ARouter's route map when that
 * group is first looked up.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telletra.login.activity.LoginActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table of the login part, written by hand in the form arouter-compiler 1.5.2 generates. */
public class ARouter$$Group$$LoginActivity implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The one-entry map records the integer type code ARouter keeps for the "isChangeFirstPaper"
    // extra; the anonymous HashMap subclass is built anew each time this group loads.
    atlas.put("/LoginActivity/service", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/LoginActivity/service", "LoginActivity", new java.util.HashMap<String, Integer>(){{put("isChangeFirstPaper", 0); }}, -1, -2147483648));
  }
}
