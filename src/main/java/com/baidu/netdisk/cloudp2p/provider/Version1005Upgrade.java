/*
 * Adds three newfriend columns to new_follow_recommend and then rebuilds
 * v_new_follow_recommend_people_list so the view lists them. The view names its columns
 * explicitly, so it has to be dropped and created again to expose the new ones. The drop runs
 * quietly, so a database without the view only logs a warning. The view left-joins people and
 * followlist onto new_follow_recommend.
 */
package com.baidu.netdisk.cloudp2p.provider;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.baidu.netdisk.db.UserDatabaseHelper;
import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.db.ViewBuilder;
import com.baidu.netdisk.kernel.KernelLog;

public class Version1005Upgrade implements IVersion {

    /**
     * Log tag for both the upgrade failure error and the warning from a quiet statement.
     */
    private static final String TAG = "Version1005";

    /**
     * One catch covers all three steps. An SQLiteException in the table step skips the view
     * rebuild; it is logged and rethrown, so the upgrade does not count as done.
     */
    @Override
    public void upgrade(final SQLiteDatabase db) {

        try {
            createNewFollowRecommendTable(db);

            // The old view must be gone before createNewFollowRecommendView creates one under the
            // same name. A failure here, such as a missing view, is only logged.
            execSqlQuietly(db, "DROP VIEW v_new_follow_recommend_people_list");
            createNewFollowRecommendView(db);
        } catch (SQLiteException e) {
            KernelLog.e(TAG, "Upgrade failed!", e);
            throw e;
        }
    }

    /**
     * Both INTEGER columns are NOT NULL with a default, -1 and 0. SQLite needs a non-null default
     * to add a NOT NULL column to a table that already has rows, and existing rows take that
     * default. newfriend_content is nullable text.
     */
    private void createNewFollowRecommendTable(final SQLiteDatabase db) {
        new TableBuilder(TableNames.newFollowRecommendTable)
                .addColumn("newfriend_content", "TEXT")
                .addColumn("newfriend_type", "INTEGER NOT NULL DEFAULT -1")
                .addColumn("newfriend_status", "INTEGER NOT NULL DEFAULT 0")
                .apply(db);
    }

    /**
     * Runs one statement and logs an SQLiteException as a warning instead of throwing it. Use it
     * only for steps whose failure must not stop the upgrade.
     */
    private void execSqlQuietly(final SQLiteDatabase db, final String sql) {
        try {
            db.execSQL(sql);
        } catch (SQLiteException e) {
            KernelLog.w(TAG, e.toString(), e);
        }
    }

    private void createNewFollowRecommendView(final SQLiteDatabase db) {
        // Unqualified names such as uname, nick_name and status must exist in only one joined
        // table, or SQLite reports an ambiguous column. is_follow comes from followlist.uk: the
        // left join leaves it NULL for a person not in followlist, giving 0, and a match gives 1.
        final String[] projections = {
                "new_follow_recommend._id",
                "new_follow_recommend.uk",
                "uname",
                "nick_name",
                "avatar_url",
                "intro",
                "third",
                "uname_pinyin_index",
                "new_follow_recommend.source",
                "new_follow_recommend.remark",
                "new_follow_recommend.ctime",
                "new_follow_recommend.mtime",
                "new_follow_recommend.msg_id",
                "new_follow_recommend.newfriend_content",
                "new_follow_recommend.newfriend_type",
                "new_follow_recommend.newfriend_status",
                new UserDatabaseHelper()
                        .when("followlist.uk IS NULL").then(String.valueOf(0))
                        .otherwise(String.valueOf(1))
                        .end("is_follow"),
                "status"
        };

        // Both joins are LEFT, so every new_follow_recommend row appears even with no people or
        // followlist row. Two followlist rows for one uk would show that row twice.
        final TableBuilder join =
                new TableBuilder("new_follow_recommend").leftJoin("people").on(
                        "new_follow_recommend.uk=people.uk").leftJoin("followlist").on(
                        "new_follow_recommend.uk=followlist.uk");
        // Reads the newfriend columns, so it only works after createNewFollowRecommendTable has
        // run.
        new ViewBuilder("v_new_follow_recommend_people_list").select(projections).from(join).createView(db);
    }
}
