/*
 * Declares the schema of the SQLite operator_stats table as constants: nine non-null columns keyed
 * by id and start time, an index on the reported flag and the table's content URI.
 */
package com.baidu.netdisk.compute.stats;

import android.net.Uri;

import com.torsavio.kotlin.database.Column;
import com.torsavio.kotlin.database.Index;
import com.torsavio.kotlin.database.NotNull;
import com.torsavio.kotlin.database.PrimaryKey;
import com.torsavio.kotlin.database.Table;
import com.torsavio.kotlin.database.Type;

public interface OperatorStatsContract {

    Column idColumn = new Column("id")
            .type(Type.TEXT)
            .constraint(new NotNull());

    Column startTimeColumn = new Column("start_time")
            .type(Type.BIGINT)
            .constraint(new NotNull());

    /**
     * n defaults to 0, start_count and version to 1, error_count and is_reported to 0; id,
     * start_time, execute_cost_time and live_time have no default and must be supplied.
     */
    Column nColumn = new Column("n", "0")
            .type(Type.INTEGER)
            .constraint(new NotNull());

    Column executeCostTimeColumn = new Column("execute_cost_time")
            .type(Type.BIGINT)
            .constraint(new NotNull());

    Column liveTimeColumn = new Column("live_time")
            .type(Type.BIGINT)
            .constraint(new NotNull());

    Column startCountColumn = new Column("start_count", "1")
            .type(Type.INTEGER)
            .constraint(new NotNull());

    Column errorCountColumn = new Column("error_count", "0")
            .type(Type.INTEGER)
            .constraint(new NotNull());

    Column versionColumn = new Column("version", "1")
            .type(Type.INTEGER)
            .constraint(new NotNull());

    Column isReportedColumn = new Column("is_reported", "0")
            .type(Type.BOOLEAN)
            .constraint(new NotNull());

    Table operatorStatsTable = new Table("operator_stats")
            .column(idColumn)
            .column(startTimeColumn)
            .column(nColumn)
            .column(executeCostTimeColumn)
            .column(liveTimeColumn)
            .column(startCountColumn)
            .column(errorCountColumn)
            .column(versionColumn)
            .column(isReportedColumn)
            .constraint(new PrimaryKey(false, "REPLACE", idColumn, startTimeColumn));

    Index isReportedIndex = new Index("index_operator_stats_is_reported")
            .table(operatorStatsTable)
            .columns(isReportedColumn);

    /**
     * Shares the authority of the other stats tables and is told apart by the operators path.
     */
    Uri operatorsUri = Uri.parse("content://com.baidu.netdisk.compute.stats.netdisk/operators");

}
