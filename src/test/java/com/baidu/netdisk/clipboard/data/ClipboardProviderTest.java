package com.baidu.netdisk.clipboard.data;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.clipboard.module.ClipboardDatabaseInfoContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The clipboard contents provider, reached through the content resolver as the manifest
 * declares it.
 */
@RunWith(RobolectricTestRunner.class)
public class ClipboardProviderTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    private final Uri uri = ClipboardDatabaseInfoContract.contentUri;

    private static ContentValues item(long id, String content, long insertTime) {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("content", content);
        values.put("label", "text");
        values.put("insert_time", insertTime);
        return values;
    }

    private String contents() {
        StringBuilder out = new StringBuilder();
        try (Cursor cursor = resolver.query(uri, new String[]{"content"}, null, null, "insert_time DESC")) {
            while (cursor.moveToNext()) {
                out.append(cursor.getString(0)).append(';');
            }
        }
        return out.toString();
    }

    @Test
    public void contentsWrittenTogetherAreReadBackNewestFirst() {
        resolver.bulkInsert(uri, new ContentValues[]{item(1, "first", 100), item(2, "it's second", 200)});

        assertEquals("it's second;first;", contents());
    }

    @Test
    public void aRowWithAKnownIdReplacesTheOldOneAndOtherUrisAreRefused() {
        resolver.bulkInsert(uri, new ContentValues[]{item(1, "old", 100)});
        resolver.bulkInsert(uri, new ContentValues[]{item(1, "new", 300)});

        assertEquals("new;", contents());
        Uri other = Uri.parse("content://com.baidu.netdisk.youth.clipboard.data/clipboard/other");
        assertEquals(-1, resolver.delete(other, null, null));
        assertEquals(-1, resolver.bulkInsert(other, new ContentValues[]{item(2, "lost", 400)}));
    }
}
