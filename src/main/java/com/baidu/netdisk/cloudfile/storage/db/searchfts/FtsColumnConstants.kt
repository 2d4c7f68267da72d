/*
 * Holds private key and column-index constants for the search full-text tables.
 */
package com.baidu.netdisk.cloudfile.storage.db.searchfts

object FtsColumnConstants {
    private const val TABLE_DATABASE_KEY = "TABLE_DATABASE"
    private const val NAME = 1
    private const val TYPE = 2
    private const val DATABASES = 3
}
