/*
 * Serves chat, contact, group and share data from a per-account SQLite database through content
 * URIs, mapping each path pattern to an int code with sUriMatcher and each code to a table, a v_
 * view or a parenthesized subquery. Reads go through buildQuerySelection, while update and delete
 * go through buildEditSelection, which names base tables and sometimes picks one from the keys in
 * the caller's ContentValues; onInsert handles each code itself. Every data call first gets the
 * helper from getOpenHelper, which builds it lazily under GET_HELPER_LOCK, and compares the URI's
 * bduss with the current account, returning null, -1 or a -1 id on a mismatch. Changes are
 * announced through onInsertNotify, onUpdateNotify and onDeleteNotify unless the inherited
 * mThreadInTransaction flag is set or the URI is not marked for notification. An update on the
 * databases URI closes the helper, and onBeforeApply and onAfterApply screen batch operations
 * against the current account.
 */
package com.baidu.netdisk.cloudp2p.provider;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.db.BaseContentProvider;
import com.baidu.netdisk.db.Column;
import com.baidu.netdisk.db.DatabaseOpenHelper;
import com.baidu.netdisk.db.SelectionBuilder2;
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils;
import com.baidu.netdisk.kernel.KernelLog;

import java.util.List;

/**
 * 该ContentProvider主要采用相同的表结构实现不同的Uri操作实现
 */
public class CloudP2PProvider extends BaseContentProvider {

    private static final String TAG = "CloudP2PProvider";

    /**
     * Guards both creation and teardown of mOpenHelper, so getOpenHelper and close() cannot build
     * and close a helper at the same time.
     */
    private static final Object GET_HELPER_LOCK = new Object();

    private static final int MATCH_CODE = 0;

    /**
     * Match codes returned by sUriMatcher. The dispatchers compare them only for equality, so each
     * value must be distinct and must differ from UriMatcher.NO_MATCH, which is -1; their numeric
     * order has no meaning.
     */
    private static final int PEOPLE = 1;
    private static final int PEOPLE_EXTEND_INFO = 2;
    private static final int ALL_PEOPLE_MESSAGES = 3;
    private static final int PEOPLE_MESSAGES_LAST_TIME = 4;
    private static final int PEOPLE_DETAIL = 5;
    private static final int PEOPLE_MESSAGES = 6;
    private static final int PEOPLE_MESSAGE = 7; // 更新单条msg对应的读状态
    private static final int PEOPLE_MESSAGES_CONVERSATION = 8;
    private static final int PEOPLE_MESSAGE_FILE = 9;
    private static final int PEOPLE_MESSAGES_CATEGORY_MONTHS = 10;
    private static final int PEOPLE_MESSAGES_CATEGORY_FROM_USERS = 11;
    private static final int PEOPLE_MESSAGES_CATEGORY_FILE_TYPES = 12;
    private static final int PEOPLE_MESSAGES_CATEGORY_MONTHS_DETAIL = 13;
    private static final int PEOPLE_MESSAGES_CATEGORY_FROM_USERS_DETAIL = 14;
    private static final int PEOPLE_MESSAGES_CATEGORY_ALL_DETAIL = 15;
    private static final int PEOPLE_MESSAGES_CATEGORY_FILE_TYPES_DETAIL = 16;
    private static final int PEOPLE_MESSAGES_DETAIL = 17;
    private static final int PEOPLE_FILES = 18; // 聊天文件视图，提供uri查询、update、insert操作
    private static final int PEOPLE_BLACKLIST = 19;
    private static final int PEOPLE_FOLLOW = 20;
    private static final int PEOPLE_ALL_FOLLOW = 21;
    private static final int PEOPLE_RECOMMEND = 22;
    private static final int PEOPLE_WEIXIN_RECOMMEND = 23;
    private static final int NEW_FOLLOW_RECOMMEND = 24;

    /**
     * Group codes mirror the people codes, but their rows are keyed by group_id where the people
     * rows use conversation_uk.
     */
    private static final int GROUPS = 25;
    private static final int GROUPS_LAST_MESSAGES = 26;
    private static final int GROUPS_MESSAGES_LAST_TIME = 27;
    private static final int ALL_GROUPS_LAST_MESSAGES = 28;
    private static final int GROUP = 29;
    private static final int GROUP_MESSAGES = 30;
    private static final int GROUP_MESSAGE = 31;
    private static final int GROUP_MESSAGES_CONVERSATION = 32;
    private static final int GROUP_PEOPLE = 33;
    private static final int GROUP_MESSAGE_FILE = 34;
    private static final int GROUP_MESSAGES_CATEGORY_TAG = 35;
    private static final int GROUP_MESSAGES_CATEGORY_MONTHS = 36;
    private static final int GROUP_MESSAGES_CATEGORY_FROM_USERS = 37;
    private static final int GROUP_MESSAGES_CATEGORY_FILE_TYPES = 38;
    private static final int GROUP_MESSAGES_CATEGORY_MONTHS_DETAIL = 39;
    private static final int GROUP_MESSAGES_CATEGORY_FROM_USERS_DETAIL = 40;
    private static final int GROUP_MESSAGES_CATEGORY_FILE_TYPES_DETAIL = 41;
    /**
     * Placed among the group codes, but it is matched on people/{uk}/cursors and filters on
     * conversation_uk.
     */
    private static final int PEOPLE_CURSOR = 42;

    private static final int GROUP_FILES = 43;
    private static final int GROUP_PEOPLE_FILES = 44;

    /**
     * Whole-table codes: neither has an id in its path, so reads and writes are limited only by
     * the caller's selection.
     */
    private static final int CONVERSATIONS = 45;
    private static final int CONTACTS = 46;

    private static final int NOTIFICATION_COUNTS = 47;

    /**
     * DATABASES carries no rows: onUpdate closes the helper for it, onBeforeApply ends any open
     * transaction for it, and onAfterApply returns false for it.
     */
    private static final int DOWNLOADS = 48;
    private static final int DATABASES = 49;

    /**
     * Upload codes: on reads, PEOPLE_UPLOADS filters the uploads table on msg_type 0 and
     * GROUP_UPLOADS on msg_type 1; MESSAGES_UPLOAD addresses one uploads row by _id and is only
     * handled for update and delete.
     */
    private static final int PEOPLE_UPLOADS = 50;
    private static final int GROUP_UPLOADS = 51;
    private static final int MESSAGES_UPLOADS = 52;
    private static final int MESSAGES_UPLOAD = 53;

    /**
     * Both codes take a numeric conversation id as the last path segment, which is written
     * straight into the where text as a parsed long.
     */
    private static final int CONVERSATION_DRAFTS = 54;
    private static final int CONVERSATION_LOAD_DETAIL_TIME = 55;

    /**
     * SHARE_DIRECTORY_MEMBERS:全量更新，
     * SHARE_DIRECTORY_MEMBERS_DIFFERENCES:差分更新
     */
    private static final int SHARE_DIRECTORY_MEMBERS = 56;
    /**
     * Path is share_directory/{share_fid}/{share_uk}/members_differences; the fid and uk are read
     * from segments 1 and 2.
     */
    private static final int SHARE_DIRECTORY_MEMBERS_DIFFERENCES = 57;
    /**
     * Share link codes: the list and path codes map to share_link_list and share_link_file, while
     * SHARE_FILE_SELECTION reads a join of link files with their notices and writes to the notice
     * table.
     */
    private static final int SHARE_LINK_LIST = 58;
    private static final int SHARE_LINK_LIST_PATH = 59;
    private static final int SHARE_FILE_SELECTION = 60;
    private static final int SHARE_FILE_SHARE_LIST = 61;
    private static final int SHARE_DIRECTORY_NOTICE = 62;
    /**
     * SHARE_SEARCH skips the builder: onQuery runs the caller's selection as the whole SQL
     * statement, with selectionArgs as its bindings.
     */
    private static final int SHARE_SEARCH = 63;

    /**
     * Built once when the class loads and shared by every operation and notify hook, so new paths
     * must be registered in buildUriMatcher.
     */
    private static final UriMatcher sUriMatcher = buildUriMatcher();

    /**
     * Null until getOpenHelper first succeeds, and null again after close(). Marked volatile so
     * the unlocked null check in getOpenHelper sees a helper published by another thread.
     */
    private volatile DatabaseOpenHelper mOpenHelper;

