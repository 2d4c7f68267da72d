/*
 * Carries the arguments for one active log upload, plus an optional listener that is told its
 * outcome.
 */
package com.baidu.netdisk.ubc.log

data class ActiveUploadRequest(
    val type: String,
    val dataId: String,
    val spaceList: List<String>,
    val maxSize: Long,
    val startTime: Long,
    val endTime: Long,
    val listener: IActiveUploadLogListener?
) {
    /**
     * Labels the output ActiveUploadParam.
     */
    override fun toString(): String {
        return "ActiveUploadParam(type=$type, dataId=$dataId, spaceList=$spaceList, maxSize=$maxSize, startTime=$startTime, endTime=$endTime, listener=$listener)"
    }
}
