/*
 * Static helpers that find a cache folder path for the app and read its version code from the
 * package manager.
 */
package tools;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;

public class CommonTool {

	/**
	 * The app's cache folder (external when mounted, else internal) plus uniqueName; null when no
	 * cache folder is available.
	 */
	public static String getDiskCacheDirPath(Context context, String uniqueName) {
		File cacheDir = null;
		// The external cache is used only while storage is mounted; getExternalCacheDir can still
		// return null, which falls through to the internal cache.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			cacheDir = context.getExternalCacheDir();
		}
		if (cacheDir == null) {
			cacheDir = context.getCacheDir();
		}
		if (cacheDir == null) {
			return null;
		}
		// Builds the path only; the folder itself is not created here.
		return cacheDir.getPath() + File.separator + uniqueName;
	}

	/** versionCode of the installed app, 1 when it cannot be read. */
	public static int getAppVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Reached only after NameNotFoundException.
		return 1;
	}
}
