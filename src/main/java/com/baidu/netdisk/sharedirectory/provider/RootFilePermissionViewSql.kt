/*
 * Holds the SQL for a view that pairs each root_directory row with its permission code and source,
 * matched on server_path. The left outer join keeps rows with no permission entry, filling those
 * columns with NULL. The alias per_path avoids a second server_path column under SELECT *.
 */
package com.baidu.netdisk.sharedirectory.provider

/**
 * 全局视图
 */
object RootFilePermissionViewSql {
    const val viewName = "root_file_permission_view"
    const val viewSql =
        "CREATE VIEW $viewName AS " +
                "SELECT * FROM root_directory  " +
                "LEFT OUTER JOIN " +
                "(SELECT " +
                "server_path AS per_path" +
                ",permissions_code" +
                ",permissions_source " +
                "FROM share_directory_files_permission) " +
                "AS per ON (root_directory.server_path = per.per_path)"
}
