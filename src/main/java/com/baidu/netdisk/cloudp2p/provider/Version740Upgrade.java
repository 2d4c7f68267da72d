/*
 * Upgrades the cloudp2p SQLite database in place. upgrade first makes sure every table exists with
 * its current columns, then adds newer columns to tables that predate them, rebuilds
 * groups_local_setttings by copying it, and sets files_msg_type and msg_type on existing rows. It
 * then drops and recreates the views whose column lists changed. createTables and createViews hold
 * the full schema text, and several view builders share one join pattern: a message or detail
 * table, one chosen file row, and people and remarks for the display name. Statements whose
 * failure is tolerated go through execQuietly, while the rest propagate their exception to the
 * caller.
 */
package com.baidu.netdisk.cloudp2p.provider;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.baidu.netdisk.db.Column;
import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.kernel.KernelLog;

/**
 * cloudp2p 数据库 7.4.0 版本升级
 */
class Version740Upgrade implements IVersion {

    /**
     * Tag string passed to KernelLog with every warning and error raised during this upgrade.
     */
    private static final String TAG = "Version740";

    /**
     * Shared ColumnCoalescer whose methods return SQL text fragments that are spliced into the
     * statements. These are the DEFAULT values for msg_id, ctime and the file time columns, and
     * the coalesce and max expressions the views use for names and times.
     */
    private final ColumnCoalescer sqlHelper = new ColumnCoalescer();

    /**
     * Order matters here. Tables are created first so every later ALTER, UPDATE and view has its
     * table. Each ADD COLUMN runs on its own and only logs a failure, since createTables already
     * gives a new table the column; the rest of the block still runs. A failure of any other
     * statement in the block is rethrown, so the old views are only dropped and rebuilt after it
     * succeeds.
     */
    @Override
    public void upgrade(SQLiteDatabase db) {
        // 创建所有表
        createTables(db);
        // 清空people的cursor表数据
        db.execSQL("DELETE FROM people_cursor");
        // The catch below guards only the statements inside this block. createTables and the
        // people_cursor DELETE run before it, so an exception from them leaves upgrade directly.
        // Inside the block, each execQuietly call absorbs its own SQLiteException, so mostly the
        // plain execSQL calls can reach the catch.
        try {
            // 私聊消息表和群组消息表新增图文混排字段
            execQuietly(db, "ALTER TABLE people_messages ADD COLUMN rich_text_title TEXT");
            // Each rich text column is attempted on its own, so a table that already has some of
            // them still gains the missing ones. For example, with rich_text_title already
            // present, the first ALTER fails quietly and this line and the next two still add
            // their columns.
            execQuietly(db, "ALTER TABLE people_messages ADD COLUMN rich_text_content TEXT");
            execQuietly(db, "ALTER TABLE people_messages ADD COLUMN rich_text_url TEXT");
            execQuietly(db, "ALTER TABLE people_messages ADD COLUMN rich_text_thumb_url TEXT");
            // The same four rich text columns go onto groups_messages, which v_groups_messages
            // selects once the views are rebuilt. Existing group message rows read NULL in them
            // until they are written.
            execQuietly(db, "ALTER TABLE groups_messages ADD COLUMN rich_text_title TEXT");
            execQuietly(db, "ALTER TABLE groups_messages ADD COLUMN rich_text_content TEXT");
            execQuietly(db, "ALTER TABLE groups_messages ADD COLUMN rich_text_url TEXT");
            execQuietly(db, "ALTER TABLE groups_messages ADD COLUMN rich_text_thumb_url TEXT");
            // 群组列表是否封群字段
            execQuietly(db, "ALTER TABLE groups ADD COLUMN is_banded BOOLEAN NOT NULL DEFAULT 0");
            // 先把群组都设定为未封群状态
            db.execSQL("UPDATE groups SET is_banded=0");
            // 重建群组设置表
            db.execSQL("CREATE TABLE IF NOT EXISTS temp_table"
                    + "(_id INTEGER PRIMARY KEY AUTOINCREMENT"
                    + ",group_id BIGINT NOT NULL"
                    + ",is_ignore_notify BOOLEAN NOT NULL DEFAULT 0"
                    + ",UNIQUE(group_id) ON CONFLICT REPLACE"
                    + ")");
            // Only _id, group_id and is_ignore_notify are copied, so any other column the old
            // groups_local_setttings had is lost with it. Because of temp_table's UNIQUE(group_id)
            // ON CONFLICT REPLACE, two old rows with the same group_id collapse into the one
            // inserted later. For example, rows (1, 10, 0) and (2, 10, 1) inserted in that order
            // leave only (2, 10, 1). Copying _id keeps the surviving row ids.
            db.execSQL("INSERT INTO temp_table (_id,group_id,is_ignore_notify)"
                    + " SELECT _id,group_id,is_ignore_notify FROM groups_local_setttings");
            // The old table has to go before the rename, because ALTER TABLE RENAME fails when the
            // target name is already taken. From here on the settings rows exist only in
            // temp_table, so the copy above must already hold them.
            db.execSQL("DROP TABLE groups_local_setttings");
            // The rebuilt table takes back the name that createTables, v_groups_detail and
            // v_conversations use. It has the same columns and the same UNIQUE(group_id) REPLACE
            // rule that createTables declares.
            db.execSQL("ALTER TABLE temp_table" + " RENAME TO " + "groups_local_setttings");

            // 私聊文件表 新增文件类型字段
            execQuietly(db, "ALTER TABLE people_messages_files"
                    + " ADD COLUMN files_msg_type NOT NULL DEFAULT 0");
            // 其余文件的files_msg_type改为0
            db.execSQL("UPDATE people_messages_files" + " SET files_msg_type=0 WHERE uk<>2890734439");
            // 该uk的文件和消息类型改为4
            db.execSQL("UPDATE people_messages_files" +
                    " SET files_msg_type=4 WHERE uk=2890734439");
            // SQLite accepts the added NOT NULL files_msg_type column only because it has DEFAULT
            // 0, and old rows read 0 until the two UPDATEs above run. Those UPDATEs split
            // people_messages_files by uk: with uk declared NOT NULL, every row matches exactly
            // one of uk<>2890734439 and uk=2890734439, so each row ends with files_msg_type 0 or
            // 4. This line sets msg_type 4 on people_messages rows with the same uk. Because that
            // uk column is declared TEXT, SQLite applies text affinity to the literal before
            // comparing.
            db.execSQL("UPDATE people_messages SET msg_type=4 WHERE uk=2890734439");



        } catch (RuntimeException e) {
            // The exception is logged and rethrown, so the upgrade fails instead of being
            // reported done with statements after the failing one left unapplied.
            KernelLog.e(TAG, "", e);
            // throw e rethrows the caught object unchanged, so the caller sees the original
            // exception type, such as SQLiteException, with its original stack trace.
            throw e;
        }
        // 删除旧 view
        execQuietly(db, "DROP VIEW v_people_messages");
        // These drops cover the views whose rebuilt definitions read rich_text columns, is_banded
        // or files_msg_type. Every other view keeps its current definition, because createViews
        // uses CREATE VIEW IF NOT EXISTS and skips names that still exist. DROP VIEW without IF
        // EXISTS fails on a view that is absent; execQuietly reduces that to a warning, so the
        // later drops and createViews still run.
        execQuietly(db, "DROP VIEW v_groups_messages");
        // v_people_files and the three people category detail views are all built by
        // createCategoryDetailView, whose column list ends with files_msg_type. Each of them must
        // be dropped for the new column to appear.
        execQuietly(db, "DROP VIEW v_people_files");
        // v_groups_detail is rebuilt to select is_banded; without this drop, the IF NOT EXISTS in
        // createViews would keep the old column list.
        execQuietly(db, "DROP VIEW v_groups_detail");
        execQuietly(db, "DROP VIEW v_people_messages_category_filetype_details");
        execQuietly(db, "DROP VIEW v_people_messages_category_from_user_details");
        execQuietly(db, "DROP VIEW v_people_messages_category_month_details");
        // 重建 所有 view
        createViews(db);

    }

    /**
     * Runs one statement and catches only SQLiteException, hands it to KernelLog.w and returns
     * normally, so the caller cannot tell whether the statement took effect. Any other
     * RuntimeException thrown by execSQL still propagates.
     */
    private void execQuietly(SQLiteDatabase db, String sql) {
        try {
            db.execSQL(sql);
        } catch (SQLiteException e) {
            KernelLog.w(TAG, e.toString(), e);
        }
    }

