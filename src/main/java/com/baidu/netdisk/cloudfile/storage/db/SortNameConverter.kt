package com.baidu.netdisk.cloudfile.storage.db

import android.database.DatabaseUtils

/**
 * 对文件名称进行预处理，将不足 8 位的数字分组前补 '-' 至 8 位，如 18087 -> ---18087
 * 其中需要考虑 name 中存在多个数字分组，需要将其补齐，如 18e1087f5 -> ------18e----1087f-------5
 */
class SortNameConverter() {

    /**
     * number group 是指name中连续的一组数字，如 18e1087f5，number group 为 18 和 1087 和 5
     * 如果拆分后的分组数量大于 15，则不会进行补齐处理
     */
    fun convert2(name: String?): String {
        // 略过 null 或 empty 的情况
        if (name.isNullOrEmpty()) {
            return ""
        }

        // The lookarounds split at each boundary between a digit and a non-digit, so digit runs
        // and other runs alternate, e.g. "18e1087f5" gives 18, e, 1087, f, 5.
        val numGroup = name.split("(?<=\\D)(?=\\d)|(?<=\\d)(?=\\D)".toRegex())

        // 略过没有分组或要处理的分组太多的情况
        if (numGroup.isEmpty() || numGroup.size > 15) {
            // More than 15 pieces means eight or more digit runs; such names are returned
            // unpadded.
            return name
        }

        val result = StringBuilder()

        for (g in numGroup) {
            // 如果是空分组、已达 8 位或首位是非数字，则直接拼接
            if (g.isEmpty() || g.length >= 8 || !g[0].isDigit()) {
                result.append(g)
                continue
            }

            // 首位是数字
            val zero = "--------".substring(g.length)

            // The pad is 8 minus the run length in dashes, e.g. "1087" gets "----" and becomes
            // "----1087".
            result.append(zero).append(g)
        }

        return result.toString()
    }

    /**
     * Escape the string in SQL，in order to keep the same format for String matching
     */
    fun toSqlSortName(name: String?): String {
        // This quotes the converted name as an SQL string literal, so it matches the stored sort
        // names, which are written unquoted.
        return DatabaseUtils.sqlEscapeString(convert2(name))
    }
}
