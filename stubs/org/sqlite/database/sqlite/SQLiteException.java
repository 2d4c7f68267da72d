/*
 * Stand-in for the SQLite Android bindings' (org.sqlite.database, a native SQLite build that no
 * registry serves) SQLite failure; the stand-in database reports the system SQLite's failures as
 * this type.
 */
package org.sqlite.database.sqlite;

import org.sqlite.database.SQLException;

public class SQLiteException extends SQLException {
    public SQLiteException(String error) {
        super(error);
    }
}
