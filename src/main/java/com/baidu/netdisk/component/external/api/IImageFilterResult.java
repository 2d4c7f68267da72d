/*
 * Reports, through a single boolean, whether a local model is ready.
 */
package com.baidu.netdisk.component.external.api;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

/**
 * 用于回调的协议
 */
@CallbackParam("com.baidu.netdisk.component.ocrcamera.external.IImageFilterResult")
public interface IImageFilterResult {
    public void onLocalModelIsReadyResult(boolean succ);
}
