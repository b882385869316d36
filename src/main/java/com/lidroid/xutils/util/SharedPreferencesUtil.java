/*
 * Stores chat message counters and arbitrary strings in one shared preferences file named by
 * shareTAG. getInstance() hands out a lazily created instance, and each method opens the file
 * through the Context it is given, so no Android state is held between calls. Counters are
 * incremented by addChatNetType, read by getChatNetNubs and reset together by clearNetNubs.
 */
package com.lidroid.xutils.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class SharedPreferencesUtil {
	private static SharedPreferencesUtil sharedPreferencesUtil;
	/**
	 * Name of the single preferences file used by every method, so counters and strings are stored
	 * side by side.
	 */
	String shareTAG = "SharedPreferencesUtil";

	private SharedPreferencesUtil() {

	}

	public static SharedPreferencesUtil getInstance() {
		if (sharedPreferencesUtil == null) {
			sharedPreferencesUtil = new SharedPreferencesUtil();
		}
		return sharedPreferencesUtil;
	}

	// 将该聊天类型的计数加一
	public void addChatNetType(Context mContex, String netype) {
		// Mode 0 equals Context.MODE_PRIVATE, which the string methods use.
		SharedPreferences preferences = mContex.getSharedPreferences(shareTAG,
				0);// 创建保存数据的次体

		Editor editor_chatType = preferences.edit();

		int nubs = 0;
		// A null netype throws here; an unrecognized type keeps nubs at 0, so every call stores it
		// as 1 rather than counting up.
		if (netype.equals("ImgTYpe")) {
			nubs = preferences.getInt("ImgTYpe", 0);
		} else if (netype.equals("textTYpe")) {
			nubs = preferences.getInt("textTYpe", 0);
		} else if (netype.equals("VideoType")) {
			nubs = preferences.getInt("VideoType", 0);
		} else if (netype.equals("AudioType")) {
			nubs = preferences.getInt("AudioType", 0);
		}

		// Example: if 4 is stored under ImgTYpe, the call writes 5 under the same key.
		nubs++;

		editor_chatType.putInt(netype, nubs);
		editor_chatType.commit();

	}

	public void putString(Context context, String keyname, String values) {
		SharedPreferences user = context.getSharedPreferences(shareTAG,
				Context.MODE_PRIVATE); // shareTAG这里表示：建立一个shareTAG文件来写入值
		Editor editor = user.edit();
		editor.putString(keyname, values);
		editor.commit();
	}

	/**
	 * @return 返回保存方法返回的数据
	 */
	public String getString(Context context, String keyname) {
		SharedPreferences user = context.getSharedPreferences(shareTAG,
				Context.MODE_PRIVATE);
		String keyValue = user.getString(keyname, ""); // 如果没有值就为空,将其赋值过去
		return keyValue;

	}

	public int getChatNetNubs(Context mContext, String netType) {
		// 得到用户保存的键值
		SharedPreferences preferences = mContext.getSharedPreferences(shareTAG,
				0);// 创建保存数据的次体

		int nubs = 0;
		// Only the four ChatNetType names are read; any other type returns 0, even when
		// addChatNetType has written a value under it.
		if (netType.equals("ImgTYpe")) {
			nubs = preferences.getInt("ImgTYpe", 0);
		} else if (netType.equals("textTYpe")) {
			nubs = preferences.getInt("textTYpe", 0);
		} else if (netType.equals("AudioType")) {
			nubs = preferences.getInt("AudioType", 0);
		} else if (netType.equals("VideoType")) {
			nubs = preferences.getInt("VideoType", 0);
		}

		return nubs;
	}

	/**
	 * 清空网络流量
	 */
	public void clearNetNubs(Context mContext) {
		SharedPreferences preferences = mContext.getSharedPreferences(shareTAG,
				0);// 创建保存数据的次体
		Editor editor_chatType = preferences.edit();

		// All four counters are zeroed in one commit, and strings saved with putString are left in
		// place.
		editor_chatType.putInt("textTYpe", 0);
		editor_chatType.putInt("AudioType", 0);
		editor_chatType.putInt("VideoType", 0);
		editor_chatType.putInt("ImgTYpe", 0);

		editor_chatType.commit();
	}

}
