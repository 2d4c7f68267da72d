/*
 * Bridges an image-filter callback to a Flutter method-channel reply, answering the pending call
 * with the model-ready flag.
 */
package com.baidu.netdisk.document_tool

import com.baidu.netdisk.component.ocrcamera.external.IImageFilterResult

import io.flutter.plugin.common.MethodChannel

internal class ResultCallback(private val result: MethodChannel.Result) : IImageFilterResult {
    override fun onLocalModelIsReadyResult(isReady: Boolean) {
        result.success(isReady)
    }
}
