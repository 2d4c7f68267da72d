package com.baidu.netdisk.db;

public class Column {

    private final String mName;


    public Column(String name) {
        mName = name;
    }

    /**
     * Builds an SQL fragment string only; the column name is pasted in unquoted, so it must
     * already be a valid identifier.
     */
    public String round(int digit) {
        return "ROUND(" + mName + ","  + digit + ")";
    }
    //format date
    public String dateTime() {
        return "DATETIME(" + mName + ", 'unixepoch','localtime')";
    }

    public String length() {
        return "LENGTH(" + mName + ")";
    }

    public String rtrim(String target) {
        return "RTRIM(" + mName + ",'" + target + "')";
    }

    /**
     * Yields 1 when the value does not end with target, so the result is the negation of what the
     * method name suggests.
     */
    public String isEndWith(String target) {
        return "(SELECT " + mName + " NOT LIKE '%" + target + "')";
    }

    public String nullif(String arg) {
        return "NULLIF(" + mName + "," + arg + ")";
    }

    public String max() {
        return "MAX(" + mName + ")";
    }

    public String min() {
        return "MIN(" + mName + ")";
    }

    public String count() {
        return "COUNT(" + mName + ")";
    }

    public String sum() {
        return "SUM(" + mName + ")";
    }

    public String avg() {
        return "AVG(" + mName + ")";
    }

    /** The column as it stands; in a grouped view SQLite takes it from one row of the group. */
    public String expr() {
        return mName;
    }

    /** SQLite has no LAST(): the bare column, taken from one row of the group. */
    public String last() { return expr(); }

    public String castInteger() {
        return "CAST(" + mName + " AS INTEGER)";
    }

    public String countExpr() { return count(); }

    public String maxIdExpr() { return max(); }


    public interface  Type {
        String INTEGER = "INTEGER";

        String TEXT = "TEXT";

        String BOOLEAN = "BOOLEAN";

        String BIG_INT = "BIGINT";

        String INTEGER_NOT_NULL_DEFAULT = INTEGER + " NOT NULL DEFAULT 0";
    }


}
