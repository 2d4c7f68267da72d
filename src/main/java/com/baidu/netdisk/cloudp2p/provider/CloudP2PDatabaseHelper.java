/*
 * Builds the per-user SQLite schema for person-to-person and group messaging: people and contacts,
 * groups and members, messages with their attached files, conversations, uploads, downloads and
 * share links. The constructor names the file after the user id. onCreate then runs four builders
 * in a fixed order: base tables, views that join those tables, triggers that keep dependent rows
 * in step, and indexes. The views are assembled with TableBuilder joins and ViewBuilder, and their
 * derived columns (display names, flags, latest times) come from the shared defaults helper and
 * UserDatabaseHelper expression chains. createUpgrader supplies the class's IUpgradable.
 */
package com.baidu.netdisk.cloudp2p.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.Column;
import com.baidu.netdisk.db.DatabaseOpenHelper;
import com.baidu.netdisk.db.IUpgradable;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.db.UserDatabaseHelper;
import com.baidu.netdisk.db.ViewBuilder;
import com.baidu.netdisk.kernel.KernelLog;

/**
 * Each instance targets one user's database file. Its only instance state is the defaults helper,
 * which both the table builder and the view builder read, so the SQL emitted here depends on that
 * helper's output.
 */
class CloudP2PDatabaseHelper extends DatabaseOpenHelper {

    /**
     * Log tag, used only by createGroupDetailView when it takes the from-users branch.
     */
    private static final String TAG = "CloudP2PDatabase";

    /**
     * Expression helper shared by createTables and createViews. It supplies the DEFAULT values
     * spliced into column definitions (message ids, creation times, file times) and the coalesce
     * and latestOf expressions behind derived view columns. Its results are concatenated straight
     * into SQL, so each one has to be a complete SQL fragment on its own.
     */
    private final ColumnCoalescer defaults = new ColumnCoalescer();

    /**
     * Schema version handed to DatabaseOpenHelper together with the file name; onCreate builds the
     * whole schema at this version in one pass.
     */
    private static final int DATABASE_VERSION = 32;

    /**
     * Suffix of the database file; the user id is prepended directly, with no separator in
     * between.
     */
    private static final String DATABASE_NAME = "cloudp2p.db";

    /**
     * Package-private; callers pass a context and the user id whose data this file holds. The name
     * comes from databaseFileName, and the cursor factory argument is null.
     */
    CloudP2PDatabaseHelper(Context context, String uid) {
        super(context, databaseFileName(uid), null, DATABASE_VERSION);
    }

    /**
     * Prepends the user id to DATABASE_NAME, so uid "123" gives "123cloudp2p.db" and each user
     * gets a separate file. A null uid becomes the text "null" through Java string concatenation,
     * giving "nullcloudp2p.db".
     */
    private static String databaseFileName(String uid) {
        return uid + DATABASE_NAME;
    }

    /**
     * Order matters: tables come first because every later statement refers to them, and triggers
     * and indexes need their tables to exist. All table, trigger and index statements use IF NOT
     * EXISTS, so an object that already exists keeps its old definition and is not altered.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
        // createViews builds the two unread-file-count views before v_conversations, which joins
        // them.
        createViews(db);
        createTriggers(db);
        createIndexes(db);
    }

    /**
     * Returns a new CloudP2PUpgrader on each call; onCreate does not use it.
     */
    @Override
    protected IUpgradable createUpgrader() {
        return new CloudP2PUpgrader();
    }

    /**
     * Every table here has an AUTOINCREMENT _id plus a UNIQUE key with a conflict clause. In
     * SQLite that clause sets the default handling when an insert or update breaks the key.
     * REPLACE deletes the clashing row and inserts the new one, which gets a new _id, and any
     * omitted column falls back to its default. IGNORE keeps the existing row and drops the new
     * one without raising an error.
     */
    private void createTables(SQLiteDatabase db) {
        // One row per uk. Because the key uses REPLACE, saving a user again overwrites the whole
        // row: a column the insert leaves out, such as intro or certification_name, becomes NULL
        // or its default instead of keeping its old value. Most views left-join this table on uk
        // to get nick_name, uname, avatar, widget and vip fields.
        db.execSQL("CREATE TABLE IF NOT EXISTS people(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "uk BIGINT NOT NULL,"
                + "uname TEXT,"
                + "nick_name TEXT,"
                + "avatar_url TEXT,"
                + "widget_url TEXT,"
                + "widget_id INTEGER NOT NULL DEFAULT 0,"
                + "user_label INTEGER NOT NULL DEFAULT 0,"
                + "intro TEXT,"
                + "nick_name_pinyin_index TEXT,"
                + "uname_pinyin_index TEXT,"
                + "third INTEGER,"
                + "vip_type INTEGER,"
                + "vip_level INTEGER NOT NULL DEFAULT 0,"
                + "certification_type INTEGER DEFAULT 0,"
                + "certification_name TEXT,"
                + "UNIQUE(uk) ON CONFLICT REPLACE"
                + ")");

        // Mobile and email per uk, held apart from people, so replacing a people row does not
        // touch them; v_people_detail joins the two back together on uk.
        db.execSQL("CREATE TABLE IF NOT EXISTS people_extend_infos(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "uk BIGINT NOT NULL,"
                + "mobile TEXT,"
                + "email TEXT,"
                + "UNIQUE(uk) ON CONFLICT REPLACE"
                + ")");

        // Locally set remark and its pinyin index per uk. The views list remark first among the
        // name sources they pass to defaults.coalesce.
        db.execSQL("CREATE TABLE IF NOT EXISTS remarks(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "uk BIGINT NOT NULL,"
                + "remark TEXT,"
                + "remark_pinyin_index TEXT,"
                + "UNIQUE(uk) ON CONFLICT REPLACE"
                + ")");

        // Blocked users by uk. IGNORE makes adding an already blocked uk a silent no-op that keeps
        // the original _id. v_followlist hides any followed uk that has a row here.
        db.execSQL("CREATE TABLE IF NOT EXISTS blacklist(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "uk BIGINT NOT NULL,"
                + "UNIQUE(uk) ON CONFLICT IGNORE"
                + ")");

        // Recommended users. IGNORE keeps the first recommendation stored for a uk, so a later
        // insert for the same uk with a different source or remark is discarded. The
        // conversations_delete_recommend_people trigger empties this whole table.
        db.execSQL("CREATE TABLE IF NOT EXISTS recommend_people_list(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "uk BIGINT NOT NULL,"
                + "source INTEGER,"
                + "remark TEXT,"
                + "status INTEGER NOT NULL DEFAULT 0,"
                + " UNIQUE(uk) ON CONFLICT IGNORE"
                + ")");

        // A second recommendation list with an is_new flag that defaults to 1. It follows the same
        // first-wins IGNORE rule on uk as recommend_people_list, and no trigger clears it.
        db.execSQL("CREATE TABLE IF NOT EXISTS weixin_recommend_people_list(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "uk BIGINT NOT NULL,"
                + "source INTEGER,"
                + "is_new BOOLEAN NOT NULL DEFAULT 1,"
                + "status INTEGER NOT NULL DEFAULT 0,"
                + " UNIQUE(uk) ON CONFLICT IGNORE"
                + ")");

        // Users this account follows; is_friend defaults to 0. The views derive is_follow by
        // testing followlist.uk IS NULL after a left join, so a followed user is marked by the row
        // existing, not by any column value in it.
        db.execSQL("CREATE TABLE IF NOT EXISTS followlist(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "uk BIGINT NOT NULL,"
                + " source INTEGER,"
                + "is_friend INTEGER NOT NULL DEFAULT 0,"
                + "UNIQUE(uk) ON CONFLICT REPLACE"
                + ")");

        // Phone contacts keyed by phone, not uk. uk may be NULL for a number with no linked
        // account, and importing the same number again replaces its row.
        db.execSQL("CREATE TABLE IF NOT EXISTS contacts(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "phone TEXT NOT NULL,"
                + "pinyin_index TEXT,"
                + "uk BIGINT,"
                + "contact_name TEXT,"
                + "is_follow BOOLEAN NOT NULL DEFAULT 0,"
                + "is_baidu_member BOOLEAN NOT NULL DEFAULT 0,"
                + "is_baiduyun_member BOOLEAN NOT NULL DEFAULT 0,"
                + "widget_url TEXT,"
                + "widget_id INTEGER NOT NULL DEFAULT 0,"
                + "user_label INTEGER NOT NULL DEFAULT 0,"
                + "avatar_url TEXT,UNIQUE(phone) ON CONFLICT REPLACE"
                + ")");

        // Per-person mute and pin flags. v_conversations reads them for conversation_type 0
        // through ifnull(...,0), so a person with no row here counts as 0 for both.
        db.execSQL("CREATE TABLE IF NOT EXISTS people_messages_detail(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "uk BIGINT NOT NULL,"
                + "is_ignore_notify BOOLEAN NOT NULL DEFAULT 0,"
                + "is_top BOOLEAN NOT NULL DEFAULT 0,"
                + "UNIQUE(uk) ON CONFLICT REPLACE"
                + ")");

        // One-to-one messages. IGNORE on (conversation_uk, msg_id) means a message stored again
        // under the same id is dropped, so the first copy's local fields, such as status and
        // send_state, survive a re-sync. send_state defaults to 1 here but to 0 in
        // groups_messages. The unread views count rows whose status is 0. When msg_id is later
        // changed, the people_messages_msg_id_update trigger carries the change into
        // people_messages_files.
        db.execSQL("CREATE TABLE IF NOT EXISTS people_messages(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "conversation_uk BIGINT NOT NULL,"
                + "msg_id BIGINT NOT NULL DEFAULT " + defaults.defaultMsgId() + ","
                + "msg_content TEXT,"
                + "rich_text_title TEXT,"
                + "rich_text_content TEXT,"
                + "rich_text_url TEXT,"
                + "rich_text_thumb_url TEXT,"
                + "msg_type INTEGER NOT NULL DEFAULT 0,"
                + "uk BIGINT NOT NULL,"
                + "uname TEXT,"
                + "avatar_url TEXT,"
                + "widget_url TEXT,"
                + "widget_id INTEGER NOT NULL DEFAULT 0,"
                + "user_label INTEGER NOT NULL DEFAULT 0,"
                + "vip_type INTEGER NOT NULL DEFAULT 0,"
                + "ctime BIGINT NOT NULL DEFAULT" + defaults.defaultCreateTime() + ","
                + "send_state INTEGER NOT NULL DEFAULT 1,"
                + "status BIGINT NOT NULL DEFAULT 0,"
                + "min_server_ctime_fsid BIGINT,"
                + "files_count INTEGER,"
                + "local_insert_time INTEGER,"
                + "image_prev_url2 TEXT,"
                + "image_prev_url3 TEXT,"
                + "image_prev_url4 TEXT,"
                + "image_prev_url5 TEXT,"
                + "image_prev_url6 TEXT,"
                + "rich_text_link_type TEXT,"
                + "is_official INTEGER,"
                + "account_type INTEGER NOT NULL DEFAULT 0,"
                + "rich_text TEXT,"
                + "UNIQUE(conversation_uk,msg_id) ON CONFLICT IGNORE"
                + ")");

        // One time per uk; REPLACE means each write overwrites that uk's previous value.
        db.execSQL("CREATE TABLE IF NOT EXISTS people_messages_last_time(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "uk BIGINT NOT NULL,"
                + "ctime BIGINT NOT NULL,"
                + "UNIQUE(uk) ON CONFLICT REPLACE"
                + ")");

        // Files attached to one-to-one messages, one row per (conversation_uk, msg_id, fsid). A
        // message row names one of its files through min_server_ctime_fsid, and the views join on
        // that value so each message shows a single file. Saving a file row again replaces it and
        // gives it a new _id. All four time columns share one default from the defaults helper.
        db.execSQL("CREATE TABLE IF NOT EXISTS people_messages_files(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "conversation_uk BIGINT NOT NULL,"
                + "uk BIGINT NOT NULL,"
                + "uname TEXT,"
                + "fsid BIGINT NOT NULL,"
                + "path TEXT NOT NULL,"
                + "server_filename TEXT NOT NULL,"
                + "size BIGINT NOT NULL DEFAULT 0,"
                + "server_ctime BIGINT NOT NULL DEFAULT " + defaults.defaultFileTime() + ","
                + "server_mtime BIGINT NOT NULL DEFAULT " + defaults.defaultFileTime() + ","
                + "local_ctime BIGINT NOT NULL DEFAULT " + defaults.defaultFileTime() + ","
                + "local_mtime BIGINT NOT NULL DEFAULT " + defaults.defaultFileTime() + ","
                + "is_dir BOOLEAN NOT NULL DEFAULT 0,"
                + "thumbnail_url TEXT,"
                + " thumbnail_small_url TEXT,"
                + " dlink TEXT,"
                + "md5 TEXT,"
                + "msg_id BIGINT NOT NULL,"
                + "ctime BIGINT NOT NULL,"
                + "status BIGINT NOT NULL DEFAULT 0,"
                + "category INTEGER,"
                + "file_status INTEGER NOT NULL DEFAULT 0,"
                + "dlink_time BIGINT,"
                + "files_msg_type NOT NULL DEFAULT 0,"
                + "UNIQUE(conversation_uk,msg_id,fsid) ON CONFLICT REPLACE"
                + ")");

        // Same columns and key as people_messages_files, plus parent_dir_id, and without
        // dlink_time or files_msg_type.
        db.execSQL("CREATE TABLE IF NOT EXISTS people_subdir_files(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "conversation_uk BIGINT NOT NULL,"
                + "uk BIGINT NOT NULL,"
                + "uname TEXT,"
                + "parent_dir_id BIGINT NOT NULL,"
                + "fsid BIGINT NOT NULL,"
                + "path TEXT NOT NULL,"
                + "server_filename TEXT NOT NULL,"
                + "size BIGINT NOT NULL DEFAULT 0,"
                + "server_ctime BIGINT NOT NULL DEFAULT " + defaults.defaultFileTime() + ","
                + "server_mtime BIGINT NOT NULL DEFAULT " + defaults.defaultFileTime() + ","
                + "local_ctime BIGINT NOT NULL DEFAULT " + defaults.defaultFileTime() + ","
                + "local_mtime BIGINT NOT NULL DEFAULT " + defaults.defaultFileTime() + ","
                + "is_dir BOOLEAN NOT NULL DEFAULT 0,"
                + "thumbnail_url TEXT,"
                + " thumbnail_small_url TEXT,"
                + " dlink TEXT,"
                + "md5 TEXT,"
                + "msg_id BIGINT NOT NULL,"
                + "ctime BIGINT NOT NULL,"
                + "status BIGINT NOT NULL DEFAULT 0,"
                + "category INTEGER,"
                + "file_status INTEGER NOT NULL DEFAULT 0,"
                + "UNIQUE(conversation_uk,msg_id,fsid) ON CONFLICT REPLACE"
                + ")");

        // One row per group_id, with group_number a separate NOT NULL value and search_status
        // defaulting to 1. v_conversations drops any group conversation whose row here is missing
        // or whose name is empty or NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS groups(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "group_id BIGINT NOT NULL,"
                + "group_number BIGINT NOT NULL,"
                + "search_status INTEGER NOT NULL DEFAULT 1,"
                + "name TEXT,"
                + "pinyin_index TEXT,"
                + "desc TEXT,"
                + "announce TEXT,"
                + "type INTEGER,"
                + "ctime BIGINT,"
                + "is_save_to_contacts BOOLEAN NOT NULL DEFAULT 0,"
                + "create_uk BIGINT,"
                + "people_limit INTEGER,"
                + "avatar_part1_url TEXT,"
                + "avatar_part2_url TEXT,"
                + "avatar_part3_url TEXT,"
                + "avatar_part4_url TEXT,"
                + "is_banded BOOLEAN NOT NULL DEFAULT 0,"
                + "invite_status INTEGER NOT NULL DEFAULT 0,"
                + "UNIQUE(group_id) ON CONFLICT REPLACE"
                + ")");

