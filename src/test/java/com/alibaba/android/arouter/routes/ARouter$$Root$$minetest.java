package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.util.Map;

/** Test-only route root of the mine part's tests (see LostRoutes). */
public class ARouter$$Root$$minetest implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("minetest", ARouter$$Group$$minetest.class);
  }
}
