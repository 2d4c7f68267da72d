/*
 * Holds an optional insert statement and an optional delete statement, both null by default.
 */
package com.baidu.netdisk.cloudfile.service.job.quickdiff

data class CloudImageChunk(var insertSql: String?=null, var deleteSql: String?=null)
