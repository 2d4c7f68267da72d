/*
 * Mutable tag entry with defaults, handed in lists to IFileTagCallback.onTagsLoaded.
 */
package com.baidu.netdisk.filetag

/**
 * 文件分类标签项
 */
class FileTagItem {

    /**
     * 节点 key
     */
    var key: String = ""

    /**
     * 节点名称
     */
    var name: String = ""

    /**
     * 是否启用
     */
    var enabled: Boolean = true

    var selection: String = ""
}
