/*
 * Defines the share_tool_node schema: one row per tool node, keyed by a unique node_key. Each row
 * holds the node's name and protocol, red-dot corner badge settings, light and dark icon URLs, and
 * dynamic-effect settings with start and end times. It also provides the URI that ContentProvider
 * routes to this table.
 */
package com.baidu.netdisk.ui.cloudp2p.tools.model;

import com.torsavio.kotlin.database.Column;
import com.torsavio.kotlin.database.NotNull;
import com.torsavio.kotlin.database.PrimaryKey;
import com.torsavio.kotlin.database.Table;
import com.torsavio.kotlin.database.Type;
import com.torsavio.kotlin.database.Unique;
import com.torsavio.kotlin.database.shard.ShardUri;

/**
 * My share tools
 */
public interface ShareToolNodeContract {

    /**
     * _id is the integer primary key of each row.
     */
    Column idColumn = new Column("_id")
        .type(Type.INTEGER)
        .constraint(new PrimaryKey(true, "REPLACE"))
        .constraint(new NotNull());

    Column cfgVersionColumn = new Column("cfg_version", "0")
        .type(Type.INTEGER)
        .constraint(new NotNull());

    /**
     * node_key must be unique and non-null; the view in MyShareToolsDatabase joins click records
     * on it.
     */
    Column nodeKeyColumn = new Column("node_key")
        .type(Type.TEXT)
        .constraint(new Unique(null))
        .constraint(new NotNull());

    Column nodeNameColumn = new Column("node_name")
        .type(Type.TEXT)
        .constraint(new NotNull());

    Column protocolColumn = new Column("protocol")
        .type(Type.TEXT);

    Column redDotCornerDisappearTypeColumn = new Column("red_dot_corner_disappear_type")
        .type(Type.INTEGER);

    Column redDotCornerTypeColumn = new Column("red_dot_corner_type")
        .type(Type.INTEGER);

    Column redDotCornerTextColumn = new Column("red_dot_corner_text")
        .type(Type.TEXT);

    Column redDotCornerStartTimeColumn = new Column("red_dot_corner_start_time")
        .type(Type.BIGINT);

    Column redDotCornerEndTimeColumn = new Column("red_dot_corner_end_time")
        .type(Type.BIGINT);

    Column iconUrlColumn = new Column("icon_url")
        .type(Type.TEXT);

    Column iconDarkUrlColumn = new Column("icon_dark_url")
        .type(Type.TEXT);

    Column dynamicEffectTypeColumn = new Column("dynamic_effect_type")
        .type(Type.INTEGER);

    Column dynamicEffectDisappearTypeColumn = new Column("dynamic_effect_disappear_type")
        .type(Type.INTEGER);

    Column dynamicEffectStartTimeColumn = new Column("dynamic_effect_start_time")
        .type(Type.BIGINT);

    Column dynamicEffectEndTimeColumn = new Column("dynamic_effect_end_time")
        .type(Type.BIGINT);

    Column dynamicEffectGifUrlColumn = new Column("dynamic_effect_gif_url")
        .type(Type.TEXT);

    Column dynamicEffectDarkGifUrlColumn = new Column("dynamic_effect_dark_gif_url")
        .type(Type.TEXT);

    /**
     * The view in MyShareToolsDatabase selects all these columns by name except cfg_version, so
     * renaming a column also requires editing that view.
     */
    Table shareToolNodeTable = new Table("share_tool_node")
        .column(idColumn)
        .column(cfgVersionColumn)
        .column(nodeKeyColumn)
        .column(nodeNameColumn)
        .column(protocolColumn)

        .column(redDotCornerDisappearTypeColumn)
        .column(redDotCornerTypeColumn)
        .column(redDotCornerTextColumn)
        .column(redDotCornerStartTimeColumn)
        .column(redDotCornerEndTimeColumn)

        .column(iconUrlColumn)
        .column(iconDarkUrlColumn)

        .column(dynamicEffectTypeColumn)
        .column(dynamicEffectDisappearTypeColumn)
        .column(dynamicEffectStartTimeColumn)
        .column(dynamicEffectEndTimeColumn)
        .column(dynamicEffectGifUrlColumn)
        .column(dynamicEffectDarkGifUrlColumn);

    /**
     * Its path, my_share_tools, is the one ContentProvider maps to this table for query, update,
     * delete and bulkInsert.
     */
    ShardUri myShareToolsUri = new ShardUri(
        "content://com.baidu.netdisk.youth.ui.cloudp2p.tools.model/my_share_tools");
}
