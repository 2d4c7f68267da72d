/*
 * Creates, on one SQLiteDatabase, the schema for a messaging and file-sharing feature. It covers
 * people and their follow, blacklist, remark and contact data, person and group messages with
 * their shared files, conversations, drafts, uploads and per-month, per-sender and per-file-type
 * summaries, plus read-side views and indexes. upgrade runs four steps in a fixed order: add a
 * column to two message tables, create the tables, create the views that join them, then add
 * indexes. Statements sent straight to execSQL throw on failure and end the upgrade at that point.
 * Statements sent through execSqlQuietly only log the error and let the next statement run. Every
 * CREATE uses IF NOT EXISTS, so a rerun leaves existing tables and views as they are.
 */
package com.baidu.netdisk.cloudp2p.provider;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.baidu.netdisk.db.Column;
import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.kernel.KernelLog;

/**
 * Plugged in as an IVersion step. It keeps no state between calls beyond the shared formatter, so
 * upgrade can be run again on the same database: tables, views and indexes that already exist are
 * skipped.
 */
class Version730Upgrade implements IVersion {

    /**
     * Log tag for SQLiteExceptions that execSqlQuietly catches and logs rather than rethrows.
     */
    private static final String TAG = "Version730";

    /**
     * One formatter instance builds every default-value fragment and name-fallback expression
     * below. Tables and views then get the same text for the same purpose, such as the msg_id
     * default in both message tables.
     */
    private final ColumnCoalescer sqlFormatter = new ColumnCoalescer();

    /**
     * The order matters. Columns are added first, while older tables still exist without them.
     * Tables come before the views that read them, and indexes come last, once every indexed table
     * is in place.
     */
    @Override
    public void upgrade(SQLiteDatabase database) {
        // On an old database this gives the existing message tables the local_insert_time column.
        // CREATE TABLE IF NOT EXISTS would never add it, because it skips tables that already
        // exist.
        addLocalInsertTimeColumns(database);
        // Runs through plain execSQL, so a failed CREATE TABLE throws out of upgrade, and no views
        // or indexes are made.
        createTables(database);
        // Several views read other views (v_conversations reads both unread-count views), so the
        // view order inside this step matters as well.
        createViews(database);
        // Indexes cover the join and filter columns that the views use most: group_id,
        // conversation_uk, msg_id, uk and ctime.
        createIndexes(database);
    }

    /**
     * Adds the same BIGINT column to the person and group message tables. If a table does not
     * exist yet, or already has the column, SQLite raises an error that addColumn logs and
     * ignores. A fresh database then gets the column from the CREATE TABLE in createTables.
     */
    private void addLocalInsertTimeColumns(SQLiteDatabase database) {
        // Example: on a fresh install people_messages does not exist here, so the ALTER fails, the
        // failure is logged, and the table is made later with local_insert_time already in its
        // definition.
        addColumn(database, "people_messages", "local_insert_time", "BIGINT");
        addColumn(database, "groups_messages", "local_insert_time", "BIGINT");
    }

    /**
     * Builds "ALTER TABLE <table> ADD COLUMN <column> <type>" by plain concatenation. The three
     * arguments must be valid SQL identifiers and a valid type. Every caller passes fixed
     * literals.
     */
    private void addColumn(SQLiteDatabase database, String tableName, String columnName, String columnType) {
        // Runs quietly, because a second run of the upgrade meets a duplicate-column error that
        // must not stop the steps after it.
        execSqlQuietly(database, "ALTER TABLE " + tableName + " ADD COLUMN " + columnName + " " + columnType);
    }

    /**
     * Wraps execSQL so that a SQLiteException is logged with its stack trace and then dropped. The
     * caller cannot tell that the statement failed, and later statements still run. Exceptions of
     * any other type are not caught.
     */
    private void execSqlQuietly(SQLiteDatabase database, String sql) {
        try {
            database.execSQL(sql);
        } catch (SQLiteException e) {
            // The exception's text is logged as well as the exception itself, so the SQLite error
            // message shows up in the log line.
            KernelLog.w(TAG, e.toString(), e);
        }
    }

