package com.baidu.library;

/**
 * Whether the engine's process was found running; the ordinal goes into the logs.
 */
public enum ProcessDetect {
    SKIP, ALIVE, DEAD, UNKNOWN
}