    /**
     * Declares the full current schema, one CREATE TABLE IF NOT EXISTS per table. It adds the
     * tables a database lacks and leaves existing tables untouched whatever their columns, which
     * is why upgrade still needs ADD COLUMN for older tables. Each statement uses plain execSQL,
     * so the first failure stops the rest and propagates out of upgrade.
     */
    private void createTables(SQLiteDatabase db) {
        // people表，用户信息
        String createPeopleTable = "CREATE TABLE IF NOT EXISTS people"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ",uk BIGINT NOT NULL"
                + ",uname TEXT"
                + ",nick_name TEXT"
                + ",avatar_url TEXT"
                + ",intro TEXT"
                + ",nick_name_pinyin_index TEXT"
                + ",uname_pinyin_index TEXT"
                + ",third INTEGER"
                + ",UNIQUE(uk) ON CONFLICT REPLACE"
                + ")";
        // UNIQUE(uk) ON CONFLICT REPLACE: inserting a row for a uk that is already present deletes
        // the old row first. The new row gets a new _id unless the insert supplies one. With at
        // most one profile per uk, the views that LEFT JOIN people on uk never multiply their
        // rows.
        db.execSQL(createPeopleTable);

        // people扩展表，包含手机号和邮箱
        String createPeopleExtendInfosTable = "CREATE TABLE IF NOT EXISTS people_extend_infos"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ",uk BIGINT NOT NULL"
                + ",mobile TEXT"
                + ",email TEXT"
                + ",UNIQUE(uk) ON CONFLICT REPLACE"
                + ")";
        // Also one row per uk with REPLACE, so v_people_detail's join adds at most one mobile and
        // email to each person.
        db.execSQL(createPeopleExtendInfosTable);

        // remarks表，用户备注
        String createRemarksTable = "CREATE TABLE IF NOT EXISTS remarks"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ",uk BIGINT NOT NULL"
                + ",remark TEXT"
                + ",remark_pinyin_index TEXT"
                + ",UNIQUE(uk) ON CONFLICT REPLACE"
                + ")";
        // One remark per uk, and a second insert for the same uk replaces the first. The views
        // pass remark to sqlHelper.coalesce ahead of nick_name and uname.
        db.execSQL(createRemarksTable);

        // 黑名单表
        String createBlacklistTable = "CREATE TABLE IF NOT EXISTS blacklist"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ",uk BIGINT NOT NULL"
                + ",UNIQUE(uk) ON CONFLICT IGNORE"
                + ")";
        // ON CONFLICT IGNORE, unlike the REPLACE tables: inserting a uk that is already listed
        // keeps the existing row and its _id, and raises no error. v_followlist uses this table to
        // leave blacklisted users out.
        db.execSQL(createBlacklistTable);

        // 推荐用户表
        String createRecommendPeopleListTable = "CREATE TABLE IF NOT EXISTS recommend_people_list"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ",uk BIGINT NOT NULL"
                + ",source INTEGER"
                + ",remark TEXT"
                + ",status INTEGER NOT NULL DEFAULT 0"
                + ", UNIQUE(uk) ON CONFLICT IGNORE"
                + ")";
        // IGNORE on uk keeps the first recommendation of a user, so a later insert with a
        // different source or remark for the same uk is dropped. status starts at 0 and is exposed
        // through v_recommend_people_list.
        db.execSQL(createRecommendPeopleListTable);

        // 关注表
        String createFollowTable = "CREATE TABLE IF NOT EXISTS followlist"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ",uk BIGINT NOT NULL"
                + ", source INTEGER"
                + ",UNIQUE(uk) ON CONFLICT REPLACE"
                + ")";
        // One row per uk with REPLACE. The views treat the presence of a row here as is_follow 1,
        // and source is read from this table by v_followlist and v_people_detail.
        db.execSQL(createFollowTable);

        // 本地联系人表
        String createContactsTable = "CREATE TABLE IF NOT EXISTS contacts"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ",phone TEXT NOT NULL"
                + ",pinyin_index TEXT"
                + ",uk BIGINT"
                + ",contact_name TEXT"
                + ",is_follow BOOLEAN NOT NULL DEFAULT 0"
                + ",is_baidu_member BOOLEAN NOT NULL DEFAULT 0"
                + ",is_baiduyun_member BOOLEAN NOT NULL DEFAULT 0"
                + ",avatar_url TEXT"
                + ",UNIQUE(phone) ON CONFLICT REPLACE"
                + ")";
        // Keyed by phone rather than uk, since uk may be NULL for a contact; a second insert with
        // the same phone replaces the first. The three BOOLEAN membership and follow flags default
        // to 0.
        db.execSQL(createContactsTable);

        // 消息免打扰表
        String createPeopleMessagesDetailTable = "CREATE TABLE IF NOT EXISTS people_messages_detail"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ",uk TEXT NOT NULL"
                + ",is_ignore_notify BOOLEAN NOT NULL DEFAULT 0"
                + ",UNIQUE(uk) ON CONFLICT REPLACE"
                + ")";
        // One row per uk with REPLACE. v_conversations reads its is_ignore_notify only for private
        // conversations, where conversation_type is 0.
        db.execSQL(createPeopleMessagesDetailTable);

        // 私聊消息表
        String createPeopleMessagesTable = "CREATE TABLE IF NOT EXISTS people_messages"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ",conversation_uk BIGINT NOT NULL"
                + ",msg_id BIGINT NOT NULL DEFAULT " + sqlHelper.msgIdDefault()
                + ",msg_content TEXT"
                + ",rich_text_title TEXT"
                + ",rich_text_content TEXT"
                + ",rich_text_url TEXT"
                + ",rich_text_thumb_url TEXT"
                + ",msg_type NOT NULL DEFAULT 0"
                + ",uk TEXT NOT NULL"
                + ",uname TEXT"
                + ",avatar_url TEXT"
                + ",ctime BIGINT NOT NULL DEFAULT" + sqlHelper.timeDefault()
                + ",send_state INTEGER NOT NULL DEFAULT 1"
                + ",status INTEGER NOT NULL DEFAULT 0"
                + ",min_server_ctime_fsid BIGINT"
                + ",files_count INTEGER"
                + ",local_insert_time INTEGER"
                + ",UNIQUE(conversation_uk,msg_id) ON CONFLICT IGNORE"
                + ")";
        // The table already carries the four rich text columns, so on a database where it is
        // created here the ALTERs in upgrade fail and are absorbed. UNIQUE(conversation_uk,msg_id)
        // ON CONFLICT IGNORE keeps the first copy of a message: a second insert of msg_id 7 in
        // conversation_uk 100 is silently dropped, and the first row's content stays. msg_id falls
        // back to sqlHelper.msgIdDefault when an insert omits it.
        db.execSQL(createPeopleMessagesTable);

        // Holds one ctime per msg_type; an insert for a msg_type already present replaces its row.
        String createPeopleMessagesLastTimeTable = "CREATE TABLE IF NOT EXISTS people_messages_last_time"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ",msg_type INTEGER NOT NULL"
                + ",ctime BIGINT NOT NULL"
                + ",UNIQUE(msg_type) ON CONFLICT REPLACE"
                + ")";
        db.execSQL(createPeopleMessagesLastTimeTable);

        // 私聊文件表
        String createPeopleMessageFilesTable = "CREATE TABLE IF NOT EXISTS people_messages_files"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ",conversation_uk BIGINT NOT NULL"
                + ",uk BIGINT NOT NULL"
                + ",uname TEXT"
                + ",fsid BIGINT NOT NULL"
                + ",path TEXT NOT NULL"
                + ",server_filename TEXT NOT NULL"
                + ",size BIGINT NOT NULL DEFAULT 0"
                + ",server_ctime BIGINT NOT NULL DEFAULT " + sqlHelper.fileTimeDefault()
                + ",server_mtime BIGINT NOT NULL DEFAULT " + sqlHelper.fileTimeDefault()
                + ",local_ctime BIGINT NOT NULL DEFAULT " + sqlHelper.fileTimeDefault()
                + ",local_mtime BIGINT NOT NULL DEFAULT " + sqlHelper.fileTimeDefault()
                + ",is_dir BOOLEAN NOT NULL DEFAULT 0"
                + ",thumbnail_url TEXT"
                + ", thumbnail_small_url TEXT"
                + ", dlink TEXT"
                + ",md5 TEXT"
                + ",msg_id BIGINT NOT NULL"
                + ",ctime BIGINT NOT NULL"
                + ",status INTEGER NOT NULL DEFAULT 0"
                + ",category INTEGER"
                + ",file_status INTEGER NOT NULL DEFAULT 0"
                + ",dlink_time BIGINT"
                + ",files_msg_type NOT NULL DEFAULT 0"
                + ",UNIQUE(conversation_uk,msg_id,fsid) ON CONFLICT REPLACE"
                + ")";
        // files_msg_type is declared here too, so the ALTER in upgrade only matters for older
        // tables. UNIQUE(conversation_uk,msg_id,fsid) ON CONFLICT REPLACE lists each file once per
        // message, and re-inserting the same triple replaces the row. The views choose one file
        // per message by matching fsid against the message's min_server_ctime_fsid.
        db.execSQL(createPeopleMessageFilesTable);

        // 子目录表
        String createPeopleSubdirsTable = "CREATE TABLE IF NOT EXISTS people_subdir_files"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ",conversation_uk BIGINT NOT NULL"
                + ",uk BIGINT NOT NULL"
                + ",uname TEXT"
                + ",parent_dir_id BIGINT NOT NULL"
                + ",fsid BIGINT NOT NULL"
                + ",path TEXT NOT NULL"
                + ",server_filename TEXT NOT NULL"
                + ",size BIGINT NOT NULL DEFAULT 0"
                + ",server_ctime BIGINT NOT NULL DEFAULT " + sqlHelper.fileTimeDefault()
                + ",server_mtime BIGINT NOT NULL DEFAULT " + sqlHelper.fileTimeDefault()
                + ",local_ctime BIGINT NOT NULL DEFAULT " + sqlHelper.fileTimeDefault()
                + ",local_mtime BIGINT NOT NULL DEFAULT " + sqlHelper.fileTimeDefault()
                + ",is_dir BOOLEAN NOT NULL DEFAULT 0"
                + ",thumbnail_url TEXT"
                + ", thumbnail_small_url TEXT"
                + ", dlink TEXT"
                + ",md5 TEXT"
                + ",msg_id BIGINT NOT NULL"
                + ",ctime BIGINT NOT NULL"
                + ",status INTEGER NOT NULL DEFAULT 0"
                + ",category INTEGER"
                + ",file_status INTEGER NOT NULL DEFAULT 0"
                + ",UNIQUE(conversation_uk,msg_id,fsid) ON CONFLICT REPLACE"
                + ")";
        // Same file columns as people_messages_files plus parent_dir_id, without dlink_time or
        // files_msg_type. There is one row per (conversation_uk,msg_id,fsid), and re-insertion
        // replaces it.
        db.execSQL(createPeopleSubdirsTable);

        // 群组
        String createGroupsTable = "CREATE TABLE IF NOT EXISTS groups"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ",group_id BIGINT NOT NULL"
                + ",name TEXT"
                + ",pinyin_index TEXT"
                + ",desc TEXT"
                + ",announce TEXT"
                + ",type INTEGER"
                + ",ctime BIGINT"
                + ",is_save_to_contacts BOOLEAN NOT NULL DEFAULT 0"
                + ",create_uk BIGINT"
                + ",people_limit INTEGER"
                + ",avatar_part1_url TEXT"
                + ",avatar_part2_url TEXT"
                + ",avatar_part3_url TEXT"
                + ",avatar_part4_url TEXT"
                + ",is_banded BOOLEAN NOT NULL DEFAULT 0"
                + ",UNIQUE(group_id) ON CONFLICT REPLACE"
                + ")";
        // is_banded is part of the fresh definition. upgrade adds it to older tables and then sets
        // it to 0 on every row, whether the column was just added or already there. There is one
        // row per group_id, replaced on re-insert.
        db.execSQL(createGroupsTable);

        // This definition must match the temp_table that upgrade builds, since the copy takes over
        // this name. Both hold one is_ignore_notify per group_id with REPLACE on conflict.
        String createGroupsDetailTable = "CREATE TABLE IF NOT EXISTS groups_local_setttings"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ",group_id BIGINT NOT NULL"
                + ",is_ignore_notify BOOLEAN NOT NULL DEFAULT 0"
                + ",UNIQUE(group_id) ON CONFLICT REPLACE"
                + ")";
        db.execSQL(createGroupsDetailTable);

        // 群组消息同步表
        String createGroupsMessageHistory = "CREATE TABLE IF NOT EXISTS groups_messages_last_synced"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ",group_id BIGINT NOT NULL"
                + ",last_sync_msg_id BIGINT"
                + ",UNIQUE(group_id) ON CONFLICT REPLACE"
                + ")";
        // One last_sync_msg_id per group_id, replaced on each insert for the same group.
        db.execSQL(createGroupsMessageHistory);

        // Unlike people_messages, msg_type defaults to 1 and send_state to 0 here.
        // UNIQUE(group_id,msg_id) ON CONFLICT IGNORE keeps the first copy of a message within a
        // group. The rich text columns are in the fresh definition, matching the ALTERs in
        // upgrade.
        String createGroupMessagesTable = "CREATE TABLE IF NOT EXISTS groups_messages"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ",msg_id BIGINT NOT NULL DEFAULT " + sqlHelper.msgIdDefault()
                + ",group_id BIGINT NOT NULL"
                + ",msg_content TEXT"
                + ",rich_text_title TEXT"
                + ",rich_text_content TEXT"
                + ",rich_text_url TEXT"
                + ",rich_text_thumb_url TEXT"
                + ",msg_type NOT NULL DEFAULT 1"
                + ",uk TEXT NOT NULL"
                + ",uname TEXT"
                + ",avatar_url TEXT"
                + ",ctime BIGINT NOT NULL DEFAULT " + sqlHelper.timeDefault()
                + ",send_state INTEGER NOT NULL DEFAULT 0"
                + ",status INTEGER NOT NULL DEFAULT 0"
                + ",min_server_ctime_fsid BIGINT"
                + ",files_count INTEGER"
                + ",local_insert_time INTEGER, TEXT"
                + ",UNIQUE(group_id,msg_id) ON CONFLICT IGNORE"
                + ")";
        db.execSQL(createGroupMessagesTable);

        // One row per (group_id,msg_id,fsid), replaced on re-insert. v_groups_messages,
        // v_groups_files, the group category detail views and the tag view all take their file
        // columns from this table.
        String createGroupMessageFilesTable = "CREATE TABLE IF NOT EXISTS groups_messages_files"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ",group_id BIGINT NOT NULL"
                + ",msg_id TEXT NOT NULL"
                + ",fsid BIGINT NOT NULL"
                + ",path TEXT NOT NULL"
                + ",server_filename TEXT NOT NULL"
                + ",size BIGINT NOT NULL DEFAULT 0"
                + ",server_ctime BIGINT NOT NULL DEFAULT " + sqlHelper.fileTimeDefault()
                + ",server_mtime BIGINT NOT NULL DEFAULT " + sqlHelper.fileTimeDefault()
                + ",local_ctime BIGINT NOT NULL DEFAULT " + sqlHelper.fileTimeDefault()
                + ",local_mtime BIGINT NOT NULL DEFAULT " + sqlHelper.fileTimeDefault()
                + ",is_dir BOOLEAN NOT NULL DEFAULT 0"
                + ",thumbnail_url TEXT"
                + ",thumbnail_small_url TEXT"
                + ", category INTEGER"
                + ",dlink TEXT"
                + ",md5 TEXT"
                + ",ctime BIGINT NOT NULL"
                + ",status INTEGER NOT NULL DEFAULT 0"
                + ",uk TEXT NOT NULL"
                + ",uname TEXT"
                + ",file_status INTEGER NOT NULL DEFAULT 0"
                + ",dlink_time BIGINT"
                + ",UNIQUE(group_id,msg_id,fsid) ON CONFLICT REPLACE"
                + ")";
        db.execSQL(createGroupMessageFilesTable);

        // Group counterpart of people_subdir_files, keyed by (group_id,msg_id,fsid) with REPLACE
        // on conflict.
        String createGroupSubdirFilesTable = "CREATE TABLE IF NOT EXISTS group_subdir_files"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ",group_id BIGINT NOT NULL"
                + ",parent_dir_id BIGINT NOT NULL"
                + ",fsid BIGINT NOT NULL"
                + ",path TEXT NOT NULL"
                + ",server_filename TEXT NOT NULL"
                + ",size BIGINT NOT NULL DEFAULT 0"
                + ",server_ctime BIGINT NOT NULL DEFAULT " + sqlHelper.fileTimeDefault()
                + ",server_mtime BIGINT NOT NULL DEFAULT " + sqlHelper.fileTimeDefault()
                + ",local_ctime BIGINT NOT NULL DEFAULT " + sqlHelper.fileTimeDefault()
                + ",local_mtime BIGINT NOT NULL DEFAULT " + sqlHelper.fileTimeDefault()
                + ",is_dir BOOLEAN NOT NULL DEFAULT 0"
                + ",thumbnail_url TEXT"
                + ",thumbnail_small_url TEXT"
                + ", dlink TEXT"
                + ",md5 TEXT"
                + ",category INTEGER"
                + ",msg_id TEXT NOT NULL"
                + ",ctime BIGINT NOT NULL"
                + ",status INTEGER NOT NULL DEFAULT 0"
                + ",uk TEXT NOT NULL"
                + ",uname TEXT"
                + ",file_status INTEGER NOT NULL DEFAULT 0"
                + ",UNIQUE(group_id,msg_id,fsid) ON CONFLICT REPLACE"
                + ")";
        db.execSQL(createGroupSubdirFilesTable);

        // One ctime per group_id, replaced on each insert.
        String createGroupsMessageLastTimeTable = "CREATE TABLE IF NOT EXISTS group_messages_last_time"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ",group_id BIGINT NOT NULL"
                + ",ctime BIGINT NOT NULL"
                + ",UNIQUE(group_id) ON CONFLICT REPLACE"
                + ")";
        db.execSQL(createGroupsMessageLastTimeTable);

        // 群组成员表
        String createGroupsAccountTable = "CREATE TABLE IF NOT EXISTS groups_people"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ",role INTEGER NOT NULL DEFAULT 0"
                + ",status INTEGER"
                + ",ctime BIGINT"
                + ",mtime BIGINT"
                + ",uk TEXT NOT NULL"
                + ",group_id TEXT NOT NULL"
                + ",UNIQUE(uk,group_id) ON CONFLICT REPLACE"
                + ")";
        // One row per (uk,group_id) pair, so the group views that LEFT JOIN on both columns get at
        // most one membership row for each message or file.
        db.execSQL(createGroupsAccountTable);

        // 最近联系表
        String createConversations = "CREATE TABLE IF NOT EXISTS conversations"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ",msg_type INTEGER NOT NULL"
                + ",group_id_conversation_uk BIGINT NOT NULL"
                + ",conversation_name TEXT" // 群组名或用户名
                + ",conversation_type INTEGER NOT NULL" // 是群还是个人
                + ",avatar_url TEXT" // 头像url
                + ",msg_content TEXT"
                + ",uk BIGINT" // 发消息的用户
                + ",uname TEXT"
                + ",ctime BIGINT NOT NULL DEFAULT" + sqlHelper.timeDefault()
                + ",send_state INTEGER NOT NULL DEFAULT 0"
                + ",UNIQUE(conversation_type,group_id_conversation_uk) ON CONFLICT REPLACE"
                + ")";
        // conversation_type decides which id group_id_conversation_uk holds: the views treat 1 as
        // a group and 0 as a private conversation. The unique pair with REPLACE keeps one row per
        // conversation, so writing a newer last message replaces the previous row instead of
        // adding one.
        db.execSQL(createConversations);

        /**
         * notification_counts表 用于记录未读消息数
         */
        String createNotificationCountsTable = "CREATE TABLE IF NOT EXISTS notification_counts"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ",group_id_conversation_uk BIGINT NOT NULL"
                + ",msg_type INTEGER NOT NULL"
                + ",notification_count INTEGER NOT NULL DEFAULT 0"
                + ",UNIQUE(msg_type,group_id_conversation_uk) ON CONFLICT REPLACE"
                + ")";
        // One counter per (msg_type, group_id_conversation_uk). notification_count starts at 0,
        // and an insert for an existing pair replaces the row rather than adding to its count.
        db.execSQL(createNotificationCountsTable);

        /**
         * downloads表 下载表
         */
        String createDownloadsTable = "CREATE TABLE IF NOT EXISTS downloads"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ",from_uk BIGINT NOT NULL"
                + ",msg_id BIGINT NOT NULL"
                + ",file_id BIGINT NOT NULL"
                + ",msg_type INTEGER NOT NULL"
                + ",group_id_conversation_uk BIGINT NOT NULL"
                + ",task_id INTEGER NOT NULL" + ",UNIQUE(task_id) ON CONFLICT REPLACE" + ")";
        // Keyed by task_id alone, so a second row for the same task_id replaces the first even
        // when its from_uk, msg_id or file_id differ.
        db.execSQL(createDownloadsTable);

        // uploads is created along with the other tables, before createViews builds
        // v_message_uploads over it.
        createUploadsTable(db);

        // 分类表
        // 根据月份分类的表
        String createPeopleMessagesCategoryMonthsTable = "CREATE TABLE IF NOT EXISTS people_messages_category_months"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ",conversation_uk BIGINT NOT NULL" + ",ctime_month BIGINT NOT NULL"
                + ",msg_count INTEGER NOT NULL"
                + ",UNIQUE(conversation_uk,ctime_month) ON CONFLICT REPLACE" + ")";
        // Message count per conversation and ctime_month. REPLACE on (conversation_uk,ctime_month)
        // means writing a new msg_count for a month overwrites the old value.
        db.execSQL(createPeopleMessagesCategoryMonthsTable);

        // 根据用户分类的表
        String createPeopleMessagesCategoryFromUserTable = "CREATE TABLE IF NOT EXISTS people_messages_category_from_users"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ",conversation_uk BIGINT NOT NULL"
                + ",uk BIGINT NOT NULL"
                + ",uname TEXT"
                + ",uname_pinyin_index TEXT"
                + ",msg_count INTEGER NOT NULL"
                + ",UNIQUE(conversation_uk,uk) ON CONFLICT REPLACE" + ")";
        // Message count per sender uk within a conversation, with uname and its pinyin stored on
        // the row. v_people_messsages_category_from_users passes them to coalesce after remark and
        // nick_name.
        db.execSQL(createPeopleMessagesCategoryFromUserTable);

        // 根据文件类别分类的表
        String createPeopleMessagesCategoryFileTypesTable = "CREATE TABLE IF NOT EXISTS people_messages_category_filetypes"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ",conversation_uk BIGINT NOT NULL"
                + ",category BIGINT NOT NULL"
                + ",msg_count INTEGER NOT NULL"
                + ",UNIQUE(conversation_uk,category) ON CONFLICT REPLACE"
                + ")";
        // Message count per file category within a conversation, one row per
        // (conversation_uk,category).
        db.execSQL(createPeopleMessagesCategoryFileTypesTable);

        // 根据月份分类的表
        String createGroupMessagesCategoryMonthsTable = "CREATE TABLE IF NOT EXISTS group_messages_category_months"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ",group_id BIGINT NOT NULL" + ",ctime_month BIGINT NOT NULL"
                + ",msg_count INTEGER NOT NULL"
                + ",UNIQUE(group_id,ctime_month) ON CONFLICT REPLACE" + ")";
        // Group counterpart of the monthly counts, one row per (group_id,ctime_month).
        db.execSQL(createGroupMessagesCategoryMonthsTable);

        // 根据用户分类的表
        String createGroupMessagesCategoryFromUserTable = "CREATE TABLE IF NOT EXISTS group_messages_category_from_users"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ",group_id BIGINT NOT NULL"
                + ",uk BIGINT NOT NULL"
                + ",uname TEXT"
                + ",uname_pinyin_index TEXT"
                + ",msg_count INTEGER NOT NULL"
                + ",UNIQUE(group_id,uk) ON CONFLICT REPLACE" + ")";
        // Per-sender counts within a group, read by v_group_messages_category_from_users.
        db.execSQL(createGroupMessagesCategoryFromUserTable);

        // 根据文件类别分类的表
        String createGroupMessagesCategoryFileTypesTable = "CREATE TABLE IF NOT EXISTS group_messages_category_filetypes"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ",group_id BIGINT NOT NULL"
                + ",category BIGINT NOT NULL"
                + ",msg_count INTEGER NOT NULL"
                + ",UNIQUE(group_id,category) ON CONFLICT REPLACE" + ")";
        // Per-category counts within a group, one row per (group_id,category).
        db.execSQL(createGroupMessagesCategoryFileTypesTable);

        // 分类明细表 根据月份分类明细的表
        String createPeopleMessagesCategoryMonthsDetailTable = "CREATE TABLE IF NOT EXISTS people_messages_category_months_detail"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ",conversation_uk BIGINT NOT NULL"
                + ",ctime_month BIGINT NOT NULL"
                + ",msg_id BIGINT NOT NULL"
                + ",min_server_ctime_fsid BIGINT"
                + ",files_count INTEGER NOT NULL DEFAULT 0"
                + ",UNIQUE(conversation_uk,msg_id) ON CONFLICT REPLACE" + ")";
        // Each row ties one message of a conversation to a month and carries the fsid
        // createCategoryDetailView joins to pick one file. The key is (conversation_uk,msg_id), so
        // a message has a single month row, and re-inserting it replaces the month too.
        db.execSQL(createPeopleMessagesCategoryMonthsDetailTable);

        // 分类明细表 根据用户分类明细的表
        String createPeopleMessagesCategoryFromUserDetailTable = "CREATE TABLE IF NOT EXISTS people_messages_category_from_users_detail"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ",conversation_uk BIGINT NOT NULL"
                + ",uk BIGINT NOT NULL"
                + ",msg_id BIGINT NOT NULL"
                + ",min_server_ctime_fsid BIGINT"
                + ",files_count INTEGER NOT NULL DEFAULT 0"
                + ",UNIQUE(conversation_uk,msg_id) ON CONFLICT REPLACE" + ")";
        // Same key as the month table, so each message in a conversation is filed under one sender
        // uk.
        db.execSQL(createPeopleMessagesCategoryFromUserDetailTable);

        // 分类明细表 根据文件类别分类明细的表
        String createPeopleMessagesCategoryFileTypesDetailTable = "CREATE TABLE IF NOT EXISTS people_messages_category_filetypes_detail"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ",conversation_uk BIGINT NOT NULL"
                + ",category BIGINT NOT NULL"
                + ",msg_id BIGINT NOT NULL"
                + ",min_server_ctime_fsid BIGINT"
                + ",files_count INTEGER NOT NULL DEFAULT 0"
                + ",UNIQUE(conversation_uk,msg_id) ON CONFLICT REPLACE"
                + ")";
        // Per-message category row, keyed by (conversation_uk,msg_id), so a message carries one
        // category here.
        db.execSQL(createPeopleMessagesCategoryFileTypesDetailTable);

        // 消息所有的明细
        String createPeopleMessagesAllDetailTable = "CREATE TABLE IF NOT EXISTS people_messages_all_detail"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ",conversation_uk BIGINT NOT NULL"
                + ",uk BIGINT NOT NULL"
                + ",msg_id BIGINT NOT NULL"
                + ",min_server_ctime_fsid BIGINT"
                + ",files_count INTEGER NOT NULL DEFAULT 0"
                + ",UNIQUE(conversation_uk,msg_id) ON CONFLICT REPLACE" + ")";
        // Same columns as the from_users detail table. It backs v_people_files and holds one row
        // per message of a conversation.
        db.execSQL(createPeopleMessagesAllDetailTable);

        // 分类 明细表 根据月份分类明细的表
        String createGroupMessagesCategoryMonthsDetailTable = "CREATE TABLE IF NOT EXISTS group_messages_category_months_detail"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ",group_id BIGINT NOT NULL"
                + ",ctime_month BIGINT NOT NULL"
                + ",msg_id BIGINT NOT NULL"
                + ",min_server_ctime_fsid BIGINT"
                + ",files_count INTEGER NOT NULL DEFAULT 0"
                + ",UNIQUE(group_id,msg_id) ON CONFLICT REPLACE" + ")";
        // Group monthly detail, one row per (group_id,msg_id), joined to groups_messages_files by
        // createGroupCategoryDetailView.
        db.execSQL(createGroupMessagesCategoryMonthsDetailTable);

        // 分类明细表 根据用户分类明细的表
        String createGroupMessagesCategoryFromUserDetailTable = "CREATE TABLE IF NOT EXISTS group_messages_category_from_users_detail"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ",group_id BIGINT NOT NULL"
                + ",uk BIGINT NOT NULL"
                + ",msg_id BIGINT NOT NULL"
                + ",min_server_ctime_fsid BIGINT"
                + ",files_count INTEGER NOT NULL DEFAULT 0"
                + ",UNIQUE(group_id,msg_id) ON CONFLICT REPLACE" + ")";
        // Group per-sender detail with the same (group_id,msg_id) key.
        db.execSQL(createGroupMessagesCategoryFromUserDetailTable);

        // 分类 明细表 根据文件类别分类明细的表
        String createGroupMessagesCategoryFileTypesDetailTable = "CREATE TABLE IF NOT EXISTS group_messages_category_filetypes_detail"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ",group_id BIGINT NOT NULL"
                + ",category BIGINT NOT NULL"
                + ",msg_id BIGINT NOT NULL"
                + ",min_server_ctime_fsid BIGINT"
                + ",files_count INTEGER NOT NULL DEFAULT 0"
                + ",UNIQUE(group_id,msg_id) ON CONFLICT REPLACE"
                + ")";
        // Group per-category detail; createGroupCategoryDetailView adds its category column to the
        // view.
        db.execSQL(createGroupMessagesCategoryFileTypesDetailTable);

        String createGroupTagTable = "CREATE TABLE IF NOT EXISTS group_messages_category_tag"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ",group_id BIGINT NOT NULL"
                + ",tag_msg_id BIGINT NOT NULL"
                + ",is_tag INTEGER NOT NULL"
                + ",tag_name TEXT"
                + ",parent_tag BIGINT NOT NULL"
                + ",tag_msg_ctime BIGINT NOT NULL"
                + ",tag_msg_mtime BIGINT NOT NULL"
                + ",tag_msg_count INTEGER"
                + ",tag_msg_fsid BIGINT" + ",UNIQUE(group_id,tag_msg_id,is_tag) ON CONFLICT REPLACE"
                + ")"
                ;
        // The key includes is_tag, so a tag row and a file row may share a tag_msg_id within one
        // group. createGroupTagView joins files only for rows whose is_tag is 0.
        db.execSQL(createGroupTagTable);

        // 获取消息的cursor
        String createPeopleCursorTable = "CREATE TABLE IF NOT EXISTS people_cursor"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ",conversation_uk BIGINT NOT NULL"
                + ",cursor TEXT NOT NULL" + ", UNIQUE(conversation_uk) ON CONFLICT REPLACE"
                + ")";
        // One cursor text per conversation_uk. upgrade empties this table right after
        // createTables, so it must be created first on databases that lack it.
        db.execSQL(createPeopleCursorTable);


        // 草稿表
        String createDraftMessagesTable = "CREATE TABLE IF NOT EXISTS draft_messages"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ",drafts_group_id_conversation_uk BIGINT NOT NULL"
                + ",draft_content TEXT NOT NULL"
                + ",draft_ctime BIGINT NOT NULL"
                + ",draft_conversation_type INTEGER"
                + ", "
                + "UNIQUE(drafts_group_id_conversation_uk,draft_conversation_type) ON CONFLICT REPLACE"
                + ")";
        // One draft per (drafts_group_id_conversation_uk, draft_conversation_type).
        // v_conversations joins on both columns to show draft_content and to weigh draft_ctime
        // against the last message time.
        db.execSQL(createDraftMessagesTable);

        // 新人推荐表
        String recommendFollow = "CREATE TABLE IF NOT EXISTS new_follow_recommend"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ",uk BIGINT NOT NULL"
                + ",source INTEGER"
                + ",remark TEXT"
                + ",ctime  BIGINT NOT NULL"
                + ",mtime  BIGINT NOT NULL"
                + ",msg_id  BIGINT NOT NULL"
                + ",status INTEGER NOT NULL DEFAULT 0"
                + ", UNIQUE(uk) ON CONFLICT IGNORE"
                + ")";
        // IGNORE on uk keeps the first recommendation of a user; createRecommendView exposes these
        // rows with a follow flag.
        db.execSQL(recommendFollow);

        String createConversationLoadDetailTimeTable = "CREATE TABLE IF NOT EXISTS converation_load_detail_time"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ",group_id_conversation_uk BIGINT NOT NULL"
                + ",load_time BIGINT NOT NULL"
                + ",conversation_type INTEGER"
                + ", "
                + "UNIQUE(group_id_conversation_uk,conversation_type) ON CONFLICT REPLACE"
                + ")";
        // One load_time per conversation id and type, replaced on each insert.
        db.execSQL(createConversationLoadDetailTimeTable);

    }

