/*
 * Holds the sqlite directory segment that SearchIndexMigration appends to filesDir.
 */
package com.baidu.netdisk.cloudfile.storage.db

import java.io.File

private const val SO_FILE_NAME = "libsqliteX.so"

val sqliteDirSegment: String = File.separator + "sqlite" + File.separator
