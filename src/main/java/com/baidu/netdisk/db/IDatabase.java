/*
 * Hands out one DatabaseConnection for reading and another for writing.
 */
package com.baidu.netdisk.db;

public interface IDatabase {
    DatabaseConnection getReadable();

    DatabaseConnection getWriteable();
}