    /**
     * Builds every view with CREATE VIEW IF NOT EXISTS, so a view that survived the drops in
     * upgrade keeps its old definition. Statements sent through execSQL stop the rest on failure,
     * while those sent through execQuietly, directly or in the helper builders that use it, fail
     * with only a warning. The two unread-count views are created before v_conversations, which
     * joins them.
     */
    private void createViews(SQLiteDatabase db) {
        // followlist view
        String followlistView = "CREATE VIEW IF NOT EXISTS v_followlist AS SELECT followlist._id"
                + ",followlist.uk"
                + ",source"
                + ", "
                + sqlHelper.coalesce("remark", "nick_name", "uname")
                + " AS name"
                + ","
                + sqlHelper.coalesce("remark_pinyin_index", "nick_name_pinyin_index",
                "uname_pinyin_index") + " AS pinyin_index" + ",uname"
                + ",nick_name" + ",remark" + ",avatar_url" + ",intro"
                + ",third FROM followlist LEFT JOIN people ON followlist.uk=people.uk"
                + " LEFT JOIN blacklist ON followlist.uk=blacklist.uk"
                + " LEFT JOIN remarks ON followlist.uk=remarks.uk"
                + " WHERE blacklist.uk IS NULL";

        // The LEFT JOIN to blacklist plus WHERE blacklist.uk IS NULL keeps only followed users
        // with no blacklist row. For example, with uk 5 and 6 followed and 6 blacklisted, only 5
        // appears. people, blacklist and remarks each hold at most one row per uk, so every
        // followed user yields at most one row.
        db.execSQL(followlistView);

        // blacklist view
        String blacklistView = "CREATE VIEW IF NOT EXISTS v_blacklist AS SELECT blacklist._id"
                + ",blacklist.uk" + ","
                + sqlHelper.coalesce("remark", "nick_name", "uname")
                + " AS name" + ",avatar_url" + ",intro" + ",third FROM blacklist"
                + " LEFT JOIN people ON blacklist.uk=people.uk"
                + " LEFT JOIN followlist ON blacklist.uk=followlist.uk"
                + " LEFT JOIN remarks ON blacklist.uk=remarks.uk";
        // The view starts from blacklist, so a blacklisted user without a people row still
        // appears, with NULL profile columns.
        db.execSQL(blacklistView);

        // recommend_people_list view
        String recommendPeopleListView = "CREATE VIEW IF NOT EXISTS v_recommend_people_list AS SELECT recommend_people_list._id"
                + ",recommend_people_list.uk"
                + ",uname"
                + ",nick_name"
                + ",avatar_url"
                + ",intro"
                + ",third"
                + ",uname_pinyin_index"
                + ",recommend_people_list.source"
                + ",recommend_people_list.remark"
                + ",CASE WHEN followlist.uk IS NULL THEN 0 ELSE 1 END AS is_follow,status FROM recommend_people_list LEFT JOIN people ON recommend_people_list.uk=people.uk LEFT JOIN followlist ON recommend_people_list.uk=followlist.uk";
        // is_follow is 1 exactly when followlist has a row for the uk, else 0. status comes from
        // recommend_people_list, the only joined table with that column.
        db.execSQL(recommendPeopleListView);

        // people_detail view
        String peopleDetailView = "CREATE VIEW IF NOT EXISTS v_people_detail AS SELECT people._id"
                + ",people.uk"
                + ",uname"
                + ",nick_name"
                + ",remark"
                + ","
                + sqlHelper.coalesce("remark", "nick_name", "uname")
                + " AS name"
                + ",avatar_url"
                + ",intro"
                + ",third"
                + ",mobile"
                + ",email"
                + ", CASE WHEN followlist.uk IS NULL THEN 0 ELSE 1 END AS is_follow, CASE WHEN blacklist.uk IS NULL THEN 0 ELSE 1 END AS is_blacklist,source FROM people LEFT JOIN people_extend_infos ON people.uk=people_extend_infos.uk LEFT JOIN followlist ON people.uk=followlist.uk LEFT JOIN blacklist ON people.uk=blacklist.uk LEFT JOIN remarks ON people.uk=remarks.uk";
        // The view starts from people, so only users with a profile row appear. is_follow and
        // is_blacklist are 0 or 1 depending on whether the followlist and blacklist joins found a
        // row. source is the followlist column, NULL for users who are not followed.
        db.execSQL(peopleDetailView);

        createPeopleMessagesView(db);

        createPeopleFilesView(db);

        // 群组详情view
        String groupsDetailView = "CREATE VIEW IF NOT EXISTS v_groups_detail AS SELECT groups._id"
                + ",name"
                + ",desc"
                + ",announce"
                + ",type"
                + ",ctime"
                + ",create_uk"
                + ",people_limit"
                + ",groups.group_id"
                + ",is_ignore_notify"
                + ",is_save_to_contacts"
                + ",is_banded FROM groups LEFT JOIN groups_local_setttings ON groups.group_id=groups_local_setttings.group_id";
        // Sent through execQuietly, so a failure leaves v_groups_detail missing but lets the
        // remaining views be built. A group with no groups_local_setttings row gets NULL for
        // is_ignore_notify.
        execQuietly(db, groupsDetailView);

        // 群组消息view
        createGroupMessagesView(db);

        createGroupFilesView(db);

        // 群组成员view
        createGroupPeopleView(db);

        // 未读消息数目
        String peopleUnreadCountView = "CREATE VIEW IF NOT EXISTS v_people_messages_unread_count AS SELECT conversation_uk,"
                + " COUNT(0) AS people_message_unread_count FROM people_messages WHERE status=0 GROUP BY conversation_uk";
        // Counts rows with status 0 for each conversation_uk. A conversation with no such row gets
        // no row here, which v_conversations then shows as a NULL people_message_unread_count.
        db.execSQL(peopleUnreadCountView);

        String groupsUnreadCountView = "CREATE VIEW IF NOT EXISTS v_groups_messages_unread_count AS SELECT group_id,"
                + " COUNT(0) AS group_message_unread_count FROM groups_messages WHERE status=0 GROUP BY group_id";
        // The group version of the same count, grouped by group_id over groups_messages.
        db.execSQL(groupsUnreadCountView);

        // 最近联系view
        String conversationsView = "CREATE VIEW IF NOT EXISTS v_conversations AS SELECT conversations._id"
                + ",conversation_type"
                + ",conversations.msg_type"
                + ",group_id_conversation_uk"
                + ",send_state"
                + ",conversations.avatar_url"
                + ",CASE WHEN conversation_type=1 THEN "
                + sqlHelper.coalesce("groups.name", "conversation_name")
                + " ELSE "
                + sqlHelper.coalesce("r1.remark", "p1.nick_name",
                "p1.uname", "conversation_name") + " END AS conversation_name"
                + ",avatar_part1_url"
                + ",avatar_part2_url"
                + ",avatar_part3_url"
                + ",avatar_part4_url"
                + ",conversations.uk"
                + ",CASE WHEN conversation_type=1 THEN " // 群组的话显示发消息者名字
                + sqlHelper.coalesce("r2.remark", "p2.nick_name", "p2.uname",
                "conversations.uname") + " ELSE "
                + sqlHelper.coalesce("r2.remark", "p2.nick_name", "p2.uname",
                "conversations.uname") + " END AS name"
                + ",conversations.msg_content" + ","
                + sqlHelper.max("conversations.ctime", "draft_ctime")
                + " AS ctime"
                + ",people_message_unread_count"
                + ",group_message_unread_count"
                + ",CASE WHEN conversation_type=1 THEN groups_local_setttings.is_ignore_notify ELSE people_messages_detail.is_ignore_notify END AS is_ignore_notify"
                + ",draft_content FROM conversations"
                + " LEFT JOIN draft_messages ON group_id_conversation_uk=drafts_group_id_conversation_uk AND conversation_type=draft_conversation_type"
                + " LEFT JOIN v_people_messages_unread_count ON conversation_type=0 AND group_id_conversation_uk=v_people_messages_unread_count.conversation_uk"
                + " LEFT JOIN v_groups_messages_unread_count ON conversation_type=1 AND group_id_conversation_uk=v_groups_messages_unread_count.group_id"
                + " LEFT JOIN people AS p1 ON conversation_type=0 AND group_id_conversation_uk=p1.uk"
                + " LEFT JOIN people AS p2 ON conversation_type=1 AND conversations.uk=p2.uk"
                + " LEFT JOIN followlist AS f1 ON conversation_type=0 AND group_id_conversation_uk=f1.uk"
                + " LEFT JOIN followlist AS f2 ON conversation_type=1 AND conversations.uk=f2.uk"
                + " LEFT JOIN remarks AS r1 ON conversation_type=0 AND group_id_conversation_uk=r1.uk"
                + " LEFT JOIN remarks AS r2 ON conversation_type=1 AND conversations.uk=r2.uk"
                + " LEFT JOIN groups ON conversation_type=1 AND group_id_conversation_uk=groups.group_id"
                + " LEFT JOIN groups_people ON conversation_type=1 AND group_id_conversation_uk=groups_people.group_id AND conversations.uk=groups_people.uk"
                + " LEFT JOIN groups_local_setttings ON group_id_conversation_uk=groups_local_setttings.group_id"
                + " LEFT JOIN people_messages_detail ON conversation_type=0 AND group_id_conversation_uk=people_messages_detail.uk";
        // Every joined table is unique on its join columns: people, followlist and remarks on uk,
        // groups and groups_local_setttings on group_id, groups_people on (uk,group_id),
        // draft_messages on id and type, and the count views on their grouped id. So each
        // conversation yields one row. The conversation_type test in each join fills p1, f1 and r1
        // only for type 0, and p2, f2, r2 and groups only for type 1. groups_local_setttings has
        // no type test, but only the type 1 branch of the CASE reads it. ctime is sqlHelper.max of
        // the message ctime and draft_ctime.
        execQuietly(db, conversationsView);

        // conversations的上传相关详情联合查询
        String offsetSize = new Column("offset_size").sum();

        String size = new Column("size").sum();

        String extraInfoNum = new Column("extra_info_num").sum();

        String createUploadConversationsView = "CREATE VIEW IF NOT EXISTS v_message_uploads AS"
                + " SELECT _id,group_id_conversation_uk,msg_id,msg_type,"
                + offsetSize + " AS offset_size,"
                + size + " AS size," + extraInfoNum
                + " AS extra_info_num FROM uploads GROUP BY msg_id,group_id_conversation_uk" + ",msg_type";
        // GROUP BY msg_id, group_id_conversation_uk and msg_type yields one row per message, with
        // offset_size, size and extra_info_num taken from Column's expressions over the grouped
        // rows. _id is not aggregated, so SQLite takes it from one row of each group.
        db.execSQL(createUploadConversationsView);

        // 私聊分组人员
        String createGroupsTypePeopleView = "CREATE VIEW IF NOT EXISTS v_people_messsages_category_from_users AS"
                + " SELECT people_messages_category_from_users._id"
                + ",people_messages_category_from_users.uk"
                + ",avatar_url"
                + ",conversation_uk"
                + ",msg_count"
                + ","
                + sqlHelper.coalesce("remark", "nick_name",
                "people_messages_category_from_users.uname") + " AS name"
                + ","
                + sqlHelper.coalesce("remark_pinyin_index", "nick_name_pinyin_index",
                "people_messages_category_from_users.uname_pinyin_index")
                + " AS pinyin_index " +
                "FROM people_messages_category_from_users"
                + " LEFT JOIN people ON people_messages_category_from_users.uk=people.uk"
                + " LEFT JOIN remarks ON people_messages_category_from_users.uk=remarks.uk";
        // The category row's own uname and uname_pinyin_index are passed last to
        // sqlHelper.coalesce, after remark and nick_name from the joined tables. people and
        // remarks are unique on uk, so each category row yields one view row.
        db.execSQL(createGroupsTypePeopleView);

        String createPeopleMessagesDetailsByUserView =
                "CREATE VIEW IF NOT EXISTS v_group_messages_category_from_users AS"
                        + " SELECT group_messages_category_from_users._id"
                        + ",group_messages_category_from_users.uk"
                        + ",avatar_url"
                        + ",group_messages_category_from_users.group_id"
                        + ",msg_count"
                        + ","
                        + sqlHelper.coalesce("remark", "nick_name",
                        "group_messages_category_from_users.uname")
                        + " AS name"
                        + ","
                        + sqlHelper.coalesce("remark_pinyin_index",
                        "nick_name_pinyin_index",
                        "group_messages_category_from_users.uname_pinyin_index")
                        + " AS pinyin_index FROM group_messages_category_from_users"
                        + " LEFT JOIN people ON group_messages_category_from_users.uk=people.uk"
                        + " LEFT JOIN remarks ON group_messages_category_from_users.uk=remarks.uk"
                        + " LEFT JOIN groups_people"
                        + " ON group_messages_category_from_users.group_id=groups_people.group_id"
                        + " AND group_messages_category_from_users.uk=groups_people.uk";
        // Group counterpart keyed by group_id. execQuietly lets the remaining views be built if
        // this one fails.
        execQuietly(db,
                createPeopleMessagesDetailsByUserView);


        // The three people detail views share one builder, which picks its extra column by
        // comparing viewName with these exact strings. Renaming a view here without changing those
        // checks would drop the extra column.
        createCategoryDetailView(db, "people_messages_category_filetypes_detail",
                "v_people_messages_category_filetype_details");
        createCategoryDetailView(db, "people_messages_category_months_detail",
                "v_people_messages_category_month_details");
        createCategoryDetailView(db,
                "people_messages_category_from_users_detail",
                "v_people_messages_category_from_user_details");

        // createGroupCategoryDetailView checks only the month and from_user names, so any other
        // name, including this filetype one, gets the category column.
        createGroupCategoryDetailView(db,"group_messages_category_filetypes_detail",
                "v_group_messages_category_filetype_details");
        createGroupCategoryDetailView(db,"group_messages_category_months_detail"
                ,"v_group_messages_category_month_details");
        createGroupCategoryDetailView(db,
                "group_messages_category_from_users_detail",
                "v_group_messages_category_from_user_details");

        // Builds the tag view over group_messages_category_tag, joining each file entry to its
        // file in groups_messages_files.
        createGroupTagView(db,"group_messages_category_tag","v_group_messages_category_from_tag");

        // Builds the new-user recommendation view over new_follow_recommend with the same follow
        // flag as v_recommend_people_list.
        createRecommendView(db,"new_follow_recommend","v_new_follow_recommend_people_list");

    }

