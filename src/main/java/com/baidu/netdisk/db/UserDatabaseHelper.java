package com.baidu.netdisk.db;

/**
 * Builds one SQL CASE column for a view's projection: CASE WHEN cond THEN a ELSE b END AS name.
 * The upgrade steps call each part by two or three names.
 */
public class UserDatabaseHelper {

    private final StringBuilder sql = new StringBuilder("CASE");

    public UserDatabaseHelper when(String condition) {
        sql.append(" WHEN ").append(condition);
        return this;
    }

    public UserDatabaseHelper whenCond(String condition) { return when(condition); }

    public UserDatabaseHelper whenClause(String condition) { return when(condition); }

    public UserDatabaseHelper then(String value) {
        sql.append(" THEN ").append(value);
        return this;
    }

    public UserDatabaseHelper thenValue(String value) { return then(value); }

    public UserDatabaseHelper otherwise(String value) {
        sql.append(" ELSE ").append(value);
        return this;
    }

    public UserDatabaseHelper elseValue(String value) { return otherwise(value); }

    /**
     * @return the whole expression, named as the given column
     */
    public String end(String as) {
        return sql.append(" END AS ").append(as).toString();
    }
}
