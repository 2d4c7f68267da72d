package com.baidu.netdisk.util.receiver;

/**
 * Why a service request failed, as BaseResultReceiver reads it from the failure result.
 */
public enum ErrorType {
    /** The server was not reached (no connection, timeout). */
    NETWORK_ERROR,
    /** The server refused the request with an errno. */
    SERVER_ERROR,
    /** The account is banned (errno 9000-9999). */
    ACCOUNT_BAN_ERROR,
    /** The account's session is not valid (errno -6). */
    ACCOUNT_COMMON_ERROR
}
