/*
 * Image operations for OCR work. Each method takes a Context and reports through a result callback
 * instead of a return value. They cover model readiness, enhance and shadow filters, cropping, and
 * text prediction over lists of URIs.
 */
package com.baidu.netdisk.component.external.api;

import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.List;

@Caller("com.baidu.netdisk.component.ocrcamera.external.OCRExtApi")
public interface OCRExtApiGen {
    void localModelIsReady(Context context, int type,IImageFilterResult result);
    void imageEnhanceFilter(Context context, String uri, String dstPath,boolean ocr,IImageEnhanceResult result);//ocr:true矫正变换后的结果图，有利于后续OCR操作,false:矫正变换后的原图
    void imageShadowFilter(Context context,String uri,boolean recover,IImageEnhanceResult result);
    void imageCrop(Context context,String uri,IImageCropResult result);
    void imageOCRPredictor(Context context,List<String> uriList, IImagePredictorResult result);
    /**
     * Same as imageOCRPredictor except for the extra adapterPos, which the result callback can use
     * to place appended results.
     */
    void imageOCRPredictorAppend(Context context,int adapterPos,List<String> uriList, IImagePredictorResult result);
}
