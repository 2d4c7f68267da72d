/*
 * Adds storage for shared-directory members: upgrade creates a member table and a per-directory
 * table holding a cursor, then builds v_share_directory_members, which joins members to people by
 * uk. Both tables use CREATE TABLE IF NOT EXISTS, so running this again leaves existing tables in
 * place.
 */
package com.baidu.netdisk.cloudp2p.provider;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.db.ViewBuilder;

/**
 * 分享文件夹模块db更新
 */

class Version800Upgrader implements IVersion {
    private static final String TAG = "Version800";

    @Override
    public void upgrade(SQLiteDatabase db) {
        createShareTables(db);
        createMembersView(db);
    }

    private void createShareTables(SQLiteDatabase db) {
        // UNIQUE(uk, share_fid, share_uk) with ON CONFLICT REPLACE means inserting the same member
        // of the same directory again replaces the old row. It does not add a duplicate.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS share_directory_members"
                        + "(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "role INTEGER NOT NULL DEFAULT 0," +
                        "status INTEGER," +
                        "ctime BIGINT," +
                        "mtime BIGINT," +
                        "uk BIGINT NOT NULL," +
                        "share_fid BIGINT NOT NULL," +
                        "share_uk BIGINT NOT NULL," +
                        "show_name TEXT ," +
                        "relation TEXT ," +
                        "face_url TEXT ," +
                        "UNIQUE(uk," +
                        "share_fid," +
                        "share_uk" +
                        ") ON CONFLICT REPLACE)"
        );
        // Holds one cursor per (share_fid, share_uk) pair. Writing a new cursor for the same pair
        // replaces the earlier row through ON CONFLICT REPLACE.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS share_directory_members_differences"
                        + " (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "share_fid BIGINT NOT NULL," +
                        "share_uk BIGINT NOT NULL," +
                        "cursor TEXT NOT NULL," +
                        "UNIQUE(share_fid," +
                        "share_uk) ON CONFLICT REPLACE)"
        );
    }

    /**
     * The view takes face_url from the member table and avatar_url from people, matched on the
     * member's uk. _id and uk are qualified with share_directory_members.
     */
    private void createMembersView(SQLiteDatabase db) {
        String[] columns = {
                "share_directory_members._id",
                "share_directory_members.uk",
                "share_fid",
                "share_uk",
                "show_name",
                "face_url",
                "avatar_url",
                "ctime",
                "role",
                "relation"
        };

        TableBuilder tableBuilder = new TableBuilder("share_directory_members")
                .join("people")
                .on("share_directory_members.uk=people.uk");

        new ViewBuilder("v_share_directory_members").columns(columns).from(
                tableBuilder)
                .create(db);
    }


}
