package com.baidu.netdisk.db;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.cursor.ObjectCursor;
import com.baidu.netdisk.provider.OfficeDatabaseOpener;
import com.baidu.netdisk.provider.Tables;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseOpenHelperTest {

    /** Opens the file the way the app's per-account databases do, with the office part in it. */
    private static class FileListDatabase extends DatabaseOpenHelper {
        private final OfficeDatabaseOpener office;

        FileListDatabase(Context context, int version) {
            super(context, "42filelist.db", null, version);
            office = new OfficeDatabaseOpener(context);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        protected IUpgradable getUpgrader() {
            return new Upgrader(Collections.<IDatabaseOpenable>singletonList(office));
        }
    }

    @Test
    public void upgradeCreatesTheOfficeTableWhoseRowsAreReadThroughACursorCreator() {
        Context context = RuntimeEnvironment.getApplication();
        new FileListDatabase(context, 42).getWritableDatabase().close();

        FileListDatabase helper = new FileListDatabase(context, 44);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.insert(Tables.TABLE_NAME, null, row("/docs/a.pdf", "{\"page\":1}"));
        db.insert(Tables.TABLE_NAME, null, row("/docs/a.pdf", "{\"page\":7}"));

        ObjectCursor<String> cursor = new ObjectCursor<>(
                helper.getReadableDatabase().query(Tables.TABLE_NAME, null, null, null, null, null, null),
                c -> c.getString(c.getColumnIndex("file_path")) + "@" + c.getString(c.getColumnIndex("file_position")));
        try {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("/docs/a.pdf@{\"page\":7}", cursor.createObject());
        } finally {
            cursor.close();
            helper.close();
        }
    }

    private static ContentValues row(String path, String position) {
        ContentValues values = new ContentValues();
        values.put("file_path", path);
        values.put("file_position", position);
        return values;
    }
}
