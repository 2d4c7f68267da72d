/*
 * Opens the SQLite database that holds story images, at schema version 1. It creates the story
 * image table when the file is first made and turns on write-ahead logging each time the database
 * opens. The file name depends on which constructor is used.
 */
package com.baidu.netdisk.story;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.netdisk.story.model.StoryImageContract;

final class StoryDatabaseHelper extends SQLiteOpenHelper {
    private Context context;

    StoryDatabaseHelper(Context context, String name) {
        // A name such as "abc" gives the file "abc_story.db", so each name gets its own database.
        super(context, name + "_story.db", null, 1);
        this.context = context;
    }

    StoryDatabaseHelper(Context context) {
        // Without a name, every caller shares the single file "story.db".
        super(context, "story.db", null, 1);
        this.context = context;
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls this only when the database file has no schema yet, so the table
        // is created once.
        StoryImageContract.storyImageTable.create(db);
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        try {
            // Runs on every open, because the journal mode has to be requested per connection.
            db.enableWriteAheadLogging();
        } catch (SQLiteException sqliteException) {
            // write-ahead logging is optional; keep the default journal mode
        }
    }
}