    /**
     * Creates the tables, each with an AUTOINCREMENT _id and a UNIQUE key whose ON CONFLICT clause
     * decides what a duplicate insert does. REPLACE deletes the old row and inserts the new one
     * under a new _id. IGNORE keeps the old row and drops the new one without an error. Every
     * statement here goes to execSQL directly, so the first failure stops the method.
     */
    private void createTables(SQLiteDatabase database) {
        // One row per user id uk. The three name columns and their pinyin index columns feed the
        // name fallbacks in the views. Inserting uk 5 again replaces the whole earlier row for uk
        // 5.
        database.execSQL("CREATE TABLE IF NOT EXISTS people(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "uk BIGINT NOT NULL," +
                "uname TEXT," +
                "nick_name TEXT," +
                "avatar_url TEXT," +
                "intro TEXT," +
                "nick_name_pinyin_index TEXT," +
                "uname_pinyin_index TEXT," +
                "third INTEGER," +
                "UNIQUE(uk) ON CONFLICT REPLACE)");

        // Mobile and email per uk, kept apart from people and merged into v_people_detail by a
        // LEFT JOIN on uk.
        database.execSQL("CREATE TABLE IF NOT EXISTS people_extend_infos(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "uk BIGINT NOT NULL," +
                "mobile TEXT," +
                "email TEXT," +
                "UNIQUE(uk) ON CONFLICT REPLACE)");

        // A user-set remark per uk. Views list remark first in their name fallbacks, ahead of
        // nick_name and uname.
        database.execSQL("CREATE TABLE IF NOT EXISTS remarks(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "uk BIGINT NOT NULL," +
                "remark TEXT," +
                "remark_pinyin_index TEXT," +
                "UNIQUE(uk) ON CONFLICT REPLACE)");

        // Uses IGNORE: blacklisting uk 5 twice keeps the first row and its _id, unlike the REPLACE
        // tables.
        database.execSQL("CREATE TABLE IF NOT EXISTS blacklist(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "uk BIGINT NOT NULL," +
                "UNIQUE(uk) ON CONFLICT IGNORE)");

        // Status defaults to 0 and is exposed by v_recommend_people_list. IGNORE means a second
        // recommendation for the same uk does not overwrite the first one's source, remark or
        // status.
        database.execSQL("CREATE TABLE IF NOT EXISTS recommend_people_list(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "uk BIGINT NOT NULL," +
                "source INTEGER," +
                "remark TEXT," +
                "status INTEGER NOT NULL DEFAULT 0, UNIQUE(uk) ON CONFLICT IGNORE)");

        // Follow entries keyed by uk. The views do not read a follow flag from here; they derive
        // it from whether a matching followlist row exists.
        database.execSQL("CREATE TABLE IF NOT EXISTS followlist(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "uk BIGINT NOT NULL, " +
                "source INTEGER," +
                "UNIQUE(uk) ON CONFLICT REPLACE)");

        // Keyed by phone, not uk, because a contact may have no uk yet (the uk column allows
        // NULL). The three membership flags default to 0.
        database.execSQL("CREATE TABLE IF NOT EXISTS contacts(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "phone TEXT NOT NULL," +
                "pinyin_index TEXT," +
                "uk BIGINT," +
                "contact_name TEXT," +
                "is_follow BOOLEAN NOT NULL DEFAULT 0," +
                "is_baidu_member BOOLEAN NOT NULL DEFAULT 0," +
                "is_baiduyun_member BOOLEAN NOT NULL DEFAULT 0," +
                "avatar_url TEXT," +
                "UNIQUE(phone) ON CONFLICT REPLACE)");

        // Per-conversation settings. Here uk is TEXT, and v_conversations matches it against the
        // numeric group_id_conversation_uk for one-to-one conversations.
        database.execSQL("CREATE TABLE IF NOT EXISTS people_messages_detail(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "uk TEXT NOT NULL," +
                "is_ignore_notify BOOLEAN NOT NULL DEFAULT 0,UNIQUE(uk) ON CONFLICT REPLACE)");

        // Person-to-person messages. msg_id gets its default from the formatter, and
        // UNIQUE(conversation_uk,msg_id) with IGNORE means a message fetched twice keeps its first
        // local row. min_server_ctime_fsid names the one file that the message views join to for a
        // preview.
        database.execSQL("CREATE TABLE IF NOT EXISTS people_messages(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "conversation_uk BIGINT NOT NULL," +
                "msg_id BIGINT NOT NULL DEFAULT " + sqlFormatter.defaultMsgId() + "," +
                "msg_content TEXT," +
                "rich_text_title TEXT," +
                "rich_text_content TEXT," +
                "rich_text_url TEXT," +
                "rich_text_thumb_url TEXT," +
                "msg_type NOT NULL DEFAULT 0," +
                "uk TEXT NOT NULL," +
                "uname TEXT," +
                "avatar_url TEXT," +
                "ctime BIGINT NOT NULL DEFAULT" + sqlFormatter.defaultCreateTime() + "," +
                "send_state INTEGER NOT NULL DEFAULT 1,"+
                "status INTEGER NOT NULL DEFAULT 0," +
                "min_server_ctime_fsid BIGINT," +
                "files_count INTEGER," +
                "local_insert_time INTEGER," +
                "image_prev_url2 TEXT," +
                "image_prev_url3 TEXT," +
                "image_prev_url4 TEXT," +
                "image_prev_url5 TEXT," +
                "image_prev_url6 TEXT," +
                "UNIQUE(conversation_uk,msg_id) ON CONFLICT IGNORE)");

        // One timestamp per msg_type. REPLACE makes each write for a type overwrite the previous
        // one.
        database.execSQL("CREATE TABLE IF NOT EXISTS people_messages_last_time(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "msg_type INTEGER NOT NULL," +
                "ctime BIGINT NOT NULL," +
                "UNIQUE(msg_type) ON CONFLICT REPLACE)");

        // Files attached to person messages, one row per (conversation_uk,msg_id,fsid). A re-sync
        // replaces a file row rather than adding a copy. The four time columns share one formatter
        // default.
        database.execSQL("CREATE TABLE IF NOT EXISTS people_messages_files(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "conversation_uk BIGINT NOT NULL," +
                "uk BIGINT NOT NULL," +
                "uname TEXT," +
                "fsid BIGINT NOT NULL," +
                "path TEXT NOT NULL," +
                "server_filename TEXT NOT NULL," +
                "size BIGINT NOT NULL DEFAULT 0," +
                "server_ctime BIGINT NOT NULL DEFAULT " + sqlFormatter.defaultFileTime() + "," +
                "server_mtime BIGINT NOT NULL DEFAULT " + sqlFormatter.defaultFileTime() + "," +
                "local_ctime BIGINT NOT NULL DEFAULT " + sqlFormatter.defaultFileTime() + "," +
                "local_mtime BIGINT NOT NULL DEFAULT " + sqlFormatter.defaultFileTime() + "," +
                "is_dir BOOLEAN NOT NULL DEFAULT 0," +
                "thumbnail_url TEXT, " +
                "thumbnail_small_url TEXT, " +
                "dlink TEXT," +
                "md5 TEXT," +
                "msg_id BIGINT NOT NULL," +
                "ctime BIGINT NOT NULL," +
                "status INTEGER NOT NULL DEFAULT 0," +
                "category INTEGER," +
                "file_status INTEGER NOT NULL DEFAULT 0," +
                "dlink_time BIGINT," +
                "files_msg_type NOT NULL DEFAULT 0," +
                "UNIQUE(conversation_uk,msg_id,fsid) ON CONFLICT REPLACE)");

        // The same shape as people_messages_files, plus parent_dir_id for entries listed inside a
        // shared folder, and without dlink_time or files_msg_type.
        database.execSQL("CREATE TABLE IF NOT EXISTS people_subdir_files(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "conversation_uk BIGINT NOT NULL," +
                "uk BIGINT NOT NULL," +
                "uname TEXT," +
                "parent_dir_id BIGINT NOT NULL," +
                "fsid BIGINT NOT NULL," +
                "path TEXT NOT NULL," +
                "server_filename TEXT NOT NULL," +
                "size BIGINT NOT NULL DEFAULT 0," +
                "server_ctime BIGINT NOT NULL DEFAULT " + sqlFormatter.defaultFileTime() + "," +
                "server_mtime BIGINT NOT NULL DEFAULT " + sqlFormatter.defaultFileTime() + "," +
                "local_ctime BIGINT NOT NULL DEFAULT " + sqlFormatter.defaultFileTime() + "," +
                "local_mtime BIGINT NOT NULL DEFAULT " + sqlFormatter.defaultFileTime() + "," +
                "is_dir BOOLEAN NOT NULL DEFAULT 0," +
                "thumbnail_url TEXT, " +
                "thumbnail_small_url TEXT, " +
                "dlink TEXT," +
                "md5 TEXT," +
                "msg_id BIGINT NOT NULL," +
                "ctime BIGINT NOT NULL," +
                "status INTEGER NOT NULL DEFAULT 0," +
                "category INTEGER," +
                "file_status INTEGER NOT NULL DEFAULT 0," +
                "UNIQUE(conversation_uk,msg_id,fsid) ON CONFLICT REPLACE)");

        // Group metadata keyed by group_id. The four avatar part URLs are passed through
        // v_conversations for group conversations.
        database.execSQL("CREATE TABLE IF NOT EXISTS groups(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "group_id BIGINT NOT NULL," +
                "name TEXT," +
                "pinyin_index TEXT," +
                "desc TEXT," +
                "announce TEXT," +
                "type INTEGER," +
                "ctime BIGINT," +
                "is_save_to_contacts BOOLEAN NOT NULL DEFAULT 0," +
                "create_uk BIGINT," +
                "people_limit INTEGER," +
                "avatar_part1_url TEXT," +
                "avatar_part2_url TEXT," +
                "avatar_part3_url TEXT," +
                "avatar_part4_url TEXT," +
                "is_banded BOOLEAN NOT NULL DEFAULT 0," +
                "UNIQUE(group_id) ON CONFLICT REPLACE)");

        // Local per-group settings kept apart from groups, so that refreshing groups from the
        // server (REPLACE on group_id) does not reset is_ignore_notify here.
        database.execSQL("CREATE TABLE IF NOT EXISTS groups_local_setttings(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "group_id BIGINT NOT NULL," +
                "is_ignore_notify BOOLEAN NOT NULL DEFAULT 0," +
                "is_banded BOOLEAN NOT NULL DEFAULT 0," +
                "UNIQUE(group_id) ON CONFLICT REPLACE)");

        // The last synced message id per group. REPLACE keeps only the newest value written.
        database.execSQL("CREATE TABLE IF NOT EXISTS groups_messages_last_synced(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "group_id BIGINT NOT NULL," +
                "last_sync_msg_id BIGINT," +
                "UNIQUE(group_id) ON CONFLICT REPLACE)");

        // Group messages, keyed by (group_id,msg_id) with IGNORE, as in people_messages. msg_type
        // defaults to 1 and send_state to 0 here; the person table defaults them to 0 and 1.
        database.execSQL("CREATE TABLE IF NOT EXISTS groups_messages(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "msg_id BIGINT NOT NULL DEFAULT " + sqlFormatter.defaultMsgId() + "," +
                "group_id BIGINT NOT NULL," +
                "msg_content TEXT," +
                "rich_text_title TEXT," +
                "rich_text_content TEXT," +
                "rich_text_url TEXT," +
                "rich_text_thumb_url TEXT," +
                "msg_type NOT NULL DEFAULT 1," +
                "uk TEXT NOT NULL," +
                "uname TEXT," +
                "avatar_url TEXT," +
                "ctime BIGINT NOT NULL DEFAULT " + sqlFormatter.defaultCreateTime() + "," +
                "send_state INTEGER NOT NULL DEFAULT 0,"+
                "status INTEGER NOT NULL DEFAULT 0," +
                "min_server_ctime_fsid BIGINT," +
                "files_count INTEGER," +
                "local_insert_time INTEGER," +
                "image_prev_url2 TEXT," +
                "image_prev_url3 TEXT," +
                "image_prev_url4 TEXT," +
                "image_prev_url5 TEXT," +
                "image_prev_url6 TEXT," +
                "UNIQUE(group_id,msg_id) ON CONFLICT IGNORE)");

        // Files attached to group messages, one row per (group_id,msg_id,fsid), with REPLACE on
        // re-sync. v_groups_files, v_groups_messages and the group detail and tag views all read
        // this table.
        database.execSQL("CREATE TABLE IF NOT EXISTS groups_messages_files(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "group_id BIGINT NOT NULL," +
                "msg_id TEXT NOT NULL," +
                "fsid BIGINT NOT NULL," +
                "path TEXT NOT NULL," +
                "server_filename TEXT NOT NULL," +
                "size BIGINT NOT NULL DEFAULT 0," +
                "server_ctime BIGINT NOT NULL DEFAULT " + sqlFormatter.defaultFileTime() + "," +
                "server_mtime BIGINT NOT NULL DEFAULT " + sqlFormatter.defaultFileTime() + "," +
                "local_ctime BIGINT NOT NULL DEFAULT " + sqlFormatter.defaultFileTime() + "," +
                "local_mtime BIGINT NOT NULL DEFAULT " + sqlFormatter.defaultFileTime() + "," +
                "is_dir BOOLEAN NOT NULL DEFAULT 0," +
                "thumbnail_url TEXT,"+
                "thumbnail_small_url TEXT, " +
                "category INTEGER," +
                "dlink TEXT," +
                "md5 TEXT," +
                "ctime BIGINT NOT NULL," +
                "status INTEGER NOT NULL DEFAULT 0," +
                "uk TEXT NOT NULL," +
                "uname TEXT," +
                "file_status INTEGER NOT NULL DEFAULT 0," +
                "dlink_time BIGINT," +
                "UNIQUE(group_id,msg_id,fsid) ON CONFLICT REPLACE)");

        // Entries listed inside a shared group folder, tied to their folder by parent_dir_id.
        database.execSQL("CREATE TABLE IF NOT EXISTS group_subdir_files(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "group_id BIGINT NOT NULL," +
                "parent_dir_id BIGINT NOT NULL," +
                "fsid BIGINT NOT NULL," +
                "path TEXT NOT NULL," +
                "server_filename TEXT NOT NULL," +
                "size BIGINT NOT NULL DEFAULT 0," +
                "server_ctime BIGINT NOT NULL DEFAULT " + sqlFormatter.defaultFileTime() + "," +
                "server_mtime BIGINT NOT NULL DEFAULT " + sqlFormatter.defaultFileTime() + "," +
                "local_ctime BIGINT NOT NULL DEFAULT " + sqlFormatter.defaultFileTime() + "," +
                "local_mtime BIGINT NOT NULL DEFAULT " + sqlFormatter.defaultFileTime() + "," +
                "is_dir BOOLEAN NOT NULL DEFAULT 0,"+
                "thumbnail_url TEXT,"+
                "thumbnail_small_url TEXT, " +
                "dlink TEXT,"+
                "md5 TEXT,"+
                "category INTEGER,"+
                "msg_id TEXT NOT NULL,"+
                "ctime BIGINT NOT NULL,"+
                "status INTEGER NOT NULL DEFAULT 0,"+
                "uk TEXT NOT NULL," +
                "uname TEXT," +
                "file_status INTEGER NOT NULL DEFAULT 0,"+
                "UNIQUE(group_id,msg_id,fsid) ON CONFLICT REPLACE)");

        // One ctime per group. REPLACE means only the latest write is kept.
        database.execSQL("CREATE TABLE IF NOT EXISTS group_messages_last_time(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "group_id BIGINT NOT NULL," +
                "ctime BIGINT NOT NULL," +
                "UNIQUE(group_id) ON CONFLICT REPLACE)");

        // Group membership, one row per (uk,group_id). name_card is the in-group display name,
        // which the group views try after remark and before nick_name.
        database.execSQL("CREATE TABLE IF NOT EXISTS groups_people(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "role INTEGER NOT NULL DEFAULT 0," +
                "status INTEGER," +
                "ctime BIGINT," +
                "mtime BIGINT," +
                "uk TEXT NOT NULL," +
                "group_id TEXT NOT NULL," +
                "name_card TEXT," +
                "name_card_pinyin_index TEXT," +
                "UNIQUE(uk,group_id) ON CONFLICT REPLACE)");

        /**
         * 会话表
         */
        database.execSQL("CREATE TABLE IF NOT EXISTS conversations(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "msg_type INTEGER NOT NULL," +
                "group_id_conversation_uk BIGINT NOT NULL," +
                "conversation_name TEXT," +
                "conversation_type INTEGER NOT NULL," +
                "avatar_url TEXT," +
                "msg_content TEXT," +
                "uk BIGINT," +
                "uname TEXT," +
                "ctime BIGINT NOT NULL DEFAULT" + sqlFormatter.defaultCreateTime() + "," +
                "send_state INTEGER NOT NULL DEFAULT 0," +
                "UNIQUE(conversation_type,group_id_conversation_uk) ON CONFLICT REPLACE)");

        /**
         * 未读消息条数表
         */
        database.execSQL("CREATE TABLE IF NOT EXISTS notification_counts(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "group_id_conversation_uk BIGINT NOT NULL," +
                "msg_type INTEGER NOT NULL," +
                "notification_count INTEGER NOT NULL DEFAULT 0," +
                "UNIQUE(msg_type,group_id_conversation_uk) ON CONFLICT REPLACE)");

        /**
         * downloads表
         */
        database.execSQL("CREATE TABLE IF NOT EXISTS downloads(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "from_uk BIGINT NOT NULL," +
                "msg_id BIGINT NOT NULL," +
                "file_id BIGINT NOT NULL," +
                "msg_type INTEGER NOT NULL," +
                "group_id_conversation_uk BIGINT NOT NULL," +
                "task_id INTEGER NOT NULL," +
                "UNIQUE(task_id) ON CONFLICT REPLACE)");

        // The uploads table is built in its own method, but it must still be created in this step,
        // before createViews builds v_message_uploads on it.
        createUploadsTable(database);

        // Per-conversation message counts for each ctime_month bucket, one row per month per
        // conversation.
        database.execSQL("CREATE TABLE IF NOT EXISTS people_messages_category_months(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "conversation_uk BIGINT NOT NULL," +
                "ctime_month BIGINT NOT NULL," +
                "msg_count INTEGER NOT NULL," +
                "UNIQUE(conversation_uk,ctime_month) ON CONFLICT REPLACE)");

        // Per-conversation counts for each sender uk, with the sender's name and pinyin index
        // copied in, so v_people_messsages_category_from_users can fall back to them when people
        // has no entry.
        database.execSQL("CREATE TABLE IF NOT EXISTS people_messages_category_from_users(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "conversation_uk BIGINT NOT NULL," +
                "uk BIGINT NOT NULL," +
                "uname TEXT," +
                "uname_pinyin_index TEXT," +
                "msg_count INTEGER NOT NULL," +
                "UNIQUE(conversation_uk,uk) ON CONFLICT REPLACE)");

        // Per-conversation counts for each file category.
        database.execSQL("CREATE TABLE IF NOT EXISTS people_messages_category_filetypes(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "conversation_uk BIGINT NOT NULL," +
                "category BIGINT NOT NULL," +
                "msg_count INTEGER NOT NULL," +
                "UNIQUE(conversation_uk,category) ON CONFLICT REPLACE)");

        // The group counterpart of the month summary, keyed by (group_id,ctime_month).
        database.execSQL("CREATE TABLE IF NOT EXISTS group_messages_category_months(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "group_id BIGINT NOT NULL," +
                "ctime_month BIGINT NOT NULL," +
                "msg_count INTEGER NOT NULL," +
                "UNIQUE(group_id,ctime_month) ON CONFLICT REPLACE)");

        // The group counterpart of the per-sender summary. v_group_messages_category_from_users
        // adds name_card from groups_people.
        database.execSQL("CREATE TABLE IF NOT EXISTS group_messages_category_from_users(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "group_id BIGINT NOT NULL," +
                "uk BIGINT NOT NULL," +
                "uname TEXT," +
                "uname_pinyin_index TEXT," +
                "msg_count INTEGER NOT NULL," +
                "UNIQUE(group_id,uk) ON CONFLICT REPLACE)");

        // The group counterpart of the per-category summary.
        database.execSQL("CREATE TABLE IF NOT EXISTS group_messages_category_filetypes(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "group_id BIGINT NOT NULL," +
                "category BIGINT NOT NULL," +
                "msg_count INTEGER NOT NULL," +
                "UNIQUE(group_id,category) ON CONFLICT REPLACE)");

        // One row per message in a month bucket. min_server_ctime_fsid and files_count let
        // v_people_messages_category_month_details join a single preview file per message.
        database.execSQL("CREATE TABLE IF NOT EXISTS people_messages_category_months_detail(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "conversation_uk BIGINT NOT NULL," +
                "ctime_month BIGINT NOT NULL," +
                "msg_id BIGINT NOT NULL," +
                "min_server_ctime_fsid BIGINT," +
                "files_count INTEGER NOT NULL DEFAULT 0," +
                "UNIQUE(conversation_uk,msg_id) ON CONFLICT REPLACE)");

        // Per-sender message detail. The key is (conversation_uk,msg_id) without uk, so a message
        // belongs to at most one sender row.
        database.execSQL("CREATE TABLE IF NOT EXISTS people_messages_category_from_users_detail(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "conversation_uk BIGINT NOT NULL," +
                "uk BIGINT NOT NULL," +
                "msg_id BIGINT NOT NULL," +
                "min_server_ctime_fsid BIGINT," +
                "files_count INTEGER NOT NULL DEFAULT 0," +
                "UNIQUE(conversation_uk,msg_id) ON CONFLICT REPLACE)");

        // Per-category message detail. As the key omits category, storing the same message under a
        // second category replaces the first row.
        database.execSQL("CREATE TABLE IF NOT EXISTS people_messages_category_filetypes_detail(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "conversation_uk BIGINT NOT NULL," +
                "category BIGINT NOT NULL," +
                "msg_id BIGINT NOT NULL," +
                "min_server_ctime_fsid BIGINT," +
                "files_count INTEGER NOT NULL DEFAULT 0," +
                "UNIQUE(conversation_uk,msg_id) ON CONFLICT REPLACE)");

        // Per-message detail for the whole conversation. createPeopleFilesView builds
        // v_people_files on it.
        database.execSQL("CREATE TABLE IF NOT EXISTS people_messages_all_detail(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "conversation_uk BIGINT NOT NULL," +
                "uk BIGINT NOT NULL," +
                "msg_id BIGINT NOT NULL," +
                "min_server_ctime_fsid BIGINT," +
                "files_count INTEGER NOT NULL DEFAULT 0," +
                "UNIQUE(conversation_uk,msg_id) ON CONFLICT REPLACE)");

        // The group month detail, keyed by (group_id,msg_id).
        database.execSQL("CREATE TABLE IF NOT EXISTS group_messages_category_months_detail(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "group_id BIGINT NOT NULL," +
                "ctime_month BIGINT NOT NULL," +
                "msg_id BIGINT NOT NULL," +
                "min_server_ctime_fsid BIGINT," +
                "files_count INTEGER NOT NULL DEFAULT 0," +
                "UNIQUE(group_id,msg_id) ON CONFLICT REPLACE)");

        // The group per-sender detail, keyed by (group_id,msg_id).
        database.execSQL("CREATE TABLE IF NOT EXISTS group_messages_category_from_users_detail(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "group_id BIGINT NOT NULL," +
                "uk BIGINT NOT NULL," +
                "msg_id BIGINT NOT NULL," +
                "min_server_ctime_fsid BIGINT," +
                "files_count INTEGER NOT NULL DEFAULT 0," +
                "UNIQUE(group_id,msg_id) ON CONFLICT REPLACE)");

        // The group per-category detail, keyed by (group_id,msg_id), so one category per message
        // is kept.
        database.execSQL("CREATE TABLE IF NOT EXISTS group_messages_category_filetypes_detail(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "group_id BIGINT NOT NULL," +
                "category BIGINT NOT NULL," +
                "msg_id BIGINT NOT NULL," +
                "min_server_ctime_fsid BIGINT," +
                "files_count INTEGER NOT NULL DEFAULT 0," +
                "UNIQUE(group_id,msg_id) ON CONFLICT REPLACE)");

        // Tag tree entries per group. is_tag is part of the key, so id 7 can exist once as a tag
        // (is_tag=1) and once as a file message (is_tag=0). parent_tag links entries into the
        // tree.
        database.execSQL("CREATE TABLE IF NOT EXISTS group_messages_category_tag(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "group_id BIGINT NOT NULL," +
                "tag_msg_id BIGINT NOT NULL," +
                "is_tag INTEGER NOT NULL," +
                "tag_name TEXT," +
                "parent_tag BIGINT NOT NULL," +
                "tag_msg_ctime BIGINT NOT NULL," +
                "tag_msg_mtime BIGINT NOT NULL," +
                "tag_msg_count INTEGER," +
                "tag_msg_fsid BIGINT," +
                "UNIQUE(group_id,tag_msg_id,is_tag) ON CONFLICT REPLACE)");

        // One opaque cursor string per conversation. REPLACE overwrites the previous cursor.
        database.execSQL("CREATE TABLE IF NOT EXISTS people_cursor(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "conversation_uk BIGINT NOT NULL," +
                "cursor TEXT NOT NULL, " +
                "UNIQUE(conversation_uk) ON CONFLICT REPLACE)");

        // One draft per (id, conversation type). v_conversations joins drafts on both columns, so
        // a group and a person with the same numeric id keep separate drafts.
        database.execSQL("CREATE TABLE IF NOT EXISTS draft_messages(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "drafts_group_id_conversation_uk BIGINT NOT NULL," +
                "draft_content TEXT NOT NULL," +
                "draft_ctime BIGINT NOT NULL," +
                "draft_conversation_type INTEGER, UNIQUE(drafts_group_id_conversation_uk,draft_conversation_type) ON CONFLICT REPLACE)");

        // Follow recommendations with time and msg_id columns. IGNORE keeps the first row for a uk
        // and drops later inserts for it.
        database.execSQL("CREATE TABLE IF NOT EXISTS new_follow_recommend(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "uk BIGINT NOT NULL," +
                "source INTEGER," +
                "remark TEXT," +
                "ctime  BIGINT NOT NULL," +
                "mtime  BIGINT NOT NULL," +
                "msg_id  BIGINT NOT NULL," +
                "status INTEGER NOT NULL DEFAULT 0, UNIQUE(uk) ON CONFLICT IGNORE)");

        // A load time per (id, conversation type), with the same two-part key that drafts use.
        database.execSQL("CREATE TABLE IF NOT EXISTS converation_load_detail_time(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "group_id_conversation_uk BIGINT NOT NULL," +
                "load_time BIGINT NOT NULL," +
                "conversation_type INTEGER, UNIQUE(group_id_conversation_uk,conversation_type) ON CONFLICT REPLACE)");


    }

