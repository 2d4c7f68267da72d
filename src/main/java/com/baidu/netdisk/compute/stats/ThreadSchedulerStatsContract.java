/*
 * Declares the schema of the SQLite thread_scheduler_stats table as constants: five non-null
 * columns keyed by id and start time, an index on the reported flag and the table's content URI.
 */
package com.baidu.netdisk.compute.stats;

import android.net.Uri;

import com.torsavio.kotlin.database.Column;
import com.torsavio.kotlin.database.Index;
import com.torsavio.kotlin.database.NotNull;
import com.torsavio.kotlin.database.PrimaryKey;
import com.torsavio.kotlin.database.Table;
import com.torsavio.kotlin.database.Type;

public interface ThreadSchedulerStatsContract {

    Column idColumn = new Column("id")
            .type(Type.TEXT)
            .constraint(new NotNull());

    Column startTimeColumn = new Column("start_time")
            .type(Type.BIGINT)
            .constraint(new NotNull());

    Column scheduleCostTimeColumn = new Column("schedule_cost_time")
            .type(Type.BIGINT)
            .constraint(new NotNull());

    Column availableMemoryColumn = new Column("available_memory")
            .type(Type.BIGINT)
            .constraint(new NotNull());

    /**
     * The only column with a default, 0; id, start_time, schedule_cost_time and available_memory
     * must be given.
     */
    Column isReportedColumn = new Column("is_reported", "0")
            .type(Type.BOOLEAN)
            .constraint(new NotNull());

    Table threadSchedulerStatsTable = new Table("thread_scheduler_stats")
            .column(idColumn)
            .column(startTimeColumn)
            .column(scheduleCostTimeColumn)
            .column(availableMemoryColumn)
            .column(isReportedColumn)
            .constraint(new PrimaryKey(false, "REPLACE", idColumn, startTimeColumn));

    Index isReportedIndex = new Index("index_thread_scheduler_stats_is_reported")
            .table(threadSchedulerStatsTable)
            .columns(isReportedColumn);

    /**
     * Shares the schedulers path prefix with the process table, ending in threads instead.
     */
    Uri threadsUri = Uri.parse("content://com.baidu.netdisk.compute.stats.netdisk/schedulers/threads");

}
