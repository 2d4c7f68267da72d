/*
 * Adds per-message file summary columns, fills them from the existing file rows and recreates the
 * message and file views that read them. upgrade first drops the four views, then adds
 * min_server_ctime_fsid, files_count and dlink_time and backfills the first two. Only after that
 * does it recreate the views, which select those columns, so the additions must come first. It
 * finishes with the uploads table, the v_message_uploads view over it, and triggers that keep file
 * rows, upload rows and min_server_ctime_fsid in step with the message tables. Steps routed
 * through execSafely log SQLite errors and go on. The table, upload-view and trigger statements
 * call execSQL directly, so their failures escape upgrade.
 */
package com.baidu.netdisk.cloudp2p.provider;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.baidu.netdisk.db.Column;
import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.kernel.KernelLog;

class Version710Migration implements IVersion {

    private final ColumnCoalescer sqlExpressions;

    Version710Migration() {
        this.sqlExpressions = new ColumnCoalescer();
    }

    @Override
    public void upgrade(SQLiteDatabase db) {
        // Drop before recreate: every view create below uses IF NOT EXISTS, so an existing view
        // would otherwise survive with its old select list.
        dropView(db, "v_people_messages");
        dropView(db, "v_people_files");
        dropView(db, "v_groups_messages");
        dropView(db, "v_groups_files");

        // If an ALTER TABLE ADD COLUMN fails, execSafely logs the SQLiteException and the
        // remaining columns are still attempted.
        addColumn(db, "people_messages", "min_server_ctime_fsid", "BIGINT");
        addColumn(db, "groups_messages", "min_server_ctime_fsid", "BIGINT");
        addColumn(db, "people_messages", "files_count", "INTEGER");
        addColumn(db, "groups_messages", "files_count", "INTEGER");
        addColumn(db, "people_messages_files", "dlink_time", "BIGINT");
        addColumn(db, "groups_messages_files", "dlink_time", "BIGINT");
        // The backfill runs after both new columns exist on both message tables, since its UPDATE
        // statements write to them.
        fillMinServerCtimeFsid(db);

        createPeopleMessagesView(db);
        createPeopleFilesView(db);
        createGroupsMessagesView(db);
        createGroupsFilesView(db);

        // uploads must exist before createMessageUploadsView selects from it and before the upload
        // delete triggers name it.
        createUploadsTable(db);
        createMessageUploadsView(db);

        createDeleteTriggers(db);
        createFsidUpdateTriggers(db);
    }

    private void addColumn(SQLiteDatabase db, String table, String column, String type) {
        execSafely(db, "ALTER TABLE " + table + " ADD COLUMN " + column + " " + type);
    }

    /**
     * DROP VIEW has no IF EXISTS, so an absent view raises an error that execSafely logs without
     * stopping the upgrade.
     */
    private void dropView(SQLiteDatabase db, String viewName) {
        execSafely(db, "DROP VIEW " + viewName);
    }

    /**
     * Only SQLiteException is caught and logged as a warning; other exceptions still propagate.
     */
    private void execSafely(SQLiteDatabase db, String sql) {
        try {
            db.execSQL(sql);
        } catch (SQLiteException e) {
            KernelLog.w(TAG, e.toString(), e);
        }
    }

