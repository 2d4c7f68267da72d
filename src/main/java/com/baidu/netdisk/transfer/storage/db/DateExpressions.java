/*
 * Builds SQLite expression strings: a CASE that turns a column into a date-time whether it holds
 * seconds or milliseconds, and the current time as Unix seconds or milliseconds. The alias methods
 * return the same strings as currentMillisSql or caseByLength under other names.
 */
package com.baidu.netdisk.transfer.storage.db;

import com.baidu.netdisk.db.Column;

public class DateExpressions {

    public String caseByLength(String columnName) {
        Column col = new Column(columnName);
        String seconds = col.dateTime();
        String millis = new Column(columnName + "/1000").dateTime();

        // The branch is picked from col.length(): 10 characters uses the column as is, 13 first
        // divides it by 1000, and any other length gives an empty string.
        return "CASE "
                + col.length()
                + " WHEN 10 THEN " + seconds
                + " WHEN 13 THEN " + millis
                + " ELSE '' END";
    }

    public String currentMillisSql() {
        // STRFTIME('%s','now') gives whole Unix seconds, so the product always ends in 000, e.g.
        // 1700000000 becomes 1700000000000.
        return "(STRFTIME('%s','now') * 1000)";
    }

    public String currentSecondsSql() {
        return "(STRFTIME('%s','now'))";
    }

    /** The name the upload views use for caseByLength. */
    public String dateExpression(String columnName) {
        return caseByLength(columnName);
    }

    /** The names the upload and preview schemas use for currentMillisSql. */
    public String nowExpression() {
        return currentMillisSql();
    }

    public String currentTimeExpression() {
        return currentMillisSql();
    }

    public String timestampExpression() {
        return currentMillisSql();
    }
}