    /**
     * Upload progress rows, one per (msg_id,msg_type,group_id_conversation_uk,fsid). Re-inserting
     * that tuple replaces the row and resets any column not supplied: offset_size to 0, state to
     * 100, extra_info_num to 0.
     */
    private void createUploadsTable(SQLiteDatabase database) {
        // uploads table create
        database.execSQL("CREATE TABLE IF NOT EXISTS uploads(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "local_url TEXT NOT NULL," +
                "remote_url TEXT NOT NULL," +
                "size BIGINT NOT NULL," +
                "offset_size BIGINT NOT NULL DEFAULT 0," +
                "state INTEGER NOT NULL DEFAULT 100," +
                "date BIGINT NOT NULL DEFAULT " + sqlFormatter.defaultCreateTime() + "," +
                "extra_info_num INTEGER NOT NULL DEFAULT 0," +
                "is_delete_file BOOLEAN NOT NULL DEFAULT 0," +
                "msg_id BIGINT NOT NULL," +
                "msg_type INTEGER NOT NULL," +
                "fsid BIGINT NOT NULL," +
                "group_id_conversation_uk BIGINT NOT NULL," +
                "server_filename TEXT," +
                " UNIQUE(msg_id,msg_type,group_id_conversation_uk,fsid) ON CONFLICT REPLACE )");
    }


