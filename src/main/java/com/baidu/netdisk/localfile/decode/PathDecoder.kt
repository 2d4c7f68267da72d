/*
 * Turns a set of path strings into a set of decoded filesystem paths, logging each path before and
 * after decoding.
 */
package com.baidu.netdisk.localfile.decode

import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import java.net.URLDecoder

private const val filePrefix = "file://"
private const val charsetUtf8 = "UTF-8"

// 去掉 file:// 前缀后做 URL 解码，解码失败的路径记为空字符串
@Tag("DecodeUtil")
fun decodePaths(hashSet: HashSet<String>): HashSet<String> {
    val list = mutableListOf<String>()
    hashSet.forEach { oPath ->
        list.add(
            runCatching {
                var originalPath = oPath
                if (originalPath.startsWith(filePrefix)) {
                    originalPath = originalPath.removePrefix(filePrefix)
                }
                "originalPath: $originalPath".d()
                URLDecoder.decode(originalPath.replace("+", "%2B"), charsetUtf8).d("decodePath")
            }.onFailure {
                it.e()
            }.getOrDefault("")
        )
    }
    return list.toHashSet()
}
