/*
 * Rebuilds the file-list views v_groups_files and v_people_files during a schema upgrade. upgrade
 * calls noOpStep and then rebuildFileViews, which drops each view and then recreates it. The group
 * view is written as raw SQL, while the people view is assembled through TableBuilder and
 * ViewBuilder. Every raw statement goes through execSafely, so an SQLite error is logged under TAG
 * and does not end the upgrade.
 */
package com.baidu.netdisk.cloudp2p.provider;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.baidu.netdisk.db.Column;
import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.db.ViewBuilder;
import com.baidu.netdisk.kernel.KernelLog;

class Version7100Migration implements IVersion {

    /**
     * Supplies the name column expression; each view passes its own list of candidate name columns
     * in a fixed order.
     */
    private final ColumnCoalescer sqlExpressions;

    public Version7100Migration() {
        this.sqlExpressions = new ColumnCoalescer();
    }

    @Override
    public void upgrade(SQLiteDatabase db) {
        noOpStep(db);
        rebuildFileViews(db);
    }

    /**
     * Each drop must run before its create, because the group view is created with IF NOT EXISTS
     * and would otherwise keep its existing definition unchanged.
     */
    private void rebuildFileViews(SQLiteDatabase db) {
        dropView(db, "v_groups_files");
        createGroupsFilesView(db);
        dropView(db, "v_people_files");
        createCategoryView(db, "people_messages_all_detail", "v_people_files");
    }

    private void dropView(SQLiteDatabase db, String viewName) {
        // DROP VIEW has no IF EXISTS, so a view that is absent raises SQLiteException, which
        // execSafely logs before the rebuild continues.
        execSafely(db, "DROP VIEW " + viewName);
    }

    /**
     * Only SQLiteException is caught and logged as a warning; any other runtime exception still
     * propagates out of upgrade.
     */
    private void execSafely(SQLiteDatabase db, String sql) {
        try {
            db.execSQL(sql);
        } catch (SQLiteException e) {
            KernelLog.w(TAG, e.toString(), e);
        }
    }

    /**
     * Yields one row per group file message. Rows must have msg_id above 0 and status 0 or 1. The
     * IN filter keeps the row whose _id equals the Column("_id").max() result over the same msg_id
     * and group_id, and the rows are then grouped on that pair. files_count is a correlated
     * subquery over alias c across every file row with the same message and group, so the status
     * filter does not narrow it. The LEFT JOINs keep a file row even when it has no people, remark
     * or member row.
     */
    private void createGroupsFilesView(SQLiteDatabase db) {
        execSafely(db, "CREATE VIEW IF NOT EXISTS v_groups_files AS SELECT " +
                "groups_messages_files._id,groups_messages_files.uk,people.avatar_url,msg_id,groups_messages_files.ctime,groups_messages_files.status,groups_messages_files.group_id," +
                this.sqlExpressions.coalesce("remark", "name_card", "nick_name", "people.uname", "groups_messages_files.uname") +
                " AS name," +
                "(SELECT " +
                new Column("fsid").count() +
                " FROM groups_messages_files AS c" +
                " WHERE c.msg_id=groups_messages_files.msg_id AND c.group_id=groups_messages_files.group_id)" +
                " AS files_count," +
                "fsid,path,server_filename,size,is_dir,thumbnail_url,thumbnail_small_url,server_ctime,server_mtime,dlink,category,md5 " +
                "FROM groups_messages_files " +
                "LEFT JOIN people ON groups_messages_files.uk=people.uk " +
                "LEFT JOIN remarks ON groups_messages_files.uk=remarks.uk " +
                "LEFT JOIN groups_people ON groups_messages_files.group_id=groups_people.group_id AND groups_messages_files.uk=groups_people.uk " +
                "WHERE msg_id>0 AND (groups_messages_files.status=0 OR groups_messages_files.status=1) " +
                "AND groups_messages_files._id IN (SELECT " +
                new Column("_id").max() + " FROM groups_messages_files AS b" +
                " WHERE b.msg_id=groups_messages_files.msg_id AND b.group_id=groups_messages_files.group_id) " +
                "GROUP BY msg_id,groups_messages_files.group_id");
    }

    /**
     * Only the two view names checked below add a leading column (ctime_month or the table's
     * category). For any other name, such as v_people_files from rebuildFileViews, column stays
     * null and the first array is used.
     */
    private void createCategoryView(SQLiteDatabase db, String table, String name) {
        String column = null;
        if ("v_people_messages_category_month_details".equals(name)) {
            column = "ctime_month";
        } else if ("v_people_messages_category_filetype_details".equals(name)) { // 分类
            column = table + ".category";
        }

        String[] columns = column == null ? new String[] {
                table + "._id",
                "people.avatar_url",
                table + ".conversation_uk",
                table + ".msg_id",
                "ctime",
                "people_messages_files.uk",
                "status",
                this.sqlExpressions.coalesce("remark", "nick_name", "people.uname",
                        "people_messages_files.uname") + " AS name", "files_count",
                "fsid", "path", "server_filename", "size", "server_mtime",
                "is_dir", "thumbnail_url", "thumbnail_small_url", "dlink",
                "server_ctime", "files_msg_type", "md5",
                "image_prev_url2", "image_prev_url3", "image_prev_url4"} : new String[] {
                table + "._id", column, "people.avatar_url",
                table + ".conversation_uk",
                table + ".msg_id",
                "ctime",
                "people_messages_files.uk",
                "status",
                this.sqlExpressions.coalesce("remark", "nick_name", "people.uname",
                        "people_messages_files.uname") + " AS name", "files_count",
                "fsid", "path", "server_filename", "size", "server_mtime",
                "is_dir", "thumbnail_url", "thumbnail_small_url", "dlink",
                "server_ctime", "files_msg_type", "md5",
                "image_prev_url2", "image_prev_url3", "image_prev_url4"};
        // Pairs each source row with the file row whose fsid equals its min_server_ctime_fsid,
        // matched on the same msg_id and conversation_uk. That file's uk then reaches people and
        // remarks for the avatar and name columns.
        TableBuilder tb = new TableBuilder(table)
                .join("people_messages_files")
                .on(table + ".msg_id=people_messages_files.msg_id")
                .andOn("min_server_ctime_fsid=fsid")
                .andOn(table + ".conversation_uk=people_messages_files.conversation_uk")
                .join("people").on("people_messages_files.uk=people.uk")
                .join("remarks").on("people_messages_files.uk=remarks.uk");
        new ViewBuilder(name).columns(columns).from(tb).execute(db);
    }

    private void noOpStep(SQLiteDatabase db) {
    }

    private static final String TAG = "Version7100";
}