    /**
     * Builds a view over one people detail table. It left-joins the file whose fsid equals the
     * row's min_server_ctime_fsid within the same msg_id and conversation_uk, then people and
     * remarks on that file's uk. A detail row with no matching file still appears, with NULL file
     * and sender columns. The extra leading column depends on viewName: ctime_month for the month
     * view, the table's category for the filetype view, and nothing for the from_user view or any
     * other name.
     */
    private void createCategoryDetailView(SQLiteDatabase db, String tableName, String viewName) {
        String ctimeMonth = "";
        String category = "";

        // Worked case: for people_messages_all_detail with v_people_files, none of the names
        // match, so both strings stay empty and the SELECT goes straight from _id to
        // people.avatar_url.
        if ("v_people_messages_category_month_details".equals(viewName)) {
            ctimeMonth = "ctime_month,";
        } else if ("v_people_messages_category_from_user_details".equals(viewName)) {
        } else if ("v_people_messages_category_filetype_details".equals(viewName)){
            category = tableName + ".category,";
        }


        // Unqualified ctime, status and the file columns resolve to people_messages_files, the one
        // joined table that has them, and files_count resolves to the detail table. files_msg_type
        // comes last in the list, which is why upgrade drops every view built here before
        // rebuilding.
        String createPeopleMessagesCategoryFileTypesDetailView = "CREATE VIEW IF NOT EXISTS "
                + viewName + " AS SELECT "
                + tableName + "._id,"
                + ctimeMonth + category
                + "people.avatar_url," // 获取头像
                + tableName + ".conversation_uk,"
                + tableName + ".msg_id,"
                + "ctime," // 消息和文件都有这个时间
                + "people_messages_files.uk," // 发消息的人id
                + "status,"  // 消息状态
                // 依次取备注名、昵称、用户名
                + sqlHelper
                .coalesce("remark", "nick_name", "people.uname", "people_messages_files.uname") + " AS name,"
                // 统计消息上的文件个数
                + "files_count,"
                + "fsid,"
                + "path,"
                + "server_filename,"
                + "size,"
                + "server_mtime,"
                + "is_dir,"
                + "thumbnail_url,"
                + "thumbnail_small_url,"
                + "dlink,"
                + "server_ctime,"
                + "files_msg_type"
                + " FROM " + tableName
                + " LEFT JOIN people_messages_files ON "
                + tableName + ".msg_id=people_messages_files.msg_id"
                + " AND min_server_ctime_fsid=fsid AND "
                + tableName + ".conversation_uk=people_messages_files.conversation_uk" // 取得时间最小的文件
                + " LEFT JOIN people ON people_messages_files.uk=people.uk"
                + " LEFT JOIN remarks ON people_messages_files.uk=remarks.uk";
        // A failed view here only produces a warning, and the caller goes on to the next view.
        execQuietly(db, createPeopleMessagesCategoryFileTypesDetailView);
    }

