/*
 * Adds a rich_text column to people_messages and recreates v_people_messages so that the view
 * exposes it. upgrade adds the column, drops the old view while tolerating a failed drop, then
 * builds the view. A SQLiteException from the alter or from the build is logged and rethrown.
 */
package com.baidu.netdisk.cloudp2p.provider;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.db.ViewBuilder;
import com.baidu.netdisk.kernel.log.Logger2;

public class Upgrade1140 implements IVersion {
    private static final String TAG = "Version1140";

    /**
     * Helper used only to build the coalesced name expression in the view.
     */
    private ColumnCoalescer columns;

    public Upgrade1140() {

        this.columns = new ColumnCoalescer();
    }

    @Override
    public void upgrade(SQLiteDatabase db) {

        try {

            // ----- Add table columns -----

            addPeopleMessagesRichText(db);

            // ----- Drop old views -----

            dropOldViews(db);

            // ----- Rebuild views -----

            buildPeopleMessagesView(db);

        } catch (SQLiteException e) {
            // The rethrow lets the caller see that the upgrade did not complete. If the alter
            // failed, the view build was never attempted.
            Logger2.e(TAG, "Upgrade failed!", e);
            throw e;
        }

    }

    private void addPeopleMessagesRichText(SQLiteDatabase db) {

        // rich_text is plain TEXT with no default, so existing messages hold NULL there.
        new TableBuilder("people_messages")
                .addColumn("rich_text", "TEXT")
                .alter(db);

    }

    private void dropOldViews(SQLiteDatabase db) {

        execSafely(db, "DROP VIEW v_people_messages");

    }

    private void buildPeopleMessagesView(SQLiteDatabase db) {

        // name is built from remark, nick_name, people.uname and people_messages.uname, passed in
        // that order. uname exists in both people and people_messages, so each reference is
        // qualified.
        String[] selected = {
                "people_messages._id",
                "people_messages.conversation_uk",
                "people_messages.uk",
                columns.coalesce("remark", "nick_name", "people.uname", "people_messages.uname") + " AS name",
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
                "people_messages_files.status"
                    + " AS file_status",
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
                "rich_text"
        };

        // A message matches the file rows that share its msg_id and conversation_uk, narrowed
        // further to the row whose fsid equals the message's min_server_ctime_fsid.
        TableBuilder query = new TableBuilder("people_messages")
            .join("people_messages_files")
            .on("people_messages.msg_id=people_messages_files.msg_id")
            .and("people_messages.conversation_uk=people_messages_files.conversation_uk")
            .and("min_server_ctime_fsid=fsid")
            .join("people")
            .on("people_messages.uk=people.uk")
            .join("remarks")
            .on("people_messages.uk=remarks.uk");

        ViewBuilder view = new ViewBuilder("v_people_messages")
            .select(selected)
            .from(query);

        view.create(db);

    }

    /**
     * Logs and swallows a SQLiteException. It is used here only to drop a view that may not exist
     * yet.
     */
    private void execSafely(SQLiteDatabase db, String sql) {

        try {
            db.execSQL(sql);
        } catch (SQLiteException e) {
            Logger2.w(TAG, e.toString(), e);
        }

    }

}
