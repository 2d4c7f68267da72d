package com.baidu.abtest.transmite.Exception;

/**
 * A transmission that failed for a passing reason (no connection, timeout): the data is kept and
 * sent again later.
 */
public class RetryException extends Exception {
    public RetryException(String message) {
        super(message);
    }
}
