/*
 * Receives whether the requested on-device model file exists.
 */
package com.baidu.netdisk.component.ocrcamera.external;

public interface IImageFilterResult {
    public void onLocalModelIsReadyResult(boolean isReady);
}
