package com.baidu.library;

/**
 * The dump uploader's name for the library's log.
 */
public class DebugLog extends P2pLogger {
}
