/*
 * Builds a selection string with "?" placeholders and, separately, the list of values bound to
 * them, in left-to-right order. A condition starts from one column and operator. and/or append
 * other conditions in parentheses and add their values after the existing ones, so placeholders
 * and values stay aligned. orderBy and limit add trailing text to the same string. It also carries
 * an optional ContentValues set, and every builder method changes this object and returns it.
 */
package com.baidu.searchbox.discovery.novel.database.db;

import android.content.ContentValues;

import java.util.Arrays;
import java.util.Vector;

public class SqlCondition {

    /**
     * Values bound to the placeholders, in order; the constructor always creates this list, so
     * later appends find it present.
     */
    private Vector<String> selectionArgs;
    private StringBuilder clause = new StringBuilder();
    private ContentValues values;
    /**
     * Operator given to the constructor; escape checks only this one.
     */
    private Operation operation;

    /**
     * ("id", IN, "1", "2") gives "id IN (?, ?)" with values [1, 2], and ("age", GREAT, "5") gives
     * "age > ?". Nothing checks that the value count matches the placeholders: BETWEEN needs two
     * values and IS_NULL needs none.
     */
    public SqlCondition(String tableKey, Operation operator, String... args){
        this.operation = operator;
        clause.append(tableKey);
        clause.append(toOperatorSql(operator));
        // One placeholder per value, so an empty value list gives "id IN ()".
        if (operator == Operation.IN || operator == Operation.NOT_IN) {
            clause.append("(");
            for (int i = 0; i < args.length; i++) {
                clause.append(i == 0 ? "?" : ", ?");
            }
            clause.append(")");
        }
        addArgs(args);
    }

    private void addArgs(String[] args) {
        if(selectionArgs == null){
            selectionArgs = new Vector<String>();
        }
        selectionArgs.addAll(Arrays.asList(args));
    }

    public String getSelection() {
        return clause.toString();
    }

    /**
     * Returns a copy, so later changes to this condition do not reach the returned array.
     */
    public String[] getSelectionArgs() {
        String[] argsArray = new String[selectionArgs.size()];
        selectionArgs.copyInto(argsArray);
        return argsArray;
    }

    /**
     * "a = ?" joined with "b < ?" gives "a = ? AND  (b < ?) ", and the second condition's values
     * follow this one's, in the same order as the placeholders.
     */
    public SqlCondition and(SqlCondition condition) {
        clause.append(" AND ");
        clause.append(" (");
        clause.append(condition.getSelection());
        clause.append(") ");

        Vector<String> conditionArgs = condition.getArgs();

        if(selectionArgs == null){
            selectionArgs = new Vector<String>();
        }
        for (String conditionArg : conditionArgs) {
            selectionArgs.add(conditionArg);
        }

        return this;
    }

    public SqlCondition andCondition(String tableField,Operation operation,
                                     String... value){
        SqlCondition builder = new SqlCondition( tableField, operation, value);
        this.and(builder);
        return this;
    }


    /**
     * Works like and but joins with OR; SQL still gives AND precedence over OR in the flat text,
     * so use parenthesize to group a chain.
     */
    public SqlCondition or(SqlCondition condition) {
        clause.append(" OR ");
        clause.append(" (");
        clause.append(condition.getSelection());
        clause.append(") ");

        Vector<String> conditionArgs = condition.getArgs();
        if(selectionArgs == null){
            selectionArgs = new Vector<String>();
        }
        for (String conditionArg : conditionArgs) {
            selectionArgs.add( conditionArg);
        }
        return this;
    }

    public SqlCondition orCondition(String tableField,Operation operation,
                                     String... value){
        SqlCondition whereClauseBuilder = new SqlCondition( tableField, operation, value);
        this.or(whereClauseBuilder);
        return this;
    }

    /**
     * Wraps everything built so far, so "a = ? OR  (b = ?) " becomes " (a = ? OR  (b = ?) ) "; the
     * values are unchanged.
     */
    public SqlCondition parenthesize() {
        clause.insert(0, " (");
        clause.append(") ");
        return this;
    }

