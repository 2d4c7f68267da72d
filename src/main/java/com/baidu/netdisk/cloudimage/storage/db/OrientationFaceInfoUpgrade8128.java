/*
 * Runs the same missing-column check as OrientationFaceInfoUpgrade8122 under its own TAG. For each
 * of image_orientation and face_info, it searches the CREATE text of cloud_image_files in
 * sqlite_master and queues a TEXT column on one TableBuilder when the name is not found. execute
 * runs only when at least one column was queued, so running the step a second time changes
 * nothing. Cursors are closed in finally; an exception is logged and rethrown.
 */
package com.baidu.netdisk.cloudimage.storage.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.db.cursor.CursorUtils;
import com.baidu.netdisk.kernel.log.Logger2;

/**
 * 为cloud_image_files表添加image_orientation显示方向字段，face_info人脸位置字段。
 * 与OrientationFaceInfoUpgrade8122相同。
 * 
 */

public class OrientationFaceInfoUpgrade8128 implements IVersion {

    private static final String TAG = "Version8128";

    @Override
    public void upgrade(SQLiteDatabase db) {
        Cursor orientationCursor = null;
        Cursor faceCursor = null;

        try {
            TableBuilder imageFilesBuilder = new TableBuilder("cloud_image_files");

            // 判断表中字段image_orientation是否存在
            boolean hasOrientation = false;
            orientationCursor = db.rawQuery("select * from sqlite_master where name = ? and sql like ?",
                    new String[] { "cloud_image_files", "%image_orientation%" });
            // A null cursor and a cursor with no first row are handled the same way: the name was
            // not found, so image_orientation is queued.
            if (orientationCursor == null || !orientationCursor.moveToFirst()) {
                hasOrientation = true;
                imageFilesBuilder.addColumn("image_orientation", "TEXT");
            }

            // 判断表中字段face_info是否存在
            boolean hasFace = false;
            faceCursor = db.rawQuery("select * from sqlite_master where name = ? and sql like ?", new String[] {
                    "cloud_image_files", "%face_info%" });
            // A matching row means face_info is already declared, so this branch does nothing on
            // purpose.
            if (faceCursor != null && faceCursor.moveToFirst()) {

            } else {
                hasFace = true;
                imageFilesBuilder.addColumn("face_info", "TEXT");
            }

            // 若新添加的字段在表里不存在，创建表。
            if (hasOrientation || hasFace) {
                imageFilesBuilder.execute(db);
            }
        } catch (Exception e) {
            Logger2.e(TAG, e.getMessage(), e);
            throw e;
        } finally {
            CursorUtils.closeCursor(orientationCursor);
            CursorUtils.closeCursor(faceCursor);
        }
    }
}
