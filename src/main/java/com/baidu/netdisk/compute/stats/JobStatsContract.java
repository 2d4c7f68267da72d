/*
 * Declares the schema of the SQLite job_stats table as constants: seven non-null columns keyed by
 * type and start time, an index on the reported flag and the table's content URI.
 */
package com.baidu.netdisk.compute.stats;

import android.net.Uri;

import com.torsavio.kotlin.database.Column;
import com.torsavio.kotlin.database.Index;
import com.torsavio.kotlin.database.NotNull;
import com.torsavio.kotlin.database.PrimaryKey;
import com.torsavio.kotlin.database.Table;
import com.torsavio.kotlin.database.Type;

public interface JobStatsContract {

    Column startTimeColumn = new Column("start_time")
            .type(Type.BIGINT)
            .constraint(new NotNull());

    Column typeColumn = new Column("type")
            .type(Type.TEXT)
            .constraint(new NotNull());

    Column nColumn = new Column("n")
            .type(Type.INTEGER)
            .constraint(new NotNull());

    Column executeCostTimeColumn = new Column("execute_cost_time")
            .type(Type.BIGINT)
            .constraint(new NotNull());

    Column liveTimeColumn = new Column("live_time")
            .type(Type.BIGINT)
            .constraint(new NotNull());

    Column operatorCountColumn = new Column("operator_count")
            .type(Type.INTEGER)
            .constraint(new NotNull());

    /**
     * The only column with a default, 0, so every other column must be supplied on insert.
     */
    Column isReportedColumn = new Column("is_reported", "0")
            .type(Type.BOOLEAN)
            .constraint(new NotNull());

    Table jobStatsTable = new Table("job_stats")
            .column(startTimeColumn)
            .column(typeColumn)
            .column(nColumn)
            .column(executeCostTimeColumn)
            .column(liveTimeColumn)
            .column(operatorCountColumn)
            .column(isReportedColumn)
            .constraint(new PrimaryKey(false, "IGNORE", typeColumn, startTimeColumn));

    /**
     * Indexing the flag lets rows be selected by reported state without scanning the whole table.
     */
    Index isReportedIndex = new Index("index_job_stats_is_reported")
            .table(jobStatsTable)
            .columns(isReportedColumn);

    Uri jobsUri = Uri.parse("content://com.baidu.netdisk.compute.stats.netdisk/jobs");

}
