package com.telletra.mine;

import android.content.Context;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.service.DegradeService;

/**
 * Test-only ARouter degrade service: keeps the last navigation whose screen belongs to a part that is
 * not in the build, so a test can still check where a tap leads and with which extras.
 */
public class LostRoutes implements DegradeService {
  static Postcard last;

  @Override
  public void onLost(Context context, Postcard postcard) {
    last = postcard;
  }

  @Override
  public void init(Context context) {
  }
}
