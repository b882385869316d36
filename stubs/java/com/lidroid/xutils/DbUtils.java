// Stand-in for xUtils 2 DbUtils (no registry serves xUtils 2): only the members this app calls.
// Entities are stored in Android's SQLite, one table per entity class, mapped through the
// @Table/@Column/@Id annotations of this stand-in.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DbUtils {
    /**
     * xUtils names its default database xUtils.db; this stub opens a different file.
     */
    private static final String DB_NAME = "dbutils.db";

    private final SQLiteDatabase db;

    private DbUtils(SQLiteDatabase db) {
        this.db = db;
    }

    public static DbUtils create(Context context) {
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // Makes a new helper and connection on every call; xUtils keeps one DbUtils per database
        // name.
        return new DbUtils(helper.getWritableDatabase());
    }

    /** The first row matching the selector, or null. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T findFirst(Selector selector) throws DbException {
        Mapping m = mapping(selector.getEntityType());
        try {
            createTableIfNotExists(m);
            WhereBuilder where = selector.getWhere();
            try (Cursor c = db.query(quote(m.table), null, where == null ? null : where.sql(),
                    where == null ? null : where.args(), null, null, null, "1")) {
                if (!c.moveToFirst()) {
                    return null;
                }
                Object entity = m.type.getDeclaredConstructor().newInstance();
                if (m.id != null) {
                    setField(entity, m.id, c, c.getColumnIndex(m.id.getName()));
                }
                for (int i = 0; i < m.fields.size(); i++) {
                    setField(entity, m.fields.get(i), c, c.getColumnIndex(m.columns.get(i)));
                }
                return (T) entity;
            }
        } catch (ReflectiveOperationException | SQLException e) {
            throw new DbException(e);
        }
    }

    public synchronized void save(Object entity) throws DbException {
        Mapping m = mapping(entity.getClass());
        try {
            createTableIfNotExists(m);
            long rowId = db.insertOrThrow(quote(m.table), null, values(m, entity, null));
            if (m.id != null) {
                m.id.setAccessible(true);
                if (m.id.getType() == long.class || m.id.getType() == Long.class) {
                    // Writes the new row id back into the @Id field; xUtils's save() leaves it
                    // unset, and only saveBindingId() does this.
                    m.id.set(entity, rowId);
                } else {
                    m.id.set(entity, (int) rowId);
                }
            }
        } catch (ReflectiveOperationException | SQLException e) {
            throw new DbException(e);
        }
    }

    /** Writes the given columns (all when none are named) of entity into the rows matching where. */
    public synchronized void update(Object entity, WhereBuilder where, String... updateColumnNames) throws DbException {
        Mapping m = mapping(entity.getClass());
        try {
            createTableIfNotExists(m);
            List<String> only = updateColumnNames == null || updateColumnNames.length == 0
                    ? null : Arrays.asList(updateColumnNames);
            db.update(quote(m.table), values(m, entity, only), where == null ? null : where.sql(),
                    where == null ? null : where.args());
        } catch (ReflectiveOperationException | SQLException e) {
            throw new DbException(e);
        }
    }

    /** Writes the given columns (all when none are named) of entity into its own row, found by its @Id. */
    public synchronized void update(Object entity, String... updateColumnNames) throws DbException {
        Field id = mapping(entity.getClass()).id;
        try {
            id.setAccessible(true);
            update(entity, WhereBuilder.b(id.getName(), "=", id.get(entity)), updateColumnNames);
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    public synchronized void delete(Class<?> entityType, WhereBuilder where) throws DbException {
        Mapping m = mapping(entityType);
        try {
            createTableIfNotExists(m);
            db.delete(quote(m.table), where == null ? null : where.sql(), where == null ? null : where.args());
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public synchronized void dropTable(Class<?> entityType) throws DbException {
        try {
            db.execSQL("DROP TABLE IF EXISTS " + quote(mapping(entityType).table));
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    // ---- mapping --------------------------------------------------------------------------

    private static final class Mapping {
        Class<?> type;
        String table;
        Field id;
        final List<Field> fields = new ArrayList<>();
        final List<String> columns = new ArrayList<>();
    }

    private static Mapping mapping(Class<?> type) {
        Mapping m = new Mapping();
        m.type = type;
        Table table = type.getAnnotation(Table.class);
        // Without a name, the table takes the simple class name; xUtils uses the full class name
        // with dots replaced by underscores.
        m.table = table != null && table.name().length() > 0 ? table.name() : type.getSimpleName();
        for (Field f : type.getDeclaredFields()) {
            if (f.isAnnotationPresent(Id.class)) {
                m.id = f;
            } else {
                Column column = f.getAnnotation(Column.class);
                if (column != null) {
                    m.fields.add(f);
                    m.columns.add(column.column().length() > 0 ? column.column() : f.getName());
                }
            }
        }
        return m;
    }

    private void createTableIfNotExists(Mapping m) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(m.table)).append(" (");
        if (m.id != null) {
            sql.append(quote(m.id.getName())).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        }
        for (int i = 0; i < m.columns.size(); i++) {
            if (i > 0 || m.id != null) {
                sql.append(", ");
            }
            sql.append(quote(m.columns.get(i))).append(isNumber(m.fields.get(i)) ? " INTEGER" : " TEXT");
        }
        db.execSQL(sql.append(")").toString());
    }

    private static ContentValues values(Mapping m, Object entity, List<String> only) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (int i = 0; i < m.fields.size(); i++) {
            String column = m.columns.get(i);
            if (only != null && !only.contains(column)) {
                continue;
            }
            Field f = m.fields.get(i);
            f.setAccessible(true);
            Object v = f.get(entity);
            if (v == null) {
                values.putNull(column);
            } else if (v instanceof Number) {
                // Every Number is stored as a long, so float and double values lose their
                // fraction; xUtils stores those as REAL.
                values.put(column, ((Number) v).longValue());
            } else {
                values.put(column, String.valueOf(v));
            }
        }
        return values;
    }

    private static void setField(Object entity, Field f, Cursor c, int index) throws IllegalAccessException {
        if (index < 0 || c.isNull(index)) {
            return;
        }
        f.setAccessible(true);
        Class<?> t = f.getType();
        if (t == int.class || t == Integer.class) {
            f.set(entity, c.getInt(index));
        } else if (t == long.class || t == Long.class) {
            f.set(entity, c.getLong(index));
        } else {
            // Fields other than int and long are read back only as strings; xUtils converts
            // booleans, doubles, dates and other types.
            f.set(entity, c.getString(index));
        }
    }

    private static boolean isNumber(Field f) {
        Class<?> t = f.getType();
        return t == int.class || t == Integer.class || t == long.class || t == Long.class;
    }

    static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }
}
