/*
 * Drops both message views, adds the new column to both message tables, then recreates the views
 * with that column last in each projection. The drops are quiet, so a database missing either view
 * still upgrades. Nothing in this class catches an SQLiteException from addRichTextLinkColumns or
 * createMessageViews, so such a failure leaves upgrade without being logged here. Each view joins
 * a message table with its file table on a single file row, and with people and remarks for names.
 * The display name is picked through ColumnCoalescer.caseCoalesce.
 */
package com.baidu.netdisk.cloudp2p.provider;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.db.ViewBuilder;
import com.baidu.netdisk.kernel.KernelLog;

/**
 * 为 people_messages 和 groups_messages 增加 rich_text_link_type 列,
 * 并重建 v_people_messages 和 v_groups_messages 视图
 */
public class Version820Upgrade implements IVersion {

    /**
     * Log tag for warnings from quietly failed statements.
     */
    private static final String TAG = "Version820";

    /**
     * Builds only SQL expression strings and holds no database state, so one instance per upgrade
     * object is enough.
     */
    private final ColumnCoalescer sqlExpressions = new ColumnCoalescer();

    @Override
    public void upgrade(final SQLiteDatabase db) {
        // The order is drop, alter, then create. The new views list rich_text_link_type, which
        // exists only after addRichTextLinkColumns, so createMessageViews must run last.
        dropView(db, "v_people_messages");
        dropView(db, "v_groups_messages");

        addRichTextLinkColumns(db);

        createMessageViews(db);
    }

    /**
     * Nullable TEXT with no default, so existing messages get NULL in the new column.
     */
    private void addRichTextLinkColumns(final SQLiteDatabase db) {
        new TableBuilder("people_messages").addColumn("rich_text_link_type", "TEXT").apply(db);
        new TableBuilder("groups_messages").addColumn("rich_text_link_type", "TEXT").apply(db);
    }

    /**
     * The view name is joined unquoted into the SQL, so it must be a plain identifier.
     */
    private void dropView(final SQLiteDatabase db, final String viewName) {
        this.execSqlQuietly(db, "DROP VIEW " + viewName);
    }

    /**
     * Swallows an SQLiteException after logging a warning under this class's TAG. Only the view
     * drops go through it.
     */
    private void execSqlQuietly(final SQLiteDatabase db, final String sql) {
        try {
            db.execSQL(sql);
        } catch (SQLiteException e) {
            KernelLog.w(TAG, e.toString(), e);
        }
    }

    /**
     * For people messages, the name is the first of remark, nick_name or people.uname that is
     * neither NULL nor empty. Otherwise it is people_messages.uname, even if that is empty. For
     * example, remark '' and nick_name 'abc' give 'abc'.
     */
    private void createMessageViews(final SQLiteDatabase db) {
        // People messages view
        String[] projections = {
                "people_messages._id",
                "people_messages.conversation_uk",
                "people_messages.uk",
                sqlExpressions.caseCoalesce(
                        "remark",
                        "nick_name",
                        "people.uname",
                        "people_messages.uname"
                ) + " AS name",
                "people_messages.avatar_url",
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
                "rich_text_link_type"
        };

        // msg_id and conversation_uk tie file rows to the message, and min_server_ctime_fsid=fsid
        // narrows them to the one file with that fsid. A message whose files match none still
        // appears, with NULL file columns, because the join is LEFT.
        TableBuilder join = new TableBuilder("people_messages")

                .leftJoin("people_messages_files").on(
                        "people_messages.msg_id=people_messages_files.msg_id")
                .and("people_messages.conversation_uk=people_messages_files.conversation_uk")
                .and("min_server_ctime_fsid=fsid")

                .leftJoin("people")
                .on("people_messages.uk=people.uk")

                .leftJoin("remarks")
                .on("people_messages.uk=remarks.uk");

        // Built before the group view. If createView throws here, v_groups_messages stays dropped.
        new ViewBuilder("v_people_messages").select(projections).from(join).createView(db);

        // Groups messages view
        projections = new String[]{
                "groups_messages._id",
                "groups_messages.uname",
                sqlExpressions.caseCoalesce(
                        "remark",
                        "name_card",
                        "nick_name",
                        "people.uname",
                        "groups_messages.uname"
                ) + " AS name",
                "groups_messages.uk",
                "groups_messages.avatar_url",
                "groups_messages.group_id",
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
                "rich_text_link_type"
        };

        // groups_people is matched on both group_id and uk, so name_card comes from the sender's
        // membership in this group only. The group name checks remark before name_card. For
        // example, an empty remark and name_card 'x' give 'x'. The file join uses group_id where
        // the people view uses conversation_uk.
        join = new TableBuilder("groups_messages")
                .leftJoin("people").on(
                        "groups_messages.uk=people.uk")
                .leftJoin("remarks").on(
                        "groups_messages.uk=remarks.uk")
                .leftJoin("groups_people").on(
                        "groups_messages.group_id=groups_people.group_id")
                .and("groups_messages.uk=groups_people.uk")

                .leftJoin("groups_messages_files")
                .on("groups_messages.group_id=groups_messages_files.group_id")
                .and("groups_messages.msg_id=groups_messages_files.msg_id")
                .and("min_server_ctime_fsid=fsid");

        // Same projection rule as the people view: rich_text_link_type must already exist on
        // groups_messages.
        new ViewBuilder("v_groups_messages").select(projections).from(join).createView(db);
    }
}