    // 借助临时表为文件消息填充最早文件的 fsid 及文件数
    private void fillMinServerCtimeFsid(SQLiteDatabase db) {
        // temp_messages gets one row per message and conversation, holding uk, id, the file count
        // c and the earliest server_ctime time. For example, files at server_ctime 300, 100 and
        // 200 give c=3 and time=100, and the UPDATE then picks the fsid of the file whose
        // server_ctime is 100.
        try {
            db.execSQL("CREATE TEMP TABLE IF NOT EXISTS temp_messages (uk BIGINT, id BIGINT, c INTEGER,time BIGINT)");
            db.execSQL("INSERT INTO temp_messages(uk,id,c,time) SELECT conversation_uk,msg_id,COUNT(fsid),MIN(server_ctime) FROM people_messages_files GROUP BY msg_id,conversation_uk");
            // Only rows with msg_content IS NULL are updated. LIMIT 1 keeps a single fsid when two
            // files share the earliest server_ctime, and a message with no matching temp row gets
            // null from both subqueries.
            db.execSQL("UPDATE people_messages SET min_server_ctime_fsid==(SELECT DISTINCT fsid FROM temp_messages LEFT JOIN people_messages_files ON temp_messages.uk=conversation_uk AND id=msg_id AND time=server_ctime WHERE temp_messages.uk=people_messages.conversation_uk AND id=people_messages.msg_id LIMIT 1),files_count=(SELECT DISTINCT c FROM temp_messages LEFT JOIN people_messages_files ON temp_messages.uk=conversation_uk AND id=msg_id AND time=server_ctime WHERE temp_messages.uk=people_messages.conversation_uk AND id=people_messages.msg_id LIMIT 1) WHERE msg_content IS NULL");
        } catch (Exception e) {
            KernelLog.e(CloudP2PDatabaseHelper.class.getSimpleName(), "fillMinServerCTimeFsid", e);
        }

        // Each phase has its own try, so a failure in the people backfill still lets the group
        // backfill and the temp table drop run.
        try {
            // The temp table is emptied and reused, with uk now holding group_id. Clearing it
            // keeps people rows from matching a group whose group_id equals some conversation_uk.
            db.execSQL("DELETE FROM temp_messages");
            db.execSQL("INSERT INTO temp_messages(uk,id,c,time) SELECT group_id,msg_id,COUNT(fsid),MIN(server_ctime) FROM groups_messages_files GROUP BY msg_id,group_id");
            db.execSQL("UPDATE groups_messages SET min_server_ctime_fsid==(SELECT DISTINCT fsid FROM temp_messages LEFT JOIN groups_messages_files ON temp_messages.uk=group_id AND id=msg_id AND time=server_ctime WHERE temp_messages.uk=groups_messages.group_id AND id=groups_messages.msg_id LIMIT 1),files_count=(SELECT DISTINCT c FROM temp_messages LEFT JOIN groups_messages_files ON temp_messages.uk=group_id AND id=msg_id AND time=server_ctime WHERE temp_messages.uk=groups_messages.group_id AND id=groups_messages.msg_id LIMIT 1) WHERE msg_content IS NULL");
        } catch (Exception e) {
            KernelLog.e(CloudP2PDatabaseHelper.class.getSimpleName(), "fillMinServerCTimeFsid", e);
        }

        try {
            // A later call would otherwise reuse a surviving temp table through IF NOT EXISTS and
            // insert on top of its old rows.
            db.execSQL("DROP TABLE temp_messages");
        } catch (Exception e) {
            KernelLog.e(CloudP2PDatabaseHelper.class.getSimpleName(), "fillMinServerCTimeFsid", e);
        }
    }

    /**
     * One row per person-to-person message. The file join on min_server_ctime_fsid=fsid attaches
     * only the file row with that fsid, so file columns are null when no such row exists. The
     * file's status is exposed as file_status so it stays apart from the message status.
     */
    private void createPeopleMessagesView(SQLiteDatabase db) {
        execSafely(db, "CREATE VIEW IF NOT EXISTS v_people_messages AS SELECT " +
                "people_messages._id,people_messages.conversation_uk,people_messages.uk," +
                this.sqlExpressions.coalesce("remark", "nick_name", "people.uname", "people_messages.uname") +
                " AS name,people_messages.avatar_url,people_messages.msg_id,msg_content,rich_text_title,rich_text_content,rich_text_url,rich_text_thumb_url,msg_type,people_messages.ctime,people_messages.status,people_messages_files.status AS file_status," +
                "send_state,files_count,min_server_ctime_fsid,fsid,path,server_filename,size,server_mtime,is_dir,thumbnail_url,thumbnail_small_url,md5,server_ctime,dlink_time,category," +
                "image_prev_url2,image_prev_url3,image_prev_url4,image_prev_url5,image_prev_url6 " +
                "FROM people_messages " +
                "LEFT JOIN people_messages_files ON people_messages.msg_id=people_messages_files.msg_id AND people_messages.conversation_uk=people_messages_files.conversation_uk AND min_server_ctime_fsid=fsid " +
                "LEFT JOIN people ON people_messages.uk=people.uk " +
                "LEFT JOIN remarks ON people_messages.uk=remarks.uk");
    }

    /**
     * v_people_files matches none of the names createCategoryView checks, so no extra leading
     * column is added.
     */
    private void createPeopleFilesView(SQLiteDatabase db) {
        createCategoryView(db, "people_messages_all_detail", "v_people_files");
    }

