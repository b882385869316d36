package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.telletra.mine.LostRoutes;
import java.util.Map;

/** Test-only provider table of the mine part's tests (see LostRoutes). */
public class ARouter$$Providers$$minetest implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.alibaba.android.arouter.facade.service.DegradeService", RouteMeta.build(RouteType.PROVIDER, LostRoutes.class, "/minetest/lost", "minetest", null, -1, -2147483648));
  }
}
