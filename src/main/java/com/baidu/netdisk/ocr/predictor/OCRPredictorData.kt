package com.baidu.netdisk.ocr.predictor

/**
 * Plain value holder; equals, hashCode and copy come from the data class.
 */
data class OCRPredictorData(
        val preWidth:Int, //大预测的宽
        val preHeight:Int, //大预测的高
        val degree:Int, //旋转角度
        val targetWidth:Int,//此次区域的宽
        val targetHeight:Int,//此次区域的高
)
