/*
 * Indexes the six login-screen groups for ARouter at start; each group's class is loaded and run
 * only on the first navigation into that group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table of the login part, written by hand in the form arouter-compiler 1.5.2 generates. */
public class ARouter$$Root$$login implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Order matters only if a key repeats, since each group is found by its name in the map and
    // the later put wins.
    routes.put("LoginActivity", ARouter$$Group$$LoginActivity.class);
    routes.put("RegisterActivity", ARouter$$Group$$RegisterActivity.class);
    routes.put("ForgetPasswordActivity", ARouter$$Group$$ForgetPasswordActivity.class);
    routes.put("SetPasswordActivity", ARouter$$Group$$SetPasswordActivity.class);
    routes.put("SecretPolicyActivity", ARouter$$Group$$SecretPolicyActivity.class);
    routes.put("UserProtocolActivity", ARouter$$Group$$UserProtocolActivity.class);
  }
}
