package com.baidu.netdisk.ocr.imagepredictor

import com.baidu.nd.algo.DocumentResult

/**
 * Receives the prediction status together with the detected document result.
 */
interface ImageBytePredictorCallback {

    /**
     * @param status 预测状态
     * @param data   预测 图片 四个顶点
     */
    fun onPredictResult(status: Int, data: DocumentResult)

}
