/*
 * Adds quality and media-flag columns to uploads, backfills the flags for existing rows, and
 * rebuilds v_message_uploads to aggregate them per message. The order in upgrade matters: the
 * columns must exist before fillUploadMediaFlags writes them and before the view selects them. A
 * netdisk_path column is also added to downloads in the same step.
 */
package com.baidu.netdisk.cloudp2p.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.db.Column;
import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.db.ViewBuilder;
import com.baidu.netdisk.kernel.KernelLog;

class Version7120Migration implements IVersion {

    @Override
    public void upgrade(SQLiteDatabase db) {
        addUploadQualityColumns(db);
        fillUploadMediaFlags(db);
        createMessageUploadsView(db);
    }

    private void addUploadQualityColumns(SQLiteDatabase db) {
        TableBuilder tableBuilder = new TableBuilder("uploads");
        // Each column addition has its own try, so one failed addition does not skip the ones
        // after it.
        try {
            tableBuilder.addColumn("quality", "INTEGER").execute(db);
        } catch (SQLiteException e) {
            KernelLog.w(TAG, "升级失败", e);
        }
        try {
            tableBuilder.addColumn("is_origin_photo", "BOOLEAN").execute(db);
        } catch (SQLiteException e) {
            KernelLog.w(TAG, "升级失败", e);
        }
        try {
            tableBuilder.addColumn("is_video", "BOOLEAN").execute(db);
        } catch (SQLiteException e) {
            KernelLog.w(TAG, "升级失败", e);
        }

        try {
            TableBuilder builder = new TableBuilder("downloads");
            builder.addColumn("netdisk_path", "TEXT").execute(db);
        } catch (SQLiteException e) {
            KernelLog.w(TAG, "升级失败", e);
        }
    }

    private void fillUploadMediaFlags(SQLiteDatabase db) {
        // Every uploads row is read, since there is no selection clause.
        Cursor c = db.query("uploads", new String[]{"_id", "local_url"}, null, null, null, null, null);
        if (c == null) {
            return;
        }
        try {
            // Returning inside try still runs the finally block, so the cursor is closed for an
            // empty table as well.
            if (!c.moveToFirst()) {
                return;
            }
            do {
                String local_url = c.getString(1);
                // The file type is judged from local_url. Images get is_origin_photo 1 and quality
                // 100, videos get is_video 1, and rows matching neither keep the new columns
                // untouched.
                if (FileType.isImage(local_url)) {
                    ContentValues values = new ContentValues(2);
                    values.put("is_origin_photo", 1);
                    values.put("quality", 100);
                    long id = c.getLong(0);
                    KernelLog.d(TAG, "更新id " + id + " 结果 ," + db.update("uploads", values, "_id=?", new String[]{String.valueOf(id)}));
                } else if (FileType.isVideo(local_url)) {
                    ContentValues values = new ContentValues(1);
                    values.put("is_video", 1);
                    long id = c.getLong(0);
                    KernelLog.d(TAG, "更新id " + id + " 结果 " + db.update("uploads", values, "_id=?", new String[]{String.valueOf(id)}));
                }
            } while (c.moveToNext());
        } catch (Exception e) {
            KernelLog.w(TAG, "fillData", e);
        } finally {
            c.close();
        }
    }

    private void createMessageUploadsView(SQLiteDatabase db) {
        // quality is the per-message Column min and the flags are sums. For example, a message
        // with two origin photos and one other row reports is_origin_photo 2, and a non-zero
        // is_video marks at least one video.
        String[] columns = new String[]{
                "_id",
                "group_id_conversation_uk",
                "msg_id",
                "msg_type",
                new Column("quality").min() + " AS quality",
                new Column("offset_size").sum() + " AS offset_size",
                new Column("is_origin_photo").sum() + " AS is_origin_photo",
                new Column("is_video").sum() + " AS is_video",
                new Column("size").sum() + " AS size",
                new Column("extra_info_num").sum() + " AS extra_info_num"
        };
        String[] groupbys = new String[]{
                "msg_id",
                "group_id_conversation_uk",
                "msg_type"
        };
        // dropIfExists runs first, so the view is rebuilt with this column list instead of keeping
        // its earlier definition.
        new ViewBuilder("v_message_uploads")
                .dropIfExists(db)
                .columns(columns)
                .from(new TableBuilder("uploads"))
                .groupBy(groupbys)
                .execute(db);
    }

    private static final String TAG = "Version7120";
}
