/*
 * Answers ClassUtils.getFileNameByPackageName from the class path. Each root that holds the
 * package's folder is visited: folders are listed for .class files, and jars are scanned for
 * entries directly under the package. All fully qualified names are gathered into one set, so a
 * name found under several roots counts once.
 */
package testing;

import android.content.Context;
import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * ARouter.init() finds the generated route classes (com.alibaba.android.arouter.routes.ARouter$$Root$$...,
 * ...$$Providers$$..., ...$$Interceptors$$...) by reading the APK's dex files. Under Robolectric there
 * is no dex (ApplicationInfo.sourceDir is the resources .ap_): list the package on the JVM class path
 * instead. Everything after that (LogisticsCenter registering the classes) stays ARouter's own code.
 */
@Implements(className = "com.alibaba.android.arouter.utils.ClassUtils", isInAndroidSdk = false)
public class ShadowARouterClassUtils {

  @Implementation
  public static Set<String> getFileNameByPackageName(Context context, String packageName)
      throws IOException, URISyntaxException {
    String path = packageName.replace('.', '/');
    Set<String> names = new HashSet<>();
    // getResources gives every root that holds this folder, so classes of the package spread over
    // several folders or jars are all found.
    Enumeration<URL> roots = ShadowARouterClassUtils.class.getClassLoader().getResources(path);
    while (roots.hasMoreElements()) {
      URL url = roots.nextElement();
      // Roots served by any other protocol are ignored and add no names.
      if ("file".equals(url.getProtocol())) {
        File[] files = new File(url.toURI()).listFiles((dir, name) -> name.endsWith(".class"));
        // listFiles gives null when the path is not a readable folder; such a root adds nothing.
        if (files == null) continue;
        for (File f : files) {
          names.add(packageName + "." + f.getName().substring(0, f.getName().length() - ".class".length()));
        }
      } else if ("jar".equals(url.getProtocol())) {
        try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
          for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
            String n = e.nextElement().getName();
            // Only entries directly under the package count: for package a.b, a/b/X.class matches,
            // while a/b/c/Y.class has another '/' after the prefix and is skipped.
            if (n.startsWith(path + "/") && n.endsWith(".class") && n.indexOf('/', path.length() + 1) < 0) {
              names.add(n.substring(0, n.length() - ".class".length()).replace('/', '.'));
            }
          }
        }
      }
    }
    return names;
  }
}
