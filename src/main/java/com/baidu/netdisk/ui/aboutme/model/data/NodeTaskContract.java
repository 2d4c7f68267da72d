/*
 * Defines the node_task table, which stores a click_time for each node_key, together with its
 * content URI my_node_click. node_key is the primary key, so a node has at most one row here, and
 * the views' LEFT JOINs on node_key therefore attach at most one click_time to each tool node.
 */
package com.baidu.netdisk.ui.aboutme.model.data;

import com.torsavio.kotlin.database.Column;
import com.torsavio.kotlin.database.NotNull;
import com.torsavio.kotlin.database.PrimaryKey;
import com.torsavio.kotlin.database.Table;
import com.torsavio.kotlin.database.Type;
import com.torsavio.kotlin.database.shard.ShardUri;

public interface NodeTaskContract {

    Column NODE_KEY = new Column("node_key").type(Type.TEXT)
            .constraint(new PrimaryKey(false, "REPLACE"))
            .constraint(new NotNull());

    Column TASK_TIME = new Column("click_time", "0").type(Type.BIGINT)
            .constraint(new NotNull());

    Table DEFINITION = new Table("node_task")
            .column(NodeTaskContract.NODE_KEY)
            .column(NodeTaskContract.TASK_TIME);

    ShardUri CONTENT_URI = new ShardUri("content://com.baidu.netdisk.youth.ui.aboutme.model.data/my_node_click");

}