    /**
     * Same structure as createCategoryDetailView, but over groups_messages_files and a group
     * detail table, with group_id in place of conversation_uk and an extra LEFT JOIN of
     * groups_people on (group_id, uk). Any viewName other than the month and from_user names takes
     * the else branch and gets tableName.category, so the table passed with such a name needs a
     * category column.
     */
    private void createGroupCategoryDetailView(SQLiteDatabase db, String tableName, String viewName) {
        String ctimeMonth = "";
        String category = "";

        // Worked case: for group_messages_category_months_detail with
        // v_group_messages_category_month_details, ctimeMonth becomes ctime_month and category
        // stays empty.
        if ("v_group_messages_category_month_details".equals(viewName)) {
            ctimeMonth += "ctime_month,";
        } else if ("v_group_messages_category_from_user_details".equals(viewName)) {
        } else {
            category += tableName + ".category,";
        }

        // ctime, uk and status are qualified with groups_messages_files here. The column list has
        // no files_msg_type, so these group views are not among those upgrade drops.
        String createGroupFileTypesDetailView = "CREATE VIEW IF NOT EXISTS "
                + viewName + " AS SELECT "
                + tableName + "._id,"
                + ctimeMonth
                + category
                + "people.avatar_url," // 获取头像
                + tableName + ".group_id,"
                + tableName + ".msg_id,"
                + "groups_messages_files.ctime,"
                + "groups_messages_files.uk," // 发消息的人id
                + "groups_messages_files.status,"  // 消息状态
                // 依次取备注名、昵称、用户名
                + sqlHelper
                .coalesce("remark", "nick_name", "people.uname", "groups_messages_files.uname") + " AS name,"
                // 统计消息上的文件个数
                + "files_count,"
                + "fsid,"
                + "path,"
                + "server_filename,"
                + "size,"
                + "server_mtime,"
                + "is_dir,"
                + "thumbnail_url,"
                + "thumbnail_small_url,"
                + "dlink,"
                + "server_ctime"
                + " FROM " + tableName
                + " LEFT JOIN groups_messages_files ON "
                + tableName + ".msg_id=groups_messages_files.msg_id"
                + " AND min_server_ctime_fsid=fsid AND "
                + tableName + ".group_id=groups_messages_files.group_id" // 取得时间最小的文件
                + " LEFT JOIN people ON groups_messages_files.uk=people.uk"
                + " LEFT JOIN remarks ON groups_messages_files.uk=remarks.uk"
                + " LEFT JOIN groups_people ON "
                + tableName + ".group_id=groups_people.group_id AND groups_messages_files.uk=groups_people.uk";
        execQuietly(db, createGroupFileTypesDetailView);
    }

