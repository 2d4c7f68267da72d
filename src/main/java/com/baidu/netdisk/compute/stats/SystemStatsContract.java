/*
 * Declares the schema of the SQLite system_stats table as constants: eight columns keyed by start
 * time alone, an index on the reported flag and the table's content URI.
 */
package com.baidu.netdisk.compute.stats;

import android.net.Uri;

import com.torsavio.kotlin.database.Column;
import com.torsavio.kotlin.database.Index;
import com.torsavio.kotlin.database.NotNull;
import com.torsavio.kotlin.database.PrimaryKey;
import com.torsavio.kotlin.database.Table;
import com.torsavio.kotlin.database.Type;

public interface SystemStatsContract {

    /**
     * Keyed on this column itself, so a second row with the same start time replaces the first.
     */
    Column startTimeColumn = new Column("start_time")
            .type(Type.INTEGER)
            .constraint(new PrimaryKey(false, "REPLACE"))
            .constraint(new NotNull());

    /**
     * The two file name columns lack NotNull and may hold null; every other column rejects null.
     */
    Column cpuTemperatureFileNameColumn = new Column("cpu_temperature_file_name")
            .type(Type.TEXT);

    /**
     * Both begin temperatures and battery_cost default to 0.0, so an insert without them stores
     * zero.
     */
    Column cpuBeginTemperatureColumn = new Column("cpu_begin_temperature", "0.0")
            .type(Type.REAL)
            .constraint(new NotNull());

    Column gpuTemperatureFileNameColumn = new Column("gpu_temperature_file_name")
            .type(Type.TEXT);

    Column gpuBeginTemperatureColumn = new Column("gpu_begin_temperature", "0.0")
            .type(Type.REAL)
            .constraint(new NotNull());

    Column batteryCostColumn = new Column("battery_cost", "0.0")
            .type(Type.REAL)
            .constraint(new NotNull());

    /**
     * Non-null with no default, so an insert must set it along with start_time.
     */
    Column cpuTemperatureOverScaleColumn = new Column("cpu_temperature_over_scale")
            .type(Type.BOOLEAN)
            .constraint(new NotNull());

    Column isReportedColumn = new Column("is_reported", "0")
            .type(Type.BOOLEAN)
            .constraint(new NotNull());

    Table systemStatsTable = new Table("system_stats")
            .column(startTimeColumn)
            .column(cpuTemperatureFileNameColumn)
            .column(cpuBeginTemperatureColumn)
            .column(gpuTemperatureFileNameColumn)
            .column(gpuBeginTemperatureColumn)
            .column(batteryCostColumn)
            .column(cpuTemperatureOverScaleColumn)
            .column(isReportedColumn);

    Index isReportedIndex = new Index("index_system_stats_is_reported")
            .table(systemStatsTable)
            .columns(isReportedColumn);

    Uri systemUri = Uri.parse("content://com.baidu.netdisk.compute.stats.netdisk/system");

}
