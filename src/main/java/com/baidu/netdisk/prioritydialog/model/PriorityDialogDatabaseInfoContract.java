/*
 * Describes the SQLite schema for stored priority-dialog records: five non-null columns, a table
 * built from them in the listed order, an index on insert_time and a content URI. Interface fields
 * are implicitly public static final, so each object here is built once, when the interface is
 * first initialized, and the table and index reuse the same Column instances.
 */
package com.baidu.netdisk.prioritydialog.model;

import android.net.Uri;

import com.torsavio.kotlin.database.Column;
import com.torsavio.kotlin.database.Index;
import com.torsavio.kotlin.database.NotNull;
import com.torsavio.kotlin.database.PrimaryKey;
import com.torsavio.kotlin.database.Table;
import com.torsavio.kotlin.database.Type;

public interface PriorityDialogDatabaseInfoContract {

    Column insertTime = new Column("insert_time")
            .type(Type.BIGINT)
            .constraint(new NotNull());

    /**
     * type is the primary key and carries the REPLACE conflict policy. Under SQLite, this means an
     * insert with an existing type value overwrites that row, so the table holds at most one
     * record per type.
     */
    Column type = new Column("type")
            .type(Type.INTEGER)
            .constraint(new PrimaryKey(true, "REPLACE"))
            .constraint(new NotNull());

    Column content = new Column("content")
            .type(Type.TEXT)
            .constraint(new NotNull());

    Column priority = new Column("priority")
            .type(Type.INTEGER)
            .constraint(new NotNull());

    Column showSpace = new Column("show_space")
            .type(Type.INTEGER)
            .constraint(new NotNull());

    Table table = new Table("priority_dialog_database_info")
            .column(insertTime)
            .column(type)
            .column(content)
            .column(priority)
            .column(showSpace);

    /**
     * Secondary index on insert_time alone, which helps queries that filter or order rows by
     * insertion time.
     */
    Index insertTimeIndex = new Index("index_priority_dialog_database_info_insert_time")
            .table(table)
            .columns(insertTime);

    Uri contentUri = Uri.
            parse("content://com.baidu.netdisk.youth.prioritydialog.data/prioritydialog/content");

}