    /**
     * Files are joined only for rows with is_tag 0, matching tag_msg_id to msg_id and tag_msg_fsid
     * to fsid in the same group. The WHERE then keeps a row when its file has status 0 or 1, or
     * when it is a tag row with no file. Traced: a tag row has NULL file columns and stays. A file
     * row whose file has status 2 is dropped. A file row with no matching file has NULL status and
     * is_tag 0, so it is dropped too.
     */
    private void createGroupTagView(SQLiteDatabase db, String tableName, String viewName) {
        String groupTagFileTypesDetailView = "CREATE VIEW IF NOT EXISTS "
                + viewName + " AS SELECT "
                + tableName + "._id,"
                + tableName + ".tag_msg_id,"
                + tableName + ".is_tag,"
                + tableName + ".tag_name,"
                + tableName + ".parent_tag,"
                + tableName + ".tag_msg_ctime,"
                + tableName + ".tag_msg_mtime,"
                + tableName + ".tag_msg_count,"
                + tableName + ".tag_msg_fsid,"
                + "groups_messages_files.uk,"
                + "people.avatar_url,"
                + "groups_messages_files.status,"
                + tableName + ".group_id,"
                // 依次取备注名、昵称、用户名
                + sqlHelper
                .coalesce("remark", "nick_name", "people.uname", "groups_messages_files.uname") + " AS name,"
                + "fsid,"
                + "path,"
                + "server_filename,"
                + "size,"
                + "is_dir,"
                + "thumbnail_url,"
                + "thumbnail_small_url,"
                + "server_ctime,"
                + "server_mtime,"
                + "dlink,"
                + "category"
                + " FROM " + tableName
                + " LEFT JOIN groups_messages_files ON "
                + tableName + ".tag_msg_id=groups_messages_files.msg_id"
                + " AND " + tableName + ".group_id=groups_messages_files.group_id"
                + " AND tag_msg_fsid=fsid AND " + tableName + ".is_tag=0"
                + " LEFT JOIN people ON groups_messages_files.uk=people.uk"
                + " LEFT JOIN remarks ON groups_messages_files.uk=remarks.uk"
                + " LEFT JOIN groups_people ON "
                + tableName + ".group_id=groups_people.group_id"
                + " AND groups_messages_files.uk=groups_people.uk"
                + " WHERE (" + "groups_messages_files.status=0" + " OR " + "groups_messages_files.status=1" + " OR (is_tag=1 AND groups_messages_files.status IS NULL)"+ ")";
        // Sent through execQuietly, so a failure leaves the tag view missing and the next builder
        // still runs.
        execQuietly(db, groupTagFileTypesDetailView);
    }

