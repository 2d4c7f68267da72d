/*
 * Holds the optional SQL statements for one diff chunk and derives switches that say whether
 * cloud-file or image writes are needed. A statement counts as enabled when it is non-null. The
 * FTS pair feeds no switch, and toString prints only the six statements.
 */
package com.baidu.netdisk.cloudfile.service.job.quickdiff

data class ChunkOperations(
    var insertCloudFileSql: String? = null,
    var deleteCloudFileSql: String? = null,
    var insertFtsSql: String? = null,
    var deleteFtsSql: String? = null,
    var insertCloudImageSql: String? = null,
    var deleteCloudImageSql: String? = null,
) {

    /**
     * Computed once at construction, so reassigning a var property later leaves this and the other
     * flags unchanged.
     */
    val isInsertCloudFileEnabled = insertCloudFileSql != null

    val isDeleteCloudFileEnabled = deleteCloudFileSql != null

    val isCloudFileEnabled = isInsertCloudFileEnabled || isDeleteCloudFileEnabled

    private val insertCloudImageEnabled = insertCloudImageSql != null

    private val deleteCloudImageEnabled = deleteCloudImageSql != null

    val isImageEnabled = insertCloudImageEnabled || deleteCloudImageEnabled

    override fun toString(): String {
        return "Sql(insertCloudFileSql=" + insertCloudFileSql + ", deleteCloudFileSql=" + deleteCloudFileSql +
            ", insertFtsSql=" + insertFtsSql + ", deleteFtsSql=" + deleteFtsSql +
            ", insertCloudImageSql=" + insertCloudImageSql + ", deleteCloudImageSql=" + deleteCloudImageSql + ")"
    }
}
