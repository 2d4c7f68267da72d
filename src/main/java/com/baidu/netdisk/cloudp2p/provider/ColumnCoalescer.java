package com.baidu.netdisk.cloudp2p.provider;

/**
 *    生成 sql 语句中常用的 CASE 表达式和当前时间表达式
 */
class ColumnCoalescer {
    /***
     * 依次取第一个满足 "IS NOT NULL AND <>''" 的列, 都不满足时取最后一列
     * 例如:
     *   CASE WHEN a IS NOT NULL AND a<>'' THEN a WHEN b IS NOT NULL AND b<>'' THEN b ELSE c END
     *
     * @param columnNames 列名
     * @return 没有列时返回空字符串, 只有一列时直接返回该列
     */
    String caseCoalesce(final String... columnNames) {
        // Empty input gives "", so a caller appending " AS name" would emit a bare alias; pass at
        // least one column.
        if (columnNames == null || columnNames.length == 0) {
            return "";
        }
        final int size = columnNames.length;
        if (size == 1) {
            return columnNames[0];
        }
        final StringBuilder sb = new StringBuilder();
        sb.append("CASE");
        // The last column is left out of the WHEN list because it is the ELSE fallback. Columns a,
        // b, c give two WHEN branches and ELSE c.
        for (int i = 0; i < size - 1; i++) {
            final String column = columnNames[i];
            sb.append(" WHEN ").append(column).append(" IS NOT NULL AND ").append(column).append("<>''").append(" THEN ").append(column);
        }
        sb.append(" ELSE ").append(columnNames[size - 1]);
        sb.append(" END");
        return sb.toString();
    }

    /**
     * 生成CASE语句, b列不为null且大于a列时取b列, 否则取a列
     *
     * @param a 例如:ctime
     * @param b 例如:draft_ctime
     * @return CASE WHEN draft_ctime IS NOT NULL  AND draft_ctime>ctime THEN draft_ctime ELSE ctime END
     */
    String caseGreater(final String a, final String b) {
        // A NULL b fails the test and yields a. With ctime 1000, a draft_ctime of 2000 gives 2000,
        // and a draft_ctime of 500 gives 1000.
        return "CASE WHEN " + b + " IS NOT NULL "
                + " AND " + b + ">" + a + " THEN " + b + " ELSE " + a + " END";
    }

    /**
     * sql语句中获取当前毫秒数
     *
     * @return 例如:(STRFTIME('%s','now') * 1000)
     */
    String sqlNowMillis() {
        // STRFTIME('%s') has whole-second precision, so this millisecond value always ends in 000.
        return "(STRFTIME('%s','now') * 1000)";
    }

    /**
     * sql语句中获取当前秒数
     *
     * @return 例如:(STRFTIME('%s','now'))
     */
    String sqlNowSeconds() {
        return "(STRFTIME('%s','now'))";
    }

    /**
     * sql语句中获取负的当前毫秒数
     *
     * @return 例如:(-1 * STRFTIME('%s','now') * 1000)
     */
    String sqlNegativeNowMillis() {
        return "(-1 * STRFTIME('%s','now') * 1000)";
    }

    /** The names the upgrade steps call caseCoalesce by. */
    String coalesce(final String... columnNames) { return caseCoalesce(columnNames); }

    /** The names the upgrade steps call caseGreater by. */
    String latestOf(final String a, final String b) { return caseGreater(a, b); }
    String maxOf(final String a, final String b) { return caseGreater(a, b); }
    String max(final String a, final String b) { return caseGreater(a, b); }
    String combineTimes(final String a, final String b) { return caseGreater(a, b); }
    String coalesceOrDefault(final String a, final String b) { return caseGreater(a, b); }
    String coalesceOrdered(final String a, final String b) { return caseGreater(a, b); }
    String coalesceAs(final String a, final String b) { return caseGreater(a, b); }

    /** The names the table definitions call sqlNowMillis by (message and record times). */
    String defaultCreateTime() { return sqlNowMillis(); }
    String currentTimeDefault() { return sqlNowMillis(); }
    String timeDefault() { return sqlNowMillis(); }
    String timeNowExpression() { return sqlNowMillis(); }

    /** The names the table definitions call sqlNowSeconds by (file times). */
    String defaultFileTime() { return sqlNowSeconds(); }
    String fileTimeDefault() { return sqlNowSeconds(); }
    String serverTimeDefault() { return sqlNowSeconds(); }

    /** The names the table definitions call sqlNegativeNowMillis by (local message ids). */
    String defaultMsgId() { return sqlNegativeNowMillis(); }
    String msgIdDefault() { return sqlNegativeNowMillis(); }
    String defaultMessageId() { return sqlNegativeNowMillis(); }
}
