/*
 * Key-value store backed by a KeyValue table through xUtils DbUtils, with values optionally scoped
 * to a group held in the _USER column. Ungrouped calls check the in-memory CACHE map first and
 * fill it on reads; grouped calls always query the database. Objects are stored as fastjson
 * strings carrying their class name and are read back through readString.
 */
package cache;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import tools.Lite;

public class TableCache implements Cache {

	private String TAG = "TableCache";
	private DbUtils dbUtils;
	/**
	 * Mirror of ungrouped values for this instance only; grouped saves and deleteGroupAllValue
	 * leave it untouched.
	 */
	Map<String, String> CACHE = new HashMap<String, String>();

	public TableCache(Context context) {
		dbUtils = DbUtils.create(context);
		Lite.logger.i(TAG, "TableCache()");
	}

	protected DbUtils getDbUtils() {
		return dbUtils;
	}

	@Override
	public void saveString(String key, String value) {
		// The map is updated before the database, so readString returns this value even if the
		// database write below fails.
		CACHE.put(key, value);
		KeyValue kv = new KeyValue();
		kv.setKey(key);
		kv.setValue(value);
		try {
			DbUtils dbUtils = getDbUtils();
			// The lookup ignores _USER, so the first row with this key in any group gets its
			// _VALUE updated; a new row is inserted only when none exists.
			KeyValue mValue = dbUtils.findFirst(Selector.from(KeyValue.class).where("_KEY", "=", key));
			if (mValue == null) {
				dbUtils.save(kv);
			} else {
				mValue.setValue(value);
				dbUtils.update(mValue, "_VALUE");
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void saveString(String key, String value, String user) {
		Lite.logger.i(TAG, "saveString()----group=" + user);
		KeyValue kv = new KeyValue();
		kv.setKey(key);
		kv.setValue(value);
		kv.setUser(user);
		try {
			DbUtils dbUtils = getDbUtils();
			KeyValue mValue = dbUtils.findFirst(Selector.from(KeyValue.class).where("_KEY", "=", key).where("_USER", "=", user));
			if (mValue == null) {
				dbUtils.save(kv);

			} else {
				mValue.setValue(value);
				dbUtils.update(mValue, WhereBuilder.b("_KEY", "=", key).and("_USER", "=", user), "_VALUE");

			}

		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String readString(String key) {
		// Uses containsKey rather than a null check, so a cached null is returned without querying
		// the database.
		if (CACHE.containsKey(key)) {
			Lite.logger.i(TAG, "readString() for CACHE----");
			return CACHE.get(key);
		}
		Lite.logger.i(TAG, "readString()----");
		try {
			DbUtils dbUtils = getDbUtils();
			KeyValue kv = dbUtils.findFirst(Selector.from(KeyValue.class).where("_KEY", "=", key));
			if (kv != null) {
				CACHE.put(key, kv.getValue());
				return kv.getValue();
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		// Empty string when the key is absent or the query fails.
		return "";
	}

	@Override
	public String readString(String key, String user) {
		Lite.logger.i(TAG, "readString()----group=" + user);
		try {
			DbUtils dbUtils = getDbUtils();
			KeyValue kv = dbUtils.findFirst(Selector.from(KeyValue.class).where("_KEY", "=", key).where("_USER", "=", user));
			if (kv != null) {
				return kv.getValue();
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		// A missing grouped key yields the literal "nul", unlike the "" returned by the ungrouped
		// read.
		return "nul";
	}

	@Override
	public void saveObject(String key, Object object) {
		if (object != null) {
			// WriteClassName embeds the type name so parsing can rebuild the concrete class; a
			// null object is not saved and leaves any old value.
			String value = JSON.toJSONString(object, SerializerFeature.WriteClassName);
			saveString(key, value);
		}
	}

	@Override
	public <T> T readObject(String key) {
		String value = readString(key);
		Type type = new TypeReference<T>() {
		}.getType();
		T t = JSON.parseObject(value, type);
		return t;
	}

	@Override
	public void deleteValue(String key) {
		Lite.logger.i(TAG, "deletealue()----");
		// Removes the key from the map and from rows in every group.
		CACHE.remove(key);
		try {
			DbUtils dbUtils = getDbUtils();
			dbUtils.delete(KeyValue.class, WhereBuilder.b("_KEY", "=", key));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void deleteGroupAllValue(String group) {
		Lite.logger.i(TAG, "deleteGroupAllValue()----");
		try {
			DbUtils dbUtils = getDbUtils();
			dbUtils.delete(KeyValue.class, WhereBuilder.b("_USER", "=", group));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void deleteAllValue() {
		Lite.logger.i(TAG, "deleteAllValue()----");
		CACHE.clear();
		try {
			DbUtils dbUtils = getDbUtils();
			// Drops the whole table, clearing grouped values too.
			dbUtils.dropTable(KeyValue.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean has(String key) {
		// True on a map hit or on any database row with the key, whatever its group; a failed
		// query counts as absent.
		if (CACHE.containsKey(key)) {
			return true;
		}
		try {
			DbUtils dbUtils = getDbUtils();
			KeyValue kv = dbUtils.findFirst(Selector.from(KeyValue.class).where("_KEY", "=", key));
			if (kv != null) {
				return true;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return false;
	}
}
