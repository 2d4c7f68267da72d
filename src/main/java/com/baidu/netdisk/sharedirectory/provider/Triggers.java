/*
 * Names SQLite triggers and holds the CREATE TRIGGER statements that keep
 * share_directory_files_permission in step with root_directory and share_directory_files. Deleting
 * a row in either table removes the permission rows for its path and, for a directory, for paths
 * below it. Updating a row renames the permission row whose server_path equals the old value. A
 * before-insert check skips a new permission row when the stored row for that path has a higher
 * permissions_priority: with 3 stored, a new 2 is dropped, while a new 3 or 4 replaces it. IF NOT
 * EXISTS makes rerunning a statement harmless.
 */
package com.baidu.netdisk.sharedirectory.provider;

public interface Triggers {
    /**
     * 目录删除Trigger的名字.
     */
    String DIRECTORIES_DELETE = "directories_delete";

    /**
     * 文件或目录表Trigger的名字
     */
    String FILES_DELETE = "files_delete";


    /**
     * 文件移动Trigger的名字.
     */
    String FILES_MOVE = "files_move";

    /**
     * 目录删除时级联删除文件的Trigger的名字.
     */
    String DIRECTORIES_DELETE_SUN_FILE = "directories_delete_sun_file";

    /**
     * 当表root_directory中的目录删除时，删除其权限以及其下所有子路径的权限和文件.
     */
    String DIRECTORIES_DELETE_PERMISSION = "directories_delete_permission";

    /**
     * Runs three deletes for each removed root row. The first removes the permission for its own
     * path. When the row was a directory, the other two remove permissions whose server_path
     * starts with its path plus '/' and files whose parent_path does. The '/%' suffix means
     * deleting /r reaches /r/a and /r/a/b but not /rx.
     */
    String CREATE_DIRECTORIES_DELETE_PERMISSION =
            "CREATE TRIGGER IF NOT EXISTS " + DIRECTORIES_DELETE_PERMISSION + " AFTER DELETE ON " + Tables.ROOT_DIRECTORY + " FOR EACH ROW "
                    + "BEGIN "
                    + "DELETE FROM " + Tables.SHARE_DIRECTORY_FILES_PERMISSION + " WHERE server_path = old.server_path;"
                    + " DELETE FROM " + Tables.SHARE_DIRECTORY_FILES_PERMISSION + " WHERE old.isdir=1 AND server_path LIKE old.server_path||'/%';"
                    + " DELETE FROM " + Tables.SHARE_DIRECTORY_FILES + " WHERE old.isdir=1 AND parent_path LIKE old.server_path||'/%';"
                    + " END;";

    /**
     * 表share_directory_files中的文件或目录删除时，删除其自身及子路径权限的Trigger.
     */
    String SUB_DIRECTORIES_DELETE_PERMISSION = "sub_directories_delete_permission";

    /**
     * 创建上述Trigger的sql.
     */
    String CREATE_SUB_DIRECTORIES_DELETE_PERMISSION =
            "CREATE TRIGGER IF NOT EXISTS " + SUB_DIRECTORIES_DELETE_PERMISSION + " AFTER DELETE ON " + Tables.SHARE_DIRECTORY_FILES + " FOR EACH ROW "
                    + "BEGIN "
                    + "DELETE FROM " + Tables.SHARE_DIRECTORY_FILES_PERMISSION + " WHERE server_path=old.server_path;"
                    + " DELETE FROM " + Tables.SHARE_DIRECTORY_FILES_PERMISSION + " WHERE old.isdir=1 AND server_path LIKE old.server_path||'/%';"
                    + " END;";

    /**
     * {@code permissions_priority}插入优先级校验Trigger的名字.
     * <p/>
     * 同一路径已有记录的优先级大于新记录时,忽略此次插入.
     */
    String PERMISSION_INSERT_CHECK = "permission_insert_check";

    /**
     * 创建上述Trigger的sql.
     */
    String CREATE_PERMISSION_INSERT_CHECK =
            "CREATE TRIGGER IF NOT EXISTS " + PERMISSION_INSERT_CHECK + " BEFORE INSERT ON " + Tables.SHARE_DIRECTORY_FILES_PERMISSION
                    + " FOR EACH ROW "
                    + "BEGIN "
                    + "SELECT RAISE(IGNORE) WHERE (SELECT "
                    + "permissions_priority FROM " + Tables.SHARE_DIRECTORY_FILES_PERMISSION
                    + " WHERE server_path = new.server_path"
                    + " AND permissions_priority > new.permissions_priority"
                    + " )NOTNULL;"
                    + " END;";


    /**
     * 根目录更新时同步更新权限表server_path的Trigger的名字.
     */
    String ROOT_PERMISSION_UPDATE = "root_permission_update";

    /**
     * Only the permission row whose server_path equals the old path is renamed; rows for paths
     * below it keep their old server_path.
     */
    String CREATE_ROOT_PERMISSION_UPDATE =
            "CREATE TRIGGER IF NOT EXISTS " + ROOT_PERMISSION_UPDATE + " AFTER UPDATE ON " + Tables.ROOT_DIRECTORY
                    + " FOR EACH ROW "
                    + "BEGIN "
                    + "UPDATE " + Tables.SHARE_DIRECTORY_FILES_PERMISSION + " SET server_path"
                    + " = new.server_path WHERE server_path"
                    + " = old.server_path;"
                    + " END;";

    /**
     * 子目录更新时同步更新权限表server_path的Trigger的名字.
     */
    String SUB_ROOT_PERMISSION_UPDATE = "sub_root_permission_update";

    /**
     * Same rename rule for share_directory_files rows: only an exact server_path match is updated.
     */
    String CREATE_SUB_ROOT_PERMISSION_UPDATE =
            "CREATE TRIGGER IF NOT EXISTS " + SUB_ROOT_PERMISSION_UPDATE + " AFTER UPDATE ON " + Tables.SHARE_DIRECTORY_FILES
                    + " FOR EACH ROW "
                    + "BEGIN "
                    + "UPDATE " + Tables.SHARE_DIRECTORY_FILES_PERMISSION + " SET server_path"
                    + " = new.server_path WHERE server_path"
                    + " = old.server_path;"
                    + " END;";

}
