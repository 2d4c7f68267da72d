/*
 * Shared key strings for the guide-shown flags, so readers and writers match.
 */
package com.baidu.netdisk.ocr.guide

object GuideKeys {
    const val WORD_SCAN_GUIDE_SHOW_KEY = "word_scan_guide_show_key"
    const val KEY_IS_SHOW_GUIDE = "key_is_show_guide"
}
