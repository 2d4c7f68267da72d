package com.baidu.netdisk.log;

/**
 * Where a transfer's steps note what went wrong, for the transfer's statistics log.
 */
public interface ILogField {

    void printUbcLog(String message);
}
