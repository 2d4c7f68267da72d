/*
 * Keeps a private log tag equal to the one SearchRecognitionOperatorsConfig logs with.
 */
package com.baidu.netdisk.base.storage.config

class SearchRecognitionOperatorsConstants {
    companion object {
        private const val TAG = "ConfigSearchRecognitionOperators"
    }
}