    /**
     * Builds the read-side views. Name columns use fallback expressions over the listed columns in
     * priority order, usually remark, then name_card for groups, then nick_name, then a stored
     * uname. Views made through execSqlQuietly are skipped on error, while those made with execSQL
     * stop the upgrade.
     */
    private void createViews(SQLiteDatabase database) {
        // Lists followed users with profile and remark data. LEFT JOIN blacklist plus
        // "blacklist.uk IS NULL" drops blacklisted users: if uk 5 is in both followlist and
        // blacklist, the join finds a blacklist row and the WHERE removes it.
        database.execSQL("CREATE VIEW IF NOT EXISTS v_followlist AS SELECT followlist._id," +
                "followlist.uk," +
                "source, " +
                sqlFormatter.coalesce("remark", "nick_name", "uname") + " AS name," +
                sqlFormatter.coalesce("remark_pinyin_index", "nick_name_pinyin_index", "uname_pinyin_index") + " AS pinyin_index," +
                "uname," +
                "nick_name," +
                "remark," +
                "avatar_url," +
                "intro," +
                "third " +
                "FROM followlist " +
                "LEFT JOIN people ON followlist.uk=people.uk " +
                "LEFT JOIN blacklist ON followlist.uk=blacklist.uk " +
                "LEFT JOIN remarks ON followlist.uk=remarks.uk " +
                "WHERE blacklist.uk IS NULL");

        // Lists blacklisted users with a display name from remark, nick_name or uname. followlist
        // is joined, but none of its columns are selected.
        database.execSQL("CREATE VIEW IF NOT EXISTS v_blacklist AS SELECT blacklist._id," +
                "blacklist.uk," +
                sqlFormatter.coalesce("remark", "nick_name", "uname") + " AS name," +
                "avatar_url," +
                "intro," +
                "third " +
                "FROM blacklist " +
                "LEFT JOIN people ON blacklist.uk=people.uk " +
                "LEFT JOIN followlist ON blacklist.uk=followlist.uk " +
                "LEFT JOIN remarks ON blacklist.uk=remarks.uk");

        // Adds is_follow as 0 or 1, based on whether the LEFT JOIN found a followlist row for the
        // uk. Source and remark are qualified because followlist and people_extend_infos-free
        // joins would otherwise clash on source.
        database.execSQL("CREATE VIEW IF NOT EXISTS v_recommend_people_list AS SELECT recommend_people_list._id," +
                "recommend_people_list.uk," +
                "uname," +
                "nick_name," +
                "avatar_url," +
                "intro," +
                "third," +
                "uname_pinyin_index," +
                "recommend_people_list.source," +
                "recommend_people_list.remark," +
                "CASE WHEN followlist.uk IS NULL THEN 0 ELSE 1 END AS is_follow," +
                "status " +
                "FROM recommend_people_list " +
                "LEFT JOIN people ON recommend_people_list.uk=people.uk " +
                "LEFT JOIN followlist ON recommend_people_list.uk=followlist.uk");

        // One row per people entry, with extended info, remark and two flags built the same way:
        // is_follow is 1 when a followlist row matches, and is_blacklist is 1 when a blacklist row
        // matches. source comes from followlist, so it is NULL for users who are not followed.
        database.execSQL("CREATE VIEW IF NOT EXISTS v_people_detail AS SELECT people._id," +
                "people.uk," +
                "uname," +
                "nick_name," +
                "remark," +
                sqlFormatter.coalesce("remark", "nick_name", "uname") + " AS name," +
                "avatar_url," +
                "intro," +
                "third," +
                "mobile," +
                "email, " +
                "CASE WHEN followlist.uk IS NULL THEN 0 ELSE 1 END AS is_follow, " +
                "CASE WHEN blacklist.uk IS NULL THEN 0 ELSE 1 END AS is_blacklist," +
                "source " +
                "FROM people " +
                "LEFT JOIN people_extend_infos ON people.uk=people_extend_infos.uk " +
                "LEFT JOIN followlist ON people.uk=followlist.uk " +
                "LEFT JOIN blacklist ON people.uk=blacklist.uk " +
                "LEFT JOIN remarks ON people.uk=remarks.uk");

        // Message view with sender names and a single preview file per message, through
        // min_server_ctime_fsid.
        createPeopleMessagesView(database);


        // Reuses the per-person detail view builder over people_messages_all_detail. No branch
        // there matches this view name, so no month or category column is added.
        createPeopleFilesView(database);


        // Joins local settings by group_id. A group with no settings row gets NULL
        // is_ignore_notify. is_banded is qualified because both tables define it.
        execSqlQuietly(database, "CREATE VIEW IF NOT EXISTS v_groups_detail AS SELECT groups._id," +
                "name," +
                "desc," +
                "announce," +
                "type," +
                "ctime," +
                "create_uk," +
                "people_limit," +
                "groups.group_id," +
                "is_ignore_notify," +
                "is_save_to_contacts," +
                "groups.is_banded " +
                "FROM groups LEFT JOIN groups_local_setttings ON groups.group_id=groups_local_setttings.group_id");

        // Must precede the views that read group messages only in the sense that groups_messages
        // and its files exist; this view is itself not read by any later view here.
        createGroupsMessagesView(database);

        // One row per group file message, with a file count.
        createGroupsFilesView(database);


        // Members with display names; this view has no WHERE and returns every membership row.
        createGroupsPeopleView(database);

        // Counts status=0 rows per conversation. A conversation with no such rows gets no row
        // here, so a LEFT JOIN on this view yields NULL rather than 0.
        database.execSQL("CREATE VIEW IF NOT EXISTS v_people_messages_unread_count " +
                "AS SELECT conversation_uk, COUNT(0) AS " + "people_message_unread_count FROM people_messages " +
                "WHERE status=0 " +
                "GROUP BY conversation_uk");

        // The same per-group count of status=0 messages, with the same NULL-for-none result when
        // joined.
        database.execSQL("CREATE VIEW IF NOT EXISTS v_groups_messages_unread_count " +
                "AS SELECT group_id, COUNT(0) AS " + "group_message_unread_count FROM groups_messages " +
                "WHERE status=0 " +
                "GROUP BY group_id");


        // Builds the conversation list. conversation_type 1 is joined as a group and 0 as a
        // person, through conditions placed inside each ON clause. So for a group row the
        // person-only joins all yield NULL and fall through in the name fallbacks. Example: for
        // type 0, uk 5 with a remark, conversation_name is r1.remark; with no remark or people row
        // it falls back to the stored conversation_name. ctime combines the conversation time with
        // any draft time, and unread counts stay NULL for conversations with none.
        execSqlQuietly(database, "CREATE VIEW IF NOT EXISTS v_conversations AS SELECT conversations._id," +
                "conversation_type," +
                "conversations.msg_type," +
                "group_id_conversation_uk," +
                "send_state,"+
                "conversations.avatar_url," +
                "CASE WHEN conversation_type=1 THEN " + sqlFormatter.coalesce("groups.name", "conversation_name") + " ELSE " +
                sqlFormatter.coalesce("r1.remark", "p1.nick_name", "p1.uname", "conversation_name") + " " +
                "END AS conversation_name," +
                "avatar_part1_url," +
                "avatar_part2_url," +
                "avatar_part3_url," +
                "avatar_part4_url," +
                "conversations.uk," +
                "CASE WHEN conversation_type=1 THEN " +
                sqlFormatter.coalesce("r2.remark", "name_card", "p2.nick_name", "p2.uname", "conversations.uname") + " ELSE " +
                sqlFormatter.coalesce("r2.remark", "p2.nick_name", "p2.uname", "conversations.uname") + " " +
                "END AS name," +
                "conversations.msg_content," +
                sqlFormatter.maxOf("conversations.ctime", "draft_ctime") + " AS ctime," +
                "people_message_unread_count," +
                "group_message_unread_count," +
                "CASE WHEN conversation_type=1 THEN groups_local_setttings.is_ignore_notify " +
                "ELSE people_messages_detail.is_ignore_notify " +
                "END AS is_ignore_notify," +
                "draft_content " +
                "FROM conversations " +
                "LEFT JOIN draft_messages ON group_id_conversation_uk=drafts_group_id_conversation_uk" +
             " AND conversation_type=draft_conversation_type " +
                "LEFT JOIN v_people_messages_unread_count ON conversation_type=0 AND " +
                "group_id_conversation_uk=v_people_messages_unread_count.conversation_uk " +
                "LEFT JOIN v_groups_messages_unread_count ON " +
                "conversation_type=1 AND group_id_conversation_uk=v_groups_messages_unread_count.group_id " +
                "LEFT JOIN people AS p1 ON conversation_type=0 AND group_id_conversation_uk=p1.uk " +
                "LEFT JOIN people AS p2 ON conversation_type=1 AND conversations.uk=p2.uk " +
                "LEFT JOIN followlist AS f1 ON conversation_type=0 AND group_id_conversation_uk=f1.uk " +
                "LEFT JOIN followlist AS f2 ON conversation_type=1 AND conversations.uk=f2.uk " +
                "LEFT JOIN remarks AS r1 ON conversation_type=0 AND group_id_conversation_uk=r1.uk " +
                "LEFT JOIN remarks AS r2 ON conversation_type=1 AND conversations.uk=r2.uk " +
                "LEFT JOIN groups ON conversation_type=1 AND group_id_conversation_uk=groups.group_id " +
                "LEFT JOIN groups_people ON conversation_type=1 AND group_id_conversation_uk=groups_people.group_id AND conversations.uk=groups_people.uk " +
                "LEFT JOIN groups_local_setttings ON group_id_conversation_uk=groups_local_setttings.group_id " +
                "LEFT JOIN people_messages_detail ON conversation_type=0 AND group_id_conversation_uk=people_messages_detail.uk");

        // Totals size, offset_size and extra_info_num per message across its upload rows, using
        // Column aggregate expressions. _id is not aggregated, so SQLite takes it from one row of
        // each group.
        database.execSQL("CREATE VIEW IF NOT EXISTS v_message_uploads AS SELECT " +
                "_id," +
                "group_id_conversation_uk," +
                "msg_id," +
                "msg_type," +
                new Column("offset_size").sum() + " AS offset_size," +
                new Column("size").sum() + " AS size," +
                new Column("extra_info_num").sum() + " AS extra_info_num FROM uploads " +
                "GROUP BY msg_id,group_id_conversation_uk,msg_type");

        // Adds avatar and display name to the per-sender summary. The stored uname and pinyin
        // index are the last fallbacks, for senders with no people or remarks row.
        database.execSQL("CREATE VIEW IF NOT EXISTS v_people_messsages_category_from_users AS SELECT " +
                "people_messages_category_from_users._id," +
                "people_messages_category_from_users.uk," +
                "avatar_url," +
                "conversation_uk," +
                "msg_count," +
                sqlFormatter.coalesce("remark", "nick_name", "people_messages_category_from_users.uname") + " AS name," +
                sqlFormatter.coalesce("remark_pinyin_index", "nick_name_pinyin_index", "people_messages_category_from_users.uname_pinyin_index") + " AS pinyin_index " +
                "FROM people_messages_category_from_users " +
                "LEFT JOIN people ON people_messages_category_from_users.uk=people.uk " +
                "LEFT JOIN remarks ON people_messages_category_from_users.uk=remarks.uk");

        // Like the person version, but joins groups_people on both group_id and uk, so name_card
        // is the sender's card in that group only.
        execSqlQuietly(database, "CREATE VIEW IF NOT EXISTS v_group_messages_category_from_users AS SELECT " +
                "group_messages_category_from_users._id," +
                "group_messages_category_from_users.uk," +
                "avatar_url," +
                "group_messages_category_from_users.group_id," +
                "msg_count," +
                sqlFormatter.coalesce("remark", "name_card", "nick_name", "group_messages_category_from_users.uname") + " AS name," +
                sqlFormatter.coalesce("remark_pinyin_index", "name_card_pinyin_index", "nick_name_pinyin_index", "group_messages_category_from_users.uname_pinyin_index") + " AS pinyin_index " +
                "FROM group_messages_category_from_users " +
                "LEFT JOIN people ON group_messages_category_from_users.uk=people.uk " +
                "LEFT JOIN remarks ON group_messages_category_from_users.uk=remarks.uk " +
                "LEFT JOIN groups_people ON group_messages_category_from_users.group_id=groups_people.group_id AND group_messages_category_from_users.uk=groups_people.uk");

        // Only this person view gets fromtable.category, chosen by its exact view name in
        // createPeopleCategoryDetailView.
        createPeopleCategoryDetailView(database,"people_messages_category_filetypes_detail",
                "v_people_messages_category_filetype_details");

        // This view name selects the branch that adds ctime_month.
        createPeopleCategoryDetailView(database,"people_messages_category_months_detail",
                "v_people_messages_category_month_details");

        // The from-user name matches a branch that adds no extra column.
        createPeopleCategoryDetailView(database,"people_messages_category_from_users_detail",
                "v_people_messages_category_from_user_details");

        // In the group builder, the filetype view gets category through the final else, not
        // through a name match.
        createGroupCategoryDetailView(database,"group_messages_category_filetypes_detail",
                "v_group_messages_category_filetype_details");

        // Selects the branch that adds ctime_month for the group month details.
        createGroupCategoryDetailView(database,"group_messages_category_months_detail",
                "v_group_messages_category_month_details");

        // Matches the empty branch, so this group view has no extra column.
        createGroupCategoryDetailView(database,"group_messages_category_from_users_detail",
                "v_group_messages_category_from_user_details");

        // Tag view over the tag tree, joining files only for non-tag entries.
        createGroupTagView(database,"group_messages_category_tag","v_group_messages_category_from_tag");

        // Built with execSQL, so unlike most views a failure here throws out of upgrade.
        createFollowRecommendView(database,"new_follow_recommend","v_new_follow_recommend_people_list");
    }

