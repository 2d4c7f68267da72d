/*
 * Builds SQL for one named table in two separate ways. Queued ADD COLUMN clauses are run against a
 * database by apply, while chained join, on and and calls build a LEFT JOIN clause that build
 * takes out. The two buffers never mix, and many methods are plain aliases of apply or the join
 * calls.
 */
package com.baidu.netdisk.db;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;

public class TableBuilder {

    private final String mName;

    private final StringBuilder sql;

    /**
     * Pending "name type" definitions; each becomes one ALTER TABLE statement on the next apply.
     */
    private final ArrayList<String> alterColumns;

    public TableBuilder(String name) {
        mName = name;
        sql = new StringBuilder();
        alterColumns = new ArrayList<>();
    }


    public TableBuilder addColumn(String name, String type) {
        alterColumns.add(name + " " + type);
        return this;
    }

    public TableBuilder apply(SQLiteDatabase db) {
        try {
            for (String alterColumn : alterColumns) {
                db.execSQL("ALTER TABLE " + mName + " ADD COLUMN " + alterColumn);
            }
        } finally {
            // Cleared even when an ALTER fails, so a failed batch is not replayed by a later
            // apply.
            alterColumns.clear();
        }
        return this;
    }

    /**
     * The name the Kotlin migrations call apply by.
     */
    public TableBuilder execute(SQLiteDatabase db) {
        return apply(db);
    }

    public TableBuilder alter(SQLiteDatabase db) { return apply(db); }

    public TableBuilder createTable(SQLiteDatabase db) { return apply(db); }

    public TableBuilder create(SQLiteDatabase db) { return apply(db); }

    /**
     * The cloudp2p views name their left joins so: each keeps the rows of this table and tests
     * the joined columns for NULL.
     */
    public TableBuilder join(String table) { return leftJoin(table); }

    public TableBuilder joinAs(String table, String as) { return leftJoinAs(table, as); }

    public TableBuilder leftJoin(String table) {
        return leftJoinAs(table, null);
    }

    public TableBuilder leftJoinAs(final String table, final String as) {
        // The table name is written only before the first join, so chained joins extend one
        // clause: on table a, leftJoinAs("b","x").on("a.id=x.id") gives "a LEFT JOIN b AS x ON
        // a.id=x.id".
        if (sql.length() == 0) {
            sql.append(mName);
        }
        sql.append(" LEFT JOIN ").append(table);
        if(TextUtils.isEmpty(as)){
            return this;
        }
        sql.append(" AS ").append(as);
        return this;
    }


    public TableBuilder on(String condition) {
        sql.append(" ON ").append(condition);
        return this;
    }

    public TableBuilder and(String condition) {
        sql.append(" AND ").append(condition);
        return this;
    }

    public TableBuilder andOn(String condition) { return and(condition); }

    /**
     * With no joins this returns just the table name; otherwise it returns the clause and empties
     * the buffer so a new join can start.
     */
    public String build() {
        if (sql.length() == 0) {
            return toString();
        }
        String value = sql.toString();
        sql.setLength(0);
        return value;
    }



    @Override
    public String toString() {
        return mName;
    }

}