    /**
     * Appended to the selection text itself, so call it after all and/or joins; anything joined
     * later lands after the ORDER BY.
     */
    public SqlCondition orderBy(String tableField, boolean accending) {
        String order = accending ? "ASC" : "DESC";
        clause.append(" order by ");
        clause.append(tableField);
        clause.append(" ");
        clause.append(order);
        return this;
    }

    /**
     * Also part of the selection text, placed after any orderBy.
     */
    public SqlCondition limit(int count){
        clause.append(" limit ");
        clause.append(count);
        return this;
    }

    Vector<String> getArgs() {
        return selectionArgs;
    }

    public enum Operation {
        EQUAL,
        NOTEQUAL,
        GREAT,
        GREATEQUAL,
        LESS,
        LESSEQUAL,
        BETWEEN,
        NOT_BETWEEN,
        IN,
        NOT_IN,
        LIKE,
        NOT_LIKE,
        IS_NULL,
        IS_NOT_NULL
    }

    /**
     * Only acts when the constructor's operator is LIKE or NOT_LIKE, otherwise the call is
     * ignored; the ESCAPE placeholder and its value both go at the end.
     */
    public SqlCondition escape(String escape) {
        if(operation.equals(Operation.LIKE) || operation.equals(Operation.NOT_LIKE)){
            clause.append(" ESCAPE ? ");
            selectionArgs.add(escape);
        }
        return this;
    }

    private String toOperatorSql(Operation operator) {
        switch (operator) {
            case EQUAL:
                return " = ?";
            case NOTEQUAL:
                return " != ?";
            case GREAT:
                return " > ?";
            case GREATEQUAL:
                return " >= ?";
            case LESS:
                return " < ?";
            case LESSEQUAL:
                return " <= ?";
            case BETWEEN:
                //then need two args
                return " BETWEEN ? AND ?";
            case NOT_BETWEEN:
                return " NOT BETWEEN ? AND ?";
            case IN:
                // The constructor adds one placeholder per value, in parentheses.
                return " IN ";
            case NOT_IN:
                return " NOT IN ";
            case LIKE:
                return " LIKE ?";
            case NOT_LIKE:
                return " NOT LIKE ?";
            case IS_NULL:
                return " IS NULL";
            case IS_NOT_NULL:
                return " IS NOT NULL";
        }

        // Every Operation has a case above, so this is not reached for a non-null operator.
        return "";
    }




    /**
     * Stores the given object itself as the values rather than copying it; passing null leaves no
     * values, and getValues then throws.
     */
    public SqlCondition setValues(ContentValues contentValues) {
        if(values == null) values = new ContentValues();
        this.values = contentValues;
        return this;
    }


    /**
     * Throws unless a set or put call has supplied values.
     */
    public ContentValues getValues() {
        if(values != null) return values;
        else throw new RuntimeException("SqlCondition statements must have a value!");
    }


    /**
     * Merges into the existing set, creating it first; keys already present are overwritten.
     */
    public SqlCondition putValues(ContentValues contentValues) {
        if(values == null) values = new ContentValues();
        values.putAll(contentValues);
        return this;
    }

    /**
     * Each typed put creates the set on first use and overwrites any earlier value for the same
     * column.
     */
    public SqlCondition putString(String tableField, String str) {
        if(values == null) values = new ContentValues();
        values.put(tableField, str);
        return this;
    }

    public SqlCondition putInteger(String tableField, Integer integer) {
        if(values == null) values = new ContentValues();
        values.put(tableField, integer);
        return this;
    }

    public SqlCondition putLong(String tableField, Long lon) {
        if(values == null) values = new ContentValues();
        values.put(tableField, lon);
        return this;
    }

    public SqlCondition putFloat(String tableField, Float flt) {
        if(values == null) values = new ContentValues();
        values.put(tableField, flt);
        return this;
    }

    public SqlCondition putDouble(String tableField, Double dbl) {
        if(values == null) values = new ContentValues();
        values.put(tableField, dbl);
        return this;
    }

    public SqlCondition putBoolean(String tableField, Boolean bool) {
        if(values == null) values = new ContentValues();
        values.put(tableField, bool);
        return this;
    }
}
