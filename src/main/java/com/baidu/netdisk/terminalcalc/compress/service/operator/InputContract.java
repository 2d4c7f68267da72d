/*
 * Declares the nine-column schema of the input table and the content URI for it;
 * InputDatabaseHelper creates the table from inputTable, and ContentProvider uses the same table
 * for selections and bulk inserts.
 */
package com.baidu.netdisk.terminalcalc.compress.service.operator;

import com.torsavio.kotlin.database.Column;
import com.torsavio.kotlin.database.NotNull;
import com.torsavio.kotlin.database.PrimaryKey;
import com.torsavio.kotlin.database.Table;
import com.torsavio.kotlin.database.Type;
import com.torsavio.kotlin.database.shard.ShardUri;

public interface InputContract {

    /**
     * Every column carries NotNull except the two thumbnail size lists.
     */
    Column idColumn = new Column("id").type(Type.INTEGER).constraint(new PrimaryKey(false, "REPLACE")).constraint(new NotNull());
    Column fsidColumn = new Column("fsid").type(Type.TEXT).constraint(new NotNull());
    Column localPathColumn = new Column("local_path").type(Type.TEXT).constraint(new NotNull());
    Column originMd5Column = new Column("origin_md5").type(Type.TEXT).constraint(new NotNull());
    Column thumbSizeListColumn = new Column("thumb_size_list").type(Type.TEXT);
    Column thumbSizeTypeListColumn = new Column("thumb_size_type_list").type(Type.TEXT);
    Column isWifiOnlyColumn = new Column("is_wifi_only", "1").type(Type.BOOLEAN).constraint(new NotNull());
    Column stokenColumn = new Column("stoken").type(Type.TEXT).constraint(new NotNull());
    Column lastQueryStatusColumn = new Column("last_query_status").type(Type.TEXT).constraint(new NotNull());

    /**
     * Columns are added in this order, which is the order inputTable holds them in.
     */
    Table inputTable = new Table("input")
            .column(idColumn)
            .column(fsidColumn)
            .column(localPathColumn)
            .column(originMd5Column)
            .column(thumbSizeListColumn)
            .column(thumbSizeTypeListColumn)
            .column(isWifiOnlyColumn)
            .column(stokenColumn)
            .column(lastQueryStatusColumn);

    /**
     * Its authority and path must match the entry added to ContentProvider's UriMatcher, or every
     * call returns null or -1.
     */
    ShardUri inputParametersUri = new ShardUri("content://com.baidu.netdisk.terminalcalc.compress.service.operator/input_parameters");
}
