package com.baidu.library;

/**
 * Whether the engine was started again; the ordinal goes into the logs.
 */
public enum ServiceStart {
    SKIP, STARTED, FAILED
}
