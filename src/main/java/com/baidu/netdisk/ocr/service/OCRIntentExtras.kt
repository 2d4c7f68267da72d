/*
 * Holds the string keys that OCRLauncher puts into service intents and that the OCR jobs read back
 * out.
 */
package com.baidu.netdisk.ocr.service

/**
 * OCR intent extras
 */
class OCRIntentExtras {
    companion object ExtrasCompanion {
        const val FROM = "FROM"

        const val TEXT = "TEXT"

        const val REMOTE_PATH_KEY = "REMOTE_PATH"

        const val FSIDS_KEY = "FSIDS"

        const val SAVE_TYPE_KEY = "SAVE_TYPE"

        const val MEDIA_TYPE = "media"
    }
}
