/*
 * Private integer version constants, visible only inside this object.
 */
package com.baidu.netdisk.preview.video.storage.db

object VideoRecordDbVersions{
    private const val DATABASES = 3
    private const val tableVersionOne = 1
    private const val tableVersionTwo = 2
    private const val tableVersionFour = 4
}
