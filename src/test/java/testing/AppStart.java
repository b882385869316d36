/*
 * start() asks the package manager for the launch Intent, builds that activity through its full
 * lifecycle and drains the main looper. It then hands the decor view to print, which walks the
 * tree depth first. The PNG is written only when layout gave the root a non-zero size, and native
 * graphics mode lets the view draw real pixels into the bitmap.
 */
package testing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command's host part (scripts/start.sh runs it; not a test of its own): Robolectric creates the
 * manifest's Application, this launches the manifest's launcher activity, prints the texts the first screen
 * shows and draws it to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

  @Test
  public void start() throws Exception {
    android.content.Context app = RuntimeEnvironment.getApplication();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    // Without a launcher activity the run still ends normally, reporting only which Application
    // class was started.
    if (launch == null) {
      System.out.println("no launcher activity in the manifest; started the Application " + app.getClass().getName());
      return;
    }
    // asSubclass throws ClassCastException when the launcher class is not an Activity, before
    // anything is built from it.
    Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
    // Drains work posted during setup, so the texts printed and the pixels drawn are those of the
    // settled first screen.
    ShadowLooper.idleMainLooper();
    View root = activity.getWindow().getDecorView();
    System.out.println("first screen: " + cls.getName());
    print(root);
    // Bitmap.createBitmap throws for a zero width or height, so the screenshot is skipped when the
    // root was never laid out.
    if (root.getWidth() > 0 && root.getHeight() > 0) {
      Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
      root.draw(new Canvas(bitmap));
      File png = new File("target/start-screen.png");
      try (FileOutputStream out = new FileOutputStream(png)) {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("screenshot: " + png.getAbsolutePath());
    }
  }

  private static void print(View v) {
    // A view that is not visible prunes its whole subtree, so text inside hidden or gone
    // containers is never printed.
    if (v.getVisibility() != View.VISIBLE) return;
    if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
      System.out.println("  " + ((TextView) v).getText());
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i));
    }
  }
}
