/*
 * Holds the table name the content provider queries and writes.
 */
package com.baidu.netdisk.localfile.scanner.db;

interface LocalFileTable {
    String TABLE_NAME = "local_file_list";
}
