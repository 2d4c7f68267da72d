/*
 * Table names used by both the contract URIs and the upgrade step.
 */
package com.baidu.netdisk.stats.storage.db;

public interface Tables {
    String BEHAVIOR_TABLE = "behavior";
    String MONITOR_TABLE = "monitor";
}
