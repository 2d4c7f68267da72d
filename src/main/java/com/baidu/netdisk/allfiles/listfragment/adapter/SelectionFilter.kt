/*
 * Turns a file tag's JSON rule list into a SQL-style WHERE fragment on file_name. The fragment is
 * built once at construction and exposed both as sortKey and through getFilterSelection. With no
 * tag, or with empty, unparsable or rule-less JSON, the fragment is empty. Ascending order holds
 * only when the inherited currentIndex is 0.
 */
package com.baidu.netdisk.allfiles.listfragment.adapter

import android.text.TextUtils
import com.baidu.netdisk.filelist.base.FileFilter2
import com.baidu.netdisk.filetag.FileTagItem
import org.json.JSONArray
import org.json.JSONException

class SelectionFilter(
    sortedByIndex: Int = 0,
    private val fileTag: FileTagItem? = null
) : FileFilter2(sortedByIndex) {

    /**
     * Computed once in the initializer, so every later read returns this same string.
     */
    private val selection: String = if (fileTag == null) {
        ""
    } else {
        generateSelection(fileTag.selection)
    }

    override val sortKey: String get() = selection

    override val sortLabel: String? get() = fileTag?.key

    override val isAscending: Boolean get() = currentIndex == 0

    fun getFilterSelection(): String = selection

    private fun generateSelection(selection: String?): String {
        if (TextUtils.isEmpty(selection)) return ""

        val positiveList = ArrayList<String>()
        val negativeList = ArrayList<String>()

        try {
            val jsonArray = JSONArray(selection)
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                val type = jsonObject.getInt("type")
                val value = jsonObject.getString("value")

                // Types outside 1–4 are skipped and add nothing.
                when (type) {
                    // 正向条件 EQUAL, START_WITH，用OR连接
                    1,
                    2 -> {
                        positiveList.add(getSelectionByConfig(type, value))
                    }
                    // 反向条件 NOT_EQUAL, NOT_START_WITH，用AND连接
                    3,
                    4 -> {
                        negativeList.add(getSelectionByConfig(type, value))
                    }
                }
            }

            val positive = generatePositiveSelection(positiveList)
            val negative = generateNegativeSelection(negativeList)

            // Example: [{type:1,value:a},{type:4,value:b}] gives "( file_name = 'a') AND (
            // file_name Not Like 'b%') AND isdir = 1".
            return if (TextUtils.isEmpty(positive) && TextUtils.isEmpty(negative)) {
                ""
            } else if (!TextUtils.isEmpty(positive) && !TextUtils.isEmpty(negative)) {
                "$positive AND $negative AND ${getDirSelection()}"
            } else if (!TextUtils.isEmpty(positive)) {
                "$positive AND ${getDirSelection()}"
            } else {
                "$negative AND ${getDirSelection()}"
            }
        } catch (e: JSONException) {
            // A parse error or a missing type or value key ends up here, and the whole filter
            // falls back to empty even if earlier rules parsed.
            e.printStackTrace()
        }
        return ""
    }

    private fun getSelectionByConfig(type: Int, value: String): String {
        // 转义单引号
        val escapedValue = value.replace("'", "''")
        // Each fragment begins with a space; the Like forms append % so the value matches as a
        // prefix.
        return when (type) {
            1 -> " file_name = '$escapedValue'"
            2 -> " file_name Like '$escapedValue%'"
            3 -> " file_name != '$escapedValue'"
            4 -> " file_name Not Like '$escapedValue%'"
            else -> ""
        }
    }

    /**
     * Joins equality and prefix rules with OR and wraps them in parentheses so the outer AND
     * applies to the whole group; an empty list yields an empty string.
     */
    private fun generatePositiveSelection(selection: List<String>): String {
        val size = selection.size
        var result = ""
        for (i in 0 until size) {
            if (i > 0) {
                result += " OR "
            }
            result += selection[i]
        }
        return if (!TextUtils.isEmpty(result)) "($result)" else result
    }

    /**
     * Joins exclusion rules with AND, parenthesised the same way; an empty list yields an empty
     * string.
     */
    private fun generateNegativeSelection(selection: List<String>): String {
        val size = selection.size
        var result = ""
        for (i in 0 until size) {
            if (i > 0) {
                result += " AND "
            }
            result += selection[i]
        }
        return if (!TextUtils.isEmpty(result)) "($result)" else result
    }

    private fun getDirSelection(): String = "isdir = 1"
}
