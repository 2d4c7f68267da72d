package com.baidu.netdisk.utils;

/**
 * Builds the quoted pattern of a SQL LIKE clause, so that '%', '_' and quotes in a path match
 * themselves.
 */
public class LikeEscapeUtils {

    private static final char ESCAPE = '\\';

    /**
     * @return {@code 'value<suffix>' ESCAPE '\'}, value with its wildcards and quotes escaped and
     * suffix (a wildcard such as "%") left as given
     */
    public static String escapeLike(String value, String suffix) {
        StringBuilder sb = new StringBuilder("'");
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '%' || c == '_' || c == ESCAPE) {
                sb.append(ESCAPE);
            } else if (c == '\'') {
                sb.append('\'');
            }
            sb.append(c);
        }
        return sb.append(suffix).append("' ESCAPE '").append(ESCAPE).append('\'').toString();
    }

    /**
     * @return value with its quotes doubled, for a quoted LIKE pattern that has no ESCAPE clause
     * (its wildcards keep their meaning)
     */
    public static String escape(String value) {
        return value.replace("'", "''");
    }

    /**
     * @return {@code values[i] + " AS " + names[i]} for each column, so that rows selected from
     * different tables share one set of column names
     */
    public static String[] aliasColumns(String[] values, String[] names) {
        String[] columns = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            columns[i] = values[i] + " AS " + names[i];
        }
        return columns;
    }
}
