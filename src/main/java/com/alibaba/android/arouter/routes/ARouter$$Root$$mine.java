/*
 * Indexes the mine-screen groups for ARouter at start, mapping each group name to the class whose
 * loadInto adds that group's route on first use.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table of the mine part, written by hand in the form arouter-compiler 1.5.2 generates. */
public class ARouter$$Root$$mine implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Each key must equal the first path segment its group class uses, e.g. "AboutUsActivity" from
    // "/AboutUsActivity/service"; a mismatch leaves the group's paths unresolved.
    routes.put("AboutUsActivity", ARouter$$Group$$AboutUsActivity.class);
    routes.put("ExchangeCenterActivity", ARouter$$Group$$ExchangeCenterActivity.class);
    routes.put("MineSetPasswordActivity", ARouter$$Group$$MineSetPasswordActivity.class);
    routes.put("ModifyPasswordActivity", ARouter$$Group$$ModifyPasswordActivity.class);
    routes.put("MyCourseActivity", ARouter$$Group$$MyCourseActivity.class);
    routes.put("MyCourseDetailActivity", ARouter$$Group$$MyCourseDetailActivity.class);
    routes.put("MyOrderActivity", ARouter$$Group$$MyOrderActivity.class);
    routes.put("PersonalDocumentActivity", ARouter$$Group$$PersonalDocumentActivity.class);
    routes.put("SetNameActivity", ARouter$$Group$$SetNameActivity.class);
    routes.put("SetSchoolActivity", ARouter$$Group$$SetSchoolActivity.class);
    // The "Mine" group is keyed by its own segment, not an activity name, because its path is
    // "/Mine/unregist" and it opens UserRetActivity.
    routes.put("Mine", ARouter$$Group$$Mine.class);
  }
}