        // Local per-group flags; is_group_members_name_visible is the only one that is nullable.
        // v_conversations reads is_ignore_notify and is_top through ifnull, so a group with no row
        // here reads 0 for both.
        db.execSQL("CREATE TABLE IF NOT EXISTS groups_local_setttings(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "group_id BIGINT NOT NULL,"
                + "is_ignore_notify BOOLEAN NOT NULL DEFAULT 0,"
                + "is_top BOOLEAN NOT NULL DEFAULT 0,"
                + "is_group_members_name_visible BOOLEAN,"
                + "UNIQUE(group_id) ON CONFLICT REPLACE"
                + ")");

        // Status and freeze fields per group, all defaulting to 0. v_groups_detail exposes these
        // columns, and they read NULL there for a group with no row.
        db.execSQL("CREATE TABLE IF NOT EXISTS groups_status(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "group_id BIGINT NOT NULL,"
                + "status INTEGER NOT NULL DEFAULT 0,"
                + "freeze_bit INTEGER NOT NULL DEFAULT 0,"
                + "freeze_end_time BIGINT NOT NULL DEFAULT 0,"
                + "UNIQUE(group_id) ON CONFLICT REPLACE"
                + ")");

        // Last synced message id per group. REPLACE on group_id keeps only the value written last.
        db.execSQL("CREATE TABLE IF NOT EXISTS groups_messages_last_synced(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "group_id BIGINT NOT NULL,"
                + "last_sync_msg_id BIGINT,"
                + "UNIQUE(group_id) ON CONFLICT REPLACE"
                + ")");

        // Group messages keyed by (group_id, msg_id) with IGNORE, so a duplicate arrival keeps the
        // stored row. The defaults differ from people_messages: msg_type is 1 and send_state 0
        // here, against 0 and 1 there, and status is INTEGER instead of BIGINT.
        db.execSQL("CREATE TABLE IF NOT EXISTS groups_messages(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "msg_id BIGINT NOT NULL DEFAULT " + defaults.defaultMsgId() + ","
                + "group_id BIGINT NOT NULL,"
                + "msg_content TEXT,"
                + "rich_text_title TEXT,"
                + "rich_text_content TEXT,"
                + "rich_text_url TEXT,"
                + "rich_text_thumb_url TEXT,"
                + "msg_type INTEGER NOT NULL DEFAULT 1,"
                + "uk BIGINT NOT NULL,"
                + "uname TEXT,"
                + "avatar_url TEXT,"
                + "widget_url TEXT,"
                + "widget_id INTEGER NOT NULL DEFAULT 0,"
                + "user_label INTEGER NOT NULL DEFAULT 0,"
                + "vip_type INTEGER NOT NULL DEFAULT 0,"
                + "ctime BIGINT NOT NULL DEFAULT " + defaults.defaultCreateTime() + ","
                + "send_state INTEGER NOT NULL DEFAULT 0,"
                + "status INTEGER NOT NULL DEFAULT 0,"
                + "min_server_ctime_fsid BIGINT,"
                + "files_count INTEGER,"
                + "local_insert_time INTEGER,"
                + "image_prev_url2 TEXT,"
                + "image_prev_url3 TEXT,"
                + "image_prev_url4 TEXT,"
                + "image_prev_url5 TEXT,"
                + "image_prev_url6 TEXT,"
                + "rich_text_link_type TEXT,"
                + "rich_text TEXT,"
                + "UNIQUE(group_id,msg_id) ON CONFLICT IGNORE"
                + ")");

        // Files attached to group messages. msg_id is TEXT here while groups_messages.msg_id is
        // BIGINT. The views and triggers compare the two directly, and SQLite then applies numeric
        // affinity to the TEXT side, so a stored string of digits still equals the integer id.
        db.execSQL("CREATE TABLE IF NOT EXISTS groups_messages_files(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "group_id BIGINT NOT NULL,"
                + "msg_id TEXT NOT NULL,"
                + "fsid BIGINT NOT NULL,"
                + "path TEXT NOT NULL,"
                + "server_filename TEXT NOT NULL,"
                + "size BIGINT NOT NULL DEFAULT 0,"
                + "server_ctime BIGINT NOT NULL DEFAULT " + defaults.defaultFileTime() + ","
                + "server_mtime BIGINT NOT NULL DEFAULT " + defaults.defaultFileTime() + ","
                + "local_ctime BIGINT NOT NULL DEFAULT " + defaults.defaultFileTime() + ","
                + "local_mtime BIGINT NOT NULL DEFAULT " + defaults.defaultFileTime() + ","
                + "is_dir BOOLEAN NOT NULL DEFAULT 0,"
                + "thumbnail_url TEXT,"
                + "thumbnail_small_url TEXT,"
                + " category INTEGER,"
                + "dlink TEXT,"
                + "md5 TEXT,"
                + "ctime BIGINT NOT NULL,"
                + "status INTEGER NOT NULL DEFAULT 0,"
                + "uk BIGINT NOT NULL,"
                + "uname TEXT,"
                + "file_status INTEGER NOT NULL DEFAULT 0,"
                + "dlink_time BIGINT,"
                + "UNIQUE(group_id,msg_id,fsid) ON CONFLICT REPLACE"
                + ")");

