/*
 * Receives a prediction result as a string-to-string map.
 */
package com.baidu.netdisk.ocr.imagepredictor

interface ImagePredictorCallback {

    /**
     * @param resultMap 预测结果
     */
    fun predictorResult(resultMap: MutableMap<String, String>)

}
