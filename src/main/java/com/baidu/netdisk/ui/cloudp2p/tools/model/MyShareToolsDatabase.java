/*
 * Opens the SQLite file for one shard; when the file is new it creates both share-tool tables and
 * a view that joins them.
 */
package com.baidu.netdisk.ui.cloudp2p.tools.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.torsavio.kotlin.database.View;

/**
 * 分享工具的数据库
 *
 */
final class MyShareToolsDatabase extends SQLiteOpenHelper {
    
    private Context context;
    
    /**
     * Left join keeps every node row, even one with no click record, and such a row gets a null
     * click_time. Because node_key is the primary key of share_tools_node_task, each node appears
     * at most once.
     */
    final com.torsavio.kotlin.database.View myShareToolsView =
        new View("v_my_share_tools_click_task")
            .select(
                "t._id",

                "t.node_key",
                "t.node_name",
                "t.protocol",

                "t.red_dot_corner_type",
                "t.red_dot_corner_disappear_type",
                "t.red_dot_corner_start_time",
                "t.red_dot_corner_end_time",
                "t.red_dot_corner_text",

                "t.icon_url",
                "t.icon_dark_url",

                "t.dynamic_effect_type",
                "t.dynamic_effect_disappear_type",
                "t.dynamic_effect_start_time",
                "t.dynamic_effect_end_time",
                "t.dynamic_effect_gif_url",
                "t.dynamic_effect_dark_gif_url",

                "c.click_time")
            .from("share_tool_node AS t LEFT JOIN share_tools_node_task AS c ON t.node_key=c.node_key");
    
    MyShareToolsDatabase(Context context) {
        // Unsharded file name; ContentProvider calls only the shard-key constructor.
        super(context, "my_share_tools.db", null, 1);
        this.context = context;
    }
    
    MyShareToolsDatabase(Context context, String shardKey) {
        // The shard key prefixes the file name, so each key gets its own database file; the schema
        // version is fixed at 1.
        super(context, shardKey + "_my_share_tools.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both tables are created before the view that selects from them.
        ShareToolNodeContract.shareToolNodeTable.create(db);
        ShareToolsNodeTaskContract.shareToolsNodeTaskTable.create(db);

        myShareToolsView.create(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        
        try {
            // WAL is attempted on every open; if it throws, the database stays usable in its
            // current journal mode.
            db.enableWriteAheadLogging();
        } catch (SQLiteException e) {
            // we failed our attempt to enable WAL mode.
        }
    }
}