    /**
     * 创建分类查询的视图
     *
     * @param db    数据库对象
     * @param table 源表名
     * @param name  视图名
     */
    private void createCategoryView(SQLiteDatabase db, String table, String name) {
        // column carries its trailing comma so it can be spliced straight into the select list. It
        // stays empty for the from_user name and for any unlisted name.
        String column = "";
        if ("v_people_messages_category_month_details".equals(name)) {
            column = "ctime_month,";
        } else if ("v_people_messages_category_from_user_details".equals(name)) { // 发送方分类
        } else if ("v_people_messages_category_filetype_details".equals(name)) { // 分类
            column = table + ".category,";
        }

        execSafely(db, "CREATE VIEW IF NOT EXISTS " +
                name +
                " AS SELECT " +
                table + "._id," + column +
                "people.avatar_url," +
                table + ".conversation_uk," +
                table + ".msg_id," +
                "ctime," +
                "people_messages_files.uk," +
                "status," +
                this.sqlExpressions.coalesce("remark", "nick_name", "people.uname",
                        "people_messages_files.uname") + " AS name," +
                "files_count,fsid,path,server_filename,size,server_mtime,is_dir,thumbnail_url,thumbnail_small_url,dlink,server_ctime,files_msg_type " +
                "FROM " + table + " " +
                "LEFT JOIN people_messages_files ON " + table + ".msg_id=people_messages_files.msg_id AND min_server_ctime_fsid=fsid AND " + table + ".conversation_uk=people_messages_files.conversation_uk " +
                "LEFT JOIN people ON people_messages_files.uk=people.uk " +
                "LEFT JOIN remarks ON people_messages_files.uk=remarks.uk");
    }

    /**
     * This is the group counterpart of v_people_messages. groups_people, matched on both group_id
     * and uk, adds name_card to the name candidates, and the file join again uses
     * min_server_ctime_fsid=fsid.
     */
    private void createGroupsMessagesView(SQLiteDatabase db) {
        execSafely(db, "CREATE VIEW IF NOT EXISTS v_groups_messages AS SELECT " +
                "groups_messages._id,groups_messages.uname, " +
                this.sqlExpressions.coalesce("remark", "name_card", "nick_name", "people.uname", "groups_messages.uname") +
                " AS name," +
                "groups_messages.uk,groups_messages.avatar_url,groups_messages.group_id,groups_messages.msg_id,msg_content,rich_text_title,rich_text_content,rich_text_url,rich_text_thumb_url," +
                "msg_type,send_state,groups_messages.ctime,groups_messages.status,files_count,groups_messages_files.status AS file_status,fsid,path,server_filename,size,server_mtime," +
                "is_dir,thumbnail_url,thumbnail_small_url,md5,server_ctime,dlink_time,category," +
                "image_prev_url2,image_prev_url3,image_prev_url4,image_prev_url5,image_prev_url6 " +
                "FROM groups_messages " +
                "LEFT JOIN people ON groups_messages.uk=people.uk " +
                "LEFT JOIN remarks ON groups_messages.uk=remarks.uk " +
                "LEFT JOIN groups_people ON groups_messages.group_id=groups_people.group_id AND groups_messages.uk=groups_people.uk " +
                "LEFT JOIN groups_messages_files ON groups_messages.group_id=groups_messages_files.group_id AND groups_messages.msg_id=groups_messages_files.msg_id AND min_server_ctime_fsid=fsid");
    }

