package com.baidu.netdisk.component.external.api;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

import java.util.Map;

/**
 * 用于回调的协议
 */
@CallbackParam("com.baidu.netdisk.component.ocrcamera.external.IImagePredictorResult")
public interface IImagePredictorResult {
    /**
     * 预测结果回调
     * @param result 预测结果
     */
    public void predictorResult(Map<String, String> result);
}
