/*
 * Holds parsed lyrics as a tag map and a line list, and each setter replaces its whole collection.
 * The getters return the live mutable collections under read-only types.
 */
package com.baidu.netdisk.audio.ui.view.lyrics

class LyricsData {
    private val tags = mutableMapOf<String, Any>()
    fun setTags(values: Map<String, Any>) {
        tags.clear()
        tags.putAll(values)
    }

    fun getTags(): Map<String, Any> {
        return tags
    }

    fun putTag(key: String, value: Any) {
        tags[key] = value
    }

    /**
     * Returns null when the key is absent.
     */
    fun <T> getTag(key: String): T? {
        return tags[key] as? T
    }

    private val lines = mutableListOf<LyricLine>()

    fun setLines(line: Collection<LyricLine>) {
        lines.clear()
        lines.addAll(line)
    }

    fun getLines(): List<LyricLine> {
        return lines
    }
}