        // Group counterpart of people_subdir_files: the same file columns keyed by (group_id,
        // msg_id, fsid), with msg_id again stored as TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS group_subdir_files(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "group_id BIGINT NOT NULL,"
                + "parent_dir_id BIGINT NOT NULL,"
                + "fsid BIGINT NOT NULL,"
                + "path TEXT NOT NULL,"
                + "server_filename TEXT NOT NULL,"
                + "size BIGINT NOT NULL DEFAULT 0,"
                + "server_ctime BIGINT NOT NULL DEFAULT " + defaults.defaultFileTime() + ","
                + "server_mtime BIGINT NOT NULL DEFAULT " + defaults.defaultFileTime() + ","
                + "local_ctime BIGINT NOT NULL DEFAULT " + defaults.defaultFileTime() + ","
                + "local_mtime BIGINT NOT NULL DEFAULT " + defaults.defaultFileTime() + ","
                + "is_dir BOOLEAN NOT NULL DEFAULT 0,"
                + "thumbnail_url TEXT,"
                + "thumbnail_small_url TEXT,"
                + " dlink TEXT,"
                + "md5 TEXT,"
                + "category INTEGER,"
                + "msg_id TEXT NOT NULL,"
                + "ctime BIGINT NOT NULL,"
                + "status BIGINT NOT NULL DEFAULT 0,"
                + "uk BIGINT NOT NULL,"
                + "uname TEXT,"
                + "file_status INTEGER NOT NULL DEFAULT 0,"
                + "UNIQUE(group_id,msg_id,fsid) ON CONFLICT REPLACE"
                + ")");

        // One time per group_id, which REPLACE overwrites on each write.
        db.execSQL("CREATE TABLE IF NOT EXISTS group_messages_last_time(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "group_id BIGINT NOT NULL,"
                + "ctime BIGINT NOT NULL,"
                + "UNIQUE(group_id) ON CONFLICT REPLACE"
                + ")");

        // Membership rows per (uk, group_id), carrying role and the member's name_card; the group
        // views put name_card right after remark in their name sources. group_id is TEXT here, so
        // joins against the BIGINT group ids elsewhere rely on SQLite's numeric affinity during
        // comparison.
        db.execSQL("CREATE TABLE IF NOT EXISTS groups_people(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "role INTEGER NOT NULL DEFAULT 0,"
                + "status INTEGER,"
                + "ctime BIGINT,"
                + "mtime BIGINT,"
                + "uk BIGINT NOT NULL,"
                + "group_id TEXT NOT NULL,"
                + "name_card TEXT,"
                + "name_card_pinyin_index TEXT,"
                + "UNIQUE(uk,group_id) ON CONFLICT REPLACE"
                + ")");

        // Conversation list, one row per (conversation_type, group_id_conversation_uk). The views
        // treat type 1 as a group, where group_id_conversation_uk holds a group_id, and type 0 as
        // a person, where it holds a uk. Saving a conversation again deletes the old row under
        // REPLACE, and SQLite fires the conversations delete triggers for such replace deletions
        // only when recursive triggers are enabled. Whether a replace also wipes the
        // conversation's messages therefore depends on that setting.
        db.execSQL("CREATE TABLE IF NOT EXISTS conversations(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "msg_type INTEGER NOT NULL,"
                + "group_id_conversation_uk BIGINT NOT NULL,"
                + "conversation_name TEXT,"
                + "conversation_type INTEGER NOT NULL,"
                + "avatar_url TEXT,"
                + "widget_url TEXT,"
                + "widget_id INTEGER NOT NULL DEFAULT 0,"
                + "user_label INTEGER NOT NULL DEFAULT 0,"
                + "msg_content TEXT,"
                + "uk BIGINT,"
                + "uname TEXT,"
                + "ctime BIGINT NOT NULL DEFAULT" + defaults.defaultCreateTime() + ","
                + "send_state INTEGER NOT NULL DEFAULT 0,"
                + "files_count INTEGER NOT NULL DEFAULT 0,"
                + "is_official INTEGER,"
                + "account_type INTEGER NOT NULL DEFAULT 0,"
                + "people_message_unread_count INTEGER NOT NULL DEFAULT 0,"
                + "group_message_unread_count INTEGER NOT NULL DEFAULT 0,"
                + "UNIQUE(conversation_type,group_id_conversation_uk) ON CONFLICT REPLACE"
                + ")");

        // One counter per (msg_type, group_id_conversation_uk), replaced on each write.
        db.execSQL("CREATE TABLE IF NOT EXISTS notification_counts(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "group_id_conversation_uk BIGINT NOT NULL,"
                + "msg_type INTEGER NOT NULL,"
                + "notification_count INTEGER NOT NULL DEFAULT 0,"
                + "UNIQUE(msg_type,group_id_conversation_uk) ON CONFLICT REPLACE"
                + ")");

        // Maps a download task_id to the sender, message, file and conversation it belongs to; one
        // row per task_id.
        db.execSQL("CREATE TABLE IF NOT EXISTS downloads(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "from_uk BIGINT NOT NULL,"
                + "msg_id BIGINT NOT NULL,"
                + "file_id BIGINT NOT NULL,"
                + "msg_type INTEGER NOT NULL,"
                + "group_id_conversation_uk BIGINT NOT NULL,"
                + "netdisk_path TEXT,"
                + "task_id INTEGER NOT NULL,"
                + "UNIQUE(task_id) ON CONFLICT REPLACE"
                + ")");

        // One upload row per (msg_id, msg_type, group_id_conversation_uk, fsid), so queuing the
        // same file again replaces its row. msg_type here is 0 for people and 1 for groups, the
        // values the delete-uploads triggers match. state defaults to 100, and date takes the
        // defaults helper's creation time.
        db.execSQL("CREATE TABLE IF NOT EXISTS uploads(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "local_url TEXT NOT NULL,"
                + "remote_url TEXT NOT NULL,"
                + "size BIGINT NOT NULL,"
                + "offset_size BIGINT NOT NULL DEFAULT 0,"
                + "state INTEGER NOT NULL DEFAULT 100,"
                + "date BIGINT NOT NULL DEFAULT " + defaults.defaultCreateTime() + ","
                + "extra_info_num INTEGER NOT NULL DEFAULT 0,"
                + "upload_id TEXT,"
                + "quality INTEGER,"
                + "is_delete_file BOOLEAN NOT NULL DEFAULT 0,"
                + "msg_id BIGINT NOT NULL,"
                + "msg_type INTEGER NOT NULL,"
                + "fsid BIGINT NOT NULL,"
                + "group_id_conversation_uk BIGINT NOT NULL,"
                + "is_origin_photo BOOLEAN,"
                + " is_video BOOLEAN,"
                + "server_filename TEXT,"
                + " device_id BIGINT NOT NULL DEFAULT 0,"
                + " UNIQUE(msg_id,msg_type,group_id_conversation_uk,fsid) ON CONFLICT REPLACE "
                + ")");

        // Per-conversation message counts by month, one row per (conversation_uk, ctime_month).
        db.execSQL("CREATE TABLE IF NOT EXISTS people_messages_category_months(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "conversation_uk BIGINT NOT NULL,"
                + "ctime_month BIGINT NOT NULL,"
                + "msg_count INTEGER NOT NULL,"
                + "UNIQUE(conversation_uk,ctime_month) ON CONFLICT REPLACE"
                + ")");

        // Per-conversation counts by sender uk, with that sender's stored uname and pinyin;
        // v_people_messsages_category_from_users layers remark and nick_name over them.
        db.execSQL("CREATE TABLE IF NOT EXISTS people_messages_category_from_users(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "conversation_uk BIGINT NOT NULL,"
                + "uk BIGINT NOT NULL,"
                + "uname TEXT,"
                + "uname_pinyin_index TEXT,"
                + "msg_count INTEGER NOT NULL,"
                + "UNIQUE(conversation_uk,uk) ON CONFLICT REPLACE"
                + ")");

        // Per-conversation message counts by file category.
        db.execSQL("CREATE TABLE IF NOT EXISTS people_messages_category_filetypes(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "conversation_uk BIGINT NOT NULL,"
                + "category BIGINT NOT NULL,"
                + "msg_count INTEGER NOT NULL,"
                + "UNIQUE(conversation_uk,category) ON CONFLICT REPLACE"
                + ")");

        // Group counterpart of the months count table, keyed by (group_id, ctime_month).
        db.execSQL("CREATE TABLE IF NOT EXISTS group_messages_category_months(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "group_id BIGINT NOT NULL,"
                + "ctime_month BIGINT NOT NULL,"
                + "msg_count INTEGER NOT NULL,"
                + "UNIQUE(group_id,ctime_month) ON CONFLICT REPLACE"
                + ")");

        // Group counterpart of the per-sender count table, keyed by (group_id, uk).
        db.execSQL("CREATE TABLE IF NOT EXISTS group_messages_category_from_users(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "group_id BIGINT NOT NULL,"
                + "uk BIGINT NOT NULL,"
                + "uname TEXT,"
                + "uname_pinyin_index TEXT,"
                + "msg_count INTEGER NOT NULL,"
                + "UNIQUE(group_id,uk) ON CONFLICT REPLACE"
                + ")");

        // Group counterpart of the per-category count table, keyed by (group_id, category).
        db.execSQL("CREATE TABLE IF NOT EXISTS group_messages_category_filetypes(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "group_id BIGINT NOT NULL,"
                + "category BIGINT NOT NULL,"
                + "msg_count INTEGER NOT NULL,"
                + "UNIQUE(group_id,category) ON CONFLICT REPLACE"
                + ")");

        // Message entries behind the month buckets, one row per (conversation_uk, msg_id).
        // min_server_ctime_fsid names the preview file that createDetailView joins from
        // people_messages_files.
        db.execSQL("CREATE TABLE IF NOT EXISTS people_messages_category_months_detail(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "conversation_uk BIGINT NOT NULL,"
                + "ctime_month BIGINT NOT NULL,"
                + "msg_id BIGINT NOT NULL,"
                + "min_server_ctime_fsid BIGINT,"
                + "files_count INTEGER NOT NULL DEFAULT 0,"
                + "image_prev_url2 TEXT,"
                + "image_prev_url3 TEXT,"
                + "image_prev_url4 TEXT,"
                + "UNIQUE(conversation_uk,msg_id) ON CONFLICT REPLACE"
                + ")");

        // Message entries behind the per-sender buckets; same key and preview columns as the
        // months detail table, with uk in place of ctime_month.
        db.execSQL("CREATE TABLE IF NOT EXISTS people_messages_category_from_users_detail(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "conversation_uk BIGINT NOT NULL,"
                + "uk BIGINT NOT NULL,"
                + "msg_id BIGINT NOT NULL,"
                + "min_server_ctime_fsid BIGINT,"
                + "files_count INTEGER NOT NULL DEFAULT 0,"
                + "image_prev_url2 TEXT,"
                + "image_prev_url3 TEXT,"
                + "image_prev_url4 TEXT,"
                + "UNIQUE(conversation_uk,msg_id) ON CONFLICT REPLACE"
                + ")");

        // Message entries behind the file-category buckets; same key and preview columns, with
        // category as the bucket.
        db.execSQL("CREATE TABLE IF NOT EXISTS people_messages_category_filetypes_detail(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "conversation_uk BIGINT NOT NULL,"
                + "category BIGINT NOT NULL,"
                + "msg_id BIGINT NOT NULL,"
                + "min_server_ctime_fsid BIGINT,"
                + "files_count INTEGER NOT NULL DEFAULT 0,"
                + "image_prev_url2 TEXT,"
                + "image_prev_url3 TEXT,"
                + "image_prev_url4 TEXT,"
                + "UNIQUE(conversation_uk,msg_id) ON CONFLICT REPLACE"
                + ")");

        // All message entries of a conversation with their preview file ids; v_people_files is
        // built from this table.
        db.execSQL("CREATE TABLE IF NOT EXISTS people_messages_all_detail(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "conversation_uk BIGINT NOT NULL,"
                + "uk BIGINT NOT NULL,"
                + "msg_id BIGINT NOT NULL,"
                + "min_server_ctime_fsid BIGINT,"
                + "files_count INTEGER NOT NULL DEFAULT 0,"
                + "image_prev_url2 TEXT,"
                + "image_prev_url3 TEXT,"
                + "image_prev_url4 TEXT,"
                + "UNIQUE(conversation_uk,msg_id) ON CONFLICT REPLACE"
                + ")");

        // Group month detail entries, keyed by (group_id, msg_id), read by createGroupDetailView.
        db.execSQL("CREATE TABLE IF NOT EXISTS group_messages_category_months_detail(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "group_id BIGINT NOT NULL,"
                + "ctime_month BIGINT NOT NULL,"
                + "msg_id BIGINT NOT NULL,"
                + "min_server_ctime_fsid BIGINT,"
                + "files_count INTEGER NOT NULL DEFAULT 0,"
                + "image_prev_url2 TEXT,"
                + "image_prev_url3 TEXT,"
                + "image_prev_url4 TEXT,"
                + "UNIQUE(group_id,msg_id) ON CONFLICT REPLACE"
                + ")");

        // Group per-sender detail entries, same key and preview columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS group_messages_category_from_users_detail(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "group_id BIGINT NOT NULL,"
                + "uk BIGINT NOT NULL,"
                + "msg_id BIGINT NOT NULL,"
                + "min_server_ctime_fsid BIGINT,"
                + "files_count INTEGER NOT NULL DEFAULT 0,"
                + "image_prev_url2 TEXT,"
                + "image_prev_url3 TEXT,"
                + "image_prev_url4 TEXT,"
                + "UNIQUE(group_id,msg_id) ON CONFLICT REPLACE"
                + ")");

        // Group file-category detail entries; the only group detail table with a category column.
        db.execSQL("CREATE TABLE IF NOT EXISTS group_messages_category_filetypes_detail(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "group_id BIGINT NOT NULL,"
                + "category BIGINT NOT NULL,"
                + "msg_id BIGINT NOT NULL,"
                + "min_server_ctime_fsid BIGINT,"
                + "files_count INTEGER NOT NULL DEFAULT 0,"
                + "image_prev_url2 TEXT,"
                + "image_prev_url3 TEXT,"
                + "image_prev_url4 TEXT,"
                + "UNIQUE(group_id,msg_id) ON CONFLICT REPLACE"
                + ")");

        // Group tag entries. is_tag is part of the key, so a tag and a message entry may share a
        // tag_msg_id within a group. createGroupTagView joins files only to is_tag 0 rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS group_messages_category_tag(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "group_id BIGINT NOT NULL,"
                + "tag_msg_id BIGINT NOT NULL,"
                + "is_tag INTEGER NOT NULL,"
                + "tag_name TEXT,"
                + "parent_tag BIGINT NOT NULL,"
                + "tag_msg_ctime BIGINT NOT NULL,"
                + "tag_msg_mtime BIGINT NOT NULL,"
                + "tag_msg_count INTEGER,"
                + "tag_msg_fsid BIGINT,"
                + "image_prev_url2 TEXT,"
                + "image_prev_url3 TEXT,"
                + "image_prev_url4 TEXT,"
                + "UNIQUE(group_id,tag_msg_id,is_tag) ON CONFLICT REPLACE"
                + ")");

        // One cursor string per conversation_uk; writing a new cursor replaces the old one.
        db.execSQL("CREATE TABLE IF NOT EXISTS people_cursor(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "conversation_uk BIGINT NOT NULL,"
                + "cursor TEXT NOT NULL, UNIQUE(conversation_uk) ON CONFLICT REPLACE)");

        // One draft per (conversation id, conversation type). v_conversations joins it to show
        // draft_content and to feed draft_ctime into its ctime column.
        db.execSQL("CREATE TABLE IF NOT EXISTS draft_messages(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "drafts_group_id_conversation_uk BIGINT NOT NULL,"
                + "draft_content TEXT NOT NULL,"
                + "draft_ctime BIGINT NOT NULL,"
                + "draft_conversation_type INTEGER,"
                + " UNIQUE(drafts_group_id_conversation_uk,draft_conversation_type) ON CONFLICT REPLACE"
                + ")");

        // Uses REPLACE on uk, unlike the IGNORE of recommend_people_list, so the latest entry for
        // a user wins. newfriend_type defaults to -1.
        db.execSQL("CREATE TABLE IF NOT EXISTS new_follow_recommend(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "uk BIGINT NOT NULL,"
                + "source INTEGER,"
                + "remark TEXT,"
                + "ctime  BIGINT NOT NULL,"
                + "mtime  BIGINT NOT NULL,"
                + "msg_id  BIGINT NOT NULL,"
                + "newfriend_content TEXT,"
                + "newfriend_type  INTEGER NOT NULL DEFAULT -1,"
                + "newfriend_status  INTEGER NOT NULL DEFAULT 0,"
                + "status INTEGER NOT NULL DEFAULT 0,"
                + " UNIQUE(uk) ON CONFLICT REPLACE)");

        // One load time per (conversation id, conversation type), replaced on each write.
        db.execSQL("CREATE TABLE IF NOT EXISTS converation_load_detail_time(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "group_id_conversation_uk BIGINT NOT NULL,"
                + "load_time BIGINT NOT NULL,"
                + "conversation_type INTEGER,"
                + " UNIQUE(group_id_conversation_uk,conversation_type) ON CONFLICT REPLACE"
                + ")");

        // Members of a shared directory identified by (share_fid, share_uk), one row per member
        // uk.
        db.execSQL("CREATE TABLE IF NOT EXISTS share_directory_members(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "role INTEGER NOT NULL DEFAULT 0,"
                + "status INTEGER,"
                + "ctime BIGINT,"
                + "mtime BIGINT,"
                + "uk BIGINT NOT NULL,"
                + "share_fid BIGINT NOT NULL,"
                + "share_uk BIGINT NOT NULL,"
                + "show_name TEXT ,"
                + "relation TEXT ,"
                + "face_url TEXT ,"
                + "UNIQUE(uk,share_fid,share_uk) ON CONFLICT REPLACE"
                + ")");
        // One cursor per shared directory (share_fid, share_uk).
        db.execSQL("CREATE TABLE IF NOT EXISTS share_directory_members_differences (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "share_fid BIGINT NOT NULL,"
                + "share_uk BIGINT NOT NULL,"
                + "cursor TEXT NOT NULL,"
                + "UNIQUE(share_fid,share_uk) ON CONFLICT REPLACE)");

        // One row per share_id; createShareLinkView left-joins it onto the share_link_file rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS share_link_list (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "ctime BIGINT,"
                + "diff_record_type INTEGER,"
                + "dtime BIGINT,"
                + "expired_time BIGINT,"
                + "expired_type INTEGER,"
                + "fs_ids_and_paths TEXT ,"
                + "mtime BIGINT,"
                + "share_id INTEGER NOT NULL ,"
                + "sharetype INTEGER,"
                + "status INTEGER,"
                + "status_tips TEXT ,"
                + "short_link TEXT ,"
                + "typical_category INTEGER,"
                + "public INTEGER,"
                + "is_new INTEGER,"
                + "expired_feedback_count INTEGER,"
                + "typical_path TEXT,"
                + "view_cnt INTEGER,"
                + "enterprise_right INTEGER,"
                + "creator_uk BIGINT, "
                + "creator_info TEXT, "
                + "UNIQUE(share_id) ON CONFLICT REPLACE"
                + ")");
        // Files of each share, one row per (share_id, sfsid). sfsid is nullable, and SQLite treats
        // NULLs as distinct in a UNIQUE key, so rows with a NULL sfsid never replace each other.
        db.execSQL("CREATE TABLE IF NOT EXISTS share_link_file (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "share_id INTEGER NOT NULL ,"
                + "sfsid TEXT ,"
                + "share_server_path TEXT NOT NULL ,"
                + "status INTEGER NOT NULL ,"
                + "expired_time BIGINT NOT NULL, "
                + "UNIQUE(share_id, sfsid) ON CONFLICT REPLACE"
                + ")");
        // Notice count per fsid; as with share_link_file, rows with a NULL fsid never collide.
        db.execSQL("CREATE TABLE IF NOT EXISTS share_link_file_notice (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "fsid TEXT ,"
                + "file_notices BIGINT NOT NULL DEFAULT 0, "
                + "UNIQUE(fsid) ON CONFLICT REPLACE"
                + ")");
        // Read flag keyed by msg_id alone. Both the people and the group message views left-join
        // it on msg_id only, so a person message and a group message with the same id share one
        // flag. A message with no row here shows read_status NULL in those views, not this table's
        // default of 1.
        db.execSQL("CREATE TABLE IF NOT EXISTS message_read_status (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "msg_id BIGINT NOT NULL DEFAULT " + defaults.defaultMsgId() + ","
                + "read_status INTEGER NOT NULL DEFAULT 1, "
                + "UNIQUE(msg_id) ON CONFLICT REPLACE"
                + ")");
    }

    /**
     * Each block lists the projected columns, builds a TableBuilder chain of joins on uk or group
     * keys, then hands both to a ViewBuilder that creates the view. SQLite rejects an ambiguous
     * unqualified column, so names that occur in more than one joined table, such as _id, uk,
     * status and source, are qualified.
     */
    private void createViews(SQLiteDatabase db) {

        // name and pinyin_index come from defaults.coalesce over remark, nick_name and uname in
        // that order; most other columns come from people, while source and is_friend come from
        // followlist.
        final String[] followlist_projection = {
                "followlist._id",
                "followlist.uk",
                "source",
                defaults.coalesce("remark", "nick_name", "uname") + " AS name",
                defaults.coalesce(
                        "remark_pinyin_index",
                        "nick_name_pinyin_index",
                        "uname_pinyin_index"
                ) + " AS pinyin_index",
                "uname",
                "nick_name",
                "remark",
                "avatar_url",
                "intro",
                "third",
                "widget_url",
                "widget_id",
                "user_label",
                "vip_type",
                "is_friend",
                "vip_level",
        };
        // people, blacklist and remarks are each unique on uk, so the joins add at most one row
        // per followed user.
        final TableBuilder followlist_table = new TableBuilder("followlist")
                .leftJoin("people").on("followlist.uk=people.uk")
                .leftJoin("blacklist").on("followlist.uk=blacklist.uk")
                .leftJoin("remarks").on("followlist.uk=remarks.uk")
                ;
        // Keeps only followed users with no blacklist row, since after the left join blacklist.uk
        // is NULL exactly for users who are not blocked. Example: following uks 5 and 6 with 6
        // blocked gives one row, for 5.
        new ViewBuilder("v_followlist")
                .columns(followlist_projection)
                .from(followlist_table)
                .where("blacklist.uk IS NULL")
                .create(db);

        // avatar_url, intro and third come from people, so a blocked uk with no people row is
        // listed with those columns NULL.
        final String[] blacklist_projection = {
                "blacklist._id",
                "blacklist.uk",
                defaults.coalesce("remark", "nick_name", "uname") + " AS name",
                "avatar_url",
                "intro",
                "third",
        };
        // Every joined table is unique on uk, so the view has exactly one row per blacklist row.
        final TableBuilder blacklist_table = new TableBuilder("blacklist")
                .leftJoin("people").on("blacklist.uk=people.uk")
                .leftJoin("followlist").on("blacklist.uk=followlist.uk")
                .leftJoin("remarks").on("blacklist.uk=remarks.uk")
                ;
        new ViewBuilder("v_blacklist")
                .columns(blacklist_projection)
                .from(blacklist_table)
                .create(db);

        // is_follow comes from the when/then/otherwise chain: 0 when no followlist row matched the
        // uk, otherwise 1. source must be qualified because followlist, joined here too, has its
        // own source column.
        final String[] recommend_people_projection = {
                "recommend_people_list._id",
                "recommend_people_list.uk",
                "uname",
                "nick_name",
                "avatar_url",
                "intro",
                "third",
                "uname_pinyin_index",
                "recommend_people_list.source",
                "recommend_people_list.remark",
                new UserDatabaseHelper()
                        .when("followlist.uk IS NULL").then(String.valueOf(0)).otherwise(String.valueOf(1))
                        .end("is_follow"),
                "status",
        };
        final TableBuilder recommend_people_table = new TableBuilder("recommend_people_list")
                .leftJoin("people").on("recommend_people_list.uk=people.uk")
                .leftJoin("followlist").on("recommend_people_list.uk=followlist.uk")
                ;
        // One row per recommendation; a recommended uk with no people row still appears, with its
        // name fields NULL.
        new ViewBuilder("v_recommend_people_list")
                .columns(recommend_people_projection)
                .from(recommend_people_table)
                .create(db);

        // Same layout as the recommend view, with is_new in place of remark; source is again
        // qualified to avoid followlist.source.
        final String[] weixin_recommend_people_projection = {
                "weixin_recommend_people_list._id",
                "weixin_recommend_people_list.uk",
                "uname",
                "nick_name",
                "avatar_url",
                "intro",
                "third",
                "uname_pinyin_index",
                "weixin_recommend_people_list.source",
                "weixin_recommend_people_list.is_new",
                new UserDatabaseHelper()
                        .when("followlist.uk IS NULL").then(String.valueOf(0)).otherwise(String.valueOf(1))
                        .end("is_follow"),
                "status",
        };
        final TableBuilder weixin_recommend_people_table = new TableBuilder("weixin_recommend_people_list")
                .leftJoin("people").on("weixin_recommend_people_list.uk=people.uk")
                .leftJoin("followlist").on("weixin_recommend_people_list.uk=followlist.uk")
                ;
        new ViewBuilder("v_weixin_recommend_people_list")
                .columns(weixin_recommend_people_projection)
                .from(weixin_recommend_people_table)
                .create(db);

        // Full profile per people row, combining extra contact info, follow state, block state and
        // remark. is_friend and source are NULL for users who are not followed, while is_follow
        // and is_blacklist are always 0 or 1.
        final String[] people_detail_projection = {
                "people._id",
                "people.uk",
                "uname",
                "nick_name",
                "remark",
                defaults.coalesce("remark", "nick_name", "uname") + " AS name",
                "avatar_url",
                "widget_url",
                "widget_id",
                "user_label",
                "intro",
                "third",
                "vip_type",
                "is_friend",
                "mobile",
                "email",
                "vip_level",
                new UserDatabaseHelper()
                        .when("followlist.uk IS NULL").then(String.valueOf(0)).otherwise(String.valueOf(1))
                        .end("is_follow"),
                new UserDatabaseHelper()
                        .when("blacklist.uk IS NULL").then(String.valueOf(0)).otherwise(String.valueOf(1))
                        .end("is_blacklist"),
                "source",
        };
        // Every joined table is unique on uk, so the view has one row per people row.
        final TableBuilder people_detail_table = new TableBuilder("people")
                .leftJoin("people_extend_infos").on("people.uk=people_extend_infos.uk")
                .leftJoin("followlist").on("people.uk=followlist.uk")
                .leftJoin("blacklist").on("people.uk=blacklist.uk")
                .leftJoin("remarks").on("people.uk=remarks.uk")
                ;
        new ViewBuilder("v_people_detail")
                .columns(people_detail_projection)
                .from(people_detail_table)
                .create(db);

        // The name sources run from remark through nick_name and people.uname to the uname stored
        // on the message, so a sender with no people row still shows the name saved with the
        // message. file_status renames the file's status so it stays apart from the message's own
        // status.
        final String[] people_messages_projection = {
                "people_messages._id",
                "people_messages.conversation_uk",
                "people_messages.uk",
                defaults.coalesce(
                        "remark",
                        "nick_name",
                        "people.uname",
                        "people_messages.uname"
                ) + " AS name",
                "people_messages.avatar_url",
                "people_messages.widget_url",
                "people_messages.widget_id",
                "people_messages.user_label",
                "people_messages.vip_type",
                "people_messages.msg_id",
                "msg_content",
                "rich_text_title",
                "rich_text_content",
                "rich_text_url",
                "rich_text_thumb_url",
                "msg_type",
                "people_messages.ctime",
                "people_messages.status",
                "people_messages_files.status AS file_status",
                "send_state",
                "files_count",
                "min_server_ctime_fsid",
                "fsid",
                "path",
                "server_filename",
                "size",
                "server_mtime",
                "is_dir",
                "thumbnail_url",
                "thumbnail_small_url",
                "md5",
                "server_ctime",
                "dlink_time",
                "category",
                "image_prev_url2",
                "image_prev_url3",
                "image_prev_url4",
                "image_prev_url5",
                "image_prev_url6",
                "rich_text_link_type",
                "is_official",
                "account_type",
                "rich_text",
                "read_status"
        };
        // The files join needs msg_id, conversation_uk and fsid equal to the message's
        // min_server_ctime_fsid. Since files are unique on (conversation_uk, msg_id, fsid), each
        // message matches at most the one file it names. A message whose named file is missing
        // keeps its row, with the file columns NULL.
        final TableBuilder people_messages_table = new TableBuilder("people_messages")
                .leftJoin("people_messages_files").on("people_messages.msg_id=people_messages_files.msg_id")
                .and("people_messages.conversation_uk=people_messages_files.conversation_uk")
                .and("min_server_ctime_fsid=fsid")
                .leftJoin("people").on("people_messages.uk=people.uk")
                .leftJoin("remarks").on("people_messages.uk=remarks.uk")
                .leftJoin("message_read_status").on("people_messages.msg_id=message_read_status.msg_id");
        new ViewBuilder("v_people_messages")
                .columns(people_messages_projection)
                .from(people_messages_table)
                .create(db);

        // v_people_files matches neither name check in createDetailView, so it gets the projection
        // with no bucket column.
        createDetailView(db, "people_messages_all_detail", "v_people_files");

        // status, freeze_bit and freeze_end_time come from groups_status, and the notify, top and
        // name-visibility flags from groups_local_setttings; a group missing either row shows
        // those columns NULL.
        final String[] groups_detail_projection = {
                "groups._id",
                "group_number",
                "search_status",
                "name",
                "desc",
                "announce",
                "type",
                "ctime",
                "create_uk",
                "people_limit",
                "groups.group_id",
                "is_ignore_notify",
                "is_top",
                "is_save_to_contacts",
                "is_banded",
                "is_group_members_name_visible",
                "invite_status",
                "status",
                "freeze_bit",
                "freeze_end_time"
        };
        // Both joined tables are unique on group_id, so the view has one row per group.
        final TableBuilder groups_detail_table = new TableBuilder("groups")
                .leftJoin("groups_local_setttings").on("groups.group_id=groups_local_setttings.group_id")
                .leftJoin("groups_status").on("groups.group_id=groups_status.group_id")
                ;
        // No filter is applied, so groups with an empty name are listed here even though
        // v_conversations hides their conversations.
        new ViewBuilder("v_groups_detail")
                .columns(groups_detail_projection)
                .from(groups_detail_table)
                .create(db);

        // Group name sources add name_card after remark: remark, name_card, nick_name,
        // people.uname, then the uname stored on the message.
        final String[] groups_messages_projection = {
                "groups_messages._id",
                "groups_messages.uname",
                defaults.coalesce(
                        "remark",
                        "name_card",
                        "nick_name",
                        "people.uname",
                        "groups_messages.uname"
                ) + " AS name",
                "groups_messages.uk",
                "groups_messages.avatar_url",
                "groups_messages.widget_url",
                "groups_messages.widget_id",
                "groups_messages.user_label",
                "groups_messages.group_id",
                "groups_messages.vip_type",
                "groups_messages.msg_id",
                "msg_content",
                "rich_text_title",
                "rich_text_content",
                "rich_text_url",
                "rich_text_thumb_url",
                "msg_type",
                "send_state",
                "groups_messages.ctime",
                "groups_messages.status",
                "files_count",
                "groups_messages_files.status AS file_status",
                "fsid",
                "path",
                "server_filename",
                "size",
                "server_mtime",
                "is_dir",
                "thumbnail_url",
                "thumbnail_small_url",
                "md5",
                "server_ctime",
                "dlink_time",
                "category",
                "image_prev_url2",
                "image_prev_url3",
                "image_prev_url4",
                "image_prev_url5",
                "image_prev_url6",
                "rich_text_link_type",
                "rich_text",
                "read_status"
        };
        // groups_people is matched on both group_id and uk, so name_card is the sender's card in
        // this group. As for people messages, the files join keeps only the file whose fsid equals
        // min_server_ctime_fsid.
        final TableBuilder groups_messages_table = new TableBuilder("groups_messages")
                .leftJoin("people").on("groups_messages.uk=people.uk")
                .leftJoin("remarks").on("groups_messages.uk=remarks.uk")
                .leftJoin("groups_people").on("groups_messages.group_id=groups_people.group_id")
                .and("groups_messages.uk=groups_people.uk")
                .leftJoin("groups_messages_files").on("groups_messages.group_id=groups_messages_files.group_id")
                .and("groups_messages.msg_id=groups_messages_files.msg_id")
                .and("min_server_ctime_fsid=fsid")
                .leftJoin("message_read_status").on("groups_messages.msg_id=message_read_status.msg_id")
                ;
        new ViewBuilder("v_groups_messages")
                .columns(groups_messages_projection)
                .from(groups_messages_table)
                .create(db);

        // files_count is a correlated subquery over every file row with the same msg_id and
        // group_id. It does not apply the status filter of the WHERE clause below.
        final String[] groups_files_projection = {
                "groups_messages_files._id",
                "groups_messages_files.uk",
                "people.avatar_url",
                "people.widget_url",
                "people.widget_id",
                "people.user_label",
                "msg_id",
                "groups_messages_files.ctime",
                "groups_messages_files.status",
                "groups_messages_files.group_id",
                defaults.coalesce(
                        "remark",
                        "name_card",
                        "nick_name",
                        "people.uname",
                        "groups_messages_files.uname"
                ) + " AS name",
                "(SELECT " + new Column("fsid").count()
                        + " FROM groups_messages_files AS c WHERE c.msg_id=groups_messages_files.msg_id AND c.group_id=groups_messages_files.group_id) AS files_count",
                "fsid",
                "path",
                "server_filename",
                "size",
                "is_dir",
                "thumbnail_url",
                "thumbnail_small_url",
                "server_ctime",
                "server_mtime",
                "dlink",
                "category",
                "md5"
        };
        // people and remarks are unique on uk and groups_people on (uk, group_id), so each file
        // row joins to at most one row of each.
        final TableBuilder groups_files_table = new TableBuilder("groups_messages_files")
                .leftJoin("people").on("groups_messages_files.uk=people.uk")
                .leftJoin("remarks").on("groups_messages_files.uk=remarks.uk")
                .leftJoin("groups_people").on("groups_messages_files.group_id=groups_people.group_id")
                .and("groups_messages_files.uk=groups_people.uk")
                ;
        // Keeps one row per message: msg_id above 0, status 0 or 1, and _id equal to the min() of
        // _id over that message's rows. Example: rows _id 10, 11 and 12 for msg 42 in group 7
        // leave only _id 10, with files_count 3. The minimum is taken over all rows before the
        // status test, so if row 10 has status 2 the message is not listed even though rows 11 and
        // 12 pass.
        final String file_where = "msg_id>0 "
                + "AND (groups_messages_files.status=0 "
                + "OR groups_messages_files.status=1) "
                + "AND groups_messages_files._id IN (SELECT " + new Column("_id").min()
                + " FROM groups_messages_files AS b WHERE b.msg_id=groups_messages_files.msg_id"
                + " AND b.group_id=groups_messages_files.group_id)";
        // Grouping on msg_id and group_id folds whatever remains into one row per message.
        final String[] group_by = {
                "msg_id",
                "groups_messages_files.group_id",
        };
        new ViewBuilder("v_groups_files")
                .columns(groups_files_projection)
                .from(groups_files_table)
                .where(file_where)
                .groupBy(group_by)
                .create(db);

        // name sources run remark, name_card, nick_name, uname; ctime and role come from the
        // membership row.
        final String[] groups_people_projection = {
                "groups_people._id",
                "groups_people.uk",
                "group_id",
                defaults.coalesce("remark", "name_card", "nick_name", "uname") + " AS name",
                "avatar_url",
                "widget_url",
                "widget_id",
                "user_label",
                "ctime",
                "role"
        };
        // Each join is unique on its key, so the view has one row per membership row.
        final TableBuilder groups_people_table = new TableBuilder("groups_people")
                .leftJoin("people").on("groups_people.uk=people.uk")
                .leftJoin("followlist").on("groups_people.uk=followlist.uk")
                .leftJoin("remarks").on("groups_people.uk=remarks.uk")
                ;
        new ViewBuilder("v_groups_people")
                .columns(groups_people_projection)
                .from(groups_people_table)
                .create(db);

        // Counts status 0 rows per conversation_uk. A conversation with no such rows gets no row
        // in this view, so a left join against it yields NULL, not 0.
        final String[] people_msg_unread_count_projection = {
                "conversation_uk",
                "COUNT(0) AS people_message_unread_count"
        };
        new ViewBuilder("v_people_messages_unread_count")
                .columns(people_msg_unread_count_projection)
                .from(new TableBuilder("people_messages"))
                .where("status=0")
                .groupBy("conversation_uk")
                .create(db);

        // Same count, limited to messages whose files_count is above 0; a NULL files_count fails
        // that test and is not counted.
        final String[] people_msg_unread_file_count_projection = {
                "conversation_uk",
                "COUNT(0) AS people_message_unread_file_count"
        };
        new ViewBuilder("v_people_messages_unread_file_count")
                .columns(people_msg_unread_file_count_projection)
                .from(new TableBuilder("people_messages"))
                .where("status=0 AND files_count > 0")
                .groupBy("conversation_uk")
                .create(db);

        // Group unread count, status 0 rows per group_id; a group with none has no row here.
        final String[] groups_msg_unread_count_projection = {
                "group_id",
                "COUNT(0) AS group_message_unread_count"
        };
        new ViewBuilder("v_groups_messages_unread_count")
                .columns(groups_msg_unread_count_projection)
                .from(new TableBuilder("groups_messages"))
                .where("status=0")
                .groupBy("group_id")
                .create(db);

        // Group unread count limited to messages with files_count above 0; v_conversations joins
        // this view for type 1 rows.
        final String[] groups_msg_unread_file_count_projection = {
                "group_id",
                "COUNT(0) AS group_message_unread_file_count"
        };
        new ViewBuilder("v_group_messages_unread_file_count")
                .columns(groups_msg_unread_file_count_projection)
                .from(new TableBuilder("groups_messages"))
                .where("status=0 AND files_count > 0")
                .groupBy("group_id")
                .create(db);

        // Each CASE column switches on conversation_type 1 (group) against every other type
        // (person). A group's conversation_name runs from groups.name to the stored name, and a
        // person's from r1.remark, p1.nick_name and p1.uname to the stored name. name resolves
        // conversations.uk through p2 and r2, which join only for groups, so for a person that
        // chain ends at conversations.uname. The vip and certification columns come from p1 and
        // are NULL for groups. The two unread message counts are this table's own stored columns;
        // only the unread file counts come from views.
        final String[] conversations_projection = {
                "conversations._id",
                "conversation_type",
                "conversations.msg_type",
                "group_id_conversation_uk",
                "send_state",
                "conversations.avatar_url",
                "conversations.widget_url",
                "conversations.widget_id",
                "conversations.user_label",
                new UserDatabaseHelper()
                        .when("conversation_type=1")
                        .then(defaults.coalesce("groups.name", "conversation_name"))
                        .otherwise(defaults.coalesce("r1.remark", "p1.nick_name", "p1.uname", "conversation_name"))
                        .end("conversation_name"),
                "avatar_part1_url",
                "avatar_part2_url",
                "avatar_part3_url",
                "avatar_part4_url",
                "conversations.uk",
                new UserDatabaseHelper()
                        .when("conversation_type=1")
                        .then(defaults.coalesce(
                                "r2.remark",
                                "name_card",
                                "p2.nick_name",
                                "p2.uname",
                                "conversations.uname")
                        )
                        .otherwise(defaults.coalesce(
                                "r2.remark",
                                "p2.nick_name",
                                "p2.uname",
                                "conversations.uname")
                        )
                        .end("name"),
                "p1.vip_type AS vip_type",
                "p1.vip_level AS vip_level",
                "p1.certification_type AS certification_type",
                "p1.certification_name AS certification_name",
                new UserDatabaseHelper()
                        .when("conversation_type=1")
                        .then("f2.is_friend").otherwise("f1.is_friend")
                        .end("is_friend"),
                "is_official",
                "account_type",
                "msg_type",
                "conversations.msg_content",
                defaults.latestOf("conversations.ctime", "draft_ctime") + " AS ctime",
                "people_message_unread_count",
                "group_message_unread_count",
                new UserDatabaseHelper()
                        .when("conversation_type=1")
                        .then("ifnull(groups_local_setttings.is_ignore_notify, 0)")
                        .otherwise("ifnull(people_messages_detail.is_ignore_notify, 0)")
                        .end("is_ignore_notify"),
                new UserDatabaseHelper()
                        .when("conversation_type=1")
                        .then("ifnull(groups_local_setttings.is_top, 0)")
                        .otherwise("ifnull(people_messages_detail.is_top, 0)")
                        .end("is_top"),
                "draft_content",
                "group_message_unread_file_count",
                "files_count",
                "people_message_unread_file_count"
        };
        // Each join states its conversation_type in its ON clause. For a given row, only the
        // person-side joins (p1, f1, r1, people_messages_detail and the people file-count view) or
        // only the group-side joins (p2, f2, r2, groups, groups_people and the group file-count
        // view) can match. groups_local_setttings joins on the id alone, but the is_ignore_notify
        // and is_top CASEs read it only for type 1.
        final TableBuilder conversations_table = new TableBuilder("conversations")
                .leftJoin("draft_messages").on("group_id_conversation_uk=drafts_group_id_conversation_uk")
                .and("conversation_type=draft_conversation_type")
                .leftJoin("v_people_messages_unread_file_count").on("conversation_type=0")
                .and("group_id_conversation_uk=v_people_messages_unread_file_count.conversation_uk")
                .leftJoin("v_group_messages_unread_file_count").on("conversation_type=1")
                .and("group_id_conversation_uk=v_group_messages_unread_file_count.group_id")
                .leftJoinAs("people", "p1")
                .on("conversation_type=0")
                .and("group_id_conversation_uk=p1.uk")
                .leftJoinAs("people", "p2")
                .on("conversation_type=1")
                .and("conversations.uk=p2.uk")
                .leftJoinAs("followlist", "f1")
                .on("conversation_type=0")
                .and("group_id_conversation_uk=f1.uk")
                .leftJoinAs("followlist", "f2")
                .on("conversation_type=1")
                .and("conversations.uk=f2.uk")
                .leftJoinAs("remarks", "r1")
                .on("conversation_type=0")
                .and("group_id_conversation_uk=r1.uk")
                .leftJoinAs("remarks", "r2")
                .on("conversation_type=1")
                .and("conversations.uk=r2.uk")
                .leftJoin("groups").on("conversation_type=1")
                .and("group_id_conversation_uk=groups.group_id")
                .leftJoin("groups_people").on("conversation_type=1")
                .and("group_id_conversation_uk=groups_people.group_id")
                .and("conversations.uk=groups_people.uk")
                .leftJoin("groups_local_setttings").on("group_id_conversation_uk=groups_local_setttings.group_id")
                .leftJoin("people_messages_detail").on("conversation_type=0")
                .and("group_id_conversation_uk=people_messages_detail.uk")
                ;
        // Keeps every non-group conversation, and keeps a group conversation only when its groups
        // row exists with a non-empty name. Example: a type 1 row for a group not yet saved in
        // groups has groups.name NULL and is left out.
        final String conversations_where = "(conversation_type = 1"
                + " AND groups.name<>'' AND groups.name IS NOT NULL)"
                + " OR conversation_type <> 1";

        new ViewBuilder("v_conversations")
                .columns(conversations_projection)
                .from(conversations_table)
                .where(conversations_where)
                .create(db);

        // Collapses the upload rows of one message into a single row: flags and sizes by max(),
        // quality by the helper's last(). _id and device_id are not aggregated, so SQLite takes
        // them from some row of the group with no guaranteed choice. Example: two rows for msg 9
        // with offset_size 100 and 400 and size 1000 give offset_size 400 and size 1000.
        final String[] projection = {
                "_id",
                "group_id_conversation_uk",
                "msg_id",
                "msg_type",
                new Column("quality").last() + " AS quality",
                new Column("is_origin_photo").max() + " AS is_origin_photo",
                new Column("is_video").max() + " AS is_video",
                new Column("offset_size").max() + " AS offset_size",
                new Column("size").max() + " AS size",
                new Column("extra_info_num").max() + " AS extra_info_num",
                "device_id"
        };

        final String[] uploads_group_by = {
                "msg_id",
                "group_id_conversation_uk",
                "msg_type"
        };
        new ViewBuilder("v_message_uploads")
                .columns(projection)
                .from(new TableBuilder("uploads"))
                .groupBy(uploads_group_by)
                .create(db);


        // name and pinyin_index fall back to the uname and pinyin stored on the count row when
        // remark and nick_name are both absent.
        final String[] message_upload_projection = {
                "people_messages_category_from_users._id",
                "people_messages_category_from_users.uk",
                "avatar_url",
                "widget_url",
                "widget_id",
                "user_label",
                "conversation_uk",
                "msg_count",
                defaults.coalesce(
                        "remark",
                        "nick_name",
                        "people_messages_category_from_users.uname"
                ) + " AS name",
                defaults.coalesce(
                        "remark_pinyin_index",
                        "nick_name_pinyin_index",
                        "people_messages_category_from_users.uname_pinyin_index"
                ) + " AS pinyin_index"
        };
        // Both joins are unique on uk, so there is one row per count row.
        final TableBuilder message_upload_table = new TableBuilder("people_messages_category_from_users")
                .leftJoin("people").on("people_messages_category_from_users.uk=people.uk")
                .leftJoin("remarks").on("people_messages_category_from_users.uk=remarks.uk");
        new ViewBuilder("v_people_messsages_category_from_users")
                .columns(message_upload_projection)
                .from(message_upload_table)
                .create(db);


        // Adds name_card and name_card_pinyin_index after remark in the name and pinyin sources.
        final String[] message_upload_group_projection = {
                "group_messages_category_from_users._id",
                "group_messages_category_from_users.uk",
                "avatar_url",
                "widget_url",
                "widget_id",
                "user_label",
                "group_messages_category_from_users.group_id",
                "msg_count",
                defaults.coalesce(
                        "remark",
                        "name_card",
                        "nick_name",
                        "group_messages_category_from_users.uname"
                ) + " AS name",
                defaults.coalesce(
                        "remark_pinyin_index",
                        "name_card_pinyin_index",
                        "nick_name_pinyin_index",
                        "group_messages_category_from_users.uname_pinyin_index"
                ) + " AS pinyin_index"
        };
        // groups_people is matched on group_id and uk, so the card is the sender's card in that
        // group.
        final TableBuilder message_upload_group_table = new TableBuilder("group_messages_category_from_users")
                .leftJoin("people").on("group_messages_category_from_users.uk=people.uk")
                .leftJoin("remarks").on("group_messages_category_from_users.uk=remarks.uk")
                .leftJoin("groups_people").on("group_messages_category_from_users.group_id=groups_people.group_id")
                .and("group_messages_category_from_users.uk=groups_people.uk");
        new ViewBuilder("v_group_messages_category_from_users")
                .columns(message_upload_group_projection)
                .from(message_upload_group_table)
                .create(db);

        // The first two people category detail views get a bucket column from createDetailView
        // (category and ctime_month); the from-users view gets none.
        createDetailView(db, "people_messages_category_filetypes_detail", "v_people_messages_category_filetype_details");
        createDetailView(db, "people_messages_category_months_detail", "v_people_messages_category_month_details");
        createDetailView(db, "people_messages_category_from_users_detail", "v_people_messages_category_from_user_details");

        // createGroupDetailView gives the group filetype view its qualified category, the months
        // view ctime_month, and the from-users view no bucket column.
        createGroupDetailView(db, "group_messages_category_filetypes_detail", "v_group_messages_category_filetype_details");
        createGroupDetailView(db, "group_messages_category_months_detail", "v_group_messages_category_month_details");
        createGroupDetailView(db, "group_messages_category_from_users_detail", "v_group_messages_category_from_user_details");

        createGroupTagView(db);
        // Like the recommend views, but it also exposes widget fields and the new-friend columns;
        // is_follow again shows whether a followlist row exists.
        final String[] new_projection = {
                "new_follow_recommend._id",
                "new_follow_recommend.uk",
                "uname",
                "nick_name",
                "avatar_url",
                "widget_url",
                "widget_id",
                "user_label",
                "intro",
                "third",
                "uname_pinyin_index",
                "new_follow_recommend.source",
                "new_follow_recommend.remark",
                "new_follow_recommend.ctime",
                "new_follow_recommend.mtime",
                "new_follow_recommend.msg_id",
                "new_follow_recommend.newfriend_content",
                "new_follow_recommend.newfriend_type",
                "new_follow_recommend.newfriend_status",
                new UserDatabaseHelper()
                        .when("followlist.uk IS NULL").then(String.valueOf(0)).otherwise(String.valueOf(1))
                        .end("is_follow"),
                "status",
        };

        // Both joins are unique on uk, so there is one row per new_follow_recommend row.
        final TableBuilder newfollow_table = new TableBuilder("new_follow_recommend")
                .leftJoin("people").on("new_follow_recommend.uk=people.uk")
                .leftJoin("followlist").on("new_follow_recommend.uk=followlist.uk");
        new ViewBuilder("v_new_follow_recommend_people_list")
                .columns(new_projection)
                .from(newfollow_table)
                .create(db);

        // show_name and face_url come from the member row, while avatar_url and the widget fields
        // come from people and are NULL when that uk has no people row.
        final String[] share_members_projection = {
                "share_directory_members._id",
                "share_directory_members.uk",
                "share_fid",
                "share_uk",
                "show_name",
                "face_url",
                "avatar_url",
                "widget_url",
                "widget_id",
                "user_label",
                "ctime",
                "role",
                "relation"
        };

        final TableBuilder share_directory_members_table = new TableBuilder("share_directory_members")
                .leftJoin("people").on("share_directory_members.uk=people.uk");

        new ViewBuilder("v_share_directory_members")
                .columns(share_members_projection)
                .from(share_directory_members_table)
                .create(db);

        // Built last; it depends only on share_link_file and share_link_list.
        createShareLinkView(db, "v_share_path_share_list");
    }

    /**
     * Builds v_group_messages_category_from_tag, which lists each group tag row alongside message
     * entries that have a preview file. Name fields come from the file's uploader and are resolved
     * the same way as in the other group views.
     */
    private void createGroupTagView(SQLiteDatabase db){
        // uk, status and the name fields describe the tagged file's uploader. For a tag row there
        // is no file, so they are NULL.
        final String[] group_messages_category_tag_projection = {
                "group_messages_category_tag._id",
                "group_messages_category_tag.tag_msg_id",
                "group_messages_category_tag.is_tag",
                "group_messages_category_tag.tag_name",
                "group_messages_category_tag.parent_tag",
                "group_messages_category_tag.tag_msg_ctime",
                "group_messages_category_tag.tag_msg_mtime",
                "group_messages_category_tag.tag_msg_count",
                "group_messages_category_tag.tag_msg_fsid",
                "groups_messages_files.uk",
                "people.avatar_url",
                "people.widget_url",
                "people.widget_id",
                "people.user_label",
                "groups_messages_files.status",
                "group_messages_category_tag.group_id",
                defaults.coalesce(
                        "remark",
                        "name_card",
                        "nick_name",
                        "people.uname",
                        "groups_messages_files.uname"
                ) + " AS name",
                "fsid",
                "path",
                "server_filename",
                "size",
                "is_dir",
                "thumbnail_url",
                "thumbnail_small_url",
                "server_ctime",
                "server_mtime",
                "dlink",
                "category",
                "image_prev_url2",
                "image_prev_url3",
                "image_prev_url4"
        };
        // Files join only when is_tag is 0 and tag_msg_fsid equals the file's fsid, so a message
        // entry picks its one preview file while a tag row never matches a file.
        final TableBuilder group_messages_category_tag_table = new TableBuilder("group_messages_category_tag")
                .leftJoin("groups_messages_files")
                .on("group_messages_category_tag.tag_msg_id=groups_messages_files.msg_id")
                .and("group_messages_category_tag.group_id=groups_messages_files.group_id")
                .and("tag_msg_fsid=fsid")
                .and("group_messages_category_tag.is_tag=0")
                .leftJoin("people").on("groups_messages_files.uk=people.uk")
                .leftJoin("remarks").on("groups_messages_files.uk=remarks.uk")
                .leftJoin("groups_people").on("group_messages_category_tag.group_id=groups_people.group_id")
                .and("groups_messages_files.uk=groups_people.uk")
                ;
        // Keeps message entries whose file has status 0 or 1, plus tag rows, which have no file
        // and so a NULL status. Example: a tag row, a message whose file has status 1, and a
        // message whose file has status 2 yield the first two only; a message entry with no file
        // at all is dropped as well.
        new ViewBuilder("v_group_messages_category_from_tag")
                .columns(group_messages_category_tag_projection)
                .from(group_messages_category_tag_table)
                .where(
                        "groups_messages_files.status=0 "
                        + "OR groups_messages_files.status=1 "
                        + "OR (is_tag=1"
                        + " AND groups_messages_files.status IS NULL"
                        + ")"
                )
                .create(db);
    }

    /**
     * Builds one people detail view over tableName, with the projection chosen by viewName.
     * Example: ("people_messages_category_months_detail",
     * "v_people_messages_category_month_details") adds ctime_month as the second column; the
     * filetype view adds tableName.category; any other name, such as v_people_files, adds nothing.
     */
    private void createDetailView(SQLiteDatabase db, String tableName, String viewName) {

        String category = null;
        if ("v_people_messages_category_month_details".equals(viewName)) {
            category = "ctime_month";
        } else if ("v_people_messages_category_filetype_details".equals(viewName)) {
            // Qualified because people_messages_files, joined below, has its own category column.
            // ctime_month exists only in the detail table and needs no prefix.
            category = tableName + ".category";
        }

        final String[] detail_projection;
        // The two projections differ only in the bucket column in second position.
        if (category == null) {
            // Unqualified ctime, status and files_msg_type come from people_messages_files, since
            // the detail tables have none of them; files_count and the image_prev_url columns come
            // from the detail table.
            detail_projection = new String[]{
                    tableName + "._id",
                    "people.avatar_url",
                    "people.widget_url",
                    "people.widget_id",
                    "people.user_label",
                    tableName + ".conversation_uk",
                    tableName + ".msg_id",
                    "ctime",
                    "people_messages_files.uk",
                    "status",
                    defaults.coalesce("remark", "nick_name", "people.uname", "people_messages_files.uname") + " AS name",
                    "files_count",
                    "fsid",
                    "path",
                    "server_filename",
                    "size",
                    "server_mtime",
                    "is_dir",
                    "thumbnail_url",
                    "thumbnail_small_url",
                    "dlink",
                    "server_ctime",
                    "files_msg_type",
                    "md5",
                    "image_prev_url2",
                    "image_prev_url3",
                    "image_prev_url4"
            };
        } else {
            detail_projection = new String[]{
                    tableName + "._id",
                    category,
                    "people.avatar_url",
                    "people.widget_url",
                    "people.widget_id",
                    "people.user_label",
                    tableName + ".conversation_uk",
                    tableName + ".msg_id",
                    "ctime",
                    "people_messages_files.uk",
                    "status",
                    defaults.coalesce("remark", "nick_name", "people.uname", "people_messages_files.uname") + " AS name",
                    "files_count",
                    "fsid",
                    "path",
                    "server_filename",
                    "size",
                    "server_mtime",
                    "is_dir",
                    "thumbnail_url",
                    "thumbnail_small_url",
                    "dlink",
                    "server_ctime",
                    "files_msg_type",
                    "md5",
                    "image_prev_url2",
                    "image_prev_url3",
                    "image_prev_url4"
            };
        }
        // Each detail row is matched to the file named by its min_server_ctime_fsid within the
        // same conversation and msg_id. Name and avatar follow that file's uk, so they are NULL
        // when the file row is missing.
        final TableBuilder detail_table = new TableBuilder(tableName)
                .leftJoin("people_messages_files")
                .on(tableName + ".msg_id=people_messages_files.msg_id")
                .and("min_server_ctime_fsid=fsid")
                .and(tableName + ".conversation_uk=people_messages_files.conversation_uk")
                .leftJoin("people").on("people_messages_files.uk=people.uk")
                .leftJoin("remarks").on("people_messages_files.uk=remarks.uk")
                ;
        new ViewBuilder(viewName)
                .columns(detail_projection)
                .from(detail_table)
                .create(db);
    }

    /**
     * Group counterpart of createDetailView with a different rule: months get ctime_month, the
     * from-users view gets no bucket column, and any other viewName gets tableName.category. A
     * table passed with another view name therefore needs a category column.
     */
    private void createGroupDetailView(SQLiteDatabase db, String tableName, String viewName) {
        String category = null;
        if ("v_group_messages_category_month_details".equals(viewName)) {
            category = "ctime_month";
        } else if ("v_group_messages_category_from_user_details".equals(viewName)) {
            // Logs at debug level under TAG and leaves category null, which selects the projection
            // without a bucket column.
            KernelLog.d(TAG, "GROUP_MESSAGES_CATEGORY_FROM_USERS_DETAIL 不处理，跳过");
        }else {
            category = tableName + ".category";
        }
        final String[] detail_projection;
        if (category == null) {
            // ctime, uk and status are qualified to groups_messages_files because groups_people,
            // also joined here, has its own ctime and status.
            detail_projection = new String[]{
                    tableName + "._id",
                    "people.avatar_url",
                    "people.widget_url",
                    "people.widget_id",
                    "people.user_label",
                    tableName + ".group_id",
                    tableName + ".msg_id",
                    "groups_messages_files.ctime",
                    "groups_messages_files.uk",
                    "groups_messages_files.status",
                    defaults.coalesce("remark", "name_card", "nick_name", "people.uname", "groups_messages_files.uname") + " AS name",
                    "files_count",
                    "fsid",
                    "path",
                    "server_filename",
                    "size",
                    "server_mtime",
                    "is_dir",
                    "thumbnail_url",
                    "thumbnail_small_url",
                    "dlink",
                    "server_ctime",
                    "image_prev_url2",
                    "image_prev_url3",
                    "image_prev_url4"
            };
        } else {
            detail_projection = new String[]{
                    tableName + "._id",
                    category,
                    "people.avatar_url",
                    "people.widget_url",
                    "people.widget_id",
                    "people.user_label",
                    tableName + ".group_id",
                    tableName + ".msg_id",
                    "groups_messages_files.ctime",
                    "groups_messages_files.uk",
                    "groups_messages_files.status",
                    defaults.coalesce("remark", "name_card", "nick_name", "people.uname", "groups_messages_files.uname") + " AS name",
                    "files_count",
                    "fsid",
                    "path",
                    "server_filename",
                    "size",
                    "server_mtime",
                    "is_dir",
                    "thumbnail_url",
                    "thumbnail_small_url",
                    "dlink",
                    "server_ctime",
                    "image_prev_url2",
                    "image_prev_url3",
                    "image_prev_url4"
            };
        }
        // groups_people is matched on the detail row's group_id and the file's uk, giving the
        // uploader's card in that group. Without a file row the uk is NULL and no member matches.
        final TableBuilder detail_table = new TableBuilder(tableName)
                .leftJoin("groups_messages_files")
                .on(tableName + ".msg_id=groups_messages_files.msg_id")
                .and("min_server_ctime_fsid=fsid")
                .and(tableName + ".group_id=groups_messages_files.group_id")
                .leftJoin("people").on("groups_messages_files.uk=people.uk")
                .leftJoin("remarks").on("groups_messages_files.uk=remarks.uk")
                .leftJoin("groups_people").on(tableName + ".group_id=groups_people.group_id")
                .and("groups_messages_files.uk=groups_people.uk")
                ;
        new ViewBuilder(viewName)
                .columns(detail_projection)
                .from(detail_table)
                .create(db);
    }

    /**
     * One row per share_link_file row, carrying its share's list fields; a file whose share_id has
     * no list row keeps those fields NULL. expired_time and status are qualified because both
     * tables carry them.
     */
    private void createShareLinkView(SQLiteDatabase db, String viewName){
        final String[] detail_projection = {
                "share_link_list.share_id",
                "ctime",
                "diff_record_type",
                "dtime",
                "share_link_list.expired_time",
                "expired_type",
                "fs_ids_and_paths",
                "mtime",
                "share_link_list.status",
                "status_tips",
                "typical_category",
                "typical_path",
                "public",
                "short_link",
                "is_new",
                "share_server_path"
        };
        final TableBuilder detail_table = new TableBuilder("share_link_file")
                .leftJoin("share_link_list")
                .on("share_link_list.share_id = share_link_file.share_id");
        new ViewBuilder(viewName)
                .columns(detail_projection)
                .from(detail_table)
                .create(db);

    }

    /**
     * The triggers are plain SQL, so they act on every write to these tables from any code. Some
     * of them chain: a delete fired by one trigger can fire the delete triggers of the table it
     * deletes from.
     */
    private void createTriggers(SQLiteDatabase db) {
        // Copies each updated send_state of a person message onto its type 0 conversation. It
        // fires once per row, so updating several messages leaves the conversation with the state
        // of the row updated last.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS people_messages_state_update AFTER UPDATE OF send_state ON people_messages FOR EACH ROW BEGIN UPDATE conversations SET send_state=NEW.send_state WHERE group_id_conversation_uk=OLD.conversation_uk AND conversation_type=0;END");
        // Same copy for group messages onto the type 1 conversation whose id is the group_id.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS group_messages_state_update AFTER UPDATE OF send_state ON groups_messages FOR EACH ROW BEGIN UPDATE conversations SET send_state=NEW.send_state WHERE group_id_conversation_uk=OLD.group_id AND conversation_type=1;END");
        // When a message's msg_id changes, moves its file rows, matched by old msg_id within the
        // same conversation, to the new msg_id and the message's ctime. Files are keyed and joined
        // on msg_id, so without this they would lose their message.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS people_messages_msg_id_update AFTER UPDATE OF msg_id ON people_messages FOR EACH ROW BEGIN UPDATE people_messages_files SET msg_id=NEW.msg_id,ctime=NEW.ctime WHERE msg_id=OLD.msg_id AND conversation_uk=OLD.conversation_uk;END");
        // Group version; groups_messages_files.msg_id is TEXT, and the comparison with the old
        // BIGINT id relies on numeric affinity.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS group_messages_msg_id_update AFTER UPDATE OF msg_id ON groups_messages FOR EACH ROW BEGIN UPDATE groups_messages_files SET msg_id=NEW.msg_id,ctime=NEW.ctime WHERE msg_id=OLD.msg_id AND group_id=OLD.group_id;END");
        // Deleting a conversation with msg_type 0 or 2 deletes every person message with that
        // conversation id. Those deletes then fire the people_messages file and upload triggers
        // below.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS conversations_delete_people_messages AFTER DELETE ON conversations FOR EACH ROW WHEN OLD.msg_type=0 OR OLD.msg_type=2 BEGIN DELETE FROM people_messages WHERE OLD.group_id_conversation_uk=conversation_uk;END");
        // msg_type 1 or 3 deletes every group message of that group, which in turn fires the
        // groups_messages triggers.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS conversations_delete_groups_messages AFTER DELETE ON conversations FOR EACH ROW WHEN OLD.msg_type=1 OR OLD.msg_type=3 BEGIN DELETE FROM groups_messages WHERE OLD.group_id_conversation_uk=group_id;END");
        // msg_type 5 empties recommend_people_list entirely; the statement has no WHERE clause.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS conversations_delete_recommend_people AFTER DELETE ON conversations FOR EACH ROW WHEN OLD.msg_type=5 BEGIN DELETE FROM recommend_people_list;END");
        // Removes the file rows of a deleted person message only when its send_state is not 0; a
        // message deleted with send_state 0 leaves its files in place.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS people_messages_delete_files AFTER DELETE ON people_messages FOR EACH ROW WHEN OLD.send_state<>0 BEGIN DELETE FROM people_messages_files WHERE msg_id=OLD.msg_id AND conversation_uk=OLD.conversation_uk;END");
        // Same rule for group messages and groups_messages_files.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS groups_messages_delete_files AFTER DELETE ON groups_messages FOR EACH ROW WHEN OLD.send_state<>0 BEGIN DELETE FROM groups_messages_files WHERE msg_id=OLD.msg_id AND group_id=OLD.group_id;END");
        // A deleted person message of msg_type 6 removes its upload rows, matched by msg_id,
        // conversation and uploads.msg_type 0.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS people_messages_delete_uploads AFTER DELETE ON people_messages FOR EACH ROW WHEN OLD.msg_type=6 BEGIN DELETE FROM uploads WHERE msg_id=OLD.msg_id AND group_id_conversation_uk=OLD.conversation_uk AND msg_type=0;END");
        // A deleted group message of msg_type 7 removes its upload rows, matched by msg_id, group
        // and uploads.msg_type 1.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS groups_messages_delete_uploads AFTER DELETE ON groups_messages FOR EACH ROW WHEN OLD.msg_type=7 BEGIN DELETE FROM uploads WHERE msg_id=OLD.msg_id AND group_id_conversation_uk=OLD.group_id AND msg_type=1;END");
        // When a file row's fsid changes from a negative value, repoints the message's
        // min_server_ctime_fsid if it held the old fsid, so the views' min_server_ctime_fsid=fsid
        // join still finds the file. Example: fsid -3 changed to 880 on a message holding -3
        // leaves the message holding 880; a change from a non-negative fsid fires nothing.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS people_messages_files_fsid_update AFTER UPDATE OF fsid ON people_messages_files FOR EACH ROW WHEN OLD.fsid<0 BEGIN UPDATE people_messages SET min_server_ctime_fsid=NEW.fsid WHERE msg_id=OLD.msg_id AND conversation_uk=OLD.conversation_uk AND min_server_ctime_fsid=OLD.fsid;END");
        // Same repointing for group messages and their file rows.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS groups_messages_files_fsid_update AFTER UPDATE OF fsid ON groups_messages_files FOR EACH ROW WHEN OLD.fsid<0 BEGIN UPDATE groups_messages SET min_server_ctime_fsid=NEW.fsid WHERE msg_id=OLD.msg_id AND group_id=OLD.group_id AND min_server_ctime_fsid=OLD.fsid;END");
    }

    /**
     * Secondary indexes on the columns the views and triggers join or filter on, plus ctime on
     * messages and groups.
     */
    private void createIndexes(SQLiteDatabase db) {
        db.execSQL("CREATE INDEX IF NOT EXISTS cloudp2p_groups_messages_group_id ON groups_messages(group_id)");
        db.execSQL("CREATE INDEX IF NOT EXISTS cloudp2p_people_messages_conversation_uk ON people_messages(conversation_uk)");
        // The msg_id triggers and the detail-view joins look up people_messages_files by msg_id.
        db.execSQL("CREATE INDEX IF NOT EXISTS cloudp2p_people_messages_files_msg_id ON people_messages_files(msg_id)");
        db.execSQL("CREATE INDEX IF NOT EXISTS cloudp2p_groups_messages_uk ON groups_messages(uk)");
        db.execSQL("CREATE INDEX IF NOT EXISTS cloudp2p_groups_messages_ctime ON groups_messages(ctime)");
        db.execSQL("CREATE INDEX IF NOT EXISTS cloudp2p_groups_messages_files_msg_id ON groups_messages_files(msg_id)");
        // v_conversations joins almost every table on group_id_conversation_uk, and the p2, f2 and
        // r2 joins use conversations.uk.
        db.execSQL("CREATE INDEX IF NOT EXISTS cloudp2p_conversations_group_id_conversation_uk ON conversations(group_id_conversation_uk)");
        db.execSQL("CREATE INDEX IF NOT EXISTS cloudp2p_conversations_uk ON conversations(uk)");
        db.execSQL("CREATE INDEX IF NOT EXISTS cloudp2p_people_messages_ctime ON people_messages(ctime)");
        db.execSQL("CREATE INDEX IF NOT EXISTS cloudp2p_groups_ctime ON groups(ctime)");
    }

}
