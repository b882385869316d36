/*
 * Gives ARouter at start the index from a_expand group names to the classes holding their routes,
 * which load lazily.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table of the a_expand part, in the form arouter-compiler 1.5.2 writes (hand-written). */
public class ARouter$$Root$$a_expand implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Each key is the first path segment of a route; if another root puts the same key into the
    // shared map, the later put replaces this class.
    routes.put("Evaluationlist", ARouter$$Group$$Evaluationlist.class);
    routes.put("Evaluationcourse", ARouter$$Group$$Evaluationcourse.class);
    routes.put("reviewPdf", ARouter$$Group$$reviewPdf.class);
    routes.put("Explain", ARouter$$Group$$Explain.class);
    routes.put("MarkedRecord", ARouter$$Group$$MarkedRecord.class);
    routes.put("MarkedDetails", ARouter$$Group$$MarkedDetails.class);
    routes.put("MessageActivity", ARouter$$Group$$MessageActivity.class);
  }
}
