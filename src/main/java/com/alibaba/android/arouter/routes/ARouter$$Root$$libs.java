/*
 * Tells ARouter at start that the ScrollImagePagerActivity group's routes are in the class named
 * here, loaded when that group is first needed.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table of the libs part, in the form arouter-compiler 1.5.2 writes (hand-written). */
public class ARouter$$Root$$libs implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("ScrollImagePagerActivity", ARouter$$Group$$ScrollImagePagerActivity.class);
  }
}
