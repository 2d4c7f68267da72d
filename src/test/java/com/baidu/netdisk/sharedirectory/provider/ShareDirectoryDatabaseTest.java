package com.baidu.netdisk.sharedirectory.provider;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareDirectoryDatabaseTest {

    @Test
    public void rootDirectoriesShowTheirStrongestPermissionUntilTheRootIsRemoved() {
        ShareDirectoryDatabase helper = new ShareDirectoryDatabase(RuntimeEnvironment.getApplication(), "42");
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues root = new ContentValues();
        root.put("fid", "11");
        root.put("server_path", "/team");
        root.put("file_name", "team");
        root.put("isdir", 1);
        root.put("owner_uk", 7);
        root.put("group_id", 3);
        root.put("update_timestamp", 1);
        db.insertOrThrow("root_directory", null, root);
        permission(db, "/team", 2, 5);
        permission(db, "/team", 1, 9);
        permission(db, "/team/docs", 1, 1);

        try (Cursor c = db.rawQuery("SELECT server_path, permissions_code FROM root_file_permission_view", null)) {
            c.moveToFirst();
            assertEquals(1, c.getCount());
            assertEquals("/team", c.getString(0));
            assertEquals(5, c.getInt(1));
        }

        db.delete("root_directory", "server_path=?", new String[] {"/team"});
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "share_directory_files_permission"));
        helper.close();
    }

    private static void permission(SQLiteDatabase db, String path, int priority, int code) {
        ContentValues values = new ContentValues();
        values.put("fid", 11);
        values.put("server_path", path);
        values.put("permissions_priority", priority);
        values.put("permissions_code", code);
        db.insert("share_directory_files_permission", null, values);
    }
}
