/*
 * Declares the agile_research_node table schema and the content URI under which ContentProvider
 * serves it. The Table built here is what the provider queries and bulk-inserts into, and what the
 * helper creates in onCreate.
 */
package com.baidu.netdisk.usersurvey.module;

import com.torsavio.kotlin.database.Column;
import com.torsavio.kotlin.database.NotNull;
import com.torsavio.kotlin.database.PrimaryKey;
import com.torsavio.kotlin.database.Table;
import com.torsavio.kotlin.database.Type;
import com.torsavio.kotlin.database.Unique;
import com.torsavio.kotlin.database.shard.ShardUri;

/**
 * 敏捷调研样式投放表
 */
public interface AgileResearchNodeContract {
		/**
		 * _id is a PrimaryKey built with REPLACE, and node_key below is Unique with REPLACE. Every
		 * column carries NotNull, so inserted ContentValues must not leave any of them null.
		 */
		Column idColumn = new Column("_id").type(Type.INTEGER).constraint(new PrimaryKey(true, "REPLACE")).constraint(new NotNull());
		Column cfgVersionColumn = new Column("cfg_version").type(Type.INTEGER).constraint(new NotNull());
		Column nodeKeyColumn = new Column("node_key").type(Type.TEXT).constraint(new Unique("REPLACE")).constraint(new NotNull());
		Column nodeNameColumn = new Column("node_name").type(Type.TEXT).constraint(new NotNull());
		Column bindSysKeyColumn = new Column("bind_sys_key").type(Type.TEXT).constraint(new NotNull());
		Column agileResearchIntervalColumn = new Column("agile_research_interval").type(Type.BIGINT).constraint(new NotNull());
		Column agileResearchDeadlineColumn = new Column("agile_research_deadline").type(Type.TEXT).constraint(new NotNull());
		Column hasShownColumn = new Column("has_shown").type(Type.INTEGER).constraint(new NotNull());
		/**
		 * Column order here is the order in which the columns are added to the table definition.
		 */
		Table table = new Table("agile_research_node")
				.column(idColumn)
				.column(cfgVersionColumn)
				.column(nodeKeyColumn)
				.column(nodeNameColumn)
				.column(bindSysKeyColumn)
				.column(agileResearchIntervalColumn)
				.column(agileResearchDeadlineColumn)
				.column(hasShownColumn);

		/**
		 * Uses the same authority and path that ContentProvider registers in MATCHER.
		 */
		ShardUri shardUri = new ShardUri("content://com.baidu.netdisk.youth.usersurvey/user_survey/content");
}