    /**
     * Yields one file row per group message that has msg_id above 0 and status 0 or 1, chosen by
     * the _id aggregate over the same msg_id and group_id. files_count counts every file row of
     * that message and group, whatever its status.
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
                "fsid,path,server_filename,size,is_dir,thumbnail_url,thumbnail_small_url,server_ctime,server_mtime,dlink,category " +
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
     * A duplicate msg_id, msg_type, group_id_conversation_uk and fsid does not fail the insert: ON
     * CONFLICT REPLACE deletes the old row and keeps the new one. As the delete triggers show,
     * group_id_conversation_uk holds a group_id or a conversation_uk depending on msg_type.
     */
    private void createUploadsTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS uploads(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "local_url TEXT NOT NULL," +
                "remote_url TEXT NOT NULL," +
                "size BIGINT NOT NULL," +
                "offset_size BIGINT NOT NULL DEFAULT 0," +
                "state INTEGER NOT NULL DEFAULT 100," +
                "date BIGINT NOT NULL DEFAULT " + this.sqlExpressions.timeNowExpression() + "," +
                "extra_info_num INTEGER NOT NULL DEFAULT 0," +
                "is_delete_file BOOLEAN NOT NULL DEFAULT 0," +
                "msg_id BIGINT NOT NULL," +
                "msg_type INTEGER NOT NULL," +
                "fsid BIGINT NOT NULL," +
                "group_id_conversation_uk BIGINT NOT NULL," +
                "server_filename TEXT, UNIQUE(" +
                "msg_id," +
                "msg_type," +
                "group_id_conversation_uk," +
                "fsid) ON CONFLICT REPLACE )");
    }

    /**
     * One row per message. offset_size and size are summed over its upload rows, so two files of
     * size 100 and 300 with 50 and 300 sent give offset_size 350 and size 400. _id is not grouped,
     * so SQLite takes it from one of the group's rows.
     */
    private void createMessageUploadsView(SQLiteDatabase db) {
        db.execSQL("CREATE VIEW IF NOT EXISTS v_message_uploads AS SELECT " +
                "_id," +
                "group_id_conversation_uk," +
                "msg_id," +
                "msg_type," +
                new Column("offset_size").sum() + " AS offset_size," +
                new Column("size").sum() + " AS size," +
                new Column("extra_info_num").sum() + " AS extra_info_num" +
                " FROM uploads GROUP BY " +
                "msg_id," +
                "group_id_conversation_uk," +
                "msg_type");
    }

    /**
     * File rows are deleted along with their message only when send_state is not 0; a message
     * deleted with send_state 0 leaves its file rows in place.
     */
    private void createDeleteTriggers(SQLiteDatabase db) {
        db.execSQL("CREATE TRIGGER IF NOT EXISTS people_messages_delete_files" +
                " AFTER DELETE ON people_messages" +
                " FOR EACH ROW WHEN OLD.send_state<>0" +
                " BEGIN DELETE FROM people_messages_files" +
                " WHERE msg_id=OLD.msg_id AND conversation_uk=OLD.conversation_uk;END");

        db.execSQL("CREATE TRIGGER IF NOT EXISTS groups_messages_delete_files" +
                " AFTER DELETE ON groups_messages" +
                " FOR EACH ROW WHEN OLD.send_state<>0" +
                " BEGIN DELETE FROM groups_messages_files" +
                " WHERE msg_id=OLD.msg_id AND group_id=OLD.group_id;END");

        // The message type and the uploads type differ. Deleting a people message of msg_type 6
        // removes uploads rows of msg_type 0 with the same msg_id and conversation, and a group
        // message of msg_type 7 removes rows of msg_type 1.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS people_messages_delete_uploads" +
                " AFTER DELETE ON people_messages" +
                " FOR EACH ROW WHEN OLD.msg_type=6" +
                " BEGIN DELETE FROM uploads" +
                " WHERE msg_id=OLD.msg_id AND group_id_conversation_uk=OLD.conversation_uk AND msg_type=0;" +
                "END");

        db.execSQL("CREATE TRIGGER IF NOT EXISTS groups_messages_delete_uploads" +
                " AFTER DELETE ON groups_messages" +
                " FOR EACH ROW WHEN OLD.msg_type=7" +
                " BEGIN DELETE FROM uploads" +
                " WHERE msg_id=OLD.msg_id AND group_id_conversation_uk=OLD.group_id AND msg_type=1;" +
                "END");
    }

    /**
     * When a file row's negative fsid is replaced, the message whose min_server_ctime_fsid held
     * the old value is pointed at the new one, so the views' join on min_server_ctime_fsid=fsid
     * keeps matching. For example, an fsid updated from -3 to 880 moves the message from -3 to
     * 880. Updates from a non-negative fsid do not fire the trigger.
     */
    private void createFsidUpdateTriggers(SQLiteDatabase db) {
        db.execSQL("CREATE TRIGGER IF NOT EXISTS people_messages_files_fsid_update" +
                " AFTER UPDATE OF fsid ON people_messages_files" +
                " FOR EACH ROW WHEN OLD.fsid<0" +
                " BEGIN UPDATE people_messages" +
                " SET min_server_ctime_fsid=NEW.fsid" +
                " WHERE msg_id=OLD.msg_id" +
                " AND conversation_uk=OLD.conversation_uk" +
                " AND min_server_ctime_fsid=OLD.fsid;END");

        db.execSQL("CREATE TRIGGER IF NOT EXISTS groups_messages_files_fsid_update" +
                " AFTER UPDATE OF fsid ON groups_messages_files" +
                " FOR EACH ROW WHEN OLD.fsid<0" +
                " BEGIN UPDATE groups_messages" +
                " SET min_server_ctime_fsid=NEW.fsid" +
                " WHERE msg_id=OLD.msg_id" +
                " AND group_id=OLD.group_id" +
                " AND min_server_ctime_fsid=OLD.fsid;END");
    }

    private static final String TAG = "Version710";
}
