/*
 * Maps the SetSchoolActivity group's single path to SetSchoolActivity in ARouter's route map,
 * filled when the group is first needed.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telletra.mine.activity.SetSchoolActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table of the mine part, written by hand in the form arouter-compiler 1.5.2 generates. */
public class ARouter$$Group$$SetSchoolActivity implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path's second segment plays no part in choosing the group; only "SetSchoolActivity"
    // before it does, and the full string is the lookup key here.
    atlas.put("/SetSchoolActivity/service", RouteMeta.build(RouteType.ACTIVITY, SetSchoolActivity.class, "/SetSchoolActivity/service", "SetSchoolActivity", null, -1, -2147483648));
  }
}