    /**
     * Builds a per-person detail view from one of the *_detail tables. Each row is joined to its
     * single preview file (fsid equal to min_server_ctime_fsid) and to the file owner's people and
     * remarks rows. The view name picks which extra column goes in. Both arguments are spliced
     * straight into the SQL.
     */
    private void createPeopleCategoryDetailView(SQLiteDatabase database,
                                                String fromtable,String viewname) {
        // The extra column strings carry their own trailing comma, so an empty string drops the
        // column without breaking the list.
        String ctime_month = "";
        String category="";
        // Exact string match on the view name. Any name not listed, such as v_people_files, leaves
        // both extras empty.
        if("v_people_messages_category_month_details".equals(viewname)){
            ctime_month = "ctime_month,";
        }else if("v_people_messages_category_from_user_details".equals(viewname)){

        }else if("v_people_messages_category_filetype_details".equals(viewname)){
            // Qualified with fromtable, because people_messages_files also has a category column.
            category = fromtable+ ".category,";
        }
        // Example: for the month view the list starts
        // "people_messages_category_months_detail._id,ctime_month,people.avatar_url,". Unqualified
        // names such as ctime, status and fsid resolve to people_messages_files, because no other
        // joined table has them. A new joined table that adds a column of the same name would make
        // the query fail as ambiguous.
        execSqlQuietly(database, "CREATE VIEW IF NOT EXISTS "+viewname+" AS SELECT " +
                fromtable + "._id," +
                ctime_month +
                category+
                "people.avatar_url," +
                fromtable + ".conversation_uk," +
                fromtable + ".msg_id," +
                "ctime," +
                "people_messages_files.uk," +
                "status," +
                sqlFormatter.coalesce("remark", "nick_name", "people.uname", "people_messages_files.uname") + " AS name," +
                "files_count," +
                "fsid,path,server_filename,size,server_mtime,is_dir," +
                "thumbnail_url,thumbnail_small_url,dlink,server_ctime,files_msg_type " +
                "FROM " + fromtable +
                " LEFT JOIN people_messages_files " +
                "ON " + fromtable + ".msg_id=people_messages_files.msg_id AND min_server_ctime_fsid=fsid AND " + fromtable + ".conversation_uk=people_messages_files.conversation_uk " +
                "LEFT JOIN people ON people_messages_files.uk=people.uk " +
                "LEFT JOIN remarks ON people_messages_files.uk=remarks.uk");
    }

