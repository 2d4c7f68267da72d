/*
 * Defines the schema of the file_tag_node table used by the file-tag provider: an integer _id
 * primary key and five not-null columns for node key, node name, configuration version,
 * system-directory flag and match rule. The database helper creates the table from
 * FILE_TAG_NODE_TABLE, and the provider targets it for every URI it matches.
 */
package com.baidu.netdisk.filetag;

import com.torsavio.kotlin.database.Column;
import com.torsavio.kotlin.database.NotNull;
import com.torsavio.kotlin.database.PrimaryKey;
import com.torsavio.kotlin.database.Table;
import com.torsavio.kotlin.database.Type;
import com.torsavio.kotlin.database.shard.ShardUri;

/**
 * Cover: 配置表contract
 */
public interface FileTagNodeContract {

    /**
     * column _id
     */
    Column ID_COLUMN = new Column("_id")
            .type(Type.INTEGER)
            .constraint(new PrimaryKey(true, "REPLACE"))
            .constraint(new NotNull());

    /**
     * column node_key
     */
    Column NODE_KEY_COLUMN = new Column("node_key")
            .type(Type.TEXT)
            .constraint(new NotNull());

    /**
     * column node_name
     */
    Column NODE_NAME_COLUMN = new Column("node_name")
            .type(Type.TEXT)
            .constraint(new NotNull());

    /**
     * column cfg_version
     */
    Column CFG_VERSION_COLUMN = new Column("cfg_version")
            .type(Type.INTEGER)
            .constraint(new NotNull());

    /**
     * column file_tag_sys_dir
     */
    Column FILE_TAG_SYS_DIR_COLUMN = new Column("file_tag_sys_dir")
            .type(Type.INTEGER)
            .constraint(new NotNull());

    /**
     * column match_rule
     */
    Column MATCH_RULE_COLUMN = new Column("match_rule")
            .type(Type.TEXT)
            .constraint(new NotNull());

    /**
     * 文件配置表
     */
    Table FILE_TAG_NODE_TABLE = new Table("file_tag_node")
            .column(ID_COLUMN)
            .column(NODE_KEY_COLUMN)
            .column(NODE_NAME_COLUMN)
            .column(CFG_VERSION_COLUMN)
            .column(FILE_TAG_SYS_DIR_COLUMN)
            .column(MATCH_RULE_COLUMN);
    /**
     * Uses the same authority and file_tag/content path that the provider's UriMatcher accepts, so
     * URIs built from it reach this table.
     */
    ShardUri CONTENT_SHARD_URI = new ShardUri("content://com.baidu.netdisk.youth.filetag/file_tag/content");

}
