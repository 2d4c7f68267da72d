package com.baidu.netdisk.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the table and the AND-joined WHERE clause of a query, update or delete, with the
 * selection arguments kept in order beside it. map() lets a projected column stand for an
 * expression.
 */
public class SelectionBuilder2 {

    private String table;
    private final StringBuilder selection = new StringBuilder();
    private final List<String> selectionArgs = new ArrayList<>();
    private final Map<String, String> projectionMap = new HashMap<>();

    public SelectionBuilder2 table(String table) {
        this.table = table;
        return this;
    }

    /**
     * Adds a clause, joined to earlier ones with AND; an empty clause adds nothing and must come
     * without arguments.
     */
    public SelectionBuilder2 where(String clause, String... args) {
        if (TextUtils.isEmpty(clause)) {
            if (args != null && args.length > 0) {
                throw new IllegalArgumentException("Valid selection required when including arguments");
            }
            return this;
        }
        if (selection.length() > 0) {
            selection.append(" AND ");
        }
        selection.append('(').append(clause).append(')');
        if (args != null) {
            for (String arg : args) {
                selectionArgs.add(arg);
            }
        }
        return this;
    }

    /**
     * Selects the expression under the column's name when the column is projected.
     */
    public SelectionBuilder2 map(String column, String expression) {
        projectionMap.put(column, expression + " AS " + column);
        return this;
    }

    public String getTableName() {
        return table;
    }

    public String getSelection() {
        return selection.toString();
    }

    public String[] getSelectionArgs() {
        return selectionArgs.toArray(new String[0]);
    }

    public Cursor query(SQLiteDatabase db, String[] columns, String orderBy) {
        return query(db, columns, null, null, orderBy, null);
    }

    /**
     * Queries the table with the built selection, grouped and limited as given.
     */
    public Cursor query(SQLiteDatabase db, String[] columns, String groupBy, String having,
            String orderBy, String limit) {
        if (table == null) {
            throw new IllegalStateException("Table not specified");
        }
        if (columns != null) {
            columns = columns.clone();
            for (int i = 0; i < columns.length; i++) {
                String mapped = projectionMap.get(columns[i]);
                if (mapped != null) {
                    columns[i] = mapped;
                }
            }
        }
        return db.query(table, columns, getSelection(), getSelectionArgs(), groupBy, having, orderBy, limit);
    }

    public int update(SQLiteDatabase db, ContentValues values) {
        if (table == null) {
            throw new IllegalStateException("Table not specified");
        }
        return db.update(table, values, getSelection(), getSelectionArgs());
    }

    public int delete(SQLiteDatabase db) {
        if (table == null) {
            throw new IllegalStateException("Table not specified");
        }
        return db.delete(table, getSelection(), getSelectionArgs());
    }

    @Override
    public String toString() {
        return "SelectionBuilder2[table=" + table + ", selection=" + getSelection()
                + ", selectionArgs=" + selectionArgs + "]";
    }
}
