/*
 * Receives the outcome of an active upload; failures carry a result text.
 */
package com.baidu.netdisk.ubc.log

interface IActiveUploadLogListener {
    fun onSuccess()

    fun onFailure(result: String)
}