    /**
     * The group counterpart of createPeopleCategoryDetailView. It also joins groups_people for
     * name_card, and it selects no files_msg_type.
     */
    private void createGroupCategoryDetailView(SQLiteDatabase database,
                                                String fromtable,String viewname) {
        // Same trailing-comma rule as the person builder: an empty string removes the column
        // cleanly.
        String ctime_month = "";
        String category="";
        // Only month and from-user are matched by name. Every other view name, not just the
        // filetype one, gets fromtable.category.
        if("v_group_messages_category_month_details".equals(viewname)){
            ctime_month = "ctime_month,";
        }else if("v_group_messages_category_from_user_details".equals(viewname)){

        }else {
            // If this were called with a table that has no category column, the view would refer
            // to a missing column, and execSqlQuietly would only log the failure.
            category = fromtable+ ".category,";
        }
        // ctime, uk and status are qualified with groups_messages_files because groups_people also
        // has ctime, uk and status.
        execSqlQuietly(database, "CREATE VIEW IF NOT EXISTS "+viewname+" AS SELECT " +
                fromtable + "._id," +
                ctime_month +
                category+
                "people.avatar_url," +
                fromtable + ".group_id," +
        fromtable+ ".msg_id," +
        "groups_messages_files.ctime," +
        "groups_messages_files.uk," +
        "groups_messages_files.status," +
        sqlFormatter.coalesce("remark", "name_card", "nick_name", "people.uname", "groups_messages_files.uname") + " AS name," +
        "files_count," +
        "fsid,path,server_filename,size,server_mtime,is_dir," +
        "thumbnail_url,thumbnail_small_url,dlink,server_ctime " +
        "FROM " + fromtable +
        " LEFT JOIN groups_messages_files " +
        "ON " + fromtable + ".msg_id=groups_messages_files.msg_id AND min_server_ctime_fsid=fsid AND " + fromtable + ".group_id=groups_messages_files.group_id " +
        "LEFT JOIN people ON groups_messages_files.uk=people.uk " +
        "LEFT JOIN remarks ON groups_messages_files.uk=remarks.uk " +
        "LEFT JOIN groups_people ON " + fromtable + ".group_id=groups_people.group_id AND groups_messages_files.uk=groups_people.uk");
    }