    /** 构造UriMatcher  */
    private static UriMatcher buildUriMatcher() {
        // With NO_MATCH as the root code, an unregistered path matches as -1, which reaches the
        // final else of each dispatcher and throws IllegalArgumentException.
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        final String authority = CloudP2PContract.CONTENT_AUTHORITY;

        // UriMatcher walks its children in the order they were added and takes the first that fits
        // a segment, so the literal paths such as messages, blacklist and follow never compete
        // with # (digits only) for the same text.
        matcher.addURI(authority, "people", PEOPLE); // people/ all people
        matcher.addURI(authority, "people/extendinfos", PEOPLE_EXTEND_INFO);
        matcher.addURI(authority, "people/messages", ALL_PEOPLE_MESSAGES);
        matcher.addURI(authority, "people/messages/last_time", PEOPLE_MESSAGES_LAST_TIME);

        // The # wildcard accepts digits only, so people/{uk} and every deeper people/{uk}/...
        // pattern needs a numeric uk in segment 1.
        matcher.addURI(authority, "people/#", PEOPLE_DETAIL); // people/{uk} uk对应的好友详细信息
        matcher.addURI(authority, "people/#/messages/detail", PEOPLE_MESSAGES_DETAIL); // people/{uk}/messages/detail
        matcher.addURI(authority, "people/#/messages", PEOPLE_MESSAGES); // people/{uk}/messages 与和该uk对应好友的所有聊天记录，包含详细聊天信息
        matcher.addURI(authority, "people/#/messages/category/months", PEOPLE_MESSAGES_CATEGORY_MONTHS); // people/{uk}/messages/category/months
        matcher.addURI(authority, "people/#/messages/category/from_users", PEOPLE_MESSAGES_CATEGORY_FROM_USERS); // people/{uk}/messages/category/from_users
        matcher.addURI(authority, "people/#/messages/category/filetypes", PEOPLE_MESSAGES_CATEGORY_FILE_TYPES); // people/{uk}/messages/category/filetypes
        // The trailing # is the month value; query, edit and insert read it with
        // ContentUris.parseId, e.g. .../months/detail/7 gives ctime_month 7.
        matcher.addURI(authority, "people/#/messages/category/months/detail/#", PEOPLE_MESSAGES_CATEGORY_MONTHS_DETAIL); // people/{uk}/messages/category/months/detail/{ctime_month}
        matcher.addURI(authority, "people/#/messages/category/from_users/detail/#", PEOPLE_MESSAGES_CATEGORY_FROM_USERS_DETAIL); // people/{uk}/messages/category/from_users/detail/{from_uk}
        matcher.addURI(authority, "people/#/messages/category/filetypes/detail/#", PEOPLE_MESSAGES_CATEGORY_FILE_TYPES_DETAIL); // people/{uk}/messages/category/filetypes/detail/{category}
        // Registered for writes only: buildQuerySelection has no branch for it, so a query on this
        // path throws IllegalArgumentException.
        matcher.addURI(authority, "people/#/messages/category/all/detail", PEOPLE_MESSAGES_CATEGORY_ALL_DETAIL); // people/{uk}/messages/category/all/detail
        matcher.addURI(authority, "people/#/cursors", PEOPLE_CURSOR); // people/{uk}/cursors
        // Because the literal children detail and category were added before this * child, a
        // message id spelled detail or category resolves to those paths and never to
        // PEOPLE_MESSAGE. The * accepts any text, but the query and edit branches read it with
        // ContentUris.parseId, so it must parse as a long.
        matcher.addURI(authority, "people/#/messages/*", PEOPLE_MESSAGE); // people/{uk}/messages/{msg_id} msg_id对应的好友某条详细聊天信息
        matcher.addURI(authority, "people/messages/conversation", PEOPLE_MESSAGES_CONVERSATION); // people/messages/conversation
        // Shape people/{uk}/messages/{msg_id}/{fsid}; the dispatchers read segments 1, 3 and 4 by
        // position as conversation_uk, msg_id and parent_dir_id.
        matcher.addURI(authority, "people/#/messages/*/#", PEOPLE_MESSAGE_FILE); // people/{uk}/messages/{msg_id}/{fsid}
        matcher.addURI(authority, "people/#/files", PEOPLE_FILES); // people/{uk}/files 该uk下所有的聊天文件
        // The last segment is the message id: queries read it with ContentUris.parseId, so it must
        // be numeric even though * accepts any text.
        matcher.addURI(authority, "people/#/uploads/*", PEOPLE_UPLOADS); // 单聊发自于客户端的消息
        matcher.addURI(authority, "people/blacklist", PEOPLE_BLACKLIST);
        matcher.addURI(authority, "people/follow", PEOPLE_FOLLOW);
        matcher.addURI(authority, "people/allfollow", PEOPLE_ALL_FOLLOW);
        matcher.addURI(authority, "people/recommend", PEOPLE_RECOMMEND);
        matcher.addURI(authority, "people/weixinrecommend", PEOPLE_WEIXIN_RECOMMEND);
        matcher.addURI(authority, "people/newfollow", NEW_FOLLOW_RECOMMEND);
        matcher.addURI(authority, "people/contacts", CONTACTS);

        // Group paths follow the same shapes as the people paths, with the group id in segment 1.
        matcher.addURI(authority, "groups", GROUPS);
        matcher.addURI(authority, "groups/messages", GROUPS_LAST_MESSAGES);
        matcher.addURI(authority, "groups/messages/last_time", GROUPS_MESSAGES_LAST_TIME);
        // Distinct from groups/messages: this one starts from the groups table so groups with no
        // messages still appear, while groups/messages starts from the messages.
        matcher.addURI(authority, "groups/lastmessages", ALL_GROUPS_LAST_MESSAGES);
        matcher.addURI(authority, "groups/#", GROUP);
        matcher.addURI(authority, "groups/#/messages", GROUP_MESSAGES);
        matcher.addURI(authority, "groups/#/people", GROUP_PEOPLE);
        matcher.addURI(authority, "groups/#/messages/category/months", GROUP_MESSAGES_CATEGORY_MONTHS);
        matcher.addURI(authority, "groups/#/messages/category/from_users", GROUP_MESSAGES_CATEGORY_FROM_USERS);
        matcher.addURI(authority, "groups/#/messages/category/filetypes", GROUP_MESSAGES_CATEGORY_FILE_TYPES);
        matcher.addURI(authority, "groups/#/messages/category/tag", GROUP_MESSAGES_CATEGORY_TAG);
        matcher.addURI(authority, "groups/#/messages/category/months/detail/#", GROUP_MESSAGES_CATEGORY_MONTHS_DETAIL);
        matcher.addURI(authority, "groups/#/messages/category/from_users/detail/#",
                GROUP_MESSAGES_CATEGORY_FROM_USERS_DETAIL);
        matcher.addURI(authority, "groups/#/messages/category/filetypes/detail/#",
                GROUP_MESSAGES_CATEGORY_FILE_TYPES_DETAIL);
        // As with the people paths, the literal detail and category children are added before this
        // * child and win for those texts.
        matcher.addURI(authority, "groups/#/messages/*", GROUP_MESSAGE);
        matcher.addURI(authority, "groups/messages/conversation", GROUP_MESSAGES_CONVERSATION);
        matcher.addURI(authority, "groups/#/messages/*/#", GROUP_MESSAGE_FILE);
        matcher.addURI(authority, "groups/#/files", GROUP_FILES);
        // Shape groups/{group_id}/people/{uk}/files; segment 1 is the group id and segment 3 the
        // sender uk.
        matcher.addURI(authority, "groups/#/people/#/files", GROUP_PEOPLE_FILES);
        matcher.addURI(authority, "groups/#/uploads/*", GROUP_UPLOADS); // 群组聊天发自于客户端的消息

        matcher.addURI(authority, "conversations", CONVERSATIONS);
        matcher.addURI(authority, "conversations/drafts/#", CONVERSATION_DRAFTS); // 聊天草稿
        matcher.addURI(authority, "conversations/loaddetailtime/#", CONVERSATION_LOAD_DETAIL_TIME); // 聊天时间

        matcher.addURI(authority, "notification_counts", NOTIFICATION_COUNTS);

        matcher.addURI(authority, "downloads", DOWNLOADS);
        matcher.addURI(authority, "databases", DATABASES);

        // localshare/{_id} and localshare differ in depth, so the order of these two lines does
        // not matter.
        matcher.addURI(authority, "localshare/#", MESSAGES_UPLOAD); // 本地分享消息
        matcher.addURI(authority, "localshare", MESSAGES_UPLOADS); // 本地分享消息

        // Shape share_directory/{share_fid}/{share_uk}/members, read by position from segments 1
        // and 2.
        matcher.addURI(authority, "share_directory/#/#/members", SHARE_DIRECTORY_MEMBERS);
        matcher.addURI(authority, "share_directory/#/#/members_differences", SHARE_DIRECTORY_MEMBERS_DIFFERENCES);
        matcher.addURI(authority, "share_link_list", SHARE_LINK_LIST);
        matcher.addURI(authority, "share_link_path", SHARE_LINK_LIST_PATH);

        // Reads on this path return the notice join built in buildQuerySelection, while writes go
        // to share_link_file_notice.
        matcher.addURI(authority, "share_file_notice", SHARE_FILE_SELECTION);

        // 联合查询，share_link_list_path 值是所有“分享文件列表”的 path，
        // 形如：'path1/a, path1/b', 'path1/path2/c'
        matcher.addURI(authority, "share_link_list/file_path", SHARE_FILE_SHARE_LIST);
        // The second segment must be spelled exactly as registered here, or the match fails with
        // NO_MATCH.
        matcher.addURI(authority, "share_file_notice/share_direcotory_notice", SHARE_DIRECTORY_NOTICE);
        matcher.addURI(authority, "search", SHARE_SEARCH);

        return matcher;
    }

