package com.baidu.netdisk.ubc.log

/**
 * level is the text written into each entry's "level" field.
 */
enum class LogLevel(val level: String) {
    FATAL("fatal"),
    ERROR("error"),
    WARN("warn"),
    INFO("info"),
    DEBUG("debug"),
    VERBOSE("verbose")
}