    /**
     * Exposes the tag tree of one table, with file details for entries that are files.
     */
    private void createGroupTagView(SQLiteDatabase database,
                                               String fromtable, String viewname) {
        // The file join applies only when is_tag=0. The WHERE then keeps file entries whose file
        // status is 0 or 1, plus tag entries, whose status is NULL because the join never matches.
        // Example: a file entry with no matching file row also gets NULL status, but fails
        // "is_tag=1", so it is dropped.
        execSqlQuietly(database,
                "CREATE VIEW IF NOT EXISTS "+viewname+" AS SELECT " +
                        fromtable+"._id," +
                        fromtable+".tag_msg_id," +
                        fromtable+".is_tag," +
                        fromtable +".tag_name," +
                        fromtable +".parent_tag," +
                        fromtable +".tag_msg_ctime," +
                        fromtable +".tag_msg_mtime," +
                        fromtable+".tag_msg_count," +
                        fromtable+".tag_msg_fsid," +
                        "groups_messages_files.uk," +
                        "people.avatar_url," +
                        "groups_messages_files.status," +
                        fromtable+".group_id," +
                        sqlFormatter.coalesce("remark", "name_card", "nick_name", "people.uname", "groups_messages_files.uname")+" AS name," +
                        "fsid," +
                        "path," +
                        "server_filename," +
                        "size," +
                        "is_dir," +
                        "thumbnail_url," +
                        "thumbnail_small_url," +
                        "server_ctime," +
                        "server_mtime," +
                        "dlink," +
                        "category " +
                        "FROM " +fromtable+
                        " LEFT JOIN groups_messages_files ON " +fromtable+".tag_msg_id=groups_messages_files.msg_id AND "+fromtable+".group_id=groups_messages_files.group_id AND tag_msg_fsid=fsid AND "+fromtable+".is_tag=0 " +
                        "LEFT JOIN people " +
                        "ON groups_messages_files.uk=people.uk " +
                        "LEFT JOIN remarks ON groups_messages_files.uk=remarks.uk " +
                        "LEFT JOIN groups_people " +
                        "ON "+fromtable+".group_id=groups_people.group_id AND groups_messages_files.uk=groups_people.uk " +
                        "WHERE (groups_messages_files.status=0 OR groups_messages_files.status=1 OR (is_tag=1 AND groups_messages_files.status IS NULL))"
        );
    }

    /**
     * Same shape as v_recommend_people_list over the given table, with ctime, mtime and msg_id
     * added and an is_follow flag taken from followlist.
     */
    private void createFollowRecommendView(SQLiteDatabase database,
                                           String fromtable, String viewname) {
        // Columns from fromtable are qualified where people or followlist share the name (uk,
        // source, remark). status is left bare, since only fromtable has it.
        database.execSQL("CREATE VIEW IF NOT EXISTS " + viewname + " AS SELECT " +
                fromtable + "._id," +
                fromtable + ".uk," +
                "uname," +
                "nick_name," +
                "avatar_url," +
                "intro," +
                "third," +
                "uname_pinyin_index," +
                fromtable + ".source," +
                fromtable + ".remark," +
                fromtable + ".ctime," +
                fromtable + ".mtime," +
                fromtable + ".msg_id," +
                "CASE WHEN followlist.uk IS NULL THEN 0 ELSE 1 END AS is_follow," +
                "status " +
                "FROM " + fromtable + " " +
                "LEFT JOIN people ON " + fromtable + ".uk=people.uk " +
                "LEFT JOIN followlist ON " + fromtable + ".uk=followlist.uk");
    }

    /**
     * Gives one row per (msg_id, group_id) for group file messages.
     */
    private void createGroupsFilesView(SQLiteDatabase database) {
        // For each message the row kept is the one with the smallest _id among its files.
        // files_count counts all fsids of that message through a correlated subquery. Example: a
        // message with files at _id 10, 11 and 12 appears once, shows the file at _id 10, and has
        // files_count 3. Only msg_id>0 and file status 0 or 1 pass.
        execSqlQuietly(database, "CREATE VIEW IF NOT EXISTS v_groups_files AS SELECT groups_messages_files._id," +
                "groups_messages_files.uk," +
                "people.avatar_url," +
                "msg_id," +
                "groups_messages_files.ctime," +
                "groups_messages_files.status," +
                "groups_messages_files.group_id," +
                sqlFormatter.coalesce("remark", "name_card", "nick_name", "people.uname", "groups_messages_files.uname") + " AS name," +
                "(SELECT " + new Column("fsid").count() + " FROM groups_messages_files AS c " +
                "WHERE c.msg_id=groups_messages_files.msg_id AND c.group_id=groups_messages_files.group_id) AS files_count," +
                "fsid,path,server_filename,size,is_dir," +
                "thumbnail_url,thumbnail_small_url," +
                "server_ctime,server_mtime,dlink,category " +
                "FROM groups_messages_files " +
                "LEFT JOIN people ON groups_messages_files.uk=people.uk " +
                "LEFT JOIN remarks ON groups_messages_files.uk=remarks.uk " +
                "LEFT JOIN groups_people ON groups_messages_files.group_id=groups_people.group_id AND groups_messages_files.uk=groups_people.uk " +
                "WHERE msg_id>0 AND (groups_messages_files.status=0 OR groups_messages_files.status=1) AND groups_messages_files._id IN " +
                "(SELECT " + new Column("_id").min() + " FROM groups_messages_files AS b WHERE b.msg_id=groups_messages_files.msg_id AND b.group_id=groups_messages_files.group_id) " +
                "GROUP BY msg_id,groups_messages_files.group_id");
    }

