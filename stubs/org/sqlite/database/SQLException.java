/*
 * Stand-in for the SQLite Android bindings' (org.sqlite.database, a native SQLite build that no
 * registry serves) exception type: the failure of that custom SQLite, kept apart from the
 * system's.
 */
package org.sqlite.database;

public class SQLException extends android.database.SQLException {
    public SQLException(String error) {
        super(error);
    }
}
