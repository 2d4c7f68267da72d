/*
 * Defines the settings_tool_node table and its content URI my_settings, which the provider maps to
 * match code 3. Its columns follow the personal assets table except that protocol may be null,
 * there are no icon URLs, and a nullable node_hint is added. v_settings_nodes_with_task joins it
 * to node_task on node_key.
 */
package com.baidu.netdisk.ui.aboutme.model.data;

import com.torsavio.kotlin.database.Column;
import com.torsavio.kotlin.database.NotNull;
import com.torsavio.kotlin.database.PrimaryKey;
import com.torsavio.kotlin.database.Table;
import com.torsavio.kotlin.database.Type;
import com.torsavio.kotlin.database.Unique;
import com.torsavio.kotlin.database.shard.ShardUri;

public interface SettingsToolNodeContract {

    Column NODE_KEY = new Column("node_key").type(Type.TEXT)
            .constraint(new Unique(null))
            .constraint(new NotNull());

    Column NODE_NAME = new Column("node_name").type(Type.TEXT)
            .constraint(new NotNull());

    Column PROTOCOL = new Column("protocol").type(Type.TEXT);

    /**
     * cfg_version is not among the columns the settings view selects.
     */
    Column CFG_VERSION = new Column("cfg_version", "0").type(Type.INTEGER)
            .constraint(new NotNull());

    Column RED_DOT_DISAPPEAR_TYPE = new Column("red_dot_corner_disappear_type").type(Type.INTEGER);

    Column RED_DOT_TYPE = new Column("red_dot_corner_type").type(Type.INTEGER);

    Column RED_DOT_TEXT = new Column("red_dot_corner_text").type(Type.TEXT);

    Column RED_DOT_START_TIME = new Column("red_dot_corner_start_time").type(Type.BIGINT);

    Column RED_DOT_END_TIME = new Column("red_dot_corner_end_time").type(Type.BIGINT);

    /**
     * node_hint is what the settings view selects where the personal view selects the icon URLs.
     */
    Column NODE_HINT = new Column("node_hint").type(Type.TEXT);

    /**
     * This PrimaryKey is built with true, where the personal assets _id passes false.
     */
    Column ID = new Column("_id").type(Type.INTEGER)
            .constraint(new PrimaryKey(true, null))
            .constraint(new NotNull());

    Table DEFINITION = new Table("settings_tool_node")
            .column(SettingsToolNodeContract.NODE_KEY)
            .column(SettingsToolNodeContract.NODE_NAME)
            .column(SettingsToolNodeContract.PROTOCOL)
            .column(SettingsToolNodeContract.CFG_VERSION)
            .column(SettingsToolNodeContract.RED_DOT_DISAPPEAR_TYPE)
            .column(SettingsToolNodeContract.RED_DOT_TYPE)
            .column(SettingsToolNodeContract.RED_DOT_TEXT)
            .column(SettingsToolNodeContract.RED_DOT_START_TIME)
            .column(SettingsToolNodeContract.RED_DOT_END_TIME)
            .column(SettingsToolNodeContract.NODE_HINT)
            .column(SettingsToolNodeContract.ID);

    ShardUri CONTENT_URI = new ShardUri("content://com.baidu.netdisk.youth.ui.aboutme.model.data/my_settings");

}
