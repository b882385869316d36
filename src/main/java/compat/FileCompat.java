/*
 * Writes one crash log text file under the app's internal files folder. Failures are swallowed.
 */
package compat;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileCompat {

	/** Writes msg to files/crash/crash_<time>.log of the app; call off the main thread. */
	public static void saveErrorLog(Context context, String msg) {
		File dir = new File(context.getFilesDir(), "crash");
		// When the folder is missing and mkdirs returns false, it cannot be created, so the log is
		// dropped.
		if (!dir.exists() && !dir.mkdirs()) {
			return;
		}
		// The name has second resolution, so two logs in the same second share a name and the
		// later one overwrites the earlier.
		String name = "crash_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".log";
		try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
			// String.valueOf turns a null msg into the text "null" instead of failing.
			out.write(String.valueOf(msg).getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
