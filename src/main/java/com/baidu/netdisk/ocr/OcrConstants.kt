package com.baidu.netdisk.ocr

/**
 * The OCR screens' statistics sources: the number a screen is opened with names where the flow
 * began (1, the image pager's more panel, as "image_preview"); a source with no name is reported
 * by its number.
 */
object OcrConstants {

    @JvmField
    val sourceMapper = SourceMapper(mapOf(1 to "image_preview"))

    /** The source value of the picture-to-PDF statistics. */
    @JvmStatic
    fun getToPdfUbcSource(source: Int): String = sourceMapper.getSourceValue(source)

    class SourceMapper(private val names: Map<Int, String>) {
        fun getSourceValue(source: Int): String = names[source] ?: source.toString()
    }
}
