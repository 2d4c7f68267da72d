/*
 * Declares the schema of the SQLite process_scheduler_stats table as constants: eight non-null
 * columns keyed by start time alone, an index on the reported flag and the table's content URI.
 */
package com.baidu.netdisk.compute.stats;

import android.net.Uri;

import com.torsavio.kotlin.database.Column;
import com.torsavio.kotlin.database.Index;
import com.torsavio.kotlin.database.NotNull;
import com.torsavio.kotlin.database.PrimaryKey;
import com.torsavio.kotlin.database.Table;
import com.torsavio.kotlin.database.Type;

public interface ProcessSchedulerStatsContract {

    /**
     * The key is declared on this column itself, so each start time holds at most one row and
     * REPLACE makes a later insert with the same time overwrite the earlier one.
     */
    Column startTimeColumn = new Column("start_time")
            .type(Type.INTEGER)
            .constraint(new PrimaryKey(false, "REPLACE"))
            .constraint(new NotNull());

    /**
     * This and the remaining count and cost columns have no default, so an insert must supply each
     * of them.
     */
    Column suspendCountColumn = new Column("suspend_count")
            .type(Type.INTEGER)
            .constraint(new NotNull());

    Column resumeCountColumn = new Column("resume_count")
            .type(Type.INTEGER)
            .constraint(new NotNull());

    Column jobCountColumn = new Column("job_count")
            .type(Type.INTEGER)
            .constraint(new NotNull());

    Column finishJobCountColumn = new Column("finish_job_count")
            .type(Type.INTEGER)
            .constraint(new NotNull());

    Column remainJobCountColumn = new Column("remain_job_count")
            .type(Type.INTEGER)
            .constraint(new NotNull());

    Column findJobTimeCostColumn = new Column("find_job_time_cost")
            .type(Type.BIGINT)
            .constraint(new NotNull());

    Column isReportedColumn = new Column("is_reported", "0")
            .type(Type.BOOLEAN)
            .constraint(new NotNull());

    /**
     * The table adds no constraint of its own; its only key is the one on start_time.
     */
    Table processSchedulerStatsTable = new Table("process_scheduler_stats")
            .column(startTimeColumn)
            .column(suspendCountColumn)
            .column(resumeCountColumn)
            .column(jobCountColumn)
            .column(finishJobCountColumn)
            .column(remainJobCountColumn)
            .column(findJobTimeCostColumn)
            .column(isReportedColumn);

    Index isReportedIndex = new Index("index_process_scheduler_stats_is_reported")
            .table(processSchedulerStatsTable)
            .columns(isReportedColumn);

    Uri processesUri = Uri.parse("content://com.baidu.netdisk.compute.stats.netdisk/schedulers/processes");

}