    /**
     * Same columns as v_recommend_people_list plus ctime, mtime and msg_id, each qualified by
     * tableName. status is unqualified and comes from tableName, the only joined table with that
     * column. The view is created with plain execSQL, so a failure here propagates out of
     * createViews and upgrade.
     */
    private void createRecommendView(SQLiteDatabase db, String tableName, String viewName) {

        String createNewRecommendView = "CREATE VIEW IF NOT EXISTS " + viewName + " AS SELECT "
                + tableName + "._id,"
                + tableName + ".uk,"
                + "uname,"
                + "nick_name,"
                + "avatar_url,"
                + "intro,"
                + "third,"
                + "uname_pinyin_index,"
                + tableName + ".source,"
                + tableName + ".remark,"
                + tableName + ".ctime,"
                + tableName + ".mtime,"
                + tableName + ".msg_id,"
                + "CASE WHEN followlist.uk IS NULL THEN 0 ELSE 1 END AS is_follow,status"
                + " FROM " + tableName + " LEFT JOIN people ON " + tableName
                +".uk=people.uk LEFT JOIN followlist ON "+ tableName + ".uk=followlist.uk";
        db.execSQL(createNewRecommendView);
    }

    /**
     * Keeps one row per message in a group: the file whose _id matches the subquery built from
     * Column("_id").min() over files with the same msg_id and group_id, and only when msg_id is
     * above 0 and that file's status is 0 or 1. The status test applies only to the chosen file.
     * For example, if files with _id 5 and 7 share a message, that expression yields 5, and row 5
     * has status 2, the message drops out even though row 7 has status 0.
     */
    private void createGroupFilesView(SQLiteDatabase db) {
        String groupFilesView = "CREATE VIEW IF NOT EXISTS v_groups_files AS SELECT groups_messages_files._id"
                + ",groups_messages_files.uk"
                + ",people.avatar_url" // 获取头像
                + ",msg_id"
                + ",groups_messages_files.ctime" // 添加时间
                + ",groups_messages_files.status"  // 消息状态
                + ",groups_messages_files.group_id"
                + ","
                + sqlHelper.coalesce("remark", "nick_name", "people.uname", "groups_messages_files.uname")
                + " AS name"
                + ",("
                + "SELECT " + new Column("fsid").count() + " FROM groups_messages_files AS c WHERE c.msg_id=groups_messages_files.msg_id AND c.group_id=groups_messages_files.group_id" // 统计消息上的文件个数
                + ") AS files_count"
                + ",fsid"
                + ",path"
                + ",server_filename"
                + ",size"
                + ",is_dir"
                + ",thumbnail_url"
                + ",thumbnail_small_url"
                + ",server_ctime"
                + ",server_mtime"
                + ",dlink"
                + ",category FROM groups_messages_files LEFT JOIN people ON groups_messages_files.uk=people.uk"
                + " LEFT JOIN remarks ON groups_messages_files.uk=remarks.uk" // 取备注名
                + " LEFT JOIN groups_people ON groups_messages_files.group_id=groups_people.group_id AND groups_messages_files.uk=groups_people.uk"
                + " WHERE msg_id>0"
                + " AND (" + "groups_messages_files.status=0" + " OR " + "groups_messages_files.status=1" + ")"
                + " AND " + "groups_messages_files._id" + " IN ("
                +  "SELECT " + new Column("_id").min() + " FROM groups_messages_files AS b WHERE b.msg_id=groups_messages_files.msg_id AND b.group_id=groups_messages_files.group_id" // 每条消息只取一个文件
                + ")"
                + " GROUP BY msg_id,groups_messages_files.group_id";
        // Sent through execQuietly, so a failed group files view is only warned about.
        execQuietly(db, groupFilesView);
    }

