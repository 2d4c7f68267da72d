/*
 * Holds the intent action string that makes the handler queue a file-number scan.
 */
package com.baidu.netdisk.filenum.service;

public interface Actions {
    String ACTION_SCAN_FILE_NUMBER = "com.baidu.netdisk.action_scan_file_number";
}
