/*
 * init clears ARouter's two init flags and its route warehouse, runs ARouter's real init through a
 * reflector, then empties the app's per-process statics. Each of these is reached by class and
 * field name through reflection.
 */
package testing;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;
import com.alibaba.android.arouter.launcher.ARouter;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * ARouter keeps its state in statics, which outlive a test in Robolectric's sandbox while the
 * Application does not: each ARouter.init(app) (from the Application's onCreate) starts from a clean ARouter,
 * then runs ARouter's own init. The app's own per-process statics (the open-screen stack, the one-prompt
 * flag of the network pipeline, the double-tap guards, FileProvider's roots of the last data dir) are cleared at the same point,
 * as a new process would have them.
 */
@Implements(value = ARouter.class, isInAndroidSdk = false)
public class ShadowARouter {

  @Implementation
  public static void init(Application application) throws ClassNotFoundException {
    // ARouter's init does nothing while hasInit is true, and the flag survives from the previous
    // test's Application, so both the facade's flag and _ARouter's flag are cleared first.
    ReflectionHelpers.setStaticField(ARouter.class, "hasInit", false);
    ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
    // Warehouse.clear drops the loaded route, provider and interceptor tables, so the real init
    // loads them again for this Application instead of keeping the old one's instances.
    ReflectionHelpers.callStaticMethod(Class.forName("com.alibaba.android.arouter.core.Warehouse"), "clear");
    reflector(ARouterReflector.class).init(application);
    resetProcessState();
  }

  private static void resetProcessState() {
    try {
      // The singleton survives between tests, so its activity stack is emptied in place.
      Object tasks = ReflectionHelpers.callStaticMethod(
          Class.forName("com.telletra.CommonLibrary.utils.AppActivityTaskManager"), "getInstance");
      ((java.util.List<?>) ReflectionHelpers.getField(tasks, "activityStack")).clear();
      Class<?> net = Class.forName("com.telletra.CommonLibrary.utils.NetUtils");
      ReflectionHelpers.setStaticField(net, "isHaveShowDialog", false);
      // the double-tap guards' last tap, read against a clock that starts anew with each test
      ReflectionHelpers.setStaticField(Class.forName("com.telletra.CommonLibrary.utils.AppUtil"), "lastClickTime", 0L);
      ReflectionHelpers.setStaticField(Class.forName("tools.ButtonFastpoint"), "lastClickTime", 0L);
      ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(
          Class.forName("androidx.core.content.FileProvider"), "sCache")).clear();
    } catch (ClassNotFoundException e) {
      // A class missing from the class path fails the init with an unchecked exception, so a
      // renamed class shows up as a failing test rather than as leftover state.
      throw new IllegalStateException(e);
    }
  }

  @ForType(ARouter.class)
  interface ARouterReflector {
    @Static
    @Direct
    void init(Application application);
  }
}