    /**
     * One row per member, since people, followlist and remarks are each unique on uk. ctime and
     * group_id come from groups_people, the only joined table with those columns.
     */
    private void createGroupPeopleView(SQLiteDatabase db) {
        String groupPeopleView = "CREATE VIEW IF NOT EXISTS v_groups_people AS"
                + " SELECT groups_people._id" + ",groups_people.uk"
                + ",group_id" // 群组id
                + "," + sqlHelper.coalesce("remark", "nick_name", "uname") + " AS name"
                + ",avatar_url" // 头像
                + ",ctime" // 时间
                + ",role FROM groups_people LEFT JOIN people ON groups_people.uk=people.uk"
                + " LEFT JOIN followlist ON groups_people.uk=followlist.uk"
                + " LEFT JOIN remarks ON groups_people.uk=remarks.uk";

        db.execSQL(groupPeopleView);

    }

    /**
     * Joins the file whose fsid equals the message's min_server_ctime_fsid in the same group and
     * msg_id, so each message shows at most one file, and a message without files keeps NULL file
     * columns. The file's status is exposed as file_status so it stays apart from the message's
     * status. upgrade drops this view first because it now selects the rich text columns.
     */
    private void createGroupMessagesView(SQLiteDatabase db) {
        String viewMessages = "CREATE VIEW IF NOT EXISTS v_groups_messages AS"
                + " SELECT groups_messages._id"
                + ",groups_messages.uname"
                + ", "
                + sqlHelper.coalesce("remark", "nick_name", "people.uname", "groups_messages.uname") + " AS name"
                + ",groups_messages.uk" // 发消息的人id
                + ",groups_messages.avatar_url" // 头像
                + ",groups_messages.group_id" // 群组id
                + ",groups_messages.msg_id"
                + ",msg_content"
                + ",rich_text_title"
                + ",rich_text_content"
                + ",rich_text_url"
                + ",rich_text_thumb_url"
                + ",msg_type"
                + ",send_state" // 发送状态
                + ",groups_messages.ctime" // 时间
                + ",groups_messages.status" // 状态
                + ",files_count" // 包含的文件数
                + ",groups_messages_files.status AS file_status" // 文件状态
                + ",fsid"
                + ",path"
                + ",server_filename"
                + ",size"
                + ",server_mtime"
                + ",is_dir"
                + ",thumbnail_url"
                + ",thumbnail_small_url"
                + ",md5"
                + ",server_ctime"
                + ",dlink_time"
                + ",category FROM groups_messages"
                + " LEFT JOIN people ON groups_messages.uk=people.uk" // 取头像
                + " LEFT JOIN remarks ON groups_messages.uk=remarks.uk" // 取备注名
                + " LEFT JOIN groups_people ON groups_messages.group_id=groups_people.group_id AND groups_messages.uk=groups_people.uk" // 群成员
                + " LEFT JOIN groups_messages_files ON groups_messages.group_id=groups_messages_files.group_id AND groups_messages.msg_id=groups_messages_files.msg_id"
                + " AND min_server_ctime_fsid=fsid";
        execQuietly(db, viewMessages);
    }

    /**
     * v_people_files has the createCategoryDetailView shape over people_messages_all_detail, with
     * no extra leading column, because its name matches none of the checks there.
     */
    private void createPeopleFilesView(SQLiteDatabase db) {
        createCategoryDetailView(db, "people_messages_all_detail", "v_people_files");
    }

    /**
     * Each private message is left-joined to the file in the same conversation_uk and msg_id whose
     * fsid equals its min_server_ctime_fsid, so each message yields at most one row, with NULL
     * file columns when it has none. min_server_ctime_fsid itself is also selected. The rich text
     * columns in the list are why upgrade drops this view before rebuilding.
     */
    private void createPeopleMessagesView(SQLiteDatabase db) {
        String viewMessages = "CREATE VIEW IF NOT EXISTS v_people_messages AS"
                + " SELECT people_messages._id"
                + ",people_messages.conversation_uk" + ",people_messages.uk"
                + "," + sqlHelper.coalesce("remark", "nick_name", "people." + "uname", "people_messages.uname") + " AS name"
                + ",people_messages.avatar_url"
                + ",people_messages.msg_id"
                + ",msg_content"
                + ",rich_text_title"
                + ",rich_text_content"
                + ",rich_text_url"
                + ",rich_text_thumb_url"
                + ",msg_type"
                + ",people_messages.ctime"
                + ",people_messages.status"
                + ",people_messages_files.status AS file_status"
                + ",send_state" // 发送状态
                + ",files_count"  // 统计消息上的文件个数
                + ",min_server_ctime_fsid"
                + ",fsid" + ",path" + ",server_filename" + ",size" + ",server_mtime" + ",is_dir"
                + ",thumbnail_url" + ",thumbnail_small_url" + ",md5" + ",server_ctime" + ",dlink_time" + ",category"
                + " FROM people_messages LEFT JOIN people_messages_files ON"
                + " people_messages.msg_id=people_messages_files.msg_id"
                + " AND people_messages.conversation_uk=people_messages_files.conversation_uk" // 取得时间最小的文件
                + " AND min_server_ctime_fsid=fsid"
                + " LEFT JOIN people ON people_messages.uk=people.uk"
                + " LEFT JOIN remarks ON people_messages.uk=remarks.uk";
        execQuietly(db, viewMessages);
    }

    private void createIndexes(SQLiteDatabase db) {
        // 创建索引 加速查询
        String createGroupsMessagesGroupIdIndex = "CREATE INDEX IF NOT EXISTS cloudp2p_groups_messages_group_id"
                + " ON groups_messages(group_id)";
        db.execSQL(createGroupsMessagesGroupIdIndex);

        String createPeopleMessagesUkIndex = "CREATE INDEX IF NOT EXISTS cloudp2p_people_messages_conversation_uk"
                + " ON people_messages(conversation_uk)";
        db.execSQL(createPeopleMessagesUkIndex);

        String createPeopleMessageFilesMsgIdIndex = "CREATE INDEX IF NOT EXISTS cloudp2p_people_messages_files_msg_id"
                + " ON people_messages_files(msg_id)";
        db.execSQL(createPeopleMessageFilesMsgIdIndex);

        String createGroupMessagesUkIndex = "CREATE INDEX IF NOT EXISTS cloudp2p_groups_messages_uk"
                + " ON groups_messages(uk)";
        db.execSQL(createGroupMessagesUkIndex);

        String createGroupMessagesCtimeIndex = "CREATE INDEX IF NOT EXISTS cloudp2p_groups_messages_ctime"
                + " ON groups_messages(ctime)";
        db.execSQL(createGroupMessagesCtimeIndex);

        String createGroupMessageFilesMsgIdIndex = "CREATE INDEX IF NOT EXISTS cloudp2p_groups_messages_files_msg_id"
                + " ON groups_messages_files(msg_id)";
        db.execSQL(createGroupMessageFilesMsgIdIndex);

        String createConversationsGroupIdConversationUkIndex = "CREATE INDEX IF NOT EXISTS cloudp2p_conversations_group_id_conversation_uk"
                + " ON conversations(group_id_conversation_uk)";
        db.execSQL(createConversationsGroupIdConversationUkIndex);

        String createConversationsUkIndex = "CREATE INDEX IF NOT EXISTS cloudp2p_conversations_uk"
                + " ON conversations(uk)";
        db.execSQL(createConversationsUkIndex);

        String createPeopleMessagesCtimeIndex = "CREATE INDEX IF NOT EXISTS cloudp2p_people_messages_ctime"
                + " ON people_messages(ctime)";
        db.execSQL(createPeopleMessagesCtimeIndex);

        String createGroupsCtimeIndex = "CREATE INDEX IF NOT EXISTS cloudp2p_groups_ctime"
                + " ON groups(ctime)";
        db.execSQL(createGroupsCtimeIndex);
    }

    /**
     * A new upload starts with offset_size 0 and state 100. The unique
     * (msg_id,msg_type,group_id_conversation_uk,fsid) with REPLACE means queuing the same file
     * again for the same message replaces its row, so offset_size and state take whatever the new
     * insert supplies or their defaults.
     */
    private void createUploadsTable(SQLiteDatabase db) {
        // 上传队列表
        String createMessageUploadsTable = "CREATE TABLE IF NOT EXISTS uploads"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ",local_url TEXT NOT NULL" // 本地路径
                + ",remote_url TEXT NOT NULL" // 网盘路径
                + ",size BIGINT NOT NULL" // 文件大小
                + ",offset_size BIGINT NOT NULL DEFAULT 0" // 已上传大小
                + ",state INTEGER NOT NULL DEFAULT 100" // 上传状态
                + ",date BIGINT NOT NULL DEFAULT " + sqlHelper.timeDefault() // 加入上传队列时间
                + ",extra_info_num INTEGER NOT NULL DEFAULT 0"
                + ",is_delete_file BOOLEAN NOT NULL DEFAULT 0" // 是否删除文件
                + ",msg_id BIGINT NOT NULL" // 消息id
                + ",msg_type INTEGER NOT NULL" // 群组或者私聊
                + ",fsid BIGINT NOT NULL" // fsid
                + ",group_id_conversation_uk BIGINT NOT NULL" // group_id 或者conversation_uk
                + ",server_filename TEXT,"
                // 消息类型、消息id、会话和fsid组合唯一
                + " UNIQUE(msg_id,msg_type,group_id_conversation_uk,fsid) ON CONFLICT REPLACE"
                + " )";
        db.execSQL(createMessageUploadsTable);
    }
}
