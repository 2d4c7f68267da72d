/*
 * Event interface passed into ProjectionApiGen; every method returns void except
 * onStartProjection, which returns an int, and onQuitProjection receives an int reason.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.projection.component.provider.ProjectionCallback")
public interface ProjectionCallback {
    void onBackBeforeProjection();
    int onStartProjection();
    void onProjectionPlaying(String playId);
    void onProjectionStop();
    void onBackDuringProjection();
    void onProjectionError();
    void onProjectionPause();
    void onQuitProjection(int reason);
    void showResolutionBusinessGuide();
}
