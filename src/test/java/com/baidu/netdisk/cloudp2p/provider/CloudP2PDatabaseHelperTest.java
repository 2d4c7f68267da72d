package com.baidu.netdisk.cloudp2p.provider;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CloudP2PDatabaseHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void newDatabaseListsFollowedPeopleByTheirRemarkAndHidesTheBlacklisted() {
        CloudP2PDatabaseHelper helper = new CloudP2PDatabaseHelper(context, "1001");
        SQLiteDatabase db = helper.getWritableDatabase();
        followPeople(db);

        assertEquals("[7:Boss, 8:Ann]", followList(db));
        helper.close();
    }

    @Test
    public void upgradeFromVersion31AddsTheWidgetColumnsAndRebuildsTheContactViews() {
        // A version 31 file: the current schema less what step 32 adds (widget and vip columns).
        CloudP2PDatabaseHelper helper = new CloudP2PDatabaseHelper(context, "1002");
        SQLiteDatabase db = helper.getWritableDatabase();
        for (String type : new String[] {"view", "trigger"}) {
            for (String name : names(db, type)) {
                db.execSQL("DROP " + type + " " + name);
            }
        }
        for (String table : new String[] {"people", "contacts", "people_messages", "groups_messages", "conversations"}) {
            db.execSQL("ALTER TABLE " + table + " DROP COLUMN widget_url");
            db.execSQL("ALTER TABLE " + table + " DROP COLUMN widget_id");
            db.execSQL("ALTER TABLE " + table + " DROP COLUMN user_label");
        }
        db.execSQL("ALTER TABLE people_messages DROP COLUMN vip_type");
        db.execSQL("ALTER TABLE groups_messages DROP COLUMN vip_type");
        db.setVersion(31);
        followPeople(db);
        helper.close();

        helper = new CloudP2PDatabaseHelper(context, "1002");
        db = helper.getWritableDatabase();
        assertEquals(32, db.getVersion());
        assertEquals("[7:Boss, 8:Ann]", followList(db));
        assertEquals(18, names(db, "view").size());
        helper.close();
    }

    @Test
    public void upgradeFromVersion5KeepsAGroupsSettingsAndItsDetailView() {
        // A version 5 file as steps 4 and 5 leave it: the message tables already have the rich
        // text columns that step 6 adds.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("1003cloudp2p.db"), null);
        new Version730Upgrade().upgrade(old);
        new Version731Upgrade().upgrade(old);
        ContentValues group = new ContentValues();
        group.put("group_id", 5L);
        group.put("name", "Trip");
        old.insertOrThrow("groups", null, group);
        ContentValues settings = new ContentValues();
        settings.put("group_id", 5L);
        settings.put("is_ignore_notify", 1);
        old.insertOrThrow("groups_local_setttings", null, settings);
        old.setVersion(5);
        old.close();

        CloudP2PDatabaseHelper helper = new CloudP2PDatabaseHelper(context, "1003");
        SQLiteDatabase db = helper.getWritableDatabase();
        assertEquals(32, db.getVersion());
        try (Cursor c = db.rawQuery("SELECT name, is_ignore_notify, is_banded FROM v_groups_detail WHERE group_id=5", null)) {
            c.moveToFirst();
            assertEquals("Trip 1 0", c.getString(0) + " " + c.getInt(1) + " " + c.getInt(2));
        }
        helper.close();
    }

    /** Follows 7 (remarked), 8 (nick name only) and 9 (blacklisted). */
    private static void followPeople(SQLiteDatabase db) {
        for (long uk = 7; uk <= 9; uk++) {
            ContentValues person = new ContentValues();
            person.put("uk", uk);
            person.put("uname", "user" + uk);
            person.put("nick_name", uk == 8 ? "Ann" : null);
            db.insertOrThrow("people", null, person);
            ContentValues follow = new ContentValues();
            follow.put("uk", uk);
            db.insertOrThrow("followlist", null, follow);
        }
        ContentValues remark = new ContentValues();
        remark.put("uk", 7);
        remark.put("remark", "Boss");
        db.insertOrThrow("remarks", null, remark);
        ContentValues blocked = new ContentValues();
        blocked.put("uk", 9);
        db.insertOrThrow("blacklist", null, blocked);
    }

    private static String followList(SQLiteDatabase db) {
        List<String> rows = new ArrayList<>();
        try (Cursor c = db.rawQuery("SELECT uk, name FROM v_followlist ORDER BY uk", null)) {
            while (c.moveToNext()) {
                rows.add(c.getLong(0) + ":" + c.getString(1));
            }
        }
        return rows.toString();
    }

    private static List<String> names(SQLiteDatabase db, String type) {
        List<String> names = new ArrayList<>();
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type=?", new String[] {type})) {
            while (c.moveToNext()) {
                names.add(c.getString(0));
            }
        }
        return names;
    }
}
