package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telletra.mine.LostRoutes;
import java.util.Map;

/** Test-only route group of the mine part's tests (see LostRoutes). */
public class ARouter$$Group$$minetest implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/minetest/lost", RouteMeta.build(RouteType.PROVIDER, LostRoutes.class, "/minetest/lost", "minetest", null, -1, -2147483648));
  }
}
