/*
 * Defines the personal_assets_tool_node table and its content URI my_personal_assets, which the
 * provider maps to match code 1. Each row describes a tool node identified by a unique, non-null
 * node_key, and v_personal_nodes_with_task joins that key to node_task to attach click_time.
 */
package com.baidu.netdisk.ui.aboutme.model.data;

import com.torsavio.kotlin.database.Column;
import com.torsavio.kotlin.database.NotNull;
import com.torsavio.kotlin.database.PrimaryKey;
import com.torsavio.kotlin.database.Table;
import com.torsavio.kotlin.database.Type;
import com.torsavio.kotlin.database.Unique;
import com.torsavio.kotlin.database.shard.ShardUri;

public interface PersonalAssetsToolNodeContract {

    Column NODE_KEY = new Column("node_key").type(Type.TEXT)
            .constraint(new Unique(null))
            .constraint(new NotNull());

    Column NODE_NAME = new Column("node_name").type(Type.TEXT)
            .constraint(new NotNull());

    Column PROTOCOL = new Column("protocol").type(Type.TEXT)
            .constraint(new NotNull());

    /**
     * cfg_version is stored but not selected by the personal view, so only queries on the table
     * itself return it.
     */
    Column CFG_VERSION = new Column("cfg_version", "0").type(Type.INTEGER)
            .constraint(new NotNull());

    /**
     * None of the five red_dot_corner_* columns has a NOT NULL constraint, so a row may leave all
     * of them null.
     */
    Column RED_DOT_DISAPPEAR_TYPE = new Column("red_dot_corner_disappear_type").type(Type.INTEGER);

    Column RED_DOT_TYPE = new Column("red_dot_corner_type").type(Type.INTEGER);

    Column RED_DOT_TEXT = new Column("red_dot_corner_text").type(Type.TEXT);

    Column RED_DOT_START_TIME = new Column("red_dot_corner_start_time").type(Type.BIGINT);

    Column RED_DOT_END_TIME = new Column("red_dot_corner_end_time").type(Type.BIGINT);

    /**
     * icon_dark_url may be null while icon_url is required; the view selects both.
     */
    Column ICON_DARK_URL = new Column("icon_dark_url").type(Type.TEXT);

    Column ICON_URL = new Column("icon_url").type(Type.TEXT)
            .constraint(new NotNull());

    /**
     * _id is the primary key, but the view joins on node_key and does not select _id.
     */
    Column ID = new Column("_id").type(Type.INTEGER)
            .constraint(new PrimaryKey(false, null))
            .constraint(new NotNull());

    Table DEFINITION = new Table("personal_assets_tool_node")
            .column(PersonalAssetsToolNodeContract.NODE_KEY)
            .column(PersonalAssetsToolNodeContract.NODE_NAME)
            .column(PersonalAssetsToolNodeContract.PROTOCOL)
            .column(PersonalAssetsToolNodeContract.CFG_VERSION)
            .column(PersonalAssetsToolNodeContract.RED_DOT_DISAPPEAR_TYPE)
            .column(PersonalAssetsToolNodeContract.RED_DOT_TYPE)
            .column(PersonalAssetsToolNodeContract.RED_DOT_TEXT)
            .column(PersonalAssetsToolNodeContract.RED_DOT_START_TIME)
            .column(PersonalAssetsToolNodeContract.RED_DOT_END_TIME)
            .column(PersonalAssetsToolNodeContract.ICON_DARK_URL)
            .column(PersonalAssetsToolNodeContract.ICON_URL)
            .column(PersonalAssetsToolNodeContract.ID);

    ShardUri CONTENT_URI = new ShardUri("content://com.baidu.netdisk.youth.ui.aboutme.model.data/my_personal_assets");

}
