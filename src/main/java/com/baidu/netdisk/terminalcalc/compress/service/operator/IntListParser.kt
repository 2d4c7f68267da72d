/*
 * Turns comma-separated integer text into an IntArray and accepts only all-or-nothing input: one
 * bad entry empties the whole result.
 */
package com.baidu.netdisk.terminalcalc.compress.service.operator

object IntListParser {

    const val OPERATOR_ID = "2"
    const val MASK = 6

    /**
     * 1,2,3,4 -> [1,2,3,4]
     * "" -> []
     * null -> []
     */
    fun String?.parseIntArray(): IntArray {
        return splitToIntArray()
    }

    private fun String?.splitToIntArray(): IntArray {
        // 如果字符串为 null，返回空数组
        if (this == null) return intArrayOf()

        // 将字符串按逗号分割成子字符串数组
        val numStrings = this.split(",")
        val result = mutableListOf<Int>()

        // 遍历每个子字符串，尝试转换为整数
        for (numString in numStrings) {
            // Trimming lets "1, 2" parse the same as "1,2".
            val trimmedString = numString.trim() // 去除多余空格
            val number = trimmedString.toIntOrNull() // 尝试转换为整数
            if (number != null) {
                result.add(number) // 添加到结果列表
            } else {
                // One unparsable piece discards the numbers already parsed. For example, "1,x,3"
                // gives []. An empty string splits into [""] and also ends here.
                return intArrayOf() // 如果转换失败，返回空数组
            }
        }

        // 将结果列表转换为 IntArray
        return result.toIntArray()
    }
}
