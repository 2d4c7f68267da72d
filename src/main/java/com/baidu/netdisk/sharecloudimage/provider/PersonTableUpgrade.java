/*
 * Brings an existing shared-album database up to the person schema by adding the person table, the
 * image-to-person link table and two triggers on cloud_image_files. upgrade runs the steps in
 * order, tables before the triggers that write into them. Every statement uses IF NOT EXISTS, so
 * running it against a database that already has these objects changes nothing. The DDL repeats
 * what ShareCloudImageDatabase builds on a fresh install, so the two copies must stay identical.
 */
package com.baidu.netdisk.sharecloudimage.provider;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.IVersion;

/**
 * person 数据库表升级
 */
final class PersonTableUpgrade implements IVersion {

    private static final String TAG = "Version810";

    @Override
    public void upgrade(SQLiteDatabase db) {
        createPersonTable(db);
        createImagePersonTable(db);
        createImagePersonTriggers(db);
    }

    private void createPersonTable(SQLiteDatabase db) {
        // UNIQUE(owner_uk,person_id) ON CONFLICT REPLACE: inserting an owner/person pair that
        // already exists deletes the old row and inserts the new one, which gets a new _id.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + Tables.personTable + "("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "person_id TEXT NOT NULL,"
                + "owner_uk BIGINT NOT NULL,"
                + "person_name TEXT,"
                + "cover_url TEXT,"
                + "relation TEXT,"
                + "phone TEXT,"
                + "uk BIGINT,"
                + "count INTEGER,"
                + "UNIQUE(owner_uk,person_id) ON CONFLICT REPLACE" + ");");
    }

    private void createImagePersonTable(SQLiteDatabase db) {
        // One row per image per person, so a photo with two people has two rows; re-inserting the
        // same server_path and person_id replaces the row.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + Tables.imagePersonTable + "("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "server_path TEXT NOT NULL,"
                + "fs_id BIGINT NOT NULL,"
                + "person_id TEXT NOT NULL,"
                + "owner_uk BIGINT NOT NULL,"
                + "parent_path TEXT,"
                + "uk BIGINT,"
                + "UNIQUE(server_path,person_id) ON CONFLICT REPLACE" + ");");
    }

    private void createImagePersonTriggers(final SQLiteDatabase db) {

        // Deleting an image row removes every link row with the same server_path, so people never
        // point at images that are gone.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS image_face_delete AFTER DELETE ON "
                + Tables.cloudImageFilesTable + " FOR EACH ROW BEGIN "
                + "DELETE FROM " + Tables.imagePersonTable + " WHERE "
                + "old.server_path="
                + Tables.imagePersonTable + ".server_path"
                + ";"
                + "END;");

        // Fires on any update of an image row, even one that leaves parent_path unchanged, and
        // copies the new parent_path into link rows matched by the old server_path.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS image_face_parentpath_update AFTER UPDATE ON "
                + Tables.cloudImageFilesTable + " FOR EACH ROW BEGIN "
                + "UPDATE " + Tables.imagePersonTable
                + " SET parent_path=new.parent_path"
                + " WHERE " + Tables.imagePersonTable + ".server_path"
                + "=" + "old.server_path"
                + ";"
                + "END;");
    }
}