    /**
     * Resolves each member's display name with name_card as the second choice, after remark.
     */
    private void createGroupsPeopleView(SQLiteDatabase database) {
        // group_id and role are left bare, since only groups_people has them. followlist is
        // joined, but none of its columns are used.
        database.execSQL("CREATE VIEW IF NOT EXISTS v_groups_people " +
                "AS SELECT groups_people._id," +
                "groups_people.uk," +
                "group_id," +
                sqlFormatter.coalesce("remark", "name_card", "nick_name", "uname") + " AS name," +
                "avatar_url," +
                "ctime," +
                "role " +
                "FROM groups_people " +
                "LEFT JOIN people ON groups_people.uk=people.uk " +
                "LEFT JOIN followlist ON groups_people.uk=followlist.uk " +
                "LEFT JOIN remarks ON groups_people.uk=remarks.uk");
    }

    /**
     * Group message view with sender name and a single preview file per message.
     */
    private void createGroupsMessagesView(SQLiteDatabase database) {
        // The file join needs group_id, msg_id and min_server_ctime_fsid=fsid, so a message
        // matches at most one file row per fsid. Messages without files keep NULL file columns.
        // The file's status is renamed file_status so it does not clash with the message's status.
        execSqlQuietly(database, "CREATE VIEW IF NOT EXISTS v_groups_messages " +
                "AS SELECT groups_messages._id," +
                "groups_messages.uname, " +
                sqlFormatter.coalesce("remark", "name_card", "nick_name", "people.uname", "groups_messages.uname") + " AS name," +
                "groups_messages.uk," +
                "groups_messages.avatar_url," +
                "groups_messages.group_id," +
                "groups_messages.msg_id," +
                "msg_content," +
                "rich_text_title," +
                "rich_text_content," +
                "rich_text_url," +
                "rich_text_thumb_url," +
                "msg_type," +
                "send_state,"+
                "groups_messages.ctime," +
                "groups_messages.status," +
                "files_count," +
                "groups_messages_files.status AS file_status," +
                "fsid,path,server_filename,size,server_mtime,is_dir," +
                "thumbnail_url,thumbnail_small_url,md5,server_ctime," +
                "dlink_time," +
                "category," +
                "image_prev_url2," +
                "image_prev_url3," +
                "image_prev_url4," +
                "image_prev_url5," +
                "image_prev_url6 " +
                "FROM groups_messages " +
                "LEFT JOIN people ON groups_messages.uk=people.uk " +
                "LEFT JOIN remarks ON groups_messages.uk=remarks.uk " +
                "LEFT JOIN groups_people ON groups_messages.group_id=groups_people.group_id AND groups_messages.uk=groups_people.uk " +
                "LEFT JOIN groups_messages_files ON groups_messages.group_id=groups_messages_files.group_id AND groups_messages.msg_id=groups_messages_files.msg_id AND min_server_ctime_fsid=fsid");
    }

    /**
     * v_people_files is the generic detail view applied to the all-messages detail table.
     */
    private void createPeopleFilesView(SQLiteDatabase database) {
        // Relies on the view name matching none of the builder's branches, so no month or category
        // column is added.
        createPeopleCategoryDetailView(database, "people_messages_all_detail", "v_people_files");
    }

    /**
     * Person message view, joined to one preview file and to the sender's people and remarks rows.
     */
    private void createPeopleMessagesView(SQLiteDatabase database) {
        // The name fallback ends with people_messages.uname, so a sender with no local people row
        // still has the name stored with the message. min_server_ctime_fsid is exposed, so callers
        // can tell which file the row shows.
        execSqlQuietly(database, "CREATE VIEW IF NOT EXISTS v_people_messages AS SELECT people_messages._id," +
                "people_messages.conversation_uk," +
                "people_messages.uk," +
                sqlFormatter.coalesce("remark", "nick_name", "people.uname", "people_messages.uname") + " AS name," +
                "people_messages.avatar_url," +
                "people_messages.msg_id," +
                "msg_content," +
                "rich_text_title," +
                "rich_text_content," +
                "rich_text_url," +
                "rich_text_thumb_url," +
                "msg_type," +
                "people_messages.ctime," +
                "people_messages.status," +
                "people_messages_files.status AS file_status," +
                "send_state,"+
                "files_count," +
                "min_server_ctime_fsid," +
                "fsid,path,server_filename,size,server_mtime,is_dir,thumbnail_url,thumbnail_small_url,md5,server_ctime,dlink_time," +
                "category,image_prev_url2,image_prev_url3,image_prev_url4,image_prev_url5,image_prev_url6 " +
                "FROM people_messages " +
                "LEFT JOIN people_messages_files ON people_messages.msg_id=people_messages_files.msg_id " +
                "AND people_messages.conversation_uk=people_messages_files.conversation_uk AND min_server_ctime_fsid=fsid " +
                "LEFT JOIN people ON people_messages.uk=people.uk " +
                "LEFT JOIN remarks ON people_messages.uk=remarks.uk");
    }

    /**
     * Plain execSQL is used, so an index failure throws out of upgrade. IF NOT EXISTS makes a
     * second run skip indexes that already exist.
     */
    private void createIndexes(SQLiteDatabase database) {
        // Supports the per-group filters and joins on groups_messages, such as the group unread
        // count.
        database.execSQL("CREATE INDEX IF NOT EXISTS cloudp2p_groups_messages_group_id " +
                "ON groups_messages(group_id)");

        // Supports per-conversation reads of people_messages and the GROUP BY in the unread count
        // view.
        database.execSQL("CREATE INDEX IF NOT EXISTS cloudp2p_people_messages_conversation_uk " +
                "ON people_messages(conversation_uk)");

        // Speeds the msg_id join from person messages and detail tables to their files.
        database.execSQL("CREATE INDEX IF NOT EXISTS cloudp2p_people_messages_files_msg_id " +
                "ON people_messages_files(msg_id)");

        // Supports lookups of group messages by sender uk.
        database.execSQL("CREATE INDEX IF NOT EXISTS cloudp2p_groups_messages_uk " +
                "ON groups_messages(uk)");

        // Supports ordering or range reads of group messages by time.
        database.execSQL("CREATE INDEX IF NOT EXISTS cloudp2p_groups_messages_ctime " +
                "ON groups_messages(ctime)");

        // Speeds the msg_id joins and correlated subqueries on group files, including the
        // per-message min(_id) and count in v_groups_files.
        database.execSQL("CREATE INDEX IF NOT EXISTS cloudp2p_groups_messages_files_msg_id " +
                "ON groups_messages_files(msg_id)");

        // Supports the many joins from conversations on group_id_conversation_uk in
        // v_conversations.
        database.execSQL("CREATE INDEX IF NOT EXISTS cloudp2p_conversations_group_id_conversation_uk " +
                "ON conversations(group_id_conversation_uk)");

        // Supports the joins on conversations.uk to people, followlist, remarks and groups_people
        // for group senders.
        database.execSQL("CREATE INDEX IF NOT EXISTS cloudp2p_conversations_uk " +
                "ON conversations(uk)");

        // Supports time-ordered reads of person messages.
        database.execSQL("CREATE INDEX IF NOT EXISTS cloudp2p_people_messages_ctime " +
                "ON people_messages(ctime)");

        // Supports time-ordered reads of groups.
        database.execSQL("CREATE INDEX IF NOT EXISTS cloudp2p_groups_ctime " +
                "ON groups(ctime)");
    }

}
