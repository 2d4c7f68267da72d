package com.baidu.netdisk.db;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

/**
 * Creates a view: SELECT the given columns FROM a table or join, with an optional WHERE and GROUP
 * BY. create() replaces a view of the same name.
 */
public class ViewBuilder {

    private final String name;
    private String[] columns;
    private String from;
    private String where;
    private String[] groupBy;

    public ViewBuilder(String name) {
        this.name = name;
    }

    public ViewBuilder columns(String... columns) {
        this.columns = columns;
        return this;
    }

    public ViewBuilder select(String... columns) {
        return columns(columns);
    }

    public ViewBuilder selectColumns(String[] columns) { return columns(columns); }

    public ViewBuilder from(TableBuilder table) {
        from = table.build();
        return this;
    }

    public ViewBuilder where(String where) {
        this.where = where;
        return this;
    }

    public ViewBuilder groupBy(String... groupBy) {
        this.groupBy = groupBy;
        return this;
    }

    public ViewBuilder dropIfExists(SQLiteDatabase db) {
        db.execSQL("DROP VIEW IF EXISTS " + name);
        return this;
    }

    public void createView(SQLiteDatabase db) { create(db); }

    public void execute(SQLiteDatabase db) { create(db); }

    public ViewBuilder drop(SQLiteDatabase db) { return dropIfExists(db); }

    // The database is the one execute() is given.
    public ViewBuilder database(SQLiteDatabase db) { return this; }

    public ViewBuilder fromTable(TableBuilder table) { return from(table); }

    public void create(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE VIEW ").append(name).append(" AS SELECT ")
                .append(columns == null ? "*" : TextUtils.join(",", columns))
                .append(" FROM ").append(from);
        if (!TextUtils.isEmpty(where)) {
            sql.append(" WHERE ").append(where);
        }
        if (groupBy != null && groupBy.length > 0) {
            sql.append(" GROUP BY ").append(TextUtils.join(",", groupBy));
        }
        db.execSQL("DROP VIEW IF EXISTS " + name);
        db.execSQL(sql.toString());
    }
}
