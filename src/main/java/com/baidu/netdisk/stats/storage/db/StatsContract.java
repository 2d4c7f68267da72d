/*
 * Defines the content-provider authority and URIs for stats data, plus the column names of the
 * monitor and behavior tables. Both tables share the id, op, source and other0 columns; behavior
 * rows add a count, six more extra fields and op_time. Each Query interface pairs a fixed
 * PROJECTION with index constants, so cursor reads can use positions instead of looking up column
 * names.
 */
package com.baidu.netdisk.stats.storage.db;

import android.net.Uri;
import android.provider.BaseColumns;

import com.baidu.netdisk.kernel.AppContext;

public class StatsContract {
    private static final String TAG = "StatsContract";
    /**
     * Built from the running package name, so each package gets its own authority, for example
     * package "a.b" gives "a.b.stats".
     */
    public static final String CONTENT_AUTHORITY = AppContext.Companion.getPackageName() + ".stats";
    public static final Uri BASE_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    interface StatsColumns extends BaseColumns {
        String OP_COLUMN = "op";
        String SOURCE = "source";
        String OTHER0_COLUMN = "other0";
    }

    protected interface MonitorColumns extends StatsColumns {
    }

    protected interface BehaviorColumns extends StatsColumns {

        String COUNT_COLUMN = "count";
        String OTHER1_COLUMN = "other1";
        String OTHER2_COLUMN = "other2";
        String OTHER3_COLUMN = "other3";
        String OTHER4_COLUMN = "other4";
        String OTHER5_COLUMN = "other5";
        String OTHER6_COLUMN = "other6";

        String OP_TIME_COLUMN = "op_time";

        Uri CONTENT_URI = BASE_URI.buildUpon().appendPath(Tables.BEHAVIOR_TABLE).build();
    }

    public static class Monitor implements MonitorColumns {

        public static final Uri CONTENT_URI = BASE_URI.buildUpon().appendPath
                (Tables.MONITOR_TABLE).build();

        /**
         * Each index constant is the position of its column in PROJECTION, so changing the order
         * of either one breaks cursor reads.
         */
        public interface Query {

            int ID = 0;
            int OP_INDEX = 1;
            int SOURCE_INDEX = 2;
            int OTHER0_INDEX = 3;

            String[] PROJECTION = {
                    BaseColumns._ID,
                    OP_COLUMN,
                    SOURCE,
                    OTHER0_COLUMN
            };

        }
    }

    public static class Behavior implements BehaviorColumns {
        /**
         * Same path as BehaviorColumns.CONTENT_URI, which this field hides.
         */
        public static final Uri CONTENT_URI = BASE_URI.buildUpon().appendPath(Tables.BEHAVIOR_TABLE).build();

        public interface Query {
            int ID = 0;
            int OP_INDEX = 1;
            int SOURCE_INDEX = 2;
            /**
             * Despite the missing _INDEX suffix, this is a position in PROJECTION like the others.
             */
            int COUNT = 3;
            int OTHER0_INDEX = 4;
            int OTHER1_INDEX = 5;
            int OTHER2_INDEX = 6;
            int OTHER3_INDEX = 7;
            int OTHER4_INDEX = 8;
            int OTHER5_INDEX = 9;
            int OTHER6_INDEX = 10;
            /**
             * op_time comes last and only exists after the version 2 upgrade has added it.
             */
            int OP_TIME_INDEX = 11;
            String[] PROJECTION = {
                    BaseColumns._ID,
                    OP_COLUMN,
                    SOURCE,
                    COUNT_COLUMN,
                    OTHER0_COLUMN,
                    OTHER1_COLUMN,
                    OTHER2_COLUMN,
                    OTHER3_COLUMN,
                    OTHER4_COLUMN,
                    OTHER5_COLUMN,
                    OTHER6_COLUMN,
                    OP_TIME_COLUMN};
        }
    }
}
