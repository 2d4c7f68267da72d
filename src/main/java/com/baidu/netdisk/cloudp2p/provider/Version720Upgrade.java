/*
 * Rebuilds the people and group file views and backfills the data they depend on. Both views are
 * dropped, each people_messages row gets a first-file fsid and a file count, and then the views
 * are recreated. The people view links each message to the single file row whose fsid equals
 * min_server_ctime_fsid, which is the value the backfill writes. SQLite errors at each step are
 * logged rather than thrown, so later steps still run.
 */
package com.baidu.netdisk.cloudp2p.provider;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.baidu.netdisk.db.Column;
import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.kernel.KernelLog;

/**
 * 数据库升级类
 */
class Version720Upgrade implements IVersion {

    private static final String TAG = "Version720";

    /**
     * Dropping first matters because the create statements use IF NOT EXISTS and would otherwise
     * keep an old definition. If a view does not exist, DROP VIEW fails, and that failure is only
     * logged.
     */
    @Override
    public void upgrade(SQLiteDatabase db) {
        // 删除原来的视图并重新建立
        execSafely(db, "DROP VIEW v_people_files");
        execSafely(db, "DROP VIEW v_groups_files");
        // 填充数据库原有的数据
        fillFirstFsid(db);
        // 新建视图
        createPeopleFilesView(db);
        createGroupsFilesView(db);
    }

    /**
     * 安全地执行一条sql语句，出错时只记录日志。
     * @param db 用以执行语句的数据库对象。
     * @param sql 用以执行的sql语句。
     */
    private void execSafely(SQLiteDatabase db, String sql) {
        try {
            db.execSQL(sql);
        } catch (SQLiteException e) {
            KernelLog.w(TAG, e.toString(), e);
        }
    }

    /**
     * Only rows with NULL msg_content are changed. If any of the three statements fails, the rest
     * are skipped and the failure is logged.
     */
    private void fillFirstFsid(SQLiteDatabase db) {
        try {
            db.execSQL("CREATE TEMP TABLE IF NOT EXISTS temp_messages2 (uk BIGINT, id BIGINT, c INTEGER,_id INTEGER)");
            // Builds one aggregate row per msg_id and conversation_uk pair: c counts the non-null
            // fsid values and _id keeps the smallest row id. For example, file rows with _id 7, 9
            // and 12 give c=3 and _id=7.
            db.execSQL("INSERT INTO temp_messages2(uk,id,c,_id) SELECT conversation_uk,msg_id,COUNT(fsid),MIN(_id) FROM people_messages_files GROUP BY msg_id,conversation_uk");
            // Both subqueries join the aggregate back to the file row with that smallest _id, so
            // in the example the message gets row 7's fsid and files_count 3. A message with no
            // file rows gets NULL for both.
            db.execSQL("UPDATE people_messages SET min_server_ctime_fsid==(SELECT DISTINCT fsid FROM temp_messages2 LEFT JOIN people_messages_files ON temp_messages2.uk=conversation_uk AND id=msg_id AND temp_messages2._id=people_messages_files._id WHERE temp_messages2.uk=people_messages.conversation_uk AND id=people_messages.msg_id LIMIT 1),files_count=(SELECT DISTINCT c FROM temp_messages2 LEFT JOIN people_messages_files ON temp_messages2.uk=conversation_uk AND id=msg_id AND temp_messages2._id=people_messages_files._id WHERE temp_messages2.uk=people_messages.conversation_uk AND id=people_messages.msg_id LIMIT 1) WHERE msg_content IS NULL");
        } catch (Exception e) {
            KernelLog.w(CloudP2PDatabaseHelper.class.getSimpleName(), "fillFirstFsid", e);
        }
    }

    private void createPeopleFilesView(SQLiteDatabase db) {
        createMessageView(db, "people_messages_all_detail", "v_people_files");
    }

    private void createMessageView(SQLiteDatabase db, String table, String view) {
        // Only the month view gets ctime_month, and only the file-type view gets the table's
        // category. The from-user view and any other name, such as v_people_files, leave
        // categoryField empty.
        boolean isSpecialCategory = "v_people_messages_category_month_details".equals(view);
        String categoryField = "";
        if (isSpecialCategory) {
            categoryField = "ctime_month,";
        } else {
            isSpecialCategory = "v_people_messages_category_from_user_details".equals(view);
            if (!isSpecialCategory) {
                isSpecialCategory = "v_people_messages_category_filetype_details".equals(view);
                if (isSpecialCategory) {
                    categoryField = table + ".category,";
                }
            }
        }
        execSafely(db, "CREATE VIEW IF NOT EXISTS " + view + " AS SELECT " + table + "._id," + categoryField
                + "people.avatar_url," + table + ".conversation_uk," + table + ".msg_id,ctime,people_messages_files.uk,status,"
                + new ColumnCoalescer().coalesce("remark", "nick_name", "people.uname", "people_messages_files.uname")
                + " AS name,files_count,fsid,path,server_filename,size,server_mtime,is_dir,thumbnail_url,thumbnail_small_url,dlink,server_ctime,files_msg_type FROM "
                + table + " LEFT JOIN people_messages_files ON " + table
                + ".msg_id=people_messages_files.msg_id AND min_server_ctime_fsid=fsid AND " + table
                + ".conversation_uk=people_messages_files.conversation_uk LEFT JOIN people ON people_messages_files.uk=people.uk LEFT JOIN remarks ON people_messages_files.uk=remarks.uk");
    }

    /**
     * 新建群组文件的视图
     *
     * @param db 数据库对象
     */
    private void createGroupsFilesView(SQLiteDatabase db) {
        // Yields one row per msg_id and group_id pair, taken from the file row with the smallest
        // _id, kept when msg_id is positive and that row's status is 0 or 1. files_count counts
        // every fsid of the pair, whatever its status.
        execSafely(db, "CREATE VIEW IF NOT EXISTS v_groups_files AS SELECT groups_messages_files._id,groups_messages_files.uk,people.avatar_url,msg_id,groups_messages_files.ctime,groups_messages_files.status,groups_messages_files.group_id,"
                + new ColumnCoalescer().coalesce("remark", "name_card", "nick_name", "people.uname", "groups_messages_files.uname")
                + " AS name,(SELECT " + new Column("fsid").count()
                + " FROM groups_messages_files AS c WHERE c.msg_id=groups_messages_files.msg_id AND c.group_id=groups_messages_files.group_id) AS files_count,fsid,path,server_filename,size,is_dir,thumbnail_url,thumbnail_small_url,server_ctime,server_mtime,dlink,category FROM groups_messages_files LEFT JOIN people ON groups_messages_files.uk=people.uk LEFT JOIN remarks ON groups_messages_files.uk=remarks.uk LEFT JOIN groups_people ON groups_messages_files.group_id=groups_people.group_id AND groups_messages_files.uk=groups_people.uk WHERE msg_id>0 AND (groups_messages_files.status=0 OR groups_messages_files.status=1) AND groups_messages_files._id IN (SELECT "
                + new Column("_id").min()
                + " FROM groups_messages_files AS b WHERE b.msg_id=groups_messages_files.msg_id AND b.group_id=groups_messages_files.group_id) GROUP BY msg_id,groups_messages_files.group_id");
    }
}
