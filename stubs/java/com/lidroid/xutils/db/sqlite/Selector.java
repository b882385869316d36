// Stand-in for xUtils 2 Selector (no registry serves xUtils 2): only the members this app calls.
// Each where(...) adds a condition, joined with AND to the ones before it.
package com.lidroid.xutils.db.sqlite;

public class Selector {
    private final Class<?> entityType;
    private WhereBuilder where;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(String columnName, String op, Object value) {
        if (where == null) {
            where = WhereBuilder.b(columnName, op, value);
        } else {
            where.and(columnName, op, value);
        }
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public WhereBuilder getWhere() {
        return where;
    }
}
