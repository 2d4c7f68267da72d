/*
 * Declares the schema of the story_image table as shared constants. Each Column gets a name, a
 * storage type and optional constraints. storyImageTable then gathers the columns in a fixed order
 * and adds a table-level uniqueness rule. The same Column objects are added to the table and
 * reused as arguments to that rule, so code can refer to these fields instead of repeating column
 * names. storyImageUri is the content URI declared alongside the table.
 */
package com.baidu.netdisk.story.model;

import com.torsavio.kotlin.database.Column;
import com.torsavio.kotlin.database.NotNull;
import com.torsavio.kotlin.database.PrimaryKey;
import com.torsavio.kotlin.database.Table;
import com.torsavio.kotlin.database.Type;
import com.torsavio.kotlin.database.Unique;
import com.torsavio.kotlin.database.shard.ShardUri;

/**
 * story_image表
 */
public interface StoryImageContract {

    public static final Column idColumn = new Column("_id")
            .type(Type.INTEGER)
            .constraint(new PrimaryKey(true, "REPLACE")) // 自加并replace冲突
            .constraint(new NotNull());

    /**
     * story_id and fsid are both NOT NULL TEXT and together form the unique pair declared on the
     * table, so one fsid appears at most once per story_id.
     */
    public static final Column storyIdColumn = new Column("story_id")
            .type(Type.TEXT)
            .constraint(new NotNull());

    public static final Column fsidColumn = new Column("fsid")
            .type(Type.TEXT)
            .constraint(new NotNull());

    public static final Column categoryColumn = new Column("category")
            .type(Type.INTEGER);

    /**
     * Columns declared without a constraint, like this one, are nullable, so a row may omit them.
     */
    public static final Column sizeColumn = new Column("size")
            .type(Type.BIGINT);

    public static final Column statusColumn = new Column("status")
            .type(Type.INTEGER);

    /**
     * year, month and day are three separate nullable INTEGER columns, independent of date_taken;
     * nothing here keeps them consistent with it.
     */
    public static final Column yearColumn = new Column("year")
            .type(Type.INTEGER);

    public static final Column monthColumn = new Column("month")
            .type(Type.INTEGER);

    public static final Column dayColumn = new Column("day")
            .type(Type.INTEGER);

    /**
     * path, md5, server_ctime, server_mtime and server_filename are all NOT NULL, so every insert
     * must supply them along with story_id and fsid.
     */
    public static final Column pathColumn = new Column("path")
            .type(Type.TEXT)
            .constraint(new NotNull());

    public static final Column md5Column = new Column("md5")
            .type(Type.TEXT)
            .constraint(new NotNull());

    public static final Column serverCtimeColumn = new Column("server_ctime")
            .type(Type.BIGINT)
            .constraint(new NotNull());

    public static final Column serverMtimeColumn = new Column("server_mtime")
            .type(Type.BIGINT)
            .constraint(new NotNull());

    public static final Column serverFilenameColumn = new Column("server_filename")
            .type(Type.TEXT)
            .constraint(new NotNull());

    public static final Column dateTakenColumn = new Column("date_taken")
            .type(Type.BIGINT);

    /**
     * country through street are nullable TEXT columns, so a row may carry any subset of these
     * location parts.
     */
    public static final Column countryColumn = new Column("country")
            .type(Type.TEXT);

    public static final Column provinceColumn = new Column("province")
            .type(Type.TEXT);

    public static final Column cityColumn = new Column("city")
            .type(Type.TEXT);

    public static final Column districtColumn = new Column("district")
            .type(Type.TEXT);

    public static final Column streetColumn = new Column("street")
            .type(Type.TEXT);

    /**
     * orientation is stored as TEXT, unlike width and height, which are INTEGER.
     */
    public static final Column orientationColumn = new Column("orientation")
            .type(Type.TEXT);

    public static final Column widthColumn = new Column("width")
            .type(Type.INTEGER);

    public static final Column heightColumn = new Column("height")
            .type(Type.INTEGER);

    /**
     * Columns are added in the order shown. The Unique constraint over story_id and fsid is
     * declared with REPLACE, so in SQLite an insert with a pair that already exists removes the
     * older row before writing the new one.
     */
    public static final Table storyImageTable = new Table("story_image")
            .column(idColumn)
            .column(storyIdColumn)
            .column(fsidColumn)
            .column(categoryColumn)
            .column(sizeColumn)
            .column(statusColumn)
            .column(yearColumn)
            .column(monthColumn)
            .column(dayColumn)
            .column(pathColumn)
            .column(md5Column)
            .column(serverCtimeColumn)
            .column(serverMtimeColumn)
            .column(serverFilenameColumn)
            .column(dateTakenColumn)
            .column(countryColumn)
            .column(provinceColumn)
            .column(cityColumn)
            .column(districtColumn)
            .column(streetColumn)
            .column(orientationColumn)
            .column(widthColumn)
            .column(heightColumn)
            .constraint(new Unique("REPLACE", storyIdColumn, fsidColumn));

    public static final ShardUri storyImageUri = new ShardUri("content://com.baidu.netdisk.story/storyimage");
}
