/*
 * Stores strings as files in a size-limited disk LRU cache under the app's disk cache directory.
 * Each method first maps the caller's key through hashKeyForDisk, so saving, reading and removing
 * the same key reach the same entry. Exceptions are caught and printed rather than thrown.
 */
package cache;

import android.content.Context;

import com.jakewharton.disklrucache.DiskLruCache;

import compat.StringCompat;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.io.IOUtils;

import tools.CommonTool;
import tools.Lite;

public class DiskLruFileCache implements DiskCache {

	/**
	 * Stays null if the directory path is null or opening fails; the catch blocks then absorb the
	 * resulting NullPointerException, giving no write, null, false or 0.
	 */
	DiskLruCache mDiskLruCache;
	private Context mContext;
	private String TAG = "DiskLruFileCache";

	public DiskLruFileCache(Context context) {
		this.mContext = context;
		String diskCacheDir = CommonTool.getDiskCacheDirPath(context, "diskCache");
		int appVersion = CommonTool.getAppVersion(mContext);
		if (diskCacheDir != null) {
			try {
				// One value per entry, capped at 50 * 1024 * 1024 = 52,428,800 bytes; the app
				// version is the cache version, so a new app version starts with an empty cache.
				mDiskLruCache = DiskLruCache.open(new File(diskCacheDir), appVersion, 1, 50 * 1024 * 1024);
			} catch (IOException e) {
				e.printStackTrace();
				Lite.logger.i(TAG, "DiskLruFileCache()----->NEW....ERROR");
			}
		}
		Lite.logger.i(TAG, "DiskLruFileCache()----->NEW....");
		if (mDiskLruCache != null) {
			Lite.logger.i(TAG, "DiskLruFileCache()----->FILE--->" + mDiskLruCache.getDirectory());
		}

	}

	public void saveString(String key, String value) {
		key = StringCompat.hashKeyForDisk(key);
		try {
			OutputStream out = null;
			DiskLruCache.Editor editor = mDiskLruCache.edit(key);
			if (editor != null) {
				out = editor.newOutputStream(0);
				// A null value aborts the edit and keeps any earlier entry. If edit returned null,
				// the write is skipped silently.
				if (value == null) {
					editor.abort();
				} else {
					IOUtils.write(value, out);
					if (out != null) {
						out.close();
					}
					editor.commit();
				}
			}
			mDiskLruCache.flush();
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	public String readString(String key) {
		key = StringCompat.hashKeyForDisk(key);
		String content = null;
		try {
			DiskLruCache.Snapshot snapshot = mDiskLruCache.get(key);
			if (snapshot != null) {
				content = IOUtils.toString(snapshot.getInputStream(0));
			}

		} catch (Exception e) {
			e.printStackTrace();

		}
		return content;
	}

	@Override
	public boolean remove(String key) {
		key = StringCompat.hashKeyForDisk(key);
		try {
			mDiskLruCache.remove(key);

		} catch (Exception e) {

			e.printStackTrace();
			return false;

		}
		return true;
	}

	@Override
	public long size() {
		try {
			return mDiskLruCache.size();

		} catch (Exception e) {
			e.printStackTrace();

		}
		return 0;
	}

}
