/*
 * Declares the schema of the SQLite "job" table as shared constants: nine non-null columns, a
 * two-column primary key, an index on creation time and the content URI for the table. The
 * provider in this package maps that URI to the table, and the database helper creates the table
 * and index from these same objects. A change here alters both the created schema and what the
 * provider writes.
 */
package com.baidu.netdisk.compute.job;

import android.net.Uri;

import com.torsavio.kotlin.database.Column;
import com.torsavio.kotlin.database.Index;
import com.torsavio.kotlin.database.NotNull;
import com.torsavio.kotlin.database.PrimaryKey;
import com.torsavio.kotlin.database.Table;
import com.torsavio.kotlin.database.Type;

public interface JobContract {

    Column operatorIdColumn = new Column("operator_id")
            .type(Type.TEXT)
            .constraint(new NotNull());

    Column inputIdColumn = new Column("input_id")
            .type(Type.BIGINT)
            .constraint(new NotNull());

    Column nameColumn = new Column("name")
            .type(Type.TEXT)
            .constraint(new NotNull());

    Column priorityColumn = new Column("priority")
            .type(Type.INTEGER)
            .constraint(new NotNull());

    Column denominatorColumn = new Column("denominator")
            .type(Type.INTEGER)
            .constraint(new NotNull());

    /**
     * Defaults to 0 when an insert leaves it out, as do network_require and temperature_type
     * below.
     */
    Column singletonColumn = new Column("singleton", "0")
            .type(Type.BOOLEAN)
            .constraint(new NotNull());

    Column networkRequireColumn = new Column("network_require", "0")
            .type(Type.INTEGER)
            .constraint(new NotNull());

    Column temperatureTypeColumn = new Column("temperature_type", "0")
            .type(Type.INTEGER)
            .constraint(new NotNull());

    /**
     * The default expression makes SQLite store the current time as seconds since the Unix epoch
     * when no value is given.
     */
    Column createTimeColumn = new Column("create_time", "(STRFTIME('%s','now'))")
            .type(Type.BIGINT)
            .constraint(new NotNull());

    Table jobTable =  new Table("job")
            .column(operatorIdColumn)
            .column(inputIdColumn)
            .column(nameColumn)
            .column(priorityColumn)
            .column(denominatorColumn)
            .column(singletonColumn)
            .column(networkRequireColumn)
            .column(temperatureTypeColumn)
            .column(createTimeColumn)
            .constraint(new PrimaryKey(false, "REPLACE", operatorIdColumn, inputIdColumn));

    Index createTimeIndex = new Index("index_job_create_time")
            .table(jobTable)
            .columns(createTimeColumn);


    Uri contentUri = Uri.parse("content://com.baidu.netdisk.compute.job.netdisk");

}
