/*
 * Defines share_tools_node_task, which stores a click time per tool node keyed by node_key, and
 * the my_share_node_click URI that ContentProvider routes to it; the view left-joins this table
 * onto share_tool_node.
 */
package com.baidu.netdisk.ui.cloudp2p.tools.model;

import com.torsavio.kotlin.database.Column;
import com.torsavio.kotlin.database.NotNull;
import com.torsavio.kotlin.database.PrimaryKey;
import com.torsavio.kotlin.database.Table;
import com.torsavio.kotlin.database.Type;
import com.torsavio.kotlin.database.shard.ShardUri;

public interface ShareToolsNodeTaskContract {
    
    /**
     * node_key is the primary key, so each node has at most one click row.
     */
    Column nodeKeyColumn = new Column("node_key")
        .type(Type.TEXT)
        .constraint(new PrimaryKey(false, "REPLACE"))
        .constraint(new NotNull());
    
    Column clickTimeColumn = new Column("click_time", "0")
        .type(Type.BIGINT)
        .constraint(new NotNull());
    
    Table shareToolsNodeTaskTable = new Table("share_tools_node_task")
        .column(nodeKeyColumn)
        .column(clickTimeColumn);
    
    ShardUri myShareNodeClickUri = new ShardUri(
        "content://com.baidu.netdisk.youth.ui.cloudp2p.tools.model/my_share_node_click");
}
