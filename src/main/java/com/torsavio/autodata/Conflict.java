/*
 * String constants spelling the five SQLite ON CONFLICT resolution keywords as plain text.
 */
package com.torsavio.autodata;

public interface Conflict {
    String CONFLICT_REPLACE = "REPLACE";
    String CONFLICT_IGNORE = "IGNORE";
    String CONFLICT_FAIL = "FAIL";
    String CONFLICT_ABORT = "ABORT";
    String CONFLICT_ROLLBACK = "ROLLBACK";

}
