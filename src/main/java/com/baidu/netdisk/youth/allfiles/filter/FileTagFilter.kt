/*
 * Turns a file tag's JSON rule list into an SQL-style where clause over file_name and isdir, built
 * once at construction and returned as the sort key. Rules of type 1 or 2 (equal, prefix match)
 * are OR-ed into one parenthesised group. Rules of type 3 or 4 (not equal, no prefix match) are
 * AND-ed into another. The non-empty groups are then joined with AND, plus a fixed isdir = 1 term.
 * A null tag, an empty selection or unparsable JSON each give an empty string.
 */
package com.baidu.netdisk.youth.allfiles.filter

import android.text.TextUtils
import com.baidu.netdisk.filelist.base.FileFilter2
import com.baidu.netdisk.filetag.FileTagItem
import org.json.JSONArray
import org.json.JSONException

internal class FileTagFilter(i:Int = 0, private val filetag: FileTagItem? = null):FileFilter2(i) {
    val mSelection // 过滤条件
            : String = if (filetag == null) "" else generateSelection(filetag!!.selection)

    override val sortKey: String get() {
        return mSelection
    }

    override val sortLabel: String? get() {
        return filetag?.key
    }

    /**
     * 组合约束条件
     */
    private fun generateSelection(data: String?): String {
        if (TextUtils.isEmpty(data)) {
            return ""
        }

        val listPositive: MutableList<String> =
            ArrayList()
        val listNegative: MutableList<String> =
            ArrayList()
        try {
            // A missing or mistyped type or value key throws JSONException, which drops the whole
            // selection and not just that rule.
            val array = JSONArray(data)
            for (index in 0 until array.length()) {
                val obj = array.getJSONObject(index)
                val type = obj.getInt("type")
                val value = obj.getString("value")
                // Types other than 1 to 4 are skipped without error.
                when (type) {
                    1, 2 -> {
                        listPositive.add(getSelectionByConfig(type, value))
                    }
                    3, 4 -> {
                        listNegative.add(getSelectionByConfig(type, value))
                    }
                }
            }
            val orSelection = generatePositiveSelection(listPositive)
            val andSelection = generateNegativeSelection(listNegative)
            // Example: [{"type":1,"value":"a"},{"type":4,"value":"b"}] gives "( file_name = 'a')
            // AND ( file_name Not Like 'b%') AND isdir = 1". The leading space inside each group
            // comes from getSelectionByConfig.
            return when {
                TextUtils.isEmpty(orSelection) && TextUtils.isEmpty(andSelection) -> {
                    ""
                }
                !TextUtils.isEmpty(orSelection) && !TextUtils.isEmpty(andSelection)-> {
                    "$orSelection AND $andSelection AND $dirSelection"
                }
                !TextUtils.isEmpty(orSelection) -> {
                    "$orSelection AND $dirSelection"
                }
                else -> {
                    "$andSelection AND $dirSelection"
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            return ""
        }
    }

    private fun getSelectionByConfig(type: Int, value: String): String {
        // quotes are doubled so the value stays inside its SQL literal
        val escapedValue = value.replace("'", "''")
        var selection = ""
        when (type) {
            1 -> {
                selection += " file_name = '" + escapedValue + "'"
            }
            2 -> {
                // The % appended after the value makes this a prefix match; type 4 is its
                // negation.
                selection += " file_name Like '" + escapedValue + "%'"
            }
            3 -> {
                selection += " file_name != '" + escapedValue + "'"
            }
            4 -> {
                selection += " file_name Not Like '" + escapedValue + "%'"
            }
        }
        return selection
    }

    /**
     * Parentheses keep the OR chain as one term once it is AND-ed with the other parts; an empty
     * list stays an empty string.
     */
    private fun generatePositiveSelection(value: List<String>): String {
        var selection = ""
        val size = value.size
        for (i in 0 until size) {
            selection += if (i > 0) {
                " OR "
            } else {
                ""
            }
            selection += value[i]
        }
        if (!TextUtils.isEmpty(selection)) {
            selection = "($selection)"
        }
        return selection
    }

    /**
     * Joined with AND rather than OR, so a name must pass every exclusion rule.
     */
    private fun generateNegativeSelection(value: List<String>): String {
        var selection = ""
        val size = value.size
        for (i in 0 until size) {
            selection += if (i > 0) {
                " AND "
            } else {
                ""
            }
            selection += value[i]
        }
        if (!TextUtils.isEmpty(selection)) {
            selection = "($selection)"
        }
        return selection
    }

    override val isAscending get() = true

    /**
     * currentIndex comes from FileFilter2, and index 0 is treated as the default.
     */
    fun isDefaultIndex(): Boolean = currentIndex == 0

    /**
     * This is a getter with no backing field, so generateSelection can read it while mSelection is
     * still being initialised above.
     */
    private val dirSelection: String
        private get() = "isdir = 1"
}
