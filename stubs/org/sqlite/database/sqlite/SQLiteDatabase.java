/*
 * Stand-in for the SQLite Android bindings' database (org.sqlite.database, a native SQLite build
 * with FTS5 and its own tokenizer, which no registry serves). Each call is handed on to the
 * system's SQLite (android.database.sqlite), whose failures come back as the bindings'
 * SQLiteException. The system SQLite has full-text search as FTS4, not FTS5, and not the native
 * build's own tokenizer: an FTS5 table is declared as an FTS4 one (prefix indexes and unindexed
 * columns kept, the system's default tokenizer, which splits words at spaces and punctuation), and
 * FTS5's table-valued match, FROM table(?), is asked as FROM table WHERE table MATCH ?.
 */
package org.sqlite.database.sqlite;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SQLiteDatabase {

    public static final int CONFLICT_REPLACE = android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE;

    private static final Pattern FTS5_TABLE = Pattern.compile("USING\\s+fts5\\s*\\((.*)\\)\\s*$",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern TABLE_MATCH = Pattern.compile("FROM\\s+(\\w+)\\s*\\(\\s*\\?\\s*\\)(\\s+WHERE\\s)?",
            Pattern.CASE_INSENSITIVE);

    private final android.database.sqlite.SQLiteDatabase db;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    boolean wraps(android.database.sqlite.SQLiteDatabase db) {
        return this.db == db;
    }

    public void execSQL(String sql) {
        try {
            db.execSQL(toSystemSql(sql));
        } catch (android.database.SQLException e) {
            throw new SQLiteException(e.getMessage());
        }
    }

    public void execSQL(String sql, Object[] bindArgs) {
        try {
            db.execSQL(toSystemSql(sql), bindArgs);
        } catch (android.database.SQLException e) {
            throw new SQLiteException(e.getMessage());
        }
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        try {
            return db.rawQuery(toSystemSql(sql), selectionArgs);
        } catch (android.database.SQLException e) {
            throw new SQLiteException(e.getMessage());
        }
    }

    public long insertWithOnConflict(String table, String nullColumnHack, ContentValues values, int conflictAlgorithm) {
        try {
            return db.insertWithOnConflict(table, nullColumnHack, values, conflictAlgorithm);
        } catch (android.database.SQLException e) {
            throw new SQLiteException(e.getMessage());
        }
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        try {
            return db.delete(table, whereClause, whereArgs);
        } catch (android.database.SQLException e) {
            throw new SQLiteException(e.getMessage());
        }
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        try {
            return db.update(table, values, whereClause, whereArgs);
        } catch (android.database.SQLException e) {
            throw new SQLiteException(e.getMessage());
        }
    }

    public void beginTransactionNonExclusive() {
        db.beginTransactionNonExclusive();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    public boolean isOpen() {
        return db.isOpen();
    }

    public boolean enableWriteAheadLogging() {
        return db.enableWriteAheadLogging();
    }

    /** The statement as the system SQLite's FTS4 takes it (see the top of this file). */
    static String toSystemSql(String sql) {
        Matcher table = FTS5_TABLE.matcher(sql);
        if (table.find()) {
            List<String> args = new ArrayList<>();
            List<String> unindexed = new ArrayList<>();
            for (String arg : table.group(1).split(",(?=(?:[^']*'[^']*')*[^']*$)")) {
                String[] words = arg.trim().split("\\s*=\\s*|\\s+", 2);
                if (words[0].equalsIgnoreCase("tokenize")) {
                    continue;
                } else if (words[0].equalsIgnoreCase("prefix")) {
                    args.add("prefix=\"" + words[1].replace("'", "").trim().replaceAll("\\s+", ",") + "\"");
                } else if (words.length > 1 && words[1].equalsIgnoreCase("UNINDEXED")) {
                    args.add(words[0]);
                    unindexed.add("notindexed=" + words[0]);
                } else {
                    args.add(arg.trim());
                }
            }
            args.addAll(unindexed);
            return sql.substring(0, table.start()) + "USING fts4(" + String.join(", ", args) + ")";
        }
        Matcher match = TABLE_MATCH.matcher(sql);
        StringBuffer out = new StringBuffer();
        while (match.find()) {
            String name = match.group(1);
            match.appendReplacement(out, "FROM " + name + " WHERE " + name + " MATCH ?"
                    + (match.group(2) != null ? " AND " : ""));
        }
        match.appendTail(out);
        return out.toString();
    }
}
