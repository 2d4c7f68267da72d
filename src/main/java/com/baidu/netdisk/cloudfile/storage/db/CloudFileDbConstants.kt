/*
 * Type key passed as type() to the sort-name job's config keys.
 */
package com.baidu.netdisk.cloudfile.storage.db

const val CLOUD_FILE_TYPE = "cloud_file"
