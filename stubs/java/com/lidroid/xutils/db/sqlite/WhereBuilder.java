// Stand-in for xUtils 2 WhereBuilder (no registry serves xUtils 2): only the members this app calls.
// Conditions are joined with AND; values travel as SQL parameters.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class WhereBuilder {
    private final StringBuilder sql = new StringBuilder();
    private final List<String> args = new ArrayList<>();

    private WhereBuilder() {
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        return new WhereBuilder().and(columnName, op, value);
    }

    /** op is one of =, !=, <>, <, <=, >, >=, LIKE; a null value with = or != tests IS (NOT) NULL. */
    public WhereBuilder and(String columnName, String op, Object value) {
        String o = op.trim().toUpperCase();
        // IN, NOT IN and BETWEEN throw here, while xUtils 2's WhereBuilder accepts them, and
        // values go in as ? parameters.
        if (!(o.equals("=") || o.equals("!=") || o.equals("<>") || o.equals("<") || o.equals("<=")
                || o.equals(">") || o.equals(">=") || o.equals("LIKE"))) {
            throw new IllegalArgumentException("unsupported operator: " + op);
        }
        if (sql.length() > 0) {
            sql.append(" AND ");
        }
        sql.append('"').append(columnName.replace("\"", "\"\"")).append("\" ");
        if (value == null) {
            sql.append(o.equals("=") ? "IS NULL" : "IS NOT NULL");
        } else {
            sql.append(o).append(" ?");
            args.add(String.valueOf(value));
        }
        return this;
    }

    /** The condition text, or null when empty. */
    public String sql() {
        return sql.length() == 0 ? null : sql.toString();
    }

    public String[] args() {
        return args.isEmpty() ? null : args.toArray(new String[0]);
    }
}
