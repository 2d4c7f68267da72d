/*
 * Declares the schema of the clipboard_database_info table as shared constants: four columns built
 * with the torsavio Column builder, a table that lists them in order, an index on insert time, and
 * the content URI through which rows are reached.
 */
package com.baidu.netdisk.clipboard.module;

import android.net.Uri;

import com.torsavio.kotlin.database.Column;
import com.torsavio.kotlin.database.Index;
import com.torsavio.kotlin.database.NotNull;
import com.torsavio.kotlin.database.PrimaryKey;
import com.torsavio.kotlin.database.Table;
import com.torsavio.kotlin.database.Type;

public interface ClipboardDatabaseInfoContract {


    /**
     * Integer primary key that carries a "REPLACE" conflict option; every column in this table is
     * NOT NULL.
     */
    Column idColumn = new Column("_id").type(Type.INTEGER)
            .constraint(new PrimaryKey(true,"REPLACE"))
            .constraint(new NotNull());

    Column contentColumn = new Column("content").type(Type.TEXT)
            .constraint(new NotNull());

    Column labelColumn = new Column("label").type(Type.TEXT)
            .constraint(new NotNull());

    Column insertTimeColumn = new Column("insert_time").type(Type.BIGINT)
            .constraint(new NotNull());


    Table table = new Table("clipboard_database_info")
            .column(idColumn)
            .column(contentColumn)
            .column(labelColumn)
            .column(insertTimeColumn);


    /**
     * Interface fields initialise in textual order, so table must stay declared above this index,
     * which refers to it and covers insert_time only.
     */
    Index insertTimeIndex = new Index("index_clipboard_database_info_insert_time")
            .table(table)
            .columns(insertTimeColumn);


    Uri contentUri = Uri.parse("content://com.baidu.netdisk.youth.clipboard.data/clipboard/content");


}
