/*
 * Opens one SQLite database file per shard at schema version 1 and creates the three tool tables
 * and the two joined views on first open. The provider reads the View fields directly to run its
 * view queries. Each open also tries to switch the database to write-ahead logging.
 */
package com.baidu.netdisk.ui.aboutme.model.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.torsavio.kotlin.database.View;

final class ToolsDatabaseHelper extends SQLiteOpenHelper {

    private Context context;

    /**
     * Because of the LEFT JOIN, every tool node row appears once, with its click_time or with null
     * when node_task has no row for its node_key.
     */
    final View personalNodesWithTaskView = new View("v_personal_nodes_with_task")
            .select("p.node_key",
                    "p.node_name",
                    "p.protocol",
                    "p.red_dot_corner_disappear_type",
                    "p.red_dot_corner_type",
                    "p.red_dot_corner_text",
                    "p.red_dot_corner_start_time",
                    "p.red_dot_corner_end_time",
                    "p.icon_dark_url",
                    "p.icon_url",
                    "a.click_time")
            .from("personal_assets_tool_node AS p LEFT JOIN node_task AS a ON p.node_key=a.node_key");

    final View settingsNodesWithTaskView = new View("v_settings_nodes_with_task")
            .select("s.node_key",
                    "s.node_name",
                    "s.protocol",
                    "s.red_dot_corner_disappear_type",
                    "s.red_dot_corner_type",
                    "s.red_dot_corner_text",
                    "s.red_dot_corner_start_time",
                    "s.red_dot_corner_end_time",
                    "s.node_hint",
                    "b.click_time")
            .from("settings_tool_node AS s LEFT JOIN node_task AS b ON s.node_key=b.node_key");


    ToolsDatabaseHelper(Context context) {
        // Without a shard the file is aboutme_tools.db; the provider only calls the shard
        // constructor.
        super(context, "aboutme_tools.db", null, 1);
        this.context = context;
    }

    ToolsDatabaseHelper(Context context, String shardName) {
        // A shard "a1" opens a1_aboutme_tools.db, and a null shard name gives
        // null_aboutme_tools.db through string concatenation.
        super(context, shardName + "_aboutme_tools.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // The tables are created before the views that select from them.
        PersonalAssetsToolNodeContract.DEFINITION.create(database);
        NodeTaskContract.DEFINITION.create(database);
        SettingsToolNodeContract.DEFINITION.create(database);
        personalNodesWithTaskView.create(database);
        settingsNodesWithTaskView.create(database);
    }

    /**
     * Overriding replaces SQLiteOpenHelper's default, which throws when the stored version is
     * higher, so such a database still opens with its schema untouched.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // we do nothing here
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // we do nothing here
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        try {
            // Write-ahead logging lets the unsynchronized query calls read while a write is in
            // progress; if it cannot be enabled, the exception is dropped and the database stays
            // in its default journal mode.
            db.enableWriteAheadLogging();
        } catch (SQLiteException e) {
            // ignore
        }
    }

}
