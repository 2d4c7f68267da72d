package com.baidu.netdisk.backup.transfer;

/**
 * A backup upload task of the album backup module.
 */
public abstract class AbstractBackupTask {
}