    /**
     * Returns a builder naming the read source for a match code, with the ids taken from the path
     * added as bound where clauses. selection and sortOrder are only consumed by the two
     * sort_messages branches, which write them into a subquery; every other branch leaves them for
     * onQuery to add. Codes that have no branch here, which are PEOPLE_EXTEND_INFO,
     * PEOPLE_MESSAGES_CONVERSATION, PEOPLE_MESSAGES_CATEGORY_ALL_DETAIL,
     * GROUP_MESSAGES_CONVERSATION, MESSAGES_UPLOAD, DATABASES, SHARE_SEARCH and NO_MATCH, throw
     * IllegalArgumentException.
     */
    private SelectionBuilder2 buildQuerySelection(final Uri uri, final int match, String selection, String sortOrder) {
        final SelectionBuilder2 builder = new SelectionBuilder2();

        if (ALL_PEOPLE_MESSAGES == match) {
            // Keeps only rows whose msg_id is positive, across all conversations.
            return builder.table("people_messages").where("msg_id>0");
        } else if (PEOPLE_DETAIL == match) {
            // parseId reads the last segment as a long, e.g. people/12345 gives uk "12345".
            final long uk = ContentUris.parseId(uri);

            return builder.table("v_people_detail").where("uk=?", String.valueOf(uk));
        } else if (PEOPLE_MESSAGES_DETAIL == match) {
            // getGroupIdOrConversationUk returns segment 1, or "" for a shorter path.
            final String conversation_uk = getGroupIdOrConversationUk(uri);

            return builder.table("people_messages_detail").where("uk=?", conversation_uk);
        } else if (PEOPLE_MESSAGES == match) {
            final String conversation_uk = getGroupIdOrConversationUk(uri);
            // A non-empty sort_messages parameter switches to a subquery used as the table. For uk
            // 42, selection "msg_type=?", sortOrder "LIMIT 20" and order DESC the table becomes
            // "(SELECT * FROM v_people_messages WHERE conversation_uk=42 AND msg_type=? ORDER BY
            // ctime DESC LIMIT 20) ORDER BY ctime DESC": the inner query takes the newest rows and
            // the outer one reorders them.
            String sortParam = uri.getQueryParameter("sort_messages");
            if (!TextUtils.isEmpty(sortParam)) {
                String msgTime = uri.getQueryParameter("sort_messages_order");
                // Any value other than DESC in any letter case, including a missing parameter,
                // becomes ASC, so only these two words reach the SQL text.
                if ("DESC".equalsIgnoreCase(msgTime)) {
                    msgTime = "DESC";
                } else {
                    msgTime = "ASC";
                }
                StringBuilder sql = new StringBuilder();
                // The selection's ? placeholders end up inside this subquery text, and onQuery
                // binds selectionArgs to them while passing no selection of its own.
                sql.append("(SELECT * FROM v_people_messages WHERE conversation_uk=").append(conversation_uk);
                if (!TextUtils.isEmpty(selection)) {
                    sql.append(" AND ").append(selection);
                }
                if (!TextUtils.isEmpty(sortOrder)) {
                    // sortOrder follows "ORDER BY ctime DESC " directly, so it must be text that
                    // is valid in that position, such as a LIMIT clause, not a column list.
                    sql.append(" ORDER BY ctime DESC ").append(sortOrder);
                }
                sql.append(") ORDER BY ctime ").append(msgTime);

                return builder.table(sql.toString());
            }

            // Without sort_messages, CloudP2PContract.isAggregation chooses between the view
            // v_people_messages and the base table people_messages.
            return builder.table(CloudP2PContract.isAggregation(uri) ? "v_people_messages" : "people_messages")
                    .where("conversation_uk=?", conversation_uk);
        } else if (PEOPLE_MESSAGE == match) {
            final String conversation_uk = getGroupIdOrConversationUk(uri);
            final long msg_id = ContentUris.parseId(uri);

            // A selection that mentions parent_dir_id reads subdirectory files instead of message
            // files. This is a plain substring test, so any selection text containing that word
            // switches the table.
            String table = "people_messages_files";
            if (!TextUtils.isEmpty(selection) && selection.contains("parent_dir_id")) {
                table = "people_subdir_files";
            }
            return builder.table(table).where("msg_id=? AND conversation_uk=?",
                    String.valueOf(msg_id), conversation_uk);
        } else if (PEOPLE_MESSAGES_CATEGORY_MONTHS == match) {
            // The category branches read the conversation id through
            // CloudP2PContract.getSecondPathSegment rather than getGroupIdOrConversationUk.
            final String conversation_uk = CloudP2PContract.getSecondPathSegment(uri);

            return builder.table("people_messages_category_months").where("conversation_uk=?", conversation_uk);
        } else if (PEOPLE_MESSAGES_CATEGORY_FILE_TYPES == match) {
            final String conversation_uk = CloudP2PContract.getSecondPathSegment(uri);

            return builder.table("people_messages_category_filetypes").where("conversation_uk=?", conversation_uk);
        } else if (PEOPLE_MESSAGES_CATEGORY_FROM_USERS == match) {
            final String conversation_uk = CloudP2PContract.getSecondPathSegment(uri);

            return builder.table("v_people_messsages_category_from_users").where("conversation_uk=?", conversation_uk);
        } else if (PEOPLE_MESSAGES_CATEGORY_MONTHS_DETAIL == match) {
            final String conversation_uk = CloudP2PContract.getSecondPathSegment(uri);
            // The detail branches add a second where clause from the last segment, e.g.
            // people/42/messages/category/months/detail/7 filters on conversation_uk 42 and
            // ctime_month 7.
            final long ctime_month = ContentUris.parseId(uri);

            return builder.table("v_people_messages_category_month_details").where("conversation_uk=?", conversation_uk)
                    .where("ctime_month=?", String.valueOf(ctime_month));
        } else if (PEOPLE_MESSAGES_CATEGORY_FILE_TYPES_DETAIL == match) {
            final String conversation_uk = CloudP2PContract.getSecondPathSegment(uri);
            final long category = ContentUris.parseId(uri);

            return builder.table("v_people_messages_category_filetype_details").where("conversation_uk=?", conversation_uk)
                    .where("category=?", String.valueOf(category));
        } else if (PEOPLE_MESSAGES_CATEGORY_FROM_USERS_DETAIL == match) {
            final String conversation_uk = CloudP2PContract.getSecondPathSegment(uri);
            final long from_uk = ContentUris.parseId(uri);

            return builder.table("v_people_messages_category_from_user_details").where("conversation_uk=?", conversation_uk)
                    .where("uk=?", String.valueOf(from_uk));
        } else if (PEOPLE_CURSOR == match) {
            final String conversation_uk = CloudP2PContract.getSecondPathSegment(uri);

            return builder.table("people_cursor").where("conversation_uk=?", conversation_uk);
        } else if (PEOPLE_FILES == match) {
            final String conversation_uk = getGroupIdOrConversationUk(uri);
            // Both the table choice and the extra filters come from CloudP2PContract: an empty
            // category or msg_id adds no clause, so a plain people/{uk}/files query returns every
            // file of that conversation.
            boolean isView = CloudP2PContract.isAggregation(uri);
            String category = CloudP2PContract.getCategory(uri);
            String msg_id = CloudP2PContract.getMsgId(uri);
            final SelectionBuilder2 filesBuilder = builder.table(isView ? "v_people_files" : "people_messages_files")
                    .where("conversation_uk=?", conversation_uk);
            if (!TextUtils.isEmpty(category)) {
                filesBuilder.where("category=?", category);
            }
            if (!TextUtils.isEmpty(msg_id)) {
                filesBuilder.where("msg_id=?", msg_id);
            }
            return filesBuilder;
        } else if (PEOPLE_MESSAGE_FILE == match) {
            String conversation_uk = "";
            String msg_id = "";
            String parentFsid = "";
            // Values are read by position from people/{uk}/messages/{msg_id}/{fsid}, e.g.
            // people/42/messages/7/99 gives conversation_uk "42", msg_id "7" and parent_dir_id
            // "99". Any missing segment would stay an empty string and still be bound.
            List<String> pathSegments = uri.getPathSegments();
            if (pathSegments.size() >= 2) {
                conversation_uk = pathSegments.get(1);
            }
            if (pathSegments.size() >= 4) {
                msg_id = pathSegments.get(3);
            }
            if (pathSegments.size() >= 5) {
                parentFsid = pathSegments.get(4);
            }
            return builder.table("people_subdir_files")
                    .where("conversation_uk=? AND msg_id=? AND parent_dir_id=?", conversation_uk, msg_id, parentFsid);
        } else if (PEOPLE_MESSAGES_LAST_TIME == match) {
            // Whole-table sources follow, with no path filter; only the caller's selection narrows
            // them.
            return builder.table("people_messages_last_time");
        } else if (PEOPLE == match) {
            return builder.table("v_people_detail");
        } else if (PEOPLE_BLACKLIST == match) {
            return builder.table("v_blacklist");
        } else if (PEOPLE_FOLLOW == match) {
            return builder.table("v_followlist");
        } else if (PEOPLE_ALL_FOLLOW == match) {
            return builder.table("followlist");
        } else if (PEOPLE_RECOMMEND == match) {
            return builder.table("v_recommend_people_list");
        } else if (PEOPLE_WEIXIN_RECOMMEND == match) {
            return builder.table("v_weixin_recommend_people_list");
        } else if (NEW_FOLLOW_RECOMMEND == match) {
            return builder.table("v_new_follow_recommend_people_list");
        } else if (GROUPS == match) {
            return builder.table("groups");
        } else if (GROUPS_LAST_MESSAGES == match) {
            // Joins each message to groups_messages_last_synced on msg_id, so is_synced is 1 when
            // a synced row names that message and 0 otherwise. GROUP BY group_id reduces the
            // result to one row per group, and Column("ctime").expr() supplies the expression
            // aliased back to ctime.
            return builder.table("(SELECT groups_messages._id,groups_messages.group_id,msg_id,uk,"
                    + new Column("ctime").expr()
                    + " AS ctime, CASE WHEN last_sync_msg_id IS NULL THEN 0 ELSE 1 END AS is_synced FROM groups_messages LEFT JOIN groups_messages_last_synced ON groups_messages.msg_id=groups_messages_last_synced.last_sync_msg_id WHERE msg_id>0 GROUP BY groups_messages.group_id)");
        } else if (ALL_GROUPS_LAST_MESSAGES == match) {
            // The LEFT JOIN keeps groups with no messages; for them msg_id is NULL, which the
            // where clause accepts explicitly. Groups with is_banded other than 0 are dropped, and
            // GROUP BY leaves one row per group.
            return builder.table("(SELECT groups._id,groups.group_id,uk,msg_id,"
                    + new Column("groups_messages.ctime").expr()
                    + " AS ctime FROM groups LEFT JOIN groups_messages ON groups.group_id=groups_messages.group_id WHERE (msg_id>0 OR msg_id IS NULL) AND is_banded=0 GROUP BY groups.group_id)");
        } else if (GROUP == match) {
            // Unlike most group branches, the group id comes from parseId of the last segment,
            // e.g. groups/88 gives "88".
            final long gorup_id = ContentUris.parseId(uri);

            return builder.table("v_groups_detail").where("group_id=?", String.valueOf(gorup_id));
        } else if (GROUPS_MESSAGES_LAST_TIME == match) {
            return builder.table("group_messages_last_time");
        } else if (GROUP_MESSAGES == match) {
            final String group_id = getGroupIdOrConversationUk(uri);
            // Same subquery scheme as the people sort branch, but the outer order is always ASC
            // and no sort_messages_order parameter is read.
            String sortParam = uri.getQueryParameter("sort_messages");
            if (!TextUtils.isEmpty(sortParam)) {
                StringBuilder sql = new StringBuilder();
                sql.append("(SELECT * FROM v_groups_messages WHERE group_id=").append(group_id);
                if (!TextUtils.isEmpty(selection)) {
                    sql.append(" AND ").append(selection);
                }
                if (!TextUtils.isEmpty(sortOrder)) {
                    sql.append(" ORDER BY ctime DESC ").append(sortOrder);
                }
                sql.append(") ORDER BY ctime ASC");

                return builder.table(sql.toString());
            }
            return builder.table(CloudP2PContract.isAggregation(uri) ? "v_groups_messages" : "groups_messages")
                    .where("group_id=?", group_id);
        } else if (GROUP_MESSAGE == match) {
            final String group_id = getGroupIdOrConversationUk(uri);
            // The message id is the last segment, read with parseId, and is bound together with
            // the group id from segment 1.
            final long msg_id = ContentUris.parseId(uri);

            return builder.table("groups_messages_files").where("msg_id=? AND group_id=?",
                    String.valueOf(msg_id), group_id);
        } else if (GROUP_MESSAGE_FILE == match) {
            // Read by position from groups/{group_id}/messages/{msg_id}/{fsid}, in the same way as
            // the people subdirectory branch.
            String group_id = "";
            String msg_id = "";
            String parentFsid = "";
            List<String> pathSegments = uri.getPathSegments();
            if (pathSegments.size() >= 2) {
                group_id = pathSegments.get(1);
            }
            if (pathSegments.size() >= 4) {
                msg_id = pathSegments.get(3);
            }
            if (pathSegments.size() >= 5) {
                parentFsid = pathSegments.get(4);
            }
            return builder.table("group_subdir_files")
                    .where("group_id=? AND msg_id=? AND parent_dir_id=?", group_id, msg_id, parentFsid);
        } else if (GROUP_MESSAGES_CATEGORY_MONTHS == match) {
            final String gorup_id = CloudP2PContract.getSecondPathSegment(uri);

            return builder.table("group_messages_category_months").where("group_id=?", gorup_id);
        } else if (GROUP_MESSAGES_CATEGORY_FILE_TYPES == match) {
            final String gorup_id = CloudP2PContract.getSecondPathSegment(uri);

            return builder.table("group_messages_category_filetypes").where("group_id=?", gorup_id);
        } else if (GROUP_MESSAGES_CATEGORY_FROM_USERS == match) {
            final String gorup_id = CloudP2PContract.getSecondPathSegment(uri);

            return builder.table("v_group_messages_category_from_users").where("group_id=?", gorup_id);
        } else if (GROUP_MESSAGES_CATEGORY_MONTHS_DETAIL == match) {
            final String gorup_id = CloudP2PContract.getSecondPathSegment(uri);
            final long ctime_month = ContentUris.parseId(uri);

            return builder.table("v_group_messages_category_month_details").where("group_id=?", gorup_id)
                    .where("ctime_month=?", String.valueOf(ctime_month));
        } else if (GROUP_MESSAGES_CATEGORY_FILE_TYPES_DETAIL == match) {
            final String gorup_id = CloudP2PContract.getSecondPathSegment(uri);
            final long category = ContentUris.parseId(uri);

            return builder.table("v_group_messages_category_filetype_details").where("group_id=?", gorup_id)
                    .where("category=?", String.valueOf(category));
        } else if (GROUP_MESSAGES_CATEGORY_FROM_USERS_DETAIL == match) {
            final String gorup_id = CloudP2PContract.getSecondPathSegment(uri);
            final long from_uk = ContentUris.parseId(uri);

            return builder.table("v_group_messages_category_from_user_details").where("group_id=?", gorup_id)
                    .where("uk=?", String.valueOf(from_uk));
        } else if (GROUP_MESSAGES_CATEGORY_TAG == match) {
            final String gorup_id = CloudP2PContract.getSecondPathSegment(uri);

            return builder.table("v_group_messages_category_from_tag").where("group_id=?", gorup_id);
        } else if (GROUP_FILES == match) {
            final String group_id = getGroupIdOrConversationUk(uri);
            boolean isView = CloudP2PContract.isAggregation(uri);
            final SelectionBuilder2 filesBuilder = builder.table(isView ? "v_groups_files" : "groups_messages_files")
                    .where("group_id=?", group_id);
            String msg_id = CloudP2PContract.getMsgId(uri);
            if (!TextUtils.isEmpty(msg_id)) {
                filesBuilder.where("msg_id=?", msg_id);
            }
            return filesBuilder;
        } else if (GROUP_PEOPLE_FILES == match) {
            // Path is groups/{group_id}/people/{uk}/files, e.g. groups/88/people/5/files gives
            // group_id "88" and uk "5". It reads the same view as
            // GROUP_MESSAGES_CATEGORY_FROM_USERS_DETAIL.
            String group_id = "";
            String from_uk = "";
            List<String> pathSegments = uri.getPathSegments();
            if (pathSegments.size() >= 2) {
                group_id = pathSegments.get(1);
            }
            if (pathSegments.size() >= 4) {
                from_uk = pathSegments.get(3);
            }

            return builder.table("v_group_messages_category_from_user_details").where("group_id=?", group_id)
                    .where("uk=?", from_uk);
        } else if (GROUP_PEOPLE == match) {
            final String group_id = getGroupIdOrConversationUk(uri);

            return builder.table("v_groups_people").where("group_id=?", group_id);
        } else if (CONVERSATIONS == match) {
            return builder.table("v_conversations");
        } else if (CONTACTS == match) {
            return builder.table("contacts");
        } else if (NOTIFICATION_COUNTS == match) {
            return builder.table("notification_counts");
        } else if (DOWNLOADS == match) {
            return builder.table("downloads");
        } else if (MESSAGES_UPLOADS == match) {
            return builder.table("uploads");
        } else if (PEOPLE_UPLOADS == match) {
            // Upload rows are keyed by message id from the last segment, the conversation id from
            // segment 1 and msg_type 0; the group branch below differs only by msg_type 1.
            boolean isView = CloudP2PContract.isAggregation(uri);
            final long msg_id = ContentUris.parseId(uri);
            final String friend_uk = getGroupIdOrConversationUk(uri);
            return builder.table(isView ? "v_message_uploads" : "uploads").where(
                    "msg_id=? AND group_id_conversation_uk=? AND msg_type=?",
                    String.valueOf(msg_id), friend_uk, String.valueOf(0));
        } else if (GROUP_UPLOADS == match) {
            boolean isView = CloudP2PContract.isAggregation(uri);
            final long msg_id = ContentUris.parseId(uri);
            final String group_id = getGroupIdOrConversationUk(uri);
            return builder.table(isView ? "v_message_uploads" : "uploads").where(
                    "msg_id=? AND group_id_conversation_uk=? AND msg_type=?",
                    String.valueOf(msg_id), group_id, String.valueOf(1));

        } else if (CONVERSATION_DRAFTS == match) {
            // The id is a parsed long, so the concatenated where text holds only a number, e.g.
            // conversations/drafts/42 gives drafts_group_id_conversation_uk=42.
            final long conversationId = ContentUris.parseId(uri);

            return builder.table("draft_messages").where("drafts_group_id_conversation_uk=" + conversationId);
        } else if (CONVERSATION_LOAD_DETAIL_TIME == match) {
            final long conversationId = ContentUris.parseId(uri);

            return builder.table("converation_load_detail_time").where("group_id_conversation_uk=" + conversationId);
        } else if (SHARE_DIRECTORY_MEMBERS == match) {
            // Both values require at least three segments; a matched path has four
            // (share_directory/fid/uk/members), so both are always set.
            String share_fid = "";
            String share_uk = "";
            List<String> pathSegments = uri.getPathSegments();
            if (pathSegments.size() >= 3) {
                share_fid = pathSegments.get(1);
            }
            if (pathSegments.size() >= 3) {
                share_uk = pathSegments.get(2);
            }

            return builder.table("v_share_directory_members").where("share_fid=? AND share_uk=?", String.valueOf(share_fid), String.valueOf(share_uk));
        } else if (SHARE_DIRECTORY_MEMBERS_DIFFERENCES == match) {
            String share_fid = "";
            String share_uk = "";
            List<String> pathSegments = uri.getPathSegments();
            if (pathSegments.size() >= 3) {
                share_fid = pathSegments.get(1);
            }
            if (pathSegments.size() >= 3) {
                share_uk = pathSegments.get(2);
            }

            return builder.table("share_directory_members_differences").where("share_fid=? AND share_uk=?", String.valueOf(share_fid), String.valueOf(share_uk));
        } else if (SHARE_LINK_LIST == match) {
            return builder.table("share_link_list");
        } else if (SHARE_LINK_LIST_PATH == match) {
            return builder.table("share_link_file");
        } else if (SHARE_FILE_SELECTION == match) {
            // Left-joins link files with their notices on sfsid = fsid, so a link file with no
            // notice still appears with its notice columns NULL.
            StringBuilder sql = new StringBuilder();
            sql.append("(")
                    .append("SELECT ")
                    .append("expired_time, sfsid, share_id, share_server_path, status, fsid, file_notices")
                    .append(" FROM ")
                    .append("share_link_file")
                    .append(" LEFT JOIN ")
                    .append("share_link_file_notice")
                    .append(" ON ")
                    .append("share_link_file.sfsid")
                    .append(" = ")
                    .append("share_link_file_notice.fsid")
                    .append(")");
            return builder.table(sql.toString());
        } else if (SHARE_FILE_SHARE_LIST == match) {
            // The share_link_list_path parameter goes straight after IN, so it must carry its own
            // parentheses and quoted paths, e.g. ('a/b','c'). An empty parameter gives IN (),
            // which SQLite accepts and which matches no row.
            String parentPath = uri.getQueryParameter("share_link_list_path");
            StringBuilder sql = new StringBuilder();
            sql.append("(SELECT DISTINCT ctime,diff_record_type,dtime,expired_time,expired_type,fs_ids_and_paths,mtime,share_id,status,status_tips,typical_category,typical_path,public,short_link,is_new FROM v_share_path_share_list WHERE share_server_path IN ")
                    .append(TextUtils.isEmpty(parentPath) ? "()" : parentPath)
                    .append(")");
            return builder.table(sql.toString());
        } else if (SHARE_DIRECTORY_NOTICE == match) {
            return builder.table("share_link_file_notice");
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Returns segment 1 of the path or "" when there are fewer than two segments, e.g.
     * groups/88/messages gives "88". Both group ids and conversation uks sit in that position, so
     * the people and group branches share this helper.
     */
    private String getGroupIdOrConversationUk(Uri uri) {
        String conversation_uk = "";
        List<String> pathSegments = uri.getPathSegments();
        if (pathSegments.size() >= 2) {
            conversation_uk = pathSegments.get(1);
        }
        return conversation_uk;
    }

    /**
     * Maps a code to the base table used by update and delete, adding path ids as bound clauses.
     * Several branches choose the table from the keys in values, and onDelete passes null so those
     * branches take their defaults. Codes with no branch, such as ALL_PEOPLE_MESSAGES,
     * PEOPLE_ALL_FOLLOW, GROUP_PEOPLE_FILES or SHARE_SEARCH, throw IllegalArgumentException.
     */
    private SelectionBuilder2 buildEditSelection(final Uri uri, final int match, ContentValues values) {
        final SelectionBuilder2 builder = new SelectionBuilder2();
        if (PEOPLE == match) {
            return builder.table("people");
        } else if (PEOPLE_EXTEND_INFO == match) {
            return builder.table("people_extend_infos");
        } else if (PEOPLE_MESSAGES_DETAIL == match) {
            return builder.table("people_messages_detail");
        } else if (PEOPLE_MESSAGES == match) {
            final String conversation_uk = getGroupIdOrConversationUk(uri);
            String table = "people_messages";
            // A dlink key redirects the write from message rows to file rows of the same
            // conversation.
            if (null != values && values.containsKey("dlink")) {
                table = "people_messages_files";
            }
            return builder.table(table).where("conversation_uk=?", conversation_uk);
        } else if (PEOPLE_FILES == match) {
            final String conversation_uk = getGroupIdOrConversationUk(uri);
            String table = "people_messages_files";

            return builder.table(table).where("conversation_uk=?", conversation_uk);
        } else if (PEOPLE_MESSAGE == match) {
            // The first matching key decides the table: msg_type selects people_messages and is
            // then removed from the caller's values, so onUpdate later writes everything except
            // msg_type; otherwise read_status selects message_read_status; anything else goes to
            // people_messages_files. Only msg_id is filtered here, not the conversation.
            String table = "people_messages";
            if (null != values && values.containsKey("msg_type")) {
                values.remove("msg_type");
            } else if (null != values && values.containsKey("read_status")) {
                table = "message_read_status";
            } else {
                table = "people_messages_files";
            }
            return builder.table(table).where("msg_id=?", String.valueOf(ContentUris.parseId(uri)));
        } else if (PEOPLE_MESSAGES_CONVERSATION == match) {
            KernelLog.d(TAG, "PEOPLE_MESSAGES_CONVERSATION");
            // No path filter, so the caller's selection alone picks the rows across all
            // conversations.
            return builder.table("people_messages");
        } else if (PEOPLE_MESSAGES_CATEGORY_MONTHS == match) {
            final String conversation_uk = CloudP2PContract.getSecondPathSegment(uri);

            return builder.table("people_messages_category_months").where("conversation_uk=?", conversation_uk);
        } else if (PEOPLE_MESSAGES_CATEGORY_FILE_TYPES == match) {
            final String conversation_uk = CloudP2PContract.getSecondPathSegment(uri);

            return builder.table("people_messages_category_filetypes").where("conversation_uk=?", conversation_uk);
        } else if (PEOPLE_MESSAGES_CATEGORY_FROM_USERS == match) {
            final String conversation_uk = CloudP2PContract.getSecondPathSegment(uri);

            // Writes target the table people_messages_category_from_users, while queries on the
            // same path read a view.
            return builder.table("people_messages_category_from_users").where("conversation_uk=?", conversation_uk);
        } else if (PEOPLE_MESSAGES_CATEGORY_MONTHS_DETAIL == match) {
            final String conversation_uk = CloudP2PContract.getSecondPathSegment(uri);
            final long ctime_month = ContentUris.parseId(uri);

            return builder.table("people_messages_category_months_detail").where("conversation_uk=?", conversation_uk)
                    .where("ctime_month=?", String.valueOf(ctime_month));
        } else if (PEOPLE_MESSAGES_CATEGORY_FILE_TYPES_DETAIL == match) {
            final String conversation_uk = CloudP2PContract.getSecondPathSegment(uri);
            final long category = ContentUris.parseId(uri);

            return builder.table("people_messages_category_filetypes_detail").where("conversation_uk=?", conversation_uk)
                    .where("category=?", String.valueOf(category));
        } else if (PEOPLE_MESSAGES_CATEGORY_FROM_USERS_DETAIL == match) {
            final String conversation_uk = CloudP2PContract.getSecondPathSegment(uri);
            final long from_uk = ContentUris.parseId(uri);

            return builder.table("people_messages_category_from_users_detail").where("conversation_uk=?", conversation_uk)
                    .where("uk=?", String.valueOf(from_uk));
        } else if (PEOPLE_MESSAGES_CATEGORY_ALL_DETAIL == match) {
            final String conversation_uk = CloudP2PContract.getSecondPathSegment(uri);

            // The write-only all-detail table is keyed by conversation_uk from
            // getSecondPathSegment.
            return builder.table("people_messages_all_detail").where("conversation_uk=?", conversation_uk);
        } else if (PEOPLE_CURSOR == match) {
            final String conversation_uk = CloudP2PContract.getSecondPathSegment(uri);

            return builder.table("people_cursor").where("conversation_uk=?", conversation_uk);
        } else if (PEOPLE_MESSAGE_FILE == match) {
            String conversation_uk = "";
            String msg_id = "";
            String parentFsid = "";
            List<String> pathSegments = uri.getPathSegments();
            if (pathSegments.size() >= 2) {
                conversation_uk = pathSegments.get(1);
            }
            if (pathSegments.size() >= 4) {
                msg_id = pathSegments.get(3);
            }
            if (pathSegments.size() >= 5) {
                parentFsid = pathSegments.get(4);
            }
            return builder.table("people_subdir_files")
                    .where("conversation_uk=? AND msg_id=? AND parent_dir_id=?", conversation_uk, msg_id, parentFsid);
        } else if (PEOPLE_DETAIL == match) {
            final String conversation_uk = getGroupIdOrConversationUk(uri);
            // Unlike the query branch, the uk is bound as the raw segment-1 string rather than a
            // parsed long.
            return builder.table("people").where("uk=?", conversation_uk);
        } else if (PEOPLE_BLACKLIST == match) {
            return builder.table("blacklist");
        } else if (PEOPLE_FOLLOW == match) {
            return builder.table("followlist");
        } else if (PEOPLE_RECOMMEND == match) {
            return builder.table("recommend_people_list");
        } else if (PEOPLE_WEIXIN_RECOMMEND == match) {
            return builder.table("weixin_recommend_people_list");
        } else if (NEW_FOLLOW_RECOMMEND == match) {
            return builder.table("new_follow_recommend");
        } else if (GROUPS == match) {
            return builder.table("groups");
        } else if (GROUP == match) {
            // The key in values picks the table: is_ignore_notify goes to local settings, then
            // status goes to groups_status, otherwise the groups row is edited. If both keys are
            // present, is_ignore_notify wins. With null values from onDelete only the groups table
            // is used.
            final long group_id = ContentUris.parseId(uri);
            if (null != values && values.containsKey("is_ignore_notify")) {
                return builder.table("groups_local_setttings").where("group_id=?", String.valueOf(group_id));
            } else if (null != values && values.containsKey("status")) {
                return builder.table("groups_status").where("group_id=?", String.valueOf(group_id));
            }
            return builder.table("groups").where("group_id=?", String.valueOf(group_id));
        } else if (GROUP_MESSAGES == match) {
            // A read_status key returns before the group filter is added, so only the caller's
            // selection limits which read status rows change.
            if (null != values && values.containsKey("read_status")) {
                return builder.table("message_read_status");
            }
            final String group_id = getGroupIdOrConversationUk(uri);
            String Table = "groups_messages";
            // As for people messages, a dlink key sends the edit to the file rows of this group.
            if (null != values && values.containsKey("dlink")) {
                Table = "groups_messages_files";
            }
            return builder.table(Table).where("group_id=?", String.valueOf(group_id));
        } else if (GROUP_FILES == match) {
            final String group_id = getGroupIdOrConversationUk(uri);
            String Table = "groups_messages_files";
            return builder.table(Table).where("group_id=?", String.valueOf(group_id));
        } else if (GROUP_MESSAGE == match) {
            // Files are the default here, and a msg_type key selects groups_messages; unlike the
            // people branch, msg_type stays in values and is written.
            String Tablees = "groups_messages_files";
            if (null != values && values.containsKey("msg_type")) {
                Tablees = "groups_messages";
            }
            return builder.table(Tablees).where("msg_id=?", String.valueOf(ContentUris.parseId(uri)));
        } else if (GROUP_MESSAGE_FILE == match) {
            String group_id = "";
            String msg_id = "";
            String parentFsid = "";
            List<String> pathSegments = uri.getPathSegments();
            if (pathSegments.size() >= 2) {
                group_id = pathSegments.get(1);
            }
            if (pathSegments.size() >= 4) {
                msg_id = pathSegments.get(3);
            }
            if (pathSegments.size() >= 5) {
                parentFsid = pathSegments.get(4);
            }
            return builder.table("group_subdir_files")
                    .where("group_id=? AND msg_id=? AND parent_dir_id=?", group_id, msg_id, parentFsid);
        } else if (GROUP_MESSAGES_CONVERSATION == match) {
            KernelLog.d(TAG, "GROUP_MESSAGES_CONVERSATION");
            return builder.table("groups_messages");
        } else if (SHARE_LINK_LIST == match) {
            KernelLog.d(TAG, "SHARE_LINK_LIST");
            return builder.table("share_link_list");
        } else if (SHARE_LINK_LIST_PATH == match) {
            KernelLog.d(TAG, "SHARE_LINK_LIST_PATH");
            return builder.table("share_link_file");
        } else if (SHARE_FILE_SELECTION == match) {
            // Writes for this path go to the notice table, while queries read the notice join.
            return builder.table("share_link_file_notice");

        } else if (GROUP_MESSAGES_CATEGORY_TAG == match) {
            final String group_id = CloudP2PContract.getSecondPathSegment(uri);
            return builder.table("group_messages_category_tag").where("group_id=?", group_id);
        } else if (GROUP_MESSAGES_CATEGORY_MONTHS == match) {
            final String group_id = CloudP2PContract.getSecondPathSegment(uri);

            return builder.table("group_messages_category_months").where("group_id=?", group_id);
        } else if (GROUP_MESSAGES_CATEGORY_FILE_TYPES == match) {
            final String group_id = CloudP2PContract.getSecondPathSegment(uri);

            return builder.table("group_messages_category_filetypes").where("group_id=?", group_id);
        } else if (GROUP_MESSAGES_CATEGORY_FROM_USERS == match) {
            final String group_id = CloudP2PContract.getSecondPathSegment(uri);

            return builder.table("group_messages_category_from_users").where("group_id=?", group_id);
        } else if (GROUP_MESSAGES_CATEGORY_MONTHS_DETAIL == match) {
            final String group_id = CloudP2PContract.getSecondPathSegment(uri);
            final long ctime_month = ContentUris.parseId(uri);

            return builder.table("group_messages_category_months_detail").where("group_id=?", group_id)
                    .where("ctime_month=?", String.valueOf(ctime_month));
        } else if (GROUP_MESSAGES_CATEGORY_FILE_TYPES_DETAIL == match) {
            final String group_id = CloudP2PContract.getSecondPathSegment(uri);
            final long category = ContentUris.parseId(uri);

            return builder.table("group_messages_category_filetypes_detail").where("group_id=?", group_id)
                    .where("category=?", String.valueOf(category));
        } else if (GROUP_MESSAGES_CATEGORY_FROM_USERS_DETAIL == match) {
            final String group_id = CloudP2PContract.getSecondPathSegment(uri);
            final long from_uk = ContentUris.parseId(uri);

            return builder.table("group_messages_category_from_users_detail").where("group_id=?", group_id)
                    .where("uk=?", String.valueOf(from_uk));
        } else if (GROUP_PEOPLE == match) {
            final String group_id = getGroupIdOrConversationUk(uri);

            return builder.table("groups_people").where("group_id=?", group_id);
        } else if (CONVERSATIONS == match) {
            return builder.table("conversations");
        } else if (CONTACTS == match) {
            return builder.table("contacts");
        } else if (NOTIFICATION_COUNTS == match) {
            return builder.table("notification_counts");
        } else if (DOWNLOADS == match) {
            return builder.table("downloads");
        } else if (MESSAGES_UPLOADS == match) {
            return builder.table("uploads");
        } else if (MESSAGES_UPLOAD  == match) {
            // Addresses a single uploads row by its _id from localshare/{_id}.
            final long _id = ContentUris.parseId(uri);
            return builder.table("uploads").where("_id=?", String.valueOf(_id));
        } else if (GROUPS_MESSAGES_LAST_TIME == match) {
            return builder.table("group_messages_last_time");

        } else if (CONVERSATION_DRAFTS == match) {
            final long conversationId = ContentUris.parseId(uri);

            // Same concatenated numeric clause as the query branch; parseId guarantees a long.
            return builder.table("draft_messages").where("drafts_group_id_conversation_uk=" + conversationId);
        } else if (CONVERSATION_LOAD_DETAIL_TIME == match) {
            final long conversationId = ContentUris.parseId(uri);

            return builder.table("converation_load_detail_time").where("group_id_conversation_uk=" + conversationId);
        } else if (SHARE_DIRECTORY_MEMBERS == match) {
            String share_fid = "";
            String share_uk = "";
            List<String> pathSegments = uri.getPathSegments();
            // Same positional reading as the query branch, with the base table
            // share_directory_members in place of the view.
            if (pathSegments.size() >= 3) {
                share_fid = pathSegments.get(1);
            }
            if (pathSegments.size() >= 3) {
                share_uk = pathSegments.get(2);
            }

            return builder.table("share_directory_members").where("share_fid=? AND share_uk=?", String.valueOf(share_fid), String.valueOf(share_uk));
        } else if (SHARE_DIRECTORY_MEMBERS_DIFFERENCES == match) {
            String share_fid = "";
            String share_uk = "";
            List<String> pathSegments = uri.getPathSegments();
            if (pathSegments.size() >= 3) {
                share_fid = pathSegments.get(1);
            }
            if (pathSegments.size() >= 3) {
                share_uk = pathSegments.get(2);
            }

            return builder.table("share_directory_members_differences").where("share_fid=? AND share_uk=?", String.valueOf(share_fid), String.valueOf(share_uk));
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Closes and forgets the helper under the lock so the next getOpenHelper builds a new one; it
     * does nothing when no helper exists. It is called on a databases update and from
     * onBeforeApply when the database is null or the bduss no longer matches.
     */
    private void close() {
        synchronized (GET_HELPER_LOCK) {
            if (mOpenHelper == null) {
                return;
            }
            mOpenHelper.close();
            mOpenHelper = null;
        }

    }

    /**
     * Returns null when the space uid is empty. Otherwise it creates a CloudP2PDatabaseHelper for
     * that uid only if the account bduss is non-empty, using a check outside the lock and a second
     * check inside it, with the bduss read again under the lock. Once built, the helper is
     * returned without checking the uid or bduss again; only close() makes a later call build one
     * for the uid current at that time.
     */
    @Override
    public DatabaseOpenHelper getOpenHelper() {
        String userInfo = EnterpriseSpaceUtils.INSTANCE.getSpaceUid();
        if (TextUtils.isEmpty(userInfo)) {
            KernelLog.d(TAG, "userinfo is empty");
            return null;
        }
        String bduss = AccountUtils.getInstance().getBduss();
        if (mOpenHelper == null && !TextUtils.isEmpty(bduss)) {
            synchronized (GET_HELPER_LOCK) {
                bduss = AccountUtils.getInstance().getBduss();
                if (mOpenHelper == null && !TextUtils.isEmpty(bduss)) {
                    mOpenHelper = new CloudP2PDatabaseHelper(getContext(), userInfo);
                }
            }
        }
        return mOpenHelper;
    }

    /**
     * Sends a change for the inserted URI, and for follow inserts also refreshes the follow,
     * all-follow and user URIs for the same bduss and the people list. Nothing is sent while
     * mThreadInTransaction is set or when CloudP2PContract.isNotify rejects the URI.
     */
    @Override
    public void onInsertNotify(Uri uri, ContentValues values) {
        if (mThreadInTransaction.get() || !CloudP2PContract.isNotify(uri)) {
            return;
        }
        ContentResolver resolver = getContext().getContentResolver();
        // The last argument false asks notifyChange not to request a network sync for this change.
        resolver.notifyChange(uri, null, false);

        final int match = sUriMatcher.match(uri);
        if (PEOPLE_FOLLOW == match) {
            String bduss = CloudP2PContract.getBduss(uri);
            resolver.notifyChange(CloudP2PContract.RemarkUris.buildFollowUri(bduss), null, false);
            resolver.notifyChange(CloudP2PContract.RemarkUris.buildAllFollowUri(bduss), null, false);
            resolver.notifyChange(CloudP2PContract.UserContract.buildUri(bduss), null, false);
            resolver.notifyChange(CloudP2PContract.PeopleListUris.CONTENT_URI, null, false);
        }
    }

    /**
     * After the base change, message updates also refresh the conversation list, and file updates
     * refresh related file URIs built from the numeric id in segment 1.
     */
    @Override
    public void onUpdateNotify(Uri uri, ContentValues values) {
        if (mThreadInTransaction.get() || !CloudP2PContract.isNotify(uri)) {
            return;
        }
        ContentResolver resolver = getContext().getContentResolver();
        resolver.notifyChange(uri, null, false);

        final int match = sUriMatcher.match(uri);
        if (PEOPLE_MESSAGES == match || GROUP_MESSAGES == match) {
            resolver.notifyChange(CloudP2PContract.ConversationContract.CONTENT_URI, null, false);
        } else if (PEOPLE_FILES == match) {
            String bduss = CloudP2PContract.getBduss(uri);
            // Segment 1 is digits for this code because its pattern uses #, so Long.parseLong
            // succeeds.
            resolver.notifyChange(CloudP2PContract.PeopleFiles.buildFilesUri(Long.parseLong(getGroupIdOrConversationUk(uri)), bduss), null, false);
        } else if (GROUP_FILES == match) {
            String bduss = CloudP2PContract.getBduss(uri);
            String conversation_uk = getGroupIdOrConversationUk(uri);
            resolver.notifyChange(CloudP2PContract.ConversationFiles.buildUserFilesUri(Long.parseLong(conversation_uk), bduss), null, false);
            resolver.notifyChange(CloudP2PContract.GroupFilesUris.buildMessagesUri(Long.parseLong(conversation_uk), bduss), null, false);
        }
    }

    /**
     * Message deletes for both people and groups also refresh the GroupMessages URI for the same
     * bduss.
     */
    @Override
    public void onDeleteNotify(Uri uri) {
        if (mThreadInTransaction.get() || !CloudP2PContract.isNotify(uri)) {
            return;
        }
        ContentResolver resolver = getContext().getContentResolver();
        resolver.notifyChange(uri, null, false);
        final int match = sUriMatcher.match(uri);
        if (PEOPLE_MESSAGES == match || GROUP_MESSAGES == match) {
            resolver.notifyChange(CloudP2PContract.GroupMessages.buildMessagesUri(CloudP2PContract.getBduss(uri)), null, false);
        }
    }

    /**
     * True only when the URI's bduss is non-empty and equal to the current account's, so a URI
     * without a bduss is rejected by query, insert, update and delete. onBeforeApply, by contrast,
     * lets an empty URI bduss through.
     */
    private boolean checkBduss(String bduss) {
        if (!TextUtils.isEmpty(bduss) && bduss.equals(AccountUtils.getInstance().getBduss())) {
            return true;
        }
        return false;
    }

    /**
     * Returns null when there is no helper or the URI's bduss does not match the account.
     * Otherwise it builds the source for the match code and adds the caller's selection to it. The
     * cursor is registered on the URI so that later notifyChange calls reach its observers.
     */
    @Override
    public Cursor onQuery(final Uri uri, final String[] projection, String selection, String[] selectionArgs,
                               String sortOrder) {
        DatabaseOpenHelper openHelper = getOpenHelper();
        if (null == openHelper || !checkBduss(CloudP2PContract.getBduss(uri))) {
            KernelLog.d(TAG, "query logout");
            return null;
        }
        final SQLiteDatabase db = openHelper.getReadableDatabase();

        final int match = sUriMatcher.match(uri);
        // Returns before setNotificationUri, so search cursors are not tied to any URI.
        if (SHARE_SEARCH == match) {
            return db.rawQuery(selection, selectionArgs);
        }
        final SelectionBuilder2 builder = buildQuerySelection(uri, match, selection, sortOrder);
        // The same condition that made buildQuerySelection put the selection and sort order into
        // the subquery.
        boolean isSort = ((PEOPLE_MESSAGES == match) || (GROUP_MESSAGES == match))
                && !TextUtils.isEmpty(uri.getQueryParameter("sort_messages"));
        if (isSort) {
            // the selection and sort order are already part of the sub query, whose placeholders
            // the selection arguments bind
            selection = null;
            sortOrder = null;
        }
        // The sort path passes the subquery text as the table name to SQLiteDatabase.query, with
        // selectionArgs binding the placeholders written into it; the other path adds the caller's
        // selection to the builder's path filters.
        final Cursor cursor = isSort
                ? db.query(builder.getTableName(), projection, selection, selectionArgs, null, null, sortOrder)
                : builder.where(selection, selectionArgs).query(db, projection, sortOrder);
        if (cursor != null) {
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    /**
     * Returns null for every URI; no MIME types are declared.
     */
    @Override
    public String getType(final Uri uri) {
        return null;
    }

    /**
     * Writes one row per call into the table chosen by the match code and returns the URI with an
     * id appended. The id is a key taken from values (uk, msg_id, fsid or group_id) in some
     * branches and the SQLite row id in others. A missing helper or bduss mismatch returns the URI
     * with -1 appended, e.g. .../people/follow/-1, and unknown codes throw.
     */
    @Override
    public Uri onInsert(Uri uri, ContentValues values) {
        DatabaseOpenHelper openHelper = getOpenHelper();
        String uriBduss = CloudP2PContract.getBduss(uri);
        if (null == openHelper || !checkBduss(uriBduss)) {
            KernelLog.d(TAG, "insert logout");
            return ContentUris.withAppendedId(uri, -1);
        }
        final SQLiteDatabase db = openHelper.getWritableDatabase();
        // The optional CONFLICT parameter is an integer SQLiteDatabase conflict constant and
        // defaults to CONFLICT_REPLACE; a non-numeric value makes Integer.parseInt throw. Only the
        // groups base table and conversations use it.
        String conflictAlgorithm = uri.getQueryParameter("CONFLICT");
        int conflictModel;
        if (TextUtils.isEmpty(conflictAlgorithm)) {
            conflictModel = SQLiteDatabase.CONFLICT_REPLACE;
        } else {
            conflictModel = Integer.parseInt(conflictAlgorithm);
        }
        final int match = sUriMatcher.match(uri);
        getContext().getContentResolver();
        // Branches that record the insert result start from 0, so a swallowed disk error leaves 0
        // as the returned id unless the branch resets it first.
        long rowId = 0;
        if (PEOPLE == match) {
            // Empty uname and nick_name values are removed, so they are left out of the row
            // instead of being stored as empty strings.
            if (null != values && values.containsKey("uname")) {
                String uname = values.getAsString("uname");
                if ("".equals(uname)) {
                    values.remove("uname");
                }
            }
            if (null != values && values.containsKey("nick_name")) {
                String nick_name = values.getAsString("nick_name");
                if ("".equals(nick_name)) {
                    values.remove("nick_name");
                }
            }
            // A remark key moves remark data into the remarks table together with the uk: an empty
            // remark is not stored but is still removed from values, and remark_pinyin_index is
            // only moved when remark is present.
            ContentValues cvRemarks = new ContentValues(3);
            if (null != values && values.containsKey("remark")) {
                String remark = values.getAsString("remark");
                if (!"".equals(remark)) {
                    cvRemarks.put("remark", remark);
                }
                values.remove("remark");
                if (values.containsKey("remark_pinyin_index")) {
                    cvRemarks.put("remark_pinyin_index", values.getAsString("remark_pinyin_index"));
                    values.remove("remark_pinyin_index");
                }
                cvRemarks.put("uk", values.getAsString("uk"));
                try {
                    db.insert("remarks", null, cvRemarks);
                } catch (SQLiteDiskIOException e) {
                }
            }

            // The people row is inserted only when more than one column is left, e.g. values
            // holding only uk after the remark was moved out write nothing to people. This branch
            // sends no change notification.
            if (null != values && values.size() > 1) {
                try {
                    db.insert("people", null, values);
                } catch (SQLiteDiskIOException e) {
                }
            }
            return ContentUris.withAppendedId(uri, values == null ? -1 : values.getAsLong("uk"));
        } else if (PEOPLE_EXTEND_INFO == match) {
            // Disk I/O errors are caught and ignored, and the branch still notifies and returns
            // the uk-based URI.
            try {
                db.insert("people_extend_infos", null, values);
            } catch (SQLiteDiskIOException e) {
            }
            onInsertNotify(uri, values);

            return ContentUris.withAppendedId(uri, values == null ? -1 : values.getAsLong("uk"));
        } else if (PEOPLE_DETAIL == match) {
            try {
                db.insert("people", null, values);
            } catch (SQLiteDiskIOException e) {
            }
            onInsertNotify(uri, values);

            return ContentUris.withAppendedId(uri, values == null ? -1 : values.getAsLong("uk"));
        } else if (PEOPLE_MESSAGES_DETAIL == match) {
            try {
                db.insert("people_messages_detail", null, values);
            } catch (SQLiteDiskIOException e) {
            }
            onInsertNotify(uri, values);

            return ContentUris.withAppendedId(uri, values == null ? -1 : values.getAsLong("uk"));
        } else if (PEOPLE_MESSAGES == match) {
            List<String> pathSegments = uri.getPathSegments();
            // Paths with two segments or fewer return id -1 without writing anything.
            if (pathSegments.size() <= 2) {
                return ContentUris.withAppendedId(uri, -1);
            }
            // Read status rows keep their own columns, while every other row gets conversation_uk
            // from segment 1.
            if (null != values && !values.containsKey("read_status")) {
                values.put("conversation_uk", pathSegments.get(1));
            }
            String table = "people_messages";
            // Keys decide the table: read_status first, then fsid for file rows, otherwise message
            // rows.
            if (null != values && values.containsKey("read_status")) {
                table = "message_read_status";
            } else if (null != values && values.containsKey("fsid")) {
                table = "people_messages_files";
            }
            try {
                rowId = db.insert(table, null, values);
            } catch (SQLiteDiskIOException e) {
            }
            // Unlike most branches, a change is sent only when SQLite reports a positive row id.
            if (rowId > 0) {
                onInsertNotify(uri, values);
            }
            return ContentUris.withAppendedId(uri, values == null ? -1 : values.getAsLong("msg_id"));
        } else if (PEOPLE_MESSAGE_FILE == match) {
            String conversation_uk = "";
            String msg_id = "";
            String parentFsid = "";
            List<String> pathSegments = uri.getPathSegments();
            if (pathSegments.size() >= 2) {
                conversation_uk = pathSegments.get(1);
            }
            if (pathSegments.size() >= 4) {
                msg_id = pathSegments.get(3);
            }
            if (pathSegments.size() >= 5) {
                parentFsid = pathSegments.get(4);
            }

            // Path values overwrite any conversation_uk, msg_id or parent_dir_id already in
            // values.
            if (values != null) {
                values.put("conversation_uk", conversation_uk);
                values.put("msg_id", msg_id);
                values.put("parent_dir_id", parentFsid);
            }

            try {
                db.insert("people_subdir_files", null, values);
            } catch (SQLiteDiskIOException e) {
            }
            onInsertNotify(uri, values);

            return ContentUris.withAppendedId(uri, values == null ? -1 : values.getAsLong("fsid"));
        } else if (PEOPLE_FILES == match) {
            List<String> pathSegments = uri.getPathSegments();
            if (pathSegments.size() <= 2) {
                return ContentUris.withAppendedId(uri, -1);
            }

            if (null != values) {
                // The size check is already done by the early return above, so segment 1 always
                // exists here.
                values.put("conversation_uk", pathSegments.size() >= 2 ? pathSegments.get(1) : "");
            }

            try {
                db.insert("people_messages_files", null, values);
            } catch (SQLiteDiskIOException e) {
            }
            onInsertNotify(uri, values);

            return ContentUris.withAppendedId(uri, values == null ? -1 : values.getAsLong("msg_id"));
        } else if (PEOPLE_MESSAGES_LAST_TIME == match) {
            // Starting at -1 means a disk error returns -1 rather than 0.
            rowId = -1;
            try {
                rowId = db.insert("people_messages_last_time", null, values);
            } catch (SQLiteDiskIOException e) {
            }
            onInsertNotify(uri, values);
            return ContentUris.withAppendedId(uri, rowId);
        } else if (PEOPLE_BLACKLIST == match) {
            try {
                db.insert("blacklist", null, values);
            } catch (SQLiteDiskIOException e) {
            }
            onInsertNotify(uri, values);

            return ContentUris.withAppendedId(uri, values == null ? -1 : values.getAsLong("uk"));
        } else if (PEOPLE_FOLLOW == match) {
            try {
                db.insert("followlist", null, values);
            } catch (SQLiteDiskIOException e) {
            }
            onInsertNotify(uri, values);

            return ContentUris.withAppendedId(uri, values == null ? -1 : values.getAsLong("uk"));
        } else if (PEOPLE_RECOMMEND == match) {
            try {
                db.insert("recommend_people_list", null, values);
            } catch (SQLiteDiskIOException e) {
            }
            onInsertNotify(uri, values);

            return ContentUris.withAppendedId(uri, values == null ? -1 : values.getAsLong("uk"));
        } else if (PEOPLE_WEIXIN_RECOMMEND == match) {
            try {
                db.insert("weixin_recommend_people_list", null, values);
            } catch (SQLiteDiskIOException e) {
                KernelLog.d(TAG, "weixinrecommend Dase Ignore");
            }
            onInsertNotify(uri, values);

            return ContentUris.withAppendedId(uri, values == null ? -1 : values.getAsLong("uk"));
        } else if (NEW_FOLLOW_RECOMMEND == match) {
            try {
                db.insert("new_follow_recommend", null, values);
            } catch (SQLiteDiskIOException e) {
            }
            onInsertNotify(uri, values);

            return ContentUris.withAppendedId(uri, values == null ? -1 : values.getAsLong("uk"));
        } else if (GROUPS == match) {
            // The first key found decides the table: is_ignore_notify, then status, then
            // last_sync_msg_id, otherwise the groups row, which is the only one written with the
            // CONFLICT mode.
            try {
                if (null != values && values.containsKey("is_ignore_notify")) {
                    db.insert("groups_local_setttings", null, values);
                } else if (null != values && values.containsKey("status")) {
                    db.insert("groups_status", null, values);
                } else if (null != values && values.containsKey("last_sync_msg_id")) {
                    db.insert("groups_messages_last_synced", null, values);
                } else {
                    db.insertWithOnConflict("groups", null, values, conflictModel);
                }
            } catch (SQLiteDiskIOException e) {
            }
            onInsertNotify(uri, values);

            return ContentUris.withAppendedId(uri, values == null ? -1 : values.getAsLong("group_id"));
        } else if (GROUP == match) {
            try {
                // The group id from the last path segment overwrites any group_id in values before
                // the settings row is inserted.
                long group_id = ContentUris.parseId(uri);
                values.put("group_id", group_id);
                db.insert("groups_local_setttings", null, values);
            } catch (SQLiteDiskIOException e) {
            }
            onInsertNotify(uri, values);

            return ContentUris.withAppendedId(uri, values == null ? -1 : values.getAsLong("group_id"));
        } else if (GROUP_MESSAGES == match) {
            if (null != values) {
                // Unlike the people branch, the group id is stamped on every row, read status rows
                // included.
                values.put("group_id", getGroupIdOrConversationUk(uri));
            }
            String table = "groups_messages";
            if (null != values && values.containsKey("read_status")) {
                table = "message_read_status";
            } else if (null != values && values.containsKey("fsid")) {
                table = "groups_messages_files";
            }
            try {
                rowId = db.insert(table, null, values);
            } catch (SQLiteDiskIOException e) {
            }
            if (rowId > 0) {
                onInsertNotify(uri, values);
            }
            return ContentUris.withAppendedId(uri, values == null ? -1 : values.getAsLong("msg_id"));
        } else if (GROUP_MESSAGE_FILE == match) {
            String group_id = "";
            String msg_id = "";
            String parentFsid = "";
            List<String> pathSegments = uri.getPathSegments();
            if (pathSegments.size() >= 2) {
                group_id = pathSegments.get(1);
            }
            if (pathSegments.size() >= 4) {
                msg_id = pathSegments.get(3);
            }
            if (pathSegments.size() >= 5) {
                parentFsid = pathSegments.get(4);
            }

            if (values != null) {
                values.put("group_id", group_id);
                values.put("msg_id", msg_id);
                values.put("parent_dir_id", parentFsid);
            }
            try {
                db.insert("group_subdir_files", null, values);
            } catch (SQLiteDiskIOException e) {
            }
            onInsertNotify(uri, values);

            return ContentUris.withAppendedId(uri, values == null ? -1 : values.getAsLong("fsid"));

        } else if (GROUPS_MESSAGES_LAST_TIME == match) {
            try {
                db.insert("group_messages_last_time", null, values);
            } catch (SQLiteDiskIOException e) {
            }
            onInsertNotify(uri, values);

            return ContentUris.withAppendedId(uri, values == null ? -1 : values.getAsLong("group_id"));
        } else if (GROUP_PEOPLE == match) {
            String group_id = getGroupIdOrConversationUk(uri);
            if (null != values) {
                values.put("group_id", group_id);
            }

            try {
                db.insert("groups_people", null, values);
            } catch (SQLiteDiskIOException e) {
            }
            onInsertNotify(uri, values);

            return ContentUris.withAppendedId(uri, values == null ? -1 : values.getAsLong("uk"));
        } else if (CONVERSATIONS == match) {
            try {
                // With the default CONFLICT_REPLACE, a row that breaks a uniqueness constraint
                // replaces the existing one instead of failing.
                db.insertWithOnConflict("conversations", null, values, conflictModel);
            } catch (SQLiteDiskIOException e) {
            }
            onInsertNotify(uri, values);

            return ContentUris.withAppendedId(uri, values == null ? -1 : values.getAsLong("group_id_conversation_uk"));
        } else if (CONTACTS == match) {
            try {
                // SQLiteDatabase.insert reports ordinary failures as -1, and that row id is what
                // the returned URI carries.
                rowId = db.insert("contacts", null, values);
            } catch (SQLiteDiskIOException e) {
            }
            onInsertNotify(uri, values);

            return ContentUris.withAppendedId(uri, rowId);
        } else if (NOTIFICATION_COUNTS == match) {
            try {
                rowId = db.insert("notification_counts", null, values);
            } catch (SQLiteDiskIOException e) {
            }
            onInsertNotify(uri, values);

            return ContentUris.withAppendedId(uri, rowId);
        } else if (DOWNLOADS == match) {
            try {
                rowId = db.insert("downloads", null, values);
            } catch (SQLiteDiskIOException e) {
            }
            onInsertNotify(uri, values);

            return ContentUris.withAppendedId(uri, rowId);
        } else if (PEOPLE_MESSAGES_CATEGORY_MONTHS == match) {
            if (null != values) {
                // Category inserts stamp the conversation id from getSecondPathSegment,
                // overwriting any value the caller set.
                values.put("conversation_uk", CloudP2PContract.getSecondPathSegment(uri));
            }
            try {
                rowId = db.insert("people_messages_category_months", null, values);
            } catch (SQLiteDiskIOException e) {
            }
            onInsertNotify(uri, values);

            return ContentUris.withAppendedId(uri, rowId);
        } else if (PEOPLE_MESSAGES_CATEGORY_FILE_TYPES == match) {
            if (null != values) {
                values.put("conversation_uk", CloudP2PContract.getSecondPathSegment(uri));
            }
            try {
                rowId = db.insert("people_messages_category_filetypes", null, values);
            } catch (SQLiteDiskIOException e) {
            }
            onInsertNotify(uri, values);

            return ContentUris.withAppendedId(uri, rowId);
        } else if (PEOPLE_MESSAGES_CATEGORY_FROM_USERS == match) {
            if (null != values) {
                values.put("conversation_uk", CloudP2PContract.getSecondPathSegment(uri));
            }
            try {
                rowId = db.insert("people_messages_category_from_users", null, values);
            } catch (SQLiteDiskIOException e) {
            }
            onInsertNotify(uri, values);

            return ContentUris.withAppendedId(uri, rowId);
        } else if (PEOPLE_MESSAGES_CATEGORY_MONTHS_DETAIL == match) {
            if (null != values) {
                // Detail inserts also take the last segment as the key, e.g.
                // people/42/messages/category/months/detail/7 stores ctime_month 7 with the
                // conversation id from getSecondPathSegment.
                values.put("ctime_month", ContentUris.parseId(uri));
                values.put("conversation_uk", CloudP2PContract.getSecondPathSegment(uri));
            }
            try {
                rowId = db.insert("people_messages_category_months_detail", null, values);
            } catch (SQLiteDiskIOException e) {
            }
            onInsertNotify(uri, values);

            return ContentUris.withAppendedId(uri, rowId);
        } else if (PEOPLE_MESSAGES_CATEGORY_FILE_TYPES_DETAIL == match) {
            if (null != values) {
                values.put("category", ContentUris.parseId(uri));
                values.put("conversation_uk", CloudP2PContract.getSecondPathSegment(uri));
            }
            try {
                rowId = db.insert("people_messages_category_filetypes_detail", null, values);
            } catch (SQLiteDiskIOException e) {
            }
            onInsertNotify(uri, values);

            return ContentUris.withAppendedId(uri, rowId);
        } else if (PEOPLE_MESSAGES_CATEGORY_FROM_USERS_DETAIL == match) {
            if (null != values) {
                values.put("uk", ContentUris.parseId(uri));
                values.put("conversation_uk", CloudP2PContract.getSecondPathSegment(uri));
            }
            try {
                rowId = db.insert("people_messages_category_from_users_detail", null, values);
            } catch (SQLiteDiskIOException e) {
            }
            onInsertNotify(uri, values);

            return ContentUris.withAppendedId(uri, rowId);
        } else if (PEOPLE_MESSAGES_CATEGORY_ALL_DETAIL == match) {
            if (null != values) {
                values.put("conversation_uk", CloudP2PContract.getSecondPathSegment(uri));
            }
            try {
                rowId = db.insert("people_messages_all_detail", null, values);
            } catch (SQLiteDiskIOException e) {
            }
            onInsertNotify(uri, values);

            return ContentUris.withAppendedId(uri, rowId);
        } else if (GROUP_MESSAGES_CATEGORY_TAG == match) {
            if (null != values) {
                // Group category inserts stamp group_id from getSecondPathSegment in the same way.
                values.put("group_id", CloudP2PContract.getSecondPathSegment(uri));
            }
            try {
                rowId = db.insert("group_messages_category_tag", null, values);
            } catch (SQLiteDiskIOException e) {
            }
            onInsertNotify(uri, values);

            return ContentUris.withAppendedId(uri, rowId);
        } else if (PEOPLE_CURSOR == match) {
            if (null != values) {
                values.put("conversation_uk", CloudP2PContract.getSecondPathSegment(uri));
            }
            try {
                rowId = db.insert("people_cursor", null, values);
            } catch (SQLiteDiskIOException e) {
            }
            onInsertNotify(uri, values);

            return ContentUris.withAppendedId(uri, rowId);
        } else if (GROUP_MESSAGES_CATEGORY_MONTHS == match) {
            if (null != values) {
                values.put("group_id", CloudP2PContract.getSecondPathSegment(uri));
            }
            try {
                rowId = db.insert("group_messages_category_months", null, values);
            } catch (SQLiteDiskIOException e) {
            }
            onInsertNotify(uri, values);

            return ContentUris.withAppendedId(uri, rowId);
        } else if (GROUP_MESSAGES_CATEGORY_FILE_TYPES == match) {
            if (null != values) {
                values.put("group_id", CloudP2PContract.getSecondPathSegment(uri));
            }
            try {
                rowId = db.insert("group_messages_category_filetypes", null, values);
            } catch (SQLiteDiskIOException e) {
            }
            onInsertNotify(uri, values);

            return ContentUris.withAppendedId(uri, rowId);
        } else if (GROUP_MESSAGES_CATEGORY_FROM_USERS == match) {
            if (null != values) {
                values.put("group_id", CloudP2PContract.getSecondPathSegment(uri));
            }
            try {
                rowId = db.insert("group_messages_category_from_users", null, values);
            } catch (SQLiteDiskIOException e) {
            }
            onInsertNotify(uri, values);

            return ContentUris.withAppendedId(uri, rowId);
        } else if (GROUP_MESSAGES_CATEGORY_MONTHS_DETAIL == match) {
            if (null != values) {
                values.put("ctime_month", ContentUris.parseId(uri));
                values.put("group_id", CloudP2PContract.getSecondPathSegment(uri));
            }
            try {
                rowId = db.insert("group_messages_category_months_detail", null, values);
            } catch (SQLiteDiskIOException e) {
            }
            onInsertNotify(uri, values);

            return ContentUris.withAppendedId(uri, rowId);
        } else if (GROUP_MESSAGES_CATEGORY_FILE_TYPES_DETAIL == match) {
            if (null != values) {
                values.put("category", ContentUris.parseId(uri));
                values.put("group_id", CloudP2PContract.getSecondPathSegment(uri));
            }
            try {
                rowId = db.insert("group_messages_category_filetypes_detail", null, values);
            } catch (SQLiteDiskIOException e) {
            }
            onInsertNotify(uri, values);

            return ContentUris.withAppendedId(uri, rowId);
        } else if (GROUP_MESSAGES_CATEGORY_FROM_USERS_DETAIL == match) {
            if (null != values) {
                values.put("uk", ContentUris.parseId(uri));
                values.put("group_id", CloudP2PContract.getSecondPathSegment(uri));
            }
            try {
                rowId = db.insert("group_messages_category_from_users_detail", null, values);
            } catch (SQLiteDiskIOException e) {
            }
            onInsertNotify(uri, values);

            return ContentUris.withAppendedId(uri, rowId);
        } else if (PEOPLE_UPLOADS == match || GROUP_UPLOADS == match || MESSAGES_UPLOADS == match) {
            // For people and group uploads, segment 1 is parsed as a long into
            // group_id_conversation_uk; localshare inserts values as given. msg_type is not set
            // here, so the caller supplies it.
            if (PEOPLE_UPLOADS == match || GROUP_UPLOADS == match) {
                List<String> pathSegments = uri.getPathSegments();
                String conversationUk = "";
                if (pathSegments.size() >= 2) {
                    conversationUk = pathSegments.get(1);
                }
                if (!TextUtils.isEmpty(conversationUk)) {
                    values.put("group_id_conversation_uk", Long.parseLong(conversationUk));
                }
            }
            try {
                rowId = db.insert("uploads", null, values);
            } catch (SQLiteDiskIOException e) {
            }
            onInsertNotify(uri, values);

            return ContentUris.withAppendedId(uri, rowId);
        } else if (CONVERSATION_DRAFTS == match) {
            try {
                rowId = db.insert("draft_messages", null, values);
            } catch (SQLiteDiskIOException e) {
            }
            onInsertNotify(uri, values);

            return ContentUris.withAppendedId(uri, rowId);
        } else if (CONVERSATION_LOAD_DETAIL_TIME == match) {
            try {
                rowId = db.insert("converation_load_detail_time", null, values);
            } catch (SQLiteDiskIOException e) {
            }
            onInsertNotify(uri, values);

            return ContentUris.withAppendedId(uri, rowId);
        } else if (SHARE_DIRECTORY_MEMBERS == match) {
            String share_fid = "";
            String share_uk = "";
            List<String> pathSegments = uri.getPathSegments();
            // The fid and uk from segments 1 and 2 are stamped on the row before the insert.
            if (pathSegments.size() >= 3) {
                share_fid = pathSegments.get(1);
            }
            if (pathSegments.size() >= 3) {
                share_uk = pathSegments.get(2);
            }
            if (null != values) {
                values.put("share_fid", share_fid);
                values.put("share_uk", share_uk);
            }
            try {
                rowId = db.insert("share_directory_members", null, values);
            } catch (SQLiteDiskIOException e) {
                // The share branches log the disk error and return -1 as the id.
                KernelLog.d(TAG, "SQLiteDiskIOException ignore");
                rowId = -1;
            }
            onInsertNotify(uri, values);

            return ContentUris.withAppendedId(uri, rowId);
        } else if (SHARE_DIRECTORY_MEMBERS_DIFFERENCES == match) {
            String share_fid = "";
            String share_uk = "";
            List<String> pathSegments = uri.getPathSegments();
            if (pathSegments.size() >= 3) {
                share_fid = pathSegments.get(1);
            }
            if (pathSegments.size() >= 3) {
                share_uk = pathSegments.get(2);
            }
            if (null != values) {
                values.put("share_fid", share_fid);
                values.put("share_uk", share_uk);
            }
            try {
                rowId = db.insert("share_directory_members_differences", null, values);
            } catch (SQLiteDiskIOException e) {
                KernelLog.d(TAG, "SQLiteDiskIOException ignore");
                rowId = -1;
            }
            onInsertNotify(uri, values);

            return ContentUris.withAppendedId(uri, rowId);
        } else if (SHARE_LINK_LIST == match) {
            try {
                rowId = db.insert("share_link_list", null, values);
            } catch (SQLiteDiskIOException e) {
                KernelLog.d(TAG, "SQLiteDiskIOException ignore");
                rowId = -1;
            }
            onInsertNotify(uri, values);

            return ContentUris.withAppendedId(uri, rowId);
        } else if (SHARE_LINK_LIST_PATH == match) {
            try {
                rowId = db.insert("share_link_file", null, values);
            } catch (SQLiteDiskIOException e) {
                KernelLog.d(TAG, "SQLiteDiskIOException ignore");
                rowId = -1;
            }
            onInsertNotify(uri, values);

            return ContentUris.withAppendedId(uri, rowId);
        } else if (SHARE_FILE_SELECTION == match) {
            try {
                rowId = db.insert("share_link_file_notice", null, values);
            } catch (SQLiteDiskIOException e) {
                KernelLog.d(TAG, "SQLiteDiskIOException ignore");
                rowId = -1;
            }
            onInsertNotify(uri, values);

            return ContentUris.withAppendedId(uri, rowId);
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Returns -1 without deleting when there is no helper or the bduss does not match. The edit
     * builder is given null values, so the key-based table choices take their defaults. The change
     * is notified even when no row was deleted.
     */
    @Override
    public int onDelete(final Uri uri, final String selection, final String[] selectionArgs) {
        DatabaseOpenHelper openHelper = getOpenHelper();
        String uriBduss = CloudP2PContract.getBduss(uri);
        if (null == openHelper || !checkBduss(uriBduss)) {
            KernelLog.d(TAG, "delete logout");
            return -1;
        }
        final SQLiteDatabase db = openHelper.getWritableDatabase();
        final int match = sUriMatcher.match(uri);
        final SelectionBuilder2 builder = buildEditSelection(uri, match, null);
        // The caller's selection is added to the path filters set by buildEditSelection.
        int count = builder.where(selection, selectionArgs).delete(db);
        KernelLog.d(TAG, "delete uri:" + uri);
        KernelLog.d(TAG, "delete selection:" + selection);
        KernelLog.d(TAG, "delete selectionArgs:" + selectionArgs);
        KernelLog.d(TAG, "delete count:" + count);
        // When a groups row was removed, the same group's local settings and status rows are
        // deleted too, with the caller's selection applied to those tables as well, so its columns
        // must exist in them.
        if (GROUP == match && count > 0) {
            final SelectionBuilder2 builder2 = new SelectionBuilder2();
            long group_id = ContentUris.parseId(uri);
            builder2.table("groups_local_setttings").where("group_id=?", String.valueOf(group_id));
            builder2.where(selection, selectionArgs).delete(db);

            final SelectionBuilder2 builder3 = new SelectionBuilder2();
            builder3.table("groups_status").where("group_id=?", String.valueOf(group_id));
            builder3.where(selection, selectionArgs).delete(db);
        } else if (PEOPLE_FOLLOW == match) {
            // Follow deletes also run the caller's selection against remarks, whatever the first
            // count was.
            final SelectionBuilder2 builder2 = new SelectionBuilder2();
            builder2.table("remarks").where(selection, selectionArgs).delete(db);
        }
        onDeleteNotify(uri);
        return count;
    }

    /**
     * A databases update closes the helper before any account check, so it works even after
     * logout. Other codes return -1 when there is no helper or the bduss differs, and otherwise
     * return the number of rows changed. notification_counts has its own compiled statement.
     */
    @Override
    public int onUpdate(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs) {
        final int match = sUriMatcher.match(uri);
        if (DATABASES == match) {
            close();
            KernelLog.d(TAG, "close db");
            onUpdateNotify(uri, values);
            return 1;
        }
        DatabaseOpenHelper openHelper = getOpenHelper();
        if (null == openHelper || !checkBduss(CloudP2PContract.getBduss(uri))) {
            KernelLog.d(TAG, "update logout");
            return -1;
        }
        final SQLiteDatabase db = openHelper.getWritableDatabase();
        // Built before the update runs, which matters because the PEOPLE_MESSAGE branch removes
        // msg_type from values at this point.
        final SelectionBuilder2 builder = buildEditSelection(uri, match, values);
        int count = -1;
        ContentResolver resolver = getContext().getContentResolver();

        if (NOTIFICATION_COUNTS == match) {
            // The count is written into the SQL text and the caller's selection is appended, e.g.
            // notification_count 5 with selection "type=?" gives "UPDATE notification_counts SET
            // notification_count=5 WHERE type=?". selectionArgs are then bound to positions 1 to
            // n.
            final SQLiteStatement soUpdate = db.compileStatement("UPDATE notification_counts SET notification_count="
                    + values.getAsInteger("notification_count")
                    + (TextUtils.isEmpty(selection) ? "" : " WHERE " + selection));
            try {
                if (selectionArgs != null) {
                    for (int i = 0; i < selectionArgs.length; i++) {
                        soUpdate.bindString(i + 1, selectionArgs[i]);
                    }
                }

                // From API level 11 executeUpdateDelete returns the number of changed rows.
                // Earlier levels query through the resolver, which comes back into onQuery, and
                // run the update only when a row exists, reporting 1 however many rows changed, or
                // leaving -1 when none matched.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    count = soUpdate.executeUpdateDelete();
                } else {
                    Cursor c = resolver.query(uri, new String[] { "notification_count" }, selection,
                            selectionArgs, null);
                    boolean exist = false;
                    if (c != null) {
                        try {
                            exist = c.moveToFirst();
                        } finally {
                            c.close();
                        }
                    }
                    if (exist) {
                        soUpdate.execute();
                        count = 1;
                    }
                }
            } finally {
                // The compiled statement is closed on every path, including when binding or
                // executing throws.
                soUpdate.close();
            }

            onUpdateNotify(uri, values);
            return count;
        }

        // Every other code updates through the builder with the caller's selection added to the
        // path filters.
        count = builder.where(selection, selectionArgs).update(db, values);
        onUpdateNotify(uri, values);
        return count;
    }

    /**
     * Runs before each batch operation. A null database closes the helper and returns quietly. A
     * logged-out account, or a URI bduss that is set and differs, ends any open transaction,
     * closes the helper and throws OperationApplicationException. The databases URI also ends the
     * current transaction.
     */
    @Override
    protected void onBeforeApply(SQLiteDatabase db, final Uri dataUri) throws OperationApplicationException {
        if (db == null) {
            KernelLog.d(TAG, "db is null");
            close();
            return;
        }
        String uriBduss = CloudP2PContract.getBduss(dataUri);
        String bduss = AccountUtils.getInstance().getBduss();
        // Unlike checkBduss, an empty bduss in the URI is accepted here as long as the account
        // bduss is non-empty.
        if (TextUtils.isEmpty(bduss) || (!TextUtils.isEmpty(uriBduss) && !uriBduss.equals(bduss))) {
            KernelLog.d(TAG, "bduss is invalid");
            if (db.inTransaction()) {
                // Ending a transaction without marking it successful rolls back its uncommitted
                // work before the helper is closed.
                db.endTransaction();
            }
            close();
            throw new OperationApplicationException("user is logout");
        }
        final int match = sUriMatcher.match(dataUri);
        if (DATABASES == match) {
            if (db.inTransaction()) {
                db.endTransaction();
            }
        }
    }

    /**
     * Returns false only for the databases URI and true for every other URI.
     */
    @Override
    protected boolean onAfterApply(SQLiteDatabase db, final Uri dataUri) {
        final int match = sUriMatcher.match(dataUri);
        if (DATABASES == match) {
            return false;
        }
        return true;
    }

    /**
     * Does not open the database; the helper is created on first use by getOpenHelper.
     */
    @Override
    public boolean onCreate() {
        return true;
    }
}
