/*
 * Exposes ScrollImagePagerActivity to ARouter under its own group, loaded on the first lookup of
 * that group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.lang.Override;
import java.lang.String;
import java.util.Map;
import me.nereo.multi_image_selector.activity.ScrollImagePagerActivity;

/**
 * Route table of the libs part, in the form arouter-compiler 1.5.2 writes (hand-written). */
public class ARouter$$Group$$ScrollImagePagerActivity implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This entry ties the path to the activity class imported from me.nereo.multi_image_selector;
    // the libs root is what leads ARouter to this group.
    atlas.put("/ScrollImagePagerActivity/service", RouteMeta.build(RouteType.ACTIVITY, ScrollImagePagerActivity.class, "/ScrollImagePagerActivity/service", "ScrollImagePagerActivity", null, -1, -2147483648));
  }
}
