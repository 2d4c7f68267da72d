/*
 * Declares the found_album table as column definitions, a table that lists them in order, and the
 * content URI for this data. FoundAlbumDatabaseHelper.onCreate builds the table from this
 * definition. Because that runs only for a new database file, adding or renaming a column here
 * changes only files created afterwards.
 */
package com.baidu.netdisk.foundalbum.model;

import com.torsavio.kotlin.database.Column;
import com.torsavio.kotlin.database.NotNull;
import com.torsavio.kotlin.database.PrimaryKey;
import com.torsavio.kotlin.database.Table;
import com.torsavio.kotlin.database.Type;
import com.torsavio.kotlin.database.shard.ShardUri;

/**
 * found_album 表
 */
public interface FoundAlbumContract {

    ShardUri foundAlbumUri = new ShardUri("content://com.baidu.netdisk.foundalbum/foundalbum");

    /**
     * fs_id is a required text key. Its primary-key constraint carries the conflict action
     * "REPLACE".
     */
    Column fsId = new Column("fs_id").type(Type.TEXT)
            .constraint(new PrimaryKey(false, "REPLACE"))
            .constraint(new NotNull());

    Column type = new Column("type").type(Type.INTEGER);

    Column coverFid = new Column("cover_fid").type(Type.BIGINT)
            .constraint(new NotNull());

    Column nickname = new Column("nickname").type(Type.TEXT);

    Column relationship = new Column("relationship").type(Type.TEXT);

    Column sex = new Column("sex").type(Type.INTEGER);

    Column stime = new Column("stime").type(Type.BIGINT);

    Column etime = new Column("etime").type(Type.BIGINT);

    Column ctime = new Column("ctime").type(Type.BIGINT);

    Column mtime = new Column("mtime").type(Type.BIGINT);

    /**
     * Besides fs_id, the only columns marked NotNull are path and cover_fid, so every row must
     * supply all three.
     */
    Column path = new Column("path").type(Type.TEXT)
            .constraint(new NotNull());

    Column coverPath = new Column("cover_path").type(Type.TEXT);

    Column coverMd5 = new Column("cover_md5").type(Type.TEXT);

    Table foundAlbumTable = new Table("found_album")
            .column(fsId)
            .column(type)
            .column(coverFid)
            .column(nickname)
            .column(relationship)
            .column(sex)
            .column(stime)
            .column(etime)
            .column(ctime)
            .column(mtime)
            .column(path)
            .column(coverPath)
            .column(coverMd5);
}
