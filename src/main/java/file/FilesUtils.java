/*
 * Recursive delete helper that walks a folder tree and removes files before the folders that hold
 * them.
 */
package file;

import java.io.File;

public class FilesUtils {

	/** Deletes dirPath with everything in it; a missing path is left alone. */
	public static void delete(String dirPath) {
		deleteFile(new File(dirPath));
	}

	private static void deleteFile(File file) {
		// listFiles returns null for a plain file or a missing path, which ends the recursion;
		// children go first because a folder must be empty before it can be deleted.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFile(child);
			}
		}
		file.delete();
	}
}
