/*
 * Names the full-text table that RecognitionFtsTable clears before a rebuild.
 */
package com.baidu.netdisk.cloudfile.storage.db.searchfts

object RecognitionTableNames {
    const val RECOGNITION_TABLE = "content_recognition_fts"
    private const val RECOGNITION_TYPE = "recognition"
}
